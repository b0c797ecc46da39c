/*
 * Renders a form screen whose layout comes from a properties file named in the fragment arguments:
 * a header, one read-only value row, eight input slots that each show a text field or a drop-down,
 * nine dividers and two buttons. onCreateView loads the arguments and properties,
 * loadAllProperties reads every setting into lists indexed by slot, and rowsDividers binds the
 * views, applies visibility and attaches listeners. A button tap copies the slot values into the
 * arguments bundle and hands it to ActionHandler. Server replies return through onSuccess to
 * handleServiceResponse, which chooses the next step by the reply's request reference.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.drabera.mobilemoney.customwidgets.ProgressDialogHelper;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.location.LocationFetcher;
import com.drabera.mobilemoney.location.LocationHelper;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.ResponseProcessor;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.payment.TransactionTask;
import com.drabera.mobilemoney.service.AppLocationService;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.drabera.mobilemoney.utils.ImagePathUtils;
import com.lorratro.wc.salesman.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Suppresses the lint check for touch listeners that never call performClick, because the root
 * view's listener in onCreateView consumes every touch without doing so. The class is also the
 * listener for its own dialogs, failures, date picks and location fetches, so most asynchronous
 * results arrive as calls on this instance.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate1Fragment extends androidx.fragment.app.Fragment implements DialogListener,
        FailureCallback, HeartbeatListener, View.OnClickListener, DatePickerDialog.OnDateSetListener,
        LocationFetcher.FetchListener, common.template.api.Template
{

    /**
     * Inflated layout that every findViewById in this class searches, so the read, bind and row
     * methods only work after onCreateView has set it.
     */
    private View rootView;
    private static final String logTag = ChildTemplate1Fragment.class
            .getName();

    /**
     * Static handles to the most recently created instance and its host's fragment manager, set in
     * onCreateView; each new instance overwrites them.
     */
    public static ChildTemplate1Fragment currentFragment;
    public static androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * Static so the date callback can reach the field that was tapped: onClick sets it before the
     * picker opens and onDateSet writes the formatted date into it.
     */
    public static EditText dateTargetField;
    /**
     * Host activity captured in onCreateView; the scanner branch of onActivityResult shows its
     * toasts through it.
     */
    public static Activity currentActivity;

    /**
     * Application singleton used for template lookups (getPropertyValue), display text lookups
     * (getProperty) and loading the properties file.
     */
    private ObayPayApplication appState;
    /**
     * One validation type per input slot, in slot order, built by bindFormFields: the text-field
     * or drop-down type for a shown slot, "false" otherwise, so index i lines up with
     * inputEditTexts and spinnerEditTexts.
     */
    ArrayList<String> validationTypes;
    /**
     * Raw visibility strings for input slots 1–8, read from the field1 to field8 keys; a slot
     * counts as enabled only when its string equals "true" ignoring case.
     */
    ArrayList<String> inputEnabledFlags;
    /**
     * Resolved display text of labels 1–8 in slot order, passed to ActionHandler together with the
     * input lists.
     */
    ArrayList<String> labelTexts;
    /**
     * Holds a single flag for read-only row 0, so the first loops in bindFormFields and
     * collectFormData run exactly once.
     */
    ArrayList<Boolean> fieldVisibleFlags;
    /**
     * Holds one flag, read from the field9 key, that shows or hides the whole button row.
     */
    ArrayList<Boolean> buttonsVisibleFlags;
    /**
     * Nine divider flags; index i decides the visibility of divider view i in rowsDividers.
     */
    ArrayList<Boolean> borderVisibleFlags;
    /**
     * Two flags, one per button, consulted only when the button row itself is visible.
     */
    ArrayList<Boolean> buttonVisibleFlags;
    /**
     * Per-slot strings selecting the text field; bindFormFields checks them before
     * dropDownVisibleFlags, so a slot with both set to "true" shows the text field.
     */
    ArrayList<String>  editTextVisibleFlags;
    ArrayList<String> dropDownVisibleFlags;
    /**
     * Style models parallel to the view lists: buttons at 0 and 1, text fields and drop-downs at
     * 0–7, row 0 alone in labelPropertiesList and valuePropertiesList, and slot labels at 0–7 in
     * fieldLabelPropertiesList.
     */
    ArrayList<ButtonProperties> buttonPropertiesList;
    ArrayList<EditTextProperties> editTextPropertiesList;
    ArrayList<TextViewProperties> labelPropertiesList;
    ArrayList<SpinnerEditTextProperties> spinnerPropertiesList;
    /**
     * Filled in rowsDividers in slot order; ActionHandler receives these lists and reads them by
     * the same index as the flag lists.
     */
    ArrayList<EditText> inputEditTexts;
    ArrayList<EditText> spinnerEditTexts;
    /**
     * Row containers for slots 0–7, taken from linearLayout1 to linearLayout8; linearLayout0 goes
     * to fieldRowLayouts instead.
     */
    ArrayList<LinearLayout> inputRowLayouts;
    ArrayList<TextView> inputLabelViews;
    ArrayList<LinearLayout> buttonRowLayouts;
    ArrayList<View> dividerViews;
    /**
     * Holds only linearLayout0, paired by index with fieldLabelViews and valueViews for row 0.
     */
    ArrayList<LinearLayout> fieldRowLayouts;
    ArrayList<TextView> fieldLabelViews;
    ArrayList<TextView> valueViews;
    ArrayList<TextViewProperties> valuePropertiesList;
    ArrayList<TextViewProperties>  fieldLabelPropertiesList;

    /**
     * Per-button navigation settings from readButtonProperties; a button tap copies its pair into
     * nextTemplateName and propertiesFileName before submitting.
     */
    String button1NextPropsFile;
    String button1NextTemplate;
    String button2NextPropsFile;
    String button2NextTemplate;
    String propertiesFileName;
    String nextTemplateName;
    /**
     * Comma-split web service setting of the first button: part 0 becomes processorCode and part 1
     * transactionType when that button is tapped.
     */
    String[] button1ServiceCodes;
    String button1ActionType;
    String button1FeeParamName;
    String[] button2ServiceCodes;
    String button2ActionType;
    String button2FeeParamName;
    /**
     * Set by the last button tap and shared by both click handlers; performButtonAction treats
     * "GEO" specially and the click handlers compare it with the photo upload code.
     */
    String processorCode;
    String feeParamType;
    /**
     * Part 1 of the tapped button's service codes; a button whose setting has no second part
     * leaves the earlier value in place.
     */
    String transactionType;
    String validationError;
    /**
     * Action code handed to ActionHandler; set by button taps and overwritten by some reply
     * branches of handleServiceResponse with "5", "8" or the string "null".
     */
    String actionType;

    /**
     * Template settings loaded by loadFormBundle from the file named in the arguments; every read
     * method queries it, so it must be loaded before loadAllProperties runs.
     */
    private Properties templateProperties;
    /**
     * The Bundle returned by getArguments; user input, locations, scan data and image paths are
     * written into it, and it is what ActionHandler receives.
     */
    private Bundle formBundle;

    EditText inputEditText1;
    EditText inputEditText2;
    EditText inputEditText3;
    EditText inputEditText4;
    EditText inputEditText5;
    EditText inputEditText6;
    EditText inputEditText7;
    EditText inputEditText8;

    /**
     * Public no-argument constructor the framework needs to re-create the fragment; all setup
     * happens in onCreateView.
     */
    public ChildTemplate1Fragment(){

    }

    /**
     * Created once per onCreateView and reused for every date field; onClick checks isVisible and
     * isAdded before showing it.
     */
    DialogFragment datePickerFragment;
    int pickerYear;
    int pickerMonth;
    int pickerDay;

    /**
     * Created in onFetchStarted; the other location callbacks dismiss it, so they rely on
     * onFetchStarted having run first.
     */
    private ProgressDialogHelper locationProgressDialog;

    /**
     * Drop-down fields for slots 0–7, bound in rowsDividers; setDropDownValue picks one by a
     * request code from 1 to 8.
     */
    private EditText spinnerEditText1;
    private EditText spinnerEditText2;
    private EditText spinnerEditText3;
    private EditText spinnerEditText4;
    private EditText spinnerEditText5;
    private EditText spinnerEditText6;
    private EditText spinnerEditText7;
    private EditText spinnerEditText8;
    /**
     * Request codes for the photo flows; 7001 also serves, as a string, as the button processor
     * code that opens the photo chooser and as the bundle key holding the chosen image path.
     */
    private static final int UPLOAD_PHOTOS_CODE = 7001;
    private static final int CAMERA_REQUEST_CODE = 7003;
    private static final int GALLERY_REQUEST_CODE = 7002;
    private static final int CAMERA_CROP_REQUEST_CODE = 7004;
    /**
     * File-scheme Uri of the camera target, kept so its path can be read when the camera returns.
     */
    Uri cameraImageUri;
    /**
     * Output target of the crop step; its path is stored when request code 7004 comes back.
     */
    Uri cropImageUri;

    /**
     * Template-wide label style defaults, also applied to the header when it has no font override.
     */
    String labelTextColor="";
    String labelTextSize="";
    String labelTextStyle="";

    /**
     * Per drop-down settings for slots 1–8, filled in readInputProperties and passed by each
     * drop-down's click listener to setupSpinnerDropDown, which loads a list only when the
     * data_from_webservice value is "0".
     */
    String dropDown1WebServiceName="";
    String dropDown1FromWebService="";
    String dropDown1NextPropsFile="";

    String dropDown2WebServiceName="";
    String dropDown2FromWebService="";
    String dropDown2NextPropsFile="";

    String dropDown3WebServiceName="";
    String dropDown3FromWebService="";
    String dropDown3NextPropsFile="";

    String dropDown4WebServiceName="";
    String dropDown4FromWebService="";
    String dropDown4NextPropsFile="";

    String dropDown5WebServiceName="";
    String dropDown5FromWebService="";
    String dropDown5NextPropsFile="";

    String dropDown6WebServiceName="";
    String dropDown6FromWebService="";
    String dropDown6NextPropsFile="";

    String dropDown7WebServiceName="";
    String dropDown7FromWebService="";
    String dropDown7NextPropsFile="";

    String dropDown8WebServiceName="";
    String dropDown8FromWebService="";
    String dropDown8NextPropsFile="";

    /**
     * Next template per drop-down, forwarded to AppUtils.loadDropDown when that drop-down is
     * opened.
     */
    String dropDown1NextTemplate="";
    String dropDown2NextTemplate="";
    String dropDown3NextTemplate="";
    String dropDown4NextTemplate="";
    String dropDown5NextTemplate="";
    String dropDown6NextTemplate="";
    String dropDown7NextTemplate="";
    String dropDown8NextTemplate="";

    /**
     * Raw text-field visibility strings per slot, copied in order into editTextVisibleFlags.
     */
    String value1Visibility="";
    String value2Visibility="";
    String value3Visibility="";
    String value4Visibility="";
    String value5Visibility="";
    String value6Visibility="";
    String value7Visibility="";
    String value8Visibility="";

    /**
     * Raw drop-down visibility strings per slot, copied in order into dropDownVisibleFlags.
     */
    String dropDownValue1Visibility="";
    String dropDownValue2Visibility="";
    String dropDownValue3Visibility="";
    String dropDownValue4Visibility="";
    String dropDownValue5Visibility="";
    String dropDownValue6Visibility="";
    String dropDownValue7Visibility="";
    String dropDownValue8Visibility="";

    String feeParamTypeUnused="";

    /**
     * Context of the drop-down last opened, stored by setupSpinnerDropDown and read by
     * setDropDownValue and handleServiceResponse; opening another drop-down overwrites it.
     */
    String currentPropsFile="";
    String dropDownType="";
    String selectedWebServiceName="";
    String selectedParamType="";

    /**
     * Param type per drop-down; it is the bundle key under which collectFormData stores that
     * drop-down's text.
     */
    String dropDown1ParamType="";
    String dropDown2ParamType="";
    String dropDown3ParamType="";
    String dropDown4ParamType="";
    String dropDown5ParamType="";
    String dropDown6ParamType="";
    String dropDown7ParamType="";
    String dropDown8ParamType="";

    /**
     * Last item text and id returned with request code 143; they keep their earlier values when a
     * reply lacks those extras.
     */
    String selectedItemValue="";
    String selectedItemId="";
    /**
     * Slot number 1–8 of the drop-down last opened, forwarded as RequestCode in the bundle for the
     * next step.
     */
    int currentRequestCode;
    /**
     * Header switches read from the template; applyHeaderVisibility applies them, and border,
     * image and label only matter when headerVisible is true.
     */
    private boolean headerVisible=Boolean.FALSE;
    private boolean headerImageVisible=Boolean.FALSE;
    private boolean headerLabelVisible=Boolean.FALSE;
    private boolean headerBorderVisible=Boolean.FALSE;
    /**
     * Header label model, which also carries the action type that openContactPicker checks on each
     * header tap.
     */
    private TextViewProperties headerProperties;
    /**
     * Bound in applyHeaderVisibility; updateHeaderCount writes into it, so it stays null until
     * rowsDividers has run.
     */
    TextView headerValueView;

    /**
     * elapsedRealtime of the last accepted button action, 0 until the first; read by the 500 ms
     * guard in performButtonAction.
     */
    private long lastClickTime = 0;


    /**
     * Runs after onCreateView on first display and again each time the screen returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        AppLogger.debug(logTag, logTag+ "FROM ON RESUME");
        super.onResume();
        // Re-reads the arguments and reloads the properties file on every resume, so
        // templateProperties is read fresh each time.
        loadFormBundle();
        // Auto-fill runs only while the application's auto-login flag is set; autoFillIfscCode
        // clears that flag after a fill, so it happens once.
        if(ObayPayApplication.instance.isAutoLogin()){
            autoFillIfscCode();
        }
    }

    /**
     * Order matters: the arguments and properties must be loaded before loadAllProperties reads
     * them, and the header listeners attached after it replace any set on the same views during
     * binding.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.child_template1, container, false);
        // Captured in static fields so callbacks and other classes can reach this screen; each new
        // instance overwrites them.
        currentActivity=getActivity();
        appState=ObayPayApplication.instance;
        // Created here rather than in loadAllProperties; readLabelProperties and bindFormFields
        // append to them.
        validationTypes=new ArrayList<String>();
        labelTexts=new ArrayList<String>();

        currentFragment = this;
        fragmentManager = getActivity().getSupportFragmentManager();
        // One picker instance per view creation; onClick guards against showing it twice.
        datePickerFragment = new DatePickerFragment();

        // Must run before loadAllProperties, because every read method queries templateProperties.
        loadFormBundle();
        loadAllProperties();

        // Swallow touches so they do not reach views below this fragment
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });

        // Four header views share one action, openContactPicker, which does nothing unless the
        // header action type is "13".
        rootView.findViewById(R.id.linearLayout_header_inside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactPicker();
            }
        });
        rootView.findViewById(R.id.linearLayout_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactPicker();
            }
        });
        rootView.findViewById(R.id.textViewValueHeader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactPicker();
            }
        });
        rootView.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactPicker();
            }
        });
        return rootView;
    }

    /**
     * Resets every list, then runs the readers before rowsDividers: the readers fill the flag and
     * style lists, and rowsDividers consumes them through bindFormFields.
     */
    private void loadAllProperties() {
        inputEnabledFlags = new ArrayList<String>();
        fieldVisibleFlags = new ArrayList<Boolean>();
        buttonsVisibleFlags = new ArrayList<Boolean>();
        borderVisibleFlags = new ArrayList<Boolean>();
        buttonVisibleFlags = new ArrayList<Boolean>();
        editTextVisibleFlags = new  ArrayList<String>();
        dropDownVisibleFlags = new  ArrayList<String>();
        fieldLabelPropertiesList = new ArrayList<TextViewProperties>();
        buttonPropertiesList = new ArrayList<ButtonProperties>();
        editTextPropertiesList = new ArrayList<EditTextProperties>();
        spinnerPropertiesList = new ArrayList<SpinnerEditTextProperties>();
        inputEditTexts=new ArrayList<EditText>();
        spinnerEditTexts=new ArrayList<EditText>();
        labelPropertiesList=new ArrayList<TextViewProperties>();
        valuePropertiesList=new ArrayList<TextViewProperties>();
        // Must precede readInputProperties, which passes inputEditText1 to inputEditText8 to
        // setupDateField.
        bindEditTextViews();
        readFieldVisibility();
        readBorderVisibility();
        readButtonProperties();
        readInputProperties();
        // The header must be read before rowsDividers calls applyHeaderVisibility, which uses
        // headerProperties.
        readHeaderProperties();
        readLabelProperties();
        rowsDividers();
    }

    /**
     * Builds headerProperties from the header keys: with the font override flag the header's own
     * colour, style and size apply; otherwise it takes the template-wide label defaults held in
     * labelTextColor, labelTextStyle and labelTextSize.
     */
    private void readHeaderProperties() {
        labelTextColor=appState.getPropertyValue(templateProperties, "child_template1_label_text_color");
        labelTextSize=appState.getPropertyValue(templateProperties, "child_template1_label_text_size");
        labelTextStyle=appState.getPropertyValue(templateProperties, "child_template1_label_text_style");

        // These four flags are applied later by applyHeaderVisibility.
        headerVisible = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_header_visibilty"));
        headerImageVisible = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_header_image_visibility"));
        headerLabelVisible = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_header_label_visibility"));
        headerBorderVisible = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_header_border_visibility"));

        String headerLabel=appState.getPropertyValue(templateProperties, "child_template1_header_label_text");
        String headerLabelTextColor=appState.getPropertyValue(templateProperties, "child_template1_header_label_text_color");
        String headerLabelTextStyle=appState.getPropertyValue(templateProperties, "child_template1_header_label_text_style");
        String headerLabelTextSize=appState.getPropertyValue(templateProperties, "child_template1_header_label_text_size");
        boolean labelFontOverride=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_header_label_font_attributes_override"));

        // Action type, next template and properties file are stored on headerProperties;
        // openContactPicker reads the action type on each header tap.
        String headerLabelActionType=appState.getPropertyValue(templateProperties, "child_template1_header_label_action_type");

        AppLogger.debug(logTag,"ACTION TYPE WHILE READING PROPERTIES"+headerLabelActionType);
        String headerLabelNextTemplate=appState.getPropertyValue(templateProperties, "child_template1_header_label_next_template");
        String headerLabelNextTemplatePropertFileName=appState.getPropertyValue(templateProperties, "child_template1_header_label_next_template_properties_file");

        headerProperties=new TextViewProperties();
        // The template value is a key resolved to display text through getProperty;
        // applyHeaderVisibility and updateHeaderCount pass this stored text through getProperty
        // once more.
        headerProperties.setmText(appState.getProperty(headerLabel));
        if(labelFontOverride){
            headerProperties.setmTextColor(headerLabelTextColor);
            headerProperties.setmTextFont(headerLabelTextStyle);
            headerProperties.setmTextSize(headerLabelTextSize);
        }else{
            applyTextViewStyle(headerProperties, labelTextColor, labelTextStyle, labelTextSize);
            headerProperties.setmTextColor(labelTextColor);
            headerProperties.setmTextFont(labelTextStyle);
            headerProperties.setmTextSize(labelTextSize);
        }
        headerProperties.setmIsFontAttrOverride(labelFontOverride);
        headerProperties.setmIsTextViewVisibile(headerLabelVisible);
        headerProperties.setmTextActionType(headerLabelActionType);
        headerProperties.setmTextNextTemplatePropertFileName(headerLabelNextTemplatePropertFileName);
        headerProperties.setmTextNextTemplate(headerLabelNextTemplate);
    }

    /**
     * Builds the row 0 label and value models and the eight slot label models; each takes the
     * template-wide label or value style unless its own font override flag is set.
     */
    private void readLabelProperties() {
        String default_label_color=appState.getPropertyValue(templateProperties, "child_template1_label_text_color");
        String default_label_text_size=appState.getPropertyValue(templateProperties, "child_template1_label_text_size");
        String default_label_text_style=appState.getPropertyValue(templateProperties, "child_template1_label_text_style");

        String default_value_text_color=appState.getPropertyValue(templateProperties, "child_template1_value_text_color");
        String default_value_text_size=appState.getPropertyValue(templateProperties, "child_template1_value_text_size");
        String default_value_text_style=appState.getPropertyValue(templateProperties, "child_template1_value_text_style");

        //Field 1: label0 and value0

        String label0=appState.getPropertyValue(templateProperties, "child_template1_label0");
        // Row 0 keys omit the _text_ part used by slots 1–8, so child_template1_label0_color pairs
        // with child_template1_label1_text_color.
        String label0_text_color=appState.getPropertyValue(templateProperties, "child_template1_label0_color");
        String label0_text_size=appState.getPropertyValue(templateProperties, "child_template1_label0_size");
        String label0_text_style=appState.getPropertyValue(templateProperties, "child_template1_label0_style");
        boolean labelFontOverride=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_label0_font_attributes_override"));

        TextViewProperties labelProperties=new TextViewProperties();
        labelProperties.setmText(appState.getProperty(label0));
        if(labelFontOverride){
            labelProperties.setmTextColor(label0_text_color);
            labelProperties.setmTextSize(label0_text_size);
            labelProperties.setmTextFont(label0_text_style);
        }else{
            applyTextViewStyle(labelProperties, default_label_color, default_label_text_style , default_label_text_size);
        }

        labelPropertiesList.add(labelProperties);

        // The value text comes straight from the template, but bindFormFields replaces it with the
        // phone number or a bundle value before display, depending on the param type.
        String value0 = appState.getPropertyValue(templateProperties, "child_template1_value0");

        String value0_text_color =  appState.getPropertyValue(templateProperties, "child_template1_value0_color");
        String value0_text_size =  appState.getPropertyValue(templateProperties, "child_template1_value0_size");
        String value0_text_style =  appState.getPropertyValue(templateProperties, "child_template1_value0_style");

        String value0ParamType = appState.getPropertyValue(templateProperties, "child_template1_value0_param_type");

        boolean value0fontOverride = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties,"child_template1_value0_font_attributes_override"));

        TextViewProperties vlaueProperties=new TextViewProperties();
        vlaueProperties.setmText(value0);
        vlaueProperties.setmTextParamType(value0ParamType);
        if(value0fontOverride){
            vlaueProperties.setmTextColor(value0_text_color);
            vlaueProperties.setmTextSize(value0_text_size);
            vlaueProperties.setmTextFont(value0_text_style);
        }else{
            applyTextViewStyle(vlaueProperties, default_value_text_color,  default_value_text_style, default_value_text_size);
        }

        // valuePropertiesList and labelPropertiesList each end up holding only this row 0 entry.
        valuePropertiesList.add(vlaueProperties);

        //Field 2
        String label1Text=appState.getPropertyValue(templateProperties, "child_template1_label1_text");
        String mLabel1TextColor=appState.getPropertyValue(templateProperties, "child_template1_label1_text_color");
        String label1TextStyle=appState.getPropertyValue(templateProperties, "child_template1_label1_text_style");
        String label1TextSize=appState.getPropertyValue(templateProperties, "child_template1_label1_text_size");

        boolean labelFontOverride1=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_label1_font_attributes_override"));

        TextViewProperties  label1Properties=new TextViewProperties();
        label1Properties.setmText(appState.getProperty(label1Text));
        // labelTexts receives the resolved display text, in slot order 1–8.
        this.labelTexts.add(label1Properties.getmText());
        if(labelFontOverride1){
            label1Properties.setmTextColor(mLabel1TextColor);
            label1Properties.setmTextFont(label1TextStyle);
            label1Properties.setmTextSize(label1TextSize);
        }else{
            applyTextViewStyle(label1Properties, default_label_color, default_label_text_style , default_label_text_size);
        }

        //Field 3
        String label2Text=appState.getPropertyValue(templateProperties, "child_template1_label2_text");
        String label2TextColor=appState.getPropertyValue(templateProperties, "child_template1_label2_text_color");
        String label2TextStyle=appState.getPropertyValue(templateProperties, "child_template1_label2_text_style");
        String label2TextSize=appState.getPropertyValue(templateProperties, "child_template1_label2_text_size");

        boolean labelFontOverride2=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_label2_font_attributes_override"));

        TextViewProperties label2Properties=new TextViewProperties();
        label2Properties.setmText(appState.getProperty(label2Text));
        this.labelTexts.add(label2Properties.getmText());
        if(labelFontOverride2){
            label2Properties.setmTextColor(label2TextColor);
            label2Properties.setmTextFont(label2TextStyle);
            label2Properties.setmTextSize(label2TextSize);
        }else{
            applyTextViewStyle(label2Properties, default_label_color, default_label_text_style , default_label_text_size);
        }

        //Field 4
        String label3Text=appState.getPropertyValue(templateProperties, "child_template1_label3_text");
        String label3TextColor=appState.getPropertyValue(templateProperties, "child_template1_label3_text_color");
        String label3TextStyle=appState.getPropertyValue(templateProperties, "child_template1_label3_text_style");
        String label3TextSize=appState.getPropertyValue(templateProperties, "child_template1_label3_text_size");
        boolean labelFontOverride3=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_label3_font_attributes_override"));

        TextViewProperties label3Properties=new TextViewProperties();
        label3Properties.setmText(appState.getProperty(label3Text));
        this.labelTexts.add(label3Properties.getmText());
        if(labelFontOverride3){
            label3Properties.setmTextColor(label3TextColor);
            label3Properties.setmTextFont(label3TextStyle);
            label3Properties.setmTextSize(label3TextSize);
        }else{
            applyTextViewStyle(label3Properties, default_label_color, default_label_text_style , default_label_text_size);
        }

        //Field 5
        String label4Text=appState.getPropertyValue(templateProperties, "child_template1_label4_text");
        String label4TextColor=appState.getPropertyValue(templateProperties, "child_template1_label4_text_color");
        String label4TextStyle=appState.getPropertyValue(templateProperties, "child_template1_label4_text_style");
        String label4TextSize=appState.getPropertyValue(templateProperties, "child_template1_label4_text_size");
        boolean labelFontOverride4=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_label4_font_attributes_override"));

        TextViewProperties label4Properties=new TextViewProperties();
        label4Properties.setmText(appState.getProperty(label4Text));
        this.labelTexts.add(label4Properties.getmText());
        if(labelFontOverride4){
            label4Properties.setmTextColor(label4TextColor);
            label4Properties.setmTextFont(label4TextStyle);
            label4Properties.setmTextSize(label4TextSize);
        }else{
            applyTextViewStyle(label4Properties, default_label_color, default_label_text_style , default_label_text_size);
        }

        //Field 6
        String label5Text=appState.getPropertyValue(templateProperties, "child_template1_label5_text");
        String label5TextColor=appState.getPropertyValue(templateProperties, "child_template1_label5_text_color");
        String label5TextStyle=appState.getPropertyValue(templateProperties, "child_template1_label5_text_style");
        String label5TextSize=appState.getPropertyValue(templateProperties, "child_template1_label5_text_size");

        boolean labelFontOverride5=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_label5_font_attributes_override"));

        TextViewProperties label5Properties=new TextViewProperties();
        label5Properties.setmText(appState.getProperty(label5Text));
        this.labelTexts.add(label5Properties.getmText());
        if(labelFontOverride5){
            label5Properties.setmTextColor(label5TextColor);
            label5Properties.setmTextFont(label5TextStyle);
            label5Properties.setmTextSize(label5TextSize);
        }else{
            applyTextViewStyle(label5Properties, default_label_color, default_label_text_style , default_label_text_size);
        }

        //Field 7
        String label6Text=appState.getPropertyValue(templateProperties, "child_template1_label6_text");
        String label6TextColor=appState.getPropertyValue(templateProperties, "child_template1_label6_text_color");
        String label6TextStyle=appState.getPropertyValue(templateProperties, "child_template1_label6_text_style");
        String label6TextSize=appState.getPropertyValue(templateProperties, "child_template1_label6_text_size");
        boolean labelFontOverride6=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_label6_font_attributes_override"));

        TextViewProperties label6Properties=new TextViewProperties();
        label6Properties.setmText(appState.getProperty(label6Text));
        this.labelTexts.add(label6Properties.getmText());
        if(labelFontOverride6){
            label6Properties.setmTextColor(label6TextColor);
            label6Properties.setmTextFont(label6TextStyle);
            label6Properties.setmTextSize(label6TextSize);
        }else{
            applyTextViewStyle(label6Properties, default_label_color, default_label_text_style , default_label_text_size);
        }

        //Field 8
        String label7Text=appState.getPropertyValue(templateProperties, "child_template1_label7_text");
        String label7TextColor=appState.getPropertyValue(templateProperties, "child_template1_label7_text_color");
        String label7TextStyle=appState.getPropertyValue(templateProperties, "child_template1_label7_text_style");
        String label7TextSize=appState.getPropertyValue(templateProperties, "child_template1_label7_text_size");
        boolean labelFontOverride7=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_label7_font_attributes_override"));

        TextViewProperties label7Properties=new TextViewProperties();
        label7Properties.setmText(appState.getProperty(label7Text));
        this.labelTexts.add(label7Properties.getmText());
        if(labelFontOverride7){
            label7Properties.setmTextColor(label7TextColor);
            label7Properties.setmTextFont(label7TextStyle);
            label7Properties.setmTextSize(label7TextSize);
        }else{
            applyTextViewStyle(label7Properties, default_label_color, default_label_text_style , default_label_text_size);
        }

        //Field 9

        String label8Text=appState.getPropertyValue(templateProperties, "child_template1_label8_text");
        String label8TextColor=appState.getPropertyValue(templateProperties, "child_template1_label8_text_color");
        String label8TextStyle=appState.getPropertyValue(templateProperties, "child_template1_label8_text_style");
        String label8TextSize=appState.getPropertyValue(templateProperties, "child_template1_label8_text_size");

        boolean labelFontOverride8=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_label8_font_attributes_override"));

        TextViewProperties label8Properties=new TextViewProperties();
        label8Properties.setmText(appState.getProperty(label8Text));
        this.labelTexts.add(label8Properties.getmText());
        if(labelFontOverride8){
            label8Properties.setmTextColor(label8TextColor);
            label8Properties.setmTextFont(label8TextStyle);
            label8Properties.setmTextSize(label8TextSize);
        }else{
            applyTextViewStyle(label8Properties, default_label_color, default_label_text_style , default_label_text_size);
        }

        // Added in slot order so fieldLabelPropertiesList.get(i) styles inputLabelViews.get(i).
        fieldLabelPropertiesList.add(label1Properties);
        fieldLabelPropertiesList.add(label2Properties);
        fieldLabelPropertiesList.add(label3Properties);
        fieldLabelPropertiesList.add(label4Properties);
        fieldLabelPropertiesList.add(label5Properties);
        fieldLabelPropertiesList.add(label6Properties);
        fieldLabelPropertiesList.add(label7Properties);
        fieldLabelPropertiesList.add(label8Properties);
    }

    /**
     * Row 0 and the button row flag become booleans through AppUtils.isFlagSet, while slots 1–8
     * keep the raw strings that are later compared with "true" ignoring case: "TRUE" enables a
     * slot, "1" or "yes" does not.
     */
    private void readFieldVisibility(){
        boolean field0 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_field0_visibilty"));
        fieldVisibleFlags.add(field0);

        String field1 = appState.getPropertyValue(templateProperties, "child_template1_field1_visibilty");
        String field2 = appState.getPropertyValue(templateProperties, "child_template1_field2_visibilty");
        String field3 = appState.getPropertyValue(templateProperties, "child_template1_field3_visibilty");
        String field4 = appState.getPropertyValue(templateProperties, "child_template1_field4_visibilty");
        String field5 = appState.getPropertyValue(templateProperties, "child_template1_field5_visibilty");
        String field6 = appState.getPropertyValue(templateProperties, "child_template1_field6_visibilty");
        String field7 = appState.getPropertyValue(templateProperties, "child_template1_field7_visibilty");
        String field8 = appState.getPropertyValue(templateProperties, "child_template1_field8_visibilty");

        // The field9 key controls the button row, not a ninth input slot.
        boolean field9 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_field9_visibilty"));

        inputEnabledFlags.add(field1);
        inputEnabledFlags.add(field2);
        inputEnabledFlags.add(field3);
        inputEnabledFlags.add(field4);
        inputEnabledFlags.add(field5);
        inputEnabledFlags.add(field6);
        inputEnabledFlags.add(field7);
        inputEnabledFlags.add(field8);
        buttonsVisibleFlags.add(field9);
    }

    /**
     * Nine flags in divider order; index i maps to view i when rowsDividers applies them.
     */
    private void readBorderVisibility(){
        boolean border0 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_border0_visibility"));
        boolean border1 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_border1_visibility"));
        boolean border2 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_border2_visibility"));
        boolean border3 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_border3_visibility"));
        boolean border4 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_border4_visibility"));
        boolean border5 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_border5_visibility"));
        boolean border6 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_border6_visibility"));
        boolean border7 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_border7_visibility"));
        boolean border8 = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_border8_visibility"));

        borderVisibleFlags.add(border0);
        borderVisibleFlags.add(border1);
        borderVisibleFlags.add(border2);
        borderVisibleFlags.add(border3);
        borderVisibleFlags.add(border4);
        borderVisibleFlags.add(border5);
        borderVisibleFlags.add(border6);
        borderVisibleFlags.add(border7);
        borderVisibleFlags.add(border8);
    }

    /**
     * Reads both buttons' style, action and navigation settings into fields and into
     * buttonPropertiesList at index 0, then 1; text style falls back to the template-wide button
     * defaults unless that button's override flag is set, while background colour always comes
     * from the button's own key.
     */
    private void readButtonProperties(){
        boolean btn1Flag = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_button1_visibility"));
        boolean btn2Flag = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_button2_visibility"));

        String default_button_text_color = appState.getPropertyValue(templateProperties, "child_template1_button_text_color");
        String default_button_text_size =  appState.getPropertyValue(templateProperties, "child_template1_button_text_size");
        String default_button_text_style =  appState.getPropertyValue(templateProperties, "child_template1_button_text_style");

        buttonVisibleFlags.add(btn1Flag);
        buttonVisibleFlags.add(btn2Flag);

        String btn1Text = appState.getPropertyValue(templateProperties, "child_template1_button1_text");

        boolean btn1FontAttrOverride = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_button1_text_font_attributes_override"));
        boolean btn2FontAttrOverride = AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_button2_text_font_attributes_override"));

        String btn1_text_color = appState.getPropertyValue(templateProperties, "child_template1_button1_text_color");
        String btn1_text_style = appState.getPropertyValue(templateProperties, "child_template1_button1_text_style");
        String btn1_text_size =  appState.getPropertyValue(templateProperties, "child_template1_button1_text_size");
        String btn1_background_color =  appState.getPropertyValue(templateProperties, "child_template1_button1_background_color");

        button1ActionType =  appState.getPropertyValue(templateProperties, "child_template1_button1_action_type");
        // Split on commas: a setting of "P,T" yields {"P","T"}, and an empty setting yields a
        // single empty string, so the click handler then sets processorCode to "".
        button1ServiceCodes= appState.getPropertyValue(templateProperties, "child_template1_button1_web_service_api_name").split(",");
        button1FeeParamName = appState.getPropertyValue(templateProperties, "child_template1_button1_web_service_fee_parameter_name");

        AppLogger.debug(logTag, "FROM readButtonSProperties mBtn1Action"+button1ActionType);
        AppLogger.debug(logTag, "FROM readButtonSProperties mBtn1ProccessorCode"+button1ServiceCodes);
        button1NextTemplate = appState.getPropertyValue(templateProperties, "child_template1_button1_next_template");
        button1NextPropsFile = appState.getPropertyValue(templateProperties, "child_template1_button1_next_template_properties_file");

        ButtonProperties btn1Properties= new ButtonProperties();
        // Button text is resolved through getProperty, while colours and sizes are stored as read.
        btn1Properties.setmBtnText(appState.getProperty(btn1Text));
        btn1Properties.setmBtnBackGroundColor(btn1_background_color);
        if(btn1FontAttrOverride){
            btn1Properties.setmBtnTextColor(btn1_text_color);
            btn1Properties.setmBtnTextFont(btn1_text_style);
            btn1Properties.setmBtnTextSize(btn1_text_size);
        }else{
            btn1Properties.setmBtnTextColor(default_button_text_color);
            btn1Properties.setmBtnTextFont(default_button_text_style);
            btn1Properties.setmBtnTextSize(default_button_text_size);
        }

        String btn2Text = appState.getPropertyValue(templateProperties, "child_template1_button2_text");
        String btn2_text_color = appState.getPropertyValue(templateProperties, "child_template1_button2_text_color");
        String btn2_text_style = appState.getPropertyValue(templateProperties, "child_template1_button2_text_style");
        String btn2_text_size =  appState.getPropertyValue(templateProperties, "child_template1_button2_text_size");
        String btn2_background_color =  appState.getPropertyValue(templateProperties, "child_template1_button2_background_color");

        button2ActionType =  appState.getPropertyValue(templateProperties, "child_template1_button2_action_type");
        AppLogger.debug(logTag, "FROM readButtonSProperties mBtn1Action"+button2ActionType);
        button2ServiceCodes= appState.getPropertyValue(templateProperties, "child_template1_button2_web_service_api_name").split(",");
        AppLogger.debug(logTag, "FROM readButtonSProperties mBtn2ProccessorCode"+button2ServiceCodes);
        button2NextTemplate = appState.getPropertyValue(templateProperties, "child_template1_button2_next_template");
        button2NextPropsFile = appState.getPropertyValue(templateProperties, "child_template1_button2_next_template_properties_file");
        button2FeeParamName = appState.getPropertyValue(templateProperties, "child_template1_button2_web_service_fee_parameter_name");

        ButtonProperties btn2Properties= new ButtonProperties();
        btn2Properties.setmBtnText(appState.getProperty(btn2Text));
        btn2Properties.setmBtnBackGroundColor(btn2_background_color);
        if(btn2FontAttrOverride){
            btn2Properties.setmBtnTextColor(btn2_text_color);
            btn2Properties.setmBtnTextFont(btn2_text_style);
            btn2Properties.setmBtnTextSize(btn2_text_size);
        }else{
            btn2Properties.setmBtnTextColor(default_button_text_color);
            btn2Properties.setmBtnTextFont(default_button_text_style);
            btn2Properties.setmBtnTextSize(default_button_text_size);
        }

        // Index 0 styles the first button and index 1 the second in rowsDividers.
        buttonPropertiesList.add(btn1Properties);
        buttonPropertiesList.add(btn2Properties);
    }


    /**
     * Builds, for each of slots 1–8, both a text-field model and a drop-down model; bindFormFields
     * later decides per slot which one appears. The drop-down data source, service name, param
     * type and next-template settings are also kept in fields for the click listeners.
     */
    private void readInputProperties(){
        String  default_input_value_hint_color = appState.getPropertyValue(templateProperties, "child_template1_input_value_hint_color");
        String default_input_value_text_color = appState.getPropertyValue(templateProperties, "child_template1_input_value_text_color");
        String default_input_value_text_size =  appState.getPropertyValue(templateProperties, "child_template1_input_value_text_size");
        String default_input_value_text_style =  appState.getPropertyValue(templateProperties, "child_template1_input_value_text_style");

        value1Visibility=appState.getPropertyValue(templateProperties, "child_template1_value1_visibility");
        value2Visibility=appState.getPropertyValue(templateProperties, "child_template1_value2_visibility");
        value3Visibility=appState.getPropertyValue(templateProperties, "child_template1_value3_visibility");
        value4Visibility=appState.getPropertyValue(templateProperties, "child_template1_value4_visibility");
        value5Visibility=appState.getPropertyValue(templateProperties, "child_template1_value5_visibility");
        value6Visibility=appState.getPropertyValue(templateProperties, "child_template1_value6_visibility");
        value7Visibility=appState.getPropertyValue(templateProperties, "child_template1_value7_visibility");
        value8Visibility=appState.getPropertyValue(templateProperties, "child_template1_value8_visibility");

        // Copied in slot order, so editTextVisibleFlags.get(i) and dropDownVisibleFlags.get(i)
        // both describe slot i.
        editTextVisibleFlags.add(value1Visibility);
        editTextVisibleFlags.add(value2Visibility);
        editTextVisibleFlags.add(value3Visibility);
        editTextVisibleFlags.add(value4Visibility);
        editTextVisibleFlags.add(value5Visibility);
        editTextVisibleFlags.add(value6Visibility);
        editTextVisibleFlags.add(value7Visibility);
        editTextVisibleFlags.add(value8Visibility);

        String  default_drop_down_value_hint_color = appState.getPropertyValue(templateProperties, "child_template1_drop_down_value_hint_color");
        String default_drop_down_value_text_color= appState.getPropertyValue(templateProperties, "child_template1_drop_down_value_text_color");
        String default_drop_down_value_text_size= appState.getPropertyValue(templateProperties, "child_template1_drop_down_value_text_size");
        String default_drop_down_value_text_style =  appState.getPropertyValue(templateProperties, "child_template1_drop_down_value_text_style");

        dropDownValue1Visibility=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_visibility");
        dropDownValue2Visibility=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_visibility");
        dropDownValue3Visibility=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_visibility");
        dropDownValue4Visibility=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_visibility");
        dropDownValue5Visibility=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_visibility");
        dropDownValue6Visibility=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_visibility");
        dropDownValue7Visibility=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_visibility");
        dropDownValue8Visibility=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_visibility");

        dropDownVisibleFlags.add(dropDownValue1Visibility);
        dropDownVisibleFlags.add(dropDownValue2Visibility);
        dropDownVisibleFlags.add(dropDownValue3Visibility);
        dropDownVisibleFlags.add(dropDownValue4Visibility);
        dropDownVisibleFlags.add(dropDownValue5Visibility);
        dropDownVisibleFlags.add(dropDownValue6Visibility);
        dropDownVisibleFlags.add(dropDownValue7Visibility);
        dropDownVisibleFlags.add(dropDownValue8Visibility);

        //1 : value1

        String value1Hint=appState.getPropertyValue(templateProperties, "child_template1_value1_hint");
        String value1HintColor=appState.getPropertyValue(templateProperties, "child_template1_value1_hint_color");
        String value1ParamType=appState.getPropertyValue(templateProperties, "child_template1_value1_param_type");
        String value1TextColor=appState.getPropertyValue(templateProperties, "child_template1_value1_text_color");
        String value1TextStyle=appState.getPropertyValue(templateProperties, "child_template1_value1_text_style");
        String value1TextSize=appState.getPropertyValue(templateProperties, "child_template1_value1_text_size");
        String value1ValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_value1_validation_message");
        String value1ValidationType=appState.getPropertyValue(templateProperties, "child_template1_value1_validation_type");
        String value1KeybarodType=appState.getPropertyValue(templateProperties, "child_template1_value1_keyboard_type");

        boolean fontAttrOverrideFlag=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_value1_font_attributes_override"));

        // The param type stored as input type doubles as the bundle key: collectFormData writes
        // the text under it and bindFormFields prefills from it.
        EditTextProperties edt1Properties=new EditTextProperties();
        edt1Properties.setmEdtHintText(appState.getProperty(value1Hint));
        edt1Properties.setmEdtInputType(value1ParamType);
        edt1Properties.setmEdtValidationMessage(value1ValidationMsg);
        edt1Properties.setmEdtValidationType(value1ValidationType);
        edt1Properties.setmKeyBoardType(value1KeybarodType);
        // Runs while properties are still being read, so a keyboard type of "4" makes the field a
        // date picker trigger whether or not the slot is shown later.
        setupDateField(inputEditText1,value1KeybarodType);
        if(fontAttrOverrideFlag){
            edt1Properties.setmEdtHintTextColor(value1HintColor);
            edt1Properties.setmEdtTextColor(value1TextColor);
            edt1Properties.setmEdtTextFont(value1TextStyle);
            edt1Properties.setmEdtTextSize(value1TextSize);
        }else{
            applyEditTextStyle(edt1Properties, default_input_value_hint_color, default_input_value_text_color, default_input_value_text_style,default_input_value_text_size);
        }

        //DropDown1 Begin
        String dropDownValue1Hint=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_hint");
        String dropDown1ValueHintColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_hint_color");
        String dropDown1ValueTextColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_text_color");
        String dropDown1ValueTextStyle=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_text_style");
        String dropDown1ValueTextSize=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_text_size");
        String dropDown1ValueValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_validation_message");
        String dropDown1ValueValidationType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_validation_type");
        dropDown1FromWebService=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_data_from_webservice");
        dropDown1WebServiceName=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_data_webservice_name");
        dropDown1ParamType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_param_type");
        String dropDown1Action=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_action_type");
        dropDown1NextTemplate=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_next_template");
        dropDown1NextPropsFile=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_next_template_properties_file");

        boolean dropDown1FontAttrOverrideFlag=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_drop_down_value1_font_attributes_override"));
        // Drop-down model for slot 1; its param type is the bundle key for the selected text.
        SpinnerEditTextProperties spinnerEdt1Properties=new SpinnerEditTextProperties();
        spinnerEdt1Properties.setmEdtHintText(appState.getProperty(dropDownValue1Hint));
        spinnerEdt1Properties.setmEdtValidationMessage(dropDown1ValueValidationMsg);
        spinnerEdt1Properties.setmEdtValidationType(dropDown1ValueValidationType);
        spinnerEdt1Properties.setmDataFromWebService(dropDown1FromWebService);
        spinnerEdt1Properties.setmDataWebServiceName(dropDown1WebServiceName);
        spinnerEdt1Properties.setmEdtInputType(dropDown1ParamType);
        spinnerEdt1Properties.setmSpinnerActionType(dropDown1Action);
        spinnerEdt1Properties.setmSipnnerNextTemplate(dropDown1NextTemplate);
        spinnerEdt1Properties.setmSpinnerNextTemplatePropertyFile(dropDown1NextPropsFile);
        if(dropDown1FontAttrOverrideFlag){
            spinnerEdt1Properties.setmEdtTextColor(dropDown1ValueTextColor);
            spinnerEdt1Properties.setmEdtTextFont(dropDown1ValueTextStyle);
            spinnerEdt1Properties.setmEdtTextSize(dropDown1ValueTextSize);
            spinnerEdt1Properties.setmEdtHintTextColor(dropDown1ValueHintColor);
        }else{
            applySpinnerEditTextStyle(spinnerEdt1Properties, default_drop_down_value_hint_color, default_drop_down_value_text_color, default_drop_down_value_text_style, default_drop_down_value_text_size);
        }

        //2 : value2
        String value2Hint=appState.getPropertyValue(templateProperties, "child_template1_value2_hint");
        String value2HintColor=appState.getPropertyValue(templateProperties, "child_template1_value2_hint_color");
        String value2ParamType=appState.getPropertyValue(templateProperties, "child_template1_value2_param_type");
        String value2TextColor=appState.getPropertyValue(templateProperties, "child_template1_value2_text_color");
        String value2TextStyle=appState.getPropertyValue(templateProperties, "child_template1_value2_text_style");
        String value2TextSize=appState.getPropertyValue(templateProperties, "child_template1_value2_text_size");
        String value2ValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_value2_validation_message");
        String value2ValidationType=appState.getPropertyValue(templateProperties, "child_template1_value2_validation_type");
        String value2KeybarodType=appState.getPropertyValue(templateProperties, "child_template1_value2_keyboard_type");

        boolean fontAttrOverrideFlag1=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_value2_font_attributes_override"));

        EditTextProperties edt2Properties=new EditTextProperties();
        edt2Properties.setmEdtHintText(appState.getProperty(value2Hint));
        edt2Properties.setmEdtInputType(value2ParamType);
        edt2Properties.setmEdtValidationMessage(value2ValidationMsg);
        edt2Properties.setmEdtValidationType(value2ValidationType);
        edt2Properties.setmKeyBoardType(value2KeybarodType);

        setupDateField(inputEditText2,value2KeybarodType);
        if(fontAttrOverrideFlag1){
            edt2Properties.setmEdtHintTextColor(value2HintColor);
            edt2Properties.setmEdtTextColor(value2TextColor);
            edt2Properties.setmEdtTextFont(value2TextStyle);
            edt2Properties.setmEdtTextSize(value2TextSize);
        }else{
            applyEditTextStyle(edt2Properties, default_input_value_hint_color, default_input_value_text_color, default_input_value_text_style,default_input_value_text_size);
        }

        //DropDown2 Begin
        String dropDown2ValueHint=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_hint");
        String dropDown2ValueHintColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_hint_color");
        String dropDown2ValueTextColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_text_color");
        String dropDown2ValueTextStyle=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_text_style");
        String dropDown2ValueTextSize=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_text_size");
        String dropDown2ValueValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_validation_message");
        String dropDown2ValueValidationType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_validation_type");
        dropDown2FromWebService=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_data_from_webservice");
        dropDown2WebServiceName=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_data_webservice_name");
        dropDown2ParamType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_param_type");
        String dropDown2Action=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_action_type");
        dropDown2NextTemplate=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_next_template");
        dropDown2NextPropsFile=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_next_template_properties_file");

        boolean dropDown2FontAttrOverrideFlag=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_drop_down_value2_font_attributes_override"));
        SpinnerEditTextProperties spinnerEdt2Properties=new SpinnerEditTextProperties();
        spinnerEdt2Properties.setmEdtHintText(appState.getProperty(dropDown2ValueHint));
        spinnerEdt2Properties.setmEdtValidationMessage(dropDown2ValueValidationMsg);
        spinnerEdt2Properties.setmEdtValidationType(dropDown2ValueValidationType);
        spinnerEdt2Properties.setmDataFromWebService(dropDown2FromWebService);
        spinnerEdt2Properties.setmDataWebServiceName(dropDown2WebServiceName);
        spinnerEdt2Properties.setmEdtInputType(dropDown2ParamType);
        spinnerEdt2Properties.setmSpinnerActionType(dropDown2Action);
        spinnerEdt2Properties.setmSipnnerNextTemplate(dropDown2NextTemplate);
        spinnerEdt2Properties.setmSpinnerNextTemplatePropertyFile(dropDown2NextPropsFile);

        if(dropDown2FontAttrOverrideFlag){
            spinnerEdt2Properties.setmEdtHintTextColor(dropDown2ValueHintColor);
            spinnerEdt2Properties.setmEdtTextColor(dropDown2ValueTextColor);
            spinnerEdt2Properties.setmEdtTextFont(dropDown2ValueTextStyle);
            spinnerEdt2Properties.setmEdtTextSize(dropDown2ValueTextSize);
        }else{
            applySpinnerEditTextStyle(spinnerEdt2Properties, default_drop_down_value_hint_color, default_drop_down_value_text_color, default_drop_down_value_text_style, default_drop_down_value_text_size);
        }

        //3 : value3
        String value3Hint=appState.getPropertyValue(templateProperties, "child_template1_value3_hint");
        String value3HintColor=appState.getPropertyValue(templateProperties, "child_template1_value3_hint_color");
        String value3ParamType=appState.getPropertyValue(templateProperties, "child_template1_value3_param_type");
        String value3TextColor=appState.getPropertyValue(templateProperties, "child_template1_value3_text_color");
        String value3TextStyle=appState.getPropertyValue(templateProperties, "child_template1_value3_text_style");
        String value3TextSize=appState.getPropertyValue(templateProperties, "child_template1_value3_text_size");
        String value3ValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_value3_validation_message");
        String value3ValidationType=appState.getPropertyValue(templateProperties, "child_template1_value3_validation_type");
        String value3KeybarodType=appState.getPropertyValue(templateProperties, "child_template1_value3_keyboard_type");

        boolean fontAttrOverrideFlag2=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_value3_font_attributes_override"));

        EditTextProperties edt3Properties=new EditTextProperties();
        edt3Properties.setmEdtHintText(appState.getProperty(value3Hint));
        edt3Properties.setmEdtInputType(value3ParamType);
        edt3Properties.setmEdtValidationMessage(value3ValidationMsg);
        edt3Properties.setmEdtValidationType(value3ValidationType);
        edt3Properties.setmKeyBoardType(value3KeybarodType);

        setupDateField(inputEditText3,value3KeybarodType);
        if(fontAttrOverrideFlag2){
            edt3Properties.setmEdtHintTextColor(value3HintColor);
            edt3Properties.setmEdtTextColor(value3TextColor);
            edt3Properties.setmEdtTextFont(value3TextStyle);
            edt3Properties.setmEdtTextSize(value3TextSize);
        }else{
            applyEditTextStyle(edt3Properties, default_input_value_hint_color, default_input_value_text_color, default_input_value_text_style,default_input_value_text_size);
        }

        //DropDown3 Begin
        String dropDown3ValueHint=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_hint");
        String dropDown3ValueHintColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_hint_color");
        String dropDown3ValueTextColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_text_color");
        String dropDown3ValueTextStyle=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_text_style");
        String dropDown3ValueTextSize=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_text_size");
        String dropDown3ValueValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_validation_message");
        String dropDown3ValueValidationType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_validation_type");
        dropDown3FromWebService=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_data_from_webservice");
        dropDown3WebServiceName=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_data_webservice_name");
        dropDown3ParamType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_param_type");
        String dropDown3Action=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_action_type");
        dropDown3NextTemplate=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_next_template");
        dropDown3NextPropsFile=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_next_template_properties_file");

        boolean dropDown3FontAttrOverrideFlag=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_drop_down_value3_font_attributes_override"));
        SpinnerEditTextProperties spinnerEdt3Properties=new SpinnerEditTextProperties();
        spinnerEdt3Properties.setmEdtHintText(appState.getProperty(dropDown3ValueHint));
        spinnerEdt3Properties.setmEdtValidationMessage(dropDown3ValueValidationMsg);
        spinnerEdt3Properties.setmEdtValidationType(dropDown3ValueValidationType);
        spinnerEdt3Properties.setmDataFromWebService(dropDown3FromWebService);
        spinnerEdt3Properties.setmDataWebServiceName(dropDown3WebServiceName);
        spinnerEdt3Properties.setmEdtInputType(dropDown3ParamType);
        spinnerEdt3Properties.setmSpinnerActionType(dropDown3Action);
        spinnerEdt3Properties.setmSipnnerNextTemplate(dropDown3NextTemplate);
        spinnerEdt3Properties.setmSpinnerNextTemplatePropertyFile(dropDown3NextPropsFile);

        if(dropDown3FontAttrOverrideFlag){
            spinnerEdt3Properties.setmEdtHintTextColor(dropDown3ValueHintColor);
            spinnerEdt3Properties.setmEdtTextColor(dropDown3ValueTextColor);
            spinnerEdt3Properties.setmEdtTextFont(dropDown3ValueTextStyle);
            spinnerEdt3Properties.setmEdtTextSize(dropDown3ValueTextSize);
        }else{
            applySpinnerEditTextStyle(spinnerEdt3Properties, default_drop_down_value_hint_color, default_drop_down_value_text_color, default_drop_down_value_text_style, default_drop_down_value_text_size);
        }

        //4 : value4
        String value4Hint=appState.getPropertyValue(templateProperties, "child_template1_value4_hint");
        String value4HintColor=appState.getPropertyValue(templateProperties, "child_template1_value4_hint_color");
        String value4ParamType=appState.getPropertyValue(templateProperties, "child_template1_value4_param_type");
        String value4TextColor=appState.getPropertyValue(templateProperties, "child_template1_value4_text_color");
        String value4TextStyle=appState.getPropertyValue(templateProperties, "child_template1_value4_text_style");
        String value4TextSize=appState.getPropertyValue(templateProperties, "child_template1_value4_text_size");
        String value4ValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_value4_validation_message");
        String value4ValidationType=appState.getPropertyValue(templateProperties, "child_template1_value4_validation_type");
        String value4KeybarodType=appState.getPropertyValue(templateProperties, "child_template1_value4_keyboard_type");

        boolean fontAttrOverrideFlag3=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_value4_font_attributes_override"));

        EditTextProperties edt4Properties=new EditTextProperties();
        edt4Properties.setmEdtHintText(appState.getProperty(value4Hint));
        edt4Properties.setmEdtInputType(value4ParamType);
        edt4Properties.setmEdtValidationMessage(value4ValidationMsg);
        edt4Properties.setmEdtValidationType(value4ValidationType);
        edt4Properties.setmKeyBoardType(value4KeybarodType);

        setupDateField(inputEditText4,value4KeybarodType);
        if(fontAttrOverrideFlag3){
            edt4Properties.setmEdtHintTextColor(value4HintColor);
            edt4Properties.setmEdtTextColor(value4TextColor);
            edt4Properties.setmEdtTextFont(value4TextStyle);
            edt4Properties.setmEdtTextSize(value4TextSize);
        }else{
            applyEditTextStyle(edt4Properties, default_input_value_hint_color, default_input_value_text_color, default_input_value_text_style,default_input_value_text_size);
        }

        //DropDown4 Begin
        String dropDown4ValueHint=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_hint");
        String dropDown4ValueHintColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_hint_color");
        String dropDown4ValueTextColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_text_color");
        String dropDown4ValueTextStyle=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_text_style");
        String dropDown4ValueTextSize=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_text_size");
        String dropDown4ValueValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_validation_message");
        String dropDown4ValueValidationType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_validation_type");
        dropDown4FromWebService=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_data_from_webservice");
        dropDown4WebServiceName=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_data_webservice_name");
        dropDown4ParamType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_param_type");
        String dropDown4Action=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_action_type");
        dropDown4NextTemplate=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_next_template");
        dropDown4NextPropsFile=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_next_template_properties_file");

        boolean dropDown4FontAttrOverrideFlag=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_drop_down_value4_font_attributes_override"));
        SpinnerEditTextProperties spinnerEdt4Properties=new SpinnerEditTextProperties();
        spinnerEdt4Properties.setmEdtHintText(appState.getProperty(dropDown4ValueHint));
        spinnerEdt4Properties.setmEdtValidationMessage(dropDown4ValueValidationMsg);
        spinnerEdt4Properties.setmEdtValidationType(dropDown4ValueValidationType);
        spinnerEdt4Properties.setmDataFromWebService(dropDown4FromWebService);
        spinnerEdt4Properties.setmDataWebServiceName(dropDown4WebServiceName);
        spinnerEdt4Properties.setmEdtInputType(dropDown4ParamType);
        spinnerEdt4Properties.setmSpinnerActionType(dropDown4Action);
        spinnerEdt4Properties.setmSipnnerNextTemplate(dropDown4NextTemplate);
        spinnerEdt4Properties.setmSpinnerNextTemplatePropertyFile(dropDown4NextPropsFile);

        if(dropDown4FontAttrOverrideFlag){
            spinnerEdt4Properties.setmEdtHintTextColor(dropDown4ValueHintColor);
            spinnerEdt4Properties.setmEdtTextColor(dropDown4ValueTextColor);
            spinnerEdt4Properties.setmEdtTextFont(dropDown4ValueTextStyle);
            spinnerEdt4Properties.setmEdtTextSize(dropDown4ValueTextSize);
        }else{
            applySpinnerEditTextStyle(spinnerEdt4Properties, default_input_value_hint_color, default_drop_down_value_text_color, default_drop_down_value_text_style, default_drop_down_value_text_size);
        }
        //5 : value5
        String value5Hint=appState.getPropertyValue(templateProperties, "child_template1_value5_hint");
        String value5HintColor=appState.getPropertyValue(templateProperties, "child_template1_value5_hint_color");
        String value5ParamType=appState.getPropertyValue(templateProperties, "child_template1_value5_param_type");
        String value5TextColor=appState.getPropertyValue(templateProperties, "child_template1_value5_text_color");
        String value5TextStyle=appState.getPropertyValue(templateProperties, "child_template1_value5_text_style");
        String value5TextSize=appState.getPropertyValue(templateProperties, "child_template1_value5_text_size");
        String value5ValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_value5_validation_message");
        String value5ValidationType=appState.getPropertyValue(templateProperties, "child_template1_value5_validation_type");
        String value5KeybarodType=appState.getPropertyValue(templateProperties, "child_template1_value5_keyboard_type");

        boolean fontAttrOverrideFlag4=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_value5_font_attributes_override"));

        EditTextProperties edt5Properties=new EditTextProperties();
        edt5Properties.setmEdtHintText(appState.getProperty(value5Hint));
        edt5Properties.setmEdtInputType(value5ParamType);
        edt5Properties.setmEdtValidationMessage(value5ValidationMsg);
        edt5Properties.setmEdtValidationType(value5ValidationType);
        edt5Properties.setmKeyBoardType(value5KeybarodType);

        setupDateField(inputEditText5,value5KeybarodType);
        if(fontAttrOverrideFlag4){
            edt5Properties.setmEdtHintTextColor(value5HintColor);
            edt5Properties.setmEdtTextColor(value5TextColor);
            edt5Properties.setmEdtTextFont(value5TextStyle);
            edt5Properties.setmEdtTextSize(value5TextSize);
        }else{
            applyEditTextStyle(edt5Properties, default_input_value_hint_color, default_input_value_text_color, default_input_value_text_style,default_input_value_text_size);
        }

        //DropDown5 Begin
        String dropDown5ValueHint=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_hint");
        String dropDown5ValueHintColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_hint_color");
        String dropDown5ValueTextColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_text_color");
        String dropDown5ValueTextStyle=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_text_style");
        String dropDown5ValueTextSize=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_text_size");
        String dropDown5ValueValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_validation_message");
        String dropDown5ValueValidationType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_validation_type");
        dropDown5FromWebService=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_data_from_webservice");
        dropDown5WebServiceName=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_data_webservice_name");
        dropDown5ParamType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_param_type");
        String dropDown5Action=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_action_type");
        dropDown5NextTemplate=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_next_template");
        dropDown5NextPropsFile=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_next_template_properties_file");

        boolean dropDown5FontAttrOverrideFlag=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_drop_down_value5_font_attributes_override"));
        SpinnerEditTextProperties spinnerEdt5Properties=new SpinnerEditTextProperties();
        spinnerEdt5Properties.setmEdtHintText(appState.getProperty(dropDown5ValueHint));
        spinnerEdt5Properties.setmEdtValidationMessage(dropDown5ValueValidationMsg);
        spinnerEdt5Properties.setmEdtValidationType(dropDown5ValueValidationType);
        spinnerEdt5Properties.setmDataFromWebService(dropDown5FromWebService);
        spinnerEdt5Properties.setmDataWebServiceName(dropDown5WebServiceName);
        spinnerEdt5Properties.setmEdtInputType(dropDown5ParamType);
        spinnerEdt5Properties.setmSpinnerActionType(dropDown5Action);
        spinnerEdt5Properties.setmSipnnerNextTemplate(dropDown5NextTemplate);
        spinnerEdt5Properties.setmSpinnerNextTemplatePropertyFile(dropDown5NextPropsFile);

        if(dropDown5FontAttrOverrideFlag){
            spinnerEdt5Properties.setmEdtHintTextColor(dropDown5ValueHintColor);
            spinnerEdt5Properties.setmEdtTextColor(dropDown5ValueTextColor);
            spinnerEdt5Properties.setmEdtTextFont(dropDown5ValueTextStyle);
            spinnerEdt5Properties.setmEdtTextSize(dropDown5ValueTextSize);
        }else{
            applySpinnerEditTextStyle(spinnerEdt5Properties, default_drop_down_value_hint_color, default_drop_down_value_text_color, default_drop_down_value_text_style, default_drop_down_value_text_size);
        }

        //6 : value6
        String value6Hint=appState.getPropertyValue(templateProperties, "child_template1_value6_hint");
        String value6HintColor=appState.getPropertyValue(templateProperties, "child_template1_value6_hint_color");
        String value6ParamType=appState.getPropertyValue(templateProperties, "child_template1_value6_param_type");
        String value6TextColor=appState.getPropertyValue(templateProperties, "child_template1_value6_text_color");
        String value6TextStyle=appState.getPropertyValue(templateProperties, "child_template1_value6_text_style");
        String value6TextSize=appState.getPropertyValue(templateProperties, "child_template1_value6_text_size");
        String value6ValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_value6_validation_message");
        String value6ValidationType=appState.getPropertyValue(templateProperties, "child_template1_value6_validation_type");
        String value6KeybarodType=appState.getPropertyValue(templateProperties, "child_template1_value6_keyboard_type");

        boolean fontAttrOverrideFlag5=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_value6_font_attributes_override"));

        EditTextProperties edt6Properties=new EditTextProperties();
        edt6Properties.setmEdtHintText(appState.getProperty(value6Hint));
        edt6Properties.setmEdtInputType(value6ParamType);
        edt6Properties.setmEdtValidationMessage(value6ValidationMsg);
        edt6Properties.setmEdtValidationType(value6ValidationType);
        edt6Properties.setmKeyBoardType(value6KeybarodType);
        setupDateField(inputEditText6,value6KeybarodType);

        if(fontAttrOverrideFlag5){
            edt6Properties.setmEdtHintTextColor(value6HintColor);
            edt6Properties.setmEdtTextColor(value6TextColor);
            edt6Properties.setmEdtTextFont(value6TextStyle);
            edt6Properties.setmEdtTextSize(value6TextSize);
        }else{
            applyEditTextStyle(edt6Properties, default_input_value_hint_color, default_input_value_text_color, default_input_value_text_style,default_input_value_text_size);
        }

        //DropDown6 Begin
        String dropDown6ValueHint=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_hint");
        String dropDown6ValueHintColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_hint_color");
        String dropDown6ValueTextColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_text_color");
        String dropDown6ValueTextStyle=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_text_style");
        String dropDown6ValueTextSize=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_text_size");
        String dropDown6ValueValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_validation_message");
        String dropDown6ValueValidationType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_validation_type");
        dropDown6FromWebService=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_data_from_webservice");
        dropDown6WebServiceName=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_data_webservice_name");
        dropDown6ParamType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_param_type");
        String dropDown6Action=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_action_type");
        dropDown6NextTemplate=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_next_template");
        dropDown6NextPropsFile=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_next_template_properties_file");

        boolean dropDown6FontAttrOverrideFlag=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_drop_down_value6_font_attributes_override"));
        SpinnerEditTextProperties spinnerEdt6Properties=new SpinnerEditTextProperties();
        spinnerEdt6Properties.setmEdtHintText(appState.getProperty(dropDown6ValueHint));
        spinnerEdt6Properties.setmEdtValidationMessage(dropDown6ValueValidationMsg);
        spinnerEdt6Properties.setmEdtValidationType(dropDown6ValueValidationType);
        spinnerEdt6Properties.setmDataFromWebService(dropDown6FromWebService);
        spinnerEdt6Properties.setmDataWebServiceName(dropDown6WebServiceName);
        spinnerEdt6Properties.setmEdtInputType(dropDown6ParamType);
        spinnerEdt6Properties.setmSpinnerActionType(dropDown6Action);
        spinnerEdt6Properties.setmSipnnerNextTemplate(dropDown6NextTemplate);
        spinnerEdt6Properties.setmSpinnerNextTemplatePropertyFile(dropDown6NextPropsFile);

        if(dropDown6FontAttrOverrideFlag){
            spinnerEdt6Properties.setmEdtHintTextColor(dropDown6ValueHintColor);
            spinnerEdt6Properties.setmEdtTextColor(dropDown6ValueTextColor);
            spinnerEdt6Properties.setmEdtTextFont(dropDown6ValueTextStyle);
            spinnerEdt6Properties.setmEdtTextSize(dropDown6ValueTextSize);
        }else{
            applySpinnerEditTextStyle(spinnerEdt6Properties, default_drop_down_value_hint_color, default_drop_down_value_text_color, default_drop_down_value_text_style, default_drop_down_value_text_size);
        }

        //7 : value7
        String value7Hint=appState.getPropertyValue(templateProperties, "child_template1_value7_hint");
        String value7HintColor=appState.getPropertyValue(templateProperties, "child_template1_value7_hint_color");
        String value7ParamType=appState.getPropertyValue(templateProperties, "child_template1_value7_param_type");
        String value7TextColor=appState.getPropertyValue(templateProperties, "child_template1_value7_text_color");
        String value7TextStyle=appState.getPropertyValue(templateProperties, "child_template1_value7_text_style");
        String value7TextSize=appState.getPropertyValue(templateProperties, "child_template1_value7_text_size");
        String value7ValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_value7_validation_message");
        String value7ValidationType=appState.getPropertyValue(templateProperties, "child_template1_value7_validation_type");
        String value7KeybarodType=appState.getPropertyValue(templateProperties, "child_template1_value7_keyboard_type");

        boolean fontAttrOverrideFlag6=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_value7_font_attributes_override"));

        EditTextProperties edt7Properties=new EditTextProperties();
        edt7Properties.setmEdtHintText(appState.getProperty(value7Hint));
        edt7Properties.setmEdtInputType(value7ParamType);
        edt7Properties.setmEdtValidationMessage(value7ValidationMsg);
        edt7Properties.setmEdtValidationType(value7ValidationType);
        edt7Properties.setmKeyBoardType(value7KeybarodType);

        setupDateField(inputEditText7,value7KeybarodType);

        if(fontAttrOverrideFlag6){
            edt7Properties.setmEdtHintTextColor(value7HintColor);
            edt7Properties.setmEdtTextColor(value7TextColor);
            edt7Properties.setmEdtTextFont(value7TextStyle);
            edt7Properties.setmEdtTextSize(value7TextSize);
        }else{
            applyEditTextStyle(edt7Properties, default_input_value_hint_color, default_input_value_text_color, default_input_value_text_style,default_input_value_text_size);
        }

        //DropDown7 Begin
        String dropDown7ValueHint=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_hint");
        String dropDown7ValueHintColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_hint_color");
        String dropDown7ValueTextColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_text_color");
        String dropDown7ValueTextStyle=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_text_style");
        String dropDown7ValueTextSize=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_text_size");
        String dropDown7ValueValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_validation_message");
        String dropDown7ValueValidationType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_validation_type");
        dropDown7FromWebService=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_data_from_webservice");
        dropDown7WebServiceName=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_data_webservice_name");
        dropDown7ParamType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_param_type");
        String dropDown7Action=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_action_type");
        dropDown7NextTemplate=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_next_template");
        dropDown7NextPropsFile=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_next_template_properties_file");

        boolean dropDown7FontAttrOverrideFlag=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_drop_down_value7_font_attributes_override"));
        SpinnerEditTextProperties spinnerEdt7Properties=new SpinnerEditTextProperties();
        spinnerEdt7Properties.setmEdtHintText(appState.getProperty(dropDown7ValueHint));
        spinnerEdt7Properties.setmEdtValidationMessage(dropDown7ValueValidationMsg);
        spinnerEdt7Properties.setmEdtValidationType(dropDown7ValueValidationType);
        spinnerEdt7Properties.setmDataFromWebService(dropDown7FromWebService);
        spinnerEdt7Properties.setmDataWebServiceName(dropDown7WebServiceName);
        spinnerEdt7Properties.setmEdtInputType(dropDown7ParamType);
        spinnerEdt7Properties.setmSpinnerActionType(dropDown7Action);
        spinnerEdt7Properties.setmSipnnerNextTemplate(dropDown7NextTemplate);
        spinnerEdt7Properties.setmSpinnerNextTemplatePropertyFile(dropDown7NextPropsFile);

        if(dropDown7FontAttrOverrideFlag){
            spinnerEdt7Properties.setmEdtHintTextColor(dropDown7ValueHintColor);
            spinnerEdt7Properties.setmEdtTextColor(dropDown7ValueTextColor);
            spinnerEdt7Properties.setmEdtTextFont(dropDown7ValueTextStyle);
            spinnerEdt7Properties.setmEdtTextSize(dropDown7ValueTextSize);
        }else{
            applySpinnerEditTextStyle(spinnerEdt7Properties, default_drop_down_value_hint_color, default_drop_down_value_text_color, default_drop_down_value_text_style, default_drop_down_value_text_size);
        }

        //8 : value8
        String value8Hint=appState.getPropertyValue(templateProperties, "child_template1_value8_hint");
        String value8HintColor=appState.getPropertyValue(templateProperties, "child_template1_value8_hint_color");
        String value8ParamType=appState.getPropertyValue(templateProperties, "child_template1_value8_param_type");
        String value8TextColor=appState.getPropertyValue(templateProperties, "child_template1_value8_text_color");
        String value8TextStyle=appState.getPropertyValue(templateProperties, "child_template1_value8_text_style");
        String value8TextSize=appState.getPropertyValue(templateProperties, "child_template1_value8_text_size");
        String value8ValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_value8_validation_message");
        String value8ValidationType=appState.getPropertyValue(templateProperties, "child_template1_value8_validation_type");
        String value8KeybarodType=appState.getPropertyValue(templateProperties, "child_template1_value8_keyboard_type");
        boolean fontAttrOverrideFlag7=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_value8_font_attributes_override"));

        EditTextProperties edt8Properties=new EditTextProperties();
        edt8Properties.setmEdtHintText(appState.getProperty(value8Hint));
        edt8Properties.setmEdtInputType(value8ParamType);
        edt8Properties.setmEdtValidationMessage(value8ValidationMsg);
        edt8Properties.setmEdtValidationType(value8ValidationType);
        edt8Properties.setmKeyBoardType(value8KeybarodType);

        setupDateField(inputEditText8,value8KeybarodType);

        if(fontAttrOverrideFlag7){
            edt8Properties.setmEdtHintTextColor(value8HintColor);
            edt8Properties.setmEdtTextColor(value8TextColor);
            edt8Properties.setmEdtTextFont(value8TextStyle);
            edt8Properties.setmEdtTextSize(value8TextSize);
        }else{
            applyEditTextStyle(edt8Properties, default_input_value_hint_color, default_input_value_text_color, default_input_value_text_style,default_input_value_text_size);
        }

        //DropDown8 Begin
        String dropDown8ValueHint=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_hint");
        String dropDown8ValueHintColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_hint_color");
        String dropDown8ValueTextColor=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_text_color");
        String dropDown8ValueTextStyle=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_text_style");
        String dropDown8ValueTextSize=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_text_size");
        String dropDown8ValueValidationMsg=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_validation_message");
        String dropDown8ValueValidationType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_validation_type");
        dropDown8FromWebService=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_data_from_webservice");
        dropDown8WebServiceName=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_data_webservice_name");
        dropDown8ParamType=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_param_type");
        String dropDown8Action=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_action_type");
        dropDown8NextTemplate=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_next_template");
        dropDown8NextPropsFile=appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_next_template_properties_file");

        boolean dropDown8FontAttrOverrideFlag=AppUtils.isFlagSet(appState.getPropertyValue(templateProperties, "child_template1_drop_down_value8_font_attributes_override"));
        SpinnerEditTextProperties spinnerEdt8Properties=new SpinnerEditTextProperties();
        spinnerEdt8Properties.setmEdtHintText(appState.getProperty(dropDown8ValueHint));
        spinnerEdt8Properties.setmEdtValidationMessage(dropDown8ValueValidationMsg);
        spinnerEdt8Properties.setmEdtValidationType(dropDown8ValueValidationType);
        spinnerEdt8Properties.setmDataFromWebService(dropDown8FromWebService);
        spinnerEdt8Properties.setmDataWebServiceName(dropDown8WebServiceName);
        spinnerEdt8Properties.setmEdtInputType(dropDown8ParamType);
        spinnerEdt8Properties.setmSpinnerActionType(dropDown8Action);
        spinnerEdt8Properties.setmSipnnerNextTemplate(dropDown8NextTemplate);
        spinnerEdt8Properties.setmSpinnerNextTemplatePropertyFile(dropDown8NextPropsFile);

        if(dropDown8FontAttrOverrideFlag){
            spinnerEdt8Properties.setmEdtHintTextColor(dropDown8ValueHintColor);
            spinnerEdt8Properties.setmEdtTextColor(dropDown8ValueTextColor);
            spinnerEdt8Properties.setmEdtTextFont(dropDown8ValueTextStyle);
            spinnerEdt8Properties.setmEdtTextSize(dropDown8ValueTextSize);
        }else{
            applySpinnerEditTextStyle(spinnerEdt8Properties, default_drop_down_value_hint_color, default_drop_down_value_text_color, default_drop_down_value_text_style, default_drop_down_value_text_size);
        }

        // Added in slot order so editTextPropertiesList.get(i) matches inputEditTexts.get(i);
        // handleContactResult and autoFillIfscCode search this list by input type.
        editTextPropertiesList.add(edt1Properties);
        editTextPropertiesList.add(edt2Properties);
        editTextPropertiesList.add(edt3Properties);
        editTextPropertiesList.add(edt4Properties);
        editTextPropertiesList.add(edt5Properties);
        editTextPropertiesList.add(edt6Properties);
        editTextPropertiesList.add(edt7Properties);
        editTextPropertiesList.add(edt8Properties);

        // Added in slot order so spinnerPropertiesList.get(i) matches spinnerEditTexts.get(i).
        spinnerPropertiesList.add(spinnerEdt1Properties);
        spinnerPropertiesList.add(spinnerEdt2Properties);
        spinnerPropertiesList.add(spinnerEdt3Properties);
        spinnerPropertiesList.add(spinnerEdt4Properties);
        spinnerPropertiesList.add(spinnerEdt5Properties);
        spinnerPropertiesList.add(spinnerEdt6Properties);
        spinnerPropertiesList.add(spinnerEdt7Properties);
        spinnerPropertiesList.add(spinnerEdt8Properties);
    }

    /**
     * Copies the template-wide text-field defaults onto a model; used when a slot's override flag
     * is off.
     */
    private void applyEditTextStyle(EditTextProperties edtProperties,String hintTextColor,String textColor,String textFont,String textSize){
        edtProperties.setmEdtHintTextColor(hintTextColor);
        edtProperties.setmEdtTextFont(textFont);
        edtProperties.setmEdtTextSize(textSize);
        edtProperties.setmEdtTextColor(textColor);
    }

    /**
     * Same as applyEditTextStyle, for drop-down models.
     */
    private void applySpinnerEditTextStyle(SpinnerEditTextProperties edtProperties,String hintTextColor,String textColor,String textFont,String textSize){
        edtProperties.setmEdtHintTextColor(hintTextColor);
        edtProperties.setmEdtTextFont(textFont);
        edtProperties.setmEdtTextSize(textSize);
        edtProperties.setmEdtTextColor(textColor);
    }

    /**
     * Sets colour, font and size on a label model in the order of the arguments.
     */
    private void applyTextViewStyle(TextViewProperties lProperty,String  textColor,String textFont,String textSize){
        lProperty.setmTextColor(textColor);
        lProperty.setmTextFont(textFont);
        lProperty.setmTextSize(textSize);
    }

    // Keyboard type "4" marks a date field that opens the date picker instead of the keyboard
    private  void setupDateField(EditText textView,String keyBoardType)
    {
        // Making the field non-focusable keeps the keyboard closed, so a tap reaches onClick,
        // which opens the picker and records this field as the target.
        if(keyBoardType.equalsIgnoreCase("4"))
        {
            textView.setFocusable(false);
            textView.setOnClickListener(this);
        }
    }

    /**
     * Applies visibility, style and prefill to row 0 and to slots 1–8, and builds validationTypes.
     * It reads the lists filled by the read methods and the view lists filled by rowsDividers, so
     * both must be complete first.
     */
    private void bindFormFields()
    {
        // Runs once, since fieldVisibleFlags holds only the row 0 flag.
        int count = fieldVisibleFlags.size();
        for(int i=0;i<count;i++)
        {
            if(fieldVisibleFlags.get(i))
            {
                fieldRowLayouts.get(i).setVisibility(View.VISIBLE);
                fieldLabelViews.get(i).setVisibility(View.VISIBLE);
                AppUtils.applyTextViewProperties(fieldLabelViews.get(i), labelPropertiesList.get(i));
                valueViews.get(i).setVisibility(View.VISIBLE);
                AppLogger.debug(logTag, "VALUE IS FROM UTIL" + valuePropertiesList.get(i).getmText());
                // Param type "MyNumber" shows the application's phone number; any other param type
                // shows the bundle value stored under it, so param type "x" shows
                // formBundle.getString("x").
                if(valuePropertiesList.get(i).getmTextParamType().equalsIgnoreCase("MyNumber"))
                {
                    valuePropertiesList.get(i).setmText(ObayPayApplication.instance.fetchPhoneNumber());
                }else{
                    valuePropertiesList.get(i).setmText(formBundle.getString(valuePropertiesList.get(i).getmTextParamType()));
                }
                AppUtils.applyTextViewProperties(valueViews.get(i), valuePropertiesList.get(i));
            }else{
                fieldRowLayouts.get(i).setVisibility(View.GONE);
            }
        }

        // Eight iterations, one per input slot.
        int inputCount = inputEnabledFlags.size();
        AppLogger.debug("", "The input layout size is: "+inputCount);
        // Tracks the last slot that shows a text field; stays 0 when none does, so slot 0 then
        // gets the Done action.
        int lastInputIndex=0;
        for (int i = 0; i < inputCount; i++) {
            // Slot i uses inputRowLayouts.get(i), inputLabelViews.get(i) and both field lists at
            // the same index; an enabled slot shows its text field if that flag is "true",
            // otherwise its drop-down if that flag is "true", otherwise nothing.
            if ("true".equalsIgnoreCase(inputEnabledFlags.get(i))) {
                inputRowLayouts.get(i).setVisibility(View.VISIBLE);
                inputLabelViews.get(i).setVisibility(View.VISIBLE);
                TextViewProperties labelTextProperties=fieldLabelPropertiesList.get(i);
                AppUtils.applyTextViewProperties(inputLabelViews.get(i), labelTextProperties);
                if("true".equalsIgnoreCase(editTextVisibleFlags.get(i))){
                    inputEditTexts.get(i).setVisibility(View.VISIBLE);
                    EditTextProperties edtTextProperties=editTextPropertiesList.get(i);
                    String paramType=edtTextProperties.getmEdtInputType();
                    // Prefill happens only when the bundle holds a value under the slot's param
                    // type and passData is true; passData is set false at the end of this method.
                    if((formBundle.containsKey(paramType))&&(formBundle.getBoolean("passData"))){
                        inputEditTexts.get(i).setText((formBundle.getString(paramType)));
                    }
                    AppUtils.applyEditTextProperties(inputEditTexts.get(i), edtTextProperties);
                    // The continue statements skip the "false" added below, so each slot adds
                    // exactly one validation type: eight slots give eight entries.
                    validationTypes.add(editTextPropertiesList.get(i).getmEdtValidationType());
                    spinnerEditTexts.get(i).setVisibility(View.GONE);
                    spinnerEditTexts.get(i).setFocusable(false);
                    lastInputIndex=i;
                    continue;
                }
                // A drop-down slot hides and unfocuses the text field at the same index, so
                // collectFormData reads the drop-down for it.
                if("true".equalsIgnoreCase(dropDownVisibleFlags.get(i))){
                    spinnerEditTexts.get(i).setVisibility(View.VISIBLE);
                    SpinnerEditTextProperties spinnerEditTextProperties=spinnerPropertiesList.get(i);
                    validationTypes.add(spinnerPropertiesList.get(i).getmEdtValidationType());
                    inputEditTexts.get(i).setVisibility(View.GONE);
                    inputEditTexts.get(i).setFocusable(false);
                    AppUtils.applySpinnerEditTextProperties(spinnerEditTexts.get(i), spinnerEditTextProperties);
                    continue;
                }
                // Enabled but with neither field visible: the whole row is hidden.
                inputRowLayouts.get(i).setVisibility(View.GONE);
                spinnerEditTexts.get(i).setVisibility(View.GONE);
                spinnerEditTexts.get(i).setFocusable(false);
                inputEditTexts.get(i).setVisibility(View.GONE);
                inputEditTexts.get(i).setFocusable(false);
            } else {
                spinnerEditTexts.get(i).setFocusable(false);
                inputEditTexts.get(i).setFocusable(false);
                spinnerEditTexts.get(i).setVisibility(View.GONE);
                inputEditTexts.get(i).setVisibility(View.GONE);
                inputRowLayouts.get(i).setVisibility(View.GONE);
            }
            // Reached by enabled rows with neither field visible and by disabled rows.
            validationTypes.add("false");
        }
        // Clearing passData stops any later bind from prefilling out of the bundle.
        formBundle.putBoolean("passData", Boolean.FALSE);
        // The last shown text field gets the Done action on the keyboard.
        inputEditTexts.get(lastInputIndex).setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * formBundle becomes the arguments Bundle itself; when arguments are missing it becomes null
     * and templateProperties keeps its previous value, null on the first call.
     */
    private void loadFormBundle()
    {
        formBundle = getArguments();
        if (formBundle != null) {
            String fileName = formBundle.getString("PROPERTIES_FILE_NAME");
            AppLogger.debug(logTag, "PROPERTY NAME IS"+fileName);
            templateProperties = appState.loadProperties(fileName);
            AppLogger.debug(logTag," FROM CHILD TEMPLATE 1 SELECTED STATIC LIST ID IS FROM BUNDLE HANDLED FRAGMENT: "+formBundle.getString("staticListType"));
        }
    }

    /**
     * Copies current input into formBundle and returns that same Bundle. Enabled slots store the
     * text-field text under the text-field model's param type, or the drop-down text under the
     * drop-down model's param type; disabled or empty slots are not written, so earlier values
     * under those keys remain. Row 0 then stores its displayed text under its param type.
     */
    private Bundle collectFormData()
    {
        int total_inputs=inputEnabledFlags.size();
        for(int i=0;i<total_inputs;i++){
            if("true".equalsIgnoreCase(inputEnabledFlags.get(i))){
                AppLogger.debug(logTag, "PARAMETER TYPE IS" +editTextPropertiesList.get(i).getmEdtInputType());
                String parameter_type = editTextPropertiesList.get(i).getmEdtInputType();
                // Text is trimmed, so "  42 " is stored as "42".
                String input_value = inputEditTexts.get(i).getText().toString().trim();

                if("true".equalsIgnoreCase(editTextVisibleFlags.get(i))){
                    formBundle.putString(parameter_type, input_value);
                    AppLogger.debug(logTag, "PARAMETER type and value is ===" + parameter_type+"==="+input_value);
                }else if("true".equalsIgnoreCase(dropDownVisibleFlags.get(i))){
                    formBundle.putString(spinnerPropertiesList.get(i).getmEdtInputType(), spinnerEditTexts.get(i).getText().toString().trim());
                    AppLogger.debug(logTag, "PARAMETER type and value is ===" + parameter_type+"==="+input_value);
                }
            }
        }

        // Row 0 only, because fieldVisibleFlags has a single entry.
        int total_fields=fieldVisibleFlags.size();
        for(int i=0;i<total_fields;i++){
            if(fieldVisibleFlags.get(i)){
                String parameter_label = valuePropertiesList.get(i).getmTextParamType();
                String label_value =  valueViews.get(i).getText().toString();
                formBundle.putString(parameter_label,label_value);
            }
        }

        return formBundle;
    }

    /**
     * transactionType "033" takes the toggleDuty branch that refuses when the on-duty flag is
     * already set; any other value takes the branch that refuses when it is not set.
     */
    private boolean isDutyStart() {
        return "033".equals(transactionType);
    }

    /**
     * Called only after a location has been added to the bundle; passes the current actionType and
     * the field lists to ActionHandler with this fragment as listener.
     */
    private void submitFormRequest() {
        ActionHandler.handleButtonAction(actionType, formBundle, inputEditTexts, validationTypes, inputEnabledFlags, labelTexts, this, R.id.navigation_template_content_framelayout, getActivity(), this, this, spinnerEditTexts, editTextVisibleFlags, dropDownVisibleFlags, null, getActivity().getSupportFragmentManager());
    }

    /**
     * Checks the stored on-duty flag against the requested direction, then needs location
     * permission before fetching a position. Without permission it registers this fragment with
     * LoginAndSignupActivity and requests it; onRequestPermissionsResult calls back here for code
     * 200, which repeats every check.
     */
    private void toggleDuty() {
        androidx.fragment.app.FragmentActivity activity = getActivity();

        // Returns quietly when the fragment is no longer attached.
        if (activity == null) {
            return;
        }

        // A rejected direction shows a toast and stops before any permission or location work.
        if (isDutyStart()) {
            if (isOnDuty(activity)) {
                String message = "You are already on duty.";

                AppUtils.showToast(activity, message);

                return;
            }
        } else {
            if (!isOnDuty(activity)) {
                String message = "You have not started the duty.";

                AppUtils.showToast(activity, message);

                return;
            }
        }

        // With permission the flow continues asynchronously: LocationFetcher reports to
        // onFetchStarted and then to onLocationFetched, onFetchFailed or onGpsDisabled.
        if (LocationHelper.hasLocationPermission(activity)) {
            requestLocation(activity);
        } else {
            // Registered before requesting so the permission result can be routed back to this
            // fragment.
            LoginAndSignupActivity.formFragment = this;
            LocationHelper.requestLocationPermission(activity);
        }
    }

    /**
     * Fetches only when GPS is enabled; otherwise shows a dialog whose positive button opens
     * location settings and whose negative button does nothing, so the user must tap the button
     * again after enabling GPS.
     */
    private void requestLocation(final Context context) {
        LocationFetcher locationFetcher = new LocationFetcher(context, this);
        if (locationFetcher.isGpsEnabled()) {
            locationFetcher.fetchLocation();
        } else {
            LocationHelper.showGpsDialog(context, new ConfirmationDialog.ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    LocationHelper.openLocationSettings(context);
                }

                @Override
                public void onNegativeClick() {
                }
            });
        }
    }

    /**
     * Reads the flag that handleServiceResponse sets true on an accepted START reply and false on
     * an accepted STOP reply; sending the request does not change it.
     */
    private boolean isOnDuty(Context context) {
        return PreferencesHelper.getBooleanValue(context, "_is_on_duty");
    }

    /**
     * Other request codes are ignored here; for 200 the whole duty check reruns, so a permission
     * that is still missing triggers a new request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (200 == requestCode) {
            toggleDuty();
        }
    }

    /**
     * Opens the contacts picker only when the header action type is "13", compared ignoring case;
     * the result returns to onActivityResult with request code 1, which calls handleContactResult.
     */
    public void openContactPicker(){

        AppLogger.debug(logTag, "FROM readContacts()");
        AppLogger.debug(logTag,"ACTION TYPE IS "+ headerProperties.getmTextActionType());
        if(headerProperties.getmTextActionType().equalsIgnoreCase("13")){
            Intent in = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(in, 1);
            LoginAndSignupActivity.formFragment = this;
        }
    }

    /**
     * Adds the position and direction to formBundle and submits. Latitude and longitude go under
     * PaymentDetails1 and PaymentDetails2 as decimal strings, for example 12.5 becomes "12.5".
     */
    private void sendLocationToServer(Location location) {
        formBundle.putString("PaymentDetails1", String.valueOf(location.getLatitude()));
        formBundle.putString("PaymentDetails2", String.valueOf(location.getLongitude()));

        // PaymentDetails3 is START for "033" and STOP for "034"; other values leave that key
        // unwritten.
        if("033".equals(transactionType)) {
            formBundle.putString("PaymentDetails3", "START");
        } else if("034".equals(transactionType)) {
            formBundle.putString("PaymentDetails3", "STOP");
        }

        // Both key spellings get "032", replacing the transaction type the button supplied.
        formBundle.putString("TransactionType", "032");

        formBundle.putString("transactionType", "032");

        // For "034" the background location service stops before the request is sent, not after
        // the reply.
        if ("034".equals(transactionType)) {
            getContext().stopService(new Intent(getContext(), AppLocationService.class));
        }

        submitFormRequest();
    }

    /**
     * Fills the first text field whose input type is "ifscCode" with the bank code of the
     * application's selected transaction, but only when that transaction's drop-down name is also
     * "ifscCode", both compared ignoring case.
     */
    public void autoFillIfscCode(){
        for (int i = 0; i < editTextPropertiesList.size(); i++)
        {
            String dropDownName=editTextPropertiesList.get(i).getmEdtInputType();
            // Requires a selected transaction; without one no field is filled and the auto-login
            // flag stays set.
            if((ObayPayApplication.instance.getSelectedTransaction()!=null)&&!TextUtils.isEmpty(dropDownName)
                    &&dropDownName.equalsIgnoreCase("ifscCode")&&ObayPayApplication.instance.getSelectedTransaction().getDropDownName().equalsIgnoreCase("ifscCode")){
                inputEditTexts.get(i).setText(ObayPayApplication.instance.getSelectedTransaction().getBankIFSCCode());
                AppLogger.debug(logTag, "IFSC CODE FROM EDITTEXT "+inputEditTexts.get(i).getText().toString());
                // The flag is cleared only after a fill, and the loop stops at the first match.
                ObayPayApplication.instance.setAutoLogin(false);
                break;
            }
        }
    }

    /**
     * Click handler for date fields only: setupDateField is the sole place this fragment registers
     * itself as a view's click listener, so the cast to EditText holds.
     */
    @Override
    public void onClick(View v) {
        dateTargetField=(EditText)v;
        try{
            // Prevents a double tap from showing the same dialog instance twice; shown through the
            // activity's framework fragment manager because the picker is a framework
            // DialogFragment.
            if ((!datePickerFragment.isVisible()) && (!datePickerFragment.isAdded()))
            {
                datePickerFragment.show(getActivity().getFragmentManager(), "datePicker");
                ObayPayApplication.instance.isSearching = true;
                // dateTargetField and DatePickerFragment.dateField both end up pointing at the
                // tapped field.
                DatePickerFragment.dateField = dateTargetField;
            }
        }catch (IllegalStateException e){
            // An IllegalStateException can come from showing a dialog after the host state has
            // been saved; it is logged and the tap is dropped.
            AppLogger.error(logTag, "Error", e);
        }
    }

    /**
     * Records a drop-down choice: putSelection gets the service name and param type saved by the
     * last setupSpinnerDropDown, then the request code string picks which drop-down shows the
     * text, so "3" fills spinnerEditText3.
     */
    public void setDropDownValue(String pDropDownId,String pDropDownValue,String pDropDownRequestCode) {

        ActionHandler.putSelection(selectedWebServiceName, selectedParamType, pDropDownId, formBundle,pDropDownValue);

        // parseInt throws NumberFormatException for a non-numeric code; numbers outside 1–8 leave
        // every field unchanged, though putSelection has already run.
        int requestCode=Integer.parseInt(pDropDownRequestCode);
        switch(requestCode){
        case 1:
            spinnerEditText1.setText(pDropDownValue);
            break;
        case 2:
            spinnerEditText2.setText(pDropDownValue);
            break;
        case 3:
            spinnerEditText3.setText(pDropDownValue);
            break;
        case 4:
            spinnerEditText4.setText(pDropDownValue);
            break;
        case 5:
            spinnerEditText5.setText(pDropDownValue);
            break;
        case 6:
            spinnerEditText6.setText(pDropDownValue);
            break;

        case 7:
            spinnerEditText7.setText(pDropDownValue);
            break;

        case 8:
            spinnerEditText8.setText(pDropDownValue);
            break;

        }

    }

    /**
     * Builds, without creating, a file path under a fixed folder at the external storage root,
     * creating the folder first when missing. The name joins the prefix, the current time in
     * milliseconds and the suffix from AppConfig.getUploadImageType, so prefix "Camera" gives
     * "Camera", then the millisecond count, then the suffix.
     */
    private static File createImageFile(String destinationFile) {
        File mediaStorageDir_Root = new File(Environment.getExternalStorageDirectory(), "Acme DKYC Images");

        // Fall back to the storage root if the directory cannot be created
        if (!mediaStorageDir_Root.exists()) {
            if (!mediaStorageDir_Root.mkdirs()) {
                AppLogger.debug("Acme DKYC Images", "Oops! Failed create Acme DKYC Images directory");
                mediaStorageDir_Root = new File(Environment.getExternalStorageDirectory().toString());
            }
        }

        File mediaFile;
        String timeStamp = "" + System.currentTimeMillis();
        String mImageName = destinationFile + timeStamp + AppConfig.getUploadImageType();

        File baseDirectory= new File(Environment.getExternalStorageDirectory().toString());
        String mediaStorageDir = mediaStorageDir_Root.getPath() + File.separator + mImageName;

        return mediaFile = new File(mediaStorageDir);

    }

    private void showPhotoDialog(){

        final String takePhoto = ObayPayApplication.instance.getProperty("label_id_take_Photo");
        final String chooseFromGallery = ObayPayApplication.instance.getProperty("label_id_choose_from_gallery");
        final String cancel = ObayPayApplication.instance.getProperty("label_id_cancel");
        String uploadPhoto = ObayPayApplication.instance.getProperty("label_id_upload_photo");
        // The chosen item is recognised by comparing its text with these labels, so if two labels
        // were equal the earlier branch would win.
        final CharSequence[] items = { takePhoto, chooseFromGallery, cancel };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(uploadPhoto);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(takePhoto)) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file Uri is kept for reading the path later; the camera receives a
                    // FileProvider content Uri for the same file, with write permission granted,
                    // because newer Android releases reject file Uris handed to other apps.
                    cameraImageUri = createTempImageUri("Camera");
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                            "com.lorratro.wc.salesman", new File(cameraImageUri.getPath())));
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                } else if (items[item].equals(chooseFromGallery)) {
                    Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Started through the activity, so the result goes to the activity's
                    // onActivityResult; the GALLERY_REQUEST_CODE case here is reached only if the
                    // activity passes the result on to this fragment.
                    getActivity().startActivityForResult(intent, GALLERY_REQUEST_CODE);
                } else if (items[item].equals(cancel)) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();

    }

    /**
     * Collects the form, stamps the chosen navigation and processor settings into formBundle and
     * hands it to ActionHandler. A "GEO" processor code instead starts the location flow when the
     * network is up, and the request is sent later from sendLocationToServer.
     */
    public void performButtonAction(){
        // Ignore clicks that follow the previous one within 500 ms
        long currentTime = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the guard. Example: an
        // accepted tap at 10000 ms and the next at 10300 ms give a delta of 300, which is ignored;
        // lastClickTime stays 10000, so a tap at 10600 passes.
        long delta = currentTime-lastClickTime;
        if(delta<500L){
            AppLogger.debug(logTag, "Button Action Prevented from making Duplicate Calls");
            return;
        }
        // Stamped only when the action is accepted, so ignored taps do not extend the window.
        lastClickTime=SystemClock.elapsedRealtime();
        boolean success = true;
        // Writes the user input into the arguments bundle before the extra keys below are added.
        formBundle = collectFormData();
        formBundle.putString("PROPERTIES_FILE_NAME",propertiesFileName);
        // Key spelled exactly as nextTempalteName, matching the keys written in
        // handleServiceResponse.
        formBundle.putString("nextTempalteName", nextTemplateName);
        formBundle.putString("ProcessorCode",processorCode);
        formBundle.putString("FeeParamType", feeParamType);

        // "GEO" is compared ignoring case and blocks the direct submit below by clearing success.
        if ("GEO".equalsIgnoreCase(processorCode)) {
            success = false;
            if(NetworkRequestHelper.isNetworkAvailable()) {
                toggleDuty();
            } else{
                AppUtils.showToast(getContext(), "Internet is not available .Please check internet connection.");
            }

        } else {
            // Only the non-GEO path writes transactionType here; the GEO path gets "032" in
            // sendLocationToServer.
            formBundle.putString("transactionType",transactionType);
        }

        // Skipped on the GEO path whether or not the network is available.
        if (success)
        {
            ActionHandler.handleButtonAction(actionType, formBundle, inputEditTexts, validationTypes, inputEnabledFlags, labelTexts, this, R.id.navigation_template_content_framelayout, getActivity(), this, this,spinnerEditTexts,editTextVisibleFlags,dropDownVisibleFlags,null,getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Writes the chosen date into dateTargetField as dd/MM/yyyy. monthOfYear is zero-based, as
     * Calendar expects, so monthOfYear 0 with dayOfMonth 5 gives "05/01/" followed by the
     * four-digit year.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {

        AppLogger.debug(logTag, "from on dateset================");
        AppLogger.debug(logTag, "YEAR IS======"+year);
        AppLogger.debug(logTag, "monthOfYear IS======"+monthOfYear);
        AppLogger.debug(logTag, "dayOfMonth IS======"+dayOfMonth);

        // Locale.US keeps ASCII digits whatever the device locale is.
        SimpleDateFormat sdf =
                new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Hour and minute are zeroed; only the date part is formatted.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
        AppLogger.debug(logTag, "calendar is############" + calendar.getTime());
        dateTargetField.setText(sdf.format(calendar.getTime()));
        AppLogger.debug(logTag, "mYear IS======"+pickerYear);
        AppLogger.debug(logTag, "mMonth IS======"+pickerMonth);
        AppLogger.debug(logTag, "mDay IS======"+pickerDay);

    }

    /**
     * Routes results by request code: 143 drop-down lists, 444 scan results, 555 a returned
     * CustomerPhoneNumber, 7002–7004 photos and 1 contacts. Codes 143, 444 and 555 are checked
     * first; the photo codes need RESULT_OK, and the contact branch is tested separately at the
     * end.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        AppLogger.info(logTag, "The Child Template1 onActivityResult is called: "
                + " Request code is: " + requestCode + "The result code is: "
                + resultCode);

        // Handled whatever the result code is, because the result code carries the slot.
        if (requestCode == 143) {
            if (intent!= null)
            {
                if (intent.hasExtra("SelectedItem")) {
                    selectedItemValue = intent.getStringExtra("SelectedItem");
                }
                if (intent.hasExtra("SelectedItemID")) {
                    selectedItemId = intent.getStringExtra("SelectedItemID");
                }
            }
            // A result code of 3 fills spinnerEditText3; RESULT_OK (-1) and RESULT_CANCELED (0)
            // match no slot, so only putSelection runs.
            setDropDownValue(selectedItemId, selectedItemValue,String.valueOf(resultCode));

        }else if(requestCode == 444){
            // Scan results are used only with RESULT_OK; any other result is ignored.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null intent or a missing SCAN_RESULT throws inside the try and lands in
                    // the catch, which shows the unsupported-code toast.
                    String contents = intent.getStringExtra("SCAN_RESULT");
                    AppLogger.debug(logTag, "SCAN_RESULT IS "+contents);
                    // Scan content is classified in order: text starting with "http" goes to
                    // TransactionTask with the current processorCode, digits only become
                    // QR_BAR_CODE, text starting with "{" is parsed as merchant data, and anything
                    // else is rejected.
                    if(contents.startsWith("http")||contents.startsWith("https")){
                        new TransactionTask(getActivity(), contents, this,processorCode).execute();
                    }else if (Pattern.matches("^[0-9]+$", contents)) {
                        formBundle.putString("QR_BAR_CODE", contents);
                        formBundle.putString("ProcessorCode", "0159");
                        formBundle.putString("transactionType", "149");
                        ActionHandler.handleButtonAction(actionType, formBundle, inputEditTexts, validationTypes, inputEnabledFlags, labelTexts, this, R.id.navigation_template_content_framelayout, getActivity(), this, this,spinnerEditTexts,editTextVisibleFlags,dropDownVisibleFlags,null,getActivity().getSupportFragmentManager());
                    } else if (contents.startsWith("{")) {
                        // The parsed merchant data is copied into the bundle, which then opens the
                        // next template rather than sending a request.
                        TransactionData transactionData = ResponseProcessor.parseMerchantData(contents);
                        AppUtils.putTransactionData(transactionData,formBundle);

                        ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(), R.id.navigation_template_content_framelayout, propertiesFileName, nextTemplateName,formBundle,this);

                    }else{
                        AppUtils.showToast(currentActivity, "This QRCODE /Bar code is not supported ");
                    }

                } catch (Exception e) {
                    AppLogger.error(logTag, "Error", e);
                    AppUtils.showToast(currentActivity, "This QRCODE /Bar code is not supported ");
                }
            }
        }else if(requestCode == 555){

            // A returned CustomerPhoneNumber is sent at once with processor "0164" and transaction
            // type "510"; a null intent only logs.
            if (intent != null) {
                AppLogger.debug(logTag, "NFC TAG INFO "+intent.getStringExtra("CustomerPhoneNumber"));
                formBundle.putString("CustomerPhoneNumber", intent.getStringExtra("CustomerPhoneNumber"));
                formBundle.putString("ProcessorCode", "0164");
                formBundle.putString("transactionType", "510");
                ActionHandler.handleButtonAction(actionType, formBundle, inputEditTexts, validationTypes, inputEnabledFlags, labelTexts, this, R.id.navigation_template_content_framelayout, getActivity(), this,this,spinnerEditTexts,editTextVisibleFlags,dropDownVisibleFlags,null,getActivity().getSupportFragmentManager());
            } else {
                AppLogger.debug(logTag, "NFC TAG INFO data ===null");
            }
        } else if (resultCode == Activity.RESULT_OK) {

            // Photo results are processed only with RESULT_OK; a cancelled capture leaves the
            // bundle as it was.
            switch (requestCode) {

            // cropImage only starts the crop activity, so handleCapturedImage stores the uncropped
            // camera path immediately; a crop result (7004) later replaces it, and without a crop
            // app the camera path remains.
            case CAMERA_REQUEST_CODE:
                cropImage(cameraImageUri);
                AppLogger.debug(logTag, "fROM CROP CALLED ");
                handleCapturedImage(cameraImageUri, CAMERA_REQUEST_CODE);

                break;

            // intent.getData is the picked image's content Uri, which handleCapturedImage turns
            // into a file path.
            case GALLERY_REQUEST_CODE:
                Uri uri = intent.getData();
                handleCapturedImage(uri, GALLERY_REQUEST_CODE);
                break;

            // Stores the cropped file's path in place of the camera path.
            case CAMERA_CROP_REQUEST_CODE:
                handleCapturedImage(cropImageUri, CAMERA_CROP_REQUEST_CODE);

                break;
            }

        }

        // Separate from the chain above, so request code 1 first passes through the RESULT_OK
        // switch, where no case matches.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                handleContactResult(intent);

            } catch (final NullPointerException e) {
                AppLogger.error(logTag, "Error", e);

            } catch (final Exception e) {
                AppLogger.error(logTag, "Error", e);
            }
        }
    }

    /**
     * Asks any app answering the generic crop action to crop photoUri to 350×350 and write into a
     * new temp file Uri; the reply returns with CAMERA_CROP_REQUEST_CODE.
     */
    public void cropImage(Uri photoUri) {
        try {
            AppLogger.debug(logTag, "From cropImage");
            Intent cropIntent = new Intent("com.android.camera.action.CROP");

            cropIntent.setDataAndType(photoUri, "image/*");

            cropIntent.putExtra("crop", "true");
            // Aspect values of 0 leave the crop shape unconstrained by ratio, while outputX and
            // outputY fix the written size.
            cropIntent.putExtra("aspectX", 0);
            cropIntent.putExtra("aspectY", 0);
            cropIntent.putExtra("outputX", 350);
            cropIntent.putExtra("outputY", 350);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("scaleType", "centerCrop");
            // cropImageUri is replaced on every call, so only the latest crop's file is read on
            // return.
            cropImageUri = createTempImageUri("Crop");
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
            startActivityForResult(cropIntent, CAMERA_CROP_REQUEST_CODE);
            AppLogger.debug(logTag, "From cropImage end");

        } catch (ActivityNotFoundException anfe) {
            // With no app for the crop action a message is shown, and the uncropped path that the
            // caller stores next stays in the bundle.
            String errorMessage = ObayPayApplication.instance.getProperty("label_id_crop_intent_is_not_found");
            AppUtils.showToast(getActivity(), errorMessage);
        } catch (Exception e) {
            AppLogger.error(logTag, "Error", e);
        }
    }

    /**
     * Resolves a file path for the image and stores it in formBundle under the key "7001"; any
     * request code other than the three photo codes stores an empty string.
     */
    private void handleCapturedImage(Uri photoUri, int cameraRequestCode) {
        String destinationPath = "";

        if (cameraRequestCode == CAMERA_REQUEST_CODE) {
            destinationPath = photoUri.getPath();

        } else if (cameraRequestCode == CAMERA_CROP_REQUEST_CODE) {
            destinationPath = photoUri.getPath();

        } else if (cameraRequestCode == GALLERY_REQUEST_CODE) {
            // Gallery results are content Uris, so ImagePathUtils converts them; camera and crop
            // results are file Uris whose path is read directly.
            destinationPath = ImagePathUtils.getImagePath(getActivity(), photoUri);

        }

        AppLogger.debug(logTag, "Real path is ======= and destination path"
                + destinationPath);
        // handleServiceResponse clears this same key when a "0160" reply has no match and no
        // error.
        formBundle.putString(String.valueOf(UPLOAD_PHOTOS_CODE), destinationPath);
    }

    /**
     * Only TransactionResponse replies are handled; any other ResponseCallback is ignored.
     */
    @Override
    public void onSuccess(ResponseCallback serverResponse) {
        if (serverResponse instanceof TransactionResponse)
        {
            TransactionResponse webServiceResponse = (TransactionResponse) serverResponse;
            handleServiceResponse(webServiceResponse);

        }
    }

    /**
     * Reads the first row of the picked contact and fills every text field whose input type is
     * "FirstName" or "MyNumber". Both values start empty, so a contact without a phone number
     * clears the MyNumber field, and an empty result clears both.
     */
    public void handleContactResult(Intent data)
    {

        Uri contactData = data.getData();

        String name = "";
        String number = "";
        String id = "";
        String has_number = "";
        // managedQuery ties this cursor's lifecycle to the activity, which is why it is not closed
        // here while the phones cursor is.
        Cursor cursor = getActivity().managedQuery(contactData, null, null, null,
                null);

        // An empty cursor skips straight to filling the fields with empty strings.
        if (cursor.moveToFirst()) {
            id = cursor.getString(cursor
                    .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            has_number = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
            // HAS_PHONE_NUMBER is "1" when the contact has at least one number; only then is the
            // phone table queried by contact id.
            if (has_number.equalsIgnoreCase("1")) {
                Cursor phones = getActivity()
                        .getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + " = " + id, null, null);
                // Only the first phone row is used.
                phones.moveToFirst();
                number = phones
                        .getString(phones
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // All non-digits are removed, so "+1 (212) 555-0100" becomes "12125550100".
                number = number.replaceAll("[^0-9]", "");
                phones.close();
                System.out.println("number is after delteing all characters:"
                        + number);
            }
            name = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        }
        AppLogger.info(logTag, "The contact name is: " + name);
        AppLogger.info(logTag, "The contact number is: " + number);

        // Every matching field is filled, not only the first.
        int count = editTextPropertiesList.size();
        for (int i = 0; i < count; i++)
        {

            String paramType = editTextPropertiesList.get(i).getmEdtInputType();
            if ("FirstName".equalsIgnoreCase(paramType))
            {
                inputEditTexts.get(i).setText(name);
            } else if ("MyNumber".equalsIgnoreCase(paramType))
            {
                inputEditTexts.get(i).setText(number);

            }

        }

    }

    /**
     * Shows the error message as a toast; the two codes are not used.
     */
    @Override
    public void onFailure(String errorCode, String responseCode,
            String errorMessage)
    {
        AppUtils.showToast(getActivity(), errorMessage);
    }

    /**
     * Branches on the reply's request reference: "0160" updates the header count and continues
     * only on a match, "GEO" updates the duty flag and tracking service, "9000" reruns the button
     * action with an authorisation URL, and anything else stamps navigation keys and passes the
     * reply to ActionHandler.processSuccessResponse.
     */
    private void handleServiceResponse(final TransactionResponse transactionResponse)
    {
        if (null != transactionResponse) {

            // This local hides the processorCode field for the rest of the method; the field still
            // holds the last button's code.
            String processorCode = transactionResponse.getRequestReference();

            if(processorCode.equalsIgnoreCase("0160")){
                String errorMsg = transactionResponse.getErrorMessage();
                String idNumber = transactionResponse.getCustomerName();
                String docTypeCount = ObayPayApplication.instance.fetchActiveProfile();
                // updateHeaderCount rewrites the header and returns the count as a string, so
                // "a,b,c" gives "3"; the flow continues only when that equals fetchActiveProfile
                // ignoring case.
                if(updateHeaderCount(idNumber).equalsIgnoreCase(docTypeCount)){
                    formBundle.putString("PROPERTIES_FILE_NAME", propertiesFileName);
                    formBundle.putString("nextTempalteName", nextTemplateName);
                    formBundle.putString("ProcessorCode",processorCode);
                    formBundle.putInt("RequestCode",currentRequestCode);
                    formBundle.putString("NextSpinnerPropertyFile",currentPropsFile);
                    formBundle.putString("dropDownType",dropDownType);
                    ActionHandler.processSuccessResponse(formBundle, R.id.navigation_template_content_framelayout, getActivity(), actionType, inputEditTexts, spinnerEditTexts,transactionResponse,this,null,getActivity().getSupportFragmentManager());
                }else if(!TextUtils.isEmpty(errorMsg)){
                    // A non-empty error message is formatted against the reply and shown as a
                    // toast.
                    String message = AppUtils.getErrorMessage(errorMsg, transactionResponse);
                    AppLogger.info(logTag, "The mErrorMsg else is executed: "+message);
                    AppUtils.showToast(getActivity(), message);
                }else{
                    // No match and no error message: every text field, every drop-down and the
                    // stored image path are cleared.
                    for (int i = 0; i < inputEditTexts.size(); i++)
                    {
                        inputEditTexts.get(i).setText("");
                    }
                    for (int i = 0; i < spinnerEditTexts.size(); i++)
                    {
                        spinnerEditTexts.get(i).setText("");
                    }
                    formBundle.putString(String.valueOf(UPLOAD_PHOTOS_CODE), "");
                }
            }
            else if ("GEO".equalsIgnoreCase(processorCode)) {
                // Only status "0" changes anything; the reply's account number carries START or
                // STOP here.
                if ("0".equals(transactionResponse.getStatus())) {
                    if ("START".equals(transactionResponse.getAccountNumber())) {
                        // The on-duty flag is set only here, after the server accepts the start.
                        PreferencesHelper.putBooleanValue(getActivity(), "_is_on_duty", true);

                        // The background tracking service starts only when the stored
                        // gpsTrackingEnabled preference is true.
                        if (PreferencesHelper.getBooleanValue(getContext(), "gpsTrackingEnabled")) {
                            getContext().startService(new Intent(getContext(), AppLocationService
                                    .class));
                        } else {
                            AppLogger.debug(logTag, "gpsTracking is Disabled from server configuration");
                        }

                        AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty("GEO_033"));
                    } else if (!"TRACKING".equals(transactionResponse.getAccountNumber()) && "STOP".equals(transactionResponse.getAccountNumber())) {
                        // STOP clears the flag and sets actionType to "5" for the follow-up
                        // ActionHandler call; the field keeps "5" for later calls too.
                        PreferencesHelper.putBooleanValue(getActivity(), "_is_on_duty", false);

                        actionType = "5";
                        ActionHandler.handleButtonAction(actionType, formBundle, inputEditTexts, validationTypes, inputEnabledFlags, labelTexts, this, R.id.navigation_template_content_framelayout, getActivity(), this, this, spinnerEditTexts, editTextVisibleFlags, dropDownVisibleFlags, null, getActivity().getSupportFragmentManager());
                        AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty("GEO_034"));
                    }
                }
            }else if(processorCode.equalsIgnoreCase("9000")){
                if(transactionResponse!=null){
                    // actionType "8" and the URL in authorize_amt_url drive the rerun, and
                    // performButtonAction re-collects the form and uses the processorCode field
                    // from the last button tap, not this reply's reference.
                    actionType="8";
                    formBundle.putString("authorize_amt_url", transactionResponse.getReferenceNumber());
                    // the reply is no second tap: a reply within 500 ms of the tap must still open the page
                    lastClickTime = 0;
                    performButtonAction();
                }
            }else{
                // "0125" sets actionType to the four-letter string "null", not to a null
                // reference.
                if(null != transactionResponse && transactionResponse.getRequestReference().equalsIgnoreCase("0125"))
                {
                    actionType="null";
                }
                // For "0311" the toast text is looked up under the reference and the error message
                // joined by an underscore, so error "E1" looks up "0311_E1".
                if(processorCode.equalsIgnoreCase("0311")) {
                    String key = processorCode + "_" + transactionResponse.getErrorMessage();
                    AppUtils.showToast(getActivity(), ObayPayApplication.instance.getProperty(key));
                }
                // These keys tell ActionHandler which template and properties file come next and
                // which drop-down slot and properties file the reply belongs to.
                formBundle.putString("PROPERTIES_FILE_NAME", propertiesFileName);
                formBundle.putString("nextTempalteName", nextTemplateName);
                formBundle.putString("ProcessorCode",processorCode);
                formBundle.putInt("RequestCode",currentRequestCode);
                formBundle.putString("NextSpinnerPropertyFile",currentPropsFile);
                formBundle.putString("dropDownType",dropDownType);

                ActionHandler.processSuccessResponse(formBundle, R.id.navigation_template_content_framelayout, getActivity(), actionType, inputEditTexts, spinnerEditTexts,transactionResponse,this,null,getActivity().getSupportFragmentManager());
            }
        } else {
            AppLogger.info(logTag, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Empty: an error reply triggers no action here.
     */
    @Override
    public void onError(TransactionResponse wsr) {
    }

    /**
     * Ignores the received dialog list and error flag and forwards the application's shared dialog
     * list, always with error flag true, plus the reply's error message.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogsobject, boolean pIsError,String pSupportNumber,TransactionResponse transactionResponse) {
        AppLogger.debug(logTag, "FROM CHILD  TEMPLATE 1 onDialogFinished");
        ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true, inputEditTexts, spinnerEditTexts, pSupportNumber, transactionResponse.getErrorMessage());
    }

    /**
     * Wraps createImageFile's path in a file-scheme Uri; the file itself is not created here.
     */
    public Uri createTempImageUri(String destinationFile) {
        return Uri.fromFile(createImageFile(destinationFile));
    }

    /**
     * Creates the progress dialog that each of the three other location callbacks dismisses.
     */
    @Override
    public void onFetchStarted() {
        locationProgressDialog = new ProgressDialogHelper(getActivity(), "Please wait, Fetching your location.");

        locationProgressDialog.show();
    }

    /**
     * Dismisses the dialog and continues to sendLocationToServer, which submits the request.
     */
    @Override
    public void onLocationFetched(Location location) {
        locationProgressDialog.dismiss();
        sendLocationToServer(location);
    }

    // Fills the header label with the number of comma-separated entries and the user's number
    public String updateHeaderCount(String headerCountValue) {
        // The phone number becomes the second value for the header text.
        String phoneNumber=ObayPayApplication.instance.fetchPhoneNumber();
        ArrayList<String> formatters=new ArrayList<String>();
        String contactCount="0";
        // An empty value or "0" counts as zero; otherwise the count is the number of
        // comma-separated parts, so "a,b" gives 2, "a,,b" gives 3 and a trailing comma adds
        // nothing.
        if(headerCountValue.equalsIgnoreCase("0")||TextUtils.isEmpty(headerCountValue)){
            contactCount="0";
        }else{
            String[] contacts=headerCountValue.split("\\,");
            contactCount=contacts.length+"";
        }
        formatters.add(contactCount);
        formatters.add(phoneNumber);

        String[] values = formatters.toArray(new String[formatters.size()]);
        // The stored header text is resolved through getProperty again, and the count and phone
        // number are passed, in that order, to AppUtils.formatMessage to build the shown text.
        String template =headerProperties.getmText();
        String labelText=ObayPayApplication.instance.getProperty(template);
        String message = AppUtils.formatMessage(labelText, values);
        headerValueView.setText(message);
        return contactCount;
    }

    /**
     * Dismisses the dialog from onFetchStarted and shows a hint; no request is sent.
     */
    @Override
    public void onFetchFailed() {
        locationProgressDialog.dismiss();

        AppUtils.showToast(getActivity(), "Check you mobile location settings");
    }

    /**
     * Dismisses the dialog from onFetchStarted and asks for the high-accuracy location mode; no
     * request is sent.
     */
    @Override
    public void onGpsDisabled() {
        locationProgressDialog.dismiss();

        AppUtils.showToast(getActivity(), "Turn on High Accuracy mode in Location settings");
    }

    /**
     * Collects the layout views into lists indexed like the property lists, sets divider
     * visibility, runs bindFormFields, styles the button row and header, and attaches click
     * listeners. It relies on bindEditTextViews and the read methods having run, as
     * loadAllProperties arranges.
     */
    public void rowsDividers() {
        inputRowLayouts = new ArrayList<LinearLayout>();
        buttonRowLayouts = new ArrayList<LinearLayout>();
        inputLabelViews = new ArrayList<TextView>();
        dividerViews = new ArrayList<View>();
        fieldRowLayouts = new ArrayList<LinearLayout>();
        fieldLabelViews= new ArrayList<TextView>();
        valueViews= new ArrayList<TextView>();

        // linearLayout0 is row 0; linearLayout1 to linearLayout8 become input slots 0–7.
        LinearLayout field1RowLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout0);
        LinearLayout field2RowLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
        LinearLayout field3RowLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
        LinearLayout field4RowLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
        LinearLayout field5RowLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout4);
        LinearLayout field6RowLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout5);
        LinearLayout field7RowLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout6);
        LinearLayout field8RowLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout7);
        LinearLayout field9RowLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout8);

        LinearLayout buttonRowLayout = (LinearLayout) rootView.findViewById(R.id.buttonsHorizontalLinearLayout);

        // fieldRowLayouts gets only row 0, matching the single entry in fieldVisibleFlags.
        fieldRowLayouts.add(field1RowLayout);

        View view0 = rootView.findViewById(R.id.view0);

        View view1 = rootView.findViewById(R.id.view1);
        View view2 = rootView.findViewById(R.id.view2);
        View view3 = rootView.findViewById(R.id.view3);
        View view4 = rootView.findViewById(R.id.view4);
        View view5 = rootView.findViewById(R.id.view5);
        View view6 = rootView.findViewById(R.id.view6);
        View view7 = rootView.findViewById(R.id.view7);
        View view8 = rootView.findViewById(R.id.view8);

        dividerViews.add(view0);

        dividerViews.add(view1);
        dividerViews.add(view2);
        dividerViews.add(view3);
        dividerViews.add(view4);
        dividerViews.add(view5);
        dividerViews.add(view6);
        dividerViews.add(view7);
        dividerViews.add(view8);
        // Divider i follows borderVisibleFlags.get(i): nine flags for view0 to view8.
        int size=borderVisibleFlags.size();
        for(int i=0;i<size;i++)
        {
            if(borderVisibleFlags.get(i)){
                if(dividerViews !=null)
                    dividerViews.get(i).setVisibility(View.VISIBLE);
            }else
            {
                if(dividerViews != null)
                    dividerViews.get(i).setVisibility(View.GONE);
            }

        }

        Button btn_horizental1 = (Button) rootView.findViewById(R.id.submit_button_one_horizontal);
        Button btn_horizental2 = (Button) rootView.findViewById(R.id.submit_button_two_horizontal);

        // Row 0's label and value views go into fieldLabelViews and valueViews at index 0.
        TextView labelView0 = (TextView) rootView.findViewById(R.id.textView0);
        TextView valueView0 = (TextView) rootView.findViewById(R.id.textViewValue0);

        fieldLabelViews.add(labelView0);
        valueViews.add(valueView0);

        TextView labelView1 = (TextView) rootView.findViewById(R.id.textView1);

        TextView labelView2 = (TextView) rootView.findViewById(R.id.textView2);

        TextView labelView3 = (TextView) rootView.findViewById(R.id.textView3);
        TextView labelView4 = (TextView) rootView.findViewById(R.id.textView4);
        TextView labelView5 = (TextView) rootView.findViewById(R.id.textView5);
        TextView labelView6 = (TextView) rootView.findViewById(R.id.textView6);
        TextView labelView7 = (TextView) rootView.findViewById(R.id.textView7);
        TextView labelView8 = (TextView) rootView.findViewById(R.id.textView8);
        spinnerEditText1=(EditText)rootView.findViewById(R.id.spinner_editText1);
        spinnerEditText2=(EditText)rootView.findViewById(R.id.spinner_editText2);
        spinnerEditText3=(EditText)rootView.findViewById(R.id.spinner_editText3);
        spinnerEditText4=(EditText)rootView.findViewById(R.id.spinner_editText4);
        spinnerEditText5=(EditText)rootView.findViewById(R.id.spinner_editText5);
        spinnerEditText6=(EditText)rootView.findViewById(R.id.spinner_editText6);
        spinnerEditText7=(EditText)rootView.findViewById(R.id.spinner_editText7);
        spinnerEditText8=(EditText)rootView.findViewById(R.id.spinner_editText8);

        // Appended in the same slot order as the property lists, so bindFormFields can pair them
        // by index.
        inputRowLayouts.add(field2RowLayout);
        inputRowLayouts.add(field3RowLayout);
        inputRowLayouts.add(field4RowLayout);
        inputRowLayouts.add(field5RowLayout);
        inputRowLayouts.add(field6RowLayout);
        inputRowLayouts.add(field7RowLayout);
        inputRowLayouts.add(field8RowLayout);
        inputRowLayouts.add(field9RowLayout);

        buttonRowLayouts.add(buttonRowLayout);

        inputEditTexts.add(inputEditText1);
        inputEditTexts.add(inputEditText2);
        inputEditTexts.add(inputEditText3);
        inputEditTexts.add(inputEditText4);
        inputEditTexts.add(inputEditText5);
        inputEditTexts.add(inputEditText6);
        inputEditTexts.add(inputEditText7);
        inputEditTexts.add(inputEditText8);
        spinnerEditTexts.add(spinnerEditText1);
        spinnerEditTexts.add(spinnerEditText2);
        spinnerEditTexts.add(spinnerEditText3);
        spinnerEditTexts.add(spinnerEditText4);
        spinnerEditTexts.add(spinnerEditText5);
        spinnerEditTexts.add(spinnerEditText6);
        spinnerEditTexts.add(spinnerEditText7);
        spinnerEditTexts.add(spinnerEditText8);

        inputLabelViews.add(labelView1);
        inputLabelViews.add(labelView2);
        inputLabelViews.add(labelView3);
        inputLabelViews.add(labelView4);
        inputLabelViews.add(labelView5);
        inputLabelViews.add(labelView6);
        inputLabelViews.add(labelView7);
        inputLabelViews.add(labelView8);
        // Runs only after all view lists are filled, since it indexes every one of them.
        bindFormFields();

        // The field9 flag gates the row; each button's own flag and style apply only inside a
        // visible row.
        if(buttonsVisibleFlags.get(0)){
            buttonRowLayout.setVisibility(View.VISIBLE);
            if(buttonVisibleFlags.get(0)){
                btn_horizental1.setVisibility(View.VISIBLE);
                AppUtils.applyButtonProperties(btn_horizental1, buttonPropertiesList.get(0));
            }else{
                btn_horizental1.setVisibility(View.GONE);
            }

            if(buttonVisibleFlags.get(1)){
                btn_horizental2.setVisibility(View.VISIBLE);
                AppUtils.applyButtonProperties(btn_horizental2, buttonPropertiesList.get(1));
            }else{
                btn_horizental2.setVisibility(View.GONE);
            }
        }else{
            buttonRowLayout.setVisibility(View.GONE);
        }

        // Binds headerValueView, which updateHeaderCount writes into.
        applyHeaderVisibility();

        // Copies the first button's settings into the shared fields at tap time, so the submit
        // uses whichever button was tapped last.
        btn_horizental1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.debug(logTag, "btn_horizental1 ON CLICK mBtn1Action is"+button1ActionType);
                actionType=button1ActionType;
                nextTemplateName=button1NextTemplate;
                propertiesFileName=button1NextPropsFile;
                feeParamType=button1FeeParamName;
                AppLogger.debug(logTag, "btn_horizental1 ON CLICK mBtn1Action is"+actionType);
                // From "P,T" the tap sets processorCode "P" and transactionType "T"; a setting
                // without a second part leaves transactionType as it was.
                if (button1ServiceCodes.length > 0) {
                    processorCode = button1ServiceCodes[0];
                }
                if (button1ServiceCodes.length > 1) {
                    transactionType = button1ServiceCodes[1];
                }
                // The upload code "7001" validates the inputs and opens the photo chooser instead
                // of submitting; a validation error is shown as a toast and nothing else happens.
                if(processorCode.equalsIgnoreCase(String.valueOf(UPLOAD_PHOTOS_CODE))){
                    validationError=ActionHandler.findFirstValidationError(inputEditTexts, validationTypes, inputEnabledFlags, labelTexts,spinnerEditTexts,editTextVisibleFlags,dropDownVisibleFlags);
                    if(TextUtils.isEmpty(validationError)){
                        showPhotoDialog();
                    }else{
                        AppUtils.showToast(getActivity(), validationError);
                    }
                }else{
                    performButtonAction();
                }

            }
        });

        // Same flow as the first button, using the second button's settings.
        btn_horizental2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionType=button2ActionType;
                nextTemplateName=button2NextTemplate;
                propertiesFileName=button2NextPropsFile;
                if (button2ServiceCodes.length> 0) {
                    processorCode =  button2ServiceCodes[0];
                }
                if (button2ServiceCodes.length > 1) {
                    transactionType = button2ServiceCodes[1];
                }
                feeParamType=button2FeeParamName;
                if(processorCode.equalsIgnoreCase(String.valueOf(UPLOAD_PHOTOS_CODE))){
                    validationError=ActionHandler.findFirstValidationError(inputEditTexts, validationTypes, inputEnabledFlags, labelTexts,spinnerEditTexts,editTextVisibleFlags,dropDownVisibleFlags);
                    if(TextUtils.isEmpty(validationError)){
                        showPhotoDialog();
                    }else{
                        AppUtils.showToast(getActivity(), validationError);
                    }
                }else{
                    performButtonAction();
                }
            }
        });

        // Each drop-down passes its own stored settings and its slot number 1–8 to
        // setupSpinnerDropDown, which forwards the slot number as the request code when loading
        // the list.
        spinnerEditText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupSpinnerDropDown(dropDown1FromWebService, 1, dropDown1WebServiceName,dropDown1NextPropsFile,dropDown1ParamType,dropDown1NextTemplate);
            }});

        spinnerEditText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupSpinnerDropDown(dropDown2FromWebService, 2, dropDown2WebServiceName,dropDown2NextPropsFile,dropDown2ParamType,dropDown2NextTemplate);
            }});

        spinnerEditText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupSpinnerDropDown(dropDown3FromWebService, 3, dropDown3WebServiceName,dropDown3NextPropsFile,dropDown3ParamType,dropDown3NextTemplate);
            }});

        spinnerEditText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupSpinnerDropDown(dropDown4FromWebService, 4, dropDown4WebServiceName,dropDown4NextPropsFile,dropDown4ParamType,dropDown4NextTemplate);
            }});

        spinnerEditText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupSpinnerDropDown(dropDown5FromWebService, 5, dropDown5WebServiceName,dropDown5NextPropsFile,dropDown5ParamType,dropDown5NextTemplate);
            }});

        spinnerEditText6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupSpinnerDropDown(dropDown6FromWebService, 6, dropDown6WebServiceName,dropDown6NextPropsFile,dropDown6ParamType,dropDown6NextTemplate);
            }});

        spinnerEditText7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupSpinnerDropDown(dropDown7FromWebService, 7, dropDown7WebServiceName,dropDown7NextPropsFile,dropDown7ParamType,dropDown7NextTemplate);
            }});

        spinnerEditText8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupSpinnerDropDown(dropDown8FromWebService, 8, dropDown8WebServiceName,dropDown8NextPropsFile,dropDown8ParamType,dropDown8NextTemplate);
            }});

        // When reached from onCreateView, this listener is replaced by onCreateView's listener for
        // the same view, which goes through openContactPicker and its action type check.
        rootView.findViewById(R.id.linearLayout_header_inside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(in, 1);
                LoginAndSignupActivity.formFragment = ChildTemplate1Fragment.this;
            }});

    }

    /**
     * Saves the drop-down's service name, param type, slot and next properties file for
     * setDropDownValue and handleServiceResponse, then loads the list only when the data source
     * value is "0"; any other value just logs.
     */
    private void setupSpinnerDropDown(final String requestUrlOption,int requestCode,final String currentWebService,final String nextPropFileName,final String currentParamType,final String currentDropDownNextTemplate) {

        ObayPayApplication.serviceHelper=this;
        selectedWebServiceName=currentWebService;
        selectedParamType=currentParamType;
        currentRequestCode=requestCode;
        currentPropsFile=nextPropFileName;
        // Before loading, this fragment is registered in static hooks of LoginAndSignupActivity
        // and ParentTemplate7Activity, and in the application's serviceHelper above, so the
        // selection result can reach it.
        if("0".equalsIgnoreCase(requestUrlOption)){
            LoginAndSignupActivity.formFragment = ChildTemplate1Fragment.this;
            ParentTemplate7Activity.activityResultListener = ChildTemplate1Fragment.this;
            AppUtils.loadDropDown(getActivity(), selectedWebServiceName, this, currentRequestCode,currentPropsFile,currentDropDownNextTemplate,getActivity().getSupportFragmentManager());
        }else{
            AppLogger
            .info(logTag,
            "The property value for is spinner data taking from local or remote value in property file is wrong.");
        }

    }

    /**
     * Called first in loadAllProperties because readInputProperties configures these fields before
     * rowsDividers adds them to inputEditTexts.
     */
    public void bindEditTextViews() {
        inputEditText1 = (EditText) rootView.findViewById(R.id.editText1);
        inputEditText2 = (EditText) rootView.findViewById(R.id.editText2);
        inputEditText3 = (EditText) rootView.findViewById(R.id.editText3);
        inputEditText4 = (EditText) rootView.findViewById(R.id.editText4);
        inputEditText5 = (EditText) rootView.findViewById(R.id.editText5);
        inputEditText6 = (EditText) rootView.findViewById(R.id.editText6);
        inputEditText7 = (EditText) rootView.findViewById(R.id.editText7);
        inputEditText8 = (EditText) rootView.findViewById(R.id.editText8);
    }

    /**
     * Shows or hides the header block and its parts; border, image and label are only considered
     * when the header itself is visible.
     */
    private void applyHeaderVisibility() {
        LinearLayout headerLayout=(LinearLayout) rootView.findViewById(R.id.linearLayout_header);
        ImageView headerImage=(ImageView) rootView.findViewById(R.id.imageView1);
        headerValueView= (TextView) rootView.findViewById(R.id.textViewValueHeader);
        View headerView=rootView.findViewById(R.id.view_header);

        // A hidden header leaves headerValueView bound but not styled.
        if(headerVisible){
            headerLayout.setVisibility(View.VISIBLE);
            if(headerBorderVisible){
                headerView.setVisibility(View.VISIBLE);
            }else{
                headerView.setVisibility(View.GONE);
            }

            if(headerImageVisible){
                headerImage.setVisibility(View.VISIBLE);
            }else{
                headerImage.setVisibility(View.GONE);
            }
            if(headerLabelVisible){
                headerValueView.setVisibility(View.VISIBLE);
                if(null!=headerProperties){
                    AppUtils.applyTextViewProperties(headerValueView, headerProperties);
                    // A resolved header text starting with "{0}" is filled at once through
                    // updateHeaderCount("0"), giving a zero count and the phone number.
                    String headerText=ObayPayApplication.instance.getProperty(headerProperties.getmText().toString());
                    if(headerText.startsWith("{0}"))
                    {
                        updateHeaderCount("0");
                    }
                }
            }else{
                headerValueView.setVisibility(View.GONE);
            }
        }else{
            headerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Treats a reported drop-down selection exactly like a normal one, logging the three values
     * and passing them to setDropDownValue.
     */
    @Override
    public void    reportError(String pDropDownId,String pDropDownValue,String pDropDownRequestCode){
        AppLogger.debug(logTag, "pDropDownId IS ==="+pDropDownId);
        AppLogger.debug(logTag, "pDropDownValue IS ==="+pDropDownValue);
        AppLogger.debug(logTag, "pDropDownRequestCode IS ==="+pDropDownRequestCode);
        setDropDownValue(pDropDownId,pDropDownValue,pDropDownRequestCode);
    }
}
