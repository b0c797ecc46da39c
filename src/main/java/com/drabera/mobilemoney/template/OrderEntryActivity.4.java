package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.InventoryUpdateAdapter;
import com.drabera.mobilemoney.adapter.ProductListAdapter;
import com.drabera.mobilemoney.adapter.TransactionListAdapter2;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.Party;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Order-entry screen. It lists products or inventory, builds a cart with discount and tax totals,
 * and reacts to service responses.
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderEntryActivity extends ActionBarConfigurer implements HeartbeatListener, DialogListener,
FailureCallback {
    private static final String TAG = OrderEntryActivity.class.getName();
    private TextInputLayout firstInputLayout;
    private TextInputLayout billingInputLayout;
    private List<Party> shippingParties;
    private List<Party> billingParties;
    int pendingActionType;
    String primaryText;
    String secondaryText;
    String[] actionArgs;
    TransactionListAdapter2 cartSource;
    ObayPayApplication application;
    ProductListAdapter itemAdapter;
    public String propertiesFileName;
    TextView emptyView;
    Bundle arguments;
    EditText amountEditText;
    String activeActionType;
    private TextInputEditText codeEditText;
    String processorCode;
    private String[] button1ApiNames;
    private String[] button2ApiNames;
    private ListView itemList;
    AutoCompleteTextView autoCompleteInput;
    private LinearLayout addProductTitleLayout;
    ArrayList<String> inputEnabledFlags;
    private FrameLayout imageContainer;
    ArrayList<String> editTextVisibleFlags;
    private LinearLayout labelContainer;
    ArrayList<EditTextProperties> editTextProperties;
    private TextViewProperties labelProperties;
    ArrayList<String> dropdownVisibilities;
    private TextViewProperties priceProperties;
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    private TextViewProperties dropDownProperties;
    ArrayList<TextViewProperties> fieldLabelPropertiesList;
    private TextViewProperties discountProperties;
    ArrayList<Boolean> enabledStates;
    private TextViewProperties buttonTextProperties;
    ArrayList<TextViewProperties> labelPropertiesList;
    private TextViewProperties labelStyleProperties;
    ArrayList<TextView> textViews;
    private ButtonProperties addButtonProperties;
    ArrayList<EditText> editTexts;
    private EditTextProperties firstEditTextProperties;
    ArrayList<EditText> altInputViews;
    private EditTextProperties discountEditProperties;
    String selectedValue = "";
    String selectedLabel = "";
    String selectedKey = "";
    String noteHintValue = "";
    String customerCode = "";
    TransactionData currentTransaction = null;
    private boolean isCheckIn = false;


    /**
     * A party field is shown only when its property is exactly "true" and its party list is
     * non-empty.
     */
    private void refreshPartyViews(View viewContainer) {
        if (viewContainer == null) return;

        Properties props = AppUtils.loadPropertiesFile(q(), propertiesFileName);
        String shipVisibility = AppUtils.getPropertyValue(props, "shipping_view_visibility");
        String billVisibility = AppUtils.getPropertyValue(props, "billing_view_visibility");

        // The comparison is case-sensitive, and a missing or empty property hides the view.
        boolean canShip = !TextUtils.isEmpty(shipVisibility) && shipVisibility.equals("true");
        boolean canBill = !TextUtils.isEmpty(billVisibility) && billVisibility.equals("true");

        boolean shippingActive = canShip && shippingParties != null && !shippingParties.isEmpty();
        boolean billingActive = canBill && billingParties != null && !billingParties.isEmpty();

        billingInputLayout.setVisibility(billingActive ? View.VISIBLE : View.GONE);
        firstInputLayout.setVisibility(shippingActive ? View.VISIBLE : View.GONE);

        // A click listener is attached only when the list has at least one party.
        if (shippingParties != null && shippingParties.size() > 0) {
            if (shippingParties.size() == 0){
               onPartySelected(0,"_shipping_party");
               return;
            }else {
                setShippingPartyClickListener();
            }
        }
        if (billingParties != null && billingParties.size() > 0){
            if (billingParties.size() == 0){
                onPartySelected(0,"_billing_party");
            }else {
                setBillingPartyClickListener();
            }
        }
    }

    /**
     * Dispatches a service response by its request reference, compared case-insensitively. A null
     * response is only logged.
     */
    private void handleServiceResponse(TransactionResponse transactionResponse) {
        if (transactionResponse != null) {
            String requestReference = transactionResponse.getRequestReference();

            if (requestReference != null && requestReference.equalsIgnoreCase("0313")) {
                // The shared static handlers are pointed at this activity before the dropdown
                // loads.
                LoginAndSignupActivity.dialogCallback = this;
                ParentTemplate7Activity.intentResultHandler = this;
                AppUtils.loadDropDown(j(), "ROUTE_DROP_DOWN", this,
                        pendingActionType, customerCode, noteHintValue,
                        j().e());
            } else if (requestReference != null && requestReference.equalsIgnoreCase("0172")) {
                LoginAndSignupActivity.dialogCallback = this;
                ParentTemplate7Activity.intentResultHandler = this;
                AppUtils.loadDropDown(j(), "RETAILER_DROP_DOWN", this,
                        pendingActionType, customerCode, noteHintValue,
                        j().e());
                // Only this branch returns early; every other non-null response reaches
                // proceedWithOrder.
                return;
            } else if (requestReference != null && requestReference.equalsIgnoreCase("GEO")) {
                // Any other account number shows no toast but still proceeds.
                if ("TAG".equals(transactionResponse.getAccountNumber()))
                    AppUtils.showToast(j(), ObayPayApplication.instance.getProperty("GEO_036"));

                else if ("MARK".equals(transactionResponse.getAccountNumber()))
                    AppUtils.showToast(j(), ObayPayApplication.instance.getProperty("GEO_037"));

            } else if (requestReference.equals("0306") && transactionResponse.getErrorMessage().equals("310")) {
                ArrayList<TransactionData> historyOrderItems = transactionResponse.getTransactionDataList();
                if ("Distributor".equals(transactionResponse.getTxnStatus())) {
                    // Replaces the shared list rather than appending, so earlier recent
                    // transactions are discarded.
                    ObayPayApplication.instance.recentTransactions = new ArrayList<>();
                    ObayPayApplication.instance.recentTransactions.addAll(historyOrderItems);
                } else {
                    addTransactionsToCart(historyOrderItems, application.getReferenceNumber(), transactionResponse.getDisplayMessage());
                }
            } else {
                // These toasts are keyed on this activity's processorCode, not on the response's
                // request reference.
                if (this.processorCode != null && this.processorCode.equalsIgnoreCase("0312") &&
                        (transactionResponse.getTransactionDataList() == null || transactionResponse.getTransactionDataList().size() == 0)) {
                    AppUtils.showToast(j(), "Inventory update successful");
                }
                if (this.processorCode != null && this.processorCode.equalsIgnoreCase("0306") &&
                        (transactionResponse.getTransactionDataList() == null || transactionResponse.getTransactionDataList().size() == 0)) {
                    AppUtils.showToast(j(), "Stock not available");
                }
                if (this.processorCode != null && this.processorCode.equalsIgnoreCase("0309")) {
                    AppUtils.showToast(j(), "Return Request Successful");
                }

                // Connectivity is checked at this point, so the same response can set "7" when
                // offline or "11" when online.
                if (!NetworkRequestHelper.isNetworkAvailable()) {
                    if (this.processorCode != null && (this.processorCode.equalsIgnoreCase("0301") ||
                            this.processorCode.equalsIgnoreCase("0308"))) {
                        activeActionType = "7";
                    }
                }

                if (NetworkRequestHelper.isNetworkAvailable()) {
                    if (this.processorCode != null && this.processorCode.equalsIgnoreCase("0308")) {
                        if (currentTransaction != null && !currentTransaction.isPrint()) {
                            activeActionType = "11";
                            AppUtils.showToast(j(), "Order modified successfuly");
                        }
                    }
                }
            }
            // Runs after the branch-specific updates, so activeActionType and the shared lists are
            // already changed when it is called.
            proceedWithOrder(transactionResponse, requestReference);
        } else {
            AppLogger.error(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Shows retailer items either in the inventory-update adapter or in the product list adapter.
     */
    private void showInventoryList(ArrayList<TransactionData> retailerItems) {
        // Inventory-update mode needs exactly these two names in this order. It never touches the
        // title layout.
        if (button2ApiNames != null && button2ApiNames.length == 2 &&
                button2ApiNames[0].equals("Add_product") && button2ApiNames[1].equals("inventory_update")) {
            // retailerItems must be non-null in this branch.
            if (retailerItems.isEmpty()) {
                itemList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                itemList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);

                InventoryUpdateAdapter inventoryUpdateAdapter = new InventoryUpdateAdapter(j(), retailerItems,
                        labelProperties, firstEditTextProperties, addButtonProperties, false);
                itemList.setAdapter(inventoryUpdateAdapter);
            }
            return;
        }

        // Request-return mode is chosen by the first name alone, case-insensitively.
        boolean isRequestReturn = button2ApiNames != null && button2ApiNames.length > 0
                && button2ApiNames[0].equalsIgnoreCase("0309");

        if (retailerItems != null) {
            if (retailerItems.size() > 0) {
                addProductTitleLayout.setVisibility(View.VISIBLE);
                itemList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                ArrayList<TransactionData> displayItems = new ArrayList<>();
                // Stored retailer quantities are written into the items in place. displayItems
                // holds those same objects, so the adapter shows the updated quantities.
                applyRetailerQuantities(retailerItems);
                displayItems.addAll(retailerItems);

                ParentTemplate7Activity.intentResultHandler = this;
                itemAdapter = new ProductListAdapter(j(), displayItems, labelProperties, priceProperties,
                        dropDownProperties, discountProperties, buttonTextProperties, labelStyleProperties,
                        firstEditTextProperties, discountEditProperties, isRequestReturn, ObayPayApplication.instance.isAutoPrint);
                itemList.setAdapter(itemAdapter);
                itemAdapter.notifyDataSetChanged();
                return;
            }
            // A null list leaves the title layout as it was; an empty list hides it. Both null and
            // empty fall through to the empty view.
            addProductTitleLayout.setVisibility(View.GONE);
        }
        itemList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds incoming items to the app-wide pending cart. An incoming item that matches an existing
     * batch adds its quantity to that entry and is dropped from incomingItems, which the caller
     * therefore sees shrink. Unmatched items are appended.
     */
    private void mergeIntoCart(List<TransactionData> incomingItems) {
        // With no existing cart, every incoming item is copied in as-is; duplicates inside
        // incomingItems are not combined.
        if (ObayPayApplication.pendingTransactions == null ||
                ObayPayApplication.pendingTransactions.isEmpty()) {
            ObayPayApplication.pendingTransactions = new ArrayList<>();
            ObayPayApplication.pendingTransactions.addAll(incomingItems);
            return;
        }
        Iterator<TransactionData> iter = incomingItems.iterator();
        while (iter.hasNext()) {
            TransactionData incomingTxn = iter.next();
            for (TransactionData existingTxn : ObayPayApplication.pendingTransactions) {
                if (isSameBatch(existingTxn, incomingTxn)) {
                    String existingQtyStr = existingTxn.getRetailerQuantity();
                    String incomingQtyStr = incomingTxn.getRetailerQuantity();
                    // Both quantities must parse as numbers; a parse failure propagates out of the
                    // merge uncaught.
                    double existingQty = Double.parseDouble(existingQtyStr);
                    double incomingQty = Double.parseDouble(incomingQtyStr);
                    // When the incoming item's decimal support is not "Y", only the existing
                    // quantity is truncated toward zero. For example, existing "2.7" plus incoming
                    // "3" stores "5.0". getDecimalSupport must be non-null.
                    if(!incomingTxn.getDecimalSupport().equals("Y")){
                        existingQty = (int) existingQty;
                    }
                    existingTxn.setRetailerQuantity(String.valueOf(existingQty + incomingQty));
                    iter.remove();
                }
            }
        }
        if (!incomingItems.isEmpty()) {
            ObayPayApplication.pendingTransactions.addAll(incomingItems);
        }
    }

    /**
     * Builds the cart list in this row order: the items, then "Add", "Total Disc", "Total Net",
     * "Total Tax", "Total". A null or empty order gets only "Add" and "Total", with an empty
     * total.
     */
    private void showOrderSummary(ArrayList<TransactionData> orderItems) {
        // This pair of arguments shows the items in the inventory adapter with its last flag set.
        // No totals are computed on this path.
        if (actionArgs != null && actionArgs.length >= 2 &&
                actionArgs[0].equals("Generate") && actionArgs[1].equals("302")) {
            ParentTemplate7Activity.intentResultHandler = this;
            imageContainer.setVisibility(View.VISIBLE);
            InventoryUpdateAdapter adapter = new InventoryUpdateAdapter(j(), orderItems,
                    labelProperties, firstEditTextProperties, addButtonProperties, true);
            itemList.setAdapter(adapter);
            return;
        }

        boolean isEditMode = actionArgs != null && actionArgs.length > 0
                && actionArgs[0].equalsIgnoreCase("Edit_product");

        ArrayList<TransactionData> displayList = new ArrayList<>();

        TransactionData addRow = new TransactionData();
        addRow.setProduct("");
        addRow.setPrice("");
        addRow.setQuantity("");
        addRow.setDiscountPercentage("");
        addRow.setSubTotal("");
        // The "Add" marker in billerReference1 sets the placeholder row apart from summary rows,
        // which carry null.
        addRow.setBillerReference1("Add");

        TransactionData totalRow = new TransactionData();
        totalRow.setProduct("Total");
        totalRow.setPrice("");
        totalRow.setQuantity("");
        totalRow.setSubTotal("");
        totalRow.setBillerReference1(null);

        if (orderItems != null) {
            labelContainer.setVisibility(View.VISIBLE);
            labelContainer.setVisibility(View.VISIBLE);

            if (orderItems.size() > 0) {
                BigDecimal lineItemDiscTotal = new BigDecimal("0");
                BigDecimal taxableAmtTotal = new BigDecimal("0");
                BigDecimal totalTaxTotal = new BigDecimal("0");
                BigDecimal grandTotal = new BigDecimal("0");
                // One try wraps the whole loop, so a value that fails to parse ends it at that
                // item. Later items are left untouched and the four totals cover only the items
                // processed before it.
                try {
                    // Per line, amount = nonGstPrice × quantity. The discount is amount × pct /
                    // 100, rounded to 2 places HALF_UP, and is subtracted before tax. For example,
                    // 100 × 3 = 300, a 10% discount gives 30.00, and the taxable amount is 270.
                    for (TransactionData item : orderItems) {
                        BigDecimal itemTotal = new BigDecimal("0");
                        BigDecimal lineAmt = new BigDecimal(item.getNonGstPrice());
                        lineAmt = lineAmt.multiply(new BigDecimal(item.getQuantity().trim()));

                        if (item.getDiscountPercentage() != null && !item.getDiscountPercentage().trim().equals("")) {
                            BigDecimal discAmt = lineAmt.multiply(new BigDecimal(item.getDiscountPercentage()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            item.setDiscount("" + new DecimalFormat("#0.00").format(discAmt.doubleValue()));
                            lineItemDiscTotal = lineItemDiscTotal.add(discAmt);
                            lineAmt = lineAmt.subtract(discAmt);
                        }

                        taxableAmtTotal = taxableAmtTotal.add(lineAmt);
                        BigDecimal lineTax = itemTotal;
                        BigDecimal lineTotal = lineAmt;

                        // Each of the four taxes is a percentage of the post-discount amount, not
                        // of a running total, so they do not compound. For example, on 270, 9% +
                        // 9% gives 24.30 + 24.30 = 48.60 tax and a line total of 318.60.
                        if (item.getTaxVal1() != null && !item.getTaxVal1().equals("")) {
                            BigDecimal tax = lineAmt.multiply(new BigDecimal(item.getTaxVal1()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            lineTax = lineTax.add(tax);
                            lineTotal = lineAmt.add(tax);
                        }
                        if (item.getTaxVal2() != null && !item.getTaxVal2().equals("")) {
                            BigDecimal tax = lineAmt.multiply(new BigDecimal(item.getTaxVal2()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            lineTax = lineTax.add(tax);
                            lineTotal = lineTotal.add(tax);
                        }
                        if (item.getTaxVal3() != null && !item.getTaxVal3().equals("")) {
                            BigDecimal tax = lineAmt.multiply(new BigDecimal(item.getTaxVal3()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            lineTax = lineTax.add(tax);
                            lineTotal = lineTotal.add(tax);
                        }
                        if (item.getTaxVal4() != null && !item.getTaxVal4().equals("")) {
                            BigDecimal tax = lineAmt.multiply(new BigDecimal(item.getTaxVal4()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            lineTax = lineTax.add(tax);
                            lineTotal = lineTotal.add(tax);
                        }

                        totalTaxTotal = totalTaxTotal.add(lineTax);
                        item.setTaxAmount(""+new DecimalFormat("#0.00").format(lineTax.doubleValue()));

                        // While the flag is set, each item keeps its existing subTotal and
                        // taxableAmt. The summary rows below then read currentTransaction, which
                        // must be non-null in that case.
                        if(!ObayPayApplication.isDebugMode) {
                            item.setSubTotal("" + new DecimalFormat("#0.00").format(lineTotal.doubleValue()));
                            item.setTaxableAmt("" + new DecimalFormat("#0.00").format(lineAmt.doubleValue()));
                        }

                        grandTotal = grandTotal.add(lineTotal);
                        // The price is rewritten to two decimals and must parse as a number.
                        item.setPrice("" + new DecimalFormat("#0.00").format(Double.parseDouble(item.getPrice())));
                    }
                } catch (Exception n) {
                    AppLogger.debug(TAG, "Numberformat Exception");
                }

                // The same list comes back with stored retailer quantities applied.
                orderItems = applyRetailerQuantities(orderItems);
                displayList.addAll(orderItems);
                displayList.add(addRow);

                // When the flag is set, the summary rows show the stored order's totals instead of the computed ones
                TransactionData discSummary = new TransactionData();
                discSummary.setProduct("Total Disc");
                discSummary.setPrice("");
                discSummary.setQuantity("");
                discSummary.setDiscount("");
                discSummary.setSubTotal("" + (ObayPayApplication.isDebugMode ? new DecimalFormat("#0.00").format(Double.valueOf(currentTransaction.getTotalLineItemDiscount())) : new DecimalFormat("#0.00").format(lineItemDiscTotal.doubleValue())));
                discSummary.setBillerReference1(null);
                displayList.add(discSummary);

                TransactionData netSummary = new TransactionData();
                netSummary.setProduct("Total Net");
                netSummary.setPrice("");
                netSummary.setQuantity("");
                netSummary.setDiscount("");
                netSummary.setSubTotal("" + (ObayPayApplication.isDebugMode ? new DecimalFormat("#0.00").format(Double.valueOf(currentTransaction.getTaxableAmt())) : new DecimalFormat("#0.00").format(taxableAmtTotal.doubleValue())));
                netSummary.setBillerReference1(null);
                displayList.add(netSummary);

                TransactionData taxSummary = new TransactionData();
                taxSummary.setProduct("Total Tax");
                taxSummary.setPrice("");
                taxSummary.setQuantity("");
                taxSummary.setDiscount("");
                taxSummary.setSubTotal("" + (ObayPayApplication.isDebugMode ? new DecimalFormat("#0.00").format(Double.valueOf(currentTransaction.getTotalTax())) : new DecimalFormat("#0.00").format(totalTaxTotal.doubleValue())));
                taxSummary.setBillerReference1(null);
                displayList.add(taxSummary);

                totalRow.setSubTotal("" + (ObayPayApplication.isDebugMode ? new DecimalFormat("#0.00").format(Double.valueOf(currentTransaction.getOrderTotalAmount())) : new DecimalFormat("#0.00").format(grandTotal)));
                // The flag is cleared after a single use, so the next summary rebuild falls back
                // to the computed totals.
                ObayPayApplication.isDebugMode = false;
                displayList.add(totalRow);

                ParentTemplate7Activity.intentResultHandler = this;
                cartSource = new TransactionListAdapter2(j(), displayList, labelProperties, priceProperties,
                        dropDownProperties, discountProperties, buttonTextProperties, labelStyleProperties,
                        firstEditTextProperties, discountEditProperties, addButtonProperties, isEditMode);
            } else {
                displayList.add(addRow);
                displayList.add(totalRow);
                ParentTemplate7Activity.intentResultHandler = this;
                cartSource = new TransactionListAdapter2(j(), displayList, labelProperties, priceProperties,
                        dropDownProperties, discountProperties, buttonTextProperties, labelStyleProperties,
                        firstEditTextProperties, discountEditProperties, addButtonProperties, isEditMode);
            }
        } else {
            displayList.add(addRow);
            displayList.add(totalRow);
            labelContainer.setVisibility(View.VISIBLE);
            ParentTemplate7Activity.intentResultHandler = this;
            cartSource = new TransactionListAdapter2(j(), displayList, labelProperties, priceProperties,
                    dropDownProperties, discountProperties, buttonTextProperties, labelStyleProperties,
                    firstEditTextProperties, discountEditProperties, addButtonProperties, isEditMode);
        }
        itemList.setAdapter(cartSource);
        cartSource.notifyDataSetChanged();
    }

    /**
     * Copies stored retailer quantities for the current reference number onto every item of the
     * same batch. The list is changed in place and the same instance is returned. It is unchanged
     * when nothing is stored.
     */
    private ArrayList<TransactionData> applyRetailerQuantities(ArrayList<TransactionData> items) {
        DatabaseManager dbManager = new DatabaseManager();
        // storedItems must be non-null, since isEmpty is called on it.
        ArrayList<TransactionData> storedItems = dbManager.getRetailerQuantities(application.getReferenceNumber());
        if (storedItems.isEmpty()) return items;
        for (TransactionData stored : storedItems) {
            for (TransactionData item : items) {
                if (isSameBatch(stored, item)) {
                    item.setRetailerQuantity(stored.getRetailerQuantity());
                }
            }
        }
        return items;
    }

    /**
     * Check-in makes the code field unfocusable and strips its drawables. Only the amount field
     * follows the flag in both directions; leaving check-in does not restore the code field.
     */
    private void applyLockState() {
        if (isCheckIn) {
            codeEditText.setFocusable(false);
            codeEditText.setCompoundDrawables(null, null, null, null);
        }
        amountEditText.setEnabled(!isCheckIn);
    }

    private void requestCatalogUpdate() {
        Bundle params = new Bundle();
        params.putString("ProcessorCode", "0126");
        params.putString("transactionType", "103");
        ActionHandler.submitRequest("0126", params, j(), this);
    }

    private void requestDistributorList() {
        Bundle params = new Bundle();
        params.putString("ProcessorCode", "0306");
        params.putString("Reference1", "Distributor");
        params.putString("PaymentDetails1", application.getReferenceNumber());
        params.putString("transactionType", "310");
        ActionHandler.submitRequest("0306", params, j(), this);
    }

    /**
     * Same request as the distributor list but without Reference1.
     */
    private void requestDistributorOrder() {
        DatabaseManager dbManager = new DatabaseManager();
        dbManager.getRetailerQuantities(application.getReferenceNumber());
        Bundle params = new Bundle();
        params.putString("ProcessorCode", "0306");
        params.putString("transactionType", "310");
        params.putString("PaymentDetails1", application.getReferenceNumber());
        ActionHandler.submitRequest("0306", params, j(), this);
    }

    private ArrayList<TransactionData> requestStockUpdate() {
        Bundle params = new Bundle();
        params.putString("ProcessorCode", "0307");
        params.putString("transactionType", "317");
        params.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
        // Sent with a null listener, so no response comes back to this activity, and the method
        // always returns null.
        ActionHandler.submitRequest("0307", params, j(), null);
        return null;
    }

    /**
     * Collect all field values and add them to the bundle.
     * @return the bundle with all collected key-value pairs
     */
    private Bundle collectInputValues() {
        // These lists are parallel by index and must each be at least as long as
        // inputEnabledFlags. A later entry with the same key overwrites an earlier one in the
        // bundle.
        int inputCount = inputEnabledFlags.size();
        for (int i = 0; i < inputCount; i++) {
            if ("true".equalsIgnoreCase(inputEnabledFlags.get(i))) {
                if ("true".equalsIgnoreCase(editTextVisibleFlags.get(i))) {
                    String key = editTextProperties.get(i).getmEdtInputType();
                    String value = editTexts.get(i).getText().toString().trim();
                    AppLogger.debug(TAG, "INPUT TYPE IS " + key + "value is " + value);
                    if (arguments != null) {
                        arguments.putString(key, value);
                    }
                } else if ("true".equalsIgnoreCase(dropdownVisibilities.get(i))) {
                    spinnerProperties.get(i).getmEdtInputType();
                    altInputViews.get(i).getText().toString().trim();
                }
            }
        }

        // Label values are taken untrimmed, unlike edit-text values, and are written after them,
        // so a shared key ends with the label's value.
        int labelCount = enabledStates.size();
        for (int i = 0; i < labelCount; i++) {
            if (enabledStates.get(i)) {
                String key = fieldLabelPropertiesList.get(i).getmTextParamType();
                String value = textViews.get(i).getText().toString();
                arguments.putString(key, value);
            }
        }
        // Returns the activity's own arguments bundle, not a copy.
        return arguments;
    }
}
