/*
 * Fills a side menu list from ListWithTextImageActionClickPojo entries; each row shows an icon on
 * an oval background and a text label. The position given at construction is drawn with the
 * configured selected color, and every other row with the default color. Colors and labels come
 * from the application's settings and properties. Rows are reused through a view holder stored as
 * the view's tag, so getView resets every field each time it binds.
 */
package com.drabera.mobilemoney.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.model.ListWithTextImageActionClickPojo;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

public class SlideBarAdapter extends BaseAdapter {
    ArrayList<ListWithTextImageActionClickPojo> items;
    LayoutInflater inflater;
    ListWithTextImageActionClickPojo currentItem;
    TextViewProperties textProperties;
    /**
     * Application singleton, used for settings, labels and drawable ids.
     */
    ObayPayApplication app = ObayPayApplication.instance;
    /**
     * Set only by the constructor; nothing in this class changes it afterwards, so the highlighted
     * row stays fixed.
     */
    int selectedPosition = 0;
    private String TAG = SlideBarAdapter.class.getCanonicalName();

    public SlideBarAdapter(ArrayList<ListWithTextImageActionClickPojo> items, Activity context, int selectedPos, TextViewProperties textProperties) {
        this.items = items;
        this.textProperties = textProperties;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedPosition = selectedPos;
    }

    public Drawable createColorDrawable(String color) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    /**
     * Builds an oval filled bottom-to-top from color1 to color2, so passing one color twice, as
     * getView does, gives a solid oval. If either color fails to parse, the error is logged and
     * null is returned, because the assignment never ran.
     */
    public Drawable createGradientDrawable(String color1, String color2) {
        GradientDrawable gradientDrawable = null;
        try {
            int c1 = Color.parseColor(color1);
            int c2 = Color.parseColor(color2);
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                    c1, c2});
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setCornerRadius(10);
            return gradientDrawable;
        } catch (IllegalArgumentException iae) {
            Log.e(TAG, "Error", iae);
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
        }
        return gradientDrawable;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int pos) {
        // Returns the position itself, boxed as an Integer, not the entry.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    //create a v for each item referenced by the Adapter
    @SuppressLint("InflateParams")
    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        SlideBarViewHolder holder = null;
        // A new row is inflated and its holder stored in the tag; a recycled row reuses its
        // holder, which is why all fields below are set on every call.
        if (v == null) {
            holder = new SlideBarViewHolder();
            v = inflater.inflate(R.layout.slide_items, null);
            holder.label = (TextView) v.findViewById(R.id.slide_bar_item);
            holder.background = (RelativeLayout) v.findViewById(R.id.feature_list_image_relative_layout);
            holder.icon = (ImageView) v.findViewById(R.id.slide_bar_image);
            v.setTag(holder);
        } else {
            holder = (SlideBarViewHolder) v.getTag();
        }
        if (items.size() > 0) {
            currentItem = items.get(pos);
            try {
                String color = app.getSettingValue(TemplateKeys.feature_list_view_default_color);
                String selectedColor = app.getSettingValue(TemplateKeys.feature_list_view_selected_color);
                // Only the row equal to selectedPosition gets the selected color; e.g. with
                // selectedPos 2, row 2 is selected-colored and rows 0, 1 and 3 use the default.
                if (selectedPosition == pos) {
                    holder.background.setBackgroundDrawable(createGradientDrawable(selectedColor, selectedColor));
                } else {
                    holder.background.setBackgroundDrawable(createGradientDrawable(color, color));

                }
            } catch (NumberFormatException e) {
                Log.e(TAG, "Error", e);
            }
            AppUtils.applyTextViewProperties(holder.label, textProperties);
            // The image text is used as a property key; a non-empty property value is shown,
            // otherwise the key itself.
            String label = ObayPayApplication.instance.getProperty(currentItem.getImageText());
            if (!TextUtils.isEmpty(label)) {
                holder.label.setText(label);
            } else {
                holder.label.setText(currentItem.getImageText());
            }
            // The icon's drawable resource is looked up by name through the application.
            holder.icon.setBackgroundResource(app.getDrawableId(currentItem.getImageName()));

            // Pressed and selected states share one color; in any other state the row has no
            // background.
            StateListDrawable backgroundSelector = new StateListDrawable();
            backgroundSelector.addState(new int[]{android.R.attr.state_pressed}, createColorDrawable(app.getSettingValue(TemplateKeys.list_view_selected_color)));
            backgroundSelector.addState(new int[]{android.R.attr.state_selected}, createColorDrawable(app.getSettingValue(TemplateKeys.list_view_selected_color)));
            v.setBackgroundDrawable(backgroundSelector);

        }
        return v;
    }

    public class SlideBarViewHolder {
        TextView label;
        RelativeLayout background;
        ImageView icon;
    }
}
