/*
 * Lists order products as a BaseAdapter, each row showing name, MRP, price, availability and
 * subtotal, with editable price, quantity and retailer quantity plus step buttons. getView binds a
 * row, then attaches watchers and click listeners that write edits into the row's TransactionData,
 * mirror them into allItems and recompute the subtotal. visibleItems holds the shown rows and
 * allItems the unfiltered set, both holding the same TransactionData objects; filter rebuilds the
 * former from the latter. While a product's update flag is on, a retailer-quantity change resets
 * its quantity to the starting quantity minus the retailer quantity; editing the quantity turns
 * the flag off.
 */
package com.drabera.mobilemoney.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.TextView;

import com.drabera.mobilemoney.customwidgets.CustomEditText;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

public class ProductListAdapter2 extends BaseAdapter {
    private static final String TAG = ProductListAdapter.class.getName();
    private LayoutInflater inflater = null;
    private Context context;

    /**
     * Set through setReadOnly and read in getView, where it only locks the retailer-quantity
     * controls.
     */
    private boolean readOnly;
    /**
     * Reassigned on every getView call; the row listeners capture the views they need instead of
     * reading this field later.
     */
    ViewHolder viewHolder;
    /**
     * This is the caller's own list, not a copy: filter clears and refills it, so the caller sees
     * the filtered rows.
     */
    ArrayList<TransactionData> visibleItems = new ArrayList<>();
    /**
     * Holds every product given to the constructor; edits are mirrored here by product id so they
     * survive filtering, and getAllItems exposes this list.
     */
    ArrayList<TransactionData> allItems = new ArrayList<>();
    /**
     * These text properties are shared by all rows, so getView sets each one's text just before
     * applying it to a row's view.
     */
    private TextViewProperties nameProps;
    private TextViewProperties mrpProps;
    private TextViewProperties priceProps;
    private TextViewProperties availabilityProps;
    private TextViewProperties priceLabelProps;
    private TextViewProperties subtotalProps;
    /**
     * Only the visibility of quantityProps is read; editProps styles the price, quantity and
     * retailer-quantity fields and decides whether the retailer-quantity field is shown.
     */
    EditTextProperties quantityProps;
    EditTextProperties editProps;

    public ProductListAdapter2(Activity act, ArrayList<TransactionData> objects, TextViewProperties propOne,
                               TextViewProperties propTwo, TextViewProperties propThree, TextViewProperties propFour,
                               TextViewProperties propFive, TextViewProperties propSix, EditTextProperties propSeven,
                               EditTextProperties propEight, boolean flag1, boolean flag2) {

        this.context = act;
        this.visibleItems = objects;
        this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        this.nameProps = propOne;
        this.mrpProps = propTwo;
        this.priceProps = propThree;
        this.availabilityProps = propFour;
        this.priceLabelProps = propFive;
        this.subtotalProps = propSix;

        this.quantityProps = propSeven;
        this.editProps = propEight;

        // allItems receives the same element objects, so a setter called on a visible row also
        // changes its allItems entry; a null list throws NullPointerException here.
        this.allItems.addAll(objects);

        // Runs after both lists are filled, so each product's editable quantity and its baseline
        // start from its qty.
        initQuantities();
    }

    /**
     * Stores price times quantity minus the per-unit discount times quantity on the row and in
     * allItems. An empty or "." quantity or discount counts as zero, and an empty price leaves the
     * subtotal at 0.0; an unparsable price is logged and counts as zero, while an unparsable
     * quantity or discount throws NumberFormatException. Example: price 200, quantity 3, discount
     * 10 gives a per-unit discount of 20, so 600 - 60 = 540.0, which is passed through
     * AppUtils.formatTwoDecimals.
     */
    private void recalculateSubTotal(int index) {

        TransactionData currentTransData = visibleItems.get(index);
        String savedPrice = currentTransData.getPrice();
        String savedQuanity = currentTransData.getQuantity();

        if (TextUtils.isEmpty(savedQuanity) || savedQuanity.equals(".")) {
            savedQuanity = "0.0";
        }
        String savedDiscountPercentage = currentTransData.getDiscountPercentage();
        if (TextUtils.isEmpty(savedDiscountPercentage) || savedDiscountPercentage.equals(".")) {
            savedDiscountPercentage = "0.0";
        }

        double calculatedValue = 0.0;
        if (!TextUtils.isEmpty(savedQuanity) && !TextUtils.isEmpty(savedPrice)) {

            double d2 = 0.0, d3 = 0.0, discountValue;
            try {
                d2 = Double.parseDouble(savedPrice);
            } catch (NumberFormatException nfe) {
                AppLogger.log(TAG, nfe.toString());
            }
            d3 = Double.parseDouble(savedQuanity);
            discountValue = Double.parseDouble(savedDiscountPercentage);
            // A positive percentage becomes an amount per unit of the price; zero leaves no
            // discount.
            if (discountValue > 0) {
                double actualdiscountAmount = (d2 * (discountValue / 100));
                discountValue = actualdiscountAmount;
            }

            double d1 = d2 * d3;
            double discountedVal = discountValue * d3;
            calculatedValue = d1 - discountedVal;
        }
        String processedSubTotal = AppUtils.formatTwoDecimals(String.valueOf(calculatedValue));
        currentTransData.setSubTotal(processedSubTotal);
        // Mirroring to allItems looks the product up among the visible rows, so it must be one of
        // them.
        updateSubTotalInAll(currentTransData.getProductId(), processedSubTotal);
        visibleItems.set(index, currentTransData);
    }

    /**
     * Each accepted edit turns off the update flag, stores the text as quantity and baseline,
     * mirrors it to allItems and refreshes the subtotal view.
     */
    private void bindQuantityWatcher(final int pos, final CustomEditText quantEdit, final TextView totalVal) {

        quantEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs before validation, so even a rejected entry stops later
                // retailer-quantity changes from overwriting this row's quantity.
                disableAvgQtyUpdate(pos);

                String inputValue = s.toString();
                if (isValidQuantity(pos, inputValue)) {
                    // Both quantity and temp_quantity take the typed text, so the baseline used by
                    // computeAvailableQty moves to it; updateQuantityInAll then writes the trimmed
                    // text to the same object.
                    visibleItems.get(pos).setQuantity(s.toString());
                    visibleItems.get(pos).setTemp_quantity(s.toString());
                    updateQuantityInAll(visibleItems.get(pos).getProductId(), s.toString().trim());
                    recalculateSubTotal(pos);
                    totalVal.setText(visibleItems.get(pos).getSubTotal());
                } else {
                    // Clearing re-enters this watcher with empty text, which passes validation as
                    // 0.0 and stores an empty quantity.
                    s.clear();
                }
            }
        });
    }

    /**
     * On each retailer-quantity edit, stores and mirrors the text, recomputes the quantity through
     * computeAvailableQty, writes the row's quantity into the quantity field and refreshes the
     * subtotal.
     */
    private void bindRetailerQuantityWatcher(final int pos, final CustomEditText retQuantEdit, final CustomEditText coQaunitityEdit,
                                             final TextView totalVal) {

        retQuantEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                TransactionData data = visibleItems.get(pos);
                data.setRetailerQuantity(s.toString().trim());
                updateRetailerQtyInAll(data.getProductId(), s.toString().trim());
                visibleItems.set(pos, data);
                // drop the old watcher so setting the computed quantity does not trigger it
                coQaunitityEdit.clearWatchers();
                // This changes the row's quantity only while its update flag is on; otherwise the
                // quantity field is simply reset to the stored quantity below.
                int availableQuantity = computeAvailableQty(pos);
                coQaunitityEdit.setText(visibleItems.get(pos).getQuantity());
                recalculateSubTotal(pos);
                totalVal.setText(visibleItems.get(pos).getSubTotal());
                // Reattaches the quantity watcher removed above, so typing in the quantity field
                // updates the row again.
                bindQuantityWatcher(pos, coQaunitityEdit, totalVal);
            }
        });
    }

    private void clearHolder(ViewHolder holder) {

    }

    /**
     * findItemByProductId searches visibleItems, so the product must be shown; otherwise item is
     * null and setSubTotal throws NullPointerException. The found object is written back at its
     * allItems index.
     */
    private void updateSubTotalInAll(String productId, String subTotal) {

        TransactionData item = findItemByProductId(productId);
        int idx = allItems.indexOf(item);
        item.setSubTotal(subTotal);
        allItems.set(idx, item);
    }

    /**
     * Empty availability, or an empty or "." quantity, is parsed as 0.0, and a non-numeric value
     * is rejected.
     */
    private boolean isValidQuantity(int pos, String newQuantity) {

        String availabilityStr = visibleItems.get(pos).getAvailability();

        boolean result = true;

        double d1 = 0.0, d2 = 0.0;

        if (TextUtils.isEmpty(availabilityStr)) {
            availabilityStr = "0.0";
        }
        if (TextUtils.isEmpty(newQuantity) || newQuantity.equals(".")) {
            newQuantity = "0.0";
        }

        // An unparsable availability also rejects the quantity, since both values go through the
        // same try block.
        try {
            d1 = Double.parseDouble(availabilityStr);
            d2 = Double.parseDouble(newQuantity);
        } catch (NumberFormatException nfe) {
            result = false;
        }
        return result;
    }

    private boolean isDecimalSupported(TransactionData data) {
        // Only the exact, case-sensitive "Y" counts; null or any other value means whole numbers
        // only.
        return "Y".equals(data.getDecimalSupport());
    }

    /**
     * Returns the first visible row with this product id, or null; rows hidden by filter are not
     * searched, and a row with a null product id throws NullPointerException.
     */
    private TransactionData findItemByProductId(String id) {

        TransactionData returnItem = null;

        for (TransactionData item : visibleItems) {
            if (item.getProductId().equals(id)) {
                returnItem = item;
                break;
            }
        }
        return returnItem;
    }

    /**
     * Copies each product's qty into quantity and temp_quantity; temp_quantity is the starting
     * amount that computeAvailableQty subtracts retailer quantities from.
     */
    private void initQuantities() {
        for (TransactionData data : visibleItems) {
            data.setQuantity(data.getQty());
            data.setTemp_quantity(data.getQuantity());
        }
    }

    /**
     * Turns off the update flag for one row, so retailer-quantity changes stop recomputing its
     * quantity.
     */
    private void disableAvgQtyUpdate(int pos) {
        TransactionData item = visibleItems.get(pos);
        item.setUpdateAvgQty(false);
        visibleItems.set(pos, item);
        // The item is the same object held in allItems, so this repeats the change through the
        // product-id lookup.
        clearAvgQtyFlag(item.getProductId());
    }

    /**
     * With disable true, no row's quantity is recomputed from its retailer quantity any more;
     * false leaves each row's flag as it is.
     */
    public void disableAvgQtyUpdate(boolean disable) {
        if (disable) {
            for (TransactionData item : allItems) {
                item.setUpdateAvgQty(false);
            }
        }
    }

    /**
     * Stores each price edit on the row, mirrors the trimmed price to allItems and refreshes the
     * subtotal view; an unparsable price counts as zero in the subtotal.
     */
    private void bindPriceWatcher(final int pos, final CustomEditText price, final TextView totalVal) {
        price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                visibleItems.get(pos).setPrice(s.toString());
                updatePriceInAll(visibleItems.get(pos).getProductId(), s.toString().trim());
                recalculateSubTotal(pos);
                totalVal.setText(visibleItems.get(pos).getSubTotal());
            }
        });
    }

    /**
     * Sets both quantity and temp_quantity, so the baseline follows the new quantity; the product
     * must be among the visible rows.
     */
    private void updateQuantityInAll(String productId, String quantity) {

        TransactionData item = findItemByProductId(productId);
        int idx = 0;
        idx = allItems.indexOf(item);
        item.setQuantity(quantity);
        item.setTemp_quantity(quantity);
        allItems.set(idx, item);
    }

    /**
     * While the update flag is on, sets quantity to temp_quantity minus retailer quantity, floored
     * at 0 and truncated to a whole number, and returns it. Example: temp_quantity "10" and
     * retailer "3.5" give 6.5, stored as "6". With the flag off nothing is stored and
     * temp_quantity is returned truncated. An unparsable retailer quantity is logged and counts as
     * 0; an unparsable temp_quantity throws NumberFormatException.
     */
    private int computeAvailableQty(int pos) {
        TransactionData item = visibleItems.get(pos);
        boolean doUpdate = item.canUpdateAvgQty();

        double result = 0;
        if (doUpdate) {
            String retailerQty = item.getRetailerQuantity();
            String orgQty = item.getTemp_quantity();
            if (TextUtils.isEmpty(retailerQty)) {
                retailerQty = "0";
            }
            if (TextUtils.isEmpty(orgQty)) {
                orgQty = "0";
            }
            double d1 = 0;
            try {
                d1 = Double.parseDouble(retailerQty);
            } catch (NumberFormatException nfe) {
                AppLogger.log(TAG, nfe.toString());
            }
            double d2 = Double.parseDouble(orgQty);
            result = d2 - d1;
            if (result < 0) {
                result = 0.0;
            }
            item.setQuantity(String.valueOf((int) result));
            visibleItems.set(pos, item);
        } else {
            String tempQty = item.getTemp_quantity();
            String calc = TextUtils.isEmpty(item.getTemp_quantity()) ? "0" : tempQty;
            result = Double.parseDouble(calc);
        }
        return (int) result;
    }

    /**
     * Makes the same flag change as disableAvgQtyUpdate(int), applied through the allItems index.
     */
    private void clearAvgQtyFlag(String productId) {

        TransactionData item = findItemByProductId(productId);
        int idx = allItems.indexOf(item);
        item.setUpdateAvgQty(false);
        allItems.set(idx, item);
    }

    /**
     * Mirrors the retailer quantity to the allItems entry; the product must be among the visible
     * rows.
     */
    private void updateRetailerQtyInAll(String productId, String value) {

        TransactionData item = findItemByProductId(productId);
        int idx = allItems.indexOf(item);
        item.setRetailerQuantity(value);
        allItems.set(idx, item);
    }

    /**
     * Mirrors the price to the allItems entry; the product must be among the visible rows.
     */
    private void updatePriceInAll(String productId, String price) {

        TransactionData item = findItemByProductId(productId);
        int idx = allItems.indexOf(item);
        item.setPrice(price);
        allItems.set(idx, item);
    }

    /**
     * Returns the live list, not a copy, so later edits in the adapter show through it.
     */
    public ArrayList<TransactionData> getAllItems() {
        return allItems;
    }

    /**
     * An empty query restores every product; otherwise a product stays when its name or price
     * contains the query, ignoring case, so "ric" keeps "Rice". Rows are rebuilt in allItems order
     * and observers are notified; a null product name throws NullPointerException.
     */
    public void filter(String charText) {

        visibleItems.clear();
        if (charText.length() == 0) {
            visibleItems.addAll(allItems);
        } else {
            for (TransactionData item : allItems) {
                if (item.getProduct().toLowerCase()
                        .contains(charText.toLowerCase())
                        || item.getPrice().toLowerCase()
                        .contains(charText.toLowerCase())) {
                    visibleItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Takes effect when rows are next bound by getView; nothing is redrawn here.
     */
    public void setReadOnly(boolean activate) {
        readOnly = activate;
    }

    @Override
    public int getCount() {
        return (visibleItems == null) ? 0 : visibleItems.size();
    }

    @Override
    public Object getItem(int list_position) {
        return visibleItems.get(list_position);
    }

    @Override
    public long getItemId(int list_position) {
        // Positions double as ids, so a product's id changes when filter changes the visible rows.
        return list_position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Reuses a row view when one is passed in, clears its old watchers, fills and styles each
     * field from the row's data, then attaches fresh listeners bound to pos.
     */
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_add_product_ct26, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.child_template4_textView1);
            viewHolder.mrpView = (TextView) convertView.findViewById(R.id.child_template4_textView2);
            viewHolder.priceEdit = (CustomEditText) convertView.findViewById(R.id.child_template4_textView3);
            viewHolder.availabilityView = (TextView) convertView.findViewById(R.id.child_template4_textView4);
            viewHolder.priceLabelView = (TextView) convertView.findViewById(R.id.child_template4_textView5);
            viewHolder.subtotalView = (TextView) convertView.findViewById(R.id.child_template4_textView6);
            viewHolder.quantityEdit = (CustomEditText) convertView.findViewById(R.id.child_template4_edittext1);
            viewHolder.retailerQuantityEdit = (CustomEditText) convertView.findViewById(R.id.child_template4_edittext2);
            viewHolder.minusButton = (ImageView) convertView.findViewById(R.id.child_template4_imageView1);
            viewHolder.plusButton = (ImageView) convertView.findViewById(R.id.child_template4_imageView2);
            viewHolder.retailerPlusButton = (ImageView) convertView.findViewById(R.id.child_template4_imageView3);
            viewHolder.retailerMinusButton = (ImageView) convertView.findViewById(R.id.child_template4_imageView4);
            // Each edit field gets the bordered background once, when the row is first inflated.
            viewHolder.quantityEdit.setBackground(context.getResources().getDrawable(R.drawable.edittext_black_border));
            viewHolder.retailerQuantityEdit.setBackground(context.getResources().getDrawable(R.drawable.edittext_black_border));
            viewHolder.priceEdit.setBackground(context.getResources().getDrawable(R.drawable.edittext_black_border));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // a recycled row still carries the watchers of its previous position
        viewHolder.quantityEdit.clearWatchers();
        viewHolder.retailerQuantityEdit.clearWatchers();
        viewHolder.priceEdit.clearWatchers();

        // Each flag hides its view with GONE when false; the shared properties get the row's text
        // only just before being applied.
        boolean visibility1 = nameProps.ismIsTextViewVisibile();
        boolean visibility2 = mrpProps.ismIsTextViewVisibile();
        boolean visibility3 = priceProps.ismIsTextViewVisibile();
        boolean visibility4 = availabilityProps.ismIsTextViewVisibile();
        boolean visibility5 = priceLabelProps.ismIsTextViewVisibile();
        boolean visibility6 = subtotalProps.ismIsTextViewVisibile();

        if (visibility1) {
            nameProps.setmText(visibleItems.get(pos).getProduct());
            AppUtils.applyTextViewProperties(viewHolder.nameView, nameProps);
        } else {
            viewHolder.nameView.setVisibility(View.GONE);
        }

        if (visibility2) {
            mrpProps.setmText(visibleItems.get(pos).getMrp());
            AppUtils.applyTextViewProperties(viewHolder.mrpView, mrpProps);
        } else {
            viewHolder.mrpView.setVisibility(View.GONE);
        }

        if (visibility3) {
            viewHolder.priceEdit.setText(visibleItems.get(pos).getPrice());
            AppUtils.applyEditTextProperties(viewHolder.priceEdit, editProps);
            // Color.parseColor and Integer.parseInt throw on a malformed color or size in
            // editProps.
            viewHolder.priceEdit.setTextColor(Color.parseColor(editProps.getmEdtTextColor()));
            viewHolder.priceEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    Integer.parseInt(editProps.getmEdtTextSize()));

            AppUtils.applyEditTextFont(editProps.getmEdtTextFont(), viewHolder.priceEdit);
            AppLogger.log(">>>> 26adedit", PreferencesHelper.getBooleanValue(context, "isPriceEditable") + "");

            // The stored preference decides on every bind whether the price can be focused and
            // edited; the price watcher is attached either way.
            if (PreferencesHelper.getBooleanValue(context, "isPriceEditable")) {
                viewHolder.priceEdit.setClickable(true);
                viewHolder.priceEdit.setFocusable(true);
                viewHolder.priceEdit.setFocusableInTouchMode(true);
            } else {
                viewHolder.priceEdit.setClickable(false);
                viewHolder.priceEdit.setFocusable(false);
                viewHolder.priceEdit.setFocusableInTouchMode(false);
            }
        } else {
            viewHolder.priceEdit.setVisibility(View.GONE);
        }

        if (visibility4) {
            String avail = visibleItems.get(pos).getAvailability();
            // An empty availability is shown as 0.
            if (TextUtils.isEmpty(avail) || avail.equals("0")) {
                avail = "0";
                clearHolder(viewHolder);
                availabilityProps.setmText(avail);
            } else {
                availabilityProps.setmText(avail);
            }
            AppUtils.applyTextViewProperties(viewHolder.availabilityView, availabilityProps);
        } else {
            viewHolder.availabilityView.setVisibility(View.GONE);
        }

        if (visibility5) {
            priceLabelProps.setmText(visibleItems.get(pos).getPrice());
            AppUtils.applyTextViewProperties(viewHolder.priceLabelView, priceLabelProps);
        } else {
            viewHolder.priceLabelView.setVisibility(View.GONE);
        }

        // Whether the retailer-quantity field shows depends on editProps, not on quantityProps.
        if (editProps.hasVisibility()) {
            viewHolder.retailerQuantityEdit.setText(visibleItems.get(pos).getRetailerQuantity());
            viewHolder.retailerQuantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            AppUtils.applyEditTextProperties(viewHolder.retailerQuantityEdit, editProps);
            viewHolder.retailerQuantityEdit.setTextColor(Color.parseColor(editProps.getmEdtTextColor()));
            viewHolder.retailerQuantityEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    Integer.parseInt(editProps.getmEdtTextSize()));
            AppUtils.applyEditTextFont(editProps.getmEdtTextFont(), viewHolder.retailerQuantityEdit);
            // This replaces the earlier input type, so the field ends up accepting whole numbers
            // unless the product supports decimals, in which case signed decimals are allowed.
            viewHolder.retailerQuantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (isDecimalSupported(visibleItems.get(pos))) {
                viewHolder.retailerQuantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        } else {
            viewHolder.retailerQuantityEdit.setVisibility(View.GONE);
        }
        if (quantityProps.hasVisibility()) {
            AppUtils.applyEditTextProperties(viewHolder.quantityEdit, editProps);
            viewHolder.quantityEdit.setTextColor(Color.parseColor(editProps.getmEdtTextColor()));
            viewHolder.quantityEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    Integer.parseInt(editProps.getmEdtTextSize()));
            AppUtils.applyEditTextFont(editProps.getmEdtTextFont(), viewHolder.quantityEdit);
            viewHolder.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (isDecimalSupported(visibleItems.get(pos))) {
                viewHolder.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            // Shows the row's current quantity, which the plus, minus and retailer handlers update
            // before redrawing.
            viewHolder.quantityEdit.setText(visibleItems.get(pos).getQuantity());
        } else {
            viewHolder.quantityEdit.setVisibility(View.GONE);
        }

        if (visibility6) {
            // Recomputes on every bind, which also writes the subtotal into allItems; with the
            // subtotal hidden, nothing is recomputed here.
            recalculateSubTotal(pos);
            subtotalProps.setmText(visibleItems.get(pos).getSubTotal());
            AppUtils.applyTextViewProperties(viewHolder.subtotalView, subtotalProps);
        } else {
            viewHolder.subtotalView.setVisibility(View.GONE);
        }

        // Lowers the quantity by one, floored at 0, only when it is above 0. Decimal products keep
        // fractions through formatTwoDecimals; others are truncated, so "2.7" becomes "1". A
        // non-numeric quantity throws NumberFormatException, and the update flag is turned off
        // even when nothing changed.
        viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TransactionData transData = visibleItems.get(pos);
                String qtyStr = transData.getQuantity();
                String quantityStr = TextUtils.isEmpty(qtyStr) || qtyStr.equals(".") ? "0.0" : qtyStr;

                double outPutValue = Double.parseDouble(quantityStr) - 1.0;
                if (outPutValue < 0) outPutValue = 0.0;
                if (0.0 < Double.parseDouble(quantityStr) && isValidQuantity(pos, String.valueOf(outPutValue))) {

                    String processed = "0.0";
                    if (isDecimalSupported(transData)) {
                        updateQuantityInAll(transData.getProductId(),
                                AppUtils.formatTwoDecimals(String.valueOf(outPutValue)));
                        transData.setQuantity(AppUtils.formatTwoDecimals(String.valueOf(outPutValue)));
                        processed = AppUtils.formatTwoDecimals(String.valueOf(outPutValue));
                    } else {
                        updateQuantityInAll(transData.getProductId(),
                                String.valueOf((int) outPutValue));
                        transData.setQuantity(String.valueOf((int) outPutValue));
                        processed = String.valueOf((int) outPutValue);
                    }

                    transData.setTemp_quantity(processed);
                    visibleItems.set(pos, transData);
                    // Rebinding all rows redraws the new quantity and subtotal.
                    notifyDataSetChanged();
                }
                disableAvgQtyUpdate(pos);
            }
        });

        // Raises the quantity by one; for example, "2.5" on a product without decimal support
        // gives 3.5, stored as "3".
        viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TransactionData transData = visibleItems.get(pos);
                String savedQuantity = transData.getQuantity();
                String tempStr = TextUtils.isEmpty(savedQuantity) || savedQuantity.equals(".") ? "0.0" : savedQuantity;
                double outValue = Double.parseDouble(tempStr) + 1.0;
                if (isValidQuantity(pos, String.valueOf(outValue))) {

                    String processed = "";
                    if (isDecimalSupported(transData)) {
                        updateQuantityInAll(transData.getProductId(),
                                AppUtils.formatTwoDecimals(String.valueOf(outValue)));
                        processed = AppUtils.formatTwoDecimals(String.valueOf(outValue));
                    } else {
                        updateQuantityInAll(transData.getProductId(), String.valueOf((int) outValue));
                        processed = String.valueOf((int) outValue);
                    }
                    transData.setQuantity(processed);
                    // temp_quantity always gets the formatTwoDecimals form, while quantity gets the
                    // integer form for products without decimal support.
                    transData.setTemp_quantity(AppUtils.formatTwoDecimals(String.valueOf(outValue)));
                    visibleItems.set(pos, transData);
                    notifyDataSetChanged();
                }
                disableAvgQtyUpdate(pos);
            }
        });

        // Raises the retailer quantity by one and truncates it, so "2.5" becomes "3";
        // computeAvailableQty then lowers the quantity if the update flag is still on. Unlike the
        // quantity buttons, this leaves the flag as it is.
        viewHolder.retailerPlusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TransactionData transData = visibleItems.get(pos);
                String retailerQuantity = transData.getRetailerQuantity();
                retailerQuantity = TextUtils.isEmpty(retailerQuantity) ? "0.0" : retailerQuantity;
                double outValue = Double.parseDouble(retailerQuantity) + 1.0;
                int quantity = (int) outValue;
                transData.setRetailerQuantity(String.valueOf(quantity));
                visibleItems.set(pos, transData);
                updateRetailerQtyInAll(transData.getProductId(), String.valueOf(quantity));
                computeAvailableQty(pos);
                notifyDataSetChanged();
            }
        });

        // Lowers the retailer quantity by one, floored at 0 and truncated, then recomputes the
        // quantity the same way as the plus button.
        viewHolder.retailerMinusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TransactionData transData = visibleItems.get(pos);
                String retailerQuantity = transData.getRetailerQuantity();
                retailerQuantity = TextUtils.isEmpty(retailerQuantity) ? "0.0" : retailerQuantity;
                double outValue = Double.parseDouble(retailerQuantity) - 1.0;
                if (outValue < 0) outValue = 0;
                int quantity = (int) outValue;
                transData.setRetailerQuantity(String.valueOf(quantity));
                visibleItems.set(pos, transData);
                updateRetailerQtyInAll(transData.getProductId(), String.valueOf(quantity));
                computeAvailableQty(pos);
                notifyDataSetChanged();
            }
        });

        // Watchers are attached after every setText call above, so binding the row does not
        // trigger them.
        bindPriceWatcher(pos, viewHolder.priceEdit, viewHolder.subtotalView);
        bindQuantityWatcher(pos, viewHolder.quantityEdit, viewHolder.subtotalView);
        bindRetailerQuantityWatcher(pos, viewHolder.retailerQuantityEdit, viewHolder.quantityEdit, viewHolder.subtotalView);

        // Only the retailer-quantity controls are locked; the price, the quantity and the quantity
        // buttons stay usable.
        if (readOnly) {
            // disable the editing functionality
            viewHolder.retailerPlusButton.setClickable(false);
            viewHolder.retailerMinusButton.setClickable(false);
            viewHolder.retailerQuantityEdit.setEnabled(false);
            viewHolder.retailerQuantityEdit.clearFocus();
            viewHolder.retailerMinusButton.setAlpha(0.3f);
            viewHolder.retailerPlusButton.setAlpha(0.3f);
            viewHolder.retailerQuantityEdit.setAlpha(0.3f);
        }

        return convertView;
    }

    /**
     * Caches a row's views in its tag, so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        TextView nameView;
        TextView mrpView;
        CustomEditText priceEdit;
        TextView availabilityView;
        TextView priceLabelView;
        TextView subtotalView;
        CustomEditText quantityEdit;
        CustomEditText retailerQuantityEdit;
        ImageView minusButton;
        ImageView plusButton;
        ImageView retailerPlusButton;
        ImageView retailerMinusButton;
    }
}
