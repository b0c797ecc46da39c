/*
 * Shows a list whose entries come from comma-separated names in a properties file, with an
 * optional styled header, and navigates when an entry is tapped. The file is named by the
 * PROPERTIES_FILE_NAME argument. onCreateView loads the arguments and properties, binds the views,
 * applies label, header and list settings, and then loads the list. The setUserVisibleHint flags
 * decide whether that load happens during view creation or when visibility changes. A tap either
 * submits request "0190" for a fixed bank entry or opens the next template picked by position, and
 * a "0190" success can open a simulator popup. Tap positions index itemNames, itemIds and both
 * next-template lists in parallel.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.adapter.ImageTextListAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.ApiCallback;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.CommonTextView;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.SoapRequestBuilder;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Class for displaying a list with a header
 * 
 */
public class ListWithHeaderFragment extends Fragment implements
		DialogListener,ApiCallback,HeartbeatListener {

	View rootView;

	TextView headerText;

	View dividerView;

	TextView emptyView;

	private ListView listView;

	String itemTextColor;

	String itemTextStyle;

	String itemTextSize;

	/**
	 * The three label values start empty and are filled by applyLabelProperties. The header uses
	 * them when its font override is off.
	 */
	String labelTextColor = "";

	String labelTextSize = "";

	String labelTextStyle = "";

	ObayPayApplication application;

	private ArrayList<TransactionData> transactions;

	ImageTextListAdapter transactionAdapter;

	/**
	 * Stays "" unless list text visibility is "true", because only loadListProperties assigns
	 * these keys.
	 */
	private String itemNameKey = "", itemIdKey = "";

	private Bundle arguments;

	private TextViewProperties itemTextProperties ;

	String nextTemplateFiles;

	String nextTemplateNames;
	private static final String TAG=ListWithHeaderFragment.class.getName();
	private Properties properties;
	String[] itemNames=null;
	String[] itemIds=null;
	ActionHandler navigator;

	String navigationKey = "";
	String navigationParam = "";
	String navigationName = "";
	String navigationType = "";

	/**
	 * Holds the favourite-bank flag that the item click handler writes.
	 */
	DatabaseManager preferenceStore = new DatabaseManager();
	/**
	 * True when setUserVisibleHint has already loaded the list while resumed, so view creation
	 * must not load it again.
	 */
	private boolean pendingRefresh = false;
	/**
	 * True when the fragment became visible before it was resumed, so view creation must do the
	 * load.
	 */
	private boolean refreshOnResume = false;
	/**
	 * Records that a visible hint has arrived, so a later hidden hint clears both flags above.
	 */
	private boolean visibilityChanged = false;
	/**
	 * Set by the first load and by every setUserVisibleHint call. After that, the fallback branch
	 * in onCreateView no longer loads.
	 */
	private boolean firstLoad = false;

	/**
	 * Reloads the arguments and properties on each resume, but does not rebind views or rebuild
	 * the list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadArguments();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		this.getActivity();
		application = ObayPayApplication.instance;
		navigator = new ActionHandler();
		rootView = inflater.inflate(R.layout.child_template14, container, false);
		loadArguments();
		bindViews();

		// Example: visible before resume gives pendingRefresh false and refreshOnResume true, so
		// the list loads here. Visible while resumed sets pendingRefresh, so this falls to the
		// else branch, where firstLoad is already true and nothing reloads.
		if (!this.pendingRefresh
				&& this.refreshOnResume) {
			loadTransactions();
		} else {
			if (!firstLoad) {
				loadTransactions();
				firstLoad = true;
			}
		}

		// To avoid background to be clickable
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});
		return rootView;
	}

	/*
	 * Load the arguments from the bundle object.
	 */
	public void loadArguments() {
		// With null arguments, properties keeps its earlier value.
		this.arguments = getArguments();
		
		if (arguments != null) {
			String propertieFile = arguments.getString("PROPERTIES_FILE_NAME");
			// The file name given as an argument selects which configuration drives every later
			// lookup in this fragment.
			this.properties = this.application.loadProperties(propertieFile);  
		}
	}

	/**
	 * Initialize the views
	 */
	private void bindViews() {

		// This must run after loadArguments, because applyLabelProperties reads this.properties.
		this.listView = (ListView) rootView
				.findViewById(R.id.listview_with_header_listview);
		this.headerText = (CommonTextView) rootView
				.findViewById(R.id.listview_with_header_textview);
		this.dividerView = rootView.findViewById(R.id.view1);
		ImageView crossMark = (ImageView) rootView.findViewById(R.id.imageView_crossmark);
		this.emptyView = (TextView) rootView.findViewById(R.id.textView_notavailable);
		
		// Label values are read before the header is styled, because the header falls back to
		// them.
		applyLabelProperties();

		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/*
			 * Favourite-bank entries submit request "0190"; other entries
			 * open the next template configured for the clicked position.
			 */
			@Override
			public void onItemClick(final AdapterView<?> arg0,
					final View arg1, final int pos, final long id) {
				// pos indexes transactions, which loadTransactions builds in the same order as
				// itemNames.
				final TransactionData data = ListWithHeaderFragment.this.transactions
						.get(pos);

				String nickName = data.getBenificaryNickName();
				// Compares against a fixed label, or checks that the text contains a fixed
				// substring; either match takes the request path instead of navigation.
				if (nickName.equalsIgnoreCase("label_id_ICICI_Bank")
						|| nickName.contains("ICICI")) {
					// The flag row is inserted only while the table is empty, so repeated taps
					// never add duplicate rows.
					int preferredBank = preferenceStore
							.getRowCount("my_favorite_bank");
					if (preferredBank == 0) {
						preferenceStore.insertMyFavoriteBank("true");
					}					
					ActionHandler.submitRequest("0190", arguments,
							ListWithHeaderFragment.this.getActivity(),
							ListWithHeaderFragment.this);	
				} else {
					String[] nextTemplatenameList;
					String[] nextPropertyList;
					// Splits only when a comma is present; a single value becomes a one-element
					// array.
					if (ListWithHeaderFragment.this.nextTemplateNames
							.indexOf(",") >= 0) {
						nextTemplatenameList = ListWithHeaderFragment.this.nextTemplateNames
								.split(",");
					} else {
						nextTemplatenameList = new String[]{
								ListWithHeaderFragment.this.nextTemplateNames
						};
					}

					if (ListWithHeaderFragment.this.nextTemplateFiles
							.indexOf(",") >= 0) {
						nextPropertyList = ListWithHeaderFragment.this.nextTemplateFiles
								.split(",");
					} else {
						nextPropertyList = new String[]{
								ListWithHeaderFragment.this.nextTemplateFiles
						};
					}
				// The shared arguments bundle is changed in place and passed on. Example: names
				// "A,B" and ids "1,2" at pos 1 give staticListType "B" and staticListValue "2".
				ListWithHeaderFragment.this.arguments.putString("staticListType",ListWithHeaderFragment.this.itemNames[pos]);
				ListWithHeaderFragment.this.arguments.putString("staticListValue", ListWithHeaderFragment.this.itemIds[pos]);
				ListWithHeaderFragment.this.arguments.putString("PROPERTIES_FILE_NAME", nextPropertyList[pos]);
				String finalNextTemplateName = nextTemplatenameList[pos];
				String finalNextPropertyFile = nextPropertyList[pos];
				// Position 0 ignores the configured lists and uses the template pair derived from
				// the stored onboard template. The bundle's PROPERTIES_FILE_NAME still holds
				// nextPropertyList[0].
				if (pos == 0) {
					Pair pair1 = FragmentTemplates.getTemplatePair(PreferencesHelper.getOnboardTemplate(getContext()));
					finalNextTemplateName = (String) pair1.first;
					finalNextPropertyFile = (String) pair1.second;
				}
				ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
						R.id.navigation_template_content_framelayout,
						finalNextPropertyFile,
						finalNextTemplateName,
						arguments,
						ListWithHeaderFragment.this);
				}
			}
		});

		// Returning true consumes the long press, so the normal click handler does not also fire.
		this.listView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					/*
					 * Long clicks are handed to the navigator with the
					 * navigation values of this fragment.
					 */
					@Override
					public boolean onItemLongClick(
							final AdapterView<?> arg0, final View arg1,
							final int pos, final long id) {
						// Passes the four navigation fields, the arguments bundle and the whole
						// transactions list, with the clicked position.
						navigator.handleListItemClick(
								ListWithHeaderFragment.this,
								R.id.navigation_template_content_framelayout,
								getActivity(), null, getActivity().getSupportFragmentManager(),
								ListWithHeaderFragment.this.arguments,
								ListWithHeaderFragment.this.navigationName,
								ListWithHeaderFragment.this.navigationType,
								"",
								ListWithHeaderFragment.this.navigationParam,
								pos, ListWithHeaderFragment.this.navigationKey,
								ListWithHeaderFragment.this.transactions);
						return true;
					}
				});
	}

	/**
	 * The list text visibility flag also decides whether item names, ids and next templates are
	 * loaded at all.
	 */
	private void applyLabelProperties() {

		this.labelTextColor = application.getPropertyValue(this.properties, "child_template14_label_text_color");

		this.labelTextSize = application.getPropertyValue(this.properties, "child_template14_label_text_size");

		this.labelTextStyle = application.getPropertyValue(this.properties, "child_template14_label_text_style");

		String cellTextVisibleValue = application.getPropertyValue(this.properties,"child_template14_list_item_text_visibility");

		// The comparison is written this way round so a missing (null) value reads as false.
		boolean isCellTextVisible = "true".equalsIgnoreCase(cellTextVisibleValue);
		if (isCellTextVisible) {
			loadListProperties(this.properties);
		}
		applyHeaderProperties(this.properties);
	}

	/*
	 * Apply the header properties based on the properties mentioned in the
	 * property file.
	 */
	private void applyHeaderProperties(final Properties headerProps) {
		// A visible header with override on uses the header-specific color, font and size.
		// Otherwise it uses the label values. A hidden header also hides the divider.
		String headerTextVisible = this.application.getPropertyValue(headerProps,
				"child_template14_header_text_visibility");
		boolean isHeaderTextVisible = AppUtils.isFlagSet(headerTextVisible);
		String fontOverride = this.application.getPropertyValue(headerProps,
				"child_template14_header_text_font_attributes_override");
		boolean isFontOveride = AppUtils.isFlagSet(fontOverride);
		String textTitle = this.application.getPropertyValue(headerProps,
				"child_template14_header_text");
		String textColor = this.application.getPropertyValue(headerProps,
				"child_template14_header_text_color");
		String textFont = this.application.getPropertyValue(headerProps,
				"child_template14_header_text_font");
		String textSize = this.application.getPropertyValue(headerProps,
				"child_template14_header_text_size");
		TextViewProperties props = new TextViewProperties();
		// The configured header text is treated as a key and resolved again through getProperty.
		props.setmText(this.application.getProperty(textTitle));

		if (isHeaderTextVisible) {
			this.headerText.setVisibility(View.VISIBLE);
			this.dividerView.setVisibility(View.VISIBLE);
			if (isFontOveride) {
				props.setmTextColor(textColor);
				props.setmTextFont(textFont);
				props.setmTextSize(textSize);
				props.setmIsTextViewVisibile(isHeaderTextVisible);
			} else {
				props.setmTextColor(this.labelTextColor);
				props.setmTextFont(this.labelTextStyle);
				props.setmTextSize(this.labelTextSize);
			}
			AppUtils.applyTextViewProperties(this.headerText, props);
		} else {
			this.headerText.setVisibility(View.GONE);
			this.dividerView.setVisibility(View.GONE);
		}

	}

	/*
	 * Load the list properties based on the property file.
	 */
	private void loadListProperties(final Properties props) {
		
		this.itemTextColor = this.application.getPropertyValue(this.properties,
				"child_template14_list_item_text_color");
		this.itemTextStyle = this.application.getPropertyValue(this.properties,
				"child_template14_list_item_text_style");
		this.itemTextSize = this.application.getPropertyValue(this.properties,
				"child_template14_list_item_text_size");
		this.itemNameKey = this.application.getPropertyValue(this.properties,
				"child_template14_list_item_name");
		this.itemIdKey = this.application.getPropertyValue(this.properties,
				"child_template14_list_item_id");
		this.nextTemplateNames = this.application.getPropertyValue(this.properties,
				"child_template14_list_next_template");
		this.nextTemplateFiles = this.application.getPropertyValue(this.properties,
				"child_template14_list_next_template_properties_file");

		this.itemTextProperties = new TextViewProperties();		
		// Tags the style with benificaryNickName, the field loadTransactions fills for each entry.
		itemTextProperties.setmTextParamType("benificaryNickName");
		application.setTextViewProperties(itemTextProperties, itemTextColor, itemTextStyle, itemTextSize);
	}

	/*
	 * Build the list items from the configured names and refresh the adapter.
	 */
	public void loadTransactions() {	
		this.transactions = new ArrayList<TransactionData>();
		String[] itemIdList = this.itemNameKey.split(",");
		for (String item : itemIdList) {
			TransactionData trans = new TransactionData();
			trans.setBenificaryNickName(item);
			this.transactions.add(trans);
		}
		this.itemNames=this.itemNameKey.split(",");
		this.itemIds=this.itemIdKey.split(",");
		// Creates and sets a fresh adapter, so the cast below gets the adapter built just now.
		showTransactions(this.transactions);

		if (this.transactions != null && !this.transactions.isEmpty()) {
			ImageTextListAdapter adapter = (ImageTextListAdapter) this.listView
					.getAdapter();
			if (!TextUtils.isEmpty(String.valueOf(this.application.getIntPreference("GwalTraceId")))) {
				int checkedItemPosition = this.listView.getCheckedItemPosition();
			}
			// The highlighted row comes from the stored int preference GwalTraceId.
			adapter.setSelectedPosition(this.application.getIntPreference("GwalTraceId"));
			adapter.notifyDataSetChanged();
		}

	}

	/*
	 * Show the transactions to the user.
	 */
	private void showTransactions(
			final ArrayList<TransactionData> transaction) {
		// A new adapter is built on every call; the empty view shows only when the list has no
		// entries.
		if (transaction != null) {
			if (transaction.size() > 0) {

				this.transactionAdapter = new ImageTextListAdapter(getActivity(),
                        this.transactions, this.itemTextProperties, "");
				this.listView.setAdapter(this.transactionAdapter);

				this.transactionAdapter.notifyDataSetChanged();
				this.emptyView.setVisibility(View.GONE);
			} else {
				this.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	/*
	 * For response code "0190" in simulator mode, open the simulator popup
	 * template with the payment details.
	 */
	private void onWebServiceSuccess(TransactionResponse response) {
		AppLogger.debug(TAG, "onWebServiceSucess Method");
		if (response.getRequestReference().equalsIgnoreCase("0190")
				&& AppConfig.getDisplaySimulatorFlag().equalsIgnoreCase("true")) {
			if (this.application.getAccountType() != null) {
				this.arguments.putString("bank_reference_no", this.application.getAccountType());
			} else {
				this.arguments.putString("bank_reference_no", "14000000010107680810203201null");
			}
			if (this.application.getBankCode() != null) {
				this.arguments.putString("orderID", this.application.getBankCode());
			} else {
				this.arguments.putString("orderID", "140000000");
			}
			this.arguments.putString("transactionDateTime", SoapRequestBuilder.getCurrentTimestamp());
			this.arguments.putString("paymentType", "SBA");
			// Overwrites PROPERTIES_FILE_NAME in the shared arguments bundle, so later users of
			// this.arguments see the popup file.
			this.arguments.putString("PROPERTIES_FILE_NAME", "NOI_DisplaySimulatorPopupTemplate1.properties");
			ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
					R.id.navigation_template_content_framelayout,
					"NOI_DisplaySimulatorPopupTemplate1.properties",
					"PopUpTemplate1",
					this.arguments,
					this);
		}
	}

	@Override
	public void onSuccess(ResponseCallback response) {
		// Responses of any other type are ignored.
		if (response instanceof TransactionResponse) {
			onWebServiceSuccess((TransactionResponse) response);
		}
	}

	@Override
	public void onError(TransactionResponse response) {

	}

	@Override
	public void onFailure(String headerCode, String message, String exceptionHeader) {
		// Only the exception header is shown; headerCode and message are not used.
		AppUtils.showToast(getActivity(), exceptionHeader);
	}

	/**
	 * Acts only when isResetTimer is true. It then dismisses each non-null showing dialog in the
	 * list, clears the application-wide dialog list and reloads the entries.
	 */
	@Override
	public void handleDialogs(ArrayList<Dialog> arrayList, boolean isResetTimer, String action,
			TransactionResponse response) {
		// Check if the onDialogFinished is needed to close the loading or error
		// dialog
		AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 14 onDialogFinished");
		AppLogger.debug(TAG,
				"The interface arrayList size is: " + arrayList
						.size());
		if (isResetTimer) {
			for (int i = 0; i < arrayList.size(); i++) {
				if (arrayList.get(i) != null && arrayList.get(i).isShowing()) {
					arrayList.get(i).dismiss();
				}
			}
			ObayPayApplication.instance.dialogs.clear();
			loadTransactions();
		}
	}

	/**
	 * Reloads the list when the fragment becomes visible while resumed,
	 * otherwise defers the load to view creation.
	 */
	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When visible and isResumed() holds, the list reloads now and pendingRefresh is set so view
		// creation does not load it again. When visible otherwise, refreshOnResume makes view
		// creation do the load.
		if (isVisibleToUser && isResumed()) {
			this.pendingRefresh = true;
			refreshOnResume = false;
			visibilityChanged = true;
			loadTransactions();
		} else if (isVisibleToUser) {
			this.pendingRefresh = false;
			this.refreshOnResume = true;
			visibilityChanged = true;
		} else // Existing View is GONE
		if (!isVisibleToUser && visibilityChanged) {
			refreshOnResume = false;
			this.pendingRefresh = false;
		}
		firstLoad = true;
	}
}
