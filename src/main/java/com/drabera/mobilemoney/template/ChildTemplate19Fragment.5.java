package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;

/**
 * Shows the outcome of a payment as a status image and message, with two configurable top buttons
 * and a set of bottom buttons. All of these are driven by child_template19_* properties. The lint
 * suppression silences the warning about touch handling without performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer implements HeartbeatListener,
        DialogListener, FailureCallback {
    /**
     * The full class name is used as the log tag.
     */
    private static final String TAG = ChildTemplate19Fragment.class.getName();

    ImageView statusImage;
    TextView statusText;
    RelativeLayout paymentImageLayout;
    RelativeLayout actionLayout;
    String buttonTextColor;
    String defaultItemFont;
    String defaultTextStyle;
    String buttonTextSize;
    /**
     * Holds the top buttons in display order, button 1 at index 0 and button 2 at index 1. It must
     * be non-null before initTemplate19 runs.
     */
    ArrayList<ButtonProperties> buttonProperties;
    String button1Visibility;
    String button2Visibility;
    ObayPayApplication app;

    String button1ActionType;
    String button2ActionType;
    String bottomButton1ActionType;
    String bottomButton2ActionType;
    String bottomButton3ActionType;
    String bottomButton4ActionType;
    /**
     * There is no bottom button 5 entry in any of these field groups.
     */
    String bottomButton6ActionType;

    String button1NextTemplate;
    String button2NextTemplate;
    String bottomButton1NextTemplate;
    String bottomButton2NextTemplate;
    String bottomButton3NextTemplate;
    String bottomButton4NextTemplate;
    String bottomButton6NextTemplate;

    String button1NextTemplateProperties;
    String button2NextTemplateProperties;
    String bottomButton1NextTemplateProperties;
    String bottomButton2NextTemplateProperties;
    String bottomButton3NextTemplateProperties;
    String bottomButton4NextTemplateProperties;
    String bottomButton6NextTemplateProperties;

    String button1FeeParameterName;
    String button2FeeParameterName;
    String bottomButton1FeeParameterName;
    String bottomButton2FeeParameterName;
    String bottomButton3FeeParameterName;
    String bottomButton4FeeParameterName;
    String bottomButton6FeeParameterName;

    private String[] button1ApiNames;
    private String[] button2ApiNames;
    private String[] bottomButton1ApiNames;
    private String[] bottomButton2ApiNames;
    private String[] bottomButton3ApiNames;
    private String[] bottomButton4ApiNames;
    private String[] bottomButton6ApiNames;
    /**
     * Read for the PAYMENT_STATUS key, which selects the success or failure view.
     */
    Bundle mParametersListBundle;

    /**
     * Reads the child_template19_* properties and shows the payment result from
     * mParametersListBundle. It builds the two top buttons into buttonProperties and keeps each
     * button's action settings in fields. The views, app, buttonProperties and the default style
     * fields must already be assigned, because only the bundle access is guarded.
     */
    private void initTemplate19() {
        String button1Text;
        String button2Text;
        String button1TextColor;
        String button2TextColor;
        String button1TextSize;
        String button2TextSize;
        String button1TextStyle;
        String button2TextStyle;
        String button1ColorCode;
        String button2ColorCode;

        String bottomButton1Text;
        String bottomButton1TextColor;
        String bottomButton1TextSize;
        String bottomButton1TextStyle;
        String bottomButton1ColorCode;
        String bottomButton2Text;
        String bottomButton2TextColor;
        String bottomButton2TextSize;
        String bottomButton2TextStyle;
        String bottomButton2ColorCode;
        String bottomButton3Text;
        String bottomButton3TextColor;
        String bottomButton3TextSize;
        String bottomButton3TextStyle;
        String bottomButton3ColorCode;
        String bottomButton4Text;
        String bottomButton4TextColor;
        String bottomButton4TextSize;
        String bottomButton4TextStyle;
        String bottomButton4ColorCode;
        String bottomButton5Text;
        String bottomButton5TextColor;
        String bottomButton5TextSize;
        String bottomButton5TextStyle;
        String bottomButton5ColorCode;
        String bottomButton6Text;
        String bottomButton6TextColor;
        String bottomButton6TextSize;
        String bottomButton6TextStyle;
        String bottomButton6ColorCode;
        button1Text = AppUtils.getTrimmedProperty("child_template19_button1_text");
        button1TextColor = AppUtils.getTrimmedProperty("child_template19_button1_text_color");
        button1TextSize = AppUtils.getTrimmedProperty("child_template19_button1_text_size");
        button1TextStyle = AppUtils.getTrimmedProperty("child_template19_button1_text_style");
        button1ColorCode = AppUtils.getTrimmedProperty("child_template19_button1_color");
        // The action type, next template, properties file, fee parameter and API names are kept in
        // fields rather than locals. This keeps them available after this method returns.
        button1ActionType = AppUtils.getTrimmedProperty("child_template19_button1_action_type");
        button1NextTemplate = AppUtils.getTrimmedProperty("child_template19_button1_next_template");
        button1NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_button1_next_template_properties_file");
        button1FeeParameterName = AppUtils.getTrimmedProperty("child_template19_button1_web_service_fee_parameter_name");
        button1Visibility = AppUtils.getTrimmedProperty("child_template19_button1_visibility");
        // The value is split on commas as one trimmed string, so spaces around each name stay in
        // place. For example, "a, b" gives "a" and " b", and "a,b," gives two names because
        // trailing empty parts are dropped. An empty value gives one empty name, not an empty
        // array.
        button1ApiNames = AppUtils.getTrimmedProperty("child_template19_button1_web_service_api_name").split(",");
        // A null mParametersListBundle also lands in the catch below. Nothing after the status
        // block depends on it, so the buttons are still built.
        try {

            /*
             * Show the payment result image and message
             */
            if (mParametersListBundle.containsKey("PAYMENT_STATUS")) {
                // A PAYMENT_STATUS key that holds null or a non-String value makes getString
                // return null, and equalsIgnoreCase then throws. The catch below logs it and
                // leaves both layouts as they were.
                if (mParametersListBundle
                        .getString("PAYMENT_STATUS")
                        .equalsIgnoreCase("SUCCESS")) {
                    paymentImageLayout.setVisibility(View.VISIBLE);
                    // Both layouts are shown only for a recognised status, which is "SUCCESS" or
                    // "FAILED" in any letter case. For any other status or a missing key, their
                    // visibility is left untouched.
                    actionLayout.setVisibility(View.VISIBLE);
                    statusImage.setBackgroundResource(R.drawable.payment_success);
                    statusText.setText("Payment Successful.");

                } else if (mParametersListBundle
                        .getString("PAYMENT_STATUS")
                        .equalsIgnoreCase("FAILED")) {
                    paymentImageLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                    statusImage
                            .setBackgroundResource(R.drawable.payment_un_success);
                    statusText.setText("Payment Failed.");
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, and button setup continues.
            AppLogger.error(
                    TAG,
                    "Exception in mParametersListBundle.containsKey(WebServiceConstants.NOI_NAVAL_PAYMENT_STATUS) is :"
                            + e);
        }

        /*
         * Load the button 1 settings
         */
        String button1FontOverrideString = AppUtils.getTrimmedProperty("child_template19_button1_font_attributes_override");
        ButtonProperties button1Properties = new ButtonProperties();
        // The configured text is used as a key into app's properties, not as the label itself. It
        // takes two lookups to reach the label shown.
        button1Properties.setmBtnText(app.getProperty(button1Text));
        button1Properties.setmBtnBackGroundColor(button1ColorCode);

        /*
         * Set visibility for button1.
         */
        button1Properties.setmBtnTextVisibility(button1Visibility);

        // The per-button font settings apply only when the override flag is "true", in any case.
        // Any other value, including empty, falls back to the template-wide buttonTextColor,
        // buttonTextSize and defaultTextStyle fields, so those must be set before this method
        // runs.
        if ("true".equalsIgnoreCase(button1FontOverrideString))
            setButtonStyle(button1Properties, button1TextColor, button1TextSize, button1TextStyle);
        else
            setButtonStyle(button1Properties, buttonTextColor, buttonTextSize, defaultTextStyle);

        /*
         * Load the button 2 settings
         */
        button2Text = AppUtils.getTrimmedProperty("child_template19_button2_text");
        button2TextColor = AppUtils.getTrimmedProperty("child_template19_button2_text_color");
        button2TextSize = AppUtils.getTrimmedProperty("child_template19_button2_text_size");
        button2TextStyle = AppUtils.getTrimmedProperty("child_template19_button2_text_style");
        button2ColorCode = AppUtils.getTrimmedProperty("child_template19_button2_color");
        button2ActionType = AppUtils.getTrimmedProperty("child_template19_button2_action_type");
        button2NextTemplate = AppUtils.getTrimmedProperty("child_template19_button2_next_template");
        button2NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_button2_next_template_properties_file");
        button2FeeParameterName = AppUtils.getTrimmedProperty("child_template19_button2_web_service_fee_parameter_name");
        // Top button visibility is kept in a field. Bottom button visibility is read into locals
        // only.
        button2Visibility = AppUtils.getTrimmedProperty("child_template19_button2_visibility");
        button2ApiNames = AppUtils.getTrimmedProperty("child_template19_button2_web_service_api_name").split(",");
        String button2FontOverrideString = AppUtils.getTrimmedProperty("child_template19_button2_font_attributes_override");
        ButtonProperties button2Properties = new ButtonProperties();
        button2Properties.setmBtnText(app.getProperty(button2Text));
        button2Properties.setmBtnBackGroundColor(button2ColorCode);

        /*
         * Set visibility for button2.
         */
        button2Properties.setmBtnTextVisibility(button2Visibility);

        // Same override rule as button 1. A flag other than "true" uses the template-wide style,
        // not button 2's own text settings.
        if ("true".equalsIgnoreCase(button2FontOverrideString))
            setButtonStyle(button2Properties, button2TextColor, button2TextSize, button2TextStyle);
        else
            setButtonStyle(button2Properties, buttonTextColor, buttonTextSize, defaultTextStyle);


        // Button 1 goes in before button 2, so the list order decides which entry is which. The
        // entries are appended rather than replacing what is already there. Running initTemplate19
        // twice leaves four entries.
        buttonProperties.add(button1Properties);
        buttonProperties.add(button2Properties);


        // The bottom buttons get their action settings stored in fields here. No ButtonProperties
        // are built for them in this method.
        bottomButton1Text = AppUtils.getTrimmedProperty("child_template19_bottom_button1_text");
        bottomButton1TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button1_text_color");
        bottomButton1TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button1_text_size");
        bottomButton1TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button1_text_style");
        bottomButton1ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button1_color");
        bottomButton1ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button1_action_type");
        bottomButton1NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button1_next_template");
        bottomButton1NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button1_next_template_properties_file");
        bottomButton1FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button1_web_service_fee_parameter_name");
        String bottomButton1Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button1_visibility");
        bottomButton1ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button1_web_service_api_name").split(",");

        bottomButton2Text = AppUtils.getTrimmedProperty("child_template19_bottom_button2_text");
        bottomButton2TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button2_text_color");
        bottomButton2TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button2_text_size");
        bottomButton2TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button2_text_style");
        bottomButton2ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button2_color");
        bottomButton2ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button2_action_type");
        bottomButton2NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button2_next_template");
        bottomButton2NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button2_next_template_properties_file");
        bottomButton2FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button2_web_service_fee_parameter_name");
        String bottomButton2Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button2_visibility");
        bottomButton2ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button2_web_service_api_name").split(",");

        bottomButton3Text = AppUtils.getTrimmedProperty("child_template19_bottom_button3_text");
        bottomButton3TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button3_text_color");
        bottomButton3TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button3_text_size");
        bottomButton3TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button3_text_style");
        bottomButton3ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button3_color");
        bottomButton3ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button3_action_type");
        bottomButton3NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button3_next_template");
        bottomButton3NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button3_next_template_properties_file");
        bottomButton3FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button3_web_service_fee_parameter_name");
        String bottomButton3Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button3_visibility");
        bottomButton3ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button3_web_service_api_name").split(",");

        bottomButton4Text = AppUtils.getTrimmedProperty("child_template19_bottom_button4_text");
        bottomButton4TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button4_text_color");
        bottomButton4TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button4_text_size");
        bottomButton4TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button4_text_style");
        bottomButton4ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button4_color");
        bottomButton4ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button4_action_type");
        bottomButton4NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button4_next_template");
        bottomButton4NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button4_next_template_properties_file");
        bottomButton4FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button4_web_service_fee_parameter_name");
        String bottomButton4Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button4_visibility");
        bottomButton4ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button4_web_service_api_name").split(",");

        bottomButton5Text = AppUtils.getTrimmedProperty("child_template19_bottom_button5_text");
        bottomButton5TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button5_text_color");
        bottomButton5TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button5_text_size");
        bottomButton5TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button5_text_style");
        bottomButton5ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button5_color");
        // Bottom button 5 has no fields. Its settings exist only as locals inside initTemplate19.
        String bottomButton5ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button5_action_type");
        String bottomButton5NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button5_next_template");
        String bottomButton5NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button5_next_template_properties_file");
        String bottomButton5FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button5_web_service_fee_parameter_name");
        String bottomButton5Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button5_visibility");
        String[] bottomButton5ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button5_web_service_api_name").split(",");


        bottomButton6Text = AppUtils.getTrimmedProperty("child_template19_bottom_button6_text");
        bottomButton6TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button6_text_color");
        bottomButton6TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button6_text_size");
        bottomButton6TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button6_text_style");
        bottomButton6ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button6_color");
        bottomButton6ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button6_action_type");
        bottomButton6NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button6_next_template");
        bottomButton6NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button6_next_template_properties_file");
        bottomButton6FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button6_web_service_fee_parameter_name");
        String bottomButton6Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button6_visibility");
        bottomButton6ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button6_web_service_api_name").split(",");

    }
}
