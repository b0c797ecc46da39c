/*
 * Covers the wallet forms opened from the app's drawer, each test starting from HomeJobTest.home
 * and checking outcomes in three places: the backend server's snapshot, the values kept by
 * ObayPayApplication, and the local database. drawer, wrongMpin and rightMpin are shared with the
 * other job tests and drive a form in a fixed order: open it, send it with a wrong MPIN, then send
 * it again with the right one once the tap guard has passed. user reads a record from the
 * snapshot's "data.users", and balanceOf and mpinOf read fields from that record. User 9000000001
 * starts at 5000, so every expected balance is 5000 less the amounts and 1 % fees spent, with
 * sendToServer seeding earlier activity straight on the server.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The wallet purposes of the template framework, reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class WalletJobTest {

    /** Opens a drawer item. */
    static void drawer(AppHost host, String item) {
        // Opens the drawer and scrolls the item into view first, since items further down the list
        // are not on screen when the drawer opens.
        host.tapNavigation();
        host.scrollTo(item);
        // Runs frames so the scroll settles before the tap, and longer after it so the chosen
        // screen can start; callers still wait for their own text with runUntil.
        host.frames(300);
        host.tap(item);
        host.frames(1000);
    }

    /** Sends the form with a wrong MPIN and runs until the stand-in's refusal shows. */
    static void wrongMpin(AppHost host, String button) {
        // Only the MPIN is entered, so the caller fills the other fields first, and they are still
        // there when rightMpin sends the form again.
        host.enter("Enter MPIN", "111111");
        host.tap(button);
        host.runUntil(() -> "Incorrect MPIN.".equals(AppHost.toast()), 10000);
    }

    /** Sends the form again with the right MPIN (after the button's tap guard) and runs until done. */
    static void rightMpin(AppHost host, String button, java.util.function.BooleanSupplier done) {
        host.enter("Enter MPIN", "123456");
        // The 600 ms run passes the 500 ms guard that follows the wrongMpin tap; without it this
        // tap would be ignored.
        host.run(600);
        host.tap(button);
        host.runUntil(done, 10000);
    }

    @Test
    public void miniStatementListsThePaymentsAfterTheMpin() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            // Three transfers are seeded on the server, and the statement must list each of them
            // with two decimals.
            for (String amount : new String[] {"110", "120", "130"}) {
                host.sendToServer("ProcessorCode", "0048", "TransactionType", "112", "Tier3AgentId", "9000000001",
                        "TxnAmount", amount, "PaymentDetails2", "9000000003");
            }
            drawer(host, "Mini statement");
            host.runUntil(() -> AppHost.dialogTexts().contains("Enter MPIN"), 10000);
            host.screen("mini-statement-pin");
            wrongMpin(host, "Submit");
            // The dialog still holds the wrong MPIN that was typed, so a refusal leaves the field
            // as it was.
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("111111"));
            // The statement has loaded once a "TRANSFER" entry is shown.
            rightMpin(host, "Submit", () -> AppHost.texts(host.current()).contains("TRANSFER"));
            String list = host.screen("mini-statement");
            assertTrue(list, list.contains("110.00") && list.contains("120.00") && list.contains("130.00"));
        }
    }

    /** The stand-in's record of the user with this phone number. */
    static com.google.gson.JsonObject user(AppHost host, String phone) {
        // Returns the first user with that phone, or null; balanceOf and mpinOf then fail with a
        // NullPointerException.
        for (com.google.gson.JsonElement u : host.server().snapshot().getAsJsonObject("data").getAsJsonArray("users")) {
            if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static String mpinOf(AppHost host, String phone) {
        return user(host, phone).get("mpin").getAsString();
    }

    /** The user's wallet balance as the stand-in holds it. */
    static double balanceOf(AppHost host, String phone) {
        // Each call takes a new snapshot, so the balance reflects every request the server has
        // handled so far.
        return user(host, phone).getAsJsonObject("wallet").get("balance").getAsDouble();
    }

    @Test
    public void balanceIsFetchedWithTheMpin() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            drawer(host, "Balance");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Check balance"), 10000);
            host.screen("balance");
            wrongMpin(host, "Check balance");
            rightMpin(host, "Check balance", () -> "Balance updated.".equals(AppHost.toast()));
            // After a balance check the app keeps the balance with a thousands separator, as
            // 5,000.00.
            assertEquals("5,000.00", ObayPayApplication.instance.getBalance());
        }
    }

    @Test
    public void topUpChecksTheNumberAndLowersTheBalance() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            drawer(host, "Top-up");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter operator"), 10000);
            host.screen("top-up");
            // Five digits fail the form's own check, so no request is sent and the balance stays
            // at 5000.
            host.enter("Enter mobile number", "98765");
            host.enter("Enter operator", "JIO");
            host.enter("Enter amount", "150");
            host.enter("Enter MPIN", "123456");
            host.tap("Submit");
            host.run(600);
            // Only the start and end of the message are fixed.
            assertTrue(AppHost.toast(), AppHost.toast().startsWith("Please enter a valid") && AppHost.toast().endsWith("Mobile number"));
            assertEquals(5000.0, balanceOf(host, "9000000001"), 0.001);

            // Only the number is entered again, because the other fields keep their values; the
            // 600 ms run above has already passed the tap guard.
            host.enter("Enter mobile number", "9876543210");
            host.tap("Submit");
            host.runUntil(() -> "Top-up done.".equals(AppHost.toast()), 10000);
            host.screen("top-up-done");
            // 5000 less 150 is 4850, which the app keeps as 4850.00.
            assertEquals(4850.0, balanceOf(host, "9000000001"), 0.001);
            assertEquals("4850.00", ObayPayApplication.instance.getBalance());
        }
    }

    @Test
    public void changePinChecksTheConfirmationAndTheOldPin() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            drawer(host, "Change PIN");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter old PIN"), 10000);
            host.screen("change-pin");
            host.enter("Enter old PIN", "123456");
            host.enter("Enter new PIN", "222222");
            host.enter("Enter new PIN again", "333333");
            host.tap("Submit");
            // The mismatch between the two new PINs is found by the form itself, so a short run is
            // enough.
            host.run(500);
            assertEquals("The values entered do not match.", AppHost.toast());

            host.enter("Enter new PIN again", "222222");
            host.enter("Enter old PIN", "111111");
            host.run(600); // the form ignores a tap within 500 ms of the last one
            host.tap("Submit");
            host.runUntil(() -> "Old PIN is incorrect.".equals(AppHost.toast()), 10000);
            // The refused change leaves the MPIN on the server at 123456.
            assertEquals("123456", mpinOf(host, "9000000001"));

            host.enter("Enter old PIN", "123456");
            host.run(600);
            host.tap("Submit");
            host.runUntil(() -> "PIN changed.".equals(AppHost.toast()), 10000);
            host.screen("pin-changed");
            // Only after both checks pass does the server hold the new PIN.
            assertEquals("222222", mpinOf(host, "9000000001"));
        }
    }

    @Test
    public void sendMoneyMovesTheAmountAndFeeAndRefusesMoreThanTheBalance() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            drawer(host, "Send money");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Receiver mobile number"), 10000);
            host.screen("send-money");
            host.enter("Receiver mobile number", "9000000003");
            // 99999 is far above the 5000 balance, so the server refuses the transfer and nothing
            // moves.
            host.enter("Enter amount", "99999");
            host.enter("Enter MPIN", "123456");
            host.tap("Submit");
            host.runUntil(() -> "Insufficient balance.".equals(AppHost.toast()), 10000);
            assertEquals(5000.0, balanceOf(host, "9000000001"), 0.001);
            // a lone decimal point is no amount
            host.enter("Enter amount", ".");
            host.run(600);
            host.tap("Submit");
            host.run(600);
            // Only the start of the message is checked for the "." amount.
            assertTrue(AppHost.toast(), AppHost.toast().startsWith("Please enter a valid"));

            host.enter("Enter amount", "200");
            host.run(600);
            // Fee asks the server what 200 would cost to send, without sending any money.
            host.tap("Fee");
            host.runUntil(() -> AppHost.dialogTexts().contains("Fee"), 10000);
            // the 0017 reply's fee (1 %) is kept; PopUpTemplate1 shows any FeeAmount row as 0
            assertEquals("2.00", ObayPayApplication.instance.getUserRole());
            // The dialog shows the amount as it was typed, 200, without decimals.
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("Amount\n200\n"));
            host.tap("OK");
            host.run(600);
            host.tap("Submit");
            host.runUntil(() -> "Money sent.".equals(AppHost.toast()), 10000);
            host.screen("money-sent");
            // 1 % fee from the stand-in's data
            assertEquals(4798.0, balanceOf(host, "9000000001"), 0.001);
            // The receiver's wallet reads 1000 after the 200 arrives.
            assertEquals(1000.0, balanceOf(host, "9000000003"), 0.001);
            assertEquals("4798.00", ObayPayApplication.instance.getBalance());
            // the transfer kept in the history: the amount sent and its fee
            DatabaseManager db = new DatabaseManager();
            db.openWritableDatabase();
            // Filtered by the code pair the transfer was sent with; this test makes one such
            // transfer, so index 0 is that transfer.
            TransactionData sent = db.getTransactionHistory("0048,112").get(0);
            assertEquals("200.00", sent.getTransactionAmount());
            assertEquals("2.00", sent.getFee());
        }
    }

    @Test
    public void payBillFromTheDuesList() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            // the biller registered earlier (0042/106), as from the user's other device
            host.sendToServer("ProcessorCode", "0042", "TransactionType", "106", "Tier3AgentId", "9000000001",
                    "PaymentDetails2", "BESCOM", "PaymentDetails3", "ACC1001", "PaymentDetails4", "Home power");
            drawer(host, "Pay bill");
            // The dues list shows the biller seeded above under its nickname "Home power".
            host.runUntil(() -> AppHost.texts(host.current()).contains("Home power"), 10000);
            host.screen("bill-dues");
            host.tap("Home power");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter amount"), 10000);
            host.screen("pay-bill");
            host.enter("Enter amount", "845");
            wrongMpin(host, "Pay");
            rightMpin(host, "Pay", () -> "Bill paid.".equals(AppHost.toast()));
            // 5000 less the 845 bill is 4155; the refused wrong-MPIN attempt charged nothing.
            assertEquals(4155.0, balanceOf(host, "9000000001"), 0.001);
        }
    }

    @Test
    public void beneficiaryIsAddedOnceAndListed() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            drawer(host, "Beneficiaries");
            // A fresh user has no beneficiaries, so the list opens on its empty text.
            host.runUntil(() -> AppHost.texts(host.current()).contains("No beneficiaries."), 10000);
            host.tap("Add beneficiary");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter nickname"), 10000);
            host.screen("add-beneficiary");
            host.enter("Enter first name", "Suresh");
            host.enter("Enter last name", "Kumar");
            host.enter("Enter mobile number", "9000000003");
            host.enter("Enter nickname", "Suresh K");
            host.enter("Enter MPIN", "123456");
            host.tap("Submit");
            host.runUntil(() -> "Beneficiary added.".equals(AppHost.toast()), 10000);

            // the form is cleared; the same number again is refused by the stand-in
            host.enter("Enter first name", "Suresh");
            host.enter("Enter last name", "Kumar");
            host.enter("Enter mobile number", "9000000003");
            host.enter("Enter nickname", "Again");
            host.enter("Enter MPIN", "123456");
            host.run(600);
            host.tap("Submit");
            // The server refuses a second entry for 9000000003, whatever the new nickname.
            host.runUntil(() -> "Mobile number 9000000003 is already registered.".equals(AppHost.toast()), 10000);

            host.current().onBackPressed();
            // Going back shows the list again, now holding the one beneficiary.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Suresh K"), 10000);
            String list = host.screen("beneficiaries");
            // Only the first nickname is listed; the refused "Again" was never stored.
            assertFalse(list, list.contains("Again"));
        }
    }

    @Test
    public void bundleIsBoughtFromTheOffers() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            // 4850 sent away with its 1 % fee leaves 101.50
            host.sendToServer("ProcessorCode", "0048", "TransactionType", "112", "Tier3AgentId", "9000000001",
                    "TxnAmount", "4850", "PaymentDetails2", "9000000003");
            drawer(host, "Bundles");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Talk 300 min"), 10000);
            host.screen("bundles");
            host.tap("Data 1GB/day");
            // Data 1GB/day costs more than the 101.50 left, so it is refused and nothing is
            // bought.
            host.runUntil(() -> "Insufficient balance.".equals(AppHost.toast()), 10000);
            host.tap("Talk 300 min");
            // A successful purchase leads on to My bundles.
            host.runUntil(() -> AppHost.texts(host.current()).contains("My bundles"), 10000);
            String mine = host.screen("my-bundles");
            assertTrue(mine, mine.contains("Talk 300 min"));
            assertFalse(mine, mine.contains("Data 1GB/day"));
            // 101.50 less the 99 for Talk 300 min is 2.50.
            assertEquals(2.5, balanceOf(host, "9000000001"), 0.001);
        }
    }

    @Test
    public void agentsNearbyAreListed() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            drawer(host, "Agents nearby");
            // Waits for one agent's address to appear, then checks that a second agent is on the
            // same screen.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Om Traders counter, 31 Old Airport Road, Bengaluru"), 10000);
            String list = host.screen("agents");
            assertTrue(list, list.contains("Shree Distributors counter, 12 Market Road, Bengaluru"));
        }
    }

    @Test
    public void merchantIsPaidByItsId() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            drawer(host, "Pay merchant");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter merchant ID"), 10000);
            host.screen("pay-merchant");
            host.enter("Enter merchant ID", "M-9999");
            host.enter("Enter amount", "120");
            host.enter("Enter MPIN", "123456");
            host.tap("Pay");
            // The refusal names the unknown merchant ID.
            host.runUntil(() -> "Merchant M-9999 not found.".equals(AppHost.toast()), 10000);
            host.enter("Enter merchant ID", "M-5001");
            host.run(600);
            host.tap("Pay");
            host.runUntil(() -> "Merchant paid.".equals(AppHost.toast()), 10000);
            // 5000 less the 120 paid is 4880.
            assertEquals(4880.0, balanceOf(host, "9000000001"), 0.001);
        }
    }

    @Test
    public void cashIsWithdrawnAtAnAgent() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            drawer(host, "Cash withdrawal");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter agent number"), 10000);
            host.screen("cash-withdrawal");
            host.enter("Enter agent number", "9000000003");
            host.enter("Enter amount", "6000");
            host.enter("Enter MPIN", "123456");
            host.tap("Find agent");
            // Find agent accepts 6000 because it only looks up the agent; the amount is first
            // checked against the balance at Withdraw.
            host.runUntil(() -> "Agent found.".equals(AppHost.toast()), 10000);
            host.enter("Enter agent number", "9000000003");
            host.enter("Enter amount", "6000");
            host.enter("Enter MPIN", "123456");
            host.run(600);
            host.tap("Withdraw");
            // 6000 is more than the 5000 balance.
            host.runUntil(() -> "Insufficient balance.".equals(AppHost.toast()), 10000);
            host.enter("Enter amount", "1000");
            host.run(600);
            host.tap("Withdraw");
            host.runUntil(() -> "Cash withdrawn.".equals(AppHost.toast()), 10000);
            // 1 % fee
            assertEquals(3990.0, balanceOf(host, "9000000001"), 0.001);
            // 1000 plus its 10 fee leaves 3990, which the app keeps with a separator as 3,990.00.
            assertEquals("3,990.00", ObayPayApplication.instance.getBalance());
        }
    }

    @Test
    public void transferLimitsCountWhatWasSent() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            host.sendToServer("ProcessorCode", "0048", "TransactionType", "112", "Tier3AgentId", "9000000001",
                    "TxnAmount", "500", "PaymentDetails2", "9000000003");
            drawer(host, "Limits");
            host.runUntil(() -> AppHost.texts(host.current()).contains("TRANSFER or BILLPAY"), 10000);
            host.enter("TRANSFER or BILLPAY", "CASHOUT");
            host.enter("DAILY or MONTHLY", "DAILY");
            host.tap("Submit");
            // The server has no daily CASHOUT limit for this user and says so with the type and
            // period it was asked for.
            host.runUntil(() -> "CASHOUT DAILY not found.".equals(AppHost.toast()), 10000);
            host.enter("TRANSFER or BILLPAY", "TRANSFER");
            host.run(600);
            host.tap("Submit");
            // The limit popup is ready once it shows its "Available" row.
            host.runUntil(() -> AppHost.dialogTexts().contains("Available"), 10000);
            String limits = AppHost.dialogTexts();
            // 25000 a day, 500 sent in one transfer
            assertTrue(limits, limits.contains("Available\n24500.00\nTransactions\n1\n"));
            // The maximum is shown unchanged next to what is still available.
            assertTrue(limits, limits.contains("Maximum\n25000.00"));
        }
    }
}
