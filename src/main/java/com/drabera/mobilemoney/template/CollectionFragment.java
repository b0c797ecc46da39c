/*
 * Records a payment collected from a retailer. onViewCreated reads the retailer id from the "rtId"
 * argument and requests the collection details under processor 0221, parsed by
 * CollectionDetailParser. onSuccess tells the two replies apart: a CollectionDetail fills the
 * screen, and any other success is taken as the submitted collection and closes the activity. The
 * done menu item checks the payment mode and amount and asks for confirmation, after which
 * onPositiveClick submits processor 9001 with the outstanding total, retailer id, amount and mode.
 * The payment mode is chosen from AppPaths.paymentModes in an option dialog, and the details link
 * opens a template with the retailer's purchase orders.
 */
package com.drabera.mobilemoney.template;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.AppPaths;
import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.drabera.mobilemoney.customwidgets.OptionDialogFragment;
import com.drabera.mobilemoney.model.CollectionDetail;
import com.drabera.mobilemoney.model.PurchaseOrder;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.CollectionDetailParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.validation.FieldValidator;
import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends ActionBarConfigurer implements HeartbeatListener, View.OnClickListener, OptionListAdapter.OnOptionClickListener, ConfirmationDialog.ConfirmationListener {

    private TextView entityNameText;
    private TextView addressText;
    private TextView outstandingText;
    private TextView viewDetailsText;
    private TextInputEditText paymentModeEdit;
    private TextInputEditText amountEdit;

    /**
     * Taken from the "rtId" argument and sent both when fetching the details and when submitting.
     */
    private String retailerId;
    /**
     * paymentMode and amount hold the values from the last done press and are what onPositiveClick
     * sends.
     */
    private String paymentMode;
    private String amount;
    /**
     * Null until the details reply arrives; the view-details link reads it.
     */
    private CollectionDetail collectionDetail;
    /**
     * The outstanding total from the details reply, sent back as PaymentDetails1 on submit.
     */
    private String totalOutstanding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Enables the menu that supplies the done item handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.child_template37, container, false);
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
        Bundle bundle = new Bundle();
        bundle.putString("ProcessorCode", "9001");
        bundle.putString("transactionType", "401");
        bundle.putString("PaymentDetails1", totalOutstanding);
        bundle.putString("PaymentDetails3", retailerId);
        // TxnAmount is the text as typed, not the parsed value: typing "50" sends "50", while the
        // confirmation message was built from "50.0".
        bundle.putString("TxnAmount", amount);
        bundle.putString("Reference1", paymentMode);

        ActionHandler.submitWithConnectivityCheck("9001", bundle, getActivity(), null, this);
    }

    @Override
    public void onOptionSelected(int position) {
        // position indexes the same AppPaths.paymentModes list given to the option dialog in
        // onClick.
        paymentModeEdit.setText(AppPaths.paymentModes.get(position));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.lead_generation_parent_template10, menu);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        entityNameText = view.findViewById(R.id.retailer_name_tv);
        addressText = view.findViewById(R.id.retailer_address_tv);
        outstandingText = view.findViewById(R.id.total_outstanding_tv);
        viewDetailsText = view.findViewById(R.id.view_purchase_details_tv);
        // Adds an underline to the existing paint flags so the details text reads as a link.
        viewDetailsText.setPaintFlags(viewDetailsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        paymentModeEdit = view.findViewById(R.id.mode_of_payment_tedt);
        amountEdit = view.findViewById(R.id.amount_tedt);

        paymentModeEdit.setOnClickListener(this);
        viewDetailsText.setOnClickListener(this);

        Bundle arguments = getArguments();
        // Requires arguments containing "rtId"; the details request is sent as soon as the view
        // exists.
        retailerId = arguments.getString("rtId");
        fetchRetailerDetails();
    }

    @Override
    public void onSuccess(ResponseCallback callback) {
        // Only the details request uses CollectionDetailParser, so a CollectionDetail reply means
        // details and anything else means a completed payment.
        if (callback instanceof CollectionDetail) {
            showDetails((CollectionDetail) callback);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AppUtils.showToast(activity, getString(R.string.payment_success));
                activity.finish();
            }
        }
    }

    @Override
    public void onError(TransactionResponse response) {
    }

    @Override
    public void onFailure(String s, String s1, String s2) {
        // Only the third string is shown to the user.
        AppUtils.showToast(getActivity(), s2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            // The mode is sent in lower case, for example "Cash" becomes "cash".
            paymentMode = paymentModeEdit.getText().toString().toLowerCase();
            amount = amountEdit.getText().toString();

            String paymentModeError = FieldValidator.validateMinLength(paymentMode, 0);
            // Both fields are validated before failure is checked, so each shows its own error in
            // the same pass.
            boolean failure = paymentModeError != null;
            paymentModeEdit.setError(paymentModeError);
            String amountError = FieldValidator.validateMinLength(amount, 0);
            failure = amountError != null || failure;
            amountEdit.setError(amountError);

            if (failure) {
                AppUtils.showShortToast(getActivity(), getString(R.string.fields_mandatory));
            } else {
                // For example, "50" parses to 50.0 and goes to confirmation as "50.0", while "0"
                // shows the empty-amount toast.
                double parsedAmount = Double.parseDouble(amount);
                if (parsedAmount > 0) {
                    confirmCollection(paymentMode, String.valueOf(parsedAmount));
                } else {
                    AppUtils.showShortToast(getActivity(), getString(R.string.empty_amount));
                }
            }
            // The keyboard is hidden whatever the outcome, and returning true marks the item as
            // handled.
            AppUtils.hideKeyboard(paymentModeEdit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mode_of_payment_tedt:
                OptionDialogFragment fragment = new OptionDialogFragment();
                fragment.setOptions(AppPaths.paymentModes, this);
                fragment.show(getFragmentManager(), "");
                break;
            case R.id.view_purchase_details_tv:
                // The purchase orders come from the loaded details, so this branch needs the
                // details reply to have arrived.
                List<PurchaseOrder> purchaseOrderList = collectionDetail.getPurchaseOrderList();
                if (purchaseOrderList.isEmpty()) {
                    AppUtils.showShortToast(getActivity(), getString(R.string.no_purchse_history));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("PROPERTIES_FILE_NAME", "Distributor_ViewOutstandingDetailsParentTemplate7.properties");
                    bundle.putString("ProcessorCode", "0221");
                    bundle.putString("transactionType", "301");
                    bundle.putString("rtId", retailerId);
                    // The cast requires the details to hold an ArrayList of Parcelable orders.
                    bundle.putParcelableArrayList("_key_purchase_history", (ArrayList<? extends Parcelable>) purchaseOrderList);

                    ActionHandler.navigateToTemplate(getFragmentManager(), 0, "Distributor_ViewOutstandingDetailsParentTemplate7.properties", "ParentTemplate7", bundle, null);
                }
                break;
        }
    }

    private void showDetails(CollectionDetail detail) {
        collectionDetail = detail;
        entityNameText.setText(detail.getEntityName());

        String address = detail.getAddress1();
        String address2 = detail.getAddress2();
        // Two address lines join with a comma and line break, for example "12 Main Rd" and "Block
        // B" give "12 Main Rd,\nBlock B"; an empty second line leaves only the first.
        address = !TextUtils.isEmpty(address2) ? address + ",\n" + address2 : address;
        addressText.setText(address);

        totalOutstanding = detail.getTotalOutStandings();
        // The total is kept for submission and shown with a " /-" suffix, for example "1500 /-".
        outstandingText.setText(totalOutstanding + " /-");
    }

    private void confirmCollection(String mode, String amount) {
        // For example, amount "50.0" and mode "cash" read "Collected amount of " followed by the
        // two-decimal form of 50.0, then " as cash.".
        String msg = String.format("Collected amount of %s as %s.", AppUtils.formatTwoDecimals(String.valueOf(amount)), mode);
        ConfirmationDialog confirmationDialog = ConfirmationDialog.create(getActivity(), getString(R.string.confirm), msg);
        confirmationDialog.setButtonLabels(getString(R.string.confirm), getString(R.string.cancel));
        confirmationDialog.setCancelable(false);
        confirmationDialog.setListener(this);
        // The dialog cannot be dismissed by back or outside touch, so the user must pick confirm
        // or cancel.
        confirmationDialog.build();
        confirmationDialog.show();
    }

    private void fetchRetailerDetails() {
        Bundle bundle = new Bundle();
        bundle.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
        bundle.putString("ProcessorCode", "0221");
        // The transaction type is set under both key spellings, and a progress dialog is requested
        // while the details load.
        bundle.putString("TransactionType", "301");
        bundle.putString("transactionType", "301");
        bundle.putString("is_it_required_progress_dialog", "true");
        bundle.putString("Reference2", retailerId);

        // The parser produces the CollectionDetail that onSuccess detects; this relies on
        // ObayPayApplication.instance being set.
        ActionHandler.submitWithConnectivityCheck("0221", bundle, getActivity(), new CollectionDetailParser(), this);
    }
}
