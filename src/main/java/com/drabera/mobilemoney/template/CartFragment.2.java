package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.config.PropertyKeys;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import java.util.ArrayList;

/**
 * Screen built entirely from properties whose keys start with child_template16; every builder
 * below appends to the shared lists and never clears them, so calling one twice doubles its
 * entries.
 */
@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer implements
		HeartbeatListener, DialogListener, FailureCallback {

	/**
	 * Starts true; only a false value changes anything, by hiding field 2 in addFieldVisibility.
	 */
	private boolean autoFill = true;
	private ArrayList<String> inputKeys;
	private ArrayList<Boolean> extraFlags;
	private ArrayList<Boolean> borderVisibilities;

	// Default input field style.
	String defaultEditTextSize;
	String defaultEditTextColor;
	String defaultHintColor;

	// Common label properties.
	String defaultLabelTextColor;
	String currencyLabel;
	String defaultCategory;

	String accountLabel;
	String amountLabel;
	String button2FeeParameterName;
	String button2NextTemplate;
	String button2PropertiesFile;
	String buttonTextStyle;

	ObayPayApplication app;
	ArrayList<String> fieldNames;
	ArrayList<EditTextProperties> editProperties;
	ArrayList<TextViewProperties> textViewProperties;

	private ArrayList<String> dropdownChoices;
	/**
	 * Only element 0 is read, in addInputFields; the array may be null or empty.
	 */
	String[] actionArgs;

	/**
	 * Builds input fields 1 to 6 from the child_template16_input_valueN_ keys. Each field follows
	 * the same steps: read its properties, record its validation type, then style it from its own
	 * values or from the defaults.
	 */
	private void addInputFields() {
		String hint1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_hint");
		// Generating offline asks for the retailer number instead.
		String[] args = this.actionArgs;
		// The null and length checks keep a missing or empty argument array from throwing. Only
		// the first argument is compared, ignoring case, and the network state is read once, while
		// the fields are built.
		if (args != null && args.length > 0
				&& args[0].equalsIgnoreCase("Generate")
				&& !NetworkRequestHelper.isNetworkAvailable()) {
			// This replaces the hint key, not the displayed text, so the literal still goes
			// through app.getProperty below like any configured hint key.
			hint1 = "Enter Retailer Number";
		}

		String hintColor1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_hint_color");
		String paramType1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_param_type");
		String textColor1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_text_color");
		String textStyle1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_text_style");
		String textSize1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_text_size");
		String validationType1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_validation_type");
		// Only non-empty validation types are added, so inputKeys can be shorter than
		// editProperties and its positions need not match field numbers; if only fields 2 and 5
		// define one, inputKeys holds two entries at indexes 0 and 1.
		if (!TextUtils.isEmpty(validationType1)) {
			inputKeys.add(validationType1);
		}
		String keyboaryType1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_keyboard_type");
		String overRide1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_font_attributes_override");
		EditTextProperties editTextProperties1 = new EditTextProperties();
		// The configured hint value is used as a key into app's properties, not shown directly.
		editTextProperties1.setmEdtHintText(app.getProperty(hint1));
		editTextProperties1.setmEdtInputType(paramType1);
		editTextProperties1.setmEdtValidationType(validationType1);
		editTextProperties1.setmKeyBoardType(keyboaryType1);
		// The override must equal "true" ignoring case; any other value, empty or null, takes the
		// shared defaults instead of this field's own color, size and style.
		if ("true".equalsIgnoreCase(overRide1)) {
			applyEditTextStyle(editTextProperties1, hintColor1,
					textColor1, textSize1, textStyle1);
		} else {
			applyEditTextStyle(editTextProperties1,
					defaultHintColor, defaultEditTextColor, defaultEditTextSize,
					buttonTextStyle);
		}
		String hint2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_hint");
		String hintColor2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_hint_color");
		String paramType2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_param_type");
		String textColor2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_text_color");
		String textStyle2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_text_style");
		String textSize2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_text_size");
		String validationType2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_validation_type");
		if (!TextUtils.isEmpty(validationType2)) {
			inputKeys.add(validationType2);
		}
		String keyboaryType2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_keyboard_type");
		String overRide2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_font_attributes_override");
		EditTextProperties editTextProperties2 = new EditTextProperties();
		editTextProperties2.setmEdtHintText(app.getProperty(hint2));
		editTextProperties2.setmEdtInputType(paramType2);
		editTextProperties2.setmEdtValidationType(validationType2);
		editTextProperties2.setmKeyBoardType(keyboaryType2);
		if ("true".equalsIgnoreCase(overRide2)) {
			applyEditTextStyle(editTextProperties2, hintColor2,
					textColor2, textSize2, textStyle2);
		} else {
			applyEditTextStyle(editTextProperties2,
					defaultHintColor, defaultEditTextColor, defaultEditTextSize,
					buttonTextStyle);
		}
		String hint3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_hint");
		String hintColor3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_hint_color");
		String paramType3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_param_type");
		String textColor3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_text_color");
		String textStyle3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_text_style");
		String textSize3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_text_size");
		String validationType3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_validation_type");
		if (!TextUtils.isEmpty(validationType3)) {
			inputKeys.add(validationType3);
		}
		String keyboaryType3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_keyboard_type");
		String overRide3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_font_attributes_override");
		EditTextProperties editTextProperties3 = new EditTextProperties();
		editTextProperties3.setmEdtHintText(app.getProperty(hint3));
		editTextProperties3.setmEdtInputType(paramType3);
		editTextProperties3.setmEdtValidationType(validationType3);
		editTextProperties3.setmKeyBoardType(keyboaryType3);
		if ("true".equalsIgnoreCase(overRide3)) {
			applyEditTextStyle(editTextProperties3, hintColor3,
					textColor3, textSize3, textStyle3);
		} else {
			applyEditTextStyle(editTextProperties3,
					defaultHintColor, defaultEditTextColor, defaultEditTextSize,
					buttonTextStyle);
		}

		String hint4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_hint");
		String hintColor4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_hint_color");
		String paramType4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_param_type");
		String textColor4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_text_color");
		String textStyle4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_text_style");
		String textSize4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_text_size");
		String validationType4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_validation_type");
		if (!TextUtils.isEmpty(validationType4)) {
			inputKeys.add(validationType4);
		}
		String keyboaryType4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_keyboard_type");
		String overRide4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_font_attributes_override");
		EditTextProperties editTextProperties4 = new EditTextProperties();
		editTextProperties4.setmEdtHintText(app.getProperty(hint4));
		editTextProperties4.setmEdtInputType(paramType4);
		editTextProperties4.setmEdtValidationType(validationType4);
		editTextProperties4.setmKeyBoardType(keyboaryType4);
		if ("true".equalsIgnoreCase(overRide4)) {
			applyEditTextStyle(editTextProperties4, hintColor4,
					textColor4, textSize4, textStyle4);
		} else {
			applyEditTextStyle(editTextProperties4,
					defaultHintColor, defaultEditTextColor, defaultEditTextSize,
					buttonTextStyle);
		}
		String hint5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_hint");
		String hintColor5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_hint_color");
		String paramType5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_param_type");
		String textColor5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_text_color");
		String textStyle5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_text_style");
		String textSize5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_text_size");
		String validationType5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_validation_type");
		if (!TextUtils.isEmpty(validationType5)) {
			inputKeys.add(validationType5);
		}
		String keyboaryType5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_keyboard_type");
		String overRide5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_font_attributes_override");
		EditTextProperties editTextProperties5 = new EditTextProperties();
		editTextProperties5.setmEdtHintText(app.getProperty(hint5));
		editTextProperties5.setmEdtInputType(paramType5);
		editTextProperties5.setmEdtValidationType(validationType5);
		editTextProperties5.setmKeyBoardType(keyboaryType5);
		if ("true".equalsIgnoreCase(overRide5)) {
			applyEditTextStyle(editTextProperties5, hintColor5,
					textColor5, textSize5, textStyle5);
		} else {
			applyEditTextStyle(editTextProperties5,
					defaultHintColor, defaultEditTextColor, defaultEditTextSize,
					buttonTextStyle);
		}
		String hint6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_hint");
		String hintColor6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_hint_color");
		String paramType6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_param_type");
		String textColor6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_text_color");
		String textStyle6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_text_style");
		String textSize6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_text_size");
		String validationType6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_validation_type");
		if (!TextUtils.isEmpty(validationType6)) {
			inputKeys.add(validationType6);
		}
		String keyboaryType6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_keyboard_type");
		String overRide6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_font_attributes_override");
		EditTextProperties editTextProperties6 = new EditTextProperties();
		editTextProperties6.setmEdtHintText(app.getProperty(hint6));
		editTextProperties6.setmEdtInputType(paramType6);
		editTextProperties6.setmEdtValidationType(validationType6);
		editTextProperties6.setmKeyBoardType(keyboaryType6);
		if ("true".equalsIgnoreCase(overRide6)) {
			applyEditTextStyle(editTextProperties6, hintColor6,
					textColor6, textSize6, textStyle6);
		} else {
			applyEditTextStyle(editTextProperties6,
					defaultHintColor, defaultEditTextColor, defaultEditTextSize,
					buttonTextStyle);
		}
		// The fields are added only after all six are built, in fixed order, so index 0 is field 1
		// and index 5 is field 6.
		editProperties.add(editTextProperties1);
		editProperties.add(editTextProperties2);
		editProperties.add(editTextProperties3);
		editProperties.add(editTextProperties4);
		editProperties.add(editTextProperties5);
		editProperties.add(editTextProperties6);
	}

	/**
	 * Builds labels 1 to 5. Each label's text also goes into dropdownChoices, so dropdownChoices
	 * and textViewProperties keep the same order, label 1 first.
	 */
	private void addLabels() {
		String label1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_text");
		String idlabel1;
		// When AppConfig.isSdsPackage() is true, label 1 takes its text from the fixed key
		// label_id_SWD and the configured label1 key is read but not used.
		if (!AppConfig.isSdsPackage()) {
			idlabel1 = label1;
		} else {
			idlabel1 = "label_id_SWD";
		}

		String textColor1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_text_color");
		String textSize1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_text_size");
		String textStyle1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_text_style");
		String overRide1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_font_attributes_override");
		String paramType1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_param_type");
		TextViewProperties textViewProperties1 = new TextViewProperties();
		textViewProperties1.setmText(app.getProperty(idlabel1));
		textViewProperties1.setmTextParamType(paramType1);
		// Read after setmText, so the dropdown gets the looked-up text rather than the key. For
		// labels 2 to 4 the param type is set first; the order of the two setters does not change
		// what is added here.
		dropdownChoices.add(textViewProperties1.getmText());
		// Same rule as the input fields: only "true", ignoring case, selects this label's own
		// color, size and style.
		if ("true".equalsIgnoreCase(overRide1)) {
			applyTextViewStyle(textViewProperties1,
					textColor1, textSize1, textStyle1);
		} else {
			applyTextViewStyle(textViewProperties1,
					defaultLabelTextColor, currencyLabel, defaultCategory);
		}
		String label2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_text");
		String textColor2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_text_color");
		String textSize2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_text_size");
		String textStyle2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_text_style");
		String overRide2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_font_attributes_override");
		String paramType2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_param_type");
		TextViewProperties textViewProperties2 = new TextViewProperties();
		textViewProperties2.setmTextParamType(paramType2);
		textViewProperties2.setmText(app.getProperty(label2));
		dropdownChoices.add(textViewProperties2.getmText());
		if (("true").equalsIgnoreCase(overRide2)) {
			applyTextViewStyle(textViewProperties2,
					textColor2, textSize2, textStyle2);
		} else {
			applyTextViewStyle(textViewProperties2,
					defaultLabelTextColor, currencyLabel, defaultCategory);
		}
		String label3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_text");
		String textColor3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_text_color");
		String textSize3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_text_size");
		String textStyle3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_text_style");
		String overRide3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_font_attributes_override");
		String paramType3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_param_type");
		TextViewProperties textViewProperties3 = new TextViewProperties();
		textViewProperties3.setmTextParamType(paramType3);
		textViewProperties3.setmText(app.getProperty(label3));
		dropdownChoices.add(textViewProperties3.getmText());
		if ("true".equalsIgnoreCase(overRide3)) {
			applyTextViewStyle(textViewProperties3,
					textColor3, textSize3, textStyle3);
		} else {
			applyTextViewStyle(textViewProperties3,
					defaultLabelTextColor, currencyLabel, defaultCategory);
		}
		String label4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_text");
		String textColor4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_text_color");
		String textSize4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_text_size");
		String textStyle4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_text_style");
		String overRide4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_font_attributes_override");
		String paramType4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_param_type");
		TextViewProperties textViewProperties4 = new TextViewProperties();
		textViewProperties4.setmTextParamType(paramType4);
		textViewProperties4.setmText(app.getProperty(label4));
		dropdownChoices.add(textViewProperties4.getmText());
		if ("true".equalsIgnoreCase(overRide4)) {
			applyTextViewStyle(textViewProperties4,
					textColor4, textSize4, textStyle4);
		} else {
			applyTextViewStyle(textViewProperties4,
					defaultLabelTextColor, currencyLabel, defaultCategory);

		}
		String label5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_text");
		String textColor5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_text_color");
		String textSize5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_text_size");
		String textStyle5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_text_style");
		String overRide5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_font_attributes_override");
		String paramType5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_param_type");
		TextViewProperties textViewProperties5 = new TextViewProperties();
		textViewProperties5.setmText(app.getProperty(label5));
		textViewProperties5.setmTextParamType(paramType5);
		dropdownChoices.add(textViewProperties5.getmText());
		if ("true".equalsIgnoreCase(overRide5)) {
			applyTextViewStyle(textViewProperties5,
					textColor5, textSize5, textStyle5);
		} else {
			applyTextViewStyle(textViewProperties5,
					defaultLabelTextColor, currencyLabel, defaultCategory);
		}
		// Added after all five are built, so index 0 is label 1 and index 4 is label 5.
		textViewProperties.add(textViewProperties1);
		textViewProperties.add(textViewProperties2);
		textViewProperties.add(textViewProperties3);
		textViewProperties.add(textViewProperties4);
		textViewProperties.add(textViewProperties5);
	}

	/**
	 * Only the next template is set on this button; every other ButtonProperties field is left
	 * unset.
	 */
	private ButtonProperties createAddButtonProperties() {
		ButtonProperties button3Properties = new ButtonProperties();
		String Button3_next_template = AppUtils
				.getTrimmedProperty("child_template16__imageView2_add_action_properties");
		button3Properties.setmBtnNextTemplate(Button3_next_template);
		return button3Properties;
	}

	/**
	 * Collects the raw visibility strings for fields 1 to 5, in that order, into fieldNames. The
	 * values are stored as read, without converting them to booleans.
	 */
	private void addFieldVisibility() {
		String visibility_line1_edittext1 = AppUtils
				.getTrimmedProperty("child_template16_input_field1_visibilty");
		String visibility_line2_edittex4 = AppUtils
				.getTrimmedProperty("child_template16_input_field2_visibilty");
		String visibility_line2_edittex5 = AppUtils
				.getTrimmedProperty("child_template16_input_field3_visibilty");
		String visibility_line3_edittex7 = AppUtils
				.getTrimmedProperty("child_template16_input_field4_visibilty");
		String visibility_line4_edittex10 = AppUtils
				.getTrimmedProperty("child_template16_input_field5_visibilty");
		AppUtils.getTrimmedProperty("child_template16_input_field6_visibilty");
		AppUtils.getTrimmedProperty(PropertyKeys.dialogTemplateButtonLinearLayoutListviewSearchview);
		// The second field is hidden when auto-fill is off.
		if (!autoFill) {
			visibility_line2_edittex4 = "false";
		}
		// Indexes 0 to 4 hold fields 1 to 5, matching the order used in borderVisibilities.
		fieldNames.add(visibility_line1_edittext1);
		fieldNames.add(visibility_line2_edittex4);
		fieldNames.add(visibility_line2_edittex5);
		fieldNames.add(visibility_line3_edittex7);
		fieldNames.add(visibility_line4_edittex10);
	}

	/**
	 * Border flags for fields 1 to 5, each turned into a boolean by AppUtils.isTextViewVisible.
	 * They are stored in the same order as fieldNames, so index i names the same field in both
	 * lists.
	 */
	private void addBorderVisibility() {
		boolean visibility_line1_edittext1 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field1_border_visibilty"));
		boolean visibility_line2_edittex4 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field2_border_visibilty"));
		boolean visibility_line2_edittex5 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field3_border_visibilty"));
		boolean visibility_line3_edittex7 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field4_border_visibilty"));
		boolean visibility_line4_edittex10 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field5_border_visibilty"));
		borderVisibilities.add(visibility_line1_edittext1);
		borderVisibilities.add(visibility_line2_edittex4);
		borderVisibilities.add(visibility_line2_edittex5);
		borderVisibilities.add(visibility_line3_edittex7);
		borderVisibilities.add(visibility_line4_edittex10);
	}

	/**
	 * Styles the first edit text of a list item. There is no override flag here: the properties
	 * are applied as read, and no hint text or validation type is set.
	 */
	private EditTextProperties createListItemEditText1Properties() {
		EditTextProperties editTextProperties = new EditTextProperties();
		// The key names for this edit text do not share one pattern, with "text_text_1_size" and
		// "hint_1_color" here against "2_text_size" for the second, so each key has to be copied
		// exactly rather than built by swapping the number.
		String hint_color = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_hint_1_color");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_1_visibility");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_text_1_size");
		String keyboardType = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_1_keyboard_type");
		String text_color = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_text_1_color");
		editTextProperties.setmEdtHintTextColor(hint_color);
		editTextProperties.setmEdtVisibility(visibility);
		editTextProperties.setmEdtTextSize(textSize);
		editTextProperties.setmKeyBoardType(keyboardType);
		editTextProperties.setmEdtTextColor(text_color);
		return editTextProperties;
	}

	/**
	 * Same steps for the second edit text of a list item: hint color, visibility, size, keyboard
	 * type and text color, applied as read with no override flag.
	 */
	private EditTextProperties createListItemEditText2Properties() {
		EditTextProperties editTextProperties = new EditTextProperties();
		String hint_color = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_hint_2_color");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_visibility");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_text_size");
		String keyboardType = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_keyboard_type");
		String text_color = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_text_color");
		editTextProperties.setmEdtHintTextColor(hint_color);
		editTextProperties.setmEdtVisibility(visibility);
		editTextProperties.setmEdtTextSize(textSize);
		editTextProperties.setmKeyBoardType(keyboardType);
		editTextProperties.setmEdtTextColor(text_color);
		return editTextProperties;
	}
}
