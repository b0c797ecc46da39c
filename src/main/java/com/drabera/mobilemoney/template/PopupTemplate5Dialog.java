/*
 * Shows a popup that displays one TransactionData record at a time from a list passed in the
 * fragment arguments, with up to ten label/value rows, five input rows, a header with a position
 * counter and two buttons. onCreateDialog reads the arguments, loads a properties file and fills
 * parallel lists of flags and text or button style models from popup_template5_* keys, then looks
 * up the views into matching lists and calls updateViews. Index i means the same row in every
 * list, so the loaders and the view lookups must keep the same order. The buttons call navigate,
 * which moves selectedPosition, puts the chosen record into the arguments bundle and redraws.
 * onResume writes a value chosen elsewhere, held on the application singleton, into one of the
 * five input fields.
 */
package com.drabera.mobilemoney.template;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;

/**
 * Implements common.template.api.PopUpTemplate and builds its whole UI in onCreateDialog from a
 * Dialog and a fixed layout. All per-row state lives in instance lists that onCreateDialog
 * allocates fresh on each call. The record list, however, is a static field shared by every
 * instance.
 */
public class PopupTemplate5Dialog extends DialogFragment implements common.template.api.PopUpTemplate {

    /**
     * Ten flags, one per label row, filled by loadRowVisibility. updateViews takes this list's
     * size as the row count, so every list indexed in that loop must hold at least as many
     * entries, in the same row order.
     */
    ArrayList<Boolean> rowVisibilities;

    /**
     * Ten divider flags for the label rows. updateViews also reads entries 0 to 4 of this list
     * while handling the five input rows, so those entries affect two loops.
     */
    ArrayList<Boolean> rowBorderVisibilities;

    /**
     * Label and value models for the ten rows: index i in both lists styles row i. Value models
     * carry the bundle key whose string becomes the row's value. inputTitleProperties styles an
     * input title only when it has an entry at that title's index.
     */
    ArrayList<TextViewProperties> labelProperties, valueProperties, inputTitleProperties;

    /**
     * Two entries, button 1 at index 0 and button 2 at index 1, which onCreateDialog reads by
     * those positions.
     */
    ArrayList<ButtonProperties> buttonProperties;

    /**
     * Five flags each for the input rows and their dividers, in order field1 to field5.
     * inputTitleVisibilities receives a single entry from loadInputTitleVisibility.
     */
    ArrayList<Boolean> inputVisibilities, inputBorderVisibilities, inputTitleVisibilities;
    
    /**
     * Action codes from the properties file, passed to navigate when the matching button is
     * tapped. Only "17" and "18" have any effect there; any other value, including null, is
     * ignored.
     */
    String button1ActionType, button2ActionType;

    /**
     * Raw property strings. A button is shown only when its string equals "true" ignoring case, so
     * a missing key or any other value hides that button.
     */
    String button1Visibility, button2Visibility;

    /**
     * Fallback styles used by each label, and by the header, when its own font_attributes_override
     * flag is not "true".
     */
    String defaultLabelTextStyle, defaultLabelTextSize, defaultLabelTextColor;

    /**
     * Fallback styles for the value texts. onCreateDialog reads them from the same keys as the
     * label defaults, so values and labels share one default style.
     */
    String defaultValueTextStyle, defaultValueTextSize, defaultValueTextColor;

    /**
     * Fallback styles used by a button whose override flag is not "true". Its background colour
     * never falls back to these.
     */
    String defaultButtonTextStyle, defaultButtonTextSize, defaultButtonTextColor;

    /**
     * Value views for rows 1 to 10, in the same order as textRowLayouts and titleViews.
     */
    ArrayList<TextView> valueTextViews;

    /**
     * The Dialog returned from onCreateDialog; the close image dismisses it.
     */
    Dialog dialog;

    LinearLayout buttonLayout;

    /**
     * The fragment's arguments bundle. loadArguments and navigate put the current record into it,
     * and updateViews reads each row's label and value from it by key, so it holds the record on
     * screen.
     */
    Bundle arguments;

    /**
     * Static, so the list is shared by every instance of this class. loadArguments replaces it
     * whenever the fragment has arguments.
     */
    public static ArrayList<TransactionData> transactionList;

    /**
     * Zero-based index into transactionList of the record on screen. The header shows it plus one,
     * so index 0 appears as 1.
     */
    public int selectedPosition;

    /**
     * Name of the properties file loaded in onCreateDialog. It stays null when the arguments lack
     * PROPERTIES_FILE_NAME.
     */
    public String propertiesFileName;

    private TextView headerTextView;

    /**
     * Title text resolved in loadHeaderProperties. updateViews appends the position counter to it
     * on every refresh, so this field itself never holds the counter.
     */
    private String headerTitle;

    /**
     * Ten row containers, filled in onCreateDialog in row order; index i pairs with
     * rowVisibilities.get(i).
     */
    private ArrayList<LinearLayout> textRowLayouts;

    /**
     * Ten label views in row order; updateViews styles entry i with labelProperties.get(i).
     */
    private ArrayList<TextView> titleViews;

    /**
     * Ten label-row dividers in row order, shown or hidden by rowBorderVisibilities.
     */
    private ArrayList<View> dividerViews;

    /**
     * Five input row containers, in the same order as inputVisibilities.
     */
    private ArrayList<LinearLayout> inputRowLayouts;

    /**
     * Five input title views, in the same order as the input flags.
     */
    private ArrayList<TextView> inputTitleViews;

    /**
     * Five input dividers, shown or hidden by inputBorderVisibilities.
     */
    private ArrayList<View> inputDividerViews;

    ObayPayApplication app;

    /**
     * Tag passed to every AppLogger call in this class.
     */
    private static final String logTag = PopupTemplate5Dialog.class.getName();

    ImageView closeImage;

    /**
     * Set in onCreateDialog. onResume writes into them one at a time, picking the field by a
     * position from 1 to 5, which is why they are plain fields and not a list.
     */
    EditText inputField1, inputField2, inputField3, inputField4, inputField5;

    /**
     * Set in loadHeaderProperties and applied once to the header in onCreateDialog. After that, updateViews
     * rewrites the header text on every refresh.
     */
    TextViewProperties headerProperties2;

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(logTag, "OnResume Called");
        boolean listSelection = ObayPayApplication.instance.isSpinnerSelected();
        if (listSelection) {
            AppLogger.debug(logTag, "The list selection is : " + listSelection);
            String selectedValue = ObayPayApplication.instance.getEntityCode();
            AppLogger.debug(logTag, "seletedValue is : " + selectedValue);
            int selectedId = ObayPayApplication.instance.getPosition();
            AppLogger.debug(logTag, "resultCode is : " + selectedId);
            // A blank value writes into no field, yet the flag below is still cleared, so that
            // selection is dropped.
            if (!AppUtils.isBlank(selectedValue)){
                AppLogger.debug(logTag, "from if  is : " + selectedId);
                // Position n maps to inputFieldn. For example position 3 with code "ABC" sets
                // inputField3 to "ABC"; a position outside 1 to 5 changes no field.
                if (1 == selectedId) {
                    AppLogger.debug(logTag, "from result code one");
                    inputField1.setText(selectedValue);
                } else if (2 == selectedId) {
                    inputField2.setText(selectedValue);
                } else if (3 == selectedId) {
                    inputField3.setText(selectedValue);
                } else if (4 == selectedId) {
                    inputField4.setText(selectedValue);
                } else if (5 == selectedId) {
                    inputField5.setText(selectedValue);
                }
            }
            // Clearing the flag means a later resume does not write the same selection again,
            // since the whole method hinges on it.
            ObayPayApplication.instance.setSpinnerSelected(false);

        }
    }

    /**
     * Moves to the neighbouring record and redraws. With three records at position 2, "17" returns
     * at once because 2 is not less than 2, while "18" moves to 1, stores record 1 in the bundle
     * and refreshes rows and header. A code matching neither, including null, changes nothing and
     * skips the refresh.
     */
    public void navigate(String direction) {
        AppLogger.debug(logTag, "mSelected Position is" + selectedPosition);
        // "17" moves to the next record, "18" to the previous one
        if("17".equalsIgnoreCase(direction)) {
            // The bound is size minus one so the index stays valid; with an empty list this test
            // is false too, so nothing moves.
            if (selectedPosition < (transactionList.size() - 1)) {
                selectedPosition++;
            } else {
                return;
            }
        } else if("18".equalsIgnoreCase(direction)) {
                // Position 0 is the first record, so "18" there returns without redrawing.
                if (selectedPosition > 0) {
                    selectedPosition--;
                } else {
                    return;
                }
        } else {
            return;
        }

        // The record must be put into the bundle before updateViews, because every row's label and
        // value is read from that bundle by key.
        TransactionData trsActivityDataDto = transactionList.get(selectedPosition);
        AppUtils.putTransactionData(trsActivityDataDto, arguments);
        updateViews();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This must be set before the loaders run, because they call app.getProperty.
        app = ObayPayApplication.instance;
        DialogListener dataHelper = ObayPayApplication.dataHelper;
        loadArguments();
        // Every AppUtils.getTrimmedProperty call below reads from the file loaded here, so nothing may
        // read a property before this line.
        AppUtils.loadProperties(getActivity(), propertiesFileName);
        // Fresh lists on each call, so a second onCreateDialog starts from empty lists instead of
        // appending another ten rows to the old ones.
        rowVisibilities = new ArrayList<Boolean>();
        rowBorderVisibilities = new ArrayList<Boolean>();
        labelProperties = new ArrayList<TextViewProperties>();
        valueProperties = new ArrayList<TextViewProperties>();
        inputVisibilities = new ArrayList<Boolean>();
        buttonProperties = new ArrayList<ButtonProperties>();
        inputBorderVisibilities = new ArrayList<Boolean>();
        inputTitleVisibilities = new ArrayList<Boolean>();
        inputTitleProperties = new ArrayList<TextViewProperties>();
        valueTextViews = new ArrayList<TextView>();
        textRowLayouts = new ArrayList<LinearLayout>();
        titleViews = new ArrayList<TextView>();
        dividerViews = new ArrayList<View>();
        inputRowLayouts = new ArrayList<LinearLayout>();
        inputTitleViews = new ArrayList<TextView>();
        inputDividerViews = new ArrayList<View>();

        // The defaults must be read before the loaders run, because each loader falls back to them
        // when a per-item override flag is not "true".
        defaultLabelTextColor = AppUtils.getTrimmedProperty("popup_template5_label_text_color");
        defaultLabelTextSize = AppUtils.getTrimmedProperty("popup_template5_label_text_size");
        defaultLabelTextStyle = AppUtils.getTrimmedProperty("popup_template5_label_text_style");
        // The value defaults are read from the label keys, so changing the label defaults in the
        // properties file also changes the value defaults.
        defaultValueTextColor = AppUtils.getTrimmedProperty("popup_template5_label_text_color");
        defaultValueTextSize = AppUtils.getTrimmedProperty("popup_template5_label_text_size");
        defaultValueTextStyle = AppUtils.getTrimmedProperty("popup_template5_label_text_style");
        defaultButtonTextColor = AppUtils.getTrimmedProperty("popup_template5_button_text_color");
        defaultButtonTextSize = AppUtils.getTrimmedProperty("popup_template5_button_text_size");
        defaultButtonTextStyle = AppUtils.getTrimmedProperty("popup_template5_button_text_style");

        // The loaders only append, in row order, so each list ends with ten entries for label rows
        // or five for input rows, except inputTitleVisibilities. loadHeaderProperties uses
        // selectedPosition and transactionList, so it relies on loadArguments having run.
        loadInputTitleVisibility();
        loadInputBorderVisibility();
        loadInputVisibility();
        loadRowBorderVisibility();
        loadRowVisibility();
        loadHeaderProperties();
        loadLabelProperties();
        loadValueProperties();
        loadButtonProperties();

        // The Dialog is built directly on the hosting activity and returned below; this fragment
        // does not inflate a separate view.
        dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every view looked up below comes from this layout, so it must contain each id used here.
        dialog.setContentView(R.layout.pop_up_template_1_horizontal);

        dialog.setTitle("");

        setCancelable(true);
        // The dialog is shown before its views are filled; the styling and first render below
        // happen after show.
        dialog.show();

        LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout1);
        LinearLayout dialogLayout2 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout2);
        LinearLayout dialogLayout3 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout3);
        LinearLayout dialogLayout4 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout4);
        LinearLayout dialogLayout5 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout5);
        LinearLayout dialogLayout6 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout6);
        LinearLayout dialogLayout7 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout7);
        LinearLayout dialogLayout8 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout8);
        LinearLayout dialogLayout9 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout9);
        LinearLayout dialogLayout10 = (LinearLayout) dialog.findViewById(R.id.dialog_template_textviews_linearLayout10);

        // Insertion order defines the row index: layout1 becomes row 0 and is paired with
        // rowVisibilities.get(0) and labelProperties.get(0) in updateViews.
        textRowLayouts.add(dialogLayout);
        textRowLayouts.add(dialogLayout2);
        textRowLayouts.add(dialogLayout3);
        textRowLayouts.add(dialogLayout4);
        textRowLayouts.add(dialogLayout5);
        textRowLayouts.add(dialogLayout6);
        textRowLayouts.add(dialogLayout7);
        textRowLayouts.add(dialogLayout8);
        textRowLayouts.add(dialogLayout9);
        textRowLayouts.add(dialogLayout10);

        View view1 = dialog.findViewById(R.id.dialog_template_view1);
        View view2 = dialog.findViewById(R.id.dialog_template_view2);
        View view3 = dialog.findViewById(R.id.dialog_template_view3);
        View view4 = dialog.findViewById(R.id.dialog_template_view4);
        View view5 = dialog.findViewById(R.id.dialog_template_view5);
        View view6 = dialog.findViewById(R.id.dialog_template_view6);
        View view7 = dialog.findViewById(R.id.dialog_template_view7);
        View view8 = dialog.findViewById(R.id.dialog_template_view8);
        View view9 = dialog.findViewById(R.id.dialog_template_view9);
        View view10 = dialog.findViewById(R.id.dialog_template_view10);

        // Divider i goes with row i and is shown or hidden by rowBorderVisibilities.get(i).
        dividerViews.add(view1);
        dividerViews.add(view2);
        dividerViews.add(view3);
        dividerViews.add(view4);
        dividerViews.add(view5);
        dividerViews.add(view6);
        dividerViews.add(view7);
        dividerViews.add(view8);
        dividerViews.add(view9);
        dividerViews.add(view10);

        LinearLayout dialogLayoutInputSpinner1 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout1);
        LinearLayout dialogLayoutInputSpinner2 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout2);
        LinearLayout dialogLayoutInputSpinner3 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout3);
        LinearLayout dialogLayoutInputSpinner4 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout4);
        LinearLayout dialogLayoutInputSpinner5 = (LinearLayout) dialog.findViewById(R.id.dialog_template_input_linearLayout5);

        // Input row i pairs with inputVisibilities.get(i); the five containers are added in order
        // 1 to 5.
        inputRowLayouts.add(dialogLayoutInputSpinner1);
        inputRowLayouts.add(dialogLayoutInputSpinner2);
        inputRowLayouts.add(dialogLayoutInputSpinner3);
        inputRowLayouts.add(dialogLayoutInputSpinner4);
        inputRowLayouts.add(dialogLayoutInputSpinner5);

        View viewInputSpinner1 = dialog.findViewById(R.id.dialog_template_input_view1);
        View viewInputSpinner2 = dialog.findViewById(R.id.dialog_template_input_view2);
        View viewInputSpinner3 = dialog.findViewById(R.id.dialog_template_input_view3);
        View viewInputSpinner4 = dialog.findViewById(R.id.dialog_template_input_view4);
        View viewInputSpinner5 = dialog.findViewById(R.id.dialog_template_input_view5);

        // Input divider i is driven by inputBorderVisibilities.get(i).
        inputDividerViews.add(viewInputSpinner1);
        inputDividerViews.add(viewInputSpinner2);
        inputDividerViews.add(viewInputSpinner3);
        inputDividerViews.add(viewInputSpinner4);
        inputDividerViews.add(viewInputSpinner5);


        // The button bar, made visible below whichever buttons are shown.
        buttonLayout = (LinearLayout) dialog.findViewById(R.id.dialog_template_button_linearLayout1);


        TextView titleTextView = (TextView) dialog.findViewById(R.id.dialog_template_title_textView1);
        TextView titleTextView2 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView2);
        TextView titleTextView3 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView3);
        TextView titleTextView4 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView4);
        TextView titleTextView5 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView5);
        TextView titleTextView6 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView6);
        TextView titleTextView7 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView7);
        TextView titleTextView8 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView8);
        TextView titleTextView9 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView9);
        TextView titleTextView10 = (TextView) dialog.findViewById(R.id.dialog_template_title_textView10);

        // Label views in row order, styled by labelProperties.
        titleViews.add(titleTextView);
        titleViews.add(titleTextView2);
        titleViews.add(titleTextView3);
        titleViews.add(titleTextView4);
        titleViews.add(titleTextView5);
        titleViews.add(titleTextView6);
        titleViews.add(titleTextView7);
        titleViews.add(titleTextView8);
        titleViews.add(titleTextView9);
        titleViews.add(titleTextView10);

        TextView messageTextView = (TextView) dialog.findViewById(R.id.dialog_template_message_textView1);
        TextView messageTextView2 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView2);
        TextView messageTextView3 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView3);
        TextView messageTextView4 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView4);
        TextView messageTextView5 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView5);
        TextView messageTextView6 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView6);
        TextView messageTextView7 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView7);
        TextView messageTextView8 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView8);
        TextView messageTextView9 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView9);
        TextView messageTextView10 = (TextView) dialog.findViewById(R.id.dialog_template_message_textView10);

        // Value views in row order, whose text updateViews sets from the bundle.
        valueTextViews.add(messageTextView);
        valueTextViews.add(messageTextView2);
        valueTextViews.add(messageTextView3);
        valueTextViews.add(messageTextView4);
        valueTextViews.add(messageTextView5);
        valueTextViews.add(messageTextView6);
        valueTextViews.add(messageTextView7);
        valueTextViews.add(messageTextView8);
        valueTextViews.add(messageTextView9);
        valueTextViews.add(messageTextView10);


        TextView spinnerTitleTextView = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView1);
        TextView spinnerTitleTextView2 = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView2);
        TextView spinnerTitleTextView3 = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView3);
        TextView spinnerTitleTextView4 = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView4);
        TextView spinnerTitleTextView5 = (TextView) dialog.findViewById(R.id.dialog_template_input_titile_textView5);

        // Input title views in input-row order.
        inputTitleViews.add(spinnerTitleTextView);
        inputTitleViews.add(spinnerTitleTextView2);
        inputTitleViews.add(spinnerTitleTextView3);
        inputTitleViews.add(spinnerTitleTextView4);
        inputTitleViews.add(spinnerTitleTextView5);

         // Kept in fields rather than a list because onResume addresses each one by its position.
         inputField1 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText1);
         inputField2 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText2);
         inputField3 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText3);
         inputField4 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText4);
         inputField5 = (EditText) dialog.findViewById(R.id.dialog_template_input_spinner_editText5);

        headerTextView = (TextView) dialog.findViewById(R.id.textView_alertTitle);

        // Applies the style and first text built in loadHeaderProperties; updateViews just after
        // rewrites the text with the same title and counter.
        AppUtils.applyTextViewProperties(headerTextView, headerProperties2);

        // First render of the rows, input rows, dividers and header; it needs every view list
        // above to be filled.
        updateViews();

        Button btn_pos1 = (Button) dialog.findViewById(R.id.button1);
        Button btn_pos2 = (Button) dialog.findViewById(R.id.button2);

        closeImage = (ImageView) dialog.findViewById(R.id.pop_up_template1_horizontal_cross_image);

        // The bar is always shown; each button is then shown or hidden by its own flag.
        buttonLayout.setVisibility(View.VISIBLE);
        if ("true".equalsIgnoreCase(button1Visibility)) {
            btn_pos1.setVisibility(View.VISIBLE);
            // get(0) and get(1) are the models built in loadButtonProperties, and a model's style
            // is applied only to a button that is shown.
            AppUtils.applyButtonProperties(btn_pos1, buttonProperties.get(0));
        } else {
            btn_pos1.setVisibility(View.GONE);
        }
        if ("true".equalsIgnoreCase(button2Visibility)) {
            btn_pos2.setVisibility(View.VISIBLE);
            AppUtils.applyButtonProperties(btn_pos2, buttonProperties.get(1));
        } else {
            btn_pos2.setVisibility(View.GONE);
        }

        // The close image dismisses the dialog without moving the position.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Both buttons go through navigate with their own action code, so which button goes
        // forward or back depends only on the properties file.
        btn_pos1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.debug(logTag, "mSelected Position is" + selectedPosition);
                navigate(button1ActionType);
            }
        });

        btn_pos2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.debug(logTag, "mSelected Position is" + selectedPosition);
                AppLogger.debug(logTag, "mSelected Position is" + selectedPosition);
                navigate(button2ActionType);
            }
        });

        return dialog;

    }

    /**
     * Redraws every row from the current bundle and flags, then the header. Row i uses the i-th
     * entry of each parallel list, and each of the four loops runs to the size of its first list,
     * so the lists it reads must be at least that long.
     */
    private void updateViews() {


        // Ten rows, the size of rowVisibilities as filled by loadRowVisibility.
        int size = rowVisibilities.size();
        for (int i = 0; i < size; i++) {
            // A row switched off in the properties is hidden whatever the record holds; a
            // switched-on row is then shown or hidden by its label value.
            if (rowVisibilities.get(i)) {
                // The value model's param type names the bundle key of the row's value, and the
                // label model's param type names the key of an optional label text. Only labels 7
                // to 10 are given a param type in loadLabelProperties.
                String paramType = valueProperties.get(i).getmTextParamType();
                String paramType2 = labelProperties.get(i).getmTextParamType();
                AppLogger.debug(logTag, "valuePparamType is" + paramType);
                AppLogger.debug(logTag, "labelParamType  is" + paramType2);

                AppLogger.debug(logTag, "labelVaue   is" + arguments.getString(paramType2));
                AppLogger.debug(logTag, "value    is" + arguments.getString(paramType));
                AppLogger.debug(logTag, "labelParamType  is" + paramType2);

                if (!arguments.containsKey(paramType2)) {
                    // no label value in the record: the row keeps its configured label
                    textRowLayouts.get(i).setVisibility(View.VISIBLE);
                    titleViews.get(i).setVisibility(View.VISIBLE);
                    valueTextViews.get(i).setVisibility(View.VISIBLE);
                    AppLogger.debug(logTag, "VALUE IS FROM UTIL" + valueProperties.get(i).getmText());
                    if (arguments.containsKey(paramType2)) {
                        labelProperties.get(i).setmText(arguments.getString(paramType2));
                    }
                    // Styles the label view using the label model's current text.
                    AppUtils.applyTextViewProperties(titleViews.get(i), labelProperties.get(i));
                    // A missing value key yields an empty string, so the row shows just the tab; a
                    // value of "250" is shown as a tab followed by "250".
                    String value = arguments.getString(paramType, "");
                    valueProperties.get(i).setmText("\t" + value);
                    AppLogger.info(logTag, "The param: " + paramType + " value: " + arguments.getString(paramType));
                    AppLogger.info(logTag, "label The param: " + paramType2 + " value: " + arguments.getString(paramType2));
                    AppUtils.applyTextViewProperties(valueTextViews.get(i), valueProperties.get(i));
                    // Divider for this row follows its border flag; the divider loop below sets it
                    // again.
                    if (rowBorderVisibilities.get(i)) {
                        AppLogger.debug(logTag, "From non visibility if method");
                        dividerViews.get(i).setVisibility(View.VISIBLE);
                    } else {
                        AppLogger.debug(logTag, "From non visibility else method");
                        dividerViews.get(i).setVisibility(View.GONE);
                    }
                } else {
                    // Reached only when the bundle has the label key.
                    String paramValue = arguments.getString(paramType2);
                    AppLogger.debug(logTag, "label paramValue is " + paramValue);
                    // rows whose label value is blank or a placeholder are hidden
                    if ("null:".trim().equalsIgnoreCase(paramValue) || "null:".trim().equalsIgnoreCase(paramValue) || "".trim().equalsIgnoreCase(paramValue) || paramValue.length() <= 0 || TextUtils.isEmpty(paramValue) || paramValue.equalsIgnoreCase(":") || "NA:".trim().equalsIgnoreCase(paramValue) || "NA".trim().equalsIgnoreCase(paramValue)) {
                        AppLogger.debug(logTag, "from paramType2 value is null " + paramType2);
                        // Hidden rows keep their previous text, and this branch leaves the divider
                        // alone; the divider loop below still sets it from the flag.
                        textRowLayouts.get(i).setVisibility(View.GONE);
                        titleViews.get(i).setVisibility(View.GONE);
                        valueTextViews.get(i).setVisibility(View.GONE);
                    } else {
                        textRowLayouts.get(i).setVisibility(View.VISIBLE);
                        titleViews.get(i).setVisibility(View.VISIBLE);
                        valueTextViews.get(i).setVisibility(View.VISIBLE);
                        AppLogger.debug(logTag, "VALUE IS FROM UTIL" + valueProperties.get(i).getmText());
                        if (arguments.containsKey(paramType2)) {
                            // This overwrites the stored label model, so if a later record lacks
                            // the label key, the branch above shows the text from this record
                            // rather than the configured label.
                            labelProperties.get(i).setmText(arguments.getString(paramType2));
                        }
                        AppUtils.applyTextViewProperties(titleViews.get(i), labelProperties.get(i));
                        // Same value rule as the other branch: a tab, then the bundle value or an
                        // empty string when the key is missing.
                        valueProperties.get(i).setmText("\t" + arguments.getString(paramType, ""));
                        AppLogger.info(logTag, "The label  param : " + paramType + " value: " + arguments.getString(paramType));
                        AppLogger.info(logTag, "The value param: " + paramType2 + " value: " + arguments.getString(paramType2));
                        AppUtils.applyTextViewProperties(valueTextViews.get(i), valueProperties.get(i));
                        if (rowBorderVisibilities.get(i)) {
                            AppLogger.debug(logTag, "From non visibility if method");
                            dividerViews.get(i).setVisibility(View.VISIBLE);
                        } else {
                            AppLogger.debug(logTag, "From non visibility else method");
                            dividerViews.get(i).setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Rows switched off hide their container and value view. The label view and
                // divider are not set here, and the divider loop below still decides the divider.
                textRowLayouts.get(i).setVisibility(View.GONE);
                valueTextViews.get(i).setVisibility(View.GONE);
            }
        }

        // Five input rows, the size of inputVisibilities.
        int inputSpinnerSize = inputVisibilities.size();
        for (int i = 0; i < inputSpinnerSize; i++) {
            if (inputVisibilities.get(i)) {
                inputRowLayouts.get(i).setVisibility(View.VISIBLE);
                inputTitleViews.get(i).setVisibility(View.VISIBLE);
                // An input title is styled only when inputTitleProperties has an entry at this
                // index; otherwise the view keeps its layout text and style.
                if (i < inputTitleProperties.size()) {
                    AppUtils.applyTextViewProperties(inputTitleViews.get(i), inputTitleProperties.get(i));
                }
               
                // Input rows 0 to 4 also set the first five label-row dividers from
                // rowBorderVisibilities; the loop further down reapplies every label divider, so
                // its result is what remains.
                if (rowBorderVisibilities.get(i)) {
                    dividerViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    dividerViews.get(i).setVisibility(View.GONE);
                }

                if (inputBorderVisibilities.get(i)) {
                    inputDividerViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    inputDividerViews.get(i).setVisibility(View.GONE);
                }
            } else {
                // A hidden input row leaves its title and dividers as they were; the input divider
                // loop below still sets its divider.
                inputRowLayouts.get(i).setVisibility(View.GONE);
            }

        }

        // Sets every label-row divider from its flag whether or not the row is shown, so a hidden
        // row whose flag is true still gets a visible divider.
        int viewSize = dividerViews.size();
        for (int i = 0; i < viewSize; i++) {
            if (rowBorderVisibilities.get(i)) {
                dividerViews.get(i).setVisibility(View.VISIBLE);
            } else {
                dividerViews.get(i).setVisibility(View.GONE);
            }
        }

        // Likewise for the five input dividers, regardless of whether their input row is shown.
        int inputDividerViewsSize = inputDividerViews.size();
        for (int i = 0; i < inputDividerViewsSize; i++) {
            if (inputBorderVisibilities.get(i)) {
                inputDividerViews.get(i).setVisibility(View.VISIBLE);
            } else {
                inputDividerViews.get(i).setVisibility(View.GONE);
            }
        }
        AppLogger.debug(logTag, "HEADER TITLE IS" + headerTitle);
        // The header reads title, " - ", the one-based position, " / " and the record count; title
        // "Details" at position 1 of 4 records gives "Details - 2 / 4".
        headerTextView.setText(headerTitle + " - " + (selectedPosition + 1) + " / " + transactionList.size());
        AppLogger.debug(logTag, "HEADER TITLE IS" + headerTextView.getText().toString());

    }

    /**
     * Reads the file name, record list and start position from the fragment arguments, then puts
     * the starting record into the same bundle. With no arguments nothing is read, and the static
     * list and the position keep their current values.
     */
    public void loadArguments() {

        //get arguments

        arguments = this.getArguments();
        if (null != arguments) {
            // Reset before reading, so a bundle without BUNDLE_ARRAY_LIST_DATA leaves an empty
            // list rather than one left by an earlier instance.
            transactionList = new ArrayList<TransactionData>();

            if (arguments.containsKey("PROPERTIES_FILE_NAME")) {
                propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
            }
            if (arguments.containsKey("BUNDLE_ARRAY_LIST_DATA")) {
                transactionList = (ArrayList<TransactionData>) arguments.getSerializable("BUNDLE_ARRAY_LIST_DATA");
            }
            if (arguments.containsKey("selectedPosition")) {

                // The position arrives as a string. A non-numeric string makes Integer.parseInt
                // throw NumberFormatException, and an absent key leaves the field's current value,
                // which is 0 on a new instance.
                selectedPosition = Integer.parseInt(arguments.getString("selectedPosition"));
            }

            // Loads the record only when the position is inside the list; with two records, a
            // position of 2 loads nothing into the bundle.
            if (transactionList.size() > selectedPosition) {
                TransactionData trsActivityDataDto = transactionList.get(selectedPosition);
                AppUtils.putTransactionData(trsActivityDataDto, arguments);
            }
        }
    }

    /**
     * Copies the three style strings into the button model; the style string goes into
     * setmBtnTextFont.
     */
    private void setButtonStyle(ButtonProperties buttonProperties, String colorProperty, String sizeProperty, String styleProperty) {
        buttonProperties.setmBtnTextColor(colorProperty);
        buttonProperties.setmBtnTextSize(sizeProperty);
        buttonProperties.setmBtnTextFont(styleProperty);
    }

    /**
     * Copies the three style strings into the text model; the style string goes into setmTextFont.
     */
    private void setTextStyle(TextViewProperties textViewProperties, String colorProperty, String sizeProperty, String styleProperty) {
        textViewProperties.setmTextColor(colorProperty);
        textViewProperties.setmTextSize(sizeProperty);
        textViewProperties.setmTextFont(styleProperty);
    }

    /**
     * Builds the two button models and stores each button's visibility and action type in fields,
     * where onCreateDialog and navigate read them.
     */
    private void loadButtonProperties() {
        // Each button reads eight keys. The text key holds a reference that app.getProperty
        // resolves into the caption shown.
        String button1TextProperty = AppUtils.getTrimmedProperty("popup_template5_button1_text");
        String button1TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_button1_text_color");
        String button1TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_button1_text_size");
        String button1TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_button1_text_style");
        String button1ColorProperty = AppUtils.getTrimmedProperty("popup_template5_button1_color");
        button1ActionType = AppUtils.getTrimmedProperty("popup_template5_button1_action_type");
        // The same string both sets the model's text visibility and decides in onCreateDialog whether the
        // button is shown at all.
        button1Visibility = AppUtils.getTrimmedProperty("popup_template5_button1_visibility");
        String button1FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_button1_font_attributes_override");

        ButtonProperties buttonProperty1 = new ButtonProperties();
        buttonProperty1.setmBtnText(app.getProperty(button1TextProperty));
        // Background colour always comes from the button's own key; only text colour, size and
        // style fall back to the defaults.
        buttonProperty1.setmBtnBackGroundColor(button1ColorProperty);
        buttonProperty1.setmBtnTextVisibility(button1Visibility);

        // The override must be "true" ignoring case; anything else, including a missing key, uses
        // the shared button defaults.
        if ("true".equalsIgnoreCase(button1FontAttributesOverride)) {
            setButtonStyle(buttonProperty1, button1TextColorProperty, button1TextSizeProperty, button1TextStyleProperty);
        } else {
            setButtonStyle(buttonProperty1, defaultButtonTextColor, defaultButtonTextSize, defaultButtonTextStyle);
        }

        // Button 2 reads the same eight keys with the button2 prefix and follows the same rules as
        // button 1.
        String button2TextProperty = AppUtils.getTrimmedProperty("popup_template5_button2_text");
        String button2TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_button2_text_color");
        String button2TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_button2_text_size");
        String button2TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_button2_text_style");
        String button2ColorProperty = AppUtils.getTrimmedProperty("popup_template5_button2_color");
        button2ActionType = AppUtils.getTrimmedProperty("popup_template5_button2_action_type");
        button2Visibility = AppUtils.getTrimmedProperty("popup_template5_button2_visibility");
        String button2FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_button2_font_attributes_override");

        ButtonProperties buttonProperty2 = new ButtonProperties();
        buttonProperty2.setmBtnText(app.getProperty(button2TextProperty));
        buttonProperty2.setmBtnBackGroundColor(button2ColorProperty);
        buttonProperty2.setmBtnTextVisibility(button2Visibility);

        if ("true".equalsIgnoreCase(button2FontAttributesOverride)) {
            setButtonStyle(buttonProperty2, button2TextColorProperty, button2TextSizeProperty, button2TextStyleProperty);
        } else {
            setButtonStyle(buttonProperty2, defaultButtonTextColor, defaultButtonTextSize, defaultButtonTextStyle);
        }

        // The order must be button 1 then button 2, because onCreateDialog reads them with get(0) and get(1).
        buttonProperties.add(buttonProperty1);
        buttonProperties.add(buttonProperty2);
    }

    /**
     * Five flags in order field1 to field5; index i pairs with inputRowLayouts.get(i). The keys
     * are matched exactly as written, so the properties file must use the same spelling.
     */
    private void loadInputVisibility() {
        boolean inputRow1Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field1_visibilty"));
        boolean inputRow2Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field2_visibilty"));
        boolean inputRow3Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field3_visibilty"));
        boolean inputRow4Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field4_visibilty"));
        boolean inputRow5Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field5_visibilty"));

        inputVisibilities.add(inputRow1Visibility);
        inputVisibilities.add(inputRow2Visibility);
        inputVisibilities.add(inputRow3Visibility);
        inputVisibilities.add(inputRow4Visibility);
        inputVisibilities.add(inputRow5Visibility);
    }

    /**
     * Five divider flags for the input rows, index i pairing with inputDividerViews.get(i); the
     * keys follow the same spelling as the visibility keys.
     */
    private void loadInputBorderVisibility() {
        boolean inputRow1BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field1_border_visibilty"));
        boolean inputRow2BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field2_border_visibilty"));
        boolean inputRow3BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field3_border_visibilty"));
        boolean inputRow4BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field4_border_visibilty"));
        boolean inputRow5BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_input_field5_border_visibilty"));

        inputBorderVisibilities.add(inputRow1BorderVisibility);
        inputBorderVisibilities.add(inputRow2BorderVisibility);
        inputBorderVisibilities.add(inputRow3BorderVisibility);
        inputBorderVisibilities.add(inputRow4BorderVisibility);
        inputBorderVisibilities.add(inputRow5BorderVisibility);

    }

    /**
     * Builds ten label models in row order. Each gets its text through app.getProperty and either
     * its own colour, size and style or the label defaults, chosen by its override flag.
     */
    private void loadLabelProperties() {
        String label1TextProperty = AppUtils.getTrimmedProperty("popup_template5_label1");
        String label1TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label1_color");
        String label1TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label1_size");
        String label1TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label1_style");
        String label1FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label1_font_attributes_override");

        TextViewProperties labelProperty1 = new TextViewProperties();
        // The property holds a text reference that app.getProperty turns into the displayed label.
        labelProperty1.setmText(app.getProperty(label1TextProperty));

        if ("true".equalsIgnoreCase(label1FontAttributesOverride)) {
            setTextStyle(labelProperty1, label1TextColorProperty, label1TextSizeProperty, label1TextStyleProperty);
        } else {
            setTextStyle(labelProperty1, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }

        // Label 2 follows the same pattern as label 1, with keys using the label2 prefix; labels 3
        // to 9 below repeat it.
        String label2TextProperty = AppUtils.getTrimmedProperty("popup_template5_label2");
        String label2TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label2_color");
        String label2TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label2_size");
        String label2TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label2_style");
        String label2FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label2_font_attributes_override");

        TextViewProperties labelProperty2 = new TextViewProperties();
        labelProperty2.setmText(app.getProperty(label2TextProperty));

        if ("true".equalsIgnoreCase(label2FontAttributesOverride)) {
            setTextStyle(labelProperty2, label2TextColorProperty, label2TextSizeProperty, label2TextStyleProperty);
        } else {
            setTextStyle(labelProperty2, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }

        String label3TextProperty = AppUtils.getTrimmedProperty("popup_template5_label3");
        String label3TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label3_color");
        String label3TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label3_size");
        String label3TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label3_style");
        String label3FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label3_font_attributes_override");

        TextViewProperties labelProperty3 = new TextViewProperties();
        labelProperty3.setmText(app.getProperty(label3TextProperty));

        if ("true".equalsIgnoreCase(label3FontAttributesOverride)) {
            setTextStyle(labelProperty3, label3TextColorProperty, label3TextSizeProperty, label3TextStyleProperty);
        } else {
            setTextStyle(labelProperty3, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }

        String label4TextProperty = AppUtils.getTrimmedProperty("popup_template5_label4");
        String label4TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label4_color");
        String label4TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label4_size");
        String label4TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label4_style");
        String label4FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label4_font_attributes_override");

        TextViewProperties labelProperty4 = new TextViewProperties();
        labelProperty4.setmText(app.getProperty(label4TextProperty));

        if ("true".equalsIgnoreCase(label4FontAttributesOverride)) {
            setTextStyle(labelProperty4, label4TextColorProperty, label4TextSizeProperty, label4TextStyleProperty);
        } else {
            setTextStyle(labelProperty4, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }
        String label5TextProperty = AppUtils.getTrimmedProperty("popup_template5_label5");
        String label5TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label5_color");
        String label5TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label5_size");
        String label5TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label5_style");
        String label5FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label5_font_attributes_override");

        TextViewProperties labelProperty5 = new TextViewProperties();
        labelProperty5.setmText(app.getProperty(label5TextProperty));

        if ("true".equalsIgnoreCase(label5FontAttributesOverride)) {
            setTextStyle(labelProperty5, label5TextColorProperty, label5TextSizeProperty, label5TextStyleProperty);
        } else {
            setTextStyle(labelProperty5, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }

        String label6TextProperty = AppUtils.getTrimmedProperty("popup_template5_label6");
        String label6TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label6_color");
        String label6TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label6_size");
        String label6TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label6_style");
        String label6FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label6_font_attributes_override");

        TextViewProperties labelProperty6 = new TextViewProperties();
        labelProperty6.setmText(app.getProperty(label6TextProperty));

        if ("true".equalsIgnoreCase(label6FontAttributesOverride)) {
            setTextStyle(labelProperty6, label6TextColorProperty, label6TextSizeProperty, label6TextStyleProperty);
        } else {
            setTextStyle(labelProperty6, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }

        String label7TextProperty = AppUtils.getTrimmedProperty("popup_template5_label7");
        String label7TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label7_color");
        String label7TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label7_size");
        String label7TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label7_style");
        String label7FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label7_font_attributes_override");

        TextViewProperties labelProperty7 = new TextViewProperties();
        labelProperty7.setmText(app.getProperty(label7TextProperty));

        if ("true".equalsIgnoreCase(label7FontAttributesOverride)) {
            setTextStyle(labelProperty7, label7TextColorProperty, label7TextSizeProperty, label7TextStyleProperty);
        } else {
            setTextStyle(labelProperty7, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }

        String label8TextProperty = AppUtils.getTrimmedProperty("popup_template5_label8");
        String label8TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label8_color");
        String label8TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label8_size");
        String label8TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label8_style");
        String label8FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label8_font_attributes_override");

        TextViewProperties labelProperty8 = new TextViewProperties();
        labelProperty8.setmText(app.getProperty(label8TextProperty));

        if ("true".equalsIgnoreCase(label8FontAttributesOverride)) {
            setTextStyle(labelProperty8, label8TextColorProperty, label8TextSizeProperty, label8TextStyleProperty);
        } else {
            setTextStyle(labelProperty8, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }
        String label9TextProperty = AppUtils.getTrimmedProperty("popup_template5_label9");
        String label9TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label9_color");
        String label9TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label9_size");
        String label9TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label9_style");
        String label9FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label9_font_attributes_override");

        TextViewProperties labelProperty9 = new TextViewProperties();
        labelProperty9.setmText(app.getProperty(label9TextProperty));

        if ("true".equalsIgnoreCase(label9FontAttributesOverride)) {
            setTextStyle(labelProperty9, label9TextColorProperty, label9TextSizeProperty, label9TextStyleProperty);
        } else {
            setTextStyle(labelProperty9, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }

        String label10TextProperty = AppUtils.getTrimmedProperty("popup_template5_label10");
        String label10TextColorProperty = AppUtils.getTrimmedProperty("popup_template5_label10_color");
        String label10TextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_label10_size");
        String label10TextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_label10_style");
        String label10FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_label10_font_attributes_override");

        // Only labels 7 to 10 receive a param type. updateViews looks that key up in the bundle
        // and, when present, shows the record's text as the row's label.
        String label8ParamTypeProperty;
        String label7ParamTypeProperty;
        String label9ParamTypeProperty;
        String label10ParamTypeProperty;

        label7ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_label7_param_type");
        label8ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_label8_param_type");
        label9ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_label9_param_type");
        label10ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_label10_param_type");


        labelProperty7.setmTextParamType(label7ParamTypeProperty);
        labelProperty8.setmTextParamType(label8ParamTypeProperty);
        labelProperty9.setmTextParamType(label9ParamTypeProperty);
        // Label 10's model is created after the param types are read, unlike labels 1 to 9, yet
        // ends with the same fields set as labels 7 to 9.
        TextViewProperties labelProperty10 = new TextViewProperties();
        labelProperty10.setmText(app.getProperty(label10TextProperty));
        labelProperty10.setmTextParamType(label10ParamTypeProperty);

        if ("true".equalsIgnoreCase(label10FontAttributesOverride)) {
            setTextStyle(labelProperty10, label10TextColorProperty, label10TextSizeProperty, label10TextStyleProperty);
        } else {
            setTextStyle(labelProperty10, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }

        // Added in row order, so labelProperties.get(i) styles titleViews.get(i).
        labelProperties.add(labelProperty1);
        labelProperties.add(labelProperty2);
        labelProperties.add(labelProperty3);
        labelProperties.add(labelProperty4);
        labelProperties.add(labelProperty5);
        labelProperties.add(labelProperty6);
        labelProperties.add(labelProperty7);
        labelProperties.add(labelProperty8);
        labelProperties.add(labelProperty9);
        labelProperties.add(labelProperty10);
    }

    /**
     * Ten flags for label rows 1 to 10, read from the labels_fieldN_visibilty keys; updateViews
     * uses this list's size as the row count.
     */
    private void loadRowVisibility() {
        boolean row1Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field1_visibilty"));
        boolean row2Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field2_visibilty"));
        boolean row3Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field3_visibilty"));
        boolean row4Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field4_visibilty"));
        boolean row5Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field5_visibilty"));
        boolean row6Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field6_visibilty"));
        boolean row7Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field7_visibilty"));
        boolean row8Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field8_visibilty"));
        boolean row9Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field9_visibilty"));
        boolean row10Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field10_visibilty"));

        rowVisibilities.add(row1Visibility);
        rowVisibilities.add(row2Visibility);
        rowVisibilities.add(row3Visibility);
        rowVisibilities.add(row4Visibility);
        rowVisibilities.add(row5Visibility);
        rowVisibilities.add(row6Visibility);
        rowVisibilities.add(row7Visibility);
        rowVisibilities.add(row8Visibility);
        rowVisibilities.add(row9Visibility);
        rowVisibilities.add(row10Visibility);
    }

    /**
     * Builds ten value models. Each gets only a param type and a style here; updateViews sets the
     * text from the bundle on every refresh, prefixed with a tab.
     */
    private void loadValueProperties() {
        String valueTextColorProperty1 = AppUtils.getTrimmedProperty("popup_template5_value1_color");
        String valueTextSizeProperty1 = AppUtils.getTrimmedProperty("popup_template5_value1_size");
        String valueTextStyleProperty1 = AppUtils.getTrimmedProperty("popup_template5_value1_style");
        String value1ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value1_param_type");
        String label1FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value1_font_attributes_override");

        TextViewProperties valueProperty1 = new TextViewProperties();

        valueProperty1.setmTextParamType(value1ParamTypeProperty);
        // This flag comes from popup_template5_value1_font_attributes_override; "true" picks the
        // value1 style keys, anything else the value defaults.
        if ("true".equalsIgnoreCase(label1FontAttributesOverride)) {
            setTextStyle(valueProperty1, valueTextColorProperty1, valueTextSizeProperty1, valueTextStyleProperty1);
        } else {
            setTextStyle(valueProperty1, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        // Values 2 to 10 below repeat the value 1 pattern with their own numbered keys.
        String valueTextColorProperty2 = AppUtils.getTrimmedProperty("popup_template5_value2_color");
        String valueTextSizeProperty2 = AppUtils.getTrimmedProperty("popup_template5_value2_size");
        String valueTextStyleProperty2 = AppUtils.getTrimmedProperty("popup_template5_value2_style");
        String value2ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value2_param_type");
        String label2FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value2_font_attributes_override");

        TextViewProperties valueProperty2 = new TextViewProperties();

        valueProperty2.setmTextParamType(value2ParamTypeProperty);
        if ("true".equalsIgnoreCase(label2FontAttributesOverride)) {
            setTextStyle(valueProperty2, valueTextColorProperty2, valueTextSizeProperty2, valueTextStyleProperty2);
        } else {
            setTextStyle(valueProperty2, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        String valueTextColorProperty3 = AppUtils.getTrimmedProperty("popup_template5_value3_color");
        String valueTextSizeProperty3 = AppUtils.getTrimmedProperty("popup_template5_value3_size");
        String valueTextStyleProperty3 = AppUtils.getTrimmedProperty("popup_template5_value3_style");
        String value3ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value3_param_type");
        String label3FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value3_font_attributes_override");

        TextViewProperties valueProperty3 = new TextViewProperties();

        valueProperty3.setmTextParamType(value3ParamTypeProperty);
        if ("true".equalsIgnoreCase(label3FontAttributesOverride)) {
            setTextStyle(valueProperty3, valueTextColorProperty3, valueTextSizeProperty3, valueTextStyleProperty3);
        } else {
            setTextStyle(valueProperty3, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        String valueTextColorProperty4 = AppUtils.getTrimmedProperty("popup_template5_value4_color");
        String valueTextSizeProperty4 = AppUtils.getTrimmedProperty("popup_template5_value4_size");
        String valueTextStyleProperty4 = AppUtils.getTrimmedProperty("popup_template5_value4_style");
        String value4ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value4_param_type");
        String label4FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value4_font_attributes_override");

        TextViewProperties valueProperty4 = new TextViewProperties();

        valueProperty4.setmTextParamType(value4ParamTypeProperty);
        if ("true".equalsIgnoreCase(label4FontAttributesOverride)) {
            setTextStyle(valueProperty4, valueTextColorProperty4, valueTextSizeProperty4, valueTextStyleProperty4);
        } else {
            setTextStyle(valueProperty4, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        String valueTextColorProperty5 = AppUtils.getTrimmedProperty("popup_template5_value5_color");
        String valueTextSizeProperty5 = AppUtils.getTrimmedProperty("popup_template5_value5_size");
        String valueTextStyleProperty5 = AppUtils.getTrimmedProperty("popup_template5_value5_style");
        String value5ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value5_param_type");
        String label5FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value5_font_attributes_override");

        TextViewProperties valueProperty5 = new TextViewProperties();

        valueProperty5.setmTextParamType(value5ParamTypeProperty);
        if ("true".equalsIgnoreCase(label5FontAttributesOverride)) {
            setTextStyle(valueProperty5, valueTextColorProperty5, valueTextSizeProperty5, valueTextStyleProperty5);
        } else {
            setTextStyle(valueProperty5, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        String valueTextColorProperty6 = AppUtils.getTrimmedProperty("popup_template5_value6_color");
        String valueTextSizeProperty6 = AppUtils.getTrimmedProperty("popup_template5_value6_size");
        String valueTextStyleProperty6 = AppUtils.getTrimmedProperty("popup_template5_value6_style");
        String value6ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value6_param_type");
        String label6FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value6_font_attributes_override");

        TextViewProperties valueProperty6 = new TextViewProperties();

        valueProperty6.setmTextParamType(value6ParamTypeProperty);
        if ("true".equalsIgnoreCase(label6FontAttributesOverride)) {
            setTextStyle(valueProperty6, valueTextColorProperty6, valueTextSizeProperty6, valueTextStyleProperty6);
        } else {
            setTextStyle(valueProperty6, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        String valueTextColorProperty7 = AppUtils.getTrimmedProperty("popup_template5_value7_color");
        String valueTextSizeProperty7 = AppUtils.getTrimmedProperty("popup_template5_value7_size");
        String valueTextStyleProperty7 = AppUtils.getTrimmedProperty("popup_template5_value7_style");
        String value7ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value7_param_type");
        String label7FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value7_font_attributes_override");

        TextViewProperties valueProperty7 = new TextViewProperties();

        valueProperty7.setmTextParamType(value7ParamTypeProperty);
        if ("true".equalsIgnoreCase(label7FontAttributesOverride)) {
            setTextStyle(valueProperty7, valueTextColorProperty7, valueTextSizeProperty7, valueTextStyleProperty7);
        } else {
            setTextStyle(valueProperty7, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        String valueTextColorProperty8 = AppUtils.getTrimmedProperty("popup_template5_value8_color");
        String valueTextSizeProperty8 = AppUtils.getTrimmedProperty("popup_template5_value8_size");
        String valueTextStyleProperty8 = AppUtils.getTrimmedProperty("popup_template5_value8_style");
        String value8ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value8_param_type");
        String label8FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value8_font_attributes_override");

        TextViewProperties valueProperty8 = new TextViewProperties();

        valueProperty8.setmTextParamType(value8ParamTypeProperty);
        if ("true".equalsIgnoreCase(label8FontAttributesOverride)) {
            setTextStyle(valueProperty8, valueTextColorProperty8, valueTextSizeProperty8, valueTextStyleProperty8);
        } else {
            setTextStyle(valueProperty8, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        String valueTextColorProperty9 = AppUtils.getTrimmedProperty("popup_template5_value9_color");
        String valueTextSizeProperty9 = AppUtils.getTrimmedProperty("popup_template5_value9_size");
        String valueTextStyleProperty9 = AppUtils.getTrimmedProperty("popup_template5_value9_style");
        String value9ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value9_param_type");
        String label9FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value9_font_attributes_override");

        TextViewProperties valueProperty9 = new TextViewProperties();

        valueProperty9.setmTextParamType(value9ParamTypeProperty);
        if ("true".equalsIgnoreCase(label9FontAttributesOverride)) {
            setTextStyle(valueProperty9, valueTextColorProperty9, valueTextSizeProperty9, valueTextStyleProperty9);
        } else {
            setTextStyle(valueProperty9, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        String valueTextColorProperty10 = AppUtils.getTrimmedProperty("popup_template5_value10_color");
        String valueTextSizeProperty10 = AppUtils.getTrimmedProperty("popup_template5_value10_size");
        String valueTextStyleProperty10 = AppUtils.getTrimmedProperty("popup_template5_value10_style");
        String value10ParamTypeProperty = AppUtils.getTrimmedProperty("popup_template5_value10_param_type");
        String label10FontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_value10_font_attributes_override");

        TextViewProperties valueProperty10 = new TextViewProperties();

        valueProperty10.setmTextParamType(value10ParamTypeProperty);
        if ("true".equalsIgnoreCase(label10FontAttributesOverride)) {
            setTextStyle(valueProperty10, valueTextColorProperty10, valueTextSizeProperty10, valueTextStyleProperty10);
        } else {
            setTextStyle(valueProperty10, defaultValueTextColor, defaultValueTextSize, defaultValueTextStyle);
        }

        // Added in row order, so valueProperties.get(i) styles valueTextViews.get(i).
        valueProperties.add(valueProperty1);
        valueProperties.add(valueProperty2);
        valueProperties.add(valueProperty3);
        valueProperties.add(valueProperty4);
        valueProperties.add(valueProperty5);
        valueProperties.add(valueProperty6);
        valueProperties.add(valueProperty7);
        valueProperties.add(valueProperty8);
        valueProperties.add(valueProperty9);
        valueProperties.add(valueProperty10);
    }

    /**
     * Ten divider flags for the label rows; entries 0 to 4 are also read while updateViews handles
     * the input rows.
     */
    private void loadRowBorderVisibility() {
        boolean row1BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field1_border_visibilty"));
        boolean row2BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field2_border_visibilty"));
        boolean row3BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field3_border_visibilty"));
        boolean row4BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field4_border_visibilty"));
        boolean row5BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field5_border_visibilty"));
        boolean row6BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field6_border_visibilty"));
        boolean row7BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field7_border_visibilty"));
        boolean row8BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field8_border_visibilty"));
        boolean row9BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field9_border_visibilty"));
        boolean row10BorderVisibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field10_border_visibilty"));

        rowBorderVisibilities.add(row1BorderVisibility);
        rowBorderVisibilities.add(row2BorderVisibility);
        rowBorderVisibilities.add(row3BorderVisibility);
        rowBorderVisibilities.add(row4BorderVisibility);
        rowBorderVisibilities.add(row5BorderVisibility);
        rowBorderVisibilities.add(row6BorderVisibility);
        rowBorderVisibilities.add(row7BorderVisibility);
        rowBorderVisibilities.add(row8BorderVisibility);
        rowBorderVisibilities.add(row9BorderVisibility);
        rowBorderVisibilities.add(row10BorderVisibility);
    }

    /**
     * Resolves the title and builds the header model. It must run after loadArguments, because the
     * first header text uses selectedPosition and transactionList.size().
     */
    private void loadHeaderProperties() {

        // The key holds a reference resolved by app.getProperty; the result is kept in headerTitle
        // so updateViews can rebuild the text on each refresh.
        headerTitle = app.getProperty(AppUtils.getTrimmedProperty("popup_template5_title_label"));
        String headerTextColorProperty = AppUtils.getTrimmedProperty("popup_template5_title_label_color");
        String headerTextSizeProperty = AppUtils.getTrimmedProperty("popup_template5_title_label_size");
        String headerTextStyleProperty = AppUtils.getTrimmedProperty("popup_template5_title_label_style");
        String headerFontAttributesOverride = AppUtils.getTrimmedProperty("popup_template5_title_label_font_attributes_override");

        TextViewProperties headerProperty = new TextViewProperties();
        // The model is kept in a field so onCreateDialog can apply its style once the header view exists.
        headerProperties2 = headerProperty;

        AppLogger.debug(logTag, "HEADER TITLE IS" + headerTitle);
        // Same format as updateViews uses, so the header reads correctly even before the first
        // refresh.
        headerProperty.setmText(headerTitle + " - " + (selectedPosition + 1) + " / " + transactionList.size());
        // The header's own style is used only when its override is "true"; otherwise it falls back
        // to the label defaults, as there are no header defaults.
        if ("true".equalsIgnoreCase(headerFontAttributesOverride)) {
            setTextStyle(headerProperty, headerTextColorProperty, headerTextSizeProperty, headerTextStyleProperty);
        } else {
            setTextStyle(headerProperty, defaultLabelTextColor, defaultLabelTextSize, defaultLabelTextStyle);
        }

    }

    /**
     * Adds a single flag, read from the sixth label row's visibility key, so the list holds one
     * entry rather than five.
     */
    private void loadInputTitleVisibility() {
        boolean inputTitle6Visibility = AppUtils.isFlagSet(AppUtils.getTrimmedProperty("popup_template5_labels_field6_visibilty"));
        inputTitleVisibilities.add(inputTitle6Visibility);
    }

}
