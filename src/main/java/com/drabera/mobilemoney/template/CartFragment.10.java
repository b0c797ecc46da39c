package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.InventoryUpdateAdapter;
import com.drabera.mobilemoney.adapter.ProductListAdapter2;
import com.drabera.mobilemoney.adapter.TransactionListAdapter4;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.PlaceOrder;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.lorratro.wc.salesman.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cart screen that validates product quantities, prices and discounts, stages them in the shared
 * pending list and builds the request arguments for each processor code.
 */
@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {

    /**
     * Log entries from this fragment appear under the OrderEntryActivity class name.
     */
    private static final String TAG = OrderEntryActivity.class.getName();
    public ArrayList<TransactionData> transactions = new ArrayList<>();
    String cartTitle = "";
    String dropdown2NextTemplate = "";
    Spinner categorySpinner;
    String currentLabel;
    View rootView;
    private ListView cartList;
    ProductListAdapter2 categoryProducts;
    PermissionHelper locationHelper = null;
    double latitude;
    double longitude;
    Bundle arguments;
    String[] actionArgs;
    private String[] button1ServiceNames;
    TransactionListAdapter4 cartAdapter;
    String currentUnit, currentCode;
    ArrayList<EditTextProperties> editProperties;
    private TextViewProperties labelProperties;
    ArrayList<TextViewProperties> labelProperties2;
    ArrayList<String> fieldNames, editableFlags;
    /**
     * The allowed discount values are fetched once, when the fragment instance is created.
     */
    List<Double> amountLimits = ObayPayApplication.instance.getAmounts();
    ArrayList<TextView> textViews;
    ArrayList<EditText> editTexts;
    ArrayList<EditText> secondaryEditTexts;
    private ArrayList<String> dropdownChoices, inputKeys;
    ArrayList<String> dropdownValues;
    String amountLabel, propertiesFileName2, nextTemplateName, processorCode;
    ImageView iconView;
    TextView messageView;

    /**
     * Checks the cart and form, stages products and fills arguments for the current processor
     * code. Each failing check sets proceed to false and writes msg, so the last such write is the
     * message shown.
     */
    public void submitOrder() {
        try {
            boolean proceed = true;

            arguments = collectInputs();

            arguments.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
            // The key is spelled "nextTempalteName", and readers must use exactly that spelling.
            arguments.putString("nextTempalteName", nextTemplateName);

            arguments.putString("ProcessorCode", processorCode);
            arguments.putString("FeeParamType", currentLabel);
            arguments.putString("transactionType", currentUnit);

            // Guarantees a CashInAmount key for the button action, defaulting to "0".
            if (!arguments.containsKey("CashInAmount"))
                arguments.putString("CashInAmount", "0");

            String msg = "";

            // button1ServiceNames must have at least one element; otherwise the exception ends up
            // in the outer catch.
            if (button1ServiceNames[0].equalsIgnoreCase("success") && amountLabel.equalsIgnoreCase("17")) {
                arguments.putString("PAYMENT_STATUS", "");
                iconView.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
            }

            // The nextTemplateName test reduces to the name being non-empty, since "1" is
            // non-empty as well.
            if (actionArgs != null && actionArgs.length > 0 && (actionArgs[0].equalsIgnoreCase("Add_product")
                    || actionArgs[0].equalsIgnoreCase("DandD")) &&
                    (nextTemplateName.equalsIgnoreCase("1") || nextTemplateName.length() > 0)) {
                List<TransactionData> pendingTransactions2 = new ArrayList<>();
                // Requires actionArgs to hold a second element whenever the first is Add_product.
                // It also requires the list adapter to be an InventoryUpdateAdapter. Items here
                // are merged through mergeRetailerQuantities, not staged in pendingTransactions.
                if (actionArgs[0].equalsIgnoreCase("Add_product") && actionArgs[1].equals("302")) {
                    InventoryUpdateAdapter adapter = (InventoryUpdateAdapter) cartList.getAdapter();
                    pendingTransactions2.addAll(adapter.getEnteredItems());
                    if (pendingTransactions2.isEmpty()) {
                        proceed = false;
                        msg = "Update qty to Add";
                    } else {
                        mergeRetailerQuantities(pendingTransactions2);
                    }
                } else {
                    if (categoryProducts != null && categoryProducts.getAllItems() != null && !categoryProducts.isEmpty()) {
                        List<TransactionData> allTransactions = categoryProducts.getAllItems();
//                    Iterating all transactions
                        for (TransactionData data : allTransactions) {
                            if (!hasQuantity(data)) {
                                continue;
                            } else {
                                try {
                                    final String quantity = data.getQuantity();
                                    final String retailerQuantity = data.getRetailerQuantity();
                                    // An empty quantity counts as "0", so a row with only a
                                    // retailer quantity still passes the v1 > 0 || v2 > 0 test.
                                    final String tQuantity = TextUtils.isEmpty(quantity) ? "0" : quantity;
                                    final String rQuantity = TextUtils.isEmpty(retailerQuantity) ? "0" : retailerQuantity;
                                    final double v1 = Double.parseDouble(tQuantity);
                                    final double v2 = Double.parseDouble(rQuantity);
                                    if (v1 > 0 || v2 > 0) {

                                        // The quantity must be an exact multiple of MinQty.
                                        // BigDecimal.valueOf works from the decimal text, so 2.4
                                        // and 0.6 leave a remainder of 0, whereas 2.4 % 0.6 on
                                        // doubles gives about 0.6. compareTo is used because
                                        // equals would also compare scale (0.0 against 0). A
                                        // quantity of 0 with only a retailer quantity passes,
                                        // because 0 divides evenly. A MinQty that is "0" or not a
                                        // number throws, and the catch further down skips the
                                        // item.
                                        if (BigDecimal.valueOf(v1).remainder(BigDecimal.valueOf(Double.parseDouble(data.getMinQty()))).compareTo(BigDecimal.ZERO) == 0) {

                                            try {
                                                String price = data.getPrice();
                                                price = TextUtils.isEmpty(price) ? "0" : price;
                                                // An empty or zero price rejects the order and stops
                                                // checking the remaining items.
                                                if (Double.valueOf(price) == 0.0) {
                                                    proceed = false;
                                                    msg = "Please enter a valid price for " + data.getProduct();
                                                    break;
                                                }
                                                final double enteredPrice = Double.valueOf(data.getPrice() == null ? "0" : data.getPrice());
                                                final double minPrice = Double.valueOf(TextUtils.isEmpty(data.getNonGstPrice()) ? "0" : data.getNonGstPrice());
                                                final double maxPrice = Double.valueOf(TextUtils.isEmpty(data.getMrp()) ? "0" : data.getMrp());
                                                // The range check applies only when the
                                                // isPriceEditable preference is set. The minimum
                                                // comes from NonGstPrice and the maximum from Mrp,
                                                // each 0 when empty, so an empty Mrp rejects every
                                                // positive price.
                                                if (PreferencesHelper.getBooleanValue(q(), "isPriceEditable") &&
                                                        (enteredPrice < minPrice || enteredPrice > maxPrice)) {
                                                    proceed = false;
                                                    msg = "Please enter a valid price for " + data.getProduct();
                                                    break;
                                                }
                                            } catch (NumberFormatException nfe) {
                                                AppLogger.error(TAG, nfe.toString());
                                            }
                                            // An empty Availability counts as 0, so while the
                                            // check is enabled any positive quantity fails it.
                                            final double availabilityTemp = data.getAvailability() != null && data.getAvailability().length() > 0 ? Double.parseDouble(data.getAvailability()) : 0;

                                            BigDecimal minCheck = BigDecimal.ZERO;

                                            final double price = Double.parseDouble(data.getPrice().trim());
                                            final double quantity5 = Double.parseDouble(data.getQuantity().trim());
                                            // Orders under DandD skip the availability limit.
                                            if (ObayPayApplication.isAvailabilityCheckEnabled && !actionArgs[0].equalsIgnoreCase("DandD") && quantity5 > availabilityTemp) {
                                                proceed = false;
                                                msg = "Entered quantity is more than the available quantity.";
                                                break;
                                            }
                                            BigDecimal decimal = BigDecimal.valueOf(price);
                                            BigDecimal remainder = decimal.multiply(BigDecimal.valueOf(quantity5));
                                            if (data.getDiscountPercentage() != null && !data.getDiscountPercentage().equals("")) {
                                                Double discountAmount = Double.valueOf(data.getDiscountPercentage());
                                                if (Double.compare(discountAmount, Double.valueOf("0.0")) < 0) {
                                                    msg = "Discount amount cannot be negative.";
                                                    proceed = false;
                                                    break;
                                                }
                                                // When amountLimits is non-empty, a discount must be
                                                // one of its values, except that 0 is always
                                                // allowed. contains compares Double values, so "5"
                                                // and "5.0" both match 5.0.
                                                if (amountLimits != null && amountLimits.size() > 0 && !amountLimits.contains(Double.valueOf(data.getDiscountPercentage())) && Double.compare(Double.valueOf(data.getDiscountPercentage()), Double.valueOf("0.0")) != 0) {
                                                    msg = "Please enter a valid discount amount. Valid values are " + amountLimits;
                                                    proceed = false;
                                                    break;
                                                }
                                            }
                                            // The quantity is normalized to two decimals before
                                            // staging: 3 becomes "3.00" and 2.5 becomes "2.50".
                                            // The merge below parses this text.
                                            data.setQuantity("" + (new DecimalFormat("#0.00").format(quantity5)));
                                            data.setBillerReference1("delete");
                                            pendingTransactions2.add(data);
                                        } else {
                                            proceed = false;
                                            msg = "Please enter a valid quantity for " + data.getProduct();
                                            break;
                                        }
                                    } else
                                        continue;
                                } catch (Exception except) {
                                    AppLogger.error(TAG, "NumberFormatException");
                                    continue;
                                }
                            }
                        }

                        // pendingTransactions is shared across the application and outlives this
                        // screen. It is created when null and cleared for processor 0309, so a
                        // 0309 submission never merges with items staged earlier. Items handled
                        // before a later failure remain staged.
                        if (proceed && pendingTransactions2.size() > 0) {
                            if (ObayPayApplication.pendingTransactions == null || processorCode.equalsIgnoreCase("0309")) {
                                ObayPayApplication.pendingTransactions = new ArrayList<>();
                            }

                            for (TransactionData data : pendingTransactions2) {

                                // A product already staged under the same ProductId is merged
                                // rather than added twice. With 2.00 staged, 3.00 entered and
                                // price 10, the quantity becomes "5.00" and SubTotal "50.00". The
                                // availability check for the summed quantity reads DynamicLabel4,
                                // not Availability.
                                if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
                                    Iterator<TransactionData> iterator = ObayPayApplication.pendingTransactions.iterator();
                                    boolean flag = false;
                                    while (iterator.hasNext()) {
                                        TransactionData pt = iterator.next();
                                        if (pt.getProductId().equals(data.getProductId())) {
                                            flag = true;
                                            double Qty = Double.parseDouble(pt.getQuantity().trim());
                                            double newQty = Double.parseDouble(data.getQuantity().trim());
                                            final double price2 = Double.parseDouble(data.getPrice().trim());

                                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");

                                            // SubTotal is written before the availability check
                                            // below, so it changes even when the summed quantity
                                            // is then rejected and the quantity stays as it was.
                                            pt.setSubTotal("" + decimalFormat.format((Qty + newQty) * price2));

                                            final double availabilityTemp2 = data.getDynamicLabel4() != null && data.getDynamicLabel4().length() > 0 ? Double.parseDouble(data.getDynamicLabel4()) : 0;
                                            if (ObayPayApplication.isAvailabilityCheckEnabled && Qty + newQty > availabilityTemp2) {
                                                msg = "Entered quantity is more than Availabile quantiy.";
                                                proceed = false;
                                                break;
                                            } else
                                                pt.setQuantity("" + decimalFormat.format(Qty + newQty));
                                        }
                                    }
                                    // The break inside the while loop leaves only the scan of
                                    // staged items; this check also stops the loop over new items.
                                    if (proceed == false)
                                        break;
                                    if (flag == false)
                                        ObayPayApplication.pendingTransactions.add(data);
                                } else {
                                    if (!processorCode.equalsIgnoreCase("0309")) {
                                        final double quantity = Double.parseDouble(data.getQuantity().trim());
                                        final double availabilityTemp = data.getAvailability() != null && data.getAvailability().length() > 0 ? Double.parseDouble(data.getAvailability()) : 0;
                                        if (ObayPayApplication.isAvailabilityCheckEnabled && quantity > availabilityTemp) {
                                            msg = "Entered quantity is more than Availabile quantiy.";
                                            proceed = false;
                                            break;
                                        } else
                                            ObayPayApplication.pendingTransactions.add(data);
                                    } else {
                                        ObayPayApplication.pendingTransactions.add(data);
                                    }
                                }
                            }
                        } else if (proceed) {
                            proceed = false;
                            if (msg == null || msg.equals("")) {
                                msg = "Add product(s)";
                            }
                        }
                    } else {
                        // No category products are loaded to choose from.
                        proceed = false;
                        msg = "Select category";
                    }
                }
            }

            // For 0301 and 0308, cart rows that equal a staged item are serialized. This block
            // runs even when an earlier check already failed. It needs pendingTransactions to be
            // non-null; otherwise the outer catch only logs the error and no toast is shown.
            if (processorCode.equalsIgnoreCase("0301") || processorCode.equalsIgnoreCase("0308")) {
                JSONArray productListTemp = new JSONArray();
                String productList = "";
                boolean flag = true;
                List<TransactionData> transactions1 = cartAdapter.getTransactions();
                for (TransactionData data : transactions1) {
                    Iterator<TransactionData> iterator = ObayPayApplication.pendingTransactions.iterator();
                    while (iterator.hasNext()) {
                        TransactionData data3 = iterator.next();
                        // The breaks below leave only this scan of staged items. The zero-quantity
                        // flag is what stops the loop over cart rows.
                        if (data.getProductCode() != null && data.getProductId() != null && data.equals(data3)) {
                            String minQty = data.getMinQty();
                            final String quantity = data.getQuantity();
                            final String retailerQuantity = data.getRetailerQuantity();
                            final String tQuantity = TextUtils.isEmpty(quantity) ? "0" : quantity;
                            final String rQuantity = TextUtils.isEmpty(retailerQuantity) ? "0" : retailerQuantity;
                            final double quantity2 = Double.parseDouble(tQuantity);
                            final double quantity21 = Double.parseDouble(rQuantity);
                            if (BigDecimal.valueOf(quantity2).remainder(BigDecimal.valueOf(Double.parseDouble(minQty))).compareTo(BigDecimal.ZERO) == 0) {
                                // A row whose quantity and retailer quantity are both zero or less
                                // stops the cart loop with "Quantity cannot be Zero(0)".
                                if (!(quantity2 <= 0 && quantity21 <= 0)) {
                                    if (data.getDiscountPercentage() != null && !data.getDiscountPercentage().equals("")) {
                                        if (Double.compare(Double.valueOf(data.getDiscountPercentage()), Double.valueOf("0.0")) < 0) {
                                            msg = "Discount amount cannot be negative.";
                                            proceed = false;
                                            break;
                                        }
                                        if (amountLimits != null && amountLimits.size() > 0 && !amountLimits.contains(Double.valueOf(data.getDiscountPercentage())) && Double.compare(Double.valueOf(data.getDiscountPercentage()), Double.valueOf("0.0")) != 0) {
                                            msg = "Please enter a valid discount amount. Valid values are " + amountLimits;
                                            proceed = false;
                                            break;
                                        }
                                    }
                                    productList = productList + data.getProductId() + "|" + data.getQuantity() + "|" + data.getDiscountPercentage() + "|" + data.getRetailerQuantity() + ",";

                                    final JSONObject jsonObject1 = new JSONObject();

                                    jsonObject1.put(PlaceOrder.ID, data.getProductId());
                                    jsonObject1.put(PlaceOrder.QUANTITY, data.getQuantity());
                                    jsonObject1.put(PlaceOrder.DISCOUNT, data.getDiscountPercentage());
                                    jsonObject1.put(PlaceOrder.RT_QUANTITY, data.getRetailerQuantity());
                                    jsonObject1.put(PlaceOrder.MODIFIED_RATE, data.getPrice());//Modified Rate
                                    jsonObject1.put(PlaceOrder.BATCH_ID, data.getBatchID());

                                    productListTemp.put(jsonObject1);
                                } else {
                                    flag = false;
                                    break;
                                }
                            } else {
                                proceed = false;
                                msg = "Please enter a valid quantity for " + data.getProduct();
                                break;
                            }
                        }
                    }
                    if (flag == false) {
                        proceed = false;
                        msg = "Quantity cannot be Zero(0)";
                        break;
                    }
                }

                // Whenever any row was accepted, the pipe-separated text is replaced by the JSON
                // array. The pipe text therefore only tells whether anything was added;
                // PaymentDetails2 and smsproductlist receive the JSON.
                if (productList.length() > 0)
                    productList = productListTemp.toString();

                String selectedAddress = "";

                try {
                    if (categorySpinner.getSelectedItem() != null)
                        selectedAddress = categorySpinner.getSelectedItem().toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                arguments.putString("PaymentDetails1", arguments.getString("ordId"));
                arguments.putString("PaymentDetails2", productList);
                arguments.putString("Reference1", selectedAddress);
                // PaymentDetails3 is absent, not empty, when no network is available.
                if (NetworkRequestHelper.isNetworkAvailable()) {
                    arguments.putString("PaymentDetails3", ObayPayApplication.instance.getReferenceNumber());
                }

                String selectedVehicle = "0";

                // Without a vehicle number, PaymentDetails4 is sent as "0".
                if(arguments.containsKey("vno") && arguments.getString("vno") != null && arguments.getString("vno").length() > 0)
                    selectedVehicle = arguments.getString("vno");

                arguments.putString("PaymentDetails4", selectedVehicle);
                TransactionData data = new TransactionData();
                data.setOrderProductList(transactions);
                arguments.putString("smsproductlist", productList);

                // "Please add products" is used only when no earlier check failed.
                if (proceed == true && productList.length() == 0) {
                    msg = "Please add products";
                    proceed = false;
                }
            }
            // For 0312 the rows come from the InventoryUpdateAdapter. A missing adapter ends the
            // method without any toast.
            if (processorCode.equalsIgnoreCase("0312")) {
                String productList = "";

                InventoryUpdateAdapter adapter = (InventoryUpdateAdapter) cartList.getAdapter();
                if(adapter == null){
                    return;
                }
                List<TransactionData> enteredItems = adapter.getEnteredItems();
                if (enteredItems == null || enteredItems.isEmpty()) {
                    msg = "Please add products";
                    proceed = false;
                } else {
                    productList = buildTransactionJson(enteredItems);

                    String selectedAddress = "";
                    if (categorySpinner.getSelectedItem() != null)
                        selectedAddress = categorySpinner.getSelectedItem().toString();

                    arguments.putString("PaymentDetails1", arguments.getString("ordId"));
                    arguments.putString("PaymentDetails2", productList);
                    arguments.putString("Reference1", selectedAddress);
                    if (NetworkRequestHelper.isNetworkAvailable()) {
                        arguments.putString("PaymentDetails3", ObayPayApplication.instance.getReferenceNumber());
                    }

                    String selectedVehicle = "0";
                    if(arguments.containsKey("vno") && arguments.getString("vno") != null && arguments.getString("vno").length() > 0)
                        selectedVehicle = arguments.getString("vno");
                    arguments.putString("PaymentDetails4", selectedVehicle);

                    TransactionData data = new TransactionData();
                    data.setOrderProductList(transactions);

                    arguments.putString("smsproductlist", productList);
                }
            }

            // Produces "id|quantity" pairs joined by commas, with no trailing comma. Two staged
            // items give "A|2.00,B|1.00". The list cannot be empty here, because every staged item
            // adds its id.
            if (processorCode.equalsIgnoreCase("0309")) {
                String productList = "";

                if (ObayPayApplication.pendingTransactions != null && !ObayPayApplication.pendingTransactions.isEmpty()) {
                    Iterator<TransactionData> iterator = ObayPayApplication.pendingTransactions.iterator();
                    int count = 1;
                    while (iterator.hasNext()) {
                        TransactionData data = iterator.next();
                        if (count == ObayPayApplication.pendingTransactions.size()) {
                            productList = productList + data.getProductId() + "|" + data.getQuantity();
                        } else {
                            productList = productList + data.getProductId() + "|" + data.getQuantity() + ",";
                        }
                        count++;
                    }

                    arguments.putString("PaymentDetails1", ObayPayApplication.instance.getReferenceNumber());
                    arguments.putString("PaymentDetails2", productList);
                    if (proceed == true && productList.length() == 0) {
                        msg = "Enter valid quantity";
                        proceed = false;
                    }
                } else {
                    proceed = false;
                    msg = "Please select products to return.";
                }
            }

            // Form-field validation replaces msg only while proceed is still true, so an earlier
            // cart message takes precedence. It is skipped when processorCode is "Add_product" or
            // either code is empty.
            if (processorCode != null && processorCode.length() > 0 &&
                    currentUnit != null && currentUnit.length() > 0 && !processorCode.equalsIgnoreCase("Add_product")) {
                String errorMessage = ActionHandler.findFirstValidationError(editTexts, inputKeys, fieldNames, dropdownChoices, secondaryEditTexts, editableFlags, dropdownValues);
                if (proceed && errorMessage != null && errorMessage.length() > 0) {
                    proceed = false;
                    msg = errorMessage;
                }
            }
            // GEO sends its transaction from here, and only once a location fix exists. With GPS
            // off, a missing permission or a null location nothing is sent, and the toast shows
            // msg as it stands, which may be empty.
            if (processorCode.equalsIgnoreCase("GEO")) {
                String errorMessage = ActionHandler.findFirstValidationError(editTexts, inputKeys, fieldNames, dropdownChoices, secondaryEditTexts, editableFlags, dropdownValues);
                if (!TextUtils.isEmpty(errorMessage)) {
                    msg = errorMessage;
                } else {
                    ObayPayApplication.instance.initLocation();
                    if (!ObayPayApplication.instance.isGpsEnabled) {
                        ObayPayApplication.instance.showGpsDialog(j());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // locationHelper starts as null, so it must be assigned before a GEO
                        // submission reaches this point.
                        if (!locationHelper.hasLocationPermission()) {
                            locationHelper.requestLocationPermission();
                        } else {
                            ObayPayApplication.instance.initLocation();
                            Location location = ObayPayApplication.instance.getLocation();
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                submitTransaction();
                            }
                        }
                    } else {
                        ObayPayApplication.instance.initLocation();
                        Location location = ObayPayApplication.instance.getLocation();
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            submitTransaction();
                        }
                    }
                }
                // GEO is never handed to the button action below
                proceed = false;
            }

            // The button action runs only when every check left proceed true; otherwise msg is
            // shown as a toast.
            if (proceed)
                ActionHandler.handleButtonAction(currentCode, arguments, editTexts, inputKeys, fieldNames, dropdownChoices, this,
                        R.id.navigation_template_content_framelayout, j(), this, this, secondaryEditTexts, editableFlags, dropdownValues, null, j().e());
            else
                AppUtils.showToast(j(), msg);
        } catch (Exception e) {
            // Any exception ends the submission with only a log entry; the user sees no message.
            AppLogger.error(TAG, e.getMessage());
        }
    }

}
