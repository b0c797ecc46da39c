/*
 * A dialog fragment that builds a configurable pop-up from a properties file named in its
 * arguments. The pop-up has up to ten label/value rows filled from bundle values, up to five input
 * rows that each hold a text field, a pick-list field or both, and two buttons. onCreateDialog()
 * loads the properties, fills index-aligned model lists through the init methods, then binds them
 * to the layout views by position. A button click records that button's targets, folds shown
 * inputs and values into the argument bundle and hands it to ActionHandler. Pick-list choices
 * return through application state read in onResume(), and a TransactionResponse success opens the
 * next template.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.ListViewActivity;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.ListViewWithTextImagePojo;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class PopupTemplate6Dialog extends androidx.fragment.app.DialogFragment implements HeartbeatListener, View.OnTouchListener, common.template.api.PopUpTemplate {
    /**
     * Fully qualified class name from getName(), used as the log tag for every AppLogger call in
     * this class.
     */
    private static final String TAG = PopupTemplate6Dialog.class.getName();
    /**
     * labelText* and defaultLabel* read the same three keys in onCreateDialog(). The label set styles the title
     * and labels; the default set styles the value text views. Both must be assigned before the
     * init methods that copy them run.
     */
    String labelTextColor, labelTextSize, labelTextStyle, defaultLabelColor, defaultLabelSize, defaultLabelStyle;
    /**
     * Shared style for the five input edit texts. initEditFields() copies these onto any field
     * whose own font override flag is not "true", so onCreateDialog() must read them before it
     * calls that method.
     */
    String inputHintColor, inputTextColor, inputTextSize, inputTextStyle;
    /**
     * Taken from the PROPERTIES_FILE_NAME argument in extractIntentData() and passed to
     * AppUtils.loadProperties before any key is read. Every getTrimmedProperty call in the init
     * methods depends on that load having happened.
     */
    public String propertiesFileName;
    //string for next dialog template
    String nextActionType, nextTemplateName, nextPropertiesFileName;
    /**
     * Each list holds one TextViewProperties per row in row order: ten label models, five
     * input-label models and ten value models. onCreateDialog() and collectInputBundle read them
     * by the same index as the matching view lists, so adding or dropping an entry shifts every
     * later row onto the wrong view.
     */
    ArrayList<TextViewProperties> labelValueProperties, inputLabelProperties, valueProperties;
    /**
     * The ten value text views in row order. collectInputBundle reads their current text back, so
     * it sends what the dialog displays rather than re-reading the bundle.
     */
    ArrayList<TextView> valueTextViews;
    /**
     * labelVisibility and borderVisibilities hold ten entries, and inputBorderVisibilities holds
     * five. They are indexed in step with the view lists built in onCreateDialog().
     */
    ArrayList<Boolean> labelVisibility, borderVisibilities, labelVisibilities, inputBorderVisibilities;
    /**
     * Filled in onCreateDialog() with the five input edit texts and the five drop-down fields, in row order.
     * Both lists go to ActionHandler unchanged.
     */
    ArrayList<EditText> inputEditTexts, spinnerEditTexts;
    /**
     * labelTexts holds the resolved text of each of the five input labels in row order, whether
     * empty or not. validationTypes holds only the non-empty validation types, so its positions
     * match the input rows only when every earlier row has a type. Both lists go to
     * ActionHandler.handleButtonAction unchanged.
     */
    private ArrayList<String> labelTexts, validationTypes;
    /**
     * Five raw property strings each. fieldVisibilityFlags switches a whole input row,
     * inputFieldVisibility its edit text and dropDownVisibility its pick-list field. When a row
     * has both fields set to "true" both are shown, but collectInputBundle only takes the edit
     * text's value for that row.
     */
    ArrayList<String> fieldVisibilityFlags, inputFieldVisibility, dropDownVisibility;
    /**
     * Built by initTitle() and applied to the alert title view in onCreateDialog(), text and style
     * together.
     */
    TextViewProperties titleProperties;
    /**
     * Set from ObayPayApplication.dataHelper in onCreateDialog() and passed on when the next template opens.
     */
    public DialogListener templateListener;
    /**
     * Five edit text models, five pick-list models and two button models, added in row order by
     * initEditFields(), initDropDownFields() and initButtons(). The param types held in the first
     * two lists are the bundle keys that collectInputBundle writes under.
     */
    ArrayList<EditTextProperties> editTextProperties;
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    ArrayList<ButtonProperties> buttonProperties;
    /**
     * Each button's web service property split on commas. When the button is clicked, element 0
     * becomes processorCode and element 1 becomes transactionType; any further elements are not
     * read.
     */
    private String[] button1WebServiceNames, button2WebServiceNames;
    /**
     * Shared pick-list and button styles, read once in onCreateDialog(). initDropDownFields() and
     * initButtons() fall back to them for any row or button whose own override flag is not "true".
     */
    String dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle, buttonTextColor, buttonTextSize, buttonTextStyle;
    /**
     * Held as fields, not only in spinnerEditTexts, because onResume() writes a picked value into one of
     * them by position.
     */
    EditText dropDownEditText1, dropDownEditText2, dropDownEditText3, dropDownEditText4, dropDownEditText5;
    // These strings are for button
    String button1ActionType, button1NextTemplate, button1NextPropertiesFile, button1FeeParamName, processorCode, transactionType;
    /**
     * button1Visibility and button2Visibility stay raw strings, and only "true", ignoring case,
     * shows the button. feeParamType, processorCode and transactionType hold the clicked button's
     * values until launchNextTemplate() puts them into the bundle.
     */
    String button2ActionType, button2NextTemplate, button2NextPropertiesFile, button2FeeParamName, feeParamType, button1Visibility, button2Visibility;
    /**
     * Created and shown in onCreateDialog() and returned from it. It is handed to ActionHandler on
     * each button click and, on a success response, added to the application's dialogs list before
     * the next template opens.
     */
    Dialog dialog;
    /**
     * Starts as the bundle returned by getArguments(). collectInputBundle writes into this same bundle and
     * returns it, so values from earlier screens stay in it unless an input or label row with the
     * same key replaces them.
     */
    Bundle arguments;
    /**
     * Made visible in onCreateDialog() whatever the button flags say; each button inside it is
     * then shown or hidden on its own flag.
     */
    LinearLayout buttonLayout;
    /**
     * Set to ObayPayApplication.instance at the start of onCreateDialog(). app.getProperty turns
     * text keys from the properties file into display text, and app.getCachedString supplies the
     * prefill for each shown pick-list field.
     */
    ObayPayApplication app;

    /**
     * Builds the style and param type for each of the ten value text views. The param type names
     * the argument whose value the row shows. A row uses its own colour, size and style only when
     * its override flag is "true", ignoring case. Anything else, including a missing key, falls
     * back to the default label style, which onCreateDialog() must already have read.
     */
    private void initValueProperties() {
        String value1Color = AppUtils.getTrimmedProperty("popup_template6_value1_color");
        String value1Size = AppUtils.getTrimmedProperty("popup_template6_value1_size");
        String value1Style = AppUtils.getTrimmedProperty("popup_template6_value1_style");
        String value1ParamType = AppUtils.getTrimmedProperty("popup_template6_value1_param_type");
        String value1FontOverride = AppUtils.getTrimmedProperty("popup_template6_value1_font_attributes_override");
        TextViewProperties value1Properties = new TextViewProperties();
        // The param type is set before the override check, so a row keeps its argument key whether
        // it ends up with its own style or the default label style.
        value1Properties.setmTextParamType(value1ParamType);
        if ("true".equalsIgnoreCase(value1FontOverride)) {
            applyTextStyle(value1Properties, value1Color, value1Size, value1Style);
        } else {
            applyTextStyle(value1Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }

        String value2Color = AppUtils.getTrimmedProperty("popup_template6_value2_color");
        String value2Size = AppUtils.getTrimmedProperty("popup_template6_value2_size");
        String value2Style = AppUtils.getTrimmedProperty("popup_template6_value2_style");
        String value2ParamType = AppUtils.getTrimmedProperty("popup_template6_value2_param_type");
        String value2FontOverride = AppUtils.getTrimmedProperty("popup_template6_value2_font_attributes_override");
        TextViewProperties value2Properties = new TextViewProperties();
        value2Properties.setmTextParamType(value2ParamType);
        if ("true".equalsIgnoreCase(value2FontOverride)) {
            applyTextStyle(value2Properties, value2Color, value2Size, value2Style);
        } else {
            applyTextStyle(value2Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }

        String value3Color = AppUtils.getTrimmedProperty("popup_template6_value3_color");
        String value3Size = AppUtils.getTrimmedProperty("popup_template6_value3_size");
        String value3Style = AppUtils.getTrimmedProperty("popup_template6_value3_style");
        String value3ParamType = AppUtils.getTrimmedProperty("popup_template6_value3_param_type");
        String value3FontOverride = AppUtils.getTrimmedProperty("popup_template6_value3_font_attributes_override");
        TextViewProperties value3Properties = new TextViewProperties();
        value3Properties.setmTextParamType(value3ParamType);
        if ("true".equalsIgnoreCase(value3FontOverride)) {
            applyTextStyle(value3Properties, value3Color, value3Size, value3Style);
        } else {
            applyTextStyle(value3Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }

        String value4Color = AppUtils.getTrimmedProperty("popup_template6_value4_color");
        String value4Size = AppUtils.getTrimmedProperty("popup_template6_value4_size");
        String value4Style = AppUtils.getTrimmedProperty("popup_template6_value4_style");
        String value4ParamType = AppUtils.getTrimmedProperty("popup_template6_value4_param_type");
        String value4FontOverride = AppUtils.getTrimmedProperty("popup_template6_value4_font_attributes_override");
        TextViewProperties value4Properties = new TextViewProperties();
        value4Properties.setmTextParamType(value4ParamType);
        if ("true".equalsIgnoreCase(value4FontOverride)) {
            applyTextStyle(value4Properties, value4Color, value4Size, value4Style);
        } else {
            applyTextStyle(value4Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }

        String value5Color = AppUtils.getTrimmedProperty("popup_template6_value5_color");
        String value5Size = AppUtils.getTrimmedProperty("popup_template6_value5_size");
        String value5Style = AppUtils.getTrimmedProperty("popup_template6_value5_style");
        String value5ParamType = AppUtils.getTrimmedProperty("popup_template6_value5_param_type");
        String value5FontOverride = AppUtils.getTrimmedProperty("popup_template6_value5_font_attributes_override");
        TextViewProperties value5Properties = new TextViewProperties();
        value5Properties.setmTextParamType(value5ParamType);
        if ("true".equalsIgnoreCase(value5FontOverride)) {
            applyTextStyle(value5Properties, value5Color, value5Size, value5Style);
        } else {
            applyTextStyle(value5Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }

        String value6Color = AppUtils.getTrimmedProperty("popup_template6_value6_color");
        String value6Size = AppUtils.getTrimmedProperty("popup_template6_value6_size");
        String value6Style = AppUtils.getTrimmedProperty("popup_template6_value6_style");
        String value6ParamType = AppUtils.getTrimmedProperty("popup_template6_value6_param_type");
        String value6FontOverride = AppUtils.getTrimmedProperty("popup_template6_value6_font_attributes_override");
        TextViewProperties value6Properties = new TextViewProperties();
        value6Properties.setmTextParamType(value6ParamType);
        if ("true".equalsIgnoreCase(value6FontOverride)) {
            applyTextStyle(value6Properties, value6Color, value6Size, value6Style);
        } else {
            applyTextStyle(value6Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }

        String value7Color = AppUtils.getTrimmedProperty("popup_template6_value7_color");
        String value7Size = AppUtils.getTrimmedProperty("popup_template6_value7_size");
        String value7Style = AppUtils.getTrimmedProperty("popup_template6_value7_style");
        String value7ParamType = AppUtils.getTrimmedProperty("popup_template6_value7_param_type");
        String value7FontOverride = AppUtils.getTrimmedProperty("popup_template6_value7_font_attributes_override");
        TextViewProperties value7Properties = new TextViewProperties();
        value7Properties.setmTextParamType(value7ParamType);
        if ("true".equalsIgnoreCase(value7FontOverride)) {
            applyTextStyle(value7Properties, value7Color, value7Size, value7Style);
        } else {
            applyTextStyle(value7Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }

        String value8Color = AppUtils.getTrimmedProperty("popup_template6_value8_color");
        String value8Size = AppUtils.getTrimmedProperty("popup_template6_value8_size");
        String value8Style = AppUtils.getTrimmedProperty("popup_template6_value8_style");
        String value8ParamType = AppUtils.getTrimmedProperty("popup_template6_value8_param_type");
        String value8FontOverride = AppUtils.getTrimmedProperty("popup_template6_value8_font_attributes_override");
        TextViewProperties value8Properties = new TextViewProperties();
        value8Properties.setmTextParamType(value8ParamType);
        if ("true".equalsIgnoreCase(value8FontOverride)) {
            applyTextStyle(value8Properties, value8Color, value8Size, value8Style);
        } else {
            applyTextStyle(value8Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }

        String value9Color = AppUtils.getTrimmedProperty("popup_template6_value9_color");
        String value9Size = AppUtils.getTrimmedProperty("popup_template6_value9_size");
        String value9Style = AppUtils.getTrimmedProperty("popup_template6_value9_style");
        String value9ParamType = AppUtils.getTrimmedProperty("popup_template6_value9_param_type");
        String value9FontOverride = AppUtils.getTrimmedProperty("popup_template6_value9_font_attributes_override");
        TextViewProperties value9Properties = new TextViewProperties();
        value9Properties.setmTextParamType(value9ParamType);
        if ("true".equalsIgnoreCase(value9FontOverride)) {
            applyTextStyle(value9Properties, value9Color, value9Size, value9Style);
        } else {
            applyTextStyle(value9Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }

        String value10Color = AppUtils.getTrimmedProperty("popup_template6_value10_color");
        String value10Size = AppUtils.getTrimmedProperty("popup_template6_value10_size");
        String value10Style = AppUtils.getTrimmedProperty("popup_template6_value10_style");
        String value10ParamType = AppUtils.getTrimmedProperty("popup_template6_value10_param_type");
        String value10FontOverride = AppUtils.getTrimmedProperty("popup_template6_value10_font_attributes_override");
        TextViewProperties value10Properties = new TextViewProperties();
        value10Properties.setmTextParamType(value10ParamType);
        if ("true".equalsIgnoreCase(value10FontOverride)) {
            applyTextStyle(value10Properties, value10Color, value10Size, value10Style);
        } else {
            applyTextStyle(value10Properties, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
        }
        // Added last and in row order, so index j here meets valueTextViews index j and
        // labelValueProperties index j in onCreateDialog(). All ten entries are added even for
        // hidden rows, because the binding loop looks rows up by position.
        valueProperties.add(value1Properties);
        valueProperties.add(value2Properties);
        valueProperties.add(value3Properties);
        valueProperties.add(value4Properties);
        valueProperties.add(value5Properties);
        valueProperties.add(value6Properties);
        valueProperties.add(value7Properties);
        valueProperties.add(value8Properties);
        valueProperties.add(value9Properties);
        valueProperties.add(value10Properties);
    }

    /**
     * Reads the ten divider flags for the label/value rows, logs each result and appends them in
     * row order to borderVisibilities. onCreateDialog() shows a row's divider view only when its
     * entry is true, and rows hidden by labelVisibility never consult it.
     */
    private void initBorderVisibility() {
        String nonInputView1Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field1_border_visibilty");
        boolean nonInputViewBorder1Visibilty = AppUtils.isTextViewVisible(nonInputView1Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView1Visibilty IS" + nonInputViewBorder1Visibilty);
        String nonInputView2Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field2_border_visibilty");
        boolean nonInputViewBorder2Visibilty = AppUtils.isTextViewVisible(nonInputView2Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView2Visibilty IS" + nonInputViewBorder2Visibilty);
        String nonInputView3Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field3_border_visibilty");
        boolean nonInputViewBorder3Visibilty = AppUtils.isTextViewVisible(nonInputView3Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView3Visibilty IS" + nonInputViewBorder3Visibilty);
        String nonInputView4Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field4_border_visibilty");
        boolean nonInputViewBorder4Visibilty = AppUtils.isTextViewVisible(nonInputView4Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView4Visibilty IS" + nonInputViewBorder4Visibilty);
        String nonInputView5Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field5_border_visibilty");
        boolean nonInputViewBorder5Visibilty = AppUtils.isTextViewVisible(nonInputView5Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView5Visibilty IS" + nonInputViewBorder5Visibilty);
        String nonInputView6Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field6_border_visibilty");
        boolean nonInputViewBorder6Visibilty = AppUtils.isTextViewVisible(nonInputView6Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView6Visibilty IS" + nonInputViewBorder6Visibilty);
        String nonInputView7Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field7_border_visibilty");
        boolean nonInputViewBorder7Visibilty = AppUtils.isTextViewVisible(nonInputView7Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView7Visibilty IS" + nonInputViewBorder7Visibilty);
        String nonInputView8Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field8_border_visibilty");
        boolean nonInputViewBorder8Visibilty = AppUtils.isTextViewVisible(nonInputView8Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView8Visibilty IS" + nonInputViewBorder8Visibilty);
        String nonInputView9Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field9_border_visibilty");
        boolean nonInputViewBorder9Visibilty = AppUtils.isTextViewVisible(nonInputView9Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView9Visibilty IS" + nonInputViewBorder9Visibilty);
        String nonInputView10Visibilty = AppUtils.getTrimmedProperty("popup_template6_labels_field10_border_visibilty");
        boolean nonInputViewBorder10Visibilty = AppUtils.isTextViewVisible(nonInputView10Visibilty.trim());
        AppLogger.debug(TAG, "nonInputView10Visibilty IS" + nonInputViewBorder10Visibilty);
        // Index 0 to 9 pairs with dialog_template_view1 to dialog_template_view10 through
        // dialogValueViews in onCreateDialog().
        borderVisibilities.add(nonInputViewBorder1Visibilty);
        borderVisibilities.add(nonInputViewBorder2Visibilty);
        borderVisibilities.add(nonInputViewBorder3Visibilty);
        borderVisibilities.add(nonInputViewBorder4Visibilty);
        borderVisibilities.add(nonInputViewBorder5Visibilty);
        borderVisibilities.add(nonInputViewBorder6Visibilty);
        borderVisibilities.add(nonInputViewBorder7Visibilty);
        borderVisibilities.add(nonInputViewBorder8Visibilty);
        borderVisibilities.add(nonInputViewBorder9Visibilty);
        borderVisibilities.add(nonInputViewBorder10Visibilty);
    }

    /**
     * Builds the title model. The title property holds a key, so the shown text is what
     * app.getProperty returns for that key. Without a "true" override the title takes the shared
     * label style, which onCreateDialog() reads before calling this method.
     */
    private void initTitle() {
        String titleText = AppUtils.getTrimmedProperty("popup_template6_title_label");
        String labelColor = AppUtils.getTrimmedProperty("popup_template6_title_label_color");
        String labelSize = AppUtils.getTrimmedProperty("popup_template6_title_label_size");
        String labelStyle = AppUtils.getTrimmedProperty("popup_template6_title_label_style");
        String titleOverride = AppUtils.getTrimmedProperty("popup_template6_title_label_font_attributes_override");
        titleProperties = new TextViewProperties();
        titleProperties.setmText(app.getProperty(titleText));
        if ("true".equalsIgnoreCase(titleOverride)) {
            applyTextStyle(titleProperties, labelColor, labelSize, labelStyle);
        } else {
            applyTextStyle(titleProperties, labelTextColor, labelTextSize, labelTextStyle);
        }

    }

    /**
     * Collects the switches for the five edit texts and the five pick-list fields as raw strings
     * in row order. onCreateDialog() and collectInputBundle compare each entry to "true", ignoring
     * case, so a missing key counts as hidden.
     */
    private void initInputVisibility() {
        String inputVisibility1Visibilty = AppUtils.getTrimmedProperty("popup_template6_input_value1_visibility");
        String inputVisibility2Visibilty = AppUtils.getTrimmedProperty("popup_template6_input_value2_visibility");
        String inputVisibility3Visibilty = AppUtils.getTrimmedProperty("popup_template6_input_value3_visibility");
        String inputVisibility4Visibilty = AppUtils.getTrimmedProperty("popup_template6_input_value4_visibility");
        String inputVisibility5Visibilty = AppUtils.getTrimmedProperty("popup_template6_input_value5_visibility");
        // Index j of this list and of dropDownVisibility pairs with inputEditTexts and
        // spinnerEditTexts index j in onCreateDialog().
        inputFieldVisibility.add(inputVisibility1Visibilty);
        inputFieldVisibility.add(inputVisibility2Visibilty);
        inputFieldVisibility.add(inputVisibility3Visibilty);
        inputFieldVisibility.add(inputVisibility4Visibilty);
        inputFieldVisibility.add(inputVisibility5Visibilty);
        String dropDownVisibilty1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_visibility");
        String dropDownVisibilty2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_visibility");
        String dropDownVisibilty3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_visibility");
        String dropDownVisibilty4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_visibility");
        String dropDownVisibilty5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_visibility");
        dropDownVisibility.add(dropDownVisibilty1);
        dropDownVisibility.add(dropDownVisibilty2);
        dropDownVisibility.add(dropDownVisibilty3);
        dropDownVisibility.add(dropDownVisibilty4);
        dropDownVisibility.add(dropDownVisibilty5);
        String labelField6Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field6_visibilty");
        boolean sixthLabelVisibility = AppUtils.isTextViewVisible(labelField6Visibility);
        labelVisibilities.add(sixthLabelVisibility);
    }

    /**
     * Copies the three font values onto the button model; applyButtonProperties applies them in
     * onCreateDialog().
     */
    private void applyButtonStyle(ButtonProperties buttonProperty, String textColor, String textSize, String textStyle) {
        // The same three values may come from the button's own keys or from the shared button
        // style; initButtons() decides which before calling here.
        buttonProperty.setmBtnTextColor(textColor);
        buttonProperty.setmBtnTextSize(textSize);
        buttonProperty.setmBtnTextFont(textStyle);
    }

    /**
     * Copies hint colour, text colour, size and font onto an edit text model.
     * AppUtils.applyEditTextProperties applies them, together with hint and any prefill, in
     * onCreateDialog().
     */
    private void applyEditTextStyle(EditTextProperties editTextProps, String hintTextColor, String textColor, String textSize, String textStyle) {
        editTextProps.setmEdtHintTextColor(hintTextColor);
        editTextProps.setmEdtTextColor(textColor);
        editTextProps.setmEdtTextSize(textSize);
        editTextProps.setmEdtTextFont(textStyle);
    }

    /**
     * Copies the same four style values as applyEditTextStyle onto a pick-list model.
     * AppUtils.applySpinnerEditTextProperties applies them in onCreateDialog().
     */
    private void applySpinnerStyle(
            SpinnerEditTextProperties spinnerProperty, String hintTextColor, String textColor, String textSize,
            String textStyle) {
        spinnerProperty.setmEdtHintTextColor(hintTextColor);
        spinnerProperty.setmEdtTextColor(textColor);
        spinnerProperty.setmEdtTextSize(textSize);
        spinnerProperty.setmEdtTextFont(textStyle);
    }

    /**
     * Sets only the colour, size and font of a text model and leaves its text and param type
     * alone, so callers may set those before or after this call.
     */
    private void applyTextStyle(TextViewProperties textViewProperties, String textColor, String textSize, String textStyle) {
        textViewProperties.setmTextColor(textColor);
        textViewProperties.setmTextSize(textSize);
        textViewProperties.setmTextFont(textStyle);
    }

    /**
     * Runs each time the fragment resumes, including on return from ListViewActivity. The
     * pick-list choice arrives through ObayPayApplication.instance rather than an activity result:
     * a selected flag, the chosen value and the position of the field that asked for it.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(TAG, "OnResume Called");
        boolean listViewSelected = ObayPayApplication.instance.isSpinnerSelected();
        if (listViewSelected) {
            AppLogger.debug(TAG, "The list selection is : " + listViewSelected);
            String seletedValue = ObayPayApplication.instance.getEntityCode();
            AppLogger.debug(TAG, "seletedValue is : " + seletedValue);
            // The position is the request code 1 to 5 that the drop-down click listeners send. For
            // example, a choice made after tapping dropDownEditText3 comes back with position 3
            // and fills that field; a position outside 1 to 5 fills nothing.
            int resultCode = ObayPayApplication.instance.getPosition();
            AppLogger.debug(TAG, "resultCode is : " + resultCode);
            // A blank value leaves every drop-down field as it was, though the selected flag is
            // still cleared below.
            if (!AppUtils.isBlank(seletedValue)) {

                AppLogger.debug(TAG, "from if  is : " + resultCode);
                if (1 == resultCode) {
                    AppLogger.debug(TAG, "from result code one");
                    dropDownEditText1.setText(seletedValue);

                } else if (2 == resultCode) {

                    dropDownEditText2.setText(seletedValue);

                } else if (3 == resultCode) {

                    dropDownEditText3.setText(seletedValue);

                } else if (4 == resultCode) {

                    dropDownEditText4.setText(seletedValue);

                } else if (5 == resultCode) {

                    dropDownEditText5.setText(seletedValue);

                }

            }

            // Cleared whenever it was found set, so the same selection is not written into a field
            // again the next time onResume() runs.
            ObayPayApplication.instance.setSpinnerSelected(false);
        }
    }

    /**
     * Only a TransactionResponse opens the next template; a callback of any other type is ignored.
     */
    @Override
    public void onSuccess(ResponseCallback callBack) {
        // open next template
        if (callBack instanceof TransactionResponse) {
            TransactionResponse data = (TransactionResponse) callBack;
            openNextTemplate(data);
        }
    }

    /**
     * An error reported through this callback leaves the dialog untouched and shows nothing.
     */
    @Override
    public void onError(TransactionResponse data) {
        // no impl
    }

    /**
     * Adds the current dialog to the application's dialogs list, rewrites the navigation keys in
     * the shared arguments bundle with the values of the last button click and hands the response
     * to ActionHandler.processSuccessResponse. Any exception is caught and only logged, so the
     * user sees no message.
     */
    private void openNextTemplate(TransactionResponse data) {
        // we can now open next template.
        try {

            // With null data nothing is added to the dialogs list and nothing is sent on; only an
            // info line is logged.
            if (data != null) {
                if (dialog != null) {
                    ObayPayApplication.instance.dialogs.add(dialog);
                }
                // The response's request reference replaces the ProcessorCode that
                // launchNextTemplate() had put in the bundle from the button's service names.
                String requestId = data.getRequestReference();
                arguments.putString("PROPERTIES_FILE_NAME", nextPropertiesFileName);
                arguments.putString("nextTempalteName", nextTemplateName);
                arguments.putString("ProcessorCode", requestId);
                // Passes the input and pick-list views so the handler can read them, the content
                // frame id to place the next screen in, and the activity's fragment manager.
                ActionHandler.processSuccessResponse(arguments, R.id.navigation_template_content_framelayout, getActivity(), nextActionType, inputEditTexts, spinnerEditTexts, data,
                        templateListener, null, getActivity().getSupportFragmentManager());
            } else {
                AppLogger.info(TAG, "The WebServiceRequestPojo is getting null");
            }
        } catch (Exception e) {
            AppLogger.info(TAG, "Exception in onWebServiceSucess Method");
        }

    }

    /**
     * Shows only the error text from the failure as a toast; the status code and response body are
     * not shown.
     */
    @Override
    public void onFailure(String statusCode, String responseString, String error) {
        AppUtils.showToast(getActivity(), error);
    }

    /**
     * Order matters here. extractIntentData() runs first because it supplies the properties file
     * name. AppUtils.loadProperties must run before any getTrimmedProperty read. The shared style
     * fields must be read before the init methods that fall back to them, and every list must
     * exist before the init method that appends to it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        app = ObayPayApplication.instance;
        templateListener = ObayPayApplication.dataHelper;
        // Allocated fresh on each call, so building the dialog again does not append a second set
        // of entries to lists that are read by row index.
        validationTypes = new ArrayList<>();
        labelTexts = new ArrayList<>();
        extractIntentData();
        // Loads the file named in the arguments; if extractIntentData() found no arguments the
        // name passed here is null.
        AppUtils.loadProperties(getActivity(), propertiesFileName);
        labelVisibility = new ArrayList<>();
        borderVisibilities = new ArrayList<>();
        labelValueProperties = new ArrayList<>();
        valueProperties = new ArrayList<>();
        fieldVisibilityFlags = new ArrayList<>();
        inputBorderVisibilities = new ArrayList<>();
        inputFieldVisibility = new ArrayList<>();
        dropDownVisibility = new ArrayList<>();
        labelVisibilities = new ArrayList<>();
        inputLabelProperties = new ArrayList<>();
        editTextProperties = new ArrayList<>();
        spinnerProperties = new ArrayList<>();
        buttonProperties = new ArrayList<>();
        // These view lists are local to this method. Only valueTextViews, inputEditTexts and
        // spinnerEditTexts are fields, because collectInputBundle and onResume() read them after
        // this method returns.
        ArrayList<LinearLayout> valueLinerLayouts = new ArrayList<>();
        ArrayList<TextView> dialogValueTitles = new ArrayList<>();
        valueTextViews = new ArrayList<>();
        ArrayList<View> dialogValueViews = new ArrayList<>();
        ArrayList<LinearLayout> inputLinearLayouts = new ArrayList<>();
        ArrayList<TextView> dialogInputTitles = new ArrayList<>();

        inputEditTexts = new ArrayList<>();
        spinnerEditTexts = new ArrayList<>();

        ArrayList<View> inputViews = new ArrayList<>();

        labelTextColor = AppUtils.getTrimmedProperty("popup_template6_label_text_color");
        labelTextSize = AppUtils.getTrimmedProperty("popup_template6_label_text_size");
        labelTextStyle = AppUtils.getTrimmedProperty("popup_template6_label_text_style");
        defaultLabelColor = AppUtils.getTrimmedProperty("popup_template6_label_text_color");
        defaultLabelSize = AppUtils.getTrimmedProperty("popup_template6_label_text_size");
        defaultLabelStyle = AppUtils.getTrimmedProperty("popup_template6_label_text_style");
        // Shared fallbacks for the input, pick-list and button rows. Each row or button can
        // replace them through its own font override flag.
        inputHintColor = AppUtils.getTrimmedProperty("popup_template6_input_value_hint_color");
        inputTextColor = AppUtils.getTrimmedProperty("popup_template6_input_value_text_color");
        inputTextSize = AppUtils.getTrimmedProperty("popup_template6_input_value_text_size");

        inputTextStyle = AppUtils.getTrimmedProperty("popup_template6_input_value_text_style");

        dropDownHintColor = AppUtils.getTrimmedProperty("popup_template6_drop_down_value_hint_color");
        dropDownTextColor = AppUtils.getTrimmedProperty("popup_template6_drop_down_value_text_color");
        dropDownTextSize = AppUtils.getTrimmedProperty("popup_template6_drop_down_value_text_size");
        dropDownTextStyle = AppUtils.getTrimmedProperty("popup_template6_drop_down_value_text_style");

        buttonTextColor = AppUtils.getTrimmedProperty("popup_template6_button_text_color");
        buttonTextSize = AppUtils.getTrimmedProperty("popup_template6_button_text_size");
        buttonTextStyle = AppUtils.getTrimmedProperty("popup_template6_button_text_style");

        // The visibility and border readers run first and the model builders after them; each
        // appends in row order to a list allocated above, and initButtons() reads the shared
        // button style set just above.
        initInputVisibility();
        initFieldBorders();
        initFieldVisibility();
        initBorderVisibility();
        initLabelVisibility();

        initTitle();
        initLabels();
        initValueProperties();

        initInputLabels();
        initEditFields();
        initDropDownFields();
        initButtons();

        // The dialog has no title bar and uses the popup_template1 layout; the lookups below find
        // views in that layout by id.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_template1);
        dialog.setTitle("");
        // Sets the fragment's dialog as cancelable, so the user can dismiss it with the back key.
        setCancelable(true);
        dialog.show();

        // Each group of lookups is collected in row order so that index j of a view list meets
        // index j of the matching model list.
        LinearLayout LLayout1 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout1);
        LinearLayout LLayout2 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout2);
        LinearLayout LLayout3 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout3);
        LinearLayout LLayout4 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout4);
        LinearLayout LLayout5 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout5);
        LinearLayout LLayout6 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout6);
        LinearLayout LLayout7 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout7);
        LinearLayout LLayout8 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout8);
        LinearLayout LLayout9 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout9);
        LinearLayout LLayout10 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout10);
        valueLinerLayouts.add(LLayout1);
        valueLinerLayouts.add(LLayout2);
        valueLinerLayouts.add(LLayout3);
        valueLinerLayouts.add(LLayout4);
        valueLinerLayouts.add(LLayout5);
        valueLinerLayouts.add(LLayout6);
        valueLinerLayouts.add(LLayout7);
        valueLinerLayouts.add(LLayout8);
        valueLinerLayouts.add(LLayout9);
        valueLinerLayouts.add(LLayout10);
        View dialog_template_view1 = dialog.findViewById(R.id.dialog_template_view1);
        View dialog_template_view2 = dialog.findViewById(R.id.dialog_template_view2);
        View dialog_template_view3 = dialog.findViewById(R.id.dialog_template_view3);
        View dialog_template_view4 = dialog.findViewById(R.id.dialog_template_view4);
        View dialog_template_view5 = dialog.findViewById(R.id.dialog_template_view5);
        View dialog_template_view6 = dialog.findViewById(R.id.dialog_template_view6);
        View dialog_template_view7 = dialog.findViewById(R.id.dialog_template_view7);
        View dialog_template_view8 = dialog.findViewById(R.id.dialog_template_view8);
        View dialog_template_view9 = dialog.findViewById(R.id.dialog_template_view9);
        View dialog_template_view10 = dialog.findViewById(R.id.dialog_template_view10);
        dialogValueViews.add(dialog_template_view1);
        dialogValueViews.add(dialog_template_view2);
        dialogValueViews.add(dialog_template_view3);
        dialogValueViews.add(dialog_template_view4);
        dialogValueViews.add(dialog_template_view5);
        dialogValueViews.add(dialog_template_view6);
        dialogValueViews.add(dialog_template_view7);
        dialogValueViews.add(dialog_template_view8);
        dialogValueViews.add(dialog_template_view9);
        dialogValueViews.add(dialog_template_view10);
        LinearLayout LInputLayout1 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout1);
        LinearLayout LInputLayout2 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout2);
        LinearLayout LInputLayout3 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout3);
        LinearLayout LInputLayout4 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout4);
        LinearLayout LInputLayout5 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout5);
        inputLinearLayouts.add(LInputLayout1);
        inputLinearLayouts.add(LInputLayout2);
        inputLinearLayouts.add(LInputLayout3);
        inputLinearLayouts.add(LInputLayout4);
        inputLinearLayouts.add(LInputLayout5);
        View dialog_template_input_view1 = dialog.findViewById(R.id.dialog_template_input_view1);
        View dialog_template_input_view2 = dialog.findViewById(R.id.dialog_template_input_view2);
        View dialog_template_input_view3 = dialog.findViewById(R.id.dialog_template_input_view3);
        View dialog_template_input_view4 = dialog.findViewById(R.id.dialog_template_input_view4);
        View dialog_template_input_view5 = dialog.findViewById(R.id.dialog_template_input_view5);
        inputViews.add(dialog_template_input_view1);
        inputViews.add(dialog_template_input_view2);
        inputViews.add(dialog_template_input_view3);
        inputViews.add(dialog_template_input_view4);
        inputViews.add(dialog_template_input_view5);
        buttonLayout = (LinearLayout) dialog.findViewById(R.id.dialog_template_button_linearLayout1);

        TextView dialog_template_title_textView1 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView1);
        TextView dialog_template_title_textView2 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView2);
        TextView dialog_template_title_textView3 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView3);
        TextView dialog_template_title_textView4 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView4);
        TextView dialog_template_title_textView5 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView5);
        TextView dialog_template_title_textView6 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView6);
        TextView dialog_template_title_textView7 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView7);
        TextView dialog_template_title_textView8 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView8);
        TextView dialog_template_title_textView9 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView9);
        TextView dialog_template_title_textView10 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView10);
        dialogValueTitles.add(dialog_template_title_textView1);
        dialogValueTitles.add(dialog_template_title_textView2);
        dialogValueTitles.add(dialog_template_title_textView3);
        dialogValueTitles.add(dialog_template_title_textView4);
        dialogValueTitles.add(dialog_template_title_textView5);
        dialogValueTitles.add(dialog_template_title_textView6);
        dialogValueTitles.add(dialog_template_title_textView7);
        dialogValueTitles.add(dialog_template_title_textView8);
        dialogValueTitles.add(dialog_template_title_textView9);
        dialogValueTitles.add(dialog_template_title_textView10);
        TextView dialog_template_message_textView1 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView1);
        TextView dialog_template_message_textView2 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView2);
        TextView dialog_template_message_textView3 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView3);
        TextView dialog_template_message_textView4 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView4);
        TextView dialog_template_message_textView5 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView5);
        TextView dialog_template_message_textView6 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView6);
        TextView dialog_template_message_textView7 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView7);
        TextView dialog_template_message_textView8 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView8);
        TextView dialog_template_message_textView9 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView9);
        TextView dialog_template_message_textView10 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView10);
        valueTextViews.add(dialog_template_message_textView1);
        valueTextViews.add(dialog_template_message_textView2);
        valueTextViews.add(dialog_template_message_textView3);
        valueTextViews.add(dialog_template_message_textView4);
        valueTextViews.add(dialog_template_message_textView5);
        valueTextViews.add(dialog_template_message_textView6);
        valueTextViews.add(dialog_template_message_textView7);
        valueTextViews.add(dialog_template_message_textView8);
        valueTextViews.add(dialog_template_message_textView9);
        valueTextViews.add(dialog_template_message_textView10);
        TextView dialog_template_input_title_textView1 = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView1);
        TextView dialog_template_input_title_textView2 = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView2);
        TextView dialog_template_input_title_textView3 = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView3);
        TextView dialog_template_input_title_textView4 = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView4);
        TextView dialog_template_input_title_textView5 = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView5);
        dialogInputTitles.add(dialog_template_input_title_textView1);
        dialogInputTitles.add(dialog_template_input_title_textView2);
        dialogInputTitles.add(dialog_template_input_title_textView3);
        dialogInputTitles.add(dialog_template_input_title_textView4);
        dialogInputTitles.add(dialog_template_input_title_textView5);
        EditText dialog_template_input_editText1 = (EditText) dialog.findViewById(R.id.dialog_template_input_editText1);
        EditText dialog_template_input_editText2 = (EditText) dialog.findViewById(R.id.dialog_template_input_editText2);
        EditText dialog_template_input_editText3 = (EditText) dialog.findViewById(R.id.dialog_template_input_editText3);
        EditText dialog_template_input_editText4 = (EditText) dialog.findViewById(R.id.dialog_template_input_editText4);
        EditText dialog_template_input_editText5 = (EditText) dialog.findViewById(R.id.dialog_template_input_editText5);

        // Touches on the five edit texts and both buttons go to onTouch, which reports user
        // interaction to BaseActionBarActivity; the pick-list fields get no touch listener.
        dialog_template_input_editText1.setOnTouchListener(this);
        dialog_template_input_editText2.setOnTouchListener(this);
        dialog_template_input_editText3.setOnTouchListener(this);
        dialog_template_input_editText4.setOnTouchListener(this);
        dialog_template_input_editText5.setOnTouchListener(this);
        dropDownEditText1 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText1);
        dropDownEditText2 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText2);
        dropDownEditText3 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText3);
        dropDownEditText4 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText4);
        dropDownEditText5 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText5);

        inputEditTexts.add(dialog_template_input_editText1);
        inputEditTexts.add(dialog_template_input_editText2);
        inputEditTexts.add(dialog_template_input_editText3);
        inputEditTexts.add(dialog_template_input_editText4);
        inputEditTexts.add(dialog_template_input_editText5);
        spinnerEditTexts.add(dropDownEditText1);
        spinnerEditTexts.add(dropDownEditText2);
        spinnerEditTexts.add(dropDownEditText3);
        spinnerEditTexts.add(dropDownEditText4);
        spinnerEditTexts.add(dropDownEditText5);
        TextView alertTitle = (TextView) dialog.findViewById(R.id.textView_alertTitle);
        // The title view receives the model from initTitle(), so its text and style both come from
        // the properties file.
        AppUtils.applyTextViewProperties(alertTitle, titleProperties);
        Button button1 = (Button) dialog.findViewById(R.id.button1);
        Button button2 = (Button) dialog.findViewById(R.id.button2);
        button1.setOnTouchListener(this);
        button2.setOnTouchListener(this);
        // The number of rows walked is the size of labelVisibility, which initLabelVisibility()
        // fills with ten entries.
        int labelCount = labelVisibility.size();

        // For each visible row, the label's param type decides what shows. If the bundle lacks
        // that key, the label keeps its configured text. If the key holds the string "null" in any
        // case, the whole row is hidden. Otherwise the bundle value replaces the label text. In
        // the shown cases the value text comes from the bundle under the value row's own param
        // type.
        for (int j = 0; j < labelCount; j++) {
            if (labelVisibility.get(j)) {
                String paramType = valueProperties.get(j).getmTextParamType();
                String paramType2 = labelValueProperties.get(j).getmTextParamType();
                AppLogger.debug(TAG, "Param type is" + paramType);
                AppLogger.debug(TAG, "paramType2  is" + paramType2);

                // Example: label param type k1 is missing from the bundle and value param type k2
                // maps to "250". The row then shows its configured label text beside 250, with its
                // divider only if its border flag is true.
                if (!arguments.containsKey(paramType2)) {
                    valueLinerLayouts.get(j).setVisibility(View.VISIBLE);
                    dialogValueTitles.get(j).setVisibility(View.VISIBLE);
                    valueTextViews.get(j).setVisibility(View.VISIBLE);
                    AppLogger.debug(TAG, "VALUE IS FROM UTIL" + valueProperties.get(j).getmText());

                    if (arguments.containsKey(paramType2)) {
                        labelValueProperties.get(j).setmText(arguments.getString(paramType2));
                    }
                    AppUtils.applyTextViewProperties(dialogValueTitles.get(j), labelValueProperties.get(j));
                    // Bundle.getString returns null for a missing key, so a value param type
                    // absent from the bundle gives the value model a null text.
                    valueProperties.get(j).setmText(arguments.getString(paramType));
                    valueProperties.get(j).setmText(arguments.getString(paramType));
                    AppLogger.info(TAG, "The param: " + paramType + " value: " + arguments.getString(paramType));

                    AppLogger.info(TAG, "The param: " + paramType + " value: " + arguments.getString(paramType));
                    AppUtils.applyTextViewProperties(valueTextViews.get(j), valueProperties.get(j));

                    // The divider view is shown only for rows whose border flag was true in
                    // initBorderVisibility().
                    if (borderVisibilities.get(j)) {
                        AppLogger.debug(TAG, "From non visibility if method");
                        dialogValueViews.get(j).setVisibility(View.VISIBLE);
                    } else {
                        AppLogger.debug(TAG, "From non visibility else method");
                        dialogValueViews.get(j).setVisibility(View.GONE);

                    }

                } else if ("null".trim().equalsIgnoreCase(arguments.getString(paramType2))) {
                    // Reached when the label key exists and its value equals "null" ignoring case,
                    // for example "NULL". Only the row's layout is set to GONE, which also hides
                    // its title, value text and divider inside it.
                    String paramValue = arguments.getString(paramType2);
                    AppLogger.debug(TAG, "paramValue is " + paramValue);
                    AppLogger.debug(TAG, "from param value is null " + paramValue);
                    valueLinerLayouts.get(j).setVisibility(View.GONE);

                } else {
                    // Reached when the label key exists with any other value, which becomes the
                    // label text. For example, a bundle entry mapping the label param type to
                    // "Meter" shows "Meter" in place of the configured label. A key present with a
                    // null value also lands here, since the "null" comparison needs a non-null
                    // string.
                    String paramValue = arguments.getString(paramType2);
                    AppLogger.debug(TAG, "paramValue is " + paramValue);
                    valueLinerLayouts.get(j).setVisibility(View.VISIBLE);
                    dialogValueTitles.get(j).setVisibility(View.VISIBLE);
                    valueTextViews.get(j).setVisibility(View.VISIBLE);
                    AppLogger.debug(TAG, "VALUE IS FROM UTIL" + valueProperties.get(j).getmText());

                    if (arguments.containsKey(paramType2)) {
                        labelValueProperties.get(j).setmText(arguments.getString(paramType2));
                    }
                    AppUtils.applyTextViewProperties(dialogValueTitles.get(j), labelValueProperties.get(j));
                    valueProperties.get(j).setmText(arguments.getString(paramType));
                    valueProperties.get(j).setmText(arguments.getString(paramType));
                    AppLogger.info(TAG, "The param: " + paramType + " value: " + arguments.getString(paramType));

                    AppLogger.info(TAG, "The param: " + paramType + " value: " + arguments.getString(paramType));
                    AppUtils.applyTextViewProperties(valueTextViews.get(j), valueProperties.get(j));

                    if (borderVisibilities.get(j)) {
                        AppLogger.debug(TAG, "From non visibility if method");
                        dialogValueViews.get(j).setVisibility(View.VISIBLE);
                    } else {
                        AppLogger.debug(TAG, "From non visibility else method");
                        dialogValueViews.get(j).setVisibility(View.GONE);

                    }

                }

            } else {
                // Rows not marked visible hide their layout and value text, and collectInputBundle
                // skips them too, so nothing from them is sent.
                valueLinerLayouts.get(j).setVisibility(View.GONE);
                valueTextViews.get(j).setVisibility(View.GONE);
            }

        }

        // Walks the five input rows. A row shows only when its flag is "true"; inside it the edit
        // text and the pick-list field are each shown or hidden on their own flag, and the divider
        // follows its border flag.
        int inputeditVisibilityListSize = fieldVisibilityFlags.size();
        // Ends as the index of the last row whose edit text is shown, so the Done keyboard action
        // goes to that field. When no edit text is shown it stays 0, and the first edit text gets
        // the action anyway.
        int disableAmountEdit = 0;
        for (int j = 0; j < inputeditVisibilityListSize; j++) {
            if ("true".equalsIgnoreCase(fieldVisibilityFlags.get(j))) {
                inputLinearLayouts.get(j).setVisibility(View.VISIBLE);
                dialogInputTitles.get(j).setVisibility(View.VISIBLE);
                AppUtils.applyTextViewProperties(dialogInputTitles.get(j), inputLabelProperties.get(j));

                if ("true".equalsIgnoreCase(inputFieldVisibility.get(j))) {
                    inputEditTexts.get(j).setVisibility(View.VISIBLE);
                    EditTextProperties editTextFiledProperty = editTextProperties.get(j);

                    // An edit text whose param type is TxnAmount, ignoring case, is prefilled from
                    // the bundle under that same key when billerType is FIXED or HYBRID. FIXED
                    // also disables the field so the amount cannot be changed, while HYBRID keeps
                    // it editable. Any other billerType leaves the model's value as
                    // initEditFields() left it.
                    if (editTextProperties.get(j).getmEdtInputType().equalsIgnoreCase("TxnAmount")
                            && "FIXED".equalsIgnoreCase(arguments.getString("billerType"))) {
                        inputEditTexts.get(j).setEnabled(false);
                        editTextFiledProperty.setmEdtValue(arguments.getString(editTextProperties.get(j).getmEdtInputType()));
                    } else if (editTextProperties.get(j).getmEdtInputType().equalsIgnoreCase("TxnAmount")
                            && "HYBRID".equalsIgnoreCase(arguments.getString("billerType"))) {
                        inputEditTexts.get(j).setEnabled(true);
                        AppLogger.debug(TAG, "AMOUNT VALUE IS==============" + arguments.getString(editTextProperties.get(j).getmEdtInputType()));
                        editTextFiledProperty.setmEdtValue(arguments.getString(editTextProperties.get(j).getmEdtInputType()));
                    }
                    // Hint, style and any prefill are applied together from the model.
                    AppUtils.applyEditTextProperties(inputEditTexts.get(j), editTextFiledProperty);
                    disableAmountEdit = j;
                } else {
                    // A hidden edit text is also made unfocusable, so focus skips it.
                    inputEditTexts.get(j).setVisibility(View.GONE);

                    inputEditTexts.get(j).setFocusable(false);
                }

                // A shown pick-list field is prefilled from the application's cache, keyed by the
                // field's param type, before the model is applied to the view.
                if ("true".equalsIgnoreCase(dropDownVisibility.get(j))) {
                    spinnerEditTexts.get(j).setVisibility(View.VISIBLE);
                    SpinnerEditTextProperties spinnerProperty = spinnerProperties.get(j);
                    String paramValue = app.getCachedString(spinnerProperties.get(j).getmEdtInputType());
                    spinnerProperty.setmSpinerEdtValue(paramValue);
                    AppUtils.applySpinnerEditTextProperties(spinnerEditTexts.get(j), spinnerProperty);
                } else {
                    spinnerEditTexts.get(j).setVisibility(View.GONE);

                    spinnerEditTexts.get(j).setFocusable(false);

                }

                // Divider flags come from initFieldBorders(), one per input row in the same order.
                if (inputBorderVisibilities.get(j)) {
                    inputViews.get(j).setVisibility(View.VISIBLE);
                } else {
                    inputViews.get(j).setVisibility(View.GONE);

                }

            } else {
                // A hidden row's layout is GONE, so its edit text and pick-list field are not seen
                // even though their own visibility is untouched; collectInputBundle skips the row
                // as well.
                inputLinearLayouts.get(j).setVisibility(View.GONE);
            }

        }
        // Sets the keyboard action on the edit text chosen by disableAmountEdit, whether or not
        // that field is shown.
        inputEditTexts.get(disableAmountEdit).setImeOptions(EditorInfo.IME_ACTION_DONE);
        buttonLayout.setVisibility(View.VISIBLE);

        // buttonProperties index 0 and 1 come from initButtons(). A button not set to "true" is
        // hidden but still gets its click listener below.
        if ("true".equalsIgnoreCase(button1Visibility)) {
            button1.setVisibility(View.VISIBLE);
            AppUtils.applyButtonProperties(button1, buttonProperties.get(0));
        } else {
            button1.setVisibility(View.GONE);
        }

        if ("true".equalsIgnoreCase(button2Visibility)) {
            button2.setVisibility(View.VISIBLE);
            AppUtils.applyButtonProperties(button2, buttonProperties.get(1));
        } else {
            button2.setVisibility(View.GONE);
        }
        // The click records this button's targets in the shared fields, then launchNextTemplate()
        // builds and sends the bundle. Example: a service property of "A,B" gives processorCode A
        // and transactionType B; with a single name, transactionType keeps whatever an earlier
        // click left. Exceptions are logged and the click otherwise does nothing.
        button1.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                try {

                    nextActionType = button1ActionType;
                    nextTemplateName = button1NextTemplate;
                    nextPropertiesFileName = button1NextPropertiesFile;
                    if (button1WebServiceNames.length > 0) {
                        processorCode = button1WebServiceNames[0];
                    }
                    if (button1WebServiceNames.length > 1) {
                        transactionType = button1WebServiceNames[1];
                    }
                    feeParamType = button1FeeParamName;
                    launchNextTemplate();
                } catch (Exception exception) {
                    AppLogger.info(TAG, "Exception in button1 click: " + exception);
                }
            }

        });
        // Works as button1 does but with button2's settings. Both listeners write the same shared
        // fields, so the latest click decides what is sent and what a later success callback uses.
        button2.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                try {

                    nextActionType = button2ActionType;
                    nextTemplateName = button2NextTemplate;
                    nextPropertiesFileName = button2NextPropertiesFile;
                    if (button2WebServiceNames.length > 0) {
                        processorCode = button2WebServiceNames[0];
                    }
                    if (button2WebServiceNames.length > 1) {
                        transactionType = button2WebServiceNames[1];
                    }

                    feeParamType = button2FeeParamName;
                    launchNextTemplate();
                } catch (Exception exception) {
                    AppLogger.info(TAG, "Exception in button2 click: " + exception);
                }
            }

        });
        // Starts ListViewActivity with the comma-separated items of the value1 data property. The
        // RequestCode extra and the request code are both 1, matching the position onResume() maps to
        // dropDownEditText1. When the property yields no list, an empty list is sent.
        dropDownEditText1.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {

                // Four image ids are cycled over the items by index modulo four. The item's text
                // goes in through setImageName and the drawable id through setImageText.
                int imageResIds[] = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
                ArrayList<ListViewWithTextImagePojo> listDataPojo = new ArrayList<ListViewWithTextImagePojo>();
                ArrayList<String> imageName = AppUtils.splitCommaList(AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_data"));
                if (imageName != null) {
                    int length = imageName.size();
                    // Example: data "a,b,c,d,e" gives five items, and the item at index 4 uses
                    // imageResIds[4 % 4], the first id.
                    for (int i = 0; i < length; i++) {
                        ListViewWithTextImagePojo imagepojo = new ListViewWithTextImagePojo();

                        imagepojo.setImageName(imageName.get(i));
                        imagepojo.setImageText(imageResIds[i % imageResIds.length]);
                        listDataPojo.add(imagepojo);
                    }
                }

                // The activity is started from the fragment. The choice is read from application
                // state in onResume(), and this class has no activity result handler of its own.
                Intent nextScreen = new Intent(getActivity(), ListViewActivity.class);

                nextScreen.putExtra("ListData", listDataPojo);
                nextScreen.putExtra("RequestCode", 1);
                startActivityForResult(nextScreen, 1);

            }
        });
        // Works as the first field's listener does, with the value2 data property and request code
        // 2, which onResume() maps back to dropDownEditText2.
        dropDownEditText2.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {
                int imageResIds[] = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
                ArrayList<ListViewWithTextImagePojo> listDataPojo = new ArrayList<ListViewWithTextImagePojo>();
                ArrayList<String> imageName = AppUtils.splitCommaList(AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_data"));
                if (imageName != null) {
                    int length = imageName.size();
                    for (int i = 0; i < length; i++) {
                        ListViewWithTextImagePojo imagepojo = new ListViewWithTextImagePojo();

                        imagepojo.setImageName(imageName.get(i));
                        imagepojo.setImageText(imageResIds[i % imageResIds.length]);
                        listDataPojo.add(imagepojo);
                    }
                }

                Intent nextScreen = new Intent(getActivity(), ListViewActivity.class);

                nextScreen.putExtra("ListData", listDataPojo);
                nextScreen.putExtra("RequestCode", 2);
                startActivityForResult(nextScreen, 2);

            }
        });
        // Same pattern with the value3 data property and request code 3, so a choice lands in
        // dropDownEditText3.
        dropDownEditText3.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {

                int imageResIds[] = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
                ArrayList<ListViewWithTextImagePojo> listDataPojo = new ArrayList<ListViewWithTextImagePojo>();
                ArrayList<String> imageName = AppUtils.splitCommaList(AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_data"));
                if (imageName != null) {
                    int length = imageName.size();
                    for (int i = 0; i < length; i++) {
                        ListViewWithTextImagePojo imagepojo = new ListViewWithTextImagePojo();

                        imagepojo.setImageName(imageName.get(i));
                        imagepojo.setImageText(imageResIds[i % imageResIds.length]);
                        listDataPojo.add(imagepojo);
                    }
                }

                Intent nextScreen = new Intent(getActivity(), ListViewActivity.class);

                nextScreen.putExtra("ListData", listDataPojo);
                nextScreen.putExtra("RequestCode", 3);
                startActivityForResult(nextScreen, 3);

            }
        });
        // Same pattern with the value4 data property and request code 4, so a choice lands in
        // dropDownEditText4.
        dropDownEditText4.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {

                int imageResIds[] = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
                ArrayList<ListViewWithTextImagePojo> listDataPojo = new ArrayList<ListViewWithTextImagePojo>();
                ArrayList<String> imageName = AppUtils.splitCommaList(AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_data"));
                if (imageName != null) {
                    int length = imageName.size();
                    for (int i = 0; i < length; i++) {
                        ListViewWithTextImagePojo imagepojo = new ListViewWithTextImagePojo();

                        imagepojo.setImageName(imageName.get(i));
                        imagepojo.setImageText(imageResIds[i % imageResIds.length]);
                        listDataPojo.add(imagepojo);
                    }
                }

                Intent nextScreen = new Intent(getActivity(), ListViewActivity.class);

                nextScreen.putExtra("ListData", listDataPojo);
                nextScreen.putExtra("RequestCode", 4);
                startActivityForResult(nextScreen, 4);

            }
        });
        // Same pattern with the value5 data property and request code 5, so a choice lands in
        // dropDownEditText5.
        dropDownEditText5.setOnClickListener(new TextView.OnClickListener() {
            public void onClick(View v) {

                int imageResIds[] = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
                ArrayList<ListViewWithTextImagePojo> listDataPojo = new ArrayList<ListViewWithTextImagePojo>();
                ArrayList<String> imageName = AppUtils.splitCommaList(AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_data"));
                if (imageName != null) {
                    int length = imageName.size();
                    for (int i = 0; i < length; i++) {
                        ListViewWithTextImagePojo imagepojo = new ListViewWithTextImagePojo();

                        imagepojo.setImageName(imageName.get(i));
                        imagepojo.setImageText(imageResIds[i % imageResIds.length]);
                        listDataPojo.add(imagepojo);
                    }
                }
                Intent nextScreen = new Intent(getActivity(), ListViewActivity.class);

                nextScreen.putExtra("ListData", listDataPojo);
                nextScreen.putExtra("RequestCode", 5);
                startActivityForResult(nextScreen, 5);

            }
        });

        // The dialog has already been shown above; returning it lets the fragment own and manage
        // it.
        return dialog;
    }

    /**
     * Reads the settings for both buttons. Button text is a key that app.getProperty resolves.
     * Visibility stays a raw string and is compared to "true" in onCreateDialog(). Without the override flag,
     * each button takes the shared button style.
     */
    private void initButtons() {
        String button1Text = AppUtils.getTrimmedProperty("popup_template6_button1_text");
        String button1TextColor = AppUtils.getTrimmedProperty("popup_template6_button1_text_color");
        String button1TextSize = AppUtils.getTrimmedProperty("popup_template6_button1_text_size");
        String button1TextStyle = AppUtils.getTrimmedProperty("popup_template6_button1_text_style");
        String button1BackgroundColor = AppUtils.getTrimmedProperty("popup_template6_button1_color");
        button1ActionType = AppUtils.getTrimmedProperty("popup_template6_button1_action_type");
        button1NextTemplate = AppUtils.getTrimmedProperty("popup_template6_button1_next_template");
        button1NextPropertiesFile = AppUtils.getTrimmedProperty("popup_template6_button1_next_template_properties_file");
        button1FeeParamName = AppUtils.getTrimmedProperty("popup_template6_button1_web_service_fee_parameter_name");
        button1Visibility = AppUtils.getTrimmedProperty("popup_template6_button1_visibility");
        // Only the whole property is trimmed, so inner spaces survive the split; "A, B" gives " B"
        // as transactionType.
        button1WebServiceNames = AppUtils.getTrimmedProperty("popup_template6_button1_web_service_api_name").split(",");
        String button1FontOverride = AppUtils.getTrimmedProperty("popup_template6_button1_font_attributes_override");
        ButtonProperties button1Properties = new ButtonProperties();
        button1Properties.setmBtnText(app.getProperty(button1Text));
        button1Properties.setmBtnBackGroundColor(button1BackgroundColor);
        // The visibility string is copied onto the model as well as kept in button1Visibility,
        // which is the value onCreateDialog() checks.
        button1Properties.setmBtnTextVisibility(button1Visibility);
        if ("true".equalsIgnoreCase(button1FontOverride)) {
            applyButtonStyle(button1Properties, button1TextColor, button1TextSize, button1TextStyle);
        } else {
            applyButtonStyle(button1Properties, buttonTextColor, buttonTextSize, buttonTextStyle);
        }

        String button2Text = AppUtils.getTrimmedProperty("popup_template6_button2_text");
        String button2TextColor = AppUtils.getTrimmedProperty("popup_template6_button2_text_color");
        String button2TextSize = AppUtils.getTrimmedProperty("popup_template6_button2_text_size");
        String button2TextStyle = AppUtils.getTrimmedProperty("popup_template6_button2_text_style");
        String button2BackgroundColor = AppUtils.getTrimmedProperty("popup_template6_button2_color");
        button2ActionType = AppUtils.getTrimmedProperty("popup_template6_button2_action_type");
        button2NextTemplate = AppUtils.getTrimmedProperty("popup_template6_button2_next_template");
        button2NextPropertiesFile = AppUtils.getTrimmedProperty("popup_template6_button2_next_template_properties_file");
        button2FeeParamName = AppUtils.getTrimmedProperty("popup_template6_button2_web_service_fee_parameter_name");
        button2Visibility = AppUtils.getTrimmedProperty("popup_template6_button2_visibility");
        button2WebServiceNames = AppUtils.getTrimmedProperty("popup_template6_button2_web_service_api_name").split(",");
        String button2FontOverride = AppUtils.getTrimmedProperty("popup_template6_button2_font_attributes_override");
        ButtonProperties button2Properties = new ButtonProperties();
        button2Properties.setmBtnText(app.getProperty(button2Text));
        button2Properties.setmBtnBackGroundColor(button2BackgroundColor);
        button2Properties.setmBtnTextVisibility(button2Visibility);

        if ("true".equalsIgnoreCase(button2FontOverride)) {
            applyButtonStyle(button2Properties, button2TextColor, button2TextSize, button2TextStyle);
        } else {
            applyButtonStyle(button2Properties, buttonTextColor, buttonTextSize, buttonTextStyle);
        }
        // Added in order, so index 0 is button1 and index 1 is button2, as onCreateDialog() expects.
        buttonProperties.add(button1Properties);
        buttonProperties.add(button2Properties);
    }

    /**
     * Builds the five pick-list models in row order. Each row's hint key is resolved through
     * app.getProperty, and its data, web service flag and web service name are stored on the
     * model. The font override flag read for row N is the input_valueN key, the same one
     * initEditFields() reads for edit text N, so one flag switches both fields of a row to their
     * own styles.
     */
    private void initDropDownFields() {
        String dropDownHint1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_hint");
        String dropDownHintColor1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_hint_color");
        String dropDownTextColor1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_text_color");
        String dropDownTextStyle1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_text_style");
        String dropDownTextSize1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_text_size");
        String dropDownValidationType1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_validation_type");
        String dropDownWebService1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_data_from_webservice");
        String dropDownKey1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_data_webservice_name");
        String dropDownValue1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_data");
        String dropDownParamType1 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value1_param_type");
        String dropDownFontOverride1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_font_attributes_override");

        SpinnerEditTextProperties dropDownProperty1 = new SpinnerEditTextProperties();
        dropDownProperty1.setmEdtHintText(app.getProperty(dropDownHint1));
        // Rows 1 to 3 set their own colours and font directly, but applySpinnerStyle below sets
        // those four values again, either to the row's values or to the shared ones, so that call
        // decides the result.
        dropDownProperty1.setmEdtHintTextColor(dropDownHintColor1);
        dropDownProperty1.setmEdtTextColor(dropDownTextColor1);
        dropDownProperty1.setmEdtTextFont(dropDownTextStyle1);
        dropDownProperty1.setmEdtTextSize(dropDownTextSize1);
        dropDownProperty1.setmEdtValidationType(dropDownValidationType1);
        dropDownProperty1.setmDataFromWebService(dropDownWebService1);
        dropDownProperty1.setmDataWebServiceName(dropDownKey1);
        dropDownProperty1.setmDataFormPropery(dropDownValue1);

        // The param type is both the bundle key the field's text is sent under and the cache key
        // the field is prefilled from in onCreateDialog().
        dropDownProperty1.setmEdtInputType(dropDownParamType1);
        if ("true".equalsIgnoreCase(dropDownFontOverride1)) {
            applySpinnerStyle(dropDownProperty1, dropDownHintColor1, dropDownTextColor1, dropDownTextSize1, dropDownTextStyle1);
        } else {
            applySpinnerStyle(dropDownProperty1, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        String dropDownHint2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_hint");
        String dropDownHintColor2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_hint_color");
        String dropDownTextColor2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_text_color");
        String dropDownTextStyle2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_text_style");
        String dropDownTextSize2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_text_size");
        String dropDownValidationType2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_validation_type");
        String dropDownWebService2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_data_from_webservice");
        String dropDownKey2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_data_webservice_name");
        String dropDownValue2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_data");
        String dropDownParamType2 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value2_param_type");
        String dropDownFontOverride2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_font_attributes_override");

        SpinnerEditTextProperties dropDownProperty2 = new SpinnerEditTextProperties();
        dropDownProperty2.setmEdtHintText(app.getProperty(dropDownHint2));
        dropDownProperty2.setmEdtHintTextColor(dropDownHintColor2);
        dropDownProperty2.setmEdtTextColor(dropDownTextColor2);
        dropDownProperty2.setmEdtTextFont(dropDownTextStyle2);
        dropDownProperty2.setmEdtTextSize(dropDownTextSize2);
        dropDownProperty2.setmEdtValidationType(dropDownValidationType2);
        dropDownProperty2.setmDataFromWebService(dropDownWebService2);
        dropDownProperty2.setmDataWebServiceName(dropDownKey2);
        dropDownProperty2.setmDataFormPropery(dropDownValue2);
        dropDownProperty2.setmEdtInputType(dropDownParamType2);
        if ("true".equalsIgnoreCase(dropDownFontOverride2)) {
            applySpinnerStyle(dropDownProperty2, dropDownHintColor2, dropDownTextColor2, dropDownTextSize2, dropDownTextStyle2);
        } else {
            applySpinnerStyle(dropDownProperty2, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        String dropDownHint3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_hint");
        String dropDownHintColor3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_hint_color");
        String dropDownTextColor3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_text_color");
        String dropDownTextStyle3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_text_style");
        String dropDownTextSize3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_text_size");
        String dropDownValidationType3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_validation_type");
        String dropDownWebService3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_data_from_webservice");
        String dropDownKey3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_data_webservice_name");
        String dropDownValue3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_data");
        String dropDownParamType3 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value3_param_type");
        String dropDownFontOverride3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_font_attributes_override");

        SpinnerEditTextProperties dropDownProperty3 = new SpinnerEditTextProperties();
        dropDownProperty3.setmEdtHintText(app.getProperty(dropDownHint3));
        dropDownProperty3.setmEdtHintTextColor(dropDownHintColor3);
        dropDownProperty3.setmEdtTextColor(dropDownTextColor3);
        dropDownProperty3.setmEdtTextFont(dropDownTextStyle3);
        dropDownProperty3.setmEdtTextSize(dropDownTextSize3);
        dropDownProperty3.setmEdtValidationType(dropDownValidationType3);
        dropDownProperty3.setmDataFromWebService(dropDownWebService3);
        dropDownProperty3.setmDataWebServiceName(dropDownKey3);
        dropDownProperty3.setmDataFormPropery(dropDownValue3);
        dropDownProperty3.setmEdtInputType(dropDownParamType3);
        if ("true".equalsIgnoreCase(dropDownFontOverride3)) {
            applySpinnerStyle(dropDownProperty3, dropDownHintColor3, dropDownTextColor3, dropDownTextSize3, dropDownTextStyle3);
        } else {
            applySpinnerStyle(dropDownProperty3, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        String dropDownHint4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_hint");
        String dropDownHintColor4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_hint_color");
        String dropDownTextColor4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_text_color");
        String dropDownTextStyle4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_text_style");
        String dropDownTextSize4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_text_size");
        String dropDownValidationType4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_validation_type");
        String dropDownWebService4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_data_from_webservice");
        String dropDownKey4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_data_webservice_name");
        String dropDownValue4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_data");
        String dropDownParamType4 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value4_param_type");
        String dropDownFontOverride4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_font_attributes_override");

        SpinnerEditTextProperties dropDownProperty4 = new SpinnerEditTextProperties();
        // Rows 4 and 5 skip the direct colour and font setters; applySpinnerStyle still sets all
        // four, so they end up styled the same way as rows 1 to 3.
        dropDownProperty4.setmEdtHintText(app.getProperty(dropDownHint4));
        dropDownProperty4.setmEdtValidationType(dropDownValidationType4);
        dropDownProperty4.setmDataFromWebService(dropDownWebService4);
        dropDownProperty4.setmDataWebServiceName(dropDownKey4);
        dropDownProperty4.setmDataFormPropery(dropDownValue4);
        dropDownProperty4.setmEdtInputType(dropDownParamType4);
        if ("true".equalsIgnoreCase(dropDownFontOverride4)) {
            applySpinnerStyle(dropDownProperty4, dropDownHintColor4, dropDownTextColor4, dropDownTextSize4, dropDownTextStyle4);
        } else {
            applySpinnerStyle(dropDownProperty4, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        String dropDownHint5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_hint");
        String dropDownHintColor5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_hint_color");
        String dropDownTextColor5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_text_color");
        String dropDownTextStyle5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_text_style");
        String dropDownTextSize5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_text_size");
        String dropDownValidationType5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_validation_type");
        String dropDownWebService5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_data_from_webservice");
        String dropDownKey5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_data_webservice_name");
        String dropDownValue5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_data");
        String dropDownParamType5 = AppUtils.getTrimmedProperty("popup_template6_input_dropdown_value5_param_type");
        String dropDownFontOverride5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_font_attributes_override");

        SpinnerEditTextProperties dropDownProperty5 = new SpinnerEditTextProperties();
        dropDownProperty5.setmEdtHintText(app.getProperty(dropDownHint5));
        dropDownProperty5.setmEdtValidationType(dropDownValidationType5);
        dropDownProperty5.setmDataFromWebService(dropDownWebService5);
        dropDownProperty5.setmDataWebServiceName(dropDownKey5);
        dropDownProperty5.setmDataFormPropery(dropDownValue5);
        dropDownProperty5.setmEdtInputType(dropDownParamType5);
        if ("true".equalsIgnoreCase(dropDownFontOverride5)) {
            applySpinnerStyle(dropDownProperty5, dropDownHintColor5, dropDownTextColor5, dropDownTextSize5, dropDownTextStyle5);
        } else {
            applySpinnerStyle(dropDownProperty5, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        // Index order 0 to 4 must match spinnerEditTexts, which onCreateDialog() and
        // collectInputBundle read by the same index.
        spinnerProperties.add(dropDownProperty1);
        spinnerProperties.add(dropDownProperty2);
        spinnerProperties.add(dropDownProperty3);
        spinnerProperties.add(dropDownProperty4);
        spinnerProperties.add(dropDownProperty5);
    }

    /**
     * Builds the five edit text models in row order. Hint keys are resolved through
     * app.getProperty, and the keyboard type and validation type go onto the model. Without a
     * "true" override a field takes the shared input style read in onCreateDialog().
     */
    private void initEditFields() {
        String editHint1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_hint");
        String editHintColor1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_hint_color");
        String editParamType1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_param_type");
        String editTextColor1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_text_color");
        String editTextStyle1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_text_style");
        String editTextSize1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_text_size");
        String editValidationType1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_validation_type");
        // A missing or empty validation type is not appended, though the model still receives it
        // below; this is why validationTypes can hold fewer than five entries.
        if (!TextUtils.isEmpty(editValidationType1)) {
            validationTypes.add(editValidationType1);
        }
        String editKeyboard1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_keyboard_type");
        String editFontOverride1 = AppUtils.getTrimmedProperty("popup_template6_input_value1_font_attributes_override");
        EditTextProperties editProperty1 = new EditTextProperties();
        editProperty1.setmEdtHintText(app.getProperty(editHint1));

        // The param type is the bundle key the field's text is sent under. The value TxnAmount
        // also marks the amount field that onCreateDialog() may prefill and disable.
        editProperty1.setmEdtInputType(editParamType1);
        editProperty1.setmEdtValidationType(editValidationType1);
        editProperty1.setmKeyBoardType(editKeyboard1);
        if ("true".equalsIgnoreCase(editFontOverride1)) {
            applyEditTextStyle(editProperty1, editHintColor1, editTextColor1, editTextSize1, editTextStyle1);
        } else {
            applyEditTextStyle(editProperty1, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }
        String editHint2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_hint");
        String editHintColor2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_hint_color");
        String editParamType2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_param_type");
        String editTextColor2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_text_color");
        String editTextStyle2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_text_style");
        String editTextSize2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_text_size");
        String editValidationType2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_validation_type");
        if (!TextUtils.isEmpty(editValidationType2)) {
            validationTypes.add(editValidationType2);
        }
        String editKeyboard2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_keyboard_type");
        String editFontOverride2 = AppUtils.getTrimmedProperty("popup_template6_input_value2_font_attributes_override");
        EditTextProperties editProperty2 = new EditTextProperties();
        editProperty2.setmEdtHintText(app.getProperty(editHint2));
        editProperty2.setmEdtInputType(editParamType2);
        editProperty2.setmEdtValidationType(editValidationType2);
        editProperty2.setmKeyBoardType(editKeyboard2);
        if ("true".equalsIgnoreCase(editFontOverride2)) {
            applyEditTextStyle(editProperty2, editHintColor2, editTextColor2, editTextSize2, editTextStyle2);
        } else {
            applyEditTextStyle(editProperty2, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        String editHint3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_hint");
        String editHintColor3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_hint_color");
        String editParamType3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_param_type");
        String editTextColor3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_text_color");
        String editTextStyle3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_text_style");
        String editTextSize3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_text_size");
        String editValidationType3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_validation_type");
        if (!TextUtils.isEmpty(editValidationType3)) {
            validationTypes.add(editValidationType3);
        }
        String editKeyboard3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_keyboard_type");
        String editFontOverride3 = AppUtils.getTrimmedProperty("popup_template6_input_value3_font_attributes_override");
        EditTextProperties editProperty3 = new EditTextProperties();
        editProperty3.setmEdtHintText(app.getProperty(editHint3));
        editProperty3.setmEdtInputType(editParamType3);
        editProperty3.setmEdtValidationType(editValidationType3);
        editProperty3.setmKeyBoardType(editKeyboard3);
        if ("true".equalsIgnoreCase(editFontOverride3)) {
            applyEditTextStyle(editProperty3, editHintColor3, editTextColor3, editTextSize3, editTextStyle3);
        } else {
            applyEditTextStyle(editProperty3, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        String editHint4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_hint");
        String editHintColor4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_hint_color");
        String editParamType4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_param_type");
        String editTextColor4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_text_color");
        String editTextStyle4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_text_style");
        String editTextSize4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_text_size");
        String editValidationType4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_validation_type");
        if (!TextUtils.isEmpty(editValidationType4)) {
            validationTypes.add(editValidationType4);
        }
        String editKeyboard4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_keyboard_type");
        String editFontOverride4 = AppUtils.getTrimmedProperty("popup_template6_input_value4_font_attributes_override");
        EditTextProperties editProperty4 = new EditTextProperties();
        editProperty4.setmEdtHintText(app.getProperty(editHint4));
        editProperty4.setmEdtInputType(editParamType4);
        editProperty4.setmEdtValidationType(editValidationType4);
        editProperty4.setmKeyBoardType(editKeyboard4);
        if ("true".equalsIgnoreCase(editFontOverride4)) {
            applyEditTextStyle(editProperty4, editHintColor4, editTextColor4, editTextSize4, editTextStyle4);
        } else {
            applyEditTextStyle(editProperty4, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        String editHint5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_hint");
        String editHintColor5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_hint_color");
        String editParamType5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_param_type");
        String editTextColor5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_text_color");
        String editTextStyle5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_text_style");
        String editTextSize5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_text_size");
        String editValidationType5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_validation_type");
        if (!TextUtils.isEmpty(editValidationType5)) {
            validationTypes.add(editValidationType5);
        }
        String editKeyboard5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_keyboard_type");
        String editFontOverride5 = AppUtils.getTrimmedProperty("popup_template6_input_value5_font_attributes_override");
        EditTextProperties editProperty5 = new EditTextProperties();
        editProperty5.setmEdtHintText(app.getProperty(editHint5));
        editProperty5.setmEdtInputType(editParamType5);
        editProperty5.setmEdtValidationType(editValidationType5);
        editProperty5.setmKeyBoardType(editKeyboard5);
        if ("true".equalsIgnoreCase(editFontOverride5)) {
            applyEditTextStyle(editProperty5, editHintColor5, editTextColor5, editTextSize5, editTextStyle5);
        } else {
            applyEditTextStyle(editProperty5, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }
        // Index j must line up with inputEditTexts, which onCreateDialog() fills from the layout
        // in the same order.
        editTextProperties.add(editProperty1);
        editTextProperties.add(editProperty2);
        editTextProperties.add(editProperty3);
        editTextProperties.add(editProperty4);
        editTextProperties.add(editProperty5);
    }

    /**
     * Builds the five input row label models. Each label's resolved text is also appended to
     * labelTexts in row order, empty or not, for ActionHandler. Labels without a "true" override
     * take the shared label style.
     */
    private void initInputLabels() {
        String label1 = AppUtils.getTrimmedProperty("popup_template6_input_label1_text");
        String labelColor1 = AppUtils.getTrimmedProperty("popup_template6_input_label1_text_color");
        String labelSize1 = AppUtils.getTrimmedProperty("popup_template6_input_label1_text_size");
        String labelStyle1 = AppUtils.getTrimmedProperty("popup_template6_input_label1_text_style");

        String labelFontOverride1 = AppUtils.getTrimmedProperty("popup_template6_input_label1_font_attributes_override");
        TextViewProperties labelProperties1 = new TextViewProperties();
        labelProperties1.setmText(app.getProperty(label1));

        // Read after setmText, so labelTexts receives the resolved display text rather than the
        // property key.
        labelTexts.add(labelProperties1.getmText());
        if ("true".equalsIgnoreCase(labelFontOverride1)) {
            applyTextStyle(labelProperties1, labelColor1, labelSize1, labelStyle1);
        } else {
            applyTextStyle(labelProperties1, labelTextColor, labelTextSize, labelTextStyle);
        }
        String label2 = AppUtils.getTrimmedProperty("popup_template6_input_label2_text");
        String labelColor2 = AppUtils.getTrimmedProperty("popup_template6_input_label2_text_color");
        String labelSize2 = AppUtils.getTrimmedProperty("popup_template6_input_label2_text_size");
        String labelStyle2 = AppUtils.getTrimmedProperty("popup_template6_input_label2_text_style");
        String labelFontOverride2 = AppUtils.getTrimmedProperty("popup_template6_input_label2_font_attributes_override");
        TextViewProperties labelProperties2 = new TextViewProperties();
        labelProperties2.setmText(app.getProperty(label2));
        labelTexts.add(labelProperties2.getmText());
        if ("true".equalsIgnoreCase(labelFontOverride2)) {
            applyTextStyle(labelProperties2, labelColor2, labelSize2, labelStyle2);
        } else {
            applyTextStyle(labelProperties2, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label3 = AppUtils.getTrimmedProperty("popup_template6_input_label3_text");
        String labelColor3 = AppUtils.getTrimmedProperty("popup_template6_input_label3_text_color");
        String labelSize3 = AppUtils.getTrimmedProperty("popup_template6_input_label3_text_size");
        String labelStyle3 = AppUtils.getTrimmedProperty("popup_template6_input_label3_text_style");
        String labelFontOverride3 = AppUtils.getTrimmedProperty("popup_template6_input_label3_font_attributes_override");
        TextViewProperties labelProperties3 = new TextViewProperties();
        labelProperties3.setmText(app.getProperty(label3));
        labelTexts.add(labelProperties3.getmText());
        if ("true".equalsIgnoreCase(labelFontOverride3)) {
            applyTextStyle(labelProperties3, labelColor3, labelSize3, labelStyle3);
        } else {
            applyTextStyle(labelProperties3, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label4 = AppUtils.getTrimmedProperty("popup_template6_input_label4_text");
        String labelColor4 = AppUtils.getTrimmedProperty("popup_template6_input_label4_text_color");
        String labelSize4 = AppUtils.getTrimmedProperty("popup_template6_input_label4_text_size");
        String labelStyle4 = AppUtils.getTrimmedProperty("popup_template6_input_label4_text_style");
        String labelFontOverride4 = AppUtils.getTrimmedProperty("popup_template6_input_label4_font_attributes_override");
        TextViewProperties labelProperties4 = new TextViewProperties();
        labelProperties4.setmText(app.getProperty(label4));
        labelTexts.add(labelProperties4.getmText());
        if ("true".equalsIgnoreCase(labelFontOverride4)) {
            applyTextStyle(labelProperties4, labelColor4, labelSize4, labelStyle4);
        } else {
            applyTextStyle(labelProperties4, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label5 = AppUtils.getTrimmedProperty("popup_template6_input_label5_text");
        String labelColor5 = AppUtils.getTrimmedProperty("popup_template6_input_label5_text_color");
        String labelSize5 = AppUtils.getTrimmedProperty("popup_template6_input_label5_text_size");
        String labelStyle5 = AppUtils.getTrimmedProperty("popup_template6_input_label5_text_style");
        String labelFontOverride5 = AppUtils.getTrimmedProperty("popup_template6_input_label5_font_attributes_override");
        TextViewProperties labelProperties5 = new TextViewProperties();
        labelProperties5.setmText(app.getProperty(label5));
        labelTexts.add(labelProperties5.getmText());
        if ("true".equalsIgnoreCase(labelFontOverride5)) {
            applyTextStyle(labelProperties5, labelColor5, labelSize5, labelStyle5);
        } else {
            applyTextStyle(labelProperties5, labelTextColor, labelTextSize, labelTextStyle);
        }

        // onCreateDialog() applies entry j to dialogInputTitles index j when input row j is shown.
        inputLabelProperties.add(labelProperties1);
        inputLabelProperties.add(labelProperties2);
        inputLabelProperties.add(labelProperties3);
        inputLabelProperties.add(labelProperties4);
        inputLabelProperties.add(labelProperties5);

    }

    /**
     * Stored as raw strings. onCreateDialog() and collectInputBundle treat a row as present only when its entry
     * is "true", ignoring case.
     */
    private void initFieldVisibility() {
        String inputFieldVisibility1 = AppUtils.getTrimmedProperty("popup_template6_input_field1_visibilty");
        String inputFieldVisibility2 = AppUtils.getTrimmedProperty("popup_template6_input_field2_visibilty");
        String inputFieldVisibility3 = AppUtils.getTrimmedProperty("popup_template6_input_field3_visibilty");
        String inputFieldVisibility4 = AppUtils.getTrimmedProperty("popup_template6_input_field4_visibilty");
        String inputFieldVisibility5 = AppUtils.getTrimmedProperty("popup_template6_input_field5_visibilty");
        // The size of this list, five, sets how many input rows onCreateDialog() and
        // collectInputBundle walk.
        fieldVisibilityFlags.add(inputFieldVisibility1);
        fieldVisibilityFlags.add(inputFieldVisibility2);
        fieldVisibilityFlags.add(inputFieldVisibility3);
        fieldVisibilityFlags.add(inputFieldVisibility4);
        fieldVisibilityFlags.add(inputFieldVisibility5);
    }

    /**
     * Reads whether the divider under each input row is shown. The index order matches inputViews
     * in onCreateDialog().
     */
    private void initFieldBorders() {
        // isTextViewVisible turns each raw flag into a boolean; onCreateDialog() only looks at it
        // for rows whose field flag is "true".
        String inputBorderVisibility1 = AppUtils.getTrimmedProperty("popup_template6_input_field1_border_visibilty");
        boolean borderVisibility1 = AppUtils.isTextViewVisible(inputBorderVisibility1);
        String inputBorderVisibility2 = AppUtils.getTrimmedProperty("popup_template6_input_field2_border_visibilty");
        boolean borderVisibility2 = AppUtils.isTextViewVisible(inputBorderVisibility2);
        String inputBorderVisibility3 = AppUtils.getTrimmedProperty("popup_template6_input_field3_border_visibilty");
        boolean borderVisibility3 = AppUtils.isTextViewVisible(inputBorderVisibility3);
        String inputBorderVisibility4 = AppUtils.getTrimmedProperty("popup_template6_input_field4_border_visibilty");
        boolean borderVisibility4 = AppUtils.isTextViewVisible(inputBorderVisibility4);
        String inputBorderVisibility5 = AppUtils.getTrimmedProperty("popup_template6_input_field5_border_visibilty");
        boolean borderVisibility5 = AppUtils.isTextViewVisible(inputBorderVisibility5);
        inputBorderVisibilities.add(borderVisibility1);
        inputBorderVisibilities.add(borderVisibility2);
        inputBorderVisibilities.add(borderVisibility3);
        inputBorderVisibilities.add(borderVisibility4);
        inputBorderVisibilities.add(borderVisibility5);

    }

    /**
     * Builds the ten label models. Each label property holds a key that app.getProperty resolves.
     * The param type names an argument that can replace this text in onCreateDialog(), or hide the whole row
     * when it holds the string "null".
     */
    private void initLabels() {
        String label1 = AppUtils.getTrimmedProperty("popup_template6_label1");
        String label1ParamType = AppUtils.getTrimmedProperty("popup_template6_label1_param_type");
        String label1Color = AppUtils.getTrimmedProperty("popup_template6_label1_color");
        String label1Size = AppUtils.getTrimmedProperty("popup_template6_label1_size");
        String label1Style = AppUtils.getTrimmedProperty("popup_template6_label1_style");
        String label1fontOverride = AppUtils.getTrimmedProperty("popup_template6_label1_font_attributes_override");
        TextViewProperties labelProperties1 = new TextViewProperties();
        labelProperties1.setmText(app.getProperty(label1));
        // The param type is the bundle key that onCreateDialog() checks for this row before
        // deciding whether to keep, replace or hide the label.
        labelProperties1.setmTextParamType(label1ParamType);

        if ("true".equalsIgnoreCase(label1fontOverride)) {
            applyTextStyle(labelProperties1, label1Color, label1Size, label1Style);
        } else {
            applyTextStyle(labelProperties1, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label2 = AppUtils.getTrimmedProperty("popup_template6_label2");
        String label2ParamType = AppUtils.getTrimmedProperty("popup_template6_label2_param_type");
        String label2Color = AppUtils.getTrimmedProperty("popup_template6_label2_color");
        String label2Size = AppUtils.getTrimmedProperty("popup_template6_label2_size");
        String label2Style = AppUtils.getTrimmedProperty("popup_template6_label2_style");
        String label2FontOverride = AppUtils.getTrimmedProperty("popup_template6_label2_font_attributes_override");
        TextViewProperties labelProperties2 = new TextViewProperties();
        labelProperties2.setmText(app.getProperty(label2));
        labelProperties2.setmTextParamType(label2ParamType);
        if ("true".equalsIgnoreCase(label2FontOverride)) {
            applyTextStyle(labelProperties2, label2Color, label2Size, label2Style);
        } else {
            applyTextStyle(labelProperties2, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label3 = AppUtils.getTrimmedProperty("popup_template6_label3");
        String label3ParamType = AppUtils.getTrimmedProperty("popup_template6_label3_param_type");
        String label3Color = AppUtils.getTrimmedProperty("popup_template6_label3_color");
        String label3Size = AppUtils.getTrimmedProperty("popup_template6_label3_size");
        String label3Style = AppUtils.getTrimmedProperty("popup_template6_label3_style");
        String label3FontOverride = AppUtils.getTrimmedProperty("popup_template6_label3_font_attributes_override");
        TextViewProperties labelProperties3 = new TextViewProperties();
        labelProperties3.setmText(app.getProperty(label3));
        labelProperties3.setmTextParamType(label3ParamType);
        if ("true".equalsIgnoreCase(label3FontOverride)) {
            applyTextStyle(labelProperties3, label3Color, label3Size, label3Style);
        } else {
            applyTextStyle(labelProperties3, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label4 = AppUtils.getTrimmedProperty("popup_template6_label4");
        String label4ParamType = AppUtils.getTrimmedProperty("popup_template6_label4_param_type");
        String label4Color = AppUtils.getTrimmedProperty("popup_template6_label4_color");
        String label4Size = AppUtils.getTrimmedProperty("popup_template6_label4_size");
        String label4Style = AppUtils.getTrimmedProperty("popup_template6_label4_style");
        String label4FontOverride = AppUtils.getTrimmedProperty("popup_template6_label4_font_attributes_override");

        TextViewProperties labelProperties4 = new TextViewProperties();
        labelProperties4.setmText(app.getProperty(label4));
        labelProperties4.setmTextParamType(label4ParamType);
        if ("true".equalsIgnoreCase(label4FontOverride)) {
            applyTextStyle(labelProperties4, label4Color, label4Size, label4Style);
        } else {
            applyTextStyle(labelProperties4, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label5 = AppUtils.getTrimmedProperty("popup_template6_label5");
        String label5ParamType = AppUtils.getTrimmedProperty("popup_template6_label5_param_type");
        String label5Color = AppUtils.getTrimmedProperty("popup_template6_label5_color");
        String label5Size = AppUtils.getTrimmedProperty("popup_template6_label5_size");
        String label5Style = AppUtils.getTrimmedProperty("popup_template6_label5_style");
        String label5FontOverride = AppUtils.getTrimmedProperty("popup_template6_label5_font_attributes_override");
        TextViewProperties labelProperties5 = new TextViewProperties();
        labelProperties5.setmText(app.getProperty(label5));
        labelProperties5.setmTextParamType(label5ParamType);

        if ("true".equalsIgnoreCase(label5FontOverride)) {
            applyTextStyle(labelProperties5, label5Color, label5Size, label5Style);
        } else {
            applyTextStyle(labelProperties5, labelTextColor, labelTextSize, labelTextStyle);
        }
        String label6 = AppUtils.getTrimmedProperty("popup_template6_label6");
        String label6ParamType = AppUtils.getTrimmedProperty("popup_template6_label6_param_type");
        String label6Color = AppUtils.getTrimmedProperty("popup_template6_label6_color");
        String label6Size = AppUtils.getTrimmedProperty("popup_template6_label6_size");
        String label6Style = AppUtils.getTrimmedProperty("popup_template6_label6_style");
        String label6FontOverride = AppUtils.getTrimmedProperty("popup_template6_label6_font_attributes_override");
        TextViewProperties labelProperties6 = new TextViewProperties();
        labelProperties6.setmText(app.getProperty(label6));
        labelProperties6.setmTextParamType(label6ParamType);
        if ("true".equalsIgnoreCase(label6FontOverride)) {
            applyTextStyle(labelProperties6, label6Color, label6Size, label6Style);
        } else {
            applyTextStyle(labelProperties6, labelTextColor, labelTextSize, labelTextStyle);
        }
        String label7 = AppUtils.getTrimmedProperty("popup_template6_label7");
        String label7ParamType = AppUtils.getTrimmedProperty("popup_template6_label7_param_type");
        String label7Color = AppUtils.getTrimmedProperty("popup_template6_label7_color");
        String label7Size = AppUtils.getTrimmedProperty("popup_template6_label7_size");
        String label7Style = AppUtils.getTrimmedProperty("popup_template6_label7_style");
        String label7FontOverride = AppUtils.getTrimmedProperty("popup_template6_label7_font_attributes_override");
        TextViewProperties labelProperties7 = new TextViewProperties();
        labelProperties7.setmText(app.getProperty(label7));
        labelProperties7.setmTextParamType(label7ParamType);

        if ("true".equalsIgnoreCase(label7FontOverride)) {
            applyTextStyle(labelProperties7, label7Color, label7Size, label7Style);
        } else {
            applyTextStyle(labelProperties7, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label8 = AppUtils.getTrimmedProperty("popup_template6_label8");
        String label8ParamType = AppUtils.getTrimmedProperty("popup_template6_label8_param_type");
        String label8Color = AppUtils.getTrimmedProperty("popup_template6_label8_color");
        String label8Size = AppUtils.getTrimmedProperty("popup_template6_label8_size");
        String label8Style = AppUtils.getTrimmedProperty("popup_template6_label8_style");
        String label8FontOverride = AppUtils.getTrimmedProperty("popup_template6_label8_font_attributes_override");
        TextViewProperties labelProperties8 = new TextViewProperties();
        labelProperties8.setmText(app.getProperty(label8));
        labelProperties8.setmTextParamType(label8ParamType);
        if ("true".equalsIgnoreCase(label8FontOverride)) {
            applyTextStyle(labelProperties8, label8Color, label8Size, label8Style);
        } else {
            applyTextStyle(labelProperties8, labelTextColor, labelTextSize, labelTextStyle);
        }
        String label9 = AppUtils.getTrimmedProperty("popup_template6_label9");
        String label9ParamType = AppUtils.getTrimmedProperty("popup_template6_label9_param_type");
        String label9Color = AppUtils.getTrimmedProperty("popup_template6_label9_color");
        String label9Size = AppUtils.getTrimmedProperty("popup_template6_label9_size");
        String label9Style = AppUtils.getTrimmedProperty("popup_template6_label9_style");
        String label9FontOverride = AppUtils.getTrimmedProperty("popup_template6_label9_font_attributes_override");
        TextViewProperties labelProperties9 = new TextViewProperties();
        labelProperties9.setmText(app.getProperty(label9));
        labelProperties9.setmTextParamType(label9ParamType);
        if ("true".equalsIgnoreCase(label9FontOverride)) {
            applyTextStyle(labelProperties9, label9Color, label9Size, label9Style);
        } else {
            applyTextStyle(labelProperties9, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label10 = AppUtils.getTrimmedProperty("popup_template6_label10");
        String label10ParamType = AppUtils.getTrimmedProperty("popup_template6_label10_param_type");
        String label10Color = AppUtils.getTrimmedProperty("popup_template6_label10_color");
        String label10Size = AppUtils.getTrimmedProperty("popup_template6_label10_size");
        String label10Style = AppUtils.getTrimmedProperty("popup_template6_label10_style");
        String label10FontOverride = AppUtils.getTrimmedProperty("popup_template6_label10_font_attributes_override");
        TextViewProperties labelProperties10 = new TextViewProperties();
        labelProperties10.setmText(app.getProperty(label10));
        labelProperties10.setmTextParamType(label10ParamType);
        if ("true".equalsIgnoreCase(label10FontOverride)) {
            applyTextStyle(labelProperties10, label10Color, label10Size, label10Style);
        } else {
            applyTextStyle(labelProperties10, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Index j pairs with dialogValueTitles and valueProperties index j. All ten are added even
        // for hidden rows, or later rows would take the wrong model.
        labelValueProperties.add(labelProperties1);
        labelValueProperties.add(labelProperties2);
        labelValueProperties.add(labelProperties3);
        labelValueProperties.add(labelProperties4);
        labelValueProperties.add(labelProperties5);
        labelValueProperties.add(labelProperties6);
        labelValueProperties.add(labelProperties7);
        labelValueProperties.add(labelProperties8);
        labelValueProperties.add(labelProperties9);
        labelValueProperties.add(labelProperties10);
    }

    /**
     * Ten booleans. They decide which label/value rows appear in onCreateDialog() and which values
     * collectInputBundle sends back.
     */
    private void initLabelVisibility() {
        String labelField1Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field1_visibilty");
        boolean firstLabelVisibility = AppUtils.isTextViewVisible(labelField1Visibility);
        String labelField2Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field2_visibilty");
        boolean secondLabelVisibility = AppUtils.isTextViewVisible(labelField2Visibility);
        String labelField3Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field3_visibilty");
        boolean thirdLabelVisibility = AppUtils.isTextViewVisible(labelField3Visibility);
        String labelField4Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field4_visibilty");
        boolean forthLabelVisibility = AppUtils.isTextViewVisible(labelField4Visibility);
        String labelField5Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field5_visibilty");
        boolean fifthLabelVisibility = AppUtils.isTextViewVisible(labelField5Visibility);
        String labelField6Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field6_visibilty");
        boolean sixthLabelVisibility = AppUtils.isTextViewVisible(labelField6Visibility);
        String labelField7Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field7_visibilty");
        boolean seventhLabelVisibility = AppUtils.isTextViewVisible(labelField7Visibility);
        String labelField8Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field8_visibilty");
        boolean eightLabelVisibility = AppUtils.isTextViewVisible(labelField8Visibility);
        String labelField9Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field9_visibilty");
        boolean ninethLabelVisibility = AppUtils.isTextViewVisible(labelField9Visibility);
        String labelField10Visibility = AppUtils.getTrimmedProperty("popup_template6_labels_field10_visibilty");
        boolean tenthLabelVisibility = AppUtils.isTextViewVisible(labelField10Visibility);
        // Added in row order 1 to 10; the size of this list sets how many rows both the binding
        // loop and collectInputBundle walk.
        labelVisibility.add(firstLabelVisibility);
        labelVisibility.add(secondLabelVisibility);
        labelVisibility.add(thirdLabelVisibility);
        labelVisibility.add(forthLabelVisibility);
        labelVisibility.add(fifthLabelVisibility);
        labelVisibility.add(sixthLabelVisibility);
        labelVisibility.add(seventhLabelVisibility);
        labelVisibility.add(eightLabelVisibility);
        labelVisibility.add(ninethLabelVisibility);
        labelVisibility.add(tenthLabelVisibility);
    }

    /**
     * Each touch on the input fields or buttons is reported as user interaction to the activity's
     * static instance. Returning false leaves the touch unconsumed, so the view still takes focus,
     * clicks and typing as usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        BaseActionBarActivity.instance.onUserInteraction();
        return false;
    }

    /**
     * Reads the arguments passed to this dialog and the name of its properties file.
     */
    public void extractIntentData() {
        // arguments is whatever getArguments() returns. When it is null, propertiesFileName stays unset and
        // nothing is logged.
        arguments = getArguments();

        if (null != arguments) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
            AppLogger.debug(TAG, "The property file name is: " + propertiesFileName);
            // The billerId argument is only logged here; nothing in this method stores it.
            AppLogger.debug(TAG, "FROM extractIntentData bill id is " + arguments.getString("billerId"));
        }
    }

    /**
     * Builds the outgoing bundle from the current inputs and shown values, adds the clicked
     * button's targets, then asks ActionHandler.handleButtonAction to run the action type. It
     * passes the input and pick-list views with their visibility lists and validation types, the
     * label texts, the dialog, and this fragment twice as listener arguments. It relies on a
     * button click having set nextActionType and the other targets first.
     */
    public void launchNextTemplate() {
        // collectInputBundle returns the same bundle this fragment got from getArguments(), so the
        // keys added here also stay on the dialog's own arguments.
        arguments = collectInputBundle();
        arguments.putString("PROPERTIES_FILE_NAME", nextPropertiesFileName);
        arguments.putString("nextTempalteName", nextTemplateName);
        arguments.putString("ProcessorCode", processorCode);
        arguments.putString("FeeParamType", feeParamType);
        arguments.putString("transactionType", transactionType);

        ActionHandler.handleButtonAction(nextActionType, arguments, inputEditTexts, validationTypes, fieldVisibilityFlags, labelTexts, null, R.id.navigation_template_content_framelayout,
                getActivity(), this, this, spinnerEditTexts, inputFieldVisibility, dropDownVisibility, dialog, getActivity().getSupportFragmentManager());

    }

    /**
     * Writes the current screen values into the arguments bundle and returns it. Input rows go
     * first, then each visible label row's value text under its value param type. Later writes
     * win, so a value row that shares a key with an input row replaces the typed value.
     */
    private Bundle collectInputBundle() {

        // is there any any edit text filed visible
        int editTextVisibilityCount = fieldVisibilityFlags.size();
        for (int i = 0; i < editTextVisibilityCount; i++) {
            if ("true".equalsIgnoreCase(fieldVisibilityFlags.get(i))) {
                String inputType;
                String editTextValue;
                // An edit text that is switched on takes precedence; the pick-list value is used
                // only when the row's edit text is switched off.
                if ("true".equalsIgnoreCase(inputFieldVisibility.get(i))) {
                    inputType = editTextProperties.get(i).getmEdtInputType();
                    editTextValue = inputEditTexts.get(i).getText().toString();
                    AppLogger.debug(TAG, "INPUT TYPE IS " + inputType + "value is " + editTextValue);
                    if (null != arguments) {
                        arguments.putString(inputType, editTextValue);
                    }
                } else if ("true".equalsIgnoreCase(dropDownVisibility.get(i))) {
                    // Example: row 2 is shown with only its pick-list on, its param type is k and
                    // the field reads "X", so the bundle gets k = "X".
                    inputType = spinnerProperties.get(i).getmEdtInputType();
                    editTextValue = spinnerEditTexts.get(i).getText().toString();
                    arguments.putString(inputType, editTextValue);

                }
            }
        }
        int labelVisibilityCount = labelVisibility.size();
        for (int i = 0; i < labelVisibilityCount; i++) {
            // Rows hidden because their label key held "null" still count here, since only
            // labelVisibility is checked.
            if (labelVisibility.get(i)) {
                String paramType = valueProperties.get(i).getmTextParamType();
                // The text is read back from the view, so for a row showing 250 under value param
                // type amount the bundle gets amount = "250" as a string.
                String paramValue = valueTextViews.get(i).getText().toString();
                arguments.putString(paramType, paramValue);
            }
        }
        return arguments;
    }
}
