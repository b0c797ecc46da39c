/*
 * Requests the agent list for an optional route once the view exists and shows it in a
 * RecyclerView, with a text search and a type filter built from the reply's entities. The reply is
 * kept in fields (response, agents, serverTime, filterNames) that the filter dialog, menu
 * preparation and adapter updates read later, so those paths depend on onSuccess having run. A
 * property in the template file named by the arguments turns on onBoard mode. In that mode,
 * tapping an agent opens its detail screen and an add action opens the on-board form; otherwise
 * the agent is packed into TransactionData for the check-in options screen. While registered, it
 * marks agents as checked in by id when TextHolder events arrive on the EventBus.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.adapter.AgentAdapter;
import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.customwidgets.OptionDialogFragment;
import com.drabera.mobilemoney.payload.TextHolder;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.Agent;
import com.drabera.mobilemoney.model.AgentListResponse;
import com.drabera.mobilemoney.model.Entity;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.parser.AgentListParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RetailerListFragment extends ActionBarConfigurer implements HeartbeatListener,
        OptionListAdapter.OnOptionClickListener, AgentAdapter.AgentSelectListener, SearchView.OnQueryTextListener {

    /**
     * Sent as "current_fragment" to the check-in screen so it can tell where it was opened from.
     */
    public static final String TAG = RetailerListFragment.class.getSimpleName();
    protected AgentAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * noResults controls search visibility through onPrepareOptionsMenu and starts false, so
     * search shows before the reply arrives. onBoardMode is set once in onCreate.
     */
    private boolean noResults, onBoardMode;
    private String serverTime;
    private AgentListResponse response;
    private List<Agent> agents;
    private TextView helperText, filterStatusText;
    /**
     * Holds "All" followed by each entity's name, so dialog index i greater than 0 maps to
     * response.entities.get(i - 1).
     */
    private List<String> filterNames;

    public RetailerListFragment() {
    }

    /**
     * The match is exact: searchType must be non-null because equals is called on it, and agents
     * with a null type never match.
     */
    private List<Agent> filterAgentsByType(String searchType) {
        List<Agent> filteredAgents = new ArrayList<>();
        // A reply without an agent list has no agent of any type.
        if (agents == null)
            return filteredAgents;
        for (Agent agent : agents) {
            if (searchType.equals(agent.getType()))
                filteredAgents.add(agent);
        }

        return filteredAgents;
    }

    /**
     * Navigates inside navigation_template_content_framelayout and passes the agent id as
     * SelectedItemID. Nothing happens when the fragment is detached.
     */
    private void openRetailerDetail(String agentId) {

        androidx.fragment.app.FragmentActivity activity = getActivity();
        Bundle parameterData = new Bundle();
        parameterData.putString("PROPERTIES_FILE_NAME", "View_RetailerDetail_ParentTemplate.properties");
        parameterData.putString("nextTempalteName", "ParentTemplate10");
        parameterData.putString("SelectedItemID", agentId);

        if (activity != null)
            ActionHandler.handleButtonAction("8", parameterData, null, null, null, null, null,
                    R.id.navigation_template_content_framelayout, activity, null, null, null, null, null, null, activity.getSupportFragmentManager());
    }

    /**
     * noResults must be set before this call; the menu is invalidated so onPrepareOptionsMenu(Menu) picks up the new
     * search visibility. currentFilter fills the placeholder in the no-results message.
     */
    private void updateEmptyState(String currentFilter) {

        Activity activity = getActivity();
        if (activity != null)
            activity.invalidateOptionsMenu();

        if (noResults) {
            String msg = String.format(getString(R.string.no_retailer_distributor_found), currentFilter);
            helperText.setText(msg);
            recyclerView.setVisibility(View.GONE);
            helperText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            helperText.setVisibility(View.GONE);
        }
    }

    /**
     * Same navigation path as openRetailerDetail, but without an item id.
     */
    private void openOnBoardForm() {

        androidx.fragment.app.FragmentActivity activity = getActivity();
        Bundle parameterData = new Bundle();
        parameterData.putString("PROPERTIES_FILE_NAME", "Distributor_On_Board_RetailerParentTemplate7.properties");
        parameterData.putString("nextTempalteName", "ParentTemplate7");

        if (activity != null)
            ActionHandler.handleButtonAction("8", parameterData, null, null, null, null, null,
                    R.id.navigation_template_content_framelayout, activity, null, null, null, null, null, null, activity.getSupportFragmentManager());
    }

    /**
     * Example: entities Retail and Wholesale give ["All", "Retail", "Wholesale"]. With no response
     * or no entities the list stays empty instead of null.
     */
    private void buildFilterNames() {

        filterNames = new ArrayList<>();

        if (response == null || response.entities == null || response.entities.isEmpty())
            return;

        int entitiesCount = response.entities.size();
        for (int index = 0; index < entitiesCount; index++) {

            // "All" is added inside the loop at index 0, so it appears only when at least one
            // entity exists.
            if (index == 0)
                filterNames.add("All");

            Entity entity = response.entities.get(index);
            String name = entity.name;
            filterNames.add(name);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy(), matching the registration made in onStart().
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // Registers only when isRegistered(this) is false, so running this again does not add this fragment a
        // second time.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_recycler_list, container, false);
    }

    /**
     * Index 0 shows every agent and hides the filter notice. Any other index looks up the entity
     * at index - 1, filters the agents by its type and uses its name as the subtitle; with the
     * example in buildFilterNames, index 2 selects Wholesale.
     */
    @Override
    public void onOptionSelected(int selectedOptionIndex) {

        String actionTitle = getString(R.string.title_agents);
        List<Agent> filteredAgents;

        if (selectedOptionIndex == 0) {
            filteredAgents = agents;
            filterStatusText.setVisibility(View.GONE);
        } else {

            Entity selectedEntity = response.entities.get(selectedOptionIndex - 1);
            String entityType = selectedEntity.type;
            actionTitle = selectedEntity.name;

            filterStatusText.setText(getString(R.string.filter_applied));
            filterStatusText.setVisibility(View.VISIBLE);
            filteredAgents = filterAgentsByType(entityType);
        }

        // A null list only occurs at index 0, when the reply had no agent list; filterAgentsByType
        // never returns null.
        noResults = filteredAgents == null ? true : filteredAgents.isEmpty();
        updateEmptyState(actionTitle);

        // The host activity must be a BaseActionBarActivity, otherwise this cast throws
        // ClassCastException.
        BaseActionBarActivity activityWithActionBar = (BaseActionBarActivity) getActivity();

        if (activityWithActionBar != null)
            activityWithActionBar.showSubtitle(actionTitle);

        // updateAgents is told whether the full list is being shown, along with the server time
        // from the last reply.
        if (adapter == null)
            adapter = new AgentAdapter(getContext(), serverTime, filteredAgents, this);
        else
            adapter.updateAgents(filteredAgents, selectedOptionIndex == 0, serverTime);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before the activity check so that onPrepareOptionsMenu always finds
        // the items it looks up.
        inflater.inflate(R.menu.menu_retailer_list, menu);

        Activity activity = getActivity();

        if (activity == null)
            return;

        SearchView searchView;
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint("Type business name");
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        filterStatusText = view.findViewById(R.id.filter_status_tv);
        filterStatusText.setVisibility(View.GONE);
        helperText = view.findViewById(R.id.recycler_helper_text);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayout.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycler_view_divider));
        recyclerView.addItemDecoration(itemDecoration);

        // getArguments() must be non-null here, just as in onCreate.
        String routeId = getArguments().getString("route_id");

        Bundle paymentParameters = new Bundle();
        paymentParameters.putString("ProcessorCode", "0172");
        paymentParameters.putString("transactionType", "020");

        JsonObject assignmentArguments = new JsonObject();
        assignmentArguments.addProperty("usecase", "fetchAgents");
        // Without a route the payload is just {"usecase":"fetchAgents"}; with one it also carries
        // routeId, for example "R7".
        if(!TextUtils.isEmpty(routeId))
            assignmentArguments.addProperty("routeId", routeId);

        paymentParameters.putString("PaymentDetails2", assignmentArguments.toString());

        // The reply arrives in onSuccess as an AgentListResponse.
        ActionHandler.submitWithConnectivityCheck("0172", paymentParameters, getContext(), new AgentListParser(), this);
    }

    @Override
    public void onAgentSelected(Agent agent) {

        if (agent == null)
            return;

        // In onBoard mode the check-in data is never built; only the agent id is passed on.
        if (onBoardMode)
            openRetailerDetail(agent.getId());
        else {
            TransactionData transactionData = new TransactionData();
            transactionData.setDropDownName(agent.getId());
            transactionData.setDropDownDesc(agent.getName());
            transactionData.setAddress1(agent.getAddress());
            transactionData.setHasSale(agent.hasSale());
            transactionData.setBillerType(agent.getType());
            transactionData.setHasCollection(agent.hasCollection());
            transactionData.setRetailerHasGSTN(agent.getHasGSTN());
            transactionData.setExternalCustomerId(agent.getExternalCustomerId());

            Bundle bundle = new Bundle();
            bundle.putString("current_fragment", TAG);

            bundle.putSerializable("SelectedItem", transactionData);
            bundle.putString("nextTempalteName", "ParentTemplate10");
            bundle.putString("PROPERTIES_FILE_NAME", "Company_SalesMan_CheckIn_Options_ParentTemplate10.properties");

            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity != null)
                ActionHandler.handleButtonAction("8", bundle, null, null, null, null, null,
                        R.id.navigation_template_content_framelayout, activity, null, null, null, null, null, null, activity.getSupportFragmentManager());

        }
    }

    @Override
    public void onSuccess(ResponseCallback responseCallback) {
        if (responseCallback instanceof AgentListResponse) {
            // A reply that arrives after the screen is left finds no activity and is dropped.
            if (getActivity() == null) {
                return;
            }
            response = (AgentListResponse) responseCallback;
            serverTime = response.getServerTime();
            agents = response.agentList;

            // noResults must be set before updateEmptyState, which reads it and invalidates the
            // menu.
            noResults = agents == null || agents.isEmpty();
            updateEmptyState(getString(R.string.title_agents));

            // The entities are also stored in application-wide static state, where other screens
            // can read them.
            ObayPayApplication.entities = response.entities;

            // Must run after response is assigned, because it reads response.entities.
            buildFilterNames();

            // The adapter is attached only when there are agents, so searching an empty list finds
            // a null adapter and does nothing.
            if (!noResults) {
                adapter = new AgentAdapter(getContext(), serverTime, agents, this);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onError(TransactionResponse transactionResponse) {
        if (transactionResponse != null)
            AppUtils.showShortToast(getContext(), transactionResponse.getTransactionType());
    }

    @Override
    public void onFailure(String s, String s1, String errorMessage) {
        AppUtils.showShortToast(getContext(), errorMessage);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Reads the adapter attached to the RecyclerView, which may differ from the adapter field
        // if onOptionSelected created a new one.
        AgentAdapter adapter = (AgentAdapter) recyclerView.getAdapter();
        if(adapter != null)
            adapter.getFilter().filter(query);

        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        boolean moreOptionsAvailable = false;

        // The filter shows only outside onBoard mode and only once the reply contains entities.
        // Add shows only in onBoard mode.
        if (!onBoardMode) // No filter in case of on board
            moreOptionsAvailable = response != null && response.entities != null && !response.entities.isEmpty();

        menu.findItem(R.id.action_filter).setVisible(moreOptionsAvailable);
        menu.findItem(R.id.action_search).setVisible(!noResults);
        menu.findItem(R.id.action_add).setVisible(onBoardMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            OptionDialogFragment dialogFragment = new OptionDialogFragment();
            // The filter item is visible only after entities have arrived, and by then onSuccess
            // has built filterNames.
            dialogFragment.setOptions(filterNames, this);
            dialogFragment.show(getFragmentManager(), "");
        } else if (itemId == R.id.action_add) {
            openOnBoardForm();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        AgentAdapter adapter = (AgentAdapter) recyclerView.getAdapter();
        if(adapter != null)
            adapter.getFilter().filter(query);

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        String template_properties = getArguments().getString("PROPERTIES_FILE_NAME");
        // If the properties file fails to load, onBoardMode stays false. It becomes true only when
        // parent_template10_type equals "onBoard_retailer" exactly.
        Properties template_properties_loaded = AppUtils.loadPropertiesFile(getContext(), template_properties);
        if (template_properties_loaded != null) {
            String template_type = AppUtils.getPropertyValue(template_properties_loaded, "parent_template10_type");
            onBoardMode = template_type != null && template_type.equals("onBoard_retailer");
        }
    }

    /**
     * Delivered on the main thread, so the adapter is changed on the UI thread. Events that arrive
     * before any adapter exists, or that have an empty value, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedInEvent(TextHolder checkedInHolder) {

        if (adapter == null || checkedInHolder == null || TextUtils.isEmpty(checkedInHolder.value))
            return;

        adapter.checkInById(checkedInHolder.value);
    }
}
