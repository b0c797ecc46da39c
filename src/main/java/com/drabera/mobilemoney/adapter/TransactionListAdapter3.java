/*
 * Binds a list of TransactionData records into rows showing an invoice number, a date and a total
 * outstanding, each styled by its own TextViewProperties. getView inflates a row layout only when
 * no view is recycled, and keeps the row's three TextViews in a ViewHolder stored as the view's
 * tag. For each visible field it picks either the configured static text or the record's own
 * value. It writes that choice into the properties object with setmText and hands both to
 * AppUtils.applyTextViewProperties. The three properties objects are shared by every row, so each
 * bind overwrites the text left by the row before. getItemViewType returns the position and
 * getViewTypeCount the list size, so each position is its own view type and ListView only hands
 * back a recycled view to the position that made it.
 */
package com.drabera.mobilemoney.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

public class TransactionListAdapter3 extends BaseAdapter {

	private static final String TAG = TransactionListAdapter3.class.getName();

	private Context context = null;

	private LayoutInflater inflater = null;
	ArrayList<TransactionData> items = new ArrayList<TransactionData>();
        private TextViewProperties invoiceNoProperties;
        private TextViewProperties dateProperties;
        private TextViewProperties totalOutstandingProperties;
      
	   // ================================================================================
	// PUBLIC METHODS
	// ================================================================================

	public TransactionListAdapter3(Activity context, ArrayList<TransactionData> itemsInfo, TextViewProperties invoiceNoProperties,
                TextViewProperties dateProperties,TextViewProperties totalOutstandingProperties) 
        {
		this.context = context;
		items = itemsInfo;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();

		this.invoiceNoProperties = invoiceNoProperties;
                this.dateProperties = dateProperties;
                this.totalOutstandingProperties = totalOutstandingProperties;
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows rather than failing.
		int count = 0;
		if (null != items) {
			count = items.size();
		}
		AppLogger.log(TAG, "Count is " + count);
		return count;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// An empty list still reports one type, since ListView needs a view type count of at least
		// one.
		if (items.size() == 0) {
			return 1;
		} else {
			return items.size();
		}
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// First use of a row: inflate it and cache its TextViews; later calls reuse the holder
		// from the tag and skip the lookups.
		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_outstanding_payment_details, null);
                         viewHolder.invoiceNoView = (TextView) convertView.findViewById(R.id.child_template22_textView1);
			
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.child_template22_textView2);
                        viewHolder.totalOutstandingView = (TextView) convertView.findViewById(R.id.child_template22_textView3);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();

		}
                // Read on every bind, so a change to a properties object shows up the next time a
                // row is drawn.
                boolean isTextViewVisible1 = invoiceNoProperties.ismIsTextViewVisibile();
		boolean isTextViewVisible2 = dateProperties.ismIsTextViewVisibile();
                boolean isTextViewVisible3 = totalOutstandingProperties.ismIsTextViewVisibile();
		
		// mText holds the text for the field being bound. A static date or total keeps its own
		// configured text, ending in a single tab.
		String mText = "";

		// The invoice static branch sets the text on the view directly and also passes it through
		// the properties like the dynamic branch does.
		if (isTextViewVisible1) {
			viewHolder.invoiceNoView.setVisibility(View.VISIBLE);
			// trim and equalsIgnoreCase let " Static " or "STATIC" select the configured text; any
			// other type takes the record's field.
			if (invoiceNoProperties.getmTextParamType().trim().equalsIgnoreCase("static")) {
				viewHolder.invoiceNoView.setText(invoiceNoProperties.getmText());
				mText = invoiceNoProperties.getmText();
			} else {
				mText = items.get(position).getInvoiceNo();
			}
			// Stores the chosen text in the shared properties so applyTextViewProperties can fill
			// this row's view with it.
			invoiceNoProperties.setmText(mText);
			AppUtils.applyTextViewProperties(viewHolder.invoiceNoView, invoiceNoProperties);
		}

		if (isTextViewVisible2) {

			if (dateProperties.getmTextParamType().trim().equalsIgnoreCase("static")) {
				mText = String.valueOf(dateProperties.getmText());
				// The tab is only added when missing, because the text is written back into the
				// shared properties; e.g. "Due" becomes "Due\t" on the first bind and stays
				// "Due\t" on later binds instead of gaining a tab each time.
				if (!mText.endsWith("\t")) mText += "\t";
			} else {
				mText = items.get(position).getDate();
			}
			dateProperties.setmText(mText);
			AppUtils.applyTextViewProperties(viewHolder.dateView, dateProperties);
		}
               // Same choice as the date: static text gets one trailing tab, and otherwise the
               // record's total outstanding is used.
               if (isTextViewVisible3) {

			if (totalOutstandingProperties.getmTextParamType().trim().equalsIgnoreCase("static")) {
				mText = String.valueOf(totalOutstandingProperties.getmText());
				if (!mText.endsWith("\t")) mText += "\t";
			} else {
				mText = items.get(position).getTotalOutstanding();
			}
			totalOutstandingProperties.setmText(mText);
			AppUtils.applyTextViewProperties(viewHolder.totalOutstandingView, totalOutstandingProperties);
		}
		

		return convertView;

	}

	// ================================================================================
	// END OF PUBLIC METHODS
	// ================================================================================

	// ================================================================================
	// INNER CLASS
	// ================================================================================

	public class ViewHolder {

		/**
		 * Filled once when the row is inflated and reused on every later bind of that row.
		 */
		TextView invoiceNoView;
		TextView dateView;
                TextView totalOutstandingView;

	}

	// ================================================================================
	// END OF INNER CLASS
	// ================================================================================

}
