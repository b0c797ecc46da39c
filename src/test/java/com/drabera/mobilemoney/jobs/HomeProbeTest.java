package com.drabera.mobilemoney.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class HomeProbeTest {

    static void dump(View v, String ind, StringBuilder sb) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        sb.append(ind).append(v.getClass().getSimpleName())
                .append(v.getId() > 0 ? " " + safeName(v) : "")
                .append(" vis=").append(v.getVisibility())
                .append(" ").append(loc[0]).append(",").append(loc[1]).append(" ").append(v.getWidth()).append("x").append(v.getHeight())
                .append(v.getContentDescription() != null ? " cd=" + v.getContentDescription() : "")
                .append(v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "")
                .append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ", sb);
        }
    }

    static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
    }

    static void item(AppHost host, String text) {
        host.tap(text);
        host.frames(1000);
    }

    static void drawer(AppHost host) {
        androidx.drawerlayout.widget.DrawerLayout dl = host.current().findViewById(com.lorratro.wc.salesman.R.id.navigation_template_drawer_layout);
        System.out.println("DRAWER BEFORE open=" + dl.isDrawerOpen(android.view.Gravity.START) + " visible=" + dl.isDrawerVisible(android.view.Gravity.START) + " lock=" + dl.getDrawerLockMode(android.view.Gravity.START));
        host.tapNavigation();
        System.out.println("DRAWER AFTER open=" + dl.isDrawerOpen(android.view.Gravity.START) + " visible=" + dl.isDrawerVisible(android.view.Gravity.START));
        StringBuilder sb = new StringBuilder();
        dump(host.current().findViewById(com.lorratro.wc.salesman.R.id.navigation_template_drawer_layout), "", sb);
        System.out.println("DRAWER DUMP\n" + sb);
    }

    void shot(AppHost host, String name) {
        String t = host.screen(name);
        System.out.println("== " + name + " (" + host.current().getClass().getSimpleName() + ") ==\n" + t + "-- dialog: " + AppHost.dialogTexts() + "-- toast: " + AppHost.toast());
    }

    static void postOrder(AppHost host) throws Exception {
        String body = "<java:ProcessorCode>0301</java:ProcessorCode><java:TransactionType>108</java:TransactionType>"
                + "<java:Tier3AgentId>9000000001</java:Tier3AgentId><java:PaymentDetails3>RT1001</java:PaymentDetails3>"
                + "<java:PaymentDetails2>P101|2</java:PaymentDetails2>";
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(host.server().baseUrl()).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        System.out.println("POSTED: " + new String(c.getInputStream().readAllBytes(), "UTF-8").replaceAll("(?s).*<java:PaymentDetails1>(.*?)</java:PaymentDetails1>.*<java:ErrorCode>(.*?)</.*", "$1 err=$2"));
    }

    @Test
    public void probe() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
            host.enter("Enter mobile number", "9000000001");
            host.enter("Enter MPIN", "123456");
            host.tap("Login");
            host.run(6000);
            shot(host, "home");
            postOrder(host);
            View refresh = host.current().findViewById(com.lorratro.wc.salesman.R.id.balance_template_recent_last_updated_refresh_image_view);
            refresh.performClick();
            host.run(4000);
            shot(host, "refreshed");
            drawer(host);
            host.run(1000);
            item(host, "Help");
            host.run(4000);
            shot(host, "help");
            host.current().onBackPressed();
            host.run(2000);
            System.out.println("AFTER HELP BACK: " + host.current() + " finishing=" + host.current().isFinishing());
            drawer(host);
            host.run(1000);
            item(host, "Language");
            host.run(4000);
            shot(host, "language");
            try { item(host, "Hindi"); host.run(2000); shot(host, "lang-popup"); } catch (Throwable e) { System.out.println("LANG " + e); }
            try { host.tap("Yes"); host.run(5000); shot(host, "lang-done"); } catch (Throwable e) { System.out.println("LANG2 " + e); }
            drawer(host);
            host.run(1000);
            shot(host, "drawer-hi");
        }
    }

    @Test
    public void probeLogin() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
            host.enter("Enter mobile number", "9000000001");
            host.tap("Login");
            host.run(3000);
            shot(host, "empty-mpin");
            host.enter("Enter MPIN", "111111");
            host.tap("Login");
            host.run(5000);
            shot(host, "wrong-mpin");
            host.enter("Enter mobile number", "9000000009");
            host.enter("Enter MPIN", "123456");
            host.tap("Login");
            host.run(5000);
            shot(host, "unknown-number");
            host.enter("Enter mobile number", "9000000001");
            host.enter("Enter MPIN", "123456");
            host.tap("Login");
            host.run(6000);
            shot(host, "home1");
            postOrder(host);
            host.current().findViewById(com.lorratro.wc.salesman.R.id.balance_template_recent_last_updated_refresh_image_view).performClick();
            host.run(4000);
            shot(host, "home1-refreshed");
            drawer(host);
            item(host, "Logout");
            host.run(2000);
            shot(host, "logout-popup");
            host.tap("Yes");
            host.run(5000);
            shot(host, "after-logout");
            System.out.println("STATE: " + host.server().snapshot().getAsJsonObject("state").get("sessions"));
            System.out.println("AFTER LOGOUT finishing=" + host.current().isFinishing() + " destroyed=" + host.current().isDestroyed());
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
            shot(host, "relaunch");
            host.enter("Enter mobile number", "9000000003");
            host.enter("Enter MPIN", "246810");
            host.tap("Login");
            host.run(6000);
            shot(host, "home3");
        }
    }

    @Test
    public void probeUpdate() throws Exception {
        for (String flag : new String[]{"M", "F"}) {
            try (AppHost host = new AppHost(d -> { d.addProperty("minAppVersion", "9.0"); d.addProperty("updateFlag", flag); })) {
                host.launch();
                host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
                host.enter("Enter mobile number", "9000000001");
                host.enter("Enter MPIN", "123456");
                System.out.println("TOASTS BEFORE " + org.robolectric.shadows.ShadowToast.shownToastCount());
                host.tap("Login");
                host.run(5000);
                shot(host, "update-" + flag);
                System.out.println("TOASTS " + org.robolectric.shadows.ShadowToast.shownToastCount() + " " + org.robolectric.shadows.ShadowToast.getLatestToast());
            }
        }
    }

    @Test
    public void probeLead() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
            host.enter("Enter mobile number", "9000000002");
            host.enter("Enter MPIN", "654321");
            host.tap("Login");
            host.run(6000);
            shot(host, "lead-home");
            for (String f : new String[]{"Attendance", "New lead", "Upcoming schedules", "Lead reports"}) {
                try {
                    item(host, f);
                    host.run(4000);
                    shot(host, "lf-" + f.replace(' ', '_'));
                    host.current().onBackPressed();
                    host.run(2000);
                } catch (Throwable e) {
                    System.out.println("FEATURE " + f + " failed: " + e);
                }
            }
            drawer(host);
            item(host, "Grid view");
            host.run(3000);
            shot(host, "lead-grid");
            host.tap(host.current().findViewById(com.lorratro.wc.salesman.R.id.ic_bell));
            host.run(3000);
            shot(host, "bell");
        }
    }
}
