/*
 * Checks in at a retailer on the first salesman's route, then drives the visit's sales, return and
 * inventory screens and the simple order form, checking the totals shown and the server's stored
 * orders, returns, stock and shelves. visit opens a visit option after the check-in. pick and
 * chooseCategory fill the product picker, addToList brings its lines back to the list, and shipTo
 * sets the shipping party. addImage finds the list's add action by tag or by the state of its row,
 * because its text cannot be searched. backHome returns to the home after a visit.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorratro.wc.salesman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Take an order at a checked-in retailer, update its inventory, return goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class OrderJobTest {

    /** Logs in as the DAY-route salesman, checks in at Sai General Store and opens the visit option given. */
    private static void visit(AppHost host, String option) {
        host.launch();
        LoginJobTest.logIn(host, "9000000001", "123456");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Beat plan"), 20000);
        host.tap("Beat plan");
        host.runUntil(() -> AppHost.texts(host.current()).contains("North Beat"), 10000);
        host.tap("North Beat");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Sai General Store [RT]"), 10000);
        host.tap("Sai General Store [RT]");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Check in"), 10000);
        host.tap("Check in");
        host.answerPermissions(true);
        // The position is set after the permission answer, so the check-in's location request
        // receives it.
        host.moveTo(13.0035, 77.5710);
        host.runUntil(() -> "Checked in successfully".equals(AppHost.toast()), 10000);
        // Ends on the screen of the chosen visit option.
        open(host, option);
    }

    /**
     * Every visit option is confirmed with Proceed after it is tapped.
     */
    private static void open(AppHost host, String option) {
        host.tap(option);
        host.tap("Proceed");
    }

    /** The add image of the order cart (its add row's action, tagged -1) or of the inventory list (the action beside a hidden row). */
    private static View addImage(View v) {
        // Searches depth first. A visible ImageView qualifies if it is tagged -1, or if it has the
        // list action's id while its parent's layout_1 is not visible. The first match in tree
        // order is returned, or null if none qualifies.
        if (v instanceof ImageView && v.getVisibility() == View.VISIBLE && (Integer.valueOf(-1).equals(v.getTag())
                || (v.getId() == R.id.child_template16_imageView3
                && ((View) v.getParent()).findViewById(R.id.layout_1).getVisibility() != View.VISIBLE))) {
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

    private static View addImage(AppHost host) {
        return addImage(host.current().getWindow().getDecorView());
    }

    /** Opens the product picker from the list's add image, picks the category and enters the quantities. */
    private static void pick(AppHost host, String category, String... productQty) {
        // The list loads after the option opens, so the wait comes before the tap.
        host.runUntil(() -> addImage(host) != null, 10000);
        host.tap(addImage(host));
        host.runUntil(() -> AppHost.texts(host.current()).contains("Select category"), 10000);
        chooseCategory(host, category, productQty);
    }

    private static void chooseCategory(AppHost host, String category, String... productQty) {
        host.tap("Select category");
        host.runUntil(() -> AppHost.dialogTexts().contains(category), 5000);
        host.tap(category);
        // Waits for the first product name, which is productQty[0], before typing quantities.
        host.runUntil(() -> AppHost.texts(host.current()).contains(productQty[0]), 5000);
        // productQty holds product and quantity pairs, and i steps by two. For example, {"A", "5",
        // "B", "2"} sets A's Qty to 5 and B's to 2, so the array must have an even length.
        for (int i = 0; i < productQty.length; i += 2) {
            ((TextView) host.findNear(productQty[i], "Qty")).setText(productQty[i + 1]);
        }
    }

    /** Done on the picker, and OK on the retailer's schemes it shows first. */
    private static void addToList(AppHost host) {
        host.run(600);
        host.tap("Done");
        host.tap("OK");
        // The add image showing again marks the return from the picker to the list.
        host.runUntil(() -> addImage(host) != null, 10000);
    }

    private static void shipTo(AppHost host, String party) {
        host.tap("Shipping party");
        host.runUntil(() -> AppHost.dialogTexts().contains(party), 5000);
        host.tap(party);
        // Waits until the chosen party shows on the screen.
        host.runUntil(() -> AppHost.texts(host.current()).contains(party), 5000);
    }

    /** Backs out of the visit's screens to the home. */
    private static void backHome(AppHost host) {
        // Presses back at most four times, stopping as soon as the home's Recent orders shows; if
        // home is not reached after four presses, the caller's next step is left to fail.
        for (int i = 0; i < 4 && !AppHost.texts(host.current()).contains("Recent orders"); i++) {
            host.current().onBackPressed();
            host.run(1000);
        }
    }

    private static JsonObject product(AppHost host, String id) {
        for (com.google.gson.JsonElement e : host.server().snapshot().getAsJsonObject("data").getAsJsonArray("products")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // A missing product fails the test with its id.
        throw new AssertionError(id);
    }

    /**
     * An order of three lines with a discount is priced, stored and taken off stock; returning two
     * colas adds them back, and the order appears in the order list.
     */
    @Test
    public void salesmanOrdersThreeProductsThenReturnsOne() throws Exception {
        try (AppHost host = new AppHost()) {
            visit(host, "Sales");
            host.runUntil(() -> addImage(host) != null, 10000);
            host.screen("empty-cart");
            pick(host, "Soft Drinks", "Cola 500ml", "5", "Lemon Drink 1L", "2");
            // A sign typed first counts as no discount until the number follows.
            ((TextView) host.findNear("Cola 500ml", "Discount")).setText("-");
            // The discount must be one of the server's list (5, 10).
            ((TextView) host.findNear("Cola 500ml", "Discount")).setText("7");
            host.tap("Done");
            // A discount of 7 is refused, and the message lists the allowed values.
            assertEquals("Please enter a valid discount amount. Valid values are [5.0, 10.0]", AppHost.toast());
            ((TextView) host.findNear("Cola 500ml", "Discount")).setText("10");
            addToList(host);
            pick(host, "Biscuits", "Butter Biscuits 200g", "4");
            addToList(host);
            shipTo(host, "Sai General Store (Warehouse)");
            host.scrollTo("Total");
            // Disc is 10% of 5 x 38.00 = 19.00. Net is 171.00 + 114.00 + 114.00 = 399.00. Tax is
            // 18% of 399.00 = 71.82, so Total is 399.00 + 71.82 = 470.82.
            String cart = host.screen("cart");
            // At the rows' price without GST: 5 x 38 less 10%, 2 x 57 and 4 x 28.50, with 18% tax.
            assertTrue(cart, cart.contains("Total Disc\n19.00") && cart.contains("Total Net\n399.00")
                    && cart.contains("Total Tax\n71.82") && cart.contains("Total\n470.82"));
            host.run(600);
            host.tap("Done");
            host.runUntil(() -> "Order placed successfully.".equals(AppHost.toast()), 10000);

            JsonArray orders = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("orders");
            assertEquals(1, orders.size());
            JsonObject order = orders.get(0).getAsJsonObject();
            assertEquals("RT1001", order.get("retailerId").getAsString());
            // The warehouse party is stored as the retailer's id with -W added.
            assertEquals("RT1001-W", order.get("shipTo").getAsString());
            // The order has three lines: two from the first pick and one from the second.
            assertEquals(3, order.getAsJsonArray("lines").size());
            assertEquals("19.00", order.get("discount").getAsString());
            assertEquals("470.82", order.get("total").getAsString());
            // The order took the five colas off the product's stock, leaving 195.
            assertEquals(195, product(host, "P101").get("stock").getAsInt());

            // Back at the visit: return two of the colas.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Check out"), 10000);
            open(host, "Return");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Select category"), 10000);
            chooseCategory(host, "Soft Drinks", "Cola 500ml", "2");
            String row = host.screen("return");
            // The row ends with 2 x 38.00 = 76.00.
            assertTrue(row, row.contains("Cola 500ml\n45.00\n200\n2\n38.00\n38.00\n76.00"));
            host.tap("Done");
            host.runUntil(() -> "Return submitted.".equals(AppHost.toast()), 10000);
            // The return's value is 76.00 plus 13.68 tax, which is 89.68.
            JsonArray returns = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("returns");
            assertEquals(1, returns.size());
            // the row's 76.00 before tax, with its 18% tax, as the order's lines were valued
            assertEquals("89.68", returns.get(0).getAsJsonObject().get("value").getAsString());
            // The returned colas go back to stock: 195 + 2 = 197.
            assertEquals(197, product(host, "P101").get("stock").getAsInt());

            // The order is in the order list.
            backHome(host);
            host.tap("Orders");
            host.runUntil(() -> AppHost.texts(host.current()).contains("#ORD1001 | ORD1001"), 10000);
            String list = host.screen("order-list");
            // The listed order shows its stored total and its status.
            assertTrue(list, list.contains("470.82") && list.contains("INITIATED"));
        }
    }

    /** A pick in a later screen goes to that screen, not to the closed return's cart. */
    @Test
    public void afterAReturnANewRetailersRouteIsPicked() throws Exception {
        try (AppHost host = new AppHost(OrderListJobTest::seedOrders)) {
            visit(host, "Return");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Select category"), 10000);
            chooseCategory(host, "Soft Drinks", "Cola 500ml", "2");
            host.tap("Done");
            host.runUntil(() -> "Return submitted.".equals(AppHost.toast()), 10000);
            backHome(host);
            host.tap("Retailers");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Sai General Store [RT]"), 10000);
            host.tap("Add");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter business name"), 10000);
            OnboardJobTest.pick(host, "Select route", "South Beat");
            // The route pick lands on the new retailer form, which shows it.
            assertTrue(host.screen("route-picked-after-return").contains("South Beat\n"));
        }
    }

    /**
     * Asking for more than is in stock is refused by the server; no order is stored and the cart
     * stays open.
     */
    @Test
    public void orderAboveTheStockIsRefusedWithTheServersMessage() throws Exception {
        try (AppHost host = new AppHost()) {
            visit(host, "Sales");
            pick(host, "Water", "Mineral Water 1L (case of 12)", "50");
            addToList(host);
            shipTo(host, "Sai General Store");
            host.run(600);
            host.tap("Done");
            // Fifty cases are asked for while only 40 are in stock, and the server's refusal
            // arrives as a toast.
            host.runUntil(() -> "Only 40 of Mineral Water 1L (case of 12) in stock.".equals(AppHost.toast()), 10000);
            assertEquals(0, host.server().snapshot().getAsJsonObject("state").getAsJsonArray("orders").size());
            // The cart is still on screen after the refusal.
            assertTrue(AppHost.texts(host.current()).contains("Total Net"));
        }
    }

    /**
     * Quantities counted for two products are stored on the retailer's shelf under each product
     * id.
     */
    @Test
    public void salesmanUpdatesTheRetailersInventoryOfTwoProducts() throws Exception {
        try (AppHost host = new AppHost()) {
            visit(host, "Inventory update");
            pick(host, "Soaps", "Herbal Soap 100g", "9");
            addToList(host);
            pick(host, "Chips", "Potato Chips 50g", "24");
            addToList(host);
            String list = host.screen("inventory");
            // Each row shows the name, the batch code and the counted quantity.
            assertTrue(list, list.contains("Herbal Soap 100g\nBN-SOAP-01\n9") && list.contains("Potato Chips 50g\nBN-CHIPS-01\n24"));
            host.run(600);
            host.tap("Done");
            host.runUntil(() -> "Inventory updated.".equals(AppHost.toast()), 10000);
            JsonObject shelf = null;
            for (com.google.gson.JsonElement e : host.server().snapshot().getAsJsonObject("data").getAsJsonArray("retailers")) {
                if ("RT1001".equals(e.getAsJsonObject().get("id").getAsString())) {
                    shelf = e.getAsJsonObject().getAsJsonObject("inventory");
                }
            }
            // Shelf quantities are stored as strings, keyed by product id.
            assertEquals("9", shelf.getAsJsonObject("P301").get("qty").getAsString());
            assertEquals("24", shelf.getAsJsonObject("P201").get("qty").getAsString());
        }
    }

    /**
     * The simple order form prices lines with their taxes and stores a primary order with the
     * processor and transaction code.
     */
    @Test
    public void primaryOrderFromTheSimpleOrderForm() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            LoginJobTest.logIn(host, "9000000001", "123456");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Product order"), 20000);
            host.tap("Product order");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Submit"), 10000);
            host.tap("Add");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Category"), 10000);
            host.tap("Category");
            host.runUntil(() -> AppHost.dialogTexts().contains("Soft Drinks"), 5000);
            host.tap("Soft Drinks");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Cola 500ml"), 5000);
            ((TextView) host.findNear("Cola 500ml", "Qty")).setText("3");
            // More beside the second product, then Add, adds it to the form as a single unit.
            host.tap(host.findNear("Lemon Drink 1L", "More"));
            host.tap("Add");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Lemon Drink 1L"), 5000);
            // Net is 3 x 40.00 + 60.00 = 180.00, and tax is 18% of that, 32.40. The total is
            // 141.60 + 70.80 = 212.40.
            String form = host.screen("product-order");
            // (price + its taxes) x quantity: 3 x 47.20 and 1 x 70.80.
            assertTrue(form, form.contains("Net amount\n180.00") && form.contains("Total tax\n32.40")
                    && form.contains("Total\n212.40"));
            host.tap("Submit");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Recent orders"), 10000);
            assertEquals("Order placed successfully", AppHost.toast());
            JsonObject order = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("orders").get(0).getAsJsonObject();
            // The code joins the processor code and the transaction type with a slash.
            assertEquals("0301/108", order.get("code").getAsString());
            // Orders from this form are stored with order type P.
            assertEquals("P", order.get("orderType").getAsString());
            assertEquals("212.40", order.get("total").getAsString());
        }
    }
}
