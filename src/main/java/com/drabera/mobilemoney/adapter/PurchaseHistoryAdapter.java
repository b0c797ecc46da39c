/*
 * Binds a list of purchase orders to a RecyclerView, one row per order showing its date, invoice
 * number and outstanding amount formatted to two decimals. Each row is inflated from
 * item_purchase_history and wrapped in a PurchaseViewHolder that looks up its three text views
 * once. Each bind then copies the fields of the order at that position into those views.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.PurchaseOrder;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseViewHolder> {

    /**
     * Stored as given. A null list shows no rows: getItemCount reports 0, so onBindViewHolder is
     * never asked for a position.
     */
    private final List<PurchaseOrder> orders;
    protected LayoutInflater inflater;

    public PurchaseHistoryAdapter(Context context, final List<PurchaseOrder> orders) {
        // Resolved once here and reused for every row built in onCreateViewHolder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(final PurchaseViewHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = inflater.inflate(R.layout.item_purchase_history, parent, false);
        return new PurchaseViewHolder(view);
    }

    public class PurchaseViewHolder extends RecyclerView.ViewHolder {

        private TextView invoiceView;
        private TextView dateView;
        private TextView outstandingView;

        public PurchaseViewHolder(final View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused on every rebind, since
            // RecyclerView recycles holders.
            invoiceView = (TextView) itemView.findViewById(R.id.invoice_tv);
            dateView = (TextView) itemView.findViewById(R.id.date_tv);
            outstandingView = (TextView) itemView.findViewById(R.id.outstanding_tv);
        }

        public void bind(PurchaseOrder o) {

            // Every view is set on each bind, including the empty-invoice case, so a recycled row
            // never shows the previous order's values.
            dateView.setText(o.getDate());

            final String invoiceNumber = o.getInvoiceNumber();
            // A null or empty invoice number clears the view's text.
            if (!TextUtils.isEmpty(invoiceNumber)) {
                invoiceView.setText(invoiceNumber);
            } else {
                invoiceView.setText("");
            }

            outstandingView.setText(AppUtils.formatTwoDecimals(o.getOutstandingAmount()));
        }
    }
}
