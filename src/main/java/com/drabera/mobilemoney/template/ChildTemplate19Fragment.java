package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.FourColumnListAdapter;
import com.drabera.mobilemoney.adapter.TransactionListAdapter3;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PermissionHelper;
import java.util.ArrayList;

/**
 * Fragment for child template 19, whose labels and list items are configured from properties with
 * keys starting "child_template19_". The lint suppression silences the Android warning raised when
 * touch handling does not also call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer implements
		HeartbeatListener, DialogListener, FailureCallback {

	/**
	 * getName returns the fully qualified class name, so log lines carry the package as well as
	 * the class.
	 */
	private static final String TAG = ChildTemplate19Fragment.class.getName();

	public String propertiesFileName;
	private ArrayList<String> cachedValues;
	private ArrayList<String> cachedKeys;
	private String[] button1ApiNames;
	private String[] bottomButton1ApiNames;
	private String[] button2ApiNames;
	private String[] bottomButton2ApiNames;
	private String[] bottomButton3ApiNames;
	private String[] bottomButton4ApiNames;
	private String[] bottomButton6ApiNames;
	String defaultColor,defaultLabelColor,defaultHintColor,defaultTextColor,buttonTextColor,dropDownTextColor;
	String defaultLabelStyle,defaultTextStyle,buttonTextStyle,dropDownTextStyle;
	String defaultLabelSize,defaultLabelFont,defaultTextSize,buttonTextSize,dropDownTextSize;
	String button1Visibility,button2Visibility;
	private ListView itemListView;
	private TextViewProperties headerProperties;
	private TextViewProperties headerProps2;
	private TextViewProperties headerProps4;
	private TextViewProperties footerProperties;
	private TextViewProperties bottomProperties;
	private boolean flag;
	String defaultItemFont,defaultItemSize;
	FourColumnListAdapter hController;
	TransactionListAdapter3 iController;
	EditText inputField1,inputField2,inputField3,inputField4,inputField5;
	LinearLayout containerLayout;
	View rootView;
	TextView titleTextView;
	ArrayList<TextViewProperties> textViewProperties;
	ArrayList<TextViewProperties> labelProperties;
	ArrayList<TextViewProperties> inputTitleProperties;
	ArrayList<EditTextProperties> editTextProperties;
	ArrayList<SpinnerEditTextProperties> spinnerProperties;
	ArrayList<TextView> textViews;
	ArrayList<EditText> editTexts;
	ArrayList<EditText> spinnerEditTexts;
	ArrayList<String> dropdownItems;
	ArrayList<Boolean> booleanList;
	RelativeLayout paymentImageLayout;
	RelativeLayout headerLayout;
	ObayPayApplication app;
	Context context;
	String currentValue,invoiceId,selectedItemId;
	String nextTemplateName,feeParamType;
	String inputOneKey="";
	String inputOneLabelKey="";
	String inputOneHintKey="";
	String inputOneValueKey="";
	String inputOneFormatKey="";
	String inputTwoKey="";
	String inputTwoLabelKey="";
	String inputTwoHintKey="";
	String inputTwoValueKey="";
	String inputTwoFormatKey="";
	String inputThreeKey="";
	String inputThreeLabelKey="";
	String inputThreeHintKey="";
	String inputThreeValueKey="";
	String inputThreeFormatKey="";
	String inputFourKey="";
	String inputFourLabelKey="";
	String inputFourHintKey="";
	String inputFourValueKey="";
	String inputFourFormatKey="";
	String inputFiveKey="";
	String inputFiveLabelKey="";
	String inputFiveHintKey="";
	String inputFiveValueKey="";
	String inputFiveFormatKey="";
	ImageView bottomOptionImage1,bottomOptionImage2,bottomOptionImage3,bottomOptionImage4,bottomOptionImage5,bottomOptionImage6;
	RelativeLayout optionLayout4;
	RelativeLayout optionLayout6;
	RelativeLayout actionLayout;
	ImageView approveActionLayoutIcon;
	RelativeLayout modifyButtonLayout;
	RelativeLayout ebillButtonLayout;
	RelativeLayout approveButtonLayout;
	RelativeLayout actionButtonsContainer;
	ArrayList<Boolean> blockVisibilityFlags;
	ArrayList<Boolean> borderVisibilities;
	ArrayList<Boolean> fieldVisibilityFlags;
	ArrayList<ButtonProperties> buttonProperties;
	ArrayList<String> editTextFlags;
	ArrayList<String> checkItems;
	TextViewProperties titleProperties;
	String[] dataToLoadWebServiceApi;
	Bundle arguments;
	int sourceMode;
	String bottomButton1NextTemplate,bottomButton1NextTemplateProperties,bottomButton1ActionType,bottomButton1FeeParameterName;
	String bottomButton2NextTemplate,bottomButton2NextTemplateProperties,bottomButton2ActionType,bottomButton2FeeParameterName;
	String bottomButton3NextTemplate,bottomButton3NextTemplateProperties,bottomButton3ActionType,bottomButton3FeeParameterName;
	String bottomButton4NextTemplate,bottomButton4NextTemplateProperties,bottomButton4ActionType,bottomButton4FeeParameterName;
	String bottomButton6NextTemplate,bottomButton6NextTemplateProperties,bottomButton6ActionType,bottomButton6FeeParameterName;
	String button1NextTemplate,button1NextTemplateProperties,button1ActionType,button1FeeParameterName;
	String button2NextTemplate,button2NextTemplateProperties,button2ActionType,button2FeeParameterName;
	String localDataKey="";
	String remoteDataKey="";
	String dataFileName="";
	String localDataFileName="";
	String remoteDataFileName="";
	Bundle bundle2;
	PermissionHelper permissionHelper=null;
	private TransactionData transactionData=null;

	/**
	 * Unlike label2 and label3, the configured text is used directly as the label text rather than
	 * resolved through app.getProperty. Without the override flag the item takes
	 * defaultLabelColor, defaultLabelStyle and defaultLabelSize.
	 */
	private TextViewProperties buildListItemLabel() {
		TextViewProperties item = new TextViewProperties();

		String itemLabelText = AppUtils.getTrimmedProperty("child_template19_list_item_label_text");
		String itemColor = AppUtils.getTrimmedProperty("child_template19_list_item_label_text_color");
		String itemStyle = AppUtils.getTrimmedProperty("child_template19_list_item_label_text_style");
		String itemSize = AppUtils.getTrimmedProperty("child_template19_list_item_label_text_size");
		boolean isListItemValueVisiblity = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label_visibility"));
		boolean isOverride = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label_text_font_attributes_override"));
		String itemParamType = AppUtils.getTrimmedProperty("child_template19_list_item_label_param_type");

		item.setmTextParamType(itemParamType);

		AppLogger.debug(TAG,"isListItemValueVisiblity is"+ isListItemValueVisiblity);

		item.setmText(itemLabelText);
		item.setmTextParamType(itemParamType);
		item.setmIsTextViewVisibile(isListItemValueVisiblity);

		// The override switch goes through isTextViewVisible, the same check used for visibility.
		// When it is false, the color, style and size configured for this item are ignored.
		if (isOverride) {
			item.setmTextColor(itemColor);
			item.setmTextFont(itemStyle);
			item.setmTextSize(itemSize);
		} else {
			item.setmTextColor(defaultLabelColor);
			item.setmTextFont(defaultLabelStyle);
			item.setmTextSize(defaultLabelSize);
		}

		return item;
	}

	/**
	 * The configured text value is a key looked up through app.getProperty, so app must be set
	 * first. Without the override flag the item falls back to defaultColor, defaultItemFont and
	 * defaultItemSize, not the label defaults used by buildListItemLabel. Those fields must be
	 * assigned before this runs.
	 */
	private TextViewProperties buildListItemLabel3() {
		TextViewProperties item = new TextViewProperties();

		String itemColor = AppUtils.getTrimmedProperty("child_template19_list_item_label3_text_color");
		String itemStyle = AppUtils.getTrimmedProperty("child_template19_list_item_label3_text_style");
		String itemSize  = AppUtils.getTrimmedProperty("child_template19_list_item_label3_text_size");
		boolean isListItemValueVisiblity = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label3_visibility"));
		boolean isOverride = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label3_text_font_attributes_override"));
		AppLogger.debug(TAG,"isListItem three Visiblity is"+ isListItemValueVisiblity);
		item.setmTextParamType(AppUtils.getTrimmedProperty("child_template19_list_item_label3_param_type"));
		item.setmText(app.getProperty(AppUtils.getTrimmedProperty("child_template19_list_item_label3_text")));
		item.setmIsTextViewVisibile(isListItemValueVisiblity);

		if (isOverride) {
			item.setmTextColor(itemColor);
			item.setmTextFont(itemStyle);
			item.setmTextSize(itemSize);
		} else {
			item.setmTextColor(defaultColor);
			item.setmTextFont(defaultItemFont);
			item.setmTextSize(defaultItemSize);
		}

		return item;
	}
	
	/**
	 * Follows the same rules as buildListItemLabel3, reading the label2 keys instead.
	 */
	private TextViewProperties buildListItemLabel2() {
		TextViewProperties item =  new TextViewProperties();

		String itemColor = AppUtils.getTrimmedProperty("child_template19_list_item_label2_text_color");
		String itemStyle = AppUtils.getTrimmedProperty("child_template19_list_item_label2_text_style");
		String itemSize  = AppUtils.getTrimmedProperty("child_template19_list_item_label2_text_size");
		boolean isListItemValueVisiblity = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label2_visibility"));
		boolean isOverride = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label2_text_font_attributes_override"));
		AppLogger.debug(TAG,"isListItemValueVisiblity is"+ isListItemValueVisiblity);
		item.setmTextParamType(AppUtils.getTrimmedProperty("child_template19_list_item_label2_param_type"));
		item.setmText(app.getProperty(AppUtils.getTrimmedProperty("child_template19_list_item_label2_text")));
		item.setmIsTextViewVisibile(isListItemValueVisiblity);
		if (isOverride) {
			item.setmTextColor(itemColor);
			item.setmTextFont(itemStyle);
			item.setmTextSize(itemSize);
		} else {
			item.setmTextColor(defaultColor);
			item.setmTextFont(defaultItemFont);
			item.setmTextSize(defaultItemSize);
		}

		return item;
	}
	
	/**
	 * Sets nextTemplateName and, when a value is configured, dataToLoadWebServiceApi from the
	 * child_template19 list keys.
	 */
	private void loadListConfig() {
		AppUtils.getTrimmedProperty("child_template19_list_data_source_type");
		AppUtils.getTrimmedProperty("child_template19_list_data_web_service_api_name");
		AppUtils.getTrimmedProperty("child_template19_list_has_action");
		AppUtils.getTrimmedProperty("child_template19_list_action_type");
		nextTemplateName = AppUtils.getTrimmedProperty("child_template19_list_next_template");
		AppUtils.getTrimmedProperty("child_template19_list_next_template_properties_file");
		AppUtils.getTrimmedProperty("child_template19_list_longpress_data_web_service_api_name");
		AppUtils.getTrimmedProperty("child_template19_list_longpress_action_type");
		AppUtils.getTrimmedProperty("child_template19_list_longpress_next_template");
		AppUtils.getTrimmedProperty("child_template19_list_longpress_next_template_properties_file");
		String configuredDataToLoadWebServiceApi = AppUtils.getTrimmedProperty("child_template19_list_data_to_load_webservice_api");

		// A null or empty value leaves dataToLoadWebServiceApi as it was. It stays null unless it
		// was already set, so readers of the array must handle null.
		if (configuredDataToLoadWebServiceApi != null && configuredDataToLoadWebServiceApi.length() > 0) {
			// String.split drops trailing empty strings, so "apiA,apiB," gives ["apiA","apiB"]. A
			// leading comma still yields an empty first entry, and spaces around commas stay in
			// the names: "apiA, apiB" gives "apiA" and " apiB".
			dataToLoadWebServiceApi = configuredDataToLoadWebServiceApi.split(",");
		}
	}

	/**
	 * Builds ten label descriptors from the child_template19_label1 to label10 keys. Each label's
	 * configured text is a key resolved through app.getProperty, so app must be set first. The
	 * defaultLabel fields must be assigned before this runs, or labels without the override get
	 * null style values.
	 */
	private void buildLabelProperties() {

		String label1Text = AppUtils.getTrimmedProperty("child_template19_label1");
		String label1Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label1Color = AppUtils.getTrimmedProperty("child_template19_label1_color");
		String label1Size = AppUtils.getTrimmedProperty("child_template19_label1_size");
		String label1Style = AppUtils.getTrimmedProperty("child_template19_label1_style");
		String label1Font = AppUtils.getTrimmedProperty("child_template19_label1_font_attributes_override");

		TextViewProperties label1 = new TextViewProperties();
		label1.setmText(app.getProperty(label1Text));
		label1.setmTextParamType(label1Param);

		// Calling equalsIgnoreCase on the literal is null-safe, so a missing override key falls
		// back to the default label style. Only "true", in any letter case, enables this label's
		// own color, size and style.
		if ("true".equalsIgnoreCase(label1Font) ) {
			setTextViewStyle(label1,label1Color,label1Size,label1Style);
		} else {
			setTextViewStyle(label1,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label2Text = AppUtils.getTrimmedProperty("child_template19_label2");
		String label2Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label2Color = AppUtils.getTrimmedProperty("child_template19_label2_color");
		String label2Size = AppUtils.getTrimmedProperty("child_template19_label2_size");
		String label2Style = AppUtils.getTrimmedProperty("child_template19_label2_style");
		String label2Font = AppUtils.getTrimmedProperty("child_template19_label2_font_attributes_override");

		TextViewProperties label2 = new TextViewProperties();
		label2.setmText(app.getProperty(label2Text));
		label2.setmTextParamType(label2Param);

		if ("true".equalsIgnoreCase(label2Font) ) {
			setTextViewStyle(label2,label2Color,label2Size,label2Style);
		} else {
			setTextViewStyle(label2,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label3Text = AppUtils.getTrimmedProperty("child_template19_label3");
		String label3Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label3Color = AppUtils.getTrimmedProperty("child_template19_label3_color");
		String label3Size = AppUtils.getTrimmedProperty("child_template19_label3_size");
		String label3Style = AppUtils.getTrimmedProperty("child_template19_label3_style");
		String label3Font = AppUtils.getTrimmedProperty("child_template19_label3_font_attributes_override");

		TextViewProperties label3 = new TextViewProperties();
		label3.setmText(app.getProperty(label3Text));
		label3.setmTextParamType(label3Param);

		if ("true".equalsIgnoreCase(label3Font) ) {
			setTextViewStyle(label3,label3Color,label3Size,label3Style);
		} else {
			setTextViewStyle(label3,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label4Text = AppUtils.getTrimmedProperty("child_template19_label4");
		String label4Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label4Color = AppUtils.getTrimmedProperty("child_template19_label4_color");
		String label4Size = AppUtils.getTrimmedProperty("child_template19_label4_size");
		String label4Style = AppUtils.getTrimmedProperty("child_template19_label4_style");
		String label4Font = AppUtils.getTrimmedProperty("child_template19_label4_font_attributes_override");

		TextViewProperties label4 = new TextViewProperties();
		label4.setmText(app.getProperty(label4Text));
		label4.setmTextParamType(label4Param);

		if ("true".equalsIgnoreCase(label4Font) ) {
			setTextViewStyle(label4,label4Color,label4Size,label4Style);
		} else {
			setTextViewStyle(label4,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label5Text = AppUtils.getTrimmedProperty("child_template19_label5");
		String label5Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label5Color = AppUtils.getTrimmedProperty("child_template19_label5_color");
		String label5Size = AppUtils.getTrimmedProperty("child_template19_label5_size");
		String label5Style = AppUtils.getTrimmedProperty("child_template19_label5_style");
		String label5Font = AppUtils.getTrimmedProperty("child_template19_label5_font_attributes_override");

		TextViewProperties label5 = new TextViewProperties();
		label5.setmText(app.getProperty(label5Text));
		label5.setmTextParamType(label5Param);

		if ("true".equalsIgnoreCase(label5Font)) {
			setTextViewStyle(label5,label5Color,label5Size,label5Style);
		} else {
			setTextViewStyle(label5,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label6Text = AppUtils.getTrimmedProperty("child_template19_label6");
		String label6Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label6Color = AppUtils.getTrimmedProperty("child_template19_label6_color");
		String label6Size = AppUtils.getTrimmedProperty("child_template19_label6_size");
		String label6Style = AppUtils.getTrimmedProperty("child_template19_label6_style");
		String label6Font = AppUtils.getTrimmedProperty("child_template19_label6_font_attributes_override");

		TextViewProperties label6 = new TextViewProperties();
		label6.setmText(app.getProperty(label6Text));
		label6.setmTextParamType(label6Param);

		if ("true".equalsIgnoreCase(label6Font)) {
			setTextViewStyle(label6,label6Color,label6Size,label6Style);
		} else {
			setTextViewStyle(label6,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label7Text = AppUtils.getTrimmedProperty("child_template19_label7");
		String label7Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label7Color = AppUtils.getTrimmedProperty("child_template19_label7_color");
		String label7Size = AppUtils.getTrimmedProperty("child_template19_label7_size");
		String label7Style = AppUtils.getTrimmedProperty("child_template19_label7_style");
		String label7Font = AppUtils.getTrimmedProperty("child_template19_label7_font_attributes_override");

		TextViewProperties label7 = new TextViewProperties();
		label7.setmText(app.getProperty(label7Text));
		label7.setmTextParamType(label7Param);

		if ("true".equalsIgnoreCase(label7Font) ) {
			setTextViewStyle(label7,label7Color,label7Size,label7Style);
		} else {
			setTextViewStyle(label7,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label8Text = AppUtils.getTrimmedProperty("child_template19_label8");
		String label8Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label8Color = AppUtils.getTrimmedProperty("child_template19_label8_color");
		String label8Size = AppUtils.getTrimmedProperty("child_template19_label8_size");
		String label8Style = AppUtils.getTrimmedProperty("child_template19_label8_style");
		String label8Font = AppUtils.getTrimmedProperty("child_template19_label8_font_attributes_override");

		TextViewProperties label8 = new TextViewProperties();
		label8.setmText(app.getProperty(label8Text));
		label8.setmTextParamType(label8Param);

		if ("true".equalsIgnoreCase(label8Font)) {
			setTextViewStyle(label8,label8Color,label8Size,label8Style);
		} else {
			setTextViewStyle(label8,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label9Text = AppUtils.getTrimmedProperty("child_template19_label9");
		String label9Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label9Color = AppUtils.getTrimmedProperty("child_template19_label9_color");
		String label9Size = AppUtils.getTrimmedProperty("child_template19_label9_size");
		String label9Style = AppUtils.getTrimmedProperty("child_template19_label9_style");
		String label9Font = AppUtils.getTrimmedProperty("child_template19_label9_font_attributes_override");

		TextViewProperties label9 = new TextViewProperties();
		label9.setmText(app.getProperty(label9Text));
		label9.setmTextParamType(label9Param);

		if ("true".equalsIgnoreCase(label9Font)) {
			setTextViewStyle(label9,label9Color,label9Size,label9Style);
		} else {
			setTextViewStyle(label9,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label10Text = AppUtils.getTrimmedProperty("child_template19_label10");
		String label10Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label10Color = AppUtils.getTrimmedProperty("child_template19_label10_color");
		String label10Size = AppUtils.getTrimmedProperty("child_template19_label10_size");
		String label10Style = AppUtils.getTrimmedProperty("child_template19_label10_style");
		String label10Font = AppUtils.getTrimmedProperty("child_template19_label10_font_attributes_override");

		TextViewProperties label10 = new TextViewProperties();
		label10.setmText(app.getProperty(label10Text));
		label10.setmTextParamType(label10Param);

		if ("true".equalsIgnoreCase(label10Font)) {
			setTextViewStyle(label10,label10Color,label10Size,label10Style);
		} else {
			setTextViewStyle(label10,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}

		// Entries are appended in order label1 to label10, so index 0 is label1 and index 9 is
		// label10. labelProperties must already exist. A second call adds ten more entries after
		// the first ten instead of replacing them.
		labelProperties.add(label1);
		labelProperties.add(label2);
		labelProperties.add(label3);
		labelProperties.add(label4);
		labelProperties.add(label5);
		labelProperties.add(label6);
		labelProperties.add(label7);
		labelProperties.add(label8);
		labelProperties.add(label9);
		labelProperties.add(label10);
	}

}
