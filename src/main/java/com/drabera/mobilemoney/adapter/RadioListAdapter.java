/*
 * Feeds a ListView of radio-button rows, each labelled with one string from items and styled with
 * the given text properties; the row at selectedPosition starts checked. Tapping a row's radio
 * button opens the template named by that position's titles and tags entries inside
 * navigation_template_content_framelayout. The template gets a fresh Bundle carrying that
 * position's values and types entries, plus the listener. The hosting dialog is then dismissed and
 * ActionHandler.dismissAllDialogs is called. items, titles, tags, values and types are read at the
 * same position, so the arrays must line up with items.
 */
package com.drabera.mobilemoney.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

/**
 * This class shows List view
 */
public class RadioListAdapter extends BaseAdapter {

    protected static final String TAG = null;
    private Activity activity;
    DialogListener listener;
    private LayoutInflater inflater = null;
    /**
     * -1 means no row is checked. setSelectedPosition changes which row getView checks, and the
     * change shows only on rows built afterwards, for example after notifyDataSetChanged.
     */
    private int selectedPosition = -1;
    ArrayList<String> items = new ArrayList<>();
    private TextViewProperties textProperties;
    Bundle extras;
    Dialog dialog;
    String[] tags, titles, values, types;

    /**
     * extras must be non-null, because a tap reads from it before replacing it.
     */
    public RadioListAdapter(Activity activity, TextViewProperties textProperties, ArrayList<String> items,
                            Bundle extras, DialogListener listener, int selectedPosition, androidx.fragment.app.FragmentManager fragmentManager, String[] tags, String[] titles, Dialog dialog, String[] values, String[] types) {

        this.activity = activity;
        SparseBooleanArray selectedPositions = new SparseBooleanArray();

        this.textProperties = textProperties;
        this.items = items;
        this.extras = extras;
        this.listener = listener;
        this.titles = titles;
        this.tags = tags;
        this.dialog = dialog;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.values = values;
        this.types = types;

    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same item only while items keeps its
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final RadioListViewHolder holder = new RadioListViewHolder();

        try {
            // convertView is not reused: a new row is inflated on every call, so each row has its
            // own holder and a click listener bound to that position.
            view = inflater.inflate(
                    R.layout.popuptemplate7withradiobutton, null);
            holder.radioButton = (RadioButton) view
                    .findViewById(R.id.radiobutton);
            holder.label = (TextView) view.findViewById(R.id.radioButtonTextView);

            // Only the row whose index equals selectedPosition is checked; with the default -1,
            // none is.
            holder.radioButton.setChecked(position == selectedPosition);
            holder.radioButton.setTag(position);

            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through a static activity instance, which must already be set when the
                    // tap happens.
                    BaseActionBarActivity.instance.onUserInteraction();

                    notifyDataSetChanged();
                    // The selectedPosition string is read and written back into the old bundle.
                    // extras is then replaced, so the template receives only the two static-list
                    // keys, and later taps read from that new bundle.
                    String list = extras.getString("selectedPosition");
                    extras.putString("selectedPosition",
                            list);
                    extras = new Bundle();
                    // values[position] and types[position] must exist for every row. Otherwise the
                    // tap throws ArrayIndexOutOfBoundsException, which happens outside the try
                    // block of getView.
                    extras.putString("staticListValue", values[position]);
                    extras.putString("staticListType", types[position]);
                    // activity must be a FragmentActivity, or this cast throws ClassCastException.
                    ActionHandler.navigateToTemplate(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), R.id.navigation_template_content_framelayout,
                            titles[position],
                            tags[position],
                            extras,
                            listener);
                    dialog.dismiss();

                    ActionHandler.dismissAllDialogs();
                }
            });

            // The holder is stored as the view's tag and read straight back, so newHolder is the
            // same object as holder.
            view.setTag(holder);

            final RadioListViewHolder newHolder = (RadioListViewHolder) view
                    .getTag();
            AppUtils.applyTextViewProperties(newHolder.label,
                    textProperties);
            newHolder.label.setText(items.get(position).toString());

        } catch (OutOfMemoryError | Exception e) {
            Log.e(TAG, "Error", e);
        }

        return view;
    }

    /**
     * Plain holder for a row's radio button and label, kept in the row view's tag.
     */
    public class RadioListViewHolder {
        RadioButton radioButton;
        TextView label;


    }

}
