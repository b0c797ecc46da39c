package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import java.util.ArrayList;

/**
 * Template screen whose list item and label properties are read from the
 * template properties.
 */
@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer implements HeartbeatListener,
		DialogListener, FailureCallback {

	/**
	 * Logs from this screen are tagged with OrderEntryActivity's class name, so they appear under
	 * that tag rather than CartFragment.
	 */
	private static final String TAG = OrderEntryActivity.class.getName();

	/**
	 * Holds the ten template labels in order, with label1 at index 0 and label10 at index 9.
	 * loadLabelProperties only appends and never clears, so a second call leaves twenty entries.
	 */
	ArrayList<TextViewProperties> labelProperties2;

	/**
	 * These three defaults style list item labels 2 to 6 whenever a label's override flag is off.
	 */
	String defaultTextColor;
	String defaultTextFont;
	String defaultTextSize;
	String defaultEditTextColor;
	String defaultEditTextSize;
	String defaultEditTextFont;

	/**
	 * Stays null unless the data-to-load property is non-empty. It is split on commas with no
	 * trimming, so "a, b" gives "a" and " b". Trailing empty pieces are dropped, so "a,b," gives
	 * two entries.
	 */
	String[] actionArgs;

	/**
	 * Must be set before any build or load method runs, because label text is looked up through
	 * it.
	 */
	ObayPayApplication app;
	String nextTemplateName;
	String defaultCategory;
	String currencyLabel;
	/**
	 * Fallback colour for the ten template labels and for the list item value label.
	 */
	String defaultLabelTextColor;

	/*
	 * Fifth label of each list item.
	 */
	private TextViewProperties buildLabel5Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_font_attributes_override");
		// The override flag is parsed with the same rule as the visibility flag, so any value that
		// counts as visible also turns the override on.
		boolean isLabel5Visible = AppUtils.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label5_param_type"));

		String  text5 = AppUtils.getTrimmedProperty("child_template16_list_item_label5_text");
		// The label5_text property holds a key, not the shown text. The text shown is the value
		// stored under that key.
		textViewProperty.setmText(app.getProperty(text5));
		textViewProperty.setmIsTextViewVisibile(isLabel5Visible);

		// With the override on, all three style values come from this label's own properties, even
		// when one of them is empty. There is no fallback for a single attribute; the defaults
		// apply only as a complete set.
		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/*
	 * Fourth label of each list item.
	 */
	private TextViewProperties buildLabel4Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_font_attributes_override");
		boolean isLabel1Visible = AppUtils.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label4_param_type"));

		String  text4 = AppUtils.getTrimmedProperty("child_template16_list_item_label4_text");
		textViewProperty.setmText(app.getProperty(text4));
		textViewProperty.setmIsTextViewVisibile(isLabel1Visible);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/**
	 * Builds the properties of the value label of each list item.
	 */
	private TextViewProperties buildListItemValueProperties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String text = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text");
		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_font_attributes_override");

		boolean isListItemValueVisiblity = AppUtils
				.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		String property = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_param_type");
		textViewProperty.setmTextParamType(property);

		// Records the visibility this label resolved to.
		AppLogger.log(TAG, "isListItemValueVisiblity is"
				+ isListItemValueVisiblity);
		textViewProperty
				.setmText(text);
		textViewProperty.setmTextParamType(property);
		textViewProperty.setmIsTextViewVisibile(isListItemValueVisiblity);

		// The override flag is parsed with the visibility rule, so it accepts the same values as
		// the visibility property.
		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultLabelTextColor);
			textViewProperty.setmTextFont(defaultCategory);
			textViewProperty.setmTextSize(currencyLabel);
		}

		return textViewProperty;
	}

	/**
	 * Builds the sixth label of each list item. It follows the same rules as the fifth label, with
	 * label6 keys.
	 */
	private TextViewProperties buildLabel6Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_font_attributes_override");
		boolean isLabel1Visible = AppUtils.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label6_param_type"));

		String  text6 = AppUtils.getTrimmedProperty("child_template16_list_item_label6_text");
		textViewProperty.setmText(app.getProperty(text6));
		textViewProperty.setmIsTextViewVisibile(isLabel1Visible);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/**
	 * Builds the third label of each list item. It follows the same rules as the fifth label, with
	 * label3 keys.
	 */
	private TextViewProperties buildLabel3Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_font_attributes_override");
		boolean isLabel1Visible = AppUtils.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label3_param_type"));

		String  text3 = AppUtils.getTrimmedProperty("child_template16_list_item_label3_text");
		textViewProperty.setmText(app.getProperty(text3));
		textViewProperty.setmIsTextViewVisibile(isLabel1Visible);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/*
	 * Second label of each list item.
	 */
	private TextViewProperties buildLabel2Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_font_attributes_override");
		boolean isLabel1Visible = AppUtils.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label2_param_type"));

		String  text2 = AppUtils.getTrimmedProperty("child_template16_list_item_label2_text");
		textViewProperty.setmText(app.getProperty(text2));
		textViewProperty.setmIsTextViewVisibile(isLabel1Visible);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/**
	 * Load list related settings from the properties file which are related to list template.
	 */
	private void loadListSettings() {
		AppUtils.getTrimmedProperty("child_template16_list_data_source_type");
		AppUtils.getTrimmedProperty("child_template16_list_data_web_service_api_name");
		AppUtils.getTrimmedProperty("child_template16_list_has_action");
		AppUtils.getTrimmedProperty("child_template16_list_action_type");

		// Overwritten on every call, including with whatever the property lookup returns when the
		// key is absent.
		nextTemplateName = AppUtils
				.getTrimmedProperty("child_template16_list_next_template");

		AppUtils.getTrimmedProperty("child_template16_list_next_template_properties_file");
		AppUtils.getTrimmedProperty("child_template16_list_longpress_data_web_service_api_name");
		AppUtils.getTrimmedProperty("child_template16_list_longpress_action_type");
		AppUtils.getTrimmedProperty("child_template16_list_longpress_next_template");
		AppUtils.getTrimmedProperty("child_template16_list_longpress_next_template_properties_file");

		String actions =  AppUtils
				.getTrimmedProperty("child_template16_list_data_to_load_webservice_api");

		// An empty or missing property leaves actionArgs as it was, so a value from an earlier
		// call survives.
		if (actions != null && actions.length() > 0) {
			actionArgs = actions.split(",");
		}
	}

	/*
	 * Builds the properties of the ten template labels and adds them to the label list.
	 */
	private void loadLabelProperties() {
		String label1 = AppUtils.getTrimmedProperty("child_template16_label1");
		String label1Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label1TextColor = AppUtils
				.getTrimmedProperty("child_template16_label1_color");
		String label1Size = AppUtils
				.getTrimmedProperty("child_template16_label1_size");
		String label1Style = AppUtils
				.getTrimmedProperty("child_template16_label1_style");
		String override1 = AppUtils
				.getTrimmedProperty("child_template16_label1_font_attributes_override");
	
		TextViewProperties properties1 = new TextViewProperties();

		// label1 holds a key, and the text shown is the value stored under that key.
		properties1.setmText(app.getProperty(label1));
		properties1.setmTextParamType(label1Property);

		// Only the literal "true", in any letter case, turns the override on here. The list item
		// labels instead use the isTextViewVisible rule.
		if ("true".equalsIgnoreCase(override1)) {
			// Arguments go in the order colour, size, style. applyTextViewStyle takes them in that
			// order and not in the colour, font, size order used by the setters above.
			applyTextViewStyle(properties1, label1TextColor, label1Size,
					label1Style);
		} else {
			applyTextViewStyle(properties1, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}

		String label2 = AppUtils.getTrimmedProperty("child_template16_label2");
		String label2Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label2TextColor = AppUtils
				.getTrimmedProperty("child_template16_label2_color");
		String label2Size = AppUtils
				.getTrimmedProperty("child_template16_label2_size");
		String label2Style = AppUtils
				.getTrimmedProperty("child_template16_label2_style");
		String override2 = AppUtils
				.getTrimmedProperty("child_template16_label2_font_attributes_override");

		TextViewProperties properties2 = new TextViewProperties();

		properties2.setmText(app.getProperty(label2));
		properties2.setmTextParamType(label2Property);

		if ("true".equalsIgnoreCase(override2)) {
			applyTextViewStyle(properties2, label2TextColor, label2Size,
					label2Style);
		} else {
			applyTextViewStyle(properties2, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}

		String label3 = AppUtils.getTrimmedProperty("child_template16_label3");
		String label3Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label3TextColor = AppUtils
				.getTrimmedProperty("child_template16_label3_color");
		String label3Size = AppUtils
				.getTrimmedProperty("child_template16_label3_size");
		String label3Style = AppUtils
				.getTrimmedProperty("child_template16_label3_style");
		String override3 = AppUtils
				.getTrimmedProperty("child_template16_label3_font_attributes_override");

		TextViewProperties properties3 = new TextViewProperties();

		properties3.setmText(app.getProperty(label3));
		properties3.setmTextParamType(label3Property);

		if ("true".equalsIgnoreCase(override3)) {
			applyTextViewStyle(properties3, label3TextColor, label3Size,
					label3Style);
		} else {
			applyTextViewStyle(properties3, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}

		String label4 = AppUtils.getTrimmedProperty("child_template16_label4");
		String label4Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label4TextColor = AppUtils
				.getTrimmedProperty("child_template16_label4_color");
		String label4Size = AppUtils
				.getTrimmedProperty("child_template16_label4_size");
		String label4Style = AppUtils
				.getTrimmedProperty("child_template16_label4_style");
		String override4 = AppUtils
				.getTrimmedProperty("child_template16_label4_font_attributes_override");

		TextViewProperties properties4 = new TextViewProperties();

		properties4.setmText(app.getProperty(label4));
		properties4.setmTextParamType(label4Property);

		if ("true".equalsIgnoreCase(override4)) {
			applyTextViewStyle(properties4, label4TextColor, label4Size,
					label4Style);
		} else {
			applyTextViewStyle(properties4, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}

		String label5 = AppUtils.getTrimmedProperty("child_template16_label5");
		String label5Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label5TextColor = AppUtils
				.getTrimmedProperty("child_template16_label5_color");
		String label5Size = AppUtils
				.getTrimmedProperty("child_template16_label5_size");
		String label5Style = AppUtils
				.getTrimmedProperty("child_template16_label5_style");
		String override5 = AppUtils
				.getTrimmedProperty("child_template16_label5_font_attributes_override");

		TextViewProperties properties5 = new TextViewProperties();

		properties5.setmText(app.getProperty(label5));
		properties5.setmTextParamType(label5Property);

		if ("true".equalsIgnoreCase(override5)) {
			applyTextViewStyle(properties5, label5TextColor, label5Size,
					label5Style);
		} else {
			applyTextViewStyle(properties5, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}

		String label6 = AppUtils.getTrimmedProperty("child_template16_label6");
		String label6Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label6TextColor = AppUtils
				.getTrimmedProperty("child_template16_label6_color");
		String label6Size = AppUtils
				.getTrimmedProperty("child_template16_label6_size");
		String label6Style = AppUtils
				.getTrimmedProperty("child_template16_label6_style");
		String override6 = AppUtils
				.getTrimmedProperty("child_template16_label6_font_attributes_override");

		TextViewProperties properties6 = new TextViewProperties();

		properties6.setmText(app.getProperty(label6));
		properties6.setmTextParamType(label6Property);

		if ("true".equalsIgnoreCase(override6)) {
			applyTextViewStyle(properties6, label6TextColor, label6Size,
					label6Style);
		} else {
			applyTextViewStyle(properties6, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}

		String label7 = AppUtils.getTrimmedProperty("child_template16_label7");
		String label7Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label7TextColor = AppUtils
				.getTrimmedProperty("child_template16_label7_color");
		String label7Size = AppUtils
				.getTrimmedProperty("child_template16_label7_size");
		String label7Style = AppUtils
				.getTrimmedProperty("child_template16_label7_style");
		String override7 = AppUtils
				.getTrimmedProperty("child_template16_label7_font_attributes_override");

		TextViewProperties properties7 = new TextViewProperties();

		properties7.setmText(app.getProperty(label7));
		properties7.setmTextParamType(label7Property);

		if ("true".equalsIgnoreCase(override7)) {
			applyTextViewStyle(properties7, label7TextColor, label7Size,
					label7Style);
		} else {
			applyTextViewStyle(properties7, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}

		String label8 = AppUtils.getTrimmedProperty("child_template16_label8");
		String label8Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label8TextColor = AppUtils
				.getTrimmedProperty("child_template16_label8_color");
		String label8Size = AppUtils
				.getTrimmedProperty("child_template16_label8_size");
		String label8Style = AppUtils
				.getTrimmedProperty("child_template16_label8_style");
		String override8 = AppUtils
				.getTrimmedProperty("child_template16_label8_font_attributes_override");

		TextViewProperties properties8 = new TextViewProperties();

		properties8.setmText(app.getProperty(label8));
		properties8.setmTextParamType(label8Property);

		if ("true".equalsIgnoreCase(override8)) {
			applyTextViewStyle(properties8, label8TextColor, label8Size,
					label8Style);
		} else {
			applyTextViewStyle(properties8, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}

		String label9 = AppUtils.getTrimmedProperty("child_template16_label9");
		String label9Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label9TextColor = AppUtils
				.getTrimmedProperty("child_template16_label9_color");
		String label9Size = AppUtils
				.getTrimmedProperty("child_template16_label9_size");
		String label9Style = AppUtils
				.getTrimmedProperty("child_template16_label9_style");
		String override9 = AppUtils
				.getTrimmedProperty("child_template16_label9_font_attributes_override");

		TextViewProperties properties9 = new TextViewProperties();

		properties9.setmText(app.getProperty(label9));
		properties9.setmTextParamType(label9Property);

		if ("true".equalsIgnoreCase(override9)) {
			applyTextViewStyle(properties9, label9TextColor, label9Size,
					label9Style);
		} else {
			applyTextViewStyle(properties9, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}

		String label10 = AppUtils.getTrimmedProperty("child_template16_label10");
		String label10Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label10TextColor = AppUtils
				.getTrimmedProperty("child_template16_label10_color");
		String label10Size = AppUtils
				.getTrimmedProperty("child_template16_label10_size");
		String label10Style = AppUtils
				.getTrimmedProperty("child_template16_label10_style");
		String override10 = AppUtils
				.getTrimmedProperty("child_template16_label10_font_attributes_override");

		TextViewProperties properties10 = new TextViewProperties();

		properties10.setmText(app.getProperty(label10));
		properties10.setmTextParamType(label10Property);

		if ("true".equalsIgnoreCase(override10)) {
			applyTextViewStyle(properties10, label10TextColor, label10Size,
					label10Style);
		} else {
			applyTextViewStyle(properties10, defaultLabelTextColor, currencyLabel,
					defaultCategory);
		}
		// Nothing is added until all ten labels are built, so an exception part way through leaves
		// the list unchanged. The add order fixes each label's index.
		labelProperties2.add(properties1);
		labelProperties2.add(properties2);
		labelProperties2.add(properties3);
		labelProperties2.add(properties4);
		labelProperties2.add(properties5);
		labelProperties2.add(properties6);
		labelProperties2.add(properties7);
		labelProperties2.add(properties8);
		labelProperties2.add(properties9);
		labelProperties2.add(properties10);
	}


}
