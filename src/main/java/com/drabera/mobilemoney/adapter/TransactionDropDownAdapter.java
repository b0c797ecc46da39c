/*
 * Feeds a single-choice list of radio-button rows built from labels; each row's position also
 * indexes transactions. Tapping a row records it as selectedPosition, refreshes the list and
 * dismisses the dialog. It then hands the chosen transaction's drop-down name and description,
 * together with the category given at construction, to reportError. labels and transactions must
 * line up by position, and transactions must be at least as long as labels.
 */
package com.drabera.mobilemoney.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

public class TransactionDropDownAdapter extends BaseAdapter {
    private static final String TAG = TransactionDropDownAdapter.class.getName();

    private Context context;
    FailureCallback listener;
    private LayoutInflater inflater = null;
    /**
     * -1 means no row is checked. A tap or setSelectedPosition moves it, and rows rebuilt after
     * notifyDataSetChanged show the change.
     */
    private int selectedPosition = -1;
    ArrayList<String> labels = new ArrayList<>();
    ArrayList<TransactionData> transactions = new ArrayList<>();
    Dialog dialog;
    private TextViewProperties textProperties;
    String category;

    public TransactionDropDownAdapter(Context con, TextViewProperties textProperties, ArrayList<String> labels,
                                      ArrayList<TransactionData> transactions, Dialog dialog, FailureCallback listener, String category) {

        this.context = con;
        SparseBooleanArray selectedPositions = new SparseBooleanArray();

        this.textProperties = textProperties;
        this.labels = labels;
        this.listener = listener;
        this.dialog = dialog;
        this.transactions = transactions;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.category = category;

    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public String getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is only the fallback returned if
        // inflation fails.
        View view = convertView;
        final TransactionDropDownAdapter.TransactionViewHolder holder = new TransactionDropDownAdapter.TransactionViewHolder();

        try {
            view = inflater.inflate(
                    R.layout.popuptemplate7withradiobutton, null);
            holder.radioButton = (RadioButton) view
                    .findViewById(R.id.radiobutton);
            holder.label = (TextView) view.findViewById(R.id.radioButtonTextView);

            holder.radioButton.setChecked(position == selectedPosition);
            // The click handler reads this tag back to learn which row was tapped.
            holder.radioButton.setTag(position);

            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the row's position, so a tap on row 2 sets selectedPosition to 2
                    // and then reads transactions.get(2).
                    selectedPosition = (int) view.getTag();
                    // Makes the list rebuild its rows, so only the tapped row shows as checked.
                    notifyDataSetChanged();
                    dialog.dismiss();
                    // Runs after dismiss. An index past the end of transactions throws here,
                    // outside the try block of getView.
                    listener.reportError(transactions.get(selectedPosition).getDropDownName(),
                            transactions.get(selectedPosition).getDropDownDesc(), category);
                }
            });

            view.setTag(holder);

            final TransactionDropDownAdapter.TransactionViewHolder newHolder = (TransactionDropDownAdapter.TransactionViewHolder) view
                    .getTag();
            AppUtils.applyTextViewProperties(newHolder.label,
                    textProperties);
            newHolder.label.setText(labels.get(position).toString());

        } catch (OutOfMemoryError | Exception e) {
            Log.e(TAG, "Error", e);
        }

        return view;
    }

    public class TransactionViewHolder {
        RadioButton radioButton;
        TextView label;


    }
}
