/*
 * Requests the lead summary list as soon as the view exists and shows it in a RecyclerView with
 * dividers, or hides the list and its header and shows a message instead. onViewCreated binds the
 * views and only then calls fetchLeadSummary, which registers this fragment as the listener.
 * Because of that order, the views are bound before onSuccess or onFailure can run.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.LeadSummaryAdapter;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.LeadSummary;
import com.drabera.mobilemoney.model.LeadSummaryResponse;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.LeadSummaryParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class LeadSummaryFragment extends ActionBarConfigurer implements HeartbeatListener {
    private RecyclerView recyclerView;
    private LinearLayout summaryLayout;
    private TextView noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.child_template33, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.child_template33_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        noDataView = view.findViewById(R.id.no_data_found_tv);
        summaryLayout = view.findViewById(R.id.summary_title_layout);
        DividerItemDecoration divider = new DividerItemDecoration(
                recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // The divider drawable from resources replaces the default look of the vertical divider.
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycler_view_divider));
        recyclerView.addItemDecoration(divider);
        // Fetched on every view creation, so returning to this fragment from the back stack
        // repeats the request.
        fetchLeadSummary();
    }

    @Override
    public void onSuccess(final ResponseCallback response) {
        // Any other response type is ignored, leaving the views as they were.
        if (response instanceof LeadSummaryResponse) {
            LeadSummaryResponse summaryList = (LeadSummaryResponse) response;
            List<LeadSummary> summaries = summaryList.getLeadSummarry();
            showSummaries(summaries);
        }
    }

    private void showSummaries(List<LeadSummary> summaries) {

        // An empty list hides the header and the list and shows the no-data text; the adapter is
        // still set below either way.
        if (summaries.isEmpty()) {
            summaryLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            summaryLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }

        LeadSummaryAdapter adapter = new LeadSummaryAdapter(summaries);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(final TransactionResponse response) {

    }

    @Override
    public void onFailure(final String statusCode, final String transactionID, final String errorMsg) {

        // The error message replaces the no-data text, so the same view reports both empty results
        // and failures.
        summaryLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setText(errorMsg);
    }

    private void fetchLeadSummary() {

        Bundle parmRequestData = new Bundle();
        // Fixed request values; the processor code here matches the one given to
        // submitRequestWithListener.
        parmRequestData.putString("TransactionType", "108");
        parmRequestData.putString("ProcessorCode", "0004");
        parmRequestData.putString("is_it_required_progress_dialog", "true");
        // The parser given here shapes the reply passed to onSuccess, which acts only on a
        // LeadSummaryResponse.
        ActionHandler.submitRequestWithListener("0004",
                parmRequestData,
                getActivity(),
                new LeadSummaryParser(),
                LeadSummaryFragment.this);
    }
}
