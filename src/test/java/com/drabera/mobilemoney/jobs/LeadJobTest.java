/*
 * Runs the lead route as user 9000000002: creating a lead from a phone lookup at a fixed position,
 * closing a scheduled lead, and the form's input checks. Helpers open the form, pick options from
 * dialogs, read field errors and look leads up in the server data by mobile number. The tests
 * compare the stored lead fields with what was entered, including the codes the server keeps for
 * picked options, and then read the lead reports screens.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lead route (user 9000000002): new leads, their schedules, updates and closures, the lead reports. */
@RunWith(RobolectricTestRunner.class)
public class LeadJobTest {

    /**
     * "New lead" on the home shows that this user's lead features have loaded.
     */
    private static void logIn(AppHost host) {
        host.launch();
        LoginJobTest.logIn(host, "9000000002", "654321");
        host.runUntil(() -> AppHost.texts(host.current()).contains("New lead"), 20000);
    }

    /** Opens the lead form and looks the phone number up at the device's position. */
    private static void lookUp(AppHost host, String phone) {
        host.tap("New lead");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Postal code"), 10000);
        // The position is set before "Use current location" is tapped, so the lookup and the
        // stored latitude use it; callers grant the permission afterwards.
        host.moveTo(12.9716, 77.5946);
        host.enter("Phone", phone);
        host.tap("Use current location");
    }

    /** Opens the picker of a field and chooses an option. */
    private static void pick(AppHost host, String field, String option) {
        host.tap(field);
        choose(host, option);
    }

    /**
     * Waits for the option to appear in a dialog, taps it, then waits until it is gone, so the
     * next step starts with the picker closed.
     */
    private static void choose(AppHost host, String option) {
        host.runUntil(() -> AppHost.dialogTexts().contains(option), 5000);
        host.tap(option);
        host.runUntil(() -> !AppHost.dialogTexts().contains(option), 5000);
    }

    /**
     * Finds the field by the text it shows and returns its error as a string, or null when none is
     * set; once a value is typed, that value is used to find the field.
     */
    private static String error(AppHost host, String hint) {
        CharSequence e = ((TextView) host.find(hint)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * Scans the server's data.leads for the first lead with this mobile number, returning null
     * when none matches.
     */
    private static JsonObject lead(AppHost host, String mobile) {
        for (JsonElement e : host.server().snapshot().getAsJsonObject("data").getAsJsonArray("leads")) {
            if (mobile.equals(e.getAsJsonObject().get("mobileNumber").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void salesmanCreatesLeadAndSeesItCounted() throws Exception {
        try (AppHost host = new AppHost()) {
            logIn(host);
            lookUp(host, "9811111111");
            host.answerPermissions(true);
            // This toast means the lookup found no lead for the number, so the form is left empty
            // to fill in.
            host.runUntil(() -> "Lead not exist.".equals(AppHost.toast()), 10000);
            host.enter("First name", "Kiran Shah");
            host.enter("Email", "kiran@example.com");
            host.enter("Address line 1", "7 Hill Road");
            host.enter("Address line 2", "Indiranagar");
            host.enter("Area", "Indiranagar");
            host.enter("Landmark", "Near park");
            host.enter("City", "Bengaluru");
            host.enter("State", "Karnataka");
            host.enter("Postal code", "560038");
            pick(host, "Lead type", "Hot");
            pick(host, "Building type", "Apartment");
            pick(host, "Customer type", "Residential");
            pick(host, "Service provider type", "FiberNet");
            pick(host, "Opportunity type", "Interested");
            pick(host, "Comments", "Wants a demo");
            // The date dialog is accepted as it opens, so the stored scheduleDate is whatever date
            // it starts on; the test checks only that it is not empty.
            host.tap("Scheduled date");
            host.runUntil(() -> AppHost.dialogTexts().contains("OK"), 5000);
            host.tap("OK");
            host.screen("lead-filled");
            host.tap("Done");
            host.runUntil(() -> AppHost.dialogTexts().contains("Lead successfully updated."), 10000);
            host.tap("DONE");
            // After the success dialog the app returns to the LoginAndSignupActivity screen, and
            // the test waits until it is resumed before reading the server.
            host.runUntil(() -> host.current() instanceof LoginAndSignupActivity
                    && ((LoginAndSignupActivity) host.current()).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED, 5000);

            JsonObject stored = lead(host, "9811111111");
            assertEquals("Kiran Shah", stored.get("firstName").getAsString());
            assertEquals("Hot", stored.get("leadType").getAsString());
            // The picked labels are stored as codes: "Apartment" becomes APARTMENT and "Wants a
            // demo" becomes DEMO.
            assertEquals("APARTMENT", stored.get("buildingType").getAsString());
            assertEquals("DEMO", stored.get("comments").getAsString());
            // The latitude matches the position set in lookUp, within 1e-6.
            assertEquals(12.9716, stored.get("latitude").getAsDouble(), 1e-6);
            assertEquals("9000000002", stored.get("owner").getAsString());
            assertFalse(stored.get("scheduleDate").getAsString().isEmpty());

            host.tap("Upcoming schedules");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Kiran Shah"), 10000);
            host.screen("lead-schedules");

            host.tap("Lead reports");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Lead summary"), 10000);
            host.tap("Lead summary");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Warm"), 10000);
            String summary = host.screen("lead-summary");
            // The new lead shows as 1 in both of its columns on the Hot row, and Warm stays 0 and
            // 0.
            assertTrue(summary, summary.contains("Hot\n1\n1\nWarm\n0\n0\n"));
        }
    }

    @Test
    public void closingScheduledLeadNeedsPlanAndCountsAsClosure() throws Exception {
        try (AppHost host = new AppHost()) {
            logIn(host);
            host.tap("Upcoming schedules");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Meera"), 10000);
            host.tap("Meera");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Lead status"), 10000);
            pick(host, "Lead status", "Closed");
            host.tap("Done");
            // Refused: the plan name is empty, so its picker opens and nothing is sent.
            host.runUntil(() -> AppHost.dialogTexts().contains("Home 200"), 5000);
            assertEquals("Field cannot be empty", error(host, "Plan name"));
            // The lead is still OPEN on the server, which proves the refused attempt sent nothing.
            assertEquals("OPEN", lead(host, "9700000001").get("status").getAsString());
            choose(host, "Home 200");
            pick(host, "Plan term", "12 months");
            host.enter("Account number", "ACC-7781");
            host.tap("Done");
            host.runUntil(() -> AppHost.dialogTexts().contains("Schedule successfully updated."), 10000);
            host.tap("DONE");
            // Either empty-list message is accepted once the closed lead leaves the schedules.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Nothing to show")
                    || AppHost.texts(host.current()).contains("No schedules found."), 10000);

            JsonObject stored = lead(host, "9700000001");
            assertEquals("CLOSED", stored.get("status").getAsString());
            // The plan label "Home 200" is stored as the code HOME200.
            assertEquals("HOME200", stored.get("planName").getAsString());
            assertEquals("ACC-7781", stored.get("extAccountId").getAsString());

            host.tap("Lead reports");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Lead closures"), 10000);
            host.tap("Lead closures");
            host.runUntil(() -> AppHost.texts(host.current()).contains("This Month"), 10000);
            String closures = host.screen("lead-closures");
            // (?s) lets ".*" run across lines; each period heading, whatever its bracketed text,
            // must be followed by a count of 1.
            assertTrue(closures, closures.matches("(?s).*Today \\(.*\\)\\n1\\nThis Month \\(.*\\)\\n1\\n.*"));
        }
    }

    @Test
    public void leadFormRefusesWrongPhoneAndEmptyFields() throws Exception {
        try (AppHost host = new AppHost()) {
            logIn(host);
            lookUp(host, "98111");
            // A five-digit number is refused on the phone field before any lookup.
            assertEquals("Please enter a valid mobile number", error(host, "98111"));
            host.enter("98111", "9811111111");
            host.tap("Use current location");
            host.answerPermissions(true);
            host.runUntil(() -> "Lead not exist.".equals(AppHost.toast()), 10000);
            host.enter("First name", "Ki");
            host.tap("Done");
            // Done with a two-letter first name marks that field and the empty first address line,
            // and the check below shows no lead was stored.
            assertEquals("Enter valid input", error(host, "Ki"));
            assertEquals("Field cannot be empty", error(host, "Address line 1"));
            assertNull(lead(host, "9811111111"));
        }
    }
}
