/*
 * Walks the list-driven bank screens. The IFSC finder narrows bank, state, city and branch through
 * successive ListViewActivity pickers and then sends money with the code it finds. The other tests
 * open a server-fed list or the day summary and check its text. pick is the shared picker step.
 * The day-summary test first posts a duty START event straight to the host's server and reads back
 * the time it stored, so the screen must echo that time.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.drabera.mobilemoney.ListViewActivity;
import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The bank lists 0150/0161/0162 (ChildTemplate12, ChildTemplate2) and the day summary (ChildTemplate24). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class BankListJobTest {

    /**
     * Waits for ListViewActivity to list the item, taps it, then waits until another activity is
     * on top and shows the item; the 600 ms run lets the form settle.
     */
    private static void pick(AppHost host, String field, String item) {
        host.tap(field);
        host.runUntil(() -> host.current() instanceof ListViewActivity
                && AppHost.texts(host.current()).contains(item), 10000);
        host.tap(item);
        host.runUntil(() -> !(host.current() instanceof ListViewActivity)
                && AppHost.texts(host.current()).contains(item), 10000);
        host.run(600);
    }

    @Test
    public void ifscCodeIsFoundThroughBankStateCityAndBranch() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Find IFSC code");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Select state"), 10000);
            host.screen("ifsc-bank");
            // Find cities before any bank is picked is refused on the client.
            host.tap("Find cities");
            host.run(600);
            assertEquals("Bank is required.", AppHost.toast());
            pick(host, "Select bank", "State Bank");
            pick(host, "Select state", "Karnataka");
            host.tap("Find cities");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Select city"), 10000);
            host.screen("ifsc-city");
            // only the bank's cities in the state (its Mumbai branch is not in Karnataka)
            pick(host, "Select city", "Bengaluru");
            host.tap("Find branches");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Select branch"), 10000);
            // The branch list is opened by hand instead of with pick, because the test checks a
            // name it omits and taps a branch other than the one it waited for.
            host.tap("Select branch");
            host.runUntil(() -> host.current() instanceof ListViewActivity
                    && AppHost.texts(host.current()).contains("Jayanagar"), 10000);
            host.screen("ifsc-branches");
            // This branch name must not be listed for the chosen bank and city.
            assertFalse(AppHost.texts(host.current()).contains("Koramangala"));
            host.tap("MG Road");
            host.runUntil(() -> !(host.current() instanceof ListViewActivity), 10000);
            host.run(600);
            host.tap("Get IFSC code");
            host.runUntil(() -> AppHost.texts(host.current()).contains("SBIN0000813"), 10000);
            host.screen("ifsc-found");
            // find locates the view by its text; the cast checks that it is a TextView showing the
            // code.
            assertEquals("SBIN0000813", ((TextView) host.find("SBIN0000813")).getText().toString());
            host.enter("Enter account number", "5550001111");
            host.enter("Enter payee nickname", "Rent");
            host.enter("Enter amount", "1000");
            host.enter("Enter MPIN", "123456");
            host.tap("Submit");
            host.runUntil(() -> "Money sent to the bank.".equals(AppHost.toast()), 10000);
            host.screen("ifsc-transfer");
            // 5000 - 1000 - 10 (1 % of 1000) = 3990.
            assertEquals(3990.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);
        }
    }

    @Test
    public void linkedBankAccountsAreListedFromTheServer() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Bank accounts");
            // Passes once an account name from the server appears; screen records the view under
            // the given name.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Salary account"), 10000);
            host.screen("bank-accounts");
        }
    }

    @Test
    public void cashOutBanksAreListedFromTheServer() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Cash-out banks");
            host.runUntil(() -> AppHost.texts(host.current()).contains("HDFC Bank"), 10000);
            host.screen("cash-out-banks");
            assertTrue(AppHost.texts(host.current()).contains("State Bank"));
        }
    }

    @Test
    public void daySummaryShowsTheDutyTimesAndOrders() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            // Sends a GEO 032 START for 9000000001 with coordinates, the kind of event the
            // attendance screen sends, so the summary has a start time.
            host.sendToServer("ProcessorCode", "GEO", "TransactionType", "032", "Tier3AgentId", "9000000001",
                    "PaymentDetails1", "12.9716", "PaymentDetails2", "77.5946", "PaymentDetails3", "START");
            // The stored time is read back, so the expected text does not depend on the clock.
            String start = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("geo").get(0)
                    .getAsJsonObject().get("time").getAsString();
            WalletJobTest.drawer(host, "Day summary");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Total Order Value"), 10000);
            String shown = host.screen("day-summary");
            // the reply's fields as they come: the start time, no stop, orders and value "day|month"
            assertTrue(shown, shown.contains("Start Time\n" + start + "\nStop Time\nNot Available\nNo of Orders\n0|0\n"));
        }
    }
}
