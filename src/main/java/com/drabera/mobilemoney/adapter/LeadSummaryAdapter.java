/*
 * Shows a list of lead summaries in a RecyclerView, one row per item with a lead type, a today
 * figure and a month figure. onCreateViewHolder inflates the row layout, and the holder looks up
 * its three text views once. onBindViewHolder then fetches the item at the position, and the
 * holder writes that item's fields into the cached views. The adapter keeps the list it was given
 * rather than copying it.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.LeadSummary;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class LeadSummaryAdapter extends
        RecyclerView.Adapter<LeadSummaryAdapter.LeadSummaryViewHolder> {
    private List<LeadSummary> leadSummaries;

    public LeadSummaryAdapter(List<LeadSummary> leadSummaries) {
        this.leadSummaries = leadSummaries;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        return this.leadSummaries == null ? 0 : this.leadSummaries.size();
    }

    @Override
    public void onBindViewHolder(LeadSummaryViewHolder leadSummaryViewHolder,
                                 int position) {
        LeadSummary leadSummary = leadSummaries.get(position);
        leadSummaryViewHolder.bind(leadSummary);
    }

    @Override
    public LeadSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater
                .inflate(R.layout.child_template_27_recycler_item, parent, false);
        return new LeadSummaryViewHolder(v);
    }

    class LeadSummaryViewHolder extends RecyclerView.ViewHolder {
        private TextView leadTypeView;
        private TextView todayView;
        private TextView monthView;

        public LeadSummaryViewHolder(View v) {
            super(v);
            leadTypeView = (TextView) v
                    .findViewById(R.id.child_template24_textview1);
            todayView = (TextView) v
                    .findViewById(R.id.child_template24_textview2);
            monthView = (TextView) v
                    .findViewById(R.id.child_template24_textview3);
        }

        public void bind(LeadSummary leadSummary) {
            // The bound item is stored as the row's tag, so code holding only the row view can get
            // back to its data.
            this.itemView.setTag(leadSummary);
            this.leadTypeView.setText(leadSummary.getLeadType());
            this.todayView.setText(leadSummary.getToday());
            this.monthView.setText(leadSummary.getMonth());
        }
    }
}
