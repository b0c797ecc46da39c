/*
 * Sends the device's latest location to the server as a tracking transaction, at a fixed interval,
 * while the user is marked on duty in preferences. onStartCommand reads the interval and, if on
 * duty, starts a one-shot CountDownTimer. Each time the timer finishes it sends the stored fix and
 * restarts itself, and each restart also begins a new location fetch. The fetch callbacks store
 * the fix in lastLocation, which the next send reads. The service is sticky, and onDestroy cancels
 * the pending timer.
 */
package com.drabera.mobilemoney.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.location.LocationFetcher;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.PreferencesHelper;

public class AppLocationService extends Service implements HeartbeatListener, LocationFetcher.FetchListener {

    /**
     * Milliseconds between sends; the 300 s default is replaced on every onStartCommand.
     */
    public long trackingIntervalMs = 300*1000; //In ms
    private static final String TAG = AppLocationService.class.getName();

    private CountDownTimer countdownTimer;
    private LocationFetcher locationHelper;

    /**
     * Counts timer completions and is used only in the log line.
     */
    private int timerCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        AppLogger.debug(TAG,"Inside onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdownTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.debug(TAG,"Inside onStartCommand");
        String locationString = PreferencesHelper.getStringValue("gpsTrackingFrequency");
        // An empty preference falls back to 300000 ms, so the interval is five minutes unless
        // configured.
        locationString = TextUtils.isEmpty(locationString) ? "300000" : locationString;
        trackingIntervalMs = Long.parseLong(locationString);

        try {
            // When off duty no timer is scheduled; a later start command checks the flag again.
            if(isOnDuty()) startGpsCountdownTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asks the system to recreate the service if it is killed; the intent is not read, so a
        // null restart intent is harmless.
        return START_STICKY;
    }

    private void startGpsCountdownTimer() {
        AppLogger.debug(TAG,"Inside startGPSCountdownTimer");

        // Cancelling first keeps repeated start commands from leaving two timer loops running.
        cancelCountdownTimer();
        startLocationUpdates(AppLocationService.this);
        // Interval and duration are equal, so onTick never does useful work and the timer acts as
        // a single delay.
        countdownTimer = new CountDownTimer(trackingIntervalMs, trackingIntervalMs) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                AppLogger.debug(TAG,"Count down timer called "+ ++timerCount);
                sendTrackingData();
                // Restarting here makes the loop repeat; it keeps running while off duty, and only
                // the send is skipped.
                startGpsCountdownTimer();
            }
        };
        countdownTimer.start();
    }

    private void cancelCountdownTimer() {
        if (countdownTimer != null) countdownTimer.cancel();
    }

    private void startLocationUpdates(Context context) {
        // A new fetcher replaces the previous one each cycle; with GPS disabled no fetch runs and
        // lastLocation keeps the older fix.
        locationHelper = new LocationFetcher(context, this);
        if (locationHelper.isGpsEnabled())
            locationHelper.fetchLocation();
    }

    /**
     * Null until the first fix arrives; a failed fetch leaves the previous value in place.
     */
    private Location lastLocation;

    @Override
    public void onFetchStarted() {
    }

    @Override
    public void onLocationFetched(Location location) {
        lastLocation = location;
    }

    @Override
    public void onFetchFailed() {
    }

    @Override
    public void onGpsDisabled() {
    }

    /**
     * Responses to the tracking transaction are ignored.
     */
    @Override
    public void onSuccess(ResponseCallback responseCallback) {
    }

    @Override
    public void onError(TransactionResponse transactionResponse) {
    }

    @Override
    public void onFailure(String serviceCode, String applicationDateTime, String requestIdentitier) {
    }

    private void sendTrackingData() {
        // Nothing is sent before the first fix, or when the duty flag has been cleared since the
        // timer started.
        if(isOnDuty() && null!= lastLocation) {
            Bundle b = new Bundle();
            b.putString("ProcessorCode", "GEO");
            b.putString("TransactionType", "032");
            b.putString("PaymentDetails1", String.valueOf(lastLocation.getLatitude()));
            b.putString("PaymentDetails2", String.valueOf(lastLocation.getLongitude()));
            b.putString("is_it_required_progress_dialog", "false");
            b.putString("PaymentDetails3", "TRACKING");

            ActionHandler.sendTransactionRequest(b, "GEO", AppLocationService.this, AppLocationService.this, null);
        }
    }

    private boolean isOnDuty() {
        return PreferencesHelper.getBooleanValue(this, "_is_on_duty");
    }
}
