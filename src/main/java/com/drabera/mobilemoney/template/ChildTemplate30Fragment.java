/*
 * Shows a list of upcoming schedules fetched through ActionHandler and lets the user narrow it by
 * lead type. fetchUpcomingSchedules sends the request when the view is created, and again when the
 * screen opened from a row returns RESULT_OK. The reply arrives in onSuccess, which keeps the full
 * list in schedules and hands it to showSchedules. The button opens a dialog built from the
 * LEAD_TYPES config, and each choice filters that kept list without a new request. Tapping a row
 * starts ParentTemplate10Activity with request code 1001, the code onActivityResult checks for.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.ParentTemplate10Activity;
import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.drabera.mobilemoney.adapter.UpcomingScheduleAdapter;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.OptionDialogFragment;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.UpcomingSchedule;
import com.drabera.mobilemoney.model.UpcomingScheduleResponse;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.UpcomingScheduleParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class ChildTemplate30Fragment extends ActionBarConfigurer implements HeartbeatListener, View.OnClickListener, UpcomingScheduleAdapter.OnScheduleClickListener {

    private RecyclerView recyclerView;
    private TextView noItemTextView;
    private Button actionButton;
    /**
     * Full, unfiltered result of the last successful fetch. filterSchedules always works from this
     * list, so one filter never narrows the next.
     */
    private List<UpcomingSchedule> schedules = new ArrayList<>();
    /**
     * Label of the show-everything option. It is never reassigned, so it stays "ALL":
     * loadLeadTypes puts it first in the dialog, and filterSchedules returns the whole list when
     * it is picked.
     */
    private String selectedLeadType = "ALL";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.child_template30, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new fetch starts only for the screen opened in onScheduleClicked with code 1001, and
        // only when that screen finished with RESULT_OK. A cancelled screen leaves the shown list
        // as it is.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            fetchUpcomingSchedules();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        noItemTextView = view.findViewById(R.id.no_item_found_tv);
        actionButton = view.findViewById(R.id.button);

        actionButton.setOnClickListener(this);

        // Views must be bound before the fetch, since the response callbacks write to recyclerView
        // and noItemTextView.
        fetchUpcomingSchedules();
    }

    @Override
    public void onScheduleClicked(UpcomingSchedule schedule) {
        // The next template and its properties file are read from the file named by
        // PROPERTIES_FILE_NAME in getArguments()'s bundle.
        Bundle bundle = getArguments();
        String propertiesFileName = bundle.getString("PROPERTIES_FILE_NAME");
        Properties properties = AppUtils.loadProperties(getActivity(), propertiesFileName);
        String nextTemplate = AppUtils.getPropertyValue(properties, "child_template30_list_next_template");
        String nextPopertiesFile = AppUtils.getPropertyValue(properties, "child_template30_list_next_template_properties_file");

        // A fresh bundle is built for the next screen. It carries the tapped schedule under
        // "selectedOrder", together with the next template and its properties file.
        bundle = new Bundle();
        bundle.putSerializable("selectedOrder", schedule);

        Intent intent = new Intent(getActivity(), ParentTemplate10Activity.class);
        bundle.putString("PROPERTIES_FILE_NAME", nextPopertiesFile);
        bundle.putString("nextTemplate", nextTemplate);

        intent.putExtras(bundle);

        // Request code 1001 must match the check in onActivityResult, or the list will not refresh
        // on return.
        startActivityForResult(intent, 1001);
    }

    private void showSchedules(List<UpcomingSchedule> schedules) {
        // Empty input shows the no-item text and hides the list. Otherwise the list is shown, with
        // a new vertical LinearLayoutManager.
        if (schedules.isEmpty()) {
            noItemTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noItemTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
        }
        // A new adapter is set on every call, including the empty case, so rows from an earlier
        // list or filter are dropped.
        UpcomingScheduleAdapter upcomingScheduleAdapter = new UpcomingScheduleAdapter(schedules, this);
        recyclerView.setAdapter(upcomingScheduleAdapter);
    }

    @Override
    public void onSuccess(ResponseCallback response) {
        // Responses of any other type are ignored and leave the current list in place.
        if (response instanceof UpcomingScheduleResponse) {
            schedules = ((UpcomingScheduleResponse) response).getUpcomingSchedules();
            showSchedules(schedules);
        }
    }

    @Override
    public void onError(TransactionResponse errorResponse) {

    }

    @Override
    public void onFailure(String heartBeatKey, String title, String message) {
        // The failure message replaces the no-item text, and the list is hidden.
        noItemTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noItemTextView.setText(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            List<String> options = loadLeadTypes("LEAD_TYPES");
            showLeadTypeDialog(options, actionButton);
        }
    }

    private void showLeadTypeDialog(List<String> options, Button button) {
        // Null means loadLeadTypes found no config and already showed a toast, so no dialog opens.
        if(options == null) {
            return;
        }
        OptionDialogFragment optionDialogFragment = new OptionDialogFragment();
        optionDialogFragment.setOptions(options, new OptionListAdapter.OnOptionClickListener() {
            @Override
            public void onOptionSelected(int index) {
                // The button shows the chosen option, and the list is rebuilt by filtering the
                // full schedules.
                button.setText(options.get(index));

                List<UpcomingSchedule> filteredSchedules = filterSchedules(options.get(index));
                showSchedules(filteredSchedules);
            }
        });
        optionDialogFragment.show(getChildFragmentManager(), "");
    }

    private List<UpcomingSchedule> filterSchedules(String leadType) {
        // Picking the "ALL" entry returns the stored list itself, not a copy.
        if(selectedLeadType.equals(leadType)) {
            return schedules;
        }
        List<UpcomingSchedule> filteredSchedules = new ArrayList<>();
        for (UpcomingSchedule schedule : schedules) {
            // The match is exact and case-sensitive. For lead type "Hot", a schedule with "hot" or
            // with a null lead type is left out.
            if (leadType.equals(schedule.getLeadType())) {
                filteredSchedules.add(schedule);
            }
        }
        return filteredSchedules;
    }

    private List<String> loadLeadTypes(String configName) {
        DatabaseManager dbManager = new DatabaseManager();
        String leadTypeString = dbManager.getLeadConfig(configName);
        if(TextUtils.isEmpty(leadTypeString)) {
            AppUtils.showShortToast(getActivity(), "No option found");
            return null;
        }

        // Example: a stored value "Hot,Cold,Open Leads" becomes [ALL, Hot, Cold] once the
        // show-everything label is put first and "Open Leads" is removed. Entries are split on
        // commas only and are not trimmed, so " Cold" keeps its leading space.
        String[] leadTypes = leadTypeString.split(",");
        List<String> options = new ArrayList<>(Arrays.asList(leadTypes));
        options.add(0, selectedLeadType);

        if (options.contains("Open Leads")) {
            // remove(Object) drops only the first "Open Leads", so a second copy in the config
            // would stay in the options.
            options.remove("Open Leads");
        }
        return options;
    }

    private void fetchUpcomingSchedules() {
        Bundle arguments = new Bundle();
        // The reply is parsed by UpcomingScheduleParser and delivered to this fragment as
        // listener. onSuccess acts only on an UpcomingScheduleResponse, and onFailure shows the
        // message instead.
        arguments.putString("TransactionType", "104");
        arguments.putString("ProcessorCode", "0004");
        arguments.putString("is_it_required_progress_dialog", "true");
        ActionHandler.submitRequestWithListener("0004",
                arguments, getActivity(),
                new UpcomingScheduleParser(), this);
    }
}
