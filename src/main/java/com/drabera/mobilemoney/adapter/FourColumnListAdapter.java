/*
 * Binds a list of TransactionData rows to a layout with five text columns (product, price,
 * quantity, subtotal, discount), two icons and a batch-number line. Each column is driven by one
 * TextViewProperties object from the constructor. getView reads that object's visibility and param
 * type; for a data-driven column it writes the current row's value into the object's text, then
 * hands the object to AppUtils.applyTextViewProperties with that column's view. The five objects
 * are shared by every row, so the text of a data-driven column is overwritten on each bind. Child
 * views are looked up once per inflated row and reused through a holder kept in the view's tag.
 */
package com.drabera.mobilemoney.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

public class FourColumnListAdapter extends BaseAdapter {
  private static final String TAG = FourColumnListAdapter.class.getName();
  /**
   * The caller's list itself is kept, not a copy, so getCount follows its current size; a null
   * list gives zero rows.
   */
  ArrayList<TransactionData> items = new ArrayList<TransactionData>();
  private Context context;
  private LayoutInflater inflater = null;
  /**
   * Column settings in constructor order: the first properties argument drives the name column,
   * then price, quantity, subtotal and discount.
   */
  private TextViewProperties productNameProperties;
  private TextViewProperties priceProperties;
  private TextViewProperties quantityProperties;
  private TextViewProperties subTotalProperties;
  private TextViewProperties discountProperties;

  public FourColumnListAdapter(Activity context, ArrayList<TransactionData> listItems,
      TextViewProperties textViewProperties1,
      TextViewProperties textViewProperties2,
      TextViewProperties textViewProperties3,
      TextViewProperties textViewProperties4,
      TextViewProperties textViewProperties5) {
    this.context = context;
    items = listItems;
    // Fetched once here and reused for every row that getView has to inflate.
    inflater = (LayoutInflater) this.context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    new SparseBooleanArray();
    productNameProperties = textViewProperties1;
    priceProperties = textViewProperties2;
    quantityProperties = textViewProperties3;
    subTotalProperties = textViewProperties4;
    discountProperties = textViewProperties5;
  }

  @Override
  public int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids do not stay with an item when the list changes.
    return position;
  }

  @Override
  public int getItemViewType(int position) {

    // All rows share one view type, so a view may be recycled into any position.
    // getViewTypeCount pairs with this and returns 1.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    FourColumnViewHolder mHolder = null;

    try {
      // With no view to reuse, the row is inflated and every child view is looked up once; the
      // holder goes into the tag so later binds of a reused view skip the lookups.
      if (convertView == null) {
        mHolder = new FourColumnViewHolder();
        convertView = inflater.inflate(
            R.layout.list_item_image_and_four_textview, null);
        mHolder.nameView = (TextView) convertView
            .findViewById(R.id.child_template4_textView1);
        mHolder.priceView = (TextView) convertView
            .findViewById(R.id.child_template4_textView2);
        mHolder.quantityView = (TextView) convertView.findViewById(R.id.child_template4_textView3);
        mHolder.subTotalView = (TextView) convertView.findViewById(R.id.child_template4_textView4);
        mHolder.discountView = (TextView) convertView.findViewById(R.id.child_template4_textView5);
        mHolder.leftIconView = (ImageView) convertView.findViewById(R.id.child_template4_imageView1);
        mHolder.rightIconView = (ImageView) convertView.findViewById(R.id.child_template4_imageView2);
        mHolder.batchNumberView = (TextView) convertView.findViewById(R.id.batch_number_tv);
        convertView.setTag(mHolder);
      }
      else {
        mHolder = (FourColumnViewHolder) convertView.getTag();
      }
      // Both icons are hidden on every bind, so a reused view never shows them either.
      mHolder.leftIconView.setVisibility(View.GONE);
      mHolder.rightIconView.setVisibility(View.GONE);
      // All five flags are read before any column is bound, so a null properties object stops the
      // bind here and is logged by the catch below.
      boolean isNameVisibile = productNameProperties.ismIsTextViewVisibile();
      boolean isPriceVisibile = priceProperties.ismIsTextViewVisibile();
      boolean isQuantityVisibile = quantityProperties.ismIsTextViewVisibile();
      boolean isSubTotalVisibile = subTotalProperties.ismIsTextViewVisibile();
      boolean isDiscountVisibile = discountProperties.ismIsTextViewVisibile();
      String title = "";
      if (isNameVisibile) {
        mHolder.nameView.setVisibility(View.VISIBLE);
        // A param type of "static", ignoring case and surrounding spaces, shows the fixed text
        // stored in the properties; any other value means the column shows a field of the current
        // row.
        if (productNameProperties.getmTextParamType().trim()
            .equalsIgnoreCase("static")) {
          mHolder.nameView.setText(productNameProperties.getmText());
        }
        else {
          AppUtils.getTransactionField(items, productNameProperties.getmTextParamType(), position);
          // The row's product is written into the shared name properties, which the next step
          // applies to the name view.
          productNameProperties.setmText(items.get(position).getProduct());
        }
        AppUtils.applyTextViewProperties(mHolder.nameView, productNameProperties);
      }
      if (isPriceVisibile) {
        if (priceProperties.getmTextParamType().trim()
            .equalsIgnoreCase("static")) {
          title = title + priceProperties.getmText() + "\t";
        }
        else {
          title = title + AppUtils.getTransactionField(items, priceProperties.getmTextParamType(), position) + "\t";
          // The price view gets the row's price; the field lookup on the line above only feeds
          // title.
          priceProperties.setmText(items.get(position).getPrice());
        }
        AppUtils.applyTextViewProperties(mHolder.priceView, priceProperties);
      }
      if (isQuantityVisibile) {
        if (quantityProperties.getmTextParamType().trim()
            .equalsIgnoreCase("static")) {
          title = title + quantityProperties.getmText() + "\t";
        }
        else {
          title = title + AppUtils.getTransactionField(items, quantityProperties.getmTextParamType(), position) + "\t";
          // Quantity goes through AppUtils.stripDecimals with the row's decimal-support flag
          // before it is shown, so the view text can differ from the stored value.
          String stripedQuantity = AppUtils.stripDecimals(items.get(position).getQuantity(), items.get(position).getDecimalSupport());
          quantityProperties.setmText(stripedQuantity);
        }
        AppUtils.applyTextViewProperties(mHolder.quantityView, quantityProperties);
      }
      if (isSubTotalVisibile) {
        if (subTotalProperties.getmTextParamType().trim()
            .equalsIgnoreCase("static")) {
          title = title + subTotalProperties.getmText();
        }
        else {
          title = title + AppUtils.getTransactionField(items, subTotalProperties.getmTextParamType(), position);
          // The subtotal view shows the row's subtotal as stored, without the decimal stripping
          // that quantity gets.
          subTotalProperties.setmText(items.get(position).getSubTotal());
        }
        AppUtils.applyTextViewProperties(mHolder.subTotalView, subTotalProperties);
      }
      if (isDiscountVisibile) {
        if (discountProperties.getmTextParamType().trim()
            .equalsIgnoreCase("static")) {
          title = title + this.discountProperties.getmText() + "\t";
        }
        else {
          title = title + AppUtils.getTransactionField(items, discountProperties.getmTextParamType(), position) + "\t";
          // The discount column shows the row's discount percentage.
          discountProperties.setmText(items.get(position).getDiscountPercentage());
        }
        AppUtils.applyTextViewProperties(mHolder.discountView, discountProperties);

      }
    }
    catch (OutOfMemoryError oo) {
      AppLogger.error(TAG, "Error", oo);
    }
    catch (Exception e) {
      AppLogger.error(TAG, "Error", e);
    }
    // This runs outside the try, so it runs even after a caught error. Visibility is set both
    // ways here, as views are recycled across positions.
    String batchNumber = items.get(position).getBatchNumber();
    // The batch line shows only when the row has a batch number and the application-wide hide flag
    // is off.
    if (!TextUtils.isEmpty(batchNumber) && !ObayPayApplication.isHideBatchNumber()) {
      mHolder.batchNumberView.setVisibility(View.VISIBLE);
      mHolder.batchNumberView.setText(batchNumber);
    }
    else {
      mHolder.batchNumberView.setVisibility(View.GONE);
    }
    return convertView;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  /**
   * Holds one inflated row's child views; it is stored in that row's tag and read back when the
   * row is reused.
   */
  public class FourColumnViewHolder {
    TextView nameView;
    TextView priceView;
    TextView quantityView;
    TextView subTotalView;
    TextView discountView;
    TextView batchNumberView;
    ImageView leftIconView;
    ImageView rightIconView;
  }
}
