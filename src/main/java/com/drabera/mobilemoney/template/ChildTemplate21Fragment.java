/*
 * Drives one screen whose ten label and value rows, five input rows, five drop-downs, three
 * buttons and product or order list all come from a properties file named by the
 * PROPERTIES_FILE_NAME argument. onCreateView inflates the layout and calls setupViews. setupViews
 * loads that file, reads every child_template21 key into parallel lists indexed by row, and binds
 * those lists to fixed view slots in the same order, so list order and view order must match.
 * onResume re-reads the arguments, applies any drop-down choice left on the application singleton,
 * and either redraws pending transactions or submits load requests chosen by the first entry of
 * dataToLoadApis. Button and drop-down clicks copy their configuration into the pending fields and
 * go through handleButtonAction or handleSpinnerDataSource. Results return through onSuccess,
 * onFailure, handleDialogs and onActivityResult, and showTransactions renders them as a product
 * list or as an order list with computed totals.
 */
package com.drabera.mobilemoney.template;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.InventoryUpdateAdapter;
import com.drabera.mobilemoney.adapter.OptionListAdapter;
import com.drabera.mobilemoney.adapter.ProductListAdapter;
import com.drabera.mobilemoney.adapter.ProductListAdapter2;
import com.drabera.mobilemoney.adapter.TransactionListAdapter2;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.TemplateKeys2;
import com.drabera.mobilemoney.customwidgets.OptionDialogFragment;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.location.LocationFetcher;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.ShopClosedReasonResponse;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.parser.ShopClosedReasonParser;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.lorratro.wc.salesman.R;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that registers itself as the heartbeat, dialog, failure and location listener for the
 * requests it starts, so network results, dialog outcomes and location fixes all come back to this
 * instance. The lint suppression goes with the touch listener on the root view, which consumes
 * every touch without a click. Most state lives in parallel lists built once in setupViews and
 * indexed by row, and in the pending fields that a click fills before the request is built.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate21Fragment extends ActionBarConfigurer implements HeartbeatListener, DialogListener,
        FailureCallback, LocationFetcher.FetchListener {

    private static final String TAG = ChildTemplate21Fragment.class.getName();

    /**
     * Border visibilities of the label rows
     */
    ArrayList<Boolean> nonInputVisibilities;

    /**
     * Border visibilities of the input rows
     */
    ArrayList<Boolean> inputBorderVisibilities;

    /**
     * Holds one flag, the visibility of label field six, added by loadSpinnerVisibilities from
     * child_template21_labels_field6_visibilty.
     */
    ArrayList<Boolean> field6Visibilities;

    private TextViewProperties listItemLabel4Properties;
    /**
     * Per-button configuration read by setupButtons. A click copies these into the pending fields,
     * so handleButtonAction only ever sees the values of the button pressed last.
     */
    String button1ActionType;
    private TextViewProperties listItemLabel5Properties;
    String button1NextTemplate;
    private TextViewProperties listItemLabel6Properties;
    String button1NextPropertiesFile;
    private ButtonProperties addButtonProperties;
    String button1FeeParamName;
    private EditTextProperties listEditText1Properties;
    String button2ActionType;
    private EditTextProperties listEditText2Properties;
    String button2NextTemplate, button2NextPropertiesFile;
    String button2FeeParamName;
    String button3ActionType;

    /**
     * Default label and value styles read at the start of setupViews. Each label, value and
     * list-item builder falls back on them whenever its own font-override flag is not "true", so
     * they must be read before those builders run.
     */
    String labelTextColor, labelTextSize, labelTextStyle;
    String valueTextColor, valueTextSize, valueTextStyle;

    /**
     * Default style for the typed input fields, used by setupInputFields for any field whose
     * font-override flag is not "true".
     */
    String inputHintColor;
    String inputTextColor;
    String inputTextSize;
    String inputTextStyle;

    /**
     * Default style for the drop-down fields, used by setupDropDowns for any drop-down whose
     * font-override flag is not "true".
     */
    String dropDownHintColor;
    String dropDownTextColor;
    String dropDownTextSize;
    String dropDownTextStyle;

    /**
     * Default button style, used by setupButtons for any button whose font-override flag is not
     * "true".
     */
    String buttonTextColor, buttonTextSize, buttonTextStyle;

    /**
     * FileProvider content URI of the temporary file the camera writes to. openCamera sets it
     * before starting request 7003, and onActivityResult reads it back to show and crop the photo.
     */
    private Uri cameraImageUri;
    /**
     * One-based index of the drop-down that was clicked last, from 1 to 5, set by
     * handleSpinnerDataSource and passed on to the local drop-down loader.
     */
    int spinnerIndex;
    /**
     * File URI the crop activity writes to, made by createImageUri in cropImage and shown when
     * request 7004 returns.
     */
    private Uri cropImageUri;
    /**
     * Non-null only while a location fetch is in progress. showLocationProgress creates it once,
     * and hideProgress dismisses it and sets it back to null so the next fetch can show a new one.
     */
    private ProgressDialog progressDialog;
    private ImageView imageView3;
    /**
     * Reason field of the GEO flow. A click opens a picker when reasonList has entries. When the
     * reason request fails or returns no reasons, enableReasonEdit makes it typeable instead.
     * submitWithLocation refuses to submit while it is empty.
     */
    private EditText reasonEdit;
    RelativeLayout paymentSuccessImageLayout, paymentSuccessTextLayout;
    ImageView transxImageView;
    TextView messageTextView;
    /**
     * Name of the properties file from the PROPERTIES_FILE_NAME argument. setupViews loads it
     * before reading any key, so loadArguments has to run first.
     */
    public String propertiesFileName;
    /**
     * Comma-split value of child_template21_list_data_to_load_webservice_api, or null when that
     * property is empty. Its first entry selects the screen mode ("Generate", "Edit_product",
     * "Add_product" or "DandD"), and in Generate mode a second entry "302" switches to the
     * inventory adapter.
     */
    String[] dataToLoadApis;
    /**
     * Kept as fields so that onResume and setDropDownValue can write a chosen value into a
     * drop-down by its one-based index.
     */
    EditText spinnerEditText1, spinnerEditText2, spinnerEditText3, spinnerEditText4, spinnerEditText5;
    ObayPayApplication app;
    TransactionListAdapter2 transactionAdapter;
    String button1Visibility, button2Visibility, button3Visibility;
    ProductListAdapter2 productListAdapter;
    /**
     * Created once in onCreateView before setupViews. handleSpinnerDataSource adds keys to it and
     * reuses it across clicks, so keys put by an earlier drop-down click stay in later requests.
     */
    Bundle requestBundle;
    TextViewProperties titleProperties;
    TextView notAvailableView;
    /**
     * The fragment's argument bundle, re-fetched by loadArguments. It doubles as the request being
     * built: buildRequestBundle, showPhoto, setDropDownValue and submitWithLocation all write into
     * it, and handleButtonAction submits it.
     */
    Bundle arguments;
    /**
     * The action chosen by the last button click, copied from that button's configuration.
     * handleButtonAction and submitWithLocation read these fields. A field not covered by the
     * clicked button's API-name list keeps its value from an earlier click.
     */
    String pendingActionType;
    /**
     * Coordinates set by onLocationFetched just before submitWithLocation puts them into
     * PaymentDetails1 and PaymentDetails2.
     */
    double latitude;
    double longitude;
    /**
     * Filled in onCreateView with the dates saved in shared preferences.
     */
    Spinner dateSpinner;
    String pendingNextTemplate;
    String pendingPropertiesFile;
    AutoCompleteTextView invoiceDateDropDown;
    String pendingFeeParamType;
    /**
     * Shown by setupViews; the list setup methods hide it again when there is nothing to list.
     */
    LinearLayout buttonLayout;
    String pendingProcessorCode;
    private ImageView crossMarkImage;
    /**
     * One string per input row, five in all; only "true" in any case counts as visible. setupViews
     * sets an entry to "false" when its label argument is the string "null", which also drops that
     * row from buildRequestBundle and from the checks that receive this list.
     */
    ArrayList<String> inputFieldVisibilities;
    String pendingTransactionType;
    /**
     * Created in onCreateView with this fragment as listener, so onFetchStarted,
     * onLocationFetched, onFetchFailed and onGpsDisabled report back here.
     */
    private LocationFetcher locationFetcher;
    /**
     * Six entries, one per typed input field, telling whether the plain edit text is shown. The
     * row loops here run over the five input rows, so they index only the first five entries.
     */
    ArrayList<String> inputValueVisibilities;
    /**
     * Set from the third API-name entry of buttons two and three; Boolean.valueOf gives true only
     * for "true" in any case, and false for anything else.
     */
    boolean pendingFlag;
    /**
     * Only non-empty validation types are added, so entries do not line up with row numbers: when
     * only inputs 1 and 3 have a type, the list has two entries, the type of input 1 and then that
     * of input 3.
     */
    private ArrayList<String> validationTypes;
    /**
     * Six entries in input order, indexed by row in setupViews and buildRequestBundle.
     */
    ArrayList<EditTextProperties> inputEditTextProperties;
    View rootView;
    /**
     * Resolved texts of the five input labels in order, taken before setupViews overrides any
     * label text from the arguments, and handed to validation with the field lists.
     */
    private ArrayList<String> labelTexts;
    /**
     * Five entries, one per drop-down, telling whether the drop-down edit text replaces the typed
     * field in that row.
     */
    ArrayList<String> spinnerVisibilities;
    /**
     * Comma-split API names of button one. Entry 0 becomes the processor code and entry 1 the
     * transaction type. An empty property still splits to one empty entry, so the processor code
     * becomes an empty string.
     */
    private String[] button1ApiNames;
    ArrayList<SpinnerEditTextProperties> spinnerEditTextProperties;
    private String[] button2ApiNames;
    /**
     * Ten value styles whose text is filled in setupViews from the argument named by each entry's
     * param type.
     */
    ArrayList<TextViewProperties> valueProperties;
    private String[] button3ApiNames;
    /**
     * Ten flags, one per label and value row, from the labels_field visibility keys; they decide
     * both which rows are shown and which values buildRequestBundle copies.
     */
    ArrayList<Boolean> labelVisibilities;
    /**
     * Holds one of three adapters depending on mode: the product list, the inventory update list
     * or the transaction list. The search watcher and the click handlers check which one is set.
     */
    private ListView listView;
    ArrayList<TextViewProperties> labelProperties;
    /**
     * Column header rows: setupProductList shows the add-product header, setupOrderList the
     * view-product header, and either one the inventory header when it uses the inventory adapter.
     */
    private LinearLayout addProductTitleLayout;
    /**
     * Value views of the ten rows, read back by buildRequestBundle so a shown value travels with
     * the request.
     */
    ArrayList<TextView> valueViews;
    private FrameLayout inventoryProductTitleLayout;
    /**
     * Six typed input fields; the first five belong to the five input rows and the sixth has
     * properties but no row of its own.
     */
    ArrayList<EditText> inputEditTexts;
    private LinearLayout viewProductTitleLayout;
    ArrayList<EditText> spinnerEditTexts;
    /**
     * List-item styles built once in setupViews and handed to every list adapter this screen
     * creates.
     */
    private TextViewProperties listItemLabelProperties;
    /**
     * Exactly three entries, index 0 to 2 for buttons one to three, added in that order at the end
     * of setupButtons.
     */
    ArrayList<ButtonProperties> buttonProperties;
    private TextViewProperties listItemLabel2Properties;
    ArrayList<TextViewProperties> inputLabelProperties;
    private TextViewProperties listItemLabel3Properties;
    /**
     * Order lines of this screen. In Generate mode onStart publishes this list as the shared
     * pending list, and onResume can replace it with that shared list, so both names then refer to
     * one list.
     */
    public ArrayList<TransactionData> transactions = new ArrayList<>();
    /**
     * Search bar and its flag. isSearchVisible comes from the input_value6 visibility property,
     * and setDropDownValue shows the bar only in Add_product mode when the flag is set.
     */
    EditText searchEditText;
    boolean isSearchVisible = false;
    /**
     * Dates shown by dateSpinner, cleaned of bracket and quote characters in onCreateView.
     */
    List<String> dateList = new ArrayList<>();

    // for dropdown1
    String dropdown1DataFromWebService = "";
    /**
     * Drop-down one configuration. The data-source flag is "1" for a web-service request and "0"
     * for a locally loaded list; the rest names the API, the param type and the next template for
     * the selection.
     */
    String dropdown1WebServiceName = "";
    String dropdown1NextPropertiesFile = "";
    String dropdown1ParamType = "";
    String dropdown1NextTemplate = "";

    // for dropdown2
    String dropdown2DataFromWebService = "";
    String dropdown2WebServiceName = "";
    String dropdown2NextPropertiesFile = "";
    String dropdown2ParamType = "";
    String dropdown2NextTemplate = "";

    // for dropdown3
    String dropdown3DataFromWebService = "";
    String dropdown3WebServiceName = "";
    String dropdown3NextPropertiesFile = "";
    String dropdown3ParamType = "";
    String dropdown3NextTemplate = "";

    // for dropdown4
    String dropdown4DataFromWebService = "";
    String dropdown4WebServiceName = "";
    String dropdown4NextPropertiesFile = "";
    String dropdown4ParamType = "";
    String dropdown4NextTemplate = "";

    // for dropdown5
    String dropdown5DataFromWebService = "";
    String dropdown5WebServiceName = "";
    String dropdown5NextPropertiesFile = "";
    String dropdown5ParamType = "";
    String dropdown5NextTemplate = "";

    // for the dropdown currently being selected
    String selectedApiNames = "";
    /**
     * Context of the drop-down clicked last. A selection arrives later through onActivityResult or
     * reportError, and setDropDownValue uses these to store it under the right param type.
     */
    String selectedParamType = "";
    String selectedNextPropertiesFile = "";
    String selectedItem = "";
    String selectedItemId = "";

    /**
     * Search bar containers, shown or hidden by setDropDownValue in Add_product mode.
     */
    LinearLayout searchLayout = null;
    RelativeLayout searchRelativeLayout = null;
    /**
     * setupOrderList reads its totals only when ObayPayApplication.isDebugMode is set.
     */
    TransactionData selectedTransaction = null;
    /**
     * Resolved text of the not-available message shown when a list has no rows.
     */
    String notAvailableMessage = "";
    /**
     * Recreated by checkGpsStatus on every resume to check and request location permission.
     */
    PermissionHelper permissionHelper = null;
    /**
     * Availability source for applyAvailability, which copies each entry's availability onto list
     * lines with the same product id; the constructor starts it empty.
     */
    ArrayList<TransactionData> inventoryTransactions;
    /**
     * True for Generate and Edit_product modes, set by onStart and read by onResume, which runs
     * after onStart and so always sees the current mode.
     */
    private boolean isEditMode;
    /**
     * Cleared when the show-category-dropdown setting is "false"; loadFieldVisibilities then
     * forces input row two hidden whatever its own property says.
     */
    private boolean fieldVisibilityEnabled;
    /**
     * Gate for the button, drop-down and list click handlers, which only toast while it is false.
     * checkGpsStatus sets it on resume and gpsReceiver updates it when location providers change.
     */
    private boolean gpsEnabled;
    /**
     * Registered in onResume and unregistered in onStop, so it only updates the GPS flags while
     * the screen is in the foreground.
     */
    public BroadcastReceiver gpsReceiver;
    private boolean showImage3;
    /**
     * Reasons returned by the 0013 request, offered as choices when reasonEdit is clicked.
     */
    private List<String> reasonList;

    /**
     * Asks the application singleton for its amounts, so that singleton must exist before the
     * fragment is built. Also sets the default flags and creates the provider-change receiver.
     */
    public ChildTemplate21Fragment() {
        ObayPayApplication.instance.getAmounts();
        inventoryTransactions = new ArrayList<>();
        isEditMode = false;
        fieldVisibilityEnabled = true;
        gpsEnabled = false;
        gpsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reacts only to the location-provider change broadcast, copying the GPS provider
                // state to both the application-wide flag and gpsEnabled and asking the user to
                // enable GPS when it is off. Any exception during the check is ignored, and
                // gpsEnabled keeps its previous value.
                if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                    try {
                        ObayPayApplication.instance.isGpsEnabled = ObayPayApplication.instance.locationManager.isProviderEnabled("gps");
                        gpsEnabled = ObayPayApplication.instance.locationManager.isProviderEnabled("gps");
                        if (!gpsEnabled) {
                            AppUtils.showToast(getContext(), "Please enable the GPS");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        showImage3 = false;
        reasonList = new ArrayList<>();
    }

    /**
     * Builds the whole screen in a fixed order: arguments, properties file, default styles, then
     * the load and setup methods that fill the parallel lists, then lookup of the view slots, then
     * binding the lists to the views by index, then the listeners. Every list is recreated here,
     * so a second call does not add to lists from an earlier one.
     */
    private void setupViews() {
        // Only the value "false" in any case disables the category drop-down; a null, empty or
        // other value leaves it enabled.
        String showProdDropdown = AppConfig.getShowCategoryDropdown();
        if (showProdDropdown != null && showProdDropdown.length() > 0) {
            if (showProdDropdown.equalsIgnoreCase("false"))
                fieldVisibilityEnabled = false;
        }

        validationTypes = new ArrayList<String>();
        labelTexts = new ArrayList<String>();
        // The properties file name comes from the arguments, so arguments must be loaded before
        // the file is, and the file before any getTrimmedProperty call below.
        loadArguments();

        AppUtils.loadProperties(getActivity(), propertiesFileName);

        labelVisibilities = new ArrayList<Boolean>();
        nonInputVisibilities = new ArrayList<>();
        labelProperties = new ArrayList<TextViewProperties>();
        valueProperties = new ArrayList<TextViewProperties>();

        inputFieldVisibilities = new ArrayList<String>();
        inputBorderVisibilities = new ArrayList<>();
        inputValueVisibilities = new ArrayList<String>();
        spinnerVisibilities = new ArrayList<String>();
        field6Visibilities = new ArrayList<>();

        inputLabelProperties = new ArrayList<TextViewProperties>();
        inputEditTextProperties = new ArrayList<EditTextProperties>();
        spinnerEditTextProperties = new ArrayList<SpinnerEditTextProperties>();
        buttonProperties = new ArrayList<ButtonProperties>();

        ArrayList<LinearLayout> textLayouts = new ArrayList<LinearLayout>();
        ArrayList<TextView> labelTitleViews = new ArrayList<TextView>();
        valueViews = new ArrayList<TextView>();
        ArrayList<View> textDividers = new ArrayList<View>();
        ArrayList<LinearLayout> inputRowLayouts = new ArrayList<LinearLayout>();
        ArrayList<TextView> inputTitleViews = new ArrayList<TextView>();

        inputEditTexts = new ArrayList<EditText>();
        spinnerEditTexts = new ArrayList<EditText>();

        ArrayList<View> inputDividerViews = new ArrayList<View>();

        // Label styles
        labelTextColor = AppUtils.getTrimmedProperty("child_template21_label_text_color");
        labelTextSize = AppUtils.getTrimmedProperty("child_template21_label_text_size");
        labelTextStyle = AppUtils.getTrimmedProperty("child_template21_label_text_style");

        // Label to TextView styles
        valueTextColor = AppUtils.getTrimmedProperty("child_template21_value_text_color");
        valueTextSize = AppUtils.getTrimmedProperty("child_template21_value_text_size");
        valueTextStyle = AppUtils.getTrimmedProperty("child_template21_value_text_style");

        // Input field styles
        inputHintColor = AppUtils.getTrimmedProperty("child_template21_input_value_hint_color");
        inputTextColor = AppUtils.getTrimmedProperty("child_template21_input_value_text_color");
        inputTextSize = AppUtils.getTrimmedProperty("child_template21_input_value_text_size");
        inputTextStyle = AppUtils.getTrimmedProperty("child_template21_input_value_text_style");

        // Spinner field styles
        dropDownHintColor = AppUtils.getTrimmedProperty("child_template21_drop_down_value_hint_color");
        dropDownTextColor = AppUtils.getTrimmedProperty("child_template21_drop_down_value_text_color");
        dropDownTextSize = AppUtils.getTrimmedProperty("child_template21_drop_down_value_text_size");
        dropDownTextStyle = AppUtils.getTrimmedProperty("child_template21_drop_down_value_text_style");

        // Button styles
        buttonTextColor = AppUtils.getTrimmedProperty("child_template21_button_text_color");
        buttonTextSize = AppUtils.getTrimmedProperty("child_template21_button_text_size");
        buttonTextStyle = AppUtils.getTrimmedProperty("child_template21_button_text_style");

        paymentSuccessImageLayout = rootView.findViewById(R.id.payment_successful_image);
        paymentSuccessTextLayout = rootView.findViewById(R.id.payment_successful_text);
        transxImageView = rootView.findViewById(R.id.transx_image);
        messageTextView = rootView.findViewById(R.id.textView_Message);

        // Two-step lookup used for all texts here: the template key yields a text key, and
        // app.getProperty resolves that key to the shown text. The message stays hidden until a
        // list turns out to be empty.
        notAvailableMessage = app.getProperty(AppUtils.getTrimmedProperty("child_template21_recent_transactions_not_available"));
        notAvailableView = rootView.findViewById(R.id.textView_notavailable);
        notAvailableView.setText(notAvailableMessage);
        notAvailableView.setVisibility(View.GONE);

        listView = rootView.findViewById(R.id.dialog_template_listview);
        addProductTitleLayout = rootView.findViewById(R.id.add_product_item_title_layout);
        viewProductTitleLayout = rootView.findViewById(R.id.view_product_item_title_layout);
        inventoryProductTitleLayout = rootView.findViewById(R.id.inventory_product_item_title_layout);

        notAvailableMessage = app.getProperty(AppUtils.getTrimmedProperty("child_template21_recent_transactions_not_available"));
        notAvailableView = rootView.findViewById(R.id.textView_notavailable);

        // Order matters: loadDataSources sets dataToLoadApis, which loadSpinnerVisibilities and
        // setupInputFields check for the offline Generate case, and the default styles read above
        // must already be set for the label, value and field setups.
        loadDataSources();
        loadSpinnerVisibilities();
        loadInputBorderVisibilities();
        loadFieldVisibilities();
        loadNonInputVisibilities();
        loadLabelVisibilities();
        setupTitle();
        setupLabels();
        loadValues();
        setupInputLabels();
        setupInputFields();
        setupDropDowns();
        setupButtons();

        // Built after the default styles are read, because each builder falls back on the value or
        // label defaults when its override flag is off.
        listItemLabelProperties = buildListItemLabelProperties();
        listItemLabel2Properties = buildListItemLabel2Properties();
        listItemLabel3Properties = buildListItemLabel3Properties();
        listItemLabel4Properties = buildListItemLabel4Properties();
        listItemLabel5Properties = buildListItemLabel5Properties();
        listItemLabel6Properties = buildListItemLabel6Properties();
        addButtonProperties = buildAddButtonProperties();
        listEditText1Properties = buildListEditText1Properties();
        listEditText2Properties = buildListEditText2Properties();

        LinearLayout textLayout1 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout1);
        LinearLayout textLayout2 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout2);
        LinearLayout textLayout3 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout3);
        LinearLayout textLayout4 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout4);
        LinearLayout textLayout5 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout5);
        LinearLayout textLayout6 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout6);
        LinearLayout textLayout7 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout7);
        LinearLayout textLayout8 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout8);
        LinearLayout textLayout9 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout9);
        LinearLayout textLayout10 = rootView.findViewById(R.id.dialog_template_textviews_linearLayout10);

        searchLayout = rootView.findViewById(R.id.searchLinearLayout);
        searchRelativeLayout = rootView.findViewById(R.id.searchRelativeLayout);
        searchEditText = rootView.findViewById(R.id.search_editText);
        crossMarkImage = rootView.findViewById(R.id.imageView_crossmark);

        // SEARCH_LAYOUT
        isSearchVisible = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template21_input_value6_visibility"));

        // Position i here matches position i of labelVisibilities, labelProperties,
        // valueProperties and nonInputVisibilities, which the label loop below indexes together.
        textLayouts.add(textLayout1);
        textLayouts.add(textLayout2);
        textLayouts.add(textLayout3);
        textLayouts.add(textLayout4);
        textLayouts.add(textLayout5);
        textLayouts.add(textLayout6);
        textLayouts.add(textLayout7);
        textLayouts.add(textLayout8);
        textLayouts.add(textLayout9);
        textLayouts.add(textLayout10);

        View view1 = rootView.findViewById(R.id.dialog_template_view1);
        View view2 = rootView.findViewById(R.id.dialog_template_view2);
        View view3 = rootView.findViewById(R.id.dialog_template_view3);
        View view4 = rootView.findViewById(R.id.dialog_template_view4);
        View view5 = rootView.findViewById(R.id.dialog_template_view5);
        View view6 = rootView.findViewById(R.id.dialog_template_view6);
        View view7 = rootView.findViewById(R.id.dialog_template_view7);
        View view8 = rootView.findViewById(R.id.dialog_template_view8);
        View view9 = rootView.findViewById(R.id.dialog_template_view9);
        View item_View = rootView.findViewById(R.id.dialog_template_view10);

        // Dividers of the ten label rows in row order; the tenth comes from the view10 id.
        textDividers.add(view1);
        textDividers.add(view2);
        textDividers.add(view3);
        textDividers.add(view4);
        textDividers.add(view5);
        textDividers.add(view6);
        textDividers.add(view7);
        textDividers.add(view8);
        textDividers.add(view9);
        textDividers.add(item_View);

        LinearLayout inputLayout1 = rootView.findViewById(R.id.dialog_template_input_linearLayout1);
        LinearLayout inputLayout2 = rootView.findViewById(R.id.dialog_template_input_linearLayout2);
        LinearLayout inputLayout3 = rootView.findViewById(R.id.dialog_template_input_linearLayout3);
        LinearLayout inputLayout4 = rootView.findViewById(R.id.dialog_template_input_linearLayout4);
        LinearLayout inputLayout5 = rootView.findViewById(R.id.dialog_template_input_linearLayout5);

        inputRowLayouts.add(inputLayout1);
        inputRowLayouts.add(inputLayout2);
        inputRowLayouts.add(inputLayout3);
        inputRowLayouts.add(inputLayout4);
        inputRowLayouts.add(inputLayout5);

        View inputBorder1 = rootView.findViewById(R.id.dialog_template_input_view1);
        View inputBorder2 = rootView.findViewById(R.id.dialog_template_input_view2);
        View inputBorder3 = rootView.findViewById(R.id.dialog_template_input_view3);
        View inputBorder4 = rootView.findViewById(R.id.dialog_template_input_view4);
        View inputBorder5 = rootView.findViewById(R.id.dialog_template_input_view5);

        // Borders under the five input rows in row order, matched by index with
        // inputBorderVisibilities.
        inputDividerViews.add(inputBorder1);
        inputDividerViews.add(inputBorder2);
        inputDividerViews.add(inputBorder3);
        inputDividerViews.add(inputBorder4);
        inputDividerViews.add(inputBorder5);

        buttonLayout = rootView.findViewById(R.id.dialog_template_button_linearLayout1);

        TextView textView_1 = rootView.findViewById(R.id.dialog_template_title_textView1);
        TextView textView_2 = rootView.findViewById(R.id.dialog_template_title_textView2);
        TextView textView_3 = rootView.findViewById(R.id.dialog_template_title_textView3);
        TextView textView_4 = rootView.findViewById(R.id.dialog_template_title_textView4);
        TextView textView_5 = rootView.findViewById(R.id.dialog_template_title_textView5);
        TextView textView_6 = rootView.findViewById(R.id.dialog_template_title_textView6);
        TextView textView_7 = rootView.findViewById(R.id.dialog_template_title_textView7);
        TextView textView_8 = rootView.findViewById(R.id.dialog_template_title_textView8);
        TextView textView_9 = rootView.findViewById(R.id.dialog_template_title_textView9);
        TextView textView_10 = rootView.findViewById(R.id.dialog_template_title_textView10);

        imageView3 = rootView.findViewById(R.id.imageview_3);

        labelTitleViews.add(textView_1);
        labelTitleViews.add(textView_2);
        labelTitleViews.add(textView_3);
        labelTitleViews.add(textView_4);
        labelTitleViews.add(textView_5);
        labelTitleViews.add(textView_6);
        labelTitleViews.add(textView_7);
        labelTitleViews.add(textView_8);
        labelTitleViews.add(textView_9);
        labelTitleViews.add(textView_10);

        TextView textValue_1 = rootView.findViewById(R.id.dialog_template_message_textView1);
        TextView textValue_2 = rootView.findViewById(R.id.dialog_template_message_textView2);
        TextView textValue_3 = rootView.findViewById(R.id.dialog_template_message_textView3);
        TextView textValue_4 = rootView.findViewById(R.id.dialog_template_message_textView4);
        TextView textValue_5 = rootView.findViewById(R.id.dialog_template_message_textView5);
        TextView textValue_6 = rootView.findViewById(R.id.dialog_template_message_textView6);
        TextView textValue_7 = rootView.findViewById(R.id.dialog_template_message_textView7);
        TextView textValue_8 = rootView.findViewById(R.id.dialog_template_message_textView8);
        TextView textValue_9 = rootView.findViewById(R.id.dialog_template_message_textView9);
        TextView textValue_10 = rootView.findViewById(R.id.dialog_template_message_textView10);

        valueViews.add(textValue_1);
        valueViews.add(textValue_2);
        valueViews.add(textValue_3);
        valueViews.add(textValue_4);
        valueViews.add(textValue_5);
        valueViews.add(textValue_6);
        valueViews.add(textValue_7);
        valueViews.add(textValue_8);
        valueViews.add(textValue_9);
        valueViews.add(textValue_10);

        TextView inputLabel1 = rootView.findViewById(R.id.dialog_template_input_titile_textView1);
        TextView inputLabel2 = rootView.findViewById(R.id.dialog_template_input_titile_textView2);
        TextView inputLabel3 = rootView.findViewById(R.id.dialog_template_input_titile_textView3);
        TextView inputLabel4 = rootView.findViewById(R.id.dialog_template_input_titile_textView4);
        TextView inputLabel5 = rootView.findViewById(R.id.dialog_template_input_titile_textView5);

        inputTitleViews.add(inputLabel1);
        inputTitleViews.add(inputLabel2);
        inputTitleViews.add(inputLabel3);
        inputTitleViews.add(inputLabel4);
        inputTitleViews.add(inputLabel5);

        EditText input_1 = rootView.findViewById(R.id.dialog_template_input_editText1);
        EditText input_2 = rootView.findViewById(R.id.dialog_template_input_editText2);
        EditText input_3 = rootView.findViewById(R.id.dialog_template_input_editText3);
        EditText input_4 = rootView.findViewById(R.id.dialog_template_input_editText4);
        EditText input_5 = rootView.findViewById(R.id.dialog_template_input_editText5);
        EditText input_6 = rootView.findViewById(R.id.dialog_template_input_editText6);

        spinnerEditText1 = rootView.findViewById(R.id.dialog_template_input_spinner_editText1);
        spinnerEditText2 = rootView.findViewById(R.id.dialog_template_input_spinner_editText2);
        spinnerEditText3 = rootView.findViewById(R.id.dialog_template_input_spinner_editText3);
        spinnerEditText4 = rootView.findViewById(R.id.dialog_template_input_spinner_editText4);
        spinnerEditText5 = rootView.findViewById(R.id.dialog_template_input_spinner_editText5);

        // Six edit texts but only five rows; the sixth is styled by inputEditTextProperties entry
        // 5 and is not touched by the row loops.
        inputEditTexts.add(input_1);
        inputEditTexts.add(input_2);
        inputEditTexts.add(input_3);
        inputEditTexts.add(input_4);
        inputEditTexts.add(input_5);
        inputEditTexts.add(input_6);

        spinnerEditTexts.add(spinnerEditText1);
        spinnerEditTexts.add(spinnerEditText2);
        spinnerEditTexts.add(spinnerEditText3);
        spinnerEditTexts.add(spinnerEditText4);
        spinnerEditTexts.add(spinnerEditText5);

        Button button1 = rootView.findViewById(R.id.button1);
        Button button2 = rootView.findViewById(R.id.button2);
        Button button3 = rootView.findViewById(R.id.button3);

        // For each of the ten rows: if visible, the label text can be replaced by the argument
        // named by its param type, and the value text is always set from the argument named by the
        // value param type, which gives null when the key is missing. For example, value param
        // "Amount" with argument Amount="150" shows 150.
        int labelSize = labelVisibilities.size();
        for (int loopVariable = 0; loopVariable < labelSize; loopVariable++) {

            if (labelVisibilities.get(loopVariable)) {

                textLayouts.get(loopVariable).setVisibility(View.VISIBLE);

                labelTitleViews.get(loopVariable).setVisibility(View.VISIBLE);
                valueViews.get(loopVariable).setVisibility(View.VISIBLE);
                AppLogger.info(TAG, "VALUE IS FROM UTIL" + valueProperties.get(loopVariable).getmText());

                String pram = valueProperties.get(loopVariable).getmTextParamType();

                String param1 = labelProperties.get(loopVariable).getmTextParamType();
                // Calling length() requires every label param type to be non-null; an empty param
                // type keeps the configured label text.
                if (param1.length() > 0) {
                    if (arguments.containsKey(param1)) {
                        labelProperties.get(loopVariable).setmText(arguments.getString(param1));
                    }
                }

                AppUtils.applyTextViewProperties(labelTitleViews.get(loopVariable), labelProperties.get(loopVariable));
                valueProperties.get(loopVariable).setmText(arguments.getString(pram));
                valueProperties.get(loopVariable).setmText(arguments.getString(pram));

                // Compares with the literal string "null": the row is hidden only when both
                // arguments hold that text. A missing key gives a real null, which does not match,
                // so such a row stays shown with an empty value.
                if ("null".equalsIgnoreCase(arguments.getString(pram)) && "null".equalsIgnoreCase(arguments.getString(param1))) {
                    textLayouts.get(loopVariable).setVisibility(View.GONE);
                }
                AppLogger.debug(TAG, "The param: " + pram + " value: " + arguments.getString(pram));
                AppLogger.debug(TAG, "The param: " + pram + " value: " + arguments.getString(pram));
                AppUtils.applyTextViewProperties(valueViews.get(loopVariable), valueProperties.get(loopVariable));

                // The divider follows its own border flag, independent of the row's content.
                if (nonInputVisibilities.get(loopVariable)) {
                    AppLogger.info(TAG, "From non visibility if method");
                    textDividers.get(loopVariable).setVisibility(View.VISIBLE);
                } else {
                    AppLogger.info(TAG, "From non visibility else method");
                    textDividers.get(loopVariable).setVisibility(View.GONE);
                }
            } else {

                // A hidden row hides its layout and value view; its label view is left alone
                // because the layout already hides it.
                textLayouts.get(loopVariable).setVisibility(View.GONE);
                valueViews.get(loopVariable).setVisibility(View.GONE);
            }
        }

        // Row index whose typed field is shown last; it gets the Done action below. It starts at
        // 0, so when no typed field is shown, the first field still gets Done.
        int lastVisibleViewIndex = 0;

        int inputFieldCount = inputFieldVisibilities.size();
        // For each of the five input rows there are three cases: hidden by configuration; label
        // param found in the arguments, where the argument text replaces both label and hint; and
        // label param missing, where the configured texts stay.
        for (int spinnerVariable = 0; spinnerVariable < inputFieldCount; spinnerVariable++) {
            if ("true".equalsIgnoreCase(inputFieldVisibilities.get(spinnerVariable))) {

                String pram = inputLabelProperties.get(spinnerVariable).getmTextParamType();
                // An argument whose value is the string "null" hides the whole row and marks it
                // "false" in inputFieldVisibilities, so request building and validation skip it
                // too.
                if (arguments.containsKey(pram)) {

                    String value = arguments.getString(pram);
                    if ("null".equalsIgnoreCase(value)) {
                        inputRowLayouts.get(spinnerVariable).setVisibility(View.GONE);
                        inputEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                        spinnerEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                        inputFieldVisibilities.set(spinnerVariable, "false");
                        continue;
                    }
                    inputRowLayouts.get(spinnerVariable).setVisibility(View.VISIBLE);
                    inputTitleViews.get(spinnerVariable).setVisibility(View.VISIBLE);

                    if (arguments.containsKey(pram)) {
                        inputLabelProperties.get(spinnerVariable).setmText(value);
                    }
                    AppUtils.applyTextViewProperties(inputTitleViews.get(spinnerVariable), inputLabelProperties.get(spinnerVariable));

                    // When both the typed-field and drop-down flags are "true", the drop-down
                    // block below runs second and wins, hiding the typed field, although
                    // lastVisibleViewIndex has already moved to this row.
                    if ("true".equalsIgnoreCase(inputValueVisibilities.get(spinnerVariable))) {

                        inputEditTexts.get(spinnerVariable).setVisibility(View.VISIBLE);
                        spinnerEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                        spinnerEditTexts.get(spinnerVariable).setFocusable(false);

                        EditTextProperties eidtproperties = inputEditTextProperties.get(spinnerVariable);
                        // For a TxnAmount field on a FIXED biller, the edit text is locked and
                        // prefilled from the bundle key "TxnAmount". With no "billerType" the
                        // field stays editable. Other input types never read it.
                        if (inputEditTextProperties.get(spinnerVariable).getmEdtInputType().equalsIgnoreCase("TxnAmount")
                                && "FIXED".equalsIgnoreCase(arguments.getString("billerType"))) {
                            inputEditTexts.get(spinnerVariable).setEnabled(false);
                            eidtproperties.setmEdtValue(arguments.getString(inputEditTextProperties.get(spinnerVariable).getmEdtInputType()));
                        }
                        if (arguments.containsKey(pram)) {
                            // The argument text also becomes the hint of the typed field, so label
                            // and hint show the same value.
                            inputEditTextProperties.get(spinnerVariable).setmEdtHintText(value);
                        }
                        AppUtils.applyEditTextProperties(inputEditTexts.get(spinnerVariable), eidtproperties);
                        lastVisibleViewIndex = spinnerVariable;
                    } else {
                        inputEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                        inputEditTexts.get(spinnerVariable).setFocusable(false);
                    }
                    if ("true".equalsIgnoreCase(spinnerVisibilities.get(spinnerVariable))) {

                        spinnerEditTexts.get(spinnerVariable).setVisibility(View.VISIBLE);
                        inputEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                        inputEditTexts.get(spinnerVariable).setFocusable(false);
                        SpinnerEditTextProperties spinnerEidtproperties = spinnerEditTextProperties.get(spinnerVariable);
                        // The drop-down starts with the value the application cached under its
                        // param type, so a choice made on an earlier screen shows again.
                        spinnerEidtproperties.setmSpinerEdtValue(app.getCachedString(spinnerEditTextProperties.get(spinnerVariable).getmEdtInputType()));
                        AppUtils.applySpinnerEditTextProperties(spinnerEditTexts.get(spinnerVariable), spinnerEidtproperties);
                    } else {
                        spinnerEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                        spinnerEditTexts.get(spinnerVariable).setFocusable(false);
                    }

                    // The border under the row follows its own flag, whichever field the row
                    // shows.
                    if (inputBorderVisibilities.get(spinnerVariable)) {
                        inputDividerViews.get(spinnerVariable).setVisibility(View.VISIBLE);
                    } else {
                        inputDividerViews.get(spinnerVariable).setVisibility(View.GONE);
                    }
                } else {
                    // Here the label param is not among the arguments, so the configured label
                    // text and hint stay as built in setupInputLabels and setupInputFields.
                    inputRowLayouts.get(spinnerVariable).setVisibility(View.VISIBLE);
                    inputTitleViews.get(spinnerVariable).setVisibility(View.VISIBLE);

                    if (arguments.containsKey(pram)) {
                        String value = arguments.getString(pram);
                        inputLabelProperties.get(spinnerVariable).setmText(value);
                    }
                    AppUtils.applyTextViewProperties(inputTitleViews.get(spinnerVariable), inputLabelProperties.get(spinnerVariable));

                    if ("true".equalsIgnoreCase(inputValueVisibilities.get(spinnerVariable))) {

                        inputEditTexts.get(spinnerVariable).setVisibility(View.VISIBLE);
                        spinnerEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                        spinnerEditTexts.get(spinnerVariable).setFocusable(false);

                        EditTextProperties eidtproperties = inputEditTextProperties.get(spinnerVariable);
                        if (inputEditTextProperties.get(spinnerVariable).getmEdtInputType().equalsIgnoreCase("TxnAmount")
                                && "FIXED".equalsIgnoreCase(arguments.getString("billerType"))) {
                            inputEditTexts.get(spinnerVariable).setEnabled(false);
                            eidtproperties.setmEdtValue(arguments.getString(inputEditTextProperties.get(spinnerVariable).getmEdtInputType()));
                        }
                        AppUtils.applyEditTextProperties(inputEditTexts.get(spinnerVariable), eidtproperties);
                        lastVisibleViewIndex = spinnerVariable;
                    } else {
                        inputEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                    }
                    if ("true".equalsIgnoreCase(spinnerVisibilities.get(spinnerVariable))) {

                        spinnerEditTexts.get(spinnerVariable).setVisibility(View.VISIBLE);
                        inputEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                        inputEditTexts.get(spinnerVariable).setFocusable(false);
                        SpinnerEditTextProperties spinnerEidtproperties = spinnerEditTextProperties.get(spinnerVariable);
                        spinnerEidtproperties.setmSpinerEdtValue(app.getCachedString(spinnerEditTextProperties.get(spinnerVariable).getmEdtInputType()));
                        AppUtils.applySpinnerEditTextProperties(spinnerEditTexts.get(spinnerVariable), spinnerEidtproperties);
                    } else {
                        spinnerEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                        spinnerEditTexts.get(spinnerVariable).setFocusable(false);
                    }

                    if (inputBorderVisibilities.get(spinnerVariable)) {
                        inputDividerViews.get(spinnerVariable).setVisibility(View.VISIBLE);
                    } else {
                        inputDividerViews.get(spinnerVariable).setVisibility(View.GONE);
                    }
                }
            } else {
                // A hidden row also drops focusability of both fields so the keyboard's next
                // action skips them.
                inputRowLayouts.get(spinnerVariable).setVisibility(View.GONE);
                inputEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                inputEditTexts.get(spinnerVariable).setFocusable(false);
                spinnerEditTexts.get(spinnerVariable).setVisibility(View.GONE);
                spinnerEditTexts.get(spinnerVariable).setFocusable(false);
            }
        }

        // Gives the last shown typed field the Done action so the keyboard closes there instead of
        // moving on.
        inputEditTexts.get(lastVisibleViewIndex).setImeOptions(EditorInfo.IME_ACTION_DONE);

        buttonLayout.setVisibility(View.VISIBLE);

        // Only the value "true" in any case shows a button; properties are applied only to shown
        // buttons, and buttonProperties is indexed 0 to 2 to match.
        if ("true".equalsIgnoreCase(button1Visibility)) {
            applyButtonVisibility(button1, buttonProperties.get(0), button1ActionType);
        } else {
            button1.setVisibility(View.GONE);
        }
        if ("true".equalsIgnoreCase(button2Visibility)) {
            applyButtonVisibility(button2, buttonProperties.get(1), button2ActionType);
        } else {
            button2.setVisibility(View.GONE);
        }
        if ("true".equalsIgnoreCase(button3Visibility)) {
            applyButtonVisibility(button3, buttonProperties.get(2), button3ActionType);
        } else {
            button3.setVisibility(View.GONE);
        }

        // Filters on every text change. A product adapter is filtered through the
        // productListAdapter field, an inventory adapter directly; any other adapter, such as the
        // order list, is not filtered.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchString = searchEditText.getText().toString();
                ListAdapter listAdapter = listView.getAdapter();
                if (listAdapter != null) {
                    if (listAdapter instanceof ProductListAdapter)
                        productListAdapter.filter(searchString);
                    else if (listAdapter instanceof InventoryUpdateAdapter)
                        ((InventoryUpdateAdapter) listAdapter).filter(searchString);
                }
            }
        });

        // With GPS off the click only toasts. Otherwise the button's configuration is copied into
        // the pending fields and handleButtonAction runs. API names "P1,T1" give processor code P1
        // and transaction type T1. Exceptions are logged, not shown.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                    return;
                }

                try {
                    pendingActionType = button1ActionType;
                    pendingNextTemplate = button1NextTemplate;
                    pendingPropertiesFile = button1NextPropertiesFile;
                    if (button1ApiNames.length > 0)
                        pendingProcessorCode = button1ApiNames[0];
                    if (button1ApiNames.length > 1)
                        pendingTransactionType = button1ApiNames[1];
                    pendingFeeParamType = button1FeeParamName;
                    handleButtonAction();
                } catch (Exception e) {
                    AppLogger.info(TAG, e.toString());
                }
            }
        });
        // Same as button one, with a third API-name entry read as pendingFlag. Exceptions here are
        // caught and dropped without logging.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                    return;
                }
                try {

                    pendingActionType = button2ActionType;
                    pendingNextTemplate = button2NextTemplate;
                    pendingPropertiesFile = button2NextPropertiesFile;
                    if (button2ApiNames.length > 0)
                        pendingProcessorCode = button2ApiNames[0];
                    if (button2ApiNames.length > 1)
                        pendingTransactionType = button2ApiNames[1];

                    if (button2ApiNames.length > 2)
                        pendingFlag = Boolean.valueOf(button2ApiNames[2]);
                    pendingFeeParamType = button2FeeParamName;

                    handleButtonAction();
                } catch (Exception e) {

                }
            }
        });
        // Uses its own action type and API names; the flag is read from a third entry as for
        // button two.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                    return;
                }
                try {
                    // Button three reuses the next template, properties file and fee parameter of button two
                    pendingActionType = button3ActionType;
                    pendingNextTemplate = button2NextTemplate;
                    pendingPropertiesFile = button2NextPropertiesFile;
                    if (button3ApiNames.length > 0)
                        pendingProcessorCode = button3ApiNames[0];
                    if (button3ApiNames.length > 1)
                        pendingTransactionType = button3ApiNames[1];

                    if (button3ApiNames.length > 2)
                        pendingFlag = Boolean.valueOf(button3ApiNames[2]);
                    pendingFeeParamType = button2FeeParamName;

                    handleButtonAction();
                } catch (Exception e) {

                }
            }
        });

        // Each drop-down passes its own configuration and its one-based index, which later routes
        // the selection back to the same field.
        spinnerEditText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                    return;
                }
                handleSpinnerDataSource(dropdown1DataFromWebService, 1, dropdown1WebServiceName, dropdown1NextPropertiesFile, dropdown1ParamType, dropdown1NextTemplate);
            }
        });

        spinnerEditText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                    return;
                }
                handleSpinnerDataSource(dropdown2DataFromWebService, 2, dropdown2WebServiceName, dropdown2NextPropertiesFile, dropdown2ParamType, dropdown2NextTemplate);
            }
        });

        spinnerEditText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                    return;
                }
                handleSpinnerDataSource(dropdown3DataFromWebService, 3, dropdown3WebServiceName, dropdown3NextPropertiesFile, dropdown3ParamType, dropdown3NextTemplate);
            }
        });

        spinnerEditText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                    return;
                }
                handleSpinnerDataSource(dropdown4DataFromWebService, 4, dropdown4WebServiceName, dropdown4NextPropertiesFile, dropdown4ParamType, dropdown4NextTemplate);
            }
        });

        spinnerEditText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                    return;
                }
                handleSpinnerDataSource(dropdown5DataFromWebService, 5, dropdown5WebServiceName, dropdown5NextPropertiesFile, dropdown5ParamType, dropdown5NextTemplate);
            }
        });

        // An item tap only warns when GPS is off; the adapters handle taps inside their rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                }
            }
        });

        // Always returns true, so a long press is consumed and no tap follows it, whether GPS is
        // on or off.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!gpsEnabled) {
                    AppUtils.showToast(getContext(), "Please enable location permission");
                    return true;
                }
                return true;
            }
        });

        // Only "true" in any case shows the photo preview; showImage3 records the choice so
        // showPhoto knows whether to draw into it.
        if ("true".equalsIgnoreCase(AppUtils.getTrimmedProperty("child_template21_image3_visibility"))) {
            imageView3.setVisibility(View.VISIBLE);
            showImage3 = true;
        } else {
            showImage3 = false;
            imageView3.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the camera only when some activity can take a picture and a temporary file could be
     * made; an IOException leaves the file null and nothing starts. The result comes back as
     * request 7003.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createTempImageFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // Wraps the file in a content URI for the app's FileProvider authority so the
                // camera app may write to it; the authority must match the provider declared for
                // the app.
                cameraImageUri = FileProvider.getUriForFile(getContext(), "com.lorratro.wc.salesman", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(takePictureIntent, 7003);
            }
        }
    }

    /**
     * Requests product categories only when the local database holds no PROD_ITEM_CATEGORY
     * entries, so the fetch runs once until that table is cleared.
     */
    private void loadCategoriesIfEmpty() {
        if (new DatabaseManager().getDropDownsByType("PROD_ITEM_CATEGORY").isEmpty()) {
            fetchProductCategories();
        }
    }

    /**
     * Registers this fragment for popup results, then opens the camera if camera and storage-write
     * permissions are both held. Otherwise, from Marshmallow on it asks for both with request code
     * 5, which onRequestPermissionsResult answers by opening the camera; below that it uses the
     * helper's request methods.
     */
    private void takePhoto() {
        ParentTemplate7Activity.popUpResultListener = this;
        PermissionHelper helper = new PermissionHelper(getActivity());
        if (helper.hasCameraPermission() && helper.hasStorageWritePermission()) {
            openCamera();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
            } else {
                helper.requestStorageWritePermission();
                helper.requestCameraPermission();
            }
        }
    }

    /**
     * Reads the configuration of the three buttons, shows the payment result banner when the
     * arguments carry one, and builds one ButtonProperties per button. Button text keys are
     * resolved through app.getProperty; colours, sizes and styles are used as read.
     */
    private void setupButtons() {
        String buttonOneText = "child_template21_button1_text";
        String button1Text = AppUtils.getTrimmedProperty(buttonOneText);

        String buttonOneTextColor = "child_template21_button1_text_color";
        String button1TextColor = AppUtils.getTrimmedProperty(buttonOneTextColor);

        String buttonOneTextSize = "child_template21_button1_text_size";
        String button1TextSize = AppUtils.getTrimmedProperty(buttonOneTextSize);

        String buttonOneTextStyle = "child_template21_button1_text_style";
        String button1TextStyle = AppUtils.getTrimmedProperty(buttonOneTextStyle);

        String buttonOneBackgroundColor = "child_template21_button1_color";
        String button1BackgroundColor = AppUtils.getTrimmedProperty(buttonOneBackgroundColor);

        String buttonOneActionType = "child_template21_button1_action_type";
        button1ActionType = AppUtils.getTrimmedProperty(buttonOneActionType);

        String buttonOneNextTemplateName = "child_template21_button1_next_template";
        button1NextTemplate = AppUtils.getTrimmedProperty(buttonOneNextTemplateName);

        String button1NextPropertiesFileKey = "child_template21_button1_next_template_properties_file";
        button1NextPropertiesFile = AppUtils.getTrimmedProperty(button1NextPropertiesFileKey);

        String button1FeeParamNameKey = "child_template21_button1_web_service_fee_parameter_name";
        button1FeeParamName = AppUtils.getTrimmedProperty(button1FeeParamNameKey);

        String button1VisibilityKey = "child_template21_button1_visibility";
        button1Visibility = AppUtils.getTrimmedProperty(button1VisibilityKey);

        String button1ApiNamesKey = "child_template21_button1_web_service_api_name";
        String button1ApiNamesString = AppUtils.getTrimmedProperty(button1ApiNamesKey);

        // Split on commas with no trimming, so "P1, T1" gives a transaction type with a leading
        // space.
        button1ApiNames = button1ApiNamesString.split(",");

        try {
            // SUCCESS and FAILED, in any case, show the banner with the matching image and text;
            // any other value leaves it as laid out. A PAYMENT_STATUS key holding null throws, and
            // the catch logs it.
            if (arguments.containsKey("PAYMENT_STATUS")) {
                if (arguments.getString("PAYMENT_STATUS").equalsIgnoreCase("SUCCESS")) {
                    paymentSuccessImageLayout.setVisibility(View.VISIBLE);
                    paymentSuccessTextLayout.setVisibility(View.VISIBLE);
                    transxImageView.setBackgroundResource(R.drawable.payment_success);
                    messageTextView.setText("Payment Successful.");
                } else if (arguments.getString("PAYMENT_STATUS").equalsIgnoreCase("FAILED")) {
                    paymentSuccessImageLayout.setVisibility(View.VISIBLE);
                    paymentSuccessTextLayout.setVisibility(View.VISIBLE);
                    transxImageView.setBackgroundResource(R.drawable.payment_un_success);
                    messageTextView.setText("Payment Failed.");
                }
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "Exception in mParametersListBundle.containsKey(WebServiceConstants.NOI_NAVAL_PAYMENT_STATUS) is :" + e);
        }
        String button1FontAttributesOverrideKey = "child_template21_button1_font_attributes_override";
        String button1FontOverrideStatus = AppUtils.getTrimmedProperty(button1FontAttributesOverrideKey);

        // Visibility is stored as its raw string; setupViews decides visibility itself and
        // applyButtonVisibility sets the widget.
        ButtonProperties buttonProperties1 = new ButtonProperties();
        buttonProperties1.setmBtnText(app.getProperty(button1Text));
        buttonProperties1.setmBtnBackGroundColor(button1BackgroundColor);
        buttonProperties1.setmBtnTextVisibility(button1Visibility);

        // With the override on, the button's own colour, size and style apply; otherwise the
        // shared button defaults do.
        if ("true".equalsIgnoreCase(button1FontOverrideStatus)) {
            applyButtonStyle(buttonProperties1, button1TextColor, button1TextSize, button1TextStyle);
        } else {
            // Setting default values when override flag is false
            applyButtonStyle(buttonProperties1, buttonTextColor, buttonTextSize, buttonTextStyle);
        }

        // Button two properties
        String buttonTwoTextKey = "child_template21_button2_text";
        String button2Text = AppUtils.getTrimmedProperty(buttonTwoTextKey);

        String button2TextColorKey = "child_template21_button2_text_color";
        String button2TextColor = AppUtils.getTrimmedProperty(button2TextColorKey);

        String button2TextSizeKey = "child_template21_button2_text_size";
        String button2TextSize = AppUtils.getTrimmedProperty(button2TextSizeKey);

        String button2TextStyleKey = "child_template21_button2_text_style";
        String button2TextStyle = AppUtils.getTrimmedProperty(button2TextStyleKey);

        String button2BackgroundColorKey = "child_template21_button2_color";
        String button2BackgroundColor = AppUtils.getTrimmedProperty(button2BackgroundColorKey);

        String button2ActionTypeKey = "child_template21_button2_action_type";
        button2ActionType = AppUtils.getTrimmedProperty(button2ActionTypeKey);

        String button2NextTemplateKey = "child_template21_button2_next_template";
        button2NextTemplate = AppUtils.getTrimmedProperty(button2NextTemplateKey);

        String button2NextPropertiesFileKey = "child_template21_button2_next_template_properties_file";
        button2NextPropertiesFile = AppUtils.getTrimmedProperty(button2NextPropertiesFileKey);

        String button2FeeParamNameKey = "child_template21_button2_web_service_fee_parameter_name";
        button2FeeParamName = AppUtils.getTrimmedProperty(button2FeeParamNameKey);

        String button2VisibilityKey = "child_template21_button2_visibility";
        button2Visibility = AppUtils.getTrimmedProperty(button2VisibilityKey);

        String button2ApiNamesKey = "child_template21_button2_web_service_api_name";
        String button2ApiNamesString = AppUtils.getTrimmedProperty(button2ApiNamesKey);

        button2ApiNames = button2ApiNamesString.split(",");

        String button2FontAttributesOverrideKey = "child_template21_button2_font_attributes_override";
        String button2FontOverrideStatus = AppUtils.getTrimmedProperty(button2FontAttributesOverrideKey);

        ButtonProperties buttonProperties2 = new ButtonProperties();
        buttonProperties2.setmBtnText(app.getProperty(button2Text));
        buttonProperties2.setmBtnBackGroundColor(button2BackgroundColor);
        buttonProperties2.setmBtnTextVisibility(button2Visibility);

        if ("true".equalsIgnoreCase(button2FontOverrideStatus)) {
            applyButtonStyle(buttonProperties2, button2TextColor, button2TextSize, button2TextStyle);
        } else {
            // Setting default values when override flag is false
            applyButtonStyle(buttonProperties2, buttonTextColor, buttonTextSize, buttonTextStyle);
        }

        // Button three properties
        String buttonThreeTextKey = "child_template21_button3_text";
        String button3Text = AppUtils.getTrimmedProperty(buttonThreeTextKey);

        String button3TextColorKey = "child_template21_button3_text_color";
        String button3TextColor = AppUtils.getTrimmedProperty(button3TextColorKey);

        String button3TextSizeKey = "child_template21_button3_text_size";
        String button3TextSize = AppUtils.getTrimmedProperty(button3TextSizeKey);

        String button3TextStyleKey = "child_template21_button3_text_style";
        String button3TextStyle = AppUtils.getTrimmedProperty(button3TextStyleKey);

        String button3BackgroundColorKey = "child_template21_button3_color";
        String button3BackgroundColor = AppUtils.getTrimmedProperty(button3BackgroundColorKey);

        String button3ActionTypeKey = "child_template21_button3_action_type";
        button3ActionType = AppUtils.getTrimmedProperty(button3ActionTypeKey);

        String button3NextTemplateKey = "child_template21_button3_next_template";
        AppUtils.getTrimmedProperty(button3NextTemplateKey);

        String button3NextPropertiesFileKey = "child_template21_button3_next_template_properties_file";
        AppUtils.getTrimmedProperty(button3NextPropertiesFileKey);

        String button3FeeParamNameKey = "child_template21_button3_web_service_fee_parameter_name";
        AppUtils.getTrimmedProperty(button3FeeParamNameKey);

        String button3VisibilityKey = "child_template21_button3_visibility";
        button3Visibility = AppUtils.getTrimmedProperty(button3VisibilityKey);

        String button3ApiNamesKey = "child_template21_button3_web_service_api_name";
        String button3ApiNamesString = AppUtils.getTrimmedProperty(button3ApiNamesKey);

        button3ApiNames = button3ApiNamesString.split(",");

        String button3FontAttributesOverrideKey = "child_template21_button3_font_attributes_override";
        String button3FontOverrideStatus = AppUtils.getTrimmedProperty(button3FontAttributesOverrideKey);

        ButtonProperties buttonProperties3 = new ButtonProperties();
        buttonProperties3.setmBtnText(app.getProperty(button3Text));
        buttonProperties3.setmBtnBackGroundColor(button3BackgroundColor);
        buttonProperties3.setmBtnTextVisibility(button3Visibility);

        if ("true".equalsIgnoreCase(button3FontOverrideStatus)) {
            applyButtonStyle(buttonProperties3, button3TextColor, button3TextSize, button3TextStyle);
        } else {
            // Setting default values when override flag is false
            applyButtonStyle(buttonProperties3, buttonTextColor, buttonTextSize, buttonTextStyle);
        }

        // Indexes 0, 1 and 2 are fixed: setupViews reads them by position for buttons one to
        // three.
        buttonProperties.add(buttonProperties1);
        buttonProperties.add(buttonProperties2);
        buttonProperties.add(buttonProperties3);
    }

    /**
     * Builds the five drop-down styles. Each param type is stored as the input type, which
     * setupViews uses as the cache key for the prefilled value. The data-source flag and API names
     * are also kept in the dropdown fields for the click handlers.
     */
    private void setupDropDowns() {
        String editText1Hint = "child_template21_input_dropdown_value1_hint";
        String input_value_hint1 = AppUtils.getTrimmedProperty(editText1Hint);

        String editText1HintsColor = "child_template21_input_dropdown_value1_hint_color";
        String input_value_hint_color1 = AppUtils.getTrimmedProperty(editText1HintsColor);

        String editText1Color = "child_template21_input_dropdown_value1_text_color";
        String input_value1_text_color = AppUtils.getTrimmedProperty(editText1Color);

        String editText1Font = "child_template21_input_dropdown_value1_text_style";
        String input_value1_text_font_name = AppUtils.getTrimmedProperty(editText1Font);

        String editText1Size = "child_template21_input_dropdown_value1_text_size";
        String input_value1_text_size = AppUtils.getTrimmedProperty(editText1Size);

        String editText1Validation = "child_template21_input_dropdown_value1_validation_type";
        String input_value1_validation_type = AppUtils.getTrimmedProperty(editText1Validation);

        String editText1DataFromWebService = "child_template21_input_dropdown_value1_data_from_webservice";
        // "1" makes a click send a web-service request and "0" loads a local list; any other value
        // only logs.
        dropdown1DataFromWebService = AppUtils.getTrimmedProperty(editText1DataFromWebService);

        String editText1WebserviceName = "child_template21_input_dropdown_value1_data_webservice_name";
        dropdown1WebServiceName = AppUtils.getTrimmedProperty(editText1WebserviceName);

        String editText1Data = "child_template21_input_dropdown_value1_data";
        String input_value_data1 = AppUtils.getTrimmedProperty(editText1Data);

        String editText1ParamType = "child_template21_input_dropdown_value1_param_type";
        dropdown1ParamType = AppUtils.getTrimmedProperty(editText1ParamType);

        String editText1NextPropertiesFile = "child_template21_input_drop_down_value1_next_template_properties_file";
        dropdown1NextPropertiesFile = AppUtils.getTrimmedProperty(editText1NextPropertiesFile);

        String editText1NextTemplate = "child_template21_input_drop_down_value1_next_template";
        dropdown1NextTemplate = AppUtils.getTrimmedProperty(editText1NextTemplate);

        // The override key is the same one setupInputFields reads for typed input one, so one flag
        // switches styling for both the typed field and the drop-down of row one; the same holds
        // for rows two to five.
        String editText1FontOverrideKey = "child_template21_input_value1_font_attributes_override";
        String editText1FontOverrideStatus = AppUtils.getTrimmedProperty(editText1FontOverrideKey);

        SpinnerEditTextProperties spinnerEditTextProperties1 = new SpinnerEditTextProperties();
        spinnerEditTextProperties1.setmEdtHintText(app.getProperty(input_value_hint1));
        spinnerEditTextProperties1.setmEdtHintTextColor(input_value_hint_color1);
        spinnerEditTextProperties1.setmEdtTextColor(input_value1_text_color);
        spinnerEditTextProperties1.setmEdtTextFont(input_value1_text_font_name);
        spinnerEditTextProperties1.setmEdtTextSize(input_value1_text_size);
        spinnerEditTextProperties1.setmEdtValidationType(input_value1_validation_type);
        spinnerEditTextProperties1.setmDataFromWebService(dropdown1DataFromWebService);
        spinnerEditTextProperties1.setmDataWebServiceName(dropdown1WebServiceName);
        spinnerEditTextProperties1.setmDataFormPropery(input_value_data1);
        spinnerEditTextProperties1.setmEdtInputType(dropdown1ParamType);

        // With the override on, the same row-specific values set above are written again; with it
        // off, the drop-down defaults replace them.
        if ("true".equalsIgnoreCase(editText1FontOverrideStatus)) {
            applySpinnerEditTextStyle(spinnerEditTextProperties1, input_value_hint_color1, input_value1_text_color, input_value1_text_size, input_value1_text_font_name);
        } else {
            // Setting default values when override flag is false
            applySpinnerEditTextStyle(spinnerEditTextProperties1, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        String editText2Hint = "child_template21_input_dropdown_value2_hint";
        String input_value_hint2 = AppUtils.getTrimmedProperty(editText2Hint);

        String editText2HintColor = "child_template21_input_dropdown_value2_hint_color";
        String input_value_hint_color2 = AppUtils.getTrimmedProperty(editText2HintColor);

        String editText2Color = "child_template21_input_dropdown_value2_text_color";
        String input_value2_text_color = AppUtils.getTrimmedProperty(editText2Color);

        String editText2Font = "child_template21_input_dropdown_value2_text_style";
        String input_value2_text_font_name = AppUtils.getTrimmedProperty(editText2Font);

        String editText2Size = "child_template21_input_dropdown_value2_text_size";
        String input_value2_text_size = AppUtils.getTrimmedProperty(editText2Size);

        String editText2Validation = "child_template21_input_dropdown_value2_validation_type";
        String input_value2_validation_type = AppUtils.getTrimmedProperty(editText2Validation);

        String editText2DataFromWebService = "child_template21_input_dropdown_value2_data_from_webservice";
        dropdown2DataFromWebService = AppUtils.getTrimmedProperty(editText2DataFromWebService);

        String editText2Webservicename = "child_template21_input_dropdown_value2_data_webservice_name";
        dropdown2WebServiceName = AppUtils.getTrimmedProperty(editText2Webservicename);

        String editText2Data = "child_template21_input_dropdown_value2_data";
        String input_value_data2 = AppUtils.getTrimmedProperty(editText2Data);

        String editText2ParamType = "child_template21_input_dropdown_value2_param_type";
        dropdown2ParamType = AppUtils.getTrimmedProperty(editText2ParamType);

        String editText2NextPropertiesFile = "child_template21_input_drop_down_value2_next_template_properties_file";
        dropdown2NextPropertiesFile = AppUtils.getTrimmedProperty(editText2NextPropertiesFile);

        String editText2NextTemplate = "child_template21_input_drop_down_value2_next_template";
        dropdown2NextTemplate = AppUtils.getTrimmedProperty(editText2NextTemplate);

        String editText2FontOverrideKey = "child_template21_input_value2_font_attributes_override";
        String editText2FontOverrideStatus = AppUtils.getTrimmedProperty(editText2FontOverrideKey);

        SpinnerEditTextProperties spinnerEditTextProperties2 = new SpinnerEditTextProperties();
        spinnerEditTextProperties2.setmEdtHintText(app.getProperty(input_value_hint2));
        spinnerEditTextProperties2.setmEdtHintTextColor(input_value_hint_color2);
        spinnerEditTextProperties2.setmEdtTextColor(input_value2_text_color);
        spinnerEditTextProperties2.setmEdtTextFont(input_value2_text_font_name);
        spinnerEditTextProperties2.setmEdtTextSize(input_value2_text_size);
        spinnerEditTextProperties2.setmEdtValidationType(input_value2_validation_type);
        spinnerEditTextProperties2.setmDataFromWebService(dropdown2DataFromWebService);
        spinnerEditTextProperties2.setmDataWebServiceName(dropdown2WebServiceName);
        spinnerEditTextProperties2.setmDataFormPropery(input_value_data2);
        spinnerEditTextProperties2.setmEdtInputType(dropdown2ParamType);

        if ("true".equalsIgnoreCase(editText2FontOverrideStatus)) {
            applySpinnerEditTextStyle(spinnerEditTextProperties2, input_value_hint_color2, input_value2_text_color, input_value2_text_size, input_value2_text_font_name);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperties2, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        // for dropdown3
        String editText3Hint = "child_template21_input_dropdown_value3_hint";
        String input_value_hint3 = AppUtils.getTrimmedProperty(editText3Hint);

        String editText3HintColor = "child_template21_input_dropdown_value3_hint_color";
        String input_value_hint_color3 = AppUtils.getTrimmedProperty(editText3HintColor);

        String editText3Color = "child_template21_input_dropdown_value3_text_color";
        String input_value3_text_color = AppUtils.getTrimmedProperty(editText3Color);

        String editText3Font = "child_template21_input_dropdown_value3_text_style";
        String input_value3_text_font_name = AppUtils.getTrimmedProperty(editText3Font);

        String editText3Size = "child_template21_input_dropdown_value3_text_size";
        String input_value3_text_size = AppUtils.getTrimmedProperty(editText3Size);

        String editText3Validation = "child_template21_input_dropdown_value3_validation_type";
        String input_value3_validation_type = AppUtils.getTrimmedProperty(editText3Validation);

        String editText3DataFromWebService = "child_template21_input_dropdown_value3_data_from_webservice";
        dropdown3DataFromWebService = AppUtils.getTrimmedProperty(editText3DataFromWebService);

        String editText3Webservicename = "child_template21_input_dropdown_value3_data_webservice_name";
        dropdown3WebServiceName = AppUtils.getTrimmedProperty(editText3Webservicename);

        String editText3Data = "child_template21_input_dropdown_value3_data";
        String input_value_data3 = AppUtils.getTrimmedProperty(editText3Data);

        String editText3ParamType = "child_template21_input_dropdown_value3_param_type";
        dropdown3ParamType = AppUtils.getTrimmedProperty(editText3ParamType);

        String editText3NextPropertiesFile = "child_template21_input_drop_down_value3_next_template_properties_file";
        dropdown3NextPropertiesFile = AppUtils.getTrimmedProperty(editText3NextPropertiesFile);

        String editText3NextTemplate = "child_template21_input_drop_down_value3_next_template";
        dropdown3NextTemplate = AppUtils.getTrimmedProperty(editText3NextTemplate);

        String editText3FontOverrideKey = "child_template21_input_value3_font_attributes_override";
        String editText3FontOverrideStatus = AppUtils.getTrimmedProperty(editText3FontOverrideKey);

        SpinnerEditTextProperties spinnerEditTextProperties3 = new SpinnerEditTextProperties();
        spinnerEditTextProperties3.setmEdtHintText(app.getProperty(input_value_hint3));
        spinnerEditTextProperties3.setmEdtHintTextColor(input_value_hint_color3);
        spinnerEditTextProperties3.setmEdtTextColor(input_value3_text_color);
        spinnerEditTextProperties3.setmEdtTextFont(input_value3_text_font_name);
        spinnerEditTextProperties3.setmEdtTextSize(input_value3_text_size);
        spinnerEditTextProperties3.setmEdtValidationType(input_value3_validation_type);
        spinnerEditTextProperties3.setmDataFromWebService(dropdown3DataFromWebService);
        spinnerEditTextProperties3.setmDataWebServiceName(dropdown3WebServiceName);
        spinnerEditTextProperties3.setmDataFormPropery(input_value_data3);
        spinnerEditTextProperties3.setmEdtInputType(dropdown3ParamType);

        if ("true".equalsIgnoreCase(editText3FontOverrideStatus)) {
            applySpinnerEditTextStyle(spinnerEditTextProperties3, input_value_hint_color3, input_value3_text_color, input_value3_text_size, input_value3_text_font_name);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperties3, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        // for dropdown4
        String editText4Hint = "child_template21_input_dropdown_value4_hint";
        String input_value_hint4 = AppUtils.getTrimmedProperty(editText4Hint);

        String editText4HintColor = "child_template21_input_dropdown_value4_hint_color";
        String input_value_hint_color4 = AppUtils.getTrimmedProperty(editText4HintColor);

        String editText4Color = "child_template21_input_dropdown_value4_text_color";
        String input_value4_text_color = AppUtils.getTrimmedProperty(editText4Color);

        String editText4Font = "child_template21_input_dropdown_value4_text_style";
        String input_value4_text_font_name = AppUtils.getTrimmedProperty(editText4Font);

        String editText4Size = "child_template21_input_dropdown_value4_text_size";
        String input_value4_text_size = AppUtils.getTrimmedProperty(editText4Size);

        String editText4Validation = "child_template21_input_dropdown_value4_validation_type";
        String input_value4_validation_type = AppUtils.getTrimmedProperty(editText4Validation);

        String editText4DataFromWebService = "child_template21_input_dropdown_value4_data_from_webservice";
        dropdown4DataFromWebService = AppUtils.getTrimmedProperty(editText4DataFromWebService);

        String editText4Webservicename = "child_template21_input_dropdown_value4_data_webservice_name";
        dropdown4WebServiceName = AppUtils.getTrimmedProperty(editText4Webservicename);

        String editText4Data = "child_template21_input_dropdown_value4_data";
        String input_value_data4 = AppUtils.getTrimmedProperty(editText4Data);

        String editText4ParamType = "child_template21_input_dropdown_value4_param_type";
        dropdown4ParamType = AppUtils.getTrimmedProperty(editText4ParamType);

        String editText4NextPropertiesFile = "child_template21_input_drop_down_value4_next_template_properties_file";
        dropdown4NextPropertiesFile = AppUtils.getTrimmedProperty(editText4NextPropertiesFile);

        String editText4NextTemplate = "child_template21_input_drop_down_value4_next_template";
        dropdown4NextTemplate = AppUtils.getTrimmedProperty(editText4NextTemplate);

        String editText4FontOverrideKey = "child_template21_input_value4_font_attributes_override";
        String editText4FontOverrideStatus = AppUtils.getTrimmedProperty(editText4FontOverrideKey);

        // Drop-downs four and five get no colours before this point; applySpinnerEditTextStyle
        // always sets hint colour, text colour, size and style, so they end up styled like the
        // others.
        SpinnerEditTextProperties spinnerEditTextProperties4 = new SpinnerEditTextProperties();
        spinnerEditTextProperties4.setmEdtHintText(app.getProperty(input_value_hint4));
        spinnerEditTextProperties4.setmEdtValidationType(input_value4_validation_type);
        spinnerEditTextProperties4.setmDataFromWebService(dropdown4DataFromWebService);
        spinnerEditTextProperties4.setmDataWebServiceName(dropdown4WebServiceName);
        spinnerEditTextProperties4.setmDataFormPropery(input_value_data4);
        spinnerEditTextProperties4.setmEdtInputType(dropdown4ParamType);

        if ("true".equalsIgnoreCase(editText4FontOverrideStatus)) {
            applySpinnerEditTextStyle(spinnerEditTextProperties4, input_value_hint_color4, input_value4_text_color, input_value4_text_size, input_value4_text_font_name);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperties4, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        // for dropdown5
        String editText5Hint = "child_template21_input_dropdown_value5_hint";
        String input_value_hint5 = AppUtils.getTrimmedProperty(editText5Hint);

        String editText5HintColor = "child_template21_input_dropdown_value5_hint_color";
        String input_value_hint_color5 = AppUtils.getTrimmedProperty(editText5HintColor);

        String editText5Color = "child_template21_input_dropdown_value5_text_color";
        String input_value5_text_color = AppUtils.getTrimmedProperty(editText5Color);

        String editText5Font = "child_template21_input_dropdown_value5_text_style";
        String input_value5_text_font_name = AppUtils.getTrimmedProperty(editText5Font);

        String editText5Size = "child_template21_input_dropdown_value5_text_size";
        String input_value5_text_size = AppUtils.getTrimmedProperty(editText5Size);

        String editText5Validation = "child_template21_input_dropdown_value5_validation_type";
        String input_value5_validation_type = AppUtils.getTrimmedProperty(editText5Validation);

        String editText5DataFromWebService = "child_template21_input_dropdown_value5_data_from_webservice";
        dropdown5DataFromWebService = AppUtils.getTrimmedProperty(editText5DataFromWebService);

        String editText5Webservicename = "child_template21_input_dropdown_value5_data_webservice_name";
        dropdown5WebServiceName = AppUtils.getTrimmedProperty(editText5Webservicename);

        String editText5Data = "child_template21_input_dropdown_value5_data";
        String input_value_data5 = AppUtils.getTrimmedProperty(editText5Data);

        String editText5ParamType = "child_template21_input_dropdown_value5_param_type";
        dropdown5ParamType = AppUtils.getTrimmedProperty(editText5ParamType);

        String editText5NextPropertiesFile = "child_template21_input_drop_down_value5_next_template_properties_file";
        dropdown5NextPropertiesFile = AppUtils.getTrimmedProperty(editText5NextPropertiesFile);

        String editText5NextTemplate = "child_template21_input_drop_down_value5_next_template";
        dropdown5NextTemplate = AppUtils.getTrimmedProperty(editText5NextTemplate);

        String editText5FontOverrideKey = "child_template21_input_value5_font_attributes_override";
        String editText5FontOverrideStatus = AppUtils.getTrimmedProperty(editText5FontOverrideKey);

        SpinnerEditTextProperties spinnerEditTextProperties5 = new SpinnerEditTextProperties();
        spinnerEditTextProperties5.setmEdtHintText(app.getProperty(input_value_hint5));
        spinnerEditTextProperties5.setmEdtValidationType(input_value5_validation_type);
        spinnerEditTextProperties5.setmDataFromWebService(dropdown5DataFromWebService);
        spinnerEditTextProperties5.setmDataWebServiceName(dropdown5WebServiceName);
        spinnerEditTextProperties5.setmDataFormPropery(input_value_data5);
        spinnerEditTextProperties5.setmEdtInputType(dropdown5ParamType);

        if ("true".equalsIgnoreCase(editText5FontOverrideStatus)) {
            applySpinnerEditTextStyle(spinnerEditTextProperties5, input_value_hint_color5, input_value5_text_color, input_value5_text_size, input_value5_text_font_name);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperties5, dropDownHintColor, dropDownTextColor, dropDownTextSize, dropDownTextStyle);
        }

        // Positions 0 to 4 must match the drop-down rows, since setupViews and buildRequestBundle
        // index by row.
        spinnerEditTextProperties.add(spinnerEditTextProperties1);
        spinnerEditTextProperties.add(spinnerEditTextProperties2);
        spinnerEditTextProperties.add(spinnerEditTextProperties3);
        spinnerEditTextProperties.add(spinnerEditTextProperties4);
        spinnerEditTextProperties.add(spinnerEditTextProperties5);
    }

    /**
     * Builds styles for the six typed fields. Each param type becomes the key the field's text is
     * stored under in buildRequestBundle, and each non-empty validation type is appended to
     * validationTypes.
     */
    private void setupInputFields() {
        String editText1Hint = "child_template21_input_value1_hint";
        String input1hint = AppUtils.getTrimmedProperty(editText1Hint);
        // In Generate mode without a network connection, field one shows this hint instead;
        // loadSpinnerVisibilities makes the same case show the typed field in place of drop-down
        // one. The literal still goes through app.getProperty like any configured key.
        if (dataToLoadApis != null && dataToLoadApis.length > 0 && dataToLoadApis[0].equalsIgnoreCase("Generate")) {
            if (!NetworkRequestHelper.isNetworkAvailable()) {
                input1hint = "Enter Retailer Number";
            }
        }

        String editText1HintColor = "child_template21_input_value1_hint_color";
        String input_value_hint_color1 = AppUtils.getTrimmedProperty(editText1HintColor);

        String editText1ParamType = "child_template21_input_value1_param_type";
        String input_value_param_type1 = AppUtils.getTrimmedProperty(editText1ParamType);

        String editText1TextColor = "child_template21_input_value1_text_color";
        String input_value1_text_color = AppUtils.getTrimmedProperty(editText1TextColor);

        String editText1FontName = "child_template21_input_value1_text_style";
        String input_value1_text_font_name = AppUtils.getTrimmedProperty(editText1FontName);

        String editText1TextSize = "child_template21_input_value1_text_size";
        String input_value1_text_size = AppUtils.getTrimmedProperty(editText1TextSize);

        String editText1ValidationType = "child_template21_input_value1_validation_type";
        String input_value1_validation_type = AppUtils.getTrimmedProperty(editText1ValidationType);

        // Empty validation types are skipped, so the list only holds rows that declare a type.
        if (!TextUtils.isEmpty(input_value1_validation_type)) {
            validationTypes.add(input_value1_validation_type);
        }

        String editText1KeyBoardType = "child_template21_input_value1_keyboard_type";
        String input_value1_key_board_type = AppUtils.getTrimmedProperty(editText1KeyBoardType);

        String editText1FontOverrideKey = "child_template21_input_value1_font_attributes_override";
        String editText1FontOverrideStatus = AppUtils.getTrimmedProperty(editText1FontOverrideKey);

        EditTextProperties editTextProperties1 = new EditTextProperties();

        editTextProperties1.setmEdtHintText(app.getProperty(input1hint));
        editTextProperties1.setmEdtInputType(input_value_param_type1);
        editTextProperties1.setmEdtValidationType(input_value1_validation_type);
        editTextProperties1.setmKeyBoardType(input_value1_key_board_type);

        if ("true".equalsIgnoreCase(editText1FontOverrideStatus)) {
            applyEditTextStyle(editTextProperties1, input_value_hint_color1, input_value1_text_color, input_value1_text_size, input_value1_text_font_name);
        } else {
            applyEditTextStyle(editTextProperties1, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        String editText2Hint = "child_template21_input_value2_hint";
        String input_value_hint2 = AppUtils.getTrimmedProperty(editText2Hint);

        String editText2HintColor = "child_template21_input_value2_hint_color";
        String input_value_hint_color2 = AppUtils.getTrimmedProperty(editText2HintColor);

        String editText2ParamType = "child_template21_input_value2_param_type";
        String input_value_param_type2 = AppUtils.getTrimmedProperty(editText2ParamType);

        String editText2TextColor = "child_template21_input_value2_text_color";
        String input_value2_text_color = AppUtils.getTrimmedProperty(editText2TextColor);

        String editText2Font = "child_template21_input_value2_text_style";
        String input_value2_text_font_name = AppUtils.getTrimmedProperty(editText2Font);

        String editText2Size = "child_template21_input_value2_text_size";
        String input_value2_text_size = AppUtils.getTrimmedProperty(editText2Size);

        String editText2ValidationType = "child_template21_input_value2_validation_type";
        String input_value2_validation_type = AppUtils.getTrimmedProperty(editText2ValidationType);

        if (!TextUtils.isEmpty(input_value2_validation_type)) {
            validationTypes.add(input_value2_validation_type);
        }

        String editText2KeyBoardType = "child_template21_input_value2_keyboard_type";
        String input_value2_key_board_type = AppUtils.getTrimmedProperty(editText2KeyBoardType);

        String editText2FontOverrideKey = "child_template21_input_value2_font_attributes_override";
        String editText2FontOverrideStatus = AppUtils.getTrimmedProperty(editText2FontOverrideKey);

        EditTextProperties editTextProperties2 = new EditTextProperties();
        editTextProperties2.setmEdtHintText(app.getProperty(input_value_hint2));
        editTextProperties2.setmEdtInputType(input_value_param_type2);
        editTextProperties2.setmEdtValidationType(input_value2_validation_type);
        editTextProperties2.setmKeyBoardType(input_value2_key_board_type);
        if ("true".equalsIgnoreCase(editText2FontOverrideStatus)) {
            applyEditTextStyle(editTextProperties2, input_value_hint_color2, input_value2_text_color, input_value2_text_size, input_value2_text_font_name);
        } else {
            applyEditTextStyle(editTextProperties2, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        String editText3Hint = "child_template21_input_value3_hint";
        String input_value_hint3 = AppUtils.getTrimmedProperty(editText3Hint);

        String editText3HintColor = "child_template21_input_value3_hint_color";
        String input_value_hint_color3 = AppUtils.getTrimmedProperty(editText3HintColor);

        String editText3ParamType = "child_template21_input_value3_param_type";
        String input_value_param_type3 = AppUtils.getTrimmedProperty(editText3ParamType);

        String editText3TextColor = "child_template21_input_value3_text_color";
        String input_value3_text_color = AppUtils.getTrimmedProperty(editText3TextColor);

        String editText3Font = "child_template21_input_value3_text_style";
        String input_value3_text_font_name = AppUtils.getTrimmedProperty(editText3Font);

        String editText3Size = "child_template21_input_value3_text_size";
        String input_value3_text_size = AppUtils.getTrimmedProperty(editText3Size);

        String editText3ValidationType = "child_template21_input_value3_validation_type";
        String input_value3_validation_type = AppUtils.getTrimmedProperty(editText3ValidationType);

        if (!TextUtils.isEmpty(input_value3_validation_type)) {
            validationTypes.add(input_value3_validation_type);
        }

        String editText3KeyBoardType = "child_template21_input_value3_keyboard_type";
        String input_value3_key_board_type = AppUtils.getTrimmedProperty(editText3KeyBoardType);

        String editText3FontOverrideKey = "child_template21_input_value3_font_attributes_override";
        String editText3FontOverrideStatus = AppUtils.getTrimmedProperty(editText3FontOverrideKey);

        EditTextProperties editTextProperties3 = new EditTextProperties();
        editTextProperties3.setmEdtHintText(app.getProperty(input_value_hint3));
        editTextProperties3.setmEdtInputType(input_value_param_type3);
        editTextProperties3.setmEdtValidationType(input_value3_validation_type);
        editTextProperties3.setmKeyBoardType(input_value3_key_board_type);

        if ("true".equalsIgnoreCase(editText3FontOverrideStatus)) {
            applyEditTextStyle(editTextProperties3, input_value_hint_color3, input_value3_text_color, input_value3_text_size, input_value3_text_font_name);
        } else {
            applyEditTextStyle(editTextProperties3, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        String editText4Hint = "child_template21_input_value4_hint";
        String input_value_hint4 = AppUtils.getTrimmedProperty(editText4Hint);

        String editText4HintColor = "child_template21_input_value4_hint_color";
        String input_value_hint_color4 = AppUtils.getTrimmedProperty(editText4HintColor);

        String editText4ParamType = "child_template21_input_value4_param_type";
        String input_value_param_type4 = AppUtils.getTrimmedProperty(editText4ParamType);

        String editText4TextColor = "child_template21_input_value4_text_color";
        String input_value4_text_color = AppUtils.getTrimmedProperty(editText4TextColor);

        String editText4Font = "child_template21_input_value4_text_style";
        String input_value4_text_font_name = AppUtils.getTrimmedProperty(editText4Font);

        String editText4Size = "child_template21_input_value4_text_size";
        String input_value4_text_size = AppUtils.getTrimmedProperty(editText4Size);

        String editText4ValidationType = "child_template21_input_value4_validation_type";
        String input_value4_validation_type = AppUtils.getTrimmedProperty(editText4ValidationType);

        if (!TextUtils.isEmpty(input_value4_validation_type)) {
            validationTypes.add(input_value4_validation_type);
        }

        String editText4KeyBoardType = "child_template21_input_value4_keyboard_type";
        String input_value4_key_board_type = AppUtils.getTrimmedProperty(editText4KeyBoardType);

        String editText4FontOverrideKey = "child_template21_input_value4_font_attributes_override";
        String editText4FontOverrideStatus = AppUtils.getTrimmedProperty(editText4FontOverrideKey);

        EditTextProperties editTextProperties4 = new EditTextProperties();
        editTextProperties4.setmEdtHintText(app.getProperty(input_value_hint4));
        editTextProperties4.setmEdtInputType(input_value_param_type4);
        editTextProperties4.setmEdtValidationType(input_value4_validation_type);
        editTextProperties4.setmKeyBoardType(input_value4_key_board_type);

        if ("true".equalsIgnoreCase(editText4FontOverrideStatus)) {
            applyEditTextStyle(editTextProperties4, input_value_hint_color4, input_value4_text_color, input_value4_text_size, input_value4_text_font_name);
        } else {
            applyEditTextStyle(editTextProperties4, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        String editText5Hint = "child_template21_input_value5_hint";
        String input_value_hint5 = AppUtils.getTrimmedProperty(editText5Hint);

        String editText5HintColor = "child_template21_input_value5_hint_color";
        String input_value_hint_color5 = AppUtils.getTrimmedProperty(editText5HintColor);

        String editText5ParamType = "child_template21_input_value5_param_type";
        String input_value_param_type5 = AppUtils.getTrimmedProperty(editText5ParamType);

        String editText5TextColor = "child_template21_input_value5_text_color";
        String input_value5_text_color = AppUtils.getTrimmedProperty(editText5TextColor);

        String editText5Font = "child_template21_input_value5_text_style";
        String input_value5_text_font_name = AppUtils.getTrimmedProperty(editText5Font);

        String editText5Size = "child_template21_input_value5_text_size";
        String input_value5_text_size = AppUtils.getTrimmedProperty(editText5Size);

        String editText5ValidationType = "child_template21_input_value5_validation_type";
        String input_value5_validation_type = AppUtils.getTrimmedProperty(editText5ValidationType);

        if (!TextUtils.isEmpty(input_value5_validation_type)) {
            validationTypes.add(input_value5_validation_type);
        }

        String editText5KeyBoardType = "child_template21_input_value5_keyboard_type";
        String input_value5_key_board_type = AppUtils.getTrimmedProperty(editText5KeyBoardType);

        String editText5FontOverrideKey = "child_template21_input_value5_font_attributes_override";
        String editText5FontOverrideStatus = AppUtils.getTrimmedProperty(editText5FontOverrideKey);

        EditTextProperties editTextProperties5 = new EditTextProperties();
        editTextProperties5.setmEdtHintText(app.getProperty(input_value_hint5));
        editTextProperties5.setmEdtInputType(input_value_param_type5);
        editTextProperties5.setmEdtValidationType(input_value5_validation_type);
        editTextProperties5.setmKeyBoardType(input_value5_key_board_type);

        if ("true".equalsIgnoreCase(editText5FontOverrideStatus)) {
            applyEditTextStyle(editTextProperties5, input_value_hint_color5, input_value5_text_color, input_value5_text_size, input_value5_text_font_name);
        } else {
            applyEditTextStyle(editTextProperties5, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }

        String editText6Hint = "child_template21_input_value6_hint";
        String input_value_hint6 = AppUtils.getTrimmedProperty(editText6Hint);

        String editText6HintColor = "child_template21_input_value6_hint_color";
        String input_value_hint_color6 = AppUtils.getTrimmedProperty(editText6HintColor);

        String editText6ParamType = "child_template21_input_value6_param_type";
        String input_value_param_type6 = AppUtils.getTrimmedProperty(editText6ParamType);

        String editText6TextColor = "child_template21_input_value6_text_color";
        String input_value6_text_color = AppUtils.getTrimmedProperty(editText6TextColor);

        String editText6Font = "child_template21_input_value6_text_style";
        String input_value6_text_font_name = AppUtils.getTrimmedProperty(editText6Font);

        String editText6Size = "child_template21_input_value6_text_size";
        String input_value6_text_size = AppUtils.getTrimmedProperty(editText6Size);

        String editText6ValidationType = "child_template21_input_value6_validation_type";
        String input_value6_validation_type = AppUtils.getTrimmedProperty(editText6ValidationType);

        if (!TextUtils.isEmpty(input_value6_validation_type)) {
            validationTypes.add(input_value6_validation_type);
        }

        String editText6KeyBoardType = "child_template21_input_value6_keyboard_type";
        String input_value6_key_board_type = AppUtils.getTrimmedProperty(editText6KeyBoardType);

        String editText6FontOverrideKey = "child_template21_input_value6_font_attributes_override";
        String editText6FontOverrideStatus = AppUtils.getTrimmedProperty(editText6FontOverrideKey);

        EditTextProperties editTextProperties6 = new EditTextProperties();
        editTextProperties6.setmEdtHintText(app.getProperty(input_value_hint6));
        editTextProperties6.setmEdtInputType(input_value_param_type6);
        editTextProperties6.setmEdtValidationType(input_value6_validation_type);
        editTextProperties6.setmKeyBoardType(input_value6_key_board_type);

        if ("true".equalsIgnoreCase(editText6FontOverrideStatus)) {
            applyEditTextStyle(editTextProperties6, input_value_hint_color6, input_value6_text_color, input_value6_text_size, input_value6_text_font_name);
        } else {
            applyEditTextStyle(editTextProperties6, inputHintColor, inputTextColor, inputTextSize, inputTextStyle);
        }
        // Order must match the six edit texts in setupViews, since both are indexed by position.
        inputEditTextProperties.add(editTextProperties1);
        inputEditTextProperties.add(editTextProperties2);
        inputEditTextProperties.add(editTextProperties3);
        inputEditTextProperties.add(editTextProperties4);
        inputEditTextProperties.add(editTextProperties5);
        inputEditTextProperties.add(editTextProperties6);
    }

    /**
     * Reads the add action's properties value and stores it as the next template of the add
     * button, which the list adapters receive.
     */
    private ButtonProperties buildAddButtonProperties() {
        ButtonProperties addButtonProperties = new ButtonProperties();
        String tempPropertiesFile = "child_template21__imageView2_add_action_properties";
        String tempPropertiesFileNamevalue = AppUtils.getTrimmedProperty(tempPropertiesFile);
        addButtonProperties.setmBtnNextTemplate(tempPropertiesFileNamevalue);
        return addButtonProperties;
    }

    /**
     * Builds the five input-label styles and records each resolved text in labelTexts. In the SDS
     * package, label one's text key is forced to "label_id_SWD" before resolving. The param types
     * name the arguments setupViews uses to override these texts.
     */
    private void setupInputLabels() {
        String textView1Key = "child_template21_input_label1_text";
        String textView1Value = AppUtils.getTrimmedProperty(textView1Key);
        if (AppConfig.isSdsPackage())
            textView1Value = "label_id_SWD";

        String textView1ColorKey = "child_template21_input_label1_text_color";
        String textView1ColorValue = AppUtils.getTrimmedProperty(textView1ColorKey);

        String textView1SizeKey = "child_template21_input_label1_text_size";
        String textView1SizeValue = AppUtils.getTrimmedProperty(textView1SizeKey);

        String textView1StyleKey = "child_template21_input_label1_text_style";
        String textView1StyleValue = AppUtils.getTrimmedProperty(textView1StyleKey);

        String textViewInputFontAttributeOverrieKey = "child_template21_input_label1_font_attributes_override";
        String textViewInputFontAttributeOverridevalue = AppUtils.getTrimmedProperty(textViewInputFontAttributeOverrieKey);

        String textViewInputParamTypeKey = "child_template21_input_label1_param_type";
        String textViewInputParamTypeValue = AppUtils.getTrimmedProperty(textViewInputParamTypeKey);

        TextViewProperties textviewProperties = new TextViewProperties();
        textviewProperties.setmText(app.getProperty(textView1Value));
        textviewProperties.setmTextParamType(textViewInputParamTypeValue);
        labelTexts.add(textviewProperties.getmText());

        // With the override on, the label's own colour, size and style apply; otherwise the
        // default label style does.
        if ("true".equalsIgnoreCase(textViewInputFontAttributeOverridevalue)) {
            applyTextStyle(textviewProperties, textView1ColorValue, textView1SizeValue, textView1StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textviewProperties, labelTextColor, labelTextSize, labelTextStyle);
        }

        // 2nd label
        String textView2Key = "child_template21_input_label2_text";
        String textView2Value = AppUtils.getTrimmedProperty(textView2Key);

        String textView2ColorKey = "child_template21_input_label2_text_color";
        String textView2ColorValue = AppUtils.getTrimmedProperty(textView2ColorKey);

        String textView2SizeKey = "child_template21_input_label2_text_size";
        String textView2SizeValue = AppUtils.getTrimmedProperty(textView2SizeKey);

        String textView2StyleKey = "child_template21_input_label2_text_style";
        String textView2StyleValue = AppUtils.getTrimmedProperty(textView2StyleKey);

        String textView2fontAttributesOverrideKey = "child_template21_input_label2_font_attributes_override";
        String textView2fontAttributesOverrideValue = AppUtils.getTrimmedProperty(textView2fontAttributesOverrideKey);

        String textView2InputParamTypeKey = "child_template21_input_label2_param_type";
        String textView2InputParamTypeValue = AppUtils.getTrimmedProperty(textView2InputParamTypeKey);

        TextViewProperties textviewProperties2 = new TextViewProperties();
        textviewProperties2.setmTextParamType(textView2InputParamTypeValue);
        textviewProperties2.setmText(app.getProperty(textView2Value));
        labelTexts.add(textviewProperties2.getmText());

        if ("true".equalsIgnoreCase(textView2fontAttributesOverrideValue)) {
            applyTextStyle(textviewProperties2, textView2ColorValue, textView2SizeValue, textView2StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textviewProperties2, labelTextColor, labelTextSize, labelTextStyle);
        }

        // 3rd label
        String textView3Key = "child_template21_input_label3_text";
        String textView3Value = AppUtils.getTrimmedProperty(textView3Key);

        String textView3ColorKey = "child_template21_input_label3_text_color";
        String textView3ColorValue = AppUtils.getTrimmedProperty(textView3ColorKey);

        String textView3SizeKey = "child_template21_input_label3_text_size";
        String textView3SizeValue = AppUtils.getTrimmedProperty(textView3SizeKey);

        String textView3StyleKey = "child_template21_input_label3_text_style";
        String textView3StyleValue = AppUtils.getTrimmedProperty(textView3StyleKey);

        String textView3fontAttributesOverrideKey = "child_template21_input_label3_font_attributes_override";
        String textView3fontAttributesOverrideValue = AppUtils.getTrimmedProperty(textView3fontAttributesOverrideKey);

        String textView3InputParamTypeKey = "child_template21_input_label3_param_type";
        String textView3InputParamTypeValue = AppUtils.getTrimmedProperty(textView3InputParamTypeKey);

        TextViewProperties textviewProperties3 = new TextViewProperties();
        textviewProperties3.setmTextParamType(textView3InputParamTypeValue);
        textviewProperties3.setmText(app.getProperty(textView3Value));
        labelTexts.add(textviewProperties3.getmText());

        if ("true".equalsIgnoreCase(textView3fontAttributesOverrideValue)) {
            applyTextStyle(textviewProperties3, textView3ColorValue, textView3SizeValue, textView3StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textviewProperties3, labelTextColor, labelTextSize, labelTextStyle);
        }

        // 4th label
        String textView4Key = "child_template21_input_label4_text";
        String textView4Value = AppUtils.getTrimmedProperty(textView4Key);

        String textView4ColorKey = "child_template21_input_label4_text_color";
        String textView4ColorValue = AppUtils.getTrimmedProperty(textView4ColorKey);

        String textView4SizeKey = "child_template21_input_label4_text_size";
        String textView4SizeValue = AppUtils.getTrimmedProperty(textView4SizeKey);

        String textView4StyleKey = "child_template21_input_label4_text_style";
        String textView4StyleValue = AppUtils.getTrimmedProperty(textView4StyleKey);

        String textView4fontAttributesOverrideKey = "child_template21_input_label4_font_attributes_override";
        String textView4fontAttributesOverrideValue = AppUtils.getTrimmedProperty(textView4fontAttributesOverrideKey);

        String textView4InputParamTypeKey = "child_template21_input_label4_param_type";
        String textView4InputParamTypeValue = AppUtils.getTrimmedProperty(textView4InputParamTypeKey);

        TextViewProperties textviewProperties4 = new TextViewProperties();
        textviewProperties4.setmTextParamType(textView4InputParamTypeValue);
        textviewProperties4.setmText(app.getProperty(textView4Value));
        labelTexts.add(textviewProperties4.getmText());

        if ("true".equalsIgnoreCase(textView4fontAttributesOverrideValue)) {
            applyTextStyle(textviewProperties4, textView4ColorValue, textView4SizeValue, textView4StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textviewProperties4, labelTextColor, labelTextSize, labelTextStyle);
        }

        // 5th label
        String textView5Key = "child_template21_input_label5_text";
        String textView5Value = AppUtils.getTrimmedProperty(textView5Key);

        String textView5ColorKey = "child_template21_input_label5_text_color";
        String textView5ColorValue = AppUtils.getTrimmedProperty(textView5ColorKey);

        String textView5SizeKey = "child_template21_input_label5_text_size";
        String textView5SizeValue = AppUtils.getTrimmedProperty(textView5SizeKey);

        String textView5StyleKey = "child_template21_input_label5_text_style";
        String textView5StyleValue = AppUtils.getTrimmedProperty(textView5StyleKey);

        String textView5fontAttributesOverrideKey = "child_template21_input_label5_font_attributes_override";
        String textView5fontAttributesOverrideValue = AppUtils.getTrimmedProperty(textView5fontAttributesOverrideKey);

        String textView5InputParamTypeKey = "child_template21_input_label5_param_type";
        String textView5InputParamTypeValue = AppUtils.getTrimmedProperty(textView5InputParamTypeKey);

        TextViewProperties textviewProperties5 = new TextViewProperties();
        textviewProperties5.setmText(app.getProperty(textView5Value));
        textviewProperties5.setmTextParamType(textView5InputParamTypeValue);
        labelTexts.add(textviewProperties5.getmText());

        if ("true".equalsIgnoreCase(textView5fontAttributesOverrideValue)) {
            applyTextStyle(textviewProperties5, textView5ColorValue, textView5SizeValue, textView5StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textviewProperties5, labelTextColor, labelTextSize, labelTextStyle);
        }

        // Positions 0 to 4 match the five input rows of setupViews.
        inputLabelProperties.add(textviewProperties);
        inputLabelProperties.add(textviewProperties2);
        inputLabelProperties.add(textviewProperties3);
        inputLabelProperties.add(textviewProperties4);
        inputLabelProperties.add(textviewProperties5);
    }

    /**
     * Produces the five input-row visibility strings. The field-six and search keys are read but
     * not kept. When the category drop-down is disabled, row two is forced to "false".
     */
    private void loadFieldVisibilities() {

        String editText1Visibility_FieldKey = "child_template21_input_field1_visibilty";
        String input_field1_visibility = AppUtils.getTrimmedProperty(editText1Visibility_FieldKey);

        String editText2Visibility_FieldKey = "child_template21_input_field2_visibilty";
        String isCategoryDropDownVisibilty = AppUtils.getTrimmedProperty(editText2Visibility_FieldKey);

        String editText3Visibility_FieldKey = "child_template21_input_field3_visibilty";
        String input_field3_visibility = AppUtils.getTrimmedProperty(editText3Visibility_FieldKey);

        String editText4Visibility_FieldKey = "child_template21_input_field4_visibilty";
        String input_field4_visibility = AppUtils.getTrimmedProperty(editText4Visibility_FieldKey);

        String editText5Visibility_FieldKey = "child_template21_input_field5_visibilty";
        String input_field5_visibility = AppUtils.getTrimmedProperty(editText5Visibility_FieldKey);

        String input_field6_visibility_key = "child_template21_input_field6_visibilty";
        AppUtils.getTrimmedProperty(input_field6_visibility_key);

        AppUtils.getTrimmedProperty(TemplateKeys2.dialogTemplateButtonLinearLayoutListviewSearchviewKey2);

        if (!fieldVisibilityEnabled) {
            isCategoryDropDownVisibilty = "false";
        }

        inputFieldVisibilities.add(input_field1_visibility);
        inputFieldVisibilities.add(isCategoryDropDownVisibilty);
        inputFieldVisibilities.add(input_field3_visibility);
        inputFieldVisibilities.add(input_field4_visibility);
        inputFieldVisibilities.add(input_field5_visibility);
    }

    /**
     * Turns each border visibility string into a boolean with the shared visibility helper, one
     * per input row in row order.
     */
    private void loadInputBorderVisibilities() {

        String editText1Visibility_FieldKey = "child_template21_input_field1_border_visibilty";
        String input_border_visibility = AppUtils.getTrimmedProperty(editText1Visibility_FieldKey);
        boolean isBorderVisible = AppUtils.isTextViewVisible(input_border_visibility);

        String editText2Visibility_FieldKey = "child_template21_input_field2_border_visibilty";
        String input2_border_visibility = AppUtils.getTrimmedProperty(editText2Visibility_FieldKey);
        boolean isBorder2Visible = AppUtils.isTextViewVisible(input2_border_visibility);

        String editText3Visibility_FieldKey = "child_template21_input_field3_border_visibilty";
        String input_field3_border_visibility = AppUtils.getTrimmedProperty(editText3Visibility_FieldKey);
        boolean isBorder3Visible = AppUtils.isTextViewVisible(input_field3_border_visibility);

        String editText4Visibility_FieldKey = "child_template21_input_field4_border_visibilty";
        String input_field4_border_visibility = AppUtils.getTrimmedProperty(editText4Visibility_FieldKey);
        boolean isBorder4Visible = AppUtils.isTextViewVisible(input_field4_border_visibility);

        String editText5Visibility_FieldKey = "child_template21_input_field5_border_visibilty";
        String input_field5_border_visibility = AppUtils.getTrimmedProperty(editText5Visibility_FieldKey);
        boolean isBorder5Visible = AppUtils.isTextViewVisible(input_field5_border_visibility);

        inputBorderVisibilities.add(isBorderVisible);
        inputBorderVisibilities.add(isBorder2Visible);
        inputBorderVisibilities.add(isBorder3Visible);
        inputBorderVisibilities.add(isBorder4Visible);
        inputBorderVisibilities.add(isBorder5Visible);
    }

    /**
     * Style for the first edit text inside list rows: hint colour, visibility, size, keyboard type
     * and text colour, passed to every list adapter.
     */
    private EditTextProperties buildListEditText1Properties() {
        EditTextProperties listEditText1Properties = new EditTextProperties();
        String listedittext1hintcolorKey = "child_template21_list_item_edit_text_hint_1_color";
        String listedittext1hintcolorValue = AppUtils.getTrimmedProperty(listedittext1hintcolorKey);

        String listedittext1VisibilityKey = "child_template21_list_item_edit_text_1_visibility";
        String listedittext1Visibilityvalue = AppUtils.getTrimmedProperty(listedittext1VisibilityKey);

        String listedittext1textsizeKey = "child_template21_list_item_edit_text_text_1_size";
        String listedittext1textsizeValue = AppUtils.getTrimmedProperty(listedittext1textsizeKey);

        String listedittext1kbtypeKey = "child_template21_list_item_edit_text_1_keyboard_type";
        String listedittext1kbtypeValue = AppUtils.getTrimmedProperty(listedittext1kbtypeKey);

        String listedittext1textcolorKey = "child_template21_list_item_edit_text_text_1_color";
        String listedittext1textcolorValue = AppUtils.getTrimmedProperty(listedittext1textcolorKey);

        listEditText1Properties.setmEdtHintTextColor(listedittext1hintcolorValue);
        listEditText1Properties.setmEdtVisibility(listedittext1Visibilityvalue);
        listEditText1Properties.setmEdtTextSize(listedittext1textsizeValue);
        listEditText1Properties.setmKeyBoardType(listedittext1kbtypeValue);
        listEditText1Properties.setmEdtTextColor(listedittext1textcolorValue);
        return listEditText1Properties;
    }

    /**
     * Same as the first list edit text, for the second one, from its own keys.
     */
    private EditTextProperties buildListEditText2Properties() {
        EditTextProperties listEditText2Properties = new EditTextProperties();
        String listedittext2hintcolorKey = "child_template21_list_item_edit_text_hint_2_color";
        String listedittext2hintcolorValue = AppUtils.getTrimmedProperty(listedittext2hintcolorKey);

        String listedittext2VisibilityKey = "child_template21_list_item_edit_text_2_visibility";
        String listedittext2Visibilityvalue = AppUtils.getTrimmedProperty(listedittext2VisibilityKey);

        String listedittext2textsizeKey = "child_template21_list_item_edit_text_2_text_size";
        String listedittext2textsizeValue = AppUtils.getTrimmedProperty(listedittext2textsizeKey);

        String listedittext2kbtypeKey = "child_template21_list_item_edit_text_2_keyboard_type";
        String listedittext2kbtypeValue = AppUtils.getTrimmedProperty(listedittext2kbtypeKey);

        String listedittext2textcolorKey = "child_template21_list_item_edit_text_2_text_color";
        String listedittext2textcolorValue = AppUtils.getTrimmedProperty(listedittext2textcolorKey);

        listEditText2Properties.setmEdtHintTextColor(listedittext2hintcolorValue);
        listEditText2Properties.setmEdtVisibility(listedittext2Visibilityvalue);
        listEditText2Properties.setmEdtTextSize(listedittext2textsizeValue);
        listEditText2Properties.setmKeyBoardType(listedittext2kbtypeValue);
        listEditText2Properties.setmEdtTextColor(listedittext2textcolorValue);
        return listEditText2Properties;
    }

    /**
     * List label five: text resolved through app.getProperty, visibility and override flags turned
     * into booleans by the same visibility helper, and value-style defaults when the override is
     * off.
     */
    private TextViewProperties buildListItemLabel5Properties() {
        TextViewProperties listItemLabel5Properties = new TextViewProperties();
        // label5
        String listItemLabel5TextColorKey = "child_template21_list_item_label5_text_color";
        String listItemLabel5TextColorValue = AppUtils.getTrimmedProperty(listItemLabel5TextColorKey);

        String listItemLabel5TextFontKey = "child_template21_list_item_label5_text_style";
        String listItemLabel5TextFontValue = AppUtils.getTrimmedProperty(listItemLabel5TextFontKey);

        String listItemLabel5TextSizeKey = "child_template21_list_item_label5_text_size";
        String listItemLabel5TextSizeValue = AppUtils.getTrimmedProperty(listItemLabel5TextSizeKey);

        // isVisible
        String listItemLabel5TextVisibleStatusKey = "child_template21_list_item_label5_visibility";
        String listItemLabel5TextVisibleStatusValue = AppUtils.getTrimmedProperty(listItemLabel5TextVisibleStatusKey);
        boolean isListItemLabel5TextVisibileValue = AppUtils.isTextViewVisible(listItemLabel5TextVisibleStatusValue);

        String listItemLabel5TextViewFontPropertyFile = "child_template21_list_item_label5_text_font_attributes_override";
        String listItemLabel5TextViewFontPropertyFilevalue = AppUtils.getTrimmedProperty(listItemLabel5TextViewFontPropertyFile);
        boolean islistItemLabel5TextFontOverrideValue = AppUtils.isTextViewVisible(listItemLabel5TextViewFontPropertyFilevalue);

        String listItemLabel5InputParamTypeKey = "child_template21_list_item_label5_param_type";
        String listItemLabel5InputParamTypeValue = AppUtils.getTrimmedProperty(listItemLabel5InputParamTypeKey);

        String listItemLabel5TextKey = "child_template21_list_item_label5_text";
        String listItemLabel5TextValue = AppUtils.getTrimmedProperty(listItemLabel5TextKey);

        listItemLabel5Properties.setmTextParamType(listItemLabel5InputParamTypeValue);
        listItemLabel5Properties.setmText(app.getProperty(listItemLabel5TextValue));
        listItemLabel5Properties.setmIsTextViewVisibile(isListItemLabel5TextVisibileValue);

        if (islistItemLabel5TextFontOverrideValue) {
            listItemLabel5Properties.setmTextColor(listItemLabel5TextColorValue);
            listItemLabel5Properties.setmTextFont(listItemLabel5TextFontValue);
            listItemLabel5Properties.setmTextSize(listItemLabel5TextSizeValue);
        } else {
            listItemLabel5Properties.setmTextColor(valueTextColor);
            listItemLabel5Properties.setmTextFont(valueTextStyle);
            listItemLabel5Properties.setmTextSize(valueTextSize);
        }

        return listItemLabel5Properties;
    }

    /**
     * Same pattern as list label five, using the label4 keys.
     */
    private TextViewProperties buildListItemLabel4Properties() {

        TextViewProperties listItemLabel4Properties = new TextViewProperties();
        // label4
        String listItemLabel4TextColorKey = "child_template21_list_item_label4_text_color";
        String listItemLabel4TextColorValue = AppUtils.getTrimmedProperty(listItemLabel4TextColorKey);

        String listItemLabel4TextFontKey = "child_template21_list_item_label4_text_style";
        String listItemLabel4TextFontValue = AppUtils.getTrimmedProperty(listItemLabel4TextFontKey);

        String listItemLabel4TextSizeKey = "child_template21_list_item_label4_text_size";
        String listItemLabel4TextSizeValue = AppUtils.getTrimmedProperty(listItemLabel4TextSizeKey);

        // isVisible
        String listItemLabel4TextVisibleStatusKey = "child_template21_list_item_label4_visibility";
        String listItemLabel4TextVisibleStatusValue = AppUtils.getTrimmedProperty(listItemLabel4TextVisibleStatusKey);
        boolean isListItemLabel4TextVisibileValue = AppUtils.isTextViewVisible(listItemLabel4TextVisibleStatusValue);

        String listItemLabel4TextViewFontPropertyFile = "child_template21_list_item_label4_text_font_attributes_override";
        String listItemLabel4TextViewFontPropertyFilevalue = AppUtils.getTrimmedProperty(listItemLabel4TextViewFontPropertyFile);
        boolean islistItemLabel4TextFontOverrideValue = AppUtils.isTextViewVisible(listItemLabel4TextViewFontPropertyFilevalue);

        String listItemLabel4InputParamTypeKey = "child_template21_list_item_label4_param_type";
        String listItemLabel4InputParamTypeValue = AppUtils.getTrimmedProperty(listItemLabel4InputParamTypeKey);

        String listItemLabel4TextKey = "child_template21_list_item_label4_text";
        String listItemLabel4TextValue = AppUtils.getTrimmedProperty(listItemLabel4TextKey);

        listItemLabel4Properties.setmTextParamType(listItemLabel4InputParamTypeValue);
        listItemLabel4Properties.setmText(app.getProperty(listItemLabel4TextValue));
        listItemLabel4Properties.setmIsTextViewVisibile(isListItemLabel4TextVisibileValue);

        if (islistItemLabel4TextFontOverrideValue) {
            listItemLabel4Properties.setmTextColor(listItemLabel4TextColorValue);
            listItemLabel4Properties.setmTextFont(listItemLabel4TextFontValue);
            listItemLabel4Properties.setmTextSize(listItemLabel4TextSizeValue);
        } else {
            listItemLabel4Properties.setmTextColor(valueTextColor);
            listItemLabel4Properties.setmTextFont(valueTextStyle);
            listItemLabel4Properties.setmTextSize(valueTextSize);
        }
        return listItemLabel4Properties;
    }

    /**
     * First list label. Unlike labels two to six, its text is stored as read without
     * app.getProperty, and with the override off it falls back on the label defaults instead of
     * the value defaults.
     */
    private TextViewProperties buildListItemLabelProperties() {

        TextViewProperties listItemLabelProperties = new TextViewProperties();
        // label1
        String listItemLabelTextKey = "child_template21_list_item_label_text";
        String listItemLabelTextValue = AppUtils.getTrimmedProperty(listItemLabelTextKey);

        String listItemLabelTextColorKey = "child_template21_list_item_label_text_color";
        String listItemLabelTextColorValue = AppUtils.getTrimmedProperty(listItemLabelTextColorKey);

        String listItemLabelTextFontKey = "child_template21_list_item_label_text_style";
        String listItemLabelTextFontValue = AppUtils.getTrimmedProperty(listItemLabelTextFontKey);

        String listItemLabelTextSizeKey = "child_template21_list_item_label_text_size";
        String listItemLabelTextSizeValue = AppUtils.getTrimmedProperty(listItemLabelTextSizeKey);

        // isVisible
        String listItemLabelTextVisibleStatusKey = "child_template21_list_item_label_visibility";
        String listItemLabelTextVisibleStatusValue = AppUtils.getTrimmedProperty(listItemLabelTextVisibleStatusKey);
        boolean isListItemTextVisibileValue = AppUtils.isTextViewVisible(listItemLabelTextVisibleStatusValue);

        String labelPropertyFileKey = "child_template21_list_item_label_text_font_attributes_override";
        String labelPropertyFileValue = AppUtils.getTrimmedProperty(labelPropertyFileKey);
        boolean isLabelFontOverride = AppUtils.isTextViewVisible(labelPropertyFileValue);

        String labelParamTypeKey = "child_template21_list_item_label_param_type";
        String labelItemLabelParamType = AppUtils.getTrimmedProperty(labelParamTypeKey);

        listItemLabelProperties.setmTextParamType(labelItemLabelParamType);

        AppLogger.info(TAG, "isListItemValueVisiblity is" + isListItemTextVisibileValue);

        listItemLabelProperties.setmText(listItemLabelTextValue);
        listItemLabelProperties.setmTextParamType(labelItemLabelParamType);
        listItemLabelProperties.setmIsTextViewVisibile(isListItemTextVisibileValue);

        if (isLabelFontOverride) {

            listItemLabelProperties.setmTextColor(listItemLabelTextColorValue);
            listItemLabelProperties.setmTextFont(listItemLabelTextFontValue);
            listItemLabelProperties.setmTextSize(listItemLabelTextSizeValue);

        } else {
            listItemLabelProperties.setmTextColor(labelTextColor);
            listItemLabelProperties.setmTextFont(labelTextStyle);
            listItemLabelProperties.setmTextSize(labelTextSize);

        }
        return listItemLabelProperties;
    }

    /**
     * Same pattern as list label five, using the label6 keys.
     */
    private TextViewProperties buildListItemLabel6Properties() {
        TextViewProperties listItemLabel6Properties = new TextViewProperties();
        // label6
        String listItemLabel6TextColorKey = "child_template21_list_item_label6_text_color";
        String listItemLabel6TextColorValue = AppUtils.getTrimmedProperty(listItemLabel6TextColorKey);

        String listItemLabel6TextFontKey = "child_template21_list_item_label6_text_style";
        String listItemLabel6TextFontValue = AppUtils.getTrimmedProperty(listItemLabel6TextFontKey);

        String listItemLabel6TextSizeKey = "child_template21_list_item_label6_text_size";
        String listItemLabel6TextSizeValue = AppUtils.getTrimmedProperty(listItemLabel6TextSizeKey);

        // isVisible
        String listItemLabel6TextVisibleStatusKey = "child_template21_list_item_label6_visibility";
        String listItemLabel6TextVisibleStatusValue = AppUtils.getTrimmedProperty(listItemLabel6TextVisibleStatusKey);
        boolean isListItemLabel6TextVisibileValue = AppUtils.isTextViewVisible(listItemLabel6TextVisibleStatusValue);

        String listItemLabel6TextViewFontPropertyFile = "child_template21_list_item_label6_text_font_attributes_override";
        String listItemLabel6TextViewFontPropertyFilevalue = AppUtils.getTrimmedProperty(listItemLabel6TextViewFontPropertyFile);
        boolean islistItemLabel6TextFontOverrideValue = AppUtils.isTextViewVisible(listItemLabel6TextViewFontPropertyFilevalue);

        String listItemLabel6InputParamTypeKey = "child_template21_list_item_label6_param_type";
        String listItemLabel6InputParamTypeValue = AppUtils.getTrimmedProperty(listItemLabel6InputParamTypeKey);

        String listItemLabel6TextKey = "child_template21_list_item_label6_text";
        String listItemLabel6TextValue = AppUtils.getTrimmedProperty(listItemLabel6TextKey);

        listItemLabel6Properties.setmTextParamType(listItemLabel6InputParamTypeValue);
        listItemLabel6Properties.setmText(app.getProperty(listItemLabel6TextValue));
        listItemLabel6Properties.setmIsTextViewVisibile(isListItemLabel6TextVisibileValue);

        if (islistItemLabel6TextFontOverrideValue) {
            listItemLabel6Properties.setmTextColor(listItemLabel6TextColorValue);
            listItemLabel6Properties.setmTextFont(listItemLabel6TextFontValue);
            listItemLabel6Properties.setmTextSize(listItemLabel6TextSizeValue);
        } else {
            listItemLabel6Properties.setmTextColor(valueTextColor);
            listItemLabel6Properties.setmTextFont(valueTextStyle);
            listItemLabel6Properties.setmTextSize(valueTextSize);
        }
        return listItemLabel6Properties;
    }

    /**
     * Same pattern as list label five, using the label3 keys.
     */
    private TextViewProperties buildListItemLabel3Properties() {
        TextViewProperties listItemLabel3Properties = new TextViewProperties();

        // label3
        String listItemLabel3TextColorKey = "child_template21_list_item_label3_text_color";
        String listItemLabel3TextColorValue = AppUtils.getTrimmedProperty(listItemLabel3TextColorKey);

        String listItemLabel3TextFontKey = "child_template21_list_item_label3_text_style";
        String listItemLabel3TextFontValue = AppUtils.getTrimmedProperty(listItemLabel3TextFontKey);

        String listItemLabel3TextSizeKey = "child_template21_list_item_label3_text_size";
        String listItemLabel3TextSizeValue = AppUtils.getTrimmedProperty(listItemLabel3TextSizeKey);

        // isVisible
        String listItemLabel3TextVisibleStatusKey = "child_template21_list_item_label3_visibility";
        String listItemLabel3TextVisibleStatusValue = AppUtils.getTrimmedProperty(listItemLabel3TextVisibleStatusKey);
        boolean isListItemLabel3TextVisibileValue = AppUtils.isTextViewVisible(listItemLabel3TextVisibleStatusValue);

        String listItemLabel3TextViewFontPropertyFile = "child_template21_list_item_label3_text_font_attributes_override";
        String listItemLabel3TextViewFontPropertyFilevalue = AppUtils.getTrimmedProperty(listItemLabel3TextViewFontPropertyFile);
        boolean islistItemLabel3TextFontOverrideValue = AppUtils.isTextViewVisible(listItemLabel3TextViewFontPropertyFilevalue);

        String listItemLabel3InputParamTypeKey = "child_template21_list_item_label3_param_type";
        String listItemLabel3InputParamTypeValue = AppUtils.getTrimmedProperty(listItemLabel3InputParamTypeKey);

        String listItemLabel3TextKey = "child_template21_list_item_label3_text";
        String listItemLabel3TextValue = AppUtils.getTrimmedProperty(listItemLabel3TextKey);

        listItemLabel3Properties.setmTextParamType(listItemLabel3InputParamTypeValue);
        listItemLabel3Properties.setmText(app.getProperty(listItemLabel3TextValue));
        listItemLabel3Properties.setmIsTextViewVisibile(isListItemLabel3TextVisibileValue);

        if (islistItemLabel3TextFontOverrideValue) {
            listItemLabel3Properties.setmTextColor(listItemLabel3TextColorValue);
            listItemLabel3Properties.setmTextFont(listItemLabel3TextFontValue);
            listItemLabel3Properties.setmTextSize(listItemLabel3TextSizeValue);
        } else {
            listItemLabel3Properties.setmTextColor(valueTextColor);
            listItemLabel3Properties.setmTextFont(valueTextStyle);
            listItemLabel3Properties.setmTextSize(valueTextSize);
        }

        return listItemLabel3Properties;
    }

    /**
     * Same pattern as list label five, using the label2 keys.
     */
    private TextViewProperties buildListItemLabel2Properties() {
        TextViewProperties listItemLabel2Properties = new TextViewProperties();

        // label2
        String listItemLabel2TextColorKey = "child_template21_list_item_label2_text_color";
        String listItemLabel2TextColorValue = AppUtils.getTrimmedProperty(listItemLabel2TextColorKey);

        String listItemLabel2TextFontKey = "child_template21_list_item_label2_text_style";
        String listItemLabel2TextFontValue = AppUtils.getTrimmedProperty(listItemLabel2TextFontKey);

        String listItemLabel2TextSizeKey = "child_template21_list_item_label2_text_size";
        String listItemLabel2TextSizeValue = AppUtils.getTrimmedProperty(listItemLabel2TextSizeKey);

        // isVisible
        String listItemLabel2TextVisibleStatusKey = "child_template21_list_item_label2_visibility";
        String listItemLabel2TextVisibleStatusValue = AppUtils.getTrimmedProperty(listItemLabel2TextVisibleStatusKey);
        boolean isListItemLabel2TextVisibileValue = AppUtils.isTextViewVisible(listItemLabel2TextVisibleStatusValue);

        String listItemLabel2TextViewFontPropertyFile = "child_template21_list_item_label2_text_font_attributes_override";
        String listItemLabel2TextViewFontPropertyFilevalue = AppUtils.getTrimmedProperty(listItemLabel2TextViewFontPropertyFile);
        boolean islistItemLabel2TextFontOverrideValue = AppUtils.isTextViewVisible(listItemLabel2TextViewFontPropertyFilevalue);

        String listItemLabel2InputParamTypeKey = "child_template21_list_item_label2_param_type";
        String listItemLabel2InputParamTypeValue = AppUtils.getTrimmedProperty(listItemLabel2InputParamTypeKey);

        String listItemLabel2TextKey = "child_template21_list_item_label2_text";
        String listItemLabel2TextValue = AppUtils.getTrimmedProperty(listItemLabel2TextKey);

        listItemLabel2Properties.setmTextParamType(listItemLabel2InputParamTypeValue);
        listItemLabel2Properties.setmText(app.getProperty(listItemLabel2TextValue));

        listItemLabel2Properties.setmIsTextViewVisibile(isListItemLabel2TextVisibileValue);

        if (islistItemLabel2TextFontOverrideValue) {
            listItemLabel2Properties.setmTextColor(listItemLabel2TextColorValue);
            listItemLabel2Properties.setmTextFont(listItemLabel2TextFontValue);
            listItemLabel2Properties.setmTextSize(listItemLabel2TextSizeValue);
        } else {
            listItemLabel2Properties.setmTextColor(valueTextColor);
            listItemLabel2Properties.setmTextFont(valueTextStyle);
            listItemLabel2Properties.setmTextSize(valueTextSize);
        }
        return listItemLabel2Properties;
    }

    /**
     * Of the list keys read here only two are kept: the list's next template, which seeds
     * pendingNextTemplate until a button click replaces it, and the data-to-load API list.
     */
    private void loadDataSources() {

        String showDialogButton = "child_template21_list_data_source_type";
        AppUtils.getTrimmedProperty(showDialogButton);

        String actionApiName = "child_template21_list_data_web_service_api_name";
        AppUtils.getTrimmedProperty(actionApiName);

        String hasAction = "child_template21_list_has_action";
        AppUtils.getTrimmedProperty(hasAction);

        String actionTypeKey = "child_template21_list_action_type";
        AppUtils.getTrimmedProperty(actionTypeKey);

        String nextTeamplateKey = "child_template21_list_next_template";
        pendingNextTemplate = AppUtils.getTrimmedProperty(nextTeamplateKey);

        String nextTeamplateFileKey = "child_template21_list_next_template_properties_file";
        AppUtils.getTrimmedProperty(nextTeamplateFileKey);

        String longPressDataApiNameKey = "child_template21_list_longpress_data_web_service_api_name";
        AppUtils.getTrimmedProperty(longPressDataApiNameKey);

        String longPressActionTypekey = "child_template21_list_longpress_action_type";
        AppUtils.getTrimmedProperty(longPressActionTypekey);

        String longPressNextTemplateKey = "child_template21_list_longpress_next_template";
        AppUtils.getTrimmedProperty(longPressNextTemplateKey);

        String longPressNextPropertieskey = "child_template21_list_longpress_next_template_properties_file";
        AppUtils.getTrimmedProperty(longPressNextPropertieskey);

        String dataToLoadKey = "child_template21_list_data_to_load_webservice_api";
        String dataToLoadValue = AppUtils.getTrimmedProperty(dataToLoadKey);

        // Split only when non-empty, so dataToLoadApis stays null otherwise, and every later check
        // tests for null first.
        if (dataToLoadValue != null && dataToLoadValue.length() > 0) {
            dataToLoadApis = dataToLoadValue.split(",");
        }
    }

    /**
     * Builds the ten label styles; texts are resolved through app.getProperty and param types name
     * the arguments that may replace them. Only labels one to three get a visibility string, and
     * setupViews decides row visibility from labelVisibilities instead.
     */
    private void setupLabels() {

        String textViewVisibilityKey1 = "child_template21_label1_visibility";
        String textView1VisibilityVale = AppUtils.getTrimmedProperty(textViewVisibilityKey1);

        String textView1Key = "child_template21_label1";
        String textView1Value = AppUtils.getTrimmedProperty(textView1Key);

        String textViewInputParamTypeKey = "child_template21_label1_param_type";
        String textViewInputParamTypeValue = AppUtils.getTrimmedProperty(textViewInputParamTypeKey);

        String textView1ColorKey = "child_template21_label1_color";
        String textView1ColorValue = AppUtils.getTrimmedProperty(textView1ColorKey);

        String textView1SizeKey = "child_template21_label1_size";
        String textView1SizeValue = AppUtils.getTrimmedProperty(textView1SizeKey);

        String textView1StyleKey = "child_template21_label1_style";
        String textView1StyleValue = AppUtils.getTrimmedProperty(textView1StyleKey);

        String textViewInputFontAttributeOverrieKey = "child_template21_label1_font_attributes_override";
        String textViewInputFontAttributeOverridevalue = AppUtils.getTrimmedProperty(textViewInputFontAttributeOverrieKey);

        TextViewProperties textviewProperties = new TextViewProperties();
        textviewProperties.setmText(app.getProperty(textView1Value));
        textviewProperties.setmTextParamType(textViewInputParamTypeValue);
        textviewProperties.setmIsTextViewVisibile(textView1VisibilityVale);

        // With the override on, the label's own colour, size and style apply; otherwise the
        // default label style does.
        if ("true".equalsIgnoreCase(textViewInputFontAttributeOverridevalue)) {
            applyTextStyle(textviewProperties, textView1ColorValue, textView1SizeValue, textView1StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textviewProperties, labelTextColor, labelTextSize, labelTextStyle);
        }

        String textViewVisibilityKey2 = "child_template21_label2_visibility";
        String textView2VisibilityVale = AppUtils.getTrimmedProperty(textViewVisibilityKey2);

        String textView2Key = "child_template21_label2";
        String textView2Value = AppUtils.getTrimmedProperty(textView2Key);

        String textViewInputParamTypeKey2 = "child_template21_label2_param_type";
        String textViewInputParamTypeValue2 = AppUtils.getTrimmedProperty(textViewInputParamTypeKey2);

        String textView2ColorKey = "child_template21_label2_color";
        String textView2ColorValue = AppUtils.getTrimmedProperty(textView2ColorKey);

        String textView2SizeKey = "child_template21_label2_size";
        String textView2SizeValue = AppUtils.getTrimmedProperty(textView2SizeKey);

        String textView2StyleKey = "child_template21_label2_style";
        String textView2StyleValue = AppUtils.getTrimmedProperty(textView2StyleKey);

        String textView2FontAttributeOverrieKey = "child_template21_label2_font_attributes_override";
        String textView2FontAttributeOverridevalue = AppUtils.getTrimmedProperty(textView2FontAttributeOverrieKey);

        TextViewProperties textview2Properties = new TextViewProperties();
        textview2Properties.setmText(app.getProperty(textView2Value));
        textview2Properties.setmTextParamType(textViewInputParamTypeValue2);

        if ("true".equalsIgnoreCase(textView2FontAttributeOverridevalue)) {
            applyTextStyle(textview2Properties, textView2ColorValue, textView2SizeValue, textView2StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textview2Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        textview2Properties.setmIsTextViewVisibile(textView2VisibilityVale);

        String textViewVisibilityKey3 = "child_template21_label3_visibility";
        String textView3VisibilityVale = AppUtils.getTrimmedProperty(textViewVisibilityKey3);

        String textView3Key = "child_template21_label3";
        String textView3Value = AppUtils.getTrimmedProperty(textView3Key);

        String textViewInputParamTypeKey3 = "child_template21_label3_param_type";
        String textViewInputParamTypeValue3 = AppUtils.getTrimmedProperty(textViewInputParamTypeKey3);

        String textView3ColorKey = "child_template21_label3_color";
        String textView3ColorValue = AppUtils.getTrimmedProperty(textView3ColorKey);

        String textView3SizeKey = "child_template21_label3_size";
        String textView3SizeValue = AppUtils.getTrimmedProperty(textView3SizeKey);

        String textView3StyleKey = "child_template21_label3_style";
        String textView3StyleValue = AppUtils.getTrimmedProperty(textView3StyleKey);

        String textView3FontAttributeOverrieKey = "child_template21_label3_font_attributes_override";
        String textView3FontAttributeOverridevalue = AppUtils.getTrimmedProperty(textView3FontAttributeOverrieKey);

        TextViewProperties textview3Properties = new TextViewProperties();
        textview3Properties.setmText(app.getProperty(textView3Value));
        textview3Properties.setmTextParamType(textViewInputParamTypeValue3);

        textview3Properties.setmIsTextViewVisibile(textView3VisibilityVale);
        if ("true".equalsIgnoreCase(textView3FontAttributeOverridevalue)) {
            applyTextStyle(textview3Properties, textView3ColorValue, textView3SizeValue, textView3StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textview3Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        String textView4Key = "child_template21_label4";
        String textView4Value = AppUtils.getTrimmedProperty(textView4Key);

        String textViewInputParamTypeKey4 = "child_template21_label4_param_type";
        String textViewInputParamTypeValue4 = AppUtils.getTrimmedProperty(textViewInputParamTypeKey4);

        String textView4ColorKey = "child_template21_label4_color";
        String textView4ColorValue = AppUtils.getTrimmedProperty(textView4ColorKey);

        String textView4SizeKey = "child_template21_label4_size";
        String textView4SizeValue = AppUtils.getTrimmedProperty(textView4SizeKey);

        String textView4StyleKey = "child_template21_label4_style";
        String textView4StyleValue = AppUtils.getTrimmedProperty(textView4StyleKey);

        String textView4FontAttributeOverrieKey = "child_template21_label4_font_attributes_override";
        String textView4FontAttributeOverridevalue = AppUtils.getTrimmedProperty(textView4FontAttributeOverrieKey);

        TextViewProperties textview4Properties = new TextViewProperties();
        textview4Properties.setmText(app.getProperty(textView4Value));
        textview4Properties.setmTextParamType(textViewInputParamTypeValue4);

        if ("true".equalsIgnoreCase(textView4FontAttributeOverridevalue)) {
            applyTextStyle(textview4Properties, textView4ColorValue, textView4SizeValue, textView4StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textview4Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        String textView5Key = "child_template21_label5";
        String textView5Value = AppUtils.getTrimmedProperty(textView5Key);

        String textViewInputParamTypeKey5 = "child_template21_label5_param_type";
        String textViewInputParamTypeValue5 = AppUtils.getTrimmedProperty(textViewInputParamTypeKey5);

        String textView5ColorKey = "child_template21_label5_color";
        String textView5ColorValue = AppUtils.getTrimmedProperty(textView5ColorKey);

        String textView5SizeKey = "child_template21_label5_size";
        String textView5SizeValue = AppUtils.getTrimmedProperty(textView5SizeKey);

        String textView5StyleKey = "child_template21_label5_style";
        String textView5StyleValue = AppUtils.getTrimmedProperty(textView5StyleKey);

        String textView5FontAttributeOverrieKey = "child_template21_label5_font_attributes_override";
        String textView5FontAttributeOverridevalue = AppUtils.getTrimmedProperty(textView5FontAttributeOverrieKey);

        TextViewProperties textview5Properties = new TextViewProperties();
        textview5Properties.setmText(app.getProperty(textView5Value));
        textview5Properties.setmTextParamType(textViewInputParamTypeValue5);

        if ("true".equalsIgnoreCase(textView5FontAttributeOverridevalue)) {
            applyTextStyle(textview5Properties, textView5ColorValue, textView5SizeValue, textView5StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textview5Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        String textView6Key = "child_template21_label6";
        String textView6Value = AppUtils.getTrimmedProperty(textView6Key);

        String textViewInputParamTypeKey6 = "child_template21_label6_param_type";
        String textViewInputParamTypeValue6 = AppUtils.getTrimmedProperty(textViewInputParamTypeKey6);

        String textView6ColorKey = "child_template21_label6_color";
        String textView6ColorValue = AppUtils.getTrimmedProperty(textView6ColorKey);

        String textView6SizeKey = "child_template21_label6_size";
        String textView6SizeValue = AppUtils.getTrimmedProperty(textView6SizeKey);

        String textView6StyleKey = "child_template21_label6_style";
        String textView6StyleValue = AppUtils.getTrimmedProperty(textView6StyleKey);

        String textView6FontAttributeOverrieKey = "child_template21_label6_font_attributes_override";
        String textView6FontAttributeOverridevalue = AppUtils.getTrimmedProperty(textView6FontAttributeOverrieKey);

        TextViewProperties textview6Properties = new TextViewProperties();
        textview6Properties.setmText(app.getProperty(textView6Value));
        textview6Properties.setmTextParamType(textViewInputParamTypeValue6);

        if ("true".equalsIgnoreCase(textView6FontAttributeOverridevalue)) {
            applyTextStyle(textview6Properties, textView6ColorValue, textView6SizeValue, textView6StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textview6Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        String textView7Key = "child_template21_label7";
        String textView7Value = AppUtils.getTrimmedProperty(textView7Key);

        String textViewInputParamTypeKey7 = "child_template21_label7_param_type";
        String textViewInputParamTypeValue7 = AppUtils.getTrimmedProperty(textViewInputParamTypeKey7);

        String textView7ColorKey = "child_template21_label7_color";
        String textView7ColorValue = AppUtils.getTrimmedProperty(textView7ColorKey);

        String textView7SizeKey = "child_template21_label7_size";
        String textView7SizeValue = AppUtils.getTrimmedProperty(textView7SizeKey);

        String textView7StyleKey = "child_template21_label7_style";
        String textView7StyleValue = AppUtils.getTrimmedProperty(textView7StyleKey);

        String textView7FontAttributeOverrieKey = "child_template21_label7_font_attributes_override";
        String textView7FontAttributeOverridevalue = AppUtils.getTrimmedProperty(textView7FontAttributeOverrieKey);

        TextViewProperties textview7Properties = new TextViewProperties();
        textview7Properties.setmText(app.getProperty(textView7Value));
        textview7Properties.setmTextParamType(textViewInputParamTypeValue7);

        if ("true".equalsIgnoreCase(textView7FontAttributeOverridevalue)) {
            applyTextStyle(textview7Properties, textView7ColorValue, textView7SizeValue, textView7StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textview7Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        String textView8Key = "child_template21_label8";
        String textView8Value = AppUtils.getTrimmedProperty(textView8Key);

        String textViewInputParamTypeKey8 = "child_template21_label8_param_type";
        String textViewInputParamTypeValue8 = AppUtils.getTrimmedProperty(textViewInputParamTypeKey8);

        String textView8ColorKey = "child_template21_label8_color";
        String textView8ColorValue = AppUtils.getTrimmedProperty(textView8ColorKey);

        String textView8SizeKey = "child_template21_label8_size";
        String textView8SizeValue = AppUtils.getTrimmedProperty(textView8SizeKey);

        String textView8StyleKey = "child_template21_label8_style";
        String textView8StyleValue = AppUtils.getTrimmedProperty(textView8StyleKey);

        String textView8FontAttributeOverrieKey = "child_template21_label8_font_attributes_override";
        String textView8FontAttributeOverridevalue = AppUtils.getTrimmedProperty(textView8FontAttributeOverrieKey);

        TextViewProperties textview8Properties = new TextViewProperties();
        textview8Properties.setmText(app.getProperty(textView8Value));
        textview8Properties.setmTextParamType(textViewInputParamTypeValue8);

        if ("true".equalsIgnoreCase(textView8FontAttributeOverridevalue)) {
            applyTextStyle(textview8Properties, textView8ColorValue, textView8SizeValue, textView8StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textview8Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        String textView9Key = "child_template21_label9";
        String textView9Value = AppUtils.getTrimmedProperty(textView9Key);

        String textViewInputParamTypeKey9 = "child_template21_label9_param_type";
        String textViewInputParamTypeValue9 = AppUtils.getTrimmedProperty(textViewInputParamTypeKey9);

        String textView9ColorKey = "child_template21_label9_color";
        String textView9ColorValue = AppUtils.getTrimmedProperty(textView9ColorKey);

        String textView9SizeKey = "child_template21_label9_size";
        String textView9SizeValue = AppUtils.getTrimmedProperty(textView9SizeKey);

        String textView9StyleKey = "child_template21_label9_style";
        String textView9StyleValue = AppUtils.getTrimmedProperty(textView9StyleKey);

        String textView9FontAttributeOverrieKey = "child_template21_label9_font_attributes_override";
        String textView9FontAttributeOverridevalue = AppUtils.getTrimmedProperty(textView9FontAttributeOverrieKey);

        TextViewProperties textview9Properties = new TextViewProperties();
        textview9Properties.setmText(app.getProperty(textView9Value));
        textview9Properties.setmTextParamType(textViewInputParamTypeValue9);

        if ("true".equalsIgnoreCase(textView9FontAttributeOverridevalue)) {
            applyTextStyle(textview9Properties, textView9ColorValue, textView9SizeValue, textView9StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textview9Properties, labelTextColor, labelTextSize, labelTextStyle);
        }

        String textView10Key = "child_template21_label10";
        String textView10Value = AppUtils.getTrimmedProperty(textView10Key);

        String textViewInputParamTypeKey10 = "child_template21_label10_param_type";
        String textViewInputParamTypeValue10 = AppUtils.getTrimmedProperty(textViewInputParamTypeKey10);

        String textView10ColorKey = "child_template21_label10_color";
        String textView10ColorValue = AppUtils.getTrimmedProperty(textView10ColorKey);

        String textView10SizeKey = "child_template21_label10_size";
        String textView10SizeValue = AppUtils.getTrimmedProperty(textView10SizeKey);

        String textView10StyleKey = "child_template21_label10_style";
        String textView10StyleValue = AppUtils.getTrimmedProperty(textView10StyleKey);

        String textView10FontAttributeOverrieKey = "child_template21_label10_font_attributes_override";
        String textView10FontAttributeOverridevalue = AppUtils.getTrimmedProperty(textView10FontAttributeOverrieKey);

        TextViewProperties textview10Properties = new TextViewProperties();
        textview10Properties.setmText(app.getProperty(textView10Value));
        textview10Properties.setmTextParamType(textViewInputParamTypeValue10);

        if ("true".equalsIgnoreCase(textView10FontAttributeOverridevalue)) {
            applyTextStyle(textview10Properties, textView10ColorValue, textView10SizeValue, textView10StyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(textview10Properties, labelTextColor, labelTextSize, labelTextStyle);
        }
        // Positions 0 to 9 must match the ten label views in setupViews.
        labelProperties.add(textviewProperties);
        labelProperties.add(textview2Properties);
        labelProperties.add(textview3Properties);
        labelProperties.add(textview4Properties);
        labelProperties.add(textview5Properties);
        labelProperties.add(textview6Properties);
        labelProperties.add(textview7Properties);
        labelProperties.add(textview8Properties);
        labelProperties.add(textview9Properties);
        labelProperties.add(textview10Properties);
    }

    /**
     * One boolean per label row from the labels_field visibility keys, turned into booleans by the
     * shared visibility helper.
     */
    private void loadLabelVisibilities() {

        String textView1Visibility_LabelKey = "child_template21_labels_field1_visibilty";
        String input_label1_visibility = AppUtils.getTrimmedProperty(textView1Visibility_LabelKey);
        boolean isVisible = AppUtils.isTextViewVisible(input_label1_visibility);

        String textView2Visibility_LabelKey = "child_template21_labels_field2_visibilty";
        String input_label2_visibility = AppUtils.getTrimmedProperty(textView2Visibility_LabelKey);
        boolean isVisible2 = AppUtils.isTextViewVisible(input_label2_visibility);

        String textView3Visibility_LabelKey = "child_template21_labels_field3_visibilty";
        String input_label3_visibility = AppUtils.getTrimmedProperty(textView3Visibility_LabelKey);
        boolean isVisible3 = AppUtils.isTextViewVisible(input_label3_visibility);

        String textView4Visibility_LabelKey = "child_template21_labels_field4_visibilty";
        String input_label4_visibility = AppUtils.getTrimmedProperty(textView4Visibility_LabelKey);
        boolean isVisible4 = AppUtils.isTextViewVisible(input_label4_visibility);

        String textView5Visibility_LabelKey = "child_template21_labels_field5_visibilty";
        String input_label5_visibility = AppUtils.getTrimmedProperty(textView5Visibility_LabelKey);
        boolean isVisible5 = AppUtils.isTextViewVisible(input_label5_visibility);

        String textView6Visibility_LabelKey = "child_template21_labels_field6_visibilty";
        String input_label6_visibility = AppUtils.getTrimmedProperty(textView6Visibility_LabelKey);
        boolean isVisible6 = AppUtils.isTextViewVisible(input_label6_visibility);

        String textView7Visibility_LabelKey = "child_template21_labels_field7_visibilty";
        String input_label7_visibility = AppUtils.getTrimmedProperty(textView7Visibility_LabelKey);
        boolean isVisible7 = AppUtils.isTextViewVisible(input_label7_visibility);

        String textView8Visibility_LabelKey = "child_template21_labels_field8_visibilty";
        String input_label8_visibility = AppUtils.getTrimmedProperty(textView8Visibility_LabelKey);
        boolean isVisible8 = AppUtils.isTextViewVisible(input_label8_visibility);

        String textView9Visibility_LabelKey = "child_template21_labels_field9_visibilty";
        String input_label9_visibility = AppUtils.getTrimmedProperty(textView9Visibility_LabelKey);
        boolean isVisible9 = AppUtils.isTextViewVisible(input_label9_visibility);

        String textView10Visibility_LabelKey = "child_template21_labels_field10_visibilty";
        String input_label10_visibility = AppUtils.getTrimmedProperty(textView10Visibility_LabelKey);
        boolean isVisible10 = AppUtils.isTextViewVisible(input_label10_visibility);

        labelVisibilities.add(isVisible);
        labelVisibilities.add(isVisible2);
        labelVisibilities.add(isVisible3);
        labelVisibilities.add(isVisible4);
        labelVisibilities.add(isVisible5);
        labelVisibilities.add(isVisible6);
        labelVisibilities.add(isVisible7);
        labelVisibilities.add(isVisible8);
        labelVisibilities.add(isVisible9);
        labelVisibilities.add(isVisible10);
    }

    /**
     * Builds the ten value styles. Only the param type and style are set here; the text is filled
     * in setupViews from the arguments.
     */
    private void loadValues() {
        String value1ColorKey = "child_template21_value1_color";
        String value1colorValue = AppUtils.getTrimmedProperty(value1ColorKey);

        String value1SizeKey = "child_template21_value1_size";
        String value1SizeValue = AppUtils.getTrimmedProperty(value1SizeKey);

        String value1styleKey = "child_template21_value1_style";
        String value1styleValue = AppUtils.getTrimmedProperty(value1styleKey);

        String value1paramNameKey = "child_template21_value1_param_type";
        String value1paramNamevalue = AppUtils.getTrimmedProperty(value1paramNameKey);

        String value1attributeOverrideKey = "child_template21_value1_font_attributes_override";
        String value1attributeOverridevalue = AppUtils.getTrimmedProperty(value1attributeOverrideKey);

        TextViewProperties valueProperties1 = new TextViewProperties();
        valueProperties1.setmTextParamType(value1paramNamevalue);

        // With the override on, the value's own colour, size and style apply; otherwise the
        // default value style does.
        if ("true".equalsIgnoreCase(value1attributeOverridevalue)) {
            applyTextStyle(valueProperties1, value1colorValue, value1SizeValue, value1styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties1, valueTextColor, valueTextSize, valueTextStyle);
        }

        String value2ColorKey = "child_template21_value2_color";
        String value2colorValue = AppUtils.getTrimmedProperty(value2ColorKey);

        String value2SizeKey = "child_template21_value2_size";
        String value2SizeValue = AppUtils.getTrimmedProperty(value2SizeKey);

        String value2styleKey = "child_template21_value2_style";
        String value2styleValue = AppUtils.getTrimmedProperty(value2styleKey);

        String value2paramNameKey = "child_template21_value2_param_type";
        String value2paramNamevalue = AppUtils.getTrimmedProperty(value2paramNameKey);

        String value2attributeOverrideKey = "child_template21_value2_font_attributes_override";
        String value2attributeOverridevalue = AppUtils.getTrimmedProperty(value2attributeOverrideKey);

        // Only value two carries a visibility string; the rows themselves follow
        // labelVisibilities.
        String value2VisibilityKey = "child_template21_value2_visibility";
        String value2Visibilitytvalue = AppUtils.getTrimmedProperty(value2VisibilityKey);
        TextViewProperties valueProperties2 = new TextViewProperties();
        valueProperties2.setmTextParamType(value2paramNamevalue);
        valueProperties2.setmIsTextViewVisibile(value2Visibilitytvalue);

        if ("true".equalsIgnoreCase(value2attributeOverridevalue)) {
            applyTextStyle(valueProperties2, value2colorValue, value2SizeValue, value2styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties2, valueTextColor, valueTextSize, valueTextStyle);
        }

        String value3ColorKey = "child_template21_value3_color";
        String value3colorValue = AppUtils.getTrimmedProperty(value3ColorKey);

        String value3SizeKey = "child_template21_value3_size";
        String value3SizeValue = AppUtils.getTrimmedProperty(value3SizeKey);

        String value3styleKey = "child_template21_value3_style";
        String value3styleValue = AppUtils.getTrimmedProperty(value3styleKey);

        String value3paramNameKey = "child_template21_value3_param_type";
        String value3paramNamevalue = AppUtils.getTrimmedProperty(value3paramNameKey);

        String value3attributeOverrideKey = "child_template21_value3_font_attributes_override";
        String value3attributeOverridevalue = AppUtils.getTrimmedProperty(value3attributeOverrideKey);

        TextViewProperties valueProperties3 = new TextViewProperties();
        valueProperties3.setmTextParamType(value3paramNamevalue);

        if ("true".equalsIgnoreCase(value3attributeOverridevalue)) {
            applyTextStyle(valueProperties3, value3colorValue, value3SizeValue, value3styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties3, valueTextColor, valueTextSize, valueTextStyle);
        }

        String value4ColorKey = "child_template21_value4_color";
        String value4colorValue = AppUtils.getTrimmedProperty(value4ColorKey);

        String value4SizeKey = "child_template21_value4_size";
        String value4SizeValue = AppUtils.getTrimmedProperty(value4SizeKey);

        String value4styleKey = "child_template21_value4_style";
        String value4styleValue = AppUtils.getTrimmedProperty(value4styleKey);

        String value4paramNameKey = "child_template21_value4_param_type";
        String value4paramNamevalue = AppUtils.getTrimmedProperty(value4paramNameKey);

        String value4attributeOverrieKey = "child_template21_value4_font_attributes_override";
        String value4attributeOverridevalue = AppUtils.getTrimmedProperty(value4attributeOverrieKey);

        TextViewProperties valueProperties4 = new TextViewProperties();

        valueProperties4.setmTextParamType(value4paramNamevalue);

        if ("true".equalsIgnoreCase(value4attributeOverridevalue)) {
            applyTextStyle(valueProperties4, value4colorValue, value4SizeValue, value4styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties4, valueTextColor, valueTextSize, valueTextStyle);
        }

        String value5ColorKey = "child_template21_value5_color";
        String value5colorValue = AppUtils.getTrimmedProperty(value5ColorKey);

        String value5SizeKey = "child_template21_value5_size";
        String value5SizeValue = AppUtils.getTrimmedProperty(value5SizeKey);

        String value5styleKey = "child_template21_value5_style";
        String value5styleValue = AppUtils.getTrimmedProperty(value5styleKey);

        String value5paramNameKey = "child_template21_value5_param_type";
        String value5paramNamevalue = AppUtils.getTrimmedProperty(value5paramNameKey);

        String value5attributeOverrieKey = "child_template21_value5_font_attributes_override";
        String value5attributeOverridevalue = AppUtils.getTrimmedProperty(value5attributeOverrieKey);

        TextViewProperties valueProperties5 = new TextViewProperties();

        valueProperties5.setmTextParamType(value5paramNamevalue);

        if ("true".equalsIgnoreCase(value5attributeOverridevalue)) {
            applyTextStyle(valueProperties5, value5colorValue, value5SizeValue, value5styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties5, valueTextColor, valueTextSize, valueTextStyle);
        }

        String value6ColorKey = "child_template21_value6_color";
        String value6colorValue = AppUtils.getTrimmedProperty(value6ColorKey);

        String value6SizeKey = "child_template21_value6_size";
        String value6SizeValue = AppUtils.getTrimmedProperty(value6SizeKey);

        String value6styleKey = "child_template21_value6_style";
        String value6styleValue = AppUtils.getTrimmedProperty(value6styleKey);

        String value6paramNameKey = "child_template21_value6_param_type";
        String value6paramNamevalue = AppUtils.getTrimmedProperty(value6paramNameKey);

        String value6attributeOverrieKey = "child_template21_value6_font_attributes_override";
        String value6attributeOverridevalue = AppUtils.getTrimmedProperty(value6attributeOverrieKey);

        TextViewProperties valueProperties6 = new TextViewProperties();
        valueProperties6.setmTextParamType(value6paramNamevalue);

        if ("true".equalsIgnoreCase(value6attributeOverridevalue)) {
            applyTextStyle(valueProperties6, value6colorValue, value6SizeValue, value6styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties6, valueTextColor, valueTextSize, valueTextStyle);
        }

        String value7ColorKey = "child_template21_value7_color";
        String value7colorValue = AppUtils.getTrimmedProperty(value7ColorKey);

        String value7SizeKey = "child_template21_value7_size";
        String value7SizeValue = AppUtils.getTrimmedProperty(value7SizeKey);

        String value7styleKey = "child_template21_value7_style";
        String value7styleValue = AppUtils.getTrimmedProperty(value7styleKey);

        String value7paramNameKey = "child_template21_value7_param_type";
        String value7paramNamevalue = AppUtils.getTrimmedProperty(value7paramNameKey);

        String value7attributeOverrieKey = "child_template21_value7_font_attributes_override";
        String value7attributeOverridevalue = AppUtils.getTrimmedProperty(value7attributeOverrieKey);

        TextViewProperties valueProperties7 = new TextViewProperties();
        valueProperties7.setmTextParamType(value7paramNamevalue);

        if ("true".equalsIgnoreCase(value7attributeOverridevalue)) {
            applyTextStyle(valueProperties7, value7colorValue, value7SizeValue, value7styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties7, valueTextColor, valueTextSize, valueTextStyle);
        }

        String value8ColorKey = "child_template21_value8_color";
        String value8colorValue = AppUtils.getTrimmedProperty(value8ColorKey);

        String value8SizeKey = "child_template21_value8_size";
        String value8SizeValue = AppUtils.getTrimmedProperty(value8SizeKey);

        String value8styleKey = "child_template21_value8_style";
        String value8styleValue = AppUtils.getTrimmedProperty(value8styleKey);

        String value8paramNameKey = "child_template21_value8_param_type";
        String value8paramNamevalue = AppUtils.getTrimmedProperty(value8paramNameKey);

        String value8attributeOverrieKey = "child_template21_value8_font_attributes_override";
        String value8attributeOverridevalue = AppUtils.getTrimmedProperty(value8attributeOverrieKey);

        TextViewProperties valueProperties8 = new TextViewProperties();
        valueProperties8.setmTextParamType(value8paramNamevalue);

        if ("true".equalsIgnoreCase(value8attributeOverridevalue)) {
            applyTextStyle(valueProperties8, value8colorValue, value8SizeValue, value8styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties8, valueTextColor, valueTextSize, valueTextStyle);
        }

        String value9ColorKey = "child_template21_value9_color";
        String value9colorValue = AppUtils.getTrimmedProperty(value9ColorKey);

        String value9SizeKey = "child_template21_value9_size";
        String value9SizeValue = AppUtils.getTrimmedProperty(value9SizeKey);

        String value9styleKey = "child_template21_value9_style";
        String value9styleValue = AppUtils.getTrimmedProperty(value9styleKey);

        String value9paramNameKey = "child_template21_value9_param_type";
        String value9paramNamevalue = AppUtils.getTrimmedProperty(value9paramNameKey);

        String value9attributeOverrieKey = "child_template21_value9_font_attributes_override";
        String value9attributeOverridevalue = AppUtils.getTrimmedProperty(value9attributeOverrieKey);

        TextViewProperties valueProperties9 = new TextViewProperties();
        valueProperties9.setmTextParamType(value9paramNamevalue);

        if ("true".equalsIgnoreCase(value9attributeOverridevalue)) {
            applyTextStyle(valueProperties9, value9colorValue, value9SizeValue, value9styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties9, valueTextColor, valueTextSize, valueTextStyle);
        }

        String value10ColorKey = "child_template21_value10_color";
        String value10colorValue = AppUtils.getTrimmedProperty(value10ColorKey);

        String value10SizeKey = "child_template21_value10_size";
        String value10SizeValue = AppUtils.getTrimmedProperty(value10SizeKey);

        String value10styleKey = "child_template21_value10_style";
        String value10styleValue = AppUtils.getTrimmedProperty(value10styleKey);

        String value10paramNameKey = "child_template21_value10_param_type";
        String value10paramNamevalue = AppUtils.getTrimmedProperty(value10paramNameKey);

        String value10attributeOverrieKey = "child_template21_value10_font_attributes_override";
        String value10attributeOverridevalue = AppUtils.getTrimmedProperty(value10attributeOverrieKey);

        TextViewProperties valueProperties10 = new TextViewProperties();
        valueProperties10.setmTextParamType(value10paramNamevalue);

        if ("true".equalsIgnoreCase(value10attributeOverridevalue)) {
            applyTextStyle(valueProperties10, value10colorValue, value10SizeValue, value10styleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(valueProperties10, valueTextColor, valueTextSize, valueTextStyle);
        }

        // Positions 0 to 9 match the ten label rows, and buildRequestBundle uses each param type
        // as the key for the shown value.
        valueProperties.add(valueProperties1);
        valueProperties.add(valueProperties2);
        valueProperties.add(valueProperties3);
        valueProperties.add(valueProperties4);
        valueProperties.add(valueProperties5);
        valueProperties.add(valueProperties6);
        valueProperties.add(valueProperties7);
        valueProperties.add(valueProperties8);
        valueProperties.add(valueProperties9);
        valueProperties.add(valueProperties10);
    }

    /**
     * Reads the ten label-row border flags. Each value is trimmed again, which relies on
     * getTrimmedProperty returning non-null for these keys.
     */
    private void loadNonInputVisibilities() {

        String nonInputView1Visibilty_LabelKey = "child_template21_labels_field1_border_visibilty";
        String nonInputView1Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView1Visibilty_LabelKey);

        String input_label1_border_visibility = nonInputView1Visibilty_LabelValue.trim();

        boolean nonInputView1VisibilityBoolValue = AppUtils.isTextViewVisible(input_label1_border_visibility);

        AppLogger.info(TAG, "nonInputView1Visibilty IS" + nonInputView1VisibilityBoolValue);

        String nonInputView2Visibilty_LabelKey = "child_template21_labels_field2_border_visibilty";
        String nonInputView2Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView2Visibilty_LabelKey);

        String input_label2_border_visibility = nonInputView2Visibilty_LabelValue.trim();

        boolean nonInputView2VisibilityBoolValue = AppUtils.isTextViewVisible(input_label2_border_visibility);

        AppLogger.info(TAG, "nonInputView2Visibilty IS" + nonInputView2VisibilityBoolValue);

        String nonInputView3Visibilty_LabelKey = "child_template21_labels_field3_border_visibilty";
        String nonInputView3Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView3Visibilty_LabelKey);

        String input_label3_border_visibility = nonInputView3Visibilty_LabelValue.trim();

        boolean nonInputView3VisibilityBoolValue = AppUtils.isTextViewVisible(input_label3_border_visibility);

        AppLogger.info(TAG, "nonInputView3Visibilty IS" + nonInputView3VisibilityBoolValue);

        String nonInputView4Visibilty_LabelKey = "child_template21_labels_field4_border_visibilty";
        String nonInputView4Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView4Visibilty_LabelKey);

        String input_label4_border_visibility = nonInputView4Visibilty_LabelValue.trim();

        boolean nonInputView4VisibilityBoolValue = AppUtils.isTextViewVisible(input_label4_border_visibility);

        AppLogger.info(TAG, "nonInputView4Visibilty IS" + nonInputView4VisibilityBoolValue);

        String nonInputView5Visibilty_LabelKey = "child_template21_labels_field5_border_visibilty";
        String nonInputView5Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView5Visibilty_LabelKey);

        String input_label5_border_visibility = nonInputView5Visibilty_LabelValue.trim();

        boolean nonInputView5VisibilityBoolValue = AppUtils.isTextViewVisible(input_label5_border_visibility);

        AppLogger.info(TAG, "nonInputView5Visibilty IS" + nonInputView5VisibilityBoolValue);

        String nonInputView6Visibilty_LabelKey = "child_template21_labels_field6_border_visibilty";
        String nonInputView6Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView6Visibilty_LabelKey);

        String input_label6_border_visibility = nonInputView6Visibilty_LabelValue.trim();

        boolean nonInputView6VisibilityBoolValue = AppUtils.isTextViewVisible(input_label6_border_visibility);

        AppLogger.info(TAG, "nonInputView6Visibilty IS" + nonInputView6VisibilityBoolValue);

        String nonInputView7Visibilty_LabelKey = "child_template21_labels_field7_border_visibilty";
        String nonInputView7Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView7Visibilty_LabelKey);

        String input_label7_border_visibility = nonInputView7Visibilty_LabelValue.trim();

        boolean nonInputView7VisibilityBoolValue = AppUtils.isTextViewVisible(input_label7_border_visibility);

        AppLogger.info(TAG, "nonInputView7Visibilty IS" + nonInputView7VisibilityBoolValue);

        String nonInputView8Visibilty_LabelKey = "child_template21_labels_field8_border_visibilty";
        String nonInputView8Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView8Visibilty_LabelKey);

        String input_label8_border_visibility = nonInputView8Visibilty_LabelValue.trim();

        boolean nonInputView8VisibilityBoolValue = AppUtils.isTextViewVisible(input_label8_border_visibility);

        AppLogger.info(TAG, "nonInputView8Visibilty IS" + nonInputView8VisibilityBoolValue);

        String nonInputView9Visibilty_LabelKey = "child_template21_labels_field9_border_visibilty";
        String nonInputView9Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView9Visibilty_LabelKey);

        String input_label9_border_visibility = nonInputView9Visibilty_LabelValue.trim();

        boolean nonInputView9VisibilityBoolValue = AppUtils.isTextViewVisible(input_label9_border_visibility);

        AppLogger.info(TAG, "nonInputView9Visibilty IS" + nonInputView9VisibilityBoolValue);

        String nonInputView10Visibilty_LabelKey = "child_template21_labels_field10_border_visibilty";
        String nonInputView10Visibilty_LabelValue = AppUtils.getTrimmedProperty(nonInputView10Visibilty_LabelKey);

        String input_label10_border_visibility = nonInputView10Visibilty_LabelValue.trim();

        boolean nonInputView10VisibilityBoolValue = AppUtils.isTextViewVisible(input_label10_border_visibility);

        AppLogger.info(TAG, "nonInputView10Visibilty IS" + nonInputView10VisibilityBoolValue);

        nonInputVisibilities.add(nonInputView1VisibilityBoolValue);
        nonInputVisibilities.add(nonInputView2VisibilityBoolValue);
        nonInputVisibilities.add(nonInputView3VisibilityBoolValue);
        nonInputVisibilities.add(nonInputView4VisibilityBoolValue);
        nonInputVisibilities.add(nonInputView5VisibilityBoolValue);
        nonInputVisibilities.add(nonInputView6VisibilityBoolValue);
        nonInputVisibilities.add(nonInputView7VisibilityBoolValue);
        nonInputVisibilities.add(nonInputView8VisibilityBoolValue);
        nonInputVisibilities.add(nonInputView9VisibilityBoolValue);
        nonInputVisibilities.add(nonInputView10VisibilityBoolValue);
    }

    /**
     * Builds the title style from its own keys, with the label defaults when the override is off.
     */
    private void setupTitle() {
        String titleTextKey = "child_template21_title_label";
        String titleTextValue = AppUtils.getTrimmedProperty(titleTextKey);

        String titleTextColorKey = "child_template21_title_label_color";
        String titleTextColorValue = AppUtils.getTrimmedProperty(titleTextColorKey);

        String titleTextSizeKey = "child_template21_title_label_size";
        String titleTextSizeValue = AppUtils.getTrimmedProperty(titleTextSizeKey);

        String titleTextStyleKey = "child_template21_title_label_style";
        String titleTextStyleValue = AppUtils.getTrimmedProperty(titleTextStyleKey);

        String titleFontAttributesOverrideKey = "child_template21_title_label_font_attributes_override";
        String titleFontAttributesOverrideValue = AppUtils.getTrimmedProperty(titleFontAttributesOverrideKey);

        titleProperties = new TextViewProperties();
        titleProperties.setmText(app.getProperty(titleTextValue));

        if ("true".equalsIgnoreCase(titleFontAttributesOverrideValue)) {
            applyTextStyle(titleProperties, titleTextColorValue, titleTextSizeValue, titleTextStyleValue);
        } else {
            // Setting default values when override flag is false
            applyTextStyle(titleProperties, labelTextColor, labelTextSize, labelTextStyle);
        }
    }

    /**
     * Fills the typed-field and drop-down visibility lists. In Generate mode without a network,
     * row one switches from drop-down to typed entry: its typed field is forced to "true" and
     * drop-down one to "false".
     */
    private void loadSpinnerVisibilities() {

        String editText1Visibility_FieldKey = "child_template21_input_value1_visibility";
        String input_value_visibility = AppUtils.getTrimmedProperty(editText1Visibility_FieldKey);
        if (dataToLoadApis != null && dataToLoadApis.length > 0 && dataToLoadApis[0].equalsIgnoreCase("Generate")) {
            if (!NetworkRequestHelper.isNetworkAvailable()) {
                input_value_visibility = "true";
            }
        }

        String editText2Visibility_FieldKey = "child_template21_input_value2_visibility";
        String input2_value_visibility = AppUtils.getTrimmedProperty(editText2Visibility_FieldKey);

        String editText3Visibility_FieldKey = "child_template21_input_value3_visibility";
        String input3_value_visibility = AppUtils.getTrimmedProperty(editText3Visibility_FieldKey);

        String editText4Visibility_FieldKey = "child_template21_input_value4_visibility";
        String input4_value_visibility = AppUtils.getTrimmedProperty(editText4Visibility_FieldKey);

        String editText5Visibility_FieldKey = "child_template21_input_value5_visibility";
        String input5_value_visibility = AppUtils.getTrimmedProperty(editText5Visibility_FieldKey);

        String editText6Visibility_FieldKey = "child_template21_input_value6_visibility";
        String input6_value_visibility = AppUtils.getTrimmedProperty(editText6Visibility_FieldKey);

        // Six typed-field entries, one more than the input rows.
        inputValueVisibilities.add(input_value_visibility);
        inputValueVisibilities.add(input2_value_visibility);
        inputValueVisibilities.add(input3_value_visibility);
        inputValueVisibilities.add(input4_value_visibility);
        inputValueVisibilities.add(input5_value_visibility);
        inputValueVisibilities.add(input6_value_visibility);

        // for dropdown 1
        String drop_down_valueVisibility_FieldKey = "child_template21_input_dropdown_value1_visibility";
        String drop_down_value_visibility = AppUtils.getTrimmedProperty(drop_down_valueVisibility_FieldKey);
        if (dataToLoadApis != null && dataToLoadApis.length > 0 && dataToLoadApis[0].equalsIgnoreCase("Generate")) {
            if (!NetworkRequestHelper.isNetworkAvailable()) {
                drop_down_value_visibility = "false";
            }
        }

        // for dropdown 2
        String drop_down_value2Visibility_FieldKey = "child_template21_input_dropdown_value2_visibility";
        String drop_down_value2_visibility = AppUtils.getTrimmedProperty(drop_down_value2Visibility_FieldKey);

        // for dropdown 3
        String drop_down_value3Visibility_FieldKey = "child_template21_input_dropdown_value3_visibility";
        String drop_down_value3_visibility = AppUtils.getTrimmedProperty(drop_down_value3Visibility_FieldKey);

        // for dropdown 4
        String drop_down_value4Visibility_FieldKey = "child_template21_input_dropdown_value4_visibility";
        String drop_down_value4_visibility = AppUtils.getTrimmedProperty(drop_down_value4Visibility_FieldKey);

        // for dropdown 5
        String drop_down_value5Visibility_FieldKey = "child_template21_input_dropdown_value5_visibility";
        String drop_down_value5_visibility = AppUtils.getTrimmedProperty(drop_down_value5Visibility_FieldKey);

        // Five drop-down entries in row order.
        spinnerVisibilities.add(drop_down_value_visibility);
        spinnerVisibilities.add(drop_down_value2_visibility);
        spinnerVisibilities.add(drop_down_value3_visibility);
        spinnerVisibilities.add(drop_down_value4_visibility);
        spinnerVisibilities.add(drop_down_value5_visibility);

        String field6TextView_field_visibility = "child_template21_labels_field6_visibilty";
        String field6_visibility = AppUtils.getTrimmedProperty(field6TextView_field_visibility);
        boolean isVisible6 = AppUtils.isTextViewVisible(field6_visibility);

        field6Visibilities.add(isVisible6);
    }

    /**
     * Shows the button (hidden for fixed bills when the action type is "9") and applies its properties
     */
    private void applyButtonVisibility(Button buttonWidget, ButtonProperties buttonProperties, String actionType) {
        // For action type "9", any biller type other than VARIABLE, HYBRID or FIXED, including a
        // missing key, leaves the button visible.
        if ("9".equalsIgnoreCase(actionType)) {
            String billerPropertyValue = arguments.getString("billerType");
            AppLogger.debug(TAG, "The bill type is: " + billerPropertyValue);
            if ("VARIABLE".equalsIgnoreCase(billerPropertyValue) || "HYBRID".equalsIgnoreCase(billerPropertyValue)) {
                buttonWidget.setVisibility(View.VISIBLE);
            } else if ("FIXED".equalsIgnoreCase(billerPropertyValue)) {
                buttonWidget.setVisibility(View.GONE);
            } else {
                AppLogger.debug(TAG, "The bill type is getting null or empty string");
                buttonWidget.setVisibility(View.VISIBLE);
            }
        } else {
            buttonWidget.setVisibility(View.VISIBLE);
        }
        // Text, colours and style are applied whether or not the button ended up visible.
        AppUtils.applyButtonProperties(buttonWidget, buttonProperties);
    }

    /**
     * The style string goes into the font setter; the same holds for the edit-text, drop-down and
     * text style helpers below.
     */
    private void applyButtonStyle(ButtonProperties buttonProperties, String textColor, String textSize, String textStyle) {
        buttonProperties.setmBtnTextColor(textColor);
        buttonProperties.setmBtnTextSize(textSize);
        buttonProperties.setmBtnTextFont(textStyle);
    }

    private void applyEditTextStyle(EditTextProperties editTextProperties, String hintColor, String textColor, String textSize, String textStyle) {
        editTextProperties.setmEdtHintTextColor(hintColor);
        editTextProperties.setmEdtTextColor(textColor);
        editTextProperties.setmEdtTextSize(textSize);
        editTextProperties.setmEdtTextFont(textStyle);
    }

    private void applySpinnerEditTextStyle(SpinnerEditTextProperties editTextProperties, String hintColor, String textColor, String textSize, String textStyle) {
        editTextProperties.setmEdtHintTextColor(hintColor);
        editTextProperties.setmEdtTextColor(textColor);
        editTextProperties.setmEdtTextSize(textSize);
        editTextProperties.setmEdtTextFont(textStyle);
    }

    private void applyTextStyle(TextViewProperties textViewProperties, String textColor, String textSize, String textStyle) {
        textViewProperties.setmTextColor(textColor);
        textViewProperties.setmTextSize(textSize);
        textViewProperties.setmTextFont(textStyle);
    }

    /**
     * Stores the clicked drop-down's context for the later selection and registers this fragment
     * as the service helper. A "1" source splits API names into processor code and transaction
     * type and needs both entries, else nothing is sent; "0" loads a local list; anything else
     * only logs.
     */
    private void handleSpinnerDataSource(String dropDownDataFromWebService, int spinnerIndex, String ApiNames, String NextPropertiesFile, String ParamType, String nextTemplate) {
        ObayPayApplication.serviceHelper = this;
        selectedApiNames = ApiNames;
        selectedParamType = ParamType;
        this.spinnerIndex = spinnerIndex;
        selectedNextPropertiesFile = NextPropertiesFile;

        if ("1".equalsIgnoreCase(dropDownDataFromWebService)) {// 1 is for webservice call
            String[] apiDetails = ApiNames.split(",");
            if (apiDetails != null && apiDetails.length > 1) {
                // For processor code 0172 the arguments must hold a TransactionData under
                // "selectedOrder"; its drop-down name goes into the request as PaymentDetails2.
                if (apiDetails[0].equals("0172")) {

                    TransactionData transaction = (TransactionData) arguments.get("selectedOrder");
                    String completeDropDownName = transaction.getDropDownName();
                    requestBundle.putString("PaymentDetails2", completeDropDownName);
                }

                // The request reuses requestBundle, so keys from earlier drop-down clicks remain
                // in it.
                requestBundle.putString("transactionType", apiDetails[1]);
                ActionHandler.submitRequest(apiDetails[0], requestBundle, this.getActivity(), this);
            }
        } else {
            if ("0".equalsIgnoreCase(dropDownDataFromWebService)) {
                LoginAndSignupActivity.settingsFragment = this;
                ParentTemplate7Activity.popUpResultListener = this;
                // Registers this fragment with both screens' listener slots before loading, so
                // whichever one reports the selection reaches reportError or onActivityResult
                // here.
                AppUtils.loadDropDown(getActivity(), selectedApiNames, this, this.spinnerIndex, selectedNextPropertiesFile, nextTemplate, getActivity().getSupportFragmentManager());

            } else {
                AppLogger.debug(TAG, "The property value for is spinner data taking from local or remote value in property file is wrong.");
            }
        }
    }

    /**
     * Copies availability from inventoryTransactions onto list lines with the same product id,
     * changing the lines in place and returning the same list. When two inventory entries share an
     * id, the later one wins. Each list line must have a non-null product id.
     */
    private ArrayList<TransactionData> applyAvailability(ArrayList<TransactionData> list) {
        if (inventoryTransactions != null && !inventoryTransactions.isEmpty()) {
            for (TransactionData inventory : inventoryTransactions) {
                for (TransactionData transaction : list) {
                    if (transaction.getProductId().equals(inventory.getProductId())) {
                        transaction.setAvailability(inventory.getAvailability());
                    }
                }
            }
        }
        return list;
    }

    /**
     * ProgressDialog.show already displays the dialog. The null guard keeps repeated fetch starts
     * from stacking dialogs, and the dialog cannot be cancelled, so only hideProgress removes it.
     */
    private void showLocationProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Fetching your location...");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Compresses the photo at the URI's path, previews it when the preview is enabled, and stores
     * the compressed file's path, or the raw path when compression gives null, under key "7001".
     * submitWithLocation checks that key before submitting.
     */
    private void showPhoto(Uri photoUri) {

        String imagePath = photoUri.getPath();
        File image1 = AppUtils.compressImage(imagePath);
        if (showImage3) {
            imageView3.setVisibility(View.VISIBLE);
            if (image1 != null) {
                Glide.with(this).load(image1).into(imageView3);
            }
        }
        if (image1 != null) {
            arguments.putString(String.valueOf(7001), image1.getAbsolutePath());
        } else {
            arguments.putString(String.valueOf(7001), imagePath);
        }
    }

    /**
     * Acts only on responses whose processor code is "GEO", in any case. TAG shows a message and stays
     * on the screen; MARK shows a message and closes the activity. A null response is only logged.
     */
    private void handleGeoResponse(TransactionResponse response) {
        if (response != null) {
            String reqId = response.getRequestReference();
            // The reference is compared in any case, but the account-number values must match
            // "TAG" or "MARK" exactly; any other value is ignored.
            if (reqId != null && reqId.equalsIgnoreCase("GEO")) {
                if ("TAG".equals(response.getAccountNumber()))
                    AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty("GEO_036"));
                else if ("MARK".equals(response.getAccountNumber())) {
                    AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty("GEO_037"));
                    getActivity().finish();
                }
            }
        } else {
            AppLogger.debug(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Fetches only when the fetcher reports GPS on; otherwise the GPS dialog is shown and no
     * callback follows.
     */
    private void startLocationFetch() {

        if (locationFetcher.isGpsEnabled()) {
            locationFetcher.fetchLocation();
        } else {
            ObayPayApplication.instance.showGpsDialog(getActivity());
        }
    }

    /**
     * Two layouts: when button two's API names are exactly "Add_product" and "inventory_update",
     * the list uses the inventory adapter in non-edit form; otherwise a product list in edit form
     * when button two's processor code is "0309", any case. An empty or null list hides the list
     * and buttons and shows the not-available message.
     */
    private void setupProductList(ArrayList<TransactionData> list) {
        if (button2ApiNames != null && button2ApiNames.length == 2 && button2ApiNames[0].equals("Add_product") && button2ApiNames[1].equals("inventory_update")) {
            if (list.isEmpty()) {
                listView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                notAvailableView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                notAvailableView.setVisibility(View.GONE);
                inventoryProductTitleLayout.setVisibility(View.VISIBLE);
                InventoryUpdateAdapter adapter = new InventoryUpdateAdapter(getActivity(), list, listItemLabelProperties, listEditText1Properties, addButtonProperties, false);
                listView.setAdapter(adapter);
            }
            return;
        }
        boolean isEditV = button2ApiNames != null && button2ApiNames.length > 0
                && button2ApiNames[0].equalsIgnoreCase("0309");
        if (list != null) {
            if (list.size() > 0) {
                addProductTitleLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                notAvailableView.setVisibility(View.GONE);
                // Retailer quantities are applied to the lines first, then the lines are copied
                // into a new list for the adapter, so the adapter's list and the caller's list are
                // separate but share line objects.
                ArrayList<TransactionData> transactions = new ArrayList<>();
                applyRetailerQuantities(list);
                transactions.addAll(list);
                ParentTemplate7Activity.popUpResultListener = this;
                productListAdapter = new ProductListAdapter2(getActivity(), transactions, listItemLabelProperties, listItemLabel2Properties, listItemLabel3Properties, listItemLabel4Properties, listItemLabel5Properties, listItemLabel6Properties, listEditText1Properties, listEditText2Properties, isEditV, ObayPayApplication.isAutoPrint);
                // Average-quantity updates are disabled in DandD mode; this reads
                // dataToLoadApis[0], so it must be non-null here.
                productListAdapter.disableAvgQtyUpdate("DandD".equalsIgnoreCase(dataToLoadApis[0]));
                listView.setAdapter(productListAdapter);
                productListAdapter.notifyDataSetChanged();
                return;
            }
            // An empty list also hides the add-product header; a null list skips that and only
            // hides the list and buttons.
            addProductTitleLayout.setVisibility(View.GONE);
        }
        listView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        notAvailableView.setVisibility(View.VISIBLE);
    }

    /**
     * In Generate mode with "302" the list goes to the inventory adapter as is. Otherwise builds
     * order rows: each line with computed discount, tax and total, then an "Add" row, then Total
     * Disc, Total Net, Total Tax and Total. With no lines only the Add and Total rows appear.
     */
    private void setupOrderList(ArrayList<TransactionData> list) {
        if (dataToLoadApis != null && dataToLoadApis.length >= 2 && dataToLoadApis[0].equals("Generate") && dataToLoadApis[1].equals("302")) {
            ParentTemplate7Activity.popUpResultListener = this;
            inventoryProductTitleLayout.setVisibility(View.VISIBLE);
            InventoryUpdateAdapter adapter = new InventoryUpdateAdapter(getActivity(), list, listItemLabelProperties, listEditText1Properties, addButtonProperties, true);
            listView.setAdapter(adapter);
            return;
        }
        // The order list is editable only in Edit_product mode.
        boolean isEditV = false;
        if (dataToLoadApis != null && dataToLoadApis.length > 0
                && dataToLoadApis[0].equalsIgnoreCase("Edit_product")) {
            isEditV = true;
        }
        TransactionListAdapter2 adapter;
        ArrayList<TransactionData> transactions = new ArrayList<>();
        // The "Add" marker in BillerReference1 sets this row apart; summary rows carry null there
        // instead.
        TransactionData addTransactionData = new TransactionData();
        addTransactionData.setProduct("");
        addTransactionData.setPrice("");
        addTransactionData.setQuantity("");
        addTransactionData.setDiscountPercentage("");
        addTransactionData.setSubTotal("");

        addTransactionData.setBillerReference1("Add");
        TransactionData total = new TransactionData();
        total.setProduct("Total");
        total.setPrice("");
        total.setQuantity("");
        total.setSubTotal("");
        total.setBillerReference1(null);
        if (list != null) {
            viewProductTitleLayout.setVisibility(View.VISIBLE);
            viewProductTitleLayout.setVisibility(View.VISIBLE);
            if (list.size() > 0) {
                // Running sums over all lines, all starting at zero so an empty loop leaves zero
                // totals.
                BigDecimal totalDiscount = BigDecimal.ZERO;
                BigDecimal subTotal = BigDecimal.ZERO;
                BigDecimal totalTax = BigDecimal.ZERO;
                BigDecimal grandTotal = BigDecimal.ZERO;
                try {
                    for (TransactionData transactionData : list) {
                        BigDecimal totalTaxAmount = BigDecimal.ZERO;
                        // Price times quantity, with only the quantity trimmed. A non-numeric or
                        // null price or quantity throws; the catch below ends the loop, so later
                        // lines stay unformatted and the totals cover only earlier lines.
                        BigDecimal taxableAmount = new BigDecimal(transactionData.getPrice()).multiply(new BigDecimal(transactionData.getQuantity().trim()));
                        if (transactionData.getDiscountPercentage() != null && !transactionData.getDiscountPercentage().trim().equals("")) {
                            // Discount rounded half-up to two places: price 100, quantity 2 and 10
                            // percent give 20.00, and 180 becomes the taxable amount.
                            BigDecimal discountAmount = taxableAmount.multiply(new BigDecimal(transactionData.getDiscountPercentage())).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
                            transactionData.setDiscount(""
                                    + new DecimalFormat("#0.00").format(discountAmount.doubleValue()));
                            totalDiscount = totalDiscount.add(discountAmount);
                            taxableAmount = taxableAmount.subtract(discountAmount);
                        }
                        // The net subtotal sums taxable amounts after discount and before tax.
                        subTotal = subTotal.add(taxableAmount);

                        // Every tax is computed on the discounted amount, not on the running total
                        BigDecimal transactionTotal = taxableAmount;
                        // Up to four tax rates, each skipped when null or empty. In the example, a
                        // 5 percent rate on 180 gives 9.00 and a line total of 189.00.
                        if (transactionData.getTaxVal1() != null && !transactionData.getTaxVal1().equals("")) {
                            BigDecimal taxAmount1 = taxableAmount.multiply(new BigDecimal(transactionData.getTaxVal1())).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            totalTaxAmount = totalTaxAmount.add(taxAmount1);
                            transactionTotal = transactionTotal.add(taxAmount1);
                        }

                        if (transactionData.getTaxVal2() != null && !transactionData.getTaxVal2().equals("")) {
                            BigDecimal taxAmount1 = taxableAmount.multiply(new BigDecimal(transactionData.getTaxVal2())).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            totalTaxAmount = totalTaxAmount.add(taxAmount1);
                            transactionTotal = transactionTotal.add(taxAmount1);
                        }

                        if (transactionData.getTaxVal3() != null && !transactionData.getTaxVal3().equals("")) {
                            BigDecimal taxAmount1 = taxableAmount.multiply(new BigDecimal(transactionData.getTaxVal3())).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            totalTaxAmount = totalTaxAmount.add(taxAmount1);
                            transactionTotal = transactionTotal.add(taxAmount1);
                        }

                        if (transactionData.getTaxVal4() != null && !transactionData.getTaxVal4().equals("")) {
                            BigDecimal taxAmount1 = taxableAmount.multiply(new BigDecimal(transactionData.getTaxVal4())).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                            totalTaxAmount = totalTaxAmount.add(taxAmount1);
                            transactionTotal = transactionTotal.add(taxAmount1);
                        }

                        totalTax = totalTax.add(totalTaxAmount);

                        // DecimalFormat "#0.00" always gives two decimals and at least one integer
                        // digit, so 0.5 becomes "0.50"; it rounds half-even by default.
                        final DecimalFormat df = new DecimalFormat("#0.00");
                        transactionData.setTaxAmount(""
                                + df.format(totalTaxAmount.doubleValue()));
                        // In debug mode the line's own subtotal and taxable amount stay as they
                        // came, while tax amount and price are still rewritten.
                        if (!ObayPayApplication.isDebugMode) {
                            transactionData.setSubTotal(""
                                    + df.format(transactionTotal.doubleValue()));
                            transactionData.setTaxableAmt(""
                                    + df.format(taxableAmount.doubleValue()));
                        }
                        // The grand total adds each line total including tax: 189.00 for the
                        // example line.
                        grandTotal = grandTotal.add(transactionTotal);
                        transactionData.setPrice(""
                                + df.format(Double.parseDouble(transactionData.getPrice())));
                    }
                } catch (Exception e) {
                    AppLogger.info(TAG, "Numberformat Exception");
                }
                // Retailer quantities are applied after the totals; they do not affect any amount.
                applyRetailerQuantities(list);
                transactions.addAll(list);
                // Row order is fixed: lines, then the Add row, then the four summary rows.
                transactions.add(addTransactionData);

                TransactionData discount = new TransactionData();
                discount.setProduct("Total Disc");
                discount.setPrice("");
                discount.setQuantity("");
                discount.setDiscount("");
                // With isDebugMode set, each summary figure comes from selectedTransaction as
                // a numeric string parsed by Double.valueOf. selectedTransaction must be non-null
                // then. This parsing runs outside the try above, so a bad value throws out of the
                // method.
                discount.setSubTotal(""
                        + new DecimalFormat("#0.00").format(ObayPayApplication.isDebugMode ? Double.valueOf(selectedTransaction
                        .getTotalLineItemDiscount()) : totalDiscount.doubleValue()));
                // Summary rows carry a null BillerReference1, unlike the "Add" marker row.
                discount.setBillerReference1(null);
                transactions.add(discount);

                // TaxableAmt
                TransactionData taxableAmt = new TransactionData();
                taxableAmt.setProduct("Total Net");
                taxableAmt.setPrice("");
                taxableAmt.setQuantity("");
                taxableAmt.setDiscount("");
                taxableAmt.setSubTotal(""
                        + new DecimalFormat("#0.00").format(ObayPayApplication.isDebugMode ? Double.valueOf(selectedTransaction
                        .getTaxableAmt()) : subTotal.doubleValue()));
                taxableAmt.setBillerReference1(null);
                transactions.add(taxableAmt);

                // Tax
                TransactionData taxTrans = new TransactionData();
                taxTrans.setProduct("Total Tax");
                taxTrans.setPrice("");
                taxTrans.setQuantity("");
                taxTrans.setDiscount("");
                taxTrans.setSubTotal(""
                        + new DecimalFormat("#0.00").format(ObayPayApplication.isDebugMode ? Double.valueOf(selectedTransaction
                        .getTotalTax()) : totalTax.doubleValue()));
                taxTrans.setBillerReference1(null);
                transactions.add(taxTrans);

                String transactionTotalAmount;
                if (ObayPayApplication.isDebugMode) {
                    transactionTotalAmount = "" + new DecimalFormat("#0.00").format(Double.valueOf(selectedTransaction.getOrderTotalAmount()));
                } else {
                    transactionTotalAmount = "" + new DecimalFormat("#0.00").format(grandTotal);
                }

                total.setSubTotal(transactionTotalAmount);
                // Cleared after one use, so the next render computes totals from the lines again.
                ObayPayApplication.isDebugMode = false;

                transactions.add(total);
                ParentTemplate7Activity.popUpResultListener = this;
                adapter = new TransactionListAdapter2(getActivity(), transactions, listItemLabelProperties, listItemLabel2Properties, listItemLabel3Properties, listItemLabel4Properties, listItemLabel5Properties, listItemLabel6Properties, listEditText1Properties, listEditText2Properties, addButtonProperties, isEditV);
            } else {
                transactions.add(addTransactionData);
                transactions.add(total);
                ParentTemplate7Activity.popUpResultListener = this;
                adapter = new TransactionListAdapter2(getActivity(), transactions, listItemLabelProperties, listItemLabel2Properties, listItemLabel3Properties, listItemLabel4Properties, listItemLabel5Properties, listItemLabel6Properties, listEditText1Properties, listEditText2Properties, addButtonProperties, isEditV);
            }
        } else {
            // A null list also shows the Add and Total rows, under the view-product header.
            transactions.add(addTransactionData);
            transactions.add(total);
            viewProductTitleLayout.setVisibility(View.VISIBLE);
            ParentTemplate7Activity.popUpResultListener = this;
            adapter = new TransactionListAdapter2(getActivity(), transactions, listItemLabelProperties, listItemLabel2Properties, listItemLabel3Properties, listItemLabel4Properties, listItemLabel5Properties, listItemLabel6Properties, listEditText1Properties, listEditText2Properties, addButtonProperties, isEditV);
        }
        // Kept in a field and given to the list view, replacing whatever adapter it had.
        transactionAdapter = adapter;
        listView.setAdapter(transactionAdapter);
        transactionAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the database, reads the retailer quantities for the application's reference number and
     * copies them onto list lines with the same product id in place; returns the same list after
     * closing the database. Each inventory entry's product id must be non-null.
     */
    private ArrayList<TransactionData> applyRetailerQuantities(ArrayList<TransactionData> list) {
        AppLogger.debug(TAG, "-- Inventory-- updateRetailerStock with adapter");
        DatabaseManager databaseManager = new DatabaseManager();
        databaseManager.ensureWritableDatabase();
        ArrayList<TransactionData> available = databaseManager.getRetailerQuantities(app.getReferenceNumber());
        if (!available.isEmpty()) {
            for (TransactionData inventory : available) {
                for (TransactionData transaction : list) {
                    if (inventory.getProductId().equals(transaction.getProductId())) {
                        transaction.setRetailerQuantity(inventory.getRetailerQuantity());
                    }
                }
            }
        }
        databaseManager.closeDatabaseIfOpen();
        return list;
    }

    /**
     * Names the file suffix, current milliseconds and the configured upload image extension, in a
     * fixed-named folder on external storage. When the folder cannot be made, the file goes to the
     * storage root instead.
     */
    private static File createImageFile(String fileNameSuffix) {
        File tempFileDirectory = new File(Environment.getExternalStorageDirectory(), "Sample DKYC Images");
        if (!tempFileDirectory.exists()) {
            if (!tempFileDirectory.mkdirs()) {
                AppLogger.info("Sample DKYC Images",
                        "Oops! Failed create "
                                + "Sample DKYC Images" + " directory");
                tempFileDirectory = new File(Environment
                        .getExternalStorageDirectory().toString());
            }
        }
        String timeStamp = "" + System.currentTimeMillis();
        new File(Environment.getExternalStorageDirectory().toString());
        return new File(tempFileDirectory.getPath() + File.separator
                + fileNameSuffix + timeStamp + AppConfig.getUploadImageType());
    }

    /**
     * When location permission is missing on Marshmallow or later, it only asks for it and this
     * call does not start a fetch; otherwise fetching starts at once.
     */
    private void checkLocationPermission() {
        PermissionHelper helper = new PermissionHelper(getActivity());
        if (PermissionHelper.isMarshmallowOrAbove() && !helper.hasLocationPermission()) {
            helper.requestLocationPermission();
        } else {
            startLocationFetch();
        }
    }

    /**
     * Creates an empty file named "IMG_", a timestamp and a generated suffix ending in .jpg, in
     * the app's own pictures folder, for the camera to fill.
     */
    private File createTempImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        image.getAbsolutePath();
        return image;
    }

    /**
     * Removes the field's drawables and makes it focusable by touch, so the user can type a reason
     * when there is no list to choose from.
     */
    private void enableReasonEdit() {
        reasonEdit.setFocusable(true);
        reasonEdit.setCompoundDrawables(null, null, null, null);
        reasonEdit.setFocusableInTouchMode(true);
    }

    /**
     * Requests product categories with processor code 0126 and type 103; results come back to this
     * fragment.
     */
    private void fetchProductCategories() {

        Bundle bundle = new Bundle();
        bundle.putString("ProcessorCode", "0126");
        bundle.putString("transactionType", "103");
        ActionHandler.submitRequest("0126", bundle, this.getActivity(), this);
    }

    /**
     * Sends processor 0306 with type 310 and the reference number as PaymentDetails1 only when no
     * retailer quantities are stored locally; the database is closed in both cases.
     */
    private void fetchRetailerStockIfNeeded() {
        DatabaseManager databaseManager = new DatabaseManager();
        databaseManager.ensureWritableDatabase();
        ArrayList<TransactionData> available = databaseManager.getRetailerQuantities(app.getReferenceNumber());
        if (available != null && !available.isEmpty()) {
            AppLogger.debug(TAG, "-- Inventory-- Inventory exists");
        } else {
            AppLogger.debug(TAG, "-- Inventory-- fetchRetailerStock");
            Bundle bundle = new Bundle();
            bundle.putString("ProcessorCode", "0306");
            bundle.putString("transactionType", "310");
            bundle.putString("PaymentDetails1", app.getReferenceNumber());
            ActionHandler.submitRequest("0306", bundle, this.getActivity(), this);
        }
        databaseManager.closeDatabaseIfOpen();
    }

    /**
     * Sends processor 0306 with type 310 unconditionally and without the reference number.
     */
    private void fetchRetailerStock() {
        Bundle bundle = new Bundle();
        bundle.putString("ProcessorCode", "0306");
        bundle.putString("transactionType", "310");
        ActionHandler.submitRequest("0306", bundle, this.getActivity(), this);
    }

    /**
     * Finishes the GEO flow once a location fix arrives. It needs a reason and a stored photo
     * path, sets the request fields with the coordinates, and hands the arguments to
     * ActionHandler. A missing reason or photo only toasts, and the fix is then lost until the
     * next click.
     */
    private void submitWithLocation() {

        String reason = reasonEdit.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            AppUtils.showShortToast(this.getActivity(), "Reason cannot be empty");
            return;
        }
        // The rtId argument is forwarded as PaymentDetails4 under both spellings of the
        // transaction-type key.
        arguments.putString("PaymentDetails4", arguments.getString("rtId"));
        arguments.putString("TransactionType", "032");
        arguments.putString("transactionType", "032");
        arguments.putString("PaymentDetails1", String.valueOf(latitude));
        arguments.putString("PaymentDetails2", String.valueOf(longitude));
        arguments.putString("PaymentDetails3", "MARK");
        arguments.putString("Reference1", reason);

        // PaymentDetails3 is "MARK" unless the pending type is "036", which gives "TAG";
        // handleGeoResponse later acts on the same two values.
        if ("036".equals(pendingTransactionType)) {
            arguments.putString("PaymentDetails3", "TAG");
        } else if ("037".equals(pendingTransactionType)) {
            arguments.putString("PaymentDetails3", "MARK");
        }

        // The photo counts only if key "7001" holds a non-empty string.
        boolean isImageCaptured = arguments.containsKey(String.valueOf(7001)) && arguments.get(String.valueOf(7001)) != null && !TextUtils.isEmpty(arguments.getString(String.valueOf(7001)));
        if (isImageCaptured) {
            ActionHandler.handleButtonAction(pendingActionType, arguments, inputEditTexts, validationTypes,
                    inputFieldVisibilities, labelTexts, this, R.id.navigation_template_content_framelayout, getActivity(), this,
                    this, spinnerEditTexts, inputValueVisibilities, spinnerVisibilities, null, getActivity().getSupportFragmentManager());
        } else {
            AppUtils.showShortToast(getContext(), "Take Photo first and then Submit");
        }
    }

    /**
     * Copies each shown typed field's trimmed text into the arguments under its param type, then
     * each visible row's shown value under its value param type. Drop-down rows add nothing here,
     * because setDropDownValue stores the selection when it is made. Returns the arguments bundle
     * itself, changed in place.
     */
    private Bundle buildRequestBundle() {

        int inputCounter = inputFieldVisibilities.size();
        for (int inputIndex = 0; inputIndex < inputCounter; inputIndex++) {
            if ("true".equalsIgnoreCase(inputFieldVisibilities.get(inputIndex))) {
                if ("true".equalsIgnoreCase(inputValueVisibilities.get(inputIndex))) {
                    String camelCaseValues = this.inputEditTextProperties.get(inputIndex).getmEdtInputType();
                    String inputTextValue = this.inputEditTexts.get(inputIndex).getText().toString().trim();
                    if (arguments != null) {
                        arguments.putString(camelCaseValues, inputTextValue);
                    }
                } else if ("true".equalsIgnoreCase(spinnerVisibilities.get(inputIndex))) {
                    this.spinnerEditTextProperties.get(inputIndex).getmEdtInputType();
                    this.spinnerEditTexts.get(inputIndex).getText().toString().trim();
                }
            }
        }

        int labelCounter = labelVisibilities.size();
        for (int labelIndex = 0; labelIndex < labelCounter; labelIndex++) {
            if (labelVisibilities.get(labelIndex)) {
                String camelCaseValues = this.valueProperties.get(labelIndex).getmTextParamType();
                String valueText = this.valueViews.get(labelIndex).getText().toString();
                arguments.putString(camelCaseValues, valueText);
            }
        }
        return arguments;
    }

    /**
     * Three outcomes: GPS off shows the GPS dialog; GPS on without location permission on
     * Marshmallow or later asks for it; otherwise gpsEnabled becomes true. The first two leave the
     * click handlers blocked.
     */
    private void checkGpsStatus() {
        permissionHelper = new PermissionHelper(getActivity());
        ObayPayApplication.instance.initLocation();
        if (!ObayPayApplication.instance.isGpsEnabled) {
            gpsEnabled = false;
            ObayPayApplication.instance.showGpsDialog(getActivity());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionHelper.hasLocationPermission()) {
                gpsEnabled = false;
                permissionHelper.requestLocationPermission();
            } else {
                gpsEnabled = true;
            }
        }
    }

    /**
     * Safe to call repeatedly: with no dialog showing it does nothing.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Pairs with the registration in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (gpsReceiver != null) {
            getContext().unregisterReceiver(gpsReceiver);
        }
    }

    /**
     * Decides the mode before onResume runs. In Generate mode this fragment's transactions list
     * becomes the shared pending list, replacing whatever list was shared before.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (dataToLoadApis != null && dataToLoadApis.length > 0 && dataToLoadApis[0].equalsIgnoreCase("Generate")) {
            isEditMode = true;
            ObayPayApplication.pendingTransactions = transactions;
        } else if (dataToLoadApis != null && dataToLoadApis.length > 0 && dataToLoadApis[0].equalsIgnoreCase("Edit_product")) {
            isEditMode = true;
        } else isEditMode = false;
    }

    /**
     * Checks GPS, reloads the arguments, applies a drop-down choice left by another screen, then
     * loads content by mode and registers the GPS receiver. Runs on every return to the screen, so
     * the requests below repeat each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkGpsStatus();
        AppLogger.info(TAG, "OnResume Called");
        loadArguments();
        // The singleton's position, 1 to 5, picks the drop-down to fill; choosing drop-down one
        // also fetches retailer stock when none is stored. The flag is cleared so the same choice
        // is applied only once.
        boolean isSpinnerSelected = ObayPayApplication.instance.isSpinnerSelected();
        if (isSpinnerSelected) {
            AppLogger.info(TAG, "The list selection is : " + isSpinnerSelected);
            String seletedValue = ObayPayApplication.instance.getEntityCode();
            AppLogger.info(TAG, "seletedValue is : " + seletedValue);
            int resultCode = ObayPayApplication.instance.getPosition();
            AppLogger.info(TAG, "resultCode is : " + resultCode);
            if (!AppUtils.isBlank(seletedValue)) {
                AppLogger.info(TAG, "from if  is : " + resultCode);
                if (1 == resultCode) {
                    AppLogger.info(TAG, "from result code one");
                    spinnerEditText1.setText(seletedValue);
                    fetchRetailerStockIfNeeded();
                } else if (2 == resultCode) {
                    spinnerEditText2.setText(seletedValue);
                } else if (3 == resultCode) {
                    spinnerEditText3.setText(seletedValue);
                } else if (4 == resultCode) {
                    spinnerEditText4.setText(seletedValue);
                } else if (5 == resultCode) {
                    spinnerEditText5.setText(seletedValue);
                }
            }
            ObayPayApplication.instance.setSpinnerSelected(false);
        }
        // In Generate mode, existing pending lines get dynamic label four reset to "0" and are
        // redrawn; with no lines and a second entry "302", the shared list is drawn as it is.
        if (isEditMode && dataToLoadApis != null && dataToLoadApis.length > 0 && dataToLoadApis[0].equalsIgnoreCase("Generate")) {
            if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
                for (TransactionData transactionData : ObayPayApplication.pendingTransactions) {
                    transactionData.setDynamicLabel4("0");
                }
                transactions = ObayPayApplication.pendingTransactions;
                showTransactions(transactions);
            } else if (dataToLoadApis[0].equalsIgnoreCase("Generate") && dataToLoadApis.length > 1 && dataToLoadApis[1].equals("302")) {
                transactions = ObayPayApplication.pendingTransactions;
                showTransactions(transactions);
            }
        } else if (isEditMode && dataToLoadApis != null && dataToLoadApis.length > 0 && dataToLoadApis[0].equalsIgnoreCase("Edit_product")) {

            // Edit_product redraws the shared lines only when there are some.
            if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
                transactions = ObayPayApplication.pendingTransactions;
                showTransactions(transactions);
            }
        } else if (dataToLoadApis != null && dataToLoadApis.length > 0 && (dataToLoadApis[0].equalsIgnoreCase("Generate") || dataToLoadApis[0].equalsIgnoreCase("Edit_product"))) {
            Bundle requestBundle = new Bundle();
            requestBundle.putString("ProcessorCode", "0306");
            requestBundle.putString("transactionType", "310");
            ActionHandler.submitRequest("0306", requestBundle, getActivity(), null);
        } else if (dataToLoadApis != null && dataToLoadApis.length > 0 && dataToLoadApis[0].equalsIgnoreCase("Add_product")) {

            Bundle requestBundle = new Bundle();
            requestBundle.putString("ProcessorCode", "0307");
            requestBundle.putString("transactionType", "317");
            requestBundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
            ActionHandler.submitRequest("0307", requestBundle, getActivity(), null);
            loadCategoriesIfEmpty();
            fetchRetailerStock();

        } else if (dataToLoadApis != null && dataToLoadApis[0].equalsIgnoreCase("DandD")) {

            Bundle requestBundle = new Bundle();
            requestBundle.putString("ProcessorCode", "0307");
            requestBundle.putString("transactionType", "317");
            requestBundle.putString("Reference1", ObayPayApplication.instance.getReferenceNumber());
            ActionHandler.submitRequest("0307", requestBundle, getActivity(), null);
            loadCategoriesIfEmpty();
        }

        // Registration failures are only logged, so gpsEnabled then changes only on the next
        // resume.
        try {
            getContext().registerReceiver(gpsReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        } catch (Exception e) {
            AppLogger.info(TAG, e.getMessage());
        }
    }

    /**
     * Inflates the layout, sets the application singleton and the location fetcher, fills the date
     * picker from saved dates, then runs setupViews, which needs the root view, the singleton and
     * requestBundle already set. Finally it starts the reason request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.child_template21, container, false);
        app = ObayPayApplication.instance;
        dateSpinner = rootView.findViewById(R.id.date_spinner);
        reasonEdit = rootView.findViewById(R.id.reason_edittext);
        locationFetcher = new LocationFetcher(getActivity(), this);

        invoiceDateDropDown = rootView.findViewById(R.id.invoice_dropdown_date);
        // Dates are saved as one comma-separated string that may carry JSON-style brackets and
        // quotes.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("SHARED", 0);
        String dateFromValidate = sharedPref.getString("billDate", "");
        String datesList = sharedPref.getString("list of dates", "");
        System.out.println("dates areeee ------ " + datesList);
        System.out.println("date list is " + datesList);
        String[] items1 = datesList.split(",");
        List<String> list = new ArrayList<String>(Arrays.asList(items1));
        dateFromValidate.split(" ");

        invoiceDateDropDown.setText("");

        // Each entry is stripped of brackets and quotes: a saved value ["a","b"] splits into ["a"
        // and "b"], which become a and b. Any exception in the body is ignored.
        for (int i = 0; i < datesList.length(); i++) {
            try {

                String date = list.get(i);
                date = date.replace("[\"", "");
                date = date.replace("\"]", "");
                date = date.replace("\"", "");
                dateList.add(date);

            } catch (Exception p) {
            }
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dateList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(arrayAdapter);

        // Clears the static summary-view flag of ChildTemplate4Fragment.
        ChildTemplate4Fragment.isSummaryView = false;

        new ActionHandler();
        requestBundle = new Bundle();
        setupViews();

        // Consumes every touch on the root view itself, so touches do not pass through to views
        // behind this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        reasonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reasons loaded, the click does nothing; typing is then enabled by
                // enableReasonEdit instead.
                if (reasonList != null && !reasonList.isEmpty()) {
                    OptionDialogFragment optionDialog = new OptionDialogFragment();
                    optionDialog.setOptions(reasonList, new OptionListAdapter.OnOptionClickListener() {
                        @Override
                        public void onOptionSelected(int position) {
                            reasonEdit.setText(reasonList.get(position));
                        }
                    });
                    optionDialog.show(getFragmentManager(), "");
                }
            }
        });

        // Reason request with processor 0013 and type 110, parsed into a ShopClosedReasonResponse.
        // Success fills reasonList in onSuccess; failure for 0013 makes the field typeable in
        // onFailure.
        Bundle reasonReasonBundle = new Bundle();
        reasonReasonBundle.putString("ProcessorCode", "0013");
        reasonReasonBundle.putString("transactionType", "110");
        ActionHandler.submitWithConnectivityCheck("0013", reasonReasonBundle, getContext(), new ShopClosedReasonParser(), this);
        return rootView;
    }

    /**
     * Request 7003 shows the camera photo, storing its path at once, and starts cropping; 7004
     * shows the cropped image, replacing that path. Any non-null result intent, whatever the
     * request, then goes to setDropDownValue with the result code as drop-down index and the
     * current selection fields.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultIntend) {
        super.onActivityResult(requestCode, resultCode, resultIntend);
        if (requestCode == 7003 && resultCode == Activity.RESULT_OK) {

            // The photo is shown before cropping, so the uncropped path is stored under key "7001"
            // immediately. A crop that succeeds on 7004 overwrites it.
            showPhoto(cameraImageUri);
            cropImage(cameraImageUri);
            AppLogger.info(TAG, "fROM CROP CALLED ");

        } else if (requestCode == 7004 && resultCode == Activity.RESULT_OK) {
            showPhoto(cropImageUri);
        }

        if (resultIntend != null) {
            if (resultIntend.hasExtra("SelectedItem")) {
                selectedItem = resultIntend.getStringExtra("SelectedItem");
            }
            if (resultIntend.hasExtra("SelectedItemID")) {
                selectedItemId = resultIntend.getStringExtra("SelectedItemID");
            }
            setDropDownValue(selectedItemId, selectedItem, "" + resultCode);
        }
    }

    /**
     * Only request code 5 is handled, and only the first result, the camera permission, is checked
     * before the camera opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 5: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    AppUtils.showToast(getContext(), "Please Provide Camera Permission in App settings");
                }
            }
        }
    }

    /**
     * A fix ends the progress dialog and submits at once; failure and disabled GPS end it without
     * submitting.
     */
    @Override
    public void onLocationFetched(Location location) {
        hideProgress();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        submitWithLocation();
    }

    /**
     * Asks a crop activity for a 350 by 350 output written to a new file, as request 7004. Without
     * a crop activity a toast shows and the uncropped path stored by showPhoto stays; other errors
     * are logged.
     */
    public void cropImage(Uri selectedImage) {
        Intent cropIntent = null;
        try {

            AppLogger.info(TAG, "From cropImage");
            cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(selectedImage, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 0);
            cropIntent.putExtra("aspectY", 0);
            cropIntent.putExtra("outputX", 350);
            cropIntent.putExtra("outputY", 350);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("scaleType", "centerCrop");
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropImageUri = createImageUri("Crop");
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
            startActivityForResult(cropIntent, 7004);
            AppLogger.info(TAG, "From cropImage end");

        } catch (ActivityNotFoundException e) {
            // display an error message
            String errorMessage = ObayPayApplication.instance.getProperty("label_id_crop_intent_is_not_found");
            AppUtils.showToast(getActivity(), errorMessage);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Reason responses fill the picker and make the field typeable when empty; transaction
     * responses go to handleGeoResponse. Other response types are ignored.
     */
    @Override
    public void onSuccess(ResponseCallback responseCallBack) {
        if (responseCallBack instanceof ShopClosedReasonResponse) {
            reasonList = ((ShopClosedReasonResponse) responseCallBack).reasonList;
            if (reasonList == null || reasonList.isEmpty()) {
                enableReasonEdit();
            }
        } else if (responseCallBack instanceof TransactionResponse) {
            handleGeoResponse((TransactionResponse) responseCallBack);
        }
    }

    @Override
    public void onError(TransactionResponse transactionResponse) {

    }

    /**
     * Every failure shows its message; a failure of the reason request (0013) also makes the
     * reason field typeable.
     */
    @Override
    public void onFailure(String reqId, String source, String message) {
        AppUtils.showShortToast(getActivity(), message);

        if ("0013".equals(reqId)) {
            enableReasonEdit();
        }
    }

    /**
     * Routes by mode: Add_product and DandD get availability and the product list; Generate,
     * Edit_product or a null dataToLoadApis get the order list; any other first entry draws
     * nothing.
     */
    public void showTransactions(ArrayList<TransactionData> list) {
        if (dataToLoadApis != null && dataToLoadApis.length > 0 && !dataToLoadApis[0].equalsIgnoreCase("Generate")
                && !dataToLoadApis[0].equalsIgnoreCase("Edit_product")) {
            if (dataToLoadApis[0].equalsIgnoreCase("Add_product") || dataToLoadApis[0].equalsIgnoreCase("DandD")) {
                applyAvailability(list);
                setupProductList(list);
            }
        } else {
            setupOrderList(list);
        }
    }

    /**
     * "Add_product" appends the response's lines to the shared pending list and redraws. "delete"
     * removes every pending line whose product id equals, in any case, that of the first response
     * line, then redraws. Every value other than "delete", including "Add_product", also goes to
     * ActionHandler.onDialogFinished.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogs, boolean isForwardFlow, String Reference2, TransactionResponse transactionPojoResponse) {
        AppLogger.info(TAG, "FROM CHILD  TEMPLATE 16 onDialogFinished");
        if (Reference2 != null && Reference2.length() > 0) {
            if (Reference2.equalsIgnoreCase("Add_product")) {
                if (ObayPayApplication.pendingTransactions != null)
                    ObayPayApplication.pendingTransactions.addAll(transactionPojoResponse.getTransactionDataList());
                showTransactions(ObayPayApplication.pendingTransactions);
            }
        }
        if (Reference2 != null && Reference2.length() > 0
                && Reference2.equalsIgnoreCase("delete")) {

            if (ObayPayApplication.pendingTransactions != null && ObayPayApplication.pendingTransactions.size() > 0) {
                Iterator<TransactionData> dataIterator = ObayPayApplication.pendingTransactions.iterator();
                while (dataIterator.hasNext()) {
                    TransactionData availTransactions = dataIterator.next();
                    TransactionData removedTrans = (TransactionData) transactionPojoResponse.getTransactionDataList().get(0);
                    if (availTransactions.getProductId().equalsIgnoreCase(removedTrans.getProductId())) {
                        dataIterator.remove();
                    }
                }
            }
            showTransactions(ObayPayApplication.pendingTransactions);

        } else {
            ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true, inputEditTexts, spinnerEditTexts, Reference2, transactionPojoResponse.getErrorMessage());
        }
    }

    /**
     * The label is passed as the result code, so it must be a number from 1 to 5 to fill a
     * drop-down; a non-numeric label throws.
     */
    @Override
    public void reportError(String key, String valueText, String label) {
        setDropDownValue(key, valueText, label);
    }

    /**
     * Stores the selection in the arguments under the last clicked drop-down's param type, writes
     * the text into the drop-down given by the code, and in Add_product or DandD mode reloads the
     * list for the chosen item. Codes outside 1 to 5 skip the text update.
     */
    public void setDropDownValue(String selectedItemId, String selectedItem, String resultCode) {
        ActionHandler.putSelection(selectedApiNames, selectedParamType, selectedItemId, arguments, selectedItem);
        int resultCodeInt = Integer.parseInt(resultCode);
        switch (resultCodeInt) {
            case 1:
                spinnerEditText1.setText(selectedItem);
                break;
            case 2:
                spinnerEditText2.setText(selectedItem);
                break;
            case 3:
                spinnerEditText3.setText(selectedItem);
                break;
            case 4:
                spinnerEditText4.setText(selectedItem);
                break;
            case 5:
                spinnerEditText5.setText(selectedItem);
                break;
        }

        String[] apiNamesForAddOrEdit = dataToLoadApis;
        if (apiNamesForAddOrEdit != null && apiNamesForAddOrEdit.length > 0 &&
                (apiNamesForAddOrEdit[0].equalsIgnoreCase("Add_product") || apiNamesForAddOrEdit[0].equalsIgnoreCase("DandD"))) {
            if (apiNamesForAddOrEdit[0].equalsIgnoreCase("Add_product")) {
                // The cross mark clears the search text, which in turn refilters the list through
                // the search watcher.
                if (isSearchVisible) {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchRelativeLayout.setVisibility(View.VISIBLE);
                    crossMarkImage.setVisibility(View.VISIBLE);
                    crossMarkImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            searchEditText.setText("");
                        }
                    });
                } else {
                    searchLayout.setVisibility(View.GONE);
                    searchRelativeLayout.setVisibility(View.GONE);
                }
            }
            // Rebuilds the quantities for the chosen item and draws them through showTransactions,
            // which for these two modes builds a product list.
            ArrayList<TransactionData> aval = AppUtils.restoreQuantities(getActivity(), selectedItemId, selectedItem, ObayPayApplication.instance.getConfirmFlag(), this, getActivity().getIntent().getExtras());
            showTransactions(aval);
        }
    }

    /**
     * Returns a plain file URI rather than a content URI, for the crop output.
     */
    public Uri createImageUri(String fileNameSuffix) {
        return Uri.fromFile(createImageFile(fileNameSuffix));
    }

    @Override
    public void onFetchStarted() {
        showLocationProgress();
    }

    @Override
    public void onFetchFailed() {
        AppUtils.showToast(getContext(), "Failed to Fetch Location");
        hideProgress();
    }

    @Override
    public void onGpsDisabled() {
        hideProgress();
        AppUtils.showToast(getActivity(), "Turn on High Accuracy mode in Location settings");
    }

    /**
     * Reloads the argument bundle and, when present, the properties file name; with no arguments
     * both keep their earlier values.
     */
    public void loadArguments() {
        arguments = getArguments();
        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
        }
    }

    /**
     * Builds the request from the fields and adds the pending action's keys, with CashInAmount
     * defaulting to "0". Processor "7001" starts the photo flow and "GEO" validates, then starts
     * the location flow; neither submits here, and toastMsg then holds any validation error.
     * Otherwise ActionHandler submits it. A null processor code throws, and the catch logs the
     * message.
     */
    public void handleButtonAction() {
        String toastMsg = "";
        boolean valie = true;
        try {
            arguments = buildRequestBundle();
            arguments.putString("PROPERTIES_FILE_NAME", pendingPropertiesFile);
            arguments.putString("nextTempalteName", pendingNextTemplate);
            arguments.putString("ProcessorCode", pendingProcessorCode);
            arguments.putString("FeeParamType", pendingFeeParamType);
            arguments.putString("transactionType", pendingTransactionType);
            if (!arguments.containsKey("CashInAmount")) {
                arguments.putString("CashInAmount", "0");
            }

            // Photo capture replaces the submit; submitWithLocation later requires the stored
            // photo before sending the GEO request.
            if (pendingProcessorCode.equalsIgnoreCase(String.valueOf(7001))) {
                takePhoto();
                valie = false;
            }

            // The GEO flow continues once the location is fetched, so the action is never submitted here
            if (pendingProcessorCode.equalsIgnoreCase("GEO")) {
                String validationError = ActionHandler.findFirstValidationError(inputEditTexts, validationTypes, inputFieldVisibilities, labelTexts, spinnerEditTexts, inputValueVisibilities, spinnerVisibilities);
                if (TextUtils.isEmpty(validationError))
                    checkLocationPermission();
                else
                    toastMsg = validationError;
                valie = false;
            }

            if (valie) {
                ActionHandler.handleButtonAction(pendingActionType, arguments, inputEditTexts, validationTypes, inputFieldVisibilities, labelTexts, this,
                        R.id.navigation_template_content_framelayout, getActivity(), this, this, spinnerEditTexts, inputValueVisibilities, spinnerVisibilities,
                        null, getActivity().getSupportFragmentManager());
            } else
                AppUtils.showToast(getActivity(), toastMsg);

        } catch (Exception e) {
            AppLogger.info(TAG, e.getMessage());
        }
    }

}
