/*
 * Shows one retailer from the fragment arguments and sends a location-stamped check-in, check-out
 * or tag request for it, then unlocks follow-up actions. A button click or a popup confirmation
 * goes through the permission check and starts the location tracker. The first fix is sent through
 * ActionHandler.submitRequest, labelled from the checkedOut and tagPending flags. The reply comes
 * back through onSuccess, where handleResponse picks a success or failure path, updates checkedOut
 * and re-renders which buttons and options are enabled. The action button then opens another
 * template based on the selected radio option, in most cases after writing the retailer into
 * shared application state.
 */
package com.drabera.mobilemoney.template;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.location.DeviceLocationManager;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.DebugLog;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.lorratro.wc.salesman.R;

import java.util.Properties;

/**
 * Renders retailer details and allows the salesman to check-in / check-out / tag the retailer.
 */
public class RetailerCheckInFragment extends ActionBarConfigurer implements View.OnClickListener,
		DeviceLocationManager.LocationTrackingListener, HeartbeatListener,
		RetailerPopupFragment.RetailerActionListener
{

	private static final String TAG = RetailerCheckInFragment.class.getSimpleName();

	// UI elements
	private TextView nameView;
	private TextView addressView;
	private Button checkInButton;
	private Button actionButton;
	private Button tagButton;
	private RadioGroup optionGroup;
	/**
	 * Created by showLocationProgress when tracking starts, and dismissed on the first fix or in
	 * onDestroy; the reference is not cleared after dismissal.
	 */
	private ProgressDialog progressDialog;

	// Data
	private Properties labelProperties;
	/**
	 * Retailer read from the SelectedItem argument; it supplies the name, address, id and flags
	 * used for display, request bundles and navigation.
	 */
	private TransactionData transactionData;
	private DeviceLocationManager locationTracker;
	private androidx.fragment.app.FragmentActivity activity;

	// State
	private boolean checkedOut = false;
	/**
	 * Set only by onRetailerConfirmed and cleared by the check-in button or by any reply, so a
	 * request is labelled TAG only while a popup confirmation is in flight; checkedOut above
	 * starts false and turns true after the first successful check reply.
	 */
	private boolean tagPending = false;

	// Used to ignore two clicks occurring very close together.
	private long lastClickTime = 0;

	@Override
	public void onDestroy()
	{
		// Clears the shared static listener slot, then stops tracking so no location fix is
		// delivered to a destroyed fragment.
		ParentTemplate7Activity.permissionResultListener = null;
		if (locationTracker != null)
		{
			locationTracker.stopTracking();
		}
		dismissProgress();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_retailer_check_in_option, container, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 is the code passed in onLocationSettingsFailed, so only the location-settings
		// resolution result is forwarded to the tracker.
		if (requestCode == 1001)
		{
			locationTracker.handleActivityResult(resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 4 matches the code used by checkLocationPermission; only one permission is requested, so
		// only the first result is checked.
		if (requestCode == 4)
		{
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				startLocationUpdates();
			}
			else
			{
				AppUtils.showToast(getActivity(), getString(R.string.location_permission_msg));
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Cached for helpers that run later, such as onCheckSuccess, which can be reached when
		// getActivity() no longer returns the host.
		activity = getActivity();

		nameView = view.findViewById(R.id.child_template20_textview_1);
		addressView = view.findViewById(R.id.child_template20_textview_2);
		checkInButton = view.findViewById(R.id.child_template20_button_1);
		actionButton = view.findViewById(R.id.child_template20_button_2);
		tagButton = view.findViewById(R.id.child_template20_button_3);
		optionGroup = view.findViewById(R.id.single_selection_rdgrp);

		checkInButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		tagButton.setOnClickListener(this);

		// The arguments are expected to hold both PROPERTIES_FILE_NAME and a serialized
		// SelectedItem.
		Bundle bundle = getArguments();
		String propertiesFile = bundle.getString("PROPERTIES_FILE_NAME");

		labelProperties = AppUtils.loadProperties(activity, propertiesFile);
		transactionData = (TransactionData) bundle.getSerializable("SelectedItem");

		// The tracker reports back to this fragment through the LocationTrackingListener callbacks
		// below.
		locationTracker = new DeviceLocationManager(getActivity(), this);

		// The order matters: refreshUi must run after populateViews so that the loop in
		// updateButtonStates also disables the radio buttons just added.
		applyLabelStyles();
		populateViews();
		refreshUi();
	}

	@Override
	public void onSuccess(ResponseCallback response)
	{
		// Any response that is not a TransactionResponse is ignored.
		if (response instanceof TransactionResponse)
		{
			handleResponse((TransactionResponse) response);
		}
	}

	@Override
	public void onError(TransactionResponse response)
	{
		// Currently not using this callback.
	}

	@Override
	public void onLocationSettingsFailed(com.google.android.gms.common.api.ResolvableApiException exception)
	{
		try
		{
			// The settings-resolution screen returns its result to onActivityResult under code
			// 1001.
			startIntentSenderForResult(exception.getResolution().getIntentSender(), 1001, null, 0, 0,
					0, null);
		}
		catch (IntentSender.SendIntentException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult)
	{
		androidx.fragment.app.FragmentActivity activity = getActivity();
		// When no resolution exists, Play services shows its own error dialog and no retry is
		// started.
		if (!connectionResult.hasResolution())
		{
			com.google.android.gms.common.GoogleApiAvailability.getInstance()
					.getErrorDialog(activity, connectionResult.getErrorCode(), 0).show();
			return;
		}
		try
		{
			// Started on the activity with code 1000, so its result reaches the activity rather
			// than the 1001 branch above.
			connectionResult.startResolutionForResult(activity, 1000);
		}
		catch (IntentSender.SendIntentException e)
		{
			DebugLog.logError(TAG, "Exception while starting resolution activity");
		}
	}

	@Override
	public void onLocationChanged(Location location)
	{
		// Tracking stops on the first fix, so each started request submits one location.
		locationTracker.stopTracking();
		dismissProgress();
		submitLocation(location);
	}

	@Override
	public void onFailure(String errorCode, String statusCode, String errorMessage)
	{
		AppUtils.showToast(getActivity(), errorMessage);
	}

	@Override
	public void onRetailerConfirmed(TransactionData retailer)
	{
		// Marks the next submission as a TAG before the shared permission and location path runs.
		tagPending = true;
		checkLocationPermission();
	}

	@Override
	public void onTrackingStarted()
	{
		showLocationProgress();
	}

	@Override
	public void onClick(View view)
	{
		// Debounce on a monotonic clock, and lastClickTime moves only on accepted clicks; with an
		// accepted click at 5000 ms, clicks at 5400 and 5900 are both dropped and one at 6000 goes
		// through.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
		{
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		switch (view.getId())
		{
			case R.id.child_template20_button_1:
				tagPending = false;
			// No break above: check-in first clears tagPending, then shares the permission and
			// location path with button_3, which leaves tagPending unchanged.
			case R.id.child_template20_button_3:
				checkLocationPermission();
				break;
			case R.id.child_template20_button_2:
				// Radio ids are the small integers set in createOptionButton; when nothing is
				// checked the id is -1, which falls to default and does nothing.
				switch (optionGroup.getCheckedRadioButtonId())
				{
					case 1:
						openRaiseOrderTemplate();
						break;
					case 2:
						openCollectionTemplate();
						break;
					case 3:
						openInventoryUpdate();
						break;
					case 4:
						openDandDTemplate();
						break;
					case 5:
						showRetailerTagDialog();
						break;
					case 6:
						openShopClosedTemplate();
						break;
					default:
						break;
				}
				break;
		}
	}

	// ============================================================================================
	// Private helpers
	// ============================================================================================

	private void startLocationUpdates()
	{
		locationTracker.startTracking();
	}

	private void applyLabelStyles()
	{
		TextViewProperties label1Props = buildLabel1Properties();
		TextViewProperties label2Props = buildLabel2Properties();
		AppUtils.applyTextViewProperties(nameView, label1Props);
		AppUtils.applyTextViewProperties(addressView, label2Props);
	}

	private void populateViews()
	{
		nameView.setText(transactionData.getDropDownDesc());

		String address = transactionData.getAddress1();
		if (!TextUtils.isEmpty(address))
		{
			addressView.setVisibility(View.VISIBLE);
			addressView.setText(address);
		}
		else
		{
			addressView.setVisibility(View.GONE);
		}

		// Sales is pre-checked when the retailer has a sale; on a day route the second slot is
		// collection, pre-checked when a collection exists, and otherwise it is inventory update.
		optionGroup.addView(createOptionButton(1, transactionData.isHasSale()));
		optionGroup.addView(ObayPayApplication.isDayRoute()
				? createOptionButton(2, transactionData.isHasCollection())
				: createOptionButton(3, false));
		optionGroup.addView(createOptionButton(4, false));
		optionGroup.addView(createOptionButton(6, false));

		// Must run after all options are added, because it inspects the first child.
		selectDefaultOption();
	}

	private void showLocationProgress()
	{
		androidx.fragment.app.FragmentActivity activity = getActivity();
		if (activity != null)
		{
			// Not cancelable, so the user waits until onLocationChanged dismisses it.
			progressDialog =
					ProgressDialog.show(activity, "", "Fetching your location...");
			progressDialog.setCancelable(false);
		}
	}

	private void showRetailerTagDialog()
	{
		RetailerPopupFragment dialogFragment = RetailerPopupFragment.newInstance(transactionData);
		dialogFragment.setListener(this);
		dialogFragment.show(getChildFragmentManager(), "_tag_retailer_dialog");
	}

	private void onCheckSuccess()
	{
		// The message is chosen from the flag before it changes: the first success reads "Checked
		// In" and a later one reads "Checked Out".
		String message = checkedOut ? "Checked Out successfully" : "Checked In successfully";
		AppUtils.showToast(activity, message);

		// A success while already checked in is a check-out, which closes the host activity.
		if (checkedOut && activity != null)
		{
			activity.finish();
		}

		// After the first success, check-in is disabled and the action and tag buttons are
		// enabled; a later untagged submission is then sent as CHECK-OUT.
		checkedOut = true;
		refreshUi();
	}

	private void onTagSuccess()
	{
		RetailerPopupFragment dialog =
				(RetailerPopupFragment) getChildFragmentManager().findFragmentByTag("_tag_retailer_dialog");
		if (dialog != null && dialog.isVisible())
		{
			dialog.dismiss();
		}
		AppUtils.showToast(activity, "Retailer TAGGED successfully");
	}

	private void refreshUi()
	{
		updateButtonStates();
	}

	private RadioButton createOptionButton(int id, boolean isChecked)
	{
		RadioButton button = new RadioButton(activity);
		button.setId(id);
		button.setText(getOptionLabel(id));
		button.setChecked(isChecked);

		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);
		button.setLayoutParams(params);
		return button;
	}

	private void submitLocation(Location location)
	{
		Bundle bundle = new Bundle();
		bundle.putString("transactionType", "032");
		bundle.putString("latitude", String.valueOf(location.getLatitude()));
		bundle.putString("longitude", String.valueOf(location.getLongitude()));
		// TAG takes precedence; otherwise checkedOut false sends CHECK-IN and true sends
		// CHECK-OUT.
		bundle.putString("is_check_in",
				tagPending ? "TAG" : (checkedOut ? "CHECK-OUT" : "CHECK-IN"));
		bundle.putString("IdValue",
				transactionData.getDropDownName());
		// The request is sent with this fragment as the callback, so the reply arrives through
		// onSuccess.
		ActionHandler.submitRequest("-101", bundle, activity, this);
	}

	private void handleResponse(TransactionResponse response)
	{
		// Cleared first, so the next location request is a check unless the popup confirms another
		// tag.
		tagPending = false;

		// "0" in productInfo means success; an accountNumber of "TAG" tells a tag reply from a
		// check reply.
		if (response.getProductInfo().equals("0"))
		{
			if ("TAG".equals(response.getAccountNumber()))
			{
				onTagSuccess();
			}
			else
			{
				// Stored before onCheckSuccess, which may finish the activity.
				recordResponse(response);
				onCheckSuccess();
			}
		}
		else if ("TAG".equals(response.getAccountNumber()))
		{
			showTagFailure();
		}
		else
		{
			showCheckFailure();
		}
	}

	private void recordResponse(TransactionResponse response)
	{
		DatabaseManager db = new DatabaseManager();
		db.saveRetailerCheck(response.getCustomerName(), response.getDisplayMessage());
	}

	private String getOptionLabel(int id)
	{
		// Each radio id maps to an application property key; any other id yields an empty label.
		switch (id)
		{
			case 1:
				return ObayPayApplication.instance
						.getProperty("label_id_retailer_option_sales");
			case 2:
				return ObayPayApplication.instance
						.getProperty("label_id_retailer_option_collection");
			case 3:
				return ObayPayApplication.instance
						.getProperty("label_id_inventory_update");
			case 4:
				return ObayPayApplication.instance
						.getProperty("label_id_return");
			case 5:
				return ObayPayApplication.instance
						.getProperty("label_id_distributor_tag");
			case 6:
				return ObayPayApplication.instance
						.getProperty("label_id_retailer_option_shop_closed");
			default:
				return "";
		}
	}

	private void openCollectionTemplate()
	{
		Bundle bundle = new Bundle();
		bundle.putString("PROPERTIES_FILE_NAME",
				"Collection_ParentTemplate.properties");
		bundle.putString("rtId",
				transactionData.getDropDownName());
		bundle.putString("rtNm",
				transactionData.getDropDownDesc());
		bundle.putString("rtAd",
				transactionData.getAddress1());

		// Loaded through the child fragment manager with a container id of 0.
		ActionHandler.navigateToTemplate(getChildFragmentManager(), 0,
				"Collection_ParentTemplate.properties",
				"ParentTemplate10", bundle, null);
	}

	private void openInventoryUpdate()
	{
		Bundle bundle = new Bundle();
		bundle.putString("PROPERTIES_FILE_NAME",
				"Distributor_InventoryUpdateParentTemplate7.properties");
		bundle.putString("PROPERTIES_FILE_NAME",
				"Distributor_InventoryUpdateParentTemplate7.properties");
		bundle.putString("nextTempalteName",
				"ParentTemplate7");
		bundle.putSerializable("selectedOrder", transactionData);
		bundle.putSerializable("_is_check_in", true);

		String name = transactionData.getDropDownDesc();
		String ref = transactionData.getDropDownName();
		String confirm = transactionData.getRetailerHasGSTN();

		// Writes the retailer's name, id and GSTN flag into application-wide state before the
		// navigation action runs.
		ObayPayApplication.instance.setSpinnerSelected(true);
		ObayPayApplication.instance.setPosition(1);
		ObayPayApplication.instance.setEntityCode(name);
		ObayPayApplication.instance.setReferenceNumber(ref);
		ObayPayApplication.instance.setConfirmFlag(confirm);

		if (activity != null)
		{

			// "8" is handed to handleButtonAction together with the bundle, the shared login
			// listener, the activity's content frame and the activity's fragment manager.
			ActionHandler.handleButtonAction(
					"8",
					bundle,
					null,
					null,
					null,
					null,
					ParentTemplate7Activity.loginResultListener,
					R.id.navigation_template_content_framelayout,
					activity,
					ParentTemplate7Activity.loginResultListener,
					ParentTemplate7Activity.loginResultListener,
					null,
					null,
					null,
					null,
					activity.getSupportFragmentManager());
		}
	}

	private void openShopClosedTemplate()
	{
		Bundle bundle = new Bundle();
		bundle.putString("PROPERTIES_FILE_NAME",
				"Distributor_Retailer_Shop_Closed_ParentTemplate7.properties");
		bundle.putString("nextTempalteName",
				"ParentTemplate7");
		bundle.putString("rtId",
				transactionData.getDropDownName());
		bundle.putString("rtNm",
				transactionData.getDropDownDesc());
		bundle.putString("rtAd",
				transactionData.getAddress1());

		// The file and template names are read back from the bundle, so navigation and the bundle
		// always agree.
		ActionHandler.navigateToTemplate(activity.getSupportFragmentManager(),
				R.id.navigation_template_content_framelayout,
				bundle.getString("PROPERTIES_FILE_NAME"),
				bundle.getString("nextTempalteName"),
				bundle, null);
	}

	private void selectDefaultOption()
	{
		// If neither sales nor collection was pre-checked, the first option becomes the selection,
		// so the action button always has a choice.
		RadioButton firstOption = (RadioButton) optionGroup.getChildAt(0);
		if (optionGroup.getCheckedRadioButtonId() == -1)
		{
			firstOption.setChecked(true);
		}
	}

	private void checkLocationPermission()
	{
		if (PermissionHelper.isLocationPermissionGranted(getContext()))
		{
			startLocationUpdates();
		}
		else
		{
			// The result returns to onRequestPermissionsResult with code 4.
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					4);
		}
	}

	private void updateButtonStates()
	{
		// checkedOut false enables only check-in; true enables only the action and tag buttons and
		// the options.
		checkInButton.setEnabled(!checkedOut);
		actionButton.setEnabled(checkedOut);
		tagButton.setEnabled(checkedOut);

		optionGroup.setEnabled(checkedOut);
		// Disabling the RadioGroup does not disable its children, so each option is disabled one
		// by one.
		for (int i = 0; i < optionGroup.getChildCount(); i++)
		{
			optionGroup.getChildAt(i).setEnabled(checkedOut);
		}

		// Disabled controls are dimmed to half opacity; enabled ones are fully opaque.
		checkInButton.setAlpha(checkedOut ? 0.5f : 1);
		actionButton.setAlpha(checkedOut ? 1 : 0.5f);
		tagButton.setAlpha(checkedOut ? 1 : 0.5f);
		optionGroup.setAlpha(checkedOut ? 1 : 0.5f);
	}

	private void showCheckFailure()
	{
		// The wording follows checkedOut, which a failure leaves unchanged.
		String message = checkedOut
				? "Checked Out failed, Please try again"
				: "Checked In failed, Please try again";
		AppUtils.showToast(activity, message);
	}

	private void showTagFailure()
	{
		AppUtils.showToast(activity, "Retailer TAG failed, Please try again.");
	}

	private TextViewProperties buildLabel1Properties()
	{
		TextViewProperties props = new TextViewProperties();
		// Properties.getProperty returns null for a missing key, and that null is passed on to the
		// TextViewProperties setters.
		String color = labelProperties
				.getProperty("child_template23_label1_color");
		String size = labelProperties
				.getProperty("child_template23_label1_size");
		String visibility = labelProperties
				.getProperty("child_template23_label1_visibility");
		props.setmTextColor(color);
		props.setmTextSize(size);
		props.setmIsTextViewVisibile(visibility);
		return props;
	}

	private TextViewProperties buildLabel2Properties()
	{
		TextViewProperties props = new TextViewProperties();
		String color = labelProperties
				.getProperty("child_template23_label2_color");
		String size = labelProperties
				.getProperty("child_template23_label2_size");
		String visibility = labelProperties
				.getProperty("child_template23_label2_visibility");
		props.setmTextColor(color);
		props.setmTextSize(size);
		props.setmIsTextViewVisibile(visibility);
		return props;
	}

	private void dismissProgress()
	{
		// Can be called when no dialog was ever shown, as from onDestroy.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
	}

	private void openDandDTemplate()
	{
		Bundle bundle = new Bundle();
		bundle.putString("PROPERTIES_FILE_NAME", "SalesMan_DandDParentTemplate7.properties");
		bundle.putString("nextTempalteName",
				"ParentTemplate7");
		bundle.putSerializable("selectedOrder", transactionData);
		bundle.putSerializable("_is_check_in", true);
		// Same setup as the inventory update, plus the search_by_order flag.
		bundle.putSerializable("search_by_order", true);

		String name = transactionData.getDropDownDesc();
		String ref = transactionData.getDropDownName();
		String confirm = transactionData.getRetailerHasGSTN();

		ObayPayApplication.instance.setSpinnerSelected(true);
		ObayPayApplication.instance.setPosition(1);
		ObayPayApplication.instance.setEntityCode(name);
		ObayPayApplication.instance.setReferenceNumber(ref);
		ObayPayApplication.instance.setConfirmFlag(confirm);

		ActionHandler.handleButtonAction(
				"8",
				bundle,
				null,
				null,
				null,
				null,
				ParentTemplate7Activity.loginResultListener,
				R.id.navigation_template_content_framelayout,
				activity,
				ParentTemplate7Activity.loginResultListener,
				ParentTemplate7Activity.loginResultListener,
				null,
				null,
				null,
				null,
				activity.getSupportFragmentManager());
	}

	private void openRaiseOrderTemplate()
	{
		Bundle bundle = new Bundle();
		bundle.putString("PROPERTIES_FILE_NAME",
				"RaiseOrderWithInventoryUpdate_ParentTemplate7.properties");
		// This second put replaces the first value, so the day-route flag alone decides between
		// the inventory-update and discount order files.
		bundle.putString("PROPERTIES_FILE_NAME",
				ObayPayApplication.isDayRoute()
						? "RaiseOrderWithInventoryUpdate_ParentTemplate7.properties"
						: "RaiseOrderWithDiscount_ParentTemplate7.properties");
		bundle.putString("nextTempalteName",
				"ParentTemplate7");
		bundle.putSerializable("selectedOrder", transactionData);
		bundle.putSerializable("_is_check_in", true);

		String name = transactionData.getDropDownDesc();
		String ref = transactionData.getDropDownName();
		String confirm = transactionData.getRetailerHasGSTN();

		ObayPayApplication.instance.setSpinnerSelected(true);
		ObayPayApplication.instance.setPosition(1);
		ObayPayApplication.instance.setEntityCode(name);
		ObayPayApplication.instance.setReferenceNumber(ref);
		ObayPayApplication.instance.setConfirmFlag(confirm);

		if (activity != null)
		{

			ActionHandler.handleButtonAction(
					"8",
					bundle,
					null,
					null,
					null,
					null,
					ParentTemplate7Activity.loginResultListener,
					R.id.navigation_template_content_framelayout,
					activity,
					ParentTemplate7Activity.loginResultListener,
					ParentTemplate7Activity.loginResultListener,
					null,
					null,
					null,
					null,
					activity.getSupportFragmentManager());
		}
	}
}
