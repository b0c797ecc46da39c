/*
 * Builds a configurable screen from a per-screen properties file named in the fragment arguments,
 * and fetches an outstanding total for the record in those arguments. The properties decide how
 * labels, two text inputs, dividers, two buttons and a list icon look and whether they show. On
 * view creation the arguments and properties are loaded, a request with processor code "0221" is
 * sent, and initTemplate reads each property group into index-aligned lists before binding them to
 * views. When the reply arrives, the outstanding amount and purchase order list go into the
 * arguments bundle and the template is rebuilt so the amount appears. Tapping a button or the list
 * icon copies that control's configured action, next screen and processor code into shared fields,
 * gathers the visible inputs into the bundle and hands it to ActionHandler, while date-type inputs
 * share one date picker through the static currentEditText.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.service.AppLocationService;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Fragment whose views are configured from a properties file rather than fixed in code; it also
 * acts as the callback for its own data request and as the click handler that opens the date
 * picker for date-type inputs.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplateFragment extends Fragment implements
        HeartbeatListener, View.OnClickListener {

    private static final String TAG = ChildTemplateFragment.class.getName();
    /**
     * Inflated layout; every findViewById in setupViews and bindEditTexts searches it, so it must
     * be set before initTemplate runs.
     */
    View rootView;
    /**
     * Routing values for the next screen; a click listener sets them just before submitTransaction
     * writes them into the bundle.
     */
    String nextTemplate;
    String nextPropertiesFile;
    /**
     * Holds the fragment arguments once loadProperties has run; inputs, the fetched outstanding
     * amount and routing keys are all written into it, and submitTransaction sends it on.
     */
    private Bundle dataBundle;
    /**
     * Starts empty and is passed as is to ActionHandler.handleButtonAction.
     */
    private ArrayList<String> requestKeys;
    private ObayPayApplication application;
    /**
     * Per-screen configuration loaded from the file named by the "PROPERTIES_FILE_NAME" argument;
     * every read method pulls its keys from it, so it must be loaded before initTemplate.
     */
    private Properties templateProperties;
    /**
     * Filled by a click listener from the comma-separated API name property: the first part
     * becomes processorCode, the second transactionType.
     */
    String processorCode, actionType, transactionType;
    /**
     * Label texts in display order, holding only the labels that actually received text; passed to
     * handleButtonAction.
     */
    private ArrayList<String> labelValues;
    /**
     * Index-aligned lists rebuilt by initTemplate: six labels, two buttons and two inputs in fixed
     * order, matched by position to the view lists built in setupViews.
     */
    ArrayList<TextViewProperties> labelProperties;
    ArrayList<ButtonProperties> buttonProperties;
    ArrayList<EditTextProperties> inputProperties;
    /**
     * Raw visibility strings for the two inputs, compared against "true" in collectInputValues;
     * index 0 is value3, index 1 is value4.
     */
    ArrayList<String> inputVisibilities;
    ArrayList<String> inputValidationFlags;
    /**
     * Button flags are indexed 0 for button1 and 1 for button2, border flags 0 to 4 for view0 to
     * view4, and layoutVisibilities holds a single entry taken from the field4 visibility.
     */
    ArrayList<Boolean> buttonVisibilities, borderVisibilities, layoutVisibilities;
    /**
     * Five field visibility strings, field0 to field4, passed to handleButtonAction.
     */
    ArrayList<String> fieldVisibilities;
    ArrayList<Boolean> valueFlags;
    ArrayList<TextViewProperties> valueTextProperties;
    /**
     * The two input EditTexts in the same order as inputVisibilities and inputProperties, so one
     * index refers to the same input in all three lists.
     */
    ArrayList<EditText> editTexts;
    ArrayList<LinearLayout> rowLayouts;
    /**
     * textView0 is added both as a header and as label 0, so both lists reach the same view.
     */
    ArrayList<TextView> labelTextViews, headerTextViews, valueTextViews;
    ArrayList<View> dividerViews;
    /**
     * Visibility strings for the two inputs, also copied into inputVisibilities.
     */
    String value3Visibility, value4Visibility;
    /**
     * inputEditText1 is the value3 field (editText3) and inputEditText2 the value4 field
     * (editText4).
     */
    EditText inputEditText1, inputEditText2;
    /**
     * One picker instance is shared by all date-type inputs; onClick checks whether it is already
     * showing before showing it again.
     */
    DialogFragment datePicker;
    /**
     * Fee parameter name copied from the tapped control and sent under "FeeParamType".
     */
    String feeParamType;
    private TextViewProperties label0Properties;
    private TextViewProperties label1Properties;
    private TextViewProperties label2_1Properties;
    private TextViewProperties label2_2Properties;
    private TextViewProperties label3Properties;
    private TextViewProperties label4Properties;
    /**
     * Each array comes from one comma-separated API name property; index 0 is used as the
     * processor code and index 1, when present, as the transaction type.
     */
    String[] btn1ApiNames, btn2ApiNames, listApiNames;
    String btn1ActionType, btn2ActionType, listActionType;
    String btn1NextTemplate, btn1NextPropertiesFile;
    String btn2NextTemplate, btn2NextPropertiesFile;
    String listNextTemplate, listNextPropertiesFile;
    String btn1FeeParamName, btn2FeeParamName, listFeeParamName;

    /**
     * Static, so it is shared by every instance; it holds the date field most recently tapped, and
     * onDestroy clears it only when it points at this fragment's own inputs.
     */
    public static EditText currentEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The layout must be inflated first because initTemplate looks up all of its views inside
        // rootView.
        rootView = inflater.inflate(R.layout.child_template22, container, false);
        getActivity();
        application = ObayPayApplication.instance;
        requestKeys = new ArrayList<String>();
        labelValues = new ArrayList<String>();
        getActivity().getSupportFragmentManager();
        datePicker = new DatePickerFragment();
        ListView dialogListView = (ListView) rootView.findViewById(R.id.dialog_template_listview);
        // Order matters: loadProperties assigns dataBundle and templateProperties,
        // requestTransactionData reads "rtId" from dataBundle, and initTemplate reads both.
        loadProperties();
        requestTransactionData();
        initTemplate();
        // Returning true consumes any touch that reaches the root view, so it is not passed on to
        // whatever lies beneath this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The location service is started each time the view is created, with the
        // "is-Start-Receiver" extra set to false.
        Intent iService = new Intent(getActivity(), AppLocationService.class);
        iService.putExtra("is-Start-Receiver", false);
        getContext().startService(iService);
        return rootView;
    }

    // Keyboard type "4" opens the date picker instead of the soft keyboard.
    private void configureEditText(EditText editText, String inputType) {
        if (inputType.equalsIgnoreCase("4")) {
            // Without focus the soft keyboard never opens, so a tap reaches only the click
            // listener, which is this fragment's onClick.
            editText.setFocusable(false);
            editText.setOnClickListener(this);
        }
    }

    /**
     * Applies the shared input style when an input has no font override of its own; the setters
     * are called in a different order than the parameters are listed.
     */
    private void applyEditTextStyle(EditTextProperties editTextProps,
                                    String hintColor, String textColor, String textStyle, String textSize) {
        editTextProps.setmEdtHintTextColor(hintColor);
        editTextProps.setmEdtTextFont(textStyle);
        editTextProps.setmEdtTextSize(textSize);
        editTextProps.setmEdtTextColor(textColor);
    }

    /**
     * Applies the shared label style when a label has no font override of its own.
     */
    private void applyTextStyle(TextViewProperties textViewProps,
                                String baseTextColor, String baseTextStyle, String baseTextSize) {
        textViewProps.setmTextColor(baseTextColor);
        textViewProps.setmTextFont(baseTextStyle);
        textViewProps.setmTextSize(baseTextSize);
    }

    /**
     * Handles the reply to the "0221" request sent from onCreateView; only replies whose product
     * info is "0" are acted on, and the request reference then decides which branch runs.
     */
    private void handleWebServiceResponse(TransactionResponse webServiceRequestPojo) {
        AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 1 onWebServiceSucess");
        if (webServiceRequestPojo != null) {
            String completionResult = webServiceRequestPojo.getRequestReference();
            if ("0".equals(webServiceRequestPojo.getProductInfo())) {
                if (completionResult.equals("0221")) {
                    // Only the first entry of the transaction list is read; its outstanding amount
                    // is what label2_2 later shows.
                    TransactionData txnData = (TransactionData) webServiceRequestPojo.getTransactionDataList().get(0);
                    if (txnData != null) {
                        String totalOutstanding = txnData.getTotalOutstandingAmount();
                        dataBundle.putString("TotalOutStandingAmount", totalOutstanding);
                        dataBundle.putSerializable("PurchaseOrderList", txnData.getPurchaseOrderList());
                        dataBundle.putString("rtId", dataBundle.getString("rtId"));
                    }
                    // The template is rebuilt so that label2_2 picks up "TotalOutStandingAmount"
                    // from the bundle. labelValues is cleared and initTemplate recreates its lists,
                    // so entries are not duplicated.
                    labelValues.clear();
                    loadProperties();
                    initTemplate();
                }
                // For reference "9001" the user sees the application string stored under
                // "9001_401" and the hosting activity is closed.
                if (completionResult.equals("9001")) {
                    AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty("9001_401"));
                    ((Activity) getContext()).finish();
                }
            }
        } else {
            AppLogger.error(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Reloads the arguments bundle and the properties file it names; if there are no arguments,
     * both dataBundle and templateProperties are left as they were.
     */
    private void loadProperties() {
        dataBundle = getArguments();
        if (dataBundle != null) {
            String propertyFileName = dataBundle.getString("PROPERTIES_FILE_NAME");
            AppLogger.debug(TAG, "PROPERTY NAME IS" + propertyFileName);
            templateProperties = application.loadProperties(propertyFileName);
        }
    }

    /**
     * Sent once per view creation. Its answer arrives in onSuccess.
     */
    private void requestTransactionData() {
        // A new bundle is used so that the request keys are not mixed into the fragment arguments;
        // the agent id comes from the application's phone number and "Reference2" carries the
        // record's "rtId".
        Bundle dataBundleReq = new Bundle();
        dataBundleReq.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());
        dataBundleReq.putString("ProcessorCode", "0221");
        dataBundleReq.putString("TransactionType", "301");
        dataBundleReq.putString("transactionType", "301");
        dataBundleReq.putString("is_it_required_progress_dialog", "true");
        dataBundleReq.putString("Reference2", dataBundle.getString("rtId"));
        // The fragment passes itself as the listener, so the answer arrives through onSuccess,
        // onError or onFailure.
        ActionHandler.submitRequest("0221", dataBundleReq, getContext(), this);
    }

    /**
     * Copies the user's entries into dataBundle under each field's param type and returns that
     * same bundle, not a copy.
     */
    private Bundle collectInputValues() {
        int inputCount = inputVisibilities.size();
        for (int i = 0; i < inputCount; i++) {
            String visibility = inputVisibilities.get(i);
            // Only inputs whose visibility string equals "true", ignoring case, are collected; for
            // example, if value3 is visible with param type "Reference1" and the user typed " cash
            // ", the bundle gets "Reference1" = "cash".
            if ("true".equalsIgnoreCase(visibility)) {
                // getmEdtInputType holds the param type set in readInputProperties, so it serves
                // as the bundle key here.
                String paramType = inputProperties.get(i).getmEdtInputType();
                // Leading and trailing spaces are trimmed before storing, so an input holding only
                // spaces is stored as an empty string.
                String inputText = editTexts.get(i).getText().toString().trim();
                boolean isVisible = "true".equalsIgnoreCase(inputVisibilities.get(i));
                if (isVisible) {
                    dataBundle.putString(paramType, inputText);
                } else {
                    "true".equalsIgnoreCase(inputValidationFlags.get(i));
                }
            }
        }
        // Each value entry flagged true has its TextView text stored under its param type;
        // valueFlags, valueTextProperties and valueTextViews must stay aligned by index.
        for (int j = 0, fieldCount = valueFlags.size(); j < fieldCount; j++) {
            boolean isVisible = valueFlags.get(j);
            if (isVisible) {
                String paramType = valueTextProperties.get(j).getmTextParamType();
                String value = valueTextViews.get(j).getText().toString();
                dataBundle.putString(paramType, value);
            }
        }
        return dataBundle;
    }

    /**
     * Builds the two button styles and the routing settings for both buttons and the list icon,
     * adding button1 and then button2 so that indexes 0 and 1 match the views in setupViews.
     */
    private void readButtonProperties() {
        String visibilityOne = application.getPropertyValue(templateProperties, "child_template22_button1_visibility");
        String visibilityTwo = application.getPropertyValue(templateProperties, "child_template22_button2_visibility");
        // AppUtils.isTextViewVisible turns the configured visibility string into the flag
        // setupViews uses to show or hide each button.
        boolean isBtn1Visible = AppUtils.isTextViewVisible(visibilityOne);
        boolean isBtn2Visible = AppUtils.isTextViewVisible(visibilityTwo);
        // Shared button style, used by any button whose own font override flag is off.
        String buttonStyleTextColor = application.getPropertyValue(templateProperties, "child_template22_button_text_color");
        String buttonStyleTextSize = application.getPropertyValue(templateProperties, "child_template22_button_text_size");
        String buttonStyleTextFont = application.getPropertyValue(templateProperties, "child_template22_button_text_style");
        buttonVisibilities.add(isBtn1Visible);
        buttonVisibilities.add(isBtn2Visible);
        String button1Label = application.getPropertyValue(templateProperties, "child_template22_button1_text");
        String button1FontOverrideValue = application.getPropertyValue(templateProperties, "child_template22_button1_text_font_attributes_override");
        String button2FontOverrideValue = application.getPropertyValue(templateProperties, "child_template22_button2_text_font_attributes_override");
        boolean hasButton1Override = AppUtils.isTextViewVisible(button1FontOverrideValue);
        boolean hasButton2Override = AppUtils.isTextViewVisible(button2FontOverrideValue);
        String button1TextColor = application.getPropertyValue(templateProperties, "child_template22_button1_text_color");
        String button1TextFont = application.getPropertyValue(templateProperties, "child_template22_button1_text_style");
        String button1TextSize = application.getPropertyValue(templateProperties, "child_template22_button1_text_size");
        String button1BackgroundColor = application.getPropertyValue(templateProperties, "child_template22_button1_background_color");
        btn1ActionType = application.getPropertyValue(templateProperties, "child_template22_button1_action_type");
        // The API name property is split on commas; for example "9001,301" gives processorCode
        // "9001" and transactionType "301" when button1 is tapped.
        btn1ApiNames = application.getPropertyValue(templateProperties, "child_template22_button1_web_service_api_name").split(",");
        btn1FeeParamName = application.getPropertyValue(templateProperties, "child_template22_button1_web_service_fee_parameter_name");
        AppLogger.debug(TAG, "FROM readButtonSProperties mBtn1Action" + btn1ActionType);
        AppLogger.debug(TAG, "FROM readButtonSProperties mBtn1ProccessorCode" + btn1ApiNames);
        btn1NextTemplate = application.getPropertyValue(templateProperties, "child_template22_button1_next_template");
        btn1NextPropertiesFile = application.getPropertyValue(templateProperties, "child_template22_button1_next_template_properties_file");
        ButtonProperties button1Props = new ButtonProperties();
        // The configured text is a key, and the visible label is the application string it points
        // to.
        button1Props.setmBtnText(application.getProperty(button1Label));
        button1Props.setmBtnBackGroundColor(button1BackgroundColor);
        // With the override flag on, button1 uses its own colour, font and size; otherwise it
        // takes the shared button style, and the background colour is applied either way.
        if (hasButton1Override) {
            button1Props.setmBtnTextColor(button1TextColor);
            button1Props.setmBtnTextFont(button1TextFont);
            button1Props.setmBtnTextSize(button1TextSize);
        } else {
            button1Props.setmBtnTextColor(buttonStyleTextColor);
            button1Props.setmBtnTextFont(buttonStyleTextFont);
            button1Props.setmBtnTextSize(buttonStyleTextSize);
        }
        String button2Label = application.getPropertyValue(templateProperties, "child_template22_button2_text");
        String button2TextColor = application.getPropertyValue(templateProperties, "child_template22_button2_text_color");
        String button2TextFont = application.getPropertyValue(templateProperties, "child_template22_button2_text_style");
        String button2TextSize = application.getPropertyValue(templateProperties, "child_template22_button2_text_size");
        String button2BackgroundColor = application.getPropertyValue(templateProperties, "child_template22_button2_background_color");
        btn2ActionType = application.getPropertyValue(templateProperties, "child_template22_button2_action_type");
        AppLogger.debug(TAG, "FROM readButtonSProperties mBtn1Action" + btn2ActionType);
        btn2ApiNames = application.getPropertyValue(templateProperties, "child_template22_button2_web_service_api_name").split(",");
        AppLogger.debug(TAG, "FROM readButtonSProperties mBtn2ProccessorCode" + btn2ApiNames);
        btn2NextTemplate = application.getPropertyValue(templateProperties, "child_template22_button2_next_template");
        btn2NextPropertiesFile = application.getPropertyValue(templateProperties, "child_template22_button2_next_template_properties_file");
        btn2FeeParamName = application.getPropertyValue(templateProperties, "child_template22_button2_web_service_fee_parameter_name");
        ButtonProperties button2Props = new ButtonProperties();
        button2Props.setmBtnText(application.getProperty(button2Label));
        button2Props.setmBtnBackGroundColor(button2BackgroundColor);
        // Button2 follows the same rule: its own text style only when its override flag is on.
        if (hasButton2Override) {
            button2Props.setmBtnTextColor(button2TextColor);
            button2Props.setmBtnTextFont(button2TextFont);
            button2Props.setmBtnTextSize(button2TextSize);
        } else {
            button2Props.setmBtnTextColor(buttonStyleTextColor);
            button2Props.setmBtnTextFont(buttonStyleTextFont);
            button2Props.setmBtnTextSize(buttonStyleTextSize);
        }
        // The list icon has action, API names and next screen settings but no ButtonProperties,
        // because it is an image view and is not styled here.
        listActionType = application.getPropertyValue(templateProperties, "child_template22_list_action_type");
        AppLogger.debug(TAG, "FROM readButtonSProperties mBtn3Action" + listActionType);
        listApiNames = application.getPropertyValue(templateProperties, "child_template22_list_data_web_service_api_name").split(",");
        AppLogger.debug(TAG, "FROM readButtonSProperties mBtn3ProccessorCode" + listApiNames);
        listNextTemplate = application.getPropertyValue(templateProperties, "child_template22_list_next_template");
        listNextPropertiesFile = application.getPropertyValue(templateProperties, "child_template22_list_next_template_properties_file");
        // Order fixes indexes: 0 is button1 and 1 is button2, as setupViews expects.
        buttonProperties.add(button1Props);
        buttonProperties.add(button2Props);
    }

    /**
     * Builds styles for the two inputs, value3 and value4, and attaches date-picker behaviour
     * where the keyboard type asks for it; bindEditTexts must have run first so the EditText
     * references exist.
     */
    private void readInputProperties() {
        String inputHintColor = application.getPropertyValue(templateProperties, "child_template22_input_value_hint_color");
        String inputTextColor = application.getPropertyValue(templateProperties, "child_template22_input_value_text_color");
        String inputTextSize = application.getPropertyValue(templateProperties, "child_template22_input_value_text_size");
        String inputTextStyle = application.getPropertyValue(templateProperties, "child_template22_input_value_text_style");
        // The visibility is kept as a raw string and later compared against "true", not passed
        // through AppUtils.isTextViewVisible like the other visibility flags.
        value3Visibility = application.getPropertyValue(templateProperties, "child_template22_value3_visibility");
        String hint1Text = application.getPropertyValue(templateProperties, "child_template22_value3_hint");
        String hint1Color = application.getPropertyValue(templateProperties, "child_template22_value3_hint_color");
        // The param type becomes the bundle key for this input's text in collectInputValues.
        String paramType1 = application.getPropertyValue(templateProperties, "child_template22_value3_param_type");
        String text1Color = application.getPropertyValue(templateProperties, "child_template22_value3_text_color");
        String text1Style = application.getPropertyValue(templateProperties, "child_template22_value3_text_style");
        String text1Size = application.getPropertyValue(templateProperties, "child_template22_value3_text_size");
        String validationMsg1 = application.getPropertyValue(templateProperties, "child_template22_value3_validation_message");
        String validationType1 = application.getPropertyValue(templateProperties, "child_template22_value3_validation_type");
        String keyboardType1 = application.getPropertyValue(templateProperties, "child_template22_value3_keyboard_type");
        String overrideFlag1 = application.getPropertyValue(templateProperties, "child_template22_value3_font_attributes_override");
        boolean value3Visible = AppUtils.isTextViewVisible(overrideFlag1);
        EditTextProperties inputProp1 = new EditTextProperties();
        // The hint property holds a key into the application strings, not the hint text itself.
        inputProp1.setmEdtHintText(application.getProperty(hint1Text));
        inputProp1.setmEdtInputType(paramType1);
        inputProp1.setmEdtValidationMessage(validationMsg1);
        inputProp1.setmEdtValidationType(validationType1);
        inputProp1.setmKeyBoardType(keyboardType1);
        // Applied to the already bound EditText, so a keyboard type of "4" makes value3 open the
        // date picker.
        configureEditText(inputEditText1, keyboardType1);
        // This flag comes from the font override property; when it is on, value3 uses its own hint
        // colour, text colour, font and size, otherwise the shared input style.
        if (value3Visible) {
            inputProp1.setmEdtHintTextColor(hint1Color);
            inputProp1.setmEdtTextColor(text1Color);
            inputProp1.setmEdtTextFont(text1Style);
            inputProp1.setmEdtTextSize(text1Size);
        } else {
            applyEditTextStyle(inputProp1, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        // Same steps as value3, for value4 and inputEditText2.
        value4Visibility = application.getPropertyValue(templateProperties, "child_template22_value4_visibility");
        String hint2Text = application.getPropertyValue(templateProperties, "child_template22_value4_hint");
        String hint2Color = application.getPropertyValue(templateProperties, "child_template22_value4_hint_color");
        String paramType2 = application.getPropertyValue(templateProperties, "child_template22_value4_param_type");
        String text2Color = application.getPropertyValue(templateProperties, "child_template22_value4_text_color");
        String text2Style = application.getPropertyValue(templateProperties, "child_template22_value4_text_style");
        String text2Size = application.getPropertyValue(templateProperties, "child_template22_value4_text_size");
        String validationMsg2 = application.getPropertyValue(templateProperties, "child_template22_value4_validation_message");
        String validationType2 = application.getPropertyValue(templateProperties, "child_template22_value4_validation_type");
        String keyboardType2 = application.getPropertyValue(templateProperties, "child_template22_value4_keyboard_type");
        String overrideFlag2 = application.getPropertyValue(templateProperties, "child_template22_value4_font_attributes_override");
        boolean value4Visible = AppUtils.isTextViewVisible(overrideFlag2);
        EditTextProperties inputProp2 = new EditTextProperties();
        inputProp2.setmEdtHintText(application.getProperty(hint2Text));
        inputProp2.setmEdtInputType(paramType2);
        inputProp2.setmEdtValidationMessage(validationMsg2);
        inputProp2.setmEdtValidationType(validationType2);
        inputProp2.setmKeyBoardType(keyboardType2);
        configureEditText(inputEditText2, keyboardType2);
        if (value4Visible) {
            inputProp2.setmEdtHintTextColor(hint2Color);
            inputProp2.setmEdtTextColor(text2Color);
            inputProp2.setmEdtTextFont(text2Style);
            inputProp2.setmEdtTextSize(text2Size);
        } else {
            applyEditTextStyle(inputProp2, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        // Entries are added value3 first, then value4, matching the order of editTexts in
        // setupViews.
        inputVisibilities.add(value3Visibility);
        inputVisibilities.add(value4Visibility);
        inputProperties.add(inputProp1);
        inputProperties.add(inputProp2);
    }

    /**
     * Collects five field visibility strings for handleButtonAction; the field4 value is also
     * turned into the single flag that decides whether the buttons row shows.
     */
    private void readFieldProperties() {
        String field0Visibility = application.getPropertyValue(templateProperties, "child_template22_field0_visibilty");
        String field1Visibility = application.getPropertyValue(templateProperties, "child_template22_field1_visibilty");
        String field2Visibility = application.getPropertyValue(templateProperties, "child_template22_field2_visibilty");
        String field3Visibility = application.getPropertyValue(templateProperties, "child_template22_field3_visibilty");
        String field4Visibility = application.getPropertyValue(templateProperties, "child_template22_field4_visibilty");
        // This is the only entry in layoutVisibilities, read as index 0 in setupViews to show or
        // hide the whole buttons layout.
        boolean field4Enabled = AppUtils.isTextViewVisible(application.getPropertyValue(templateProperties, "child_template22_field4_visibilty"));
        fieldVisibilities.add(field0Visibility);
        fieldVisibilities.add(field1Visibility);
        fieldVisibilities.add(field2Visibility);
        fieldVisibilities.add(field3Visibility);
        fieldVisibilities.add(field4Visibility);
        layoutVisibilities.add(field4Enabled);
    }

    /**
     * Builds six label styles in a fixed order and collects their texts; labels 0, 1 and 2_2 take
     * text from the bundle, while 2_1, 3 and 4 take application strings named in the properties.
     */
    private void readLabelProperties() {
        // Shared label style, used by each label whose own font override flag is off.
        String labelTextColor = application.getPropertyValue(templateProperties, "child_template22_label_text_color");
        String labelTextSize = application.getPropertyValue(templateProperties, "child_template22_label_text_size");
        String labelTextFont = application.getPropertyValue(templateProperties, "child_template22_label_text_style");
        application.getPropertyValue(templateProperties, "child_template22_label0_text");
        String label0Color = application.getPropertyValue(templateProperties, "child_template22_label0_text_color");
        String label0Font = application.getPropertyValue(templateProperties, "child_template22_label0_text_style");
        String label0Size = application.getPropertyValue(templateProperties, "child_template22_label0_text_size");
        String label0ParamType = application.getPropertyValue(templateProperties, "child_template22_label0_param_type");
        String label0FontOverride = application.getPropertyValue(templateProperties, "child_template22_label0_font_attributes_override");
        boolean label0HasOverride = AppUtils.isTextViewVisible(label0FontOverride);
        label0Properties = new TextViewProperties();
        // Label0's text is the bundle value under its configured param type; when that key is
        // missing the label gets no text and nothing is added to labelValues.
        if (dataBundle.containsKey(label0ParamType)) {
            label0Properties.setmText(dataBundle.getString(label0ParamType));
            labelValues.add(label0Properties.getmText());
        }
        if (label0HasOverride) {
            label0Properties.setmTextColor(label0Color);
            label0Properties.setmTextFont(label0Font);
            label0Properties.setmTextSize(label0Size);
        } else {
            applyTextStyle(label0Properties, labelTextColor, labelTextFont, labelTextSize);
        }
        application.getPropertyValue(templateProperties, "child_template22_label1_text");
        String label1Color = application.getPropertyValue(templateProperties, "child_template22_label1_text_color");
        String label1Font = application.getPropertyValue(templateProperties, "child_template22_label1_text_style");
        String label1Size = application.getPropertyValue(templateProperties, "child_template22_label1_text_size");
        String label1ParamType = application.getPropertyValue(templateProperties, "child_template22_label1_param_type");
        String label1FontOverride = application.getPropertyValue(templateProperties, "child_template22_label1_font_attributes_override");
        boolean label1HasOverride = AppUtils.isTextViewVisible(label1FontOverride);
        label1Properties = new TextViewProperties();
        // Label1 follows the same rule as label0, using its own param type.
        if (dataBundle.containsKey(label1ParamType)) {
            label1Properties.setmText(dataBundle.getString(label1ParamType));
            labelValues.add(label1Properties.getmText());
        }
        if (label1HasOverride) {
            label1Properties.setmTextColor(label1Color);
            label1Properties.setmTextFont(label1Font);
            label1Properties.setmTextSize(label1Size);
        } else {
            applyTextStyle(label1Properties, labelTextColor, labelTextFont, labelTextSize);
        }
        String label2_1Text = application.getPropertyValue(templateProperties, "child_template22_label2_1_text");
        String label2_1Color = application.getPropertyValue(templateProperties, "child_template22_label2_1_text_color");
        String label2_1Font = application.getPropertyValue(templateProperties, "child_template22_label2_1_text_style");
        String label2_1Size = application.getPropertyValue(templateProperties, "child_template22_label2_1_text_size");
        String label2_1FontOverride = application.getPropertyValue(templateProperties, "child_template22_label2_1_font_attributes_override");
        boolean label2_1HasOverride = AppUtils.isTextViewVisible(label2_1FontOverride);
        label2_1Properties = new TextViewProperties();
        // Label2_1 always gets text from the application strings and is always added to
        // labelValues, so its position there depends on whether labels 0 and 1 were present.
        label2_1Properties.setmText(application.getProperty(label2_1Text));
        labelValues.add(label2_1Properties.getmText());
        if (label2_1HasOverride) {
            label2_1Properties.setmTextColor(label2_1Color);
            label2_1Properties.setmTextFont(label2_1Font);
            label2_1Properties.setmTextSize(label2_1Size);
        } else {
            applyTextStyle(label2_1Properties, labelTextColor, labelTextFont, labelTextSize);
        }
        application.getPropertyValue(templateProperties, "child_template22_label2_2_text");
        String label2_2Color = application.getPropertyValue(templateProperties, "child_template22_label2_2_text_color");
        String label2_2Font = application.getPropertyValue(templateProperties, "child_template22_label2_2_text_style");
        String label2_2Size = application.getPropertyValue(templateProperties, "child_template22_label2_2_text_size");
        String label2_2FontOverride = application.getPropertyValue(templateProperties, "child_template22_label2_2_font_attributes_override");
        boolean label2_2HasOverride = AppUtils.isTextViewVisible(label2_2FontOverride);
        label2_2Properties = new TextViewProperties();
        // The amount exists only after handleWebServiceResponse has stored it, so on the first
        // build label2_2 has no text and is missing from labelValues; once the reply arrives the
        // rebuild fills it.
        if (dataBundle.containsKey("TotalOutStandingAmount")) {
            String totalPrice = dataBundle.getString("TotalOutStandingAmount");
            label2_2Properties.setmText(totalPrice);
            labelValues.add(label2_2Properties.getmText());
        }
        if (label2_2HasOverride) {
            label2_2Properties.setmTextColor(label2_2Color);
            label2_2Properties.setmTextFont(label2_2Font);
            label2_2Properties.setmTextSize(label2_2Size);
        } else {
            applyTextStyle(label2_2Properties, labelTextColor, labelTextFont, labelTextSize);
        }
        // Labels 3 and 4 always take application strings; with only these and label2_1,
        // labelValues holds three entries, and six when every bundle-backed label is present.
        String label3Text = application.getPropertyValue(templateProperties, "child_template22_label3_text");
        String label3Color = application.getPropertyValue(templateProperties, "child_template22_label3_text_color");
        String label3Font = application.getPropertyValue(templateProperties, "child_template22_label3_text_style");
        String label3Size = application.getPropertyValue(templateProperties, "child_template22_label3_text_size");
        label3Properties = new TextViewProperties();
        label3Properties.setmText(application.getProperty(label3Text));
        labelValues.add(label3Properties.getmText());
        // The override flag is read inline here, with the same effect as for the labels above.
        boolean label3HasOverride = AppUtils.isTextViewVisible(application.getPropertyValue(templateProperties, "child_template22_label3_font_attributes_override"));
        if (label3HasOverride) {
            label3Properties.setmTextColor(label3Color);
            label3Properties.setmTextFont(label3Font);
            label3Properties.setmTextSize(label3Size);
        } else {
            applyTextStyle(label3Properties, labelTextColor, labelTextFont, labelTextSize);
        }
        String label4Text = application.getPropertyValue(templateProperties, "child_template22_label4_text");
        String label4Color = application.getPropertyValue(templateProperties, "child_template22_label4_text_color");
        String label4Font = application.getPropertyValue(templateProperties, "child_template22_label4_text_style");
        String label4Size = application.getPropertyValue(templateProperties, "child_template22_label4_text_size");
        label4Properties = new TextViewProperties();
        label4Properties.setmText(application.getProperty(label4Text));
        labelValues.add(label4Properties.getmText());
        boolean label4HasOverride = AppUtils.isTextViewVisible(application.getPropertyValue(templateProperties, "child_template22_label4_font_attributes_override"));
        if (label4HasOverride) {
            label4Properties.setmTextColor(label4Color);
            label4Properties.setmTextFont(label4Font);
            label4Properties.setmTextSize(label4Size);
        } else {
            applyTextStyle(label4Properties, labelTextColor, labelTextFont, labelTextSize);
        }
        // All six labels are added whether or not they have text, so labelProperties keeps six
        // entries that line up with the six TextViews in setupViews.
        labelProperties.add(label0Properties);
        labelProperties.add(label1Properties);
        labelProperties.add(label2_1Properties);
        labelProperties.add(label2_2Properties);
        labelProperties.add(label3Properties);
        labelProperties.add(label4Properties);
    }

    /**
     * Turns five border visibility strings into flags; index i controls divider view i (view0 to
     * view4) in setupViews.
     */
    private void readBorderProperties() {
        String border0Visibility = application.getPropertyValue(templateProperties, "child_template22_border0_visibility");
        String border1Visibility = application.getPropertyValue(templateProperties, "child_template22_border1_visibility");
        String border2Visibility = application.getPropertyValue(templateProperties, "child_template22_border2_visibility");
        String border3Visibility = application.getPropertyValue(templateProperties, "child_template22_border3_visibility");
        String border4Visibility = application.getPropertyValue(templateProperties, "child_template22_border4_visibility");
        boolean border0Enabled = AppUtils.isTextViewVisible(border0Visibility);
        boolean border1Enabled = AppUtils.isTextViewVisible(border1Visibility);
        boolean border2Enabled = AppUtils.isTextViewVisible(border2Visibility);
        boolean border3Enabled = AppUtils.isTextViewVisible(border3Visibility);
        boolean border4Enabled = AppUtils.isTextViewVisible(border4Visibility);
        borderVisibilities.add(border0Enabled);
        borderVisibilities.add(border1Enabled);
        borderVisibilities.add(border2Enabled);
        borderVisibilities.add(border3Enabled);
        borderVisibilities.add(border4Enabled);
    }

    @Override
    public void onResume() {
        AppLogger.debug(TAG, TAG + "FROM ON RESUME");
        super.onResume();
        // Reloads dataBundle and templateProperties from the arguments on resume without
        // rebuilding any views.
        loadProperties();
    }

    /**
     * Recreates every list before filling it, so a rebuild after the data reply starts from empty
     * lists instead of appending to the old ones.
     */
    private void initTemplate() {
        fieldVisibilities = new ArrayList<String>();
        valueFlags = new ArrayList<Boolean>();
        layoutVisibilities = new ArrayList<Boolean>();
        borderVisibilities = new ArrayList<Boolean>();
        buttonVisibilities = new ArrayList<Boolean>();
        inputVisibilities = new ArrayList<String>();
        inputValidationFlags = new ArrayList<String>();
        labelProperties = new ArrayList<TextViewProperties>();
        buttonProperties = new ArrayList<ButtonProperties>();
        inputProperties = new ArrayList<EditTextProperties>();
        ArrayList<String> headerValues = new ArrayList<String>();
        editTexts = new ArrayList<EditText>();
        ArrayList<String> headerParamNames = new ArrayList<String>();
        valueTextProperties = new ArrayList<TextViewProperties>();
        // The EditTexts are bound first because readInputProperties calls configureEditText on
        // them.
        bindEditTexts();
        readFieldProperties();
        readBorderProperties();
        readButtonProperties();
        readInputProperties();
        // The read methods fill the configuration lists that setupViews and applyLabelProperties
        // then index into, so they must run before those two.
        readLabelProperties();
        setupViews();
        // Runs after setupViews, which fills labelTextViews.
        applyLabelProperties();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this fragment's inputs are cleared, so a field belonging to another live fragment
        // stays set, and the static reference does not keep this fragment's view once it is
        // destroyed.
        if (currentEditText == inputEditText1 || currentEditText == inputEditText2) {
            currentEditText = null;
        }
    }

    @Override
    public void onSuccess(ResponseCallback towervisor) {
        // Only TransactionResponse replies are handled; any other ResponseCallback is ignored.
        if (towervisor instanceof TransactionResponse) {
            TransactionResponse pojo = (TransactionResponse) towervisor;
            handleWebServiceResponse(pojo);
        }
    }

    @Override
    public void onError(TransactionResponse transactionResponse) {
    }

    @Override
    public void onFailure(String transactionId, String batchId, String title) {
        // The failure title is shown directly as a toast.
        AppUtils.showToast(getActivity(), title);
    }

    /**
     * Runs after a click listener has set actionType, nextTemplate, nextPropertiesFile,
     * feeParamType and processorCode; it adds those to the collected inputs and passes everything
     * to ActionHandler.
     */
    public void submitTransaction() {
        dataBundle = collectInputValues();
        // "nextTempalteName" is spelled this way as the key; whatever reads it must use the same
        // key.
        dataBundle.putString("PROPERTIES_FILE_NAME", nextPropertiesFile);
        dataBundle.putString("nextTempalteName", nextTemplate);
        dataBundle.putString("ProcessorCode", processorCode);
        dataBundle.putString("FeeParamType", feeParamType);
        dataBundle.putString("transactionType", transactionType);
        // Processor code "9001" adds payment details and checks the entry before sending; the
        // bundle has already been changed when either check returns early, so those values stay
        // for the next try.
        if (processorCode.equals("9001")) {
            // "PaymentDetails3" carries the record id, and "PaymentDetails1" the outstanding
            // amount, but only once the reply has stored it.
            dataBundle.putString("PaymentDetails3", dataBundle.getString("rtId"));
            if (dataBundle.containsKey("TotalOutStandingAmount")) {
                String totalOutstanding = dataBundle.getString("TotalOutStandingAmount");
                dataBundle.putString("PaymentDetails1", totalOutstanding);
            }
            String paymentMode = dataBundle.getString("Reference1", "");
            // The mode is upper-cased before comparing, so "cheque" passes as "CHEQUE", while
            // "card" or an empty value shows the toast and stops.
            if (TextUtils.isEmpty(paymentMode) ||
                    !("CASH".equals(paymentMode.toUpperCase()) || "CHEQUE".equals(paymentMode.toUpperCase()))) {
                AppUtils.showToast(getActivity(), "Mode of payment should be either CASH/CHEQUE");
                return;
            }
            // An empty or missing "TxnAmount" also stops the submit; only emptiness is checked
            // here, not the amount's format.
            if (TextUtils.isEmpty(dataBundle.getString("TxnAmount", ""))) {
                AppUtils.showToast(getActivity(), "Please enter collected amount.");
                return;
            }
        }
        // The result screen is placed in the navigation_template_content_framelayout container
        // through the activity's support fragment manager, and the fragment itself is passed in
        // two argument positions.
        ActionHandler.handleButtonAction(
                actionType,
                dataBundle,
                editTexts,
                requestKeys,
                fieldVisibilities,
                labelValues,
                null,
                R.id.navigation_template_content_framelayout,
                getActivity(),
                this,
                this,
                null,
                inputVisibilities,
                inputValidationFlags,
                null,
                getActivity().getSupportFragmentManager()
        );
    }

    /**
     * Pairs each label style with the TextView at the same index; both lists have six entries in
     * the order 0, 1, 2_1, 2_2, 3, 4.
     */
    public void applyLabelProperties() {
        for (int i = 0; i < labelProperties.size(); i++) {
            TextViewProperties labelProps = labelProperties.get(i);
            TextView labelTextView = labelTextViews.get(i);
            AppUtils.applyTextViewProperties(labelTextView, labelProps);
        }
    }

    /**
     * Looks up the layout's views, applies the visibility flags to them and attaches the click
     * listeners; it rebuilds its view lists on each call, so it can run again after the data
     * reply.
     */
    public void setupViews() {
        rowLayouts = new ArrayList<LinearLayout>();
        ArrayList<ImageView> imageViews1 = new ArrayList<ImageView>();
        labelTextViews = new ArrayList<TextView>();
        dividerViews = new ArrayList<View>();
        ArrayList<View> divider5Views = new ArrayList<View>();
        headerTextViews = new ArrayList<TextView>();
        valueTextViews = new ArrayList<TextView>();
        LinearLayout linearLayout0 = (LinearLayout) rootView.findViewById(R.id.linearLayout0);
        LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
        LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
        LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
        LinearLayout buttonsLayout = (LinearLayout) rootView.findViewById(R.id.buttonsHorizontalLinearLayout);
        View divider0 = rootView.findViewById(R.id.view0);
        View divider1 = rootView.findViewById(R.id.view1);
        View divider2 = rootView.findViewById(R.id.view2);
        View divider3 = rootView.findViewById(R.id.view3);
        View divider4 = rootView.findViewById(R.id.view4);
        dividerViews.add(divider0);
        dividerViews.add(divider1);
        dividerViews.add(divider2);
        dividerViews.add(divider3);
        dividerViews.add(divider4);
        // Each border flag shows or hides the divider at the same index, and a hidden divider is
        // set to GONE so it takes no space.
        for (int i = 0, viewCount = borderVisibilities.size(); i < viewCount; i++) {
            boolean isVisible = borderVisibilities.get(i);
            if (isVisible) {
                if (dividerViews != null) {
                    dividerViews.get(i).setVisibility(View.VISIBLE);
                }
            } else {
                if (dividerViews != null) {
                    dividerViews.get(i).setVisibility(View.GONE);
                }
            }
        }
        Button button1 = (Button) rootView.findViewById(R.id.submit_button_one_horizontal);
        Button button2 = (Button) rootView.findViewById(R.id.submit_button_two_horizontal);
        TextView headerTextView0 = (TextView) rootView.findViewById(R.id.textView0);
        TextView valueTextView0 = (TextView) rootView.findViewById(R.id.textViewValue0);
        headerTextViews.add(headerTextView0);
        valueTextViews.add(valueTextView0);
        TextView labelTextView0 = (TextView) rootView.findViewById(R.id.textView0);
        TextView labelTextView1 = (TextView) rootView.findViewById(R.id.textView1);
        TextView labelTextView2_1 = (TextView) rootView.findViewById(R.id.textView2_1);
        TextView labelTextView2_2 = (TextView) rootView.findViewById(R.id.textView2_2);
        TextView labelTextView3 = (TextView) rootView.findViewById(R.id.textView3);
        TextView labelTextView4 = (TextView) rootView.findViewById(R.id.textView4);
        rowLayouts.add(linearLayout0);
        rowLayouts.add(linearLayout1);
        rowLayouts.add(linearLayout2);
        rowLayouts.add(linearLayout3);
        rowLayouts.add(buttonsLayout);
        // editTexts is created empty in initTemplate, so after these two calls index 0 is value3
        // and index 1 is value4, matching inputVisibilities.
        editTexts.add(inputEditText1);
        editTexts.add(inputEditText2);
        labelTextViews.add(labelTextView0);
        labelTextViews.add(labelTextView1);
        labelTextViews.add(labelTextView2_1);
        labelTextViews.add(labelTextView2_2);
        labelTextViews.add(labelTextView3);
        labelTextViews.add(labelTextView4);
        // The buttons row follows the field4 visibility flag; only when the row shows are the two
        // buttons shown or hidden and styled one by one.
        if (layoutVisibilities.get(0)) {
            buttonsLayout.setVisibility(View.VISIBLE);
            boolean isBtn1Visible = buttonVisibilities.get(0);
            if (isBtn1Visible) {
                button1.setVisibility(View.VISIBLE);
                ButtonProperties btn1Props = buttonProperties.get(0);
                AppUtils.applyButtonProperties(button1, btn1Props);
            } else {
                button1.setVisibility(View.GONE);
            }
            boolean isBtn2Visible = buttonVisibilities.get(1);
            if (isBtn2Visible) {
                button2.setVisibility(View.VISIBLE);
                ButtonProperties btn2Props = buttonProperties.get(1);
                AppUtils.applyButtonProperties(button2, btn2Props);
            } else {
                button2.setVisibility(View.GONE);
            }
        } else {
            buttonsLayout.setVisibility(View.GONE);
        }
        // The listeners are attached even when a button is hidden; each copies its own settings
        // into the shared fields before calling submitTransaction, so the last tap decides what is
        // sent.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChildTemplateFragment.this.actionType = ChildTemplateFragment.this.btn1ActionType;
                ChildTemplateFragment.this.nextTemplate = ChildTemplateFragment.this.btn1NextTemplate;
                ChildTemplateFragment.this.nextPropertiesFile =
                        ChildTemplateFragment.this.btn1NextPropertiesFile;
                ChildTemplateFragment.this.feeParamType = ChildTemplateFragment.this.btn1FeeParamName;
                // The length checks avoid reading past the split array; with only one part,
                // transactionType keeps whatever value it held before.
                if (btn1ApiNames.length > 0) {
                    processorCode = btn1ApiNames[0];
                }
                if (btn1ApiNames.length > 1) {
                    transactionType = btn1ApiNames[1];
                }
                submitTransaction();
            }
        });
        // Same flow as button1, using button2's settings.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChildTemplateFragment.this.actionType = ChildTemplateFragment.this.btn2ActionType;
                ChildTemplateFragment.this.nextTemplate = ChildTemplateFragment.this.btn2NextTemplate;
                ChildTemplateFragment.this.nextPropertiesFile = ChildTemplateFragment.this.btn2NextPropertiesFile;
                if (btn2ApiNames.length > 0) {
                    processorCode = btn2ApiNames[0];
                }
                if (btn2ApiNames.length > 1) {
                    transactionType = btn2ApiNames[1];
                }
                ChildTemplateFragment.this.feeParamType = ChildTemplateFragment.this.btn2FeeParamName;
                submitTransaction();
            }
        });
        // The list icon uses the same flow, with its list action, next screen and API names.
        View listImageView = rootView.findViewById(R.id.imageView1);
        listImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChildTemplateFragment.this.actionType = ChildTemplateFragment.this.listActionType;
                ChildTemplateFragment.this.nextTemplate = ChildTemplateFragment.this.listNextTemplate;
                ChildTemplateFragment.this.nextPropertiesFile =
                        ChildTemplateFragment.this.listNextPropertiesFile;
                if (listApiNames.length > 0) {
                    processorCode = listApiNames[0];
                }
                if (listApiNames.length > 1) {
                    transactionType = listApiNames[1];
                }
                ChildTemplateFragment.this.feeParamType = ChildTemplateFragment.this.listFeeParamName;
                submitTransaction();
            }
        });
    }

    /**
     * Registered only by configureEditText, so the view is always a date-type EditText here.
     */
    @Override
    public void onClick(View v) {
        currentEditText = (EditText) v;
        try {
            // Checking both isVisible and isAdded keeps a second tap from showing the same picker
            // instance again while it is already up.
            if (!datePicker.isVisible() &&
                    !datePicker.isAdded()) {
                // The picker is an android.app.DialogFragment, so it is shown through the
                // activity's platform fragment manager rather than the support one.
                datePicker.show(getActivity().getFragmentManager(), "datePicker");
                ObayPayApplication.instance.isSearching = true;
                // The tapped field is handed to DatePickerFragment through its static dateField,
                // and the application's isSearching flag is set while the picker is open.
                DatePickerFragment.dateField = currentEditText;
            }
        } catch (IllegalStateException e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * editText3 and editText4 are the value3 and value4 inputs; this must run before
     * readInputProperties and setupViews, which both use these references.
     */
    public void bindEditTexts() {
        inputEditText1 = (EditText) rootView.findViewById(R.id.editText3);
        inputEditText2 = (EditText) rootView.findViewById(R.id.editText4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array returns before index 0 is read, and only the first requested
        // permission is looked at after that.
        if (permissions.length == 0) {
            return;
        }
        String permissionType = permissions[0];
        androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), permissionType);
    }
}
