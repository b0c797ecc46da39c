/*
 * Shows new customers awaiting approval and approved customers on two tabs that stay in sync with
 * a ViewPager. Each time the screen resumes, it sends a customer-list request through
 * ActionHandler, with CustomerListParser reading the reply and this fragment as listener. A
 * successful reply is stored on the application singleton, and the pager adapter is then rebuilt
 * so both pages show the new data while the user stays on their current tab. The fragment also
 * puts the user's first name in the toolbar's custom view and hides the settings menu item.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.ReportPagerAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ASMCustomerListResponse;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.CustomerListParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lorratro.wc.salesman.R;

/**
 * <p>
 * Dashboard for ASMs to show new customers waiting for approval (pending tab) and approved customers (approved tab)
 * The initial tab displayed is the new customers (pending tab)
 * </p>
 */
public class AsmDashboardFragment extends ActionBarConfigurer implements HeartbeatListener {

    /**
     * Tab positions are used directly as pager page indices, in onTabSelected and in
     * showCustomers.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Replaced by a new adapter on every successful fetch rather than updated in place.
     */
    private ReportPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_asm_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Tabs are added in order, so pending is position 0 and approved is position 1.
        tabLayout = view.findViewById(R.id.tab_layout);
        TabLayout.Tab pendingTab = tabLayout.newTab();
        pendingTab.setText(R.string.asm_dash_board_tab_pending_label);
        tabLayout.addTab(pendingTab);
        TabLayout.Tab approvedTab = tabLayout.newTab();
        approvedTab.setText(R.string.asm_dash_board_tab_approved_label);
        tabLayout.addTab(approvedTab);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = view.findViewById(R.id.view_pager);
        // Swiping pages moves the tab selection, and the tab listener below moves the pager when a
        // tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }


    /**
     * Runs on every resume, so coming back to the screen fetches the list again and rebuilds the
     * pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString("TransactionType", "020");
        bundle.putString("ProcessorCode", "0172");
        bundle.putString("transactionType", "020");

        JsonObject agentDetails = new JsonObject();
        // The use case travels as a small JSON object under PaymentDetails2.
        agentDetails.addProperty("usecase", "fetchAgentsForApproval");

        bundle.putString("PaymentDetails2", agentDetails.toString());

        // The reply comes back to onSuccess, onError or onFailure on this fragment.
        ActionHandler.submitWithConnectivityCheck("0172",
                bundle,
                getActivity(),
                new CustomerListParser(),
                this);
    }

    @Override
    public void onSuccess(ResponseCallback response) {
        // Replies of any other type are ignored, so the pages keep their previous content.
        if (response instanceof ASMCustomerListResponse) {
            ASMCustomerListResponse customerListResponse = (ASMCustomerListResponse) response;
            showCustomers(customerListResponse);
        }
    }

    @Override
    public void onError(TransactionResponse response) {
        AppUtils.showShortToast(getActivity(), response.getTransactionType());
    }

    @Override
    public void onFailure(String processorCode, String responseCode, String responseDescription) {
        AppUtils.showShortToast(getActivity(), responseDescription);
    }

    //Shows customers in both tabs

    private void showCustomers(ASMCustomerListResponse customerListResponse) {
        // The child manager is used because the pages are nested inside this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        // The current page is read only when an adapter already exists; on the first load it falls
        // back to 0, the pending tab. For example, if the user is on the approved tab (1) when a
        // refetch arrives, page 1 is restored after the adapter is replaced.
        int currentItem = 0;
        if (viewPager != null) {
            if (viewPager.getAdapter() != null) {
                currentItem = viewPager.getCurrentItem();
            }
        }
        // The list reaches the pages through the application singleton, not through the adapter
        // constructor, and it is stored before the new adapter is created.
        ObayPayApplication.instance.setCustomerList(customerListResponse);

        pagerAdapter = new ReportPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(currentItem);
        // The tab is selected explicitly so its indicator matches the restored page.
        tabLayout.getTabAt(currentItem).select();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem item = menu.findItem(R.id.settings);

        if (item != null) {
            item.setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Retaining the instance keeps this fragment object, and its fields, across configuration
        // changes, while onViewCreated still runs again with fresh views.
        setRetainInstance(true);
        setupToolbar();
    }

    private void setupToolbar() {
        // The cast requires the host activity to be an AppCompatActivity; this method runs from
        // onCreate.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.custom_view);
            View upperLayout = actionBar.getCustomView();
            TextView t1 = upperLayout.findViewById(R.id.textView1);
            t1.setText(ObayPayApplication.instance.getFirstName());
            t1.setTextColor(getResources().getColor(R.color.black));
        }

    }
}
