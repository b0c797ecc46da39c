package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.drabera.mobilemoney.adapter.ProductListAdapter;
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
 * Builds a form from a properties layout. It has up to ten label rows, up to five input rows (each
 * shown as a plain edit text or as a dropdown-style edit text), and a search box that filters
 * whichever product adapter is on the list.
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderEntryActivity extends ActionBarConfigurer implements
		HeartbeatListener, DialogListener, FailureCallback {

	String	button1ActionType, button2ActionType, button2NextTemplate,
			button2NextTemplateFile, button2FeeParameterName;

	String	defaultLabelColor;
	String	defaultLabelSize;
	String	defaultLabelFont;

	String	defaultTextColor;
	String	defaultTextSize;
	String	defaultTextFont;

	String	defaultHintColor;
	String	defaultEditTextColor;
	String	defaultHintSize;

	String	defaultEditHintColor;
	String	dropDownTextColor;
	String	dropDownTextSize;
	String	defaultEditTextStyle;
	String	buttonTextColor;
	String	buttonTextSize;
	String	buttonTextStyle;

	public String						propertiesFileName;

	Bundle								arguments;

	private TextViewProperties			labelProperties;
	private TextViewProperties			priceProperties;
	private TextViewProperties			dropDownProperties;
	private TextViewProperties			discountProperties;
	private TextViewProperties			buttonTextProperties;
	private TextViewProperties			labelStyleProperties;
	private ButtonProperties			addButtonProperties;
	private EditTextProperties			firstEditTextProperties;
	private EditTextProperties			discountEditProperties;

	ArrayList<TextView>					textViews;

	ArrayList<TextViewProperties>		headerLabelPropertiesList,
												fieldLabelPropertiesList, labelProperties2;

	ArrayList<EditTextProperties>		editTextProperties;
	ArrayList<EditText>					editTexts;

	ArrayList<SpinnerEditTextProperties>	spinnerProperties;
	ArrayList<EditText>					altInputViews;

	ArrayList<ButtonProperties>			buttonProperties;

	ImageView							logoImage;
	private ImageView					clearButton;

	/**
	 * Each list is indexed by row position, so entry i must line up with the view at index i in
	 * the matching view list built in bindViews.
	 */
	ArrayList<Boolean>					enabledFlags, borderVisibilities, borderVisibilities2,
												enabledStates;

	/**
	 * These flags are strings, and only "true" (any case) counts as on. Null, empty or any other
	 * text counts as off.
	 */
	ArrayList<String>					inputEnabledFlags, editTextVisibleFlags,
												dropdownVisibilities;

	ObayPayApplication					application;

	TextView							statusText;
	TextView							emptyView;
	View								rootView;

	/**
	 * Taken from the visibility setting of input_value6, which lies outside the five input rows
	 * laid out below.
	 */
	boolean								hasOptions			= false;

	private ListView					itemList;
	ProductListAdapter					itemAdapter;

	RelativeLayout						bottomLayout, paymentSuccessfulImageLayout;

	private LinearLayout				addProductTitleLayout, labelContainer;
	private FrameLayout					imageContainer;

	/**
	 * Stays true unless the config value is exactly "false", ignoring case.
	 */
	private boolean						featureEnabled		= true;

	private ArrayList<String>			dropdownOptions, dropdownLabels;

	private String[]					optionValues;

	/**
	 * Reads the template properties, then shows, hides and fills the label and input rows from the
	 * arguments bundle. The order matters: the properties file is loaded before any property read,
	 * and all row lists are built before the visibility loops index into them.
	 */
	private void bindViews() {
		String showCategoryDropdown = AppConfig.getShowCategoryDropdown();
		// A null or empty setting leaves the feature on. So does any value other than "false".
		if (showCategoryDropdown != null && showCategoryDropdown.length() > 0) {
			if (showCategoryDropdown.equalsIgnoreCase("false")) {
				featureEnabled = false;
			}
		}

		// Fresh lists on every call, so a second bind starts empty instead of appending to old
		// entries.
		dropdownOptions = new ArrayList<String>();
		dropdownLabels = new ArrayList<String>();

		// Load the properties file for this layout
		readPropertiesFileName();
		// Must stay ahead of every getTrimmedProperty call below, and after
		// readPropertiesFileName, which supplies the file name.
		AppUtils.loadProperties(getActivity(), propertiesFileName);
		enabledStates = new ArrayList<Boolean>();
		borderVisibilities2 = new ArrayList<Boolean>();
		labelProperties2 = new ArrayList<TextViewProperties>();
		fieldLabelPropertiesList = new ArrayList<TextViewProperties>();
		inputEnabledFlags = new ArrayList<String>();
		borderVisibilities = new ArrayList<Boolean>();
		editTextVisibleFlags = new ArrayList<String>();
		dropdownVisibilities = new ArrayList<String>();
		enabledFlags = new ArrayList<Boolean>();

		headerLabelPropertiesList = new ArrayList<TextViewProperties>();

		editTextProperties = new ArrayList<EditTextProperties>();

		spinnerProperties = new ArrayList<SpinnerEditTextProperties>();

		buttonProperties = new ArrayList<ButtonProperties>();

		final ArrayList<LinearLayout> rowLabelsList = new ArrayList<LinearLayout>();

		final ArrayList<TextView> rowTitleList = new ArrayList<TextView>();

		textViews = new ArrayList<TextView>();

		final ArrayList<View> rowDividerList = new ArrayList<View>();

		final ArrayList<LinearLayout> inputLayoutList = new ArrayList<LinearLayout>();

		final ArrayList<TextView> inputTitleList = new ArrayList<TextView>();

		final ArrayList<View> inputDividerList = new ArrayList<View>();

		editTexts = new ArrayList<EditText>();

		altInputViews = new ArrayList<EditText>();

		String parameterName = "";
		View v;

		defaultLabelColor = AppUtils
				.getTrimmedProperty("child_template16_label_text_color");
		defaultLabelSize = AppUtils
				.getTrimmedProperty("child_template16_label_text_size");
		defaultLabelFont = AppUtils
				.getTrimmedProperty("child_template16_label_text_style");
		defaultTextColor = AppUtils
				.getTrimmedProperty("child_template16_value_text_color");
		defaultTextSize = AppUtils
				.getTrimmedProperty("child_template16_value_text_size");
		defaultTextFont = AppUtils
				.getTrimmedProperty("child_template16_value_text_style");
		defaultHintColor = AppUtils
				.getTrimmedProperty("child_template16_input_value_hint_color");
		defaultEditTextColor = AppUtils
				.getTrimmedProperty("child_template16_input_value_text_color");
		defaultHintSize = AppUtils
				.getTrimmedProperty("child_template16_input_value_text_size");
		AppUtils.getTrimmedProperty("child_template16_input_value_text_style");
		defaultEditHintColor = AppUtils
				.getTrimmedProperty("child_template16_drop_down_value_hint_color");
		dropDownTextColor = AppUtils
				.getTrimmedProperty("child_template16_drop_down_value_text_color");
		dropDownTextSize = AppUtils
				.getTrimmedProperty("child_template16_drop_down_value_text_size");
		defaultEditTextStyle = AppUtils
				.getTrimmedProperty("child_template16_drop_down_value_text_style");
		buttonTextColor = AppUtils
				.getTrimmedProperty("child_template16_button_text_color");
		buttonTextSize = AppUtils
				.getTrimmedProperty("child_template16_button_text_size");
		buttonTextStyle = AppUtils
				.getTrimmedProperty("child_template16_button_text_style");

		paymentSuccessfulImageLayout = (RelativeLayout) rootView
				.findViewById(R.id.payment_successful_image);
		bottomLayout = (RelativeLayout) rootView
				.findViewById(R.id.payment_successful_text);
		logoImage = (ImageView) rootView.findViewById(R.id.transx_image);
		statusText = (TextView) rootView.findViewById(R.id.textView_Message);
		application.getProperty(AppUtils
				.getTrimmedProperty("child_template16_recent_transactions_not_available"));

		emptyView = (TextView) rootView.findViewById(R.id.textView_notavailable);
		// Starts hidden, whatever the layout file says.
		emptyView.setVisibility(View.GONE);

		itemList = (ListView) rootView.findViewById(R.id.dialog_template_listview);
		addProductTitleLayout = (LinearLayout) rootView
				.findViewById(R.id.add_product_item_title_layout);
		labelContainer = (LinearLayout) rootView
				.findViewById(R.id.view_product_item_title_layout);
		imageContainer = (FrameLayout) rootView
				.findViewById(R.id.inventory_product_item_title_layout);

		loadListSettings();
		initInputVisibilities();
		loadBorderVisibility();
		loadFieldVisibility();
		initBorderVisibilities();
		loadLabelVisibility();
		initTitleLabel();
		loadLabelProperties();
		initValueProperties();
		loadLabelTemplates();
		loadInputTemplate();
		loadInputFields();
		loadButtons();

		labelProperties = buildListItemLabelProperties();

		priceProperties = buildListItemLabel2Properties();

		dropDownProperties = buildListItemLabel3Properties();

		discountProperties = buildListItemLabel4Properties();

		buttonTextProperties = buildListItemLabel5Properties();
		labelStyleProperties = buildListItemLabel6Properties();

		addButtonProperties = buildAddButtonProperties();

		firstEditTextProperties = buildListItemEditTextProperties();

		discountEditProperties = createEditTextProperties();

		final LinearLayout rowLayout1 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout1);
		final LinearLayout rowLayout2 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout2);
		final LinearLayout rowLayout3 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout3);
		final LinearLayout rowLayout4 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout4);
		final LinearLayout rowLayout5 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout5);
		final LinearLayout rowLayout6 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout6);
		final LinearLayout rowLayout7 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout7);
		final LinearLayout rowLayout8 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout8);
		final LinearLayout rowLayout9 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout9);
		final LinearLayout rowLayout10 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout10);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.searchLinearLayout);
		footerLayout = (RelativeLayout) rootView.findViewById(R.id.searchRelativeLayout);
		filterEdit = (EditText) rootView.findViewById(R.id.search_editText);
		clearButton = (ImageView) rootView.findViewById(R.id.imageView_crossmark);

		parameterName = AppUtils
				.getTrimmedProperty("child_template16_input_value6_visibility");
		hasOptions = AppUtils.isTextViewVisible(parameterName);

		// The ten row layouts, dividers, title views and message views are added in the same
		// order. Index i in each list is the same screen row, so keep all four lists in step when
		// adding or removing a row.
		rowLabelsList.add(rowLayout1);
		rowLabelsList.add(rowLayout2);
		rowLabelsList.add(rowLayout3);
		rowLabelsList.add(rowLayout4);
		rowLabelsList.add(rowLayout5);
		rowLabelsList.add(rowLayout6);
		rowLabelsList.add(rowLayout7);
		rowLabelsList.add(rowLayout8);
		rowLabelsList.add(rowLayout9);
		rowLabelsList.add(rowLayout10);

		final View labelView1 = rootView.findViewById(R.id.dialog_template_view1);
		final View labelView2 = rootView.findViewById(R.id.dialog_template_view2);
		final View labelView3 = rootView.findViewById(R.id.dialog_template_view3);
		final View labelView4 = rootView.findViewById(R.id.dialog_template_view4);
		final View labelView5 = rootView.findViewById(R.id.dialog_template_view5);
		final View labelView6 = rootView.findViewById(R.id.dialog_template_view6);
		final View labelView7 = rootView.findViewById(R.id.dialog_template_view7);
		final View labelView8 = rootView.findViewById(R.id.dialog_template_view8);
		final View labelView9 = rootView.findViewById(R.id.dialog_template_view9);
		final View labelView10 = rootView.findViewById(R.id.dialog_template_view10);

		rowDividerList.add(labelView1);
		rowDividerList.add(labelView2);
		rowDividerList.add(labelView3);
		rowDividerList.add(labelView4);
		rowDividerList.add(labelView5);
		rowDividerList.add(labelView6);
		rowDividerList.add(labelView7);
		rowDividerList.add(labelView8);
		rowDividerList.add(labelView9);
		rowDividerList.add(labelView10);

		final LinearLayout inputLinearLayout1 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout1);
		final LinearLayout inputLinearLayout2 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout2);
		final LinearLayout inputLinearLayout3 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout3);
		final LinearLayout inputLinearLayout4 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout4);
		final LinearLayout inputLinearLayout5 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout5);

		// Only five input rows exist, so inputEnabledFlags and the other per-input lists must not
		// hold more than five entries. Otherwise inputLayoutList.get(i) throws.
		inputLayoutList.add(inputLinearLayout1);
		inputLayoutList.add(inputLinearLayout2);
		inputLayoutList.add(inputLinearLayout3);
		inputLayoutList.add(inputLinearLayout4);
		inputLayoutList.add(inputLinearLayout5);

		final View inputView1 = rootView.findViewById(R.id.dialog_template_input_view1);
		final View inputView2 = rootView.findViewById(R.id.dialog_template_input_view2);
		final View inputView3 = rootView.findViewById(R.id.dialog_template_input_view3);
		final View inputView4 = rootView.findViewById(R.id.dialog_template_input_view4);
		final View inputView5 = rootView.findViewById(R.id.dialog_template_input_view5);

		inputDividerList.add(inputView1);
		inputDividerList.add(inputView2);
		inputDividerList.add(inputView3);
		inputDividerList.add(inputView4);
		inputDividerList.add(inputView5);

		final TextView list1TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView1);
		final TextView list2TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView2);
		final TextView list3TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView3);
		final TextView list4TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView4);
		final TextView list5TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView5);
		final TextView list6TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView6);
		final TextView list7TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView7);
		final TextView list8TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView8);
		final TextView list9TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView9);
		final TextView list10TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView10);

		rowTitleList.add(list1TitleTextView);
		rowTitleList.add(list2TitleTextView);
		rowTitleList.add(list3TitleTextView);
		rowTitleList.add(list4TitleTextView);
		rowTitleList.add(list5TitleTextView);
		rowTitleList.add(list6TitleTextView);
		rowTitleList.add(list7TitleTextView);
		rowTitleList.add(list8TitleTextView);
		rowTitleList.add(list9TitleTextView);
		rowTitleList.add(list10TitleTextView);

		final TextView list1MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView1);
		final TextView list2MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView2);
		final TextView list3MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView3);
		final TextView list4MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView4);
		final TextView list5MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView5);
		final TextView list6MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView6);
		final TextView list7MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView7);
		final TextView list8MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView8);
		final TextView list9MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView9);
		final TextView list10MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView10);

		textViews.add(list1MessageTextView);
		textViews.add(list2MessageTextView);
		textViews.add(list3MessageTextView);
		textViews.add(list4MessageTextView);
		textViews.add(list5MessageTextView);
		textViews.add(list6MessageTextView);
		textViews.add(list7MessageTextView);
		textViews.add(list8MessageTextView);
		textViews.add(list9MessageTextView);
		textViews.add(list10MessageTextView);

		final TextView inputTitleTextView1 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView1);
		final TextView inputTitleTextView2 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView2);
		final TextView inputTitleTextView3 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView3);
		final TextView inputTitleTextView4 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView4);
		final TextView inputTitleTextView5 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView5);

		inputTitleList.add(inputTitleTextView1);
		inputTitleList.add(inputTitleTextView2);
		inputTitleList.add(inputTitleTextView3);
		inputTitleList.add(inputTitleTextView4);
		inputTitleList.add(inputTitleTextView5);

		final EditText input1EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText1);
		final EditText input2EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText2);
		final EditText input3EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText3);
		final EditText input4EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText4);
		final EditText input5EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText5);
		final EditText input6EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText6);

		amountEditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText1);
		inputEditText2 = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText2);
		accountEditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText3);
		fourthEdit = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText4);
		cardEditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText5);

		// Six plain edit texts against five input rows. The loop below only reaches indices 0 to
		// 4, so the sixth is never shown or hidden here.
		editTexts.add(input1EditText);
		editTexts.add(input2EditText);
		editTexts.add(input3EditText);
		editTexts.add(input4EditText);
		editTexts.add(input5EditText);
		editTexts.add(input6EditText);

		// Same order as editTexts, so altInputViews.get(i) is the dropdown-style alternative for
		// input row i.
		altInputViews.add(amountEditText);
		altInputViews.add(inputEditText2);
		altInputViews.add(accountEditText);
		altInputViews.add(fourthEdit);
		altInputViews.add(cardEditText);

		// enabledStates drives the label rows. labelProperties2, fieldLabelPropertiesList and
		// borderVisibilities2 need at least as many entries, and there can be at most ten.
		int count = enabledStates.size();
		boolean visibilityState;

		for (int i = 0; i < count; i++) {
			visibilityState = enabledStates.get(i);
			if (visibilityState) {
				rowLabelsList.get(i).setVisibility(View.VISIBLE);
				rowTitleList.get(i).setVisibility(View.VISIBLE);
				textViews.get(i).setVisibility(View.VISIBLE);

				String parameterName1 = fieldLabelPropertiesList.get(i).getmTextParamType();

				String parameterName2 = labelProperties2.get(i).getmTextParamType();
				// Set label and text values
				if (parameterName2.length() > 0) {
					// The row title keeps its text from the properties file unless the bundle has
					// a non-empty key for it.
					if (arguments.containsKey(parameterName2)) {
						labelProperties2.get(i).setmText(arguments.getString(parameterName2));
					}
				}

				AppUtils.applyTextViewProperties(rowTitleList.get(i), labelProperties2.get(i));

				// Bundle.getString returns null for a missing key, so a missing value sets the
				// message text to null rather than keeping its default.
				fieldLabelPropertiesList.get(i).setmText(arguments.getString(parameterName1));
				fieldLabelPropertiesList.get(i).setmText(arguments.getString(parameterName1));

				// The row is hidden only when both values are the literal text "null", in any
				// case. A key that is actually missing gives null, which does not match, so that
				// row stays visible.
				if ("null".equalsIgnoreCase(arguments.getString(parameterName1))
						&& "null".equalsIgnoreCase(arguments.getString(parameterName2))) {
					rowLabelsList.get(i).setVisibility(View.GONE);
				}

				AppUtils.applyTextViewProperties(textViews.get(i), fieldLabelPropertiesList.get(i));

				// Unboxes a Boolean, so a null entry in borderVisibilities2 throws here.
				if (borderVisibilities2.get(i)) {
					rowDividerList.get(i).setVisibility(View.VISIBLE);
				}
				else {
					rowDividerList.get(i).setVisibility(View.GONE);
				}
			}
			else {
				rowLabelsList.get(i).setVisibility(View.GONE);
				textViews.get(i).setVisibility(View.GONE);
			}
		}

		// lastInputIndex starts at 0. If no row shows a plain edit text, the first edit text still
		// gets the Done action below.
		count = inputEnabledFlags.size();
		int lastInputIndex = 0;

		for (int i = 0; i < count; i++) {
			v = inputLayoutList.get(i);
			boolean enabled = "true".equalsIgnoreCase(inputEnabledFlags.get(i));
			if (enabled) {
				parameterName = headerLabelPropertiesList.get(i).getmTextParamType();
				// A present key whose value is the text "null" removes the whole input row. It
				// also flips its flag to "false", so later readers of inputEnabledFlags treat the
				// row as off.
				if (arguments.containsKey(parameterName)) {
					final String value = arguments.getString(parameterName);
					if ("null".equalsIgnoreCase(value)) {
						v.setVisibility(View.GONE);
						editTexts.get(i).setVisibility(View.GONE);
						altInputViews.get(i).setVisibility(View.GONE);
						inputEnabledFlags.set(i, "false");
					}
					else {
						v.setVisibility(View.VISIBLE);
						inputTitleList.get(i).setVisibility(View.VISIBLE);
						if (arguments.containsKey(parameterName)) {
							headerLabelPropertiesList.get(i).setmText(value);
						}

						AppUtils.applyTextViewProperties(inputTitleList.get(i),
								headerLabelPropertiesList.get(i));

						// The plain edit text is set up first and the dropdown second. If both
						// flags are "true", the dropdown wins, because it hides the edit text
						// again. lastInputIndex still points at this row in that case.
						visibilityState = "true".equalsIgnoreCase(editTextVisibleFlags.get(i));
						if (visibilityState) {
							editTexts.get(i).setVisibility(View.VISIBLE);
							altInputViews.get(i).setVisibility(View.GONE);
							altInputViews.get(i).setFocusable(false);

							EditTextProperties properties = editTextProperties.get(i);

							// A fixed biller amount is taken from the arguments and cannot be edited
							if (editTextProperties.get(i).getmEdtInputType()
									.equalsIgnoreCase("TxnAmount")
									&& arguments
											.getString("billerType")
											.equalsIgnoreCase("FIXED")) {
								editTexts.get(i).setEnabled(false);
								properties.setmEdtValue(arguments.getString(editTextProperties
										.get(i).getmEdtInputType()));
							}

							// The hint is replaced by the same text used as the row title.
							if (arguments.containsKey(parameterName)) {
								editTextProperties.get(i).setmEdtHintText(value);
							}

							AppUtils.applyEditTextProperties(editTexts.get(i), properties);

							lastInputIndex = i;
						}
						else {
							editTexts.get(i).setVisibility(View.GONE);
							editTexts.get(i).setFocusable(false);
						}

						visibilityState = "true".equalsIgnoreCase(dropdownVisibilities.get(i));
						if (visibilityState) {
							altInputViews.get(i).setVisibility(View.VISIBLE);
							editTexts.get(i).setVisibility(View.GONE);
							editTexts.get(i).setFocusable(false);
							SpinnerEditTextProperties altProperties = spinnerProperties.get(i);
							// The dropdown shows the value cached in the application under this
							// input's type, so an earlier choice reappears when the form is
							// rebuilt.
							altProperties.setmSpinerEdtValue(application
									.getCachedString(spinnerProperties.get(i).getmEdtInputType()));
							AppUtils.applySpinnerEditTextProperties(altInputViews.get(i),
									altProperties);

						}
						else {
							altInputViews.get(i).setVisibility(View.GONE);
							altInputViews.get(i).setFocusable(false);
						}

						if (borderVisibilities.get(i)) {
							inputDividerList.get(i).setVisibility(View.VISIBLE);
						}
						else {
							inputDividerList.get(i).setVisibility(View.GONE);
						}
					}
				}
				else {
					// Key absent: the row is shown with its title from the properties file, and
					// the hint is left as configured. Unlike the branch above, a hidden plain edit
					// text here keeps its focusability.
					v.setVisibility(View.VISIBLE);
					inputTitleList.get(i).setVisibility(View.VISIBLE);

					if (arguments.containsKey(parameterName)) {
						final String value = arguments.getString(parameterName);
						headerLabelPropertiesList.get(i).setmText(value);
					}

					AppUtils.applyTextViewProperties(inputTitleList.get(i),
							headerLabelPropertiesList.get(i));

					visibilityState = "true".equalsIgnoreCase(editTextVisibleFlags.get(i));
					if (visibilityState) {
						editTexts.get(i).setVisibility(View.VISIBLE);
						altInputViews.get(i).setVisibility(View.GONE);
						altInputViews.get(i).setFocusable(false);

						EditTextProperties properties = editTextProperties.get(i);

						if (editTextProperties.get(i).getmEdtInputType()
								.equalsIgnoreCase("TxnAmount")
								&& arguments
										.getString("billerType")
										.equalsIgnoreCase("FIXED")) {
							editTexts.get(i).setEnabled(false);
							properties.setmEdtValue(arguments.getString(editTextProperties.get(i)
									.getmEdtInputType()));
						}

						AppUtils.applyEditTextProperties(editTexts.get(i), properties);

						lastInputIndex = i;
					}
					else {
						editTexts.get(i).setVisibility(View.GONE);
					}

					visibilityState = "true".equalsIgnoreCase(dropdownVisibilities.get(i));
					if (visibilityState) {
						altInputViews.get(i).setVisibility(View.VISIBLE);
						editTexts.get(i).setVisibility(View.GONE);
						editTexts.get(i).setFocusable(false);
						SpinnerEditTextProperties altProperties = spinnerProperties.get(i);
						altProperties.setmSpinerEdtValue(application
								.getCachedString(spinnerProperties.get(i).getmEdtInputType()));
						AppUtils.applySpinnerEditTextProperties(altInputViews.get(i), altProperties);

					}
					else {
						altInputViews.get(i).setVisibility(View.GONE);
						altInputViews.get(i).setFocusable(false);
					}

					if (borderVisibilities.get(i)) {
						inputDividerList.get(i).setVisibility(View.VISIBLE);
					}
					else {
						inputDividerList.get(i).setVisibility(View.GONE);
					}
				}
			}
			else {
				// A disabled row is hidden along with both of its input views, and both are made
				// unfocusable.
				v.setVisibility(View.GONE);
				editTexts.get(i).setVisibility(View.GONE);
				editTexts.get(i).setFocusable(false);
				altInputViews.get(i).setVisibility(View.GONE);
				altInputViews.get(i).setFocusable(false);

			}
		}

		// The last row that set up a plain edit text gets Done instead of Next, so the keyboard
		// closes there.
		editTexts.get(lastInputIndex).setImeOptions(EditorInfo.IME_ACTION_DONE);

		// The filter is sent to whichever adapter is currently on the list, and text typed while
		// no adapter is attached is ignored. For ProductListAdapter the call goes through
		// itemAdapter, so itemAdapter must be the adapter that is attached.
		filterEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				String enteredText = filterEdit.getText().toString();
				ListAdapter adapterValue = itemList.getAdapter();
				if (adapterValue != null && (adapterValue instanceof ProductListAdapter)) {
					itemAdapter.filter(enteredText);
				}
				else if (adapterValue != null && (adapterValue instanceof InventoryUpdateAdapter)) {
					((InventoryUpdateAdapter) adapterValue).filter(enteredText);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});

		// The number passed is the one-based position of the field in altInputViews. The string
		// fields are read when the click happens, so values assigned after binding are the ones
		// used.
		amountEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(countryValue, 1, dropdown1WebServiceName,
						dropdown1NextTemplateFile, dateValue, dropdown1NextTemplateValue);

			}
		});

		inputEditText2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(addressValue, 2, bankValue, branchValue,
						dropdown2InputType, dropdown2NextTemplate);

			}
		});

		accountEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(codeValue, 3, dropdown3WebServiceName,
						dropdown3NextTemplateFile, descriptionValue, categoryValue);

			}
		});

		fourthEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(dropdown4FromWebService, 4, dropdown4WebServiceName,
						cityValue, dropdown4InputType, dropdown4NextTemplate);

			}
		});

		cardEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(countryCodeValue, 5, bankCodeValue,
						dropdown5NextTemplateFile, dropdown5InputType, dropdown5NextTemplate);

			}
		});

	}

	/**
	 * Assigned in bindViews. The click listeners and the filter watcher use them, so bindViews
	 * must run before any of those events.
	 */
	EditText amountEditText, inputEditText2, accountEditText, fourthEdit, cardEditText,
			filterEdit;

	LinearLayout headerLayout = null;
	RelativeLayout footerLayout = null;

	/**
	 * One group of five strings per dropdown field, 1 to 5, in the order handleSpinnerSelection
	 * receives them. They default to empty strings rather than null.
	 */
	String	countryValue			= "";
	String	dropdown1WebServiceName	= "";
	String	dropdown1NextTemplateFile	= "";
	String	dateValue				= "";
	String	dropdown1NextTemplateValue	= "";

	String	addressValue			= "";
	String	bankValue				= "";
	String	branchValue				= "";
	String	dropdown2InputType		= "";
	String	dropdown2NextTemplate	= "";

	String	codeValue				= "";
	String	dropdown3WebServiceName	= "";
	String	dropdown3NextTemplateFile	= "";
	String	descriptionValue		= "";
	String	categoryValue			= "";

	String	dropdown4FromWebService	= "";
	String	dropdown4WebServiceName	= "";
	String	cityValue				= "";
	String	dropdown4InputType		= "";
	String	dropdown4NextTemplate	= "";

	String	countryCodeValue		= "";
	String	bankCodeValue			= "";
	String	dropdown5NextTemplateFile	= "";
	String	dropdown5InputType		= "";
	String	dropdown5NextTemplate	= "";

}
