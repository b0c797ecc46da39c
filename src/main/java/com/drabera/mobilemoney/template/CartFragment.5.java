package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.InventoryUpdateAdapter;
import com.drabera.mobilemoney.adapter.ProductListAdapter2;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {
    private static final String TAG = OrderEntryActivity.class.getName();

    private ListView cartList;
    private LinearLayout addProductTitleLayout;
    private FrameLayout contentFrame;
    private ButtonProperties buttonProperties;
    private TextViewProperties headerProperties2;
    private TextViewProperties labelProperties;
    private TextViewProperties inputTitleProperties;
    private TextViewProperties labelProperties3;
    private TextViewProperties footerProperties;
    private TextViewProperties errorProperties;
    private EditTextProperties editTextProperties;
    private EditTextProperties editTextProperties2;
    TextView emptyView;
    ObayPayApplication app;
    String[] actionArgs;
    private String[] button2ServiceNames;
    Bundle paymentBundle, arguments;
    String propertiesFileName2, nextTemplateName, processorCode;
    ArrayList<EditText> editTexts, secondaryEditTexts;
    String currentCode, dropDownValues, dropDownSource, dropDownKey, dropDownTitle;
    String dataText;
    AutoCompleteTextView autoCompleteInput;
    String dropDown2NextTemplate = "", dataString = "";
    int selectedIndex;
    ProductListAdapter2 categoryProducts;
    private boolean hasLocationPermission;
    double latitude;
    double longitude;
    TransactionData selectedOrder = null;

    private boolean isSubmitted = false;
    private boolean checkIn = false;

    /**
     * Only sends a 0307 request with transactionType 317 and no listener, then returns null.
     */
    private ArrayList<TransactionData> requestProductList(@NonNull String[] actionArgs) {
        Bundle paymentBundle = new Bundle();
        paymentBundle.putString("ProcessorCode", "0307");
        paymentBundle.putString("transactionType", "317");
        paymentBundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
        ActionHandler.submitRequest("0307", paymentBundle, j(), null);
        return null;
    }

    private void applyButtonStyle(@NonNull ButtonProperties buttonProperties, String buttonColor, String buttonTextSize, String buttonFontFamily) {
        buttonProperties.setmBtnTextColor(buttonColor);
        buttonProperties.setmBtnTextSize(buttonTextSize);
        buttonProperties.setmBtnTextFont(buttonFontFamily);
    }

    private void applySpinnerEditTextStyle(@NonNull SpinnerEditTextProperties spinnerEditTextProperties, String columnHintTextColor, String columnTextColor, String columnTextSize, String columnFontFamily) {
        spinnerEditTextProperties.setmEdtHintTextColor(columnHintTextColor);
        spinnerEditTextProperties.setmEdtTextColor(columnTextColor);
        spinnerEditTextProperties.setmEdtTextSize(columnTextSize);
        spinnerEditTextProperties.setmEdtTextFont(columnFontFamily);
    }

    private void applyEditTextStyle(@NonNull EditTextProperties editTextProperties, String hintTextColor, String textColor, String textSize, String fontFamily) {
        editTextProperties.setmEdtHintTextColor(hintTextColor);
        editTextProperties.setmEdtTextColor(textColor);
        editTextProperties.setmEdtTextSize(textSize);
        editTextProperties.setmEdtTextFont(fontFamily);
    }

    private void applyTextViewStyle(@NonNull TextViewProperties textViewProperties, String textColor, String textSize, String fontFamily) {
        textViewProperties.setmTextColor(textColor);
        textViewProperties.setmTextSize(textSize);
        textViewProperties.setmTextFont(fontFamily);
    }



    /**
     * Writes the reply details and template names into the shared arguments bundle, which must be
     * non-null. Nothing is handed to ActionHandler when no activity is attached.
     */
    private void navigateToTemplate(@NonNull TransactionResponse response, String processorCode) {
        response.getProcessorCode();
        response.getTransactionType();
        response.getResponseData();
        c.i.a.e_2 activity = j();

        arguments.putString("PaymentDetails1", response.getPaymentDetails());
        arguments.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
        arguments.putString("nextTempalteName", nextTemplateName);
        arguments.putString("ProcessorCode", processorCode);

        if (activity != null) {
            ActionHandler.processSuccessResponse(arguments, R.id.navigation_template_content_framelayout, activity, currentCode, editTexts, secondaryEditTexts, response, this, null, activity.e());
        }
    }

    /**
     * Keeps the drop-down context in fields because the reply handler reuses selectedIndex,
     * dropDownKey and dropDownTitle. Priority "1" fetches remotely, priority "0" loads locally,
     * and any other value is only logged.
     */
    private void handleDropDownData(String dropDownPriority, int index, String targetTemplate, String titleField, String action, String itemName) {
        ObayPayApplication.serviceHelper = this;
        dropDownValues = targetTemplate;
        dropDownSource = action;
        selectedIndex = index;
        dropDownTitle = itemName;
        dropDownKey = titleField;

        if ("1".equalsIgnoreCase(dropDownPriority)) {
            // targetTemplate is read as "code,type". With "A,B", request A is sent with
            // transactionType B when checkIn is true, and with "020" otherwise.
            String[] dropDownValuesArray = targetTemplate.split(",");
            // Fewer than two comma-separated parts sends nothing.
            if (dropDownValuesArray == null || dropDownValuesArray.length <= 1) {
                return;
            }
            if (dropDownValuesArray[0].equals("0172")) {
                // The selectedOrder argument must be present and be a TransactionData here.
                paymentBundle.putString("PaymentDetails2", ((TransactionData) arguments.get("selectedOrder")).getDropDownName());
            }
            paymentBundle.putString("transactionType", checkIn ? dropDownValuesArray[1] : "020");
            ActionHandler.submitRequest(dropDownValuesArray[0], paymentBundle, j(), this);
        } else if ("0".equalsIgnoreCase(dropDownPriority)) {
            // Registers this fragment in the static session and search listener fields so the
            // drop-down result reaches it.
            LoginAndSignupActivity.sessionFragment = this;
            ParentTemplate7Activity.searchResultListener = this;
            AppUtils.loadDropDown(j(), dropDownValues, this, selectedIndex, dropDownKey, itemName, j().e());
        } else {
            AppLogger.log(TAG, "The property value for is spinner data taking from local or remote value in property file is wrong.");
        }
    }


    /**
     * Writes one stock row per line, all sharing one invoice and timestamp. A null or empty list
     * returns before the database is opened.
     */
    private void submitStockUpdate(@NonNull List<TransactionData> pendingOrders, @Nullable String invoice, @Nullable String timestamp) {
        if (pendingOrders == null || pendingOrders.isEmpty()){
            return;
        }

        DatabaseManager dbmanager = new DatabaseManager();
        dbmanager.open();
        for (TransactionData data : pendingOrders) {
            dbmanager.insertStock(invoice,data.getProductId(),null,null,data.getQty(), timestamp);
        }
        dbmanager.close();
    }

    /**
     * Copies availability from recentTransactions onto source items with the same product id, then
     * returns the same list it was given. Source product ids must be non-null.
     */
    @NonNull
    private ArrayList<TransactionData> mergeAvailability(@NonNull ArrayList<TransactionData> arrSourceList) {
        if (ObayPayApplication.instance.recentTransactions != null && !ObayPayApplication.instance.recentTransactions.isEmpty()) {
            for (TransactionData destinationData : ObayPayApplication.instance.recentTransactions) {
                for (TransactionData sourceData : arrSourceList) {
                    if (sourceData.getProductId().equals(destinationData.getProductId())) {
                        sourceData.setAvailability(destinationData.getAvailability());
                    }
                }
            }
        }

        return arrSourceList;
    }

    /**
     * Routes a reply by its processor code. 0313 opens the route drop-down and 0172 opens the
     * retailer drop-down, and only 0172 returns early without navigating. GEO replies show a
     * toast. Every other non-null reply is passed to navigateToTemplate with the reply's own
     * processor code.
     */
    private void handleWebServiceResponse(@Nullable TransactionResponse response) {
        if (response != null) {
            String templateName = response.getProcessorCode();

            if (templateName != null && templateName.equalsIgnoreCase("0313")) {
                LoginAndSignupActivity.sessionFragment = this;
                ParentTemplate7Activity.searchResultListener = this;
                AppUtils.loadDropDown(j(), "ROUTE_DROP_DOWN", this,
                        selectedIndex, dropDownKey, dropDownTitle, j().e());
            } else if (templateName != null && templateName.equalsIgnoreCase("0172")) {
                LoginAndSignupActivity.sessionFragment = this;
                ParentTemplate7Activity.searchResultListener = this;
                AppUtils.loadDropDown(j(), "RETAILER_DROP_DOWN", this,
                        selectedIndex, dropDownKey, dropDownTitle, j().e());
                return;
            } else if (templateName != null && templateName.equalsIgnoreCase("GEO")) {
                if ("TAG".equals(response.getGeoAction())) {
                    AppUtils.showToast(j(), ObayPayApplication.instance.getProperty("GEO_036"));
                } else if ("MARK".equals(response.getGeoAction())) {
                    AppUtils.showToast(j(), ObayPayApplication.instance.getProperty("GEO_037"));
                }
            } else {
                // A 0306 reply of type 310 serves two purposes, chosen by isSubmitted. After a
                // submit, its products are written as stock rows and the flag is cleared, so the
                // next such reply refreshes recentTransactions instead. Otherwise it replaces
                // recentTransactions in full.
                if (templateName.equals("0306") && response.getTransactionType().equals("310")) {
                    ArrayList<TransactionData> listProductList = response.getProductList();
                    if (isSubmitted) {
                        submitStockUpdate(listProductList, app.getReferenceNumber(), response.getTimestamp());
                        isSubmitted = false;
                    } else {
                        ObayPayApplication.instance.recentTransactions.clear();
                        ObayPayApplication.instance.recentTransactions.addAll(listProductList);
                    }
                } else {
                    // These checks read the field processorCode, which belongs to the request that
                    // was sent, not templateName from the reply.
                    if (processorCode != null && processorCode.equalsIgnoreCase("0312")
                            && (response.getProductList() == null || response.getProductList().size() == 0)) {
                        AppUtils.showToast(j(), "Inventory update successful");
                    }

                    if (processorCode != null && processorCode.equalsIgnoreCase("0306")
                            && (response.getProductList() == null || response.getProductList().size() == 0)) {
                        AppUtils.showToast(j(), "Stock not available");
                    }

                    if (processorCode != null && processorCode.equalsIgnoreCase("0309")) {
                        AppUtils.showToast(j(), "Return Request Successful");
                    }
                    // When offline, 0301 and 0308 set currentCode to "7" before navigating.
                    if (!NetworkRequestHelper.isNetworkAvailable() &&
                            (processorCode != null && (processorCode.equalsIgnoreCase("0301")
                                    || processorCode.equalsIgnoreCase("0308")))) {
                        currentCode = "7";
                    }
                    // Online 0308 switches currentCode to "11" only for a selected order that is
                    // not printed. Otherwise currentCode stays as it was.
                    if (NetworkRequestHelper.isNetworkAvailable() && (processorCode != null && processorCode.equalsIgnoreCase("0308"))) {
                        if (selectedOrder != null && !selectedOrder.isPrint()) {
                            currentCode = "11";
                            AppUtils.showToast(j(), "Order modified successfully");
                        }
                    } else if (processorCode != null && (processorCode.equalsIgnoreCase("0301") || processorCode.equalsIgnoreCase("0308"))) {
                        // An order is placed only when location permission is held and a location
                        // fix is returned. Otherwise nothing happens and no message is shown.
                        if (hasLocationPermission) {
                            ObayPayApplication.instance.initLocation();
                            Location mCurrentLocation = ObayPayApplication.instance.getLocation();
                            if (mCurrentLocation != null) {
                                latitude = mCurrentLocation.getLatitude();
                                longitude = mCurrentLocation.getLongitude();
                                placeOrder();
                            }
                        }
                    }
                }
            }
            navigateToTemplate(response, templateName);
        } else {
            AppLogger.log(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Merges new lines into the app-wide pendingTransactions by product id. A line whose product
     * is already pending adds its retailer quantity to the existing entry and is removed from
     * newTransactions, so the caller's list shrinks. Whatever is left is appended. Both quantities
     * must parse as doubles.
     */
    private void mergeRetailerQuantities(@NonNull List<TransactionData> newTransactions) {
        // A null or empty pending list is replaced with a fresh list holding every new line, with
        // no merging.
        if (ObayPayApplication.pendingTransactions == null || ObayPayApplication.pendingTransactions.isEmpty()) {
            ObayPayApplication.pendingTransactions = new ArrayList<>();
            ObayPayApplication.pendingTransactions.addAll(newTransactions);
        } else {
            Iterator<TransactionData> iterator = newTransactions.iterator();
            while (iterator.hasNext()) {
                TransactionData newObject = iterator.next();
                for (TransactionData existingObject : ObayPayApplication.pendingTransactions) {
                    if (existingObject.getProductId().equals(newObject.getProductId())) {
                        String retailerQuantityExistingStr = existingObject.getRetailerQuantity();
                        String retailerQuantityNewStr = newObject.getRetailerQuantity();

                        double retailerQuantityExisting = Double.parseDouble(retailerQuantityExistingStr);
                        double retailerQuantityNew = Double.parseDouble(retailerQuantityNewStr);

                        // Without decimal support only the existing quantity is truncated toward
                        // zero. The new quantity is added as parsed, so "2.7" plus "3" gives
                        // "5.0".
                        if (!newObject.getDecimalSupport().equals("Y")) {
                            retailerQuantityExisting = (int) retailerQuantityExisting;
                        }

                        // String.valueOf on a double always keeps a fractional part, so 2 plus 3
                        // is stored as "5.0".
                        existingObject.setRetailerQuantity(String.valueOf(retailerQuantityExisting + retailerQuantityNew));
                        iterator.remove();
                    }
                }
            }
            if (!newTransactions.isEmpty()) {
                ObayPayApplication.pendingTransactions.addAll(newTransactions);
            }
        }
    }

    private void showProductList(ArrayList<TransactionData> listData) {
        // The inventory layout applies only when the service names are exactly "Add_product" then
        // "inventory_update". In that branch listData must be non-null.
        if (button2ServiceNames != null && button2ServiceNames.length == 2 && button2ServiceNames[0].equals("Add_product") && button2ServiceNames[1].equals("inventory_update")) {
            if (listData.isEmpty()) {
                cartList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                cartList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                contentFrame.setVisibility(View.VISIBLE);
                InventoryUpdateAdapter adapter = new InventoryUpdateAdapter(j(), listData, headerProperties2, editTextProperties, buttonProperties, false);
                cartList.setAdapter(adapter);
            }
        } else {
            // A first service name of "0309" marks the list as a sales return.
            boolean isSalesReturn = button2ServiceNames != null && button2ServiceNames.length > 0 && button2ServiceNames[0].equalsIgnoreCase("0309");

            if (listData != null) {
                if (listData.size() > 0) {
                    addProductTitleLayout.setVisibility(View.VISIBLE);
                    cartList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    ArrayList<TransactionData> transactionItems = new ArrayList<>();
                    // normalizeList runs before the copy. The copy shares the same item objects,
                    // so the price loop below also changes what the adapter shows.
                    normalizeList(listData);
                    transactionItems.addAll(listData);
                    for (TransactionData data : listData) {
                        data.setPrice(data.getNonGstPrice());
                    }
                    ParentTemplate7Activity.searchResultListener = this;
                    categoryProducts = new ProductListAdapter2(j(), transactionItems, headerProperties2, labelProperties, inputTitleProperties, labelProperties3, footerProperties, errorProperties, editTextProperties, editTextProperties2, isSalesReturn, ObayPayApplication.instance.isAutoPrint);
                    // Read-only when the first action argument is "DandD", so actionArgs needs at
                    // least one element here.
                    categoryProducts.setReadOnly("DandD".equalsIgnoreCase(actionArgs[0]));
                    cartList.setAdapter(categoryProducts);
                    categoryProducts.notifyDataSetChanged();
                    return;
                } else {
                    addProductTitleLayout.setVisibility(View.GONE);
                }
            }
            // Reached for a null or empty list. A null list leaves the title layout's visibility
            // unchanged.
            cartList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True when either the quantity or the retailer quantity is a non-empty string. Whitespace
     * counts as non-empty.
     */
    private boolean hasQuantity(@Nullable TransactionData data) {
        boolean hasQuantity = data.getQuantity() != null && data.getQuantity().length() > 0;
        boolean hasRetailerQuantity = data.getRetailerQuantity() != null && data.getRetailerQuantity().length() > 0;
        return hasQuantity || hasRetailerQuantity;
    }
}
