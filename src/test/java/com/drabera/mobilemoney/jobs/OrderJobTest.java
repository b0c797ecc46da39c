package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class OrderJobTest {

    private static void login(AppHost host) {
        host.launch();
        host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
        host.enter("Enter mobile number", "9000000001");
        host.enter("Enter MPIN", "123456");
        host.tap("Login");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Beat plan"), 20000);
    }

    /** Checks in at Sai General Store (North Beat) and opens the visit option given. */
    private static void visit(AppHost host, String option) {
        host.tap("Beat plan");
        host.runUntil(() -> AppHost.texts(host.current()).contains("North Beat"), 10000);
        host.tap("North Beat");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Sai General Store [RT]"), 10000);
        host.tap("Sai General Store [RT]");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Check in"), 10000);
        host.tap("Check in");
        host.answerPermissions(true);
        host.moveTo(13.0035, 77.5710);
        host.runUntil(() -> "Checked in successfully".equals(AppHost.toast()), 10000);
        host.tap(option);
        host.tap("Proceed");
    }

    /** The add image of an order list (the row action tagged -1). */
    private static View addImage(View v) {
        if (v instanceof ImageView && Integer.valueOf(-1).equals(v.getTag()) && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = addImage(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pick(AppHost host, String category, String... productQty) {
        host.tap(addImage(host.current().getWindow().getDecorView()));
        host.runUntil(() -> AppHost.texts(host.current()).contains("Select category"), 10000);
        host.tap("Select category");
        host.runUntil(() -> AppHost.dialogTexts().contains(category), 5000);
        host.tap(category);
        host.runUntil(() -> AppHost.texts(host.current()).contains(productQty[0]), 5000);
        for (int i = 0; i < productQty.length; i += 2) {
            ((TextView) host.findNear(productQty[i], "Qty")).setText(productQty[i + 1]);
        }
    }

    @Test
    public void salesmanOrdersAtCheckedInRetailer() throws Exception {
        try (AppHost host = new AppHost()) {
            login(host);
            visit(host, "Sales");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Total"), 10000);
            System.out.println("== sales ==\n" + host.screen("sales"));
            pick(host, "Soft Drinks", "Cola 500ml", "5", "Lemon Drink 1L", "2");
            ((TextView) host.findNear("Cola 500ml", "Discount")).setText("10");
            host.tap("Done");
            System.out.println("== schemes ==\n" + AppHost.dialogTexts());
            host.tap("OK");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Total Net"), 10000);
            pick(host, "Biscuits", "Butter Biscuits 200g", "4");
            host.tap("Done");
            host.tap("OK");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Butter Biscuits 200g"), 10000);
            host.scrollTo("Total");
            System.out.println("== cart ==\n" + host.screen("cart"));
            host.tap("Shipping party");
            host.runUntil(() -> AppHost.dialogTexts().contains("Sai General Store (Warehouse)"), 5000);
            host.tap("Sai General Store (Warehouse)");
            host.run(1000);
            host.tap("Done");
            host.run(4000);
            System.out.println("== placed ==\n" + host.screen("placed") + "\ntoast " + AppHost.toast());
            System.out.println("== orders ==\n" + host.server().snapshot().getAsJsonObject("state").get("orders"));
            host.tap("Orders");
            host.run(4000);
            System.out.println("== list ==\n" + host.screen("order-list"));
        }
    }
}
