/*
 * Shows orders in a RecyclerView, with a search filter on customer name or order id. The
 * constructor points both the full and the displayed list at the caller's list. getFilter's Filter
 * builds a narrowed list, and publishResults swaps it in as the displayed list that counting,
 * binding and click lookups all read. Taps go to the listener set through setOrderClickListener:
 * the invoices label reports an invoices tap, and any other part of the row reports an order tap.
 * Until a listener is set, taps are ignored.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.model.Order;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> implements Filterable {

    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView customerText;
        private TextView orderIdText;
        private TextView dateText;
        private TextView amountText;
        private TextView statusText;
        private TextView typeText;
        private TextView invoicesText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            customerText = (TextView) itemView.findViewById(R.id.order_customer_tv);
            orderIdText = (TextView) itemView.findViewById(R.id.order_id_tv);
            dateText = (TextView) itemView.findViewById(R.id.order_date_tv);
            amountText = (TextView) itemView.findViewById(R.id.order_amt_tv);
            statusText = (TextView) itemView.findViewById(R.id.order_status_tv);
            typeText = (TextView) itemView.findViewById(R.id.order_type_tv);
            invoicesText = (TextView) itemView.findViewById(R.id.invoices_tv);
            invoicesText.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void bind(Order o) {
            customerText.setText(o.getCustomerName());
            dateText.setText(AppUtils.formatDate("MM/dd/yyyy HH:mm", AppUtils.parseDateTime(o.getDate())));
            // Order 7 with external number "X9" shows "#7 | X9"; a blank number shows just "#7".
            String extTxnId = o.getExtTxnNo();
            if (TextUtils.isEmpty(extTxnId)) {
                extTxnId = "";
            } else {
                extTxnId = " | " + extTxnId;
            }
            orderIdText.setText("#" + o.getId() + extTxnId);
            amountText.setText(AppUtils.formatTwoDecimals(o.getAmount()));
            statusText.setText(o.getStatus());
            statusText.setTextColor(AppUtils.getStatusColor(itemView.getContext(), o.getStatus()));

            String orderType = o.getOrderType();
            // Empty or "S" hides the type label and "P" shows it; any other value leaves whatever
            // visibility the recycled row last had.
            if (TextUtils.isEmpty(orderType) || "S".equals(orderType)) {
                typeText.setVisibility(View.GONE);
            } else if ("P".equals(orderType)) {
                typeText.setVisibility(View.VISIBLE);
            }
            // The invoices label appears only when the order has at least one invoice, so
            // onInvoicesClick can only fire for such orders.
            invoicesText.setVisibility(o.getInvoiceList() != null && !o.getInvoiceList().isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                // A row being removed has no position, so the tap is ignored rather than indexing
                // the list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Both targets share this handler, so the clicked view's id tells them apart.
                if (v.getId() == R.id.invoices_tv) {
                    // Invoices click
                    listener.onInvoicesClick(filteredOrders.get(position));
                } else {
                    // Order click
                    listener.onOrderClick(filteredOrders.get(position));
                }
            }
        }
    }

    public interface OnOrderClickListener {
        public void onInvoicesClick(Order orderModel);

        public void onOrderClick(Order orderModel);
    }

    private LayoutInflater layoutInflater;
    private List<Order> orders;
    /**
     * Starts as the same list object as orders; after a non-empty search it is a separate list,
     * and an empty query makes it orders itself again.
     */
    private List<Order> filteredOrders;
    private OnOrderClickListener listener;

    /*
    Method to construct adapter
     */
    public OrderListAdapter(Context context, List<Order> orders) {
        super();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
        this.filteredOrders = this.orders;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return filteredOrders == null ? 0 : filteredOrders.size();
    }

    public void setOrderClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder orderViewHolder, int i) {
        final Order order = filteredOrders.get(i);
        orderViewHolder.bind(order);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = layoutInflater.inflate(R.layout.item_order, viewGroup, false);
        return new OrderViewHolder(v);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String filter = constraint.toString();
                List<Order> result;
                if (filter.isEmpty()) {
                    result = orders;
                } else {
                    List<Order> filteredList = new ArrayList<>();
                    for (Order order : orders) {
                        // Matching is a case-insensitive substring test on either field; e.g. "ac"
                        // matches customer "Acme" and also id "ZAC12".
                        if (order.getCustomerName().toLowerCase().contains(filter.toLowerCase()) ||
                                order.getId().toLowerCase().contains(filter.toLowerCase())) {
                            filteredList.add(order);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // After the swap every row is redrawn, and click positions now refer to the new
                // list.
                filteredOrders = (List<Order>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
