/*
 * Checks the tabbed pager screens by driving the app through AppHost. Each wallet test reaches its
 * screen from the drawer, waits for its text, acts in the first tab, checks the result where it
 * lands (the app's stored balance or the server's balance), then switches tab and checks the other
 * page's content. The welcome test finds the bitmap shown in the first page of the image pager and
 * compares its centre pixel with the colour the server listed for the first image.
 */
package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabera.mobilemoney.ParentTemplate6Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.run.AppHost;
import com.drabera.mobilemoney.template.ParentTemplate3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The pager templates: ParentTemplate6 and ParentTemplate1 with their tabs, the marketing image pager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class PagerTemplateJobTest {

    @Test
    public void walletOverviewTabsHoldTheBalanceFormAndTheAgents() throws Exception {
        // HomeJobTest.home returns the host already at the home screen.
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Wallet overview");
            host.runUntil(() -> host.current() instanceof ParentTemplate6Activity
                    && AppHost.texts(host.current()).contains("Check balance"), 10000);
            host.screen("wallet-overview");
            host.enter("Enter MPIN", "123456");
            host.tap("Check balance");
            host.runUntil(() -> "Balance updated.".equals(AppHost.toast()), 10000);
            // The app's stored balance is a formatted string with a thousands separator.
            assertEquals("5,000.00", ObayPayApplication.instance.getBalance());

            // Switching tab loads the agents page, which is waited for by one of its rows.
            host.tap("Agents nearby");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Om Traders counter, 31 Old Airport Road, Bengaluru"), 10000);
            String agents = host.screen("wallet-overview-agents");
            assertTrue(agents, agents.contains("Shree Distributors counter, 12 Market Road, Bengaluru"));
        }
    }

    @Test
    public void walletServicesListTheRouteFeaturesAboveTheTopUpAndBundleTabs() throws Exception {
        try (AppHost host = HomeJobTest.home(new AppHost())) {
            WalletJobTest.drawer(host, "Wallet services");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter operator"), 10000);
            host.screen("wallet-services");
            host.enter("Enter mobile number", "9876543210");
            host.enter("Enter operator", "JIO");
            host.enter("Enter amount", "150");
            host.enter("Enter MPIN", "123456");
            host.tap("Submit");
            host.runUntil(() -> "Top-up done.".equals(AppHost.toast()), 10000);
            // 5000 − 150 = 4850, read from the server's balance for the user.
            assertEquals(4850.0, WalletJobTest.balanceOf(host, "9000000001"), 0.001);

            host.tap("Bundles");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Talk 300 min"), 10000);
            host.screen("wallet-services-bundles");

            // a row of the feature list opens its feature as home does
            host.tap("Retailers");
            // The waited-for text is a row of the retailer list, which shows the feature opened.
            host.runUntil(() -> AppHost.texts(host.current()).contains("Sai General Store [RT]"), 10000);
        }
    }

    /** The bitmap the welcome screen's image pager (MarketImageFragment) shows, or null. */
    private static android.graphics.Bitmap marketImage() {
        // viewPager is a static field, so it is null until the fragment sets it; the method
        // returns null at any missing step, which lets runUntil poll it until the image is shown.
        android.view.View page = ParentTemplate3Fragment.viewPager == null ? null : ParentTemplate3Fragment.viewPager.getChildAt(0);
        if (page instanceof android.view.ViewGroup && ((android.view.ViewGroup) page).getChildCount() > 0
                && ((android.view.ViewGroup) page).getChildAt(0) instanceof android.widget.ImageView) {
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) ((android.view.ViewGroup) page).getChildAt(0)).getDrawable();
            // Only a BitmapDrawable exposes pixels; any other drawable counts as no image yet.
            return d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
        }
        return null;
    }

    @Test
    public void welcomePagerShowsTheFirstMarketingImageTheServerLists() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Welcome"), 20000);
            host.tap("Welcome");
            host.runUntil(() -> marketImage() != null, 10000);
            host.run(600);
            host.screen("welcome-market-image");
            // the 0044 reply lists the images; the app downloads them and shows the first one
            String color = host.server().snapshot().getAsJsonObject("data").getAsJsonArray("marketImages")
                    .get(0).getAsJsonObject().get("color").getAsString();
            android.graphics.Bitmap image = marketImage();
            // The mask drops the alpha byte and %06X writes the rest as six uppercase hex digits;
            // for example 0xFF1E88E5 becomes "#1E88E5", in the same form as the server's colour.
            assertEquals(color, String.format("#%06X", image.getPixel(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF));
        }
    }
}
