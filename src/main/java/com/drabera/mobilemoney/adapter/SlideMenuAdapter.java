/*
 * Fills a menu list from ListWithTextImageActionClickPojo entries and inflates a fresh row on
 * every call instead of reusing the recycled view. Each row takes its label from the entry's image
 * text, styled by a TextViewProperties object that all rows share, and gets a pressed-state
 * background in the selection color. The icon and its oval background are drawn only when the
 * subtitle argument matches TemplateKeys.true_value, ignoring case.
 */
package com.drabera.mobilemoney.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.model.ListWithTextImageActionClickPojo;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

@SuppressLint({"ViewHolder", "InflateParams"})
public class SlideMenuAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<ListWithTextImageActionClickPojo> items = new ArrayList<ListWithTextImageActionClickPojo>();
    ListWithTextImageActionClickPojo currentItem;
    String subtitleKey = "";
    TextViewProperties textProperties;
    ObayPayApplication app;
    private String TAG = SlideMenuAdapter.class.getCanonicalName();

    public SlideMenuAdapter(ArrayList<ListWithTextImageActionClickPojo> items, Activity context, ObayPayApplication application, TextViewProperties textProperties, String title, final String subtitle) {
        // This clears the field's own initial empty list, not the caller's; the caller's list is
        // then stored as it is.
        this.items.clear();
        this.items = items;
        this.app = application;
        this.textProperties = textProperties;
        // getView compares this value to TemplateKeys.true_value to decide whether the icon and
        // its background are drawn.
        this.subtitleKey = subtitle;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Drawable createColorDrawable(String color) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    // Gives a solid oval when both colors match; a color that fails to parse is logged and null is
    // returned.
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
        if (items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    //create a view for each item referenced by the Adapter
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        // The recycled view passed in is discarded, so each call inflates a new row.
        v = inflater.inflate(R.layout.slide_items, null);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.slide_items_linear_layout);
        TextView text = (TextView) v.findViewById(R.id.slide_bar_item);


        RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.feature_list_image_relative_layout);
        ImageView icon = (ImageView) v.findViewById(R.id.slide_bar_image);
        if (items.size() > 0) {
            currentItem = items.get(pos);
            // Removing and re-adding the label moves it to the end of the linear layout, after its
            // other children.
            linearLayout.removeView(text);
            linearLayout.addView(text);


            // This writes each row's text into the shared properties object, so it holds the last
            // row drawn; setText below sets the shown label either way.
            if ((textProperties.getmIsTextViewVisibile()).equalsIgnoreCase(TemplateKeys.true_value)) {
                textProperties.setmText(currentItem.getImageText());
                Log.e(TAG, "IMAGE NAME IS ###" + currentItem.getImageText());
            }
            AppUtils.applyTextViewProperties(text, textProperties);
            text.setText(currentItem.getImageText());
            Log.e(TAG, "IMAGE NAME IS ### afterset" + currentItem.getImageText());

            Log.e(TAG, "IMAGE NAME IS ### afterset from textview" + text.getText());

            // When the flag does not match, the icon and its background stay as the layout defines
            // them.
            if (subtitleKey.equalsIgnoreCase(TemplateKeys.true_value)) {
                try {
                    String color = app.getSettingValue(TemplateKeys.feature_list_view_default_color);
                    relativeLayout.setBackgroundDrawable(createGradientDrawable(color, color));
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Error", e);
                }
                icon.setBackgroundResource(app.getDrawableId(currentItem.getImageName()));
            }
            // Only the pressed state is colored; otherwise the row has no background.
            StateListDrawable backgroundSelector = new StateListDrawable();
            backgroundSelector.addState(new int[]{android.R.attr.state_pressed}, createColorDrawable(app.getSettingValue(TemplateKeys.list_view_selected_color)));
            v.setBackgroundDrawable(backgroundSelector);
        }

        return v;
    }
}
