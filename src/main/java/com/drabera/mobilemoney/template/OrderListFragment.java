/*
 * Lists orders fetched from the server, lets the user filter them from an action-bar search box,
 * and opens detail templates for a tapped order or invoice. onCreate reads the arguments and
 * properties file to decide whether the orders belong to a selected entity and whether they are
 * primary orders; onViewCreated then binds views and sends the fetch. The reply sets noOrders,
 * which switches between list and empty text and, through an options-menu refresh, decides whether
 * the search item is shown. Order, invoice and retailer-search taps all go through
 * navigateToTemplate with a bundle naming the next properties file.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.InvoiceListAdapter;
import com.drabera.mobilemoney.adapter.OrderListAdapter;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.FetchOrderResponse;
import com.drabera.mobilemoney.model.Invoice;
import com.drabera.mobilemoney.model.Order;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.OrderListParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.List;
import java.util.Properties;

public class OrderListFragment extends ActionBarConfigurer
        implements HeartbeatListener,
        OrderListAdapter.OnOrderClickListener,
        View.OnClickListener,
        SearchView.OnQueryTextListener,
        InvoiceListAdapter.OnInvoiceClickListener {

    private RecyclerView listRecyclerView;
    private TextView noDataFoundTextView;
    private EditText searchEditText;
    private SearchView searchView;

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater, ViewGroup container, Bundle state) {

        return layoutInflater.inflate(R.layout.fragment_order_list, container, false);
    }

    /**
     * Returns false when no file name is given or the flag is missing or empty; otherwise
     * Boolean.parseBoolean gives true only for "true" in any case, so TRUE is true and yes is
     * false.
     */
    private boolean readPrimaryOrderFlag(String properiesFileName) {
        Activity activity = getActivity();

        Properties properiesFile;
        if (!TextUtils.isEmpty(properiesFileName)) {
            properiesFile =
                    AppUtils.loadPropertiesFile(activity, properiesFileName);
        } else return false;

        boolean isPrimaryOrder;

        final String primaryOrderFlag =
                AppUtils.getPropertyValue(
                        properiesFile,
                        "child_template4_recent_primary_order");

        isPrimaryOrder =
                Boolean.parseBoolean(TextUtils.isEmpty(primaryOrderFlag) ? "false" : primaryOrderFlag);

        return isPrimaryOrder;
    }

    private boolean isPrimaryOrder;
    /**
     * Set in onCreate; the retailer search box is shown only when no entity was selected and the
     * list is not for primary orders.
     */
    private boolean showRetailerSearch;
    /**
     * Value of getL3EntId from the selected order argument; when empty or null all orders are
     * requested, and it also picks the transaction type in fetchOrders.
     */
    private String paymentDetails;

    /**
     * Starts true so the search item stays hidden until a reply with at least one order arrives.
     */
    private boolean noOrders = true;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_modify_retailer, menu);
        Activity activity = getActivity();
        if (activity != null) {
            MenuItem item = menu.findItem(R.id.action_search);
            SearchManager searchManager =
                    (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
            searchView = (SearchView) androidx.core.view.MenuItemCompat.getActionView(item);
            // The hint only guides the user; the matching itself is done by the adapter's filter.
            searchView.setQueryHint("Type order id, business name");
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
            // Integer.MAX_VALUE removes the width cap so the expanded search box can span the
            // action bar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        listRecyclerView = view.findViewById(R.id.recyclerView);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noDataFoundTextView = view.findViewById(R.id.recycler_helper_text);
        searchEditText = view.findViewById(R.id.search_by_retailer_edt);
        searchEditText.setOnClickListener(this);
        // showRetailerSearch is already set here because onCreate runs before onViewCreated.
        searchEditText.setVisibility(showRetailerSearch ? View.VISIBLE : View.GONE);
        // The fetch is sent only after the views exist, since onSuccess writes to them.
        fetchOrders();
    }

    @Override
    public void onInvoiceClick(Invoice invoice) {


        TransactionData transactionData = new TransactionData();
        // Invoice taps reuse TransactionData, carrying the invoice id in the order reference
        // field.
        transactionData.setOrderRefNo(invoice.getId());

        Bundle args = new Bundle();
        args.putString("PROPERTIES_FILE_NAME", "Distributor_ViewInvoiceDetailsParentTemplate7.properties");
        args.putString("nextTempalteName", "ParentTemplate7");
        args.putBoolean("is_primary_order", isPrimaryOrder);
        args.putSerializable("selectedOrder", transactionData);

        navigateToTemplate(args);
    }

    @Override
    public void onInvoicesClick(Order order) {

        // The invoice list dialog gets this fragment as its listener and is attached to the child
        // fragment manager, so it belongs to this screen.
        OrderInvoiceListFragment fragment = OrderInvoiceListFragment.newInstance(order);
        fragment.setListener(this);
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }


    @Override
    public void onSuccess(ResponseCallback callback) {
        if (callback instanceof FetchOrderResponse) {
            // A reply that arrives after the screen is left finds no activity and is dropped.
            Activity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            FetchOrderResponse fetchOrderResponse = (FetchOrderResponse) callback;
            List<Order> orderList = fetchOrderResponse.getOrders();
            // A null order list and an empty one both count as no orders.
            noOrders = fetchOrderResponse == null || orderList == null || orderList.isEmpty();
            refreshOrderList();
            // The adapter is replaced only when orders exist; with no orders any earlier adapter
            // stays but is hidden by refreshOrderList.
            if (!noOrders) {

                OrderListAdapter adapter = new OrderListAdapter(getContext(), fetchOrderResponse.getOrders());
                adapter.setOrderClickListener(this);
                listRecyclerView.setAdapter(adapter);
            }
            // Triggers onPrepareOptionsMenu so the search item follows the new noOrders value.
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onError(TransactionResponse response) {

        // The error toast uses the response's transaction type field as its text.
        AppUtils.showShortToast(getContext(), response.getTransactionType());
    }

    @Override
    public void onFailure(String failure, String responseCode, String responseMessage) {
        AppUtils.showShortToast(getContext(), responseMessage);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering only works once a successful reply has set an adapter; before that, queries do
        // nothing.
        OrderListAdapter adapter = (OrderListAdapter) listRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
        // Returning false lets the SearchView also run its default handling.
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // Hidden while noOrders holds, so there is nothing to search before orders load.
        menuItem.setVisible(!noOrders);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onOrderClick(Order order) {

        TransactionData transactionData = new TransactionData();
        transactionData.setOrderRefNo(order.getId());

        Bundle args = new Bundle();
        args.putString("PROPERTIES_FILE_NAME", "Distributor_ViewOrderDetailsParentTemplate7.properties");
        args.putString("nextTempalteName", "ParentTemplate7");
        args.putBoolean("is_primary_order", isPrimaryOrder);
        args.putSerializable("selectedOrder", transactionData);

        navigateToTemplate(args);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setHasOptionsMenu(true);

        Activity activity = getActivity();
        Bundle args = getArguments();

        // Arguments are required here; the properties file name feeds the primary-order flag
        // below.
        String propertyfile = args.getString("PROPERTIES_FILE_NAME");

        TransactionData selectedTransactionData = (TransactionData) args.getSerializable("selectedOrder");

        // A selected order makes this the order list for one entity: its id goes into the request
        // and the title becomes Orders.
        if (selectedTransactionData != null) {

            paymentDetails = selectedTransactionData.getL3EntId();
            ((BaseActionBarActivity) activity).showTitle("Orders");
        }

        isPrimaryOrder = readPrimaryOrderFlag(propertyfile);
        // For example, with no selected order and a false flag the search box shows; a selected
        // entity or a primary-order list hides it.
        showRetailerSearch = TextUtils.isEmpty(paymentDetails) && !isPrimaryOrder;
    }


    private void fetchOrders() {
        Bundle payload = new Bundle();
        String tt = "";

        payload.putString("ProcessorCode", "0302");
        // Transaction type 303 is sent when there is no entity id and 313 when there is one;
        // Reference1 is P only for primary orders.
        if (TextUtils.isEmpty(paymentDetails)) {
            tt = "303";
        } else {
            tt = "313";
        }

        payload.putString("transactionType", tt);
        payload.putString("Reference1", isPrimaryOrder ? "P" : "");
        payload.putString("PaymentDetails1", paymentDetails);
        // The reply is parsed by OrderListParser and delivered to onSuccess, onError or onFailure.
        ActionHandler.submitWithConnectivityCheck(
                "0302", payload, getContext(), new OrderListParser(), this);
    }

    private void navigateToTemplate(Bundle args) {

        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        // Skipped once the fragment is detached, since navigation needs the activity and its
        // fragment manager.
        if (activity != null) {
            ActionHandler.handleButtonAction("8", args, null, null,
                    null, null, ParentTemplate7Activity.loginResultListener,
                    R.id.navigation_template_content_framelayout, activity,
                    ParentTemplate7Activity.loginResultListener, ParentTemplate7Activity.loginResultListener,
                    null, null, null, null, activity.getSupportFragmentManager());
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the retailer search box opens the full retailer list.
        Bundle args = new Bundle();
        args.putString("PROPERTIES_FILE_NAME", "Distributor_ViewAllRetailersParentTemplate7.properties");
        args.putString("nextTempalteName", "ParentTemplate7");
        navigateToTemplate(args);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        OrderListAdapter adapter = (OrderListAdapter) listRecyclerView.getAdapter();
        // Filters on each change to the text, the same way onQueryTextSubmit does.
        if (adapter != null) adapter.getFilter().filter(newText);
        return false;
    }

    private void refreshOrderList() {

        Activity activity = getActivity();
        if (activity != null) {

            activity.invalidateOptionsMenu();
        }

        listRecyclerView.setVisibility(noOrders ? View.GONE : View.VISIBLE);
        noDataFoundTextView.setVisibility(noOrders ? View.VISIBLE : View.GONE);
        // The text is always set, but it is visible only while noOrders is true.
        noDataFoundTextView.setText("No orders found!");
    }

}
