/*
 * Backs an Android form screen that collects field values, tags the device location, picks dates
 * and images, and routes server replies to the next step of the flow. Arguments are loaded into a
 * shared Bundle in onCreateView and onResume. That same Bundle gathers form values, drop-down
 * picks, the image path under key "7001" and navigation keys before it is handed to ActionHandler.
 * Location tagging runs from requestLocation through the permission callback and
 * DeviceLocationManager tracking to onLocationChanged, and onStop and onStart pause and resume a
 * fetch that is still pending. Server replies arrive in onSuccess and handleWebServiceResponse
 * dispatches them by request reference, which may submit the form, start services, send follow-up
 * requests or navigate onward.
 */
package com.drabera.mobilemoney.template;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.drabera.mobilemoney.location.DeviceLocationManager;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.RequestBundleBuilder;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.SoapRequestBuilder;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.service.DownLoadDropDownDataIntentService;
import com.drabera.mobilemoney.service.LaunchTaskService;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.DebugLog;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.drabera.mobilemoney.utils.ImagePathUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.lorratro.wc.salesman.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;

/**
 * The implemented interfaces make this one instance the target for dialog, drop-down, click, date,
 * failure and location callbacks, so all of them read and write the same fields.
 */
@SuppressLint("SimpleDateFormat")
public class ParentTemplate4Fragment extends ActionBarConfigurer implements DialogListener, HeartbeatListener,
		View.OnClickListener, DatePickerDialog.OnDateSetListener, FailureCallback,
		DeviceLocationManager.LocationTrackingListener {
	View rootView;
	private String propertiesFileName;
	String dropDownPropertyFile;
	private ArrayList<String> labels;
	private ArrayList<String> hints;
	private ArrayList<String> fieldNames;
	private ArrayList<String> fieldTypes;
	private ArrayList<String> fieldHints;
	/**
	 * Indexed in step with fieldNames and fieldProperties; collectFormParams reads these by
	 * position and the 0160 reply branch clears them.
	 */
	private ArrayList<EditText> formEditTexts;
	private ArrayList<EditText> formEditTextsExtra;
	String templateName, nextTemplateName, propertiesFileName2, processorCode, transactionType;
	private Properties properties;
	/**
	 * Shared Bundle taken from getArguments(); loadArguments reassigns it, while onActivityResult,
	 * resolveImagePath, setDropDownValue and submitForm all write into it, so their keys
	 * accumulate until the next load.
	 */
	Bundle arguments;

	/**
	 * Static so the field tapped in onClick is still reachable when onDateSet fires; it holds
	 * whichever date field was tapped last.
	 */
	public static EditText dateEditText;
	int year;
	int month;
	int day;
	int requestCode;
	DialogFragment datePickerFragment;
	String selectedDropDownType = "";
	String selectedDropDownParamType = "";
	String selectedItem = "";
	String selectedItemId = "";
	private EditText editText1;
	private TextViewProperties titleProperties;

	private EditText editText2;
	private EditText editText3;
	private EditText editText4;
	private EditText editText5;
	private EditText editText6;
	private EditText editText7;
	/**
	 * Entry i describes formEditTexts entry i, supplying the visibility text and the input type
	 * that becomes the Bundle key.
	 */
	ArrayList<EditTextProperties> fieldProperties = new ArrayList<EditTextProperties>();

	private TextView locationLabel;

	private TextView documentCountLabel;

	private CheckBox locationCheckBox;
	/**
	 * Holds "latitude,longitude" once tagged and an empty string once cleared; onClick treats
	 * empty as untagged.
	 */
	private String geoCoordinate;
	/**
	 * dropDownType decides which Bundle key receives selectedValue in onActivityResult;
	 * nextSpinnerPropertyFile and dropDownType are also forwarded to the next step.
	 */
	String selectedValue = "", nextSpinnerPropertyFile = "", dropDownType = "";

	private ProgressDialog progressDialog;

	private DeviceLocationManager locationHelper;

	/**
	 * Set in startLocationFetch and cleared only when a fix arrives, so it survives onStop and
	 * lets onStart restart an interrupted fetch.
	 */
	private boolean awaitingLocation;

	/**
	 * cropImageUri is the source handed to the cropper on request 7003; cropOutputUri is the file
	 * the cropper writes, read back on 7004.
	 */
	Uri cropImageUri, cropOutputUri;

	private static final String TAG = TemplateFragment.class.getSimpleName();
	private EditText editText9;
	private EditText editText8;
	private EditText editText10;

	public ParentTemplate4Fragment() {
	}

	private void initialize() {
	}

	/**
	 * Without an attached AppCompatActivity nothing starts and awaitingLocation keeps its value.
	 * Each call builds a new tracker, whose callbacks return to onTrackingStarted and
	 * onLocationChanged.
	 */
	private void startLocationFetch() {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (activity != null) {
			locationHelper = new DeviceLocationManager(activity, this);
			awaitingLocation = true;
			locationHelper.startTracking();
		}
	}

	// -----------------------------------------------------------------------------------------
	// Location service state controller methods
	// -----------------------------------------------------------------------------------------
	private void showLocationProgress() {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (activity != null) {
			// Not cancelable, so it stays up until onLocationChanged or onStop dismisses it.
			progressDialog = ProgressDialog.show(activity, "", "Fetching your location...");
			progressDialog.setCancelable(false);
		}
	}

	private void dismissLocationProgress() {
		// Guarded so onStop and onLocationChanged can call it whether or not a dialog was ever
		// shown.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void applyLocation(Location location) {
		locationCheckBox.setChecked(true);
		// Latitude 12.5 and longitude 77.25 give "12.5,77.25"; submitForm later puts this string
		// into the Bundle as GeoCoordinate.
		geoCoordinate = String.valueOf(location.getLatitude() + "," + location.getLongitude());
		showLocationTagged();
	}

	private void clearLocationTag() {
		locationCheckBox.setChecked(false);
		// Empty rather than null so the isEmpty check in onClick sees the location as untagged.
		geoCoordinate = "";
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		// Colors need a Context, so the label is restyled only while attached; the checkbox and
		// coordinate are reset either way.
		if (activity != null) {
			locationLabel.setText(getString(R.string.tag_retailer_location));
			locationLabel.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.grey_clr));
		}
	}

	private void showLocationTagged() {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if (activity != null) {
			locationLabel.setText(getString(R.string.tagged_location));
			locationLabel.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_color));
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// Fetch drop down data through the background download service
	// --------------------------------------------------------------------------------------------------------------------------
	private void callDownloadDropDownService() {
		AppLogger.logDebug(TAG, "FROM webServiceCall START ");
		try {

			// The inner call builds a 0125 request into an empty Bundle and the outer call builds
			// on that result; a null result starts no service.
			Bundle bundle = RequestBundleBuilder.buildRequest("0125",
					RequestBundleBuilder.buildRequest("0125", new Bundle()));
			if (null != bundle) {
				// The SOAP envelope bytes become the string extra "request" read by
				// DownLoadDropDownDataIntentService.
				String mRequest = new String(SoapRequestBuilder.buildEnvelope(bundle));
				Intent mIntent = new Intent(getActivity(), DownLoadDropDownDataIntentService.class);
				mIntent.putExtra("request", mRequest);
				getActivity().startService(mIntent);

			}
		} catch (Exception e) {
			// Any failure while building the request or starting the service is only logged, and
			// the screen carries on.
			AppLogger.logError(TAG, "Error", e);
		}
		AppLogger.logDebug(TAG, "FROM webServiceCall END ");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Arguments and title bar are refreshed on every resume; a NullPointerException here is
		// logged instead of crashing the screen.
		try {
			loadArguments();
			setupTitleBar();

		} catch (NullPointerException e) {
			AppLogger.logError(TAG, "Error", e);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.parent_template10, container, false);
		datePickerFragment = new DatePickerFragment();
		initialize();
		AppLogger.logDebug("Last_Mobile",
				"" + ObayPayApplication.instance.getPreference("last_login_mobile_number"));
		/* Update the background color from the property file */
		try {
			// Properties must be loaded before the color lookup; a missing key, missing properties
			// or a value Color.parseColor rejects all fall to the catch, which applies the app
			// default color.
			loadArguments();
			rootView.setBackgroundColor(Color.parseColor(ObayPayApplication.instance.getPropertyValue(properties,
					TemplateKeys.parent_template4_background_color)));
		} catch (Exception e) {
			rootView.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
			AppLogger.logError(TAG, "Error", e);
		}

		// Returning true consumes every touch on the root view, so taps on empty areas stop here
		// instead of reaching views stacked beneath this fragment.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		AppLogger.logInfo(TAG, "The ParentTemplate4 onActivityResult is called:  Request code is: " + requestCode
				+ "The result code is: " + resultCode);
		// Runs for every result whatever the request code: GENDER stores selectedValue as
		// PaymentDetails4, IDENTIFICATION as NationalID, DKYC_DOC_TYPE as PaymentDetails2.
		if (dropDownType.equalsIgnoreCase("GENDER")) {
			arguments.putString("PaymentDetails4", selectedValue);
		}

		if (dropDownType.equalsIgnoreCase("IDENTIFICATION")) {
			arguments.putString("NationalID", selectedValue);
		}
		if (dropDownType.equalsIgnoreCase("DKYC_DOC_TYPE")) {
			arguments.putString("PaymentDetails2", selectedValue);
		}

		// Drop-down picker result: a missing extra keeps the previous selection, and the result
		// code is passed as the drop-down request code, so RESULT_OK (-1) reaches the default
		// branch of setDropDownValue and only the Bundle is updated.
		if (requestCode == 143) {
			if (data != null) {
				if (data.hasExtra("SelectedItem")) {
					selectedItem = data.getStringExtra("SelectedItem");
				}

				if (data.hasExtra("SelectedItemID")) {
					selectedItemId = data.getStringExtra("SelectedItemID");
				}
			}
			setDropDownValue(selectedItemId, selectedItem, resultCode + "");
		}

		if (resultCode == Activity.RESULT_OK) {

			Uri mImageUri = null;
			int mRequestCode = 0;
			// On 7003 the cropper is launched and the uncropped path is stored at once; when the
			// crop returns as 7004 the stored path is replaced by the cropped file. Any other code
			// returns before the path is touched.
			if (requestCode == 7003) {
				cropImage(cropImageUri);
				AppLogger.logDebug(TAG, "fROM CROP CALLED ");
				mRequestCode = 7003;
				mImageUri = cropImageUri;

			} else if (requestCode == 7002) {
				mRequestCode = 7002;
				mImageUri = data.getData();
			} else if (requestCode == 7004) {
				mRequestCode = 7004;
				mImageUri = cropOutputUri;
			} else {
				return;
			}
			resolveImagePath(mImageUri, mRequestCode);

		}

	}

	/**
	 * A 7002 URI is resolved to a filesystem path through ImagePathUtils; 7003 and 7004 carry file
	 * URIs, so their path is read directly. Any other code stores an empty string.
	 */
	private void resolveImagePath(Uri mImageUri, int requestCode) {
		String realPath = "";

		if (requestCode == 7002) {
			realPath = ImagePathUtils.getImagePath(getActivity(), mImageUri);
		} else if (requestCode == 7004
				|| requestCode == 7003) {
			realPath = mImageUri.getPath();
		}

		AppLogger.logDebug(TAG, "Real path is ======= and destination path" + realPath);
		arguments.putString(String.valueOf(7001), realPath);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 4 matches the request made in requestLocation; an empty result array, as when the
		// request is interrupted, is handled like a denial.
		switch (requestCode) {
			case 4:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startLocationFetch();
				} else {
					clearLocationTag();
					AppUtils.showToast(getActivity(), getString(R.string.location_permission_msg));
				}
				break;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// The flag is cleared first so onStop does not stop tracking a second time; tracking stops
		// at once, so only the first fix is used.
		awaitingLocation = false;
		locationHelper.stopTracking();
		dismissLocationProgress();
		applyLocation(location);
	}

	public void cropImage(Uri mImageuri) {
		try {

			AppLogger.logDebug(TAG, "From cropImage");
			// The result returns to onActivityResult as 7004 and is written to a fresh file with
			// prefix Crop; outputX and outputY ask for a 350 by 350 image.
			Intent cropIntent = new Intent("com.android.camera.action.CROP");

			cropIntent.setDataAndType(mImageuri, "image/*");
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("aspectX", 0);
			cropIntent.putExtra("aspectY", 0);
			cropIntent.putExtra("outputX", 350);
			cropIntent.putExtra("outputY", 350);
			cropIntent.putExtra("scale", true);
			cropIntent.putExtra("scaleType", "centerCrop");
			cropOutputUri = createImageUri("Crop");
			cropIntent.putExtra("output", cropOutputUri);
			startActivityForResult(cropIntent, 7004);
			AppLogger.logDebug(TAG, "From cropImage end");
		} 
		catch (ActivityNotFoundException e) {
			String message = ObayPayApplication.instance
					.getProperty("label_id_crop_intent_is_not_found");
			AppUtils.showToast(getActivity(), message);
		} 
		catch (Exception e) {
			AppLogger.logError(TAG, "Error", e);
		}
	}

	public Uri createImageUri(String prefix) {

		return Uri.fromFile(createImageFile(prefix));

	}

	/**
	 * Create a image file to store at external storage.
	 * 
	 * @return file
	 */
	private static File createImageFile(String prefix) {
		// If the folder cannot be created the file is placed directly in the external storage
		// root; new File only builds a path, so the cropper creates the actual file.
		String root = "Acme DKYC Images";
		// Uses current time stamp to created unique file names.
		String timeStamp = System.currentTimeMillis() + "";
		// Generates folder path.
		File storageDir = new File(Environment.getExternalStorageDirectory(), root);
		// Creates folder if not exists in root path; falls back to the storage root.
		if (!storageDir.exists()) {
			if (!storageDir.mkdirs()) {
				AppLogger.logDebug(root, "Oops! Failed create " + root + " directory");
				storageDir = new File(Environment.getExternalStorageDirectory().toString());
			}
		}
		File destImg = new File(Environment.getExternalStorageDirectory().toString());
		// Creates a image file at external storage.
		File imageFile = new File(storageDir.getPath() + File.separator + prefix + timeStamp
				+ AppConfig.getUploadImageType());
		return imageFile;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Restores a tag passed in the arguments; an empty value and the literal text "null" both
		// count as untagged, and either branch sets the checkbox and label to match.
		geoCoordinate = getArguments().getString("GeoCoordinate", null);
		if (!TextUtils.isEmpty(geoCoordinate) && !"null".equalsIgnoreCase(geoCoordinate)) {
			locationCheckBox.setChecked(true);
			showLocationTagged();
		} else {
			clearLocationTag();
		}
	}

	@Override
	public void onSuccess(ResponseCallback response) {
		// Only TransactionResponse replies are handled; other ResponseCallback types are dropped.
		if (response instanceof TransactionResponse) {
			handleWebServiceResponse((TransactionResponse) response);
		}
	}

	@Override
	public void onError(TransactionResponse response) {

	}

	@Override
	public void onLocationSettingsFailed(com.google.android.gms.common.api.ResolvableApiException status) {
		try {
			// Shows the system dialog for fixing location settings under request code 1001; a
			// failure to send it is only printed.
			startIntentSenderForResult(status.getResolution().getIntentSender(),
					1001,
					null,
					0,
					0,
					0,
					null);
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
	}

	@Override
	public void onTrackingStarted() {
		// The progress dialog appears only once tracking has actually started.
		showLocationProgress();
	}

	// ----------------------------------------------------------------------------------------------------
	// Handle Template related services
	// ----------------------------------------------------------------------------------------------------
	private void handleWebServiceResponse(final TransactionResponse pResponse) {
		AppLogger.logDebug(TAG, "FROM ParentTemplate4 onWebServiceSucess Method");
		AppLogger.logDebug(TAG, "webServicePojo.getProcessorCode() is : " + pResponse.getRequestReference());

		// Dispatch by request reference: 0160 compares uploaded and expected document counts; 0044
		// starts LaunchTaskService and submits; 0088 resolves the home and print flags; 0313 opens
		// the route drop-down; 0087, and 0220 with error message 202, go to the next template and
		// close dialogs; anything else goes to processSuccessResponse.
		if (null != pResponse) {
			try {
				String webServicProcessorCode = pResponse.getRequestReference();
				// mBundle is the shared arguments object, so keys added below stay in it for later
				// submissions.
				Bundle mBundle = arguments;
				if (webServicProcessorCode.equalsIgnoreCase("0160")) {
					String loginToken = pResponse.getVersionInfo();
					String responseDocuments = pResponse.getCustomerName();
					String fetchActiveProfile = ObayPayApplication.instance.fetchActiveProfile();
					String documentCount = updateDocumentCount(responseDocuments);
					AppLogger.logDebug(TAG, "uploadedDocuments are " + documentCount);
					AppLogger.logDebug(TAG, "noOfDocuments are " + fetchActiveProfile);

					// Counts differ: non-empty version info is turned into a message by
					// AppUtils.getErrorMessage and shown; otherwise every field and the stored
					// image path are cleared for another attempt. Equal counts move on to the next
					// step.
					if (!documentCount.equalsIgnoreCase(fetchActiveProfile)) {
						if (!TextUtils.isEmpty(loginToken)) {
							String mErrorMsg = AppUtils.getErrorMessage(loginToken, pResponse);
							AppLogger.logInfo(TAG, "The mErrorMsg else is executed: " + mErrorMsg);
							AppUtils.showToast(getActivity(), mErrorMsg);
						} else {
							for (int i = 0; i < formEditTexts.size(); i++) {
								formEditTexts.get(i).setText("");
							}

							for (int i = 0; i < formEditTextsExtra.size(); i++) {
								formEditTextsExtra.get(i).setText("");
							}

							arguments.putString(String.valueOf(7001), "");
						}
					} else {
						// Navigation keys go in before processSuccessResponse receives the Bundle,
						// the target frame and the form fields.
						mBundle.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
						mBundle.putString("nextTempalteName", nextTemplateName);
						mBundle.putInt("RequestCode", requestCode);
						mBundle.putString("NextSpinnerPropertyFile", nextSpinnerPropertyFile);
						mBundle.putString("dropDownType", dropDownType);
						ActionHandler.processSuccessResponse(mBundle,
								R.id.navigation_template_content_framelayout, getActivity(),
								templateName,
								formEditTexts,
								formEditTextsExtra,
								pResponse,
								this,
								null,
								getActivity().getSupportFragmentManager());
					}
				} else if (pResponse.getRequestReference().equalsIgnoreCase("0044")) {
					Intent mIntent = new Intent(ObayPayApplication.instance, LaunchTaskService.class);
					ObayPayApplication.instance.startService(mIntent);
					submitForm();
				} else if (pResponse.getRequestReference().equalsIgnoreCase("0088")) {
					AppLogger.logInfo(TAG, "WebServiceConstants.PROCESSOR_CODE_LOGIN)");
					// Both flags set: clear them and submit. Only print set: clear them and call
					// launchApiCall, whose 0044 reply, if it comes back through onSuccess, starts
					// LaunchTaskService and submits. Clearing first sends a repeated reply to the
					// else branch.
					if (ObayPayApplication.instance.isHomeLoaded && ObayPayApplication.instance.isPrintEnabled) {
						ObayPayApplication.instance.isHomeLoaded = false;
						ObayPayApplication.instance.isPrintEnabled = false;
						submitForm();
					} else if (!ObayPayApplication.instance.isHomeLoaded
							&& ObayPayApplication.instance.isPrintEnabled) {
						ObayPayApplication.instance.isHomeLoaded = false;
						ObayPayApplication.instance.isPrintEnabled = false;
						launchApiCall();
					} else {
						// Otherwise the next template becomes the home page, and drop-down data is
						// fetched in every communication mode except SMS.
						ObayPayApplication.instance.setHomePageName(nextTemplateName);
						ObayPayApplication.instance.setHomePagePropertyFile(propertiesFileName2);
						if (!AppConfig.getCommunicationMode().equalsIgnoreCase(
								"SMS")) {
							callDownloadDropDownService();
						}
						// Detail code 6, or support mode 0 with a network, sends a 0151 request
						// with transaction type 155; otherwise the back stack is popped and the
						// reply is processed as in the generic case.
						if (pResponse.getDetailCode().equalsIgnoreCase(
								"6")) {
							AppLogger
									.logInfo(
											TAG,
											"webServicePojo.getReference5().equalsIgnoreCase(Constants.ACTIONTYPESIX)) if loop");
							AppLogger
									.logInfo(
											TAG,
											"GeneralSettings.getApplicationUserSupportMode()\n"
													+ "\t\t\t\t\t\t\t\t.equalsIgnoreCase(Constants.ZERO) if loop");

							mBundle.putString("ProcessorCode", "0151");
							mBundle.putString("transactionType", "155");

							ActionHandler.submitRequest("0151", mBundle,
									getActivity(), this);
						} else {
							AppLogger
									.logInfo(
											TAG,
											"webServicePojo.getReference5().equalsIgnoreCase(Constants.ACTIONTYPESIX)) else loop");
							if (AppConfig.getUserSupportMode().equalsIgnoreCase("0")
									&& NetworkRequestHelper.isNetworkAvailable()) {
								AppLogger
										.logInfo(
												TAG,
												"GeneralSettings.getApplicationUserSupportMode()\n"
														+ "\t\t\t\t\t\t\t\t.equalsIgnoreCase(Constants.ZERO) if loop");

								mBundle.putString("ProcessorCode", "0151");
								mBundle.putString("transactionType", "155");

								ActionHandler.submitRequest("0151", mBundle,
										getActivity(), this);
							} else {
								FragmentTemplates.popBackStack();

								AppLogger
										.logInfo(TAG,
												"webServicePojo.getReference5() is : "
														+ pResponse.getDetailCode().toString());
								mBundle.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
								mBundle.putString("nextTempalteName", nextTemplateName);
								mBundle.putInt("RequestCode", requestCode);
								mBundle.putString("NextSpinnerPropertyFile", nextSpinnerPropertyFile);
								mBundle.putString("dropDownType", dropDownType);
								ActionHandler.processSuccessResponse(mBundle,
										R.id.navigation_template_content_framelayout, getActivity(),
										templateName,
										formEditTexts,
										formEditTextsExtra,
										pResponse,
										this,
										null,
										getActivity().getSupportFragmentManager());
							}
						}
					}
				} 
				else if (webServicProcessorCode.equalsIgnoreCase("0313")) {
					// Opens the route list with requestCode and both drop-down property files.
					AppUtils.loadDropDown(getActivity(), "ROUTE_DROP_DOWN", this,
							requestCode, nextSpinnerPropertyFile, dropDownPropertyFile, getActivity().getSupportFragmentManager());
				}
				else if (pResponse.getRequestReference().equalsIgnoreCase("0087")) {

					ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
							R.id.navigation_template_content_framelayout, propertiesFileName2, nextTemplateName,
							arguments, this);

					ArrayList<Dialog> mDialogList = ObayPayApplication.instance.dialogs;
					// handleDialogs gets a new empty TransactionResponse, so the error message it
					// forwards is that object's default.
					handleDialogs(mDialogList, true, webServicProcessorCode, new TransactionResponse());

				} 
				else if (pResponse.getErrorMessage() != null 
						&& pResponse.getErrorMessage().equalsIgnoreCase("202")
						&& pResponse.getRequestReference().equalsIgnoreCase("0220")) {
					ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
							R.id.navigation_template_content_framelayout, propertiesFileName2, nextTemplateName,
							arguments, this);
					
					ArrayList<Dialog> mDialogList = ObayPayApplication.instance.dialogs;
					handleDialogs(mDialogList, true, webServicProcessorCode, new TransactionResponse());
				}
				else {
					mBundle.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
					mBundle.putString("nextTempalteName", nextTemplateName);
					mBundle.putInt("RequestCode", requestCode);
					mBundle.putString("NextSpinnerPropertyFile", nextSpinnerPropertyFile);
					mBundle.putString("dropDownType", dropDownType);
					ActionHandler.processSuccessResponse(mBundle,
							R.id.navigation_template_content_framelayout, getActivity(), templateName,
							formEditTexts, formEditTextsExtra, pResponse, this, null, getActivity().getSupportFragmentManager());

				}

				if (pResponse != null) {
					// A 0125 reply sets templateName to the text "null", not a null reference, and
					// later calls pass that text on.
					if (pResponse.getRequestReference().equalsIgnoreCase("0125")) {
						templateName = "null";
					}
				}
			} catch (NullPointerException e) {
				// Both handlers only log, so a reply missing a field stops processing at the point
				// of failure.
				AppLogger.logError(TAG, "Error", e);
			} catch (Exception e) {
				AppLogger.logError(TAG, "Error", e);
			}
		}
	}

	@Override
	public void onFailure(String error_code, String error_type, String error_description) {
		AppUtils.showToast(getActivity(), error_description);
	}

	@Override
	public void handleDialogs(ArrayList<Dialog> dialogs, boolean isSuccessPopUp, String processorCode,
			TransactionResponse webServicePojo) {

		// Uses the application-wide dialog list and a fixed true flag rather than the dialogs and
		// isSuccessPopUp passed in; processorCode and the response's error message are forwarded
		// with the form fields.
		ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true, formEditTexts,
				formEditTextsExtra, processorCode, webServicePojo.getErrorMessage());
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// Activity life cycle controller methods
	// --------------------------------------------------------------------------------------------------------------------------
	@Override
	public void onStart() {
		super.onStart();
		// Restarts a fetch interrupted by onStop; a fresh DeviceLocationManager replaces the
		// stopped one.
		if (awaitingLocation) {
			startLocationFetch();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Tracking stops while the screen is hidden, but awaitingLocation stays true, which is
		// what onStart checks.
		if (awaitingLocation && locationHelper != null) {
			locationHelper.stopTracking();
			dismissLocationProgress();
		}
	}

	private void loadArguments() {
		// Re-read on each call; the file named by PROPERTIES_FILE_NAME supplies the background
		// color and title bar values.
		arguments = getArguments();
		if (arguments != null) {
			propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
			properties = ObayPayApplication.instance.loadProperties(propertiesFileName);
		}

		if (getArguments().containsKey("ProcessorCode")) {
			if (getArguments().getString("ProcessorCode").equalsIgnoreCase("0220"))
			{
			}
		}
	}

	private Bundle collectFormParams() {
		// Walks by index up to fieldNames.size(), so fieldProperties and formEditTexts need at
		// least that many entries. Only fields whose visibility text parses as true contribute,
		// each under its input type, and a later field with the same type overwrites an earlier
		// one.
		int size = fieldNames.size();
		for (int i = 0; i < size; i++) {
			if (Boolean.parseBoolean(fieldProperties.get(i).getmEdtVisibility())) {
				String paramType = fieldProperties.get(i).getmEdtInputType();
				DebugLog.logDebug(TAG, "#####--PARAM TYPE IS" + paramType);
				if ((paramType.equalsIgnoreCase("savedMobileNumber")
						|| paramType.equalsIgnoreCase("activationMobileNumber"))
						&& ObayPayApplication.instance.fetchPhoneNumber().length() > 0) {
					// In support mode 0 the saved phone number fills the field and locks it, so
					// that number is what gets submitted.
					if (AppConfig.getUserSupportMode().equalsIgnoreCase("0")) {
						formEditTexts.get(i).setFocusable(false);
						formEditTexts.get(i).setText(ObayPayApplication.instance.fetchPhoneNumber());
					} else if (AppConfig.getUserSupportMode().equalsIgnoreCase("1")
							&& paramType.equalsIgnoreCase("savedMobileNumber")) {
						ObayPayApplication.instance.getPreference("isMoileNumberRequired").equalsIgnoreCase("true");
					}
				}
				// The value is read after the field may be overwritten with the saved number, so
				// what is stored is the text the field shows.
				String value = formEditTexts.get(i).getText().toString().trim();
				arguments.putString(paramType, value);
			}
		}
		// Returns the same shared Bundle it filled, not a copy.
		return arguments;
	}

	@Override
	public void reportError(String pDropDownId, String pDropDownValue, String pDropDownRequestCode) {
		AppLogger.logDebug(TAG, "pDropDownId IS ===" + pDropDownId);
		AppLogger.logDebug(TAG, "pDropDownValue IS ===" + pDropDownValue);
		AppLogger.logDebug(TAG, "pDropDownRequestCode IS ===" + pDropDownRequestCode);
		// Selections reported through this callback follow the same path as picker results.
		setDropDownValue(pDropDownId, pDropDownValue, pDropDownRequestCode);
	}

	public void setDropDownValue(String pDropDownId, String pDropDownValue, String pDropDownRequestCode) {
		AppLogger.logDebug(TAG, "mSelectedDropDownType===" + selectedDropDownType);
		AppLogger.logDebug(TAG, "mSelectedDropDownParamType===" + selectedDropDownParamType);
		AppLogger.logDebug(TAG, "dropDownId===" + pDropDownId);
		AppLogger.logDebug(TAG, "dropDownName===" + pDropDownValue);

		// The selection is recorded in the Bundle before the field lookup, so codes with no
		// matching field still update the arguments.
		ActionHandler.putSelection(selectedDropDownType,
				selectedDropDownParamType,
				pDropDownId,
				arguments,
				pDropDownValue);
		EditText nextEditText = null;

		// Codes 1 to 7 fill one field each. Through the fall-through, code 8 writes the value into
		// fields 8, 9 and 10, and code 9 into 9 and 10. Other numbers return, and a non-numeric
		// code throws NumberFormatException.
		switch (Integer.parseInt(pDropDownRequestCode)) {
		case 1:
			nextEditText = editText1;
			break;
		case 2:
			nextEditText = editText2;
			break;
		case 3:
			nextEditText = editText3;
			break;
		case 4:
			nextEditText = editText4;
			break;
		case 5:
			nextEditText = editText5;
			break;
		case 6:
			nextEditText = editText6;
			break;
		case 7:
			nextEditText = editText7;
			break;
		case 8:
			editText8.setText(pDropDownValue);
			// falls through

		case 9:
			editText9.setText(pDropDownValue);
			// falls through

		case 10:
			nextEditText = editText10;
			break;

		default:
			return;
		}
		nextEditText.setText(pDropDownValue);
	}

	/**
	 * Update the document count
	 * 
	 * @param imageList
	 *            document uploaded
	 * 
	 * @return number of uploaded documents
	 */
	public String updateDocumentCount(String imageList) {
		try {

			// Expected count from the active profile; it becomes the second value in the label
			// text.
			String noOfDocuments = ObayPayApplication.instance.fetchActiveProfile();

			ArrayList<String> toReplace = new ArrayList<String>();
			// "0" or empty means none; otherwise entries are counted by comma, so "a,b,c" becomes
			// "3". This count is returned, and the 0160 branch compares it with the expected
			// count.
			if (imageList.equalsIgnoreCase("0") || TextUtils.isEmpty(imageList)) {
				imageList = "0";
			} else {
				String[] split = imageList.split("\\,");
				imageList = "" + split.length;
			}
			toReplace.add(imageList);
			toReplace.add(noOfDocuments);

			String[] aftrRepl = (String[]) toReplace.toArray(new String[toReplace.size()]);
			// The title's text is itself a property key whose value is the pattern
			// AppUtils.formatMessage fills with the uploaded and expected counts.
			String key = titleProperties.getmText();
			String propertyValue = ObayPayApplication.instance.getProperty(key);

			String constructed_string = AppUtils.formatMessage(propertyValue, aftrRepl);
			documentCountLabel.setText(constructed_string);

		} catch (NullPointerException npe) {
			AppLogger.logError(TAG, "Error", npe);
		} catch (Exception e) {
			AppLogger.logError(TAG, "Error", e);
		}

		return imageList;
	}

	public void submitForm() {
		// Form values go in first and fixed keys after, so a field whose input type matches one of
		// these keys is overwritten. handleButtonAction then takes the Bundle with labels, hints
		// and types, with this fragment as listener and callbacks.
		arguments = collectFormParams();
		arguments.putString("GeoCoordinate", geoCoordinate);
		arguments.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
		arguments.putString("nextTempalteName", nextTemplateName);
		arguments.putString("ProcessorCode", processorCode);
		arguments.putString("transactionType", transactionType);

		ActionHandler.handleButtonAction(templateName,
				arguments,
				formEditTexts,
				labels,
				fieldNames,
				hints,
				this,
				R.id.navigation_template_content_framelayout,
				getActivity(),
				this,
				this,
				formEditTextsExtra,
				fieldHints,
				fieldTypes,
				null,
				getActivity().getSupportFragmentManager());
	}

	public void launchApiCall() {
		AppLogger.logDebug(TAG, "FROM launchApiCall START ");
		// Uses its own Bundle, not the shared arguments, and turns off the progress dialog through
		// is_it_required_progress_dialog.
		Bundle bundleAuth = new Bundle();
		bundleAuth.putString("TransactionType", "218");
		bundleAuth.putString("ProcessorCode", "0044");
		bundleAuth.putString("is_it_required_progress_dialog", "false");
		ActionHandler.submitRequest("0044", bundleAuth, getActivity(), this);
		AppLogger.logDebug(TAG, "FROM launchApiCall END ");

	}

	private void requestLocation() {
		// With permission already granted tracking starts at once; otherwise the answer arrives in
		// onRequestPermissionsResult under code 4.
		if (PermissionHelper.isLocationPermissionGranted(getContext())) {
			startLocationFetch();
		} else {
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					4);
		}
	}

	@Override
	public void onClick(View v) {
		// Tag image: an untagged screen requests a location, a tagged one asks before re-tagging.
		if (v.getId() == R.id.tag_retailer_status_img) {
			if (TextUtils.isEmpty(geoCoordinate)) {
				requestLocation();
			} else {
				showConfirmationDialog(1, getString(R.string.tag_retailer),
						getString(R.string.re_tag_current_location));
			}
		} else if (v.getId() == R.id.tag_retailer_chk) {
			// The checkbox has already toggled when this runs: checked requests a location,
			// unchecked asks for confirmation.
			if (locationCheckBox.isChecked()) {
				requestLocation();
			} else {
				showConfirmationDialog(1, getString(R.string.tag_retailer),
						getString(R.string.re_tag_current_location));
			}
		} else {
			// Any other clicked view is taken to be a date EditText; the picker opens only when
			// not already added or visible, so rapid taps show one dialog, and DatePickerFragment
			// gets the field through its static dateField.
			dateEditText = (EditText) v;
			try {
				if (!datePickerFragment.isVisible() && !datePickerFragment.isAdded()) {
					datePickerFragment.show(getActivity().getFragmentManager(), "datePicker");
					ObayPayApplication.instance.isSearching = true;
					DatePickerFragment.dateField = dateEditText;
				}
			} catch (IllegalStateException ise) {
				AppLogger.logError(TAG, "Error", ise);
			}
		}
	}

	private void showConfirmationDialog(final int action, String title, String message) {
		ConfirmationDialog dialog = ConfirmationDialog.create(getActivity(), title, message);
		dialog.setListener(new ConfirmationDialog.ConfirmationListener() {
			@Override
			public void onPositiveClick() {
				// Action 1 clears the tag and fetches a new one; action 2 submits the form.
				// onClick passes only action 1.
				switch (action) {
				case 1:
					clearLocationTag();
					requestLocation();
					break;

				case 2:
					submitForm();
					break;
				}
			}

			@Override
			public void onNegativeClick() {
				// Declining a re-tag keeps the old coordinate, so the checkbox is checked again to
				// match it.
				if (action == 1) {
					locationCheckBox.setChecked(true);
				}
			}
		});
		dialog.build();
		dialog.show();
	}

	@Override
	public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {
		AppLogger.logDebug(TAG, "from on dateset================");
		AppLogger.logDebug(TAG, "YEAR IS======" + selectedYear);
		AppLogger.logDebug(TAG, "monthOfYear IS======" + monthOfYear);
		AppLogger.logDebug(TAG, "dayOfMonth IS======" + dayOfMonth);

		// Locale.US keeps the digits in ASCII whatever the device locale; the picker's month is
		// zero-based like Calendar's, so it is passed through unchanged.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		Calendar c = Calendar.getInstance();

		c.set(selectedYear, monthOfYear, dayOfMonth, 0, 0);
		AppLogger.logDebug(TAG, "calendar is############" + c.getTime());
		// Writes into the static field set by the last onClick.
		dateEditText.setText(sf.format(c.getTime()));
		AppLogger.logDebug(TAG, "mYear IS======" + year);
		AppLogger.logDebug(TAG, "mMonth IS======" + month);
		AppLogger.logDebug(TAG, "mDay IS======" + day);
	}

	public void setupTitleBar() {

		// All six values come from the properties loaded by loadArguments, which onResume runs
		// first.
		String titleBarImageVisibility = ObayPayApplication.instance.getPropertyValue(properties,
				"parent_template4_titlebar_image_visibility");
		String titleBarLabelVisibility = ObayPayApplication.instance.getPropertyValue(properties,
				"parent_template4_titlebar_label_visibility");
		String titleBarLabelTextValue = ObayPayApplication.instance.getPropertyValue(properties,
				"parent_template4_titlebar_label_text");
		String titleBarLabelTextColor = ObayPayApplication.instance.getPropertyValue(properties,
				"parent_template4_titlebar_label_text_color");
		String titleBarLabelTextSize = ObayPayApplication.instance.getPropertyValue(properties,
				"parent_template4_titlebar_label_text_size");
		String titleBarLabelTextStyle = ObayPayApplication.instance.getPropertyValue(properties,
				"parent_template4_titlebar_label_text_style");
		TextViewProperties propsTitleBarLabel = new TextViewProperties();
		propsTitleBarLabel.setmText(titleBarLabelTextValue);
		// Applies the color, style and size values to the label properties that configureActionBar
		// receives.
		ObayPayApplication.instance.setTextViewProperties(propsTitleBarLabel,
				titleBarLabelTextColor,
				titleBarLabelTextStyle,
				titleBarLabelTextSize);

		if (getActivity() instanceof LoginAndSignupActivity) {
			LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
		}

		configureActionBar("true", titleBarLabelTextValue, "false", titleBarImageVisibility,
				propsTitleBarLabel);

	}

}
