/*
 * Dialog that shows one retailer's description and first address line. It is built through
 * newInstance so the retailer is kept in the fragment arguments. The host registers a
 * RetailerActionListener through setListener to receive the confirmed retailer.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabera.mobilemoney.model.TransactionData;
import com.lorratro.wc.salesman.R;

/**
 * Retailer confirmation popup: Yes reports the retailer to the listener, No calls dismiss().
 */
public class RetailerPopupFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private static String RETAILER_KEY = "_retailer_name";
    private TransactionData retailer;
    private TextView nameView;
    private TextView addressView;
    private TextView yesButton;
    private TextView noButton;
    private RetailerActionListener listener;

    /**
     * Stores the retailer as a Serializable under RETAILER_KEY, and onViewCreated reads it back
     * with the same key. Arguments are kept by the fragment system when the dialog is recreated.
     */
    public static RetailerPopupFragment newInstance(TransactionData retailer) {

        RetailerPopupFragment fragment = new RetailerPopupFragment();
        Bundle args = new Bundle();
        args.putSerializable(RETAILER_KEY, retailer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tag_retailer_popup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the fragment having been built with newInstance; without setArguments,
        // getArguments() returns null here.
        retailer = (TransactionData) getArguments().getSerializable(RETAILER_KEY);
        nameView = (TextView) view.findViewById(R.id.retailer_name_tv);
        addressView = (TextView) view.findViewById(R.id.retailer_address_tv);
        yesButton = (TextView) view.findViewById(R.id.action_yes);
        noButton = (TextView) view.findViewById(R.id.action_no);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        nameView.setText(retailer.getDropDownDesc());
        addressView.setText(retailer.getAddress1());

    }

    /**
     * The listener is a plain field and is not saved in the arguments, so it has to be set again
     * on a recreated dialog.
     */
    public void setListener(RetailerActionListener listener) {
        this.listener = listener;
    }

    public interface RetailerActionListener {
        void onRetailerConfirmed(TransactionData retailer);
    }

    /**
     * Yes does nothing beyond the callback, so closing the dialog after a confirmation is left to
     * the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_yes:
                if (listener != null) {
                    listener.onRetailerConfirmed(retailer);
                }
                break;
            case R.id.action_no:
                dismiss();
                break;
        }
    }
}
