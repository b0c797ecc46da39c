/*
 * Shows TransactionData records in a RecyclerView as rows with a description and a name, and
 * reports taps to an OnItemClickListener. onCreateViewHolder inflates the row, and the holder
 * registers itself as the row's click handler. onBindViewHolder passes the record to bind, which
 * stores it as the row's tag and fills or hides each TextView according to its TextViewProperties.
 * onClick reads that tag back, so the listener receives the record most recently bound to the
 * tapped row.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class TransactionRecyclerAdapter extends RecyclerView.Adapter<TransactionRecyclerAdapter.TransactionViewHolder> {

    private LayoutInflater inflater;
    private List<TransactionData> transactions;
    private TextViewProperties nameProperties;
    private OnItemClickListener listener;
    private TextViewProperties descriptionProperties;

    public TransactionRecyclerAdapter(final Context context, final List<TransactionData> transactions,
            final OnItemClickListener listener, final TextViewProperties descriptionProperties,
            final TextViewProperties nameProperties) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.transactions = transactions;
        this.listener = listener;
        this.descriptionProperties = descriptionProperties;
        this.nameProperties = nameProperties;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return this.transactions == null ? 0 : transactions.size();
    }

    @Override
    public void onBindViewHolder(final TransactionViewHolder transactionViewHolder, final int position) {
        if (null != transactionViewHolder) {
            transactionViewHolder.bind(transactions.get(position));
        }
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Passing the parent with attach false lets the row take layout params from the
        // RecyclerView without adding it, which RecyclerView does itself.
        View itemView = inflater.inflate(R.layout.child_template_24_recycler_item, parent, false);
        return new TransactionViewHolder(itemView);
    }


    class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView descriptionView;
        private TextView nameView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            descriptionView = (TextView) itemView.findViewById(R.id.child_template24_textview1);
            nameView = (TextView) itemView.findViewById(R.id.child_template24_textview2);
            itemView.setOnClickListener(this);
        }

        public void bind(TransactionData transaction) {
            // The tag is set on every bind, so a recycled row reports its current record and not
            // the one it held before.
            itemView.setTag(transaction);
            // Visibility is a string compared case-insensitively with TemplateKeys.true_value; any
            // other value hides the view with GONE, removing its space.
            if (descriptionProperties.getmIsTextViewVisibile().equalsIgnoreCase(TemplateKeys.true_value)) {
                String desc = transaction.getDropDownDesc();
                // The properties object is shared by all rows, so its text is replaced on every
                // bind just before it is applied.
                descriptionProperties.setmText(desc);
                AppUtils.applyTextViewProperties(descriptionView, descriptionProperties);
            } else {
                descriptionView.setVisibility(View.GONE);
            }
            if (nameProperties.getmIsTextViewVisibile().equalsIgnoreCase(TemplateKeys.true_value)) {
                String name = transaction.getDropDownName();
                nameProperties.setmText(name);
                AppUtils.applyTextViewProperties(nameView, nameProperties);
            } else {
                nameView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
            // With no listener, taps are ignored.
            if (listener != null) {
                listener.onItemClick((TransactionData) view.getTag());
            }
        }
    }

    /**
     * Callback for a tapped row, given the record held in that row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(TransactionData transaction);
    }

}
