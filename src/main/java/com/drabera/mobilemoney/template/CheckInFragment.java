/*
 * Runs a retailer visit screen. It shows the selected retailer's details, gets a one-off location
 * fix, and sends that fix as a check-in and later as a check-out. A tap on the check-in button, or
 * the positive button of the check-out dialog, runs the permission check and then starts
 * DeviceLocationManager tracking. Its callbacks show a progress dialog and, on the first fix, stop
 * tracking and submit the request with this fragment as listener. The parsed CheckInResponse comes
 * back through onSuccess, which sets the shared checkedIn flag after a check-in or finishes the
 * activity after a check-out. Once checked in, the radio options and the open button lead to the
 * sales, collection, inventory, return or shop-closed screens.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.payload.TextHolder;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.location.DeviceLocationManager;
import com.drabera.mobilemoney.location.LocationTrackerService;
import com.drabera.mobilemoney.model.CheckInResponse;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.parser.CheckInParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.SoapConstants;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.DebugLog;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.lorratro.wc.salesman.R;

import org.greenrobot.eventbus.EventBus;

import static com.drabera.mobilemoney.utils.AppUtils.formatTwoDecimals;
import static com.drabera.mobilemoney.utils.AppUtils.showShortToast;

/**
 * Acts both as the location tracking listener and as the response listener for the check-in
 * request, so both halves of the flow land in this one instance.
 */
public class CheckInFragment extends ActionBarConfigurer implements View.OnClickListener,
        DeviceLocationManager.LocationTrackingListener, HeartbeatListener {
    private static final String TAG = CheckInFragment.class.getSimpleName();

    private TextView titleView, addressView;
    private Button checkInButton, checkOutButton;
    private TransactionData transactionData;
    private FragmentActivity activity;
    /**
     * False until the first successful check-in response; after that it makes the next request a
     * check-out, switches the messages and the menu, and shows the options.
     */
    private boolean checkedIn = false;
    private DeviceLocationManager locationHelper;
    private RadioGroup optionsGroup;
    private ProgressDialog progressDialog;
    /**
     * Holds the last response received in onSuccess, whether it reported success or not; the menu,
     * the offers dialog and openSales read its lists.
     */
    private CheckInResponse checkInResponse;
    private TextView externalRefView, outstandingsView, availableCreditsView;

    /**
     * Each code is used as the radio button's view id and as the index into values(), so the codes
     * must stay equal to the ordinals, 0 to 4 in declaration order.
     */
    public enum RetailerOption {
        SALES(0), COLLECTION(1), INVENTORY(2), RETURN(3), SHOP_CLOSED(4);

        private int code;

        RetailerOption(int code1) {
            code = code1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_in_option, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the location settings resolution started in onLocationSettingsFailed
        if (requestCode == 1001) {
            // A cancelled settings dialog falls back to starting LocationTrackerService; the
            // result is then passed to the helper in either case.
            if (resultCode == Activity.RESULT_CANCELED) {
                startLocationService();
            }
            locationHelper.handleActivityResult(resultCode, data);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        titleView = view.findViewById(R.id.child_template20_textview_1);
        addressView = view.findViewById(R.id.child_template20_textview_2);
        checkInButton = view.findViewById(R.id.child_template20_button_1);
        checkOutButton = view.findViewById(R.id.child_template20_button_2);
        optionsGroup = view.findViewById(R.id.single_selection_rdgrp);
        availableCreditsView = view.findViewById(R.id.available_credits_textview);
        outstandingsView = view.findViewById(R.id.outstanding_credit_textview);
        externalRefView = view.findViewById(R.id.external_ref_tv);
        checkInButton.setOnClickListener(this);
        checkOutButton.setOnClickListener(this);

        Bundle bundle = getArguments();
        // The arguments must hold the retailer under "SelectedItem"; every view and request below
        // reads from it.
        transactionData = (TransactionData) bundle.getSerializable("SelectedItem");
        locationHelper = new DeviceLocationManager(getActivity(), this);

        // The buttons are added before refreshOptions so that it can hide them all while the
        // retailer is not yet checked in.
        populateViews();
        refreshOptions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 4 matches the one used in checkLocationPermission; only the first grant
        // result is checked, since fine location is the only permission asked for.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdate();
            } else {
                showShortToast(getActivity(), getString(R.string.location_permission_msg));
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix is used: tracking stops before the request is sent, so later updates
        // do not submit again.
        dismissProgress();
        locationHelper.stopTracking();
        sendCheckIn(location);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_checkin, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSuccess(ResponseCallback callback) {
        if (callback instanceof CheckInResponse) {
            checkInResponse = (CheckInResponse) callback;
            // A response can arrive with checkedIn false, which is reported as a failure without
            // changing any state.
            if (checkInResponse.checkedIn) {
                // Records the retailer id and time locally, only on success.
                logEvent(checkInResponse.retailerID, checkInResponse.transactionTime);
                showCheckInSuccess();
            } else {
                showCheckInFailed();
            }
        }
    }

    @Override
    public void onError(TransactionResponse response) {
        // The toast text is the response's transaction type.
        showShortToast(getActivity(), response.getTransactionType());
    }

    @Override
    public void onFailure(String type, String response, String error) {
        showShortToast(getActivity(), error);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Activity activity = getActivity();
        // Without a resolution, shows the Play services error dialog and stops; otherwise starts
        // the resolution from the activity with request code 1000.
        if (!connectionResult.hasResolution()) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, connectionResult.getErrorCode(),
                    0).show();
            return;
        }
        try {
            connectionResult.startResolutionForResult(activity, 1000);
        } catch (IntentSender.SendIntentException e) {
            DebugLog.logError(TAG, "Exception while starting resolution activity");
        }
    }

    @Override
    public void onLocationSettingsFailed(ResolvableApiException e) {
        try {
            // Started through the fragment with request code 1001 so that the result comes back to
            // onActivityResult here.
            startIntentSenderForResult(e.getResolution().getIntentSender(), 1001,
                    null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTrackingStarted() {
        showLocationProgress();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The offers item shows only when the last response has a non-empty scheme list, and
        // checkout shows only after check-in; this runs again whenever the menu is invalidated
        // after a check-in.
        boolean isSchemeAvailable = false;
        if (checkInResponse != null && checkInResponse.schemeList != null && !checkInResponse.schemeList.isEmpty()) {
            isSchemeAvailable = true;
        }
        menu.findItem(R.id.action_offer).setVisible(isSchemeAvailable);
        menu.findItem(R.id.action_checkout).setVisible(checkedIn);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_checkout) {
            showCheckOutDialog();
        } else if (item.getItemId() == R.id.action_offer) {
            // Opens the offers from the last response's scheme list, which the offers item only
            // allows when that list is non-empty.
            new SchemesDialogHelper(getActivity(), checkInResponse.schemeList).show();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.child_template20_button_1:
                checkLocationPermission();
                break;
            case R.id.child_template20_button_2:
                // Radio button ids equal the option codes, so the checked id maps straight to an
                // option; with nothing checked, the group returns -1 and no branch runs.
                int id = optionsGroup.getCheckedRadioButtonId();
                if (RetailerOption.SALES.code == id) {
                    openSales();
                } else if (RetailerOption.COLLECTION.code == id) {
                    openCollection();
                } else if (RetailerOption.INVENTORY.code == id) {
                    openInventory();
                } else if (RetailerOption.SHOP_CLOSED.code == id) {
                    openShopClosed();
                }else if (RetailerOption.RETURN.code == id) {
                    openReturn();
                }
                break;
        }
    }

    /**
     * Handles a successful response in both directions. checkedIn still holds the state from
     * before the request, so true means this was a check-out and the activity is closed, while
     * false fills the credit cards and moves to the checked-in state.
     */
    private void showCheckInSuccess() {
        // getString needs the fragment to be attached; the state change below still runs without
        // it.
        if (isAdded()) {
            int resId = checkedIn ? R.string.check_out_success : R.string.check_in_successfully;
            String status = getString(resId);
            showShortToast(activity, status);
        }
        if (checkedIn) {
            activity.finish();
        } else {
            ObayPayApplication.schemes = checkInResponse.schemeList;
            // A value of -1 from the server hides the matching card; any other value is shown
            // through formatTwoDecimals.
            boolean isAvailableCredit = checkInResponse.availableCredit != -1;
            boolean isOutStandings = checkInResponse.outStandings != -1;
            View rootView = getView();
            View availableCreditsCardView = rootView.findViewById(R.id.available_credits_layout);
            if (isAvailableCredit) {
                availableCreditsCardView.setVisibility(View.VISIBLE);
                availableCreditsView.setText(formatTwoDecimals(String.valueOf(checkInResponse.availableCredit)));
            } else {
                availableCreditsCardView.setVisibility(View.GONE);
            }

            View outstandingsCardView = rootView.findViewById(R.id.outstandings_layout);
            if (isOutStandings) {
                outstandingsCardView.setVisibility(View.VISIBLE);
                outstandingsView.setText(formatTwoDecimals(String.valueOf(checkInResponse.outStandings)));
            } else {
                outstandingsCardView.setVisibility(View.GONE);
            }

            // Posts the retailer's dropdown name on the default EventBus for any subscriber.
            EventBus.getDefault().post(new TextHolder(transactionData.getDropDownName()));
            // Set before refreshOptions and the menu invalidation so that both of them see the
            // checked-in state.
            checkedIn = true;
            refreshOptions();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    /**
     * Picks the message for the direction from checkedIn, which a failed response leaves
     * unchanged.
     */
    private void showCheckInFailed() {
        int resId = checkedIn ? R.string.check_out_failed : R.string.checkin_failed;
        String status = getString(resId);
        showShortToast(activity, status);
    }

    private void showLocationProgress() {
        Activity activity = getActivity();
        if (activity != null) {
            // Not cancelable, so the user waits until onLocationChanged dismisses it or the
            // fragment is destroyed.
            progressDialog = ProgressDialog.show(activity, "",
                    "Fetching your location...");
            progressDialog.setCancelable(false);
        }
    }

    @Override
    public void onDestroy() {
        // A fix still being fetched is given up with the screen.
        if (locationHelper != null) {
            locationHelper.stopTracking();
        }
        dismissProgress();
        super.onDestroy();
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void checkLocationPermission() {
        // With the permission already granted, tracking starts at once; otherwise the answer
        // arrives in onRequestPermissionsResult with request code 4.
        if (PermissionHelper.isLocationPermissionGranted(getContext())) {
            requestLocationUpdate();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    4);
        }
    }

    private void requestLocationUpdate() {
        locationHelper.startTracking();
    }

    /**
     * Builds the request extras from the fix: coordinates as decimal strings, the direction chosen
     * from checkedIn, and the retailer's dropdown name as IdValue. It then submits them with a
     * connectivity check and CheckInParser, so the reply reaches onSuccess, onError or onFailure.
     */
    private void sendCheckIn(Location location) {
        Bundle extras = new Bundle();
        extras.putString("transactionType", "032");
        extras.putString("latitude", String.valueOf(location.getLatitude()));
        extras.putString("longitude", String.valueOf(location.getLongitude()));
        extras.putString("is_check_in",
                checkedIn ? SoapConstants.CHECKOUT : SoapConstants.CHECK_IN);
        extras.putString("IdValue", transactionData.getDropDownName());
        ActionHandler.submitWithConnectivityCheck("-101", extras, getActivity(), new CheckInParser(), this);
    }

    private void logEvent(String retailerID, String time) {
        new DatabaseManager().saveRetailerCheck(retailerID, time);
    }

    private void populateViews() {
        titleView.setText(transactionData.getDropDownDesc());
        String customerId = transactionData.getExternalCustomerId();
        // A customer id made only of spaces counts as missing, so "  " hides the reference row.
        if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(customerId.trim())) {
            externalRefView.setVisibility(View.VISIBLE);
            externalRefView.setText(String.format(getString(R.string.agent_external_ref), transactionData.getExternalCustomerId()));
        } else {
            externalRefView.setVisibility(View.GONE);
        }
        String address = transactionData.getAddress1();
        // The address is not trimmed, so an address of only whitespace still shows the row.
        if (!TextUtils.isEmpty(address)) {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(address);
        } else {
            addressView.setVisibility(View.GONE);
        }
        // Buttons are added in code order, so child 0 is SALES; sales and collection start checked
        // when the retailer has them.
        optionsGroup.addView(createOptionButton(RetailerOption.SALES.code, transactionData.isHasSale()));
        optionsGroup.addView(createOptionButton(RetailerOption.COLLECTION.code, transactionData.isHasCollection()));
        optionsGroup.addView(createOptionButton(RetailerOption.INVENTORY.code, false));
        optionsGroup.addView(createOptionButton(RetailerOption.RETURN.code, false));
        optionsGroup.addView(createOptionButton(RetailerOption.SHOP_CLOSED.code, false));
        selectDefaultOption();
    }

    private RadioButton createOptionButton(int id, boolean checked) {
        RadioButton button = new RadioButton(activity);
        button.setId(id);
        button.setText(getOptionLabel(id));
        // The tag is the enum name, for example "SALES", which getVisibility looks up in the
        // disabled features; values()[id] needs id to be an ordinal.
        button.setTag(RetailerOption.values()[id].name());
        button.setChecked(checked);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, 10 on each side.
        params.setMargins(10, 10, 10, 10);
        button.setLayoutParams(params);
        return button;
    }

    private void selectDefaultOption() {
        // Checks the first child, SALES, only when neither sales nor collection came pre-checked,
        // so some option always starts checked.
        RadioButton button = (RadioButton) optionsGroup.getChildAt(0);
        if (!transactionData.isHasSale() && !transactionData.isHasCollection()) {
            button.setChecked(true);
        }
    }

    // Options whose tag is listed among the disabled features are hidden
    private int getVisibility(String tag) {
        boolean isGone = ObayPayApplication.getDisabledFeatures() != null && ObayPayApplication.getDisabledFeatures().contains(tag);
        return isGone ? View.GONE : View.VISIBLE;
    }

    /**
     * Labels come from application properties by key; an id outside the five codes gets an empty
     * label.
     */
    private String getOptionLabel(int id) {
        String buttonName = "";
        if (RetailerOption.SALES.code == id) {
            buttonName = ObayPayApplication.instance.getProperty("label_id_retailer_option_sales");
        } else if (RetailerOption.COLLECTION.code == id) {
            buttonName = ObayPayApplication.instance.getProperty("label_id_retailer_option_collection");
        } else if (RetailerOption.INVENTORY.code == id) {
            buttonName = ObayPayApplication.instance.getProperty("label_id_inventory_update");
        } else if (RetailerOption.SHOP_CLOSED.code == id) {
            buttonName = ObayPayApplication.instance.getProperty("label_id_retailer_option_shop_closed");
        } else if (RetailerOption.RETURN.code == id) {
            buttonName = ObayPayApplication.instance.getProperty("label_id_return");
        }
        return buttonName;
    }

    private void openSales() {
        // Sales needs a linked external customer id; without one, a long toast is shown and
        // nothing opens.
        if (TextUtils.isEmpty(transactionData.getExternalCustomerId())) {
            Toast.makeText(getContext(), "Customer not linked, Please contact backend team", Toast.LENGTH_LONG).show();
            return;
        }
        // The order template depends on whether day route mode is on.
        String templateId = ObayPayApplication.isDayRoute() ? "RaiseOrderWithInventoryUpdate_ParentTemplate7.properties" : "RaiseOrderWithDiscount_ParentTemplate7.properties";
        Bundle bundle = new Bundle();
        bundle.putString("PROPERTIES_FILE_NAME", templateId);
        bundle.putString("nextTempalteName", "ParentTemplate7");
        bundle.putSerializable("selectedOrder", this.transactionData);
        bundle.putSerializable("_is_check_in", true);
        // checkInResponse is set at this point, since this path runs only from the open button,
        // which updateButtons shows only after a successful check-in.
        bundle.putParcelableArrayList("_shipping_party", checkInResponse.shippingParties);
        bundle.putParcelableArrayList("_billing_party", checkInResponse.billingParties);
        String entityCode = transactionData.getDropDownDesc();
        String referenceNumber = transactionData.getDropDownName();
        String confirmFlag = transactionData.getRetailerHasGSTN();

        // These application-wide fields carry the retailer to the next screen and must be set
        // before navigating.
        ObayPayApplication.instance.setSpinnerSelected(true);
        ObayPayApplication.instance.setPosition(1);
        ObayPayApplication.instance.setEntityCode(entityCode);
        ObayPayApplication.instance.setReferenceNumber(referenceNumber);
        ObayPayApplication.instance.setConfirmFlag(confirmFlag);
        if (activity != null) {
            // The static listener from ParentTemplate7Activity is passed in several listener slots
            // of the action call.
            ChildTemplate19Fragment loginResultListener = ParentTemplate7Activity.loginResultListener;
            ActionHandler.handleButtonAction("8", bundle, null, null, null,
                    null, loginResultListener, R.id.navigation_template_content_framelayout,
                    activity, loginResultListener, loginResultListener, null, null, null, null,
                    activity.getSupportFragmentManager());
        }
    }

    /**
     * Passes the retailer id, name and address, and, unlike the other options, navigates through
     * this fragment's child fragment manager with container id 0.
     */
    private void openCollection() {
        Bundle bundle = new Bundle();
        bundle.putString("PROPERTIES_FILE_NAME", "Collection_ParentTemplate.properties");
        bundle.putString("rtId", transactionData.getDropDownName());
        bundle.putString("rtNm", transactionData.getDropDownDesc());
        bundle.putString("rtAd", transactionData.getAddress1());
        ActionHandler.navigateToTemplate(getChildFragmentManager(), 0, "Collection_ParentTemplate.properties",
                "ParentTemplate10", bundle, null);
    }

    /**
     * Same setup as openInventory, but with its own template and search_by_order set to true.
     */
    private void openReturn() {
        Bundle bundle = new Bundle();
        bundle.putString("PROPERTIES_FILE_NAME", "SalesMan_DandDParentTemplate7.properties");
        bundle.putString("nextTempalteName", "ParentTemplate7");
        bundle.putSerializable("selectedOrder", this.transactionData);
        bundle.putSerializable("_is_check_in", true);
        bundle.putSerializable("search_by_order", true);
        String entityCode = transactionData.getDropDownDesc();
        String referenceNumber = transactionData.getDropDownName();
        String confirmFlag = transactionData.getRetailerHasGSTN();

        ObayPayApplication.instance.setSpinnerSelected(true);
        ObayPayApplication.instance.setPosition(1);
        ObayPayApplication.instance.setEntityCode(entityCode);
        ObayPayApplication.instance.setReferenceNumber(referenceNumber);
        ObayPayApplication.instance.setConfirmFlag(confirmFlag);
        ChildTemplate19Fragment loginResultListener = ParentTemplate7Activity.loginResultListener;
        ActionHandler.handleButtonAction("8", bundle, null, null, null,
                null, loginResultListener, R.id.navigation_template_content_framelayout,
                activity, loginResultListener, loginResultListener, null, null, null, null,
                activity.getSupportFragmentManager());
    }

    private void openInventory() {
        String properties = "Distributor_InventoryUpdateParentTemplate7.properties";
        Bundle bundle = new Bundle();
        bundle.putString("PROPERTIES_FILE_NAME", properties);
        bundle.putString("PROPERTIES_FILE_NAME", properties);
        bundle.putString("nextTempalteName", "ParentTemplate7");
        bundle.putSerializable("selectedOrder", this.transactionData);
        bundle.putSerializable("_is_check_in", true);
        String entityCode = transactionData.getDropDownDesc();
        String referenceNumber = transactionData.getDropDownName();
        String confirmFlag = transactionData.getRetailerHasGSTN();

        ObayPayApplication.instance.setSpinnerSelected(true);
        ObayPayApplication.instance.setPosition(1);
        ObayPayApplication.instance.setEntityCode(entityCode);
        ObayPayApplication.instance.setReferenceNumber(referenceNumber);
        ObayPayApplication.instance.setConfirmFlag(confirmFlag);
        if (activity != null) {
            ChildTemplate19Fragment loginResultListener = ParentTemplate7Activity.loginResultListener;
            ActionHandler.handleButtonAction("8", bundle, null, null, null,
                    null, loginResultListener, R.id.navigation_template_content_framelayout,
                    activity, loginResultListener, loginResultListener, null, null, null, null,
                    activity.getSupportFragmentManager());
        }
    }

    private void openShopClosed() {
        String properties = "Distributor_Retailer_Shop_Closed_ParentTemplate7.properties";
        Bundle bundle = new Bundle();
        bundle.putString("PROPERTIES_FILE_NAME", properties);
        bundle.putString("nextTempalteName", "ParentTemplate7");
        bundle.putString("rtId", transactionData.getDropDownName());
        bundle.putString("rtNm", transactionData.getDropDownDesc());
        bundle.putString("rtAd", transactionData.getAddress1());

        // Reads the file name and template name back from the bundle, so the navigation and the
        // bundle cannot disagree.
        ActionHandler.navigateToTemplate(activity.getSupportFragmentManager(),
                R.id.navigation_template_content_framelayout,
                bundle.getString("PROPERTIES_FILE_NAME"),
                bundle.getString("nextTempalteName"),
                bundle, null);
    }

    private void startLocationService() {
        Activity context = getActivity();
        // Starts nothing while the fragment is detached from its activity.
        if (context != null) {
            Intent intent = new Intent(context, LocationTrackerService.class);
            context.startService(intent);
        }
    }

    private void refreshOptions() {
        updateButtons();
    }

    /**
     * The positive button reuses the location flow; since checkedIn is true by then, sendCheckIn
     * sends a check-out.
     */
    private void showCheckOutDialog() {
        ConfirmationDialog dialog = ConfirmationDialog.create(getActivity(),
                getString(R.string.check_out), getString(R.string.check_out_confirm_msg));
        dialog.setCancelable(true);
        dialog.build();
        dialog.show();
        dialog.setListener(new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onPositiveClick() {
                checkLocationPermission();
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    /**
     * Before check-in, only the check-in button shows and every option is hidden; after it, the
     * open button shows and each option's visibility comes from getVisibility by its tag.
     */
    private void updateButtons() {
        checkInButton.setVisibility(checkedIn ? View.GONE : View.VISIBLE);
        checkOutButton.setVisibility(checkedIn ? View.VISIBLE : View.GONE);
        optionsGroup.setEnabled(checkedIn);
        for (int i = 0; i < optionsGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) optionsGroup.getChildAt(i);
            if (checkedIn) {
                button.setVisibility(getVisibility(String.valueOf(button.getTag())));
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }
}
