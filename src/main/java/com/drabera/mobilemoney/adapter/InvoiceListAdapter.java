/*
 * Shows invoices in a RecyclerView, one row per Invoice, and reports a tapped row to an
 * OnInvoiceClickListener. The adapter only reads the list it was given. Each view holder fills in
 * date, reference, amount and status in bind, and on a tap it looks up the invoice by its current
 * adapter position.
 */
package com.drabera.mobilemoney.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.Invoice;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder> {

    class InvoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView dateText;
        private TextView idText;
        private TextView amountText;
        private TextView statusText;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.invoice_id_tv);
            dateText = (TextView) itemView.findViewById(R.id.invoice_date_tv);
            amountText = (TextView) itemView.findViewById(R.id.invoice_amt_tv);
            statusText = (TextView) itemView.findViewById(R.id.invoice_status_tv);
            itemView.setOnClickListener(this);
        }

        public void bind(Invoice i) {
            // The invoice date string is parsed by AppUtils and shown again as month/day/year with
            // 24-hour time.
            dateText.setText(AppUtils.formatDate("MM/dd/yyyy HH:mm", AppUtils.parseDateTime(i.getDate())));
            String extTxnId = i.getExtRefNum();
            // A blank external reference adds nothing; otherwise it follows a bar, e.g. id 42 with
            // reference "AB1" shows "#42 | AB1", and without a reference "#42".
            if (TextUtils.isEmpty(extTxnId)) {
                extTxnId = "";
            } else {
                extTxnId = " | " + extTxnId;
            }
            idText.setText("#" + i.getId() + extTxnId);
            amountText.setText(AppUtils.formatTwoDecimals(i.getTotalAmount()));
            statusText.setText(i.getStatus());
            // AppUtils chooses the status text color from the status value.
            statusText.setTextColor(AppUtils.getStatusColor(itemView.getContext(), i.getStatus()));
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes back while a row is being removed or before layout settles, so
            // such taps are dropped instead of indexing with -1.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onInvoiceClick(invoices.get(position));
            }
        }

    }

    public interface OnInvoiceClickListener {
        public void onInvoiceClick(Invoice invoice);
    }

    private OnInvoiceClickListener listener;
    private List<Invoice> invoices;

    public InvoiceListAdapter(List<Invoice> invoices, OnInvoiceClickListener listener) {
        this.invoices = invoices;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return invoices == null ? 0 : invoices.size();
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder invoiceViewHolder, int i) {
        final Invoice invoice = invoices.get(i);
        invoiceViewHolder.bind(invoice);
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invoices, viewGroup, false);
        return new InvoiceViewHolder(v);
    }
}
