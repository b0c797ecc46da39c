/*
 * Shows a list of Scheme objects in an AlertDialog whose custom layout holds a RecyclerView fed by
 * an OfferListAdapter. Each show() call builds a new dialog from the stored context and list. The
 * buttons dismiss it unless the caller supplies its own listener for OK.
 */
package com.drabera.mobilemoney.template;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.adapter.OfferListAdapter;
import com.drabera.mobilemoney.model.Scheme;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class SchemesDialogHelper implements DialogInterface.OnClickListener {

    private List<Scheme> schemes;
    private Context context;
    /**
     * Set only by the three-argument constructor; it decides whether a Cancel button is added.
     */
    private boolean cancelable;
    private RecyclerView recyclerView;
    private DialogInterface.OnClickListener clickListener = null;

    public SchemesDialogHelper(Context context, List<Scheme> schemes) {
        this.context = context;
        this.schemes = schemes;
    }

    /**
     * Supplying a listener sends the OK click to it instead of simply dismissing. It also adds a
     * Cancel button and stops the dialog from being dismissed by the back key or an outside touch.
     */
    public SchemesDialogHelper(Context context, List<Scheme> schemes, DialogInterface.OnClickListener clickListener) {
        this(context, schemes);
        this.clickListener = clickListener;
        cancelable = true;
    }

    public void show() {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog provides the container once setView is
        // called.
        View rootView = layoutInflater.inflate(R.layout.fragment_offers_list, null);

        // Use AlertDialog.Builder for creating Dialogs
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Injects the title
        builder.setTitle(context.getString(R.string.schemes));

        // Falls back to this helper, whose onClick just dismisses the dialog.
        DialogInterface.OnClickListener clickListener = this.clickListener != null ? this.clickListener: this;
        builder.setPositiveButton(R.string.ok, clickListener);

        if (cancelable) {
            builder.setCancelable(false);
            // Cancel always uses this helper, so it only closes the dialog.
            builder.setNegativeButton(R.string.cancel, this);
        }

        // Injects the custom layout
        builder.setView(rootView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.offers_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.recycler_view_divider);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        OfferListAdapter adapter = new OfferListAdapter(context, schemes);
        recyclerView.setAdapter(adapter);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
