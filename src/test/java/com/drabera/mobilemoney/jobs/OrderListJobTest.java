package com.drabera.mobilemoney.jobs;

import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OrderListJobTest {

    /** Two orders of user 9000000001 placed today, as the stand-in stores a placed order. */
    static void seedOrders(JsonObject data) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        Date now = new Date();
        String date = f.format(now);
        String day = date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
        JsonArray orders = new JsonArray();
        orders.add(order("ORD901", "RT1001", date, day, line("P101", "BEV-COLA-500", "Cola 500ml", "BEV", "10", "38.00",
                "380.00", "68.40", "448.40", "45.00", "33.90", "2202", "B101", "BN-COLA-01"), "380.00", "68.40", "448.40"));
        orders.add(order("ORD902", "RT1002", date, day, line("P202", "SNK-BISC-200", "Butter Biscuits 200g", "SNK", "5", "28.50",
                "142.50", "25.66", "168.16", "35.00", "25.42", "1905", "B202", "BN-BISC-01"), "142.50", "25.66", "168.16"));
        data.add("orders", orders);
    }

    private static JsonObject line(String pid, String code, String name, String cat, String qty, String price,
                                   String taxable, String tax, String total, String mrp, String base, String hsn,
                                   String bid, String bno) {
        JsonObject l = new JsonObject();
        l.addProperty("pid", pid);
        l.addProperty("code", code);
        l.addProperty("name", name);
        l.addProperty("category", cat);
        l.addProperty("qty", qty);
        l.addProperty("price", price);
        l.addProperty("discountPercentage", "0");
        l.addProperty("discount", "0.00");
        l.addProperty("taxable", taxable);
        l.addProperty("tax", tax);
        l.addProperty("total", total);
        l.addProperty("pdtl_tax", "{\"tx1\":\"9\",\"tx2\":\"9\",\"tx3\":\"0\",\"tx4\":\"0\"}");
        l.addProperty("mrp", mrp);
        l.addProperty("basePrice", base);
        l.addProperty("nonGSTNPrice", price);
        l.addProperty("hsn", hsn);
        l.addProperty("decimal", "N");
        l.addProperty("minQty", "1");
        l.addProperty("batchId", bid);
        l.addProperty("batchNo", bno);
        l.addProperty("takenFromStock", qty);
        return l;
    }

    private static JsonObject order(String id, String retailer, String date, String day, JsonObject line,
                                    String taxable, String tax, String total) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("phone", "9000000001");
        o.addProperty("date", date);
        o.addProperty("day", day);
        o.addProperty("month", day.substring(0, 7));
        o.addProperty("code", "0301/108");
        o.addProperty("orderType", "S");
        o.addProperty("retailerId", retailer);
        o.addProperty("status", "INITIATED");
        JsonArray lines = new JsonArray();
        lines.add(line);
        o.add("lines", lines);
        o.addProperty("taxable", taxable);
        o.addProperty("tax", tax);
        o.addProperty("discount", "0.00");
        o.addProperty("mrpTotal", "0.00");
        o.addProperty("total", total);
        o.addProperty("address", "");
        o.addProperty("vehicle", "");
        return o;
    }

    static void login(AppHost host) {
        host.launch();
        host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
        host.enter("Enter mobile number", "9000000001");
        host.enter("Enter MPIN", "123456");
        host.tap("Login");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Orders"), 20000);
    }

    void shot(AppHost host, String name) {
        String t = host.screen(name);
        System.out.println("== " + name + " (" + host.current().getClass().getSimpleName() + ") ==\n" + t
                + "-- dialog: " + AppHost.dialogTexts() + "-- toast: " + AppHost.toast());
    }

    @Test
    public void probe2() throws Exception {
        try (AppHost host = new AppHost(d -> { seedOrders(d); accept(d); })) {
            login(host);
            host.scrollTo("Reports");
            host.tap("Reports");
            host.run(3000);
            shot(host, "reports");
            host.tap("Summary");
            host.run(5000);
            shot(host, "summary");
            host.current().onBackPressed();
            host.run(2000);
            host.tap("SKU wise sale summary");
            host.run(5000);
            shot(host, "sku");
            host.current().onBackPressed();
            host.run(2000);
            host.current().onBackPressed();
            host.run(2000);
            host.tap("Orders");
            host.run(4000);
            host.tap("#ORD901 | ORD901");
            host.run(5000);
            shot(host, "details");
            host.tap("Option 5");
            host.run(3000);
            shot(host, "pdf");
            System.out.println("OUTSIDE " + host.outside());
        }
    }

    /** ORD901 approved: ACCEPTED with its invoice INV3001. */
    static void accept(JsonObject data) {
        JsonObject o = data.getAsJsonArray("orders").get(0).getAsJsonObject();
        o.addProperty("status", "ACCEPTED");
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceNo", "INV3001");
        invoice.addProperty("orderNo", "ORD901");
        invoice.addProperty("amount", 448.40);
        invoice.addProperty("paid", 0);
        invoice.addProperty("date", o.get("date").getAsString());
        invoice.addProperty("status", "ACCEPTED");
        o.add("invoice", invoice);
    }

    @Test
    public void probe() throws Exception {
        try (AppHost host = new AppHost(OrderListJobTest::seedOrders)) {
            login(host);
            shot(host, "home");
            host.tap("Orders");
            host.run(4000);
            shot(host, "orders");
            host.tap("#ORD901 | ORD901");
            host.run(5000);
            shot(host, "details");
            host.tap("Option 1");
            host.run(2000);
            shot(host, "approve-popup");
            host.tap("Approve");
            host.run(5000);
            shot(host, "approved");
            System.out.println("ORDERS " + host.server().snapshot().getAsJsonObject("state").get("orders"));
            host.current().onBackPressed();
            host.run(2000);
            shot(host, "back1");
            host.current().onBackPressed();
            host.run(2000);
            shot(host, "back2");
            host.tap("Orders");
            host.run(4000);
            shot(host, "orders2");
            host.tap("#ORD902 | ORD902");
            host.run(5000);
            shot(host, "details2");
            host.tap("Option 2");
            host.run(2000);
            shot(host, "cancel-popup");
            host.tap("Yes");
            host.run(5000);
            shot(host, "cancelled");
            host.current().onBackPressed();
            host.run(2000);
            host.tap("#ORD901 | ORD901");
            host.run(5000);
            shot(host, "details3");
            AppHost.pair("Receipt printer", "00:11:22:33:44:55");
            host.tap("Option 4");
            host.run(2000);
            shot(host, "print-popup");
            host.tap("Print");
            host.run(5000);
            shot(host, "printing");
            try { host.tap("Receipt printer\n00:11:22:33:44:55"); } catch (Throwable t) { System.out.println("PICK " + t); }
            host.run(5000);
            shot(host, "printed");
            System.out.println("PRINTED [" + device.printer.bluetooth.BluetoothPrinter.printedText() + "]");
        }
    }
}
