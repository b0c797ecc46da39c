package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.FourColumnListAdapter;
import com.drabera.mobilemoney.adapter.TransactionListAdapter3;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.LogUtils;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.lorratro.wc.salesman.R;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that shows one order's details and action buttons from a web service response, fills a
 * product or invoice table, and collects entered values into the shared arguments bundle.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer
        implements HeartbeatListener, DialogListener, FailureCallback {

    private static final String TAG = ChildTemplate19Fragment.class.getName();

    Bundle arguments;

    // Dynamic views
    ArrayList<EditText> editTexts;
    ArrayList<EditText> spinnerEditTexts;
    ArrayList<TextView> textViews;

    // Properties
    ArrayList<Boolean> blockVisibilityFlags;
    ArrayList<String> editTextFlags;
    ArrayList<EditTextProperties> editTextProperties;
    ArrayList<String> dropdownItems;
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    ArrayList<TextViewProperties> textViewProperties;

    String nextTemplateName;
    Context context;

    ArrayList<String> checkItems;
    RelativeLayout approveButtonLayout;
    RelativeLayout headerLayout;
    RelativeLayout modifyButtonLayout;
    RelativeLayout optionLayout4;
    RelativeLayout optionLayout6;
    RelativeLayout ebillButtonLayout;
    RelativeLayout actionButtonsContainer;

    ImageView approveActionLayoutIcon;
    ImageView bottomOptionImage2;
    ImageView bottomOptionImage3;
    ImageView bottomOptionImage4;
    ImageView bottomOptionImage5;
    ImageView bottomOptionImage6;
    ImageView statusImage;

    private TextViewProperties headerProperties;
    private TextViewProperties headerProps2;
    private TextViewProperties footerProperties;
    private TextViewProperties headerProps4;
    private TextViewProperties bottomProperties;

    private ListView itemListView;

    TransactionListAdapter3 iController;
    FourColumnListAdapter hController;
    private TransactionData transactionData;

    String pendingCode;
    String pendingValue;
    private boolean flag;
    String dataFileName;
    TextViewProperties titleProperties;
    String currentValue;
    String[] dataToLoadWebServiceApi;

    /**
     * A null response is only logged.
     */
    private void onWebServiceResponse(TransactionResponse response) {

        if (response != null) {
            String reqRef = response.getRequestReference();
            response.getStatus();
            // Only a response whose reference matches the first entry of dataToLoadWebServiceApi,
            // ignoring case, fills this screen. Every other response goes to the navigation
            // handler with the pending values.
            if (dataToLoadWebServiceApi != null
                    && reqRef.equalsIgnoreCase(dataToLoadWebServiceApi[0])) {
                // A null or empty data list leaves the screen unchanged. Only the first entry is
                // used.
                if (response.getTransactionDataList() != null && response.getTransactionDataList().size() > 0) {
                    // A reference of exactly "0221" selects the purchase order view, and any other
                    // matching reference selects the order view.
                    boolean purchaseorder = "0221".equals(response.getRequestReference());
                    TransactionData responsePojo = response.getTransactionDataList().get(0);
                    if (purchaseorder)
                        showPurchaseOrderDetails(responsePojo);
                    else
                        showOrderDetails(responsePojo);
                }
            } else {
                // These keys are written into the same bundle that is passed on, so they overwrite
                // earlier values under the same keys.
                arguments.putString("PROPERTIES_FILE_NAME", pendingValue);
                arguments.putString("nextTempalteName", nextTemplateName);
                arguments.putString("ProcessorCode", reqRef);
                ActionHandler.processSuccessResponse(arguments, R.id.navigation_template_content_framelayout, j(),
                        pendingCode, editTexts, spinnerEditTexts, response, this, null, j().e());
            }
        } else {
            LogUtils.error(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Returns true when at least one activity can handle ACTION_VIEW for application/pdf with the
     * default category.
     */
    public static boolean isPdfViewerAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private void showOrderDetails(TransactionData responsePojo) {
        if (responsePojo != null) {
            transactionData = responsePojo;
            String buygroupExtRef = "";
            if (!TextUtils.isEmpty(responsePojo.getExtRefNumber())) {
                buygroupExtRef = " | " + responsePojo.getExtRefNumber();
            }

            // Order fields are copied into arguments so that populateProductTable and
            // collectInputValues return them with the bundle.
            arguments.putString("ordId", responsePojo.getOrderRefNo());
            arguments.putString("invoiceNumber", responsePojo.getInvoiceNumber());
            arguments.putString("billDate", responsePojo.getBillDate());
            arguments.putString("status", responsePojo.getOrderStatus());
            arguments.putString("totalAmt", responsePojo.getOrderTotalAmount());
            arguments.putString("remAmt", responsePojo.getOrderPendingAmount());
            arguments.putString("amtPaid", responsePojo.getOrderPaidAmount());
            arguments.putString("vno", responsePojo.getvNo());
            arguments.putString("nm", responsePojo.getRtName());
            // The bill date is also stored in the "SHARED" preferences. commit() writes
            // synchronously, so the value is on disk before the next line runs.
            SharedPreferences preferences = context.getSharedPreferences("SHARED", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("billDate", responsePojo.getBillDate());
            editor.commit();
            System.out.println("date is " + responsePojo.getBillDate());
            // Runs before the visibility changes below, which use the view fields.
            initViews();
            // The container is shown only when flag is false and at least one of approve, reject,
            // modify or print is set. Ebill or pay alone do not show it.
            if (!flag && (responsePojo.isApprove() || responsePojo.isReject() || responsePojo.isModify() || responsePojo.isPrint())) {
                actionButtonsContainer.setVisibility(View.VISIBLE);

            }
            // Buttons are only ever made visible here and never hidden, so a button shown for an
            // earlier response stays visible.
            if (responsePojo.isApprove()) {
                approveActionLayoutIcon.setVisibility(View.VISIBLE);
                approveButtonLayout.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isReject()) {
                bottomOptionImage2.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isModify()) {
                bottomOptionImage3.setVisibility(View.VISIBLE);
                modifyButtonLayout.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isPrint()) {
                bottomOptionImage4.setVisibility(View.VISIBLE);
                optionLayout4.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isEbill()) {
                bottomOptionImage5.setVisibility(View.VISIBLE);
                ebillButtonLayout.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isPay()) {
                bottomOptionImage6.setVisibility(View.VISIBLE);
                optionLayout6.setVisibility(View.VISIBLE);
            }
            ArrayList<TransactionData> products;

                // routeTransaction runs only when the order has at least one product.
                if (responsePojo.getOrderProductList() != null && responsePojo.getOrderProductList().size() > 0) {
                        routeTransaction(responsePojo);

                } else {
                    products = new ArrayList<>();
                }

        }
    }

    private void showPurchaseOrderDetails(TransactionData responsePojo) {
        if (responsePojo != null) {
            initViews();
            ArrayList<TransactionData> invoices;
                // routeTransaction runs only when the purchase order list is non-empty.
                if (responsePojo.getPurchaseOrderList() != null && responsePojo.getPurchaseOrderList().size() > 0) {
                        routeTransaction(responsePojo);
                } else {
                    invoices = new ArrayList<>();
                }
        }
    }

    private void populateProductTable(TransactionData invoice) {
        ArrayList<TransactionData> productList = new ArrayList<TransactionData>();
        TransactionData header = new TransactionData();
        header.setProduct("Product");
        header.setPrice("Price");
        header.setQuantity("Qty");
        header.setDiscountPercentage("Disc");
        header.setSubTotal("SubTotal");
        header.setBillerReference1(null);

        TransactionData empty = new TransactionData();
        empty.setProduct("");
        empty.setPrice("");
        empty.setQuantity("");
        empty.setDiscountPercentage("");
        empty.setSubTotal("");
        // The blank row is the only row built here with a non-null billerReference1.
        empty.setBillerReference1("Add");

        TransactionData rowTotal = new TransactionData();
        rowTotal.setProduct("Total");
        rowTotal.setPrice("");
        rowTotal.setQuantity("");
        rowTotal.setDiscountPercentage("");
        rowTotal.setSubTotal("");
        rowTotal.setBillerReference1(null);

        // Final row order is header, products, optionally blank plus disc, net and tax, then blank
        // and Total. Without products it is header, blank and Total.
        productList.add(header);
        if (invoice != null && invoice.getOrderProductList() != null) {
            if (invoice.getOrderProductList().size() > 0) {
                double rowTotalAmt = 0.00d;
                double rowAmount = 0.0d;
                productList.addAll(invoice.getOrderProductList());
                // The first item whose quantity, price or discount is null or not numeric ends the
                // loop and skips the three summary rows. It is only logged, and the product rows
                // added above stay in the list.
                try {

                    for (TransactionData item : invoice.getOrderProductList()) {
                        double qty = Double.parseDouble(item.getQuantity().trim());
                        double amt = Double.parseDouble(item.getPrice().trim());
                        double discPercentage = Double.parseDouble(item.getDiscount().trim());
                        rowAmount = qty * amt;
                        rowTotalAmt += rowAmount;
                    }
                    // The Total Disc, Total Net and Total Tax rows appear only when all three
                    // invoice amounts are non-empty. A blank row separates them from the products.
                    if (invoice.getTaxableAmt() != null && invoice.getTaxableAmt().length() > 0
                            && invoice.getTotalTax() != null && invoice.getTotalTax().length() > 0
                            && invoice.getTotalLineItemDiscount() != null && invoice.getTotalLineItemDiscount().length() > 0) {

                        productList.add(empty);
                        TransactionData totaldisc = new TransactionData();
                        totaldisc.setProduct("Total Disc");
                        totaldisc.setPrice("");
                        totaldisc.setQuantity("");
                        totaldisc.setDiscountPercentage("");
                        totaldisc.setSubTotal(invoice.getTotalLineItemDiscount());
                        totaldisc.setBillerReference1(null);
                        productList.add(totaldisc);

                        TransactionData totalnet = new TransactionData();
                        totalnet.setProduct("Total Net");
                        totalnet.setPrice("");
                        totalnet.setQuantity("");
                        totalnet.setDiscountPercentage("");
                        totalnet.setSubTotal(invoice.getTaxableAmt());
                        totalnet.setBillerReference1(null);
                        productList.add(totalnet);

                        TransactionData totaltax = new TransactionData();
                        totaltax.setProduct("Total Tax");
                        totaltax.setPrice("");
                        totaltax.setQuantity("");
                        totaltax.setDiscountPercentage("");
                        totaltax.setSubTotal(invoice.getTotalTax());
                        totaltax.setBillerReference1(null);
                        productList.add(totaltax);
                    }
                } catch (Exception e) {
                    LogUtils.debug(TAG, "Numberformat Exception");
                }
                productList.add(empty);
                // Bundle.getString falls back to rowTotalAmt only when "totalAmt" is missing or
                // null, so a total copied from the response wins. For example, items of 2 x 10.5
                // and 1 x 4 give 25.0, shown as "25.00".
                double totalAmt = Double.parseDouble(arguments.getString("totalAmt", rowTotalAmt + ""));
                rowTotal.setSubTotal(new DecimalFormat("#0.00").format(totalAmt) + "");
                productList.add(rowTotal);
                // currentFragment is set to this fragment before each adapter is built, in every
                // branch.
                ParentTemplate7Activity.currentFragment = this;
                hController =
                        new FourColumnListAdapter(j(), productList, headerProperties, headerProps2,
                                footerProperties, headerProps4, bottomProperties);

            } else {
                productList.add(empty);
                productList.add(rowTotal);
                ParentTemplate7Activity.currentFragment = this;
                hController =
                        new FourColumnListAdapter(j(), productList, headerProperties, headerProps2,
                                footerProperties, headerProps4, bottomProperties);
            }
        } else {
            productList.add(empty);
            productList.add(rowTotal);
            ParentTemplate7Activity.currentFragment = this;
            hController =
                    new FourColumnListAdapter(j(), productList, headerProperties, headerProps2,
                            footerProperties, headerProps4, bottomProperties);
        }
        itemListView.setAdapter(hController);
        hController.notifyDataSetChanged();
    }

    private void populateInvoiceTable(TransactionData invoice) {
        ArrayList<TransactionData> invoiceList = new ArrayList<TransactionData>();
        TransactionData invoiceHeader = new TransactionData();
        invoiceHeader.setInvoiceNo("Invoice no.");
        invoiceHeader.setDate("Date");
        invoiceHeader.setTotalOutstanding("Outstanding");
        // The header row is always first, so an empty or null purchase order list shows the header
        // alone.
        invoiceList.add(invoiceHeader);
        if (invoice != null && invoice.getPurchaseOrderList() != null) {
            if (invoice.getPurchaseOrderList().size() > 0) {
                invoiceList.addAll(invoice.getPurchaseOrderList());
                ParentTemplate7Activity.currentFragment = this;
                iController =
                        new TransactionListAdapter3(j(), invoiceList, headerProperties, headerProps2, footerProperties);

            } else {
                ParentTemplate7Activity.currentFragment = this;
                iController =
                        new TransactionListAdapter3(j(), invoiceList, headerProperties, headerProps2, footerProperties);
            }
            itemListView.setAdapter(iController);
        } else {
            ParentTemplate7Activity.currentFragment = this;
            iController =
                    new TransactionListAdapter3(j(), invoiceList, headerProperties, headerProps2, footerProperties);
            itemListView.setAdapter(iController);
            iController.notifyDataSetChanged();
        }
    }

    /**
     * Index i is used across dropdownItems, editTextFlags, editTextProperties, editTexts and
     * checkItems, and also across spinnerProperties and spinnerEditTexts. Each of these lists
     * needs at least dropdownItems.size() entries.
     */
    private Bundle collectInputValues() {

        int dropDownCount = dropdownItems.size();
        String type, value;
        for (int i = 0; i < dropDownCount; i++) {
            if ("true".equalsIgnoreCase(dropdownItems.get(i))) {
                // EditText
                if ("true".equalsIgnoreCase(editTextFlags.get(i))) {
                    type = editTextProperties.get(i).getmEdtInputType();
                    // Edit text and spinner values are trimmed, but text view values are not.
                    value = editTexts.get(i).getText().toString().trim();
                    LogUtils.debug(TAG, "INPUT TYPE IS " + type + "value is " + value);
                    // A null bundle skips only edit text values. The spinner and text view
                    // branches call putString without this check.
                    if (arguments != null) {
                        arguments.putString(type, value);
                    } else continue;
                } else if ("true".equalsIgnoreCase(checkItems.get(i))) {
                    // Spinner
                    type = spinnerProperties.get(i).getmEdtInputType();
                    value = spinnerEditTexts.get(i).getText().toString().trim();
                    arguments.putString(type, value);
                }
            }
        }

        // blockVisibilityFlags, textViewProperties and textViews are matched by index. A later
        // entry with the same param type overwrites an earlier value.
        int count = blockVisibilityFlags.size();
        for (int j = 0; j < count; j++) {
            if (blockVisibilityFlags.get(j)) {
                type = textViewProperties.get(j).getmTextParamType();
                value = textViews.get(j).getText().toString();
                arguments.putString(type, value);
            }
        }

        return arguments;
    }

}
