/*
 * Checks two pop-up screens through AppHost. The statement dialog steps through records one at a
 * time with Next and Previous, and the bill confirmation dialog charges the wallet only when the
 * right MPIN is given. Records are first booked on the server with sendToServer so the screens
 * have data, and balances are read from the server before and after paying.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The pop-up templates 5 (one record at a time) and 6 (confirm and pay) of the template framework. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PopUpConfirmJobTest {

    @Test
    public void statementRecordsAreShownOneAtATimeAfterTheMpin() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            // two top-ups the stand-in books as TXN60001 (150) and TXN60002 (75)
            host.sendToServer("ProcessorCode", "0045", "TransactionType", "109", "Tier3AgentId", "9000000001",
                    "TxnAmount", "150", "PaymentDetails3", "9876543210", "PaymentDetails4", "JIO");
            host.sendToServer("ProcessorCode", "0045", "TransactionType", "109", "Tier3AgentId", "9000000001",
                    "TxnAmount", "75", "PaymentDetails3", "9876543211", "PaymentDetails4", "JIO");
            WalletJobTest.drawer(host, "Statement details");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 10000);
            host.screen("statement-pin");
            // A two-digit MPIN is refused with a toast and the list is not shown; run(600) gives
            // the toast time to appear.
            host.enter("Enter MPIN", "12");
            host.tap("Submit");
            host.run(600);
            assertEquals("Please enter a valid MPIN.", AppHost.toast());
            host.enter("Enter MPIN", "123456");
            host.tap("Submit");
            host.runUntil(() -> AppHost.texts(host.current()).contains("TXN60001"), 10000);
            host.screen("statement-list");
            // Tapping TXN60002 opens it as record 1 of 2, and Next then moves to TXN60001.
            host.tap("TXN60002");
            host.runUntil(() -> AppHost.dialogTexts().contains("Statement details - 1 / 2"), 10000);
            String record = AppHost.dialogTexts();
            assertTrue(record, record.contains("TXN60002") && record.contains("TOPUP") && record.contains("75.00"));
            host.tap("Next");
            host.runUntil(() -> AppHost.dialogTexts().contains("Statement details - 2 / 2"), 10000);
            record = AppHost.dialogTexts();
            assertTrue(record, record.contains("TXN60001") && record.contains("150.00"));
            // the last record: Next stays on it
            host.tap("Next");
            // The short run gives a wrongly advancing dialog time to change before the counter is
            // checked.
            host.run(300);
            assertTrue(AppHost.dialogTexts().contains("Statement details - 2 / 2"));
            // Previous returns to the first record.
            host.tap("Previous");
            host.runUntil(() -> AppHost.dialogTexts().contains("Statement details - 1 / 2"), 10000);
        }
    }

    @Test
    public void billDueIsPaidFromTheConfirmationWithTheMpin() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            // the biller registered earlier (0042/106), as from the user's other device
            host.sendToServer("ProcessorCode", "0042", "TransactionType", "106", "Tier3AgentId", "9000000001",
                    "PaymentDetails2", "BESCOM", "PaymentDetails3", "ACC1001", "PaymentDetails4", "Home power");
            WalletJobTest.drawer(host, "Bill dues");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Home power"), 10000);
            host.screen("bill-dues");
            host.tap("Home power");
            host.runUntil(() -> AppHost.texts(host.current()).contains("City Electricity Board"), 10000);
            host.screen("fetched-bill");
            host.tap("City Electricity Board");
            host.runUntil(() -> AppHost.dialogTexts().contains("Confirm bill payment"), 10000);
            String confirm = AppHost.dialogTexts();
            assertTrue(confirm, confirm.contains("ACC1001") && confirm.contains("2099-12-31"));
            // a FIXED biller's due, locked
            assertFalse(host.find("845.00").isEnabled());
            // A wrong MPIN leaves the balance at 5000.
            WalletJobTest.wrongMpin(host, "Pay");
            assertEquals(5000.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            WalletJobTest.rightMpin(host, "Pay", () -> "Bill paid.".equals(AppHost.toast()));
            host.runUntil(() -> !AppHost.dialogTexts().contains("Confirm bill payment"), 10000);
            // 5000 − 845 = 4155, so the locked due was charged in full.
            assertEquals(4155.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
        }
    }
}
