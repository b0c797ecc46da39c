/*
 * Shows one scheduled lead, passed in the arguments as a serialized UpcomingSchedule under
 * "selectedOrder", and lets the user record an outcome for it. Picker fields open option dialogs
 * filled from the local database by dropdown type, and the chosen status switches between the
 * follow-up section and the plan section. Tapping Done runs submit, which validates the section
 * that matches the status and converts the shown descriptions into keys with lookupKey, writing
 * them into the shared schedule object. sendUpdate then serializes that object with Gson and
 * submits it. A success reply shows a dialog that finishes the activity with RESULT_OK.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.drabera.mobilemoney.customwidgets.OptionDialogFragment;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.DropDownOption;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.model.UpcomingSchedule;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.LeadUserParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.validation.FieldValidator;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;

public class LeadDetailFragment extends ActionBarConfigurer implements View.OnClickListener, HeartbeatListener, SingleDateAndTimePickerDialog.Listener {

    private TextView leadIdText, scheduledDateText, customerNameText, customerAddressText, customerEmailText;
    private TextInputEditText leadStatusInput, scheduledDateInput, commentsInput, planNameInput, planTermInput, accountNoInput;
    private LinearLayout followUpLayout, planLayout;

    private ImageView callCustomerIcon;

    /**
     * This is the lead being edited; it is set from the arguments and changed in place during
     * validation before sendUpdate serializes it, and it stays null when there are no arguments.
     */
    private UpcomingSchedule schedule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.child_template34, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu provides the done item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.lead_generation_parent_template10, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        leadIdText = view.findViewById(R.id.lead_id_tv);
        scheduledDateText = view.findViewById(R.id.scheduled_dt_tv);
        customerNameText = view.findViewById(R.id.customer_name_tv);
        customerAddressText = view.findViewById(R.id.customer_address_tv);
        customerEmailText = view.findViewById(R.id.customer_email_tv);

        leadStatusInput = view.findViewById(R.id.lead_status_input_txt);
        followUpLayout = view.findViewById(R.id.followup_layout);

        scheduledDateInput = view.findViewById(R.id.scheduled_dt_edit_tv);
        commentsInput = view.findViewById(R.id.comments_edit_tv);

        planLayout = view.findViewById(R.id.plan_layout);
        planNameInput = view.findViewById(R.id.plan_name_edit_tv);
        planTermInput = view.findViewById(R.id.plan_term_edit_tv);
        accountNoInput = view.findViewById(R.id.account_no);

        callCustomerIcon = view.findViewById(R.id.call_customer_iv);

        // bindSchedule also attaches the click listeners, so without arguments no picker or dial
        // action responds.
        Bundle bundle = getArguments();
        if(bundle != null) {
            schedule = (UpcomingSchedule) bundle.getSerializable("selectedOrder");
            bindSchedule(schedule);
        }
    }

    @Override
    public void onSuccess(ResponseCallback response) {

        // A single-button dialog whose button closes the screen.
        ConfirmationDialog dialog = ConfirmationDialog.create(getActivity(), "Success",
                "Schedule successfully updated.");
        dialog.setButtonLabels("DONE", null);
        dialog.setSingleButton();
        dialog.setListener(new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent();
                Activity activity = (AppCompatActivity) getActivity();
                // Reports RESULT_OK to the activity that launched this one, then closes it.
                activity.setResult(Activity.RESULT_OK);
                if(activity != null) {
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

    @Override
    public void onError(TransactionResponse response) {

    }

    @Override
    public void onFailure(String processorCode, String responseCode, String responseDescription) {
        AppUtils.showShortToast(getActivity(), responseDescription);
    }

    @Override
    public void onDateSelected(Date date) {
        scheduledDateInput.setTag(date);
        scheduledDateInput.setText(AppUtils.formatDateTime12h(date));
        scheduledDateInput.setError(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.done) {
            submit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View view) {
        // Four ids map to a dropdown type and target field; the date field and call icon return
        // early with their own actions, and unknown ids do nothing.
        int id = view.getId();
        String type = null;
        List<DropDownOption> options = null;
        TextInputEditText target = null;
        switch (id) {
            case R.id.lead_status_input_txt:
                type = "LEAD_STATUS";
                options = loadDropDownOptions("LEAD_STATUS");
                target = leadStatusInput;
                break;
            case R.id.plan_name_edit_tv:
                type = "LEAD_PLAN_NAME";
                options = loadDropDownOptions("LEAD_PLAN_NAME");
                target = planNameInput;
                break;
            case R.id.plan_term_edit_tv:
                type = "LEAD_PLAN_TERM";
                options = loadDropDownOptions("LEAD_PLAN_TERM");
                target = planTermInput;
                break;
            case R.id.comments_edit_tv:
                type = "CUST_COMMENTS_ISP";
                options = loadDropDownOptions("CUST_COMMENTS_ISP");
                target = commentsInput;
                break;
            case R.id.scheduled_dt_edit_tv:
                AppUtils.showDatePicker((Context) getActivity(), "Schedule a date", this);
                return;
            case R.id.call_customer_iv:
                dialCustomer();
                return;
            default:
                return;
        }

        showDropDown(type, options, target);
    }

    private void bindSchedule(UpcomingSchedule schedule) {
        if(schedule == null) {
            return;
        }

        leadIdText.setText(schedule.getId());
        String displayDate = AppUtils.formatDisplayDateTime(schedule.getScheduledDate());
        scheduledDateText.setText(displayDate);
        // Builds a name such as "first name (customer type)".
        String name = schedule.getFirstName() + " (" + schedule.getCustomerType() + ")";
        customerNameText.setText(name);
        customerAddressText.setText(buildAddress());
        customerEmailText.setText(schedule.getEmail());
        // LinkMovementMethod lets links in the email text respond to taps.
        customerEmailText.setMovementMethod(LinkMovementMethod.getInstance());

        // The input fields act as buttons; their values come from the pickers, not from typing.
        leadStatusInput.setOnClickListener(this);
        planNameInput.setOnClickListener(this);
        planTermInput.setOnClickListener(this);
        scheduledDateInput.setOnClickListener(this);
        commentsInput.setOnClickListener(this);

        callCustomerIcon.setOnClickListener(this);
    }

    private void showDropDown(final String type, List<DropDownOption> options, final TextInputEditText input) {
        // Only the display strings from AppUtils.getDropDownValues reach the picker, so a
        // selection yields the description, not the key.
        showPicker(type, AppUtils.getDropDownValues(options), input);
    }

    private void showPicker(String type, final List<String> options, final TextInputEditText input) {
        // A null list means no dialog is shown.
        if(options == null) {
            return;
        }

        OptionDialogFragment dialog = new OptionDialogFragment();
        dialog.setOptions(options, new OptionListAdapter.OnOptionClickListener() {
            @Override
            public void onOptionSelected(int position) {
                String value = options.get(position);
                input.setText(value);
                input.setError(null);
                // Runs for every picker, not only the status picker; the visibility changes only
                // when the chosen text is exactly "Cancel", "Follow-Up" or "Closed".
                updateStatusVisibility(value);
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    private List<DropDownOption> loadDropDownOptions(String type) {
        // Each entry maps its dropdown name to the key and its description to the value, and every
        // call runs a new database query for the type.
        DatabaseManager dbManager = new DatabaseManager();
        List<DropDownOption> options = new ArrayList<>();
        List<TransactionData> data = dbManager.getDropDownsByType(type);
        for (TransactionData entry : data) {
            DropDownOption option = new DropDownOption();
            option.setKey(entry.getDropDownName());
            option.setValue(entry.getDropDownDesc());
            options.add(option);
        }
        return options;
    }

    private boolean setFieldError(String message, TextInputEditText input) {
        input.setError(message);
        // Always returns true, so a caller can assign the result straight to its error flag.
        return true;
    }

    private void updateStatusVisibility(String value) {
        // Any other value leaves both sections as they were.
        switch(value) {
            case "Cancel":
                followUpLayout.setVisibility(View.GONE);
                planLayout.setVisibility(View.GONE);
                break;
            case "Follow-Up":
                planLayout.setVisibility(View.GONE);
                followUpLayout.setVisibility(View.VISIBLE);
                break;
            case "Closed":
                followUpLayout.setVisibility(View.GONE);
                planLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Checks all three fields but shows only the first failure, by opening the matching picker or
     * focusing the account field. Any failure returns false before the schedule is touched. On
     * success the status, plan name and plan term are converted from descriptions to keys.
     */
    private boolean validatePlanSection() {
        String planName = planNameInput.getText().toString().trim();
        String planTerm = planTermInput.getText().toString().trim();
        String accountNo = accountNoInput.getText().toString().trim();

        String planNameError = FieldValidator.validateMinLength(planName, 0);
        String planTermError = FieldValidator.validateMinLength(planTerm, 0);
        String accountNoError = FieldValidator.validateAccountNumber(accountNo);

        if(!TextUtils.isEmpty(planNameError)) {
            planNameInput.setError(planNameError);
            showDropDown("LEAD_PLAN_NAME",
                    loadDropDownOptions("LEAD_PLAN_NAME"),
                    planNameInput);
        } else if(!TextUtils.isEmpty(planTermError)) {
            planTermInput.setError(planTermError);
            showDropDown("LEAD_PLAN_TERM",
                    loadDropDownOptions("LEAD_PLAN_TERM"),
                    planTermInput);
        } else if(!TextUtils.isEmpty(accountNoError)) {
            accountNoInput.requestFocus();
            accountNoInput.setError(accountNoError);
        }

        if(!TextUtils.isEmpty(planNameError) || !TextUtils.isEmpty(planTermError) || !TextUtils.isEmpty(accountNoError)) {
            return false;
        }

        // submit stored the status as its display text, so here it is replaced by its key;
        // lookupKey gives null when no option matches.
        String status = lookupKey("LEAD_STATUS", schedule.getStatus());
        String planNameKey = lookupKey("LEAD_PLAN_NAME", planName);
        String planTermKey = lookupKey("LEAD_PLAN_TERM", planTerm);

        schedule.setStatus(status);
        schedule.setPlanName(planNameKey);
        schedule.setPlanTerm(planTermKey);
        schedule.setExtAccountId(accountNo);

        return true;
    }

    /**
     * Same pattern as the plan section: the first failing field gets its error and picker, and the
     * schedule changes only when both fields pass.
     */
    private boolean validateFollowUpSection() {
        String followUp = scheduledDateInput.getText().toString().trim();
        String comments = commentsInput.getText().toString().trim();

        String followUpError = FieldValidator.validateMinLength(followUp, 0);
        String commentsError = FieldValidator.validateMinLength(comments, 0);

        if(!TextUtils.isEmpty(followUpError)) {
            scheduledDateInput.setError(followUpError);
            AppUtils.showDatePicker((Context) getActivity(), "Schedule a date", this);
        } else if(!TextUtils.isEmpty(commentsError)) {
            commentsInput.setError(commentsError);
            showDropDown("CUST_COMMENTS_ISP",
                    loadDropDownOptions("CUST_COMMENTS_ISP"),
                    commentsInput);
        }

        if(!TextUtils.isEmpty(followUpError) || !TextUtils.isEmpty(commentsError)) {
            return false;
        }

        String status = lookupKey("LEAD_STATUS", schedule.getStatus());
        schedule.setStatus(status);
        // The date comes from the tag set in onDateSelected and is reformatted for the request.
        String followUpKey = AppUtils.formatDateTime((Date)scheduledDateInput.getTag());
        String commentsKey = lookupKey("CUST_COMMENTS_ISP", comments);
        schedule.setScheduledDate(followUpKey);
        schedule.setComments(commentsKey);

        return true;
    }

    private void submit() {
        // The status is required first; when it is empty, the status picker opens and nothing is
        // sent.
        String status = leadStatusInput.getText().toString().trim();
        boolean hasError = false;
        if(TextUtils.isEmpty(status)) {
            hasError = setFieldError("Select lead status", leadStatusInput);
            showDropDown("LEAD_STATUS",
                    loadDropDownOptions("LEAD_STATUS"),
                    leadStatusInput);
        } else {
            // The schedule first holds the display text. For example, "Closed" runs the plan
            // checks, which replace it with its key; a status matching none of the three cases is
            // sent as plain text with no further checks.
            schedule.setStatus(status);
            switch (status) {
                case "Closed":
                    hasError = !validatePlanSection();
                    break;
                case "Follow-Up":
                    hasError = !validateFollowUpSection();
                    break;
                case "Cancel":
                    schedule.setStatus(lookupKey("LEAD_STATUS", status));
                    // A cancelled lead is sent with no scheduled date.
                    schedule.setScheduledDate(null);
                    break;
            }
        }

        if(!hasError) {
            sendUpdate();
        }
    }

    private void dialCustomer() {
        // The phone number is preferred, with the mobile number as fallback; ACTION_DIAL opens the
        // dialer with the number filled in and does not place the call.
        String mobile = schedule.getPhoneNumber();
        if(TextUtils.isEmpty(mobile)) {
            mobile = schedule.getMobileNumber();
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        startActivity(intent);
    }

    private void sendUpdate() {
        Gson gson = new Gson();
        // The whole schedule is sent, including the keys and values written during validation.
        String request = gson.toJson(schedule);
        Bundle bundle = new Bundle();
        bundle.putString("TransactionType", "106");
        bundle.putString("ProcessorCode", "0004");
        bundle.putString("PaymentDetails1", request.toString());

        // The reply comes back to onSuccess or onFailure on this fragment.
        ActionHandler.submitRequestWithListener("0004",
                bundle,
                getActivity(),
                new LeadUserParser(),
                this);
    }

    /**
     * Maps a shown description back to its key by the first exact match on option value. An empty
     * value or type returns the value unchanged, and no match, or an empty option list, returns
     * null. For example, if an option has key K and value "Closed", looking up "Closed" returns K.
     */
    private String lookupKey(String type, String value) {
        if(TextUtils.isEmpty(value) || TextUtils.isEmpty(type)) {
            return value;
        }
        List<DropDownOption> options = loadDropDownOptions(type);
        String key = null;
        if(!options.isEmpty()) {
            for (DropDownOption option : options) {
                if(value.equals(option.getValue())) {
                    key = option.getKey();
                    break;
                }
            }
        }
        return key;
    }

    private String buildAddress() {
        // String concatenation turns any null part into the text "null"; the result is five lines
        // joined by commas, ending with the postal code.
        String address = schedule.getAddressLine1() + ", " + schedule.getAddressLine2() + ",\n";
        String area = schedule.getArea() + ", " + schedule.getLandmark() + ",\n";
        String city = schedule.getCity() + ",\n";
        String state = schedule.getState() + ",\n";
        String postalCode = schedule.getPostalcode();

        return address + area + city + state + postalCode;
    }
}
