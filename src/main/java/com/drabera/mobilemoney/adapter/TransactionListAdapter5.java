/*
 * Backs a ListView of transactions whose row content is driven by four TextViewProperties objects.
 * Each object says whether its slot is shown and whether its text is static or read from a
 * transaction field. getView inflates one of two row layouts, caches the looked-up views in a
 * holder tag, and fills them from the properties and from visibleTransactions at the position. A
 * Filter narrows visibleTransactions from the full transactions list by description text and tells
 * an optional EmptyStateListener whether the result is empty. Stock-on-hand mode and the
 * "view_summary" view type each route the second to fourth slots into separate views; otherwise
 * those slots are joined into one subtitle.
 */
package com.drabera.mobilemoney.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

public class TransactionListAdapter5 extends BaseAdapter implements Filterable {

    private final static String TAG = TransactionListAdapter5.class.getName();
    /**
     * Full, unfiltered list as passed in. Every filter pass starts from this list, so successive
     * filters replace each other rather than narrowing cumulatively.
     */
    ArrayList<TransactionData> transactions;
    /**
     * The rows actually shown. It begins as the same list object as transactions and is replaced
     * in publishResults. All positions in getView, getItem and getCount index into this list.
     */
    ArrayList<TransactionData> visibleTransactions;
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Defaults to the empty string, so the equalsIgnoreCase("view_summary") checks in getView
     * still work when a null view type is passed to a constructor.
     */
    String viewType = "";
    String suffix = "";

    /**
     * Positions flagged true here get the transperent color as their row background in getView;
     * every other position gets 0.
     */
    private SparseBooleanArray selectedPositions;
    private TextViewProperties firstProperties;
    private TextViewProperties secondProperties;
    private TextViewProperties thirdProperties;
    private TextViewProperties fourthProperties;
    /**
     * Optional. Besides receiving empty-state callbacks after filtering, its presence decides
     * whether the address view starts out visible in each row.
     */
    private EmptyStateListener emptyStateListener;
    /**
     * Selects the stock-on-hand row layout and makes the second to fourth slots fill their own
     * views instead of the joined subtitle. Only the constructors set it.
     */
    private boolean stockOnHandMode = false;

    /**
     * Leaves stock mode off and emptyStateListener null, so every row starts with its address view
     * hidden.
     */
    public TransactionListAdapter5(Context context,
            ArrayList<TransactionData> trans,
            TextViewProperties firstProperties,
            TextViewProperties secondProperties,
            TextViewProperties thirdProperties,
            TextViewProperties fourthProperties,
            String suffix, String viewType) {
        this.context = context;
        transactions = trans;
        visibleTransactions = transactions;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedPositions = new SparseBooleanArray();
        this.firstProperties = firstProperties;
        this.secondProperties = secondProperties;
        this.thirdProperties = thirdProperties;
        this.fourthProperties = fourthProperties;
        if (viewType!=null)
        	this.viewType=viewType;
        stockOnHandMode = false;
        this.suffix=suffix;
    }

    /**
     * Same as the previous constructor, but it also stores an empty-state listener, which makes
     * the address view visible by default in each row.
     */
    public TransactionListAdapter5(Context context,
                                   ArrayList<TransactionData> trans,
                                   TextViewProperties firstProperties,
                                   TextViewProperties secondProperties,
                                   TextViewProperties thirdProperties,
                                   TextViewProperties fourthProperties,
                                   String suffix, String viewType, EmptyStateListener emptyStateListener) {
        this.context = context;
        transactions = trans;
        visibleTransactions = transactions;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedPositions = new SparseBooleanArray();
        this.firstProperties = firstProperties;
        this.secondProperties = secondProperties;
        this.thirdProperties = thirdProperties;
        this.fourthProperties = fourthProperties;
        if (viewType!=null)
            this.viewType=viewType;
        stockOnHandMode = false;
        this.suffix=suffix;
        this.emptyStateListener = emptyStateListener;
    }

    
    /**
     * Takes the stock-on-hand flag. With a null context it returns right after storing the lists,
     * leaving the inflater, selection array, properties, view type and suffix at their field
     * defaults.
     */
    public TransactionListAdapter5(Context context,
            ArrayList<TransactionData> trans,
            TextViewProperties firstProperties,
            TextViewProperties secondProperties,
            TextViewProperties thirdProperties,
            TextViewProperties fourthProperties, boolean initializeStock, 
            String suffix, String viewType) {
        this.context = context;
        transactions = trans;
        visibleTransactions = transactions;
        if (context == null) {
            return;
        }
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedPositions = new SparseBooleanArray();
        this.firstProperties = firstProperties;
        this.secondProperties = secondProperties;
        this.thirdProperties = thirdProperties;
        this.fourthProperties = fourthProperties;
        if (viewType!=null)
        	this.viewType=viewType;
        stockOnHandMode = initializeStock;
        this.suffix=suffix;
    }

    /**
     * Stock-aware variant that also stores the empty-state listener, with the same early return on
     * a null context.
     */
    public TransactionListAdapter5(Context context,
                                   ArrayList<TransactionData> trans,
                                   TextViewProperties firstProperties,
                                   TextViewProperties secondProperties,
                                   TextViewProperties thirdProperties,
                                   TextViewProperties fourthProperties, boolean initializeStock,
                                   String suffix, String viewType, EmptyStateListener emptyStateListener) {
        this.context = context;
        transactions = trans;
        visibleTransactions = transactions;
        if (context == null) {
            return;
        }
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedPositions = new SparseBooleanArray();
        this.firstProperties = firstProperties;
        this.secondProperties = secondProperties;
        this.thirdProperties = thirdProperties;
        this.fourthProperties = fourthProperties;
        if (viewType!=null)
            this.viewType=viewType;
        stockOnHandMode = initializeStock;
        this.suffix=suffix;
        this.emptyStateListener = emptyStateListener;
    }
    
    /**
     * Holds the six views looked up from a freshly inflated row, so recycled rows skip the
     * findViewById calls.
     */
    public class TransactionViewHolder {
        TextView titleView;
        TextView addressView;
        TextView referenceView;
        TextView amountView;
        TextView statusView;
        ImageView iconView;
    }


	@Override
	public int getItemViewType(int position) {
		// Every row reports type 0, so any recycled view can be handed back for any position.
		return 0;
	}

    @Override
    public int getViewTypeCount() {
    	// Tracks the number of visible rows, with a floor of 1 so that an empty list still reports
    	// one view type.
    	if(visibleTransactions.size() == 0)
    		return 1;
        return visibleTransactions.size();
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list counts as zero rows.
        if (visibleTransactions != null) {
            count = visibleTransactions.size();
        }
        AppLogger.debug(TAG, "Count is " + count);
        return count;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                ArrayList<TransactionData> filteredList;
                // An empty constraint restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    filteredList = transactions;
                } else {
                    filteredList = new ArrayList<TransactionData>();
                    for (TransactionData transactionData : transactions) {
                        // Case-insensitive substring match on the drop-down description. For
                        // example, the constraint "fee" keeps an item described as "Agent Fee".
                        if (transactionData.getDropDownDesc().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(transactionData);
                        }
                    }
                }
                // This runs on the filter's worker thread; publishResults assigns the list
                // on the UI thread before notifying.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // From here on, getView, getItem and getCount read the filtered list, so positions
                // refer to filtered rows.
                visibleTransactions = (ArrayList<TransactionData>) results.values;
                if (null != emptyStateListener) {
                    // The listener is told about every published result, whether it is empty or
                    // not.
                    emptyStateListener.onEmptyStateChanged(visibleTransactions.isEmpty());
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int i) {
        return visibleTransactions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when filtering moves it.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Every error below, including OutOfMemoryError, is logged and swallowed. The method still
        // returns vi, which is null if inflating a new row failed and may otherwise be only partly
        // bound.
        try {
            
            // Only a new row is inflated and given a holder; a recycled convertView already
            // carries its holder as the tag.
            if (convertView == null) {
            
	                TransactionViewHolder transViewHolder = new TransactionViewHolder();
	                // stockOnHandMode changes only in the constructors, so every row of one
	                // adapter uses the same layout and recycled views always match it.
	                if (stockOnHandMode) {
	                    vi = inflater.inflate(R.layout.list_item_stock_on_hand, null);
	                } else {
	                	vi = inflater.inflate(R.layout.list_item_image_and_two_textview, null);
	                }
                transViewHolder.titleView = (TextView) vi.findViewById(R.id.child_template4_textView1);
                transViewHolder.addressView = (TextView) vi.findViewById(R.id.child_template4_retailer_address);
                transViewHolder.referenceView = (TextView) vi.findViewById(R.id.child_template4_textView2);
                transViewHolder.statusView = (TextView) vi.findViewById(R.id.child_template4_textView3);
                transViewHolder.amountView = (TextView) vi.findViewById(R.id.child_template4_textView4);
                transViewHolder.iconView = (ImageView) vi.findViewById(R.id.child_template4_imageView1);
                
                vi.setTag(transViewHolder);
            } 
            
            // Use the cached view
                TransactionViewHolder transViewHolder = (TransactionViewHolder) vi
                        .getTag();
                
                // The address view's default visibility depends only on whether a listener was
                // supplied; stock mode may override it below, based on address1.
                if(emptyStateListener == null){
                	
                	transViewHolder.addressView.setVisibility(View.GONE);
                } else {
              	
                	transViewHolder.addressView.setVisibility(View.VISIBLE);
                }
                
                // The icon and the three secondary views start hidden on every bind, so a recycled
                // row never keeps content from the position it showed before. The branches below
                // reveal only what applies to this row.
                transViewHolder.iconView.setVisibility(View.GONE);
                transViewHolder.referenceView.setVisibility(View.GONE);
                transViewHolder.statusView.setVisibility(View.GONE);
                transViewHolder.amountView.setVisibility(View.GONE);

                boolean isTextView1Visible = firstProperties.ismIsTextViewVisibile();
                boolean isTextView2Visible = secondProperties.ismIsTextViewVisibile();
                boolean isTextView3Visible = thirdProperties.ismIsTextViewVisibile();
                boolean isTextView4Visible = fourthProperties.ismIsTextViewVisibile();
                AppLogger.debug(TAG, "isTextView1Visible is:"
                        + isTextView1Visible);
                AppLogger.debug(TAG, "isTextView2Visible is:"
                        + isTextView2Visible);
                AppLogger.debug(TAG, "isTextView3Visible is:"
                        + isTextView3Visible);
                AppLogger.debug(TAG, "isTextView4Visible is:"
                        + isTextView4Visible);

                if (isTextView1Visible) {

                    AppUtils.applyTextViewProperties(transViewHolder.titleView, firstProperties);
                    transViewHolder.titleView.setVisibility(View.VISIBLE);
                    String paramType = firstProperties.getmTextParamType();
                    String value = null;
                    AppLogger.debug(TAG, "paramType is:" + paramType);

                    // A slot whose param type is "static" (case-insensitive, surrounding spaces
                    // ignored) shows its configured text. Any other type is looked up as a field
                    // of the transaction at this position.
                    if (paramType.trim().equalsIgnoreCase("static")) {
                        value = firstProperties.getmText();
                        transViewHolder.titleView.setText(value);
                    } else {
                        value = AppUtils.getTransactionField(visibleTransactions,
                                firstProperties.getmTextParamType(), position);
                        
                        // For an ordId field, the title becomes "#", the id, a tab and the invoice
                        // number. For example, id 123 with invoice 456 gives "#123\t456".
                        if (firstProperties.getmTextParamType()
								.equalsIgnoreCase("ordId")) {
							value = "#" + value + "\t"+ visibleTransactions.get(position).getInvoiceNumber();
						}

						// In summary view, any looked-up title gets " - " and the transaction
						// amount appended, after the ordId formatting if that applied. Continuing
						// the example, amount 50 gives "#123\t456 - 50".
						if (viewType.equalsIgnoreCase("view_summary")) {
							value = value + " - "+ visibleTransactions.get(position).getTransactionAmount();
						}
                        AppLogger.debug(TAG, "PARAMETER TYPE 1 IS"
                                + paramType + " VALUE IS" + value);

                        transViewHolder.titleView.setText(value);
                    }

                } else {
                    transViewHolder.titleView.setVisibility(View.GONE);
                }

                // Sub title
                String text2 = "";
                // text2 gathers the second, third and fourth slots into one subtitle string,
                // starting with the second slot's text plus the suffix.
                if (isTextView2Visible) {
                    String paramType2 = secondProperties.getmTextParamType();
                    if (paramType2.trim().equalsIgnoreCase("static")) {
                        text2 = secondProperties.getmText()+suffix;
                    } else {
                        text2 = AppUtils.getTransactionField(visibleTransactions,
                                secondProperties.getmTextParamType(), position)+suffix;
                        AppLogger.debug(TAG, "PARAMETER TYPE 2 IS"
                                + paramType2 + " VALUE IS" + text2);

                        // In stock mode the second slot goes to the reference view, and the row's
                        // address1 decides whether the address view shows. The value is stored in
                        // the shared secondProperties before that object is applied, so it holds
                        // the text of whichever row was bound last.
                        if (stockOnHandMode) {
                            String address1 = visibleTransactions.get(position).getAddress1();
                            if (TextUtils.isEmpty(address1)) {
                                transViewHolder.addressView.setVisibility(View.GONE);
                            }
                            else {
                                transViewHolder.addressView.setText(address1);
                                transViewHolder.addressView.setVisibility(View.VISIBLE);
                            }
                            transViewHolder.referenceView.setVisibility(View.VISIBLE);
                            secondProperties.setmText(text2);
                            AppUtils.applyTextViewProperties(transViewHolder.referenceView,
                                    secondProperties);
                        } else if (viewType.equalsIgnoreCase("view_summary")) {
							// Summary view labels the reference with "Ref No:". A static second
							// slot never reaches this branch, so its reference view stays hidden
							// in summary view.
							transViewHolder.referenceView.setVisibility(View.VISIBLE);
							transViewHolder.referenceView.setText( ("Ref No:" + text2).trim());
						}
                    }

                }

                if (isTextView3Visible) {
                    String paramType3 = thirdProperties.getmTextParamType();
                    
                    if (paramType3.trim().equalsIgnoreCase("static")) {
                        text2 =  text2 + thirdProperties.getmText()+suffix;
                    } else {
                        String value = AppUtils.getTransactionField(visibleTransactions,
                                thirdProperties.getmTextParamType(), position);
                        // Outside summary view the third value also gets the suffix. Summary view
                        // keeps it bare, because it is shown after "Status:" and compared against
                        // status names.
                        if (!viewType.equalsIgnoreCase("view_summary"))
    						value = value+suffix;
                        text2 =  text2 + value;
                        AppLogger.debug(TAG, "PARAMETER TYPE 3 IS"
                                + paramType3 + " VALUE IS" + text2);
                        if (stockOnHandMode) {
                            transViewHolder.statusView.setVisibility(View.VISIBLE);

                            // As with the second slot, the shared thirdProperties is overwritten
                            // with this row's status text before it is used for styling.
                            thirdProperties.setmText(value);
                            AppUtils.applyTextViewProperties(transViewHolder.statusView,
                                    thirdProperties);
                        } else if (viewType.equalsIgnoreCase("view_summary")) {
							// Picks the icon by a case-insensitive comparison of the untrimmed
							// value. "success" or "INITIATED", "timedout" and "failed" each map to
							// a drawable, and anything else clears the image with resource 0.
							transViewHolder.statusView.setVisibility(View.VISIBLE);
							transViewHolder.statusView.setText( "Status:"+value.trim());
							transViewHolder.iconView.setVisibility(View.VISIBLE);

							if (value.equalsIgnoreCase("success")
									|| value.equalsIgnoreCase("INITIATED")) {
								transViewHolder.iconView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.check_circle));
							} else if (value.equalsIgnoreCase("timedout")) {
								transViewHolder.iconView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.error_circle));
							} 
							else if (value.equalsIgnoreCase("failed")) {
								transViewHolder.iconView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.cancel_circle));
							} else {
								transViewHolder.iconView.setImageResource(0);
							}

						}

                    }

                }

                if (isTextView4Visible) {
                    String paramType4 = fourthProperties.getmTextParamType();
                    if (paramType4.trim().equalsIgnoreCase("static")) {
                        // The fourth slot is appended to text2 without the suffix, whether it is
                        // static or looked up.
                        text2 = text2 + fourthProperties.getmText();
                    } else {
                        String value = AppUtils.getTransactionField(visibleTransactions,
                                fourthProperties.getmTextParamType(), position);

                        text2 = text2 + value;

                        AppLogger.debug(TAG, "PARAMETER TYPE 4 IS"
                                + paramType4 + " VALUE IS" + text2);

                        if (stockOnHandMode) {
                            transViewHolder.amountView.setVisibility(View.VISIBLE);
                            // Stock mode strips decimals if needed, again writing through the
                            // shared fourthProperties, and right-aligns the amount.
                            fourthProperties.setmText(AppUtils.stripDecimalsIfNeeded((value)));
                            AppUtils.applyTextViewProperties(transViewHolder.amountView, fourthProperties);
                            transViewHolder.amountView.setGravity(Gravity.RIGHT);
                        } else if (viewType.equalsIgnoreCase("view_summary")) {
                        	// Summary view shows the raw amount value with no label.
                        	transViewHolder.amountView.setVisibility(View.VISIBLE);
                        	transViewHolder.amountView.setText(value);
                        }
                    }

                }

                /* Since Stock on hand adds sub-contents before, skip updating subtitle text. */
                if (!stockOnHandMode && null != text2 && !(text2.length() <= 0)) {
                	// Only the default mode shows the joined subtitle, styled from
                	// secondProperties. For example, looked-up values "A", "B" and "C" with suffix
                	// " kg" give "A kgB kgC": no separator is inserted, and the fourth slot gets
                	// no suffix.
                	if (!viewType.equalsIgnoreCase("view_summary")){
                		AppUtils.applyTextViewProperties(transViewHolder.referenceView,
                        secondProperties);
                		transViewHolder.referenceView.setVisibility(View.VISIBLE);
                		transViewHolder.referenceView.setText(text2);
                	}
				}

                // Rows flagged in selectedPositions get the transperent color resource as their
                // background. Every other row is reset to 0, so recycled rows do not keep a
                // highlight.
                vi.setBackgroundColor(selectedPositions.get(position) ? vi.getResources().getColor(R.color.transperent) : 0);
            

        } catch (InflateException iiie) {
            AppLogger.error(TAG, "Error", iiie);
        } catch (OutOfMemoryError ioome) {
            AppLogger.error(TAG, "Error", ioome);
        } catch (Exception ee) {
            AppLogger.error(TAG, "Error", ee);
        }

        return vi;
    }

    /**
     * Receives whether the filtered list is empty after each published filter result.
     */
    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }
}
