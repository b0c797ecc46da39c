package com.drabera.mobilemoney.run;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.drabera.mobilemoney.application.ObayPayApplication;

import org.robolectric.Robolectric;

/**
 * The app's own application class, with the part of the Android host that Robolectric leaves out:
 * the content providers that the manifest declares are created before Application.onCreate, as
 * the system does it (Firebase initializes itself through its provider), and CloseGuard's leak
 * reports are off, as ActivityThread.main turns them off for an app that StrictMode doesn't watch.
 */
public class HostApplication extends ObayPayApplication {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        dalvik.system.CloseGuard.setEnabled(false);
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
