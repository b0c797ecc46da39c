package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.LogUtils;
import java.util.ArrayList;

/**
 * Renders a configurable screen driven entirely by "child_template19_" properties: ten label and
 * value fields, five inputs and five dropdowns, plus a title. It also acts as the heartbeat,
 * dialog and failure callback for the loads it starts.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer implements
HeartbeatListener, DialogListener, FailureCallback {

	private static final String TAG = ChildTemplate19Fragment.class.getName();
	
	ObayPayApplication app;
	/**
	 * Default styles are the fallback whenever a field's font-attributes override is not "true".
	 * Item defaults apply to values, and label defaults apply to the title.
	 */
	String defaultColor, defaultItemSize, defaultItemFont, defaultLabelColor,
			defaultLabelSize, defaultLabelStyle;
	/**
	 * All of these lists are filled by appending in field order. They must exist before the
	 * loaders run, and their index positions are the only link back to a field number.
	 */
	ArrayList<TextViewProperties> textViewProperties;
	ArrayList<String> checkItems;
	ArrayList<String> editTextFlags;
	ArrayList<Boolean> booleanList;
	ArrayList<Boolean> blockVisibilityFlags;
	ArrayList<Boolean> fieldVisibilityFlags;

	Bundle arguments;
	String bottomButton1NextTemplate, bottomButton1NextTemplateProperties,
			bottomButton1FeeParameterName, bottomButton1ActionType,
			bottomButton2ActionType;
	String localDataKey, remoteDataKey,
			dataFileName;
	/**
	 * The source mode is stored as given and passed unchanged to loadSpinnerData. It is not
	 * checked here.
	 */
	int sourceMode;

	TextViewProperties titleProperties;

	private void loadLabelVisibility() {
		// Property keys are looked up exactly as written, including the "visibilty" spelling. The
		// property file must use the same spelling, or the lookup will not match.
		String isiP17VField1V = "child_template19_labels_field1_visibilty", nonInputView1Visibilty = AppUtils
				.getProperty(isiP17VField1V);
		boolean section1Visibilty = AppUtils.toBoolean(nonInputView1Visibilty
				);
		String isiP17VField2V = "child_template19_labels_field2_visibilty", nonInputView2Visibilty = AppUtils
				.getProperty(isiP17VField2V);
		boolean section2Visibilty = AppUtils.toBoolean(nonInputView2Visibilty
				);
		String isiP17VField3V = "child_template19_labels_field3_visibilty", nonInputView3Visibilty = AppUtils
				.getProperty(isiP17VField3V);
		boolean section3Visibilty = AppUtils.toBoolean(nonInputView3Visibilty
				);
		String isiP17VField4V = "child_template19_labels_field4_visibilty", nonInputView4Visibilty = AppUtils
				.getProperty(isiP17VField4V);
		boolean section4Visibilty = AppUtils.toBoolean(nonInputView4Visibilty
				);
		String isiP17VField5V = "child_template19_labels_field5_visibilty", nonInputView5Visibilty = AppUtils
				.getProperty(isiP17VField5V);
		boolean section5Visibilty = AppUtils.toBoolean(nonInputView5Visibilty
				);
		String isiP17VField6V = "child_template19_labels_field6_visibilty", nonInputView6Visibilty = AppUtils
				.getProperty(isiP17VField6V);
		boolean section6Visibilty = AppUtils.toBoolean(nonInputView6Visibilty
				);
		String isiP17VField7V = "child_template19_labels_field7_visibilty", nonInputView7Visibilty = AppUtils
				.getProperty(isiP17VField7V);
		boolean section7Visibilty = AppUtils.toBoolean(nonInputView7Visibilty
				);
		String isiP17VField8V = "child_template19_labels_field8_visibilty", nonInputView8Visibilty = AppUtils
				.getProperty(isiP17VField8V);
		boolean section8Visibilty = AppUtils.toBoolean(nonInputView8Visibilty
				);
		String isiP17VField9V = "child_template19_labels_field9_visibilty", nonInputView9Visibilty = AppUtils
				.getProperty(isiP17VField9V);
		boolean section9Visibilty = AppUtils.toBoolean(nonInputView9Visibilty
				);
		String isVP19VField10V = "child_template19_labels_field10_visibilty", nonInputView10Visibilty = AppUtils
				.getProperty(isVP19VField10V);
		boolean section10Visibilty = AppUtils.toBoolean(nonInputView10Visibilty
				);

		// blockVisibilityFlags is filled in field order, so index 0 is field 1 and index 9 is
		// field 10. The list is appended to and never cleared, so it must be empty beforehand for
		// these positions to hold.
		blockVisibilityFlags.add(section1Visibilty);
		blockVisibilityFlags.add(section2Visibilty);
		blockVisibilityFlags.add(section3Visibilty);
		blockVisibilityFlags.add(section4Visibilty);
		blockVisibilityFlags.add(section5Visibilty);
		blockVisibilityFlags.add(section6Visibilty);
		blockVisibilityFlags.add(section7Visibilty);
		blockVisibilityFlags.add(section8Visibilty);
		blockVisibilityFlags.add(section9Visibilty);
		blockVisibilityFlags.add(section10Visibilty);
	}
	
	private void loadValueProperties() {
		
		String cvPIP17TCF1 = "child_template19_value1_color", nonInputView1Color = AppUtils.getProperty(cvPIP17TCF1),
		cvPP17TSF1 = "child_template19_value1_size", nonInputView1Size = AppUtils
				.getProperty(cvPP17TSF1),
		cvPIVIP17TSF1 = "child_template19_value1_style", nonInputView1Style = AppUtils
				.getProperty(cvPIVIP17TSF1),
		cvPIP17TCF1PT = "child_template19_value1_param_type",
		nonInputView1PT = AppUtils.getProperty(cvPIP17TCF1PT),
		cvPIP17TSCO = "child_template19_value1_font_attributes_override",
		nonInputView1FontAttributesOverrideP = AppUtils.getProperty(cvPIP17TSCO);
		
		String cvPIP17TCF2 = "child_template19_value2_color", nonInputView2Color = AppUtils.getProperty(cvPIP17TCF2),
				cvPP17TSF2 = "child_template19_value2_size", nonInputView2Size = AppUtils
						.getProperty(cvPP17TSF2),
				cvPIVIP17TSF2 = "child_template19_value2_style", nonInputView2Style = AppUtils
						.getProperty(cvPIVIP17TSF2),
				cvPIP17TCF2PT = "child_template19_value2_param_type",
		nonInputView2PT = AppUtils.getProperty(cvPIP17TCF2PT),
				cvPIP17TSCT = "child_template19_value2_font_attributes_override",
		nonInputView2FontAttributesOverrideP = AppUtils.getProperty(cvPIP17TSCT);
		
		String cvPIP17TCF3 = "child_template19_value3_color", nonInputView3Color = AppUtils.getProperty(cvPIP17TCF3),
				cvPP17TSF3 = "child_template19_value3_size", nonInputView3Size = AppUtils
						.getProperty(cvPP17TSF3),
				cvPIVIP17TSF3 = "child_template19_value3_style", nonInputView3Style = AppUtils
						.getProperty(cvPIVIP17TSF3),
				cvPIP17TCF3PT = "child_template19_value3_param_type", nonInputView3PT = AppUtils.getProperty(cvPIP17TCF3PT),
				cvPIP17TSCTH = "child_template19_value3_font_attributes_override",
		nonInputView3FontAttributesOverrideP = AppUtils.getProperty(cvPIP17TSCTH);
		
		String cvPIP17TCF4 = "child_template19_value4_color", nonInputView4Color = AppUtils.getProperty(cvPIP17TCF4),
				cvPP17TSF4 = "child_template19_value4_size", nonInputView4Size = AppUtils
						.getProperty(cvPP17TSF4),
				cvPIVIP17TSF4 = "child_template19_value4_style", nonInputView4Style = AppUtils
						.getProperty(cvPIVIP17TSF4),
				cvPIP17TCF4PT = "child_template19_value4_param_type",
				nonInputView4PT = AppUtils.getProperty(cvPIP17TCF4PT),
				cvPIP17TSCF = "child_template19_value4_font_attributes_override",
		nonInputView4FontAttributesOverrideP = AppUtils.getProperty(cvPIP17TSCF);
		
		String cvPIP17TCF5 = "child_template19_value5_color", nonInputView5Color = AppUtils.getProperty(cvPIP17TCF5),
				cvPP17TSF5 = "child_template19_value5_size", nonInputView5Size = AppUtils
						.getProperty(cvPP17TSF5),
				cvPIVIP17TSF5 = "child_template19_value5_style", nonInputView5Style = AppUtils
						.getProperty(cvPIVIP17TSF5),
				cvPIP19TCF5PT = "child_template19_value5_param_type",
				nonInputView5PT = AppUtils.getProperty(cvPIP19TCF5PT),
				cvPIP19TSCF = "child_template19_value5_font_attributes_override",
		nonInputView5FontAttributesOverrideP = AppUtils.getProperty(cvPIP19TSCF);
		
		String cvPIP17TCF6 = "child_template19_value6_color", nonInputView6Color = AppUtils.getProperty(cvPIP17TCF6),
				cvPP17TSF6 = "child_template19_value6_size", nonInputView6Size = AppUtils
						.getProperty(cvPP17TSF6),
				cvPIVIP17TSF6 = "child_template19_value6_style", nonInputView6Style = AppUtils
						.getProperty(cvPIVIP17TSF6),
				cvPIP19TCF6PT = "child_template19_value6_param_type",
				nonInputView6PT = AppUtils.getProperty(cvPIP19TCF6PT),
				cvPIP19TSCSA = "child_template19_value6_font_attributes_override",
		nonInputView6FontAttributesOverrideP = AppUtils.getProperty(cvPIP19TSCSA);
		
		String cvPIP17TCF7 = "child_template19_value7_color", nonInputView7Color = AppUtils.getProperty(cvPIP17TCF7),
				cvPP17TSF7 = "child_template19_value7_size", nonInputView7Size = AppUtils
						.getProperty(cvPP17TSF7),
				cvPIVIP17TSF7 = "child_template19_value7_style", nonInputView7Style = AppUtils
						.getProperty(cvPIVIP17TSF7),
				cvPIP19TCF7PT = "child_template19_value7_param_type",
				nonInputView7PT = AppUtils.getProperty(cvPIP19TCF7PT),
				cvPIP19TSCIF = "child_template19_value7_font_attributes_override",
		nonInputView7FontAttributesOverrideP = AppUtils.getProperty(cvPIP19TSCIF);
		
		String cvPIP17TCF8 = "child_template19_value8_color", nonInputView8Color = AppUtils.getProperty(cvPIP17TCF8),
				cvPP17TSF8 = "child_template19_value8_size", nonInputView8Size = AppUtils
						.getProperty(cvPP17TSF8),
				cvPIVIP17TSF8 = "child_template19_value8_style", nonInputView8Style = AppUtils
						.getProperty(cvPIVIP17TSF8),
				cvPIP19TCF8PT = "child_template19_value8_param_type",
				nonInputView8PT = AppUtils.getProperty(cvPIP19TCF8PT),
				cvPIP19TSCIFA = "child_template19_value8_font_attributes_override",
		nonInputView8FontAttributesOverrideP = AppUtils.getProperty(cvPIP19TSCIFA);
		
		String cvPIP17TCF9 = "child_template19_value9_color", nonInputView9Color = AppUtils.getProperty(cvPIP17TCF9),
				cvPP17TSF9 = "child_template19_value9_size", nonInputView9Size = AppUtils
						.getProperty(cvPP17TSF9),
				cvPIVIP17TSF9 = "child_template19_value9_style", nonInputView9Style = AppUtils
						.getProperty(cvPIVIP17TSF9),
				cvPIP19TCF9PT = "child_template19_value9_param_type",
				nonInputView9PT = AppUtils.getProperty(cvPIP19TCF9PT),
				cvPIP19TSCEC = "child_template19_value9_font_attributes_override",
		nonInputView9FontAttributesOverrideP = AppUtils.getProperty(cvPIP19TSCEC);
		
		String cvPIP17TCF10 = "child_template19_value10_color",
				nonInputView10Color = AppUtils.getProperty(cvPIP17TCF10),
				cvPP17TSF10 = "child_template19_value10_size",
				nonInputView10Size = AppUtils.getProperty(cvPP17TSF10),
				cvPIVIP17TSF10 = "child_template19_value10_style",
				nonInputView10Style = AppUtils.getProperty(cvPIVIP17TSF10),
				cvPIP19TCF10PT = "child_template19_value10_param_type",
				nonInputView10PT = AppUtils.getProperty(cvPIP19TCF10PT),
				cvPIP19TSCCC = "child_template19_value10_font_attributes_override",
				nonInputView10FontAttributesOverrideP = AppUtils.getProperty(cvPIP19TSCCC);
		
		
		// The param type is set whatever the override flag says. Only the colour, size and font
		// depend on the flag.
		TextViewProperties value1 = new TextViewProperties();
		value1.setmTextParamType(nonInputView1PT);
		// Only "true", in any letter case, applies the per-value colour, size and style. Null,
		// empty or any other text uses the default item style. The default fields must already be
		// set before this method runs, or the null defaults are copied in.
		if ("true".equalsIgnoreCase(nonInputView1FontAttributesOverrideP)) {
			setTextViewStyle(value1, nonInputView1Color, nonInputView1Size,
					nonInputView1Style);
		} else {
			setTextViewStyle(value1, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value2 = new TextViewProperties();
		value2.setmTextParamType(nonInputView2PT);
		if ("true".equalsIgnoreCase(nonInputView2FontAttributesOverrideP)) {
			setTextViewStyle(value2, nonInputView2Color, nonInputView2Size,
					nonInputView2Style);
		} else {
			setTextViewStyle(value2, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value3 = new TextViewProperties();
		value3.setmTextParamType(nonInputView3PT);
		if ("true".equalsIgnoreCase(nonInputView3FontAttributesOverrideP)) {
			setTextViewStyle(value3, nonInputView3Color, nonInputView3Size,
					nonInputView3Style);
		} else {
			setTextViewStyle(value3, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value4 = new TextViewProperties();
		value4.setmTextParamType(nonInputView4PT);
		if ("true".equalsIgnoreCase(nonInputView4FontAttributesOverrideP)) {
			setTextViewStyle(value4, nonInputView4Color, nonInputView4Size,
					nonInputView4Style);
		} else {
			setTextViewStyle(value4, defaultColor, defaultItemSize,
					defaultItemFont);
		}
		
		TextViewProperties value5 = new TextViewProperties();
		value5.setmTextParamType(nonInputView5PT);
		if ("true".equalsIgnoreCase(nonInputView5FontAttributesOverrideP)) {
			setTextViewStyle(value5, nonInputView5Color, nonInputView5Size,
					nonInputView5Style);
		} else {
			setTextViewStyle(value5, defaultColor, defaultItemSize,
					defaultItemFont);
		}
				
		TextViewProperties value6 = new TextViewProperties();
		value6.setmTextParamType(nonInputView6PT);
		if ("true".equalsIgnoreCase(nonInputView6FontAttributesOverrideP)) {
			setTextViewStyle(value6, nonInputView6Color, nonInputView6Size,
					nonInputView6Style);
		} else {
			setTextViewStyle(value6, defaultColor, defaultItemSize,
					defaultItemFont);
		}
		
		TextViewProperties value7 = new TextViewProperties();
		value7.setmTextParamType(nonInputView7PT);
		if ("true".equalsIgnoreCase(nonInputView7FontAttributesOverrideP)) {
			setTextViewStyle(value7, nonInputView7Color, nonInputView7Size,
					nonInputView7Style);
		} else {
			setTextViewStyle(value7, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value8 = new TextViewProperties();
		value8.setmTextParamType(nonInputView8PT);
		if ("true".equalsIgnoreCase(nonInputView8FontAttributesOverrideP)) {
			setTextViewStyle(value8, nonInputView8Color, nonInputView8Size,
					nonInputView8Style);
		} else {
			setTextViewStyle(value8, defaultColor, defaultItemSize,
					defaultItemFont);
		}
		
		TextViewProperties value9 = new TextViewProperties();
		value9.setmTextParamType(nonInputView9PT);
		if ("true".equalsIgnoreCase(nonInputView9FontAttributesOverrideP)) {
			setTextViewStyle(value9, nonInputView9Color, nonInputView9Size,
					nonInputView9Style);
		} else {
			setTextViewStyle(value9, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value10 = new TextViewProperties();
		value10.setmTextParamType(nonInputView10PT);
		if ("true".equalsIgnoreCase(nonInputView10FontAttributesOverrideP)) {
			setTextViewStyle(value10, nonInputView10Color, nonInputView10Size,
					nonInputView10Style);
		} else {
			setTextViewStyle(value10, defaultColor, defaultItemSize,
					defaultItemFont);
		}
		
		// The order here is the index order the layout depends on: value1 is at index 0 and
		// value10 is at index 9. textViewProperties must already exist and should be empty, since
		// this only appends.
		textViewProperties.add(value1);
		textViewProperties.add(value2);
		textViewProperties.add(value3);
		textViewProperties.add(value4);
		textViewProperties.add(value5);
		textViewProperties.add(value6);
		textViewProperties.add(value7);
		textViewProperties.add(value8);
		textViewProperties.add(value9);
		textViewProperties.add(value10);
	}
	
	private void loadBorderVisibility() {
		// Unlike the other loaders, this one trims the property value before calling toBoolean, so
		// surrounding whitespace in the property file does not change the flag.
		String vILP2VIP17TBVf1 = "child_template19_labels_field1_border_visibilty", isiP17NonInputView1Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf1).trim();
		boolean isiP17NonInputView1BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView1Visibilty);
		LogUtils.logDebug(TAG, "nonInputView1Visibilty IS"
				+ isiP17NonInputView1BorderVisibltyFlag);

		String vILP2VIP17TBVf2 = "child_template19_labels_field2_border_visibilty", isiP17NonInputView2Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf2).trim();
		boolean isiP17NonInputView2BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView2Visibilty
						);
		LogUtils.logDebug(TAG, "nonInputView2Visibilty IS"
				+ isiP17NonInputView2BorderVisibltyFlag);

		String vILP2VIP17TBVf3 = "child_template19_labels_field3_border_visibilty", isiP17NonInputView3Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf3).trim();
		boolean isiP17NonInputView3BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView3Visibilty
						);
		LogUtils.logDebug(TAG, "nonInputView3Visibilty IS"
				+ isiP17NonInputView3BorderVisibltyFlag);

		String vILP2VIP17TBVf4 = "child_template19_labels_field4_border_visibilty", isiP17NonInputView4Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf4).trim();
		boolean isiP17NonInputView4BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView4Visibilty
						);
		LogUtils.logDebug(TAG, "nonInputView4Visibilty IS"
				+ isiP17NonInputView4BorderVisibltyFlag);

		String vILP2VIP17TBVf5 = "child_template19_labels_field5_border_visibilty", isiP17NonInputView5Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf5).trim();
		boolean isiP17NonInputView5BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView5Visibilty
						);
		LogUtils.logDebug(TAG, "nonInputView5Visibilty IS"
				+ isiP17NonInputView5BorderVisibltyFlag);
		
		String vILP2VIP17TBVf6 = "child_template19_labels_field6_border_visibilty", isiP17NonInputView6Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf6).trim();
		boolean isiP17NonInputView6BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView6Visibilty
						);
		LogUtils.logDebug(TAG, "nonInputView6Visibilty IS"
				+ isiP17NonInputView6BorderVisibltyFlag);

		String vILP2VIP17TBVf7 = "child_template19_labels_field7_border_visibilty", isiP17NonInputView7Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf7).trim();
		boolean isiP17NonInputView7BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView7Visibilty
						);
		LogUtils.logDebug(TAG, "nonInputView7Visibilty IS"
				+ isiP17NonInputView7BorderVisibltyFlag);

		String vILP2VIP17TBVf8 = "child_template19_labels_field8_border_visibilty", isiP17NonInputView8Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf8).trim();
		boolean isiP17NonInputView8BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView8Visibilty
						);
		LogUtils.logDebug(TAG, "nonInputView8Visibilty IS"
				+ isiP17NonInputView8BorderVisibltyFlag);

		String vILP2VIP17TBVf9 = "child_template19_labels_field9_border_visibilty", isiP17NonInputView9Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf9).trim();
		boolean isiP17NonInputView9BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView9Visibilty
						);
		LogUtils.logDebug(TAG, "nonInputView9Visibilty IS"
				+ isiP17NonInputView9BorderVisibltyFlag);

		String vILP2VIP17TBVf10 = "child_template19_labels_field10_border_visibilty", isiP17NonInputView10Visibilty = AppUtils
				.getProperty(vILP2VIP17TBVf10).trim();
		boolean isiP17NonInputView10BorderVisibltyFlag = AppUtils
				.toBoolean(isiP17NonInputView10Visibilty
						);
		LogUtils.logDebug(TAG, "nonInputView10Visibilty IS"
				+ isiP17NonInputView10BorderVisibltyFlag);
		
		// booleanList gets one border flag per label field, so index 0 is field 1 and index 9 is
		// field 10. The method only appends and never clears, so each extra call adds another ten
		// entries after the first ten.
		booleanList.add(isiP17NonInputView1BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView2BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView3BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView4BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView5BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView6BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView7BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView8BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView9BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView10BorderVisibltyFlag);
	}
	
	private void loadTitleLabel() {
		String vILP17TL = "child_template19_title_label", ts = AppUtils
				.getProperty(vILP17TL),
		ptc = "child_template19_title_label_color", pCol = AppUtils
				.getProperty(ptc),
		pst = "child_template19_title_label_size", pSize = AppUtils.getProperty(pst),
		psf = "child_template19_title_label_style", pStyle = AppUtils.getProperty(psf),
		psca = "child_template19_title_label_font_attributes_override",
				pScalling = AppUtils.getProperty(psca);
		titleProperties = new TextViewProperties();
		// The title text is the localized form of the configured title key, not the raw property
		// value.
		titleProperties.setmText(app.getLocalizedText(ts));
		// As with the value fields, only "true" in any case turns on the title's own colour, size
		// and style. Anything else uses the default label style, not the default item style.
		if ("true".equalsIgnoreCase(pScalling)) {
			setTextViewStyle(titleProperties, pCol, pSize, pStyle);
		} else {
			setTextViewStyle(titleProperties, defaultLabelColor,
					defaultLabelSize, defaultLabelStyle);
		}
	}

	private void loadInputValues() {
		String isiP17IV1V = "child_template19_input_value1_visibility",
				isiP17IV2V = "child_template19_input_value2_visibility",
				isiP17IV3V = "child_template19_input_value3_visibility",
				isiP17IV4V = "child_template19_input_value4_visibility",
				isiP17IV5V = "child_template19_input_value5_visibility";

		String iv1V = AppUtils.getProperty(isiP17IV1V),
				iv2V = AppUtils.getProperty(isiP17IV2V),
				iv3V = AppUtils.getProperty(isiP17IV3V),
				iv4V = AppUtils.getProperty(isiP17IV4V),
				iv5V = AppUtils.getProperty(isiP17IV5V);
		
		// The input visibility values are kept as raw strings and are not turned into booleans.
		// editTextFlags index 0 holds input value 1, up to index 4 for input value 5.
		editTextFlags.add(iv1V);
		editTextFlags.add(iv2V);
		editTextFlags.add(iv3V);
		editTextFlags.add(iv4V);
		editTextFlags.add(iv5V);
		
		String id1V = "child_template19_input_dropdown_value1_visibility",
				id2V = "child_template19_input_dropdown_value2_visibility",
				id3V = "child_template19_input_dropdown_value3_visibility",
				id4V = "child_template19_input_dropdown_value4_visibility",
				id5V = "child_template19_input_dropdown_value5_visibility";
		
		String dv1V = AppUtils.getProperty(id1V),
				dv2V = AppUtils.getProperty(id2V),
				dv3V = AppUtils.getProperty(id3V),
				dv4V = AppUtils.getProperty(id4V),
				dv5V = AppUtils.getProperty(id5V);
		
		// The dropdown visibility values are also kept as raw strings, in the same 1-to-5 order as
		// editTextFlags. The same index in both lists refers to the same input slot.
		checkItems.add(dv1V);
		checkItems.add(dv2V);
		checkItems.add(dv3V);
		checkItems.add(dv4V);
		checkItems.add(dv5V);
		
		// This reads the same field6 key as the sixth entry of loadLabelVisibility and adds its
		// flag to fieldVisibilityFlags as that list's next element.
		String ishF6V = "child_template19_labels_field6_visibilty";
		String hF6V = AppUtils.getProperty(ishF6V);
		boolean showBlockFour = AppUtils.toBoolean(hF6V);
		fieldVisibilityFlags.add(showBlockFour);
	}
	
	/**
	 * The bill type is checked only when billerId is "9". Any other id, including null, always
	 * shows the button. The button properties are applied afterwards in every case, whether the
	 * button is visible or gone.
	 */
	private void applyBillButton(Button billerCode, ButtonProperties bBP , String billerId) {
		if ("9".equalsIgnoreCase(billerId)) {
			String billerType = arguments.getString("billerType");
			LogUtils.logInfo(TAG, "The bill type is: " +billerType);
			// VARIABLE and HYBRID show the button and FIXED hides it, ignoring case. A missing,
			// empty or unknown bill type falls through and shows it. Comparing from the literal
			// side means a null billerType never throws here.
			if ("VARIABLE".equalsIgnoreCase(billerType) || 
					"HYBRID".equalsIgnoreCase(billerType)) {
				billerCode.setVisibility(View.VISIBLE);
			} else if ("FIXED".equalsIgnoreCase(billerType)) {
				billerCode.setVisibility(View.GONE);
			} else {
				LogUtils.logInfo(TAG, "The bill type is getting null or empty string");
				billerCode.setVisibility(View.VISIBLE);
			}
		} else {
			billerCode.setVisibility(View.VISIBLE);
		}
		AppUtils.applyButtonProperties(billerCode, bBP);
	}

	/**
	 * Copies colour, size and font into the button properties without checking them.
	 */
	private void setButtonStyle(ButtonProperties bP, String btnCol, String btnSize,
			String btnStyle){
		bP.setmBtnTextColor(btnCol);
		bP.setmBtnTextSize(btnSize);
		bP.setmBtnTextFont(btnStyle);
	}
	
	/**
	 * The hint colour is set separately from the text colour, so an input can style its
	 * placeholder differently from entered text.
	 */
	private void setEditTextStyle(EditTextProperties eP, String hintCol,
			String edtCol, String edtSize, String edStyle) {
		eP.setmEdtHintTextColor(hintCol);
		eP.setmEdtTextColor(edtCol);
		eP.setmEdtTextSize(edtSize);
		eP.setmEdtTextFont(edStyle);
	}
	
	/**
	 * Same mapping as setEditTextStyle, applied to the spinner-backed input properties type.
	 */
	private void setSpinnerEditTextStyle(SpinnerEditTextProperties eP, String hintCol,
			String edtCol, String edtSize, String edStyle) {
		eP.setmEdtHintTextColor(hintCol);
		eP.setmEdtTextColor(edtCol);
		eP.setmEdtTextSize(edtSize);
		eP.setmEdtTextFont(edStyle);
	}
	
	/**
	 * Copies the three style values as they are. Null or empty strings are passed straight through
	 * to the properties object.
	 */
	private void setTextViewStyle(TextViewProperties tP, String col,
			String size, String fonType) {
		tP.setmTextColor(col);
		tP.setmTextSize(size);
		tP.setmTextFont(fonType);
	}
	
	/**
	 * Stores the four data settings before branching, so they hold this call's values in every
	 * mode, including "1" and an unrecognised mode. Only "0" starts a spinner load: "1" loads
	 * nothing, and any other value (null included) is just logged.
	 */
	private void configureData(String isProRVfroFD, int php,
			String frLfD, String sDF, String frRfD, String sLP) {
		ObayPayApplication.activeFragment = this;

		this.localDataKey = frLfD;
		this.remoteDataKey = frRfD;
		this.sourceMode = php;
		this.dataFileName = sDF;

		if ("1".equalsIgnoreCase(isProRVfroFD)) {
			// nothing to load in this mode
		} else if ("0".equalsIgnoreCase(isProRVfroFD)) {
			// These static references are set before loadSpinnerData is called, so both activities
			// point at this fragment before the load starts. Modes "1" and other values leave them
			// unchanged.
			LoginAndSignupActivity.activeFragment = this;
			ParentTemplate7Activity.activeFragment = this;
			AppUtils.loadSpinnerData(j(), this.localDataKey,
					this, this.sourceMode, this.dataFileName, sLP, j().e());
		} else {
			LogUtils.logInfo(TAG, "The property value for is spinner data"
					+ " taking from local or remote value in "
					+ "property file is wrong.");
		}
	}
}
