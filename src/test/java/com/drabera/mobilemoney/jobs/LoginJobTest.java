/*
 * Logs in through the app's login form against the test server, then reads that server's session
 * state to check what the app sent. The other test classes share logIn: it waits for the MPIN
 * field, fills both fields and taps Login, leaving the outcome to the caller's next wait. session
 * reads the server's snapshot, so a null result means the number never reached the server.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Log in, keep the session, log out; master data sync. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LoginJobTest {

    static void logIn(AppHost host, String number, String mpin) {
        // Allows 20000 for the form to appear, since this is the first wait after a launch.
        host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
        host.enter("Enter mobile number", number);
        host.enter("Enter MPIN", mpin);
        host.tap("Login");
    }

    private static JsonObject session(AppHost host, String number) {
        JsonObject sessions = host.server().snapshot().getAsJsonObject("state").getAsJsonObject("sessions");
        // Returns null when the server holds no session under that number.
        return sessions.has(number) ? sessions.getAsJsonObject(number) : null;
    }

    /**
     * A correct MPIN reaches home with the user's shortcuts and an empty order list, and both the
     * server and the app record the login.
     */
    @Test
    public void salesmanLogsInAndReachesHome() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            logIn(host, "9000000001", "123456");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Recent orders"), 20000);
            // Runs 2000 more so the home's later loads are on screen before the capture.
            host.run(2000);
            String home = host.screen("home");
            assertFalse(home, home.contains("Enter MPIN"));
            assertTrue(home, home.contains("Ravi"));
            assertTrue(home, home.contains("Attendance") && home.contains("Beat plan") && home.contains("Retailers"));
            assertTrue(home, home.contains("No recent orders."));
            JsonObject session = session(host, "9000000001");
            // The server's session is read back to confirm the login reached it, as well as the
            // app's own flag.
            assertTrue(String.valueOf(session), session.get("loggedIn").getAsBoolean());
            assertTrue(ObayPayApplication.instance.isUserLoggedIn());
        }
    }

    /**
     * An empty MPIN is stopped by the app, and a wrong one is refused by the server and counted.
     */
    @Test
    public void emptyOrWrongMpinStaysOnLogin() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            logIn(host, "9000000001", "");
            host.run(1000);
            assertEquals("MPIN is required.", AppHost.toast());
            // the app's own validation stopped it: the stand-in never heard of the number
            assertEquals(null, session(host, "9000000001"));

            // The number typed for the first attempt stays in its field, so only the MPIN is
            // entered again.
            host.enter("Enter MPIN", "111111");
            host.tap("Login");
            // The wait ends once the server records a session for the number, that is, once this
            // attempt was sent.
            host.runUntil(() -> session(host, "9000000001") != null, 10000);
            host.run(1000);
            assertEquals("Incorrect MPIN.", AppHost.toast());
            String screen = host.screen("wrong-mpin");
            assertTrue(screen, screen.contains("Sign in with your mobile number"));
            // The server counts exactly one failed attempt.
            assertEquals(1, session(host, "9000000001").get("failedLogins").getAsInt());
            assertFalse(ObayPayApplication.instance.isUserLoggedIn());
        }
    }

    /**
     * Logging out closes the app, and a second user logging in afterwards sees none of the first
     * user's name or orders.
     */
    @Test
    public void afterLogoutASecondUserSeesOnlyOwnData() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            logIn(host, "9000000001", "123456");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Recent orders"), 20000);
            // Places an order for the first user directly on the server, so that user has data the
            // second user must not see.
            host.sendToServer("ProcessorCode", "0301", "TransactionType", "108", "Tier3AgentId", "9000000001",
                    "PaymentDetails3", "RT1001", "PaymentDetails2", "P101|2");
            host.tap("Refresh");
            // Refresh pulls the new order into the home list.
            host.runUntil(() -> AppHost.texts(host.current()).contains("#ORD1001"), 10000);

            host.tapNavigation();
            host.tap("Logout");
            // Lets the logout confirmation appear before Yes is tapped.
            host.frames(1000);
            host.tap("Yes");
            host.run(1000);
            assertTrue("the app closes on logout", host.current().isFinishing() || host.current().isDestroyed());
            assertFalse(ObayPayApplication.instance.isUserLoggedIn());

            host.launch();
            logIn(host, "9000000003", "246810");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Suresh"), 20000);
            host.run(2000);
            String home = host.screen("second-user-home");
            // Neither the first user's name nor the order placed for them may show.
            assertFalse(home, home.contains("Ravi"));
            assertFalse(home, home.contains("ORD1001"));
            assertTrue(home, home.contains("No recent orders."));
        }
    }
}
