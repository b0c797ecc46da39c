/*
 * Renders a screen whose layout, fonts and data come from a properties file: an optional label and
 * value header, a filter box with a clear icon, a list, and a bottom button. onCreateView reads
 * the file named by the PROPERTIES_FILE_NAME argument (loadArguments), binds the views and applies
 * their settings (initViews, which ends in applyViewProperties and loadListProperties), then may
 * load the list. loadRecentList picks one of three data sources by type: "0" loads rows directly
 * through ActionHandler, "1" submits a request whose result comes back through onSuccess to
 * handleServiceResponse, and "2" reads a serialized list from the arguments. Item clicks, long
 * presses and button taps write keys into the shared arguments Bundle and hand off to
 * ActionHandler. When a dialog finishes, the code either saves a language choice or reloads the
 * list. loadArguments must run before initViews, and initViews before loadRecentList, because each
 * step reads state that the one before it sets.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabera.mobilemoney.adapter.ImageTextListAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.ApiCallback;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.CustomButton;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.LoginUserInformation;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import androidx.fragment.app.Fragment;

import android.database.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * The ClickableViewAccessibility suppression covers the root touch listener set in onCreateView,
 * which consumes touches without calling performClick. The fragment passes itself to ActionHandler
 * as the dialog, API and heartbeat listener.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate2Fragment extends Fragment implements
		DialogListener, ApiCallback, HeartbeatListener, common.template.api.Template {
	public static final String CLASS_TAG = ChildTemplate2Fragment.class
			.getName();

	/**
	 * Loaded by loadArguments; every apply method and loadListProperties read their keys from it,
	 * so it must be set before initViews runs.
	 */
	private Properties screenProperties;

	private static final String LOG_TAG = ChildTemplate2Fragment.class
			.getName();
	/**
	 * Holds the current rows. It is replaced by each synchronous load, by a matching service
	 * response, and by the "2" source; click handlers index into it by list position.
	 */
	private ArrayList<TransactionData> listData;

	private ListView listView;
	private CustomButton bottomButton;
	private TextViewProperties listItemTextProperties;
	private TextView labelView;
	private TextView valueView;
	private EditText inputEditText;
	private LinearLayout labelsLayout;
	/**
	 * Stays null until displayList first gets a non-empty list, which is why the filter watcher
	 * checks for null. Each non-empty display builds a new adapter.
	 */
	ImageTextListAdapter listAdapter;
	ImageView clearImage;
	TextView notAvailableText;
	/**
	 * The fragment's own arguments Bundle, used as shared scratch space. Keys such as
	 * transactionType, ProcessorCode and ListData stay in it after a handoff, so later loads and
	 * navigations see them too.
	 */
	private Bundle fragmentArgs;
	/**
	 * Selects the list source in loadRecentList: "0" direct load, "1" web request, "2" list from
	 * arguments. Any other value loads nothing.
	 */
	String dataSourceType;
	ActionHandler webServiceHelper;
	/**
	 * Split on commas. Index 0 is the load API, compared with response request references and with
	 * the special values "0051" and "LANGUAGE". Index 1, when present, is sent as transactionType.
	 */
	String[] loadApiNames;
	String[] listApiNames;
	String listActionType;
	String listNextTemplate;
	String listNextTemplateFile;
	String listItemTextColor;
	String listItemTextStyle;
	String listItemTextSize;
	String[] buttonApiNames;
	/**
	 * Gates list handling: clicks do nothing unless it is set, and long presses update the
	 * selection but skip the handoff.
	 */
	boolean listHasAction;
	/**
	 * Drop-down description of the last clicked or long-pressed row. handleDialogs stores it as
	 * the LANGUAGE preference.
	 */
	String selectedDropDownDesc = "";
	int selectedPosition = 0;
	/**
	 * Screen-wide default font attributes, read in applyViewProperties. Each section falls back to
	 * them when its own override flag is not "true".
	 */
	String labelTextColor = "";
	String labelTextSize = "";
	String labelTextStyle = "";
	String valueTextColor = "";
	String valueTextSize = "";
	String valueTextStyle = "";
	String buttonDefaultTextColor = "";
	String buttonDefaultTextSize = "";
	String buttonDefaultTextStyle = "";
	String inputValueTextColor = "";
	String inputValueTextSize = "";
	String inputValueTextStyle = "";
	String inputValueHintColor = "";
	String notAvailableMessage = "";
	/**
	 * Target used for long presses, in place of the list's normal next template.
	 */
	String longPressNextTemplate = "";
	String longPressNextTemplateFile = "";
	/**
	 * Set by the last click or long press. handleServiceResponse navigates here for responses that
	 * do not match loadApiNames[0]; it stays empty if no row was ever pressed.
	 */
	String targetTemplate = "";
	String targetTemplateFile = "";
	View separatorView;
	/**
	 * True only after a visible hint arrives while the fragment is resumed; that path loads the
	 * list immediately.
	 */
	private boolean isUserVisibleReady = false;
	/**
	 * Set when a visible hint arrives before the fragment is resumed, so that onCreateView
	 * performs the deferred load.
	 */
	private boolean pendingVisibleLoad = false;
	/**
	 * Records that at least one visible hint has arrived; a later invisible hint only clears the
	 * other two flags when it is set.
	 */
	private boolean visibilityHintReceived = false;

	/**
	 * Prevents onCreateView from doing its default load once a load has already happened or any
	 * visibility hint has been received.
	 */
	private boolean hasInitialLoad = false;
	/**
	 * Set in onPause and read in onResume to decide whether the list is reloaded.
	 */
	private boolean wasPaused = false;
	View rootView;
	String buttonText;
	String buttonBackgroundColor;
	String buttonTextColor;
	String buttonTextSize;
	String buttonTextStyle;
	String buttonActionType;
	String buttonNextTemplate;
	String buttonNextTemplateFile;
	ObayPayApplication application;
	private String listItemParamType = "";
	/**
	 * Cleared before, and set after, each call to handleListItemClick made by the click handlers.
	 */
	boolean hasPendingAction;

	public ChildTemplate2Fragment() {
		new DatabaseManager();
	}

	/**
	 * A null list leaves the screen unchanged. An empty list shows the not-available message and
	 * keeps whatever adapter was already attached. A non-empty list gets a new adapter built over
	 * the field listData (callers pass that same field) and hides the message.
	 */
	private void displayList(ArrayList<TransactionData> listData) {
		if (listData != null) {
			if (listData.size() > 0) {
				// The adapter also receives loadApiNames[0], so loadListProperties must have run
				// before this point.
				listAdapter = new ImageTextListAdapter(getActivity(),
						this.listData, listItemTextProperties, loadApiNames[0]);
				listView.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
				notAvailableText.setVisibility(View.GONE);
			} else {
				notAvailableText.setVisibility(View.VISIBLE);
				notAvailableText.setText(notAvailableMessage);
			}
		}
	}

	/**
	 * Reads the button keys into fields used by the click listener, then styles the button. The
	 * defaults read in applyViewProperties come from these same keys, so both branches below pass
	 * equal values.
	 */
	private void applyButtonProperties(Properties screenProperties) {
		buttonText = application.getPropertyValue(screenProperties,
				"child_template2_button_text");
		buttonTextColor = application.getPropertyValue(screenProperties,
				"child_template2_button_text_color");
		buttonTextSize = application.getPropertyValue(screenProperties,
				"child_template2_button_text_size");
		buttonTextStyle = application.getPropertyValue(screenProperties,
				"child_template2_button_text_style");
		buttonBackgroundColor = application.getPropertyValue(screenProperties,
				"child_template2_button_back_ground_color");
		buttonActionType = application.getPropertyValue(screenProperties,
				"child_template2_button_action_type");
		// Split on commas; on a tap, index 0 is sent as ProcessorCode.
		buttonApiNames = (application
				.getPropertyValue(
						screenProperties,
						"child_template2_button_web_service_api_name"))
				.split(",");
		buttonNextTemplate = application.getPropertyValue(screenProperties,
				"child_template2_button_next_template");
		buttonNextTemplateFile = application
				.getPropertyValue(
						screenProperties,
						"child_template2_button_next_template_properties_file");

		String isTextOverRide = application
				.getPropertyValue(
						screenProperties,
						"child_template2_button_text_font_attributes_override");
		ButtonProperties btnProp = new ButtonProperties();
		// The property value is passed through application.getProperty before it becomes the
		// button text.
		btnProp.setmBtnText(application.getProperty(buttonText));
		btnProp.setmBtnBackGroundColor(buttonBackgroundColor);

		if ("true".equalsIgnoreCase(isTextOverRide)) {
			application.setButtonProperties(btnProp, buttonTextSize, buttonTextColor,
					buttonTextStyle);
		} else {
			application.setButtonProperties(btnProp, buttonDefaultTextSize,
					buttonDefaultTextColor, buttonDefaultTextStyle);
		}
		AppUtils.applyButtonProperties(bottomButton, btnProp);
	}

	/**
	 * Handles the successful web service response
	 * 
	 * @param webServiceResponse
	 */
	private void handleServiceResponse(TransactionResponse webServiceResponse) {
		// Uses the response only when its request reference matches loadApiNames[0]. A matching
		// response refreshes the list; any other response is unpacked into the arguments and leads
		// to navigation. The debug line at the end is logged in every case.
		ArrayList<TransactionData> list = null;
		if (loadApiNames.length >= 1) {

			if ((loadApiNames)[0].equalsIgnoreCase(webServiceResponse
					.getRequestReference())) {
				if (webServiceResponse.getRequestReference().equalsIgnoreCase(
						"0051")) {
					// Example: with loadApiNames ["0051","X"], transactionType becomes "X" and "X"
					// is also the type passed below. With ["0051"] alone, "0051" is passed as the
					// type.
					if (loadApiNames.length > 1)
						fragmentArgs
								.putString(
										"transactionType",
										loadApiNames[1]);
					list = webServiceHelper
							.loadTransactionsDbWithRequest(
									listData,
									"0051",
									"0",
									fragmentArgs, loadApiNames.length > 1 ? loadApiNames[1] : loadApiNames[0],
									webServiceResponse);
				} else {
					// For any other matching reference, the rows come straight from the response.
					list = webServiceResponse.getTransactionDataList();
				}
				listData = list;

				displayList(listData);
			} else {
				// Each response getter is stored under a differently named key, for example
				// getCurrencyCode under benificaryNickName and getCustomerName under bankIFSCCode.
				// Only this code fixes which value goes under which key, not the names.
				fragmentArgs.putSerializable(
						"ListData",
						webServiceResponse.getTransactionDataList());
				fragmentArgs.putString("benificaryNickName",
						webServiceResponse.getCurrencyCode());
				fragmentArgs.putString(
						"account_number",
						webServiceResponse.getAccountNumber());
				fragmentArgs.putString(
						"bankIFSCCode",
						webServiceResponse.getCustomerName());
				fragmentArgs.putString("mmid",
						webServiceResponse.getTxnStatus());
				fragmentArgs
						.putString("benificaryFirstName",
								webServiceResponse.getPurchaseOrderNumber());
				fragmentArgs.putString("benificaryLastName",
						webServiceResponse.getSessionToken());
				fragmentArgs
						.putString(
								"benificaryPhoneNumber",
								webServiceResponse.getTitle());

				// Navigates with the template last set by a click or long press, passing the
				// Bundle just filled and this fragment as the listener.
				ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
						-1, targetTemplateFile, targetTemplate,
						fragmentArgs, this);

			}
		}

		AppLogger.debug(
				"ChildTemplate2",
				"TIME TO TEST(onWebServiceSucess) Millisec: "
						+ System.currentTimeMillis()
						+ "TIME TO TEST(onWebServiceSucess) Time: "
						+ new Date(System.currentTimeMillis()));

	}

	/**
	 * The locals here shadow the fields of the same names. The override branch therefore uses the
	 * value1 keys, and the else branch uses the input_value defaults through this.
	 */
	private void applyValueProperties(Properties screenProperties) {
		String hintText = application
				.getPropertyValue(
						screenProperties,
						"child_template2_value1_hint");
		String isTextOverRide = application
				.getPropertyValue(
						screenProperties,
						"child_template2_value1_font_attributes_override");
		String inputValueHintClr = application
				.getPropertyValue(
						screenProperties,
						"child_template2_value1_hint_color");
		String inputValueTextSize = application
				.getPropertyValue(
						screenProperties,
						"child_template2_value1_text_size");
		String inputValueTextColor = application
				.getPropertyValue(
						screenProperties,
						"child_template2_value1_text_color");
		String inputValueTextStyle = application
				.getPropertyValue(
						screenProperties,
						"child_template2_value1_text_style");
		String paramType = application.getPropertyValue(screenProperties,
				"child_template2_value1_param_type");
		String validationType = application
				.getPropertyValue(
						screenProperties,
						"child_template2_value1_validation_type");
		String keyBoardType = application.getPropertyValue(screenProperties,
				"child_template2_value1_keyboard_type");

		EditTextProperties editTextProperties = new EditTextProperties();
		// The hint is also passed through application.getProperty before display.
		editTextProperties.setmEdtHintText(application.getProperty(hintText));
		editTextProperties.setmEdtInputType(paramType);
		editTextProperties.setmEdtValidationType(validationType);
		editTextProperties.setmKeyBoardType(keyBoardType);
		if ("true".equalsIgnoreCase(isTextOverRide)) {
			application.setEditTextProperties(editTextProperties, inputValueHintClr,
					inputValueTextColor, inputValueTextStyle, inputValueTextSize);
		} else {
			application.setEditTextProperties(editTextProperties,
					this.inputValueHintColor, this.inputValueTextColor,
					this.inputValueTextStyle, this.inputValueTextSize);
		}
		AppUtils.applyEditTextProperties(inputEditText, editTextProperties);
	}

	/**
	 * Toggles the label and value views independently. Each visible view is styled from its own
	 * keys when its override flag is "true", and from the screen defaults otherwise. The locals
	 * shadow the fields of the same names.
	 */
	private void applyLabelProperties(Properties screenProperties) {
		String isLabelVisible = application
				.getPropertyValue(
						screenProperties,
						"child_template2_label_visibility");
		String isValuevISIBLE = application
				.getPropertyValue(
						screenProperties,
						"child_template2_value_visibility");
		if ("true".equalsIgnoreCase(isLabelVisible)) {
			labelView.setVisibility(View.VISIBLE);
			String isTextOverRide = application
					.getPropertyValue(
							screenProperties,
							"child_template2_label_font_attributes_override");
			String labelText = application.getPropertyValue(screenProperties,
					"child_template2_label");
			String labelTexColor = application
					.getPropertyValue(
							screenProperties,
							"child_template2_label_color");
			String labelTextSize = application
					.getPropertyValue(
							screenProperties,
							"child_template2_label_size");
			String labbelTextStyle = application
					.getPropertyValue(
							screenProperties,
							"child_template2_label_style");

			TextViewProperties labelTxtViewProperties = new TextViewProperties();
			// Only the label gets text here; valueView's text is set from the LANGUAGE preference
			// in loadRecentList and handleDialogs.
			labelTxtViewProperties.setmText(application.getProperty(labelText));

			if ("true".equalsIgnoreCase(isTextOverRide)) {
				application.setTextViewProperties(labelTxtViewProperties,
						labelTexColor, labbelTextStyle, labelTextSize);
			} else {
				application.setTextViewProperties(labelTxtViewProperties,
						this.labelTextColor, this.labelTextStyle,
						this.labelTextSize);
			}

			AppUtils.applyTextViewProperties(labelView,
					labelTxtViewProperties);
		} else {
			labelView.setVisibility(View.GONE);
		}
		if ("true".equalsIgnoreCase(isValuevISIBLE)) {
			valueView.setVisibility(View.VISIBLE);
			String isTextOverRide = application
					.getPropertyValue(
							screenProperties,
							"child_template2_value_font_attributes_override");
			String valueTextColor = application
					.getPropertyValue(
							screenProperties,
							"child_template2_value_color");
			String valueTextSize = application
					.getPropertyValue(
							screenProperties,
							"child_template2_value_size");

			String valueTextStyle = application
					.getPropertyValue(
							screenProperties,
							"child_template2_value_style");

			TextViewProperties labelTxtViewProperties = new TextViewProperties();
			if ("true".equalsIgnoreCase(isTextOverRide)) {
				application.setTextViewProperties(labelTxtViewProperties,
						valueTextColor, valueTextStyle, valueTextSize);
			} else {
				application.setTextViewProperties(labelTxtViewProperties,
						this.valueTextColor, this.valueTextStyle,
						this.valueTextSize);
			}

			AppUtils.applyTextViewProperties(valueView,
					labelTxtViewProperties);
		} else {
			valueView.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs only when list item text visibility is "true"; otherwise listItemTextProperties stays
	 * null and null is what displayList hands to the adapter. Without the override, items take the
	 * value text defaults, not list-specific ones.
	 */
	private void applyListItemProperties(Properties screenProperties) {

		listItemTextColor = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_item_text_color");
		listItemTextStyle = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_item_text_style");
		listItemTextSize = application.getPropertyValue(screenProperties,
				"child_template2_list_item_text_size");
		listItemParamType = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_item_param_type");
		
		String isTextOverRide = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_item_text_font_attributes_override");
		
		listItemTextProperties = new TextViewProperties();
		listItemTextProperties.setmTextParamType(listItemParamType);
		
		if ("true".equalsIgnoreCase(isTextOverRide)) {
			application.setTextViewProperties(listItemTextProperties, this.listItemTextColor,
					this.listItemTextStyle, this.listItemTextSize);
		} else {
			application.setTextViewProperties(listItemTextProperties, this.valueTextColor,
					this.valueTextStyle, this.valueTextSize);
		}}

	/**
	 * Loads list properties from property file.
	 * 
	 * @param screenProperties
	 */
	private void loadListProperties(Properties screenProperties) {
		// Reads the list source, API names and navigation targets used by loadRecentList, the
		// click handlers and handleServiceResponse.
		dataSourceType = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_data_source_type");
		loadApiNames = (application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_data_to_load_webservice_api")
				.split(","));
		// Index 0 goes to handleListItemClick; index 1, when present, is written as
		// transactionType before each click handoff.
		listApiNames = (application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_data_web_service_api_name")
				.split(","));
		listActionType = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_action_type");
		listNextTemplate = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_next_template");
		listNextTemplateFile = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_next_template_properties_file");
		String[] listLongPressDataSourceType = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_longpress_data_web_service_api_name")
				.split(",");
		String listLongPressActionType = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_longpress_action_type");
		longPressNextTemplate = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_longpress_next_template");
		longPressNextTemplateFile = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_longpress_next_template_properties_file");
		String listLongPressTransactionType = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_longpress_data_web_service_api_tranasaction_type");
		boolean listItemImageVisible = AppUtils
				.isFlagSet(application
						.getPropertyValue(
								screenProperties,
								"child_template2_list_item_image_visibility"));
		// Compared through AppUtils.isFlagSet, not the "true" string test the other flags use.
		listHasAction = AppUtils
				.isFlagSet(application
						.getPropertyValue(
								screenProperties,
								"child_template2_list_has_action"));
	}

	/**
	 * Initializes the views.
	 */
	private void initViews() {
		// Requires rootView and screenProperties. It finds the views, wires their listeners, then
		// applies the properties, which also loads the list settings.
		AppLogger.debug(CLASS_TAG, "From init");
		listView = (ListView) rootView
				.findViewById(R.id.listview_with_header_listview);
		bottomButton = (CustomButton) rootView
				.findViewById(R.id.listview_with_header_bottom_button);

		labelView = (TextView) rootView.findViewById(R.id.textView_label);
		valueView = (TextView) rootView.findViewById(R.id.textView_value);
		inputEditText = (EditText) rootView.findViewById(R.id.editText1);
		labelsLayout = (LinearLayout) rootView
				.findViewById(R.id.linearLayout_labels);
		separatorView = rootView.findViewById(R.id.view1);
		clearImage = (ImageView) rootView
				.findViewById(R.id.imageView_crossmark);
		notAvailableText = (TextView) rootView
				.findViewById(R.id.textView_notavailable);
		// Emptying the text triggers the watcher below, which filters the adapter with an empty
		// string.
		clearImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inputEditText.setText("");

			}
		});
		// Writes the next template, its properties file and the first button API into the shared
		// Bundle, then lets ActionHandler run the configured action. Exceptions thrown here are
		// caught and not reported.
		bottomButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					fragmentArgs.putString("PROPERTIES_FILE_NAME",
							buttonNextTemplateFile);
					fragmentArgs.putString("nextTempalteName",
							buttonNextTemplate);
					if (buttonApiNames.length > 0)
						fragmentArgs.putString("ProcessorCode",
								buttonApiNames[0]);
					ActionHandler.handleNextAction(buttonActionType,
							fragmentArgs, null,
							R.id.navigation_template_content_framelayout, getActivity(),
							ChildTemplate2Fragment.this, getActivity().getSupportFragmentManager(),
							ChildTemplate2Fragment.this, null);
				} catch (Exception e) {
				}
			}
		});


		// Must run after the views are found, because it sets visibility and fonts on them and
		// reads the list settings that the listeners use.
		applyViewProperties();
		TextWatcher inputFilterTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {

					// Filters on each edit. Typing before the first non-empty list has no effect,
					// because no adapter exists yet.
					String text = inputEditText.getText().toString();

					if (listAdapter != null) {
						listAdapter.filter(text);
					}

				} catch (NullPointerException nE) {
					AppLogger.error(LOG_TAG, "Error", nE);
				}
			}
		};
		inputEditText.addTextChangedListener(inputFilterTextWatcher);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int position, long arg3) {
				// Records the row's description and position for handleDialogs, points the target
				// at the list's next template, then hands the row to ActionHandler along with both
				// API names and the full list.
				if (listHasAction) {
					hasPendingAction = false;
					targetTemplate = listNextTemplate;
					targetTemplateFile = listNextTemplateFile;
					if(listData != null) {
						selectedDropDownDesc = listData.get(position)
								.getDropDownDesc();
						AppLogger.info(LOG_TAG, "mListData.get(position).getBankIFSCCode() is : "+listData.get(position).getBankIFSCCode());
					}
					selectedPosition = position;
					// Example: listApiNames ["P","T"] writes transactionType "T"; with a single
					// name the previous transactionType value, if any, stays in the Bundle.
					if (listApiNames.length > 1)
						fragmentArgs.putString("transactionType",
								listApiNames[1]);
					webServiceHelper
							.handleListItemClick(ChildTemplate2Fragment.this,
									R.id.navigation_template_content_framelayout,
									getActivity(), ChildTemplate2Fragment.this,
									getActivity().getSupportFragmentManager(), fragmentArgs,
									targetTemplate, targetTemplateFile, listApiNames[0],
									listActionType, position, loadApiNames[0],
									listData);
					hasPendingAction = true;
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Unlike a click, this updates the target and the selection even when
				// listHasAction is false. Returning true consumes the long press, so no item click
				// follows it.
				hasPendingAction = false;
				targetTemplate = longPressNextTemplate;
				targetTemplateFile = longPressNextTemplateFile;
				if(listData!= null) {
					selectedDropDownDesc = listData.get(position)
							.getDropDownDesc();
				}
				selectedPosition = position;
				if (listHasAction) {
					if (listApiNames.length > 1)
						fragmentArgs.putString("transactionType",
								listApiNames[1]);
					webServiceHelper
							.handleListItemClick(ChildTemplate2Fragment.this,
									R.id.navigation_template_content_framelayout,
									getActivity(), ChildTemplate2Fragment.this,
									getActivity().getSupportFragmentManager(), fragmentArgs,
									targetTemplate, targetTemplateFile, listApiNames[0],
									listActionType, position, loadApiNames[0],
									listData);
					hasPendingAction = true;
				}
				return true;
			}
		});
	}

	
	/**
	 * Applies Property values for each of the views
	 */

	private void applyViewProperties() {
		// Reads the default font attributes first, because the label, value and button methods
		// fall back to them, then applies each section's visibility flag.
		AppLogger.debug(CLASS_TAG, "From viewsPropetirsSetUp");
		buttonDefaultTextColor = application.getPropertyValue(screenProperties,
				"child_template2_button_text_color");
		buttonDefaultTextSize = application.getPropertyValue(screenProperties,
				"child_template2_button_text_size");
		buttonDefaultTextStyle = application.getPropertyValue(screenProperties,
				"child_template2_button_text_style");

		labelTextColor = application.getPropertyValue(screenProperties,
				"child_template2_label_text_color");
		labelTextSize = application.getPropertyValue(screenProperties,
				"child_template2_label_text_size");
		labelTextStyle = application.getPropertyValue(screenProperties,
				"child_template2_label_text_style");

		valueTextColor = application.getPropertyValue(screenProperties,
				"child_template2_value_text_color");
		valueTextSize = application.getPropertyValue(screenProperties,
				"child_template2_value_text_size");
		valueTextStyle = application.getPropertyValue(screenProperties,
				"child_template2_value_text_style");

		inputValueTextColor = application
				.getPropertyValue(
						screenProperties,
						"child_template2_input_value_text_color");
		inputValueTextSize = application
				.getPropertyValue(
						screenProperties,
						"child_template2_input_value_text_size");
		inputValueTextStyle = application
				.getPropertyValue(
						screenProperties,
						"child_template2_input_value_text_style");
		inputValueHintColor = application
				.getPropertyValue(
						screenProperties,
						"child_template2_input_value_hint_color");

		// The configured value is passed through getProperty, then shown now and reused by
		// displayList for empty lists.
		notAvailableMessage = application.getProperty(application
				.getPropertyValue(
						screenProperties,
						"child_template2_recent_transactions_not_available"));
		notAvailableText.setText(notAvailableMessage);

		String isLabelsVisible = application
				.getPropertyValue(
						screenProperties,
						"child_template2_labels_field1_visibilty");
		if ("true".equalsIgnoreCase(isLabelsVisible)) {
			labelsLayout.setVisibility(View.VISIBLE);
			applyLabelProperties(screenProperties);
		} else {
			labelsLayout.setVisibility(View.GONE);
		}

		String isLabelBorderVISIBLES = application
				.getPropertyValue(
						screenProperties,
						"child_template2_labels_field1_border_visibilty");
		if ("true".equalsIgnoreCase(isLabelBorderVISIBLES)) {
			separatorView.setVisibility(View.VISIBLE);
		} else {
			separatorView.setVisibility(View.GONE);
		}

		String isInputValueVisible = application
				.getPropertyValue(
						screenProperties,
						"child_template2_value1_visibility");
		if ("true".equalsIgnoreCase(isInputValueVisible)) {
			clearImage.setVisibility(View.VISIBLE);
			inputEditText.setVisibility(View.VISIBLE);
			applyValueProperties(screenProperties);
		} else {
			clearImage.setVisibility(View.GONE);
			inputEditText.setVisibility(View.GONE);
		}

		// Runs whatever the visibility flags say, because loadRecentList and the click handlers
		// need dataSourceType and the API names.
		loadListProperties(screenProperties);
		String listItemTextVisibility = application
				.getPropertyValue(
						screenProperties,
						"child_template2_list_item_text_visibility");
		if ("true".equalsIgnoreCase(listItemTextVisibility)) {
			applyListItemProperties(screenProperties);
		}

		String isBottomButtonvISIBLE = application
				.getPropertyValue(
						screenProperties,
						"child_template2_button_visible");
		if ("true".equalsIgnoreCase(isBottomButtonvISIBLE)) {
			bottomButton.setVisibility(View.VISIBLE);
			// Button fields such as buttonApiNames are set only on this branch.
			applyButtonProperties(screenProperties);
		} else {
			bottomButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks the fragment as paused so that the recent list is reloaded on
	 * resume.
	 */
	@Override
	public void onPause() {
		// Flags that onResume() must reload the list.
		super.onPause();
		wasPaused = true;
		AppLogger.debug(LOG_TAG, LOG_TAG + "FROM ON onPause");
	}

	@Override
	public void onResume() {

		AppLogger.debug(LOG_TAG, LOG_TAG + "FROM ON RESUME");
		super.onResume();
		// Arguments and properties are re-read on every onResume(). The list is reloaded only after an
		// onPause() has set wasPaused.
		loadArguments();
		if (wasPaused) {
			loadRecentList();

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppLogger.debug(LOG_TAG, "from onCreateView");
		// The order matters: the application and ActionHandler instances come first, then the
		// arguments and properties, then the views, then the list load that depends on them.
		rootView = inflater.inflate(R.layout.child_template2, container, false);
		getActivity();
		application = ObayPayApplication.instance;
		webServiceHelper = new ActionHandler();
		loadArguments();
		initViews();
		// Case trace: a visible hint received before resume leaves pendingVisibleLoad true, so the
		// list loads here. No hint at all leaves hasInitialLoad false, so it loads once. An
		// invisible hint sets hasInitialLoad without setting pendingVisibleLoad, so nothing loads
		// here.
		if (!isUserVisibleReady && pendingVisibleLoad) {

			loadRecentList();

		} else if (!hasInitialLoad) {

			loadRecentList();

			hasInitialLoad = true;
		}
		// Cleared here and set only in onPause(). After one onPause(), every later onResume() reloads the list until
		// the view is created again.
		wasPaused =  false;
				
		// Consumes every touch on the root, so touches on empty areas do not reach views stacked
		// beneath this layout.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				return true;
			}
		});
		AppLogger.debug(
				LOG_TAG,
				"TIME TO TEST(onCreateView CHILDTEMP1) Millisec: "
						+ System.currentTimeMillis()
						+ "TIME TO TEST(onCreateView CHILDTEMP1) Time: "
						+ new Date(System.currentTimeMillis()));

		return rootView;
	}

	@Override
	public void onSuccess(ResponseCallback responseCallback) {
		// Only TransactionResponse results are handled; other callback types are ignored.
		if (responseCallback instanceof TransactionResponse)
			handleServiceResponse((TransactionResponse) responseCallback);

	}

	@Override
	public void onError(TransactionResponse webServiceResponse) {

	}

	@Override
	public void onFailure(String reqReference, String responseCode,
			String errMsg) {
		// Failures show the error message as a toast and leave the list unchanged.
		AppUtils.showToast(getActivity(), errMsg);

	}

	@SuppressLint("DefaultLocale")
	@Override
	public void handleDialogs(ArrayList<Dialog> dialogList, boolean bActionPerformed,
			String reqReference, TransactionResponse webServiceResponse) {
		AppLogger.debug(LOG_TAG, "FROM CHILD  TEMPLATE 2 onDialogFinished");
		AppLogger.debug(LOG_TAG, "The interface arrayList size is: "+dialogList.size());
		// Requires a non-null webServiceResponse, whose error message is read here. Reference
		// "0070" applies the language chosen by the last click; every other reference reloads the
		// list.
		ActionHandler.onDialogFinished(dialogList, bActionPerformed, null, null,
				reqReference, webServiceResponse.getErrorMessage());
		if ("0070".equalsIgnoreCase(reqReference)) {
			ActionHandler.onDialogFinished(dialogList, bActionPerformed, null,
					null, reqReference, webServiceResponse.getErrorMessage());
			ImageTextListAdapter adapter = (ImageTextListAdapter) listView.getAdapter();
			application.putPreference("LANGUAGE", selectedDropDownDesc);
			LoginUserInformation userInformation = new LoginUserInformation();

			// Example: a selected description of "en" loads
			// LabelsAndInformationMessages_EN.properties. toUpperCase uses the default locale,
			// which is why DefaultLocale is suppressed on this method.
			ObayPayApplication.labelProperties = AppUtils.loadProperties(
					getActivity(), "LabelsAndInformationMessages_"
							+ selectedDropDownDesc.toUpperCase()
							+ ".properties");
			userInformation.setLanguage(selectedDropDownDesc);
			try {
				DatabaseManager databaseManager = new DatabaseManager();
				// The new language is written to the database as well as to the preference. An
				// SQLException is logged, and the remaining UI steps still run.
				databaseManager.openWritableDatabase();
				databaseManager.updateLoginLanguage(userInformation);
				databaseManager.release();
			} catch (SQLException e) {
				AppLogger.error(LOG_TAG, "Error", e);
			}
			// Marks the row from the last click as selected and shows the stored language in the
			// value view.
			adapter.setSelectedPosition(selectedPosition);
			adapter.notifyDataSetChanged();
			valueView.setText(application.getPreference("LANGUAGE"));
		} else {
			loadRecentList();
		}

	}

	/**
	 * Tracks visibility hint changes and loads the recent list when the
	 * fragment becomes visible.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		AppLogger.debug(LOG_TAG, "from setUserVisibleHint");
		// Visible while resumed loads the list now. Visible before resume defers the load to
		// onCreateView. Invisible after an earlier hint clears both load flags. An invisible first
		// hint changes only hasInitialLoad.
		if (isVisibleToUser && this.isResumed()) {
			isUserVisibleReady = true;
			pendingVisibleLoad = false;
			visibilityHintReceived = true;
			loadRecentList();
		} else if (isVisibleToUser) {
			isUserVisibleReady = false;
			pendingVisibleLoad = true;
			visibilityHintReceived = true;
		} else if (!isVisibleToUser && visibilityHintReceived) {
			pendingVisibleLoad = false;
			isUserVisibleReady = false;
		}
		// Set on every hint, so onCreateView() skips its one-time load once any hint has arrived. With a hint
		// of false before onCreateView(), no load happens there.
		hasInitialLoad = true;
	}

	/**
	 * Load properties from arguments and loads properties.
	 */
	public void loadArguments() {
		// With no arguments, screenProperties keeps its earlier value, which is null on first use.
		fragmentArgs = getArguments();
		if (fragmentArgs != null) {
			String propertiesFileName = (fragmentArgs
					.getString("PROPERTIES_FILE_NAME"));
			AppLogger.debug(LOG_TAG, "PROPERTY NAME IS" + propertiesFileName);
			screenProperties = application.loadProperties(propertiesFileName);
		}
	}

	/**
	 * Loads list data
	 */
	public void loadRecentList() {
		AppLogger.debug(
				"ChildTemplate2",
				"TIME TO TEST(prepareRecentList) Millisec: "
						+ System.currentTimeMillis()
						+ "TIME TO TEST(onWebServiceSucess) Time: "
						+ new Date(System.currentTimeMillis()));
		// Requires loadListProperties to have run, since dataSourceType and loadApiNames are read
		// without null checks.
		if (dataSourceType
				.equalsIgnoreCase("0")) {
			// Example: loadApiNames ["A"] loads type "A"; ["A","B"] runs the second branch and
			// loads type "B". Both pass listApiNames[0].
			if (loadApiNames.length == 1) {
				listData = webServiceHelper.loadTransactionsByType(
						listData, loadApiNames[0],
						"0", fragmentArgs,
						listApiNames[0], loadApiNames[0]);
			}
			if (loadApiNames.length > 1) {
				listData = webServiceHelper.loadTransactionsByType(
						listData, loadApiNames[0],
						"0", fragmentArgs,
						listApiNames[0], loadApiNames[1]);
			}
			displayList(listData);
			// For the language list, the value view shows the stored preference, and the first row
			// whose description matches application.getLanguage is marked selected. With no match,
			// the previous selectedPosition is kept.
			if (loadApiNames[0].equalsIgnoreCase("LANGUAGE")) {
				valueView.setText(application.getPreference("LANGUAGE"));

				if (listData != null && listData.size() > 0) {
					ImageTextListAdapter adapter = (ImageTextListAdapter) listView
							.getAdapter();
					String selectedlanguage = application.getLanguage();
					for (int i = 0; i < listData.size(); i++) {

						if (listData.get(i).getDropDownDesc()
								.equalsIgnoreCase(selectedlanguage)) {

							selectedPosition = i;
							break;
						}
					}
					listView.getCheckedItemPosition();
					adapter.setSelectedPosition(selectedPosition);
					adapter.notifyDataSetChanged();
				}
			}
		} else if (dataSourceType
				.equalsIgnoreCase("1")) {
			AppLogger.debug(LOG_TAG, "FROM prepareListData after call webServiceCall");
			// The request runs asynchronously; its rows arrive through onSuccess, where the
			// reference is compared with loadApiNames[0].
			if (loadApiNames.length > 1)
				fragmentArgs.putString("transactionType",
						loadApiNames[1]);
			if (loadApiNames.length > 0)
				ActionHandler.submitRequest(loadApiNames[0],
						fragmentArgs, getActivity(),
						ChildTemplate2Fragment.this);
			AppLogger.debug(LOG_TAG, "FROM prepareListData after call webServiceCall");

		} else if (dataSourceType
				.equalsIgnoreCase("2")) {
			// Loads only when ListData is present, which is the same key handleServiceResponse
			// puts into the Bundle it passes to navigateToTemplate.
			if (fragmentArgs.containsKey("ListData")) {
				listData = (ArrayList<TransactionData>) (fragmentArgs
						.getSerializable("ListData"));
				displayList(listData);
			}
		}
	}

}
