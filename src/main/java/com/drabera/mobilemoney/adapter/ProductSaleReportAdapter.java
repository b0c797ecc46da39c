/*
 * Feeds a RecyclerView with a flat list that mixes category header rows and product sale rows, and
 * also answers the sticky-header decoration's questions about which positions are headers and
 * which layout to draw. Each StickyHeaderData item's isHeaderView flag decides its view type.
 * onBindViewHolder then casts the item to CategoryHeaderDraw or ProductSaleDraw to match the
 * holder created for that type. Product rows show day and month sale counts, with labels built
 * from the selected date held by the adapter.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabera.mobilemoney.customwidgets.StickyHeaderDecoration.StickyHeaderCallback;
import com.drabera.mobilemoney.model.CategoryHeaderDraw;
import com.drabera.mobilemoney.model.ProductSaleDraw;
import com.drabera.mobilemoney.model.StickyHeaderData;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProductSaleReportAdapter extends RecyclerView.Adapter implements
        StickyHeaderCallback {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; the two
     * values must stay distinct or every row gets the same holder type.
     */
    private static int TYPE_HEADER = 1;
    private static int TYPE_PRODUCT = 2;
    private final List<StickyHeaderData> items;

    /**
     * The date the report covers; product rows compare it with the current day and format it into
     * their labels.
     */
    private Date selectedDate;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void bindHeaderView(View view, int position) {
        // The cast requires the item at this position to be a CategoryHeaderDraw, so callers
        // should pass a header position.
        TextView titleView = view.findViewById(R.id.title_tv);
        titleView.setText(((CategoryHeaderDraw) items.get(position)).getTitle());
    }

    @Override
    public boolean isHeader(int position) {
        return items.get(position).isHeaderView();
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return items.get(headerPosition).isHeaderView() ? R.layout.item_sticky_header : R.layout.item_product_sale_report;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_sticky_header, parent, false);
            return new CategoryHeaderViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_product_sale_report, parent, false);
        return new ProductSaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by the view type at creation, decides which model type the
        // item is cast to.
        if (holder instanceof ProductSaleReportAdapter.CategoryHeaderViewHolder) {
            ((ProductSaleReportAdapter.CategoryHeaderViewHolder) holder).bind((CategoryHeaderDraw) items.get(position));
        } else if (holder instanceof ProductSaleReportAdapter.ProductSaleViewHolder) {
            ((ProductSaleReportAdapter.ProductSaleViewHolder) holder).bind((ProductSaleDraw) items.get(position));
        }
    }

    // Walks back to the nearest header; falls back to 0 when none is found
    @Override
    public int getHeaderPosition(int itemPosition) {
        // Example: with headers at positions 0 and 3, asking for 5 checks 5 and 4, then finds 3
        // and returns it, while asking for 3 returns 3 at once.
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isHeaderView() ? TYPE_HEADER : TYPE_PRODUCT;
    }

    public ProductSaleReportAdapter(Date selectedDate, List<StickyHeaderData> items) {
        this.selectedDate = selectedDate;
        this.items = items;
    }

    public class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public CategoryHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
        }

        public void bind(CategoryHeaderDraw categoryHeaderDraw) {
            titleView.setText(categoryHeaderDraw.getTitle());
        }
    }

    public class ProductSaleViewHolder extends RecyclerView.ViewHolder {

        private TextView productNameView;
        private TextView todayValueView;
        private TextView monthValueView;
        private TextView todayLabelView;
        private TextView monthLabelView;

        public ProductSaleViewHolder(@NonNull View itemView) {
            super(itemView);
            productNameView = itemView.findViewById(R.id.product_name_tv);
            todayValueView = itemView.findViewById(R.id.today_value_tv);
            monthValueView = itemView.findViewById(R.id.month_value_tv);
            todayLabelView = itemView.findViewById(R.id.today_label_tv);
            monthLabelView = itemView.findViewById(R.id.month_label_tv);
        }

        /**
         * Drops the time of day so that two dates on the same calendar day compare equal, using
         * the device's default time zone.
         */
        public Date startOfDay(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }

        /**
         * Moves to day 1 of the same month but keeps the hours, minutes and seconds; callers only
         * format the day and month from the result.
         */
        public Date startOfMonth(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.DATE, 1);
            return calendar.getTime();
        }
        
        public void bind(ProductSaleDraw productSaleDraw) {
            productNameView.setText(productSaleDraw.getProductName());
            todayValueView.setText(String.valueOf(productSaleDraw.getDay()));
            monthValueView.setText(String.valueOf(productSaleDraw.getMonth()));
            // Comparing the two midnights rather than the raw dates makes any time on the current
            // day count as today.
            int diff = startOfDay(selectedDate).compareTo(startOfDay(new Date()));
            boolean isToday = diff == 0;

            if (isToday) {
                todayLabelView.setText("Today");
            } else {
                String todayText = String.format("Day (%s)", AppUtils.formatDate("dd, MMM yyyy", selectedDate));
                todayLabelView.setText(todayText);
            }

            // The month label runs from the first of the selected month up to the selected date
            // itself, not to the month's end. The closing parenthesis is appended to the second
            // argument, so the text reads "Month (first - last)" with the year shown only on the
            // last date.
            String monthFirst = AppUtils.formatDate("dd, MMM", startOfMonth(startOfMonth(selectedDate)));
            String monthLast = AppUtils.formatDate("dd, MMM yyyy", selectedDate);
            String monthText = String.format("Month (%s - %s", monthFirst, monthLast + ")");
            monthLabelView.setText(monthText);
        }
    }
}
