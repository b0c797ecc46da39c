/*
 * Backs an order-entry list in which each product row shows name, price, quantity, optional
 * discount and subtotal, while the last four entries of the same list are summary rows that keep
 * running totals for discount, taxable amount, tax and grand total in their subtotal field.
 * getView binds each row from its TransactionData and, for rows marked "delete", attaches text
 * watchers to the quantity, discount and price fields; the increment and decrement buttons go
 * through recalculateTotals instead. Every recalculation path reads the row's previously stored
 * discount, taxable amount, tax and subtotal, computes new ones, writes them back and moves each
 * summary total by the difference, so the totals stay right only while every change to a row's
 * amounts goes through one of these paths. The items list is the caller's own list, changed in
 * place, and onClick hands either that whole list (to add products) or one row (to delete it) to
 * the navigation and dialog handlers.
 */
package com.drabera.mobilemoney.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.lorratro.wc.salesman.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Serves both as the adapter and as the click listener for every row's action button; onClick
 * tells the add row from product rows by the button's tag.
 */
public class TransactionListAdapter2 extends BaseAdapter implements
		OnClickListener {

	/**
	 * Log tag for the total traces written by the discount and price watchers.
	 */
	private static final String TAG = TransactionListAdapter2.class.getName();
	/**
	 * Used for inflating, resources, preferences and toasts, and as the host for navigation in
	 * onClick, where it is cast to AppCompatActivity.
	 */
	private Activity activity;

	private LayoutInflater inflater = null;
	/**
	 * After construction this is the caller's list itself; its last four entries must be the
	 * summary rows, because every total calculation indexes size()-1 down to size()-4 without
	 * checking the size.
	 */
	ArrayList<TransactionData> items = new ArrayList<TransactionData>();
	/**
	 * Scratch reference to the holder of the row being bound; each getView call overwrites it, so
	 * the listeners below capture the position and the views they need as parameters rather than
	 * reading this field later.
	 */
	ViewHolder holder = null;

	/**
	 * Style and visibility settings shared by all rows; getView writes each row's text into them
	 * with setmText and applies them right away, so their text always reflects the last row bound.
	 */
	private TextViewProperties productProps;
	private TextViewProperties quantityProps;
	private TextViewProperties retailerQtyProps;
	private TextViewProperties subTotalProps;
	private TextViewProperties mrpProps;
	private TextViewProperties availabilityProps;
	private EditTextProperties quantityEditProps;
	private EditTextProperties priceEditProps;
	private ButtonProperties buttonProps;

	/**
	 * Caches a row's views in the row's tag; position records the row the view was created for,
	 * which the watchers compare against items.size() to find the summary rows among the list's
	 * visible children.
	 */
	public class ViewHolder {
		int position;
		TextView productNameView;
		TextView subTotalView;
		TextView mrpView;
		TextView availabilityView;
		TextView retailerQtyView;
		TextView batchNumberView;
		private LinearLayout layout1;
		private LinearLayout layout2;
		ImageView actionButton;
		ImageView incrementButton;
		ImageView decrementButton;
		CustomEditText quantityEdit;
		CustomEditText discountEdit;
		CustomEditText priceEdit;

	}

	/**
	 * Keeps references to every argument rather than copies; when isEditableQuantity is true it
	 * sets the edit visibility on the quantityEditProps object passed in, so the caller's object
	 * changes as well.
	 */
	public TransactionListAdapter2(
			Activity act,
			ArrayList<TransactionData> list,
			TextViewProperties productProps,
			TextViewProperties quantityProps,
			TextViewProperties retailerQtyProps,
			TextViewProperties subTotalProps,
			TextViewProperties mrpProps,
			TextViewProperties availabilityProps,
			EditTextProperties quantityEditProps,
			EditTextProperties priceEditProps,
			ButtonProperties buttonProps,
			boolean isEditableQuantity) {

		this.activity = act;
		// Taken once here and reused for every row inflated in getView.
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		items = list;
		this.buttonProps = buttonProps;
		this.productProps = productProps;
		this.quantityProps = quantityProps;
		this.retailerQtyProps = retailerQtyProps;
		this.subTotalProps = subTotalProps;
		this.mrpProps = mrpProps;
		this.availabilityProps = availabilityProps;
		this.quantityEditProps = quantityEditProps;
		this.priceEditProps = priceEditProps;

		if (isEditableQuantity)
			this.quantityEditProps.setmEdtVisibility("true");
	}

	/**
	 * Returns the same list the adapter edits, so the caller sees quantities, amounts and totals
	 * as the rows changed them.
	 */
	public ArrayList<TransactionData> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here; the other members index items directly.
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns the TransactionData itself, which onClick casts back to read and flag the row.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Gives every position its own view type, so ListView only hands back a recycled view that was
	 * built for that same position; this keeps holder.position equal to the bound position and
	 * lets a column hidden with GONE stay hidden. An empty list still reports one type, since
	 * ListView needs at least one.
	 */
	@Override
	public int getViewTypeCount() {
		if (items.size() == 0) {
			return 1;
		}
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Pairs with getViewTypeCount: the type of a row is its position.
		return position;
	}

	/**
	 * Binds one row: builds or reuses the view, fills the columns from the row's data, styles the
	 * edit fields, then attaches the button listeners and, for product rows, the watchers; the
	 * last four rows get their total written into the availability column.
	 */
	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		View vi = view;
		final CustomEditText quantityEdit;

		// A new view is inflated only when ListView has no view of this position's type to reuse;
		// the holder's position is recorded once here.
		if (view == null) {
			this.holder = new ViewHolder();
			this.holder.position = position;
			// Inflated without a parent, so the row layout's root layout parameters are not
			// resolved against the list.
			vi = this.inflater
					.inflate(
							R.layout.list_item_add_or_delete_product_list_and_edit_quantity,
							null);

			this.holder.productNameView = (TextView) vi
					.findViewById(R.id.child_template4_textView1);
			this.holder.priceEdit = (CustomEditText) vi
					.findViewById(R.id.child_template4_textView2);
			this.holder.subTotalView = (TextView) vi
					.findViewById(R.id.child_template4_textView4);
			this.holder.mrpView = (TextView) vi
					.findViewById(R.id.child_template4_textView5);
			this.holder.availabilityView = (TextView) vi
					.findViewById(R.id.child_template4_textView6);
			this.holder.retailerQtyView = (TextView) vi
					.findViewById(R.id.child_template4_textView3);
			this.holder.incrementButton = (ImageView) vi
					.findViewById(R.id.increment_img);
			this.holder.decrementButton = (ImageView) vi
					.findViewById(R.id.decrement_img);
			this.holder.batchNumberView = (TextView) vi.findViewById(R.id.batch_number_tv);
			// Visibility is set again on every bind further down; this first setting covers the
			// view at creation.
			this.holder.batchNumberView.setVisibility(ObayPayApplication.isHideBatchNumber() ? View.GONE : View.VISIBLE);
			this.holder.layout1 = (LinearLayout) vi
					.findViewById(R.id.layout_1);
			this.holder.layout2 = (LinearLayout) vi
					.findViewById(R.id.layout_2);
			this.holder.actionButton = (ImageView) vi
					.findViewById(R.id.child_template4_imageView2);
			this.holder.quantityEdit = (CustomEditText) vi
					.findViewById(R.id.child_template4_edittext1);
			this.holder.discountEdit = (CustomEditText) vi
					.findViewById(R.id.child_template4_edittext2);
			// All three edit fields get the same bordered background.
			this.holder.quantityEdit.setBackground(activity.getResources()
					.getDrawable(R.drawable.edittext_black_border));
			this.holder.discountEdit.setBackground(activity.getResources()
					.getDrawable(R.drawable.edittext_black_border));
			this.holder.priceEdit.setBackground(activity.getResources()
					.getDrawable(R.drawable.edittext_black_border));

			quantityEdit = this.holder.quantityEdit;

			vi.setTag(this.holder);

		} else {
			this.holder = (ViewHolder) vi.getTag();

			quantityEdit = this.holder.quantityEdit;
		}

		// Runs before the setText calls below and before the watchers are added again at the end
		// of the bind, so the text set during binding is in place before any watcher from this
		// bind exists.
		quantityEdit.clearWatchers();
		this.holder.discountEdit.clearWatchers();
		this.holder.priceEdit.clearWatchers();

		// Hidden and unclickable by default; only rows with a non-null billerReference1 get the
		// button back further down.
		this.holder.actionButton.setVisibility(View.INVISIBLE);
		this.holder.actionButton.setClickable(false);

		// Each visible column writes the row's value into its shared props and applies them; a
		// hidden column is set to GONE, which sticks because the view is never reused for another
		// position.
		final boolean showProduct = productProps.ismIsTextViewVisibile();

		final boolean showQuantity = quantityProps.ismIsTextViewVisibile();

		final boolean showRetailerQty = retailerQtyProps.ismIsTextViewVisibile();

		final boolean showSubTotal = subTotalProps.ismIsTextViewVisibile();

		final boolean showMrp = mrpProps.ismIsTextViewVisibile();

		final boolean showAvailability = availabilityProps
				.ismIsTextViewVisibile();

		if (showProduct) {
			productProps.setmText(items.get(position).getProduct());
			AppUtils.applyTextViewProperties(this.holder.productNameView,
					productProps);
		} else {
			this.holder.productNameView.setVisibility(View.GONE);
		}

		if (showQuantity) {

			// Price is styled through priceEditProps, then colour, size and font are applied
			// directly; the size string must parse as an int and the colour string as a colour, or
			// Integer.parseInt or Color.parseColor throws.
			AppUtils.applyEditTextProperties(this.holder.priceEdit,
					priceEditProps);

			this.holder.priceEdit.setTextColor(Color
					.parseColor(priceEditProps.getmEdtTextColor()));
			this.holder.priceEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					Integer.parseInt(priceEditProps.getmEdtTextSize()));
			AppUtils.applyEditTextFont(priceEditProps.getmEdtTextFont(),
					this.holder.priceEdit);

			// With decimal support "Y" the stored price is shown as it is; otherwise it goes
			// through Double, so "45" shows as "45.0" and an empty price as "0.0".
			if ("Y".equals(items.get(position).getDecimalSupport())) {
				this.holder.priceEdit.setText(items.get(position).getPrice());
			} else {
				String priceStr = items.get(position).getPrice();
				double priceInDouble = Double
						.parseDouble(TextUtils.isEmpty(priceStr) ? "0.0"
								: priceStr);
				this.holder.priceEdit
						.setText(String.valueOf(priceInDouble));
			}
			
				// The isPriceEditable preference decides whether the price field can be clicked
				// and focused; when it is false the user cannot type a price.
				if (PreferencesHelper.getBooleanValue(activity,
						"isPriceEditable")) {
					this.holder.priceEdit.setClickable(true);
					this.holder.priceEdit.setFocusable(true);
					this.holder.priceEdit.setFocusableInTouchMode(true);
				} else {
					this.holder.priceEdit.setClickable(false);
					this.holder.priceEdit.setFocusable(false);
					this.holder.priceEdit.setFocusableInTouchMode(false);
				}
		} else {
			this.holder.priceEdit.setVisibility(View.GONE);
		}

		if (showRetailerQty) {
			// An empty retailer quantity is displayed as "0".
			String retailerQty = items.get(position).getRetailerQuantity();
			retailerQtyProps.setmText(TextUtils.isEmpty(retailerQty) ? "0"
					: retailerQty);
			AppUtils.applyTextViewProperties(this.holder.retailerQtyView,
					retailerQtyProps);
		} else {
			this.holder.retailerQtyView.setVisibility(View.GONE);
		}

		if (showSubTotal) {
			// For product rows this is the subtotal the watchers or recalculateTotals last wrote.
			subTotalProps.setmText(items.get(position).getSubTotal());

			AppUtils.applyTextViewProperties(this.holder.subTotalView,
					subTotalProps);
		} else {
			this.holder.subTotalView.setVisibility(View.GONE);
		}

		if (showMrp) {
			String mrp = items.get(position).getMrp();
			mrpProps.setmText(mrp);
			AppUtils.applyTextViewProperties(this.holder.mrpView, mrpProps);
		} else {
			this.holder.mrpView.setVisibility(View.GONE);
		}

		if (showAvailability) {
			// An empty availability is displayed as "0"; for the last four rows this column is
			// overwritten with their total further down.
			String availability = items.get(position).getAvailability();
			availabilityProps
					.setmText(TextUtils.isEmpty(availability) ? "0" : availability);
			AppUtils.applyTextViewProperties(this.holder.availabilityView,
					availabilityProps);
		} else {
			this.holder.availabilityView.setVisibility(View.GONE);
		}

		
		// The discount percentage takes its colour, size and font from priceEditProps.
		this.holder.discountEdit.setText(items.get(position)
				.getDiscountPercentage());

		this.holder.discountEdit.setTextColor(Color.parseColor(priceEditProps
				.getmEdtTextColor()));
		this.holder.discountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				Integer.parseInt(priceEditProps.getmEdtTextSize()));
		AppUtils.applyEditTextFont(priceEditProps.getmEdtTextFont(),
				this.holder.discountEdit);

		// Quantity is styled from quantityEditProps with the same parse rules as the price field.
		this.holder.quantityEdit.setTextColor(Color
				.parseColor(quantityEditProps.getmEdtTextColor()));
		this.holder.quantityEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				Integer.parseInt(quantityEditProps.getmEdtTextSize()));
		AppUtils.applyEditTextFont(quantityEditProps.getmEdtTextFont(),
				this.holder.quantityEdit);
		
		// Without decimal support the quantity is cut to an integer for display: "2.7" shows as 2
		// because the int cast drops the fraction, and an empty quantity shows as 0; the stored
		// value is left unchanged.
		if ("Y".equals(items.get(position).getDecimalSupport())) {
			this.holder.quantityEdit.setText(items.get(position).getQuantity());
		} else {
			String quantityStr = items.get(position).getQuantity();
			double quantityInDouble = Double
					.parseDouble(TextUtils.isEmpty(quantityStr) ? "0.0"
							: quantityStr);
			int roundedQuantityInInteger = (int) quantityInDouble;			
			this.holder.quantityEdit
					.setText(String.valueOf(roundedQuantityInInteger));
		}

		// The discount field is shown only while the application's isAutoPrint flag is set.
		if (ObayPayApplication.isAutoPrint) {
			this.holder.discountEdit.setVisibility(View.VISIBLE);
		} else {
			this.holder.discountEdit.setVisibility(View.GONE);
		}

		// Adds one to the stored quantity, treating empty as 0; a decimal row stores e.g. "3.0",
		// any other row stores the int, so "2.5" becomes "3". recalculateTotals must run before
		// notifyDataSetChanged, because the rebind then shows the new subtotal and, through the
		// summary rows' availability column, the new totals.
		this.holder.incrementButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String quantityStr = items.get(position).getQuantity();
				double quantity = Double.parseDouble(TextUtils
						.isEmpty(quantityStr) ? "0.0" : quantityStr);
				if (checkAvailability(position, quantity + 1)) {
					if (items.get(position).getDecimalSupport().equals("Y")) {
						items.get(position).setQuantity(
								String.valueOf(quantity + 1));
					} else {
						items.get(position).setQuantity(
								String.valueOf((int) (quantity + 1)));
					}

					recalculateTotals(position);
					notifyDataSetChanged();
				}
			}
		});

		// Subtracts one only while the quantity is above 1, so from "1" nothing happens; from
		// "1.5" a decimal row drops to "0.5" and any other row to "0" through the int cast.
		this.holder.decrementButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String quantityStr = items.get(position).getQuantity();
				double quantity = Double.parseDouble(TextUtils
						.isEmpty(quantityStr) ? "0.0" : quantityStr);
				if (quantity > 1) {
					if (checkAvailability(position, quantity - 1)) {
						if (items.get(position).getDecimalSupport()
								.equals("Y")) {
							items.get(position).setQuantity(
									String.valueOf(quantity - 1));
						} else {
							items.get(position).setQuantity(
									String.valueOf((int) (quantity - 1)));
						}

						recalculateTotals(position);
						notifyDataSetChanged();
					}
				}
			}
		});

		// Boxed position used as the delete button's tag; onClick reads it back through
		// toString().
		Integer position_p = new Integer(position);

		// billerReference1 sets the row kind: "Add" is the row that opens product selection,
		// "delete" a product row; a null value leaves the action button hidden.
		if (items.get(position).getBillerReference1() != null) {
			this.holder.actionButton.setOnClickListener(this);
			this.holder.actionButton.setVisibility(View.VISIBLE);
			this.holder.actionButton.setClickable(true);
			if (items.get(position).getBillerReference1()
					.equalsIgnoreCase("Add")) {
				// The add row hides layout1 entirely, keeps layout2's space but hides it, and tags
				// its button -1 so onClick opens the add flow.
				this.holder.layout1.setVisibility(View.GONE);
				this.holder.layout2.setVisibility(View.INVISIBLE);
				this.holder.actionButton.setImageResource(R.drawable.add);
				this.holder.actionButton.setTag(new Integer(-1));
			} else if (items.get(position).getBillerReference1()
					.equalsIgnoreCase("delete")) {

				this.holder.actionButton.setImageResource(R.drawable.minus);

				// Product rows tag the button with their position, which onClick passes to
				// getItem.
				this.holder.actionButton.setTag(position_p);

				// Watchers go only on product rows, and only after their text was set above, so
				// binding a row never triggers a recalculation.
				addQuantityWatcher(this.holder.quantityEdit, position, parent,
						this.holder.subTotalView);
				addDiscountWatcher(this.holder.discountEdit, position, parent,
						this.holder.subTotalView);
				addPriceWatcher(this.holder.priceEdit, position, parent,
						this.holder.subTotalView);

			}
		}

		// The last four rows are summary rows; their totals are shown in the availability column
		if (position > (items.size() - 5)) {
			// With 10 items, positions 6 to 9 pass the test; these rows show their total, stored
			// as subtotal, right-aligned in the availability column and blank the retailer
			// quantity.
			this.holder.layout2.setVisibility(View.GONE);
			this.holder.retailerQtyView.setText("");
			this.holder.availabilityView.setText(items.get(position)
					.getSubTotal());
			this.holder.availabilityView.setGravity(Gravity.RIGHT);			
		}

		// Batch number is shown unless hidden for the entity or empty
		String batchNumber= items.get(position).getBatchNumber();
		if(ObayPayApplication.isHideBatchNumber() || TextUtils.isEmpty(batchNumber))
			this.holder.batchNumberView.setVisibility(View.GONE);
		else {
			this.holder.batchNumberView.setVisibility(View.VISIBLE);
			this.holder.batchNumberView.setText(batchNumber);
		}

		return vi;
	}

	/**
	 * Parses the row's availability with empty taken as 0.0; a non-numeric availability makes
	 * Double.parseDouble throw NumberFormatException, which escapes the button's click handler.
	 */
	private boolean checkAvailability(int position, double quantity) {
		// Availability is parsed but not enforced
		String availStr = items.get(position).getAvailability();
		double availDouble = Double.parseDouble(TextUtils.isEmpty(availStr) ? "0.0"
				: availStr);

		return true;
	}

	/**
	 * Ties the quantity field to its row: each edit stores the new quantity, recomputes the row's
	 * discount, taxable amount, tax and subtotal, moves the four summary totals by the difference
	 * and updates the summary rows on screen and this row's subtotal view. Nothing here catches a
	 * parse failure, so text that BigDecimal cannot read throws out of the watcher.
	 */
	private void addQuantityWatcher(final EditText quantityText,
			final int position1, final ViewGroup parent,
			final TextView subTotalView) {

		quantityText.addTextChangedListener(new TextWatcher() {

			int position = position1;
			// Set on every text change from the whole current text, so afterTextChanged knows
			// whether the field holds a decimal point.
			boolean contains = false;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				this.contains = s.toString().contains(".");
			
			}

			@Override
			public void afterTextChanged(Editable s) {
				String updatedText = s.toString();
				// A lone "." counts as empty, so typing a decimal point first clears the quantity
				// instead of reaching the parse.
				if (updatedText.length() == 1) {
					if (updatedText.contains(".")) {
						updatedText = updatedText.replace(".", "");
					}
				}

				// An empty field stores an empty quantity and leaves the row's amounts and all
				// totals as they were; the next non-empty edit computes its difference against
				// them.
				if (updatedText == null || updatedText.length() == 0) {
					items.get(position).setQuantity("");
					return;
				}
				if (contains) {

					// Rows without decimal support drop every dot: typing "12.5" stores and shows
					// "125". The setText re-enters this watcher with dot-free text, which runs the
					// whole calculation first; this outer pass then reads the totals and row
					// values the inner pass wrote and adds a zero difference.
					if (!items.get(position).getDecimalSupport()
							.equalsIgnoreCase("Y")) {
						String removedDecimalPoint = updatedText.replace(".",
								"");
						items.get(position).setQuantity(removedDecimalPoint);
						quantityText.setText(removedDecimalPoint);
						contains = false;
					} else {
						items.get(position).setQuantity(updatedText);
					}

				} else {
					items.get(position).setQuantity(updatedText);
				}

				// The row's earlier amounts and the summary totals are read before any write: each
				// total moves by new minus old, and reading them after the writes would cancel the
				// change.
				TransactionData dataObj = items.get(position);
				String discount = dataObj.getDiscountPercentage();

				if (discount == null || discount.trim().equals(""))
					discount = "0";

				// The index from the end decides what each total is: size()-4 holds the discount
				// total, size()-3 the taxable total, size()-2 the tax total and size()-1 the grand
				// total.
				BigDecimal oldValueforTotal = new BigDecimal(items.get(
						items.size() - 1).getSubTotal());

				BigDecimal oldValueforTotalDisc = new BigDecimal(items.get(
						items.size() - 2).getSubTotal()); // tax value

				BigDecimal oldValueforTotalTax = new BigDecimal(items.get(
						items.size() - 3).getSubTotal()); // taxable
				// amount
				// value

				BigDecimal oldValueforSingleDisc = new BigDecimal(items.get(
						items.size() - 4).getSubTotal());

				// The row's old tax, with empty as 0, is what the tax total loses, and its old
				// subtotal is what the grand total loses; an empty or null taxable amount or
				// discount counts as zero.
				final String finalTaxStr = items.get(position1).getTaxAmount();
				String tax = TextUtils.isEmpty(finalTaxStr) ? "0" : finalTaxStr;
				BigDecimal removeTaxValue = new BigDecimal(tax);
				BigDecimal removeSingleDiscount = new BigDecimal(items.get(
						position).getSubTotal());
				BigDecimal removeTotalTax = BigDecimal.ZERO;

				if (items.get(position).getTaxableAmt() != null
						&& !(items.get(position).getTaxableAmt().trim()
								.equals("")))
					removeTotalTax = new BigDecimal(items.get(position)
							.getTaxableAmt());
				BigDecimal removeTotalDisc = BigDecimal.ZERO;
				if (items.get(position).getDiscount() != null
						&& !(items.get(position).getDiscount().trim()
								.equals("")))
					removeTotalDisc = new BigDecimal(items.get(position)
							.getDiscount());

				// Amounts come from getNonGstPrice, not getPrice; with non-GST price 100, quantity
				// 2 and discount 10 this gives costAmt 200, discAmt 20.00 and baseForTax 180.00.
				BigDecimal costPrice = new BigDecimal(dataObj.getNonGstPrice());
				BigDecimal quantity = new BigDecimal(dataObj.getQuantity().trim());

				BigDecimal discAmt = BigDecimal.ZERO;
				BigDecimal costAmt = costPrice.multiply(quantity);
				BigDecimal discountPercent = new BigDecimal(discount);
				// The division rounds to 2 places HALF_UP: 10 percent of 33.35 is 3.335, kept as
				// 3.34.
				discAmt = discAmt.add(costAmt.multiply(discountPercent).divide(
						new BigDecimal("100"), 2, RoundingMode.HALF_UP));
				BigDecimal baseForTax = costAmt.subtract(discAmt);
				// Each tax is computed on the taxable base, not compounded
				BigDecimal totalAmt = baseForTax;

				// Up to four tax rates apply, each skipped when null or empty; with rates 9 and 9
				// on a base of 180.00 each adds 16.20, so totalAmt is 212.40 and the row's tax
				// amount 32.40.
				BigDecimal taxTypeVal1 = BigDecimal.ZERO;
				if (dataObj.getTaxVal1() != null && !dataObj.getTaxVal1().equals("")) {
					BigDecimal taxVal1 = new BigDecimal(dataObj.getTaxVal1());
					taxTypeVal1 = taxTypeVal1.add(baseForTax.multiply(taxVal1).divide(
							new BigDecimal(100), 2, RoundingMode.HALF_UP));
					totalAmt = totalAmt.add(taxTypeVal1);
				}
				BigDecimal taxTypeVal2 = BigDecimal.ZERO;
				if (dataObj.getTaxVal2() != null && !dataObj.getTaxVal2().equals("")) {
					BigDecimal taxVal2 = new BigDecimal(dataObj.getTaxVal2());
					taxTypeVal2 = taxTypeVal2.add(baseForTax.multiply(taxVal2).divide(
							new BigDecimal(100), 2, RoundingMode.HALF_UP));
					totalAmt = totalAmt.add(taxTypeVal2);
				}
				BigDecimal taxTypeVal3 = BigDecimal.ZERO;
				if (dataObj.getTaxVal3() != null && !dataObj.getTaxVal3().equals("")) {
					BigDecimal taxVal3 = new BigDecimal(dataObj.getTaxVal3());
					taxTypeVal3 = taxTypeVal3.add(baseForTax.multiply(taxVal3).divide(
							new BigDecimal(100), 2, RoundingMode.HALF_UP));
					totalAmt = totalAmt.add(taxTypeVal3);
				}
				BigDecimal taxTypeVal4 = BigDecimal.ZERO;
				if (dataObj.getTaxVal4() != null && !dataObj.getTaxVal4().equals("")) {
					BigDecimal taxVal4 = new BigDecimal(dataObj.getTaxVal4());
					taxTypeVal4 = taxTypeVal4.add(baseForTax.multiply(taxVal4).divide(
							new BigDecimal(100), 2, RoundingMode.HALF_UP));
					totalAmt = totalAmt.add(taxTypeVal4);
				}

				// Row values are stored as text from AppUtils.amountFormat; the next recalculation
				// reads them back with new BigDecimal, so that format has to yield plain decimal
				// text BigDecimal can parse.
				items.get(position).setDiscount(
						String.valueOf(AppUtils.amountFormat()
								.format(discAmt.doubleValue())));

				items.get(position).setSubTotal(
						String.valueOf(AppUtils.amountFormat()
								.format(totalAmt.doubleValue())));

				items.get(position)
						.setTaxAmount(
								String.valueOf(AppUtils.amountFormat()
										.format((taxTypeVal1.add(
												taxTypeVal2).add(
												taxTypeVal3).add(
												taxTypeVal4))
												.doubleValue())));
				items.get(position)
						.setTaxableAmt(
								String.valueOf(AppUtils.amountFormat()
										.format(baseForTax.doubleValue())));
				
				// Each total becomes old total minus this row's old part plus its new part: a
				// grand total of 500.00 with the row's subtotal going from 106.20 to 212.40
				// becomes 606.20.
				items.get(items.size() - 4)
						.setSubTotal(
								String.valueOf(AppUtils.amountFormat()
										.format(oldValueforSingleDisc.subtract(
												removeTotalDisc).add(
												discAmt).doubleValue())));

				items.get(items.size() - 3)
						.setSubTotal(
								String.valueOf(AppUtils.amountFormat()
										.format(oldValueforTotalTax.subtract(
												removeTotalTax).add(
												baseForTax).doubleValue())));

				items.get(items.size() - 2)
						.setSubTotal(
								String.valueOf(AppUtils.amountFormat()
										.format(oldValueforTotalDisc.subtract(
												removeTaxValue).add(
												(taxTypeVal1.add(
														taxTypeVal2)
														.add(taxTypeVal3).add(
																taxTypeVal4)))
												.doubleValue())));

				items.get(items.size() - 1)
						.setSubTotal(
								String.valueOf(AppUtils.amountFormat()
										.format(oldValueforTotal.subtract(
												removeSingleDiscount).add(
												totalAmt).doubleValue())));

				// Refresh the summary rows currently on screen
				View v = parent.getChildAt(parent.getChildCount() - 1);

				// Only the list's visible children are touched: if the last child is the last
				// item, the last four children are taken as the four summary rows, if it is the
				// second to last item three children are, and so on; this assumes the children are
				// consecutive positions ending at the last child. Summary rows off screen pick up
				// the new totals when getView binds them.
				ViewHolder vh = (ViewHolder) v.getTag();
				if (vh.position == items.size() - 1) {
					vh.availabilityView.setText(items.get(items.size() - 1)
							.getSubTotal());
					ViewHolder.class.cast(
							parent.getChildAt(parent.getChildCount() - 2)
									.getTag()).availabilityView
							.setText(items.get(items.size() - 2)
									.getSubTotal());
					ViewHolder.class.cast(
							parent.getChildAt(parent.getChildCount() - 3)
									.getTag()).availabilityView
							.setText(items.get(items.size() - 3)
									.getSubTotal());
					ViewHolder.class.cast(
							parent.getChildAt(parent.getChildCount() - 4)
									.getTag()).availabilityView
							.setText(items.get(items.size() - 4)
									.getSubTotal());
				}
				if (vh.position == items.size() - 2) {
					vh.availabilityView.setText(items.get(items.size() - 2)
							.getSubTotal());
					ViewHolder
							.class.cast(parent.getChildAt(parent.getChildCount() - 2)
									.getTag())
									.availabilityView
									.setText(items.get(items.size() - 3)
									.getSubTotal());
					ViewHolder
							.class.cast(parent.getChildAt(parent.getChildCount() - 3)
									.getTag())
									.availabilityView
									.setText(items.get(items.size() - 4)
									.getSubTotal());
				}
				if (vh.position == items.size() - 3) {
					vh.availabilityView.setText(items.get(items.size() - 3)
							.getSubTotal());
					ViewHolder
							.class.cast(parent.getChildAt(parent.getChildCount() - 2)
									.getTag())
									.availabilityView
									.setText(items.get(items.size() - 4)
									.getSubTotal());
				}
				if (vh.position == items.size() - 4) {
					vh.availabilityView.setText(items.get(items.size() - 4)
							.getSubTotal());
				}

				// dataObj is the row object itself, so this shows the subtotal just written.
				subTotalView.setText(dataObj.getSubTotal());

			}
		});
	}

	/**
	 * Same recalculation as the quantity watcher, driven by the discount percentage, but the whole
	 * body sits in try/catch, so text BigDecimal cannot parse, such as a lone ".", is only logged.
	 * Every parse happens before the first amount is written, so a failed edit keeps the new
	 * percentage stored while the row's amounts and all totals stay untouched.
	 */
	private void addDiscountWatcher(final EditText discountText,
			final int position1, final ViewGroup parent,
			final TextView subTotalView) {
		
		discountText.addTextChangedListener(new TextWatcher() {

			int position = position1;

			{
				items.get(position).getAvailability();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				s.toString().contains(".");
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {

					String updatedText = s.toString();
					TransactionData dataObj = items.get(position);
					// The raw text is stored before any parse, empty included; for the calculation
					// an empty percentage counts as 0.
					items.get(position).setDiscountPercentage(updatedText);

					String discount = updatedText;
					String defaultDiscount = "0";

					if (discount == null || discount.trim().equals(""))
						discount = defaultDiscount;
					BigDecimal oldValueforTotal = new BigDecimal(items.get(
							items.size() - 1).getSubTotal());

					BigDecimal oldValueforTotalTax = new BigDecimal(items.get(
							items.size() - 3).getSubTotal()); // taxable
					// amount
					// value

					BigDecimal oldValueforTotalDisc = new BigDecimal(items
							.get(items.size() - 2).getSubTotal()); // tax value
					BigDecimal oldValueforSingleDisc = new BigDecimal(items
							.get(items.size() - 4).getSubTotal());

					final String finalTaxStr = items.get(position1).getTaxAmount();
					String tax = TextUtils.isEmpty(finalTaxStr) ? "0"
							: finalTaxStr;

					BigDecimal removeTaxValue = new BigDecimal(tax);
					BigDecimal removeSingleDiscount = new BigDecimal(
							items.get(position).getSubTotal());
					BigDecimal removeTotalTax = BigDecimal.ZERO;

					if (items.get(position).getTaxableAmt() != null
							&& !(items.get(position).getTaxableAmt().trim()
									.equals("")))
						removeTotalTax = new BigDecimal(items.get(position)
								.getTaxableAmt());
					BigDecimal removeTotalDisc = BigDecimal.ZERO;
					if (items.get(position).getDiscount() != null
							&& !(items.get(position).getDiscount().trim()
									.equals("")))
						removeTotalDisc = new BigDecimal(items.get(position)
								.getDiscount());

					BigDecimal costPrice = new BigDecimal(dataObj.getNonGstPrice());
					// The quantity is trimmed but not defaulted here: the empty quantity the
					// quantity watcher stores for a cleared field fails to parse and lands in the
					// catch.
					BigDecimal quantity = new BigDecimal(dataObj.getQuantity().trim());

					BigDecimal discAmt = BigDecimal.ZERO;
					BigDecimal costAmt = costPrice.multiply(quantity);
					BigDecimal discountPercent = new BigDecimal(discount);
					discAmt = discAmt.add(costAmt.multiply(discountPercent)
							.divide(new BigDecimal("100"), 2,
									RoundingMode.HALF_UP));
					BigDecimal baseForTax = costAmt.subtract(discAmt);
					// Each tax is computed on the taxable base, not compounded
					BigDecimal totalAmt = baseForTax;

					BigDecimal taxTypeVal1 = BigDecimal.ZERO;
					if (dataObj.getTaxVal1() != null && !dataObj.getTaxVal1().equals("")) {
						BigDecimal taxVal1 = new BigDecimal(dataObj.getTaxVal1());
						taxTypeVal1 = taxTypeVal1.add(baseForTax.multiply(taxVal1).divide(
								new BigDecimal(100), 2, RoundingMode.HALF_UP));
						totalAmt = totalAmt.add(taxTypeVal1);
					}
					BigDecimal taxTypeVal2 = BigDecimal.ZERO;
					if (dataObj.getTaxVal2() != null && !dataObj.getTaxVal2().equals("")) {
						BigDecimal taxVal2 = new BigDecimal(dataObj.getTaxVal2());
						taxTypeVal2 = taxTypeVal2.add(baseForTax.multiply(taxVal2).divide(
								new BigDecimal(100), 2, RoundingMode.HALF_UP));
						totalAmt = totalAmt.add(taxTypeVal2);
					}
					BigDecimal taxTypeVal3 = BigDecimal.ZERO;
					if (dataObj.getTaxVal3() != null && !dataObj.getTaxVal3().equals("")) {
						BigDecimal taxVal3 = new BigDecimal(dataObj.getTaxVal3());
						taxTypeVal3 = taxTypeVal3.add(baseForTax.multiply(taxVal3).divide(
								new BigDecimal(100), 2, RoundingMode.HALF_UP));
						totalAmt = totalAmt.add(taxTypeVal3);
					}
					BigDecimal taxTypeVal4 = BigDecimal.ZERO;
					if (dataObj.getTaxVal4() != null && !dataObj.getTaxVal4().equals("")) {
						BigDecimal taxVal4 = new BigDecimal(dataObj.getTaxVal4());
						taxTypeVal4 = taxTypeVal4.add(baseForTax.multiply(taxVal4).divide(
								new BigDecimal(100), 2, RoundingMode.HALF_UP));
						totalAmt = totalAmt.add(taxTypeVal4);
					}

					items.get(position).setDiscount(
							String.valueOf(AppUtils.amountFormat()
									.format(discAmt.doubleValue())));

					items.get(position).setSubTotal(
							String.valueOf(AppUtils.amountFormat()
									.format(totalAmt.doubleValue())));
					
					items.get(position).setTaxAmount(
							String.valueOf(AppUtils.amountFormat()
									.format((taxTypeVal1.add(
											taxTypeVal2).add(
											taxTypeVal3).add(
											taxTypeVal4))
											.doubleValue())));
					items.get(position)
							.setTaxableAmt(
									String.valueOf(AppUtils.amountFormat()
											.format(baseForTax.doubleValue())));
					
					items.get(items.size() - 4)
							.setSubTotal(
									String.valueOf(AppUtils.amountFormat()
											.format(oldValueforSingleDisc
													.subtract(removeTotalDisc)
													.add(discAmt)
													.doubleValue())));

					AppLogger.log(
							TAG,
							"Setting new  Total Disc  "
									+ position1
									+ " "
									+ items.get(items.size() - 4)
											.getSubTotal());

					items.get(items.size() - 2)
							.setSubTotal(
									String.valueOf(AppUtils.amountFormat()
											.format(oldValueforTotalDisc
													.subtract(removeTaxValue)
													.add(taxTypeVal1.add(
															taxTypeVal2)
															.add(taxTypeVal3)
															.add(taxTypeVal4))
													.doubleValue())));

					AppLogger.log(
							TAG,
							"Setting new  Total Tax  "
									+ position1
									+ " "
									+ items.get(items.size() - 2)
											.getSubTotal());

					items.get(items.size() - 3)
							.setSubTotal(
									String.valueOf(AppUtils.amountFormat()
											.format(oldValueforTotalTax
													.subtract(removeTotalTax)
													.add(baseForTax)
													.doubleValue())));

					AppLogger.log(
							TAG,
							"Setting new  Total Taxable Amt  "
									+ position1
									+ " "
									+ items.get(items.size() - 3)
											.getSubTotal());

					items.get(items.size() - 1)
							.setSubTotal(
									String.valueOf(AppUtils.amountFormat()
											.format(oldValueforTotal
													.subtract(
															removeSingleDiscount)
													.add(totalAmt)
													.doubleValue())));

					AppLogger.log(
							TAG,
							"Setting new  Garnd Total " + position1 + " "
									+ items.get(items.size() - 1).getSubTotal());

					// With exactly seven items, a discount of "0" or "0.00" sets the discount
					// total to a formatted 0.0, replacing the difference just applied; other list
					// sizes and other spellings of zero, such as "0.0", keep the difference.
					if (items.size() == 7) {
						if (discount.equals("0") || discount.equals("0.00")) {
							items.get(items.size() - 4)
									.setSubTotal(
											String.valueOf(AppUtils.amountFormat()
													.format(0.0)));
						}
					}
					AppLogger.log(TAG,
							"Child count *************** "
									+ parent.getChildCount());
					// Refresh the summary rows currently on screen
					View v = parent.getChildAt(parent.getChildCount() - 1);

					// Same refresh of the summary rows on screen as in the quantity watcher,
					// matched by the last child's holder position.
					ViewHolder vh = (ViewHolder) v.getTag();
					if (vh.position == items.size() - 1) {
						vh.availabilityView.setText(items.get(
								items.size() - 1)
								.getSubTotal());
						ViewHolder.class.cast(
								parent.getChildAt(parent.getChildCount() - 2)
										.getTag())
								.availabilityView
								.setText(items.get(items.size() - 2)
										.getSubTotal());
						ViewHolder.class.cast(
								parent.getChildAt(parent.getChildCount() - 3)
										.getTag()).availabilityView
								.setText(items.get(items.size() - 3)
										.getSubTotal());
						ViewHolder.class.cast(
								parent.getChildAt(parent.getChildCount() - 4)
										.getTag()).availabilityView
								.setText(items.get(items.size() - 4)
										.getSubTotal());

					}
					if (vh.position == items.size() - 2) {
						vh.availabilityView.setText(items.get(
								items.size() - 2)
								.getSubTotal());
						ViewHolder
								.class.cast(parent.getChildAt(parent.getChildCount() - 2)
										.getTag())
										.availabilityView
										.setText(items.get(items.size() - 3)
												.getSubTotal());
						ViewHolder
								.class.cast(parent.getChildAt(parent.getChildCount() - 3)
										.getTag())
										.availabilityView
										.setText(items.get(items.size() - 4)
												.getSubTotal());
					}
					if (vh.position == items.size() - 3) {
						vh.availabilityView.setText(items.get(
								items.size() - 3)
								.getSubTotal());
						ViewHolder
								.class.cast(parent.getChildAt(parent.getChildCount() - 2)
										.getTag())
										.availabilityView
										.setText(items.get(items.size() - 4)
												.getSubTotal());
					}
					if (vh.position == items.size() - 4) {
						vh.availabilityView.setText(items.get(
								items.size() - 4)
								.getSubTotal());
					}

					subTotalView.setText(dataObj.getSubTotal());

				} catch (Exception e) {
					AppLogger.log(TAG, "Number format Exception");
				}

			}
		});

	}

	/**
	 * Recalculates after a price edit: the typed text is stored with setPrice, while the amounts
	 * are computed from getNonGstPrice, with empty taken as 0. Unlike the discount watcher it has
	 * no try/catch, so a failed parse throws out of the watcher.
	 */
	private void addPriceWatcher(final EditText etext, final int rowpos,
			final ViewGroup parent, final TextView subTotalView) {
		etext.addTextChangedListener(new TextWatcher() {

			int position = rowpos;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				TransactionData dataObj = items.get(position);
				String updatedText = s.toString();
				// A lone "." counts as empty, as in the quantity watcher.
				if (updatedText.length() == 1) {
					if (updatedText.contains(".")) {
						updatedText = updatedText.replace(".", "");
					}
				}

				// An empty field stores price "0" and shows "0" as this row's subtotal, but leaves
				// the stored subtotal and all totals as they were.
				if (updatedText == null || updatedText.length() == 0) {
					items.get(position).setPrice("0");
					subTotalView.setText("0");
					return;
				}
				items.get(position).setPrice(updatedText);

				String discount = dataObj.getDiscountPercentage();
				String defaultDiscount = "0";

				if (discount == null || discount.trim().equals(""))
					discount = defaultDiscount;

				BigDecimal oldValueforTotal = new BigDecimal(items.get(
						items.size() - 1).getSubTotal());

				BigDecimal oldValueforTotalTax = new BigDecimal(items.get(
						items.size() - 3).getSubTotal()); // taxable
				// amount
				// value

				BigDecimal oldValueforTotalDisc = new BigDecimal(items.get(
						items.size() - 2).getSubTotal()); // tax value

				BigDecimal oldValueforSingleDisc = new BigDecimal(items.get(
						items.size() - 4).getSubTotal());

				final String finalTaxStr = items.get(rowpos).getTaxAmount();
				String tax = TextUtils.isEmpty(finalTaxStr) ? "0" : finalTaxStr;
				BigDecimal removeTaxValue = new BigDecimal(tax);

				BigDecimal removeSingleDiscount = new BigDecimal(items.get(
						position).getSubTotal());
				BigDecimal removeTotalTax = BigDecimal.ZERO;

				if (items.get(position).getTaxableAmt() != null
						&& !(items.get(position).getTaxableAmt().trim()
								.equals("")))
					removeTotalTax = new BigDecimal(items.get(position)
							.getTaxableAmt());
				BigDecimal removeTotalDisc = BigDecimal.ZERO;
				if (items.get(position).getDiscount() != null
						&& !(items.get(position).getDiscount().trim()
								.equals("")))
					removeTotalDisc = new BigDecimal(items.get(position)
							.getDiscount());

				BigDecimal costPrice = new BigDecimal(!TextUtils.isEmpty(dataObj.getNonGstPrice())?dataObj.getNonGstPrice():defaultDiscount);
				// The quantity is trimmed but not defaulted; after the quantity field was cleared
				// it is empty and this parse throws.
				BigDecimal quantity = new BigDecimal(dataObj.getQuantity().trim());

				BigDecimal discAmt = BigDecimal.ZERO;
				BigDecimal costAmt = costPrice.multiply(quantity);

				BigDecimal discountPercent = new BigDecimal(discount);

				discAmt = discAmt.add(costAmt.multiply(discountPercent).divide(
						new BigDecimal("100"), 2, RoundingMode.HALF_UP));

				BigDecimal baseForTax = costAmt.subtract(discAmt);
				// Each tax is computed on the taxable base, not compounded
				BigDecimal totalAmt = baseForTax;

				BigDecimal taxTypeVal1 = BigDecimal.ZERO;
				if (dataObj.getTaxVal1() != null && !dataObj.getTaxVal1().equals("")) {
					BigDecimal taxVal1 = new BigDecimal(dataObj.getTaxVal1());
					taxTypeVal1 = taxTypeVal1.add(baseForTax.multiply(taxVal1).divide(
							new BigDecimal(100), 2, RoundingMode.HALF_UP));
					totalAmt = totalAmt.add(taxTypeVal1);
				}
				BigDecimal taxTypeVal2 = BigDecimal.ZERO;
				if (dataObj.getTaxVal2() != null && !dataObj.getTaxVal2().equals("")) {
					BigDecimal taxVal2 = new BigDecimal(dataObj.getTaxVal2());
					taxTypeVal2 = taxTypeVal2.add(baseForTax.multiply(taxVal2).divide(
							new BigDecimal(100), 2, RoundingMode.HALF_UP));
					totalAmt = totalAmt.add(taxTypeVal2);
				}
				BigDecimal taxTypeVal3 = BigDecimal.ZERO;
				if (dataObj.getTaxVal3() != null && !dataObj.getTaxVal3().equals("")) {
					BigDecimal taxVal3 = new BigDecimal(dataObj.getTaxVal3());
					taxTypeVal3 = taxTypeVal3.add(baseForTax.multiply(taxVal3).divide(
							new BigDecimal(100), 2, RoundingMode.HALF_UP));
					totalAmt = totalAmt.add(taxTypeVal3);
				}
				BigDecimal taxTypeVal4 = BigDecimal.ZERO;
				if (dataObj.getTaxVal4() != null && !dataObj.getTaxVal4().equals("")) {
					BigDecimal taxVal4 = new BigDecimal(dataObj.getTaxVal4());
					taxTypeVal4 = taxTypeVal4.add(baseForTax.multiply(taxVal4).divide(
							new BigDecimal(100), 2, RoundingMode.HALF_UP));
					totalAmt = totalAmt.add(taxTypeVal4);
				}

				items.get(position).setDiscount(
						String.valueOf(AppUtils.amountFormat()
								.format(discAmt.doubleValue())));

				items.get(position).setSubTotal(
						String.valueOf(AppUtils.amountFormat()
								.format(totalAmt.doubleValue())));
				
				items.get(position).setTaxAmount(
						String.valueOf(AppUtils.amountFormat()
								.format((taxTypeVal1.add(
										taxTypeVal2).add(
										taxTypeVal3).add(
										taxTypeVal4))
										.doubleValue())));

				items.get(position)
						.setTaxableAmt(
								String.valueOf(AppUtils.amountFormat()
										.format(baseForTax.doubleValue())));
				
				items.get(items.size() - 4)
						.setSubTotal(
								String.valueOf(AppUtils.amountFormat()
										.format(oldValueforSingleDisc
												.subtract(removeTotalDisc)
												.add(discAmt).doubleValue())));

				AppLogger.log(TAG, "Setting new  Total Disc  " + rowpos + " "
						+ items.get(items.size() - 4).getSubTotal());

				items.get(items.size() - 2)
						.setSubTotal(
								String.valueOf(AppUtils.amountFormat()
										.format(oldValueforTotalDisc
												.subtract(removeTaxValue)
												.add(taxTypeVal1.add(
														taxTypeVal2)
														.add(taxTypeVal3)
														.add(taxTypeVal4))
												.doubleValue())));

				AppLogger.log(TAG, "Setting new  Total Tax  " + rowpos + " "
						+ items.get(items.size() - 2).getSubTotal());

				items.get(items.size() - 3)
						.setSubTotal(
								String.valueOf(AppUtils.amountFormat()
										.format(oldValueforTotalTax
												.subtract(removeTotalTax)
												.add(baseForTax).doubleValue())));

				AppLogger.log(TAG, "Setting new  Total Taxable Amt  " + rowpos
						+ " " + items.get(items.size() - 3).getSubTotal());

				items.get(items.size() - 1)
						.setSubTotal(
								String.valueOf(AppUtils.amountFormat()
										.format(oldValueforTotal
												.subtract(removeSingleDiscount)
												.add(totalAmt)
												.doubleValue())));

				AppLogger.log(TAG, "Setting new  Garnd Total " + rowpos + " "
						+ items.get(items.size() - 1).getSubTotal());

				// Refresh the summary rows currently on screen
				AppLogger.log(TAG, "Child count *************** "
						+ parent.getChildCount());

				// Same refresh of the summary rows on screen as in the other watchers.
				ViewHolder vh = (ViewHolder) parent
						.getChildAt(parent.getChildCount() - 1).getTag();
				if (vh.position == items.size() - 1) {
					vh.availabilityView.setText(items.get(items.size() - 1)
							.getSubTotal());
					ViewHolder
							.class.cast(parent.getChildAt(parent.getChildCount() - 2)
									.getTag())
									.availabilityView
									.setText(items.get(items.size() - 2)
											.getSubTotal());
					ViewHolder
							.class.cast(parent.getChildAt(parent.getChildCount() - 3)
									.getTag())
									.availabilityView
									.setText(items.get(items.size() - 3)
											.getSubTotal());
					ViewHolder
							.class.cast(parent.getChildAt(parent.getChildCount() - 4)
									.getTag())
									.availabilityView
									.setText(items.get(items.size() - 4)
											.getSubTotal());

				}
				if (vh.position == items.size() - 2) {
					vh.availabilityView.setText(items.get(items.size() - 2)
							.getSubTotal());
					ViewHolder
							.class.cast(parent.getChildAt(parent.getChildCount() - 2)
									.getTag())
									.availabilityView
									.setText(items.get(items.size() - 3)
											.getSubTotal());
					ViewHolder
							.class.cast(parent.getChildAt(parent.getChildCount() - 3)
									.getTag())
									.availabilityView
									.setText(items.get(items.size() - 4)
											.getSubTotal());
				}
				if (vh.position == items.size() - 3) {
					vh.availabilityView.setText(items.get(items.size() - 3)
							.getSubTotal());
					ViewHolder
							.class.cast(parent.getChildAt(parent.getChildCount() - 2)
									.getTag())
									.availabilityView
									.setText(items.get(items.size() - 4)
											.getSubTotal());
				}
				if (vh.position == items.size() - 4) {
					vh.availabilityView.setText(items.get(items.size() - 4)
							.getSubTotal());
				}

				subTotalView.setText(dataObj.getSubTotal());

			}
		});

	}

	/**
	 * Recomputes the amounts of the given row and adjusts the four summary
	 * rows at the end of the list (discount, taxable amount, tax, grand total).
	 */
	private void recalculateTotals(int pos) {
		// Used by the increment and decrement buttons, which call notifyDataSetChanged afterwards;
		// it works only on the stored row and never reads the edit fields or touches views.
		TransactionData dataObj = items.get(pos);
		String discount = dataObj.getDiscountPercentage();
		String defaultDiscount = "0";

		if (discount == null || discount.trim().equals(""))
			discount = defaultDiscount;

		// Old totals and the row's old amounts are read before anything is written, for the same
		// reason as in the watchers.
		BigDecimal oldValueforTotal = new BigDecimal(items.get(items.size() - 1)
				.getSubTotal());
		BigDecimal oldValueforTotalTax = new BigDecimal(items.get(items.size() - 3)
				.getSubTotal()); // taxable amount value
		BigDecimal oldValueforTotalDisc = new BigDecimal(items.get(
				items.size() - 2).getSubTotal()); // tax value
		BigDecimal oldValueforSingleDisc = new BigDecimal(items.get(
				items.size() - 4).getSubTotal());

		BigDecimal removeTaxValue = new BigDecimal(
				TextUtils.isEmpty(items.get(pos).getTaxAmount()) ? "0" : items
						.get(pos).getTaxAmount());
		BigDecimal removeSingleDiscount = new BigDecimal(items.get(pos)
				.getSubTotal());
		BigDecimal removeTotalTax = BigDecimal.ZERO;
		if (items.get(pos).getTaxableAmt() != null
				&& !(items.get(pos).getTaxableAmt().trim().equals("")))
			removeTotalTax = new BigDecimal(items.get(pos).getTaxableAmt());
		BigDecimal removeTotalDisc = BigDecimal.ZERO;
		if (items.get(pos).getDiscount() != null
				&& !(items.get(pos).getDiscount().trim().equals("")))
			removeTotalDisc = new BigDecimal(items.get(pos).getDiscount());

		// Calculations
		BigDecimal costPrice = new BigDecimal(
				TextUtils.isEmpty(dataObj.getNonGstPrice().trim()) ? "0" : dataObj.getNonGstPrice().trim());
		// Here an empty non-GST price or quantity counts as 0, unlike in the watchers; with
		// quantity 0 every amount of the row becomes 0.
		BigDecimal quantity = new BigDecimal(
				TextUtils.isEmpty(dataObj.getQuantity().trim()) ? defaultDiscount : dataObj.getQuantity()
						.trim());

		BigDecimal discAmt = BigDecimal.ZERO;
		BigDecimal costAmt = costPrice.multiply(quantity);
		BigDecimal discountPercent = new BigDecimal(discount);
		discAmt = discAmt.add(costAmt.multiply(discountPercent).divide(
				new BigDecimal("100"), 2, RoundingMode.HALF_UP));
		BigDecimal baseForTax = costAmt.subtract(discAmt);
		// Each tax is computed on the taxable base, not compounded
		BigDecimal totalAmt = baseForTax;

		BigDecimal taxTypeVal1 = BigDecimal.ZERO;
		if (dataObj.getTaxVal1() != null && !dataObj.getTaxVal1().equals("")) {
			BigDecimal taxVal1 = new BigDecimal(dataObj.getTaxVal1());
			taxTypeVal1 = taxTypeVal1.add(baseForTax.multiply(taxVal1).divide(
					new BigDecimal(100), 2, RoundingMode.HALF_UP));
			totalAmt = totalAmt.add(taxTypeVal1);

		}
		BigDecimal taxTypeVal2 = BigDecimal.ZERO;
		if (dataObj.getTaxVal2() != null && !dataObj.getTaxVal2().equals("")) {
			BigDecimal taxVal2 = new BigDecimal(dataObj.getTaxVal2());
			taxTypeVal2 = taxTypeVal2.add(baseForTax.multiply(taxVal2).divide(
					new BigDecimal(100), 2, RoundingMode.HALF_UP));
			totalAmt = totalAmt.add(taxTypeVal2);

		}
		BigDecimal taxTypeVal3 = BigDecimal.ZERO;
		if (dataObj.getTaxVal3() != null && !dataObj.getTaxVal3().equals("")) {
			BigDecimal taxVal3 = new BigDecimal(dataObj.getTaxVal3());
			taxTypeVal3 = taxTypeVal3.add(baseForTax.multiply(taxVal3).divide(
					new BigDecimal(100), 2, RoundingMode.HALF_UP));
			totalAmt = totalAmt.add(taxTypeVal3);

		}
		BigDecimal taxTypeVal4 = BigDecimal.ZERO;
		if (dataObj.getTaxVal4() != null && !dataObj.getTaxVal4().equals("")) {
			BigDecimal taxVal4 = new BigDecimal(dataObj.getTaxVal4());
			taxTypeVal4 = taxTypeVal4.add(baseForTax.multiply(taxVal4).divide(
					new BigDecimal(100), 2, RoundingMode.HALF_UP));
			totalAmt = totalAmt.add(taxTypeVal4);

		}
		// Setting calculations value to row

		items.get(pos).setDiscount(
				String.valueOf(AppUtils.amountFormat().format(discAmt
						.doubleValue())));

		items.get(pos).setSubTotal(
				String.valueOf(AppUtils.amountFormat().format(totalAmt
						.doubleValue())));
		items.get(pos).setTaxAmount(
				String.valueOf(AppUtils.amountFormat().format(
						(taxTypeVal1.add(taxTypeVal2).add(taxTypeVal3)
								.add(taxTypeVal4)).doubleValue())));
		items.get(pos).setTaxableAmt(
				String.valueOf(AppUtils.amountFormat().format(baseForTax
						.doubleValue())));

		// The totals move by difference as in the watchers; the order of these four writes does
		// not matter, since each uses only its own old value captured above.
		items.get(items.size() - 4).setSubTotal(
				String.valueOf(AppUtils.amountFormat()
						.format(oldValueforSingleDisc
								.subtract(removeTotalDisc).add(discAmt)
								.doubleValue())));
		items.get(items.size() - 2).setSubTotal(
				String.valueOf(AppUtils.amountFormat()
						.format(oldValueforTotalDisc
								.subtract(removeTaxValue)
								.add(taxTypeVal1.add(taxTypeVal2)
										.add(taxTypeVal3).add(taxTypeVal4))
								.doubleValue())));
		items.get(items.size() - 3).setSubTotal(
				String.valueOf(AppUtils.amountFormat()
						.format(oldValueforTotalTax
								.subtract(removeTotalTax).add(baseForTax)
								.doubleValue())));
		items.get(items.size() - 1).setSubTotal(
				String.valueOf(AppUtils.amountFormat()
						.format(oldValueforTotal
								.subtract(removeSingleDiscount)
								.add(totalAmt).doubleValue())));
	}

	/**
	 * Tag -1 opens the add flow; any other tag is a row position and asks for that row to be
	 * deleted.
	 */
	@Override
	public void onClick(View v) {
		int tag = Integer.parseInt(v.getTag().toString());
		if (tag == -1) {
			// The add flow needs a non-empty entity code from the application instance; without
			// one a toast asks to select the SWD or Retailer, depending on
			// AppConfig.isSdsPackage().
			String andFFetchEntityCode = ObayPayApplication.instance
					.getEntityCode();
			
			if (andFFetchEntityCode != null && andFFetchEntityCode.length() > 0) {
			Bundle b1 = new Bundle();
			b1.putString("list_state", "Add");
			// The next template comes from buttonProps when it is set, with a fixed properties
			// file name as the fallback.
			b1.putString("PROPERTIES_FILE_NAME", buttonProps != null ? buttonProps.getmBtnNextTemplate() : "Distributor_AddProductParentTemplate7.properties");
			b1.putString("nextTempalteName", "ParentTemplate7");
			// The whole items list, summary rows included, goes along under "ListData", so the
			// next screen receives the current quantities and totals.
			b1.putSerializable("ListData", items);

			// ParentTemplate7Activity.intentResultHandler is passed as all three result handlers;
			// the activity must be an AppCompatActivity or the cast throws ClassCastException.
			ActionHandler
					.handleButtonAction(
							"8",
							b1,
							null,
							null,
							null,
							null,
							ParentTemplate7Activity.intentResultHandler,
							R.id.navigation_template_content_framelayout,
							activity,
							ParentTemplate7Activity.intentResultHandler,
							ParentTemplate7Activity.intentResultHandler, null,
							null, null, null,
							((androidx.appcompat.app.AppCompatActivity) activity).getSupportFragmentManager());
			} else {
				String message = "Please select the ";

				if (AppConfig.isSdsPackage()) {
					message += "SWD";
				} else {
					message += "Retailer";
				}

				AppUtils.showToast(activity, message);
			}

		} else {
			// The tag is the position stored when the row was bound, so it indexes items directly.
			TransactionData obj = (TransactionData) this.getItem(tag);

			// Deletion goes ahead only while the static handler exists and product, price,
			// quantity and subtotal are all non-empty; the adapter neither removes the row nor
			// adjusts the totals itself, it hands a one-row TransactionResponse with action
			// "delete" to the handler's handleDialogs.
			if (ParentTemplate7Activity.intentResultHandler != null) {
				if (obj.getProduct().length() > 0
						&& obj.getPrice().length() > 0
						&& obj.getQuantity().length() > 0
						&& obj.getSubTotal().length() > 0) {
					obj.setBillerReference1("delete");
					TransactionResponse response = new TransactionResponse();
					ArrayList<TransactionData> al = new ArrayList<TransactionData>();
					al.add(obj);
					response.setTransactionDataList(al);
					ParentTemplate7Activity.intentResultHandler.handleDialogs(
							null, false, "delete", response);

				}
			}
		}
	}

}
