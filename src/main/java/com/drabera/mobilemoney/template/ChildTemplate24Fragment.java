/*
 * Shows a four-row day summary for the configured processor in a RecyclerView, or a configured
 * "not available" message instead. onViewCreated binds the views. loadProperties then reads the
 * property file named by the PROPERTIES_FILE_NAME argument and sets the shared fields properties,
 * processorCode and transactionType. requestData submits a request, with this fragment as the
 * callback, only when the configured data source is "day_wise_report". The reply reaches
 * handleResponse through onSuccess, which fills the list from the response fields or switches to
 * the empty state. Row clicks hand the selected row and the next-template settings to
 * ActionHandler, except when the processor code is "0318".
 */
package com.drabera.mobilemoney.template;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.TransactionRecyclerAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Receives request outcomes through onSuccess, onError and onFailure, and row clicks through
 * onItemClick, so the same instance is passed both to ActionHandler and to the adapter.
 */
public class ChildTemplate24Fragment extends ActionBarConfigurer implements HeartbeatListener, TransactionRecyclerAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private TextView noDataTextView;
    /**
     * Loaded once by loadProperties in onViewCreated. Every label, message and navigation key
     * below is read from it, so methods that use it must run after that.
     */
    private Properties properties;

    /**
     * Set by loadProperties: the data-source switch checked in onViewCreated, then the two
     * comma-separated parts of the web service API name, which are used as request parameters.
     */
    private String dataToLoadWebServiceApi;
    private String processorCode;
    private String transactionType;

    /**
     * Only a response whose request reference is "0318" fills the list; any other reference shows
     * the empty message instead.
     */
    private void handleResponse(TransactionResponse transactionResponse) {

        if (transactionResponse.getRequestReference().equals("0318")) {

            List<TransactionData> items =
                    buildTransactionList(transactionResponse);

            // A new adapter is built for each response, so each reply replaces the rows rather
            // than appending to them; both label styles are reread from the property file on each
            // call.
            TransactionRecyclerAdapter adapter = new TransactionRecyclerAdapter(getActivity(), items, this,
                    buildLabel1Properties(), buildLabel2Properties());
            recyclerView.setAdapter(adapter);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL);

            // onViewCreated already adds a styled divider, so the count is normally at least one
            // and this plain divider is skipped; the check keeps repeated responses from stacking
            // dividers.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(dividerItemDecoration);
            }
            // Switches back to the list in case an earlier reply showed the empty message.
            showEmptyState(false);

        } else {
            showEmptyState(true);
        }
    }

    /**
     * Builds exactly four rows in a fixed order, each with a constant caption as its description
     * and a response value as its name. The values come from getters whose names differ from the
     * captions: Start Time uses the reference number, Stop Time the currency code, No of Orders
     * the account number and Total Order Value the customer name.
     */
    private List<TransactionData> buildTransactionList(TransactionResponse transactionResponse) {
        List<TransactionData> detailsList = new ArrayList<TransactionData>();

        // TextUtils.isEmpty treats both null and "" as empty, so a missing value becomes the
        // placeholder; for example, an empty reference number shows Start Time as "Not Available".
        String StartTime;
        if (!TextUtils.isEmpty(transactionResponse.getReferenceNumber())){
            StartTime = transactionResponse.getReferenceNumber();
        } else {
            StartTime = "Not Available";
        }

        String stopTime;
        if (!TextUtils.isEmpty(transactionResponse.getCurrencyCode())) {
            stopTime = transactionResponse.getCurrencyCode();
        } else {
            stopTime = "Not Available";
        }

        // The count and value rows fall back to "0" rather than "Not Available", so an empty
        // account number shows No of Orders as 0.
        String noOfOrders;
        if (!TextUtils.isEmpty(transactionResponse.getAccountNumber()))
            noOfOrders = transactionResponse.getAccountNumber();
        else
            noOfOrders = "0";

        String totalOrderValue;
        if (!TextUtils.isEmpty(transactionResponse.getCustomerName()))
            totalOrderValue = transactionResponse.getCustomerName();
        else
            totalOrderValue = "0";

        if (!TextUtils.isEmpty(transactionResponse.getTxnStatus()))
            transactionResponse.getTxnStatus();

        if (!TextUtils.isEmpty(transactionResponse.getPurchaseOrderNumber()))
            transactionResponse.getPurchaseOrderNumber();

        if (!TextUtils.isEmpty(transactionResponse.getSessionToken()))
            transactionResponse.getSessionToken();

        TransactionData startTime = new TransactionData();
        startTime.setDropDownDesc("Start Time");
        startTime.setDropDownName(StartTime);

        TransactionData stopTime2 = new TransactionData();
        stopTime2.setDropDownDesc("Stop Time");
        stopTime2.setDropDownName(stopTime);

        TransactionData noOfOrdersTransactionData = new TransactionData();
        noOfOrdersTransactionData.setDropDownDesc("No of Orders");
        noOfOrdersTransactionData.setDropDownName(noOfOrders);

        TransactionData totalOrderData = new TransactionData();
        totalOrderData.setDropDownDesc("Total Order Value");
        totalOrderData.setDropDownName(totalOrderValue);


        detailsList.add(startTime);
        detailsList.add(stopTime2);
        detailsList.add(noOfOrdersTransactionData);
        detailsList.add(totalOrderData);

        return detailsList;
    }


    /**
     * Toggles between the list and the message view so that exactly one of them is visible. The
     * message is found in two steps: the template key is resolved through getPropertyValue against
     * this template's properties, and the result is then passed to the application's getProperty.
     * Returns its argument unchanged; the callers here ignore it.
     */
    private boolean showEmptyState(boolean isVisible) {
        if (isVisible) {
            recyclerView.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);

            String message = ObayPayApplication.instance.getProperty(ObayPayApplication.instance.getPropertyValue(properties, "child_template24_recent_transactions_not_available"));
            noDataTextView.setText(message);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
        return isVisible;
    }

    /**
     * Sends the processor code, the transaction type and the application's phone number as
     * Tier3AgentId, and passes this fragment as the callback for the result.
     */
    private void requestData() {
        Bundle bundle = new Bundle();
        bundle.putString("ProcessorCode", processorCode);
        bundle.putString("transactionType", transactionType);
        bundle.putString("Tier3AgentId", ObayPayApplication.instance.fetchPhoneNumber());

        ActionHandler.submitRequest(processorCode, bundle, getActivity(), this);
    }

    /**
     * Reads the label 1 styling directly with Properties.getProperty, so a missing key gives null
     * rather than a default; buildLabel2Properties does the same with the label2 keys.
     */
    private TextViewProperties buildLabel1Properties() {
        String label1Visibility = properties.getProperty("child_template24_list_item_label1_visibility");
        String label1FontAttributeOverride = properties.getProperty("child_template24_list_item_label1_text_font_attributes_override");
        String label1Color = properties.getProperty("child_template24_list_item_label1_text_color");
        String label1Size = properties.getProperty("child_template24_list_item_label1_text_size");

        TextViewProperties label1Properties = new TextViewProperties();
        label1Properties.setmIsTextViewVisibile(label1Visibility);
        label1Properties.setmTextAttributesOverride(label1FontAttributeOverride);
        label1Properties.setmTextColor(label1Color);
        label1Properties.setmTextSize(label1Size);

        return label1Properties;
    }

    private TextViewProperties buildLabel2Properties() {
        String label2Visibility = properties.getProperty("child_template24_list_item_label2_visibility");
        String label2FontAttributeOverride = properties.getProperty("child_template24_list_item_label2_text_font_attributes_override");
        String label2Color = properties.getProperty("child_template24_list_item_label2_text_color");
        String label2Size = properties.getProperty("child_template24_list_item_label2_text_size");

        TextViewProperties label2Properties = new TextViewProperties();
        label2Properties.setmIsTextViewVisibile(label2Visibility);
        label2Properties.setmTextAttributesOverride(label2FontAttributeOverride);
        label2Properties.setmTextColor(label2Color);
        label2Properties.setmTextSize(label2Size);

        return label2Properties;
    }

    /**
     * Requires the PROPERTIES_FILE_NAME argument. It must run before any other method that reads
     * properties, processorCode or transactionType.
     */
    private void loadProperties() {
        String propertyFileName = getArguments().getString("PROPERTIES_FILE_NAME");
        properties = AppUtils.loadProperties(getActivity(), propertyFileName);

        dataToLoadWebServiceApi = properties.getProperty("child_template24_list_data_to_load_webservice_api");
        String processorApiName = properties.getProperty("child_template24_list_data_web_service_api_name");
        // The API name is split on commas as "code,type"; for example, "A,B" gives processorCode A
        // and transactionType B. Parts after the second are ignored, and with fewer than two parts
        // both fields keep their earlier values.
        String[] arrayApiNames = processorApiName.split(",");

        if (arrayApiNames != null && arrayApiNames.length >= 2) {
            processorCode = arrayApiNames[0];
            transactionType = arrayApiNames[1];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.child_template24, container, false);
    }

    /**
     * The views must be bound before loadProperties and the request, because a reply updates
     * recyclerView and noDataTextView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initialize recycler view
        recyclerView = (RecyclerView) view.findViewById(R.id.child_template24_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Uses the app's recycler_view_divider drawable in place of the default list divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.recycler_view_divider);
        dividerItemDecoration.setDrawable(divider);

        recyclerView.addItemDecoration(dividerItemDecoration);

        noDataTextView = (TextView) view.findViewById(R.id.no_data_found_tv);

        loadProperties();

        // For any other value no request is made, so the list is left without an adapter.
        if (dataToLoadWebServiceApi.equals("day_wise_report")) {
            requestData();
        }
    }

    /**
     * When the processor code is "0318", clicks do nothing. Otherwise, the configured action type,
     * next template and its property file are sent along with the clicked row.
     */
    @Override
    public void onItemClick(TransactionData transactionData) {
        if (!processorCode.equals("0318")) {
            String actionType =
                    properties.getProperty("child_template24_list_action_type");
            String nextTemplate =
                    properties.getProperty("child_template24_list_next_template");
            String nextTemplatePropertyFile =
                    properties.getProperty("child_template24_list_next_template_properties_file");

            Bundle bundle = new Bundle();
            // Bundle keys are matched by exact string, so this spelling has to be kept as it is.
            bundle.putString("nextTempalteName", nextTemplate);
            bundle.putString("PROPERTIES_FILE_NAME", nextTemplatePropertyFile);
            // Stored with putSerializable, so TransactionData has to stay Serializable to be
            // passed this way.
            bundle.putSerializable("SelectedItem", transactionData);

            // The same static listener from ParentTemplate7Activity fills the list-view slot and
            // two listener slots; the target container is navigation_template_content_framelayout
            // in the hosting activity.
            ChildTemplate19Fragment listView = ParentTemplate7Activity.loginResultListener;
            ActionHandler.handleButtonAction(actionType,
                    bundle, null, null, null,
                    null, listView, R.id.navigation_template_content_framelayout,
                    getActivity(), ParentTemplate7Activity.loginResultListener, ParentTemplate7Activity.loginResultListener,
                    null, null, null, null,
                    ((AppCompatActivity) getActivity()).getSupportFragmentManager());
        }
    }

    /**
     * Only TransactionResponse results are handled; other callback types are ignored.
     */
    @Override
    public void onSuccess(ResponseCallback responseCallback) {
        if (responseCallback instanceof TransactionResponse) {
            TransactionResponse response = (TransactionResponse) responseCallback;
            handleResponse(response);
        }
    }

    @Override
    public void onError(TransactionResponse transactionResponse) {

    }

    /**
     * Shows the failure message as a toast; the message code and request reference are not used.
     */
    @Override
    public void onFailure(String messageCode, String requestReference, String message) {
        AppUtils.showToast(getActivity(), message);
    }
}
