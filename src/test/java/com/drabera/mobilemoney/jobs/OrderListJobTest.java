/*
 * Drives the app through AppHost against seeded server data to check the order workflow from end
 * to end: the list, approve, cancel, invoices, printing, PDF, reports and changing quantities.
 * seedOrders builds two INITIATED orders dated now, each made of one line from line() wrapped by
 * order(), and accept() then turns the first into an ACCEPTED order with an invoice; both are
 * handed to AppHost's constructor to shape its data. login, openOrders and openOrder must run in
 * that order, because each taps a label that only the previous screen shows and then waits for the
 * next. status reads the server's live snapshot, so the tests poll it to learn when a tap has
 * reached the server.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.drabera.mobilemoney.DeviceListActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import device.printer.bluetooth.BluetoothPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Orders and invoices: the order list, approve and cancel, the invoice's list and
 * details, its print on the Bluetooth printer and its PDF, and the reports. The two orders are
 * seeded in the stand-in's data file copy, as it stores orders placed through 0301.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class OrderListJobTest {

    /** Two orders of user 9000000001 placed today (INITIATED), as the stand-in stores a placed order. */
    static void seedOrders(JsonObject data) {
        // The zone is fixed so the text does not depend on the test machine's default zone, and
        // the same string feeds both date and day.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        Date now = new Date();
        String date = f.format(now);
        // With dd/MM/yyyy HH:mm:ss, characters 6–10 are the year, 3–5 the month and 0–2 the day,
        // so day reads yyyy-MM-dd.
        String day = date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
        JsonArray orders = new JsonArray();
        // ORD901's figures agree with each other: 10 × 38.00 = 380.00 taxable, plus 68.40 tax
        // (18%, from the 9 + 9 in pdtl_tax), gives the 448.40 that the list and invoice assertions
        // expect.
        orders.add(order("ORD901", "RT1001", date, day, line("P101", "BEV-COLA-500", "Cola 500ml", "BEV", "10", "38.00",
                "380.00", "68.40", "448.40", "45.00", "33.90", "2202", "B101", "BN-COLA-01"), "380.00", "68.40", "448.40"));
        orders.add(order("ORD902", "RT1002", date, day, line("P202", "SNK-BISC-200", "Butter Biscuits 200g", "SNK", "5", "28.50",
                "142.50", "25.66", "168.16", "35.00", "25.42", "1905", "B202", "BN-BISC-01"), "142.50", "25.66", "168.16"));
        data.add("orders", orders);
    }

    /**
     * Builds one order line in which every value is a string; discount is zero, the tax split is
     * fixed, decimal is N, minQty is 1 and takenFromStock copies qty.
     */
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
        // pdtl_tax is stored as a JSON-encoded string, not a nested object. Its tx1 and tx2 of 9
        // each make the 18% behind the modify test's 41.04, since 228.00 × 0.18 = 41.04.
        l.addProperty("pdtl_tax", "{\"tx1\":\"9\",\"tx2\":\"9\",\"tx3\":\"0\",\"tx4\":\"0\"}");
        l.addProperty("mrp", mrp);
        l.addProperty("basePrice", base);
        l.addProperty("nonGSTNPrice", price);
        l.addProperty("hsn", hsn);
        l.addProperty("decimal", "N");
        l.addProperty("minQty", "1");
        l.addProperty("batchId", bid);
        l.addProperty("batchNo", bno);
        // takenFromStock matches qty, which is why changing 10 colas to 6 later puts the 10 back
        // into stock before taking 6.
        l.addProperty("takenFromStock", qty);
        return l;
    }

    /**
     * Wraps a single line into an order placed by 9000000001, the phone that login uses; month is
     * the first seven characters of day, that is yyyy-MM.
     */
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
        // mrpTotal is mrp × qty, for example 45.00 × 10 = 450.00 for ORD901. setScale(2) has no
        // rounding mode, so it throws ArithmeticException if the product has more than two
        // decimals and the extra digits are not all zero.
        o.addProperty("mrpTotal", new java.math.BigDecimal(line.get("mrp").getAsString())
                .multiply(new java.math.BigDecimal(line.get("qty").getAsString())).setScale(2).toPlainString());
        o.addProperty("total", total);
        o.addProperty("address", "");
        o.addProperty("vehicle", "");
        return o;
    }

    /**
     * Launches the app, logs in with the seeded phone and MPIN, and waits up to 20000 ms until
     * home shows Orders.
     */
    static void login(AppHost host) {
        host.launch();
        LoginJobTest.logIn(host, "9000000001", "123456");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Orders"), 20000);
    }

    /** ORD901 approved: ACCEPTED with its invoice INV3001. */
    static void accept(JsonObject data) {
        // Changes element 0 of orders in place, so it must run after seedOrders, which puts ORD901
        // first.
        JsonObject o = data.getAsJsonArray("orders").get(0).getAsJsonObject();
        o.addProperty("status", "ACCEPTED");
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceNo", "INV3001");
        invoice.addProperty("orderNo", "ORD901");
        invoice.addProperty("amount", 448.40);
        // paid 0 against an amount of 448.40 is what the invoice details later show as Paid 0.00
        // and Balance 448.40.
        invoice.addProperty("paid", 0);
        invoice.addProperty("date", o.get("date").getAsString());
        invoice.addProperty("status", "ACCEPTED");
        o.add("invoice", invoice);
    }

    /** Home → Orders, as the salesman opens the list; waits for both orders. */
    static void openOrders(AppHost host) {
        host.tap("Orders");
        host.runUntil(() -> AppHost.texts(host.current()).contains("#ORD901 | ORD901"), 20000);
    }

    /** Taps an order of the list and waits for its details (0302/304). */
    static void openOrder(AppHost host, String id) {
        // A list row's label has the form "#<id> | <id>".
        host.tap("#" + id + " | " + id);
        // Requires both the details activity and the order's text, so a wait that starts on the
        // list screen cannot end early.
        host.runUntil(() -> host.current() instanceof ParentTemplate7Activity
                && AppHost.texts(host.current()).contains("Order\n" + id + "\n"), 20000);
    }

    static String status(AppHost host, String id) {
        // Reads the server's current state rather than the screen; returns null if no order has
        // that id.
        for (com.google.gson.JsonElement e : host.server().snapshot().getAsJsonObject("state").getAsJsonArray("orders")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }

    @Test
    public void ordersAreListedApprovedAndCancelled() throws Exception {
        try (AppHost host = new AppHost(OrderListJobTest::seedOrders)) {
            login(host);
            openOrders(host);
            String list = host.screen("orders");
            // The screen text is the assertion message, so a failure prints what was shown.
            assertTrue(list, list.contains("#ORD902 | ORD902\n") && list.contains("Lakshmi Provisions\n168.16\nINITIATED\n"));
            assertTrue(list, list.contains("#ORD901 | ORD901\n") && list.contains("Sai General Store\n448.40\nINITIATED\n"));

            openOrder(host, "ORD901");
            String details = host.screen("order-details");
            assertTrue(details, details.contains("Status\nINITIATED\nTotal\n448.40\n") && details.contains("Cola 500ml\n"));
            host.tap("Option 1");
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("Approve this order?"));
            host.tap("Approve");
            // The equals call is made on the constant, so a null status simply keeps the poll
            // going; the later run(1000) lets the screen settle before going back.
            host.runUntil(() -> "ACCEPTED".equals(status(host, "ORD901")), 20000);
            host.run(1000);
            // One back press returns to the list, where ORD902 can be tapped directly.
            host.current().onBackPressed();
            host.run(1000);

            openOrder(host, "ORD902");
            host.tap("Option 2");
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("Cancel this order?"));
            host.tap("Yes");
            host.runUntil(() -> "REJECTED".equals(status(host, "ORD902")), 20000);
            host.run(1000);
            host.current().onBackPressed();
            host.run(1000);
            // The second back press leaves the list, so openOrders taps Orders on home again and
            // the list is opened afresh with the new statuses.
            host.current().onBackPressed();
            host.run(1000);

            openOrders(host);
            list = host.screen("orders-changed");
            assertTrue(list, list.contains("Lakshmi Provisions\n168.16\nREJECTED\n"));
            // Only the approved row is followed by an Invoices label.
            assertTrue(list, list.contains("Sai General Store\n448.40\nACCEPTED\nInvoices\n"));
            // The approved order's invoice: its list, then its details.
            host.tap("Invoices");
            // The invoice list appears in a dialog, so it is read with dialogTexts.
            host.runUntil(() -> AppHost.dialogTexts().contains("#INV3001 | INV3001"), 5000);
            host.tap("#INV3001 | INV3001");
            host.runUntil(() -> host.current() instanceof ParentTemplate7Activity
                    && AppHost.texts(host.current()).contains("Paid\n0.00\nBalance\n448.40\n"), 20000);
            String invoice = host.screen("invoice-details");
            assertTrue(invoice, invoice.contains("Invoice details") && invoice.contains("Order\nORD901\n"));
        }
    }

    @Test
    public void invoicePrintsOnPairedPrinterAndAsPdf() throws Exception {
        // The app keeps the chosen printer in static fields; this run starts with none chosen.
        ObayPayApplication.disconnectPrinter();
        // Runs seedOrders before accept, because accept reads orders[0].
        try (AppHost host = new AppHost(d -> { seedOrders(d); accept(d); })) {
            login(host);
            openOrders(host);
            openOrder(host, "ORD901");
            // Turns on Robolectric's default Bluetooth adapter before printing is asked for.
            org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            host.tap("Option 4");
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("Print the invoice of this order"));
            // No printer paired: the printer picker has nothing to offer.
            host.tap("Print");
            host.runUntil(() -> host.current() instanceof DeviceListActivity, 20000);
            String picker = host.screen("no-printer");
            // With nothing paired, the device picker shows its empty message; going back closes it
            // before a printer is paired.
            assertTrue(picker, picker.contains("No paired devices"));
            host.current().onBackPressed();
            host.run(1000);

            AppHost.pair("Receipt printer", "00:11:22:33:44:55");
            // Records the printer's output length before printing, so that only this print's text,
            // taken from here with substring, is checked.
            int before = BluetoothPrinter.printedText().length();
            host.tap("Print");
            host.runUntil(() -> host.current() instanceof DeviceListActivity, 20000);
            host.tap("Receipt printer\n00:11:22:33:44:55");
            // Waits for "Total MRP", not just any new output, so a partly written receipt is not
            // read.
            host.runUntil(() -> BluetoothPrinter.printedText().length() > before
                    && BluetoothPrinter.printedText().contains("Total MRP"), 20000);
            String printed = BluetoothPrinter.printedText().substring(before);
            System.out.println("== printed ==\n" + printed);
            assertTrue(printed, printed.contains("Invoice No : INV3001"));
            assertTrue(printed, printed.contains("Customer :  Sai General Store"));
            // (?s) lets .* span line breaks, and " +" allows for any padding around the colon.
            assertTrue(printed, printed.matches("(?s).*Grand Total +: +448\\.40.*"));
            // Answers No to the prompt still open after printing, before the PDF option is used.
            host.tap("No");
            host.run(500);

            // Registers a handler for viewing PDFs, so the app's view intent has an activity to
            // resolve to.
            host.install(Intent.ACTION_VIEW, "application/pdf");
            host.tap("Option 5");
            // The first tap of Option 5 asks for the storage permission; once it is granted, the
            // second tap makes the PDF.
            host.answerPermissions(true);
            host.tap("Option 5");
            host.run(1000);
            // The newest intent sent outside the app is the PDF view request.
            Intent view = host.outside().get(host.outside().size() - 1);
            assertEquals("application/pdf", view.getType());
            File pdf = new File(Environment.getExternalStorageDirectory(), "droidText/Invoice.pdf");
            String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
            // The extracted text has no space between "Grand Total" and its value.
            assertTrue(text, text.contains("Invoice No : INV3001") && text.contains("Grand Total448.40"));
        }
    }

    @Test
    public void reportsCountTheOrders() throws Exception {
        try (AppHost host = new AppHost(OrderListJobTest::seedOrders)) {
            login(host);
            // Reports is scrolled into view before the tap.
            host.scrollTo("Reports");
            host.tap("Reports");
            host.run(500);
            host.tap("Summary");
            // Both seeded orders are counted.
            host.runUntil(() -> AppHost.texts(host.current()).contains("No of Orders\n2\n2\n"), 20000);
            String summary = host.screen("summary");
            // 448.40 + 168.16 = 616.56, the sum of the two orders.
            assertTrue(summary, summary.contains("Total Order Value\n616.56\n616.56\n"));
            host.current().onBackPressed();
            host.run(1000);
            host.tap("SKU wise sale summary");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Butter Biscuits 200g"), 20000);
            String sku = host.screen("sku-report");
            // The seeded category codes BEV and SNK appear under the headings Beverages and
            // Snacks.
            assertTrue(sku, sku.contains("Beverages\nCola 500ml\nToday\n10\n"));
            assertTrue(sku, sku.contains("Snacks\nButter Biscuits 200g\nToday\n5\n"));
        }
    }

    @Test
    public void salesmanModifiesAnInitiatedOrdersQuantity() throws Exception {
        try (AppHost host = new AppHost(OrderListJobTest::seedOrders)) {
            login(host);
            openOrders(host);
            openOrder(host, "ORD901");
            host.tap("Option 3");
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("Change the quantities of this order?"));
            // Modify opens the order's line in the cart, waited for by its batch number.
            host.tap("Modify");
            host.runUntil(() -> AppHost.texts(host.current()).contains("BN-COLA-01"), 20000);
            // The order's line in the cart: 10 colas, changed to 6.
            ((android.widget.TextView) host.findNear("BN-COLA-01", "10")).setText("6");
            host.scrollTo("Total");
            String cart = host.screen("modify-cart");
            // 6 × 38.00 = 228.00 taxable, plus 18% tax of 41.04, gives a total of 269.04.
            assertTrue(cart, cart.contains("Total Tax\n41.04") && cart.contains("Total\n269.04"));
            host.tap("Done");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Recent orders"), 20000);
            // The changed order is still element 0 of the server's orders, rewritten in place with
            // a new code and the same retailer.
            JsonObject order = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("orders").get(0).getAsJsonObject();
            assertEquals("0308/308", order.get("code").getAsString());
            assertEquals("RT1001", order.get("retailerId").getAsString());
            assertEquals("6", order.getAsJsonArray("lines").get(0).getAsJsonObject().get("qty").getAsString());
            assertEquals("269.04", order.get("total").getAsString());
            // 200 in stock: the order's 10 come back and 6 are taken.
            JsonObject cola = host.server().snapshot().getAsJsonObject("data").getAsJsonArray("products").get(0).getAsJsonObject();
            // Checks that element 0 of products is P101 before reading its stock, so the count
            // belongs to the cola.
            assertEquals("P101", cola.get("id").getAsString());
            assertEquals(204, cola.get("stock").getAsInt());

            openOrders(host);
            openOrder(host, "ORD901");
            String details = host.screen("order-modified");
            // The details row lists name, batch, price, quantity, discount and total, and the
            // order stays INITIATED after the change.
            assertTrue(details, details.contains("Status\nINITIATED\nTotal\n269.04\n")
                    && details.contains("Cola 500ml\nBN-COLA-01\n38.00\n6\n0\n269.04\n"));
        }
    }
}
