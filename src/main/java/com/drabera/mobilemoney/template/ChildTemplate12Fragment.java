/*
 * Builds a form screen from a property file whose name arrives in the fragment arguments under
 * "PROPERTIES_FILE_NAME". onCreateView loads that file and reads shared style defaults. It then
 * fills parallel per-slot lists for ten read-only value rows, five input rows and two buttons, and
 * shows, hides and styles the matching views by index. Each input row is a plain EditText or a
 * drop-down EditText whose picked value returns through onActivityResult or reportError into
 * setFieldTextByIndex. A button click copies its settings into shared fields, and submitForm
 * merges the visible inputs and values into the argument bundle for
 * ActionHandler.handleButtonAction; a success comes back through onSuccess to navigateToTemplate.
 */
package com.drabera.mobilemoney.template;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorratro.wc.salesman.R;
import com.drabera.mobilemoney.BaseActionBarActivity;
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
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;

import java.util.ArrayList;

/**
 * The fragment serves as its own callback for the calls it makes. It passes itself to
 * AppUtils.loadDropDown, ActionHandler.processSuccessResponse and
 * ActionHandler.handleButtonAction, and stores itself in static fields of other classes, so the
 * overridden callbacks below receive the results. Most fields are filled once per onCreateView.
 * Click handlers and callbacks read and overwrite them later, so the last click or tap decides
 * what they hold.
 */
public class ChildTemplate12Fragment extends Fragment implements DialogListener, HeartbeatListener, FailureCallback {

    /**
     * Fully qualified class name, used as the tag for every AppLogger call in this class.
     */
    private static final String TAG = ChildTemplate12Fragment.class.getName();

    /**
     * Title text view. loadTitle sets its visibility, and onCreateView then styles it from
     * titleProperties1.
     */
    TextView alertTitleView;
    /**
     * Divider under the title. loadTitle shows it or removes it with GONE, following the title
     * border property.
     */
    View headerView;


    /**
     * Container for both buttons. onCreateView always makes it visible, so only each button's own
     * visibility setting decides what appears.
     */
    LinearLayout buttonLayout;

    /**
     * The five plain input fields. Index i belongs to input slot i+1 and matches
     * editTextProperties, inputIsEditText, inputIsSpinner and inputFieldVisibilities at the same
     * index. The list goes to ActionHandler on submit and on success.
     */
    ArrayList<EditText> editTexts;
    /**
     * Drop-down input fields, indexed by slot like editTexts. The onCreateView loop shows at most
     * one of the two widgets for any slot.
     */
    ArrayList<EditText> spinnerEditTexts;
    /**
     * Ten flags, one per value row in row order. Each flag decides whether the row is shown and
     * whether collectInputValues copies its text into the bundle.
     */
    ArrayList<Boolean> labelVisibilities;
    /**
     * Ten flags for the divider under each value row. The onCreateView loop reads a flag only for
     * rows that are visible.
     */
    ArrayList<Boolean> nonInputBorderVisibilities;
    /**
     * Five flags for the divider under each input row. They are read only for visible slots.
     */
    ArrayList<Boolean> inputBorderVisibilities;
    /**
     * Header text and style for the ten value rows, built by loadLabelFields in row order.
     */
    ArrayList<TextViewProperties> labelProperties;
    /**
     * Title text and style for the five input rows, built by loadLabels in slot order.
     */
    ArrayList<TextViewProperties> labelTextProperties;
    /**
     * One entry per value row. It holds the param type used as the bundle key, plus the style. The
     * text is filled later in onCreateView from the argument bundle.
     */
    ArrayList<TextViewProperties> valueProperties;
    /**
     * One entry per input slot: hint, style, validation type, keyboard type, and the param type
     * stored as the input type. That input type is the bundle key on submit and the key that
     * onContactPicked matches against "FirstName" and "MyNumber".
     */
    ArrayList<EditTextProperties> editTextProperties;
    /**
     * One entry per drop-down slot, holding hint, style, validation type, data source flag, web
     * service name, next template settings and the param type.
     */
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    /**
     * Index 0 holds button 1 and index 1 holds button 2, in the order loadButtons adds them.
     */
    ArrayList<ButtonProperties> buttonProperties;
    /**
     * Raw property strings, one per input slot. A slot counts as visible only when its string
     * equals "true", ignoring case. The list is also handed to handleButtonAction.
     */
    ArrayList<String> inputFieldVisibilities;
    /**
     * Raw strings per slot. "true", ignoring case, makes the slot a plain edit text, and this flag
     * is tested before inputIsSpinner everywhere it is used.
     */
    ArrayList<String> inputIsEditText;
    /**
     * Raw strings per slot. "true" makes the slot a drop-down, but only when inputIsEditText for
     * that slot is not "true".
     */
    ArrayList<String> inputIsSpinner;

    /**
     * Holds a single entry: the visibility of label field 6, which is the same key
     * loadLabelBorderVisibility reads into labelVisibilities.
     */
    ArrayList<Boolean> extraLabelVisibilities;

    /**
     * Shared label style. It is used for value row headers, input row titles and the screen title
     * whenever that item's font override is not "true". onCreateView reads it before any load
     * method, since those methods copy it.
     */
    String labelTextColor;
    String labelTextSize;
    String labelTextStyle;
    /**
     * Shared style for the value text of the ten value rows, used when a row's own override is not
     * "true".
     */
    String valueTextColor;
    String valueTextSize;
    String valueTextStyle;

    /**
     * Shared style for plain input fields, including the hint color, used when a slot's override
     * is not "true".
     */
    String inputHintColor;
    String inputTextColor;
    String inputTextSize;
    String inputTextStyle;
    /**
     * Shared button font style. Together with buttonTextColor and buttonTextSize below, it
     * replaces a button's own text style unless that button's override is "true".
     */
    String buttonTextStyle;

    /**
     * Shared style for drop-down fields, used when a drop-down's override is not "true".
     */
    String dropDownHintColor;
    String dropDownTextColor;
    String dropDownTextSize;
    String dropDownTextStyle;

    String buttonTextColor;
    String buttonTextSize;


    /**
     * The Bundle returned by getArguments. Java assignment keeps the same object, so
     * collectInputValues, submitForm and navigateToTemplate write into the fragment's own
     * arguments, and values added on one submit are still there on the next. It stays null when
     * the fragment has no arguments.
     */
    Bundle argumentsBundle;

    /**
     * Button 1 is shown only when this equals "true", ignoring case.
     */
    String button1Visibility;
    /**
     * Button 1's action, next template and next template properties file. Its click listener
     * copies them into actionType, nextTemplateName and nextTemplatePropertiesFile before
     * submitForm runs.
     */
    String button1ActionType;
    String button1NextTemplate;

    String button1NextTemplateProperties;

    /**
     * Name that button 1's click copies into feeParamType. submitForm then sends it under the key
     * "FeeParamType".
     */
    String button1FeeParamName;

    /**
     * Value text views of the ten rows, in row order. collectInputValues reads back the text shown
     * on screen from these views.
     */
    ArrayList<TextView> labelViews;
    /**
     * Property file name taken from the arguments and passed to AppUtils.loadProperties. It stays
     * null when there are no arguments.
     */
    public String propertiesFileName;

    /**
     * Resolved titles of the five input rows in slot order, so labelTexts.get(i) is the title of
     * editTexts.get(i). They are passed to handleButtonAction.
     */
    private ArrayList<String> labelTexts;
    /**
     * One entry per input slot, rebuilt in each onCreateView. A visible edit text or drop-down
     * contributes its validation type, and every other slot contributes "false". For example, if
     * slot 3 is hidden, entry 2 is "false" and the list stays aligned with editTexts.
     */
    private ArrayList<String> validationTypes;

    /**
     * Button 2's settings, mirroring button 1's and used by its own click listener.
     */
    String button2Visibility;
    String button2NextTemplateProperties;
    String button2ActionType;
    String button2NextTemplate;

    String button2FeeParamName;

    /**
     * Second comma-separated API name of the last clicked button that had one. submitForm sends it
     * under "transactionType".
     */
    String transactionType;

    /**
     * First comma-separated API name of the last clicked button, sent under "ProcessorCode".
     * navigateToTemplate later replaces that bundle entry with the response's request reference.
     */
    String processorCode;

    /**
     * Action of the last clicked button. navigateToTemplate reuses it when the response arrives
     * and may replace it with the literal string "null".
     */
    String actionType;
    /**
     * Title text and style built by loadTitle and applied to alertTitleView straight after.
     */
    TextViewProperties titleProperties1;

    /**
     * Next template name and properties file of the last clicked button. Both submitForm and
     * navigateToTemplate write them into the bundle.
     */
    String nextTemplateName;
    String nextTemplatePropertiesFile;

    /**
     * Fee parameter name of the last clicked button.
     */
    String feeParamType;

    /**
     * Third comma-separated API name of the last clicked button that had one, sent under
     * "instrument_Type".
     */
    String instrumentType;

    /**
     * Inflated layout that every findViewById in onCreateView searches.
     */
    View rootView;
    /**
     * Application instance. It resolves configured texts through getProperty and prefilled
     * drop-down values through getCachedString.
     */
    ObayPayApplication appApplication;

    /**
     * Comma-split API names, read by position in the click listeners. For example, "P,T,I" gives
     * processorCode "P", transactionType "T" and instrumentType "I". An empty setting splits into
     * one empty string, so processorCode becomes empty and the other two keep their earlier
     * values.
     */
    private String[] button1ApiNames;
    private String[] button2ApiNames;

    /**
     * Next template properties file of the last tapped drop-down, set by openSpinnerSource and
     * passed to loadDropDown.
     */
    String spinnerPropertiesFile = "";

    /**
     * Web service name of the last tapped drop-down. It is used for loadDropDown and again in
     * setFieldTextByIndex for putSelection.
     */
    String spinnerTemplateName = "";

    /**
     * Holds the param type of the last tapped drop-down. setFieldTextByIndex passes it to
     * putSelection.
     */
    String spinnerTemplateProperties = "";

    /**
     * Drop-down 1's data flag, next template, properties file and web service name, filled by
     * loadSpinnerFields. The click listener hands them to openSpinnerSource. They stay empty
     * strings until loadSpinnerFields runs.
     */
    String spinner1DataFromWebService = "";
    String spinner1NextTemplate = "";
    String spinner1NextTemplateProperties = "";
    String spinner1WebServiceName = "";

    /**
     * Same settings for drop-down 2.
     */
    String spinner2DataFromWebService = "";
    String spinner2NextTemplate = "";
    String spinner2NextTemplateProperties = "";
    String spinner2WebServiceName = "";

    /**
     * Same settings for drop-down 3.
     */
    String spinner3DataFromWebService = "";
    String spinner3NextTemplate = "";
    String spinner3NextTemplateProperties = "";
    String spinner3WebServiceName = "";

    /**
     * Same settings for drop-down 4.
     */
    String spinner4DataFromWebService = "";
    String spinner4NextTemplate = "";
    String spinner4NextTemplateProperties = "";
    String spinner4WebServiceName = "";

    /**
     * Same settings for drop-down 5.
     */
    String spinner5DataFromWebService = "";
    String spinner5NextTemplate = "";
    String spinner5NextTemplateProperties = "";
    String spinner5WebServiceName = "";


    /**
     * Param type of each drop-down. It becomes the drop-down's input type, which is the bundle key
     * on submit and the cache key for its prefilled value.
     */
    String spinner1ParamType = "";
    String spinner2ParamType = "";
    String spinner3ParamType = "";
    String spinner4ParamType = "";
    String spinner5ParamType = "";

    /**
     * The same views as the entries of spinnerEditTexts. They are kept as fields so the click
     * listeners and setFieldTextByIndex can reach them by number.
     */
    EditText spinnerEditText1;
    EditText spinnerEditText2;
    EditText spinnerEditText3;
    EditText spinnerEditText4;
    EditText spinnerEditText5;

    /**
     * 1-based number of the last tapped drop-down, passed to loadDropDown.
     */
    int spinnerIndex;

    /**
     * Fills inputIsEditText and inputIsSpinner with five raw strings each, one per slot in order.
     * A slot where both strings are "true" behaves as an edit text, because every later check
     * tests inputIsEditText first. A visible slot where neither is "true" shows only its title.
     */
    private void loadInputVisibility() {
        String inputView1Visibilty = AppUtils.getTrimmedProperty("child_template12_input_value1_visibility");
        String inputView2Visibilty = AppUtils.getTrimmedProperty("child_template12_input_value2_visibility");
        String inputView3Visibilty = AppUtils.getTrimmedProperty("child_template12_input_value3_visibility");
        String inputView4Visibilty = AppUtils.getTrimmedProperty("child_template12_input_value4_visibility");
        String inputView5Visibilty = AppUtils.getTrimmedProperty("child_template12_input_value5_visibility");

        inputIsEditText.add(inputView1Visibilty);
        inputIsEditText.add(inputView2Visibilty);
        inputIsEditText.add(inputView3Visibilty);
        inputIsEditText.add(inputView4Visibilty);
        inputIsEditText.add(inputView5Visibilty);

        String inputDropDown1Visibilty = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_visibility");
        String inputDropDown2Visibilty = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_visibility");
        String inputDropDown3Visibilty = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_visibility");
        String inputDropDown4Visibilty = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_visibility");
        String inputDropDown5Visibilty = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_visibility");

        inputIsSpinner.add(inputDropDown1Visibilty);
        AppLogger.logInfo(TAG, "Spinner visibility " + inputDropDown1Visibilty);
        inputIsSpinner.add(inputDropDown2Visibilty);
        AppLogger.logInfo(TAG, "Spinner visibility " + inputDropDown2Visibilty);
        inputIsSpinner.add(inputDropDown3Visibilty);
        AppLogger.logInfo(TAG, "Spinner visibility " + inputDropDown3Visibilty);
        inputIsSpinner.add(inputDropDown4Visibilty);
        AppLogger.logInfo(TAG, "Spinner visibility " + inputDropDown4Visibilty);
        inputIsSpinner.add(inputDropDown5Visibilty);
        AppLogger.logInfo(TAG, "Spinner visibility " + inputDropDown5Visibilty);

        String extraLabel6Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field6_visibilty");
        boolean extraLabel6VisibleOrNot = AppUtils.isTextViewVisible(extraLabel6Visibilty);

        extraLabelVisibilities.add(extraLabel6VisibleOrNot);

    }

    /**
     * Copies color, size and font strings onto a button's properties. Despite its name, the
     * hintColor argument is set as the text color. AppUtils.applyButtonProperties applies these
     * strings to the view later.
     */
    private void applyButtonStyle(ButtonProperties btnProperty, String hintColor, String textSize, String tf) {
        btnProperty.setmBtnTextColor(hintColor);
        btnProperty.setmBtnTextSize(textSize);
        btnProperty.setmBtnTextFont(tf);

    }
    /**
     * Sets hint color, text color, size and font. Callers choose between per-field and shared
     * values before calling, and this call always overwrites whatever the properties object held.
     */
    private void applyEditTextStyle(EditTextProperties edtProperty, String edtHint, String edtColor, String edtSize, String tf) {

        edtProperty.setmEdtHintTextColor(edtHint);
        edtProperty.setmEdtTextColor(edtColor);
        edtProperty.setmEdtTextSize(edtSize);
        edtProperty.setmEdtTextFont(tf);
    }

    /**
     * Sets all four style values on a drop-down's properties. Because of this, drop-downs 4 and 5
     * still get colors and sizes even though their blocks call no style setter before it.
     */
    private void applySpinnerEditTextStyle(SpinnerEditTextProperties spinnerproperty, String edtHint, String edtColor, String edtSize, String tf) {
        spinnerproperty.setmEdtHintTextColor(edtHint);
        spinnerproperty.setmEdtTextColor(edtColor);
        spinnerproperty.setmEdtTextSize(edtSize);
        spinnerproperty.setmEdtTextFont(tf);
    }

    /**
     * Sets color, size and font on a text view's properties, leaving its text and param type as
     * they are.
     */
    private void applyTextViewStyle(TextViewProperties textViewProperty, String textColor, String textSize, String tf) {

        textViewProperty.setmTextColor(textColor);
        textViewProperty.setmTextSize(textSize);
        textViewProperty.setmTextFont(tf);
    }

    /**
     * Runs when drop-down 1 to 5 is tapped. It first stores the drop-down's web service name,
     * param type, number and next properties file in fields, because setFieldTextByIndex reads
     * them when the selection comes back later. The data flag then decides the path: "0" opens the
     * drop-down here, and any value other than "0" or "1" is only logged.
     */
    private void openSpinnerSource(String spinnerDataFromWebService,String spinnerWebServiceName,int nextTemplateIndex,String nextTemplteProperty,String spParamType,String spNextTemplate) {
        spinnerTemplateName = spinnerWebServiceName;
        spinnerTemplateProperties = spParamType;
        spinnerIndex = nextTemplateIndex;
        spinnerPropertiesFile=nextTemplteProperty;
        // Registers this fragment with the application on every tap, before the flag is checked.
        ObayPayApplication.serviceHelper = this;

        // "1" means the drop down data comes from the web service and is not loaded here
        if (!"1".equalsIgnoreCase(spinnerDataFromWebService)) {
            // Points both static handler fields at this fragment before loadDropDown runs, so
            // whatever reads them during the pick finds this instance. loadDropDown also receives
            // the 1-based slot number, for example 3 for spinnerEditText3.
            if ("0".equalsIgnoreCase(spinnerDataFromWebService)) {

                LoginAndSignupActivity.pickerCallback = this;
                ParentTemplate7Activity.activityResultHandler = this;

                AppUtils.loadDropDown(getActivity(), spinnerTemplateName, this, spinnerIndex, spinnerPropertiesFile, spNextTemplate, getActivity().getSupportFragmentManager());
            } else {
                AppLogger.logInfo(TAG, "The property value for is spinner dta taking from local or remote value in property file is wrong.");
            }
        }
    }

	/**
	 * Forwards a successful response to ActionHandler.processSuccessResponse, along with the
	 * argument bundle and both input lists. It runs after submitForm has filled the bundle. It
	 * reuses actionType, nextTemplateName and nextTemplatePropertiesFile as the last button click
	 * left them.
	 */
	private void navigateToTemplate(TransactionResponse response) {

		// A request reference equal to "0125", compared ignoring case, replaces the action with
		// the literal string "null", not a null reference. The new value stays in actionType until
		// a button is clicked again.
		if (null!=response && response.getRequestReference().equalsIgnoreCase("0125")) {
			actionType = "null";
		}

		// The next template settings are written again here, matching what submitForm stored.
		argumentsBundle.putString("PROPERTIES_FILE_NAME", nextTemplatePropertiesFile);
		argumentsBundle.putString("nextTempalteName", nextTemplateName);
		// ProcessorCode is overwritten with the response's request reference, replacing the API
		// name that submitForm stored under the same key.
		argumentsBundle.putString("ProcessorCode", response.getRequestReference());

		ActionHandler.processSuccessResponse(argumentsBundle, R.id.navigation_template_content_framelayout, getActivity(),
				actionType, editTexts, spinnerEditTexts, response, this, null, getActivity().getSupportFragmentManager());
	}

	/**
	 * Captures the arguments and the property file name. It must run before
	 * AppUtils.loadProperties, which receives that name. With no arguments, both fields stay null.
	 */
	private void loadProperties() {

		argumentsBundle = getArguments();

		if (null != argumentsBundle) {

			propertiesFileName = argumentsBundle.getString("PROPERTIES_FILE_NAME");

			AppLogger.logDebug(TAG, "The property file name is: " + propertiesFileName);

		}

	}

    /**
     * Writes every visible input and value into the argument bundle and returns that same object.
     * Input slots are written first and value rows second, so a value row with the same param type
     * as an input overwrites the typed text. For example, slot 2 visible as an edit text with
     * param type "TxnAmount" and text " 50 " puts "TxnAmount" → "50".
     */
    private Bundle collectInputValues() {

        Bundle bundle = argumentsBundle;
        // Runs over five slots. Every list indexed here holds exactly five entries, because each
        // load method and onCreateView adds five in slot order.
        int inputFieldLength = inputFieldVisibilities.size();

        for (int i = 0; i < inputFieldLength; i++) {

            if ("true".equalsIgnoreCase(inputFieldVisibilities.get(i))) {

                // The edit text takes precedence when both type flags are "true", the same branch
                // order onCreateView uses to decide which widget is shown.
                if ("true".equalsIgnoreCase(inputIsEditText.get(i))) {
                    // The key is the slot's param type stored as the input type, and the value is
                    // the trimmed text.
                    String inputFiledName = editTextProperties.get(i).getmEdtInputType();
                    String editTextValue = editTexts.get(i).getText().toString().trim();

                    AppLogger.logDebug(TAG, "INPUT TYPE IS " + inputFiledName + "value is " + editTextValue);

                    if (null != bundle)
                        bundle.putString(inputFiledName, editTextValue);

                } else if ("true".equalsIgnoreCase(inputIsSpinner.get(i))) {
                    // A drop-down's value is its displayed text, trimmed, stored under the
                    // drop-down's param type.
                    String editTextFiledName = spinnerProperties.get(i).getmEdtInputType();
                    String spinerExditTextValue = spinnerEditTexts.get(i).getText().toString().trim();

                    bundle.putString(editTextFiledName, spinerExditTextValue);

                }
            }
        }

        // Value rows are read from the text shown in each view, keyed by the row's param type. Ten
        // rows are checked against labelVisibilities.
        int labelLength = labelVisibilities.size();

        for (int i = 0; i < labelLength; i++) {

            boolean myVisibility = labelVisibilities.get(i);

            if (myVisibility) {

                String myParamType = valueProperties.get(i).getmTextParamType();

                String value = labelViews.get(i).getText().toString();

                bundle.putString(myParamType, value);

            }

        }

        return bundle;
    }

    /**
     * Builds the properties for button 1 and button 2 and keeps their click settings in fields.
     * Each configured text is looked up again through appApplication.getProperty before use. A
     * button uses its own color, size and style only when its override is "true"; otherwise it
     * takes the shared button defaults.
     */
    private void loadButtons() {

        String button1Text = AppUtils.getTrimmedProperty("child_template12_button1_text");
        String button1FontColor = AppUtils.getTrimmedProperty("child_template12_button1_text_color");
        String button1FontSize = AppUtils.getTrimmedProperty("child_template12_button1_text_size");
        String button1FontStyle = AppUtils.getTrimmedProperty("child_template12_button1_text_style");
        String button1Background = AppUtils.getTrimmedProperty("child_template12_button1_color");

        button1ActionType = AppUtils.getTrimmedProperty("child_template12_button1_action_type");

        button1NextTemplate = AppUtils.getTrimmedProperty("child_template12_button1_next_template");

        button1NextTemplateProperties = AppUtils
                .getTrimmedProperty("child_template12_button1_next_template_properties_file");

        button1FeeParamName = AppUtils.getTrimmedProperty("child_template12_button1_web_service_fee_parameter_name");

        button1Visibility = AppUtils.getTrimmedProperty("child_template12_button1_visibility");

        String api = AppUtils.getTrimmedProperty("child_template12_button1_web_service_api_name");
        // The comma-separated list is read by position in button 1's click listener, as in the
        // button1ApiNames example.
        button1ApiNames = api.split(",");

        String button1FontOverride = AppUtils.getTrimmedProperty("child_template12_button1_font_attributes_override");

        ButtonProperties buttonProperties1 = new ButtonProperties();
        buttonProperties1.setmBtnText(appApplication.getProperty(button1Text));
        buttonProperties1.setmBtnBackGroundColor(button1Background);
        buttonProperties1.setmBtnTextVisibility(button1Visibility);

        // Any override value other than "true", ignoring case, replaces all three per-button font
        // settings with the shared defaults.
        if (!"true".equalsIgnoreCase(button1FontOverride)) {

            button1FontColor = buttonTextColor;
            button1FontSize = buttonTextSize;
            button1FontStyle = buttonTextStyle;

        }

        applyButtonStyle(buttonProperties1, button1FontColor, button1FontSize, button1FontStyle);

        String button2Text = AppUtils.getTrimmedProperty("child_template12_button2_text");
        String button2FontColor = AppUtils.getTrimmedProperty("child_template12_button2_text_color");
        String button2FontSize = AppUtils.getTrimmedProperty("child_template12_button2_text_size");
        String button2FontStyle = AppUtils.getTrimmedProperty("child_template12_button2_text_style");
        String button2Background = AppUtils.getTrimmedProperty("child_template12_button2_color");

        button2ActionType = AppUtils.getTrimmedProperty("child_template12_button2_action_type");

        button2NextTemplate = AppUtils.getTrimmedProperty("child_template12_button2_next_template");

        button2NextTemplateProperties = AppUtils
                .getTrimmedProperty("child_template12_button2_next_template_properties_file");

        button2FeeParamName = AppUtils.getTrimmedProperty("child_template12_button2_web_service_fee_parameter_name");

        button2Visibility = AppUtils.getTrimmedProperty("child_template12_button2_visibility");

        String api2 = AppUtils.getTrimmedProperty("child_template12_button2_web_service_api_name");
        // Same positional list for button 2.
        button2ApiNames = api2.split(",");

        AppUtils.getTrimmedProperty("child_template12_button2_web_service_transaction_code");

        String button2FontOverride = AppUtils.getTrimmedProperty("child_template12_button2_font_attributes_override");

        ButtonProperties buttonProperties2 = new ButtonProperties();
        buttonProperties2.setmBtnText(appApplication.getProperty(button2Text));
        buttonProperties2.setmBtnBackGroundColor(button2Background);

        buttonProperties2.setmBtnTextVisibility(button2Visibility);


        // Button 2 makes the same override choice as button 1, written as a branch instead of
        // reassigning the locals.
        if ("true".equalsIgnoreCase(button2FontOverride)) {

            applyButtonStyle(buttonProperties2, button2FontColor, button2FontSize, button2FontStyle);


        } else {

            applyButtonStyle(buttonProperties2, buttonTextColor, buttonTextSize, buttonTextStyle);

        }

        // Added in order, so buttonProperties.get(0) styles button1 and get(1) styles button2 in
        // onCreateView.
        buttonProperties.add(buttonProperties1);
        buttonProperties.add(buttonProperties2);

    }

    /**
     * Builds the five drop-down property objects in slot order. Each drop-down's data flag, web
     * service name, param type and next template settings also go into the numbered fields that
     * openSpinnerSource receives on tap. Hint text is resolved through appApplication.getProperty.
     * Style comes from the drop-down's own settings only when its override is "true", otherwise
     * from the shared drop-down defaults.
     */
    private void loadSpinnerFields() {

        String editTextHint1 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_hint");
        String editTextHintColor1 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_hint_color");
        String editTextColor1 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_text_color");
        String editTextStyle1 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_text_style");
        String editTextSize1 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_text_size");
        String spinnerValidationType1 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_validation_type");
        spinner1DataFromWebService = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_data_from_webservice");
        spinner1WebServiceName = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_data_webservice_name");
        spinner1ParamType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_param_type");

        String spinnerFontOverride1 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_font_attributes_override");

        // A single local holds each drop-down's action type. Every block reads it afresh before
        // storing it, so no value carries over.
        String spinnerFieldActionType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_action_type");

        spinner1NextTemplate = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_next_template");

        spinner1NextTemplateProperties = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value1_next_template_properties_file");


        SpinnerEditTextProperties spinnerProperties1 = new SpinnerEditTextProperties();

        spinnerProperties1.setmEdtHintText(appApplication.getProperty(editTextHint1));
        spinnerProperties1.setmEdtHintTextColor(editTextHintColor1);
        spinnerProperties1.setmEdtTextColor(editTextColor1);
        spinnerProperties1.setmEdtTextFont(editTextStyle1);
        spinnerProperties1.setmEdtTextSize(editTextSize1);
        spinnerProperties1.setmSipnnerNextTemplate(spinner1NextTemplate);
        spinnerProperties1.setmSpinnerNextTemplatePropertyFile(spinner1NextTemplateProperties);
        spinnerProperties1.setmSpinnerActionType(spinnerFieldActionType);

        spinnerProperties1.setmEdtValidationType(spinnerValidationType1);
        spinnerProperties1.setmDataFromWebService(spinner1DataFromWebService);
        spinnerProperties1.setmDataWebServiceName(spinner1WebServiceName);
        // The param type is stored as the input type. collectInputValues uses it as the bundle
        // key, and onCreateView uses it as the cache key for the prefilled value.
        spinnerProperties1.setmEdtInputType(spinner1ParamType);

        // For example, with an override of "false", editTextColor1 becomes dropDownTextColor even
        // if the drop-down's own text color is set.
        if (!"true".equalsIgnoreCase(spinnerFontOverride1)) {

            editTextColor1 = dropDownTextColor;
            editTextHintColor1 = dropDownHintColor;
            editTextSize1 = dropDownTextSize;
            editTextStyle1 = dropDownTextStyle;
        }
        applySpinnerEditTextStyle(spinnerProperties1, editTextHintColor1, editTextColor1, editTextSize1, editTextStyle1);


        String editTextHint2 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_hint");
        String editTextHintColor2 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_hint_color");
        String editTextColor2 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_text_color");
        String editTextStyle2 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_text_style");
        String editTextSize2 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_text_size");
        String spinnerValidationType2 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_validation_type");
        spinner2DataFromWebService = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_data_from_webservice");
        spinner2WebServiceName = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_data_webservice_name");
        spinner2ParamType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_param_type");

        String spinnerFontOverride2 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_font_attributes_override");

        spinnerFieldActionType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_action_type");

        spinner2NextTemplate = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_next_template");

        spinner2NextTemplateProperties = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value2_next_template_properties_file");

        SpinnerEditTextProperties spinnerProperties2 = new SpinnerEditTextProperties();

        spinnerProperties2.setmEdtHintText(appApplication.getProperty(editTextHint2));
        spinnerProperties2.setmEdtHintTextColor(editTextHintColor2);
        spinnerProperties2.setmEdtTextColor(editTextColor2);
        spinnerProperties2.setmEdtTextFont(editTextStyle2);
        spinnerProperties2.setmEdtTextSize(editTextSize2);

        spinnerProperties2.setmSipnnerNextTemplate(spinner2NextTemplate);
        spinnerProperties2.setmSpinnerNextTemplatePropertyFile(spinner2NextTemplateProperties);
        spinnerProperties2.setmSpinnerActionType(spinnerFieldActionType);
        spinnerProperties2.setmEdtValidationType(spinnerValidationType2);
        spinnerProperties2.setmDataFromWebService(spinner2DataFromWebService);
        spinnerProperties2.setmDataWebServiceName(spinner2WebServiceName);
        spinnerProperties2.setmEdtInputType(spinner2ParamType);


        if (!"true".equalsIgnoreCase(spinnerFontOverride2)) {

            editTextColor2 = dropDownTextColor;
            editTextHintColor2 = dropDownHintColor;
            editTextSize2 = dropDownTextSize;
            editTextStyle2 = dropDownTextStyle;
        }
        applySpinnerEditTextStyle(spinnerProperties2, editTextHintColor2, editTextColor2, editTextSize2, editTextStyle2);


        String editTextHint3 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_hint");
        String editTextHintColor3 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_hint_color");
        String editTextColor3 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_text_color");
        String editTextStyle3 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_text_style");
        String editTextSize3 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_text_size");
        String spinnerValidationType3 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_validation_type");
        spinner3DataFromWebService = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_data_from_webservice");
        spinner3WebServiceName = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_data_webservice_name");
        spinner3ParamType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_param_type");

        String spinnerFontOverride3 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_font_attributes_override");

        spinnerFieldActionType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_action_type");

        spinner3NextTemplate = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_next_template");

        spinner3NextTemplateProperties = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value3_next_template_properties_file");

        SpinnerEditTextProperties spinnerProperties3 = new SpinnerEditTextProperties();

        spinnerProperties3.setmEdtHintText(appApplication.getProperty(editTextHint3));
        spinnerProperties3.setmEdtHintTextColor(editTextHintColor3);
        spinnerProperties3.setmEdtTextColor(editTextColor3);
        spinnerProperties3.setmEdtTextFont(editTextStyle3);
        spinnerProperties3.setmEdtTextSize(editTextSize3);
        spinnerProperties3.setmSipnnerNextTemplate(spinner3NextTemplate);

        spinnerProperties3.setmSpinnerNextTemplatePropertyFile(spinner3NextTemplateProperties);
        spinnerProperties3.setmSpinnerActionType(spinnerFieldActionType);

        spinnerProperties3.setmEdtValidationType(spinnerValidationType3);
        spinnerProperties3.setmDataFromWebService(spinner3DataFromWebService);
        spinnerProperties3.setmDataWebServiceName(spinner3WebServiceName);
        spinnerProperties3.setmEdtInputType(spinner3ParamType);


        if (!"true".equalsIgnoreCase(spinnerFontOverride3)) {

            editTextColor3 = dropDownTextColor;
            editTextHintColor3 = dropDownHintColor;
            editTextSize3 = dropDownTextSize;
            editTextStyle3 = dropDownTextStyle;
        }
        applySpinnerEditTextStyle(spinnerProperties3, editTextHintColor3, editTextColor3, editTextSize3, editTextStyle3);


        String editTextHint4 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_hint");
        String editTextHintColor4 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_hint_color");
        String editTextColor4 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_text_color");
        String editTextStyle4 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_text_style");
        String editTextSize4 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_text_size");
        String spinnerValidationType4 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_validation_type");

        spinner4DataFromWebService = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_data_from_webservice");
        spinner4WebServiceName = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_data_webservice_name");
        spinner4ParamType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_param_type");

        String spinnerFontOverride4 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_font_attributes_override");

        spinnerFieldActionType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_action_type");

        spinner4NextTemplate = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_next_template");

        spinner4NextTemplateProperties = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value4_next_template_properties_file");

        SpinnerEditTextProperties spinnerProperties4 = new SpinnerEditTextProperties();

        spinnerProperties4.setmEdtHintText(appApplication.getProperty(editTextHint4));
        // Drop-downs 4 and 5 skip the per-field style setters. applySpinnerEditTextStyle below
        // still sets all four style values, so the result matches the other blocks.
        spinnerProperties4.setmEdtValidationType(spinnerValidationType4);
        spinnerProperties4.setmDataFromWebService(spinner4DataFromWebService);
        spinnerProperties4.setmDataWebServiceName(spinner4WebServiceName);
        spinnerProperties4.setmEdtInputType(spinner4ParamType);
        spinnerProperties4.setmSipnnerNextTemplate(spinner4NextTemplate);
        spinnerProperties4.setmSpinnerNextTemplatePropertyFile(spinner4NextTemplateProperties);
        spinnerProperties4.setmSpinnerActionType(spinnerFieldActionType);

        if (!"true".equalsIgnoreCase(spinnerFontOverride4)) {

            editTextColor4 = dropDownTextColor;
            editTextHintColor4 = dropDownHintColor;
            editTextSize4 = dropDownTextSize;
            editTextStyle4 = dropDownTextStyle;

        }

        applySpinnerEditTextStyle(spinnerProperties4, editTextHintColor4, editTextColor4, editTextSize4, editTextStyle4);


        String editTextHint5 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_hint");
        String editTextHintColor5 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_hint_color");
        String editTextColor5 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_text_color");
        String editTextStyle5 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_text_style");
        String editTextSize5 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_text_size");
        String spinnerValidationType5 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_validation_type");

        spinner5DataFromWebService = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_data_from_webservice");
        spinner5WebServiceName = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_data_webservice_name");
        spinner5ParamType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_param_type");

        String spinnerFontOverride5 = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_font_attributes_override");

        spinnerFieldActionType = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_action_type");

        spinner5NextTemplate = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_next_template");

        spinner5NextTemplateProperties = AppUtils.getTrimmedProperty("child_template12_input_dropdown_value5_next_template_properties_file");

        SpinnerEditTextProperties spinnerProperties5 = new SpinnerEditTextProperties();

        spinnerProperties5.setmEdtHintText(appApplication.getProperty(editTextHint5));
        spinnerProperties5.setmEdtValidationType(spinnerValidationType5);
        spinnerProperties5.setmDataFromWebService(spinner5DataFromWebService);
        spinnerProperties5.setmDataWebServiceName(spinner5WebServiceName);
        spinnerProperties5.setmEdtInputType(spinner5ParamType);

        spinnerProperties5.setmSipnnerNextTemplate(spinner5NextTemplate);
        spinnerProperties5.setmSpinnerNextTemplatePropertyFile(spinner5NextTemplateProperties);
        spinnerProperties5.setmSpinnerActionType(spinnerFieldActionType);

        if (!"true".equalsIgnoreCase(spinnerFontOverride5)) {

            editTextColor5 = dropDownTextColor;
            editTextHintColor5 = dropDownHintColor;
            editTextSize5 = dropDownTextSize;
            editTextStyle5 = dropDownTextStyle;
        }
        applySpinnerEditTextStyle(spinnerProperties5, editTextHintColor5, editTextColor5, editTextSize5, editTextStyle5);

        // Added in slot order, so spinnerProperties.get(i) belongs to spinnerEditTexts.get(i).
        spinnerProperties.add(spinnerProperties1);
        spinnerProperties.add(spinnerProperties2);
        spinnerProperties.add(spinnerProperties3);
        spinnerProperties.add(spinnerProperties4);
        spinnerProperties.add(spinnerProperties5);

    }

    /**
     * Builds the five edit-text property objects in slot order. Each object holds the hint
     * resolved through appApplication.getProperty, the param type as its input type, a validation
     * type and a keyboard type. Style follows the same override rule as the drop-downs, falling
     * back to the shared input defaults.
     */
    private void loadInputFields() {

        String editTextHint1 = AppUtils.getTrimmedProperty("child_template12_input_value1_hint");
        String editTextHintColor1 = AppUtils.getTrimmedProperty("child_template12_input_value1_hint_color");
        String edtInputType1 = AppUtils.getTrimmedProperty("child_template12_input_value1_param_type");
        String editTextColor1 = AppUtils.getTrimmedProperty("child_template12_input_value1_text_color");
        String editTextStyle1 = AppUtils.getTrimmedProperty("child_template12_input_value1_text_style");
        String editTextSize1 = AppUtils.getTrimmedProperty("child_template12_input_value1_text_size");
        String spinnerValidationType1 = AppUtils.getTrimmedProperty("child_template12_input_value1_validation_type");
        String spinnerKeyBoardType1 = AppUtils.getTrimmedProperty("child_template12_input_value1_keyboard_type");
        String spinnerFontOverride1 = AppUtils.getTrimmedProperty("child_template12_input_value1_font_attributes_override");

        EditTextProperties edtProperties1 = new EditTextProperties();

        edtProperties1.setmEdtHintText(appApplication.getProperty(editTextHint1));
        // This input type is the bundle key in collectInputValues and the match key in
        // onContactPicked. A value of "TxnAmount" also enables the amount lock in onCreateView.
        edtProperties1.setmEdtInputType(edtInputType1);
        edtProperties1.setmEdtValidationType(spinnerValidationType1);
        edtProperties1.setmKeyBoardType(spinnerKeyBoardType1);
        // Any value other than "true", ignoring case, makes all four style values come from the
        // shared input defaults.
        if (!"true".equalsIgnoreCase(spinnerFontOverride1)) {
            editTextHintColor1 = inputHintColor;
            editTextColor1 = inputTextColor;
            editTextSize1 = inputTextSize;
            editTextStyle1 = inputTextStyle;

        }
        applyEditTextStyle(edtProperties1, editTextHintColor1, editTextColor1, editTextSize1, editTextStyle1);


        String editTextHint2 = AppUtils.getTrimmedProperty("child_template12_input_value2_hint");
        String editTextHintColor2 = AppUtils.getTrimmedProperty("child_template12_input_value2_hint_color");
        String editTextInputType2 = AppUtils.getTrimmedProperty("child_template12_input_value2_param_type");
        String editTextColor2 = AppUtils.getTrimmedProperty("child_template12_input_value2_text_color");
        String editTextStyle2 = AppUtils.getTrimmedProperty("child_template12_input_value2_text_style");
        String editTextSize2 = AppUtils.getTrimmedProperty("child_template12_input_value2_text_size");
        String spinnerValidationType2 = AppUtils.getTrimmedProperty("child_template12_input_value2_validation_type");
        String spinnerKeyBoardType2 = AppUtils.getTrimmedProperty("child_template12_input_value2_keyboard_type");
        String spinnerFontOverride2 = AppUtils.getTrimmedProperty("child_template12_input_value2_font_attributes_override");

        EditTextProperties edtProperties2 = new EditTextProperties();

        edtProperties2.setmEdtHintText(appApplication.getProperty(editTextHint2));
        edtProperties2.setmEdtInputType(editTextInputType2);
        edtProperties2.setmEdtValidationType(spinnerValidationType2);
        edtProperties2.setmKeyBoardType(spinnerKeyBoardType2);
        if (!"true".equalsIgnoreCase(spinnerFontOverride2)) {
            editTextHintColor2 = inputHintColor;
            editTextColor2 = inputTextColor;
            editTextSize2 = inputTextSize;
            editTextStyle2 = inputTextStyle;

        }

        applyEditTextStyle(edtProperties2, editTextHintColor2, editTextColor2, editTextSize2, editTextStyle2);


        String editTextHint3 = AppUtils.getTrimmedProperty("child_template12_input_value3_hint");
        String editTextHintColor3 = AppUtils.getTrimmedProperty("child_template12_input_value3_hint_color");
        String editTextInputType3 = AppUtils.getTrimmedProperty("child_template12_input_value3_param_type");
        String editTextColor3 = AppUtils.getTrimmedProperty("child_template12_input_value3_text_color");
        String editTextStyle3 = AppUtils.getTrimmedProperty("child_template12_input_value3_text_style");
        String editTextSize3 = AppUtils.getTrimmedProperty("child_template12_input_value3_text_size");
        String spinnerValidationType3 = AppUtils.getTrimmedProperty("child_template12_input_value3_validation_type");
        String spinnerKeyBoardType3 = AppUtils.getTrimmedProperty("child_template12_input_value3_keyboard_type");
        String spinnerFontOverride3 = AppUtils.getTrimmedProperty("child_template12_input_value3_font_attributes_override");

        EditTextProperties edtProperties3 = new EditTextProperties();

        edtProperties3.setmEdtHintText(appApplication.getProperty(editTextHint3));
        edtProperties3.setmEdtInputType(editTextInputType3);
        edtProperties3.setmEdtValidationType(spinnerValidationType3);
        edtProperties3.setmKeyBoardType(spinnerKeyBoardType3);
        if (!"true".equalsIgnoreCase(spinnerFontOverride3)) {
            editTextHintColor3 = inputHintColor;
            editTextColor3 = inputTextColor;
            editTextSize3 = inputTextSize;
            editTextStyle3 = inputTextStyle;

        }
        applyEditTextStyle(edtProperties3, editTextHintColor3, editTextColor3, editTextSize3, editTextStyle3);


        String editTextHint4 = AppUtils.getTrimmedProperty("child_template12_input_value4_hint");
        String editTextHintColor4 = AppUtils.getTrimmedProperty("child_template12_input_value4_hint_color");
        String editTextInputType4 = AppUtils.getTrimmedProperty("child_template12_input_value4_param_type");
        String editTextColor4 = AppUtils.getTrimmedProperty("child_template12_input_value4_text_color");
        String editTextStyle4 = AppUtils.getTrimmedProperty("child_template12_input_value4_text_style");
        String editTextSize4 = AppUtils.getTrimmedProperty("child_template12_input_value4_text_size");
        String spinnerValidationType4 = AppUtils.getTrimmedProperty("child_template12_input_value4_validation_type");
        String spinnerKeyBoardType4 = AppUtils.getTrimmedProperty("child_template12_input_value4_keyboard_type");
        String spinnerFontOverride4 = AppUtils.getTrimmedProperty("child_template12_input_value4_font_attributes_override");

        EditTextProperties edtProperties4 = new EditTextProperties();
        edtProperties4.setmEdtHintText(appApplication.getProperty(editTextHint4));
        edtProperties4.setmEdtInputType(editTextInputType4);
        edtProperties4.setmEdtValidationType(spinnerValidationType4);
        edtProperties4.setmKeyBoardType(spinnerKeyBoardType4);
        if (!"true".equalsIgnoreCase(spinnerFontOverride4)) {
            editTextHintColor4 = inputHintColor;
            editTextColor4 = inputTextColor;
            editTextSize4 = inputTextSize;
            editTextStyle4 = inputTextStyle;

        }

        applyEditTextStyle(edtProperties4, editTextHintColor4, editTextColor4, editTextSize4, editTextStyle4);

        String editTextHint5 = AppUtils.getTrimmedProperty("child_template12_input_value5_hint");
        String editTextHintColor5 = AppUtils.getTrimmedProperty("child_template12_input_value5_hint_color");
        String editTextInputType5 = AppUtils.getTrimmedProperty("child_template12_input_value5_param_type");
        String editTextColor5 = AppUtils.getTrimmedProperty("child_template12_input_value5_text_color");
        String editTextStyle5 = AppUtils.getTrimmedProperty("child_template12_input_value5_text_style");
        String editTextSize5 = AppUtils.getTrimmedProperty("child_template12_input_value5_text_size");
        String spinnerValidationType5 = AppUtils.getTrimmedProperty("child_template12_input_value5_validation_type");
        String spinnerKeyBoardType5 = AppUtils.getTrimmedProperty("child_template12_input_value5_keyboard_type");
        String spinnerFontOverride5 = AppUtils.getTrimmedProperty("child_template12_input_value5_font_attributes_override");

        EditTextProperties edtProperties5 = new EditTextProperties();

        edtProperties5.setmEdtHintText(appApplication.getProperty(editTextHint5));
        edtProperties5.setmEdtInputType(editTextInputType5);
        edtProperties5.setmEdtValidationType(spinnerValidationType5);
        edtProperties5.setmKeyBoardType(spinnerKeyBoardType5);
        if (!"true".equalsIgnoreCase(spinnerFontOverride5)) {
            editTextHintColor5 = inputHintColor;
            editTextColor5 = inputTextColor;
            editTextSize5 = inputTextSize;
            editTextStyle5 = inputTextStyle;

        }
        applyEditTextStyle(edtProperties5, editTextHintColor5, editTextColor5, editTextSize5, editTextStyle5);

        // Added in slot order, so editTextProperties.get(i) belongs to editTexts.get(i).
        editTextProperties.add(edtProperties1);
        editTextProperties.add(edtProperties2);
        editTextProperties.add(edtProperties3);
        editTextProperties.add(edtProperties4);
        editTextProperties.add(edtProperties5);


    }

    /**
     * Builds the titles of the five input rows. Each resolved title is also stored in labelTexts
     * before styling. Both lists follow slot order, which handleButtonAction relies on when it
     * receives labelTexts alongside editTexts.
     */
    private void loadLabels() {

        String textView1 = AppUtils.getTrimmedProperty("child_template12_input_label1_text");
        String textView1Color = AppUtils.getTrimmedProperty("child_template12_input_label1_text_color");
        String textView1Size = AppUtils.getTrimmedProperty("child_template12_input_label1_text_size");
        String textView1Style = AppUtils.getTrimmedProperty("child_template12_input_label1_text_style");
        String textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_input_label1_font_attributes_override");

        TextViewProperties viewProperty1 = new TextViewProperties();
        viewProperty1.setmText(appApplication.getProperty(textView1));

        labelTexts.add(viewProperty1.getmText());

        // The first block reassigns the locals instead of branching. The result is the same as the
        // if/else used for the other four titles.
        if (!"true".equalsIgnoreCase(textViewfontOverride)) {

            textView1Color = labelTextColor;
            textView1Size = labelTextSize;
            textView1Style = labelTextStyle;
        }

        applyTextViewStyle(viewProperty1, textView1Color, textView1Size, textView1Style);

        // The locals are reused for titles 2 to 5. Each one is read again before use, so no value
        // leaks from the previous title.
        textView1 = AppUtils.getTrimmedProperty("child_template12_input_label2_text");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_input_label2_text_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_input_label2_text_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_input_label2_text_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_input_label2_font_attributes_override");

        TextViewProperties viewProperties2 = new TextViewProperties();
        viewProperties2.setmText(appApplication.getProperty(textView1));

        labelTexts.add(viewProperties2.getmText());
        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties2, textView1Color, textView1Size, textView1Style);
        } else {
            applyTextViewStyle(viewProperties2, labelTextColor, labelTextSize, labelTextStyle);
        }


        textView1 = AppUtils.getTrimmedProperty("child_template12_input_label3_text");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_input_label3_text_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_input_label3_text_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_input_label3_text_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_input_label3_font_attributes_override");

        TextViewProperties viewProperties3 = new TextViewProperties();
        viewProperties3.setmText(appApplication.getProperty(textView1));
        labelTexts.add(viewProperties3.getmText());

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties3, textView1Color, textView1Size, textView1Style);

        } else {

            applyTextViewStyle(viewProperties3, labelTextColor, labelTextSize, labelTextStyle);
        }


        textView1 = AppUtils.getTrimmedProperty("child_template12_input_label4_text");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_input_label4_text_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_input_label4_text_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_input_label4_text_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_input_label4_font_attributes_override");

        TextViewProperties viewProperties4 = new TextViewProperties();
        viewProperties4.setmText(appApplication.getProperty(textView1));

        labelTexts.add(viewProperties4.getmText());

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties4, textView1Color, textView1Size, textView1Style);
        } else {

            applyTextViewStyle(viewProperties4, labelTextColor, labelTextSize, labelTextStyle);
        }

        textView1 = AppUtils.getTrimmedProperty("child_template12_input_label5_text");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_input_label5_text_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_input_label5_text_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_input_label5_text_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_input_label5_font_attributes_override");

        TextViewProperties viewProperties5 = new TextViewProperties();
        viewProperties5.setmText(appApplication.getProperty(textView1));

        labelTexts.add(viewProperties5.getmText());

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties5, textView1Color, textView1Size, textView1Style);
        } else {

            applyTextViewStyle(viewProperties5, labelTextColor, labelTextSize, labelTextStyle);
        }


        // Added in slot order, matching the input title views in onCreateView.
        labelTextProperties.add(viewProperty1);
        labelTextProperties.add(viewProperties2);
        labelTextProperties.add(viewProperties3);
        labelTextProperties.add(viewProperties4);
        labelTextProperties.add(viewProperties5);

    }

    /**
     * Stores the five raw visibility strings without converting them. Later code compares each one
     * with "true", ignoring case.
     */
    private void loadInputFieldVisibility() {
        String inputFieldVisibilty1 = AppUtils.getTrimmedProperty("child_template12_input_field1_visibilty");
        String inputFieldVisibilty2 = AppUtils.getTrimmedProperty("child_template12_input_field2_visibilty");
        String inputFieldVisibilty3 = AppUtils.getTrimmedProperty("child_template12_input_field3_visibilty");
        String inputFieldVisibilty4 = AppUtils.getTrimmedProperty("child_template12_input_field4_visibilty");
        String inputFieldVisibilty5 = AppUtils.getTrimmedProperty("child_template12_input_field5_visibilty");

        inputFieldVisibilities.add(inputFieldVisibilty1);
        inputFieldVisibilities.add(inputFieldVisibilty2);
        inputFieldVisibilities.add(inputFieldVisibilty3);
        inputFieldVisibilities.add(inputFieldVisibilty4);
        inputFieldVisibilities.add(inputFieldVisibilty5);
    }

    /**
     * Converts the five input divider settings to booleans through AppUtils.isTextViewVisible, in
     * slot order.
     */
    private void loadInputBorderVisibility() {
        String inputDividerView1 = AppUtils.getTrimmedProperty("child_template12_input_field1_border_visibilty");
        String inputDividerView2 = AppUtils.getTrimmedProperty("child_template12_input_field2_border_visibilty");
        String inputDividerView3 = AppUtils.getTrimmedProperty("child_template12_input_field3_border_visibilty");
        String inputDividerView4 = AppUtils.getTrimmedProperty("child_template12_input_field4_border_visibilty");
        String inputDividerView5 = AppUtils.getTrimmedProperty("child_template12_input_field5_border_visibilty");

        boolean inputDividerView1Visibility = AppUtils.isTextViewVisible(inputDividerView1);
        boolean inputDividerView2Visibility = AppUtils.isTextViewVisible(inputDividerView2);
        boolean inputDividerView3Visibility = AppUtils.isTextViewVisible(inputDividerView3);
        boolean inputDividerView4Visibility = AppUtils.isTextViewVisible(inputDividerView4);
        boolean inputDividerView5Visibility = AppUtils.isTextViewVisible(inputDividerView5);

        inputBorderVisibilities.add(inputDividerView1Visibility);
        inputBorderVisibilities.add(inputDividerView2Visibility);
        inputBorderVisibilities.add(inputDividerView3Visibility);
        inputBorderVisibilities.add(inputDividerView4Visibility);
        inputBorderVisibilities.add(inputDividerView5Visibility);

    }

    /**
     * Builds header texts for the ten value rows from the label1 to label10 keys. These keys are
     * separate from the input_label keys that loadLabels reads. Each header's style follows its
     * own override or falls back to the shared label defaults.
     */
    private void loadLabelFields() {

        String textView1 = AppUtils.getTrimmedProperty("child_template12_label1");
        String textView1Color = AppUtils.getTrimmedProperty("child_template12_label1_color");
        String textView1Size = AppUtils.getTrimmedProperty("child_template12_label1_size");
        String textView1Style = AppUtils.getTrimmedProperty("child_template12_label1_style");
        String textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label1_font_attributes_override");

        TextViewProperties viewProperty1 = new TextViewProperties();
        viewProperty1.setmText(appApplication.getProperty(textView1));
        if (!"true".equalsIgnoreCase(textViewfontOverride)) {

            textView1Color = labelTextColor;
            textView1Size = labelTextSize;
            textView1Style = labelTextStyle;

        }
        applyTextViewStyle(viewProperty1, textView1Color, textView1Size, textView1Style);

        textView1 = AppUtils.getTrimmedProperty("child_template12_label2");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_label2_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_label2_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_label2_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label2_font_attributes_override");

        TextViewProperties viewProperties2 = new TextViewProperties();
        viewProperties2.setmText(appApplication.getProperty(textView1));

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties2, textView1Color, textView1Size, textView1Style);
        } else {
            applyTextViewStyle(viewProperties2, labelTextColor, labelTextSize, labelTextStyle);
        }


        textView1 = AppUtils.getTrimmedProperty("child_template12_label3");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_label3_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_label3_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_label3_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label3_font_attributes_override");

        TextViewProperties viewProperties3 = new TextViewProperties();
        viewProperties3.setmText(appApplication.getProperty(textView1));

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties3, textView1Color, textView1Size, textView1Style);

        } else {

            applyTextViewStyle(viewProperties3, labelTextColor, labelTextSize, labelTextStyle);
        }

        textView1 = AppUtils.getTrimmedProperty("child_template12_label4");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_label4_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_label4_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_label4_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label4_font_attributes_override");

        TextViewProperties viewProperties4 = new TextViewProperties();
        viewProperties4.setmText(appApplication.getProperty(textView1));

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties4, textView1Color, textView1Size, textView1Style);
        } else {

            applyTextViewStyle(viewProperties4, labelTextColor, labelTextSize, labelTextStyle);
        }

        textView1 = AppUtils.getTrimmedProperty("child_template12_label5");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_label5_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_label5_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_label5_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label5_font_attributes_override");

        TextViewProperties viewProperties5 = new TextViewProperties();
        viewProperties5.setmText(appApplication.getProperty(textView1));

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties5, textView1Color, textView1Size, textView1Style);
        } else {

            applyTextViewStyle(viewProperties5, labelTextColor, labelTextSize, labelTextStyle);
        }

        textView1 = AppUtils.getTrimmedProperty("child_template12_label6");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_label6_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_label6_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_label6_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label6_font_attributes_override");

        TextViewProperties viewProperties6 = new TextViewProperties();
        viewProperties6.setmText(appApplication.getProperty(textView1));

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties6, textView1Color, textView1Size, textView1Style);
        } else {

            applyTextViewStyle(viewProperties6, labelTextColor, labelTextSize, labelTextStyle);
        }

        textView1 = AppUtils.getTrimmedProperty("child_template12_label7");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_label7_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_label7_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_label7_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label7_font_attributes_override");

        TextViewProperties viewProperties7 = new TextViewProperties();
        viewProperties7.setmText(appApplication.getProperty(textView1));

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties7, textView1Color, textView1Size, textView1Style);
        } else {

            applyTextViewStyle(viewProperties7, labelTextColor, labelTextSize, labelTextStyle);
        }

        textView1 = AppUtils.getTrimmedProperty("child_template12_label8");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_label8_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_label8_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_label8_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label8_font_attributes_override");

        TextViewProperties viewProperties8 = new TextViewProperties();
        viewProperties8.setmText(appApplication.getProperty(textView1));

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties8, textView1Color, textView1Size, textView1Style);
        } else {

            applyTextViewStyle(viewProperties8, labelTextColor, labelTextSize, labelTextStyle);
        }

        textView1 = AppUtils.getTrimmedProperty("child_template12_label9");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_label9_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_label9_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_label9_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label9_font_attributes_override");

        TextViewProperties viewProperties9 = new TextViewProperties();
        viewProperties9.setmText(appApplication.getProperty(textView1));

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties9, textView1Color, textView1Size, textView1Style);
        } else {

            applyTextViewStyle(viewProperties9, labelTextColor, labelTextSize, labelTextStyle);
        }

        textView1 = AppUtils.getTrimmedProperty("child_template12_label10");
        textView1Color = AppUtils.getTrimmedProperty("child_template12_label10_color");
        textView1Size = AppUtils.getTrimmedProperty("child_template12_label10_size");
        textView1Style = AppUtils.getTrimmedProperty("child_template12_label10_style");
        textViewfontOverride = AppUtils.getTrimmedProperty("child_template12_label10_font_attributes_override");

        TextViewProperties viewProperties10 = new TextViewProperties();
        viewProperties10.setmText(appApplication.getProperty(textView1));

        if ("true".equalsIgnoreCase(textViewfontOverride)) {

            applyTextViewStyle(viewProperties10, textView1Color, textView1Size, textView1Style);
        } else {

            applyTextViewStyle(viewProperties10, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Added in row order, matching the value row header views in onCreateView.
        labelProperties.add(viewProperty1);
        labelProperties.add(viewProperties2);
        labelProperties.add(viewProperties3);
        labelProperties.add(viewProperties4);
        labelProperties.add(viewProperties5);
        labelProperties.add(viewProperties6);
        labelProperties.add(viewProperties7);
        labelProperties.add(viewProperties8);
        labelProperties.add(viewProperties9);
        labelProperties.add(viewProperties10);

    }

    /**
     * Although the locals are named for dividers, these ten flags go into labelVisibilities. They
     * decide whether each whole value row is shown and submitted. The dividers under rows come
     * from loadNonInputBorderVisibility.
     */
    private void loadLabelBorderVisibility() {
        String labelDividerView1 = AppUtils.getTrimmedProperty("child_template12_labels_field1_visibilty");
        String labelDividerView2 = AppUtils.getTrimmedProperty("child_template12_labels_field2_visibilty");
        String labelDividerView3 = AppUtils.getTrimmedProperty("child_template12_labels_field3_visibilty");
        String labelDividerView4 = AppUtils.getTrimmedProperty("child_template12_labels_field4_visibilty");
        String labelDividerView5 = AppUtils.getTrimmedProperty("child_template12_labels_field5_visibilty");
        String labelDividerView6 = AppUtils.getTrimmedProperty("child_template12_labels_field6_visibilty");
        String labelDividerView7 = AppUtils.getTrimmedProperty("child_template12_labels_field7_visibilty");
        String labelDividerView8 = AppUtils.getTrimmedProperty("child_template12_labels_field8_visibilty");
        String labelDividerView9 = AppUtils.getTrimmedProperty("child_template12_labels_field9_visibilty");
        String labelDividerView10 = AppUtils.getTrimmedProperty("child_template12_labels_field10_visibilty");

        boolean labelDividerView1Visibility = AppUtils.isTextViewVisible(labelDividerView1);
        boolean labelDividerView2Visibility = AppUtils.isTextViewVisible(labelDividerView2);
        boolean labelDividerView3Visibility = AppUtils.isTextViewVisible(labelDividerView3);
        boolean labelDividerView4Visibility = AppUtils.isTextViewVisible(labelDividerView4);
        boolean labelDividerView5Visibility = AppUtils.isTextViewVisible(labelDividerView5);
        boolean labelDividerView6Visibility = AppUtils.isTextViewVisible(labelDividerView6);
        boolean labelDividerView7Visibility = AppUtils.isTextViewVisible(labelDividerView7);
        boolean labelDividerView8Visibility = AppUtils.isTextViewVisible(labelDividerView8);
        boolean labelDividerView9Visibility = AppUtils.isTextViewVisible(labelDividerView9);
        boolean labelDividerView10Visibility = AppUtils.isTextViewVisible(labelDividerView10);

        labelVisibilities.add(labelDividerView1Visibility);
        labelVisibilities.add(labelDividerView2Visibility);
        labelVisibilities.add(labelDividerView3Visibility);
        labelVisibilities.add(labelDividerView4Visibility);
        labelVisibilities.add(labelDividerView5Visibility);
        labelVisibilities.add(labelDividerView6Visibility);
        labelVisibilities.add(labelDividerView7Visibility);
        labelVisibilities.add(labelDividerView8Visibility);
        labelVisibilities.add(labelDividerView9Visibility);
        labelVisibilities.add(labelDividerView10Visibility);
    }

    /**
     * Stores only the param type and style for each of the ten value rows. The text is left unset
     * here and filled in onCreateView from the argument bundle, under that param type.
     */
    private void loadValueFields() {

        String textViewColor1 = AppUtils.getTrimmedProperty("child_template12_value1_color");
        String textViewSize1 = AppUtils.getTrimmedProperty("child_template12_value1_size");
        String textViewStyle1 = AppUtils.getTrimmedProperty("child_template12_value1_style");
        String textViewTextParamType1 = AppUtils.getTrimmedProperty("child_template12_value1_param_type");
        String textViewFontOverride = AppUtils.getTrimmedProperty("child_template12_value1_font_attributes_override");

        TextViewProperties textViewProperties1 = new TextViewProperties();
        textViewProperties1.setmTextParamType(textViewTextParamType1);

        if (!"true".equalsIgnoreCase(textViewFontOverride)) {
            textViewColor1 = valueTextColor;
            textViewSize1 = valueTextSize;
            textViewStyle1 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties1, textViewColor1, textViewSize1, textViewStyle1);


        String textViewColor2 = AppUtils.getTrimmedProperty("child_template12_value2_color");
        String textViewSize2 = AppUtils.getTrimmedProperty("child_template12_value2_size");
        String textViewStyle2 = AppUtils.getTrimmedProperty("child_template12_value2_style");
        String textViewTextParamType2 = AppUtils.getTrimmedProperty("child_template12_value2_param_type");
        String textViewFontOverride2 = AppUtils.getTrimmedProperty("child_template12_value2_font_attributes_override");

        TextViewProperties textViewProperties2 = new TextViewProperties();
        textViewProperties2.setmTextParamType(textViewTextParamType2);

        if (!"true".equalsIgnoreCase(textViewFontOverride2)) {
            textViewColor2 = valueTextColor;
            textViewSize2 = valueTextSize;
            textViewStyle2 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties2, textViewColor2, textViewSize2, textViewStyle2);


        String textViewColor3 = AppUtils.getTrimmedProperty("child_template12_value3_color");
        String textViewSize3 = AppUtils.getTrimmedProperty("child_template12_value3_size");
        String textViewStyle3 = AppUtils.getTrimmedProperty("child_template12_value3_style");
        String textViewTextParamType3 = AppUtils.getTrimmedProperty("child_template12_value3_param_type");
        String textViewFontOverride3 = AppUtils.getTrimmedProperty("child_template12_value3_font_attributes_override");

        TextViewProperties textViewProperties3 = new TextViewProperties();
        textViewProperties3.setmTextParamType(textViewTextParamType3);

        if (!"true".equalsIgnoreCase(textViewFontOverride3)) {
            textViewColor3 = valueTextColor;
            textViewSize3 = valueTextSize;
            textViewStyle3 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties3, textViewColor3, textViewSize3, textViewStyle3);


        String textViewColor4 = AppUtils.getTrimmedProperty("child_template12_value4_color");
        String textViewSize4 = AppUtils.getTrimmedProperty("child_template12_value4_size");
        String textViewStyle4 = AppUtils.getTrimmedProperty("child_template12_value4_style");
        String textViewTextParamType4 = AppUtils.getTrimmedProperty("child_template12_value4_param_type");
        String textViewFontOverride4 = AppUtils.getTrimmedProperty("child_template12_value4_font_attributes_override");

        TextViewProperties textViewProperties4 = new TextViewProperties();
        textViewProperties4.setmTextParamType(textViewTextParamType4);

        if (!"true".equalsIgnoreCase(textViewFontOverride4)) {
            textViewColor4 = valueTextColor;
            textViewSize4 = valueTextSize;
            textViewStyle4 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties4, textViewColor4, textViewSize4, textViewStyle4);


        String textViewColor5 = AppUtils.getTrimmedProperty("child_template12_value5_color");
        String textViewSize5 = AppUtils.getTrimmedProperty("child_template12_value5_size");
        String textViewStyle5 = AppUtils.getTrimmedProperty("child_template12_value5_style");
        String textViewTextParamType5 = AppUtils.getTrimmedProperty("child_template12_value5_param_type");
        String textViewFontOverride5 = AppUtils.getTrimmedProperty("child_template12_value5_font_attributes_override");

        TextViewProperties textViewProperties5 = new TextViewProperties();
        textViewProperties5.setmTextParamType(textViewTextParamType5);

        if (!"true".equalsIgnoreCase(textViewFontOverride5)) {
            textViewColor5 = valueTextColor;
            textViewSize5 = valueTextSize;
            textViewStyle5 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties5, textViewColor5, textViewSize5, textViewStyle5);


        String textViewColor6 = AppUtils.getTrimmedProperty("child_template12_value6_color");
        String textViewSize6 = AppUtils.getTrimmedProperty("child_template12_value6_size");
        String textViewStyle6 = AppUtils.getTrimmedProperty("child_template12_value6_style");
        String textViewTextParamType6 = AppUtils.getTrimmedProperty("child_template12_value6_param_type");
        String textViewFontOverride6 = AppUtils.getTrimmedProperty("child_template12_value6_font_attributes_override");

        TextViewProperties textViewProperties6 = new TextViewProperties();
        textViewProperties6.setmTextParamType(textViewTextParamType6);

        if (!"true".equalsIgnoreCase(textViewFontOverride6)) {
            textViewColor6 = valueTextColor;
            textViewSize6 = valueTextSize;
            textViewStyle6 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties6, textViewColor6, textViewSize6, textViewStyle6);


        String textViewColor7 = AppUtils.getTrimmedProperty("child_template12_value7_color");
        String textViewSize7 = AppUtils.getTrimmedProperty("child_template12_value7_size");
        String textViewStyle7 = AppUtils.getTrimmedProperty("child_template12_value7_style");
        String textViewTextParamType7 = AppUtils.getTrimmedProperty("child_template12_value7_param_type");
        String textViewFontOverride7 = AppUtils.getTrimmedProperty("child_template12_value7_font_attributes_override");

        TextViewProperties textViewProperties7 = new TextViewProperties();
        textViewProperties7.setmTextParamType(textViewTextParamType7);

        if (!"true".equalsIgnoreCase(textViewFontOverride7)) {
            textViewColor7 = valueTextColor;
            textViewSize7 = valueTextSize;
            textViewStyle7 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties7, textViewColor7, textViewSize7, textViewStyle7);


        String textViewColor8 = AppUtils.getTrimmedProperty("child_template12_value8_color");
        String textViewSize8 = AppUtils.getTrimmedProperty("child_template12_value8_size");
        String textViewStyle8 = AppUtils.getTrimmedProperty("child_template12_value8_style");
        String textViewTextParamType8 = AppUtils.getTrimmedProperty("child_template12_value8_param_type");
        String textViewFontOverride8 = AppUtils.getTrimmedProperty("child_template12_value8_font_attributes_override");

        TextViewProperties textViewProperties8 = new TextViewProperties();
        textViewProperties8.setmTextParamType(textViewTextParamType8);

        if (!"true".equalsIgnoreCase(textViewFontOverride8)) {
            textViewColor8 = valueTextColor;
            textViewSize8 = valueTextSize;
            textViewStyle8 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties8, textViewColor8, textViewSize8, textViewStyle8);


        String textViewColor9 = AppUtils.getTrimmedProperty("child_template12_value9_color");
        String textViewSize9 = AppUtils.getTrimmedProperty("child_template12_value9_size");
        String textViewStyle9 = AppUtils.getTrimmedProperty("child_template12_value9_style");
        String textViewTextParamType9 = AppUtils.getTrimmedProperty("child_template12_value9_param_type");
        String textViewFontOverride9 = AppUtils.getTrimmedProperty("child_template12_value9_font_attributes_override");

        TextViewProperties textViewProperties9 = new TextViewProperties();
        textViewProperties9.setmTextParamType(textViewTextParamType9);

        if (!"true".equalsIgnoreCase(textViewFontOverride9)) {
            textViewColor9 = valueTextColor;
            textViewSize9 = valueTextSize;
            textViewStyle9 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties9, textViewColor9, textViewSize9, textViewStyle9);


        String textViewColor10 = AppUtils.getTrimmedProperty("child_template12_value10_color");
        String textViewSize10 = AppUtils.getTrimmedProperty("child_template12_value10_size");
        String textViewStyle10 = AppUtils.getTrimmedProperty("child_template12_value10_style");
        String textViewTextParamType10 = AppUtils.getTrimmedProperty("child_template12_value10_param_type");
        String textViewFontOverride10 = AppUtils.getTrimmedProperty("child_template12_value10_font_attributes_override");

        TextViewProperties textViewProperties10 = new TextViewProperties();
        textViewProperties10.setmTextParamType(textViewTextParamType10);

        if (!"true".equalsIgnoreCase(textViewFontOverride10)) {
            textViewColor10 = valueTextColor;
            textViewSize10 = valueTextSize;
            textViewStyle10 = valueTextStyle;

        }
        applyTextViewStyle(textViewProperties10, textViewColor10, textViewSize10, textViewStyle10);

        // Added in row order, so valueProperties.get(i) drives labelViews.get(i).
        valueProperties.add(textViewProperties1);
        valueProperties.add(textViewProperties2);
        valueProperties.add(textViewProperties3);
        valueProperties.add(textViewProperties4);
        valueProperties.add(textViewProperties5);
        valueProperties.add(textViewProperties6);
        valueProperties.add(textViewProperties7);
        valueProperties.add(textViewProperties8);
        valueProperties.add(textViewProperties9);
        valueProperties.add(textViewProperties10);

    }

    /**
     * Builds ten flags for the dividers under value rows, in row order, and logs each result.
     */
    private void loadNonInputBorderVisibility() {
        String nonInputView1Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field1_border_visibilty").trim();
        boolean nonInputField1Visibility = AppUtils.isTextViewVisible(nonInputView1Visibilty);
        AppLogger.logDebug(TAG, "nonInputView1Visibilty IS" + nonInputField1Visibility);
        String nonInputView2Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field2_border_visibilty").trim();
        boolean nonInputField2Visibility = AppUtils.isTextViewVisible(nonInputView2Visibilty);
        AppLogger.logDebug(TAG, "nonInputView2Visibilty IS" + nonInputField2Visibility);
        String nonInputView3Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field3_border_visibilty").trim();
        boolean nonInputField3Visibility = AppUtils.isTextViewVisible(nonInputView3Visibilty);
        AppLogger.logDebug(TAG, "nonInputView3Visibilty IS" + nonInputField3Visibility);
        String nonInputView4Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field4_border_visibilty").trim();
        boolean nonInputField4Visibility = AppUtils.isTextViewVisible(nonInputView4Visibilty);
        AppLogger.logDebug(TAG, "nonInputView4Visibilty IS" + nonInputField4Visibility);
        String nonInputView5Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field5_border_visibilty").trim();
        boolean nonInputField5Visibility = AppUtils.isTextViewVisible(nonInputView5Visibilty);
        AppLogger.logDebug(TAG, "nonInputView5Visibilty IS" + nonInputField5Visibility);
        String nonInputView6Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field6_border_visibilty").trim();
        boolean nonInputField6Visibility = AppUtils.isTextViewVisible(nonInputView6Visibilty);
        AppLogger.logDebug(TAG, "nonInputView6Visibilty IS" + nonInputField6Visibility);
        String nonInputView7Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field7_border_visibilty").trim();
        boolean nonInputField7Visibility = AppUtils.isTextViewVisible(nonInputView7Visibilty);
        AppLogger.logDebug(TAG, "nonInputView7Visibilty IS" + nonInputField7Visibility);
        String nonInputView8Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field8_border_visibilty").trim();
        boolean nonInputField8Visibility = AppUtils.isTextViewVisible(nonInputView8Visibilty);
        AppLogger.logDebug(TAG, "nonInputView8Visibilty IS" + nonInputField8Visibility);
        String nonInputView9Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field9_border_visibilty").trim();
        boolean nonInputField9Visibility = AppUtils.isTextViewVisible(nonInputView9Visibilty);
        AppLogger.logDebug(TAG, "nonInputView9Visibilty IS" + nonInputField9Visibility);
        String nonInputView10Visibilty = AppUtils.getTrimmedProperty("child_template12_labels_field10_border_visibilty").trim();
        boolean nonInputField10Visibility = AppUtils.isTextViewVisible(nonInputView10Visibilty);
        AppLogger.logDebug(TAG, "nonInputView10Visibilty IS" + nonInputField10Visibility);

        nonInputBorderVisibilities.add(nonInputField1Visibility);
        nonInputBorderVisibilities.add(nonInputField2Visibility);
        nonInputBorderVisibilities.add(nonInputField3Visibility);
        nonInputBorderVisibilities.add(nonInputField4Visibility);
        nonInputBorderVisibilities.add(nonInputField5Visibility);
        nonInputBorderVisibilities.add(nonInputField6Visibility);
        nonInputBorderVisibilities.add(nonInputField7Visibility);
        nonInputBorderVisibilities.add(nonInputField8Visibility);
        nonInputBorderVisibilities.add(nonInputField9Visibility);
        nonInputBorderVisibilities.add(nonInputField10Visibility);

    }

    /**
     * Sets the header divider and title visibility directly on the views, so headerView and
     * alertTitleView must already be found. It then builds titleProperties1 for onCreateView to
     * apply. The title style falls back to the shared label defaults, which onCreateView reads
     * before calling this.
     */
    private void loadTitle() {
        String textBorderVisibilty = AppUtils.getTrimmedProperty("child_template12_title_border_visibility").trim();
        boolean view_visible = AppUtils.isTextViewVisible(textBorderVisibilty);

        if (view_visible) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }

        String titleTextVisibility = AppUtils.getTrimmedProperty("child_template12_title_label_visibility");

        // The title is visible only for "true", ignoring case. The divider above goes through
        // AppUtils.isTextViewVisible instead.
        if (titleTextVisibility.equalsIgnoreCase("true")) {
            alertTitleView.setVisibility(View.VISIBLE);
        } else {
            alertTitleView.setVisibility(View.GONE);
        }

        String titleProperties = AppUtils.getTrimmedProperty("child_template12_title_label");
        String titleTextColor = AppUtils.getTrimmedProperty("child_template12_title_label_color");
        String titleTextSize = AppUtils.getTrimmedProperty("child_template12_title_label_size");
        String titlTextStyle = AppUtils.getTrimmedProperty("child_template12_title_label_style");
        String titleFontOverride = AppUtils.getTrimmedProperty("child_template12_title_label_font_attributes_override");
        titleProperties1 = new TextViewProperties();

        titleProperties1.setmText(appApplication.getProperty(titleProperties));

        if ("true".equalsIgnoreCase(titleFontOverride)) {

            applyTextViewStyle(titleProperties1, titleTextColor, titleTextSize, titlTextStyle);

        } else {

            applyTextViewStyle(titleProperties1, labelTextColor, labelTextSize, labelTextStyle);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug(TAG, "OnResume Called");

    }

    /**
     * Builds the whole screen in a fixed order. First come the arguments and the property file,
     * then empty lists and the shared style defaults. Next the load methods fill the lists, views
     * are looked up into lists in matching order, and finally each index gets its visibility,
     * styling and listeners. Every list is recreated here, so a new view starts from empty lists
     * instead of adding to old ones.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.child_template12, container, false);
        appApplication = ObayPayApplication.instance;
        BaseActionBarActivity.instance.onUserInteraction();

        new ActionHandler();


        // Created before the loop and loadLabels add to them.
        validationTypes = new ArrayList<String>();

        labelTexts = new ArrayList<String>();


        // The arguments are read first because AppUtils.loadProperties needs propertiesFileName.
        // Every property read below comes after that load.
        loadProperties();


        ArrayList<String> inputFiledNames = new ArrayList<String>();

        AppUtils.loadProperties(getActivity(), propertiesFileName);


        // Every list the load methods add to is created empty here. Each load method runs once per
        // view, which keeps the indices lined up with the views.
        labelVisibilities = new ArrayList<Boolean>();
        nonInputBorderVisibilities = new ArrayList<Boolean>();
        labelProperties = new ArrayList<TextViewProperties>();
        valueProperties = new ArrayList<TextViewProperties>();
        inputFieldVisibilities = new ArrayList<String>();

        inputBorderVisibilities = new ArrayList<Boolean>();
        inputIsEditText = new ArrayList<String>();
        inputIsSpinner = new ArrayList<String>();

        extraLabelVisibilities = new ArrayList<Boolean>();
        labelTextProperties = new ArrayList<TextViewProperties>();
        editTextProperties = new ArrayList<EditTextProperties>();
        spinnerProperties = new ArrayList<SpinnerEditTextProperties>();
        buttonProperties = new ArrayList<ButtonProperties>();

        // Local view lists, filled below in the same numeric order as the property lists, so index
        // i refers to the same row in every list.
        ArrayList<LinearLayout> labelHeaderLayouts = new ArrayList<LinearLayout>();
        ArrayList<TextView> labelHeaderViews = new ArrayList<TextView>();
        labelViews = new ArrayList<TextView>();
        ArrayList<View> labelDivider = new ArrayList<View>();
        ArrayList<LinearLayout> inputHeaderLayouts = new ArrayList<LinearLayout>();
        ArrayList<TextView> inputtHeaderViews = new ArrayList<TextView>();

        editTexts = new ArrayList<EditText>();
        spinnerEditTexts = new ArrayList<EditText>();
        ArrayList<View> inputDivider = new ArrayList<View>();


        // Shared defaults are read before any load method runs, because those methods copy them
        // whenever an item's font override is not "true".
        labelTextColor = AppUtils.getTrimmedProperty("child_template12_label_text_color");
        labelTextSize = AppUtils.getTrimmedProperty("child_template12_label_text_size");
        labelTextStyle = AppUtils.getTrimmedProperty("child_template12_label_text_style");

        valueTextColor = AppUtils.getTrimmedProperty("child_template12_value_text_color");
        valueTextSize = AppUtils.getTrimmedProperty("child_template12_value_text_size");
        valueTextStyle = AppUtils.getTrimmedProperty("child_template12_value_text_style");

        inputHintColor = AppUtils.getTrimmedProperty("child_template12_input_value_hint_color");
        inputTextColor = AppUtils.getTrimmedProperty("child_template12_input_value_text_color");
        inputTextSize = AppUtils.getTrimmedProperty("child_template12_input_value_text_size");
        inputTextStyle = AppUtils.getTrimmedProperty("child_template12_input_value_text_style");

        dropDownHintColor = AppUtils.getTrimmedProperty("child_template12_drop_down_value_hint_color");
        dropDownTextColor = AppUtils.getTrimmedProperty("child_template12_drop_down_value_text_color");
        dropDownTextSize = AppUtils.getTrimmedProperty("child_template12_drop_down_value_text_size");
        dropDownTextStyle = AppUtils.getTrimmedProperty("child_template12_drop_down_value_text_style");

        buttonTextColor = AppUtils.getTrimmedProperty("child_template12_button_text_color");
        buttonTextSize = AppUtils.getTrimmedProperty("child_template12_button_text_size");
        buttonTextStyle = AppUtils.getTrimmedProperty("child_template12_button_text_style");


        // Both title views are found before loadTitle runs, because it sets their visibility.
        alertTitleView = (TextView) rootView.findViewById(R.id.textView_alertTitle);

        headerView = rootView.findViewById(R.id.child_template12_header_view);


        loadInputVisibility();

        loadInputBorderVisibility();

        loadInputFieldVisibility();

        loadNonInputBorderVisibility();

        loadLabelBorderVisibility();

        loadTitle();

        // Applies the title text and style built by loadTitle.
        AppUtils.applyTextViewProperties(alertTitleView, titleProperties1);

        // These six methods fill the property lists that the view loops below index into. They
        // depend on the shared defaults read above.
        loadLabelFields();
        loadValueFields();
        loadLabels();
        loadInputFields();
        loadSpinnerFields();
        loadButtons();

        LinearLayout labelView1LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout1);
        LinearLayout labelView2LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout2);
        LinearLayout labelView3LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout3);
        LinearLayout labelView4LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout4);
        LinearLayout labelView5LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout5);
        LinearLayout labelView6LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout6);
        LinearLayout labelView7LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout7);
        LinearLayout labelView8LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout8);
        LinearLayout labelView9LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout9);
        LinearLayout labelView10LinearLayout = (LinearLayout) rootView
                .findViewById(R.id.child_template12_textviews_linearLayout10);

        // Value row containers in row order. A hidden row has its whole container set to GONE.
        labelHeaderLayouts.add(labelView1LinearLayout);
        labelHeaderLayouts.add(labelView2LinearLayout);
        labelHeaderLayouts.add(labelView3LinearLayout);
        labelHeaderLayouts.add(labelView4LinearLayout);
        labelHeaderLayouts.add(labelView5LinearLayout);
        labelHeaderLayouts.add(labelView6LinearLayout);
        labelHeaderLayouts.add(labelView7LinearLayout);
        labelHeaderLayouts.add(labelView8LinearLayout);
        labelHeaderLayouts.add(labelView9LinearLayout);
        labelHeaderLayouts.add(labelView10LinearLayout);

        View label1View = rootView.findViewById(R.id.child_template12_view1);
        View label2View = rootView.findViewById(R.id.child_template12_view2);
        View label3View = rootView.findViewById(R.id.child_template12_view3);
        View label4View = rootView.findViewById(R.id.child_template12_view4);
        View label5View = rootView.findViewById(R.id.child_template12_view5);
        View label6View = rootView.findViewById(R.id.child_template12_view6);
        View label7View = rootView.findViewById(R.id.child_template12_view7);
        View label8View = rootView.findViewById(R.id.child_template12_view8);
        View label9View = rootView.findViewById(R.id.child_template12_view9);
        View label10View = rootView.findViewById(R.id.child_template12_view10);

        // Dividers under value rows in row order, driven by nonInputBorderVisibilities.
        labelDivider.add(label1View);
        labelDivider.add(label2View);
        labelDivider.add(label3View);
        labelDivider.add(label4View);
        labelDivider.add(label5View);
        labelDivider.add(label6View);
        labelDivider.add(label7View);
        labelDivider.add(label8View);
        labelDivider.add(label9View);
        labelDivider.add(label10View);

        LinearLayout inputLabelHeaderLayouts1 = (LinearLayout) rootView.findViewById(R.id.child_template12_input_linearLayout1);
        LinearLayout inputLabelHeaderLayouts2 = (LinearLayout) rootView.findViewById(R.id.child_template12_input_linearLayout2);
        LinearLayout inputLabelHeaderLayouts3 = (LinearLayout) rootView.findViewById(R.id.child_template12_input_linearLayout3);
        LinearLayout inputLabelHeaderLayouts4 = (LinearLayout) rootView.findViewById(R.id.child_template12_input_linearLayout4);
        LinearLayout inputLabelHeaderLayouts5 = (LinearLayout) rootView.findViewById(R.id.child_template12_input_linearLayout5);
        // Input row containers in slot order.
        inputHeaderLayouts.add(inputLabelHeaderLayouts1);
        inputHeaderLayouts.add(inputLabelHeaderLayouts2);
        inputHeaderLayouts.add(inputLabelHeaderLayouts3);
        inputHeaderLayouts.add(inputLabelHeaderLayouts4);
        inputHeaderLayouts.add(inputLabelHeaderLayouts5);

        View inputDivider1 = rootView.findViewById(R.id.child_template12_input_view1);
        View inputDivider2 = rootView.findViewById(R.id.child_template12_input_view2);
        View inputDivider3 = rootView.findViewById(R.id.child_template12_input_view3);
        View inputDivider4 = rootView.findViewById(R.id.child_template12_input_view4);
        View inputDivider5 = rootView.findViewById(R.id.child_template12_input_view5);
        // Dividers under input rows in slot order, driven by inputBorderVisibilities.
        inputDivider.add(inputDivider1);
        inputDivider.add(inputDivider2);
        inputDivider.add(inputDivider3);
        inputDivider.add(inputDivider4);
        inputDivider.add(inputDivider5);

        buttonLayout = (LinearLayout) rootView.findViewById(R.id.child_template12_button_linearLayout1);

        TextView lblHeaderTextView1 = (TextView) rootView.findViewById(R.id.child_template12_title_textView1);
        TextView lblHeaderTextView2 = (TextView) rootView.findViewById(R.id.child_template12_title_textView2);
        TextView lblHeaderTextView3 = (TextView) rootView.findViewById(R.id.child_template12_title_textView3);
        TextView lblHeaderTextView4 = (TextView) rootView.findViewById(R.id.child_template12_title_textView4);
        TextView lblHeaderTextView5 = (TextView) rootView.findViewById(R.id.child_template12_title_textView5);
        TextView lblHeaderTextView6 = (TextView) rootView.findViewById(R.id.child_template12_title_textView6);
        TextView lblHeaderTextView7 = (TextView) rootView.findViewById(R.id.child_template12_title_textView7);
        TextView lblHeaderTextView8 = (TextView) rootView.findViewById(R.id.child_template12_title_textView8);
        TextView lblHeaderTextView9 = (TextView) rootView.findViewById(R.id.child_template12_title_textView9);
        TextView lblHeaderTextView10 = (TextView) rootView.findViewById(R.id.child_template12_title_textView10);

        // Value row header views, styled from labelProperties at the same index.
        labelHeaderViews.add(lblHeaderTextView1);
        labelHeaderViews.add(lblHeaderTextView2);
        labelHeaderViews.add(lblHeaderTextView3);
        labelHeaderViews.add(lblHeaderTextView4);
        labelHeaderViews.add(lblHeaderTextView5);
        labelHeaderViews.add(lblHeaderTextView6);
        labelHeaderViews.add(lblHeaderTextView7);
        labelHeaderViews.add(lblHeaderTextView8);
        labelHeaderViews.add(lblHeaderTextView9);
        labelHeaderViews.add(lblHeaderTextView10);

        TextView labelTextView1 = (TextView) rootView.findViewById(R.id.child_template12_message_textView1);
        TextView labelTextView2 = (TextView) rootView.findViewById(R.id.child_template12_message_textView2);
        TextView labelTextView3 = (TextView) rootView.findViewById(R.id.child_template12_message_textView3);
        TextView labelTextView4 = (TextView) rootView.findViewById(R.id.child_template12_message_textView4);
        TextView labelTextView5 = (TextView) rootView.findViewById(R.id.child_template12_message_textView5);
        TextView labelTextView6 = (TextView) rootView.findViewById(R.id.child_template12_message_textView6);
        TextView labelTextView7 = (TextView) rootView.findViewById(R.id.child_template12_message_textView7);
        TextView labelTextView8 = (TextView) rootView.findViewById(R.id.child_template12_message_textView8);
        TextView labelTextView9 = (TextView) rootView.findViewById(R.id.child_template12_message_textView9);
        TextView labelTextView10 = (TextView) rootView.findViewById(R.id.child_template12_message_textView10);

        // Value text views. They show bundle values now and are read back by collectInputValues on
        // submit.
        labelViews.add(labelTextView1);
        labelViews.add(labelTextView2);
        labelViews.add(labelTextView3);
        labelViews.add(labelTextView4);
        labelViews.add(labelTextView5);
        labelViews.add(labelTextView6);
        labelViews.add(labelTextView7);
        labelViews.add(labelTextView8);
        labelViews.add(labelTextView9);
        labelViews.add(labelTextView10);

        TextView lblInputTextView1 = (TextView) rootView.findViewById(R.id.child_template12_input_titile_textView1);
        TextView lblInputTextView2 = (TextView) rootView.findViewById(R.id.child_template12_input_titile_textView2);
        TextView lblInputTextView3 = (TextView) rootView.findViewById(R.id.child_template12_input_titile_textView3);
        TextView lblInputTextView4 = (TextView) rootView.findViewById(R.id.child_template12_input_titile_textView4);
        TextView lblInputTextView5 = (TextView) rootView.findViewById(R.id.child_template12_input_titile_textView5);
        // Input row title views, styled from labelTextProperties at the same index.
        inputtHeaderViews.add(lblInputTextView1);
        inputtHeaderViews.add(lblInputTextView2);
        inputtHeaderViews.add(lblInputTextView3);
        inputtHeaderViews.add(lblInputTextView4);
        inputtHeaderViews.add(lblInputTextView5);

        EditText editText1 = (EditText) rootView.findViewById(R.id.child_template12_input_editText1);
        EditText editText2 = (EditText) rootView.findViewById(R.id.child_template12_input_editText2);
        EditText editText3 = (EditText) rootView.findViewById(R.id.child_template12_input_editText3);
        EditText editText4 = (EditText) rootView.findViewById(R.id.child_template12_input_editText4);
        EditText editText5 = (EditText) rootView.findViewById(R.id.child_template12_input_editText5);

        spinnerEditText1 = (EditText) rootView.findViewById(R.id.child_template12_input_spinner_editText1);
        spinnerEditText2 = (EditText) rootView.findViewById(R.id.child_template12_input_spinner_editText2);
        spinnerEditText3 = (EditText) rootView.findViewById(R.id.child_template12_input_spinner_editText3);
        spinnerEditText4 = (EditText) rootView.findViewById(R.id.child_template12_input_spinner_editText4);
        spinnerEditText5 = (EditText) rootView.findViewById(R.id.child_template12_input_spinner_editText5);

        // Edit texts and drop-downs are added in slot order, so index i in either list is input
        // slot i+1.
        editTexts.add(editText1);
        editTexts.add(editText2);
        editTexts.add(editText3);
        editTexts.add(editText4);
        editTexts.add(editText5);

        spinnerEditTexts.add(spinnerEditText1);
        spinnerEditTexts.add(spinnerEditText2);
        spinnerEditTexts.add(spinnerEditText3);
        spinnerEditTexts.add(spinnerEditText4);
        spinnerEditTexts.add(spinnerEditText5);

        Button button1 = (Button) rootView.findViewById(R.id.button1);

        Button button2 = (Button) rootView.findViewById(R.id.button2);


        // Handles each of the ten value rows. A visible row shows its header and value, takes its
        // value text from the argument bundle under the row's param type, and sets its divider
        // from nonInputBorderVisibilities. For example, a row with param type "AccId" and a bundle
        // entry "AccId" → "A-1" shows "A-1". A hidden row hides its container and value view and
        // leaves its divider untouched.
        int labelTextViewLength = labelVisibilities.size();

        for (int i = 0; i < labelTextViewLength; i++) {

            boolean myVisibility = labelVisibilities.get(i);

            if (myVisibility) {
                labelHeaderLayouts.get(i).setVisibility(View.VISIBLE);


                labelHeaderViews.get(i).setVisibility(View.VISIBLE);
                AppUtils.applyTextViewProperties(labelHeaderViews.get(i), labelProperties.get(i));


                labelViews.get(i).setVisibility(View.VISIBLE);

                AppLogger.logDebug(TAG, "VALUE IS FROM UTIL" + valueProperties.get(i).getmText());

                String paramType = valueProperties.get(i).getmTextParamType();

                // Bundle.getString returns null for a missing key, and that null becomes the row's
                // text.
                String value = argumentsBundle.getString(paramType);

                valueProperties.get(i).setmText(value);

                AppLogger.logInfo(TAG, "The param: " + paramType + " value: " + value);

                AppUtils.applyTextViewProperties(labelViews.get(i), valueProperties.get(i));


                if (nonInputBorderVisibilities.get(i)) {

                    AppLogger.logDebug(TAG, "From non visibility if method");
                    labelDivider.get(i).setVisibility(View.VISIBLE);

                } else {
                    AppLogger.logDebug(TAG, "From non visibility else method");
                    labelDivider.get(i).setVisibility(View.GONE);
                }

            } else {

                labelHeaderLayouts.get(i).setVisibility(View.GONE);
                labelViews.get(i).setVisibility(View.GONE);
            }

        }

        // Handles each of the five input slots. A visible slot shows its title and then at most
        // one of edit text or drop-down. Every slot, visible or not, adds exactly one
        // validationTypes entry, so that list stays aligned with the slots.
        int inputLength = inputFieldVisibilities.size();
        int editTextFieldLength = inputLength;
        int lastImeIndex = 0;
        for (int i = 0; i < editTextFieldLength; i++) {

            String myVliisbilty = inputFieldVisibilities.get(i);

            if ("true".equalsIgnoreCase(myVliisbilty)) {
                inputHeaderLayouts.get(i).setVisibility(View.VISIBLE);

                inputtHeaderViews.get(i).setVisibility(View.VISIBLE);
                AppUtils.applyTextViewProperties(inputtHeaderViews.get(i), labelTextProperties.get(i));

                if ("true".equalsIgnoreCase(inputIsEditText.get(i))) {

                    // Later visible edit-text slots overwrite this, so after the loop it holds the
                    // highest one. If no slot is an edit text, it stays 0.
                    lastImeIndex = i;

                    editTexts.get(i).setVisibility(View.VISIBLE);

                    EditTextProperties editTextProperties1 = editTextProperties.get(i);

                    // Amount lock: when the slot's param type is "TxnAmount" and the bundle's
                    // "billerType" is "HYBRID", both compared ignoring case, the field is disabled
                    // and prefilled from the bundle value under "TxnAmount".
                    if (editTextProperties.get(i).getmEdtInputType().equalsIgnoreCase("TxnAmount") &&
                            "HYBRID".equalsIgnoreCase(argumentsBundle.getString("billerType"))) {

                        editTexts.get(i).setEnabled(false);
                        String amount = argumentsBundle.getString(editTextProperties.get(i).getmEdtInputType());
                        editTextProperties1.setmEdtValue(amount);

                    }

                    validationTypes.add(editTextProperties.get(i).getmEdtValidationType());
                    // The slot's other widget is hidden and made unfocusable, so only the shown
                    // widget takes focus.
                    spinnerEditTexts.get(i).setVisibility(View.GONE);
                    spinnerEditTexts.get(i).setFocusable(false);
                    AppUtils.applyEditTextProperties(editTexts.get(i), editTextProperties1);

                } else if ("true".equalsIgnoreCase(inputIsSpinner.get(i))) {

                    spinnerEditTexts.get(i).setVisibility(View.VISIBLE);

                    SpinnerEditTextProperties spinner = spinnerProperties.get(i);
                    // Prefills the drop-down with appApplication.getCachedString, looked up under
                    // the drop-down's param type.
                    String spinnerSelectedText = appApplication.getCachedString(spinnerProperties.get(i).getmEdtInputType());
                    spinner.setmSpinerEdtValue(spinnerSelectedText);


                    validationTypes.add(spinnerProperties.get(i).getmEdtValidationType());
                    editTexts.get(i).setVisibility(View.GONE);
                    editTexts.get(i).setFocusable(false);

                    AppUtils.applySpinnerEditTextProperties(spinnerEditTexts.get(i), spinner);
                } else {
                    editTexts.get(i).setVisibility(View.GONE);
                    editTexts.get(i).setFocusable(false);
                    spinnerEditTexts.get(i).setVisibility(View.GONE);
                    spinnerEditTexts.get(i).setFocusable(false);

                    validationTypes.add("false");

                }

                if (inputBorderVisibilities.get(i)) {

                    inputDivider.get(i).setVisibility(View.VISIBLE);

                } else {
                    inputDivider.get(i).setVisibility(View.GONE);
                }
            } else {


                // Hidden slots also add "false", keeping validationTypes at five entries.
                validationTypes.add("false");

                inputHeaderLayouts.get(i).setVisibility(View.GONE);

                editTexts.get(i).setVisibility(View.GONE);
                editTexts.get(i).setFocusable(false);
                spinnerEditTexts.get(i).setVisibility(View.GONE);
                spinnerEditTexts.get(i).setFocusable(false);
            }


        }
        // the last visible edit text gets the done action on the keyboard
        editTexts.get(lastImeIndex).setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The container is always shown. Each button below is then shown only when its visibility
        // setting is "true".
        buttonLayout.setVisibility(View.VISIBLE);

        if ("true".equalsIgnoreCase(button1Visibility)) {

            button1.setVisibility(View.VISIBLE);
            // Index 0 of buttonProperties is button 1's style.
            AppUtils.applyButtonProperties(button1, buttonProperties.get(0));
        } else {
            button1.setVisibility(View.GONE);
        }

        if ("true".equalsIgnoreCase(button2Visibility)) {

            button2.setVisibility(View.VISIBLE);
            // Index 1 of buttonProperties is button 2's style.
            AppUtils.applyButtonProperties(button2, buttonProperties.get(1));
        } else {
            button2.setVisibility(View.GONE);
        }

        // Copies button 1's settings into the shared fields that submitForm and navigateToTemplate
        // read, then submits. API names are taken by position, and only when present, so a field
        // with no entry keeps the value from an earlier click. For example, button 1 with "A,B,C"
        // followed by button 2 with "D" sends processorCode "D" with transactionType "B". Any
        // exception is logged and the click has no further effect.
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    actionType = button1ActionType;
                    nextTemplateName = button1NextTemplate;
                    nextTemplatePropertiesFile = button1NextTemplateProperties;

                    if (button1ApiNames.length > 0) {
                        processorCode = button1ApiNames[0];
                    }

                    if (button1ApiNames.length > 1) {
                        transactionType = button1ApiNames[1];
                    }
                    if (button1ApiNames.length > 2) {
                        instrumentType = button1ApiNames[2];
                    }


                    feeParamType = button1FeeParamName;
                    submitForm();


                } catch (Exception e) {
                    AppLogger.logInfo(TAG, "Error", e);
                }
            }
        });

        // Same steps as button 1, using button 2's own settings and API names.
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    actionType = button2ActionType;
                    nextTemplateName = button2NextTemplate;
                    nextTemplatePropertiesFile = button2NextTemplateProperties;

                    if (button2ApiNames.length > 0) {
                        processorCode = button2ApiNames[0];
                    }
                    if (button2ApiNames.length > 1) {
                        transactionType = button2ApiNames[1];
                    }
                    if (button2ApiNames.length > 2) {
                        instrumentType = button2ApiNames[2];
                    }
                    feeParamType = button2FeeParamName;
                    submitForm();
                } catch (Exception e) {
                    AppLogger.logInfo(TAG, "Error", e);
                }
            }
        });

        // Each drop-down passes its stored settings and its own 1-based number.
        // setFieldTextByIndex later uses that number to choose which field receives the selection.
        spinnerEditText1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openSpinnerSource(spinner1DataFromWebService, spinner1WebServiceName, 1, spinner1NextTemplateProperties, spinner1ParamType, spinner1NextTemplate);
            }
        });

        spinnerEditText2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openSpinnerSource(spinner2DataFromWebService, spinner2WebServiceName, 2, spinner2NextTemplateProperties, spinner2ParamType, spinner2NextTemplate);
            }
        });

        spinnerEditText3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openSpinnerSource(spinner3DataFromWebService, spinner3WebServiceName, 3, spinner3NextTemplateProperties, spinner3ParamType, spinner3NextTemplate);
            }
        });

        spinnerEditText4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openSpinnerSource(spinner4DataFromWebService, spinner4WebServiceName, 4, spinner4NextTemplateProperties, spinner4ParamType, spinner4NextTemplate);

            }
        });

        spinnerEditText5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openSpinnerSource(spinner5DataFromWebService, spinner5WebServiceName, 5, spinner5NextTemplateProperties, spinner5ParamType, spinner5NextTemplate);

            }
        });

        return rootView;
    }

    /**
     * Handles a picker or contact result. The result code is also used as the drop-down number.
     * Codes 1 to 5 put the "SelectedItem" extra into that drop-down. RESULT_OK (-1) and
     * RESULT_CANCELED (0) reach the default case, so only putSelection runs. Then, on RESULT_OK
     * only, the intent is read as a picked contact.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logInfo(TAG,
                "The Child Template12 onActivityResult is called:  Request code is: " + requestCode + "The result code is: " + resultCode);

        String SelectedItem = "";
        String SelectedItemId = "";

        // Without an intent, both extras stay empty strings, so a numbered result clears that
        // drop-down's text.
        if (null != data) {
            SelectedItem = data.getStringExtra("SelectedItem");
            SelectedItemId = data.getStringExtra("SelectedItemID");
        }

        // The arguments are passed as (id, item). setFieldTextByIndex shows its second argument,
        // so the field displays the "SelectedItem" extra, while putSelection gets the id extra as
        // its third argument and the item extra as its fifth.
        setFieldTextByIndex(SelectedItemId, SelectedItem,""+resultCode);
        if (resultCode == Activity.RESULT_OK) {

            // A null intent throws on the first line of onContactPicked, and the exception is only
            // logged here.
            try {
                onContactPicked(data);
            } catch (NullPointerException e) {
                AppLogger.logInfo(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.logInfo(TAG, "Error", e);
            }
        }
    }

    /**
     * Only a null argument fails the instanceof test, since the parameter already has that type. A
     * non-null response is cast to TransactionResponse and forwarded for navigation.
     */
    @Override
    public void onSuccess(ResponseCallback obj) {

        if (obj instanceof ResponseCallback) {

            TransactionResponse response = (TransactionResponse) obj;

            navigateToTemplate(response);
        }

    }

    @Override
    public void onError(TransactionResponse response) {

    }

    /**
     * Only the message is shown, as a toast. The code and title are not displayed.
     */
    @Override
    public void onFailure(final String stringCode, final String title, final String message) {
        AppUtils.showToast(getActivity(), message);
    }

    /**
     * Ignores the dialogs, the flag, the message and the response, and asks ActionHandler to
     * finish its activities.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialog, boolean isFinished, String message, TransactionResponse response) {
        AppLogger.logDebug(TAG, "FROM CHILD  TEMPLATE 12 onDialogFinished");

        ActionHandler.finishActivities();

    }

    /**
     * Reads the contact behind data.getData(): its display name and, when HAS_PHONE_NUMBER is "1",
     * the "data1" value of the first phone row with every non-digit removed. For example, "+1
     * (555) 010-2030" becomes "15550102030". The name goes into each edit text whose param type is
     * "FirstName" and the number into each one whose param type is "MyNumber", ignoring case and
     * slot visibility. A contact without a phone, or an empty cursor, leaves these strings empty,
     * so the matching fields are cleared.
     */
    public void onContactPicked(Intent data) {

        String phoneNumber="",name="";
        Uri contactData = data.getData();

            // managedQuery leaves this cursor to the activity to manage, so only the phones cursor
            // is closed in this method.
            Cursor c =  getActivity().managedQuery(contactData, null, null, null, null);
            if (c.moveToFirst()) {
                // getColumnIndexOrThrow throws when the contact row has no _ID column.
                // onActivityResult catches and logs that.
                String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                if (hasPhone.equalsIgnoreCase("1")) {
                    Cursor phones = getActivity().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    // Only the first phone row of the contact is used.
                    phones.moveToFirst();
                    phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                    phones.close();


                    // Keeps digits only, so spaces, signs and brackets are dropped.
                    phoneNumber = phoneNumber.replaceAll("[^0-9]","");
                    System.out.println("number is after delteing all characters:" + phoneNumber);

                }

                name = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));


            }
            AppLogger.logInfo(TAG,"The contact name is: "+name);
            AppLogger.logInfo(TAG,"The contact number is: "+phoneNumber);


                // Runs over all five slots, including hidden ones and drop-down slots, matching
                // only on the edit-text param type.
                for(int i=0; i <editTextProperties.size();i++){

                    String paramVale = editTextProperties.get(i).getmEdtInputType();

                    if("FirstName".equalsIgnoreCase(paramVale)){

                        editTexts.get(i).setText(name);

                    }else if("MyNumber".equalsIgnoreCase(paramVale)){

                        editTexts.get(i).setText(phoneNumber);

                    }

                }
            }



    /**
     * Passes its arguments on in their declared order, so unlike onActivityResult the field shows
     * selectedItemId. spinnerIndex must be a numeric string.
     */
    @Override
    public void reportError(String selectedItem, String selectedItemId, String spinnerIndex) {


        setFieldTextByIndex(selectedItem, selectedItemId,spinnerIndex);
    }

    /**
     * Records the selection through ActionHandler.putSelection, using the last tapped drop-down's
     * web service name and param type together with the argument bundle. It then writes
     * selectedItemId into the drop-down numbered by spinnerIndex. putSelection always runs first,
     * even when the number matches no field.
     */
    public void setFieldTextByIndex(String selectedItem, String selectedItemId,String spinnerIndex) {

        ActionHandler.putSelection(spinnerTemplateName, spinnerTemplateProperties, selectedItem, argumentsBundle, selectedItemId);

        // Integer.parseInt throws NumberFormatException for a null or non-numeric index, after
        // putSelection has already run.
        int spInde = Integer.parseInt(spinnerIndex);

        switch (spInde) {


            case 1:
                spinnerEditText1.setText(selectedItemId);
                break;

            case 2:
                spinnerEditText2.setText(selectedItemId);
                break;

            case 3:
                spinnerEditText3.setText(selectedItemId);
                break;

            case 4:
                spinnerEditText4.setText(selectedItemId);
                break;

            case 5:
                spinnerEditText5.setText(selectedItemId);
                break;

            // Numbers outside 1 to 5, such as -1 for RESULT_OK, change no field.
            default:
                break;
        }
    }

    /**
     * Builds the outgoing bundle and hands everything to ActionHandler.handleButtonAction. It
     * depends on a click listener having set actionType and the other shared fields first. Inputs
     * are collected before the navigation keys are written, so a form field whose param type
     * equals one of those keys is overwritten. The same argument bundle is changed in place and
     * stays with the fragment.
     */
    public void submitForm() {

        // collectInputValues returns the same bundle object, so this assignment keeps
        // argumentsBundle pointing at the fragment's arguments.
        argumentsBundle = collectInputValues();

        argumentsBundle.putString("PROPERTIES_FILE_NAME", nextTemplatePropertiesFile);
        argumentsBundle.putString("nextTempalteName", nextTemplateName);
        argumentsBundle.putString("ProcessorCode", processorCode);
        argumentsBundle.putString("FeeParamType", feeParamType);

        argumentsBundle.putString("transactionType", transactionType);
        argumentsBundle.putString("instrument_Type", instrumentType);


        // This fragment is passed three times as a listener. The slot-aligned lists (editTexts,
        // validationTypes, inputFieldVisibilities, labelTexts, spinnerEditTexts, inputIsEditText,
        // inputIsSpinner) each hold five entries in slot order when they reach this call.
        ActionHandler.handleButtonAction(actionType, argumentsBundle, editTexts, validationTypes,
                inputFieldVisibilities, labelTexts, this, R.id.navigation_template_content_framelayout, getActivity(),
                this, this, spinnerEditTexts, inputIsEditText, inputIsSpinner,null, getActivity().getSupportFragmentManager());


    }

}
