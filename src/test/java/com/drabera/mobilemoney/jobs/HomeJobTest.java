/*
 * Logs in the DAY-route salesman and checks the home dashboard: recent orders after a refresh, the
 * grid of features, the beat plan, the help page, a language switch, and touch handling when a
 * feature opens on top of the home. Other test classes reuse home() as their starting point.
 * Screen text is captured with host.screen and compared with strings, feature labels and the
 * server state snapshot.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Home dashboard, menus, language, help pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class HomeJobTest {

    /** Launches the app and logs in the DAY-route salesman, up to the home screen. */
    static AppHost home(AppHost host) {
        // Starts a new app session and logs in; callers pass a fresh AppHost and get the same host
        // back, so they can use it in try-with-resources.
        host.launch();
        LoginJobTest.logIn(host, "9000000001", "123456");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Recent orders"), 20000);
        // An extra second after "Recent orders" appears lets the rest of the home finish loading
        // before tests tap on it.
        host.run(1000);
        return host;
    }

    @Test
    public void homeShowsTheRouteFeaturesAndRecentOrders() throws Exception {
        try (AppHost host = home(new AppHost())) {
            // Sends a request straight to the server with these fields for this salesman and
            // retailer, so the refresh below has an order to list.
            host.sendToServer("ProcessorCode", "0301", "TransactionType", "108", "Tier3AgentId", "9000000001",
                    "PaymentDetails3", "RT1001", "PaymentDetails2", "P101|2");
            host.tap("Refresh");
            // The new order number only shows after Refresh, which proves the list is reloaded
            // from the server and not kept from login.
            host.runUntil(() -> AppHost.texts(host.current()).contains("#ORD1001"), 10000);
            String list = host.screen("home-refreshed");
            assertTrue(list, list.contains("Sai General Store"));
            assertFalse(list, list.contains("No recent orders."));

            host.tapNavigation();
            host.tap("Grid view");
            // Frames are drawn before the wait so the grid's layout settles before its text is
            // captured.
            host.frames(1000);
            host.run(1000);
            String grid = host.screen("home-grid");
            // Every feature key listed for the DAY route is turned into its display label, and
            // each label must be in the grid text; one missing label fails with the grid text in
            // the message.
            for (String label : ObayPayApplication.getFeatureProperties().getProperty("DAY").split(",")) {
                String feature = ObayPayApplication.instance.getProperty(label);
                assertTrue(feature + " in " + grid, grid.contains(feature));
            }

            host.tap("Beat plan");
            host.runUntil(() -> AppHost.texts(host.current()).contains("North Beat"), 10000);
            String routes = host.screen("beat-plan");
            assertTrue(routes, routes.contains("South Beat"));
            // The route list is filtered: South Beat is shown and East Beat is not.
            assertFalse(routes, routes.contains("East Beat"));
        }
    }

    @Test
    public void drawerOpensHelpAndSwitchesTheLanguage() throws Exception {
        try (AppHost host = home(new AppHost())) {
            host.tapNavigation();
            host.tap("Help");
            host.frames(1000);
            host.runUntil(() -> AppHost.texts(host.current()).contains("Help and FAQ"), 10000);
            host.screen("help");
            // The page is found by searching the current window for the first visible WebView.
            WebView page = find(host.current().getWindow().getDecorView(), WebView.class);
            assertEquals("file:///android_asset/Help_EN.htm", shadowOf(page).getLastLoadedUrl());
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Help_EN.htm")) {
                // Checks the asset content on its own as well as the URL, so a missing or empty
                // help file fails the test.
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Signing in"));
            }
            // Going back must return to the home, shown by "Recent orders" appearing again.
            host.current().onBackPressed();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Recent orders"), 10000);

            host.tapNavigation();
            host.tap("Language");
            host.frames(1000);
            host.runUntil(() -> AppHost.texts(host.current()).contains("Hindi"), 10000);
            host.tap("Hindi");
            host.run(1000);
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("Change the language of the app?"));
            host.tap("Yes");
            // The saved language preference is compared without regard to case.
            host.runUntil(() -> "hi".equalsIgnoreCase(ObayPayApplication.instance.getPreference("LANGUAGE")), 10000);
            String attendance = ObayPayApplication.instance.getProperty("label_id_feature_attendance");
            // The attendance label is read after the switch and must differ from the English one,
            // so the wait below proves the home was redrawn in the new language.
            assertNotEquals("Attendance", attendance);
            host.runUntil(() -> AppHost.texts(host.current()).contains(attendance), 20000);
            host.run(1000);
            String relabelled = host.screen("home-hindi");
            // The English "Recent orders" heading must be gone after the relabelling.
            assertFalse(relabelled, relabelled.contains("Recent orders"));
            host.tapNavigation();
            relabelled += host.screen("drawer-hindi");
            // Scrolls to the wallet services entry so the last drawer capture covers the end of
            // the menu as well as its start.
            host.scrollTo(ObayPayApplication.instance.getProperty("label_id_menu_wallet_services"));
            host.frames(300);
            relabelled += host.screen("drawer-hindi-end");
            // A leftover "label_id_" text on the home or the drawer would mean a property key was
            // shown without a translation.
            assertFalse(relabelled, relabelled.contains("label_id_"));
            JsonArray changes = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("languageChanges");
            // The last entry is taken because it is the newest language change the server
            // recorded.
            JsonObject change = changes.get(changes.size() - 1).getAsJsonObject();
            assertEquals("9000000001", change.get("phone").getAsString());
            assertEquals("hi", change.get("language").getAsString());
        }
    }

    @Test
    public void aFeatureOpenedInPlaceTakesTheTapsMeantForTheHomeBeneath() throws Exception {
        try (AppHost host = home(new AppHost())) {
            // The Beat plan view is taken from the home before Attendance opens over it, so its
            // position can still be read later.
            View beatPlan = host.find("Beat plan");
            host.tap("Attendance");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Press start to mark your duty for the day!"), 10000);
            int[] at = new int[2];
            beatPlan.getLocationInWindow(at);
            View window = host.current().getWindow().getDecorView();
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // A down and then an up are sent at the Beat plan's spot, 10 px in from its left
                // edge and halfway down, straight to the current window, with the same timestamp.
                window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10, at[1] + beatPlan.getHeight() / 2f, 0));
            }
            host.run(1000);
            String shown = host.screen("attendance-over-home");
            // If the tap had reached the home beneath, the beat list with North Beat would have
            // opened.
            assertFalse(shown, shown.contains("North Beat"));
        }
    }

    /**
     * Depth-first search from v that returns the first view of the type that is also shown, or
     * null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            // Children are checked in order and the first match in a branch ends the search.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
