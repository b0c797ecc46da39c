package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.Party;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Order entry screen whose behaviour follows actionArgs[0]: Generate, Edit_product, Add_product or
 * DandD.
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderEntryActivity extends ActionBarConfigurer implements HeartbeatListener, DialogListener,
        FailureCallback {
    private TextInputLayout firstInputLayout;
    private TextInputLayout billingInputLayout;
    private TextInputEditText firstInputEditText;
    private TextInputEditText billingPartyEdit;
    private List<Party> shippingParties;
    private List<Party> billingParties;
    private boolean hasSchemes;
    String[] actionArgs;
    ObayPayApplication application;
    Bundle extras;
    public String propertiesFileName;
    Bundle arguments;
    EditText amountEditText;
    EditText inputEditText2;
    EditText accountEditText;
    private TextInputEditText codeEditText;
    EditText fourthEdit;
    private ImageView clearButton;
    EditText cardEditText;
    EditText filterEdit;
    View rootView;
    Spinner countrySpinner;
    AutoCompleteTextView autoCompleteInput;
    private LinearLayout addProductTitleLayout;
    ArrayList<String> editTextVisibleFlags;
    ArrayList<String> dropdownVisibilities;
    ArrayList<TextViewProperties> fieldLabelPropertiesList;
    ArrayList<TextViewProperties> labelProperties2;
    ArrayList<EditText> editTexts;
    ArrayList<EditText> altInputViews;
    ArrayList<ButtonProperties> buttonProperties;
    public ArrayList<TransactionData> transactions = new ArrayList<TransactionData>();
    boolean hasOptions = false;
    List<String> dateList = new ArrayList<String>();
    String dropdown1NextTemplateFile = "";
    String addressValue = "";
    String dropdown2NextTemplate = "";
    String sortCodeValue = "";
    String branchCodeValue = "";
    String districtValue = "";
    String selectedItemId = "";
    LinearLayout headerLayout = null;
    RelativeLayout footerLayout = null;
    TransactionData currentTransaction = null;

    private boolean editMode = false;
    private boolean featureEnabled = true;
    private boolean isCheckIn = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.child_template16, container, false);
        application = ObayPayApplication.instance;

        countrySpinner = (Spinner) rootView.findViewById(R.id.date_spinner);
        autoCompleteInput = rootView.findViewById(R.id.invoice_dropdown_date);
        SharedPreferences sharedPref = getActivity()
                .getSharedPreferences("SHARED", 0);
        String dateofBill = sharedPref.getString("billDate", "");
        String dates = sharedPref.getString("list of dates", "");
        System.out.println("dates areeee ------ " + dates );
        System.out.println("date list is " + dates );
        List<String> dateParts=new ArrayList<>(Arrays.asList(dates.split(",")));
        String[] dateForBill = dateofBill.split(" ");
        autoCompleteInput.setText("");
        // If the stored value is empty, the loop runs zero times and the spinner gets an empty
        // list.
        for (int i = 0; i < dates.length(); i++) {
            try {
                String datee=dateParts.get(i);
                // The stored value is split on commas, and each piece loses its bracket and quote
                // characters. For example, ["01-02","03-04"] becomes the entries 01-02 and 03-04.
                datee=datee.replace("[\"","").replace("\"]","");
                datee=datee.replace("\"","");
                dateList.add(datee);
            } catch (Exception e) {
            }
        }

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, dateList);
        countryAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        ChildTemplate4Fragment.isSummaryView = false;
        ActionHandler actionHandler = new ActionHandler();
        extras = new Bundle();

        bindViews();

        if(actionArgs != null && actionArgs.length > 0 && (actionArgs[0].equalsIgnoreCase("Generate") || actionArgs[0].equalsIgnoreCase("Edit_product"))) {
            requestDistributorList();
        } else if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Add_product")) {
            // Schemes count only when the app flag is on and the scheme list is non-empty.
            hasSchemes = ObayPayApplication.isShowSchemeList() && ObayPayApplication.schemes != null && !ObayPayApplication.schemes.isEmpty();

            Bundle bundle = new Bundle();
            // The listener is null, so this fragment receives no callback for this request.
            bundle.putString("ProcessorCode", "0307");
            bundle.putString("transactionType", "317");
            bundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
            ActionHandler.submitRequest("0307", bundle, getActivity(), null);

            ensureCategoriesLoaded();
        } else if(actionArgs != null && actionArgs[0].equalsIgnoreCase("DandD")) {
            Bundle bundle = new Bundle();
            bundle.putString("ProcessorCode", "0307");
            bundle.putString("transactionType", "317");
            bundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
            ActionHandler.submitRequest("0307", bundle, getActivity(), null);

            ensureCategoriesLoaded();
        }

        // In "Generate" mode actionArgs needs at least three elements. The third, "true" or
        // "false", turns sync and auto print on or off together.
        if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && actionArgs[2].equalsIgnoreCase("false")) {
            ObayPayApplication.reportPending = false;
            ObayPayApplication.syncEnabled = false;
            ObayPayApplication.autoPrint = false;
        } else if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && actionArgs[2].equalsIgnoreCase("true")) {
            ObayPayApplication.reportPending = false;
            ObayPayApplication.syncEnabled = true;
            ObayPayApplication.autoPrint = true;
        } else {
            if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Edit_product")) {
                ObayPayApplication.reportPending = false;
                ObayPayApplication.syncEnabled = true;
                ObayPayApplication.autoPrint = true;
            } else if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Add_product")) {
                ObayPayApplication.reportPending = false;
                ObayPayApplication.syncEnabled = true;
                ObayPayApplication.autoPrint = true;
            } else {
                ObayPayApplication.reportPending = false;
                ObayPayApplication.syncEnabled = false;
                ObayPayApplication.autoPrint = true;
            }
        }

        // A new order in "Generate" mode starts from empty local and shared lists. The entity code
        // becomes "Offline" without network unless this is a check-in.
        if(!editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate")) {
            if (transactions != null) {
                transactions.clear();
            }

            if(ObayPayApplication.pendingTransactions != null) {
                ObayPayApplication.pendingTransactions.clear();
            }

            refreshOrderItems(null);
            ObayPayApplication.onlineMode = false;
            if(!isCheckIn) {
                ObayPayApplication.instance.setEntityCode(NetworkRequestHelper.isNetworkAvailable() ? "" : "Offline");
            }
        }

        if(!editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Edit_product")) {
            if(ObayPayApplication.reportPending) {
                Bundle bundle = new Bundle();
                bundle.putString("ProcessorCode", "0306");
                bundle.putString("transactionType", "310");
                ActionHandler.submitRequest("0306", bundle, getActivity(), this);
            }

            // The old shared list is emptied before being replaced, so any other holder of that
            // list object sees it empty. currentTransaction comes from the "selectedOrder"
            // argument and must be non-null here.
            if(ObayPayApplication.pendingTransactions != null) {
                ObayPayApplication.pendingTransactions.clear();
                ObayPayApplication.pendingTransactions = currentTransaction.getOrderProductList();
            } else if(ObayPayApplication.pendingTransactions == null) {
                ObayPayApplication.pendingTransactions = currentTransaction.getOrderProductList();
            }

            AppUtils.refreshAvailability(ObayPayApplication.pendingTransactions);

            // Each item's quantity is copied into dynamic label 4 after availability is refreshed
            // and before the list is shown.
            for (TransactionData transactionData : ObayPayApplication.pendingTransactions) {
                transactionData.setDynamicLabel4(transactionData.getQuantity());
            }

            refreshOrderItems(ObayPayApplication.pendingTransactions);
            ObayPayApplication.onlineMode = true;
            if(!isCheckIn) {
                ObayPayApplication.instance.setEntityCode(NetworkRequestHelper.isNetworkAvailable() ? "Edit_product" : "Offline");
            }
        }

        if(!editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("DandD")) {
            if(ObayPayApplication.pendingTransactions != null) {
                ObayPayApplication.pendingTransactions.clear();
            }
            ObayPayApplication.onlineMode = false;
        }

        if(!editMode && actionArgs != null && actionArgs.length > 0 && (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD"))) {
            if(actionArgs.length > 2 && actionArgs[0].equalsIgnoreCase("false")) {
                refreshOrderItems(requestStockUpdate());
            }

            if(!featureEnabled) {
                refreshOrderItems(AppUtils.restoreQuantities(getActivity(), null, null,
                        ObayPayApplication.instance.getConfirmFlag(), this,
                        getActivity().getIntent().getExtras()));
            }
        }

        // Returning true consumes touches that reach the root, so they do not pass to views behind
        // this screen.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 143) {
            if (data != null) {
                if (data.hasExtra("SelectedItem")) {
                    districtValue = data.getStringExtra("SelectedItem");
                }
                if (data.hasExtra("SelectedItemID")) {
                    selectedItemId = data.getStringExtra("SelectedItemID");
                }
            }
            // resultCode picks which field receives the selection, as 1 to 5 in setFieldValue. If
            // data is null or lacks the extras, the previous selection values are reused.
            setFieldValue(selectedItemId, districtValue, String.valueOf(resultCode));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.order_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        codeEditText = view.findViewById(R.id.retailer_edt);
        firstInputEditText = view.findViewById(R.id.shipping_party_edt);
        billingPartyEdit = view.findViewById(R.id.billing_party_edt);
        firstInputLayout = view.findViewById(R.id.shipping_input_layout);
        billingInputLayout = view.findViewById(R.id.billing_input_layout);
        view.findViewById(R.id.dialog_template_input_titile_textView1).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_template_input_spinner_editText1).setVisibility(View.GONE);

        applyLockState();

        refreshPartyViews(view);

       // The retailer hint follows the biller type only when an existing order was passed in.
       if(currentTransaction != null) {
           TextInputLayout retailerInputLayout = view.findViewById(R.id.retailer_input_layout);
           retailerInputLayout.setHint(ObayPayApplication.getEntityName(currentTransaction.getBillerType()));
        }
    }

    @Override
    public void onSuccess(ResponseCallback value) {
        if (value instanceof TransactionResponse) {
            handleServiceResponse((TransactionResponse) value);
        }
    }

    @Override
    public void onError(TransactionResponse value) {

    }

    @Override
    public void onFailure(String errorCode, String message, String errorLabel) {
        AppUtils.showToast(getActivity(), errorLabel);
    }

    public void refreshOrderItems(ArrayList<TransactionData> transactions) {
        // Add_product and DandD refresh availability and show the inventory list. Generate,
        // Edit_product, or null or empty actionArgs show the order summary. Any other mode shows
        // nothing.
        if(actionArgs != null && actionArgs.length > 0 && !actionArgs[0].equalsIgnoreCase("Generate") && !actionArgs[0].equalsIgnoreCase("Edit_product")) {
            if (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD")) {
                updateAvailability(transactions);
                showInventoryList(transactions);
            }
        } else {
            showOrderSummary(transactions);
        }
    }

    @Override
    public void handleDialogs(ArrayList<Dialog> dialogs, boolean isNetworkBusy,
                              String finalResponseCommand, TransactionResponse trans) {
        // Returned items are appended only when the shared list exists. The refresh still runs
        // either way, with null if there is no list.
        if(finalResponseCommand != null && finalResponseCommand.length() > 0 && finalResponseCommand.equalsIgnoreCase("Add_product")) {
            if(ObayPayApplication.pendingTransactions != null) {
                ObayPayApplication.pendingTransactions.addAll(trans.getTransactionDataList());
            }
            refreshOrderItems(ObayPayApplication.pendingTransactions);
        }


        // Any command other than "delete", including "Add_product", also falls through to
        // onDialogFinished. For "delete", every pending item in the same batch as the first
        // returned item is removed, so the response list must not be empty.
        if(finalResponseCommand != null && finalResponseCommand.length() > 0 && finalResponseCommand.equalsIgnoreCase("delete")) {
            if(ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
                // Removal goes through Iterator.remove because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException.
                for (Iterator<TransactionData> iterator = ObayPayApplication.pendingTransactions.iterator(); iterator.hasNext(); ) {
                    TransactionData transactionData = iterator.next();

                    if(isSameBatch(transactionData, trans.getTransactionDataList().get(0))) {
                        iterator.remove();
                    }
                 }
             }
            refreshOrderItems(ObayPayApplication.pendingTransactions);
        } else {
            ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true,
                    editTexts, altInputViews, finalResponseCommand,
                    trans.getErrorMessage());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item =  menu.findItem(R.id.action_done);
        item.setVisible(true);
        menu.findItem(R.id.action_search).setVisible(false);
        // The offer item appears only when a non-empty scheme list is loaded.
        menu.findItem(R.id.action_offer).setVisible(ObayPayApplication.schemes != null && !ObayPayApplication.schemes.isEmpty());
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void reportError(String errorCode, String errorMessage, String finalResponseCommand) {
        setFieldValue(errorCode, errorMessage, finalResponseCommand);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_done) {
            loadNextTemplateParams();
        } else if (itemId == R.id.action_offer) {
            new SchemesDialogHelper(getActivity(), ObayPayApplication.schemes).show();
        }
        // Done and offer selections still reach the superclass handler.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // getArguments must be non-null here. A missing check-in flag reads as false, and missing
        // serializables read as null.
        isCheckIn = args.getBoolean("_is_check_in");
        currentTransaction = (TransactionData) getArguments().getSerializable("selectedOrder");
        shippingParties = (List<Party>) args.getSerializable("_shipping_party");
        billingParties = (List<Party>) args.getSerializable("_billing_party");
    }

    public void setFieldValue(String sortCode, String branchCode,
                              String misLabel) {
        // The arguments field is assigned only in readPropertiesFileName, so it is null here until
        // that method has run.
        ActionHandler.putSelection(sortCodeValue, branchCodeValue, sortCode, arguments, branchCode);
        // misLabel must be integer text, or parseInt throws NumberFormatException. Values outside
        // 1 to 5 fill no field, but the rest of the method still runs.
        switch (Integer.parseInt(misLabel)) {
            case 1:
                amountEditText.setText(branchCode);
                break;
            case 2:
                inputEditText2.setText(branchCode);
                break;
            case 3:
                accountEditText.setText(branchCode);
                break;
            case 4:
                fourthEdit.setText(branchCode);
                break;
            case 5:
                cardEditText.setText(branchCode);
                break;
        }


        if(actionArgs != null && actionArgs.length > 0 && (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD"))) {
            if (actionArgs[0].equalsIgnoreCase("Add_product")) {
                // The header, footer and clear button show only when hasOptions is set. The clear
                // button empties the filter text.
                if (hasOptions) {
                    headerLayout.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                    clearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterEdit.setText("");
                        }
                    });
                } else {
                    headerLayout.setVisibility(View.GONE);
                    footerLayout.setVisibility(View.GONE);
                }
            }
            // Quantities are reloaded for the chosen code in both Add_product and DandD modes.
            refreshOrderItems(AppUtils.restoreQuantities(getActivity(), sortCode, branchCode, ObayPayApplication.instance.getConfirmFlag(), this, getActivity().getIntent().getExtras()));
        }
    }

    public void readPropertiesFileName() {
        // This also caches the arguments bundle that setFieldValue later passes to putSelection.
        arguments = getArguments();
        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
        }
    }


}
