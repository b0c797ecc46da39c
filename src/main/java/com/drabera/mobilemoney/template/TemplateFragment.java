/*
 * Builds a data-entry screen from a properties file named in its arguments: up to ten rows, each
 * showing a typed input or a tap-to-pick drop down, plus a title, a location tag and four
 * configurable buttons. onCreateView runs initViews, which loads the arguments and properties
 * first; initProperties then styles the views, fills the parallel per-row lists and wires the
 * handlers, and setupFieldVisibility finishes the rows. A button click records its processor code,
 * transaction type, action and next template in fields, and submitForm then copies the visible
 * inputs into the shared argument bundle and hands everything to ActionHandler. Drop-down picks,
 * camera, gallery and crop results, permission answers and location updates come back through
 * onActivityResult, reportError and the listener callbacks, and are written into that same bundle.
 * Server replies arrive in onSuccess, where onWebServiceSuccess branches on the request reference
 * to resubmit, load more data or move to the next template.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.customwidgets.ConfirmationDialog;
import com.drabera.mobilemoney.location.DeviceLocationManager;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.RequestBundleBuilder;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.SoapRequestBuilder;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.service.DownLoadDropDownDataIntentService;
import com.drabera.mobilemoney.service.LaunchTaskService;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.DebugLog;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.drabera.mobilemoney.utils.ImagePathUtils;
import com.drabera.mobilemoney.utils.NetworkRequestHelper;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.lorratro.wc.salesman.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;

/**
 * Form template fragment built from a properties file, with location tagging and photo upload.
 */
@SuppressLint("SimpleDateFormat")
public class TemplateFragment extends ActionBarConfigurer implements DialogListener, HeartbeatListener,
        View.OnClickListener, DatePickerDialog.OnDateSetListener, FailureCallback,
        DeviceLocationManager.LocationTrackingListener, common.template.api.Template {

    /**
     * Holds the field tapped last among those made clickable by setupClickableField. onClick sets
     * it and also hands it to DatePickerFragment, and onDateSet writes the formatted date into it.
     * Because it is static, every instance of this fragment shares it, so the field tapped last in
     * any instance is the one that receives the date.
     */
    public static EditText dateField;

    /**
     * This is the log tag which is displayed in the logger
     */
    private static final String logTag3 = TemplateFragment.class.getSimpleName();

    /**
     * Its string form, "7001", has two roles. A button whose first web service name equals it
     * opens the photo dialog instead of submitting. It is also the argument key that holds the
     * chosen image path, which stays empty while no image is chosen.
     */
    private static final int IMAGE_UPLOAD_CODE = 7001;
    /**
     * Request codes 7002 to 7004 go to startActivityForResult and are matched in onActivityResult.
     * They must stay distinct from 143, 1001 and the permission code 4, which this class also
     * uses.
     */
    private static final int SELECT_PICTURE = 7002;
    private static final int TAKE_PICTURE = 7003;
    private static final int CROP_IMAGE = 7004;
    /**
     * File name prefixes passed to createImageUri, so a camera shot and its crop land in separate
     * files, such as Camera123456 and Crop123457, each followed by the configured image type.
     */
    private static final String TEMP_CAMERA_PHOTO = "Camera";
    private static final String TEMP_CROP_IMAGE = "Crop";
    /**
     * Values compared, ignoring case, with dropDownType in onActivityResult. When the first web
     * service name of the last opened drop down equals one of them, the last picked id is copied
     * under a fixed argument key.
     */
    private static final String GENDER = "GENDER";
    private static final String IDENTIFICATION = "IDENTIFICATION";
    private static final String DKYC_DOCUMENT_TYPE = "DKYC_DOC_TYPE";

    /**
     * These views hold the rows of the form.
     */
    private LinearLayout row1Layout;
    private LinearLayout row2Layout;
    private LinearLayout row3Layout;
    private LinearLayout row4Layout;
    private LinearLayout row5Layout;
    private LinearLayout row6Layout;
    private LinearLayout row7Layout;
    private LinearLayout row8Layout;
    private LinearLayout row9Layout;
    private LinearLayout row10Layout;
    /**
     * Rows 11 and 12 are shown or hidden only by their own visibility properties in
     * initProperties. Unlike rows 1 to 10 they are not added to fieldContainers, so the per-row
     * loops in setupFieldVisibility and collectFormValues never reach them.
     */
    private LinearLayout row11Layout;
    private LinearLayout row12Layout;
    private LinearLayout headLineLayout;

    /**
     * This is properties object used for holding the key and value pair.
     */
    private Properties formProperties;
    /**
     * Name of the properties file loaded into formProperties; initArguments sets it from
     * ownPropertiesFileName on every call.
     */
    private String propertiesFileName;
    /**
     * Null until the first initArguments call, then fixed for the life of this instance.
     */
    private String ownPropertiesFileName;
    /**
     * One validation type per row 1 to 10, appended in row order by setupFieldVisibility, or
     * "false" for a row with nothing shown. ActionHandler receives it with editTextList and
     * labelTexts, indexed by the same row.
     */
    private ArrayList<String> validationList;
    /**
     * Resolved label text of rows 1 to 10 in row order, filled by initProperties and passed to
     * findFirstValidationError and handleButtonAction alongside the other per-row lists.
     */
    private ArrayList<String> labelTexts;
    /**
     * Raw row visibility values of rows 1 to 10 in order. Its size, ten once initProperties has
     * run, bounds the loops in collectFormValues and setupFieldVisibility. So every other per-row
     * list read in those loops must hold at least that many entries.
     */
    private ArrayList<String> visibilityFlags;
    /**
     * inputVisibilities holds each row's drop-down visibility and valueVisibilities each row's
     * typed-input visibility. initProperties fills both in row order, and both go to ActionHandler
     * together.
     */
    private ArrayList<String> inputVisibilities;
    private ArrayList<String> valueVisibilities;
    /**
     * Ten views each, index 0 for row 1. editTextList holds the typed inputs and spinnerList the
     * drop-down fields. Their indexes must line up with editPropertiesList, editPropertiesListAlt
     * and fieldContainers.
     */
    private ArrayList<EditText> editTextList;
    private ArrayList<EditText> spinnerList;
    /**
     * Row containers for rows 1 to 10 in order; setupFieldVisibility shows or hides each one by
     * its row visibility flag.
     */
    private ArrayList<LinearLayout> fieldContainers;
    /**
     * Pending entries fetched from the application object when a drop down's data source is "1",
     * then handed to the list screen.
     */
    private ArrayList<TransactionData> transactionList;

    private TextView titleTextView;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6;
    private TextView textView7;
    private TextView textView8;
    private TextView textView9;
    private TextView textView10;

    private EditText field1Edit;
    private EditText field2Edit;
    private EditText field3Edit;
    private EditText field4Edit;
    private EditText field5Edit;
    private EditText field6Edit;
    private EditText field7Edit;
    private EditText field8Edit;
    private EditText field9Edit;
    private EditText field10Edit;

    /**
     * Drop-down rows are EditTexts. A tap runs the row's click listener set in initProperties,
     * which opens a chooser, and setDropDownSelection writes the chosen name back as the field's
     * text.
     */
    private EditText spinnerField1;
    private EditText spinnerField2;
    private EditText spinnerField3;
    private EditText spinnerField4;
    private EditText spinnerField5;
    private EditText spinnerField6;
    private EditText spinnerField7;
    private EditText spinnerField8;
    private EditText spinnerField9;
    private EditText spinnerField10;

    /**
     * backButton takes the button1 properties and proceedButton the button2 properties; button3
     * and button4 take the properties with their own numbers.
     */
    private Button backButton;
    private Button proceedButton;
    private Button button3;
    private Button button4;

    /**
     * Styling holders filled from the properties file and then applied to the views by AppUtils.
     * The title holder keeps a text key that updateTitle resolves again each time it rewrites the
     * title.
     */
    private TextViewProperties titleProperties;
    private TextViewProperties label1Properties;
    private TextViewProperties label2Properties;
    private TextViewProperties label3Properties;
    private TextViewProperties label4Properties;
    private TextViewProperties label5Properties;
    private TextViewProperties label6Properties;
    private TextViewProperties label7Properties;
    private TextViewProperties label8Properties;
    private TextViewProperties label9Properties;
    private TextViewProperties label10Properties;

    /**
     * value holders describe the typed inputs and dropDown holders the drop-down fields. Each
     * holder's input type also serves as that row's key in the argument bundle.
     */
    private EditTextProperties value1Properties;
    private EditTextProperties value2Properties;
    private EditTextProperties value3Properties;
    private EditTextProperties value4Properties;
    private EditTextProperties value5Properties;
    private EditTextProperties value6Properties;
    private EditTextProperties value7Properties;
    private EditTextProperties value8Properties;
    private EditTextProperties value9Properties;
    private EditTextProperties value10Properties;

    private EditTextProperties dropDown1Properties;
    private EditTextProperties dropDown2Properties;
    private EditTextProperties dropDown3Properties;
    private EditTextProperties dropDown4Properties;
    private EditTextProperties dropDown5Properties;
    private EditTextProperties dropDown6Properties;
    private EditTextProperties dropDown7Properties;
    private EditTextProperties dropDown8Properties;
    private EditTextProperties dropDown9Properties;
    private EditTextProperties dropDown10Properties;

    /**
     * Per-button holders. Each button's web service names are also kept, split, in the matching
     * ApiNames array that its click listener reads.
     */
    private ButtonProperties button1Properties;
    private ButtonProperties button2Properties;
    private ButtonProperties button3Properties;
    private ButtonProperties button4Properties;

    /**
     * Created by showLocationProgress when tracking starts and closed by dismissLocationProgress
     * once a location arrives. The back key cannot cancel it.
     */
    private ProgressDialog locationProgress;
    /**
     * Views of the location tag row. The checkbox and the image are wired to onClick, and the text
     * shows the tagged or untagged state set by showTaggedLocation and clearLocationTag.
     */
    private TextView retailerStatusText;
    private CheckBox retailerCheckBox;
    private ImageView retailerStatusImage;
    /**
     * Latitude and longitude joined by a comma, or null while no location is tagged.
     * collectFormValues writes it as GeoCoordinate, and the proceed button asks for confirmation
     * while it is empty.
     */
    private String taggedLocation;
    /**
     * Created in onCreateView and again by each startLocationFetch. It reports back through this
     * fragment's tracking listener methods and receives settings results from onActivityResult.
     */
    private DeviceLocationManager locationHelper;

    /**
     * This is root view which holds the entire view tree of the layout file.
     */
    View rootView;

    /**
     * Set by initArguments when the arguments carry processor code "0220"; no code in this class
     * sets it back to false.
     */
    public boolean isPrefilled = false;
    /**
     * file: URIs from createImageUri. onActivityResult reads these fields back for camera and crop
     * results; it does not take the image from the result Intent.
     */
    Uri cameraImageUri;
    Uri cropImageUri;
    /**
     * Date picker dialog created once in onCreateView and reused by onClick, which shows it only
     * when it is not already shown.
     */
    DialogFragment datePicker;

    /**
     * This is the form arguments object used for collecting data and pass throw the class.
     */
    Bundle formArguments;

    /**
     * selectedDropDownType is the first web service name and selectedDropDownParamType the input
     * type of the drop down tapped last; setDropDownSelection passes both to
     * ActionHandler.putSelection. selectedItemName and selectedItemId keep the last values
     * returned with request code 143, so a result that lacks those extras reuses them.
     */
    String selectedDropDownType = "";
    String selectedDropDownParamType = "";
    String selectedItemName = "";
    String selectedItemId = "";
    /**
     * Property holders of rows 1 to 10: typed inputs in the first list and drop downs in the Alt
     * list. initProperties appends them in row order, and setupFieldVisibility reads both by row
     * index.
     */
    ArrayList<EditTextProperties> editPropertiesList = new ArrayList<>();
    ArrayList<EditTextProperties> editPropertiesListAlt = new ArrayList<>();
    /**
     * The id of the last drop down pick. Copied into a fixed argument key in onActivityResult
     * whenever dropDownType matches GENDER, IDENTIFICATION or DKYC_DOCUMENT_TYPE.
     */
    String dropDownSelectionValue = "";
    int year;
    int month;
    int day;
    /**
     * Row number, 1 to 10, of the drop down opened last. It goes to the chooser and comes back as
     * the row code. It is also sent under RequestCode when a reply moves to the next template.
     */
    int requestCode;
    /**
     * Next properties file of the drop down opened last. It is forwarded with the row code to the
     * chooser, and to the next template as NextSpinnerPropertyFile.
     */
    String nextSpinnerPropertyFile = "";
    /**
     * First web service name of the drop down opened last, set by handleDropDownSelection. It is
     * empty until a drop down is opened, so before that onActivityResult copies nothing.
     */
    String dropDownType = "";
    /**
     * Result of the last validation run. An empty message lets the photo dialog open; any other
     * text is shown as a toast.
     */
    String validationMessage;

    /**
     * Values of the button that was clicked last.
     */
    String selectedActionType;
    String selectedNextTemplate;
    String selectedNextPropertyFile;
    /**
     * First entry of the clicked button's comma-separated web service names, sent by submitForm as
     * ProcessorCode. When it equals "7001", the click validates and opens the photo dialog instead
     * of submitting.
     */
    String selectedProcessorCode;
    String selectedTransactionType;
    /**
     * Text of field 7 at the moment the proceed button was clicked.
     */
    String field7Text;

    /**
     * Raw values read from the properties file in initProperties. Most are also copied into the
     * matching holder object.
     */
    String parentTemplate4TitleVisibility;
    String titleVisibility;
    String parentTemplate4TitleText;
    String parentTemplate4TitleTextColor;
    String parentTemplate4TitleTextSize;
    String parentTemplate4TitleTextStyle;
    String parentTemplate4TitleFontAttributesOverride;

    /**
     * Shared label colour, size and style, applied to the title and to each label whose own font
     * attributes override is "false".
     */
    String parentTemplate4LabelTextColor;
    String parentTemplate4LabelTextSize;
    String parentTemplate4LabelTextStyle;

    /**
     * Row visibilities. "true", ignoring case, shows a row; any other non-blank value hides it; a
     * blank value leaves the layout's own setting.
     */
    String parentTemplate4Field1Visibility;
    String parentTemplate4Field2Visibility;
    String parentTemplate4Field3Visibility;
    String parentTemplate4Field4Visibility;
    String parentTemplate4Field5Visibility;
    String parentTemplate4Field6Visibility;
    String parentTemplate4Field7Visibility;
    String parentTemplate4Field8Visibility;
    String parentTemplate4Field9Visibility;
    String parentTemplate4Field10Visibility;
    String parentTemplate4Field11Visibility;
    String parentTemplate4Field12Visibility;

    /**
     * Button visibilities, following the same true, other or blank rule as the rows.
     */
    String parentTemplate4Button1Visibility;
    String parentTemplate4Button2Visibility;
    String parentTemplate4Button3Visibility;
    String parentTemplate4Button4Visibility;

    /**
     * Label values are keys; initProperties resolves them to display text with getProperty before
     * use.
     */
    String parentTemplate4Label1Text;
    String parentTemplate4Label2Text;
    String parentTemplate4Label3Text;
    String parentTemplate4Label4Text;
    String parentTemplate4Label5Text;
    String parentTemplate4Label6Text;
    String parentTemplate4Label7Text;
    String parentTemplate4Label8Text;
    String parentTemplate4Label9Text;
    String parentTemplate4Label10Text;
    String parentTemplate4Label1TextSize;
    String parentTemplate4Label2TextSize;
    String parentTemplate4Label3TextSize;
    String parentTemplate4Label4TextSize;
    String parentTemplate4Label5TextSize;
    String parentTemplate4Label6TextSize;
    String parentTemplate4Label7TextSize;
    String parentTemplate4Label8TextSize;
    String parentTemplate4Label9TextSize;
    String parentTemplate4Label10TextSize;
    String parentTemplate4Label1TextColor;
    String parentTemplate4Label2TextColor;
    String parentTemplate4Label3TextColor;
    String parentTemplate4Label4TextColor;
    String parentTemplate4Label5TextColor;
    String parentTemplate4Label6TextColor;
    String parentTemplate4Label7TextColor;
    String parentTemplate4Label8TextColor;
    String parentTemplate4Label9TextColor;
    String parentTemplate4Label10TextColor;
    String parentTemplate4Label1TextStyle;
    String parentTemplate4Label2TextStyle;
    String parentTemplate4Label3TextStyle;
    String parentTemplate4Label4TextStyle;
    String parentTemplate4Label5TextStyle;
    String parentTemplate4Label6TextStyle;
    String parentTemplate4Label7TextStyle;
    String parentTemplate4Label8TextStyle;
    String parentTemplate4Label9TextStyle;
    String parentTemplate4Label10TextStyle;
    String parentTemplate4Label1FontAttributesOverride;
    String parentTemplate4Label2FontAttributesOverride;
    String parentTemplate4Label3FontAttributesOverride;
    String parentTemplate4Label4FontAttributesOverride;
    String parentTemplate4Label5FontAttributesOverride;
    String parentTemplate4Label6FontAttributesOverride;
    String parentTemplate4Label7FontAttributesOverride;
    String parentTemplate4Label8FontAttributesOverride;
    String parentTemplate4Label9FontAttributesOverride;
    String parentTemplate4Label10FontAttributesOverride;

    /**
     * Typed-input visibility per row. setupFieldVisibility shows the input when this parses as
     * true, and collectFormValues reads only inputs whose value parses as true;
     * Boolean.parseBoolean accepts only "true" in any case.
     */
    String parentTemplate4Value1Visibility;
    String parentTemplate4Value2Visibility;
    String parentTemplate4Value3Visibility;
    String parentTemplate4Value4Visibility;
    String parentTemplate4Value5Visibility;
    String parentTemplate4Value6Visibility;
    String parentTemplate4Value7Visibility;
    String parentTemplate4Value8Visibility;
    String parentTemplate4Value9Visibility;
    String parentTemplate4Value10Visibility;
    String parentTemplate4Value1FontAttributesOverride;
    String parentTemplate4Value2FontAttributesOverride;
    String parentTemplate4Value3FontAttributesOverride;
    String parentTemplate4Value4FontAttributesOverride;
    String parentTemplate4Value5FontAttributesOverride;
    String parentTemplate4Value6FontAttributesOverride;
    String parentTemplate4Value7FontAttributesOverride;
    String parentTemplate4Value8FontAttributesOverride;
    String parentTemplate4Value9FontAttributesOverride;
    String parentTemplate4Value10FontAttributesOverride;
    /**
     * Hints are stored already resolved from their key through getProperty.
     */
    String parentTemplate4Value1Hint;
    String parentTemplate4Value2Hint;
    String parentTemplate4Value3Hint;
    String parentTemplate4Value4Hint;
    String parentTemplate4Value5Hint;
    String parentTemplate4Value6Hint;
    String parentTemplate4Value7Hint;
    String parentTemplate4Value8Hint;
    String parentTemplate4Value9Hint;
    String parentTemplate4Value10Hint;
    String parentTemplate4Value1TextSize;
    String parentTemplate4Value2TextSize;
    String parentTemplate4Value3TextSize;
    String parentTemplate4Value4TextSize;
    String parentTemplate4Value5TextSize;
    String parentTemplate4Value6TextSize;
    String parentTemplate4Value7TextSize;
    String parentTemplate4Value8TextSize;
    String parentTemplate4Value9TextSize;
    String parentTemplate4Value10TextSize;
    String parentTemplate4Value1HintColor;
    String parentTemplate4Value2HintColor;
    String parentTemplate4Value3HintColor;
    String parentTemplate4Value4HintColor;
    String parentTemplate4Value5HintColor;
    String parentTemplate4Value6HintColor;
    String parentTemplate4Value7HintColor;
    String parentTemplate4Value8HintColor;
    String parentTemplate4Value9HintColor;
    String parentTemplate4Value10HintColor;
    String parentTemplate4Value1TextFont;
    String parentTemplate4Value2TextFont;
    String parentTemplate4Value3TextFont;
    String parentTemplate4Value4TextFont;
    String parentTemplate4Value6TextFont;
    String parentTemplate4Value7TextFont;
    String parentTemplate4Value8TextFont;
    String parentTemplate4Value9TextFont;
    String parentTemplate4Value10TextFont;
    /**
     * Input types also serve as argument keys. collectFormValues stores each visible input's
     * trimmed text under this name, and fillPropertiesFromBundle looks up a prefill value under
     * it.
     */
    String parentTemplate4Value1Inputype;
    String parentTemplate4Value2Inputype;
    String parentTemplate4Value3Inputype;
    String parentTemplate4Value4Inputype;
    String parentTemplate4Value5Inputype;
    String parentTemplate4Value6Inputype;
    String parentTemplate4Value7Inputype;
    String parentTemplate4Value8Inputype;
    String parentTemplate4Value9Inputype;
    String parentTemplate4Value10Inputype;
    /**
     * Validation types of the typed inputs; setupFieldVisibility copies the type of each shown
     * input into validationList.
     */
    String parentTemplate4Value1ValidationType;
    String parentTemplate4Value2ValidationType;
    String parentTemplate4Value3ValidationType;
    String parentTemplate4Value4ValidationType;
    String parentTemplate4Value5ValidationType;
    String parentTemplate4Value6ValidationType;
    String parentTemplate4Value7ValidationType;
    String parentTemplate4Value8ValidationType;
    String parentTemplate4Value9ValidationType;
    String parentTemplate4Value10ValidationType;
    /**
     * Keyboard type "4", ignoring case, turns the row's input into a tap target that opens the
     * date picker instead of the keyboard. Other values only go into the holder.
     */
    String parentTemplate4Value1KeyboardType;
    String parentTemplate4Value2KeyboardType;
    String parentTemplate4Value3KeyboardType;
    String parentTemplate4Value4KeyboardType;
    String parentTemplate4Value5KeyboardType;
    String parentTemplate4Value6KeyboardType;
    String parentTemplate4Value7KeyboardType;
    String parentTemplate4Value8KeyboardType;
    String parentTemplate4Value9KeyboardType;
    String parentTemplate4Value10KeyboardType;

    /**
     * Drop-down visibility per row. A drop down is shown only when its row is visible and the
     * row's typed input is not.
     */
    String parentTemplate4DropDownValue1Visibility;
    String parentTemplate4DropDownValue2Visibility;
    String parentTemplate4DropDownValue3Visibility;
    String parentTemplate4DropDownValue4Visibility;
    String parentTemplate4DropDownValue5Visibility;
    String parentTemplate4DropDownValue6Visibility;
    String parentTemplate4DropDownValue7Visibility;
    String parentTemplate4DropDownValue8Visibility;
    String parentTemplate4DropDownValue9Visibility;
    String parentTemplate4DropDownValue10Visibility;
    String parentTemplate4DropDownValue1Hint;
    String parentTemplate4DropDownValue2Hint;
    String parentTemplate4DropDownValue3Hint;
    String parentTemplate4DropDownValue4Hint;
    String parentTemplate4DropDownValue5Hint;
    String parentTemplate4DropDownValue6Hint;
    String parentTemplate4DropDownValue7Hint;
    String parentTemplate4DropDownValue8Hint;
    String parentTemplate4DropDownValue9Hint;
    String parentTemplate4DropDownValue10Hint;
    String parentTemplate4DropDownValue1HintColor;
    String parentTemplate4DropDownValue2HintColor;
    String parentTemplate4DropDownValue3HintColor;
    String parentTemplate4DropDownValue4HintColor;
    String parentTemplate4DropDownValue5HintColor;
    String parentTemplate4DropDownValue6HintColor;
    String parentTemplate4DropDownValue7HintColor;
    String parentTemplate4DropDownValue8HintColor;
    String parentTemplate4DropDownValue9HintColor;
    String parentTemplate4DropDownValue10HintColor;
    String parentTemplate4DropDownValue1FontAttributesOverride;
    String parentTemplate4DropDownValue2FontAttributesOverride;
    String parentTemplate4DropDownValue3FontAttributesOverride;
    String parentTemplate4DropDownValue4FontAttributesOverride;
    String parentTemplate4DropDownValue5FontAttributesOverride;
    String parentTemplate4DropDownValue6FontAttributesOverride;
    String parentTemplate4DropDownValue7FontAttributesOverride;
    String parentTemplate4DropDownValue8FontAttributesOverride;
    String parentTemplate4DropDownValue9FontAttributesOverride;
    String parentTemplate4DropDownValue10FontAttributesOverride;
    String parentTemplate4DropDownValue1TextSize;
    String parentTemplate4DropDownValue2TextSize;
    String parentTemplate4DropDownValue3TextSize;
    String parentTemplate4DropDownValue4TextSize;
    String parentTemplate4DropDownValue5TextSize;
    String parentTemplate4DropDownValue6TextSize;
    String parentTemplate4DropDownValue7TextSize;
    String parentTemplate4DropDownValue8TextSize;
    String parentTemplate4DropDownValue9TextSize;
    String parentTemplate4DropDownValue10TextSize;
    String parentTemplate4DropDownValue1TextColor;
    String parentTemplate4DropDownValue2TextColor;
    String parentTemplate4DropDownValue3TextColor;
    String parentTemplate4DropDownValue4TextColor;
    String parentTemplate4DropDownValue5TextColor;
    String parentTemplate4DropDownValue6TextColor;
    String parentTemplate4DropDownValue7TextColor;
    String parentTemplate4DropDownValue8TextColor;
    String parentTemplate4DropDownValue9TextColor;
    String parentTemplate4DropDownValue10TextColor;
    String parentTemplate4DropDownValue1TextStyle;
    String parentTemplate4DropDownValue2TextStyle;
    String parentTemplate4DropDownValue3TextStyle;
    String parentTemplate4DropDownValue4TextStyle;
    String parentTemplate4DropDownValue5TextStyle;
    String parentTemplate4DropDownValue6TextStyle;
    String parentTemplate4DropDownValue7TextStyle;
    String parentTemplate4DropDownValue8TextStyle;
    String parentTemplate4DropDownValue9TextStyle;
    String parentTemplate4DropDownValue10TextStyle;
    /**
     * Drop-down input types are the argument keys read by fillFieldFromBundle. The tapped row's
     * type is also passed as the parameter type when a pick is stored.
     */
    String parentTemplate4DropDownValue1Inputype;
    String parentTemplate4DropDownValue2Inputype;
    String parentTemplate4DropDownValue3Inputype;
    String parentTemplate4DropDownValue4Inputype;
    String parentTemplate4DropDownValue5Inputype;
    String parentTemplate4DropDownValue6Inputype;
    String parentTemplate4DropDownValue7Inputype;
    String parentTemplate4DropDownValue8Inputype;
    String parentTemplate4DropDownValue9Inputype;
    String parentTemplate4DropDownValue10Inputype;
    String parentTemplate4DropDownValue1ValidationType;
    String parentTemplate4DropDownValue2ValidationType;
    String parentTemplate4DropDownValue3ValidationType;
    String parentTemplate4DropDownValue4ValidationType;
    String parentTemplate4DropDownValue5ValidationType;
    String parentTemplate4DropDownValue6ValidationType;
    String parentTemplate4DropDownValue7ValidationType;
    String parentTemplate4DropDownValue8ValidationType;
    String parentTemplate4DropDownValue9ValidationType;
    String parentTemplate4DropDownValue10ValidationType;
    /**
     * Data source of each drop down, as handled by handleDropDownSelection: "0" loads locally, "1"
     * lists pending entries and "2" asks the web service first.
     */
    String parentTemplate4DropDownValue1DataFromWebservice;
    String parentTemplate4DropDownValue2DataFromWebservice;
    String parentTemplate4DropDownValue3DataFromWebservice;
    String parentTemplate4DropDownValue4DataFromWebservice;
    String parentTemplate4DropDownValue5DataFromWebservice;
    String parentTemplate4DropDownValue6DataFromWebservice;
    String parentTemplate4DropDownValue7DataFromWebservice;
    String parentTemplate4DropDownValue8DataFromWebservice;
    String parentTemplate4DropDownValue9DataFromWebservice;
    String parentTemplate4DropDownValue10DataFromWebservice;
    /**
     * Comma-separated web service names, split into arrays. Entry 0 is the drop-down type and
     * request name; entry 1, if present, is the transaction type. An empty property still splits
     * into one empty entry, since String.split returns the whole text when no comma occurs.
     */
    String[] parentTemplate4DropDownValue1DataWebserviceNames;
    String[] parentTemplate4DropDownValue2DataWebserviceNames;
    String[] parentTemplate4DropDownValue3DataWebserviceNames;
    String[] parentTemplate4DropDownValue4DataWebserviceNames;
    String[] parentTemplate4DropDownValue5DataWebserviceNames;
    String[] parentTemplate4DropDownValue6DataWebserviceNames;
    String[] parentTemplate4DropDownValue7DataWebserviceNames;
    String[] parentTemplate4DropDownValue8DataWebserviceNames;
    String[] parentTemplate4DropDownValue9DataWebserviceNames;
    String[] parentTemplate4DropDownValue10DataWebserviceNames;
    String parentTemplate4DropDownValue1ActionType;
    String parentTemplate4DropDownValue2ActionType;
    String parentTemplate4DropDownValue3ActionType;
    String parentTemplate4DropDownValue4ActionType;
    String parentTemplate4DropDownValue5ActionType;
    String parentTemplate4DropDownValue6ActionType;
    String parentTemplate4DropDownValue7ActionType;
    String parentTemplate4DropDownValue8ActionType;
    String parentTemplate4DropDownValue9ActionType;
    String parentTemplate4DropDownValue10ActionType;
    /**
     * The click listeners pass each row's next template and next properties file to
     * handleDropDownSelection.
     */
    String parentTemplate4DropDownValue1NextTemplate;
    String parentTemplate4DropDownValue2NextTemplate;
    String parentTemplate4DropDownValue3NextTemplate;
    String parentTemplate4DropDownValue4NextTemplate;
    String parentTemplate4DropDownValue5NextTemplate;
    String parentTemplate4DropDownValue6NextTemplate;
    String parentTemplate4DropDownValue7NextTemplate;
    String parentTemplate4DropDownValue8NextTemplate;
    String parentTemplate4DropDownValue9NextTemplate;
    String parentTemplate4DropDownValue10NextTemplate;
    String parentTemplate4DropDownValue1NextTemplatePropertiesFile;
    String parentTemplate4DropDownValue2NextTemplatePropertiesFile;
    String parentTemplate4DropDownValue3NextTemplatePropertiesFile;
    String parentTemplate4DropDownValue4NextTemplatePropertiesFile;
    String parentTemplate4DropDownValue5NextTemplatePropertiesFile;
    String parentTemplate4DropDownValue6NextTemplatePropertiesFile;
    String parentTemplate4DropDownValue7NextTemplatePropertiesFile;
    String parentTemplate4DropDownValue8NextTemplatePropertiesFile;
    String parentTemplate4DropDownValue9NextTemplatePropertiesFile;
    String parentTemplate4DropDownValue10NextTemplatePropertiesFile;

    /**
     * Button 1 values. Its click listener copies the action type, next template and next
     * properties file into the selected fields before acting.
     */
    String parentTemplate4Button1Text;
    String parentTemplate4Button1TextSize;
    String parentTemplate4Button1TextColor;
    String parentTemplate4Button1TextFont;
    String parentTemplate4Button1BackgroundColor;
    String parentTemplate4Button1TextVisibility;
    String parentTemplate4Button1ActionType;
    String parentTemplate4Button1AttributesOverride;
    String parentTemplate4Button1NextTemplate;
    String parentTemplate4Button1NextPropertyFile;
    /**
     * Split from the comma-separated web service API name. When the button is clicked, entry 0
     * becomes the processor code and entry 1 the transaction type.
     */
    String[] button1ApiNames;

    String parentTemplate4Button2Text;
    String parentTemplate4Button2TextColor;
    String parentTemplate4Button2TextSize;
    String parentTemplate4Button2TextFont;
    String parentTemplate4Button2BackgroundColor;
    String parentTemplate4Button2TextVisibility;
    String parentTemplate4Button2ActionType;
    String parentTemplate4Button2NextTemplate;
    String parentTemplate4Button2AttributesOverride;
    String parentTemplate4Button2NextPropertyFile;
    String[] button2ApiNames;

    String parentTemplate4Button3Text;
    String parentTemplate4Button3TextSize;
    String parentTemplate4Button3TextColor;
    String parentTemplate4Button3TextFont;
    String parentTemplate4Button3BackgroundColor;
    String parentTemplate4Button3TextVisibility;
    private String parentTemplate4Button3ActionType;
    private String parentTemplate4Button3AttributesOverride;
    private String parentTemplate4Button3NextTemplate;
    private String parentTemplate4Button3NextPropertyFile;
    private String[] button3ApiNames;

    String parentTemplate4Button4Text;
    String parentTemplate4Button4TextSize;
    String parentTemplate4Button4TextColor;
    String parentTemplate4Button4TextFont;
    String parentTemplate4Button4BackgroundColor;
    String parentTemplate4Button4TextVisibility;
    private String parentTemplate4Button4ActionType;
    private String parentTemplate4Button4AttributesOverride;
    private String parentTemplate4Button4NextTemplate;
    private String parentTemplate4Button4NextPropertyFile;
    private String[] button4ApiNames;

    /**
     * Offers take photo, choose from gallery and cancel, with labels taken from the application
     * properties. The tapped item is matched by comparing it with each label in turn. Each branch
     * starts a different activity whose result onActivityResult turns into a stored image path.
     */
    private void showPhotoOptionsDialog() {
        String takePhoto = ObayPayApplication.instance.getProperty("label_id_take_Photo");
        String chooseFromGallery = ObayPayApplication.instance.getProperty("label_id_choose_from_gallery");
        String cancel = ObayPayApplication.instance.getProperty("label_id_cancel");
        String uploadPhoto = ObayPayApplication.instance.getProperty("label_id_upload_photo");

        final CharSequence[] options = {takePhoto, chooseFromGallery, cancel};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(uploadPhoto);
        builder.setItems(options, new DialogInterface.OnClickListener() {

            // Runs for each tap on a list item; item is the index into options.
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Cleared first, so reopening the dialog drops an earlier image. onActivityResult
                // fills the path again only when a camera, gallery or crop activity returns
                // RESULT_OK.
                formArguments.putString(String.valueOf(IMAGE_UPLOAD_CODE), "");
                if (options[item].equals(takePhoto)) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // EXTRA_OUTPUT makes the camera write the full image to this file, which it
                    // gets through the app's provider. The returned Intent is never read for
                    // TAKE_PICTURE; only the stored cameraImageUri is used.
                    cameraImageUri = createImageUri(TEMP_CAMERA_PHOTO);
                    // getUriForFile turns the file path into a content URI. The authority string
                    // must match a FileProvider declared for the app, or the call throws
                    // IllegalArgumentException.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                            "com.lorratro.wc.salesman", new File(cameraImageUri.getPath())));
                    // Lets the camera app write to the content URI; without this grant it cannot
                    // open the target file for writing.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // Started on the fragment, so the result reaches this fragment's
                    // onActivityResult, which sends a successful shot on to cropImage.
                    startActivityForResult(intent, TAKE_PICTURE);

                } else if (options[item].equals(chooseFromGallery)) {

                    // Picks from the shared image collection. On success, onActivityResult takes
                    // the chosen URI from the result Intent, and handleImageResult resolves it to
                    // a file path through ImagePathUtils.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    getActivity().startActivityForResult(intent, SELECT_PICTURE);

                } else if (options[item].equals(cancel)) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Shows a blocking progress dialog while the app waits for a location. It is skipped when the
     * fragment is detached, and locationProgress then keeps its earlier value.
     */
    private void showLocationProgress() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            locationProgress = ProgressDialog.show(activity, "", "Fetching your location...");
            locationProgress.setCancelable(false);
        }
    }

    /**
     * Builds a request for code "0125", wraps it in a SOAP envelope and hands the text to
     * DownLoadDropDownDataIntentService under the extra "request". Nothing is sent when the
     * builder returns null. Any exception is only logged, so the caller continues either way.
     */
    private void downloadDropDownData() {
        AppLogger.logDebug(logTag3, "FROM webServiceCall START ");
        try {
            // The inner call's result serves as the base bundle of the outer call with the same
            // code.
            Bundle bundle = RequestBundleBuilder.buildRequest("0125", RequestBundleBuilder.buildRequest("0125", new Bundle()));
            if (bundle != null) {
                String soapRequest = new String(SoapRequestBuilder.buildEnvelope(bundle));
                Intent intent = new Intent(getActivity(),
                        DownLoadDropDownDataIntentService.class);
                intent.putExtra("request", soapRequest);
                getActivity().startService(intent);
            }
        } catch (Exception e) {
            AppLogger.logError(logTag3, "Error", e);
        }

        AppLogger.logDebug(logTag3, "FROM webServiceCall END ");
    }

    /**
     * Asks the user to confirm a location-related step. requestId 1 clears the tag and fetches a
     * new location; requestId 2 submits the form without a tag. Any other id, and the negative
     * choice, do nothing.
     */
    private void showConfirmDialog(int requestId, final String title, String message) {
        // Copied into a final local so the anonymous listener below can read it.
        final int action = requestId;
        ConfirmationDialog confDialog = ConfirmationDialog.create(getActivity(), title, message);
        confDialog.setListener(new ConfirmationDialog.ConfirmationListener() {

            @Override
            public void onPositiveClick() {

                switch (action) {
                    case 1:
                        // Clearing before the permission check means a denied permission or a
                        // cancelled settings request leaves the location untagged, rather than
                        // keeping the previous position.
                        clearLocationTag();
                        checkLocationPermission();
                        break;
                    case 2:
                        // Submits without a tag, using the proceed button's values that its click
                        // listener recorded.
                        submitForm();
                        break;
                }
            }

            @Override
            public void onNegativeClick() {
                // Do nothing
            }
        });
        confDialog.build();
        confDialog.show();
    }

    /**
     * Stores the file path of the chosen image under the "7001" argument key. Gallery results are
     * content URIs, so ImagePathUtils has to find their file path. Camera and crop results are
     * file URIs from createImageUri, so their path is read straight from the URI. Any other
     * request code stores an empty path.
     */
    private void handleImageResult(Uri uri, int requestId) {

        String destPath = "";
        if (requestId == SELECT_PICTURE) {
            destPath = ImagePathUtils.getImagePath(getActivity(), uri);
        } else if (requestId == TAKE_PICTURE || requestId == CROP_IMAGE) {

            destPath = uri.getPath();

        }

        AppLogger.logDebug(logTag3, "Real path is ======= and destination path" + destPath);
        formArguments.putString(String.valueOf(IMAGE_UPLOAD_CODE), destPath);
    }

    /**
     * Loads the drop down values locally ("0"), from the pending list ("1") or from the
     * web service ("2").
     */
    private void handleDropDownSelection(String dataSource, String[] webServiceNames, int requestCode, String nextSpinnerPropertyFile, String nextTemplatePropertiesFile) {
        // Two static hooks in other classes are pointed at this fragment before loading starts.
        // Picks reach this class through reportError or, with request code 143, through
        // onActivityResult.
        try {
            ObayPayApplication.serviceHelper = this;
            LoginAndSignupActivity.profileFragment = this;
            // The row number and next properties file are kept in fields because the pick and any
            // server reply arrive later and need them.
            this.requestCode = requestCode;
            this.nextSpinnerPropertyFile = nextSpinnerPropertyFile;
            Bundle bundle = new Bundle();

            // Entry 0 becomes dropDownType, which onActivityResult compares with GENDER,
            // IDENTIFICATION and DKYC_DOCUMENT_TYPE.
            if (webServiceNames.length > 0) {
                dropDownType = webServiceNames[0];
            }
            // Source "2" sends a request named by entry 0, with entry 1 as transactionType, and
            // only when both entries exist. The reply comes back through onSuccess, where reply
            // code "0313" opens the route list.
            if ("2".equalsIgnoreCase(dataSource)) {
                if (webServiceNames != null) {
                    if (webServiceNames.length > 1) {
                        bundle.putString("transactionType", webServiceNames[1]);
                        ActionHandler.submitRequest(webServiceNames[0], bundle, getActivity(), this);
                    }
                }
            }

            // Source "1" shows the pending list with an empty title, tagged with the row number so
            // the pick can be written to the right field.
            if ("1".equalsIgnoreCase(dataSource)) {
                transactionList = ObayPayApplication.instance.getPendingList();
                AppUtils.openListViewActivity(transactionList, "", this.requestCode, this.nextSpinnerPropertyFile, getActivity());
            } else if ("0".equalsIgnoreCase(dataSource)) {
                AppLogger.logDebug(logTag3, "NEXTTEMPLATE IS" + nextTemplatePropertiesFile);
                LoginAndSignupActivity.profileFragment = this;
                AppUtils.loadDropDown(getActivity(), selectedDropDownType, this, this.requestCode, this.nextSpinnerPropertyFile, nextTemplatePropertiesFile, getActivity().getSupportFragmentManager());
            } else {
                AppLogger.logError(logTag3, "The property value for is spinner dta taking from local or remote value in property file is wrong.");
            }
        } catch (Exception e) {
            // Any failure is logged only with this fixed message; the user sees neither a chooser
            // nor a toast.
            AppLogger.logError(logTag3, "Error in assigning property values");
        }
    }

    /**
     * Marks the location as tagged. The coordinates are joined using Java's default double text,
     * so latitude 12.5 and longitude 77.25 give "12.5,77.25". The tag is stored even when the
     * fragment is detached; only the status text update needs the activity.
     */
    private void showTaggedLocation(Location location) {
        retailerCheckBox.setChecked(true);
        taggedLocation = location.getLatitude() + "," + location.getLongitude();

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            retailerStatusText.setText(getString(R.string.tagged_location));
            retailerStatusText.setTextColor(ContextCompat.getColor(activity,
                    R.color.primary_color));
        }
    }

    /**
     * This method used to set on click listener for a particular fields.
     *
     * @param editText:- This parameter defines the edit text box to set for a
     *                    on click listener.
     * @param nextValue:- This parameter defines the case value to perform
     *                     particular operation based on property file value.
     */
    private void setupClickableField(EditText editText, String nextValue) {

        // A non-focusable field does not take the keyboard on tap, so the tap goes to onClick,
        // which treats any view other than the two tag views as a date field.
        if (nextValue.equalsIgnoreCase("4")) {
            editText.setFocusable(false);
            editText.setOnClickListener(this);
        }
    }

    /**
     * Handles replies by request reference. "0160" compares the count returned by updateTitle with
     * the active profile, then warns, clears the form or moves on. "0044" starts LaunchTaskService
     * and resubmits. "0088" chooses between resubmitting, startLaunchTask, and storing the home
     * page before requesting "0151". "0313" opens the route list. "0087", and "0220" with error
     * "202", open the next template. Any other reply goes to ActionHandler.processSuccessResponse.
     * Exceptions are logged and dropped.
     */
    private void onWebServiceSuccess(TransactionResponse webServicePojo) {
        AppLogger.logDebug(logTag3, "FROM ParentTemplate4 onWebServiceSucess Method");
        AppLogger.logDebug(logTag3, "webServicePojo.getProcessorCode() is : " + webServicePojo.getRequestReference());

        if (webServicePojo != null) {
            try {
                String processorCode = webServicePojo.getRequestReference();

                // bundle is the argument bundle itself, not a copy, so keys put below stay in
                // formArguments for later collectFormValues and submitForm calls.
                Bundle bundle = formArguments;
                if (processorCode.equalsIgnoreCase("0160")) {
                    String prefValue = webServicePojo.getVersionInfo();
                    String mobileNumber = webServicePojo.getCustomerName();
                    String activeUserMobileNumber = ObayPayApplication.instance.fetchActiveProfile();
                    // updateTitle rewrites the title and returns the number of comma-separated
                    // entries in the reply's customer name, or "0" when it is empty. That text is
                    // compared, ignoring case, with the active profile.
                    if (!(updateTitle(mobileNumber).equalsIgnoreCase(activeUserMobileNumber))) {
                        // A non-empty version info holds an error key that AppUtils turns into a
                        // toast message. An empty one clears every input, every drop down and the
                        // stored image path, so the form starts over.
                        if (!(TextUtils.isEmpty(prefValue))) {
                            String errorMessage = AppUtils.getErrorMessage(prefValue, webServicePojo);
                            AppUtils.showToast(getActivity(), errorMessage);
                        } else {
                            for (int i = 0; i < editTextList.size(); i++) {
                                editTextList.get(i).setText("");
                            }

                            for (int i = 0; i < spinnerList.size(); i++) {
                                spinnerList.get(i).setText("");
                            }
                            formArguments.putString(String.valueOf(IMAGE_UPLOAD_CODE), "");
                        }

                    } else {
                        // These navigation values are the same ones every success branch sends:
                        // the last clicked button's values and the last opened drop down's row
                        // code, properties file and type.
                        bundle.putString("PROPERTIES_FILE_NAME", selectedNextPropertyFile);
                        bundle.putString("nextTempalteName", selectedNextTemplate);
                        bundle.putInt("RequestCode", requestCode);
                        bundle.putString("NextSpinnerPropertyFile", nextSpinnerPropertyFile);
                        bundle.putString("dropDownType", dropDownType);
                        ActionHandler.processSuccessResponse(bundle, R.id.navigation_template_content_framelayout, getActivity(), selectedActionType, editTextList, spinnerList, webServicePojo, this, null, getActivity().getSupportFragmentManager());
                    }

                } else if (webServicePojo.getRequestReference().equalsIgnoreCase("0044")) {
                    // This reply answers startLaunchTask. The service is started with the
                    // application context, and the form is then submitted with the button values
                    // recorded earlier.
                    Intent intent = new Intent(ObayPayApplication.instance, LaunchTaskService.class);
                    ObayPayApplication.instance.startService(intent);
                    submitForm();

                } else if (webServicePojo.getRequestReference().equalsIgnoreCase("0088")) {
                    AppLogger.logError(logTag3, "WebServiceConstants.PROCESSOR_CODE_LOGIN)");
                    // Two static flags choose the path. When both are set, the form is submitted
                    // again; when print is set without home, startLaunchTask runs. Both paths
                    // first set both flags to false.
                    if (ObayPayApplication.isHomeLoaded && ObayPayApplication.isPrintEnabled) {
                        ObayPayApplication.isHomeLoaded = false;
                        ObayPayApplication.isPrintEnabled = false;
                        submitForm();
                    } else if (!ObayPayApplication.isHomeLoaded && ObayPayApplication.isPrintEnabled) {
                        ObayPayApplication.isHomeLoaded = false;
                        ObayPayApplication.isPrintEnabled = false;
                        startLaunchTask();
                    } else {

                        // Third path: store the next template and its properties file as the home
                        // page, and fetch drop-down data unless the communication mode is "SMS",
                        // ignoring case.
                        ObayPayApplication.instance.setHomePageName(selectedNextTemplate);
                        // Store the properties file for home page
                        ObayPayApplication.instance.setHomePagePropertyFile(selectedNextPropertyFile);
                        if (!(AppConfig.getCommunicationMode().equalsIgnoreCase("SMS"))) {
                            downloadDropDownData();
                        }

                        // Detail code "6" goes straight to request "0151" with transaction type
                        // "155". Otherwise the same request is sent only in support mode "0" with
                        // a network available. In every other case the back stack is popped and
                        // the reply moves on to the next template.
                        if (webServicePojo.getDetailCode().equalsIgnoreCase("6")) {

                            AppLogger.logError(logTag3, "webServicePojo.getReference5().equalsIgnoreCase(Constants.ACTIONTYPESIX))" + " if loop");

                            bundle.putString("ProcessorCode", "0151");
                            bundle.putString("transactionType", "155");
                            ActionHandler.submitRequest("0151", bundle, getActivity(), this);
                        } else {
                            AppLogger.logError(logTag3, "webServicePojo.getReference5().equalsIgnoreCase(Constants.ACTIONTYPESIX))" + " else loop");

                            if (AppConfig.getUserSupportMode().equalsIgnoreCase("0") && NetworkRequestHelper.isNetworkAvailable()) {

                                AppLogger.logError(logTag3, "GeneralSettings.getApplicationUserSupportMode()\n" + "\t\t\t\t\t\t\t\t.equalsIgnoreCase(Constants.ZERO) if " + "loop");

                                bundle.putString("ProcessorCode", "0151");
                                bundle.putString("transactionType", "155");
                                ActionHandler.submitRequest("0151", bundle, getActivity(), this);
                            } else {

                                FragmentTemplates.popBackStack();
                                bundle.putString("PROPERTIES_FILE_NAME", selectedNextPropertyFile);
                                bundle.putString("nextTempalteName", selectedNextTemplate);
                                bundle.putInt("RequestCode", requestCode);
                                bundle.putString("NextSpinnerPropertyFile", nextSpinnerPropertyFile);
                                bundle.putString("dropDownType", dropDownType);

                                ActionHandler.processSuccessResponse(bundle, R.id.navigation_template_content_framelayout, getActivity(), selectedActionType, editTextList, spinnerList, webServicePojo, this, null, getActivity().getSupportFragmentManager());
                            }
                        }
                    }
                } else if (processorCode.equalsIgnoreCase("0313")) {
                    // Route drop down: the hooks are set again before loading, and the next
                    // template of drop down 7 is passed with the last row code.
                    LoginAndSignupActivity.profileFragment = this;
                    ParentTemplate7Activity.paymentResultListener = this;
                    AppUtils.loadDropDown(getActivity(), "ROUTE_DROP_DOWN", this, requestCode, nextSpinnerPropertyFile, parentTemplate4DropDownValue7NextTemplate, getActivity().getSupportFragmentManager());
                } else if (processorCode.equalsIgnoreCase("0087")) {
                    ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(), R.id.navigation_template_content_framelayout, selectedNextPropertyFile, selectedNextTemplate, formArguments, this);
                    ArrayList<Dialog> dialogs = ObayPayApplication.instance.dialogs;
                    // Called with a new, empty response object, so ActionHandler.onDialogFinished
                    // gets whatever error message a fresh TransactionResponse holds.
                    handleDialogs(dialogs, true, processorCode, new TransactionResponse());
                } else {
                    if (webServicePojo.getErrorMessage() != null && webServicePojo.getErrorMessage().equalsIgnoreCase("202") && processorCode.equalsIgnoreCase("0220")) {
                        ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(), R.id.navigation_template_content_framelayout, selectedNextPropertyFile, selectedNextTemplate, formArguments, this);
                        ArrayList<Dialog> dialogs = ObayPayApplication.instance.dialogs;
                        handleDialogs(dialogs, true, processorCode, new TransactionResponse());
                    } else {

                        bundle.putString("PROPERTIES_FILE_NAME", selectedNextPropertyFile);
                        bundle.putString("nextTempalteName", selectedNextTemplate);
                        bundle.putInt("RequestCode", requestCode);
                        bundle.putString("NextSpinnerPropertyFile", nextSpinnerPropertyFile);
                        bundle.putString("dropDownType", dropDownType);

                        ActionHandler.processSuccessResponse(bundle, R.id.navigation_template_content_framelayout, getActivity(), selectedActionType, editTextList, spinnerList, webServicePojo, this, null, getActivity().getSupportFragmentManager());
                    }
                }
                // After a "0125" reply the action becomes the text "null", so later code that
                // reads selectedActionType gets that text instead of the last button's action
                // until another button is clicked.
                if (webServicePojo != null && webServicePojo.getRequestReference().equalsIgnoreCase("0125")) {
                    selectedActionType = "null";
                }

            } catch (NullPointerException ex1) {
                AppLogger.logError(logTag3, "Error", ex1);
            } catch (Exception ex) {
                AppLogger.logError(logTag3, "Error", ex);
            }
        }
    }

    /**
     * Builds a unique image file path under a fixed folder in the external storage root, without
     * creating the file. If the folder is missing and mkdirs fails, the root itself is used. The
     * name is the prefix, the current time in milliseconds and the configured image type; prefix
     * Camera at millisecond 123456 gives Camera123456 plus that type. Two calls with the same
     * prefix in the same millisecond get the same name.
     */
    private static File createImageFile(String name) {
        File storageDir = new File(Environment.getExternalStorageDirectory(), "Acme DKYC Images");
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            AppLogger.logDebug("Acme DKYC Images", "Oops! Failed create Acme DKYC Images directory");
            storageDir = new File(Environment.getExternalStorageDirectory().toString());
        }

        String fileName = "" + System.currentTimeMillis();

        new File(Environment.getExternalStorageDirectory().toString());

        return new File(storageDir.getPath() + File.separator + name + fileName + AppConfig.getUploadImageType());
    }

    /**
     * This will initialize the arguments that passed in the fragments.
     */
    private void initArguments() {

        // The arguments are read again on every call, and the properties are reloaded from the
        // file kept in ownPropertiesFileName.
        formArguments = getArguments();

        if (formArguments != null) {
            // Submitting writes the next template's file under PROPERTIES_FILE_NAME into these
            // same arguments, so the file this fragment was opened with is kept from the first
            // call and reloaded on every later one.
            if (ownPropertiesFileName == null) {
                ownPropertiesFileName = formArguments.getString("PROPERTIES_FILE_NAME");
            }
            propertiesFileName = ownPropertiesFileName;
            formProperties = ObayPayApplication.instance.loadProperties(propertiesFileName);
        }
        // Processor code "0220", ignoring case, marks a prefilled form. Separately, initProperties
        // disables field 1 when the code is exactly "0220".
        if (getArguments().containsKey("ProcessorCode") && getArguments().getString("ProcessorCode").equalsIgnoreCase("0220")) {
            isPrefilled = true;
        }
    }

    /**
     * This method is used to check Location permission
     */
    private void checkLocationPermission() {
        // If permission is granted, tracking starts at once. Otherwise fine location is requested
        // with request code 4, and the answer arrives in onRequestPermissionsResult, which starts
        // tracking or clears the tag.
        if (PermissionHelper.isLocationPermissionGranted(getContext())) {
            startLocationFetch();
        } else {
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
        }
    }

    /**
     * This is the main method which is used for collecting data from the argumets.
     *
     * @return the Bundle object which has all the collected form data.
     */
    private Bundle collectFormValues() {

        // Writes each visible typed input into formArguments and returns that same bundle. Rows
        // are read by index, so editPropertiesList and editTextList must share row order.
        // Drop-down values are not read here, since picks go into the bundle when they are made.
        // For example, an input with input type Amount and text " 50 " gives Amount = "50".
        int size = visibilityFlags.size();
        for (int i = 0; i < size; i++) {
            // Only the input's own value visibility is checked here; the row flags in
            // visibilityFlags set nothing but the loop length.
            if (Boolean.parseBoolean(editPropertiesList.get(i).getmEdtVisibility())) {
                String formkey = editPropertiesList.get(i).getmEdtInputType();
                String formValue = editTextList.get(i).getText().toString().trim();

                DebugLog.logError(logTag3, "#####--PARAM TYPE IS  " + formkey + "  value is " + formValue);

                // For the saved or activation mobile number key, when a phone number is stored: in
                // support mode "0" the field is locked and filled with that number.
                if ((formkey.equalsIgnoreCase("savedMobileNumber") || formkey.equalsIgnoreCase("activationMobileNumber"))
                        && ObayPayApplication.instance.fetchPhoneNumber().length() > 0) {
                    if (AppConfig.getUserSupportMode().equalsIgnoreCase("0")) {
                        editTextList.get(i).setFocusable(false);
                        editTextList.get(i).setText(ObayPayApplication.instance.fetchPhoneNumber());
                    } else if (AppConfig.getUserSupportMode().equalsIgnoreCase("1") && formkey.equalsIgnoreCase("savedMobileNumber")) {
                        ObayPayApplication.instance.getPreference("isMoileNumberRequired").equalsIgnoreCase("true");
                    }
                }
                formArguments.putString(formkey, formValue);
            }
        }

        // GeoCoordinate is added only while a location is tagged.
        if (!(TextUtils.isEmpty(taggedLocation))) {
            formArguments.putString("GeoCoordinate", taggedLocation);
        }
        return formArguments;
    }

    /**
     * The null check covers the case where tracking never started, since the dialog is created
     * only in showLocationProgress.
     */
    private void dismissLocationProgress() {
        if (locationProgress != null) {
            locationProgress.dismiss();
        }
    }

    /**
     * Sets up the screen in a fixed order: fresh per-row lists, the arguments and properties, the
     * title bar, view lookups, then initProperties, which needs both the loaded properties and the
     * views. The per-row lists are recreated here, so a second run starts from empty lists instead
     * of adding another ten entries to each.
     */
    private void initViews() {

        validationList = new ArrayList<>();
        editTextList = new ArrayList<>();
        spinnerList = new ArrayList<>();
        labelTexts = new ArrayList<>();
        visibilityFlags = new ArrayList<>();
        valueVisibilities = new ArrayList<>();
        inputVisibilities = new ArrayList<>();
        fieldContainers = new ArrayList<>();
        editPropertiesList = new ArrayList<>();
        editPropertiesListAlt = new ArrayList<>();
        ParentTemplate7Activity.paymentResultListener = this;
        // initArguments must run before loadTitleBar and initProperties, because both read
        // formProperties.
        initArguments();
        loadTitleBar();
        retailerCheckBox = (CheckBox) rootView.findViewById(R.id.tag_retailer_chk);
        retailerStatusText = (TextView) rootView.findViewById(R.id.tag_retailer_status_tv);
        retailerStatusImage = (ImageView) rootView.findViewById(R.id.tag_retailer_status_img);
        // Both tag views report to this fragment's onClick, which checks their ids before its
        // date-picker fallback.
        retailerCheckBox.setOnClickListener(this);
        retailerStatusImage.setOnClickListener(this);

        row1Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
        row2Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
        row3Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout3);
        row4Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout4);
        row5Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout5);
        row6Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout6);
        row7Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout7);
        row8Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout8);
        row9Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout9);
        row10Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout10);
        row11Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout11);
        row12Layout = (LinearLayout) rootView.findViewById(R.id.linearLayout12);
        // Only rows 1 to 10 are added. Each container's index must match the same row's index in
        // editTextList and spinnerList.
        fieldContainers.add(row1Layout);
        fieldContainers.add(row2Layout);
        fieldContainers.add(row3Layout);
        fieldContainers.add(row4Layout);
        fieldContainers.add(row5Layout);
        fieldContainers.add(row6Layout);
        fieldContainers.add(row7Layout);
        fieldContainers.add(row8Layout);
        fieldContainers.add(row9Layout);
        fieldContainers.add(row10Layout);

        headLineLayout = (LinearLayout) rootView.findViewById(R.id.headLineLayout);
        textView1 = (TextView) rootView.findViewById(R.id.textView1);
        textView2 = (TextView) rootView.findViewById(R.id.textView2);
        textView3 = (TextView) rootView.findViewById(R.id.textView3);
        textView4 = (TextView) rootView.findViewById(R.id.textView4);
        textView5 = (TextView) rootView.findViewById(R.id.textView5);
        textView6 = (TextView) rootView.findViewById(R.id.textView6);
        textView7 = (TextView) rootView.findViewById(R.id.textView7);
        textView8 = (TextView) rootView.findViewById(R.id.textView8);
        textView9 = (TextView) rootView.findViewById(R.id.textView9);
        textView10 = (TextView) rootView.findViewById(R.id.textView10);

        titleTextView = (TextView) rootView.findViewById(R.id.titleTextView);

        field1Edit = (EditText) rootView.findViewById(R.id.editText1);
        field2Edit = (EditText) rootView.findViewById(R.id.editText2);
        field3Edit = (EditText) rootView.findViewById(R.id.editText3);
        field4Edit = (EditText) rootView.findViewById(R.id.editText4);
        field5Edit = (EditText) rootView.findViewById(R.id.editText5);
        field6Edit = (EditText) rootView.findViewById(R.id.editText6);
        field7Edit = (EditText) rootView.findViewById(R.id.editText7);
        field8Edit = (EditText) rootView.findViewById(R.id.editText8);
        field9Edit = (EditText) rootView.findViewById(R.id.editText9);
        field10Edit = (EditText) rootView.findViewById(R.id.editText10);
        spinnerField1 = (EditText) rootView.findViewById(R.id.spinner1);
        spinnerField2 = (EditText) rootView.findViewById(R.id.spinner2);
        spinnerField3 = (EditText) rootView.findViewById(R.id.spinner3);
        spinnerField4 = (EditText) rootView.findViewById(R.id.spinner4);
        spinnerField5 = (EditText) rootView.findViewById(R.id.spinner5);
        spinnerField6 = (EditText) rootView.findViewById(R.id.spinner6);
        spinnerField7 = (EditText) rootView.findViewById(R.id.spinner7);
        spinnerField8 = (EditText) rootView.findViewById(R.id.spinner8);
        spinnerField9 = (EditText) rootView.findViewById(R.id.spinner9);
        spinnerField10 = (EditText) rootView.findViewById(R.id.spinner10);
        // Field 3 starts as a number input. initProperties may restyle it, and the end of this
        // method adds sentence capitalisation to whatever type it then has.
        field3Edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        backButton = (Button) rootView.findViewById(R.id.back_button);
        proceedButton = (Button) rootView.findViewById(R.id.proceed_button);
        button3 = (Button) rootView.findViewById(R.id.button3);
        button4 = (Button) rootView.findViewById(R.id.button4);

        // initProperties fills the per-row lists, applies styles and prefills, wires the click
        // listeners and ends with setupFieldVisibility.
        initProperties();
        // Copies the prefilled input values into the arguments before the user edits anything. The
        // returned bundle is the same object, so the return value is not needed.
        collectFormValues();
        // When no user is logged in, field 1 shows the last mobile number stored in preferences,
        // replacing any prefill.
        if (!ObayPayApplication.instance.isUserLoggedIn()) {
            field1Edit.setText("" + ObayPayApplication.instance.getPreference("last_login_mobile_number"));
        }
        // Prefilled forms run onViewsReady once the fields are filled.
        if (isPrefilled) {
            onViewsReady();
        }
        // These calls add sentence capitalisation to the input type already set on fields 2 to 4.
        field2Edit.setInputType(field2Edit.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        field3Edit.setInputType(field3Edit.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        field4Edit.setInputType(field4Edit.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

    private void onViewsReady() {
    }

    /**
     * This will be called to start the tracking of the location
     */
    private void startLocationFetch() {
        // Each fetch creates a new manager, replacing the one from onCreateView. Its callbacks
        // show the progress dialog, tag the first location and report settings problems back to
        // this fragment.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        locationHelper = new DeviceLocationManager(activity, this);
        locationHelper.startTracking();
    }

    /**
     * This method used to initialize the properties that needed for the template and it will be
     * loaded from the property files.
     */
    private void initProperties() {

        // Local alias for the application object, used for every property lookup below.
        ObayPayApplication instance = ObayPayApplication.instance;
        // New holders are created on every run, so values from an earlier properties file do not
        // carry over.
        value1Properties = new EditTextProperties();
        value2Properties = new EditTextProperties();
        value3Properties = new EditTextProperties();
        value4Properties = new EditTextProperties();
        value5Properties = new EditTextProperties();
        value6Properties = new EditTextProperties();
        value7Properties = new EditTextProperties();
        value8Properties = new EditTextProperties();
        value9Properties = new EditTextProperties();
        value10Properties = new EditTextProperties();

        titleProperties = new TextViewProperties();
        label1Properties = new TextViewProperties();
        label2Properties = new TextViewProperties();
        label3Properties = new TextViewProperties();
        label4Properties = new TextViewProperties();
        label5Properties = new TextViewProperties();
        label6Properties = new TextViewProperties();
        label7Properties = new TextViewProperties();
        label8Properties = new TextViewProperties();
        label9Properties = new TextViewProperties();
        label10Properties = new TextViewProperties();

        dropDown1Properties = new EditTextProperties();
        dropDown2Properties = new EditTextProperties();
        dropDown3Properties = new EditTextProperties();
        dropDown4Properties = new EditTextProperties();
        dropDown5Properties = new EditTextProperties();
        dropDown6Properties = new EditTextProperties();
        dropDown7Properties = new EditTextProperties();
        dropDown8Properties = new EditTextProperties();
        dropDown9Properties = new EditTextProperties();
        dropDown10Properties = new EditTextProperties();

        button1Properties = new ButtonProperties();
        button2Properties = new ButtonProperties();
        button3Properties = new ButtonProperties();
        button4Properties = new ButtonProperties();

        // Row flags are added to visibilityFlags in row order; list index i stands for row i + 1
        // in all the parallel lists.
        parentTemplate4TitleVisibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_title_visibility);
        parentTemplate4Field1Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field1_visibilty);
        visibilityFlags.add(parentTemplate4Field1Visibility);
        parentTemplate4Field2Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field2_visibilty);
        visibilityFlags.add(parentTemplate4Field2Visibility);
        parentTemplate4Field3Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field3_visibilty);
        visibilityFlags.add(parentTemplate4Field3Visibility);
        parentTemplate4Field4Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field4_visibilty);
        visibilityFlags.add(parentTemplate4Field4Visibility);
        parentTemplate4Field5Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field5_visibilty);
        visibilityFlags.add(parentTemplate4Field5Visibility);
        parentTemplate4Field6Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field6_visibilty);
        visibilityFlags.add(parentTemplate4Field6Visibility);
        parentTemplate4Field7Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field7_visibilty);
        visibilityFlags.add(parentTemplate4Field7Visibility);
        parentTemplate4Field8Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field8_visibilty);
        visibilityFlags.add(parentTemplate4Field8Visibility);
        parentTemplate4Field9Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field9_visibilty);
        visibilityFlags.add(parentTemplate4Field9Visibility);
        parentTemplate4Field10Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field10_visibilty);
        visibilityFlags.add(parentTemplate4Field10Visibility);
        // Rows 11 and 12 are read for their visibility only.
        parentTemplate4Field11Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field11_visibilty);
        parentTemplate4Field12Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_field12_visibilty);

        parentTemplate4Button2Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_visibility);
        parentTemplate4Button1Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_visibility);
        parentTemplate4Button3Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_visibility);
        parentTemplate4Button4Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_visibility);

        // Shared label defaults, used below for the title and for each label whose override is
        // "false".
        parentTemplate4LabelTextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label_text_color);
        parentTemplate4LabelTextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label_text_size);
        parentTemplate4LabelTextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label_text_style);

        // The title visibility goes into its holder and also decides the visibility of
        // headLineLayout below.
        titleProperties.setmIsTextViewVisibile(parentTemplate4TitleVisibility);

        parentTemplate4TitleText = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_title_text);
        titleProperties.setmText(parentTemplate4TitleText);

        parentTemplate4TitleTextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_title_text_color);
        titleProperties.setmTextColor(parentTemplate4TitleTextColor);

        parentTemplate4TitleTextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_title_text_size);
        titleProperties.setmTextSize(parentTemplate4TitleTextSize);

        parentTemplate4TitleTextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_title_text_style);
        titleProperties.setmTextFont(parentTemplate4TitleTextStyle);

        parentTemplate4TitleFontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_title_font_attributes_override);
        titleProperties.setmTextAttributesOverride(parentTemplate4TitleFontAttributesOverride);

        // Override "false" passes the shared label colour, style and size to setTextViewProperties
        // for the title; any other value keeps the title's own settings.
        if (parentTemplate4TitleFontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(titleProperties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }

        /*Label1*/
        parentTemplate4Label1Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label1_text);
        // The file holds a text key. getProperty turns it into the displayed label, which
        // labelTexts keeps in row order for findFirstValidationError.
        parentTemplate4Label1Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label1_text);
        String label = instance.getProperty(parentTemplate4Label1Text);
        label1Properties.setmText(label);
        labelTexts.add(label);

        /*Label2*/
        parentTemplate4Label2Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label2_text);
        String label2 = instance.getProperty(parentTemplate4Label2Text);
        label2Properties.setmText(label2);
        labelTexts.add(label2);

        /*Label3*/
        parentTemplate4Label3Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label3_text);
        String label3 = instance.getProperty(parentTemplate4Label3Text);
        label3Properties.setmText(label3);
        labelTexts.add(label3);

        /*Label4*/
        parentTemplate4Label4Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label4_text);
        String label4 = instance.getProperty(parentTemplate4Label4Text);
        label4Properties.setmText(label4);
        labelTexts.add(label4);

        /*Label5*/
        parentTemplate4Label5Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label5_text);
        String label5 = instance.getProperty(parentTemplate4Label5Text);
        label5Properties.setmText(label5);
        labelTexts.add(label5);

        /*Label6*/
        parentTemplate4Label6Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label6_text);
        String label6 = instance.getProperty(parentTemplate4Label6Text);
        label6Properties.setmText(label6);
        labelTexts.add(label6);

        /*Label7*/
        parentTemplate4Label7Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label7_text);
        String label7 = instance.getProperty(parentTemplate4Label7Text);
        label7Properties.setmText(label7);
        labelTexts.add(label7);

        /*Label8*/
        parentTemplate4Label8Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label8_text);
        String label8 = instance.getProperty(parentTemplate4Label8Text);
        label8Properties.setmText(label8);
        labelTexts.add(label8);

        /*Label9*/
        parentTemplate4Label9Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label9_text);
        String label9 = instance.getProperty(parentTemplate4Label9Text);
        label9Properties.setmText(label9);
        labelTexts.add(label9);

        /*Label10*/
        parentTemplate4Label10Text = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label10_text);
        String label10 = instance.getProperty(parentTemplate4Label10Text);
        label10Properties.setmText(label10);
        labelTexts.add(label10);

        /* Row and button visibilities */
        if (!AppUtils.isBlank(parentTemplate4TitleVisibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4TitleVisibility)) {
                headLineLayout.setVisibility(View.VISIBLE);
            } else {
                headLineLayout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field1Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field1Visibility)) {
                row1Layout.setVisibility(View.VISIBLE);
            } else {
                row1Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field2Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field2Visibility)) {
                row2Layout.setVisibility(View.VISIBLE);
            } else {
                row2Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field3Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field3Visibility)) {
                row3Layout.setVisibility(View.VISIBLE);
            } else {
                row3Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field4Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field4Visibility)) {
                row4Layout.setVisibility(View.VISIBLE);
            } else {
                row4Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field5Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field5Visibility)) {
                row5Layout.setVisibility(View.VISIBLE);
            } else {
                row5Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field6Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field6Visibility)) {
                row6Layout.setVisibility(View.VISIBLE);
            } else {
                row6Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field7Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field7Visibility)) {
                row7Layout.setVisibility(View.VISIBLE);
            } else {
                row7Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field8Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field8Visibility)) {
                row8Layout.setVisibility(View.VISIBLE);
            } else {
                row8Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field9Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field9Visibility)) {
                row9Layout.setVisibility(View.VISIBLE);
            } else {
                row9Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field10Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field10Visibility)) {
                row10Layout.setVisibility(View.VISIBLE);
            } else {
                row10Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field11Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field11Visibility)) {
                row11Layout.setVisibility(View.VISIBLE);
            } else {
                row11Layout.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Field12Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Field12Visibility)) {
                row12Layout.setVisibility(View.VISIBLE);
            } else {
                row12Layout.setVisibility(View.GONE);
            }
        }
        // Button 1 controls the back button and button 2 the proceed button.
        if (!AppUtils.isBlank(parentTemplate4Button1Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Button1Visibility)) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Button2Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Button2Visibility)) {
                proceedButton.setVisibility(View.VISIBLE);
            } else {
                proceedButton.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Button3Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Button3Visibility)) {
                button3.setVisibility(View.VISIBLE);
            } else {
                button3.setVisibility(View.GONE);
            }
        }
        if (!AppUtils.isBlank(parentTemplate4Button4Visibility)) {
            if (TemplateKeys.true_value.equalsIgnoreCase(parentTemplate4Button4Visibility)) {
                button4.setVisibility(View.VISIBLE);
            } else {
                button4.setVisibility(View.GONE);
            }
        }

        /* Label text sizes */
        parentTemplate4Label1TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label1_text_size);
        // Per-label text sizes go into the label holders; AppUtils applies the holders to the
        // views near the end of this method.
        label1Properties.setmTextSize(parentTemplate4Label1TextSize);
        parentTemplate4Label2TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label2_text_size);
        label2Properties.setmTextSize(parentTemplate4Label2TextSize);
        parentTemplate4Label3TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label3_text_size);
        label3Properties.setmTextSize(parentTemplate4Label3TextSize);
        parentTemplate4Label4TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label4_text_size);
        label4Properties.setmTextSize(parentTemplate4Label4TextSize);
        parentTemplate4Label5TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label5_text_size);
        label5Properties.setmTextSize(parentTemplate4Label5TextSize);
        parentTemplate4Label6TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label6_text_size);
        label6Properties.setmTextSize(parentTemplate4Label6TextSize);
        parentTemplate4Label7TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label7_text_size);
        label7Properties.setmTextSize(parentTemplate4Label7TextSize);
        parentTemplate4Label8TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label8_text_size);
        label8Properties.setmTextSize(parentTemplate4Label8TextSize);
        parentTemplate4Label9TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label9_text_size);
        label9Properties.setmTextSize(parentTemplate4Label9TextSize);
        parentTemplate4Label10TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label10_text_size);
        label10Properties.setmTextSize(parentTemplate4Label10TextSize);

        /* Label text colors */
        parentTemplate4Label1TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label1_text_color);
        label1Properties.setmTextColor(parentTemplate4Label1TextColor);
        parentTemplate4Label2TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label2_text_color);
        label2Properties.setmTextColor(parentTemplate4Label2TextColor);
        parentTemplate4Label3TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label3_text_color);
        label3Properties.setmTextColor(parentTemplate4Label3TextColor);
        parentTemplate4Label4TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label4_text_color);
        label4Properties.setmTextColor(parentTemplate4Label4TextColor);
        parentTemplate4Label5TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label5_text_color);
        label5Properties.setmTextColor(parentTemplate4Label5TextColor);
        parentTemplate4Label6TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label6_text_color);
        label6Properties.setmTextColor(parentTemplate4Label6TextColor);
        parentTemplate4Label7TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label7_text_color);
        label7Properties.setmTextColor(parentTemplate4Label7TextColor);
        parentTemplate4Label8TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label8_text_color);
        label8Properties.setmTextColor(parentTemplate4Label8TextColor);
        parentTemplate4Label9TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label9_text_color);
        label9Properties.setmTextColor(parentTemplate4Label9TextColor);
        parentTemplate4Label10TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label10_text_color);
        label10Properties.setmTextColor(parentTemplate4Label10TextColor);

        /* Label text styles */
        parentTemplate4Label1TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label1_text_style);
        label1Properties.setmTextFont(parentTemplate4Label1TextStyle);
        parentTemplate4Label2TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label2_text_style);
        label2Properties.setmTextFont(parentTemplate4Label2TextStyle);
        parentTemplate4Label3TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label3_text_style);
        label3Properties.setmTextFont(parentTemplate4Label3TextStyle);
        parentTemplate4Label4TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label4_text_style);
        label4Properties.setmTextFont(parentTemplate4Label4TextStyle);
        parentTemplate4Label5TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label5_text_style);
        label5Properties.setmTextFont(parentTemplate4Label5TextStyle);
        parentTemplate4Label6TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label6_text_style);
        label6Properties.setmTextFont(parentTemplate4Label6TextStyle);
        parentTemplate4Label7TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label7_text_style);
        label7Properties.setmTextFont(parentTemplate4Label7TextStyle);
        parentTemplate4Label8TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label8_text_style);
        label8Properties.setmTextFont(parentTemplate4Label8TextStyle);
        parentTemplate4Label9TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label9_text_style);
        label9Properties.setmTextFont(parentTemplate4Label9TextStyle);
        parentTemplate4Label10TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label10_text_style);
        label10Properties.setmTextFont(parentTemplate4Label10TextStyle);

        /* Label attribute overrides */
        parentTemplate4Label1FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label1_font_attributes_override);
        label1Properties.setmTextAttributesOverride(parentTemplate4Label1FontAttributesOverride);
        parentTemplate4Label2FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label2_font_attributes_override);
        label2Properties.setmTextAttributesOverride(parentTemplate4Label2FontAttributesOverride);
        parentTemplate4Label3FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label3_font_attributes_override);
        label3Properties.setmTextAttributesOverride(parentTemplate4Label3FontAttributesOverride);
        parentTemplate4Label4FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label4_font_attributes_override);
        label4Properties.setmTextAttributesOverride(parentTemplate4Label4FontAttributesOverride);
        parentTemplate4Label5FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label5_font_attributes_override);
        label5Properties.setmTextAttributesOverride(parentTemplate4Label5FontAttributesOverride);
        parentTemplate4Label6FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label6_font_attributes_override);
        label6Properties.setmTextAttributesOverride(parentTemplate4Label6FontAttributesOverride);
        parentTemplate4Label7FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label7_font_attributes_override);
        label7Properties.setmTextAttributesOverride(parentTemplate4Label7FontAttributesOverride);
        parentTemplate4Label8FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label8_font_attributes_override);
        label8Properties.setmTextAttributesOverride(parentTemplate4Label8FontAttributesOverride);
        parentTemplate4Label9FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label9_font_attributes_override);
        label9Properties.setmTextAttributesOverride(parentTemplate4Label9FontAttributesOverride);
        parentTemplate4Label10FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label10_font_attributes_override);
        label10Properties.setmTextAttributesOverride(parentTemplate4Label10FontAttributesOverride);

        // These run after the per-label size, colour and style above, so setTextViewProperties sees those
        // values already set on each label.
        if (parentTemplate4Label1FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label1Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        if (parentTemplate4Label2FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label2Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        if (parentTemplate4Label3FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label3Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        if (parentTemplate4Label4FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label4Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        if (parentTemplate4Label5FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label5Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        if (parentTemplate4Label6FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label6Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        if (parentTemplate4Label7FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label7Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        if (parentTemplate4Label8FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label8Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        if (parentTemplate4Label9FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label9Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        if (parentTemplate4Label10FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setTextViewProperties(label10Properties, parentTemplate4LabelTextColor, parentTemplate4LabelTextStyle, parentTemplate4LabelTextSize);
        }
        instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label_text_size);
        instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_label_text_style);

        /* Input value visibilities */
        parentTemplate4Value1Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value1_visibility);
        value1Properties.setmEdtVisibility(parentTemplate4Value1Visibility);
        parentTemplate4Value2Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value2_visibility);
        value2Properties.setmEdtVisibility(parentTemplate4Value2Visibility);
        parentTemplate4Value3Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value3_visibility);
        value3Properties.setmEdtVisibility(parentTemplate4Value3Visibility);
        parentTemplate4Value4Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value4_visibility);
        value4Properties.setmEdtVisibility(parentTemplate4Value4Visibility);
        parentTemplate4Value5Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value5_visibility);
        value5Properties.setmEdtVisibility(parentTemplate4Value5Visibility);
        parentTemplate4Value6Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value6_visibility);
        value6Properties.setmEdtVisibility(parentTemplate4Value6Visibility);
        parentTemplate4Value7Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value7_visibility);
        value7Properties.setmEdtVisibility(parentTemplate4Value7Visibility);
        parentTemplate4Value8Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value8_visibility);
        value8Properties.setmEdtVisibility(parentTemplate4Value8Visibility);
        parentTemplate4Value9Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value9_visibility);
        value9Properties.setmEdtVisibility(parentTemplate4Value9Visibility);
        parentTemplate4Value10Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value10_visibility);
        value10Properties.setmEdtVisibility(parentTemplate4Value10Visibility);
        // valueVisibilities keeps the input value visibility of rows 1 to 10 in row order for
        // findFirstValidationError.
        valueVisibilities.add(parentTemplate4Value1Visibility);
        valueVisibilities.add(parentTemplate4Value2Visibility);
        valueVisibilities.add(parentTemplate4Value3Visibility);
        valueVisibilities.add(parentTemplate4Value4Visibility);
        valueVisibilities.add(parentTemplate4Value5Visibility);
        valueVisibilities.add(parentTemplate4Value6Visibility);
        valueVisibilities.add(parentTemplate4Value7Visibility);
        valueVisibilities.add(parentTemplate4Value8Visibility);
        valueVisibilities.add(parentTemplate4Value9Visibility);
        valueVisibilities.add(parentTemplate4Value10Visibility);
        // editTextList must follow the same row order as editPropertiesList, which is filled later
        // in this method.
        editTextList.add(field1Edit);
        editTextList.add(field2Edit);
        editTextList.add(field3Edit);
        editTextList.add(field4Edit);
        editTextList.add(field5Edit);
        editTextList.add(field6Edit);
        editTextList.add(field7Edit);
        editTextList.add(field8Edit);
        editTextList.add(field9Edit);
        editTextList.add(field10Edit);
        // Shared input defaults, used below for each input whose own override is "false".
        String inputHintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_input_value_hint_color);
        String inputTextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_input_value_text_size);
        String inputTextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_input_value_text_color);
        String inputTextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_input_value_text_style);

        /* Input value attribute overrides */
        parentTemplate4Value1FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value1_font_attributes_override);
        value1Properties.setmEdtAtrOverrides(parentTemplate4Value1FontAttributesOverride);
        parentTemplate4Value2FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value2_font_attributes_override);
        value2Properties.setmEdtAtrOverrides(parentTemplate4Value2FontAttributesOverride);
        parentTemplate4Value3FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value3_font_attributes_override);
        value3Properties.setmEdtAtrOverrides(parentTemplate4Value3FontAttributesOverride);
        parentTemplate4Value4FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value4_font_attributes_override);
        value4Properties.setmEdtAtrOverrides(parentTemplate4Value4FontAttributesOverride);
        parentTemplate4Value5FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value5_font_attributes_override);
        value5Properties.setmEdtAtrOverrides(parentTemplate4Value5FontAttributesOverride);
        parentTemplate4Value6FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value6_font_attributes_override);
        value6Properties.setmEdtAtrOverrides(parentTemplate4Value6FontAttributesOverride);
        parentTemplate4Value7FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value7_font_attributes_override);
        value7Properties.setmEdtAtrOverrides(parentTemplate4Value7FontAttributesOverride);
        parentTemplate4Value8FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value8_font_attributes_override);
        value8Properties.setmEdtAtrOverrides(parentTemplate4Value8FontAttributesOverride);
        parentTemplate4Value9FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value9_font_attributes_override);
        value9Properties.setmEdtAtrOverrides(parentTemplate4Value9FontAttributesOverride);
        parentTemplate4Value10FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value10_font_attributes_override);
        value10Properties.setmEdtAtrOverrides(parentTemplate4Value10FontAttributesOverride);
        // Override "false" passes the shared hint colour, text colour, style and size to
        // setEditTextProperties. The per-field hint, size, hint colour and font are set after
        // this, in the blocks below.
        if (parentTemplate4Value1FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value1Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        if (parentTemplate4Value2FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value2Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        if (parentTemplate4Value3FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value3Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        if (parentTemplate4Value4FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value4Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        if (parentTemplate4Value5FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value5Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        if (parentTemplate4Value6FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value6Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        if (parentTemplate4Value7FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value7Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        if (parentTemplate4Value8FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value8Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        if (parentTemplate4Value9FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value9Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }
        if (parentTemplate4Value10FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(value10Properties, inputHintColor, inputTextColor, inputTextStyle, inputTextSize);
        }

        /* Input value hints */
        parentTemplate4Value1Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value1_hint));
        // Hint keys are resolved to display text before they reach the holders.
        value1Properties.setmEdtHintText(parentTemplate4Value1Hint);
        parentTemplate4Value2Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value2_hint));
        value2Properties.setmEdtHintText(parentTemplate4Value2Hint);
        parentTemplate4Value3Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value3_hint));
        value3Properties.setmEdtHintText(parentTemplate4Value3Hint);
        parentTemplate4Value4Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value4_hint));
        value4Properties.setmEdtHintText(parentTemplate4Value4Hint);
        parentTemplate4Value5Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value5_hint));
        value5Properties.setmEdtHintText(parentTemplate4Value5Hint);
        parentTemplate4Value6Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value6_hint));
        value6Properties.setmEdtHintText(parentTemplate4Value6Hint);
        parentTemplate4Value7Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value7_hint));
        value7Properties.setmEdtHintText(parentTemplate4Value7Hint);
        parentTemplate4Value8Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value8_hint));
        value8Properties.setmEdtHintText(parentTemplate4Value8Hint);
        parentTemplate4Value9Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value9_hint));
        value9Properties.setmEdtHintText(parentTemplate4Value9Hint);
        parentTemplate4Value10Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value10_hint));
        value10Properties.setmEdtHintText(parentTemplate4Value10Hint);

        /* Input value text sizes */
        parentTemplate4Value1TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value1_text_size);
        value1Properties.setmEdtTextSize(parentTemplate4Value1TextSize);
        parentTemplate4Value2TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value2_text_size);
        value2Properties.setmEdtTextSize(parentTemplate4Value2TextSize);
        parentTemplate4Value3TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value3_text_size);
        value3Properties.setmEdtTextSize(parentTemplate4Value3TextSize);
        parentTemplate4Value4TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value4_text_size);
        value4Properties.setmEdtTextSize(parentTemplate4Value4TextSize);
        parentTemplate4Value5TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value5_text_size);
        value5Properties.setmEdtTextSize(parentTemplate4Value5TextSize);
        parentTemplate4Value6TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value6_text_size);
        value6Properties.setmEdtTextSize(parentTemplate4Value6TextSize);
        parentTemplate4Value7TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value7_text_size);
        value7Properties.setmEdtTextSize(parentTemplate4Value7TextSize);
        parentTemplate4Value8TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value8_text_size);
        value8Properties.setmEdtTextSize(parentTemplate4Value8TextSize);
        parentTemplate4Value9TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value9_text_size);
        value9Properties.setmEdtTextSize(parentTemplate4Value9TextSize);
        parentTemplate4Value10TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value10_text_size);
        value10Properties.setmEdtTextSize(parentTemplate4Value10TextSize);

        /* Input value hint colors */
        parentTemplate4Value1HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value1_hint_color);
        value1Properties.setmEdtHintTextColor(parentTemplate4Value1HintColor);
        parentTemplate4Value2HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value2_hint_color);
        value2Properties.setmEdtHintTextColor(parentTemplate4Value2HintColor);
        parentTemplate4Value3HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value3_hint_color);
        value3Properties.setmEdtHintTextColor(parentTemplate4Value3HintColor);
        parentTemplate4Value4HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value4_hint_color);
        value4Properties.setmEdtHintTextColor(parentTemplate4Value4HintColor);
        parentTemplate4Value5HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value5_hint_color);
        value5Properties.setmEdtHintTextColor(parentTemplate4Value5HintColor);
        parentTemplate4Value6HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value6_hint_color);
        value6Properties.setmEdtHintTextColor(parentTemplate4Value6HintColor);
        parentTemplate4Value7HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value7_hint_color);
        value7Properties.setmEdtHintTextColor(parentTemplate4Value7HintColor);
        parentTemplate4Value8HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value8_hint_color);
        value8Properties.setmEdtHintTextColor(parentTemplate4Value8HintColor);
        parentTemplate4Value9HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value9_hint_color);
        value9Properties.setmEdtHintTextColor(parentTemplate4Value9HintColor);
        parentTemplate4Value10HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value10_hint_color);
        value10Properties.setmEdtHintTextColor(parentTemplate4Value10HintColor);

        /* Input value fonts */
        parentTemplate4Value1TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value1_text_font);
        value1Properties.setmEdtTextFont(parentTemplate4Value1TextFont);
        parentTemplate4Value2TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value2_text_font);
        value2Properties.setmEdtTextFont(parentTemplate4Value2TextFont);
        parentTemplate4Value3TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value3_text_font);
        value3Properties.setmEdtTextFont(parentTemplate4Value3TextFont);
        parentTemplate4Value4TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value4_text_font);
        value4Properties.setmEdtTextFont(parentTemplate4Value4TextFont);
        String value5TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value5_text_font);
        value5Properties.setmEdtTextFont(value5TextFont);
        parentTemplate4Value6TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value6_text_font);
        value6Properties.setmEdtTextFont(parentTemplate4Value6TextFont);
        parentTemplate4Value7TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value7_text_font);
        value7Properties.setmEdtTextFont(parentTemplate4Value7TextFont);
        parentTemplate4Value8TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value8_text_font);
        value8Properties.setmEdtTextFont(parentTemplate4Value8TextFont);
        parentTemplate4Value9TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value9_text_font);
        value9Properties.setmEdtTextFont(parentTemplate4Value9TextFont);
        parentTemplate4Value10TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value10_text_font);
        value10Properties.setmEdtTextFont(parentTemplate4Value10TextFont);

        /* Input value input types */
        parentTemplate4Value1Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value1_inputype);
        // The input type set here is this row's key in the arguments. If two rows share an input
        // type, collectFormValues writes both under one key and the later row wins.
        value1Properties.setmEdtInputType(parentTemplate4Value1Inputype);
        parentTemplate4Value2Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value2_inputype);
        value2Properties.setmEdtInputType(parentTemplate4Value2Inputype);
        parentTemplate4Value3Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value3_inputype);
        value3Properties.setmEdtInputType(parentTemplate4Value3Inputype);
        parentTemplate4Value4Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value4_inputype);
        value4Properties.setmEdtInputType(parentTemplate4Value4Inputype);
        parentTemplate4Value5Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value5_inputype);
        value5Properties.setmEdtInputType(parentTemplate4Value5Inputype);
        parentTemplate4Value6Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value6_inputype);
        value6Properties.setmEdtInputType(parentTemplate4Value6Inputype);
        parentTemplate4Value7Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value7_inputype);
        value7Properties.setmEdtInputType(parentTemplate4Value7Inputype);
        parentTemplate4Value8Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value8_inputype);
        value8Properties.setmEdtInputType(parentTemplate4Value8Inputype);
        parentTemplate4Value9Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value9_inputype);
        value9Properties.setmEdtInputType(parentTemplate4Value9Inputype);
        parentTemplate4Value10Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value10_inputype);
        value10Properties.setmEdtInputType(parentTemplate4Value10Inputype);

        /* Input value validation types */
        parentTemplate4Value1ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value1_validation_type);
        value1Properties.setmEdtValidationType(parentTemplate4Value1ValidationType);
        parentTemplate4Value2ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value2_validation_type);
        value2Properties.setmEdtValidationType(parentTemplate4Value2ValidationType);
        parentTemplate4Value3ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value3_validation_type);
        value3Properties.setmEdtValidationType(parentTemplate4Value3ValidationType);
        parentTemplate4Value4ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value4_validation_type);
        value4Properties.setmEdtValidationType(parentTemplate4Value4ValidationType);
        parentTemplate4Value5ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value5_validation_type);
        value5Properties.setmEdtValidationType(parentTemplate4Value5ValidationType);
        parentTemplate4Value6ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value6_validation_type);
        value6Properties.setmEdtValidationType(parentTemplate4Value6ValidationType);
        parentTemplate4Value7ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value7_validation_type);
        value7Properties.setmEdtValidationType(parentTemplate4Value7ValidationType);
        parentTemplate4Value8ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value8_validation_type);
        value8Properties.setmEdtValidationType(parentTemplate4Value8ValidationType);
        parentTemplate4Value9ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value9_validation_type);
        value9Properties.setmEdtValidationType(parentTemplate4Value9ValidationType);
        parentTemplate4Value10ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value10_validation_type);
        value10Properties.setmEdtValidationType(parentTemplate4Value10ValidationType);

        /* Input value keyboard types */
        parentTemplate4Value1KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value1_keyboard_type);
        // setupClickableField makes the field a date-picker target when its keyboard type is "4".
        value1Properties.setmKeyBoardType(parentTemplate4Value1KeyboardType);
        setupClickableField(field1Edit, parentTemplate4Value1KeyboardType);
        parentTemplate4Value2KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value2_keyboard_type);
        value2Properties.setmKeyBoardType(parentTemplate4Value2KeyboardType);
        setupClickableField(field2Edit, parentTemplate4Value2KeyboardType);
        parentTemplate4Value3KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value3_keyboard_type);
        value3Properties.setmKeyBoardType(parentTemplate4Value3KeyboardType);
        setupClickableField(field3Edit, parentTemplate4Value3KeyboardType);
        parentTemplate4Value4KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value4_keyboard_type);
        value4Properties.setmKeyBoardType(parentTemplate4Value4KeyboardType);
        setupClickableField(field4Edit, parentTemplate4Value4KeyboardType);
        parentTemplate4Value5KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value5_keyboard_type);
        value5Properties.setmKeyBoardType(parentTemplate4Value5KeyboardType);
        setupClickableField(field5Edit, parentTemplate4Value5KeyboardType);
        parentTemplate4Value6KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value6_keyboard_type);
        value6Properties.setmKeyBoardType(parentTemplate4Value6KeyboardType);
        setupClickableField(field6Edit, parentTemplate4Value6KeyboardType);
        parentTemplate4Value7KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value7_keyboard_type);
        value7Properties.setmKeyBoardType(parentTemplate4Value7KeyboardType);
        setupClickableField(field7Edit, parentTemplate4Value7KeyboardType);
        parentTemplate4Value8KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value8_keyboard_type);
        value8Properties.setmKeyBoardType(parentTemplate4Value8KeyboardType);
        setupClickableField(field8Edit, parentTemplate4Value8KeyboardType);
        parentTemplate4Value9KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value9_keyboard_type);
        value9Properties.setmKeyBoardType(parentTemplate4Value9KeyboardType);
        setupClickableField(field9Edit, parentTemplate4Value9KeyboardType);
        parentTemplate4Value10KeyboardType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_value10_keyboard_type);
        value10Properties.setmKeyBoardType(parentTemplate4Value10KeyboardType);
        setupClickableField(field10Edit, parentTemplate4Value10KeyboardType);

        /* Drop down visibilities */
        parentTemplate4DropDownValue1Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_visibility);
        // Drop-down visibility goes into the holders that setupFieldVisibility reads.
        dropDown1Properties.setmEdtVisibility(parentTemplate4DropDownValue1Visibility);
        parentTemplate4DropDownValue2Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_visibility);
        dropDown2Properties.setmEdtVisibility(parentTemplate4DropDownValue2Visibility);
        parentTemplate4DropDownValue3Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_visibility);
        dropDown3Properties.setmEdtVisibility(parentTemplate4DropDownValue3Visibility);
        parentTemplate4DropDownValue4Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_visibility);
        dropDown4Properties.setmEdtVisibility(parentTemplate4DropDownValue4Visibility);
        parentTemplate4DropDownValue5Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_visibility);
        dropDown5Properties.setmEdtVisibility(parentTemplate4DropDownValue5Visibility);
        parentTemplate4DropDownValue6Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_visibility);
        dropDown6Properties.setmEdtVisibility(parentTemplate4DropDownValue6Visibility);
        parentTemplate4DropDownValue7Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_visibility);
        dropDown7Properties.setmEdtVisibility(parentTemplate4DropDownValue7Visibility);
        parentTemplate4DropDownValue8Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_visibility);
        dropDown8Properties.setmEdtVisibility(parentTemplate4DropDownValue8Visibility);
        parentTemplate4DropDownValue9Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_visibility);
        dropDown9Properties.setmEdtVisibility(parentTemplate4DropDownValue9Visibility);
        parentTemplate4DropDownValue10Visibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_visibility);
        dropDown10Properties.setmEdtVisibility(parentTemplate4DropDownValue10Visibility);
        // inputVisibilities keeps the drop down visibility of rows 1 to 10 in row order for
        // findFirstValidationError.
        inputVisibilities.add(parentTemplate4DropDownValue1Visibility);
        inputVisibilities.add(parentTemplate4DropDownValue2Visibility);
        inputVisibilities.add(parentTemplate4DropDownValue3Visibility);
        inputVisibilities.add(parentTemplate4DropDownValue4Visibility);
        inputVisibilities.add(parentTemplate4DropDownValue5Visibility);
        inputVisibilities.add(parentTemplate4DropDownValue6Visibility);
        inputVisibilities.add(parentTemplate4DropDownValue7Visibility);
        inputVisibilities.add(parentTemplate4DropDownValue8Visibility);
        inputVisibilities.add(parentTemplate4DropDownValue9Visibility);
        inputVisibilities.add(parentTemplate4DropDownValue10Visibility);
        // spinnerList follows the same order as editTextList, so both lists share row indexes.
        spinnerList.add(spinnerField1);
        spinnerList.add(spinnerField2);
        spinnerList.add(spinnerField3);
        spinnerList.add(spinnerField4);
        spinnerList.add(spinnerField5);
        spinnerList.add(spinnerField6);
        spinnerList.add(spinnerField7);
        spinnerList.add(spinnerField8);
        spinnerList.add(spinnerField9);
        spinnerList.add(spinnerField10);

        /* Drop down hints */
        parentTemplate4DropDownValue1Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_hint));
        dropDown1Properties.setmEdtHintText(parentTemplate4DropDownValue1Hint);
        parentTemplate4DropDownValue2Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_hint));
        dropDown2Properties.setmEdtHintText(parentTemplate4DropDownValue2Hint);
        parentTemplate4DropDownValue3Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_hint));
        dropDown3Properties.setmEdtHintText(parentTemplate4DropDownValue3Hint);
        parentTemplate4DropDownValue4Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_hint));
        dropDown4Properties.setmEdtHintText(parentTemplate4DropDownValue4Hint);
        parentTemplate4DropDownValue5Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_hint));
        dropDown5Properties.setmEdtHintText(parentTemplate4DropDownValue5Hint);
        parentTemplate4DropDownValue6Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_hint));
        dropDown6Properties.setmEdtHintText(parentTemplate4DropDownValue6Hint);
        parentTemplate4DropDownValue7Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_hint));
        dropDown7Properties.setmEdtHintText(parentTemplate4DropDownValue7Hint);
        parentTemplate4DropDownValue8Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_hint));
        dropDown8Properties.setmEdtHintText(parentTemplate4DropDownValue8Hint);
        parentTemplate4DropDownValue9Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_hint));
        dropDown9Properties.setmEdtHintText(parentTemplate4DropDownValue9Hint);
        parentTemplate4DropDownValue10Hint = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_hint));
        dropDown10Properties.setmEdtHintText(parentTemplate4DropDownValue10Hint);

        /* Drop down hint colors */
        parentTemplate4DropDownValue1HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_hint_color);
        dropDown1Properties.setmEdtHintTextColor(parentTemplate4DropDownValue1HintColor);
        parentTemplate4DropDownValue2HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_hint_color);
        dropDown2Properties.setmEdtHintTextColor(parentTemplate4DropDownValue2HintColor);
        parentTemplate4DropDownValue3HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_hint_color);
        dropDown3Properties.setmEdtHintTextColor(parentTemplate4DropDownValue3HintColor);
        parentTemplate4DropDownValue4HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_hint_color);
        dropDown4Properties.setmEdtHintTextColor(parentTemplate4DropDownValue4HintColor);
        parentTemplate4DropDownValue5HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_hint_color);
        dropDown5Properties.setmEdtHintTextColor(parentTemplate4DropDownValue5HintColor);
        parentTemplate4DropDownValue6HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_hint_color);
        dropDown6Properties.setmEdtHintTextColor(parentTemplate4DropDownValue6HintColor);
        parentTemplate4DropDownValue7HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_hint_color);
        dropDown7Properties.setmEdtHintTextColor(parentTemplate4DropDownValue7HintColor);
        parentTemplate4DropDownValue8HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_hint_color);
        dropDown8Properties.setmEdtHintTextColor(parentTemplate4DropDownValue8HintColor);
        parentTemplate4DropDownValue9HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_hint_color);
        dropDown9Properties.setmEdtHintTextColor(parentTemplate4DropDownValue9HintColor);
        parentTemplate4DropDownValue10HintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_hint_color);
        dropDown10Properties.setmEdtHintTextColor(parentTemplate4DropDownValue10HintColor);
        // Shared drop-down defaults, used below for each drop down whose override is "false".
        String dropDownHintColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value_hint_color);
        String dropDownTextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value_text_size);
        String dropDownTextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value_text_color);
        String dropDownTextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value_text_style);

        /* Drop down attribute overrides */
        parentTemplate4DropDownValue1FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_font_attributes_override);
        dropDown1Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue1FontAttributesOverride);
        parentTemplate4DropDownValue2FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_font_attributes_override);
        dropDown2Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue2FontAttributesOverride);
        parentTemplate4DropDownValue3FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_font_attributes_override);
        dropDown3Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue3FontAttributesOverride);
        parentTemplate4DropDownValue4FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_font_attributes_override);
        dropDown4Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue4FontAttributesOverride);
        parentTemplate4DropDownValue5FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_font_attributes_override);
        dropDown5Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue5FontAttributesOverride);
        parentTemplate4DropDownValue6FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_font_attributes_override);
        dropDown6Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue6FontAttributesOverride);
        parentTemplate4DropDownValue7FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_font_attributes_override);
        dropDown7Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue7FontAttributesOverride);
        parentTemplate4DropDownValue8FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_font_attributes_override);
        dropDown8Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue8FontAttributesOverride);
        parentTemplate4DropDownValue9FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_font_attributes_override);
        dropDown9Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue9FontAttributesOverride);
        parentTemplate4DropDownValue10FontAttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_font_attributes_override);
        dropDown10Properties.setmEdtAtrOverrides(parentTemplate4DropDownValue10FontAttributesOverride);
        // Override "false" passes the shared drop-down defaults to setEditTextProperties; the
        // per-row size, colour and font are set after this, below.
        if (parentTemplate4DropDownValue1FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown1Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }
        if (parentTemplate4DropDownValue2FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown2Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }
        if (parentTemplate4DropDownValue3FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown3Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }
        if (parentTemplate4DropDownValue4FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown4Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }
        if (parentTemplate4DropDownValue5FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown5Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }
        if (parentTemplate4DropDownValue6FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown6Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }
        if (parentTemplate4DropDownValue7FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown7Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }
        if (parentTemplate4DropDownValue8FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown8Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }
        if (parentTemplate4DropDownValue9FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown9Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }
        if (parentTemplate4DropDownValue10FontAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setEditTextProperties(dropDown10Properties, dropDownHintColor, dropDownTextColor, dropDownTextStyle, dropDownTextSize);
        }

        /* Drop down text sizes */
        parentTemplate4DropDownValue1TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_text_size);
        dropDown1Properties.setmEdtTextSize(parentTemplate4DropDownValue1TextSize);
        parentTemplate4DropDownValue2TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_text_size);
        dropDown2Properties.setmEdtTextSize(parentTemplate4DropDownValue2TextSize);
        parentTemplate4DropDownValue3TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_text_size);
        dropDown3Properties.setmEdtTextSize(parentTemplate4DropDownValue3TextSize);
        parentTemplate4DropDownValue4TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_text_size);
        dropDown4Properties.setmEdtTextSize(parentTemplate4DropDownValue4TextSize);
        parentTemplate4DropDownValue5TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_text_size);
        dropDown5Properties.setmEdtTextSize(parentTemplate4DropDownValue5TextSize);
        parentTemplate4DropDownValue6TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_text_size);
        dropDown6Properties.setmEdtTextSize(parentTemplate4DropDownValue6TextSize);
        parentTemplate4DropDownValue7TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_text_size);
        dropDown7Properties.setmEdtTextSize(parentTemplate4DropDownValue7TextSize);
        parentTemplate4DropDownValue8TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_text_size);
        dropDown8Properties.setmEdtTextSize(parentTemplate4DropDownValue8TextSize);
        parentTemplate4DropDownValue9TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_text_size);
        dropDown9Properties.setmEdtTextSize(parentTemplate4DropDownValue9TextSize);
        parentTemplate4DropDownValue10TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_text_size);
        dropDown10Properties.setmEdtTextSize(parentTemplate4DropDownValue10TextSize);

        /* Drop down text colors */
        parentTemplate4DropDownValue1TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_text_color);
        dropDown1Properties.setmEdtTextColor(parentTemplate4DropDownValue1TextColor);
        parentTemplate4DropDownValue2TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_text_color);
        dropDown2Properties.setmEdtTextColor(parentTemplate4DropDownValue2TextColor);
        parentTemplate4DropDownValue3TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_text_color);
        dropDown3Properties.setmEdtTextColor(parentTemplate4DropDownValue3TextColor);
        parentTemplate4DropDownValue4TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_text_color);
        dropDown4Properties.setmEdtTextColor(parentTemplate4DropDownValue4TextColor);
        parentTemplate4DropDownValue5TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_text_color);
        dropDown5Properties.setmEdtTextColor(parentTemplate4DropDownValue5TextColor);
        parentTemplate4DropDownValue6TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_text_color);
        dropDown6Properties.setmEdtTextColor(parentTemplate4DropDownValue6TextColor);
        parentTemplate4DropDownValue7TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_text_color);
        dropDown7Properties.setmEdtTextColor(parentTemplate4DropDownValue7TextColor);
        parentTemplate4DropDownValue8TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_text_color);
        dropDown8Properties.setmEdtTextColor(parentTemplate4DropDownValue8TextColor);
        parentTemplate4DropDownValue9TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_text_color);
        dropDown9Properties.setmEdtTextColor(parentTemplate4DropDownValue9TextColor);
        parentTemplate4DropDownValue10TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_text_color);
        dropDown10Properties.setmEdtTextColor(parentTemplate4DropDownValue10TextColor);

        /* Drop down fonts */
        parentTemplate4DropDownValue1TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_text_style);
        dropDown1Properties.setmEdtTextFont(parentTemplate4DropDownValue1TextStyle);
        parentTemplate4DropDownValue2TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_text_style);
        dropDown2Properties.setmEdtTextFont(parentTemplate4DropDownValue2TextStyle);
        parentTemplate4DropDownValue3TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_text_style);
        dropDown3Properties.setmEdtTextFont(parentTemplate4DropDownValue3TextStyle);
        parentTemplate4DropDownValue4TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_text_style);
        dropDown4Properties.setmEdtTextFont(parentTemplate4DropDownValue4TextStyle);
        parentTemplate4DropDownValue5TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_text_style);
        dropDown5Properties.setmEdtTextFont(parentTemplate4DropDownValue5TextStyle);
        parentTemplate4DropDownValue6TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_text_style);
        dropDown6Properties.setmEdtTextFont(parentTemplate4DropDownValue6TextStyle);
        parentTemplate4DropDownValue7TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_text_style);
        dropDown7Properties.setmEdtTextFont(parentTemplate4DropDownValue7TextStyle);
        parentTemplate4DropDownValue8TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_text_style);
        dropDown8Properties.setmEdtTextFont(parentTemplate4DropDownValue8TextStyle);
        parentTemplate4DropDownValue9TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_text_style);
        dropDown9Properties.setmEdtTextFont(parentTemplate4DropDownValue9TextStyle);
        parentTemplate4DropDownValue10TextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_text_style);
        dropDown10Properties.setmEdtTextFont(parentTemplate4DropDownValue10TextStyle);

        /* Drop down input types */
        parentTemplate4DropDownValue1Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_inputype);
        // The drop-down input type is the argument key that fillFieldFromBundle reads. It is also
        // passed as the parameter type when a pick in this row is stored.
        dropDown1Properties.setmEdtInputType(parentTemplate4DropDownValue1Inputype);
        parentTemplate4DropDownValue2Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_inputype);
        dropDown2Properties.setmEdtInputType(parentTemplate4DropDownValue2Inputype);
        parentTemplate4DropDownValue3Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_inputype);
        dropDown3Properties.setmEdtInputType(parentTemplate4DropDownValue3Inputype);
        parentTemplate4DropDownValue4Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_inputype);
        dropDown4Properties.setmEdtInputType(parentTemplate4DropDownValue4Inputype);
        parentTemplate4DropDownValue5Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_inputype);
        dropDown5Properties.setmEdtInputType(parentTemplate4DropDownValue5Inputype);
        parentTemplate4DropDownValue6Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_inputype);
        dropDown6Properties.setmEdtInputType(parentTemplate4DropDownValue6Inputype);
        parentTemplate4DropDownValue7Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_inputype);
        dropDown7Properties.setmEdtInputType(parentTemplate4DropDownValue7Inputype);
        parentTemplate4DropDownValue8Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_inputype);
        dropDown8Properties.setmEdtInputType(parentTemplate4DropDownValue8Inputype);
        parentTemplate4DropDownValue9Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_inputype);
        dropDown9Properties.setmEdtInputType(parentTemplate4DropDownValue9Inputype);
        parentTemplate4DropDownValue10Inputype = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_inputype);
        dropDown10Properties.setmEdtInputType(parentTemplate4DropDownValue10Inputype);

        /* Drop down validation types */
        parentTemplate4DropDownValue1ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_validation_type);
        dropDown1Properties.setmEdtValidationType(parentTemplate4DropDownValue1ValidationType);
        parentTemplate4DropDownValue2ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_validation_type);
        dropDown2Properties.setmEdtValidationType(parentTemplate4DropDownValue2ValidationType);
        parentTemplate4DropDownValue3ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_validation_type);
        dropDown3Properties.setmEdtValidationType(parentTemplate4DropDownValue3ValidationType);
        parentTemplate4DropDownValue4ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_validation_type);
        dropDown4Properties.setmEdtValidationType(parentTemplate4DropDownValue4ValidationType);
        parentTemplate4DropDownValue5ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_validation_type);
        dropDown5Properties.setmEdtValidationType(parentTemplate4DropDownValue5ValidationType);
        parentTemplate4DropDownValue6ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_validation_type);
        dropDown6Properties.setmEdtValidationType(parentTemplate4DropDownValue6ValidationType);
        parentTemplate4DropDownValue7ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_validation_type);
        dropDown7Properties.setmEdtValidationType(parentTemplate4DropDownValue7ValidationType);
        parentTemplate4DropDownValue8ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_validation_type);
        dropDown8Properties.setmEdtValidationType(parentTemplate4DropDownValue8ValidationType);
        parentTemplate4DropDownValue9ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_validation_type);
        dropDown9Properties.setmEdtValidationType(parentTemplate4DropDownValue9ValidationType);
        parentTemplate4DropDownValue10ValidationType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_validation_type);
        dropDown10Properties.setmEdtValidationType(parentTemplate4DropDownValue10ValidationType);

        /* Drop down data sources */
        parentTemplate4DropDownValue1DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_data_from_webservice);
        // Data source "0", "1" or "2" per row, read by the row's click listener.
        dropDown1Properties.setmEdtWebServiceData(parentTemplate4DropDownValue1DataFromWebservice);
        parentTemplate4DropDownValue2DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_data_from_webservice);
        dropDown2Properties.setmEdtWebServiceData(parentTemplate4DropDownValue2DataFromWebservice);
        parentTemplate4DropDownValue3DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_data_from_webservice);
        dropDown3Properties.setmEdtWebServiceData(parentTemplate4DropDownValue3DataFromWebservice);
        parentTemplate4DropDownValue4DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_data_from_webservice);
        dropDown4Properties.setmEdtWebServiceData(parentTemplate4DropDownValue4DataFromWebservice);
        parentTemplate4DropDownValue5DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_data_from_webservice);
        dropDown5Properties.setmEdtWebServiceData(parentTemplate4DropDownValue5DataFromWebservice);
        parentTemplate4DropDownValue6DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_data_from_webservice);
        dropDown6Properties.setmEdtWebServiceData(parentTemplate4DropDownValue6DataFromWebservice);
        parentTemplate4DropDownValue7DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_data_from_webservice);
        dropDown7Properties.setmEdtWebServiceData(parentTemplate4DropDownValue7DataFromWebservice);
        parentTemplate4DropDownValue8DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_data_from_webservice);
        dropDown8Properties.setmEdtWebServiceData(parentTemplate4DropDownValue8DataFromWebservice);
        parentTemplate4DropDownValue9DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_data_from_webservice);
        dropDown9Properties.setmEdtWebServiceData(parentTemplate4DropDownValue9DataFromWebservice);
        parentTemplate4DropDownValue10DataFromWebservice = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_data_from_webservice);
        dropDown10Properties.setmEdtWebServiceData(parentTemplate4DropDownValue10DataFromWebservice);

        /* Drop down web service names */
        parentTemplate4DropDownValue1DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_data_webservice_name).split(",");
        // Entry 0 names the drop down's web service. String.split returns at least one entry for
        // any non-null text, so this check also passes for an empty property.
        if (parentTemplate4DropDownValue1DataWebserviceNames.length > 0) {
            dropDown1Properties.setmEdtWebServiceName(parentTemplate4DropDownValue1DataWebserviceNames[0]);
        }
        parentTemplate4DropDownValue2DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_data_webservice_name).split(",");
        if (parentTemplate4DropDownValue2DataWebserviceNames.length > 0) {
            dropDown2Properties.setmEdtWebServiceName(parentTemplate4DropDownValue2DataWebserviceNames[0]);
        }
        parentTemplate4DropDownValue3DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_data_webservice_name).split(",");
        if (parentTemplate4DropDownValue3DataWebserviceNames.length > 0) {
            dropDown3Properties.setmEdtWebServiceName(parentTemplate4DropDownValue3DataWebserviceNames[0]);
        }
        parentTemplate4DropDownValue4DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_data_webservice_name).split(",");
        if (parentTemplate4DropDownValue4DataWebserviceNames.length > 0) {
            dropDown4Properties.setmEdtWebServiceName(parentTemplate4DropDownValue4DataWebserviceNames[0]);
        }
        parentTemplate4DropDownValue5DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_data_webservice_name).split(",");
        if (parentTemplate4DropDownValue5DataWebserviceNames.length > 0) {
            dropDown5Properties.setmEdtWebServiceName(parentTemplate4DropDownValue5DataWebserviceNames[0]);
        }
        parentTemplate4DropDownValue6DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_data_webservice_name).split(",");
        if (parentTemplate4DropDownValue6DataWebserviceNames.length > 0) {
            dropDown6Properties.setmEdtWebServiceName(parentTemplate4DropDownValue6DataWebserviceNames[0]);
        }
        parentTemplate4DropDownValue7DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_data_webservice_name).split(",");
        if (parentTemplate4DropDownValue7DataWebserviceNames.length > 0) {
            dropDown7Properties.setmEdtWebServiceName(parentTemplate4DropDownValue7DataWebserviceNames[0]);
        }
        parentTemplate4DropDownValue8DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_data_webservice_name).split(",");
        if (parentTemplate4DropDownValue8DataWebserviceNames.length > 0) {
            dropDown8Properties.setmEdtWebServiceName(parentTemplate4DropDownValue8DataWebserviceNames[0]);
        }
        parentTemplate4DropDownValue9DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_data_webservice_name).split(",");
        if (parentTemplate4DropDownValue9DataWebserviceNames.length > 0) {
            dropDown9Properties.setmEdtWebServiceName(parentTemplate4DropDownValue9DataWebserviceNames[0]);
        }
        parentTemplate4DropDownValue10DataWebserviceNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_data_webservice_name).split(",");
        if (parentTemplate4DropDownValue10DataWebserviceNames.length > 0) {
            dropDown10Properties.setmEdtWebServiceName(parentTemplate4DropDownValue10DataWebserviceNames[0]);
        }

        /* Drop down action types */
        parentTemplate4DropDownValue1ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_action_type);
        dropDown1Properties.setmEdtActionType(parentTemplate4DropDownValue1ActionType);
        parentTemplate4DropDownValue2ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_action_type);
        dropDown2Properties.setmEdtActionType(parentTemplate4DropDownValue2ActionType);
        parentTemplate4DropDownValue3ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_action_type);
        dropDown3Properties.setmEdtActionType(parentTemplate4DropDownValue3ActionType);
        parentTemplate4DropDownValue4ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_action_type);
        dropDown4Properties.setmEdtActionType(parentTemplate4DropDownValue4ActionType);
        parentTemplate4DropDownValue5ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_action_type);
        dropDown5Properties.setmEdtActionType(parentTemplate4DropDownValue5ActionType);
        parentTemplate4DropDownValue6ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_action_type);
        dropDown6Properties.setmEdtActionType(parentTemplate4DropDownValue6ActionType);
        parentTemplate4DropDownValue7ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_action_type);
        dropDown7Properties.setmEdtActionType(parentTemplate4DropDownValue7ActionType);
        parentTemplate4DropDownValue8ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_action_type);
        dropDown8Properties.setmEdtActionType(parentTemplate4DropDownValue8ActionType);
        parentTemplate4DropDownValue9ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_action_type);
        dropDown9Properties.setmEdtActionType(parentTemplate4DropDownValue9ActionType);
        parentTemplate4DropDownValue10ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_action_type);
        dropDown10Properties.setmEdtActionType(parentTemplate4DropDownValue10ActionType);

        /* Drop down next templates */
        parentTemplate4DropDownValue1NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_next_template);
        // Each drop-down click listener passes its row's next template and properties file to
        // handleDropDownSelection.
        dropDown1Properties.setmEdtNextTemplate(parentTemplate4DropDownValue1NextTemplate);
        parentTemplate4DropDownValue2NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_next_template);
        dropDown2Properties.setmEdtNextTemplate(parentTemplate4DropDownValue2NextTemplate);
        parentTemplate4DropDownValue3NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_next_template);
        dropDown3Properties.setmEdtNextTemplate(parentTemplate4DropDownValue3NextTemplate);
        parentTemplate4DropDownValue4NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_next_template);
        dropDown4Properties.setmEdtNextTemplate(parentTemplate4DropDownValue4NextTemplate);
        parentTemplate4DropDownValue5NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_next_template);
        dropDown5Properties.setmEdtNextTemplate(parentTemplate4DropDownValue5NextTemplate);
        parentTemplate4DropDownValue6NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_next_template);
        dropDown6Properties.setmEdtNextTemplate(parentTemplate4DropDownValue6NextTemplate);
        parentTemplate4DropDownValue7NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_next_template);
        dropDown7Properties.setmEdtNextTemplate(parentTemplate4DropDownValue7NextTemplate);
        parentTemplate4DropDownValue8NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_next_template);
        dropDown8Properties.setmEdtNextTemplate(parentTemplate4DropDownValue8NextTemplate);
        parentTemplate4DropDownValue9NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_next_template);
        dropDown9Properties.setmEdtNextTemplate(parentTemplate4DropDownValue9NextTemplate);
        parentTemplate4DropDownValue10NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_next_template);
        dropDown10Properties.setmEdtNextTemplate(parentTemplate4DropDownValue10NextTemplate);

        /* Drop down next property files */
        parentTemplate4DropDownValue1NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value1_next_template_properties_file);
        dropDown1Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue1NextTemplatePropertiesFile);
        parentTemplate4DropDownValue2NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value2_next_template_properties_file);
        dropDown2Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue2NextTemplatePropertiesFile);
        parentTemplate4DropDownValue3NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value3_next_template_properties_file);
        dropDown3Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue3NextTemplatePropertiesFile);
        parentTemplate4DropDownValue4NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value4_next_template_properties_file);
        dropDown4Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue4NextTemplatePropertiesFile);
        parentTemplate4DropDownValue5NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value5_next_template_properties_file);
        dropDown5Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue5NextTemplatePropertiesFile);
        parentTemplate4DropDownValue6NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value6_next_template_properties_file);
        dropDown6Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue6NextTemplatePropertiesFile);
        parentTemplate4DropDownValue7NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value7_next_template_properties_file);
        dropDown7Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue7NextTemplatePropertiesFile);
        parentTemplate4DropDownValue8NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value8_next_template_properties_file);
        dropDown8Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue8NextTemplatePropertiesFile);
        parentTemplate4DropDownValue9NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value9_next_template_properties_file);
        dropDown9Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue9NextTemplatePropertiesFile);
        parentTemplate4DropDownValue10NextTemplatePropertiesFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_drop_down_value10_next_template_properties_file);
        dropDown10Properties.setmEdtNextPropertyFile(parentTemplate4DropDownValue10NextTemplatePropertiesFile);

        /* Button1 (back button) */
        button1Properties.setmBTnVisibility(parentTemplate4Button1Visibility);
        parentTemplate4Button1Text = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_text));
        button1Properties.setmBtnText(parentTemplate4Button1Text);
        parentTemplate4Button1TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_text_size);
        button1Properties.setmBtnTextSize(parentTemplate4Button1TextSize);
        parentTemplate4Button1TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_text_color);
        button1Properties.setmBtnTextColor(parentTemplate4Button1TextColor);
        parentTemplate4Button1TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_text_font);
        button1Properties.setmBtnTextFont(parentTemplate4Button1TextFont);
        parentTemplate4Button1BackgroundColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_background_color);
        button1Properties.setmBtnBackGroundColor(parentTemplate4Button1BackgroundColor);
        parentTemplate4Button1TextVisibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_text_visibility);
        button1Properties.setmBtnTextVisibility(parentTemplate4Button1TextVisibility);
        parentTemplate4Button1ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_action_type);
        button1Properties.setmBtnActionType(parentTemplate4Button1ActionType);
        parentTemplate4Button1AttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_font_attributes_override);
        button1Properties.setmBtnAttributesOverride(parentTemplate4Button1AttributesOverride);
        parentTemplate4Button1NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_next_template);
        button1Properties.setmBtnNextTemplate(parentTemplate4Button1NextTemplate);
        parentTemplate4Button1NextPropertyFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_next_template_properties_file);
        button1Properties.setmBtnNextTemplatePropertFileName(parentTemplate4Button1NextPropertyFile);
        // Comma-separated: when button 1 is clicked, entry 0 becomes the processor code and entry
        // 1 the transaction type.
        button1ApiNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button1_web_service_api_name).split(",");
        if (button1ApiNames.length > 0) {
            button1Properties.setmBTnWebServiceAPI(button1ApiNames[0]);
        }

        /* Button2 (proceed button) */
        button2Properties.setmBTnVisibility(parentTemplate4Button2Visibility);
        parentTemplate4Button2Text = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_text));
        button2Properties.setmBtnText(parentTemplate4Button2Text);
        parentTemplate4Button2TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_text_color);
        button2Properties.setmBtnTextColor(parentTemplate4Button2TextColor);
        parentTemplate4Button2TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_text_size);
        button2Properties.setmBtnTextSize(parentTemplate4Button2TextSize);
        parentTemplate4Button2TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_text_font);
        button2Properties.setmBtnTextFont(parentTemplate4Button2TextFont);
        parentTemplate4Button2BackgroundColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_background_color);
        button2Properties.setmBtnBackGroundColor(parentTemplate4Button2BackgroundColor);
        parentTemplate4Button2TextVisibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_text_visibility);
        button2Properties.setmBtnTextVisibility(parentTemplate4Button2TextVisibility);
        parentTemplate4Button2ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_action_type);
        button2Properties.setmBtnActionType(parentTemplate4Button2ActionType);
        parentTemplate4Button2NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_next_template);
        button2Properties.setmBtnNextTemplate(parentTemplate4Button2NextTemplate);
        parentTemplate4Button2AttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_font_attributes_override);
        button2Properties.setmBtnAttributesOverride(parentTemplate4Button2AttributesOverride);
        parentTemplate4Button2NextPropertyFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_next_template_properties_file);
        button2Properties.setmBtnNextTemplatePropertFileName(parentTemplate4Button2NextPropertyFile);
        button2ApiNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button2_web_service_api_name).split(",");
        if (button2ApiNames.length > 0) {
            button2Properties.setmBTnWebServiceAPI(button2ApiNames[0]);
        }

        /* Button3 */
        parentTemplate4Button3Text = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_text));
        button3Properties.setmBtnText(parentTemplate4Button3Text);
        parentTemplate4Button3TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_text_size);
        button3Properties.setmBtnTextSize(parentTemplate4Button3TextSize);
        parentTemplate4Button3TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_text_color);
        button3Properties.setmBtnTextColor(parentTemplate4Button3TextColor);
        parentTemplate4Button3TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_text_font);
        button3Properties.setmBtnTextFont(parentTemplate4Button3TextFont);
        parentTemplate4Button3BackgroundColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_background_color);
        button3Properties.setmBtnBackGroundColor(parentTemplate4Button3BackgroundColor);
        parentTemplate4Button3TextVisibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_text_visibility);
        button3Properties.setmBtnTextVisibility(parentTemplate4Button3TextVisibility);
        parentTemplate4Button3ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_action_type);
        button3Properties.setmBtnActionType(parentTemplate4Button3ActionType);
        parentTemplate4Button3AttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_font_attributes_override);
        button3Properties.setmBtnAttributesOverride(parentTemplate4Button3AttributesOverride);
        parentTemplate4Button3NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_next_template);
        button3Properties.setmBtnNextTemplate(parentTemplate4Button3NextTemplate);
        parentTemplate4Button3NextPropertyFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_next_template_properties_file);
        button3Properties.setmBtnNextTemplatePropertFileName(parentTemplate4Button3NextPropertyFile);
        button3ApiNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button3_web_service_api_name).split(",");
        if (button3ApiNames.length > 0) {
            button3Properties.setmBTnWebServiceAPI(button3ApiNames[0]);
        }

        /* Button4 */
        parentTemplate4Button4Text = instance.getProperty(instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_text));
        button4Properties.setmBtnText(parentTemplate4Button4Text);
        parentTemplate4Button4TextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_text_size);
        button4Properties.setmBtnTextSize(parentTemplate4Button4TextSize);
        parentTemplate4Button4TextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_text_color);
        button4Properties.setmBtnTextColor(parentTemplate4Button4TextColor);
        parentTemplate4Button4TextFont = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_text_font);
        button4Properties.setmBtnTextFont(parentTemplate4Button4TextFont);
        parentTemplate4Button4BackgroundColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_background_color);
        button4Properties.setmBtnBackGroundColor(parentTemplate4Button4BackgroundColor);
        parentTemplate4Button4TextVisibility = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_text_visibility);
        button4Properties.setmBtnTextVisibility(parentTemplate4Button4TextVisibility);
        parentTemplate4Button4ActionType = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_action_type);
        button4Properties.setmBtnActionType(parentTemplate4Button4ActionType);
        parentTemplate4Button4AttributesOverride = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_font_attributes_override);
        button4Properties.setmBtnAttributesOverride(parentTemplate4Button4AttributesOverride);
        parentTemplate4Button4NextTemplate = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_next_template);
        button4Properties.setmBtnNextTemplate(parentTemplate4Button4NextTemplate);
        parentTemplate4Button4NextPropertyFile = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_next_template_properties_file);
        button4Properties.setmBtnNextTemplatePropertFileName(parentTemplate4Button4NextPropertyFile);
        button4ApiNames = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button4_web_service_api_name).split(",");
        if (button4ApiNames.length > 0) {
            button4Properties.setmBTnWebServiceAPI(button4ApiNames[0]);
        }

        // Shared button defaults, passed to setButtonProperties for each button whose override is
        // "false", before AppUtils applies the holders to the buttons.
        String buttonTextColor = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button_text_color);
        String buttonTextStyle = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button_text_style);
        String buttonTextSize = instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_button_text_size);
        if (parentTemplate4Button1AttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setButtonProperties(button1Properties, buttonTextSize, buttonTextColor, buttonTextStyle);
        }
        if (parentTemplate4Button2AttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setButtonProperties(button2Properties, buttonTextSize, buttonTextColor, buttonTextStyle);
        }
        if (parentTemplate4Button3AttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setButtonProperties(button3Properties, buttonTextSize, buttonTextColor, buttonTextStyle);
        }
        if (parentTemplate4Button4AttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            instance.setButtonProperties(button4Properties, buttonTextSize, buttonTextColor, buttonTextStyle);
        }
        // The holders are applied only after all per-button and shared values are set; applying
        // them earlier would leave those values off the buttons.
        AppUtils.applyButtonProperties(backButton, button1Properties);
        AppUtils.applyButtonProperties(proceedButton, button2Properties);
        AppUtils.applyButtonProperties(button3, button3Properties);
        AppUtils.applyButtonProperties(button4, button4Properties);

        // The title holder still holds a key. When the resolved text starts with "{0}",
        // updateTitle fills its placeholders with a count of 0 and the active profile.
        AppUtils.applyTextViewProperties(titleTextView, titleProperties);
        String title = instance.getProperty(titleProperties.getmText());
        AppLogger.logDebug(logTag3, "title is =========" + title);
        if (title.trim().startsWith("{0}")) {
            updateTitle("0");
        }

        AppUtils.applyTextViewProperties(textView1, label1Properties);
        AppUtils.applyTextViewProperties(textView2, label2Properties);
        AppUtils.applyTextViewProperties(textView3, label3Properties);
        AppUtils.applyTextViewProperties(textView4, label4Properties);
        AppUtils.applyTextViewProperties(textView5, label5Properties);
        AppUtils.applyTextViewProperties(textView6, label6Properties);
        AppUtils.applyTextViewProperties(textView7, label7Properties);
        AppUtils.applyTextViewProperties(textView8, label8Properties);
        AppUtils.applyTextViewProperties(textView9, label9Properties);
        AppUtils.applyTextViewProperties(textView10, label10Properties);

        // Prefill values are looked up in the arguments by each input's type and stored in the
        // holders, before the holders are applied to the fields below.
        fillPropertiesFromBundle(value1Properties);
        fillPropertiesFromBundle(value2Properties);
        fillPropertiesFromBundle(value3Properties);
        fillPropertiesFromBundle(value4Properties);
        fillPropertiesFromBundle(value5Properties);
        fillPropertiesFromBundle(value6Properties);
        fillPropertiesFromBundle(value7Properties);
        fillPropertiesFromBundle(value8Properties);
        fillPropertiesFromBundle(value9Properties);
        fillPropertiesFromBundle(value10Properties);
        // Exact "0220" disables field 1, so its prefilled value cannot be edited.
        if (formArguments.containsKey("ProcessorCode") && formArguments.getString("ProcessorCode").equals("0220")) {
            field1Edit.setEnabled(false);
        }
        AppUtils.applyEditTextProperties(field1Edit, value1Properties);
        AppUtils.applyEditTextProperties(field2Edit, value2Properties);
        AppUtils.applyEditTextProperties(field3Edit, value3Properties);
        AppUtils.applyEditTextProperties(field4Edit, value4Properties);
        AppUtils.applyEditTextProperties(field5Edit, value5Properties);
        AppUtils.applyEditTextProperties(field6Edit, value6Properties);
        AppUtils.applyEditTextProperties(field7Edit, value7Properties);
        AppUtils.applyEditTextProperties(field8Edit, value8Properties);
        AppUtils.applyEditTextProperties(field9Edit, value9Properties);
        AppUtils.applyEditTextProperties(field10Edit, value10Properties);
        // Added in row order for collectFormValues and setupFieldVisibility.
        editPropertiesList.add(value1Properties);
        editPropertiesList.add(value2Properties);
        editPropertiesList.add(value3Properties);
        editPropertiesList.add(value4Properties);
        editPropertiesList.add(value5Properties);
        editPropertiesList.add(value6Properties);
        editPropertiesList.add(value7Properties);
        editPropertiesList.add(value8Properties);
        editPropertiesList.add(value9Properties);
        editPropertiesList.add(value10Properties);

        // Drop-down fields are filled directly from the arguments. An "id#name" value shows the
        // name and leaves the id in the arguments.
        fillFieldFromBundle(spinnerField1, parentTemplate4DropDownValue1Inputype);
        fillFieldFromBundle(spinnerField2, parentTemplate4DropDownValue2Inputype);
        fillFieldFromBundle(spinnerField3, parentTemplate4DropDownValue3Inputype);
        fillFieldFromBundle(spinnerField4, parentTemplate4DropDownValue4Inputype);
        fillFieldFromBundle(spinnerField5, parentTemplate4DropDownValue5Inputype);
        fillFieldFromBundle(spinnerField6, parentTemplate4DropDownValue6Inputype);
        fillFieldFromBundle(spinnerField7, parentTemplate4DropDownValue7Inputype);
        fillFieldFromBundle(spinnerField8, parentTemplate4DropDownValue8Inputype);
        fillFieldFromBundle(spinnerField9, parentTemplate4DropDownValue9Inputype);
        fillFieldFromBundle(spinnerField10, parentTemplate4DropDownValue10Inputype);
        AppUtils.applyEditTextStyle(spinnerField1, dropDown1Properties);
        AppUtils.applyEditTextStyle(spinnerField2, dropDown2Properties);
        AppUtils.applyEditTextStyle(spinnerField3, dropDown3Properties);
        AppUtils.applyEditTextStyle(spinnerField4, dropDown4Properties);
        AppUtils.applyEditTextStyle(spinnerField5, dropDown5Properties);
        AppUtils.applyEditTextStyle(spinnerField6, dropDown6Properties);
        AppUtils.applyEditTextStyle(spinnerField7, dropDown7Properties);
        AppUtils.applyEditTextStyle(spinnerField8, dropDown8Properties);
        AppUtils.applyEditTextStyle(spinnerField9, dropDown9Properties);
        AppUtils.applyEditTextStyle(spinnerField10, dropDown10Properties);
        // Drop-down holders, in row order, for setupFieldVisibility.
        editPropertiesListAlt.add(dropDown1Properties);
        editPropertiesListAlt.add(dropDown2Properties);
        editPropertiesListAlt.add(dropDown3Properties);
        editPropertiesListAlt.add(dropDown4Properties);
        editPropertiesListAlt.add(dropDown5Properties);
        editPropertiesListAlt.add(dropDown6Properties);
        editPropertiesListAlt.add(dropDown7Properties);
        editPropertiesListAlt.add(dropDown8Properties);
        editPropertiesListAlt.add(dropDown9Properties);
        editPropertiesListAlt.add(dropDown10Properties);

        // Proceed: records this button's values, then acts. Processor code "7001" validates and
        // opens the photo dialog; with no location tagged it asks for confirmation; otherwise it
        // submits. The values are kept in fields because the confirmation dialog and later server
        // replies use them after this listener returns.
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Field 7's text is captured at click time, before the form is collected.
                field7Text = field7Edit.getText().toString();
                try {
                    // String.split returns at least one entry, so entry 0 exists for any non-null
                    // names; entry 1 exists only when the property contains a comma.
                    if (button2ApiNames.length > 0) {
                        selectedProcessorCode = button2ApiNames[0];
                    }
                    if (button2ApiNames.length > 1) {
                        selectedTransactionType = button2ApiNames[1];
                    }
                    selectedActionType = parentTemplate4Button2ActionType;
                    selectedNextTemplate = parentTemplate4Button2NextTemplate;
                    selectedNextPropertyFile = parentTemplate4Button2NextPropertyFile;
                    if (selectedProcessorCode.equalsIgnoreCase(String.valueOf(IMAGE_UPLOAD_CODE))) {
                        validationMessage = ActionHandler.findFirstValidationError(editTextList, validationList, visibilityFlags, labelTexts,
                                spinnerList, valueVisibilities, inputVisibilities);
                        if (TextUtils.isEmpty(validationMessage)) {
                            showPhotoOptionsDialog();
                        } else {
                            AppUtils.showToast(getActivity(), validationMessage);
                        }
                    } else if (TextUtils.isEmpty(taggedLocation)) {
                        // Confirm id 2 submits without a tag when the user agrees.
                        showConfirmDialog(2, getString(R.string.tag_retailer),
                                getString(R.string.retailer_not_tagged_msg));
                    } else {
                        submitForm();
                    }
                } catch (Exception e) {
                    AppLogger.logDebug("exception in onClick", e.getMessage().toString());
                }
            }
        });
        // Back button: same flow as proceed, using button 1's values, but without the location
        // check.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (button1ApiNames.length > 0) {
                        selectedProcessorCode = button1ApiNames[0];
                    }
                    if (button1ApiNames.length > 1) {
                        selectedTransactionType = button1ApiNames[1];
                    }
                    selectedActionType = parentTemplate4Button1ActionType;
                    selectedNextTemplate = parentTemplate4Button1NextTemplate;
                    selectedNextPropertyFile = parentTemplate4Button1NextPropertyFile;
                    AppLogger.logDebug(logTag3, "btn_horizental1 ON CLICK mBtn1Action is" + selectedActionType);
                    if (selectedProcessorCode.equalsIgnoreCase(String.valueOf(IMAGE_UPLOAD_CODE))) {
                        validationMessage = ActionHandler.findFirstValidationError(editTextList, validationList, visibilityFlags, labelTexts,
                                spinnerList, valueVisibilities, inputVisibilities);
                        if (TextUtils.isEmpty(validationMessage)) {
                            showPhotoOptionsDialog();
                        } else {
                            AppUtils.showToast(getActivity(), validationMessage);
                        }
                    } else {
                        submitForm();
                    }
                } catch (Exception e) {
                    // Failures are logged without a toast.
                    AppLogger.logError(logTag3, "Error", e);
                }
            }
        });
        // Button 3: same flow as the back button, using button 3's values.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logDebug(logTag3, "btn_horizental1 ON CLICK mBtn1Action is" + parentTemplate4Button2ActionType);
                try {
                    if (button3ApiNames.length > 0) {
                        selectedProcessorCode = button3ApiNames[0];
                    }
                    if (button3ApiNames.length > 1) {
                        selectedTransactionType = button3ApiNames[1];
                    }
                    selectedActionType = parentTemplate4Button3ActionType;
                    selectedNextTemplate = parentTemplate4Button3NextTemplate;
                    selectedNextPropertyFile = parentTemplate4Button3NextPropertyFile;
                    AppLogger.logDebug(logTag3, "btn_horizental1 ON CLICK mBtn1Action is" + selectedActionType);
                    if (selectedProcessorCode.equalsIgnoreCase(String.valueOf(IMAGE_UPLOAD_CODE))) {
                        validationMessage = ActionHandler.findFirstValidationError(editTextList, validationList, visibilityFlags, labelTexts,
                                spinnerList, valueVisibilities, inputVisibilities);
                        if (TextUtils.isEmpty(validationMessage)) {
                            showPhotoOptionsDialog();
                        } else {
                            AppUtils.showToast(getActivity(), validationMessage);
                        }
                    } else {
                        submitForm();
                    }
                } catch (Exception e) {
                    AppLogger.logDebug("exception in onClick", e.getMessage());
                }
            }
        });
        // Button 4: same flow, using button 4's values.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logDebug(logTag3, "btn_horizental1 ON CLICK mBtn1Action is" + parentTemplate4Button2ActionType);
                try {
                    if (button4ApiNames.length > 0) {
                        selectedProcessorCode = button4ApiNames[0];
                    }
                    if (button4ApiNames.length > 1) {
                        selectedTransactionType = button4ApiNames[1];
                    }
                    selectedActionType = parentTemplate4Button4ActionType;
                    selectedNextTemplate = parentTemplate4Button4NextTemplate;
                    selectedNextPropertyFile = parentTemplate4Button4NextPropertyFile;
                    AppLogger.logDebug(logTag3, "btn_horizental1 ON CLICK mBtn1Action is" + selectedActionType);
                    if (selectedProcessorCode.equalsIgnoreCase(String.valueOf(IMAGE_UPLOAD_CODE))) {
                        validationMessage = ActionHandler.findFirstValidationError(editTextList, validationList, visibilityFlags, labelTexts,
                                spinnerList, valueVisibilities, inputVisibilities);
                        if (TextUtils.isEmpty(validationMessage)) {
                            showPhotoOptionsDialog();
                        } else {
                            AppUtils.showToast(getActivity(), validationMessage);
                        }
                    } else {
                        submitForm();
                    }
                } catch (Exception e) {
                    AppLogger.logDebug("exception in onClick", e.getMessage());
                }
            }
        });
        // Drop-down row 1. selectedDropDownType and selectedDropDownParamType are set before
        // handleDropDownSelection, because its local path and the later setDropDownSelection read
        // them. Row number 1 is the row code that comes back with the pick. The row's next
        // properties file is passed as nextSpinnerPropertyFile and its next template as the last
        // argument.
        spinnerField1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue1DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue1Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue1DataFromWebservice, names, 1,
                        parentTemplate4DropDownValue1NextTemplatePropertiesFile, parentTemplate4DropDownValue1NextTemplate);
            }
        });
        // Row 2: same as row 1, with row code 2.
        spinnerField2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue2DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue2Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue2DataFromWebservice, names, 2,
                        parentTemplate4DropDownValue2NextTemplatePropertiesFile, parentTemplate4DropDownValue2NextTemplate);
            }
        });
        spinnerField3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue3DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue3Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue3DataFromWebservice, names, 3,
                        parentTemplate4DropDownValue3NextTemplatePropertiesFile, parentTemplate4DropDownValue3NextTemplate);
            }
        });
        // Row 4: same pattern with row code 4; the same holds for every row down to 10.
        spinnerField4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue4DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue4Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue4DataFromWebservice, names, 4,
                        parentTemplate4DropDownValue4NextTemplatePropertiesFile, parentTemplate4DropDownValue4NextTemplate);
            }
        });
        spinnerField5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue5DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue5Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue5DataFromWebservice, names, 5,
                        parentTemplate4DropDownValue5NextTemplatePropertiesFile, parentTemplate4DropDownValue5NextTemplate);
            }
        });
        spinnerField6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue6DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue6Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue6DataFromWebservice, names, 6,
                        parentTemplate4DropDownValue6NextTemplatePropertiesFile, parentTemplate4DropDownValue6NextTemplate);
            }
        });
        spinnerField7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue7DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue7Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue7DataFromWebservice, names, 7,
                        parentTemplate4DropDownValue7NextTemplatePropertiesFile, parentTemplate4DropDownValue7NextTemplate);
            }
        });
        spinnerField8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue8DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue8Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue8DataFromWebservice, names, 8,
                        parentTemplate4DropDownValue8NextTemplatePropertiesFile, parentTemplate4DropDownValue8NextTemplate);
            }
        });
        spinnerField9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue9DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue9Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue9DataFromWebservice, names, 9,
                        parentTemplate4DropDownValue9NextTemplatePropertiesFile, parentTemplate4DropDownValue9NextTemplate);
            }
        });
        // Row 10, the last, with row code 10; setDropDownSelection maps codes 1 to 10 onto
        // spinnerField1 to spinnerField10.
        spinnerField10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] names = parentTemplate4DropDownValue10DataWebserviceNames;
                selectedDropDownType = names[0];
                selectedDropDownParamType = parentTemplate4DropDownValue10Inputype;
                handleDropDownSelection(parentTemplate4DropDownValue10DataFromWebservice, names, 10,
                        parentTemplate4DropDownValue10NextTemplatePropertiesFile, parentTemplate4DropDownValue10NextTemplate);
            }
        });
        // Runs last, when all per-row lists hold ten entries. It fills validationList and
        // overrides the row container visibility set earlier in this method.
        setupFieldVisibility();
    }

    /**
     * Sends the form with the values of the button that was clicked last.
     */
    public void submitForm() {
        // The form is collected first, and the navigation keys are then written over it. So a form
        // input whose type is PROPERTIES_FILE_NAME, nextTempalteName, ProcessorCode or
        // transactionType is replaced by the button's value. PROPERTIES_FILE_NAME is written into
        // the fragment's own arguments, which is why initArguments keeps the file the fragment was
        // opened with.
        formArguments = collectFormValues();
        formArguments.putString("PROPERTIES_FILE_NAME", selectedNextPropertyFile);
        formArguments.putString("nextTempalteName", selectedNextTemplate);
        formArguments.putString("ProcessorCode", selectedProcessorCode);
        formArguments.putString("transactionType", selectedTransactionType);
        // PopupTemplateFragment's static listener is pointed here before the action runs.
        PopupTemplateFragment.primaryListener = this;
        // ActionHandler receives all the parallel per-row lists in row order, together with the
        // bundle and the host's fragment manager.
        ActionHandler.handleButtonAction(selectedActionType, formArguments, editTextList,
                validationList, visibilityFlags, labelTexts, this, R.id.navigation_template_content_framelayout, getActivity(), this, this,
                spinnerList, valueVisibilities, inputVisibilities, null, getActivity().getSupportFragmentManager());
    }

    /**
     * This will be called to start launch task service, for fetching the controls and files.
     */
    public void startLaunchTask() {
        // Requests code "0044" with transaction type "218" and no progress dialog. The reply
        // reaches onWebServiceSuccess, which starts LaunchTaskService and submits the form.
        Bundle bundle = new Bundle();
        bundle.putString("TransactionType", "218");
        bundle.putString("ProcessorCode", "0044");
        bundle.putString("is_it_required_progress_dialog", "false");
        ActionHandler.submitRequest("0044", bundle, getActivity(), this);
    }

    /**
     * Loads the title bar values from the properties file.
     */
    public void loadTitleBar() {

        // The title bar values come from the same properties file, so formProperties must be
        // loaded first. In onResume this method runs before initArguments and uses the file loaded
        // earlier.
        String imageVisibility = ObayPayApplication.instance.getPropertyValue(formProperties, "parent_template4_titlebar_image_visibility");
        ObayPayApplication.instance.getPropertyValue(formProperties, "parent_template4_titlebar_label_visibility");
        String titleText = ObayPayApplication.instance.getPropertyValue(formProperties, "parent_template4_titlebar_label_text");
        String titleColor = ObayPayApplication.instance.getPropertyValue(formProperties, "parent_template4_titlebar_label_text_color");
        String titleTextSize = ObayPayApplication.instance.getPropertyValue(formProperties, "parent_template4_titlebar_label_text_size");
        String titleTextStyle = ObayPayApplication.instance.getPropertyValue(formProperties, "parent_template4_titlebar_label_text_style");

        TextViewProperties textElementProperties = new TextViewProperties();

        textElementProperties.setmText(titleText);
        ObayPayApplication.instance.setTextViewProperties(textElementProperties, titleColor, titleTextStyle, titleTextSize);
        // The drawer indicator is turned on only when the host is LoginAndSignupActivity.
        if (getActivity() instanceof LoginAndSignupActivity) {
            LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
        }

        // configureActionBar from the base class receives the title text, the image visibility and
        // the styled holder.
        configureActionBar("true", titleText, "false", imageVisibility, textElementProperties);
    }

    @Override
    public void onResume() {
        // Title and properties are refreshed on each resume; a NullPointerException is logged
        // rather than rethrown.
        super.onResume();

        try {
            loadTitleBar();
            initArguments();
        } catch (NullPointerException ex) {
            AppLogger.logError(logTag3, "Error", ex);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated before initViews, because every view lookup there goes through
        // rootView.
        rootView = inflater.inflate(R.layout.parent_template11, container, false);
        // The date picker is created before initViews, whose click wiring can send taps to it.
        datePicker = new DatePickerFragment();
        initViews();
        // A manager exists from the start, so settings results with request code 1001 and the
        // location callbacks have one even before startLocationFetch runs.
        locationHelper = new DeviceLocationManager(getActivity(), this);
        try {
            // Color.parseColor throws for a malformed value, and any exception here falls back to
            // the configured default colour.
            rootView.setBackgroundColor(Color.parseColor(ObayPayApplication.instance.getPropertyValue(formProperties, TemplateKeys.parent_template4_background_color)));
        } catch (Exception e) {
            rootView.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
            AppLogger.logError(logTag3, "Error", e);
        }
        // Consume touches so they do not reach the views below this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        return rootView;
    }

    /**
     * Fills the field from the stored value; a value of the form "id#name" shows the name
     * and keeps the id in the arguments.
     */
    public EditText fillFieldFromBundle(EditText field, String parentTemplate4Value1Name) {

        // Stored "12#Cash" shows Cash and leaves "12" under the key. "null#Cash" leaves an empty
        // id. "1#A#B" shows A, since only the first two parts are used. "Cash" without # is shown
        // as it is, and the bare text "null" is shown as empty.
        if (formArguments.containsKey(parentTemplate4Value1Name)) {
            String value = formArguments.getString(parentTemplate4Value1Name);
            String[] fullName = value.split("#");
            if (fullName.length > 1) {

                // Parts equal to "null", ignoring case, become empty text.
                String value1 = fullName[1].equalsIgnoreCase("null") ? "" : fullName[1];
                field.setText(value1);
                String value2 = fullName[0].equalsIgnoreCase("null") ? "" : fullName[0];
                formArguments.putString(parentTemplate4Value1Name, value2);
            } else {
                value = value.equalsIgnoreCase("null") ? "" : value;
                field.setText(value);
            }
        }
        return field;
    }

    public EditTextProperties fillPropertiesFromBundle(EditTextProperties field) {

        // The holder's input type is the argument key. A stored "null", ignoring case, becomes
        // empty text, and a missing key leaves the holder's value unchanged.
        String parentTemplate4Value1Name = field.getmEdtInputType();
        if (formArguments.containsKey(parentTemplate4Value1Name)) {
            String value = formArguments.getString(parentTemplate4Value1Name);
            value = value.equalsIgnoreCase("null") ? "" : value;
            field.setmEdtValue(value);
        }
        return field;
    }

    /**
     * The onActivityResult has been overidden to get the values of selected items from fragmetns to
     * attach it to the field it requires and the location as well.
     *
     * @param requestCode: this is receiving the request code for matching it with the fragment
     *                      calling constant
     * @param resultCode:  this is resulting the code thats specified in the intent
     * @param data:-       this contains the data transferred between fragmets.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The drop-down copies below run for every result, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);

        Uri selectedImageUri;
        if (dropDownType.equalsIgnoreCase(GENDER)) {
            formArguments.putString("PaymentDetails4", dropDownSelectionValue);
        }
        if (dropDownType.equalsIgnoreCase(IDENTIFICATION)) {
            formArguments.putString("NationalID", dropDownSelectionValue);
        }
        if (dropDownType.equalsIgnoreCase(DKYC_DOCUMENT_TYPE)) {
            formArguments.putString("PaymentDetails2", dropDownSelectionValue);
        }
        // Code 143 carries a list pick. The result code, not the request code, is passed on as the
        // row code, so the list screen must finish with the row number 1 to 10 for the name to
        // reach a field.
        if (requestCode == 143) {
            if (data != null) {
                if (data.hasExtra("SelectedItem")) {
                    selectedItemName = data.getStringExtra("SelectedItem");
                }
                if (data.hasExtra("SelectedItemID")) {
                    selectedItemId = data.getStringExtra("SelectedItemID");
                }
            }
            // The id is kept for the GENDER, IDENTIFICATION and DKYC_DOCUMENT_TYPE copies at the
            // top of this method.
            dropDownSelectionValue = selectedItemId;

            setDropDownSelection(selectedItemId, selectedItemName, "" + resultCode);

        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_CANCELED) {
                clearLocationTag();
            }
            locationHelper.handleActivityResult(resultCode, data);
        }
        // Results with codes 143 and 1001 also reach this block and leave through the final else.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == TAKE_PICTURE) {
                // A camera shot is sent on to cropping, and its own path is stored now; a
                // successful crop later replaces it with the cropped file's path.
                cropImage(cameraImageUri);
                selectedImageUri = cameraImageUri;
                requestCode = TAKE_PICTURE;
            } else if (requestCode == SELECT_PICTURE) {
                // The gallery returns the image URI in the result Intent.
                selectedImageUri = data.getData();
                requestCode = SELECT_PICTURE;
            } else if (requestCode == CROP_IMAGE) {
                selectedImageUri = cropImageUri;
                requestCode = CROP_IMAGE;
            } else {
                return;
            }

            handleImageResult(selectedImageUri, requestCode);
        }
    }

    /**
     * Starts the location fetch when the location permission is granted, otherwise clears the tag.
     *
     * @param requestCode  this parameter contains the request code
     * @param permissions  this contains the permission parameter array
     * @param grantResults this contains the grant results for permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Code 4 is the fine-location request from checkLocationPermission. An empty grantResults
        // array, which the platform delivers when the request is interrupted, counts as a denial:
        // the tag is cleared and a toast is shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationFetch();
                } else {
                    clearLocationTag();
                    AppUtils.showToast(getActivity(),
                            getString(R.string.location_permission_msg));
                }
        }
    }

    /**
     * The first location closes the progress dialog, tags the position and stops tracking, so each
     * fetch tags one position.
     */
    @Override
    public void onLocationChanged(Location location) {
        dismissLocationProgress();
        showTaggedLocation(location);
        locationHelper.stopTracking();
    }

    /**
     * Starts the crop activity for the given image.
     */
    public void cropImage(Uri source) {
        // Sends the image to an app handling the crop action, asking for a 350 by 350 result
        // written to a new Crop file; the result returns with CROP_IMAGE. If no app handles the
        // action, startActivityForResult throws ActivityNotFoundException and a toast is shown.
        // Other errors are only logged.
        try {
            AppLogger.logDebug(logTag3, "From cropImage");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 0);
            intent.putExtra("aspectY", 0);
            intent.putExtra("outputX", 350);
            intent.putExtra("outputY", 350);
            intent.putExtra("scale", true);
            intent.putExtra("scaleType", "centerCrop");

            cropImageUri = createImageUri(TEMP_CROP_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
            startActivityForResult(intent, CROP_IMAGE);
            AppLogger.logDebug(logTag3, "From cropImage end");

        } catch (ActivityNotFoundException anfe) {
            String cropIntentIsNotFound = ObayPayApplication.instance.getProperty("label_id_crop_intent_is_not_found");
            AppUtils.showToast(getActivity(), cropIntentIsNotFound);
        } catch (Exception e) {
            AppLogger.logError(logTag3, "Error", e);
        }
    }

    /**
     * Only TransactionResponse replies are handled; other callback types are ignored.
     */
    @Override
    public void onSuccess(ResponseCallback callback) {
        if (callback instanceof TransactionResponse) {
            onWebServiceSuccess((TransactionResponse) callback);
        }
    }

    @Override
    public void onError(TransactionResponse pojo) {
    }

    /**
     * Starts the resolution offered by Play services with request code 1001, so the result lands
     * in onActivityResult. A failure to start it is only printed.
     */
    @Override
    public void onLocationSettingsFailed(com.google.android.gms.common.api.ResolvableApiException locationSettingsResult) {
        try {
            startIntentSenderForResult(locationSettingsResult.getResolution().getIntentSender(), 1001, null, 0, 0,
                    0, null);
        } catch (IntentSender.SendIntentException previewException) {
            previewException.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
    }

    /**
     * Failures show only the error message as a toast; the processor code and transaction type are
     * not used.
     */
    @Override
    public void onFailure(String processorCode, String transactionType, String errorMessage) {
        AppUtils.showToast(getActivity(), errorMessage);
    }

    /**
     * ActionHandler receives the application's dialog list and true, together with the given
     * description and the response's error message.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> transactionTypeSixList, boolean isPinValidated, String processDescription,
                              TransactionResponse transactionTypeDetails2) {
        AppLogger.logDebug(logTag3, "FROM ParentTemplate4 onDialogFinished");
        ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true, editTextList, spinnerList, processDescription,
                transactionTypeDetails2.getErrorMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Receives a drop-down pick with its id, name and row code, and stores it through
     * setDropDownSelection.
     */
    @Override
    public void reportError(String dropDownId, String dropDownValue, String pDropDownRequestCode) {
        AppLogger.logDebug(logTag3, "pDropDownId IS ===" + dropDownId);
        AppLogger.logDebug(logTag3, "pDropDownValue IS ===" + dropDownValue);
        AppLogger.logDebug(logTag3, "pDropDownRequestCode IS ===" + pDropDownRequestCode);
        setDropDownSelection(dropDownId, dropDownValue, pDropDownRequestCode);
    }

    /**
     * Stores the selected drop down value and shows it in the drop down field of the request code.
     *
     * @param dropDownId           : the id of the selected item.
     * @param dropDownName         : the name of the selected item.
     * @param pDropDownRequestCode : This will map on the particular id of the view
     */
    public void setDropDownSelection(String dropDownId, String dropDownName, String pDropDownRequestCode) {

        AppLogger.logDebug(logTag3, "mSelectedDropDownType===" + selectedDropDownType);
        AppLogger.logDebug(logTag3, "mSelectedDropDownParamType===" + selectedDropDownParamType);
        AppLogger.logDebug(logTag3, "dropDownId===" + dropDownId);
        AppLogger.logDebug(logTag3, "dropDownName===" + dropDownName);
        // putSelection writes the pick into the arguments using the types of the drop down opened
        // last. A pick that arrives after another drop down was opened is therefore stored under
        // that later drop down's types.
        ActionHandler.putSelection(selectedDropDownType, selectedDropDownParamType, dropDownId, formArguments, dropDownName);
        // Integer.parseInt throws NumberFormatException for non-numeric text. A number outside 1
        // to 10 only updates the arguments: "3" sets spinnerField3, while "11" changes no field.
        int requestCode = Integer.parseInt(pDropDownRequestCode);
        switch (requestCode) {
            case 1:
                spinnerField1.setText(dropDownName);
                break;
            case 2:
                spinnerField2.setText(dropDownName);
                break;
            case 3:
                spinnerField3.setText(dropDownName);
                break;
            case 4:
                spinnerField4.setText(dropDownName);
                break;
            case 5:
                spinnerField5.setText(dropDownName);
                break;
            case 6:
                spinnerField6.setText(dropDownName);
                break;
            case 7:
                spinnerField7.setText(dropDownName);
                break;
            case 8:
                spinnerField8.setText(dropDownName);
                break;
            case 9:
                spinnerField9.setText(dropDownName);
                break;
            case 10:
                spinnerField10.setText(dropDownName);
                break;
            default:
                break;
        }
    }

    /**
     * Called when tracking begins; shows the blocking progress dialog that onLocationChanged
     * dismisses.
     */
    @Override
    public void onTrackingStarted() {
        showLocationProgress();
    }

    /**
     * This will create the file and return the URI
     */
    public Uri createImageUri(String tempCameraPhoto) {
        // Returns a file: URI for a new path; this method creates no file, only the path.
        return Uri.fromFile(createImageFile(tempCameraPhoto));
    }

    /**
     * Shows the title with the number of comma separated entries in the given text and the
     * active profile.
     *
     * @return the number of entries, or the given text when the title could not be set
     */
    public String updateTitle(String tag) {
        // For example, tag "7,8,9" becomes "3", and "0" or "" becomes "0". The count and the
        // active profile are passed, in that order, to formatMessage with the title's resolved
        // text, and the result replaces the title. On an exception the method returns the tag as
        // it stood, which may already be the count.
        try {

            String name = ObayPayApplication.instance.fetchActiveProfile();

            ArrayList<String> tagAnywhere = new ArrayList<>();
            if (!tag.equalsIgnoreCase("0") && !TextUtils.isEmpty(tag)) {
                tag = "" + tag.split("\\,").length;
            } else {
                tag = "0";
            }
            tagAnywhere.add(tag);
            tagAnywhere.add(name);

            String[] arrayReport = tagAnywhere.toArray(new String[tagAnywhere.size()]);
            String titleName = titleProperties.getmText();
            String tagStore = AppUtils.formatMessage(ObayPayApplication.instance.getProperty(titleName), arrayReport);
            titleTextView.setText(tagStore);
            return tag;
        } catch (NullPointerException ex) {
            AppLogger.logError(logTag3, "Error", ex);
        } catch (Exception e) {
            AppLogger.logError(logTag3, "Error", e);
        }
        return tag;
    }

    /**
     * Shows either the input field or the drop down of each visible row and collects the
     * validation types.
     */
    public void setupFieldVisibility() {

        // Runs once per row 1 to 10 and appends exactly one validationList entry per row: the
        // shown input's validation type, the shown drop down's type, or "false". When both are
        // marked visible, the input wins. Hidden controls are made non-focusable. index ends at
        // the last row showing a typed input, and that field gets the Done action: inputs in rows
        // 1 and 3 with a drop down in row 2 give index 2, so field 3 gets it. With no typed input
        // shown, field 1 gets it.
        int size = visibilityFlags.size();

        int index = 0;
        for (int i = 0; i < size; i++) {
            boolean inputTypevisibilityFlag = Boolean.parseBoolean(editPropertiesList.get(i).getmEdtVisibility());
            boolean dropDownTypevisibilityFlag = Boolean.parseBoolean(editPropertiesListAlt.get(i).getmEdtVisibility());

            if (Boolean.parseBoolean(visibilityFlags.get(i))) {
                fieldContainers.get(i).setVisibility(View.VISIBLE);
                if (inputTypevisibilityFlag) {
                    editTextList.get(i).setVisibility(View.VISIBLE);
                    validationList.add(editPropertiesList.get(i).getmEdtValidationType());
                    spinnerList.get(i).setVisibility(View.GONE);
                    spinnerList.get(i).setFocusable(false);
                    index = i;
                } else if (dropDownTypevisibilityFlag) {
                    spinnerList.get(i).setVisibility(View.VISIBLE);
                    validationList.add(editPropertiesListAlt.get(i).getmEdtValidationType());
                    editTextList.get(i).setVisibility(View.GONE);
                    editTextList.get(i).setFocusable(false);
                } else {
                    editTextList.get(i).setVisibility(View.GONE);
                    editTextList.get(i).setFocusable(false);
                    spinnerList.get(i).setVisibility(View.GONE);
                    spinnerList.get(i).setFocusable(false);
                    validationList.add("false");
                }
            } else {

                // A hidden row still appends "false", so validationList keeps one entry per row.
                validationList.add("false");
                fieldContainers.get(i).setVisibility(View.GONE);
                editTextList.get(i).setVisibility(View.GONE);
                editTextList.get(i).setFocusable(false);
                spinnerList.get(i).setVisibility(View.GONE);
                spinnerList.get(i).setFocusable(false);
            }
        }
        AppLogger.logDebug(logTag3, "Validation list size is " + validationList.size());
        editTextList.get(index).setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Handles the location tag views; any other clicked field opens the date picker.
     */
    @Override
    public void onClick(View v) {
        // Image tap: if untagged, a fetch starts; if tagged, the user is asked to re-tag, with
        // confirm id 1. Checkbox tap: the box has already toggled, so a checked box starts a fetch
        // and an unchecked one clears the tag. Any other view is taken as a date field.
        if (v.getId() == R.id.tag_retailer_status_img) {

            if (TextUtils.isEmpty(taggedLocation)) {
                checkLocationPermission();
            } else {
                showConfirmDialog(1,
                        getString(R.string.tag_retailer),
                        getString(R.string.re_tag_current_location));
            }
            return;
        }
        if (v.getId() == R.id.tag_retailer_chk) {

            if (retailerCheckBox.isChecked()) {
                checkLocationPermission();
            } else {
                clearLocationTag();
            }
            return;
        }
        // Other views reach this point only through setupClickableField, which wires EditTexts, so
        // the cast holds for every view this class wires here.
        dateField = (EditText) v;
        try {
            // Checking isVisible and isAdded keeps a quick second tap from showing the same
            // DialogFragment twice, which throws IllegalStateException.
            if ((!datePicker.isVisible()) && (!datePicker.isAdded())) {
                datePicker.show(getActivity().getFragmentManager(), "datePicker");
                ObayPayApplication.instance.isSearching = true;
                DatePickerFragment.dateField = dateField;
            }
        } catch (IllegalStateException ex) {
            AppLogger.logError(logTag3, "Error", ex);
        }
    }

    /**
     * Resets the tag: unchecks the box and clears the coordinates, so the proceed button asks for
     * confirmation again. The status text is reset only while the fragment is attached.
     */
    private void clearLocationTag() {
        retailerCheckBox.setChecked(false);
        taggedLocation = null;

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            retailerStatusText.setText(getString(R.string.tag_retailer_location));
            retailerStatusText.setTextColor(ContextCompat.getColor(activity,
                    R.color.grey_clr));
        }
    }

    /**
     * This the on date method which will be called when the date get set for
     * the calendar view.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Formats the picked date as dd/MM/yyyy with US digits and writes it to the static
        // dateField. monthOfYear is zero-based, as Calendar expects, so month 0 and day 5 give
        // 05/01 followed by the year. Hours and minutes are set to zero; seconds keep the current
        // value, which the format does not show.
        AppLogger.logDebug(logTag3, "from on dateset================");
        AppLogger.logDebug(logTag3, "YEAR IS======" + year);
        AppLogger.logDebug(logTag3, "monthOfYear IS======" + monthOfYear);
        AppLogger.logDebug(logTag3, "dayOfMonth IS======" + dayOfMonth);

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy",
                Locale.US);

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
        AppLogger.logDebug(logTag3, "calendar is############" + calendar.getTime());
        dateField.setText(df.format(calendar.getTime()));

        AppLogger.logDebug(logTag3, "mYear IS======" + this.year);
        AppLogger.logDebug(logTag3, "mMonth IS======" + this.month);
        AppLogger.logDebug(logTag3, "mDay IS======" + this.day);
    }
}
