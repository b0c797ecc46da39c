/*
 * Background service that reports the device position to a server as heartbeats. onCreate reads
 * the tracking interval, starts a DeviceLocationManager with itself as the listener, and registers
 * receivers for location-provider and connectivity changes. Each location update is sent as a GEO
 * request through ActionHandler, with this service as the HeartbeatListener. Success shows an
 * on-duty notification, and an error or failure shows a warning. Both notifications go through
 * startForeground, so the service runs in the foreground once the first one appears, and each one
 * replaces the other.
 */
package com.drabera.mobilemoney.location;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.DebugLog;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.google.android.gms.common.api.ResolvableApiException;
import com.lorratro.wc.salesman.R;

public class LocationTrackerService extends Service implements DeviceLocationManager.LocationTrackingListener, HeartbeatListener {

    private DeviceLocationManager deviceLocationManager;
    private static final String TAG = LocationTrackerService.class.getSimpleName();

    /**
     * With GPS off it shows the warning; with GPS back on it calls resumeTracking, which either
     * re-requests updates or restarts the whole settings sequence.
     */
    private BroadcastReceiver providerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isGPSEnabled) {
                    showNotification(warningNotificationId, R.mipmap.ic_launcher, getString(R.string.warning), getString(R.string.turn_on_attendance_settings));
                } else {
                    deviceLocationManager.resumeTracking();
                }
            }
        }
    };

    /**
     * The on-duty notification and the warning use separate fixed IDs, and showNotification
     * cancels all notifications before posting either one.
     */
    private int heartbeatNotificationId = 12345;
    private int warningNotificationId = 77778;

    /**
     * Only the disconnected case is handled; getting a network back changes nothing until the next
     * heartbeat succeeds and replaces the warning.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

            if (!isConnected) {
                showNotification(warningNotificationId, R.mipmap.ic_launcher, getString(R.string.warning), getString(R.string.turn_on_attendance_settings));
            }
        }
    };

    private void registerProviderReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.location.PROVIDERS_CHANGED");
        registerReceiver(providerReceiver, filter);
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }
    
    private void cancelNotifications() {
        NotificationManagerCompat.from(this).cancelAll();
    }
    
    /**
     * Cancels every notification of the app first, so at most one of the two is visible, then
     * promotes the service to the foreground under the chosen ID. The null check covers
     * buildNotification's null-context case.
     */
    private void showNotification(int notificationId, int icon, String title, String content) {
        cancelNotifications();
        NotificationCompat.Builder builder = LocationHelper.buildNotification(this, icon, title, content);
        if (builder != null) {
            startForeground(notificationId, builder.build());
        }
    }

    private void registerReceivers() {
        registerProviderReceiver();
        registerConnectivityReceiver();
    }


    /**
     * Runs for each update from DeviceLocationManager. Latitude and longitude travel as strings in
     * PaymentDetails1 and PaymentDetails2, alongside a fixed processor code and transaction type,
     * with the progress dialog turned off. The outcome comes back to onSuccess, onError or
     * onFailure.
     */
    @Override
    public void onLocationChanged(Location location) {
        DebugLog.logDebug(TAG, "Sending heartbeat to server.........");
        Bundle bundle = new Bundle();
        bundle.putString("ProcessorCode", "GEO");
        bundle.putString("TransactionType", "032");
        bundle.putString("PaymentDetails1", String.valueOf(location.getLatitude()));
        bundle.putString("PaymentDetails2", String.valueOf(location.getLongitude()));
        bundle.putString("PaymentDetails3", "TRACKING");
        bundle.putString("is_it_required_progress_dialog", "false");
        ActionHandler.submitRequest("GEO", bundle, getBaseContext(), this);
    }

    @Override
    public void onSuccess(ResponseCallback callback) {
        DebugLog.logDebug(TAG, "Heartbeat reached server........");
        showNotification(heartbeatNotificationId, R.mipmap.ic_launcher, "DMS-Salesman", "Good day, You are on duty.");
    }

    @Override
    public void onError(TransactionResponse response) {
        showNotification(warningNotificationId, R.mipmap.ic_launcher, getString(R.string.warning), getString(R.string.turn_on_attendance_settings));
    }

    /**
     * Only logs and starts no resolution, so updates stay unregistered until the provider receiver
     * sees GPS turned on and resumeTracking restarts the sequence.
     */
    @Override
    public void onLocationSettingsFailed(ResolvableApiException status) {
        DebugLog.logDebug(TAG, "On location settings not enabled");
    }

    /**
     * DeviceLocationManager passes its connection-failure result here; the string it yields is
     * shown as a toast.
     */
    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connection) {
        DebugLog.logDebug(TAG, "On new location retrieved failed");
        String err = connection.getErrorMessage();
        AppUtils.showToast(getBaseContext(), err);
    }

    @Override
    public void onFailure(String transactionType, String transactionCode, String error) {
        DebugLog.logError(TAG, "Heartbeat unable to reached server........ " + error);
        showNotification(warningNotificationId, R.mipmap.ic_launcher, getString(R.string.warning), getString(R.string.turn_on_attendance_settings));
    }

    @Override
    public void onTrackingStarted() {
        DebugLog.logDebug(TAG, "heart beat started.....");
    }

    /**
     * Returns null, so the service can be started but not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The interval comes from the gpsTrackingFrequency preference in milliseconds and defaults to
     * 300000 (five minutes) when empty; a non-numeric value makes Long.parseLong throw here.
     * Receivers are registered after tracking starts.
     */
    @Override
    public void onCreate() {
        DebugLog.logDebug(TAG, "onCreate");
        String timeInterval = PreferencesHelper.getStringValue("gpsTrackingFrequency");
        timeInterval = TextUtils.isEmpty(timeInterval) ? "300000" : timeInterval;
        long interval = Long.parseLong(timeInterval);
        deviceLocationManager = new DeviceLocationManager(getBaseContext(), interval, this);
        deviceLocationManager.startTracking();
        registerReceivers();
    }

    /**
     * Undoes onCreate: it unregisters both receivers and stops location updates.
     */
    @Override
    public void onDestroy() {
        DebugLog.logDebug(TAG, "onDestroy");
        unregisterReceiver(providerReceiver);
        unregisterReceiver(connectivityReceiver);
        deviceLocationManager.stopTracking();
        super.onDestroy();
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
     * again and restarts tracking.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.logDebug(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }
}
