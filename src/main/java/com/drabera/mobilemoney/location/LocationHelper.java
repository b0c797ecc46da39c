/*
 * Provides static location and notification helpers that keep no state: a GPS settings prompt,
 * checks of the location mode and of fine-location permission, a permission request, a builder for
 * the ongoing tracking notification, and an intent that opens the system location settings screen.
 */
package com.drabera.mobilemoney.location;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;

public class LocationHelper {

    /**
     * Shows a non-cancelable confirmation with Settings and Cancel buttons; the caller's listener
     * decides what each button does.
     */
    public static void showGpsDialog(Context context, ConfirmationDialog.ConfirmationListener listener) {
        ConfirmationDialog confirmationDialog = ConfirmationDialog.create(context,
                "GPS Settings", "GPS is not enabled. Do you want to go to settings menu?");
        confirmationDialog.setCancelable(false);
        confirmationDialog.setButtonLabels("Settings", "Cancel");
        confirmationDialog.setListener(listener);
        confirmationDialog.build();
        confirmationDialog.show();
    }

    /**
     * On KitKat and later, only high-accuracy mode counts as enabled: battery-saving mode,
     * device-only mode or a missing setting (mapped to -1) all return false. Earlier versions
     * return true when any provider is listed as allowed.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                locationMode = -1;
            }

            return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;

        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Returns null for a null context; otherwise it returns a builder on a fixed channel ID. From
     * Android O the channel is created with high importance on every call, and re-creating an
     * existing channel with the same values has no effect.
     */
    public static NotificationCompat.Builder buildNotification(Context context, int icon, String title, String content) {
        if (context == null ){
            return null;
        }
        String CHANNEL_ID = "com.example.wc.salesman_geo_tracking";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Location tracking notifications";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

                notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText((CharSequence) content);
        // Ongoing, so the user cannot swipe it away; LocationTrackerService passes the built
        // notification to startForeground.
        builder.setOngoing(true);

        // The big-text style lets long content show in full when the notification is expanded.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(content);
        builder.setStyle(style);
        builder.setPriority(1);

        return builder;
    }

    /**
     * Checks fine location only, so a grant of coarse location alone returns false.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Casts to Activity, so a non-Activity context throws ClassCastException; the answer reaches
     * that activity's permission result callback with request code 200.
     */
    public static void requestLocationPermission(Context activity) {
        ActivityCompat.requestPermissions((Activity)activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a service or application context open the settings screen; a
     * null context does nothing.
     */
    public static void openLocationSettings(Context context) {
        if (context != null) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
