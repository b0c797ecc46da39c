package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import java.util.ArrayList;

// Builds the label and edit text properties for the list items and the label rows,
// and records their visibility flags.
@SuppressLint("ClickableViewAccessibility")
public class OrderEntryActivity extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {

	private static final String TAG = OrderEntryActivity.class.getName();

	String baseStyleValue;

	// Default style for the list item label and the label rows
	String defaultLabelColor;
	String defaultLabelSize;
	String defaultLabelFont;

	// Default style for the other list item labels
	String defaultTextColor;
	String defaultTextSize;
	String defaultTextFont;

	String valueTextColor;
	String valueTextSize;
	String valueTextFont;

	/**
	 * Stays at its previous value, null at first, unless loadListSettings reads a non-empty list
	 * of ids.
	 */
	String[] actionArgs;

	ObayPayApplication application;

	/**
	 * Overwritten on every call of loadListSettings with whatever is read for the list next
	 * template key.
	 */
	String activeNextTemplate;

	/**
	 * One visibility flag per label row. Index 0 belongs to label1 and index 9 to label10,
	 * matching the positions in labelProperties2. Each call of loadLabelVisibility appends ten
	 * more entries. The list must already exist, because add on a null field throws
	 * NullPointerException.
	 */
	ArrayList<Boolean> enabledStates;

	/**
	 * One entry per label row, label1 at index 0 through label10 at index 9. Each call of
	 * loadLabelProperties appends ten more. The list must already exist, because add on a null
	 * field throws NullPointerException.
	 */
	ArrayList<TextViewProperties> labelProperties2;

	/**
	 * Settings for the second edit text of a list item are passed through as read. No default is
	 * applied and there is no override switch as there is for the labels.
	 */
	private EditTextProperties createEditTextProperties() {
		EditTextProperties editTextProperties = new EditTextProperties();

		String editHintTextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_hint_2_color");

		String editVisibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_visibility");

		String editTextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_text_size");

		String editKeyBoardType = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_keyboard_type");

		String editTextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_text_color");

		editTextProperties.setmEdtHintTextColor(editHintTextColor);
		editTextProperties.setmEdtVisibility(editVisibility);
		editTextProperties.setmEdtTextSize(editTextSize);
		editTextProperties.setmKeyBoardType(editKeyBoardType);
		editTextProperties.setmEdtTextColor(editTextColor);

		return editTextProperties;
	}

	/**
	 * Builds the fifth list item label. Its text, param type and visibility are always read for
	 * label5. Its color, font and size come either all from the label5 keys or all from the
	 * default text style, never a mix.
	 */
	private TextViewProperties buildListItemLabel5Properties() {
		TextViewProperties labelprop5 = new TextViewProperties();

		String label5TextColor = null;
		String label5TextStyle = null;
		String label5TextSize = null;
		boolean isListItemLabel5Visibility;
		boolean isOverride = false;

		String label5Visiblity = null;
		String label5TextId = null;
		String label5ParamType = null;

		label5Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_visibility");

		label5TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text");

		label5ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_param_type");
		label5TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_color");

		label5TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_style");
		label5TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_size");

		isListItemLabel5Visibility = AppUtils
				.isTextViewVisible(label5Visiblity);

		// The override flag is parsed by isTextViewVisible, the same test used for visibility. The
		// label rows in loadLabelProperties instead compare the flag to the literal "true".
		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label5_text_font_attributes_override"));

		labelprop5.setmTextParamType(label5ParamType);
		// The text property holds a key, not the text itself. The shown text is whatever the
		// application returns for that key.
		labelprop5.setmText(application.getProperty(label5TextId));
		labelprop5.setmIsTextViewVisibile(isListItemLabel5Visibility);

		// When override is off, any label5 color, style or size keys are ignored. For example, a
		// set label5 color still yields defaultTextColor.
		if (isOverride) {
			labelprop5.setmTextColor(label5TextColor);
			// The text_style value goes into the font slot.
			labelprop5.setmTextFont(label5TextStyle);
			labelprop5.setmTextSize(label5TextSize);
		} else {
			// The default text fields must already hold values by now, or the label gets null
			// styling.
			labelprop5.setmTextColor(defaultTextColor);
			labelprop5.setmTextFont(defaultTextFont);
			labelprop5.setmTextSize(defaultTextSize);
		}
		return labelprop5;
	}

	/**
	 * Builds the fourth list item label with the same rules as label5: key lookup for the text,
	 * and an all-or-nothing style override.
	 */
	private TextViewProperties buildListItemLabel4Properties() {
		TextViewProperties labelprop4 = new TextViewProperties();

		String label4TextColor = null;
		String label4TextStyle = null;
		String label4TextSize = null;
		boolean isListItemLabel4Visibility;
		boolean isOverride = false;

		String label4Visiblity = null;
		String label4TextId = null;
		String label4ParamType = null;

		label4Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_visibility");

		label4TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text");

		label4ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_param_type");
		label4TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_color");

		label4TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_style");
		label4TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_size");

		isListItemLabel4Visibility = AppUtils
				.isTextViewVisible(label4Visiblity);

		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label4_text_font_attributes_override"));

		labelprop4.setmTextParamType(label4ParamType);
		// The text comes from a second lookup of the key stored under label4_text.
		labelprop4.setmText(application.getProperty(label4TextId));
		labelprop4.setmIsTextViewVisibile(isListItemLabel4Visibility);

		if (isOverride) {
			labelprop4.setmTextColor(label4TextColor);
			labelprop4.setmTextFont(label4TextStyle);
			labelprop4.setmTextSize(label4TextSize);
		} else {
			labelprop4.setmTextColor(defaultTextColor);
			labelprop4.setmTextFont(defaultTextFont);
			labelprop4.setmTextSize(defaultTextSize);
		}
		return labelprop4;
	}

	/**
	 * Builds the first list item label. Unlike labels 2 to 6, its fallback style is the label
	 * default, not the text default.
	 */
	private TextViewProperties buildListItemLabelProperties() {
		TextViewProperties labelprop = new TextViewProperties();

		String labelTextColor = null;
		String labelTextStyle = null;
		String labelTextSize = null;
		boolean isListItemLabelVisibility;
		boolean isOverride = false;

		String labelVisiblity = null;
		String labelTextId = null;
		String labelParamType = null;

		labelVisiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_visibility");

		labelTextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text");

		labelParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_param_type");
		labelTextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_color");

		labelTextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_style");
		labelTextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_size");

		// With this flag the debug line below logs the label's visibility.
		isListItemLabelVisibility = AppUtils.isTextViewVisible(labelVisiblity);

		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label_text_font_attributes_override"));

		labelprop.setmTextParamType(labelParamType);

		AppLogger.debug(TAG, "isListItemValueVisiblity is"
				+ isListItemLabelVisibility);

		labelprop.setmText(labelTextId);
		labelprop.setmTextParamType(labelParamType);
		labelprop.setmIsTextViewVisibile(isListItemLabelVisibility);

		if (isOverride) {
			labelprop.setmTextColor(labelTextColor);
			labelprop.setmTextFont(labelTextStyle);
			labelprop.setmTextSize(labelTextSize);
		} else {
			labelprop.setmTextColor(defaultLabelColor);
			labelprop.setmTextFont(defaultLabelFont);
			labelprop.setmTextSize(defaultLabelSize);
		}
		return labelprop;
	}

	/**
	 * Builds the sixth list item label with the same override rule: all three style values come
	 * from label6 keys or all from the text defaults.
	 */
	private TextViewProperties buildListItemLabel6Properties() {

		TextViewProperties labelprop6 = new TextViewProperties();

		String label6TextColor = null;
		String label6TextStyle = null;
		String label6TextSize = null;
		boolean isListItemLabel6Visibility;
		boolean isOverride = false;

		String label6Visiblity = null;
		String label6TextId = null;
		String label6ParamType = null;

		label6Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_visibility");

		label6TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text");

		label6ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_param_type");
		label6TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_color");

		label6TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_style");
		label6TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_size");

		isListItemLabel6Visibility = AppUtils
				.isTextViewVisible(label6Visiblity);

		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label6_text_font_attributes_override"));

		labelprop6.setmTextParamType(label6ParamType);
		// The label6_text property is treated as a key and looked up again.
		labelprop6.setmText(application.getProperty(label6TextId));
		labelprop6.setmIsTextViewVisibile(isListItemLabel6Visibility);

		if (isOverride) {
			labelprop6.setmTextColor(label6TextColor);
			labelprop6.setmTextFont(label6TextStyle);
			labelprop6.setmTextSize(label6TextSize);
		} else {
			labelprop6.setmTextColor(defaultTextColor);
			labelprop6.setmTextFont(defaultTextFont);
			labelprop6.setmTextSize(defaultTextSize);
		}

		return labelprop6;
	}

	/**
	 * Builds the third list item label. The style comes all from label3 keys or all from the text
	 * defaults.
	 */
	private TextViewProperties buildListItemLabel3Properties() {
		TextViewProperties labelprop3 = new TextViewProperties();

		String label3TextColor = null;
		String label3TextStyle = null;
		String label3TextSize = null;
		boolean isListItemLabel3Visibility;
		boolean isOverride = false;

		String label3Visiblity = null;
		String label3TextId = null;
		String label3ParamType = null;

		label3Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_visibility");

		label3TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text");

		label3ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_param_type");
		label3TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_color");

		label3TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_style");
		label3TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_size");

		isListItemLabel3Visibility = AppUtils
				.isTextViewVisible(label3Visiblity);

		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label3_text_font_attributes_override"));

		labelprop3.setmTextParamType(label3ParamType);
		labelprop3.setmText(application.getProperty(label3TextId));
		labelprop3.setmIsTextViewVisibile(isListItemLabel3Visibility);

		if (isOverride) {
			labelprop3.setmTextColor(label3TextColor);
			labelprop3.setmTextFont(label3TextStyle);
			labelprop3.setmTextSize(label3TextSize);
		} else {
			labelprop3.setmTextColor(defaultTextColor);
			labelprop3.setmTextFont(defaultTextFont);
			labelprop3.setmTextSize(defaultTextSize);
		}
		return labelprop3;
	}

	/**
	 * Builds the second list item label. The style comes all from label2 keys or all from the text
	 * defaults.
	 */
	private TextViewProperties buildListItemLabel2Properties() {
		TextViewProperties labelprop2 = new TextViewProperties();

		String label2TextColor = null;
		String label2TextStyle = null;
		String label2TextSize = null;
		boolean isListItemLabel2Visibility;
		boolean isOverride = false;

		String label2Visiblity = null;
		String label2TextId = null;
		String label2ParamType = null;

		label2Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_visibility");

		label2TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text");

		label2ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_param_type");
		label2TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_color");

		label2TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_style");
		label2TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_size");

		isListItemLabel2Visibility = AppUtils
				.isTextViewVisible(label2Visiblity);
		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label2_text_font_attributes_override"));

		labelprop2.setmTextParamType(label2ParamType);
		// The label2_text property is treated as a key and looked up again.
		labelprop2.setmText(application.getProperty(label2TextId));
		labelprop2.setmIsTextViewVisibile(isListItemLabel2Visibility);

		if (isOverride) {
			labelprop2.setmTextColor(label2TextColor);
			labelprop2.setmTextFont(label2TextStyle);
			labelprop2.setmTextSize(label2TextSize);
		} else {
			labelprop2.setmTextColor(defaultTextColor);
			labelprop2.setmTextFont(defaultTextFont);
			labelprop2.setmTextSize(defaultTextSize);
		}
		return labelprop2;
	}

	/**
	 * Reads the list settings. Of these, only the next template and the split list of ids are kept
	 * in fields.
	 */
	private void loadListSettings() {
		String listDataSourceType, listWebServiceApiName, hasAction, actionType, nextTemplate, nextTemplateProperties, longpressDataWebServiceAPI, longpressActionType, longpressNextTemplate, longpressNextTemplateProperties;

		listDataSourceType = AppUtils
				.getTrimmedProperty("child_template16_list_data_source_type");
		listWebServiceApiName = AppUtils
				.getTrimmedProperty("child_template16_list_data_web_service_api_name");

		hasAction = AppUtils
				.getTrimmedProperty("child_template16_list_has_action");

		actionType = AppUtils
				.getTrimmedProperty("child_template16_list_action_type");

		nextTemplate = AppUtils
				.getTrimmedProperty("child_template16_list_next_template");
		activeNextTemplate = nextTemplate;
		nextTemplateProperties = AppUtils
				.getTrimmedProperty("child_template16_list_next_template_properties_file");

		/**
		 * Long press implementation
		 */
		longpressDataWebServiceAPI = AppUtils
				.getTrimmedProperty("child_template16_list_longpress_data_web_service_api_name");
		longpressActionType = AppUtils
				.getTrimmedProperty("child_template16_list_longpress_action_type");
		longpressNextTemplate = AppUtils
				.getTrimmedProperty("child_template16_list_longpress_next_template");
		longpressNextTemplateProperties = AppUtils
				.getTrimmedProperty("child_template16_list_longpress_next_template_properties_file");
		String listTitleIds = AppUtils
				.getTrimmedProperty("child_template16_list_data_to_load_webservice_api");

		// A null or empty value leaves actionArgs untouched rather than setting it to an empty
		// array.
		if (listTitleIds != null && listTitleIds.length() > 0) {
			// String.split keeps inner empty parts, drops trailing ones and does not trim. For
			// example, "a,,b," gives three parts, "a", "" and "b", and "a, b" gives "a" and " b".
			actionArgs = listTitleIds.split(",");
		}
	}

	/**
	 * Builds the ten label rows. Visibility is not set on these properties. It is kept separately
	 * in enabledStates by loadLabelVisibility, aligned by index.
	 */
	private void loadLabelProperties() {
		/** Getting label1 properties */
		String label1ParamType = null;
		String label1TextColor = null;
		String label1TextSize = null;
		String label1TextStyle = null;

		String label1 = AppUtils
				.getTrimmedProperty("child_template16_label1");

		label1ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label1TextColor = AppUtils
				.getTrimmedProperty("child_template16_label1_color");

		label1TextSize = AppUtils
				.getTrimmedProperty("child_template16_label1_size");

		label1TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label1_style");

		String label1FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label1_font_attributes_override");

		TextViewProperties label1Properties = new TextViewProperties();

		// The label key holds a key, so the text shown is the application's value for it.
		label1Properties.setmText(application.getProperty(label1));
		label1Properties.setmTextParamType(label1ParamType);

		// "true".equalsIgnoreCase accepts any case, such as "TRUE" or "True". A null or any other
		// value selects the default label style.
		if ("true".equalsIgnoreCase(label1FontOverride)) {
			applyTextViewStyle(label1Properties, label1TextColor, label1TextSize,
					label1TextStyle);
		} else {
			// The default label fields must be set before this runs, or the row gets null color,
			// size and font.
			applyTextViewStyle(label1Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label2 properties */
		String label2ParamType = null;
		String label2TextColor = null;
		String label2TextSize = null;
		String label2TextStyle = null;

		String label2 = AppUtils
				.getTrimmedProperty("child_template16_label2");

		label2ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label2TextColor = AppUtils
				.getTrimmedProperty("child_template16_label2_color");

		label2TextSize = AppUtils
				.getTrimmedProperty("child_template16_label2_size");

		label2TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label2_style");

		String label2FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label2_font_attributes_override");

		TextViewProperties label2Properties = new TextViewProperties();

		label2Properties.setmText(application.getProperty(label2));
		label2Properties.setmTextParamType(label2ParamType);

		if ("true".equalsIgnoreCase(label2FontOverride)) {
			applyTextViewStyle(label2Properties, label2TextColor, label2TextSize,
					label2TextStyle);
		} else {
			applyTextViewStyle(label2Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label3 properties */
		String label3ParamType = null;
		String label3TextColor = null;
		String label3TextSize = null;
		String label3TextStyle = null;

		String label3 = AppUtils
				.getTrimmedProperty("child_template16_label3");

		label3ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label3TextColor = AppUtils
				.getTrimmedProperty("child_template16_label3_color");

		label3TextSize = AppUtils
				.getTrimmedProperty("child_template16_label3_size");

		label3TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label3_style");

		String label3FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label3_font_attributes_override");

		TextViewProperties label3Properties = new TextViewProperties();

		label3Properties.setmText(application.getProperty(label3));
		label3Properties.setmTextParamType(label3ParamType);

		if ("true".equalsIgnoreCase(label3FontOverride)) {
			applyTextViewStyle(label3Properties, label3TextColor, label3TextSize,
					label3TextStyle);
		} else {
			applyTextViewStyle(label3Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label4 properties */
		String label4ParamType = null;
		String label4TextColor = null;
		String label4TextSize = null;
		String label4TextStyle = null;

		String label4 = AppUtils
				.getTrimmedProperty("child_template16_label4");

		label4ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label4TextColor = AppUtils
				.getTrimmedProperty("child_template16_label4_color");

		label4TextSize = AppUtils
				.getTrimmedProperty("child_template16_label4_size");

		label4TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label4_style");

		String label4FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label4_font_attributes_override");

		TextViewProperties label4Properties = new TextViewProperties();

		label4Properties.setmText(application.getProperty(label4));
		label4Properties.setmTextParamType(label4ParamType);

		if ("true".equalsIgnoreCase(label4FontOverride)) {
			applyTextViewStyle(label4Properties, label4TextColor, label4TextSize,
					label4TextStyle);
		} else {
			applyTextViewStyle(label4Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label5 properties */
		String label5ParamType = null;
		String label5TextColor = null;
		String label5TextSize = null;
		String label5TextStyle = null;

		String label5 = AppUtils
				.getTrimmedProperty("child_template16_label5");

		label5ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label5TextColor = AppUtils
				.getTrimmedProperty("child_template16_label5_color");

		label5TextSize = AppUtils
				.getTrimmedProperty("child_template16_label5_size");

		label5TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label5_style");

		String label5FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label5_font_attributes_override");

		TextViewProperties label5Properties = new TextViewProperties();

		label5Properties.setmText(application.getProperty(label5));
		label5Properties.setmTextParamType(label5ParamType);

		if ("true".equalsIgnoreCase(label5FontOverride)) {
			applyTextViewStyle(label5Properties, label5TextColor, label5TextSize,
					label5TextStyle);
		} else {
			applyTextViewStyle(label5Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label6 properties */
		String label6ParamType = null;
		String label6TextColor = null;
		String label6TextSize = null;
		String label6TextStyle = null;

		String label6 = AppUtils
				.getTrimmedProperty("child_template16_label6");

		label6ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label6TextColor = AppUtils
				.getTrimmedProperty("child_template16_label6_color");

		label6TextSize = AppUtils
				.getTrimmedProperty("child_template16_label6_size");

		label6TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label6_style");

		String label6FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label6_font_attributes_override");

		TextViewProperties label6Properties = new TextViewProperties();

		label6Properties.setmText(application.getProperty(label6));
		label6Properties.setmTextParamType(label6ParamType);

		if ("true".equalsIgnoreCase(label6FontOverride)) {
			applyTextViewStyle(label6Properties, label6TextColor, label6TextSize,
					label6TextStyle);
		} else {
			applyTextViewStyle(label6Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label7 properties */
		String label7ParamType = null;
		String label7TextColor = null;
		String label7TextSize = null;
		String label7TextStyle = null;

		String label7 = AppUtils
				.getTrimmedProperty("child_template16_label7");

		label7ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label7TextColor = AppUtils
				.getTrimmedProperty("child_template16_label7_color");

		label7TextSize = AppUtils
				.getTrimmedProperty("child_template16_label7_size");

		label7TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label7_style");

		String label7FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label7_font_attributes_override");

		TextViewProperties label7Properties = new TextViewProperties();

		label7Properties.setmText(application.getProperty(label7));
		label7Properties.setmTextParamType(label7ParamType);

		if ("true".equalsIgnoreCase(label7FontOverride)) {
			applyTextViewStyle(label7Properties, label7TextColor, label7TextSize,
					label7TextStyle);
		} else {
			applyTextViewStyle(label7Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label8 properties */
		String label8ParamType = null;
		String label8TextColor = null;
		String label8TextSize = null;
		String label8TextStyle = null;

		String label8 = AppUtils
				.getTrimmedProperty("child_template16_label8");

		label8ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label8TextColor = AppUtils
				.getTrimmedProperty("child_template16_label8_color");

		label8TextSize = AppUtils
				.getTrimmedProperty("child_template16_label8_size");

		label8TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label8_style");

		String label8FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label8_font_attributes_override");

		TextViewProperties label8Properties = new TextViewProperties();

		label8Properties.setmText(application.getProperty(label8));
		label8Properties.setmTextParamType(label8ParamType);

		if ("true".equalsIgnoreCase(label8FontOverride)) {
			applyTextViewStyle(label8Properties, label8TextColor, label8TextSize,
					label8TextStyle);
		} else {
			applyTextViewStyle(label8Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label9 properties */
		String label9ParamType = null;
		String label9TextColor = null;
		String label9TextSize = null;
		String label9TextStyle = null;

		String label9 = AppUtils
				.getTrimmedProperty("child_template16_label9");

		label9ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label9TextColor = AppUtils
				.getTrimmedProperty("child_template16_label9_color");

		label9TextSize = AppUtils
				.getTrimmedProperty("child_template16_label9_size");

		label9TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label9_style");

		String label9FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label9_font_attributes_override");

		TextViewProperties label9Properties = new TextViewProperties();

		label9Properties.setmText(application.getProperty(label9));
		label9Properties.setmTextParamType(label9ParamType);

		if ("true".equalsIgnoreCase(label9FontOverride)) {
			applyTextViewStyle(label9Properties, label9TextColor, label9TextSize,
					label9TextStyle);
		} else {
			applyTextViewStyle(label9Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label10 properties */
		String label10ParamType = null;
		String label10TextColor = null;
		String label10TextSize = null;
		String label10TextStyle = null;

		String label10 = AppUtils
				.getTrimmedProperty("child_template16_label10");

		label10ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label10TextColor = AppUtils
				.getTrimmedProperty("child_template16_label10_color");

		label10TextSize = AppUtils
				.getTrimmedProperty("child_template16_label10_size");

		label10TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label10_style");

		String label10FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label10_font_attributes_override");

		TextViewProperties label10Properties = new TextViewProperties();

		label10Properties.setmText(application.getProperty(label10));
		label10Properties.setmTextParamType(label10ParamType);

		if ("true".equalsIgnoreCase(label10FontOverride)) {
			applyTextViewStyle(label10Properties, label10TextColor, label10TextSize,
					label10TextStyle);
		} else {
			applyTextViewStyle(label10Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}
		// Insertion order defines each row's index, and enabledStates uses the same order.
		// Reordering these calls would pair a row with another row's visibility flag.
		labelProperties2.add(label1Properties);
		labelProperties2.add(label2Properties);
		labelProperties2.add(label3Properties);
		labelProperties2.add(label4Properties);
		labelProperties2.add(label5Properties);
		labelProperties2.add(label6Properties);
		labelProperties2.add(label7Properties);
		labelProperties2.add(label8Properties);
		labelProperties2.add(label9Properties);
		labelProperties2.add(label10Properties);
	}

	/**
	 * Reads the visibility of the ten label rows and appends one flag for each, in row order.
	 */
	private void loadLabelVisibility() {
		String labels_field1_visibilty, labels_field2_visibilty, labels_field3_visibilty, labels_field4_visibilty, labels_field5_visibilty, labels_field6_visibilty, labels_field7_visibilty, labels_field8_visibilty, labels_field9_visibilty, labels_field10_visibilty;

		labels_field1_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field1_visibilty");

		labels_field2_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field2_visibilty");

		labels_field3_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field3_visibilty");

		labels_field4_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field4_visibilty");

		labels_field5_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field5_visibilty");

		labels_field6_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field6_visibilty");

		labels_field7_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field7_visibilty");

		labels_field8_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field8_visibilty");

		labels_field9_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field9_visibilty");

		labels_field10_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field10_visibilty");

		// Each flag is decided by isTextViewVisible on the value read for that row's key.
		boolean visibile1 = AppUtils.isTextViewVisible(labels_field1_visibilty);
		boolean visibile2 = AppUtils.isTextViewVisible(labels_field2_visibilty);
		boolean visibile3 = AppUtils.isTextViewVisible(labels_field3_visibilty);
		boolean visibile4 = AppUtils.isTextViewVisible(labels_field4_visibilty);
		boolean visibile5 = AppUtils.isTextViewVisible(labels_field5_visibilty);
		boolean visibile6 = AppUtils.isTextViewVisible(labels_field6_visibilty);
		boolean visibile7 = AppUtils.isTextViewVisible(labels_field7_visibilty);
		boolean visibile8 = AppUtils.isTextViewVisible(labels_field8_visibilty);
		boolean visibile9 = AppUtils.isTextViewVisible(labels_field9_visibilty);
		boolean visibile10 = AppUtils
				.isTextViewVisible(labels_field10_visibilty);

		// The order must match the order of the adds to labelProperties2, because the flags are
		// matched to the rows by position only.
		enabledStates.add(visibile1);
		enabledStates.add(visibile2);
		enabledStates.add(visibile3);
		enabledStates.add(visibile4);
		enabledStates.add(visibile5);
		enabledStates.add(visibile6);
		enabledStates.add(visibile7);
		enabledStates.add(visibile8);
		enabledStates.add(visibile9);
		enabledStates.add(visibile10);
	}

}
