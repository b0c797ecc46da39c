package com.drabera.mobilemoney.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.drabera.mobilemoney.run.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class CheckInJobTest {

    static SearchView searchView(View v) {
        if (v instanceof SearchView) return (SearchView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                SearchView s = searchView(g.getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    static void photo(AppHost host) throws Exception {
        Intent camera = host.asked(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(host.current().getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (OutputStream o = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        host.answer(camera, Activity.RESULT_OK, null);
    }

    static void show(AppHost host, String name) {
        System.out.println("== " + name + " ==\n" + host.screen(name) + host.current() + "\ndialog " + AppHost.dialogTexts() + "\ntoast " + AppHost.toast());
    }

    @Test
    public void explore() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch();
            host.runUntil(() -> AppHost.texts(host.current()).contains("Enter MPIN"), 20000);
            host.enter("Enter mobile number", "9000000001");
            host.enter("Enter MPIN", "123456");
            host.tap("Login");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Beat plan"), 20000);
            host.tap("Retailers");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Om Traders [WS]") || AppHost.texts(host.current()).contains("Sai General Store [RT]"), 10000);
            show(host, "all-retailers");
            host.tap("Sai General Store [RT]");
            host.run(3000);
            show(host, "details");
            host.current().onBackPressed();
            host.run(1000);
            host.current().onBackPressed();
            host.run(1000);
            show(host, "home-again");
            host.tap("Beat plan");
            host.runUntil(() -> AppHost.texts(host.current()).contains("North Beat"), 10000);
            host.tap("North Beat");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Sai General Store [RT]"), 10000);
            host.moveTo(12.9716, 77.5946);
            host.tap("Sai General Store [RT]");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Check in"), 10000);
            host.tap("Check in");
            host.answerPermissions(false);
            host.run(1000);
            show(host, "denied");
            host.tap("Check in");
            host.run(500);
            host.answerPermissions(true);
            host.run(500);
            host.moveTo(12.9716, 77.5946);
            host.run(3000);
            show(host, "checkedin");
            host.tap("Shop closed");
            host.tap("Proceed");
            host.runUntil(() -> AppHost.texts(host.current()).contains("Tag location"), 10000);
            host.tap("Mark shop closed");
            host.run(2000);
            show(host, "no-reason");
            host.tap("Reason");
            host.run(500);
            host.tap("Shop closed for holiday");
            host.run(500);
            System.out.println("toasts " + org.robolectric.shadows.ShadowToast.shownToastCount() + " view " + host.find("Mark shop closed") + " dlg " + AppHost.dialog());
            host.tap("Mark shop closed");
            host.run(2000);
            for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(host.current().getApplication()).getShownToasts()) System.out.println("toast: " + org.robolectric.Shadows.shadowOf(t).getText());
            show(host, "no-photo");
        }
    }

    static int markOf(AppHost host, String name) {
        View row = host.find(name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row.findViewById(com.lorratro.wc.salesman.R.id.check_in_status_iv).getVisibility();
    }
}
