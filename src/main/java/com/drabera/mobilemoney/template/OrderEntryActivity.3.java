package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.OptionDialogFragment;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.Party;
import com.drabera.mobilemoney.model.PlaceOrder;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This order entry screen is laid out from child_template16 properties. It receives heartbeat,
 * dialog and failure callbacks.
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderEntryActivity extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {
    private static final String TAG = OrderEntryActivity.class.getName();

    View rootView;
    /**
     * This holds the entity ID of the chosen shipping party. It starts empty until a shipping
     * party is picked.
     */
    private String pendingValue = "";

    Bundle arguments;
    Bundle extras;

    ObayPayApplication application;

    String activeActionType;
    String propertiesFileName2;
    String activeNextTemplate;

    /**
     * Only the first element is read here. It may be null or empty.
     */
    String actionArgs[];
    String customerCode = "";

    String dropdown1WebServiceName = "";
    int pendingActionType;
    String sortCodeValue = "";
    String branchCodeValue = "";
    String noteHintValue = "";

    String defaultLabelColor;
    String defaultLabelSize;
    String defaultLabelFont;

    String defaultTextColor;
    String defaultTextSize;
    String defaultTextFont;

    String defaultEditTextColor;
    String defaultEditHintColor;
    String defaultEditTextSize;
    String defaultEditTextStyle;

    String buttonTextColor;
    String buttonTextSize;
    String buttonTextStyle;

    ArrayList<String> inputEnabledFlags;
    ArrayList<String> editTextVisibleFlags;
    ArrayList<String> dropdownVisibilities;
    private ArrayList<String> dropdownOptions;
    private ArrayList<String> dropdownLabels;

    TextViewProperties titleProperties;
    ArrayList<TextViewProperties> fieldLabelPropertiesList;

    ArrayList<Boolean> borderVisibilities2;
    ArrayList<EditText> editTexts;
    ArrayList<Boolean> enabledFlags;
    ArrayList<EditText> altInputViews;

    private List<Party> shippingParties;
    private List<Party> billingParties;

    private TextInputEditText firstInputEditText, billingPartyEdit;

    /**
     * Fills ten value slots, value1 to value10, appended in that order, so index 0 is value1. Each
     * slot keeps its own param type. It uses its own color, size and style only when its override
     * flag is "true" in any case; otherwise it falls back to the default text style. The defaults
     * must be set before this runs. The method appends, so calling it twice gives twenty entries.
     */
    private void initValueProperties() {
        String color;
        String size;
        String style;
        String param;
        String isFontOverriden;

        color = AppUtils.getTrimmedProperty("child_template16_value1_color");
        size = AppUtils.getTrimmedProperty("child_template16_value1_size");
        style = AppUtils.getTrimmedProperty("child_template16_value1_style");
        param = AppUtils.getTrimmedProperty("child_template16_value1_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value1_font_attributes_override");

        TextViewProperties tempProperties;
        tempProperties = new TextViewProperties();

        tempProperties.setmTextParamType(param);


        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties, color, size, style);
        } else {
            applyTextViewStyle(tempProperties, defaultTextColor, defaultTextSize, defaultTextFont);
        }

        color = AppUtils.getTrimmedProperty("child_template16_value2_color");
        size = AppUtils.getTrimmedProperty("child_template16_value2_size");
        style = AppUtils.getTrimmedProperty("child_template16_value2_style");
        param = AppUtils.getTrimmedProperty("child_template16_value2_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value2_font_attributes_override");

        TextViewProperties tempProperties2;
        tempProperties2 = new TextViewProperties();
        tempProperties2.setmTextParamType(param);

        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties2, color, size, style);

        } else {
            applyTextViewStyle(tempProperties2, defaultTextColor, defaultTextSize, defaultTextFont);
        }

        color = AppUtils.getTrimmedProperty("child_template16_value3_color");
        size = AppUtils.getTrimmedProperty("child_template16_value3_size");
        style = AppUtils.getTrimmedProperty("child_template16_value3_style");
        param = AppUtils.getTrimmedProperty("child_template16_value3_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value3_font_attributes_override");

        TextViewProperties tempProperties3;
        tempProperties3 = new TextViewProperties();
        tempProperties3.setmTextParamType(param);

        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties3, color, size, style);

        } else {
            applyTextViewStyle(tempProperties3, defaultTextColor, defaultTextSize, defaultTextFont);
        }

        color = AppUtils.getTrimmedProperty("child_template16_value4_color");
        size = AppUtils.getTrimmedProperty("child_template16_value4_size");
        style = AppUtils.getTrimmedProperty("child_template16_value4_style");
        param = AppUtils.getTrimmedProperty("child_template16_value4_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value4_font_attributes_override");

        TextViewProperties tempProperties4;
        tempProperties4 = new TextViewProperties();
        tempProperties4.setmTextParamType(param);

        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties4, color, size, style);

        } else {
            applyTextViewStyle(tempProperties4, defaultTextColor, defaultTextSize, defaultTextFont);
        }

        color = AppUtils.getTrimmedProperty("child_template16_value5_color");
        size = AppUtils.getTrimmedProperty("child_template16_value5_size");
        style = AppUtils.getTrimmedProperty("child_template16_value5_style");
        param = AppUtils.getTrimmedProperty("child_template16_value5_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value5_font_attributes_override");

        TextViewProperties tempProperties5;
        tempProperties5 = new TextViewProperties();
        tempProperties5.setmTextParamType(param);

        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties5, color, size, style);

        } else {
            applyTextViewStyle(tempProperties5, defaultTextColor, defaultTextSize, defaultTextFont);
        }

        color = AppUtils.getTrimmedProperty("child_template16_value6_color");
        size = AppUtils.getTrimmedProperty("child_template16_value6_size");
        style = AppUtils.getTrimmedProperty("child_template16_value6_style");
        param = AppUtils.getTrimmedProperty("child_template16_value6_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value6_font_attributes_override");

        TextViewProperties tempProperties6;
        tempProperties6 = new TextViewProperties();
        tempProperties6.setmTextParamType(param);

        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties6, color, size, style);

        } else {
            applyTextViewStyle(tempProperties6, defaultTextColor, defaultTextSize, defaultTextFont);
        }

        color = AppUtils.getTrimmedProperty("child_template16_value7_color");
        size = AppUtils.getTrimmedProperty("child_template16_value7_size");
        style = AppUtils.getTrimmedProperty("child_template16_value7_style");
        param = AppUtils.getTrimmedProperty("child_template16_value7_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value7_font_attributes_override");

        TextViewProperties tempProperties7;
        tempProperties7 = new TextViewProperties();
        tempProperties7.setmTextParamType(param);

        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties7, color, size, style);

        } else {
            applyTextViewStyle(tempProperties7, defaultTextColor, defaultTextSize, defaultTextFont);
        }

        color = AppUtils.getTrimmedProperty("child_template16_value8_color");
        size = AppUtils.getTrimmedProperty("child_template16_value8_size");
        style = AppUtils.getTrimmedProperty("child_template16_value8_style");
        param = AppUtils.getTrimmedProperty("child_template16_value8_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value8_font_attributes_override");

        TextViewProperties tempProperties8;
        tempProperties8 = new TextViewProperties();
        tempProperties8.setmTextParamType(param);

        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties8, color, size, style);

        } else {
            applyTextViewStyle(tempProperties8, defaultTextColor, defaultTextSize, defaultTextFont);
        }

        color = AppUtils.getTrimmedProperty("child_template16_value9_color");
        size = AppUtils.getTrimmedProperty("child_template16_value9_size");
        style = AppUtils.getTrimmedProperty("child_template16_value9_style");
        param = AppUtils.getTrimmedProperty("child_template16_value9_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value9_font_attributes_override");

        TextViewProperties tempProperties9;
        tempProperties9 = new TextViewProperties();
        tempProperties9.setmTextParamType(param);

        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties9, color, size, style);

        } else {
            applyTextViewStyle(tempProperties9, defaultTextColor, defaultTextSize, defaultTextFont);
        }

        color = AppUtils.getTrimmedProperty("child_template16_value10_color");
        size = AppUtils.getTrimmedProperty("child_template16_value10_size");
        style = AppUtils.getTrimmedProperty("child_template16_value10_style");
        param = AppUtils.getTrimmedProperty("child_template16_value10_param_type");

        isFontOverriden = AppUtils
                .getTrimmedProperty("child_template16_value10_font_attributes_override");

        TextViewProperties tempProperties10;
        tempProperties10 = new TextViewProperties();
        tempProperties10.setmTextParamType(param);

        if ("true".equalsIgnoreCase(isFontOverriden)) {
            applyTextViewStyle(tempProperties10, color, size, style);

        } else {
            applyTextViewStyle(tempProperties10, defaultTextColor, defaultTextSize,
                    defaultTextFont);
        }

        fieldLabelPropertiesList.add(tempProperties);
        fieldLabelPropertiesList.add(tempProperties2);
        fieldLabelPropertiesList.add(tempProperties3);
        fieldLabelPropertiesList.add(tempProperties4);
        fieldLabelPropertiesList.add(tempProperties5);
        fieldLabelPropertiesList.add(tempProperties6);
        fieldLabelPropertiesList.add(tempProperties7);
        fieldLabelPropertiesList.add(tempProperties8);
        fieldLabelPropertiesList.add(tempProperties9);
        fieldLabelPropertiesList.add(tempProperties10);
    }

    /**
     * Appends ten border flags, so index 0 is field1 and index 9 is field10. The logging here has
     * no effect on the result.
     */
    private void initBorderVisibilities() {
        boolean nonInputView1Visibilty;
        boolean nonInputView2Visibilty;
        boolean nonInputView3Visibilty;
        boolean nonInputView4Visibilty;
        boolean nonInputView5Visibilty;
        boolean nonInputView6Visibilty;
        boolean nonInputView7Visibilty;
        boolean nonInputView8Visibilty;
        boolean nonInputView9Visibilty;
        boolean nonInputView10Visibilty;

        nonInputView1Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field1_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView1Visibilty IS" + nonInputView1Visibilty);
        nonInputView2Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field2_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView2Visibilty IS" + nonInputView2Visibilty);
        nonInputView3Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field3_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView3Visibilty IS" + nonInputView3Visibilty);
        nonInputView4Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field4_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView4Visibilty IS" + nonInputView4Visibilty);
        nonInputView5Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field5_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView5Visibilty IS" + nonInputView5Visibilty);
        nonInputView6Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field6_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView6Visibilty IS" + nonInputView6Visibilty);
        nonInputView7Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field7_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView7Visibilty IS" + nonInputView7Visibilty);
        nonInputView8Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field8_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView8Visibilty IS" + nonInputView8Visibilty);
        nonInputView9Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field9_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView9Visibilty IS" + nonInputView9Visibilty);
        nonInputView10Visibilty = AppUtils.isTextViewVisible(AppUtils
                .getTrimmedProperty("child_template16_labels_field10_border_visibilty").trim());
        AppLogger.debug(TAG, "nonInputView10Visibilty IS" + nonInputView10Visibilty);

        borderVisibilities2.add(nonInputView1Visibilty);
        borderVisibilities2.add(nonInputView2Visibilty);
        borderVisibilities2.add(nonInputView3Visibilty);
        borderVisibilities2.add(nonInputView4Visibilty);
        borderVisibilities2.add(nonInputView5Visibilty);
        borderVisibilities2.add(nonInputView6Visibilty);
        borderVisibilities2.add(nonInputView7Visibilty);
        borderVisibilities2.add(nonInputView8Visibilty);
        borderVisibilities2.add(nonInputView9Visibilty);
        borderVisibilities2.add(nonInputView10Visibilty);
    }

    private void initTitleLabel() {
        String label;
        String color;
        String size;
        String style;
        String isFontOverriden;

        // The title property holds a key, not the text. The text shown comes from a second lookup
        // through application, so application must be set first.
        label = AppUtils.getTrimmedProperty("child_template16_title_label");
        color = AppUtils.getTrimmedProperty("child_template16_title_label_color");
        size = AppUtils.getTrimmedProperty("child_template16_title_label_size");
        style = AppUtils.getTrimmedProperty("child_template16_title_label_style");
        isFontOverriden = AppUtils.getTrimmedProperty("child_template16_title_label_font_attributes_override");

        titleProperties = new TextViewProperties();
        titleProperties.setmText(application.getProperty(label));

        // Without the override flag set to "true", the title uses the default label style rather
        // than the text style.
        if ("true".equalsIgnoreCase(isFontOverriden))
            applyTextViewStyle(titleProperties, color, size, style);
        else
            applyTextViewStyle(titleProperties, defaultLabelColor, defaultLabelSize, defaultLabelFont);
    }

    /**
     * Builds six input visibility flags and five dropdown visibility flags as raw property
     * strings, plus one enabled flag from field6's label visibility. Consumers index these lists
     * by position.
     */
    private void initInputVisibilities() {
        String value;

        // editTextVisible1
        value = AppUtils.getTrimmedProperty("child_template16_input_value1_visibility");

        // If the first action argument is "Generate" (any case) and the network is unavailable,
        // the first input is forced visible. The null and length checks come first so that an
        // empty or missing actionArgs never reaches actionArgs[0].
        if (null != actionArgs && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable())
            value = "true";

        editTextVisibleFlags.add(value);

        // editTextVisible2
        value = AppUtils.getTrimmedProperty("child_template16_input_value2_visibility");

        editTextVisibleFlags.add(value);

        // editTextVisible3
        value = AppUtils.getTrimmedProperty("child_template16_input_value3_visibility");

        editTextVisibleFlags.add(value);

        // editTextVisible4
        value = AppUtils.getTrimmedProperty("child_template16_input_value4_visibility");

        editTextVisibleFlags.add(value);

        // editTextVisible5
        value = AppUtils.getTrimmedProperty("child_template16_input_value5_visibility");

        editTextVisibleFlags.add(value);

        // editTextVisible6
        value = AppUtils.getTrimmedProperty("child_template16_input_value6_visibility");

        editTextVisibleFlags.add(value);

        // DropdownOneVisible
        String DropdownOneVisible = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_visibility");

        // This is the same offline "Generate" condition as for the first input, but here it hides
        // the first dropdown. Offline, the typed field stands in for the dropdown. Network state
        // is read once, when the lists are built.
        if (null != actionArgs && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable())
            DropdownOneVisible = "false";

        dropdownVisibilities.add(DropdownOneVisible);

        // DropdownTwoVisible
        String DropdownTwoVisible = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_visibility");

        dropdownVisibilities.add(DropdownTwoVisible);

        // DropdownThreeVisible
        String DropdownThreeVisible = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_visibility");

        dropdownVisibilities.add(DropdownThreeVisible);

        // DropdownFourVisible
        String DropdownFourVisible = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_visibility");

        dropdownVisibilities.add(DropdownFourVisible);

        // DropdownFiveVisible
        String DropdownFiveVisible = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_visibility");

        dropdownVisibilities.add(DropdownFiveVisible);

        // This comes from a labels property, not an input property. It is the only entry added to
        // enabledFlags here.
        boolean phoneLablesEnable = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_labels_field6_visibilty"));

        enabledFlags.add(phoneLablesEnable);
    }

    private void setBillingPartyClickListener() {
        // The names are rebuilt on each click, so the dialog reflects the current billingParties
        // list.
        billingPartyEdit.setOnClickListener(view -> {
            List<String> billingPartyNames = getPartyNames(billingParties);

            showPartySelector(billingPartyNames, "_billing_party");
        });
    }


    private void setShippingPartyClickListener() {
        // The first input opens the shipping party selector, not free text entry.
        firstInputEditText.setOnClickListener(view -> {
            List<String> shippingPartyNames = getPartyNames(shippingParties);

            showPartySelector(shippingPartyNames, "_shipping_party");
        });
    }

    private void openTemplateContent() {
        // The lists are passed together and indexed by field position, so each must keep the order
        // in which its init method fills it.
        ActionHandler.handleButtonAction(activeActionType,
                arguments, editTexts,
                dropdownOptions, inputEnabledFlags,
                dropdownLabels, this, R.id.navigation_template_content_framelayout,
                j(),
                this,
                this,
                altInputViews,
                editTextVisibleFlags,
                dropdownVisibilities,
                null,
                j().e());
    }

    private List<String> getPartyNames(List<Party> partyList) {
        List<String> names = new ArrayList<>();
        // The names keep the list order, so a position picked in the dialog maps back to the same
        // Party. A null list throws, and an empty list gives an empty selector.
        for (Party p : partyList) {
            names.add(p.name);
        }
        return names;
    }

    // Update EditText based on selection type
    private void onPartySelected(int position, String type) {
        // The type must be one of the two tags passed by the click listeners. Any other tag is
        // ignored. The position indexes the same party list whose names were shown in the dialog.
        if ("_billing_party".equals(type)) {
            String selectedId = billingParties.get(position).entityID;
            billingPartyEdit.setText(billingParties.get(position).name);
        } else if ("_shipping_party".equals(type)) {
            // For shipping, only the entity ID is kept in pendingValue. A billing choice only
            // changes the text shown.
            pendingValue = shippingParties.get(position).entityID;
            firstInputEditText.setText(shippingParties.get(position).name);
        }
    }

    private void applyButtonStyle(ButtonProperties buttonProperties, String color, String size, String style) {
        buttonProperties.setmBtnTextColor(color);
        buttonProperties.setmBtnTextSize(size);
        buttonProperties.setmBtnTextFont(style);
    }

    private void applyEditTextStyle(EditTextProperties properties, String hintColor, String textColor, String textSize, String textStyle) {
        properties.setmEdtHintTextColor(hintColor);
        properties.setmEdtTextColor(textColor);
        properties.setmEdtTextSize(textSize);
        properties.setmEdtTextFont(textStyle);
    }

    private void applySpinnerEditTextStyle(SpinnerEditTextProperties properties, String hintColor, String textColor, String textSize, String textStyle) {
        properties.setmEdtHintTextColor(hintColor);
        properties.setmEdtTextColor(textColor);
        properties.setmEdtTextSize(textSize);
        properties.setmEdtTextFont(textStyle);
    }

    /**
     * This sets color, size and font together. A null argument is passed through as it is.
     */
    private void applyTextViewStyle(TextViewProperties properties, String color, String size, String style) {
        properties.setmTextColor(color);
        properties.setmTextSize(size);
        properties.setmTextFont(style);
    }

    private void proceedWithOrder(TransactionResponse transactionResponse, String accountId) {

        String enquiryRefMobileNumber = transactionResponse.getRequestReference();
        String ersponseCode = transactionResponse.getErrorMessage();
        String qrCodeData = transactionResponse.getProductInfo();

        // These keys are read by the next template, so they must keep their exact spelling.
        c.i.a.e_2 activity = j();
        arguments.putString("PaymentDetails1", transactionResponse.getCustomerName());
        arguments.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
        arguments.putString("nextTempalteName", activeNextTemplate);
        arguments.putString("ProcessorCode", accountId);

        // The arguments are filled in even when j() returns null, but the success response is only
        // handed on when it is not null.
        if (null != activity) {
            ActionHandler.processSuccessResponse(arguments,
                    R.id.navigation_template_content_framelayout,
                    activity, activeActionType,
                    editTexts, altInputViews,
                    transactionResponse, this, null, activity.e());
        }
    }

    /**
     * type, fetchUrl and inputSpecification are stored before branching, so the "0" branch uses
     * the stored copies.
     */
    private void handleSpinnerSelection(String dropdown, int type, String accountId, String fetchUrl, String itemId, String inputSpecification) {
        // These are static assignments, so they keep pointing at this activity until some other
        // screen overwrites them.
        ObayPayApplication.serviceHelper = this;
        // The selection is kept in fields so later callbacks can reuse it. sortCodeValue always
        // equals accountId, and loadDropDown receives it as its source.
        sortCodeValue = accountId;
        branchCodeValue = itemId;
        pendingActionType = type;
        noteHintValue = inputSpecification;
        customerCode = fetchUrl;

        // "1" sends a request built from accountId, and "0" loads the dropdown through AppUtils.
        // Both checks ignore case. Any other value only logs an error, and the fields set above
        // stay changed.
        if ("1".equalsIgnoreCase(dropdown)) {
            // accountId is read as "key,value" when the dropdown is "1". For example, "0172,X"
            // submits key "0172" with transactionType "X". With fewer than two parts, nothing is
            // submitted and nothing is logged.
            String[] dropDownMapping = accountId.split(",");
            if (null != dropDownMapping && dropDownMapping.length > 1) {
                String key = dropDownMapping[0];
                String value = dropDownMapping[1];

                // The if has no braces, so only the PaymentDetails2 line depends on the key;
                // transactionType is put and the request submitted for every key. When the key
                // matches, arguments must hold a TransactionData under "selectedOrder", because
                // the result is cast and dereferenced.
                if(key.equals("0172"))
                extras.putString("PaymentDetails2",
                        ((TransactionData) arguments.get("selectedOrder")).getDropDownName());

                extras.putString("transactionType", value);
                ActionHandler.submitRequest(key, extras, j(), this);
            }
        } else if ("0".equalsIgnoreCase(dropdown)) {
            LoginAndSignupActivity.dialogCallback = this;
            ParentTemplate7Activity.intentResultHandler = this;
            AppUtils.loadDropDown(j(), sortCodeValue, this, pendingActionType, customerCode, inputSpecification,
                    j().e());
        } else
            AppLogger.error(TAG, "The property value for is spinner data taking from local or remote value in property file is wrong.");
    }

    /**
     * The type tag goes back unchanged to onPartySelected, which uses it to decide which field and
     * list the position refers to.
     */
    private void showPartySelector(List<String> partyNames, String type) {
        OptionDialogFragment dialog = new OptionDialogFragment();

        // Attach click listener
        dialog.setOptions(partyNames, new OptionListAdapter.OnOptionClickListener() {
            @Override
            public void onOptionSelected(int position) {
                onPartySelected(position, type);
            }
        });

        dialog.a(p(), "");
    }

    private void addTransactionsToCart(List<TransactionData> products, String productType, String nextTemplate) {
        // A null or empty list writes nothing. Otherwise there is one insert per item, all tagged
        // with the same product type and next template.
        if (products != null && !products.isEmpty()) {
            DatabaseManager databaseManager = new DatabaseManager();
            for (TransactionData data : products) {
                databaseManager.insertInventory(productType, data.getProductId(), data.getBatchID(), data.getBatchNumber(), data.getAvailability(), nextTemplate);
            }
        }
    }

    /**
     * Batches are matched on batch ID alone. x must have a non-null batch ID. If y's ID is null,
     * the match is false.
     */
    private boolean isSameBatch(TransactionData x, TransactionData y) {
        return hasBatchId(x, y.getBatchID());
    }

    private boolean hasBatchId(TransactionData x, String s) {
        return x.getBatchID().equals(s);
    }


    /**
     * Each order becomes one object holding product ID, batch ID and retailer quantity, in list
     * order. Two orders give an array of two objects, and an empty list gives "[]".
     */
    private String buildOrderJson(List<TransactionData> selectedOrders) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;

        for (TransactionData t : selectedOrders) {
            jsonObject = new JSONObject();
            jsonObject.put(PlaceOrder.ID, t.getProductId());
            jsonObject.put(PlaceOrder.BATCH_ID, t.getBatchID());
            jsonObject.put(PlaceOrder.RT_QUANTITY, t.getRetailerQuantity());
            jsonArray.put(jsonObject);
        }

        return jsonArray.toString();
    }

    /**
     * This changes the items of mList in place and returns the same list. For each recent
     * transaction, every item with the same batch ID takes its availability. If two recent entries
     * share a batch, the later one wins. A null or empty recent list leaves mList unchanged.
     */
    private ArrayList<TransactionData> updateAvailability(ArrayList<TransactionData> mList) {
        if (null != ObayPayApplication.instance.recentTransactions && !ObayPayApplication.instance.recentTransactions.isEmpty()) {
            for (TransactionData s : ObayPayApplication.instance.recentTransactions) {
                for (TransactionData m : mList) {
                    if (isSameBatch(m, s)) {
                        m.setAvailability(s.getAvailability());
                    }
                }
            }
        }
        return mList;
    }
}
