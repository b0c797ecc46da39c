/*
 * Shows a configurable list of transactions, with an optional header and one action button, all
 * driven by a properties file whose name arrives in the fragment arguments under
 * PROPERTIES_FILE_NAME. onCreateView loads those properties into fields (data source, label
 * styles, button and navigation targets), binds the views and calls loadData. That call either
 * reads a local source, opens a pop-up, or submits a web request whose answer returns through
 * onSuccess or handleDialogs. ActionHandler.resolveTransactionList merges the answer and
 * populateList draws it. The comma-split processCodes and toLoadApiNames arrays steer most
 * branches, and one shared requestBundle collects request parameters across calls.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.lorratro.wc.salesman.R;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * The root view's touch listener in onCreateView returns true without calling performClick, which
 * is what this lint suppression covers.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate4Fragment extends Fragment implements DialogListener, HeartbeatListener, common.template.api.Template {

    /**
     * Static, so it is shared by every instance; onCreateView resets it to false and sets it to
     * true only when processCodes[0] is "view_summary", so the most recently created instance
     * decides its value.
     */
    public static boolean isSummaryView = false;
    private static final String TAG = ChildTemplate4Fragment.class.getName();
    /**
     * Replaced, not appended to, whenever resolveTransactionList or loadTransactionsDb returns. It
     * outlives onPause, so onResume can redraw the cached rows before any refetch.
     */
    public ArrayList<TransactionData> transactions = new ArrayList<TransactionData>();
    /**
     * Split from the comma-separated value of child_template4_list_data_web_service_api_name; for
     * example "0302,303" gives ["0302","303"]. Entry 0 picks the request or mode ("view_summary",
     * "0040" pop-up, "0026"), and entry 1, when present, is sent as transactionType.
     */
    String[] processCodes;
    /**
     * Loaded in loadProperties from the file named in the arguments; applyHeaderProperties reads
     * it again when views are bound.
     */
    Properties templateProperties;
    /**
     * Created once per onCreateView and reused by loadData, the button click and
     * openPopUpTemplate. Keys put for one request are never removed, so they stay in the bundle
     * for later requests.
     */
    Bundle requestBundle;
    /**
     * Hidden when views are bound; shown by onWebServiceSuccess or populateList when the list
     * comes back empty.
     */
    TextView notAvailableText;
    /**
     * Rebuilt on every populateList call rather than updated in place.
     */
    TransactionListAdapter5 listAdapter;
    /**
     * "0" makes loadData read through loadTransactionsDb and "1" makes it submit a request or open
     * the pop-up; any other value loads nothing unless processCodes[0] is "view_summary".
     */
    String dataSourceType = "";
    /**
     * Holds the same property value that processCodes is split from, but unsplit, and is passed
     * whole to resolveTransactionList.
     */
    String dataWebServiceApiName = "";
    /**
     * Item taps navigate only when this equals "true", ignoring case.
     */
    String listHasAction = "";
    /**
     * Read as the list tap action, but the button click overwrites it with buttonActionType, so
     * later list taps use the button's action until loadProperties runs again.
     */
    String actionType = "";
    /**
     * Shared between list taps and the button: the click listener overwrites it with
     * buttonNextTemplate.
     */
    String nextTemplate = "";
    String nextTemplateProperties = "";
    /**
     * The four button fields are read even when the button is hidden, and the click listener
     * copies them into the list navigation fields.
     */
    String buttonActionType = "";
    String buttonNextTemplate = "";
    String buttonNextTemplateProperties = "";
    String buttonWebServiceApiName = "";
    /**
     * Resolved through application.getProperty, then replaced by a fixed offline text when no
     * network is available.
     */
    String notAvailableMessage = "";
    /**
     * Set on each item tap; onWebServiceSuccess prefers itemNextTemplateProperties over
     * nextTemplateProperties when it is not empty.
     */
    String itemNextTemplate = "";
    String itemNextTemplateProperties = "";
    /**
     * Split from child_template4_list_data_to_load_webservice_api; entry 0 selects per-screen
     * behaviour such as "view_recent_order", "view_all_retailers", "view_retailer_orders",
     * "view_route", "stock_on_hand" or "MakePayment".
     */
    String[] toLoadApiNames;
    public View headerView;
    public CommonTextView headerText;
    /**
     * Built by loadButtonProperties only when the button is visible; bindViews applies it only in
     * that case.
     */
    ButtonProperties buttonProperties;
    private View rootView;
    /**
     * Instance used for resolveTransactionList and loadTransactionsDb, while navigation calls go
     * through ActionHandler's static methods.
     */
    private ActionHandler transactionNavigator;
    private ObayPayApplication application;
    private ListView listView;
    private Button actionButton;
    /**
     * The nine template-wide style fields are read by readTemplateProperties before the label and
     * button builders run, because those builders fall back on them when the per-item override
     * flag is off.
     */
    private String labelTextColor = "";
    private String labelTextSize = "";
    private String labelTextFont = "";
    private String valueTextColor = "";
    private String valueTextSize = "";
    private String valueTextFont = "";
    private String buttonTextColor = "";
    private String buttonTextSize = "";
    private String buttonTextFont = "";
    /**
     * Style and text bundles for the four labels of each row, handed to TransactionListAdapter5 on
     * every populateList call.
     */
    private TextViewProperties label1Properties;
    private TextViewProperties label2Properties;
    private TextViewProperties label3Properties;
    private TextViewProperties label4Properties;
    /**
     * Refreshed from getArguments on every loadProperties call; loadData also reads the
     * "payment_status" list from it in summary mode.
     */
    private Bundle arguments;
    private boolean isButtonVisible = false;
    private boolean isListImageVisible = false;
    /**
     * Set by setUserVisibleHint whenever the fragment becomes visible.
     */
    private boolean pendingRefresh = false;
    /**
     * Read from child_template4_recent_primary_order. When true, the button visibility property is
     * skipped, the button is hidden, and a "0302"/"303" request gets Reference1 "P".
     */
    private boolean isPrimaryOrder = false;
    /**
     * Only onCreateView clears it, after the first load. After the first onPause it stays true, so
     * each later onResume can refetch.
     */
    private boolean isPaused = false;

    /**
     * Must run after the template-wide button_text_* fields are read, because the fallback branch
     * below copies them.
     */
    private void loadButtonProperties(Properties tempProp) {

        // In primary-order mode the visibility property is not read, so isButtonVisible keeps its
        // earlier value (false at first) unless the offline MakePayment rule below turns it on.
        if (!isPrimaryOrder) {
            isButtonVisible = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp,
                    "child_template4_button1_visibility"));
        }

        // When the first API name is MakePayment and the device is offline, the button is forced
        // visible whatever the visibility property says; bindViews still hides it in primary-order
        // mode.
        if (toLoadApiNames[0].equalsIgnoreCase("MakePayment") && !NetworkRequestHelper.isNetworkAvailable()) {
            isButtonVisible = true;
        }
        // When this override flag is on, the button1-specific color, style and size below are
        // used; otherwise the template-wide button_text_* fields apply.
        boolean textFontAttributesOverride = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp,
                "child_template4_button1_text_font_attributes_override"));

        // The template value is a key that application.getProperty turns into the text shown on
        // the button.
        String buttonText = application.getProperty(application.getPropertyValue(tempProp,
                "child_template4_button1_text"));

        // In the SDS package the configured button text is replaced by the label_id_Search_By_swds
        // text.
        if (AppConfig.isSdsPackage()) {
            buttonText = application.getProperty("label_id_Search_By_swds");
        }

        // These locals share names with the fields; the this.-qualified reads in the else branch
        // below reach the fields, not these locals.
        String buttonTextSize = application.getPropertyValue(tempProp, "child_template4_button1_text_size");
        String buttonTextColor = application.getPropertyValue(tempProp,
                "child_template4_button1_text_color");
        String buttonTextStyle = application.getPropertyValue(tempProp, "child_template4_button1_text_style");
        String mButtonBGColor = application.getPropertyValue(tempProp, "child_template4_button1_back_ground_color");

        // Read whether or not the button is shown, so the click listener always has targets to
        // copy.
        buttonActionType = application.getPropertyValue(tempProp, "child_template4_button1_action_type");
        buttonNextTemplate = application.getPropertyValue(tempProp, "child_template4_button1_next_template");
        buttonNextTemplateProperties = application.getPropertyValue(tempProp, "child_template4_button1_next_template_properties_file");
        buttonWebServiceApiName = application.getPropertyValue(tempProp, "child_template4_button1_web_service_api_name");

        // Create Button Properties Object
        if (isButtonVisible) {
            // A new object each call, so a reload while the button stays visible replaces the
            // earlier styling completely.
            buttonProperties = new ButtonProperties();
            // Offline "view_recent_order" screens label the button for offline receipt, matching
            // the click listener, which switches to the offline pay-invoice properties file in the
            // same case.
            if (toLoadApiNames != null && toLoadApiNames.length > 0 && toLoadApiNames[0].equalsIgnoreCase("view_recent_order") && !NetworkRequestHelper.isNetworkAvailable()) {
                buttonProperties.setmBtnText(application.getProperty("label_id_receive_pay_offline"));
            } else {
                buttonProperties.setmBtnText(buttonText);
            }
            buttonProperties.setmBtnBackGroundColor(mButtonBGColor);
            if (textFontAttributesOverride) {
                buttonProperties.setmBtnTextColor(buttonTextColor);
                buttonProperties.setmBtnTextFont(buttonTextStyle);
                buttonProperties.setmBtnTextSize(buttonTextSize);
            } else {
                buttonProperties.setmBtnTextColor(this.buttonTextColor);
                buttonProperties.setmBtnTextFont(this.buttonTextFont);
                buttonProperties.setmBtnTextSize(this.buttonTextSize);
            }
        }
    }

    /**
     * The && chain short-circuits, so processCodes[1] is read only in primary-order mode and only
     * after processCodes[0] equals "0302". For example, isPrimaryOrder true with ["0302","303"]
     * gives true, and loadData then adds Reference1 "P".
     */
    private boolean isPrimaryOrderRequest(String[] processCodes) {
        return isPrimaryOrder && "0302".equals(processCodes[0]) && "303".equals(processCodes[1]);
    }

    /**
     * If the service is success, then process the response.
     *
     * @param pWebServicePojo - Response Pojo
     */
    private void onWebServiceSuccess(final TransactionResponse pWebServicePojo) {
        // Runs for every TransactionResponse handed to onSuccess, including answers to requests
        // other than the list's own.
        AppLogger.debug(TAG, "From " + TAG + " onWebServiceSucess ");
        AppLogger.debug(TAG, "processCode[0] is : " + processCodes[0]);
        AppLogger.debug(TAG, "webServicePojo.getmTransactionDataList().size() is:"
                + pWebServicePojo.getTransactionDataList().size());
        try {
            // The helper receives the current list, the response, the shared bundle and the
            // unsplit API name, and its result replaces the field.
            transactions = transactionNavigator.resolveTransactionList(transactions, pWebServicePojo
                            , requestBundle, dataWebServiceApiName
            );

            // Show No data available label
            if (transactions == null || transactions.size() <= 0) {
                // The label is only turned on here; populateList below turns it off again if rows
                // exist.
                notAvailableText.setVisibility(View.VISIBLE);
            }

            AppLogger.debug(TAG, "mTransactionHistoryData length is: "
                    + transactions.size());
            for (int i = 0; i < transactions.size(); i++) {
                AppLogger.debug(TAG, "mTransactionHistoryData.get(" + i
                        + ").getBundleName() is:"
                        + transactions.get(i).getBundleName());
            }

            // Call to populateList method
            if (processCodes[0].equalsIgnoreCase(pWebServicePojo.getRequestReference())) {
                populateList(transactions, processCodes[0]);
            } else if (!pWebServicePojo.getTransactionDataList().isEmpty()) {
                // Uses the properties file from the last item tap when one was set, otherwise the
                // list-level file, together with the list-level nextTemplate.
                ActionHandler.navigateToTemplate(this.getActivity().getSupportFragmentManager(), -1,
                        TextUtils.isEmpty(itemNextTemplateProperties) ? nextTemplateProperties : itemNextTemplateProperties,
                        nextTemplate, requestBundle, this);
            } else {
                String mErrorDescription = AppUtils.getErrorMessage("_1001",
                        new TransactionResponse());
                AppUtils.showToast(application, mErrorDescription);
            }
        } catch (Exception e) {
            AppLogger.debug(TAG, e.getLocalizedMessage());
        }

        AppLogger.debug("ChildTemplate4",
                "TIME TO TEST(OnWebSucess) Millisec: " + System.currentTimeMillis()
                        + "TIME TO TEST(onWebServiceSucess) Time: "
                        + new Date(System.currentTimeMillis()));
    }

    /**
     * Header text visibility and the separate header view visibility come from two independent
     * properties, so either can be shown without the other.
     */
    private void applyHeaderProperties(Properties tempProp) {

        boolean visible = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp,
                "child_template4_header_text_visibility"));
        boolean textFontAttributesOverride = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp,
                "child_template4_header_text_font_attributes_override"));

        String text = application.getPropertyValue(tempProp,
                "child_template4_header_text");
        String textColor = application.getPropertyValue(tempProp,
                "child_template4_header_text_color");
        // The local names are swapped relative to their keys, but each key still reaches the
        // matching setter: the "_font" value goes to setmTextFont and the "_size" value to
        // setmTextSize.
        String textSize = application.getPropertyValue(tempProp, "child_template4_header_text_font");
        String textStyle = application.getPropertyValue(tempProp,
                "child_template4_header_text_size");

        // Controls the header view bound from child_template_4_view, separately from the header
        // text.
        boolean headerViewVisible = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp,
                "child_template4_header_view_visibility"));

        // Initializing object to apply text view properties
        TextViewProperties headerTextProp = new TextViewProperties();
        // The template value is used as a key for application.getProperty, which gives the
        // displayed header text.
        headerTextProp.setmText(application.getProperty(text));


        if (visible) {
            headerText.setVisibility(View.VISIBLE);
            if (textFontAttributesOverride) {
                headerTextProp.setmTextColor(textColor);
                headerTextProp.setmTextFont(textSize);
                headerTextProp.setmTextSize(textStyle);
                // Only the override branch marks the properties as visible; the fallback branch
                // styles the header with the template-wide button fields.
                headerTextProp.setmIsTextViewVisibile(visible);
            } else {
                headerTextProp.setmTextColor(buttonTextColor);
                headerTextProp.setmTextFont(buttonTextFont);
                headerTextProp.setmTextSize(buttonTextSize);
            }
            // Styling is applied only while the header is visible; a hidden header keeps whatever
            // style it had before.
            AppUtils.applyTextViewProperties(headerText, headerTextProp);
        } else {
            headerText.setVisibility(View.GONE);
        }

        if (headerViewVisible) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }


    }

    /**
     * Builds the style, text, visibility and param type for the fourth row label; the param type
     * is passed through to TransactionListAdapter5 unchanged.
     */
    private TextViewProperties buildLabel4Properties(Properties tempProp) {
        TextViewProperties valueProperties = new TextViewProperties();
        String strTextColor = application.getPropertyValue(tempProp, "child_template4_list_item_label4_text_color");
        String strTextStyle = application.getPropertyValue(tempProp, "child_template4_list_item_label4_text_style");
        String strTextSize = application.getPropertyValue(tempProp, "child_template4_list_item_label4_text_size");

        boolean isListItemThreeVisibility =AppUtils.isTextViewVisible(application.getPropertyValue(tempProp, "child_template4_list_item_label4_visibility"));
        boolean textFontAttributesOverride = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp,
                "child_template4_list_item_label4_text_font_attributes_override"));

        AppLogger.debug(TAG, "isListItem four visibility is" + isListItemThreeVisibility);

        String strValueParamType = application.getPropertyValue(tempProp,
                "child_template4_list_item_label4_param_type");

        String strLabelText = application.getPropertyValue(tempProp, "child_template4_list_item_label4_text");
        // Set Value to property values to Text View Properties
        valueProperties.setmTextParamType(strValueParamType);
        // Label 4's text is resolved through application.getProperty, as for labels 2 and 3.
        valueProperties.setmText(application.getProperty(strLabelText));
        valueProperties.setmIsTextViewVisibile(isListItemThreeVisibility);
        // With the override off, label 4 takes the template-wide value_* styles, the same fallback
        // as labels 2 and 3.
        if (textFontAttributesOverride) {
            valueProperties.setmTextColor(strTextColor);
            valueProperties.setmTextFont(strTextStyle);
            valueProperties.setmTextSize(strTextSize);
        } else {
            valueProperties.setmTextColor(this.valueTextColor);
            valueProperties.setmTextFont(this.valueTextFont);
            valueProperties.setmTextSize(this.valueTextSize);
        }
        return valueProperties;
    }

    /**
     * Label 1 falls back on the template-wide label_* styles rather than the value_* ones used by
     * labels 2 to 4.
     */
    private TextViewProperties buildLabel1Properties(Properties tempProp) {
        TextViewProperties labelProperties = new TextViewProperties();

        String strLabelText = application.getPropertyValue(tempProp, "child_template4_list_item_label_text");
        String strTextColor = application.getPropertyValue(tempProp, "child_template4_list_item_label_text_color");
        String strTextStyle = application.getPropertyValue(tempProp, "child_template4_list_item_label_text_style");
        String strTextSize = application.getPropertyValue(tempProp, "child_template4_list_item_label_text_size");
        boolean itemLabelVisibile = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp, "child_template4_list_item_label_visibility"));
        boolean textFontAttributesOverride = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp,
                "child_template4_list_item_label_text_font_attributes_override"));
        String strLabelParamType = application.getPropertyValue(tempProp,
                "child_template4_list_item_label_param_type");
        labelProperties.setmTextParamType(strLabelParamType);
        AppLogger.debug(TAG, "isListItemValueVisiblity is" + itemLabelVisibile);
        // Label 1 stores the raw property value as its text, without the application.getProperty
        // lookup that labels 2 to 4 go through.
        labelProperties.setmText(strLabelText);
        labelProperties.setmTextParamType(strLabelParamType);
        // The visibility flag is stored on the properties rather than applied here.
        labelProperties.setmIsTextViewVisibile(itemLabelVisibile);
        if (textFontAttributesOverride) {
            labelProperties.setmTextColor(strTextColor);
            labelProperties.setmTextFont(strTextStyle);
            labelProperties.setmTextSize(strTextSize);
        } else {
            labelProperties.setmTextColor(this.labelTextColor);
            labelProperties.setmTextFont(this.labelTextFont);
            labelProperties.setmTextSize(this.labelTextSize);
        }
        return labelProperties;

    }

    /**
     * Builds the third row label from the label3 keys, with the same override-or-value_* fallback
     * pattern as labels 2 and 4.
     */
    private TextViewProperties buildLabel3Properties(Properties tempProp) {

        TextViewProperties valueProperties = new TextViewProperties();
        String strTextColor = application.getPropertyValue(tempProp, "child_template4_list_item_label3_text_color");
        String strTextStyle = application.getPropertyValue(tempProp, "child_template4_list_item_label3_text_style");
        String strTextSize = application.getPropertyValue(tempProp, "child_template4_list_item_label3_text_size");

        boolean isListItemThreeVisibility =AppUtils.isTextViewVisible(application.getPropertyValue(tempProp, "child_template4_list_item_label3_visibility"));
        boolean textFontAttributesOverride = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp,
                "child_template4_list_item_label3_text_font_attributes_override"));

        AppLogger.debug(TAG, "isListItem three Visiblity is" + isListItemThreeVisibility);

        String strValueParamType = application.getPropertyValue(tempProp,
                "child_template4_list_item_label3_param_type");

        String strLabelText = application.getPropertyValue(tempProp, "child_template4_list_item_label3_text");
        // Set Value to property values to Text View Properties
        valueProperties.setmTextParamType(strValueParamType);
        // The template value is a key resolved through application.getProperty.
        valueProperties.setmText(application.getProperty(strLabelText));
        valueProperties.setmIsTextViewVisibile(isListItemThreeVisibility);
        if (textFontAttributesOverride) {
            valueProperties.setmTextColor(strTextColor);
            valueProperties.setmTextFont(strTextStyle);
            valueProperties.setmTextSize(strTextSize);
        } else {
            valueProperties.setmTextColor(this.valueTextColor);
            valueProperties.setmTextFont(this.valueTextFont);
            valueProperties.setmTextSize(this.valueTextSize);
        }
        return valueProperties;
    }

    /**
     * Builds the second row label from the label2 keys, falling back on the template-wide value_*
     * styles when the override flag is off.
     */
    private TextViewProperties buildLabel2Properties(Properties tempProp) {

        //Initialize object to apply text view properties
        TextViewProperties valueProperties = new TextViewProperties();

        String strTextColor = application.getPropertyValue(tempProp, "child_template4_list_item_label2_text_color");
        String strTextStyle = application.getPropertyValue(tempProp, "child_template4_list_item_label2_text_style");
        String strTextSize = application.getPropertyValue(tempProp, "child_template4_list_item_label2_text_size");

        boolean isListItemValueVisibility = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp, "child_template4_list_item_label2_visibility"));
        boolean textFontAttributesOverride = AppUtils.isTextViewVisible(application.getPropertyValue(tempProp,
                "child_template4_list_item_label2_text_font_attributes_override"));

        AppLogger.debug(TAG, "isListItemValueVisiblity is" + isListItemValueVisibility);

        String strValueParamType = application.getPropertyValue(tempProp, "child_template4_list_item_label2_param_type");

        String strLabelText = application.getPropertyValue(tempProp, "child_template4_list_item_label2_text");
        // Set Value to property values to Text View Properties
        valueProperties.setmTextParamType(strValueParamType);
        // The configured value is a key for application.getProperty, not the displayed text
        // itself.
        valueProperties.setmText(application.getProperty(strLabelText));
        valueProperties.setmIsTextViewVisibile(isListItemValueVisibility);
        if (textFontAttributesOverride) {
            valueProperties.setmTextColor(strTextColor);
            valueProperties.setmTextFont(strTextStyle);
            valueProperties.setmTextSize(strTextSize);
        } else {
            valueProperties.setmTextColor(this.valueTextColor);
            valueProperties.setmTextFont(this.valueTextFont);
            valueProperties.setmTextSize(this.valueTextSize);
        }

        return valueProperties;
    }

    /**
     * Fills the list data and navigation fields. The button click overwrites actionType,
     * nextTemplate and nextTemplateProperties, so rerunning this through loadProperties restores
     * the list values.
     */
    private void readListProperties(Properties tempProp) {

        // Read as a string and compared against "0" or "1" in loadData.
        dataSourceType = application.getPropertyValue(tempProp, "child_template4_list_data_source_type");
        dataWebServiceApiName = application.getPropertyValue(tempProp, "child_template4_list_data_web_service_api_name");

        listHasAction = application.getPropertyValue(tempProp, "child_template4_list_has_action");
        actionType = application.getPropertyValue(tempProp, "child_template4_list_action_type");
        nextTemplate = application.getPropertyValue(tempProp, "child_template4_list_next_template");
        nextTemplateProperties = application
                .getPropertyValue(tempProp, "child_template4_list_next_template_properties_file");

        application.getPropertyValue(tempProp,
                "child_template4_list_longpress_data_web_service_api_name");
        application.getPropertyValue(tempProp,
                "child_template4_list_longpress_action_type");
        application.getPropertyValue(tempProp,
                "child_template4_list_longpress_next_template");
        application.getPropertyValue(tempProp,
                "child_template4_list_longpress_next_template_properties_file");

    }

    /**
     * Reads every template-level setting into fields and builds the label and button property
     * objects from them.
     */
    private void readTemplateProperties(Properties tempProp) {
        // Read before the try block because loadButtonProperties, called at its end, depends on
        // isPrimaryOrder.
        String isPrimaryOrderTemp = application.getPropertyValue(tempProp,
                "child_template4_recent_primary_order");
        // A missing or empty value becomes "false"; Boolean.valueOf is true only for "true" in any
        // case, so "yes" gives false.
        isPrimaryOrderTemp = TextUtils.isEmpty(isPrimaryOrderTemp) ? "false" : isPrimaryOrderTemp;
        isPrimaryOrder = Boolean.valueOf(isPrimaryOrderTemp);

        // An exception anywhere in this block stops the remaining reads, and fields after that
        // point keep their previous values.
        try {

            labelTextColor = application.getPropertyValue(tempProp,
                    "child_template4_label_text_color");
            labelTextSize = application.getPropertyValue(tempProp,
                    "child_template4_label_text_size");
            labelTextFont = application.getPropertyValue(tempProp, "child_template4_label_text_style");
            valueTextColor = application.getPropertyValue(tempProp,
                    "child_template4_value_text_color");
            valueTextSize = application.getPropertyValue(tempProp,
                    "child_template4_value_text_size");
            valueTextFont = application.getPropertyValue(tempProp, "child_template4_value_text_style");
            buttonTextColor = application.getPropertyValue(tempProp,
                    "child_template4_button_text_color");
            buttonTextSize = application.getPropertyValue(tempProp,
                    "child_template4_button_text_size");
            buttonTextFont = application.getPropertyValue(tempProp,
                    "child_template4_button_text_style");
            notAvailableMessage = application.getProperty(application.getPropertyValue(tempProp,
                    "child_template4_recent_transactions_not_available"));

            // The offline check runs each time properties are loaded, so the label text follows
            // the connection state at the last onCreateView or onResume.
            if (!NetworkRequestHelper.isNetworkAvailable()) {
                notAvailableMessage = "You are Offline";
            }

            String listviewImage = "";
            // This inner try keeps a failure in the image visibility lookup from stopping the rest
            // of the property reading.
            try {
                listviewImage = application.getPropertyValue(tempProp,
                        "child_template4_list_item_image_visibility");
                isListImageVisible = AppUtils.isTextViewVisible(listviewImage);

                AppLogger.debug(TAG, "from readPropeties visible is" + isListImageVisible);

            } catch (NullPointerException e) {
                AppLogger.debug(TAG, "from NullPointerException visible is" + isListImageVisible);
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }

            // Read List Properties
            readListProperties(tempProp);

            // Read List Item1 Properties
            label1Properties = buildLabel1Properties(tempProp);

            // Read List Item2 Properties
            label2Properties = buildLabel2Properties(tempProp);

            // Build Item3 Properties
            label3Properties = buildLabel3Properties(tempProp);

            // Build Item4 Properties
            label4Properties = buildLabel4Properties(tempProp);

            // Load Button Properties
            loadButtonProperties(tempProp);

        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /***
     * To Load the properties
     */
    private void loadProperties() {

        // Any exception here is logged, and the property fields then keep their previous or
        // default values.
        try {

            // Capture Arguments
            arguments = getArguments();

            // Process Arguments and Fetch Properties File Name
            if (requestBundle != null) {

                // The guard above checks requestBundle, which onCreateView creates before the
                // first call. The arguments themselves are not checked, so a fragment without
                // arguments throws here and the catch below skips all property reading.
                String propName = arguments.getString("PROPERTIES_FILE_NAME");
                AppLogger.error(TAG, "PROPERTY NAME IS" + propName);

                // Load Template Properties
                templateProperties = application.loadProperties(propName);

                // The same key readListProperties stores whole in dataWebServiceApiName; here it
                // is split into processCodes.
                String processCode = "child_template4_list_data_web_service_api_name";

                // String.split on "," gives one element per comma-separated entry, and an empty
                // value gives a single empty string, so entry 0 always exists after this line.
                processCodes = application.getPropertyValue(templateProperties, processCode).split(",");
                if (processCodes != null) {
                    // The first entry of this second list selects screen-specific behaviour in the
                    // button, item tap, populateList and loadData code.
                    toLoadApiNames = application.getPropertyValue(templateProperties,
                            "child_template4_list_data_to_load_webservice_api").split(",");
                }
                // Runs on every loadProperties call, so each onResume rebuilds the label, button
                // and navigation settings from the file.
                readTemplateProperties(templateProperties);
            }
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Opens the Pop Up Template
     */
    private DialogFragment openPopUpTemplate() {
        // A pop-up is created only when processCodes[0] is "0040"; otherwise nothing is shown and
        // null is returned.
        DialogFragment popUpTemplate = null;
        if ("0040".equalsIgnoreCase(processCodes[0])) {
            String popUpTemplateTag = "PopUpTemplate1";
            popUpTemplate = FragmentTemplates.createPopUpDialog(popUpTemplateTag);
            // The result is registered in the static popUpTemplates map under its tag before the
            // null check, and the cast requires it to implement PopUpTemplate.
            ObayPayApplication.popUpTemplates.put(popUpTemplateTag, (common.template.api.PopUpTemplate) popUpTemplate);

            if (popUpTemplate != null) {
                // Publishes this fragment through the static ObayPayApplication.dataHelper field
                // before the pop-up is shown.
                ObayPayApplication.dataHelper = this;
                // Pass the Pop-Up Template properties file name to the Pop-Up Template.
                requestBundle.putString("PROPERTIES_FILE_NAME",
                        "RecentTransactionPopUpTemplate1.properties");

                // The same phone number is sent under both CustomerPhoneNumber and Reference3.
                requestBundle.putString("CustomerPhoneNumber", ObayPayApplication.getInstance().fetchPhoneNumber());
                requestBundle.putString("Reference3", ObayPayApplication.getInstance().fetchPhoneNumber());

                // Existing pop-up arguments are merged with putAll rather than replaced;
                // setArguments is used only when the pop-up has none yet.
                if (popUpTemplate.getArguments() != null) {
                    popUpTemplate.getArguments().putAll(requestBundle);
                } else {
                    popUpTemplate.setArguments(requestBundle);
                }

                // Shown through the activity's fragment manager with an empty tag.
                popUpTemplate.show(this.getActivity().getSupportFragmentManager(), "");
            }
        }
        return popUpTemplate;

    }

    /*
     * Bind View's
     */
    private void bindViews() {

        // Must run after loadProperties, since it reads notAvailableMessage, isButtonVisible,
        // buttonProperties and templateProperties.
        listView = (ListView) rootView.findViewById(R.id.child_template4_listview);
        actionButton = (Button) rootView.findViewById(R.id.button1);
        headerText = (CommonTextView) rootView.findViewById(R.id.child_template_4_header);
        headerView = rootView.findViewById(R.id.child_template_4_view);
        notAvailableText = (TextView) rootView.findViewById(R.id.textView_notavailable);

        // Set the NO Records Available Label
        notAvailableText.setText(notAvailableMessage);

        // Styling is applied only to a visible button, which matches buttonProperties being built
        // only in that case.
        if (isButtonVisible) {
            actionButton.setVisibility(View.VISIBLE);
            AppUtils.applyButtonProperties(actionButton, buttonProperties);
        } else {
            actionButton.setVisibility(View.GONE);
        }

        // Primary-order mode hides the button even when the offline MakePayment rule made it
        // visible.
        if (isPrimaryOrder) {
            actionButton.setVisibility(View.GONE);
        }

        // Hide the not available label
        notAvailableText.setVisibility(View.GONE);

        // Uses templateProperties loaded by loadProperties, so the header follows the same file as
        // the list.
        applyHeaderProperties(templateProperties);

        // Set onClickListener to Button
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The click copies the button targets into the list navigation fields, so later
                // list taps reuse these values until loadProperties runs again.
                nextTemplate = buttonNextTemplate;
                nextTemplateProperties = buttonNextTemplateProperties;

                actionType = buttonActionType;
                // On an offline "view_recent_order" screen the button opens the offline
                // pay-invoice template instead of the configured one.
                if (toLoadApiNames != null
                        && toLoadApiNames.length > 0
                        && toLoadApiNames[0].equalsIgnoreCase("view_recent_order")
                        && !NetworkRequestHelper.isNetworkAvailable()) {
                    requestBundle.putString("PROPERTIES_FILE_NAME",
                            "Distributor_PayInvoiceOfflineParentTemplate7.properties");
                } else {
                    // Written into the shared requestBundle, replacing any PROPERTIES_FILE_NAME
                    // put there earlier, such as the pop-up's file name.
                    requestBundle.putString("PROPERTIES_FILE_NAME", nextTemplateProperties.trim());
                }
                // The "nextTempalteName" key spelling is the same one the list tap bundle uses.
                requestBundle.putString("nextTempalteName", nextTemplate.trim());
                requestBundle.putString("WebService", buttonWebServiceApiName);


                // This fragment is passed in several callback roles, and the content frame layout
                // is the container for the next template.
                ActionHandler.handleNextAction(actionType, requestBundle, ChildTemplate4Fragment.this,
                        R.id.navigation_template_content_framelayout,
                        application, ChildTemplate4Fragment.this, getActivity().getSupportFragmentManager(), ChildTemplate4Fragment.this, null);
            }

        });

        // Item taps do nothing unless listHasAction is "true"; errors inside the handler are
        // logged so a bad tap cannot crash the screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View v,
                                    final int position, final long id) {

                try {
                    if (!AppUtils.isBlank(listHasAction)
                            && listHasAction.equalsIgnoreCase("true")) {

                        //Getting the List Click
                        itemNextTemplate = nextTemplate;
                        // Keeping the tap's targets in fields lets onWebServiceSuccess later
                        // prefer itemNextTemplateProperties when it navigates.
                        itemNextTemplateProperties = nextTemplateProperties;

                        if (processCodes.length > 0) {

                            // Sets the application-wide feature flag to true before any
                            // navigation.
                            ObayPayApplication.instance.setFeatureEnabled(true);
                            boolean isAgentAvailableList = true;

                            // The row object comes from the adapter set in populateList, at the
                            // tapped position.
                            TransactionData transactionDataItem = (TransactionData) parent.getItemAtPosition(position);
                            // A fresh bundle per tap, so keys collected in the shared
                            // requestBundle are not carried to the next template.
                            Bundle bundleItem = new Bundle();

                            // Pass the next template's properties file name
                            bundleItem.putString("PROPERTIES_FILE_NAME", itemNextTemplateProperties);
                            // Pass the next template name
                            bundleItem.putString(
                                    "nextTempalteName", itemNextTemplate);
                            // Passes the primary-order mode on to the next template.
                            bundleItem.putBoolean("is_primary_order", isPrimaryOrder);

                            if (toLoadApiNames != null
                                    && toLoadApiNames.length > 0
                                    && (toLoadApiNames[0]
                                    .equalsIgnoreCase("view_recent_order")
                                    || toLoadApiNames[0]
                                    .equalsIgnoreCase("view_all_retailers")
                                    || toLoadApiNames[0]
                                    .equalsIgnoreCase("view_retailer_orders")
                                    || toLoadApiNames[0]
                                    .equalsIgnoreCase("view_route"))) {
                                // For these four screens the tapped row travels as
                                // "selectedOrder"; a "view_retailer_orders" screen reads that key
                                // back from its activity intent in loadData.
                                bundleItem.putSerializable("selectedOrder", transactionDataItem);
                            } else if (toLoadApiNames != null
                                    && toLoadApiNames.length > 0
                                    && toLoadApiNames[0]
                                    .equalsIgnoreCase("stock_on_hand")) {
                                // On a "stock_on_hand" screen taps navigate nowhere, although the
                                // feature flag above was already set.
                                isAgentAvailableList = false;
                            }

                            if (isAgentAvailableList) {
                                // The static ParentTemplate7Activity.loginResultListener fills
                                // every listener slot, and the fragment manager comes from the
                                // host activity cast to AppCompatActivity.
                                ActionHandler.handleButtonAction(actionType, bundleItem, null, null, null, null, ParentTemplate7Activity.loginResultListener, R.id.navigation_template_content_framelayout,
                                        getActivity(), ParentTemplate7Activity.loginResultListener, ParentTemplate7Activity.loginResultListener, null, null,
                                        null, null, ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager());
                            }

                        }

                    }
                } catch (Exception e) {
                    // Logged, so a failing tap leaves the list on screen.
                    AppLogger.error(TAG, "Error", e);
                }

            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View v,
                                           final int position, final long id) {

                // Returning true marks the long press as handled, so the ordinary item click does
                // not also fire for it.
                boolean isLongClicked = true;

                return isLongClicked;
            }
        });
    }


    // Pause callback of the fragment
    @Override
    public void onPause() {
        // The flag set below is what allows the next onResume to refetch.
        super.onPause();
        // onResume() checks this flag to decide whether to refetch.
        isPaused = true;
        AppLogger.debug(TAG, TAG + "FROM ON onPause");
    }

    // Reloads the properties and the data when the fragment is shown again
    @Override
    public void onResume() {
        // Calls super first, as Android requires for this lifecycle method.
        super.onResume();
        // Properties and label styles are reread on every onResume(). The cached transactions are redrawn
        // right away so the list is not empty while a refetch runs.
        loadProperties();
        // An empty process code is passed for this cached redraw, unlike the codes passed after a
        // fresh load.
        if (transactions != null && transactions.size() > 0) {
            populateList(transactions, "");
        }

        // A refetch happens only after a real pause, when processCodes[0] is not empty and is
        // neither the "0040" pop-up code nor "0026". For example, after onPause with
        // ["0302","303"], loadData submits the request again.
        if (isPaused && processCodes != null && !TextUtils.isEmpty(processCodes[0])
                && (!"0040".equalsIgnoreCase(processCodes[0])
                && !"0026".equalsIgnoreCase(this.processCodes[0]))) {
            loadData();
        }
    }

    // Creates the view of the fragment
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                  final Bundle savedInstanceState) {
        // Logs a timestamp marking the start of view creation.
        AppLogger.debug("ChildTemplate4",
                "TIME TO TEST(from onCreateView) Millisec: " + System.currentTimeMillis()
                        + "TIME TO TEST(onWebServiceSucess) Time: "
                        + new Date(System.currentTimeMillis()));
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.child_template4, container, false);

        // Must be set before loadProperties, which reads every property through this instance.
        application = ObayPayApplication.instance;

        transactionNavigator = new ActionHandler();

        // A fresh bundle per view creation; it also makes the guard in loadProperties pass.
        requestBundle = new Bundle();

        // Load Properties
        loadProperties();

        // Bind View Objects
        bindViews();

        // Reset on each creation because the static flag may still hold the value from an earlier
        // instance.
        isSummaryView = false;
        if (processCodes != null && processCodes.length > 0 && processCodes[0].equalsIgnoreCase("view_summary")) {
            isSummaryView = true;
        }

        // The initial fetch happens here, not in onResume, because isPaused is still false then.
        if (processCodes != null && processCodes.length > 0) {
            loadData();
        }

        // Reset only after the first loadData. The first onResume() after creation then skips its
        // refetch, and only an onResume() that follows onPause() loads again.
        isPaused = false;
        // Returning true consumes touches that reach the root view, so they do not pass through to
        // views behind this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onSuccess(ResponseCallback response) {
        // Only TransactionResponse results are processed; other ResponseCallback types are
        // ignored.
        if (response instanceof TransactionResponse) {
            onWebServiceSuccess((TransactionResponse) response);
        }

    }

    @Override
    public void onError(TransactionResponse response) {

    }

    @Override
    public void onFailure(String tag, String localizedMessage, String message) {
        // Only the message argument is shown; the tag and the localized message are not used.
        AppUtils.showToast(getActivity(), message);

    }

    /**
     * Binds the transactions to the list view.
     *
     * @param pMap - List of transactions to show.
     */
    public void populateList(final ArrayList<TransactionData> pMap, String processCode) {

        // A null list only logs an error and leaves the current adapter and label untouched.
        if (pMap != null) {

            // The tab string is handed to the adapter unchanged: three tabs by default and one tab
            // when processCodes[0] is "0040".
            String itemValParamType = "\t\t\t";

            if (processCodes != null && processCodes.length > 0 && processCodes[0]
                    .equalsIgnoreCase("0040")) {
                itemValParamType = "\t";
            }


            // "view_route", "stock_on_hand" and "view_all_retailers" screens use the adapter
            // constructor with the extra true flag; every other screen uses the shorter one.
            if (toLoadApiNames != null && toLoadApiNames.length > 0
                    && toLoadApiNames[0]
                    .equalsIgnoreCase("view_route")) {
                listAdapter = new TransactionListAdapter5(getActivity(), pMap,
                        label1Properties, label2Properties, label3Properties, label4Properties, true,
                        itemValParamType, processCode);
            } else if (toLoadApiNames != null
                    && toLoadApiNames.length > 0
                    && (toLoadApiNames[0]
                    .equalsIgnoreCase("stock_on_hand") || toLoadApiNames[0]
                    .equalsIgnoreCase("view_all_retailers"))) {
                listAdapter = new TransactionListAdapter5(getActivity(), pMap,
                        label1Properties, label2Properties, label3Properties, label4Properties, true,
                        itemValParamType, processCode);
            } else {
                listAdapter = new TransactionListAdapter5(getActivity(), pMap,
                        label1Properties, label2Properties, label3Properties, label4Properties, itemValParamType,
                        processCode);
            }

            // A new adapter is set on each call, which replaces the list contents completely.
            listView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();

            // The label follows the list size, so an empty list shows the not-available message.
            if (pMap.size() > 0) {
                notAvailableText.setVisibility(View.GONE);
            } else {
                notAvailableText.setVisibility(View.VISIBLE);
            }

        } else {
            AppLogger.error(TAG, "Fetch bill is getting null");
        }

    }

    /**
     * Dialog Finish.
     */
    @Override
    public void handleDialogs(final ArrayList<Dialog> dialogs, final boolean showInitaialDialog,
                              final String alertTemplateProperties, TransactionResponse transactionResponse) {

        // Runs when a dialog sequence ends; it reads processCodes[0] directly, so it expects
        // properties to have loaded.
        AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 4 onDialogFinished");
        AppLogger.debug(TAG, "FROM onDialogFinished pProcessCode is :"
                + alertTemplateProperties);
        AppLogger.debug(TAG, "FROM onDialogFinished processCode.length is :"
                + processCodes.length);
        AppLogger.debug(TAG, "FROM onDialogFinished processCode[0] is :"
                + processCodes[0]);

        // transactionResponse must not be null, since its error message is read for the dialog
        // handling.
        ActionHandler.onDialogFinished(dialogs, showInitaialDialog, null, null, alertTemplateProperties,
                transactionResponse.getErrorMessage());

        if (processCodes.length > 0) {
            // Merges the dialog's response into the cached list the same way onWebServiceSuccess
            // does.
            transactions = transactionNavigator.resolveTransactionList(transactions, transactionResponse,
                    requestBundle, dataWebServiceApiName
            );
        }
        // Apply transactions to list
        populateList(transactions, processCodes[0]);
        // no need to call the api on close of dialog.
        if (!TextUtils.isEmpty(processCodes[0])
                && !"0040"
                .equalsIgnoreCase(processCodes[0])) {
            // Skipped for "0040" because loadData with that code would open the pop-up again
            // rather than refresh the list.
            loadData();
        }
    }

    /**
     * @param isVisible , The template will become visible to the user
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        // Loads at once only when visible and resumed; when visible but not yet resumed it only
        // sets pendingRefresh.
        super.setUserVisibleHint(isVisible);
        if (isVisible && isResumed()) {
            pendingRefresh = true;
            loadData();
        } else if (isVisible) {
            pendingRefresh = true;
        } else if (!isVisible) {
            if (pendingRefresh) {
            }
        }
    }

    /***
     * For to load the Data
     */
    public void loadData() {

        // Three paths: summary mode draws rows from the arguments, data source "0" loads through
        // loadTransactionsDb and draws at once, and data source "1" opens the pop-up or sends a
        // request whose answer arrives later through onSuccess.
        if (processCodes.length > 0) {

            ArrayList<TransactionData> transactionItems = null;
            String processCodeValue = null;

            // Summary mode makes no request and only shows the list passed in the arguments under
            // "payment_status".
            if (processCodes[0].equalsIgnoreCase("view_summary")) {
                transactionItems = (ArrayList<TransactionData>) arguments
                        .getSerializable("payment_status");
                if (transactionItems != null
                        && transactionItems.size() > 0) {
                    processCodeValue = processCodes[0];
                    // Call to populateList method
                } else {
                    // A missing or empty list leaves processCodeValue null, so nothing is drawn
                    // and the current list stays.
                    transactionItems = null;
                    processCodeValue = null;
                }
            } else if (dataSourceType
                    .equalsIgnoreCase("0")) {
                if (processCodes.length > 1) {
                    // The second process code, when present, is sent as transactionType for the
                    // local load.
                    requestBundle.putString("transactionType", processCodes[1]);
                }
                // The local load returns synchronously, so its result is drawn by the populateList
                // call at the end.
                transactions = transactionNavigator.loadTransactionsDb(transactions,
                        processCodes[0], "0", requestBundle, null);
                transactionItems = transactions;
                processCodeValue = processCodes[0];
            } else if (dataSourceType
                    .equalsIgnoreCase("1")) {


                // The "0040" code opens the pop-up instead of sending a list request.
                if ("0040"
                        .equalsIgnoreCase(this.processCodes[0])) {
                    // to load the POP-Up.
                    openPopUpTemplate();
                } else {
                    // Handle The Keys ProcessCodes, from template properties.
                    if (this.processCodes.length > 1) {
                        // Goes into the shared requestBundle, so it stays there for any later
                        // request.
                        requestBundle.putString("transactionType", this.processCodes[1]);
                    }
                    // Handle Operation Keys, From template properties.
                    if (toLoadApiNames != null && toLoadApiNames.length > 0) {
                        if (toLoadApiNames[0].equalsIgnoreCase("view_retailer_orders")) {
                            // Requires a "selectedOrder" TransactionData in the extras of
                            // getActivity().getIntent().
                            TransactionData pOrder = (TransactionData) getActivity().getIntent().getExtras().getSerializable("selectedOrder");
                            // The selected order's L3EntId is sent as PaymentDetails1.
                            requestBundle.putString("PaymentDetails1", pOrder.getL3EntId());

                        } else if (toLoadApiNames[0].equalsIgnoreCase("view_all_retailers")) {
                            // Sends the JSON object {"usecase":"linkedAgents"} as a string under
                            // PaymentDetails2.
                            com.google.gson.JsonObject usecaseJson = new com.google.gson.JsonObject();
                            usecaseJson.addProperty("usecase", "linkedAgents");
                            requestBundle.putString("PaymentDetails2", usecaseJson.toString());
                        }
                    }

                    // Hidden while the request runs; onWebServiceSuccess or populateList shows it
                    // again if the answer is empty.
                    notAvailableText.setVisibility(View.GONE);

                    if (isPrimaryOrderRequest(processCodes)) {
                        // Added only for a primary-order "0302"/"303" request; because
                        // requestBundle is shared, the key then remains for later requests.
                        requestBundle.putString("Reference1", "P");
                    }
                    // This flag is set on every remote request from this fragment, whatever the
                    // screen.
                    requestBundle.putBoolean("_all_reatiler_request", true);
                    // The request runs asynchronously with this fragment as callback;
                    // processCodeValue stays null on this path, so the result is drawn later by
                    // onWebServiceSuccess.
                    ActionHandler.submitRequest(this.processCodes[0], requestBundle, getActivity(), this);

                }
            }

            // Call to populateList method
            if (processCodeValue != null) {
                // Reached with a non-null code only on the summary and local paths, which already
                // have their rows in hand.
                populateList(transactionItems, processCodeValue);
            }
        }
    }
}
