/*
 * Shows a day-wise summary list driven by a properties file and one network response.
 * onViewCreated sets up the RecyclerView, then loadProperties reads the properties file named in
 * the arguments into shared fields. Only when the load setting is "day_wise_report" does
 * requestTransactions submit a request with this fragment as listener. A successful
 * TransactionResponse passes through showTransactionList into buildSummaryRows, which turns seven
 * response fields into label, value and description rows for DropDownAdapter, styled by three
 * label property sets. Tapping a row opens the next configured template unless the processor code
 * is "0318".
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.DropDownAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Fields are filled in onViewCreated and loadProperties, and the other methods read them
 * afterwards, so both must run first.
 */
public class TransactionListFragment extends ActionBarConfigurer implements HeartbeatListener, DropDownAdapter.OnDropDownClickListener
{
    private RecyclerView recyclerView ;
    /**
     * Set from the second comma-separated part of the web service api property; it stays null when
     * that property has fewer than two parts.
     */
    private String transactionType ;
    /**
     * Set from the first comma-separated part of the same property, and also stays null when there
     * are fewer than two parts.
     */
    private String processorCode ;
    /**
     * Decides whether a request is sent when the view is created; only "day_wise_report" sends
     * one.
     */
    private String loadWebServiceApi ;
    private Properties properties ;
    private TextView noDataView ;
    private LinearLayout listHolder ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.child_template27, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState)
    {
        super.onViewCreated(rootView, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.child_template27_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        listHolder = rootView.findViewById(R.id.child_template27_list_holder);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        // The custom divider drawable is added here, so the later divider check in
        // showTransactionList already finds one decoration.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycler_view_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        noDataView = rootView.findViewById(R.id.no_data_found_tv);
        // Must run before the check below, which reads the value loadProperties sets.
        loadProperties();

        if (loadWebServiceApi.equals("day_wise_report")) {
            requestTransactions();
        }
    }

    private void loadProperties() {
        String propertiesFile = getArguments().getString("PROPERTIES_FILE_NAME");
        properties = AppUtils.loadProperties(getActivity(), propertiesFile);
        loadWebServiceApi = properties.getProperty("child_template27_list_data_to_load_webservice_api");
        String api = properties.getProperty("child_template27_list_data_web_service_api_name");
        // For example "A,B" gives processorCode "A" and transactionType "B"; any parts after the
        // second are ignored.
        String[] apiSplit = api.split(",");
        if (apiSplit != null && apiSplit.length >= 2) {
            processorCode = apiSplit[0];
            transactionType = apiSplit[1];
        }
    }

    private void requestTransactions() {
        Bundle args = new Bundle();
        // The transaction type is sent under two key spellings, and the phone number held by the
        // application object fills the agent id.
        args.putString("ProcessorCode", processorCode);
        args.putString("TransactionType", transactionType);
        args.putString("transactionType", transactionType);
        args.putString("Tier3AgentId", ObayPayApplication.instance.fetchPhoneNumber());
        // The processor code selects the request, and this fragment receives the result through
        // onSuccess, onError or onFailure.
        ActionHandler.submitRequest(processorCode, args, getActivity(), this);
    }

    /**
     * Builds the style for the first text of each row from the label1 keys; each value is handed
     * over as a raw string, and a missing key gives null.
     */
    private TextViewProperties createLabel1Properties() {
        String visibility = properties.getProperty("child_template27_list_item_label1_visibility");
        String textAttributes = properties.getProperty("child_template27_list_item_label1_text_font_attributes_override");
        String textColor = properties.getProperty("child_template27_list_item_label1_text_color");
        String textSize = properties.getProperty("child_template27_list_item_label1_text_size");

        TextViewProperties textProperties = new TextViewProperties();
        textProperties.setmIsTextViewVisibile(visibility);
        textProperties.setmTextAttributesOverride(textAttributes);
        textProperties.setmTextColor(textColor);
        textProperties.setmTextSize(textSize);

        return textProperties;
    }

    /**
     * Same as the label1 style but read from the label2 keys; DropDownAdapter receives it as the
     * second style.
     */
    private TextViewProperties createLabel2Properties() {
        String visibility = properties.getProperty("child_template27_list_item_label2_visibility");
        String textAttributes = properties.getProperty("child_template27_list_item_label2_text_font_attributes_override");
        String textColor = properties.getProperty("child_template27_list_item_label2_text_color");
        String textSize = properties.getProperty("child_template27_list_item_label2_text_size");

        TextViewProperties textProperties = new TextViewProperties();
        textProperties.setmIsTextViewVisibile(visibility);
        textProperties.setmTextAttributesOverride(textAttributes);
        textProperties.setmTextColor(textColor);
        textProperties.setmTextSize(textSize);

        return textProperties;
    }

    /**
     * Same again from the label3 keys, passed as the third style.
     */
    private TextViewProperties createLabel3Properties() {
        String visibility = properties.getProperty("child_template27_list_item_label3_visibility");
        String textAttributes = properties.getProperty("child_template27_list_item_label3_text_font_attributes_override");
        String textColor = properties.getProperty("child_template27_list_item_label3_text_color");
        String textSize = properties.getProperty("child_template27_list_item_label3_text_size");

        TextViewProperties textProperties = new TextViewProperties();
        textProperties.setmIsTextViewVisibile(visibility);
        textProperties.setmTextAttributesOverride(textAttributes);
        textProperties.setmTextColor(textColor);
        textProperties.setmTextSize(textSize);

        return textProperties;
    }

    @Override
    public void onItemClick(TransactionData transactionData) {
        // Rows are not clickable when the processor code is "0318"; any other code opens the
        // configured next template with the tapped row under "SelectedItem".
        if (!processorCode.equals("0318")) {
            String actionType = properties.getProperty("child_template27_list_action_type");
            String nextTemplate = properties.getProperty("child_template27_list_next_template");
            String nextTemplateProperties = properties.getProperty("child_template27_list_next_template_properties_file");

            Bundle args = new Bundle();
            args.putString("nextTempalteName", nextTemplate);
            args.putString("PROPERTIES_FILE_NAME", nextTemplateProperties);
            args.putSerializable("SelectedItem", transactionData);

            // The same login result listener fills three listener slots, and the next screen goes
            // into the navigation content frame layout.
            ActionHandler.handleButtonAction(actionType, args, null, null, null, null,
                    ParentTemplate7Activity.loginResultListener, R.id.navigation_template_content_framelayout,
                    getActivity(), ParentTemplate7Activity.loginResultListener, ParentTemplate7Activity.loginResultListener,
                    null, null, null, null, ((AppCompatActivity) getActivity()).getSupportFragmentManager());
        }

    }

    @Override
    public void onSuccess(ResponseCallback heartbeatResponse) {
        // Other response types are ignored.
        if (heartbeatResponse instanceof TransactionResponse) {
            TransactionResponse transactionResponse = (TransactionResponse) heartbeatResponse;
            showTransactionList(transactionResponse);
        }
    }

    @Override
    public void onError(TransactionResponse heartbeatResponse) {
    }

    @Override
    public void onFailure(String errorCode, String responseCode, String responseMessage) {
        // Only the message is shown; the error code and response code are not used.
        AppUtils.showToast(getActivity(), responseMessage);
    }

    private void showTransactionList(TransactionResponse transactionResponse) {
        // Summary rows are built only when the response reference is "0318"; any other reference
        // shows the no-data view, whatever else the response holds.
        if (transactionResponse.getRequestReference().equals("0318")) {
            List<TransactionData> data = buildSummaryRows(transactionResponse);
            DropDownAdapter arrayAdapter = new DropDownAdapter(getActivity(), data, this, createLabel1Properties(), createLabel2Properties(), createLabel3Properties());
            recyclerView.setAdapter(arrayAdapter);

            // divider items
            if (recyclerView.getItemDecorationCount() == 0) {
                // Runs only when no decoration exists yet, so repeated responses do not stack
                // dividers.
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
                recyclerView.addItemDecoration(dividerItemDecoration);
            }

            showNoData(false);
        } else {
            showNoData(true);
        }
    }

    /**
     * value is stored through setDropDownDesc and description through setDropDownType.
     */
    private TransactionData buildItem(String name, String value, String description) {
        TransactionData item = new TransactionData();
        item.setDropDownName(name);
        item.setDropDownDesc(value);
        item.setDropDownType(description);
        return item;
    }

    /**
     * Empty text, null, or the literal text "null" becomes "0", or "0.00" when decimal is true;
     * for example ("null", true) gives "0.00" and ("7", false) gives "7".
     */
    private String valueOrDefault(String value, boolean decimal) {
        return (TextUtils.isEmpty(value) || "null".equals(value)) ? (decimal ? "0.00" : "0") : value;
    }

    private List<TransactionData> buildSummaryRows(TransactionResponse response) {
        // Response fields carry the summary: the reference number holds the start time and the
        // currency code the stop time, each reformatted, or "N/A" when empty.
        String rawStartTime = response.getReferenceNumber();
        String startTime = TextUtils.isEmpty(rawStartTime) ? "N/A" : AppUtils.reformatDateTime(rawStartTime);

        String rawStopTime = response.getCurrencyCode();
        String stopTime = TextUtils.isEmpty(rawStopTime) ? "N/A" : AppUtils.reformatDateTime(rawStopTime);

        // The counts and amounts come from the account number, customer name, transaction status,
        // purchase order number and session token fields, and each defaults to "0" or "0.00" when
        // empty.
        String rawOrdersCount = response.getAccountNumber();
        String ordersCount = TextUtils.isEmpty(rawOrdersCount) ? "0" : rawOrdersCount;

        String rawTotalOrderValue = response.getCustomerName();
        String totalOrderValue = TextUtils.isEmpty(rawTotalOrderValue) ? "0.00" : rawTotalOrderValue;

        String rawCollectionCount = response.getTxnStatus();
        String collectionCount = TextUtils.isEmpty(rawCollectionCount) ? "0" : rawCollectionCount;

        String rawTotalCollectionValue = response.getPurchaseOrderNumber();
        String totalCollectionValue = TextUtils.isEmpty(rawTotalCollectionValue) ? "0.00" : rawTotalCollectionValue;

        String rawCheckInsCount = response.getSessionToken();
        String checkInsCount = TextUtils.isEmpty(rawCheckInsCount) ? "0" : rawCheckInsCount;

        // Each metric may hold two pipe-separated parts, which become the row's value and its
        // description; "3|5" gives value "3" and description "5", while "4" gives "4" for both.
        String[] checkInsPair = toValuePair(checkInsCount);
        String[] ordersPair = toValuePair(ordersCount);
        String[] orderValuePair = toValuePair(totalOrderValue);
        String[] collectionPair = toValuePair(collectionCount);
        String[] collectionValuePair = toValuePair(totalCollectionValue);

        // Seven rows are added in a fixed order: start and stop time first, each with "N/A" as its
        // description, then the five metrics.
        final List<TransactionData> list = new ArrayList<>();
        list.add(buildItem("Start Time", startTime, "N/A"));
        list.add(buildItem("Stop Time", stopTime, "N/A"));
        list.add(buildItem("No of Check Ins", valueOrDefault(checkInsPair[0], false), valueOrDefault(checkInsPair[1], false)));
        list.add(buildItem("No of Orders", valueOrDefault(ordersPair[0], false), valueOrDefault(ordersPair[1], false)));
        list.add(buildItem("Total Order Value", valueOrDefault(orderValuePair[0], true), valueOrDefault(orderValuePair[1], true)));
        list.add(buildItem("No of Collections", valueOrDefault(collectionPair[0], false), valueOrDefault(collectionPair[1], false)));
        list.add(buildItem("Total Collection Value", valueOrDefault(collectionValuePair[0], true), valueOrDefault(collectionValuePair[1], true)));

        return list;
    }

    // A "a|b" value is split into its two parts; a single value is used for both.
    private String[] toValuePair(String value) {
        String values[] = new String[2];
        if (TextUtils.isEmpty(value)) {
            values[0] = "0";
            values[1] = "0";
        }

        boolean cashWalletValues = isCashWalletValues(value);
        if (cashWalletValues) {
            // Any value containing a pipe gives at least two parts; with "1|2|3" the third part is
            // ignored by buildSummaryRows.
            values = splitOnPipe(value);

        } else {
            values[0] = value;
            values[1] = value;
        }

        return values;
    }

    private boolean isCashWalletValues(String value) {
        return value.contains("|");
    }

    private String[] splitOnPipe(String value) {
        // The -1 limit keeps trailing empty parts, so "5|" yields "5" and "" rather than one
        // entry, and valueOrDefault later turns the empty part into a zero.
        return value.split("\\|", -1);
    }

    /**
     * Switches between the list and the no-data text and returns the flag it was given.
     */
    private boolean showNoData(boolean isEmptyList) {
        if (isEmptyList) {
            listHolder.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            // The property value is itself a key, which is resolved a second time through the
            // application to get the text shown.
            String rawMessage = ObayPayApplication.instance.getPropertyValue(properties, "child_template27_recent_transactions_not_available");
            String message = ObayPayApplication.instance.getProperty(rawMessage);
            noDataView.setText(message);
        } else {
            listHolder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        return isEmptyList;
    }
}
