/*
 * Shows one transaction from a list passed in the fragment arguments as a dialog with up to ten
 * label/value rows, five input rows and two configurable buttons. onCreateDialog reads the
 * arguments, loads the properties file they name, and reads the popup_template11_* settings into
 * per-row lists of flags and text styles. It then inflates the layout, collects the row views into
 * lists in the same index order, and has applyVisibility pair each view with its settings by
 * index. A button click copies that button's navigation settings into shared fields, and
 * navigateToTemplate writes them into the same argument bundle before handing it to ActionHandler.
 * onResume copies a value picked elsewhere, held on the application instance, into one of the five
 * input fields.
 */
package com.drabera.mobilemoney.template;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.ApiListener;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

/**
 * A dialog fragment whose whole layout is driven by configuration. Its state lives in parallel
 * lists where index i of a settings list always belongs to index i of the matching view list.
 * There are ten label rows and five input rows, and both kinds of list are filled in ascending row
 * order. Because applyVisibility walks them by index, anyone who adds or reorders a row must
 * change the settings list and the view list together.
 */
public class PopupTemplate11 extends androidx.fragment.app.DialogFragment implements HeartbeatListener,
        DialogListener, View.OnTouchListener, FailureCallback, ApiListener, common.template.api.PopUpTemplate {

    /**
     * Tag passed to every AppLogger call in this class.
     */
    private static final String TAG = PopupTemplate11.class.getName();
    /**
     * Static, so every instance of this dialog shares it. readArguments replaces it with a new
     * list each time it runs, so the most recently created dialog decides its contents. loadTitle
     * reads its size for the "n / total" counter.
     */
    public static ArrayList<TransactionData> transactionList;
    /**
     * Taken from ObayPayApplication.dataHelper in onCreateDialog and passed to ActionHandler as
     * the dialog listener when a button navigates.
     */
    public DialogListener navigationHost;
    /**
     * Name of the properties file this dialog loads before any popup_template11_* lookup. It comes
     * from the PROPERTIES_FILE_NAME argument. Keep it apart from propertiesFileName, which names
     * the next template's file and later replaces the same argument key.
     */
    public String propertiesFileName2;
    /**
     * Zero-based index into transactionList. readArguments parses it from a string argument, and
     * if that argument is missing it keeps the field default of 0. The title shows it plus one, so
     * index 1 appears as "2".
     */
    public int selectedPosition;
    private TextView headerText;
    ImageView closeImage;
    TextViewProperties titleProperties;
    ObayPayApplication app;
    Dialog dialog;
    /**
     * The fragment's own argument bundle, used as a shared store. readArguments adds the selected
     * transaction's data, applyVisibility reads label and value text from it, and
     * navigateToTemplate adds navigation keys before passing this same object on.
     */
    Bundle arguments;
    /**
     * This field and the five below are scratch values that a button handler sets just before
     * navigateToTemplate reads them. The most recent click decides their contents.
     */
    String actionType;
    String nextTemplate;
    String propertiesFileName;
    String transactionType;
    String feeParamType;
    String processorCode;
    LinearLayout buttonRow;
    String bundleName;
    /**
     * Ten flags, one per label row, filled by loadLabelVisibility. Its size sets how many rows
     * applyVisibility processes.
     */
    ArrayList<Boolean> labelVisibility;
    /**
     * Receives the single flag added by loadLabelField6Visibility.
     */
    ArrayList<Boolean> extraLabelVisibility;
    /**
     * Five flags for the five input rows, filled by loadInputVisibility in field order.
     */
    ArrayList<Boolean> inputVisibility;
    /**
     * Ten divider flags, one per label row. applyVisibility also reads its first five entries
     * while it walks the input rows.
     */
    ArrayList<Boolean> labelBorderVisibility;
    ArrayList<Boolean> inputBorderVisibility;
    /**
     * Caption settings for the ten label title views. Index i is styled onto labelTitleViews i.
     */
    ArrayList<TextViewProperties> labelProperties;
    /**
     * Settings for the ten value views. Each entry's param type names the argument key that
     * supplies its text.
     */
    ArrayList<TextViewProperties> valueProperties;
    /**
     * Index 0 holds button1's settings and index 1 holds button2's. onCreateDialog reads them by
     * these fixed indices.
     */
    ArrayList<ButtonProperties> buttonProperties;
    /**
     * onCreateDialog creates this empty. applyVisibility applies an entry only when one exists at
     * the input row's index.
     */
    ArrayList<TextViewProperties> inputTitleProperties;
    /**
     * The ten value views, in the same order as valueProperties.
     */
    ArrayList<TextView> labelTextViews;
    String button1ActionType;
    String button1NextTemplate;
    String button2ActionType;
    String button2NextTemplate;
    String button1PropertiesFile;
    String button1FeeParam;
    private String headerTitle;
    EditText inputField1;
    EditText inputField2;
    EditText inputField3;
    EditText inputField4;
    String button2PropertiesFile;
    EditText inputField5;
    String button2FeeParam;
    /**
     * Default label styles, read once in onCreateDialog. A label or title uses them unless its own
     * font_attributes_override setting is "true".
     */
    String labelTextColor;
    String labelTextSize;
    String labelTextStyle;
    /**
     * Default value styles. onCreateDialog fills them from the same label_text keys as the label
     * defaults, so values and labels look alike unless a value overrides its style.
     */
    String valueTextColor;
    String valueTextSize;
    String valueTextStyle;
    /**
     * Default button styles, used when a button's override setting is not "true".
     */
    String buttonTextColor;
    String buttonTextSize;
    String buttonTextStyle;
    /**
     * Raw visibility setting for each button. A button is shown only when its value equals "true",
     * ignoring case.
     */
    String button1Visibility;
    String button2Visibility;
    /**
     * Label row containers, their title views and their dividers. Each list is filled in row order
     * 1 to 10 in onCreateDialog.
     */
    private ArrayList<LinearLayout> labelRows;
    private ArrayList<TextView> labelTitleViews;
    private ArrayList<View> labelDividers;
    /**
     * Input row containers, their title views and their dividers, in field order 1 to 5.
     */
    private ArrayList<LinearLayout> inputRows;
    private ArrayList<TextView> inputTitleViews;
    private ArrayList<View> inputDividers;
    /**
     * Each array is the button's API-name setting split on commas. Element 0 becomes processorCode
     * and element 1 becomes transactionType when the button is clicked.
     */
    private String[] button1ApiNames;
    private String[] button2ApiNames;

    /**
     * Reads the sixth label's visibility setting into extraLabelVisibility. loadLabelVisibility
     * reads the same key again for labelVisibility.
     */
    private void loadLabelField6Visibility() {

        String paramName = "popup_template11_labels_field6_visibilty";

        // Here and in every loader below, the key string is replaced by the value
        // getTrimmedProperty returns for it, so the variable first holds a key and then that key's
        // value.
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);

        boolean labelVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(paramName);
        extraLabelVisibility.add(labelVisibility);

    }


    /**
     * Applies the loaded settings to the collected views. It expects every load* method to have
     * run and every view list to be filled, because it indexes the lists directly. Any list
     * shorter than labelVisibility (ten entries) makes get throw IndexOutOfBoundsException.
     * onCreateDialog calls it once, after headerText is found. It also writes caption and value
     * text into the properties objects it applies.
     */
    private void applyVisibility() {

        // Ten when loadLabelVisibility has run, one flag per label row.
        int nonInputLinearLayoutSize = labelVisibility.size();

        AppLogger.debug(TAG, "nonInputLinearLayoutSize is:" + nonInputLinearLayoutSize);
        for (int i = 0; i < nonInputLinearLayoutSize; i++) {
            // A false flag sends this row to the else branch at the bottom, which sets only the
            // row container and its value view to GONE.
            if (labelVisibility.get(i)) {
                // The value param type names the argument that holds the value text. The label
                // param type names an argument that can override the caption and decide whether
                // the row shows. loadLabels sets a label param type only for rows 7 to 10. Rows 1
                // to 6 use whatever a fresh TextViewProperties holds.
                String paramType = valueProperties.get(i).getmTextParamType();
                String paramType2 = labelProperties.get(i).getmTextParamType();

                AppLogger.debug(TAG, "valuePparamType is:" + paramType);
                AppLogger.debug(TAG, "labelParamType  is:" + paramType2);

                AppLogger.debug(TAG, "labelVaue   is:" + arguments.getString(paramType2));
                AppLogger.debug(TAG, "value    is:" + arguments.getString(paramType));


                // When no argument matches the label param type, the row is shown in every case
                // with its configured caption. The value may then show only a tab.
                if (!arguments.containsKey(paramType2)) {

                    labelRows.get(i).setVisibility(View.VISIBLE);
                    labelTitleViews.get(i).setVisibility(View.VISIBLE);
                    labelTextViews.get(i).setVisibility(View.VISIBLE);

                    AppLogger.debug(TAG, "VALUE IS FROM UTIL:" + valueProperties.get(i).getmText());

                    if (arguments.containsKey(paramType2)) {

                        labelProperties.get(i).setmText(arguments.getString(paramType2));
                    }


                    // Styles the caption view with the label settings. In this branch those
                    // settings still carry the text from app.getProperty in loadLabels.
                    com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties(labelTitleViews
                            .get(i), labelProperties.get(i));

                    // The value is the argument named by the value's param type, prefixed with a
                    // tab; for example "250" becomes "\t250". If that key is missing, only the tab
                    // is shown.
                    valueProperties.get(i).setmText("\t" + arguments.getString(paramType, ""));


                    // Logs the param names and the values looked up for them, for diagnosis only.
                    AppLogger.info(TAG, "The param: " + paramType + " value: " +
                            arguments.getString(paramType));

                    AppLogger.info(TAG, "label The param: " + paramType2 + " value: " +
                            arguments.getString(paramType2));
                    // Applies the tab-prefixed value text and the value style to the value view of
                    // the same row.
                    com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties(labelTextViews
                            .get(i), valueProperties.get(i));


                    // Sets this row's divider from its border flag. The final divider pass below
                    // sets it again from the same flag.
                    if (labelBorderVisibility.get(i)) {
                        AppLogger.debug(TAG, "From non visibility if method");
                        labelDividers.get(i).setVisibility(View.VISIBLE);
                    } else {
                        AppLogger.debug(TAG, "From non visibility else method");
                        labelDividers.get(i).setVisibility(View.GONE);
                    }
                } else {

                    // The label argument exists, so its value decides whether the row shows at
                    // all.
                    String paramValue = arguments.getString(paramType2);
                    AppLogger.debug(TAG, "label paramValue is:" + paramValue);

                    // Hides the row when the argument is null, empty, ":", "null:", "NA:" or "NA",
                    // comparing without regard to case. For example "na" hides the row, but "NA "
                    // with a trailing space does not match any of these and the row is shown. A
                    // null value is caught by TextUtils.isEmpty before paramValue.length() is
                    // reached.
                    if ("null:".trim().equalsIgnoreCase(paramValue) || "null:".trim
                            ().equalsIgnoreCase(paramValue) || "".trim().equalsIgnoreCase
                            (paramValue) ||
                            TextUtils.isEmpty(paramValue) || paramValue.length() <= 0 ||
                            paramValue.equalsIgnoreCase(":") ||
                            "NA:".trim().equalsIgnoreCase(paramValue) || "NA".trim()
                            .equalsIgnoreCase(paramValue)) {

                        AppLogger
                                .debug(TAG, "from paramType2 value is :" + paramType2);
                        // Hides the container, caption and value of this row. The divider is left
                        // to the final divider pass.
                        labelRows.get(i).setVisibility(View.GONE);
                        labelTitleViews.get(i).setVisibility(View.GONE);
                        labelTextViews.get(i).setVisibility(View.GONE);

                    } else {

                        // The value is usable, so the row is shown and the argument's text
                        // replaces the configured caption. For example, an argument "Amount"
                        // becomes the title text of this row.
                        labelRows.get(i).setVisibility(View.VISIBLE);

                        labelTitleViews.get(i).setVisibility(View.VISIBLE);
                        labelTextViews.get(i).setVisibility(View.VISIBLE);

                        AppLogger.debug(TAG, "VALUE IS FROM UTIL:" + valueProperties.get(i).getmText());
                        if (arguments.containsKey(paramType2)) {
                            labelProperties.get(i).setmText(arguments.getString(paramType2));
                        }

                        com.drabera.mobilemoney.utils.AppUtils
                                .applyTextViewProperties(labelTitleViews.get(i), labelProperties
                                        .get(i));

                        // Same tab prefix as in the other branch: a value "50" is shown as "\t50",
                        // and a missing value key leaves only the tab.
                        valueProperties.get(i).setmText("\t" + arguments.getString(paramType, ""));


                        AppLogger.info(TAG, "The label  param : " + paramType + " value: " + arguments
                                .getString(paramType));
                        AppLogger.info(TAG, "The value param: " + paramType2 + " value: "
                                + arguments.getString(paramType2));
                        com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties(labelTextViews
                                .get(i), valueProperties.get(i));

                        // Sets this row's divider from its border flag. The final divider pass
                        // below repeats this.
                        if (labelBorderVisibility.get(i)) {
                            AppLogger.debug(TAG, "From non visibility if method");
                            labelDividers.get(i).setVisibility(View.VISIBLE);
                        } else {
                            AppLogger.debug(TAG, "From non visibility else method");
                            labelDividers.get(i).setVisibility(View.GONE);
                        }


                    }


                }
            } else {

                // Only the container and the value view are set GONE here. The caption view is not
                // touched in this branch.
                labelRows.get(i).setVisibility(View.GONE);
                labelTextViews.get(i).setVisibility(View.GONE);

            }

        }

        // Walks the five input rows. For a visible row it also sets label divider i from
        // labelBorderVisibility. The two final loops set every divider again from its border flag,
        // so in the end each divider follows only its own flag.
        int linearLayoutSize = inputVisibility.size();

        for (int i = 0; i < linearLayoutSize; i++) {
            if (inputVisibility.get(i)) {
                inputRows.get(i).setVisibility(View.VISIBLE);
                inputTitleViews.get(i).setVisibility(View.VISIBLE);
                // Styles the input title only when a settings entry exists for this index.
                if (i < inputTitleProperties.size()) {
                    com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties(inputTitleViews.get(i),
                            inputTitleProperties.get(i));
                }
                // Input row i sets label divider i, using the same label border flag that the
                // later pass applies.
                if (labelBorderVisibility.get(i)) {
                    labelDividers.get(i).setVisibility(View.VISIBLE);
                } else {
                    labelDividers.get(i).setVisibility(View.GONE);
                }

                // This row's input divider follows its border flag.
                if (inputBorderVisibility.get(i)) {
                    inputDividers.get(i).setVisibility(View.VISIBLE);
                } else {
                    inputDividers.get(i).setVisibility(View.GONE);
                }
            } else {
                // A hidden input row has only its container set GONE. Its title and dividers are
                // left unchanged.
                inputRows.get(i).setVisibility(View.GONE);
            }
        }


        // Final pass over all ten label dividers. It runs for hidden rows too, so a divider whose
        // flag is true is set VISIBLE even when its row is GONE.
        int linearLayoutSize2 = labelDividers.size();
        for (int i = 0; i < linearLayoutSize2; i++) {

            if (labelBorderVisibility.get(i)) {
                labelDividers.get(i).setVisibility(View.VISIBLE);
            } else {
                labelDividers.get(i).setVisibility(View.GONE);
            }
        }

        // Final pass over the five input dividers, by the same rule.
        int linearLayoutSize3 = inputDividers.size();
        for (int i = 0; i < linearLayoutSize3; i++) {

            if (inputBorderVisibility.get(i)) {
                inputDividers.get(i).setVisibility(View.VISIBLE);
            } else {
                inputDividers.get(i).setVisibility(View.GONE);
            }
        }

        AppLogger.debug(TAG, "HEADER TITLE IS" + headerTitle);
        // Runs after titleProperties were applied to headerText in onCreateDialog, so any text set
        // by that call is replaced here. The header becomes bundleName, a space and headerTitle,
        // for example "B" and "T" give "B T". If bundle_name was missing, Java string
        // concatenation writes "null" in its place.
        headerText.setText(bundleName + " " + headerTitle);


        AppLogger.debug(TAG, "HEADER TITLE IS" + headerText.getText().toString());
    }


    /**
     * Copies three style strings onto a button's settings. loadButtons calls it with either that
     * button's own values or the shared button defaults.
     */
    private void applyButtonStyle(ButtonProperties btnProps, String textColor, String textSize,
                                  String textStyle) {
        btnProps.setmBtnTextColor(textColor);
        btnProps.setmBtnTextSize(textSize);
        btnProps.setmBtnTextFont(textStyle);

    }

    /**
     * Copies colour, size and font onto text settings. Labels, values and the title use it for
     * both the override and the default branch.
     */
    private void applyTextStyle(TextViewProperties textViewProperties, String textColor, String
            textSize, String textStyle) {
        textViewProperties.setmTextColor(textColor);
        textViewProperties.setmTextSize(textSize);
        textViewProperties.setmTextFont(textStyle);
    }

    /**
     * Picks up a value chosen on another screen. The application instance carries a selected flag,
     * an entity code and a position. Positions 1 to 5 pick inputField1 to inputField5, so position
     * 3 fills inputField3. A blank value or any other position changes no field.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(TAG, "OnResume Called");
        // The flag is set outside this class. Only when it is true is anything read or changed.
        boolean listSelection = ObayPayApplication.instance.isSpinnerSelected();
        if (listSelection) {
            AppLogger.debug(TAG, "The list selection is : " + listSelection);
            String seletedValue = ObayPayApplication.instance.getEntityCode();
            AppLogger.debug(TAG, "seletedValue is : " + seletedValue);
            int resultCode = ObayPayApplication.instance.getPosition();
            AppLogger.debug(TAG, "resultCode is : " + resultCode);
            // A blank entity code skips every field, but the flag below is still cleared.
            if (!com.drabera.mobilemoney.utils.AppUtils.isBlank(seletedValue)) {
                AppLogger.debug(TAG, "from if  is : " + resultCode);
                // Positions are one-based, so 1 matches the first input field.
                if (1 == resultCode) {
                    AppLogger.debug(TAG, "from result code one");
                    inputField1.setText(seletedValue);
                } else if (2 == resultCode) {
                    inputField2.setText(seletedValue);
                } else if (3 == resultCode) {
                    inputField3.setText(seletedValue);
                } else if (4 == resultCode) {
                    inputField4.setText(seletedValue);
                } else if (5 == resultCode) {
                    inputField5.setText(seletedValue);
                }

            }
            // Clearing the flag keeps the same selection from being written again on the next
            // resume.
            ObayPayApplication.instance.setSpinnerSelected(false);
        }
    }

    /**
     * Handles a successful TransactionResponse. When the response is not null and the dialog
     * exists, it adds the dialog to the application's dialogs collection. A null response is only
     * logged.
     */
    private void onWebServiceSuccess(TransactionResponse webServiceRequest) {

        AppLogger.debug(TAG, " poo FROM POPUP TEMPLATE 11 onWebServiceSucess");
        // A null response takes the else branch and only logs.
        if (null != webServiceRequest) {
            // The dialog is null only before onCreateDialog has run.
            if (null != dialog) {
                ObayPayApplication.instance.dialogs.add(dialog);
            }

            webServiceRequest.getRequestReference();

        } else {
            AppLogger.info(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Acts only on results that are TransactionResponse instances. Any other ResponseCallback is
     * ignored without a log entry.
     */
    @Override
    public void onSuccess(ResponseCallback webServiceRequest) {

        if (webServiceRequest instanceof TransactionResponse) {
            onWebServiceSuccess((TransactionResponse) webServiceRequest);
        }
    }

    @Override
    public void onError(TransactionResponse result) {

    }

    /**
     * Shows only statusDetail to the user as a toast. The title and status id are not used.
     */
    @Override
    public void onFailure(String title, String statusId, String statusDetail) {

        com.drabera.mobilemoney.utils.AppUtils.showToast(getActivity(),statusDetail);

    }

    /**
     * Only logs. No dialog in the list is closed or changed.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialog, boolean coming_from_web_service,
                              String heading, TransactionResponse result) {

        AppLogger.debug(TAG, "FROM POPUP TEMPLATE 11 onDialogFinished");
    }

    @Override
    public void reportError(String title, String statusId, String statusDetail) {


    }

    /**
     * Builds button1 then button2 and appends them in that order, which onCreateDialog relies on for indices 0
     * and 1. Each "text" value is itself passed to app.getProperty as a key for the displayed
     * caption.
     */
    private void loadButtons() {
        // The value read here for "text" is not the caption itself. It is looked up again through
        // app.getProperty when the settings object is built.
        String paramName = "popup_template11_button1_text";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String text = paramName;
        paramName = "popup_template11_button1_text_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textColor = paramName;
        paramName = "popup_template11_button1_text_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textSize = paramName;
        paramName = "popup_template11_button1_text_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textStyle = paramName;
        paramName = "popup_template11_button1_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String color = paramName;
        paramName = "popup_template11_button1_action_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button1ActionType = paramName;
        paramName = "popup_template11_button1_next_template";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button1NextTemplate = paramName;
        paramName = "popup_template11_button1_next_template_properties_file";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button1PropertiesFile = paramName;
        paramName = "popup_template11_button1_web_service_fee_parameter_name";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button1FeeParam = paramName;

        paramName = "popup_template11_button1_web_service_api_name";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        // Splitting "P,T" gives ["P","T"]. A value without a comma gives a one-element array, so a
        // click on this button sets processorCode but leaves transactionType as it was.
        button1ApiNames = paramName.split(",");

        paramName = "popup_template11_button1_visibility";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button1Visibility = paramName;

        paramName = "popup_template11_button1_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        // Only the string "true", in any case, makes this button use its own text colour, size and
        // style below.
        String isOverride = paramName;

        ButtonProperties buttonProperties1 = new ButtonProperties();
        // The caption is app.getProperty of the looked-up text key, so the text setting works as a
        // second-level key.
        buttonProperties1.setmBtnText(app.getProperty(text));
        buttonProperties1.setmBtnBackGroundColor(color);
        buttonProperties1.setmBtnTextVisibility(button1Visibility);

        // For example "TRUE" selects this button's own styles. Any other value, including one that
        // is missing, selects the shared button defaults that onCreateDialog read.
        if ("true".equalsIgnoreCase(isOverride)) {
            applyButtonStyle(buttonProperties1, textColor, textSize, textStyle);
        } else {

            applyButtonStyle(buttonProperties1, buttonTextColor, buttonTextSize, buttonTextStyle);
        }


        // Repeats the same reads for button2. It reuses the local variables, so button1's values
        // are already stored in buttonProperties1 and the fields above.
        paramName = "popup_template11_button2_text";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_button2_text_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_button2_text_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_button2_text_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_button2_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        color = paramName;
        paramName = "popup_template11_button2_action_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button2ActionType = paramName;
        paramName = "popup_template11_button2_next_template";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button2NextTemplate = paramName;
        paramName = "popup_template11_button2_next_template_properties_file";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button2PropertiesFile = paramName;
        paramName = "popup_template11_button2_web_service_fee_parameter_name";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button2FeeParam = paramName;

        paramName = "popup_template11_button2_web_service_api_name";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button2ApiNames = paramName.split(",");

        paramName = "popup_template11_button2_visibility";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        button2Visibility = paramName;

        paramName = "popup_template11_button2_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        ButtonProperties buttonProperties2 = new ButtonProperties();
        // Same two-step lookup as button1: the text setting is itself a key for app.getProperty.
        buttonProperties2.setmBtnText(app.getProperty(text));
        buttonProperties2.setmBtnBackGroundColor(color);
        buttonProperties2.setmBtnTextVisibility(button2Visibility);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyButtonStyle(buttonProperties2, textColor, textSize, textStyle);
        } else {

            applyButtonStyle(buttonProperties2, buttonTextColor, buttonTextSize,
                    buttonTextStyle);
        }
        // Adding in this order puts button1 at index 0 and button2 at index 1. onCreateDialog
        // depends on these indices.
        buttonProperties.add(buttonProperties1);
        buttonProperties.add(buttonProperties2);

    }


    /**
     * Reads the five input-row visibility settings and turns each into a flag with
     * isTextViewVisible. It appends them in field order, so index 0 belongs to input row 1.
     */
    private void loadInputVisibility() {
        String visibility = "popup_template11_input_field1_visibilty";
        String paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input1Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_input_field2_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input2Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_input_field3_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input3Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_input_field4_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input4Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_input_field5_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input5Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        // Add order must match inputRows, which onCreateDialog fills from
        // dialog_template_input_linearLayout1 to 5.
        inputVisibility.add(input1Visibility);
        inputVisibility.add(input2Visibility);
        inputVisibility.add(input3Visibility);
        inputVisibility.add(input4Visibility);
        inputVisibility.add(input5Visibility);


    }

    /**
     * Reads the five input-divider settings into inputBorderVisibility in field order. This order
     * matches inputDividers.
     */
    private void loadInputBorderVisibility() {
        String visibility = "popup_template11_input_field1_border_visibilty";
        String paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input1BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_input_field2_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input2BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_input_field3_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input3BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_input_field4_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input4BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_input_field5_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean input5BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        // Index i here is applied to inputDividers i in both applyVisibility loops that read it.
        inputBorderVisibility.add(input1BorderVisibility);
        inputBorderVisibility.add(input2BorderVisibility);
        inputBorderVisibility.add(input3BorderVisibility);
        inputBorderVisibility.add(input4BorderVisibility);
        inputBorderVisibility.add(input5BorderVisibility);


    }


    /**
     * Builds the ten caption settings in row order. Each caption is app.getProperty of the
     * configured label text, and each is styled either by its own override or by the label
     * defaults. Only rows 7 to 10 get a label param type, which lets an argument replace the
     * caption or hide the row in applyVisibility.
     */
    private void loadLabels() {

        String paramName = "popup_template11_label1";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String text = paramName;
        paramName = "popup_template11_label1_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textColor = paramName;
        paramName = "popup_template11_label1_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textSize = paramName;
        paramName = "popup_template11_label1_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textStyle = paramName;
        paramName = "popup_template11_label1_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String isOverride = paramName;

        TextViewProperties textViewProperties1 = new TextViewProperties();

        // The label setting holds a key, and app.getProperty turns it into the caption shown.
        textViewProperties1.setmText(app.getProperty(text));

        // Only "true", in any case, selects this label's own style. Otherwise the label defaults
        // from onCreateDialog apply.
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties1, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties1, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

        paramName = "popup_template11_label2";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_label2_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_label2_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_label2_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_label2_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;

        TextViewProperties textViewProperties2 = new TextViewProperties();

        textViewProperties2.setmText(app.getProperty(text));

        if ("true".equalsIgnoreCase(isOverride)) {

            applyTextStyle(textViewProperties2, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties2, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

        paramName = "popup_template11_label3";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_label3_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_label3_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_label3_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_label3_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties3 = new TextViewProperties();
        textViewProperties3.setmText(app.getProperty(text));

        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties3, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties3, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

        paramName = "popup_template11_label4";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_label4_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_label4_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_label4_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_label4_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;

        TextViewProperties textViewProperties4 = new TextViewProperties();
        textViewProperties4.setmText(app.getProperty(text));
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties4, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties4, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

        paramName = "popup_template11_label5";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_label5_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_label5_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_label5_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_label5_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;

        TextViewProperties textViewProperties5 = new TextViewProperties();
        textViewProperties5.setmText(app.getProperty(text));
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties5, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties5, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

        paramName = "popup_template11_label6";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_label6_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_label6_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_label6_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_label6_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;

        TextViewProperties textViewProperties6 = new TextViewProperties();
        textViewProperties6.setmText(app.getProperty(text));
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties6, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties6, labelTextColor, labelTextSize,
                    labelTextStyle);
        }


        paramName = "popup_template11_label7";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_label7_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_label7_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_label7_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_label7_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;

        TextViewProperties textViewProperties7 = new TextViewProperties();
        textViewProperties7.setmText(app.getProperty(text));
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties7, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties7, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

        paramName = "popup_template11_label8";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_label8_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_label8_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_label8_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_label8_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;

        TextViewProperties textViewProperties8 = new TextViewProperties();
        textViewProperties8.setmText(app.getProperty(text));
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties8, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties8, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

        paramName = "popup_template11_label9";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_label9_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_label9_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_label9_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_label9_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;

        TextViewProperties textViewProperties9 = new TextViewProperties();
        textViewProperties9.setmText(app.getProperty(text));
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties9, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties9, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

        paramName = "popup_template11_label10";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        text = paramName;
        paramName = "popup_template11_label10_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_label10_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_label10_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_label10_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        // Only labels 7 to 10 read a param type. It names the argument that applyVisibility checks
        // for a caption override and for the hide rule.
        String param = "popup_template11_label7_param_type";
        param = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(param);
        String label7ParamType = param;

        param = "popup_template11_label8_param_type";
        param = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(param);
        String label8ParamType = param;


        param = "popup_template11_label9_param_type";
        param = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(param);
        String label9ParamType = param;


        param = "popup_template11_label10_param_type";
        param = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(param);
        String label10ParamType = param;


        // Labels 7 to 9 were built earlier and get their param types here. Label 10 gets its own
        // when it is created below.
        textViewProperties7.setmTextParamType(label7ParamType);
        textViewProperties8.setmTextParamType(label8ParamType);
        textViewProperties9.setmTextParamType(label9ParamType);

        // Label 10 is built only after the param-type reads. The text, color, size, style and
        // override locals still hold the label10 values because nothing has reassigned them since.
        TextViewProperties textViewProperties10 = new TextViewProperties();
        textViewProperties10.setmText(app.getProperty(text));
        textViewProperties10.setmTextParamType(label10ParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties10, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties10, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

        // Index order is what ties each entry to labelTitleViews and labelVisibility, so the add
        // order must stay 1 to 10.
        labelProperties.add(textViewProperties1);
        labelProperties.add(textViewProperties2);
        labelProperties.add(textViewProperties3);
        labelProperties.add(textViewProperties4);
        labelProperties.add(textViewProperties5);
        labelProperties.add(textViewProperties6);
        labelProperties.add(textViewProperties7);
        labelProperties.add(textViewProperties8);
        labelProperties.add(textViewProperties9);
        labelProperties.add(textViewProperties10);

    }

    /**
     * Reads the ten label-row visibility settings into labelVisibility in row order. This list's
     * size fixes how many rows applyVisibility processes.
     */
    private void loadLabelVisibility() {
        String visibility = "popup_template11_labels_field1_visibilty";
        String paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label1Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_labels_field2_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label2Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_labels_field3_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label3Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_labels_field4_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label4Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_labels_field5_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label5Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_labels_field6_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label6Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_labels_field7_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label7Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_labels_field8_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label8Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_labels_field9_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label9Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible(visibility);

        visibility = "popup_template11_labels_field10_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label10Visibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);


        // Index i must match labelRows i and labelProperties i.
        labelVisibility.add(label1Visibility);
        labelVisibility.add(label2Visibility);
        labelVisibility.add(label3Visibility);
        labelVisibility.add(label4Visibility);
        labelVisibility.add(label5Visibility);
        labelVisibility.add(label6Visibility);
        labelVisibility.add(label7Visibility);
        labelVisibility.add(label8Visibility);
        labelVisibility.add(label9Visibility);
        labelVisibility.add(label10Visibility);

    }

    /**
     * Builds the ten value settings in row order. No text is set here. Each entry only gets a
     * style and the param type that applyVisibility later uses to fetch the text from the
     * arguments.
     */
    private void loadValues() {

        String paramName = "popup_template11_value1_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textColor = paramName;
        paramName = "popup_template11_value1_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textSize = paramName;
        paramName = "popup_template11_value1_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textStyle = paramName;
        paramName = "popup_template11_value1_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String valueParamType = paramName;
        paramName = "popup_template11_value1_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String isOverride = paramName;

        TextViewProperties textViewProperties1 = new TextViewProperties();
        // The param type is the argument key for this value. In applyVisibility, a param type "x"
        // whose argument holds "7" shows "\t7".
        textViewProperties1.setmTextParamType(valueParamType);
        // A value overrides the shared value defaults only when its override setting equals
        // "true", ignoring case.
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties1, textColor, textSize, textStyle);
        } else {
            applyTextStyle(textViewProperties1, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        paramName = "popup_template11_value2_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_value2_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_value2_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_value2_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        valueParamType = paramName;
        paramName = "popup_template11_value2_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties2 = new TextViewProperties();
        textViewProperties2.setmTextParamType(valueParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties2, textColor, textSize, textStyle);

        } else {
            applyTextStyle(textViewProperties2, valueTextColor, valueTextSize,
                    valueTextStyle);
        }

        paramName = "popup_template11_value3_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_value3_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_value3_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_value3_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        valueParamType = paramName;
        paramName = "popup_template11_value3_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties3 = new TextViewProperties();
        textViewProperties3.setmTextParamType(valueParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties3, textColor, textSize, textStyle);

        } else {
            applyTextStyle(textViewProperties3, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        paramName = "popup_template11_value4_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_value4_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_value4_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_value4_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        valueParamType = paramName;
        paramName = "popup_template11_value4_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties4 = new TextViewProperties();
        textViewProperties4.setmTextParamType(valueParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties4, textColor, textSize, textStyle);

        } else {
            applyTextStyle(textViewProperties4, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        paramName = "popup_template11_value5_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_value5_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_value5_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_value5_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        valueParamType = paramName;
        paramName = "popup_template11_value5_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties5 = new TextViewProperties();
        textViewProperties5.setmTextParamType(valueParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties5, textColor, textSize, textStyle);

        } else {
            applyTextStyle(textViewProperties5, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        paramName = "popup_template11_value6_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_value6_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_value6_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_value6_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        valueParamType = paramName;
        paramName = "popup_template11_value6_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties6 = new TextViewProperties();
        textViewProperties6.setmTextParamType(valueParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties6, textColor, textSize, textStyle);

        } else {
            applyTextStyle(textViewProperties6, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        paramName = "popup_template11_value7_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_value7_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_value7_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_value7_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        valueParamType = paramName;
        paramName = "popup_template11_value7_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties7 = new TextViewProperties();
        textViewProperties7.setmTextParamType(valueParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties7, textColor, textSize, textStyle);

        } else {
            applyTextStyle(textViewProperties7, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        paramName = "popup_template11_value8_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_value8_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_value8_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_value8_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        valueParamType = paramName;
        paramName = "popup_template11_value8_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties8 = new TextViewProperties();
        textViewProperties8.setmTextParamType(valueParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties8, textColor, textSize, textStyle);

        } else {
            applyTextStyle(textViewProperties8, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        paramName = "popup_template11_value9_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_value9_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_value9_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_value9_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        valueParamType = paramName;
        paramName = "popup_template11_value9_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties9 = new TextViewProperties();
        textViewProperties9.setmTextParamType(valueParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties9, textColor, textSize, textStyle);

        } else {
            applyTextStyle(textViewProperties9, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        paramName = "popup_template11_value10_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textColor = paramName;
        paramName = "popup_template11_value10_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textSize = paramName;
        paramName = "popup_template11_value10_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        textStyle = paramName;
        paramName = "popup_template11_value10_param_type";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        valueParamType = paramName;
        paramName = "popup_template11_value10_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        isOverride = paramName;


        TextViewProperties textViewProperties10 = new TextViewProperties();
        textViewProperties10.setmTextParamType(valueParamType);
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(textViewProperties10, textColor, textSize, textStyle);

        } else {
            applyTextStyle(textViewProperties10, valueTextColor, valueTextSize,
                    valueTextStyle);
        }


        // Index i must match labelTextViews i, so the add order stays 1 to 10.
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
     * Reads the ten label-divider settings into labelBorderVisibility in row order. Both the
     * per-row code and the final divider pass in applyVisibility read these flags.
     */
    private void loadLabelBorderVisibility() {
        String visibility = "popup_template11_labels_field1_border_visibilty";
        String paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label1BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_labels_field2_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label2BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_labels_field3_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label3BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_labels_field4_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label4BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_labels_field5_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label5BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_labels_field6_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label6BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_labels_field7_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label7BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_labels_field8_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label8BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_labels_field9_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label9BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        visibility = "popup_template11_labels_field10_border_visibilty";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(visibility);
        visibility = paramName;
        boolean label10BorderVisibility = com.drabera.mobilemoney.utils.AppUtils.isTextViewVisible
                (visibility);

        // applyVisibility also reads entries 0 to 4 of this list while it walks the input rows.
        labelBorderVisibility.add(label1BorderVisibility);
        labelBorderVisibility.add(label2BorderVisibility);
        labelBorderVisibility.add(label3BorderVisibility);
        labelBorderVisibility.add(label4BorderVisibility);
        labelBorderVisibility.add(label5BorderVisibility);
        labelBorderVisibility.add(label6BorderVisibility);
        labelBorderVisibility.add(label7BorderVisibility);
        labelBorderVisibility.add(label8BorderVisibility);
        labelBorderVisibility.add(label9BorderVisibility);
        labelBorderVisibility.add(label10BorderVisibility);

    }

    private void loadTitle() {
        String paramName = "popup_template11_title_label";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        // The title setting is a key, and app.getProperty turns it into the header text.
        // applyVisibility uses this same headerTitle after the bundle name.
        headerTitle = app.getProperty(paramName);
        paramName = "popup_template11_title_label_color";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textColor = paramName;
        paramName = "popup_template11_title_label_size";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textSize = paramName;
        paramName = "popup_template11_title_label_style";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String textStyle = paramName;
        paramName = "popup_template11_title_label_font_attributes_override";
        paramName = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty(paramName);
        String isOverride = paramName;


        titleProperties = new TextViewProperties();

        AppLogger.debug(TAG, "HEADER TITLE IS" + headerTitle);
        // Needs transactionList from readArguments. With selectedPosition 1 and five transactions,
        // a title "T" becomes "T - 2 / 5". An empty list gives "T - 1 / 0".
        titleProperties.setmText(headerTitle + " - " + (selectedPosition + 1) + " / " +
                transactionList.size());
        // Without an override the title uses the label defaults, not a style of its own.
        if ("true".equalsIgnoreCase(isOverride)) {
            applyTextStyle(titleProperties, textColor, textSize, textStyle);
        } else {
            applyTextStyle(titleProperties, labelTextColor, labelTextSize,
                    labelTextStyle);
        }

    }

    /**
     * The order of steps here matters. The arguments must be read first because they name the
     * properties file. That file must be loaded before any getTrimmedProperty call. The style
     * defaults must be read before the load* methods that fall back to them. loadTitle needs
     * transactionList. The view lists must be filled before applyVisibility indexes them.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The application instance is used by the loaders through app.getProperty and by
        // onCreateDialog to register the dialog.
        app = ObayPayApplication.instance;
        new ActionHandler();
        // Becomes the dialog listener passed to ActionHandler when a button navigates.
        navigationHost = ObayPayApplication.dataHelper;
        // Fills arguments, bundleName, propertiesFileName2, transactionList and selectedPosition,
        // and copies the selected transaction into the arguments.
        readArguments();
        // propertiesFileName2 is set only if the argument exists, so without it the name passed
        // here is null.
        com.drabera.mobilemoney.utils.AppUtils.loadProperties(getActivity(), propertiesFileName2);

        // All lists are recreated on each call, so the loaders below append to empty lists and the
        // indices start at 0.
        labelVisibility = new ArrayList<>();
        labelBorderVisibility = new ArrayList<>();
        labelProperties = new ArrayList<>();
        valueProperties = new ArrayList<>();
        inputVisibility = new ArrayList<>();
        inputBorderVisibility = new ArrayList<>();
        extraLabelVisibility = new ArrayList<>();
        inputTitleProperties = new ArrayList<>();
        buttonProperties = new ArrayList<>();

        labelRows = new ArrayList<>();
        labelTitleViews = new ArrayList<>();
        labelTextViews = new ArrayList<>();
        labelDividers = new ArrayList<>();

        inputRows = new ArrayList<>();
        inputTitleViews = new ArrayList<>();
        inputDividers = new ArrayList<>();

        // Shared label defaults, used by labels and the title when they do not override their
        // style.
        labelTextColor = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty
                ("popup_template11_label_text_color");
        labelTextSize = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty
                ("popup_template11_label_text_size");
        labelTextStyle = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty
                ("popup_template11_label_text_style");

        // Values read the same label_text keys as labels, so both share one default style.
        valueTextColor = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty
                ("popup_template11_label_text_color");
        valueTextSize = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty
                ("popup_template11_label_text_size");
        valueTextStyle = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty
                ("popup_template11_label_text_style");

        // Button defaults, used when a button's own override setting is not "true".
        buttonTextColor = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty
                ("popup_template11_button_text_color");
        buttonTextSize = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty
                ("popup_template11_button_text_size");
        buttonTextStyle = com.drabera.mobilemoney.utils.AppUtils.getTrimmedProperty
                ("popup_template11_button_text_style");


        // Each loader appends to its own list, so their order among themselves does not change any
        // index.
        loadLabelField6Visibility();
        loadInputBorderVisibility();
        loadInputVisibility();
        loadLabelBorderVisibility();
        loadLabelVisibility();
        // loadTitle must run after readArguments because it reads transactionList.size().
        loadTitle();
        loadLabels();
        loadValues();
        loadButtons();


        // To Remove Title
        dialog = new Dialog(getActivity());
        // Android requires window features to be requested before content is set, so this call
        // must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_template_11_horizontal);
        dialog.setTitle("");
        // Makes the fragment cancelable, so back-press dismissal is allowed.
        setCancelable(true);
        dialog.show();

        // Adds the dialog to the application-wide dialogs collection, which other code can reach
        // through the application instance.
        ObayPayApplication.instance.dialogs.add(dialog);

        // The ten label row containers are looked up by their numbered layout ids. Each must keep
        // the same position in labelRows as its settings do in the lists above.
        LinearLayout dialogTemplateTextviewsLinearLayout1 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout1);
        LinearLayout dialogTemplateTextviewsLinearLayout2 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout2);
        LinearLayout dialogTemplateTextviewsLinearLayout3 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout3);
        LinearLayout dialogTemplateTextviewsLinearLayout4 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout4);
        LinearLayout dialogTemplateTextviewsLinearLayout5 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout5);
        LinearLayout dialogTemplateTextviewsLinearLayout6 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout6);
        LinearLayout dialogTemplateTextviewsLinearLayout7 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout7);
        LinearLayout dialogTemplateTextviewsLinearLayout8 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout8);
        LinearLayout dialogTemplateTextviewsLinearLayout9 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout9);
        LinearLayout dialogTemplateTextviewsLinearLayout10 = (LinearLayout) dialog
                .findViewById(R
                        .id.dialog_template_textviews_linearLayout10);

        // Add order 1 to 10 is the index contract with labelVisibility and labelProperties.
        labelRows.add(dialogTemplateTextviewsLinearLayout1);
        labelRows.add(dialogTemplateTextviewsLinearLayout2);
        labelRows.add(dialogTemplateTextviewsLinearLayout3);
        labelRows.add(dialogTemplateTextviewsLinearLayout4);
        labelRows.add(dialogTemplateTextviewsLinearLayout5);
        labelRows.add(dialogTemplateTextviewsLinearLayout6);
        labelRows.add(dialogTemplateTextviewsLinearLayout7);
        labelRows.add(dialogTemplateTextviewsLinearLayout8);
        labelRows.add(dialogTemplateTextviewsLinearLayout9);
        labelRows.add(dialogTemplateTextviewsLinearLayout10);

        //All views
        View view1 = dialog.findViewById(R.id.dialog_template_view1);

        View view2 = dialog.findViewById(R.id.dialog_template_view2);

        View view3 = dialog.findViewById(R.id.dialog_template_view3);

        View view4 = dialog.findViewById(R.id.dialog_template_view4);

        View view5 = dialog.findViewById(R.id.dialog_template_view5);

        View view6 = dialog.findViewById(R.id.dialog_template_view6);

        View view7 = dialog.findViewById(R.id.dialog_template_view7);

        View view8 = dialog.findViewById(R.id.dialog_template_view8);

        View view9 = dialog.findViewById(R.id.dialog_template_view9);

        View view10 = dialog.findViewById(R.id.dialog_template_view10);

        // Divider i here is set from labelBorderVisibility i.
        labelDividers.add(view1);
        labelDividers.add(view2);
        labelDividers.add(view3);
        labelDividers.add(view4);
        labelDividers.add(view5);
        labelDividers.add(view6);
        labelDividers.add(view7);
        labelDividers.add(view8);
        labelDividers.add(view9);
        labelDividers.add(view10);

        // The five input row containers, looked up in field order.
        LinearLayout inputLinearLayout1 = (LinearLayout) dialog.findViewById(R
                .id.dialog_template_input_linearLayout1);

        LinearLayout inputLinearLayout2 = (LinearLayout) dialog.findViewById(R
                .id.dialog_template_input_linearLayout2);
        LinearLayout inputLinearLayout3 = (LinearLayout) dialog.findViewById(R
                .id.dialog_template_input_linearLayout3);
        LinearLayout inputLinearLayout4 = (LinearLayout) dialog.findViewById(R
                .id.dialog_template_input_linearLayout4);
        LinearLayout inputLinearLayout5 = (LinearLayout) dialog.findViewById(R
                .id.dialog_template_input_linearLayout5);


        // Index i here is shown or hidden by inputVisibility i.
        inputRows.add(inputLinearLayout1);
        inputRows.add(inputLinearLayout2);
        inputRows.add(inputLinearLayout3);
        inputRows.add(inputLinearLayout4);
        inputRows.add(inputLinearLayout5);


        View inputLinearView1 = dialog.findViewById(R.id.dialog_template_input_view1);
        View inputLinearView2 = dialog.findViewById(R.id.dialog_template_input_view2);
        View inputLinearView3 = dialog.findViewById(R.id.dialog_template_input_view3);
        View inputLinearView4 = dialog.findViewById(R.id.dialog_template_input_view4);
        View inputLinearView5 = dialog.findViewById(R.id.dialog_template_input_view5);

        // Index i here follows inputBorderVisibility i.
        inputDividers.add(inputLinearView1);
        inputDividers.add(inputLinearView2);
        inputDividers.add(inputLinearView3);
        inputDividers.add(inputLinearView4);
        inputDividers.add(inputLinearView5);

        //Bottom widgets
        buttonRow = (LinearLayout) dialog.findViewById(R.id
                .dialog_template_button_linearLayout1);

        //All labels

        TextView labelTitleView1 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView1);

        // The caption views of the label rows. Each receives labelProperties at the same index.
        TextView labelTitleView2 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView2);
        TextView labelTitleView3 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView3);
        TextView labelTitleView4 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView4);
        TextView labelTitleView5 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView5);
        TextView labelTitleView6 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView6);
        TextView labelTitleView7 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView7);
        TextView labelTitleView8 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView8);
        TextView labelTitleView9 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView9);
        TextView labelTitleView10 = (TextView) dialog.findViewById(R.id
                .dialog_template_title_textView10);

        // Add order 1 to 10 matches labelProperties.
        labelTitleViews.add(labelTitleView1);
        labelTitleViews.add(labelTitleView2);
        labelTitleViews.add(labelTitleView3);
        labelTitleViews.add(labelTitleView4);
        labelTitleViews.add(labelTitleView5);
        labelTitleViews.add(labelTitleView6);
        labelTitleViews.add(labelTitleView7);
        labelTitleViews.add(labelTitleView8);
        labelTitleViews.add(labelTitleView9);
        labelTitleViews.add(labelTitleView10);

        // The value views of the label rows. Each receives valueProperties at the same index.
        TextView labelTextView1 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView1);

        TextView labelTextView2 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView2);
        TextView labelTextView3 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView3);
        TextView labelTextView4 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView4);
        TextView labelTextView5 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView5);
        TextView labelTextView6 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView6);
        TextView labelTextView7 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView7);
        TextView labelTextView8 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView8);
        TextView labelTextView9 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView9);
        TextView labelTextView10 = (TextView) dialog.findViewById(R.id
                .dialog_template_message_textView10);

        // Add order 1 to 10 matches valueProperties.
        labelTextViews.add(labelTextView1);
        labelTextViews.add(labelTextView2);
        labelTextViews.add(labelTextView3);
        labelTextViews.add(labelTextView4);
        labelTextViews.add(labelTextView5);
        labelTextViews.add(labelTextView6);
        labelTextViews.add(labelTextView7);
        labelTextViews.add(labelTextView8);
        labelTextViews.add(labelTextView9);
        labelTextViews.add(labelTextView10);


        // Input title views, indexed like inputRows.
        TextView inputTitleView1 = (TextView) dialog.findViewById(R.id
                .dialog_template_input_titile_textView1);

        TextView inputTitleView2 = (TextView) dialog.findViewById(R.id
                .dialog_template_input_titile_textView2);
        TextView inputTitleView3 = (TextView) dialog.findViewById(R.id
                .dialog_template_input_titile_textView3);
        TextView inputTitleView4 = (TextView) dialog.findViewById(R.id
                .dialog_template_input_titile_textView4);
        TextView inputTitleView5 = (TextView) dialog.findViewById(R.id
                .dialog_template_input_titile_textView5);

        // Add order 1 to 5 matches inputVisibility.
        inputTitleViews.add(inputTitleView1);
        inputTitleViews.add(inputTitleView2);
        inputTitleViews.add(inputTitleView3);
        inputTitleViews.add(inputTitleView4);
        inputTitleViews.add(inputTitleView5);

        // The five input fields that onResume fills by one-based position. Position 1 maps to
        // inputField1.
        inputField1 = (EditText) dialog.findViewById(R.id
                .dialog_template_input_spinner_editText1);
        inputField2 = (EditText) dialog.findViewById(R.id
                .dialog_template_input_spinner_editText2);
        inputField3 = (EditText) dialog.findViewById(R.id
                .dialog_template_input_spinner_editText3);
        inputField4 = (EditText) dialog.findViewById(R.id
                .dialog_template_input_spinner_editText4);
        inputField5 = (EditText) dialog.findViewById(R.id
                .dialog_template_input_spinner_editText5);

        // Must be found before applyVisibility, which writes the final header text into it.
        headerText = (TextView) dialog.findViewById(R.id.textView_alertTitle);
        // Styles the header from titleProperties. applyVisibility then sets its text again.
        com.drabera.mobilemoney.utils.AppUtils.applyTextViewProperties(headerText, titleProperties);
        // Runs after every view list is filled. Calling it earlier would index empty lists.
        applyVisibility();


        // Both button ids must exist in this layout. A missing id makes findViewById return null,
        // and the setVisibility calls below would throw.
        Button button1 = (Button) dialog.findViewById(R.id.button1);
        Button button2 = (Button) dialog.findViewById(R.id.button2);
        closeImage = (ImageView) dialog.findViewById(R.id
                .pop_up_template1_horizontal_cross_image);

        // The close image is hidden, so its click listener below has no effect while it stays
        // GONE.
        closeImage.setVisibility(View.GONE);
        buttonRow.setVisibility(View.VISIBLE);

        // Settings are applied only to a visible button. A hidden button keeps its layout
        // defaults.
        if ("true".equalsIgnoreCase(button1Visibility)) {
            button1.setVisibility(View.VISIBLE);
            com.drabera.mobilemoney.utils.AppUtils.applyButtonProperties(button1, buttonProperties
                    .get(0));
        } else {
            button1.setVisibility(View.GONE);
        }

        // button2 uses index 1 because loadButtons adds button2 second.
        if ("true".equalsIgnoreCase(button2Visibility)) {
            button2.setVisibility(View.VISIBLE);
            com.drabera.mobilemoney.utils.AppUtils.applyButtonProperties(button2, buttonProperties
                    .get(1));
        } else {
            button2.setVisibility(View.GONE);
        }


        // Dismisses the dialog directly, without navigating.
        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Copies button1's configured navigation into the shared fields and then navigates. Any
        // exception raised while doing so is logged and the dialog stays open.
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A failure inside navigateToTemplate or ActionHandler is also caught here.
                try {

                    // These shared fields are read by navigateToTemplate, so they must be set
                    // before that call.
                    actionType = button1ActionType;
                    nextTemplate = button1NextTemplate;
                    propertiesFileName = button1PropertiesFile;

                    // An array without element 0 leaves processorCode as it was.
                    if (button1ApiNames.length > 0) {

                        processorCode = button1ApiNames[0];

                    }

                    // For a setting "P" the array has one element, so transactionType keeps the
                    // value from any earlier click.
                    if (button1ApiNames.length > 1) {

                        transactionType = button1ApiNames[1];

                    }
                    // The fee parameter name is passed on under the FeeParamType key.
                    feeParamType = button1FeeParam;
                    // Writes the fields above into the arguments bundle and hands it to
                    // ActionHandler.
                    navigateToTemplate();
                } catch (Exception e) {
                    AppLogger.error(TAG, "Error", e);
                }

            }
        });

        // Sets the same shared fields from button2's settings and then navigates. Unlike button1,
        // no try block surrounds it here.
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppLogger.debug(TAG, "mSelected Position is" + selectedPosition);

                AppLogger.debug(TAG, "mSelected Position is" + selectedPosition);
                actionType = button2ActionType;

                nextTemplate = button2NextTemplate;

                // Same rule as button1: element 0 is the processor code and element 1 the
                // transaction type, each only if present.
                if (button2ApiNames.length > 0) {

                    processorCode = button2ApiNames[0];

                }

                if (button2ApiNames.length > 1) {

                    transactionType = button2ApiNames[1];

                }
                // The next template's properties file. navigateToTemplate stores it under the
                // PROPERTIES_FILE_NAME key.
                propertiesFileName = button2PropertiesFile;
                feeParamType = button2FeeParam;
                // Hands the arguments bundle, now holding button2's settings, to ActionHandler.
                navigateToTemplate();

            }
        });

        return dialog;
    }

    /**
     * Reports every touch to the base activity as user interaction. It returns false so the
     * touched view still handles the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Relies on the static BaseActionBarActivity.instance being set.
        BaseActionBarActivity.instance.onUserInteraction();
        // Returning false leaves the event unconsumed.
        return false;
    }

    /**
     * Fills the dialog's state from its arguments. The caller must call it before any property
     * lookup, because it supplies the properties file name. It also supplies the transaction list
     * and position used by loadTitle. The selected transaction's data is copied into the same
     * bundle, where applyVisibility later looks up label and value text.
     */
    public void readArguments() {

        arguments = getArguments();
        bundleName = arguments.getString("bundle_name");
        // Logs the bundle name that applyVisibility puts in front of the header title.
        AppLogger.info(TAG, "BuyBundleName is : " + bundleName);
        if (null != arguments) {
            // Starts from an empty list, so without BUNDLE_ARRAY_LIST_DATA the title shows a total
            // of 0.
            transactionList = new ArrayList<>();
            // Without this key propertiesFileName2 keeps its previous value, which is null on a
            // fresh instance.
            if (arguments.containsKey("PROPERTIES_FILE_NAME")) {
                propertiesFileName2 = arguments.getString("PROPERTIES_FILE_NAME");
            }

            // The list is stored as a Serializable. The cast to ArrayList<TransactionData> is
            // unchecked.
            if (arguments.containsKey("BUNDLE_ARRAY_LIST_DATA")) {
                transactionList = (ArrayList<TransactionData>) arguments.getSerializable
                        ("BUNDLE_ARRAY_LIST_DATA");
            }
            // The position arrives as a string. Integer.parseInt throws NumberFormatException for
            // text such as "1a".
            if (arguments.containsKey("selectedPosition")) {
                selectedPosition = Integer.parseInt(arguments.getString("selectedPosition"));
            }

            // For three transactions, position 2 is copied and position 3 is skipped, so no
            // transaction fields are added for an out-of-range index.
            if (transactionList.size() > selectedPosition) {

                TransactionData transactionData = transactionList.get(selectedPosition);
                // Puts the selected transaction's data into the arguments bundle, where
                // applyVisibility finds it by param type.
                com.drabera.mobilemoney.utils.AppUtils.putTransactionData(transactionData, arguments);
            }
        }
    }


    /**
     * Adds the navigation keys set by the last button click to the shared arguments bundle, then
     * passes that bundle to ActionHandler with this fragment's dialog, activity and fragment
     * manager.
     */
    public void navigateToTemplate() {
        // Replaces the file name this dialog loaded with the next template's file, so later
        // readers of this bundle see only the new name.
        arguments.putString("PROPERTIES_FILE_NAME", propertiesFileName);
        // The key is spelled "nextTempalteName" here, and any reader must use this exact spelling.
        arguments.putString("nextTempalteName", nextTemplate);
        arguments.putString("ProcessorCode", processorCode);
        arguments.putString("transactionType", transactionType);
        arguments.putString("FeeParamType", feeParamType);
        // Passes this fragment twice as a callback, the dialog itself and the template content
        // container id. getActivity() is called directly, so navigation needs the fragment to be
        // attached to an activity.
        ActionHandler.handleButtonAction(actionType, arguments, null, null,
                null, null, navigationHost,
                R.id.navigation_template_content_framelayout, getActivity(), this, this,
                null, null, null,
                dialog, getActivity().getSupportFragmentManager());
    }

}
