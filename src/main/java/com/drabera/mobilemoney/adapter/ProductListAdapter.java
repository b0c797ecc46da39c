/*
 * Binds a list of TransactionData items to product rows that show name, MRP, retailer quantity,
 * availability, price, quantity, discount, subtotal and batch number, and lets the user change
 * quantity, price and discount in place. Two lists are kept: visibleItems holds the rows on
 * screen, and allItems is the full set copied at construction, which filter rebuilds visibleItems
 * from. Every edit, from the plus and minus buttons or from a text watcher, writes the new value
 * to the visible item and to the allItems entry found by batch ID, then recomputes the subtotal.
 * getView fills each row's fields before it attaches that row's watchers, and getAllItems hands
 * the full edited list back to the caller.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.customwidgets.CustomEditText;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {
	
	/**
	 * Shared by all rows and reassigned on each getView call, so it only refers to the row being
	 * bound at that moment.
	 */
	ViewHolder holder;
	private Context context;
	
	/** Product name textview properties*/
	private TextViewProperties productProps;
	/*** Mrp textview properties */
	private TextViewProperties mrpProps;
	/*** Retailer quantity textview properties*/
	private TextViewProperties retailerQuantityProps;
	/*** Availability textview properties*/
	private TextViewProperties availabilityProps;
	/*** Price textview properties*/
	private TextViewProperties priceProps;
	/*** Sub total textview properties*/
	private TextViewProperties subTotalProps;
	/*** product quantity editview properties */
	EditTextProperties quantityEditProps;
	/*** Product price edit view properties */
	EditTextProperties priceEditProps;
	/**
	 * When false, getView hides the discount field and attaches no discount watcher to it.
	 */
	boolean discountEnabled=true;

	/*** Visible items ArrayList */
	ArrayList<TransactionData> visibleItems = new ArrayList<TransactionData>();
	/*** All items ArrayList */
	ArrayList<TransactionData> allItems = new ArrayList<TransactionData>();
	
	/**
	 * Log tag for the price parse error that recalculateSubTotal catches.
	 */
	private static final String TAG = ProductListAdapter.class.getName();
	/*** LayoutInflater */
	private LayoutInflater inflater = null;
	
	/**
	 * The same row layout is inflated for every position.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * Holds the row's child views and is stored as the row's tag, so a recycled row is rebound
	 * without looking its children up again.
	 */
	public class ViewHolder {
		TextView productNameView;
		TextView mrpView;
		TextView retailerQuantityView;
		TextView availabilityView;
		CustomEditText priceEdit;
		TextView subTotalView;
		CustomEditText quantityEdit;
		CustomEditText discountEdit;
		ImageView minusButton;
		ImageView plusButton;
		TextView batchNumberView;
	}
	
	/***
	 * Constructor for <ProductListAdapter>
	 * 
	 * @param activity
	 * @param visibleItems
	 * @param productProps
	 * @param mrpProps
	 * @param retailerQuantityProps
	 * @param availabilityProps
	 * @param priceProps
	 * @param subTotalProps
	 * @param quantityEditProps
	 * @param priceEditProps
	 * @param discountEnabled
	 */
	public ProductListAdapter(Activity activity,
			ArrayList<TransactionData> visibleItems,
			TextViewProperties productProps, 
			TextViewProperties mrpProps,
			TextViewProperties retailerQuantityProps, 
			TextViewProperties availabilityProps,
			TextViewProperties priceProps,
			TextViewProperties subTotalProps,
			EditTextProperties quantityEditProps, 
			EditTextProperties priceEditProps, 
			boolean isEditable, boolean discountEnabled) {
		context=activity;
		// Kept by reference, not copied: filter clears and refills this same list, so the caller's
		// list changes along with the filter.
		this.visibleItems = visibleItems;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.productProps = productProps;
		this.mrpProps = mrpProps;
		this.retailerQuantityProps = retailerQuantityProps;
		this.availabilityProps = availabilityProps;
		this.priceProps = priceProps;
		this.subTotalProps = subTotalProps;
		this.quantityEditProps = quantityEditProps;
		this.priceEditProps = priceEditProps;
		this.discountEnabled=discountEnabled;
		// allItems receives the same item objects, so a setter called through either list changes
		// the one shared item, and allItems stays complete while visibleItems is filtered.
		allItems.addAll(visibleItems);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return (visibleItems == null) ? 0:visibleItems.size();
	}
	
	@Override
	public Object getItem(int position) {
		return visibleItems.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are row positions, so the id for an item changes when the list is filtered.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is null on first use and a recycled row otherwise; only a new row gets its
		// child views looked up and its edit backgrounds set.
		View view = convertView;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_add_product, null);
			holder.productNameView = (TextView) view.findViewById(R.id.child_template4_textView1);
			holder.mrpView = (TextView) view.findViewById(R.id.child_template4_textView2);
			holder.retailerQuantityView = (TextView) view.findViewById(R.id.child_template4_textView3);
			holder.availabilityView = (TextView) view.findViewById(R.id.child_template4_textView4);
			holder.priceEdit = (CustomEditText) view.findViewById(R.id.child_template4_textView5);
			holder.subTotalView = (TextView) view.findViewById(R.id.child_template4_textView6);
			holder.quantityEdit = (CustomEditText) view.findViewById(R.id.child_template4_edittext1);
			holder.discountEdit=(CustomEditText) view.findViewById(R.id.child_template4_edittext2);
			holder.batchNumberView = (TextView) view.findViewById(R.id.batch_number_tv);
			holder.minusButton = (ImageView) view.findViewById(R.id.child_template4_imageView1);
			holder.plusButton = (ImageView) view.findViewById(R.id.child_template4_imageView2);
			holder.quantityEdit.setBackground(context.getResources().getDrawable(R.drawable.edittext_black_border));
			holder.discountEdit.setBackground(context.getResources().getDrawable(R.drawable.edittext_black_border));
			holder.priceEdit.setBackground(context.getResources().getDrawable(R.drawable.edittext_black_border));
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();
		
		holder.quantityEdit.clearWatchers();
		holder.discountEdit.clearWatchers();
		holder.priceEdit.clearWatchers();
		
		// Each visibility flag decides whether the matching view is filled from the item or set to
		// GONE.
		boolean isProductProperty = productProps.ismIsTextViewVisibile();
		boolean isMrpProperty = mrpProps.ismIsTextViewVisibile();
		boolean isRetailQuatityProperty=retailerQuantityProps.ismIsTextViewVisibile();
		boolean isAvailableQuatityProperty=availabilityProps.ismIsTextViewVisibile();
		boolean isPriceProperty = priceProps.ismIsTextViewVisibile();
		boolean isSubTotalProperty = subTotalProps.ismIsTextViewVisibile();

		if (isProductProperty) {
			// One properties object is reused for every row, so it is given this row's text just
			// before it is applied to the view.
			productProps.setmText(visibleItems.get(position).getProduct());
			AppUtils.applyTextViewProperties(holder.productNameView, productProps);
		} else {
			holder.productNameView.setVisibility(View.GONE);
		}
		if (isMrpProperty) {
			mrpProps.setmText(visibleItems.get(position).getMrp());
			AppUtils.applyTextViewProperties(holder.mrpView, mrpProps);
		} else {
			holder.mrpView.setVisibility(View.GONE);
		}
		if (isRetailQuatityProperty) {
			String retailerQuantity=visibleItems.get(position).getRetailerQuantity();
			// For a product without decimal support the quantity is parsed and truncated to a
			// whole number, e.g. "4.7" shows as "4"; an empty value shows as "0" in both branches.
			if(visibleItems.get(position).getDecimalSupport().equals("Y"))
				retailerQuantity=TextUtils.isEmpty(retailerQuantity) ? "0" : retailerQuantity;
			else{
				retailerQuantity= TextUtils.isEmpty(retailerQuantity) ? "0" : retailerQuantity;
				retailerQuantity=String.valueOf((int)Double.parseDouble(retailerQuantity));
			}
			retailerQuantityProps.setmText(retailerQuantity);
			AppUtils.applyTextViewProperties(holder.retailerQuantityView, retailerQuantityProps);
		} else {
			holder.retailerQuantityView.setVisibility(View.GONE);
		}
		if (isAvailableQuatityProperty) {
			final String availability=visibleItems.get(position).getAvailability();
			// An empty availability and "0" both show as "0".
			if(!TextUtils.isEmpty(availability) && !availability.equals("0")) {
				availabilityProps.setmText(availability);
			}else {
				availabilityProps.setmText("0");
				resetHolder(holder);
			}
			AppUtils.applyTextViewProperties(holder.availabilityView, availabilityProps);
		} else {
			holder.availabilityView.setVisibility(View.GONE);
		}
		// priceEdit is a local alias of holder.priceEdit; both names are used below for the same
		// view.
		EditText priceEdit=holder.priceEdit;
		if(isPriceProperty) {
			AppUtils.applyEditTextProperties(priceEdit, priceEditProps);
			// After the shared properties are applied, color, size in sp and font are set directly
			// from priceEditProps; the size text must parse as an integer or parseInt throws.
			holder.priceEdit.setTextColor(Color.parseColor(priceEditProps.getmEdtTextColor()));
			holder.priceEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(priceEditProps.getmEdtTextSize()));
			AppUtils.applyEditTextFont(priceEditProps.getmEdtTextFont(), holder.priceEdit);
			holder.priceEdit.setText(visibleItems.get(position).getPrice());
			// Price editing follows a stored preference: when it is false the field is neither
			// clickable nor focusable, so it cannot be edited from the keyboard.
			boolean isPriceEditable =  PreferencesHelper.getBooleanValue(context, "isPriceEditable");
			holder.priceEdit.setClickable(isPriceEditable);
			holder.priceEdit.setFocusable(isPriceEditable);
			holder.priceEdit.setFocusableInTouchMode(isPriceEditable);
		}else {
			priceEdit.setVisibility(View.GONE);
		}
		
		// The discount field is shown or hidden by priceEditProps, not by properties of its own,
		// and is styled from priceEditProps as well.
		if(priceEditProps.hasVisibility()){
			holder.discountEdit.setText(visibleItems.get(position).getDiscountPercentage());
			if(discountEnabled){
				// Signed decimal input, so the keyboard allows values such as -2.5.
				holder.discountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}else
				holder.discountEdit.setVisibility(View.GONE);
			AppUtils.applyEditTextProperties(holder.discountEdit, priceEditProps);
			holder.discountEdit.setTextColor(Color.parseColor(priceEditProps.getmEdtTextColor()));
			holder.discountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(priceEditProps.getmEdtTextSize()));
			AppUtils.applyEditTextFont(priceEditProps.getmEdtTextFont(), holder.discountEdit);
		}else{
			holder.discountEdit.setVisibility(View.GONE);
		}
		
		if(quantityEditProps.hasVisibility()){
			// The quantity field is also styled from priceEditProps; quantityEditProps only
			// decides whether it is shown.
			AppUtils.applyEditTextProperties(holder.quantityEdit, priceEditProps);
			holder.quantityEdit.setTextColor(Color.parseColor(priceEditProps.getmEdtTextColor()));
			holder.quantityEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP,Integer.parseInt(priceEditProps.getmEdtTextSize()));
			AppUtils.applyEditTextFont(priceEditProps.getmEdtTextFont(), holder.quantityEdit);
			// Whole-number input is set first, and the signed and decimal flags are added only
			// when the product supports decimals.
			holder.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			if(isDecimalSupported(visibleItems.get(position))) {
				holder.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			holder.quantityEdit.setText(visibleItems.get(position).getQuantity());
		}else {
			holder.quantityEdit.setVisibility(View.GONE);
		}
		
		if (isSubTotalProperty) {
			// The subtotal is recomputed from the item's stored price, quantity and discount on
			// every bind rather than read as stored, so it matches the new quantity after a button
			// tap calls notifyDataSetChanged.
			recalculateSubTotal(position);
			subTotalProps.setmText(visibleItems.get(position).getSubTotal());
			AppUtils.applyTextViewProperties(holder.subTotalView, subTotalProps);
		} else {
			holder.subTotalView.setVisibility(View.GONE);
		}
		
		// Listeners are replaced on each bind and capture this position; the item is read from
		// visibleItems at click time.
		holder.minusButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				TransactionData product = visibleItems.get(position);
				double quanity = Double.parseDouble(isStillTyped(product.getQuantity()) ? "0.0" :product.getQuantity());
				double decrementBy=1;
				double refQuantity=0;
				// e.g. a quantity of 0.5 with a step of 1 gives max(0, -0.5) = 0.
				refQuantity=Math.max(0, quanity-decrementBy);
				// Only a positive quantity is lowered, and never below 0. A quantity that is still
				// being typed reads as 0.0 and is left unchanged. Whole-number products truncate
				// after the step, e.g. 3 becomes "2".
				if(quanity>0){
					if(isValidQuantity(position,String.valueOf(refQuantity))) {
						if(isDecimalSupported(product)) {
							setQuantityInAll(product, AppUtils.formatTwoDecimals(String.valueOf(refQuantity)));
							product.setQuantity(AppUtils.formatTwoDecimals(String.valueOf(refQuantity)));
						} else {
							int qty = (int) refQuantity;
							setQuantityInAll(product, String.valueOf(qty));
							product.setQuantity(String.valueOf(qty));
						}
						// The item is written back to the same slot, then notifyDataSetChanged
						// rebinds the rows so the quantity field and subtotal show the new value.
						visibleItems.set(position, product);						
						notifyDataSetChanged();
					}
				}
			}
		});

		holder.plusButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				TransactionData product = visibleItems.get(position);
				// A quantity that is still being typed counts as 0, so the first tap sets it to 1,
				// or "1.00" if formatTwoDecimals pads to two places.
				double quanity = Double.parseDouble(isStillTyped(product.getQuantity()) ? "0.0" : product.getQuantity());
				double incrementBy=1;
				double refQuantity=0;
				refQuantity=quanity+incrementBy;
				// e.g. for a whole-number product, "2.5" plus 1 is 3.5, which is truncated and
				// stored as "3".
				if(isValidQuantity(position,String.valueOf(refQuantity))) {
					if(isDecimalSupported(product)) {
						setQuantityInAll(product, AppUtils.formatTwoDecimals(String.valueOf(refQuantity)));
						product.setQuantity(AppUtils.formatTwoDecimals(String.valueOf(refQuantity)));
					} else {
						int qty = (int) refQuantity;
						setQuantityInAll(product, String.valueOf(qty));
						product.setQuantity(String.valueOf(qty));
					}
					visibleItems.set(position, product);					
					notifyDataSetChanged();
				}								
			}
		});
		// Watchers are attached only after every field above holds this row's stored value, so
		// they react to the user's later edits.
		addQuantityWatcher(position,holder.quantityEdit,holder.subTotalView);
		addPriceWatcher(position,holder.priceEdit,holder.subTotalView);
		if(discountEnabled)
			addDiscountWatcher(position,holder.discountEdit,holder.subTotalView);
		else
			holder.discountEdit.addTextChangedListener(null);

		// The batch number is hidden when the application-wide flag is set or the item has none;
		// it is the one view set back to VISIBLE, since a recycled row may have hidden it.
		String batchNumber=visibleItems.get(position).getBatchNumber();
		if(ObayPayApplication.isHideBatchNumber() || TextUtils.isEmpty(batchNumber))
			holder.batchNumberView.setVisibility(View.GONE);
		else {
			holder.batchNumberView.setVisibility(View.VISIBLE);
			holder.batchNumberView.setText(batchNumber);
		}
		return view;
	}

	/*-------------------------------------------------------------------------+
											RESET HOLDER
			 +-------------------------------------------------------------------------*/
	private void resetHolder(ViewHolder holder) {
	}
	/*-------------------------------------------------------------------------+
																VALIDATE QUANITY
			 +-------------------------------------------------------------------------*/
	// Parses the available and entered quantities but accepts every value.
	// An empty value, a lone "." or a lone sign, with or without ".", is a number still being typed.
	private static boolean isStillTyped(String value) {
		// e.g. "", ".", "-", "+", "-." and "+." match; "-1" and "0." do not.
		return TextUtils.isEmpty(value) || value.matches("[-+]?\\.?");
	}

	private boolean isValidQuantity(int position, String enteredQuantity) {

		TransactionData product = visibleItems.get(position);
		
		// An empty availability is read as 0.0 before parsing; any other non-numeric text makes
		// parseDouble throw.
		String availableQuntity = product.getAvailability();
		if(TextUtils.isEmpty(availableQuntity)){
			availableQuntity = "0.0";
		}
		double maxQuantity = Double.parseDouble(availableQuntity);
		
		// A value that is still being typed (see isStillTyped) is treated as 0.0, so it parses.
		if(isStillTyped(enteredQuantity))
			enteredQuantity = "0.0";
		
		double reqQuantity = Double.parseDouble(enteredQuantity);

		return true;
	}
	
	
		/*-------------------------------------------------------------------------+
													RECALCULATE SUBTOTAL
			 +-------------------------------------------------------------------------*/
	private void recalculateSubTotal(int position) {

		// Reads the item at this position in visibleItems and writes the result to that item and
		// to its allItems entry.
		TransactionData product = visibleItems.get(position);
		String price = product.getPrice();
		String quantity = product.getQuantity();
		// A quantity that is still being typed (see isStillTyped) counts as zero. Other
		// unparseable quantity or discount text is not caught here.
		if(isStillTyped(quantity))
			quantity="0.0";
		String discountStr = product.getDiscountPercentage();
		if(isStillTyped(discountStr))
			discountStr="0.0";
		double quantityInDouble = 0.0;
		double discountInDouble = 0.0;
		double priceInDouble = 0.0;
		double subTotal = 0.0;
		// After the substitutions above the quantity can no longer be empty, so only an empty
		// price skips the calculation and leaves the subtotal at 0.0.
		if(!TextUtils.isEmpty(quantity) && !TextUtils.isEmpty(price)){
			try{
				// An unparseable price is logged and counts as 0.0.
				priceInDouble = Double.parseDouble(price);
			}catch (NumberFormatException numberFormatException){
				AppLogger.logError(TAG, numberFormatException.toString());
			}
			quantityInDouble=Double.parseDouble(quantity);
			discountInDouble=Double.parseDouble(discountStr);
			// A positive discount is a percentage of the unit price, e.g. price 50 and discount 10
			// give 5 per unit; zero or a negative value is used as it stands as an amount per
			// unit.
			double discountInRupees = (discountInDouble > 0) ? discountInDouble/(double) 100*priceInDouble :  discountInDouble;
			// e.g. price 50, quantity 3, discount 10: 50*3 - 3*5 = 135; with discount -2 the
			// result is 150 - 3*(-2) = 156.
			subTotal = (priceInDouble*quantityInDouble) - (quantityInDouble*discountInRupees);
		}
		// The result goes through formatTwoDecimals and is stored both on the item and on the
		// allItems entry with the same batch ID.
		String subTotalStr = AppUtils.formatTwoDecimals(String.valueOf(subTotal));
		product.setSubTotal(subTotalStr);
		setSubTotalInAll(product,subTotalStr);
		visibleItems.set(position, product);
	
	}
	
		/*-------------------------------------------------------------------------+
																ADD QUANTITY WATCHER
			 +-------------------------------------------------------------------------*/
		private void addQuantityWatcher(final int position,final CustomEditText quantity, final TextView subTotalView) {
			// A new watcher is added on each bind, tied to this row's position and subtotal view,
			// so typing updates the subtotal text directly without rebinding the list.
			quantity.addTextChangedListener(new TextWatcher() {
				
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				public void afterTextChanged(Editable s) {
					String editedQuantityString = s.toString();
					if(isValidQuantity(position, editedQuantityString)) {
						// The visible item gets the raw text and the allItems entry gets the
						// trimmed text; when both refer to the same object, the trimmed value
						// written second is the one kept.
						visibleItems.get(position).setQuantity(s.toString());
						setQuantityInAll(visibleItems.get(position),s.toString().trim());
						recalculateSubTotal(position);
						subTotalView.setText(visibleItems.get(position).getSubTotal());
					} else {
						s.clear();
					}					
				}
			});
		}
		

		/*-------------------------------------------------------------------------+
																ADD DISCOUNT WATCHER
			 +-------------------------------------------------------------------------*/
		private void addDiscountWatcher(final int position,final CustomEditText discount, final TextView subTotalView) {
			// Like the quantity watcher, this writes the subtotal view directly without rebinding
			// the list.
			discount.addTextChangedListener(new TextWatcher() {
				
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				public void afterTextChanged(Editable s) {
					// The discount is stored as typed, after trimming. recalculateSubTotal treats
					// a value that is still being typed as 0.
					visibleItems.get(position).setDiscountPercentage(s.toString().trim());
					setDiscountInAll(visibleItems.get(position), s.toString().trim());
					recalculateSubTotal(position);
					subTotalView.setText(visibleItems.get(position).getSubTotal());
				}
			});
		}
	/*-------------------------------------------------------------------------+
															ADD PRICE WATCHER
			 +-------------------------------------------------------------------------*/
		private void addPriceWatcher(final int position,final CustomEditText price, final TextView subTotalView) {
			price.addTextChangedListener(new TextWatcher() {
				
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				public void afterTextChanged(Editable s) {
					// The price is stored as typed on the visible item and trimmed on the allItems
					// entry, then the subtotal is recomputed, where an unparseable price counts as
					// 0.
					visibleItems.get(position).setPrice(s.toString());
					setPriceInAll(visibleItems.get(position),s.toString().trim());
					recalculateSubTotal(position);
					subTotalView.setText(visibleItems.get(position).getSubTotal());
				}
			});
		}
		
	/*-------------------------------------------------------------------------+
			FILTER DATA
	 +-------------------------------------------------------------------------*/
	public void filter(String charText) {
		// The shown list is emptied first, so each result is rebuilt from allItems alone and never
		// mixed with the previous filter.
		visibleItems.clear();
		// An empty query restores every item in allItems order.
		if (charText.length() == 0) {
			visibleItems.addAll(allItems);
		} else {
			for(TransactionData product: allItems) {
				// Case-insensitive substring match on the product name or the price text, e.g.
				// "ric" matches "Rice" and "25" matches a price of "125.00"; matches keep their
				// allItems order.
				if(product.getProduct().toLowerCase().contains(charText.toLowerCase())
						|| product.getPrice().toLowerCase().contains(charText.toLowerCase()))
					visibleItems.add(product);
			}
		}
		notifyDataSetChanged();
	}
	
	/*-------------------------------------------------------------------------+
			SET QUANTITY IN ALL
	 +-------------------------------------------------------------------------*/
	private void setQuantityInAll(TransactionData product,String quantity) {
		// The entry is located by batch ID rather than by position, since a visible position
		// differs from the item's index in allItems once the list is filtered.
		int quantityIndex = findIndexByBatchId(product.getBatchID());
		TransactionData tempProduct = allItems.get(quantityIndex);
		tempProduct.setQuantity(quantity);
		allItems.set(quantityIndex, tempProduct);
	}
	
	/*-------------------------------------------------------------------------+
			SET DISCOUNT IN ALL
	 +-------------------------------------------------------------------------*/
	private void setDiscountInAll(TransactionData product,String discount){
		int quantityIndex = findIndexByBatchId(product.getBatchID());
		TransactionData tempProduct = allItems.get(quantityIndex);
		tempProduct.setDiscountPercentage(discount);
		allItems.set(quantityIndex, tempProduct);
	}
	/*-------------------------------------------------------------------------+
			SET PRICE IN ALL
	 +-------------------------------------------------------------------------*/
	private void setPriceInAll(TransactionData product,String price){
		int quantityIndex = findIndexByBatchId(product.getBatchID());
		TransactionData tempProduct = allItems.get(quantityIndex);
		tempProduct.setPrice(price);
		allItems.set(quantityIndex, tempProduct);
	}
	
	
	/*-------------------------------------------------------------------------+
			FIND INDEX BY BATCH ID
	 +-------------------------------------------------------------------------*/
	private int findIndexByBatchId(String batchId)
	{
		// Linear scan that returns the first item whose batch ID equals the given one, so
		// duplicate IDs resolve to the earliest; it returns -1 when none matches. Each item's
		// batch ID must be non-null for equals to be called.
		int length = allItems.size();
		for(int i=0; i<length; i++)
		{
			if(allItems.get(i).getBatchID().equals(batchId))
			{
				return i;
			}
		}
		return -1;
	}
	
	/*-------------------------------------------------------------------------+
			SET SUBTOTAL IN ALL
	 +-------------------------------------------------------------------------*/
	private void setSubTotalInAll(TransactionData product, String subTotal){
		int quantityIndex = findIndexByBatchId(product.getBatchID());
		TransactionData tempProduct = allItems.get(quantityIndex);
		tempProduct.setSubTotal(subTotal);
		allItems.set(quantityIndex, tempProduct);
	}
	
	/*-------------------------------------------------------------------------+
			IS DECIMAL SUPPORTED
	 +-------------------------------------------------------------------------*/
	private boolean isDecimalSupported(TransactionData product) {
		final String decimalSupport = product.getDecimalSupport();
		// The literal comes first, so a null decimal-support value counts as false.
		if("Y".equals(decimalSupport)) 
			return true;
		return false;
	}
	
	/*-------------------------------------------------------------------------+
			RETURN ALL ITEMS AFTER CHANGE 
	 +-------------------------------------------------------------------------*/
	public ArrayList<TransactionData> getAllItems(){
		// The live list, not a copy: it holds every item with the quantities, prices, discounts
		// and subtotals edited through the rows, whatever the current filter, and changes the
		// caller makes to it affect the adapter.
		return allItems;
		
	}
}
