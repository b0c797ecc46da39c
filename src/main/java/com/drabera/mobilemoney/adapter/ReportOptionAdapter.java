/*
 * Binds only each option's title to a row and passes taps on as a position rather than an item.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.ReportOptionItem;
import com.lorratro.wc.salesman.R;

import java.util.List;

/**
 * Shows report option titles and reports the clicked row's getAdapterPosition() value to the listener.
 */
public class ReportOptionAdapter extends RecyclerView.Adapter<ReportOptionAdapter.ReportOptionViewHolder> {
    private List<ReportOptionItem> reportOptions;
    private ReportOptionListener listener;

    public ReportOptionAdapter(List<ReportOptionItem> reportOptions, ReportOptionListener listener) {
        this.reportOptions = reportOptions;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return reportOptions == null ? 0 : reportOptions.size();
    }

    @Override
    public void onBindViewHolder(ReportOptionViewHolder viewHolder, int i) {
        ReportOptionItem reportOption = reportOptions.get(i);
        viewHolder.setTitle(reportOption.getTitle());
    }

    @Override
    public ReportOptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // The inflater comes from the parent's context on each call because the adapter keeps no
        // Context of its own.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_report_option, viewGroup, false);
        return new ReportOptionViewHolder(view);
    }

    class ReportOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleTv;

        public ReportOptionViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.day_report_tv);
            itemView.setOnClickListener(this);
        }

        public void setTitle(String title) {
            titleTv.setText(title);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps are ignored.
            if (listener != null) {
                listener.onOptionClicked(getAdapterPosition());
            }
        }
    }

    public interface ReportOptionListener {
        void onOptionClicked(int position);
    }
}
