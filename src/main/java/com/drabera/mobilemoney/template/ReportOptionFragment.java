/*
 * Shows a fixed list of report options and opens the chosen option's parent template when one is
 * tapped. The options form one static list, built when the class loads and shared by every
 * instance. onViewCreated hands that list to the adapter, which reports the tapped position back
 * through onOptionClicked. onOptionClicked indexes the same list to fill the navigation bundle.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.ReportOptionAdapter;
import com.drabera.mobilemoney.customwidgets.SpacingItemDecoration;
import com.drabera.mobilemoney.model.ReportOptionItem;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class ReportOptionFragment extends ActionBarConfigurer implements
        ReportOptionAdapter.ReportOptionListener{
    /**
     * Each option holds a label, a template name and a properties file. List order is the position
     * onOptionClicked receives.
     */
    private static List<ReportOptionItem> reportOptions = new ArrayList<>();
    static {
        reportOptions.add(new ReportOptionItem("Summary", "ParentTemplate7", "SalesMan_DayMonthwise_ParentTemplate7.properties"));
        reportOptions.add(new ReportOptionItem("SKU wise sale summary", "ParentTemplate10", "ProductSaleReportParentTemplate.properties"));
    }
    private RecyclerView recyclerView;
    private ReportOptionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_report_option, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.report_option_rv);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReportOptionAdapter(reportOptions, this);
        recyclerView.setAdapter(adapter);
        // A new spacing decoration is added on each view creation. The RecyclerView is new each
        // time, so spacing is applied once per view.
        recyclerView.addItemDecoration(new SpacingItemDecoration());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onOptionClicked(int position) {
        Bundle bundle = new Bundle();
        // Both values come from the same list entry, so the position must be within the two
        // options.
        bundle.putString("PROPERTIES_FILE_NAME", reportOptions.get(position).getParentTemplateFile());
        // Uses the key nextTempalteName, spelled exactly as RetailerDetailFragment spells it.
        bundle.putString("nextTempalteName", reportOptions.get(position).getParentTemplate());
        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is detached, and then the tap is dropped.
        if (activity != null) {
            ActionHandler.proceedWithAction(activity, bundle,
                    R.id.navigation_template_content_framelayout);
        }
    }
}
