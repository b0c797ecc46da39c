package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.lorratro.wc.salesman.R;
import java.util.ArrayList;

/**
 * Silences the lint check on touch-listener accessibility for the whole class. The fragment fills
 * a generic screen from configuration properties and call arguments.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer
        implements HeartbeatListener, DialogListener, FailureCallback {
    /**
     * The fully qualified class name serves as the log tag.
     */
    private static final String TAG = ChildTemplate19Fragment.class.getName();

    View rootView;

    Context context;

    /**
     * Must be set before initialization, because it names the properties file that is loaded.
     */
    public String propertiesFileName;
    ObayPayApplication app;

    RelativeLayout paymentImageLayout;
    RelativeLayout actionLayout;
    ImageView statusImage;
    TextView statusText;

    private ListView itemListView;
    private TextViewProperties headerProperties;
    private TextViewProperties headerProps2;
    private TextViewProperties footerProperties;
    private TextViewProperties headerProps4;
    private TextViewProperties bottomProperties;

    String defaultLabelColor, defaultLabelSize, defaultLabelStyle, defaultColor,
            defaultItemSize, defaultItemFont, defaultHintColor, defaultTextColor,
            defaultTextSize,currentValue,dropDownTextColor,
            dropDownTextSize, dropDownTextStyle, buttonTextColor, buttonTextSize, defaultTextStyle,
            button1Visibility,button2Visibility ;


    ArrayList<Boolean> blockVisibilityFlags,fieldVisibilityFlags,booleanList,borderVisibilities;


    ArrayList<TextViewProperties> labelProperties,textViewProperties,inputTitleProperties;
    ArrayList<String> dropdownItems;
    ArrayList<String> editTextFlags;
    ArrayList<String> checkItems;
    ArrayList<ButtonProperties> buttonProperties;
    ArrayList<TextView> textViews;
    ArrayList<EditText> editTexts;
    ArrayList<EditText> spinnerEditTexts;
    TextViewProperties titleProperties;
    EditText inputField1,inputField2,inputField3,inputField4,inputField5;
    ArrayList<EditTextProperties> editTextProperties;
    ArrayList<SpinnerEditTextProperties>spinnerProperties;

    String button1NextTemplate,button1NextTemplateProperties,button2NextTemplate,button2NextTemplateProperties,
            bottomButton1NextTemplate,bottomButton1NextTemplateProperties,bottomButton2NextTemplate,
            bottomButton2NextTemplateProperties,bottomButton3NextTemplate,bottomButton3NextTemplateProperties,bottomButton4NextTemplate,bottomButton4NextTemplateProperties,bottomButton6NextTemplate,bottomButton6NextTemplateProperties,
            button1ActionType,button2ActionType,bottomButton1ActionType,bottomButton2ActionType,bottomButton3ActionType,bottomButton4ActionType,bottomButton6ActionType;

    private TransactionData transactionData;

    PermissionHelper permissionHelper;

    Bundle arguments;
    ImageView approveActionLayoutIcon,bottomOptionImage2,bottomOptionImage3,bottomOptionImage4,bottomOptionImage5,bottomOptionImage6;
    RelativeLayout actionButtonsContainer,approveButtonLayout,headerLayout,modifyButtonLayout,optionLayout4,ebillButtonLayout,optionLayout6;

    private String[] button1ApiNames,bottomButton1ApiNames,button2ApiNames,bottomButton2ApiNames,bottomButton3ApiNames,bottomButton4ApiNames,bottomButton6ApiNames;

    LinearLayout buttonLayout;

    String feeParamType,button1FeeParameterName,button2FeeParameterName,bottomButton1FeeParameterName,bottomButton2FeeParameterName,bottomButton3FeeParameterName,bottomButton4FeeParameterName,bottomButton6FeeParameterName;
    /**
     * Shared state written by the click handlers and read by proceedToNextTemplate. The last click
     * wins.
     */
    String pendingValue, pendingCode,pendingParam1, pendingParam2,pendingTemplateProperties;


    private ArrayList<String> cachedValues;
    private ArrayList<String> cachedKeys;

    /**
     * Key sets for the five spinner inputs, passed unchanged to configureData on click. They are
     * not assigned in this method.
     */
    String inputOneKey, inputOneLabelKey, inputOneHintKey, inputOneValueKey, inputOneFormatKey,
            inputTwoKey, inputTwoLabelKey, inputTwoHintKey, inputTwoValueKey, inputTwoFormatKey,
            inputThreeKey, inputThreeLabelKey, inputThreeHintKey, inputThreeValueKey, inputThreeFormatKey,
            inputFourKey, inputFourLabelKey, inputFourHintKey, inputFourValueKey, inputFourFormatKey,
            inputFiveKey, inputFiveLabelKey, inputFiveHintKey, inputFiveValueKey, inputFiveFormatKey;

    // Binds the template's views, fills labels, inputs and buttons from the arguments
    // and sets up their listeners.
    private void initTemplate19() {
        // rootView and arguments must already be set before this runs. Both are dereferenced below
        // without null checks.
        context = j();
        // Both caches are replaced with empty lists on every init.
        cachedValues = new ArrayList<String>();
        cachedKeys = new ArrayList<String>();
        // Runs before the getTrimmedProperty reads below, which take only a key and no file name.
        AppUtils.loadProperties(j(), propertiesFileName);

        permissionHelper = new PermissionHelper(j());

        // New lists on each init. The loaders below fill them, and index i in each list refers to
        // the same row or input slot.
        blockVisibilityFlags = new ArrayList<Boolean>();
        booleanList = new ArrayList<Boolean>();
        labelProperties = new ArrayList<TextViewProperties>();
        textViewProperties = new ArrayList<TextViewProperties>();
        dropdownItems = new ArrayList<String>();
        borderVisibilities = new ArrayList<Boolean>();
        editTextFlags = new ArrayList<>();
        checkItems = new ArrayList<>();
        fieldVisibilityFlags = new ArrayList<Boolean>();
        inputTitleProperties = new ArrayList<TextViewProperties>();
        editTextProperties = new ArrayList<EditTextProperties>();
        spinnerProperties = new ArrayList<SpinnerEditTextProperties>();
        buttonProperties = new ArrayList<ButtonProperties>();

        ArrayList<LinearLayout> textLayouts = new ArrayList<>();
        ArrayList<TextView> titleTexts = new ArrayList<TextView>();
        textViews = new ArrayList<TextView>();
        ArrayList<TextView> inputTitleTextViews = new ArrayList<>();
        editTexts = new ArrayList<EditText>();
        spinnerEditTexts = new ArrayList<EditText>();
        ArrayList<View> viewList = new ArrayList<View>();
        ArrayList<LinearLayout> inputLayouts = new ArrayList<>();
        ArrayList<View> inputViewList = new ArrayList<View>();

        defaultLabelColor = AppUtils.getTrimmedProperty("child_template19_label_text_color");
        defaultLabelSize = AppUtils.getTrimmedProperty("child_template19_label_text_size");
        defaultLabelStyle = AppUtils.getTrimmedProperty("child_template19_label_text_style");
        defaultColor = AppUtils.getTrimmedProperty("child_template19_value_text_color");
        defaultItemSize = AppUtils.getTrimmedProperty("child_template19_value_text_size");
        defaultItemFont = AppUtils.getTrimmedProperty("child_template19_value_text_style");
        defaultHintColor = AppUtils.getTrimmedProperty("child_template19_input_value_hint_color");
        defaultTextColor = AppUtils.getTrimmedProperty("child_template19_input_value_text_color");
        defaultTextSize = AppUtils.getTrimmedProperty("child_template19_input_value_text_size");
        AppUtils.getTrimmedProperty("child_template19_input_value_text_style");
        currentValue = AppUtils.getTrimmedProperty("child_template19_drop_down_value_hint_color");
        dropDownTextColor = AppUtils.getTrimmedProperty("child_template19_drop_down_value_text_color");
        dropDownTextSize = AppUtils.getTrimmedProperty("child_template19_drop_down_value_text_size");
        dropDownTextStyle = AppUtils.getTrimmedProperty("child_template19_drop_down_value_text_style");
        buttonTextColor = AppUtils.getTrimmedProperty("child_template19_button_text_color");
        buttonTextSize = AppUtils.getTrimmedProperty("child_template19_button_text_size");
        defaultTextStyle = AppUtils.getTrimmedProperty("child_template19_button_text_style");


        paymentImageLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_image);
        actionLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_text);
        statusImage = (ImageView) rootView.findViewById(R.id.transx_image);
        statusText = (TextView) rootView.findViewById(R.id.textView_Message);
        itemListView = (ListView) rootView.findViewById(R.id.dialog_template_listview);

        // The loaders run before the loops further down, which only read the lists and fields they
        // fill.
        loadListConfig();
        loadInputValues();
        loadBorderVisibility2();
        loadFieldVisibility();
        loadBorderVisibility();
        loadLabelVisibility();
        loadTitleLabel();
        buildLabelProperties();
        loadValueProperties();
        loadInputLabels();
        buildEditTextInputs();
        buildSpinnerInputs();
        loadTemplateSettings();

        headerProperties = buildListItemLabel();
        headerProps2 = buildListItemLabel2();
        footerProperties = buildListItemLabel3();
        headerProps4 = buildListItemLabel4();
        bottomProperties = buildListItemLabel5();

        LinearLayout l1 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout1);
        LinearLayout l2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout2);
        LinearLayout l3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout3);
        LinearLayout l4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout4);
        LinearLayout l5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout5);
        LinearLayout l6 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout6);
        LinearLayout l7 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout7);
        LinearLayout l8 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout8);
        LinearLayout l9 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout9);
        LinearLayout l10 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout10);

        // Insertion order is the row index. The view for row i must sit at index i in every row
        // list.
        textLayouts.add(l1);
        textLayouts.add(l2);
        textLayouts.add(l3);
        textLayouts.add(l4);
        textLayouts.add(l5);
        textLayouts.add(l6);
        textLayouts.add(l7);
        textLayouts.add(l8);
        textLayouts.add(l9);
        textLayouts.add(l10);

        View v1 = rootView.findViewById(R.id.dialog_template_view1);
        View v2 = rootView.findViewById(R.id.dialog_template_view2);
        View v3 = rootView.findViewById(R.id.dialog_template_view3);
        View v4 = rootView.findViewById(R.id.dialog_template_view4);
        View v5 = rootView.findViewById(R.id.dialog_template_view5);
        View v6 = rootView.findViewById(R.id.dialog_template_view6);
        View v7 = rootView.findViewById(R.id.dialog_template_view7);
        View v8 = rootView.findViewById(R.id.dialog_template_view8);
        View v9 = rootView.findViewById(R.id.dialog_template_view9);
        View v10 = rootView.findViewById(R.id.dialog_template_view10);

        viewList.add(v1);
        viewList.add(v2);
        viewList.add(v3);
        viewList.add(v4);
        viewList.add(v5);
        viewList.add(v6);
        viewList.add(v7);
        viewList.add(v8);
        viewList.add(v9);
        viewList.add(v10);

        LinearLayout il1 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout1);
        LinearLayout il2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout2);
        LinearLayout il3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout3);
        LinearLayout il4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout4);
        LinearLayout il5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout5);

        // Input slot order here must match editTexts, spinnerEditTexts, inputTitleTextViews and
        // inputViewList.
        inputLayouts.add(il1);
        inputLayouts.add(il2);
        inputLayouts.add(il3);
        inputLayouts.add(il4);
        inputLayouts.add(il5);

        View iv1 = rootView.findViewById(R.id.dialog_template_input_view1);
        View iv2 = rootView.findViewById(R.id.dialog_template_input_view2);
        View iv3 = rootView.findViewById(R.id.dialog_template_input_view3);
        View iv4 = rootView.findViewById(R.id.dialog_template_input_view4);
        View iv5 = rootView.findViewById(R.id.dialog_template_input_view5);

        inputViewList.add(iv1);
        inputViewList.add(iv2);
        inputViewList.add(iv3);
        inputViewList.add(iv4);
        inputViewList.add(iv5);

        buttonLayout = (LinearLayout) rootView.findViewById(R.id.dialog_template_button_linearLayout1);

        TextView tt1 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView1);
        TextView tt2 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView2);
        TextView tt3 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView3);
        TextView tt4 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView4);
        TextView tt5 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView5);
        TextView tt6 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView6);
        TextView tt7 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView7);
        TextView tt8 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView8);
        TextView tt9 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView9);
        TextView tt10 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView10);

        titleTexts.add(tt1);
        titleTexts.add(tt2);
        titleTexts.add(tt3);
        titleTexts.add(tt4);
        titleTexts.add(tt5);
        titleTexts.add(tt6);
        titleTexts.add(tt7);
        titleTexts.add(tt8);
        titleTexts.add(tt9);
        titleTexts.add(tt10);

        TextView dt1 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView1);
        TextView dt2 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView2);
        TextView dt3 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView3);
        TextView dt4 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView4);
        TextView dt5 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView5);
        TextView dt6 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView6);
        TextView dt7 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView7);
        TextView dt8 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView8);
        TextView dt9 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView9);
        TextView dt10 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView10);

        textViews.add(dt1);
        textViews.add(dt2);
        textViews.add(dt3);
        textViews.add(dt4);
        textViews.add(dt5);
        textViews.add(dt6);
        textViews.add(dt7);
        textViews.add(dt8);
        textViews.add(dt9);
        textViews.add(dt10);

        TextView it1 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView1);
        TextView it2 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView2);
        TextView it3 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView3);
        TextView it4 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView4);
        TextView it5 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView5);

        inputTitleTextViews.add(it1);
        inputTitleTextViews.add(it2);
        inputTitleTextViews.add(it3);
        inputTitleTextViews.add(it4);
        inputTitleTextViews.add(it5);

        EditText e1 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText1);
        EditText e2 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText2);
        EditText e3 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText3);
        EditText e4 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText4);
        EditText e5 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText5);

        inputField1 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText1);
        inputField2 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText2);
        inputField3 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText3);
        inputField4 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText4);
        inputField5 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText5);

        editTexts.add(e1);
        editTexts.add(e2);
        editTexts.add(e3);
        editTexts.add(e4);
        editTexts.add(e5);

        // Position i is slot i+1, and the click listeners below pass that 1-based number to
        // configureData.
        spinnerEditTexts.add(inputField1);
        spinnerEditTexts.add(inputField2);
        spinnerEditTexts.add(inputField3);
        spinnerEditTexts.add(inputField4);
        spinnerEditTexts.add(inputField5);

        Button b1 = (Button) rootView.findViewById(R.id.button1);
        Button b2 = (Button) rootView.findViewById(R.id.button2);

        actionButtonsContainer = (RelativeLayout) rootView.findViewById(R.id.bottom_options);
        approveActionLayoutIcon = (ImageView) rootView.findViewById(R.id.bottom_options_1);

        approveButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative1);

        bottomOptionImage2 = (ImageView) rootView.findViewById(R.id.bottom_options_2);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.relative2);

        bottomOptionImage3 = (ImageView) rootView.findViewById(R.id.bottom_options_3);
        modifyButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative3);

        bottomOptionImage4 = (ImageView) rootView.findViewById(R.id.bottom_options_4);
        optionLayout4 = (RelativeLayout) rootView.findViewById(R.id.relative4);

        bottomOptionImage5 = (ImageView) rootView.findViewById(R.id.bottom_options_5);
        ebillButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative5);

        bottomOptionImage6 = (ImageView) rootView.findViewById(R.id.bottom_options_6);
        optionLayout6 = (RelativeLayout) rootView.findViewById(R.id.relative6);

        // All bottom options start hidden. Nothing in this method shows them again, so their click
        // listeners below act only once they are made visible.
        actionButtonsContainer.setVisibility(View.GONE);

        approveActionLayoutIcon.setVisibility(View.GONE);
        approveButtonLayout.setVisibility(View.GONE);

        bottomOptionImage2.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);

        bottomOptionImage3.setVisibility(View.GONE);
        modifyButtonLayout.setVisibility(View.GONE);

        bottomOptionImage4.setVisibility(View.GONE);
        optionLayout4.setVisibility(View.GONE);

        bottomOptionImage5.setVisibility(View.GONE);
        ebillButtonLayout.setVisibility(View.GONE);

        bottomOptionImage6.setVisibility(View.GONE);
        optionLayout6.setVisibility(View.GONE);

        // Drives the ten label rows. labelProperties, textViewProperties, booleanList and the ten
        // row lists are read at the same index. They must hold at least as many entries as
        // blockVisibilityFlags, and more than ten flags throws IndexOutOfBoundsException.
        int labelSize1 = blockVisibilityFlags.size();
        for (int i = 0; i <labelSize1 ; i++) {
            if (blockVisibilityFlags.get(i)){
                textLayouts.get(i).setVisibility(View.VISIBLE);
                titleTexts.get(i).setVisibility(View.VISIBLE);
                textViews.get(i).setVisibility(View.VISIBLE);
                AppLogger.debug(TAG,"VALUE IS FROM UTIL"+textViewProperties.get(i).getmText());
                String valueParamName = textViewProperties.get(i).getmTextParamType();
                String valueParamLabel = labelProperties.get(i).getmTextParamType();
                // The label keeps its configured text unless an argument with that key exists.
                if (arguments.containsKey(valueParamLabel)){
                    labelProperties.get(i).setmText(arguments.getString(valueParamLabel));
                }
                AppUtils.applyTextViewProperties(titleTexts.get(i),labelProperties.get(i));

                // The value always comes from the arguments. A missing key sets null text.
                textViewProperties.get(i).setmText((arguments.getString(valueParamName)));
                // A row is hidden only when both the label argument and the value argument are the
                // literal text "null", in any case. A missing key makes getString return Java
                // null, and equalsIgnoreCase returns false for null, so such a row stays visible
                // with empty or configured text.
                if ("null".equalsIgnoreCase( arguments.getString(valueParamName))&&"null".equalsIgnoreCase( arguments.getString(valueParamLabel)))   {
                    textLayouts.get(i).setVisibility(View.GONE);
                }
                AppLogger.info(TAG,"The param: "+ valueParamName +" value: "+arguments.getString(valueParamName));
                AppLogger.info(TAG,"The param: "+ valueParamName +" value: "+arguments.getString(valueParamName));
                AppUtils.applyTextViewProperties(textViews.get(i),textViewProperties.get(i));
                // booleanList decides whether the row's divider view is shown.
                if (booleanList.get(i)){
                    AppLogger.debug(TAG,"From non visibility if method");
                    viewList.get(i).setVisibility(View.VISIBLE);
                }else {
                    AppLogger.debug(TAG,"From non visibility else method");
                    viewList.get(i).setVisibility(View.GONE);
                }
            }else {
                // The title text is not hidden separately. It disappears with its parent layout.
                textLayouts.get(i).setVisibility(View.GONE);
                textViews.get(i).setVisibility(View.GONE);
            }
        }

        // Drives the five input slots. inputTitleProperties, editTextFlags, checkItems,
        // editTextProperties, spinnerProperties and borderVisibilities must line up with
        // dropdownItems index for index. More than five entries overflows the view lists.
        int inputSize = dropdownItems.size();
        // Starts at 0 and ends as the index of the last editable slot. If no slot is editable,
        // slot 0 still gets the Done action below, even when it is hidden.
        int  enableEdittext=0;
        for (int i = 0; i < inputSize; i++) {
            // Flags are strings. Only "true" in any case turns a slot on, and a null entry counts
            // as off.
            if ("true".equalsIgnoreCase(dropdownItems.get(i))) {
                String inputParamName = inputTitleProperties.get(i).getmTextParamType();
                if (arguments.containsKey(inputParamName)) {
                    String dropdownItem = arguments.getString(inputParamName);
                    // A title argument of "null" turns the whole slot off. The slot's
                    // dropdownItems entry is rewritten to "false" so the list matches what is on
                    // screen.
                    if ("null".equalsIgnoreCase(dropdownItem)) {
                        inputLayouts.get(i).setVisibility(View.GONE);
                        editTexts.get(i).setVisibility(View.GONE);
                        spinnerEditTexts.get(i).setVisibility(View.GONE);
                        dropdownItems.set(i, "false");
                    } else {
                        inputLayouts.get(i).setVisibility(View.VISIBLE);
                        inputTitleTextViews.get(i).setVisibility(View.VISIBLE);
                        if (arguments.containsKey(inputParamName)) {
                            inputTitleProperties.get(i).setmText(dropdownItem);
                        }
                        AppUtils.applyTextViewProperties(inputTitleTextViews.get(i), inputTitleProperties.get(i));

                        //Make Input Editable
                        if ("true".equalsIgnoreCase(editTextFlags.get(i))) {
                            editTexts.get(i).setVisibility(View.VISIBLE);
                            spinnerEditTexts.get(i).setVisibility(View.GONE);
                            spinnerEditTexts.get(i).setFocusable(false);
                            EditTextProperties amountInput = editTextProperties.get(i);
                            // On a fixed-amount biller the amount field is disabled and prefilled
                            // from the argument named by the input type, e.g. the key "TxnAmount".
                            // This requires the input type to be set and "billerType" to be
                            // present whenever such a field is editable, because equalsIgnoreCase
                            // is called on both values.
                            if (editTextProperties.get(i).getmEdtInputType().equalsIgnoreCase("TxnAmount")&&arguments.getString("billerType").equalsIgnoreCase("FIXED")) {
                                editTexts.get(i).setEnabled(false);
                                amountInput.setmEdtValue(arguments.getString(editTextProperties.get(i).getmEdtInputType()));
                            }
                            if (arguments.containsKey(inputParamName)) {
                                // Only this branch copies the title argument into the hint. When
                                // the key is missing, the configured hint stays.
                                editTextProperties.get(i).setmEdtHintText(dropdownItem);
                            }
                            AppUtils.applyEditTextProperties(editTexts.get(i), amountInput);
                            // Recorded so that the last editable slot gets the Done action.
                            enableEdittext=i;

                        } else { //Make Input Readonly Here
                            editTexts.get(i).setVisibility(View.GONE);
                            editTexts.get(i).setFocusable(false);
                        }
                        //Make Input Checkable
                        if ("true".equalsIgnoreCase(checkItems.get(i))) {
                            spinnerEditTexts.get(i).setVisibility(View.VISIBLE);
                            editTexts.get(i).setVisibility(View.GONE);
                            editTexts.get(i).setFocusable(false);
                            SpinnerEditTextProperties spinnerProperties2 = spinnerProperties.get(i);
                            // The spinner starts with the value cached in the application under
                            // the slot's input type.
                            spinnerProperties2.setmSpinerEdtValue(app.getCachedString(spinnerProperties.get(i).getmEdtInputType()));
                            AppUtils.applySpinnerEditTextProperties(spinnerEditTexts.get(i), spinnerProperties2);
                        } else{
                            spinnerEditTexts.get(i).setVisibility(View.GONE);
                            spinnerEditTexts.get(i).setFocusable(false);
                        }
                        // borderVisibilities decides whether the slot's divider view is shown.
                        if (borderVisibilities.get(i)) {
                            inputViewList.get(i).setVisibility(View.VISIBLE);
                        } else inputViewList.get(i).setVisibility(View.GONE);
                    }

                } else {
                    // With no title argument the slot is still shown, using the configured title.
                    inputLayouts.get(i).setVisibility(View.VISIBLE);
                    inputTitleTextViews.get(i).setVisibility(View.VISIBLE);
                    if (arguments.containsKey(inputParamName)) {
                        String dropdownItem = arguments.getString(inputParamName);
                        inputTitleProperties.get(i).setmText(dropdownItem);
                    }
                    AppUtils.applyTextViewProperties(inputTitleTextViews.get(i), inputTitleProperties.get(i));

                    //Make Input Editable
                    if ("true".equalsIgnoreCase(editTextFlags.get(i))) {
                        editTexts.get(i).setVisibility(View.VISIBLE);
                        spinnerEditTexts.get(i).setVisibility(View.GONE);
                        spinnerEditTexts.get(i).setFocusable(false);
                        EditTextProperties amountInput = editTextProperties.get(i);
                        // Same fixed-amount rule as in the branch above. The hint here keeps its
                        // configured text because no title argument exists for this slot.
                        if (editTextProperties.get(i).getmEdtInputType().equalsIgnoreCase("TxnAmount")&&arguments.getString("billerType").equalsIgnoreCase("FIXED")) {
                            editTexts.get(i).setEnabled(false);
                            amountInput.setmEdtValue(arguments.getString(editTextProperties.get(i).getmEdtInputType()));
                        }
                        AppUtils.applyEditTextProperties(editTexts.get(i), amountInput);
                        enableEdittext=i;

                    } else {//Make Input Readonly Here
                        editTexts.get(i).setVisibility(View.GONE);
                    }
                    //Make Input Checkable
                    if ("true".equalsIgnoreCase(checkItems.get(i))) {
                        spinnerEditTexts.get(i).setVisibility(View.VISIBLE);
                        editTexts.get(i).setVisibility(View.GONE);
                        editTexts.get(i).setFocusable(false);
                        SpinnerEditTextProperties spinnerProperties2 = spinnerProperties.get(i);
                        spinnerProperties2.setmSpinerEdtValue(app.getCachedString(spinnerProperties.get(i).getmEdtInputType()));
                        AppUtils.applySpinnerEditTextProperties(spinnerEditTexts.get(i), spinnerProperties2);
                    } else {
                        spinnerEditTexts.get(i).setVisibility(View.GONE);
                        spinnerEditTexts.get(i).setFocusable(false);
                    }
                    // Same divider rule as the other branch, with the test written in reverse.
                    if (!borderVisibilities.get(i)) {
                        inputViewList.get(i).setVisibility(View.GONE);
                    } else inputViewList.get(i).setVisibility(View.VISIBLE);
                }

            } else {
                // A slot that is off hides both inputs and makes them unfocusable.
                inputLayouts.get(i).setVisibility(View.GONE);
                editTexts.get(i).setVisibility(View.GONE);
                editTexts.get(i).setFocusable(false);
                spinnerEditTexts.get(i).setVisibility(View.GONE);
                spinnerEditTexts.get(i).setFocusable(false);
            }
        }
//Show the Done action on the last editable input
        editTexts.get(enableEdittext).setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The button row is always shown. Each button inside is hidden on its own below.
        buttonLayout.setVisibility(View.VISIBLE);

        // Visibility is a string flag, and only "true" in any case shows the button. A shown
        // button needs its entry in buttonProperties, index 0 for b1 and index 1 for b2.
        if ("true".equalsIgnoreCase(button1Visibility)) {
            applyBillButton(b1, buttonProperties.get(0), button1ActionType);
        } else {
            b1.setVisibility(View.GONE);
        }
        if ("true".equalsIgnoreCase(button2Visibility)) {
            applyBillButton(b2, buttonProperties.get(1), button2ActionType);
        } else {
            b2.setVisibility(View.GONE);
        }
        // Every click handler writes the shared pending fields first and then calls
        // proceedToNextTemplate, which runs on those fields. Two handlers therefore never keep
        // separate state.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode =button1ActionType;
                    pendingValue = button1NextTemplate;
                    pendingTemplateProperties = button1NextTemplateProperties;
                    // pendingParam1 and pendingParam2 are assigned only when the array is long
                    // enough. With a shorter array they keep whatever an earlier click stored. A
                    // null array throws inside the try and ends the click at the catch.
                    if (button1ApiNames.length > 0) {
                        pendingParam1 = button1ApiNames[0];
                    }
                    if (button1ApiNames.length > 1) {
                        pendingParam2 = button1ApiNames[1];
                    }
                    feeParamType = button1FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        // Unlike the other handlers, this catch drops the exception without a log entry.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = button2ActionType;
                    pendingValue = button2NextTemplate;
                    pendingTemplateProperties = button2NextTemplateProperties;
                    if (button2ApiNames.length > 0) {
                        pendingParam1 = button2ApiNames[0];
                    }
                    if (button2ApiNames.length > 1) {
                        pendingParam2 = button2ApiNames[1];
                    }
                    feeParamType = button2FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {

                }
            }
        });
        approveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton1ActionType;
                    pendingValue = bottomButton1NextTemplate;
                    pendingTemplateProperties = bottomButton1NextTemplateProperties;
                    if (bottomButton1ApiNames.length > 0) {
                        pendingParam1 = bottomButton1ApiNames[0];
                    }
                    if (bottomButton1ApiNames.length > 1) {
                        pendingParam2 = bottomButton1ApiNames[1];
                    }
                    feeParamType = bottomButton1FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton2ActionType;
                    pendingValue = bottomButton2NextTemplate;
                    pendingTemplateProperties = bottomButton2NextTemplateProperties;
                    if (bottomButton2ApiNames.length > 0) {
                        pendingParam1 = bottomButton2ApiNames[0];
                    }
                    if (bottomButton2ApiNames.length > 1) {
                        pendingParam2 = bottomButton2ApiNames[1];
                    }
                    feeParamType = bottomButton2FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        modifyButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton3ActionType;
                    pendingValue = bottomButton3NextTemplate;
                    pendingTemplateProperties = bottomButton3NextTemplateProperties;
                    if (bottomButton3ApiNames.length > 0) {
                        pendingParam1 = bottomButton3ApiNames[0];
                    }
                    if (bottomButton3ApiNames.length > 1) {
                        pendingParam2 = bottomButton3ApiNames[1];
                    }
                    feeParamType = bottomButton3FeeParameterName;
                    // In the SDS package the entity code is set before navigating so that the next
                    // step sees "Modify_Order".
                    if (AppConfig.isSdsPackage()){
                        ObayPayApplication.instance.setEntityCode("Modify_Order");
                    }

                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });

        optionLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton4ActionType;
                    pendingValue = bottomButton4NextTemplate;
                    pendingTemplateProperties = bottomButton4NextTemplateProperties;
                    if (bottomButton4ApiNames.length > 0) {
                        pendingParam1 = bottomButton4ApiNames[0];
                    }
                    if (bottomButton4ApiNames.length > 1) {
                        pendingParam2 = bottomButton4ApiNames[1];
                    }
                    feeParamType = bottomButton4FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        ebillButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Read-storage permission is granted at runtime from API 23 on. When it is
                    // missing, this click only requests it and does not build the PDF. Below API
                    // 23 the permission is granted at install, so the PDF is built directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!permissionHelper.hasReadStoragePermission()) {
                            permissionHelper.requestReadStoragePermission();
                        } else {
                            // transactionData is not assigned in this method and is passed as it
                            // stands.
                            createInvoicePdf(transactionData);
                        }
                    } else {
                        createInvoicePdf(transactionData);
                    }
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        optionLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton6ActionType;
                    pendingValue = bottomButton6NextTemplate;
                    pendingTemplateProperties = bottomButton6NextTemplateProperties;
                    if (bottomButton6ApiNames.length > 0) {
                        pendingParam1 = bottomButton6ApiNames[0];
                    }
                    if (bottomButton6ApiNames.length > 1) {
                        pendingParam2 = bottomButton6ApiNames[1];
                    }
                    feeParamType = bottomButton6FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        // Each spinner field passes its own key set and its 1-based slot number to configureData.
        inputField1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputOneKey, 1, inputOneLabelKey, inputOneHintKey, inputOneValueKey, inputOneFormatKey);
            }
        });
        inputField2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputTwoKey, 2, inputTwoLabelKey, inputTwoHintKey, inputTwoValueKey, inputTwoFormatKey);
            }
        });
        inputField3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputThreeKey, 3, inputThreeLabelKey, inputThreeHintKey, inputThreeValueKey, inputThreeFormatKey);
            }
        });
        inputField4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputFourKey, 4, inputFourLabelKey, inputFourHintKey, inputFourValueKey, inputFourFormatKey);
            }
        });
        inputField5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputFiveKey, 5, inputFiveLabelKey, inputFiveHintKey, inputFiveValueKey, inputFiveFormatKey);
            }
        });
        // Item taps are accepted and ignored.
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        itemListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning true consumes the long press, so no further long-click handling runs
                // for list items.
                return true;
            }
        });

    }

}
