package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.InventoryUpdateAdapter;
import com.drabera.mobilemoney.adapter.ProductListAdapter2;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;

/**
 * Screen laid out from "child_template16_*" properties. It has up to ten read-only label/value
 * rows, up to five input rows (each a plain field or a dropdown field), and a product list with a
 * search box. The dropdown fields and list taps do nothing but show a toast until initDone is
 * true.
 */
@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {
	private ListView cartList;
	private LinearLayout addProductTitleLayout, bottomLayout;
	private FrameLayout contentFrame;
	private TextViewProperties labelProperties, inputTitleProperties, labelProperties3, footerProperties, errorProperties;
	private EditTextProperties editTextProperties, editTextProperties2;
	private ButtonProperties buttonProperties;
	private ArrayList<String> inputKeys, dropdownChoices;
	public String propertiesFileName;
	Bundle args;
	ObayPayApplication app;
	private TextViewProperties headerProperties2;
	boolean input6Visible=false;
	/**
	 * These are parallel lists, so entry i of each describes the same row. booleanFlags,
	 * borderVisibility, labelProperties2 and textProperties belong to display rows 1-10.
	 * fieldNames, editableFlags, dropdownValues, borderVisibilities, textViewProperties,
	 * editProperties and spinnerProperties belong to input rows 1-5. Adding to one list without
	 * the others shifts every later row.
	 */
	ArrayList<Boolean> booleanFlags, borderVisibility, borderVisibilities, extraFlags;
	ArrayList<TextViewProperties> labelProperties2, textProperties, textViewProperties;
	ArrayList<String> fieldNames, editableFlags, dropdownValues;
	ArrayList<EditTextProperties> editProperties;
	ArrayList<SpinnerEditTextProperties> spinnerProperties;
	ArrayList<ButtonProperties> buttonPropertiesList;
	ArrayList<TextView> textViews;
	ArrayList<EditText> editTexts, secondaryEditTexts;
	/**
	 * amountEdit, accountInput, editText3, editText4 and dateInput are the dropdown fields of
	 * input rows 1 to 5, in that order. Their clicks open dropdowns 1 to 5, whatever their names
	 * suggest.
	 */
	EditText amountEdit, accountInput, editText3, editText4, dateInput;
	String defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle, defaultHintValueColor, defaultInputValueTextColor, defaultInputValueTextSize, defaultDropDownHintColor, defaultDropDownTextColor, defaultDropDownTextSize, defaultDropDownTextStyle;
	String buttonTextColor, buttonTextSize, buttonTextStyle, dropdown1FromWebService = "", dropdown1WebServiceName = "", cartTitle="", dropdown1ParamType = "", dropdown1NextTemplate = "";
	String dropdown2FromWebService = "", dropdown2WebServiceName = "", dropdown2NextPropertiesFile = "", dropdown2ParamType = "", dropdown2NextTemplate = "";
	String dropdown3FromWebService = "", dropdown3WebServiceName = "", dropdown3NextPropertiesFile = "", dropdown3ParamType = "", dropdown3NextTemplate = "";
	String dropdown4FromWebService = "", dataText = "", dropdown4NextPropertiesFile = "", dropdown4ParamType = "", dropdown4NextTemplate = "";
	String dropdown5FromWebService = "", dropdown5WebServiceName = "", dropdown5NextPropertiesFile = "", dropdown5ParamType = "", dropdown5NextTemplate = "";
	String button2FeeParameterName, button2PropertiesFile, button2NextTemplate, formName, currencyLabel;
	LinearLayout extraLayout = null;
	RelativeLayout extraPanel = null;
	/**
	 * initDone starts false. Every click handler registered in initViews refuses to act until it
	 * becomes true.
	 */
	private boolean autoFill = true, initDone = false;
	ProductListAdapter2 categoryProducts;
	EditText productNameEdt;
	private ImageView clearButton;
	RelativeLayout headerLayout;
	RelativeLayout footerLayout;
	ImageView iconView;
	TextView messageView, emptyView;
	View rootView;

	/**
	 * Finds the template views, applies the per-row flags and properties from the arguments
	 * Bundle, and wires the search box, dropdown fields and list. It assumes rootView, app and the
	 * arguments are ready when it is called.
	 */
	private void initViews() {
		String dropdownFlag = AppConfig.getShowCategoryDropdown();
		// Only a value equal to "false" (any case) turns autoFill off; null, empty or any other
		// text leaves it true.
		if (dropdownFlag != null && dropdownFlag.length() > 0) {
			if (dropdownFlag.equalsIgnoreCase("false")) {
				autoFill = false;
			}
		}
		inputKeys = new ArrayList<String>();
		dropdownChoices = new ArrayList<String>();

		loadArguments();
		// propertiesFileName must already hold the file to load, since every getTrimmedProperty
		// call below reads from what this loads.
		AppUtils.loadProperties(j(), propertiesFileName);
		// These lists start empty and are filled only by the helper calls further down. Anything
		// that reads them before those calls sees size 0.
		booleanFlags = new ArrayList<Boolean>();
		borderVisibility = new ArrayList<Boolean>();
		labelProperties2 = new ArrayList<TextViewProperties>();
		textProperties = new ArrayList<TextViewProperties>();
		fieldNames = new ArrayList<String>();
		borderVisibilities = new ArrayList<Boolean>();
		editableFlags = new ArrayList<String>();
		dropdownValues = new ArrayList<String>();
		extraFlags = new ArrayList<Boolean>();
		textViewProperties = new ArrayList<TextViewProperties>();
		editProperties = new ArrayList<EditTextProperties>();
		spinnerProperties = new ArrayList<SpinnerEditTextProperties>();
		buttonPropertiesList = new ArrayList<ButtonProperties>();
		ArrayList<LinearLayout> linearLayoutArrayList = new ArrayList<LinearLayout>();
		ArrayList<TextView> titleTextViewList = new ArrayList<TextView>();
		textViews = new ArrayList<TextView>();
		ArrayList<View> viewList = new ArrayList<View>();
		ArrayList<LinearLayout> inputLayoutArrayList = new ArrayList<LinearLayout>();
		ArrayList<TextView> titleInputList = new ArrayList<TextView>();
		editTexts = new ArrayList<EditText>();
		secondaryEditTexts = new ArrayList<EditText>();
		ArrayList<View> viewList1 = new ArrayList<View>();

		defaultLabelTextColor = AppUtils.getTrimmedProperty("child_template16_label_text_color");
		defaultLabelTextSize = AppUtils.getTrimmedProperty("child_template16_label_text_size");
		defaultLabelTextStyle = AppUtils.getTrimmedProperty("child_template16_label_text_style");

		defaultValueTextColor = AppUtils.getTrimmedProperty("child_template16_value_text_color");
		defaultValueTextSize = AppUtils.getTrimmedProperty("child_template16_value_text_size");
		defaultValueTextStyle = AppUtils.getTrimmedProperty("child_template16_value_text_style");

		defaultHintValueColor = AppUtils.getTrimmedProperty("child_template16_input_value_hint_color");
		defaultInputValueTextColor = AppUtils.getTrimmedProperty("child_template16_input_value_text_color");
		defaultInputValueTextSize = AppUtils.getTrimmedProperty("child_template16_input_value_text_size");
		AppUtils.getTrimmedProperty("child_template16_input_value_text_style");

		defaultDropDownHintColor = AppUtils.getTrimmedProperty("child_template16_drop_down_value_hint_color");
		defaultDropDownTextColor = AppUtils.getTrimmedProperty("child_template16_drop_down_value_text_color");
		defaultDropDownTextSize = AppUtils.getTrimmedProperty("child_template16_drop_down_value_text_size");
		defaultDropDownTextStyle = AppUtils.getTrimmedProperty("child_template16_drop_down_value_text_style");

		buttonTextColor = AppUtils.getTrimmedProperty("child_template16_button_text_color");
		buttonTextSize = AppUtils.getTrimmedProperty("child_template16_button_text_size");
		buttonTextStyle = AppUtils.getTrimmedProperty("child_template16_button_text_style");

		//Template UI Initialization
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_image);
		footerLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_text);
		iconView = (ImageView) rootView.findViewById(R.id.transx_image);
		messageView = (TextView) rootView.findViewById(R.id.textView_Message);
		app.getProperty(AppUtils.getTrimmedProperty("child_template16_recent_transactions_not_available"));
		emptyView = (TextView) rootView.findViewById(R.id.textView_notavailable);
		// The "not available" message starts hidden whatever its layout says.
		emptyView.setVisibility(View.GONE);

		cartList = (ListView) rootView.findViewById(R.id.dialog_template_listview);
		addProductTitleLayout = (LinearLayout) rootView.findViewById(R.id.add_product_item_title_layout);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.view_product_item_title_layout);
		contentFrame = (FrameLayout) rootView.findViewById(R.id.inventory_product_item_title_layout);


		// These helpers fill the flag and property lists that the two loops below index. They must
		// stay ahead of those loops, and their call order decides which index each entry lands at.
		loadListSettings();
		initInputVisibility();

		/*
		Initialize visibility
		 */
		addBorderVisibility();
		addFieldVisibility();
		initBorderVisibility();
		initLabelVisibility();
		initTitleLabel();
		loadLabelProperties();
		initValueProperties();
		addLabels();
		addInputFields();
		initInputLabels();
		setupButtons();

		//Get all properties from properties file
		headerProperties2 = buildListItemValueProperties();
		labelProperties = buildLabel2Properties();
		inputTitleProperties = buildLabel3Properties();
		labelProperties3 = buildLabel4Properties();
		footerProperties = buildLabel5Properties();
		errorProperties = buildLabel6Properties();
		buttonProperties = createAddButtonProperties();
		editTextProperties = createListItemEditText1Properties();
		editTextProperties2 = createListItemEditText2Properties();

		LinearLayout dialogLayout = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout1);
		LinearLayout dialogLayout2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout2);
		LinearLayout dialogLayout3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout3);
		LinearLayout dialogLayout4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout4);
		LinearLayout dialogLayout5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout5);
		LinearLayout dialogLayout6 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout6);
		LinearLayout dialogLayout7 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout7);
		LinearLayout dialogLayout8 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout8);
		LinearLayout dialogLayout9 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout9);
		LinearLayout dialogLayout10 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout10);

		extraLayout = (LinearLayout) rootView.findViewById(R.id.searchLinearLayout);
		extraPanel = (RelativeLayout) rootView.findViewById(R.id.searchRelativeLayout);
		productNameEdt = (EditText) rootView.findViewById(R.id.search_editText);
		clearButton = (ImageView) rootView.findViewById(R.id.imageView_crossmark);

		String level6_visible = AppUtils.getTrimmedProperty("child_template16_input_value6_visibility");

		input6Visible = AppUtils.isTextViewVisible(level6_visible);

		// List positions 0-9 line up with display rows 1-10. booleanFlags therefore may hold at
		// most ten entries, or get(x) fails.
		linearLayoutArrayList.add(dialogLayout);
		linearLayoutArrayList.add(dialogLayout2);
		linearLayoutArrayList.add(dialogLayout3);
		linearLayoutArrayList.add(dialogLayout4);
		linearLayoutArrayList.add(dialogLayout5);
		linearLayoutArrayList.add(dialogLayout6);
		linearLayoutArrayList.add(dialogLayout7);
		linearLayoutArrayList.add(dialogLayout8);
		linearLayoutArrayList.add(dialogLayout9);
		linearLayoutArrayList.add(dialogLayout10);

		// Setting border for listview
		View view1 = (View) rootView.findViewById(R.id.dialog_template_view1);
		View view2 = (View) rootView.findViewById(R.id.dialog_template_view2);
		View view3 = (View) rootView.findViewById(R.id.dialog_template_view3);
		View view4 = (View) rootView.findViewById(R.id.dialog_template_view4);
		View view5 = (View) rootView.findViewById(R.id.dialog_template_view5);
		View view6 = (View) rootView.findViewById(R.id.dialog_template_view6);
		View view7 = (View) rootView.findViewById(R.id.dialog_template_view7);
		View view8 = (View) rootView.findViewById(R.id.dialog_template_view8);
		View view9 = (View) rootView.findViewById(R.id.dialog_template_view9);
		View view10 = (View) rootView.findViewById(R.id.dialog_template_view10);

		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);
		viewList.add(view5);
		viewList.add(view6);
		viewList.add(view7);
		viewList.add(view8);
		viewList.add(view9);
		viewList.add(view10);

		// Setting input box linearlayout
		LinearLayout inputLayout = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout1);
		LinearLayout inputLayout2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout2);
		LinearLayout inputLayout3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout3);
		LinearLayout inputLayout4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout4);
		LinearLayout inputLayout5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout5);

		// Only five input row layouts exist, and only five dropdown fields. fieldNames and its
		// partner lists may hold at most five entries, even though six plain input fields are
		// collected.
		inputLayoutArrayList.add(inputLayout);
		inputLayoutArrayList.add(inputLayout2);
		inputLayoutArrayList.add(inputLayout3);
		inputLayoutArrayList.add(inputLayout4);
		inputLayoutArrayList.add(inputLayout5);

		//Setting border for input field
		View view11 = (View) rootView.findViewById(R.id.dialog_template_input_view1);
		View view12 = (View) rootView.findViewById(R.id.dialog_template_input_view2);
		View view13 = (View) rootView.findViewById(R.id.dialog_template_input_view3);
		View view14 = (View) rootView.findViewById(R.id.dialog_template_input_view4);
		View view15 = (View) rootView.findViewById(R.id.dialog_template_input_view5);

		viewList1.add(view11);
		viewList1.add(view12);
		viewList1.add(view13);
		viewList1.add(view14);
		viewList1.add(view15);

		//Setting title label in dynamic textview position
		TextView titleTextView1 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView1);
		TextView titleTextView2 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView2);
		TextView titleTextView3 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView3);
		TextView titleTextView4 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView4);
		TextView titleTextView5 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView5);
		TextView titleTextView6 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView6);
		TextView titleTextView7 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView7);
		TextView titleTextView8 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView8);
		TextView titleTextView9 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView9);
		TextView titleTextView10 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView10);

		titleTextViewList.add(titleTextView1);
		titleTextViewList.add(titleTextView2);
		titleTextViewList.add(titleTextView3);
		titleTextViewList.add(titleTextView4);
		titleTextViewList.add(titleTextView5);
		titleTextViewList.add(titleTextView6);
		titleTextViewList.add(titleTextView7);
		titleTextViewList.add(titleTextView8);
		titleTextViewList.add(titleTextView9);
		titleTextViewList.add(titleTextView10);

		TextView textView1 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView1);
		TextView textView2 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView2);
		TextView textView3 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView3);
		TextView textView4 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView4);
		TextView textView5 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView5);
		TextView textView6 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView6);
		TextView textView7 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView7);
		TextView textView8 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView8);
		TextView textView9 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView9);
		TextView textView10 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView10);

		textViews.add(textView1);
		textViews.add(textView2);
		textViews.add(textView3);
		textViews.add(textView4);
		textViews.add(textView5);
		textViews.add(textView6);
		textViews.add(textView7);
		textViews.add(textView8);
		textViews.add(textView9);
		textViews.add(textView10);

		TextView inputTextView1 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView1);
		TextView inputTextView2 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView2);
		TextView inputTextView3 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView3);
		TextView inputTextView4 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView4);
		TextView inputTextView5 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView5);

		titleInputList.add(inputTextView1);
		titleInputList.add(inputTextView2);
		titleInputList.add(inputTextView3);
		titleInputList.add(inputTextView4);
		titleInputList.add(inputTextView5);

		EditText inputEditText1 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText1);
		EditText inputEditText2 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText2);
		EditText inputEditText3 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText3);
		EditText inputEditText4 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText4);
		EditText inputEditText5 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText5);
		EditText inputEditText6 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText6);

		amountEdit = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText1);
		accountInput  = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText2);
		editText3 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText3);
		editText4 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText4);
		dateInput = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText5);

		editTexts.add(inputEditText1);
		editTexts.add(inputEditText2);
		editTexts.add(inputEditText3);
		editTexts.add(inputEditText4);
		editTexts.add(inputEditText5);
		editTexts.add(inputEditText6);

		secondaryEditTexts.add(amountEdit);
		secondaryEditTexts.add(accountInput);
		secondaryEditTexts.add(editText3);
		secondaryEditTexts.add(editText4);
		secondaryEditTexts.add(dateInput);

		// Only rows with a flag entry are touched. For example, flags [true, false, true] show
		// rows 1 and 3, hide row 2, and leave rows 4-10 at their layout visibility.
		int size = booleanFlags.size();
		for (int x = 0; x < size; x++) {
			if (booleanFlags.get(x)) {
				linearLayoutArrayList.get(x).setVisibility(View.VISIBLE);
				titleTextViewList.get(x).setVisibility(View.VISIBLE);
				textViews.get(x).setVisibility(View.VISIBLE);

				String textProperty = textProperties.get(x).getmTextParamType();
				String labelProperty = labelProperties2.get(x).getmTextParamType();

				// The label is replaced only when a param type is configured and the Bundle has
				// that key. Otherwise the label text from the properties file stays.
				if (labelProperty.length() > 0) {
					if (args.containsKey(labelProperty))
						labelProperties2.get(x).setmText(args.getString(labelProperty));
				}
				AppUtils.applyTextViewProperties(titleTextViewList.get(x), labelProperties2.get(x));
				textProperties.get(x).setmText(args.getString(textProperty));

				if (args.containsKey(textProperty))
					textProperties.get(x).setmText(args.getString(textProperty));


				// A row is hidden only when both the value and the label arguments are the literal
				// text "null" (any case). A missing key gives getString a null, which
				// equalsIgnoreCase never matches, so the row stays visible.
				if ("null".equalsIgnoreCase(args.getString(textProperty)) && "null".equalsIgnoreCase(args.getString(labelProperty))) {
					linearLayoutArrayList.get(x).setVisibility(View.GONE);
				}

				AppUtils.applyTextViewProperties(textViews.get(x), textProperties.get(x));
				// Each display row has its own separator view, shown or hidden per its
				// borderVisibility entry.
				if (borderVisibility.get(x))
					viewList.get(x).setVisibility(View.VISIBLE);
				else
					viewList.get(x).setVisibility(View.GONE);
			} else {
				linearLayoutArrayList.get(x).setVisibility(View.GONE);
				textViews.get(x).setVisibility(View.GONE);
			}

		}

		int sizeOfInput = fieldNames.size();
		// z ends as the index of the last editable plain input field. It stays 0 when no field is
		// editable, so field 1 then gets the Done action.
		int z = 0;
		for (int y = 0; y < sizeOfInput; y++) {
			// Rows are shown only for the text "true" (any case). Any other value, including an
			// empty one, hides the row and makes both its fields unfocusable.
			if ("true".equalsIgnoreCase(fieldNames.get(y))) {
				//showing no of fields from argument

				String textViewProperty = textViewProperties.get(y).getmTextParamType();
				// When the Bundle carries the row's param key, that argument controls the row. The
				// value "null" hides the row and rewrites its fieldNames entry to "false", so
				// later reads of fieldNames treat it as hidden.
				if (args.containsKey(textViewProperty)) {
					String editTextCommingValue = args.getString(textViewProperty);
					if ("null".equalsIgnoreCase(editTextCommingValue)) {
						inputLayoutArrayList.get(y).setVisibility(View.GONE);
						editTexts.get(y).setVisibility(View.GONE);
						secondaryEditTexts.get(y).setVisibility(View.GONE);
						fieldNames.set(y,"false");
					} else {
						inputLayoutArrayList.get(y).setVisibility(View.VISIBLE);
						titleInputList.get(y).setVisibility(View.VISIBLE);
						if (args.containsKey(textViewProperty)) {
							String text = args.getString(textViewProperty);
							textViewProperties.get(y).setmText(text);
						}
						AppUtils.applyTextViewProperties(titleInputList.get(y), textViewProperties.get(y));

						// The plain field is shown when editableFlags is "true". The dropdown
						// check below runs afterwards and hides the plain field again. If both
						// flags are "true", the dropdown wins.
						if ("true".equalsIgnoreCase(editableFlags.get(y))) {
							editTexts.get(y).setVisibility(View.VISIBLE);
							secondaryEditTexts.get(y).setVisibility(View.GONE);
							secondaryEditTexts.get(y).setFocusable(false);
							EditTextProperties properties = editProperties.get(y);
							// A TxnAmount field locks when billerType is FIXED (any case), and its
							// value is taken from the argument named "TxnAmount". Any editable
							// TxnAmount row therefore requires a billerType argument, because
							// equalsIgnoreCase is called on what getString returns.
							if(editProperties.get(y).getmEdtInputType().equalsIgnoreCase("TxnAmount")){
								if(args.getString("billerType").equalsIgnoreCase("FIXED")){
									editTexts.get(y).setEnabled(false);
									properties.setmEdtValue(args.getString(editProperties.get(y).getmEdtInputType()));
								}
							}
							z = y;
							// In this branch the argument text becomes both the title and the hint
							// of the plain field.
							if (args.containsKey(textViewProperty)) {
								String hintText = args.getString(textViewProperty);
								editProperties.get(y).setmEdtHintText(hintText);
							}
							AppUtils.applyEditTextProperties(editTexts.get(y), properties);
						} else {
							editTexts.get(y).setVisibility(View.GONE);
							editTexts.get(y).setFocusable(false);
						}
						if ("true".equalsIgnoreCase(dropdownValues.get(y))) {
							secondaryEditTexts.get(y).setVisibility(View.VISIBLE);
							editTexts.get(y).setVisibility(View.GONE);
							editTexts.get(y).setFocusable(false);
							SpinnerEditTextProperties properties = spinnerProperties.get(y);
							// The dropdown shows the value the app has cached under the spinner's
							// input type, so an earlier choice reappears when the screen is
							// rebuilt.
							String spinnytex = app.getCachedString(spinnerProperties.get(y).getmEdtInputType());
							properties.setmSpinerEdtValue(spinnytex);
							AppUtils.applySpinnerEditTextProperties(secondaryEditTexts.get(y), properties);

						} else {

							secondaryEditTexts.get(y).setVisibility(View.GONE);
							secondaryEditTexts.get(y).setFocusable(false);
						}
						if (borderVisibilities.get(y))
							viewList1.get(y).setVisibility(View.VISIBLE);
						else
							viewList1.get(y).setVisibility(View.GONE);
					}
				} else {

					// With no argument for this row, it is always shown with the title and
					// properties from the file. There is no "null" check and no hint override.
					inputLayoutArrayList.get(y).setVisibility(View.VISIBLE);
					titleInputList.get(y).setVisibility(View.VISIBLE);
					if (args.containsKey(textViewProperty)) {
						String text = args.getString(textViewProperty);
						textViewProperties.get(y).setmText(text);
					}
					AppUtils.applyTextViewProperties(titleInputList.get(y), textViewProperties.get(y));

					if ("true".equalsIgnoreCase(editableFlags.get(y))) {
						editTexts.get(y).setVisibility(View.VISIBLE);
						secondaryEditTexts.get(y).setVisibility(View.GONE);
						secondaryEditTexts.get(y).setFocusable(false);
						EditTextProperties properties = editProperties.get(y);

						// Same fixed-amount lock as in the branch above, with the same need for a
						// billerType argument.
						if(editProperties.get(y).getmEdtInputType().equalsIgnoreCase("TxnAmount")){
							if(args.getString("billerType").equalsIgnoreCase("FIXED")){
								editTexts.get(y).setEnabled(false);
								properties.setmEdtValue(args.getString(editProperties.get(y).getmEdtInputType()));
							}
						}

						z = y;
						AppUtils.applyEditTextProperties(editTexts.get(y), properties);
					} else {
						editTexts.get(y).setVisibility(View.GONE);
					}
					if ("true".equalsIgnoreCase(dropdownValues.get(y))) {
						secondaryEditTexts.get(y).setVisibility(View.VISIBLE);
						editTexts.get(y).setVisibility(View.GONE);
						editTexts.get(y).setFocusable(false);
						SpinnerEditTextProperties properties = spinnerProperties.get(y);
						String spinnytex = app.getCachedString(spinnerProperties.get(y).getmEdtInputType());
						properties.setmSpinerEdtValue(spinnytex);
						AppUtils.applySpinnerEditTextProperties(secondaryEditTexts.get(y), properties);

					} else {

						secondaryEditTexts.get(y).setVisibility(View.GONE);
						secondaryEditTexts.get(y).setFocusable(false);
					}
					if (borderVisibilities.get(y))
						viewList1.get(y).setVisibility(View.VISIBLE);
					else
						viewList1.get(y).setVisibility(View.GONE);
				}

			} else {

				inputLayoutArrayList.get(y).setVisibility(View.GONE);

				editTexts.get(y).setVisibility(View.GONE);
				editTexts.get(y).setFocusable(false);
				secondaryEditTexts.get(y).setVisibility(View.GONE);
				secondaryEditTexts.get(y).setFocusable(false);
			}
		}

		// The Done key goes on the last editable plain field, so the keyboard closes there instead
		// of moving on.
		editTexts.get(z).setImeOptions(EditorInfo.IME_ACTION_DONE);

		// Searching filters whichever adapter the list currently holds. Any other adapter type, or
		// no adapter at all, leaves the list unchanged.
		productNameEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String productSearchString = productNameEdt.getText().toString();
				ListAdapter adapter = cartList.getAdapter();
				if (adapter != null) {
					// For ProductListAdapter2 the filter goes through the categoryProducts field,
					// not the adapter instance. That field must refer to the adapter set on
					// cartList, or the visible list will not change.
					if (adapter instanceof ProductListAdapter2) {
						categoryProducts.filter(productSearchString);
					} else if (adapter instanceof InventoryUpdateAdapter) {
						((InventoryUpdateAdapter) adapter).filter(productSearchString);
					}
				}
			}
		});
		// Dropdowns 1-5 each pass their own number and configuration. Dropdown 1 passes cartTitle
		// where the others pass their next properties file. Dropdown 4 passes dataText as its
		// service name.
		amountEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!initDone) {
					AppUtils.showToast(q(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown1FromWebService, 1, dropdown1WebServiceName, cartTitle, dropdown1ParamType, dropdown1NextTemplate);
				}
			}
		});

		accountInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!initDone) {
					AppUtils.showToast(q(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown2FromWebService, 2, dropdown2WebServiceName, dropdown2NextPropertiesFile, dropdown2ParamType, dropdown2NextTemplate);
				}
			}
		});

		editText3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!initDone) {
					AppUtils.showToast(q(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown3FromWebService, 3, dropdown3WebServiceName, dropdown3NextPropertiesFile, dropdown3ParamType, dropdown3NextTemplate);
				}
			}
		});

		editText4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!initDone) {
					AppUtils.showToast(q(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown4FromWebService, 4, dataText, dropdown4NextPropertiesFile, dropdown4ParamType, dropdown4NextTemplate);
				}
			}
		});

		dateInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!initDone) {
					AppUtils.showToast(q(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown5FromWebService, 5, dropdown5WebServiceName, dropdown5NextPropertiesFile, dropdown5ParamType, dropdown5NextTemplate);
				}
			}
		});

		// A tap does nothing here beyond the toast shown before initDone is set.
		cartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!initDone) {
					AppUtils.showToast(q(), "Please enable location permission");
				}
			}
		});
		cartList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (!initDone) {
					AppUtils.showToast(q(), "Please enable location permission");
				}
				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
			}
		});
	}
}
