/*
 * Shows a popup list whose item names, ids and next templates come from comma-separated values in
 * a properties file named by the fragment arguments. onCreateDialog builds and shows the dialog,
 * adds it to the app-wide dialog list and binds its views. loadProperties then applies the styling
 * and splits the configured lists, and the names feed a RadioListAdapter. Picking an item records
 * its name and id in the shared arguments bundle, navigates to the template at the same index and
 * closes dialogs. The name, id, next-template and next-properties arrays are matched by index, so
 * each needs an entry for every listed item.
 */
package com.drabera.mobilemoney.template;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.adapter.RadioListAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Properties;

/**
 * The {@link PopupTemplate7Fragment} class is a dialog fragment whose appearance is configured
 * from a properties file.
 * <p/>
 * This template contains a vertical listview and a close button. Selecting an item stores the
 * chosen value in the arguments and navigates to the next template configured for it.
 */
public class PopupTemplate7Fragment extends DialogFragment implements DialogListener,
        AdapterView.OnItemClickListener, View.OnTouchListener, common.template.api.PopUpTemplate {

    // The tag name used for log messages.
    private static final String TAG = PopupTemplate7Fragment.class.getName();

    private ObayPayApplication app;
    Dialog dialog;
    ListView listView;
    TextViewProperties listItemProperties;

    private View headerView;

    /**
     * Bundle from getArguments(); onItemClick writes the selection into it before passing it to
     * the next template.
     */
    Bundle arguments;
    ImageView closeButton;
    private Properties properties;
    public String propertiesFileName;
    private TextView headerLabel, titleLabel;
    private String labelTextColor = "";
    private String labelTextSize = "";
    private String labelTextStyle = "";
    /**
     * Filled by populateListItems by splitting comma-separated property values; entry i of each
     * array belongs to list row i.
     */
    String[] nextTemplates;
    String[] nextTemplateProperties;
    String[] listItemNames;
    String[] listItemIds;
    /**
     * Passed on under static_drop_down_parameter and also used as the key for the selected id.
     */
    String staticListParameter = "";
    String listItemNameKey = "";
    String listItemIdKey = "";
    String nextTemplateValue = "";
    String nextTemplatePropertiesValue = "";
    /**
     * Display names for the adapter; cleared and refilled from listItemNames on each
     * onCreateDialog, so creating the dialog again does not duplicate rows.
     */
    ArrayList<String> listItems = new ArrayList<String>();

    /**
     * Only logs; this popup takes no action when a dialog flow reports back.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialogs, boolean status,
                              String errorCode, TransactionResponse transactionResponse) {
        AppLogger.debug(TAG,
                "FROM POPUP TEMPLATE 7 onDialogFinished");

    }


    /**
     * Builds and shows the popup dialog with its list of items.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppLogger.debug(TAG, "From onCreateDialog Method");
        app = ObayPayApplication.instance;
        DialogListener listener = ObayPayApplication.dataHelper;
        dialog = new Dialog(getActivity());



        // The title feature must be dropped before setContentView, because Android rejects window
        // feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_template7);
        dialog.setTitle("");

        setCancelable(true);
        // The dialog is shown and added to the app-wide list before its views are filled, so code
        // that walks that list, such as ChildTemplate13Fragment.handleDialogs, can close it.
        dialog.show();
        ObayPayApplication.instance.dialogs.add(dialog);

        headerLabel = (TextView) dialog.findViewById(R.id.textView_header);
        titleLabel = (TextView) dialog.findViewById(R.id.textView_title);

        headerView = dialog.findViewById(R.id.dialog_template_header_view);

        listView = (ListView) dialog.findViewById(R.id.popUpTemplat7listView);
        closeButton = (ImageView) dialog .findViewById(R.id.pop_up_template1_horizontal_cross_image);

        // Must follow the findViewById calls, because applyTemplate sets visibility and text on
        // these views. It must also come before the loop below, because populateListItems creates
        // listItemNames.
        loadProperties();

        listItems.clear();
        for(String listItemName :listItemNames){
            listItems.add(listItemName);
        }

        // The adapter gets the same names, ids, next-template arrays, arguments and dialog that
        // onItemClick uses, so both work from one configuration.
        BaseAdapter adapter = new RadioListAdapter(getActivity(),
                listItemProperties, listItems, arguments, this,R.id.navigation_template_content_framelayout, getActivity().getSupportFragmentManager(),
                nextTemplates, nextTemplateProperties,dialog,listItemIds,listItemNames);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Marks the clicked row as selected, copies that row's name and id into arguments, then
     * navigates. For example, with names "A,B" and ids "1,2", tapping position 1 stores B under
     * staticListType and 2 under staticListValue, then opens nextTemplates[1] with
     * nextTemplateProperties[1].
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseActionBarActivity.instance.onUserInteraction();
        RadioListAdapter adapter = (RadioListAdapter) listView.getAdapter();
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        AppLogger.debug(TAG,"SELECTED STATIC LIST ID IS : "+listItemIds[position]);
        // These keys must be written before navigateToTemplate, which is handed this bundle.
        arguments.putString("staticListType",listItemNames[position]);
        arguments.putString("staticListValue",listItemIds[position]);
        arguments.putString("static_drop_down_parameter",staticListParameter);
        arguments.putString(staticListParameter,listItemIds[position]);
        AppLogger.debug(TAG,"SELECTED STATIC LIST ID IS FROM BUNDLE : "+arguments.getString("staticListType"));
        ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
                R.id.navigation_template_content_framelayout, nextTemplateProperties[position],
                nextTemplates[position], arguments, this);
        dialog.dismiss();
        ActionHandler.dismissAllDialogs();
    }

    /**
     * Loads the shared label style first, because header, title and list item styling fall back to
     * it. The border, header and title are then shown or hidden independently; each is visible
     * only when its property equals "true", ignoring case, so a missing or different value hides
     * it.
     */
    private void applyTemplate(Properties properties2) {
        labelTextColor = app.getPropertyValue(properties2, "popup_template7_label_text_color");
        labelTextSize = app.getPropertyValue(properties2, "popup_template7_label_text_size");
        labelTextStyle = app.getPropertyValue(properties2, "popup_template7_label_text_style");

        String headerLabelVisibility = app.getPropertyValue(properties2, "popup_template7_header_label_visibility");
        String headerBorderVisibility = app.getPropertyValue(properties2, "popup_template7_header_border_visibility");
        String titleLabelVisibility = app.getPropertyValue(properties2, "popup_template7_title_label_visibility");
        if ("true".equalsIgnoreCase(headerBorderVisibility))
            headerView.setVisibility(View.VISIBLE);
        else
            headerView.setVisibility(View.GONE);

        if ("true".equalsIgnoreCase(headerLabelVisibility)) {
            headerLabel.setVisibility(View.VISIBLE);
            populateHeader(properties2);
        } else {
            headerLabel.setVisibility(View.GONE);
        }

        if ("true".equalsIgnoreCase(titleLabelVisibility)) {
            titleLabel.setVisibility(View.VISIBLE);
            populateTitle(properties2);
        } else {
            titleLabel.setVisibility(View.GONE);
        }

        populateListItems(properties2);
    }

    /**
     * The header text comes from app.getProperty using the configured key; the property ending in
     * _size fills the size argument of setTextViewProperties, with the shared label style used
     * when the override is off.
     */
    private void populateHeader(Properties properties2) {
        String headerTextKey = app.getPropertyValue(properties2, "popup_template7_header_label");
        String headerTextFontAttributesOverride = app.getPropertyValue(properties2, "popup_template7_header_label_font_attributes_override");
        String headerTextColor = app.getPropertyValue(properties2, "popup_template7_header_label_color");
        String headerTextFont = app.getPropertyValue(properties2, "popup_template7_header_label_size");
        String headerTextStyle = app.getPropertyValue(properties2, "popup_template7_header_label_style");
        TextViewProperties headerProperties = new TextViewProperties();
        headerProperties.setmText(app.getProperty(headerTextKey));
        if ("true".equalsIgnoreCase(headerTextFontAttributesOverride)) {
            app.setTextViewProperties(headerProperties, headerTextColor, headerTextStyle, headerTextFont);
        } else {
            app.setTextViewProperties(headerProperties, labelTextColor, labelTextStyle, labelTextSize);
        }
        AppUtils.applyTextViewProperties(headerLabel, headerProperties);
    }

    /**
     * Unlike the header, the title uses the configured property value as its text directly instead
     * of looking it up through app.getProperty.
     */
    private void populateTitle(Properties properties2) {
        String titleKey = app.getPropertyValue(properties2, "popup_template7_title_label");
        String titleTextFontAttributesOverride = app.getPropertyValue(properties2, "popup_template7_title_label_font_attributes_override");
        String titleTextColor = app.getPropertyValue(properties2, "popup_template7_title_label_color");
        String titleTextFont = app.getPropertyValue(properties2, "popup_template7_title_label_size");
        String titleTextStyle = app.getPropertyValue(properties2, "popup_template7_title_label_style");
        TextViewProperties titleProperties = new TextViewProperties();
        titleProperties.setmText(titleKey);
        if ("true".equalsIgnoreCase(titleTextFontAttributesOverride)) {
            app.setTextViewProperties(titleProperties, titleTextColor, titleTextStyle, titleTextFont);
        } else {
            app.setTextViewProperties(titleProperties, labelTextColor, labelTextStyle, labelTextSize);
        }
        AppUtils.applyTextViewProperties(titleLabel, titleProperties);
    }

    /**
     * Reports user interaction to BaseActionBarActivity.instance and returns false, so the touch
     * event is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BaseActionBarActivity.instance.onUserInteraction();
        return false;
    }

    /**
     * Each list property is a comma-separated string, split into an array whose entries are passed
     * one by one through AppUtils.translateLabel. For example, a names value of "X,Y,Z" gives
     * three rows, and the ids and both next-template values then need three entries each to line
     * up.
     */
    private void populateListItems(Properties properties2) {
        listItemNameKey = app.getPropertyValue(properties2, "popup_template7_list_item_name");
        listItemIdKey = app.getPropertyValue(properties2, "popup_template7_list_item_id");
        nextTemplateValue = app.getPropertyValue(properties2, "popup_template7_list_next_template");

        nextTemplates = nextTemplateValue.split(",");
        for(int i=0; i<nextTemplates.length;i++){
            nextTemplates[i] = AppUtils.translateLabel(nextTemplates[i]);
        }


        listItemNames = listItemNameKey.split(",");
        for(int i=0;i<listItemNames.length;i++){
            listItemNames[i] = AppUtils.translateLabel(listItemNames[i]);
        }

        listItemIds = listItemIdKey.split(",");
        for(int i=0;i<listItemIds.length;i++){
            listItemIds[i] = AppUtils.translateLabel(listItemIds[i]);
        }


        nextTemplatePropertiesValue = app.getPropertyValue(properties2, "popup_template7_list_next_template_properties_file");

        nextTemplateProperties = nextTemplatePropertiesValue.split(",");
        for(int i=0;i<nextTemplateProperties.length;i++){
            nextTemplateProperties[i] = AppUtils.translateLabel(nextTemplateProperties[i]);
        }

        // List items use their own color, style and size only when this override equals "true";
        // otherwise they take the label style set at the start of applyTemplate.
        String listItemTextAttributesOverride = app.getPropertyValue(properties2, "popup_template7_listitem_label_font_attributes_override");
        String listItemTextColor = app.getPropertyValue(properties2, "popup_template7_listitem_label_color");
        String listItemTextSize = app.getPropertyValue(properties2, "popup_template7_listitem_label_size");
        String listItemTextStyle = app.getPropertyValue(properties2, "popup_template7_listitem_label_style");
        listItemProperties = new TextViewProperties();
        if ("true".equalsIgnoreCase(listItemTextAttributesOverride)) {
            app.setTextViewProperties(listItemProperties, listItemTextColor, listItemTextStyle, listItemTextSize);
        } else {
            app.setTextViewProperties(listItemProperties, labelTextColor, labelTextStyle, labelTextSize);
        }
    }

    /**
     * Reads the properties file named under PROPERTIES_FILE_NAME through AppUtils and applies it.
     * applyTemplate runs even when arguments is null, using whatever properties holds.
     */
    public void loadProperties() {
        arguments = getArguments();
        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
            properties = AppUtils.loadProperties(getActivity(), propertiesFileName);
            AppLogger.debug(TAG, "The next template name is: " + propertiesFileName);
        }
        applyTemplate(properties);
    }
}
