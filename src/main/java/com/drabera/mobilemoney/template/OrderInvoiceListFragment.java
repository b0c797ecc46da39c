/*
 * Shows an order's invoices in a dialog. newInstance stores the Order under "_invoice_list";
 * onViewCreated reads it back, fills a divided vertical list through InvoiceListAdapter and writes
 * a header with the order number and formatted date. Taps on an invoice come back to this
 * fragment, which forwards them to an optional listener and then dismisses.
 */
package com.drabera.mobilemoney.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.adapter.InvoiceListAdapter;
import com.drabera.mobilemoney.model.Invoice;
import com.drabera.mobilemoney.model.Order;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

public class OrderInvoiceListFragment extends androidx.fragment.app.DialogFragment implements InvoiceListAdapter.OnInvoiceClickListener {

    private RecyclerView invoiceRecycler;
    private InvoiceListAdapter invoiceAdapter;
    private TextView orderIdText;
    private TextView orderDateText;
    /**
     * Optional receiver for invoice taps, set through setListener; it may stay null.
     */
    private InvoiceListAdapter.OnInvoiceClickListener listener;

    public static OrderInvoiceListFragment newInstance(Order order) {
        OrderInvoiceListFragment fragment = new OrderInvoiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("_invoice_list", order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_invoice_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        invoiceRecycler = (RecyclerView) view.findViewById(R.id.invoice_rv);
        invoiceRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));

        orderIdText = (TextView) view.findViewById(R.id.order_id_tv);
        orderDateText = (TextView) view.findViewById(R.id.order_date_tv);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(invoiceRecycler.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.recycler_view_divider));
        invoiceRecycler.addItemDecoration(itemDecoration);

        // The key must match newInstance. getArguments is null when the fragment was created
        // without newInstance.
        Order order = (Order) getArguments().getParcelable("_invoice_list");
        invoiceAdapter = new InvoiceListAdapter(order.getInvoiceList(), this);
        invoiceRecycler.setAdapter(invoiceAdapter);

        // The order date is parsed by AppUtils.parseDateTime and shown in the MM/dd/yyyy HH:mm
        // pattern.
        orderDateText.setText(AppUtils.formatDate("MM/dd/yyyy HH:mm", AppUtils.parseDateTime(order.getDate())));
        String extTxnNo = order.getExtTxnNo();
        // Example: id 42 with external number INV9 shows "#42 | INV9"; an empty or null external
        // number shows just "#42".
        String extTxnNumber = TextUtils.isEmpty(extTxnNo) ? "" : " | " + extTxnNo;
        orderIdText.setText("#" + order.getId() + extTxnNumber);
    }

    /**
     * Must be set before the user taps an invoice for that tap to be forwarded.
     */
    public void setListener(InvoiceListAdapter.OnInvoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInvoiceClick(Invoice invoice) {
        // The listener is optional. dismiss() still runs when none is set, and always after the
        // listener has been notified.
        if (listener != null) {
            listener.onInvoiceClick(invoice);
        }
        dismiss();
    }
}
