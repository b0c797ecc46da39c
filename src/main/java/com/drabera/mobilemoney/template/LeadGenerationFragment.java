/*
 * Drives a lead capture form in which an existing lead is looked up by phone number and the
 * current location, then edited and sent back. Tapping the location button validates the phone
 * number, asks for location permission if it is needed, and fetches a location. The coordinates
 * and phone go out as a request whose parsed LeadUser comes back to onSuccess. That LeadUser fills
 * the form and unlocks it. The done menu item runs submitForm, which validates the fields, builds
 * a new LeadUser, and sends it as JSON. The submitting flag tells onSuccess whether a reply
 * answers the lookup or the submit. Drop-down fields show descriptions from the local database but
 * store their keys.
 */
package com.drabera.mobilemoney.template;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.drabera.mobilemoney.customwidgets.OptionDialogFragment;
import com.drabera.mobilemoney.customwidgets.ProgressDialogHelper;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.location.LocationFetcher;
import com.drabera.mobilemoney.model.DropDownOption;
import com.drabera.mobilemoney.model.LeadUser;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.LeadUserParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.drabera.mobilemoney.validation.FieldValidator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorratro.wc.salesman.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LeadGenerationFragment extends ActionBarConfigurer implements View.OnClickListener, LocationFetcher.FetchListener, HeartbeatListener {
    private TextInputEditText phoneEdit, addressLine1Edit, addressLine2Edit, areaEdit, landmarkEdit,
            cityEdit, stateEdit, postalCodeEdit, leadTypeEdit, scheduledDateEdit,
            serviceProviderTypeEdit, opportunityTypeEdit, commentsEdit, emailEdit, buildingTypeEdit,
            customerTypeEdit, firstNameEdit, billingCycleDateEdit;
    /**
     * Wraps the billing cycle date field; it is shown only while the selected comment calls for a
     * billing cycle.
     */
    private TextInputLayout billingCycleLayout;
    private ImageView locationButton;
    /**
     * Recreated on each fetch in fetchLocation; its callbacks come back to this fragment as the
     * FetchListener.
     */
    LocationFetcher locationFetcher;
    /**
     * Created in onFetchStarted, so the dismiss calls in the other fetch callbacks rely on that
     * callback having run first.
     */
    private ProgressDialogHelper loadingDialog;
    /**
     * Last fetched location; submitForm reads its coordinates into the outgoing lead.
     */
    private Location currentLocation;
    /**
     * Baseline lead from the last lookup (or an empty LeadUser from onViewCreated); submitLead
     * takes its id from here and submitForm compares against it to detect changes.
     */
    private LeadUser leadUser;
    /**
     * False while a lookup is pending and true after submitForm sends the lead, so onSuccess can
     * tell a loaded lead from a save confirmation.
     */
    private boolean submitting = false;

    /**
     * Each key names both a lead config list (read by loadOptionNames) and a drop-down table (read
     * by loadDropDownOptions); showListPicker also switches on these same values.
     */
    private static final String LEAD_TYPES = "LEAD_TYPES",
            CUST_COMMENTS_ISP = "CUST_COMMENTS_ISP", EXISTING_ISP = "EXISTING_ISP",
            CUSTOMER_DISPOSITION = "CUSTOMER_DISPOSITION", LEAD_BUILDING_TYPE = "LEAD_BUILDING_TYPE",
            LEAD_CUSTOMER_TYPE = "LEAD_CUSTOMER_TYPE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.child_template29, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array arrives when the request is interrupted, and grantResults[0] below
        // needs at least one entry.
        if (grantResults == null || grantResults.length <= 0) return;
        switch (requestCode) {
            // Code 4 is the one passed to requestPermissions in ensureLocationAndFetch; a denial
            // falls through and nothing is fetched.
            case 4:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ensureLocationAndFetch();
                }
                break;
        }
    }

    @Override
    public void onLocationFetched(Location location) {
        loadingDialog.dismiss();
        currentLocation = location;
        // The coordinates go straight into the lead lookup, so every lookup carries the location
        // current at that moment.
        sendLocationRequest(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.lead_generation_parent_template10, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so the done item from onCreateOptionsMenu appears and onPrepareOptionsMenu is
        // called.
        setHasOptionsMenu(true);
        phoneEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_1);
        addressLine1Edit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_4);
        addressLine2Edit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_5);
        areaEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_6);
        landmarkEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_7);
        cityEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_8);
        stateEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_9);
        postalCodeEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_10);
        leadTypeEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_11);
        scheduledDateEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_12);
        serviceProviderTypeEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_13);
        opportunityTypeEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_14);
        commentsEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_15);
        emailEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edit_text_16);
        buildingTypeEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_17);
        customerTypeEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_18);
        firstNameEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_19);
        billingCycleDateEdit = (TextInputEditText) view.findViewById(R.id.child_template_29_edittext_20);
        billingCycleLayout = (TextInputLayout) view.findViewById(R.id.child_template_29_edittext_21);
        locationButton = (ImageView) view.findViewById(R.id.child_template_29_image_1);
        // Only the location button gets its listener here; the picker fields get theirs from
        // setFormEnabled(true) once a lookup finishes.
        locationButton.setOnClickListener(this);

        // The form stays locked until a lookup reply or the not-found failure in onFailure unlocks
        // it.
        setFormEnabled(false);
        leadUser = new LeadUser();
    }

    @Override
    public void onSuccess(ResponseCallback responseCallback) {
        if (responseCallback instanceof LeadUser) {
            // A lookup reply: refreshing the menu re-runs onPrepareOptionsMenu, and the returned
            // lead becomes the change-detection baseline before it fills the form.
            if (!submitting) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                setFormEnabled(true);
                setPhoneEnabled(true);

                leadUser = (LeadUser) responseCallback;
                populateFields(leadUser);
                AppUtils.hideKeyboard(phoneEdit);

            } else {
                // A submit reply: the form is locked again and the dialog's button closes the
                // activity.
                setPhoneEnabled(true);
                setFormEnabled(false);
                showSuccessDialog();
            }
        }
    }

    @Override
    public void onError(TransactionResponse transactionResponse) {

    }

    @Override
    public void onFailure(String processorCode, String transactionType, String message) {
        Activity activity = getActivity();
        if (activity != null) {
            AppUtils.showShortToast(activity, message);
        }
        // Only a failure whose processor and transaction codes match the lookup request sent by
        // sendLocationRequest unlocks the form, so a new lead can be typed in from scratch; other
        // failures only show the toast.
        if (!TextUtils.isEmpty(processorCode) && !TextUtils.isEmpty(transactionType) &&
                processorCode.equals("0004") &&
                transactionType.equals("105")) {
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
            setPhoneEnabled(true);
            setFormEnabled(true);
            AppUtils.hideKeyboard(phoneEdit);
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The done item shows only when the phone field holds non-blank text; callers refresh it
        // with invalidateOptionsMenu.
        String phoneString = phoneEdit.getText().toString().trim();
        menu.findItem(R.id.done).setVisible(!TextUtils.isEmpty(phoneString));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.done) {
            submitForm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFetchStarted() {
        loadingDialog = new ProgressDialogHelper(getActivity(),
                "Fetching Location.");
        loadingDialog.show();
    }

    @Override
    public void onFetchFailed() {
        loadingDialog.dismiss();

    }

    @Override
    public void onGpsDisabled() {
        loadingDialog.dismiss();
        AppUtils.showToast(getActivity(), "Turn on High Accuracy mode in Location settings");
    }

    /**
     * Returns the description at position in the drop-down table for key, or null when the table
     * is empty. The position comes from the picker list, so it is only meaningful while that list
     * keeps the table's order.
     */
    private String getDropDownValueAt(String key, int position) {
        List<DropDownOption> options = loadDropDownOptions(key);
        if (!options.isEmpty()) {
            return options.get(position).getValue();
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        // The field cases fire only while setFormEnabled(true) has attached this listener; the
        // location button case is always live.
        switch (v.getId()) {
            case R.id.child_template_29_edittext_11:
                showListPicker(LEAD_TYPES, loadOptionNames(LEAD_TYPES), leadTypeEdit);
                break;

            case R.id.child_template_29_edittext_12:
                AppUtils.showDatePickerFor(getActivity(), "Schedule date",
                        scheduledDateEdit, AppUtils.dateTimeType);
                break;

            case R.id.child_template_29_edittext_13:
                showListPicker(EXISTING_ISP, loadOptionNames(EXISTING_ISP), serviceProviderTypeEdit);
                break;

            case R.id.child_template_29_edittext_14:
                showListPicker(CUSTOMER_DISPOSITION, loadOptionNames(CUSTOMER_DISPOSITION), opportunityTypeEdit);
                break;

            case R.id.child_template_29_edittext_15:
                // Comments, building type and customer type come from drop-down tables
                // (description shown, key stored), while the three cases above use plain
                // comma-separated config lists.
                showDropDownOptions(CUST_COMMENTS_ISP, loadDropDownOptions(CUST_COMMENTS_ISP), commentsEdit);
                break;

            case R.id.child_template_29_edittext_17:
                showDropDownOptions(LEAD_BUILDING_TYPE, loadDropDownOptions(LEAD_BUILDING_TYPE), buildingTypeEdit);
                break;

            case R.id.child_template_29_edittext_18:
                showDropDownOptions(LEAD_CUSTOMER_TYPE, loadDropDownOptions(LEAD_CUSTOMER_TYPE), customerTypeEdit);
                break;

            case R.id.child_template_29_image_1:
                // Resetting the flag ensures the reply to this lookup is handled as a load rather
                // than as a save confirmation.
                submitting = false;
                validatePhone();
                break;

            case R.id.child_template_29_edittext_20:
                AppUtils.showDatePickerFor(getActivity(), getString(R.string.bill_cycle_date), billingCycleDateEdit, AppUtils.dateOnlyType);
                break;
        }
    }

    private void ensureLocationAndFetch() {
        PermissionHelper permissionHelper = new PermissionHelper(getActivity());
        // On runtime-permission platforms without the permission, the fetch resumes from
        // onRequestPermissionsResult once the user grants it.
        if (PermissionHelper.isMarshmallowOrAbove() && !permissionHelper.hasLocationPermission()) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
        } else {
            fetchLocation();
        }
    }

    private void submitForm() {
        // The billing cycle field alone gets a null check on getText.
        String phone = phoneEdit.getText().toString(),
                addressLine1 = addressLine1Edit.getText().toString(),
                addressLine2 = addressLine2Edit.getText().toString(),
                area = areaEdit.getText().toString(),
                landmark = landmarkEdit.getText().toString(),
                city = cityEdit.getText().toString(),
                state = stateEdit.getText().toString(),
                postalCode = postalCodeEdit.getText().toString(),
                leadType = leadTypeEdit.getText().toString(),
                scheduleDate = scheduledDateEdit.getText().toString(),
                serviceProviderType = serviceProviderTypeEdit.getText().toString(),
                opportunityType = opportunityTypeEdit.getText().toString(),
                comments = commentsEdit.getText().toString(),
                email = emailEdit.getText().toString(),
                buildingType = buildingTypeEdit.getText().toString(),
                customerType = customerTypeEdit.getText().toString(),
                firstName = firstNameEdit.getText().toString(),
                billingCycleDate = billingCycleDateEdit.getText() == null ? "" :
                        billingCycleDateEdit.getText().toString();

        // Validation does not stop at the first failure, so every invalid field shows its error at
        // once; cancel collects the outcome.
        boolean cancel = false;
        String res = FieldValidator.validateMinLength(addressLine1, 0);
        if (!TextUtils.isEmpty(res)) {
            addressLine1Edit.setError(res);
            cancel = true;
        }

        res = FieldValidator.validateMinLength(addressLine2, 0);
        if (!TextUtils.isEmpty(res)) {
            addressLine2Edit.setError(res);
            cancel = true;
        }

        res = FieldValidator.validateMinLength(area, 0);
        if (!TextUtils.isEmpty(res)) {
            areaEdit.setError(res);
            cancel = true;
        }

        res = FieldValidator.validateMinLength(landmark, 0);
        if (!TextUtils.isEmpty(res)) {
            landmarkEdit.setError(res);
            cancel = true;
        }

        res = FieldValidator.validateMinLength(city, 0);
        if (!TextUtils.isEmpty(res)) {
            cityEdit.setError(res);
            cancel = true;
        }

        res = FieldValidator.validateMinLength(state, 0);
        if (!TextUtils.isEmpty(res)) {
            stateEdit.setError(res);
            cancel = true;
        }

        res = FieldValidator.validateMinLength(postalCode, 0);
        if (!TextUtils.isEmpty(res)) {
            postalCodeEdit.setError(res);
            cancel = true;
        }

        res = FieldValidator.validateMinLength(leadType, 0);
        // isSchedulingRequired always returns true, so this is decided by res alone; the else
        // branch clears any stale error.
        if (isSchedulingRequired() && !TextUtils.isEmpty(res)) {
            leadTypeEdit.setError(res);
            cancel = true;
        } else {
            leadTypeEdit.setError(null);
        }

        res = FieldValidator.validateMinLength(scheduleDate, 0);
        if (isSchedulingRequired()) {
            if (!TextUtils.isEmpty(res)) {
                scheduledDateEdit.setError(res);
                cancel = true;
            } else {
                scheduledDateEdit.setError(null);
            }
        }

        res = FieldValidator.validateMinLength(serviceProviderType, 0);
        if (!TextUtils.isEmpty(res)) {
            serviceProviderTypeEdit.setError(res);
            cancel = true;
        } else {
            serviceProviderTypeEdit.setError(null);
        }

        // On failure this field also takes focus. On success the shown description is swapped for
        // its stored key, e.g. a table row key "A" with description "Alpha" turns "Alpha" into
        // "A". A description with no matching row becomes null.
        res = FieldValidator.validateMinLength(comments, 0);
        if (!TextUtils.isEmpty(res)) {
            commentsEdit.setError(res);
            commentsEdit.requestFocus();
            cancel = true;
        } else {
            comments = getDropDownKeyByValue(CUST_COMMENTS_ISP, comments);
            commentsEdit.setError(null);
        }

        // Building type, customer type and first name are checked with a minimum of 3, against 0
        // for the other fields; the two drop-down fields are then converted from description to
        // key as comments are.
        res = FieldValidator.validateMinLength(buildingType, 3);
        if (!TextUtils.isEmpty(res)) {
            buildingTypeEdit.setError(res);
            cancel = true;
        } else {
            buildingType = getDropDownKeyByValue(LEAD_BUILDING_TYPE, buildingType);
            buildingTypeEdit.setError(null);
        }

        res = FieldValidator.validateMinLength(customerType, 3);
        if (!TextUtils.isEmpty(res)) {
            customerTypeEdit.setError(res);
            cancel = true;
        } else {
            customerType = getDropDownKeyByValue(LEAD_CUSTOMER_TYPE, customerType);
            customerTypeEdit.setError(null);
        }

        res = FieldValidator.validateMinLength(firstName, 3);
        if (!TextUtils.isEmpty(res)) {
            firstNameEdit.setError(res);
            cancel = true;
        }

        res = FieldValidator.validateMinLength(billingCycleDate, 0);
        // When the chosen comment requires a billing cycle and none is set, the date picker opens
        // at once so the user can fill it in.
        if (isBillingCycleRequired()) {
            if (!TextUtils.isEmpty(res)) {
                billingCycleDateEdit.setError(res);
                AppUtils.showDatePickerFor(getActivity(), getString(R.string.bill_cycle_date),
                        billingCycleDateEdit, AppUtils.dateOnlyType);
                cancel = true;
            } else {
                billingCycleDateEdit.setError(null);
            }
        }

        if (!cancel) {
            submitting = true;
            // This local LeadUser shadows the field; this.leadUser below still refers to the
            // loaded baseline.
            LeadUser leadUser = new LeadUser();
            leadUser.setFirstName(firstName);
            leadUser.setPhoneNumber(phone);
            leadUser.setMobileNumber(phone);
            leadUser.setAddressLine1(addressLine1);
            leadUser.setAddressLine2(addressLine2);
            leadUser.setArea(area);
            leadUser.setCity(city);
            leadUser.setState(state);
            leadUser.setPostalCode(postalCode);
            leadUser.setLeadType(leadType);
            leadUser.setServiceProviderType(serviceProviderType);
            leadUser.setOpportunityType(opportunityType);
            // currentLocation is set in onLocationFetched. Submitting before any location has
            // arrived would dereference null here.
            leadUser.setLatitude(currentLocation.getLatitude());
            leadUser.setLongitude(currentLocation.getLongitude());
            leadUser.setLandMark(landmark);
            leadUser.setComments(comments);
            leadUser.setEmail(email);
            leadUser.setBuildingType(buildingType);
            leadUser.setCustomerType(customerType);
            // The tag holds the Date that setDateText stored alongside the displayed text; the
            // submitted date comes from this tag, not from the field's text.
            Date scheduledDate = (Date) scheduledDateEdit.getTag();
            String scheduledDateString = isSchedulingRequired() ?
                    AppUtils.formatDateTime(scheduledDate) :
                    AppUtils.formatDateForServer("01/01/1970");
            leadUser.setScheduledDate(scheduledDateString);
            Date billingCycleDateTime = (Date) billingCycleDateEdit.getTag();
            // The billing cycle date is sent as null unless the current comment requires one.
            String billingCycleDateString = isBillingCycleRequired() ? AppUtils.formatDateTime(billingCycleDateTime) : null;
            leadUser.setBillingCycleDate(billingCycleDateString);
            // District, country and status are fixed values on every submitted lead.
            leadUser.setDistrict("Blr");
            leadUser.setCountry("India");
            leadUser.setStatus("INITIATED");

            // update called only if there is changes
            if (this.leadUser.getId() != -1 && this.leadUser.equals(leadUser)) {
                AppUtils.showShortToast(getActivity(), "No fields modified to submit.");
            } else {
                submitLead(leadUser);
            }
        }
    }

    private void clearBillingCycle() {
        // Clearing the text as well as hiding the layout keeps a stale date from lingering on a
        // hidden field.
        billingCycleDateEdit.setText("");
        billingCycleLayout.setVisibility(View.GONE);
    }

    private boolean isSchedulingRequired() {
        return true;
    }

    private boolean isBillingCycleRequired() {
        // Compares the displayed comment description, not its key, against two exact,
        // case-sensitive phrases; any other comment means no billing cycle.
        Editable editable = commentsEdit.getText();
        return editable != null &&
                (commentsEdit.getText().toString().equals("Customer waiting for his bill cycle over") ||
                        commentsEdit.getText().toString().equals("Customer will decide end of the month"));
    }

    private void updateBillingCycleVisibility() {
        // Called after a comment is picked or loaded, so the billing cycle field follows the
        // current comment.
        if (isBillingCycleRequired()) {
            showBillingCycle();
        } else {
            clearBillingCycle();
        }
    }

    private void showBillingCycle() {
        billingCycleLayout.setVisibility(View.VISIBLE);
    }

    private void populateFields(LeadUser leadUser) {
        firstNameEdit.setText(leadUser.getFirstName());
        addressLine1Edit.setText(leadUser.getAddressLine1());
        addressLine2Edit.setText(leadUser.getAddressLine2());
        areaEdit.setText(leadUser.getArea());
        landmarkEdit.setText(leadUser.getLandMark());
        cityEdit.setText(leadUser.getCity());
        stateEdit.setText(leadUser.getState());
        postalCodeEdit.setText(leadUser.getPostalCode());
        leadTypeEdit.setText(leadUser.getLeadType());
        // This must come before setDateText, because setSchedulingEnabled clears the scheduled
        // date text and would wipe the loaded value.
        setSchedulingEnabled(isSchedulingRequired());
        setDateText(scheduledDateEdit, leadUser.getScheduledDate(), AppUtils.dateTimeType);
        serviceProviderTypeEdit.setText(leadUser.getServiceProviderType());
        opportunityTypeEdit.setText(leadUser.getOpportunityType());
        String comments = leadUser.getComments();
        // Comments are filled before the billing cycle date, because setDateText for a date-only
        // value checks isBillingCycleRequired, which reads this field.
        commentsEdit.setText(getDropDownValueByKey(CUST_COMMENTS_ISP, comments));
        emailEdit.setText(leadUser.getEmail());
        buildingTypeEdit.setText(getDropDownValueByKey(LEAD_BUILDING_TYPE, leadUser.getBuildingType()));
        customerTypeEdit.setText(getDropDownValueByKey(LEAD_CUSTOMER_TYPE, leadUser.getCustomerType()));
        setDateText(billingCycleDateEdit, leadUser.getBillingCycleDate(), AppUtils.dateOnlyType);
        updateBillingCycleVisibility();
    }

    private void showListPicker(final String key, final List<String> options, final TextInputEditText editText) {
        // loadOptionNames returns null when no config exists and has already shown a toast, so no
        // dialog opens.
        if (options == null) return;
        OptionDialogFragment dialogFragment = new OptionDialogFragment();
        dialogFragment.setOptions(options, new OptionListAdapter.OnOptionClickListener() {
            @Override
            public void onOptionSelected(int position) {

                String value = options.get(position);
                switch (key) {
                    case EXISTING_ISP:
                    case CUSTOMER_DISPOSITION:
                        editText.setText(value);
                        break;

                    // setSchedulingEnabled clears the scheduled date, so picking a lead type
                    // discards any date already chosen.
                    case LEAD_TYPES:
                        editText.setText(value);
                        setSchedulingEnabled(isSchedulingRequired());
                        editText.setText(value);
                        break;

                    case LEAD_BUILDING_TYPE:
                    case LEAD_CUSTOMER_TYPE:
                    case CUST_COMMENTS_ISP:
                        // These keys show the description at the tapped position and record that
                        // position as a String tag; the billing cycle field is then shown or
                        // hidden to match.
                        String originalValue = getDropDownValueAt(key, position);
                        editText.setText(originalValue);
                        editText.setTag(String.valueOf(position));
                        updateBillingCycleVisibility();

                }
                // Any earlier validation error on this field goes away once a value is picked.
                editText.setError(null);
            }
        });
        dialogFragment.show(getFragmentManager(), "");
    }

    private void showDropDownOptions(final String key, List<DropDownOption> options,
                                     final TextInputEditText editText) {

        // Turns the options into the display strings for showListPicker; the tapped position later
        // indexes the table again through getDropDownValueAt.
        List<String> values = AppUtils.getDropDownValues(options);
        showListPicker(key, values, editText);
    }

    private void setDateText(TextInputEditText editText, String dateString, int type) {
        // A null date leaves the field as it was, including its tag.
        if (dateString == null) {
            return;
        }

        // the server value may carry a fractional part after '.'
        Date dateTime = AppUtils.parseDateTime(dateString.split("\\.")[0]);
        // Date-time fields always get 12-hour text; date-only fields are filled only while the
        // comment requires a billing cycle, and in every other case the field and its tag are left
        // untouched.
        String parsedDate;
        if (type == AppUtils.dateTimeType) {
            parsedDate = AppUtils.formatDateTime12h(dateTime);
        } else if (isBillingCycleRequired() && (type == AppUtils.dateOnlyType)) {
            parsedDate = AppUtils.formatDateOnly(dateTime);
        } else {
            return;
        }

        editText.setText(parsedDate);
        // The parsed Date is kept as the tag so that submitForm can format it for the server
        // without re-parsing the display text.
        editText.setTag(dateTime);
    }

    private String getDropDownValueByKey(String key, String value) {
        // Maps a stored key back to its description, the reverse of getDropDownKeyByValue. Empty
        // input is returned unchanged, and a key with no matching row yields null, which blanks
        // the field.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
            return value;
        }

        List<DropDownOption> options = loadDropDownOptions(key);
        if (!options.isEmpty()) {
            for (DropDownOption option : options) {
                if (value.equals(option.getKey())) {
                    return option.getValue();
                }
            }
        }

        return null;
    }

    private String getDropDownKeyByValue(String key, String value) {
        // An empty value or table name is returned unchanged; otherwise the first row whose
        // description equals value supplies the key, and no match yields null.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
            return value;
        }

        List<DropDownOption> options = loadDropDownOptions(key);
        if (!options.isEmpty()) {
            for (DropDownOption option : options) {
                if (value.equals(option.getValue())) {
                    return option.getKey();
                }
            }
        }

        return null;
    }

    /**
     * Reads the table fresh from the database on every call and maps each row's name to the key
     * and its description to the value, keeping the row order.
     */
    private List<DropDownOption> loadDropDownOptions(String dropDownKey) {
        List<DropDownOption> dropDownOptions = new ArrayList<>();
        DatabaseManager db = new DatabaseManager();
        List<TransactionData> dataObjects = db.getDropDownsByType(dropDownKey);
        for (TransactionData data : dataObjects) {
            DropDownOption dropDownOption = new DropDownOption();
            dropDownOption.setKey(data.getDropDownName());
            dropDownOption.setValue(data.getDropDownDesc());
            dropDownOptions.add(dropDownOption);
        }
        return dropDownOptions;
    }

    private List<String> loadOptionNames(String id) {
        DatabaseManager db = new DatabaseManager();
        // The config is one comma-separated string, e.g. "a,b,c" becomes ["a", "b", "c"];
        // Arrays.asList gives a fixed-size list.
        String configValues = db.getLeadConfig(id);
        if (TextUtils.isEmpty(configValues)) {
            AppUtils.showShortToast(getActivity(), "No option found");
            return null;
        } else {
            return Arrays.asList(configValues.split(","));
        }
    }

    private void setPhoneEnabled(boolean enabled) {
        phoneEdit.setEnabled(!enabled);
        phoneEdit.setFocusable(!enabled);
        phoneEdit.setAlpha(0.3F);
    }

    private void setSchedulingEnabled(boolean enabled) {
        // Clears the scheduled date each time as well as setting whether it can be picked.
        scheduledDateEdit.setOnClickListener(enabled ? this : null);
        scheduledDateEdit.setEnabled(enabled);
        scheduledDateEdit.setText("");
    }

    private void setFormEnabled(boolean enabled) {

        addressLine1Edit.setEnabled(enabled);
        addressLine2Edit.setEnabled(enabled);
        areaEdit.setEnabled(enabled);
        landmarkEdit.setEnabled(enabled);
        cityEdit.setEnabled(enabled);
        stateEdit.setEnabled(enabled);
        postalCodeEdit.setEnabled(enabled);
        emailEdit.setEnabled(enabled);
        buildingTypeEdit.setEnabled(enabled);
        firstNameEdit.setEnabled(enabled);

        addressLine1Edit.setFocusableInTouchMode(enabled);
        addressLine2Edit.setFocusable(enabled);
        addressLine2Edit.setFocusableInTouchMode(enabled);
        areaEdit.setFocusable(enabled);
        areaEdit.setFocusableInTouchMode(enabled);
        landmarkEdit.setFocusable(enabled);
        landmarkEdit.setFocusableInTouchMode(enabled);
        cityEdit.setFocusable(enabled);
        cityEdit.setFocusableInTouchMode(enabled);
        stateEdit.setFocusable(enabled);
        stateEdit.setFocusableInTouchMode(enabled);
        postalCodeEdit.setFocusable(enabled);
        postalCodeEdit.setFocusableInTouchMode(enabled);
        emailEdit.setFocusable(enabled);
        emailEdit.setFocusableInTouchMode(enabled);
        firstNameEdit.setFocusable(enabled);
        firstNameEdit.setFocusableInTouchMode(enabled);

        // With a null listener the picker fields ignore taps, which is how they stay read-only
        // while the form is locked.
        leadTypeEdit.setOnClickListener(enabled ? this : null);
        scheduledDateEdit.setOnClickListener(enabled ? this : null);
        serviceProviderTypeEdit.setOnClickListener(enabled ? this : null);
        opportunityTypeEdit.setOnClickListener(enabled ? this : null);
        commentsEdit.setOnClickListener(enabled ? this : null);
        buildingTypeEdit.setOnClickListener(enabled ? this : null);
        customerTypeEdit.setOnClickListener(enabled ? this : null);
        firstNameEdit.setOnClickListener(enabled ? this : null);
        billingCycleDateEdit.setOnClickListener(enabled ? this : null);

        // Disabled fields are dimmed to 0.3 alpha and restored to full opacity when enabled.
        addressLine1Edit.setAlpha(enabled ? 1.0F : 0.3F);
        addressLine2Edit.setAlpha(enabled ? 1.0F : 0.3F);
        areaEdit.setAlpha(enabled ? 1.0F : 0.3F);
        landmarkEdit.setAlpha(enabled ? 1.0F : 0.3F);
        cityEdit.setAlpha(enabled ? 1.0F : 0.3F);
        stateEdit.setAlpha(enabled ? 1.0F : 0.3F);
        postalCodeEdit.setAlpha(enabled ? 1.0F : 0.3F);
        leadTypeEdit.setAlpha(enabled ? 1.0F : 0.3F);
        scheduledDateEdit.setAlpha(enabled ? 1.0F : 0.3F);
        serviceProviderTypeEdit.setAlpha(enabled ? 1.0F : 0.3F);
        opportunityTypeEdit.setAlpha(enabled ? 1.0F : 0.3F);
        commentsEdit.setAlpha(enabled ? 1.0F : 0.3F);
        emailEdit.setAlpha(enabled ? 1.0F : 0.3F);
        buildingTypeEdit.setAlpha(enabled ? 1.0F : 0.3F);
        customerTypeEdit.setAlpha(enabled ? 1.0F : 0.3F);
        firstNameEdit.setAlpha(enabled ? 1.0F : 0.3F);
        billingCycleDateEdit.setAlpha(enabled ? 1.0F : 0.3F);
    }

    private void validatePhone() {
        String phone = phoneEdit.getText().toString().trim();
        String res = FieldValidator.validatePhone(phone);
        // A non-null result from validatePhone is the error message; only a valid number goes on
        // to the location step.
        if (res != null) {
            phoneEdit.setError(res);
        } else {
            ensureLocationAndFetch();
        }
    }

    private void fetchLocation() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        locationFetcher = new LocationFetcher(activity, this);
        // When GPS is off, the GPS settings dialog is shown and no fetch starts, so the user has
        // to tap the location button again.
        if (locationFetcher.isGpsEnabled()) {
            locationFetcher.fetchLocation();
        } else {
            AppUtils.showGpsDialog(activity);
        }
    }

    private void sendLocationRequest(double latitude, double longitude) {
        String phone = phoneEdit.getText().toString().trim();
        Bundle params = new Bundle();
        // This lookup pairs transaction type 105 with processor 0004, which onFailure checks for
        // to unlock a new-lead form; the reply is parsed by LeadUserParser and arrives at
        // onSuccess.
        params.putString("TransactionType", "105");
        params.putString("ProcessorCode", "0004");
        params.putString("PaymentDetails1", String.valueOf(latitude));
        params.putString("PaymentDetails2", String.valueOf(longitude));
        params.putString("PaymentDetails3", phone);
        ActionHandler.submitRequestWithListener("0004", params, getActivity(), new LeadUserParser(), this);
    }

    private void submitLead(LeadUser leadUser) {
        // Carrying the loaded lead's id makes this an update of that record.
        leadUser.setId(this.leadUser.getId());
        String values = new Gson().toJson(leadUser);
        Bundle params = new Bundle();
        // The submit uses transaction type 106 with the same processor code, and the whole lead
        // travels as one JSON string in PaymentDetails1.
        params.putString("TransactionType", "106");
        params.putString("ProcessorCode", "0004");
        params.putString("PaymentDetails1", values.toString());
        ActionHandler.submitRequestWithListener("0004", params, getActivity(), new LeadUserParser(), this);
    }

    private void showSuccessDialog() {
        ConfirmationDialog dialog = ConfirmationDialog.create(getActivity(), "Success", "Lead successfully updated.");
        dialog.setButtonLabels("DONE", null);
        dialog.setSingleButton();
        dialog.setListener(new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onPositiveClick() {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                if (activity != null) {
                    // The null check covers a fragment that has already been detached when the
                    // button is pressed.
                    activity.finish();
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.build();
        dialog.show();
    }

}
