/*
 * Shows a list of TransactionData items in a RecyclerView, one row per item with name, description
 * and type text, and reports a tapped item to a listener. onCreateViewHolder inflates a row, and
 * its holder finds the three text views once. onBindViewHolder passes the item at the position to
 * the holder's bind, which stores the item in the row's tag and styles each visible text view from
 * the shared properties. A tap reads the item back from that tag and hands it to
 * OnDropDownClickListener.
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

public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.DropDownViewHolder> {

    private LayoutInflater inflater = null;
    /**
     * The caller's list is kept as given, not copied; a null list counts as zero rows.
     */
    private List<TransactionData> items;
    private OnDropDownClickListener listener;
    /**
     * props1, props2 and props3 style the name, description and type views of every row, in that
     * order.
     */
    private TextViewProperties nameProps;
    private TextViewProperties descProps;
    private TextViewProperties typeProps;

    public DropDownAdapter(Context context, List<TransactionData> dropDownList, OnDropDownClickListener listener,
            TextViewProperties props1, TextViewProperties props2, TextViewProperties props3) {

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = dropDownList;
        this.listener = listener;

        this.nameProps = props1;
        this.descProps = props2;
        this.typeProps = props3;
    }

    @Override
    public void onBindViewHolder(final DropDownViewHolder holder, final int position) {
        if (holder != null) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public DropDownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters and
        // leaves attaching it to RecyclerView.
        View view = inflater.inflate(R.layout.child_template_27_recycler_item, parent, false);
        return new DropDownViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Receives the TransactionData of the tapped row; the holder calls it only when a listener was
     * supplied.
     */
    public interface OnDropDownClickListener {
        void onItemClick(TransactionData item);
    }

    class DropDownViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView descView;
        private TextView typeView;

        public DropDownViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.child_template24_textview1);
            descView = (TextView) itemView.findViewById(R.id.child_template24_textview2);
            typeView = (TextView) itemView.findViewById(R.id.child_template24_textview3);

            // The holder is its own click listener, set once when it is created; bind only swaps
            // the tag, so a recycled row reports the item it currently shows.
            itemView.setOnClickListener(this);
        }

        public void bind(TransactionData item) {
            // The tag is how onClick finds the row's item without tracking its position.
            itemView.setTag(item);
            // Visibility is a string compared case-insensitively with TemplateKeys.true_value; a
            // null value throws NullPointerException. The properties are shared by all rows, so
            // the text is set just before applying them.
            if (nameProps.getmIsTextViewVisibile().equalsIgnoreCase(TemplateKeys.true_value)) {
                String name = item.getDropDownName();
                nameProps.setmText(name);
                AppUtils.applyTextViewProperties(nameView, nameProps);
            } else {
                nameView.setVisibility(View.GONE);
            }
            if (descProps.getmIsTextViewVisibile().equalsIgnoreCase(TemplateKeys.true_value)) {
                String description = item.getDropDownDesc();
                descProps.setmText(description);
                AppUtils.applyTextViewProperties(descView, descProps);
            } else {
                descView.setVisibility(View.GONE);
            }
            if (typeProps.getmIsTextViewVisibile().equalsIgnoreCase(TemplateKeys.true_value)) {
                String type = item.getDropDownType();
                typeProps.setmText(type);
                AppUtils.applyTextViewProperties(typeView, typeProps);
            } else {
                typeView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick((TransactionData) v.getTag());
            }
        }
    }
}
