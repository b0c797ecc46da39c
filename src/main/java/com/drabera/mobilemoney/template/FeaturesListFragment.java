/*
 * Shows a side list of feature entries beside a content pane and sends a tapped entry to its
 * configured template screen. onCreateView first gets the application. loadArguments then loads
 * this screen's properties and the shared FeaturesList.properties file, populateTitleBar
 * configures the action bar from them, and loadFeatureItems fills two parallel lists: the display
 * items and, for each, the property file of the template it opens. Those lists back a
 * SlideBarAdapter, and a click reads both at the same position to build the navigation Bundle. The
 * right-hand pane is a ViewPagerStripFragment that receives this fragment's own arguments.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.adapter.SlideBarAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.constants.TemplateKeys2;
import com.drabera.mobilemoney.model.ListWithTextImageActionClickPojo;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class FeaturesListFragment extends ActionBarConfigurer implements common.template.api.Template {
    private static final String logTag2 = FeaturesListFragment.class.getName();

    /**
     * Loaded from the file named by the PROPERTIES_FILE_NAME argument; source of the title bar
     * values and the background colours. Stays null when the fragment has no arguments.
     */
    private Properties templateProperties;
    /**
     * Loaded from featuresListFile in loadArguments; only buildItemTextProperties reads it.
     */
    private Properties featuresListProperties;

    ObayPayApplication application;
    String fragmentName = "";
    /**
     * Passed to SlideBarAdapter; stays 0 unless the selectedPosition argument parses as an int.
     */
    int selectedPosition = 0;
    ListView listView;
    LinearLayout mainLayout;
    LinearLayout contentLayout;
    private String featuresListFile = "FeaturesList.properties";
    TextViewProperties itemTextProperties;
    androidx.fragment.app.Fragment contentFragment;
    androidx.fragment.app.FragmentTransaction fragmentTransaction;
    View rootView;
    /**
     * For each entry in items, holds the property file of the template it opens, so index i here
     * matches items.get(i) and the clicked position. loadFeatureItems clears and refills it.
     */
    ArrayList<String> propertyFileNames = new ArrayList<String>();
    ArrayList<ListWithTextImageActionClickPojo> items;
    SlideBarAdapter adapter;
    Bundle arguments;
    Properties appProperties;
    /**
     * These four arrays are read in parallel by index, so element i of each describes one feature.
     * They come either from appProperties or from the arguments, depending on
     * AppConfig.getFeatureListView().
     */
    String[] featureNames = null;
    String[] imageNames = null;
    String[] nextTemplates = null;
    String[] nextPropertyFiles = null;

    /**
     * Picks one of two key groups from the given properties. When the override key equals
     * TemplateKeys.false_value the featureslist_template_item_* values are used, otherwise the
     * featureslist_template_list_item_* values. Visibility always comes from its own key. The
     * result styles the row text in the adapter.
     */
    private TextViewProperties buildItemTextProperties(Properties templateProperties) {
        TextViewProperties textProperties = new TextViewProperties();
        String itemTextsize = application.getPropertyValue(templateProperties, "featureslist_template_item_text_size");
        String itemTextColor = application.getPropertyValue(templateProperties, "featureslist_template_item_text_color");
        String itemTextFontStyle = application.getPropertyValue(templateProperties, "featureslist_template_item_text_fontStyle");

        String listItemTextSize = application.getPropertyValue(templateProperties, "featureslist_template_list_item_text_size");
        String listItemTextColor = application.getPropertyValue(templateProperties, "featureslist_template_list_item_text_color");
        String listItemTextFontStyle = application.getPropertyValue(templateProperties, "featureslist_template_list_item_text_fontStyle");
        String listItemTextFontOverride = application.getPropertyValue(templateProperties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_FONT_OVERRIDE");

        textProperties.setmIsTextViewVisibile(application.getPropertyValue(templateProperties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_VISIBILITY"));

        // The match ignores letter case, so an override value equal to false_value in any case
        // selects itemTextColor, itemTextFontStyle and itemTextsize.
        if (listItemTextFontOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            ObayPayApplication.instance.setTextViewProperties(textProperties, itemTextColor, itemTextFontStyle, itemTextsize);
        } else {
            ObayPayApplication.instance.setTextViewProperties(textProperties, listItemTextColor, listItemTextFontStyle, listItemTextSize);
        }
        return textProperties;
    }

    /**
     * Reapplies the title bar on every resume, so the action bar matches this screen again after
     * the user returns from another one. It relies on application and templateProperties having
     * been set in onCreateView.
     */
    @Override
    public void onResume() {
        AppLogger.debug(logTag2, logTag2 + "FROM ON RESUME");
        super.onResume();
        populateTitleBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(
                com.lorratro.wc.salesman.R.layout.parent_template1, container, false);
        // All setup runs in one try block, so any exception is logged and the remaining steps are
        // skipped, but the inflated view is still returned.
        try {
            // application must be set before loadArguments and populateTitleBar, because both read
            // properties through it.
            application = (ObayPayApplication) getActivity().getApplication();
            mainLayout = (LinearLayout) rootView
                    .findViewById(com.lorratro.wc.salesman.R.id.template_seven_main_layout);
            contentLayout = (LinearLayout) rootView
                    .findViewById(com.lorratro.wc.salesman.R.id.template_seven_content_linearlayout);
            listView = (ListView) rootView
                    .findViewById(com.lorratro.wc.salesman.R.id.listview_with_header_listview);
            appProperties = ObayPayApplication.getFeatureProperties();

            // Order matters. loadArguments sets arguments, templateProperties and
            // featuresListProperties. populateTitleBar reads templateProperties, loadFeatureItems
            // may read its arrays from arguments, and buildItemTextProperties needs
            // featuresListProperties.
            loadArguments();
            populateTitleBar();
            loadFeatureItems();
            itemTextProperties = buildItemTextProperties(featuresListProperties);

            // Each background colour comes from templateProperties. Color.parseColor throws
            // IllegalArgumentException for a value it cannot parse, and the catch then falls back
            // to the default from AppConfig.
            try {
                mainLayout.setBackgroundColor(Color.parseColor(application
                        .getPropertyValue(templateProperties,
                                TemplateKeys2.parentTemplateOneBackgroundColor)));
            } catch (Exception e) {
                mainLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
            }

            try {
                listView.setBackgroundColor(Color.parseColor(application
                        .getPropertyValue(templateProperties,
                                TemplateKeys2.parentTemplateOneListBackgroundColor)));
            } catch (Exception e) {
                listView.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
            }

            try {
                contentLayout
                        .setBackgroundColor(Color.parseColor(application
                                .getPropertyValue(templateProperties,
                                        TemplateKeys2.parentTemplateOneChildBackgroundColor)));
            } catch (Exception e) {
                contentLayout.setBackgroundColor(Color.parseColor(AppConfig
                        .getDefaultBackgroundColor()));
            }

            // Rows come from items as filled by loadFeatureItems; if nothing was loaded, the list
            // is empty.
            adapter = new SlideBarAdapter(items, getActivity(),
                    selectedPosition, itemTextProperties);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    try {

                        hideKeyboard();
                        // Clears the IFSC code on the transaction in progress, if there is one,
                        // before a new feature opens.
                        if (ObayPayApplication.instance.getCurrentTransaction() != null) {
                            ObayPayApplication.instance.getCurrentTransaction().setBankIFSCCode("");
                        }
                        Bundle bundle = new Bundle();
                        // In mode "1" the list itself came from the arguments, so the same four
                        // arrays are forwarded and the next screen can rebuild the list.
                        if(AppConfig.getFeatureListView().equalsIgnoreCase("1")){
                            featureNames = arguments.getStringArray("featureListArray");
                            imageNames = arguments.getStringArray("imageArray");
                            nextTemplates = arguments.getStringArray("nextTemplate");
                            nextPropertyFiles = arguments.getStringArray("nextTemplatePropertyFiles");

                            bundle.putStringArray("featureListArray", featureNames);
                            bundle.putStringArray("imageArray", imageNames);
                            bundle.putStringArray("nextTemplate", nextTemplates);
                            bundle.putStringArray("nextTemplatePropertyFiles", nextPropertyFiles);
                        }
                        // The position is sent as a String, and loadArguments on the receiving
                        // side parses it with Integer.parseInt; a tap on the third row, for
                        // example, sends "2".
                        bundle.putString("selectedPosition", position+"");
                        // propertyFileNames and items share the same index, so the file and the
                        // action event belong to the same entry.
                        bundle.putString("PROPERTIES_FILE_NAME", propertyFileNames.get(position));
                        bundle.putString("IS_REPLACE", "true");
                        AppLogger.debug(logTag2, "Fragment name is"
                                + items.get(position).getActionEvent());
                        // Opens the template named by the item's action event in the navigation
                        // content frame, passing its property file and the bundle.
                        ActionHandler.navigateToTemplate(getActivity()
                                .getSupportFragmentManager(),
                                com.lorratro.wc.salesman.R.id.navigation_template_content_framelayout,
                                propertyFileNames
                                        .get(position),
                                items.get(position).getActionEvent(),
                                bundle,
                                null);
                    } catch (Exception e) {
                        // A failure in the click handler is only logged, and the user stays on
                        // this screen.
                        AppLogger.error(logTag2, "Error",e);
                        AppLogger.debug(logTag2,
                                "Exception in"
                                        + e.getLocalizedMessage());

                    }

                }
            });
            // The content pane gets this fragment's arguments. They are merged into its existing
            // arguments if it already has some, otherwise the same Bundle is set directly.
            contentFragment = new ViewPagerStripFragment();
            if (contentFragment.getArguments() != null) {
                contentFragment.getArguments().putAll(arguments);
            } else {
                contentFragment.setArguments(arguments);
            }

            // Uses the child fragment manager, so the pane belongs to this fragment and goes away
            // with it.
            fragmentTransaction = getChildFragmentManager()
                    .beginTransaction();
            fragmentTransaction
                    .replace(com.lorratro.wc.salesman.R.id.template_seven_content_framelayout,
                            contentFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            AppLogger.error(logTag2, "Error",e);
            AppLogger.debug(logTag2,
                    "Exception in"
                            + e.getLocalizedMessage());
        }

        // Returning true consumes every touch that reaches the root view, so such touches are not
        // dispatched any further.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;

    }

    /**
     * Reads the fragment arguments into fields. With null arguments nothing is loaded, and
     * templateProperties, featuresListProperties and fragmentName keep their earlier values.
     */
    public void loadArguments() {
        arguments = getArguments();
        if (arguments != null) {

            AppLogger.debug(logTag2,
                    " FROM PARENT TEMPLATE 1 SELECTED STATIC LIST ID IS FROM BUNDLE HANDLED FRAGMENT: "
                            + arguments.getString("staticListType"));
            fragmentName = arguments.getString("fragment_name");
            AppLogger.debug(logTag2, "Fragment name is " + fragmentName);
            templateProperties = application.loadProperties(arguments
                    .getString("PROPERTIES_FILE_NAME"));
            featuresListProperties = application
                    .loadProperties(featuresListFile);
            try {
                // A non-numeric value such as "abc" is logged, and selectedPosition keeps its
                // previous value, which is 0 on first load.
                if(arguments.getString("selectedPosition") != null) {
                    selectedPosition = Integer.parseInt(getArguments().getString(
                            "selectedPosition"));
                }
            } catch (NumberFormatException e) {
                AppLogger.error(logTag2, "Error",e);
            }
        }
    }

    /**
     * Builds the title label text and style from templateProperties, then passes the visibility
     * flags, the label and that style to configureActionBar.
     */
    public void populateTitleBar() {
        // Get Property Values for Title bar and check the conditions
        String isTitleBarImageVisible = application.getPropertyValue(
                templateProperties,
                "parent_template_one_titlebar_image_visibility");
        String isTitleBarTextVisible = application.getPropertyValue(
                templateProperties,
                "parent_template_one_titlebar_label_visibility");
        String titleBarLabel = application.getPropertyValue(
                templateProperties,
                "parent_template_one_titlebar_label_text");

        String titlteBarLabelFontOverride = application.getPropertyValue(
                templateProperties,
                "parent_template_one_titlebar_label_font_attributes_override");
        String titleBarLabelFontColor = application.getPropertyValue(
                templateProperties,
                "parent_template_one_titlebar_label_text_color");
        String titleBarLabelFontSize = application.getPropertyValue(
                templateProperties,
                "parent_template_one_titlebar_label_text_size");
        String titleBarLabelFontStyle = application.getPropertyValue(
                templateProperties,
                "parent_template_one_titlebar_label_text_style");

        TextViewProperties titleBarLabelProperties = new TextViewProperties();
        titleBarLabelProperties.setmText(titleBarLabel);

        "true".equalsIgnoreCase(titlteBarLabelFontOverride);
        application.setTextViewProperties(
                titleBarLabelProperties, titleBarLabelFontColor,
                titleBarLabelFontStyle, titleBarLabelFontSize);
        // Inside LoginAndSignupActivity, the drawer indicator is turned off and the home button
        // and action bar are shown before the bar is configured.
        if (getActivity() instanceof LoginAndSignupActivity) {
            LoginAndSignupActivity.setDrawerIndicatorEnabled(false);
            LoginAndSignupActivity.setActionBarHomeVisible(true);
            LoginAndSignupActivity.setActionBarShowing(true);
        }

        configureActionBar(isTitleBarTextVisible, titleBarLabel, "true", isTitleBarImageVisible, titleBarLabelProperties);
    }

    /**
     * Rebuilds items and propertyFileNames from scratch. Mode "0" looks up the current route model
     * in the profiles map and reads comma-separated lists from appProperties under the mapped id,
     * while mode "1" takes the arrays from the arguments. For example, an id "X" whose key holds
     * "A,B" gives two rows, with images, templates and property files read at the same index from
     * X_template_images, X_template and X_template_properties.
     */
    public void loadFeatureItems() {


        items = new ArrayList<ListWithTextImageActionClickPojo>();
        propertyFileNames.clear();
        try {

            String profileId = ObayPayApplication.getRouteModel();
            HashMap<String, String> mProfiles = ObayPayApplication.instance.getProfiles();
            // Without a route model nothing is loaded and the list stays empty.
            if(profileId != null) {

                if(AppConfig.getFeatureListView().equalsIgnoreCase("0")) {
                    if (mProfiles.containsKey(profileId)) {
                        String id = mProfiles.get(profileId);
                        featureNames = ObayPayApplication.instance.getPropertyValue(appProperties, id).split(",");
                        imageNames = ObayPayApplication.instance.getPropertyValue(appProperties, id + "_template_images").split(",");
                        nextTemplates = ObayPayApplication.instance.getPropertyValue(appProperties, id + "_template").split(",");
                        nextPropertyFiles = ObayPayApplication.instance.getPropertyValue(appProperties, id + "_template_properties").split(",");
                    }
                }else if(AppConfig.getFeatureListView().equalsIgnoreCase("1")){
                    featureNames = arguments.getStringArray("featureListArray");
                    imageNames = arguments.getStringArray("imageArray");
                    nextTemplates = arguments.getStringArray("nextTemplate");
                    nextPropertyFiles = arguments.getStringArray("nextTemplatePropertyFiles");

                }
                // With no feature names, both freshly cleared lists stay empty.
                if (featureNames == null)
                    return;
                try {
                    ListWithTextImageActionClickPojo item;

                    // The loop length comes from featureNames. If another array is shorter, the
                    // index error is caught below and only the rows built so far are kept. Every
                    // index read happens before either add, so items and propertyFileNames stay
                    // the same length.
                    for (int count = 0, len = featureNames.length; count < len; count++) {
                        // Names and templates are trimmed to drop spaces left around the commas;
                        // image and property file entries are used as split.
                        item = new ListWithTextImageActionClickPojo(imageNames[count],
                                featureNames[count].trim(), nextTemplates[count].trim());
                        propertyFileNames.add(nextPropertyFiles[count]);
                        items.add(item);
                    }
                } catch (ArrayIndexOutOfBoundsException aiobe) {
                    AppLogger.error(logTag2, "Error",aiobe);
                    AppLogger.debug(logTag2,
                            "ArrayIndexOutOfBoundException aiobe");
                }
            }else{
                AppLogger.debug(logTag2,
                        "Profile ID is null and not able to get the features list from property file.");
            }
        } catch (Exception e) {
            AppLogger.error(logTag2, "Error",e);
            AppLogger.debug(logTag2,
                    "Exception in" + e.getLocalizedMessage());
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; when no view has focus there is
     * nothing to hide. HIDE_NOT_ALWAYS hides it unless it was shown with SHOW_FORCED.
     */
    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (NullPointerException e) {
            AppLogger.error(logTag2, "Error",e);
        } catch (Exception ee) {
            AppLogger.error(logTag2, "Error",ee);
        }
    }
}
