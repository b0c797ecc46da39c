package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {

    private static final String TAG = OrderEntryActivity.class.getName();
    public String propertiesFileName;
    Bundle arguments;

    EditText amountEdit;
    EditText accountInput;

    EditText dateInput;

    EditText productNameEdt;

    String[] actionArgs;
    private TextInputEditText retailerEdittext;
    boolean input6Visible = false;

    LinearLayout extraLayout = null;
    RelativeLayout extraPanel = null;
    private boolean isRegistered = false;
    private boolean checkIn = false;
    private long lastActionTime = 0L;



    /**
     * Null or empty actionArgs are treated like "Generate". Action names are matched ignoring
     * case. Any other action name leaves the list untouched.
     */
    public void updateProductList(ArrayList<TransactionData> tdl) {

        if (actionArgs == null || (actionArgs.length <= 0) || (actionArgs[0].equalsIgnoreCase("Generate")) || (actionArgs[0].equalsIgnoreCase("Edit_product"))) {

            populateCart(tdl);
        } else if ((actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD"))) {

            mergeAvailability(tdl);
            showProductList(tdl);
        }
    }


    /**
     * Any CTA other than "delete", including "Add_product", also ends up in
     * ActionHandler.onDialogFinished. "Add_product" appends the returned rows to the shared
     * pending list. "delete" drops every pending row whose product id matches the first returned
     * row, ignoring case.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogsList, boolean isInputDialogOnly, String dialogCTA, TransactionResponse transactionResponse) {

        AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 16 onDialogFinished");
        if (dialogCTA != null && dialogCTA.length() > 0 && dialogCTA.equalsIgnoreCase("Add_product")) {
            if (ObayPayApplication.pendingTransactions != null) {

                ObayPayApplication.pendingTransactions.addAll(transactionResponse.getTransactionDataList());
            }

            updateProductList(ObayPayApplication.pendingTransactions);
        }
        if (dialogCTA != null && dialogCTA.length() > 0 && dialogCTA.equalsIgnoreCase("delete")) {
            if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {

                // Removing through the iterator avoids a ConcurrentModificationException, and the
                // loop goes on so that all matching rows are removed, not just the first.
                Iterator<TransactionData> ptit = ObayPayApplication.pendingTransactions.iterator();
                while (ptit.hasNext()) {

                    TransactionData p = ptit.next();
                    if (p.getProductId().equalsIgnoreCase(((TransactionData) transactionResponse.getTransactionDataList().get(0)).getProductId())) {

                        ptit.remove();
                    }
                }
            }
            updateProductList(ObayPayApplication.pendingTransactions);
        } else {
            ActionHandler.onDialogFinished(ObayPayApplication.instance.openDialogs, true, editTexts, secondaryEditTexts, dialogCTA, transactionResponse.getErrorMessage());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {


        menu.findItem(R.id.action_done).setVisible(true);
        // Search is offered only when the "search_by_order" argument is true.
        menu.findItem(R.id.action_search).setVisible(isRegistered);
        menu.findItem(R.id.action_offer).setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_done) {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastActionTime < 1000L) {
                // The tap is consumed here without reaching the superclass handler.
                return true;
            }
            // The window is measured from the last accepted tap. If a tap is accepted at 5000 ms,
            // a tap at 5999 ms is ignored and one at 6000 ms goes through. elapsedRealtime is
            // monotonic, so changing the wall clock does not affect it.
            lastActionTime = SystemClock.elapsedRealtime();
            handleClick();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        checkIn = bundle.getBoolean("_is_check_in");
        isRegistered = bundle.getBoolean("search_by_order", false);
    }

    @Override
    public void onSuccess(ResponseCallback responseCallback) {

        // Callbacks that are not a TransactionResponse are ignored.
        if (responseCallback instanceof TransactionResponse) {
            handleWebServiceResponse((TransactionResponse) responseCallback);
        }
    }



    @Override
    public void onError(TransactionResponse transactionResponse) {

    }

    @Override
    public void onFailure(String reasonCode, String shortDesc, String longDesc) {

        AppUtils.showMessage(getActivity(), longDesc);
    }

    /**
     * indx must be a numeric string, since a non-numeric value makes parseInt throw
     * NumberFormatException. 1 to 5 select amount, account, editText3, editText4 and date. Other
     * numbers fill no field but still run the product refresh below. The parameter dropDownValues
     * shadows the field of the same name, which is why the field is reached through this.
     */
    public void setFieldValue(String selectedItem, String dropDownValues, String indx) {
        ActionHandler.putSelection(this.dropDownValues, this.dropDownSource, selectedItem, arguments, dropDownValues);
        switch (Integer.parseInt(indx)) {
            case 1:
                this.amountEdit.setText(dropDownValues);
                break;
            case 2:
                this.accountInput.setText(dropDownValues);

                break;
            case 3:
                this.editText3.setText(dropDownValues);
                break;
            case 4:
                this.editText4.setText(dropDownValues);
                break;
            case 5:
                this.dateInput.setText(dropDownValues);
        }
        // Only Add_product and DandD rebuild the list from the selection, and only Add_product
        // toggles the extra panel.
        if (this.actionArgs != null && this.actionArgs.length > 0 && ((this.actionArgs[0].equalsIgnoreCase("Add_product") || this.actionArgs[0].equalsIgnoreCase("DandD")))) {
            if (this.actionArgs[0].equalsIgnoreCase("Add_product")) {
                if (this.input6Visible) {
                    this.extraLayout.setVisibility(View.VISIBLE);
                    this.extraPanel.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                    // This replaces any listener set on an earlier call, so repeated selections do
                    // not stack handlers.
                    clearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            productNameEdt.setText("");
                        }
                    });
                } else {
                    this.extraLayout.setVisibility(View.GONE);
                    this.extraPanel.setVisibility(View.GONE);
                }
            }
            ArrayList<TransactionData> transDataList = AppUtils.buildTransactionData(getActivity(),
                    selectedItem,
                    dropDownValues,
                    ObayPayApplication.instance.getConfirmFlag(),
                    this,
                    getActivity().getIntent().getExtras());
            updateProductList(transDataList);
        }
    }

    private ImageView clearButton;

    /**
     * The arguments are passed on in order, so defaultValue becomes the index and must be numeric.
     */
    @Override
    public void reportError(String errorTo, String errorText, String defaultValue) {

        setFieldValue(errorTo, errorText, defaultValue);
    }

    /**
     * onViewCreated reads propertiesFileName, and only this method sets it, so it has to run
     * before the view is created. Without arguments the name stays null.
     */
    public void loadArguments() {

        this.arguments = getArguments();
        Bundle arguments = this.arguments;
        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
        }
    }

    AutoCompleteTextView autoCompleteInput;


    EditText editText3;

    String dropDownValues = "";
    String dropDownSource = "";
    ArrayList<String> editableFlags;
    ArrayList<EditText> editTexts;
    ArrayList<TextViewProperties> textViewProperties;
    ArrayList<String> dropdownValues;

    EditText editText4;
    ArrayList<EditText> secondaryEditTexts;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        String LINKAGE_KEY = "shipping_view_visibility";
        String LINKAGE_KEY1 = "billing_view_visibility";
        retailerEdittext = (TextInputEditText) view.findViewById(R.id.retailer_edt);

        TextInputEditText shippingEdittext = (TextInputEditText) view.findViewById(R.id.shipping_party_edt);
        TextInputEditText billingEdittext = (TextInputEditText) view.findViewById(R.id.billing_party_edt);
        Properties contentProps = AppUtils.loadProperties(getContext(), propertiesFileName);
        String shipping_party_visibility = AppUtils.getProperty(contentProps, LINKAGE_KEY);
        String billing_party_visibility = AppUtils.getProperty(contentProps, LINKAGE_KEY1);
        boolean isBillingOn = false;
        boolean isShippingOn = false;
        // Only the exact, case-sensitive value "true" shows a section. A missing, empty or "TRUE"
        // value hides it. TextUtils.isEmpty also covers null.
        if (!TextUtils.isEmpty(billing_party_visibility) && billing_party_visibility.equals("true")) {

            isBillingOn = true;
        }

        if (!TextUtils.isEmpty(shipping_party_visibility) && shipping_party_visibility.equals("true")) {

            isShippingOn = true;
        }

        // GONE takes the hidden section out of the layout instead of leaving a blank gap.
        view.findViewById(R.id.billing_input_layout).setVisibility(isBillingOn ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.shipping_input_layout).setVisibility(isShippingOn ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.dialog_template_input_titile_textView1).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_template_input_spinner_editText1).setVisibility(View.GONE);
        applyReadOnly();

    }

}
