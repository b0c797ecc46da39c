package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.run.AppHost;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Attendance (home → Attendance, ChildTemplate36): START takes one fix through the app's
 * DeviceLocationManager, which asks Google Play services' fused provider. This host has neither
 * Play services nor the Play Store, so the app's own fallback runs: its connection-failure handler
 * shows Play services' error dialog and no GEO request goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobTest {

    private static AppHost loginAndOpenAttendance() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
        host.enter("Enter mobile number", "9000000001");
        host.enter("Enter MPIN", "123456");
        host.tap("Login");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Attendance"), 20000);
        host.tap("Attendance");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Press start to mark your duty for the day!"), 5000);
        return host;
    }

    private static JsonObject state(AppHost host) {
        return host.server().snapshot().getAsJsonObject("state");
    }

    @Test
    public void startDutyWithoutPlayServicesShowsTheirDialogAndSendsNothing() throws Exception {
        try (AppHost host = loginAndOpenAttendance()) {
            assertNotEquals(ConnectionResult.SUCCESS,
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(RuntimeEnvironment.getApplication()));
            host.moveTo(12.9716, 77.5946);
            host.tap("START");
            host.answerPermissions(true);
            host.runUntil(() -> AppHost.dialog() != null, 10000);
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("won't run without Google Play services"));
            host.tap(AppHost.dialog().getWindow().getDecorView().findViewById(android.R.id.button1));
            host.run(1000);
            String screen = host.screen("attendance-no-play-services");
            assertTrue(screen, screen.contains("START") && screen.contains("Press start to mark your duty for the day!"));
            assertEquals(0, state(host).getAsJsonArray("geo").size());
            assertFalse(state(host).getAsJsonObject("sessions").getAsJsonObject("9000000001").get("onDuty").getAsBoolean());
        }
    }

    @Test
    public void startDutyWithLocationPermissionDeniedShowsTheMessageAndSendsNothing() throws Exception {
        try (AppHost host = loginAndOpenAttendance()) {
            host.moveTo(12.9716, 77.5946);
            host.tap("START");
            host.answerPermissions(false);
            host.run(1000);
            assertEquals("Location permission is needed to tag the location", AppHost.toast());
            assertEquals(null, AppHost.dialog());
            assertEquals(0, state(host).getAsJsonArray("geo").size());
        }
    }
}
