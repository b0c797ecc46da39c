/*
 * Shows a configurable form with ten label/value rows, ten input rows and two buttons, all driven
 * by a template properties file named in the fragment arguments. onCreateView calls initViews,
 * which reads the arguments and loads the properties. It then fills parallel per-row lists of
 * settings and views, shows, hides and styles each row from flags and bundle entries, and attaches
 * the listeners. A button click copies that button's settings into the current* fields;
 * validateAndSubmit then collects the input into the argument Bundle, checks the amount and cheque
 * entries when the processor code is "9001", and hands the Bundle to ActionHandler. Dropdown
 * choices come back through setFieldText, onActivityResult or onResume, date fields share one date
 * picker, and a successful TransactionResponse goes to proceedToNextTemplate for navigation. The
 * argument Bundle is the state that every stage reads and writes.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements the heartbeat, dialog, failure, click and date-set callbacks, so the same instance
 * can be passed to ActionHandler, AppUtils.loadDropDown and the date picker. The lint suppression
 * covers the root touch listener, which overrides onTouch without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate11Fragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback, View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    /**
     * TAG constant holds the fragment name
     */
    private static final String TAG = ChildTemplate11Fragment.class.getName();
    /**
     * One Boolean per label/value row, in row order, from the labels_field visibility keys.
     * initViews shows a row only when its entry is true, and collectInputBundle copies back the
     * value text of exactly those rows.
     */
    ArrayList<Boolean> labelVisibilityFlags;
    /**
     * Per-row flags that decide whether the divider under a visible label row is shown. They are
     * indexed in step with labelVisibilityFlags.
     */
    ArrayList<Boolean> labelBorderVisibilities;
    /**
     * Name of the template properties file, taken from the "PROPERTIES_FILE_NAME" argument.
     * initViews loads this file before any property is read.
     */
    public String propertiesFileName;
    /**
     * Resolved display text of each of the ten input labels, in row order, passed to
     * ActionHandler.handleButtonAction along with the inputs.
     */
    private ArrayList<String> labelTexts;
    /**
     * Style and bundle key of each value text view. The param type names the bundle entry whose
     * string becomes the value shown in that row.
     */
    ArrayList<TextViewProperties> valueTextViewProperties;
    /**
     * Text, style and bundle key for the label beside each value. A bundle entry under the label's
     * param type replaces the configured text.
     */
    ArrayList<TextViewProperties> labelTextViewProperties;
    /**
     * Whether the border view under each input row is shown, one flag per row.
     */
    ArrayList<Boolean> inputBorderFlags;
    /**
     * Raw strings, one per input row, compared case-insensitively with "true" to decide whether
     * the row is in use. initViews may set an entry to "false", and collectInputBundle then skips
     * that row.
     */
    ArrayList<String> inputFieldEnabled;
    /**
     * Per-row strings; "true" shows the free-text EditText of that input row.
     */
    ArrayList<String> inputFieldVisible;
    /**
     * Per-row strings; "true" shows the dropdown EditText. When both this and the free-text flag
     * are "true", initViews shows the dropdown.
     */
    ArrayList<String> dropdownFieldVisible;
    /**
     * Receives a single flag in loadInputVisibility, so it holds one entry rather than ten.
     */
    ArrayList<Boolean> labelBorderFlags;
    /**
     * Label text, style and param type of the ten input rows.
     */
    ArrayList<TextViewProperties> labelProperties;
    /**
     * Per-row input settings. The input type also serves as the bundle key under which the typed
     * text is stored.
     */
    ArrayList<EditTextProperties> editTextProperties;
    /**
     * Per-row dropdown settings. The input type is both the bundle key for the chosen text and the
     * cache key for the field's initial value.
     */
    ArrayList<SpinnerEditTextProperties> spinnerEditTextProperties;
    /**
     * Holds two entries: button 1 at index 0 and button 2 at index 1.
     */
    ArrayList<ButtonProperties> buttonProperties;
    /**
     * The ten value text views in row order, filled in initViews.
     */
    ArrayList<TextView> valueTextViews;
    /**
     * The ten free-text fields in row order. The list is shared with ActionHandler for validation
     * and dialog handling.
     */
    ArrayList<EditText> inputEditTexts;
    /**
     * The ten dropdown fields in row order; these are the same objects as dropdownField1 to
     * dropdownField10.
     */
    ArrayList<EditText> dropdownEditTexts;
    /**
     * Button 1's comma-separated API setting, split into parts. Element 0 becomes the processor
     * code and element 1, when present, the transaction type.
     */
    private String[] button1ApiNames;
    private String[] button2ApiNames;
    /**
     * Kept as fields so that onResume, setFieldText and the click listeners can reach each
     * dropdown by its 1-based number.
     */
    EditText dropdownField1;
    EditText dropdownField2;
    EditText dropdownField3;
    EditText dropdownField4;
    EditText dropdownField5;
    EditText dropdownField6;
    EditText dropdownField7;
    EditText dropdownField8;
    EditText dropdownField9;
    EditText dropdownField10;
    /**
     * Title text and style built by loadTitleLabel from the title_label keys.
     */
    TextViewProperties titleProperties;
    LinearLayout buttonLayout;
    ImageView transactionImage;
    TextView messageTextView;
    /**
     * Static, so the field being edited is shared by every instance of this class. It is set by
     * onClick and written by onDateSet.
     */
    public static EditText currentDateField;
    /**
     * Created once in onCreateView and reused. onClick checks isVisible and isAdded before showing
     * it again.
     */
    DialogFragment datePickerFragment;
    RelativeLayout successImageLayout;
    RelativeLayout successTextLayout;
    /**
     * Logged by onDateSet; they hold whatever was last assigned to them, 0 by default.
     */
    int yearField;
    int monthField;
    int dayField;
    /**
     * Holds the property value.
     */
    String labelTextColor, labelTextSize, labelTextStyle, valueTextColor, valueTextSize, valueTextStyle, inputHintColor, inputTextColor,
            inputTextSize, inputTextStyle, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle, buttonTextColor, buttonTextSize,
            buttonTextStyle;
    /**
     * Action type, next template, properties file and fee parameter name of each button.
     * loadButtonProperties reads them, and they are copied into the current* fields when that
     * button is clicked.
     */
    String button1ActionType, button1NextTemplate, button1PropertiesFile, button1FeeParamName, button2ActionType, button2NextTemplate,
            button2PropertiesFile, button2FeeParamName;
    /**
     * Application instance, set in onCreateView before initViews because the load methods resolve
     * display texts through it.
     */
    ObayPayApplication appInstance;
    /**
     * Compared case-insensitively with "true"; any other value, including null, hides the button.
     */
    String button1Visibility;
    String button2Visibility;
    /**
     * The fragment's argument Bundle. loadBundleArguments reassigns it; collectInputBundle,
     * validateAndSubmit and the selection callbacks write into it; it is then handed to the next
     * template.
     */
    Bundle bundleArgs;
    /**
     * Settings of the button clicked most recently. validateAndSubmit and proceedToNextTemplate
     * both read them, so a response that arrives later uses whichever click came last.
     */
    String currentActionType;
    String currentNextTemplate;
    String currentPropertiesFile;
    String currentFeeParamType;
    /**
     * Element 0 of the clicked button's API names. The value "9001" turns on the amount and cheque
     * checks in collectInputBundle and validateAndSubmit.
     */
    String currentProcessorCode;
    /**
     * Element 1 of the clicked button's API names. A button whose setting has no comma leaves the
     * previous value in place.
     */
    String currentTransactionType;
    /**
     * Inflated layout; every findViewById in initViews searches within it.
     */
    View rootView;
    /**
     * 1-based number of the dropdown most recently opened through openSelectionSource, passed on
     * so the choice comes back to the same field.
     */
    int imeIndex;
    /**
     * Non-empty validation types of the ten inputs, in field order, passed to
     * ActionHandler.handleButtonAction. Its positions do not match field numbers when some fields
     * have no type.
     */
    private ArrayList<String> validationTypes;
    /**
     * Per-dropdown settings filled by loadSpinnerProperties and passed to openSelectionSource by
     * that dropdown's click listener. The values "1" and "0" of the FromWebService entry choose
     * the two branches there.
     */
    String dropdown1FromWebService = "";
    String dropdown1WebServiceName = "";
    String dropdown1PropertiesFile = "";
    String dropdown1ParamType = "";
    String dropdown1NextTemplate = "";
    String dropdown2FromWebService = "";
    String dropdown2WebServiceName = "";
    String dropdown2PropertiesFile = "";
    String dropdown2ParamType = "";
    String dropdown2NextTemplate = "";
    String dropdown3FromWebService = "";
    String dropdown3WebServiceName = "";
    String dropdown3PropertiesFile = "";
    String dropdown3ParamType = "";
    String dropdown3NextTemplate = "";
    String dropdown4FromWebService = "";
    String dropdown4WebServiceName = "";
    String dropdown4PropertiesFile = "";
    String dropdown4ParamType = "";
    String dropdown4NextTemplate = "";
    String dropdown5FromWebService = "";
    String dropdown5WebServiceName = "";
    String dropdown5PropertiesFile = "";
    String dropdown5ParamType = "";
    String dropdown5NextTemplate = "";
    String dropdown6FromWebService = "";
    String dropdown6WebServiceName = "";
    String dropdown6PropertiesFile = "";
    String dropdown6ParamType = "";
    String dropdown6NextTemplate = "";
    String dropdown7FromWebService = "";
    String dropdown7WebServiceName = "";
    String dropdown7PropertiesFile = "";
    String dropdown7ParamType = "";
    String dropdown7NextTemplate = "";
    String dropdown8FromWebService = "";
    String dropdown8WebServiceName = "";
    String dropdown8PropertiesFile = "";
    String dropdown8ParamType = "";
    String dropdown8NextTemplate = "";
    String dropdown9FromWebService = "";
    String dropdown9WebServiceName = "";
    String dropdown9PropertiesFile = "";
    String dropdown9ParamType = "";
    String dropdown9NextTemplate = "";
    String dropdown10FromWebService = "";
    String dropdown10WebServiceName = "";
    String dropdown10PropertiesFile = "";
    String dropdown10ParamType = "";
    String dropdown10NextTemplate = "";
    /**
     * Set by openSelectionSource and read by setFieldText when a choice comes back, so they always
     * describe the last dropdown opened.
     */
    String selectionDataName = "";
    String selectionDataParam = "";
    String selectionDataType = "";
    /**
     * Last values from an activity result with request code 143. A value is kept from the previous
     * result when the matching extra is missing.
     */
    String selectedItemName = "";
    String selectedItemId = "";
    /**
     * Holds a non-positive cash amount seen by collectInputBundle. validateAndSubmit reports it
     * and resets it to empty.
     */
    String cashAmountError = "";
    /**
     * Same role for the amount stored under "PaymentDetails4". It is cleared only when it is the
     * error actually reported.
     */
    String chequeAmountError = "";

    /**
     * Builds one TextViewProperties per value row from the value{n} keys. Only the param type and
     * the style are set here; the text comes from the bundle in initViews. It must run after
     * initViews reads valueTextColor, valueTextSize and valueTextStyle, which are the fallback
     * style.
     */
    private void loadValueProperties() {

        String value1textColor = AppUtils.getTrimmedProperty("child_template11_value1_color");
        String value1Size = AppUtils.getTrimmedProperty("child_template11_value1_size");
        String value1Style = AppUtils.getTrimmedProperty("child_template11_value1_style");
        String value1sbsParamType = AppUtils.getTrimmedProperty("child_template11_value1_param_type");
        String value1FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value1_font_attributes_override");

        TextViewProperties tvP1 = new TextViewProperties();
        // The param type is the bundle key whose string initViews shows in row 1 and
        // collectInputBundle writes back from the view.
        tvP1.setmTextParamType(value1sbsParamType);
        // if value1FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value1FontAttributeOverride)) {
            styleTextViewProperties(tvP1, value1textColor, value1Size, value1Style);
        } else {
            // Any override value other than "true" in any letter case, including an absent one,
            // takes the shared value style.
            styleTextViewProperties(tvP1, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Row 2 follows the same pattern. Its object ends up at index 1 and styles the view
        // message_textView2.
        String value2textColor = AppUtils.getTrimmedProperty("child_template11_value2_color");
        String value2Size = AppUtils.getTrimmedProperty("child_template11_value2_size");
        String value2Style = AppUtils.getTrimmedProperty("child_template11_value2_style");
        String value2sbsParamType = AppUtils.getTrimmedProperty("child_template11_value2_param_type");
        String value2FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value2_font_attributes_override");

        TextViewProperties tvP2 = new TextViewProperties();
        tvP2.setmTextParamType(value2sbsParamType);
        // if value2FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value2FontAttributeOverride)) {
            styleTextViewProperties(tvP2, value2textColor, value2Size, value2Style);
        } else {
            styleTextViewProperties(tvP2, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Row 3 ends up at index 2, which matches linearLayout3 and message_textView3 in
        // initViews.
        String value3textColor = AppUtils.getTrimmedProperty("child_template11_value3_color");
        String value3Size = AppUtils.getTrimmedProperty("child_template11_value3_size");
        String value3Style = AppUtils.getTrimmedProperty("child_template11_value3_style");
        String value3sbsParamType = AppUtils.getTrimmedProperty("child_template11_value3_param_type");
        String value3FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value3_font_attributes_override");

        TextViewProperties tvP3 = new TextViewProperties();
        tvP3.setmTextParamType(value3sbsParamType);
        // if value3FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value3FontAttributeOverride)) {
            styleTextViewProperties(tvP3, value3textColor, value3Size, value3Style);
        } else {
            styleTextViewProperties(tvP3, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Row 4 ends up at index 3. Its param type selects the bundle entry shown in
        // message_textView4.
        String value4textColor = AppUtils.getTrimmedProperty("child_template11_value4_color");
        String value4Size = AppUtils.getTrimmedProperty("child_template11_value4_size");
        String value4Style = AppUtils.getTrimmedProperty("child_template11_value4_style");
        String value4sbsParamType = AppUtils.getTrimmedProperty("child_template11_value4_param_type");
        String value4FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value4_font_attributes_override");

        TextViewProperties tvP4 = new TextViewProperties();
        tvP4.setmTextParamType(value4sbsParamType);
        // if value4FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value4FontAttributeOverride)) {
            styleTextViewProperties(tvP4, value4textColor, value4Size, value4Style);
        } else {
            styleTextViewProperties(tvP4, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Row 5 ends up at index 4. Its own color, size and style are used only when its override
        // flag is "true".
        String value5textColor = AppUtils.getTrimmedProperty("child_template11_value5_color");
        String value5Size = AppUtils.getTrimmedProperty("child_template11_value5_size");
        String value5Style = AppUtils.getTrimmedProperty("child_template11_value5_style");
        String value5sbsParamType = AppUtils.getTrimmedProperty("child_template11_value5_param_type");
        String value5FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value5_font_attributes_override");
        TextViewProperties tvP5 = new TextViewProperties();
        tvP5.setmTextParamType(value5sbsParamType);
        // if value5FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value5FontAttributeOverride)) {
            styleTextViewProperties(tvP5, value5textColor, value5Size, value5Style);
        } else {
            styleTextViewProperties(tvP5, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Row 6 ends up at index 5 and styles message_textView6.
        String value6textColor = AppUtils.getTrimmedProperty("child_template11_value6_color");
        String value6Size = AppUtils.getTrimmedProperty("child_template11_value6_size");
        String value6Style = AppUtils.getTrimmedProperty("child_template11_value6_style");
        String value6sbsParamType = AppUtils.getTrimmedProperty("child_template11_value6_param_type");
        String value6FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value6_font_attributes_override");

        TextViewProperties tvP6 = new TextViewProperties();
        tvP6.setmTextParamType(value6sbsParamType);
        // if value6FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value6FontAttributeOverride)) {
            styleTextViewProperties(tvP6, value6textColor, value6Size, value6Style);
        } else {
            styleTextViewProperties(tvP6, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Row 7 ends up at index 6 and styles message_textView7.
        String value7textColor = AppUtils.getTrimmedProperty("child_template11_value7_color");
        String value7Size = AppUtils.getTrimmedProperty("child_template11_value7_size");
        String value7Style = AppUtils.getTrimmedProperty("child_template11_value7_style");
        String value7sbsParamType = AppUtils.getTrimmedProperty("child_template11_value7_param_type");
        String value7FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value7_font_attributes_override");

        TextViewProperties tvP7 = new TextViewProperties();
        tvP7.setmTextParamType(value7sbsParamType);
        // if value7FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value7FontAttributeOverride)) {
            styleTextViewProperties(tvP7, value7textColor, value7Size, value7Style);
        } else {
            styleTextViewProperties(tvP7, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Row 8 ends up at index 7 and styles message_textView8.
        String value8textColor = AppUtils.getTrimmedProperty("child_template11_value8_color");
        String value8Size = AppUtils.getTrimmedProperty("child_template11_value8_size");
        String value8Style = AppUtils.getTrimmedProperty("child_template11_value8_style");
        String value8sbsParamType = AppUtils.getTrimmedProperty("child_template11_value8_param_type");
        String value8FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value8_font_attributes_override");

        TextViewProperties tvP8 = new TextViewProperties();
        tvP8.setmTextParamType(value8sbsParamType);
        // if value8FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value8FontAttributeOverride)) {
            styleTextViewProperties(tvP8, value8textColor, value8Size, value8Style);
        } else {
            styleTextViewProperties(tvP8, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Row 9 ends up at index 8 and styles message_textView9.
        String value9textColor = AppUtils.getTrimmedProperty("child_template11_value9_color");
        String value9Size = AppUtils.getTrimmedProperty("child_template11_value9_size");
        String value9Style = AppUtils.getTrimmedProperty("child_template11_value9_style");
        String value9sbsParamType = AppUtils.getTrimmedProperty("child_template11_value9_param_type");
        String value9FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value9_font_attributes_override");

        TextViewProperties tvP9 = new TextViewProperties();
        tvP9.setmTextParamType(value9sbsParamType);
        // if value9FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value9FontAttributeOverride)) {
            styleTextViewProperties(tvP9, value9textColor, value9Size, value9Style);
        } else {
            styleTextViewProperties(tvP9, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Row 10 ends up at index 9, the last index initViews reads from this list.
        String value10textColor = AppUtils.getTrimmedProperty("child_template11_value10_color");
        String value10Size = AppUtils.getTrimmedProperty("child_template11_value10_size");
        String value10Style = AppUtils.getTrimmedProperty("child_template11_value10_style");
        String value10sbsParamType = AppUtils.getTrimmedProperty("child_template11_value10_param_type");
        String value10FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_value10_font_attributes_override");

        TextViewProperties tvP10 = new TextViewProperties();
        tvP10.setmTextParamType(value10sbsParamType);
        // if value10FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(value10FontAttributeOverride)) {
            styleTextViewProperties(tvP10, value10textColor, value10Size, value10Style);
        } else {
            styleTextViewProperties(tvP10, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Ten entries in row order. initViews and collectInputBundle index this list with the same
        // i as valueTextViews, so adding or removing a row needs a matching change in both lists.
        valueTextViewProperties.add(tvP1);
        valueTextViewProperties.add(tvP2);
        valueTextViewProperties.add(tvP3);
        valueTextViewProperties.add(tvP4);
        valueTextViewProperties.add(tvP5);
        valueTextViewProperties.add(tvP6);
        valueTextViewProperties.add(tvP7);
        valueTextViewProperties.add(tvP8);
        valueTextViewProperties.add(tvP9);
        valueTextViewProperties.add(tvP10);
    }

    /**
     * Reads the ten labels_field{n}_border_visibilty keys, converts each to a boolean with
     * AppUtils.isFlagSet and logs it. initViews consults the result only for rows whose label
     * visibility flag is true.
     */
    private void loadLabelBorderFlags() {
        String nonInputView1Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field1_border_visibilty").trim();
        boolean nonInputView1Visibilty = AppUtils.isFlagSet(nonInputView1Visibility);

        AppLogger.info(TAG, "nonInputView1Visibilty IS" + nonInputView1Visibilty);

        String nonInputView2Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field2_border_visibilty").trim();
        boolean nonInputView2Visibilty = AppUtils.isFlagSet(nonInputView2Visibility);

        AppLogger.info(TAG, "nonInputView2Visibilty IS" + nonInputView2Visibilty);

        String nonInputView3Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field3_border_visibilty").trim();
        boolean nonInputView3Visibilty = AppUtils.isFlagSet(nonInputView3Visibility);

        AppLogger.info(TAG, "nonInputView3Visibilty IS" + nonInputView3Visibilty);

        String nonInputView4Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field4_border_visibilty").trim();
        boolean nonInputView4Visibilty = AppUtils.isFlagSet(nonInputView4Visibility);

        AppLogger.info(TAG, "nonInputView4Visibilty IS" + nonInputView4Visibilty);

        String nonInputView5Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field5_border_visibilty").trim();
        boolean nonInputView5Visibilty = AppUtils.isFlagSet(nonInputView5Visibility);

        AppLogger.info(TAG, "nonInputView5Visibilty IS" + nonInputView5Visibilty);

        String nonInputView6Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field6_border_visibilty").trim();
        boolean nonInputView6Visibilty = AppUtils.isFlagSet(nonInputView6Visibility);

        AppLogger.info(TAG, "nonInputView6Visibilty IS" + nonInputView6Visibilty);

        String nonInputView7Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field7_border_visibilty").trim();
        boolean nonInputView7Visibilty = AppUtils.isFlagSet(nonInputView7Visibility);

        AppLogger.info(TAG, "nonInputView7Visibilty IS" + nonInputView7Visibilty);

        String nonInputView8Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field8_border_visibilty").trim();
        boolean nonInputView8Visibilty = AppUtils.isFlagSet(nonInputView8Visibility);

        AppLogger.info(TAG, "nonInputView8Visibilty IS" + nonInputView8Visibilty);

        String nonInputView9Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field9_border_visibilty").trim();
        boolean nonInputView9Visibilty = AppUtils.isFlagSet(nonInputView9Visibility);

        AppLogger.info(TAG, "nonInputView9Visibilty IS" + nonInputView9Visibilty);

        String nonInputView10Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field10_border_visibilty").trim();
        boolean nonInputView10Visibilty = AppUtils.isFlagSet(nonInputView10Visibility);

        AppLogger.info(TAG, "nonInputView10Visibilty IS" + nonInputView10Visibilty);

        // Appended in row order, so entry i controls divider view i+1 in initViews.
        labelBorderVisibilities.add(nonInputView1Visibilty);
        labelBorderVisibilities.add(nonInputView2Visibilty);
        labelBorderVisibilities.add(nonInputView3Visibilty);
        labelBorderVisibilities.add(nonInputView4Visibilty);
        labelBorderVisibilities.add(nonInputView5Visibilty);
        labelBorderVisibilities.add(nonInputView6Visibilty);
        labelBorderVisibilities.add(nonInputView7Visibilty);
        labelBorderVisibilities.add(nonInputView8Visibilty);
        labelBorderVisibilities.add(nonInputView9Visibilty);
        labelBorderVisibilities.add(nonInputView10Visibilty);

    }

    /**
     * Builds the title style. The configured title value is resolved through
     * appInstance.getProperty, and the style falls back to the shared label style unless the
     * override flag is "true".
     */
    private void loadTitleLabel() {
        String titleText = AppUtils.getTrimmedProperty("child_template11_title_label");
        String titleTextColor = AppUtils.getTrimmedProperty("child_template11_title_label_color");
        String titleTextSize = AppUtils.getTrimmedProperty("child_template11_title_label_size");
        String titleTextStyle = AppUtils.getTrimmedProperty("child_template11_title_label_style");
        String titleTextAttribute = AppUtils.getTrimmedProperty("child_template11_title_label_font_attributes_override");

        titleProperties = new TextViewProperties();
        // The property read above is not shown as-is; it is passed to appInstance.getProperty and
        // the result becomes the title text.
        titleProperties.setmText(appInstance.getProperty(titleText));

        // if titleTextAttribute flag is true then get own properties
        if ("true".equalsIgnoreCase(titleTextAttribute)) {
            styleTextViewProperties(titleProperties, titleTextColor, titleTextSize, titleTextStyle);
        } else {
            // Uses the label fields, so initViews must have read labelTextColor, labelTextSize and
            // labelTextStyle before calling this method.
            styleTextViewProperties(titleProperties, labelTextColor, labelTextSize, labelTextStyle);
        }
    }

    /**
     * Reads two sets of ten per-row strings: whether each input row uses the free-text field, and
     * whether it uses the dropdown field. The values stay raw strings and are compared with "true"
     * case-insensitively where used, so "TRUE" counts and anything else, including null, does not.
     */
    private void loadInputVisibility() {
        String input1Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value1_visibility");
        String input2Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value2_visibility");
        String input3Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value3_visibility");
        String input4Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value4_visibility");
        String input5Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value5_visibility");
        String input6Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value6_visibility");
        String input7Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value7_visibility");
        String input8Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value8_visibility");
        String input9Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value9_visibility");
        String input10Visiblity = AppUtils.getTrimmedProperty("child_template11_input_value10_visibility");

        // Entry i is checked by initViews and collectInputBundle for input row i+1.
        inputFieldVisible.add(input1Visiblity);
        inputFieldVisible.add(input2Visiblity);
        inputFieldVisible.add(input3Visiblity);
        inputFieldVisible.add(input4Visiblity);
        inputFieldVisible.add(input5Visiblity);
        inputFieldVisible.add(input6Visiblity);
        inputFieldVisible.add(input7Visiblity);
        inputFieldVisible.add(input8Visiblity);
        inputFieldVisible.add(input9Visiblity);
        inputFieldVisible.add(input10Visiblity);

        String inputDropdown1Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_visibility");
        String inputDropdown2Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_visibility");
        String inputDropdown3Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_visibility");
        String inputDropdown4Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_visibility");
        String inputDropdown5Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_visibility");
        String inputDropdown6Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_visibility");
        String inputDropdown7Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_visibility");
        String inputDropdown8Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_visibility");
        String inputDropdown9Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_visibility");
        String inputDropdown10Visiblity = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_visibility");

        // Entry i is checked after the free-text flag in initViews, so it wins when both are
        // "true".
        dropdownFieldVisible.add(inputDropdown1Visiblity);
        dropdownFieldVisible.add(inputDropdown2Visiblity);
        dropdownFieldVisible.add(inputDropdown3Visiblity);
        dropdownFieldVisible.add(inputDropdown4Visiblity);
        dropdownFieldVisible.add(inputDropdown5Visiblity);
        dropdownFieldVisible.add(inputDropdown6Visiblity);
        dropdownFieldVisible.add(inputDropdown7Visiblity);
        dropdownFieldVisible.add(inputDropdown8Visiblity);
        dropdownFieldVisible.add(inputDropdown9Visiblity);
        dropdownFieldVisible.add(inputDropdown10Visiblity);

        // Appends a single flag, read from the labels_field6 visibility key, to labelBorderFlags.
        String nonInputView6Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field6_visibilty");
        boolean nonInputView6Visibilty = AppUtils.isFlagSet(nonInputView6Visibility);
        labelBorderFlags.add(nonInputView6Visibilty);

    }

    /**
     * Copies color, size and font onto a button's properties. Callers pass either the per-button
     * values or the shared button style.
     */
    private void styleButtonProperties(ButtonProperties b1Properties, String buttonTextColor, String buttonTextSize, String buttonTextStyle) {

        b1Properties.setmBtnTextColor(buttonTextColor);
        b1Properties.setmBtnTextSize(buttonTextSize);
        b1Properties.setmBtnTextFont(buttonTextStyle);
    }

    /**
     * Copies hint color, text color, size and font onto an EditText's properties, in that argument
     * order.
     */
    private void styleEditTextProperties(EditTextProperties editTextProperties1, String edtHintColor, String edtTextColor, String edtTextSize,
            String edtTextFont) {

        editTextProperties1.setmEdtHintTextColor(edtHintColor);
        editTextProperties1.setmEdtTextColor(edtTextColor);
        editTextProperties1.setmEdtTextSize(edtTextSize);
        editTextProperties1.setmEdtTextFont(edtTextFont);

    }

    /**
     * Does the same for a dropdown field. In loadSpinnerProperties this call overwrites any color,
     * size and font set directly just before it.
     */
    private void styleSpinnerEditTextProperties(SpinnerEditTextProperties spnerEditTextProperties, String edtHintColor, String edtTextColor,
            String edtTextSize, String edtTextFont) {

        spnerEditTextProperties.setmEdtHintTextColor(edtHintColor);
        spnerEditTextProperties.setmEdtTextColor(edtTextColor);
        spnerEditTextProperties.setmEdtTextSize(edtTextSize);
        spnerEditTextProperties.setmEdtTextFont(edtTextFont);
    }

    /**
     * Copies color, size and font onto a label or value style. It is the common step behind every
     * override-flag branch.
     */
    private void styleTextViewProperties(TextViewProperties labelProperty, String textColor, String textSize, String textStyle) {

        labelProperty.setmTextColor(textColor);
        labelProperty.setmTextSize(textSize);
        labelProperty.setmTextFont(textStyle);

    }

    /**
     * Prepares a dropdown for selection. The name, parameter, field number and type are stored
     * before branching because setFieldText reads them when a choice returns. Callers pass the
     * dropdown's properties-file setting as paramType, its param type as paramName and its
     * next-template setting as imeProperties, so selectionDataType holds the properties-file
     * value.
     */
    private void openSelectionSource(String isFromWebService, int fieldIndex, String webServiceName, String paramType, String paramName,
            String imeProperties) {

        // Set in every case, including the "1" branch, before the source flag is examined.
        ObayPayApplication.serviceHelper = this;
        selectionDataName = webServiceName;
        selectionDataParam = paramName;
        imeIndex = fieldIndex;
        selectionDataType = paramType;
        if ("1".equalsIgnoreCase(isFromWebService)) {
            // Remote data: nothing is loaded from here
        }
        // Local data
        else if ("0".equalsIgnoreCase(isFromWebService)) {
            // Static fields on both activities receive this fragment before the local list opens.
            LoginAndSignupActivity.fragmentCallback = this;
            ParentTemplate7Activity.resultReceiver = this;
            // imeIndex travels with the request, so the chosen value returns to the same dropdown
            // through setFieldText or reportError.
            AppUtils.loadDropDown(getActivity(), selectionDataName, this, imeIndex, selectionDataType, imeProperties, getActivity().getSupportFragmentManager());

        } else {
            // Any value other than "1" or "0", including an empty one, only logs.
            AppLogger.debug(TAG, "The property value for is spinner data taking from local or remote value" + " in property file is wrong.");
        }
    }

    /**
     * Passes the response on to the next template.
     * 
     * @param pojo
     *            current response pojo.
     */
    private void proceedToNextTemplate(TransactionResponse pojo) {
        // A null response only logs; nothing navigates.
        if (pojo != null) {
            String processorCode = pojo.getRequestReference();
            // The response's request reference is compared with "9001". On a match, its
            // transaction data list is attached under "payment_status" for the next template.
            if (processorCode.equalsIgnoreCase("9001")) {
                bundleArgs.putSerializable("payment_status", pojo.getTransactionDataList());
            }
            // The properties file and next template come from the button clicked most recently,
            // not from the response.
            bundleArgs.putString("PROPERTIES_FILE_NAME", currentPropertiesFile);
            bundleArgs.putString("nextTempalteName", currentNextTemplate);
            // The processor code put here is the response's request reference, replacing the value
            // validateAndSubmit stored from the button.
            bundleArgs.putString("ProcessorCode", processorCode);
            // Passes both field lists and this fragment, so ActionHandler can read the inputs and
            // call back. The target container is the navigation template frame layout.
            ActionHandler.processSuccessResponse(bundleArgs, R.id.navigation_template_content_framelayout, getActivity(), currentActionType,
                    inputEditTexts, dropdownEditTexts, pojo, this, null, getActivity().getSupportFragmentManager());
        } else {
            AppLogger.debug(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Gathers user input into bundleArgs and returns that same Bundle. The first loop handles each
     * row whose enabled flag is "true": it reads the free-text field if its flag says so,
     * otherwise the dropdown field if that flag does, and stores the trimmed text under the
     * field's input type. The second loop stores each visible label row's value text under its
     * param type. When two rows share a key, the later row's entry is the one kept.
     */
    private Bundle collectInputBundle() {
        int viewSize = inputFieldEnabled.size();

        for (int i = 0; i < viewSize; i++) {
            if ("true".equalsIgnoreCase(inputFieldEnabled.get(i))) {
                String enteredValue = null;
                String enteredValueParamType = null;

                // When both flags are "true", the free-text field is read here even though
                // initViews showed the dropdown instead.
                if ("true".equalsIgnoreCase(inputFieldVisible.get(i))) {
                    enteredValueParamType = editTextProperties.get(i).getmEdtInputType();
                    enteredValue = inputEditTexts.get(i).getText().toString().trim();
                    AppLogger.info(TAG, "INPUT TYPE IS " + enteredValueParamType + "value is " + enteredValue);

                    // With processor code "9001", a non-empty amount that parses to zero or less
                    // is remembered for validateAndSubmit; for example, a cash amount of "0" or
                    // "-5" sets cashAmountError. Text that is not a number makes parseDouble throw
                    // NumberFormatException. The button listener catches it, so nothing is
                    // submitted.
                    if (currentProcessorCode.equalsIgnoreCase("9001")) {

                        if (enteredValueParamType.equalsIgnoreCase("CashInAmount") && enteredValue != null && !enteredValue.isEmpty() && Double.parseDouble(enteredValue) <=0) {
                            cashAmountError=enteredValue;
                        }
                        if (enteredValueParamType.equalsIgnoreCase("PaymentDetails4") && enteredValue != null && !enteredValue.isEmpty() && Double.parseDouble(enteredValue) <=0) {
                            chequeAmountError=enteredValue;
                        }
                    }

                    if (bundleArgs != null) {
                        // The input type from the row's EditTextProperties is the key, for example
                        // "CashInAmount", which validateAndSubmit reads back.
                        bundleArgs.putString(enteredValueParamType, enteredValue);
                    }

                } else if ("true".equalsIgnoreCase(dropdownFieldVisible.get(i))) {
                    enteredValueParamType = spinnerEditTextProperties.get(i).getmEdtInputType();
                    enteredValue = dropdownEditTexts.get(i).getText().toString().trim();
                    // Dropdown text is stored even when empty, so an unselected dropdown puts ""
                    // under its key.
                    bundleArgs.putString(enteredValueParamType, enteredValue);
                }
            }
        }

        // The value texts are taken from the views, which initViews filled from this same bundle,
        // so unchanged rows write back what they read.
        viewSize = labelVisibilityFlags.size();
        for (int i = 0; i < viewSize; i++) {
            if (labelVisibilityFlags.get(i)) {
                String processorCode = valueTextViewProperties.get(i).getmTextParamType();
                String paramValue = valueTextViews.get(i).getText().toString();
                bundleArgs.putString(processorCode, paramValue);
            }
        }
        // Returns the Bundle it wrote into; validateAndSubmit assigns it back to bundleArgs.
        return bundleArgs;
    }

    /**
     * Builds the whole screen, and the order matters. Arguments are read first so
     * propertiesFileName is known, then the properties file is loaded. Every list is created
     * before the load methods append to it, and the shared styles are read before the per-item
     * loaders fall back to them. The payment banner views are looked up before
     * loadButtonProperties uses them. Finally the ten views of each kind are found, shown or
     * hidden from the flags, styled, and given their click listeners.
     */
    private void initViews() {
        validationTypes = new ArrayList<String>();

        labelTexts = new ArrayList<String>();
        // Must come before AppUtils.loadProperties, which needs propertiesFileName from the
        // arguments.
        loadBundleArguments();
        AppUtils.loadProperties(getActivity(), propertiesFileName);
        // Recreated on each call, so the load methods below start from empty lists and each ends
        // with ten entries; labelBorderFlags ends with one.
        labelVisibilityFlags = new ArrayList<Boolean>();
        labelBorderVisibilities = new ArrayList<Boolean>();
        labelTextViewProperties = new ArrayList<TextViewProperties>();
        valueTextViewProperties = new ArrayList<TextViewProperties>();
        inputFieldEnabled = new ArrayList<String>();
        inputBorderFlags = new ArrayList<Boolean>();
        inputFieldVisible = new ArrayList<String>();
        dropdownFieldVisible = new ArrayList<String>();
        labelBorderFlags = new ArrayList<Boolean>();
        labelProperties = new ArrayList<TextViewProperties>();
        editTextProperties = new ArrayList<EditTextProperties>();
        spinnerEditTextProperties = new ArrayList<SpinnerEditTextProperties>();
        buttonProperties = new ArrayList<ButtonProperties>();

        // Local lists used only while wiring views. Index i means row i+1 in every list.
        ArrayList<LinearLayout> dialogLL = new ArrayList<LinearLayout>();
        ArrayList<TextView> titleTextList = new ArrayList<TextView>();
        valueTextViews = new ArrayList<TextView>();
        ArrayList<View> nonInputViews = new ArrayList<View>();
        ArrayList<LinearLayout> inputLayout = new ArrayList<LinearLayout>();
        ArrayList<TextView> inputLabel = new ArrayList<TextView>();
        inputEditTexts = new ArrayList<EditText>();
        dropdownEditTexts = new ArrayList<EditText>();
        ArrayList<View> inputviews = new ArrayList<View>();

        // Shared fallback styles. Each must be set before the load methods that use it for items
        // whose override flag is not "true".
        labelTextColor = AppUtils.getTrimmedProperty("child_template11_label_text_color");
        labelTextSize = AppUtils.getTrimmedProperty("child_template11_label_text_size");
        labelTextStyle = AppUtils.getTrimmedProperty("child_template11_label_text_style");
        valueTextColor = AppUtils.getTrimmedProperty("child_template11_value_text_color");
        valueTextSize = AppUtils.getTrimmedProperty("child_template11_value_text_size");
        valueTextStyle = AppUtils.getTrimmedProperty("child_template11_value_text_style");

        inputHintColor = AppUtils.getTrimmedProperty("child_template11_input_value_hint_color");
        inputTextColor = AppUtils.getTrimmedProperty("child_template11_input_value_text_color");
        inputTextSize = AppUtils.getTrimmedProperty("child_template11_input_value_text_size");
        inputTextStyle = AppUtils.getTrimmedProperty("child_template11_input_value_text_style");

        dropdownHintColor = AppUtils.getTrimmedProperty("child_template11_drop_down_value_hint_color");
        dropdownTextColor = AppUtils.getTrimmedProperty("child_template11_drop_down_value_text_color");
        dropdownTextSize = AppUtils.getTrimmedProperty("child_template11_drop_down_value_text_size");
        dropdownTextStyle = AppUtils.getTrimmedProperty("child_template11_drop_down_value_text_style");

        buttonTextColor = AppUtils.getTrimmedProperty("child_template11_button_text_color");
        buttonTextSize = AppUtils.getTrimmedProperty("child_template11_button_text_size");
        buttonTextStyle = AppUtils.getTrimmedProperty("child_template11_button_text_style");

        // Looked up before loadButtonProperties, which shows these views when the arguments carry
        // a payment status.
        successImageLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_image);
        successTextLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_text);
        transactionImage = (ImageView) rootView.findViewById(R.id.transx_image);
        messageTextView = (TextView) rootView.findViewById(R.id.textView_Message);
        // The flag loaders come first; the property loaders then read the shared styles set above.
        // loadEditTextProperties appends to validationTypes and loadLabelProperties to labelTexts,
        // both created at the top of this method.
        loadInputVisibility();
        loadInputBorderFlags();
        loadInputFieldFlags();
        loadLabelBorderFlags();
        loadLabelVisibilityFlags();
        loadTitleLabel();
        loadLabelTextViewProperties();
        loadValueProperties();
        loadLabelProperties();
        loadEditTextProperties();
        loadSpinnerProperties();
        loadButtonProperties();

        // Row containers of the ten label/value pairs, collected in row order.
        LinearLayout dialogLL1 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout1);
        LinearLayout dialogLL2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout2);
        LinearLayout dialogLL3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout3);
        LinearLayout dialogLL4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout4);
        LinearLayout dialogLL5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout5);
        LinearLayout dialogLL6 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout6);

        LinearLayout dialogLL7 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout7);
        LinearLayout dialogLL8 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout8);
        LinearLayout dialogLL9 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout9);
        LinearLayout dialogLL10 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout10);

        dialogLL.add(dialogLL1);
        dialogLL.add(dialogLL2);
        dialogLL.add(dialogLL3);
        dialogLL.add(dialogLL4);
        dialogLL.add(dialogLL5);
        dialogLL.add(dialogLL6);
        dialogLL.add(dialogLL7);
        dialogLL.add(dialogLL8);
        dialogLL.add(dialogLL9);
        dialogLL.add(dialogLL10);

        // Divider views under the label rows, shown according to labelBorderVisibilities.
        View nonInputView1 = rootView.findViewById(R.id.dialog_template_view1);
        View nonInputView2 = rootView.findViewById(R.id.dialog_template_view2);
        View nonInputView3 = rootView.findViewById(R.id.dialog_template_view3);
        View nonInputView4 = rootView.findViewById(R.id.dialog_template_view4);
        View nonInputView5 = rootView.findViewById(R.id.dialog_template_view5);
        View nonInputView6 = rootView.findViewById(R.id.dialog_template_view6);

        View nonInputView7 = rootView.findViewById(R.id.dialog_template_view7);
        View nonInputView8 = rootView.findViewById(R.id.dialog_template_view8);
        View nonInputView9 = rootView.findViewById(R.id.dialog_template_view9);
        View nonInputView10 = rootView.findViewById(R.id.dialog_template_view10);

        nonInputViews.add(nonInputView1);
        nonInputViews.add(nonInputView2);
        nonInputViews.add(nonInputView3);
        nonInputViews.add(nonInputView4);
        nonInputViews.add(nonInputView5);
        nonInputViews.add(nonInputView6);
        nonInputViews.add(nonInputView7);
        nonInputViews.add(nonInputView8);
        nonInputViews.add(nonInputView9);
        nonInputViews.add(nonInputView10);

        // Containers of the ten input rows, each holding a label, a free-text field and a dropdown
        // field.
        LinearLayout inputLL1 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout1);
        LinearLayout inputLL2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout2);
        LinearLayout inputLL3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout3);
        LinearLayout inputLL4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout4);
        LinearLayout inputLL5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout5);
        LinearLayout inputLL6 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout6);

        LinearLayout inputLL7 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout7);
        LinearLayout inputLL8 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout8);
        LinearLayout inputLL9 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout9);
        LinearLayout inputLL10 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout10);

        inputLayout.add(inputLL1);
        inputLayout.add(inputLL2);
        inputLayout.add(inputLL3);
        inputLayout.add(inputLL4);
        inputLayout.add(inputLL5);
        inputLayout.add(inputLL6);
        inputLayout.add(inputLL7);
        inputLayout.add(inputLL8);
        inputLayout.add(inputLL9);
        inputLayout.add(inputLL10);

        // Border views under the input rows, shown according to inputBorderFlags.
        View input1 = rootView.findViewById(R.id.dialog_template_input_view1);
        View input2 = rootView.findViewById(R.id.dialog_template_input_view2);
        View input3 = rootView.findViewById(R.id.dialog_template_input_view3);
        View input4 = rootView.findViewById(R.id.dialog_template_input_view4);
        View input5 = rootView.findViewById(R.id.dialog_template_input_view5);
        View input6 = rootView.findViewById(R.id.dialog_template_input_view6);

        View input7 = rootView.findViewById(R.id.dialog_template_input_view7);
        View input8 = rootView.findViewById(R.id.dialog_template_input_view8);
        View input9 = rootView.findViewById(R.id.dialog_template_input_view9);
        View input10 = rootView.findViewById(R.id.dialog_template_input_view10);

        inputviews.add(input1);
        inputviews.add(input2);
        inputviews.add(input3);
        inputviews.add(input4);
        inputviews.add(input5);
        inputviews.add(input6);
        inputviews.add(input7);
        inputviews.add(input8);
        inputviews.add(input9);
        inputviews.add(input10);

        // Holds the two buttons; it is made visible later whatever the button flags say.
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.dialog_template_button_linearLayout1);
        // Label text views of the label/value rows, styled with labelTextViewProperties.
        TextView labelTextView1 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView1);
        TextView labelTextView2 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView2);
        TextView labelTextView3 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView3);
        TextView labelTextView4 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView4);
        TextView labelTextView5 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView5);
        TextView labelTextView6 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView6);

        TextView labelTextView7 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView7);
        TextView labelTextView8 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView8);
        TextView labelTextView9 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView9);
        TextView labelTextView10 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView10);

        titleTextList.add(labelTextView1);
        titleTextList.add(labelTextView2);
        titleTextList.add(labelTextView3);
        titleTextList.add(labelTextView4);
        titleTextList.add(labelTextView5);
        titleTextList.add(labelTextView6);
        titleTextList.add(labelTextView7);
        titleTextList.add(labelTextView8);
        titleTextList.add(labelTextView9);
        titleTextList.add(labelTextView10);

        // Value text views of the label/value rows, kept in valueTextViews for collectInputBundle.
        TextView messageTextView1 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView1);
        TextView messageTextView2 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView2);
        TextView messageTextView3 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView3);
        TextView messageTextView4 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView4);
        TextView messageTextView5 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView5);
        TextView messageTextView6 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView6);

        TextView messageTextView7 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView7);
        TextView messageTextView8 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView8);
        TextView messageTextView9 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView9);
        TextView messageTextView10 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView10);

        valueTextViews.add(messageTextView1);
        valueTextViews.add(messageTextView2);
        valueTextViews.add(messageTextView3);
        valueTextViews.add(messageTextView4);
        valueTextViews.add(messageTextView5);
        valueTextViews.add(messageTextView6);
        valueTextViews.add(messageTextView7);
        valueTextViews.add(messageTextView8);
        valueTextViews.add(messageTextView9);
        valueTextViews.add(messageTextView10);

        // Label text views of the input rows, named labelTextView11 to labelTextView20 here and
        // styled from labelProperties.
        TextView labelTextView11 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView1);
        TextView labelTextView12 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView2);
        TextView labelTextView13 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView3);
        TextView labelTextView14 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView4);
        TextView labelTextView15 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView5);
        TextView labelTextView16 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView6);

        TextView labelTextView17 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView7);
        TextView labelTextView18 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView8);
        TextView labelTextView19 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView9);
        TextView labelTextView20 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView10);

        inputLabel.add(labelTextView11);
        inputLabel.add(labelTextView12);
        inputLabel.add(labelTextView13);
        inputLabel.add(labelTextView14);
        inputLabel.add(labelTextView15);
        inputLabel.add(labelTextView16);
        inputLabel.add(labelTextView17);
        inputLabel.add(labelTextView18);
        inputLabel.add(labelTextView19);
        inputLabel.add(labelTextView20);

        EditText inputEditText1 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText1);
        EditText inputEditText2 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText2);
        EditText inputEditText3 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText3);
        EditText inputEditText4 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText4);
        EditText inputEditText5 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText5);
        EditText inputEditText6 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText6);

        EditText inputEditText7 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText7);
        EditText inputEditText8 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText8);
        EditText inputEditText9 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText9);
        EditText inputEditText10 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText10);

        // Also stored in fields, so the listeners and setFieldText can refer to them directly.
        dropdownField1 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText1);
        dropdownField2 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText2);
        dropdownField3 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText3);
        dropdownField4 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText4);
        dropdownField5 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText5);
        dropdownField6 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText6);

        dropdownField7 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText7);
        dropdownField8 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText8);
        dropdownField9 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText9);
        dropdownField10 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText10);

        inputEditTexts.add(inputEditText1);
        inputEditTexts.add(inputEditText2);
        inputEditTexts.add(inputEditText3);
        inputEditTexts.add(inputEditText4);
        inputEditTexts.add(inputEditText5);
        inputEditTexts.add(inputEditText6);
        inputEditTexts.add(inputEditText7);
        inputEditTexts.add(inputEditText8);
        inputEditTexts.add(inputEditText9);
        inputEditTexts.add(inputEditText10);

        dropdownEditTexts.add(dropdownField1);
        dropdownEditTexts.add(dropdownField2);
        dropdownEditTexts.add(dropdownField3);
        dropdownEditTexts.add(dropdownField4);
        dropdownEditTexts.add(dropdownField5);
        dropdownEditTexts.add(dropdownField6);
        dropdownEditTexts.add(dropdownField7);
        dropdownEditTexts.add(dropdownField8);
        dropdownEditTexts.add(dropdownField9);
        dropdownEditTexts.add(dropdownField10);

        Button button1 = (Button) rootView.findViewById(R.id.button1);
        Button button2 = (Button) rootView.findViewById(R.id.button2);

        // Date-picker wiring runs only when both lists have the same size, which holds once each
        // has ten entries. setupEditTextClick decides per field from its keyboard type.
        if (inputEditTexts != null && editTextProperties != null && inputEditTexts.size() == editTextProperties.size()) {
            for (int i = 0; i < editTextProperties.size(); i++) {
                setupEditTextClick(inputEditTexts.get(i), editTextProperties.get(i).getmKeyBoardType());
            }
        }

        // Handles the label/value rows. A visible row is shown, its label replaced by the bundle
        // entry under the label's param type when that key exists, its value set from the entry
        // under the value's param type, and its divider shown or hidden. For example, value param
        // "Amount" with bundle entry "Amount"="250" shows 250. A hidden row gets its container and
        // value view set to GONE.
        int viewSize = labelVisibilityFlags.size();
        for (int i = 0; i < viewSize; i++) {
            if (labelVisibilityFlags.get(i)) {
                dialogLL.get(i).setVisibility(View.VISIBLE);
                titleTextList.get(i).setVisibility(View.VISIBLE);
                valueTextViews.get(i).setVisibility(View.VISIBLE);

                AppLogger.info(TAG, "VALUE IS FROM UTIL" + valueTextViewProperties.get(i).getmText());
                String paramType = valueTextViewProperties.get(i).getmTextParamType();

                String labelParamType = labelTextViewProperties.get(i).getmTextParamType();
                // containsKey keeps the configured label when the bundle has no such key.
                if (bundleArgs.containsKey(labelParamType)) {
                    labelTextViewProperties.get(i).setmText(bundleArgs.getString(labelParamType));
                }
                AppUtils.applyTextViewProperties(titleTextList.get(i), labelTextViewProperties.get(i));

                valueTextViewProperties.get(i).setmText(bundleArgs.getString(paramType));

                valueTextViewProperties.get(i).setmText(bundleArgs.getString(paramType));
                // Compares with the literal text "null". A missing key yields a Java null, which
                // does not match, so such a row stays visible with empty text. The row is hidden
                // only when both the label and value strings are "null".
                if ("null".equalsIgnoreCase(bundleArgs.getString(paramType)) && ("null".equalsIgnoreCase(bundleArgs.getString(labelParamType)))) {
                    dialogLL.get(i).setVisibility(View.GONE);
                }
                AppLogger.debug(TAG, "The param: " + paramType + " value: " + bundleArgs.getString(paramType));
                AppLogger.debug(TAG, "The param: " + paramType + " value: " + bundleArgs.getString(paramType));
                AppUtils.applyTextViewProperties(valueTextViews.get(i), valueTextViewProperties.get(i));

                // Only rows that passed the visibility flag reach this check, so a hidden row's
                // divider keeps its layout state.
                if (labelBorderVisibilities.get(i)) {
                    AppLogger.info(TAG, "From non visibility if method");
                    nonInputViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    AppLogger.info(TAG, "From non visibility else method");
                    nonInputViews.get(i).setVisibility(View.GONE);
                }
            } else {
                dialogLL.get(i).setVisibility(View.GONE);
                valueTextViews.get(i).setVisibility(View.GONE);
            }
        }

        // Handles the input rows. IMEIndex ends as the index of the last row whose free-text field
        // was shown, and stays 0 when there was none.
        viewSize = inputFieldEnabled.size();
        int IMEIndex = 0;
        for (int i = 0; i < viewSize; i++) {
            if ("true".equalsIgnoreCase(inputFieldEnabled.get(i))) {
                // A bundle entry under the label's param type can relabel the row or hide it. When
                // the key is absent, the configured label is kept.
                String labelParamType = labelProperties.get(i).getmTextParamType();
                if (bundleArgs.containsKey(labelParamType)) {
                    String newLabel = bundleArgs.getString(labelParamType);
                    // The literal "null" hides the row and sets its enabled flag to "false", so
                    // collectInputBundle and ActionHandler skip it.
                    if ("null".equalsIgnoreCase(newLabel)) {
                        inputLayout.get(i).setVisibility(View.GONE);
                        inputEditTexts.get(i).setVisibility(View.GONE);
                        dropdownEditTexts.get(i).setVisibility(View.GONE);
                        inputFieldEnabled.set(i, "false");
                    } else {
                        inputLayout.get(i).setVisibility(View.VISIBLE);
                        inputLabel.get(i).setVisibility(View.VISIBLE);
                        if (bundleArgs.containsKey(labelParamType)) {
                            labelProperties.get(i).setmText(newLabel);
                        }
                        AppUtils.applyTextViewProperties(inputLabel.get(i), labelProperties.get(i));

                        if ("true".equalsIgnoreCase(inputFieldVisible.get(i))) {
                            inputEditTexts.get(i).setVisibility(View.VISIBLE);
                            dropdownEditTexts.get(i).setVisibility(View.GONE);
                            // Hidden fields are also made non-focusable, so focus and the IME
                            // cannot move into them.
                            dropdownEditTexts.get(i).setFocusable(false);

                            EditTextProperties editTxtProperties = editTextProperties.get(i);
                            // The billerType value is read only when the param type is TxnAmount.
                            // For a FIXED biller, the amount field is disabled and pre-filled from
                            // the bundle under the same param type.
                            if (editTextProperties.get(i).getmEdtInputType().equalsIgnoreCase("TxnAmount")
                                    && "FIXED".equalsIgnoreCase(bundleArgs.getString("billerType"))) {
                                inputEditTexts.get(i).setEnabled(false);
                                // The pre-filled value is read from the bundle under the same
                                // "TxnAmount" key that collectInputBundle will later write from
                                // this field.
                                editTxtProperties.setmEdtValue(bundleArgs.getString(editTextProperties.get(i).getmEdtInputType()));
                            }

                            // containsKey is already true in this branch, so here the bundle label
                            // always becomes the hint.
                            if (bundleArgs.containsKey(labelParamType)) {
                                editTextProperties.get(i).setmEdtHintText(newLabel);
                            }
                            // Applied after the fixed-amount changes, so the pre-filled value and
                            // the new hint are part of what is applied.
                            AppUtils.applyEditTextProperties(inputEditTexts.get(i), editTxtProperties);
                            IMEIndex = i;
                        } else {
                            inputEditTexts.get(i).setVisibility(View.GONE);
                            inputEditTexts.get(i).setFocusable(false);
                        }

                        // Runs after the free-text block, so when both flags are "true" the
                        // dropdown is shown and the free-text field hidden again, although
                        // IMEIndex has already moved to this row.
                        if ("true".equalsIgnoreCase(dropdownFieldVisible.get(i))) {
                            dropdownEditTexts.get(i).setVisibility(View.VISIBLE);
                            inputEditTexts.get(i).setVisibility(View.GONE);
                            inputEditTexts.get(i).setFocusable(false);
                            SpinnerEditTextProperties spinnerProperties = spinnerEditTextProperties.get(i);
                            // The initial dropdown text comes from the application cache under the
                            // dropdown's input type, not from the bundle.
                            spinnerProperties.setmSpinerEdtValue(appInstance.getCachedString(spinnerEditTextProperties.get(i).getmEdtInputType()));
                            AppUtils.applySpinnerEditTextProperties(dropdownEditTexts.get(i), spinnerProperties);
                        } else {
                            dropdownEditTexts.get(i).setVisibility(View.GONE);
                            dropdownEditTexts.get(i).setFocusable(false);
                        }

                        // The border view shows only for rows that reach this point; rows hidden
                        // by a "null" label skip it.
                        if (inputBorderFlags.get(i)) {
                            inputviews.get(i).setVisibility(View.VISIBLE);
                        } else {
                            inputviews.get(i).setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no relabelling key in the bundle, the same show/hide logic applies,
                    // without the fixed-amount handling and without changing the hint.
                    inputLayout.get(i).setVisibility(View.VISIBLE);
                    inputLabel.get(i).setVisibility(View.VISIBLE);
                    if (bundleArgs.containsKey(labelParamType)) {
                        String curentLabel = bundleArgs.getString(labelParamType);
                        labelProperties.get(i).setmText(curentLabel);
                    }
                    AppUtils.applyTextViewProperties(inputLabel.get(i), labelProperties.get(i));
                    if ("true".equalsIgnoreCase(inputFieldVisible.get(i))) {
                        inputEditTexts.get(i).setVisibility(View.VISIBLE);
                        dropdownEditTexts.get(i).setVisibility(View.GONE);
                        dropdownEditTexts.get(i).setFocusable(false);

                        EditTextProperties editTxtProperties = editTextProperties.get(i);
                        AppUtils.applyEditTextProperties(inputEditTexts.get(i), editTxtProperties);
                        IMEIndex = i;
                    } else {
                        // Unlike the branch above, the hidden free-text field stays focusable
                        // here.
                        inputEditTexts.get(i).setVisibility(View.GONE);
                    }
                    if ("true".equalsIgnoreCase(dropdownFieldVisible.get(i))) {
                        dropdownEditTexts.get(i).setVisibility(View.VISIBLE);
                        inputEditTexts.get(i).setVisibility(View.GONE);
                        inputEditTexts.get(i).setFocusable(false);
                        SpinnerEditTextProperties spinnerProperties = spinnerEditTextProperties.get(i);
                        spinnerProperties.setmSpinerEdtValue(appInstance.getCachedString(spinnerEditTextProperties.get(i).getmEdtInputType()));
                        AppUtils.applySpinnerEditTextProperties(dropdownEditTexts.get(i), spinnerProperties);
                    } else {
                        dropdownEditTexts.get(i).setVisibility(View.GONE);
                        dropdownEditTexts.get(i).setFocusable(false);
                    }

                    if (inputBorderFlags.get(i)) {
                        inputviews.get(i).setVisibility(View.VISIBLE);
                    } else {
                        inputviews.get(i).setVisibility(View.GONE);
                    }
                }
            } else {
                // Rows that are not enabled are fully hidden, and both of their fields are made
                // non-focusable.
                inputLayout.get(i).setVisibility(View.GONE);
                inputEditTexts.get(i).setVisibility(View.GONE);
                inputEditTexts.get(i).setFocusable(false);
                dropdownEditTexts.get(i).setVisibility(View.GONE);
                dropdownEditTexts.get(i).setFocusable(false);
            }
        }
        // Only this field gets the Done action. Example: rows 1 and 3 show free-text fields, so
        // IMEIndex is 2 and the third field gets IME_ACTION_DONE.
        inputEditTexts.get(IMEIndex).setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Handle the button visibility
        buttonLayout.setVisibility(View.VISIBLE);
        // setButtonVisibility also applies the button's style, so a hidden button is never styled.
        if ("true".equalsIgnoreCase(button1Visibility)) {
            setButtonVisibility(button1, buttonProperties.get(0), button1ActionType);
        } else {
            button1.setVisibility(View.GONE);
        }

        if ("true".equalsIgnoreCase(button2Visibility)) {
            setButtonVisibility(button2, buttonProperties.get(1), button2ActionType);
        } else {
            button2.setVisibility(View.GONE);
        }

        // Each listener first copies its button's settings into the current* fields, which
        // validateAndSubmit and, after a response, proceedToNextTemplate read.
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    currentActionType = button1ActionType;
                    currentNextTemplate = button1NextTemplate;
                    currentPropertiesFile = button1PropertiesFile;
                    // split returns at least one element unless the setting contains only commas,
                    // so element 0 is normally set on each click. Element 1 is set only when there
                    // was a comma; for example, "A,B" gives processor code "A" and transaction
                    // type "B".
                    if (button1ApiNames.length > 0) {
                        currentProcessorCode = button1ApiNames[0];
                    }
                    if (button1ApiNames.length > 1) {
                        currentTransactionType = button1ApiNames[1];
                    }
                    currentFeeParamType = button1FeeParamName;
                    validateAndSubmit();
                } catch (Exception e) {
                    // Any exception raised during validation or submission, such as a
                    // NumberFormatException from amount parsing, is logged, and the click does
                    // nothing more.
                    AppLogger.info(TAG, e.toString());
                }

            }
        });

        // Button 2 mirrors button 1 with its own settings, and also prints the stack trace when
        // something throws.
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    currentActionType = button2ActionType;
                    currentNextTemplate = button2NextTemplate;
                    currentPropertiesFile = button2PropertiesFile;
                    if (button2ApiNames.length > 0) {
                        currentProcessorCode = button2ApiNames[0];
                    }
                    if (button2ApiNames.length > 1) {
                        currentTransactionType = button2ApiNames[1];
                    }
                    currentFeeParamType = button2FeeParamName;
                    validateAndSubmit();

                } catch (Exception e) {
                    AppLogger.info(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        });

        // Each dropdown passes its own 1-based number, which returns as the field number in
        // setFieldText.
        dropdownField1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown1FromWebService, 1, dropdown1WebServiceName, dropdown1PropertiesFile, dropdown1ParamType,
                        dropdown1NextTemplate);
            }
        });

        // Number 2 routes the returned choice to dropdownField2.
        dropdownField2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown2FromWebService, 2, dropdown2WebServiceName, dropdown2PropertiesFile, dropdown2ParamType,
                        dropdown2NextTemplate);
            }
        });

        // Number 3 routes the returned choice to dropdownField3.
        dropdownField3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown3FromWebService, 3, dropdown3WebServiceName, dropdown3PropertiesFile, dropdown3ParamType,
                        dropdown3NextTemplate);
            }
        });

        // Number 4 routes the returned choice to dropdownField4.
        dropdownField4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown4FromWebService, 4, dropdown4WebServiceName, dropdown4PropertiesFile, dropdown4ParamType,
                        dropdown4NextTemplate);
            }
        });

        // Number 5 routes the returned choice to dropdownField5; onResume also handles this
        // number.
        dropdownField5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown5FromWebService, 5, dropdown5WebServiceName, dropdown5PropertiesFile, dropdown5ParamType,
                        dropdown5NextTemplate);
            }
        });

        // Number 6 is handled by setFieldText but not by the position mapping in onResume.
        dropdownField6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown6FromWebService, 6, dropdown6WebServiceName, dropdown6PropertiesFile, dropdown6ParamType,
                        dropdown6NextTemplate);
            }
        });

        // Number 7 routes the returned choice to dropdownField7 through setFieldText.
        dropdownField7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown7FromWebService, 7, dropdown7WebServiceName, dropdown7PropertiesFile, dropdown7ParamType,
                        dropdown7NextTemplate);
            }
        });

        // Number 8 routes the returned choice to dropdownField8 through setFieldText.
        dropdownField8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown8FromWebService, 8, dropdown8WebServiceName, dropdown8PropertiesFile, dropdown8ParamType,
                        dropdown8NextTemplate);
            }
        });

        // Number 9 routes the returned choice to dropdownField9 through setFieldText.
        dropdownField9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown9FromWebService, 9, dropdown9WebServiceName, dropdown9PropertiesFile, dropdown9ParamType,
                        dropdown9NextTemplate);
            }
        });

        // Number 10 is the highest case setFieldText handles.
        dropdownField10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSelectionSource(dropdown10FromWebService, 10, dropdown10WebServiceName, dropdown10PropertiesFile, dropdown10ParamType,
                        dropdown10NextTemplate);
            }
        });

    }

    /*
     * Buttons
     */
    private void loadButtonProperties() {

        // Reads button 1's text, style and navigation settings. The action type, next template,
        // properties file, fee parameter name and API names are kept in fields for the click
        // listener, while the text and colours go into a ButtonProperties.
        String button1Text = AppUtils.getTrimmedProperty("child_template11_button1_text");
        String button1TextColor = AppUtils.getTrimmedProperty("child_template11_button1_text_color");
        String button1TextSize = AppUtils.getTrimmedProperty("child_template11_button1_text_size");
        String button1TextStyle = AppUtils.getTrimmedProperty("child_template11_button1_text_style");
        String button1Color = AppUtils.getTrimmedProperty("child_template11_button1_color");
        button1ActionType = AppUtils.getTrimmedProperty("child_template11_button1_action_type");
        button1NextTemplate = AppUtils.getTrimmedProperty("child_template11_button1_next_template");
        button1PropertiesFile = AppUtils.getTrimmedProperty("child_template11_button1_next_template_properties_file");
        button1FeeParamName = AppUtils.getTrimmedProperty("child_template11_button1_web_service_fee_parameter_name");
        button1Visibility = AppUtils.getTrimmedProperty("child_template11_button1_visibility");
        // Example: "X" splits to {"X"} and "X,Y" to {"X","Y"}; an empty setting gives one empty
        // element.
        button1ApiNames = (AppUtils.getTrimmedProperty("child_template11_button1_web_service_api_name").split(","));

        // The payment status banner is handled here, which is why initViews looks up its views
        // before calling this method. "SUCCESS" and "FAILED", in any case, choose the image and
        // message; other values leave the banner as laid out. A present key with a null value
        // throws in equalsIgnoreCase, and the exception is caught and logged.
        try {
            if (bundleArgs.containsKey("PAYMENT_STATUS")) {
                if (bundleArgs.getString("PAYMENT_STATUS").equalsIgnoreCase("SUCCESS")) {

                    successImageLayout.setVisibility(View.VISIBLE);
                    successTextLayout.setVisibility(View.VISIBLE);
                    transactionImage.setBackgroundResource(R.drawable.payment_success);
                    messageTextView.setText("Payment Successful.");
                } else if (bundleArgs.getString("PAYMENT_STATUS").equalsIgnoreCase("FAILED")) {
                    successImageLayout.setVisibility(View.VISIBLE);
                    successTextLayout.setVisibility(View.VISIBLE);
                    transactionImage.setBackgroundResource(R.drawable.payment_un_success);
                    messageTextView.setText("Payment Failed.");
                }
            }
        } catch (Exception e1) {
            AppLogger.error(TAG, "Exception in mParametersListBundle.containsKey(WebServiceConstants.NOI_NAVAL_PAYMENT_STATUS) is :" + e1);
        }
        String button1FontAttribute = AppUtils.getTrimmedProperty("child_template11_button1_font_attributes_override");

        ButtonProperties b1Properties = new ButtonProperties();
        // The button text goes through appInstance.getProperty, like the other display texts.
        b1Properties.setmBtnText(appInstance.getProperty(button1Text));
        b1Properties.setmBtnBackGroundColor(button1Color);
        // The visibility string is stored with the properties as well; initViews separately
        // decides visibility from button1Visibility.
        b1Properties.setmBtnTextVisibility(button1Visibility);
        // if button1FontAttribute flag is true then get own properties
        if ("true".equalsIgnoreCase(button1FontAttribute)) {
            styleButtonProperties(b1Properties, button1TextColor, button1TextSize, button1TextStyle);
        } else {
            styleButtonProperties(b1Properties, buttonTextColor, buttonTextSize, buttonTextStyle);
        }

        // Button 2 is read the same way into its own fields.
        String button2Text = AppUtils.getTrimmedProperty("child_template11_button2_text");
        String button2TextColor = AppUtils.getTrimmedProperty("child_template11_button2_text_color");
        String button2TextSize = AppUtils.getTrimmedProperty("child_template11_button2_text_size");
        String button2TextStyle = AppUtils.getTrimmedProperty("child_template11_button2_text_style");
        String button2Color = AppUtils.getTrimmedProperty("child_template11_button2_color");
        button2ActionType = AppUtils.getTrimmedProperty("child_template11_button2_action_type");
        button2NextTemplate = AppUtils.getTrimmedProperty("child_template11_button2_next_template");
        button2PropertiesFile = AppUtils.getTrimmedProperty("child_template11_button2_next_template_properties_file");
        button2FeeParamName = AppUtils.getTrimmedProperty("child_template11_button2_web_service_fee_parameter_name");
        button2Visibility = AppUtils.getTrimmedProperty("child_template11_button2_visibility");
        button2ApiNames = (AppUtils.getTrimmedProperty("child_template11_button2_web_service_api_name").split(","));
        String button2FontAttribute = AppUtils.getTrimmedProperty("child_template11_button2_font_attributes_override");

        ButtonProperties b2Properties = new ButtonProperties();
        b2Properties.setmBtnText(appInstance.getProperty(button2Text));
        b2Properties.setmBtnBackGroundColor(button2Color);
        b2Properties.setmBtnTextVisibility(button2Visibility);

        // if button2FontAttribute flag is true then get own properties
        if ("true".equalsIgnoreCase(button2FontAttribute)) {
            styleButtonProperties(b2Properties, button2TextColor, button2TextSize, button2TextStyle);
        } else {
            styleButtonProperties(b2Properties, buttonTextColor, buttonTextSize, buttonTextStyle);
        }
        // Index 0 is button 1 and index 1 is button 2, as initViews expects when it calls
        // setButtonVisibility.
        buttonProperties.add(b1Properties);
        buttonProperties.add(b2Properties);

    }

    /**
     * Builds the ten dropdown settings. Each dropdown's source flag, service name, param type,
     * properties file and next template are also stored in fields for its click listener.
     */
    private void loadSpinnerProperties() {

        /*
         * Spinner EditText 1
         */
        String spnrEditText1Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_hint");
        // The per-dropdown hint color, text color, style and size are read for both the direct
        // setters and the override branch below.
        String spnrEditText1HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_hint_color");
        String spnrEditText1TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_text_color");
        String spnrEditText1TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_text_style");
        String spnrEditText1TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_text_size");
        String spnrEditText1ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_validation_type");
        dropdown1FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_data_from_webservice");
        dropdown1WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_data_webservice_name");
        String spnrEditText1Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_data");
        dropdown1ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value1_param_type");
        dropdown1PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value1_next_template_properties_file");
        dropdown1NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value1_next_template");
        // The override flag for this dropdown is read from the input_value1 key, the same key
        // loadEditTextProperties reads for free-text field 1, so one setting controls both.
        String dropDownValueFontAttributeOverride1 = AppUtils.getTrimmedProperty("child_template11_input_value1_font_attributes_override");

        SpinnerEditTextProperties sb1Properties = new SpinnerEditTextProperties();
        // The hint text is resolved through appInstance.getProperty.
        sb1Properties.setmEdtHintText(appInstance.getProperty(spnrEditText1Hint));

        // These four values are overwritten by the style call below, which uses either the
        // per-dropdown values again or the shared dropdown style.
        sb1Properties.setmEdtHintTextColor(spnrEditText1HintColor);
        sb1Properties.setmEdtTextColor(spnrEditText1TextColor);
        sb1Properties.setmEdtTextFont(spnrEditText1TextStyle);
        sb1Properties.setmEdtTextSize(spnrEditText1TextSize);
        sb1Properties.setmEdtValidationType(spnrEditText1ValidationType);
        sb1Properties.setmDataFromWebService(dropdown1FromWebService);
        sb1Properties.setmDataWebServiceName(dropdown1WebServiceName);
        sb1Properties.setmDataFormPropery(spnrEditText1Data);
        // The input type is the bundle key for the chosen text and the cache key for its initial
        // value in initViews.
        sb1Properties.setmEdtInputType(dropdown1ParamType);
        // if dropDownValueFontAttributeOverride1 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride1)) {
            styleSpinnerEditTextProperties(sb1Properties, spnrEditText1HintColor, spnrEditText1TextColor, spnrEditText1TextSize, spnrEditText1TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb1Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        /*
         * Spinner EditText 2
         */
        String spnrEditText2Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_hint");
        // Dropdown 2 follows the same steps and ends up at index 1.
        String spnrEditText2HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_hint_color");
        String spnrEditText2TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_text_color");
        String spnrEditText2TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_text_style");
        String spnrEditText2TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_text_size");
        String spnrEditText2ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_validation_type");
        dropdown2FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_data_from_webservice");
        dropdown2WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_data_webservice_name");
        String spnrEditText2Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_data");
        dropdown2ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value2_param_type");
        dropdown2PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value2_next_template_properties_file");
        dropdown2NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value2_next_template");
        String dropDownValueFontAttributeOverride2 = AppUtils.getTrimmedProperty("child_template11_input_value2_font_attributes_override");

        SpinnerEditTextProperties sb2Properties = new SpinnerEditTextProperties();
        sb2Properties.setmEdtHintText(appInstance.getProperty(spnrEditText2Hint));
        sb2Properties.setmEdtHintTextColor(spnrEditText2HintColor);
        sb2Properties.setmEdtTextColor(spnrEditText2TextColor);
        sb2Properties.setmEdtTextFont(spnrEditText2TextStyle);
        sb2Properties.setmEdtTextSize(spnrEditText2TextSize);
        sb2Properties.setmEdtValidationType(spnrEditText2ValidationType);
        sb2Properties.setmDataFromWebService(dropdown2FromWebService);
        sb2Properties.setmDataWebServiceName(dropdown2WebServiceName);
        sb2Properties.setmDataFormPropery(spnrEditText2Data);
        sb2Properties.setmEdtInputType(dropdown2ParamType);
        // if dropDownValueFontAttributeOverride2 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride2)) {
            styleSpinnerEditTextProperties(sb2Properties, spnrEditText2HintColor, spnrEditText2TextColor, spnrEditText2TextSize, spnrEditText2TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb2Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        /*
         * Spinner EditText 3
         */
        String spnrEditText3Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_hint");
        // Dropdown 3 follows the same steps and ends up at index 2.
        String spnrEditText3HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_hint_color");
        String spnrEditText3TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_text_color");
        String spnrEditText3TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_text_style");
        String spnrEditText3TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_text_size");
        String spnrEditText3ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_validation_type");
        dropdown3FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_data_from_webservice");
        dropdown3WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_data_webservice_name");
        String spnrEditText3Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_data");
        dropdown3ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value3_param_type");
        dropdown3PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value3_next_template_properties_file");
        dropdown3NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value3_next_template");
        String dropDownValueFontAttributeOverride3 = AppUtils.getTrimmedProperty("child_template11_input_value3_font_attributes_override");

        SpinnerEditTextProperties sb3Properties = new SpinnerEditTextProperties();
        sb3Properties.setmEdtHintText(appInstance.getProperty(spnrEditText3Hint));
        sb3Properties.setmEdtHintTextColor(spnrEditText3HintColor);
        sb3Properties.setmEdtTextColor(spnrEditText3TextColor);
        sb3Properties.setmEdtTextFont(spnrEditText3TextStyle);
        sb3Properties.setmEdtTextSize(spnrEditText3TextSize);
        sb3Properties.setmEdtValidationType(spnrEditText3ValidationType);
        sb3Properties.setmDataFromWebService(dropdown3FromWebService);
        sb3Properties.setmDataWebServiceName(dropdown3WebServiceName);
        sb3Properties.setmDataFormPropery(spnrEditText3Data);
        sb3Properties.setmEdtInputType(dropdown3ParamType);
        // if dropDownValueFontAttributeOverride3 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride3)) {
            styleSpinnerEditTextProperties(sb3Properties, spnrEditText3HintColor, spnrEditText3TextColor, spnrEditText3TextSize, spnrEditText3TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb3Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        /*
         * Spinner EditText 4
         */
        String spnrEditText4Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_hint");
        // Dropdown 4 ends up at index 3.
        String spnrEditText4HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_hint_color");
        String spnrEditText4TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_text_color");
        String spnrEditText4TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_text_style");
        String spnrEditText4TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_text_size");
        String spnrEditText4ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_validation_type");
        dropdown4FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_data_from_webservice");
        dropdown4WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_data_webservice_name");
        String spnrEditText4Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_data");
        dropdown4ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value4_param_type");
        dropdown4PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value4_next_template_properties_file");
        dropdown4NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value4_next_template");
        String dropDownValueFontAttributeOverride4 = AppUtils.getTrimmedProperty("child_template11_input_value4_font_attributes_override");

        SpinnerEditTextProperties sb4Properties = new SpinnerEditTextProperties();
        sb4Properties.setmEdtHintText(appInstance.getProperty(spnrEditText4Hint));

        // Dropdown 4 skips the direct color, size and font setters; the style call below sets them
        // in either branch.
        sb4Properties.setmEdtValidationType(spnrEditText4ValidationType);
        sb4Properties.setmDataFromWebService(dropdown4FromWebService);
        sb4Properties.setmDataWebServiceName(dropdown4WebServiceName);
        sb4Properties.setmDataFormPropery(spnrEditText4Data);
        sb4Properties.setmEdtInputType(dropdown4ParamType);

        // if dropDownValueFontAttributeOverride4 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride4)) {
            styleSpinnerEditTextProperties(sb4Properties, spnrEditText4HintColor, spnrEditText4TextColor, spnrEditText4TextSize, spnrEditText4TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb4Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        /*
         * Spinner EditText 5
         */
        String spnrEditText5Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_hint");
        // Dropdown 5 ends up at index 4.
        String spnrEditText5HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_hint_color");
        String spnrEditText5TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_text_color");
        String spnrEditText5TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_text_style");
        String spnrEditText5TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_text_size");
        String spnrEditText5ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_validation_type");
        dropdown5FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_data_from_webservice");
        dropdown5WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_data_webservice_name");
        String spnrEditText5Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_data");
        dropdown5ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value5_param_type");
        dropdown5PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value5_next_template_properties_file");
        dropdown5NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value5_next_template");
        String dropDownValueFontAttributeOverride5 = AppUtils.getTrimmedProperty("child_template11_input_value5_font_attributes_override");

        SpinnerEditTextProperties sb5Properties = new SpinnerEditTextProperties();
        sb5Properties.setmEdtHintText(appInstance.getProperty(spnrEditText5Hint));

        // As with dropdown 4, only the style call sets color, size and font here.
        sb5Properties.setmEdtValidationType(spnrEditText5ValidationType);
        sb5Properties.setmDataFromWebService(dropdown5FromWebService);
        sb5Properties.setmDataWebServiceName(dropdown5WebServiceName);
        sb5Properties.setmDataFormPropery(spnrEditText5Data);
        sb5Properties.setmEdtInputType(dropdown5ParamType);

        // if dropDownValueFontAttributeOverride5 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride5)) {
            styleSpinnerEditTextProperties(sb5Properties, spnrEditText5HintColor, spnrEditText5TextColor, spnrEditText5TextSize, spnrEditText5TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb5Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        /*
         * Spinner EditText 6
         */
        String spnrEditText6Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_hint");
        // Dropdown 6 ends up at index 5 and sets the style values directly before the style call
        // replaces them.
        String spnrEditText6HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_hint_color");
        String spnrEditText6TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_text_color");
        String spnrEditText6TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_text_style");
        String spnrEditText6TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_text_size");
        String spnrEditText6ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_validation_type");
        dropdown6FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_data_from_webservice");
        dropdown6WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_data_webservice_name");
        String spnrEditText6Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_data");
        dropdown6ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value6_param_type");
        dropdown6PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value6_next_template_properties_file");
        dropdown6NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value6_next_template");
        String dropDownValueFontAttributeOverride6 = AppUtils.getTrimmedProperty("child_template11_input_value6_font_attributes_override");

        SpinnerEditTextProperties sb6Properties = new SpinnerEditTextProperties();
        sb6Properties.setmEdtHintText(appInstance.getProperty(spnrEditText6Hint));
        sb6Properties.setmEdtHintTextColor(spnrEditText6HintColor);
        sb6Properties.setmEdtTextColor(spnrEditText6TextColor);
        sb6Properties.setmEdtTextFont(spnrEditText6TextStyle);
        sb6Properties.setmEdtTextSize(spnrEditText6TextSize);
        sb6Properties.setmEdtValidationType(spnrEditText6ValidationType);
        sb6Properties.setmDataFromWebService(dropdown6FromWebService);
        sb6Properties.setmDataWebServiceName(dropdown6WebServiceName);
        sb6Properties.setmDataFormPropery(spnrEditText6Data);
        sb6Properties.setmEdtInputType(dropdown6ParamType);

        // if dropDownValueFontAttributeOverride6 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride6)) {
            styleSpinnerEditTextProperties(sb6Properties, spnrEditText6HintColor, spnrEditText6TextColor, spnrEditText6TextSize, spnrEditText6TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb6Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        /*
         * Spinner EditText 7
         */
        String spnrEditText7Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_hint");
        // Dropdown 7 ends up at index 6.
        String spnrEditText7HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_hint_color");
        String spnrEditText7TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_text_color");
        String spnrEditText7TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_text_style");
        String spnrEditText7TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_text_size");
        String spnrEditText7ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_validation_type");
        dropdown7FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_data_from_webservice");
        dropdown7WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_data_webservice_name");
        String spnrEditText7Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_data");
        dropdown7ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value7_param_type");
        dropdown7PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value7_next_template_properties_file");
        dropdown7NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value7_next_template");
        String dropDownValueFontAttributeOverride7 = AppUtils.getTrimmedProperty("child_template11_input_value7_font_attributes_override");

        SpinnerEditTextProperties sb7Properties = new SpinnerEditTextProperties();
        sb7Properties.setmEdtHintText(appInstance.getProperty(spnrEditText7Hint));
        sb7Properties.setmEdtHintTextColor(spnrEditText7HintColor);
        sb7Properties.setmEdtTextColor(spnrEditText7TextColor);
        sb7Properties.setmEdtTextFont(spnrEditText7TextStyle);
        sb7Properties.setmEdtTextSize(spnrEditText7TextSize);
        sb7Properties.setmEdtValidationType(spnrEditText7ValidationType);
        sb7Properties.setmDataFromWebService(dropdown7FromWebService);
        sb7Properties.setmDataWebServiceName(dropdown7WebServiceName);
        sb7Properties.setmDataFormPropery(spnrEditText7Data);
        sb7Properties.setmEdtInputType(dropdown7ParamType);

        // if dropDownValueFontAttributeOverride7 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride7)) {
            styleSpinnerEditTextProperties(sb7Properties, spnrEditText7HintColor, spnrEditText7TextColor, spnrEditText7TextSize, spnrEditText7TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb7Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        /*
         * Spinner EditText 8
         */
        String spnrEditText8Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_hint");
        // Dropdown 8 ends up at index 7.
        String spnrEditText8HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_hint_color");
        String spnrEditText8TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_text_color");
        String spnrEditText8TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_text_style");
        String spnrEditText8TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_text_size");
        String spnrEditText8ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_validation_type");
        dropdown8FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_data_from_webservice");
        dropdown8WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_data_webservice_name");
        String spnrEditText8Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_data");
        dropdown8ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value8_param_type");
        dropdown8PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value8_next_template_properties_file");
        dropdown8NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value8_next_template");
        String dropDownValueFontAttributeOverride8 = AppUtils.getTrimmedProperty("child_template11_input_value8_font_attributes_override");

        SpinnerEditTextProperties sb8Properties = new SpinnerEditTextProperties();
        sb8Properties.setmEdtHintText(appInstance.getProperty(spnrEditText8Hint));
        sb8Properties.setmEdtHintTextColor(spnrEditText8HintColor);
        sb8Properties.setmEdtTextColor(spnrEditText8TextColor);
        sb8Properties.setmEdtTextFont(spnrEditText8TextStyle);
        sb8Properties.setmEdtTextSize(spnrEditText8TextSize);
        sb8Properties.setmEdtValidationType(spnrEditText8ValidationType);
        sb8Properties.setmDataFromWebService(dropdown8FromWebService);
        sb8Properties.setmDataWebServiceName(dropdown8WebServiceName);
        sb8Properties.setmDataFormPropery(spnrEditText8Data);
        sb8Properties.setmEdtInputType(dropdown8ParamType);

        // if dropDownValueFontAttributeOverride8 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride8)) {
            styleSpinnerEditTextProperties(sb8Properties, spnrEditText8HintColor, spnrEditText8TextColor, spnrEditText8TextSize, spnrEditText8TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb8Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        /*
         * Spinner EditText 9
         */
        String spnrEditText9Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_hint");
        // Dropdown 9 ends up at index 8.
        String spnrEditText9HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_hint_color");
        String spnrEditText9TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_text_color");
        String spnrEditText9TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_text_style");
        String spnrEditText9TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_text_size");
        String spnrEditText9ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_validation_type");
        dropdown9FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_data_from_webservice");
        dropdown9WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_data_webservice_name");
        String spnrEditText9Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_data");
        dropdown9ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value9_param_type");
        dropdown9PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value9_next_template_properties_file");
        dropdown9NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value9_next_template");
        String dropDownValueFontAttributeOverride9 = AppUtils.getTrimmedProperty("child_template11_input_value9_font_attributes_override");

        SpinnerEditTextProperties sb9Properties = new SpinnerEditTextProperties();
        sb9Properties.setmEdtHintText(appInstance.getProperty(spnrEditText9Hint));

        // The style call below is the only place color, size and font are set for dropdown 9.
        sb9Properties.setmEdtValidationType(spnrEditText9ValidationType);
        sb9Properties.setmDataFromWebService(dropdown9FromWebService);
        sb9Properties.setmDataWebServiceName(dropdown9WebServiceName);
        sb9Properties.setmDataFormPropery(spnrEditText9Data);
        sb9Properties.setmEdtInputType(dropdown9ParamType);

        // if dropDownValueFontAttributeOverride9 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride9)) {
            styleSpinnerEditTextProperties(sb9Properties, spnrEditText9HintColor, spnrEditText9TextColor, spnrEditText9TextSize, spnrEditText9TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb9Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        /*
         * Spinner EditText 10
         */
        String spnrEditText10Hint = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_hint");
        // Dropdown 10 ends up at index 9.
        String spnrEditText10HintColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_hint_color");
        String spnrEditText10TextColor = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_text_color");
        String spnrEditText10TextStyle = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_text_style");
        String spnrEditText10TextSize = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_text_size");
        String spnrEditText10ValidationType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_validation_type");
        dropdown10FromWebService = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_data_from_webservice");
        dropdown10WebServiceName = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_data_webservice_name");
        String spnrEditText10Data = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_data");
        dropdown10ParamType = AppUtils.getTrimmedProperty("child_template11_input_dropdown_value10_param_type");
        dropdown10PropertiesFile = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value10_next_template_properties_file");
        dropdown10NextTemplate = AppUtils.getTrimmedProperty("child_template11_input_drop_down_value10_next_template");
        String dropDownValueFontAttributeOverride10 = AppUtils.getTrimmedProperty("child_template11_input_value10_font_attributes_override");

        SpinnerEditTextProperties sb10Properties = new SpinnerEditTextProperties();
        sb10Properties.setmEdtHintText(appInstance.getProperty(spnrEditText10Hint));

        // The style call below is the only place color, size and font are set for dropdown 10.
        sb10Properties.setmEdtValidationType(spnrEditText10ValidationType);
        sb10Properties.setmDataFromWebService(dropdown10FromWebService);
        sb10Properties.setmDataWebServiceName(dropdown10WebServiceName);
        sb10Properties.setmDataFormPropery(spnrEditText10Data);
        sb10Properties.setmEdtInputType(dropdown10ParamType);

        // if dropDownValueFontAttributeOverride10 flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(dropDownValueFontAttributeOverride10)) {
            styleSpinnerEditTextProperties(sb10Properties, spnrEditText10HintColor, spnrEditText10TextColor, spnrEditText10TextSize, spnrEditText10TextStyle);
        } else {
            styleSpinnerEditTextProperties(sb10Properties, dropdownHintColor, dropdownTextColor, dropdownTextSize, dropdownTextStyle);
        }

        // Ten entries in order, so index i matches dropdownEditTexts index i and the dropdown
        // flags.
        spinnerEditTextProperties.add(sb1Properties);
        spinnerEditTextProperties.add(sb2Properties);
        spinnerEditTextProperties.add(sb3Properties);
        spinnerEditTextProperties.add(sb4Properties);
        spinnerEditTextProperties.add(sb5Properties);
        spinnerEditTextProperties.add(sb6Properties);
        spinnerEditTextProperties.add(sb7Properties);
        spinnerEditTextProperties.add(sb8Properties);
        spinnerEditTextProperties.add(sb9Properties);
        spinnerEditTextProperties.add(sb10Properties);

    }

    /**
     * Builds the ten free-text field settings: hint, bundle key, validation type, keyboard type
     * and style. Non-empty validation types are also collected in field order for ActionHandler.
     */
    private void loadEditTextProperties() {

        String input1Hint = AppUtils.getTrimmedProperty("child_template11_input_value1_hint");
        String input1HintColor = AppUtils.getTrimmedProperty("child_template11_input_value1_hint_color");
        // The param type becomes the field's input type, which is the bundle key
        // collectInputBundle uses for the typed text.
        String input1Prarm = AppUtils.getTrimmedProperty("child_template11_input_value1_param_type");
        String input1TextColor = AppUtils.getTrimmedProperty("child_template11_input_value1_text_color");
        String input1TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value1_text_style");
        String input1TextSize = AppUtils.getTrimmedProperty("child_template11_input_value1_text_size");
        String input1ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value1_validation_type");
        // Example: when only fields 2 and 5 have a validation type, validationTypes gets two
        // entries and its index 1 belongs to field 5.
        if (!TextUtils.isEmpty(input1ValidationType)) {
            validationTypes.add(input1ValidationType);
        }
        // Keyboard type "4" later makes setupEditTextClick turn this field into a date-picker
        // trigger.
        String input1KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value1_keyboard_type");
        String input1FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value1_font_attributes_override");

        EditTextProperties editText1Properties = new EditTextProperties();
        // The hint is resolved through appInstance.getProperty; initViews may replace it with a
        // bundle label.
        editText1Properties.setmEdtHintText(appInstance.getProperty(input1Hint));

        editText1Properties.setmEdtInputType(input1Prarm);
        editText1Properties.setmEdtValidationType(input1ValidationType);
        editText1Properties.setmKeyBoardType(input1KeyboardType);
        // if input1FontAttributeOverride flag is true then set own
        // properties
        if ("true".equalsIgnoreCase(input1FontAttributeOverride)) {
            styleEditTextProperties(editText1Properties, input1HintColor, input1TextColor, input1TextSize, input1TextStyle);
        } else {
            styleEditTextProperties(editText1Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Field 2 follows the same steps and ends up at index 1.
        String input2Hint = AppUtils.getTrimmedProperty("child_template11_input_value2_hint");
        String input2HintColor = AppUtils.getTrimmedProperty("child_template11_input_value2_hint_color");
        String input2Prarm = AppUtils.getTrimmedProperty("child_template11_input_value2_param_type");
        String input2TextColor = AppUtils.getTrimmedProperty("child_template11_input_value2_text_color");
        String input2TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value2_text_style");
        String input2TextSize = AppUtils.getTrimmedProperty("child_template11_input_value2_text_size");
        String input2ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value2_validation_type");
        if (!TextUtils.isEmpty(input2ValidationType)) {
            validationTypes.add(input2ValidationType);
        }
        String input2KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value2_keyboard_type");
        String input2FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value2_font_attributes_override");

        EditTextProperties editText2Properties = new EditTextProperties();
        editText2Properties.setmEdtHintText(appInstance.getProperty(input2Hint));

        editText2Properties.setmEdtInputType(input2Prarm);
        editText2Properties.setmEdtValidationType(input2ValidationType);
        editText2Properties.setmKeyBoardType(input2KeyboardType);
        if ("true".equalsIgnoreCase(input2FontAttributeOverride)) {
            styleEditTextProperties(editText2Properties, input2HintColor, input2TextColor, input2TextSize, input2TextStyle);
        } else {
            styleEditTextProperties(editText2Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Field 3 ends up at index 2.
        String input3Hint = AppUtils.getTrimmedProperty("child_template11_input_value3_hint");
        String input3HintColor = AppUtils.getTrimmedProperty("child_template11_input_value3_hint_color");
        String input3Prarm = AppUtils.getTrimmedProperty("child_template11_input_value3_param_type");
        String input3TextColor = AppUtils.getTrimmedProperty("child_template11_input_value3_text_color");
        String input3TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value3_text_style");
        String input3TextSize = AppUtils.getTrimmedProperty("child_template11_input_value3_text_size");

        String input3ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value3_validation_type");
        if (!TextUtils.isEmpty(input3ValidationType)) {
            validationTypes.add(input3ValidationType);
        }
        String input3KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value3_keyboard_type");
        String input3FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value3_font_attributes_override");

        EditTextProperties editText3Properties = new EditTextProperties();
        editText3Properties.setmEdtHintText(appInstance.getProperty(input3Hint));

        editText3Properties.setmEdtInputType(input3Prarm);
        editText3Properties.setmEdtValidationType(input3ValidationType);
        editText3Properties.setmKeyBoardType(input3KeyboardType);
        // if input3FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(input3FontAttributeOverride)) {
            styleEditTextProperties(editText3Properties, input3HintColor, input3TextColor, input3TextSize, input3TextStyle);
        } else {
            styleEditTextProperties(editText3Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Field 4 ends up at index 3.
        String input4Hint = AppUtils.getTrimmedProperty("child_template11_input_value4_hint");
        String input4HintColor = AppUtils.getTrimmedProperty("child_template11_input_value4_hint_color");
        String input4Prarm = AppUtils.getTrimmedProperty("child_template11_input_value4_param_type");
        String input4TextColor = AppUtils.getTrimmedProperty("child_template11_input_value4_text_color");
        String input4TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value4_text_style");
        String input4TextSize = AppUtils.getTrimmedProperty("child_template11_input_value4_text_size");

        String input4ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value4_validation_type");
        if (!TextUtils.isEmpty(input4ValidationType)) {
            validationTypes.add(input4ValidationType);
        }
        String input4KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value4_keyboard_type");
        String input4FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value4_font_attributes_override");

        EditTextProperties editText4Properties = new EditTextProperties();
        editText4Properties.setmEdtHintText(appInstance.getProperty(input4Hint));

        editText4Properties.setmEdtInputType(input4Prarm);
        editText4Properties.setmEdtValidationType(input4ValidationType);
        editText4Properties.setmKeyBoardType(input4KeyboardType);
        // if input4FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(input4FontAttributeOverride)) {
            styleEditTextProperties(editText4Properties, input4HintColor, input4TextColor, input4TextSize, input4TextStyle);
        } else {
            styleEditTextProperties(editText4Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Field 5 ends up at index 4.
        String input5Hint = AppUtils.getTrimmedProperty("child_template11_input_value5_hint");
        String input5HintColor = AppUtils.getTrimmedProperty("child_template11_input_value5_hint_color");
        String input5Prarm = AppUtils.getTrimmedProperty("child_template11_input_value5_param_type");
        String input5TextColor = AppUtils.getTrimmedProperty("child_template11_input_value5_text_color");
        String input5TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value5_text_style");
        String input5TextSize = AppUtils.getTrimmedProperty("child_template11_input_value5_text_size");

        String input5ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value5_validation_type");
        if (!TextUtils.isEmpty(input5ValidationType)) {
            validationTypes.add(input5ValidationType);
        }
        String input5KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value5_keyboard_type");
        String input5FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value5_font_attributes_override");

        EditTextProperties editText5Properties = new EditTextProperties();
        editText5Properties.setmEdtHintText(appInstance.getProperty(input5Hint));

        editText5Properties.setmEdtInputType(input5Prarm);
        editText5Properties.setmEdtValidationType(input5ValidationType);
        editText5Properties.setmKeyBoardType(input5KeyboardType);
        // if input5FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(input5FontAttributeOverride)) {
            styleEditTextProperties(editText5Properties, input5HintColor, input5TextColor, input5TextSize, input5TextStyle);
        } else {
            styleEditTextProperties(editText5Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Field 6 ends up at index 5.
        String input6Hint = AppUtils.getTrimmedProperty("child_template11_input_value6_hint");
        String input6HintColor = AppUtils.getTrimmedProperty("child_template11_input_value6_hint_color");
        String input6Prarm = AppUtils.getTrimmedProperty("child_template11_input_value6_param_type");
        String input6TextColor = AppUtils.getTrimmedProperty("child_template11_input_value6_text_color");
        String input6TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value6_text_style");
        String input6TextSize = AppUtils.getTrimmedProperty("child_template11_input_value6_text_size");

        String input6ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value6_validation_type");
        if (!TextUtils.isEmpty(input6ValidationType)) {
            validationTypes.add(input6ValidationType);
        }
        String input6KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value6_keyboard_type");
        String input6FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value6_font_attributes_override");

        EditTextProperties editText6Properties = new EditTextProperties();
        editText6Properties.setmEdtHintText(appInstance.getProperty(input6Hint));

        editText6Properties.setmEdtInputType(input6Prarm);
        editText6Properties.setmEdtValidationType(input6ValidationType);
        editText6Properties.setmKeyBoardType(input6KeyboardType);
        // if input6FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(input6FontAttributeOverride)) {
            styleEditTextProperties(editText6Properties, input6HintColor, input6TextColor, input6TextSize, input6TextStyle);
        } else {
            styleEditTextProperties(editText6Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Field 7 ends up at index 6.
        String input7Hint = AppUtils.getTrimmedProperty("child_template11_input_value7_hint");
        String input7HintColor = AppUtils.getTrimmedProperty("child_template11_input_value7_hint_color");
        String input7Prarm = AppUtils.getTrimmedProperty("child_template11_input_value7_param_type");
        String input7TextColor = AppUtils.getTrimmedProperty("child_template11_input_value7_text_color");
        String input7TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value7_text_style");
        String input7TextSize = AppUtils.getTrimmedProperty("child_template11_input_value7_text_size");

        String input7ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value7_validation_type");
        if (!TextUtils.isEmpty(input7ValidationType)) {
            validationTypes.add(input7ValidationType);
        }
        String input7KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value7_keyboard_type");
        String input7FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value7_font_attributes_override");

        EditTextProperties editText7Properties = new EditTextProperties();
        editText7Properties.setmEdtHintText(appInstance.getProperty(input7Hint));

        editText7Properties.setmEdtInputType(input7Prarm);
        editText7Properties.setmEdtValidationType(input7ValidationType);
        editText7Properties.setmKeyBoardType(input7KeyboardType);
        // if input7FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(input7FontAttributeOverride)) {
            styleEditTextProperties(editText7Properties, input7HintColor, input7TextColor, input7TextSize, input7TextStyle);
        } else {
            styleEditTextProperties(editText7Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Field 8 ends up at index 7.
        String input8Hint = AppUtils.getTrimmedProperty("child_template11_input_value8_hint");
        String input8HintColor = AppUtils.getTrimmedProperty("child_template11_input_value8_hint_color");
        String input8Prarm = AppUtils.getTrimmedProperty("child_template11_input_value8_param_type");
        String input8TextColor = AppUtils.getTrimmedProperty("child_template11_input_value8_text_color");
        String input8TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value8_text_style");
        String input8TextSize = AppUtils.getTrimmedProperty("child_template11_input_value8_text_size");

        String input8ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value8_validation_type");
        if (!TextUtils.isEmpty(input8ValidationType)) {
            validationTypes.add(input8ValidationType);
        }
        String input8KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value8_keyboard_type");
        String input8FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value8_font_attributes_override");

        EditTextProperties editText8Properties = new EditTextProperties();
        editText8Properties.setmEdtHintText(appInstance.getProperty(input8Hint));

        editText8Properties.setmEdtInputType(input8Prarm);
        editText8Properties.setmEdtValidationType(input8ValidationType);
        editText8Properties.setmKeyBoardType(input8KeyboardType);
        // if input8FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(input8FontAttributeOverride)) {
            styleEditTextProperties(editText8Properties, input8HintColor, input8TextColor, input8TextSize, input8TextStyle);
        } else {
            styleEditTextProperties(editText8Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Field 9 ends up at index 8.
        String input9Hint = AppUtils.getTrimmedProperty("child_template11_input_value9_hint");
        String input9HintColor = AppUtils.getTrimmedProperty("child_template11_input_value9_hint_color");
        String input9Prarm = AppUtils.getTrimmedProperty("child_template11_input_value9_param_type");
        String input9TextColor = AppUtils.getTrimmedProperty("child_template11_input_value9_text_color");
        String input9TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value9_text_style");
        String input9TextSize = AppUtils.getTrimmedProperty("child_template11_input_value9_text_size");

        String input9ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value9_validation_type");
        if (!TextUtils.isEmpty(input9ValidationType)) {
            validationTypes.add(input9ValidationType);
        }
        String input9KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value9_keyboard_type");
        String input9FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value9_font_attributes_override");

        EditTextProperties editText9Properties = new EditTextProperties();
        editText9Properties.setmEdtHintText(appInstance.getProperty(input9Hint));

        editText9Properties.setmEdtInputType(input9Prarm);
        editText9Properties.setmEdtValidationType(input9ValidationType);
        editText9Properties.setmKeyBoardType(input9KeyboardType);
        // if input9FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(input9FontAttributeOverride)) {
            styleEditTextProperties(editText9Properties, input9HintColor, input9TextColor, input9TextSize, input9TextStyle);
        } else {
            styleEditTextProperties(editText9Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Field 10 ends up at index 9.
        String input10Hint = AppUtils.getTrimmedProperty("child_template11_input_value10_hint");
        String input10HintColor = AppUtils.getTrimmedProperty("child_template11_input_value10_hint_color");
        String input10Prarm = AppUtils.getTrimmedProperty("child_template11_input_value10_param_type");
        String input10TextColor = AppUtils.getTrimmedProperty("child_template11_input_value10_text_color");
        String input10TextStyle = AppUtils.getTrimmedProperty("child_template11_input_value10_text_style");
        String input10TextSize = AppUtils.getTrimmedProperty("child_template11_input_value10_text_size");

        String input10ValidationType = AppUtils.getTrimmedProperty("child_template11_input_value10_validation_type");
        if (!TextUtils.isEmpty(input10ValidationType)) {
            validationTypes.add(input10ValidationType);
        }
        String input10KeyboardType = AppUtils.getTrimmedProperty("child_template11_input_value10_keyboard_type");
        String input10FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_value10_font_attributes_override");

        EditTextProperties editText10Properties = new EditTextProperties();
        editText10Properties.setmEdtHintText(appInstance.getProperty(input10Hint));

        editText10Properties.setmEdtInputType(input10Prarm);
        editText10Properties.setmEdtValidationType(input10ValidationType);
        editText10Properties.setmKeyBoardType(input10KeyboardType);
        // if input10FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(input10FontAttributeOverride)) {
            styleEditTextProperties(editText10Properties, input10HintColor, input10TextColor, input10TextSize, input10TextStyle);
        } else {
            styleEditTextProperties(editText10Properties, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        // Ten entries in order; initViews checks that this list and inputEditTexts have the same
        // size before wiring date pickers.
        editTextProperties.add(editText1Properties);
        editTextProperties.add(editText2Properties);
        editTextProperties.add(editText3Properties);
        editTextProperties.add(editText4Properties);
        editTextProperties.add(editText5Properties);
        editTextProperties.add(editText6Properties);
        editTextProperties.add(editText7Properties);
        editTextProperties.add(editText8Properties);
        editTextProperties.add(editText9Properties);
        editTextProperties.add(editText10Properties);
    }

    /**
     * Builds the text, bundle key and style of the ten input-row labels, and records each resolved
     * text in labelTexts.
     */
    private void loadLabelProperties() {

        String label1Text = AppUtils.getTrimmedProperty("child_template11_input_label1_text");
        String label1TextColor = AppUtils.getTrimmedProperty("child_template11_input_label1_text_color");
        String label1TextSize = AppUtils.getTrimmedProperty("child_template11_input_label1_text_size");
        String label1TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label1_text_style");
        String label1FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label1_font_attributes_override");
        String label1SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label1_param_type");

        TextViewProperties labelProperty1 = new TextViewProperties();
        labelProperty1.setmText(appInstance.getProperty(label1Text));
        // The label's param type is the bundle key that can relabel, or with "null" hide, this
        // input row in initViews.
        labelProperty1.setmTextParamType(label1SBSParam);
        // labelTexts records the resolved text before any bundle relabelling in initViews, so it
        // keeps the configured label.
        labelTexts.add(labelProperty1.getmText());
        // if label1FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label1FontAttributeOverride)) {
            styleTextViewProperties(labelProperty1, label1TextColor, label1TextSize, label1TextStyle);
        } else {
            styleTextViewProperties(labelProperty1, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Input label 2 follows the same steps and ends up at index 1.
        String label2Text = AppUtils.getTrimmedProperty("child_template11_input_label2_text");
        String label2TextColor = AppUtils.getTrimmedProperty("child_template11_input_label2_text_color");
        String label2TextSize = AppUtils.getTrimmedProperty("child_template11_input_label2_text_size");
        String label2TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label2_text_style");
        String label2FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label2_font_attributes_override");
        String label2SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label2_param_type");

        TextViewProperties labelProperty2 = new TextViewProperties();
        labelProperty2.setmTextParamType(label2SBSParam);
        labelProperty2.setmText(appInstance.getProperty(label2Text));
        labelTexts.add(labelProperty2.getmText());
        // if label2FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label2FontAttributeOverride)) {
            styleTextViewProperties(labelProperty2, label2TextColor, label2TextSize, label2TextStyle);
        } else {
            styleTextViewProperties(labelProperty2, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Input label 3 ends up at index 2.
        String label3Text = AppUtils.getTrimmedProperty("child_template11_input_label3_text");
        String label3TextColor = AppUtils.getTrimmedProperty("child_template11_input_label3_text_color");
        String label3TextSize = AppUtils.getTrimmedProperty("child_template11_input_label3_text_size");
        String label3TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label3_text_style");
        String label3FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label3_font_attributes_override");
        String label3SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label3_param_type");

        TextViewProperties labelProperty3 = new TextViewProperties();
        labelProperty3.setmTextParamType(label3SBSParam);
        labelProperty3.setmText(appInstance.getProperty(label3Text));
        labelTexts.add(labelProperty3.getmText());
        // if label3FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label3FontAttributeOverride)) {
            styleTextViewProperties(labelProperty3, label3TextColor, label3TextSize, label3TextStyle);
        } else {
            styleTextViewProperties(labelProperty3, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Input label 4 ends up at index 3.
        String label4Text = AppUtils.getTrimmedProperty("child_template11_input_label4_text");
        String label4TextColor = AppUtils.getTrimmedProperty("child_template11_input_label4_text_color");
        String label4TextSize = AppUtils.getTrimmedProperty("child_template11_input_label4_text_size");
        String label4TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label4_text_style");
        String label4FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label4_font_attributes_override");
        String label4SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label4_param_type");

        TextViewProperties labelProperty4 = new TextViewProperties();
        labelProperty4.setmTextParamType(label4SBSParam);
        labelProperty4.setmText(appInstance.getProperty(label4Text));
        labelTexts.add(labelProperty4.getmText());
        // if label4FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label4FontAttributeOverride)) {
            styleTextViewProperties(labelProperty4, label4TextColor, label4TextSize, label4TextStyle);
        } else {
            styleTextViewProperties(labelProperty4, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Input label 5 ends up at index 4.
        String label5Text = AppUtils.getTrimmedProperty("child_template11_input_label5_text");
        String label5TextColor = AppUtils.getTrimmedProperty("child_template11_input_label5_text_color");
        String label5TextSize = AppUtils.getTrimmedProperty("child_template11_input_label5_text_size");
        String label5TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label5_text_style");
        String label5FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label5_font_attributes_override");
        String label5SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label5_param_type");

        TextViewProperties labelProperty5 = new TextViewProperties();
        labelProperty5.setmText(appInstance.getProperty(label5Text));
        labelProperty5.setmTextParamType(label5SBSParam);
        labelTexts.add(labelProperty5.getmText());
        // if label5FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label5FontAttributeOverride)) {
            styleTextViewProperties(labelProperty5, label5TextColor, label5TextSize, label5TextStyle);
        } else {
            styleTextViewProperties(labelProperty5, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Input label 6 ends up at index 5.
        String label6Text = AppUtils.getTrimmedProperty("child_template11_input_label6_text");
        String label6TextColor = AppUtils.getTrimmedProperty("child_template11_input_label6_text_color");
        String label6TextSize = AppUtils.getTrimmedProperty("child_template11_input_label6_text_size");
        String label6TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label6_text_style");
        String label6FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label6_font_attributes_override");
        String label6SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label6_param_type");

        TextViewProperties labelProperty6 = new TextViewProperties();
        labelProperty6.setmText(appInstance.getProperty(label6Text));
        labelProperty6.setmTextParamType(label6SBSParam);
        labelTexts.add(labelProperty6.getmText());
        // if label6FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label6FontAttributeOverride)) {
            styleTextViewProperties(labelProperty6, label6TextColor, label6TextSize, label6TextStyle);
        } else {
            styleTextViewProperties(labelProperty6, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Input label 7 ends up at index 6.
        String label7Text = AppUtils.getTrimmedProperty("child_template11_input_label7_text");
        String label7TextColor = AppUtils.getTrimmedProperty("child_template11_input_label7_text_color");
        String label7TextSize = AppUtils.getTrimmedProperty("child_template11_input_label7_text_size");
        String label7TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label7_text_style");
        String label7FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label7_font_attributes_override");
        String label7SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label7_param_type");

        TextViewProperties labelProperty7 = new TextViewProperties();
        labelProperty7.setmTextParamType(label7SBSParam);
        labelProperty7.setmText(appInstance.getProperty(label7Text));
        labelTexts.add(labelProperty7.getmText());
        // if label7FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label7FontAttributeOverride)) {
            styleTextViewProperties(labelProperty7, label7TextColor, label7TextSize, label7TextStyle);
        } else {
            styleTextViewProperties(labelProperty7, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Input label 8 ends up at index 7.
        String label8Text = AppUtils.getTrimmedProperty("child_template11_input_label8_text");
        String label8TextColor = AppUtils.getTrimmedProperty("child_template11_input_label8_text_color");
        String label8TextSize = AppUtils.getTrimmedProperty("child_template11_input_label8_text_size");
        String label8TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label8_text_style");
        String label8FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label8_font_attributes_override");
        String label8SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label8_param_type");

        TextViewProperties labelProperty8 = new TextViewProperties();
        labelProperty8.setmTextParamType(label8SBSParam);
        labelProperty8.setmText(appInstance.getProperty(label8Text));
        labelTexts.add(labelProperty8.getmText());
        // if label8FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label8FontAttributeOverride)) {
            styleTextViewProperties(labelProperty8, label8TextColor, label8TextSize, label8TextStyle);
        } else {
            styleTextViewProperties(labelProperty8, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Input label 9 ends up at index 8.
        String label9Text = AppUtils.getTrimmedProperty("child_template11_input_label9_text");
        String label9TextColor = AppUtils.getTrimmedProperty("child_template11_input_label9_text_color");
        String label9TextSize = AppUtils.getTrimmedProperty("child_template11_input_label9_text_size");
        String label9TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label9_text_style");
        String label9FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label9_font_attributes_override");
        String label9SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label9_param_type");

        TextViewProperties labelProperty9 = new TextViewProperties();
        labelProperty9.setmTextParamType(label9SBSParam);
        labelProperty9.setmText(appInstance.getProperty(label9Text));
        labelTexts.add(labelProperty9.getmText());
        // if label9FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label9FontAttributeOverride)) {
            styleTextViewProperties(labelProperty9, label9TextColor, label9TextSize, label9TextStyle);
        } else {
            styleTextViewProperties(labelProperty9, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Input label 10 ends up at index 9.
        String label10Text = AppUtils.getTrimmedProperty("child_template11_input_label10_text");
        String label10TextColor = AppUtils.getTrimmedProperty("child_template11_input_label10_text_color");
        String label10TextSize = AppUtils.getTrimmedProperty("child_template11_input_label10_text_size");
        String label10TextStyle = AppUtils.getTrimmedProperty("child_template11_input_label10_text_style");
        String label10FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_input_label10_font_attributes_override");
        String label10SBSParam = AppUtils.getTrimmedProperty("child_template11_input_label10_param_type");

        TextViewProperties labelProperty10 = new TextViewProperties();
        labelProperty10.setmText(appInstance.getProperty(label10Text));
        labelProperty10.setmTextParamType(label10SBSParam);
        labelTexts.add(labelProperty10.getmText());
        // if label10FontAttributeOverride flag is true then get own
        // properties
        if ("true".equalsIgnoreCase(label10FontAttributeOverride)) {
            styleTextViewProperties(labelProperty10, label10TextColor, label10TextSize, label10TextStyle);

        } else {
            styleTextViewProperties(labelProperty10, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Ten entries in row order, matching the inputLabel views in initViews.
        labelProperties.add(labelProperty1);
        labelProperties.add(labelProperty2);
        labelProperties.add(labelProperty3);
        labelProperties.add(labelProperty4);
        labelProperties.add(labelProperty5);
        labelProperties.add(labelProperty6);
        labelProperties.add(labelProperty7);
        labelProperties.add(labelProperty8);
        labelProperties.add(labelProperty9);
        labelProperties.add(labelProperty10);

    }

    /**
     * Builds the text, bundle key and style of the ten labels in the label/value rows from the
     * label{n} keys, falling back to the shared label style.
     */
    private void loadLabelTextViewProperties() {

        String label1Text = AppUtils.getTrimmedProperty("child_template11_label1");
        String label1ParamType = AppUtils.getTrimmedProperty("child_template11_label1_param_type");
        String label1Color = AppUtils.getTrimmedProperty("child_template11_label1_color");
        String label1Size = AppUtils.getTrimmedProperty("child_template11_label1_size");
        String label1Style = AppUtils.getTrimmedProperty("child_template11_label1_style");
        String label1FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label1_font_attributes_override");

        TextViewProperties label1Properties = new TextViewProperties();
        label1Properties.setmText(appInstance.getProperty(label1Text));
        // A bundle entry under this param type replaces the label text in initViews.
        label1Properties.setmTextParamType(label1ParamType);
        if ("true".equalsIgnoreCase(label1FontAttributeOverride)) {
            styleTextViewProperties(label1Properties, label1Color, label1Size, label1Style);
        } else {
            styleTextViewProperties(label1Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Label 2 follows the same steps and ends up at index 1.
        String label2Text = AppUtils.getTrimmedProperty("child_template11_label2");
        String label2ParamType = AppUtils.getTrimmedProperty("child_template11_label2_param_type");
        String label2Color = AppUtils.getTrimmedProperty("child_template11_label2_color");
        String label2Size = AppUtils.getTrimmedProperty("child_template11_label2_size");
        String label2Style = AppUtils.getTrimmedProperty("child_template11_label2_style");
        String label2FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label2_font_attributes_override");

        TextViewProperties label2Properties = new TextViewProperties();
        label2Properties.setmText(appInstance.getProperty(label2Text));
        label2Properties.setmTextParamType(label2ParamType);
        if ("true".equalsIgnoreCase(label2FontAttributeOverride)) {
            styleTextViewProperties(label2Properties, label2Color, label2Size, label2Style);
        } else {
            styleTextViewProperties(label2Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Label 3 ends up at index 2.
        String label3Text = AppUtils.getTrimmedProperty("child_template11_label3");
        String label3ParamType = AppUtils.getTrimmedProperty("child_template11_label3_param_type");
        String label3Color = AppUtils.getTrimmedProperty("child_template11_label3_color");
        String label3Size = AppUtils.getTrimmedProperty("child_template11_label3_size");
        String label3Style = AppUtils.getTrimmedProperty("child_template11_label3_style");
        String label3FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label3_font_attributes_override");

        TextViewProperties label3Properties = new TextViewProperties();
        label3Properties.setmText(appInstance.getProperty(label3Text));
        label3Properties.setmTextParamType(label3ParamType);
        if ("true".equalsIgnoreCase(label3FontAttributeOverride)) {
            styleTextViewProperties(label3Properties, label3Color, label3Size, label3Style);
        } else {
            styleTextViewProperties(label3Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Label 4 ends up at index 3.
        String label4Text = AppUtils.getTrimmedProperty("child_template11_label4");
        String label4ParamType = AppUtils.getTrimmedProperty("child_template11_label4_param_type");
        String label4Color = AppUtils.getTrimmedProperty("child_template11_label4_color");
        String label4Size = AppUtils.getTrimmedProperty("child_template11_label4_size");
        String label4Style = AppUtils.getTrimmedProperty("child_template11_label4_style");
        String label4FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label4_font_attributes_override");

        TextViewProperties label4Properties = new TextViewProperties();
        label4Properties.setmText(appInstance.getProperty(label4Text));
        label4Properties.setmTextParamType(label4ParamType);
        if ("true".equalsIgnoreCase(label4FontAttributeOverride)) {
            styleTextViewProperties(label4Properties, label4Color, label4Size, label4Style);
        } else {
            styleTextViewProperties(label4Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Label 5 ends up at index 4.
        String label5Text = AppUtils.getTrimmedProperty("child_template11_label5");
        String label5ParamType = AppUtils.getTrimmedProperty("child_template11_label5_param_type");
        String label5Color = AppUtils.getTrimmedProperty("child_template11_label5_color");
        String label5Size = AppUtils.getTrimmedProperty("child_template11_label5_size");
        String label5Style = AppUtils.getTrimmedProperty("child_template11_label5_style");
        String label5FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label5_font_attributes_override");

        TextViewProperties label5Properties = new TextViewProperties();
        label5Properties.setmText(appInstance.getProperty(label5Text));
        label5Properties.setmTextParamType(label5ParamType);
        if ("true".equalsIgnoreCase(label5FontAttributeOverride)) {
            styleTextViewProperties(label5Properties, label5Color, label5Size, label5Style);
        } else {
            styleTextViewProperties(label5Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Label 6 ends up at index 5.
        String label6Text = AppUtils.getTrimmedProperty("child_template11_label6");
        String label6ParamType = AppUtils.getTrimmedProperty("child_template11_label6_param_type");
        String label6Color = AppUtils.getTrimmedProperty("child_template11_label6_color");
        String label6Size = AppUtils.getTrimmedProperty("child_template11_label6_size");
        String label6Style = AppUtils.getTrimmedProperty("child_template11_label6_style");
        String label6FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label6_font_attributes_override");

        TextViewProperties label6Properties = new TextViewProperties();
        label6Properties.setmText(appInstance.getProperty(label6Text));
        label6Properties.setmTextParamType(label6ParamType);
        if ("true".equalsIgnoreCase(label6FontAttributeOverride)) {
            styleTextViewProperties(label6Properties, label6Color, label6Size, label6Style);
        } else {
            styleTextViewProperties(label6Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Label 7 ends up at index 6.
        String label7Text = AppUtils.getTrimmedProperty("child_template11_label7");
        String label7ParamType = AppUtils.getTrimmedProperty("child_template11_label7_param_type");
        String label7Color = AppUtils.getTrimmedProperty("child_template11_label7_color");
        String label7Size = AppUtils.getTrimmedProperty("child_template11_label7_size");
        String label7Style = AppUtils.getTrimmedProperty("child_template11_label7_style");
        String label7FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label7_font_attributes_override");

        TextViewProperties label7Properties = new TextViewProperties();
        label7Properties.setmText(appInstance.getProperty(label7Text));
        label7Properties.setmTextParamType(label7ParamType);
        if ("true".equalsIgnoreCase(label7FontAttributeOverride)) {
            styleTextViewProperties(label7Properties, label7Color, label7Size, label7Style);
        } else {
            styleTextViewProperties(label7Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Label 8 ends up at index 7.
        String label8Text = AppUtils.getTrimmedProperty("child_template11_label8");
        String label8ParamType = AppUtils.getTrimmedProperty("child_template11_label8_param_type");
        String label8Color = AppUtils.getTrimmedProperty("child_template11_label8_color");
        String label8Size = AppUtils.getTrimmedProperty("child_template11_label8_size");
        String label8Style = AppUtils.getTrimmedProperty("child_template11_label8_style");
        String label8FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label8_font_attributes_override");

        TextViewProperties label8Properties = new TextViewProperties();
        label8Properties.setmText(appInstance.getProperty(label8Text));
        label8Properties.setmTextParamType(label8ParamType);
        if ("true".equalsIgnoreCase(label8FontAttributeOverride)) {
            styleTextViewProperties(label8Properties, label8Color, label8Size, label8Style);
        } else {
            styleTextViewProperties(label8Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Label 9 ends up at index 8.
        String label9Text = AppUtils.getTrimmedProperty("child_template11_label9");
        String label9ParamType = AppUtils.getTrimmedProperty("child_template11_label9_param_type");
        String label9Color = AppUtils.getTrimmedProperty("child_template11_label9_color");
        String label9Size = AppUtils.getTrimmedProperty("child_template11_label9_size");
        String label9Style = AppUtils.getTrimmedProperty("child_template11_label9_style");
        String label9FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label9_font_attributes_override");

        TextViewProperties label9Properties = new TextViewProperties();
        label9Properties.setmText(appInstance.getProperty(label9Text));
        label9Properties.setmTextParamType(label9ParamType);
        if ("true".equalsIgnoreCase(label9FontAttributeOverride)) {
            styleTextViewProperties(label9Properties, label9Color, label9Size, label9Style);
        } else {
            styleTextViewProperties(label9Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Label 10 ends up at index 9.
        String label10Text = AppUtils.getTrimmedProperty("child_template11_label10");
        String label10ParamType = AppUtils.getTrimmedProperty("child_template11_label10_param_type");
        String label10Color = AppUtils.getTrimmedProperty("child_template11_label10_color");
        String label10Size = AppUtils.getTrimmedProperty("child_template11_label10_size");
        String label10Style = AppUtils.getTrimmedProperty("child_template11_label10_style");
        String label10FontAttributeOverride = AppUtils.getTrimmedProperty("child_template11_label10_font_attributes_override");

        TextViewProperties label10Properties = new TextViewProperties();
        label10Properties.setmText(appInstance.getProperty(label10Text));
        label10Properties.setmTextParamType(label10ParamType);
        if ("true".equalsIgnoreCase(label10FontAttributeOverride)) {
            styleTextViewProperties(label10Properties, label10Color, label10Size, label10Style);
        } else {
            styleTextViewProperties(label10Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Ten entries in row order, matched with titleTextList and valueTextViews by index in
        // initViews.
        labelTextViewProperties.add(label1Properties);
        labelTextViewProperties.add(label2Properties);
        labelTextViewProperties.add(label3Properties);
        labelTextViewProperties.add(label4Properties);
        labelTextViewProperties.add(label5Properties);
        labelTextViewProperties.add(label6Properties);
        labelTextViewProperties.add(label7Properties);
        labelTextViewProperties.add(label8Properties);
        labelTextViewProperties.add(label9Properties);
        labelTextViewProperties.add(label10Properties);
    }

    /**
     * Reads whether each input row is in use, as ten raw strings in row order; initViews and
     * collectInputBundle compare them with "true".
     */
    private void loadInputFieldFlags() {

        String inputFiled1Visibility = AppUtils.getTrimmedProperty("child_template11_input_field1_visibilty");
        String inputFiled2Visibility = AppUtils.getTrimmedProperty("child_template11_input_field2_visibilty");
        String inputFiled3Visibility = AppUtils.getTrimmedProperty("child_template11_input_field3_visibilty");
        String inputFiled4Visibility = AppUtils.getTrimmedProperty("child_template11_input_field4_visibilty");
        String inputFiled5Visibility = AppUtils.getTrimmedProperty("child_template11_input_field5_visibilty");
        String inputFiled6Visibility = AppUtils.getTrimmedProperty("child_template11_input_field6_visibilty");
        String inputFiled7Visibility = AppUtils.getTrimmedProperty("child_template11_input_field7_visibilty");
        String inputFiled8Visibility = AppUtils.getTrimmedProperty("child_template11_input_field8_visibilty");
        String inputFiled9Visibility = AppUtils.getTrimmedProperty("child_template11_input_field9_visibilty");
        String inputFiled10Visibility = AppUtils.getTrimmedProperty("child_template11_input_field10_visibilty");
        // Entry i may later be set to "false" by initViews when the bundle label for that row is
        // "null".
        inputFieldEnabled.add(inputFiled1Visibility);
        inputFieldEnabled.add(inputFiled2Visibility);
        inputFieldEnabled.add(inputFiled3Visibility);
        inputFieldEnabled.add(inputFiled4Visibility);
        inputFieldEnabled.add(inputFiled5Visibility);
        inputFieldEnabled.add(inputFiled6Visibility);
        inputFieldEnabled.add(inputFiled7Visibility);
        inputFieldEnabled.add(inputFiled8Visibility);
        inputFieldEnabled.add(inputFiled9Visibility);
        inputFieldEnabled.add(inputFiled10Visibility);
    }

    /**
     * Reads the ten input-border flags and converts each to a boolean with AppUtils.isFlagSet.
     */
    private void loadInputBorderFlags() {
        String inputField1Visibility = AppUtils.getTrimmedProperty("child_template11_input_field1_border_visibilty");
        boolean inputField1Visibilty = AppUtils.isFlagSet(inputField1Visibility);

        String inputField2Visibility = AppUtils.getTrimmedProperty("child_template11_input_field2_border_visibilty");
        boolean inputField2Visibilty = AppUtils.isFlagSet(inputField2Visibility);

        String inputField3Visibility = AppUtils.getTrimmedProperty("child_template11_input_field3_border_visibilty");
        boolean inputField3Visibilty = AppUtils.isFlagSet(inputField3Visibility);

        String inputField4Visibility = AppUtils.getTrimmedProperty("child_template11_input_field4_border_visibilty");
        boolean inputField4Visibilty = AppUtils.isFlagSet(inputField4Visibility);

        String inputField5Visibility = AppUtils.getTrimmedProperty("child_template11_input_field5_border_visibilty");
        boolean inputField5Visibilty = AppUtils.isFlagSet(inputField5Visibility);

        String inputField6Visibility = AppUtils.getTrimmedProperty("child_template11_input_field6_border_visibilty");
        boolean inputField6Visibilty = AppUtils.isFlagSet(inputField6Visibility);

        String inputField7Visibility = AppUtils.getTrimmedProperty("child_template11_input_field7_border_visibilty");
        boolean inputField7Visibilty = AppUtils.isFlagSet(inputField7Visibility);

        String inputField8Visibility = AppUtils.getTrimmedProperty("child_template11_input_field8_border_visibilty");
        boolean inputField8Visibilty = AppUtils.isFlagSet(inputField8Visibility);

        String inputField9Visibility = AppUtils.getTrimmedProperty("child_template11_input_field9_border_visibilty");
        boolean inputField9Visibilty = AppUtils.isFlagSet(inputField9Visibility);

        String inputField10Visibility = AppUtils.getTrimmedProperty("child_template11_input_field10_border_visibilty");
        boolean inputField10Visibilty = AppUtils.isFlagSet(inputField10Visibility);

        // Entry i shows or hides border view i+1 for rows that initViews displays.
        inputBorderFlags.add(inputField1Visibilty);
        inputBorderFlags.add(inputField2Visibilty);
        inputBorderFlags.add(inputField3Visibilty);
        inputBorderFlags.add(inputField4Visibilty);
        inputBorderFlags.add(inputField5Visibilty);
        inputBorderFlags.add(inputField6Visibilty);
        inputBorderFlags.add(inputField7Visibilty);
        inputBorderFlags.add(inputField8Visibilty);
        inputBorderFlags.add(inputField9Visibilty);
        inputBorderFlags.add(inputField10Visibilty);

    }

    /**
     * Reads the ten label/value row visibility flags, converted with AppUtils.isFlagSet, in row
     * order.
     */
    private void loadLabelVisibilityFlags() {

        String label1Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field1_visibilty");
        boolean nonInputView1Visibilty = AppUtils.isFlagSet(label1Visibility);

        String label2Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field2_visibilty");
        boolean label2VisibilityFlag = AppUtils.isFlagSet(label2Visibility);

        String label3Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field3_visibilty");
        boolean label3VisibilityFlag = AppUtils.isFlagSet(label3Visibility);

        String label4Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field4_visibilty");
        boolean label4VisibilityFlag = AppUtils.isFlagSet(label4Visibility);

        String label5Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field5_visibilty");
        boolean label5VisibilityFlag = AppUtils.isFlagSet(label5Visibility);

        String label6Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field6_visibilty");
        boolean label6VisibilityFlag = AppUtils.isFlagSet(label6Visibility);

        String label7Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field7_visibilty");
        boolean label7VisibilityFlag = AppUtils.isFlagSet(label7Visibility);

        String label8Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field8_visibilty");
        boolean label8VisibilityFlag = AppUtils.isFlagSet(label8Visibility);

        String label9Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field9_visibilty");
        boolean label9VisibilityFlag = AppUtils.isFlagSet(label9Visibility);

        String label10Visibility = AppUtils.getTrimmedProperty("child_template11_labels_field10_visibilty");
        boolean label10VisibilityFlag = AppUtils.isFlagSet(label10Visibility);

        // Entry i decides whether row i+1 is shown and whether collectInputBundle copies its
        // value.
        labelVisibilityFlags.add(nonInputView1Visibilty);
        labelVisibilityFlags.add(label2VisibilityFlag);
        labelVisibilityFlags.add(label3VisibilityFlag);
        labelVisibilityFlags.add(label4VisibilityFlag);
        labelVisibilityFlags.add(label5VisibilityFlag);
        labelVisibilityFlags.add(label6VisibilityFlag);
        labelVisibilityFlags.add(label7VisibilityFlag);
        labelVisibilityFlags.add(label8VisibilityFlag);
        labelVisibilityFlags.add(label9VisibilityFlag);
        labelVisibilityFlags.add(label10VisibilityFlag);
    }

    /**
     * Re-reads the arguments and, when the application reports a pending dropdown selection,
     * writes the chosen value into dropdown 1 to 5 according to the stored position. Other
     * positions and blank values change no field.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLogger.info(TAG, "OnResume Called");
        // Reassigns bundleArgs from the arguments and repeats the selectedOrder copy.
        loadBundleArguments();

        boolean selection = ObayPayApplication.instance.isSpinnerSelected();
        if (selection) {
            AppLogger.info(TAG, "The list selection is : " + selection);

            String seletedValue = ObayPayApplication.instance.getEntityCode();
            AppLogger.info(TAG, "seletedValue is : " + seletedValue);

            int resultCode = ObayPayApplication.instance.getPosition();
            AppLogger.info(TAG, "resultCode is : " + resultCode);

            if (!AppUtils.isBlank(seletedValue)) {
                AppLogger.info(TAG, "from if  is : " + resultCode);
                // The position is compared as a 1-based dropdown number, the same numbering the
                // click listeners pass to openSelectionSource.
                if (1 == resultCode) {
                    AppLogger.info(TAG, "from result code one");
                    dropdownField1.setText(seletedValue);
                } else if (2 == resultCode) {
                    dropdownField2.setText(seletedValue);
                } else if (3 == resultCode) {
                    dropdownField3.setText(seletedValue);
                } else if (4 == resultCode) {
                    dropdownField4.setText(seletedValue);
                } else if (5 == resultCode) {
                    dropdownField5.setText(seletedValue);
                }
            }
            // Cleared even when the value was blank, so one selection is applied at most once.
            ObayPayApplication.instance.setSpinnerSelected(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the caller attaches the returned view.
        rootView = inflater.inflate(R.layout.childtemplate11, container, false);
        // Set before initViews because the load methods call appInstance.getProperty.
        appInstance = ObayPayApplication.instance;
        // Created before initViews, so the date fields wired there can show it from onClick.
        datePickerFragment = new DatePickerFragment();
        initViews();

        // Consume all touch events on the root view.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent arg1) {
                // Returning true marks every touch that reaches the root as handled, so the touch
                // does not pass further up the view hierarchy.
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 143 is handled. The result code, not the request code, is passed on as
        // the field number, so resultCode 3 puts the name into dropdownField3.
        if (requestCode == 143) {
            if (data != null) {
                if (data.hasExtra("SelectedItem")) {
                    selectedItemName = data.getStringExtra("SelectedItem");
                }
                if (data.hasExtra("SelectedItemID")) {
                    selectedItemId = data.getStringExtra("SelectedItemID");
                }
            }
            // Runs even when data is null, in which case the previous selection values are used.
            setFieldText(selectedItemId, selectedItemName, "" + resultCode);
        }
    }

    @Override
    public void onSuccess(ResponseCallback pojo) {
        // Only TransactionResponse instances move on; other response types are ignored.
        if (pojo instanceof TransactionResponse) {
            proceedToNextTemplate((TransactionResponse) pojo);
        }
    }

    /**
     * Error responses trigger no action in this fragment.
     */
    @Override
    public void onError(TransactionResponse pojo) {
    }

    @Override
    public void onFailure(String msg1, String msg2, String msgType) {
        // Only msgType is shown; msg1 and msg2 are not used.
        AppUtils.showToast(getActivity(), msgType);

    }

    @Override
    public void handleDialogs(ArrayList<Dialog> dialogs, boolean b, String tag, TransactionResponse pojo) {
        AppLogger.info(TAG, "FROM CHILD  TEMPLATE 11 onDialogFinished");
        // Passes the application's dialog list and true instead of the dialogs and b arguments.
        // pojo must be non-null because its error message is read.
        ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true, inputEditTexts, dropdownEditTexts, tag, pojo.getErrorMessage());
    }

    @Override
    public void reportError(String error, String TransactionResponse, String imeName) {
        // Forwards the three values to setFieldText unchanged.
        setFieldText(error, TransactionResponse, imeName);
    }

    /**
     * Records the choice in bundleArgs through ActionHandler.putSelection, using the name and
     * parameter stored by openSelectionSource, then shows the second argument in the dropdown
     * numbered by imeName. Numbers outside 1 to 10 only record the choice. Non-numeric text throws
     * NumberFormatException after putSelection has run but before any field changes.
     */
    public void setFieldText(String errorCode, String TransactionResponse, String imeName) {
        ActionHandler.putSelection(selectionDataName, selectionDataParam, errorCode, bundleArgs, TransactionResponse);
        // Example: imeName "7" sets dropdownField7's text to the second argument.
        switch (Integer.parseInt(imeName)) {
        case 1:
            dropdownField1.setText(TransactionResponse);
            break;
        case 2:
            dropdownField2.setText(TransactionResponse);
            break;
        case 3:
            dropdownField3.setText(TransactionResponse);
            break;
        case 4:
            dropdownField4.setText(TransactionResponse);
            break;
        case 5:
            dropdownField5.setText(TransactionResponse);
            break;
        case 6:
            dropdownField6.setText(TransactionResponse);
            break;
        case 7:
            dropdownField7.setText(TransactionResponse);
            break;
        case 8:
            dropdownField8.setText(TransactionResponse);
            break;
        case 9:
            dropdownField9.setText(TransactionResponse);
            break;
        case 10:
            dropdownField10.setText(TransactionResponse);
            break;
        }
    }

    /**
     * Reassigns bundleArgs from getArguments and modifies that Bundle in place. It is called from
     * initViews and again on each onResume.
     */
    public void loadBundleArguments() {
        bundleArgs = getArguments();
        if (bundleArgs != null) {
            // When the key is missing, propertiesFileName becomes null before initViews loads the
            // properties.
            propertiesFileName = bundleArgs.getString("PROPERTIES_FILE_NAME");
            // A serialized order under "selectedOrder" is unpacked into four string entries, so
            // the label/value rows and validateAndSubmit can read them by key. "ordId" is the
            // entry validateAndSubmit checks.
            if (bundleArgs.containsKey("selectedOrder")) {
                TransactionData transactionData = (TransactionData) bundleArgs.getSerializable("selectedOrder");
                if (transactionData != null) {
                    bundleArgs.putString("ordId", transactionData.getOrderRefNo());
                    bundleArgs.putString("Amount", transactionData.getInvoiceAmount());
                    bundleArgs.putString("AmountPaid", transactionData.getOrderPaidAmount());
                    bundleArgs.putString("OutstandingAmt", transactionData.getOrderPendingAmount());
                }
            }
        }

    }

    /**
     * Collects input, checks it, and either shows a toast or hands the Bundle to
     * ActionHandler.handleButtonAction. Non-positive amounts recorded during collection are
     * checked first. The clicked button's settings are then added, and with processor code "9001"
     * the order, amount and cheque entries are validated.
     */
    public void validateAndSubmit() {
        String validationMSG = "";
        // Collecting first lets the amount check below see any error recorded during this same
        // collection.
        bundleArgs = collectInputBundle();
        boolean cashandChequeValid =true;
        if (currentProcessorCode.equalsIgnoreCase("9001")) {

            // Cash is checked first. When both errors are set, only the cash one is reported and
            // cleared, and the cheque value stays stored for a later click. Example: a cash amount
            // of "0" gives "Cash Amount is invalid".
            if (!cashAmountError.isEmpty() && Double.parseDouble(cashAmountError) <= 0) {
                cashandChequeValid =false;
                cashAmountError = "";
                AppUtils.showToast(getActivity(), "Cash Amount is invalid");

            } else if (!chequeAmountError.isEmpty() && Double.parseDouble(chequeAmountError) <= 0) {
                cashandChequeValid =false;
                chequeAmountError ="";
                AppUtils.showToast(getActivity(), "Cheque Amount is invalid");
            }
        }
        // After an invalid amount nothing else happens: no navigation and no request.
        if(cashandChequeValid) {
        if (bundleArgs != null) {
            boolean isValid = true;
            // Navigation and request settings from the clicked button go into the Bundle before
            // ActionHandler sees it.
            bundleArgs.putString("PROPERTIES_FILE_NAME", currentPropertiesFile);
            bundleArgs.putString("nextTempalteName", currentNextTemplate);
            bundleArgs.putString("ProcessorCode", currentProcessorCode);
            bundleArgs.putString("FeeParamType", currentFeeParamType);
            bundleArgs.putString("transactionType", currentTransactionType);

            // The default "0" is used only when no row stored CashInAmount; a visible but empty
            // cash field leaves "".
            if (!bundleArgs.containsKey("CashInAmount")) {
                bundleArgs.putString("CashInAmount", "0");
            }

            // Tests button 1's API name and action type whichever button was clicked. On a match,
            // the payment status is blanked and the result image and message are hidden.
            if (button1ApiNames[0].equalsIgnoreCase("success") && button1ActionType.equalsIgnoreCase("17")) {
                bundleArgs.putString("PAYMENT_STATUS", "");
                transactionImage.setVisibility(View.GONE);
                messageTextView.setVisibility(View.GONE);
            }

            // The checks run in order, and each later one is guarded by isValid, so the first
            // failing message is the one shown.
            if (currentProcessorCode.equalsIgnoreCase("9001")) {
                String orderId = bundleArgs.getString("ordId", "");

                if (orderId == null || orderId.length() == 0) {
                    isValid = false;
                    validationMSG = ("Please enter order ID");
                }

                // "remAmt" is read with "" as the default; the comparison below runs only when it
                // is non-empty.
                String orderAmt = bundleArgs.getString("remAmt", "");

                String CashInAmount = bundleArgs.getString("CashInAmount", "");
                String PaymentDetails4 = bundleArgs.getString("PaymentDetails4", "");

                // Example: CashInAmount "" and PaymentDetails4 "" give "Please enter any one of
                // the amount".
                if (isValid && CashInAmount.length() == 0 && PaymentDetails4.length() == 0) {
                    isValid = false;
                    validationMSG = ("Please enter any one of the amount");
                }

                // Cheque details are required only when the "PaymentDetails4" amount is non-empty.
                // Reference2, Reference3, Reference4 and Reference1 are checked in that order.
                if (PaymentDetails4.length() > 0) {
                    String ChequeNo = bundleArgs.getString("Reference2", "");
                    String ChequeDate = bundleArgs.getString("Reference3", "");
                    String bankName = bundleArgs.getString("Reference4", "");
                    String ChequeBeneficiary = bundleArgs.getString("Reference1", "");

                    if (isValid && (ChequeNo == null || ChequeNo.length() == 0)) {
                        isValid = false;
                        validationMSG = ("Please enter cheque number");
                    }
                    if (isValid && (ChequeDate == null || ChequeDate.length() == 0)) {
                        isValid = false;
                        validationMSG = ("Please enter cheque Date");
                    }
                    if (isValid && (bankName == null || bankName.length() == 0)) {
                        isValid = false;
                        validationMSG = ("Please enter bank name");
                    }
                    if (isValid && (ChequeBeneficiary == null || ChequeBeneficiary.length() == 0)) {
                        isValid = false;
                        validationMSG = ("Please enter beneficiary name");
                    }
                }

                // Only the cash amount is compared with remAmt. Example: remAmt "100" and
                // CashInAmount "150" fail because 100 < 150, and an empty CashInAmount counts as
                // "0". Non-numeric text throws NumberFormatException, which the button listener
                // catches.
                if (isValid && orderAmt != null && orderAmt.length() > 0) {
                    if (Double.parseDouble(orderAmt) < Double.parseDouble(CashInAmount.length() > 0 ? CashInAmount : "0")) {
                        isValid = false;
                        validationMSG = ("Total payment amount exceeds the outstanding amount");
                    }
                }

                // Writes CashInAmount back unchanged and copies the order ID into
                // "PaymentDetails3".
                bundleArgs.putString("CashInAmount", CashInAmount);
                bundleArgs.putString("PaymentDetails3", bundleArgs.getString("ordId"));
            }
            if (isValid) {
                // The first argument selects the action. This fragment is passed three times as
                // callbacks, along with the field lists, flags and validation types.
                ActionHandler.handleButtonAction(currentActionType, bundleArgs, inputEditTexts, validationTypes, inputFieldEnabled,
                        labelTexts, this, R.id.navigation_template_content_framelayout, getActivity(), this, this, dropdownEditTexts, inputFieldVisible,
                        dropdownFieldVisible, null, getActivity().getSupportFragmentManager());
            } else {
                // Shows the message of the first check that failed.
                AppUtils.showToast(getActivity(), validationMSG);
            }
        }
        }
    }

    @Override
    public void onClick(View view) {
        // The cast relies on only the EditText fields registered through setupEditTextClick using
        // this listener.
        currentDateField = (EditText) view;
        try {
            // Prevents a second show while the picker is already on screen or attached.
            if (!datePickerFragment.isVisible() && !datePickerFragment.isAdded()) {
                datePickerFragment.show(getActivity().getFragmentManager(), "datePicker");
                // The picker's static field is set after show, to the same EditText that onDateSet
                // will fill.
                DatePickerFragment.dateField = currentDateField;
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException thrown while showing, for example after the activity has
            // saved its state, is logged and the picker is not shown.
            AppLogger.debug(TAG, "Error", e);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        AppLogger.info(TAG, "from on dateset================");

        AppLogger.info(TAG, "YEAR IS======" + year);

        AppLogger.info(TAG, "monthOfYear IS======" + monthOfYear);
        AppLogger.info(TAG, "dayOfMonth IS======" + dayOfMonth);

        // Formats as day/month/four-digit year with US locale digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();

        // Calendar months are zero-based, so monthOfYear 0 with dayOfMonth 5 formats as "05/01/"
        // followed by the year. Seconds and milliseconds keep the current time's values.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0);

        AppLogger.info(TAG, "calendar is############" + calendar.getTime());

        // Writes into the static currentDateField set by the last onClick.
        currentDateField.setText(dateFormat.format(calendar.getTime()).toString());

        AppLogger.info(TAG, "mYear IS======" + yearField);
        AppLogger.info(TAG, "mMonth IS======" + monthField);
        AppLogger.info(TAG, "mDay IS======" + dayField);

    }

    private void setButtonVisibility(Button button, ButtonProperties buttonProperties, String buuttonName) {

        // The third argument is the button's action type; only the value "9" depends on the bill
        // type.
        if ("9".equalsIgnoreCase(buuttonName)) {
            // Read the type of bill
            String billType = bundleArgs.getString("billerType");
            AppLogger.debug(TAG, "The bill type is: " + billType);
            // "VARIABLE" or "HYBRID", in any case, shows the button, and "FIXED" hides it.
            if ("VARIABLE".equalsIgnoreCase(billType) || "HYBRID".equalsIgnoreCase(billType)) {
                button.setVisibility(View.VISIBLE);
            } else if ("FIXED".equalsIgnoreCase(billType)) {
                button.setVisibility(View.GONE);
            } else {
                AppLogger.debug(TAG, "The bill type is getting null or empty string");
                // A missing or unrecognised bill type keeps the button visible.
                button.setVisibility(View.VISIBLE);
            }
        } else {
            button.setVisibility(View.VISIBLE);
        }

        // Apply button properties
        AppUtils.applyButtonProperties(button, buttonProperties);

    }

    // Keyboard type "4" opens the date picker instead of the keyboard
    private void setupEditTextClick(EditText editText, String keyBoardType) {

        // Only "4", in any case, turns the field into a date-picker trigger; other keyboard types
        // keep normal keyboard input.
        if (keyBoardType.equalsIgnoreCase("4")) {
            // A non-focusable EditText receives the tap as a click, so onClick opens the picker
            // instead of the keyboard.
            editText.setFocusable(false);
            editText.setOnClickListener(this);
        }

    }

}
