package com.drabera.mobilemoney.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.DebugLog;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.i;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.d_2;
import com.google.android.gms.location.h;

/**
 * Continuous tracking: connects an API client, checks the location settings, and once they pass,
 * registers for updates and forwards each non-null fix to the listener.
 */
public class DeviceLocationManager implements f_2.b_2,
        f_2.c_2, d.c.a.a.e.c_2<h>{

    private Context context;
    private f_2 apiClient;
    private com.google.android.gms.location.b_2 fusedClient;
    private UpdateLocationCallback locationCallback = null;
    private LocationTrackingListener listener;
    private LocationRequest locationRequest;
    private static final String TAG = "c";
    /**
     * Default of 20 s; only the two-argument constructor keeps it.
     */
    private long intervalMillis = 20 * 1000L;

    public DeviceLocationManager(Context context, long timeIntervalMs, LocationTrackingListener listener) {
        this(context, listener);
        DebugLog.logDebug(TAG, "DeviceLocationManager2 with time interval: " + timeIntervalMs);
        intervalMillis = timeIntervalMs;
        // A zero or negative interval falls back to 300000 ms, five minutes.
        intervalMillis = intervalMillis <= 0 ? (5 * 60 * 1000) : intervalMillis;
    }

    public DeviceLocationManager(Context context, LocationTrackingListener listener) {
        DebugLog.logDebug(TAG, "DeviceLocationManager2..");
        this.context = context;
        this.listener = listener;
        fusedClient = com.google.android.gms.location.f_2.a(context);
    }

    private class UpdateLocationCallback extends d_2 {
        @Override
        public void a(LocationResult locationResult) {
            super.a(locationResult);
            DebugLog.logDebug(TAG, "onLocationResult");
            Location location = locationResult.b();
            if (location != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    @Override
    public void b(int i) {
        DebugLog.logDebug(TAG, "onConnectionSuspended");
    }

    @Override
    public void d(Bundle bundle) {
        DebugLog.logDebug(TAG, "onConnected");
        com.google.android.gms.location.g.a_2 Builder = new com.google.android.gms.location.g.a_2();
        Builder.a(locationRequest);
        Builder.a(true);

        // The settings check uses the locationRequest built in startTracking; the result comes
        // back to the a(task) method of this class.
        com.google.android.gms.location.f_2.b(context).a(Builder.a()).a(this);
    }

    @Override
    public void a(com.google.android.gms.common.b_2 connectionResult) {
        DebugLog.logDebug(TAG, "onLocationConnectionFailed");
        // Connection failures are reported through onSuccess of the listener.
        listener.onSuccess(connectionResult);
    }

    @Override
    public void a(d.c.a.a.e.g<h> task) {
        DebugLog.logDebug(TAG, "onComplete");
        try {
            final h response = task.a(com.google.android.gms.common.api.b_2.class);
            // Updates are registered only when the settings check passes. Status codes other than
            // the two below are ignored, and tracking does not start.
            registerLocationUpdates();
        } catch (com.google.android.gms.common.api.b_2 ex) {
            switch (ex.a()) {
                case 6:
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    i resolvableApiException = (i) ex;
                    listener.onLocationSettingsFailed(resolvableApiException);
                    break;
                case 8502:
                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we won't show the dialog.
                    Toast.makeText(context, "" + "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    public void startTracking() {
        DebugLog.logDebug(TAG, "startTracking");
        f_2.a_2 Builder = new f_2.a_2(context);
        Builder.a((com.google.android.gms.common.api.a_2) com.google.android.gms.location.f_2.c);
        Builder.a((f_2.b_2) this);
        Builder.a((f_2.c_2) this);
        apiClient = Builder.a();
        apiClient.a();
        locationRequest = LocationRequest.c();
        locationRequest.c(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.b(intervalMillis);
        locationRequest.a(intervalMillis);
    }

    @SuppressLint("MissingPermission")
    public void resumeTracking() {
        // Re-registers the existing callback when updates were registered before; otherwise it
        // does a full start with a new API client.
        if (fusedClient != null && locationRequest != null && locationCallback != null) {
            fusedClient.a(locationRequest, locationCallback, Looper.myLooper());
        } else {
            startTracking();
        }
    }

    public void stopTracking() {
        DebugLog.logDebug(TAG, "stopTracking");

        // Does nothing when updates were never registered.
        if (fusedClient != null && locationCallback != null) {
            fusedClient.a(locationCallback);
        }
    }

    @SuppressLint("MissingPermission")
    private void registerLocationUpdates() {
        DebugLog.logDebug(TAG, "registerDeviceForLocationUpdates");
        if (listener != null) {
            listener.onTrackingStarted();
        }
        // Replaces the stored callback, so stopTracking and resumeTracking act on the newest
        // registration.
        locationCallback = new UpdateLocationCallback();
        fusedClient.a(locationRequest, locationCallback, Looper.myLooper());
    }

    public interface LocationTrackingListener {
        void onLocationChanged(Location location);
        void onSuccess(com.google.android.gms.common.b_2 connectionResult);
        void onLocationSettingsFailed(i status);
        void onTrackingStarted();
    }

    public void handleActivityResult(int resultCode, Intent data) {
        DebugLog.logDebug(TAG, "onActivityResult");
        // Only RESULT_OK registers updates, without checking the settings again; every other code
        // just shows a toast.
        switch (resultCode) {
            case Activity.RESULT_OK:
                registerLocationUpdates();
                break;
            case Activity.RESULT_CANCELED:
            default:
                AppUtils.showToast(context, "Please enable location settings to proceed further.");
                break;
        }
    }
}
