package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.nfc.NfcTagActivity;
import com.drabera.mobilemoney.run.AppHost;
import com.lorratro.endpointcreator.EndPointCreatorActivity;
import com.lorratro.wc.salesman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNfcAdapter;

import backend.BackendServer;

/** The base-URL editor, the app update download, QR and NFC capture in a form. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobTest {

    private static final String SCAN = "com.google.zxing.client.android.SCAN";

    /**
     * On a device with no server address set, the address is set in the editor that the login
     * screen's settings item opens, and the login goes there. BaseUrlConfig offers that item only
     * in a debugging build (ENABLE_FOR_DEBUGGING), so the run selects it as that build's menu would.
     */
    @Test
    public void baseUrlSetInTheEditorIsUsedForLogin() throws Exception {
        try (AppHost host = new AppHost()) {
            RuntimeEnvironment.getApplication().getSharedPreferences("LorraTro", Context.MODE_PRIVATE).edit()
                    .remove("_base_url").commit();
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
            shadowOf(host.current()).clickMenuItem(R.id.settings);
            host.runUntil(() -> host.current() instanceof EndPointCreatorActivity, 5000);
            assertTrue(host.screen("endpoint-editor").contains("https://api.example/ExternalWS/ExternalWebServiceV1"));
            host.tap("http");
            host.enter("Domain", "127.0.0.1:" + host.server().port() + BackendServer.SERVICE_PATH);
            assertTrue(host.screen("endpoint-editor-filled").contains(host.server().baseUrl()));
            shadowOf(host.current()).clickMenuItem(R.id.done);
            host.runUntil(() -> "New URL configured successfully".equals(AppHost.toast()), 5000);

            host.enter("Enter mobile number", "9000000001");
            host.enter("Enter MPIN", "123456");
            host.tap("Login");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Attendance"), 20000);
            host.screen("home-through-new-url");
            assertEquals(host.server().baseUrl(), RuntimeEnvironment.getApplication()
                    .getSharedPreferences("LorraTro", Context.MODE_PRIVATE).getString("_base_url", null));
            assertTrue(host.server().snapshot().getAsJsonObject("state").getAsJsonObject("sessions")
                    .getAsJsonObject("9000000001").get("loggedIn").getAsBoolean());
        }
    }

    /**
     * Scan & pay: a numeric QR code is looked up with 0159, a URL one is posted to, each merchant
     * shows in the popup; a code the server doesn't know gets its error message; an NFC tag's mobile
     * number is looked up with 0164.
     */
    @Test
    public void scannedCodesAndNfcTagAreLookedUp() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            LoginJobTest.logIn(host, "9000000001", "123456");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Attendance"), 20000);
            host.scrollTo("Scan & pay");
            host.tap("Scan & pay");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Scan QR code"), 5000);
            host.screen("scan-form");

            host.tap("Scan QR code");
            host.runUntil(() -> host.asked(SCAN) != null, 5000);
            host.answer(host.asked(SCAN), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "123456789012"));
            host.runUntil(() -> AppHost.dialogTexts().contains("120.00"), 10000);
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("Merchant"));
            host.tap("OK");
            host.run(1000); // the user's pause before the next scan: the form ignores a second tap within 500 ms

            host.tap("Scan QR code");
            host.runUntil(() -> host.asked(SCAN) != null, 5000);
            host.answer(host.asked(SCAN), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                    "http://127.0.0.1:" + host.server().port() + "/qr/987654321098"));
            host.runUntil(() -> AppHost.dialogTexts().contains("450.00"), 10000);
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("2.00"));
            host.tap("OK");
            host.run(1000); // the user's pause before the next scan: the form ignores a second tap within 500 ms

            host.tap("Scan QR code");
            host.runUntil(() -> host.asked(SCAN) != null, 5000);
            host.answer(host.asked(SCAN), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "111"));
            host.runUntil(() -> "Code 111 is not recognised.".equals(AppHost.toast()), 10000);
            host.run(1000);

            ShadowNfcAdapter.setNfcHardwareExists(true);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
            host.tap("Read NFC tag");
            host.runUntil(() -> host.current() instanceof NfcTagActivity, 5000);
            host.touchNfcTag("A9000000002");
            host.runUntil(() -> AppHost.dialogTexts().contains("Anita Rao"), 10000);
            assertTrue(AppHost.dialogTexts(), AppHost.dialogTexts().contains("9000000002"));
        }
    }

    /**
     * The update button (action 12) asks DownloadManager for the server's package over Wi-Fi, and
     * its completion offers the install. No reply or asset puts "updateURL" into a popup's bundle,
     * so the run presses the button as a popup does, with the stand-in's update URL.
     */
    @Test
    public void updateIsDownloadedAndInstallOffered() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            LoginJobTest.logIn(host, "9000000001", "123456");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Attendance"), 20000);
            FragmentActivity home = (FragmentActivity) host.current();
            Bundle bundle = new Bundle();
            String url = "http://127.0.0.1:" + host.server().port() + "/update/app-update.apk";
            bundle.putString("updateURL", url);
            Dialog popup = new Dialog(home);
            popup.show();
            ActionHandler.handleButtonAction("12", bundle, null, null, null, null, null,
                    R.id.navigation_template_content_framelayout, home, null, null, null, null, null, popup,
                    home.getSupportFragmentManager());

            ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
            DownloadManager.Request request = downloads.getRequest(ObayPayApplication.downloadId);
            assertEquals(url, shadowOf(request).getUri().toString());
            assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(request).getAllowedNetworkTypes());

            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, ObayPayApplication.downloadId));
            String apk = "application/vnd.android.package-archive";
            host.runUntil(() -> host.outside().stream().anyMatch(i -> apk.equals(i.getType())), 5000);
            Intent install = host.outside().stream().filter(i -> apk.equals(i.getType())).findFirst().get();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertTrue(home.isFinishing());
        }
    }
}
