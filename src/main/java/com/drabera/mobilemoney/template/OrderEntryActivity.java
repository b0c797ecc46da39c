/*
 * Runs an order-entry fragment whose mode comes from actionArgs, the comma-split
 * child_template16_list_data_to_load_webservice_api property. onCreate reads the selected order,
 * the party lists and the check-in flag from the arguments. onCreateView calls bindViews, which
 * loads every child_template16 property group in a fixed order, binds the label rows, input rows
 * and list, and then sends the service request for the mode. Responses arrive through onSuccess
 * and handleServiceResponse, and refreshOrderItems renders the cart held in the static
 * pendingTransactions list. The done menu item runs loadNextTemplateParams and submitOrder, which
 * validate the cart, fill the arguments bundle and hand off to ActionHandler.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.InventoryUpdateAdapter;
import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.drabera.mobilemoney.adapter.ProductListAdapter;
import com.drabera.mobilemoney.adapter.TransactionListAdapter2;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.TemplateKeys2;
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
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratro.wc.salesman.R;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order-entry screen whose inputs, labels, visibilities and borders come from child_template16
 * properties. The load methods append to shared lists in field order, so index 0 belongs to field
 * 1 in every list except dropdownOptions.
 *
 * Builds the label and edit text properties for the list items and the label rows,
 * and records their visibility flags.
 *
 * This order entry screen is laid out from child_template16 properties. It receives heartbeat,
 * dialog and failure callbacks.
 *
 * Order-entry screen. It lists products or inventory, builds a cart with discount and tax totals,
 * and reacts to service responses.
 *
 * Builds a form from a properties layout. It has up to ten label rows, up to five input rows (each
 * shown as a plain edit text or as a dropdown-style edit text), and a search box that filters
 * whichever product adapter is on the list.
 *
 * Suppresses the ClickableViewAccessibility lint check for the whole class, not for a single
 * listener.
 *
 * Order entry screen whose behaviour follows actionArgs[0]: Generate, Edit_product, Add_product or
 * DandD.
 *
 * Representation of ChildTemplate16
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderEntryActivity extends ActionBarConfigurer implements HeartbeatListener, DialogListener, FailureCallback {
    private static final String TAG = OrderEntryActivity.class.getName();
    /**
     * One flag per input row 1–5, read from the input_field border keys. In bindViews, entry i
     * shows or hides inputDividerList entry i, but only for enabled rows.
     */
    ArrayList<Boolean> borderVisibilities;
    /**
     * One flag per label row 1–10, read from the labels_field border keys. In bindViews, entry i
     * shows or hides rowDividerList entry i, and only for a label row that is visible.
     */
    ArrayList<Boolean> borderVisibilities2;
    /**
     * Wraps the shipping-party field. refreshPartyViews makes it visible only when the properties
     * file sets shipping_view_visibility to "true" and shippingParties is non-empty.
     */
    private TextInputLayout firstInputLayout;
    /**
     * Name of the properties file taken from the "PROPERTIES_FILE_NAME" argument by
     * readPropertiesFileName. It feeds AppUtils.loadProperties in bindViews and refreshPartyViews,
     * and submitOrder sends it on.
     */
    String propertiesFileName;
    /**
     * Wraps the billing-party field. It follows the same visibility rule as the shipping layout,
     * using billing_view_visibility and billingParties.
     */
    private TextInputLayout billingInputLayout;
    /**
     * Properties file for the next screen, copied from button2NextTemplateFile by
     * loadNextTemplateParams. proceedWithOrder sends it as PROPERTIES_FILE_NAME.
     */
    String propertiesFileName2;
    /**
     * Shipping-party field. Tapping it opens the party selector once refreshPartyViews has
     * attached the listener, and the chosen party's name is shown here.
     */
    private TextInputEditText firstInputEditText;
    String customerName;
    /**
     * Billing-party field. Its listener opens the same selector with the "_billing_party" type.
     */
    private TextInputEditText billingPartyEdit;
    String customerCode = "";
    /**
     * Billing parties read from the "_billing_party" argument in onCreate. It may be null, and
     * every reader checks for that before use.
     */
    private List<Party> billingParties;
    /**
     * Entity ID of the chosen shipping party, set by onPartySelected. submitOrder sends it as
     * Reference2 for processor codes "0301" and "0308", and rejects the order while it is empty if
     * any shipping parties exist.
     */
    private String pendingValue = "";
    /**
     * Shipping parties read from the "_shipping_party" argument in onCreate. A non-empty list
     * makes a shipping selection mandatory in submitOrder.
     */
    private List<Party> shippingParties;
    // Default style for the list item label and the label rows
    String defaultLabelColor;
    String defaultLabelSize;
    /**
     * Set only on the Add_product path of onCreateView, when scheme display is enabled and the
     * static scheme list is non-empty. When true, submitOrder shows the schemes dialog first and
     * only continues from its button.
     */
    private boolean hasSchemes;
    String defaultLabelFont;
    String setupText;
    /**
     * Dropdown position (1–5) from the last handleSpinnerSelection call. handleServiceResponse
     * passes it back to AppUtils.loadDropDown so the follow-up list fills the same field.
     */
    int pendingActionType;
    String cartCodeValue;
    String deliveryNoteValue;
    /**
     * Template-wide styles for the six plain input values. loadInputTemplate uses them whenever an
     * input's font override is not the literal "true".
     */
    String defaultHintColor;
    String defaultHintSize;
    String defaultHintFont;
    /**
     * Along with paymentSuccessfulImageLayout, logoImage and statusText below, shown by
     * loadButtons when the arguments carry PAYMENT_STATUS "SUCCESS" or "FAILED".
     */
    RelativeLayout bottomLayout;
    String reference;
    RelativeLayout paymentSuccessfulImageLayout;
    String customerCodeEnd;
    ImageView logoImage;
    String transactionId;
    /**
     * Shown in place of itemList when there is nothing to list. showInventoryList toggles it, and
     * bindViews starts it hidden.
     */
    TextView emptyView;
    String isAddProduct;
    String fileNameValue;
    String filterProperties;
    /**
     * Comma-split mode list; for example, "Generate,302,true" gives ["Generate","302","true"].
     * Index 0 picks the mode, index 1 is compared with "302", and index 2 with "true"/"false". It
     * stays null when the property is empty, and most readers check for that.
     */
    String[] actionArgs;
    String buttonTextStyle;
    /**
     * Cart adapter built by showOrderSummary. submitOrder walks its items when building the
     * "0301"/"0308" payload, so that path needs the summary to have been shown first.
     */
    TransactionListAdapter2 cartSource;
    ObayPayApplication application;
    /**
     * Product adapter built by showInventoryList. The search watcher filters it, and submitOrder
     * reads its items on the Add_product and DandD paths.
     */
    ProductListAdapter itemAdapter;
    String buttonText;
    /**
     * The fragment's argument bundle, reassigned from getArguments by readPropertiesFileName.
     * collectInputValues, proceedWithOrder and submitOrder all write into this same bundle, so
     * keys from an earlier submit stay until they are overwritten.
     */
    Bundle arguments;
    String parameter1;
    /**
     * Item ID returned in the "SelectedItemID" extra of a request-143 result. It is passed to
     * setFieldValue together with districtValue.
     */
    String selectedItemId = "";
    TextViewProperties titleProperties1;
    TextView statusText;
    /**
     * Bundle created in onCreateView and used only for remote dropdown requests in
     * handleSpinnerSelection. The "PaymentDetails2" and "transactionType" values written there
     * persist between taps.
     */
    Bundle extras;
    EditText inputEditText1;
    String waitingTitle;
    EditText inputEditText2;
    String waitingMessage;
    /**
     * Dropdown-style field for position 1. A tap calls handleSpinnerSelection with dropdown 1's
     * settings. onResume and setFieldValue write selections into it, and applyLockState disables
     * it during check-in.
     */
    EditText amountEditText;
    String amountText;
    /**
     * Retailer field found in onViewCreated. onResume copies a position-1 selection into it, and
     * applyLockState makes it unfocusable and removes its drawables during check-in.
     */
    private TextInputEditText codeEditText;
    EditText cardEditText;
    String amountTotal;
    /**
     * Cross-mark beside the search box. On the Add_product path with hasOptions set, setFieldValue
     * makes it visible and wires it to clear filterEdit.
     */
    private ImageView clearButton;
    EditText fourthEdit;
    String imei;
    /**
     * Validation types of input values 1–6, appended only when non-empty, so it holds 0–6 entries.
     * For example, types on fields 1 and 3 alone land at indexes 0 and 1. It is passed whole to
     * ActionHandler.
     */
    private ArrayList<String> dropdownOptions;
    EditText accountEditText;
    String merchantNumber;
    /**
     * Resolved header-label texts for input rows 1–5, in field order, appended by
     * loadLabelTemplates and handed to ActionHandler.handleButtonAction.
     */
    private ArrayList<String> dropdownLabels;
    View rootView;
    /**
     * Comma-split button 1 API names. submitOrder compares index 0 with "success", so the split
     * always yields at least one element, even for an empty property.
     */
    private String[] button1ApiNames;
    /**
     * Spinner over dateList, built from shared preferences in onCreateView. Its selected entry
     * becomes Reference1 in the "0301"/"0308" and "0312" submissions.
     */
    Spinner countrySpinner;
    /**
     * Comma-split button 2 API names. Index 0 becomes processorCode and index 1 becomes
     * activeFeeApiName. The exact pair ["Add_product","inventory_update"] makes showInventoryList
     * use the inventory adapter, and "0309" at index 0 turns on return mode.
     */
    private String[] button2ApiNames;
    /**
     * The single ListView that holds the product, inventory or cart adapter, depending on the
     * mode. The search watcher checks which adapter type is set before filtering.
     */
    private ListView itemList;
    AutoCompleteTextView dateEditText;
    /**
     * Header shown above the cart list. showOrderSummary makes it visible in every non-inventory
     * case.
     */
    private LinearLayout labelContainer;
    /**
     * Visibility strings for input rows 1–5. A row counts as enabled only when its entry equals
     * "true", ignoring case. bindViews overwrites an entry with "false" when the row's argument
     * value is the string "null", so collectInputValues then skips that row.
     */
    ArrayList<String> inputEnabledFlags;
    private FrameLayout headerFrameLayout;
    /**
     * Visibility strings for dropdown fields 1–5. In bindViews, a "true" entry makes the
     * dropdown-style view replace the plain edit text in that row.
     */
    ArrayList<String> dropdownVisibilities;
    private LinearLayout addTitleLayout;
    /**
     * Six EditTextProperties from loadInputTemplate. Index i styles editTexts.get(i), and its
     * input type is the key collectInputValues writes under.
     */
    ArrayList<EditTextProperties> editTextProperties;
    private TextViewProperties labelProperties;
    /**
     * Visibility strings for the six plain input values. The bindViews and collectInputValues
     * loops read only the first five, because they run over inputEnabledFlags.
     */
    ArrayList<String> editTextVisibleFlags;
    private TextViewProperties titleProperties;
    /**
     * Five SpinnerEditTextProperties from loadInputFields, aligned with altInputViews. The input
     * type of each entry is the cache key used to prefill its field.
     */
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    private TextViewProperties buttonTextProperties;
    ArrayList<TextViewProperties> textViewProperties;
    private TextViewProperties priceProperties;
    ArrayList<Boolean> enabledFlags;
    private TextViewProperties discountProperties;
    /**
     * Styles for value rows 1–10 from initValueProperties. Each param type is both the argument
     * key bindViews reads the shown text from and the key collectInputValues writes it back under.
     */
    ArrayList<TextViewProperties> fieldLabelPropertiesList;
    private TextViewProperties countProperties;
    /**
     * Value text views of label rows 1–10, in row order. collectInputValues reads the visible ones
     * back into the arguments.
     */
    ArrayList<TextView> textViews;
    private ButtonProperties addButtonProperties;
    /**
     * Plain input fields 1–6, in row order. Only indexes 0–4 have a matching layout row in
     * bindViews.
     */
    ArrayList<EditText> editTexts;
    private EditTextProperties firstEditTextProperties;
    /**
     * Dropdown-style fields 1–5, aligned with spinnerProperties. Each has a click listener that
     * calls handleSpinnerSelection with its position.
     */
    ArrayList<EditText> altInputViews;
    private EditTextProperties secondEditTextProperties;
    /**
     * Button 1 and button 2 properties built by loadButtons, in that order.
     */
    ArrayList<ButtonProperties> buttonProperties;
    /**
     * Title properties of input rows 1–5. bindViews uses each param type as the argument key that
     * can replace the title text and hide the row.
     */
    ArrayList<TextViewProperties> headerLabelPropertiesList;
    /**
     * Visibility of label rows 1–10 from loadLabelVisibility. Its size, ten, sets how many times
     * the label loop in bindViews runs.
     */
    ArrayList<Boolean> enabledStates;
    /**
     * In Generate mode, onStart assigns this list object to the static pendingTransactions, so
     * changes to either one show in both. onResume points it back at the static list before
     * refreshing.
     */
    public ArrayList<TransactionData> transactions = new ArrayList<>();
    /**
     * True when input_value6_visibility is visible. On the Add_product path, setFieldValue uses it
     * to show the search header, footer and clear button.
     */
    boolean hasOptions = false;
    /**
     * Dates parsed from the "list of dates" preference in onCreateView, in stored order. They are
     * the entries of countrySpinner.
     */
    List<String> dateList = new ArrayList<>();
    String districtValue = "";
    String address = "";
    String billing = "";
    String partyCode = "";
    String shopValue = "";
    String addressValue = "";
    String categoryValue = "";
    String descriptionValue = "";
    String priceValue = "";
    String discountValue = "";
    String shortCodeValue = "";
    String shortCodeDescription = "";
    String labelShop = "";
    String labelAddress = "";
    String labelPrice = "";
    String addressText = "";
    String labelCategory = "";
    String labelCode = "";
    String labelTotal = "";
    String codeValue = "";
    String bankValue = "";
    String branchValue = "";
    String processorCode = "";
    String countryCodeValue = "";
    String bankCodeValue = "";
    String branchCodeValue = "";
    String phoneNumberValue = "";
    String sortCodeValue = "";
    String countryValue = "";
    String customerNumber = "";
    String titleValue = "";
    LinearLayout headerLayout = null;
    RelativeLayout footerLayout = null;
    /**
     * The "selectedOrder" argument. Edit_product mode loads its product list into the cart, the
     * debug-mode summary shows its stored totals, and its print flag decides the "11" action type
     * after an online "0308" response.
     */
    TransactionData currentTransaction = null;
    /**
     * Permissions requested with request code 200 before a "GEO" submission reads the location.
     */
    String[] locationPermissions = {"android.permission.INTERNET", "android.permission.ACCESS_FINE_LOCATION"};
    Boolean locationGranted = false;
    List<Double> amountList = ObayPayApplication.instance.getAmounts();
    /**
     * Check-in flag from the "_is_check_in" argument. When set, applyLockState locks the retailer
     * and position-1 fields, and onCreateView leaves the entity code alone.
     */
    private boolean isCheckIn = false;
    /**
     * Cleared at the start of bindViews when AppConfig reports the category dropdown as "false".
     * It forces input row 2 hidden in loadFieldVisibility and makes onCreateView restore
     * quantities for Add_product and DandD.
     */
    private boolean featureEnabled = true;
    /**
     * Time of the last accepted submitOrder call, from SystemClock.elapsedRealtime.
     */
    private long lastClickTime = 0L;
    /**
     * Stays false until onStart sees a matching first argument.
     */
    private boolean editMode = false;
    private String editStatus = "";

	String baseStyleValue;

	// Default style for the other list item labels
	String defaultTextColor;
	String defaultTextSize;
	String defaultTextFont;

	String valueTextColor;
	String valueTextSize;
	String valueTextFont;

	/**
	 * Next template sent as nextTempalteName. loadListSettings first sets it from the list
	 * next-template key, and loadNextTemplateParams replaces it with button 2's value before each
	 * submit.
	 */
	String activeNextTemplate;

	/**
	 * Title properties of label rows 1–10 from loadLabelProperties. bindViews replaces a title's
	 * text with the argument stored under its param type when that key exists.
	 */
	ArrayList<TextViewProperties> labelProperties2;

    /**
     * Action type handed to ActionHandler. It is copied from button 2 before each submit, and
     * handleServiceResponse may change it to "7" or "11" before proceedWithOrder uses it.
     */
    String activeActionType;

    /**
     * Dropdown 1's data_webservice_name property. When data comes from the web service ("1"),
     * handleSpinnerSelection splits it into a request key and a transactionType.
     */
    String dropdown1WebServiceName = "";
    String noteHintValue = "";

    String defaultEditTextColor;
    String defaultEditHintColor;
    String defaultEditTextSize;
    String defaultEditTextStyle;

    String buttonTextColor;
    String buttonTextSize;
    String primaryText;
    String secondaryText;
    AutoCompleteTextView autoCompleteInput;
    private LinearLayout addProductTitleLayout;
    private FrameLayout imageContainer;
    private TextViewProperties dropDownProperties;
    ArrayList<TextViewProperties> labelPropertiesList;
    private TextViewProperties labelStyleProperties;
    private EditTextProperties discountEditProperties;
    String selectedValue = "";
    String selectedLabel = "";
    String selectedKey = "";

	/**
	 * Button 1's action type plus button 2's action type, next template, properties file and fee
	 * parameter name, read in loadButtons. loadNextTemplateParams copies the button 2 values into
	 * the active fields.
	 */
	String	button1ActionType, button2ActionType, button2NextTemplate,
			button2NextTemplateFile, button2FeeParameterName;
	String	dropDownTextColor;
	String	dropDownTextSize;

	private String[]					optionValues;
	/**
	 * These fields hold dropdown properties under the names they stand in. For example, dateValue
	 * holds dropdown 1's param type and codeValue holds dropdown 3's data_from_webservice flag.
	 * The click listeners in bindViews pass them to handleSpinnerSelection by position.
	 */
	String	dropdown1NextTemplateFile	= "";
	String	dateValue				= "";
	String	dropdown1NextTemplateValue	= "";
	String	dropdown2InputType		= "";
	String	dropdown2NextTemplate	= "";
	String	dropdown3WebServiceName	= "";
	String	dropdown3NextTemplateFile	= "";

	String	dropdown4FromWebService	= "";
	String	dropdown4WebServiceName	= "";
	String	cityValue				= "";
	String	dropdown4InputType		= "";
	String	dropdown4NextTemplate	= "";
	String	dropdown5NextTemplateFile	= "";
	String	dropdown5InputType		= "";
	String	dropdown5NextTemplate	= "";
    String button1Visibility;
    String button2Visibility;
    /**
     * Fee parameter name sent as FeeParamType, copied from button 2 by loadNextTemplateParams.
     */
    String activeFeeParameterName;
    /**
     * Second element of button2ApiNames. submitOrder sends it as transactionType. When non-empty,
     * it turns on ActionHandler field validation, and for "GEO" submissions it selects "TAG" or
     * "MARK".
     */
    String activeFeeApiName;
    ArrayList<String> valueList;
    ArrayList<Boolean> flagList;
    ArrayList<Boolean> secondFlagList;
    String dropdown1NextTemplate = "";
    EditText filterEdit;
    /**
     * Discount percentages accepted in submitOrder. A non-zero discount that is not in this list
     * is rejected when the list is non-empty; a null or empty list accepts any non-negative
     * discount.
     */
    List<Double> validDiscounts = ObayPayApplication.instance.getAmounts();
    private ArrayList<String> dropdownLabels1;

    /**
     * Builds the six plain-input property sets, in field order, from the input_value1–6 keys and
     * appends them to editTextProperties, so index i styles editTexts.get(i). bindViews calls it
     * after setting the default styles and after loadListSettings has filled actionArgs, both of
     * which are read here.
     */
    private void loadInputTemplate() {
        String inputText1 = AppUtils.getTrimmedProperty("child_template16_input_value1_hint");
        // Offline Generate mode replaces the configured hint key with this fixed text, which still
        // goes through application.getProperty below like any key. initInputVisibilities makes
        // input 1 visible in the same case.
        if (actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable()) {
            inputText1 = "Enter Retailer Number";
        }
        String hintTextColor1 = AppUtils.getTrimmedProperty("child_template16_input_value1_hint_color");
        String params1 = AppUtils.getTrimmedProperty("child_template16_input_value1_param_type");
        String textColor1 = AppUtils.getTrimmedProperty("child_template16_input_value1_text_color");
        String textStyle1 = AppUtils.getTrimmedProperty("child_template16_input_value1_text_style");
        String textSize1 = AppUtils.getTrimmedProperty("child_template16_input_value1_text_size");
        String validationType1 = AppUtils.getTrimmedProperty("child_template16_input_value1_validation_type");
        // Only non-empty validation types reach dropdownOptions, so a blank type on any field
        // shifts the later entries down one place.
        if (!TextUtils.isEmpty(validationType1)) {
            dropdownOptions.add(validationType1);
        }
        String keyboardValue1 = AppUtils.getTrimmedProperty("child_template16_input_value1_keyboard_type");
        String overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value1_font_attributes_override");
        EditTextProperties properties1 = new EditTextProperties();
        properties1.setmEdtHintText(application.getProperty(inputText1));
        properties1.setmEdtInputType(params1);
        properties1.setmEdtValidationType(validationType1);
        properties1.setmKeyBoardType(keyboardValue1);
        // The per-field colour, size and style apply only when the override key is exactly "true",
        // ignoring case. Anything else, including a missing key, falls back to the template-wide
        // defaults.
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties1, hintTextColor1, textColor1, textSize1, textStyle1);
        } else {
            // The default branch uses defaultHintSize and defaultHintFont, which hold the
            // template's input_value text size and style keys.
            applyEditTextStyle(properties1, defaultHintColor, defaultEditTextColor, defaultHintSize, defaultHintFont);
        }
        String inputText2 = AppUtils.getTrimmedProperty("child_template16_input_value2_hint");
        String hintTextColor2 = AppUtils.getTrimmedProperty("child_template16_input_value2_hint_color");
        String params2 = AppUtils.getTrimmedProperty("child_template16_input_value2_param_type");
        String textColor2 = AppUtils.getTrimmedProperty("child_template16_input_value2_text_color");
        String textStyle2 = AppUtils.getTrimmedProperty("child_template16_input_value2_text_style");
        String textSize2 = AppUtils.getTrimmedProperty("child_template16_input_value2_text_size");
        String validationType2 = AppUtils.getTrimmedProperty("child_template16_input_value2_validation_type");
        if (!TextUtils.isEmpty(validationType2)) {
            dropdownOptions.add(validationType2);
        }
        String keyboardValue2 = AppUtils.getTrimmedProperty("child_template16_input_value2_keyboard_type");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value2_font_attributes_override");
        EditTextProperties properties2 = new EditTextProperties();
        properties2.setmEdtHintText(application.getProperty(inputText2));
        properties2.setmEdtInputType(params2);
        properties2.setmEdtValidationType(validationType2);
        properties2.setmKeyBoardType(keyboardValue2);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties2, hintTextColor2, textColor2, textSize2, textStyle2);
        } else {
            applyEditTextStyle(properties2, defaultHintColor, defaultEditTextColor, defaultHintSize, defaultHintFont);
        }
        String inputText3 = AppUtils.getTrimmedProperty("child_template16_input_value3_hint");
        String hintTextColor3 = AppUtils.getTrimmedProperty("child_template16_input_value3_hint_color");
        String params3 = AppUtils.getTrimmedProperty("child_template16_input_value3_param_type");
        String textColor3 = AppUtils.getTrimmedProperty("child_template16_input_value3_text_color");
        String textStyle3 = AppUtils.getTrimmedProperty("child_template16_input_value3_text_style");
        String textSize3 = AppUtils.getTrimmedProperty("child_template16_input_value3_text_size");
        String validationType3 = AppUtils.getTrimmedProperty("child_template16_input_value3_validation_type");
        if (!TextUtils.isEmpty(validationType3)) {
            dropdownOptions.add(validationType3);
        }
        String keyboardValue3 = AppUtils.getTrimmedProperty("child_template16_input_value3_keyboard_type");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value3_font_attributes_override");
        EditTextProperties properties3 = new EditTextProperties();
        properties3.setmEdtHintText(application.getProperty(inputText3));
        properties3.setmEdtInputType(params3);
        properties3.setmEdtValidationType(validationType3);
        properties3.setmKeyBoardType(keyboardValue3);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties3, hintTextColor3, textColor3, textSize3, textStyle3);
        } else {
            applyEditTextStyle(properties3, defaultHintColor, defaultEditTextColor, defaultHintSize, defaultHintFont);
        }
        String inputText4 = AppUtils.getTrimmedProperty("child_template16_input_value4_hint");
        String hintTextColor4 = AppUtils.getTrimmedProperty("child_template16_input_value4_hint_color");
        String params4 = AppUtils.getTrimmedProperty("child_template16_input_value4_param_type");
        String textColor4 = AppUtils.getTrimmedProperty("child_template16_input_value4_text_color");
        String textStyle4 = AppUtils.getTrimmedProperty("child_template16_input_value4_text_style");
        String textSize4 = AppUtils.getTrimmedProperty("child_template16_input_value4_text_size");
        String validationType4 = AppUtils.getTrimmedProperty("child_template16_input_value4_validation_type");
        if (!TextUtils.isEmpty(validationType4)) {
            dropdownOptions.add(validationType4);
        }
        String keyboardValue4 = AppUtils.getTrimmedProperty("child_template16_input_value4_keyboard_type");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value4_font_attributes_override");
        EditTextProperties properties4 = new EditTextProperties();
        properties4.setmEdtHintText(application.getProperty(inputText4));
        properties4.setmEdtInputType(params4);
        properties4.setmEdtValidationType(validationType4);
        properties4.setmKeyBoardType(keyboardValue4);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties4, hintTextColor4, textColor4, textSize4, textStyle4);
        } else {
            applyEditTextStyle(properties4, defaultHintColor, defaultEditTextColor, defaultHintSize, defaultHintFont);
        }
        String inputText5 = AppUtils.getTrimmedProperty("child_template16_input_value5_hint");
        String hintTextColor5 = AppUtils.getTrimmedProperty("child_template16_input_value5_hint_color");
        String params5 = AppUtils.getTrimmedProperty("child_template16_input_value5_param_type");
        String textColor5 = AppUtils.getTrimmedProperty("child_template16_input_value5_text_color");
        String textStyle5 = AppUtils.getTrimmedProperty("child_template16_input_value5_text_style");
        String textSize5 = AppUtils.getTrimmedProperty("child_template16_input_value5_text_size");
        String validationType5 = AppUtils.getTrimmedProperty("child_template16_input_value5_validation_type");
        if (!TextUtils.isEmpty(validationType5)) {
            dropdownOptions.add(validationType5);
        }
        String keyboardValue5 = AppUtils.getTrimmedProperty("child_template16_input_value5_keyboard_type");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value5_font_attributes_override");
        EditTextProperties properties5 = new EditTextProperties();
        properties5.setmEdtHintText(application.getProperty(inputText5));
        properties5.setmEdtInputType(params5);
        properties5.setmEdtValidationType(validationType5);
        properties5.setmKeyBoardType(keyboardValue5);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties5, hintTextColor5, textColor5, textSize5, textStyle5);
        } else {
            applyEditTextStyle(properties5, defaultHintColor, defaultEditTextColor, defaultHintSize, defaultHintFont);
        }
        String inputText6 = AppUtils.getTrimmedProperty("child_template16_input_value6_hint");
        String hintTextColor6 = AppUtils.getTrimmedProperty("child_template16_input_value6_hint_color");
        String params6 = AppUtils.getTrimmedProperty("child_template16_input_value6_param_type");
        String textColor6 = AppUtils.getTrimmedProperty("child_template16_input_value6_text_color");
        String textStyle6 = AppUtils.getTrimmedProperty("child_template16_input_value6_text_style");
        String textSize6 = AppUtils.getTrimmedProperty("child_template16_input_value6_text_size");
        String validationType6 = AppUtils.getTrimmedProperty("child_template16_input_value6_validation_type");
        if (!TextUtils.isEmpty(validationType6)) {
            dropdownOptions.add(validationType6);
        }
        String keyboardValue6 = AppUtils.getTrimmedProperty("child_template16_input_value6_keyboard_type");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_value6_font_attributes_override");
        EditTextProperties properties6 = new EditTextProperties();
        properties6.setmEdtHintText(application.getProperty(inputText6));
        properties6.setmEdtInputType(params6);
        properties6.setmEdtValidationType(validationType6);
        properties6.setmKeyBoardType(keyboardValue6);
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyEditTextStyle(properties6, hintTextColor6, textColor6, textSize6, textStyle6);
        } else {
            applyEditTextStyle(properties6, defaultHintColor, defaultEditTextColor, defaultHintSize, defaultHintFont);
        }
        // Appending in field order is what keeps editTextProperties, editTexts and
        // editTextVisibleFlags aligned by index.
        editTextProperties.add(properties1);
        editTextProperties.add(properties2);
        editTextProperties.add(properties3);
        editTextProperties.add(properties4);
        editTextProperties.add(properties5);
        editTextProperties.add(properties6);
    }

    /**
     * Only the next-template value from the imageView2 add-action key is set. The result is handed
     * to the inventory and cart adapters as addButtonProperties.
     */
    private ButtonProperties buildAddButtonProperties() {
        ButtonProperties properties = new ButtonProperties();
        properties.setmBtnNextTemplate(AppUtils.getTrimmedProperty("child_template16__imageView2_add_action_properties"));
        return properties;
    }

    /**
     * Builds the titles of input rows 1–5 and records each resolved text in dropdownLabels, both
     * in field order. bindViews can replace a title with the argument stored under the title's
     * param type.
     */
    private void loadLabelTemplates() {
        String labelValue = AppUtils.getTrimmedProperty("child_template16_input_label1_text");
        // In the SDS package, label 1 uses the "label_id_SWD" key instead of the configured one;
        // the lookup through getProperty is unchanged.
        if (AppConfig.isSdsPackage()) {
            labelValue = "label_id_SWD";
        }
        String textColor = AppUtils.getTrimmedProperty("child_template16_input_label1_text_color");
        String textSize = AppUtils.getTrimmedProperty("child_template16_input_label1_text_size");
        String textStyle = AppUtils.getTrimmedProperty("child_template16_input_label1_text_style");
        String overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label1_font_attributes_override");
        String params = AppUtils.getTrimmedProperty("child_template16_input_label1_param_type");
        TextViewProperties properties1 = new TextViewProperties();
        properties1.setmText(application.getProperty(labelValue));
        properties1.setmTextParamType(params);
        // The text is read back after lookup, so dropdownLabels holds display text rather than
        // property keys.
        dropdownLabels.add(properties1.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties1, textColor, textSize, textStyle);
        } else {
            applyTextViewStyle(properties1, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        String labelValue2 = AppUtils.getTrimmedProperty("child_template16_input_label2_text");
        String textColor2 = AppUtils.getTrimmedProperty("child_template16_input_label2_text_color");
        String textSize2 = AppUtils.getTrimmedProperty("child_template16_input_label2_text_size");
        String textStyle2 = AppUtils.getTrimmedProperty("child_template16_input_label2_text_style");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label2_font_attributes_override");
        String params2 = AppUtils.getTrimmedProperty("child_template16_input_label2_param_type");
        TextViewProperties properties2 = new TextViewProperties();
        properties2.setmTextParamType(params2);
        properties2.setmText(application.getProperty(labelValue2));
        dropdownLabels.add(properties2.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties2, textColor2, textSize2, textStyle2);
        } else {
            applyTextViewStyle(properties2, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        String labelValue3 = AppUtils.getTrimmedProperty("child_template16_input_label3_text");
        String textColor3 = AppUtils.getTrimmedProperty("child_template16_input_label3_text_color");
        String textSize3 = AppUtils.getTrimmedProperty("child_template16_input_label3_text_size");
        String textStyle3 = AppUtils.getTrimmedProperty("child_template16_input_label3_text_style");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label3_font_attributes_override");
        String params3 = AppUtils.getTrimmedProperty("child_template16_input_label3_param_type");
        TextViewProperties properties3 = new TextViewProperties();
        properties3.setmTextParamType(params3);
        properties3.setmText(application.getProperty(labelValue3));
        dropdownLabels.add(properties3.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties3, textColor3, textSize3, textStyle3);
        } else {
            applyTextViewStyle(properties3, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        String labelValue4 = AppUtils.getTrimmedProperty("child_template16_input_label4_text");
        String textColor4 = AppUtils.getTrimmedProperty("child_template16_input_label4_text_color");
        String textSize4 = AppUtils.getTrimmedProperty("child_template16_input_label4_text_size");
        String textStyle4 = AppUtils.getTrimmedProperty("child_template16_input_label4_text_style");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label4_font_attributes_override");
        String params4 = AppUtils.getTrimmedProperty("child_template16_input_label4_param_type");
        TextViewProperties properties4 = new TextViewProperties();
        properties4.setmTextParamType(params4);
        properties4.setmText(application.getProperty(labelValue4));
        dropdownLabels.add(properties4.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties4, textColor4, textSize4, textStyle4);
        } else {
            applyTextViewStyle(properties4, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        String labelValue5 = AppUtils.getTrimmedProperty("child_template16_input_label5_text");
        String textColor5 = AppUtils.getTrimmedProperty("child_template16_input_label5_text_color");
        String textSize5 = AppUtils.getTrimmedProperty("child_template16_input_label5_text_size");
        String textStyle5 = AppUtils.getTrimmedProperty("child_template16_input_label5_text_style");
        overridesAttribute = AppUtils.getTrimmedProperty("child_template16_input_label5_font_attributes_override");
        String params5 = AppUtils.getTrimmedProperty("child_template16_input_label5_param_type");
        TextViewProperties properties5 = new TextViewProperties();
        properties5.setmText(application.getProperty(labelValue5));
        properties5.setmTextParamType(params5);
        dropdownLabels.add(properties5.getmText());
        if ("true".equalsIgnoreCase(overridesAttribute)) {
            applyTextViewStyle(properties5, textColor5, textSize5, textStyle5);
        } else {
            applyTextViewStyle(properties5, defaultLabelColor, defaultLabelSize, defaultLabelFont);
        }
        // Appending in field order keeps headerLabelPropertiesList aligned with inputLayoutList
        // and inputTitleList in bindViews.
        headerLabelPropertiesList.add(properties1);
        headerLabelPropertiesList.add(properties2);
        headerLabelPropertiesList.add(properties3);
        headerLabelPropertiesList.add(properties4);
        headerLabelPropertiesList.add(properties5);
    }

    /**
     * Stores the raw visibility strings of input rows 1–5. bindViews treats only "true", ignoring
     * case, as enabled. The sixth field and search-view keys are read without being kept.
     */
    private void loadFieldVisibility() {
        //global visibility of fields
        String visibilty1 = AppUtils.getTrimmedProperty("child_template16_input_field1_visibilty");
        String visibilty2 = AppUtils.getTrimmedProperty("child_template16_input_field2_visibilty");
        String visibilty3 = AppUtils.getTrimmedProperty("child_template16_input_field3_visibilty");
        String visibilty4 = AppUtils.getTrimmedProperty("child_template16_input_field4_visibilty");
        String visibilty5 = AppUtils.getTrimmedProperty("child_template16_input_field5_visibilty");
        AppUtils.getTrimmedProperty("child_template16_input_field6_visibilty");
        AppUtils.getTrimmedProperty(TemplateKeys2.dialogTemplateButtonLinearLayoutListviewSearchview);

        // featureEnabled is set at the start of bindViews, before this method runs. When it is
        // false, row 2 is off whatever the properties say.
        if (!featureEnabled) {
            visibilty2 = "false";
        }

        inputEnabledFlags.add(visibilty1);
        inputEnabledFlags.add(visibilty2);
        inputEnabledFlags.add(visibilty3);
        inputEnabledFlags.add(visibilty4);
        inputEnabledFlags.add(visibilty5);
    }

    /**
     * Converts each input row's border key with AppUtils.isTextViewVisible and stores one boolean
     * per row 1–5.
     */
    private void loadBorderVisibility() {
        //global visibility of the borders
        boolean border1 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field1_border_visibilty"));
        boolean border2 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field2_border_visibilty"));
        boolean border3 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field3_border_visibilty"));
        boolean border4 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field4_border_visibilty"));
        boolean border5 = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_input_field5_border_visibilty"));
        borderVisibilities.add(border1);
        borderVisibilities.add(border2);
        borderVisibilities.add(border3);
        borderVisibilities.add(border4);
        borderVisibilities.add(border5);
    }

    /**
     * Style of the first edit text inside each list item. It has no font override or text lookup,
     * and is handed to the list adapters as firstEditTextProperties.
     */
    private EditTextProperties buildListItemEditTextProperties() {
        EditTextProperties eProperties = new EditTextProperties();
        String hintTextColor = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_hint_1_color");
        String visibilityValue = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_1_visibility");
        String textSize = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_text_1_size");
        String keyboardValue = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_1_keyboard_type");
        String textColor = AppUtils.getTrimmedProperty("child_template16_list_item_edit_text_text_1_color");

        eProperties.setmEdtHintTextColor(hintTextColor);
        eProperties.setmEdtVisibility(visibilityValue);
        eProperties.setmEdtTextSize(textSize);
        eProperties.setmKeyBoardType(keyboardValue);
        eProperties.setmEdtTextColor(textColor);
        return eProperties;
    }

	/**
	 * Style of the second edit text inside each list item. It is built from the edit_text_2 keys
	 * like the first one and passed to the adapters as discountEditProperties.
	 */
	private EditTextProperties createEditTextProperties() {
		EditTextProperties editTextProperties = new EditTextProperties();

		String editHintTextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_hint_2_color");

		String editVisibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_visibility");

		String editTextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_text_size");

		String editKeyBoardType = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_keyboard_type");

		String editTextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_text_color");

		editTextProperties.setmEdtHintTextColor(editHintTextColor);
		editTextProperties.setmEdtVisibility(editVisibility);
		editTextProperties.setmEdtTextSize(editTextSize);
		editTextProperties.setmKeyBoardType(editKeyBoardType);
		editTextProperties.setmEdtTextColor(editTextColor);

		return editTextProperties;
	}

	/**
	 * Builds list-item label 5. The text goes through application.getProperty, and visibility
	 * comes from isTextViewVisible. Colour, font and size are the per-label values only when the
	 * override key is visible; otherwise they are the value-text defaults. bindViews hands the
	 * result to the adapters as buttonTextProperties.
	 */
	private TextViewProperties buildListItemLabel5Properties() {
		TextViewProperties labelprop5 = new TextViewProperties();

		String label5TextColor = null;
		String label5TextStyle = null;
		String label5TextSize = null;
		boolean isListItemLabel5Visibility;
		boolean isOverride = false;

		String label5Visiblity = null;
		String label5TextId = null;
		String label5ParamType = null;

		label5Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_visibility");

		label5TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text");

		label5ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_param_type");
		label5TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_color");

		label5TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_style");
		label5TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_size");

		isListItemLabel5Visibility = AppUtils
				.isTextViewVisible(label5Visiblity);

		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label5_text_font_attributes_override"));

		labelprop5.setmTextParamType(label5ParamType);
		labelprop5.setmText(application.getProperty(label5TextId));
		labelprop5.setmIsTextViewVisibile(isListItemLabel5Visibility);

		if (isOverride) {
			labelprop5.setmTextColor(label5TextColor);
			labelprop5.setmTextFont(label5TextStyle);
			labelprop5.setmTextSize(label5TextSize);
		} else {
			labelprop5.setmTextColor(defaultTextColor);
			labelprop5.setmTextFont(defaultTextFont);
			labelprop5.setmTextSize(defaultTextSize);
		}
		return labelprop5;
	}

	/**
	 * Same build as label 5 using the label4 keys. The result becomes discountProperties for the
	 * list adapters.
	 */
	private TextViewProperties buildListItemLabel4Properties() {
		TextViewProperties labelprop4 = new TextViewProperties();

		String label4TextColor = null;
		String label4TextStyle = null;
		String label4TextSize = null;
		boolean isListItemLabel4Visibility;
		boolean isOverride = false;

		String label4Visiblity = null;
		String label4TextId = null;
		String label4ParamType = null;

		label4Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_visibility");

		label4TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text");

		label4ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_param_type");
		label4TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_color");

		label4TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_style");
		label4TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_size");

		isListItemLabel4Visibility = AppUtils
				.isTextViewVisible(label4Visiblity);

		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label4_text_font_attributes_override"));

		labelprop4.setmTextParamType(label4ParamType);
		labelprop4.setmText(application.getProperty(label4TextId));
		labelprop4.setmIsTextViewVisibile(isListItemLabel4Visibility);

		if (isOverride) {
			labelprop4.setmTextColor(label4TextColor);
			labelprop4.setmTextFont(label4TextStyle);
			labelprop4.setmTextSize(label4TextSize);
		} else {
			labelprop4.setmTextColor(defaultTextColor);
			labelprop4.setmTextFont(defaultTextFont);
			labelprop4.setmTextSize(defaultTextSize);
		}
		return labelprop4;
	}

	/**
	 * Builds the main list-item label. Unlike the numbered labels, the text is the raw property
	 * value with no getProperty lookup, and the fallback style is the label defaults rather than
	 * the value defaults. It becomes labelProperties for every adapter.
	 */
	private TextViewProperties buildListItemLabelProperties() {
		TextViewProperties labelprop = new TextViewProperties();

		String labelTextColor = null;
		String labelTextStyle = null;
		String labelTextSize = null;
		boolean isListItemLabelVisibility;
		boolean isOverride = false;

		String labelVisiblity = null;
		String labelTextId = null;
		String labelParamType = null;

		labelVisiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_visibility");

		labelTextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text");

		labelParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_param_type");
		labelTextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_color");

		labelTextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_style");
		labelTextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_size");

		isListItemLabelVisibility = AppUtils.isTextViewVisible(labelVisiblity);

		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label_text_font_attributes_override"));

		labelprop.setmTextParamType(labelParamType);

		AppLogger.debug(TAG, "isListItemValueVisiblity is"
				+ isListItemLabelVisibility);

		labelprop.setmText(labelTextId);
		labelprop.setmTextParamType(labelParamType);
		labelprop.setmIsTextViewVisibile(isListItemLabelVisibility);

		if (isOverride) {
			labelprop.setmTextColor(labelTextColor);
			labelprop.setmTextFont(labelTextStyle);
			labelprop.setmTextSize(labelTextSize);
		} else {
			labelprop.setmTextColor(defaultLabelColor);
			labelprop.setmTextFont(defaultLabelFont);
			labelprop.setmTextSize(defaultLabelSize);
		}
		return labelprop;
	}

	/**
	 * Same build as label 5 using the label6 keys. The result becomes labelStyleProperties for the
	 * list adapters.
	 */
	private TextViewProperties buildListItemLabel6Properties() {

		TextViewProperties labelprop6 = new TextViewProperties();

		String label6TextColor = null;
		String label6TextStyle = null;
		String label6TextSize = null;
		boolean isListItemLabel6Visibility;
		boolean isOverride = false;

		String label6Visiblity = null;
		String label6TextId = null;
		String label6ParamType = null;

		label6Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_visibility");

		label6TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text");

		label6ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_param_type");
		label6TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_color");

		label6TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_style");
		label6TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_size");

		isListItemLabel6Visibility = AppUtils
				.isTextViewVisible(label6Visiblity);

		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label6_text_font_attributes_override"));

		labelprop6.setmTextParamType(label6ParamType);
		labelprop6.setmText(application.getProperty(label6TextId));
		labelprop6.setmIsTextViewVisibile(isListItemLabel6Visibility);

		if (isOverride) {
			labelprop6.setmTextColor(label6TextColor);
			labelprop6.setmTextFont(label6TextStyle);
			labelprop6.setmTextSize(label6TextSize);
		} else {
			labelprop6.setmTextColor(defaultTextColor);
			labelprop6.setmTextFont(defaultTextFont);
			labelprop6.setmTextSize(defaultTextSize);
		}

		return labelprop6;
	}

	/**
	 * Same build as label 5 using the label3 keys. The result becomes dropDownProperties for the
	 * list adapters.
	 */
	private TextViewProperties buildListItemLabel3Properties() {
		TextViewProperties labelprop3 = new TextViewProperties();

		String label3TextColor = null;
		String label3TextStyle = null;
		String label3TextSize = null;
		boolean isListItemLabel3Visibility;
		boolean isOverride = false;

		String label3Visiblity = null;
		String label3TextId = null;
		String label3ParamType = null;

		label3Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_visibility");

		label3TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text");

		label3ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_param_type");
		label3TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_color");

		label3TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_style");
		label3TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_size");

		isListItemLabel3Visibility = AppUtils
				.isTextViewVisible(label3Visiblity);

		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label3_text_font_attributes_override"));

		labelprop3.setmTextParamType(label3ParamType);
		labelprop3.setmText(application.getProperty(label3TextId));
		labelprop3.setmIsTextViewVisibile(isListItemLabel3Visibility);

		if (isOverride) {
			labelprop3.setmTextColor(label3TextColor);
			labelprop3.setmTextFont(label3TextStyle);
			labelprop3.setmTextSize(label3TextSize);
		} else {
			labelprop3.setmTextColor(defaultTextColor);
			labelprop3.setmTextFont(defaultTextFont);
			labelprop3.setmTextSize(defaultTextSize);
		}
		return labelprop3;
	}

	/**
	 * Same build as label 5 using the label2 keys. The result becomes priceProperties for the list
	 * adapters.
	 */
	private TextViewProperties buildListItemLabel2Properties() {
		TextViewProperties labelprop2 = new TextViewProperties();

		String label2TextColor = null;
		String label2TextStyle = null;
		String label2TextSize = null;
		boolean isListItemLabel2Visibility;
		boolean isOverride = false;

		String label2Visiblity = null;
		String label2TextId = null;
		String label2ParamType = null;

		label2Visiblity = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_visibility");

		label2TextId = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text");

		label2ParamType = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_param_type");
		label2TextColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_color");

		label2TextStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_style");
		label2TextSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_size");

		isListItemLabel2Visibility = AppUtils
				.isTextViewVisible(label2Visiblity);
		isOverride = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_list_item_label2_text_font_attributes_override"));

		labelprop2.setmTextParamType(label2ParamType);
		labelprop2.setmText(application.getProperty(label2TextId));
		labelprop2.setmIsTextViewVisibile(isListItemLabel2Visibility);

		if (isOverride) {
			labelprop2.setmTextColor(label2TextColor);
			labelprop2.setmTextFont(label2TextStyle);
			labelprop2.setmTextSize(label2TextSize);
		} else {
			labelprop2.setmTextColor(defaultTextColor);
			labelprop2.setmTextFont(defaultTextFont);
			labelprop2.setmTextSize(defaultTextSize);
		}
		return labelprop2;
	}

	/**
	 * Reads the list settings. Only two of them are kept: activeNextTemplate and actionArgs.
	 * bindViews calls it first among the loaders because initInputVisibilities and
	 * loadInputTemplate test actionArgs.
	 */
	private void loadListSettings() {
		String listDataSourceType, listWebServiceApiName, hasAction, actionType, nextTemplate, nextTemplateProperties, longpressDataWebServiceAPI, longpressActionType, longpressNextTemplate, longpressNextTemplateProperties;

		listDataSourceType = AppUtils
				.getTrimmedProperty("child_template16_list_data_source_type");
		listWebServiceApiName = AppUtils
				.getTrimmedProperty("child_template16_list_data_web_service_api_name");

		hasAction = AppUtils
				.getTrimmedProperty("child_template16_list_has_action");

		actionType = AppUtils
				.getTrimmedProperty("child_template16_list_action_type");

		nextTemplate = AppUtils
				.getTrimmedProperty("child_template16_list_next_template");
		// This value is only a starting point; loadNextTemplateParams overwrites
		// activeNextTemplate with button 2's next template before each submit.
		activeNextTemplate = nextTemplate;
		nextTemplateProperties = AppUtils
				.getTrimmedProperty("child_template16_list_next_template_properties_file");

		/**
		 * Long press implementation
		 */
		longpressDataWebServiceAPI = AppUtils
				.getTrimmedProperty("child_template16_list_longpress_data_web_service_api_name");
		longpressActionType = AppUtils
				.getTrimmedProperty("child_template16_list_longpress_action_type");
		longpressNextTemplate = AppUtils
				.getTrimmedProperty("child_template16_list_longpress_next_template");
		longpressNextTemplateProperties = AppUtils
				.getTrimmedProperty("child_template16_list_longpress_next_template_properties_file");
		String listTitleIds = AppUtils
				.getTrimmedProperty("child_template16_list_data_to_load_webservice_api");

		// An empty or missing property leaves actionArgs as it was, which is null on first
		// creation. Every mode check then falls through to the default branches.
		if (listTitleIds != null && listTitleIds.length() > 0) {
			actionArgs = listTitleIds.split(",");
		}
	}

	/**
	 * Builds the titles of label rows 1–10 from the label1–10 keys and appends them in order to
	 * labelProperties2. Each title keeps its param type so bindViews can swap in an argument
	 * value.
	 */
	private void loadLabelProperties() {
		/** Getting label1 properties */
		String label1ParamType = null;
		String label1TextColor = null;
		String label1TextSize = null;
		String label1TextStyle = null;

		String label1 = AppUtils
				.getTrimmedProperty("child_template16_label1");

		label1ParamType = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");

		label1TextColor = AppUtils
				.getTrimmedProperty("child_template16_label1_color");

		label1TextSize = AppUtils
				.getTrimmedProperty("child_template16_label1_size");

		label1TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label1_style");

		String label1FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label1_font_attributes_override");

		TextViewProperties label1Properties = new TextViewProperties();

		label1Properties.setmText(application.getProperty(label1));
		label1Properties.setmTextParamType(label1ParamType);

		// A per-label style is used only for the literal "true", ignoring case. Otherwise the
		// label defaults read in bindViews apply.
		if ("true".equalsIgnoreCase(label1FontOverride)) {
			applyTextViewStyle(label1Properties, label1TextColor, label1TextSize,
					label1TextStyle);
		} else {
			applyTextViewStyle(label1Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label2 properties */
		String label2ParamType = null;
		String label2TextColor = null;
		String label2TextSize = null;
		String label2TextStyle = null;

		String label2 = AppUtils
				.getTrimmedProperty("child_template16_label2");

		label2ParamType = AppUtils
				.getTrimmedProperty("child_template16_label2_param_type");

		label2TextColor = AppUtils
				.getTrimmedProperty("child_template16_label2_color");

		label2TextSize = AppUtils
				.getTrimmedProperty("child_template16_label2_size");

		label2TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label2_style");

		String label2FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label2_font_attributes_override");

		TextViewProperties label2Properties = new TextViewProperties();

		label2Properties.setmText(application.getProperty(label2));
		label2Properties.setmTextParamType(label2ParamType);

		if ("true".equalsIgnoreCase(label2FontOverride)) {
			applyTextViewStyle(label2Properties, label2TextColor, label2TextSize,
					label2TextStyle);
		} else {
			applyTextViewStyle(label2Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label3 properties */
		String label3ParamType = null;
		String label3TextColor = null;
		String label3TextSize = null;
		String label3TextStyle = null;

		String label3 = AppUtils
				.getTrimmedProperty("child_template16_label3");

		label3ParamType = AppUtils
				.getTrimmedProperty("child_template16_label3_param_type");

		label3TextColor = AppUtils
				.getTrimmedProperty("child_template16_label3_color");

		label3TextSize = AppUtils
				.getTrimmedProperty("child_template16_label3_size");

		label3TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label3_style");

		String label3FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label3_font_attributes_override");

		TextViewProperties label3Properties = new TextViewProperties();

		label3Properties.setmText(application.getProperty(label3));
		label3Properties.setmTextParamType(label3ParamType);

		if ("true".equalsIgnoreCase(label3FontOverride)) {
			applyTextViewStyle(label3Properties, label3TextColor, label3TextSize,
					label3TextStyle);
		} else {
			applyTextViewStyle(label3Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label4 properties */
		String label4ParamType = null;
		String label4TextColor = null;
		String label4TextSize = null;
		String label4TextStyle = null;

		String label4 = AppUtils
				.getTrimmedProperty("child_template16_label4");

		label4ParamType = AppUtils
				.getTrimmedProperty("child_template16_label4_param_type");

		label4TextColor = AppUtils
				.getTrimmedProperty("child_template16_label4_color");

		label4TextSize = AppUtils
				.getTrimmedProperty("child_template16_label4_size");

		label4TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label4_style");

		String label4FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label4_font_attributes_override");

		TextViewProperties label4Properties = new TextViewProperties();

		label4Properties.setmText(application.getProperty(label4));
		label4Properties.setmTextParamType(label4ParamType);

		if ("true".equalsIgnoreCase(label4FontOverride)) {
			applyTextViewStyle(label4Properties, label4TextColor, label4TextSize,
					label4TextStyle);
		} else {
			applyTextViewStyle(label4Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label5 properties */
		String label5ParamType = null;
		String label5TextColor = null;
		String label5TextSize = null;
		String label5TextStyle = null;

		String label5 = AppUtils
				.getTrimmedProperty("child_template16_label5");

		label5ParamType = AppUtils
				.getTrimmedProperty("child_template16_label5_param_type");

		label5TextColor = AppUtils
				.getTrimmedProperty("child_template16_label5_color");

		label5TextSize = AppUtils
				.getTrimmedProperty("child_template16_label5_size");

		label5TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label5_style");

		String label5FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label5_font_attributes_override");

		TextViewProperties label5Properties = new TextViewProperties();

		label5Properties.setmText(application.getProperty(label5));
		label5Properties.setmTextParamType(label5ParamType);

		if ("true".equalsIgnoreCase(label5FontOverride)) {
			applyTextViewStyle(label5Properties, label5TextColor, label5TextSize,
					label5TextStyle);
		} else {
			applyTextViewStyle(label5Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label6 properties */
		String label6ParamType = null;
		String label6TextColor = null;
		String label6TextSize = null;
		String label6TextStyle = null;

		String label6 = AppUtils
				.getTrimmedProperty("child_template16_label6");

		label6ParamType = AppUtils
				.getTrimmedProperty("child_template16_label6_param_type");

		label6TextColor = AppUtils
				.getTrimmedProperty("child_template16_label6_color");

		label6TextSize = AppUtils
				.getTrimmedProperty("child_template16_label6_size");

		label6TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label6_style");

		String label6FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label6_font_attributes_override");

		TextViewProperties label6Properties = new TextViewProperties();

		label6Properties.setmText(application.getProperty(label6));
		label6Properties.setmTextParamType(label6ParamType);

		if ("true".equalsIgnoreCase(label6FontOverride)) {
			applyTextViewStyle(label6Properties, label6TextColor, label6TextSize,
					label6TextStyle);
		} else {
			applyTextViewStyle(label6Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label7 properties */
		String label7ParamType = null;
		String label7TextColor = null;
		String label7TextSize = null;
		String label7TextStyle = null;

		String label7 = AppUtils
				.getTrimmedProperty("child_template16_label7");

		label7ParamType = AppUtils
				.getTrimmedProperty("child_template16_label7_param_type");

		label7TextColor = AppUtils
				.getTrimmedProperty("child_template16_label7_color");

		label7TextSize = AppUtils
				.getTrimmedProperty("child_template16_label7_size");

		label7TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label7_style");

		String label7FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label7_font_attributes_override");

		TextViewProperties label7Properties = new TextViewProperties();

		label7Properties.setmText(application.getProperty(label7));
		label7Properties.setmTextParamType(label7ParamType);

		if ("true".equalsIgnoreCase(label7FontOverride)) {
			applyTextViewStyle(label7Properties, label7TextColor, label7TextSize,
					label7TextStyle);
		} else {
			applyTextViewStyle(label7Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label8 properties */
		String label8ParamType = null;
		String label8TextColor = null;
		String label8TextSize = null;
		String label8TextStyle = null;

		String label8 = AppUtils
				.getTrimmedProperty("child_template16_label8");

		label8ParamType = AppUtils
				.getTrimmedProperty("child_template16_label8_param_type");

		label8TextColor = AppUtils
				.getTrimmedProperty("child_template16_label8_color");

		label8TextSize = AppUtils
				.getTrimmedProperty("child_template16_label8_size");

		label8TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label8_style");

		String label8FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label8_font_attributes_override");

		TextViewProperties label8Properties = new TextViewProperties();

		label8Properties.setmText(application.getProperty(label8));
		label8Properties.setmTextParamType(label8ParamType);

		if ("true".equalsIgnoreCase(label8FontOverride)) {
			applyTextViewStyle(label8Properties, label8TextColor, label8TextSize,
					label8TextStyle);
		} else {
			applyTextViewStyle(label8Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label9 properties */
		String label9ParamType = null;
		String label9TextColor = null;
		String label9TextSize = null;
		String label9TextStyle = null;

		String label9 = AppUtils
				.getTrimmedProperty("child_template16_label9");

		label9ParamType = AppUtils
				.getTrimmedProperty("child_template16_label9_param_type");

		label9TextColor = AppUtils
				.getTrimmedProperty("child_template16_label9_color");

		label9TextSize = AppUtils
				.getTrimmedProperty("child_template16_label9_size");

		label9TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label9_style");

		String label9FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label9_font_attributes_override");

		TextViewProperties label9Properties = new TextViewProperties();

		label9Properties.setmText(application.getProperty(label9));
		label9Properties.setmTextParamType(label9ParamType);

		if ("true".equalsIgnoreCase(label9FontOverride)) {
			applyTextViewStyle(label9Properties, label9TextColor, label9TextSize,
					label9TextStyle);
		} else {
			applyTextViewStyle(label9Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}

		/** Getting label10 properties */
		String label10ParamType = null;
		String label10TextColor = null;
		String label10TextSize = null;
		String label10TextStyle = null;

		String label10 = AppUtils
				.getTrimmedProperty("child_template16_label10");

		label10ParamType = AppUtils
				.getTrimmedProperty("child_template16_label10_param_type");

		label10TextColor = AppUtils
				.getTrimmedProperty("child_template16_label10_color");

		label10TextSize = AppUtils
				.getTrimmedProperty("child_template16_label10_size");

		label10TextStyle = AppUtils
				.getTrimmedProperty("child_template16_label10_style");

		String label10FontOverride = AppUtils
				.getTrimmedProperty("child_template16_label10_font_attributes_override");

		TextViewProperties label10Properties = new TextViewProperties();

		label10Properties.setmText(application.getProperty(label10));
		label10Properties.setmTextParamType(label10ParamType);

		if ("true".equalsIgnoreCase(label10FontOverride)) {
			applyTextViewStyle(label10Properties, label10TextColor, label10TextSize,
					label10TextStyle);
		} else {
			applyTextViewStyle(label10Properties, defaultLabelColor, defaultLabelSize,
					defaultLabelFont);
		}
		// Index i of labelProperties2 pairs with rowTitleList.get(i) and enabledStates.get(i) in
		// bindViews.
		labelProperties2.add(label1Properties);
		labelProperties2.add(label2Properties);
		labelProperties2.add(label3Properties);
		labelProperties2.add(label4Properties);
		labelProperties2.add(label5Properties);
		labelProperties2.add(label6Properties);
		labelProperties2.add(label7Properties);
		labelProperties2.add(label8Properties);
		labelProperties2.add(label9Properties);
		labelProperties2.add(label10Properties);
	}

	/**
	 * Turns the ten labels_field visibility keys into booleans with isTextViewVisible and appends
	 * them in order to enabledStates. That list drives both the bindViews label loop and
	 * collectInputValues.
	 */
	private void loadLabelVisibility() {
		String labels_field1_visibilty, labels_field2_visibilty, labels_field3_visibilty, labels_field4_visibilty, labels_field5_visibilty, labels_field6_visibilty, labels_field7_visibilty, labels_field8_visibilty, labels_field9_visibilty, labels_field10_visibilty;

		labels_field1_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field1_visibilty");

		labels_field2_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field2_visibilty");

		labels_field3_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field3_visibilty");

		labels_field4_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field4_visibilty");

		labels_field5_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field5_visibilty");

		labels_field6_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field6_visibilty");

		labels_field7_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field7_visibilty");

		labels_field8_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field8_visibilty");

		labels_field9_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field9_visibilty");

		labels_field10_visibilty = AppUtils
				.getTrimmedProperty("child_template16_labels_field10_visibilty");

		// Each flag goes through AppUtils.isTextViewVisible, so these keys share that helper's
		// notion of "visible" instead of the plain "true" test used for input rows.
		boolean visibile1 = AppUtils.isTextViewVisible(labels_field1_visibilty);
		boolean visibile2 = AppUtils.isTextViewVisible(labels_field2_visibilty);
		boolean visibile3 = AppUtils.isTextViewVisible(labels_field3_visibilty);
		boolean visibile4 = AppUtils.isTextViewVisible(labels_field4_visibilty);
		boolean visibile5 = AppUtils.isTextViewVisible(labels_field5_visibilty);
		boolean visibile6 = AppUtils.isTextViewVisible(labels_field6_visibilty);
		boolean visibile7 = AppUtils.isTextViewVisible(labels_field7_visibilty);
		boolean visibile8 = AppUtils.isTextViewVisible(labels_field8_visibilty);
		boolean visibile9 = AppUtils.isTextViewVisible(labels_field9_visibilty);
		boolean visibile10 = AppUtils
				.isTextViewVisible(labels_field10_visibilty);

		enabledStates.add(visibile1);
		enabledStates.add(visibile2);
		enabledStates.add(visibile3);
		enabledStates.add(visibile4);
		enabledStates.add(visibile5);
		enabledStates.add(visibile6);
		enabledStates.add(visibile7);
		enabledStates.add(visibile8);
		enabledStates.add(visibile9);
		enabledStates.add(visibile10);
	}

    /**
     * Builds styles for value rows 1–10 carrying only a param type and style, with no text.
     * bindViews fills the text from the argument under that param type, and collectInputValues
     * writes the shown text back under the same key.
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

        // The param type is the only link between a value row and its argument, so an empty type
        // makes the row read and write under an empty key.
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

        // Order matters: index i styles textViews.get(i) in bindViews.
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
     * Reads the ten labels_field border keys, logs each result, and appends them in order to
     * borderVisibilities2. The extra trim calls require getTrimmedProperty to return a non-null
     * string for every key.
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

        // Entry i decides whether row divider i shows, and only for label rows that enabledStates
        // marks visible.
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

    /**
     * Builds titleProperties from the title_label keys. It uses the per-title style only when the
     * override is "true" and the label defaults otherwise.
     */
    private void initTitleLabel() {
        String label;
        String color;
        String size;
        String style;
        String isFontOverriden;

        label = AppUtils.getTrimmedProperty("child_template16_title_label");
        color = AppUtils.getTrimmedProperty("child_template16_title_label_color");
        size = AppUtils.getTrimmedProperty("child_template16_title_label_size");
        style = AppUtils.getTrimmedProperty("child_template16_title_label_style");
        isFontOverriden = AppUtils.getTrimmedProperty("child_template16_title_label_font_attributes_override");

        // A new object is created on every call, so calling bindViews again replaces the earlier
        // title properties instead of changing them.
        titleProperties = new TextViewProperties();
        titleProperties.setmText(application.getProperty(label));

        if ("true".equalsIgnoreCase(isFontOverriden))
            applyTextViewStyle(titleProperties, color, size, style);
        else
            applyTextViewStyle(titleProperties, defaultLabelColor, defaultLabelSize, defaultLabelFont);
    }

    /**
     * Stores raw visibility strings for the six plain inputs and the five dropdown fields, in
     * order. It also adds one flag to enabledFlags, taken from label row 6's visibility key.
     */
    private void initInputVisibilities() {
        String value;

        // editTextVisible1
        value = AppUtils.getTrimmedProperty("child_template16_input_value1_visibility");

        // In Generate mode with no network, input 1 is forced to a plain edit text. Together with
        // the dropdown override below, row 1 shows a typed retailer number instead of a picker.
        if (null != actionArgs && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable())
            value = "true";

        // Entries are appended in field order, so editTextVisibleFlags.get(i) describes
        // editTexts.get(i).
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

        // Offline Generate hides dropdown 1. Otherwise bindViews would let the dropdown replace
        // the plain edit text that was forced visible above.
        if (null != actionArgs && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable())
            DropdownOneVisible = "false";

        // dropdownVisibilities entry i pairs with altInputViews.get(i) and
        // spinnerProperties.get(i).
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

        // Reads label row 6's visibility into enabledFlags, separately from the ten-entry
        // enabledStates list.
        boolean phoneLablesEnable = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template16_labels_field6_visibilty"));

        enabledFlags.add(phoneLablesEnable);
    }

    /**
     * The names list is rebuilt on every tap, so later changes to billingParties show up the next
     * time the selector opens.
     */
    private void setBillingPartyClickListener() {
        billingPartyEdit.setOnClickListener(view -> {
            List<String> billingPartyNames = getPartyNames(billingParties);

            showPartySelector(billingPartyNames, "_billing_party");
        });
    }


    /**
     * Attaches the shipping selector to the shipping field. A pick stores the party's entity ID in
     * pendingValue through onPartySelected.
     */
    private void setShippingPartyClickListener() {
        firstInputEditText.setOnClickListener(view -> {
            List<String> shippingPartyNames = getPartyNames(shippingParties);

            showPartySelector(shippingPartyNames, "_shipping_party");
        });
    }

    /**
     * Hands the current action type, the arguments and all the parallel field lists to
     * ActionHandler.handleButtonAction, passing this fragment in three callback slots. It calls
     * getActivity().getSupportFragmentManager(), so it needs the fragment to be attached.
     */
    private void openTemplateContent() {
        ActionHandler.handleButtonAction(activeActionType,
                arguments, editTexts,
                dropdownOptions, inputEnabledFlags,
                dropdownLabels, this, R.id.navigation_template_content_framelayout,
                getActivity(),
                this,
                this,
                altInputViews,
                editTextVisibleFlags,
                dropdownVisibilities,
                null,
                getActivity().getSupportFragmentManager());
    }

    /**
     * Keeps the list order, so a position chosen in the selector indexes the same party list. A
     * null list throws, which is why callers only attach the listeners when the list is non-empty.
     */
    private List<String> getPartyNames(List<Party> partyList) {
        List<String> names = new ArrayList<>();
        for (Party p : partyList) {
            names.add(p.name);
        }
        return names;
    }

    // Update EditText based on selection type
    private void onPartySelected(int position, String type) {
        // The position comes from the names built from this same list, so it stays within range as
        // long as the list has not changed since the selector opened.
        if ("_billing_party".equals(type)) {
            String selectedId = billingParties.get(position).entityID;
            billingPartyEdit.setText(billingParties.get(position).name);
        } else if ("_shipping_party".equals(type)) {
            // Only the shipping choice is kept beyond the text field: its entity ID goes into
            // pendingValue, which submitOrder sends and checks.
            pendingValue = shippingParties.get(position).entityID;
            firstInputEditText.setText(shippingParties.get(position).name);
        }
    }

    private void applyButtonStyle(ButtonProperties buttonProperties, String color, String size, String style) {
        buttonProperties.setmBtnTextColor(color);
        buttonProperties.setmBtnTextSize(size);
        buttonProperties.setmBtnTextFont(style);
    }

    /**
     * Parameters are, in order, hint colour, text colour, size and style. loadInputTemplate passes
     * its per-field or default values in that order.
     */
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
     * Sets colour, size and font on a TextViewProperties. Every label and value builder here calls
     * it so the override and default branches share one path.
     */
    private void applyTextViewStyle(TextViewProperties properties, String color, String size, String style) {
        properties.setmTextColor(color);
        properties.setmTextSize(size);
        properties.setmTextFont(style);
    }

    /**
     * Called at the end of handleServiceResponse, with accountId set to the response's request
     * reference. ProcessorCode in arguments becomes that reference, and activeActionType, which
     * may just have become "7" or "11", picks the navigation in processSuccessResponse.
     */
    private void proceedWithOrder(TransactionResponse transactionResponse, String accountId) {

        String enquiryRefMobileNumber = transactionResponse.getRequestReference();
        String ersponseCode = transactionResponse.getErrorMessage();
        String qrCodeData = transactionResponse.getProductInfo();

        FragmentActivity activity = getActivity();
        // The response's customer name goes into PaymentDetails1 before navigation, overwriting
        // any value submitOrder put there.
        arguments.putString("PaymentDetails1", transactionResponse.getCustomerName());
        arguments.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
        arguments.putString("nextTempalteName", activeNextTemplate);
        arguments.putString("ProcessorCode", accountId);

        // The arguments are filled in even when getActivity() returns null, but the success response is only
        // handed on when it is not null.
        if (null != activity) {
            ActionHandler.processSuccessResponse(arguments,
                    R.id.navigation_template_content_framelayout,
                    activity, activeActionType,
                    editTexts, altInputViews,
                    transactionResponse, this, null, activity.getSupportFragmentManager());
        }
    }

    /**
     * Runs when a dropdown-style field is tapped. It keeps the tap's settings in fields that
     * handleServiceResponse and setFieldValue reuse later. With "1" it sends a remote request;
     * with "0" it opens the local dropdown; any other value only logs.
     */
    private void handleSpinnerSelection(String dropdown, int type, String accountId, String fetchUrl, String itemId, String inputSpecification) {
        // Registers this fragment in the static serviceHelper slot before any request is sent.
        ObayPayApplication.serviceHelper = this;
        sortCodeValue = accountId;
        branchCodeValue = itemId;
        pendingActionType = type;
        noteHintValue = inputSpecification;
        customerCode = fetchUrl;

        if ("1".equalsIgnoreCase(dropdown)) {
            // For example, "K,T" sends request K with transactionType T. A name with no comma
            // gives one element and nothing is sent.
            String[] dropDownMapping = accountId.split(",");
            if (null != dropDownMapping && dropDownMapping.length > 1) {
                String key = dropDownMapping[0];
                String value = dropDownMapping[1];

                // With key "0172", PaymentDetails2 carries the drop-down name of the selectedOrder
                // argument, which must be a TransactionData. handleServiceResponse answers a
                // "0172" reference by opening the RETAILER_DROP_DOWN list.
                if(key.equals("0172"))
                extras.putString("PaymentDetails2",
                        ((TransactionData) arguments.get("selectedOrder")).getDropDownName());

                extras.putString("transactionType", value);
                ActionHandler.submitRequest(key, extras, getActivity(), this);
            }
        } else if ("0".equalsIgnoreCase(dropdown)) {
            // Both static callback slots point at this fragment before the local dropdown opens;
            // handleServiceResponse does the same before it reopens a list.
            LoginAndSignupActivity.dialogCallback = this;
            ParentTemplate7Activity.intentResultHandler = this;
            AppUtils.loadDropDown(getActivity(), sortCodeValue, this, pendingActionType, customerCode, inputSpecification,
                    getActivity().getSupportFragmentManager());
        } else
            AppLogger.error(TAG, "The property value for is spinner data taking from local or remote value in property file is wrong.");
    }

    /**
     * Shows the parties in an OptionDialogFragment on the child fragment manager. A tap passes the
     * position and the type tag back to onPartySelected.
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

        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * Writes each product into the database inventory table through
     * DatabaseManager.insertInventory, keyed by productType and nextTemplate.
     * handleServiceResponse passes the reference number and the response's display message. A null
     * or empty list writes nothing.
     */
    private void addTransactionsToCart(List<TransactionData> products, String productType, String nextTemplate) {
        if (products != null && !products.isEmpty()) {
            DatabaseManager databaseManager = new DatabaseManager();
            for (TransactionData data : products) {
                databaseManager.insertInventory(productType, data.getProductId(), data.getBatchID(), data.getBatchNumber(), data.getAvailability(), nextTemplate);
            }
        }
    }

    /**
     * Items match on batch ID alone; product IDs are not compared. x must have a non-null batch
     * ID, because hasBatchId calls equals on it.
     */
    private boolean isSameBatch(TransactionData x, TransactionData y) {
        return hasBatchId(x, y.getBatchID());
    }

    private boolean hasBatchId(TransactionData x, String s) {
        return x.getBatchID().equals(s);
    }


    /**
     * Serialises each selected item's product ID, batch ID and retailer quantity under the
     * PlaceOrder key names. For example, two items give a two-element JSON array string.
     * submitOrder sends it as PaymentDetails2 for "0312".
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

    private ArrayList<TransactionData> updateAvailability(ArrayList<TransactionData> mList) {
        // recentTransactions is filled when a "0306" response arrives with status "Distributor".
        // Until then the list passes through unchanged.
        if (null != ObayPayApplication.instance.recentTransactions && !ObayPayApplication.instance.recentTransactions.isEmpty()) {
            for (TransactionData s : ObayPayApplication.instance.recentTransactions) {
                // Every pending item in the same batch as a recent entry takes that entry's
                // availability. When several recent entries share a batch, the last one wins, and
                // the list passed in is changed in place and returned.
                for (TransactionData m : mList) {
                    if (isSameBatch(m, s)) {
                        m.setAvailability(s.getAvailability());
                    }
                }
            }
        }
        return mList;
    }


    /**
     * Shows the billing and shipping inputs only when the properties file allows them and the
     * matching party list is non-empty, then attaches the selector listeners. onViewCreated calls
     * it after bindViews has set propertiesFileName.
     */
    private void refreshPartyViews(View viewContainer) {
        if (viewContainer == null) return;

        Properties props = AppUtils.loadPropertiesFile(getContext(), propertiesFileName);
        String shipVisibility = AppUtils.getPropertyValue(props, "shipping_view_visibility");
        String billVisibility = AppUtils.getPropertyValue(props, "billing_view_visibility");

        // Only the exact lower-case "true" enables a section here, unlike the case-insensitive
        // checks used elsewhere in this class.
        boolean canShip = !TextUtils.isEmpty(shipVisibility) && shipVisibility.equals("true");
        boolean canBill = !TextUtils.isEmpty(billVisibility) && billVisibility.equals("true");

        boolean shippingActive = canShip && shippingParties != null && !shippingParties.isEmpty();
        boolean billingActive = canBill && billingParties != null && !billingParties.isEmpty();

        // GONE rather than INVISIBLE, so a hidden party section takes no space in the layout.
        billingInputLayout.setVisibility(billingActive ? View.VISIBLE : View.GONE);
        firstInputLayout.setVisibility(shippingActive ? View.VISIBLE : View.GONE);

        // A non-empty shipping list always reaches setShippingPartyClickListener, so the field
        // opens the selector on tap.
        if (shippingParties != null && shippingParties.size() > 0) {
            if (shippingParties.size() == 0){
               onPartySelected(0,"_shipping_party");
               return;
            }else {
                setShippingPartyClickListener();
            }
        }
        // Same rule for billing, except that the shipping branch above does not stop this one from
        // running.
        if (billingParties != null && billingParties.size() > 0){
            if (billingParties.size() == 0){
                onPartySelected(0,"_billing_party");
            }else {
                setBillingPartyClickListener();
            }
        }
    }

    /**
     * Reacts to a service response by its request reference. "0313" and "0172" open a follow-up
     * dropdown, "GEO" shows a location toast, and "0306" with "310" stores history. Other
     * references show status toasts and may change the action type. Every path except "0172" then
     * goes on to proceedWithOrder.
     */
    private void handleServiceResponse(TransactionResponse transactionResponse) {
        if (transactionResponse != null) {
            String requestReference = transactionResponse.getRequestReference();

            // Reopens the route list for the same dropdown position and input specification that
            // the tap which caused this request recorded.
            if (requestReference != null && requestReference.equalsIgnoreCase("0313")) {
                LoginAndSignupActivity.dialogCallback = this;
                ParentTemplate7Activity.intentResultHandler = this;
                AppUtils.loadDropDown(getActivity(), "ROUTE_DROP_DOWN", this,
                        pendingActionType, customerCode, noteHintValue,
                        getActivity().getSupportFragmentManager());
            } else if (requestReference != null && requestReference.equalsIgnoreCase("0172")) {
                LoginAndSignupActivity.dialogCallback = this;
                ParentTemplate7Activity.intentResultHandler = this;
                AppUtils.loadDropDown(getActivity(), "RETAILER_DROP_DOWN", this,
                        pendingActionType, customerCode, noteHintValue,
                        getActivity().getSupportFragmentManager());
                // The early return skips proceedWithOrder, so a "0172" reference only opens the
                // retailer list.
                return;
            } else if (requestReference != null && requestReference.equalsIgnoreCase("GEO")) {
                // The account number echoes the "TAG" or "MARK" that submitOrder put in
                // PaymentDetails3 for a "GEO" request; each one selects its own message key.
                if ("TAG".equals(transactionResponse.getAccountNumber()))
                    AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty("GEO_036"));

                else if ("MARK".equals(transactionResponse.getAccountNumber()))
                    AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty("GEO_037"));

            } else if (requestReference.equals("0306") && transactionResponse.getErrorMessage().equals("310")) {
                // Reached only when the reference is "0306" and the error message is "310".
                ArrayList<TransactionData> historyOrderItems = transactionResponse.getTransactionDataList();
                // A new list is built and filled, so the stored history never shares the
                // response's list object. updateAvailability reads it later.
                if ("Distributor".equals(transactionResponse.getTxnStatus())) {
                    ObayPayApplication.instance.recentTransactions = new ArrayList<>();
                    ObayPayApplication.instance.recentTransactions.addAll(historyOrderItems);
                } else {
                    // Non-distributor history goes to the database under the user's reference
                    // number, with the display message as the template value.
                    addTransactionsToCart(historyOrderItems, application.getReferenceNumber(), transactionResponse.getDisplayMessage());
                }
            } else {
                // The toasts depend on processorCode, the code of this screen's own last submit,
                // not on the response reference. An empty "0312" or "0306" result therefore
                // produces its message.
                if (this.processorCode != null && this.processorCode.equalsIgnoreCase("0312") &&
                        (transactionResponse.getTransactionDataList() == null || transactionResponse.getTransactionDataList().size() == 0)) {
                    AppUtils.showToast(getActivity(), "Inventory update successful");
                }
                if (this.processorCode != null && this.processorCode.equalsIgnoreCase("0306") &&
                        (transactionResponse.getTransactionDataList() == null || transactionResponse.getTransactionDataList().size() == 0)) {
                    AppUtils.showToast(getActivity(), "Stock not available");
                }
                if (this.processorCode != null && this.processorCode.equalsIgnoreCase("0309")) {
                    AppUtils.showToast(getActivity(), "Return Request Successful");
                }

                // Offline, an order submit with "0301" or "0308" switches navigation to action
                // type "7".
                if (!NetworkRequestHelper.isNetworkAvailable()) {
                    if (this.processorCode != null && (this.processorCode.equalsIgnoreCase("0301") ||
                            this.processorCode.equalsIgnoreCase("0308"))) {
                        activeActionType = "7";
                    }
                }

                // Online, a modified order ("0308") that is not marked printed switches to action
                // type "11" and confirms the change with a toast.
                if (NetworkRequestHelper.isNetworkAvailable()) {
                    if (this.processorCode != null && this.processorCode.equalsIgnoreCase("0308")) {
                        if (currentTransaction != null && !currentTransaction.isPrint()) {
                            activeActionType = "11";
                            AppUtils.showToast(getActivity(), "Order modified successfuly");
                        }
                    }
                }
            }
            // Every reference except "0172" reaches this call, with activeActionType as changed
            // above.
            proceedWithOrder(transactionResponse, requestReference);
        } else {
            AppLogger.error(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Fills itemList for the Add_product and DandD modes. The exact button 2 pair
     * ["Add_product","inventory_update"] shows the inventory-update adapter; otherwise a non-empty
     * list shows the product adapter with retailer quantities applied. An empty or null list shows
     * emptyView.
     */
    private void showInventoryList(ArrayList<TransactionData> retailerItems) {
        if (button2ApiNames != null && button2ApiNames.length == 2 &&
                button2ApiNames[0].equals("Add_product") && button2ApiNames[1].equals("inventory_update")) {
            // This branch expects a non-null list; an empty one shows emptyView and leaves the
            // adapter already in place.
            if (retailerItems.isEmpty()) {
                itemList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                itemList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);

                InventoryUpdateAdapter inventoryUpdateAdapter = new InventoryUpdateAdapter(getActivity(), retailerItems,
                        labelProperties, firstEditTextProperties, addButtonProperties, false);
                itemList.setAdapter(inventoryUpdateAdapter);
            }
            return;
        }

        // A button 2 API name starting with "0309" puts the product adapter into return mode.
        boolean isRequestReturn = button2ApiNames != null && button2ApiNames.length > 0
                && button2ApiNames[0].equalsIgnoreCase("0309");

        if (retailerItems != null) {
            if (retailerItems.size() > 0) {
                addProductTitleLayout.setVisibility(View.VISIBLE);
                itemList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                ArrayList<TransactionData> displayItems = new ArrayList<>();
                // Stored retailer quantities are written into the items before the copy, so the
                // adapter and retailerItems share the same updated objects.
                applyRetailerQuantities(retailerItems);
                displayItems.addAll(retailerItems);

                // Points the static intent-result slot at this fragment before the new adapter
                // goes in.
                ParentTemplate7Activity.intentResultHandler = this;
                itemAdapter = new ProductListAdapter(getActivity(), displayItems, labelProperties, priceProperties,
                        dropDownProperties, discountProperties, buttonTextProperties, labelStyleProperties,
                        firstEditTextProperties, discountEditProperties, isRequestReturn, ObayPayApplication.instance.isAutoPrint);
                itemList.setAdapter(itemAdapter);
                itemAdapter.notifyDataSetChanged();
                return;
            }
            // Only an empty, non-null list hides the product title; a null list leaves the title
            // as it was.
            addProductTitleLayout.setVisibility(View.GONE);
        }
        itemList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Merges incomingItems into the static pendingTransactions by batch ID. Matched items add
     * their quantity to the existing entry and are removed from incomingItems, so the caller's
     * list is changed. Unmatched items are appended.
     */
    private void mergeIntoCart(List<TransactionData> incomingItems) {
        // With no existing cart, every incoming item is copied in as-is; duplicates inside
        // incomingItems are not combined.
        // An empty cart keeps its list object: the cart screen (onStart) shares it.
        if (ObayPayApplication.pendingTransactions == null ||
                ObayPayApplication.pendingTransactions.isEmpty()) {
            if (ObayPayApplication.pendingTransactions == null) ObayPayApplication.pendingTransactions = new ArrayList<>();
            ObayPayApplication.pendingTransactions.addAll(incomingItems);
            return;
        }
        Iterator<TransactionData> iter = incomingItems.iterator();
        while (iter.hasNext()) {
            TransactionData incomingTxn = iter.next();
            for (TransactionData existingTxn : ObayPayApplication.pendingTransactions) {
                if (isSameBatch(existingTxn, incomingTxn)) {
                    String existingQtyStr = existingTxn.getRetailerQuantity();
                    String incomingQtyStr = incomingTxn.getRetailerQuantity();
                    // Both quantities must parse as doubles; a blank or non-numeric quantity
                    // throws NumberFormatException to the caller.
                    double existingQty = Double.parseDouble(existingQtyStr);
                    double incomingQty = Double.parseDouble(incomingQtyStr);
                    // When the incoming item is not decimal ("Y"), the existing quantity is cut to
                    // a whole number first. For example, existing 2.7 plus incoming 3 becomes 2 +
                    // 3, stored as "5.0".
                    if(!incomingTxn.getDecimalSupport().equals("Y")){
                        existingQty = (int) existingQty;
                    }
                    // String.valueOf on a double always gives a decimal form, so 5 is stored as
                    // "5.0", not "5".
                    existingTxn.setRetailerQuantity(String.valueOf(existingQty + incomingQty));
                    iter.remove();
                }
            }
        }
        // What is left in incomingItems had no batch match and is appended at the end of the cart.
        if (!incomingItems.isEmpty()) {
            ObayPayApplication.pendingTransactions.addAll(incomingItems);
        }
    }

    /**
     * Builds the cart list. Generate with "302" shows the inventory adapter in summary mode. Every
     * other case lists the items, then an "Add" row, the discount, net and tax totals, and a
     * "Total" row, in a TransactionListAdapter2.
     */
    private void showOrderSummary(ArrayList<TransactionData> orderItems) {
        // "302" in Generate mode skips totals entirely and reuses the inventory adapter with its
        // last flag true.
        if (actionArgs != null && actionArgs.length >= 2 &&
                actionArgs[0].equals("Generate") && actionArgs[1].equals("302")) {
            ParentTemplate7Activity.intentResultHandler = this;
            imageContainer.setVisibility(View.VISIBLE);
            InventoryUpdateAdapter adapter = new InventoryUpdateAdapter(getActivity(), orderItems,
                    labelProperties, firstEditTextProperties, addButtonProperties, true);
            itemList.setAdapter(adapter);
            return;
        }

        // Edit_product mode tells the cart adapter it is editing an existing order.
        boolean isEditMode = actionArgs != null && actionArgs.length > 0
                && actionArgs[0].equalsIgnoreCase("Edit_product");

        ArrayList<TransactionData> displayList = new ArrayList<>();

        // The "Add" marker in billerReference1 tells this row apart from the summary rows, which
        // carry null there.
        TransactionData addRow = new TransactionData();
        addRow.setProduct("");
        addRow.setPrice("");
        addRow.setQuantity("");
        addRow.setDiscountPercentage("");
        addRow.setSubTotal("");
        addRow.setBillerReference1("Add");

        TransactionData totalRow = new TransactionData();
        totalRow.setProduct("Total");
        totalRow.setPrice("");
        totalRow.setQuantity("");
        totalRow.setSubTotal("");
        totalRow.setBillerReference1(null);

        if (orderItems != null) {
            labelContainer.setVisibility(View.VISIBLE);
            labelContainer.setVisibility(View.VISIBLE);

            if (orderItems.size() > 0) {
                // The totals use BigDecimal with two-place HALF_UP rounding at each percentage, so
                // the summary rows add up the same per-line rounded values.
                BigDecimal lineItemDiscTotal = new BigDecimal("0");
                BigDecimal taxableAmtTotal = new BigDecimal("0");
                BigDecimal totalTaxTotal = new BigDecimal("0");
                BigDecimal grandTotal = new BigDecimal("0");
                try {
                    for (TransactionData item : orderItems) {
                        BigDecimal itemTotal = new BigDecimal("0");
                        // For example, non-GST price 100, quantity 2, discount 10 and two taxes of
                        // 5 give a line of 200, a discount of 20.00 and a taxable amount of 180.
                        // Each tax is 9.00, so the line tax is 18.00 and the line total 198.00.
                        BigDecimal lineAmt = new BigDecimal(item.getNonGstPrice());
                        lineAmt = lineAmt.multiply(new BigDecimal(item.getQuantity().trim()));

                        // For example, 333.33 at 15 percent is 49.9995, which rounds HALF_UP to
                        // 50.00. The discount is subtracted before any tax is worked out.
                        if (item.getDiscountPercentage() != null && !item.getDiscountPercentage().trim().equals("")) {
                            BigDecimal discAmt = lineAmt.multiply(new BigDecimal(item.getDiscountPercentage()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            item.setDiscount("" + AppUtils.amountFormat().format(discAmt.doubleValue()));
                            lineItemDiscTotal = lineItemDiscTotal.add(discAmt);
                            lineAmt = lineAmt.subtract(discAmt);
                        }

                        taxableAmtTotal = taxableAmtTotal.add(lineAmt);
                        // The line tax starts at zero. Each of up to four tax rates is applied to
                        // the same discounted amount, so taxes add up rather than compound.
                        BigDecimal lineTax = itemTotal;
                        BigDecimal lineTotal = lineAmt;

                        // Blank or null tax rates are skipped. A non-numeric rate throws and ends
                        // the loop through the catch below.
                        if (item.getTaxVal1() != null && !item.getTaxVal1().equals("")) {
                            BigDecimal tax = lineAmt.multiply(new BigDecimal(item.getTaxVal1()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            lineTax = lineTax.add(tax);
                            lineTotal = lineAmt.add(tax);
                        }
                        if (item.getTaxVal2() != null && !item.getTaxVal2().equals("")) {
                            BigDecimal tax = lineAmt.multiply(new BigDecimal(item.getTaxVal2()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            lineTax = lineTax.add(tax);
                            lineTotal = lineTotal.add(tax);
                        }
                        if (item.getTaxVal3() != null && !item.getTaxVal3().equals("")) {
                            BigDecimal tax = lineAmt.multiply(new BigDecimal(item.getTaxVal3()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            lineTax = lineTax.add(tax);
                            lineTotal = lineTotal.add(tax);
                        }
                        if (item.getTaxVal4() != null && !item.getTaxVal4().equals("")) {
                            BigDecimal tax = lineAmt.multiply(new BigDecimal(item.getTaxVal4()))
                                    .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            lineTax = lineTax.add(tax);
                            lineTotal = lineTotal.add(tax);
                        }

                        totalTaxTotal = totalTaxTotal.add(lineTax);
                        item.setTaxAmount(""+AppUtils.amountFormat().format(lineTax.doubleValue()));

                        // In debug mode the item's stored subtotal and taxable amount are kept;
                        // only the tax amount and price are rewritten.
                        if(!ObayPayApplication.isDebugMode) {
                            item.setSubTotal("" + AppUtils.amountFormat().format(lineTotal.doubleValue()));
                            item.setTaxableAmt("" + AppUtils.amountFormat().format(lineAmt.doubleValue()));
                        }

                        // The grand total adds each line's discounted amount plus its taxes.
                        grandTotal = grandTotal.add(lineTotal);
                        // The price is re-formatted in place, so it must already parse as a
                        // double.
                        item.setPrice("" + AppUtils.amountFormat().format(Double.parseDouble(item.getPrice())));
                    }
                } catch (Exception n) {
                    // The catch sits outside the loop, so the first failing item stops the
                    // remaining lines from being totalled. The totals keep what was added up to
                    // that point.
                    AppLogger.debug(TAG, "Numberformat Exception");
                }

                // Stored retailer quantities are applied before display, matched by batch ID.
                orderItems = applyRetailerQuantities(orderItems);
                displayList.addAll(orderItems);
                // Row order: the items, then "Add", "Total Disc", "Total Net", "Total Tax" and
                // "Total". Summary rows leave price and quantity blank.
                displayList.add(addRow);

                // When the flag is set, the summary rows show the stored order's totals instead of the computed ones
                TransactionData discSummary = new TransactionData();
                discSummary.setProduct("Total Disc");
                discSummary.setPrice("");
                discSummary.setQuantity("");
                discSummary.setDiscount("");
                // With the debug flag set, currentTransaction must be non-null and its stored
                // totals must parse as doubles.
                discSummary.setSubTotal("" + (ObayPayApplication.isDebugMode ? AppUtils.amountFormat().format(Double.valueOf(currentTransaction.getTotalLineItemDiscount())) : AppUtils.amountFormat().format(lineItemDiscTotal.doubleValue())));
                discSummary.setBillerReference1(null);
                displayList.add(discSummary);

                TransactionData netSummary = new TransactionData();
                netSummary.setProduct("Total Net");
                netSummary.setPrice("");
                netSummary.setQuantity("");
                netSummary.setDiscount("");
                netSummary.setSubTotal("" + (ObayPayApplication.isDebugMode ? AppUtils.amountFormat().format(Double.valueOf(currentTransaction.getTaxableAmt())) : AppUtils.amountFormat().format(taxableAmtTotal.doubleValue())));
                netSummary.setBillerReference1(null);
                displayList.add(netSummary);

                TransactionData taxSummary = new TransactionData();
                taxSummary.setProduct("Total Tax");
                taxSummary.setPrice("");
                taxSummary.setQuantity("");
                taxSummary.setDiscount("");
                taxSummary.setSubTotal("" + (ObayPayApplication.isDebugMode ? AppUtils.amountFormat().format(Double.valueOf(currentTransaction.getTotalTax())) : AppUtils.amountFormat().format(totalTaxTotal.doubleValue())));
                taxSummary.setBillerReference1(null);
                displayList.add(taxSummary);

                // The grand total is formatted from the BigDecimal itself. The debug flag is then
                // cleared, so stored totals are shown for one summary only.
                totalRow.setSubTotal("" + (ObayPayApplication.isDebugMode ? AppUtils.amountFormat().format(Double.valueOf(currentTransaction.getOrderTotalAmount())) : AppUtils.amountFormat().format(grandTotal)));
                ObayPayApplication.isDebugMode = false;
                displayList.add(totalRow);

                ParentTemplate7Activity.intentResultHandler = this;
                cartSource = new TransactionListAdapter2(getActivity(), displayList, labelProperties, priceProperties,
                        dropDownProperties, discountProperties, buttonTextProperties, labelStyleProperties,
                        firstEditTextProperties, discountEditProperties, addButtonProperties, isEditMode);
            } else {
                // An empty list gets only the "Add" row and an empty "Total" row, with no
                // discount, net or tax rows.
                displayList.add(addRow);
                displayList.add(totalRow);
                ParentTemplate7Activity.intentResultHandler = this;
                cartSource = new TransactionListAdapter2(getActivity(), displayList, labelProperties, priceProperties,
                        dropDownProperties, discountProperties, buttonTextProperties, labelStyleProperties,
                        firstEditTextProperties, discountEditProperties, addButtonProperties, isEditMode);
            }
        } else {
            // A null list, as from onCreateView's reset in Generate mode, also gives the "Add" and
            // "Total" rows.
            displayList.add(addRow);
            displayList.add(totalRow);
            labelContainer.setVisibility(View.VISIBLE);
            ParentTemplate7Activity.intentResultHandler = this;
            cartSource = new TransactionListAdapter2(getActivity(), displayList, labelProperties, priceProperties,
                    dropDownProperties, discountProperties, buttonTextProperties, labelStyleProperties,
                    firstEditTextProperties, discountEditProperties, addButtonProperties, isEditMode);
        }
        // The new adapter replaces whatever itemList held, including a product or inventory
        // adapter from another mode.
        itemList.setAdapter(cartSource);
        cartSource.notifyDataSetChanged();
    }

    /**
     * Copies stored retailer quantities onto the items by batch ID, using the database rows for
     * the current reference number. With no stored rows, the list is returned untouched; otherwise
     * it is changed in place and returned.
     */
    private ArrayList<TransactionData> applyRetailerQuantities(ArrayList<TransactionData> items) {
        DatabaseManager dbManager = new DatabaseManager();
        ArrayList<TransactionData> storedItems = dbManager.getRetailerQuantities(application.getReferenceNumber());
        if (storedItems.isEmpty()) return items;
        // Each stored row updates every item in its batch; when two stored rows share a batch, the
        // later one's quantity stays.
        for (TransactionData stored : storedItems) {
            for (TransactionData item : items) {
                if (isSameBatch(stored, item)) {
                    item.setRetailerQuantity(stored.getRetailerQuantity());
                }
            }
        }
        return items;
    }

    /**
     * During check-in, the retailer field is neither focusable nor decorated, and the position-1
     * field is disabled. Otherwise the position-1 field is enabled.
     */
    private void applyLockState() {
        if (isCheckIn) {
            codeEditText.setFocusable(false);
            codeEditText.setCompoundDrawables(null, null, null, null);
        }
        amountEditText.setEnabled(!isCheckIn);
    }

    /**
     * Sends request "0126" with transactionType "103". ensureCategoriesLoaded calls it only when
     * the database has no PROD_ITEM_CATEGORY dropdown rows.
     */
    private void requestCatalogUpdate() {
        Bundle params = new Bundle();
        params.putString("ProcessorCode", "0126");
        params.putString("transactionType", "103");
        ActionHandler.submitRequest("0126", params, getActivity(), this);
    }

    /**
     * Sends request "0306" with transactionType "310", Reference1 "Distributor" and the reference
     * number. This fragment is the callback, so the response reaches handleServiceResponse.
     */
    private void requestDistributorList() {
        Bundle params = new Bundle();
        params.putString("ProcessorCode", "0306");
        params.putString("Reference1", "Distributor");
        params.putString("PaymentDetails1", application.getReferenceNumber());
        params.putString("transactionType", "310");
        ActionHandler.submitRequest("0306", params, getActivity(), this);
    }

    /**
     * Same "0306" request without the "Distributor" reference. onResume sends it after a
     * position-1 selection.
     */
    private void requestDistributorOrder() {
        DatabaseManager dbManager = new DatabaseManager();
        dbManager.getRetailerQuantities(application.getReferenceNumber());
        Bundle params = new Bundle();
        params.putString("ProcessorCode", "0306");
        params.putString("transactionType", "310");
        params.putString("PaymentDetails1", application.getReferenceNumber());
        ActionHandler.submitRequest("0306", params, getActivity(), this);
    }

    /**
     * Sends request "0307" with transactionType "317" and no callback, and returns null.
     */
    private ArrayList<TransactionData> requestStockUpdate() {
        Bundle params = new Bundle();
        params.putString("ProcessorCode", "0307");
        params.putString("transactionType", "317");
        params.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
        ActionHandler.submitRequest("0307", params, getActivity(), null);
        return null;
    }

    /**
     * Collect all field values and add them to the bundle.
     * @return the bundle with all collected key-value pairs
     */
    private Bundle collectInputValues() {
        // Runs over input rows 1–5. A row counts only when its enabled flag is "true", and a
        // visible plain edit text wins over the dropdown field in the same row.
        int inputCount = inputEnabledFlags.size();
        for (int i = 0; i < inputCount; i++) {
            if ("true".equalsIgnoreCase(inputEnabledFlags.get(i))) {
                // The trimmed text is stored under the row's input type. A null arguments bundle
                // skips the write.
                if ("true".equalsIgnoreCase(editTextVisibleFlags.get(i))) {
                    String key = editTextProperties.get(i).getmEdtInputType();
                    String value = editTexts.get(i).getText().toString().trim();
                    AppLogger.debug(TAG, "INPUT TYPE IS " + key + "value is " + value);
                    if (arguments != null) {
                        arguments.putString(key, value);
                    }
                } else if ("true".equalsIgnoreCase(dropdownVisibilities.get(i))) {
                    spinnerProperties.get(i).getmEdtInputType();
                    altInputViews.get(i).getText().toString().trim();
                }
            }
        }

        // Visible label rows write their shown value text back under the value param type, so
        // values shown from the arguments go out with the submission. This loop needs arguments to
        // be non-null.
        int labelCount = enabledStates.size();
        for (int i = 0; i < labelCount; i++) {
            if (enabledStates.get(i)) {
                String key = fieldLabelPropertiesList.get(i).getmTextParamType();
                String value = textViews.get(i).getText().toString();
                arguments.putString(key, value);
            }
        }
        // The same bundle object is returned, so the caller's assignment to arguments changes
        // nothing but the reference.
        return arguments;
    }

	/**
	 * Loads the template and binds every view. The steps run in this order: feature flag,
	 * properties load, fresh lists, default styles, property loaders, list item styles, view
	 * lookups, label rows, input rows, then listeners. Later steps read what earlier ones filled,
	 * and onCreateView runs the mode logic only after this returns.
	 */
	private void bindViews() {
		// Computed before loadFieldVisibility runs, because that method reads featureEnabled to
		// hide input row 2.
		String showCategoryDropdown = AppConfig.getShowCategoryDropdown();
		if (showCategoryDropdown != null && showCategoryDropdown.length() > 0) {
			if (showCategoryDropdown.equalsIgnoreCase("false")) {
				featureEnabled = false;
			}
		}

		// The shared lists are recreated on every call, so rebuilding the view does not append a
		// second set of entries.
		dropdownOptions = new ArrayList<String>();
		dropdownLabels = new ArrayList<String>();

		// Load the properties file for this layout
		readPropertiesFileName();
		// Runs before every property read below; propertiesFileName was just taken from the
		// arguments.
		AppUtils.loadProperties(getActivity(), propertiesFileName);
		enabledStates = new ArrayList<Boolean>();
		borderVisibilities2 = new ArrayList<Boolean>();
		labelProperties2 = new ArrayList<TextViewProperties>();
		fieldLabelPropertiesList = new ArrayList<TextViewProperties>();
		inputEnabledFlags = new ArrayList<String>();
		borderVisibilities = new ArrayList<Boolean>();
		editTextVisibleFlags = new ArrayList<String>();
		dropdownVisibilities = new ArrayList<String>();
		enabledFlags = new ArrayList<Boolean>();

		headerLabelPropertiesList = new ArrayList<TextViewProperties>();

		editTextProperties = new ArrayList<EditTextProperties>();

		spinnerProperties = new ArrayList<SpinnerEditTextProperties>();

		buttonProperties = new ArrayList<ButtonProperties>();

		final ArrayList<LinearLayout> rowLabelsList = new ArrayList<LinearLayout>();

		final ArrayList<TextView> rowTitleList = new ArrayList<TextView>();

		textViews = new ArrayList<TextView>();

		final ArrayList<View> rowDividerList = new ArrayList<View>();

		final ArrayList<LinearLayout> inputLayoutList = new ArrayList<LinearLayout>();

		final ArrayList<TextView> inputTitleList = new ArrayList<TextView>();

		final ArrayList<View> inputDividerList = new ArrayList<View>();

		editTexts = new ArrayList<EditText>();

		altInputViews = new ArrayList<EditText>();

		String parameterName = "";
		View v;

		// The default styles must be set before the loaders, whose non-override branches copy
		// these fields.
		defaultLabelColor = AppUtils
				.getTrimmedProperty("child_template16_label_text_color");
		defaultLabelSize = AppUtils
				.getTrimmedProperty("child_template16_label_text_size");
		defaultLabelFont = AppUtils
				.getTrimmedProperty("child_template16_label_text_style");
		defaultTextColor = AppUtils
				.getTrimmedProperty("child_template16_value_text_color");
		defaultTextSize = AppUtils
				.getTrimmedProperty("child_template16_value_text_size");
		defaultTextFont = AppUtils
				.getTrimmedProperty("child_template16_value_text_style");
		defaultHintColor = AppUtils
				.getTrimmedProperty("child_template16_input_value_hint_color");
		defaultEditTextColor = AppUtils
				.getTrimmedProperty("child_template16_input_value_text_color");
		defaultHintSize = AppUtils
				.getTrimmedProperty("child_template16_input_value_text_size");
		defaultHintFont = AppUtils.getTrimmedProperty("child_template16_input_value_text_style");
		defaultEditHintColor = AppUtils
				.getTrimmedProperty("child_template16_drop_down_value_hint_color");
		dropDownTextColor = AppUtils
				.getTrimmedProperty("child_template16_drop_down_value_text_color");
		dropDownTextSize = AppUtils
				.getTrimmedProperty("child_template16_drop_down_value_text_size");
		defaultEditTextStyle = AppUtils
				.getTrimmedProperty("child_template16_drop_down_value_text_style");
		buttonTextColor = AppUtils
				.getTrimmedProperty("child_template16_button_text_color");
		buttonTextSize = AppUtils
				.getTrimmedProperty("child_template16_button_text_size");
		buttonTextStyle = AppUtils
				.getTrimmedProperty("child_template16_button_text_style");

		paymentSuccessfulImageLayout = (RelativeLayout) rootView
				.findViewById(R.id.payment_successful_image);
		bottomLayout = (RelativeLayout) rootView
				.findViewById(R.id.payment_successful_text);
		logoImage = (ImageView) rootView.findViewById(R.id.transx_image);
		statusText = (TextView) rootView.findViewById(R.id.textView_Message);
		// The looked-up text is not kept.
		application.getProperty(AppUtils
				.getTrimmedProperty("child_template16_recent_transactions_not_available"));

		emptyView = (TextView) rootView.findViewById(R.id.textView_notavailable);
		emptyView.setVisibility(View.GONE);

		itemList = (ListView) rootView.findViewById(R.id.dialog_template_listview);
		addProductTitleLayout = (LinearLayout) rootView
				.findViewById(R.id.add_product_item_title_layout);
		labelContainer = (LinearLayout) rootView
				.findViewById(R.id.view_product_item_title_layout);
		imageContainer = (FrameLayout) rootView
				.findViewById(R.id.inventory_product_item_title_layout);

		// loadListSettings runs first because it fills actionArgs, which initInputVisibilities and
		// loadInputTemplate test for offline Generate mode.
		loadListSettings();
		initInputVisibilities();
		loadBorderVisibility();
		loadFieldVisibility();
		initBorderVisibilities();
		loadLabelVisibility();
		initTitleLabel();
		loadLabelProperties();
		initValueProperties();
		loadLabelTemplates();
		loadInputTemplate();
		loadInputFields();
		loadButtons();

		// These eight property objects style rows inside the list adapters, not the form rows
		// above them.
		labelProperties = buildListItemLabelProperties();

		priceProperties = buildListItemLabel2Properties();

		dropDownProperties = buildListItemLabel3Properties();

		discountProperties = buildListItemLabel4Properties();

		buttonTextProperties = buildListItemLabel5Properties();
		labelStyleProperties = buildListItemLabel6Properties();

		addButtonProperties = buildAddButtonProperties();

		firstEditTextProperties = buildListItemEditTextProperties();

		discountEditProperties = createEditTextProperties();

		final LinearLayout rowLayout1 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout1);
		final LinearLayout rowLayout2 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout2);
		final LinearLayout rowLayout3 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout3);
		final LinearLayout rowLayout4 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout4);
		final LinearLayout rowLayout5 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout5);
		final LinearLayout rowLayout6 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout6);
		final LinearLayout rowLayout7 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout7);
		final LinearLayout rowLayout8 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout8);
		final LinearLayout rowLayout9 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout9);
		final LinearLayout rowLayout10 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_textviews_linearLayout10);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.searchLinearLayout);
		footerLayout = (RelativeLayout) rootView.findViewById(R.id.searchRelativeLayout);
		filterEdit = (EditText) rootView.findViewById(R.id.search_editText);
		clearButton = (ImageView) rootView.findViewById(R.id.imageView_crossmark);

		// Input value 6's visibility key doubles as the switch for the Add_product search header
		// in setFieldValue.
		parameterName = AppUtils
				.getTrimmedProperty("child_template16_input_value6_visibility");
		hasOptions = AppUtils.isTextViewVisible(parameterName);

		// The ten row layouts, dividers, titles and value views are collected in row order so
		// index i lines up with enabledStates and the label property lists.
		rowLabelsList.add(rowLayout1);
		rowLabelsList.add(rowLayout2);
		rowLabelsList.add(rowLayout3);
		rowLabelsList.add(rowLayout4);
		rowLabelsList.add(rowLayout5);
		rowLabelsList.add(rowLayout6);
		rowLabelsList.add(rowLayout7);
		rowLabelsList.add(rowLayout8);
		rowLabelsList.add(rowLayout9);
		rowLabelsList.add(rowLayout10);

		final View labelView1 = rootView.findViewById(R.id.dialog_template_view1);
		final View labelView2 = rootView.findViewById(R.id.dialog_template_view2);
		final View labelView3 = rootView.findViewById(R.id.dialog_template_view3);
		final View labelView4 = rootView.findViewById(R.id.dialog_template_view4);
		final View labelView5 = rootView.findViewById(R.id.dialog_template_view5);
		final View labelView6 = rootView.findViewById(R.id.dialog_template_view6);
		final View labelView7 = rootView.findViewById(R.id.dialog_template_view7);
		final View labelView8 = rootView.findViewById(R.id.dialog_template_view8);
		final View labelView9 = rootView.findViewById(R.id.dialog_template_view9);
		final View labelView10 = rootView.findViewById(R.id.dialog_template_view10);

		rowDividerList.add(labelView1);
		rowDividerList.add(labelView2);
		rowDividerList.add(labelView3);
		rowDividerList.add(labelView4);
		rowDividerList.add(labelView5);
		rowDividerList.add(labelView6);
		rowDividerList.add(labelView7);
		rowDividerList.add(labelView8);
		rowDividerList.add(labelView9);
		rowDividerList.add(labelView10);

		final LinearLayout inputLinearLayout1 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout1);
		final LinearLayout inputLinearLayout2 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout2);
		final LinearLayout inputLinearLayout3 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout3);
		final LinearLayout inputLinearLayout4 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout4);
		final LinearLayout inputLinearLayout5 = (LinearLayout) rootView
				.findViewById(R.id.dialog_template_input_linearLayout5);

		inputLayoutList.add(inputLinearLayout1);
		inputLayoutList.add(inputLinearLayout2);
		inputLayoutList.add(inputLinearLayout3);
		inputLayoutList.add(inputLinearLayout4);
		inputLayoutList.add(inputLinearLayout5);

		final View inputView1 = rootView.findViewById(R.id.dialog_template_input_view1);
		final View inputView2 = rootView.findViewById(R.id.dialog_template_input_view2);
		final View inputView3 = rootView.findViewById(R.id.dialog_template_input_view3);
		final View inputView4 = rootView.findViewById(R.id.dialog_template_input_view4);
		final View inputView5 = rootView.findViewById(R.id.dialog_template_input_view5);

		inputDividerList.add(inputView1);
		inputDividerList.add(inputView2);
		inputDividerList.add(inputView3);
		inputDividerList.add(inputView4);
		inputDividerList.add(inputView5);

		final TextView list1TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView1);
		final TextView list2TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView2);
		final TextView list3TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView3);
		final TextView list4TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView4);
		final TextView list5TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView5);
		final TextView list6TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView6);
		final TextView list7TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView7);
		final TextView list8TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView8);
		final TextView list9TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView9);
		final TextView list10TitleTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_title_textView10);

		rowTitleList.add(list1TitleTextView);
		rowTitleList.add(list2TitleTextView);
		rowTitleList.add(list3TitleTextView);
		rowTitleList.add(list4TitleTextView);
		rowTitleList.add(list5TitleTextView);
		rowTitleList.add(list6TitleTextView);
		rowTitleList.add(list7TitleTextView);
		rowTitleList.add(list8TitleTextView);
		rowTitleList.add(list9TitleTextView);
		rowTitleList.add(list10TitleTextView);

		final TextView list1MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView1);
		final TextView list2MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView2);
		final TextView list3MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView3);
		final TextView list4MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView4);
		final TextView list5MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView5);
		final TextView list6MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView6);
		final TextView list7MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView7);
		final TextView list8MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView8);
		final TextView list9MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView9);
		final TextView list10MessageTextView = (TextView) rootView
				.findViewById(R.id.dialog_template_message_textView10);

		textViews.add(list1MessageTextView);
		textViews.add(list2MessageTextView);
		textViews.add(list3MessageTextView);
		textViews.add(list4MessageTextView);
		textViews.add(list5MessageTextView);
		textViews.add(list6MessageTextView);
		textViews.add(list7MessageTextView);
		textViews.add(list8MessageTextView);
		textViews.add(list9MessageTextView);
		textViews.add(list10MessageTextView);

		final TextView inputTitleTextView1 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView1);
		final TextView inputTitleTextView2 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView2);
		final TextView inputTitleTextView3 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView3);
		final TextView inputTitleTextView4 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView4);
		final TextView inputTitleTextView5 = (TextView) rootView
				.findViewById(R.id.dialog_template_input_titile_textView5);

		inputTitleList.add(inputTitleTextView1);
		inputTitleList.add(inputTitleTextView2);
		inputTitleList.add(inputTitleTextView3);
		inputTitleList.add(inputTitleTextView4);
		inputTitleList.add(inputTitleTextView5);

		final EditText input1EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText1);
		final EditText input2EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText2);
		final EditText input3EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText3);
		final EditText input4EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText4);
		final EditText input5EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText5);
		final EditText input6EditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_editText6);

		amountEditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText1);
		inputEditText2 = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText2);
		accountEditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText3);
		fourthEdit = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText4);
		cardEditText = (EditText) rootView
				.findViewById(R.id.dialog_template_input_spinner_editText5);

		// Six plain edit texts, but only five input layouts and dropdown fields; the loop below
		// touches indexes 0–4 only.
		editTexts.add(input1EditText);
		editTexts.add(input2EditText);
		editTexts.add(input3EditText);
		editTexts.add(input4EditText);
		editTexts.add(input5EditText);
		editTexts.add(input6EditText);

		altInputViews.add(amountEditText);
		altInputViews.add(inputEditText2);
		altInputViews.add(accountEditText);
		altInputViews.add(fourthEdit);
		altInputViews.add(cardEditText);

		// Binds the ten label rows. A visible row shows its title and value from the arguments,
		// and hides itself when both arguments hold the string "null".
		int count = enabledStates.size();
		boolean visibilityState;

		for (int i = 0; i < count; i++) {
			visibilityState = enabledStates.get(i);
			if (visibilityState) {
				rowLabelsList.get(i).setVisibility(View.VISIBLE);
				rowTitleList.get(i).setVisibility(View.VISIBLE);
				textViews.get(i).setVisibility(View.VISIBLE);

				String parameterName1 = fieldLabelPropertiesList.get(i).getmTextParamType();

				// The label param type must be non-null, because its length is read before the key
				// lookup.
				String parameterName2 = labelProperties2.get(i).getmTextParamType();
				// Set label and text values
				if (parameterName2.length() > 0) {
					// An argument under the title's param type replaces the configured title text.
					if (arguments.containsKey(parameterName2)) {
						labelProperties2.get(i).setmText(arguments.getString(parameterName2));
					}
				}

				AppUtils.applyTextViewProperties(rowTitleList.get(i), labelProperties2.get(i));

				// Bundle.getString returns null for a missing key, so a value row whose param type
				// is absent ends up with null text.
				fieldLabelPropertiesList.get(i).setmText(arguments.getString(parameterName1));
				fieldLabelPropertiesList.get(i).setmText(arguments.getString(parameterName1));

				// For example, when both the value and the title keys map to "null", the whole row
				// is hidden, even though the view values were set above.
				if ("null".equalsIgnoreCase(arguments.getString(parameterName1))
						&& "null".equalsIgnoreCase(arguments.getString(parameterName2))) {
					rowLabelsList.get(i).setVisibility(View.GONE);
				}

				AppUtils.applyTextViewProperties(textViews.get(i), fieldLabelPropertiesList.get(i));

				// The divider follows the row's border flag, but only for visible rows.
				if (borderVisibilities2.get(i)) {
					rowDividerList.get(i).setVisibility(View.VISIBLE);
				}
				else {
					rowDividerList.get(i).setVisibility(View.GONE);
				}
			}
			else {
				// A hidden row keeps its divider state unchanged, since the divider sits outside
				// this branch.
				rowLabelsList.get(i).setVisibility(View.GONE);
				textViews.get(i).setVisibility(View.GONE);
			}
		}

		// Binds input rows 1–5 and remembers the last visible plain edit text, so the keyboard
		// shows Done there.
		count = inputEnabledFlags.size();
		int lastInputIndex = 0;

		for (int i = 0; i < count; i++) {
			v = inputLayoutList.get(i);
			boolean enabled = "true".equalsIgnoreCase(inputEnabledFlags.get(i));
			if (enabled) {
				// The header label's param type names the argument that can replace the title and
				// hint, or hide the row.
				parameterName = headerLabelPropertiesList.get(i).getmTextParamType();
				if (arguments.containsKey(parameterName)) {
					final String value = arguments.getString(parameterName);
					// For example, an argument value of "null" hides the row and sets its enabled
					// flag to "false", so collectInputValues and the validators skip it.
					if ("null".equalsIgnoreCase(value)) {
						v.setVisibility(View.GONE);
						editTexts.get(i).setVisibility(View.GONE);
						altInputViews.get(i).setVisibility(View.GONE);
						inputEnabledFlags.set(i, "false");
					}
					else {
						v.setVisibility(View.VISIBLE);
						inputTitleList.get(i).setVisibility(View.VISIBLE);
						if (arguments.containsKey(parameterName)) {
							// The argument value replaces the title, and, for a plain edit text,
							// the hint as well.
							headerLabelPropertiesList.get(i).setmText(value);
						}

						AppUtils.applyTextViewProperties(inputTitleList.get(i),
								headerLabelPropertiesList.get(i));

						visibilityState = "true".equalsIgnoreCase(editTextVisibleFlags.get(i));
						if (visibilityState) {
							editTexts.get(i).setVisibility(View.VISIBLE);
							altInputViews.get(i).setVisibility(View.GONE);
							altInputViews.get(i).setFocusable(false);

							EditTextProperties properties = editTextProperties.get(i);

							// A fixed biller amount is taken from the arguments and cannot be edited
							if (editTextProperties.get(i).getmEdtInputType()
									.equalsIgnoreCase("TxnAmount")
									&& arguments
											.getString("billerType")
											.equalsIgnoreCase("FIXED")) {
								// This check needs a billerType argument whenever an input's type
								// is TxnAmount, since getString would otherwise return null before
								// equalsIgnoreCase.
								editTexts.get(i).setEnabled(false);
								properties.setmEdtValue(arguments.getString(editTextProperties
										.get(i).getmEdtInputType()));
							}

							// The hint gets the same argument value as the title, replacing the
							// configured hint.
							if (arguments.containsKey(parameterName)) {
								editTextProperties.get(i).setmEdtHintText(value);
							}

							AppUtils.applyEditTextProperties(editTexts.get(i), properties);

							// Rows are visited in order, so the last visible plain edit text is
							// the one kept.
							lastInputIndex = i;
						}
						else {
							editTexts.get(i).setVisibility(View.GONE);
							editTexts.get(i).setFocusable(false);
						}

						// A visible dropdown takes over the row even when the plain edit text is
						// also marked visible. It is prefilled from the cached string under its
						// input type.
						visibilityState = "true".equalsIgnoreCase(dropdownVisibilities.get(i));
						if (visibilityState) {
							altInputViews.get(i).setVisibility(View.VISIBLE);
							editTexts.get(i).setVisibility(View.GONE);
							editTexts.get(i).setFocusable(false);
							SpinnerEditTextProperties altProperties = spinnerProperties.get(i);
							altProperties.setmSpinerEdtValue(application
									.getCachedString(spinnerProperties.get(i).getmEdtInputType()));
							AppUtils.applySpinnerEditTextProperties(altInputViews.get(i),
									altProperties);

						}
						else {
							altInputViews.get(i).setVisibility(View.GONE);
							altInputViews.get(i).setFocusable(false);
						}

						if (borderVisibilities.get(i)) {
							inputDividerList.get(i).setVisibility(View.VISIBLE);
						}
						else {
							inputDividerList.get(i).setVisibility(View.GONE);
						}
					}
				}
				else {
					// With no argument under the title's param type, the row shows its configured
					// title and hint, with the same edit-text and dropdown rules as above.
					v.setVisibility(View.VISIBLE);
					inputTitleList.get(i).setVisibility(View.VISIBLE);

					if (arguments.containsKey(parameterName)) {
						final String value = arguments.getString(parameterName);
						headerLabelPropertiesList.get(i).setmText(value);
					}

					AppUtils.applyTextViewProperties(inputTitleList.get(i),
							headerLabelPropertiesList.get(i));

					visibilityState = "true".equalsIgnoreCase(editTextVisibleFlags.get(i));
					if (visibilityState) {
						editTexts.get(i).setVisibility(View.VISIBLE);
						altInputViews.get(i).setVisibility(View.GONE);
						altInputViews.get(i).setFocusable(false);

						EditTextProperties properties = editTextProperties.get(i);

						if (editTextProperties.get(i).getmEdtInputType()
								.equalsIgnoreCase("TxnAmount")
								&& arguments
										.getString("billerType")
										.equalsIgnoreCase("FIXED")) {
							editTexts.get(i).setEnabled(false);
							properties.setmEdtValue(arguments.getString(editTextProperties.get(i)
									.getmEdtInputType()));
						}

						AppUtils.applyEditTextProperties(editTexts.get(i), properties);

						lastInputIndex = i;
					}
					else {
						editTexts.get(i).setVisibility(View.GONE);
					}

					visibilityState = "true".equalsIgnoreCase(dropdownVisibilities.get(i));
					if (visibilityState) {
						altInputViews.get(i).setVisibility(View.VISIBLE);
						editTexts.get(i).setVisibility(View.GONE);
						editTexts.get(i).setFocusable(false);
						SpinnerEditTextProperties altProperties = spinnerProperties.get(i);
						altProperties.setmSpinerEdtValue(application
								.getCachedString(spinnerProperties.get(i).getmEdtInputType()));
						AppUtils.applySpinnerEditTextProperties(altInputViews.get(i), altProperties);

					}
					else {
						altInputViews.get(i).setVisibility(View.GONE);
						altInputViews.get(i).setFocusable(false);
					}

					if (borderVisibilities.get(i)) {
						inputDividerList.get(i).setVisibility(View.VISIBLE);
					}
					else {
						inputDividerList.get(i).setVisibility(View.GONE);
					}
				}
			}
			else {
				// A disabled row and both of its inputs are hidden and made unfocusable, so focus
				// can never land on them.
				v.setVisibility(View.GONE);
				editTexts.get(i).setVisibility(View.GONE);
				editTexts.get(i).setFocusable(false);
				altInputViews.get(i).setVisibility(View.GONE);
				altInputViews.get(i).setFocusable(false);

			}
		}

		// With no visible plain edit text, index 0 keeps its default and gets the Done action.
		editTexts.get(lastInputIndex).setImeOptions(EditorInfo.IME_ACTION_DONE);

		filterEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// The search text is read again from filterEdit rather than from the Editable
				// argument; both hold the same content.
				String enteredText = filterEdit.getText().toString();
				ListAdapter adapterValue = itemList.getAdapter();
				// itemAdapter is the object set on the list in showInventoryList, so filtering it
				// filters what is shown. Cart adapters are left unfiltered.
				if (adapterValue != null && (adapterValue instanceof ProductListAdapter)) {
					itemAdapter.filter(enteredText);
				}
				else if (adapterValue != null && (adapterValue instanceof InventoryUpdateAdapter)) {
					((InventoryUpdateAdapter) adapterValue).filter(enteredText);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});

		// Each dropdown-style field passes its position and its stored dropdown properties to
		// handleSpinnerSelection. These tap listeners are the only way a dropdown opens.
		amountEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(countryValue, 1, dropdown1WebServiceName,
						dropdown1NextTemplateFile, dateValue, dropdown1NextTemplateValue);

			}
		});

		inputEditText2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(addressValue, 2, bankValue, branchValue,
						dropdown2InputType, dropdown2NextTemplate);

			}
		});

		accountEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(codeValue, 3, dropdown3WebServiceName,
						dropdown3NextTemplateFile, descriptionValue, categoryValue);

			}
		});

		fourthEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(dropdown4FromWebService, 4, dropdown4WebServiceName,
						cityValue, dropdown4InputType, dropdown4NextTemplate);

			}
		});

		cardEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handleSpinnerSelection(countryCodeValue, 5, bankCodeValue,
						dropdown5NextTemplateFile, dropdown5InputType, dropdown5NextTemplate);

			}
		});

	}

    /**
     * Asks for a catalog update only when the local database holds no product-category dropdown
     * rows, so a filled table skips the network call.
     */
    private void ensureCategoriesLoaded() {
        if (new DatabaseManager().getDropDownsByType("PROD_ITEM_CATEGORY").isEmpty()) requestCatalogUpdate();
    }

    /**
     * Copies button 2's settings into the active fields that submitOrder sends, then submits. An
     * exception anywhere here is swallowed, and submitOrder is not reached.
     */
    private void loadNextTemplateParams() {
        try {
            activeActionType = button2ActionType;
            activeNextTemplate = button2NextTemplate;
            propertiesFileName2 = button2NextTemplateFile;
            // For example, "0301,305" gives processorCode "0301" and activeFeeApiName "305"; a
            // one-element name leaves the fee API name as it was.
            if (button2ApiNames.length > 0) processorCode = button2ApiNames[0];
            if (button2ApiNames.length > 1) activeFeeApiName = button2ApiNames[1];
            if (button2ApiNames.length > 2) Boolean.valueOf(button2ApiNames[2]);
            activeFeeParameterName = button2FeeParameterName;
            submitOrder();
        } catch (Exception e) {
        }
    }

    /**
     * Builds both buttons' properties and keeps the values that later steps use: button action
     * types, button 2 navigation, and the split API names. It also shows the payment status block
     * when the arguments report one.
     */
    private void loadButtons() {

        //Getting values for button 1.
        String buttonText = AppUtils.getTrimmedProperty("child_template16_button1_text");
        String textColor = AppUtils.getTrimmedProperty("child_template16_button1_text_color");
        String textSize = AppUtils.getTrimmedProperty("child_template16_button1_text_size");
        String textStyle = AppUtils.getTrimmedProperty("child_template16_button1_text_style");
        String color = AppUtils.getTrimmedProperty("child_template16_button1_color");
        // Button 1's next-template, properties-file and fee keys are read but not kept; only its
        // action type, visibility and API names are used.
        button1ActionType = AppUtils.getTrimmedProperty("child_template16_button1_action_type");
        AppUtils.getTrimmedProperty("child_template16_button1_next_template");
        AppUtils.getTrimmedProperty("child_template16_button1_next_template_properties_file");
        AppUtils.getTrimmedProperty("child_template16_button1_web_service_fee_parameter_name");
        button1Visibility = AppUtils.getTrimmedProperty("child_template16_button1_visibility");
        String button1apiName = AppUtils.getTrimmedProperty("child_template16_button1_web_service_api_name");
        // split always returns at least one element, so submitOrder can read index 0 without a
        // length check.
        button1ApiNames = button1apiName.split(",");
        try {
            // The check is wrapped because a PAYMENT_STATUS key with a null value makes
            // equalsIgnoreCase throw; the exception is only logged.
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
            AppLogger.error(TAG, "Exception in mParametersListBundle.containsKey(WebServiceConstants.NOI_NAVAL_PAYMENT_STATUS) is :" + e1);
        }
        String override = AppUtils.getTrimmedProperty("child_template16_button1_font_attributes_override");

        ButtonProperties properties1 = new ButtonProperties();
        properties1.setmBtnText(application.getProperty(buttonText));
        properties1.setmBtnBackGroundColor(color);
        properties1.setmBtnTextVisibility(button1Visibility);

        // Buttons use their own text style only for an override of "true", and the template button
        // style otherwise.
        if ("true".equalsIgnoreCase(override)) {
            applyButtonStyle(properties1, textColor, textSize, textStyle);
        } else {
            applyButtonStyle(properties1, buttonTextColor, buttonTextSize, buttonTextStyle);
        }

        buttonText = AppUtils.getTrimmedProperty("child_template16_button2_text");
        textColor = AppUtils.getTrimmedProperty("child_template16_button2_text_color");
        textSize = AppUtils.getTrimmedProperty("child_template16_button2_text_size");
        textStyle = AppUtils.getTrimmedProperty("child_template16_button2_text_style");
        color = AppUtils.getTrimmedProperty("child_template16_button2_color");
        button2ActionType = AppUtils.getTrimmedProperty("child_template16_button2_action_type");
        button2NextTemplate = AppUtils.getTrimmedProperty("child_template16_button2_next_template");
        button2NextTemplateFile = AppUtils.getTrimmedProperty("child_template16_button2_next_template_properties_file");
        button2FeeParameterName = AppUtils.getTrimmedProperty("child_template16_button2_web_service_fee_parameter_name");
        button2Visibility = AppUtils.getTrimmedProperty("child_template16_button2_visibility");
        String button2apiName = AppUtils.getTrimmedProperty("child_template16_button2_web_service_api_name");
        // Index 0 becomes processorCode and index 1 becomes activeFeeApiName when
        // loadNextTemplateParams runs.
        button2ApiNames = button2apiName.split(",");
        override = AppUtils.getTrimmedProperty("child_template16_button2_font_attributes_override");

        ButtonProperties properties2 = new ButtonProperties();
        properties2.setmBtnText(application.getProperty(buttonText));
        properties2.setmBtnBackGroundColor(color);
        properties2.setmBtnTextVisibility(button2Visibility);
        if ("true".equalsIgnoreCase(override)) {
            applyButtonStyle(properties2, textColor, textSize, textStyle);
        } else {
            applyButtonStyle(properties2, buttonTextColor, buttonTextSize, buttonTextStyle);
        }

        // Index 0 is button 1 and index 1 is button 2.
        buttonProperties.add(properties1);
        buttonProperties.add(properties2);
    }

    /**
     * Builds the five dropdown-style field properties. It also keeps each dropdown's data source,
     * web-service name, param type and next-template values in fields that the tap listeners pass
     * to handleSpinnerSelection. The properties go into spinnerProperties in position order.
     */
    private void loadInputFields() {
        //Fetching input hints and styles.
        String hintText = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_hint");
        String hintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_hint_color");
        String textColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_text_color");
        String textStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_text_style");
        String textSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_text_size");
        String validation = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_validation_type");
        // This data_from_webservice value picks the path in handleSpinnerSelection: "1" for a
        // remote request, "0" for a local dropdown.
        countryValue = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_data_from_webservice");
        dropdown1WebServiceName = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_data_webservice_name");
        String data = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_data");
        // The param type is both the cache key used to prefill the field and the itemId later
        // stored in branchCodeValue.
        dateValue = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_param_type");
        dropdown1NextTemplateFile = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value1_next_template_properties_file");
        dropdown1NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value1_next_template");
        // The override key is the plain input's key for the same position, input_value1, not a
        // dropdown key.
        String override = AppUtils.getTrimmedProperty("child_template16_input_value1_font_attributes_override");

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
        if ("true".equalsIgnoreCase(override)) {
            applySpinnerEditTextStyle(spinnerProperties1, textColor, hintColor, textSize, textStyle);
        } else {
            applySpinnerEditTextStyle(spinnerProperties1, defaultEditTextColor, defaultEditHintColor, customerName, defaultEditTextStyle);
        }

        hintText = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_hint");
        hintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_hint_color");
        textColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_text_color");
        textStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_text_style");
        textSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_text_size");
        validation = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_validation_type");
        addressValue = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_data_from_webservice");
        bankValue = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_data_webservice_name");
        data = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_data");
        dropdown2InputType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_param_type");
        branchValue = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value2_next_template_properties_file");
        dropdown2NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value2_next_template");
        override = AppUtils.getTrimmedProperty("child_template16_input_value2_font_attributes_override");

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

        hintText = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_hint");
        hintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_hint_color");
        textColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_text_color");
        textStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_text_style");
        textSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_text_size");
        validation = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_validation_type");
        codeValue = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_data_from_webservice");
        dropdown3WebServiceName = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_data_webservice_name");
        data = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_data");
        descriptionValue = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_param_type");
        dropdown3NextTemplateFile = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value3_next_template_properties_file");
        categoryValue = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value3_next_template");
        override = AppUtils.getTrimmedProperty("child_template16_input_value3_font_attributes_override");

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

        hintText = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_hint");
        hintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_hint_color");
        textColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_text_color");
        textStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_text_style");
        textSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_text_size");
        validation = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_validation_type");
        dropdown4FromWebService = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_data_from_webservice");
        dropdown4WebServiceName = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_data_webservice_name");
        data = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_data");
        dropdown4InputType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_param_type");
        cityValue = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value4_next_template_properties_file");
        dropdown4NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value4_next_template");
        override = AppUtils.getTrimmedProperty("child_template16_input_value4_font_attributes_override");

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

        hintText = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_hint");
        hintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_hint_color");
        textColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_text_color");
        textStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_text_style");
        textSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_text_size");
        validation = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_validation_type");
        countryCodeValue = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_data_from_webservice");
        bankCodeValue = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_data_webservice_name");
        data = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_data");
        dropdown5InputType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_param_type");
        dropdown5NextTemplateFile = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value5_next_template_properties_file");
        dropdown5NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value5_next_template");
        override = AppUtils.getTrimmedProperty("child_template16_input_value5_font_attributes_override");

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

        // The order matches altInputViews, so index i prefills dropdown field i+1.
        spinnerProperties.add(spinnerProperties1);
        spinnerProperties.add(spinnerProperties2);
        spinnerProperties.add(spinnerProperties3);
        spinnerProperties.add(spinnerProperties4);
        spinnerProperties.add(spinnerProperties5);

    }

    /**
     * Sets editMode and, in Generate mode, shares transactions with the static cart. It runs after
     * onCreateView, so onCreateView's "!editMode" blocks see the value from an earlier start, or
     * false on the first one.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate")) {
            editMode = true;
            // The two names now refer to one list object, so adapters working on the static cart
            // change transactions too.
            ObayPayApplication.pendingTransactions = transactions;
        } else if (actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Edit_product")) {
            editMode = true;
        } else
            editMode = false;

    }

    /**
     * The base onResume and readPropertiesFileName run before any field is filled or the order list
     * is refreshed.
     */
    @Override
    public void onResume() {
        // Applies a pending dropdown selection, then refreshes the cart for Generate and
        // Edit_product. It returns early when those modes have nothing to show, except for
        // Generate with "302".
        super.onResume();

        readPropertiesFileName();


        // The application object carries the selection across screens. The flag is cleared below,
        // so each selection is applied once.
        if (ObayPayApplication.instance.isSpinnerSelected()) {
            String id = ObayPayApplication.instance.getEntityCode();
            int position = ObayPayApplication.instance.getPosition();

            if (!AppUtils.isBlank(id)) {
                // Position 1 also fills the retailer field and asks for the distributor order for
                // the chosen entity.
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
            ObayPayApplication.instance.setSpinnerSelected(false);
        }

        // In Generate mode, every pending item's dynamicLabel4 is reset to "0" before the refresh.
        if (editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate")) {
            if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
                for (TransactionData prePendingTransactionData : ObayPayApplication.pendingTransactions) {
                    prePendingTransactionData.setDynamicLabel4("0");
                }
            } else if (actionArgs[0].equalsIgnoreCase("Generate") && actionArgs[1].equals("302")) {

            } else
                return;
        } else if (editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Edit_product")) {
            if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
            } else {
                return;
            }
        } else
            return;

        // transactions is re-pointed at the static cart so both names match again before
        // rendering.
        transactions = ObayPayApplication.pendingTransactions;
        refreshOrderItems(transactions);
    }

    /**
     * Inflates the layout, fills the date spinner from preferences, runs bindViews, then uses
     * actionArgs to send the mode's first request and set the static report, sync and print flags.
     * On first creation it also resets or loads the cart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.child_template16, container, false);
        // application must be set before bindViews, whose loaders call application.getProperty.
        application = ObayPayApplication.instance;

        countrySpinner = (Spinner) rootView.findViewById(R.id.date_spinner);
        autoCompleteInput = rootView.findViewById(R.id.invoice_dropdown_date);
        // Mode 0 is Context.MODE_PRIVATE; both keys default to an empty string when missing.
        SharedPreferences sharedPref = getActivity()
                .getSharedPreferences("SHARED", 0);
        String dateofBill = sharedPref.getString("billDate", "");
        String dates = sharedPref.getString("list of dates", "");
        System.out.println("dates areeee ------ " + dates );
        System.out.println("date list is " + dates );
        // An empty preference gives a single empty part, which still becomes one empty date in
        // dateList.
        List<String> dateParts=new ArrayList<>(Arrays.asList(dates.split(",")));
        String[] dateForBill = dateofBill.split(" ");
        autoCompleteInput.setText("");
        // The loop runs up to the character count of dates, which is at least the number of parts;
        // an index past the last part throws and the empty catch skips it.
        for (int i = 0; i < dates.length(); i++) {
            try {
                String datee=dateParts.get(i);
                // For example, the stored ["x","y"] splits into ["x" and "y"], and stripping the
                // bracket-quote pairs and the remaining quotes gives x and y.
                datee=datee.replace("[\"","").replace("\"]","");
                datee=datee.replace("\"","");
                dateList.add(datee);
            } catch (Exception e) {
            }
        }

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, dateList);
        countryAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        // Clears the summary-view flag on the other template's fragment class.
        ChildTemplate4Fragment.isSummaryView = false;
        ActionHandler actionHandler = new ActionHandler();
        extras = new Bundle();

        // bindViews must run first: it fills actionArgs, which every mode check below depends on.
        bindViews();

        // Generate and Edit_product start by requesting the distributor list, whose response comes
        // back to this fragment.
        if(actionArgs != null && actionArgs.length > 0 && (actionArgs[0].equalsIgnoreCase("Generate") || actionArgs[0].equalsIgnoreCase("Edit_product"))) {
            requestDistributorList();
        } else if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Add_product")) {
            // Schemes apply only to Add_product, and only when scheme display is enabled and the
            // list is non-empty.
            hasSchemes = ObayPayApplication.isShowSchemeList() && ObayPayApplication.schemes != null && !ObayPayApplication.schemes.isEmpty();

            // Add_product and DandD send the same "0307" request with no callback, then make sure
            // categories are loaded.
            Bundle bundle = new Bundle();
            bundle.putString("ProcessorCode", "0307");
            bundle.putString("transactionType", "317");
            bundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
            ActionHandler.submitRequest("0307", bundle, getActivity(), null);

            ensureCategoriesLoaded();
        } else if(actionArgs != null && actionArgs[0].equalsIgnoreCase("DandD")) {
            Bundle bundle = new Bundle();
            bundle.putString("ProcessorCode", "0307");
            bundle.putString("transactionType", "317");
            bundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
            ActionHandler.submitRequest("0307", bundle, getActivity(), null);

            ensureCategoriesLoaded();
        }

        // Static flags by mode: Generate with "false" turns sync and auto-print off; Generate with
        // "true", Edit_product and Add_product turn both on. Any other mode keeps auto-print on
        // and sync off. Report-pending is cleared in every case.
        if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && actionArgs[2].equalsIgnoreCase("false")) {
            ObayPayApplication.isReportPending = false;
            ObayPayApplication.isSyncEnabled = false;
            ObayPayApplication.isAutoPrint = false;
        } else if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && actionArgs[2].equalsIgnoreCase("true")) {
            ObayPayApplication.isReportPending = false;
            ObayPayApplication.isSyncEnabled = true;
            ObayPayApplication.isAutoPrint = true;
        } else {
            if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Edit_product")) {
                ObayPayApplication.isReportPending = false;
                ObayPayApplication.isSyncEnabled = true;
                ObayPayApplication.isAutoPrint = true;
            } else if(actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Add_product")) {
                ObayPayApplication.isReportPending = false;
                ObayPayApplication.isSyncEnabled = true;
                ObayPayApplication.isAutoPrint = true;
            } else {
                ObayPayApplication.isReportPending = false;
                ObayPayApplication.isSyncEnabled = false;
                ObayPayApplication.isAutoPrint = true;
            }
        }

        // On first creation editMode is still false, so a new Generate order starts with an empty
        // cart and an empty summary.
        if(!editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate")) {
            if (transactions != null) {
                // Clearing transactions also empties the static cart when onStart previously
                // shared the two lists.
                transactions.clear();
            }

            if(ObayPayApplication.pendingTransactions != null) {
                ObayPayApplication.pendingTransactions.clear();
            }

            refreshOrderItems(null);
            ObayPayApplication.isOnlineMode = false;
            if(!isCheckIn) {
                // Outside check-in, the entity code is reset: empty online, "Offline" with no
                // network.
                ObayPayApplication.instance.setEntityCode(NetworkRequestHelper.isNetworkAvailable() ? "" : "Offline");
            }
        }

        // Edit_product loads the selected order's products into the static cart;
        // currentTransaction must be non-null here.
        if(!editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Edit_product")) {
            if(ObayPayApplication.isReportPending) {
                Bundle bundle = new Bundle();
                bundle.putString("ProcessorCode", "0306");
                bundle.putString("transactionType", "310");
                ActionHandler.submitRequest("0306", bundle, getActivity(), this);
            }

            // The existing cart is emptied first, then replaced by the order's own product list
            // object.
            if(ObayPayApplication.pendingTransactions != null) {
                ObayPayApplication.pendingTransactions.clear();
                ObayPayApplication.pendingTransactions = currentTransaction.getOrderProductList();
            } else if(ObayPayApplication.pendingTransactions == null) {
                ObayPayApplication.pendingTransactions = currentTransaction.getOrderProductList();
            }

            // Updates the availability of the loaded products before they are displayed.
            AppUtils.refreshAvailability(ObayPayApplication.pendingTransactions);

            // Each product's current quantity is copied into dynamicLabel4, which submitOrder's
            // merge check uses as the available quantity.
            for (TransactionData transactionData : ObayPayApplication.pendingTransactions) {
                transactionData.setDynamicLabel4(transactionData.getQuantity());
            }

            refreshOrderItems(ObayPayApplication.pendingTransactions);
            ObayPayApplication.isOnlineMode = true;
            if(!isCheckIn) {
                ObayPayApplication.instance.setEntityCode(NetworkRequestHelper.isNetworkAvailable() ? "Edit_product" : "Offline");
            }
        }

        // DandD starts each creation with an empty cart and online mode off.
        if(!editMode && actionArgs != null && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("DandD")) {
            if(ObayPayApplication.pendingTransactions != null) {
                ObayPayApplication.pendingTransactions.clear();
            }
            ObayPayApplication.isOnlineMode = false;
        }

        if(!editMode && actionArgs != null && actionArgs.length > 0 && (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD"))) {
            if(actionArgs.length > 2 && actionArgs[0].equalsIgnoreCase("false")) {
                refreshOrderItems(requestStockUpdate());
            }

            // With the category dropdown disabled, the list is filled from restored quantities
            // straight away instead of waiting for a selection.
            if(!featureEnabled) {
                refreshOrderItems(AppUtils.restoreQuantities(getActivity(), null, null,
                        ObayPayApplication.instance.getConfirmFlag(), this,
                        getActivity().getIntent().getExtras()));
            }
        }

        // Returning true consumes touches that reach the root view, so they do not pass through to
        // views underneath.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return rootView;
    }

    /**
     * Handles request code 143 only. Extras that are present update the stored item text and ID,
     * and the result code is passed to setFieldValue as the field position.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 143) {
            if (data != null) {
                if (data.hasExtra("SelectedItem")) {
                    districtValue = data.getStringExtra("SelectedItem");
                }
                if (data.hasExtra("SelectedItemID")) {
                    selectedItemId = data.getStringExtra("SelectedItemID");
                }
            }
            // setFieldValue parses the result code as an int; a code outside 1–5 updates no field
            // but still runs the list refresh for the Add_product and DandD modes.
            setFieldValue(selectedItemId, districtValue, String.valueOf(resultCode));
        }
    }

    /**
     * Inflates the order menu; onPrepareOptionsMenu then decides which items show.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.order_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Runs after onCreateView has called bindViews, so it can override what bindViews set. It
     * finds the retailer and party views, applies check-in locking and sets the party sections.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        codeEditText = view.findViewById(R.id.retailer_edt);
        firstInputEditText = view.findViewById(R.id.shipping_party_edt);
        billingPartyEdit = view.findViewById(R.id.billing_party_edt);
        firstInputLayout = view.findViewById(R.id.shipping_input_layout);
        billingInputLayout = view.findViewById(R.id.billing_input_layout);
        // Row 1's input title and dropdown field are always hidden here, whatever bindViews
        // decided from the properties.
        view.findViewById(R.id.dialog_template_input_titile_textView1).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_template_input_spinner_editText1).setVisibility(View.GONE);

        applyLockState();

        refreshPartyViews(view);

       // When an order was passed in, the retailer field's hint comes from the entity name for the
       // order's biller type.
       if(currentTransaction != null) {
           TextInputLayout retailerInputLayout = view.findViewById(R.id.retailer_input_layout);
           retailerInputLayout.setHint(ObayPayApplication.getEntityName(currentTransaction.getBillerType()));
        }
    }

    /**
     * Only TransactionResponse results are handled; any other ResponseCallback is ignored.
     */
    @Override
    public void onSuccess(ResponseCallback value) {
        if (value instanceof TransactionResponse) {
            handleServiceResponse((TransactionResponse) value);
        }
    }

    @Override
    public void onError(TransactionResponse value) {

    }

    /**
     * Shows only the error label; the code and message are not displayed.
     */
    @Override
    public void onFailure(String errorCode, String message, String errorLabel) {
        AppUtils.showToast(getActivity(), errorLabel);
    }

    /**
     * Renders a list for the current mode. Add_product and DandD get availability updates and the
     * product or inventory list. Generate, Edit_product, or no actionArgs get the cart summary.
     * Any other mode renders nothing.
     */
    public void refreshOrderItems(ArrayList<TransactionData> transactions) {
        if(actionArgs != null && actionArgs.length > 0 && !actionArgs[0].equalsIgnoreCase("Generate") && !actionArgs[0].equalsIgnoreCase("Edit_product")) {
            if (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD")) {
                updateAvailability(transactions);
                showInventoryList(transactions);
            }
        } else {
            showOrderSummary(transactions);
        }
    }

    /**
     * Applies dialog results to the cart. "Add_product" appends the response items, and "delete"
     * removes items in the matching batch, then the list is redrawn. Any command other than
     * "delete", including "Add_product", also goes to ActionHandler.onDialogFinished.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogs, boolean isNetworkBusy,
                              String finalResponseCommand, TransactionResponse trans) {
        // The items are appended only when a cart list exists; with none, the refresh shows an
        // empty summary.
        if(finalResponseCommand != null && finalResponseCommand.length() > 0 && finalResponseCommand.equalsIgnoreCase("Add_product")) {
            if(ObayPayApplication.pendingTransactions != null) {
                ObayPayApplication.pendingTransactions.addAll(trans.getTransactionDataList());
            }
            refreshOrderItems(ObayPayApplication.pendingTransactions);
        }


        if(finalResponseCommand != null && finalResponseCommand.length() > 0 && finalResponseCommand.equalsIgnoreCase("delete")) {
            if(ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
                for (Iterator<TransactionData> iterator = ObayPayApplication.pendingTransactions.iterator(); iterator.hasNext(); ) {
                    TransactionData transactionData = iterator.next();

                    // Removal uses the first item of the response list, so trans must carry at
                    // least one item. Every cart entry in that batch is removed.
                    if(isSameBatch(transactionData, trans.getTransactionDataList().get(0))) {
                        iterator.remove();
                    }
                 }
             }
            refreshOrderItems(ObayPayApplication.pendingTransactions);
        } else {
            ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true,
                    editTexts, altInputViews, finalResponseCommand,
                    trans.getErrorMessage());
        }
    }

    /**
     * The done action is always shown and search always hidden; the offer action appears only when
     * the static scheme list is non-empty.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item =  menu.findItem(R.id.action_done);
        item.setVisible(true);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_offer).setVisible(ObayPayApplication.schemes != null && !ObayPayApplication.schemes.isEmpty());
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Forwards the error code as the selected ID, the message as the display text, and the
     * response command as the field position; that command must parse as an int.
     */
    @Override
    public void reportError(String errorCode, String errorMessage, String finalResponseCommand) {
        setFieldValue(errorCode, errorMessage, finalResponseCommand);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Done copies button 2's settings and submits; offer opens the schemes dialog without
        // submitting.
        if (itemId == R.id.action_done) {
            loadNextTemplateParams();
        } else if (itemId == R.id.action_offer) {
            new SchemesDialogHelper(getActivity(), ObayPayApplication.schemes).show();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Reads the fragment arguments once. getArguments must be non-null, and the party lists and
     * the selected order may each be absent.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        isCheckIn = args.getBoolean("_is_check_in");
        // currentTransaction stays null when no "selectedOrder" was passed; Edit_product mode and
        // the debug summary need it.
        currentTransaction = (TransactionData) getArguments().getSerializable("selectedOrder");
        shippingParties = (List<Party>) args.getSerializable("_shipping_party");
        billingParties = (List<Party>) args.getSerializable("_billing_party");
    }

    /**
     * Records a selection through ActionHandler.putSelection using the values stored by the last
     * handleSpinnerSelection call, and writes the display text into field 1–5. For Add_product and
     * DandD it then redraws the list with restored quantities.
     */
    public void setFieldValue(String sortCode, String branchCode,
                              String misLabel) {
        ActionHandler.putSelection(sortCodeValue, branchCodeValue, sortCode, arguments, branchCode);
        // misLabel must be numeric; positions outside 1–5 change no field.
        switch (Integer.parseInt(misLabel)) {
            case 1:
                amountEditText.setText(branchCode);
                break;
            case 2:
                inputEditText2.setText(branchCode);
                break;
            case 3:
                accountEditText.setText(branchCode);
                break;
            case 4:
                fourthEdit.setText(branchCode);
                break;
            case 5:
                cardEditText.setText(branchCode);
                break;
        }


        // On Add_product, hasOptions decides whether the search header, footer and clear button
        // appear; DandD leaves them as they are.
        if(actionArgs != null && actionArgs.length > 0 && (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD"))) {
            if (actionArgs[0].equalsIgnoreCase("Add_product")) {
                if (hasOptions) {
                    headerLayout.setVisibility(View.VISIBLE);
                    footerLayout.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                    clearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterEdit.setText("");
                        }
                    });
                } else {
                    headerLayout.setVisibility(View.GONE);
                    footerLayout.setVisibility(View.GONE);
                }
            }
            // The selected ID and display text are passed on to restoreQuantities, whose list then
            // replaces what is shown.
            refreshOrderItems(AppUtils.restoreQuantities(getActivity(), sortCode, branchCode, ObayPayApplication.instance.getConfirmFlag(), this, getActivity().getIntent().getExtras()));
        }
    }

    /**
     * Replaces arguments with the fragment's argument bundle and, when it exists, reads the
     * properties file name. bindViews and onResume both call it before any lookup that uses
     * arguments.
     */
    public void readPropertiesFileName() {
        arguments = getArguments();
        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
        }
    }

    /**
     * Validates the cart and form, then fills arguments for the current processorCode and hands
     * off to openTemplateContent. On failure it toasts the last error message. Any exception is
     * logged and the submit is dropped.
     */
    public void submitOrder() {
        // Ignore repeated taps within half a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L){
            return;
        }
        // The timestamp is taken before validation, so a failed submit also starts the half-second
        // window.
        lastClickTime = SystemClock.elapsedRealtime();

        try {
            // Visible form values are written into arguments first; the fixed keys below overwrite
            // any form field with the same name.
            this.arguments = collectInputValues();
            this.arguments.putString("PROPERTIES_FILE_NAME", this.propertiesFileName);
            this.arguments.putString("nextTempalteName", this.activeNextTemplate);
            this.arguments.putString("ProcessorCode", processorCode);
            this.arguments.putString("FeeParamType", activeFeeParameterName);
            this.arguments.putString("transactionType", activeFeeApiName);
            // Set to "0" only when collectInputValues did not supply a cash-in amount.
            if (!this.arguments.containsKey("CashInAmount")) {
                this.arguments.putString("CashInAmount", "0");
            }
            // A "success" API name with action type "17" clears the payment status and hides the
            // status image and text.
            if (this.button1ApiNames[0].equalsIgnoreCase("success") && button1ActionType.equalsIgnoreCase("17")) {
                this.arguments.putString("PAYMENT_STATUS", "");
                logoImage.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }

            String error_message = "";
            boolean isSuccess = true;
            // Add_product and DandD collect products only when a next template is set; a non-empty
            // template is enough.
            if (!TextUtils.isEmpty(actionArgs[0])
                    && (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD"))
                    && (this.activeNextTemplate.equalsIgnoreCase("1") || this.activeNextTemplate.length() > 0)){

                ArrayList<TransactionData> products = new ArrayList<>();
                // Add_product with "302" takes the entered items from the inventory adapter and
                // merges them into the cart by batch.
                if (actionArgs[0].equalsIgnoreCase("Add_product") && actionArgs[1].equals("302")) {
                    InventoryUpdateAdapter inventoryAdapter = (InventoryUpdateAdapter) itemList.getAdapter();
                    if (inventoryAdapter != null) {
                        products.addAll(inventoryAdapter.getEnteredItems());
                        if (!products.isEmpty()) {
                            mergeIntoCart((List) products);
                        } else {
                            error_message = "Update qty to Add";
                            isSuccess = false;
                        }
                    } else {
                        error_message = "Select category";
                        isSuccess = false;
                    }
                } else if (itemAdapter != null && itemAdapter.getAllItems() != null && !itemAdapter.isEmpty()) {

                    // productFlag turns false at the first invalid product, and the loop stops
                    // there.
                    boolean productFlag = true;
                    for (TransactionData transactionData : itemAdapter.getAllItems()) {

                        // Items with a blank quantity or a quantity of zero or less are skipped
                        // without an error.
                        if(transactionData.getQuantity() != null && transactionData.getQuantity().length() > 0){
                            try{
                                double qty = Double.parseDouble(transactionData.getQuantity());
                                if(qty > 0){

                                    BigDecimal originalQuantity = BigDecimal.valueOf(qty);
                                    // The quantity must be a multiple of the minimum: 12 with
                                    // minimum 6 leaves remainder 0 and passes, while 10 leaves 4
                                    // and is rejected.
                                    BigDecimal remainder = originalQuantity.remainder(BigDecimal.valueOf(Double.parseDouble(transactionData.getMinQty())));

                                    // Check if originalQuantity is a multiple of the minimum quantity
                                    boolean isMultiple = (remainder.compareTo(BigDecimal.ZERO) == 0);

                                    if (isMultiple) {
                                        try{
                                            double refPrice = 0.0;
                                            // A blank or zero price is rejected. When price
                                            // editing is on, the price must lie between the base
                                            // price and the MRP: base 90 and MRP 110 reject 120.
                                            if(!TextUtils.isEmpty(transactionData.getPrice()) && Double.valueOf(transactionData.getPrice()) != 0){
                                                String price = transactionData.getPrice() == null ? "0" : transactionData.getPrice();
                                                String minPrice = transactionData.getBasePrice() == null? "0" : transactionData.getBasePrice();
                                                String mxPrice = transactionData.getMrp() == null ? "0" : transactionData.getMrp();
                                                refPrice = Double.valueOf(price);
                                                double validation1 = Double.valueOf(minPrice);
                                                double validation2 = Double.valueOf(mxPrice);
                                                boolean isPriceEditable = PreferencesHelper.getBooleanValue(getContext(), "isPriceEditable");


                                                if (isPriceEditable && !(refPrice >= validation1 && refPrice <= validation2)) {
                                                    error_message = "Please enter a valid price for " + transactionData.getProduct();
                                                    productFlag = false;
                                                    break;
                                                }
                                            } else {
                                                error_message = "Please enter a valid price for " + transactionData.getProduct();
                                                productFlag = false;
                                                break;
                                            }
                                        }catch (NumberFormatException e) {
                                            AppLogger.error(TAG, e.toString());
                                        }
                                        // A blank or missing availability counts as zero.
                                        double avail = 0;
                                        String availQty = transactionData.getAvailability();
                                        avail = availQty != null && transactionData.getAvailability().length() > 0 ? Double.parseDouble(transactionData.getAvailability()) : 0;
                                        BigDecimal bd = BigDecimal.ZERO;

                                        double rate = Double.parseDouble(transactionData.getPrice().trim());
                                        double qty1 = Double.parseDouble(transactionData.getQuantity().trim());
                                        // While report-pending is on, Add_product rejects
                                        // quantities above availability; DandD is exempt.
                                        if (ObayPayApplication.isReportPending) {

                                            if (!actionArgs[0].equalsIgnoreCase("DandD") && qty1 > avail) {
                                                error_message = "Entered quantity is more than the availabile quantiy.";
                                                productFlag = false;
                                                break;
                                            }
                                        }
                                        bd = BigDecimal.valueOf(rate).multiply(BigDecimal.valueOf(qty1));

                                        // Disallow negative discount
                                        if (transactionData.getDiscountPercentage() != null &&
                                                !transactionData.getDiscountPercentage().equals("")) {
                                            // A non-zero discount must appear in validDiscounts
                                            // when that list is non-empty. For example, with [5.0,
                                            // 10.0], 7 is rejected while 0 and 10 pass.
                                            Double discountPercentage = Double.valueOf(transactionData.getDiscountPercentage());
                                            if (Double.compare(discountPercentage, Double.valueOf("0.0")) < 0) {
                                                error_message = "Discount amount cannot be negative.";
                                                productFlag = false;
                                                break;
                                            } else if (validDiscounts != null && validDiscounts.size() > 0 && !validDiscounts.contains(
                                                    Double.valueOf(transactionData.getDiscountPercentage())) &&
                                                    Double.compare(Double.valueOf(transactionData.getDiscountPercentage()),
                                                            Double.valueOf("0.0")) != 0) {
                                                error_message = "Please enter a valid discount amount. Valid values are " + validDiscounts;
                                                productFlag = false;
                                                break;
                                            }
                                        }
                                        DecimalFormat format = AppUtils.amountFormat();
                                        transactionData.setQuantity("" + format.format(qty1));
                                        // An accepted product has its quantity re-formatted and is
                                        // marked "delete", ready to be added to the cart.
                                        transactionData.setBillerReference1("delete");
                                        products.add(transactionData);
                                    } else {
                                        error_message = "Please enter a valid quantity for " + transactionData.getProduct();
                                        productFlag = false;
                                        break;
                                    }
                                }
                            }catch (Exception ex) {
                                // A parse failure on one product is logged and skips that product;
                                // the loop goes on.
                                AppLogger.error(TAG, "NumberFormatException");
                            }
                        }
                    }
                    // Products are merged into the cart only when every checked product passed and
                    // at least one was accepted.
                    if(productFlag && products.size() > 0){
                        // A return ("0309") always starts a new cart, so return lines never mix
                        // with earlier items.
                        if (ObayPayApplication.pendingTransactions == null || processorCode.equalsIgnoreCase("0309")){
                            ObayPayApplication.pendingTransactions = new ArrayList<>();
                        }

                        for(TransactionData transactionData : products){
                            // Merging adds the new quantity to every pending entry that
                            // isSameBatch matches. The subtotal uses the rate of the incoming
                            // row: pending 2.00 plus incoming 3.00 at rate 4.5 gives quantity
                            // "5.00" and subtotal "22.50".
                            if(ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0){
                                boolean itemFound = false;
                                for(TransactionData tData : ObayPayApplication.pendingTransactions){
                                    if(isSameBatch(tData, transactionData)){
                                        double pendingQty = Double.parseDouble(tData.getQuantity().trim());
                                        double currentQty = Double.parseDouble(transactionData.getQuantity().trim());
                                        double rate = Double.parseDouble(transactionData.getPrice().trim());
                                        DecimalFormat format = AppUtils.amountFormat();
                                        double total = pendingQty + currentQty;
                                        tData.setSubTotal("" + format.format(rate * total));

                                        // The merged total is checked against the incoming item's
                                        // dynamicLabel4, not its availability field.
                                        double availQty = transactionData.getDynamicLabel4() != null && transactionData.getDynamicLabel4().length() > 0 ? Double.parseDouble(transactionData.getDynamicLabel4()) : 0;
                                        if (ObayPayApplication.isReportPending && total > availQty) {
                                            error_message = "Entered quantity is more than Availabile quantiy.";
                                            productFlag = false;
                                            itemFound = true;
                                            break;
                                        }

                                        tData.setQuantity("" + AppUtils.amountFormat().format(total));
                                        itemFound = true;
                                    }
                                }
                                // A failed availability check stops the merge; products already
                                // merged stay in the cart.
                                if(productFlag == false){
                                    break;
                                }
                                if(!itemFound){
                                    ObayPayApplication.pendingTransactions.add(transactionData);
                                }

                            }else{
                                // Into an empty cart, items are checked against their availability
                                // field, except in returns.
                                if(!processorCode.equalsIgnoreCase("0309")){
                                    double currentQty = Double.parseDouble(transactionData.getQuantity().trim());
                                    double availQty = transactionData.getAvailability() != null && transactionData.getAvailability().length() > 0 ? Double.parseDouble(transactionData.getAvailability()) : 0;
                                    if (ObayPayApplication.isReportPending && currentQty > availQty) {
                                        error_message = "Entered quantity is more than available quantity.";
                                        productFlag = false;
                                        break;
                                    }
                                }

                                ObayPayApplication.pendingTransactions.add(transactionData);
                            }
                        }
                    }else if(productFlag) {
                        // With no error recorded and no products accepted, the message asks the
                        // user to add products.
                        if(error_message == null || error_message.equals("")){
                            error_message = "Add product(s)";
                        }
                        productFlag = false;
                    }
                    isSuccess = productFlag;
                }else{
                    error_message = "Select category";
                    isSuccess = false;
                }
            }

            // Order codes "0301" and "0308" build the order payload from cart rows whose batch is
            // still pending, checking each row again.
            if(processorCode.equalsIgnoreCase("0301") || processorCode.equalsIgnoreCase("0308")){
                String smsCode = "";
                JSONArray pJsonArray = new JSONArray();

                // The label lets the checks skip to the next cart row after an invalid price or
                // discount, while a zero quantity ends the whole scan.
                productLoop:
                for(TransactionData tData : cartSource.getItems()){
                    for(TransactionData tData1 : ObayPayApplication.pendingTransactions){
                        // Rows without a product code or ID, such as summary rows, are skipped
                        // before the batch ID is compared.
                        if(tData.getProductCode() != null && tData.getProductId() != null && tData.getBatchID().equals(tData1.getBatchID())){
                            double qty = Double.parseDouble(tData.getQuantity());

                            BigDecimal originalQuantity = BigDecimal.valueOf(qty);
                            BigDecimal remainder = originalQuantity.remainder(BigDecimal.valueOf(Double.parseDouble(tData.getMinQty())));

                            // Check if originalQuantity is a multiple of the minimum quantity
                            boolean isMultiple = (remainder.compareTo(BigDecimal.ZERO) == 0);

                            if (isMultiple) {
                                if(qty > 0){

                                    try{
                                        double refPrice = 0.0;
                                        if(!TextUtils.isEmpty(tData.getPrice()) && Double.valueOf(tData.getPrice()) != 0){
                                            String price = tData.getPrice() == null ? "0" : tData.getPrice();
                                            String minPrice = tData.getBasePrice() == null? "0" : tData.getBasePrice();
                                            String mxPrice = tData.getMrp() == null ? "0" : tData.getMrp();
                                            refPrice = Double.valueOf(price);
                                            double validation1 = Double.valueOf(minPrice);
                                            double validation2 = Double.valueOf(mxPrice);
                                            boolean isPriceEditable = PreferencesHelper.getBooleanValue(getContext(), "isPriceEditable");

                                            if (isPriceEditable && !(refPrice >= validation1 && refPrice <= validation2)) {
                                                error_message = "Please enter a valid price for " + tData.getProduct();
                                                isSuccess = false;
                                                continue productLoop;
                                            }
                                        } else {
                                            error_message = "Please enter a valid price for " + tData.getProduct();
                                            isSuccess = false;
                                            continue productLoop;
                                        }
                                    }catch (NumberFormatException e) {
                                        AppLogger.error(TAG, e.toString());
                                    }

                                    if (tData.getDiscountPercentage() != null &&
                                            !tData.getDiscountPercentage().equals("")) {
                                        Double discountPercentage = Double.valueOf(tData.getDiscountPercentage());
                                        if (Double.compare(discountPercentage, Double.valueOf("0.0")) < 0) {
                                            error_message = "Discount amount cannot be negative.";
                                            isSuccess = false;
                                            continue productLoop;
                                        } else if (validDiscounts != null && validDiscounts.size() > 0 && !validDiscounts.contains(
                                                Double.valueOf(tData.getDiscountPercentage())) &&
                                                Double.compare(Double.valueOf(tData.getDiscountPercentage()),
                                                        Double.valueOf("0.0")) != 0) {
                                            error_message = "Please enter a valid discount amount. Valid values are " + validDiscounts;
                                            isSuccess = false;
                                            continue productLoop;
                                        }
                                    }

                                    // For example, product P1 with quantity 2 and discount 5 adds
                                    // "P1|2|5,"; the string only signals that a row was accepted,
                                    // because it is replaced by the JSON below.
                                    smsCode = smsCode + tData.getProductId() + "|" + tData.getQuantity() + "|" + tData.getDiscountPercentage() + ",";

                                    JSONObject pJson = new JSONObject();
                                    pJson.put(PlaceOrder.ID, tData.getProductId());
                                    pJson.put(PlaceOrder.QUANTITY, tData.getQuantity());
                                    pJson.put(PlaceOrder.DISCOUNT, tData.getDiscountPercentage());
                                    pJson.put(PlaceOrder.MODIFIED_RATE, tData.getPrice());
                                    pJson.put(PlaceOrder.BATCH_ID, tData.getBatchID());
                                    pJsonArray.put(pJson);
                                }else{
                                    error_message = "Quantity cannot be Zero(0)";
                                    isSuccess = false;
                                    break productLoop;
                                }
                            }else{
                                error_message = "Please enter a valid quantity for " + tData.getProduct();
                                isSuccess = false;
                                continue productLoop;
                            }
                        }

                    }
                }

                // The JSON array of accepted rows becomes the payload sent as PaymentDetails2 and
                // smsproductlist.
                if(smsCode.length() > 0){
                    smsCode = pJsonArray.toString();
                }
                String country = "";
                try{
                    // countrySpinner holds dateList, so Reference1 carries the selected date
                    // string, or an empty one.
                    if(countrySpinner.getSelectedItem() != null){
                        country = countrySpinner.getSelectedItem().toString();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Reference2 is the chosen shipping party's entity ID; PaymentDetails1 is copied
                // from the ordId argument.
                this.arguments.putString("Reference2", pendingValue);
                this.arguments.putString("PaymentDetails1",  this.arguments.getString("ordId"));
                this.arguments.putString("PaymentDetails2", smsCode);
                this.arguments.putString("Reference1", country);
                // PaymentDetails3 is set only when the network is available. Otherwise the key is
                // left as collectInputValues built it.
                if(NetworkRequestHelper.isNetworkAvailable()){
                    this.arguments.putString("PaymentDetails3", ObayPayApplication.instance.getReferenceNumber());
                }
                // PaymentDetails4 takes the vno argument when it is present and non-empty, and "0"
                // otherwise.
                String vno = "0";
                if(this.arguments.containsKey("vno") && this.arguments.getString("vno") != null && this.arguments.getString("vno").length() > 0){
                    vno = this.arguments.getString("vno");
                }
                this.arguments.putString("PaymentDetails4", vno);
                final TransactionData tData = new TransactionData();
                tData.setOrderProductList(transactions);
                this.arguments.putString("smsproductlist", smsCode);

                // An empty payload fails the order only if nothing else failed first. The shipping
                // selection is checked only when this first condition does not fire.
                if(isSuccess && smsCode.length() == 0){
                    error_message = "Please add products";
                    isSuccess = false;
                }else if(this.shippingParties != null && this.shippingParties.size() > 0){
                    if(TextUtils.isEmpty(this.pendingValue)){
                        error_message = "Select shipping address.";
                        isSuccess = false;
                    }
                }
            }

            // "0312" sends the inventory adapter's entered items as JSON; without that adapter the
            // submit returns silently.
            if(processorCode.equalsIgnoreCase("0312")){
                InventoryUpdateAdapter adapter1 = (InventoryUpdateAdapter) itemList.getAdapter();
                if(adapter1 == null){
                    return;
                }
                List<TransactionData> items = adapter1.getEnteredItems();

                if(items.isEmpty()){
                    error_message = "Please add products";
                    isSuccess = false;
                }else{

                    String smsCode1 = buildOrderJson(items);
                    String country1 = "";
                    if(countrySpinner.getSelectedItem() != null){
                        country1 = countrySpinner.getSelectedItem().toString();
                    }

                    this.arguments.putString("PaymentDetails1",  this.arguments.getString("ordId"));
                    this.arguments.putString("PaymentDetails2", smsCode1);
                    this.arguments.putString("Reference1", country1);
                    if(NetworkRequestHelper.isNetworkAvailable()){
                        this.arguments.putString("PaymentDetails3", ObayPayApplication.instance.getReferenceNumber());
                    }
                    String vno1 = "0";
                    if(this.arguments.containsKey("vno") && this.arguments.getString("vno") != null && this.arguments.getString("vno").length() > 0){
                        vno1 = this.arguments.getString("vno");
                    }
                    this.arguments.putString("PaymentDetails4", vno1);
                    final TransactionData tData1 = new TransactionData();
                    tData1.setOrderProductList(transactions);
                    this.arguments.putString("smsproductlist", smsCode1);

                }
            }


            // Returns ("0309") need a non-empty cart and send the reference number plus
            // comma-joined product|quantity pairs.
            if(processorCode.equalsIgnoreCase("0309")){
                if(ObayPayApplication.pendingTransactions != null && !ObayPayApplication.pendingTransactions.isEmpty()){

                    String smsIDs = "";
                    int index = 1;
                    for(TransactionData tData2 : ObayPayApplication.pendingTransactions){

                        // For example, two lines give "A|1,B|2", with no trailing comma after the
                        // last pair.
                        if( index == ObayPayApplication.pendingTransactions.size()){
                            smsIDs = smsIDs + tData2.getProductId() + "|" + tData2.getQuantity() ;
                        }else{
                            smsIDs = smsIDs + tData2.getProductId() + "|" + tData2.getQuantity() + ",";
                        }

                        index++;
                    }

                    this.arguments.putString("PaymentDetails1", ObayPayApplication.instance.getReferenceNumber());

                    this.arguments.putString("PaymentDetails2", smsIDs);

                    if(isSuccess && smsIDs.length() == 0){
                        error_message = "Enter valid quantity";
                        isSuccess = false;
                    }
                }else {
                    error_message = "Please select products to return.";
                    isSuccess = false;
                }
            }


            // Form validation runs only when a fee API name is set and processorCode is not
            // "Add_product"; an earlier error keeps its message.
            if(!TextUtils.isEmpty(activeFeeApiName) && activeFeeApiName!= null && activeFeeApiName.length() > 0 && !TextUtils.isEmpty(processorCode) && !processorCode.equalsIgnoreCase("Add_product")){
                String firstValidation = ActionHandler.findFirstValidationError(editTexts, dropdownOptions, inputEnabledFlags,dropdownLabels1,altInputViews, editTextVisibleFlags, dropdownVisibilities);
                if(isSuccess && firstValidation != null && firstValidation.length() > 0 ){
                    error_message = firstValidation;
                    isSuccess = false;
                }
            }

            // "GEO" asks for location permission with request code 200 and refreshes the GPS and
            // network provider flags when it is granted.
            if (processorCode.equalsIgnoreCase("GEO")) {
                locationGranted = AppUtils.requestPermissions(getContext(), locationPermissions, 200);

                if (locationGranted) {
                    if (ObayPayApplication.instance.locationManager != null) {
                        ObayPayApplication.instance.isGpsEnabled = ObayPayApplication.instance.locationManager.isProviderEnabled("gps");
                        ObayPayApplication.instance.isNetworkEnabled = ObayPayApplication.instance.locationManager.isProviderEnabled("network");
                    }
                } else {

                    error_message = "Permission not received";
                }

                // Any earlier error message, as well as a refused permission, is toasted here and
                // fails the submit.
                if (!TextUtils.isEmpty(error_message)) {
                    AppUtils.showToast(ObayPayApplication.instance, error_message);
                    isSuccess = false;
                } else if (ObayPayApplication.instance.getLocation() != null) {
                    // With a location, the coordinates go into PaymentDetails1 and
                    // PaymentDetails2. Fee API name "036" sends "TAG" and "037" sends "MARK",
                    // which handleServiceResponse reads back from the response.
                    this.arguments.putString("TransactionType", "032");
                    this.arguments.putString("transactionType", "032");
                    this.arguments.putString("PaymentDetails1", String.valueOf(ObayPayApplication.instance.getLocation().getLatitude()));
                    this.arguments.putString("PaymentDetails2", String.valueOf(ObayPayApplication.instance.getLocation().getLongitude()));
                    this.arguments.putString("PaymentDetails4", ObayPayApplication.instance.getReferenceNumber());
                    if ("036".equals(activeFeeApiName)) {
                        this.arguments.putString("PaymentDetails3", "TAG");
                    } else if ("037".equals(activeFeeApiName)){
                        this.arguments.putString("PaymentDetails3", "MARK");
                    }
                }
            }

            // On success with schemes present, navigation waits for the schemes dialog's button;
            // otherwise it starts immediately.
            if(isSuccess) {
                if(hasSchemes){
                    new SchemesDialogHelper(getActivity(), ObayPayApplication.schemes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            openTemplateContent();
                        }
                    }).show();
                }else{
                    openTemplateContent();
                }
            }else{
                AppUtils.showToast(getActivity(), error_message);
            }

        }catch (Exception e){
            // Any exception in the submit, such as a null adapter, processorCode or actionArgs, is
            // logged, and nothing is sent.
            AppLogger.error(TAG, "Handle ChildTemplate16 Error: " + e.getMessage());
        }
    }

}
