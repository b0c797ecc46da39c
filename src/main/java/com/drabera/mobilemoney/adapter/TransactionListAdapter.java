/*
 * Shows TransactionData rows in a RecyclerView, each with optional drop-down text, an optional
 * address line and an accepted icon. Two TextViewProperties objects passed to the constructor
 * decide whether the text views appear and how they are styled. Every row shares them: bind writes
 * the row's text into them and then applies them to the view. Each row's data is stored as the
 * view tag during bind, and a click hands that tag to the OnTransactionClickListener.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder> {

    private List<TransactionData> transactions;
    private LayoutInflater inflater;
    private OnTransactionClickListener listener;
    /**
     * One instance serves all rows, so its text is overwritten on each bind; the text must be set
     * before the properties are applied, or a row would show the previous row's text.
     */
    private TextViewProperties dropDownProperties;
    private TextViewProperties addressProperties;

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        if (holder != null) {
            holder.bind(transactions.get(position));
        }
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_reatiler_list, parent, false);
        return new TransactionViewHolder(view);
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView dropDownView;
        private TextView addressView;
        private ImageView acceptedIconView;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            dropDownView = itemView.findViewById(R.id.child_template20_textview1);
            addressView = itemView.findViewById(R.id.child_template20_textview2);
            acceptedIconView = itemView.findViewById(R.id.child_template_20_imageview1);
            itemView.setOnClickListener(this);
        }

        public void bind(TransactionData data) {
            // onClick reads this tag, so it is refreshed on every bind to make a recycled view
            // report its current item.
            itemView.setTag(data);
            // The flag is compared to TemplateKeys.true_value ignoring case. Any other value hides
            // the drop-down text.
            if (dropDownProperties.getmIsTextViewVisibile().equalsIgnoreCase(TemplateKeys.true_value)) {
                String dropDownText = data.getDropDownDesc();
                dropDownProperties.setmText(dropDownText);
                AppUtils.applyTextViewProperties(dropDownView, dropDownProperties);
            } else {
                dropDownView.setVisibility(View.GONE);
            }

            if (addressProperties.getmIsTextViewVisibile().equalsIgnoreCase(TemplateKeys.true_value)) {
                String addressText = data.getAddress1();
                // A null or zero-length address hides the view and leaves the shared properties
                // untouched.
                boolean isAddressNonBlank = !TextUtils.isEmpty(addressText);
                addressView.setVisibility(isAddressNonBlank ? View.VISIBLE : View.GONE);
                if (isAddressNonBlank) {
                    addressProperties.setmText(addressText);
                    AppUtils.applyTextViewProperties(addressView, addressProperties);
                }
            } else {
                addressView.setVisibility(View.GONE);
            }

            // The icon is set visible or gone on every bind, so a recycled row never keeps the
            // previous item's state.
            if (data.isAccepted()) {
                acceptedIconView.setVisibility(View.VISIBLE);
            } else {
                acceptedIconView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The data comes from the tag set in bind, not from the adapter position.
                listener.onTransactionClick((TransactionData) view.getTag());
            }
        }
    }

    public TransactionListAdapter(Context context, List<TransactionData> transactions,
                                  OnTransactionClickListener listener, TextViewProperties dropDownProperties, TextViewProperties addressProperties) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.transactions = transactions;
        this.listener = listener;
        this.dropDownProperties = dropDownProperties;
        this.addressProperties = addressProperties;
    }

    /**
     * Returns a fresh empty list when none was given, so items added to that result are not kept
     * by the adapter; otherwise it returns the adapter's own list.
     */
    public List<TransactionData> getTransactions() {
        return transactions == null ? new ArrayList<>() : transactions;
    }

    public interface OnTransactionClickListener {
        void onTransactionClick(TransactionData data);
    }
}
