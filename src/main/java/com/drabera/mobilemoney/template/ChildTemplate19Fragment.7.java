package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;

/**
 * Lint warning is suppressed because the touch listener on rootView consumes every touch without
 * calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {

	private static final String TAG = ChildTemplate19Fragment.class.getName();

	ObayPayApplication app;
	ArrayList<TextViewProperties> inputTitleProperties;

	ArrayList<String> dropdownItems;
	ArrayList<Boolean> fieldVisibilityFlags;
	ArrayList<Boolean> borderVisibilities;
	ArrayList<Boolean> inputFieldFlags;
	private ArrayList<String> cachedKeys;
	ArrayList<EditText> inputFields;

	EditText inputField1;
	EditText inputField2;
	EditText inputField3;
	EditText inputField4;
	EditText inputField5;
	
	Bundle arguments;
	View rootView;
	String[] dataToLoadWebServiceApi;
	Bundle bundle2;
	
	String defaultLabelSize;
	String defaultLabelColor;
	String defaultLabelStyle;
	
	String defaultItemSize;
	String defaultColor;
	String defaultItemFont;

	String defaultFieldColor;
	String defaultFieldSize;
	String defaultFieldStyle;
	String screenTitle;

	private boolean flag;
	Context context;

	/**
	 * Builds the five input label properties in order 1 to 5. Each label's text key is read from
	 * properties and then resolved through app.getProperty. Entries are appended, so cachedKeys
	 * and inputTitleProperties must already exist, and a second call would duplicate all five
	 * entries.
	 */
	private void loadInputLabels() {
		// Load Input Labels

		// Label 1
		String label1 = AppUtils.getTrimmedProperty("child_template19_input_label1_text");
		String label1Color = AppUtils.getTrimmedProperty("child_template19_input_label1_text_color");
		String label1Size = AppUtils.getTrimmedProperty("child_template19_input_label1_text_size");
		String label1Style = AppUtils.getTrimmedProperty("child_template19_input_label1_text_style");
		String label1Override = AppUtils.getTrimmedProperty("child_template19_input_label1_font_attributes_override");
		String label1ParamType = AppUtils.getTrimmedProperty("child_template19_input_label1_param_type");

		TextViewProperties inputLabel1 = new TextViewProperties();
		inputLabel1.setmText(app.getProperty(label1));
		inputLabel1.setmTextParamType(label1ParamType);
		// Stores the resolved label text, not the property key, so cachedKeys index 0 lines up
		// with label 1.
		cachedKeys.add(inputLabel1.getmText());

		// Only "true" in any letter case selects the per-label style; a missing (null) or other
		// value falls back to the default label style.
		if ("true".equalsIgnoreCase(label1Override)) {
			setTextViewStyle(inputLabel1, label1Color, label1Size, label1Style);
		} else {
			setTextViewStyle(inputLabel1, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
		}

		// Label 2
		String label2 = AppUtils.getTrimmedProperty("child_template19_input_label2_text");
		String label2Color = AppUtils.getTrimmedProperty("child_template19_input_label2_text_color");
		String label2Size = AppUtils.getTrimmedProperty("child_template19_input_label2_text_size");
		String label2Style = AppUtils.getTrimmedProperty("child_template19_input_label2_text_style");
		String label2Override = AppUtils.getTrimmedProperty("child_template19_input_label2_font_attributes_override");
		String label2ParamType = AppUtils.getTrimmedProperty("child_template19_input_label2_param_type");

		TextViewProperties inputLabel2 = new TextViewProperties();
		inputLabel2.setmTextParamType(label2ParamType);
		inputLabel2.setmText(app.getProperty(label2));
		cachedKeys.add(inputLabel2.getmText());

		if ("true".equalsIgnoreCase(label2Override))
			setTextViewStyle(inputLabel2, label2Color, label2Size, label2Style);
		else
			setTextViewStyle(inputLabel2, defaultLabelColor, defaultLabelSize, defaultLabelStyle);

		// Label 3
		String label3 = AppUtils.getTrimmedProperty("child_template19_input_label3_text");
		String label3Color = AppUtils.getTrimmedProperty("child_template19_input_label3_text_color");
		String label3Size = AppUtils.getTrimmedProperty("child_template19_input_label3_text_size");
		String label3Style = AppUtils.getTrimmedProperty("child_template19_input_label3_text_style");
		String label3Override = AppUtils.getTrimmedProperty("child_template19_input_label3_font_attributes_override");
		String label3ParamType = AppUtils.getTrimmedProperty("child_template19_input_label3_param_type");

		TextViewProperties inputLabel3 = new TextViewProperties();
		inputLabel3.setmTextParamType(label3ParamType);
		inputLabel3.setmText(app.getProperty(label3));
		cachedKeys.add(inputLabel3.getmText());

		if ("true".equalsIgnoreCase(label3Override))
			setTextViewStyle(inputLabel3, label3Color, label3Size, label3Style);
		else
			setTextViewStyle(inputLabel3, defaultLabelColor, defaultLabelSize, defaultLabelStyle);

		// Label 4
		String label4 = AppUtils.getTrimmedProperty("child_template19_input_label4_text");
		String label4Color = AppUtils.getTrimmedProperty("child_template19_input_label4_text_color");
		String label4Size = AppUtils.getTrimmedProperty("child_template19_input_label4_text_size");
		String label4Style = AppUtils.getTrimmedProperty("child_template19_input_label4_text_style");
		String label4Override = AppUtils.getTrimmedProperty("child_template19_input_label4_font_attributes_override");
		String label4ParamType = AppUtils.getTrimmedProperty("child_template19_input_label4_param_type");

		TextViewProperties inputLabel4 = new TextViewProperties();
		inputLabel4.setmTextParamType(label4ParamType);
		inputLabel4.setmText(app.getProperty(label4));
		cachedKeys.add(inputLabel4.getmText());

		if ("true".equalsIgnoreCase(label4Override))
			setTextViewStyle(inputLabel4, label4Color, label4Size, label4Style);
		else
			setTextViewStyle(inputLabel4, defaultLabelColor, defaultLabelSize, defaultLabelStyle);

		// Label 5
		String label5 = AppUtils.getTrimmedProperty("child_template19_input_label5_text");
		String label5Color = AppUtils.getTrimmedProperty("child_template19_input_label5_text_color");
		String label5Size = AppUtils.getTrimmedProperty("child_template19_input_label5_text_size");
		String label5Style = AppUtils.getTrimmedProperty("child_template19_input_label5_text_style");
		String label5Override = AppUtils.getTrimmedProperty("child_template19_input_label5_font_attributes_override");
		String label5ParamType = AppUtils.getTrimmedProperty("child_template19_input_label5_param_type");

		TextViewProperties inputLabel5 = new TextViewProperties();
		inputLabel5.setmText(app.getProperty(label5));
		inputLabel5.setmTextParamType(label5ParamType);
		cachedKeys.add(inputLabel5.getmText());

		if ("true".equalsIgnoreCase(label5Override))
			setTextViewStyle(inputLabel5, label5Color, label5Size, label5Style);
		else
			setTextViewStyle(inputLabel5, defaultLabelColor, defaultLabelSize, defaultLabelStyle);

		// All five are added together at the end, so index i always holds input label i+1 even if
		// a label's text is empty.
		inputTitleProperties.add(inputLabel1);
		inputTitleProperties.add(inputLabel2);
		inputTitleProperties.add(inputLabel3);
		inputTitleProperties.add(inputLabel4);
		inputTitleProperties.add(inputLabel5);
	}

	/**
	 * Stores the raw visibility strings unparsed, index i for input field i+1.
	 */
	private void loadFieldVisibility() {
		// Load Field Visibility
		String field1Visibility = AppUtils.getTrimmedProperty("child_template19_input_field1_visibilty");
		String field2Visibility = AppUtils.getTrimmedProperty("child_template19_input_field2_visibilty");
		String field3Visibility = AppUtils.getTrimmedProperty("child_template19_input_field3_visibilty");
		String field4Visibility = AppUtils.getTrimmedProperty("child_template19_input_field4_visibilty");
		String field5Visibility = AppUtils.getTrimmedProperty("child_template19_input_field5_visibilty");

		dropdownItems.add(field1Visibility);
		dropdownItems.add(field2Visibility);
		dropdownItems.add(field3Visibility);
		dropdownItems.add(field4Visibility);
		dropdownItems.add(field5Visibility);
	}

	/**
	 * Border flags are parsed with isTextViewVisible; index i is input field i+1.
	 */
	private void loadBorderVisibility2() {
		// Load Border Visibility

		boolean field1Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field1_border_visibilty"));
		boolean field2Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field2_border_visibilty"));
		boolean field3Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field3_border_visibilty"));
		boolean field4Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field4_border_visibilty"));
		boolean field5Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field5_border_visibilty"));
		borderVisibilities.add(field1Border);
		borderVisibilities.add(field2Border);
		borderVisibilities.add(field3Border);
		borderVisibilities.add(field4Border);
		borderVisibilities.add(field5Border);
	}

	/**
	 * The font override flag is parsed with the same isTextViewVisible rule as the visibility
	 * flag. Without an override, the item defaults (defaultColor, defaultItemFont,
	 * defaultItemSize) apply, not the input label defaults.
	 */
	private TextViewProperties buildListItemLabel5() {
		TextViewProperties listItemLabel5 = new TextViewProperties();

		String label5Color = AppUtils.getTrimmedProperty("child_template19_list_item_label5_text_color");
		String label5Font = AppUtils.getTrimmedProperty("child_template19_list_item_label5_text_style");
		String label5Size = AppUtils.getTrimmedProperty("child_template19_list_item_label5_text_size");
		String label5VisibiltyValue = AppUtils.getTrimmedProperty("child_template19_list_item_label5_visibility");
		boolean isLabel5ResourceModified = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label5_text_font_attributes_override"));
		boolean isLabel5Visible = AppUtils.isTextViewVisible(label5VisibiltyValue);
		AppLogger.debug(TAG, "isListItem four visibility is" + isLabel5Visible);
		String paramType = AppUtils.getTrimmedProperty("child_template19_list_item_label5_param_type");
		listItemLabel5.setmTextParamType(paramType);
		listItemLabel5.setmText(app.getProperty(AppUtils.getTrimmedProperty("child_template19_list_item_label5_text")));
		listItemLabel5.setmIsTextViewVisibile(isLabel5Visible);

		if (isLabel5ResourceModified) {
			listItemLabel5.setmTextColor(label5Color);
			listItemLabel5.setmTextFont(label5Font);
			listItemLabel5.setmTextSize(label5Size);
		} else {
			listItemLabel5.setmTextColor(defaultColor);
			listItemLabel5.setmTextFont(defaultItemFont);
			listItemLabel5.setmTextSize(defaultItemSize);
		}

		return listItemLabel5;
	}

	/**
	 * Same rules as buildListItemLabel5, applied to the list item label4 properties.
	 */
	private TextViewProperties buildListItemLabel4() {
		TextViewProperties listItemLabel4 = new TextViewProperties();

		String label4Color = AppUtils.getTrimmedProperty("child_template19_list_item_label4_text_color");
		String label4Font = AppUtils.getTrimmedProperty("child_template19_list_item_label4_text_style");
		String label4Size = AppUtils.getTrimmedProperty("child_template19_list_item_label4_text_size");
		String label4VisibiltyValue = AppUtils.getTrimmedProperty("child_template19_list_item_label4_visibility");
		boolean isLabel4ResourceModified = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label4_text_font_attributes_override"));
		boolean isLabel4Visible = AppUtils.isTextViewVisible(label4VisibiltyValue);
		AppLogger.debug(TAG, "isListItem four visibility is" + isLabel4Visible);
		String paramType = AppUtils.getTrimmedProperty("child_template19_list_item_label4_param_type");
		listItemLabel4.setmTextParamType(paramType);
		listItemLabel4.setmText(app.getProperty(AppUtils.getTrimmedProperty("child_template19_list_item_label4_text")));
		listItemLabel4.setmIsTextViewVisibile(isLabel4Visible);

		if (isLabel4ResourceModified) {
			listItemLabel4.setmTextColor(label4Color);
			listItemLabel4.setmTextFont(label4Font);
			listItemLabel4.setmTextSize(label4Size);
		} else {
			listItemLabel4.setmTextColor(defaultColor);
			listItemLabel4.setmTextFont(defaultItemFont);
			listItemLabel4.setmTextSize(defaultItemSize);
		}

		return listItemLabel4;
	}

	String selectedItemId, invoiceId;

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume so later calls use the current host.
		context = j();
		boolean selectedItem = ObayPayApplication.instance.isListItemSelected();
		// The static flag is cleared before showing the details, so the completed transaction is
		// shown once per flag set. completedTransactions must hold at least one entry whenever the
		// flag is true.
		if (ObayPayApplication.isTransactionInProgress) {
			ObayPayApplication.isTransactionInProgress = false;
			showOrderDetails(ObayPayApplication.completedTransactions.get(0));
		}
		if (selectedItem) {
			AppLogger.debug(TAG, "The list selection is : " + selectedItem);
			String seletedValue = ObayPayApplication.instance.getSelectedListValue();
			AppLogger.debug(TAG, "seletedValue is : " + seletedValue);
			int resultCode = ObayPayApplication.instance.getListResultCode();
			AppLogger.debug(TAG, "resultCode is : " + resultCode);
			// A blank selection leaves every field unchanged, but the selection flag is still
			// cleared below.
			if (!AppUtils.isBlank(seletedValue)) {
				AppLogger.debug(TAG, "from if  is : " + resultCode);
				// Result codes 1 to 5 map to inputField1 to inputField5; any other code is
				// ignored.
				if (1 == resultCode) {

					AppLogger.debug(TAG, "from result code one");
					inputField1.setText(seletedValue);
				} else if (2 == resultCode) {
					inputField2.setText(seletedValue);
				} else if (3 == resultCode) {
					inputField3.setText(seletedValue);
				} else if (4 == resultCode) {
					inputField4.setText(seletedValue);
				} else if (5 == resultCode) {
					inputField5.setText(seletedValue);
				}
			}
			// Cleared so the same selection is not applied again on the next resume.
			ObayPayApplication.instance.setListItemSelected(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the returned view is attached by the fragment host.
		rootView = inflater.inflate(R.layout.child_template19, container, false);
		app = ObayPayApplication.instance;
		new ActionHandler();
		bundle2 = new Bundle();

		// The request block below reads arguments, dataToLoadWebServiceApi and flag, so these have
		// to be set before it runs.
		loadArguments();
		initViews();

		// data for web service api
		if (dataToLoadWebServiceApi != null && dataToLoadWebServiceApi.length > 1) {
			if (dataToLoadWebServiceApi[0].equals("0221")) {
				bundle2.putString("ProcessorCode", dataToLoadWebServiceApi[0]);
				bundle2.putString("transactionType", dataToLoadWebServiceApi[1]);
				// arguments must be non-null on this path; a missing "rtId" key gives a null
				// Reference2.
				bundle2.putString("Reference2", arguments.getString("rtId"));
				bundle2.putString("Tier3AgentId", ObayPayApplication.instance.getTier3AgentId());

				// The string "true" is passed, not a boolean, under this key.
				bundle2.putString("is_it_required_progress_dialog", "true");
				ActionHandler.submitRequest(dataToLoadWebServiceApi[0], bundle2, j(), this);
			} else {
				// Any other processor code needs a serialized selectedOrder in the arguments;
				// without one, no request is sent at all.
				TransactionData selectedOrder = (TransactionData) (arguments.getSerializable("selectedOrder"));
				if (selectedOrder != null) {
					bundle2.putString("ProcessorCode", dataToLoadWebServiceApi[0]);
					bundle2.putString("transactionType", dataToLoadWebServiceApi[1]);
					bundle2.putString("PaymentDetails1", selectedOrder.getOrderRefNo());
                    // Reference1 is only added when flag is set; otherwise the key is absent from
                    // the request.
                    if(flag == true){
                        bundle2.putString("Reference1","P");
                    }
					ActionHandler.submitRequest(dataToLoadWebServiceApi[0], bundle2, j(), this);
				}
			}
		}

		// Returning true consumes every touch on the root, so touches do not reach views layered
		// beneath this fragment.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// selectedItemId and invoiceId are fields, so if data is null or an extra is missing, the
		// values from an earlier result are passed on.
		case 143:
			if (data != null) {
				if (data.hasExtra("SelectedItem")) {
					invoiceId = data.getStringExtra("SelectedItem");
				}
				if (data.hasExtra("SelectedItemID")) {
					selectedItemId = data.getStringExtra("SelectedItemID");
				}
			}
			// resultCode is passed as text, e.g. -1 becomes "-1".
			setInputValue(selectedItemId, invoiceId, "" + resultCode);
			break;

		}
	}

	@Override
	public void onSuccess(ResponseCallback response) {
		// Responses of any other type are dropped without notice.
		if (response instanceof TransactionResponse) {
			onWebServiceResponse((TransactionResponse) response);
		}
	}

	@Override
	public void onError(TransactionResponse errorResponse) {

	}

	@Override
	public void onFailure(String code, String title, String message) {
		// Only the message is shown; code and title are not used.
		AppUtils.showToast(j(), message);
	}

	@Override
	public void handleDialogs(ArrayList<Dialog> dialogs, boolean isSuccess, String processorCode,
			TransactionResponse response) {
		AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 16 onDialogFinished");
	}

	@Override
	public void reportError(String message, String processorCode, String statusCode) {
		// Reuses setInputValue with message, processorCode and statusCode in the positions
		// onActivityResult uses for the item id, invoice id and result code.
		setInputValue(message, processorCode, statusCode);
	}

}
