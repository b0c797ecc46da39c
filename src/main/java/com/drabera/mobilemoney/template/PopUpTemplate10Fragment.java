/*
 * Shows a pop-up dialog that lists transactions, with a header, two bundle texts and an optional
 * action button, all configured from a properties file named in the fragment arguments.
 * onCreateDialog() reads the properties, builds the dialog, wires the views in setupViews() and
 * may start the first list load. prepareListData() loads the list from the local database or a web
 * service, or opens PopUpTemplate1 instead. Responses come back through onSuccess() into
 * handleWebServiceResponse(), or through handleDialogs(), and both redraw the list with
 * showTransactions(). Button presses, item clicks and long presses pass the shared requestBundle
 * and template fields to ActionHandler, which moves on to the next template.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * Receives web service outcomes through onSuccess, onError, onFailure and handleDialogs. It passes
 * itself as the listener to ActionHandler, so responses to its own requests come back to these
 * methods.
 */
@SuppressLint("ClickableViewAccessibility")
public class PopUpTemplate10Fragment extends androidx.fragment.app.DialogFragment implements DialogListener, HeartbeatListener, common.template.api.PopUpTemplate {
	/**
	 * Tag for every AppLogger call in this class, built from the fully qualified class name.
	 */
	private static final String LOG_TAG = PopUpTemplate10Fragment.class.getName();
	/**
	 * Set from ObayPayApplication.instance in onCreateDialog(). Every property read and text
	 * lookup goes through it, so no reader method can run before that assignment.
	 */
	private ObayPayApplication application;
	// to hold web service api name
	String[] loadWebServiceApiNames, processCodes;
	/**
	 * Starts empty rather than null, so onResume() shows notAvailableView before the first load. The
	 * field is reassigned from each ActionHandler result.
	 */
	public ArrayList<TransactionData> transactionData = new ArrayList<TransactionData>();


	/**
	 * Rebuilt on each non-empty showTransactions() call instead of being refilled, so it always
	 * wraps the list passed in that call.
	 */
	TransactionListAdapter5 listAdapter;

	// button
	private Button actionButton;

	/**
	 * Built only when button1Visible is true. setupViews() applies it only in that case, so it may
	 * stay null when the button is hidden.
	 */
	ButtonProperties buttonProperties;

	/**
	 * Loaded by loadProperties() and read again later by setupViews() for the header and bundle
	 * texts, so it must be loaded before setupViews() runs.
	 */
	Properties properties;

	// TransactionHelper
	ActionHandler transactionHelper;

	// bundle
	Bundle requestBundle;

	/**
	 * Created in onCreateDialog(). The views are looked up on it, and ActionHandler receives it on
	 * button presses.
	 */
	Dialog dialog;

	// to store list data source type
	String listDataSourceType = "";

	// to store listWebServiceApiName
	String listWebServiceApiName = "";

	// to store listhas action
	String listHasAction = "";

	// to store action type
	String actionType = "";

	// to store next template
	String nextTemplate = "";

	// to store next template properties file name
	String nextTemplatePropertiesFile = "";

	// to store Button1 action type
	String button1ActionType = "";

	// to store Button1 next template
	String button1NextTemplate = "";

	// to store Button1 next template properties file name
	String button1NextTemplatePropertiesFile = "";

	// to store Button1 web service api name
	String button1WebServiceApiName = "";

	// To store not available message
	String notAvailableMessage = "";

	// to store longpress web service api name
	String longPressWebServiceApiName = "";

	// to store longpress action type
	String longPressActionType = "";

	// to store longpress next template
	String longPressNextTemplate = "";

	// to store longpress next template properties file name
	String longPressNextTemplatePropertiesFile = "";

	// for nextTemplate properties file
	String selectedNextTemplate, selectedPropertiesFile = "";

	// ListView object
	private ListView listView;

	// list item Textview properties object
	private TextViewProperties labelProperties, label2Properties, label3Properties, label4Properties;

	/**
	 * Refreshed from getArguments() on each loadProperties() call. It supplies the
	 * PROPERTIES_FILE_NAME key that selects the properties file.
	 */
	private Bundle arguments;

	/**
	 * Default style groups, filled in by readAllProperties(). The label group styles the first
	 * list label. The value group styles labels 2 to 4. The button group styles the button, the
	 * header and both bundle texts whenever their own override flag is off.
	 */
	private String labelTextColor = "", labelTextSize = "", labelTextStyle = "", valueTextColor = "",
			valueTextSize = "", valueTextStyle = "", buttonTextColor = "", buttonTextSize = "", buttonTextStyle = "";

	/**
	 * Looked up in setupViews(); the header and bundle readers then fill them in, so those readers
	 * must run after the lookup.
	 */
	public CommonTextView headerText, currentBundleText, availableBundleText;

	// TextView is to show if no bills are displayed
	TextView notAvailableView;

	// to hide the view
	public View headerDivider;

	/**
	 * Both flags start false. readAllProperties() sets them, and setupViews() uses button1Visible
	 * to show or hide the button.
	 */
	private boolean button1Visible = false, listItemImageVisible = false;

	// for webservice call
	private boolean isVisibleToUser = false, wasHidden = false, visibilityChanged = false;

	/**
	 * Set by onPause() and also at the end of onCreateDialog(), so the first onResume() after creation already behaves as a
	 * resume after a pause. Nothing in this class sets it back to false.
	 */
	private boolean wasPaused=false;


	// Read Available Bundle properties
	private void readAvailableBundleProperties(Properties properties) {

		// Each value is read by key from the loaded properties. The text key gives a resource
		// name, and application.getProperty resolves it to the shown text.
		String avilableBundleViewVisibility = application.getPropertyValue(properties,
				"popup_template_10_avilable_bundle_text_visibility");

		boolean visible = AppUtils.isTextViewVisible(avilableBundleViewVisibility);

		String textAttributesOverride = application.getPropertyValue(properties,
				"popup_template_10_avilable_bundle_text_font_attributes_override");

		boolean isFontAttributesOverride = AppUtils.isTextViewVisible(textAttributesOverride);

		String availableBundleText = application.getPropertyValue(properties,
				"popup_template_10_avilable_bundle_text");

		String textAvailBundleColor = application.getPropertyValue(properties,
				"popup_template_10_avilable_bundle_text_color");

		String textAvailBundleSize = application.getPropertyValue(properties,
				"popup_template_10_avilable_bundle_text_size");

		String textAvailBundleStyle = application.getPropertyValue(properties,
				"popup_template_10_avilable_bundle_text_font");

		// This view visibility flag is only logged and never applied to a view.
		String headerViewVisibility = application.getPropertyValue(properties,
				"popup_template_10_avilable_bundle_view_visibility");

		boolean isHeaderViewVisibility = AppUtils.isTextViewVisible(headerViewVisibility);

		AppLogger.debug(LOG_TAG, "From readAvailableBundleLabelProperties isHeaderViewVisibility is" + isHeaderViewVisibility);

		// check for overriding fonts or not
		TextViewProperties availBundleTVProperties = new TextViewProperties();
		// The text is stored before the visibility check, but it only reaches the view when the
		// text is visible.
		availBundleTVProperties.setmText(application.getProperty(availableBundleText));

		if (visible) {
			this.availableBundleText.setVisibility(View.VISIBLE);
			// With no override, the button style group from readAllProperties() is used. That
			// method must therefore run before this one, or the fields are still the empty strings
			// they start as.
			if (!isFontAttributesOverride) {

				availBundleTVProperties.setmTextColor(buttonTextColor);
				availBundleTVProperties.setmTextFont(buttonTextStyle);
				availBundleTVProperties.setmTextSize(buttonTextSize);

			} else {

				availBundleTVProperties.setmTextColor(textAvailBundleColor);
				availBundleTVProperties.setmTextFont(textAvailBundleStyle);
				availBundleTVProperties.setmTextSize(textAvailBundleSize);
				// The visibility flag is passed to the properties object only in the override
				// branch; the view itself was already made visible above.
				availBundleTVProperties.setmIsTextViewVisibile(visible);

			}
			// One call applies text, color, font and size. When visible is false the view is set
			// to GONE and the built properties go unused.
			AppUtils.applyTextViewProperties(this.availableBundleText, availBundleTVProperties);

		} else
			this.availableBundleText.setVisibility(View.GONE);
	}

	// Read button properties
	private void readButton1Properties(Properties properties) {

		// Both the action fields and the style fields are read whatever the visibility flag says.
		// This keeps the click listener in setupViews() supplied with template, file and api
		// values.
		String button1Visibility = application.getPropertyValue(properties,
				"popup_template_10_button1_visibility");

		// for button visibility
		button1Visible = AppUtils.isTextViewVisible(button1Visibility);

		String button1TextAttributesOverride = application.getPropertyValue(properties,
				"popup_template_10_button1_text_font_attributes_override");

		// For example, an override value of "true" makes the button1-specific color, style and
		// size below apply instead of the shared button style group.
		boolean btnIsFontAttributesOverride = AppUtils.isTextViewVisible(button1TextAttributesOverride);

		// button text
		String button1Text = application.getPropertyValue(properties,
				"popup_template_10_button1_text");

		// The text property holds a resource name, and getProperty turns it into the label shown
		// on the button.
		String btnText = application.getProperty(button1Text);

		// button text size
		String button1TextSize = application.getPropertyValue(properties,
				"popup_template_10_button1_text_size");

		// button text color
		String button1TextColor = application.getPropertyValue(properties,
				"popup_template_10_button1_text_color");

		// button text style
		String button1TextStyle = application.getPropertyValue(properties,
				"popup_template_10_button1_text_style");

		// button background color
		String button1BackgroundColor = application.getPropertyValue(properties,
				"popup_template_10_button1_back_ground_color");

		// button1 ActionType
		button1ActionType = application.getPropertyValue(properties,
				"popup_template_10_button1_action_type");

		// button1 Next Template
		button1NextTemplate = application.getPropertyValue(properties,
				"popup_template_10_button1_next_template");

		// button1 Next Template properties file name
		button1NextTemplatePropertiesFile = application.getPropertyValue(properties,
				"popup_template_10_button1_next_template_properties_file");

		// button1 web_service_api_names
		button1WebServiceApiName = application.getPropertyValue(properties,
				"popup_template_10_button1_web_service_api_name");

		// if button has visibility then extract remaining properties
		if (button1Visible) {
			// A fresh object is made on each read, so a new properties file never keeps style
			// values from the last one.
			buttonProperties = new ButtonProperties();
			buttonProperties.setmBtnText(btnText);

			// set background color for button
			buttonProperties.setmBtnBackGroundColor(button1BackgroundColor);

			// set font properties other than text and visibility
			if (!btnIsFontAttributesOverride) {
				// With no override, the shared button style group is used, just as for the header
				// and bundle texts.
				buttonProperties.setmBtnTextColor(buttonTextColor);
				buttonProperties.setmBtnTextFont(buttonTextStyle);
				buttonProperties.setmBtnTextSize(buttonTextSize);

			} else {
				// With an override, the button1 color, style and size keys supply the values.
				buttonProperties.setmBtnTextColor(button1TextColor);
				buttonProperties.setmBtnTextFont(button1TextStyle);
				buttonProperties.setmBtnTextSize(button1TextSize);

			}
		}
	}

	// Read current Bundle properties
	private void readCurrentBundleProperties(Properties properties) {

		// Same flow as readAvailableBundleProperties(), with the current_bundle keys and the
		// currentBundleText view.
		String currentBundleViewVisibility = application.getPropertyValue(properties,
				"popup_template_10_current_bundle_text_visibility");

		boolean visible = AppUtils.isTextViewVisible(currentBundleViewVisibility);

		String textAttributesOverride = application.getPropertyValue(properties,
				"popup_template_10_current_bundle_text_font_attributes_override");

		boolean isFontAttributesOverride = AppUtils.isTextViewVisible(textAttributesOverride);

		String currentBundleText = application.getPropertyValue(properties,
				"popup_template_10_current_bundle_text");

		String textCurrentBundleColor = application.getPropertyValue(properties,
				"popup_template_10_current_bundle_text_color");

		String textCurrenBundlesize = application.getPropertyValue(properties,
				"popup_template_10_current_bundle_text_size");

		String textCurrentBundleStyle = application.getPropertyValue(properties,
				"popup_template_10_current_bundle_text_font");

		// Read only for the debug log below. Nothing applies this flag to a view.
		String headerViewVisibility = application.getPropertyValue(properties,
				"popup_template_10_current_bundle_view_visibility");

		boolean isHeaderViewVisibility = AppUtils.isTextViewVisible(headerViewVisibility);

		AppLogger.debug(LOG_TAG, "From readCurrentBundleLabelProperties isHeaderViewVisibility is" + isHeaderViewVisibility);

		// check for overriding fonts or not
		TextViewProperties currentBundleTVProperties = new TextViewProperties();
		// The configured text is a resource name that getProperty resolves to the text shown.
		currentBundleTVProperties.setmText(application.getProperty(currentBundleText));

		if (visible) {
			this.currentBundleText.setVisibility(View.VISIBLE);

			// check for overriding attribute
			if (!isFontAttributesOverride) {
				// Falls back to the button style group when no override is set.
				currentBundleTVProperties.setmTextColor(buttonTextColor);
				currentBundleTVProperties.setmTextFont(buttonTextStyle);
				currentBundleTVProperties.setmTextSize(buttonTextSize);

			} else {

				// Override branch: the current_bundle color, font and size keys apply, and the
				// visibility flag is stored as well.
				currentBundleTVProperties.setmTextColor(textCurrentBundleColor);
				currentBundleTVProperties.setmTextFont(textCurrentBundleStyle);
				currentBundleTVProperties.setmTextSize(textCurrenBundlesize);
				currentBundleTVProperties.setmIsTextViewVisibile(visible);

			}
			// Applied only when the text is visible; otherwise the view is hidden above.
			AppUtils.applyTextViewProperties(this.currentBundleText, currentBundleTVProperties);

		} else
			this.currentBundleText.setVisibility(View.GONE);
	}

	// Read Header Properties
	private void readHeaderProperties(Properties properties) {

		// Same pattern as the bundle readers, but here the view visibility key is used: it drives
		// headerDivider below.
		String headerViewVisibility = application.getPropertyValue(properties,
				"popup_template_10_header_text_visibility");

		boolean visible = AppUtils.isTextViewVisible(headerViewVisibility);

		String textAttributesOverride = application.getPropertyValue(properties,
				"popup_template_10_header_text_font_attributes_override");

		boolean isFontAttributesOverride = AppUtils.isTextViewVisible(textAttributesOverride);

		String headerTxt = application.getPropertyValue(properties,
				"popup_template_10_header_text");

		String textHeaderColor = application.getPropertyValue(properties,
				"popup_template_10_header_text_color");

		String textHeadersize = application.getPropertyValue(properties,
				"popup_template_10_header_text_size");

		String textHeaderStyle = application.getPropertyValue(properties,
				"popup_template_10_header_text_font");

		String headerViewVisibilty = application.getPropertyValue(properties,
				"popup_template_10_header_view_visibility");

		boolean isHeaderViewVisibility = AppUtils.isTextViewVisible(headerViewVisibilty);

		AppLogger.debug(LOG_TAG, "From readHeaderLabelProperties isHeaderViewVisibility is" + isHeaderViewVisibility);

		// check for overriding fonts or not
		TextViewProperties headerTVProperties = new TextViewProperties();
		// The header text is a resource name that getProperty resolves.
		headerTVProperties.setmText(application.getProperty(headerTxt));

		if (visible) {
			// headerText comes from setupViews(), which calls this method after its findViewById
			// lookups.
			headerText.setVisibility(View.VISIBLE);

			if (!isFontAttributesOverride) {
				// With no override, the header takes the button style group.
				headerTVProperties.setmTextColor(buttonTextColor);
				headerTVProperties.setmTextFont(buttonTextStyle);
				headerTVProperties.setmTextSize(buttonTextSize);

			} else {

				// With an override, the header's own color, font and size keys apply.
				headerTVProperties.setmTextColor(textHeaderColor);
				headerTVProperties.setmTextFont(textHeaderStyle);
				headerTVProperties.setmTextSize(textHeadersize);
				headerTVProperties.setmIsTextViewVisibile(visible);

			}

			// apply the text properties
			AppUtils.applyTextViewProperties(headerText, headerTVProperties);

		} else
			headerText.setVisibility(View.GONE);

		// check for header view is visible or not
		if (isHeaderViewVisibility)
			headerDivider.setVisibility(View.VISIBLE);
		else
			headerDivider.setVisibility(View.GONE);

	}

	// Read list item four properties
	private TextViewProperties readListItemLabel4Properties(Properties properties) {

		// A new properties object is built for the fourth list label and later passed to
		// TransactionListAdapter5.
		TextViewProperties itemTv4Properties = new TextViewProperties();

		// The local named textSize holds the _text_style key and textStyle holds the _text_size
		// key. Below, setmTextFont receives textSize and setmTextSize receives textStyle, so the
		// style key feeds the font and the size key feeds the size.
		String textColor = application.getPropertyValue(properties,
				"popup_template_10_list_item_label4_text_color");
		String textSize = application.getPropertyValue(properties,
				"popup_template_10_list_item_label4_text_style");
		String textStyle = application.getPropertyValue(properties,
				"popup_template_10_list_item_label4_text_size");

		// The visibility flag is stored on the properties instead of being applied to a view,
		// because the labels live in list rows that the adapter builds.
		String listItemLabel4Visibility = application.getPropertyValue(properties,
				"popup_template_10_list_item_label4_visibility");
		boolean visible = AppUtils.isTextViewVisible(listItemLabel4Visibility);

		String textAttributesOverride = application.getPropertyValue(properties,
				"popup_template_10_list_item_label4_text_font_attributes_override");
		boolean isFontAttributesOverride = AppUtils.isTextViewVisible(textAttributesOverride);
		AppLogger.debug(LOG_TAG, "isListItem four visibility is" + visible);

		// The param type is stored for the adapter alongside the text and styles.
		itemTv4Properties.setmTextParamType(
				application.getPropertyValue(properties, "popup_template_10_list_item_label4_param_type"));
		// The text key holds a resource name, and getProperty resolves it to the label text.
		itemTv4Properties.setmText(application.getProperty(application.getPropertyValue(properties,
				"popup_template_10_list_item_label4_text")));

		itemTv4Properties.setmIsTextViewVisibile(visible);

		// The override selects this label's own keys; without it, the value style group from
		// readAllProperties() applies.
		if (isFontAttributesOverride) {
			itemTv4Properties.setmTextColor(textColor);
			itemTv4Properties.setmTextFont(textSize);
			itemTv4Properties.setmTextSize(textStyle);

		} else {
			// Labels 2, 3 and 4 share the value style group. Only the first label uses the label
			// group.
			itemTv4Properties.setmTextColor(valueTextColor);
			itemTv4Properties.setmTextFont(valueTextStyle);
			itemTv4Properties.setmTextSize(valueTextSize);

		}
		// readAllProperties() stores the result in label4Properties.
		return itemTv4Properties;
	}

	// Read list item label properties
	private TextViewProperties readListItemLabelProperties(Properties properties) {

		// Builds the first list label. It falls back to the label style group rather than the
		// value group.
		TextViewProperties itemTvProperties = new TextViewProperties();

		// Unlike labels 2 to 4, this text is stored as read, with no getProperty lookup.
		String text = application.getPropertyValue(properties,
				"popup_template_10_list_item_label_text");
		String textColor = application.getPropertyValue(properties,
				"popup_template_10_list_item_label_text_color");
		// The style key goes into textSize and the size key into textStyle; they are passed
		// crosswise below, so the font gets the style value and the size gets the size value.
		String textSize = application.getPropertyValue(properties,
				"popup_template_10_list_item_label_text_style");
		String textStyle = application.getPropertyValue(properties,
				"popup_template_10_list_item_label_text_size");

		String listItemLabel1Visibility = application.getPropertyValue(properties,
				"popup_template_10_list_item_label_visibility");
		boolean visible = AppUtils.isTextViewVisible(listItemLabel1Visibility);

		String textAttributesOverride = application.getPropertyValue(properties,
				"popup_template_10_list_item_label_text_font_attributes_override");
		boolean isFontAttributesOverride = AppUtils.isTextViewVisible(textAttributesOverride);

		String paramType = application.getPropertyValue(properties,
				"popup_template_10_list_item_label_param_type");

		// The param type is set here and set again below with the same value.
		itemTvProperties.setmTextParamType(paramType);
		AppLogger.debug(LOG_TAG, "isListItemValueVisiblity is" + visible);

		// set properties for mItemTV
		itemTvProperties.setmText(text);
		itemTvProperties.setmTextParamType(paramType);
		itemTvProperties.setmIsTextViewVisibile(visible);

		// With an override, this label's own keys are used; otherwise the label style group
		// applies.
		if (isFontAttributesOverride) {
			itemTvProperties.setmTextColor(textColor);
			itemTvProperties.setmTextFont(textSize);
			itemTvProperties.setmTextSize(textStyle);

		} else {
			// The label group comes from readAllProperties(), which fills it before calling this
			// method.
			itemTvProperties.setmTextColor(labelTextColor);
			itemTvProperties.setmTextFont(labelTextStyle);
			itemTvProperties.setmTextSize(labelTextSize);

		}

		return itemTvProperties;
	}

	// Read list item label three properties
	private TextViewProperties readListItemLabel3Properties(Properties properties) {

		// Same flow as readListItemLabel4Properties(), with the label3 keys.
		TextViewProperties itemTv3Properties = new TextViewProperties();

		String textColor = application.getPropertyValue(properties,
				"popup_template_10_list_item_label3_text_color");
		// The same crosswise local names as the other label readers: the style key ends up as the
		// font and the size key as the size.
		String textSize = application.getPropertyValue(properties,
				"popup_template_10_list_item_label3_text_style");
		String textStyle = application.getPropertyValue(properties,
				"popup_template_10_list_item_label3_text_size");

		String listItemLabel3Visibility = application.getPropertyValue(properties,
				"popup_template_10_list_item_label3_visibility");
		boolean visible = AppUtils.isTextViewVisible(listItemLabel3Visibility);

		String textAttributesOverride = application.getPropertyValue(properties,
				"popup_template_10_list_item_label3_text_font_attributes_override");
		boolean isFontAttributesOverride = AppUtils.isTextViewVisible(textAttributesOverride);

		AppLogger.debug(LOG_TAG, "isListItem three Visiblity is" + visible);

		itemTv3Properties.setmTextParamType(
				application.getPropertyValue(properties, "popup_template_10_list_item_label3_param_type"));

		// The text key is a resource name resolved through getProperty.
		itemTv3Properties.setmText(application.getProperty(application.getPropertyValue(properties,
				"popup_template_10_list_item_label3_text")));

		itemTv3Properties.setmIsTextViewVisibile(visible);

		// The override picks this label's keys; otherwise the value style group applies.
		if (isFontAttributesOverride) {
			itemTv3Properties.setmTextColor(textColor);
			itemTv3Properties.setmTextFont(textSize);
			itemTv3Properties.setmTextSize(textStyle);

		} else {
			itemTv3Properties.setmTextColor(valueTextColor);
			itemTv3Properties.setmTextFont(valueTextStyle);
			itemTv3Properties.setmTextSize(valueTextSize);

		}

		// Stored in label3Properties and passed to the adapter on each showTransactions() call.
		return itemTv3Properties;
	}

	// Read list item label two properties
	private TextViewProperties readListItemLabel2Properties(Properties properties) {

		// Same flow as labels 3 and 4, with the label2 keys.
		TextViewProperties itemTv2Properties = new TextViewProperties();

		String textColor = application.getPropertyValue(properties,
				"popup_template_10_list_item_label2_text_color");
		String textSize = application.getPropertyValue(properties,
				"popup_template_10_list_item_label2_text_style");
		String textStyle = application.getPropertyValue(properties,
				"popup_template_10_list_item_label2_text_size");

		String listItemLabel2Visibility = application.getPropertyValue(properties,
				"popup_template_10_list_item_label2_visibility");
		boolean visible = AppUtils.isTextViewVisible(listItemLabel2Visibility);

		String textAttributesOverride = application.getPropertyValue(properties,
				"popup_template_10_list_item_label2_text_font_attributes_override");
		boolean isFontAttributesOverride = AppUtils.isTextViewVisible(textAttributesOverride);

		AppLogger.debug(LOG_TAG, "isListItemValueVisiblity is" + visible);

		itemTv2Properties.setmTextParamType(
				application.getPropertyValue(properties, "popup_template_10_list_item_label2_param_type"));

		// The text key is a resource name resolved through getProperty.
		itemTv2Properties.setmText(application.getProperty(application.getPropertyValue(properties,
				"popup_template_10_list_item_label2_text")));
		itemTv2Properties.setmIsTextViewVisibile(visible);

		// The override picks this label's keys; otherwise the value style group applies.
		if (isFontAttributesOverride) {
			itemTv2Properties.setmTextColor(textColor);
			itemTv2Properties.setmTextFont(textSize);
			itemTv2Properties.setmTextSize(textStyle);

		} else {
			itemTv2Properties.setmTextColor(valueTextColor);
			itemTv2Properties.setmTextFont(valueTextStyle);
			itemTv2Properties.setmTextSize(valueTextSize);

		}

		// Stored in label2Properties.
		return itemTv2Properties;
	}

	// Read list data properties
	private void readListDataProperties(Properties properties) {
		// "0" makes prepareListData() load from the local database and "1" makes it use a web
		// service. Any other value loads nothing.
		listDataSourceType = application.getPropertyValue(properties,
				"popup_template_10_list_data_source_type");

		// Passed to resolveTransactionList when a response is turned into list rows.
		listWebServiceApiName = application.getPropertyValue(properties,
				"popup_template_10_list_data_web_service_api_name");

		// Item clicks and long presses act only when this value equals "true", ignoring case.
		listHasAction = application.getPropertyValue(properties,
				"popup_template_10_list_has_action");

		// The button's click listener overwrites this field and the two template fields below.
		actionType = application.getPropertyValue(properties,
				"popup_template_10_list_action_type");

		nextTemplate = application.getPropertyValue(properties,
				"popup_template_10_list_next_template");

		nextTemplatePropertiesFile = application.getPropertyValue(properties,
				"popup_template_10_list_next_template_properties_file");

		// LongPress properties read
		longPressWebServiceApiName = application.getPropertyValue(properties,
				"popup_template_10_list_longpress_data_web_service_api_name");

		longPressActionType = application.getPropertyValue(properties,
				"popup_template_10_list_longpress_action_type");

		longPressNextTemplate = application.getPropertyValue(properties,
				"popup_template_10_list_longpress_next_template");

		longPressNextTemplatePropertiesFile = application.getPropertyValue(properties,
				"popup_template_10_list_longpress_next_template_properties_file");
	}

	/**
	 * Style groups are read first because the label readers fall back to them. Any exception is
	 * logged, and the fields not yet read keep their old values.
	 */
	private void readAllProperties(Properties properties) {
		try {
			// Label group, used as the fallback for the first list label.
			labelTextColor = application.getPropertyValue(properties, "popup_template_10_label_text_color");
			labelTextSize = application.getPropertyValue(properties, "popup_template_10_label_text_size");
			labelTextStyle = application.getPropertyValue(properties, "popup_template_10_label_text_style");
			// Value group, used as the fallback for list labels 2 to 4.
			valueTextColor = application.getPropertyValue(properties, "popup_template_10_value_text_color");
			valueTextSize = application.getPropertyValue(properties, "popup_template_10_value_text_size");
			valueTextStyle = application.getPropertyValue(properties, "popup_template_10_value_text_style");
			// Button group, used as the fallback for the button, the header and both bundle texts.
			buttonTextColor = application.getPropertyValue(properties, "popup_template_10_button_text_color");
			buttonTextSize = application.getPropertyValue(properties, "popup_template_10_button_text_size");
			buttonTextStyle = application.getPropertyValue(properties, "popup_template_10_button_text_style");

			String no_recent_transaction = application.getPropertyValue(properties,
					"popup_template_10_recent_transactions_not_available");

			// The key holds a resource name. getProperty turns it into the text that setupViews()
			// and onResume() show when the list is empty.
			notAvailableMessage = application.getProperty(no_recent_transaction);

			// The inner try lets a failed image flag read leave listItemImageVisible unchanged and
			// still go on to read the list, label and button properties.
			try {
				String listImage = application.getPropertyValue(properties,
						"popup_template_10_list_item_image_visibility");
				listItemImageVisible = AppUtils.isTextViewVisible(listImage);
				AppLogger.debug(LOG_TAG, "from readPropeties visible is" + listItemImageVisible);
			} catch (NullPointerException npe) {
				AppLogger.debug(LOG_TAG, "from NullPointerException visible is" + listItemImageVisible);
				AppLogger.error(LOG_TAG, "Error", npe);
			} catch (Exception e) {
				AppLogger.error(LOG_TAG, "Error", e);
			}

			// The list data source, actions and long-press targets are read before the label
			// readers run.
			readListDataProperties(properties);

			// The four label objects are rebuilt from the current file on every call, so each
			// reload replaces them.
			labelProperties = readListItemLabelProperties(properties);
			label2Properties = readListItemLabel2Properties(properties);
			label3Properties = readListItemLabel3Properties(properties);
			label4Properties = readListItemLabel4Properties(properties);

			// Button1 is read last. It sets button1Visible and buttonProperties, which
			// setupViews() then uses.
			readButton1Properties(properties);

		} catch (NullPointerException e) {
			// Errors are only logged. Fields read before the failure keep their new values and the
			// rest keep their old ones.
			AppLogger.error(LOG_TAG, "Error", e);
		} catch (Exception e) {
			AppLogger.error(LOG_TAG, "Error", e);
		}
	}

	/**
	 * Runs once in onCreateDialog() and again on every onResume(). Each run rereads the properties
	 * file and resets every configured field, including the ones a button press overwrites. Any
	 * exception is logged and the remaining fields are left as they were.
	 */
	private void loadProperties() {

		try {
			// Taken fresh each time, so changes to the arguments made after creation are seen on
			// the next resume.
			arguments = getArguments();

			// The guard tests requestBundle, which onCreateDialog() creates just before its first
			// call. Without it, nothing below runs.
			if (requestBundle != null) {
				// The file name comes from the fragment arguments, not from requestBundle.
				String filename = arguments.getString("PROPERTIES_FILE_NAME");

				AppLogger.info(LOG_TAG, "PROPERTY NAME IS" + filename);
				// Every reader below uses this loaded Properties object.
				properties = application.loadProperties(filename);
				// The process codes come from the same key that readListDataProperties() stores in
				// listWebServiceApiName.
				String processCode = application.getPropertyValue(properties,
						"popup_template_10_list_data_web_service_api_name");

				// Splitting "A,B" gives ["A","B"]. An empty value gives one empty entry, so length
				// is 1 and index 0 is "". onResume() and handleDialogs test that entry with
				// TextUtils.isEmpty.
				processCodes = processCode.split(",");
				// split never returns null, so this block always runs once processCodes is set.
				if (processCodes != null) {
					AppLogger.info(LOG_TAG, "processCode IS:" + processCodes);
					// A second comma list. Index 0 is the request that loads the list, and index
					// 1, when present, is sent as transactionType.
					String loadListApiNameValue = application.getPropertyValue(properties,
							"popup_template_10_list_data_to_load_webservice_api");

					// For example "A,B" gives ["A","B"]: A is submitted and B goes into
					// requestBundle under transactionType. An empty value gives [""], which
					// onResume() and handleDialogs() test before loading.
					loadWebServiceApiNames = loadListApiNameValue.split(",");

				}

				// Runs only when the file loaded, so style and action fields keep their old values
				// if the guard above fails.
				readAllProperties(properties);
			}

		} catch (NullPointerException e) {
			AppLogger.error(LOG_TAG, "Error", e);
		} catch (Exception e) {
			AppLogger.error(LOG_TAG, "Error", e);
		}
	}

	/**
	 * Shows pop-up template 1 with the recent transaction properties when the first
	 * api name to load is "0040"
	 */
	private androidx.fragment.app.DialogFragment showPopUpTemplate1() {

		// Stays null, and is returned as null, unless the first load api name is 0040 and the
		// pop-up is created.
		androidx.fragment.app.DialogFragment pd = null;

		// Throws if loadWebServiceApiNames was never set; prepareListData() only calls this after
		// a length check.
		if ("0040".equalsIgnoreCase(loadWebServiceApiNames[0])) {
			String componentName = "PopUpTemplate1";

			// FragmentTemplates builds the dialog from its component name.
			pd = FragmentTemplates.createPopUpDialog(componentName);

			// The dialog is put in the shared registry under its component name before its null
			// check.
			ObayPayApplication.popUpTemplates.put(componentName, (common.template.api.PopUpTemplate) pd);
			if (pd != null) {
				// The application keeps this fragment in its static dataHelper field once the
				// pop-up exists.
				ObayPayApplication.dataHelper = this;

				// The shared requestBundle is changed in place, so these keys stay in it for later
				// requests from this fragment.
				requestBundle.putString("PROPERTIES_FILE_NAME",
						"RecentTransactionPopUpTemplate1.properties");

				// The same phone number goes into both CustomerPhoneNumber and Reference3.
				requestBundle.putString("CustomerPhoneNumber",
						ObayPayApplication.getInstance().fetchPhoneNumber());

				requestBundle.putString("Reference3",
						ObayPayApplication.getInstance().fetchPhoneNumber());

				// Existing arguments on the new dialog are merged with the bundle rather than
				// replaced.
				if (pd.getArguments() != null) {
					pd.getArguments().putAll(requestBundle);
				} else
					pd.setArguments(requestBundle);

				// Shown through the activity's fragment manager with an empty tag.
				pd.show(this.getActivity().getSupportFragmentManager(), "");

			}
		}
		// Callers ignore the result; it is returned so the dialog shown can be reached.
		return pd;

	}

	/**
	 * Setup all view elements. This function is invoked while the dialog is created.
	 */
	private void setupViews() {
		// Views are looked up on the dialog, so this must follow setContentView in onCreateDialog(). The header
		// and bundle readers run here rather than in readAllProperties because they write into
		// these views.
		listView = (ListView) dialog.findViewById(R.id.popup_template_10_listview);
		// These ids must exist in popup_template10, which onCreateDialog() sets before calling
		// this method.
		actionButton = (Button) dialog.findViewById(R.id.button1);
		headerText = (CommonTextView) dialog.findViewById(R.id.popup_template_10_header);
		currentBundleText = (CommonTextView) dialog.findViewById(R.id.popup_template_10_currently_active_bundle_text);
		availableBundleText = (CommonTextView) dialog.findViewById(R.id.popup_template_10_available_bundle_text);
		headerDivider = dialog.findViewById(R.id.popup_template_10_view);
		notAvailableView = (TextView) dialog.findViewById(R.id.textView_notavailable);
		// The empty-list message is set now and set again on each onResume().
		notAvailableView.setText(notAvailableMessage);

		// check for button visibility
		if (button1Visible) {
			// buttonProperties is non-null here because readButton1Properties() builds it whenever
			// button1Visible is true.
			actionButton.setVisibility(View.VISIBLE);
			AppUtils.applyButtonProperties(actionButton, buttonProperties);
		} else
			actionButton.setVisibility(View.GONE);

		// read Header, CurrentBundle,Avaialable Bundle properties
		readHeaderProperties(properties);
		// Both bundle readers also fall back to the button style group when they have no override.
		readCurrentBundleProperties(properties);
		readAvailableBundleProperties(properties);

		// The listener reads the button fields when it is pressed, so values reread by a later
		// loadProperties() are the ones used.
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AppLogger.debug(LOG_TAG, "mButton onClick Method");

				// These assignments replace the list-click fields. A later item click then uses
				// the button's template, file and action type until loadProperties() runs again on
				// resume.
				nextTemplate = button1NextTemplate;
				nextTemplatePropertiesFile = button1NextTemplatePropertiesFile;
				actionType = button1ActionType;

				AppLogger.debug(LOG_TAG, "mActionType is : " + actionType);

				// The key is spelled nextTempalteName, and the values are trimmed before they are
				// stored.
				requestBundle.putString("nextTempalteName",
						nextTemplate.trim());
				requestBundle.putString("PROPERTIES_FILE_NAME",
						nextTemplatePropertiesFile.trim());
				requestBundle.putString("WebService",
						button1WebServiceApiName);

				// The dialog is handed over together with the fragment in its listener roles, so
				// the handler can work on this pop-up.
				ActionHandler.handleNextAction(actionType, requestBundle, PopUpTemplate10Fragment.this,
						R.id.navigation_template_content_framelayout, application, PopUpTemplate10Fragment.this, getActivity().getSupportFragmentManager(),
						PopUpTemplate10Fragment.this, dialog);

			}
		});

		// ListView item click
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {

					// The test ignores case, and isBlank guards the value first; anything other
					// than "true" leaves the click with no effect.
					if (!AppUtils.isBlank(listHasAction) && listHasAction.equalsIgnoreCase("true")) {
						// Records the target for handleWebServiceResponse(), which uses it when a
						// response with data is not the list load.
						selectedNextTemplate = nextTemplate;
						selectedPropertiesFile = nextTemplatePropertiesFile;

						// A split result always has at least one entry, so this check passes
						// whenever the array is set.
						if (loadWebServiceApiNames.length > 0) {
							// An item click passes processCodes[0] and the first load api name,
							// with the row position and the current list.
							transactionHelper.handleListItemClick(PopUpTemplate10Fragment.this,
									R.id.navigation_template_content_framelayout, PopUpTemplate10Fragment.this.getActivity(),
									PopUpTemplate10Fragment.this, getActivity().getSupportFragmentManager(), requestBundle, nextTemplate,
									nextTemplatePropertiesFile, processCodes[0], actionType, position,
									loadWebServiceApiNames[0], transactionData);
						}
					}

				} catch (Exception e) {
					AppLogger.error(LOG_TAG, "Error", e);
				}
			}


		});

		// long press
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long l) {
				// A long press follows the same has-action test as an item click.
				if (!AppUtils.isBlank(listHasAction) && listHasAction.equalsIgnoreCase("true")) {
					// Records the long-press target for handleWebServiceResponse() to use if the
					// response is not the list load.
					selectedNextTemplate = longPressNextTemplate;
					selectedPropertiesFile = longPressNextTemplatePropertiesFile;

					if (loadWebServiceApiNames.length > 0) {
						// Unlike the item click, the slot that gets processCodes[0] on a click
						// receives loadWebServiceApiNames[0] here, and the long-press api name
						// takes the later slot.
						transactionHelper.handleListItemClick(PopUpTemplate10Fragment.this,
								R.id.navigation_template_content_framelayout, PopUpTemplate10Fragment.this.getActivity(),
								PopUpTemplate10Fragment.this, getActivity().getSupportFragmentManager(), requestBundle, longPressNextTemplate,
								longPressNextTemplatePropertiesFile, loadWebServiceApiNames[0], longPressActionType,
								position, longPressWebServiceApiName, transactionData);
					}
				}
				// Returning true consumes the long press, so the item click listener does not also
				// fire for the same touch.
				return true;
			}
		});

	}

	// called when the fragment is paused
	@Override
	public void onPause() {
		// super must run first as the platform requires; the flag then lets onResume() reload the
		// list.
		super.onPause();
		wasPaused = true;
		AppLogger.debug(LOG_TAG, LOG_TAG + "FROM ON onPause");
	}

	// called when the fragment is resumed
	@Override
	public void onResume() {
		// super must run first.
		super.onResume();

		AppLogger.info(LOG_TAG, "From onResume Method");
		// Reads index 0 before loadProperties() below, using the array that the loadProperties()
		// call in onCreateDialog() filled.
		AppLogger.info(LOG_TAG, "mLoadListApiName[0] is : " + loadWebServiceApiNames[0]);

		// Rereads the properties on every resume. This also undoes any button-press change to the
		// list action fields.
		loadProperties();

		// transactionData starts empty, so the first resume shows the not-available message until
		// data arrives.
		if (transactionData == null || (transactionData != null && transactionData.size() == 0)) {
			notAvailableView.setVisibility(View.VISIBLE);
			notAvailableView.setText(notAvailableMessage);

		} else if (transactionData != null && transactionData.size() > 0) {
			showTransactions(transactionData);
		}

		// Reloads only after a pause, or after onCreateDialog(), which also sets wasPaused. It also needs a
		// non-empty first load api name that is neither 0040 nor 0026. Skipping 0040 keeps a
		// resume from running prepareListData, which with source type 1 would open PopUpTemplate1
		// again.
		if(wasPaused && !TextUtils.isEmpty(loadWebServiceApiNames[0]) && (!"0040".equalsIgnoreCase(loadWebServiceApiNames[0])
				&& !"0026".equalsIgnoreCase(loadWebServiceApiNames[0]))) {
			// With source type 0 this loads from the database; with type 1 it submits the first
			// load api name.
			prepareListData();
		}
	}

	@Override
	public void onSuccess(ResponseCallback result) {

		// Other callback types are ignored.
		if (result instanceof TransactionResponse) {
			TransactionResponse response = (TransactionResponse) result;

			handleWebServiceResponse(response);

		}

	}

	/**
	 * No action is taken on this callback.
	 */
	@Override
	public void onError(TransactionResponse result) {

	}

	/**
	 * Only the description is shown, as a toast; the list is left as it was.
	 */
	@Override
	public void onFailure(String processCode, String errorCode, String errorInDescription) {

		// Uses the activity as context, so it needs the fragment to be attached.
		AppUtils.showToast(getActivity(), errorInDescription);
	}


	/**
	 * Displaying transaction history data in list view
	 * 
	 * @param transactionData
	 */
	public void showTransactions(ArrayList<TransactionData> transactionData) {

		// A null list is only logged, and the views keep their state.
		if (transactionData != null) {

			if (transactionData.size() > 0) {

				// The four label property objects come from readAllProperties(). The "\t\t\t" and
				// null arguments are passed unchanged to the adapter.
				listAdapter = new TransactionListAdapter5(getActivity(), transactionData, labelProperties, label2Properties,
						label3Properties, label4Properties, "\t\t\t", null);
				listView.setAdapter(listAdapter);
				// The adapter is new, so this notify only repeats what setAdapter already shows.
				listAdapter.notifyDataSetChanged();
				// The empty message is hidden only when there are rows to show.
				notAvailableView.setVisibility(View.GONE);

			} else {
				// An empty list shows the message but keeps whatever adapter the list view already
				// has.
				notAvailableView.setVisibility(View.VISIBLE);
			}
		} else {
			AppLogger.info(LOG_TAG, "Fetch bill is getting null");
		}

	}

	/**
	 * Closes the finished dialogs, rebuilds the list from the response and then may start a new
	 * load.
	 */
	@Override
	public void handleDialogs(ArrayList<Dialog> dialogs, boolean isMultipleDialogEnabled, String dialogId,
			TransactionResponse transactionResponse) {

		AppLogger.debug(LOG_TAG, "FROM POPUP TEMPLATE 10 onDialogFinished");
		AppLogger.debug(LOG_TAG, "FROM onDialogFinished pProcessCode is :" + dialogId);
		AppLogger.debug(LOG_TAG, "FROM onDialogFinished mLoadListApiName.length is :" + loadWebServiceApiNames.length);
		AppLogger.debug(LOG_TAG, "FROM onDialogFinished mLoadListApiName[0] is :" + loadWebServiceApiNames[0]);

		// The error message from the response goes to ActionHandler, together with the dialog id.
		ActionHandler.onDialogFinished(dialogs, isMultipleDialogEnabled, null, null, dialogId,
				transactionResponse.getErrorMessage());

		if (loadWebServiceApiNames.length > 0) {
			// The current list and the response are turned into the new list, using the same api
			// name as handleWebServiceResponse().
			transactionData = transactionHelper.resolveTransactionList(transactionData,
					transactionResponse, requestBundle, listWebServiceApiName);
		}

		// Redraws with the result even when the response held no rows.
		showTransactions(transactionData);

		// Unlike onResume(), only 0040 is excluded here, so 0026 still triggers another load.
		if (!TextUtils.isEmpty(loadWebServiceApiNames[0])  && !"0040".equalsIgnoreCase(loadWebServiceApiNames[0])) {
			prepareListData();
		}

	}

	// reloads the list when the fragment becomes visible while resumed
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// super must run first to keep the platform's visibility state.
		super.setUserVisibleHint(isVisibleToUser);

		// Three cases. Visible while isResumed() is true loads the list now. Visible while isResumed() is false
		// records wasHidden, which lets onCreateDialog() load the list on creation. Not visible clears
		// wasHidden and isVisibleToUser only after an earlier visible call set visibilityChanged.
		if (isVisibleToUser && isResumed()) {
			// Visible while resumed: the list loads at once, and the flags record that visibility
			// has changed.
			this.isVisibleToUser = true;
			wasHidden = false;
			visibilityChanged = true;
			prepareListData();

		} else if (isVisibleToUser) {
			// Visible but not yet resumed: wasHidden is set so that onCreateDialog() loads the
			// list when it runs.
			this.isVisibleToUser = false;
			wasHidden = true;
			visibilityChanged = true;
		} else if (!isVisibleToUser) {
			// A hide hint clears the flags only after an earlier visible hint has set
			// visibilityChanged.
			if (visibilityChanged) {
				wasHidden = false;
				this.isVisibleToUser = false;
			}
		}
	}

	// builds and shows the pop-up dialog
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AppLogger.debug(LOG_TAG, "TIME TO TEST(from onCreateView) Millisec: " + System.currentTimeMillis() + "TIME TO TEST(onWebServiceSucess) Time: " + new Date(System.currentTimeMillis()));
		AppLogger.debug(LOG_TAG, "from onCreateView");

		// Must be set before loadProperties(), since every property read goes through it.
		application = ObayPayApplication.instance;
		// A new handler is made per dialog. Item clicks and list building go through this
		// instance.
		transactionHelper = new ActionHandler();
		// Must be created before loadProperties(), whose guard tests requestBundle; otherwise no
		// properties would load.
		requestBundle = new Bundle();

		// read layout properties
		loadProperties();

		// The dialog is built by hand on the activity and shown here, before this method returns
		// it.
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before setupViews() looks up its views.
		dialog.setContentView(R.layout.popup_template10);
		dialog.setTitle("");
		setCancelable(true);
		dialog.show();
		// The dialog is added to the application's shared dialog list.
		ObayPayApplication.instance.dialogs.add(dialog);
		// Runs after the properties load, so the button style, visibility and empty-list text are
		// already read.
		setupViews();

		// Throws if loading failed before processCodes was set.
		AppLogger.info(LOG_TAG, "processCode.length IS:" + processCodes.length);

		// A first process code of 0040 always loads at creation. Other codes load here only when
		// setUserVisibleHint(boolean) marked the fragment hidden before creation; otherwise the first load comes
		// from onResume() or a later setUserVisibleHint(boolean).
		if (processCodes.length > 0) {

			// The test uses processCodes[0], while prepareListData() and onResume() test
			// loadWebServiceApiNames[0].
			if (processCodes[0].equalsIgnoreCase("0040")) {
				prepareListData();
			} else {
				// Loads now only if a visible hint came before the fragment was resumed.
				if (!isVisibleToUser && wasHidden) {
					AppLogger.debug(LOG_TAG, "From only when first time fragment is created");
					prepareListData();

				}
			}
		}
		wasPaused=true;
		// The platform displays this dialog, which show() above has already opened.
		return dialog;
	}

	/**
	 * Loads the list by source type. "0" reads the local database and redraws at once. "1" either
	 * opens PopUpTemplate1 or submits a web request whose result comes back through onSuccess. Any
	 * other type does nothing.
	 */
	public void prepareListData()
	{
		AppLogger.debug(LOG_TAG, "TIME TO TEST(prepareListData) Millisec: " + System.currentTimeMillis() + "TIME TO TEST(prepareListData) Time: " + new Date(System.currentTimeMillis()));
		// Split results have at least one entry, so this only fails when the array was never set.
		if (loadWebServiceApiNames.length > 0) {

			if (listDataSourceType.equalsIgnoreCase("0")) {

				if (loadWebServiceApiNames.length > 1) {
					// The second comma entry is passed as the transaction type for the query.
					requestBundle.putString("transactionType", loadWebServiceApiNames[1]);
				}

				// Database loads are synchronous; the result replaces transactionData and is shown
				// straight away.
				transactionData = transactionHelper.loadTransactionsDb(transactionData, loadWebServiceApiNames[0],
						"0", requestBundle, null);

				showTransactions(transactionData);

			} else if (listDataSourceType.equalsIgnoreCase("1")) {
				AppLogger.debug(LOG_TAG, "FROM prepareListData before call webServiceCall");

				// For 0040, PopUpTemplate1 opens instead of a request being sent.
				if ("0040".equalsIgnoreCase(loadWebServiceApiNames[0])) {
					showPopUpTemplate1();
				} else {

					AppLogger.debug(LOG_TAG, "FROM prepareListData before call webServiceCall else");

					if (loadWebServiceApiNames.length > 1) {
						requestBundle.putString("transactionType", loadWebServiceApiNames[1]);
					}

					// The response is handled in onSuccess(), which passes it to
					// handleWebServiceResponse().
					ActionHandler.submitRequest(loadWebServiceApiNames[0], requestBundle, getActivity(), this);
				}
			}

		}
	}

	/**
	 * transactionData is replaced even when the response belongs to another request. Only a
	 * response whose request reference equals the first load api name redraws this list. Any other
	 * response with data moves on to selectedNextTemplate with selectedPropertiesFile from the last click,
	 * and an empty one shows the _1001 error message as a toast. Exceptions are logged at debug
	 * level only.
	 */
	private void handleWebServiceResponse(TransactionResponse response) {

		AppLogger.debug(LOG_TAG, "From " + LOG_TAG + "onWebServiceSucess ");

		AppLogger.debug(LOG_TAG, "From onWebServiceSucess mLoadListApiName[0] is : " + loadWebServiceApiNames[0]);

		try {

			// The response goes through resolveTransactionList using the list's api name whatever
			// request it answers.
			transactionData = transactionHelper.resolveTransactionList(transactionData,
					response, requestBundle, listWebServiceApiName);

			AppLogger.debug(LOG_TAG, "From onWebServiceSucess mTransactionHistoryData size is : " + transactionData.size());

			// Matching the request reference to the first load api name tells a list load apart
			// from a click's request.
			if (loadWebServiceApiNames[0].equalsIgnoreCase(response.getRequestReference())) {
				showTransactions(transactionData);
			} else if (!response.getTransactionDataList().isEmpty()) {
				// The -1 passed with the fragment manager is used as the container id. The
				// template and file are those stored by the last click or long press.
				ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
						-1,
						selectedPropertiesFile, selectedNextTemplate, requestBundle,this);

			} else {
				// A new, empty TransactionResponse is passed, so the message depends only on the
				// _1001 code.
				String message = AppUtils.getErrorMessage("_1001", new TransactionResponse());
				AppUtils.showToast(application, message);
			}

		} catch (Exception e) {
			// Only the message is logged, at debug level, with no stack trace.
			AppLogger.debug(LOG_TAG, e.getLocalizedMessage());
		}
		AppLogger.debug(LOG_TAG, "TIME TO TEST(OnWebSucess) Millisec: " + System.currentTimeMillis() + "TIME TO TEST(onWebServiceSucess) Time: " + new Date(System.currentTimeMillis()));
	}

}
