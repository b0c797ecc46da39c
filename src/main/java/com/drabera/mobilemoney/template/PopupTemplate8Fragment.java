/*
 * Shows the application's pending list in a popup and reports the chosen entry's drop-down name
 * and description, together with a request code, to the service helper's FailureCallback.
 * onCreateDialog reuses the popup_template7 layout and hides its title and close button. It then
 * loads the styling and the request code and builds a TransactionDropDownAdapter from the entry
 * descriptions. The request code comes from the arguments in loadProperties, so that call must
 * come before the adapter is created, and rows match the pending list by index.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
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
import com.drabera.mobilemoney.adapter.TransactionDropDownAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Properties;

/**
 * The {@link PopupTemplate8Fragment} class is a dialog fragment whose appearance is configured
 * from a properties file.
 * <p>
 * This template contains a vertical listview of the pending drop-down entries. Selecting an
 * entry passes its name and description, together with the request code, to the callback.
 */
public class PopupTemplate8Fragment extends DialogFragment implements AdapterView.OnItemClickListener,
        View.OnTouchListener, common.template.api.PopUpTemplate {

    Dialog dialog;
    ListView listView;
    TextViewProperties listItemProperties;

    private View headerView;

    Bundle arguments;
    ImageView closeButton;
    private Properties properties;
    public String propertiesFileName;
    private TextView headerLabel;
    private String labelTextColor = "";
    private String labelTextSize = "";
    private String labelTextStyle = "";
    /**
     * Descriptions shown for each row, rebuilt from transactions on every onCreateDialog.
     */
    ArrayList<String> itemDescriptions = new ArrayList<String>();
    /**
     * Replaced in onCreateDialog by the application's pending list; row positions index into it.
     */
    ArrayList<TransactionData> transactions = new ArrayList<TransactionData>();
    private ObayPayApplication app;
    /**
     * Receives the chosen entry through reportError; the adapter is given the same callback.
     */
    private FailureCallback actionHandler;
    /**
     * Read from drop_down_request_code in loadProperties and passed back with the selection;
     * Bundle.getString gives null when that key is absent.
     */
    String requestCode;

    /**
     * Builds and shows the popup dialog with the pending drop-down entries.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        app = ObayPayApplication.instance;
        actionHandler = ObayPayApplication.serviceHelper;
        transactions = ObayPayApplication.instance.getPendingList();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses the popup_template7 layout, so the view ids below are those of that layout.
        dialog.setContentView(R.layout.popup_template7);
        dialog.setTitle("");

        setCancelable(true);
        // Unlike PopupTemplate7Fragment, this dialog is not added to the app-wide dialogs list.
        dialog.show();
        headerLabel = (TextView) dialog.findViewById(R.id.textView_header);

        ((TextView) dialog.findViewById(R.id.textView_title)).setVisibility(View.GONE);
        headerView = dialog.findViewById(R.id.dialog_template_header_view);

        listView = (ListView) dialog.findViewById(R.id.popUpTemplat7listView);
        closeButton = (ImageView) dialog .findViewById(R.id.pop_up_template1_horizontal_cross_image);

        // With the close button hidden, the popup is left by choosing an entry or by cancelling
        // it, which setCancelable(true) allows.
        closeButton.setVisibility(View.GONE);
        // Runs before the adapter is built because it sets requestCode and listItemProperties, and
        // both are passed to the adapter.
        loadProperties();
        itemDescriptions.clear();
        int size = transactions.size();
        for (int transctn = 0; transctn < size; transctn++) {
            itemDescriptions.add(transactions.get(transctn).getDropDownDesc());
        }

        BaseAdapter adapter = new TransactionDropDownAdapter(getActivity(), listItemProperties, itemDescriptions, transactions, dialog,actionHandler,requestCode);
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
     * For example, tapping position 0 dismisses the popup, then sends getDropDownName() and
     * getDropDownDesc() of the first pending entry together with requestCode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseActionBarActivity.instance.onUserInteraction();
        TransactionDropDownAdapter adapter = (TransactionDropDownAdapter) listView.getAdapter();

        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
        actionHandler.reportError(transactions.get(position).getDropDownName(), transactions.get(position).getDropDownDesc(), requestCode);

    }

    /**
     * Sets the shared label style first, because the header and list items fall back to it. The
     * header border and label each show only when their property equals "true", ignoring case.
     */
    private void applyTemplate(Properties properties2) {
        labelTextColor = app.getPropertyValue(properties2, "popup_template8_label_text_color");
        labelTextSize = app.getPropertyValue(properties2, "popup_template8_label_text_size");
        labelTextStyle = app.getPropertyValue(properties2, "popup_template8_label_text_style");

        String headerLabelVisibility = app.getPropertyValue(properties2, "popup_template8_header_label_visibility");
        String headerBorderVisibility = app.getPropertyValue(properties2, "popup_template8_header_border_visibility");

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

        populateListItems(properties2);
    }

    /**
     * The header text comes from app.getProperty using the configured key; with the override off,
     * it takes the shared label style.
     */
    private void populateHeader(Properties properties2) {
        String headerTextKey = app.getPropertyValue(properties2, "popup_template8_header_label");
        String headerTextFontAttributesOverride = app.getPropertyValue(properties2, "popup_template8_header_label_font_attributes_override");
        String headerTextColor = app.getPropertyValue(properties2, "popup_template8_header_label_color");
        String headerTextFont = app.getPropertyValue(properties2, "popup_template8_header_label_size");
        String headerTextStyle = app.getPropertyValue(properties2, "popup_template8_header_label_style");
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
     * Reports user interaction and returns false, so the touch is not consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BaseActionBarActivity.instance.onUserInteraction();
        return false;
    }

    /**
     * Only styles the rows; their text comes from the pending list, not from the properties file.
     */
    private void populateListItems(Properties properties2) {
        String listItemTextAttributesOverride = app.getPropertyValue(properties2, "popup_template8_listitem_label_font_attributes_override");
        String listItemTextColor = app.getPropertyValue(properties2, "popup_template8_listitem_label_color");
        String listItemTextSize = app.getPropertyValue(properties2, "popup_template8_listitem_label_size");
        String listItemTextStyle = app.getPropertyValue(properties2, "popup_template8_listitem_label_style");
        listItemProperties = new TextViewProperties();
        if ("true".equalsIgnoreCase(listItemTextAttributesOverride)) {
            app.setTextViewProperties(listItemProperties, listItemTextColor, listItemTextStyle, listItemTextSize);
        } else {
            app.setTextViewProperties(listItemProperties, labelTextColor, labelTextStyle, labelTextSize);
        }
    }

    /**
     * Loads the file named by PROPERTIES_FILE_NAME and takes the request code from the same
     * bundle. It then applies the styling even when arguments is null.
     */
    public void loadProperties() {
        arguments = getArguments();
        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
            properties = AppUtils.loadProperties(getActivity(), propertiesFileName);
            requestCode = arguments.getString("drop_down_request_code");
            AppLogger.debug("", "The next template name is: " + propertiesFileName);
        }
        applyTemplate(properties);
    }
}
