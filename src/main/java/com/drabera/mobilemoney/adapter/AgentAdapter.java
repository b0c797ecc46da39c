/*
 * Lists agents in a searchable RecyclerView, flags the ones with a stored retailer check for the
 * current user, and reports taps to a selection listener. The constructor and updateAgents both
 * run the incoming list through markCheckedIn before it becomes both the full list and the visible
 * list. The filter then replaces only the visible list. checkInById finds an agent in the full
 * list and, through checkIn, redraws its row when that row is visible.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.Agent;
import com.drabera.mobilemoney.model.TransactionData;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AgentAdapter extends RecyclerView.Adapter<AgentAdapter.AgentViewHolder> implements Filterable {

    private AgentSelectListener selectListener;
    private List<Agent> agents;
    private List<Agent> filteredAgents;
    private LayoutInflater inflater;
    private String userId;
    /**
     * Controls the grey short-name suffix; updateAgents overwrites it with the external-customer
     * flag.
     */
    private boolean showEntityShortName = true;

    public AgentAdapter(Context context, String userId, List<Agent> agents, AgentSelectListener selectListener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.userId = userId;
        // userId has to be assigned before this call because markCheckedIn reads the field, not a
        // parameter.
        agents = markCheckedIn(agents);
        this.agents = agents;
        this.filteredAgents = agents;
        this.selectListener = selectListener;
    }

    /**
     * Sets the checked-in flag on each agent whose id equals the retailer of a stored check for
     * userId, and returns the same list. Each matched check is removed from the local copy, so one
     * check marks at most one agent. Flags that are already true are never cleared.
     */
    private List<Agent> markCheckedIn(List<Agent> agents) {
        DatabaseManager dbManager = new DatabaseManager();
        List<TransactionData> checkedInList = dbManager.getRetailerChecks(userId);

        if ( !checkedInList.isEmpty() ) {
            for ( int i = 0; i < agents.size(); i++ ) {
                Agent agent = agents.get(i);
                Iterator<TransactionData> iterator = checkedInList.iterator();
                while ( iterator.hasNext() ) {
                    TransactionData td = iterator.next();
                    String checkedInRetailer = td.getRetailer();
                    String agentId = agent.getId();

                    if ( checkedInRetailer != null && checkedInRetailer.equals(agentId) ) {
                        agent.setCheckedIn(true);
                        agents.set(i, agent);
                        iterator.remove();
                    }
                }
            }
        }

        return agents;
    }

    private void checkIn(Agent agent) {
        // indexOf relies on Agent.equals. When the agent is filtered out, the result is -1 and
        // nothing is redrawn.
        int position = filteredAgents.indexOf(agent);
        if ( position > -1 ) {
            Agent a = filteredAgents.get(position);
            a.setCheckedIn(true);
            filteredAgents.set(position, agent);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return filteredAgents == null ? 0 : filteredAgents.size();
    }

    public void setListener(AgentSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onBindViewHolder(AgentViewHolder agentViewHolder, int i) {
        agentViewHolder.bind(filteredAgents.get(i));
    }

    public void checkInById(String agentId) {
        // Searches the full list, so an agent hidden by the filter still gets its flag. Only the
        // first matching id is handled; checkIn redraws the visible row first, then the same
        // object is flagged in the full list.
        for ( int i = 0; i < agents.size(); i++ ) {
            Agent a = agents.get(i);
            if ( a.getId().equals(agentId) ) {
                checkIn(a);
                a.setCheckedIn(true);
                agents.set(i, a);
                break;
            }
        }
    }

    public void updateAgents(List<Agent> agentList, boolean isExternalCustomerEnabled, String userId) {
        this.userId = userId;
        // The new list is marked using the new userId and also becomes the visible list, so any
        // search in effect is dropped until the filter runs again.
        agentList = markCheckedIn(agentList);
        agents = agentList;
        filteredAgents = agentList;
        showEntityShortName = isExternalCustomerEnabled;
        notifyDataSetChanged();
    }

    @Override
    public AgentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_agent, viewGroup, false);
        return new AgentViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String keyword = charSequence.toString();

                List<Agent> result;
                if ( keyword.isEmpty() ) {
                    // An empty keyword restores the full list object itself.
                    result = agents;
                } else {
                    List<Agent> filterResult = new ArrayList<>();

                    for ( Agent a : agents ) {
                        // Only the agent name is searched, case-insensitively.
                        if ( a.getName().toLowerCase().contains(keyword.toLowerCase()) ) {
                            filterResult.add(a);
                        }
                    }

                    result = filterResult;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredAgents = (List<Agent>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface AgentSelectListener {
        void onAgentSelected(Agent agent);
    }

    public class AgentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameTv;
        private TextView addressTv;
        private TextView extRefTv;
        private ImageView checkedInIv;

        public AgentViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.agent_name_tv);
            addressTv = itemView.findViewById(R.id.agent_address_tv);
            checkedInIv = itemView.findViewById(R.id.check_in_status_iv);
            extRefTv = itemView.findViewById(R.id.ext_ref_tv);
            itemView.setOnClickListener(this);
        }

        public void bind(Agent a) {
            String name = a.getName();
            String shortName = a.getEntityShortName();
            String address = a.getAddress();

            SpannableString sName = new SpannableString(name);
            nameTv.setText(sName);

            // Example: name Alpha with short name AL shows as "Alpha [AL]". The suffix is light
            // grey and sized by the agent_type dimension.
            if ( showEntityShortName && !TextUtils.isEmpty(shortName) ) {
                int valueAbsoluteSize = nameTv.getResources().getDimensionPixelSize(R.dimen.agent_type);
                String valueNameStr = String.format(" [%s]", shortName);
                SpannableString valueNameSpan = new SpannableString(valueNameStr);
                valueNameSpan.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, valueNameStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueNameSpan.setSpan(new AbsoluteSizeSpan(valueAbsoluteSize), 0, valueNameStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                nameTv.append(valueNameSpan);
            }

            String extRef = a.getExternalCustomerId();
            // The trim check also hides the line when the id is only whitespace.
            if ( !TextUtils.isEmpty(extRef) && !TextUtils.isEmpty(extRef.trim()) ) {
                extRefTv.setVisibility(View.VISIBLE);
                String extRefText = String.format(extRefTv.getResources().getString(R.string.agent_external_ref), extRef);
                extRefTv.setText(extRefText);
            } else {
                extRefTv.setVisibility(View.GONE);
            }

            addressTv.setText(address);
            checkedInIv.setVisibility(a.isCheckedIn() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            if (selectListener != null) {
                int position = getAdapterPosition();
                // NO_POSITION means the holder is not tied to a data row at the moment, so the tap
                // is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    selectListener.onAgentSelected(filteredAgents.get(position));
                }
            }
        }

    }
}
