/*
 * Shows TransactionData rows as one line of text each, with an optional icon, and filters them by
 * biller name. The title comes from the row field named by the param type in the constructor's
 * TextViewProperties. An empty or "NA" title falls back to other fields chosen by screen code, and
 * the result is looked up as an application property key before display. For screen codes "0070"
 * and "LANGUAGE", the icon marks selectedPosition instead. allItems is a snapshot taken at
 * construction, and filter rebuilds the shown list from it.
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

public class ImageTextListAdapter extends BaseAdapter {
  public static final String TAG = ImageTextListAdapter.class.getName();
  String textSize;
  String textColor;
  String textFont;
  String paramType;
  /**
   * Starts at 0, so the first row is marked until a caller sets it; setting it does not refresh
   * the list, so callers need notifyDataSetChanged for the icon to move.
   */
  private int selectedPosition;
  private Context context;
  /**
   * Set to the caller's list by the constructor; filter clears and refills this same list, so the
   * caller's list changes with it.
   */
  ArrayList<TransactionData> displayedItems = new ArrayList<>();
  ArrayList<TransactionData> allItems;
  String screenCode = "";

  public ImageTextListAdapter(Context context, ArrayList<TransactionData> displayedItems,
      TextViewProperties textViewProps, String screenCode) {
    this.context = context;
    this.displayedItems = displayedItems;
    // Copied once here; filter always rebuilds from this copy, so it keeps the full set even while
    // the shown list is filtered.
    this.allItems = new ArrayList<TransactionData>();
    this.allItems.addAll(this.displayedItems);
    this.screenCode = screenCode;
    if (textViewProps != null) {
      this.textColor = textViewProps.getmTextColor();
      this.textSize = textViewProps.getmTextSize();
      this.textFont = textViewProps.getmTextFont();
      this.paramType = textViewProps.getmTextParamType();
    }
    new SparseBooleanArray();
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  @SuppressLint("DefaultLocale")
  public void filter(String charText) {
    displayedItems.clear();
    // An empty filter text restores every item; otherwise the match is a case-insensitive
    // substring of the biller name, e.g. "ter" keeps a biller named "Water".
    if (charText.length() == 0) {
      displayedItems.addAll(allItems);
    }
    else {
      for (TransactionData wp : allItems) {
        if (wp.getBillerName().toLowerCase()
            .contains(charText.toLowerCase())) {
          displayedItems.add(wp);
        }
      }
    }
    notifyDataSetChanged();
  }

  public Drawable createColorDrawable(String color) {
    GradientDrawable colorDrawable = new GradientDrawable();
    // Color.parseColor throws IllegalArgumentException for a string it cannot read, and getView
    // calls this outside its try.
    int pressed = Color.parseColor(color);
    colorDrawable.setColor(pressed);
    return colorDrawable;
  }

  @Override
  public int getCount() {
    return displayedItems.size();
  }

  @Override
  public Object getItem(int position) {
    return displayedItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ImageTextViewHolder holder = null;
    TextViewProperties textViewProperties = null;
    try {
      if (convertView == null) {
        holder = new ImageTextViewHolder();
        LayoutInflater mInflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(
            R.layout.list_item_image_and_textview_side_by_side, null);
        holder.titleView = (CommonTextView) convertView.findViewById(R.id.list_item_image_and_textvew_side_by_side_textView);
        ImageView imgView = (ImageView) convertView.findViewById(R.id.list_item_image_and_textvew_side_by_side_imageView);
        holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
        textViewProperties = new TextViewProperties();
        textViewProperties.setmTextSize(textSize);
        textViewProperties.setmTextColor(textColor);
        textViewProperties.setmTextFont(textFont);
        convertView.setTag(holder);
      }
      else {
        holder = (ImageTextViewHolder) convertView.getTag();
      }
      String title = AppUtils.getTransactionField(displayedItems, paramType, position);
      // On these two screens the icon marks the selected row, with INVISIBLE keeping its space; on
      // any other screen an empty or "NA" title falls back to other fields instead.
      if ("0070".equalsIgnoreCase(screenCode)
          || "LANGUAGE".equalsIgnoreCase(screenCode)) {
        if (getSelectedPosition() == position) {
          holder.iconView.setVisibility(View.VISIBLE);
        }
        else {
          holder.iconView.setVisibility(View.INVISIBLE);
        }
      }
      else if ("NA".equalsIgnoreCase(title) || TextUtils.isEmpty(title)) {
        // Fallbacks run in order and a later match overwrites an earlier one: on screen "0048"
        // with param type payeeNickName, the phone number replaces the nickname.
        if (paramType.equalsIgnoreCase("payeeNickName")) {
          title = AppUtils.getTransactionField(displayedItems, "benificaryNickName", position);
        }
        if ("0048".equalsIgnoreCase(screenCode)
            || "0049".equalsIgnoreCase(screenCode)) {
          title = AppUtils.getTransactionField(displayedItems, "benificaryPhoneNumber", position);
        }
        if ("0066".equalsIgnoreCase(screenCode)) {
          title = AppUtils.getTransactionField(displayedItems, "account_number", position);
        }
      }
      AppUtils.applyTextViewProperties(holder.titleView, textViewProperties);
      // The title is used as a key into the application properties; a non-empty value replaces it,
      // otherwise the raw title is shown.
      String text = ObayPayApplication.instance.getProperty(title);
      if (!TextUtils.isEmpty(text)) {
        holder.titleView.setText(text);
      }
      else {
        holder.titleView.setText(title);
      }
      AppLogger.debug(TAG, "title is" + displayedItems.get(position).getBenificaryNickName());
    }
    catch (Exception e) {
      AppLogger.error(TAG, "Error", e);
    }
    // The pressed-state background is rebuilt on every bind, outside the try, so a failure here
    // reaches the caller.
    StateListDrawable dra = new StateListDrawable();
    dra.addState(new int[] { android.R.attr.state_pressed }, createColorDrawable(ObayPayApplication.instance.getSettingValue(TemplateKeys.list_view_selected_color)));
    convertView.setBackgroundDrawable(dra);
    return convertView;
  }

  public class ImageTextViewHolder {
    TextView titleView;
    ImageView iconView;
  }
}
