/*
 * Exercises push handling by handing RemoteMessage objects straight to AppFirebaseMessagingService
 * through AppHost.push after a real login, then checks the bell count, the inbox order, the rows
 * kept in the database and a paid invoice. push builds a message with a title and body plus
 * optional data pairs. logIn brings each test to the home screen, recognised by its "Attendance"
 * text. Stored pushes are read back either through the screens or directly through
 * DatabaseManager. The invoice payment is confirmed in the backend server's snapshot.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.PushNotificationActivity;
import com.drabera.mobilemoney.PushNotificationListActivity;
import com.drabera.mobilemoney.PushNotificationViewActivity;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.fcm.AppFirebaseMessagingService;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.run.AppHost;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Pushes stored, counted and listed; the bound on the stored pushes; a type 2 push paid. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /** A notification message with data, as Firebase hands it to the app's messaging service. */
    private static RemoteMessage push(String body, String... data) {
        // The gcm.n keys give the message a notification part with this title and body, unlike the
        // data-only message built in the trimming test.
        RemoteMessage.Builder b = new RemoteMessage.Builder("salesman@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "DMS-Salesman").addData("gcm.n.body", body);
        // Data comes as key, value pairs; an odd number of strings makes data[i + 1] run past the
        // end of the array.
        for (int i = 0; i < data.length; i += 2) {
            b.addData(data[i], data[i + 1]);
        }
        return b.build();
    }

    private static void logIn(AppHost host) {
        host.launch();
        LoginJobTest.logIn(host, "9000000001", "123456");
        // Login goes through the server, hence the longer 20 s wait for the home screen.
        host.runUntil(() -> AppHost.texts(host.current()).contains("Attendance"), 20000);
    }

    @Test
    public void pushesAreCountedOnTheBellAndListedInTheInbox() throws Exception {
        try (AppHost host = new AppHost()) {
            logIn(host);
            for (int i = 1; i <= 3; i++) {
                host.push(AppFirebaseMessagingService.class, push("Scheme " + i + " starts today"));
            }
            // findNear looks for a "3" next to the bell's label, so the count must equal the three
            // pushes just delivered.
            assertEquals("3", ((TextView) host.findNear("Notifications", "3")).getText().toString());

            // The latest push's system notification opens a popup with its text.
            host.tapNotification();
            host.runUntil(() -> AppHost.dialogTexts().contains("Scheme 3 starts today"), 5000);
            host.tap("OK");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Attendance"), 5000);

            host.tap("Notifications");
            host.runUntil(() -> host.current() instanceof PushNotificationListActivity, 5000);
            String inbox = host.screen("inbox");
            // indexOf gives -1 for a missing text, which would still satisfy the ordering, so the
            // last check requires "Scheme 3" to be present; the inbox lists the newest push first.
            assertTrue(inbox, inbox.indexOf("Scheme 3") < inbox.indexOf("Scheme 2")
                    && inbox.indexOf("Scheme 2") < inbox.indexOf("Scheme 1") && inbox.indexOf("Scheme 3") >= 0);

            // Opening an older entry shows that the view displays the tapped message and not
            // simply the latest one.
            host.tap("Scheme 2 starts today");
            host.runUntil(() -> host.current() instanceof PushNotificationViewActivity, 5000);
            assertTrue(host.screen("message").contains("Scheme 2 starts today"));
        }
    }

    @Test
    public void beyondTheSettingsMaximumTheOldestPushIsDropped() throws Exception {
        try (AppHost host = new AppHost()) {
            logIn(host);
            // The settings' maximum is 10; the table is trimmed only once it holds more than that.
            for (int i = 1; i <= 11; i++) {
                // Eleven notification pushes plus the data push below make twelve, two past the
                // maximum of 10.
                host.push(AppFirebaseMessagingService.class, push("Push " + i));
            }
            // A data message without a notification part is stored under its "message".
            host.push(AppFirebaseMessagingService.class,
                    new RemoteMessage.Builder("salesman@fcm.googleapis.com").addData("message", "Push 12").build());
            DatabaseManager store = new DatabaseManager();
            store.openWritableDatabase();
            ArrayList<TransactionData> kept = store.getAllTranxNotifications();
            // The rows are already in the returned list, so the database is released before they
            // are read.
            store.release();
            StringBuilder messages = new StringBuilder();
            for (TransactionData t : kept) {
                // The '|' after each message keeps "Push 1|" from matching inside "Push 10", "Push
                // 11" or "Push 12".
                messages.append(t.getMessage()).append('|');
            }
            assertTrue(messages.toString(), kept.size() < 12 && !messages.toString().contains("Push 1|"));
            // Index 0 holds the newest row, the data push stored under its "message" value.
            assertEquals("Push 12", kept.get(0).getMessage());
        }
    }

    @Test
    public void typeTwoPushOpensItsInvoiceAndPaysIt() throws Exception {
        try (AppHost host = new AppHost()) {
            logIn(host);
            // Type "2" marks the push as an invoice; the other pairs supply the number, month and
            // amount that the invoice screen must show.
            host.push(AppFirebaseMessagingService.class, push("Invoice NOI/2024/101 of JAN-2024 is due",
                    "type", "2", "invoiceId", "NOI-101", "invoiceNumber", "NOI/2024/101", "month", "JAN-2024",
                    "amount", "1250.00", "merchantName", "Shree Distributors", "merchantId", "M-9001"));
            host.tapNotification();
            host.runUntil(() -> host.current() instanceof PushNotificationActivity
                    && AppHost.texts(host.current()).contains("Pay"), 5000);
            String invoice = host.screen("invoice");
            assertTrue(invoice, invoice.contains("NOI/2024/101") && invoice.contains("JAN-2024") && invoice.contains("1250.00"));

            // The amount is required: the form's own message, nothing sent.
            host.enter("Enter MPIN", "123456");
            // Sent with the amount left empty, so the form's own check answers and no payment
            // reaches the server.
            host.tap("Pay");
            // A fixed wait rather than runUntil, since the refusal comes from the form without
            // waiting on a server reply.
            host.run(500);
            String refused = AppHost.toast();
            assertTrue(refused, refused != null && refused.contains("Amount to pay"));

            host.enter("Enter amount", "1250");
            host.enter("Enter MPIN", "123456");
            host.tap("Pay");
            host.runUntil(() -> "Invoice paid.".equals(AppHost.toast()), 10000);

            JsonObject data = host.server().snapshot();
            JsonObject paid = null;
            // Matches on "ref", which carries the push's invoiceId NOI-101, not its invoiceNumber;
            // the last match wins.
            for (JsonElement e : data.getAsJsonObject("state").getAsJsonArray("payments")) {
                if ("NOI-101".equals(e.getAsJsonObject().get("ref").getAsString())) {
                    paid = e.getAsJsonObject();
                }
            }
            // The failure message carries the whole server state, and the amount is compared as
            // the string "1250.00" although 1250 was typed.
            assertTrue(String.valueOf(data.get("state")), paid != null && "1250.00".equals(paid.get("amount").getAsString()));
        }
    }
}
