/*
 * Sends one request when the view is created and shows today's and this month's values from the
 * reply. The request uses transaction type 109 and processor code 0004, asks for a progress dialog
 * and parses the reply with LeadClosureParser. This fragment is registered as the listener. On
 * success, the date labels are built from the current date and the two value views are filled from
 * the LeadSummary. On failure, the message is shown as a toast.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.LeadSummary;
import com.drabera.mobilemoney.parser.LeadClosureParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.Date;

public class ChildTemplate32Fragment extends ActionBarConfigurer implements HeartbeatListener {

    TextView todayValue, monthValue, monthLabel, todayLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.child_template32, container, false);

        Bundle bundle = new Bundle();
        bundle.putString("TransactionType", "109");
        bundle.putString("ProcessorCode", "0004");
        bundle.putString("is_it_required_progress_dialog", "true");
        // The text views are looked up after the request is issued. onSuccess writes to them, so
        // they must be assigned before any callback reaches it.
        ActionHandler.submitRequestWithListener("0004", bundle, getActivity(), new LeadClosureParser(), this);

        todayValue = (TextView) view.findViewById(R.id.textView2);
        monthValue = (TextView) view.findViewById(R.id.textView3);
        monthLabel = (TextView) view.findViewById(R.id.textView1);
        todayLabel = (TextView) view.findViewById(R.id.textView);

        return view;
    }

    @Override
    public void onSuccess(ResponseCallback response) {
        // This relies on the reply being the LeadSummary produced by the parser given in
        // onCreateView. Any other type fails the cast.
        LeadSummary lead = (LeadSummary) response;

        // In an English locale on 5 March, month is "(Mar)" and today is "(05 - Mar)". The labels
        // then read "This Month (Mar)" and "Today (05 - Mar)".
        String month = (String) DateFormat.format("(MMM)", new Date());
        String today = (String) DateFormat.format("(dd - MMM)", new Date());

        String m = "This Month " + month;
        monthLabel.setText(m);

        String t = "Today " + today;
        todayLabel.setText(t);

        todayValue.setText(lead.getToday());
        monthValue.setText(lead.getMonth());
    }

    @Override
    public void onError(TransactionResponse response) {
    }

    @Override
    public void onFailure(String code, String status, String msg) {
        // Only msg is shown; code and status are not displayed.
        AppUtils.showShortToast(getActivity(), msg);
    }
}
