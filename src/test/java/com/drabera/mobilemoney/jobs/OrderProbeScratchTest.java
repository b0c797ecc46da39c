package com.drabera.mobilemoney.jobs;

import android.content.Intent;
import android.os.Bundle;

import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Scratch probe (to be deleted): opens the sales screen as CheckInFragment.openSales does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class OrderProbeScratchTest {

    static android.view.View byId(android.view.View v, int id) {
        if (v.getId() == id && v.getVisibility() == android.view.View.VISIBLE && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = byId(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    static android.view.View addRow(android.view.View v) {
        if (v instanceof android.widget.ImageView && Integer.valueOf(-1).equals(v.getTag()) && v.getVisibility() == android.view.View.VISIBLE) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = addRow(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    static void dumpLists(android.view.View v) {
        if (v instanceof android.widget.ListView) {
            android.widget.ListView l = (android.widget.ListView) v;
            System.out.println("LIST " + l.getCount() + " children " + l.getChildCount() + " h=" + l.getHeight() + " shown=" + l.isShown() + " adapter=" + l.getAdapter());
            for (int i = 0; i < l.getCount(); i++) {
                Object o = l.getItemAtPosition(i);
                if (o instanceof com.drabera.mobilemoney.model.TransactionData) {
                    com.drabera.mobilemoney.model.TransactionData t = (com.drabera.mobilemoney.model.TransactionData) o;
                    System.out.println("  " + t.getProduct() + " | " + t.getSubTotal() + " | " + t.getBillerReference1());
                }
            }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpLists(g.getChildAt(i));
        }
    }

    static void open(AppHost host, String props) {
        host.moveTo(13.0035, 77.5710);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        TransactionData rt = new TransactionData();
        rt.setDropDownName("RT1001");
        rt.setDropDownDesc("Sai General Store");
        rt.setExternalCustomerId("EXT-1001");
        rt.setAddress1("4 Temple Street");
        rt.setRetailerHasGSTN("true");
        Bundle bundle = new Bundle();
        bundle.putString("PROPERTIES_FILE_NAME", props);
        bundle.putString("nextTempalteName", "ParentTemplate7");
        bundle.putSerializable("selectedOrder", rt);
        bundle.putSerializable("_is_check_in", true);
        bundle.putParcelableArrayList("_shipping_party", new java.util.ArrayList<>());
        bundle.putParcelableArrayList("_billing_party", new java.util.ArrayList<>());
        ObayPayApplication.instance.setSpinnerSelected(true);
        ObayPayApplication.instance.setPosition(1);
        ObayPayApplication.instance.setEntityCode("Sai General Store");
        ObayPayApplication.instance.setReferenceNumber("RT1001");
        ObayPayApplication.instance.setConfirmFlag("true");
        host.current().startActivity(new Intent(host.current(), ParentTemplate7Activity.class).putExtras(bundle));
    }

    static void login(AppHost host) {
        host.launch();
        host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
        host.enter("Enter mobile number", "9000000001");
        host.enter("Enter MPIN", "123456");
        host.tap("Login");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Beat plan"), 20000);
    }

    @Test
    public void inventory() throws Exception {
        try (AppHost host = new AppHost()) {
            login(host);
            open(host, "Distributor_InventoryUpdateParentTemplate7.properties");
            host.run(3000);
            System.out.println("== inv ==\n" + host.current() + host.screen("inv"));
            host.tap(byId(host.current().getWindow().getDecorView(), com.lorratro.wc.salesman.R.id.child_template16_imageView3));
            host.run(3000);
            System.out.println("== invpicker ==\n" + host.current() + host.screen("invpicker"));
            host.tap("Select category");
            host.run(1000);
            host.tap("Soft Drinks");
            host.run(2000);
            System.out.println("== invsoft ==\n" + host.current() + host.screen("invsoft"));
            ((android.widget.TextView) host.findNear("Cola 500ml", "Qty")).setText("12");
            ((android.widget.TextView) host.findNear("Lemon Drink 1L", "Qty")).setText("6");
            System.out.println("pending0 " + ObayPayApplication.pendingTransactions);
            host.tap("Done");
            System.out.println("pending1 " + ObayPayApplication.pendingTransactions);
            host.run(3000);
            System.out.println("== invlist ==\n" + host.current() + host.screen("invlist") + "\ntoast " + AppHost.toast());
            System.out.println("pending " + ObayPayApplication.pendingTransactions);
            host.tap("Done");
            host.run(3000);
            System.out.println("== invdone ==\n" + host.current() + host.screen("invdone") + "\ntoast " + AppHost.toast());
            System.out.println("== inventory ==\n" + host.server().snapshot().getAsJsonObject("state").get("inventory"));
        }
    }

    @Test
    public void ret() throws Exception {
        try (AppHost host = new AppHost()) {
            login(host);
            open(host, "SalesMan_DandDParentTemplate7.properties");
            host.run(3000);
            System.out.println("== ret ==\n" + host.current() + host.screen("ret"));
            host.tap("Select category");
            host.run(1000);
            System.out.println("dialog: " + AppHost.dialogTexts());
            host.tap("Soft Drinks");
            host.run(2000);
            System.out.println("== retsoft ==\n" + host.current() + host.screen("retsoft"));
            ((android.widget.TextView) host.findNear("Cola 500ml", "Qty")).setText("2");
            host.tap("Done");
            host.run(3000);
            System.out.println("== retdone ==\n" + host.current() + host.screen("retdone") + "\ntoast " + AppHost.toast());
            System.out.println("== returns ==\n" + host.server().snapshot().getAsJsonObject("state").get("returns"));
        }
    }

    @Test
    public void probe() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
            host.enter("Enter mobile number", "9000000001");
            host.enter("Enter MPIN", "123456");
            host.tap("Login");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Beat plan"), 20000);
            TransactionData rt = new TransactionData();
            rt.setDropDownName("RT1001");
            rt.setDropDownDesc("Sai General Store");
            rt.setExternalCustomerId("EXT-1001");
            rt.setAddress1("4 Temple Street");
            rt.setRetailerHasGSTN("true");
            Bundle bundle = new Bundle();
            bundle.putString("PROPERTIES_FILE_NAME", "RaiseOrderWithInventoryUpdate_ParentTemplate7.properties");
            bundle.putString("nextTempalteName", "ParentTemplate7");
            bundle.putSerializable("selectedOrder", rt);
            bundle.putSerializable("_is_check_in", true);
            bundle.putParcelableArrayList("_shipping_party", new java.util.ArrayList<>());
            bundle.putParcelableArrayList("_billing_party", new java.util.ArrayList<>());
            ObayPayApplication.instance.setSpinnerSelected(true);
            ObayPayApplication.instance.setPosition(1);
            ObayPayApplication.instance.setEntityCode("Sai General Store");
            ObayPayApplication.instance.setReferenceNumber("RT1001");
            ObayPayApplication.instance.setConfirmFlag("true");
            host.current().startActivity(new Intent(host.current(), ParentTemplate7Activity.class).putExtras(bundle));
            host.run(4000);
            System.out.println("== sales ==\n" + host.screen("sales"));
            host.tap(addRow(host.current().getWindow().getDecorView()));
            host.run(4000);
            System.out.println("== picker ==\n" + host.current() + host.screen("picker"));
            host.tap("Select category");
            host.run(2000);
            System.out.println("== cats ==\n" + host.current() + host.screen("cats") + "\ndialog: " + AppHost.dialogTexts());
            host.tap("Soft Drinks");
            host.run(2000);
            System.out.println("== bev ==\n" + host.current() + host.screen("bev") + "\ndialog: " + AppHost.dialogTexts());
            ((android.widget.TextView) host.findNear("Cola 500ml", "Qty")).setText("5");
            ((android.widget.TextView) host.findNear("Lemon Drink 1L", "Qty")).setText("2");
            host.run(500);
            System.out.println("== qty ==\n" + host.screen("qty"));
            host.tap("Done");
            host.run(3000);
            System.out.println("== cart ==\n" + host.current() + host.screen("cart") + "\ntoast " + AppHost.toast());
            dumpLists(host.current().getWindow().getDecorView());
            host.tap("Done");
            host.run(4000);
            System.out.println("== submitted ==\n" + host.current() + host.screen("submitted") + "\ntoast " + AppHost.toast() + "\ndialog: " + AppHost.dialogTexts());
            System.out.println("== orders ==\n" + host.server().snapshot().getAsJsonObject("state").get("orders"));
        }
    }
}
