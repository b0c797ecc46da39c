/*
 * Shows a list of option strings, each with a check mark, and reports the position of a tapped row
 * to an OnOptionClickListener. The row and its check image send taps to the same handler. A tap
 * changes only that row's check mark; other rows keep theirs until they are bound again, and
 * binding always hides it.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorratro.wc.salesman.R;

import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.OptionViewHolder> {

    class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private ImageView checkImage;

        public OptionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.option_tv);
            checkImage = (ImageView) itemView.findViewById(R.id.option_chk_img);
            itemView.setOnClickListener(this);
            // A tap on the check image itself is handled exactly like a tap on the row.
            checkImage.setOnClickListener(this);
        }

        public void bind(String option) {
            nameText.setText(option);
            // A recycled row drops the check mark of the option it showed before.
            checkImage.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            // The check mark is shown on the tapped row before the listener is told.
            checkImage.setVisibility(View.VISIBLE);
            if (listener != null) {
                // The listener gets getAdapterPosition() as returned, with no NO_POSITION check
                // here, so it can receive -1.
                listener.onOptionSelected(getAdapterPosition());
            }
        }

    }

    public interface OnOptionClickListener {
        public void onOptionSelected(int n);
    }

    private OnOptionClickListener listener;
    private List<String> options;

    public OptionListAdapter(List<String> options, OnOptionClickListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null option list counts as empty.
        return options == null ? 0 : options.size();
    }

    @Override
    public void onBindViewHolder(OptionViewHolder optionViewHolder, int i) {
        final String option = options.get(i);
        optionViewHolder.bind(option);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with the parent but not attached, leaving RecyclerView to add it.
        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_option, viewGroup, false);
        return new OptionViewHolder(v);
    }
}
