/*
 * Shows a plain string array as single-text rows, each styled with one shared TextViewProperties
 * object. Every row gets a pressed-state background in the configured selection color. The
 * constructor keeps only the context, the properties and the string array, and count, item lookup
 * and row text all read that array.
 */
package com.drabera.mobilemoney.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.customwidgets.CommonTextView;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

public class TextArrayAdapter extends BaseAdapter {
    private static final String TAG = TextArrayAdapter.class.getName();
    private TextViewProperties textProperties;
    String[] items;
    private Context context;

    public TextArrayAdapter(Context context, TextViewProperties textViewProperties, String[] items, String[] image_items, String[] text_image_items) {
        this.context = context;
        this.textProperties = textViewProperties;
        this.items = items;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse, e.g.
     * "blu".
     */
    public Drawable createColorDrawable(String color) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    @Override
    public int getCount() {
        // The row count is the array length, so an empty array shows no rows.
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string at the given position.
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int i, View view, ViewGroup parent) {

        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, replacing any recycled view passed in.
            view = inflater.inflate(R.layout.list_item_single_textview, null);

            CommonTextView titleTextView = (CommonTextView) view.findViewById(R.id.list_item_textview);
            // Styling goes first and the text is set after it, so the array entry is what the row
            // shows.
            AppUtils.applyTextViewProperties(titleTextView, this.textProperties);
            titleTextView.setText(this.items[i]);

        } catch (Exception e) {
            // Any failure is logged, and the row still gets its background below.
            AppLogger.logError(TAG, "Error", e);
        }
        // Only the pressed state is colored; in other states the row has no background.
        StateListDrawable backgroundSelector = new StateListDrawable();
        backgroundSelector.addState(new int[]{android.R.attr.state_pressed}, createColorDrawable(ObayPayApplication.instance.getSettingValue(TemplateKeys.list_view_selected_color)));
        view.setBackgroundDrawable(backgroundSelector);
        return view;

    }
}
