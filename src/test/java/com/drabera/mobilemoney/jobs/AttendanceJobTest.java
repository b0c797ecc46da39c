/*
 * Covers starting and ending duty on the attendance screen. loginAndOpenAttendance launches the
 * app, logs in as USER and opens the screen. Each test then taps START or STOP, answers the
 * permission request and supplies a location fix with moveTo. The stored GEO events and the user's
 * onDuty flag are read back from the server snapshot, and host.running reports whether
 * LocationTrackerService runs. count and received match events by phone, kind and exact latitude
 * and longitude strings.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.drabera.mobilemoney.location.LocationTrackerService;
import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Attendance (home → Attendance, ChildTemplate36): START and STOP each take one fix through the
 * app's DeviceLocationManager (Play services' fused provider, played by the run/ shadows from the
 * device's location that the run sets) and send GEO/032; on duty LocationTrackerService sends
 * each fix as TRACKING.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobTest {

    /**
     * Used both to log in and to filter the stored events and sessions.
     */
    private static final String USER = "9000000001";

    /**
     * Unlike HomeJobTest.home, this launches the app and logs in on the login screen itself,
     * allowing 20000 ms for each slow step; the caller owns the returned host and must close it.
     */
    private static AppHost loginAndOpenAttendance() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
        host.enter("Enter mobile number", USER);
        host.enter("Enter MPIN", "123456");
        host.tap("Login");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Attendance"), 20000);
        host.tap("Attendance");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Press start to mark your duty for the day!"), 5000);
        return host;
    }

    private static JsonArray geo(AppHost host) {
        return host.server().snapshot().getAsJsonObject("state").getAsJsonArray("geo");
    }

    private static boolean received(AppHost host, String kind, String latitude, String longitude) {
        return count(host, kind, latitude, longitude) > 0;
    }

    /**
     * Coordinates are compared as exact strings, so 12.9716 must be stored as written; counting
     * rather than finding lets a test prove that a fix was sent only once.
     */
    private static int count(AppHost host, String kind, String latitude, String longitude) {
        int n = 0;
        for (JsonElement e : geo(host)) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("phone").getAsString().equals(USER) && g.get("kind").getAsString().equals(kind)
                    && g.get("latitude").getAsString().equals(latitude) && g.get("longitude").getAsString().equals(longitude)) {
                n++;
            }
        }
        return n;
    }

    /**
     * If sessions has no entry for USER, getAsJsonObject yields null and the call chain fails with
     * a NullPointerException.
     */
    private static boolean onDuty(AppHost host) {
        return host.server().snapshot().getAsJsonObject("state").getAsJsonObject("sessions")
                .getAsJsonObject(USER).get("onDuty").getAsBoolean();
    }

    /** Turns network location off and on, with the broadcast the system sends at each change. */
    private static void toggleNetworkLocation() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Off first, then on, each followed by PROVIDERS_CHANGED_ACTION, so the app sees two
        // provider changes and network location ends up enabled.
        for (boolean on : new boolean[]{false, true}) {
            Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
            app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    /**
     * Joins the android.text extra of every active notification, one per line; a notification
     * without that extra contributes the word null.
     */
    private static String notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder sb = new StringBuilder();
        for (StatusBarNotification n : Shadows.shadowOf(nm).getActiveNotifications()) {
            sb.append(n.getNotification().extras.getCharSequence("android.text")).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void startDutyTrackAMoveAndStop() throws Exception {
        try (AppHost host = loginAndOpenAttendance()) {
            host.tap("START");
            // With permission granted, the progress dialog then waits for the fix that moveTo
            // supplies.
            host.answerPermissions(true);
            host.runUntil(() -> AppHost.dialogTexts().contains("Fetching your location..."), 5000);
            host.moveTo(12.9716, 77.5946);
            host.runUntil(() -> AppHost.texts(host.current()).contains("You are on duty."), 10000);
            assertEquals("Duty started successfully", AppHost.toast());
            assertTrue(host.screen("on-duty").contains("STOP"));
            assertTrue(received(host, "START", "12.9716", "77.5946"));
            assertTrue(onDuty(host));
            // The tracker service may start after the on-duty screen appears, so its start is
            // awaited rather than asserted at once.
            host.runUntil(() -> host.running(LocationTrackerService.class), 5000);

            // A move while on duty must reach the server as a TRACKING event with the new
            // coordinates.
            host.moveTo(12.9352, 77.6245);
            host.runUntil(() -> received(host, "TRACKING", "12.9352", "77.6245"), 10000);
            host.runUntil(() -> notifications().contains("Good day, You are on duty."), 5000);
            // each provider change resumes the tracker on the same callback; a fix is still sent once
            toggleNetworkLocation();
            host.run(500);
            host.moveTo(12.9611, 77.6111);
            host.runUntil(() -> received(host, "TRACKING", "12.9611", "77.6111"), 10000);
            // The extra 500 ms gives any duplicate delivery time to arrive before the count is
            // checked.
            host.run(500);
            assertEquals(1, count(host, "TRACKING", "12.9611", "77.6111"));

            host.tap("STOP");
            // STOP stops the tracker before the app asks for the fix that ends the duty.
            host.runUntil(() -> !host.running(LocationTrackerService.class), 5000);
            host.runUntil(() -> AppHost.dialogTexts().contains("Fetching your location..."), 5000);
            host.moveTo(12.9352, 77.6245);
            host.runUntil(() -> AppHost.texts(host.current()).contains("Press start to mark your duty for the day!"), 10000);
            assertEquals("Duty ended successfully", AppHost.toast());
            assertTrue(received(host, "STOP", "12.9352", "77.6245"));
            assertFalse(onDuty(host));
            // After another 500 ms the service must still be stopped, so nothing restarts it once
            // duty ends.
            host.run(500);
            assertFalse(host.running(LocationTrackerService.class));
        }
    }

    @Test
    public void startDutyWithoutLocationShowsTheMessageAndSendsNothing() throws Exception {
        try (AppHost host = loginAndOpenAttendance()) {
            host.tap("START");
            // With permission denied, the app shows only the toast and asks for no location.
            host.answerPermissions(false);
            host.run(500);
            assertEquals("Location permission is needed to tag the location", AppHost.toast());

            // With location off and permission granted, the app opens the location settings; the
            // wait checks the action of the last intent sent outside the app.
            host.locationOff();
            host.tap("START");
            host.answerPermissions(true);
            host.runUntil(() -> !host.outside().isEmpty()
                    && Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(host.outside().get(host.outside().size() - 1).getAction()), 5000);
            // Cancelling that request brings up the settings message, with no geo event stored and
            // no tracker started.
            host.answerIntentSender(Activity.RESULT_CANCELED, null);
            host.run(500);
            assertEquals("Please enable location settings to proceed further.", AppHost.toast());
            assertTrue(host.screen("location-off").contains("Press start to mark your duty for the day!"));
            assertEquals(0, geo(host).size());
            assertFalse(host.running(LocationTrackerService.class));
        }
    }
}
