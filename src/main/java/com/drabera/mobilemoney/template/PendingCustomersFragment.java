/*
 * Lists the pending customers held in the application's cached customer list and lets the user
 * narrow them with a toolbar SearchView. onCreate turns on the options menu, and onViewCreated
 * loads the list and builds the CustomerAdapter. Each query change or submit runs the adapter's
 * filter, and the adapter reports back through onSearchChanged and onCustomerSelected, which opens
 * the details screen. The customers field decides both whether the list or the empty text shows
 * and whether the search item is visible. Each time the menu is prepared, the filter is reset and
 * the search view is collapsed.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.CustomerDetailsActivity;
import com.drabera.mobilemoney.adapter.CustomerAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.model.ASMCustomerListResponse;
import com.drabera.mobilemoney.model.Customer;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

/**
 * Shows a {@link RecyclerView} of pending customers that can be searched by name.
 */
public class PendingCustomersFragment extends ActionBarConfigurer implements
        CustomerAdapter.CustomerSelectListener, SearchView.OnQueryTextListener,
        CustomerAdapter.CustomerSearchListener {

    /**
     * Starts empty, so the checks below see an empty list when there is no cached customer list;
     * it may also become null if the cache returns null.
     */
    private ArrayList<Customer> customers = new ArrayList<>();
    private TextView emptyView;
    private RecyclerView recyclerView;
    /**
     * Stays null when there were no customers to show, in which case no adapter is attached to
     * recyclerView.
     */
    private CustomerAdapter customerAdapter;
    private SearchView searchView;

    /**
     * The arguments bundle is empty; this class reads nothing from it.
     */
    public static PendingCustomersFragment newInstance() {
        PendingCustomersFragment fragment = new PendingCustomersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_customer_list,
                container, false);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.asm_customer_menu, menu);
        Activity activity = getActivity();
        // Without an activity there is no SearchManager to ask, so the menu is inflated but
        // searchView stays unset.
        if (activity == null) return;
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        this.searchView = (SearchView) androidx.core.view.MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint("Customer name");
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        // Integer.MAX_VALUE lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Clearing the filter on close brings back the full list; returning false keeps
                // SearchView's own close behaviour.
                if (customerAdapter != null) {
                    customerAdapter.getFilter().filter("");
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = (TextView) view.findViewById(R.id.recycler_helper_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        loadCustomers();
    }

    private void loadCustomers() {

        if (ObayPayApplication.instance != null) {
            ASMCustomerListResponse customerList = ObayPayApplication.instance.getCustomerList();
            if (customerList != null) {
                customers = customerList.getPendingCustomers();
            }
        }

        // Without a context neither the layout manager nor the adapter can be built, so loading
        // stops here.
        if (this.getContext() == null) return;

        // A null or empty list shows only the empty text and leaves customerAdapter null.
        if (customers == null || customers.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        customerAdapter = new CustomerAdapter(getContext(),  customers);
        recyclerView.setAdapter(customerAdapter);
        // customerAdapter is assigned before this fragment registers as its listener, so
        // onSearchChanged uses it without a null check.
        customerAdapter.setListeners(this, this);
    }

    @Override
    public void onCustomerSelected(final Customer customer) {
        Intent i = CustomerDetailsActivity.createIntent(getActivity(), customer, false);
        startActivity(i);
    }

    @Override
    public void onSearchChanged(final String query) {
        // Example: a query "zed" that matches nobody shows the text No pending customers found
        // matching "zed".; INVISIBLE keeps the list's space in the layout while the message shows.
        if (customerAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            String emptyMessage = "No pending customers found matching \"" + query + "\".";
            emptyView.setText(emptyMessage);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // The adapter is read from the view and is null when loadCustomers found nothing, in which
        // case filtering is skipped.
        CustomerAdapter adapter = (CustomerAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
        // Returning false lets SearchView carry out its default submit action after filtering.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
        CustomerAdapter adapter = (CustomerAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
        // Filtering runs on every keystroke; false leaves SearchView's default handling of text
        // changes in place.
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The search item is hidden when there is nothing to search.
        if (customers == null || customers.isEmpty()) {
            menu.findItem(R.id.action_search).setVisible(false);
        } else {
            // While customers exist, the no-match message is moved to the top centre of its frame.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        // This resets the filter to the full list each time onPrepareOptionsMenu runs.
        onQueryTextSubmit("");
        AppUtils.hideKeyboard(getView());
        if (searchView != null) {
            // With text in the field, the first call clears it and the second collapses the search
            // view.
            searchView.setIconified(true);
            searchView.setIconified(true);
        }
    }
}
