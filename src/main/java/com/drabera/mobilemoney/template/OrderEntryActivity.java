package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.ProductListAdapter;
import com.drabera.mobilemoney.adapter.TransactionListAdapter2;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.TemplateKeys2;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.Party;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Order-entry screen whose inputs, labels, visibilities and borders come from child_template16
 * properties. The load methods append to shared lists in field order, so index 0 belongs to field
 * 1 in every list except dropdownOptions.
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderEntryActivity extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {
    private static final String TAG = OrderEntryActivity.class.getName();
    ArrayList<Boolean> borderVisibilities;
    ArrayList<Boolean> borderVisibilities2;
    private TextInputLayout firstInputLayout;
    String propertiesFileName;
    private TextInputLayout billingInputLayout;
    String propertiesFileName2;
    private TextInputEditText firstInputEditText;
    String customerName;
    private TextInputEditText billingPartyEdit;
    String customerCode;
    private List<Party> billingParties;
    String pendingValue;
    private List<Party> shippingParties;
    String defaultLabelColor;
    String defaultLabelSize;
    private boolean hasSchemes;
    String defaultLabelFont;
    String setupText;
    int pendingActionType;
    String cartCodeValue;
    String deliveryNoteValue;
    String defaultHintColor;
    String defaultHintSize;
    String defaultHintFont;
    RelativeLayout bottomLayout;
    String reference;
    RelativeLayout paymentSuccessfulImageLayout;
    String customerCodeEnd;
    ImageView logoImage;
    String transactionId;
    TextView emptyView;
    String isAddProduct;
    String fileNameValue;
    String filterProperties;
    String[] actionArgs;
    String buttonTextStyle;
    TransactionListAdapter2 cartSource;
    ObayPayApplication application;
    ProductListAdapter itemAdapter;
    String buttonText;
    Bundle arguments;
    String parameter1;
    public String selectedItemId;
    TextViewProperties titleProperties1;
    TextView statusText;
    Bundle extras;
    EditText inputEditText1;
    String waitingTitle;
    EditText inputEditText2;
    String waitingMessage;
    EditText amountEditText;
    String amountText;
    private TextInputEditText codeEditText;
    EditText cardEditText;
    String amountTotal;
    private ImageView clearButton;
    EditText fourthEdit;
    String imei;
    private ArrayList<String> dropdownOptions;
    EditText accountEditText;
    String merchantNumber;
    private ArrayList<String> dropdownLabels;
    View rootView;
    private String[] button1ApiNames;
    Spinner countrySpinner;
    private String[] button2ApiNames;
    private ListView itemList;
    AutoCompleteTextView dateEditText;
    private LinearLayout labelContainer;
    ArrayList<String> inputEnabledFlags;
    private FrameLayout headerFrameLayout;
    ArrayList<String> dropdownVisibilities;
    private LinearLayout addTitleLayout;
    ArrayList<EditTextProperties> editTextProperties;
    private TextViewProperties labelProperties;
    ArrayList<String> editTextVisibleFlags;
    private TextViewProperties titleProperties;
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    private TextViewProperties buttonTextProperties;
    ArrayList<TextViewProperties> textViewProperties;
    private TextViewProperties priceProperties;
    ArrayList<Boolean> enabledFlags;
    private TextViewProperties discountProperties;
    ArrayList<TextViewProperties> fieldLabelPropertiesList;
    private TextViewProperties countProperties;
    ArrayList<TextView> textViews;
    private ButtonProperties addButtonProperties;
    ArrayList<EditText> editTexts;
    private EditTextProperties firstEditTextProperties;
    ArrayList<EditText> altInputViews;
    private EditTextProperties secondEditTextProperties;
    ArrayList<ButtonProperties> buttonProperties;
    ArrayList<TextViewProperties> headerLabelPropertiesList;
    ArrayList<Boolean> enabledStates;
    /**
     * Created empty with the object, so readers of this public list never see null before any
     * transaction is added.
     */
    public ArrayList<TransactionData> transactions = new ArrayList<>();
    boolean hasOptions = false;
    List<String> dateList = new ArrayList<>();
    String districtValue = "";
    String address = "";
    String billing = "";
    String partyCode = "";
    String shopValue = "";
    String addressValue = "";
    String categoryValue = "";
    String descriptionValue = "";
    String priceValue = "";
    String discountValue = "";
    String shortCodeValue = "";
    String shortCodeDescription = "";
    String labelShop = "";
    String labelAddress = "";
    String labelPrice = "";
    String addressText = "";
    String labelCategory = "";
    String labelCode = "";
    String labelTotal = "";
    String codeValue = "";
    String bankValue = "";
    String branchValue = "";
    String processorCode = "";
    String countryCodeValue = "";
    String bankCodeValue = "";
    String branchCodeValue = "";
    String phoneNumberValue = "";
    String sortCodeValue = "";
    String countryValue = "";
    String customerNumber = "";
    String titleValue = "";
    LinearLayout headerLayout = null;
    RelativeLayout footerLayout = null;
    /**
     * Stays null until a transaction is chosen, so any reader must check it first.
     */
    TransactionData currentTransaction = null;
    String[] locationPermissions = {"android.permission.INTERNET", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * A boxed Boolean starting at false; assigning null to it would make any unboxing comparison
     * throw.
     */
    Boolean locationGranted = false;
    /**
     * This initializer runs when the activity object is constructed, before onCreate.
     * ObayPayApplication.instance must already be assigned at that point, or construction fails
     * with a NullPointerException.
     */
    List<Double> amountList = ObayPayApplication.instance.getAmounts();
    private boolean isCheckIn = false;
    /**
     * Defaults to true. When it is false, loadFieldVisibility forces field 2's visibility flag to
     * "false".
     */
    private boolean featureEnabled = true;
    private long lastClickTime = 0L;
    private boolean editMode = false;
    private String editStatus = "";

    /**
     * Builds six EditTextProperties from the child_template16_input_value1 to value6 keys and
     * appends them to editTextProperties in field order. application, dropdownOptions and
     * editTextProperties must be set before this call. Each call appends again, so a second call
     * duplicates every entry.
     */
    private void loadInputTemplate() {
        String inputText1 = AppUtils.getTrimmedProperty("child_template16_input_value1_hint");
        // For the Generate action with no network available, field 1's configured hint key is
        // replaced by a fixed text. The check requires actionArgs to be non-null and non-empty, so
        // a missing argument keeps the configured hint.
        if (actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable()) {
            inputText1 = "Enter Retailer Number";
        }
        String hintTextColor1 = AppUtils.getTrimmedProperty("child_template16_input_value1_hint_color");
        String params1 = AppUtils.getTrimmedProperty("child_template16_input_value1_param_type");
        String textColor1 = AppUtils.getTrimmedProperty("child_template16_input_value1_text_color");
        String textStyle1 = AppUtils.getTrimmedProperty("child_template16_input_value1_text_style");
        String textSize1 = AppUtils.getTrimmedProperty("child_template16_input_value1_text_size");
        String validationType1 = AppUtils.getTrimmedProperty("child_template16_input_value1_validation_type");
        // Only non-empty validation types go into dropdownOptions, so its positions do not line up
        // with field numbers. If only fields 2 and 5 set a validation type, they sit at indexes 0
        // and 1.
        if (!TextUtils.isEmpty(validationType1)) {
            dropdownOptions.add(validationType1);
        }
        String keyboardValue1 = AppUtils.getTrimmedProperty("child_template16_input_value1_keyboard_type");
        String overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value1_font_attributes_override");
        EditTextProperties properties1 = new EditTextProperties();
        // The configured hint is a property key, and the shown text comes from
        // application.getProperty. The fixed offline text above goes through the same lookup.
        properties1.setmEdtHintText(application.getProperty(inputText1));
        properties1.setmEdtInputType(params1);
        properties1.setmEdtValidationType(validationType1);
        properties1.setmKeyBoardType(keyboardValue1);
        // Per-field styling applies only when the override flag is "true", in any case. An empty,
        // missing or other value falls back to the shared defaults.
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties1, hintTextColor1, textColor1, textSize1, textStyle1);
        } else {
            applyEditTextStyle(properties1, defaultHintColor, defaultHintSize, defaultHintFont, buttonTextStyle);
        }
        String inputText2 = AppUtils.getTrimmedProperty("child_template16_input_value2_hint");
        String hintTextColor2 = AppUtils.getTrimmedProperty("child_template16_input_value2_hint_color");
        String params2 = AppUtils.getTrimmedProperty("child_template16_input_value2_param_type");
        String textColor2 = AppUtils.getTrimmedProperty("child_template16_input_value2_text_color");
        String textStyle2 = AppUtils.getTrimmedProperty("child_template16_input_value2_text_style");
        String textSize2 = AppUtils.getTrimmedProperty("child_template16_input_value2_text_size");
        String validationType2 = AppUtils.getTrimmedProperty("child_template16_input_value2_validation_type");
        if (!TextUtils.isEmpty(validationType2)) {
            dropdownOptions.add(validationType2);
        }
        String keyboardValue2 = AppUtils.getTrimmedProperty("child_template16_input_value2_keyboard_type");
        // overridesAttribute is reused for every field, so each field must re-read its own flag
        // before its style check. Without this read, field 1's flag would decide the styling of
        // field 2.
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value2_font_attributes_override");
        EditTextProperties properties2 = new EditTextProperties();
        properties2.setmEdtHintText(application.getProperty(inputText2));
        properties2.setmEdtInputType(params2);
        properties2.setmEdtValidationType(validationType2);
        properties2.setmKeyBoardType(keyboardValue2);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties2, hintTextColor2, textColor2, textSize2, textStyle2);
        } else {
            applyEditTextStyle(properties2, defaultHintColor, defaultHintSize, defaultHintFont, buttonTextStyle);
        }
        String inputText3 = AppUtils.getTrimmedProperty("child_template16_input_value3_hint");
        String hintTextColor3 = AppUtils.getTrimmedProperty("child_template16_input_value3_hint_color");
        String params3 = AppUtils.getTrimmedProperty("child_template16_input_value3_param_type");
        String textColor3 = AppUtils.getTrimmedProperty("child_template16_input_value3_text_color");
        String textStyle3 = AppUtils.getTrimmedProperty("child_template16_input_value3_text_style");
        String textSize3 = AppUtils.getTrimmedProperty("child_template16_input_value3_text_size");
        String validationType3 = AppUtils.getTrimmedProperty("child_template16_input_value3_validation_type");
        if (!TextUtils.isEmpty(validationType3)) {
            dropdownOptions.add(validationType3);
        }
        String keyboardValue3 = AppUtils.getTrimmedProperty("child_template16_input_value3_keyboard_type");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value3_font_attributes_override");
        EditTextProperties properties3 = new EditTextProperties();
        properties3.setmEdtHintText(application.getProperty(inputText3));
        properties3.setmEdtInputType(params3);
        properties3.setmEdtValidationType(validationType3);
        properties3.setmKeyBoardType(keyboardValue3);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties3, hintTextColor3, textColor3, textSize3, textStyle3);
        } else {
            applyEditTextStyle(properties3, defaultHintColor, defaultHintSize, defaultHintFont, buttonTextStyle);
        }
        String inputText4 = AppUtils.getTrimmedProperty("child_template16_input_value4_hint");
        String hintTextColor4 = AppUtils.getTrimmedProperty("child_template16_input_value4_hint_color");
        String params4 = AppUtils.getTrimmedProperty("child_template16_input_value4_param_type");
        String textColor4 = AppUtils.getTrimmedProperty("child_template16_input_value4_text_color");
        String textStyle4 = AppUtils.getTrimmedProperty("child_template16_input_value4_text_style");
        String textSize4 = AppUtils.getTrimmedProperty("child_template16_input_value4_text_size");
        String validationType4 = AppUtils.getTrimmedProperty("child_template16_input_value4_validation_type");
        if (!TextUtils.isEmpty(validationType4)) {
            dropdownOptions.add(validationType4);
        }
        String keyboardValue4 = AppUtils.getTrimmedProperty("child_template16_input_value4_keyboard_type");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value4_font_attributes_override");
        EditTextProperties properties4 = new EditTextProperties();
        properties4.setmEdtHintText(application.getProperty(inputText4));
        properties4.setmEdtInputType(params4);
        properties4.setmEdtValidationType(validationType4);
        properties4.setmKeyBoardType(keyboardValue4);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties4, hintTextColor4, textColor4, textSize4, textStyle4);
        } else {
            applyEditTextStyle(properties4, defaultHintColor, defaultHintSize, defaultHintFont, buttonTextStyle);
        }
        String inputText5 = AppUtils.getTrimmedProperty("child_template16_input_value5_hint");
        String hintTextColor5 = AppUtils.getTrimmedProperty("child_template16_input_value5_hint_color");
        String params5 = AppUtils.getTrimmedProperty("child_template16_input_value5_param_type");
        String textColor5 = AppUtils.getTrimmedProperty("child_template16_input_value5_text_color");
        String textStyle5 = AppUtils.getTrimmedProperty("child_template16_input_value5_text_style");
        String textSize5 = AppUtils.getTrimmedProperty("child_template16_input_value5_text_size");
        String validationType5 = AppUtils.getTrimmedProperty("child_template16_input_value5_validation_type");
        if (!TextUtils.isEmpty(validationType5)) {
            dropdownOptions.add(validationType5);
        }
        String keyboardValue5 = AppUtils.getTrimmedProperty("child_template16_input_value5_keyboard_type");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value5_font_attributes_override");
        EditTextProperties properties5 = new EditTextProperties();
        properties5.setmEdtHintText(application.getProperty(inputText5));
        properties5.setmEdtInputType(params5);
        properties5.setmEdtValidationType(validationType5);
        properties5.setmKeyBoardType(keyboardValue5);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties5, hintTextColor5, textColor5, textSize5, textStyle5);
        } else {
            applyEditTextStyle(properties5, defaultHintColor, defaultHintSize, defaultHintFont, buttonTextStyle);
        }
        String inputText6 = AppUtils.getTrimmedProperty("child_template16_input_value6_hint");
        String hintTextColor6 = AppUtils.getTrimmedProperty("child_template16_input_value6_hint_color");
        String params6 = AppUtils.getTrimmedProperty("child_template16_input_value6_param_type");
        String textColor6 = AppUtils.getTrimmedProperty("child_template16_input_value6_text_color");
        String textStyle6 = AppUtils.getTrimmedProperty("child_template16_input_value6_text_style");
        String textSize6 = AppUtils.getTrimmedProperty("child_template16_input_value6_text_size");
        String validationType6 = AppUtils.getTrimmedProperty("child_template16_input_value6_validation_type");
        if (!TextUtils.isEmpty(validationType6)) {
            dropdownOptions.add(validationType6);
        }
        String keyboardValue6 = AppUtils.getTrimmedProperty("child_template16_input_value6_keyboard_type");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value6_font_attributes_override");
        EditTextProperties properties6 = new EditTextProperties();
        properties6.setmEdtHintText(application.getProperty(inputText6));
        properties6.setmEdtInputType(params6);
        properties6.setmEdtValidationType(validationType6);
        properties6.setmKeyBoardType(keyboardValue6);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties6, hintTextColor6, textColor6, textSize6, textStyle6);
        } else {
            applyEditTextStyle(properties6, defaultHintColor, defaultHintSize, defaultHintFont, buttonTextStyle);
        }
        // These are added last and in field order, so editTextProperties can be indexed by field
        // position. A call that ends early would leave none of the six added.
        editTextProperties.add(properties1);
        editTextProperties.add(properties2);
        editTextProperties.add(properties3);
        editTextProperties.add(properties4);
        editTextProperties.add(properties5);
        editTextProperties.add(properties6);
    }

    /**
     * Only the next-template value is set on these button properties. The key is used as written,
     * including its double underscore.
     */
    private ButtonProperties buildAddButtonProperties() {
        ButtonProperties properties = new ButtonProperties();
        properties.setmBtnNextTemplate(AppUtils.getTrimmedProperty("child_template16__imageView2_add_action_properties"));
        return properties;
    }

    /**
     * Builds five label properties from the child_template16_input_label1 to label5 keys and
     * appends them to headerLabelPropertiesList in order. application, dropdownLabels and
     * headerLabelPropertiesList must be set before this call, and a repeated call duplicates every
     * entry.
     */
    private void loadLabelTemplates() {
        String labelValue = AppUtils.getTrimmedProperty("child_template16_input_label1_text");
        // In SWD mode, label 1 uses the fixed key "label_id_SWD" instead of the configured key.
        // That key is still resolved through application.getProperty like the others.
        if (AppConfig.isSwdMode()) {
            labelValue = "label_id_SWD";
        }
        String textColor = AppUtils.getTrimmedProperty("child_template16_input_label1_text_color");
        String textSize = AppUtils.getTrimmedProperty("child_template16_input_label1_text_size");
        String textStyle = AppUtils.getTrimmedProperty("child_template16_input_label1_text_style");
        String overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label1_font_attributes_override");
        String params = AppUtils.getTrimmedProperty("child_template16_input_label1_param_type");
        TextViewProperties properties1 = new TextViewProperties();
        properties1.setmText(application.getProperty(labelValue));
        properties1.setmTextParamType(params);
        // Unlike dropdownOptions, every label text is added here, even an empty one.
        // dropdownLabels therefore always gains exactly five entries, with index 0 being label 1.
        dropdownLabels.add(properties1.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties1, textColor, textSize, textStyle);
        } else {
            applyTextViewStyle(properties1, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        String labelValue2 = AppUtils.getTrimmedProperty("child_template16_input_label2_text");
        String textColor2 = AppUtils.getTrimmedProperty("child_template16_input_label2_text_color");
        String textSize2 = AppUtils.getTrimmedProperty("child_template16_input_label2_text_size");
        String textStyle2 = AppUtils.getTrimmedProperty("child_template16_input_label2_text_style");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label2_font_attributes_override");
        String params2 = AppUtils.getTrimmedProperty("child_template16_input_label2_param_type");
        TextViewProperties properties2 = new TextViewProperties();
        properties2.setmTextParamType(params2);
        properties2.setmText(application.getProperty(labelValue2));
        dropdownLabels.add(properties2.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties2, textColor2, textSize2, textStyle2);
        } else {
            applyTextViewStyle(properties2, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        String labelValue3 = AppUtils.getTrimmedProperty("child_template16_input_label3_text");
        String textColor3 = AppUtils.getTrimmedProperty("child_template16_input_label3_text_color");
        String textSize3 = AppUtils.getTrimmedProperty("child_template16_input_label3_text_size");
        String textStyle3 = AppUtils.getTrimmedProperty("child_template16_input_label3_text_style");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label3_font_attributes_override");
        String params3 = AppUtils.getTrimmedProperty("child_template16_input_label3_param_type");
        TextViewProperties properties3 = new TextViewProperties();
        properties3.setmTextParamType(params3);
        properties3.setmText(application.getProperty(labelValue3));
        dropdownLabels.add(properties3.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties3, textColor3, textSize3, textStyle3);
        } else {
            applyTextViewStyle(properties3, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        String labelValue4 = AppUtils.getTrimmedProperty("child_template16_input_label4_text");
        String textColor4 = AppUtils.getTrimmedProperty("child_template16_input_label4_text_color");
        String textSize4 = AppUtils.getTrimmedProperty("child_template16_input_label4_text_size");
        String textStyle4 = AppUtils.getTrimmedProperty("child_template16_input_label4_text_style");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label4_font_attributes_override");
        String params4 = AppUtils.getTrimmedProperty("child_template16_input_label4_param_type");
        TextViewProperties properties4 = new TextViewProperties();
        properties4.setmTextParamType(params4);
        properties4.setmText(application.getProperty(labelValue4));
        dropdownLabels.add(properties4.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties4, textColor4, textSize4, textStyle4);
        } else {
            applyTextViewStyle(properties4, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        String labelValue5 = AppUtils.getTrimmedProperty("child_template16_input_label5_text");
        String textColor5 = AppUtils.getTrimmedProperty("child_template16_input_label5_text_color");
        String textSize5 = AppUtils.getTrimmedProperty("child_template16_input_label5_text_size");
        String textStyle5 = AppUtils.getTrimmedProperty("child_template16_input_label5_text_style");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label5_font_attributes_override");
        String params5 = AppUtils.getTrimmedProperty("child_template16_input_label5_param_type");
        TextViewProperties properties5 = new TextViewProperties();
        properties5.setmText(application.getProperty(labelValue5));
        properties5.setmTextParamType(params5);
        dropdownLabels.add(properties5.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties5, textColor5, textSize5, textStyle5);
        } else {
            applyTextViewStyle(properties5, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        // Labels are appended after all five are built, keeping headerLabelPropertiesList in label
        // order.
        headerLabelPropertiesList.add(properties1);
        headerLabelPropertiesList.add(properties2);
        headerLabelPropertiesList.add(properties3);
        headerLabelPropertiesList.add(properties4);
        headerLabelPropertiesList.add(properties5);
    }

    /**
     * Stores the raw visibility strings for fields 1 to 5 in inputEnabledFlags. Nothing is
     * converted to a boolean here, so each consumer decides how to read values such as "false" or
     * an empty string.
     */
    private void loadFieldVisibility() {
        //global visibility of fields
        String visibilty1 = AppUtils.getTrimmedProperty("child_template16_input_field1_visibilty");
        String visibilty2 = AppUtils.getTrimmedProperty("child_template16_input_field2_visibilty");
        String visibilty3 = AppUtils.getTrimmedProperty("child_template16_input_field3_visibilty");
        String visibilty4 = AppUtils.getTrimmedProperty("child_template16_input_field4_visibilty");
        String visibilty5 = AppUtils.getTrimmedProperty("child_template16_input_field5_visibilty");
        AppUtils.getTrimmedProperty("child_template16_input_field6_visibilty");
        AppUtils.getTrimmedProperty(TemplateKeys2.dialogTemplateButtonLinearLayoutListviewSearchview);

        // When the feature is disabled, field 2 is hidden whatever its configured visibility. This
        // step must stay after the reads so the forced value wins.
        if (!featureEnabled) {
            visibilty2 = "false";
        }

        // inputEnabledFlags gains exactly five entries, index 0 for field 1. The list must exist
        // before this method runs.
        inputEnabledFlags.add(visibilty1);
        inputEnabledFlags.add(visibilty2);
        inputEnabledFlags.add(visibilty3);
        inputEnabledFlags.add(visibilty4);
        inputEnabledFlags.add(visibilty5);
    }

    /**
     * Unlike field visibility, border flags are converted to booleans by
     * AppUtils.isTextViewVisible before storing. borderVisibilities gains five entries, index 0
     * for field 1.
     */
    private void loadBorderVisibility() {
        //global visibility of the borders
        boolean border1 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field1_border_visibilty"));
        boolean border2 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field2_border_visibilty"));
        boolean border3 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field3_border_visibilty"));
        boolean border4 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field4_border_visibilty"));
        boolean border5 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field5_border_visibilty"));
        borderVisibilities.add(border1);
        borderVisibilities.add(border2);
        borderVisibilities.add(border3);
        borderVisibilities.add(border4);
        borderVisibilities.add(border5);
    }

    /**
     * Builds the styling for the edit text shown in each list item. No override flag is checked
     * and no hint text is set; the property values are stored exactly as read.
     */
    private EditTextProperties buildListItemEditTextProperties() {
        EditTextProperties eProperties = new EditTextProperties();
        String hintTextColor = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_hint_1_color");
        String visibilityValue = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_1_visibility");
        String textSize = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_text_1_size");
        String keyboardValue = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_1_keyboard_type");
        String textColor = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_text_1_color");

        eProperties.setmEdtHintTextColor(hintTextColor);
        eProperties.setmEdtVisibility(visibilityValue);
        eProperties.setmEdtTextSize(textSize);
        eProperties.setmKeyBoardType(keyboardValue);
        eProperties.setmEdtTextColor(textColor);
        return eProperties;
    }

}
