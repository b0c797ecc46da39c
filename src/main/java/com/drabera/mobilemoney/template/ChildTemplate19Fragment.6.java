package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppUtils;
import java.util.ArrayList;

/**
 * Fragment that builds five drop-down inputs and five text inputs for child template 19 from its
 * properties. Every key it reads starts with "child_template19_input_".
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {

    /**
     * Shared style for text inputs whose font override is not "true". Set these before
     * buildEditTextInputs runs, or null reaches setEditTextStyle.
     */
    String defaultHintColor;
    String defaultTextColor;
    String defaultTextStyle;
    String defaultTextSize;

    /**
     * Passed as the text colour of every drop-down whose font override is not "true".
     */
    String currentValue;

    /**
     * Shared hint colour, size and style for drop-downs without an override. Set them before
     * buildSpinnerInputs runs.
     */
    String dropDownHintColor;
    String dropDownTextSize;
    String dropDownTextStyle;
    /**
     * Holds the non-empty validation types of the text inputs, in input order. Empty ones are
     * skipped, so the list can hold fewer than five entries, and its indices need not match
     * positions in editTextProperties. Duplicates are kept.
     */
    private ArrayList<String> cachedValues;


    /**
     * Per drop-down values kept after buildSpinnerInputs returns. By the keys they are read from,
     * the *HintKey fields hold the next-template properties file and the *FormatKey fields hold
     * the next template, while *Key and *LabelKey hold the web-service flag and name.
     */
    String inputOneKey;
    String inputOneLabelKey;
    String inputOneHintKey;
    String inputOneValueKey;
    String inputOneFormatKey;

    String inputTwoKey;
    String inputTwoLabelKey;
    String inputTwoHintKey;
    String inputTwoValueKey;
    String inputTwoFormatKey;

    String inputThreeKey;
    String inputThreeLabelKey;
    String inputThreeHintKey;
    String inputThreeValueKey;
    String inputThreeFormatKey;

    String inputFourKey;
    String inputFourLabelKey;
    String inputFourHintKey;
    String inputFourValueKey;
    String inputFourFormatKey;

    String inputFiveKey;
    String inputFiveLabelKey;
    String inputFiveHintKey;
    String inputFiveValueKey;
    String inputFiveFormatKey;

    /**
     * Each build method appends five entries and never clears them, so calling one twice leaves
     * ten. These lists, cachedValues and app must be non-null before either method runs.
     */
    ArrayList<EditTextProperties> editTextProperties;
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    ArrayList<TextViewProperties> textViewProperties;
    ArrayList<Boolean> inputStates;
    ObayPayApplication app;

    /**
     * Reads the five drop-down inputs from the template properties. Unless a drop-down's
     * font attributes are overridden, the shared drop-down style is applied to it.
     */
    private void buildSpinnerInputs() {

        // The hint property holds a key, not display text. The text shown is resolved from that
        // key through app.getProperty.
        String firstSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_hint");
        String firstSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_hint_color");
        String firstSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_text_color");
        String firstSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_text_style");
        String firstSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_text_size");
        String firstSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_validation_type");
        inputOneKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_data_from_webservice");
        inputOneLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_data_webservice_name");
        String firstSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_data");
        inputOneValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_param_type");
        // The two next-template keys spell "drop_down" with an underscore, unlike the other
        // drop-down keys. Keep that spelling when adding or renaming keys.
        inputOneHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value1_next_template_properties_file");
        inputOneFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value1_next_template");
        // This override flag uses the same key as text input 1, so one setting switches the style
        // of both drop-down 1 and text input 1. The same pairing holds for inputs 2 to 5.
        String fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value1_font_attributes_override");
        SpinnerEditTextProperties firstSpinner = new SpinnerEditTextProperties();
        firstSpinner.setmEdtHintText(app.getProperty(firstSpinnerOneHint));
        firstSpinner.setmEdtHintTextColor(firstSpinnerOneHintColor);
        firstSpinner.setmEdtTextColor(firstSpinnerOneTextColor);
        firstSpinner.setmEdtTextFont(firstSpinnerOneFont);
        firstSpinner.setmEdtTextSize(firstSpinnerOneSize);
        firstSpinner.setmEdtValidationType(firstSpinnerOneValidation);
        firstSpinner.setmDataFromWebService(inputOneKey);
        firstSpinner.setmDataWebServiceName(inputOneLabelKey);
        firstSpinner.setmDataFormPropery(firstSpinnerOneValue);
        firstSpinner.setmEdtInputType(inputOneValueKey);
        // The test is null-safe, and matches "true" in any letter case. A missing, empty or other
        // value selects the shared drop-down style. Argument order here is text colour, hint
        // colour, size, font, which differs from setEditTextStyle.
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(firstSpinner, firstSpinnerOneTextColor, firstSpinnerOneHintColor, firstSpinnerOneSize, firstSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(firstSpinner, currentValue, dropDownHintColor, dropDownTextSize, dropDownTextStyle);


        String secondSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_hint");
        String secondSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_hint_color");
        String secondSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_text_color");
        String secondSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_text_style");
        String secondSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_text_size");
        String secondSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_validation_type");
        inputTwoKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_data_from_webservice");
        inputTwoLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_data_webservice_name");
        String secondSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_data");
        inputTwoValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_param_type");
        inputTwoHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value2_next_template_properties_file");
        inputTwoFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value2_next_template");
        // The flag must be read again for each drop-down. Without this line, drop-down 2 would
        // follow drop-down 1's setting.
        fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value2_font_attributes_override");

        SpinnerEditTextProperties secondSpinner = new SpinnerEditTextProperties();
        secondSpinner.setmEdtHintText(app.getProperty(secondSpinnerOneHint));
        secondSpinner.setmEdtHintTextColor(secondSpinnerOneHintColor);
        secondSpinner.setmEdtTextColor(secondSpinnerOneTextColor);
        secondSpinner.setmEdtTextFont(secondSpinnerOneFont);
        secondSpinner.setmEdtTextSize(secondSpinnerOneSize);
        secondSpinner.setmEdtValidationType(secondSpinnerOneValidation);
        secondSpinner.setmDataFromWebService(inputTwoKey);
        secondSpinner.setmDataWebServiceName(inputTwoLabelKey);
        secondSpinner.setmDataFormPropery(secondSpinnerOneValue);
        secondSpinner.setmEdtInputType(inputTwoValueKey);
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(secondSpinner, secondSpinnerOneTextColor, secondSpinnerOneHintColor, secondSpinnerOneSize, secondSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(secondSpinner, currentValue, dropDownHintColor, dropDownTextSize, dropDownTextStyle);

        String thirdSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_hint");
        String thirdSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_hint_color");
        String thirdSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_text_color");
        String thirdSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_text_style");
        String thirdSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_text_size");
        String thirdSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_validation_type");
        inputThreeKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_data_from_webservice");
        inputThreeLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_data_webservice_name");
        String thirdSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_data");
        inputThreeValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_param_type");
        inputThreeHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value3_next_template_properties_file");
        inputThreeFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value3_next_template");
        // Read again so drop-down 3 does not reuse drop-down 2's flag.
        fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value3_font_attributes_override");

        SpinnerEditTextProperties thirdSpinner = new SpinnerEditTextProperties();
        thirdSpinner.setmEdtHintText(app.getProperty(thirdSpinnerOneHint));
        thirdSpinner.setmEdtHintTextColor(thirdSpinnerOneHintColor);
        thirdSpinner.setmEdtTextColor(thirdSpinnerOneTextColor);
        thirdSpinner.setmEdtTextFont(thirdSpinnerOneFont);
        thirdSpinner.setmEdtTextSize(thirdSpinnerOneSize);
        thirdSpinner.setmEdtValidationType(thirdSpinnerOneValidation);
        thirdSpinner.setmDataFromWebService(inputThreeKey);
        thirdSpinner.setmDataWebServiceName(inputThreeLabelKey);
        thirdSpinner.setmDataFormPropery(thirdSpinnerOneValue);
        thirdSpinner.setmEdtInputType(inputThreeValueKey);
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(thirdSpinner, thirdSpinnerOneTextColor, thirdSpinnerOneHintColor, thirdSpinnerOneSize, thirdSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(thirdSpinner, currentValue, dropDownHintColor, dropDownTextSize, dropDownTextStyle);


        String fourthSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_hint");
        String fourthSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_hint_color");
        String fourthSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_text_color");
        String fourthSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_text_style");
        String fourthSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_text_size");
        String fourthSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_validation_type");
        inputFourKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_data_from_webservice");
        inputFourLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_data_webservice_name");
        String fourthSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_data");
        inputFourValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_param_type");
        inputFourHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value4_next_template_properties_file");
        inputFourFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value4_next_template");
        // Read again so drop-down 4 does not reuse drop-down 3's flag.
        fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value4_font_attributes_override");

        SpinnerEditTextProperties fourthSpinner = new SpinnerEditTextProperties();
        fourthSpinner.setmEdtHintText(app.getProperty(fourthSpinnerOneHint));
        fourthSpinner.setmEdtValidationType(fourthSpinnerOneValidation);
        fourthSpinner.setmDataFromWebService(inputFourKey);
        fourthSpinner.setmDataWebServiceName(inputFourLabelKey);
        fourthSpinner.setmDataFormPropery(fourthSpinnerOneValue);
        fourthSpinner.setmEdtInputType(inputFourValueKey);
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(fourthSpinner, fourthSpinnerOneTextColor, fourthSpinnerOneHintColor, fourthSpinnerOneSize, fourthSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(fourthSpinner, currentValue, dropDownHintColor, dropDownTextSize, dropDownTextStyle);

        String fifthSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_hint");
        String fifthSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_hint_color");
        String fifthSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_text_color");
        String fifthSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_text_style");
        String fifthSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_text_size");
        String fifthSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_validation_type");
        inputFiveKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_data_from_webservice");
        inputFiveLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_data_webservice_name");
        String fifthSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_data");
        inputFiveValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_param_type");
        inputFiveHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value5_next_template_properties_file");
        inputFiveFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value5_next_template");
        // Read again so drop-down 5 does not reuse drop-down 4's flag.
        fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value5_font_attributes_override");

        SpinnerEditTextProperties fifthSpinner = new SpinnerEditTextProperties();
        fifthSpinner.setmEdtHintText(app.getProperty(fifthSpinnerOneHint));
        fifthSpinner.setmEdtValidationType(fifthSpinnerOneValidation);
        fifthSpinner.setmDataFromWebService(inputFiveKey);
        fifthSpinner.setmDataWebServiceName(inputFiveLabelKey);
        fifthSpinner.setmDataFormPropery(fifthSpinnerOneValue);
        fifthSpinner.setmEdtInputType(inputFiveValueKey);
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(fifthSpinner, fifthSpinnerOneTextColor, fifthSpinnerOneHintColor, fifthSpinnerOneSize, fifthSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(fifthSpinner, currentValue, dropDownHintColor, dropDownTextSize, dropDownTextStyle);

        // They are added in key order, so index 0 holds the value1 drop-down and index 4 holds
        // value5. Code that reads by position relies on this order.
        spinnerProperties.add(firstSpinner);
        spinnerProperties.add(secondSpinner);
        spinnerProperties.add(thirdSpinner);
        spinnerProperties.add(fourthSpinner);
        spinnerProperties.add(fifthSpinner);

    }

    /**
     * Reads the five text inputs from the template properties and collects their validation
     * types. Unless an input's font attributes are overridden, the default style is applied.
     */
    private void buildEditTextInputs() {
        // As with the drop-downs, this hint property holds a key, and it is resolved through
        // app.getProperty.
        String first = AppUtils.getTrimmedProperty("child_template19_input_value1_hint");
        String firstHintColor = AppUtils.getTrimmedProperty("child_template19_input_value1_hint_color");
        String firstEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value1_param_type");
        String firstEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value1_text_color");
        String firstEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value1_text_style");
        String firstEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value1_text_size");
        String firstEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value1_validation_type");
        // Only a non-empty validation type is cached. For example, if input 2 has none and inputs
        // 1 and 3 do, cachedValues holds two entries: input 1's at index 0 and input 3's at index
        // 1.
        if(!TextUtils.isEmpty(firstEditTextValidation))
            cachedValues.add(firstEditTextValidation);
        String firstKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value1_keyboard_type");

        // The key is the same one that buildSpinnerInputs reads for drop-down 1.
        String fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value1_font_attributes_override");
        EditTextProperties firstEditTextProperties = new EditTextProperties();
        firstEditTextProperties.setmEdtHintText(app.getProperty(first));
        firstEditTextProperties.setmEdtInputType(firstEditTextValue);
        firstEditTextProperties.setmEdtValidationType(firstEditTextValidation);
        firstEditTextProperties.setmKeyBoardType(firstKeyBoardType);

        // The condition is negated compared with the drop-downs, so the default style is in the
        // first branch. Argument order is hint colour, text colour, size, style, with hint before
        // text, unlike setSpinnerEditTextStyle.
        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(firstEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(firstEditTextProperties, firstHintColor, firstEditTextColor, firstEditTextSize, firstEditTextStyle);

        String second = AppUtils.getTrimmedProperty("child_template19_input_value2_hint");
        String secondHintColor = AppUtils.getTrimmedProperty("child_template19_input_value2_hint_color");
        String secondEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value2_param_type");
        String secondEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value2_text_color");
        String secondEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value2_text_style");
        String secondEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value2_text_size");
        String secondEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value2_validation_type");
        if(!TextUtils.isEmpty(secondEditTextValidation))
            cachedValues.add(secondEditTextValidation);
        String secondKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value2_keyboard_type");

        // Read again so input 2 does not inherit input 1's override setting.
        fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value2_font_attributes_override");
        EditTextProperties secondEditTextProperties = new EditTextProperties();
        secondEditTextProperties.setmEdtHintText(app.getProperty(second));
        secondEditTextProperties.setmEdtInputType(secondEditTextValue);
        secondEditTextProperties.setmEdtValidationType(secondEditTextValidation);
        secondEditTextProperties.setmKeyBoardType(secondKeyBoardType);

        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(secondEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(secondEditTextProperties, secondHintColor, secondEditTextColor, secondEditTextSize, secondEditTextStyle);

        String third = AppUtils.getTrimmedProperty("child_template19_input_value3_hint");
        String thirdHintColor = AppUtils.getTrimmedProperty("child_template19_input_value3_hint_color");
        String thirdEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value3_param_type");
        String thirdEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value3_text_color");
        String thirdEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value3_text_style");
        String thirdEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value3_text_size");
        String thirdEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value3_validation_type");
        if(!TextUtils.isEmpty(thirdEditTextValidation))
            cachedValues.add(thirdEditTextValidation);
        String thirdKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value3_keyboard_type");

        // Read again so input 3 does not inherit input 2's override setting.
        fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value3_font_attributes_override");
        EditTextProperties thirdEditTextProperties = new EditTextProperties();
        thirdEditTextProperties.setmEdtHintText(app.getProperty(third));
        thirdEditTextProperties.setmEdtInputType(thirdEditTextValue);
        thirdEditTextProperties.setmEdtValidationType(thirdEditTextValidation);
        thirdEditTextProperties.setmKeyBoardType(thirdKeyBoardType);

        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(thirdEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(thirdEditTextProperties, thirdHintColor, thirdEditTextColor, thirdEditTextSize, thirdEditTextStyle);

        String fourth = AppUtils.getTrimmedProperty("child_template19_input_value4_hint");
        String fourthHintColor = AppUtils.getTrimmedProperty("child_template19_input_value4_hint_color");
        String fourthEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value4_param_type");
        String fourthEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value4_text_color");
        String fourthEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value4_text_style");
        String fourthEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value4_text_size");
        String fourthEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value4_validation_type");
        if(!TextUtils.isEmpty(fourthEditTextValidation))
            cachedValues.add(fourthEditTextValidation);
        String fourthKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value4_keyboard_type");

        // Read again so input 4 does not inherit input 3's override setting.
        fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value4_font_attributes_override");
        EditTextProperties fourthEditTextProperties = new EditTextProperties();
        fourthEditTextProperties.setmEdtHintText(app.getProperty(fourth));
        fourthEditTextProperties.setmEdtInputType(fourthEditTextValue);
        fourthEditTextProperties.setmEdtValidationType(fourthEditTextValidation);
        fourthEditTextProperties.setmKeyBoardType(fourthKeyBoardType);

        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(fourthEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(fourthEditTextProperties, fourthHintColor, fourthEditTextColor, fourthEditTextSize, fourthEditTextStyle);

        String fifth = AppUtils.getTrimmedProperty("child_template19_input_value5_hint");
        String fifthHintColor = AppUtils.getTrimmedProperty("child_template19_input_value5_hint_color");
        String fifthEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value5_param_type");
        String fifthEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value5_text_color");
        String fifthEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value5_text_style");
        String fifthEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value5_text_size");
        String fifthEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value5_validation_type");
        if(!TextUtils.isEmpty(fifthEditTextValidation))
            cachedValues.add(fifthEditTextValidation);
        String fifthKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value5_keyboard_type");

        // Read again so input 5 does not inherit input 4's override setting.
        fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value5_font_attributes_override");
        EditTextProperties fifthEditTextProperties = new EditTextProperties();
        fifthEditTextProperties.setmEdtHintText(app.getProperty(fifth));
        fifthEditTextProperties.setmEdtInputType(fifthEditTextValue);
        fifthEditTextProperties.setmEdtValidationType(fifthEditTextValidation);
        fifthEditTextProperties.setmKeyBoardType(fifthKeyBoardType);

        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(fifthEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(fifthEditTextProperties, fifthHintColor, fifthEditTextColor, fifthEditTextSize, fifthEditTextStyle);

        // They are added in key order, so index 0 holds value1 and index 4 holds value5. All five
        // are added even when their properties are empty, so this list always grows by exactly
        // five.
        editTextProperties.add(firstEditTextProperties);
        editTextProperties.add(secondEditTextProperties);
        editTextProperties.add(thirdEditTextProperties);
        editTextProperties.add(fourthEditTextProperties);
        editTextProperties.add(fifthEditTextProperties);

    }
}
