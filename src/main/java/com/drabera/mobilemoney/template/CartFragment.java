package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.adapter.ProductListAdapter2;
import com.drabera.mobilemoney.adapter.TransactionListAdapter4;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.google.android.material.textfield.TextInputEditText;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class CartFragment extends ActionBarConfigurer implements
        HeartbeatListener, DialogListener, FailureCallback {

    private static final String TAG = OrderEntryActivity.class.getName();
    ArrayList<Boolean> requiredFlags;
    ArrayList<Boolean> enabledFlags;
    String currentCode;
    String processorCode;
    String currentLabel;
    String currentUnit;
    String defaultEditTextSize;
    String defaultEditTextColor;
    String defaultLabelTextColor;
    String defaultCategory;
    String defaultTextColor;
    int selectedIndex;
    String defaultTextSize;
    String defaultTextFont;
    String defaultHintColor;
    String button1Visibility;
    String button2Visibility;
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
    String[] actionArgs;
    String buttonTextSize;
    ProductListAdapter2 categoryProducts;
    ObayPayApplication app;
    TransactionListAdapter4 transactionAdapter;
    String nextTemplateName;
    Bundle paymentBundle;
    String amountLabel;
    public String propertiesFileName;
    TextViewProperties footerProperties;
    TextView emptyView;
    Bundle arguments;
    Location lastLocation;
    EditText accountInput;
    String button1PropertiesFile;
    double latitude;
    EditText amountEdit;
    String button1FeeParameterName;
    double longitude;
    EditText dateInput;
    String button1NextTemplate;
    EditText productNameEdt;
    String button2PropertiesFile;
    EditText fifthInput;
    String button2FeeParameterName;
    private TextInputEditText searchInput;
    EditText sixthInput;
    String button2NextTemplate;
    private ImageView clearButton;
    View rootView;
    private ArrayList<String> inputKeys;
    Spinner categorySpinner;
    private ArrayList<String> dropdownValues;
    AutoCompleteTextView autoCompleteInput;
    private String[] button1ServiceNames;
    ArrayList<String> fieldNames;
    private String[] button2ServiceNames;
    ArrayList<String> fieldValues;
    private ListView cartList;
    ArrayList<EditTextProperties> editProperties;
    private LinearLayout bottomLayout;
    ArrayList<String> paramNames;
    private FrameLayout contentFrame;
    ArrayList<SpinnerEditTextProperties> spinnerProperties;
    private LinearLayout addProductTitleLayout;
    ArrayList<TextViewProperties> textProperties;
    private TextViewProperties headerProperties;
    ArrayList<Boolean> borderVisibilities;
    private TextViewProperties headerProperties2;
    ArrayList<TextViewProperties> labelPropertiesList;
    private TextViewProperties labelProperties;
    ArrayList<TextView> textViews;
    private TextViewProperties labelProperties2;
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
    public ArrayList<TransactionData> transactions = new ArrayList<>();
    boolean input6Visible = false;
    List<String> dateList = new ArrayList<>();
    /**
     * The dropdownN fields hold empty strings until buildSpinnerEditTextProperties overwrites
     * them. Code that reads them earlier sees "" rather than null.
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
    TransactionData selectedOrder = null;
    PermissionHelper locationHelper = null;
    /**
     * Read once when the fragment is constructed. ObayPayApplication.instance must already exist
     * by then, otherwise construction fails with a NullPointerException.
     */
    List<Double> amountLimits = ObayPayApplication.instance.getAmounts();
    /**
     * Acts as a one-shot trigger: the first fix received is stored and then used to submit.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Coordinates are stored before submitTransaction runs, so the submission sees this
            // fix and not an older one.
            lastLocation = location;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Updates are stopped before submitting, so the submit step is not re-entered from
            // this callback while it works.
            stopLocationUpdates();
            submitTransaction();
        }

        // Intentionally empty. Provider on/off changes are handled by gpsStateReceiver rather than
        // here.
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
    private boolean editMode = false;
    private boolean autoFill = true;
    private boolean hasLocationPermission = false;
    private boolean initDone = false;
    /**
     * Keeps the shared isGpsEnabled flag and initDone in step with the GPS provider, and prompts
     * the user whenever GPS turns off.
     */
    public BroadcastReceiver gpsStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // matches needs the whole action string to fit the pattern. PROVIDERS_CHANGED is
            // broadcast when location providers are switched on or off.
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                try {
                    // If this query throws, both flags keep their previous values. If only the
                    // second query throws, isGpsEnabled is updated but initDone is not.
                    ObayPayApplication.instance.isGpsEnabled = ObayPayApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    // initDone is true exactly when the GPS provider was enabled at the last
                    // broadcast. It is false before any broadcast arrives.
                    initDone = ObayPayApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!initDone){
                        // Shown on every change that leaves GPS disabled, so repeated provider
                        // broadcasts repeat the toast.
                        AppUtils.showToast(q(), "Please enable the GPS");
                    }
                } catch (Exception ex) {
                    //ignore
                }

            }
        }
    };
    private boolean isRegistered = false;
    private boolean isSubmitted = false;
    private boolean checkIn = false;
    /**
     * Zero means no action has been recorded yet.
     */
    private long lastActionTime = 0;

    /**
     * Builds the five dropdown-with-input descriptors from the child_template16 properties and
     * appends them to spinnerProperties in dropdown order 1 to 5. app, spinnerProperties and the
     * defaultXxx2 fields must already be set, or this throws or falls back to null styling.
     */
    private void buildSpinnerEditTextProperties() {

        //Value 1
        String hint = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_hint");
        // The local names are crossed with their keys: textColor holds the hint_color property and
        // hintColor holds the text_color property. The setters below receive them by key, so
        // swapping the names alone changes nothing.
        String textColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_hint_color");
        String hintColor = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_text_color");
        String textStyle = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_text_style");
        String textSize = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_text_size");
        String validationType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_validation_type");
        // These five dropdown1 values are also kept in fields rather than locals, so they outlive
        // this method. Until it runs they stay at their declared empty string.
        dropdown1FromWebService = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_data_from_webservice");
        dropdown1WebServiceName = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_data_webservice_name");
        // The raw data property is passed through unchanged. Whether it or the web service
        // supplies the list is left to whoever reads mDataFromWebService.
        String formPropery = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_data");
        dropdown1ParamType = AppUtils.getTrimmedProperty("child_template16_input_dropdown_value1_param_type");
        // The next-template keys spell it drop_down, while the other keys spell it dropdown. Both
        // spellings must match the properties file exactly.
        dropdown1NextPropertiesFile = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value1_next_template_properties_file");
        dropdown1NextTemplate = AppUtils.getTrimmedProperty("child_template16_input_drop_down_value1_next_template");
        // The override key has no dropdown segment (input_value1_..., not
        // input_dropdown_value1_...). Renaming it to follow the other keys would silently select
        // the defaults.
        String override = AppUtils.getTrimmedProperty("child_template16_input_value1_font_attributes_override");

        SpinnerEditTextProperties spinnerEditTextProperty = new SpinnerEditTextProperties();
        // The hint property holds a key, not the text itself. The shown text comes from a second
        // lookup through app.
        spinnerEditTextProperty.setmEdtHintText(app.getProperty(hint));
        spinnerEditTextProperty.setmEdtHintTextColor(textColor);
        spinnerEditTextProperty.setmEdtTextColor(hintColor);
        spinnerEditTextProperty.setmEdtTextFont(textStyle);
        spinnerEditTextProperty.setmEdtTextSize(textSize);
        spinnerEditTextProperty.setmEdtValidationType(validationType);
        spinnerEditTextProperty.setmDataFromWebService(dropdown1FromWebService);
        spinnerEditTextProperty.setmDataWebServiceName(dropdown1WebServiceName);
        spinnerEditTextProperty.setmDataFormPropery(formPropery);
        spinnerEditTextProperty.setmEdtInputType(dropdown1ParamType);

        // Only a case-insensitive "true" selects the per-field style. Any other value, including
        // an empty or missing property, uses the shared defaultXxx2 values.
        if ("true".equalsIgnoreCase(override)) {
            applySpinnerEditTextStyle(spinnerEditTextProperty, hintColor, textColor, textSize, textStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty, defaultHintColor2, defaultTextColor2, defaultTextSize2, defaultTextFont2);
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
            applySpinnerEditTextStyle(spinnerEditTextProperty2, value2HintColor, value2TextColor, value2TextSize, value2TextStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty2, defaultHintColor2, defaultTextColor2, defaultTextSize2, defaultTextFont2);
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
            applySpinnerEditTextStyle(spinnerEditTextProperty3, value3HintColor, value3TextColor, value3TextSize, value3TextStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty3, defaultHintColor2, defaultTextColor2, defaultTextSize2, defaultTextFont2);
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
        // Unlike entries 1 to 3, no colour, font or size setters are called directly for this
        // entry. Its styling comes only from applySpinnerEditTextStyle below.
        SpinnerEditTextProperties spinnerEditTextProperty4 = new SpinnerEditTextProperties();
        spinnerEditTextProperty4.setmEdtHintText(app.getProperty(value4hint));
        spinnerEditTextProperty4.setmEdtValidationType(value4ValidationType);
        spinnerEditTextProperty4.setmDataFromWebService(dropdown4FromWebService);
        spinnerEditTextProperty4.setmDataWebServiceName(dropdown4WebServiceName);
        spinnerEditTextProperty4.setmDataFormPropery(value4FormPropery);
        spinnerEditTextProperty4.setmEdtInputType(dropdown4ParamType);

        if ("true".equalsIgnoreCase(value4Override)) {
            applySpinnerEditTextStyle(spinnerEditTextProperty4, value4HintColor, value4TextColor, value4TextSize, value4TextStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty4, defaultHintColor2, defaultTextColor2, defaultTextSize2, defaultTextFont2);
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
        // As with entry 4, styling for this entry is set only through applySpinnerEditTextStyle.
        SpinnerEditTextProperties spinnerEditTextProperty5 = new SpinnerEditTextProperties();
        spinnerEditTextProperty5.setmEdtHintText(app.getProperty(value5hint));
        spinnerEditTextProperty5.setmEdtValidationType(value5ValidationType);
        spinnerEditTextProperty5.setmDataFromWebService(dropdown5FromWebService);
        spinnerEditTextProperty5.setmDataWebServiceName(dropdown5WebServiceName);
        spinnerEditTextProperty5.setmDataFormPropery(value5FormPropery);
        spinnerEditTextProperty5.setmEdtInputType(dropdown5ParamType);

        if ("true".equalsIgnoreCase(value5Override)) {
            applySpinnerEditTextStyle(spinnerEditTextProperty5, value5HintColor, value5TextColor, value5TextSize, value5TextStyle);
        } else {
            applySpinnerEditTextStyle(spinnerEditTextProperty5, defaultHintColor2, defaultTextColor2, defaultTextSize2, defaultTextFont2);
        }

        //add properties to array
        spinnerProperties.add(spinnerEditTextProperty);
        // The list is only appended to here, never cleared. Index 0 is dropdown 1, and calling
        // this method twice leaves ten entries.
        spinnerProperties.add(spinnerEditTextProperty2);
        spinnerProperties.add(spinnerEditTextProperty3);
        spinnerProperties.add(spinnerEditTextProperty4);
        spinnerProperties.add(spinnerEditTextProperty5);

    }

}
