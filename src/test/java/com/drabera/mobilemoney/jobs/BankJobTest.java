/*
 * Exercises four wallet forms from the logged-in home screen: cash out, bank transfer, KYC details
 * and activation. Each test first submits something the app or server refuses and checks the
 * toast, then corrects it and checks the server state after success. pickBank drives the bank list
 * screen and returns to the form, and lastPayment reads the newest entry of the server's payments
 * array. The user 9000000001 starts at 5000, and each successful send takes a 1 % fee on top of
 * the amount.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The bank, cash-out, DKYC and activation purposes of the template framework. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class BankJobTest {

    /** Picks the bank from the synced BANK_LIST in ListViewActivity and runs back to the form. */
    private static void pickBank(AppHost host, String bank) {
        // Waits until ListViewActivity is on top and lists the bank, and after the tap waits until
        // another activity is on top whose text includes the bank, i.e. the form shows the choice.
        host.tap("Select bank");
        host.runUntil(() -> host.current() instanceof com.drabera.mobilemoney.ListViewActivity
                && AppHost.texts(host.current()).contains(bank), 10000);
        host.screen("cash-out-banks");
        host.tap(bank);
        host.runUntil(() -> !(host.current() instanceof com.drabera.mobilemoney.ListViewActivity)
                && AppHost.texts(host.current()).contains(bank), 10000);
        host.run(600);
    }

    /** The server's last payment. */
    private static com.google.gson.JsonObject lastPayment(AppHost host) {
        // Assumes at least one payment exists; on an empty array get(-1) throws.
        com.google.gson.JsonArray all = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("payments");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void cashOutToAnAccountNeedsTheMpinAndTakesTheFee() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Cash out");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter account number"), 10000);
            host.screen("cash-out");
            host.enter("Enter account number", "1234567890");
            host.enter("Enter amount", "1000");
            // 111111 is not this user's MPIN, so the first Submit fails on the MPIN before the
            // bank is looked at.
            host.enter("Enter MPIN", "111111");
            // the drop-down's ICICI Bank is none of the server's banks
            pickBank(host, "ICICI Bank");
            host.tap("Submit");
            host.runUntil(() -> "Incorrect MPIN.".equals(AppHost.toast()), 10000);
            // WalletJobTest.rightMpin resubmits through Submit and waits for the bank-not-found
            // toast, so the bank is refused only after the MPIN passes.
            WalletJobTest.rightMpin(host, "Submit", () -> "Bank ICICI Bank not found.".equals(AppHost.toast()));
            host.screen("cash-out-refused");
            // A refused cash-out leaves the 5000 balance untouched.
            assertEquals(5000.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            // The second bank is one the server knows, so the same form now succeeds.
            pickBank(host, "HDFC Bank");
            host.tap("Submit");
            host.runUntil(() -> "Cash sent to the account.".equals(AppHost.toast()), 10000);
            host.screen("cash-out-done");
            // 1 % fee
            assertEquals(3990.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            assertEquals("HDFC Bank", lastPayment(host).get("bank").getAsString());
            // The app's cached balance string is refreshed as well, formatted with a thousands
            // separator and two decimals.
            assertEquals("3,990.00", ObayPayApplication.instance.getBalance());
        }
    }

    @Test
    public void bankTransferRefusesAWrongIfscAndMoreThanTheBalanceAndSendsWithTheFee() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Bank transfer");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter IFSC code"), 10000);
            host.screen("bank-transfer");
            host.enter("Enter account number", "5550001111");
            host.enter("Enter IFSC code", "SBIN0001234");
            host.enter("Enter payee nickname", "Rent");
            host.enter("Enter amount", "9000");
            host.enter("Enter MPIN", "123456");
            host.tap("Submit");
            // no branch of the server's banks has that code
            host.runUntil(() -> "Invalid value for IFSC code.".equals(AppHost.toast()), 10000);
            host.screen("bank-transfer-refused");
            // This is the code the IFSC finder in BankListJobTest reaches for a branch the server
            // knows.
            host.enter("Enter IFSC code", "SBIN0000813");
            host.run(600);
            host.tap("Submit");
            // 9000 plus its fee exceeds the 5000 balance, so nothing is debited.
            host.runUntil(() -> "Insufficient balance.".equals(AppHost.toast()), 10000);
            assertEquals(5000.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            host.enter("Enter amount", "2000");
            host.run(600);
            host.tap("Submit");
            host.runUntil(() -> "Money sent to the bank.".equals(AppHost.toast()), 10000);
            host.screen("bank-transfer-done");
            // 1 % fee
            assertEquals(2980.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
            // The payment record keeps the account and IFSC code exactly as typed.
            assertEquals("5550001111", lastPayment(host).get("account").getAsString());
            assertEquals("SBIN0000813", lastPayment(host).get("ifsc").getAsString());
        }
    }

    @Test
    public void kycTakesTheIdTypeFromThePickerAndNeedsTheNumber() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "KYC details");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter ID number"), 10000);
            // The ID type comes from a picker dialog, not from typing.
            host.tap("Select ID document");
            host.runUntil(() -> AppHost.dialogTexts().contains("Aadhaar"), 10000);
            host.screen("kyc-id-types");
            host.tap("Aadhaar");
            host.run(600);
            host.enter("Enter MPIN", "123456");
            // Submitting with a type and MPIN but no ID number is refused on the client.
            host.tap("Submit");
            host.run(600);
            assertEquals("ID number is required.", AppHost.toast());
            host.enter("Enter ID number", "123412341234");
            host.run(600);
            host.tap("Submit");
            host.runUntil(() -> "KYC details saved.".equals(AppHost.toast()), 10000);
            host.screen("kyc-saved");
            // the form sends the picked entry's description as the ID type
            com.google.gson.JsonObject kyc = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("kyc")
                    .get(0).getAsJsonObject();
            assertEquals("Aadhaar", kyc.get("idType").getAsString());
            assertEquals("123412341234", kyc.get("idValue").getAsString());
        }
    }

    @Test
    public void activationSetsThePinOnlyWhenBothEntriesMatch() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Activate");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter new PIN again"), 10000);
            host.screen("activate");
            // 777777 and 777778 differ in the last digit, so the app refuses the pair before
            // sending.
            host.enter("Enter new PIN", "777777");
            host.enter("Enter new PIN again", "777778");
            host.tap("Submit");
            host.run(600);
            assertEquals("The values entered do not match.", AppHost.toast());
            host.enter("Enter new PIN again", "777777");
            host.run(600);
            host.tap("Submit");
            host.runUntil(() -> "Account activated.".equals(AppHost.toast()), 10000);
            // Users are read from the snapshot's data section rather than state, and only the
            // logged-in user's entry is checked.
            for (com.google.gson.JsonElement u : host.server().snapshot().getAsJsonObject("data").getAsJsonArray("users")) {
                if ("9000000001".equals(u.getAsJsonObject().get("phone").getAsString())) {
                    assertEquals("777777", u.getAsJsonObject().get("mpin").getAsString());
                }
            }
        }
    }
}
