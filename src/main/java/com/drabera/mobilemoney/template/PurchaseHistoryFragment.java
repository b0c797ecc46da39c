/*
 * Lists the purchase orders passed in the arguments under "_key_purchase_history" in a vertical
 * RecyclerView with a custom divider. When the list has no entries, it shows the empty-state text
 * instead. The list is read once in onViewCreated and handed to populateHistory, and the fragment
 * also declares an options menu.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.PurchaseHistoryAdapter;
import com.drabera.mobilemoney.model.PurchaseOrder;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class PurchaseHistoryFragment extends ActionBarConfigurer {
    private RecyclerView historyList;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.child_template_38, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        emptyView = view.findViewById(R.id.no_data_found_tv);
        historyList = view.findViewById(R.id.recyclerView);
        Bundle bundle = getArguments();
        // The arguments must hold the list under this key.
        List<PurchaseOrder> orderList = bundle.getParcelableArrayList("_key_purchase_history");
        populateHistory(orderList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    private void populateHistory(List<PurchaseOrder> history) {
        // An empty list swaps the list for the no-data text; the adapter and the divider are still
        // attached below.
        if (history.isEmpty()) {
            historyList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        PurchaseHistoryAdapter adapter = new PurchaseHistoryAdapter(getActivity(), history);
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyList.setAdapter(adapter);

        Activity activity = getActivity();
        // A vertical divider whose drawable is replaced by recycler_view_divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(activity, R.drawable.recycler_view_divider);
        itemDecoration.setDrawable(dividerDrawable);
        historyList.addItemDecoration(itemDecoration);
    }
}
