/*
 * Shows a list of transaction records whose data source, labels, button and header all come from a
 * properties file named by the "PROPERTIES_FILE_NAME" argument. onCreateView creates
 * requestBundle, then loadTemplateProperties reads the file into processCodes, loadApiNames and
 * the style fields, bindViews wires the views, and loadTransactionData fetches the rows. Rows come
 * from the fragment arguments, from navigator.loadTransactionsDb, from a popup, or from a request
 * sent through ActionHandler.submitRequest. A request's reply returns through onSuccess to
 * handleWebServiceResponse, which either redraws the list or moves on to the next template.
 * requestBundle is shared by every request, click and reply and is never cleared, so keys written
 * by one path stay in place for later ones.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drabera.mobilemoney.CustomerDetailsActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.TransactionListAdapter5;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.CommonTextView;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Lint's ClickableViewAccessibility check is silenced because the root view's OnTouchListener
 * consumes touches without calling performClick.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class ChildTemplate4Fragment2 extends androidx.fragment.app.Fragment implements DialogListener,HeartbeatListener {

    private static final String TAG = ChildTemplate4Fragment2.class.getName();

    // Assigned in onCreateView before requestBundle is created, so loadTemplateProperties, which
    // waits for a non-null requestBundle, sees app already set.
    private ObayPayApplication app;

    // Built by splitting the comma-separated value of
    // child_template4_list_data_web_service_api_name, so "A,B" gives {"A","B"}, and an empty value
    // gives {""}, which has length 1. Element 0 chooses the load path and element 1, if present,
    // becomes the transactionType of a request.
    String[] processCodes;
    // Split the same way from child_template4_list_data_to_load_webservice_api. Element 0 chooses
    // the adapter constructor, the item-click extras and some button texts.
    String[] loadApiNames;

    private View rootView;
    // Re-read from getArguments() on each loadTemplateProperties call and used by
    // loadTransactionData for the "payment_status" list.
    private Bundle arguments;
    // Holds the request parameters. Popup, button, response and load paths all put keys into it,
    // and values from an earlier path stay until a later path overwrites the same key.
    Bundle requestBundle;

    Properties templateProperties;
    // Styles for the four text lines of each row. They are rebuilt on every property read and
    // passed into each new TransactionListAdapter5.
    private TextViewProperties firstLabelProperties;
    private TextViewProperties secondLabelProperties;
    private TextViewProperties thirdLabelProperties;
    private TextViewProperties fourthLabelProperties;

    public CommonTextView headerText;
    public View headerView;

    // Replaced by a new adapter on each showTransactions call. filterList acts on whichever
    // adapter is current.
    TransactionListAdapter5 listAdapter;
    // Kept across pause and resume, so onResume can redraw the last result before any reload.
    // navigator.resolveTransactionList and loadTransactionsDb may replace this reference.
    public ArrayList<TransactionData> transactions = new ArrayList<TransactionData>();

    // Rebuilt only when buttonVisible is true, so a hidden button keeps whatever value this field
    // had before.
    ButtonProperties buttonProperties;

    private ListView listView;
    private Button actionButton;
    TextView emptyText;

    // Created anew in each onCreateView. It merges response or database rows into the transactions
    // list.
    ActionHandler navigator;

    /* Property values for list */
    String dataSourceType = "";
    // Same property that fills processCodes, kept unsplit and passed to
    // navigator.resolveTransactionList.
    String dataWebServiceApiName = "";
    // An item click acts only when this equals "true", ignoring case. A blank value disables item
    // clicks.
    String hasAction = "";
    String actionType = "";
    // The button click overwrites this and the next two fields with the button's values, so later
    // item clicks use them until the properties are read again.
    String nextTemplate = "";
    String nextTemplatePropertiesFile = "";

    /* Property values for button */
    String buttonActionType = "";
    // The button's own next template, properties file and web service name, read even when the
    // button is hidden.
    String buttonNextTemplate = "";
    String buttonNextTemplatePropertiesFile = "";
    String buttonWebServiceApiName = "";

    /*Message to show when no data found*/
    String emptyMessage = "";

    // Captured on each item click and read later by handleWebServiceResponse when a reply leads to
    // the next template.
    String selectedNextTemplate = "";
    String selectedPropertiesFile = "";

    // Reacts only to a change of state. It shows the no-retailers text when emptyText is GONE and
    // the adapter reports empty, and hides it when VISIBLE and the adapter reports data. Calls
    // that match the current state leave the text as it is.
    TransactionListAdapter5.EmptyStateListener emptyStateListener = new TransactionListAdapter5.EmptyStateListener() {
        @Override
        public void onEmptyStateChanged(boolean isEmpty) {
            if (isEmpty) {
                if (emptyText.getVisibility() == View.GONE) {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.no_retailers_found));
                }
            } else if (emptyText.getVisibility() == View.VISIBLE) {
                emptyText.setVisibility(View.GONE);
            }
        }
    };

    /* Values to Read from Properties File */

    //Label Properties
    private String labelTextColor = "";
    // Together with labelTextColor, these are the fallback styles for the first list label when
    // its override flag is off.
    private String labelTextSize = "";
    private String labelTextStyle = "";

    //Value Properties
    private String valueTextColor = "";
    // Together with valueTextColor, these are the fallback styles for list labels two to four when
    // their override flags are off.
    private String valueTextSize = "";
    private String valueTextStyle = "";

    //Button Properties
    private String buttonTextColor = "";
    // Together with buttonTextColor, these are the fallback styles for the action button and also
    // for the header text.
    private String buttonTextSize = "";
    private String buttonTextStyle = "";

    // Read from the button1 visibility flag and forced to true when offline with loadApiNames[0]
    // equal to "MakePayment". bindViews uses it to show or hide the button.
    private boolean buttonVisible = false;
    private boolean listItemImageVisible = false;

    // Set whenever setUserVisibleHint(boolean) is called with true. It is never read back here, so it does not by
    // itself trigger a later load.
    private boolean pendingListRefresh = false;
    // Set in onPause and cleared only in onCreateView. It decides whether onResume starts a
    // reload.
    private boolean paused = false;

    // Marks the fragment as paused. Only the view creation in onCreateView() clears the flag, so once set,
    // every later onResume call goes through the reload check.
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        AppLogger.debug(TAG, TAG + "FROM ON onPause");
    }

    // Re-reads the whole properties file on each resume, so property values and the offline
    // message reflect the current state. Already loaded rows are redrawn at once with an empty
    // process code, and a reload runs only after a pause.
    @Override
    public void onResume() {
        super.onResume();

        /* Read all the Values from Properties File */
        loadTemplateProperties();

        /* Show the already loaded transactions */
        if(transactions != null && transactions.size() > 0){
            // Passing "" as the process code makes the adapter draw these rows without the code
            // that showTransactions receives after a load.
            showTransactions(transactions,"");
        }

        // A non-null processCodes always has an element 0, since split returns at least one
        // element. An empty element 0 means no list source is configured, and the two excluded
        // codes skip the reload, so "0040" does not reopen its popup.
        if (paused) {
            if(processCodes != null && !TextUtils.isEmpty(processCodes[0]) &&
                    !"0040".equalsIgnoreCase(processCodes[0]) && !"0026".equalsIgnoreCase(processCodes[0])) {
                loadTransactionData();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container. The fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.child_template28, container, false);
        app = ObayPayApplication.instance;
        navigator = new ActionHandler();
        // Must be created before loadTemplateProperties runs, because that method loads nothing
        // while requestBundle is null.
        requestBundle = new Bundle();

        /* Reading Properties of this Template */
        loadTemplateProperties();

        // Runs after the properties are read, because it uses emptyMessage, buttonVisible,
        // buttonProperties and templateProperties.
        bindViews();

        if (processCodes != null && processCodes.length > 0) {
            if(processCodes[0].equalsIgnoreCase("view_summary")){
            }
        }

        // If loading the properties failed, processCodes stays null and no load is attempted.
        if (processCodes != null && processCodes.length > 0) {
            loadTransactionData();
        }

        // Cleared only here, so a fresh view does not trigger the extra reload in onResume.
        paused = false;

        /* Consume touches so they do not reach the views underneath */
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch that reaches the root, so taps on empty
                // space do not pass through to a fragment drawn underneath.
                return true;
            }
        });

        return rootView;
    }
    // Reads the shared style fields first, then builds the list, label and button settings that
    // depend on them. A failure at any step is logged and the remaining steps are skipped, so
    // later fields keep their earlier values.
    private void readProperties(Properties pProperties) {

        try {
            /* Label properties*/
            labelTextColor = app.getPropertyValue(pProperties, "child_template4_label_text_color");
            labelTextSize = app.getPropertyValue(pProperties, "child_template4_label_text_size");
            labelTextStyle = app.getPropertyValue(pProperties, "child_template4_label_text_style");

            /* Value Properties*/
            valueTextColor = app.getPropertyValue(pProperties, "child_template4_value_text_color");
            valueTextSize = app.getPropertyValue(pProperties, "child_template4_value_text_size");
            valueTextStyle = app.getPropertyValue(pProperties, "child_template4_value_text_style");

            /* Button Properties*/
            buttonTextColor = app.getPropertyValue(pProperties, "child_template4_button_text_color");
            buttonTextSize = app.getPropertyValue(pProperties, "child_template4_button_text_size");
            buttonTextStyle = app.getPropertyValue(pProperties, "child_template4_button_text_style");


            // The template property holds a resource key, and app.getProperty turns that key into
            // the displayed text.
            emptyMessage = app.getProperty(app.getPropertyValue(pProperties,"child_template4_recent_transactions_not_available"));


            // The network check runs each time properties are read, so the offline text replaces
            // the configured message only while no network is available.
            if(!NetworkRequestHelper.isNetworkAvailable()){
                emptyMessage = "You are Offline";
            }

            // Guarded separately so a failure reading the image flag still lets the list, label
            // and button setup below run.
            try {

                listItemImageVisible = AppUtils.isFlagSet(app.getPropertyValue(pProperties,
                        "child_template4_list_item_image_visibility"));
                AppLogger.debug(TAG, "from readPropeties visible is" + listItemImageVisible);
            }catch (NullPointerException e){
                AppLogger.debug(TAG, "from NullPointerException visible is" + listItemImageVisible);
                AppLogger.error(TAG, "Error", e);
            }catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
            // The label builders read labelTextColor, valueTextColor and the other fallbacks
            // assigned above, so they must run after those assignments.
            readListProperties(pProperties);
            firstLabelProperties = createFirstLabelProperties(pProperties);
            secondLabelProperties = createSecondLabelProperties(pProperties);
            thirdLabelProperties = createThirdLabelProperties(pProperties);
            fourthLabelProperties = createFourthLabelProperties(pProperties);
            // Reads loadApiNames and the button fallback styles, so it runs last, after both are
            // set.
            applyButtonProperties(pProperties);

        } catch (NullPointerException e) {

            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {

            AppLogger.error(TAG, "Error", e);
        }
    }

    // Works only once requestBundle exists. It reads the arguments, loads the named properties
    // file through app.loadProperties, splits the two API lists, then hands the file to
    // readProperties. Any exception is logged and leaves the earlier values in place.
    private void loadTemplateProperties() {
        try {
            // The arguments are re-read each time so that onResume sees any arguments added since the
            // view was created.
            arguments = getArguments();
            // Loading is gated on requestBundle, which is null until onCreateView() creates it.
            if (requestBundle != null) {
        /* Read properties file name from the arguments */
                String initial = arguments.getString("PROPERTIES_FILE_NAME");
                AppLogger.info(TAG, "PROPERTY NAME IS" + initial);
                // A missing file name reaches app.loadProperties as null. Its result then feeds
                // every getPropertyValue call below.
                templateProperties = app.loadProperties(initial);
                processCodes = app.getPropertyValue(templateProperties, "child_template4_list_data_web_service_api_name")
                        .split(",");

                if (processCodes != null) {
                    loadApiNames = app.getPropertyValue(templateProperties, "child_template4_list_data_to_load_webservice_api")
                            .split(",");
                }
                // Passed the freshly loaded file, so every style and label field below is rebuilt
                // on each call.
                readProperties(templateProperties);
            }
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Method to show recent transaction popup
     */
    private androidx.fragment.app.DialogFragment showRecentTransactionPopUp() {
        // Returns null unless processCodes[0] is "0040" and FragmentTemplates.createPopUpDialog
        // produced a dialog.
        androidx.fragment.app.DialogFragment recentTransactionPopUp = null;
        if ("0040".equalsIgnoreCase(processCodes[0])) {
            recentTransactionPopUp = FragmentTemplates.createPopUpDialog("PopUpTemplate1");
            // Stored in the application-wide popUpTemplates map under the same name it was created
            // with, before the null check.
            ObayPayApplication.popUpTemplates.put("PopUpTemplate1", (common.template.api.PopUpTemplate) recentTransactionPopUp);
            if (recentTransactionPopUp != null) {
                // Registers this fragment on the application as dataHelper before the popup is
                // shown.
                ObayPayApplication.instance.dataHelper = this;
                // These keys go into the shared requestBundle, so they remain there for later
                // button and load requests.
                requestBundle.putString("PROPERTIES_FILE_NAME", "RecentTransactionPopUpTemplate1.properties");
                requestBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
                requestBundle.putString("Reference3", ObayPayApplication.getInstance().fetchPhoneNumber());
                // Merges into existing popup arguments instead of replacing them, so values the
                // popup already carries are kept unless a key here matches.
                if (recentTransactionPopUp.getArguments() != null) {
                    recentTransactionPopUp.getArguments()
                            .putAll(requestBundle);
                } else {
                    recentTransactionPopUp.setArguments(requestBundle);
                }
                // Shown with an empty tag through the activity's fragment manager.
                recentTransactionPopUp.show(getActivity().getSupportFragmentManager
                        (), "");
            }
        }
        return recentTransactionPopUp;
    }

    // Reads the settings used when a row is tapped. The long-press values are read into local
    // variables only.
    private void readListProperties(Properties templateProperties) {
        /* These values are to handle item click*/
        dataSourceType = app.getPropertyValue(templateProperties, "child_template4_list_data_source_type");
        dataWebServiceApiName = app.getPropertyValue(templateProperties, "child_template4_list_data_web_service_api_name");
        hasAction = app.getPropertyValue(templateProperties, "child_template4_list_has_action");
        actionType = app.getPropertyValue(templateProperties, "child_template4_list_action_type");
        nextTemplate = app.getPropertyValue(templateProperties, "child_template4_list_next_template");
        nextTemplatePropertiesFile = app.getPropertyValue(templateProperties, "child_template4_list_next_template_properties_file");

        /* These values are to handle item long click*/
        String longPressDataWebServiceApiName = app.getPropertyValue(templateProperties, "child_template4_list_longpress_data_web_service_api_name");
        String longPressActionType = app.getPropertyValue(templateProperties, "child_template4_list_longpress_action_type");
        String longPressNextTemplate = app.getPropertyValue(templateProperties, "child_template4_list_longpress_next_template");
        String longPressNextTemplatePropertiesFile = app.getPropertyValue
                (templateProperties, "child_template4_list_longpress_next_template_properties_file");
    }

    // Unlike labels two to four, the label text is stored as it appears in the file, without a
    // lookup through app.getProperty. When the override flag is set the label's own color, style
    // and size are used, otherwise the labelText fallbacks.
    private TextViewProperties createFirstLabelProperties(Properties templateProperties) {
        TextViewProperties textViewData1 = new TextViewProperties();
        String labelText = app.getPropertyValue(templateProperties,
                "child_template4_list_item_label_text");
        String labelPropTextColor = app.getPropertyValue(templateProperties,
                "child_template4_list_item_label_text_color");
        String labelPropTextStyle = app.getPropertyValue(templateProperties,
                "child_template4_list_item_label_text_style");
        String labelPropTextSize = app.getPropertyValue(templateProperties, "child_template4_list_item_label_text_size");
        boolean isListItemvalueVisiblity = AppUtils.isFlagSet(app.getPropertyValue(templateProperties,
                "child_template4_list_item_label_visibility"));
        boolean labelPropeOverrideStyle = AppUtils
                .isFlagSet(app.getPropertyValue(templateProperties, "child_template4_list_item_label_text_font_attributes_override"));
        String paramType = app.getPropertyValue(templateProperties, "child_template4_list_item_label_param_type");
        textViewData1.setmTextParamType(paramType);
        AppLogger.debug(TAG, "isListItemValueVisiblity is" + isListItemvalueVisiblity);
        textViewData1.setmText(labelText);
        textViewData1.setmTextParamType(paramType);
        textViewData1.setmIsTextViewVisibile(isListItemvalueVisiblity);
        if (labelPropeOverrideStyle) {
            textViewData1.setmTextColor(labelPropTextColor);
            textViewData1.setmTextFont(labelPropTextStyle);
            textViewData1.setmTextSize(labelPropTextSize);
        } else {
            textViewData1.setmTextColor(labelTextColor);
            textViewData1.setmTextFont(labelTextStyle);
            textViewData1.setmTextSize(labelTextSize);
        }
        return textViewData1;
    }

    // Text is resolved through app.getProperty from the key in the file. Styles come from the
    // label2 keys when overridden, otherwise from the valueText fallbacks.
    private TextViewProperties createSecondLabelProperties(Properties templateProperties) {

        TextViewProperties textViewData2 = new TextViewProperties();
        String valueLabelPropTextColor = app.getPropertyValue(templateProperties,
                "child_template4_list_item_label2_text_color");
        String valueLableTextStyle = app.getPropertyValue(templateProperties,
                "child_template4_list_item_label2_text_style");
        String valueLabelTextSize = app.getPropertyValue(templateProperties, "child_template4_list_item_label2_text_size");

        boolean isListItemvalueVisiblity = AppUtils.isFlagSet(app.getPropertyValue(templateProperties,
                "child_template4_list_item_label2_visibility"));
        boolean labelPropeOverrideStyle = AppUtils
                .isFlagSet(app.getPropertyValue(templateProperties, "child_template4_list_item_label2_text_font_attributes_override"));
        AppLogger.debug(TAG, "isListItemValueVisiblity is" + isListItemvalueVisiblity);
        textViewData2.setmTextParamType(app.getPropertyValue(templateProperties, "child_template4_list_item_label2_param_type"));
        textViewData2.setmText(app.getProperty(app.getPropertyValue(templateProperties,
                "child_template4_list_item_label2_text")));
        textViewData2.setmIsTextViewVisibile(isListItemvalueVisiblity);
        if (labelPropeOverrideStyle) {
            textViewData2.setmTextColor(valueLabelPropTextColor);
            textViewData2.setmTextFont(valueLableTextStyle);
            textViewData2.setmTextSize(valueLabelTextSize);
        } else {
            textViewData2.setmTextColor(valueTextColor);
            textViewData2.setmTextFont(valueTextStyle);
            textViewData2.setmTextSize(valueTextSize);
        }
        return textViewData2;
    }

    // Same pattern as the second label, using the label3 keys and the valueText fallbacks.
    private TextViewProperties createThirdLabelProperties(Properties templateProperties) {

        TextViewProperties textViewData3 = new TextViewProperties();
        String valueLabel3PropTextColor = app.getPropertyValue(templateProperties,
                "child_template4_list_item_label3_text_color");
        String valueLable3TextStyle = app.getPropertyValue(templateProperties,
                "child_template4_list_item_label3_text_style");
        String valueLabel3TextSize = app.getPropertyValue(templateProperties, "child_template4_list_item_label3_text_size");

        boolean isListItem3Visiblity = AppUtils.isFlagSet(app.getPropertyValue(templateProperties,
                "child_template4_list_item_label3_visibility"));
        boolean labelPropeOverrideStyle = AppUtils
                .isFlagSet(app.getPropertyValue(templateProperties, "child_template4_list_item_label3_text_font_attributes_override"));
        AppLogger.debug(TAG, "isListItem three Visiblity is" + isListItem3Visiblity);
        textViewData3.setmTextParamType(app.getPropertyValue(templateProperties, "child_template4_list_item_label3_param_type"));
        textViewData3.setmText(app.getProperty(app.getPropertyValue(templateProperties,
                "child_template4_list_item_label3_text")));
        textViewData3.setmIsTextViewVisibile(isListItem3Visiblity);
        if (labelPropeOverrideStyle) {
            textViewData3.setmTextColor(valueLabel3PropTextColor);
            textViewData3.setmTextFont(valueLable3TextStyle);
            textViewData3.setmTextSize(valueLabel3TextSize);
        } else {
            textViewData3.setmTextColor(valueTextColor);
            textViewData3.setmTextFont(valueTextStyle);
            textViewData3.setmTextSize(valueTextSize);
        }
        return textViewData3;
    }

    // Same pattern as the second label, using the label4 keys and the valueText fallbacks.
    private TextViewProperties createFourthLabelProperties(Properties templateProperties) {
        TextViewProperties textViewData4 = new TextViewProperties();
        String valueLabel4PropTextColor = app.getPropertyValue(templateProperties,
                "child_template4_list_item_label4_text_color");
        String valueLable4TextStyle = app.getPropertyValue(templateProperties,
                "child_template4_list_item_label4_text_style");
        String valueLabel4TextSize = app.getPropertyValue(templateProperties, "child_template4_list_item_label4_text_size");

        boolean isListItem4Visiblity = AppUtils.isFlagSet(app.getPropertyValue(templateProperties,
                "child_template4_list_item_label4_visibility"));
        boolean labelPropeOverrideStyle = AppUtils
                .isFlagSet(app.getPropertyValue(templateProperties, "child_template4_list_item_label4_text_font_attributes_override"));

        AppLogger.debug(TAG, "isListItem four visibility is" + isListItem4Visiblity);
        textViewData4.setmTextParamType(app.getPropertyValue(templateProperties, "child_template4_list_item_label4_param_type"));
        textViewData4.setmText(app.getProperty(app.getPropertyValue(templateProperties,
                "child_template4_list_item_label4_text")));
        textViewData4.setmIsTextViewVisibile(isListItem4Visiblity);

        if (labelPropeOverrideStyle) {
            textViewData4.setmTextColor(valueLabel4PropTextColor);
            textViewData4.setmTextFont(valueLable4TextStyle);
            textViewData4.setmTextSize(valueLabel4TextSize);
        } else {
            textViewData4.setmTextColor(valueTextColor);
            textViewData4.setmTextFont(valueTextStyle);
            textViewData4.setmTextSize(valueTextSize);
        }

        return textViewData4;

    }

    // Decides whether the button shows and with what text and style, and records the button's
    // action settings for the click handler. The visibility flag can be overridden by the offline
    // rule below.
    private void applyButtonProperties(Properties templateProperties) {

        /* Button Properties*/
        buttonVisible = AppUtils.isFlagSet(app.getPropertyValue(templateProperties,
                "child_template4_button1_visibility"));

        // Offline with "MakePayment" as the first load API forces the button to show, whatever the
        // visibility flag says.
        if(loadApiNames[0].equalsIgnoreCase("MakePayment") && !NetworkRequestHelper.isNetworkAvailable()) {
            buttonVisible = true;
        }

        boolean overrideStyle = AppUtils.isFlagSet(app.getPropertyValue(templateProperties,
                "child_template4_button1_text_font_attributes_override"));
        String btnText = app.getProperty(
                app.getPropertyValue(templateProperties, "child_template4_button1_text"));
        // For the SDS package the configured button text is replaced by a fixed resource string.
        if (AppConfig.isSdsPackage()) {
            btnText = app.getProperty("label_id_Search_By_swds");
        }
        String btnTextSize = app.getPropertyValue(templateProperties, "child_template4_button1_text_size");
        String btnTextColor = app.getPropertyValue(templateProperties, "child_template4_button1_text_color");
        String btnTextStyle = app.getPropertyValue(templateProperties, "child_template4_button1_text_style");
        String btnBgColor = app.getPropertyValue(templateProperties,
                "child_template4_button1_back_ground_color");

        // Read on every call, whether or not the button is visible. The click listener reads them
        // when the button is pressed.
        buttonActionType = app.getPropertyValue(templateProperties,
                "child_template4_button1_action_type");
        buttonNextTemplate = app.getPropertyValue(templateProperties,
                "child_template4_button1_next_template");
        buttonNextTemplatePropertiesFile = app.getPropertyValue(templateProperties,
                "child_template4_button1_next_template_properties_file");
        buttonWebServiceApiName = app.getPropertyValue(templateProperties,
                "child_template4_button1_web_service_api_name");

        if(buttonVisible){
            buttonProperties = new ButtonProperties();

            // Offline "view_recent_order" screens label the button for offline payment, which
            // matches the offline properties file the click handler chooses.
            if(loadApiNames != null && loadApiNames.length > 0 && loadApiNames[0].equalsIgnoreCase("view_recent_order") && !NetworkRequestHelper.isNetworkAvailable()){
                buttonProperties.setmBtnText(app.getProperty("label_id_receive_pay_offline"));
            }
            else {
                buttonProperties.setmBtnText(btnText);
            }
            buttonProperties.setmBtnBackGroundColor(btnBgColor);
            // The override flag picks the button1 style keys, otherwise the buttonText fallbacks.
            if (overrideStyle) {
                buttonProperties.setmBtnTextColor(btnTextColor);
                buttonProperties.setmBtnTextFont(btnTextStyle);
                buttonProperties.setmBtnTextSize(btnTextSize);
            } else {
                buttonProperties.setmBtnTextColor(buttonTextColor);
                buttonProperties.setmBtnTextFont(buttonTextStyle);
                buttonProperties.setmBtnTextSize(buttonTextSize);
            }
        }


    }

    /* Binding the Views of this Template with xml*/

    private void bindViews(){
        // Looks up each view in rootView and applies the button and header settings that are
        // already computed. It then attaches the click handlers, which read the current field
        // values when they fire.
        listView = (ListView) rootView.findViewById(R.id.child_template4_listview);
        actionButton = (Button) rootView.findViewById(R.id.button1);
        headerText = (CommonTextView) rootView.findViewById(R.id.child_template_4_header);
        headerView = rootView.findViewById(R.id.child_template_4_view);
        emptyText = (TextView) rootView.findViewById(R.id.textView_notavailable);
        emptyText.setText(emptyMessage);
        // Starts hidden. showTransactions, handleWebServiceResponse and the EmptyStateListener
        // decide later whether it shows.
        emptyText.setVisibility(View.GONE);

        if (buttonVisible) {
            actionButton.setVisibility(View.VISIBLE);
            // buttonProperties is non-null here, because applyButtonProperties creates it whenever
            // buttonVisible is true.
            AppUtils.applyButtonProperties(actionButton, buttonProperties);
        } else {
            actionButton.setVisibility(View.GONE);
        }

        applyHeaderProperties(templateProperties);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the button's settings into the list click fields, so they stay
                // overwritten for later item clicks until properties are re-read.
                nextTemplate = buttonNextTemplate;
                nextTemplatePropertiesFile = buttonNextTemplatePropertiesFile;
                actionType = buttonActionType;
                // Offline "view_recent_order" opens a fixed offline properties file instead of the
                // configured one.
                if (loadApiNames != null && loadApiNames.length > 0 && loadApiNames[0].equalsIgnoreCase("view_recent_order") && !NetworkRequestHelper.isNetworkAvailable()) {
                    requestBundle.putString("PROPERTIES_FILE_NAME", "Distributor_PayInvoiceOfflineParentTemplate7.properties");
                }else{
                    requestBundle.putString("PROPERTIES_FILE_NAME", nextTemplatePropertiesFile.trim());
                }
                // The bundle key is spelled "nextTempalteName", and both this call and the item
                // click use that spelling.
                requestBundle.putString("nextTempalteName", nextTemplate.trim());

                requestBundle.putString("WebService", buttonWebServiceApiName);

                // Hands off to ActionHandler with this fragment as the listener and the navigation
                // content frame as the container.
                ActionHandler.handleNextAction(actionType, requestBundle, ChildTemplate4Fragment2.this, R.id.navigation_template_content_framelayout, app,
                        ChildTemplate4Fragment2.this,getActivity().getSupportFragmentManager(), ChildTemplate4Fragment2.this, null);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Any failure while building or dispatching the item action is logged, and the tap
                // is then ignored.
                try {

                    if (!AppUtils.isBlank(hasAction))
                    {
                        if (hasAction.equalsIgnoreCase("true")) {
                            // Saved so that handleWebServiceResponse can navigate with them when a
                            // reply to a request made from this tap arrives.
                            selectedNextTemplate = nextTemplate;
                            selectedPropertiesFile = nextTemplatePropertiesFile;

                            if(processCodes.length > 0) {

                                ObayPayApplication.instance.setFeatureEnabled(true);
                                boolean executeDefaultAction = true;
                                // The adapter's row object, whose fields and serialized form are
                                // passed on below.
                                TransactionData data = (TransactionData) parent.getItemAtPosition(position);
                                Bundle bundle = new Bundle();

                                bundle.putString("PROPERTIES_FILE_NAME", selectedPropertiesFile);
                                bundle.putString("nextTempalteName", selectedNextTemplate);
                                if(loadApiNames != null && loadApiNames.length > 0 && loadApiNames[0].equalsIgnoreCase("view_route")){
                                }
                                // For these four screens the tapped row goes to the next template
                                // as the serializable "selectedOrder". The view_retailer_orders
                                // load path reads a key with that name from its arguments.
                                if(loadApiNames != null && loadApiNames.length > 0 && (loadApiNames[0].equalsIgnoreCase("view_recent_order")
                                        || loadApiNames[0].equalsIgnoreCase("view_all_retailers")
                                        || loadApiNames[0].equalsIgnoreCase("view_retailer_orders")
                                        || loadApiNames[0].equalsIgnoreCase("view_route"))){
                                    bundle.putSerializable("selectedOrder", data);
                                }
                                // For "stock_on_hand" a row tap does nothing more after the flag
                                // and bundle are prepared.
                                if (loadApiNames !=null && loadApiNames.length>0 && loadApiNames[0].equalsIgnoreCase("stock_on_hand")) {
                                    executeDefaultAction = false;
                                }
                                if(loadApiNames !=null && loadApiNames.length>0 && loadApiNames[0].equalsIgnoreCase("modify_retailer")){

                                    // With the "template2" onboarding preference, the customer
                                    // details activity opens for the row's entity id and status,
                                    // and the template action is skipped.
                                    if("template2".equals(PreferencesHelper.getOnboardTemplate(getContext()))) {
                                        Intent customerDetailIntent = CustomerDetailsActivity.createIntentFromIds(getContext(),
                                                data.getL3EntId(), data.getStatus());
                                        startActivity(customerDetailIntent);
                                        return;
                                    }
                                    // Bundle keys are case-sensitive, so "TransactionType" and
                                    // "transactionType" are two separate entries and both are set.
                                    bundle.putString("ProcessorCode", "0220");
                                    bundle.putString("TransactionType", "201");
                                    bundle.putString("ProcessorCode", "0220");
                                    bundle.putString("Reference2",data.getL3EntId());
                                    bundle.putString("transactionType", "201");
                                    bundle.putString("Tier3AgentId",ObayPayApplication.instance.fetchPhoneNumber());
                                }

                                // Runs the configured list action with the bundle built above,
                                // using the activity's login listener and the navigation content
                                // frame.
                                if (executeDefaultAction) {
                                    ActionHandler.handleButtonAction(actionType,bundle,null,null,null,null,
                                            ParentTemplate7Activity.loginResultListener,R.id.navigation_template_content_framelayout,getActivity(),ChildTemplate4Fragment2.this,ParentTemplate7Activity.loginResultListener, null, null, null, null,
                                            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager());
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    AppLogger.error(TAG, "Error", e);
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
                                           long id) {
                // Returning true consumes the long press, so it has no further effect.
                return true;
            }
        });

    }

    // Header text is resolved through app.getProperty. When the override flag is off, the header
    // takes the button fallback styles. Header text and divider view are shown or hidden
    // independently by their own flags.
    private void applyHeaderProperties(Properties tempProperties){

        boolean headerTextVisibility = AppUtils.isFlagSet(app.getPropertyValue(tempProperties,
                "child_template4_header_text_visibility"));
        boolean headerOverrideStyle = AppUtils
                .isFlagSet(app.getPropertyValue(tempProperties, "child_template4_header_text_font_attributes_override"));
        String headerTitle = app.getPropertyValue(tempProperties,"child_template4_header_text");
        String headerTextColor = app.getPropertyValue(tempProperties,"child_template4_header_text_color");
        String headerTextFont = app.getPropertyValue(tempProperties,"child_template4_header_text_font");
        String headerTextSize = app.getPropertyValue(tempProperties,"child_template4_header_text_size");

        boolean headerViewVisible = AppUtils.isFlagSet(app.getPropertyValue(tempProperties,
                "child_template4_header_view_visibility"));

        TextViewProperties headerTextViewProperties = new TextViewProperties();
        headerTextViewProperties.setmText(app.getProperty(headerTitle));

        if(headerTextVisibility){
            headerText.setVisibility(View.VISIBLE);
            if(headerOverrideStyle){
                headerTextViewProperties.setmTextColor(headerTextColor);
                headerTextViewProperties.setmTextFont(headerTextFont);
                headerTextViewProperties.setmTextSize(headerTextSize);
                headerTextViewProperties.setmIsTextViewVisibile(headerTextVisibility);
            }
            else{
                headerTextViewProperties.setmTextColor(buttonTextColor);
                headerTextViewProperties.setmTextFont(buttonTextStyle);
                headerTextViewProperties.setmTextSize(buttonTextSize);
            }

            // Applied only when the header is visible. A hidden header keeps its layout defaults.
            AppUtils.applyTextViewProperties(headerText,headerTextViewProperties);

        }
        else{
            headerText.setVisibility(View.GONE);
        }

        if(headerViewVisible){
            headerView.setVisibility(View.VISIBLE);
        }
        else{
            headerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSuccess(ResponseCallback response) {

        // Replies of any other ResponseCallback type are ignored.
        if(response instanceof TransactionResponse){
            handleWebServiceResponse((TransactionResponse)response);
        }

    }

    @Override
    public void onError(final TransactionResponse response) {

    }


    @Override
    public void onFailure(String errorCode, String errorMessage, String target) {
        // The toast shows the target argument, not errorMessage.
        AppUtils.showToast(getActivity(),target);
    }


    // Merges the reply into transactions, then branches on the reply's request reference. If it
    // matches processCodes[0], the list is redrawn. If it is "0220", the reference number is
    // parsed as retailer JSON and the app moves to the template chosen at the last item click.
    // Otherwise it toasts on an empty reply or moves to that template. Exceptions inside the try
    // are logged at debug level and stop the remaining steps.
    private void handleWebServiceResponse(final TransactionResponse webServicePojo) {
        AppLogger.debug(TAG, "From " + TAG + " onWebServiceSucess ");
        AppLogger.debug(TAG, "processCode[0] is : " + processCodes[0]);
        AppLogger.debug(TAG, "webServicePojo.getmTransactionDataList().size() is:" + webServicePojo.getTransactionDataList().size());
        try {
            // navigator may return a different list object, so the field is reassigned, not
            // updated in place.
            transactions = navigator.resolveTransactionList(transactions, webServicePojo,requestBundle,dataWebServiceApiName);
            // An empty result shows the empty text, except for "0220" replies, which go on to
            // navigation instead of drawing a list.
            if((transactions == null || transactions.size() <= 0) && !webServicePojo.getRequestReference().equalsIgnoreCase("0220")){
                emptyText.setVisibility(View.VISIBLE);
            }
            AppLogger.debug(TAG, "mTransactionHistoryData length is: " + transactions.size());
            for (int i = 0; i < transactions.size(); i++) {
                AppLogger.debug(TAG, "mTransactionHistoryData.get(" + i + ").getBundleName() is:" + transactions.get(i).getBundleName());
            }
            // Only replies to the list's own request code redraw the list. Replies to other
            // requests made from this screen navigate instead.
            if (processCodes[0].equalsIgnoreCase(webServicePojo.getRequestReference())) {
                showTransactions(transactions, processCodes[0]);
            }else {
                if(webServicePojo.getRequestReference().equalsIgnoreCase("0220")){
                    requestBundle.putString("ProcessorCode", "0220");
                    // Strips the CDATA wrapper before parsing, so "<![CDATA[{...}]]>" becomes
                    // "{...}". optString returns "" for each absent field.
                    String replacedString = webServicePojo.getReferenceNumber().replace("<![CDATA[", "");
                    replacedString = replacedString.replace("]]>", "");
                    JSONObject jsonObject = new JSONObject(replacedString);
                    String  mobileNumber= jsonObject.optString("MobileNumber");
                    requestBundle.putString("RetailerMobileNumber", mobileNumber);
                    String business = jsonObject.optString("BusinessName");
                    requestBundle.putString("BusinessName", business);
                    String address1 = jsonObject.optString("RegisteredAddress1");
                    requestBundle.putString("RegisteredAddress1", address1);
                    String address2 = jsonObject.optString("RegisteredAddress2");
                    requestBundle.putString("RegisteredAddress2", address2);
                    // The IdType field is stored under the key "NationalID", and EntityId below is
                    // stored under "Reference2".
                    String nationalId = jsonObject.optString("IdType");
                    requestBundle.putString("NationalID", nationalId);
                    String idValue = jsonObject.optString("IdValue");
                    requestBundle.putString("IdValue", idValue);
                    String routeName = jsonObject.optString("RouteName");
                    requestBundle.putString("RouteName", routeName);
                    String address3 = jsonObject.optString("RegisteredAddress3");
                    requestBundle.putString("RegisteredAddress3", address3);
                    String pjpRefNumner = jsonObject.optString("EntityId");
                    requestBundle.putString("Reference2", pjpRefNumner);
                    String agentFirstName = jsonObject.optString("AssociateFirstName1");
                    requestBundle.putString("AssociateFirstName1", agentFirstName);
                    String geoCoardinate = jsonObject.optString("GeoCoordinate");
                    requestBundle.putString("GeoCoordinate", geoCoardinate);
                    // Uses selectedPropertiesFile and selectedNextTemplate from the last item click.
                    ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
                            -1, selectedPropertiesFile,
                            selectedNextTemplate, requestBundle, this);
                }else {
                    // With no rows, the toast shows the message AppUtils.getErrorMessage returns
                    // for the key "_1001", and the app stays on this screen.
                    if (webServicePojo.getTransactionDataList().isEmpty()) {
                        String resMsg = AppUtils.getErrorMessage("_1001", new TransactionResponse());
                        AppUtils.showToast(app, resMsg);
                    } else {
                        ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
                                -1, selectedPropertiesFile,
                                selectedNextTemplate, requestBundle, this);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.debug(TAG, e.getLocalizedMessage());
        }
        // Timing log written after every reply, whether or not the try block finished.
        AppLogger.debug("ChildTemplate4", "TIME TO TEST(OnWebSucess) Millisec: "
                + System.currentTimeMillis() + "TIME TO TEST(onWebServiceSucess) Time: " +
                new Date(System.currentTimeMillis()));
    }

    // Builds a new adapter on each call and shows or hides emptyText by row count. The divider and
    // constructor choice depend on the processCodes and loadApiNames fields, not on the
    // processCode argument. A null list only logs.
    public void showTransactions(ArrayList<TransactionData> transactions,String processCode) {
        // Three tabs by default and one tab for the "0040" list, handed to the adapter to place
        // between row fields.
        String divider = "\t\t\t";
        if (transactions != null) {
            if(processCodes != null && processCodes.length > 0 && processCodes[0].equalsIgnoreCase("0040")){
                divider = "\t";
            }

            // These four load APIs use the constructor with the extra true argument. Every other
            // load API uses the shorter one.
            if(loadApiNames != null && loadApiNames.length > 0 && loadApiNames[0].equalsIgnoreCase("view_route")){
                listAdapter = new TransactionListAdapter5(getActivity(), transactions, firstLabelProperties,
                        secondLabelProperties, thirdLabelProperties, fourthLabelProperties,true,divider,processCode,
                        emptyStateListener);
            }
            else if(loadApiNames != null && loadApiNames.length > 0 && loadApiNames[0].equalsIgnoreCase("modify_retailer")){
                listAdapter = new TransactionListAdapter5(getActivity(), transactions, firstLabelProperties,
                        secondLabelProperties, thirdLabelProperties, fourthLabelProperties,true,divider,processCode,
                        emptyStateListener);
            }else if (loadApiNames != null && loadApiNames.length >0 && (loadApiNames[0].equalsIgnoreCase("stock_on_hand") || loadApiNames[0].equalsIgnoreCase("view_all_retailers"))) {
                listAdapter = new TransactionListAdapter5(getActivity(), transactions, firstLabelProperties,
                        secondLabelProperties, thirdLabelProperties, fourthLabelProperties,true,divider,processCode,
                        emptyStateListener);
            }
            else {
                listAdapter = new TransactionListAdapter5(getActivity(), transactions, firstLabelProperties,
                        secondLabelProperties, thirdLabelProperties, fourthLabelProperties,divider,processCode,
                        emptyStateListener);


            }

            // A fresh adapter is set each time, so any filter applied earlier through filterList
            // is not kept.
            listView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
            // Example: a reply with 3 rows hides the text, and one with 0 rows shows emptyText
            // with emptyMessage.
            if((transactions.size()) > 0 ){
                emptyText.setVisibility(View.GONE);
            }
            else{
                emptyText.setVisibility(View.VISIBLE);
            }

        } else {
            AppLogger.info(TAG, "Fetch bill is getting null");
        }
    }

    // Hands the dialogs to ActionHandler.onDialogFinished along with the response's error message.
    // It then merges the response into the list, redraws it, and starts a fresh load unless the
    // code is the popup code.
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogs,
                              boolean showDialog, String data, TransactionResponse response) {
        AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 4 onDialogFinished");
        AppLogger.debug(TAG, "FROM onDialogFinished pProcessCode is :" + data);
        AppLogger.debug(TAG, "FROM onDialogFinished processCode.length is :" + processCodes.length);
        AppLogger.debug(TAG, "FROM onDialogFinished processCode[0] is :" + processCodes[0]);

        ActionHandler.onDialogFinished(dialogs, showDialog, null, null, data, response.getErrorMessage());

        if (processCodes.length > 0) {
            // Same merge as for a web reply, so the redraw below includes the dialog's response
            // data.
            transactions = navigator.resolveTransactionList(transactions, response,requestBundle,dataWebServiceApiName);
        }

        showTransactions(transactions, processCodes[0]);

        /* Reload the list unless the process code opens the recent transactions popup */
        if (!TextUtils.isEmpty(processCodes[0]) && !"0040".equalsIgnoreCase(processCodes[0])) {
            loadTransactionData();
        }
    }

    // Does nothing until showTransactions has created an adapter. After that, the text is passed
    // to that adapter's filter.
    public void filterList(String text) {
        if (listAdapter != null && listAdapter.getFilter() != null) {
            listAdapter.getFilter().filter(text);
        }
    }

    // Becoming visible always marks a refresh as pending, but loads only when isResumed() also holds.
    @Override
    public void setUserVisibleHint(boolean isVisisbleToUser) {
        super.setUserVisibleHint(isVisisbleToUser);
        if(isVisisbleToUser && isResumed()) {
            pendingListRefresh = true;
            // The "0040" code is excluded here, because loading it would open the recent
            // transactions popup whenever the page became visible.
            if (!"0040".equalsIgnoreCase(processCodes[0])) {
                loadTransactionData();
            }
        } else if(isVisisbleToUser) {
            pendingListRefresh = true;
        } else if(!isVisisbleToUser) {
            boolean refreshPending = pendingListRefresh;
        }
    }

    // Chooses a data path from processCodes[0] and dataSourceType. "view_summary" shows the
    // "payment_status" list from the arguments, "0" loads synchronously through navigator, and "1"
    // opens the popup for "0040" or sends a web request. Any other source type loads nothing.
    public void loadTransactionData() {
        AppLogger.debug("ChildTemplate4", "TIME TO TEST(prepareListData) Millisec: "
                + System.currentTimeMillis() + "TIME TO TEST(onWebServiceSucess) Time: " +
                new Date(System.currentTimeMillis()));

        if (processCodes.length > 0){
            if(processCodes[0].equalsIgnoreCase("view_summary")){
                // Read as a raw ArrayList. A missing or empty list leaves the current display
                // unchanged.
                ArrayList mapOrderProducts =
                        (ArrayList) arguments.getSerializable("payment_status");
                if(mapOrderProducts != null && mapOrderProducts.size() > 0){
                    showTransactions(mapOrderProducts,processCodes[0]);
                }
            } else if (dataSourceType.equalsIgnoreCase("0")) {
                if(processCodes.length > 1) {
                    // A second code, if configured, is sent as the transaction type, for example
                    // "A,B" sends "B".
                    requestBundle.putString("transactionType", processCodes[1]);
                }
                // The local load returns the rows directly, so they are drawn at once without
                // waiting for a callback.
                transactions = navigator.loadTransactionsDb(transactions,
                        processCodes[0], "0", requestBundle,null);
                showTransactions(transactions, processCodes[0]);
            } else if (dataSourceType.equalsIgnoreCase("1")) {
                if("0040".equalsIgnoreCase(processCodes[0])){
                    // The popup's return value is not kept here.
                    showRecentTransactionPopUp();
                }else{
                    if(processCodes.length > 1) {
                        requestBundle.putString("transactionType", processCodes[1]);
                    }
                    if(loadApiNames !=null && loadApiNames.length>0 ) {
                        if ("view_retailer_orders".equals(loadApiNames[0])) {
                            // Takes the row a previous screen passed as "selectedOrder" and sends
                            // its entity id as "PaymentDetails1".
                            TransactionData order = (TransactionData)getArguments().getSerializable("selectedOrder");
                            requestBundle.putString("PaymentDetails1", order.getL3EntId());
                        } else if("modify_retailer".equals(loadApiNames[0])){
                            // Produces the JSON string {"usecase":"modifyAgents"} for
                            // "PaymentDetails2".
                            com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
                            jsonObject.addProperty("usecase","modifyAgents");
                            requestBundle.putString("PaymentDetails2", jsonObject.toString());
                        }
                    }
                    // Hidden while the request is pending. handleWebServiceResponse or
                    // showTransactions sets it again when the reply arrives.
                    emptyText.setVisibility(View.GONE);
                    requestBundle.putBoolean("_all_reatiler_request", true);
                    // Sends the request named by processCodes[0]. The reply comes back through
                    // onSuccess or onFailure, since this fragment is the callback.
                    ActionHandler.submitRequest(processCodes[0],requestBundle,getActivity(),this);
                }

            }
        }
    }
}
