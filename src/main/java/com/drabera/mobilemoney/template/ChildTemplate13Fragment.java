/*
 * Shows a list built from the feature names in the fragment arguments, styled and headed according
 * to a properties file named in those same arguments. onCreateView loads the properties, binds the
 * views, applies the template styling and may then fill the list. setUserVisibleHint and the
 * dialog callback refill it later. The arguments bundle is shared state: it supplies the
 * properties file name and the feature and next-template arrays. Item clicks write the chosen
 * position and the next properties file into it before handing it on, and four flags decide
 * whether a refresh happens on a visibility change or on view creation.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.adapter.ImageTextListAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.ApiCallback;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.customwidgets.CommonTextView;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Properties;

/**
 * The {@link ChildTemplate13Fragment} class is a fragment whose appearance is configured from a
 * properties file.
 * <p>
 * This template contains a vertical listview and a header. It lists the features passed in the
 * arguments; clicking an item navigates to the next template configured for it.
 */
public class ChildTemplate13Fragment extends Fragment implements DialogListener, ApiCallback {

    // The tag name used for log debugging messages
    private static final String TAG = ChildTemplate13Fragment.class.getName();
    /**
     * Inflated layout; every view lookup in initViews goes through it, so it must be set before
     * initViews runs.
     */
    View rootView;
    /**
     * The bundle returned by getArguments(), reloaded in loadProperties; item clicks add keys to
     * it and pass this same bundle to the next template, so that template sees them.
     */
    private Bundle arguments;
    /**
     * Shared label style read in applyTemplate; the header falls back to these values when its
     * font override is off. They stay empty until applyTemplate runs.
     */
    String labelTextColor = "";
    String labelTextSize = "";
    String labelTextStyle = "";
    String listItemTextColor;
    String listItemTextSize;
    String listItemTextStyle;
    /**
     * Loaded by loadProperties from the file named under PROPERTIES_FILE_NAME; it keeps its
     * earlier value (null at first) when the fragment has no arguments.
     */
    private Properties properties;
    private ListView listView;
    ImageTextListAdapter transactionAdapter;
    ObayPayApplication app;
    TextView headerText;
    TextView emptyLabel;
    String listItemParamType;
    View divider;
    ActionHandler navigator;
    /**
     * Style handed to each list adapter; it is built only in populateListItems, so it keeps its
     * earlier value when list item visibility is off.
     */
    private TextViewProperties itemTextProperties;
    /**
     * These flags are set in setUserVisibleHint(boolean). refreshPending marks a refresh already done on setUserVisibleHint(true)
     * while isResumed() is true. hiddenRefreshNeeded marks setUserVisibleHint(true) arriving while isResumed() is false, so the
     * next view creation refreshes. initialized becomes true after the first refresh or any setUserVisibleHint
     * call.
     */
    private boolean refreshPending = false;
    private boolean hiddenRefreshNeeded = false;
    /**
     * Set by every setUserVisibleHint(true). A later hide clears refreshPending and
     * hiddenRefreshNeeded only once this is true, so a hide that comes before any show leaves both
     * flags as they were.
     */
    private boolean visibilityKnown = false;
    private boolean initialized = false;
    /**
     * Keys passed to navigator.handleListItemClick on a long press, each starting as an empty
     * string.
     */
    String listItemValueKey = "";
    String listItemIdKey = "";
    String listItemNameKey = "";
    String listItemLabelKey = "";
    /**
     * List rebuilt by refreshTransactions; showTransactions builds its adapter from this field,
     * and the long-press handler passes it on.
     */
    private ArrayList<TransactionData> transactions;

    /**
     * Switches between the list and the empty label. A non-empty list gets a fresh adapter on each
     * call, an empty one only reveals emptyLabel and leaves the previous adapter in place, and
     * null changes nothing. The adapter reads the transactions field, which refreshTransactions
     * sets to the same list it passes in.
     */
    private void showTransactions(ArrayList<TransactionData> transactions2) {

        if (transactions2 != null) {

            if (transactions2.size() > 0) {
                emptyLabel.setVisibility(View.GONE);
                transactionAdapter = new ImageTextListAdapter(getActivity(), transactions, itemTextProperties,"");
                listView.setAdapter(transactionAdapter);
                transactionAdapter.notifyDataSetChanged();
            } else {
                emptyLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Either hides the header together with its divider, or shows both and styles the text. The
     * header text comes from app.getProperty using the key stored in the properties file, so the
     * file names a label key, not the text itself.
     */
    private void populateHeader(Properties properties2) {
        boolean isTextViewVisibile = AppUtils.isTextViewVisible(app.getPropertyValue(properties2,
                "child_template13_header_text_visibility"));
        boolean headerTextOverride = AppUtils.isTextViewVisible(app.getPropertyValue(properties2,
                "child_template13_header_text_font_attributes_override"));
        String headerTextKey = app.getPropertyValue(properties2,
                "child_template13_header_text");
        String headerTextColor = app.getPropertyValue(properties2,
                "child_template13_header_text_color");
        String headerTextFont = app.getPropertyValue(properties2,
                "child_template13_header_text_font");
        String headerTextSize = app.getPropertyValue(properties2,
                "child_template13_header_text_size");

        TextViewProperties headerProperties = new TextViewProperties();
        headerProperties.setmText(app.getProperty(headerTextKey));
        if (isTextViewVisibile) {
            headerText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // With the override on, the header's own color, font and size properties apply;
            // otherwise the shared label color, style and size apply, which is why applyTemplate
            // must set those fields before calling this method.
            if (headerTextOverride) {
                headerProperties.setmTextColor(headerTextColor);
                headerProperties.setmTextFont(headerTextFont);
                headerProperties.setmTextSize(headerTextSize);
                headerProperties.setmIsTextViewVisibile(isTextViewVisibile);
            } else {
                headerProperties.setmTextColor(labelTextColor);
                headerProperties.setmTextFont(labelTextStyle);
                headerProperties.setmTextSize(labelTextSize);
            }
            AppUtils.applyTextViewProperties(headerText, headerProperties);
        } else {
            headerText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }

    /**
     * Builds itemTextProperties from the list item color, style and size, in the color, style,
     * size order that setTextViewProperties takes. The param type names the same field that
     * refreshTransactions fills for each feature.
     */
    private void populateListItems(Properties properties2) {
        listItemTextColor = app.getPropertyValue(properties, "child_template13_list_item_text_color");
        listItemTextStyle = app.getPropertyValue(properties, "child_template13_list_item_text_style");
        listItemTextSize = app.getPropertyValue(properties, "child_template13_list_item_text_size");
        listItemParamType = "benificaryNickName";

        itemTextProperties = new TextViewProperties();

        itemTextProperties.setmTextParamType(listItemParamType);
        app.setTextViewProperties(itemTextProperties, listItemTextColor, listItemTextStyle, listItemTextSize);

    }

    /**
     * Binds views from rootView and styles them before attaching listeners, so rootView, app and
     * properties must already be set, as onCreateView arranges.
     */
    private void initViews() {
        AppLogger.debug(TAG, "From init");
        listView = (ListView) rootView.findViewById(R.id.listview_with_header_listview);
        divider = rootView.findViewById(R.id.view1);
        emptyLabel = (TextView) rootView.findViewById(R.id.textView_notavailable);
        headerText = (CommonTextView) rootView.findViewById(R.id.listview_with_header_textview);
        applyTemplate();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The position indexes both next-template arrays, so each needs at least as many
                // entries as featureListArray. For example, tapping the third row (position 2)
                // stores "2" under selectedPosition and navigates to nextTemplateNames[2] with
                // nextTemplatePropertyFiles[2].
                String[] nextTemplateNames = arguments.getStringArray("nextTemplate");
                String[] nextTemplatePropertyFiles = arguments.getStringArray("nextTemplatePropertyFiles");
                arguments.putString("selectedPosition", position + "");
                // Written before navigating because the same bundle is passed on, and the next
                // template reads its own properties file name from it.
                arguments.putString("PROPERTIES_FILE_NAME", nextTemplatePropertyFiles[position]);
                ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(), R.id.navigation_template_content_framelayout,
                        nextTemplatePropertyFiles[position], nextTemplateNames[position], arguments, ChildTemplate13Fragment.this);


            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A long press goes to the ActionHandler instance with the current transactions
                // list and the clicked position. Returning true consumes the event, so the
                // short-click listener does not also fire.
                navigator.handleListItemClick(ChildTemplate13Fragment.this, R.id.navigation_template_content_framelayout, getActivity(), null,
                        getActivity().getSupportFragmentManager(), arguments,
                        listItemNameKey, listItemLabelKey, "", listItemIdKey, arg2, listItemValueKey, transactions);
                return true;
            }
        });
    }

    /**
     * Reads the shared label style first, because populateHeader falls back to it. List item
     * styling is built only when the list item visibility property equals "true", ignoring case.
     */
    private void applyTemplate() {
        labelTextColor = app.getPropertyValue(properties, "child_template13_label_text_color");
        labelTextSize = app.getPropertyValue(properties, "child_template13_label_text_size");
        labelTextStyle = app.getPropertyValue(properties, "child_template13_label_text_style");

        String listItemElementVisibility = app.getPropertyValue(properties, "child_template13_list_item_text_visibility");
        if ("true".equalsIgnoreCase(listItemElementVisibility)) {
            populateListItems(properties);
        }

        populateHeader(properties);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads arguments and properties on every resume; the views keep the styling from
        // creation, because applyTemplate is not run again here.
        loadProperties();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.child_template13, container, false);
        getActivity();
        app = ObayPayApplication.instance;
        navigator = new ActionHandler();
        // Properties must be loaded before initViews, whose applyTemplate reads them;
        // refreshTransactions in turn needs the views that initViews binds.
        loadProperties();
        initViews();
        // View creation refreshes if setUserVisibleHint(true) came while isResumed() was false; otherwise it refreshes only
        // before initialized is set. Because setUserVisibleHint(boolean) always sets initialized, a view created
        // after any setUserVisibleHint call skips this refresh.
        if (!refreshPending && hiddenRefreshNeeded) {
            refreshTransactions();
        } else {
            if (!initialized) {
                refreshTransactions();
                initialized = true;
            }
        }


        // Consume touches so they do not reach views underneath.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    /**
     * On success, closes every dialog in the given list that is still showing, empties the
     * app-wide dialog list, rebuilds the list and shows a toast whose text is looked up by key. On
     * failure it only logs.
     */
    @Override
    public void handleDialogs(ArrayList<Dialog> dialog, boolean status,
                              String errorCode, TransactionResponse transactionResponse) {
        AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 13 onDialogFinished");
        AppLogger.debug(TAG,
                "The interface arrayList size is: " + dialog.size());

        if (status) {
            for (int i = 0; i < dialog.size(); i++) {
                // Null entries are skipped, and dialogs that are no longer showing are not
                // dismissed again.
                if (dialog.get(i) != null && dialog.get(i).isShowing())
                    dialog.get(i).dismiss();
            }
            ObayPayApplication.instance.dialogs.clear();
            refreshTransactions();
            AppUtils.showToast(
                    getActivity(), ObayPayApplication.instance
                            .getProperty("0043_108"));
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // When isResumed() is true the list is refreshed at once. When it is false, the refresh is left
        // for the next view creation. Hiding clears both flags only after a visible call has been
        // seen.
        if (visible && isResumed() == true) {
            refreshPending = true;
            hiddenRefreshNeeded = false;
            visibilityKnown = true;

            refreshTransactions();
        } else if (visible) {
            refreshPending = false;
            hiddenRefreshNeeded = true;
            visibilityKnown = true;
        } else if (!visible && visibilityKnown) {
            hiddenRefreshNeeded = false;
            refreshPending = false;
        }
        initialized = true;
    }

    /**
     * Takes the bundle from getArguments() and loads the properties file it names; with no
     * arguments, arguments becomes null and properties keeps its earlier value.
     */
    public void loadProperties() {

        arguments = getArguments();

        if (arguments != null) {
            String propertyFileName = arguments.getString("PROPERTIES_FILE_NAME");
            AppLogger.debug(TAG,
                    "PROPERTY NAME IS" + propertyFileName);
            properties = app.loadProperties(propertyFileName);
        }
    }

    /**
     * Turns each string in featureListArray into a TransactionData that carries only that string
     * as its nick name, in the same order, so list row i matches index i of the next-template
     * arrays used on click. It needs non-null arguments holding that array. After display, the
     * adapter marks the position stored in the GwalTraceId int preference as selected.
     */
    public void refreshTransactions() {
        transactions = new ArrayList<TransactionData>();
        String[] featureList = arguments.getStringArray("featureListArray");
        for (String feature : featureList) {
            TransactionData transactionData = new TransactionData();
            transactionData.setBenificaryNickName(feature);
            transactions.add(transactionData);
        }
        showTransactions(transactions);
        if (transactions != null && transactions.size() > 0) {
            // The cast relies on showTransactions having just installed an ImageTextListAdapter,
            // which it does for any non-empty list.
            ImageTextListAdapter transListAdpt = (ImageTextListAdapter) listView.getAdapter();

            if (!TextUtils.isEmpty(String.valueOf(app.getIntPreference("GwalTraceId")))) {
                listView.getCheckedItemPosition();
            }
            transListAdpt.setSelectedPosition(app.getIntPreference("GwalTraceId"));
            transListAdpt.notifyDataSetChanged();
        }

    }


}
