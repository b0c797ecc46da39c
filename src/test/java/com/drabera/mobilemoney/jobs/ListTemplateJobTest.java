/*
 * Drives the running app through Robolectric and the AppHost helper across the retailer desk, its
 * fixed menu, the list of the user's route retailers and the welcome screen, asserting on the
 * texts each screen shows. Three tests start from a logged-in home and open the desk from the
 * drawer. The welcome test launches the app itself and logs in through the second form the welcome
 * screen opens. The private helpers search the current window's view tree: collect walks it depth
 * first, and all, last, formOf and in narrow its matches to one list, one view or one form.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The list and parent templates ParentTemplate2 (retailer desk: the route's features
 * beside a child), ChildTemplate14 (the desk's fixed menu), ChildTemplate20 (retailers of my
 * routes) and ParentTemplate3 (the welcome screen before login).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ListTemplateJobTest {

    /**
     * The desk must show its features, and its Beat plan entry must lead to a list of routes.
     */
    @Test
    public void retailerDeskListsTheRouteFeaturesAndOpensOne() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Retailer desk");
            // Both feature labels are awaited so the capture below records the desk only after its
            // features and its child have loaded.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Beat plan")
                    && AppHost.texts(host.current()).contains("Retailer work"), 10000);
            String desk = host.screen("retailer-desk");
            assertTrue(desk, desk.contains("Attendance") && desk.contains("My retailers"));
            host.tap("Beat plan");
            host.runUntil(() -> AppHost.texts(host.current()).contains("South Beat"), 10000);
            String routes = host.screen("desk-beat-plan");
            // The plan must list the North route and must not list the East one.
            assertTrue(routes, routes.contains("North Beat") && !routes.contains("East Beat"));
        }
    }

    /**
     * Opening Onboard must follow the user's settings from the login reply to the retailer form.
     */
    @Test
    public void deskMenuOpensTheOnboardingOfTheUsersSettings() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Retailer desk");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Onboard"), 10000);
            host.tap("Onboard");
            // the login reply's settings name template1 for this user: the retailer form
            host.runUntil(() -> AppHost.texts(host.current()).contains("New retailer"), 10000);
            // Lets the form run another 600 before the capture.
            host.run(600);
            host.screen("desk-onboard");
        }
    }

    /**
     * A retailer's checked-in mark stays hidden until a check-in at that retailer, and afterwards
     * only that retailer's row shows it.
     */
    @Test
    public void myRetailersListsTheRoutesRetailersAndMarksTheVisitedOne() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Retailer desk");
            host.runUntil(() -> AppHost.texts(host.current()).contains("My retailers"), 10000);
            host.tap("My retailers");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Balaji Kirana"), 10000);
            String list = host.screen("my-retailers");
            assertTrue(list, list.contains("Lakshmi Provisions") && list.contains("9 Silk Board Junction"));
            assertTrue(list, !list.contains("Om Traders"));
            // Before any check-in, the first retailer's mark is hidden.
            assertEquals(View.GONE, checkedIn(host, "Balaji Kirana"));
            // The position is set before the tap and again after the permission answer, so the
            // location request that the check-in starts after permission also gets a fix.
            host.moveTo(12.9121, 77.6446);
            host.tap("Balaji Kirana");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Check in"), 10000);
            host.tap("Check in");
            host.answerPermissions(true);
            host.run(300);
            host.moveTo(12.9121, 77.6446);
            host.runUntil(() -> "Checked in successfully".equals(AppHost.toast()), 10000);
            // Back on the list, the wait ends only once the visited row's mark has turned visible.
            host.tapNavigation();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Balaji Kirana")
                    && checkedIn(host, "Balaji Kirana") == View.VISIBLE, 10000);
            host.screen("my-retailers-visited");
            // The other retailer's row keeps its mark hidden.
            assertEquals(View.GONE, checkedIn(host, "Lakshmi Provisions"));
        }
    }

    /** The visibility of the checked-in mark of the retailer's row. */
    private static int checkedIn(AppHost host, String retailer) {
        // Starts at the view showing the retailer's name and climbs parent by parent until an
        // ancestor contains the mark image, which is the row. The name must sit inside such a row,
        // because the loop has no other exit.
        View row = host.find(retailer);
        while (row.findViewById(com.lorratro.wc.salesman.R.id.child_template_20_imageview1) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(com.lorratro.wc.salesman.R.id.child_template_20_imageview1).getVisibility();
    }

    /**
     * Before login, the welcome screen leads to a login form that checks the MPIN locally; a valid
     * MPIN then reaches home.
     */
    @Test
    public void welcomeScreenLeadsToTheLoginForm() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            // The first launch gets a limit of 20000, twice that of the later waits.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Welcome"), 20000);
            host.tap("Welcome");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Orders, collections and payments for your beat."), 10000);
            host.run(600);
            host.screen("welcome");
            // The welcome screen is shown while no user is logged in.
            assertTrue(ObayPayApplication.instance != null && !ObayPayApplication.instance.isUserLoggedIn());
            // findNear picks the Login beside the tagline, not some other Login on the screen.
            host.tap(host.findNear("Orders, collections and payments for your beat.", "Login"));
            // the welcome screen opens a second login form over the first
            host.runUntil(() -> all(host, "Enter MPIN").size() == 2, 10000);
            host.run(600);
            host.screen("welcome-login");
            // The later match in tree order is taken as the field of the form opened over the
            // first.
            View mpin = last(host, "Enter MPIN");
            View form = formOf(mpin);
            ((TextView) in(form, "Enter mobile number", "9000000001")).setText("9000000001");
            ((TextView) mpin).setText("12");
            // in looks only inside this form, so the first form's Login button is never tapped.
            host.tap(in(form, "Login", null));
            host.run(600);
            // The app refuses a two-digit MPIN with this message.
            assertEquals("Please enter a valid MPIN.", AppHost.toast());
            ((TextView) mpin).setText("123456");
            host.run(600);
            host.tap(in(form, "Login", null));
            // A six-digit MPIN is accepted and leads to the home.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Recent orders"), 20000);
            host.screen("welcome-home");
            assertTrue(ObayPayApplication.instance.isUserLoggedIn());
        }
    }

    /** The visible views of the current screen with this text or hint, in tree order. */
    private static java.util.List<View> all(AppHost host, String text) {
        java.util.List<View> found = new java.util.ArrayList<>();
        // Matches are gathered from this window's decor view only, so views in other windows, such
        // as dialogs, are outside the search.
        collect(host.current().getWindow().getDecorView(), text, null, found);
        return found;
    }

    /**
     * Returns the last match in tree order. At least one view must match, or get(-1) throws.
     */
    private static View last(AppHost host, String text) {
        java.util.List<View> found = all(host, text);
        return found.get(found.size() - 1);
    }

    /** The smallest group around the field that holds a "Login" button: its form. */
    private static View formOf(View field) {
        // Climbs one parent per step from the field. It returns the first ancestor holding any
        // visible view whose text or hint is "Login", so the inner form is returned rather than
        // the whole screen. If the root is reached with no match, it throws.
        View v = field;
        while (v.getParent() instanceof ViewGroup) {
            v = (View) v.getParent();
            java.util.List<View> found = new java.util.ArrayList<>();
            collect(v, "Login", null, found);
            if (!found.isEmpty()) {
                return v;
            }
        }
        throw new AssertionError("no form around the field");
    }

    /** The view in this group with this text or hint (the text already typed counts too). */
    private static View in(View group, String text, String typed) {
        // When typed is set, a view whose text equals it matches too. For example, the mobile
        // field matches by its hint or by the number it already holds. The first match in tree
        // order is returned, and no match fails the test.
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(group, text, typed, found);
        if (found.isEmpty()) {
            throw new AssertionError("no view '" + text + "' in the form");
        }
        return found.get(0);
    }

    /**
     * Walks the tree depth first, in tree order. A view that is not VISIBLE ends the walk for its
     * whole subtree, so fields inside hidden groups never match. A TextView matches when its text
     * equals text or typed, or when its hint equals text. contentEquals compares characters
     * whatever CharSequence the view holds, and a null hint is skipped.
     */
    private static void collect(View v, String text, String typed, java.util.List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (text.contentEquals(t.getText()) || (typed != null && typed.contentEquals(t.getText()))
                    || (t.getHint() != null && text.contentEquals(t.getHint()))) {
                found.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, typed, found);
            }
        }
    }
}
