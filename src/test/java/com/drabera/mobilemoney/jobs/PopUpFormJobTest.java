/*
 * Drives the app under Robolectric through its pop-up forms for top-up plans and bundles, and
 * checks each outcome against the backend server's JSON snapshot. Each test starts from the home
 * screen that HomeJobTest.home reaches and borrows WalletJobTest's drawer, MPIN and balance
 * helpers. lastPayment reads the latest wallet record, whose fields show what was bought. User
 * 9000000001 holds 5000 before any spending, so each expected balance is 5000 less the amounts the
 * test spends.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The pop-up templates 7, 10 and 11 of the template framework. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PopUpFormJobTest {

    /** The stand-in's last wallet record of this user. */
    private static JsonObject lastPayment(AppHost host, String phone) {
        // Walks the whole payments array instead of stopping at the first match, so the record
        // kept is the latest one for that phone; the result is null when none matches, and a
        // record without a "phone" field makes get("phone") null and the call fail.
        JsonArray all = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("payments");
        JsonObject last = null;
        for (int i = 0; i < all.size(); i++) {
            if (phone.equals(all.get(i).getAsJsonObject().get("phone").getAsString())) {
                last = all.get(i).getAsJsonObject();
            }
        }
        return last;
    }

    @Test
    public void topUpPlanPickedFromTheListGoesWithTheTopUp() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Top-up plans");
            host.runUntil(() -> AppHost.dialogTexts().contains("Talktime"), 10000);
            // The plan list opens in a dialog; picking "Data" here is what the payment record
            // later reports as the plan DATA.
            host.tap("Data");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter operator"), 10000);
            host.enter("Enter mobile number", "9876543210");
            host.enter("Enter operator", "JIO");
            host.enter("Enter amount", "150");
            // A wrong MPIN first, so the next assertion shows that a refused request spends
            // nothing and the balance stays at 5000.
            WalletJobTest.wrongMpin(host, "Submit");
            assertEquals(5000.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            WalletJobTest.rightMpin(host, "Submit", () -> "Top-up done.".equals(AppHost.toast()));
            host.screen("top-up-plan-done");
            // 5000 less the 150 top-up is 4850.
            assertEquals(4850.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            JsonObject t = lastPayment(host, "9000000001");
            assertEquals("DATA", t.get("plan").getAsString());
            assertEquals("JIO", t.get("name").getAsString());
        }
    }

    @Test
    public void myBundlesShowADetailAndBuyItAgain() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            // a bundle bought earlier, as from the user's other device
            host.sendToServer("ProcessorCode", "0176", "TransactionType", "124", "Tier3AgentId", "9000000001",
                    "PaymentDetails3", "Talk 300 min");
            WalletJobTest.drawer(host, "My bundles");
            // The bundle sent to the server above costs 99, so the list opens with the balance
            // already at 4901.
            host.runUntil(() -> AppHost.dialogTexts().contains("Talk 300 min"), 10000);
            host.tap("Talk 300 min");
            host.runUntil(() -> AppHost.dialogTexts().contains("Talk 300 min details"), 10000);
            String details = AppHost.dialogTexts();
            assertTrue(details, details.contains("Amount\n\tINR99.00\n") && details.contains("Valid till"));
            host.tap("Buy again");
            // The balance drops below 4901 only once the second 99 is charged, giving 4901 - 99 =
            // 4802.
            host.runUntil(() -> WalletJobTest.balanceOf(host, "9000000001") < 4901.0, 10000);
            assertEquals(4802.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            assertEquals("Talk 300 min", lastPayment(host, "9000000001").get("name").getAsString());

            // 4750 sent away with its 1 % fee leaves 4.50
            host.sendToServer("ProcessorCode", "0048", "TransactionType", "112", "Tier3AgentId", "9000000001",
                    "TxnAmount", "4750", "PaymentDetails2", "9000000003");
            // Lets the transfer land and passes the button's 500 ms tap guard before the second
            // Buy again.
            host.run(600);
            host.tap("Buy again");
            host.runUntil(() -> "Insufficient balance.".equals(AppHost.toast()), 10000);
            // 4802 less 4750 and its 47.50 fee is 4.50, below the 99 the bundle costs, so nothing
            // is charged.
            assertEquals(4.5, WalletJobTest.balanceOf(host, "9000000001"), 0.001);

            // Closing the detail returns to the list dialog, whose "Buy bundle" leads to the
            // offers screen.
            host.tap("Close");
            host.runUntil(() -> AppHost.dialogTexts().contains("Buy bundle"), 10000);
            host.tap("Buy bundle");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Data 1GB/day"), 10000);
            host.screen("bundles-on-offer");

            // a long press on one of my bundles opens the renewal form
            host.tapNavigation();
            WalletJobTest.drawer(host, "My bundles");
            host.runUntil(() -> AppHost.dialogTexts().contains("Talk 300 min"), 10000);
            host.longPress("Talk 300 min");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter bundle name"), 10000);
            // The renewal form is told apart from a plain purchase form by its "Renew bundle"
            // text.
            assertTrue(AppHost.texts(host.current()).contains("Renew bundle"));
        }
    }
}
