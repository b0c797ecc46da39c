package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.EditText;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.PlaceOrder;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen built from the child_template16 configuration keys. Each init method appends
 * per-field settings to a list, and the list index stands for the field number. The lists must be
 * filled once, in order, before placeOrder uses them.
 */
@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {

    /**
     * Log lines from this class are tagged with OrderEntryActivity's class name.
     */
    private static final String TAG = OrderEntryActivity.class.getName();
    ArrayList<EditText> editTexts;
    ArrayList<EditText> secondaryEditTexts;
    ArrayList<String> editableFlags;
    ArrayList<String> dropdownValues;
    ArrayList<Boolean> extraFlags;
    private ArrayList<String> inputKeys, dropdownChoices;
    ObayPayApplication app;
    TextViewProperties headerProperties;
    ArrayList<TextViewProperties> textProperties;
    /**
     * Both are 0.0 until assigned; placeOrder sends whatever they hold at call time.
     */
    double latitude, longitude;
    ArrayList<String> fieldNames;
    ArrayList<Boolean> borderVisibility;
    ArrayList<Boolean> booleanFlags;
    String currencyLabel, defaultLabelTextColor, defaultTextColor, defaultTextSize,
            defaultCategory, defaultTextFont, defaultTextColor2, defaultHintColor2, defaultTextSize2, defaultTextFont2, buttonTextColor, buttonTextSize, buttonTextStyle, currentCode, propertiesFileName2;

    /**
     * Only the first element is consulted, compared with "Generate" ignoring case.
     */
    String[] actionArgs;

    /**
     * Appends ten label visibility flags to booleanFlags, field 1 first, so index i holds field
     * i+1. The list must exist beforehand and is not cleared, so a second call leaves twenty
     * entries and the mapping no longer starts at index 0 for new values.
     */
    private void initLabelVisibility() {

        boolean nonInputView1Visibilty, nonInputView2Visibilty, nonInputView3Visibilty, nonInputView4Visibilty;
        boolean nonInputView5Visibilty, nonInputView6Visibilty, nonInputView7Visibilty, nonInputView8Visibilty;
        boolean nonInputView9Visibilty, nonInputView10Visibilty;

        String nonInputView1Key = "child_template16_labels_field1_visibilty";
        String nonInputView2Key = "child_template16_labels_field2_visibilty";
        String nonInputView3Key = "child_template16_labels_field3_visibilty";
        String nonInputView4Key = "child_template16_labels_field4_visibilty";
        String nonInputView5Key = "child_template16_labels_field5_visibilty";
        String nonInputView6Key = "child_template16_labels_field6_visibilty";
        String nonInputView7Key = "child_template16_labels_field7_visibilty";
        String nonInputView8Key = "child_template16_labels_field8_visibilty";
        String nonInputView9Key = "child_template16_labels_field9_visibilty";
        String nonInputView10Key = "child_template16_labels_field10_visibilty";

        // From here on, each Key variable holds the configured value, not the key name.
        nonInputView1Key = AppUtils.getConfigValue(nonInputView1Key);
        nonInputView1Visibilty = AppUtils.isTrue(nonInputView1Key);

        nonInputView2Key = AppUtils.getConfigValue(nonInputView2Key);
        nonInputView2Visibilty = AppUtils.isTrue(nonInputView2Key);

        nonInputView3Key = AppUtils.getConfigValue(nonInputView3Key);
        nonInputView3Visibilty = AppUtils.isTrue(nonInputView3Key);

        nonInputView4Key = AppUtils.getConfigValue(nonInputView4Key);
        nonInputView4Visibilty = AppUtils.isTrue(nonInputView4Key);

        nonInputView5Key = AppUtils.getConfigValue(nonInputView5Key);
        nonInputView5Visibilty = AppUtils.isTrue(nonInputView5Key);

        nonInputView6Key = AppUtils.getConfigValue(nonInputView6Key);
        nonInputView6Visibilty = AppUtils.isTrue(nonInputView6Key);

        nonInputView7Key = AppUtils.getConfigValue(nonInputView7Key);
        nonInputView7Visibilty = AppUtils.isTrue(nonInputView7Key);

        nonInputView8Key = AppUtils.getConfigValue(nonInputView8Key);
        nonInputView8Visibilty = AppUtils.isTrue(nonInputView8Key);

        nonInputView9Key = AppUtils.getConfigValue(nonInputView9Key);
        nonInputView9Visibilty = AppUtils.isTrue(nonInputView9Key);

        nonInputView10Key = AppUtils.getConfigValue(nonInputView10Key);
        nonInputView10Visibilty = AppUtils.isTrue(nonInputView10Key);

        booleanFlags.add(nonInputView1Visibilty);
        booleanFlags.add(nonInputView2Visibilty);
        booleanFlags.add(nonInputView3Visibilty);
        booleanFlags.add(nonInputView4Visibilty);
        booleanFlags.add(nonInputView5Visibilty);
        booleanFlags.add(nonInputView6Visibilty);
        booleanFlags.add(nonInputView7Visibilty);
        booleanFlags.add(nonInputView8Visibilty);
        booleanFlags.add(nonInputView9Visibilty);
        booleanFlags.add(nonInputView10Visibilty);

    }

    /**
     * Builds one TextViewProperties for each value field, 1 to 10, and appends them to
     * textProperties in that order. defaultTextColor, defaultTextSize and defaultTextFont must be
     * set before this runs, because every field without an override takes them.
     */
    private void initValueProperties() {
        // Value Property Initializations

        String value1LabelColorKey = "child_template16_value1_color";
        String value1SizeKey = "child_template16_value1_size";
        String value1StyleKey = "child_template16_value1_style";
        String value1ParamTypeKey = "child_template16_value1_param_type";
        String value1OverrideKey = "child_template16_value1_font_attributes_override";

        value1LabelColorKey = AppUtils
                .getConfigValue(value1LabelColorKey);
        value1SizeKey = AppUtils.getConfigValue(value1SizeKey);
        value1StyleKey = AppUtils.getConfigValue(value1StyleKey);
        value1ParamTypeKey = AppUtils.getConfigValue(value1ParamTypeKey);
        value1OverrideKey = AppUtils.getConfigValue(value1OverrideKey);

        TextViewProperties value1Params = new TextViewProperties();
        value1Params.setmTextParamType(value1ParamTypeKey);

        // The field-specific color, size and style are kept only when the override value equals
        // "true", ignoring case. Any other value, including null, falls back to the shared
        // defaults. The param type is applied either way.
        if (!"true".equalsIgnoreCase(value1OverrideKey)) {
            value1LabelColorKey = defaultTextColor;
            value1SizeKey = defaultTextSize;
            value1StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value1Params, value1LabelColorKey, value1SizeKey, value1StyleKey);

        String value2LabelColorKey = "child_template16_value2_color";
        String value2SizeKey = "child_template16_value2_size";
        String value2StyleKey = "child_template16_value2_style";
        String value2ParamTypeKey = "child_template16_value2_param_type";
        String value2OverrideKey = "child_template16_value2_font_attributes_override";

        value2LabelColorKey = AppUtils
                .getConfigValue(value2LabelColorKey);
        value2SizeKey = AppUtils.getConfigValue(value2SizeKey);
        value2StyleKey = AppUtils.getConfigValue(value2StyleKey);
        value2ParamTypeKey = AppUtils.getConfigValue(value2ParamTypeKey);
        value2OverrideKey = AppUtils.getConfigValue(value2OverrideKey);

        TextViewProperties value2Params = new TextViewProperties();
        value2Params.setmTextParamType(value2ParamTypeKey);

        if (!"true".equalsIgnoreCase(value2OverrideKey)) {
            value2LabelColorKey = defaultTextColor;
            value2SizeKey = defaultTextSize;
            value2StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value2Params, value2LabelColorKey, value2SizeKey, value2StyleKey);

        String value3LabelColorKey = "child_template16_value3_color";
        String value3SizeKey = "child_template16_value3_size";
        String value3StyleKey = "child_template16_value3_style";
        String value3ParamTypeKey = "child_template16_value3_param_type";
        String value3OverrideKey = "child_template16_value3_font_attributes_override";

        value3LabelColorKey = AppUtils
                .getConfigValue(value3LabelColorKey);
        value3SizeKey = AppUtils.getConfigValue(value3SizeKey);
        value3StyleKey = AppUtils.getConfigValue(value3StyleKey);
        value3ParamTypeKey = AppUtils.getConfigValue(value3ParamTypeKey);
        value3OverrideKey = AppUtils.getConfigValue(value3OverrideKey);

        TextViewProperties value3Params = new TextViewProperties();
        value3Params.setmTextParamType(value3ParamTypeKey);

        if (!"true".equalsIgnoreCase(value3OverrideKey)) {
            value3LabelColorKey = defaultTextColor;
            value3SizeKey = defaultTextSize;
            value3StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value3Params, value3LabelColorKey, value3SizeKey, value3StyleKey);

        String value4LabelColorKey = "child_template16_value4_color";
        String value4SizeKey = "child_template16_value4_size";
        String value4StyleKey = "child_template16_value4_style";
        String value4ParamTypeKey = "child_template16_value4_param_type";
        String value4OverrideKey = "child_template16_value4_font_attributes_override";

        value4LabelColorKey = AppUtils
                .getConfigValue(value4LabelColorKey);
        value4SizeKey = AppUtils.getConfigValue(value4SizeKey);
        value4StyleKey = AppUtils.getConfigValue(value4StyleKey);
        value4ParamTypeKey = AppUtils.getConfigValue(value4ParamTypeKey);
        value4OverrideKey = AppUtils.getConfigValue(value4OverrideKey);

        TextViewProperties value4Params = new TextViewProperties();
        value4Params.setmTextParamType(value4ParamTypeKey);

        if (!"true".equalsIgnoreCase(value4OverrideKey)) {
            value4LabelColorKey = defaultTextColor;
            value4SizeKey = defaultTextSize;
            value4StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value4Params, value4LabelColorKey, value4SizeKey, value4StyleKey);

        String value5LabelColorKey = "child_template16_value5_color";
        String value5SizeKey = "child_template16_value5_size";
        String value5StyleKey = "child_template16_value5_style";
        String value5ParamTypeKey = "child_template16_value5_param_type";
        String value5OverrideKey = "child_template16_value5_font_attributes_override";

        value5LabelColorKey = AppUtils
                .getConfigValue(value5LabelColorKey);
        value5SizeKey = AppUtils.getConfigValue(value5SizeKey);
        value5StyleKey = AppUtils.getConfigValue(value5StyleKey);
        value5ParamTypeKey = AppUtils.getConfigValue(value5ParamTypeKey);
        value5OverrideKey = AppUtils.getConfigValue(value5OverrideKey);

        TextViewProperties value5Params = new TextViewProperties();
        value5Params.setmTextParamType(value5ParamTypeKey);

        if (!"true".equalsIgnoreCase(value5OverrideKey)) {
            value5LabelColorKey = defaultTextColor;
            value5SizeKey = defaultTextSize;
            value5StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value5Params, value5LabelColorKey, value5SizeKey, value5StyleKey);

        String value6LabelColorKey = "child_template16_value6_color";
        String value6SizeKey = "child_template16_value6_size";
        String value6StyleKey = "child_template16_value6_style";
        String value6ParamTypeKey = "child_template16_value6_param_type";
        String value6OverrideKey = "child_template16_value6_font_attributes_override";

        value6LabelColorKey = AppUtils
                .getConfigValue(value6LabelColorKey);
        value6SizeKey = AppUtils.getConfigValue(value6SizeKey);
        value6StyleKey = AppUtils.getConfigValue(value6StyleKey);
        value6ParamTypeKey = AppUtils.getConfigValue(value6ParamTypeKey);
        value6OverrideKey = AppUtils.getConfigValue(value6OverrideKey);

        TextViewProperties value6Params = new TextViewProperties();
        value6Params.setmTextParamType(value6ParamTypeKey);

        if (!"true".equalsIgnoreCase(value6OverrideKey)) {
            value6LabelColorKey = defaultTextColor;
            value6SizeKey = defaultTextSize;
            value6StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value6Params, value6LabelColorKey, value6SizeKey, value6StyleKey);

        String value7LabelColorKey = "child_template16_value7_color";
        String value7SizeKey = "child_template16_value7_size";
        String value7StyleKey = "child_template16_value7_style";
        String value7ParamTypeKey = "child_template16_value7_param_type";
        String value7OverrideKey = "child_template16_value7_font_attributes_override";

        value7LabelColorKey = AppUtils
                .getConfigValue(value7LabelColorKey);
        value7SizeKey = AppUtils.getConfigValue(value7SizeKey);
        value7StyleKey = AppUtils.getConfigValue(value7StyleKey);
        value7ParamTypeKey = AppUtils.getConfigValue(value7ParamTypeKey);
        value7OverrideKey = AppUtils.getConfigValue(value7OverrideKey);

        TextViewProperties value7Params = new TextViewProperties();
        value7Params.setmTextParamType(value7ParamTypeKey);

        if (!"true".equalsIgnoreCase(value7OverrideKey)) {
            value7LabelColorKey = defaultTextColor;
            value7SizeKey = defaultTextSize;
            value7StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value7Params, value7LabelColorKey, value7SizeKey, value7StyleKey);

        String value8LabelColorKey = "child_template16_value8_color";
        String value8SizeKey = "child_template16_value8_size";
        String value8StyleKey = "child_template16_value8_style";
        String value8ParamTypeKey = "child_template16_value8_param_type";
        String value8OverrideKey = "child_template16_value8_font_attributes_override";

        value8LabelColorKey = AppUtils
                .getConfigValue(value8LabelColorKey);
        value8SizeKey = AppUtils.getConfigValue(value8SizeKey);
        value8StyleKey = AppUtils.getConfigValue(value8StyleKey);
        value8ParamTypeKey = AppUtils.getConfigValue(value8ParamTypeKey);
        value8OverrideKey = AppUtils.getConfigValue(value8OverrideKey);

        TextViewProperties value8Params = new TextViewProperties();
        value8Params.setmTextParamType(value8ParamTypeKey);

        if (!"true".equalsIgnoreCase(value8OverrideKey)) {
            value8LabelColorKey = defaultTextColor;
            value8SizeKey = defaultTextSize;
            value8StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value8Params, value8LabelColorKey, value8SizeKey, value8StyleKey);

        String value9LabelColorKey = "child_template16_value9_color";
        String value9SizeKey = "child_template16_value9_size";
        String value9StyleKey = "child_template16_value9_style";
        String value9ParamTypeKey = "child_template16_value9_param_type";
        String value9OverrideKey = "child_template16_value9_font_attributes_override";

        value9LabelColorKey = AppUtils
                .getConfigValue(value9LabelColorKey);
        value9SizeKey = AppUtils.getConfigValue(value9SizeKey);
        value9StyleKey = AppUtils.getConfigValue(value9StyleKey);
        value9ParamTypeKey = AppUtils.getConfigValue(value9ParamTypeKey);
        value9OverrideKey = AppUtils.getConfigValue(value9OverrideKey);

        TextViewProperties value9Params = new TextViewProperties();
        value9Params.setmTextParamType(value9ParamTypeKey);

        if (!"true".equalsIgnoreCase(value9OverrideKey)) {
            value9LabelColorKey = defaultTextColor;
            value9SizeKey = defaultTextSize;
            value9StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value9Params, value9LabelColorKey, value9SizeKey, value9StyleKey);

        String value10LabelColorKey = "child_template16_value10_color";
        String value10SizeKey = "child_template16_value10_size";
        String value10StyleKey = "child_template16_value10_style";
        String value10ParamTypeKey = "child_template16_value10_param_type";
        String value10OverrideKey = "child_template16_value10_font_attributes_override";

        value10LabelColorKey = AppUtils
                .getConfigValue(value10LabelColorKey);
        value10SizeKey = AppUtils.getConfigValue(value10SizeKey);
        value10StyleKey = AppUtils.getConfigValue(value10StyleKey);
        value10ParamTypeKey = AppUtils.getConfigValue(value10ParamTypeKey);
        value10OverrideKey = AppUtils.getConfigValue(value10OverrideKey);

        TextViewProperties value10Params = new TextViewProperties();
        value10Params.setmTextParamType(value10ParamTypeKey);

        if (!"true".equalsIgnoreCase(value10OverrideKey)) {
            value10LabelColorKey = defaultTextColor;
            value10SizeKey = defaultTextSize;
            value10StyleKey = defaultTextFont;
        }

        applyTextViewStyle(value10Params, value10LabelColorKey, value10SizeKey, value10StyleKey);


        textProperties.add(value1Params);
        textProperties.add(value2Params);
        textProperties.add(value3Params);
        textProperties.add(value4Params);
        textProperties.add(value5Params);
        textProperties.add(value6Params);
        textProperties.add(value7Params);
        textProperties.add(value8Params);
        textProperties.add(value9Params);
        textProperties.add(value10Params);
    }

    /**
     * Appends ten border visibility flags to borderVisibility in field order, with index i for
     * field i+1, and logs each one. The list is appended to, not replaced.
     */
    private void initBorderVisibility() {

        String nonInputView1VisibiltyKey = "child_template16_labels_field1_border_visibilty";
        String nonInputView2VisibiltyKey = "child_template16_labels_field2_border_visibilty";
        String nonInputView3VisibiltyKey = "child_template16_labels_field3_border_visibilty";
        String nonInputView4VisibiltyKey = "child_template16_labels_field4_border_visibilty";
        String nonInputView5VisibiltyKey = "child_template16_labels_field5_border_visibilty";
        String nonInputView6VisibiltyKey = "child_template16_labels_field6_border_visibilty";
        String nonInputView7VisibiltyKey = "child_template16_labels_field7_border_visibilty";
        String nonInputView8VisibiltyKey = "child_template16_labels_field8_border_visibilty";
        String nonInputView9VisibiltyKey = "child_template16_labels_field9_border_visibilty";
        String nonInputView10VisibiltyKey = "child_template16_labels_field10_border_visibilty";

        boolean nonInputView1Visibilty, nonInputView2Visibilty, nonInputView3Visibilty, nonInputView4Visibilty;
        boolean nonInputView5Visibilty, nonInputView6Visibilty, nonInputView7Visibilty, nonInputView8Visibilty;
        boolean nonInputView9Visibilty, nonInputView10Visibilty;

        nonInputView1VisibiltyKey = AppUtils
                .getConfigValue(nonInputView1VisibiltyKey);
        // trim() is called on the looked-up value, so each of these keys must resolve to a
        // non-null string or this method throws NullPointerException. Whitespace around the value
        // is removed before isTrue sees it.
        nonInputView1Visibilty = AppUtils
                .isTrue(nonInputView1VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView1Visibilty IS"
                + nonInputView1Visibilty);

        nonInputView2VisibiltyKey = AppUtils
                .getConfigValue(nonInputView2VisibiltyKey);
        nonInputView2Visibilty = AppUtils
                .isTrue(nonInputView2VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView2Visibilty IS"
                + nonInputView2Visibilty);

        nonInputView3VisibiltyKey = AppUtils
                .getConfigValue(nonInputView3VisibiltyKey);
        nonInputView3Visibilty = AppUtils
                .isTrue(nonInputView3VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView3Visibilty IS"
                + nonInputView3Visibilty);

        nonInputView4VisibiltyKey = AppUtils
                .getConfigValue(nonInputView4VisibiltyKey);
        nonInputView4Visibilty = AppUtils
                .isTrue(nonInputView4VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView4Visibilty IS"
                + nonInputView4Visibilty);

        nonInputView5VisibiltyKey = AppUtils
                .getConfigValue(nonInputView5VisibiltyKey);
        nonInputView5Visibilty = AppUtils
                .isTrue(nonInputView5VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView5Visibilty IS"
                + nonInputView5Visibilty);

        nonInputView6VisibiltyKey = AppUtils
                .getConfigValue(nonInputView6VisibiltyKey);
        nonInputView6Visibilty = AppUtils
                .isTrue(nonInputView6VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView6Visibilty IS"
                + nonInputView6Visibilty);

        nonInputView7VisibiltyKey = AppUtils
                .getConfigValue(nonInputView7VisibiltyKey);
        nonInputView7Visibilty = AppUtils
                .isTrue(nonInputView7VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView7Visibilty IS"
                + nonInputView7Visibilty);

        nonInputView8VisibiltyKey = AppUtils
                .getConfigValue(nonInputView8VisibiltyKey);
        nonInputView8Visibilty = AppUtils
                .isTrue(nonInputView8VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView8Visibilty IS"
                + nonInputView8Visibilty);

        nonInputView9VisibiltyKey = AppUtils
                .getConfigValue(nonInputView9VisibiltyKey);
        nonInputView9Visibilty = AppUtils
                .isTrue(nonInputView9VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView9Visibilty IS"
                + nonInputView9Visibilty);

        nonInputView10VisibiltyKey = AppUtils
                .getConfigValue(nonInputView10VisibiltyKey);
        nonInputView10Visibilty = AppUtils
                .isTrue(nonInputView10VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView10Visibilty IS"
                + nonInputView10Visibilty);


        borderVisibility.add(nonInputView1Visibilty);
        borderVisibility.add(nonInputView2Visibilty);
        borderVisibility.add(nonInputView3Visibilty);
        borderVisibility.add(nonInputView4Visibilty);
        borderVisibility.add(nonInputView5Visibilty);
        borderVisibility.add(nonInputView6Visibilty);
        borderVisibility.add(nonInputView7Visibilty);
        borderVisibility.add(nonInputView8Visibilty);
        borderVisibility.add(nonInputView9Visibilty);
        borderVisibility.add(nonInputView10Visibilty);
    }

    private void initTitleLabel() {

        String title1LabelKey = "child_template16_title_label";
        String title1LabelColorKey = "child_template16_title_label_color";
        String title1LabelSizeKey = "child_template16_title_label_size";
        String title1LabelStyleKey = "child_template16_title_label_style";
        String title1LabelOverrideKey = "child_template16_title_label_font_attributes_override";

        title1LabelKey = AppUtils.getConfigValue(title1LabelKey);
        title1LabelColorKey = AppUtils
                .getConfigValue(title1LabelColorKey);
        title1LabelSizeKey = AppUtils.getConfigValue(title1LabelSizeKey);
        title1LabelStyleKey = AppUtils.getConfigValue(title1LabelStyleKey);
        title1LabelOverrideKey = AppUtils.getConfigValue(title1LabelOverrideKey);

        headerProperties = new TextViewProperties();
        // The configured value is itself a key, and the title text is looked up again through
        // app.getProperty. app must therefore be set before this runs.
        headerProperties.setmText(app.getProperty(title1LabelKey));

        if ("true".equalsIgnoreCase(title1LabelOverrideKey)) {
            applyTextViewStyle(headerProperties, title1LabelColorKey, title1LabelSizeKey, title1LabelStyleKey);
        } else {
            // Without the override, the header gets defaultLabelTextColor, currencyLabel and
            // defaultCategory in the color, size and style slots of applyTextViewStyle.
            applyTextViewStyle(headerProperties, defaultLabelTextColor, currencyLabel, defaultCategory);
        }
    }

    /**
     * Fills editableFlags with six raw string values and dropdownValues with five, in field order,
     * then adds one boolean to extraFlags. The strings are stored unparsed, so readers must
     * compare them as text.
     */
    private void initInputVisibility() {

        String inputValue1VisibilityKey = "child_template16_input_value1_visibility";

        inputValue1VisibilityKey = AppUtils
                .getConfigValue(inputValue1VisibilityKey);
        // The first input is forced to "true" only when the first action argument is "Generate"
        // (any case) and no network is reachable. A null or empty actionArgs skips this override
        // and keeps the configured value.
        if (null != actionArgs && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable()) {
            inputValue1VisibilityKey = "true";
        }

        String inputValue2VisibilityKey = "child_template16_input_value2_visibility";
        String inputValue3VisibilityKey = "child_template16_input_value3_visibility";
        String inputValue4VisibilityKey = "child_template16_input_value4_visibility";
        String inputValue5VisibilityKey = "child_template16_input_value5_visibility";
        String inputValue6VisibilityKey = "child_template16_input_value6_visibility";

        inputValue2VisibilityKey = AppUtils
                .getConfigValue(inputValue2VisibilityKey);
        inputValue3VisibilityKey = AppUtils
                .getConfigValue(inputValue3VisibilityKey);
        inputValue4VisibilityKey = AppUtils
                .getConfigValue(inputValue4VisibilityKey);
        inputValue5VisibilityKey = AppUtils
                .getConfigValue(inputValue5VisibilityKey);
        inputValue6VisibilityKey = AppUtils
                .getConfigValue(inputValue6VisibilityKey);

        editableFlags.add(inputValue1VisibilityKey);
        editableFlags.add(inputValue2VisibilityKey);
        editableFlags.add(inputValue3VisibilityKey);
        editableFlags.add(inputValue4VisibilityKey);
        editableFlags.add(inputValue5VisibilityKey);
        editableFlags.add(inputValue6VisibilityKey);

        String dropdownValue1VisibiltyKey = "child_template16_input_dropdown_value1_visibility";

        dropdownValue1VisibiltyKey = AppUtils.getConfigValue(dropdownValue1VisibiltyKey);
        // Matches the check above for the first dropdown, forcing it to "false" in the same
        // offline "Generate" case. The network is queried again here, so each override is decided
        // by its own check.
        if (null != actionArgs && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable()) {
            dropdownValue1VisibiltyKey = "false";
        }

        String dropdownValue2VisibiltyKey = "child_template16_input_dropdown_value2_visibility";
        String dropdownValue3VisibiltyKey = "child_template16_input_dropdown_value3_visibility";
        String dropdownValue4VisibiltyKey = "child_template16_input_dropdown_value4_visibility";
        String dropdownValue5VisibiltyKey = "child_template16_input_dropdown_value5_visibility";

        dropdownValue2VisibiltyKey = AppUtils
                .getConfigValue(dropdownValue2VisibiltyKey);
        dropdownValue3VisibiltyKey = AppUtils
                .getConfigValue(dropdownValue3VisibiltyKey);
        dropdownValue4VisibiltyKey = AppUtils
                .getConfigValue(dropdownValue4VisibiltyKey);
        dropdownValue5VisibiltyKey = AppUtils
                .getConfigValue(dropdownValue5VisibiltyKey);

        dropdownValues.add(dropdownValue1VisibiltyKey);
        dropdownValues.add(dropdownValue2VisibiltyKey);
        dropdownValues.add(dropdownValue3VisibiltyKey);
        dropdownValues.add(dropdownValue4VisibiltyKey);
        dropdownValues.add(dropdownValue5VisibiltyKey);

        String nonInputValue6VisibilityKey = "child_template16_labels_field6_visibilty";
        // Reads the same key as field 6 in initLabelVisibility. After both methods run, extraFlags
        // holds the same value as the sixth entry of booleanFlags.
        boolean nonInputValue6Visibilty = AppUtils.isTrue(AppUtils.getConfigValue(nonInputValue6VisibilityKey));
        extraFlags.add(nonInputValue6Visibilty);

    }

    /**
     * Builds the order request bundle and hands it, together with the field lists, to
     * ActionHandler. The lists are passed by position, so each must already be filled in field
     * order.
     */
    private void placeOrder() {
        Bundle transactionBundle = new Bundle();
        // Bundle keys are case-sensitive, so "032" is stored under both "TransactionType" and
        // "transactionType", and either spelling can be read back.
        transactionBundle.putString(
                "TransactionType",
                "032");
        transactionBundle
                .putString(
                        "transactionType",
                        "032");
        transactionBundle
                .putString(
                        "ProcessorCode",
                        "GEO");
        // Coordinates are sent as decimal text, so 12.5 becomes "12.5". If the fields were never
        // assigned, "0.0" is sent.
        transactionBundle
                .putString(
                        "PaymentDetails1",
                        String.valueOf(latitude));
        transactionBundle
                .putString(
                        "PaymentDetails2",
                        String.valueOf(longitude));
        // The reference number is read from the shared application instance at call time, not from
        // the app field.
        transactionBundle.putString(
                "PaymentDetails4",
                ObayPayApplication.instance.getReferenceNumber());
        transactionBundle
                .putString(
                        "PaymentDetails3",
                        "PLACEORDER");

        ActionHandler.handleButtonAction(
                currentCode,
                transactionBundle,
                editTexts,
                inputKeys,
                fieldNames,
                dropdownChoices, this,
                R.id.navigation_template_content_framelayout, j(),
                this, this, secondaryEditTexts,
                editableFlags, dropdownValues, null,
                j().e());
    }

    /**
     * Removes the location listener and then drops the shared manager reference. Any exception is
     * printed and swallowed, including the NullPointerException raised when the manager is already
     * null, so a repeated call only logs a stack trace. If removeUpdates throws, the manager
     * reference is kept.
     */
    private void stopLocationUpdates() {

        try {
            ObayPayApplication.instance.locationManager.removeUpdates(locationListener);
            ObayPayApplication.instance.locationManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes each transaction as a JSON object holding its product id, batch id and retailer
     * quantity under the PlaceOrder key names, keeping list order. An empty list yields "[]". A
     * null list throws NullPointerException in the loop.
     */
    private String buildTransactionJson(List<TransactionData> transactionList) throws JSONException {

        JSONArray productArray = new JSONArray();

        for (TransactionData transaction : transactionList) {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so a transaction with a null field
            // produces an object without that key.
            jsonObject.put(PlaceOrder.ID, transaction.getProductId());
            jsonObject.put(PlaceOrder.BATCH_ID, transaction.getBatchID());
            jsonObject.put(PlaceOrder.RT_QUANTITY, transaction.getRetailerQuantity());
            productArray.put(jsonObject);
        }

        return productArray.toString();
    }
}
