/*
 * Shows the approved customers from the application's cached customer list in a RecyclerView, with
 * a search action that filters the adapter as the query changes or is submitted. onViewCreated
 * binds the views and calls loadCustomers, which builds the adapter only when the list has entries
 * and otherwise shows the helper text. The adapter calls back into this fragment: a selection
 * opens the customer details screen, and each filter result goes to onSearchChanged, which
 * switches between the list and a "no match" message. The customer list is held in a static field,
 * so every instance shares the last list that was loaded.
 */
package com.drabera.mobilemoney.template;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;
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

public class ApprovedCustomerListFragment extends ActionBarConfigurer implements CustomerAdapter.CustomerSelectListener, SearchView.OnQueryTextListener, CustomerAdapter.CustomerSearchListener {

    /**
     * Shared by all instances. loadCustomers replaces it only when the application holds a
     * response, and onPrepareOptionsMenu reads it to decide whether search is offered.
     */
    private static ArrayList<Customer> approvedCustomers = new ArrayList<>();

    /**
     * Stays null until loadCustomers finds a non-empty list, which is why the close listener
     * checks it before filtering.
     */
    private CustomerAdapter customerAdapter;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private SearchView searchView;

    public static ApprovedCustomerListFragment newInstance() {
        ApprovedCustomerListFragment fragment = new ApprovedCustomerListFragment();
        // An empty arguments bundle, so getArguments() is non-null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approved_customer_list, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.asm_customer_menu, menu);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MenuItem menuItem = menu.findItem(R.id.action_search);
            SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
            // searchView is assigned only when an activity is attached, so onPrepareOptionsMenu
            // checks it for null.
            searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
            searchView.setQueryHint("Customer name");
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
            // Integer.MAX_VALUE lets the expanded search field take the toolbar's full width.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    if (customerAdapter != null) {
                        // Filtering with an empty string brings back the full list when the search
                        // is closed; returning false keeps SearchView's default close behaviour.
                        customerAdapter.getFilter().filter("");
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyText = view.findViewById(R.id.recycler_helper_text);
        recyclerView = view.findViewById(R.id.recyclerView);
        loadCustomers();
    }

    @Override
    public void onCustomerSelected(Customer customer) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = CustomerDetailsActivity.createIntent(activity, customer, true);
            startActivity(intent);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // The adapter is read from the RecyclerView rather than the field; it is null when the
        // list was empty and no adapter was set. Returning false lets SearchView run its default
        // submit action.
        CustomerAdapter adapter = (CustomerAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.getFilter().filter(s);
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // With no customers the search item is hidden. Otherwise the helper text moves to the top
        // centre so a "no match" message shows below the toolbar; the cast requires emptyText's
        // parent to be a FrameLayout.
        if (approvedCustomers == null || approvedCustomers.isEmpty()) {
            menu.findItem(R.id.action_search).setVisible(false);
        } else {
            ((FrameLayout.LayoutParams) emptyText.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }

        // Each time the menu is prepared, the filter is cleared and the keyboard hidden, so the
        // full list shows again.
        onQueryTextSubmit("");
        AppUtils.hideKeyboard(getView());

        if (searchView != null) {
            // With a query in the field, the first call only clears the text and the second
            // collapses the view, so both calls are needed to iconify it.
            searchView.setIconified(true);
            searchView.setIconified(true);
        }
    }

    @Override
    public boolean onQueryTextChange(String s) {
        CustomerAdapter adapter = (CustomerAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.getFilter().filter(s);
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSearchChanged(String query) {
        // The adapter's count here is the count after filtering. For example, "zz" with no match
        // hides the list and shows: No approved customers found matching "zz". INVISIBLE keeps the
        // list's space in the layout.
        if (customerAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyText.setText("No approved customers found matching \"" + query + "\".");
            emptyText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    private void loadCustomers() {
        ObayPayApplication application = ObayPayApplication.instance;
        if (application != null) {
            ASMCustomerListResponse customerListResponse = application.getCustomerList();
            if (customerListResponse != null) {
                approvedCustomers = customerListResponse.getApprovedCustomers();
            }
        }

        // Without a context the views are left as they are. When the list is non-empty, the
        // adapter is attached and this fragment is registered for both selection and search
        // callbacks after setAdapter.
        Context context = getContext();
        if (context != null) {
            if (approvedCustomers != null && !approvedCustomers.isEmpty()) {
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                customerAdapter = new CustomerAdapter(getContext(), approvedCustomers);
                recyclerView.setAdapter(customerAdapter);
                customerAdapter.setListeners(this, this);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }
}
