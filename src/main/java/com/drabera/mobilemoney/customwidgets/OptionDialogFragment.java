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

/**
 * Shows the given options in a list and forwards the tapped position to the listener passed to
 * setOptions.
 */
public class OptionDialogFragment extends c.i.a.c_2 implements OptionListAdapter.OnOptionClickListener {

    private RecyclerView recyclerView;

    private List<String> options;

    private OptionListAdapter.OnOptionClickListener listener;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_option_dialog, container);
    }

    @Override
    public void onOptionSelected(final int position) {

        // new Handler() binds to the calling thread's Looper. The listener and m0() run 250 ms
        // after the tap, not synchronously.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // listener is null if setOptions was never called or was given null.
                if (listener != null) {
                    listener.onOptionSelected(position);
                }

                m0();
            }
        }, 250);

    }

    @Override
    public void a(View view, Bundle savedInstanceState) {

        super.a(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.option_recycler_view);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(j());
        recyclerView.setLayoutManager(linearLayoutManager);
        final OptionListAdapter optionListAdapter = new OptionListAdapter(options, this);
        recyclerView.setAdapter(optionListAdapter);

        final androidx.recyclerview.widget.d_2 dividerItemDecoration = new androidx.recyclerview.widget.d_2(j(), linearLayoutManager.H());
        recyclerView.a(dividerItemDecoration);

    }

    /**
     * options is read only when the adapter is built in a(View, Bundle), so calling this later
     * does not change a list already shown.
     */
    public void setOptions(List<String> options, OptionListAdapter.OnOptionClickListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void c(Bundle savedInstanceState) {

        super.c(savedInstanceState);

        // style 1: dialog without a title
        final int style = 1, theme = R.style.CustomDialogTheme;
        b(style, theme);
    }
}
