/*
 * Lists inventory products, each with a quantity field, minus and plus buttons and an action
 * button that deletes the row. When hasAddRow is set, one extra last row shows only an add button
 * that opens the add-product screen. visibleItems holds what is shown, filtered by product name,
 * while allItems is the full set copied at construction. Quantity edits go to the shown item and,
 * through updateBatchQuantity, to every entry in allItems with the same batch ID; getEnteredItems
 * later reads those entries. itemCount caches the row count, so updateCount must run whenever
 * visibleItems is replaced. Buttons carry their row index in the view tag, and the adapter itself
 * handles their clicks.
 */
package com.drabera.mobilemoney.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.customwidgets.CustomEditText;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class InventoryUpdateAdapter extends BaseAdapter implements View.OnClickListener {
  private ArrayList<TransactionData> visibleItems = new ArrayList<>();
  /**
   * Full item set, holding the same TransactionData objects as the initial shown list, so an edit
   * on a shown item is also seen here.
   */
  private ArrayList<TransactionData> allItems = new ArrayList<>();
  private LayoutInflater inflater;
  /**
   * Shown items plus one when hasAddRow is set; kept up to date by updateCount rather than
   * computed in getCount.
   */
  private int itemCount = -1;
  private Activity activity;
  private final TextViewProperties textProperties;
  private final EditTextProperties editTextProperties;
  private ButtonProperties buttonProperties;
  /**
   * Never changed after construction, so whether the add row exists is fixed for this adapter's
   * life.
   */
  private boolean hasAddRow;

  public InventoryUpdateAdapter(androidx.fragment.app.FragmentActivity context, ArrayList<TransactionData> initialData,
      TextViewProperties textViewProperties, EditTextProperties editTextProperties,
      ButtonProperties buttonProperties, boolean hasAddRow) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    activity = context;
    visibleItems = initialData;
    textProperties = textViewProperties;
    this.editTextProperties = editTextProperties;
    this.buttonProperties = buttonProperties;
    this.hasAddRow = hasAddRow;
    // A null list leaves allItems empty; updateCount then counts zero items, so only the add row,
    // if any, is shown.
    if (initialData != null) {
      allItems.addAll(initialData);
    }
    updateCount();
  }

  /**
   * Method to increment quantity by 1.00 or 1 based on the item
   */
  private void incrementQuantity(int position) {
    // Non-decimal items are truncated before adding: "2.7" becomes "3", while a decimal item gives
    // "3.7"; an empty quantity becomes "1" or "1.0".
    double currentQuantity = parseQuantity(position);
    String finalQuantityStr = String.valueOf(currentQuantity + 1);
    if (!supportsDecimal(visibleItems.get(position))) {
      finalQuantityStr = String.valueOf((int) currentQuantity + 1);
    }
    visibleItems.get(position).setRetailerQuantity(finalQuantityStr);
    updateBatchQuantity(visibleItems.get(position).getBatchID(), finalQuantityStr);
  }

  /**
   * bind edit text change event to model, this method is required as the Adapter reuse few of the
   * edit text control
   */
  private void bindQuantityWatcher(final int index, final CustomEditText quantityView) {
    // getView adds this watcher only after setting the field's text, so that setText call does not
    // reach it.
    quantityView.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Text is stored trimmed; clearing the field stores an empty quantity, which
        // getEnteredItems then leaves out.
        visibleItems.get(index).setRetailerQuantity(editable.toString().trim());
        updateBatchQuantity(visibleItems.get(index).getBatchID(), editable.toString().trim());
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }
    });
  }

  /**
   * Method to update the quantity of every item with the given batch in the full list, not just
   * the items currently shown
   */
  private void updateBatchQuantity(String batchID, String quantity) {
    for (TransactionData data : allItems) {
      // The batch ID passed in must not be null, as equals is called on it; entries with a null
      // batch ID never match.
      if (batchID.equals(data.getBatchID())) {
        data.setRetailerQuantity(quantity);
      }
    }
  }

  /**
   * Check if quantity value can be decimal
   */
  private boolean supportsDecimal(TransactionData data) {
    // Only the exact string "Y" enables decimals; any other value, including null, means whole
    // numbers.
    return "Y".equals(data.getDecimalSupport());
  }

  /**
   * Returns the entered quantity in the passed index
   */
  private double parseQuantity(int index) {
    String quantity = visibleItems.get(index).getRetailerQuantity();
    // Null or empty reads as 0. Any other non-numeric text, such as a lone minus sign or point,
    // also reads as 0.
    quantity = TextUtils.isEmpty(quantity) ? "0.0" : quantity;
    try {
      return Double.parseDouble(quantity);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Begin add product journey
   */
  private void openAddProductScreen() {
    Bundle bundle = new Bundle();
    bundle.putString("list_state", "Add");
    // Without button properties, a fixed default template file is used.
    String nPropertyFile = buttonProperties != null ? buttonProperties.getmBtnNextTemplate()
        : "Distributor_AddProductParentTemplate7.properties";
    bundle.putString("PROPERTIES_FILE_NAME", nPropertyFile);
    bundle.putString("nextTempalteName", "ParentTemplate7");
    // The shown list, not allItems, is passed on, so a filtered list hands over only the matching
    // items.
    bundle.putSerializable("ListData", visibleItems);
    // The activity must be an AppCompatActivity, since it is cast to get its fragment manager.
    ActionHandler.handleButtonAction("8", bundle, null, null, null, null,
        ParentTemplate7Activity.intentResultHandler, R.id.navigation_template_content_framelayout,
        activity, ParentTemplate7Activity.intentResultHandler,
        ParentTemplate7Activity.intentResultHandler, null, null, null, null,
        ((AppCompatActivity) activity).getSupportFragmentManager());
  }

  /**
   * Method to update the total count of item to show with the added 1 extra row for Add Product Row
   */
  private void updateCount() {
    itemCount = visibleItems == null ? 0 : visibleItems.size();
    // E.g. three shown items with the add row give 4, and position 3 is the add row.
    itemCount = hasAddRow ? itemCount + 1 : itemCount;
  }

  /**
   * Check if passed index is the last, which would be the add row
   */
  private boolean isAddRow(int position) {
    return hasAddRow && position == itemCount - 1;
  }

  /**
   * Method to decrement entered quantity by 1.00 or 1 based on the item
   */
  private void decrementQuantity(int position) {
    double currentQuantity = parseQuantity(position);
    // Zero or below is left unchanged. Non-decimal "0.5" truncates to 0, minus 1 gives -1, and max
    // clamps it to "0"; decimal "0.5" becomes "0.0".
    if (currentQuantity > 0) {
      String finalQuantityStr = String.valueOf(Math.max(0.0, currentQuantity - 1));
      if (!supportsDecimal(visibleItems.get(position))) {
        finalQuantityStr = String.valueOf(Math.max(0, (int) currentQuantity - 1));
      }
      visibleItems.get(position).setRetailerQuantity(finalQuantityStr);
      updateBatchQuantity(visibleItems.get(position).getBatchID(), finalQuantityStr);
    }
  }

  /**
   * Method to delete the product at the given index position
   */
  private void deleteItem(int index) {
    // Nothing is removed from the lists here; the row is marked with "delete" in billerReference1
    // and sent as a one-item response to the activity's result handler. If that handler is null or
    // the product is null, the click does nothing.
    TransactionData transactionData = (TransactionData) getItem(index);
    if (ParentTemplate7Activity.intentResultHandler != null
        && transactionData.getProduct() != null) {
      transactionData.setBillerReference1("delete");
      TransactionResponse txResponse = new TransactionResponse();
      ArrayList<TransactionData> dataList = new ArrayList<>();
      dataList.add(transactionData);
      txResponse.setTransactionDataList(dataList);
      ParentTemplate7Activity.intentResultHandler.handleDialogs(null, false, "delete", txResponse);
    }
  }

  /**
   * Method to return only entries where the user has entered quantity
   */
  public List<TransactionData> getEnteredItems() {
    List<TransactionData> enteredItems = new ArrayList<>();
    for (TransactionData data : allItems) {
      // Scans allItems, so items hidden by the current filter are included; a quantity of "0" is
      // non-empty and also counts.
      if (!TextUtils.isEmpty(data.getRetailerQuantity())) {
        enteredItems.add(data);
      }
    }
    return enteredItems;
  }

  /**
   * Filters the shown items by product name
   */
  public void filter(String charText) {
    // A new list is built, so the caller's original list is left as it was; updateCount must run
    // before notifyDataSetChanged so that getCount matches.
    visibleItems = new ArrayList<>();
    if (charText.length() == 0) {
      visibleItems.addAll(allItems);
    }
    else {
      for (TransactionData wp : allItems) {
        if (wp.getProduct().toLowerCase()
            .contains(charText.toLowerCase())) {
          visibleItems.add(wp);
        }
      }
    }
    updateCount();
    notifyDataSetChanged();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getCount() {
    return itemCount;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getItem(int position) {
    // The add row has no item, so its position is out of range here.
    return visibleItems.get(position);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getItemViewType(int position) {
    // Each position gets its own view type, so a view is recycled only into the same position.
    // Filtering can put another item at a position, so the input type is set on every bind.
    return position;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    InventoryViewHolder holder;
    if (convertView == null) {
      holder = new InventoryViewHolder();
      convertView = inflater.inflate(R.layout.inventory_update_item, null);
      holder.productNameView = (TextView) convertView.findViewById(R.id.child_template16_textview1);
      holder.batchNumberView = (TextView) convertView.findViewById(R.id.batch_number_tv);
      holder.quantityView = (CustomEditText) convertView.findViewById(R.id.child_template16_edittext1);
      holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.layout_1);
      holder.decrementView = (ImageView) convertView.findViewById(R.id.child_template16_imageView1);
      holder.incrementView = (ImageView) convertView.findViewById(R.id.child_template16_imageView2);
      holder.actionView = (ImageView) convertView.findViewById(R.id.child_template16_imageView3);
      // Without an add row, the action button keeps its space but is hidden; since hasAddRow is
      // fixed, setting this once per inflated view is enough.
      if (!hasAddRow) {
        holder.actionView.setVisibility(View.INVISIBLE);
      }
      holder.quantityView.setBackground(
          androidx.core.content.ContextCompat.getDrawable(convertView.getContext(), R.drawable.edittext_black_border));
      convertView.setTag(holder);
    }
    else {
      holder = (InventoryViewHolder) convertView.getTag();
    }
    holder.quantityView.clearWatchers();
    holder.quantityView.setInputType(InputType.TYPE_CLASS_NUMBER);
    // isAddRow is checked first because the add row has no item to read.
    if (!isAddRow(position) && supportsDecimal(visibleItems.get(position))) {
      holder.quantityView.setInputType(InputType.TYPE_CLASS_NUMBER
          | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
    // onClick reads the row index back from these tags.
    holder.incrementView.setTag(position);
    holder.decrementView.setTag(position);
    holder.actionView.setTag(position);
    holder.incrementView.setOnClickListener(this);
    holder.decrementView.setOnClickListener(this);
    holder.actionView.setOnClickListener(this);
    // The add row hides rowLayout, with INVISIBLE keeping its height, and turns the action button
    // into add; other rows show the minus icon, which deletes.
    if (isAddRow(position)) {
      holder.rowLayout.setVisibility(View.INVISIBLE);
      holder.actionView.setImageResource(R.drawable.add);
    }
    else {
      holder.rowLayout.setVisibility(View.VISIBLE);
      holder.actionView.setImageResource(R.drawable.minus);
      if (textProperties.ismIsTextViewVisibile()) {
        // textProperties is shared by every row, so its text is set to this row's product just
        // before it is applied.
        textProperties.setmText(visibleItems.get(position).getProduct());
        AppUtils.applyTextViewProperties(holder.productNameView, textProperties);
      }
      else {
        holder.productNameView.setVisibility(View.GONE);
      }
      if (editTextProperties.hasVisibility()) {
        String quantityStr = visibleItems.get(position).getRetailerQuantity();
        // An empty quantity clears the field.
        if (!TextUtils.isEmpty(quantityStr)) {
          try {
            // The shown text is normalized: a decimal item with "2" shows "2.0", and other items
            // with "2.7" show "2"; text that fails to parse is shown as stored.
            double currentQuantity = Double.parseDouble(TextUtils.isEmpty(quantityStr) ? "0.0" : quantityStr);
            if (supportsDecimal(visibleItems.get(position))) {
              holder.quantityView.setText(String.valueOf(currentQuantity));
            }
            else {
              holder.quantityView.setText(String.valueOf((int) currentQuantity));
            }
          } catch (NumberFormatException e) {
            holder.quantityView.setText(quantityStr);
          }
        }
        else {
          holder.quantityView.setText("");
        }
        // The color must be one Color.parseColor can read and the size an integer string; neither
        // throw is caught in getView.
        holder.quantityView.setTextColor(Color.parseColor(editTextProperties.getmEdtTextColor()));
        holder.quantityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(editTextProperties.getmEdtTextSize()));
        AppUtils.applyEditTextFont(editTextProperties.getmEdtTextFont(), holder.quantityView);
        bindQuantityWatcher(position, holder.quantityView);
      }
      else {
        holder.quantityView.setVisibility(View.GONE);
      }
      String batchNumber = visibleItems.get(position).getBatchNumber();
      if (!TextUtils.isEmpty(batchNumber) && !ObayPayApplication.isHideBatchNumber()) {
        holder.batchNumberView.setVisibility(View.VISIBLE);
        holder.batchNumberView.setText(batchNumber);
      }
      else {
        holder.batchNumberView.setVisibility(View.GONE);
      }
    }
    return convertView;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getViewTypeCount() {
    return visibleItems == null || visibleItems.size() == 0 ? 1 : itemCount;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onClick(View v) {
    int position = (Integer) v.getTag();
    switch (v.getId()) {
      case R.id.child_template16_imageView1:
        decrementQuantity(position);
        break;
      case R.id.child_template16_imageView2:
        incrementQuantity(position);
        break;
      case R.id.child_template16_imageView3:
        if (isAddRow(position)) {
          // The add flow needs an entity code; without one, a toast asks for a selection, worded
          // by package type, and the break skips the add screen.
          if (TextUtils.isEmpty(ObayPayApplication.instance.getEntityCode())) {
            String message = "Please select the Retailer";
            if (AppConfig.isSdsPackage()) {
              message = "Please select the SWD";
            }
            AppUtils.showToast(activity, message);
            break;
          }
          openAddProductScreen();
        }
        else {
          deleteItem(position);
        }
        break;
    }
    // Runs after every click, including the toast case, so changed quantities are redrawn.
    notifyDataSetChanged();
  }

  class InventoryViewHolder {
    TextView productNameView;
    CustomEditText quantityView;
    TextView batchNumberView;
    LinearLayout rowLayout;
    ImageView decrementView;
    ImageView incrementView;
    ImageView actionView;
  }
}
