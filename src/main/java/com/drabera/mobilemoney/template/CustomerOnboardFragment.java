/*
 * Runs a form for on-boarding a customer: it validates the fields, builds a Customer, asks for
 * confirmation, gets a single device location fix and sends the customer as JSON through
 * ActionHandler. The Done menu item calls submitCustomer; confirming leads to the location
 * permission, then DeviceLocationManager, and onLocationChanged sends the request with this
 * fragment as listener, so onSuccess, onError or onFailure finish the flow. The outlet photo goes
 * camera or gallery, then crop, then showPhoto, linked by request codes 1002, 1003 and 1004 and
 * the shared URI fields. The customer field must be set by submitCustomer before the location
 * arrives, because onLocationChanged and showSuccessDialog both read it.
 */
package com.drabera.mobilemoney.template;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.core.content.FileProvider;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.location.DeviceLocationManager;
import com.drabera.mobilemoney.model.Business;
import com.drabera.mobilemoney.model.Customer;
import com.drabera.mobilemoney.model.GeoLocation;
import com.drabera.mobilemoney.model.Identification;
import com.drabera.mobilemoney.model.State;
import com.drabera.mobilemoney.model.StateItem;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.ForwardParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.DebugLog;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.drabera.mobilemoney.validation.FieldValidator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratro.wc.salesman.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for on-boarding a new customer, tagged with the device location.
 */
public class CustomerOnboardFragment extends ActionBarConfigurer implements View.OnClickListener, DeviceLocationManager.LocationTrackingListener, HeartbeatListener {

    private static final String TAG = CustomerOnboardFragment.class.getSimpleName();
    protected ImageView customerImageView;
    protected ImageView chooseImageView;
    /**
     * Source image for the crop step: the camera's FileProvider output file, or the URI returned
     * by the gallery pick.
     */
    private Uri cameraImageUri;
    /**
     * Crop output file; non-null means a new photo was chosen, and submitCustomer uses that to
     * decide whether a photo exists. It is cleared when the crop is cancelled.
     */
    private Uri cropImageUri;
    /**
     * Created anew on each location fetch; onActivityResult forwards the settings-resolution
     * result to it, so it must exist before request code 1001 comes back.
     */
    private DeviceLocationManager locationHelper;
    /**
     * Shown while the location is fetched; hideProgress dismisses it after the first fix arrives.
     */
    private ProgressDialog progressDialog;

    /**
     * Cities of the selected state, loaded by showStateDialog; null means no list exists and the
     * city field takes free text instead.
     */
    protected JSONArray cityList;

    /**
     * Positions last chosen in the state, category and line-of-business dialogs, with -1 for none;
     * they preselect the item when the dialog is opened again.
     */
    protected int selectedStateIndex = -1;
    protected int selectedCategoryIndex = -1;
    protected int selectedLineOfBusinessIndex = -1;

    private NestedScrollView scrollView;

    protected ArrayList<String> businessTypes=new ArrayList<String>() {{
        add("GT");
        add("Food services");
        add("Modern Trade");
        add("Whole sale");
        add("Processor");
        add("Pragathi Direct");

    }};

    protected TextInputEditText businessNameEdt,mobileNumberEdt,emailEdt,panEdt,gstinEdt;

    protected TextInputEditText identificationTypeEdt,identificationValueEdt;
    protected  TextInputEditText addressEdt,addressLine2Edt,cityEdt,stateEdt,zipCodeEdt,categoryEdt,creditPeriodEdt,lineOfBusinessEdt;
    protected TextInputLayout identificationValueLayout;

    /**
     * Built by submitCustomer from valid input; onLocationChanged adds the location to it and
     * serializes it, and showSuccessDialog reads its business name.
     */
    protected Customer customer;
    /**
     * When true, submitCustomer keeps the stored photo if no new one was taken and does not open
     * the on-boarding confirmation.
     */
    protected boolean isEditMode=false;
    /**
     * Reset to true at the start of each submitCustomer run and set to false by any failed check.
     */
    protected boolean isFormValid = true;

    protected CardView tagLocationLayout;
    protected TextView outletHelperView;

    /**
     * Permissions asked for by the photo source dialog: two entries for the camera, one for the
     * gallery.
     */
    private String[] pendingPermissions = null;

    /*============== Override Methods Begin=============*/
    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns on the options menu so the Done action from onCreateOptionsMenu is shown.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_customer_onboard, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code each launch used: 1001 location settings, 1002 camera,
        // 1003 gallery, 1004 crop.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1001:
                // Declining the location settings stops the fetch, so the form fields are enabled
                // again for editing.
                if (resultCode == Activity.RESULT_CANCELED) {
                    setFormEnabled(false);
                }
                locationHelper.handleActivityResult(resultCode, data);
                break;

            // Camera and gallery results are cropped first
            case 1002:
                if (Activity.RESULT_OK == resultCode) {
                    startCrop(cameraImageUri);
                }
                break;

            case 1003:
                // A gallery pick returns the chosen image's URI in the intent, which then becomes
                // the crop source.
                if (Activity.RESULT_OK == resultCode) {
                    cameraImageUri = data.getData();
                    startCrop(cameraImageUri);
                }
                break;

            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    showPhoto(cropImageUri);
                } else {
                    // Without a crop result no photo counts as chosen, so submitCustomer will flag
                    // the missing photo.
                    cropImageUri = null;
                }
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 4 is the location request from requestLocationPermission; a refusal re-enables the
        // form and shows a message instead of fetching.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationFetch();
            } else {
                setFormEnabled(false);
                AppUtils.showToast(getActivity(), getString(R.string.location_permission_msg));
            }
        } else if (requestCode == 5 && collectDeniedPermissions(permissions, grantResults).isEmpty()) {
            // Two permissions are requested for the camera, one for the gallery
            if (grantResults.length == 2) {
                openCamera();
            } else if (grantResults.length == 1) {
                Intent intentPick = new Intent(Intent.ACTION_PICK);
                intentPick.setType("image/*");
                intentPick.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentPick.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intentPick, 1003);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_customer_on_board, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled because true is returned whatever was selected; only
        // the Done action triggers a submit.
        if (item.getItemId() == R.id.action_done) {
            onDoneClicked();
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds every form field and wires the pick-from-list fields and the photo chooser to
        // onClick; these fields must be bound before any other method here uses them.
        super.onViewCreated(view, savedInstanceState);

        scrollView=view.findViewById(R.id.scroll_view_main);
        outletHelperView=(TextView)view.findViewById(R.id.customer_outlet_helper_tv);

        customerImageView = (ImageView) view.findViewById(R.id.customer_img);
        chooseImageView = (ImageView) view.findViewById(R.id.choose_img);

        businessNameEdt=(TextInputEditText)view.findViewById(R.id.business_name_edt);
        mobileNumberEdt=(TextInputEditText)view.findViewById(R.id.mobile_number_edt);
        emailEdt=(TextInputEditText)view.findViewById(R.id.email_edt);
        panEdt=(TextInputEditText)view.findViewById(R.id.pan_edt);
        gstinEdt=(TextInputEditText)view.findViewById(R.id.gstin_edt);
        identificationTypeEdt=(TextInputEditText)view.findViewById(R.id.identification_type_edt);
        identificationValueEdt=(TextInputEditText)view.findViewById(R.id.identification_value_edt);

        identificationValueLayout=(TextInputLayout)view.findViewById(R.id.identification_value_input_layout);
        addressEdt=(TextInputEditText)view.findViewById(R.id.address_edt);
        addressLine2Edt=(TextInputEditText)view.findViewById(R.id.address_line_2_edt);
        cityEdt=(TextInputEditText)view.findViewById(R.id.city_input_edt);
        stateEdt=(TextInputEditText)view.findViewById(R.id.state_edt);
        zipCodeEdt=(TextInputEditText)view.findViewById(R.id.zipcode_edt);
        categoryEdt=(TextInputEditText)view.findViewById(R.id.category_edt);
        creditPeriodEdt=(TextInputEditText)view.findViewById(R.id.credit_period_edt);
        lineOfBusinessEdt=(TextInputEditText)view.findViewById(R.id.line_of_business_edt);

        tagLocationLayout=(CardView)view.findViewById(R.id.tag_location_layout);

        scrollView.setSmoothScrollingEnabled(true);

        identificationTypeEdt.setOnClickListener(this);
        stateEdt.setOnClickListener(this);
        cityEdt.setOnClickListener(this);
        categoryEdt.setOnClickListener(this);
        lineOfBusinessEdt.setOnClickListener(this);
        chooseImageView.setOnClickListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(ResponseCallback callback) {
        // The success dialog is shown only for a non-null callback; a null callback leaves the
        // screen as it is.
        if (null != callback) {
            showSuccessDialog();
        }
    }

    /**
     * Tells the user the business name was on-boarded; its single DONE button closes the host
     * activity and returns to the previous screen.
     */
    private void showSuccessDialog() {
        ConfirmationDialog dialog = showDialog("Success", String.format(getString(R.string.customer_on_boarded_success), customer.getBusinessName()));
        dialog.setSingleButton();
        dialog.setButtonLabels("DONE", null);
        dialog.build();
        dialog.setListener(new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onPositiveClick() {
                // On click of ok, go to previous screen
                Activity activity = getActivity();
                if (null != activity) {
                    activity.finish();
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });

        dialog.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(TransactionResponse response) {
        // A failed request re-enables the form so the user can correct it and submit again, and
        // the response's transaction type is shown in a toast.
        setFormEnabled(false);
        Toast.makeText(getContext(),response.getTransactionType() ,Toast.LENGTH_LONG).show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLocationChanged(Location loc) {
        // Tracking stops on the first fix, so only one location is used and only one request is
        // submitted.
        locationHelper.stopTracking();
        hideProgress();

        GeoLocation geoLocation = new GeoLocation();
        geoLocation.setLat(loc.getLatitude());
        geoLocation.setLng(loc.getLongitude());
        customer.setGeoLocation(geoLocation);
        // The Customer built by submitCustomer, now with its coordinates, is serialized with Gson
        // and passed in the extras as PaymentDetails2, and this fragment receives the outcome
        // through its listener callbacks.
        String s = new Gson().toJson(customer);
        Bundle extras = new Bundle();
        extras.putString("TransactionType", "200");
        extras.putString("ProcessorCode", "0990");
        extras.putString("PaymentDetails2", s);
        ActionHandler.submitRequestWithListener("0990", extras, getContext(), new ForwardParser(), this);


    }

    private void showLocationProgress() {
        // Not cancellable, so the user cannot leave the wait until a location arrives and
        // hideProgress dismisses it.
        progressDialog = ProgressDialog.show(getActivity(), "", "Fetching your location...");
        progressDialog.setCancelable(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure(String errorCode, String reason, String errorDesc) {
        // Same recovery as onError: the form is enabled again and the error description is shown.
        setFormEnabled(false);
        Toast.makeText(getContext(),errorDesc ,Toast.LENGTH_LONG).show();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLocationSettingsFailed(com.google.android.gms.common.api.ResolvableApiException exception) {
        // Starting the resolution from the fragment makes the result come back to this fragment's
        // onActivityResult.
        try {
            // The resolution result arrives in onActivityResult() with request code 1001
            startIntentSenderForResult(exception.getResolution().getIntentSender(), 1001,
                    null, 0,
                    0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }

    /**
     * With no resolution, Google Play services shows its own error dialog; otherwise the
     * resolution is started from the host activity with code 1000, so its result is delivered to
     * the activity.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Activity activity = getActivity();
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTrackingStarted() {
        // Called when tracking starts; the progress dialog shown here stays until
        // onLocationChanged hides it.
        showLocationProgress();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        // The keyboard is hidden first so the selection dialogs are not covered.
        AppUtils.hideKeyboard(mobileNumberEdt);
        switch (view.getId()) {
            case R.id.identification_type_edt:
                showIdentificationDialog();
                break;

            case R.id.state_edt:
                showStateDialog();
                break;

            case R.id.city_input_edt:
                // The city list depends on the chosen state, so the city dialog is offered only
                // after a state is filled in.
                if (!TextUtils.isEmpty(stateEdt.getText().toString().trim())) {
                    showCityDialog();
                } else {
                    AppUtils.hideKeyboard(stateEdt);
                    Toast.makeText(getActivity(), "Select state to choose city", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.category_edt:
                showCategoryDialog();
                break;

            case R.id.line_of_business_edt:
                showLineOfBusinessDialog();
                break;

            case R.id.choose_img:
                showPhotoSourceDialog();
                break;
        }
    }


    /*============== Override Methods End==============*/

    /*============== Private Methods Begin=============*/
    private void startCrop(Uri uri) {
        try {
            // Asks an external crop activity to trim the image to a 16:12 (4:3) frame and write it
            // to a new file instead of returning the bitmap, so the result is read from
            // cropImageUri in onActivityResult.
            Intent intentCrop = new Intent("com.android.camera.action.CROP");
            intentCrop.setDataAndType(uri, "image/*");
            intentCrop.putExtra("crop", true);
            intentCrop.putExtra("aspectX", 16);
            intentCrop.putExtra("aspectY", 12);
            intentCrop.putExtra("scale", true);
            intentCrop.putExtra("scaleType", "centerCrop");
            intentCrop.putExtra("return-data", false);
            intentCrop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentCrop.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // A fresh output file named Crop is made for each crop, and its URI is kept for the
            // 1004 result.
            cropImageUri = createImageUri("Crop");
            intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
            startActivityForResult(intentCrop, 1004);
        } catch (ActivityNotFoundException activityEx) {
            // When no activity can handle the crop intent, a message text is read from the
            // application properties and shown.
            String error_id = "label_id_crop_intent_is_not_found";
            String cropErrorLabel = ObayPayApplication.instance.getProperty(error_id);
            AppUtils.showToast(getActivity(), cropErrorLabel);
        } catch (Exception ex) {
            AppLogger.logException(TAG, "Error", ex);
        }
    }

    private void showPhoto(Uri uri) {
        // Hides the missing-photo hint, compresses the cropped file and keeps the compressed
        // file's path as a tag under key -1, where submitCustomer reads it to build the Base64
        // photo.
        outletHelperView.setVisibility(View.GONE);
        File mediaCopy = AppUtils.compressImage(uri.getPath());
        if (null != mediaCopy) {
            customerImageView.setTag(-1, mediaCopy.getAbsolutePath());
        }

        Glide.with(this).load(mediaCopy).into(customerImageView);
    }

    private void openCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is launched only when an app can handle the capture intent and a target file
        // could be made.
        if (intentCamera.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = AppUtils.createImageFile(getContext());
            } catch (IOException ex) {
                // Without a target file the camera is not started
            }
            if (null != photoFile) {
                // The FileProvider authority must match a provider declared in the manifest; the
                // camera writes the full image to this URI, and the 1002 result then crops it.
                cameraImageUri = FileProvider.getUriForFile(getContext(), "com.lorratro.wc.salesman", photoFile);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intentCamera, 1002);
            }
        }
    }

    /**
     * Collects list of denied permissions
     *
     * @return denied permissions mapped to their grant results
     */
    private HashMap<String, Integer> collectDeniedPermissions(String[] permissions, int[] grantResults) {
        // Walks the two arrays in step, so grantResults must be at least as long as permissions;
        // empty arrays give an empty map, which the caller reads as nothing denied.
        HashMap<String, Integer> deniedPermissions = new HashMap<>();
        for (int index = 0; index < permissions.length; ++index) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                // Collect deniedPermissions
                deniedPermissions.put(permissions[index], grantResults[index]);
            }
        }

        return deniedPermissions;
    }

    /**
     * Copy json array
     * @param src array to copy
     * @return a new array holding the same entries
     */
    private JSONArray copyJsonArray(JSONArray src) {
        // Copies the entries into a new array one by one; an entry that fails to read is logged
        // and skipped, so the copy can be shorter than the source.
        JSONArray copy = new JSONArray();
        for (int i = 0; i < src.length(); i++) {
            try {
                copy.put(src.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return copy;
    }
    /*============== Private Methods End==============*/

    /*============== Protected Methods Begin=================*/
    /**
     * Loads the state list stored in preferences, without an "All States" entry
     *
     * @return the states, or null if none are stored
     *
     */
    protected List<StateItem> loadStates() {
        // Parses the stored state list JSON with Gson; a null parse result gives null. A leading
        // "All States" entry (any case) is dropped, so positions in the returned list, and
        // selectedStateIndex, count from the first real state.
        String json = PreferencesHelper.getStateList(getContext());
        State state = new Gson().fromJson(json, State.class);
        if (null == state) {
            return null;
        }
        List<StateItem> stateList = state.getStates();
        if ("All States".equalsIgnoreCase(stateList.get(0).getName())) {
            stateList.remove(0);
        }
        return stateList;
    }

    /**
     * Load the list of cities according to the specified state code
     *
     * @param stateCode state id used as key in the stored city list
     * @return the cities, or null if they cannot be read
     */
    protected JSONArray loadCities(String stateCode) {
        // The stored city data is a JSON object keyed by state code, each key holding an array of
        // city names; a missing key or unreadable JSON is logged and gives null, which switches
        // the city field to free text.
        String json = PreferencesHelper.getStateCityList(getContext());
        JSONArray cityList;
        try {
            JSONObject rootObj = new JSONObject(json);
            JSONArray citiesArray = rootObj.getJSONArray(stateCode);
            cityList = copyJsonArray(citiesArray);
        } catch (JSONException e) {
            AppLogger.logError(TAG, e.toString());
            cityList = null;
        }
        return cityList;
    }

    /**
     * Safe to call when no progress dialog was ever shown.
     */
    protected void hideProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * The file is created by AppUtils in a "DMS Images" folder and returned as a file URI, which
     * showPhoto later turns back into a path with getPath.
     */
    public Uri createImageUri(String fileName) {
        File file = AppUtils.createExternalFile("DMS Images", fileName);
        return Uri.fromFile(file);
    }

    /**
     * Switches the city field between free text entry and selection from a list
     *
     * @param enable true for free text entry
     */
    protected void setCityEnabled(boolean enable) {
        // When typing is allowed the chevron is removed and the field takes focus; otherwise the
        // field cannot take focus, so a tap reaches onClick and opens the city list.
        if (enable) {
            cityEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            cityEdt.setFocusableInTouchMode(true);
            cityEdt.setFocusable(true);
            cityEdt.requestFocus();
        } else {
            cityEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down, 0);
            cityEdt.setFocusableInTouchMode(false);
            cityEdt.setFocusable(false);
        }
    }

    /**
     * Passing true dims every input to 40% opacity and disables it, used while a submission is in
     * progress; passing false restores full opacity and editing, used whenever the flow is
     * cancelled or fails.
     */
    protected void setFormEnabled(boolean disabled) {
        businessNameEdt.setAlpha(disabled ? 0.4f : 1f);
        businessNameEdt.setEnabled(!disabled);

        mobileNumberEdt.setAlpha(disabled ? 0.4f : 1f);
        mobileNumberEdt.setEnabled(!disabled);

        emailEdt.setAlpha(disabled ? 0.4f : 1f);
        emailEdt.setEnabled(!disabled);

        panEdt.setAlpha(disabled ? 0.4f : 1f);
        panEdt.setEnabled(!disabled);

        gstinEdt.setAlpha(disabled ? 0.4f : 1f);
        gstinEdt.setEnabled(!disabled);

        addressEdt.setAlpha(disabled ? 0.4f : 1f);
        addressEdt.setEnabled(!disabled);

        cityEdt.setAlpha(disabled ? 0.4f : 1f);
        cityEdt.setEnabled(!disabled);

        stateEdt.setAlpha(disabled ? 0.4f : 1f);
        stateEdt.setEnabled(!disabled);

        zipCodeEdt.setAlpha(disabled ? 0.4f : 1f);
        zipCodeEdt.setEnabled(!disabled);

        creditPeriodEdt.setAlpha(disabled ? 0.4f : 1f);
        creditPeriodEdt.setEnabled(!disabled);

        lineOfBusinessEdt.setAlpha(disabled ? 0.4f : 1f);
        lineOfBusinessEdt.setEnabled(!disabled);

        categoryEdt.setAlpha(disabled ? 0.4f : 1f);
        categoryEdt.setEnabled(!disabled);

        addressLine2Edt.setAlpha(disabled ? 0.4f : 1f);
        addressLine2Edt.setEnabled(!disabled);

        identificationTypeEdt.setAlpha(disabled ? 0.4f : 1f);
        identificationTypeEdt.setEnabled(!disabled);

        identificationValueEdt.setAlpha(disabled ? 0.4f : 1f);
        identificationValueEdt.setEnabled(!disabled);
    }

    /*================= Protected Methods End===================*/

    /*================= Private Methods Begin===================*/
    private void requestLocationPermission() {

        // Fetches at once when fine location is already granted; otherwise the answer arrives in
        // onRequestPermissionsResult with code 4.
        if (PermissionHelper.isLocationPermissionGranted(getContext())) {
            startLocationFetch();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
        }
    }

    /**
     * Each fetch makes a new manager with this fragment as listener, so onTrackingStarted,
     * onLocationChanged and onLocationSettingsFailed come back here.
     */
    private void startLocationFetch() {
        locationHelper = new DeviceLocationManager(getContext(), this);
        locationHelper.startTracking();
    }

    /**
     * Scrolls to the top and shakes the outlet photo helper text
     */
    private void showHelperText() {
        // Also used by submitCustomer to point out a missing outlet photo.
        scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        outletHelperView.setVisibility(View.VISIBLE);
        shakeView(outletHelperView);
    }

    /**
     * Plays the shake animation from resources once on the given view.
     */
    public void shakeView(View view) {
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        view.startAnimation(shake);
    }

    /**
     * Validates the entire Customer On-board/Edit form input given by the salesman.
     * Error messages are set on the fields and the first invalid field takes the focus.
     */
    private void submitCustomer() {
        //Check for input validations one by one, then decide on whether or not to proceed on form done

        isFormValid = true;

        // Every field is checked on each run, so all errors are set at once, not just the first
        // one.
        String businessName = businessNameEdt.getText().toString().trim();
        String mobileNumber = mobileNumberEdt.getText().toString().trim();
        String emailId = emailEdt.getText().toString().trim();
        String panId = panEdt.getText().toString().trim();
        String gstInId = gstinEdt.getText().toString().trim();
        String addressLine1 = addressEdt.getText().toString().trim();
        String addressLine2 = addressLine2Edt.getText().toString().trim();
        String cityName = cityEdt.getText().toString().trim();
        String stateName = stateEdt.getText().toString().trim();
        String zipCode = zipCodeEdt.getText().toString().trim();
        String creditPeriod = creditPeriodEdt.getText().toString().trim();
        String lineOfBusiness = lineOfBusinessEdt.getText().toString().trim();
        // The identification type comes from the tag set by showIdentificationDialog, not from the
        // visible text; no tag means no type was chosen.
        String identificationType = identificationTypeEdt.getTag()==null?"":String.valueOf(identificationTypeEdt.getTag());
        String identificationValue = identificationValueEdt.getText().toString().trim();
        String category = categoryEdt.getText().toString().trim();

        String photoImagePath = null;

        // A photo is required: with no new crop, edit mode falls back to the photo stored on the
        // existing customer, and a new customer without a photo fails and the hint is shown.
        if (null == cropImageUri) {
            if (isEditMode) {
                // In edit mode the existing outlet photo is kept
                photoImagePath = customer.getPhoto();

                if (TextUtils.isEmpty(photoImagePath)) {
                    isFormValid = false;
                    showHelperText();
                }
            } else {
                isFormValid = false;
                showHelperText();
            }
        } else {
            // A new photo is sent as the Base64 encoding of the compressed file whose path
            // showPhoto stored under tag key -1.
            photoImagePath = AppUtils.encodeFileBase64(String.valueOf(customerImageView.getTag(-1)));
            outletHelperView.setVisibility(View.GONE);
        }

        // Tracks whether some invalid field has taken focus; requestFocus returns false when a
        // view cannot take focus, so the next invalid field then gets a chance.
        boolean firstInvalidView = false;

        // Validation begins
        if (TextUtils.isEmpty(businessName)) {
            isFormValid = false;
            businessNameEdt.setError(getString(R.string.helper_customer_name));
            if (!firstInvalidView) {
                firstInvalidView = businessNameEdt.requestFocus();
            }
        } else {
            // Business name has to be validated
            String errorReason = FieldValidator.validateAlphaNumericMax("customer/store name", businessName, 0, true);
            if (!TextUtils.isEmpty(errorReason)) {
                isFormValid = false;
                businessNameEdt.setError(errorReason);
                if (!firstInvalidView) {
                    firstInvalidView = businessNameEdt.requestFocus();
                }
            } else {
                businessNameEdt.setError(null);
            }
        }

        // The mobile number must be present and pass AppUtils.isTenDigits.
        if (TextUtils.isEmpty(mobileNumber)) {
            isFormValid = false;
            mobileNumberEdt.setError(getString(R.string.helper_customer_mobile_number));
            if (!firstInvalidView) {
                firstInvalidView = mobileNumberEdt.requestFocus();
            }
        } else {
            if (!AppUtils.isTenDigits(mobileNumber)) {
                isFormValid = false;
                mobileNumberEdt.setError(getString(R.string.helper_customer_valid_mobile_number));
                if (!firstInvalidView) {
                    firstInvalidView = mobileNumberEdt.requestFocus();
                }
            } else {
                mobileNumberEdt.setError(null);
            }
        }


        // Email id is optional and only validated when entered
        if (!TextUtils.isEmpty(emailId)) {
            String wrngmsg = FieldValidator.validateEmail(emailId);
            if (TextUtils.isEmpty(wrngmsg)) {
                emailEdt.setError(null);
            } else {
                isFormValid = false;
                emailEdt.setError(wrngmsg);
                if (!firstInvalidView) {
                    firstInvalidView = emailEdt.requestFocus();
                }
            }
        }

        String errorReason = FieldValidator.validatePan(panId, false, true);
        if (!TextUtils.isEmpty(errorReason)) {
            isFormValid = false;
            panEdt.setError(errorReason);
            if (!firstInvalidView) {
                firstInvalidView = panEdt.requestFocus();
            }
        } else {
            panEdt.setError(null);
        }

        errorReason = FieldValidator.validateGstin(gstInId, false, true);
        if (!TextUtils.isEmpty(errorReason)) {
            isFormValid = false;
            gstinEdt.setError(errorReason);
            if (!firstInvalidView) {
                firstInvalidView = gstinEdt.requestFocus();
            }
        } else {
            gstinEdt.setError(null);
        }

        // An identification value is required only after a type is chosen; with no type any old
        // error on the value field is cleared.
        if (!TextUtils.isEmpty(identificationType)) {
            if (TextUtils.isEmpty(identificationValue)) {
                isFormValid = false;
                identificationValueEdt.setError("Enter identification value");
                if (!firstInvalidView) {
                    firstInvalidView = identificationValueEdt.requestFocus();
                }
            } else {
                identificationValueEdt.setError(null);
            }
        } else {
            identificationValueEdt.setError(null);
        }

        errorReason = FieldValidator.validateAlphaNumericMax("Address line 1", addressLine1, 60, true);
        if (!TextUtils.isEmpty(errorReason)) {
            isFormValid = false;
            addressEdt.setError(errorReason);
            if (!firstInvalidView) {
                firstInvalidView = addressEdt.requestFocus();
            }
        } else {
            addressEdt.setError(null);
        }

        errorReason = FieldValidator.validateAlphaNumericMax("Address line 2", addressLine2, 60, false);
        if (!TextUtils.isEmpty(errorReason)) {
            isFormValid = false;
            addressLine2Edt.setError(errorReason);
            if (!firstInvalidView) {
                firstInvalidView = addressLine2Edt.requestFocus();
            }
        } else {
            addressLine2Edt.setError(null);
        }

        if (TextUtils.isEmpty(cityName)) {
            isFormValid = false;
            cityEdt.setError(getString(R.string.helper_customer_city));
            if (!firstInvalidView) {
                firstInvalidView = cityEdt.requestFocus();
            }
        } else {
            cityEdt.setError(null);
        }

        if (TextUtils.isEmpty(stateName)) {
            isFormValid = false;
            stateEdt.setError(getString(R.string.helper_customer_state));
            if (!firstInvalidView) {
                firstInvalidView = stateEdt.requestFocus();
            }
        } else {
            stateEdt.setError(null);
        }

        if (TextUtils.isEmpty(zipCode)) {
            isFormValid = false;
            zipCodeEdt.setError(getString(R.string.helper_customer_zipcode));
            if (!firstInvalidView) {
                firstInvalidView = zipCodeEdt.requestFocus();
            }
        } else {
            zipCodeEdt.setError(null);
        }

        // Credit period is required and must be at most 99 days; for example "45" gives 45, while
        // "100" is over the limit and is rejected.
        int numOfDays = 0;
        if (TextUtils.isEmpty(creditPeriod)) {
            isFormValid = false;
            creditPeriodEdt.setError(getString(R.string.helper_customer_credit_period));
            if (!firstInvalidView) {
                firstInvalidView = creditPeriodEdt.requestFocus();
            }
        } else {
            numOfDays = Integer.parseInt(creditPeriod);
            if (numOfDays > 99) {
                isFormValid = false;
                creditPeriodEdt.setError(getString(R.string.helper_customer_credit_period_limit));
                if (!firstInvalidView) {
                    firstInvalidView = creditPeriodEdt.requestFocus();
                }
            } else {
                creditPeriodEdt.setError(null);
            }
        }

        if (TextUtils.isEmpty(lineOfBusiness)) {
            isFormValid = false;
            lineOfBusinessEdt.setError(getString(R.string.helper_customer_line_of_business));
            if (!firstInvalidView) {
                firstInvalidView = lineOfBusinessEdt.requestFocus();
            }
        } else {
            lineOfBusinessEdt.setError(null);
        }

        // Category is not checked, and an empty zip code has already failed above, so the Long
        // parse runs only on a filled-in value.
        if (isFormValid) {
            //Only if form is valid, then it can be moved for submission
            customer = new Customer();
            customer.setBusinessName(businessName);
            customer.setEmail(emailId);
            customer.setMobileNumber(mobileNumber);
            customer.setPANNumber(panId);
            customer.setGSTIN(gstInId);
            customer.setAddress(addressLine1);
            customer.setAddressLine2(addressLine2);
            customer.setCity(cityName);
            customer.setState(stateName);
            customer.setZipCode(Long.parseLong(zipCode));
            customer.setPhoto(photoImagePath);
            customer.setIdentification(new Identification(identificationType,identificationValue));
            customer.setCategory(category);

            Business entityDetailsObj = new Business();
            entityDetailsObj.setCreditPeriod(numOfDays);
            entityDetailsObj.setLineOfBusiness(lineOfBusiness);
            customer.setBusiness(entityDetailsObj);

            AppUtils.hideKeyboard(businessNameEdt);
            // Disables the form while the confirmation, location and request steps run; each later
            // cancel or failure re-enables it.
            setFormEnabled(true);
            if (!isEditMode) {
                confirmOnboard();
            }

        }
    }

    /**
     * Confirm for the entire form and its entries, whether or not onboarding can be proceeded with
     */
    private void confirmOnboard() {
        // Yes moves on to the location permission and fetch, which ends in the server request; No
        // only makes the form editable again.
        ConfirmationDialog dialog = showDialog("On-boarding", getString(R.string.confirm_onboard_retailer));
        dialog.setListener(new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onPositiveClick() {
                // Proceed to tag location only if onboard is confirmed
                requestLocationPermission();
            }

            @Override
            public void onNegativeClick() {
                // Make the form editable again
                setFormEnabled(false);
            }
        });

        dialog.build();
        dialog.show();
    }

    /**
     * Creates a non-cancellable dialog without showing it; callers add a listener, build it and
     * show it themselves.
     */
    private ConfirmationDialog showDialog(String title, String message) {
        ConfirmationDialog dialog = ConfirmationDialog.create(getActivity(), title, message);
        dialog.setCancelable(false);
        return dialog;
    }

    /*================= Private methods End ===================*/

    /*================= Private Pop-Up Methods Begin===================*/
    private void showStateDialog() {
        // Builds the single-choice list from loadStates; choosing an item does nothing until OK,
        // which reads the checked position.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select state");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.select_dialog_singlechoice);

        final List<StateItem> stateList = loadStates();

        if (stateList != null && !stateList.isEmpty()) {
            for (StateItem stateItem : stateList) {
                arrayAdapter.add(stateItem.getName());
            }
        }
        // A null item listener means a tap only moves the check mark, and the choice is read when
        // OK is pressed.
        builder.setSingleChoiceItems(arrayAdapter,selectedStateIndex,null);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alert = (AlertDialog) dialog;
                // Stays -1 when nothing was checked, and then the fields are left as they were.
                selectedStateIndex = alert.getListView().getCheckedItemPosition();
                if (selectedStateIndex != -1) {
                    // Picking a state loads its cities by the state's id and clears any chosen
                    // city, so a city from the old state cannot stay selected.
                    final String stateCode = stateList.get(selectedStateIndex).getStateID();
                    String state = stateList.get(selectedStateIndex).getName();
                    stateEdt.setText(state);
                    cityList = loadCities(stateCode);
                    stateEdt.setError(null);
                    cityEdt.setText("");
                    // Cities are typed in when no list exists for the state
                    setCityEnabled(null == cityList);
                }
            }
        });

        builder.show();


    }

    /**
     * Lists the cities loaded for the current state; a tap fills the field and closes the dialog
     * at once.
     */
    private void showCityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select city");
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.select_dialog_singlechoice);

        // No list exists for this state, so no dialog opens and the city is typed in instead.
        if (null == cityList) {
            return;
        }

        for (int i = 0; i < cityList.length(); i++) {
            try {
                adapter.add(cityList.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                String strName = adapter.getItem(which);
                cityEdt.setText(strName);
                cityEdt.setError(null);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Options come from the database drop-downs of type ENTITY_TYPE_CATEGORY, showing each
     * description; the dialog closes only by a choice or CANCEL.
     */
    private void showCategoryDialog() {

        // Retrieve the available drop down categories from database
        DatabaseManager databaseManager = new DatabaseManager();
        List<TransactionData> categoryList = databaseManager.getDropDownsByType("ENTITY_TYPE_CATEGORY");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.select_dialog_singlechoice);

        for (TransactionData data:categoryList) {
            adapter.add(data.getDropDownDesc());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose category");

        builder.setCancelable(false);
        builder.setSingleChoiceItems(adapter, selectedCategoryIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
                // The position is stored so the same category is preselected next time.
                selectedCategoryIndex = position;
                String categoryItem = adapter.getItem(position);
                categoryEdt.setText(categoryItem);
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Each drop-down of type IDENTIFICATION_RETAILER gives a displayed description and an
     * Identification kept at the same position, so the tapped position finds its entry.
     */
    private void showIdentificationDialog() {

        // Retrieve the available drop down list from database
        DatabaseManager databaseManager = new DatabaseManager();
        List<TransactionData> identificationList = databaseManager.getDropDownsByType("IDENTIFICATION_RETAILER");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.select_dialog_singlechoice);

        final List<Identification> identifications = new ArrayList<>();

        for (TransactionData data:identificationList) {
            String id=data.getDropDownName();
            String type=data.getDropDownDesc();
            adapter.add(type);
            identifications.add(new Identification(id,type));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose identification type");

        builder.setCancelable(false);
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                String identificationType = identifications.get(position).getTypeId();
                String displayValue = identifications.get(position).getValue();
                // The tag carries the id that submitCustomer sends, while the text shows the
                // readable value.
                identificationTypeEdt.setTag(identificationType);
                identificationTypeEdt.setText(displayValue);
                // Identification details will be provided only once identification type is selected
                identificationValueLayout.setVisibility(View.VISIBLE);
                // The hint drops " ID" before adding it back, e.g. a value of "Voter ID" becomes
                // "Voter" and the hint reads "Voter ID ".
                identificationValueLayout.setHint(String.format("%s ID ",displayValue.replace(" ID","")));
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();


    }

    /**
     * Options come from drop-downs of type WCGOF_CUSTOMER_TYPES; a tap sets the field, clears its
     * error and remembers the position for the next opening.
     */
    private void showLineOfBusinessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Line of business");

        List<TransactionData> businessList=new DatabaseManager().getDropDownsByType("WCGOF_CUSTOMER_TYPES");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.select_dialog_singlechoice);

        for (TransactionData data:businessList) {
            adapter.add(data.getDropDownDesc());
        }

        builder.setSingleChoiceItems(adapter,selectedLineOfBusinessIndex,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
                selectedLineOfBusinessIndex=position;
                lineOfBusinessEdt.setError(null);
                lineOfBusinessEdt.setText(adapter.getItem(position));
            }
        });

        builder.show();
    }

    /**
     * Show options menu to take a photo or choose one from the device gallery
     */
    private void showPhotoSourceDialog() {

        // The chosen source decides how many permissions are asked for, and
        // onRequestPermissionsResult uses that count to open the camera (two) or the gallery
        // (one).
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Change photo");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        adapter.add("Take photo");
        adapter.add("Choose photo");

        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        pendingPermissions = new String[2];
                        pendingPermissions[0] = Manifest.permission.CAMERA;
                        pendingPermissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                        break;
                    case 1:
                        pendingPermissions = new String[1];
                        pendingPermissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                        break;
                }
                // Check for permission
                requestPermissions(pendingPermissions, 5);
            }
        });
        builder.show();

    }

    /*================= Private Pop-Up Methods End===================*/

    protected void onDoneClicked() {

        // Does nothing once the fragment's view is gone, since submitCustomer reads the form
        // fields.
        if (null == getView()) {
            return;
        }
        AppUtils.hideKeyboard(mobileNumberEdt);

        submitCustomer();
    }


}
