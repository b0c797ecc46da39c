/*
 * Edits an existing customer by reusing the onboarding form. The fragment reads a Customer from
 * its arguments, fills the inherited fields and their dropdown indexes, and manages an optional
 * location tag through DeviceLocationManager and a runtime permission request. On the done action
 * it runs the parent's onDoneClicked and, if the form is valid, compares the customer field with
 * the parent's customer field. Any non-empty JSON delta is sent through ActionHandler with
 * StatusOnlyParser, and on success the customer id and status go back to the calling activity as
 * its result.
 */
package com.drabera.mobilemoney.template;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.location.DeviceLocationManager;
import com.drabera.mobilemoney.model.Customer;
import com.drabera.mobilemoney.model.GeoLocation;
import com.drabera.mobilemoney.model.StateItem;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.StatusOnlyParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerEditFragment extends CustomerOnboardFragment implements HeartbeatListener, DeviceLocationManager.LocationTrackingListener {

    /**
     * Customer read from the arguments. It supplies the customerId, status and mobileNumber
     * appended to every non-null change set, and the extras returned in onSuccess.
     */
    private Customer customer;
    private CheckBox mTagCheckBox;
    private TextView mTagMessage;
    /**
     * Location currently tagged in the form, where null means untagged. loadGeoLocation sets it
     * from the stored customer, applyLocation replaces it with a fresh fix and clearLocationTag
     * drops it.
     */
    private GeoLocation mGeoLocation;
    private ImageView mTagImage;
    /**
     * Created in onCreate with this fragment as its listener; it reports fixes to
     * onLocationChanged.
     */
    private DeviceLocationManager mLocationManager;

    /**
     * Request code for the fine-location permission request; onRequestPermissionsResult matches on
     * it.
     */
    private static final int REQUEST_LOCATION = 4;

    public static CustomerEditFragment newInstance(Customer customer) {
        CustomerEditFragment fragment = new CustomerEditFragment();
        Bundle bundle = new Bundle();
        // onViewCreated reads the customer back with this same key.
        bundle.putParcelable("_edit_customer", customer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTagCheckBox = (CheckBox) view.findViewById(R.id.tag_retailer_chk);
        mTagMessage = (TextView) view.findViewById(R.id.tag_retailer_status_tv);
        mTagImage = (ImageView) view.findViewById(R.id.tag_retailer_status_img);

        // Switches the inherited form into edit mode and shows the location-tag row that only
        // editing uses.
        isEditMode = true;
        tagLocationLayout.setVisibility(View.VISIBLE);
        // The key must match the one written in newInstance. From the next line on, customer and
        // super.customer refer to the same object.
        customer = (Customer) getArguments().getParcelable("_edit_customer");
        super.customer = customer;
        // Runs after super.customer is assigned, because both the photo step and loadGeoLocation
        // read through super.customer.
        bindCustomer(super.customer);

        // Both views route to onClick, which handles these two ids and passes any other view to
        // the parent.
        mTagCheckBox.setOnClickListener(this);
        mTagImage.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so the manager already exists before any of the parent's
        // own onCreate code runs.
        mLocationManager = new DeviceLocationManager(getContext(), this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills each form field only when the stored value is non-empty, so absent values leave the
     * parent's defaults in place. It also moves the state, category and line-of-business indexes
     * to match the stored text, and it finishes by restoring the location tag.
     */
    private void bindCustomer(Customer customer) {

        // Photo encoded string
        String photo = customer.getPhoto();
        super.customer.setPhoto(photo);
        // Without a photo the helper view is shown. Otherwise the string is Base64-decoded and
        // Glide loads the bytes into customerImageView; decode throws IllegalArgumentException if
        // the string is not valid Base64.
        if (TextUtils.isEmpty(photo)) {
            outletHelperView.setVisibility(View.VISIBLE);
        } else {
            outletHelperView.setVisibility(View.GONE);
            byte[] imageBytes = Base64.decode(photo, Base64.DEFAULT);
            com.bumptech.glide.Glide.with(this).asBitmap().load(imageBytes).into(customerImageView);
        }

        // Business Name
        String businessName = customer.getBusinessName();
        if (!TextUtils.isEmpty(businessName)) businessNameEdt.setText(businessName);

        // Mobile Number
        String mobileNumber = customer.getMobileNumber();
        if (!TextUtils.isEmpty(mobileNumber)) {
            // For that entity type only, the displayed number passes through AppUtils.applyMask
            // with the pattern shown. For every type the field is then locked, because the number
            // identifies the customer.
            if ("FIUSER_SALES_ASMADMIN".equalsIgnoreCase(ObayPayApplication.getEntityType())) {
                mobileNumber = AppUtils.applyMask(mobileNumber, "xxxxxxxx##");
            }
            mobileNumberEdt.setText(mobileNumber);
            mobileNumberEdt.setEnabled(false);
            mobileNumberEdt.setFocusableInTouchMode(false);
            mobileNumberEdt.setAlpha(0.6f);
        }

        // Email
        String email = customer.getEmail();
        if (!TextUtils.isEmpty(email)) emailEdt.setText(email);

        // PAN No
        String panNumber = customer.getPANNumber();
        if (!TextUtils.isEmpty(panNumber)) panEdt.setText(panNumber);

        // GSTIN number
        String gstin = customer.getGSTIN();
        if (!TextUtils.isEmpty(gstin)) gstinEdt.setText(gstin);

        // Identification Type
        String identificationName = customer.getIdentification().getTypeId();
        if (!TextUtils.isEmpty(identificationName)) {
            identificationTypeEdt.setText(findIdentificationDesc(identificationName));
            identificationTypeEdt.setTag(identificationName);
        }

        // Identification No
        String idNumber = customer.getIdentification().getValue();
        // The number row is shown and filled whenever a type id is stored, even if the stored
        // number itself is empty.
        if (!TextUtils.isEmpty(identificationName)) {
            identificationValueLayout.setVisibility(View.VISIBLE);
            identificationValueEdt.setText(idNumber);
        }

        // Address
        String address = customer.getAddress();
        if (!TextUtils.isEmpty(address)) addressEdt.setText(address);

        // Business Address2
        String address2 = customer.getAddressLine2();
        if (!TextUtils.isEmpty(address2)) addressLine2Edt.setText(address2);

        // City
        String city = customer.getCity();
        if (!TextUtils.isEmpty(city)) cityEdt.setText(city);

        // State
        String state = customer.getState();
        if (!TextUtils.isEmpty(state)) {
            stateEdt.setText(state);
            // Besides the text, this sets selectedStateIndex and loads that state's city list.
            selectState(state);
        }

        // Zip Code
        long zipcode = customer.getZipCode();
        // A zip code of 0 or below is treated as absent and leaves the field blank.
        if (zipcode > 0) zipCodeEdt.setText(String.valueOf(zipcode));

        // Category
        String category = customer.getCategory();
        if (!TextUtils.isEmpty(category)) {
            categoryEdt.setText(category);
            selectEntityCategory(category);
        }

        // Without a business object both business fields are skipped. When it exists, the credit
        // period is always written, including 0.
        if (customer.getBusiness() != null) {

            // Credit Period
            int creditPeriod = customer.getBusiness().getCreditPeriod();
            creditPeriodEdt.setText(String.valueOf(creditPeriod));

            String lineOfBusiness = customer.getBusiness().getLineOfBusiness();
            if (!TextUtils.isEmpty(lineOfBusiness)) {
                lineOfBusinessEdt.setText(String.valueOf(lineOfBusiness));
                selectLineOfBusiness(lineOfBusiness);
            }
        }

        // Geo Location
        loadGeoLocation();
    }

    /**
     * The argument is the stored location and mGeoLocation is the form's tag. Coordinates are
     * compared exactly as doubles. For example, stored (12.9, 77.6) against a tag at (12.9, 77.6)
     * gives false, while a new fix at 12.90001 gives true.
     */
    private boolean isLocationChanged(GeoLocation newGeo) {
        // Nothing tagged, nothing to submit
        if (mGeoLocation == null) return false;
        // No location stored before, the tagged one is new
        if (newGeo == null) return true;
        double latitude = newGeo.getLat();
        double longitude = newGeo.getLng();
        double newLat = mGeoLocation.getLat();
        double newLng = mGeoLocation.getLng();
        return (latitude != newLat || longitude != newLng);
    }

    private com.google.gson.JsonObject buildChangeSet(Customer customer, Customer newCustomer) {

        // Copies the stored id onto the compared customer before any field is read.
        newCustomer.setCustomerId(customer.getCustomerId());

        com.google.gson.JsonObject changeSet = new com.google.gson.JsonObject();
        boolean isChanged = false;

        // Business Name
        String businessName = customer.getBusinessName();
        String newBusinessName = newCustomer.getBusinessName();
        businessName = TextUtils.isEmpty(businessName) ? "" : businessName;
        newBusinessName = TextUtils.isEmpty(newBusinessName) ? "" : newBusinessName;
        if (!businessName.equals(newBusinessName)) {
            changeSet.addProperty("businessName", newBusinessName);
            isChanged = true;
        }

        // PAN No
        String panNumber = customer.getPANNumber();
        String newPanNumber = newCustomer.getPANNumber();
        panNumber = TextUtils.isEmpty(panNumber) ? "" : panNumber;
        newPanNumber = TextUtils.isEmpty(newPanNumber) ? "" : newPanNumber;
        if (!panNumber.equals(newPanNumber)) {
            changeSet.addProperty("PANNumber", newPanNumber);
            isChanged = true;
        }

        // GST No
        String gstin = customer.getGSTIN();
        String newGstin = newCustomer.getGSTIN();
        gstin = TextUtils.isEmpty(gstin) ? "" : gstin;
        newGstin = TextUtils.isEmpty(newGstin) ? "" : newGstin;
        if (!gstin.equals(newGstin)) {
            changeSet.addProperty("GSTIN", newGstin);
            isChanged = true;
        }

        // Email
        String email = customer.getEmail();
        String newEmail = newCustomer.getEmail();
        email = TextUtils.isEmpty(email) ? "" : email;
        newEmail = TextUtils.isEmpty(newEmail) ? "" : newEmail;
        if (!email.equals(newEmail)) {
            changeSet.addProperty("email", newEmail);
            isChanged = true;
        }

        // Address
        String address = customer.getAddress();
        String newAddress = newCustomer.getAddress();
        address = TextUtils.isEmpty(address) ? "" : address;
        newAddress = TextUtils.isEmpty(newAddress) ? "" : newAddress;
        if (!address.equals(newAddress)) {
            changeSet.addProperty("address", newAddress);
            isChanged = true;
        }

        // Address Line2
        String address2 = customer.getAddressLine2();
        String newAddress2 = newCustomer.getAddressLine2();
        address2 = TextUtils.isEmpty(address2) ? "" : address2;
        newAddress2 = TextUtils.isEmpty(newAddress2) ? "" : newAddress2;
        if (!address2.equals(newAddress2)) {
            changeSet.addProperty("addressLine2", newAddress2);
            isChanged = true;
        }

        // City
        String city = customer.getCity();
        String newCity = newCustomer.getCity();
        city = TextUtils.isEmpty(city) ? "" : city;
        newCity = TextUtils.isEmpty(newCity) ? "" : newCity;
        if (!city.equals(newCity)) {
            changeSet.addProperty("city", newCity);
            isChanged = true;
        }

        // State
        String state = customer.getState();
        String newState = newCustomer.getState();
        state = TextUtils.isEmpty(state) ? "" : state;
        newState = TextUtils.isEmpty(newState) ? "" : newState;
        if (!state.equals(newState)) {
            changeSet.addProperty("state", newState);
            isChanged = true;
        }

        // Category
        String category = customer.getCategory();
        String newCategory = newCustomer.getCategory();
        category = TextUtils.isEmpty(category) ? "" : category;
        newCategory = TextUtils.isEmpty(newCategory) ? "" : newCategory;
        if (!category.equals(newCategory)) {
            changeSet.addProperty("category", newCategory);
            isChanged = true;
        }

        // Photo encoded string
        String photo = customer.getPhoto();
        String newPhoto = newCustomer.getPhoto();
        photo = TextUtils.isEmpty(photo) ? "" : photo;
        newPhoto = TextUtils.isEmpty(newPhoto) ? "" : newPhoto;
        if (!photo.equals(newPhoto)) {
            changeSet.addProperty("photo", newPhoto);
            isChanged = true;
        }

        // Zip Code
        long zipCode = customer.getZipCode();
        long newZipCode = newCustomer.getZipCode();
        // Zip codes are compared as raw longs, so 0 against 0 counts as unchanged.
        if (zipCode != newZipCode) {
            changeSet.addProperty("zipCode", newZipCode);
            isChanged = true;
        }

        // Business Object
        if (addBusinessChanges(customer, newCustomer, changeSet)) {
            isChanged = true;
        }

        // Identification Object
        if (addIdentificationChanges(customer, newCustomer, changeSet)) {
            isChanged = true;
        }

        // Geo Location Object
        if (isLocationChanged(customer.getGeoLocation())) {
            com.google.gson.JsonObject geo = new com.google.gson.JsonObject();
            geo.addProperty("lat", mGeoLocation.getLat());
            geo.addProperty("lng", mGeoLocation.getLng());
            changeSet.add("geoLocation", geo);
            isChanged = true;
        }

        // The identifying keys are added only alongside real changes, so a null return tells
        // submitChanges there is nothing to send.
        if (isChanged) {
            changeSet.addProperty("customerId", this.customer.getCustomerId());
            changeSet.addProperty("status", this.customer.getStatus());
            changeSet.addProperty("mobileNumber", this.customer.getMobileNumber());
        } else {
            changeSet = null;
        }
        return changeSet;
    }

    /**
     * The nested object holds only the sub-fields that changed. For example, when only the number
     * changed, "type" is left out. The stored type id is turned into "" when empty, so the
     * equals call cannot throw on the stored side.
     */
    private boolean addIdentificationChanges(Customer customer, Customer newCustomer, com.google.gson.JsonObject changeSet) {
        boolean isChanged = false;

        // Identification Type
        String identificationTag = customer.getIdentification().getTypeId();
        String newIdentificationTag = newCustomer.getIdentification().getTypeId();
        String identificationType = TextUtils.isEmpty(identificationTag) ? "" : identificationTag;
        com.google.gson.JsonObject identification = new com.google.gson.JsonObject();
        // The new type id is compared without being normalised. A null new id therefore never
        // equals the stored value and is written as a JSON null.
        if (!identificationType.equals(newIdentificationTag)) {
            identification.addProperty("type", newIdentificationTag);
            isChanged = true;
        }

        // Identification Number
        String identification_number = customer.getIdentification().getValue();
        String newIdentificationNum = newCustomer.getIdentification().getValue();
        identification_number = TextUtils.isEmpty(identification_number) ? "" : identification_number;
        newIdentificationNum = TextUtils.isEmpty(newIdentificationNum) ? "" : newIdentificationNum;
        if (!identification_number.equals(newIdentificationNum)) {
            identification.addProperty("value", newIdentificationNum);
            isChanged = true;
        }

        if (isChanged) changeSet.add("identification", identification);
        return isChanged;
    }

    /**
     * Adds a "business" object that holds only the changed sub-fields and reports whether anything
     * changed. For example, a credit period going from 30 to 45 with the same line gives
     * {"creditPeriod":45}. Both customers need a non-null business object.
     */
    private boolean addBusinessChanges(Customer customer, Customer newCustomer, com.google.gson.JsonObject changeSet) {
        boolean isChanged = false;
        String businessLine = customer.getBusiness().getLineOfBusiness();
        String newBusinessLine = newCustomer.getBusiness().getLineOfBusiness();
        businessLine = TextUtils.isEmpty(businessLine) ? "" : businessLine;
        newBusinessLine = TextUtils.isEmpty(newBusinessLine) ? "" : newBusinessLine;

        // Business Object
        com.google.gson.JsonObject business = new com.google.gson.JsonObject();
        if (!businessLine.equals(newBusinessLine)) {
            business.addProperty("lineOfBusiness", newBusinessLine);
            isChanged = true;
        }

        // Credit Period
        int creditPeriod = customer.getBusiness().getCreditPeriod();
        int newCreditPeriod = newCustomer.getBusiness().getCreditPeriod();
        if (creditPeriod != newCreditPeriod) {
            business.addProperty("creditPeriod", newCreditPeriod);
            isChanged = true;
        }

        if (isChanged) changeSet.add("business", business);
        return isChanged;
    }

    /**
     * Reverse of findIdentificationDesc: it looks up the IDENTIFICATION_RETAILER dropdowns and
     * returns the name of the first row whose description equals desc, or "" when desc is empty or
     * nothing matches.
     */
    private String findIdentificationName(String desc) {
        if (TextUtils.isEmpty(desc)) return "";
        DatabaseManager db = new DatabaseManager();
        ArrayList<TransactionData> typeList = db.getDropDownsByType("IDENTIFICATION_RETAILER");
        String value = "";
        for (TransactionData data : typeList) {
            String key = data.getDropDownName();
            if (desc.equals(data.getDropDownDesc())) {
                value = key;
                break;
            }
        }
        return value;
    }

    /**
     * Returns the description of the first IDENTIFICATION_RETAILER row whose name equals name. It
     * returns "" for an empty name or when nothing matches, which leaves the identification field
     * showing "".
     */
    private String findIdentificationDesc(String name) {
        if (TextUtils.isEmpty(name)) return "";
        DatabaseManager db = new DatabaseManager();
        ArrayList<TransactionData> typeList = db.getDropDownsByType("IDENTIFICATION_RETAILER");
        String value = "";
        for (TransactionData data : typeList) {
            String key = data.getDropDownName();
            String desc = data.getDropDownDesc();
            if (key.equals(name)) {
                value = desc;
                break;
            }
        }
        return value;
    }

    /**
     * Matches by dropdown description. With no match, selectedCategoryIndex keeps its previous
     * value.
     */
    private void selectEntityCategory(String currentSelected) {
        DatabaseManager db = new DatabaseManager();
        ArrayList<TransactionData> list = db.getDropDownsByType("ENTITY_TYPE_CATEGORY");
        for (int i = 0; i < list.size(); i++) {
            TransactionData data = list.get(i);
            if (data.getDropDownDesc().equals(currentSelected)) {
                selectedCategoryIndex = i;
                break;
            }
        }
    }

    /**
     * Exact, case-sensitive match against the parent's businessTypes list; the first match wins,
     * and without a match the index is left as it was.
     */
    private void selectLineOfBusiness(String lineOfBusiness) {
        for (int i = 0; i < businessTypes.size(); i++) {
            String key = businessTypes.get(i);
            if (lineOfBusiness.equals(key)) {
                selectedLineOfBusinessIndex = i;
                break;
            }
        }
    }

    /**
     * On the first state whose name equals the stored text, this records its index, loads that
     * state's cities and passes whether the list came back null to setCityEnabled. With no match,
     * nothing changes.
     */
    private void selectState(String stateName) {
        List<StateItem> states = loadStates();
        for (int i = 0; i < states.size(); i++) {
            StateItem item = states.get(i);
            if (item.getName().equals(stateName)) {
                selectedStateIndex = i;
                cityList = loadCities(item.getStateID());
                setCityEnabled(cityList == null);
                break;
            }
        }
    }

    /**
     * Applies enable to the whole form through setFormEnabled, then relocks the mobile number
     * whatever the flag is, so it never becomes editable.
     */
    private void setMobileLocked(boolean enable) {
        setFormEnabled(enable);
        mobileNumberEdt.setEnabled(false);
        mobileNumberEdt.setFocusableInTouchMode(false);
        mobileNumberEdt.setAlpha(0.6f);
    }

    /**
     * With the permission already granted, tracking starts at once. Otherwise the system dialog is
     * shown and its answer arrives in onRequestPermissionsResult under REQUEST_LOCATION.
     */
    private void requestLocationPermission() {
        if (PermissionHelper.isLocationPermissionGranted(getContext())) {
            startTracking();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    private void startTracking() {
        mLocationManager.startTracking();
    }

    /**
     * Drops the tag and resets the box. The message text and colour change only while an activity
     * is attached, because getString and the colour lookup need a context.
     */
    private void clearLocationTag() {
        mTagCheckBox.setChecked(false);
        mGeoLocation = null;
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            mTagMessage.setText(getString(R.string.tag_retailer_location));
            mTagMessage.setTextColor(androidx.core.content.ContextCompat.getColor(appCompatActivity, R.color.grey_clr));
        }
    }

    /**
     * Restores the tag stored on the customer. The cancel and denial paths call this to undo a
     * partly started re-tag.
     */
    private void loadGeoLocation() {
        mGeoLocation = super.customer.getGeoLocation();
        if (mGeoLocation == null) {
            clearLocationTag();
        } else {
            mTagCheckBox.setChecked(true);
            showTaggedLocation();
        }
    }

    private void showTaggedLocation() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            mTagMessage.setText(getString(R.string.tagged_location));
            mTagMessage.setTextColor(androidx.core.content.ContextCompat.getColor(appCompatActivity, R.color.primary_color));
        }
    }

    /**
     * onDoneClicked must run first because it sets isFormValid. The same code value is passed
     * under both key spellings, and the change set travels as a JSON string in PaymentDetails1.
     * The parsed response comes back to this fragment as the listener.
     */
    private void submitChanges() {
        onDoneClicked();
        if (isFormValid) {
            com.google.gson.JsonElement changeSet = buildChangeSet(customer, super.customer);
            if (changeSet != null) {
                Log.d("Edited item", "Edited item: " + changeSet.toString());
                Bundle args = new Bundle();
                args.putString("transactionType", "070");
                args.putString("TransactionType", "070");
                args.putString("ProcessorCode", "0070");
                args.putString("PaymentDetails1", changeSet.toString());
                ActionHandler.submitRequestWithListener("0070", args, getContext(), new StatusOnlyParser(), this);
            } else {
                AppUtils.showShortToast(getContext(), "No modification found to submit");
                // Nothing changed, so no request is sent and only the form's enabled state is
                // reset.
                setMobileLocked(false);
            }
        }
    }

    @Override
    public void onSuccess(ResponseCallback callback) {
        // The result extras come from the customer field, the one read from the arguments, and not
        // from the edited form values.
        AppUtils.showShortToast(getContext(), "Customer updated successfully");

        // Finishes activity and pass id as the result
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("_customer_id", customer.getCustomerId());
            intent.putExtra("_customer_status", customer.getStatus());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home simply closes the activity without saving. Returning true marks every item as
        // handled, including ids this method ignores.
        if (item.getItemId() == android.R.id.home) {
            Activity activity = getActivity();
            if (activity != null) activity.finish();
        } else if (item.getItemId() == R.id.action_done) {
            submitChanges();
        }
        return true;
    }

    /**
     * Uses the first delivered fix and then stops tracking, so later updates do not overwrite the
     * tag.
     */
    @Override
    public void onLocationChanged(Location location) {
        hideProgress();
        applyLocation(location);
        mLocationManager.stopTracking();
    }

    /**
     * Replaces any previous tag with a new object, so buildChangeSet compares these exact
     * coordinates.
     */
    private void applyLocation(Location location) {
        mTagCheckBox.setChecked(true);
        mGeoLocation = new GeoLocation();
        mGeoLocation.setLat(location.getLatitude());
        mGeoLocation.setLng(location.getLongitude());
        showTaggedLocation();
    }

    @Override
    public void onTrackingStarted() {
        super.onTrackingStarted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the location manager's own request
            case 1001:
                if (resultCode == Activity.RESULT_CANCELED) {
                    setMobileLocked(false);
                    loadGeoLocation();
                }
                mLocationManager.handleActivityResult(resultCode, data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // An empty result array means the request was interrupted, and it is handled like
                // a denial: the stored tag comes back and a toast explains why.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startTracking();
                } else {
                    setMobileLocked(false);
                    loadGeoLocation();
                    AppUtils.showShortToast(getActivity(), getString(R.string.location_permission_msg));
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Only action 1, the re-tag confirmation, is acted on. Positive drops the current tag and
     * starts a new location request. Negative re-checks the box, because unchecking it is one way
     * this dialog opens.
     */
    private void showConfirmation(final int action, String title, String message) {
        ConfirmationDialog dialog = ConfirmationDialog.create(getActivity(), title, message);
        dialog.setListener(new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onPositiveClick() {
                if (action == 1) {
                    clearLocationTag();
                    requestLocationPermission();
                }
            }

            @Override
            public void onNegativeClick() {
                if (action == 1) {
                    mTagCheckBox.setChecked(true);
                }
            }
        });
        dialog.build();
        dialog.show();
    }

    /**
     * The checkbox has already toggled when this runs. For example, tapping a checked box unchecks
     * it and opens the confirmation; choosing negative checks it again and keeps mGeoLocation. The
     * image asks for a location directly when untagged and confirms first when a tag exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tag_retailer_status_img) {
            if (mGeoLocation == null) {
                requestLocationPermission();
            } else {
                showConfirmation(1, getString(R.string.tag_retailer),
                        getString(R.string.re_tag_current_location));
            }
        } else if (v.getId() == R.id.tag_retailer_chk) {
            if (mTagCheckBox.isChecked()) {
                requestLocationPermission();
            } else {
                showConfirmation(1, getString(R.string.tag_retailer),
                        getString(R.string.re_tag_current_location));
            }
        } else {
            super.onClick(v);
        }
    }
}
