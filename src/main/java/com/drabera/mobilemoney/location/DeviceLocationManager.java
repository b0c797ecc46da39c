/*
 * Runs continuous fused location tracking for a listener. startTracking connects a Google API
 * client and builds a high-accuracy request. Once the client connects, onConnected checks the
 * device location settings, and onComplete either registers updates or reports why it cannot. Each
 * update's last location goes to listener.onLocationChanged. When the settings can be resolved,
 * the listener gets the resolvable exception, and the dialog's result code is later passed to
 * handleActivityResult, which registers updates on RESULT_OK. stopTracking and resumeTracking
 * pause and restart the same request and callback.
 */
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
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationSettingsResponse;

public class DeviceLocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.tasks.OnCompleteListener<LocationSettingsResponse>{

    private Context context;
    private GoogleApiClient apiClient;
    private com.google.android.gms.location.FusedLocationProviderClient fusedClient;
    /**
     * Null until the settings check passes for the first time; resumeTracking uses it to tell
     * whether updates were ever registered.
     */
    private UpdateLocationCallback locationCallback = null;
    private LocationTrackingListener listener;
    /**
     * Built in startTracking after connect() is called; onConnected, resumeTracking and
     * registerLocationUpdates all read it.
     */
    private LocationRequest locationRequest;
    private static final String TAG = "c";
    /**
     * Used as both the normal and the fastest update rate: 20 seconds unless the three-argument
     * constructor replaces it.
     */
    private long intervalMillis = 20 * 1000L;

    /**
     * Chains to the two-argument constructor, then replaces the default interval; zero or negative
     * input becomes five minutes, so 0 gives 300000 ms while 60000 stays 60000.
     */
    public DeviceLocationManager(Context context, long timeIntervalMs, LocationTrackingListener listener) {
        this(context, listener);
        DebugLog.logDebug(TAG, "DeviceLocationManager2 with time interval: " + timeIntervalMs);
        intervalMillis = timeIntervalMs;
        intervalMillis = intervalMillis <= 0 ? (5 * 60 * 1000) : intervalMillis;
    }

    public DeviceLocationManager(Context context, LocationTrackingListener listener) {
        DebugLog.logDebug(TAG, "DeviceLocationManager2..");
        this.context = context;
        this.listener = listener;
        fusedClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Forwards only a non-null last location from each batch; if a batch holds several locations,
     * the earlier ones are dropped.
     */
    private class UpdateLocationCallback extends LocationCallback {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            DebugLog.logDebug(TAG, "onLocationResult");
            Location location = locationResult.getLastLocation();
            if (location != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        DebugLog.logDebug(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnected(Bundle bundle) {
        DebugLog.logDebug(TAG, "onConnected");
        com.google.android.gms.location.LocationSettingsRequest.Builder Builder = new com.google.android.gms.location.LocationSettingsRequest.Builder();
        Builder.addLocationRequest(locationRequest);
        Builder.setAlwaysShow(true);

        // The settings check uses the locationRequest built in startTracking; the result comes
        // back to the onComplete(task) method of this class.
        com.google.android.gms.location.LocationServices.getSettingsClient(context).checkLocationSettings(Builder.build()).addOnCompleteListener(this);
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        DebugLog.logDebug(TAG, "onLocationConnectionFailed");
        listener.onConnectionFailed(connectionResult);
    }

    /**
     * getResult rethrows a failed settings check as ApiException, so success goes straight to
     * registration and a failure is sorted by its status code.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<LocationSettingsResponse> task) {
        DebugLog.logDebug(TAG, "onComplete");
        try {
            final LocationSettingsResponse response = task.getResult(com.google.android.gms.common.api.ApiException.class);
            registerLocationUpdates();
        } catch (com.google.android.gms.common.api.ApiException ex) {
            // Status codes other than the two below are ignored, so neither the listener nor the
            // user hears about them.
            switch (ex.getStatusCode()) {
                case 6:
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    ResolvableApiException resolvableApiException = (ResolvableApiException) ex;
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

    /**
     * Rebuilds the client on each call and disconnects any earlier one first, so repeated calls
     * leave a single live connection.
     */
    public void startTracking() {
        DebugLog.logDebug(TAG, "startTracking");
        GoogleApiClient.Builder Builder = new GoogleApiClient.Builder(context);
        Builder.addApi((com.google.android.gms.common.api.Api) com.google.android.gms.location.LocationServices.API);
        Builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        Builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
        if (apiClient != null) {
            apiClient.disconnect();
        }
        apiClient = Builder.build();
        apiClient.connect();
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The interval and the fastest interval are equal, so updates never arrive faster than
        // intervalMillis.
        locationRequest.setInterval(intervalMillis);
        locationRequest.setFastestInterval(intervalMillis);
    }

    /**
     * Re-requests updates with the existing request and callback when an earlier registration
     * exists, which skips the settings check; otherwise it runs the full startTracking sequence.
     * Updates are delivered on the calling thread's looper.
     */
    @SuppressLint("MissingPermission")
    public void resumeTracking() {
        if (fusedClient != null && locationRequest != null && locationCallback != null) {
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        } else {
            startTracking();
        }
    }

    public void stopTracking() {
        DebugLog.logDebug(TAG, "stopTracking");

        // Removes updates only when they were registered.
        if (fusedClient != null && locationCallback != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        // Disconnects the client but keeps locationCallback, so a later resumeTracking takes the
        // direct re-request path.
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    /**
     * Notifies the listener, removes any earlier callback so that a second settings pass or
     * handleActivityResult cannot register twice, then requests updates with a fresh callback on
     * the calling thread's looper. When called from onComplete, that is the main thread, where
     * task listeners run by default.
     */
    @SuppressLint("MissingPermission")
    private void registerLocationUpdates() {
        DebugLog.logDebug(TAG, "registerDeviceForLocationUpdates");
        if (listener != null) {
            listener.onTrackingStarted();
        }
        if (locationCallback != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new UpdateLocationCallback();
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    public interface LocationTrackingListener {
        void onLocationChanged(Location location);
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult);
        void onLocationSettingsFailed(ResolvableApiException status);
        void onTrackingStarted();
    }

    /**
     * Expects the result code of the settings-resolution dialog; only RESULT_OK registers updates,
     * and any other code shows a toast and leaves tracking off.
     */
    public void handleActivityResult(int resultCode, Intent data) {
        DebugLog.logDebug(TAG, "onActivityResult");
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
