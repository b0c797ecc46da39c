package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.drabera.mobilemoney.BaseFragment;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.InventoryUpdateAdapter;
import com.drabera.mobilemoney.adapter.TransactionListAdapter4;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.listener.ActionCallback;
import com.drabera.mobilemoney.listener.ItemCallback;
import com.drabera.mobilemoney.listener.ResponseListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends BaseFragment
        implements ResponseListener, ActionCallback, ItemCallback {

    private static final String TAG = OrderEntryActivity.class.getName();

    String[] actionArgs;
    private ListView cartList;

    String processorCode;
    String currentCode;
    String currentUnit;

    ArrayList<EditTextProperties> editProperties;
    private ArrayList<String> inputKeys;
    EditText amountEdit;
    private EditTextProperties editTextProperties;
    private EditTextProperties editTextProperties2;
    private ButtonProperties buttonProperties;

    private TextViewProperties inputTitleProperties;

    ArrayList<TextViewProperties> textProperties;
    ArrayList<String> fieldNames;
    private ArrayList<String> dropdownChoices;

    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    ArrayList<String> dropdownValues;

    ArrayList<EditText> editTexts;
    ArrayList<EditText> secondaryEditTexts;

    ArrayList<String> editableFlags;
    ArrayList<TextView> textViews;
    ArrayList<Boolean> booleanFlags;
    ArrayList<TextViewProperties> labelProperties2;

    private TextViewProperties headerProperties2;
    private TextViewProperties labelProperties;
    private TextViewProperties footerProperties;
    private TextViewProperties labelProperties3;
    private TextViewProperties errorProperties;

    private String[] button1ServiceNames;
    ObayPayApplication app;
    TransactionListAdapter4 cartAdapter;

    String cartTitle = "";
    String dropdown2NextTemplate = "";

    TransactionData selectedOrder = null;
    PermissionHelper locationHelper = null;

    double latitude, longitude;

    /** The has location permission. */
    private boolean hasLocationPermission = false;

    /** The is init done. */
    private boolean initDone = false;

    /** Set when a retailer stock fetch has been requested by this fragment. */
    private boolean isSubmitted = false;

    private TextInputEditText pinInput;

    private boolean checkIn = false;

    Bundle arguments;

    private LinearLayout bottomLayout;

    private FrameLayout contentFrame;


    private void populateCart(ArrayList<TransactionData> orderList) {
        // The Generate/302 action shows an inventory-update list instead of the cart. It returns
        // before any totals or summary rows are built.
        if (actionArgs != null && actionArgs.length >= 2 &&
                actionArgs[0].equals("Generate") && actionArgs[1].equals("302")) {

            ParentTemplate7Activity.searchResultListener = this;
            contentFrame.setVisibility(View.VISIBLE);

            InventoryUpdateAdapter adapter = new InventoryUpdateAdapter(j(),
                    orderList, headerProperties2, editTextProperties, buttonProperties, true);
            cartList.setAdapter(adapter);
            return;
        }
        boolean iseditproduct ;

        if(actionArgs!=null && actionArgs.length>0&&actionArgs[0].equalsIgnoreCase("Edit_product")){
            iseditproduct= true;
        }else{
            iseditproduct = false;

        }

        ArrayList<TransactionData> orderList1 = new ArrayList<TransactionData>();

        /* "Add" row of the cart list and the grand total row */
        TransactionData orderData = new TransactionData();
        orderData.setProduct("");
        orderData.setPrice("");
        orderData.setQuantity("");
        orderData.setDiscountPercentage("");
        orderData.setSubTotal("");
        // "Add" in billerReference1 marks this row. The summary rows set it to null instead.
        orderData.setBillerReference1("Add");
        TransactionData itemData = new TransactionData();
        itemData.setProduct("Total");
        itemData.setPrice("");
        itemData.setQuantity("");
        itemData.setSubTotal("");
        itemData.setBillerReference1(null);

        TransactionListAdapter4 listAdapter ;
        if (orderList != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            if (orderList.size() > 0) {
                BigDecimal orderTotalWithoutTax = new BigDecimal("0.00");
                BigDecimal orderTotalDiscount = new BigDecimal("0.00");
                BigDecimal totalTax = new BigDecimal("0.00");
                BigDecimal orderTotal = new BigDecimal("0.00");

                try {
                    for (TransactionData itemData1 : orderList) {

                        BigDecimal taxAmt = new BigDecimal("0.00");
                        BigDecimal itemListTotal;

                        // The non-GST price is the base unless the "isPriceEditable" preference is
                        // on and the item has a price of its own.
                        String taxPrice=itemData1.getNonGstPrice();
                        /* the item's own price replaces the non-GST price when prices are editable */
                        boolean isPriceEditable = PreferencesHelper.getBooleanValue(q(), "isPriceEditable");
                        if(isPriceEditable && !TextUtils.isEmpty(itemData1.getPrice())){
                            taxPrice=itemData1.getPrice();
                        }
                        // Line amount is unit price times quantity before any discount or tax. For
                        // example, 10.00 × 3 gives 30.00.
                        BigDecimal sub_total = new BigDecimal(taxPrice);

                        BigDecimal quantity = new BigDecimal(itemData1.getQuantity().trim());

                        itemListTotal = sub_total.multiply(quantity);

                        if (itemData1.getDiscountPercentage() != null && !itemData1.getDiscountPercentage().trim().equals("")) {
                            BigDecimal discount1 = new BigDecimal(itemData1.getDiscountPercentage());
                            // The discount is a percentage of the line amount, rounded to two
                            // places half-up, and is subtracted before tax. For example, 5 on
                            // 30.00 gives 1.50, leaving 28.50.
                            BigDecimal discountAmt = itemListTotal.multiply(discount1);
                            discountAmt = discountAmt.divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            itemData1.setDiscount("" + new DecimalFormat("#0.00").format(discountAmt.doubleValue()));
                            orderTotalDiscount = orderTotalDiscount.add(discountAmt);
                            itemListTotal = itemListTotal.subtract(discountAmt);
                        }

                        orderTotalWithoutTax = orderTotalWithoutTax.add(itemListTotal);

                        /* Total amount Including tax*/
                        BigDecimal totalAmount = itemListTotal;
                        if (itemData1.getTaxVal1() != null && !itemData1.getTaxVal1().equals("")) {
                            BigDecimal taxValue = new BigDecimal(itemData1.getTaxVal1());
                            // Each of the four tax rates is applied to the same discounted line
                            // amount rather than to an amount already including tax. Each result
                            // is rounded separately. For example, 18 on 28.50 gives 5.13, so the
                            // line total is 33.63.
                            BigDecimal taxAmt1 = itemListTotal.multiply(taxValue);

                            taxAmt1 = taxAmt1.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            taxAmt = taxAmt.add(taxAmt1);
                            totalAmount = totalAmount.add(taxAmt1);
                        }
                        if (itemData1.getTaxVal2() != null && !itemData1.getTaxVal2().equals("")) {
                            BigDecimal taxValue2 = new BigDecimal(itemData1.getTaxVal2());
                            BigDecimal taxAmt2 = itemListTotal.multiply(taxValue2);
                            taxAmt2 = taxAmt2.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            taxAmt = taxAmt.add(taxAmt2);
                            totalAmount = totalAmount.add(taxAmt2);
                        }
                        if (itemData1.getTaxVal3() != null && !itemData1.getTaxVal3().equals("")) {
                            BigDecimal taxValue3 = new BigDecimal(itemData1.getTaxVal3());
                            BigDecimal taxAmt3 = itemListTotal.multiply(taxValue3);
                            taxAmt3 = taxAmt3.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            taxAmt = taxAmt.add(taxAmt3);
                            totalAmount = totalAmount.add(taxAmt3);
                        }
                        if (itemData1.getTaxVal4() != null && !itemData1.getTaxVal4().equals("")) {
                            BigDecimal taxValue4 = new BigDecimal(itemData1.getTaxVal4());
                            BigDecimal taxAmt4 = itemListTotal.multiply(taxValue4);
                            taxAmt4 = taxAmt4.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            taxAmt = taxAmt.add(taxAmt4);
                            totalAmount = totalAmount.add(taxAmt4);
                        }

                        totalTax = totalTax.add(taxAmt);

                        itemData1.setTaxAmount("" + new DecimalFormat("#0.00").format(taxAmt.doubleValue()));

                        // In debug mode the item's own sub-total and taxable amount are left as
                        // they came. The summary rows below then take their values from
                        // selectedOrder, which must be non-null at that point.
                        if (!ObayPayApplication.isDebugMode) {
                            itemData1.setSubTotal("" + new DecimalFormat("#0.00").format(itemListTotal.doubleValue()));
                            itemData1.setTaxableAmt("" + new DecimalFormat("#0.00").format(itemListTotal.doubleValue()));
                        }
                        orderTotal = orderTotal.add(totalAmount);
                        // The price is reformatted to two decimals only after the totals use it.
                        // Until then it must be a parseable number.
                        itemData1.setPrice("" + new DecimalFormat("#0.00").format(Double.parseDouble(itemData1.getPrice())));
                    }
                } catch (Exception arg34) {
                    AppLogger.error(TAG, "Numberformat Exception");
                }

                // Rows are ordered as items, the "Add" row, Total Disc, Total Net, Total Tax, and
                // finally Total. The adapter receives them in this order.
                orderList = normalizeList(orderList);
                orderList1.addAll(orderList);
                orderList1.add(orderData);
                TransactionData TotalDiscount = new TransactionData();
                TotalDiscount.setProduct("Total Disc");
                TotalDiscount.setPrice("");
                TotalDiscount.setQuantity("");
                TotalDiscount.setDiscount("");
                TotalDiscount.setSubTotal("" + (ObayPayApplication.isDebugMode ? new DecimalFormat("#0.00").format(Double.valueOf(selectedOrder.getTotalLineItemDiscount())) : new DecimalFormat("#0.00").format(orderTotalDiscount.doubleValue())));
                TotalDiscount.setBillerReference1(null);
                orderList1.add(TotalDiscount);
                TransactionData TotalnetAmt = new TransactionData();
                TotalnetAmt.setProduct("Total Net");
                TotalnetAmt.setPrice("");
                TotalnetAmt.setQuantity("");
                TotalnetAmt.setDiscount("");
                TotalnetAmt.setSubTotal("" + (ObayPayApplication.isDebugMode ? new DecimalFormat("#0.00").format(Double.valueOf(selectedOrder.getTaxableAmt())) : new DecimalFormat("#0.00").format(orderTotalWithoutTax.doubleValue())));
                TotalnetAmt.setBillerReference1(null);
                orderList1.add(TotalnetAmt);
                TransactionData TotalTax = new TransactionData();
                TotalTax.setProduct("Total Tax");
                TotalTax.setPrice("");
                TotalTax.setQuantity("");
                TotalTax.setDiscount("");
                TotalTax.setSubTotal("" + (ObayPayApplication.isDebugMode ? new DecimalFormat("#0.00").format(Double.valueOf(selectedOrder.getTotalTax())) : new DecimalFormat("#0.00").format(totalTax.doubleValue())));
                TotalTax.setBillerReference1(null);
                orderList1.add(TotalTax);

                /* Summing tax amt with total amt*/
                itemData.setSubTotal(ObayPayApplication.isDebugMode ? "" + new DecimalFormat("#0.00").format(Double.valueOf(selectedOrder.getOrderTotalAmount())) : "" + new DecimalFormat("#0.00").format(orderTotal));

                // The flag is cleared after one use, so the next call computes totals locally even
                // if this call used selectedOrder.
                ObayPayApplication.isDebugMode = false;

                orderList1.add(itemData);
                ParentTemplate7Activity.searchResultListener = this;
                listAdapter = new TransactionListAdapter4(j(), orderList1,
                        headerProperties2, labelProperties, inputTitleProperties, labelProperties3,
                        footerProperties, errorProperties, editTextProperties, editTextProperties2,
                        buttonProperties, iseditproduct);
            } else {
                // With an empty list, only the "Add" row and a "Total" row with an empty sub-total
                // are shown.
                orderList1.add(orderData);
                orderList1.add(itemData);
                ParentTemplate7Activity.searchResultListener = this;
                listAdapter = new TransactionListAdapter4(j(), orderList1,
                        headerProperties2, labelProperties, inputTitleProperties,
                        labelProperties3, footerProperties, errorProperties, editTextProperties,
                        editTextProperties2, buttonProperties, iseditproduct);

            }
        } else {
            // A null list is shown the same way as an empty one, with only the "Add" and "Total"
            // rows.
            orderList1.add(orderData);
            orderList1.add(itemData);
            bottomLayout.setVisibility(View.VISIBLE);
            ParentTemplate7Activity.searchResultListener = this;
            listAdapter = new TransactionListAdapter4(j(), orderList1,
                    headerProperties2, labelProperties, inputTitleProperties,
                    labelProperties3, footerProperties, errorProperties, editTextProperties,
                    editTextProperties2, buttonProperties,iseditproduct);
        }
        cartAdapter = listAdapter;
        cartList.setAdapter(cartAdapter);
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the list it is given, unchanged.
     */
    private ArrayList<TransactionData> normalizeList(ArrayList<TransactionData> orderList) {
        return orderList;
    }


    /**
     * In check-in mode the PIN field cannot take focus and loses its drawables, and the amount
     * field is disabled. Otherwise only the amount field is re-enabled.
     */
    private void applyReadOnly() {
        if (checkIn) {
            pinInput.setFocusable(false);
            pinInput.setCompoundDrawables(null, null, null, null);
        }
        amountEdit.setEnabled(!checkIn);
    }

    private void sendProcessor0126() {
        Bundle args = new Bundle();
        args.putString("ProcessorCode", "0126");
        args.putString("transactionType", "103");
        com.drabera.mobilemoney.navigation.ActionHandler.submitRequest("0126", args, j(), this);
    }

    /**
     * Stock is requested from the server only when the local table has no rows for this reference
     * number. isSubmitted records that the request was made.
     */
    private void loadInventory() {
        DatabaseManager databaseManager = new DatabaseManager();
        databaseManager.ensureWritableDatabase();
        ArrayList<TransactionData> inventory = databaseManager.getRetailerQuantities(app.getReferenceNumber());
        if (inventory == null || inventory.isEmpty()) {
            isSubmitted = true;
            AppLogger.info(TAG, "-- Inventory-- fetchRetailerStock");
            Bundle args = new Bundle();
            args.putString("ProcessorCode", "0306");
            args.putString("transactionType", "310");
            args.putString("PaymentDetails1", app.getReferenceNumber());
            com.drabera.mobilemoney.navigation.ActionHandler.submitRequest("0306", args, j(), this);
        } else {
            AppLogger.info(TAG, "-- Inventory-- Inventory exists");
        }
        // The database is closed on both paths, whether or not a request was sent.
        databaseManager.closeDatabaseIfOpen();
    }

    /**
     * Sends the same 0306/310 request as loadInventory, but without the reference number and
     * without setting isSubmitted.
     */
    private void fetchRetailerStock() {
        Bundle args = new Bundle();
        args.putString("ProcessorCode", "0306");
        args.putString("transactionType", "310");
        com.drabera.mobilemoney.navigation.ActionHandler.submitRequest("0306", args, j(), this);
    }

    /**
     * arguments must be non-null before this runs.
     */
    private void submitTransaction() {
        // Both key spellings are set to the same type code, so either one can be read later.
        arguments.putString("TransactionType", "032");
        arguments.putString("transactionType", "032");
        // The coordinates are sent as decimal strings from the last values stored in this
        // fragment.
        arguments.putString("PaymentDetails1", String.valueOf(latitude));
        arguments.putString("PaymentDetails2", String.valueOf(longitude));
        arguments.putString("PaymentDetails4", ObayPayApplication.instance.getReferenceNumber());
        // For any unit other than 036 or 037, PaymentDetails3 is not set and keeps whatever value
        // arguments already held.
        if ("036".equals(currentUnit)) arguments.putString("PaymentDetails3", "TAG");
        else if ("037".equals(currentUnit)) arguments.putString("PaymentDetails3", "MARK");
        com.drabera.mobilemoney.navigation.ActionHandler.handleButtonAction(
                currentCode, arguments, editTexts, inputKeys, fieldNames, dropdownChoices,
                this, com.lorratro.wc.salesman.R.id.navigation_template_content_framelayout, j(),
                this, this, secondaryEditTexts, editableFlags, dropdownValues, null,
                j().e());
    }


    /**
     * The input lists are indexed in parallel. Every list read here must be at least as long as
     * fieldNames, or the loop throws. The same holds for textProperties and textViews against
     * booleanFlags.
     */
    private Bundle collectInputs() {
        int len = fieldNames.size();

        for (int i = 0; i < len; i++) {
            if ("true".equalsIgnoreCase(fieldNames.get(i))) {
                if ("true".equalsIgnoreCase(editableFlags.get(i))) {
                    String paramType = editProperties.get(i).getmEdtInputType();
                    // Edit values are trimmed. Text view values below are copied untrimmed.
                    String value = editTexts.get(i).getText().toString().trim();
                    AppLogger.error(TAG, "INPUT TYPE IS " + paramType + "value is " + value);
                    Bundle args = arguments;
                    if (args != null) args.putString(paramType, value);
                } else if ("true".equalsIgnoreCase(dropdownValues.get(i))) {
                    String dropdownKey = spinnerProperties.get(i).getmEdtInputType();
                    String dropdownVal = secondaryEditTexts.get(i).getText().toString().trim();
                }
            }
        }


        int size = booleanFlags.size();
        for (int i = 0; i < size; i++) {
            if (booleanFlags.get(i)) {
                String textParam = textProperties.get(i).getmTextParamType();
                String textVal = textViews.get(i).getText().toString();
                // A text view value overwrites any edit value already stored under the same key.
                arguments.putString(textParam, textVal);
            }
        }

        // Returns the same Bundle object that the fragment holds, not a copy.
        return arguments;
    }

    private void initialize() {
        locationHelper = new PermissionHelper(j());
        ObayPayApplication.instance.initLocation();
        ObayPayApplication application = ObayPayApplication.instance;
        // With GPS off, only the enable dialog is shown. initDone stays false, and no permission
        // request is made.
        if (!application.isGpsEnabled) {
            initDone = false;
            application.showGpsDialog(j());
        } else if (Build.VERSION.SDK_INT < 23 || locationHelper.hasLocationPermission()) {
            initDone = true;
            hasLocationPermission = true;
        } else {
            initDone = false;
            // initDone stays false until the permission result is handled.
            locationHelper.requestLocationPermission();
        }
    }

}
