package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.InventoryUpdateAdapter;
import com.drabera.mobilemoney.adapter.ProductListAdapter;
import com.drabera.mobilemoney.adapter.TransactionListAdapter2;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.Party;
import com.drabera.mobilemoney.model.PlaceOrder;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Representation of ChildTemplate16
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderEntryActivity extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback{

    private static final String TAG = OrderEntryActivity.class.getName();
    String defaultLabelFont;

    View rootView;
    ImageView logoImage;
    TextView statusText;
    ArrayList<TextView> textViews;
    String activeNextTemplate;
    String button1ActionType;
    TextViewProperties buttonTextProperties;
    private String[] button1ApiNames;
    Bundle arguments;
    TransactionListAdapter2 cartSource;
    String defaultEditTextStyle;
    String defaultEditTextColor;
    ArrayList<EditTextProperties> editTextProperties;
    ArrayList<String> editTextVisibleFlags;
    ArrayList<String> dropdownVisibilities;
    String addressValue = "";
    ArrayList<String> inputEnabledFlags;
    String dropdown2NextTemplate = "";
    ArrayList<EditText> altInputViews;
    String[] locationPermissions = new String[]{
            "android.permission.INTERNET",
            "android.permission.ACCESS_FINE_LOCATION"};

    Boolean locationGranted = false;
    private TextViewProperties titleProperties;
    ProductListAdapter itemAdapter;
    String propertiesFileName;
    ArrayList<Boolean> enabledFlags;
    private ArrayList<String> dropdownOptions;
    private boolean hasSchemes;

    String activeFeeParameterName;
    String activeFeeApiName;
    AutoCompleteTextView autoCompleteInput;

    private List<Party> shippingParties;
    /**
     * Read once when the activity is created. Later changes in the application instance are not
     * seen here.
     */
    List<Double> validDiscounts = ObayPayApplication.instance.getAmounts();
    private long lastClickTime = 0L;
    private String pendingValue = "";

    public ArrayList<TransactionData> transactions = new ArrayList<>();
    String dropdown1NextTemplateFile = "";
    private LinearLayout addProductTitleLayout;
    private ListView itemList;
    private TextInputEditText codeEditText;
    private ArrayList<String> dropdownLabels1;
    Spinner countrySpinner;
    String processorCode;
    String[] actionArgs;
    ArrayList<EditText> editTexts;

    public void submitOrder() {
        // Ignore repeated taps within half a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L){
            return;
        }
        // Set before validation, so a rejected submit still blocks taps for the next 500 ms.
        lastClickTime = SystemClock.elapsedRealtime();

        try {
            this.arguments = createArguments();
            this.arguments.putString("PROPERTIES_FILE_NAME", this.propertiesFileName);
            this.arguments.putString("nextTempalteName", this.activeNextTemplate);
            this.arguments.putString("ProcessorCode", processorCode);
            this.arguments.putString("FeeParamType", activeFeeParameterName);
            this.arguments.putString("transactionType", activeFeeApiName);
            // Set to "0" only when createArguments did not supply a cash-in amount.
            if (!this.arguments.containsKey("CashInAmount")) {
                this.arguments.putString("CashInAmount", "0");
            }
            // Only a "success" first API name with action type "17" clears PAYMENT_STATUS and
            // hides the status views.
            if (this.button1ApiNames[0].equalsIgnoreCase("success") && button1ActionType.equalsIgnoreCase("17")) {
                this.arguments.putString("PAYMENT_STATUS", "");
                logoImage.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }

            String error_message = "";
            boolean isSuccess = true;
            if (!TextUtils.isEmpty(actionArgs[0])
                    && (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD"))
                    && (this.activeNextTemplate.equalsIgnoreCase("1") || this.activeNextTemplate.length() > 0)){

                ArrayList<TransactionData> products = new ArrayList<>();
                // Code "302" takes rows straight from the inventory adapter. With no adapter the
                // user is asked to pick a category.
                if (actionArgs[0].equalsIgnoreCase("Add_product") && actionArgs[1].equals("302")) {
                    InventoryUpdateAdapter inventoryAdapter = (InventoryUpdateAdapter) itemList.getAdapter();
                    if (inventoryAdapter != null) {
                        products.addAll(inventoryAdapter.getItems());
                        if (!products.isEmpty()) {
                            addProducts((List) products);
                        } else {
                            error_message = "Update qty to Add";
                            isSuccess = false;
                        }
                    } else {
                        error_message = "Select category";
                        isSuccess = false;
                    }
                } else if (itemAdapter != null && itemAdapter.getItems() != null && !itemAdapter.isEmpty()) {

                    boolean productFlag = true;
                    // Rows with an empty or non-positive quantity are skipped without an error.
                    // Any parse failure inside a row also drops only that row. The first rule a
                    // row breaks ends the whole loop with its message.
                    for (TransactionData transactionData : itemAdapter.getItems()) {

                        if(transactionData.getQuantity() != null && transactionData.getQuantity().length() > 0){
                            try{
                                double qty = Double.parseDouble(transactionData.getQuantity());
                                if(qty > 0){

                                    BigDecimal originalQuantity = BigDecimal.valueOf(qty);
                                    // Remainder is taken on BigDecimal built from the decimal text
                                    // of each double, so 0.3 against a minimum of 0.1 leaves
                                    // exactly zero, where double % would leave about 0.1. Another
                                    // example: 7.5 against 2.5 passes, 7 against 2 leaves 1 and is
                                    // rejected. A minimum of 0 throws ArithmeticException, which
                                    // the catch at the end of the row logs, and the row is
                                    // skipped.
                                    BigDecimal remainder = originalQuantity.remainder(BigDecimal.valueOf(Double.parseDouble(transactionData.getMinQty())));

                                    // Check if originalQuantity is a multiple of the minimum quantity
                                    boolean isMultiple = (remainder.compareTo(BigDecimal.ZERO) == 0);

                                    if (isMultiple) {
                                        try{
                                            double refPrice = 0.0;
                                            // An empty or zero price is always rejected. The
                                            // min/max range check applies only when the
                                            // "isPriceEditable" preference is set. Both bounds are
                                            // inclusive, and a missing bound counts as 0. Example:
                                            // base 10 and MRP 12 accept 12 but reject 12.5.
                                            if(!TextUtils.isEmpty(transactionData.getPrice()) && Double.valueOf(transactionData.getPrice()) != 0){
                                                String price = transactionData.getPrice() == null ? "0" : transactionData.getPrice();
                                                String minPrice = transactionData.getBasePrice() == null? "0" : transactionData.getBasePrice();
                                                String mxPrice = transactionData.getMrp() == null ? "0" : transactionData.getMrp();
                                                refPrice = Double.valueOf(price);
                                                double validation1 = Double.valueOf(minPrice);
                                                double validation2 = Double.valueOf(mxPrice);
                                                boolean isPriceEditable = PreferencesHelper.getBooleanValue(q(), "isPriceEditable");


                                                if (isPriceEditable && !(refPrice >= validation1 && refPrice <= validation2)) {
                                                    error_message = "Please enter a valid price for " + transactionData.getProduct();
                                                    productFlag = false;
                                                    break;
                                                }
                                            } else {
                                                error_message = "Please enter a valid price for " + transactionData.getProduct();
                                                productFlag = false;
                                                break;
                                            }
                                        }catch (NumberFormatException e) {
                                            AppLogger.error(TAG, e.toString());
                                        }
                                        double avail = 0;
                                        String availQty = transactionData.getAvailability();
                                        avail = availQty != null && transactionData.getAvailability().length() > 0 ? Double.parseDouble(transactionData.getAvailability()) : 0;
                                        BigDecimal bd = BigDecimal.ZERO;

                                        double rate = Double.parseDouble(transactionData.getPrice().trim());
                                        double qty1 = Double.parseDouble(transactionData.getQuantity().trim());
                                        // Availability is enforced only while isReportPending is
                                        // set, and never for "DandD". A missing availability
                                        // counts as 0.
                                        if (ObayPayApplication.isReportPending) {

                                            if (!actionArgs[0].equalsIgnoreCase("DandD") && qty1 > avail) {
                                                error_message = "Entered quantity is more than the availabile quantiy.";
                                                productFlag = false;
                                                break;
                                            }
                                        }
                                        bd = BigDecimal.valueOf(rate).multiply(BigDecimal.valueOf(qty1));

                                        // Disallow negative discount
                                        if (transactionData.getDiscountPercentage() != null &&
                                                !transactionData.getDiscountPercentage().equals("")) {
                                            Double discountPercentage = Double.valueOf(transactionData.getDiscountPercentage());
                                            if (Double.compare(discountPercentage, Double.valueOf("0.0")) < 0) {
                                                error_message = "Discount amount cannot be negative.";
                                                productFlag = false;
                                                break;
                                            } else if (validDiscounts != null && validDiscounts.size() > 0 && !validDiscounts.contains(
                                                    Double.valueOf(transactionData.getDiscountPercentage())) &&
                                                    Double.compare(Double.valueOf(transactionData.getDiscountPercentage()),
                                                            Double.valueOf("0.0")) != 0) {
                                                error_message = "Please enter a valid discount amount. Valid values are " + validDiscounts;
                                                productFlag = false;
                                                break;
                                            }
                                        }
                                        // Quantity is rewritten with two decimals before it is
                                        // queued, so "3" becomes "3.00". Later merges parse this
                                        // text back.
                                        DecimalFormat format = new DecimalFormat("#0.00");
                                        transactionData.setQuantity("" + format.format(qty1));
                                        transactionData.setBillerReference1("delete");
                                        products.add(transactionData);
                                    } else {
                                        error_message = "Please enter a valid quantity for " + transactionData.getProduct();
                                        productFlag = false;
                                        break;
                                    }
                                }
                            }catch (Exception ex) {
                                AppLogger.error(TAG, "NumberFormatException");
                            }
                        }
                    }
                    if(productFlag && products.size() > 0){
                        // For "0309" the shared list is rebuilt on every submit, so it holds only
                        // this submission. Other codes keep adding to what earlier submits left
                        // there.
                        if (ObayPayApplication.pendingTransactions == null || processorCode.equalsIgnoreCase("0309")){
                            ObayPayApplication.pendingTransactions = new ArrayList<>();
                        }

                        for(TransactionData transactionData : products){
                            // Merging adds the new quantity to every pending entry that
                            // isSameProduct matches. The subtotal uses the rate of the incoming
                            // row: pending 2.00 plus incoming 3.00 at rate 4.5 gives quantity
                            // "5.00" and subtotal "22.50".
                            if(ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0){
                                boolean itemFound = false;
                                for(TransactionData tData : ObayPayApplication.pendingTransactions){
                                    if(isSameProduct(tData, transactionData)){
                                        double pendingQty = Double.parseDouble(tData.getQuantity().trim());
                                        double currentQty = Double.parseDouble(transactionData.getQuantity().trim());
                                        double rate = Double.parseDouble(transactionData.getPrice().trim());
                                        DecimalFormat format = new DecimalFormat("#0.00");
                                        double total = pendingQty + currentQty;
                                        tData.setSubTotal("" + format.format(rate * total));

                                        // For merges, availability comes from dynamicLabel4, not
                                        // getAvailability. The check covers the combined quantity,
                                        // not only the new one.
                                        double availQty = transactionData.getDynamicLabel4() != null && transactionData.getDynamicLabel4().length() > 0 ? Double.parseDouble(transactionData.getDynamicLabel4()) : 0;
                                        if (ObayPayApplication.isReportPending && total > availQty) {
                                            error_message = "Entered quantity is more than Availabile quantiy.";
                                            productFlag = false;
                                            itemFound = true;
                                            break;
                                        }

                                        tData.setQuantity("" + new DecimalFormat("#0.00").format(total));
                                        itemFound = true;
                                    }
                                }
                                // Stops at the first failed merge. Rows handled before it stay in
                                // the shared pendingTransactions.
                                if(productFlag == false){
                                    break;
                                }
                                if(!itemFound){
                                    ObayPayApplication.pendingTransactions.add(transactionData);
                                }

                            }else{
                                // For the first rows of an empty pending list, "0309" skips the
                                // availability check.
                                if(!processorCode.equalsIgnoreCase("0309")){
                                    double currentQty = Double.parseDouble(transactionData.getQuantity().trim());
                                    double availQty = transactionData.getAvailability() != null && transactionData.getAvailability().length() > 0 ? Double.parseDouble(transactionData.getAvailability()) : 0;
                                    if (ObayPayApplication.isReportPending && currentQty > availQty) {
                                        error_message = "Entered quantity is more than available quantity.";
                                        productFlag = false;
                                        break;
                                    }
                                }

                                ObayPayApplication.pendingTransactions.add(transactionData);
                            }
                        }
                    }else if(productFlag) {
                        if(error_message == null || error_message.equals("")){
                            error_message = "Add product(s)";
                        }
                        productFlag = false;
                    }
                    isSuccess = productFlag;
                }else{
                    error_message = "Select category";
                    isSuccess = false;
                }
            }

            // Codes "0301"/"0308" serialise cart rows that share a batch ID with a pending entry.
            // A row that breaks a price, discount or multiple rule is skipped with continue, so
            // later valid rows are still serialised while isSuccess stays false.
            if(processorCode.equalsIgnoreCase("0301") || processorCode.equalsIgnoreCase("0308")){
                String smsCode = "";
                JSONArray pJsonArray = new JSONArray();

                productLoop:
                for(TransactionData tData : cartSource.getItems()){
                    for(TransactionData tData1 : ObayPayApplication.pendingTransactions){
                        if(tData.getProductCode() != null && tData.getProductId() != null && tData.getBatchID().equals(tData1.getBatchID())){
                            double qty = Double.parseDouble(tData.getQuantity());

                            BigDecimal originalQuantity = BigDecimal.valueOf(qty);
                            BigDecimal remainder = originalQuantity.remainder(BigDecimal.valueOf(Double.parseDouble(tData.getMinQty())));

                            // Check if originalQuantity is a multiple of the minimum quantity
                            boolean isMultiple = (remainder.compareTo(BigDecimal.ZERO) == 0);

                            // A quantity of 0 passes the multiple check, because 0 leaves no
                            // remainder. It then reaches the zero-quantity branch, which abandons
                            // the whole cart.
                            if (isMultiple) {
                                if(qty > 0){

                                    try{
                                        double refPrice = 0.0;
                                        if(!TextUtils.isEmpty(tData.getPrice()) && Double.valueOf(tData.getPrice()) != 0){
                                            String price = tData.getPrice() == null ? "0" : tData.getPrice();
                                            String minPrice = tData.getBasePrice() == null? "0" : tData.getBasePrice();
                                            String mxPrice = tData.getMrp() == null ? "0" : tData.getMrp();
                                            refPrice = Double.valueOf(price);
                                            double validation1 = Double.valueOf(minPrice);
                                            double validation2 = Double.valueOf(mxPrice);
                                            boolean isPriceEditable = PreferencesHelper.getBooleanValue(q(), "isPriceEditable");

                                            if (isPriceEditable && !(refPrice >= validation1 && refPrice <= validation2)) {
                                                error_message = "Please enter a valid price for " + tData.getProduct();
                                                isSuccess = false;
                                                continue productLoop;
                                            }
                                        } else {
                                            error_message = "Please enter a valid price for " + tData.getProduct();
                                            isSuccess = false;
                                            continue productLoop;
                                        }
                                    }catch (NumberFormatException e) {
                                        AppLogger.error(TAG, e.toString());
                                    }

                                    if (tData.getDiscountPercentage() != null &&
                                            !tData.getDiscountPercentage().equals("")) {
                                        Double discountPercentage = Double.valueOf(tData.getDiscountPercentage());
                                        if (Double.compare(discountPercentage, Double.valueOf("0.0")) < 0) {
                                            error_message = "Discount amount cannot be negative.";
                                            isSuccess = false;
                                            continue productLoop;
                                        } else if (validDiscounts != null && validDiscounts.size() > 0 && !validDiscounts.contains(
                                                Double.valueOf(tData.getDiscountPercentage())) &&
                                                Double.compare(Double.valueOf(tData.getDiscountPercentage()),
                                                        Double.valueOf("0.0")) != 0) {
                                            error_message = "Please enter a valid discount amount. Valid values are " + validDiscounts;
                                            isSuccess = false;
                                            continue productLoop;
                                        }
                                    }

                                    // This pipe-delimited text only records whether any row was
                                    // accepted. When it is non-empty it is replaced by the JSON
                                    // array below.
                                    smsCode = smsCode + tData.getProductId() + "|" + tData.getQuantity() + "|" + tData.getDiscountPercentage() + ",";

                                    JSONObject pJson = new JSONObject();
                                    pJson.put(PlaceOrder.ID, tData.getProductId());
                                    pJson.put(PlaceOrder.QUANTITY, tData.getQuantity());
                                    pJson.put(PlaceOrder.DISCOUNT, tData.getDiscountPercentage());
                                    pJson.put(PlaceOrder.MODIFIED_RATE, tData.getPrice());
                                    pJson.put(PlaceOrder.BATCH_ID, tData.getBatchID());
                                    pJsonArray.put(pJson);
                                }else{
                                    error_message = "Quantity cannot be Zero(0)";
                                    isSuccess = false;
                                    break productLoop;
                                }
                            }else{
                                error_message = "Please enter a valid quantity for " + tData.getProduct();
                                isSuccess = false;
                                continue productLoop;
                            }
                        }

                    }
                }

                if(smsCode.length() > 0){
                    // From here on, PaymentDetails2 and smsproductlist both carry the JSON array
                    // text.
                    smsCode = pJsonArray.toString();
                }
                String country = "";
                try{
                    if(countrySpinner.getSelectedItem() != null){
                        country = countrySpinner.getSelectedItem().toString();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                this.arguments.putString("Reference2", pendingValue);
                this.arguments.putString("PaymentDetails1",  this.arguments.getString("ordId"));
                this.arguments.putString("PaymentDetails2", smsCode);
                this.arguments.putString("Reference1", country);
                // PaymentDetails3 is set only when the network is available. Otherwise the key is
                // left as createArguments built it.
                if(NetworkRequestHelper.isNetworkAvailable()){
                    this.arguments.putString("PaymentDetails3", ObayPayApplication.instance.getReferenceNumber());
                }
                // vno is sent as "0" when absent or empty.
                String vno = "0";
                if(this.arguments.containsKey("vno") && this.arguments.getString("vno") != null && this.arguments.getString("vno").length() > 0){
                    vno = this.arguments.getString("vno");
                }
                this.arguments.putString("PaymentDetails4", vno);
                final TransactionData tData = new TransactionData();
                tData.setOrderProductList(transactions);
                this.arguments.putString("smsproductlist", smsCode);

                // No accepted row means "Please add products". Otherwise, if shipping parties
                // exist, a shipping selection (pendingValue, also sent as Reference2) is required.
                if(isSuccess && smsCode.length() == 0){
                    error_message = "Please add products";
                    isSuccess = false;
                }else if(this.shippingParties != null && this.shippingParties.size() > 0){
                    if(TextUtils.isEmpty(this.pendingValue)){
                        error_message = "Select shipping address.";
                        isSuccess = false;
                    }
                }
            }

            if(processorCode.equalsIgnoreCase("0312")){
                InventoryUpdateAdapter adapter1 = (InventoryUpdateAdapter) itemList.getAdapter();
                // With no adapter this returns without a message, and the template is not opened.
                if(adapter1 == null){
                    return;
                }
                List<TransactionData> items = adapter1.getItems();

                if(items.isEmpty()){
                    error_message = "Please add products";
                    isSuccess = false;
                }else{

                    String smsCode1 = buildOrderJson(items);
                    String country1 = "";
                    if(countrySpinner.getSelectedItem() != null){
                        country1 = countrySpinner.getSelectedItem().toString();
                    }

                    this.arguments.putString("PaymentDetails1",  this.arguments.getString("ordId"));
                    this.arguments.putString("PaymentDetails2", smsCode1);
                    this.arguments.putString("Reference1", country1);
                    if(NetworkRequestHelper.isNetworkAvailable()){
                        this.arguments.putString("PaymentDetails3", ObayPayApplication.instance.getReferenceNumber());
                    }
                    String vno1 = "0";
                    if(this.arguments.containsKey("vno") && this.arguments.getString("vno") != null && this.arguments.getString("vno").length() > 0){
                        vno1 = this.arguments.getString("vno");
                    }
                    this.arguments.putString("PaymentDetails4", vno1);
                    final TransactionData tData1 = new TransactionData();
                    tData1.setOrderProductList(transactions);
                    this.arguments.putString("smsproductlist", smsCode1);

                }
            }


            // Returns send "id|qty" pairs joined by commas with no trailing comma. Example:
            // "A|1.00,B|2.00".
            if(processorCode.equalsIgnoreCase("0309")){
                if(ObayPayApplication.pendingTransactions != null && !ObayPayApplication.pendingTransactions.isEmpty()){

                    String smsIDs = "";
                    int index = 1;
                    for(TransactionData tData2 : ObayPayApplication.pendingTransactions){

                        if( index == ObayPayApplication.pendingTransactions.size()){
                            smsIDs = smsIDs + tData2.getProductId() + "|" + tData2.getQuantity() ;
                        }else{
                            smsIDs = smsIDs + tData2.getProductId() + "|" + tData2.getQuantity() + ",";
                        }

                        index++;
                    }

                    this.arguments.putString("PaymentDetails1", ObayPayApplication.instance.getReferenceNumber());

                    this.arguments.putString("PaymentDetails2", smsIDs);

                    if(isSuccess && smsIDs.length() == 0){
                        error_message = "Enter valid quantity";
                        isSuccess = false;
                    }
                }else {
                    error_message = "Please select products to return.";
                    isSuccess = false;
                }
            }


            // Field validation runs only for a non-empty fee API name and a processorCode other
            // than "Add_product". An earlier error is kept, because only the first validation
            // message is used while isSuccess still holds.
            if(!TextUtils.isEmpty(activeFeeApiName) && activeFeeApiName!= null && activeFeeApiName.length() > 0 && !TextUtils.isEmpty(processorCode) && !processorCode.equalsIgnoreCase("Add_product")){
                String firstValidation = ActionHandler.findFirstValidationError(editTexts, dropdownOptions, inputEnabledFlags,dropdownLabels1,altInputViews, editTextVisibleFlags, dropdownVisibilities);
                if(isSuccess && firstValidation != null && firstValidation.length() > 0 ){
                    error_message = firstValidation;
                    isSuccess = false;
                }
            }

            if (processorCode.equalsIgnoreCase("GEO")) {
                // 200 is the request code passed with the permission request.
                locationGranted = AppUtils.requestPermissions(q(), locationPermissions, 200);

                if (locationGranted) {
                    if (ObayPayApplication.instance.locationManager != null) {
                        ObayPayApplication.instance.isGpsEnabled = ObayPayApplication.instance.locationManager.isProviderEnabled("gps");
                        ObayPayApplication.instance.isNetworkEnabled = ObayPayApplication.instance.locationManager.isProviderEnabled("network");
                    }
                } else {

                    error_message = "Permission not received";
                }

                // This block also shows any error left from earlier steps.
                if (!TextUtils.isEmpty(error_message)) {
                    AppUtils.showToast(ObayPayApplication.instance, error_message);
                    isSuccess = false;
                } else if (ObayPayApplication.instance.getLocation() != null) {
                    // Both key casings are overwritten, replacing the transaction type set at the
                    // start. PaymentDetails3 is set only for fee API "036" or "037".
                    this.arguments.putString("TransactionType", "032");
                    this.arguments.putString("transactionType", "032");
                    this.arguments.putString("PaymentDetails1", String.valueOf(ObayPayApplication.instance.getLocation().getLatitude()));
                    this.arguments.putString("PaymentDetails2", String.valueOf(ObayPayApplication.instance.getLocation().getLongitude()));
                    this.arguments.putString("PaymentDetails4", ObayPayApplication.instance.getReferenceNumber());
                    if ("036".equals(activeFeeApiName)) {
                        this.arguments.putString("PaymentDetails3", "TAG");
                    } else if ("037".equals(activeFeeApiName)){
                        this.arguments.putString("PaymentDetails3", "MARK");
                    }
                }
            }

            if(isSuccess) {
                // With schemes, the template opens only from the dialog's button, after the dialog
                // is cancelled.
                if(hasSchemes){
                    new SchemesDialogHelper(j(), ObayPayApplication.schemes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            openTemplateContent();
                        }
                    }).show2();
                }else{
                    openTemplateContent();
                }
            }else{
                AppUtils.showToast(j(), error_message);
            }

        }catch (Exception e){
            AppLogger.error(TAG, "Handle ChildTemplate16 Error: " + e.getMessage());
        }
    }
}
