/*
 * Shows a list of strings as a dialog, using a vertical RecyclerView with dividers, and reports
 * the chosen index to a listener. setOptions must be called before the view is created.
 * onViewCreated builds an OptionListAdapter over those options, with this fragment as its click
 * listener. Each tap is forwarded to the stored listener 250 ms later, after which the dialog is
 * dismissed.
 */
package com.drabera.mobilemoney.customwidgets;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class OptionDialogFragment extends androidx.fragment.app.DialogFragment implements OptionListAdapter.OnOptionClickListener {

    private RecyclerView recyclerView;

    /**
     * Set only through setOptions, not through the fragment arguments.
     */
    private List<String> options;

    private OptionListAdapter.OnOptionClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_option_dialog, container);
    }

    @Override
    public void onOptionSelected(final int position) {

        // new Handler() binds to the calling thread's Looper. The listener and dismiss() run 250 ms
        // after the tap, not synchronously.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null listener is allowed; the dialog still dismisses.
                if (listener != null) {
                    listener.onOptionSelected(position);
                }

                dismiss();
            }
        }, 250);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.option_recycler_view);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        final OptionListAdapter optionListAdapter = new OptionListAdapter(options, this);
        recyclerView.setAdapter(optionListAdapter);

        final androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(getActivity(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    /**
     * options is read only when the adapter is built in onViewCreated(View, Bundle), so calling this later
     * does not change a list already shown.
     */
    public void setOptions(List<String> options, OptionListAdapter.OnOptionClickListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // style 1: dialog without a title
        final int style = 1, theme = R.style.CustomDialogTheme;
        // setStyle must run here in onCreate, before the dialog is created, for the style and
        // theme to take effect.
        setStyle(style, theme);
    }
}
