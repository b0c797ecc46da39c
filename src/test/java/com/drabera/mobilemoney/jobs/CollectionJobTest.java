/*
 * Drives the app through the collection flow for a checked-in retailer and checks both what the
 * screens show and what the server state records. Each test starts with checkIn to log in and
 * check in at the retailer at a fixed position, then uses openCollection, submit and confirm as
 * the steps of one collection. The server snapshot's state.collections array is the shared record
 * the tests count and inspect. The first test pays 1000 in cash and 1250 by cheque against 2250
 * owed. The second test shows the amount checks on the device and a server refusal that stores
 * nothing.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Collecting a payment from a checked-in retailer: CollectionFragment, 0221/301 and 9001/401. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionJobTest {

    /** Logs in as the DAY-route salesman and checks in at Sai General Store (outstanding 1500 + 750). */
    private static void checkIn(AppHost host) {
        // Each step waits for its label before tapping it, because the next screen loads
        // asynchronously; login gets the longest wait.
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
        // Permission is granted and a position is set before the check-in can finish, so the toast
        // wait below depends on both calls.
        host.answerPermissions(true);
        host.moveTo(12.9716, 77.5946);
        host.runUntil(() -> "Checked in successfully".equals(AppHost.toast()), 10000);
    }

    /** From the check-in options: the collection screen with the outstanding the stand-in reports. */
    private static String openCollection(AppHost host) {
        // Assumes the check-in options screen is showing, which checkIn or a previous confirm
        // leaves behind.
        host.tap("Collection");
        host.tap("Proceed");
        // "/-" is waited for as well as the details link, because the outstanding amount arrives
        // after the screen itself and the returned text must already contain it.
        host.runUntil(() -> AppHost.texts(host.current()).contains("View purchase details")
                && AppHost.texts(host.current()).contains("/-"), 10000);
        return AppHost.texts(host.current());
    }

    /** Fills the amount and picks the mode (when given), then taps Done. */
    private static void submit(AppHost host, String amount, String mode) {
        // The amount is typed first, so a null mode sends whatever mode the form already holds,
        // which the empty-field test relies on.
        host.enter("Amount", amount);
        if (mode != null) {
            host.tap("Mode of payment");
            host.runUntil(() -> AppHost.dialogTexts().contains(mode), 5000);
            host.tap(mode);
            // Waiting for the picker to close makes sure the choice is applied before Done is
            // tapped.
            host.runUntil(() -> AppHost.dialog() == null, 5000);
        }
        // The toast is cleared just before Done, so any toast read afterwards comes from this
        // submission and not from an earlier step.
        ShadowToast.reset();
        host.tap("Done");
    }

    /** Confirms the collection in the app's dialog; the stand-in then holds this many collections and the check-in screen is back. */
    private static void confirm(AppHost host, int collections) {
        // Assumes Done opened a confirmation AlertDialog; if validation refused the input there is
        // no dialog and this cast gets null.
        AlertDialog dialog = (AlertDialog) AppHost.dialog();
        host.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Both conditions are needed: the stored count shows the server saved the collection, and
        // "Proceed" shows the app has gone back to the check-in options, ready for openCollection
        // again.
        host.runUntil(() -> collections(host).size() == collections
                && AppHost.texts(host.current()).contains("Proceed"), 10000);
    }

    /**
     * Reads the server's stored collections in the order they were made; the size is the count
     * that confirm waits on.
     */
    private static JsonArray collections(AppHost host) {
        return host.server().snapshot().getAsJsonObject("state").getAsJsonArray("collections");
    }

    @Test
    public void collectsPartInCashAndTheRestByChequeUntilNothingIsOwed() throws Exception {
        try (AppHost host = new AppHost()) {
            checkIn(host);
            String screen = openCollection(host);
            // 2250.00 is the two invoices added up, 1500 + 750, as shown in the purchase history
            // below.
            assertTrue(screen, screen.contains("Sai General Store") && screen.contains("2250.00 /-"));
            host.tap("View purchase details");
            host.runUntil(() -> AppHost.texts(host.current()).contains("INV-0902"), 10000);
            String history = host.screen("purchase-history");
            // Each invoice number is followed on the next line by its amount in the captured
            // screen text.
            assertTrue(history, history.contains("INV-0901\n1500.00") && history.contains("INV-0902\n750.00"));
            // Navigation returns to the collection screen, and the wait checks that the
            // outstanding amount is shown again before anything is entered.
            host.tapNavigation();
            host.runUntil(() -> AppHost.texts(host.current()).contains("2250.00 /-"), 10000);

            submit(host, "1000", "CASH");
            // The amount is formatted to two decimals and the mode is written in lower case in the
            // confirmation message.
            assertEquals("Collected amount of 1000.00 as cash.", messageOf(AppHost.dialog()));
            confirm(host, 1);
            assertEquals("Payment successful", AppHost.toast());

            // 2250 - 1000 leaves 1250 owed, read back from the server when the screen opens again.
            screen = openCollection(host);
            assertTrue(screen, screen.contains("1250.00 /-"));
            submit(host, "1250", "CHEQUE");
            confirm(host, 2);

            // After 1250 more, 1250 - 1250 leaves 0.00 owed.
            screen = openCollection(host);
            host.screen("nothing-owed");
            assertTrue(screen, screen.contains("0.00 /-"));
            ShadowToast.reset();
            host.tap("View purchase details");
            // With nothing owed the details link gives a toast and does not open a history screen;
            // the toast was reset first so this one is new.
            assertEquals("No purchase history", AppHost.toast());

            JsonArray stored = collections(host);
            // Index 0 is the cash collection and index 1 the cheque, following the order of the
            // two confirms.
            JsonObject cash = stored.get(0).getAsJsonObject(), cheque = stored.get(1).getAsJsonObject();
            assertEquals("RT1001 1000.00 CASH", cash.get("retailerId").getAsString() + " "
                    + cash.get("amount").getAsString() + " " + cash.get("mode").getAsString());
            assertEquals("RT1001 1250.00 CHEQUE", cheque.get("retailerId").getAsString() + " "
                    + cheque.get("amount").getAsString() + " " + cheque.get("mode").getAsString());
        }
    }

    @Test
    public void refusesAnEmptyOrZeroAmountAndShowsTheServersRefusal() throws Exception {
        try (AppHost host = new AppHost()) {
            checkIn(host);
            openCollection(host);

            // An empty amount with no mode chosen gives the "All fields are mandatory" toast, read
            // straight after the tap with no wait.
            submit(host, "", null);
            assertEquals("All fields are mandatory", AppHost.toast());
            // Zero is refused with its own message before any confirmation, which the null dialog
            // check below confirms.
            submit(host, "0", "CASH");
            assertEquals("Enter an amount", AppHost.toast());
            assertTrue(AppHost.dialogTexts(), AppHost.dialog() == null);

            // 5000 passes the device checks and reaches the confirmation, so the refusal must come
            // from the server.
            submit(host, "5000", "CASH");
            AlertDialog dialog = (AlertDialog) AppHost.dialog();
            host.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            host.runUntil(() -> AppHost.toast() != null, 10000);
            // The server's message gives the full outstanding 2250.00, and the screen still shows
            // it unchanged.
            assertEquals("Amount is more than the outstanding 2250.00.", AppHost.toast());
            assertTrue(AppHost.texts(host.current()), AppHost.texts(host.current()).contains("2250.00 /-"));
            // The refused attempt stores no collection.
            assertEquals(0, collections(host).size());
        }
    }

    /**
     * Reads the body text of a platform AlertDialog through the framework's message id.
     */
    private static String messageOf(android.app.Dialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
