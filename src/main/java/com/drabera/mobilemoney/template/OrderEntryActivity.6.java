package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;

/**
 * Suppresses the ClickableViewAccessibility lint check for the whole class, not for a single
 * listener.
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderEntryActivity extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {

    private static final String TAG = OrderEntryActivity.class.getName();

    String button1ActionType;
    String button2ActionType;
    String button2NextTemplate;
    String button2NextTemplateFile;
    String button2FeeParameterName;
    RelativeLayout paymentSuccessfulImageLayout;
    String defaultEditTextColor;
    RelativeLayout bottomLayout;
    String defaultEditHintColor;
    ImageView logoImage;
    String customerName;
    TextView statusText;
    String defaultEditTextStyle;
    String buttonTextColor;
    String buttonTextSize;
    String[] actionArgs;
    String buttonTextStyle;
    ObayPayApplication application;
    String button1Visibility;
    String button2Visibility;
    Bundle arguments;
    EditText amountEditText;
    String activeActionType;
    EditText inputEditText2;
    String activeNextTemplate;
    EditText accountEditText;
    String propertiesFileName2;
    private TextInputEditText codeEditText;
    EditText fourthEdit;
    String activeFeeParameterName;
    EditText cardEditText;
    String processorCode;
    String activeFeeApiName;

    View rootView;

    private String[] button1ApiNames;
    private String[] button2ApiNames;
    ArrayList<String> valueList;
    ArrayList<EditTextProperties> editTextProperties;
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    ArrayList<Boolean> flagList;
    ArrayList<EditText> altInputViews;
    ArrayList<ButtonProperties> buttonProperties;
    ArrayList<TextViewProperties> textViewProperties;
    ArrayList<Boolean> secondFlagList;

    /**
     * Stays false until applyLaunchArgs sees a matching first argument.
     */
    private boolean editMode = false;

    /**
     * A catalog update is requested only when no PROD_ITEM_CATEGORY dropdown rows are stored; a
     * single stored row skips the request.
     */
    private void ensureCategoriesLoaded() {
        if (new DatabaseManager().getDropDownsByType("PROD_ITEM_CATEGORY").isEmpty()) requestCatalogUpdate();
    }

    /**
     * Copies button 2's configuration into the active fields and then calls submitOrder.
     * loadButtons must run first or button2ApiNames is null. Any exception here, including one
     * from submitOrder, is caught and dropped without logging.
     */
    private void loadNextTemplateParams() {
        try {
            activeActionType = button2ActionType;
            activeNextTemplate = button2NextTemplate;
            propertiesFileName2 = button2NextTemplateFile;
            // The comma-split API list is positional: index 0 sets processorCode and index 1 sets
            // activeFeeApiName. With "A,B" both are set; with "A" only processorCode changes and
            // activeFeeApiName keeps its earlier value.
            if (button2ApiNames.length > 0) processorCode = button2ApiNames[0];
            if (button2ApiNames.length > 1) activeFeeApiName = button2ApiNames[1];
            if (button2ApiNames.length > 2) Boolean.valueOf(button2ApiNames[2]);
            activeFeeParameterName = button2FeeParameterName;
            submitOrder();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the template properties for both buttons and appends two ButtonProperties to
     * buttonProperties. A second call appends two more. arguments, the status views, application
     * and buttonProperties must be set before this runs.
     */
    private void loadButtons() {

        //Getting values for button 1.
        String buttonText = AppUtils.getTemplateProperty("child_template16_button1_text");
        String textColor = AppUtils.getTemplateProperty("child_template16_button1_text_color");
        String textSize = AppUtils.getTemplateProperty("child_template16_button1_text_size");
        String textStyle = AppUtils.getTemplateProperty("child_template16_button1_text_style");
        String color = AppUtils.getTemplateProperty("child_template16_button1_color");
        button1ActionType = AppUtils.getTemplateProperty("child_template16_button1_action_type");
        AppUtils.getTemplateProperty("child_template16_button1_next_template");
        AppUtils.getTemplateProperty("child_template16_button1_next_template_properties_file");
        AppUtils.getTemplateProperty("child_template16_button1_web_service_fee_parameter_name");
        button1Visibility = AppUtils.getTemplateProperty("child_template16_button1_visibility");
        String button1apiName = AppUtils.getTemplateProperty("child_template16_button1_web_service_api_name");
        // split(",") on an empty property gives a one-element array holding "", so index 0 always
        // exists afterwards.
        button1ApiNames = button1apiName.split(",");
        try {
            // SUCCESS and FAILED are matched ignoring case; any other status leaves the status
            // layouts as they are.
            if (arguments.containsKey("PAYMENT_STATUS")) {
                if (arguments.getString("PAYMENT_STATUS").equalsIgnoreCase("SUCCESS")) {
                    paymentSuccessfulImageLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    logoImage.setBackgroundResource(R.drawable.payment_success);
                    statusText.setText("Payment Successful.");
                } else if (arguments.getString("PAYMENT_STATUS").equalsIgnoreCase("FAILED")) {
                    paymentSuccessfulImageLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    logoImage.setBackgroundResource(R.drawable.payment_un_success);
                    statusText.setText("Payment Failed.");
                }
            }
        } catch (Exception e1) {
            // If reading the status fails, for example because the value is null, the error is
            // logged and button setup carries on.
            AppLogger.error(TAG, "Exception in mParametersListBundle.containsKey(WebServiceConstants.NOI_NAVAL_PAYMENT_STATUS) is :" + e1);
        }
        String override = AppUtils.getTemplateProperty("child_template16_button1_font_attributes_override");

        ButtonProperties properties1 = new ButtonProperties();
        // The configured button text is a key, resolved through application.getProperty.
        properties1.setmBtnText(application.getProperty(buttonText));
        properties1.setmBtnBackGroundColor(color);
        properties1.setmBtnTextVisibility(button1Visibility);

        // Only "true", in any case, selects the button's own font settings. Any other value,
        // including null, falls back to the screen-wide button defaults.
        if ("true".equalsIgnoreCase(override)) {
            applyButtonStyle(properties1, textColor, textSize, textStyle);
        } else {
            applyButtonStyle(properties1, buttonTextColor, buttonTextSize, buttonTextStyle);
        }

        buttonText = AppUtils.getTemplateProperty("child_template16_button2_text");
        textColor = AppUtils.getTemplateProperty("child_template16_button2_text_color");
        textSize = AppUtils.getTemplateProperty("child_template16_button2_text_size");
        textStyle = AppUtils.getTemplateProperty("child_template16_button2_text_style");
        color = AppUtils.getTemplateProperty("child_template16_button2_color");
        button2ActionType = AppUtils.getTemplateProperty("child_template16_button2_action_type");
        button2NextTemplate = AppUtils.getTemplateProperty("child_template16_button2_next_template");
        button2NextTemplateFile = AppUtils.getTemplateProperty("child_template16_button2_next_template_properties_file");
        button2FeeParameterName = AppUtils.getTemplateProperty("child_template16_button2_web_service_fee_parameter_name");
        button2Visibility = AppUtils.getTemplateProperty("child_template16_button2_visibility");
        String button2apiName = AppUtils.getTemplateProperty("child_template16_button2_web_service_api_name");
        button2ApiNames = button2apiName.split(",");
        override = AppUtils.getTemplateProperty("child_template16_button2_font_attributes_override");

        ButtonProperties properties2 = new ButtonProperties();
        properties2.setmBtnText(application.getProperty(buttonText));
        properties2.setmBtnBackGroundColor(color);
        properties2.setmBtnTextVisibility(button2Visibility);
        if ("true".equalsIgnoreCase(override)) {
            applyButtonStyle(properties2, textColor, textSize, textStyle);
        } else {
            applyButtonStyle(properties2, buttonTextColor, buttonTextSize, buttonTextStyle);
        }

        // Order is kept: index 0 is button 1 and index 1 is button 2.
        buttonProperties.add(properties1);
        buttonProperties.add(properties2);
    }

    /**
     * Builds five dropdown input configurations from template properties and appends them in order
     * 1 to 5. Each call appends another five.
     */
    private void loadInputFields() {
        //Fetching input hints and styles.
        String hintText = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_hint");
        String hintColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_hint_color");
        String textColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_text_color");
        String textStyle = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_text_style");
        String textSize = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_text_size");
        String validation = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_validation_type");
        countryValue = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_data_from_webservice");
        dropdown1WebServiceName = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_data_webservice_name");
        String data = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_data");
        dateValue = AppUtils.getTemplateProperty("child_template16_input_dropdown_value1_param_type");
        dropdown1NextTemplateFile = AppUtils.getTemplateProperty("child_template16_input_drop_down_value1_next_template_properties_file");
        dropdown1NextTemplate = AppUtils.getTemplateProperty("child_template16_input_drop_down_value1_next_template");
        String override = AppUtils.getTemplateProperty("child_template16_input_value1_font_attributes_override");

        SpinnerEditTextProperties spinnerProperties1 = new SpinnerEditTextProperties();
        spinnerProperties1.setmEdtHintText(application.getProperty(hintText));
        spinnerProperties1.setmEdtHintTextColor(hintColor);
        spinnerProperties1.setmEdtTextColor(textColor);
        spinnerProperties1.setmEdtTextFont(textStyle);
        spinnerProperties1.setmEdtTextSize(textSize);
        spinnerProperties1.setmEdtValidationType(validation);
        spinnerProperties1.setmDataFromWebService(countryValue);
        spinnerProperties1.setmDataWebServiceName(dropdown1WebServiceName);
        spinnerProperties1.setmDataFormPropery(data);
        spinnerProperties1.setmEdtInputType(dateValue);
        // Only "true", in any case, applies this field's own colours and font; any other value,
        // including null, uses the screen defaults.
        if ("true".equalsIgnoreCase(override)) {
            applySpinnerEditTextStyle(spinnerProperties1, textColor, hintColor, textSize, textStyle);
        } else {
            applySpinnerEditTextStyle(spinnerProperties1, defaultEditTextColor, defaultEditHintColor, customerName, defaultEditTextStyle);
        }

        hintText = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_hint");
        hintColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_hint_color");
        textColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_text_color");
        textStyle = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_text_style");
        textSize = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_text_size");
        validation = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_validation_type");
        addressValue = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_data_from_webservice");
        bankValue = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_data_webservice_name");
        data = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_data");
        dropdown2InputType = AppUtils.getTemplateProperty("child_template16_input_dropdown_value2_param_type");
        branchValue = AppUtils.getTemplateProperty("child_template16_input_drop_down_value2_next_template_properties_file");
        dropdown2NextTemplate = AppUtils.getTemplateProperty("child_template16_input_drop_down_value2_next_template");
        override = AppUtils.getTemplateProperty("child_template16_input_value2_font_attributes_override");

        SpinnerEditTextProperties spinnerProperties2 = new SpinnerEditTextProperties();
        spinnerProperties2.setmEdtHintText(application.getProperty(hintText));
        spinnerProperties2.setmEdtHintTextColor(hintColor);
        spinnerProperties2.setmEdtTextColor(textColor);
        spinnerProperties2.setmEdtTextFont(textStyle);
        spinnerProperties2.setmEdtTextSize(textSize);
        spinnerProperties2.setmEdtValidationType(validation);
        spinnerProperties2.setmDataFromWebService(addressValue);
        spinnerProperties2.setmDataWebServiceName(bankValue);
        spinnerProperties2.setmDataFormPropery(data);
        spinnerProperties2.setmEdtInputType(dropdown2InputType);

        if ("true".equalsIgnoreCase(override)) {
            applySpinnerEditTextStyle(spinnerProperties2, textColor, hintColor, textSize, textStyle);
        } else {
            applySpinnerEditTextStyle(spinnerProperties2, defaultEditTextColor, defaultEditHintColor, customerName, defaultEditTextStyle);
        }

        hintText = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_hint");
        hintColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_hint_color");
        textColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_text_color");
        textStyle = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_text_style");
        textSize = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_text_size");
        validation = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_validation_type");
        codeValue = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_data_from_webservice");
        dropdown3WebServiceName = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_data_webservice_name");
        data = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_data");
        descriptionValue = AppUtils.getTemplateProperty("child_template16_input_dropdown_value3_param_type");
        dropdown3NextTemplateFile = AppUtils.getTemplateProperty("child_template16_input_drop_down_value3_next_template_properties_file");
        categoryValue = AppUtils.getTemplateProperty("child_template16_input_drop_down_value3_next_template");
        override = AppUtils.getTemplateProperty("child_template16_input_value3_font_attributes_override");

        SpinnerEditTextProperties spinnerProperties3 = new SpinnerEditTextProperties();
        spinnerProperties3.setmEdtHintText(application.getProperty(hintText));
        spinnerProperties3.setmEdtHintTextColor(hintColor);
        spinnerProperties3.setmEdtTextColor(textColor);
        spinnerProperties3.setmEdtTextFont(textStyle);
        spinnerProperties3.setmEdtTextSize(textSize);
        spinnerProperties3.setmEdtValidationType(validation);
        spinnerProperties3.setmDataFromWebService(codeValue);
        spinnerProperties3.setmDataWebServiceName(dropdown3WebServiceName);
        spinnerProperties3.setmDataFormPropery(data);
        spinnerProperties3.setmEdtInputType(descriptionValue);

        if ("true".equalsIgnoreCase(override)) {
            applySpinnerEditTextStyle(spinnerProperties3, textColor, hintColor, textSize, textStyle);
        } else {
            applySpinnerEditTextStyle(spinnerProperties3, defaultEditTextColor, defaultEditHintColor, customerName, defaultEditTextStyle);
        }

        hintText = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_hint");
        hintColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_hint_color");
        textColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_text_color");
        textStyle = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_text_style");
        textSize = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_text_size");
        validation = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_validation_type");
        dropdown4FromWebService = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_data_from_webservice");
        dropdown4WebServiceName = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_data_webservice_name");
        data = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_data");
        dropdown4InputType = AppUtils.getTemplateProperty("child_template16_input_dropdown_value4_param_type");
        cityValue = AppUtils.getTemplateProperty("child_template16_input_drop_down_value4_next_template_properties_file");
        dropdown4NextTemplate = AppUtils.getTemplateProperty("child_template16_input_drop_down_value4_next_template");
        override = AppUtils.getTemplateProperty("child_template16_input_value4_font_attributes_override");

        // Unlike the first three dropdowns, hint colour, text colour, font and size reach this
        // configuration only through applySpinnerEditTextStyle below.
        SpinnerEditTextProperties spinnerProperties4 = new SpinnerEditTextProperties();
        spinnerProperties4.setmEdtHintText(application.getProperty(hintText));
        spinnerProperties4.setmEdtValidationType(validation);
        spinnerProperties4.setmDataFromWebService(dropdown4FromWebService);
        spinnerProperties4.setmDataWebServiceName(dropdown4WebServiceName);
        spinnerProperties4.setmDataFormPropery(data);
        spinnerProperties4.setmEdtInputType(dropdown4InputType);
        if ("true".equalsIgnoreCase(override)) {
            applySpinnerEditTextStyle(spinnerProperties4, textColor, hintColor, textSize, textStyle);
        } else {
            applySpinnerEditTextStyle(spinnerProperties4, defaultEditTextColor, defaultEditHintColor, customerName, defaultEditTextStyle);
        }

        hintText = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_hint");
        hintColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_hint_color");
        textColor = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_text_color");
        textStyle = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_text_style");
        textSize = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_text_size");
        validation = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_validation_type");
        countryCodeValue = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_data_from_webservice");
        bankCodeValue = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_data_webservice_name");
        data = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_data");
        dropdown5InputType = AppUtils.getTemplateProperty("child_template16_input_dropdown_value5_param_type");
        dropdown5NextTemplateFile = AppUtils.getTemplateProperty("child_template16_input_drop_down_value5_next_template_properties_file");
        dropdown5NextTemplate = AppUtils.getTemplateProperty("child_template16_input_drop_down_value5_next_template");
        override = AppUtils.getTemplateProperty("child_template16_input_value5_font_attributes_override");

        // Like dropdown 4, styling for this configuration comes only from
        // applySpinnerEditTextStyle.
        SpinnerEditTextProperties spinnerProperties5 = new SpinnerEditTextProperties();
        spinnerProperties5.setmEdtHintText(application.getProperty(hintText));
        spinnerProperties5.setmEdtValidationType(validation);
        spinnerProperties5.setmDataFromWebService(countryCodeValue);
        spinnerProperties5.setmDataWebServiceName(bankCodeValue);
        spinnerProperties5.setmDataFormPropery(data);
        spinnerProperties5.setmEdtInputType(dropdown5InputType);
        if ("true".equalsIgnoreCase(override)) {
            applySpinnerEditTextStyle(spinnerProperties5, textColor, hintColor, textSize, textStyle);
        } else {
            applySpinnerEditTextStyle(spinnerProperties5, defaultEditTextColor, defaultEditHintColor, customerName, defaultEditTextStyle);
        }

        // List order matches dropdowns 1 to 5.
        spinnerProperties.add(spinnerProperties1);
        spinnerProperties.add(spinnerProperties2);
        spinnerProperties.add(spinnerProperties3);
        spinnerProperties.add(spinnerProperties4);
        spinnerProperties.add(spinnerProperties5);

    }


    public ArrayList<TransactionData> transactions = new ArrayList<>();

    /**
     * These hold "" until loadInputFields assigns them from the template.
     */
    String countryValue = "";
    String dropdown1WebServiceName = "";
    String dropdown1NextTemplateFile = "";
    String dateValue = "";
    String dropdown1NextTemplate = "";
    String addressValue = "";
    String bankValue = "";
    String branchValue = "";
    String dropdown2InputType = "";
    String dropdown2NextTemplate = "";
    String codeValue = "";
    String dropdown3WebServiceName = "";
    String dropdown3NextTemplateFile = "";
    String descriptionValue = "";
    String categoryValue = "";
    String dropdown4FromWebService = "";
    String dropdown4WebServiceName = "";
    String cityValue = "";
    String dropdown4InputType = "";
    String dropdown4NextTemplate = "";
    String countryCodeValue = "";
    String bankCodeValue = "";
    String dropdown5NextTemplateFile = "";
    String dropdown5InputType = "";
    String dropdown5NextTemplate = "";

    /**
     * Edit mode is on only when the first launch argument matches "Generate" or "Edit_product",
     * ignoring case. Null or empty arguments turn it off. The base class runs first.
     */
    @Override
    public void applyLaunchArgs() {
        super.applyLaunchArgs();

        if (actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate")) {
            editMode = true;
            // This shares this activity's list object as the app-wide pending list; it does not
            // copy it. Later changes to transactions are visible through pendingTransactions until
            // transactions is reassigned.
            ObayPayApplication.pendingTransactions = transactions;
        } else if (actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Edit_product")) {
            editMode = true;
        } else
            editMode = false;

    }

    /**
     * The base restore and readPropertiesFileName run before any field is filled or the order list
     * is refreshed.
     */
    @Override
    public void restoreInputs() {
        super.restoreInputs();

        readPropertiesFileName();


        // A spinner pick is applied only once: the flag is cleared below whether or not the id was
        // blank. Positions outside 1 to 5 are ignored.
        if (ObayPayApplication.instance.getSpinnerSelected()) {
            String id = ObayPayApplication.instance.getEntityCode();
            int position = ObayPayApplication.instance.getPosition();

            if (!AppUtils.isBlank(id)) {
                // Position 1 writes the id into two fields and also requests the distributor
                // order; the other positions only fill their own field.
                if (1 == position) {
                    codeEditText.setText(id);
                    amountEditText.setText(id);
                    requestDistributorOrder();
                } else if (2 == position) {
                    inputEditText2.setText(id);
                } else if (3 == position) {
                    accountEditText.setText(id);
                } else if (4 == position) {
                    fourthEdit.setText(id);
                } else if (5 == position) {
                    cardEditText.setText(id);
                }
            }
            // Clearing the flag stops a later restore from writing the same pick into a field
            // again.
            ObayPayApplication.instance.setSpinnerSelected(false);
        }

        // Generate mode resets dynamicLabel4 to "0" on every pending item each time inputs are
        // restored, not just on the first restore.
        if (editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate")) {
            if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
                for (TransactionData prePendingTransactionData : ObayPayApplication.pendingTransactions) {
                    prePendingTransactionData.setDynamicLabel4("0");
                }
            } else if (actionArgs[0].equalsIgnoreCase("Generate") && actionArgs[1].equals("302")) {

            } else
                return;
        } else if (editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Edit_product")) {
            // Edit_product refreshes only when pending items exist; with a null or empty list the
            // screen is left as it is.
            if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
            } else {
                return;
            }
        } else
            return;

        // From here transactions and ObayPayApplication.pendingTransactions refer to the same
        // list, so a change through either one shows up in both.
        transactions = ObayPayApplication.pendingTransactions;
        refreshOrderItems(transactions);
    }

}
