package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.DebugLog;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Order page with the product list and the payment status banner.
 */
@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer
		implements HeartbeatListener, DialogListener,FailureCallback {

	private static final String TAG = OrderEntryActivity.class.getName();

	public ArrayList<TransactionData> transactions = new ArrayList<>();

	String cartTitle = "";

	ObayPayApplication app;

	ImageView iconView;
	TextView messageView;
	Bundle arguments, paymentBundle;

	String processorCode;
	String currentLabel;
	private TextInputEditText pinInput;
	View rootView;
	String[] actionArgs;
	private boolean checkIn = false;

	RelativeLayout footerLayout;
	RelativeLayout headerLayout;
	

	TransactionData selectedOrder = null;

	ArrayList<TextViewProperties> textViewProperties;
	ArrayList<EditTextProperties> editProperties;
	ArrayList<Boolean> borderVisibility;
	ArrayList<EditText> secondaryEditTexts;
	ArrayList<Boolean> booleanFlags;
	ArrayList<EditText> editTexts;
	ArrayList<TextViewProperties> textProperties;
	ArrayList<String> editableFlags;
	ArrayList<SpinnerEditTextProperties> spinnerProperties;
	ArrayList<ButtonProperties> buttonPropertiesList;
	private TextViewProperties labelProperties;
	AutoCompleteTextView autoCompleteInput;
	Spinner categorySpinner;
	List<String> dateList = new ArrayList<>();

	private boolean editMode = false;
	private boolean autoFill = true;

	/**
	 * Makes the second button's configured action the active one before submitting. The
	 * comma-separated service names supply the processor code at index 0 and the transaction type
	 * at index 1; when either is absent, the earlier value is kept.
	 */
	private void handleClick() {
		try {
			actionType = button2ActionType;
			nextTemplateName = button2NextTemplate;
			this.propertiesFileName = button2PropertiesFile;
			if (button2ServiceNames.length > 0)
				processorCode = button2ServiceNames[0];
			if (button2ServiceNames.length > 1)
				transactionType = button2ServiceNames[1];
			if (button2ServiceNames.length > 2)
				Boolean.valueOf(button2ServiceNames[2]).booleanValue();

			currentLabel = button2FeeParameterName;
			DebugLog.log(TAG, "clicked me");
			submitOrder();
		} catch (Exception e) {

		}
	}

	/**
	 * Builds both button descriptions from the child_template16 properties and appends them in
	 * order, so button 1 sits at index 0 and button 2 at index 1 of buttonPropertiesList.
	 */
	private void setupButtons() {
		String btnText = AppUtils.getTrimmedProperty("child_template16_button1_text");
		String txtColor = AppUtils.getTrimmedProperty("child_template16_button1_text_color");
		String txtSize = AppUtils.getTrimmedProperty("child_template16_button1_text_size");
		String txtStyle = AppUtils.getTrimmedProperty("child_template16_button1_text_style");
		String btnColor = AppUtils.getTrimmedProperty("child_template16_button1_color");
		button1ActionType = AppUtils.getTrimmedProperty("child_template16_button1_action_type");
		AppUtils.getTrimmedProperty("child_template16_button1_next_template");
		AppUtils.getTrimmedProperty("child_template16_button1_next_template_properties_file");
		AppUtils.getTrimmedProperty("child_template16_button1_web_service_fee_parameter_name");
		button1Visibility = AppUtils.getTrimmedProperty("child_template16_button1_visibility");
		// A property with no comma gives a one-element array, so index 0 always exists.
		button1ServiceNames = AppUtils.getTrimmedProperty("child_template16_button1_web_service_api_name").split(",");
		try {
			// Only SUCCESS and FAILED, in any case, reveal the header and footer. Any other status
			// leaves the banner as it was. A null arguments bundle ends up in the catch below.
			if (arguments.containsKey("PAYMENT_STATUS")) {
				if(arguments.getString("PAYMENT_STATUS").equalsIgnoreCase("SUCCESS")){
					headerLayout.setVisibility(View.VISIBLE);
					footerLayout.setVisibility(View.VISIBLE);
					iconView.setBackgroundResource(R.drawable.payment_success);
					messageView.setText("Payment Successful.");
				}else if(arguments.getString("PAYMENT_STATUS").equalsIgnoreCase("FAILED")){
					headerLayout.setVisibility(View.VISIBLE);
					footerLayout.setVisibility(View.VISIBLE);
					iconView.setBackgroundResource(R.drawable.payment_un_success);
					messageView.setText("Payment Failed.");
				}

			}
		}catch (Exception e){
			AppLogger.logError(TAG, "Exception in mParametersListBundle.containsKey(WebServiceConstants.NOI_NAVAL_PAYMENT_STATUS) is :"+e);
		}
		
		boolean useFont = false;
		String fontOverride = AppUtils.getTrimmedProperty("child_template16_button1_font_attributes_override");

		ButtonProperties btn1Prop = new ButtonProperties();
		btn1Prop.setmBtnText(app.getProperty(btnText));
		btn1Prop.setmBtnBackGroundColor(btnColor);
		btn1Prop.setmBtnTextVisibility(button1Visibility);

		// Only a case-insensitive "true" selects the per-button text attributes. Any other value
		// falls back to the shared buttonText* values.
		if ("true".equalsIgnoreCase(fontOverride))
			useFont = true;
		else
			useFont = false;

		if (useFont)
			applyButtonStyle(btn1Prop, txtColor, txtSize, txtStyle);
		else
			applyButtonStyle(btn1Prop, buttonTextColor, buttonTextSize,
					buttonTextStyle);

		btnText = AppUtils
				.getTrimmedProperty("child_template16_button2_text");
		txtColor = AppUtils
				.getTrimmedProperty("child_template16_button2_text_color");
		txtSize = AppUtils
				.getTrimmedProperty("child_template16_button2_text_size");
		txtStyle = AppUtils
				.getTrimmedProperty("child_template16_button2_text_style");
		btnColor = AppUtils
				.getTrimmedProperty("child_template16_button2_color");
		button2ActionType = AppUtils
				.getTrimmedProperty("child_template16_button2_action_type");
		button2NextTemplate = AppUtils
				.getTrimmedProperty("child_template16_button2_next_template");
		button2PropertiesFile = AppUtils
				.getTrimmedProperty("child_template16_button2_next_template_properties_file");
		button2FeeParameterName = AppUtils
				.getTrimmedProperty("child_template16_button2_web_service_fee_parameter_name");
		button2Visibility = AppUtils.getTrimmedProperty("child_template16_button2_visibility");
		button2ServiceNames = AppUtils.getTrimmedProperty(
				"child_template16_button2_web_service_api_name").split(",");
		fontOverride = AppUtils.getTrimmedProperty("child_template16_button2_font_attributes_override");

		ButtonProperties btn2Prop = new ButtonProperties();
		btn2Prop.setmBtnText(app.getProperty(btnText));
		btn2Prop.setmBtnBackGroundColor(btnColor);
		btn2Prop.setmBtnTextVisibility(button2Visibility);

		if ("true".equalsIgnoreCase(fontOverride))
			useFont = true;
		else
			useFont = false;
		if (useFont)
			applyButtonStyle(btn2Prop, txtColor, txtSize, txtStyle);
		else
			applyButtonStyle(btn2Prop, buttonTextColor, buttonTextSize,
					buttonTextStyle);

		buttonPropertiesList.add(btn1Prop);
		buttonPropertiesList.add(btn2Prop);

	}

	String buttonTextColor;
	String buttonTextSize;
	String buttonTextStyle;

	String button1ActionType;
	String button2ActionType;
	String button2NextTemplate;
	String button2PropertiesFile;
	String button2FeeParameterName;
	String button1Visibility;
	String button2Visibility;
	EditText accountInput;
	EditText editText3;
	EditText editText4;

	EditText amountEdit;
	EditText dateInput;

	private String[] button1ServiceNames;
	private String[] button2ServiceNames;

	@Override
	public void onPause() {
		super.onPause();
		// Balances the registration done in every onResume.
		if(gpsStateReceiver !=null) q().unregisterReceiver(gpsStateReceiver);

	}

	@Override
	public void onStart() {
		super.onStart();


		// onStart runs after onCreateView and before onResume, so editMode set here is used by
		// onResume. onCreateView only sees a value left by an earlier start.
		if ((actionArgs != null) && (actionArgs.length > 0)) {
			if (actionArgs[0].equalsIgnoreCase("Generate")) {
				editMode = true;
				// Shares this fragment's list object as the application's pending list, so changes
				// made through either reference show in both.
				ObayPayApplication.pendingTransactions = transactions;
			} else if (actionArgs[0].equalsIgnoreCase("Edit_product")) {
				editMode = true;
			} else {
				editMode = false;
			}
		} else {
			editMode = false;
		}
	}


	@Override
	public void onResume() {
		super.onResume();

		initialize();

		AppLogger.logInfo(TAG, "OnResume Called");

		loadArguments();

		ObayPayApplication app = ObayPayApplication.instance;

		// A selection is applied once, because the flag is cleared afterwards even when the entity
		// code is blank or the position is not 1 to 5.
		if (app.getSpinnerSelected()) {

			String acSelected = app.getEntityCode();
			int position = app.getPosition();

			if (!AppUtils.isBlank(acSelected)) {

				 // Position 1 fills both the PIN and amount fields and then reloads inventory.
				 if (1 == position) {

					pinInput.setText(acSelected);

					amountEdit.setText(acSelected);
					loadInventory();
				} else if (2 == position) {

					accountInput.setText(acSelected);

				} else if (3 == position) {

					editText3.setText(acSelected);

				} else if (4 == position) {

					editText4.setText(acSelected);

				} else if (5 == position) {

					dateInput.setText(acSelected);

				}
			}

			app.setSpinnerSelected(false);
		}

		if (editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Generate")) {

			ArrayList<TransactionData> productList = ObayPayApplication.pendingTransactions;

			if ((productList != null) && (productList.size() > 0)) {

				// Generate starts each product at a quantity label of "0". Edit_product instead
				// copies the ordered quantity into the label.
				for (TransactionData product : ObayPayApplication.pendingTransactions) {
					product.setDynamicLabel4("0");
				}
				transactions = ObayPayApplication.pendingTransactions;
				updateProductList(transactions);

			} else {
				// Reaching this check needs at least two action arguments.
				if (actionArgs[0].equalsIgnoreCase("Generate") && actionArgs[1].equals("302")) {

					transactions = ObayPayApplication.pendingTransactions;
					updateProductList(transactions);

				}
			}
		} else if (editMode) {

			if ((actionArgs != null) && (actionArgs.length > 0)
					&& actionArgs[0].equalsIgnoreCase("Edit_product")) {

				ArrayList<TransactionData> productList = ObayPayApplication.pendingTransactions;

				if ((productList != null) && (productList.size() > 0)) {

					transactions = ObayPayApplication.pendingTransactions;
					updateProductList(transactions);

				}
			}
		}
		try {
			// Registered on every resume and unregistered in onPause. A failed registration is
			// only logged.
			q().registerReceiver(gpsStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
		} catch (Exception e) {
			AppLogger.logInfo(TAG, e.getMessage());
		}

	}

	/**
	 * Requests categories only when no PROD_ITEM_CATEGORY drop-downs are stored locally.
	 */
	private void ensureCategories() {
		if (new DatabaseManager().getDropDownsByType("PROD_ITEM_CATEGORY").isEmpty()) {
			sendProcessor0126();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.child_template26, container, false);

		app=ObayPayApplication.instance;

		categorySpinner = (Spinner) rootView.findViewById(R.id.date_spinner);
		autoCompleteInput = (AutoCompleteTextView) rootView.findViewById(R.id.invoice_dropdown_date);

		SharedPreferences prefs = j().getSharedPreferences("SHARED", Context.MODE_PRIVATE);
		String billDate = prefs.getString("billDate","");
		String curDate=prefs.getString("list of dates","");

		// The stored dates look like a JSON array split on commas. For example, ["01-02","03-04"]
		// splits into ["01-02" and "03-04"], and the replaces below turn these into 01-02 and
		// 03-04.
		List<String> dates = new ArrayList<>(Arrays.asList(curDate.split(",")));

		billDate.split(" ");

		autoCompleteInput.setText("");

		// An empty stored string runs no iterations, which leaves the spinner empty.
		for (int i=0; i<curDate.length();i++){
			try{
				String datechange = dates.get(i);
				datechange = datechange.replace("[\"", "").replace("\"]","")
						.replace("\"", "");
				dateList.add(datechange);
			}catch (Exception e){

			}

		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(j(), android.R.layout.simple_spinner_item, dateList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		categorySpinner.setAdapter(adapter);

		ChildTemplate4Fragment.isSummaryView = false;
		new ActionHandler();
		paymentBundle = new Bundle();
		initViews();
		// Generate and Edit_product request 0306/310. Add_product and DandD request 0307/317 with
		// the reference number and make sure categories exist. Only Add_product also fetches
		// retailer stock.
		if ((actionArgs != null) && (actionArgs.length > 0) && (actionArgs[0].equalsIgnoreCase("Generate") || actionArgs[0].equalsIgnoreCase("Edit_product"))) {
			Bundle inventoryParams = new Bundle();
			inventoryParams.putString("ProcessorCode", "0306");
			inventoryParams.putString("transactionType", "310");
			ActionHandler.submitRequest("0306", inventoryParams, j(), null);

		} else if ((actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Add_product")) {
			Bundle inventoryParams = new Bundle();
			inventoryParams.putString("ProcessorCode", "0307");
			inventoryParams.putString("transactionType", "317");
			inventoryParams.putString("Reference1",
					ObayPayApplication.instance.getReferenceNumber());
			ActionHandler.submitRequest("0307", inventoryParams,
					j(), null);
			ensureCategories();
			fetchRetailerStock();
		} else if ((actionArgs != null)
				&& actionArgs[0].equalsIgnoreCase("DandD")) {

			// load user products
			Bundle inventoryParams = new Bundle();
			inventoryParams.putString("ProcessorCode", "0307");
			inventoryParams.putString("transactionType", "317");
			inventoryParams.putString("Reference1",
					ObayPayApplication.instance.getReferenceNumber());
			ActionHandler.submitRequest("0307", inventoryParams,
					j(), null);
			ensureCategories();

		}

		// For Generate this reads actionArgs[2], so Generate needs at least three arguments.
		if ((actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Generate")
				&& actionArgs[2].equalsIgnoreCase("false")) {

			ObayPayApplication.reportPending = false;
			ObayPayApplication.syncRequired = false;
			ObayPayApplication.autoPrint = false;

		} else if (((actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Generate")
				&& actionArgs[2].equalsIgnoreCase("true"))
				|| ((actionArgs != null) && (actionArgs.length > 0) && actionArgs[0]
						.equalsIgnoreCase("Edit_product"))
				|| ((actionArgs != null) && (actionArgs.length > 0) && actionArgs[0]
						.equalsIgnoreCase("Add_product"))) {
			ObayPayApplication.reportPending = false;
			ObayPayApplication.syncRequired = true;
			ObayPayApplication.autoPrint = true;
		} else {
			ObayPayApplication.reportPending = false;
			ObayPayApplication.syncRequired = false;
			ObayPayApplication.autoPrint = true;
		}
		// On a first view creation editMode is still false here, because onStart has not run yet.
		if (!editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Generate")) {

			if (transactions != null) {
				// transactions and the pending list can be the same object, so either clear
				// empties both.
				transactions.clear();
			}

			if (ObayPayApplication.pendingTransactions != null) {
				ObayPayApplication.pendingTransactions.clear();
			}

			updateProductList((ArrayList<TransactionData>) null);
			ObayPayApplication.isOnline = false;

			// When no check-in is active, the entity code becomes "" online or "Offline" without a
			// network.
			if (!checkIn) {
				if (NetworkRequestHelper.isNetworkAvailable()) {
					ObayPayApplication.instance.setEntityCode("");
				} else {
					ObayPayApplication.instance.setEntityCode("Offline");
				}
			}
		}

		if (!editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Edit_product")) {

			if (ObayPayApplication.reportPending) {

				Bundle inventoryParams = new Bundle();
				inventoryParams.putString("ProcessorCode", "0306");
				inventoryParams.putString("transactionType", "310");
				ActionHandler.submitRequest("0306", inventoryParams, j(),
						this);
			}

			// The order being edited comes from the hosting activity's intent extras under
			// "selectedOrder".
			selectedOrder = (TransactionData) j().getIntent().getExtras()
					.getSerializable("selectedOrder");

			if (ObayPayApplication.pendingTransactions != null) {

				// Clearing the old list before replacing it empties it for every other holder of
				// that list.
				ObayPayApplication.pendingTransactions.clear();
				ObayPayApplication.pendingTransactions = selectedOrder
						.getOrderProductList();

			} else if (ObayPayApplication.pendingTransactions == null) {

				ObayPayApplication.pendingTransactions = selectedOrder
						.getOrderProductList();
			}

			// Availability is refreshed before quantities are copied, so the list shown reflects
			// current stock.
			AppUtils.refreshAvailability(ObayPayApplication.pendingTransactions);

			for (TransactionData product : ObayPayApplication.pendingTransactions) {
				product.setDynamicLabel4(product.getQuantity());
			}
			updateProductList(ObayPayApplication.pendingTransactions);

			ObayPayApplication.isOnline = true;

			if (!checkIn) {
				if (NetworkRequestHelper.isNetworkAvailable()) {
					ObayPayApplication.instance.setEntityCode(
							"Edit_product");
				} else {
					ObayPayApplication.instance.setEntityCode("Offline");
				}
			}
		}

		if (!editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("DandD")) {

			if (ObayPayApplication.pendingTransactions != null) {

				ObayPayApplication.pendingTransactions.clear();
			}

			ObayPayApplication.isOnline = false;

		}

		if (!editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0]
						.equalsIgnoreCase("DandD"))) {

			if ((actionArgs.length > 2) && actionArgs[0].equalsIgnoreCase("false")) {
				ArrayList<TransactionData> selected = requestProductList(actionArgs);
				updateProductList(selected);
			}

			if (!autoFill) {

				ArrayList<TransactionData> selected = AppUtils
						.restoreQuantities(this.j(), null, null, ObayPayApplication
								.instance.getConfirmFlag(), this, j()
								.getIntent().getExtras());

				updateProductList(selected);
			}
		}

		// Consume touches so they do not reach views underneath
		this.rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

		return this.rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the result carries no extras, the previous drop-down values are kept. The field is
		// still updated, with the result code passed as text.
		if (requestCode == 143) {
			if (data != null) {
				if (data.hasExtra("SelectedItem")) {
					dropdown6Template = data.getStringExtra("SelectedItem");
				}
				if (data.hasExtra("SelectedItemID")) {
					dropdown6Label = data.getStringExtra("SelectedItemID");
				}
			}
			setFieldValue(dropdown6Label, dropdown6Template, "" +resultCode);
			return;
		}
	}

	String actionType;
	String nextTemplateName;
	String propertiesFileName;
	String transactionType;

	// DropDown
	String dropdown2NextTemplate = "";
	String dropdown6Template = "";
	String dropdown6Label = "";
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.order_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
}
