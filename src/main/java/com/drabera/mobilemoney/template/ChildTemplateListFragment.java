/*
 * Shows a list of retailer records, loaded through a server request when the properties file asks
 * for it, and flags those that have a stored check for the current route as accepted.
 * onViewCreated binds views, loads the properties file named in the arguments and sends the
 * request. onSuccess then takes the application-wide primary transaction list, records the route
 * id from the reply and draws the list. Label styles, the empty-state text and the click action
 * all come from the loaded properties. onResume reapplies the accepted flags to whatever the
 * current adapter holds, so checks stored since the last draw appear on return.
 */
package com.drabera.mobilemoney.template;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.TransactionListAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class ChildTemplateListFragment extends ActionBarConfigurer
        implements HeartbeatListener, TransactionListAdapter.OnTransactionClickListener {

    private RecyclerView listRecyclerView;
    private TextView noDataTextView;
    /**
     * Loaded once in loadProperties; every label, visibility and action lookup reads from it, so
     * it must be set before any list is drawn.
     */
    private Properties viewProperties;
    private String loadWebServiceApi;
    /**
     * Created in onViewCreated before the request is sent, because the reply handler reads stored
     * checks from it.
     */
    private DatabaseManager retailerCache;
    /**
     * processorCode and transactionType are the first two comma-separated parts of the web service
     * name property; with fewer than two parts both stay null.
     */
    private String processorCode;
    private String transactionType;
    /**
     * Set from the fetch reply's display message and used as the key for stored checks; null until
     * the first reply arrives.
     */
    private String selectedRouteId;

    /**
     * Marks the retailers that have a stored check for the selected route as accepted.
     */
    private List<TransactionData> markAcceptedRetailers(List<TransactionData> retailerList) {

        // Nested scan: for each retailer, its drop-down name is compared with the retailer name of
        // every check still left; the list is changed in place and also returned.
        List<TransactionData> retailerChecks = retailerCache.getRetailerChecks(selectedRouteId);
        if (!retailerChecks.isEmpty()) {
            for (int i = 0; i < retailerList.size(); i++) {

                TransactionData transactionData = retailerList.get(i);
                String retailerShopName = transactionData.getDropDownName();
                Iterator itr = retailerChecks.iterator();
                while (itr.hasNext()) {
                    TransactionData check = (TransactionData) itr.next();
                    String checkShopName = check.getRetailer();

                    // Checks with a null retailer name are skipped, and a retailer with a null
                    // name never matches because equals(null) is false.
                    if (checkShopName != null && checkShopName.equals(retailerShopName)) {

                        transactionData.setAccepted(true);
                        retailerList.set(i, transactionData);
                        // A matched check is removed so it can flag only one retailer: with two
                        // retailers both named A and one check for A, only the first is marked.
                        // Flags are only ever set here, never cleared.
                        itr.remove();
                    }
                }
            }
        }

        return retailerList;
    }

    private void handleFetchResponse(TransactionResponse response) {

        // The list comes from the application, not from the reply; the reply only supplies the
        // route id, which must be stored before markAcceptedRetailers reads checks for it.
        ArrayList<TransactionData> retailerList = ObayPayApplication.instance.getPrimaryTransactions();
        selectedRouteId = response.getDisplayMessage();
        markAcceptedRetailers(retailerList);

        showList(retailerList);
    }

    private void showList(List<TransactionData> list) {

        // The empty state is chosen first; a null list also counts as empty, and the adapter is
        // still built with it.
        showEmptyState(list == null || list.isEmpty());
        TransactionListAdapter adapter =
                new TransactionListAdapter(
                        getActivity(),
                        list,
                        this,
                        buildLabel1Properties(),
                        buildLabel2Properties());
        listRecyclerView.setAdapter(adapter);

        androidx.recyclerview.widget.DividerItemDecoration itemDecoration =
                new androidx.recyclerview.widget.DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        // Each call installs a new adapter but the RecyclerView keeps its decorations, so the
        // divider is added only when none exists; otherwise dividers would pile up on every
        // refresh from onResume.
        if (listRecyclerView.getItemDecorationCount() == 0) {
            listRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    private boolean showEmptyState(boolean isEmpty) {

        if (isEmpty) {

            listRecyclerView.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);

            // The property holds a label key, not the text itself; AppUtils.getLabel turns that
            // key into the message shown.
            String key =
                    AppUtils.getPropertyValue(
                            viewProperties, "child_template20_recent_transactions_not_available");
            String text = AppUtils.getLabel(getActivity(), key);
            noDataTextView.setText(text);
        } else {

            listRecyclerView.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }

        return isEmpty;
    }

    private void fetchRetailers() {

        Bundle payload = new Bundle();
        payload.putString("ProcessorCode", processorCode);
        payload.putString("TransactionType", transactionType);
        // PaymentDetails2 defaults to an empty string and is replaced with a JSON request only
        // when the arguments carry a selected route.
        payload.putString("PaymentDetails2", "");

        Bundle args = getArguments();
        if (null != args && args.containsKey("selectedOrder")) {
            TransactionData selectedRoute = (TransactionData) args.getSerializable("selectedOrder");
            if (selectedRoute != null) {
                com.google.gson.JsonObject requestObject = new com.google.gson.JsonObject();
                requestObject.addProperty("usecase", "fetchAgents");
                // The route's drop-down name is sent as routeId, giving for example
                // {"usecase":"fetchAgents","routeId":"R1"}.
                requestObject.addProperty("routeId", selectedRoute.getDropDownName());
                payload.putString("PaymentDetails2", requestObject.toString());
            }
        }
        // The reply comes back through onSuccess, onError or onFailure on this fragment.
        ActionHandler.submitRequest("0172", payload, getActivity(), this);
    }

    private TextViewProperties buildLabel1Properties() {

        // Reads the four label1 display settings; any key absent from the properties passes
        // through as null.
        String textViewSelectedAttribute2 = viewProperties.getProperty("child_template20_list_item_label1_visibility");
        String textViewSelectedAttribute1 = viewProperties.getProperty("child_template20_list_item_label1_text_font_attributes_override");
        String textViewSelectedAttribute = viewProperties.getProperty("child_template20_list_item_label1_text_color");
        String textViewSelectedAttribute3 = viewProperties.getProperty("child_template20_list_item_label1_text_size");

        TextViewProperties textViewProperties = new TextViewProperties();
        textViewProperties.setmIsTextViewVisibile(textViewSelectedAttribute2);
        textViewProperties.setmTextAttributesOverride(textViewSelectedAttribute1);
        textViewProperties.setmTextColor(textViewSelectedAttribute);
        textViewProperties.setmTextSize(textViewSelectedAttribute3);

        return textViewProperties;
    }

    private TextViewProperties buildLabel2Properties() {

        // Same steps as buildLabel1Properties, but for the label2 keys.
        String textViewSelectedAttribute2 = viewProperties.getProperty("child_template20_list_item_label2_visibility");
        String textViewSelectedAttribute1 = viewProperties.getProperty("child_template20_list_item_label2_text_font_attributes_override");
        String textViewSelectedAttribute = viewProperties.getProperty("child_template20_list_item_label2_text_color");
        String textViewSelectedAttribute3 = viewProperties.getProperty("child_template20_list_item_label2_text_size");

        TextViewProperties textViewProperties = new TextViewProperties();
        textViewProperties.setmIsTextViewVisibile(textViewSelectedAttribute2);
        textViewProperties.setmTextAttributesOverride(textViewSelectedAttribute1);
        textViewProperties.setmTextColor(textViewSelectedAttribute);
        textViewProperties.setmTextSize(textViewSelectedAttribute3);

        return textViewProperties;
    }

    private void loadProperties() {

        Bundle args = getArguments();
        // The arguments must name the properties file; the rest of the screen depends on what it
        // loads.
        String fileName = args.getString("PROPERTIES_FILE_NAME");

        Context context = getActivity();
        viewProperties = AppUtils.loadProperties(context, fileName);

        loadWebServiceApi =
                viewProperties.getProperty("child_template20_list_data_to_load_webservice_api");
        // The property is expected as processorCode,transactionType; any parts after the second
        // are ignored.
        String[] webServiceNames =
                viewProperties
                        .getProperty("child_template20_list_data_web_service_api_name")
                        .split(",");

        if (null != webServiceNames && webServiceNames.length >= 2) {
            processorCode = webServiceNames[0];
            transactionType = webServiceNames[1];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume no adapter exists yet, so nothing happens; later resumes re-read
        // stored checks and rebuild the list from the adapter's current items.
        TransactionListAdapter adapter = (TransactionListAdapter) listRecyclerView.getAdapter();

        if (null != adapter) {

            List<TransactionData> transactionDataList = adapter.getTransactions();
            markAcceptedRetailers(transactionDataList);
            showList(transactionDataList);
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater layoutInflater, ViewGroup container, Bundle state) {
        return layoutInflater.inflate(R.layout.child_template20, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        // Views are bound before loadProperties and the request, since the reply handlers write to
        // listRecyclerView and noDataTextView.
        listRecyclerView = view.findViewById(R.id.child_template20_rv);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noDataTextView = view.findViewById(R.id.no_data_found_tv);

        loadProperties();
        retailerCache = new DatabaseManager();
        // The list is only loaded from the server when the property is exactly view_retailers; for
        // any other value no adapter is ever set.
        if (loadWebServiceApi.equals("view_retailers")) {
            fetchRetailers();
        }
    }

    @Override
    public void onTransactionClick(TransactionData transactionData) {
        // Where a tap leads is set entirely by the properties: action type, next template and that
        // template's properties file.
        String actionType =
                viewProperties.getProperty("child_template20_list_action_type");
        String nextTemplateName =
                viewProperties.getProperty("child_template20_list_next_template");
        String propertiesFileName =
                viewProperties.getProperty(
                        "child_template20_list_next_template_properties_file");

        Bundle args = new Bundle();
        args.putString("nextTempalteName", nextTemplateName);
        args.putString("PROPERTIES_FILE_NAME", propertiesFileName);
        // The tapped record is handed to the next screen under the SelectedItem key.
        args.putSerializable("SelectedItem", transactionData);
        ActionHandler.handleButtonAction(
                actionType,
                args,
                null,
                null,
                null,
                null,
                ParentTemplate7Activity.loginResultListener,
                R.id.navigation_template_content_framelayout,
                getActivity(),
                ParentTemplate7Activity.loginResultListener,
                ParentTemplate7Activity.loginResultListener,
                null,
                null,
                null,
                null,
                ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager());
    }

    @Override
    public void onSuccess(ResponseCallback callback) {
        // Only TransactionResponse replies are handled; other callback types are ignored.
        if (callback instanceof TransactionResponse) {
            handleFetchResponse((TransactionResponse) callback);
        }
    }

    @Override
    public void onError(TransactionResponse response) {
    }

    @Override
    public void onFailure(String failure, String responseCode, String responseMessage) {
        // A failure shows the response message as a toast and leaves the current list unchanged.
        AppUtils.showToast(getActivity(), responseMessage);
    }
}
