/*
 * Turns the retailer list screen into an agent picker. The parent fragment owns the layout, the
 * loading and the adapter. This class changes the menu so that only search shows. Once a load
 * succeeds it takes over the adapter's selection callback, so tapping an agent posts it on the
 * default EventBus inside an AgentHolder and closes the host activity.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.drabera.mobilemoney.adapter.AgentAdapter;
import com.drabera.mobilemoney.model.Agent;
import com.drabera.mobilemoney.payload.AgentHolder;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.lorratro.wc.salesman.R;

import org.greenrobot.eventbus.EventBus;

public class AgentListFragment extends RetailerListFragment implements AgentAdapter.AgentSelectListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The parent's menu must contain action_filter, action_add and action_search, because
        // Menu.findItem returns null for an id that is absent and setVisible is called with no
        // check.
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        filterItem.setVisible(false);

        MenuItem addItem = menu.findItem(R.id.action_add);
        addItem.setVisible(false);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);
    }

    @Override
    public void onAgentSelected(Agent agent) {

        // Posting agent via event bus & finish the activity
        EventBus.getDefault().post(new AgentHolder(agent));
        // The agent is posted before the activity is finished. When the fragment is no longer
        // attached, getActivity is null and only the post happens.
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    @Override
    public void onSuccess(ResponseCallback callback) {
        super.onSuccess(callback);
        // This runs after the parent has handled the response, so the listener is attached to
        // whatever adapter the parent holds at that point; before the first successful load, taps
        // are not routed here.
        adapter.setListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
