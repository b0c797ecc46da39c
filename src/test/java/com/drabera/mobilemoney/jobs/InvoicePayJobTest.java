/*
 * Covers the money flows reached from the drawer: paying an open invoice with the MPIN, resetting
 * the PIN from the login screen, adding money, renewing a bundle by name and opening the card
 * gateway page. Most tests start from HomeJobTest.home and use the WalletJobTest helpers for the
 * drawer, the MPIN attempts, balances and the user record. Results are checked through toasts, the
 * server's balance or user record, and the gateway entries in the server state.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The invoice payment, PIN reset, payment gateway and bundle renewal purposes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class InvoicePayJobTest {

    @Test
    public void openInvoiceIsPaidInFullWithTheMpin() throws Exception {
        // The MPIN helpers run in this order: the wrong attempt first, then the right one with the
        // condition that ends its wait.
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Invoices");
            host.runUntil(() -> AppHost.texts(host.current()).contains("NOI-101"), 10000);
            host.screen("invoices");
            host.tap("NOI-101");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 10000);
            host.screen("invoice-pay");
            WalletJobTest.wrongMpin(host, "Pay");
            WalletJobTest.rightMpin(host, "Pay", () -> "Invoice paid.".equals(AppHost.toast()));
            // the invoice's whole amount, 1250
            assertEquals(3750.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            // the list reloads on its return: the paid invoice is no longer in the reply
            host.current().onBackPressed();
            // "No invoices." appears only once the list has been fetched again after going back.
            host.runUntil(() -> AppHost.texts(host.current()).contains("No invoices."), 10000);
        }
    }

    @Test
    public void pinIsResetFromTheLoginScreen() throws Exception {
        // No login happens here, because the reset is started from the login screen itself.
        try (AppHost host = new AppHost()) {
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Forgot PIN"), 20000);
            host.tap("Forgot PIN");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter new PIN again"), 10000);
            host.screen("reset-pin");
            host.enter("Enter mobile number", "9000000001");
            host.enter("Enter new PIN", "222222");
            host.enter("Enter new PIN again", "333333");
            host.tap("Submit");
            host.run(500);
            // The two new PINs differ, so the app refuses them with a toast before anything is
            // sent.
            assertEquals("The values entered do not match.", AppHost.toast());
            host.enter("Enter new PIN again", "222222");
            // A short wait between correcting the field and submitting again.
            host.run(600);
            host.tap("Submit");
            host.runUntil(() -> "PIN reset.".equals(AppHost.toast()), 10000);
            // The server's user record now holds the new PIN.
            assertEquals("222222", WalletJobTest.user(host, "9000000001").get("mpin").getAsString());
        }
    }

    @Test
    public void moneyIsAddedThroughTheGateway() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Add money");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter amount"), 10000);
            host.screen("add-money");
            host.enter("Enter amount", "500");
            WalletJobTest.wrongMpin(host, "Submit");
            WalletJobTest.rightMpin(host, "Submit", () -> "Money added.".equals(AppHost.toast()));
            // 5500 after adding 500 fits the same starting balance of 5000 that the invoice test's
            // 3750 after paying 1250 fits.
            assertEquals(5500.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            // the gateway keys of the reply are kept in the current transaction
            assertEquals("Add money", ObayPayApplication.instance.getCurrentTransaction().getProductInfo());
        }
    }

    @Test
    public void bundleIsRenewedByItsName() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Renew bundle");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter bundle name"), 10000);
            host.screen("renew-bundle");
            // The MPIN is entered once; the second Submit only changes the bundle name.
            host.enter("Enter bundle name", "Gold");
            host.enter("Enter MPIN", "123456");
            host.tap("Submit");
            // An unknown bundle name is refused with a toast naming it.
            host.runUntil(() -> "Bundle Gold not found.".equals(AppHost.toast()), 10000);
            host.enter("Enter bundle name", "Talk 300 min");
            host.run(600);
            host.tap("Submit");
            host.runUntil(() -> "Bundle renewed.".equals(AppHost.toast()), 10000);
            // The balance the server reports once the renewal is done.
            assertEquals(4901.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
        }
    }

    /**
     * Depth-first search for the first WebView under v, visible or not, returning null if the tree
     * has none.
     */
    private static android.webkit.WebView webView(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int c = 0; c < ((android.view.ViewGroup) v).getChildCount(); c++) {
                android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(c));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void gatewayPageOpensForTheAuthorisedAmount() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Pay by card");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter amount"), 10000);
            host.screen("gateway");
            // Submitting with no amount gives a toast, and nothing else is checked for that
            // attempt.
            host.tap("Submit");
            host.run(600);
            assertEquals("Amount is required.", AppHost.toast());
            host.enter("Enter amount", "300");
            host.run(600);
            host.tap("Submit");
            // Waits both for the WebView to exist and for it to have loaded a URL, because the
            // page is opened only after the server replies.
            host.runUntil(() -> webView(host.current().getWindow().getDecorView()) != null
                    && org.robolectric.Shadows.shadowOf(webView(host.current().getWindow().getDecorView())).getLastLoadedUrl() != null, 10000);
            String url = org.robolectric.Shadows.shadowOf(webView(host.current().getWindow().getDecorView())).getLastLoadedUrl();
            assertTrue(url, url.contains("/gateway/PG"));
            // The first gateway entry in the server state holds the amount formatted to two
            // decimals.
            JsonObject g = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("gateway").get(0).getAsJsonObject();
            assertEquals("300.00", g.get("amount").getAsString());
        }
    }
}
