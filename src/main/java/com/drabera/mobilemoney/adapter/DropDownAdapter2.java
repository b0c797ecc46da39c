/*
 * Lists TransactionData entries as text rows for a drop-down and adds a case-insensitive search.
 * The constructor keeps the caller's list as the displayed list and takes a one-time copy of it as
 * the full set. filter rebuilds the displayed list from that copy, and getCount, getItem and
 * getView all read the displayed list. Each row's label comes from the entry's description field,
 * or from an application property keyed by that description when one exists. Every row gets a
 * pressed-state background in the configured selection color.
 */
package com.drabera.mobilemoney.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.customwidgets.CommonTextView;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class DropDownAdapter2 extends BaseAdapter {
    public static final String TAG = DropDownAdapter2.class.getName();
    /**
     * Full set captured once at construction; filter always reads from it, so entries dropped by
     * an earlier search come back on a later one.
     */
    ArrayList<TransactionData> allItems;
    /**
     * Holds the very list the caller passed in, so filter clears and refills the caller's list
     * too.
     */
    ArrayList<TransactionData> items = new ArrayList<TransactionData>();
    private Context context;
    /**
     * Text styling is copied from the properties given to the constructor; descKey names the field
     * getView reads from each entry.
     */
    String textColor, textSize, textFont, descKey;

    public DropDownAdapter2(Context context, final ArrayList<TransactionData> items, final TextViewProperties textProperties, String title) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(this.items);
        this.textColor = textProperties.getmTextColor();
        this.textSize = textProperties.getmTextSize();
        this.textFont = textProperties.getmTextFont();
        this.descKey = "dropDownDesc";

        SparseBooleanArray selectedItems = new SparseBooleanArray();
    }

    // Keeps only the items whose description contains the given text, ignoring case
    @SuppressLint("DefaultLocale")
    public void filter(String title) {
        items.clear();
        // An empty query restores every entry; e.g. the query "BA" keeps "Bank transfer" but drops
        // "Cash".
        if (title.length() == 0) {
            items.addAll(allItems);
        } else {
            for (TransactionData wp : allItems) {
                if (wp.getDropDownDesc().toLowerCase()
                        .contains(title.toLowerCase())) {
                    items.add(wp);
                }
            }
        }
        // Tells the drop-down to redraw from the rebuilt list.
        notifyDataSetChanged();
    }

    /**
     * Builds a solid fill from a color string such as "#FF0000"; Color.parseColor throws
     * IllegalArgumentException for text it cannot parse.
     */
    public Drawable createColorDrawable(String color) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift whenever filter changes the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        DropDownViewHolder holder = null;
        TextViewProperties textProperties = null;
        try {
            if (view == null) {  //if it's not recycled, initialize some attributes
                holder = new DropDownViewHolder();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.list_item_image_and_textview_side_by_side, null);
                holder.label = (CommonTextView) view.findViewById(R.id.list_item_image_and_textvew_side_by_side_textView);
                ImageView icon = (ImageView) view.findViewById(R.id.list_item_image_and_textvew_side_by_side_imageView);
                ImageView tik = (ImageView) view.findViewById(R.id.imageView1);

                // Style settings are only assembled when a new row is inflated; the description
                // set here as text is replaced by the label chosen below.
                textProperties = new TextViewProperties();
                textProperties.setmText(this.items.get(i).getDropDownDesc());
                textProperties.setmTextSize(textSize);
                textProperties.setmTextColor(textColor);
                textProperties.setmTextFont(textFont);
                view.setTag(holder);
            }
            holder = (DropDownViewHolder) view.getTag();
            // Reads the descKey field of entry i through AppUtils rather than through the getter
            // that filter uses.
            String text = AppUtils.getTransactionField(this.items, this.descKey, i);

            AppUtils.applyTextViewProperties(holder.label, textProperties);

            // A non-empty application property keyed by the raw description becomes the shown
            // label; otherwise the description itself is shown.
            String label = ObayPayApplication.instance.getProperty(text);
            if (!TextUtils.isEmpty(label)) {
                holder.label.setText(label);
            } else {
                holder.label.setText(text);
            }
            AppLogger.log(TAG, "title is" + this.items.get(i).getBenificaryNickName());

        } catch (Exception e) {
            // Any failure while filling the row is logged, and the row is still returned with its
            // background.
            AppLogger.logError(TAG, "Error", e);
        }

        // Only the pressed state is given a color, so in every other state the row draws no
        // background.
        StateListDrawable backgroundSelector = new StateListDrawable();
        backgroundSelector.addState(new int[]{android.R.attr.state_pressed}, createColorDrawable(ObayPayApplication.instance.getSettingValue(TemplateKeys.list_view_selected_color)));
        view.setBackgroundDrawable(backgroundSelector);
        return view;
    }

    public class DropDownViewHolder {
        TextView label;
    }

}
