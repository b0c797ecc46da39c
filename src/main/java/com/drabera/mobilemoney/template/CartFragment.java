/*
 * Drives a configurable cart screen. Property keys starting with child_template16 decide which
 * label rows, input fields, dropdowns and buttons appear. The first entry of a comma list read
 * from those properties picks the mode: Generate, Edit_product, Add_product or DandD. onCreateView
 * runs initViews, which builds parallel, index-aligned lists of views and style descriptors, and
 * then sends the mode's requests and seeds the static pending product list. updateProductList
 * routes product lists either to a cart with totals or to a selectable product list. The done menu
 * item runs submitOrder, which validates and hands the bundle to ActionHandler; replies return
 * through onSuccess.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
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
import android.widget.AdapterView;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.InventoryUpdateAdapter;
import com.drabera.mobilemoney.adapter.ProductListAdapter2;
import com.drabera.mobilemoney.adapter.TransactionListAdapter2;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.TemplateKeys2;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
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
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.google.android.material.textfield.TextInputEditText;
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
 * The ClickableViewAccessibility suppression covers the root view's touch listener in
 * onCreateView, which returns true for every event without calling performClick. Server replies
 * reach this class through onSuccess and onFailure, and dialog results through handleDialogs. Most
 * of its state lives in the fields below. initViews fills them in a fixed order, and later methods
 * index several of the lists together.
 */
@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer implements
        HeartbeatListener, DialogListener, FailureCallback {

    private static final String TAG = OrderEntryActivity.class.getName();
    ArrayList<Boolean> requiredFlags;
    ArrayList<Boolean> enabledFlags;
    /**
     * Action code passed to ActionHandler.handleButtonAction. handleClick copies it from
     * button2ActionType. After an order response, handleWebServiceResponse can replace it with "7"
     * (offline) or "11" (online edit of an unprinted order), and that value is used by the next
     * call.
     */
    String currentCode;
    /**
     * First comma-separated entry of button 2's web service api name, set by handleClick.
     * submitOrder and handleWebServiceResponse branch on it: 0301, 0306, 0308, 0309, 0312 and GEO
     * each take a different path. It stays null until the done item has been used once.
     */
    String processorCode;
    /**
     * Button 2's fee parameter name, copied here by handleClick and sent by submitOrder under the
     * key FeeParamType.
     */
    String currentLabel;
    /**
     * Second entry of button 2's service-name list. submitOrder sends it as transactionType.
     * submitTransaction reads it to tag PaymentDetails3: TAG for "036" and MARK for "037".
     */
    String currentUnit;
    String defaultEditTextSize;
    String defaultEditTextColor;
    String defaultCategory;
    String defaultTextColor;
    /**
     * Number (1 to 5) of the dropdown field last opened through handleDropDownData. It is handed
     * to AppUtils.loadDropDown both when the list opens directly and when a 0313 or 0172 reply
     * opens it later.
     */
    int selectedIndex;
    String defaultTextSize;
    String defaultTextFont;
    String defaultHintColor;
    String button1Visibility;
    String button2Visibility;
    /**
     * Banner views for the payment status. setupButtons shows the header, footer and a success or
     * failure icon when a PAYMENT_STATUS argument is present. submitOrder hides the icon and
     * message when button 1 is set to success with action type 17.
     */
    RelativeLayout headerLayout;
    String defaultHintColor2;
    RelativeLayout footerLayout;
    String defaultTextColor2;
    ImageView iconView;
    String defaultTextSize2;
    TextView messageView;
    String defaultTextFont2;
    String buttonTextStyle;
    String buttonTextColor;
    /**
     * Comma-split value of child_template16_list_data_to_load_webservice_api. Entry 0 picks the
     * mode. Generate also reads entry 1, where "302" selects inventory-style entry, and entry 2,
     * "true" or "false", for the sync and auto-print flags. Example: "Generate,302,true" gives
     * three entries. The split does not trim, so "Generate, 302" gives " 302", which does not
     * match. It stays null when the property is empty.
     */
    String[] actionArgs;
    String buttonTextSize;
    /**
     * Product adapter for the Add_product and DandD list, replaced on every showProductList call.
     * submitOrder reads quantities, prices and discounts from its items, and the search watcher
     * filters it.
     */
    ProductListAdapter2 categoryProducts;
    /**
     * Application singleton, captured at the start of onCreateView. Every property builder calls
     * app.getProperty, so initViews must run after this assignment.
     */
    ObayPayApplication app;
    TransactionListAdapter2 transactionAdapter;
    /**
     * Read first from the list settings, then replaced by button 2's next template in handleClick.
     * submitOrder and navigateToTemplate send it under the key nextTempalteName, spelled exactly
     * as written.
     */
    String nextTemplateName;
    /**
     * A single bundle created in onCreateView and reused for every remote dropdown request. Keys
     * written for one dropdown, such as PaymentDetails2 for 0172, are still present in later
     * requests.
     */
    Bundle paymentBundle;
    /**
     * Properties file named by the PROPERTIES_FILE_NAME argument. loadArguments sets it, initViews
     * loads it into AppUtils, and onViewCreated loads it again as a Properties object to read the
     * billing and shipping flags.
     */
    public String propertiesFileName;
    TextViewProperties footerProperties;
    TextView emptyView;
    /**
     * The bundle from getArguments, refreshed by loadArguments. initViews reads row titles, values
     * and hints from it. collectInputs, submitOrder, submitTransaction and navigateToTemplate
     * write request values into it, so keys from one submission remain for the next.
     */
    Bundle arguments;
    /**
     * Last fix delivered to locationListener. latitude and longitude are also filled from the
     * application's getLocation in submitOrder's GEO path and after 0301 or 0308 replies.
     * placeOrder and submitTransaction send them as PaymentDetails1 and PaymentDetails2.
     */
    Location lastLocation;
    String button1PropertiesFile;
    double latitude;
    String button1FeeParameterName;
    double longitude;
    String button1NextTemplate;
    /**
     * Product search box. Its TextWatcher in initViews filters whichever adapter cartList holds:
     * ProductListAdapter2 through categoryProducts, or InventoryUpdateAdapter directly.
     */
    EditText productNameEdt;
    String button2PropertiesFile;
    EditText fifthInput;
    String button2FeeParameterName;
    private TextInputEditText searchInput;
    EditText sixthInput;
    String button2NextTemplate;
    /**
     * Cross icon beside the search box. setFieldValue shows it in Add_product mode when input 6 is
     * visible. Clicking it empties productNameEdt, which triggers the filter again with an empty
     * string.
     */
    private ImageView clearButton;
    View rootView;
    /**
     * Validation types of inputs 1 to 6, holding only those that are set. It can therefore be
     * shorter than editTexts, and its positions need not match field positions. It is handed to
     * ActionHandler with the other field lists.
     */
    private ArrayList<String> inputKeys;
    /**
     * Spinner backed by dateList. submitOrder sends its selected entry as Reference1 for 0301,
     * 0308 and 0312.
     */
    Spinner categorySpinner;
    /**
     * Visibility strings of dropdown fields 1 to 5, index-aligned with secondaryEditTexts and
     * spinnerProperties. "true" in any case makes that row show the dropdown field instead of the
     * plain input.
     */
    private ArrayList<String> dropdownValues;
    AutoCompleteTextView autoCompleteInput;
    /**
     * Comma-split button 1 service names. Only entry 0 is read, in submitOrder, where "success"
     * together with action type 17 clears the payment banner.
     */
    private String[] button1ServiceNames;
    /**
     * Despite the name, this holds the visibility strings of input rows 1 to 5. initViews sets an
     * entry to "false" when the row's argument is the text null. That also removes the row from
     * collectInputs, because the list is passed on and reread there.
     */
    ArrayList<String> fieldNames;
    /**
     * Comma-split button 2 service names. handleClick takes entry 0 as processorCode and entry 1
     * as currentUnit. showProductList uses the inventory adapter when the list is exactly
     * Add_product,inventory_update, and turns on sales-return mode when entry 0 is 0309.
     */
    private String[] button2ServiceNames;
    ArrayList<String> fieldValues;
    private ListView cartList;
    /**
     * Descriptors of plain inputs 1 to 6. Index i describes editTexts[i]. Its input type is the
     * bundle key under which collectInputs stores that field's trimmed text.
     */
    ArrayList<EditTextProperties> editProperties;
    private LinearLayout bottomLayout;
    ArrayList<String> paramNames;
    private FrameLayout contentFrame;
    /**
     * Descriptors of dropdown fields 1 to 5, in order. Each one's input type is the key whose
     * cached value initViews shows in that field.
     */
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    /**
     * Header row above the product list. showProductList shows it only when the list has items.
     */
    private LinearLayout addProductTitleLayout;
    /**
     * Descriptors of the ten value text views. Their param type is the argument key that initViews
     * reads a value from and that collectInputs writes the shown value back under.
     */
    ArrayList<TextViewProperties> textProperties;
    private TextViewProperties headerProperties;
    /**
     * Border flags of input rows 1 to 5, aligned with the input border views initViews collects.
     */
    ArrayList<Boolean> borderVisibilities;
    /**
     * Style of each list item's value label. Every adapter built by populateCart and
     * showProductList receives it.
     */
    private TextViewProperties headerProperties2;
    ArrayList<TextViewProperties> labelPropertiesList;
    private TextViewProperties labelProperties;
    ArrayList<TextView> textViews;
    /**
     * Six plain input fields. The row loop in initViews only drives indices 0 to 4, because
     * fieldNames has five entries, and collectInputs reads the same range.
     */
    ArrayList<EditText> editTexts;
    private TextViewProperties labelProperties3;
    ArrayList<EditText> requiredEditTexts;
    private TextViewProperties inputTitleProperties;
    ArrayList<ButtonProperties> buttonPropertiesList;
    private ButtonProperties buttonProperties;
    ArrayList<TextViewProperties> titlePropertiesList;
    private EditTextProperties editTextProperties;
    ArrayList<Boolean> extraFlags;
    private EditTextProperties editTextProperties2;
    /**
     * Working product list. In Generate mode onStart makes the static pending list refer to this
     * same object, so clearing either clears both until one of them is reassigned.
     */
    public ArrayList<TransactionData> transactions = new ArrayList<>();
    /**
     * Set from child_template16_input_value6_visibility. In Add_product mode it decides whether
     * setFieldValue shows the search bar and its clear icon.
     */
    boolean input6Visible = false;
    /**
     * Entries parsed from the stored "list of dates" preference in onCreateView. They back
     * categorySpinner.
     */
    List<String> dateList = new ArrayList<>();
    /**
     * Per-dropdown settings written by buildSpinnerEditTextProperties and passed to
     * handleDropDownData by the five field click listeners. A FromWebService value of "1" loads
     * the list through a request, "0" loads it locally, and any other value is only logged.
     */
    String dropdown1FromWebService = "";
    String dropdown1WebServiceName = "";
    String dropdown1NextPropertiesFile = "";
    String dropdown1ParamType = "";
    String dropdown1NextTemplate = "";
    String dropdown2FromWebService = "";
    String dropdown2WebServiceName = "";
    String dropdown2NextPropertiesFile = "";
    String dropdown2ParamType = "";
    String dropdown2NextTemplate = "";
    String dropdown3FromWebService = "";
    String dropdown3WebServiceName = "";
    String dropdown3NextPropertiesFile = "";
    String dropdown3ParamType = "";
    String dropdown3NextTemplate = "";
    String dropdown4FromWebService = "";
    String dropdown4WebServiceName = "";
    String dropdown4NextPropertiesFile = "";
    String dropdown4ParamType = "";
    String dropdown4NextTemplate = "";
    String dropdown5FromWebService = "";
    String dropdown5WebServiceName = "";
    String dropdown5NextPropertiesFile = "";
    String dropdown5ParamType = "";
    String dropdown5NextTemplate = "";
    String dataText = "";
    String cartTitle = "";
    String cartDate = "";
    String currentDate = "";
    String kycInput = "";
    String today = "";
    LinearLayout formLayout = null;
    RelativeLayout overlayLayout = null;
    /**
     * Order being edited, read in Edit_product mode from the activity intent's selectedOrder
     * extra. While isDebugMode is set, populateCart takes its summary values from this order. If
     * it is not printed, an online 0308 reply switches the action code to 11.
     */
    TransactionData selectedOrder = null;
    /**
     * Created in initialize, which onResume runs. submitOrder's GEO path calls it, so it relies on
     * the fragment having been resumed first.
     */
    PermissionHelper locationHelper = null;
    /**
     * Allowed discount values from the application, read once when the fragment is constructed. A
     * non-empty list limits every non-zero discount to its members. A null or empty list accepts
     * any discount that is not negative.
     */
    List<Double> amountLimits = ObayPayApplication.instance.getAmounts();
    /**
     * Takes one fix and then stops. It stores the location, removes its own updates and submits
     * the GEO transaction through submitTransaction using the new coordinates.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Removing updates before submitting prevents a second fix from submitting the same
            // transaction again.
            stopLocationUpdates();
            submitTransaction();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    /**
     * Set in onStart for Generate and Edit_product. onCreateView runs before onStart, so on a
     * first creation its mode branches see false. When the view is created again later, they see
     * the value left by the earlier onStart.
     */
    private boolean editMode = false;
    /**
     * Set to true only by initialize, when permission is held or not needed. It gates the
     * placeOrder call after a 0301 or 0308 reply.
     */
    private boolean hasLocationPermission = false;
    /**
     * Keeps GPS state current while the fragment is resumed. It is registered in onResume and
     * unregistered in onPause.
     */
    public BroadcastReceiver gpsStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only provider-change broadcasts are handled. initDone then follows the GPS provider
            // state alone; unlike initialize, location permission is not checked here.
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                try {
                    // Any exception is swallowed, for example when the application's location
                    // manager is null after stopLocationUpdates. The receiver therefore never
                    // throws, and the flags keep their old values.
                    ObayPayApplication.instance.isGpsEnabled = ObayPayApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    initDone = ObayPayApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!initDone){
                        AppUtils.showToast(getContext(), "Please enable the GPS");
                    }
                } catch (Exception ex) {
                    //ignore
                }

            }
        }
    };
    /**
     * Value of the search_by_order argument. onPrepareOptionsMenu shows the search item only when
     * it is true.
     */
    private boolean isRegistered = false;
    /** Set when a retailer stock fetch has been requested by this fragment. */
    private boolean isSubmitted = false;
    /**
     * Value of the _is_check_in argument. In check-in mode the retailer field cannot take focus,
     * the amount field is disabled and the entity code is left unchanged. Remote dropdowns also
     * send their configured transaction type instead of "020".
     */
    private boolean checkIn = false;
    /**
     * SystemClock.elapsedRealtime stamp of the last accepted done tap, used for the one-second
     * debounce in onOptionsItemSelected.
     */
    private long lastActionTime = 0;
	String currencyLabel;

	String accountLabel;
	/**
	 * Titles of input rows 1 to 5 built by addLabels. initViews looks up each title's param type
	 * in the arguments to decide whether the row shows and what it says.
	 */
	ArrayList<TextViewProperties> textViewProperties;

	/**
	 * Resolved title texts of input rows 1 to 5, in row order. They are handed to ActionHandler
	 * together with the field lists.
	 */
	private ArrayList<String> dropdownChoices;

	/**
	 * Titles of the ten label rows, index-aligned with textProperties, textViews, booleanFlags and
	 * borderVisibility.
	 */
	ArrayList<TextViewProperties> labelProperties2;
	String defaultEditTextFont;
    /**
     * The five dropdown fields, opened by a click rather than by typing. Index i pairs with
     * editTexts[i], and initViews leaves at most one of the pair visible per row.
     */
    ArrayList<EditText> secondaryEditTexts;
    /**
     * Visibility strings of plain inputs 1 to 6. "true" shows editTexts[i] in initViews and makes
     * collectInputs store its text.
     */
    ArrayList<String> editableFlags;
    /**
     * Border flags of the ten label rows.
     */
    ArrayList<Boolean> borderVisibility;
    /**
     * Visibility of the ten label rows. initViews shows rows from it, and collectInputs copies the
     * value text of each visible row into the arguments.
     */
    ArrayList<Boolean> booleanFlags;
    String propertiesFileName2;
    private TextViewProperties errorProperties;
    /**
     * Saved by handleDropDownData from the last opened dropdown: the next properties file as the
     * key and the next template as the title. They are reused when a 0313 or 0172 reply opens the
     * route or retailer list.
     */
    String dropDownKey, dropDownTitle;
    String dropDown2NextTemplate = "", dataString = "";
    /**
     * Adapter built by populateCart. submitOrder reads the cart rows from it for 0301 and 0308, so
     * those codes need the cart to have been shown first.
     */
    TransactionListAdapter2 cartAdapter;

	/**
	 * Dropdown fields 1 to 5, in order. onViewCreated hides the first one, and a position-1
	 * spinner selection in onResume fills it together with the retailer field.
	 */
	EditText amountEdit, accountInput, editText3, editText4, dateInput;
	String defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle, defaultHintValueColor, defaultInputValueTextColor, defaultInputValueTextSize, defaultDropDownHintColor, defaultDropDownTextColor, defaultDropDownTextSize, defaultDropDownTextStyle;
	String formName;
	LinearLayout extraLayout = null;
	RelativeLayout extraPanel = null;
	/**
	 * autoFill becomes false when the category-dropdown config is "false". That hides input row 2
	 * and makes onCreateView restore quantities straight away. initDone means location is ready;
	 * dropdown and list clicks only show a toast while it is false.
	 */
	private boolean autoFill = true, initDone = false;

	String button1ActionType;
	String button2ActionType;

	/**
	 * Item text and item id returned by a request-code-143 activity result, handed to
	 * setFieldValue.
	 */
	String dropdown6Template = "";
	String dropdown6Label = "";
    /**
     * Bound in onViewCreated, after initViews has run. applyReadOnly and onResume can use it, but
     * nothing in initViews can.
     */
    private TextInputEditText retailerEdittext;

    /**
     * Web service name and param type of the last opened dropdown. setFieldValue passes them to
     * ActionHandler.putSelection with the chosen item.
     */
    String dropDownValues = "";
    String dropDownSource = "";

    /**
     * Builds the five dropdown-with-input descriptors from the child_template16 properties and
     * appends them to spinnerProperties in dropdown order 1 to 5. app, spinnerProperties and the
     * defaultDropDownXxx fields must already be set, or this throws or falls back to null styling.
     */
    private void buildSpinnerEditTextProperties() {

        //Value 1
        String hint = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_hint");
        // textColor holds the _hint_color property and hintColor the _text_color property.
        // applySpinnerEditTextStyle takes the hint color first, so with the override the final
        // mapping is still hint color from _hint_color and text color from _text_color.
        String textColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_hint_color");
        String hintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_text_color");
        String textStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_text_style");
        String textSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_text_size");
        String validationType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_validation_type");
        dropdown1FromWebService = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_data_from_webservice");
        dropdown1WebServiceName = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_data_webservice_name");
        String formPropery = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_data");
        dropdown1ParamType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_param_type");
        dropdown1NextPropertiesFile = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value1_next_template_properties_file");
        dropdown1NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value1_next_template");
        String override = AppUtils.getTrimmedProperty("child_template16_input_value1_font_attributes_override");

        SpinnerEditTextProperties spinnerEditTextProperty = new SpinnerEditTextProperties();
        // The hint property's value is passed through app.getProperty, and the result becomes the
        // field's hint text.
        spinnerEditTextProperty.setmEdtHintText(app.getProperty(hint));
        spinnerEditTextProperty.setmEdtHintTextColor(textColor);
        spinnerEditTextProperty.setmEdtTextColor(hintColor);
        spinnerEditTextProperty.setmEdtTextFont(textStyle);
        spinnerEditTextProperty.setmEdtTextSize(textSize);
        spinnerEditTextProperty.setmEdtValidationType(validationType);
        spinnerEditTextProperty.setmDataFromWebService(dropdown1FromWebService);
        spinnerEditTextProperty.setmDataWebServiceName(dropdown1WebServiceName);
        spinnerEditTextProperty.setmDataFormPropery(formPropery);
        // The param type becomes the input type. initViews uses it as the key of the cached value
        // shown in this dropdown.
        spinnerEditTextProperty.setmEdtInputType(dropdown1ParamType);

        // Only a case-insensitive "true" selects the per-field style. Any other value, including
        // an empty or missing property, uses the shared drop-down default values.
        if ("true".equalsIgnoreCase(override)) {
            applySpinnerEditTextStyle(spinnerEditTextProperty, textColor, hintColor, textSize, textStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty, defaultDropDownHintColor, defaultDropDownTextColor, defaultDropDownTextSize, defaultDropDownTextStyle);
        }

        //value 2
        String value2hint = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_hint");
        String value2TextColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_hint_color");
        String value2HintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_text_color");
        String value2TextStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_text_style");
        String value2TextSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_text_size");
        String value2ValidationType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_validation_type");
        dropdown2FromWebService = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_data_from_webservice");
        dropdown2WebServiceName = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_data_webservice_name");
        String value2FormPropery = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_data");
        dropdown2ParamType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value2_param_type");
        dropdown2NextPropertiesFile = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value2_next_template_properties_file");
        dropdown2NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value2_next_template");
        String value2Override = AppUtils.getTrimmedProperty("child_template16_input_value2_font_attributes_override");

        // Dropdown 2 follows the same read, store and style steps as dropdown 1, using its own
        // value2 keys.
        SpinnerEditTextProperties spinnerEditTextProperty2 = new SpinnerEditTextProperties();
        spinnerEditTextProperty2.setmEdtHintText(app.getProperty(value2hint));
        spinnerEditTextProperty2.setmEdtHintTextColor(value2TextColor);
        spinnerEditTextProperty2.setmEdtTextColor(value2HintColor);
        spinnerEditTextProperty2.setmEdtTextFont(value2TextStyle);
        spinnerEditTextProperty2.setmEdtTextSize(value2TextSize);
        spinnerEditTextProperty2.setmEdtValidationType(value2ValidationType);
        spinnerEditTextProperty2.setmDataFromWebService(dropdown2FromWebService);
        spinnerEditTextProperty2.setmDataWebServiceName(dropdown2WebServiceName);
        spinnerEditTextProperty2.setmDataFormPropery(value2FormPropery);
        spinnerEditTextProperty2.setmEdtInputType(dropdown2ParamType);

        if ("true".equalsIgnoreCase(value2Override)) {
            applySpinnerEditTextStyle(spinnerEditTextProperty2, value2TextColor, value2HintColor, value2TextSize, value2TextStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty2, defaultDropDownHintColor, defaultDropDownTextColor, defaultDropDownTextSize, defaultDropDownTextStyle);
        }

        //value 3

        String value3hint = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_hint");
        String value3TextColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_hint_color");
        String value3HintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_text_color");
        String value3TextStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_text_style");
        String value3TextSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_text_size");
        String value3ValidationType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_validation_type");
        dropdown3FromWebService = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_data_from_webservice");
        dropdown3WebServiceName = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_data_webservice_name");
        String value3FormPropery = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_data");
        dropdown3ParamType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value3_param_type");
        dropdown3NextPropertiesFile = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value3_next_template_properties_file");
        dropdown3NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value3_next_template");
        String value3Override = AppUtils.getTrimmedProperty("child_template16_input_value3_font_attributes_override");

        SpinnerEditTextProperties spinnerEditTextProperty3 = new SpinnerEditTextProperties();
        spinnerEditTextProperty3.setmEdtHintText(app.getProperty(value3hint));
        spinnerEditTextProperty3.setmEdtHintTextColor(value3TextColor);
        spinnerEditTextProperty3.setmEdtTextColor(value3HintColor);
        spinnerEditTextProperty3.setmEdtTextFont(value3TextStyle);
        spinnerEditTextProperty3.setmEdtTextSize(value3TextSize);
        spinnerEditTextProperty3.setmEdtValidationType(value3ValidationType);
        spinnerEditTextProperty3.setmDataFromWebService(dropdown3FromWebService);
        spinnerEditTextProperty3.setmDataWebServiceName(dropdown3WebServiceName);
        spinnerEditTextProperty3.setmDataFormPropery(value3FormPropery);
        spinnerEditTextProperty3.setmEdtInputType(dropdown3ParamType);

        if ("true".equalsIgnoreCase(value3Override)) {
            applySpinnerEditTextStyle(spinnerEditTextProperty3, value3TextColor, value3HintColor, value3TextSize, value3TextStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty3, defaultDropDownHintColor, defaultDropDownTextColor, defaultDropDownTextSize, defaultDropDownTextStyle);
        }

        //value 4
        String value4hint = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_hint");
        String value4TextColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_hint_color");
        String value4HintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_text_color");
        String value4TextStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_text_style");
        String value4TextSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_text_size");
        String value4ValidationType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_validation_type");
        dropdown4FromWebService = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_data_from_webservice");
        dropdown4WebServiceName = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_data_webservice_name");
        String value4FormPropery = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_data");
        dropdown4ParamType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value4_param_type");
        dropdown4NextPropertiesFile = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value4_next_template_properties_file");
        dropdown4NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value4_next_template");
        String value4Override = AppUtils.getTrimmedProperty("child_template16_input_value4_font_attributes_override");
        // Dropdowns 4 and 5 skip the direct color, font and size setters.
        // applySpinnerEditTextStyle below sets all four style fields on either branch, so the
        // resulting descriptor has the same fields set as for dropdowns 1 to 3.
        SpinnerEditTextProperties spinnerEditTextProperty4 = new SpinnerEditTextProperties();
        spinnerEditTextProperty4.setmEdtHintText(app.getProperty(value4hint));
        spinnerEditTextProperty4.setmEdtValidationType(value4ValidationType);
        spinnerEditTextProperty4.setmDataFromWebService(dropdown4FromWebService);
        spinnerEditTextProperty4.setmDataWebServiceName(dropdown4WebServiceName);
        spinnerEditTextProperty4.setmDataFormPropery(value4FormPropery);
        spinnerEditTextProperty4.setmEdtInputType(dropdown4ParamType);

        if ("true".equalsIgnoreCase(value4Override)) {
            applySpinnerEditTextStyle(spinnerEditTextProperty4, value4TextColor, value4HintColor, value4TextSize, value4TextStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty4, defaultDropDownHintColor, defaultDropDownTextColor, defaultDropDownTextSize, defaultDropDownTextStyle);
        }

        //Value 5
        String value5hint = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_hint");
        String value5TextColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_hint_color");
        String value5HintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_text_color");
        String value5TextStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_text_style");
        String value5TextSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_text_size");
        String value5ValidationType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_validation_type");
        dropdown5FromWebService = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_data_from_webservice");
        dropdown5WebServiceName = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_data_webservice_name");
        String value5FormPropery = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_data");
        dropdown5ParamType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value5_param_type");
        dropdown5NextPropertiesFile = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value5_next_template_properties_file");
        dropdown5NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value5_next_template");
        String value5Override = AppUtils.getTrimmedProperty("child_template16_input_value5_font_attributes_override");
        SpinnerEditTextProperties spinnerEditTextProperty5 = new SpinnerEditTextProperties();
        spinnerEditTextProperty5.setmEdtHintText(app.getProperty(value5hint));
        spinnerEditTextProperty5.setmEdtValidationType(value5ValidationType);
        spinnerEditTextProperty5.setmDataFromWebService(dropdown5FromWebService);
        spinnerEditTextProperty5.setmDataWebServiceName(dropdown5WebServiceName);
        spinnerEditTextProperty5.setmDataFormPropery(value5FormPropery);
        spinnerEditTextProperty5.setmEdtInputType(dropdown5ParamType);

        if ("true".equalsIgnoreCase(value5Override)) {
            applySpinnerEditTextStyle(spinnerEditTextProperty5, value5TextColor, value5HintColor, value5TextSize, value5TextStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty5, defaultDropDownHintColor, defaultDropDownTextColor, defaultDropDownTextSize, defaultDropDownTextStyle);
        }

        //add properties to array
        spinnerProperties.add(spinnerEditTextProperty);
        spinnerProperties.add(spinnerEditTextProperty2);
        spinnerProperties.add(spinnerEditTextProperty3);
        spinnerProperties.add(spinnerEditTextProperty4);
        spinnerProperties.add(spinnerEditTextProperty5);

    }

	/**
	 * Builds the descriptors of plain inputs 1 to 6 from the child_template16_input_valueN keys
	 * and appends them to editProperties in order. Each validation type that is set also goes into
	 * inputKeys. It must run after loadListSettings, because the first hint depends on actionArgs.
	 */
	private void addInputFields() {
		String hint1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_hint");
		// Generating offline asks for the retailer number instead.
		String[] args = this.actionArgs;
		// In offline Generate mode input 1 stands in for dropdown 1 (see initInputVisibility), so
		// it gets a fixed retailer-number hint. That string is still passed through
		// app.getProperty below.
		if (args != null && args.length > 0
				&& args[0].equalsIgnoreCase("Generate")
				&& !NetworkRequestHelper.isNetworkAvailable()) {
			hint1 = "Enter Retailer Number";
		}

		String hintColor1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_hint_color");
		String paramType1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_param_type");
		String textColor1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_text_color");
		String textStyle1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_text_style");
		String textSize1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_text_size");
		String validationType1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_validation_type");
		// Only validation types that are not empty are collected. Example: if only inputs 1 and 3
		// set one, inputKeys holds two entries, and the second one belongs to field 3.
		if (!TextUtils.isEmpty(validationType1)) {
			inputKeys.add(validationType1);
		}
		String keyboaryType1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_keyboard_type");
		String overRide1 = AppUtils
				.getTrimmedProperty("child_template16_input_value1_font_attributes_override");
		EditTextProperties editTextProperties1 = new EditTextProperties();
		editTextProperties1.setmEdtHintText(app.getProperty(hint1));
		editTextProperties1.setmEdtInputType(paramType1);
		editTextProperties1.setmEdtValidationType(validationType1);
		editTextProperties1.setmKeyBoardType(keyboaryType1);
		// Only a case-insensitive "true" uses this field's own colors, size and font. Anything
		// else, including a missing property, uses the shared input defaults that initViews reads
		// first.
		if ("true".equalsIgnoreCase(overRide1)) {
			applyEditTextStyle(editTextProperties1, hintColor1,
					textColor1, textSize1, textStyle1);
		} else {
			applyEditTextStyle(editTextProperties1,
					defaultHintValueColor, defaultInputValueTextColor, defaultInputValueTextSize,
					defaultEditTextFont);
		}
		String hint2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_hint");
		String hintColor2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_hint_color");
		String paramType2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_param_type");
		String textColor2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_text_color");
		String textStyle2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_text_style");
		String textSize2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_text_size");
		String validationType2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_validation_type");
		if (!TextUtils.isEmpty(validationType2)) {
			inputKeys.add(validationType2);
		}
		String keyboaryType2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_keyboard_type");
		String overRide2 = AppUtils
				.getTrimmedProperty("child_template16_input_value2_font_attributes_override");
		EditTextProperties editTextProperties2 = new EditTextProperties();
		editTextProperties2.setmEdtHintText(app.getProperty(hint2));
		editTextProperties2.setmEdtInputType(paramType2);
		editTextProperties2.setmEdtValidationType(validationType2);
		editTextProperties2.setmKeyBoardType(keyboaryType2);
		if ("true".equalsIgnoreCase(overRide2)) {
			applyEditTextStyle(editTextProperties2, hintColor2,
					textColor2, textSize2, textStyle2);
		} else {
			applyEditTextStyle(editTextProperties2,
					defaultHintValueColor, defaultInputValueTextColor, defaultInputValueTextSize,
					defaultEditTextFont);
		}
		String hint3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_hint");
		String hintColor3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_hint_color");
		String paramType3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_param_type");
		String textColor3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_text_color");
		String textStyle3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_text_style");
		String textSize3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_text_size");
		String validationType3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_validation_type");
		if (!TextUtils.isEmpty(validationType3)) {
			inputKeys.add(validationType3);
		}
		String keyboaryType3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_keyboard_type");
		String overRide3 = AppUtils
				.getTrimmedProperty("child_template16_input_value3_font_attributes_override");
		EditTextProperties editTextProperties3 = new EditTextProperties();
		editTextProperties3.setmEdtHintText(app.getProperty(hint3));
		editTextProperties3.setmEdtInputType(paramType3);
		editTextProperties3.setmEdtValidationType(validationType3);
		editTextProperties3.setmKeyBoardType(keyboaryType3);
		if ("true".equalsIgnoreCase(overRide3)) {
			applyEditTextStyle(editTextProperties3, hintColor3,
					textColor3, textSize3, textStyle3);
		} else {
			applyEditTextStyle(editTextProperties3,
					defaultHintValueColor, defaultInputValueTextColor, defaultInputValueTextSize,
					defaultEditTextFont);
		}

		String hint4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_hint");
		String hintColor4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_hint_color");
		String paramType4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_param_type");
		String textColor4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_text_color");
		String textStyle4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_text_style");
		String textSize4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_text_size");
		String validationType4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_validation_type");
		if (!TextUtils.isEmpty(validationType4)) {
			inputKeys.add(validationType4);
		}
		String keyboaryType4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_keyboard_type");
		String overRide4 = AppUtils
				.getTrimmedProperty("child_template16_input_value4_font_attributes_override");
		EditTextProperties editTextProperties4 = new EditTextProperties();
		editTextProperties4.setmEdtHintText(app.getProperty(hint4));
		editTextProperties4.setmEdtInputType(paramType4);
		editTextProperties4.setmEdtValidationType(validationType4);
		editTextProperties4.setmKeyBoardType(keyboaryType4);
		if ("true".equalsIgnoreCase(overRide4)) {
			applyEditTextStyle(editTextProperties4, hintColor4,
					textColor4, textSize4, textStyle4);
		} else {
			applyEditTextStyle(editTextProperties4,
					defaultHintValueColor, defaultInputValueTextColor, defaultInputValueTextSize,
					defaultEditTextFont);
		}
		String hint5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_hint");
		String hintColor5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_hint_color");
		String paramType5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_param_type");
		String textColor5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_text_color");
		String textStyle5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_text_style");
		String textSize5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_text_size");
		String validationType5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_validation_type");
		if (!TextUtils.isEmpty(validationType5)) {
			inputKeys.add(validationType5);
		}
		String keyboaryType5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_keyboard_type");
		String overRide5 = AppUtils
				.getTrimmedProperty("child_template16_input_value5_font_attributes_override");
		EditTextProperties editTextProperties5 = new EditTextProperties();
		editTextProperties5.setmEdtHintText(app.getProperty(hint5));
		editTextProperties5.setmEdtInputType(paramType5);
		editTextProperties5.setmEdtValidationType(validationType5);
		editTextProperties5.setmKeyBoardType(keyboaryType5);
		if ("true".equalsIgnoreCase(overRide5)) {
			applyEditTextStyle(editTextProperties5, hintColor5,
					textColor5, textSize5, textStyle5);
		} else {
			applyEditTextStyle(editTextProperties5,
					defaultHintValueColor, defaultInputValueTextColor, defaultInputValueTextSize,
					defaultEditTextFont);
		}
		String hint6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_hint");
		String hintColor6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_hint_color");
		String paramType6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_param_type");
		String textColor6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_text_color");
		String textStyle6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_text_style");
		String textSize6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_text_size");
		String validationType6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_validation_type");
		if (!TextUtils.isEmpty(validationType6)) {
			inputKeys.add(validationType6);
		}
		String keyboaryType6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_keyboard_type");
		String overRide6 = AppUtils
				.getTrimmedProperty("child_template16_input_value6_font_attributes_override");
		EditTextProperties editTextProperties6 = new EditTextProperties();
		editTextProperties6.setmEdtHintText(app.getProperty(hint6));
		editTextProperties6.setmEdtInputType(paramType6);
		editTextProperties6.setmEdtValidationType(validationType6);
		editTextProperties6.setmKeyBoardType(keyboaryType6);
		if ("true".equalsIgnoreCase(overRide6)) {
			applyEditTextStyle(editTextProperties6, hintColor6,
					textColor6, textSize6, textStyle6);
		} else {
			applyEditTextStyle(editTextProperties6,
					defaultHintValueColor, defaultInputValueTextColor, defaultInputValueTextSize,
					defaultEditTextFont);
		}
		// Six descriptors are appended in field order. Index 5 has no row in initViews, whose loop
		// stops at the five entries of fieldNames.
		editProperties.add(editTextProperties1);
		editProperties.add(editTextProperties2);
		editProperties.add(editTextProperties3);
		editProperties.add(editTextProperties4);
		editProperties.add(editTextProperties5);
		editProperties.add(editTextProperties6);
	}

	/**
	 * Builds the titles of input rows 1 to 5 into textViewProperties and stores each resolved
	 * title text in dropdownChoices, both in row order.
	 */
	private void addLabels() {
		String label1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_text");
		String idlabel1;
		// When AppConfig.isSdsPackage() is true, the first title ignores its configured key and
		// resolves the fixed key label_id_SWD through app.getProperty instead.
		if (!AppConfig.isSdsPackage()) {
			idlabel1 = label1;
		} else {
			idlabel1 = "label_id_SWD";
		}

		String textColor1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_text_color");
		String textSize1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_text_size");
		String textStyle1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_text_style");
		String overRide1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_font_attributes_override");
		String paramType1 = AppUtils
				.getTrimmedProperty("child_template16_input_label1_param_type");
		TextViewProperties textViewProperties1 = new TextViewProperties();
		textViewProperties1.setmText(app.getProperty(idlabel1));
		textViewProperties1.setmTextParamType(paramType1);
		// The text is added after getProperty has resolved it, so dropdownChoices holds display
		// strings rather than property keys.
		dropdownChoices.add(textViewProperties1.getmText());
		if ("true".equalsIgnoreCase(overRide1)) {
			applyTextViewStyle(textViewProperties1,
					textColor1, textSize1, textStyle1);
		} else {
			applyTextViewStyle(textViewProperties1,
					defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
		}
		String label2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_text");
		String textColor2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_text_color");
		String textSize2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_text_size");
		String textStyle2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_text_style");
		String overRide2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_font_attributes_override");
		String paramType2 = AppUtils
				.getTrimmedProperty("child_template16_input_label2_param_type");
		TextViewProperties textViewProperties2 = new TextViewProperties();
		textViewProperties2.setmTextParamType(paramType2);
		textViewProperties2.setmText(app.getProperty(label2));
		dropdownChoices.add(textViewProperties2.getmText());
		// Titles 2 to 5 repeat the steps of title 1 with their own label keys. Only a
		// case-insensitive "true" override uses per-title styling.
		if (("true").equalsIgnoreCase(overRide2)) {
			applyTextViewStyle(textViewProperties2,
					textColor2, textSize2, textStyle2);
		} else {
			applyTextViewStyle(textViewProperties2,
					defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
		}
		String label3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_text");
		String textColor3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_text_color");
		String textSize3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_text_size");
		String textStyle3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_text_style");
		String overRide3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_font_attributes_override");
		String paramType3 = AppUtils
				.getTrimmedProperty("child_template16_input_label3_param_type");
		TextViewProperties textViewProperties3 = new TextViewProperties();
		textViewProperties3.setmTextParamType(paramType3);
		textViewProperties3.setmText(app.getProperty(label3));
		dropdownChoices.add(textViewProperties3.getmText());
		if ("true".equalsIgnoreCase(overRide3)) {
			applyTextViewStyle(textViewProperties3,
					textColor3, textSize3, textStyle3);
		} else {
			applyTextViewStyle(textViewProperties3,
					defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
		}
		String label4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_text");
		String textColor4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_text_color");
		String textSize4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_text_size");
		String textStyle4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_text_style");
		String overRide4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_font_attributes_override");
		String paramType4 = AppUtils
				.getTrimmedProperty("child_template16_input_label4_param_type");
		TextViewProperties textViewProperties4 = new TextViewProperties();
		textViewProperties4.setmTextParamType(paramType4);
		textViewProperties4.setmText(app.getProperty(label4));
		dropdownChoices.add(textViewProperties4.getmText());
		if ("true".equalsIgnoreCase(overRide4)) {
			applyTextViewStyle(textViewProperties4,
					textColor4, textSize4, textStyle4);
		} else {
			applyTextViewStyle(textViewProperties4,
					defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);

		}
		String label5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_text");
		String textColor5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_text_color");
		String textSize5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_text_size");
		String textStyle5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_text_style");
		String overRide5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_font_attributes_override");
		String paramType5 = AppUtils
				.getTrimmedProperty("child_template16_input_label5_param_type");
		TextViewProperties textViewProperties5 = new TextViewProperties();
		textViewProperties5.setmText(app.getProperty(label5));
		textViewProperties5.setmTextParamType(paramType5);
		dropdownChoices.add(textViewProperties5.getmText());
		if ("true".equalsIgnoreCase(overRide5)) {
			applyTextViewStyle(textViewProperties5,
					textColor5, textSize5, textStyle5);
		} else {
			applyTextViewStyle(textViewProperties5,
					defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
		}
		// Five entries, aligned with inputLayoutArrayList and titleInputList in initViews, which
		// index all three together.
		textViewProperties.add(textViewProperties1);
		textViewProperties.add(textViewProperties2);
		textViewProperties.add(textViewProperties3);
		textViewProperties.add(textViewProperties4);
		textViewProperties.add(textViewProperties5);
	}

	/**
	 * Only the next-template value is set. Every list adapter receives this object as the list
	 * item's button descriptor.
	 */
	private ButtonProperties createAddButtonProperties() {
		ButtonProperties button3Properties = new ButtonProperties();
		String Button3_next_template = AppUtils
				.getTrimmedProperty("child_template16__imageView2_add_action_properties");
		button3Properties.setmBtnNextTemplate(Button3_next_template);
		return button3Properties;
	}

	/**
	 * Appends the visibility strings of input rows 1 to 5 to fieldNames. Five entries means
	 * initViews' input loop and collectInputs cover rows 1 to 5 only.
	 */
	private void addFieldVisibility() {
		String visibility_line1_edittext1 = AppUtils
				.getTrimmedProperty("child_template16_input_field1_visibilty");
		String visibility_line2_edittex4 = AppUtils
				.getTrimmedProperty("child_template16_input_field2_visibilty");
		String visibility_line2_edittex5 = AppUtils
				.getTrimmedProperty("child_template16_input_field3_visibilty");
		String visibility_line3_edittex7 = AppUtils
				.getTrimmedProperty("child_template16_input_field4_visibilty");
		String visibility_line4_edittex10 = AppUtils
				.getTrimmedProperty("child_template16_input_field5_visibilty");
		AppUtils.getTrimmedProperty("child_template16_input_field6_visibilty");
		AppUtils.getTrimmedProperty(TemplateKeys2.dialogTemplateButtonLinearLayoutListviewSearchview);
		// The second field is hidden when auto-fill is off.
		if (!autoFill) {
			visibility_line2_edittex4 = "false";
		}
		// Index 1 holds "false" whenever autoFill is off, whatever field2's property says.
		fieldNames.add(visibility_line1_edittext1);
		fieldNames.add(visibility_line2_edittex4);
		fieldNames.add(visibility_line2_edittex5);
		fieldNames.add(visibility_line3_edittex7);
		fieldNames.add(visibility_line4_edittex10);
	}

	/**
	 * Reads the border flags of input rows 1 to 5 and turns each into a boolean with
	 * AppUtils.isTextViewVisible, the same parser used for visibility strings.
	 */
	private void addBorderVisibility() {
		boolean visibility_line1_edittext1 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field1_border_visibilty"));
		boolean visibility_line2_edittex4 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field2_border_visibilty"));
		boolean visibility_line2_edittex5 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field3_border_visibilty"));
		boolean visibility_line3_edittex7 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field4_border_visibilty"));
		boolean visibility_line4_edittex10 = AppUtils
				.isTextViewVisible(AppUtils
						.getTrimmedProperty("child_template16_input_field5_border_visibilty"));
		borderVisibilities.add(visibility_line1_edittext1);
		borderVisibilities.add(visibility_line2_edittex4);
		borderVisibilities.add(visibility_line2_edittex5);
		borderVisibilities.add(visibility_line3_edittex7);
		borderVisibilities.add(visibility_line4_edittex10);
	}

	/**
	 * Style of the first editable field in each list row. There is no override flag here, so the
	 * configured values are used as read.
	 */
	private EditTextProperties createListItemEditText1Properties() {
		EditTextProperties editTextProperties = new EditTextProperties();
		String hint_color = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_hint_1_color");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_1_visibility");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_text_1_size");
		String keyboardType = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_1_keyboard_type");
		String text_color = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_text_1_color");
		editTextProperties.setmEdtHintTextColor(hint_color);
		editTextProperties.setmEdtVisibility(visibility);
		editTextProperties.setmEdtTextSize(textSize);
		editTextProperties.setmKeyBoardType(keyboardType);
		editTextProperties.setmEdtTextColor(text_color);
		return editTextProperties;
	}

	/**
	 * Style of the second editable field in each list row. Its keys name the size and color as
	 * edit_text_2_text_size and edit_text_2_text_color, a different order from field 1's keys.
	 */
	private EditTextProperties createListItemEditText2Properties() {
		EditTextProperties editTextProperties = new EditTextProperties();
		String hint_color = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_hint_2_color");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_visibility");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_text_size");
		String keyboardType = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_keyboard_type");
		String text_color = AppUtils
				.getTrimmedProperty("child_template16_list_item_edit_text_2_text_color");
		editTextProperties.setmEdtHintTextColor(hint_color);
		editTextProperties.setmEdtVisibility(visibility);
		editTextProperties.setmEdtTextSize(textSize);
		editTextProperties.setmKeyBoardType(keyboardType);
		editTextProperties.setmEdtTextColor(text_color);
		return editTextProperties;
	}

	/*
	 * Fifth label of each list item.
	 */
	private TextViewProperties buildLabel5Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label5_text_font_attributes_override");
		// The override flag is parsed by isTextViewVisible, the same parser as the visibility
		// flag, instead of the "true" string comparison used by the input and label builders.
		boolean isLabel5Visible = AppUtils.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label5_param_type"));

		String  text5 = AppUtils.getTrimmedProperty("child_template16_list_item_label5_text");
		textViewProperty.setmText(app.getProperty(text5));
		textViewProperty.setmIsTextViewVisibile(isLabel5Visible);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			// Without the override, list labels 2 to 6 take defaultTextColor, defaultTextFont and
			// defaultTextSize rather than the label defaults that initViews reads.
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/*
	 * Fourth label of each list item.
	 */
	private TextViewProperties buildLabel4Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label4_text_font_attributes_override");
		boolean isLabel1Visible = AppUtils.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label4_param_type"));

		String  text4 = AppUtils.getTrimmedProperty("child_template16_list_item_label4_text");
		textViewProperty.setmText(app.getProperty(text4));
		textViewProperty.setmIsTextViewVisibile(isLabel1Visible);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/**
	 * Builds the properties of the value label of each list item.
	 */
	private TextViewProperties buildListItemValueProperties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String text = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text");
		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_text_font_attributes_override");

		// Builds the value label of each list item. Unlike labels 2 to 6, its fallback styling
		// uses the shared label defaults.
		boolean isListItemValueVisiblity = AppUtils
				.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		String property = AppUtils
				.getTrimmedProperty("child_template16_list_item_label_param_type");
		textViewProperty.setmTextParamType(property);

		AppLogger.log(TAG, "isListItemValueVisiblity is"
				+ isListItemValueVisiblity);
		// Unlike labels 2 to 6, this text is stored as read, without being resolved through
		// app.getProperty.
		textViewProperty
				.setmText(text);
		textViewProperty.setmTextParamType(property);
		textViewProperty.setmIsTextViewVisibile(isListItemValueVisiblity);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultLabelTextColor);
			textViewProperty.setmTextFont(defaultLabelTextStyle);
			textViewProperty.setmTextSize(defaultLabelTextSize);
		}

		return textViewProperty;
	}

	/**
	 * Builds the sixth list-item label. initViews passes the result to the adapters as
	 * errorProperties.
	 */
	private TextViewProperties buildLabel6Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label6_text_font_attributes_override");
		boolean isLabel1Visible = AppUtils.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label6_param_type"));

		String  text6 = AppUtils.getTrimmedProperty("child_template16_list_item_label6_text");
		textViewProperty.setmText(app.getProperty(text6));
		textViewProperty.setmIsTextViewVisibile(isLabel1Visible);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/**
	 * Builds the third list-item label. initViews passes it to the adapters as
	 * inputTitleProperties.
	 */
	private TextViewProperties buildLabel3Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label3_text_font_attributes_override");
		boolean isLabel1Visible = AppUtils.isTextViewVisible(visibility);
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label3_param_type"));

		String  text3 = AppUtils.getTrimmedProperty("child_template16_list_item_label3_text");
		textViewProperty.setmText(app.getProperty(text3));
		textViewProperty.setmIsTextViewVisibile(isLabel1Visible);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/*
	 * Second label of each list item.
	 */
	private TextViewProperties buildLabel2Properties() {
		TextViewProperties textViewProperty = new TextViewProperties();

		String textColor = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_color");
		String textStyle = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_style");
		String textSize = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_size");
		String visibility = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_visibility");
		String override = AppUtils
				.getTrimmedProperty("child_template16_list_item_label2_text_font_attributes_override");
		boolean isLabel1Visible = AppUtils.isTextViewVisible(visibility);
		// As with the other list labels, an override value accepted by isTextViewVisible switches
		// to this label's own color, style and size.
		boolean isFontOverrride = AppUtils.isTextViewVisible(override);

		textViewProperty
				.setmTextParamType(AppUtils
						.getTrimmedProperty("child_template16_list_item_label2_param_type"));

		String  text2 = AppUtils.getTrimmedProperty("child_template16_list_item_label2_text");
		textViewProperty.setmText(app.getProperty(text2));
		textViewProperty.setmIsTextViewVisibile(isLabel1Visible);

		if (isFontOverrride) {
			textViewProperty.setmTextColor(textColor);
			textViewProperty.setmTextFont(textStyle);
			textViewProperty.setmTextSize(textSize);
		} else {
			textViewProperty.setmTextColor(defaultTextColor);
			textViewProperty.setmTextFont(defaultTextFont);
			textViewProperty.setmTextSize(defaultTextSize);
		}

		return textViewProperty;
	}

	/**
	 * Load list related settings from the properties file which are related to list template.
	 */
	private void loadListSettings() {
		AppUtils.getTrimmedProperty("child_template16_list_data_source_type");
		AppUtils.getTrimmedProperty("child_template16_list_data_web_service_api_name");
		AppUtils.getTrimmedProperty("child_template16_list_has_action");
		AppUtils.getTrimmedProperty("child_template16_list_action_type");

		// Only the next template and the load action list are kept here. handleClick later
		// replaces nextTemplateName with button 2's next template.
		nextTemplateName = AppUtils
				.getTrimmedProperty("child_template16_list_next_template");

		AppUtils.getTrimmedProperty("child_template16_list_next_template_properties_file");
		AppUtils.getTrimmedProperty("child_template16_list_longpress_data_web_service_api_name");
		AppUtils.getTrimmedProperty("child_template16_list_longpress_action_type");
		AppUtils.getTrimmedProperty("child_template16_list_longpress_next_template");
		AppUtils.getTrimmedProperty("child_template16_list_longpress_next_template_properties_file");

		String actions =  AppUtils
				.getTrimmedProperty("child_template16_list_data_to_load_webservice_api");

		// An empty or missing value leaves actionArgs as it was, which is null on first use.
		// updateProductList then shows the totals cart. Example: "DandD" gives a single entry, so
		// code that reads entry 1 or 2 must check the length first.
		if (actions != null && actions.length() > 0) {
			actionArgs = actions.split(",");
		}
	}

	/*
	 * Builds the properties of the ten template labels and adds them to the label list.
	 */
	private void loadLabelProperties() {
		String label1 = AppUtils.getTrimmedProperty("child_template16_label1");
		String label1Property = AppUtils
				.getTrimmedProperty("child_template16_label1_param_type");
		String label1TextColor = AppUtils
				.getTrimmedProperty("child_template16_label1_color");
		String label1Size = AppUtils
				.getTrimmedProperty("child_template16_label1_size");
		String label1Style = AppUtils
				.getTrimmedProperty("child_template16_label1_style");
		String override1 = AppUtils
				.getTrimmedProperty("child_template16_label1_font_attributes_override");
	
		TextViewProperties properties1 = new TextViewProperties();

		properties1.setmText(app.getProperty(label1));
		properties1.setmTextParamType(label1Property);

		// Each of the ten labels repeats this pattern. The configured text key is resolved through
		// app.getProperty, and per-label styling applies only when the override is a
		// case-insensitive "true".
		if ("true".equalsIgnoreCase(override1)) {
			applyTextViewStyle(properties1, label1TextColor, label1Size,
					label1Style);
		} else {
			applyTextViewStyle(properties1, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}

		String label2 = AppUtils.getTrimmedProperty("child_template16_label2");
		String label2Property = AppUtils
				.getTrimmedProperty("child_template16_label2_param_type");
		String label2TextColor = AppUtils
				.getTrimmedProperty("child_template16_label2_color");
		String label2Size = AppUtils
				.getTrimmedProperty("child_template16_label2_size");
		String label2Style = AppUtils
				.getTrimmedProperty("child_template16_label2_style");
		String override2 = AppUtils
				.getTrimmedProperty("child_template16_label2_font_attributes_override");

		TextViewProperties properties2 = new TextViewProperties();

		properties2.setmText(app.getProperty(label2));
		properties2.setmTextParamType(label2Property);

		if ("true".equalsIgnoreCase(override2)) {
			applyTextViewStyle(properties2, label2TextColor, label2Size,
					label2Style);
		} else {
			applyTextViewStyle(properties2, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}

		String label3 = AppUtils.getTrimmedProperty("child_template16_label3");
		String label3Property = AppUtils
				.getTrimmedProperty("child_template16_label3_param_type");
		String label3TextColor = AppUtils
				.getTrimmedProperty("child_template16_label3_color");
		String label3Size = AppUtils
				.getTrimmedProperty("child_template16_label3_size");
		String label3Style = AppUtils
				.getTrimmedProperty("child_template16_label3_style");
		String override3 = AppUtils
				.getTrimmedProperty("child_template16_label3_font_attributes_override");

		TextViewProperties properties3 = new TextViewProperties();

		properties3.setmText(app.getProperty(label3));
		properties3.setmTextParamType(label3Property);

		if ("true".equalsIgnoreCase(override3)) {
			applyTextViewStyle(properties3, label3TextColor, label3Size,
					label3Style);
		} else {
			applyTextViewStyle(properties3, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}

		String label4 = AppUtils.getTrimmedProperty("child_template16_label4");
		String label4Property = AppUtils
				.getTrimmedProperty("child_template16_label4_param_type");
		String label4TextColor = AppUtils
				.getTrimmedProperty("child_template16_label4_color");
		String label4Size = AppUtils
				.getTrimmedProperty("child_template16_label4_size");
		String label4Style = AppUtils
				.getTrimmedProperty("child_template16_label4_style");
		String override4 = AppUtils
				.getTrimmedProperty("child_template16_label4_font_attributes_override");

		TextViewProperties properties4 = new TextViewProperties();

		properties4.setmText(app.getProperty(label4));
		properties4.setmTextParamType(label4Property);

		if ("true".equalsIgnoreCase(override4)) {
			applyTextViewStyle(properties4, label4TextColor, label4Size,
					label4Style);
		} else {
			applyTextViewStyle(properties4, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}

		String label5 = AppUtils.getTrimmedProperty("child_template16_label5");
		String label5Property = AppUtils
				.getTrimmedProperty("child_template16_label5_param_type");
		String label5TextColor = AppUtils
				.getTrimmedProperty("child_template16_label5_color");
		String label5Size = AppUtils
				.getTrimmedProperty("child_template16_label5_size");
		String label5Style = AppUtils
				.getTrimmedProperty("child_template16_label5_style");
		String override5 = AppUtils
				.getTrimmedProperty("child_template16_label5_font_attributes_override");

		TextViewProperties properties5 = new TextViewProperties();

		properties5.setmText(app.getProperty(label5));
		properties5.setmTextParamType(label5Property);

		if ("true".equalsIgnoreCase(override5)) {
			applyTextViewStyle(properties5, label5TextColor, label5Size,
					label5Style);
		} else {
			applyTextViewStyle(properties5, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}

		String label6 = AppUtils.getTrimmedProperty("child_template16_label6");
		String label6Property = AppUtils
				.getTrimmedProperty("child_template16_label6_param_type");
		String label6TextColor = AppUtils
				.getTrimmedProperty("child_template16_label6_color");
		String label6Size = AppUtils
				.getTrimmedProperty("child_template16_label6_size");
		String label6Style = AppUtils
				.getTrimmedProperty("child_template16_label6_style");
		String override6 = AppUtils
				.getTrimmedProperty("child_template16_label6_font_attributes_override");

		TextViewProperties properties6 = new TextViewProperties();

		properties6.setmText(app.getProperty(label6));
		properties6.setmTextParamType(label6Property);

		if ("true".equalsIgnoreCase(override6)) {
			applyTextViewStyle(properties6, label6TextColor, label6Size,
					label6Style);
		} else {
			applyTextViewStyle(properties6, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}

		String label7 = AppUtils.getTrimmedProperty("child_template16_label7");
		String label7Property = AppUtils
				.getTrimmedProperty("child_template16_label7_param_type");
		String label7TextColor = AppUtils
				.getTrimmedProperty("child_template16_label7_color");
		String label7Size = AppUtils
				.getTrimmedProperty("child_template16_label7_size");
		String label7Style = AppUtils
				.getTrimmedProperty("child_template16_label7_style");
		String override7 = AppUtils
				.getTrimmedProperty("child_template16_label7_font_attributes_override");

		TextViewProperties properties7 = new TextViewProperties();

		properties7.setmText(app.getProperty(label7));
		properties7.setmTextParamType(label7Property);

		if ("true".equalsIgnoreCase(override7)) {
			applyTextViewStyle(properties7, label7TextColor, label7Size,
					label7Style);
		} else {
			applyTextViewStyle(properties7, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}

		String label8 = AppUtils.getTrimmedProperty("child_template16_label8");
		String label8Property = AppUtils
				.getTrimmedProperty("child_template16_label8_param_type");
		String label8TextColor = AppUtils
				.getTrimmedProperty("child_template16_label8_color");
		String label8Size = AppUtils
				.getTrimmedProperty("child_template16_label8_size");
		String label8Style = AppUtils
				.getTrimmedProperty("child_template16_label8_style");
		String override8 = AppUtils
				.getTrimmedProperty("child_template16_label8_font_attributes_override");

		TextViewProperties properties8 = new TextViewProperties();

		properties8.setmText(app.getProperty(label8));
		properties8.setmTextParamType(label8Property);

		if ("true".equalsIgnoreCase(override8)) {
			applyTextViewStyle(properties8, label8TextColor, label8Size,
					label8Style);
		} else {
			applyTextViewStyle(properties8, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}

		String label9 = AppUtils.getTrimmedProperty("child_template16_label9");
		String label9Property = AppUtils
				.getTrimmedProperty("child_template16_label9_param_type");
		String label9TextColor = AppUtils
				.getTrimmedProperty("child_template16_label9_color");
		String label9Size = AppUtils
				.getTrimmedProperty("child_template16_label9_size");
		String label9Style = AppUtils
				.getTrimmedProperty("child_template16_label9_style");
		String override9 = AppUtils
				.getTrimmedProperty("child_template16_label9_font_attributes_override");

		TextViewProperties properties9 = new TextViewProperties();

		properties9.setmText(app.getProperty(label9));
		properties9.setmTextParamType(label9Property);

		if ("true".equalsIgnoreCase(override9)) {
			applyTextViewStyle(properties9, label9TextColor, label9Size,
					label9Style);
		} else {
			applyTextViewStyle(properties9, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}

		String label10 = AppUtils.getTrimmedProperty("child_template16_label10");
		String label10Property = AppUtils
				.getTrimmedProperty("child_template16_label10_param_type");
		String label10TextColor = AppUtils
				.getTrimmedProperty("child_template16_label10_color");
		String label10Size = AppUtils
				.getTrimmedProperty("child_template16_label10_size");
		String label10Style = AppUtils
				.getTrimmedProperty("child_template16_label10_style");
		String override10 = AppUtils
				.getTrimmedProperty("child_template16_label10_font_attributes_override");

		TextViewProperties properties10 = new TextViewProperties();

		properties10.setmText(app.getProperty(label10));
		properties10.setmTextParamType(label10Property);

		if ("true".equalsIgnoreCase(override10)) {
			applyTextViewStyle(properties10, label10TextColor, label10Size,
					label10Style);
		} else {
			applyTextViewStyle(properties10, defaultLabelTextColor, defaultLabelTextSize,
					defaultLabelTextStyle);
		}
		// Appended in label order 1 to 10. initViews indexes this list together with
		// textProperties, textViews and the layout lists, so the order has to stay fixed.
		labelProperties2.add(properties1);
		labelProperties2.add(properties2);
		labelProperties2.add(properties3);
		labelProperties2.add(properties4);
		labelProperties2.add(properties5);
		labelProperties2.add(properties6);
		labelProperties2.add(properties7);
		labelProperties2.add(properties8);
		labelProperties2.add(properties9);
		labelProperties2.add(properties10);
	}

    /**
     * Reads the visibility flags of label rows 1 to 10 into booleanFlags, in order. Each key
     * variable is overwritten with its property value and then parsed by AppUtils.isFlagSet.
     */
    private void initLabelVisibility() {

        boolean nonInputView1Visibilty, nonInputView2Visibilty, nonInputView3Visibilty, nonInputView4Visibilty;
        boolean nonInputView5Visibilty, nonInputView6Visibilty, nonInputView7Visibilty, nonInputView8Visibilty;
        boolean nonInputView9Visibilty, nonInputView10Visibilty;

        String nonInputView1Key = "child_template16_labels_field1_visibilty";
        String nonInputView2Key = "child_template16_labels_field2_visibilty";
        String nonInputView3Key = "child_template16_labels_field3_visibilty";
        String nonInputView4Key = "child_template16_labels_field4_visibilty";
        String nonInputView5Key = "child_template16_labels_field5_visibilty";
        String nonInputView6Key = "child_template16_labels_field6_visibilty";
        String nonInputView7Key = "child_template16_labels_field7_visibilty";
        String nonInputView8Key = "child_template16_labels_field8_visibilty";
        String nonInputView9Key = "child_template16_labels_field9_visibilty";
        String nonInputView10Key = "child_template16_labels_field10_visibilty";

        nonInputView1Key = AppUtils.getTrimmedProperty(nonInputView1Key);
        nonInputView1Visibilty = AppUtils.isFlagSet(nonInputView1Key);

        nonInputView2Key = AppUtils.getTrimmedProperty(nonInputView2Key);
        nonInputView2Visibilty = AppUtils.isFlagSet(nonInputView2Key);

        nonInputView3Key = AppUtils.getTrimmedProperty(nonInputView3Key);
        nonInputView3Visibilty = AppUtils.isFlagSet(nonInputView3Key);

        nonInputView4Key = AppUtils.getTrimmedProperty(nonInputView4Key);
        nonInputView4Visibilty = AppUtils.isFlagSet(nonInputView4Key);

        nonInputView5Key = AppUtils.getTrimmedProperty(nonInputView5Key);
        nonInputView5Visibilty = AppUtils.isFlagSet(nonInputView5Key);

        nonInputView6Key = AppUtils.getTrimmedProperty(nonInputView6Key);
        nonInputView6Visibilty = AppUtils.isFlagSet(nonInputView6Key);

        nonInputView7Key = AppUtils.getTrimmedProperty(nonInputView7Key);
        nonInputView7Visibilty = AppUtils.isFlagSet(nonInputView7Key);

        nonInputView8Key = AppUtils.getTrimmedProperty(nonInputView8Key);
        nonInputView8Visibilty = AppUtils.isFlagSet(nonInputView8Key);

        nonInputView9Key = AppUtils.getTrimmedProperty(nonInputView9Key);
        nonInputView9Visibilty = AppUtils.isFlagSet(nonInputView9Key);

        nonInputView10Key = AppUtils.getTrimmedProperty(nonInputView10Key);
        nonInputView10Visibilty = AppUtils.isFlagSet(nonInputView10Key);

        booleanFlags.add(nonInputView1Visibilty);
        booleanFlags.add(nonInputView2Visibilty);
        booleanFlags.add(nonInputView3Visibilty);
        booleanFlags.add(nonInputView4Visibilty);
        booleanFlags.add(nonInputView5Visibilty);
        booleanFlags.add(nonInputView6Visibilty);
        booleanFlags.add(nonInputView7Visibilty);
        booleanFlags.add(nonInputView8Visibilty);
        booleanFlags.add(nonInputView9Visibilty);
        booleanFlags.add(nonInputView10Visibilty);

    }

    /**
     * Builds one TextViewProperties for each value field, 1 to 10, and appends them to
     * textProperties in that order. defaultValueTextColor, defaultValueTextSize and
     * defaultValueTextStyle must be set before this runs, because every field without an override
     * takes them.
     */
    private void initValueProperties() {
        // Value Property Initializations

        String value1LabelColorKey = "child_template16_value1_color";
        String value1SizeKey = "child_template16_value1_size";
        String value1StyleKey = "child_template16_value1_style";
        String value1ParamTypeKey = "child_template16_value1_param_type";
        String value1OverrideKey = "child_template16_value1_font_attributes_override";

        value1LabelColorKey = AppUtils
                .getTrimmedProperty(value1LabelColorKey);
        value1SizeKey = AppUtils.getTrimmedProperty(value1SizeKey);
        value1StyleKey = AppUtils.getTrimmedProperty(value1StyleKey);
        value1ParamTypeKey = AppUtils.getTrimmedProperty(value1ParamTypeKey);
        value1OverrideKey = AppUtils.getTrimmedProperty(value1OverrideKey);

        TextViewProperties value1Params = new TextViewProperties();
        value1Params.setmTextParamType(value1ParamTypeKey);

        // Without a case-insensitive "true" override, the per-field values just read are dropped
        // and the shared value defaults apply. Example: "TRUE" keeps value1's own color, while
        // "yes" or a missing property uses defaultValueTextColor.
        if (!"true".equalsIgnoreCase(value1OverrideKey)) {
            value1LabelColorKey = defaultValueTextColor;
            value1SizeKey = defaultValueTextSize;
            value1StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value1Params, value1LabelColorKey, value1SizeKey, value1StyleKey);

        String value2LabelColorKey = "child_template16_value2_color";
        String value2SizeKey = "child_template16_value2_size";
        String value2StyleKey = "child_template16_value2_style";
        String value2ParamTypeKey = "child_template16_value2_param_type";
        String value2OverrideKey = "child_template16_value2_font_attributes_override";

        value2LabelColorKey = AppUtils
                .getTrimmedProperty(value2LabelColorKey);
        value2SizeKey = AppUtils.getTrimmedProperty(value2SizeKey);
        value2StyleKey = AppUtils.getTrimmedProperty(value2StyleKey);
        value2ParamTypeKey = AppUtils.getTrimmedProperty(value2ParamTypeKey);
        value2OverrideKey = AppUtils.getTrimmedProperty(value2OverrideKey);

        TextViewProperties value2Params = new TextViewProperties();
        value2Params.setmTextParamType(value2ParamTypeKey);

        if (!"true".equalsIgnoreCase(value2OverrideKey)) {
            value2LabelColorKey = defaultValueTextColor;
            value2SizeKey = defaultValueTextSize;
            value2StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value2Params, value2LabelColorKey, value2SizeKey, value2StyleKey);

        String value3LabelColorKey = "child_template16_value3_color";
        String value3SizeKey = "child_template16_value3_size";
        String value3StyleKey = "child_template16_value3_style";
        String value3ParamTypeKey = "child_template16_value3_param_type";
        String value3OverrideKey = "child_template16_value3_font_attributes_override";

        value3LabelColorKey = AppUtils
                .getTrimmedProperty(value3LabelColorKey);
        value3SizeKey = AppUtils.getTrimmedProperty(value3SizeKey);
        value3StyleKey = AppUtils.getTrimmedProperty(value3StyleKey);
        value3ParamTypeKey = AppUtils.getTrimmedProperty(value3ParamTypeKey);
        value3OverrideKey = AppUtils.getTrimmedProperty(value3OverrideKey);

        TextViewProperties value3Params = new TextViewProperties();
        value3Params.setmTextParamType(value3ParamTypeKey);

        if (!"true".equalsIgnoreCase(value3OverrideKey)) {
            value3LabelColorKey = defaultValueTextColor;
            value3SizeKey = defaultValueTextSize;
            value3StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value3Params, value3LabelColorKey, value3SizeKey, value3StyleKey);

        String value4LabelColorKey = "child_template16_value4_color";
        String value4SizeKey = "child_template16_value4_size";
        String value4StyleKey = "child_template16_value4_style";
        String value4ParamTypeKey = "child_template16_value4_param_type";
        String value4OverrideKey = "child_template16_value4_font_attributes_override";

        value4LabelColorKey = AppUtils
                .getTrimmedProperty(value4LabelColorKey);
        value4SizeKey = AppUtils.getTrimmedProperty(value4SizeKey);
        value4StyleKey = AppUtils.getTrimmedProperty(value4StyleKey);
        value4ParamTypeKey = AppUtils.getTrimmedProperty(value4ParamTypeKey);
        value4OverrideKey = AppUtils.getTrimmedProperty(value4OverrideKey);

        TextViewProperties value4Params = new TextViewProperties();
        value4Params.setmTextParamType(value4ParamTypeKey);

        if (!"true".equalsIgnoreCase(value4OverrideKey)) {
            value4LabelColorKey = defaultValueTextColor;
            value4SizeKey = defaultValueTextSize;
            value4StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value4Params, value4LabelColorKey, value4SizeKey, value4StyleKey);

        String value5LabelColorKey = "child_template16_value5_color";
        String value5SizeKey = "child_template16_value5_size";
        String value5StyleKey = "child_template16_value5_style";
        String value5ParamTypeKey = "child_template16_value5_param_type";
        String value5OverrideKey = "child_template16_value5_font_attributes_override";

        value5LabelColorKey = AppUtils
                .getTrimmedProperty(value5LabelColorKey);
        value5SizeKey = AppUtils.getTrimmedProperty(value5SizeKey);
        value5StyleKey = AppUtils.getTrimmedProperty(value5StyleKey);
        value5ParamTypeKey = AppUtils.getTrimmedProperty(value5ParamTypeKey);
        value5OverrideKey = AppUtils.getTrimmedProperty(value5OverrideKey);

        TextViewProperties value5Params = new TextViewProperties();
        value5Params.setmTextParamType(value5ParamTypeKey);

        if (!"true".equalsIgnoreCase(value5OverrideKey)) {
            value5LabelColorKey = defaultValueTextColor;
            value5SizeKey = defaultValueTextSize;
            value5StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value5Params, value5LabelColorKey, value5SizeKey, value5StyleKey);

        String value6LabelColorKey = "child_template16_value6_color";
        String value6SizeKey = "child_template16_value6_size";
        String value6StyleKey = "child_template16_value6_style";
        String value6ParamTypeKey = "child_template16_value6_param_type";
        String value6OverrideKey = "child_template16_value6_font_attributes_override";

        value6LabelColorKey = AppUtils
                .getTrimmedProperty(value6LabelColorKey);
        value6SizeKey = AppUtils.getTrimmedProperty(value6SizeKey);
        value6StyleKey = AppUtils.getTrimmedProperty(value6StyleKey);
        value6ParamTypeKey = AppUtils.getTrimmedProperty(value6ParamTypeKey);
        value6OverrideKey = AppUtils.getTrimmedProperty(value6OverrideKey);

        TextViewProperties value6Params = new TextViewProperties();
        value6Params.setmTextParamType(value6ParamTypeKey);

        if (!"true".equalsIgnoreCase(value6OverrideKey)) {
            value6LabelColorKey = defaultValueTextColor;
            value6SizeKey = defaultValueTextSize;
            value6StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value6Params, value6LabelColorKey, value6SizeKey, value6StyleKey);

        String value7LabelColorKey = "child_template16_value7_color";
        String value7SizeKey = "child_template16_value7_size";
        String value7StyleKey = "child_template16_value7_style";
        String value7ParamTypeKey = "child_template16_value7_param_type";
        String value7OverrideKey = "child_template16_value7_font_attributes_override";

        value7LabelColorKey = AppUtils
                .getTrimmedProperty(value7LabelColorKey);
        value7SizeKey = AppUtils.getTrimmedProperty(value7SizeKey);
        value7StyleKey = AppUtils.getTrimmedProperty(value7StyleKey);
        value7ParamTypeKey = AppUtils.getTrimmedProperty(value7ParamTypeKey);
        value7OverrideKey = AppUtils.getTrimmedProperty(value7OverrideKey);

        TextViewProperties value7Params = new TextViewProperties();
        value7Params.setmTextParamType(value7ParamTypeKey);

        if (!"true".equalsIgnoreCase(value7OverrideKey)) {
            value7LabelColorKey = defaultValueTextColor;
            value7SizeKey = defaultValueTextSize;
            value7StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value7Params, value7LabelColorKey, value7SizeKey, value7StyleKey);

        String value8LabelColorKey = "child_template16_value8_color";
        String value8SizeKey = "child_template16_value8_size";
        String value8StyleKey = "child_template16_value8_style";
        String value8ParamTypeKey = "child_template16_value8_param_type";
        String value8OverrideKey = "child_template16_value8_font_attributes_override";

        value8LabelColorKey = AppUtils
                .getTrimmedProperty(value8LabelColorKey);
        value8SizeKey = AppUtils.getTrimmedProperty(value8SizeKey);
        value8StyleKey = AppUtils.getTrimmedProperty(value8StyleKey);
        value8ParamTypeKey = AppUtils.getTrimmedProperty(value8ParamTypeKey);
        value8OverrideKey = AppUtils.getTrimmedProperty(value8OverrideKey);

        TextViewProperties value8Params = new TextViewProperties();
        value8Params.setmTextParamType(value8ParamTypeKey);

        if (!"true".equalsIgnoreCase(value8OverrideKey)) {
            value8LabelColorKey = defaultValueTextColor;
            value8SizeKey = defaultValueTextSize;
            value8StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value8Params, value8LabelColorKey, value8SizeKey, value8StyleKey);

        String value9LabelColorKey = "child_template16_value9_color";
        String value9SizeKey = "child_template16_value9_size";
        String value9StyleKey = "child_template16_value9_style";
        String value9ParamTypeKey = "child_template16_value9_param_type";
        String value9OverrideKey = "child_template16_value9_font_attributes_override";

        value9LabelColorKey = AppUtils
                .getTrimmedProperty(value9LabelColorKey);
        value9SizeKey = AppUtils.getTrimmedProperty(value9SizeKey);
        value9StyleKey = AppUtils.getTrimmedProperty(value9StyleKey);
        value9ParamTypeKey = AppUtils.getTrimmedProperty(value9ParamTypeKey);
        value9OverrideKey = AppUtils.getTrimmedProperty(value9OverrideKey);

        TextViewProperties value9Params = new TextViewProperties();
        value9Params.setmTextParamType(value9ParamTypeKey);

        if (!"true".equalsIgnoreCase(value9OverrideKey)) {
            value9LabelColorKey = defaultValueTextColor;
            value9SizeKey = defaultValueTextSize;
            value9StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value9Params, value9LabelColorKey, value9SizeKey, value9StyleKey);

        String value10LabelColorKey = "child_template16_value10_color";
        String value10SizeKey = "child_template16_value10_size";
        String value10StyleKey = "child_template16_value10_style";
        String value10ParamTypeKey = "child_template16_value10_param_type";
        String value10OverrideKey = "child_template16_value10_font_attributes_override";

        value10LabelColorKey = AppUtils
                .getTrimmedProperty(value10LabelColorKey);
        value10SizeKey = AppUtils.getTrimmedProperty(value10SizeKey);
        value10StyleKey = AppUtils.getTrimmedProperty(value10StyleKey);
        value10ParamTypeKey = AppUtils.getTrimmedProperty(value10ParamTypeKey);
        value10OverrideKey = AppUtils.getTrimmedProperty(value10OverrideKey);

        TextViewProperties value10Params = new TextViewProperties();
        value10Params.setmTextParamType(value10ParamTypeKey);

        if (!"true".equalsIgnoreCase(value10OverrideKey)) {
            value10LabelColorKey = defaultValueTextColor;
            value10SizeKey = defaultValueTextSize;
            value10StyleKey = defaultValueTextStyle;
        }

        applyTextViewStyle(value10Params, value10LabelColorKey, value10SizeKey, value10StyleKey);


        // Appended in value order 1 to 10, aligned with labelProperties2 and textViews.
        textProperties.add(value1Params);
        textProperties.add(value2Params);
        textProperties.add(value3Params);
        textProperties.add(value4Params);
        textProperties.add(value5Params);
        textProperties.add(value6Params);
        textProperties.add(value7Params);
        textProperties.add(value8Params);
        textProperties.add(value9Params);
        textProperties.add(value10Params);
    }

    /**
     * Reads the border flags of label rows 1 to 10 into borderVisibility, in order, and logs each
     * one at debug level.
     */
    private void initBorderVisibility() {

        String nonInputView1VisibiltyKey = "child_template16_labels_field1_border_visibilty";
        String nonInputView2VisibiltyKey = "child_template16_labels_field2_border_visibilty";
        String nonInputView3VisibiltyKey = "child_template16_labels_field3_border_visibilty";
        String nonInputView4VisibiltyKey = "child_template16_labels_field4_border_visibilty";
        String nonInputView5VisibiltyKey = "child_template16_labels_field5_border_visibilty";
        String nonInputView6VisibiltyKey = "child_template16_labels_field6_border_visibilty";
        String nonInputView7VisibiltyKey = "child_template16_labels_field7_border_visibilty";
        String nonInputView8VisibiltyKey = "child_template16_labels_field8_border_visibilty";
        String nonInputView9VisibiltyKey = "child_template16_labels_field9_border_visibilty";
        String nonInputView10VisibiltyKey = "child_template16_labels_field10_border_visibilty";

        boolean nonInputView1Visibilty, nonInputView2Visibilty, nonInputView3Visibilty, nonInputView4Visibilty;
        boolean nonInputView5Visibilty, nonInputView6Visibilty, nonInputView7Visibilty, nonInputView8Visibilty;
        boolean nonInputView9Visibilty, nonInputView10Visibilty;

        nonInputView1VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView1VisibiltyKey);
        // trim() is called on the looked-up value, so each of these keys must resolve to a
        // non-null string or this method throws NullPointerException. Whitespace around the value
        // is removed before isFlagSet sees it.
        nonInputView1Visibilty = AppUtils
                .isFlagSet(nonInputView1VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView1Visibilty IS"
                + nonInputView1Visibilty);

        nonInputView2VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView2VisibiltyKey);
        nonInputView2Visibilty = AppUtils
                .isFlagSet(nonInputView2VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView2Visibilty IS"
                + nonInputView2Visibilty);

        nonInputView3VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView3VisibiltyKey);
        nonInputView3Visibilty = AppUtils
                .isFlagSet(nonInputView3VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView3Visibilty IS"
                + nonInputView3Visibilty);

        nonInputView4VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView4VisibiltyKey);
        nonInputView4Visibilty = AppUtils
                .isFlagSet(nonInputView4VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView4Visibilty IS"
                + nonInputView4Visibilty);

        nonInputView5VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView5VisibiltyKey);
        nonInputView5Visibilty = AppUtils
                .isFlagSet(nonInputView5VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView5Visibilty IS"
                + nonInputView5Visibilty);

        nonInputView6VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView6VisibiltyKey);
        nonInputView6Visibilty = AppUtils
                .isFlagSet(nonInputView6VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView6Visibilty IS"
                + nonInputView6Visibilty);

        nonInputView7VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView7VisibiltyKey);
        nonInputView7Visibilty = AppUtils
                .isFlagSet(nonInputView7VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView7Visibilty IS"
                + nonInputView7Visibilty);

        nonInputView8VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView8VisibiltyKey);
        nonInputView8Visibilty = AppUtils
                .isFlagSet(nonInputView8VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView8Visibilty IS"
                + nonInputView8Visibilty);

        nonInputView9VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView9VisibiltyKey);
        nonInputView9Visibilty = AppUtils
                .isFlagSet(nonInputView9VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView9Visibilty IS"
                + nonInputView9Visibilty);

        nonInputView10VisibiltyKey = AppUtils
                .getTrimmedProperty(nonInputView10VisibiltyKey);
        nonInputView10Visibilty = AppUtils
                .isFlagSet(nonInputView10VisibiltyKey.trim());
        AppLogger.debug(TAG, "nonInputView10Visibilty IS"
                + nonInputView10Visibilty);


        borderVisibility.add(nonInputView1Visibilty);
        borderVisibility.add(nonInputView2Visibilty);
        borderVisibility.add(nonInputView3Visibilty);
        borderVisibility.add(nonInputView4Visibilty);
        borderVisibility.add(nonInputView5Visibilty);
        borderVisibility.add(nonInputView6Visibilty);
        borderVisibility.add(nonInputView7Visibilty);
        borderVisibility.add(nonInputView8Visibilty);
        borderVisibility.add(nonInputView9Visibilty);
        borderVisibility.add(nonInputView10Visibilty);
    }

    /**
     * Builds headerProperties from the title label properties. The title text key is resolved
     * through app.getProperty.
     */
    private void initTitleLabel() {

        String title1LabelKey = "child_template16_title_label";
        String title1LabelColorKey = "child_template16_title_label_color";
        String title1LabelSizeKey = "child_template16_title_label_size";
        String title1LabelStyleKey = "child_template16_title_label_style";
        String title1LabelOverrideKey = "child_template16_title_label_font_attributes_override";

        title1LabelKey = AppUtils.getTrimmedProperty(title1LabelKey);
        title1LabelColorKey = AppUtils
                .getTrimmedProperty(title1LabelColorKey);
        title1LabelSizeKey = AppUtils.getTrimmedProperty(title1LabelSizeKey);
        title1LabelStyleKey = AppUtils.getTrimmedProperty(title1LabelStyleKey);
        title1LabelOverrideKey = AppUtils.getTrimmedProperty(title1LabelOverrideKey);

        headerProperties = new TextViewProperties();
        headerProperties.setmText(app.getProperty(title1LabelKey));

        if ("true".equalsIgnoreCase(title1LabelOverrideKey)) {
            applyTextViewStyle(headerProperties, title1LabelColorKey, title1LabelSizeKey, title1LabelStyleKey);
        } else {
            // Without the override, the header gets the shared label color, size and style.
            applyTextViewStyle(headerProperties, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }
    }

    /**
     * Fills editableFlags with six plain-input entries, dropdownValues with five dropdown entries,
     * and extraFlags. It must run after loadListSettings, because the offline Generate rule reads
     * actionArgs.
     */
    private void initInputVisibility() {

        String inputValue1VisibilityKey = "child_template16_input_value1_visibility";

        inputValue1VisibilityKey = AppUtils
                .getTrimmedProperty(inputValue1VisibilityKey);
        // Offline Generate forces input 1 visible here and hides dropdown 1 further down, so row 1
        // shows a typed input instead of the dropdown.
        if (null != actionArgs && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable()) {
            inputValue1VisibilityKey = "true";
        }

        String inputValue2VisibilityKey = "child_template16_input_value2_visibility";
        String inputValue3VisibilityKey = "child_template16_input_value3_visibility";
        String inputValue4VisibilityKey = "child_template16_input_value4_visibility";
        String inputValue5VisibilityKey = "child_template16_input_value5_visibility";
        String inputValue6VisibilityKey = "child_template16_input_value6_visibility";

        inputValue2VisibilityKey = AppUtils
                .getTrimmedProperty(inputValue2VisibilityKey);
        inputValue3VisibilityKey = AppUtils
                .getTrimmedProperty(inputValue3VisibilityKey);
        inputValue4VisibilityKey = AppUtils
                .getTrimmedProperty(inputValue4VisibilityKey);
        inputValue5VisibilityKey = AppUtils
                .getTrimmedProperty(inputValue5VisibilityKey);
        inputValue6VisibilityKey = AppUtils
                .getTrimmedProperty(inputValue6VisibilityKey);

        editableFlags.add(inputValue1VisibilityKey);
        editableFlags.add(inputValue2VisibilityKey);
        editableFlags.add(inputValue3VisibilityKey);
        editableFlags.add(inputValue4VisibilityKey);
        editableFlags.add(inputValue5VisibilityKey);
        editableFlags.add(inputValue6VisibilityKey);

        String dropdownValue1VisibiltyKey = "child_template16_input_dropdown_value1_visibility";

        dropdownValue1VisibiltyKey = AppUtils.getTrimmedProperty(dropdownValue1VisibiltyKey);
        if (null != actionArgs && actionArgs.length > 0 && actionArgs[0].equalsIgnoreCase("Generate") && !NetworkRequestHelper.isNetworkAvailable()) {
            dropdownValue1VisibiltyKey = "false";
        }

        String dropdownValue2VisibiltyKey = "child_template16_input_dropdown_value2_visibility";
        String dropdownValue3VisibiltyKey = "child_template16_input_dropdown_value3_visibility";
        String dropdownValue4VisibiltyKey = "child_template16_input_dropdown_value4_visibility";
        String dropdownValue5VisibiltyKey = "child_template16_input_dropdown_value5_visibility";

        dropdownValue2VisibiltyKey = AppUtils
                .getTrimmedProperty(dropdownValue2VisibiltyKey);
        dropdownValue3VisibiltyKey = AppUtils
                .getTrimmedProperty(dropdownValue3VisibiltyKey);
        dropdownValue4VisibiltyKey = AppUtils
                .getTrimmedProperty(dropdownValue4VisibiltyKey);
        dropdownValue5VisibiltyKey = AppUtils
                .getTrimmedProperty(dropdownValue5VisibiltyKey);

        // Appended in dropdown order 1 to 5, aligned with spinnerProperties and
        // secondaryEditTexts.
        dropdownValues.add(dropdownValue1VisibiltyKey);
        dropdownValues.add(dropdownValue2VisibiltyKey);
        dropdownValues.add(dropdownValue3VisibiltyKey);
        dropdownValues.add(dropdownValue4VisibiltyKey);
        dropdownValues.add(dropdownValue5VisibiltyKey);

        String nonInputValue6VisibilityKey = "child_template16_labels_field6_visibilty";
        boolean nonInputValue6Visibilty = AppUtils.isFlagSet(AppUtils.getTrimmedProperty(nonInputValue6VisibilityKey));
        extraFlags.add(nonInputValue6Visibilty);

    }

    /**
     * Records the visit location after a 0301 or 0308 reply. It sends processor code GEO, both
     * transaction-type keys as "032", the coordinates, the reference number and PaymentDetails3
     * "PLACEORDER" through handleButtonAction with the current action code.
     */
    private void placeOrder() {
        Bundle transactionBundle = new Bundle();
        transactionBundle.putString(
                "TransactionType",
                "032");
        transactionBundle
                .putString(
                        "transactionType",
                        "032");
        transactionBundle
                .putString(
                        "ProcessorCode",
                        "GEO");
        transactionBundle
                .putString(
                        "PaymentDetails1",
                        String.valueOf(latitude));
        transactionBundle
                .putString(
                        "PaymentDetails2",
                        String.valueOf(longitude));
        transactionBundle.putString(
                "PaymentDetails4",
                ObayPayApplication.instance.getReferenceNumber());
        transactionBundle
                .putString(
                        "PaymentDetails3",
                        "PLACEORDER");

        // A fresh bundle is used, so none of the shared arguments go with this request.
        ActionHandler.handleButtonAction(
                currentCode,
                transactionBundle,
                editTexts,
                inputKeys,
                fieldNames,
                dropdownChoices, this,
                R.id.navigation_template_content_framelayout, getActivity(),
                this, this, secondaryEditTexts,
                editableFlags, dropdownValues, null,
                getActivity().getSupportFragmentManager());
    }

    /**
     * Removes locationListener and then sets the application's location manager field to null. Any
     * exception is printed and ignored, including the one from removeUpdates on a null manager
     * when this runs a second time.
     */
    private void stopLocationUpdates() {

        try {
            ObayPayApplication.instance.locationManager.removeUpdates(locationListener);
            ObayPayApplication.instance.locationManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each item's product id, batch id and retailer quantity into one JSON object, in list
     * order, and returns the array text for the 0312 payload. An empty list gives "[]", and a null
     * field value is left out of its object by JSONObject.put.
     */
    private String buildTransactionJson(List<TransactionData> transactionList) throws JSONException {

        JSONArray productArray = new JSONArray();

        for (TransactionData transaction : transactionList) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PlaceOrder.ID, transaction.getProductId());
            jsonObject.put(PlaceOrder.BATCH_ID, transaction.getBatchID());
            jsonObject.put(PlaceOrder.RT_QUANTITY, transaction.getRetailerQuantity());
            productArray.put(jsonObject);
        }

        return productArray.toString();
    }

    /**
     * Sends the 0307 request with transaction type 317 and the reference number as Reference1. No
     * callback is passed, so this fragment's onSuccess does not receive the reply.
     */
    private ArrayList<TransactionData> requestProductList(@NonNull String[] actionArgs) {
        Bundle paymentBundle = new Bundle();
        paymentBundle.putString("ProcessorCode", "0307");
        paymentBundle.putString("transactionType", "317");
        paymentBundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
        ActionHandler.submitRequest("0307", paymentBundle, getActivity(), null);
        return null;
    }

    private void applyButtonStyle(@NonNull ButtonProperties buttonProperties, String buttonColor, String buttonTextSize, String buttonFontFamily) {
        buttonProperties.setmBtnTextColor(buttonColor);
        buttonProperties.setmBtnTextSize(buttonTextSize);
        buttonProperties.setmBtnTextFont(buttonFontFamily);
    }

    /**
     * Parameter order is hint color, text color, size, font. Every caller passes its values in
     * that order.
     */
    private void applySpinnerEditTextStyle(@NonNull SpinnerEditTextProperties spinnerEditTextProperties, String columnHintTextColor, String columnTextColor, String columnTextSize, String columnFontFamily) {
        spinnerEditTextProperties.setmEdtHintTextColor(columnHintTextColor);
        spinnerEditTextProperties.setmEdtTextColor(columnTextColor);
        spinnerEditTextProperties.setmEdtTextSize(columnTextSize);
        spinnerEditTextProperties.setmEdtTextFont(columnFontFamily);
    }

    private void applyEditTextStyle(@NonNull EditTextProperties editTextProperties, String hintTextColor, String textColor, String textSize, String fontFamily) {
        editTextProperties.setmEdtHintTextColor(hintTextColor);
        editTextProperties.setmEdtTextColor(textColor);
        editTextProperties.setmEdtTextSize(textSize);
        editTextProperties.setmEdtTextFont(fontFamily);
    }

    private void applyTextViewStyle(@NonNull TextViewProperties textViewProperties, String textColor, String textSize, String fontFamily) {
        textViewProperties.setmTextColor(textColor);
        textViewProperties.setmTextSize(textSize);
        textViewProperties.setmTextFont(fontFamily);
    }



    /**
     * Adds the customer name as PaymentDetails1, button 2's properties file and next template, and
     * the reply's request reference as ProcessorCode to the shared arguments. It then lets
     * ActionHandler.processSuccessResponse move on. Nothing happens once the fragment is detached.
     */
    private void navigateToTemplate(@NonNull TransactionResponse response, String processorCode) {
        response.getRequestReference();
        response.getTransactionType();
        response.getProductInfo();
        FragmentActivity activity = getActivity();

        arguments.putString("PaymentDetails1", response.getCustomerName());
        arguments.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
        arguments.putString("nextTempalteName", nextTemplateName);
        arguments.putString("ProcessorCode", processorCode);

        if (activity != null) {
            ActionHandler.processSuccessResponse(arguments, R.id.navigation_template_content_framelayout, activity, currentCode, editTexts, secondaryEditTexts, response, this, null, activity.getSupportFragmentManager());
        }
    }

    /**
     * Called by the five dropdown field clicks. It stores the clicked dropdown's settings and then
     * loads its list: priority "1" remotely, "0" locally. Example: service name "0313,410" with
     * priority "1" submits processor code 0313 with transaction type 410 in check-in mode and
     * "020" otherwise. A name without a comma returns without any request.
     */
    private void handleDropDownData(String dropDownPriority, int index, String targetTemplate, String titleField, String action, String itemName) {
        // The fragment goes into the application's static serviceHelper slot before any request or
        // list load.
        ObayPayApplication.serviceHelper = this;
        dropDownValues = targetTemplate;
        dropDownSource = action;
        selectedIndex = index;
        dropDownTitle = itemName;
        dropDownKey = titleField;

        if ("1".equalsIgnoreCase(dropDownPriority)) {
            String[] dropDownValuesArray = targetTemplate.split(",");
            // A value with no comma splits into one entry, so the method returns without loading
            // anything.
            if (dropDownValuesArray == null || dropDownValuesArray.length <= 1) {
                return;
            }
            // For 0172 the selected order's dropdown name goes into PaymentDetails2. This needs a
            // TransactionData under the selectedOrder key in the arguments, otherwise the cast or
            // the call on its result throws.
            if (dropDownValuesArray[0].equals("0172")) {
                paymentBundle.putString("PaymentDetails2", ((TransactionData) arguments.get("selectedOrder")).getDropDownName());
            }
            paymentBundle.putString("transactionType", checkIn ? dropDownValuesArray[1] : "020");
            ActionHandler.submitRequest(dropDownValuesArray[0], paymentBundle, getActivity(), this);
        } else if ("0".equalsIgnoreCase(dropDownPriority)) {
            // Both static listener slots point at this fragment before the local list opens.
            LoginAndSignupActivity.sessionFragment = this;
            ParentTemplate7Activity.searchResultListener = this;
            AppUtils.loadDropDown(getActivity(), dropDownValues, this, selectedIndex, dropDownKey, itemName, getActivity().getSupportFragmentManager());
        } else {
            AppLogger.log(TAG, "The property value for is spinner data taking from local or remote value in property file is wrong.");
        }
    }


    /**
     * Writes each fetched product's id and quantity into the local inventory table with the given
     * invoice and timestamp. handleWebServiceResponse passes the reference number as the invoice
     * and the reply's display message as the timestamp. It returns early on an empty list.
     */
    private void submitStockUpdate(@NonNull List<TransactionData> pendingOrders, @Nullable String invoice, @Nullable String timestamp) {
        if (pendingOrders == null || pendingOrders.isEmpty()){
            return;
        }

        DatabaseManager dbmanager = new DatabaseManager();
        dbmanager.ensureWritableDatabase();
        for (TransactionData data : pendingOrders) {
            dbmanager.insertInventory(invoice,data.getProductId(),null,null,data.getQty(), timestamp);
        }
        dbmanager.closeDatabaseIfOpen();
    }

    /**
     * Copies availability onto each source item from any cached recent transaction with the same
     * product id. It changes and returns the same list. If the cache holds two entries for one id,
     * the later one wins. Example: a cached P1 with availability 40 sets 40 on the source P1.
     */
    @NonNull
    private ArrayList<TransactionData> mergeAvailability(@NonNull ArrayList<TransactionData> arrSourceList) {
        if (ObayPayApplication.instance.recentTransactions != null && !ObayPayApplication.instance.recentTransactions.isEmpty()) {
            for (TransactionData destinationData : ObayPayApplication.instance.recentTransactions) {
                for (TransactionData sourceData : arrSourceList) {
                    if (sourceData.getProductId().equals(destinationData.getProductId())) {
                        sourceData.setAvailability(destinationData.getAvailability());
                    }
                }
            }
        }

        return arrSourceList;
    }

    /**
     * Dispatches a server reply by its request reference. 0313 and 0172 open the route or retailer
     * list. GEO shows a tag message. 0306/310 stores stock. Any other reference is judged by the
     * processorCode of the last done tap: it shows toasts, may change the action code, or may
     * place the GEO record. Every non-null reply except 0172 then goes on to navigateToTemplate.
     */
    private void handleWebServiceResponse(@Nullable TransactionResponse response) {
        if (response != null) {
            String templateName = response.getRequestReference();

            // The route list opens with the key and title saved from the last opened dropdown, and
            // flow continues to navigateToTemplate.
            if (templateName != null && templateName.equalsIgnoreCase("0313")) {
                LoginAndSignupActivity.sessionFragment = this;
                ParentTemplate7Activity.searchResultListener = this;
                AppUtils.loadDropDown(getActivity(), "ROUTE_DROP_DOWN", this,
                        selectedIndex, dropDownKey, dropDownTitle, getActivity().getSupportFragmentManager());
            } else if (templateName != null && templateName.equalsIgnoreCase("0172")) {
                LoginAndSignupActivity.sessionFragment = this;
                ParentTemplate7Activity.searchResultListener = this;
                AppUtils.loadDropDown(getActivity(), "RETAILER_DROP_DOWN", this,
                        selectedIndex, dropDownKey, dropDownTitle, getActivity().getSupportFragmentManager());
                // 0172 returns here and skips navigateToTemplate.
                return;
            } else if (templateName != null && templateName.equalsIgnoreCase("GEO")) {
                // A GEO reply whose account number is TAG or MARK shows the message property
                // GEO_036 or GEO_037. submitTransaction sends those same tags for units 036 and
                // 037.
                if ("TAG".equals(response.getAccountNumber())) {
                    AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty("GEO_036"));
                } else if ("MARK".equals(response.getAccountNumber())) {
                    AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty("GEO_037"));
                }
            } else {
                // A 0306/310 stock reply is written to the database only when loadInventory asked
                // for it through isSubmitted, and the flag is then reset. Otherwise it replaces
                // the cached recent transactions that mergeAvailability reads.
                if ("0306".equals(templateName) && response.getTransactionType().equals("310")) {
                    ArrayList<TransactionData> listProductList = response.getTransactionDataList();
                    if (isSubmitted) {
                        submitStockUpdate(listProductList, app.getReferenceNumber(), response.getDisplayMessage());
                        isSubmitted = false;
                    } else {
                        ObayPayApplication.instance.recentTransactions.clear();
                        ObayPayApplication.instance.recentTransactions.addAll(listProductList);
                    }
                } else {
                    // From here on, processorCode is the code of the last done tap, not this
                    // reply's reference.
                    if (processorCode != null && processorCode.equalsIgnoreCase("0312")
                            && (response.getTransactionDataList() == null || response.getTransactionDataList().size() == 0)) {
                        AppUtils.showToast(getActivity(), "Inventory update successful");
                    }

                    if (processorCode != null && processorCode.equalsIgnoreCase("0306")
                            && (response.getTransactionDataList() == null || response.getTransactionDataList().size() == 0)) {
                        AppUtils.showToast(getActivity(), "Stock not available");
                    }

                    if (processorCode != null && processorCode.equalsIgnoreCase("0309")) {
                        AppUtils.showToast(getActivity(), "Return Request Successful");
                    }
                    // Offline, a 0301 or 0308 reply switches the action code to "7" for the next
                    // handleButtonAction call.
                    if (!NetworkRequestHelper.isNetworkAvailable() &&
                            (processorCode != null && (processorCode.equalsIgnoreCase("0301")
                                    || processorCode.equalsIgnoreCase("0308")))) {
                        currentCode = "7";
                    }
                    // Online 0308 for an order not yet printed switches the action code to "11"
                    // and reports the change. An online 0308 for a printed order does nothing
                    // here. The else branch runs for 0301 in any network state and for 0308
                    // offline.
                    if (NetworkRequestHelper.isNetworkAvailable() && (processorCode != null && processorCode.equalsIgnoreCase("0308"))) {
                        if (selectedOrder != null && !selectedOrder.isPrint()) {
                            currentCode = "11";
                            AppUtils.showToast(getActivity(), "Order modified successfully");
                        }
                    } else if (processorCode != null && (processorCode.equalsIgnoreCase("0301") || processorCode.equalsIgnoreCase("0308"))) {
                        // The GEO record is placed only when initialize found permission and a
                        // location is available. Without a location, placeOrder is not called.
                        if (hasLocationPermission) {
                            ObayPayApplication.instance.initLocation();
                            Location mCurrentLocation = ObayPayApplication.instance.getLocation();
                            if (mCurrentLocation != null) {
                                latitude = mCurrentLocation.getLatitude();
                                longitude = mCurrentLocation.getLongitude();
                                placeOrder();
                            }
                        }
                    }
                }
            }
            navigateToTemplate(response, templateName);
        } else {
            AppLogger.log(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Merges newly entered inventory items into the static pending list by product id, adding
     * their retailer quantities. Matched items are removed from the argument, so it must be a
     * mutable list, and only unmatched items are appended at the end.
     */
    private void mergeRetailerQuantities(@NonNull List<TransactionData> newTransactions) {
        // A missing or empty pending list is replaced by a new list holding all the new items,
        // with no merging.
        if (ObayPayApplication.pendingTransactions == null || ObayPayApplication.pendingTransactions.isEmpty()) {
            ObayPayApplication.pendingTransactions = new ArrayList<>();
            ObayPayApplication.pendingTransactions.addAll(newTransactions);
        } else {
            Iterator<TransactionData> iterator = newTransactions.iterator();
            while (iterator.hasNext()) {
                TransactionData newObject = iterator.next();
                for (TransactionData existingObject : ObayPayApplication.pendingTransactions) {
                    if (existingObject.getProductId().equals(newObject.getProductId())) {
                        String retailerQuantityExistingStr = existingObject.getRetailerQuantity();
                        String retailerQuantityNewStr = newObject.getRetailerQuantity();

                        double retailerQuantityExisting = Double.parseDouble(retailerQuantityExistingStr);
                        double retailerQuantityNew = Double.parseDouble(retailerQuantityNewStr);

                        // Only the existing quantity is truncated, and only when the new item's
                        // decimal support is not "Y". Example: existing 2.5 plus new 1.5 with
                        // support N gives 2.0 + 1.5, stored as "3.5". Whole sums keep a decimal
                        // point, so 2 + 1 is stored as "3.0".
                        if (!newObject.getDecimalSupport().equals("Y")) {
                            retailerQuantityExisting = (int) retailerQuantityExisting;
                        }

                        existingObject.setRetailerQuantity(String.valueOf(retailerQuantityExisting + retailerQuantityNew));
                        iterator.remove();
                    }
                }
            }
            if (!newTransactions.isEmpty()) {
                ObayPayApplication.pendingTransactions.addAll(newTransactions);
            }
        }
    }

    /**
     * Shows the Add_product or DandD product list. The exact service names
     * Add_product,inventory_update select the inventory adapter. Otherwise the product adapter is
     * used, in sales-return mode when service name 0 is 0309. A null or empty list shows the empty
     * view instead.
     */
    private void showProductList(ArrayList<TransactionData> listData) {
        if (button2ServiceNames != null && button2ServiceNames.length == 2 && button2ServiceNames[0].equals("Add_product") && button2ServiceNames[1].equals("inventory_update")) {
            // On the inventory path, listData must not be null, because isEmpty is called on it
            // directly.
            if (listData.isEmpty()) {
                cartList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                cartList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                contentFrame.setVisibility(View.VISIBLE);
                InventoryUpdateAdapter adapter = new InventoryUpdateAdapter(getActivity(), listData, headerProperties2, editTextProperties, buttonProperties, false);
                cartList.setAdapter(adapter);
            }
        } else {
            boolean isSalesReturn = button2ServiceNames != null && button2ServiceNames.length > 0 && button2ServiceNames[0].equalsIgnoreCase("0309");

            if (listData != null) {
                if (listData.size() > 0) {
                    addProductTitleLayout.setVisibility(View.VISIBLE);
                    cartList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    ArrayList<TransactionData> transactionItems = new ArrayList<>();
                    // transactionItems holds the same objects as listData, so resetting each price
                    // to its non-GST price below also reaches the adapter, replacing any price
                    // typed earlier.
                    normalizeList(listData);
                    transactionItems.addAll(listData);
                    for (TransactionData data : listData) {
                        data.setPrice(data.getNonGstPrice());
                    }
                    ParentTemplate7Activity.searchResultListener = this;
                    categoryProducts = new ProductListAdapter2(getActivity(), transactionItems, headerProperties2, labelProperties, inputTitleProperties, labelProperties3, footerProperties, errorProperties, editTextProperties, editTextProperties2, isSalesReturn, ObayPayApplication.instance.isAutoPrint);
                    // DandD makes the list read-only. updateProductList only routes here when
                    // actionArgs is set, so reading entry 0 works.
                    categoryProducts.setReadOnly("DandD".equalsIgnoreCase(actionArgs[0]));
                    cartList.setAdapter(categoryProducts);
                    categoryProducts.notifyDataSetChanged();
                    // The return skips the lines below that hide the list and show the empty view.
                    return;
                } else {
                    addProductTitleLayout.setVisibility(View.GONE);
                }
            }
            cartList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True when either quantity or retailer quantity is a non-empty string. "0" counts as present;
     * submitOrder checks the value itself. data must not be null.
     */
    private boolean hasQuantity(@Nullable TransactionData data) {
        boolean hasQuantity = data.getQuantity() != null && data.getQuantity().length() > 0;
        boolean hasRetailerQuantity = data.getRetailerQuantity() != null && data.getRetailerQuantity().length() > 0;
        return hasQuantity || hasRetailerQuantity;
    }


    /**
     * Shows the Generate or Edit_product cart. The rows are the products, an Add row, then Total
     * Disc, Total Net, Total Tax and Total. Amounts are computed with BigDecimal: per-item
     * discount and tax are rounded half-up to two places and summed across items. A null list
     * shows only the Add and Total rows.
     */
    private void populateCart(ArrayList<TransactionData> orderList) {
        // Generate with entry 1 "302" shows the list in an editable inventory adapter and computes
        // no totals.
        if (actionArgs != null && actionArgs.length >= 2 &&
                actionArgs[0].equals("Generate") && actionArgs[1].equals("302")) {

            ParentTemplate7Activity.searchResultListener = this;
            contentFrame.setVisibility(View.VISIBLE);

            InventoryUpdateAdapter adapter = new InventoryUpdateAdapter(getActivity(),
                    orderList, headerProperties2, editTextProperties, buttonProperties, true);
            cartList.setAdapter(adapter);
            return;
        }
        boolean iseditproduct ;

        // Edit_product makes the cart adapters editable for an existing order.
        if(actionArgs!=null && actionArgs.length>0&&actionArgs[0].equalsIgnoreCase("Edit_product")){
            iseditproduct= true;
        }else{
            iseditproduct = false;

        }

        ArrayList<TransactionData> orderList1 = new ArrayList<TransactionData>();

        /* "Add" row of the cart list and the grand total row */
        TransactionData orderData = new TransactionData();
        orderData.setProduct("");
        orderData.setPrice("");
        orderData.setQuantity("");
        orderData.setDiscountPercentage("");
        orderData.setSubTotal("");
        orderData.setBillerReference1("Add");
        TransactionData itemData = new TransactionData();
        itemData.setProduct("Total");
        itemData.setPrice("");
        itemData.setQuantity("");
        itemData.setSubTotal("");
        itemData.setBillerReference1(null);

        TransactionListAdapter2 listAdapter ;
        if (orderList != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            if (orderList.size() > 0) {
                // All four sums start at 0.00 and are added to once per item that parses.
                BigDecimal orderTotalWithoutTax = new BigDecimal("0.00");
                BigDecimal orderTotalDiscount = new BigDecimal("0.00");
                BigDecimal totalTax = new BigDecimal("0.00");
                BigDecimal orderTotal = new BigDecimal("0.00");

                for (TransactionData itemData1 : orderList) {
                    try {

                        BigDecimal taxAmt = new BigDecimal("0.00");
                        BigDecimal itemListTotal;

                        String taxPrice=itemData1.getNonGstPrice();
                        /* the item's own price replaces the non-GST price when prices are editable */
                        boolean isPriceEditable = PreferencesHelper.getBooleanValue(getContext(), "isPriceEditable");
                        if(isPriceEditable && !TextUtils.isEmpty(itemData1.getPrice())){
                            taxPrice=itemData1.getPrice();
                        }
                        // A missing or non-numeric price or quantity throws here. The catch then
                        // skips the rest of this item, so it adds nothing to any total.
                        BigDecimal sub_total = new BigDecimal(taxPrice);

                        BigDecimal quantity = new BigDecimal(itemData1.getQuantity().trim());

                        // Line total before discount. Example: price 100.00 times quantity 3 gives
                        // 300.00.
                        itemListTotal = sub_total.multiply(quantity);

                        if (itemData1.getDiscountPercentage() != null && !itemData1.getDiscountPercentage().trim().equals("")) {
                            BigDecimal discount1 = new BigDecimal(itemData1.getDiscountPercentage());
                            BigDecimal discountAmt = itemListTotal.multiply(discount1);
                            // The discount is a percentage of the line total, rounded half-up to
                            // two places. Example: 300.00 × 10 / 100 = 30.00, leaving a taxable
                            // 270.00, which is what the tax rates below apply to.
                            discountAmt = discountAmt.divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            itemData1.setDiscount("" + AppUtils.amountFormat().format(discountAmt.doubleValue()));
                            orderTotalDiscount = orderTotalDiscount.add(discountAmt);
                            itemListTotal = itemListTotal.subtract(discountAmt);
                        }

                        orderTotalWithoutTax = orderTotalWithoutTax.add(itemListTotal);

                        /* Total amount Including tax*/
                        BigDecimal totalAmount = itemListTotal;
                        // Each of up to four tax rates is a separate percentage of the discounted
                        // line total; they do not compound. Example: 270.00 at 18 adds 48.60,
                        // giving a line total with tax of 318.60. A second rate of 2 would add
                        // 5.40 on the same 270.00.
                        if (itemData1.getTaxVal1() != null && !itemData1.getTaxVal1().equals("")) {
                            BigDecimal taxValue = new BigDecimal(itemData1.getTaxVal1());
                            BigDecimal taxAmt1 = itemListTotal.multiply(taxValue);

                            taxAmt1 = taxAmt1.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            taxAmt = taxAmt.add(taxAmt1);
                            totalAmount = totalAmount.add(taxAmt1);
                        }
                        if (itemData1.getTaxVal2() != null && !itemData1.getTaxVal2().equals("")) {
                            BigDecimal taxValue2 = new BigDecimal(itemData1.getTaxVal2());
                            BigDecimal taxAmt2 = itemListTotal.multiply(taxValue2);
                            taxAmt2 = taxAmt2.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            taxAmt = taxAmt.add(taxAmt2);
                            totalAmount = totalAmount.add(taxAmt2);
                        }
                        if (itemData1.getTaxVal3() != null && !itemData1.getTaxVal3().equals("")) {
                            BigDecimal taxValue3 = new BigDecimal(itemData1.getTaxVal3());
                            BigDecimal taxAmt3 = itemListTotal.multiply(taxValue3);
                            taxAmt3 = taxAmt3.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            taxAmt = taxAmt.add(taxAmt3);
                            totalAmount = totalAmount.add(taxAmt3);
                        }
                        if (itemData1.getTaxVal4() != null && !itemData1.getTaxVal4().equals("")) {
                            BigDecimal taxValue4 = new BigDecimal(itemData1.getTaxVal4());
                            BigDecimal taxAmt4 = itemListTotal.multiply(taxValue4);
                            taxAmt4 = taxAmt4.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            taxAmt = taxAmt.add(taxAmt4);
                            totalAmount = totalAmount.add(taxAmt4);
                        }

                        totalTax = totalTax.add(taxAmt);

                        itemData1.setTaxAmount("" + AppUtils.amountFormat().format(taxAmt.doubleValue()));

                        // While isDebugMode is set, the item's own subtotal and taxable amount are
                        // left as they arrived.
                        if (!ObayPayApplication.isDebugMode) {
                            itemData1.setSubTotal("" + AppUtils.amountFormat().format(itemListTotal.doubleValue()));
                            itemData1.setTaxableAmt("" + AppUtils.amountFormat().format(itemListTotal.doubleValue()));
                        }
                        orderTotal = orderTotal.add(totalAmount);
                        // getPrice here is the item's raw price, even when the non-GST price was
                        // used for the sums above. An unparsable price still throws after the
                        // totals were added.
                        itemData1.setPrice("" + AppUtils.amountFormat().format(Double.parseDouble(itemData1.getPrice())));
                    } catch (Exception arg34) {
                        AppLogger.error(TAG, "Numberformat Exception");
                        AppUtils.showToast(getActivity(), "Please enter a valid price and quantity for " + itemData1.getProduct());
                    }
                }

                orderList = normalizeList(orderList);
                orderList1.addAll(orderList);
                // The Add row goes straight after the products, ahead of the summary rows.
                orderList1.add(orderData);
                TransactionData TotalDiscount = new TransactionData();
                TotalDiscount.setProduct("Total Disc");
                TotalDiscount.setPrice("");
                TotalDiscount.setQuantity("");
                TotalDiscount.setDiscount("");
                // While isDebugMode is set, the three summary rows and the grand total come from
                // selectedOrder instead of the sums, so selectedOrder must be set in that case.
                TotalDiscount.setSubTotal("" + (ObayPayApplication.isDebugMode ? AppUtils.amountFormat().format(Double.valueOf(selectedOrder.getTotalLineItemDiscount())) : AppUtils.amountFormat().format(orderTotalDiscount.doubleValue())));
                TotalDiscount.setBillerReference1(null);
                orderList1.add(TotalDiscount);
                TransactionData TotalnetAmt = new TransactionData();
                TotalnetAmt.setProduct("Total Net");
                TotalnetAmt.setPrice("");
                TotalnetAmt.setQuantity("");
                TotalnetAmt.setDiscount("");
                TotalnetAmt.setSubTotal("" + (ObayPayApplication.isDebugMode ? AppUtils.amountFormat().format(Double.valueOf(selectedOrder.getTaxableAmt())) : AppUtils.amountFormat().format(orderTotalWithoutTax.doubleValue())));
                TotalnetAmt.setBillerReference1(null);
                orderList1.add(TotalnetAmt);
                TransactionData TotalTax = new TransactionData();
                TotalTax.setProduct("Total Tax");
                TotalTax.setPrice("");
                TotalTax.setQuantity("");
                TotalTax.setDiscount("");
                TotalTax.setSubTotal("" + (ObayPayApplication.isDebugMode ? AppUtils.amountFormat().format(Double.valueOf(selectedOrder.getTotalTax())) : AppUtils.amountFormat().format(totalTax.doubleValue())));
                TotalTax.setBillerReference1(null);
                orderList1.add(TotalTax);

                /* Summing tax amt with total amt*/
                itemData.setSubTotal(ObayPayApplication.isDebugMode ? "" + AppUtils.amountFormat().format(Double.valueOf(selectedOrder.getOrderTotalAmount())) : "" + AppUtils.amountFormat().format(orderTotal));

                // The flag is cleared after one render, so later renders show computed totals.
                ObayPayApplication.isDebugMode = false;

                orderList1.add(itemData);
                ParentTemplate7Activity.searchResultListener = this;
                listAdapter = new TransactionListAdapter2(getActivity(), orderList1,
                        headerProperties2, labelProperties, inputTitleProperties, labelProperties3,
                        footerProperties, errorProperties, editTextProperties, editTextProperties2,
                        buttonProperties, iseditproduct);
            } else {
                // An empty list still gets the Add and Total rows, so products can be added.
                orderList1.add(orderData);
                orderList1.add(itemData);
                ParentTemplate7Activity.searchResultListener = this;
                listAdapter = new TransactionListAdapter2(getActivity(), orderList1,
                        headerProperties2, labelProperties, inputTitleProperties,
                        labelProperties3, footerProperties, errorProperties, editTextProperties,
                        editTextProperties2, buttonProperties, iseditproduct);

            }
        } else {
            orderList1.add(orderData);
            orderList1.add(itemData);
            bottomLayout.setVisibility(View.VISIBLE);
            ParentTemplate7Activity.searchResultListener = this;
            listAdapter = new TransactionListAdapter2(getActivity(), orderList1,
                    headerProperties2, labelProperties, inputTitleProperties,
                    labelProperties3, footerProperties, errorProperties, editTextProperties,
                    editTextProperties2, buttonProperties,iseditproduct);
        }
        // Kept in cartAdapter because submitOrder reads the cart rows from it for 0301 and 0308.
        cartAdapter = listAdapter;
        cartList.setAdapter(cartAdapter);
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the same list instance unchanged.
     */
    private ArrayList<TransactionData> normalizeList(ArrayList<TransactionData> orderList) {
        return orderList;
    }


    /**
     * In check-in mode the retailer field cannot take focus and loses its drawables, and the amount
     * field is disabled. Otherwise only the amount field is re-enabled.
     */
    private void applyReadOnly() {
        // Uses retailerEdittext and amountEdit, so it can only run from onViewCreated or later.
        if (checkIn) {
            retailerEdittext.setFocusable(false);
            retailerEdittext.setCompoundDrawables(null, null, null, null);
        }
        amountEdit.setEnabled(!checkIn);
    }

    /**
     * Requests processor 0126 with transaction type 103, with this fragment as callback.
     * ensureCategories calls it when no PROD_ITEM_CATEGORY dropdown rows are stored.
     */
    private void sendProcessor0126() {
        Bundle args = new Bundle();
        args.putString("ProcessorCode", "0126");
        args.putString("transactionType", "103");
        com.drabera.mobilemoney.navigation.ActionHandler.submitRequest("0126", args, getActivity(), this);
    }

    /**
     * Checks whether local retailer quantities exist for the reference number. If none do, it
     * requests stock from the server. The database is closed again either way.
     */
    private void loadInventory() {
        DatabaseManager databaseManager = new DatabaseManager();
        databaseManager.ensureWritableDatabase();
        ArrayList<TransactionData> inventory = databaseManager.getRetailerQuantities(app.getReferenceNumber());
        if (inventory == null || inventory.isEmpty()) {
            // Setting isSubmitted before the request routes the 0306 reply to submitStockUpdate
            // instead of the recent-transactions cache.
            isSubmitted = true;
            AppLogger.info(TAG, "-- Inventory-- fetchRetailerStock");
            Bundle args = new Bundle();
            args.putString("ProcessorCode", "0306");
            args.putString("transactionType", "310");
            args.putString("PaymentDetails1", app.getReferenceNumber());
            com.drabera.mobilemoney.navigation.ActionHandler.submitRequest("0306", args, getActivity(), this);
        } else {
            AppLogger.info(TAG, "-- Inventory-- Inventory exists");
        }
        databaseManager.closeDatabaseIfOpen();
    }

    /**
     * Same 0306/310 request as loadInventory, but without the reference number and without setting
     * isSubmitted. Its reply therefore refreshes the recent-transactions cache.
     */
    private void fetchRetailerStock() {
        Bundle args = new Bundle();
        args.putString("ProcessorCode", "0306");
        args.putString("transactionType", "310");
        com.drabera.mobilemoney.navigation.ActionHandler.submitRequest("0306", args, getActivity(), this);
    }

    /**
     * Sends the GEO transaction by writing transaction type "032", the coordinates and the
     * reference number into the shared arguments, then calling handleButtonAction with the current
     * action code.
     */
    private void submitTransaction() {
        arguments.putString("TransactionType", "032");
        arguments.putString("transactionType", "032");
        arguments.putString("PaymentDetails1", String.valueOf(latitude));
        arguments.putString("PaymentDetails2", String.valueOf(longitude));
        arguments.putString("PaymentDetails4", ObayPayApplication.instance.getReferenceNumber());
        // Units other than 036 and 037 leave PaymentDetails3 as it already was in the arguments.
        if ("036".equals(currentUnit)) arguments.putString("PaymentDetails3", "TAG");
        else if ("037".equals(currentUnit)) arguments.putString("PaymentDetails3", "MARK");
        com.drabera.mobilemoney.navigation.ActionHandler.handleButtonAction(
                currentCode, arguments, editTexts, inputKeys, fieldNames, dropdownChoices,
                this, com.lorratro.wc.salesman.R.id.navigation_template_content_framelayout, getActivity(),
                this, this, secondaryEditTexts, editableFlags, dropdownValues, null,
                getActivity().getSupportFragmentManager());
    }


    /**
     * Copies user input into the shared arguments and returns that same bundle. Each visible,
     * editable input row stores its trimmed text under its input type. Each visible label row
     * stores its displayed value under its value param type.
     */
    private Bundle collectInputs() {
        int len = fieldNames.size();

        for (int i = 0; i < len; i++) {
            // Only rows 0 to 4 are visited, because fieldNames has five entries. A row that
            // initViews hid for a "null" argument now reads "false" and is skipped.
            if ("true".equalsIgnoreCase(fieldNames.get(i))) {
                if ("true".equalsIgnoreCase(editableFlags.get(i))) {
                    String paramType = editProperties.get(i).getmEdtInputType();
                    String value = editTexts.get(i).getText().toString().trim();
                    AppLogger.error(TAG, "INPUT TYPE IS " + paramType + "value is " + value);
                    Bundle args = arguments;
                    if (args != null) args.putString(paramType, value);
                } else if ("true".equalsIgnoreCase(dropdownValues.get(i))) {
                    String dropdownKey = spinnerProperties.get(i).getmEdtInputType();
                    String dropdownVal = secondaryEditTexts.get(i).getText().toString().trim();
                }
            }
        }


        // Label rows use booleanFlags, textProperties and textViews at the same index.
        int size = booleanFlags.size();
        for (int i = 0; i < size; i++) {
            if (booleanFlags.get(i)) {
                String textParam = textProperties.get(i).getmTextParamType();
                String textVal = textViews.get(i).getText().toString();
                arguments.putString(textParam, textVal);
            }
        }

        return arguments;
    }

    /**
     * Runs on every onResume. It sets initDone and hasLocationPermission from GPS state and
     * location permission. With GPS off it shows the GPS dialog. On API 23 or later without
     * permission it asks for it, and the next resume picks up the answer.
     */
    private void initialize() {
        locationHelper = new PermissionHelper(getActivity());
        ObayPayApplication.instance.initLocation();
        ObayPayApplication application = ObayPayApplication.instance;
        if (!application.isGpsEnabled) {
            initDone = false;
            application.showGpsDialog(getActivity());
        } else if (Build.VERSION.SDK_INT < 23 || locationHelper.hasLocationPermission()) {
            initDone = true;
            hasLocationPermission = true;
        } else {
            initDone = false;
            locationHelper.requestLocationPermission();
        }
    }

	/**
	 * Builds the whole form. It loads the properties, fills every descriptor and flag list in a
	 * fixed order, binds the label, input and dropdown views by index, applies visibility, text
	 * and style from properties and arguments, and attaches the search and click listeners.
	 */
	private void initViews() {
		// A config value of "false" (any case) turns autoFill off before addFieldVisibility reads
		// it.
		String dropdownFlag = AppConfig.getShowCategoryDropdown();
		if (dropdownFlag != null && dropdownFlag.length() > 0) {
			if (dropdownFlag.equalsIgnoreCase("false")) {
				autoFill = false;
			}
		}
		inputKeys = new ArrayList<String>();
		dropdownChoices = new ArrayList<String>();

		// loadArguments must come before loadProperties, because it supplies propertiesFileName.
		loadArguments();
		AppUtils.loadProperties(getActivity(), propertiesFileName);
		// Fresh lists on every call, so a repeated initViews does not append duplicate entries.
		booleanFlags = new ArrayList<Boolean>();
		borderVisibility = new ArrayList<Boolean>();
		labelProperties2 = new ArrayList<TextViewProperties>();
		textProperties = new ArrayList<TextViewProperties>();
		fieldNames = new ArrayList<String>();
		borderVisibilities = new ArrayList<Boolean>();
		editableFlags = new ArrayList<String>();
		dropdownValues = new ArrayList<String>();
		extraFlags = new ArrayList<Boolean>();
		textViewProperties = new ArrayList<TextViewProperties>();
		editProperties = new ArrayList<EditTextProperties>();
		spinnerProperties = new ArrayList<SpinnerEditTextProperties>();
		buttonPropertiesList = new ArrayList<ButtonProperties>();
		ArrayList<LinearLayout> linearLayoutArrayList = new ArrayList<LinearLayout>();
		ArrayList<TextView> titleTextViewList = new ArrayList<TextView>();
		textViews = new ArrayList<TextView>();
		ArrayList<View> viewList = new ArrayList<View>();
		ArrayList<LinearLayout> inputLayoutArrayList = new ArrayList<LinearLayout>();
		ArrayList<TextView> titleInputList = new ArrayList<TextView>();
		editTexts = new ArrayList<EditText>();
		secondaryEditTexts = new ArrayList<EditText>();
		ArrayList<View> viewList1 = new ArrayList<View>();

		// The shared defaults are read before the builders below, which copy them into any field
		// without an override.
		defaultLabelTextColor = AppUtils.getTrimmedProperty("child_template16_label_text_color");
		defaultLabelTextSize = AppUtils.getTrimmedProperty("child_template16_label_text_size");
		defaultLabelTextStyle = AppUtils.getTrimmedProperty("child_template16_label_text_style");

		defaultValueTextColor = AppUtils.getTrimmedProperty("child_template16_value_text_color");
		defaultValueTextSize = AppUtils.getTrimmedProperty("child_template16_value_text_size");
		defaultValueTextStyle = AppUtils.getTrimmedProperty("child_template16_value_text_style");

		defaultHintValueColor = AppUtils.getTrimmedProperty("child_template16_input_value_hint_color");
		defaultInputValueTextColor = AppUtils.getTrimmedProperty("child_template16_input_value_text_color");
		defaultInputValueTextSize = AppUtils.getTrimmedProperty("child_template16_input_value_text_size");
		defaultEditTextFont = AppUtils.getTrimmedProperty("child_template16_input_value_text_style");

		defaultDropDownHintColor = AppUtils.getTrimmedProperty("child_template16_drop_down_value_hint_color");
		defaultDropDownTextColor = AppUtils.getTrimmedProperty("child_template16_drop_down_value_text_color");
		defaultDropDownTextSize = AppUtils.getTrimmedProperty("child_template16_drop_down_value_text_size");
		defaultDropDownTextStyle = AppUtils.getTrimmedProperty("child_template16_drop_down_value_text_style");

		buttonTextColor = AppUtils.getTrimmedProperty("child_template16_button_text_color");
		buttonTextSize = AppUtils.getTrimmedProperty("child_template16_button_text_size");
		buttonTextStyle = AppUtils.getTrimmedProperty("child_template16_button_text_style");

		//Template UI Initialization
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_image);
		footerLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_text);
		iconView = (ImageView) rootView.findViewById(R.id.transx_image);
		messageView = (TextView) rootView.findViewById(R.id.textView_Message);
		app.getProperty(AppUtils.getTrimmedProperty("child_template16_recent_transactions_not_available"));
		emptyView = (TextView) rootView.findViewById(R.id.textView_notavailable);
		emptyView.setVisibility(View.GONE);

		cartList = (ListView) rootView.findViewById(R.id.dialog_template_listview);
		addProductTitleLayout = (LinearLayout) rootView.findViewById(R.id.add_product_item_title_layout);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.view_product_item_title_layout);
		contentFrame = (FrameLayout) rootView.findViewById(R.id.inventory_product_item_title_layout);


		// loadListSettings sets actionArgs, which initInputVisibility and addInputFields read for
		// the offline Generate rule, so it runs first.
		loadListSettings();
		initInputVisibility();

		/*
		Initialize visibility
		 */
		addBorderVisibility();
		// The builder calls below fill the lists that the row loops further down index together,
		// and each must run once, after the lists above are created.
		addFieldVisibility();
		initBorderVisibility();
		initLabelVisibility();
		initTitleLabel();
		loadLabelProperties();
		initValueProperties();
		addLabels();
		addInputFields();
		buildSpinnerEditTextProperties();
		setupButtons();

		//Get all properties from properties file
		headerProperties2 = buildListItemValueProperties();
		// These list-item descriptors are passed unchanged to every adapter built later in
		// populateCart and showProductList.
		labelProperties = buildLabel2Properties();
		inputTitleProperties = buildLabel3Properties();
		labelProperties3 = buildLabel4Properties();
		footerProperties = buildLabel5Properties();
		errorProperties = buildLabel6Properties();
		buttonProperties = createAddButtonProperties();
		editTextProperties = createListItemEditText1Properties();
		editTextProperties2 = createListItemEditText2Properties();

		LinearLayout dialogLayout = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout1);
		LinearLayout dialogLayout2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout2);
		LinearLayout dialogLayout3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout3);
		LinearLayout dialogLayout4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout4);
		LinearLayout dialogLayout5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout5);
		LinearLayout dialogLayout6 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout6);
		LinearLayout dialogLayout7 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout7);
		LinearLayout dialogLayout8 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout8);
		LinearLayout dialogLayout9 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout9);
		LinearLayout dialogLayout10 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout10);

		extraLayout = (LinearLayout) rootView.findViewById(R.id.searchLinearLayout);
		extraPanel = (RelativeLayout) rootView.findViewById(R.id.searchRelativeLayout);
		productNameEdt = (EditText) rootView.findViewById(R.id.search_editText);
		clearButton = (ImageView) rootView.findViewById(R.id.imageView_crossmark);

		String level6_visible = AppUtils.getTrimmedProperty("child_template16_input_value6_visibility");

		input6Visible = AppUtils.isTextViewVisible(level6_visible);

		// Index i of each view list below matches index i of the matching descriptor and flag
		// lists.
		linearLayoutArrayList.add(dialogLayout);
		linearLayoutArrayList.add(dialogLayout2);
		linearLayoutArrayList.add(dialogLayout3);
		linearLayoutArrayList.add(dialogLayout4);
		linearLayoutArrayList.add(dialogLayout5);
		linearLayoutArrayList.add(dialogLayout6);
		linearLayoutArrayList.add(dialogLayout7);
		linearLayoutArrayList.add(dialogLayout8);
		linearLayoutArrayList.add(dialogLayout9);
		linearLayoutArrayList.add(dialogLayout10);

		// Setting border for listview
		View view1 = rootView.findViewById(R.id.dialog_template_view1);
		View view2 = rootView.findViewById(R.id.dialog_template_view2);
		View view3 = rootView.findViewById(R.id.dialog_template_view3);
		View view4 = rootView.findViewById(R.id.dialog_template_view4);
		View view5 = rootView.findViewById(R.id.dialog_template_view5);
		View view6 = rootView.findViewById(R.id.dialog_template_view6);
		View view7 = rootView.findViewById(R.id.dialog_template_view7);
		View view8 = rootView.findViewById(R.id.dialog_template_view8);
		View view9 = rootView.findViewById(R.id.dialog_template_view9);
		View view10 = rootView.findViewById(R.id.dialog_template_view10);

		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);
		viewList.add(view5);
		viewList.add(view6);
		viewList.add(view7);
		viewList.add(view8);
		viewList.add(view9);
		viewList.add(view10);

		// Setting input box linearlayout
		LinearLayout inputLayout = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout1);
		LinearLayout inputLayout2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout2);
		LinearLayout inputLayout3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout3);
		LinearLayout inputLayout4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout4);
		LinearLayout inputLayout5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout5);

		inputLayoutArrayList.add(inputLayout);
		inputLayoutArrayList.add(inputLayout2);
		inputLayoutArrayList.add(inputLayout3);
		inputLayoutArrayList.add(inputLayout4);
		inputLayoutArrayList.add(inputLayout5);

		//Setting border for input field
		View view11 = rootView.findViewById(R.id.dialog_template_input_view1);
		View view12 = rootView.findViewById(R.id.dialog_template_input_view2);
		View view13 = rootView.findViewById(R.id.dialog_template_input_view3);
		View view14 = rootView.findViewById(R.id.dialog_template_input_view4);
		View view15 = rootView.findViewById(R.id.dialog_template_input_view5);

		viewList1.add(view11);
		viewList1.add(view12);
		viewList1.add(view13);
		viewList1.add(view14);
		viewList1.add(view15);

		//Setting title label in dynamic textview position
		TextView titleTextView1 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView1);
		TextView titleTextView2 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView2);
		TextView titleTextView3 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView3);
		TextView titleTextView4 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView4);
		TextView titleTextView5 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView5);
		TextView titleTextView6 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView6);
		TextView titleTextView7 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView7);
		TextView titleTextView8 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView8);
		TextView titleTextView9 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView9);
		TextView titleTextView10 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView10);

		titleTextViewList.add(titleTextView1);
		titleTextViewList.add(titleTextView2);
		titleTextViewList.add(titleTextView3);
		titleTextViewList.add(titleTextView4);
		titleTextViewList.add(titleTextView5);
		titleTextViewList.add(titleTextView6);
		titleTextViewList.add(titleTextView7);
		titleTextViewList.add(titleTextView8);
		titleTextViewList.add(titleTextView9);
		titleTextViewList.add(titleTextView10);

		TextView textView1 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView1);
		TextView textView2 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView2);
		TextView textView3 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView3);
		TextView textView4 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView4);
		TextView textView5 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView5);
		TextView textView6 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView6);
		TextView textView7 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView7);
		TextView textView8 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView8);
		TextView textView9 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView9);
		TextView textView10 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView10);

		textViews.add(textView1);
		textViews.add(textView2);
		textViews.add(textView3);
		textViews.add(textView4);
		textViews.add(textView5);
		textViews.add(textView6);
		textViews.add(textView7);
		textViews.add(textView8);
		textViews.add(textView9);
		textViews.add(textView10);

		TextView inputTextView1 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView1);
		TextView inputTextView2 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView2);
		TextView inputTextView3 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView3);
		TextView inputTextView4 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView4);
		TextView inputTextView5 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView5);

		titleInputList.add(inputTextView1);
		titleInputList.add(inputTextView2);
		titleInputList.add(inputTextView3);
		titleInputList.add(inputTextView4);
		titleInputList.add(inputTextView5);

		EditText inputEditText1 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText1);
		EditText inputEditText2 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText2);
		EditText inputEditText3 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText3);
		EditText inputEditText4 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText4);
		EditText inputEditText5 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText5);
		EditText inputEditText6 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText6);

		amountEdit = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText1);
		accountInput  = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText2);
		editText3 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText3);
		editText4 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText4);
		dateInput = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText5);

		editTexts.add(inputEditText1);
		editTexts.add(inputEditText2);
		editTexts.add(inputEditText3);
		editTexts.add(inputEditText4);
		editTexts.add(inputEditText5);
		editTexts.add(inputEditText6);

		secondaryEditTexts.add(amountEdit);
		secondaryEditTexts.add(accountInput);
		secondaryEditTexts.add(editText3);
		secondaryEditTexts.add(editText4);
		secondaryEditTexts.add(dateInput);

		// Label row loop. A visible row shows its title and value, taking title and value text
		// from the arguments when they hold the param type keys. A hidden row hides its layout and
		// value view.
		int size = booleanFlags.size();
		for (int x = 0; x < size; x++) {
			if (booleanFlags.get(x)) {
				linearLayoutArrayList.get(x).setVisibility(View.VISIBLE);
				titleTextViewList.get(x).setVisibility(View.VISIBLE);
				textViews.get(x).setVisibility(View.VISIBLE);

				String textProperty = textProperties.get(x).getmTextParamType();
				String labelProperty = labelProperties2.get(x).getmTextParamType();

				// The label param type must not be null, since length() is called on it. An
				// argument under that key replaces the configured title.
				if (labelProperty.length() > 0) {
					if (arguments.containsKey(labelProperty))
						labelProperties2.get(x).setmText(arguments.getString(labelProperty));
				}
				AppUtils.applyTextViewProperties(titleTextViewList.get(x), labelProperties2.get(x));
				textProperties.get(x).setmText(arguments.getString(textProperty));

				if (arguments.containsKey(textProperty))
					textProperties.get(x).setmText(arguments.getString(textProperty));


				// A row whose value and title arguments are both the text "null" (any case) is
				// hidden. A missing key gives a Java null, which does not match.
				if ("null".equalsIgnoreCase(arguments.getString(textProperty)) && "null".equalsIgnoreCase(arguments.getString(labelProperty))) {
					linearLayoutArrayList.get(x).setVisibility(View.GONE);
				}

				AppUtils.applyTextViewProperties(textViews.get(x), textProperties.get(x));
				if (borderVisibility.get(x))
					viewList.get(x).setVisibility(View.VISIBLE);
				else
					viewList.get(x).setVisibility(View.GONE);
			} else {
				linearLayoutArrayList.get(x).setVisibility(View.GONE);
				textViews.get(x).setVisibility(View.GONE);
			}

		}

		// Input row loop. The title's param type, looked up in the arguments, decides each visible
		// row. A "null" value hides the row; any other value becomes the title and, on the
		// editable path, the hint. Rows without that key show with their configured title.
		int sizeOfInput = fieldNames.size();
		int z = 0;
		for (int y = 0; y < sizeOfInput; y++) {
			if ("true".equalsIgnoreCase(fieldNames.get(y))) {
				//showing no of fields from argument

				String textViewProperty = textViewProperties.get(y).getmTextParamType();
				if (arguments.containsKey(textViewProperty)) {
					String editTextCommingValue = arguments.getString(textViewProperty);
					if ("null".equalsIgnoreCase(editTextCommingValue)) {
						inputLayoutArrayList.get(y).setVisibility(View.GONE);
						editTexts.get(y).setVisibility(View.GONE);
						secondaryEditTexts.get(y).setVisibility(View.GONE);
						// Marking the row "false" also removes it from collectInputs and from the
						// lists passed to ActionHandler.
						fieldNames.set(y,"false");
					} else {
						inputLayoutArrayList.get(y).setVisibility(View.VISIBLE);
						titleInputList.get(y).setVisibility(View.VISIBLE);
						if (arguments.containsKey(textViewProperty)) {
							String text = arguments.getString(textViewProperty);
							textViewProperties.get(y).setmText(text);
						}
						AppUtils.applyTextViewProperties(titleInputList.get(y), textViewProperties.get(y));

						if ("true".equalsIgnoreCase(editableFlags.get(y))) {
							editTexts.get(y).setVisibility(View.VISIBLE);
							secondaryEditTexts.get(y).setVisibility(View.GONE);
							secondaryEditTexts.get(y).setFocusable(false);
							EditTextProperties properties = editProperties.get(y);
							// A TxnAmount field locks when billerType is FIXED (any case), and its
							// value is taken from the argument named "TxnAmount". A row with no
							// billerType argument stays editable.
							if(editProperties.get(y).getmEdtInputType().equalsIgnoreCase("TxnAmount")){
								if("FIXED".equalsIgnoreCase(arguments.getString("billerType"))){
									editTexts.get(y).setEnabled(false);
									properties.setmEdtValue(arguments.getString(editProperties.get(y).getmEdtInputType()));
								}
							}
							// z records the last editable row, whose keyboard action becomes Done
							// after the loop.
							z = y;
							if (arguments.containsKey(textViewProperty)) {
								// Only in this branch does the argument also replace the input's
								// hint.
								String hintText = arguments.getString(textViewProperty);
								editProperties.get(y).setmEdtHintText(hintText);
							}
							AppUtils.applyEditTextProperties(editTexts.get(y), properties);
						} else {
							editTexts.get(y).setVisibility(View.GONE);
							editTexts.get(y).setFocusable(false);
						}
						if ("true".equalsIgnoreCase(dropdownValues.get(y))) {
							secondaryEditTexts.get(y).setVisibility(View.VISIBLE);
							editTexts.get(y).setVisibility(View.GONE);
							editTexts.get(y).setFocusable(false);
							SpinnerEditTextProperties properties = spinnerProperties.get(y);
							// The dropdown shows the value cached under its input type, which
							// app.getCachedString returns.
							String spinnytex = app.getCachedString(spinnerProperties.get(y).getmEdtInputType());
							properties.setmSpinerEdtValue(spinnytex);
							AppUtils.applySpinnerEditTextProperties(secondaryEditTexts.get(y), properties);

						} else {

							secondaryEditTexts.get(y).setVisibility(View.GONE);
							secondaryEditTexts.get(y).setFocusable(false);
						}
						if (borderVisibilities.get(y))
							viewList1.get(y).setVisibility(View.VISIBLE);
						else
							viewList1.get(y).setVisibility(View.GONE);
					}
				} else {

					inputLayoutArrayList.get(y).setVisibility(View.VISIBLE);
					titleInputList.get(y).setVisibility(View.VISIBLE);
					if (arguments.containsKey(textViewProperty)) {
						String text = arguments.getString(textViewProperty);
						textViewProperties.get(y).setmText(text);
					}
					AppUtils.applyTextViewProperties(titleInputList.get(y), textViewProperties.get(y));

					// Same steps as the branch above, except that the hint keeps its configured
					// text.
					if ("true".equalsIgnoreCase(editableFlags.get(y))) {
						editTexts.get(y).setVisibility(View.VISIBLE);
						secondaryEditTexts.get(y).setVisibility(View.GONE);
						secondaryEditTexts.get(y).setFocusable(false);
						EditTextProperties properties = editProperties.get(y);

						// Same fixed-amount lock as in the branch above.
						if(editProperties.get(y).getmEdtInputType().equalsIgnoreCase("TxnAmount")){
							if("FIXED".equalsIgnoreCase(arguments.getString("billerType"))){
								editTexts.get(y).setEnabled(false);
								properties.setmEdtValue(arguments.getString(editProperties.get(y).getmEdtInputType()));
							}
						}

						z = y;
						AppUtils.applyEditTextProperties(editTexts.get(y), properties);
					} else {
						editTexts.get(y).setVisibility(View.GONE);
					}
					if ("true".equalsIgnoreCase(dropdownValues.get(y))) {
						secondaryEditTexts.get(y).setVisibility(View.VISIBLE);
						editTexts.get(y).setVisibility(View.GONE);
						editTexts.get(y).setFocusable(false);
						SpinnerEditTextProperties properties = spinnerProperties.get(y);
						String spinnytex = app.getCachedString(spinnerProperties.get(y).getmEdtInputType());
						properties.setmSpinerEdtValue(spinnytex);
						AppUtils.applySpinnerEditTextProperties(secondaryEditTexts.get(y), properties);

					} else {

						secondaryEditTexts.get(y).setVisibility(View.GONE);
						secondaryEditTexts.get(y).setFocusable(false);
					}
					if (borderVisibilities.get(y))
						viewList1.get(y).setVisibility(View.VISIBLE);
					else
						viewList1.get(y).setVisibility(View.GONE);
				}

			} else {

				inputLayoutArrayList.get(y).setVisibility(View.GONE);

				editTexts.get(y).setVisibility(View.GONE);
				editTexts.get(y).setFocusable(false);
				secondaryEditTexts.get(y).setVisibility(View.GONE);
				secondaryEditTexts.get(y).setFocusable(false);
			}
		}

		// z is the last editable row, or 0 when no row is editable.
		editTexts.get(z).setImeOptions(EditorInfo.IME_ACTION_DONE);

		productNameEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String productSearchString = productNameEdt.getText().toString();
				ListAdapter adapter = cartList.getAdapter();
				if (adapter != null) {
					if (adapter instanceof ProductListAdapter2) {
						// categoryProducts is the same object that showProductList set as the
						// adapter.
						categoryProducts.filter(productSearchString);
					} else if (adapter instanceof InventoryUpdateAdapter) {
						((InventoryUpdateAdapter) adapter).filter(productSearchString);
					}
				}
			}
		});
		// Dropdowns 1-5 each pass their own number and configuration. Dropdown 1 passes cartTitle
		// where the others pass their next properties file. Every dropdown passes its configured
		// service name.
		amountEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// initDone is false while GPS or location permission is missing, as set by
				// initialize and the GPS receiver.
				if (!initDone) {
					AppUtils.showToast(getContext(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown1FromWebService, 1, dropdown1WebServiceName, cartTitle, dropdown1ParamType, dropdown1NextTemplate);
				}
			}
		});

		accountInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!initDone) {
					AppUtils.showToast(getContext(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown2FromWebService, 2, dropdown2WebServiceName, dropdown2NextPropertiesFile, dropdown2ParamType, dropdown2NextTemplate);
				}
			}
		});

		editText3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!initDone) {
					AppUtils.showToast(getContext(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown3FromWebService, 3, dropdown3WebServiceName, dropdown3NextPropertiesFile, dropdown3ParamType, dropdown3NextTemplate);
				}
			}
		});

		editText4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!initDone) {
					AppUtils.showToast(getContext(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown4FromWebService, 4, dropdown4WebServiceName, dropdown4NextPropertiesFile, dropdown4ParamType, dropdown4NextTemplate);
				}
			}
		});

		dateInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!initDone) {
					AppUtils.showToast(getContext(), "Please enable location permission");
				} else {
					handleDropDownData(dropdown5FromWebService, 5, dropdown5WebServiceName, dropdown5NextPropertiesFile, dropdown5ParamType, dropdown5NextTemplate);
				}
			}
		});

		// Item clicks only warn when location is not ready; otherwise they do nothing here.
		cartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!initDone) {
					AppUtils.showToast(getContext(), "Please enable location permission");
				}
			}
		});
		// Long clicks are always consumed, whether or not location is ready.
		cartList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (!initDone) {
					AppUtils.showToast(getContext(), "Please enable location permission");
				}
				return true;
			}
		});
	}

	/**
	 * Loads button 2's action code, next template, properties file, service codes and fee
	 * parameter into the fields that submitOrder reads, then calls it. Any exception is swallowed,
	 * so nothing is sent.
	 */
	private void handleClick() {
		try {
			currentCode = button2ActionType;
			nextTemplateName = button2NextTemplate;
			propertiesFileName2 = button2PropertiesFile;
			// Entry 0 becomes processorCode and entry 1 becomes currentUnit when present. With a
			// single entry, currentUnit keeps its earlier value.
			if (button2ServiceNames.length > 0)
				processorCode = button2ServiceNames[0];
			if (button2ServiceNames.length > 1)
				currentUnit = button2ServiceNames[1];
			if (button2ServiceNames.length > 2)
				Boolean.valueOf(button2ServiceNames[2]).booleanValue();

			currentLabel = button2FeeParameterName;
			AppLogger.log(TAG, "clicked me");
			submitOrder();
		} catch (Exception e) {

		}
	}

	/**
	 * Reads both buttons' texts, colors, actions, visibility and service names from properties. It
	 * stores button 2's routing values in fields for handleClick and builds two styled
	 * descriptors. It also shows the payment banner when the arguments carry a PAYMENT_STATUS.
	 */
	private void setupButtons() {
		String btnText = AppUtils.getTrimmedProperty("child_template16_button1_text");
		String txtColor = AppUtils.getTrimmedProperty("child_template16_button1_text_color");
		String txtSize = AppUtils.getTrimmedProperty("child_template16_button1_text_size");
		String txtStyle = AppUtils.getTrimmedProperty("child_template16_button1_text_style");
		String btnColor = AppUtils.getTrimmedProperty("child_template16_button1_color");
		button1ActionType = AppUtils.getTrimmedProperty("child_template16_button1_action_type");
		AppUtils.getTrimmedProperty("child_template16_button1_next_template");
		AppUtils.getTrimmedProperty("child_template16_button1_next_template_properties_file");
		AppUtils.getTrimmedProperty("child_template16_button1_web_service_fee_parameter_name");
		button1Visibility = AppUtils.getTrimmedProperty("child_template16_button1_visibility");
		// Both service-name properties must resolve to non-null strings, since split is called
		// outside the try.
		button1ServiceNames = AppUtils.getTrimmedProperty("child_template16_button1_web_service_api_name").split(",");
		try {
			// SUCCESS or FAILED (any case) selects the icon and text. A PAYMENT_STATUS key holding
			// null throws inside the try and is only logged.
			if (arguments.containsKey("PAYMENT_STATUS")) {
				if(arguments.getString("PAYMENT_STATUS").equalsIgnoreCase("SUCCESS")){
					headerLayout.setVisibility(View.VISIBLE);
					footerLayout.setVisibility(View.VISIBLE);
					iconView.setBackgroundResource(R.drawable.payment_success);
					messageView.setText("Payment Successful.");
				}else if(arguments.getString("PAYMENT_STATUS").equalsIgnoreCase("FAILED")){
					headerLayout.setVisibility(View.VISIBLE);
					footerLayout.setVisibility(View.VISIBLE);
					iconView.setBackgroundResource(R.drawable.payment_un_success);
					messageView.setText("Payment Failed.");
				}

			}
		}catch (Exception e){
			AppLogger.logError(TAG, "Exception in mParametersListBundle.containsKey(WebServiceConstants.NOI_NAVAL_PAYMENT_STATUS) is :"+e);
		}
		
		boolean useFont = false;
		String fontOverride = AppUtils.getTrimmedProperty("child_template16_button1_font_attributes_override");

		ButtonProperties btn1Prop = new ButtonProperties();
		btn1Prop.setmBtnText(app.getProperty(btnText));
		btn1Prop.setmBtnBackGroundColor(btnColor);
		btn1Prop.setmBtnTextVisibility(button1Visibility);

		// Only a case-insensitive "true" uses this button's own text color, size and style;
		// otherwise the shared button defaults apply.
		if ("true".equalsIgnoreCase(fontOverride))
			useFont = true;
		else
			useFont = false;

		if (useFont)
			applyButtonStyle(btn1Prop, txtColor, txtSize, txtStyle);
		else
			applyButtonStyle(btn1Prop, buttonTextColor, buttonTextSize,
					buttonTextStyle);

		btnText = AppUtils
				.getTrimmedProperty("child_template16_button2_text");
		txtColor = AppUtils
				.getTrimmedProperty("child_template16_button2_text_color");
		txtSize = AppUtils
				.getTrimmedProperty("child_template16_button2_text_size");
		txtStyle = AppUtils
				.getTrimmedProperty("child_template16_button2_text_style");
		btnColor = AppUtils
				.getTrimmedProperty("child_template16_button2_color");
		button2ActionType = AppUtils
				.getTrimmedProperty("child_template16_button2_action_type");
		button2NextTemplate = AppUtils
				.getTrimmedProperty("child_template16_button2_next_template");
		button2PropertiesFile = AppUtils
				.getTrimmedProperty("child_template16_button2_next_template_properties_file");
		button2FeeParameterName = AppUtils
				.getTrimmedProperty("child_template16_button2_web_service_fee_parameter_name");
		button2Visibility = AppUtils.getTrimmedProperty("child_template16_button2_visibility");
		button2ServiceNames = AppUtils.getTrimmedProperty(
				"child_template16_button2_web_service_api_name").split(",");
		fontOverride = AppUtils.getTrimmedProperty("child_template16_button2_font_attributes_override");

		ButtonProperties btn2Prop = new ButtonProperties();
		btn2Prop.setmBtnText(app.getProperty(btnText));
		btn2Prop.setmBtnBackGroundColor(btnColor);
		btn2Prop.setmBtnTextVisibility(button2Visibility);

		if ("true".equalsIgnoreCase(fontOverride))
			useFont = true;
		else
			useFont = false;
		if (useFont)
			applyButtonStyle(btn2Prop, txtColor, txtSize, txtStyle);
		else
			applyButtonStyle(btn2Prop, buttonTextColor, buttonTextSize,
					buttonTextStyle);

		buttonPropertiesList.add(btn1Prop);
		buttonPropertiesList.add(btn2Prop);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the receiver only listens while the fragment
		// is resumed.
		if(gpsStateReceiver !=null) getContext().unregisterReceiver(gpsStateReceiver);

	}

	@Override
	public void onStart() {
		super.onStart();


		// Generate and Edit_product turn on editMode for the next onResume. Generate also makes
		// the static pending list the same object as transactions.
		if ((actionArgs != null) && (actionArgs.length > 0)) {
			if (actionArgs[0].equalsIgnoreCase("Generate")) {
				editMode = true;
				ObayPayApplication.pendingTransactions = transactions;
			} else if (actionArgs[0].equalsIgnoreCase("Edit_product")) {
				editMode = true;
			} else {
				editMode = false;
			}
		} else {
			editMode = false;
		}
	}


	@Override
	public void onResume() {
		super.onResume();

		// initialize runs on each resume, so permission granted while paused turns initDone on
		// here.
		initialize();

		AppLogger.logInfo(TAG, "OnResume Called");

		// Arguments are reloaded each time, and arguments again refers to the bundle from
		// getArguments.
		loadArguments();

		ObayPayApplication app = ObayPayApplication.instance;

		// The application records a spinner pick made on another screen. Its entity code and
		// position say which field receives the picked value.
		if (app.isSpinnerSelected()) {

			String acSelected = app.getEntityCode();
			int position = app.getPosition();

			if (!AppUtils.isBlank(acSelected)) {

				 // Position 1 fills both the retailer and amount fields and then reloads inventory.
				 if (1 == position) {

					retailerEdittext.setText(acSelected);

					amountEdit.setText(acSelected);
					// Picking in field 1 also reloads the local inventory, which fetches stock
					// when none is stored.
					loadInventory();
				} else if (2 == position) {

					accountInput.setText(acSelected);

				} else if (3 == position) {

					editText3.setText(acSelected);

				} else if (4 == position) {

					editText4.setText(acSelected);

				} else if (5 == position) {

					dateInput.setText(acSelected);

				}
			}

			// The flag is cleared so the same pick is applied only once.
			app.setSpinnerSelected(false);
		}

		// Generate in edit mode resets dynamicLabel4 to "0" on every pending product and shows
		// them. Edit_product instead copies each quantity into dynamicLabel4 when the order is
		// loaded.
		if (editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Generate")) {

			ArrayList<TransactionData> productList = ObayPayApplication.pendingTransactions;

			if ((productList != null) && (productList.size() > 0)) {

				for (TransactionData product : ObayPayApplication.pendingTransactions) {
					product.setDynamicLabel4("0");
				}
				transactions = ObayPayApplication.pendingTransactions;
				updateProductList(transactions);

			} else {
				// actionArgs needs a second entry here. With "302", an empty or null pending list
				// is still shown, and populateCart puts it in the inventory adapter.
				if (actionArgs[0].equalsIgnoreCase("Generate") && actionArgs[1].equals("302")) {

					transactions = ObayPayApplication.pendingTransactions;
					updateProductList(transactions);

				}
			}
		} else if (editMode) {

			// Edit_product in edit mode shows the pending list again only when it has products.
			if ((actionArgs != null) && (actionArgs.length > 0)
					&& actionArgs[0].equalsIgnoreCase("Edit_product")) {

				ArrayList<TransactionData> productList = ObayPayApplication.pendingTransactions;

				if ((productList != null) && (productList.size() > 0)) {

					transactions = ObayPayApplication.pendingTransactions;
					updateProductList(transactions);

				}
			}
		}
		try {
			// Registration errors, such as a receiver already registered, are only logged.
			getContext().registerReceiver(gpsStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
		} catch (Exception e) {
			AppLogger.logInfo(TAG, e.getMessage());
		}

	}

	private void ensureCategories() {
		// Categories are requested from the server only when none are stored locally.
		if (new DatabaseManager().getDropDownsByType("PROD_ITEM_CATEGORY").isEmpty()) {
			sendProcessor0126();
		}
	}

	/**
	 * Inflates the layout, fills the date spinner and runs initViews. It then acts on the mode
	 * from actionArgs: it sends stock and product requests, sets the application's report, sync
	 * and auto-print flags, resets or loads the pending products, and shows the first list. It
	 * finally makes the root view consume every touch.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.child_template26, container, false);

		app=ObayPayApplication.instance;

		categorySpinner = (Spinner) rootView.findViewById(R.id.date_spinner);
		autoCompleteInput = (AutoCompleteTextView) rootView.findViewById(R.id.invoice_dropdown_date);

		// The dates come from the private SHARED preferences under "list of dates".
		SharedPreferences prefs = getActivity().getSharedPreferences("SHARED", Context.MODE_PRIVATE);
		String billDate = prefs.getString("billDate","");
		String curDate=prefs.getString("list of dates","");

		// Example: a stored ["a","b"] splits into ["a" and "b"], and the replacements below turn
		// those into a and b. An empty stored string adds nothing, because the loop below runs
		// zero times.
		List<String> dates = new ArrayList<>(Arrays.asList(curDate.split(",")));

		billDate.split(" ");

		autoCompleteInput.setText("");

		// The loop bound is the character count of the stored string. Iterations past the end of
		// the split list throw and are absorbed by the catch, so each part is added once.
		for (int i=0; i<curDate.length();i++){
			try{
				String datechange = dates.get(i);
				datechange = datechange.replace("[\"", "").replace("\"]","")
						.replace("\"", "");
				dateList.add(datechange);
			}catch (Exception e){

			}

		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, dateList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		categorySpinner.setAdapter(adapter);

		ChildTemplate4Fragment.isSummaryView = false;
		new ActionHandler();
		paymentBundle = new Bundle();
		// initViews sets actionArgs, so every mode check below has to come after it.
		initViews();
		// Generate and Edit_product ask for stock (0306/310) with no callback, so the reply does
		// not reach onSuccess.
		if ((actionArgs != null) && (actionArgs.length > 0) && (actionArgs[0].equalsIgnoreCase("Generate") || actionArgs[0].equalsIgnoreCase("Edit_product"))) {
			Bundle inventoryParams = new Bundle();
			inventoryParams.putString("ProcessorCode", "0306");
			inventoryParams.putString("transactionType", "310");
			ActionHandler.submitRequest("0306", inventoryParams, getActivity(), null);

		} else if ((actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Add_product")) {
			Bundle inventoryParams = new Bundle();
			inventoryParams.putString("ProcessorCode", "0307");
			inventoryParams.putString("transactionType", "317");
			inventoryParams.putString("Reference1",
					ObayPayApplication.instance.getReferenceNumber());
			ActionHandler.submitRequest("0307", inventoryParams,
					getActivity(), null);
			ensureCategories();
			fetchRetailerStock();
		} else if ((actionArgs != null)
				&& actionArgs[0].equalsIgnoreCase("DandD")) {

			// load user products
			Bundle inventoryParams = new Bundle();
			inventoryParams.putString("ProcessorCode", "0307");
			inventoryParams.putString("transactionType", "317");
			inventoryParams.putString("Reference1",
					ObayPayApplication.instance.getReferenceNumber());
			ActionHandler.submitRequest("0307", inventoryParams,
					getActivity(), null);
			ensureCategories();

		}

		// Generate configurations must supply at least three entries, since entry 2 is read
		// without a length check. "false" turns sync and auto-print off; "true", Edit_product and
		// Add_product turn both on. Every branch clears isReportPending.
		if ((actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Generate")
				&& actionArgs[2].equalsIgnoreCase("false")) {

			ObayPayApplication.isReportPending = false;
			ObayPayApplication.isSyncEnabled = false;
			ObayPayApplication.isAutoPrint = false;

		} else if (((actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Generate")
				&& actionArgs[2].equalsIgnoreCase("true"))
				|| ((actionArgs != null) && (actionArgs.length > 0) && actionArgs[0]
						.equalsIgnoreCase("Edit_product"))
				|| ((actionArgs != null) && (actionArgs.length > 0) && actionArgs[0]
						.equalsIgnoreCase("Add_product"))) {
			ObayPayApplication.isReportPending = false;
			ObayPayApplication.isSyncEnabled = true;
			ObayPayApplication.isAutoPrint = true;
		} else {
			ObayPayApplication.isReportPending = false;
			ObayPayApplication.isSyncEnabled = false;
			ObayPayApplication.isAutoPrint = true;
		}
		// A fresh Generate clears both product lists, shows an empty cart with the Add and Total
		// rows, and sets the entity code to an empty string online or "Offline" otherwise, unless
		// in check-in mode.
		if (!editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Generate")) {

			if (transactions != null) {
				transactions.clear();
			}

			if (ObayPayApplication.pendingTransactions != null) {
				ObayPayApplication.pendingTransactions.clear();
			}

			// Passing null makes populateCart show only the Add and Total rows.
			updateProductList((ArrayList<TransactionData>) null);
			ObayPayApplication.isOnlineMode = false;

			if (!checkIn) {
				if (NetworkRequestHelper.isNetworkAvailable()) {
					ObayPayApplication.instance.setEntityCode("");
				} else {
					ObayPayApplication.instance.setEntityCode("Offline");
				}
			}
		}

		// A fresh Edit_product loads the order named in the activity intent. Its products become
		// the pending list, their availability is refreshed, and each quantity is copied into
		// dynamicLabel4 before the cart is shown.
		if (!editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("Edit_product")) {

			if (ObayPayApplication.isReportPending) {

				Bundle inventoryParams = new Bundle();
				inventoryParams.putString("ProcessorCode", "0306");
				inventoryParams.putString("transactionType", "310");
				ActionHandler.submitRequest("0306", inventoryParams, getActivity(),
						this);
			}

			// The activity intent's extras must hold a TransactionData under selectedOrder, or
			// this throws.
			selectedOrder = (TransactionData) getActivity().getIntent().getExtras()
					.getSerializable("selectedOrder");

			// clear() empties the previous list object, which onStart may have shared with
			// transactions, before the order's list replaces it.
			if (ObayPayApplication.pendingTransactions != null) {

				ObayPayApplication.pendingTransactions.clear();
				ObayPayApplication.pendingTransactions = selectedOrder
						.getOrderProductList();

			} else if (ObayPayApplication.pendingTransactions == null) {

				ObayPayApplication.pendingTransactions = selectedOrder
						.getOrderProductList();
			}

			AppUtils.refreshAvailability(ObayPayApplication.pendingTransactions);

			for (TransactionData product : ObayPayApplication.pendingTransactions) {
				product.setDynamicLabel4(product.getQuantity());
			}
			updateProductList(ObayPayApplication.pendingTransactions);

			ObayPayApplication.isOnlineMode = true;

			if (!checkIn) {
				if (NetworkRequestHelper.isNetworkAvailable()) {
					ObayPayApplication.instance.setEntityCode(
							"Edit_product");
				} else {
					ObayPayApplication.instance.setEntityCode("Offline");
				}
			}
		}

		// A fresh DandD starts from an empty pending list in offline mode.
		if (!editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& actionArgs[0].equalsIgnoreCase("DandD")) {

			if (ObayPayApplication.pendingTransactions != null) {

				ObayPayApplication.pendingTransactions.clear();
			}

			ObayPayApplication.isOnlineMode = false;

		}

		if (!editMode && (actionArgs != null) && (actionArgs.length > 0)
				&& (actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0]
						.equalsIgnoreCase("DandD"))) {

			if ((actionArgs.length > 2) && actionArgs[0].equalsIgnoreCase("false")) {
				ArrayList<TransactionData> selected = requestProductList(actionArgs);
				updateProductList(selected);
			}

			// With autoFill off, quantities are restored immediately, without waiting for a
			// dropdown pick.
			if (!autoFill) {

				ArrayList<TransactionData> selected = AppUtils
						.restoreQuantities(this.getActivity(), null, null, ObayPayApplication
								.instance.getConfirmFlag(), this, getActivity()
								.getIntent().getExtras());

				updateProductList(selected);
			}
		}

		// Consume touches so they do not reach views underneath
		this.rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

		return this.rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 143 returns a dropdown choice. The result code itself becomes the field
		// index, 1 to 5, passed to setFieldValue. Example: result 3 with SelectedItem X writes X
		// into editText3. Missing extras keep the previously returned values.
		if (requestCode == 143) {
			if (data != null) {
				if (data.hasExtra("SelectedItem")) {
					dropdown6Template = data.getStringExtra("SelectedItem");
				}
				if (data.hasExtra("SelectedItemID")) {
					dropdown6Label = data.getStringExtra("SelectedItemID");
				}
			}
			setFieldValue(dropdown6Label, dropdown6Template, "" +resultCode);
			return;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu defines the done, search and offer items that onPrepareOptionsMenu shows or
		// hides.
		inflater.inflate(R.menu.order_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}



    /**
     * Routes a product list by mode. A null or empty actionArgs, Generate and Edit_product go to
     * the totals cart. Add_product and DandD get availability merged in and go to the product
     * list. Any other mode shows nothing.
     */
    public void updateProductList(ArrayList<TransactionData> tdl) {

        if (actionArgs == null || (actionArgs.length <= 0) || (actionArgs[0].equalsIgnoreCase("Generate")) || (actionArgs[0].equalsIgnoreCase("Edit_product"))) {

            populateCart(tdl);
        } else if ((actionArgs[0].equalsIgnoreCase("Add_product") || actionArgs[0].equalsIgnoreCase("DandD"))) {

            // mergeAvailability changes the list in place, so its return value is not needed.
            mergeAvailability(tdl);
            showProductList(tdl);
        }
    }


    /**
     * Applies a dialog's result to the pending list. Add_product appends the reply's items, delete
     * removes items matching the first reply item's id, and both refresh the list.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogsList, boolean isInputDialogOnly, String dialogCTA, TransactionResponse transactionResponse) {

        AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 16 onDialogFinished");
        if (dialogCTA != null && dialogCTA.length() > 0 && dialogCTA.equalsIgnoreCase("Add_product")) {
            if (ObayPayApplication.pendingTransactions != null) {

                // Items are appended without merging duplicates. Nothing is added while the
                // pending list is null.
                ObayPayApplication.pendingTransactions.addAll(transactionResponse.getTransactionDataList());
            }

            updateProductList(ObayPayApplication.pendingTransactions);
        }
        if (dialogCTA != null && dialogCTA.length() > 0 && dialogCTA.equalsIgnoreCase("delete")) {
            if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {

                Iterator<TransactionData> ptit = ObayPayApplication.pendingTransactions.iterator();
                while (ptit.hasNext()) {

                    TransactionData p = ptit.next();
                    // Every pending item whose product id matches the first reply item's id,
                    // ignoring case, is removed.
                    if (p.getProductId().equalsIgnoreCase(((TransactionData) transactionResponse.getTransactionDataList().get(0)).getProductId())) {

                        ptit.remove();
                    }
                }
            }
            updateProductList(ObayPayApplication.pendingTransactions);
        } else {
            // Every CTA except delete, Add_product included, also goes to
            // ActionHandler.onDialogFinished with the reply's error message.
            ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true, editTexts, secondaryEditTexts, dialogCTA, transactionResponse.getErrorMessage());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {


        // Done is always shown, search only for search_by_order, and the offer item never.
        menu.findItem(R.id.action_done).setVisible(true);
        menu.findItem(R.id.action_search).setVisible(isRegistered);
        menu.findItem(R.id.action_offer).setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Taps less than one second after the last accepted one are ignored. Example: taps at 5000
        // ms and 5600 ms accept only the first. Ignored taps do not move the stamp, so a tap at
        // 6100 ms is accepted.
        if (item.getItemId() == R.id.action_done) {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastActionTime < 1000L) {
                return true;
            }
            lastActionTime = SystemClock.elapsedRealtime();
            handleClick();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment must be created with arguments, since getBoolean is called on them
        // directly.
        Bundle bundle = getArguments();
        checkIn = bundle.getBoolean("_is_check_in");
        isRegistered = bundle.getBoolean("search_by_order", false);
    }

    @Override
    public void onSuccess(ResponseCallback responseCallback) {

        // Only TransactionResponse replies are handled; any other callback type is ignored.
        if (responseCallback instanceof TransactionResponse) {
            handleWebServiceResponse((TransactionResponse) responseCallback);
        }
    }



    @Override
    public void onError(TransactionResponse transactionResponse) {

    }

    @Override
    public void onFailure(String reasonCode, String shortDesc, String longDesc) {

        // Only the long description is shown to the user.
        AppUtils.showToast(getActivity(), longDesc);
    }

    /**
     * Shows a chosen dropdown value in field indx (1 to 5) and records the selection. In
     * Add_product or DandD mode it also restores the products for that selection and refreshes the
     * list, showing the search bar in Add_product when input 6 is visible.
     */
    public void setFieldValue(String selectedItem, String dropDownValues, String indx) {
        // The stored service name and param type of the last opened dropdown go with the
        // selection, not values from the caller.
        ActionHandler.putSelection(this.dropDownValues, this.dropDownSource, selectedItem, arguments, dropDownValues);
        // indx must parse as an integer. Values outside 1 to 5 set no field but still reach the
        // mode handling below.
        switch (Integer.parseInt(indx)) {
            case 1:
                this.amountEdit.setText(dropDownValues);
                break;
            case 2:
                this.accountInput.setText(dropDownValues);

                break;
            case 3:
                this.editText3.setText(dropDownValues);
                break;
            case 4:
                this.editText4.setText(dropDownValues);
                break;
            case 5:
                this.dateInput.setText(dropDownValues);
        }
        if (this.actionArgs != null && this.actionArgs.length > 0 && ((this.actionArgs[0].equalsIgnoreCase("Add_product") || this.actionArgs[0].equalsIgnoreCase("DandD")))) {
            if (this.actionArgs[0].equalsIgnoreCase("Add_product")) {
                if (this.input6Visible) {
                    this.extraLayout.setVisibility(View.VISIBLE);
                    this.extraPanel.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.VISIBLE);
                    clearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            productNameEdt.setText("");
                        }
                    });
                } else {
                    this.extraLayout.setVisibility(View.GONE);
                    this.extraPanel.setVisibility(View.GONE);
                }
            }
            // The selected item and its display value decide which products are restored, together
            // with the application's confirm flag.
            ArrayList<TransactionData> transDataList = AppUtils.restoreQuantities(getActivity(),
                    selectedItem,
                    dropDownValues,
                    ObayPayApplication.instance.getConfirmFlag(),
                    this,
                    getActivity().getIntent().getExtras());
            updateProductList(transDataList);
        }
    }

    @Override
    public void reportError(String errorTo, String errorText, String defaultValue) {

        // errorTo becomes the selected item, errorText the shown value, and defaultValue the field
        // index.
        setFieldValue(errorTo, errorText, defaultValue);
    }

    /**
     * Refreshes arguments from getArguments. A missing bundle leaves arguments null and keeps the
     * previous propertiesFileName.
     */
    public void loadArguments() {

        this.arguments = getArguments();
        Bundle arguments = this.arguments;
        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
        }
    }

    /**
     * Binds the retailer field, shows the billing and shipping inputs according to the properties
     * file, hides row 1's title and dropdown field, and applies check-in read-only state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        String LINKAGE_KEY = "shipping_view_visibility";
        String LINKAGE_KEY1 = "billing_view_visibility";
        retailerEdittext = (TextInputEditText) view.findViewById(R.id.retailer_edt);

        TextInputEditText shippingEdittext = (TextInputEditText) view.findViewById(R.id.shipping_party_edt);
        TextInputEditText billingEdittext = (TextInputEditText) view.findViewById(R.id.billing_party_edt);
        Properties contentProps = AppUtils.loadProperties(getContext(), propertiesFileName);
        String shipping_party_visibility = AppUtils.getPropertyValue(contentProps, LINKAGE_KEY);
        String billing_party_visibility = AppUtils.getPropertyValue(contentProps, LINKAGE_KEY1);
        boolean isBillingOn = false;
        boolean isShippingOn = false;
        // Only the exact lowercase "true" shows these inputs, unlike the case-insensitive checks
        // elsewhere.
        if (!TextUtils.isEmpty(billing_party_visibility) && billing_party_visibility.equals("true")) {

            isBillingOn = true;
        }

        if (!TextUtils.isEmpty(shipping_party_visibility) && shipping_party_visibility.equals("true")) {

            isShippingOn = true;
        }

        view.findViewById(R.id.billing_input_layout).setVisibility(isBillingOn ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.shipping_input_layout).setVisibility(isShippingOn ? View.VISIBLE : View.GONE);
        // Row 1 is replaced by the retailer field, which onResume fills together with the hidden
        // amountEdit.
        view.findViewById(R.id.dialog_template_input_titile_textView1).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_template_input_spinner_editText1).setVisibility(View.GONE);
        applyReadOnly();

    }

    /**
     * Runs after handleClick has set button 2's codes. It gathers inputs into the shared
     * arguments, validates them by mode and processor code, and builds the product payload. It
     * then either hands the bundle to handleButtonAction or shows msg as a toast. Any exception,
     * such as a null processorCode, is logged and nothing is sent.
     */
    public void submitOrder() {
        try {
            // Each failed check sets proceed to false and writes msg. Most later checks can still
            // overwrite msg, and the last text written is the one shown.
            boolean proceed = true;

            // collectInputs writes into the same arguments bundle and returns it.
            arguments = collectInputs();

            arguments.putString("PROPERTIES_FILE_NAME", propertiesFileName2);
            arguments.putString("nextTempalteName", nextTemplateName);

            arguments.putString("ProcessorCode", processorCode);
            arguments.putString("FeeParamType", currentLabel);
            arguments.putString("transactionType", currentUnit);

            // CashInAmount defaults to "0" only when nothing has set it yet.
            if (!arguments.containsKey("CashInAmount"))
                arguments.putString("CashInAmount", "0");

            String msg = "";

            if (button1ServiceNames[0].equalsIgnoreCase("success") && button1ActionType.equalsIgnoreCase("17")) {
                arguments.putString("PAYMENT_STATUS", "");
                iconView.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
            }

            // Runs for Add_product and DandD whenever a next template is configured; any non-empty
            // name qualifies.
            if (actionArgs != null && actionArgs.length > 0 && (actionArgs[0].equalsIgnoreCase("Add_product")
                    || actionArgs[0].equalsIgnoreCase("DandD")) &&
                    (nextTemplateName.equalsIgnoreCase("1") || nextTemplateName.length() > 0)) {
                List<TransactionData> pendingTransactions2 = new ArrayList<>();
                // Add_product with entry 1 "302" needs the inventory adapter as the current
                // adapter. Its entered items are merged into the pending list's retailer
                // quantities.
                if (actionArgs[0].equalsIgnoreCase("Add_product") && actionArgs[1].equals("302")) {
                    InventoryUpdateAdapter adapter = (InventoryUpdateAdapter) cartList.getAdapter();
                    pendingTransactions2.addAll(adapter.getEnteredItems());
                    if (pendingTransactions2.isEmpty()) {
                        proceed = false;
                        msg = "Update qty to Add";
                    } else {
                        mergeRetailerQuantities(pendingTransactions2);
                    }
                } else {
                    // Otherwise a product adapter with items is required; without one the order
                    // stops with Select category.
                    if (categoryProducts != null && categoryProducts.getAllItems() != null && !categoryProducts.isEmpty()) {
                        List<TransactionData> allTransactions = categoryProducts.getAllItems();
//                    Iterating all transactions
                        for (TransactionData data : allTransactions) {
                            if (!hasQuantity(data)) {
                                continue;
                            } else {
                                try {
                                    final String quantity = data.getQuantity();
                                    final String retailerQuantity = data.getRetailerQuantity();
                                    // Empty strings count as 0. An item with neither quantity
                                    // above 0 is skipped without an error.
                                    final String tQuantity = TextUtils.isEmpty(quantity) ? "0" : quantity;
                                    final String rQuantity = TextUtils.isEmpty(retailerQuantity) ? "0" : retailerQuantity;
                                    final double v1 = Double.parseDouble(tQuantity);
                                    final double v2 = Double.parseDouble(rQuantity);
                                    if (v1 > 0 || v2 > 0) {

                                        // The quantity must be a whole multiple of the item's
                                        // minimum quantity. Example: a minimum of 6 accepts 12
                                        // (remainder 0) and rejects 10 (remainder 4). A minimum of
                                        // 0 makes remainder throw, and the outer catch skips the
                                        // item.
                                        if (BigDecimal.valueOf(v1).remainder(BigDecimal.valueOf(Double.parseDouble(data.getMinQty()))).compareTo(BigDecimal.ZERO) == 0) {

                                            try {
                                                String price = data.getPrice();
                                                price = TextUtils.isEmpty(price) ? "0" : price;
                                                // A missing or zero price rejects the order and
                                                // stops the scan at this item.
                                                if (Double.valueOf(price) == 0.0) {
                                                    proceed = false;
                                                    msg = "Please enter a valid price for " + data.getProduct();
                                                    break;
                                                }
                                                final double enteredPrice = Double.valueOf(data.getPrice() == null ? "0" : data.getPrice());
                                                final double minPrice = Double.valueOf(TextUtils.isEmpty(data.getNonGstPrice()) ? "0" : data.getNonGstPrice());
                                                final double maxPrice = Double.valueOf(TextUtils.isEmpty(data.getMrp()) ? "0" : data.getMrp());
                                                // With editable prices, the entered price must lie
                                                // between the non-GST price and the MRP, both
                                                // inclusive. Example: bounds 90 and 100 accept 95
                                                // and reject 85 and 105. A missing MRP makes the
                                                // upper bound 0, so every positive price is
                                                // rejected.
                                                if (PreferencesHelper.getBooleanValue(getContext(), "isPriceEditable") &&
                                                        (enteredPrice < minPrice || enteredPrice > maxPrice)) {
                                                    proceed = false;
                                                    msg = "Please enter a valid price for " + data.getProduct();
                                                    break;
                                                }
                                            } catch (NumberFormatException nfe) {
                                                AppLogger.error(TAG, nfe.toString());
                                            }
                                            final double availabilityTemp = data.getAvailability() != null && data.getAvailability().length() > 0 ? Double.parseDouble(data.getAvailability()) : 0;

                                            BigDecimal minCheck = BigDecimal.ZERO;

                                            final double price = Double.parseDouble(data.getPrice().trim());
                                            final double quantity5 = Double.parseDouble(data.getQuantity().trim());
                                            // While isReportPending is set, outside DandD, the
                                            // quantity may not exceed the item's availability,
                                            // which is 0 when missing.
                                            if (ObayPayApplication.isReportPending && !actionArgs[0].equalsIgnoreCase("DandD") && quantity5 > availabilityTemp) {
                                                proceed = false;
                                                msg = "Entered quantity is more than the available quantity.";
                                                break;
                                            }
                                            BigDecimal decimal = BigDecimal.valueOf(price);
                                            BigDecimal remainder = decimal.multiply(BigDecimal.valueOf(quantity5));
                                            if (data.getDiscountPercentage() != null && !data.getDiscountPercentage().equals("")) {
                                                Double discountAmount = Double.valueOf(data.getDiscountPercentage());
                                                // A negative discount stops the scan.
                                                if (Double.compare(discountAmount, Double.valueOf("0.0")) < 0) {
                                                    msg = "Discount amount cannot be negative.";
                                                    proceed = false;
                                                    break;
                                                }
                                                // A non-empty amountLimits allows only its members
                                                // or zero. Example: limits [5.0, 10.0] accept 10 and
                                                // 0 and reject 7.
                                                if (amountLimits != null && amountLimits.size() > 0 && !amountLimits.contains(Double.valueOf(data.getDiscountPercentage())) && Double.compare(Double.valueOf(data.getDiscountPercentage()), Double.valueOf("0.0")) != 0) {
                                                    msg = "Please enter a valid discount amount. Valid values are " + amountLimits;
                                                    proceed = false;
                                                    break;
                                                }
                                            }
                                            // Accepted items get a formatted quantity and
                                            // billerReference1 "delete" before joining the batch.
                                            data.setQuantity("" + (AppUtils.amountFormat().format(quantity5)));
                                            data.setBillerReference1("delete");
                                            pendingTransactions2.add(data);
                                        } else {
                                            proceed = false;
                                            msg = "Please enter a valid quantity for " + data.getProduct();
                                            break;
                                        }
                                    } else
                                        continue;
                                } catch (Exception except) {
                                    AppLogger.error(TAG, "NumberFormatException");
                                    continue;
                                }
                            }
                        }

                        // Merging happens only when every item passed and at least one was
                        // accepted.
                        if (proceed && pendingTransactions2.size() > 0) {
                            // A 0309 return always starts a new pending list, so returns replace
                            // what was there; other codes add to the existing list.
                            if (ObayPayApplication.pendingTransactions == null || processorCode.equalsIgnoreCase("0309")) {
                                ObayPayApplication.pendingTransactions = new ArrayList<>();
                            }

                            for (TransactionData data : pendingTransactions2) {

                                if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
                                    Iterator<TransactionData> iterator = ObayPayApplication.pendingTransactions.iterator();
                                    boolean flag = false;
                                    while (iterator.hasNext()) {
                                        TransactionData pt = iterator.next();
                                        // Matching products add their quantities. Example: pending
                                        // 2 plus new 3 at price 50 gives subtotal 250.00 and
                                        // quantity 5.
                                        if (pt.getProductId().equals(data.getProductId())) {
                                            flag = true;
                                            double Qty = Double.parseDouble(pt.getQuantity().trim());
                                            double newQty = Double.parseDouble(data.getQuantity().trim());
                                            final double price2 = Double.parseDouble(data.getPrice().trim());

                                            DecimalFormat decimalFormat = AppUtils.amountFormat();

                                            pt.setSubTotal("" + decimalFormat.format((Qty + newQty) * price2));

                                            final double availabilityTemp2 = data.getDynamicLabel4() != null && data.getDynamicLabel4().length() > 0 ? Double.parseDouble(data.getDynamicLabel4()) : 0;
                                            // While isReportPending is set, the combined quantity
                                            // is checked against the new item's dynamicLabel4. The
                                            // first failure stops the merge, and items merged
                                            // earlier in this loop stay merged.
                                            if (ObayPayApplication.isReportPending && Qty + newQty > availabilityTemp2) {
                                                msg = "Entered quantity is more than Availabile quantiy.";
                                                proceed = false;
                                                break;
                                            } else
                                                pt.setQuantity("" + decimalFormat.format(Qty + newQty));
                                        }
                                    }
                                    if (proceed == false)
                                        break;
                                    if (flag == false)
                                        ObayPayApplication.pendingTransactions.add(data);
                                } else {
                                    // With an empty pending list, items other than 0309 returns
                                    // are checked against their availability before being added.
                                    if (!processorCode.equalsIgnoreCase("0309")) {
                                        final double quantity = Double.parseDouble(data.getQuantity().trim());
                                        final double availabilityTemp = data.getAvailability() != null && data.getAvailability().length() > 0 ? Double.parseDouble(data.getAvailability()) : 0;
                                        if (ObayPayApplication.isReportPending && quantity > availabilityTemp) {
                                            msg = "Entered quantity is more than Availabile quantiy.";
                                            proceed = false;
                                            break;
                                        } else
                                            ObayPayApplication.pendingTransactions.add(data);
                                    } else {
                                        ObayPayApplication.pendingTransactions.add(data);
                                    }
                                }
                            }
                        } else if (proceed) {
                            // Valid input with no accepted items stops with Add product(s), unless
                            // a message is already set.
                            proceed = false;
                            if (msg == null || msg.equals("")) {
                                msg = "Add product(s)";
                            }
                        }
                    } else {
                        proceed = false;
                        msg = "Select category";
                    }
                }
            }

            // 0301 and 0308 build the order payload from the cart rows that also appear in the
            // pending list. Quantity, zero and discount checks are repeated, and the order,
            // address, reference and vehicle fields are filled.
            if (processorCode.equalsIgnoreCase("0301") || processorCode.equalsIgnoreCase("0308")) {
                JSONArray productListTemp = new JSONArray();
                String productList = "";
                boolean flag = true;
                // cartAdapter must exist, so populateCart must have shown the cart. Rows pair with
                // pending entries through TransactionData.equals, and only rows with a product
                // code and id go further.
                List<TransactionData> transactions1 = cartAdapter.getItems();
                for (TransactionData data : transactions1) {
                    Iterator<TransactionData> iterator = ObayPayApplication.pendingTransactions.iterator();
                    while (iterator.hasNext()) {
                        TransactionData data3 = iterator.next();
                        if (data.getProductCode() != null && data.getProductId() != null && data.equals(data3)) {
                            String minQty = data.getMinQty();
                            final String quantity = data.getQuantity();
                            final String retailerQuantity = data.getRetailerQuantity();
                            final String tQuantity = TextUtils.isEmpty(quantity) ? "0" : quantity;
                            final String rQuantity = TextUtils.isEmpty(retailerQuantity) ? "0" : retailerQuantity;
                            final double quantity2 = Double.parseDouble(tQuantity);
                            final double quantity21 = Double.parseDouble(rQuantity);
                            if (BigDecimal.valueOf(quantity2).remainder(BigDecimal.valueOf(Double.parseDouble(minQty))).compareTo(BigDecimal.ZERO) == 0) {
                                // A matched row with both quantities at or below 0 ends the scan
                                // with Quantity cannot be Zero(0).
                                if (!(quantity2 <= 0 && quantity21 <= 0)) {
                                    if (data.getDiscountPercentage() != null && !data.getDiscountPercentage().equals("")) {
                                        if (Double.compare(Double.valueOf(data.getDiscountPercentage()), Double.valueOf("0.0")) < 0) {
                                            msg = "Discount amount cannot be negative.";
                                            proceed = false;
                                            // These breaks leave only the inner scan. The outer
                                            // loop continues with the next cart row, so proceed
                                            // stays false while a later row may still change msg.
                                            break;
                                        }
                                        if (amountLimits != null && amountLimits.size() > 0 && !amountLimits.contains(Double.valueOf(data.getDiscountPercentage())) && Double.compare(Double.valueOf(data.getDiscountPercentage()), Double.valueOf("0.0")) != 0) {
                                            msg = "Please enter a valid discount amount. Valid values are " + amountLimits;
                                            proceed = false;
                                            break;
                                        }
                                    }
                                    // The pipe list, such as P1|2|5|0, only marks that something
                                    // was added. When non-empty it is replaced by the JSON array
                                    // text below.
                                    productList = productList + data.getProductId() + "|" + data.getQuantity() + "|" + data.getDiscountPercentage() + "|" + data.getRetailerQuantity() + ",";

                                    final JSONObject jsonObject1 = new JSONObject();

                                    jsonObject1.put(PlaceOrder.ID, data.getProductId());
                                    jsonObject1.put(PlaceOrder.QUANTITY, data.getQuantity());
                                    jsonObject1.put(PlaceOrder.DISCOUNT, data.getDiscountPercentage());
                                    jsonObject1.put(PlaceOrder.RT_QUANTITY, data.getRetailerQuantity());
                                    jsonObject1.put(PlaceOrder.MODIFIED_RATE, data.getPrice());//Modified Rate
                                    jsonObject1.put(PlaceOrder.BATCH_ID, data.getBatchID());

                                    productListTemp.put(jsonObject1);
                                } else {
                                    flag = false;
                                    break;
                                }
                            } else {
                                proceed = false;
                                msg = "Please enter a valid quantity for " + data.getProduct();
                                break;
                            }
                        }
                    }
                    if (flag == false) {
                        proceed = false;
                        msg = "Quantity cannot be Zero(0)";
                        break;
                    }
                }

                if (productList.length() > 0)
                    productList = productListTemp.toString();

                // Reference1 carries the selected spinner entry from the stored list of dates, or
                // an empty string.
                String selectedAddress = "";

                try {
                    if (categorySpinner.getSelectedItem() != null)
                        selectedAddress = categorySpinner.getSelectedItem().toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // PaymentDetails1 is the ordId argument, PaymentDetails3 the reference number only
                // when online, and PaymentDetails4 the vno argument or "0".
                arguments.putString("PaymentDetails1", arguments.getString("ordId"));
                arguments.putString("PaymentDetails2", productList);
                arguments.putString("Reference1", selectedAddress);
                if (NetworkRequestHelper.isNetworkAvailable()) {
                    arguments.putString("PaymentDetails3", ObayPayApplication.instance.getReferenceNumber());
                }

                String selectedVehicle = "0";

                if(arguments.containsKey("vno") && arguments.getString("vno") != null && arguments.getString("vno").length() > 0)
                    selectedVehicle = arguments.getString("vno");

                arguments.putString("PaymentDetails4", selectedVehicle);
                TransactionData data = new TransactionData();
                data.setOrderProductList(transactions);
                arguments.putString("smsproductlist", productList);

                // Passing every check with no matched rows still stops the order.
                if (proceed == true && productList.length() == 0) {
                    msg = "Please add products";
                    proceed = false;
                }
            }
            // 0312 sends the inventory adapter's entered items as JSON. A null adapter ends the
            // method without a message. An adapter of another type throws on the cast, and the
            // outer catch logs it.
            if (processorCode.equalsIgnoreCase("0312")) {
                String productList = "";

                InventoryUpdateAdapter adapter = (InventoryUpdateAdapter) cartList.getAdapter();
                if(adapter == null){
                    return;
                }
                List<TransactionData> enteredItems = adapter.getEnteredItems();
                if (enteredItems == null || enteredItems.isEmpty()) {
                    msg = "Please add products";
                    proceed = false;
                } else {
                    productList = buildTransactionJson(enteredItems);

                    String selectedAddress = "";
                    if (categorySpinner.getSelectedItem() != null)
                        selectedAddress = categorySpinner.getSelectedItem().toString();

                    arguments.putString("PaymentDetails1", arguments.getString("ordId"));
                    arguments.putString("PaymentDetails2", productList);
                    arguments.putString("Reference1", selectedAddress);
                    if (NetworkRequestHelper.isNetworkAvailable()) {
                        arguments.putString("PaymentDetails3", ObayPayApplication.instance.getReferenceNumber());
                    }

                    String selectedVehicle = "0";
                    if(arguments.containsKey("vno") && arguments.getString("vno") != null && arguments.getString("vno").length() > 0)
                        selectedVehicle = arguments.getString("vno");
                    arguments.putString("PaymentDetails4", selectedVehicle);

                    TransactionData data = new TransactionData();
                    data.setOrderProductList(transactions);

                    arguments.putString("smsproductlist", productList);
                }
            }

            // 0309 sends the pending list as id|quantity pairs separated by commas, with no
            // trailing comma. Example: P1 quantity 2 and P2 quantity 1 give "P1|2,P2|1".
            if (processorCode.equalsIgnoreCase("0309")) {
                String productList = "";

                if (ObayPayApplication.pendingTransactions != null && !ObayPayApplication.pendingTransactions.isEmpty()) {
                    Iterator<TransactionData> iterator = ObayPayApplication.pendingTransactions.iterator();
                    int count = 1;
                    while (iterator.hasNext()) {
                        TransactionData data = iterator.next();
                        if (count == ObayPayApplication.pendingTransactions.size()) {
                            productList = productList + data.getProductId() + "|" + data.getQuantity();
                        } else {
                            productList = productList + data.getProductId() + "|" + data.getQuantity() + ",";
                        }
                        count++;
                    }

                    arguments.putString("PaymentDetails1", ObayPayApplication.instance.getReferenceNumber());
                    arguments.putString("PaymentDetails2", productList);
                    if (proceed == true && productList.length() == 0) {
                        msg = "Enter valid quantity";
                        proceed = false;
                    }
                } else {
                    proceed = false;
                    msg = "Please select products to return.";
                }
            }

            // Field validation runs when both codes are set and the processor is not Add_product.
            // Its message is used only if nothing failed earlier.
            if (processorCode != null && processorCode.length() > 0 &&
                    currentUnit != null && currentUnit.length() > 0 && !processorCode.equalsIgnoreCase("Add_product")) {
                String errorMessage = ActionHandler.findFirstValidationError(editTexts, inputKeys, fieldNames, dropdownChoices, secondaryEditTexts, editableFlags, dropdownValues);
                if (proceed && errorMessage != null && errorMessage.length() > 0) {
                    proceed = false;
                    msg = errorMessage;
                }
            }
            // GEO validates fields, then checks GPS and permission and submits the location
            // directly through submitTransaction when a fix is available.
            if (processorCode.equalsIgnoreCase("GEO")) {
                String errorMessage = ActionHandler.findFirstValidationError(editTexts, inputKeys, fieldNames, dropdownChoices, secondaryEditTexts, editableFlags, dropdownValues);
                if (!TextUtils.isEmpty(errorMessage)) {
                    msg = errorMessage;
                } else {
                    ObayPayApplication.instance.initLocation();
                    if (!ObayPayApplication.instance.isGpsEnabled) {
                        ObayPayApplication.instance.showGpsDialog(getActivity());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!locationHelper.hasLocationPermission()) {
                            locationHelper.requestLocationPermission();
                        } else {
                            ObayPayApplication.instance.initLocation();
                            Location location = ObayPayApplication.instance.getLocation();
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                submitTransaction();
                            }
                        }
                    } else {
                        ObayPayApplication.instance.initLocation();
                        Location location = ObayPayApplication.instance.getLocation();
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            submitTransaction();
                        }
                    }
                }
                // GEO is never handed to the button action below
                proceed = false;
            }

            // Only a passing order reaches ActionHandler; otherwise msg is shown.
            if (proceed)
                ActionHandler.handleButtonAction(currentCode, arguments, editTexts, inputKeys, fieldNames, dropdownChoices, this,
                        R.id.navigation_template_content_framelayout, getActivity(), this, this, secondaryEditTexts, editableFlags, dropdownValues, null, getActivity().getSupportFragmentManager());
            else
                AppUtils.showToast(getActivity(), msg);
        } catch (Exception e) {
            AppLogger.error(TAG, e.getMessage());
        }
    }

}
