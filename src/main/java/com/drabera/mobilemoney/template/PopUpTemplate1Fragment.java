package com.drabera.mobilemoney.template;

import static com.drabera.mobilemoney.utils.AppUtils.applyButtonProperties;
import static com.drabera.mobilemoney.utils.AppUtils.applyEditTextProperties;
import static com.drabera.mobilemoney.utils.AppUtils.applySpinnerEditTextProperties;
import static com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties;
import static com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty;
import static com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible;
import static com.drabera.mobilemoney.utils.AppUtils.loadProperties;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.callbacks.ApiListener;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.SoapRequestBuilder;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements the listener interfaces in its declaration, so static hooks, AppUtils and
 * ActionHandler can call back into this instance. The lint suppression covers the touch listeners
 * set on the inputs and buttons: onTouch() only records user interaction and returns false, so
 * normal focus and click handling still runs.
 */
@SuppressLint("ClickableViewAccessibility")
public class PopUpTemplate1Fragment extends androidx.fragment.app.DialogFragment implements HeartbeatListener, DialogListener,
        View.OnTouchListener, FailureCallback, ApiListener, common.template.api.PopUpTemplate {

    /**
     * Full class name, used as the tag of every log line written here.
     */
    private static final String TAG = PopUpTemplate1Fragment.class.getName();
    /**
     * Set from the PROPERTIES_FILE_NAME argument in loadBundleArguments. onCreateDialog() loads this file
     * before reading any popup_template1_* key and compares it to the add-invoice file name.
     */
    public String propertiesFileName;
    /**
     * Taken from the application's static dataHelper at the start of each onCreateDialog() and
     * handed unchanged to ActionHandler for button actions and success handling. No method here
     * calls it directly.
     */
    public DialogListener callback;
    /**
     * Next template and properties file of the button last clicked. The click listeners set both
     * right before handleButtonAction(), which writes them into the bundle as nextTempalteName and
     * PROPERTIES_FILE_NAME; onWebServiceSuccess() writes them again when a reply arrives.
     */
    String nextTemplate;
    String nextPropertiesFile;
    /**
     * First comma-separated part of the clicked button's web service name, set in the click
     * listener. onWebServiceSuccess() declares a local of the same name for the reply's request
     * reference, so code there that writes this.processorCode means this field, the button's
     * value.
     */
    String processorCode;
    /**
     * Second part of the clicked button's web service name, if that name has a comma. Otherwise it
     * keeps what an earlier click stored, or null on the first click. Written to the bundle as
     * transactionType.
     */
    String transactionType;
    /**
     * Fee parameter name of the clicked button, copied into the bundle under FeeParamType by
     * handleButtonAction() and by the chained action in onWebServiceSuccess().
     */
    String feeParamName;
    /**
     * The dialog built and returned by onCreateDialog(). It is added to the application's dialogs
     * list there and again in onWebServiceSuccess(), and it is passed to ActionHandler with each
     * action and success hand-off.
     */
    Dialog dialog;
    TextViewProperties titleProperties;
    /**
     * Set at the top of onCreateDialog(). Every load* method resolves text keys through it, so
     * none of them may run before that assignment.
     */
    ObayPayApplication application;
    LinearLayout buttonLayout;
    /**
     * Per-input-row switches, five entries in row order, kept as the raw strings from the file.
     * Only a case-insensitive "true" shows a row. The list also goes to ActionHandler with every
     * action.
     */
    ArrayList<String> inputFieldVisibilities;
    /**
     * Per-label-row separator flags, ten entries; index i belongs to row i+1.
     */
    ArrayList<Boolean> nonInputVisibilities;
    /**
     * Per-input-row border flags, five entries, consulted only for input rows that are shown.
     */
    ArrayList<Boolean> inputBorderVisibilities;
    /**
     * Styles and texts of the five input row labels, applied to the input title views 1..5 by row
     * index.
     */
    ArrayList<TextViewProperties> inputLabelProperties;
    /**
     * Per-label-row value settings, ten entries. onCreateDialog() replaces each holder's text with
     * the bundle value under its param type before applying it.
     */
    ArrayList<TextViewProperties> valueProperties;
    /**
     * Five text field settings in row order. getmEdtInputType() on an entry is the bundle key for
     * that field's text.
     */
    ArrayList<EditTextProperties> inputValueProperties;
    /**
     * Five dropdown settings in row order. getmEdtInputType() on an entry is the bundle key under
     * which its chosen text is saved.
     */
    ArrayList<SpinnerEditTextProperties> dropdownProperties;
    /**
     * Ten label row flags. The size of this list sets the number of passes in the label loops of
     * onCreateDialog() and buildBundle(), so every other per-label-row list must have at least as
     * many entries.
     */
    ArrayList<Boolean> labelVisibilities;
    /**
     * Holds only the row 6 label flag, which loadInputValueVisibilities() reads a second time.
     */
    ArrayList<Boolean> extraLabelVisibilities;
    /**
     * Per-input-row dropdown switches, five strings. A dropdown shows only when its row is shown,
     * the row's text field switch is not "true", and this entry is "true", ignoring case.
     */
    ArrayList<String> dropdownVisibilities;
    /**
     * Per-input-row text field switches, five strings. onCreateDialog() may overwrite an entry
     * with "false" when it hides an MPIN field, and buildBundle() then skips that row.
     */
    ArrayList<String> inputValueVisibilities;
    /**
     * Settings of button1 at index 0 and button2 at index 1.
     */
    ArrayList<ButtonProperties> buttonProperties;
    /**
     * Texts and styles of the ten row labels, applied to title_textView1..10 by row index.
     */
    ArrayList<TextViewProperties> labelProperties;
    /**
     * The ten value TextViews in row order. For each visible row, buildBundle() reads their
     * current text back into the bundle.
     */
    ArrayList<TextView> valueViews;
    /**
     * The five input EditTexts in row order. They are passed to ActionHandler together with
     * validationTypes and inputLabelTexts, so all three lists must keep the same row order.
     */
    ArrayList<EditText> inputEditTexts;
    /**
     * The five dropdown EditTexts, the same objects as spinnerEditText1..5 in that order.
     */
    ArrayList<EditText> spinnerEditTexts;
    /**
     * Button2's web service name split on commas. Index 0 becomes processorCode and index 1, when
     * present, transactionType; for example "A,B" gives {"A","B"}.
     */
    private String[] button2WebServiceNames;
    /**
     * The same split for button1, read by the button1 click listener each time it fires.
     */
    private String[] button1WebServiceNames;
    /**
     * Routing settings of each button, copied into actionType, nextTemplate, nextPropertiesFile
     * and feeParamName when that button is clicked.
     */
    String button1ActionType;
    String button1NextTemplate;
    String button1NextPropertiesFile;
    String button2ActionType;
    String button2NextTemplate;
    String button2NextPropertiesFile;
    String button1FeeParamName;
    String button2FeeParamName;
    /**
     * Visibility strings of the two buttons. Only a case-insensitive "true" shows a button and
     * applies its style.
     */
    String button1Visibility;
    String button2Visibility;
    /**
     * Web service name of the dropdown last tapped. handleSpinnerDataSource() sets it, and
     * setSpinnerValue() uses it when the choice is written into the bundle.
     */
    String apiName = "";
    /**
     * Param type of the dropdown last tapped, passed with apiName to ActionHandler.putSelection().
     */
    String serviceRequestParam = "";
    /**
     * Set in handleSpinnerDataSource() to the tapped dropdown's next properties file and passed on
     * to AppUtils.loadDropDown().
     */
    String spinnerFileName = "";
    /**
     * The five dropdown fields. Selection methods address them by a 1-based position: position 1
     * is spinnerEditText1 and position 5 is spinnerEditText5.
     */
    EditText spinnerEditText1;
    EditText spinnerEditText2;
    EditText spinnerEditText3;
    EditText spinnerEditText4;
    EditText spinnerEditText5;
    /**
     * Global button style. onCreateDialog() reads it before loadButtonProperties(), so a button
     * without an override falls back to it.
     */
    String buttonTextSize;
    String buttonTextStyle;
    String buttonTextColor;
    /**
     * Global label style. The title, both label sets and, through the valueText fields, the value
     * rows fall back to it.
     */
    String labelTextColor;
    String labelTextSize;
    String labelTextStyle;
    /**
     * Global text field style, the fallback used by loadInputProperties().
     */
    String inputHintColor;
    String inputTextColor;
    String inputTextSize;
    String inputTextStyle;
    /**
     * Global dropdown style, the fallback used by loadDropdownProperties().
     */
    String dropDownHintColor;
    String dropDownTextSize;
    String dropDownTextStyle;
    String dropDownTextColor;
    /**
     * Global value style. onCreateDialog() fills these from the same keys as the label style, so
     * label and value rows fall back to equal values.
     */
    String valueTextSize;
    String valueTextStyle;
    String valueTextColor;
    /**
     * Comma-split web service names of the five dropdowns. Each click listener passes index 0 as
     * the name of the service that loads the items.
     */
    String[] dropdown1WebServiceNames;
    String[] dropdown2WebServiceNames;
    String[] dropdown3WebServiceNames;
    String[] dropdown4WebServiceNames;
    String[] dropdown5WebServiceNames;
    /**
     * Holds exactly one entry per input row, in row order, built in onCreateDialog(). Hidden or disabled rows
     * get "false".
     */
    private ArrayList<String> validationTypes;
    /**
     * Dropdown 1 source switch. "0" loads items through AppUtils.loadDropDown(), "1" loads nothing
     * here, and any other value only logs.
     */
    String dropdown1DataFromWebService = "";
    String dropdown1NextTemplate = "";
    String dropdown1NextPropertiesFile = "";
    /**
     * Bundle key of dropdown 1. loadDropdownProperties() fills it, and the click listener passes
     * it to handleSpinnerDataSource(), which stores it in serviceRequestParam.
     */
    String dropdown1ParamType = "";
    /**
     * Dropdown 2 settings. loadDropdownProperties() stores dropdown 2's param type only on its
     * holder, so dropdown2ParamType keeps its value from this declaration; dropdowns 3 to 5 follow
     * the same pattern.
     */
    String dropdown2DataFromWebService = "";
    String dropdown2NextTemplate = "";
    String dropdown2NextPropertiesFile = "";
    String dropdown2ParamType = "";
    String dropdown3DataFromWebService = "";
    String dropdown3NextTemplate = "";
    String dropdown3NextPropertiesFile = "";
    String dropdown3ParamType = "";
    String dropdown4DataFromWebService = "";
    String dropdown4NextTemplate = "";
    String dropdown4NextPropertiesFile = "";
    String dropdown4ParamType = "";
    String dropdown5DataFromWebService = "";
    String dropdown5NextTemplate = "";
    String dropdown5NextPropertiesFile = "";
    String dropdown5ParamType = "";
    /**
     * Position 1..5 of the dropdown last tapped, handed to AppUtils.loadDropDown().
     */
    int spinnerIndex;
    /**
     * Text and id of the item last returned to onChildActivityResult(). A reply without one of the
     * extras keeps the previous value.
     */
    String selectedItem = "";
    String selectedItemId = "";
    /**
     * The argument bundle. loadBundleArguments() replaces it; otherwise it is changed in place,
     * since buildBundle() writes inputs into it and onWebServiceSuccess() adds reply keys, so one
     * object carries data through a popup step.
     */
    Bundle bundle;
    /**
     * Action type of the clicked button, or "1" when onWebServiceSuccess() chains an action
     * itself. Passed to ActionHandler.
     */
    String actionType;
    /**
     * Used only to count rows of the my_favorite_bank table in onWebServiceSuccess().
     */
    DatabaseManager databaseManager = new DatabaseManager();
    /**
     * Resolved texts of the five input labels in row order. loadInputLabelProperties() fills it,
     * and it is handed to ActionHandler next to validationTypes.
     */
    private ArrayList<String> inputLabelTexts;

    /**
     * Reads whether each of the ten label/value rows is shown. The key spelling "visibilty" must
     * match the properties file exactly. This is called once per fresh list, since a second call
     * would append ten more entries that the row loop in onCreateDialog() would also walk.
     */
    private void loadLabelVisibilities() {
        // Each flag is the file value passed through isTextViewVisible(). The adds below keep row
        // order, so index 0 is row 1 and index 9 is row 10.
        boolean label1Visibilty = isTextViewVisible(getTrimmedProperty("popup_template1_labels_field1_visibilty"));
        boolean label2Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field2_visibilty"));
        boolean label3Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field3_visibilty"));
        boolean label4Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field4_visibilty"));
        boolean label5Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field5_visibilty"));
        boolean label6Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field6_visibilty"));
        boolean label7Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field7_visibilty"));
        boolean label8Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field8_visibilty"));
        boolean label9Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field9_visibilty"));
        boolean label10Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field10_visibilty"));

        // Appended, not set: a fresh list from onCreateDialog() ends with exactly ten entries.
        labelVisibilities.add(label1Visibilty);
        labelVisibilities.add(label2Visibilty);
        labelVisibilities.add(label3Visibilty);
        labelVisibilities.add(label4Visibilty);
        labelVisibilities.add(label5Visibilty);
        labelVisibilities.add(label6Visibilty);
        labelVisibilities.add(label7Visibilty);
        labelVisibilities.add(label8Visibilty);
        labelVisibilities.add(label9Visibilty);
        labelVisibilities.add(label10Visibilty);

    }

    /**
     * Builds the style of the ten value texts; the text itself is not read here. param_type names
     * the bundle key whose value onCreateDialog() shows in that row, and buildBundle writes the shown text back
     * under the same key. An override of "true" in any case picks the row's own color, size and
     * style. Any other value, including a missing one, uses the global value style.
     */
    private void loadValueProperties() {

        // The row-specific style keys are read for every row, but they take effect only when that
        // row's override below is "true".
        String value1TextColor = getTrimmedProperty
                ("popup_template1_value1_color");
        String value1TextSize = getTrimmedProperty
                ("popup_template1_value1_size");
        String value1TextStyle = getTrimmedProperty
                ("popup_template1_value1_style");
        // The key whose bundle value this row shows. For example, a param type of TxnAmount makes
        // the row display bundle.getString("TxnAmount").
        String value1ParamType = getTrimmedProperty("popup_template1_value1_param_type");
        String isValue1FontAttributesOverride = getTrimmedProperty("popup_template1_value1_font_attributes_override");
        // A new holder per row, so no two rows share a style object.
        TextViewProperties value1Properties = new TextViewProperties();
        value1Properties.setmTextParamType(value1ParamType);
        // Apply Value1 Properties
        if ("true".equalsIgnoreCase(isValue1FontAttributesOverride)) {
            applyTextViewStyle(value1Properties, value1TextColor, value1TextSize, value1TextStyle);
        } else {
            applyTextViewStyle(value1Properties, valueTextColor, valueTextSize,
                    valueTextStyle);
        }

        // Extract Value2 Properties...
        String value2TextColor = getTrimmedProperty
                ("popup_template1_value2_color");
        String value2TextSize = getTrimmedProperty
                ("popup_template1_value2_size");
        String value2TextStyle = getTrimmedProperty
                ("popup_template1_value2_style");
        String value2ParamType = getTrimmedProperty("popup_template1_value2_param_type");
        String isValue2FontAttributesOverride = getTrimmedProperty("popup_template1_value2_font_attributes_override");
        TextViewProperties value2Properties = new TextViewProperties();
        value2Properties.setmTextParamType(value2ParamType);
        if ("true".equalsIgnoreCase(isValue2FontAttributesOverride)) {
            // Rows 2 to 10 repeat the rule of row 1: the row's own style only with an override of
            // "true", otherwise the global value style.
            applyTextViewStyle(value2Properties, value2TextColor, value2TextSize, value2TextStyle);
        } else {
            applyTextViewStyle(value2Properties, valueTextColor, valueTextSize,
                    valueTextStyle);

        }

        // Extract Value3 Properties...
        String value3TextColor = getTrimmedProperty
                ("popup_template1_value3_color");
        String value3TextSize = getTrimmedProperty
                ("popup_template1_value3_size");
        String value3TextStyle = getTrimmedProperty
                ("popup_template1_value3_style");
        String value3ParamType = getTrimmedProperty("popup_template1_value3_param_type");
        String isValue3FontAttributesOverride = getTrimmedProperty("popup_template1_value3_font_attributes_override");
        TextViewProperties value3Properties = new TextViewProperties();
        value3Properties.setmTextParamType(value3ParamType);
        if ("true".equalsIgnoreCase(isValue3FontAttributesOverride)) {
            applyTextViewStyle(value3Properties, value3TextColor, value3TextSize, value3TextStyle);
        } else {
            applyTextViewStyle(value3Properties, valueTextColor, valueTextSize,
                    valueTextStyle);
        }

        // Extract Value4 Properties...
        String value4TextColor = getTrimmedProperty
                ("popup_template1_value4_color");
        String value4TextSize = getTrimmedProperty
                ("popup_template1_value4_size");
        String value4TextStyle = getTrimmedProperty
                ("popup_template1_value4_style");
        String value4ParamType = getTrimmedProperty("popup_template1_value4_param_type");
        String isValue4FontAttributesOverride = getTrimmedProperty("popup_template1_value4_font_attributes_override");
        TextViewProperties value4Properties = new TextViewProperties();
        value4Properties.setmTextParamType(value4ParamType);
        if ("true".equalsIgnoreCase(isValue4FontAttributesOverride)) {
            applyTextViewStyle(value4Properties, value4TextColor, value4TextSize, value4TextStyle);
        } else {
            applyTextViewStyle(value4Properties, valueTextColor, valueTextSize,
                    valueTextStyle);
        }

        // Extract Value5 Properties...
        String value5TextColor = getTrimmedProperty
                ("popup_template1_value5_color");
        String value5TextSize = getTrimmedProperty
                ("popup_template1_value5_size");
        String value5TextStyle = getTrimmedProperty
                ("popup_template1_value5_style");
        String value5ParamType = getTrimmedProperty("popup_template1_value5_param_type");
        String isValue5FontAttributesOverride = getTrimmedProperty("popup_template1_value5_font_attributes_override");
        TextViewProperties value5Properties = new TextViewProperties();
        value5Properties.setmTextParamType(value5ParamType);
        if ("true".equalsIgnoreCase(isValue5FontAttributesOverride)) {
            applyTextViewStyle(value5Properties, value5TextColor, value5TextSize, value5TextStyle);
        } else {
            applyTextViewStyle(value5Properties, valueTextColor, valueTextSize,
                    valueTextStyle);
        }

        // Extract Value6 Properties...
        String value6TextColor = getTrimmedProperty
                ("popup_template1_value6_color");
        String value6TextSize = getTrimmedProperty
                ("popup_template1_value6_size");
        String value6TextStyle = getTrimmedProperty
                ("popup_template1_value6_style");
        String value6ParamType = getTrimmedProperty("popup_template1_value6_param_type");
        String isValue6FontAttributesOverride = getTrimmedProperty("popup_template1_value6_font_attributes_override");
        TextViewProperties value6Properties = new TextViewProperties();
        value6Properties.setmTextParamType(value6ParamType);
        if ("true".equalsIgnoreCase(isValue6FontAttributesOverride)) {
            applyTextViewStyle(value6Properties, value6TextColor, value6TextSize, value6TextStyle);
        } else {
            applyTextViewStyle(value6Properties, valueTextColor, valueTextSize,
                    valueTextStyle);
        }

        // Extract Value7 Properties...
        String value7TextColor = getTrimmedProperty
                ("popup_template1_value7_color");
        String value7TextSize = getTrimmedProperty
                ("popup_template1_value7_size");
        String value7TextStyle = getTrimmedProperty
                ("popup_template1_value7_style");
        String value7ParamType = getTrimmedProperty("popup_template1_value7_param_type");
        String isValue7FontAttributesOverride = getTrimmedProperty("popup_template1_value7_font_attributes_override");
        TextViewProperties value7Properties = new TextViewProperties();
        value7Properties.setmTextParamType(value7ParamType);
        if ("true".equalsIgnoreCase(isValue7FontAttributesOverride)) {
            applyTextViewStyle(value7Properties, value7TextColor, value7TextSize, value7TextStyle);
        } else {
            applyTextViewStyle(value7Properties, valueTextColor, valueTextSize,
                    valueTextStyle);
        }

        // Extract Value8 Properties...
        String value8TextColor = getTrimmedProperty
                ("popup_template1_value8_color");
        String value8TextSize = getTrimmedProperty
                ("popup_template1_value8_size");
        String value8TextStyle = getTrimmedProperty
                ("popup_template1_value8_style");
        String value8ParamType = getTrimmedProperty("popup_template1_value8_param_type");
        String isValue8FontAttributesOverride = getTrimmedProperty("popup_template1_value8_font_attributes_override");
        TextViewProperties value8Properties = new TextViewProperties();
        value8Properties.setmTextParamType(value8ParamType);
        if ("true".equalsIgnoreCase(isValue8FontAttributesOverride)) {
            applyTextViewStyle(value8Properties, value8TextColor, value8TextSize, value8TextStyle);
        } else {
            applyTextViewStyle(value8Properties, valueTextColor, valueTextSize,
                    valueTextStyle);
        }

        // Extract Value9 Properties...
        String value9TextColor = getTrimmedProperty
                ("popup_template1_value9_color");
        String value9TextSize = getTrimmedProperty
                ("popup_template1_value9_size");
        String value9TextStyle = getTrimmedProperty
                ("popup_template1_value9_style");
        String value9ParamType = getTrimmedProperty("popup_template1_value9_param_type");
        String isValue9FontAttributesOverride = getTrimmedProperty("popup_template1_value9_font_attributes_override");
        TextViewProperties value9Properties = new TextViewProperties();
        value9Properties.setmTextParamType(value9ParamType);
        if ("true".equalsIgnoreCase(isValue9FontAttributesOverride)) {
            applyTextViewStyle(value9Properties, value9TextColor, value9TextSize, value9TextStyle);
        } else {
            applyTextViewStyle(value9Properties, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        // Extract Value10 Properties...
        String value10TextColor = getTrimmedProperty
                ("popup_template1_value10_color");
        String value10TextSize = getTrimmedProperty
                ("popup_template1_value10_size");
        String value10TextStyle = getTrimmedProperty
                ("popup_template1_value10_style");
        String value10ParamType = getTrimmedProperty("popup_template1_value10_param_type");
        String isValue10FontAttributesOverride = getTrimmedProperty("popup_template1_value10_font_attributes_override");
        TextViewProperties value10Properties = new TextViewProperties();
        value10Properties.setmTextParamType(value10ParamType);
        if ("true".equalsIgnoreCase(isValue10FontAttributesOverride)) {
            applyTextViewStyle(value10Properties, value10TextColor, value10TextSize, value10TextStyle);
        } else {
            applyTextViewStyle(value10Properties, valueTextColor, valueTextSize,
                    valueTextStyle);
        }

        // Appended in row order, so valueProperties.get(i) pairs with valueViews.get(i) and
        // labelVisibilities.get(i).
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
     * Reads whether the separator under each of the ten label rows is shown. onCreateDialog() consults these
     * only for rows whose label is visible.
     */
    private void loadNonInputVisibilities() {
        // Extract the nonInputView Visibilities and store them in an Array list
        boolean nonInputView1Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field1_border_visibilty").trim());

        AppLogger.debug(TAG, "nonInputView1Visibilty IS"
                + nonInputView1Visibilty);

        boolean nonInputView2Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field2_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView2Visibilty IS"
                + nonInputView2Visibilty);

        boolean nonInputView3Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field3_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView3Visibilty IS"
                + nonInputView3Visibilty);

        boolean nonInputView4Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field4_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView4Visibilty IS"
                + nonInputView4Visibilty);
        boolean nonInputView5Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field5_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView5Visibilty IS"
                + nonInputView5Visibilty);
        boolean nonInputView6Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field6_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView6Visibilty IS"
                + nonInputView6Visibilty);
        boolean nonInputView7Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field7_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView7Visibilty IS"
                + nonInputView7Visibilty);
        boolean nonInputView8Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field8_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView8Visibilty IS"
                + nonInputView8Visibilty);
        boolean nonInputView9Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field9_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView9Visibilty IS"
                + nonInputView9Visibilty);
        boolean nonInputView10Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field10_border_visibilty").trim());

        AppLogger.debug(TAG, "nonInputView10Visibilty IS"
                + nonInputView10Visibilty);

        // Add them to an array list
        nonInputVisibilities.add(nonInputView1Visibilty);
        // Index 0 is the separator of row 1. onCreateDialog() reads this list only inside its
        // visible-label branch, so a separator flag on a hidden row has no effect.
        nonInputVisibilities.add(nonInputView2Visibilty);
        nonInputVisibilities.add(nonInputView3Visibilty);
        nonInputVisibilities.add(nonInputView4Visibilty);
        nonInputVisibilities.add(nonInputView5Visibilty);
        nonInputVisibilities.add(nonInputView6Visibilty);
        nonInputVisibilities.add(nonInputView7Visibilty);
        nonInputVisibilities.add(nonInputView8Visibilty);
        nonInputVisibilities.add(nonInputView9Visibilty);
        nonInputVisibilities.add(nonInputView10Visibilty);
    }

    /**
     * Builds titleProperties for textView_alertTitle. The file stores a text key, not the shown
     * text: application.getProperty() turns the key into the title, and the style falls back to
     * the global label style unless the override is "true".
     */
    private void loadTitleProperties() {
        String titleLabelText = getTrimmedProperty("popup_template1_title_label");
        String headerTextColor = getTrimmedProperty("popup_template1_title_label_color");
        String headerTextSize = getTrimmedProperty("popup_template1_title_label_size");
        String headerTextStyle = getTrimmedProperty("popup_template1_title_label_style");
        // read the property whether it is true for overriding global settings for header
        String headerFontAttributesOverride = getTrimmedProperty("popup_template1_title_label_font_attributes_override");
        titleProperties = new TextViewProperties();
        // Apply Title Label Color and Size
        // if the global attributes should be overridden
        // then use the local attributes from properties
        // else read global attributes from properties
        titleProperties.setmText(application.getProperty(titleLabelText));
        // Only the word true, in any case, selects the title's own style; for example "TRUE" does
        // and "yes" does not.
        if ("true".equalsIgnoreCase(headerFontAttributesOverride)) {
            applyTextViewStyle(titleProperties, headerTextColor, headerTextSize, headerTextStyle);
        } else {
            applyTextViewStyle(titleProperties, labelTextColor, labelTextSize, labelTextStyle);
        }
    }

    /**
     * Input and dropdown visibilities stay strings. onCreateDialog() and buildBundle compare them with "true"
     * ignoring case, so any other value, including a missing one, counts as hidden.
     */
    private void loadInputValueVisibilities() {

        // Five raw strings in row order, stored as read. onCreateDialog() may later replace one
        // with "false".
        String inputValue1Visibility = getTrimmedProperty("popup_template1_input_value1_visibility");
        String inputValue2Visibility = getTrimmedProperty("popup_template1_input_value2_visibility");
        String inputValue3Visibility = getTrimmedProperty("popup_template1_input_value3_visibility");
        String inputValue4Visibility = getTrimmedProperty("popup_template1_input_value4_visibility");
        String inputValue5Visibility = getTrimmedProperty("popup_template1_input_value5_visibility");
        inputValueVisibilities.add(inputValue1Visibility);
        inputValueVisibilities.add(inputValue2Visibility);
        inputValueVisibilities.add(inputValue3Visibility);
        inputValueVisibilities.add(inputValue4Visibility);
        inputValueVisibilities.add(inputValue5Visibility);

        // Extract the dropdownVisibilities visibilties and store them in an array list
        String dropdown1Visibilty = getTrimmedProperty
                ("popup_template1_input_dropdown_value1_visibility");
        String dropdown2Visibilty = getTrimmedProperty
                ("popup_template1_input_dropdown_value2_visibility");
        String dropdown3Visibilty = getTrimmedProperty
                ("popup_template1_input_dropdown_value3_visibility");
        String dropdown4Visibilty = getTrimmedProperty
                ("popup_template1_input_dropdown_value4_visibility");
        String dropdown5Visibilty = getTrimmedProperty
                ("popup_template1_input_dropdown_value5_visibility");

        // The five dropdown switches are added in row order and each is logged as it is added.
        dropdownVisibilities.add(dropdown1Visibilty);
        AppLogger.info(TAG, "Spinner visibility " + dropdown1Visibilty);
        dropdownVisibilities.add(dropdown2Visibilty);
        AppLogger.info(TAG, "Spinner visibility " + dropdown2Visibilty);
        dropdownVisibilities.add(dropdown3Visibilty);
        AppLogger.info(TAG, "Spinner visibility " + dropdown3Visibilty);
        dropdownVisibilities.add(dropdown4Visibilty);
        AppLogger.info(TAG, "Spinner visibility " + dropdown4Visibilty);
        dropdownVisibilities.add(dropdown5Visibilty);
        AppLogger.info(TAG, "Spinner visibility " + dropdown5Visibilty);


        // Visibility of the extra label in popup template1
        boolean label6Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_labels_field6_visibilty"));

        // Extract the extra Label Visibilities and store them in an Array list
        extraLabelVisibilities.add(label6Visibilty);
    }

    // Apply Button Text Color and Size ...
    private void applyButtonStyle(ButtonProperties buttonProperties, String buttonTextColor,
                                  String buttonTextSize, String buttonTextStyle) {
        // Only stores the three values on the holder. AppUtils.applyButtonProperties() puts them
        // on the Button in onCreateDialog().
        buttonProperties.setmBtnTextColor(buttonTextColor);
        buttonProperties.setmBtnTextSize(buttonTextSize);
        buttonProperties.setmBtnTextFont(buttonTextStyle);
    }

    /**
     * The parameter names do not match their use: the second argument becomes the hint color and
     * the last one the text color. Callers pass the hint color second and the text color last, so
     * each color ends up where the file meant it.
     */
    private void applyEditTextStyle(EditTextProperties editTextProperties, String textColor,
                                    String textSize,
                                    String textStyle, String hintColor) {
        editTextProperties.setmEdtHintTextColor(textColor);
        editTextProperties.setmEdtTextColor(hintColor);
        editTextProperties.setmEdtTextSize(textSize);
        editTextProperties.setmEdtTextFont(textStyle);
    }

    /**
     * Same argument order as applyEditTextStyle(): the second argument is the hint color and the
     * last is the text color. The dropdown callers follow that order.
     */
    private void applySpinnerEditTextStyle(SpinnerEditTextProperties editTextProperties,
                                           String textColor, String textSize,
                                           String textStyle, String hintColor) {
        editTextProperties.setmEdtHintTextColor(textColor);
        editTextProperties.setmEdtTextColor(hintColor);
        editTextProperties.setmEdtTextSize(textSize);
        editTextProperties.setmEdtTextFont(textStyle);
    }

    /**
     * Stores color, size and style on the holder. AppUtils.applyTextViewProperties() later applies
     * them together with the text.
     */
    private void applyTextViewStyle(TextViewProperties textViewProperties, String labelTextColor,
                                    String labelTextSize, String labelTextStyle) {
        textViewProperties.setmTextColor(labelTextColor);
        textViewProperties.setmTextSize(labelTextSize);
        textViewProperties.setmTextFont(labelTextStyle);
    }

    /**
     * Reads both buttons. Routing values (action type, next template and file, fee parameter, web
     * service names, visibility) go into fields the click listeners read, while text, color and
     * style go into ButtonProperties holders.
     */
    private void loadButtonProperties() {

        String button1TextValue = getTrimmedProperty
                ("popup_template1_button1_text");
        String button1TextColor = getTrimmedProperty
                ("popup_template1_button1_text_color");
        String button1TextSize = getTrimmedProperty
                ("popup_template1_button1_text_size");
        String button1TextStyle = getTrimmedProperty
                ("popup_template1_button1_text_style");

        String button1Color = getTrimmedProperty
                ("popup_template1_button1_color");
        // Kept in a field rather than on the holder because the click listener copies it into
        // actionType at click time.
        button1ActionType = getTrimmedProperty
                ("popup_template1_button1_action_type");
        button1NextTemplate = getTrimmedProperty
                ("popup_template1_button1_next_template");
        button1NextPropertiesFile = getTrimmedProperty
                ("popup_template1_button1_next_template_properties_file");

        button1FeeParamName = getTrimmedProperty
                ("popup_template1_button1_web_service_fee_parameter_name");

        button1Visibility = getTrimmedProperty
                ("popup_template1_button1_visibility");


        // Split on commas into processor code and transaction type. A value with no comma gives a
        // one-element array, so a click then leaves transactionType at its earlier value.
        button1WebServiceNames = getTrimmedProperty
                ("popup_template1_button1_web_service_api_name").split(",");

        String button1FontAttributesOverride = getTrimmedProperty("popup_template1_button1_font_attributes_override");

        ButtonProperties buttonProperties1 = new ButtonProperties();
        // The button text is a key resolved through application.getProperty(), like every shown
        // text in this file.
        buttonProperties1.setmBtnText(application.getProperty(button1TextValue));
        buttonProperties1.setmBtnBackGroundColor(button1Color);
        // The raw visibility string is also stored on the holder. onCreateDialog() decides
        // visibility from button1Visibility itself.
        buttonProperties1.setmBtnTextVisibility(button1Visibility);
        if ("true".equalsIgnoreCase(button1FontAttributesOverride)) {
            applyButtonStyle(buttonProperties1, button1TextColor, button1TextSize, button1TextStyle);
        } else {
            applyButtonStyle(buttonProperties1, buttonTextColor, buttonTextSize,
                    buttonTextStyle);
        }

        // Button 2 is read the same way as button 1, into its own set of fields and its own
        // holder.
        String button2TextValue = getTrimmedProperty
                ("popup_template1_button2_text");
        String button2TextColor = getTrimmedProperty
                ("popup_template1_button2_text_color");
        String button2TextSize = getTrimmedProperty
                ("popup_template1_button2_text_size");
        String button2TextStyle = getTrimmedProperty
                ("popup_template1_button2_text_style");
        String button2Color = getTrimmedProperty
                ("popup_template1_button2_color");

        button2ActionType = getTrimmedProperty
                ("popup_template1_button2_action_type");


        button2NextTemplate = getTrimmedProperty
                ("popup_template1_button2_next_template");

        button2NextPropertiesFile = getTrimmedProperty
                ("popup_template1_button2_next_template_properties_file");

        button2FeeParamName = getTrimmedProperty
                ("popup_template1_button2_web_service_fee_parameter_name");

        button2Visibility = getTrimmedProperty
                ("popup_template1_button2_visibility");


        // Button 2's names, split the same way. Its click listener reads index 0 and, if present,
        // index 1.
        button2WebServiceNames = getTrimmedProperty
                ("popup_template1_button2_web_service_api_name").split(",");

        String button2FontAttributesOverride = getTrimmedProperty("popup_template1_button2_font_attributes_override");

        ButtonProperties buttonProperties2 = new ButtonProperties();
        // Button 2's shown text, resolved from its key.
        buttonProperties2.setmBtnText(application.getProperty(button2TextValue));
        buttonProperties2.setmBtnBackGroundColor(button2Color);
        buttonProperties2.setmBtnTextVisibility(button2Visibility);

        // Apply Button2 Text Color and Size ...
        if ("true".equalsIgnoreCase(button2FontAttributesOverride)) {
            applyButtonStyle(buttonProperties2, button2TextColor, button2TextSize, button2TextStyle);
        } else {
            applyButtonStyle(buttonProperties2, buttonTextColor, buttonTextSize,
                    buttonTextStyle);
        }

        // Index 0 is applied to button1 and index 1 to button2 in onCreateDialog().
        buttonProperties.add(buttonProperties1);
        buttonProperties.add(buttonProperties2);

    }


    /**
     * Runs when a dropdown field is tapped. It records the tapped dropdown in shared fields that
     * setSpinnerValue() needs when the choice comes back. For web service data it then registers
     * this fragment in static hooks and starts loading the list through AppUtils.loadDropDown().
     */
    private void handleSpinnerDataSource(String spinnerDataFromWebService, int spinnerIndex,
                                         String spinnerFileName, String spinnerNextPropFile, String spinnerParamType,
                                         String spinnerNextTemplate) {

        // Registers this fragment as the static service helper for every tap, whatever the data
        // source.
        ObayPayApplication.serviceHelper = this;
        // The spinnerFileName parameter carries the web service name passed by the click listener
        // (index 0 of that dropdown's split names), and it becomes apiName.
        apiName = spinnerFileName;
        serviceRequestParam = spinnerParamType;
        // spinnerIndex gets the 1-based position and this.spinnerFileName the next properties
        // file; loadDropDown() below receives both.
        this.spinnerIndex = spinnerIndex;
        this.spinnerFileName = spinnerNextPropFile;


        // "0": the spinner data is loaded from the web service
        if ("0".equalsIgnoreCase(spinnerDataFromWebService)) {
            // Stored in two static fields of other activities before the load starts.
            LoginAndSignupActivity.transferFragment = this;
            ParentTemplate7Activity.billResultListener = this;

            // Passes the activity, the service name, this fragment as listener, the 1-based
            // position, the next properties file, the next template and the fragment manager. The
            // selection methods later write the chosen text into the field with that same
            // position.
            AppUtils.loadDropDown(getActivity(), apiName, this, this.spinnerIndex,
                    this.spinnerFileName, spinnerNextTemplate, getActivity().getSupportFragmentManager());

            // "1": the spinner data is local, nothing to load here
        } else if ("1".
                equalsIgnoreCase(spinnerDataFromWebService)) {
            // If the spinner data source value is wrong
        } else {
            // Neither "0" nor "1": nothing is loaded and the tap only logs.
            AppLogger.info(TAG, "The property value for is spinner data taking " +
                    "from local or remote value in property file is wrong.");
        }
    }

    /**
     * Handles a parsed reply. The reply's request reference picks a branch. Most branches add keys
     * to the bundle and fall through to ActionHandler.processSuccessResponse(); others show an
     * error, chain a further request or stop without navigating.
     */
    private void onWebServiceSuccess(TransactionResponse response) {
        AppLogger.debug(TAG, " jdoe FROM POPUP TEMPLATE 1 onWebServiceSucess");
        // A null reply only logs; nothing is shown or navigated.
        if (response != null) {
            if (dialog != null) {
                // The current dialog is added to the application's dialogs list again before the
                // reply is handled. That list is what handleDialogs() passes to
                // ActionHandler.onDialogFinished().
                ObayPayApplication.instance.dialogs.add(dialog);
            }
            // This local hides the field of the same name. Plain processorCode below is the
            // reply's request reference, and this.processorCode is the clicked button's code.
            String processorCode = response.getRequestReference();
            // The next template settings go into the bundle first, so every branch that reaches
            // processSuccessResponse() carries them.
            bundle.putString("PROPERTIES_FILE_NAME", nextPropertiesFile);
            bundle.putString("nextTempalteName", nextTemplate);
            bundle.putString("ProcessorCode", processorCode);


            if (processorCode.equalsIgnoreCase("0178")) {
                ArrayList<TransactionData> transactionData = response.getTransactionDataList();

                AppLogger.debug(TAG, "transactionData.size() is : " + transactionData.size());

                if (transactionData != null && transactionData.size() > 0) {
                    AppLogger.debug(TAG, " jdoe FROM POPUP TEMPLATE 1 onWebServiceSucess WebServiceConstants.PROCESSOR_CODE_VIEW_BUNDLE_SUBSCRIBTIONS");
                    // Only the first entry of the list is read; later entries are not copied.
                    bundle.putString("bundle_name", transactionData.get(0).getBundleName());
                    bundle.putString("bundle_amount", transactionData.get(0).getBundleAmount());
                    bundle.putString("bundle_subs_date", transactionData.get(0).getBundleSubsDate());
                    bundle.putString("bundle_exp_date", transactionData.get(0).getBundleExpDate());
                    bundle.putString("bundle_usage", transactionData.get(0).getBundleUsage());
                } else {
                    // An empty list shows the message for error code "2007", built from an empty
                    // TransactionResponse, and returns without navigating.
                    String errorMsg = AppUtils.getErrorMessage(
                            "2007",
                            new TransactionResponse());
                    AppUtils.showToast(ObayPayApplication.instance, errorMsg);
                    return;
                }
            } else if (processorCode.equalsIgnoreCase("0193")
                    || processorCode.equalsIgnoreCase("9001")) {
                AppLogger.info(TAG, "From onWebServiceSucess" +
                        " WebServiceConstants.PROCESSOR_CODE_NOI_PAYBILL_ADHOC");

                // This test compares the button's code (this.processorCode) against one value and
                // the reply's code against the other. When my_favorite_bank has rows, the bundle
                // is rebuilt from the current inputs and request "0190" is sent with this fragment
                // as listener.
                if ((this.processorCode.equalsIgnoreCase("0193") || processorCode.equalsIgnoreCase("9001"))
                        && databaseManager.getRowCount("my_favorite_bank") > 0) {
                    AppLogger.debug(TAG, "handledButtonActions if loop");
                    final String displaySimulatorFlag = AppConfig.getDisplaySimulatorFlag();
                    AppLogger.debug(TAG, "handledButtonActions if loop GeneralSettings.getApplicationDisplaySimulatorFlag() is :" + displaySimulatorFlag);

                    bundle = buildBundle();
                    ActionHandler.submitRequest("0190", bundle, getActivity(), this);
                }

                // Any rows in my_favorite_bank end the call here, after the request above if it
                // was sent. Only an empty table lets the payment status be set and the reply go on
                // to processSuccessResponse().
                if (databaseManager.getRowCount("my_favorite_bank") != 0) {
                    return;
                }

                // Product info "0" marks SUCCESS; any other value marks FAILED.
                if (response.getProductInfo().equalsIgnoreCase("0")) {
                    bundle.putString("PAYMENT_STATUS", "SUCCESS");
                } else {
                    bundle.putString("PAYMENT_STATUS", "FAILED");
                }

            } else if (processorCode.equalsIgnoreCase("9001")) {
                AppLogger.info(TAG, "From onWebServiceSucess" +
                        " WebServiceConstants.PROCESSOR_CODE_NOI_AUTHORIZE_PAYMENT_API");
                if (response.getProductInfo().equalsIgnoreCase("0") && response.getStatusDescription() != null && response.getStatusDescription().length() != 0) {
                    bundle.putString("PAYMENT_STATUS", "SUCCESS");
                } else {
                    bundle.putString("PAYMENT_STATUS", "FAILED");
                }
            } else if (processorCode.equalsIgnoreCase("0190")) {
                // This branch always returns at its end, so a "0190" reply never reaches
                // processSuccessResponse(). With no my_favorite_bank rows, or a display simulator
                // flag other than "true", it does nothing at all.
                AppLogger.info(TAG, "From onWebServiceSucess" +
                        " WebServiceConstants.PROCESSOR_CODE_NOI_MERCHANT_AUTH_API");
                if (databaseManager.getRowCount("my_favorite_bank") > 0 && AppConfig.getDisplaySimulatorFlag().equalsIgnoreCase("true")) {
                    // The bundle is rebuilt from the current inputs and then pointed at a fixed
                    // display simulator properties file shown with template PopUpTemplate1.
                    bundle = buildBundle();
                    bundle.putString("PROPERTIES_FILE_NAME", "NOI_DisplaySimulatorPopupTemplate1.properties");
                    bundle.putString("nextTempalteName", "PopUpTemplate1");
                    // The processor code, transaction type and fee parameter are the ones from the
                    // last button click, not from the reply.
                    bundle.putString("ProcessorCode", this.processorCode);
                    bundle.putString("transactionType", transactionType);
                    bundle.putString("FeeParamType", feeParamName);
                    // Action type "1" is stored in the field and used for the chained action
                    // below.
                    actionType = "1";
                    String merchantAuthId, orderId;
                    // bank_reference_no comes from application.getAccountType() when that is not
                    // null; otherwise a fixed literal is used.
                    if (application.getAccountType() != null) {
                        merchantAuthId = application.getAccountType();
                        bundle.putString("bank_reference_no", merchantAuthId);
                    } else {
                        merchantAuthId = "14000000010107680810203201null";
                        bundle.putString("bank_reference_no", merchantAuthId);
                    }


                    // orderID likewise comes from application.getBankCode(), with a fixed literal
                    // when that is null.
                    if (application.getBankCode() != null) {
                        orderId = application.getBankCode();
                        bundle.putString("orderID", orderId);
                    } else {
                        orderId = "140000000";
                        bundle.putString("orderID", orderId);
                    }


                    // The timestamp comes from SoapRequestBuilder.getCurrentTimestamp() and is
                    // stored next to a fixed paymentType of SBA.
                    String transactionDateTime = SoapRequestBuilder.getCurrentTimestamp();
                    bundle.putString("transactionDateTime", transactionDateTime);
                    bundle.putString("paymentType", "SBA");

                    // Starts the chained action with the same row lists that handleButtonAction()
                    // passes, so ActionHandler gets the same screen data as for a button click.
                    ActionHandler.handleButtonAction(actionType, bundle, inputEditTexts,
                            validationTypes, inputFieldVisibilities, inputLabelTexts,
                            callback, R.id.navigation_template_content_framelayout,
                            getActivity(), this, this, spinnerEditTexts,
                            inputValueVisibilities, dropdownVisibilities, dialog, getActivity().getSupportFragmentManager());

                }
                return;

            } else if (processorCode.equalsIgnoreCase("0191")) {
                AppLogger.info(TAG, "From onWebServiceSucess" +
                        " WebServiceConstants.PROCESSOR_CODE_NOI_PAYMENT_STATUS_UPDATE");

                // These three keys take their values from the application object, not from the
                // reply, before the call falls through to processSuccessResponse().
                bundle.putString("base_name", application.getCustomerId());
                bundle.putString("amount", application.getFcmToken());
                bundle.putString("reference_number", application.getAccountType());

            } else if (processorCode.equalsIgnoreCase("0040")) {
                // A "0040" reply adds nothing and goes straight on to processSuccessResponse().
                AppLogger.info(TAG, "From onWebServiceSucess" +
                        " WebServiceConstants.PROCESSOR_CODE_MINI_STATEMENT");
            } else {
                // Any code not listed above ends the call without navigating.
                return;
            }


            // Hands the bundle, the reply, both field lists and the dialog to ActionHandler.
            // actionType is whatever the last click or chained action stored.
            ActionHandler.processSuccessResponse(bundle, R.id.navigation_template_content_framelayout,
                    getActivity(), actionType, inputEditTexts, spinnerEditTexts, response, callback,
                    dialog, getActivity().getSupportFragmentManager());

        } else {
            AppLogger.info(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Reads the five dropdowns into SpinnerEditTextProperties holders in row order. Every dropdown
     * keeps its source switch, names, next template and next file in fields for its click
     * listener, but only dropdown 1 also keeps its param type in a field. Only dropdowns 2 to 5
     * read a _data key.
     */
    private void loadDropdownProperties() {

        // Extract the spinner Filed Properties
        String spinnerEditTextHint = getTrimmedProperty("popup_template1_input_dropdown_value1_hint");
        // For dropdowns 1 to 3 the colors, size and style are also set directly below. The
        // override branch then sets all four again, so the final values follow the override rule.
        String spinnerEditTextHintColor = getTrimmedProperty("popup_template1_input_dropdown_value1_hint_color");
        String spinnerEditTextColor = getTrimmedProperty("popup_template1_input_dropdown_value1_text_color");
        String spinnerEditTextStyle = getTrimmedProperty("popup_template1_input_dropdown_value1_text_style");
        String spinnerEditTextSize = getTrimmedProperty("popup_template1_input_dropdown_value1_text_size");
        String spinnerEditTextValidation = getTrimmedProperty("popup_template1_input_dropdown_value1_validation_type");
        // Source switch read by handleSpinnerDataSource() when this dropdown is tapped.
        dropdown1DataFromWebService = getTrimmedProperty("popup_template1_input_dropdown_value1_data_from_webservice");
        // Split on commas. Index 0 is stored on the holder, and the click listener passes it as
        // the service to load.
        dropdown1WebServiceNames = getTrimmedProperty("popup_template1_input_dropdown_value1_data_webservice_name").split(",");
        // Dropdown 1's param type goes into a field for the click listener and, further down, onto
        // the holder as the key buildBundle() uses.
        dropdown1ParamType = getTrimmedProperty("popup_template1_input_dropdown_value1_param_type");
        String spinnerEditTextFontAttributesOverride = getTrimmedProperty("popup_template1_input_dropdown_value1_font_attributes_override");
        String dropdown1ActionType = getTrimmedProperty("popup_template1_input_dropdown_value1_action_type");
        dropdown1NextTemplate = getTrimmedProperty("popup_template1_input_dropdown_value1_next_template");
        dropdown1NextPropertiesFile = getTrimmedProperty("popup_template1_input_dropdown_value1_next_template_properties_file");
        SpinnerEditTextProperties popupDropdown1Properties = new SpinnerEditTextProperties();
        popupDropdown1Properties.setmEdtHintText(application.getProperty(spinnerEditTextHint));
        popupDropdown1Properties.setmEdtHintTextColor(spinnerEditTextHintColor);
        popupDropdown1Properties.setmEdtTextColor(spinnerEditTextColor);
        popupDropdown1Properties.setmEdtTextFont(spinnerEditTextStyle);
        popupDropdown1Properties.setmEdtTextSize(spinnerEditTextSize);
        popupDropdown1Properties.setmSipnnerNextTemplate(dropdown1NextTemplate);
        popupDropdown1Properties.setmSpinnerNextTemplatePropertyFile(dropdown1NextPropertiesFile);
        popupDropdown1Properties.setmSpinnerActionType(dropdown1ActionType);
        popupDropdown1Properties.setmEdtValidationType(spinnerEditTextValidation);
        popupDropdown1Properties.setmDataFromWebService(dropdown1DataFromWebService);
        // split() yields no elements only for input made of commas alone; for example ",," gives
        // length 0. The check keeps such a value off the holder.
        if (dropdown1WebServiceNames.length > 0) {
            popupDropdown1Properties.setmDataWebServiceName(dropdown1WebServiceNames[0]);
        }
        // The holder's input type is the param type. buildBundle() saves the chosen text under it,
        // and onCreateDialog() looks up the cached starting value with it.
        popupDropdown1Properties.setmEdtInputType(dropdown1ParamType);
        // An override of "true" keeps this dropdown's own hint color, size, style and text color;
        // any other value uses the four global dropdown values.
        if ("true".equalsIgnoreCase(spinnerEditTextFontAttributesOverride)) {
            applySpinnerEditTextStyle(popupDropdown1Properties, spinnerEditTextHintColor,
                    spinnerEditTextSize, spinnerEditTextStyle,
                    spinnerEditTextColor);
        } else {
            applySpinnerEditTextStyle(popupDropdown1Properties, dropDownHintColor,
                    dropDownTextSize, dropDownTextStyle,
                    dropDownTextColor);
        }


        // Extract the spinner Filed Properties
        String spinnerEditText2Hint = getTrimmedProperty("popup_template1_input_dropdown_value2_hint");
        String spinnerEditText2HintColor = getTrimmedProperty("popup_template1_input_dropdown_value2_hint_color");
        String spinnerEditText2Color = getTrimmedProperty("popup_template1_input_dropdown_value2_text_color");
        String spinnerEditText2Style = getTrimmedProperty("popup_template1_input_dropdown_value2_text_style");
        String spinnerEditText2Size = getTrimmedProperty("popup_template1_input_dropdown_value2_text_size");
        String spinnerEditText2Validation = getTrimmedProperty("popup_template1_input_dropdown_value2_validation_type");
        // Dropdown 2's switch and names go into fields for its click listener.
        dropdown2DataFromWebService = getTrimmedProperty("popup_template1_input_dropdown_value2_data_from_webservice");
        dropdown2WebServiceNames = getTrimmedProperty("popup_template1_input_dropdown_value2_data_webservice_name").split(",");
        // Dropdown 2 reads a _data key and stores it on the holder; dropdown 1 reads no such key.
        String spinnerEditText2Data = getTrimmedProperty("popup_template1_input_dropdown_value2_data");
        // This param type is kept only in this local and on the holder.
        String spinnerEditText2ParamType = getTrimmedProperty("popup_template1_input_dropdown_value2_param_type");
        String spinnerEditText2FontAttributesOverride = getTrimmedProperty("popup_template1_input_dropdown_value2_font_attributes_override");
        String dropdown2ActionType = getTrimmedProperty("popup_template1_input_dropdown_value2_action_type");
        dropdown2NextTemplate = getTrimmedProperty("popup_template1_input_dropdown_value2_next_template");
        dropdown2NextPropertiesFile = getTrimmedProperty("popup_template1_input_dropdown_value2_next_template_properties_file");
        SpinnerEditTextProperties popupDropdown2Properties = new SpinnerEditTextProperties();
        popupDropdown2Properties.setmEdtHintText(application.getProperty(spinnerEditText2Hint));
        popupDropdown2Properties.setmEdtHintTextColor(spinnerEditText2HintColor);
        popupDropdown2Properties.setmEdtTextColor(spinnerEditText2Color);
        popupDropdown2Properties.setmEdtTextFont(spinnerEditText2Style);
        popupDropdown2Properties.setmEdtTextSize(spinnerEditText2Size);
        popupDropdown2Properties.setmSipnnerNextTemplate(dropdown2NextTemplate);
        popupDropdown2Properties.setmSpinnerNextTemplatePropertyFile(dropdown2NextPropertiesFile);
        popupDropdown2Properties.setmSpinnerActionType(dropdown2ActionType);
        popupDropdown2Properties.setmEdtValidationType(spinnerEditText2Validation);
        popupDropdown2Properties.setmDataFromWebService(dropdown2DataFromWebService);
        if (dropdown2WebServiceNames.length > 0) {
            popupDropdown2Properties.setmDataWebServiceName(dropdown2WebServiceNames[0]);
        }
        popupDropdown2Properties.setmDataFormPropery(spinnerEditText2Data);
        popupDropdown2Properties.setmEdtInputType(spinnerEditText2ParamType);
        if ("true".equalsIgnoreCase(spinnerEditText2FontAttributesOverride)) {
            applySpinnerEditTextStyle(popupDropdown2Properties, spinnerEditText2HintColor,
                    spinnerEditText2Size, spinnerEditText2Style,
                    spinnerEditText2Color);
        } else {
            applySpinnerEditTextStyle(popupDropdown2Properties, dropDownHintColor,
                    dropDownTextSize, dropDownTextStyle,
                    dropDownTextColor);
        }


        // Extract the spinner Filed Properties
        String spinnerEditText3Hint = getTrimmedProperty("popup_template1_input_dropdown_value3_hint");
        // Dropdown 3 follows the dropdown 2 pattern: colors set directly, then overwritten by the
        // override rule.
        String spinnerEditText3HintColor = getTrimmedProperty("popup_template1_input_dropdown_value3_hint_color");
        String spinnerEditText3Color = getTrimmedProperty("popup_template1_input_dropdown_value3_text_color");
        String spinnerEditText3Style = getTrimmedProperty("popup_template1_input_dropdown_value3_text_style");
        String spinnerEditText3Size = getTrimmedProperty("popup_template1_input_dropdown_value3_text_size");
        String spinnerEditText3Validation = getTrimmedProperty("popup_template1_input_dropdown_value3_validation_type");
        dropdown3DataFromWebService = getTrimmedProperty("popup_template1_input_dropdown_value3_data_from_webservice");
        dropdown3WebServiceNames = getTrimmedProperty("popup_template1_input_dropdown_value3_data_webservice_name").split(",");
        String spinnerEditText3Data = getTrimmedProperty("popup_template1_input_dropdown_value3_data");
        String spinnerEditText3ParamType = getTrimmedProperty("popup_template1_input_dropdown_value3_param_type");
        String spinnerEditText3FontAttributesOverride = getTrimmedProperty("popup_template1_input_dropdown_value3_font_attributes_override");
        String dropdown3ActionType = getTrimmedProperty("popup_template1_input_dropdown_value3_action_type");
        dropdown3NextTemplate = getTrimmedProperty("popup_template1_input_dropdown_value3_next_template");
        dropdown3NextPropertiesFile = getTrimmedProperty("popup_template1_input_dropdown_value3_next_template_properties_file");
        SpinnerEditTextProperties popupDropdown3Properties = new SpinnerEditTextProperties();
        popupDropdown3Properties.setmEdtHintText(application.getProperty(spinnerEditText3Hint));
        popupDropdown3Properties.setmEdtHintTextColor(spinnerEditText3HintColor);
        popupDropdown3Properties.setmEdtTextColor(spinnerEditText3Color);
        popupDropdown3Properties.setmEdtTextFont(spinnerEditText3Style);
        popupDropdown3Properties.setmEdtTextSize(spinnerEditText3Size);
        popupDropdown3Properties.setmSipnnerNextTemplate(dropdown3NextTemplate);
        popupDropdown3Properties.setmSpinnerNextTemplatePropertyFile(dropdown3NextPropertiesFile);
        popupDropdown3Properties.setmSpinnerActionType(dropdown3ActionType);
        popupDropdown3Properties.setmEdtValidationType(spinnerEditText3Validation);
        popupDropdown3Properties.setmDataFromWebService(dropdown3DataFromWebService);
        if (dropdown3WebServiceNames.length > 0) {
            popupDropdown3Properties.setmDataWebServiceName(dropdown3WebServiceNames[0]);
        }
        popupDropdown3Properties.setmDataFormPropery(spinnerEditText3Data);
        popupDropdown3Properties.setmEdtInputType(spinnerEditText3ParamType);
        if ("true".equalsIgnoreCase(spinnerEditText3FontAttributesOverride)) {
            applySpinnerEditTextStyle(popupDropdown3Properties, spinnerEditText3HintColor,
                    spinnerEditText3Size, spinnerEditText3Style,
                    spinnerEditText3Color);
        } else {
            applySpinnerEditTextStyle(popupDropdown3Properties, dropDownHintColor,
                    dropDownTextSize, dropDownTextStyle,
                    dropDownTextColor);
        }


        // Extract the spinner Filed Properties
        String spinnerEditText4Hint = getTrimmedProperty("popup_template1_input_dropdown_value4_hint");
        String spinnerEditText4HintColor = getTrimmedProperty("popup_template1_input_dropdown_value4_hint_color");
        String spinnerEditText4Color = getTrimmedProperty("popup_template1_input_dropdown_value4_text_color");
        String spinnerEditText4Style = getTrimmedProperty("popup_template1_input_dropdown_value4_text_style");
        String spinnerEditText4Size = getTrimmedProperty("popup_template1_input_dropdown_value4_text_size");
        String spinnerEditText4Validation = getTrimmedProperty("popup_template1_input_dropdown_value4_validation_type");
        dropdown4DataFromWebService = getTrimmedProperty("popup_template1_input_dropdown_value4_data_from_webservice");
        dropdown4WebServiceNames = getTrimmedProperty("popup_template1_input_dropdown_value4_data_webservice_name").split(",");
        String spinnerEditText4Data = getTrimmedProperty("popup_template1_input_dropdown_value4_data");
        String spinnerEditText4ParamType = getTrimmedProperty("popup_template1_input_dropdown_value4_param_type");
        String spinnerEditText4FontAttributesOverride = getTrimmedProperty("popup_template1_input_dropdown_value4_font_attributes_override");
        String dropdown4ActionType = getTrimmedProperty("popup_template1_input_dropdown_value4_action_type");
        dropdown4NextTemplate = getTrimmedProperty("popup_template1_input_dropdown_value4_next_template");
        dropdown4NextPropertiesFile = getTrimmedProperty("popup_template1_input_dropdown_value4_next_template_properties_file");
        // Dropdowns 4 and 5 set no colors directly; applySpinnerEditTextStyle() below sets all
        // four style values.
        SpinnerEditTextProperties popupDropdown4Properties = new SpinnerEditTextProperties();
        popupDropdown4Properties.setmEdtHintText(application.getProperty(spinnerEditText4Hint));
        popupDropdown4Properties.setmEdtValidationType(spinnerEditText4Validation);
        popupDropdown4Properties.setmDataFromWebService(dropdown4DataFromWebService);
        if (dropdown4WebServiceNames.length > 0) {
            popupDropdown4Properties.setmDataWebServiceName(dropdown4WebServiceNames[0]);
        }
        popupDropdown4Properties.setmDataFormPropery(spinnerEditText4Data);
        popupDropdown4Properties.setmEdtInputType(spinnerEditText4ParamType);
        popupDropdown4Properties.setmSipnnerNextTemplate(dropdown4NextTemplate);
        popupDropdown4Properties.setmSpinnerNextTemplatePropertyFile(dropdown4NextPropertiesFile);
        popupDropdown4Properties.setmSpinnerActionType(dropdown4ActionType);
        if ("true".equalsIgnoreCase(spinnerEditText4FontAttributesOverride)) {
            applySpinnerEditTextStyle(popupDropdown4Properties, spinnerEditText4HintColor,
                    spinnerEditText4Size, spinnerEditText4Style,
                    spinnerEditText4Color);
        } else {
            applySpinnerEditTextStyle(popupDropdown4Properties, dropDownHintColor,
                    dropDownTextSize, dropDownTextStyle,
                    dropDownTextColor);
        }


        // Extract the spinner Filed Properties
        String spinnerEditText5Hint = getTrimmedProperty("popup_template1_input_dropdown_value5_hint");
        String spinnerEditText5HintColor = getTrimmedProperty("popup_template1_input_dropdown_value5_hint_color");
        String spinnerEditText5Color = getTrimmedProperty("popup_template1_input_dropdown_value5_text_color");
        String spinnerEditText5Style = getTrimmedProperty("popup_template1_input_dropdown_value5_text_style");
        String spinnerEditText5Size = getTrimmedProperty("popup_template1_input_dropdown_value5_text_size");
        String spinnerEditText5Validation = getTrimmedProperty("popup_template1_input_dropdown_value5_validation_type");
        dropdown5DataFromWebService = getTrimmedProperty("popup_template1_input_dropdown_value5_data_from_webservice");
        dropdown5WebServiceNames = getTrimmedProperty("popup_template1_input_dropdown_value5_data_webservice_name").split(",");
        String spinnerEditText5Data = getTrimmedProperty("popup_template1_input_dropdown_value5_data");
        String spinnerEditText5ParamType = getTrimmedProperty("popup_template1_input_dropdown_value5_param_type");
        String spinnerEditText5FontAttributes = getTrimmedProperty("popup_template1_input_dropdown_value5_font_attributes_override");
        String dropdown5ActionType = getTrimmedProperty("popup_template1_input_dropdown_value5_action_type");
        dropdown5NextTemplate = getTrimmedProperty("popup_template1_input_dropdown_value5_next_template");
        dropdown5NextPropertiesFile = getTrimmedProperty("popup_template1_input_dropdown_value5_next_template_properties_file");
        SpinnerEditTextProperties popupDropdown5Properties = new SpinnerEditTextProperties();
        // Dropdown 5's hint is also a key resolved through application.getProperty().
        popupDropdown5Properties.setmEdtHintText(application.getProperty(spinnerEditText5Hint));
        popupDropdown5Properties.setmEdtValidationType(spinnerEditText5Validation);
        popupDropdown5Properties.setmDataFromWebService(dropdown5DataFromWebService);
        if (dropdown5WebServiceNames.length > 0) {
            popupDropdown5Properties.setmDataWebServiceName(dropdown5WebServiceNames[0]);
        }
        popupDropdown5Properties.setmDataFormPropery(spinnerEditText5Data);
        popupDropdown5Properties.setmEdtInputType(spinnerEditText5ParamType);
        popupDropdown5Properties.setmSipnnerNextTemplate(dropdown5NextTemplate);
        popupDropdown5Properties.setmSpinnerNextTemplatePropertyFile(dropdown5NextPropertiesFile);
        popupDropdown5Properties.setmSpinnerActionType(dropdown5ActionType);
        if ("true".equalsIgnoreCase(spinnerEditText5FontAttributes)) {
            applySpinnerEditTextStyle(popupDropdown5Properties, spinnerEditText5HintColor,
                    spinnerEditText5Size, spinnerEditText5Style,
                    spinnerEditText5Color);
        } else {
            applySpinnerEditTextStyle(popupDropdown5Properties, dropDownHintColor,
                    dropDownTextSize, dropDownTextStyle,
                    dropDownTextColor);
        }


        // Appended in row order, so dropdownProperties.get(i) pairs with spinnerEditTexts.get(i).
        dropdownProperties.add(popupDropdown1Properties);
        dropdownProperties.add(popupDropdown2Properties);
        dropdownProperties.add(popupDropdown3Properties);
        dropdownProperties.add(popupDropdown4Properties);
        dropdownProperties.add(popupDropdown5Properties);

    }

    /**
     * Builds the five text field settings. param_type becomes the bundle key the field's text is
     * stored under in buildBundle, and onCreateDialog() also matches it against TxnAmount and
     * MerchantPaymentMPIN. validation_type goes into validationTypes for each shown field.
     */
    private void loadInputProperties() {
        // Extract the editText Filed Properties
        String editText1Hint = getTrimmedProperty("popup_template1_input_value1_hint");

        // Row-specific style keys, used only when the override below is "true".
        String editText1HintColor = getTrimmedProperty("popup_template1_input_value1_hint_color");
        String editText1ParamName = getTrimmedProperty("popup_template1_input_value1_param_type");
        String editText1Color = getTrimmedProperty("popup_template1_input_value1_text_color");
        String editText1Style = getTrimmedProperty("popup_template1_input_value1_text_style");
        String editText1Size = getTrimmedProperty("popup_template1_input_value1_text_size");
        String editText1Validation = getTrimmedProperty("popup_template1_input_value1_validation_type");
        // The keyboard type is stored on the holder, which AppUtils.applyEditTextProperties()
        // receives.
        String editText1KeyBoardType = getTrimmedProperty("popup_template1_input_value1_keyboard_type");

        // Property that should be read , while overriding of global attributes
        String editText1FontAttributesOverride = getTrimmedProperty("popup_template1_input_value1_font_attributes_override");

        // The hint text is a key resolved through application.getProperty(); the input type holds
        // the param type.
        EditTextProperties popupEdtProperties1 = new EditTextProperties();
        popupEdtProperties1.setmEdtHintText(application.getProperty(editText1Hint));
        popupEdtProperties1.setmEdtInputType(editText1ParamName);
        popupEdtProperties1.setmEdtValidationType(editText1Validation);
        popupEdtProperties1.setmKeyBoardType(editText1KeyBoardType);
        // An override of "true" uses this field's own four style values; any other value uses the
        // four global input values.
        if ("true".equalsIgnoreCase(editText1FontAttributesOverride)) {
            applyEditTextStyle(popupEdtProperties1, editText1HintColor, editText1Size,
                    editText1Style,
                    editText1Color);
        } else {
            applyEditTextStyle(popupEdtProperties1, inputHintColor, inputTextSize, inputTextStyle,
                    inputTextColor);
        }


        // Extract the editText2 Filed Properties
        String editText2Hint = getTrimmedProperty("popup_template1_input_value2_hint");

        String editText2HintColor = getTrimmedProperty("popup_template1_input_value2_hint_color");
        String editText2ParamName = getTrimmedProperty("popup_template1_input_value2_param_type");
        String editText2Color = getTrimmedProperty("popup_template1_input_value2_text_color");
        String editText2Style = getTrimmedProperty("popup_template1_input_value2_text_style");
        String editText2Size = getTrimmedProperty("popup_template1_input_value2_text_size");
        String editText2Validation = getTrimmedProperty("popup_template1_input_value2_validation_type");
        String editText2KeyBoardType = getTrimmedProperty("popup_template1_input_value2_keyboard_type");
        String editText2FontAttributesOverride = getTrimmedProperty("popup_template1_input_value2_font_attributes_override");

        // Rows 2 to 5 follow the pattern of row 1, each with its own holder.
        EditTextProperties popupEdtProperties2 = new EditTextProperties();
        popupEdtProperties2.setmEdtHintText(application.getProperty(editText2Hint));
        popupEdtProperties2.setmEdtInputType(editText2ParamName);
        popupEdtProperties2.setmEdtValidationType(editText2Validation);
        popupEdtProperties2.setmKeyBoardType(editText2KeyBoardType);
        if ("true".equalsIgnoreCase(editText2FontAttributesOverride)) {
            applyEditTextStyle(popupEdtProperties2, editText2HintColor, editText2Size,
                    editText2Style,
                    editText2Color);
        } else {
            applyEditTextStyle(popupEdtProperties2, inputHintColor, inputTextSize, inputTextStyle,
                    inputTextColor);
        }


        // Extract the editText Filed Properties
        String editText3Hint = getTrimmedProperty("popup_template1_input_value3_hint");

        String editText3HintColor = getTrimmedProperty("popup_template1_input_value3_hint_color");
        String editText3ParamName = getTrimmedProperty("popup_template1_input_value3_param_type");
        String editText3Color = getTrimmedProperty("popup_template1_input_value3_text_color");
        String editText3Style = getTrimmedProperty("popup_template1_input_value3_text_style");
        String editText3Size = getTrimmedProperty("popup_template1_input_value3_text_size");
        String editText3Validation = getTrimmedProperty("popup_template1_input_value3_validation_type");
        String editText3KeyBoardType = getTrimmedProperty("popup_template1_input_value3_keyboard_type");
        String editText3FontAttributesOverride = getTrimmedProperty("popup_template1_input_value3_font_attributes_override");

        EditTextProperties popupEdtProperties3 = new EditTextProperties();
        popupEdtProperties3.setmEdtHintText(application.getProperty(editText3Hint));
        popupEdtProperties3.setmEdtInputType(editText3ParamName);
        popupEdtProperties3.setmEdtValidationType(editText3Validation);
        popupEdtProperties3.setmKeyBoardType(editText3KeyBoardType);
        if ("true".equalsIgnoreCase(editText3FontAttributesOverride)) {
            applyEditTextStyle(popupEdtProperties3, editText3HintColor, editText3Size,
                    editText3Style,
                    editText3Color);
        } else {
            applyEditTextStyle(popupEdtProperties3, inputHintColor, inputTextSize, inputTextStyle,
                    inputTextColor);
        }

        // Extract the editText Filed Properties
        String editText4Hint = getTrimmedProperty("popup_template1_input_value4_hint");

        String editText4HintColor = getTrimmedProperty("popup_template1_input_value4_hint_color");
        String editText4ParamName = getTrimmedProperty("popup_template1_input_value4_param_type");
        String editText4Color = getTrimmedProperty("popup_template1_input_value4_text_color");
        String editText4Style = getTrimmedProperty("popup_template1_input_value4_text_style");
        String editText4Size = getTrimmedProperty("popup_template1_input_value4_text_size");
        String editText4Validation = getTrimmedProperty("popup_template1_input_value4_validation_type");
        String editText4KeyBoardType = getTrimmedProperty("popup_template1_input_value4_keyboard_type");
        String editText4FontAttributesOverride = getTrimmedProperty("popup_template1_input_value4_font_attributes_override");

        EditTextProperties popupEdtProperties4 = new EditTextProperties();
        popupEdtProperties4.setmEdtHintText(application.getProperty(editText4Hint));
        popupEdtProperties4.setmEdtInputType(editText4ParamName);
        popupEdtProperties4.setmEdtValidationType(editText4Validation);
        popupEdtProperties4.setmKeyBoardType(editText4KeyBoardType);
        if ("true".equalsIgnoreCase(editText4FontAttributesOverride)) {
            applyEditTextStyle(popupEdtProperties4, editText4HintColor, editText4Size,
                    editText4Style,
                    editText4Color);
        } else {
            applyEditTextStyle(popupEdtProperties4, inputHintColor, inputTextSize, inputTextStyle,
                    inputTextColor);
        }

        // Extract the editText Filed Properties
        String editText5Hint = getTrimmedProperty("popup_template1_input_value5_hint");

        String editText5HintColor = getTrimmedProperty("popup_template1_input_value5_hint_color");
        String editText5ParamName = getTrimmedProperty("popup_template1_input_value5_param_type");
        String editText5Color = getTrimmedProperty("popup_template1_input_value5_text_color");
        String editText5Style = getTrimmedProperty("popup_template1_input_value5_text_style");
        String editText5Size = getTrimmedProperty("popup_template1_input_value5_text_size");
        String editText5Validation = getTrimmedProperty("popup_template1_input_value5_validation_type");
        String editText5KeyBoardType = getTrimmedProperty("popup_template1_input_value5_keyboard_type");
        String editText5FontAttributesOverride = getTrimmedProperty("popup_template1_input_value5_font_attributes_override");

        EditTextProperties popupEdtProperties5 = new EditTextProperties();
        popupEdtProperties5.setmEdtHintText(application.getProperty(editText5Hint));
        popupEdtProperties5.setmEdtInputType(editText5ParamName);
        popupEdtProperties5.setmEdtValidationType(editText5Validation);
        popupEdtProperties5.setmKeyBoardType(editText5KeyBoardType);
        if ("true".equalsIgnoreCase(editText5FontAttributesOverride)) {
            applyEditTextStyle(popupEdtProperties5, editText5HintColor, editText5Size,
                    editText5Style,
                    editText5Color);
        } else {
            applyEditTextStyle(popupEdtProperties5, inputHintColor, inputTextSize, inputTextStyle,
                    inputTextColor);
        }


        // Row order again: inputValueProperties.get(i) pairs with inputEditTexts.get(i) and
        // validation type entry i.
        inputValueProperties.add(popupEdtProperties1);
        inputValueProperties.add(popupEdtProperties2);
        inputValueProperties.add(popupEdtProperties3);
        inputValueProperties.add(popupEdtProperties4);
        inputValueProperties.add(popupEdtProperties5);
    }

    /**
     * Reads the five input row labels. Each resolved text is appended to inputLabelTexts as soon
     * as it is set, and the holders go to inputLabelProperties at the end, so both lists share row
     * order.
     */
    private void loadInputLabelProperties() {
        // Extract the label1 Properties
        String label1Text = getTrimmedProperty("popup_template1_input_label1_text");

        String label1Color = getTrimmedProperty("popup_template1_input_label1_text_color");
        String label1TextSize = getTrimmedProperty("popup_template1_input_label1_text_size");
        String label1Style = getTrimmedProperty("popup_template1_input_label1_text_style");
        String label1FontAttributesOverride = getTrimmedProperty("popup_template1_input_label1_font_attributes_override");
        // Apply Label1 Properties
        TextViewProperties labelProperties1 = new TextViewProperties();
        // The text is resolved from its key before getmText() is copied into inputLabelTexts, so
        // that list holds shown text, not keys.
        labelProperties1.setmText(application.getProperty(label1Text));
        inputLabelTexts.add(labelProperties1.getmText());
        // An override of "true" keeps the label's own style; other values use the global label
        // style.
        if ("true".equalsIgnoreCase(label1FontAttributesOverride)) {
            applyTextViewStyle(labelProperties1, label1Color, label1TextSize, label1Style);
        } else {
            applyTextViewStyle(labelProperties1, labelTextColor, labelTextSize, labelTextStyle);
        }


        // Extract the label2 Properties
        String label2Text = getTrimmedProperty("popup_template1_input_label2_text");

        String label2Color = getTrimmedProperty("popup_template1_input_label2_text_color");
        String label2TextSize = getTrimmedProperty("popup_template1_input_label2_text_size");
        String label2Style = getTrimmedProperty("popup_template1_input_label2_text_style");
        String label2FontAttributesOverride = getTrimmedProperty("popup_template1_input_label2_font_attributes_override");
        // Apply Label2 Properties ...
        TextViewProperties labelProperties2 = new TextViewProperties();
        labelProperties2.setmText(application.getProperty(label2Text));
        inputLabelTexts.add(labelProperties2.getmText());
        if ("true".equalsIgnoreCase(label2FontAttributesOverride)) {
            applyTextViewStyle(labelProperties2, label2Color, label2TextSize, label2Style);
        } else {
            applyTextViewStyle(labelProperties2, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label3Text = getTrimmedProperty("popup_template1_input_label3_text");

        String label3Color = getTrimmedProperty("popup_template1_input_label3_text_color");
        String label3TextSize = getTrimmedProperty("popup_template1_input_label3_text_size");
        String label3Style = getTrimmedProperty("popup_template1_input_label3_text_style");
        String label3FontAttributesOverride = getTrimmedProperty("popup_template1_input_label3_font_attributes_override");
        TextViewProperties labelProperties3 = new TextViewProperties();
        labelProperties3.setmText(application.getProperty(label3Text));
        inputLabelTexts.add(labelProperties3.getmText());
        if ("true".equalsIgnoreCase(label3FontAttributesOverride)) {
            applyTextViewStyle(labelProperties3, label3Color, label3TextSize, label3Style);
        } else {
            applyTextViewStyle(labelProperties3, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Extract the label4 Properties
        String label4Text = getTrimmedProperty("popup_template1_input_label4_text");

        String label4Color = getTrimmedProperty("popup_template1_input_label4_text_color");
        String label4TextSize = getTrimmedProperty("popup_template1_input_label4_text_size");
        String label4Style = getTrimmedProperty("popup_template1_input_label4_text_style");
        String label4FontAttributesOverride = getTrimmedProperty("popup_template1_input_label4_font_attributes_override");
        TextViewProperties labelProperties4 = new TextViewProperties();
        labelProperties4.setmText(application.getProperty(label4Text));
        inputLabelTexts.add(labelProperties4.getmText());
        if ("true".equalsIgnoreCase(label4FontAttributesOverride)) {
            applyTextViewStyle(labelProperties4, label4Color, label4TextSize, label4Style);
        } else {
            applyTextViewStyle(labelProperties4, labelTextColor, labelTextSize, labelTextStyle);
        }


        // Extract the label5 Properties
        String label5Text = getTrimmedProperty("popup_template1_input_label5_text");

        String label5Color = getTrimmedProperty("popup_template1_input_label5_text_color");
        String label5TextSize = getTrimmedProperty("popup_template1_input_label5_text_size");
        String label5Style = getTrimmedProperty("popup_template1_input_label5_text_style");
        String label5FontAttributesOverride = getTrimmedProperty("popup_template1_input_label5_font_attributes_override");
        TextViewProperties labelProperties5 = new TextViewProperties();
        labelProperties5.setmText(application.getProperty(label5Text));
        inputLabelTexts.add(labelProperties5.getmText());
        if ("true".equalsIgnoreCase(label5FontAttributesOverride)) {
            applyTextViewStyle(labelProperties5, label5Color, label5TextSize, label5Style);
        } else {
            applyTextViewStyle(labelProperties5, labelTextColor, labelTextSize, labelTextStyle);
        }


        // Index i is applied to input title view i+1 in onCreateDialog().
        inputLabelProperties.add(labelProperties1);
        inputLabelProperties.add(labelProperties2);
        inputLabelProperties.add(labelProperties3);
        inputLabelProperties.add(labelProperties4);
        inputLabelProperties.add(labelProperties5);
    }

    /**
     * Row-level switches for the five input rows. A row shown here still needs its text field or
     * dropdown switch set to "true" to show a control; otherwise both controls are hidden and its
     * validation type is "false".
     */
    private void loadInputFieldVisibilities() {
        String inputFiedVisibilityValue1 = getTrimmedProperty("popup_template1_input_field1_visibilty");
        String inputFiedVisibilityValue2 = getTrimmedProperty("popup_template1_input_field2_visibilty");
        String inputFiedVisibilityValue3 = getTrimmedProperty("popup_template1_input_field3_visibilty");
        String inputFiedVisibilityValue4 = getTrimmedProperty("popup_template1_input_field4_visibilty");
        String inputFiedVisibilityValue5 = getTrimmedProperty("popup_template1_input_field5_visibilty");

        // Appended in row order. This list's size drives the input loops of onCreateDialog() and
        // buildBundle().
        inputFieldVisibilities.add(inputFiedVisibilityValue1);
        inputFieldVisibilities.add(inputFiedVisibilityValue2);
        inputFieldVisibilities.add(inputFiedVisibilityValue3);
        inputFieldVisibilities.add(inputFiedVisibilityValue4);
        inputFieldVisibilities.add(inputFiedVisibilityValue5);
    }

    /**
     * Border flags for the five input rows. onCreateDialog() reads them only for rows that are
     * shown.
     */
    private void loadInputBorderVisibilities() {
        // Extract the inputBorderView Visibilities and store them in an Array list
        boolean inputBorderView1Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_input_field1_border_visibilty"));
        boolean inputBorderView2Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_input_field2_border_visibilty"));
        boolean inputBorderView3Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_input_field3_border_visibilty"));
        boolean inputBorderView4Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_input_field4_border_visibilty"));
        boolean inputBorderView5Visibilty = isTextViewVisible(getTrimmedProperty
                ("popup_template1_input_field5_border_visibilty"));

        inputBorderVisibilities.add(inputBorderView1Visibilty);
        inputBorderVisibilities.add(inputBorderView2Visibilty);
        inputBorderVisibilities.add(inputBorderView3Visibilty);
        inputBorderVisibilities.add(inputBorderView4Visibilty);
        inputBorderVisibilities.add(inputBorderView5Visibilty);
    }

    /**
     * Ten label texts for the value rows, each a key resolved by application.getProperty. Index i
     * is applied to title_textView(i+1) in onCreateDialog().
     */
    private void loadLabelProperties() {
        // Extract the label1 Properties
        String label1Text = getTrimmedProperty("popup_template1_label1");
        // Row-specific style, used only with an override of "true".
        String label1Color = getTrimmedProperty("popup_template1_label1_color");
        String label1TextSize = getTrimmedProperty("popup_template1_label1_size");
        String label1Style = getTrimmedProperty("popup_template1_label1_style");
        String label1FontAttributesOverride = getTrimmedProperty("popup_template1_label1_font_attributes_override");
        // Apply Label1 Properties
        TextViewProperties labelProperties1 = new TextViewProperties();
        labelProperties1.setmText(application.getProperty(label1Text));
        if ("true".equalsIgnoreCase(label1FontAttributesOverride)) {
            applyTextViewStyle(labelProperties1, label1Color, label1TextSize, label1Style);
        } else {
            applyTextViewStyle(labelProperties1, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Labels 2 to 10 repeat the label 1 pattern, each with its own holder.
        String label2Text = getTrimmedProperty("popup_template1_label2");
        String label2Color = getTrimmedProperty("popup_template1_label2_color");
        String label2TextSize = getTrimmedProperty("popup_template1_label2_size");
        String label2Style = getTrimmedProperty("popup_template1_label2_style");
        String label2FontAttributesOverride = getTrimmedProperty("popup_template1_label2_font_attributes_override");
        TextViewProperties labelProperties2 = new TextViewProperties();
        labelProperties2.setmText(application.getProperty(label2Text));
        if ("true".equalsIgnoreCase(label2FontAttributesOverride)) {
            applyTextViewStyle(labelProperties2, label2Color, label2TextSize, label2Style);
        } else {
            applyTextViewStyle(labelProperties2, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label3Text = getTrimmedProperty("popup_template1_label3");
        String label3Color = getTrimmedProperty("popup_template1_label3_color");
        String label3TextSize = getTrimmedProperty("popup_template1_label3_size");
        String label3Style = getTrimmedProperty("popup_template1_label3_style");
        String label3FontAttributesOverride = getTrimmedProperty("popup_template1_label3_font_attributes_override");
        TextViewProperties labelProperties3 = new TextViewProperties();
        labelProperties3.setmText(application.getProperty(label3Text));
        if ("true".equalsIgnoreCase(label3FontAttributesOverride)) {
            applyTextViewStyle(labelProperties3, label3Color, label3TextSize, label3Style);
        } else {
            applyTextViewStyle(labelProperties3, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label4Text = getTrimmedProperty("popup_template1_label4");
        String label4Color = getTrimmedProperty("popup_template1_label4_color");
        String label4TextSize = getTrimmedProperty("popup_template1_label4_size");
        String label4Style = getTrimmedProperty("popup_template1_label4_style");
        String label4FontAttributesOverride = getTrimmedProperty("popup_template1_label4_font_attributes_override");
        TextViewProperties labelProperties4 = new TextViewProperties();
        labelProperties4.setmText(application.getProperty(label4Text));
        if ("true".equalsIgnoreCase(label4FontAttributesOverride)) {
            applyTextViewStyle(labelProperties4, label4Color, label4TextSize, label4Style);
        } else {
            applyTextViewStyle(labelProperties4, labelTextColor, labelTextSize, labelTextStyle);
        }


        String label5Text = getTrimmedProperty("popup_template1_label5");
        String label5Color = getTrimmedProperty("popup_template1_label5_color");
        String label5TextSize = getTrimmedProperty("popup_template1_label5_size");
        String label5Style = getTrimmedProperty("popup_template1_label5_style");
        String label5FontAttributeOverride = getTrimmedProperty("popup_template1_label5_font_attributes_override");
        TextViewProperties labelProperties5 = new TextViewProperties();
        labelProperties5.setmText(application.getProperty(label5Text));
        if ("true".equalsIgnoreCase(label5FontAttributeOverride)) {
            applyTextViewStyle(labelProperties5, label5Color, label5TextSize, label5Style);
        } else {
            applyTextViewStyle(labelProperties5, labelTextColor, labelTextSize, labelTextStyle);
        }


        String label6Text = getTrimmedProperty("popup_template1_label6");
        String label6Color = getTrimmedProperty("popup_template1_label6_color");
        String label6TextSize = getTrimmedProperty("popup_template1_label6_size");
        String label6Style = getTrimmedProperty("popup_template1_label6_style");
        String label6FontAttributesOverride = getTrimmedProperty("popup_template1_label6_font_attributes_override");
        TextViewProperties labelProperties6 = new TextViewProperties();
        labelProperties6.setmText(application.getProperty(label6Text));
        if ("true".equalsIgnoreCase(label6FontAttributesOverride)) {
            applyTextViewStyle(labelProperties6, label6Color, label6TextSize, label6Style);
        } else {
            applyTextViewStyle(labelProperties6, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label7Text = getTrimmedProperty("popup_template1_label7");
        String label7Color = getTrimmedProperty("popup_template1_label7_color");
        String label7TextSize = getTrimmedProperty("popup_template1_label7_size");
        String label7Style = getTrimmedProperty("popup_template1_label7_style");
        String label7FontAttributesOverride = getTrimmedProperty("popup_template1_label7_font_attributes_override");
        TextViewProperties labelProperties7 = new TextViewProperties();
        labelProperties7.setmText(application.getProperty(label7Text));
        if ("true".equalsIgnoreCase(label7FontAttributesOverride)) {
            applyTextViewStyle(labelProperties7, label7Color, label7TextSize, label7Style);
        } else {
            applyTextViewStyle(labelProperties7, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label8Text = getTrimmedProperty("popup_template1_label8");
        String label8Color = getTrimmedProperty("popup_template1_label8_color");
        String label8TextSize = getTrimmedProperty("popup_template1_label8_size");
        String label8Style = getTrimmedProperty("popup_template1_label8_style");
        String label8FontAttributesOverride = getTrimmedProperty("popup_template1_label8_font_attributes_override");
        TextViewProperties labelProperties8 = new TextViewProperties();
        labelProperties8.setmText(application.getProperty(label8Text));
        if ("true".equalsIgnoreCase(label8FontAttributesOverride)) {
            applyTextViewStyle(labelProperties8, label8Color, label8TextSize, label8Style);
        } else {
            applyTextViewStyle(labelProperties8, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label9Text = getTrimmedProperty("popup_template1_label9");
        String label9Color = getTrimmedProperty("popup_template1_label9_color");
        String label9TextSize = getTrimmedProperty("popup_template1_label9_size");
        String label9Style = getTrimmedProperty("popup_template1_label9_style");
        String label9FontAttributesOverride = getTrimmedProperty("popup_template1_label9_font_attributes_override");
        TextViewProperties labelProperties9 = new TextViewProperties();
        labelProperties9.setmText(application.getProperty(label9Text));
        if ("true".equalsIgnoreCase(label9FontAttributesOverride)) {
            applyTextViewStyle(labelProperties9, label9Color, label9TextSize, label9Style);
        } else {
            applyTextViewStyle(labelProperties9, labelTextColor, labelTextSize, labelTextStyle);
        }

        String label10Text = getTrimmedProperty("popup_template1_label10");
        String label10Color = getTrimmedProperty("popup_template1_label10_color");
        String label10TextSize = getTrimmedProperty("popup_template1_label10_size");
        String label10Style = getTrimmedProperty("popup_template1_label10_style");
        String label10FontAttributesOverride = getTrimmedProperty("popup_template1_label10_font_attributes_override");
        TextViewProperties labelProperties10 = new TextViewProperties();
        labelProperties10.setmText(application.getProperty(label10Text));
        if ("true".equalsIgnoreCase(label10FontAttributesOverride)) {
            applyTextViewStyle(labelProperties10, label10Color, label10TextSize, label10Style);
        } else {
            applyTextViewStyle(labelProperties10, labelTextColor, labelTextSize, labelTextStyle);
        }


        // Index 0 goes to title_textView1 and index 9 to title_textView10.
        labelProperties.add(labelProperties1);
        labelProperties.add(labelProperties2);
        labelProperties.add(labelProperties3);
        labelProperties.add(labelProperties4);
        labelProperties.add(labelProperties5);
        labelProperties.add(labelProperties6);
        labelProperties.add(labelProperties7);
        labelProperties.add(labelProperties8);
        labelProperties.add(labelProperties9);
        labelProperties.add(labelProperties10);
    }

    /**
     * Picks up a dropdown choice made in another screen. The choice arrives through shared
     * application state: a selected flag, the chosen text and its 1-based position, which maps to
     * spinnerEditText1..5.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(TAG, "OnResume Called");
        // Reloads bundle from the arguments; when there are none, bundle becomes null.
        loadBundleArguments();
        // Get whether an item is selected from the popup or not
        boolean listItemSelected = ObayPayApplication.instance.isSpinnerSelected();

        // If an item is selected
        if (listItemSelected) {
            AppLogger.debug(TAG, "The list selection is : " + listItemSelected);
            String seletedValue = ObayPayApplication.instance.getEntityCode();
            AppLogger.debug(TAG, "seletedValue is : " + seletedValue);

            // Position 1..5 of the dropdown the choice belongs to. For example, position 3 with
            // text "X" puts "X" into spinnerEditText3; a position outside 1..5 changes no field.
            int resultCode = ObayPayApplication.instance.getPosition();
            AppLogger.debug(TAG, "resultCode is : " + resultCode);
            // A blank choice sets no field, but the selected flag is still cleared below.
            if (!AppUtils.isBlank(seletedValue)) {
                AppLogger.debug(TAG, "from if  is : " + resultCode);
                if (1 == resultCode) {
                    AppLogger.debug(TAG, "from result code one");
                    spinnerEditText1.setText(seletedValue);
                    AppLogger.info(TAG, "Spinner " + spinnerEditText1.getText().toString());
                } else if (2 == resultCode) {
                    spinnerEditText2.setText(seletedValue);
                } else if (3 == resultCode) {
                    spinnerEditText3.setText(seletedValue);
                } else if (4 == resultCode) {
                    spinnerEditText4.setText(seletedValue);
                } else if (5 == resultCode) {
                    spinnerEditText5.setText(seletedValue);
                }
            }
            // Make the value of spinnerSelected to false
            ObayPayApplication.instance.setSpinnerSelected(false);
        }
    }

    /**
     * Uses the same selection handling as onResume(). The requestCode, resultCode and data given here are
     * not used for it, only the state on the application object.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent result is handled first; the rest repeats the selection logic of onResume().
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug(TAG, "OnResume Called");
        loadBundleArguments();
        // Get whether an item is selected from the popup or not
        boolean listItemSelected = ObayPayApplication.instance.isSpinnerSelected();

        // If an item is selected
        if (listItemSelected) {
            AppLogger.debug(TAG, "The list selection is : " + listItemSelected);
            String seletedValue = ObayPayApplication.instance.getEntityCode();
            AppLogger.debug(TAG, "seletedValue is : " + seletedValue);

            // Named resultCode1 because Java does not allow a local to reuse the parameter name
            // resultCode.
            int resultCode1 = ObayPayApplication.instance.getPosition();
            AppLogger.debug(TAG, "resultCode is : " + resultCode1);
            if (!AppUtils.isBlank(seletedValue)) {
                AppLogger.debug(TAG, "from if  is : " + resultCode1);
                if (1 == resultCode1) {
                    AppLogger.debug(TAG, "from result code one");
                    spinnerEditText1.setText(seletedValue);
                    AppLogger.info(TAG, "Spinner " + spinnerEditText1.getText().toString());
                } else if (2 == resultCode1) {
                    spinnerEditText2.setText(seletedValue);
                } else if (3 == resultCode1) {
                    spinnerEditText3.setText(seletedValue);
                } else if (4 == resultCode1) {
                    spinnerEditText4.setText(seletedValue);
                } else if (5 == resultCode1) {
                    spinnerEditText5.setText(seletedValue);
                }
            }
            // Make the value of spinnerSelected to false
            ObayPayApplication.instance.setSpinnerSelected(false);
        }
    }

    /**
     * Only TransactionResponse replies are handled; any other ResponseCallback type, and null, is
     * dropped without notice.
     */
    @Override
    public void onSuccess(ResponseCallback response) {
        if (response instanceof TransactionResponse)
            onWebServiceSuccess(((TransactionResponse) response));

    }

    @Override
    public void onError(TransactionResponse response) {

    }

    /**
     * Shows only the error message as a toast; the error code and response message are not used.
     */
    @Override
    public void onFailure(String errorCode, String responseMessage, String errorMessage) {
        AppUtils.showToast(getActivity(), errorMessage);
    }

    /**
     * Ignores the dialogs and status arguments. It always passes the application's dialog list and
     * true, plus the given action type and the reply's error message, so response must not be
     * null.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogs, boolean status, String actionType,
                              TransactionResponse response) {
        AppLogger.debug(TAG, "FROM POPUP TEMPLATE 1 onDialogFinished");
        ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true,
                inputEditTexts, spinnerEditTexts, actionType,
                response.getErrorMessage());
    }

    /**
     * Reads a list choice from an Intent. Only request code 143 is handled. The numeric resultCode
     * becomes a string that setSpinnerValue() parses back; for example 2 becomes "2" and fills
     * spinnerEditText2.
     */
    public void onChildActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.info(TAG, "The Child Template1 onActivityResult is called: "
                + " Request code is: " + requestCode + "The result code is: " + resultCode);

        if (requestCode == 143) {
            // Read the item picked in the list dialog
            if (null != data) {

                // Each extra is read only if present; a missing extra leaves the value from an
                // earlier choice.
                if (data.hasExtra("SelectedItem")) {
                    selectedItem = data.getStringExtra("SelectedItem");
                }

                if (data.hasExtra("SelectedItemID")) {
                    selectedItemId = data.getStringExtra("SelectedItemID");
                }

            }
            // Called even when data is null, in which case the earlier selectedItem and
            // selectedItemId are used again.
            setSpinnerValue(selectedItemId, selectedItem, resultCode + "");
        }
    }

    /**
     * Forwards the choice to setSpinnerValue() unchanged.
     */
    @Override
    public void reportError(String selectedItemId, String selectedItem, String resultCode) {

        setSpinnerValue(selectedItemId, selectedItem, resultCode);
    }

    /**
     * Records a dropdown choice and shows it. ActionHandler.putSelection() first stores the
     * selection in the bundle, keyed by the apiName and serviceRequestParam of the last dropdown
     * tapped; then the text goes into the field at the given 1-based position.
     */
    public void setSpinnerValue(String selectedItemId, String selectedItem, String resultCode) {
        ActionHandler.putSelection(apiName, serviceRequestParam,
                selectedItemId, bundle, selectedItem);
        // resultCode must be a decimal integer; anything else makes parseInt() throw
        // NumberFormatException after the selection is already stored. Values outside 1..5 match
        // no case and change no field.
        switch (Integer.parseInt(resultCode)) {
            case 1:
                spinnerEditText1.setText(selectedItem);
                break;
            case 2:
                spinnerEditText2.setText(selectedItem);
                break;
            case 3:
                spinnerEditText3.setText(selectedItem);
                break;


            case 4:
                spinnerEditText4.setText(selectedItem);
                break;

            case 5:
                spinnerEditText5.setText(selectedItem);
                break;
        }
    }

    /**
     * Builds the dialog in a fixed order: read the arguments and load the properties file, read
     * the global styles, run the load* methods, inflate the layout, collect views into lists
     * matched by index with the load* lists, apply the rows, then wire the buttons and dropdowns.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must come first, because every load* method below resolves texts through application.
        application = ObayPayApplication.instance;

        // Marks user interaction on the base activity. A missing activity instance is caught and
        // logged, so the dialog is still built.
        try {
            BaseActionBarActivity.instance.onUserInteraction();
        } catch (NullPointerException exception) {
            AppLogger.info(TAG, "Error", exception);
        } catch (Exception exception) {
            AppLogger.info(TAG, "Error", exception);
        }


        // The callback for ActionHandler, refreshed on every build.
        callback = ObayPayApplication.dataHelper;
        // Fresh lists per build: the loops that fill them only append, so reusing old lists would
        // shift every index against inputEditTexts.
        validationTypes = new ArrayList<>();
        inputLabelTexts = new ArrayList<>();
        // The arguments must be read before loadProperties(), since propertiesFileName comes from
        // them.
        loadBundleArguments();
        // load the properties file
        loadProperties(getActivity(), propertiesFileName);

        // Every list the load* methods append to is recreated, so a second onCreateDialog() again
        // starts from ten label rows and five input rows.
        nonInputVisibilities = new ArrayList<>();
        inputBorderVisibilities = new ArrayList<>();
        inputLabelProperties = new ArrayList<>();
        valueProperties = new ArrayList<>();
        inputFieldVisibilities = new ArrayList<>();
        extraLabelVisibilities = new ArrayList<>();
        inputValueVisibilities = new ArrayList<>();
        dropdownVisibilities = new ArrayList<>();
        labelVisibilities = new ArrayList<>();
        labelProperties = new ArrayList<>();
        inputValueProperties = new ArrayList<>();
        dropdownProperties = new ArrayList<>();
        buttonProperties = new ArrayList<>();
        // Local view lists, indexed like the property lists they are matched with.
        final ArrayList<LinearLayout> nonTextViewLayouts = new ArrayList<>();
        final ArrayList<TextView> textViews = new ArrayList<>();
        valueViews = new ArrayList<>();
        final ArrayList<View> nonTextViews = new ArrayList<>();
        final ArrayList<LinearLayout> inputFieldLayouts = new ArrayList<>();
        final ArrayList<TextView> inputLables = new ArrayList<>();
        inputEditTexts = new ArrayList<>();
        spinnerEditTexts = new ArrayList<>();
        final ArrayList<View> inputViews = new ArrayList<>();

        // Label Text Color and Size
        labelTextColor = getTrimmedProperty("popup_template1_label_text_color");
        labelTextSize = getTrimmedProperty("popup_template1_label_text_size");
        labelTextStyle = getTrimmedProperty("popup_template1_label_text_style");

        // Value rows use the same global keys as labels, so a value row without an override looks
        // like a label without one.
        valueTextColor = getTrimmedProperty("popup_template1_label_text_color");
        valueTextSize = getTrimmedProperty("popup_template1_label_text_size");
        valueTextStyle = getTrimmedProperty("popup_template1_label_text_style");

        // Global text field style, read here before loadInputProperties() uses it as a fallback.
        inputHintColor = getTrimmedProperty("popup_template1_input_value_hint_color");

        inputTextColor = getTrimmedProperty("popup_template1_input_value_text_color");

        inputTextSize = getTrimmedProperty("popup_template1_input_value_text_size");

        inputTextStyle = getTrimmedProperty("popup_template1_input_value_text_style");

        // Spinner
        dropDownHintColor = getTrimmedProperty("popup_template1_drop_down_value_hint_color");
        dropDownTextColor = getTrimmedProperty("popup_template1_drop_down_value_text_color");
        dropDownTextSize = getTrimmedProperty("popup_template1_drop_down_value_text_size");
        dropDownTextStyle = getTrimmedProperty("popup_template1_drop_down_value_text_style");

        // Button Text Color and Size
        buttonTextColor = getTrimmedProperty("popup_template1_button_text_color");
        buttonTextSize = getTrimmedProperty("popup_template1_button_text_size");
        buttonTextStyle = getTrimmedProperty("popup_template1_button_text_style");


        // All global style fields above must be set before these calls, because each load* method
        // copies them into its holders as the fallback.
        loadInputValueVisibilities();
        // load input border visibilty
        loadInputBorderVisibilities();
        loadInputFieldVisibilities();


        // Load all the TextView,InputField,Value,Label,Button Properties
        loadNonInputVisibilities();
        // The title, label and value loaders depend on the label style read above.
        loadLabelVisibilities();
        loadTitleProperties();
        loadLabelProperties();
        loadValueProperties();
        loadInputLabelProperties();
        loadInputProperties();
        loadDropdownProperties();
        loadButtonProperties();

        // The dialog is built on the activity with no title and the popup_template1 layout, shown
        // right away and added to the application's dialog list; it is also the value this method
        // returns.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_template1);
        dialog.setTitle("");
        // Cancelable is set on the fragment, not on the dialog itself.
        setCancelable(true);
        dialog.show();
        ObayPayApplication.instance.dialogs.add(dialog);

        // Value row linear layouts
        LinearLayout valueLinearLayout1 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout1);
        LinearLayout valueLinearLayout2 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout2);
        LinearLayout valueLinearLayout3 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout3);
        LinearLayout valueLinearLayout4 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout4);
        LinearLayout valueLinearLayout5 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout5);
        LinearLayout valueLinearLayout6 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout6);
        LinearLayout valueLinearLayout7 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout7);
        LinearLayout valueLinearLayout8 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout8);
        LinearLayout valueLinearLayout9 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout9);
        LinearLayout valueLinearLayout10 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_textviews_linearLayout10);
        // Row layouts in order 1..10, matched by index with labelVisibilities.
        nonTextViewLayouts.add(valueLinearLayout1);
        nonTextViewLayouts.add(valueLinearLayout2);
        nonTextViewLayouts.add(valueLinearLayout3);
        nonTextViewLayouts.add(valueLinearLayout4);
        nonTextViewLayouts.add(valueLinearLayout5);
        nonTextViewLayouts.add(valueLinearLayout6);
        nonTextViewLayouts.add(valueLinearLayout7);
        nonTextViewLayouts.add(valueLinearLayout8);
        nonTextViewLayouts.add(valueLinearLayout9);
        nonTextViewLayouts.add(valueLinearLayout10);

        // Border views of the value rows
        View nonTextView1 = dialog.findViewById(R.id.dialog_template_view1);
        View nonTextView2 = dialog.findViewById(R.id.dialog_template_view2);
        View nonTextView3 = dialog.findViewById(R.id.dialog_template_view3);
        View nonTextView4 = dialog.findViewById(R.id.dialog_template_view4);
        View nonTextView5 = dialog.findViewById(R.id.dialog_template_view5);
        View nonTextView6 = dialog.findViewById(R.id.dialog_template_view6);
        View nonTextView7 = dialog.findViewById(R.id.dialog_template_view7);
        View nonTextView8 = dialog.findViewById(R.id.dialog_template_view8);
        View nonTextView9 = dialog.findViewById(R.id.dialog_template_view9);
        View nonTextView10 = dialog.findViewById(R.id.dialog_template_view10);


        // Separators in order 1..10, matched with nonInputVisibilities.
        nonTextViews.add(nonTextView1);
        nonTextViews.add(nonTextView2);
        nonTextViews.add(nonTextView3);
        nonTextViews.add(nonTextView4);
        nonTextViews.add(nonTextView5);
        nonTextViews.add(nonTextView6);
        nonTextViews.add(nonTextView7);
        nonTextViews.add(nonTextView8);
        nonTextViews.add(nonTextView9);
        nonTextViews.add(nonTextView10);

        // input linear layouts
        LinearLayout inputLinearLayout1 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_input_linearLayout1);
        LinearLayout inputLinearLayout2 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_input_linearLayout2);
        LinearLayout inputLinearLayout3 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_input_linearLayout3);

        LinearLayout inputLinearLayout4 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_input_linearLayout4);

        LinearLayout inputLinearLayout5 = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_input_linearLayout5);

        // Input row layouts 1..5, matched with inputFieldVisibilities.
        inputFieldLayouts.add(inputLinearLayout1);
        inputFieldLayouts.add(inputLinearLayout2);
        inputFieldLayouts.add(inputLinearLayout3);
        inputFieldLayouts.add(inputLinearLayout4);
        inputFieldLayouts.add(inputLinearLayout5);


        // view
        View inputView1 = dialog.findViewById(R.id.dialog_template_input_view1);
        View inputView2 = dialog.findViewById(R.id.dialog_template_input_view2);

        View inputView3 = dialog.findViewById(R.id.dialog_template_input_view3);

        View inputView4 = dialog.findViewById(R.id.dialog_template_input_view4);

        View inputView5 = dialog.findViewById(R.id.dialog_template_input_view5);

        // Input borders 1..5, matched with inputBorderVisibilities.
        inputViews.add(inputView1);
        inputViews.add(inputView2);
        inputViews.add(inputView3);
        inputViews.add(inputView4);
        inputViews.add(inputView5);


        // Holder of both buttons, made visible after the rows are set.
        buttonLayout = (LinearLayout) dialog.findViewById(
                R.id.dialog_template_button_linearLayout1);

        // Non Field Text Views
        TextView nonInputTextView1 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView1);
        TextView nonInputTextView2 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView2);
        TextView nonInputTextView3 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView3);
        TextView nonInputTextView4 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView4);
        TextView nonInputTextView5 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView5);
        TextView nonInputTextView6 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView6);
        TextView nonInputTextView7 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView7);
        TextView nonInputTextView8 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView8);
        TextView nonInputTextView9 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView9);
        TextView nonInputTextView10 = (TextView) dialog.findViewById(
                R.id.dialog_template_title_textView10);

        // Label views 1..10, matched with labelProperties.
        textViews.add(nonInputTextView1);
        textViews.add(nonInputTextView2);
        textViews.add(nonInputTextView3);
        textViews.add(nonInputTextView4);
        textViews.add(nonInputTextView5);
        textViews.add(nonInputTextView6);
        textViews.add(nonInputTextView7);
        textViews.add(nonInputTextView8);
        textViews.add(nonInputTextView9);
        textViews.add(nonInputTextView10);

        // Value Text Views
        TextView nonTextView = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView1);
        TextView nonTextView11 = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView2);
        TextView nonTextView3Text = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView3);
        TextView nonTextView4Text = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView4);
        TextView nonTextView22 = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView5);
        TextView nonTextView222 = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView6);
        TextView nonTextView2222 = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView7);
        TextView nonTextView5Text = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView8);
        TextView nonTextView6Text = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView9);
        TextView nonTextView7Text = (TextView) dialog.findViewById(
                R.id.dialog_template_message_textView10);

        // Added in id order message_textView1..10 whatever the local names, so index i is value
        // row i+1.
        valueViews.add(nonTextView);
        valueViews.add(nonTextView11);
        valueViews.add(nonTextView3Text);
        valueViews.add(nonTextView4Text);
        valueViews.add(nonTextView22);
        valueViews.add(nonTextView222);
        valueViews.add(nonTextView2222);
        valueViews.add(nonTextView5Text);
        valueViews.add(nonTextView6Text);
        valueViews.add(nonTextView7Text);


        // Input Text Views
        TextView inputTextView1 = (TextView) dialog.findViewById(
                R.id.dialog_template_input_titile_textView1);
        TextView inputTextView2 = (TextView) dialog.findViewById(
                R.id.dialog_template_input_titile_textView2);
        TextView inputTextView3 = (TextView) dialog.findViewById(
                R.id.dialog_template_input_titile_textView3);
        TextView inputTextView4 = (TextView) dialog.findViewById(
                R.id.dialog_template_input_titile_textView4);
        TextView inputTextView5 = (TextView) dialog.findViewById(
                R.id.dialog_template_input_titile_textView5);
        // Input labels 1..5, matched with inputLabelProperties.
        inputLables.add(inputTextView1);
        inputLables.add(inputTextView2);
        inputLables.add(inputTextView3);
        inputLables.add(inputTextView4);
        inputLables.add(inputTextView5);


        EditText editText1 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_editText1);
        EditText editText2 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_editText2);
        // Fields 3 and 4 are final because the TextWatcher near the end of this method refers to
        // them.
        final EditText editText3 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_editText3);
        final EditText editText4 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_editText4);
        EditText editText5 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_editText5);
        // Add touch listeners to all of them.
        editText1.setOnTouchListener(this);
        // Touching any input or button only refreshes user interaction through onTouch().
        editText2.setOnTouchListener(this);
        editText3.setOnTouchListener(this);
        editText4.setOnTouchListener(this);
        editText5.setOnTouchListener(this);

        // The dropdown fields are stored in class fields because the selection methods set their
        // text later.
        spinnerEditText1 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_spinner_editText1);

        spinnerEditText2 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_spinner_editText2);
        spinnerEditText3 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_spinner_editText3);
        spinnerEditText4 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_spinner_editText4);
        spinnerEditText5 = (EditText) dialog.findViewById(
                R.id.dialog_template_input_spinner_editText5);


        // Row order 1..5, the order that inputValueProperties and validationTypes use.
        inputEditTexts.add(editText1);
        inputEditTexts.add(editText2);
        inputEditTexts.add(editText3);
        inputEditTexts.add(editText4);
        inputEditTexts.add(editText5);

        spinnerEditTexts.add(spinnerEditText1);
        spinnerEditTexts.add(spinnerEditText2);
        spinnerEditTexts.add(spinnerEditText3);
        spinnerEditTexts.add(spinnerEditText4);
        spinnerEditTexts.add(spinnerEditText5);


        // apply title properties
        TextView title = (TextView) dialog.findViewById(R.id.textView_alertTitle);
        // The title's text and style come from loadTitleProperties().
        applyTextViewProperties(title, titleProperties);

        Button button1 = (Button) dialog.findViewById(R.id.button1);
        Button button2 = (Button) dialog.findViewById(R.id.button2);
        button1.setOnTouchListener(this);
        button2.setOnTouchListener(this);


        // Ten passes, one per label row.
        int labelsSize = labelVisibilities.size();

        for (int index = 0; index < labelsSize; index++) {
            // A shown row makes its layout, label and value visible, fills the value from the
            // bundle and decides its separator; a hidden row hides its layout and value view.
            if (labelVisibilities.get(index)) {

                // Show the label row with its label and value
                nonTextViewLayouts.get(index).setVisibility(View.VISIBLE);
                textViews.get(index).setVisibility(View.VISIBLE);
                applyTextViewProperties(textViews.get(index), labelProperties.get(index));
                valueViews.get(index).setVisibility(View.VISIBLE);

                AppLogger.debug(TAG, "VALUE IS FROM UTIL" + valueProperties.get(index).getmText());
                // The param type picks the bundle key, so bundle must be non-null here. A missing
                // key gives null text, since Bundle.getString() returns null for absent keys.
                String paramValue = valueProperties.get(index).getmTextParamType();

                valueProperties.get(index).setmText(bundle.getString(paramValue));

                // A FeeAmount row always shows "0" whatever the bundle holds, and buildBundle()
                // later writes that "0" back under FeeAmount.
                if (paramValue.equalsIgnoreCase("FeeAmount"))
                    valueProperties.get(index).setmText("0");

                AppLogger.info(TAG, "The param: " + paramValue + " value: " + bundle.getString(paramValue));
                applyTextViewProperties(valueViews.get(index), valueProperties.get(index));

                // The separator flag is read only for shown rows.
                if (nonInputVisibilities.get(index)) {
                    AppLogger.debug(TAG, "From non visibility if method");
                    nonTextViews.get(index).setVisibility(View.VISIBLE);
                } else {
                    AppLogger.debug(TAG, "From non visibility else method");
                    nonTextViews.get(index).setVisibility(View.GONE);
                }
            } else {
                nonTextViewLayouts.get(index).setVisibility(View.GONE);
                valueViews.get(index).setVisibility(View.GONE);
            }
        }


        // Index of the last shown text field; after the loop the IME Done action is set on it. For
        // example, with text fields on rows 1 and 3 it ends at 2, so field 3 gets Done; with no
        // text field it stays 0 and field 1 gets it.
        int inputValue = 0;
        int inputFieldVisibilitiesSize = inputFieldVisibilities.size();
        for (int index = 0; index < inputFieldVisibilitiesSize; index++) {

            // The row switch is checked first; a hidden row hides both controls and gets
            // validation type "false".
            if ("true".equalsIgnoreCase(inputFieldVisibilities.get(index))) {

                inputFieldLayouts.get(index).setVisibility(View.VISIBLE);
                inputLables.get(index).setVisibility(View.VISIBLE);
                applyTextViewProperties(inputLables.get(index), inputLabelProperties.get(index));

                // The text field takes priority: when both switches are "true", the dropdown is
                // hidden.
                if ("true".equalsIgnoreCase(inputValueVisibilities.get(index))) {
                    inputEditTexts.get(index).setVisibility(View.VISIBLE);
                    EditTextProperties editTextProperties = inputValueProperties.get(index);
                    // The param type also decides the prefill rules below.
                    String inputParamType = inputValueProperties.get(index).getmEdtInputType();

                    // A TxnAmount field starts with the bundle's TxnAmount value.
                    if (inputParamType.equalsIgnoreCase("TxnAmount"))
                        editTextProperties.setmEdtValue(bundle.getString(inputParamType));

                    // For a TxnAmount field the bundle must hold billerType. When it is HYBRID,
                    // the field is locked and keeps the bundle amount.
                    if (inputValueProperties.get(index).getmEdtInputType().equalsIgnoreCase("TxnAmount")
                            && bundle.getString("billerType").
                            equalsIgnoreCase("HYBRID")) {
                        inputEditTexts.get(index).setEnabled(false);
                        editTextProperties.setmEdtValue(bundle.getString(inputValueProperties.get(index).getmEdtInputType()));
                    }

                    // The MPIN field is only shown when "Reference5" is "Y"
                    if (inputParamType.equalsIgnoreCase("MerchantPaymentMPIN")) {

                        // The MPIN row stays only when Reference5 is "Y" in any case; a missing
                        // Reference5 hides it.
                        String mpinStatus = bundle.getString("Reference5");
                        AppLogger.debug(TAG, "isMpinEnabled VALUE IS " + mpinStatus);
                        if (mpinStatus != null && mpinStatus.equalsIgnoreCase("Y")) {
                            validationTypes.add(inputValueProperties.get(index).getmEdtValidationType());
                        } else {
                            inputFieldLayouts.get(index).setVisibility(View.GONE);
                            inputLables.get(index).setVisibility(View.GONE);
                            inputEditTexts.get(index).setVisibility(View.GONE);
                            inputEditTexts.get(index).setFocusable(false);
                            // Setting the switch to false makes buildBundle() skip this row, and
                            // ActionHandler receives the updated list.
                            inputValueVisibilities.set(index, "false");
                            validationTypes.add("false");
                        }
                    } else {
                        validationTypes.add(inputValueProperties.get(index).getmEdtValidationType());
                    }
                    // Updated for every row that reached the text field branch, including a hidden
                    // MPIN row.
                    inputValue = index;

                    // The dropdown of a text field row is hidden and made unfocusable.
                    spinnerEditTexts.get(index).setVisibility(View.GONE);
                    spinnerEditTexts.get(index).setFocusable(false);

                    // Applies the holder, now carrying any prefilled value, to the field.
                    applyEditTextProperties(inputEditTexts.get(index), editTextProperties);

                } else if ("true".equalsIgnoreCase(dropdownVisibilities.get(index))) {
                    // Dropdown row: its starting text is the application's cached string for the
                    // dropdown's param type.
                    spinnerEditTexts.get(index).setVisibility(View.VISIBLE);
                    SpinnerEditTextProperties spinnerProperties = dropdownProperties.get(index);
                    spinnerProperties.setmSpinerEdtValue(application.getCachedString
                            (dropdownProperties.get(index).getmEdtInputType()));
                    validationTypes.add(dropdownProperties.get(index).getmEdtValidationType());

                    // The row's text field is hidden and unfocusable, so only the dropdown takes
                    // input.
                    inputEditTexts.get(index).setVisibility(View.GONE);
                    inputEditTexts.get(index).setFocusable(false);
                    applySpinnerEditTextProperties(spinnerEditTexts.get(index), spinnerProperties);
                } else {
                    // A shown row with neither control switched on keeps its label but shows no
                    // control and skips validation.
                    spinnerEditTexts.get(index).setVisibility(View.GONE);
                    spinnerEditTexts.get(index).setFocusable(false);

                    inputEditTexts.get(index).setVisibility(View.GONE);
                    inputEditTexts.get(index).setFocusable(false);
                    validationTypes.add("false");
                }

                // Make sure that the border line should be seen or not
                if (inputBorderVisibilities.get(index)) {
                    // The border flag applies only to shown rows.
                    inputViews.get(index).setVisibility(View.VISIBLE);

                } else {
                    inputViews.get(index).setVisibility(View.GONE);
                }
            } else {
                // validation type "false" skips the validation of hidden fields
                validationTypes.add("false");
                // Hidden row: its layout and both controls are hidden and unfocusable.
                inputFieldLayouts.get(index).setVisibility(View.GONE);
                inputEditTexts.get(index).setVisibility(View.GONE);
                inputEditTexts.get(index).setFocusable(false);
                spinnerEditTexts.get(index).setVisibility(View.GONE);
                spinnerEditTexts.get(index).setFocusable(false);
            }
        }
        // "Done" action on the last visible input edittext of the dialog
        inputEditTexts.get(inputValue).setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Set the Alert Template Buttons Properties
        buttonLayout.setVisibility(View.VISIBLE);

        // Each button is shown and styled only for a visibility of "true"; index 0 of
        // buttonProperties belongs to button1.
        if ("true".equalsIgnoreCase(button1Visibility)) {
            button1.setVisibility(View.VISIBLE);
            applyButtonProperties(button1, buttonProperties.get(0));
        } else {
            button1.setVisibility(View.GONE);
        }

        if ("true".equalsIgnoreCase(button2Visibility)) {
            button2.setVisibility(View.VISIBLE);
            applyButtonProperties(button2, buttonProperties.get(1));
        } else {
            button2.setVisibility(View.GONE);
        }

        // Button1 On Click Listener
        button1.setOnClickListener(new View.OnClickListener() {
            // On click, the button's routing settings become the shared fields that
            // handleButtonAction() and later onWebServiceSuccess() read.
            @Override
            public void onClick(View v) {
                try {
                    actionType = button1ActionType;
                    nextTemplate = button1NextTemplate;
                    nextPropertiesFile = button1NextPropertiesFile;

                    // Part 0 of the split name is the processor code; part 1, when it exists, is
                    // the transaction type.
                    if (button1WebServiceNames.length > 0)
                        processorCode = button1WebServiceNames[0];

                    if (button1WebServiceNames.length > 1)
                        transactionType = button1WebServiceNames[1];


                    feeParamName = button1FeeParamName;
                    // For code "0191" the bundle gets TxnStatus FAILED before the action.
                    // buildBundle() writes into the same bundle, so the key remains.
                    if (processorCode.equalsIgnoreCase("0191")) {
                        bundle.putString("TxnStatus", "FAILED");
                    }
                    handleButtonAction();
                } catch (Exception exception) {
                    AppLogger.info(TAG, "Error", exception);
                }

            }
        });

        // Button2 On Click Listener
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Button 2 sets the same fields as button 1 but never adds TxnStatus.
                    actionType = button2ActionType;
                    nextTemplate = button2NextTemplate;
                    if (button2WebServiceNames.length > 0)
                        processorCode = button2WebServiceNames[0];
                    if (button2WebServiceNames.length > 1)
                        transactionType = button2WebServiceNames[1];
                    nextPropertiesFile = button2NextPropertiesFile;
                    feeParamName = button2FeeParamName;
                    handleButtonAction();
                } catch (Exception exception) {
                    AppLogger.info(TAG, "Error", exception);
                }
            }
        });

        // Spinner On Click Listeners ...
        spinnerEditText1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Position 1 and index 0 of dropdown 1's names; the selection methods later match
                // the position.
                handleSpinnerDataSource(dropdown1DataFromWebService,
                        1, dropdown1WebServiceNames[0], dropdown1NextPropertiesFile,
                        dropdown1ParamType, dropdown1NextTemplate);
            }
        });

        spinnerEditText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 2; the param type passed is the dropdown2ParamType field.
                handleSpinnerDataSource(dropdown2DataFromWebService,
                        2, dropdown2WebServiceNames[0],
                        dropdown2NextPropertiesFile, dropdown2ParamType, dropdown2NextTemplate);
            }
        });

        spinnerEditText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSpinnerDataSource(dropdown3DataFromWebService,
                        3, dropdown3WebServiceNames[0],
                        dropdown3NextPropertiesFile, dropdown3ParamType, dropdown3NextTemplate);
            }
        });

        spinnerEditText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSpinnerDataSource(dropdown4DataFromWebService,
                        4, dropdown4WebServiceNames[0],
                        dropdown4NextPropertiesFile, dropdown4ParamType, dropdown4NextTemplate);
            }
        });

        spinnerEditText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSpinnerDataSource(dropdown5DataFromWebService,
                        5, dropdown5WebServiceNames[0],
                        dropdown5NextPropertiesFile, dropdown5ParamType, dropdown5NextTemplate);
            }
        });

        // For the add-invoice properties file only, field 4 is locked and mirrors field 3 on every
        // change, so typing "12" into field 3 makes field 4 show "12". propertiesFileName must be
        // non-null here.
        if (propertiesFileName.equalsIgnoreCase("Distributor_AddInvoicePopupTemplate1.properties")) {
            editText4.setEnabled(false);
            editText3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Copies the whole text on each change, so deletions are mirrored too.
                    editText4.setText(editText3.getText().toString());
                }
            });
        }

        // Returns the same dialog that was shown above.
        return dialog;
    }

    /**
     * Refreshes user interaction on every touch and returns false, so the touch is not consumed
     * and the view's own focus and click handling runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BaseActionBarActivity.instance.onUserInteraction();
        return false;
    }

    /**
     * Replaces bundle with the result of getArguments(). If that result is null, bundle becomes null and
     * propertiesFileName keeps its old value.
     */
    public void loadBundleArguments() {
        bundle = getArguments();
        if (bundle != null) {
            // Properties File name of the activity
            propertiesFileName = bundle.getString("PROPERTIES_FILE_NAME");
            AppLogger.debug(TAG, "The property file name is: " + propertiesFileName);
        }
    }

    /**
     * Runs a button action. It rebuilds the bundle from the screen and copies the clicked button's
     * routing into it. Then it either hands one cart line to ParentTemplate7Activity's static
     * result handler (processor code and transaction type both "success") or passes everything to
     * ActionHandler.handleButtonAction().
     */
    public void handleButtonAction() {


        AppLogger.debug(TAG, "handledButtonActions Method");


        AppLogger.debug(TAG, "handledButtonActions Method else loop");
        // build bundle
        bundle = buildBundle();

        // A fee entry replaces TxnAmount: with fee "25" the action sends TxnAmount "25" whatever
        // was typed.
        if (bundle.containsKey("fee")) {
            String fee = bundle.getString("fee");
            bundle.putString("TxnAmount", fee);
        }

        // Pass the parameters to the bundle ...
        bundle.putString("PROPERTIES_FILE_NAME", nextPropertiesFile);
        // Same key spelling as in onWebServiceSuccess(); the two must match.
        bundle.putString("nextTempalteName", nextTemplate);
        bundle.putString("ProcessorCode", processorCode);
        bundle.putString("transactionType", transactionType);
        bundle.putString("FeeParamType", feeParamName);

        // The processor code is tested first, so transactionType must not be null when that code
        // is "success".
        if (processorCode.equalsIgnoreCase("success")
                && transactionType.equalsIgnoreCase("success")) {

            // Without a static result handler, this path does nothing.
            if (ParentTemplate7Activity.intentResultHandler != null) {
                String category = null, productName = null, price
                        = null, quantity = null, subTotalAmount = null;
                // Each cart value is read only if its key is present.
                if (bundle.containsKey("cat")) {
                    category = bundle.getString("cat");
                }
                if (bundle.containsKey("pNm")) {
                    productName = bundle.getString("pNm");
                }
                if (bundle.containsKey("price")) {
                    price = bundle.getString("price");
                }
                if (bundle.containsKey("qty")) {
                    quantity = bundle.getString("qty");
                }
                if (bundle.containsKey("subTotalAmt")) {
                    subTotalAmount = bundle.getString("subTotalAmt");
                }

                // Random number from 100 to 999
                int low = 100;
                int high = 1000;
                Random r = new Random();
                int Result = r.nextInt(high - low) + low;
                // Category, product name and price are then replaced with generated values: with
                // Result 437 they become "cat437", "prod437" and "437". The check below therefore
                // depends only on qty and subTotalAmt being present and non-empty.
                category = "cat" + Result;
                productName = "prod" + Result;
                price = "" + Result;


                if ((category != null && productName != null && price != null && quantity != null && subTotalAmount != null) &&
                        (category.length() > 0 && productName.length() > 0 && price.length() > 0 && quantity.length() > 0 && subTotalAmount.length() > 0)) {

                    // A one-line response carrying the cart item.
                    TransactionResponse response = new TransactionResponse();
                    TransactionData transactionData = new TransactionData();

                    transactionData.setCategory(category);
                    transactionData.setProduct(productName);
                    transactionData.setPrice(price);
                    transactionData.setQuantity(quantity);
                    transactionData.setSubTotal(subTotalAmount);
                    transactionData.setBillerReference1("delete");
                    ArrayList<TransactionData> list = new ArrayList<>();
                    list.add(transactionData);
                    response.setTransactionDataList(list);
                    // Handed over with no dialogs, status false and action "Add".
                    ParentTemplate7Activity.intentResultHandler.handleDialogs(null, false, "Add", response);
                }
            }

        } else
            ActionHandler.handleButtonAction(actionType, bundle, inputEditTexts,
                    validationTypes, inputFieldVisibilities, inputLabelTexts,
                    callback, R.id.navigation_template_content_framelayout,
                    getActivity(), this, this, spinnerEditTexts,
                    inputValueVisibilities, dropdownVisibilities, dialog, getActivity().getSupportFragmentManager());
    }

    /**
     * Copies the screen into the bundle in place and returns that same object. Input rows add
     * their trimmed text under their param type, then visible label rows add their shown value
     * under the row's param type.
     */
    private Bundle buildBundle() {

        String editValue;
        String editTextValue;
        int inputFieldVisibilitiesSize = inputFieldVisibilities.size();
        for (int index = 0; index < inputFieldVisibilitiesSize; index++) {
            // Only shown rows count; within them the text field is checked before the dropdown, as
            // in onCreateDialog().
            if ("true".equalsIgnoreCase(inputFieldVisibilities.get(index))) {

                if ("true".equalsIgnoreCase(inputValueVisibilities.get(index))) {
                    editValue = inputValueProperties.get(index).getmEdtInputType();
                    // Trimmed, so "  50 " is stored as "50".
                    editTextValue = inputEditTexts.get(index).getText().toString().trim();
                    AppLogger.debug(TAG, "INPUT TYPE IS " + editValue + "value is " + editTextValue);
                    // The dropdown and label writes below have no such check, so bundle must be
                    // non-null whenever those rows are shown.
                    if (bundle != null) {
                        bundle.putString(editValue, editTextValue);
                    }
                } else if ("true".equalsIgnoreCase(dropdownVisibilities.get(index))) {
                    editValue = dropdownProperties.get(index).getmEdtInputType();
                    // Dropdown text is also trimmed and saved under the dropdown's param type.
                    editTextValue = spinnerEditTexts.get(index).getText().toString().trim();

                    bundle.putString(editValue, editTextValue);
                }

            }
        }
        String paramValue;
        String paramNameValue;
        int labelVisibilitySize = labelVisibilities.size();
        // Label values are written after the inputs, so a value row whose param type matches an
        // input row's overwrites the typed value. For example, a TxnAmount value row replaces the
        // entered amount with the shown one.
        for (int index = 0; index < labelVisibilitySize; index++) {
            if (labelVisibilities.get(index)) {
                paramNameValue = valueProperties.get(index).getmTextParamType();
                // The value view's current text, which onCreateDialog() set from the bundle, or
                // "0" for a FeeAmount row.
                paramValue = valueViews.get(index).getText().toString();
                bundle.putString(paramNameValue, paramValue);
            }
        }

        // The same Bundle instance as the field, so callers that assign the result to bundle keep
        // one object.
        return bundle;
    }


}
