/*
 * Marks the start or end of a salesperson's duty by taking one location fix and sending it to the
 * server as a geo transaction. A button click checks the location permission, requesting it under
 * code 4 if needed, then creates a DeviceLocationManager. When tracking starts a progress dialog
 * appears, and the first fix stops tracking and sends the latitude, longitude and START or STOP
 * according to the current duty state. On success the duty flag flips and is stored in preferences
 * with a timestamp, the screen updates, and the background LocationTrackerService starts if now on
 * duty; on error or failure the service starts again if still on duty. Location-settings and Play
 * services problems lead to resolution screens under request codes 1001 and 1000.
 */
package com.drabera.mobilemoney.template;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.location.DeviceLocationManager;
import com.drabera.mobilemoney.location.LocationTrackerService;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.DebugLog;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.lorratro.wc.salesman.R;

public class AttendanceFragment extends ActionBarConfigurer implements View.OnClickListener, DeviceLocationManager.LocationTrackingListener, HeartbeatListener {

    private static final String TAG = AttendanceFragment.class.getSimpleName();

    private Button actionButton;
    private TextView statusText;
    private TextView nameText;

    /**
     * A new manager is created on every click, so it is null until the first click.
     */
    private DeviceLocationManager locationHelper;
    private ProgressDialog progressDialog;
    /**
     * Mirrors the "_is_on_duty" preference. It is read in onViewCreated and changed only after the
     * server confirms a geo request.
     */
    private boolean onDuty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendance, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 is the one used in onLocationSettingsFailed, which the manager calls, so
        // locationHelper is set by then. If the user cancels the settings dialog, the tracker
        // stopped in startLocationUpdates is restarted; it restarts only when on duty.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_CANCELED) {
                startTrackerService();
            }
            locationHelper.handleActivityResult(resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4) {
            // Only one permission is requested under code 4, so only the first result is checked.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                startLocationUpdates();
            } else {
                AppUtils.showToast(getActivity(), getString(R.string.location_permission_msg));
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Tracking stops at the first fix, so one click sends one geo request. The dismiss relies
        // on onTrackingStarted having already created the dialog.
        locationHelper.stopTracking();
        dismissProgress();

        Bundle bundle = new Bundle();
        bundle.putString("ProcessorCode", "GEO");
        bundle.putString("TransactionType", "032");
        bundle.putString("PaymentDetails1", String.valueOf(location.getLatitude()));
        bundle.putString("PaymentDetails2", String.valueOf(location.getLongitude()));
        // Names the action being asked for, based on the state before it changes: STOP while on
        // duty, START otherwise.
        bundle.putString("PaymentDetails3", onDuty ? "STOP" : "START");

        // This fragment is the listener, so the reply arrives in onSuccess, onError or onFailure.
        ActionHandler.sendTransactionRequest(bundle, "GEO", this, getActivity(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionButton = view.findViewById(R.id.attendance_action_button);
        statusText = view.findViewById(R.id.attendance_status_tv);
        nameText = view.findViewById(R.id.attendance_name_tv);
        nameText.setText(ObayPayApplication.getInstance().firstName);

        actionButton.setOnClickListener(this);

        FragmentActivity activity = getActivity();
        // The saved duty state sets the button label and status text before any click.
        onDuty = PreferencesHelper.getBooleanValue(activity, "_is_on_duty");
        updateDutyUi();
    }

    @Override
    public void onSuccess(ResponseCallback callback) {
        // Geo response from the server succeeded
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The state flips only on a confirmed reply. The timestamp is stored on both start and
        // stop, and startTrackerService then runs the service only if the new state is on duty.
        onDuty = !onDuty;
        PreferencesHelper.putBooleanValue(activity, "_is_on_duty", onDuty);
        PreferencesHelper.putLongValue(activity, "attendance_started_time", System.currentTimeMillis());
        updateDutyUi();
        AppUtils.showToast(activity, onDuty ? "Duty started successfully" : "Duty ended successfully");
        startTrackerService();
    }

    @Override
    public void onError(TransactionResponse response) {
        // ServiceCallTask has already shown the server's message; the tracker stopped for this
        // fix runs again.
        startTrackerService();
    }

    @Override
    public void onLocationSettingsFailed(ResolvableApiException status) {
        try {
            // The resolution is launched through the fragment, so its result comes back to this
            // fragment's onActivityResult under code 1001.
            startIntentSenderForResult(status.getResolution().getIntentSender(), 1001, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        FragmentActivity activity = getActivity();
        // Without a resolution, Play services shows its own error dialog. Otherwise the resolution
        // is started on the activity, so its result is delivered to the activity under code 1000.
        if (!connectionResult.hasResolution()) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, connectionResult.getErrorCode(), 0).show();
            return;
        }
        try {
            connectionResult.startResolutionForResult(activity, 1000);
        } catch (IntentSender.SendIntentException e) {
            DebugLog.logError(TAG, "Exception while starting resolution activity");
        }
    }

    @Override
    public void onFailure(String s, String s1, String s2) {
        // Called as geo response is failed from server
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only the third string is shown to the user.
        AppUtils.showToast(activity, s2);
        startTrackerService();
    }

    @Override
    public void onTrackingStarted() {
        showProgress();
    }

    @Override
    public void onClick(View v) {
        // If the permission is missing, the request's result arrives in
        // onRequestPermissionsResult, which starts the updates when it is granted.
        if (PermissionHelper.isLocationPermissionGranted(getContext())) {
            startLocationUpdates();
        } else {
            String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            requestPermissions(perms, 4);
        }
    }

    private void showProgress() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Not cancelable, so the dialog stays until a fix arrives or the fragment is
            // destroyed.
            progressDialog = ProgressDialog.show(activity, "", "Fetching your location...");
            progressDialog.setCancelable(false);
        }
    }

    private void startLocationUpdates() {
        // While on duty, the background tracker is stopped so it does not run alongside the
        // one-off fix; startTrackerService restarts it after the server replies or the settings
        // dialog is cancelled.
        if (onDuty) {
            Activity activity = getActivity();
            activity.stopService(new Intent(activity, LocationTrackerService.class));
        }
        locationHelper = new DeviceLocationManager(getActivity(), this);
        locationHelper.startTracking();
    }

    private void updateDutyUi() {
        String label;
        // The button shows the next action: STOP while on duty, START otherwise.
        if (onDuty) {
            actionButton.setText("STOP");
            PreferencesHelper.getLongValue("attendance_started_time");
            label = "You are on duty.";
        } else {
            actionButton.setText("START");
            label = "Press start to mark your duty for the day!";
        }
        statusText.setText(label);
    }

    private void startTrackerService() {
        FragmentActivity activity = getActivity();
        // The service runs only while on duty and attached, so after a confirmed STOP it stays
        // stopped.
        if (activity != null && onDuty) {
            activity.startService(new Intent(activity, LocationTrackerService.class));
        }
    }

    @Override
    public void onDestroy() {
        // A fix still being fetched is given up with the screen.
        if (locationHelper != null) {
            locationHelper.stopTracking();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void dismissProgress() {
        progressDialog.dismiss();
    }
}
