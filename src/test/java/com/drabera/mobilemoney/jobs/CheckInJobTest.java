/*
 * Follows a salesman's retailer visit. openRoute launches the app, logs in and opens a beat, and
 * search filters the retailer list through its SearchView. checkIn, openShopClosed, pickReason and
 * takePhoto drive the visit screens while moveTo supplies each location fix. Results are read from
 * the geo array of the server snapshot, where events are expected in order, each carrying the
 * retailer id and the LAT/LNG point checked by assertGeo. Each test builds a fresh AppHost and
 * logs in itself rather than using HomeJobTest.home.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.run.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorratro.wc.salesman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Routes, retailers, check-in/check-out, shop closed and geo-tag. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest {

    /**
     * Every fix here is at this one point, so assertGeo can compare the stored strings with
     * String.valueOf of these doubles.
     */
    private static final double LAT = 12.9716, LNG = 77.5946;

    @Test
    public void salesmanChecksInMarksTheShopClosedAndChecksOut() throws Exception {
        try (AppHost host = new AppHost()) {
            openRoute(host, "North Beat");
            String list = AppHost.texts(host.current());
            assertTrue(list, list.contains("Lakshmi Provisions [RT]") && list.contains("New Fresh Mart [WS]"));
            // The query is submitted, not just typed; the wait checks that a non-matching retailer
            // leaves the list.
            search(host, "sai");
            host.runUntil(() -> !AppHost.texts(host.current()).contains("Lakshmi Provisions"), 5000);

            checkIn(host, "Sai General Store [RT]");
            // screen returns the visible text, used here to check the credit, outstanding and
            // option labels.
            String visit = host.screen("checked-in");
            // The retailer's available credit (50000 - 2250) and outstanding, and the visit options.
            assertTrue(visit, visit.contains("47750.00") && visit.contains("2250.00"));
            for (String option : new String[]{"Sales", "Collection", "Inventory update", "Return", "Shop closed"}) {
                assertTrue(option + " in " + visit, visit.contains(option));
            }
            // The Offers dialog must list the retailer's offer before it is dismissed with OK.
            host.tap("Offers");
            host.runUntil(() -> AppHost.dialogTexts().contains("Buy 10 Cola 500ml, get 1 free"), 5000);
            host.tap("OK");

            openShopClosed(host);
            pickReason(host, "Owner not available");
            takePhoto(host);
            host.tap("Mark shop closed");
            // The wait needs both the toast and the return to the visit screen, recognised by its
            // Proceed button.
            host.runUntil(() -> "Shop marked closed.".equals(AppHost.toast()) && AppHost.texts(host.current()).contains("Proceed"), 10000);

            host.tap("Check out");
            host.runUntil(() -> AppHost.dialogTexts().contains("Do you want to check out?"), 5000);
            // Confirming check-out requests a fix; the 300 ms run lets that request start before
            // moveTo delivers the point.
            host.tap("YES");
            host.run(300);
            host.moveTo(LAT, LNG);
            host.runUntil(() -> "Checked out successfully".equals(AppHost.toast()) && AppHost.texts(host.current()).contains("Sai General Store [RT]"), 10000);
            host.screen("checked-out");
            // After check-out the retailer's row shows its check-in mark.
            assertEquals(View.VISIBLE, checkedInMark(host, "Sai General Store [RT]"));

            JsonArray geo = host.server().snapshot().getAsJsonObject("state").getAsJsonArray("geo");
            // Three events in order: check-in, the shop-closed mark with its reason, and
            // check-out.
            assertEquals(geo.toString(), 3, geo.size());
            assertGeo(geo.get(0).getAsJsonObject(), "CHECK-IN");
            assertGeo(geo.get(1).getAsJsonObject(), "MARK");
            assertEquals("Owner not available", geo.get(1).getAsJsonObject().get("reason").getAsString());
            assertGeo(geo.get(2).getAsJsonObject(), "CHECKOUT");
        }
    }

    @Test
    public void eachRouteListsItsOwnRetailersAndAnUnknownNameNone() throws Exception {
        try (AppHost host = new AppHost()) {
            openRoute(host, "South Beat");
            String list = host.screen("south-beat");
            assertTrue(list, list.contains("Green Valley Supermarket [RT]") && list.contains("Balaji Kirana [RT]"));
            assertFalse(list, list.contains("Sai General Store"));
            search(host, "Nobody");
            host.runUntil(() -> !AppHost.texts(host.current()).contains("Balaji Kirana"), 5000);
            assertFalse(AppHost.texts(host.current()).contains("Green Valley"));
        }
    }

    @Test
    public void visitStepsAreRefusedWithTheAppsMessages() throws Exception {
        try (AppHost host = new AppHost()) {
            openRoute(host, "North Beat");
            host.moveTo(LAT, LNG);
            host.tap("Sai General Store [RT]");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Check in"), 10000);
            host.tap("Check in");
            host.answerPermissions(false);
            host.runUntil(() -> "Location permission is needed to tag the location".equals(AppHost.toast()), 5000);
            // Denied permission stores no geo event at all.
            assertEquals(0, geo(host).size());

            // With location off, the app asks for the location settings; turning that down gets its message.
            host.locationOff();
            host.tap("Check in");
            host.answerPermissions(true);
            // The wait ends once the app has started the location-settings intent, which answer
            // then replies to with RESULT_CANCELED.
            host.runUntil(() -> host.asked(Settings.ACTION_LOCATION_SOURCE_SETTINGS) != null, 5000);
            host.answer(host.asked(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Activity.RESULT_CANCELED, null);
            host.runUntil(() -> "Please enable location settings to proceed further.".equals(AppHost.toast()), 5000);
            // Only CHECK-IN events are counted, since that is what the refused check-in would have
            // stored.
            assertEquals(0, geo(host, "CHECK-IN").size());

            // As in checkIn, a fix is given before the tap and again after it for the request to
            // pick up.
            host.moveTo(LAT, LNG);
            host.tap("Check in");
            host.run(300);
            host.moveTo(LAT, LNG);
            host.runUntil(() -> "Checked in successfully".equals(AppHost.toast()), 10000);
            openShopClosed(host);
            host.tap("Mark shop closed");
            // Mark shop closed with no reason picked is refused.
            host.runUntil(() -> "Reason cannot be empty".equals(AppHost.toast()), 5000);
            pickReason(host, "Shop closed for holiday");
            host.tap("Tag location");
            // Tag location without a photo is refused, and neither a MARK nor a TAG event is
            // stored.
            host.runUntil(() -> "Take Photo first and then Submit".equals(AppHost.toast()), 5000);
            assertEquals(geo(host).toString(), 0, geo(host, "MARK").size() + geo(host, "TAG").size());
        }
    }

    private static void openRoute(AppHost host, String route) {
        // Launches and logs in with the seeded user and PIN, allowing 20000 ms for the home
        // screen; Filter marks the retailer list of the chosen route.
        host.launch();
        LoginJobTest.logIn(host, "9000000001", "123456");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Beat plan"), 20000);
        host.tap("Beat plan");
        host.runUntil(() -> AppHost.texts(host.current()).contains(route), 10000);
        host.tap(route);
        host.runUntil(() -> AppHost.texts(host.current()).contains("Filter"), 10000);
    }

    private static void checkIn(AppHost host, String retailer) {
        host.moveTo(LAT, LNG);
        host.tap(retailer);
        host.runUntil(() -> AppHost.texts(host.current()).contains("Check in"), 10000);
        host.tap("Check in");
        host.answerPermissions(true);
        // Lets the location request begin before the second moveTo supplies the fix it waits for.
        host.run(300);
        // The fix that the location request waits for.
        host.moveTo(LAT, LNG);
        host.runUntil(() -> "Checked in successfully".equals(AppHost.toast()), 10000);
    }

    private static void openShopClosed(AppHost host) {
        // Shop closed then Proceed opens the form that holds the Tag location button.
        host.tap("Shop closed");
        host.tap("Proceed");
        host.runUntil(() -> AppHost.texts(host.current()).contains("Tag location"), 10000);
    }

    private static void pickReason(AppHost host, String reason) {
        // Waits for the reason in the dialog, then for the form to show it as chosen.
        host.tap("Reason");
        host.runUntil(() -> AppHost.dialogTexts().contains(reason), 5000);
        host.tap(reason);
        host.runUntil(() -> AppHost.texts(host.current()).contains(reason), 5000);
    }

    /** Plays the camera app: writes a picture where the app asked for it and returns OK. */
    private static void takePhoto(AppHost host) throws Exception {
        // The capture action is installed before the tap, and the wait makes sure the app has sent
        // that intent before answerPhoto replies to it.
        host.install(MediaStore.ACTION_IMAGE_CAPTURE);
        host.tap("Take photo");
        host.answerPermissions(true);
        host.runUntil(() -> host.asked(MediaStore.ACTION_IMAGE_CAPTURE) != null, 5000);
        host.answerPhoto(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    private static void search(AppHost host, String query) {
        // Submits the query to the first SearchView in the current window's view tree.
        searchView(host.current().getWindow().getDecorView()).setQuery(query, true);
    }

    /**
     * Depth-first over the children in order; returns null when the tree holds no SearchView, so
     * search then fails with a NullPointerException.
     */
    private static SearchView searchView(View v) {
        if (v instanceof SearchView) {
            return (SearchView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SearchView s = searchView(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    private static int checkedInMark(AppHost host, String retailer) {
        // Climbs from the retailer's text to the row whose parent is the RecyclerView, then reads
        // the visibility of that row's check-in mark.
        View row = host.find(retailer);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.check_in_status_iv).getVisibility();
    }

    private static JsonArray geo(AppHost host) {
        return host.server().snapshot().getAsJsonObject("state").getAsJsonArray("geo");
    }

    private static JsonArray geo(AppHost host, String kind) {
        // Keeps the events of one kind in their stored order.
        JsonArray events = new JsonArray();
        for (com.google.gson.JsonElement e : geo(host)) {
            if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) {
                events.add(e);
            }
        }
        return events;
    }

    private static void assertGeo(JsonObject event, String kind) {
        // Each assertion message carries the whole event, so a failure shows every field.
        assertEquals(event.toString(), kind, event.get("kind").getAsString());
        assertEquals(event.toString(), "RT1001", event.get("retailerId").getAsString());
        assertEquals(event.toString(), String.valueOf(LAT), event.get("latitude").getAsString());
        assertEquals(event.toString(), String.valueOf(LNG), event.get("longitude").getAsString());
    }
}
