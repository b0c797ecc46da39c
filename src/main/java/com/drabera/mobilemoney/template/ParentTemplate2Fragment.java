/*
 * Hosts a side list of features next to a content frame that holds a child template, all driven by
 * property files. onCreateView runs in a fixed order: it takes the application reference first,
 * loadArguments then loads the template and features properties, and setupTitleBar and
 * loadFeatureList read them. Only after that are the colours, the adapter and the child fragment
 * set up. loadFeatureList fills actionItems and propertyFileNames as index-aligned lists, either
 * from the route model's profile in the feature properties or from argument arrays, depending on
 * AppConfig's feature list mode. A row click forwards that row's template event and property file
 * to ActionHandler, which replaces the navigation content.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.wc.salesman.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * setupTitleBar runs during creation and again on every resume, so the title bar settings are
 * reapplied each time this screen comes back to the front.
 */
public class ParentTemplate2Fragment extends ActionBarConfigurer implements common.template.api.Template {

    private static final String TAG = ParentTemplate2Fragment.class.getName();

    /**
     * Loaded from the PROPERTIES_FILE_NAME argument; it stays null when the fragment has no
     * arguments.
     */
    private Properties templateProperties;
    /**
     * Loaded from featuresListFileName and used only to style the text of the list rows.
     */
    private Properties featuresProperties;
    private TextViewProperties featuresTextProperties;

    View rootView;
    Bundle arguments;

    ObayPayApplication application;
    LinearLayout mainLayout;
    LinearLayout contentLayout;
    ListView listView;
    Fragment contentFragment;
    FragmentTransaction fragmentTransaction;

    String fragmentName = "";
    String propertiesFileName = "";
    /**
     * Row index given to the adapter. It is parsed from the selectedPosition argument, which a row
     * click writes for the next screen, and it stays 0 when that argument is absent or not a
     * number.
     */
    int selectedPosition = 0;

    /**
     * Holds each row's property file at the same index as actionItems; the click handler looks up
     * both lists by position.
     */
    ArrayList<String> propertyFileNames = new ArrayList<String>();

    /**
     * Filled by loadFeatureList and, in mode "1", read again from the arguments on each click.
     */
    String[] featureList = null;
    String[] imageArray = null;
    String[] nextTemplates = null;
    String[] nextTemplatePropertyFiles = null;

    Properties appProperties = null;

    private String featuresListFileName = "FeaturesList.properties";
    SlideBarAdapter adapter;
    ArrayList<ListWithTextImageActionClickPojo> actionItems;

    /**
     * When the override flag equals TemplateKeys.false_value, the featureslist_template_item_*
     * keys style the text. Any other value selects the featureslist_template_list_item_* keys.
     * Visibility is copied in both cases.
     */
    private TextViewProperties buildFeatureTextProperties(Properties properties) {
        TextViewProperties properties1 = new TextViewProperties();
        String featureTextSize, featureTextColor, featureTextStyle;
        String listItemTextColor, listItemTextSize, listItemTextStyle;
        String itemTextFontOverride;
        featureTextSize = application.getPropertyValue(properties, "featureslist_template_item_text_size");
        featureTextColor = application.getPropertyValue(properties, "featureslist_template_item_text_color");
        featureTextStyle = application.getPropertyValue(properties, "featureslist_template_item_text_fontStyle");

        listItemTextColor = application.getPropertyValue(properties, "featureslist_template_list_item_text_color");
        listItemTextSize = application.getPropertyValue(properties, "featureslist_template_list_item_text_size");
        listItemTextStyle = application.getPropertyValue(properties, "featureslist_template_list_item_text_fontStyle");
        itemTextFontOverride = application.getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_FONT_OVERRIDE");

        properties1.setmIsTextViewVisibile(application.getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_VISIBILITY"));

        // The comparison ignores case. No text is set here; the returned properties carry only the
        // visibility and font attributes for the adapter.
        if (itemTextFontOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
            ObayPayApplication.instance.setTextViewProperties(properties1, featureTextColor, featureTextStyle, featureTextSize);
        }else {
            ObayPayApplication.instance.setTextViewProperties(properties1, listItemTextColor, listItemTextStyle, listItemTextSize);
        }
        return properties1;
    }

    /**
     * Hides the soft keyboard only when some view in the activity has focus. getActivity() returns
     * null once the fragment is detached, and the resulting NullPointerException is logged rather
     * than thrown.
     */
    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if(view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        catch (NullPointerException npe) {
            AppLogger.error(TAG, "Error", npe);
        }
        catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    @Override
    public void onResume() {
        AppLogger.debug(TAG, TAG + "FROM ON RESUME");
        super.onResume();
        setupTitleBar();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.parent_template2, container, false);
        // The application reference must be set before loadArguments, which loads both property
        // files through it.
        application = (ObayPayApplication) getActivity().getApplication();
        appProperties = ObayPayApplication.getFeatureProperties();
        //binds member variables to the layout elements

        mainLayout = (LinearLayout) rootView.findViewById(R.id.template_seven_main_layout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.template_seven_content_linearlayout);
        listView = (ListView) rootView.findViewById(R.id.listview_with_header_listview);

        // Order matters here: loadArguments sets templateProperties and arguments, which
        // setupTitleBar and loadFeatureList then read.
        loadArguments();
        setupTitleBar();
        loadFeatureList();

        // Color.parseColor throws on a missing or unrecognised colour string. Each of the three
        // backgrounds then falls back to AppConfig's default colour on its own, so one bad value
        // does not affect the others.
        try {
            mainLayout.setBackgroundColor(Color.parseColor(application.getPropertyValue(templateProperties, TemplateKeys2.parentTemplateTwoBackgroundColor)));
        } catch(Exception e) {
            mainLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
        }

        try {
            listView.setBackgroundColor(Color.parseColor(application.getPropertyValue(templateProperties, TemplateKeys2.parentTemplateTwoListviewBackgroundColor)));
        } catch(Exception e) {
            listView.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
        }

        try {
            contentLayout.setBackgroundColor(Color.parseColor(application.getPropertyValue(templateProperties, TemplateKeys2.parentTemplateTwoChildBackgroundColor)));
        } catch(Exception e) {
            contentLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
        }

        // The fragmentName taken from the arguments is replaced here by the configured child
        // template, and selectedFragmentName reads that same key.
        this.fragmentName = application.getPropertyValue(this.templateProperties, TemplateKeys2.parentTemplateTwoChildTemplate);
        this.propertiesFileName = application.getPropertyValue(this.templateProperties, TemplateKeys2.parentTemplateTwoChildTemplatePropertyFile);
        String selectedFragmentName = application.getPropertyValue(this.templateProperties, TemplateKeys2.parentTemplateTwoChildTemplate);

        // Needs featuresProperties from loadArguments, so it must come after that call.
        featuresTextProperties = buildFeatureTextProperties(featuresProperties);

        // actionItems and selectedPosition must be ready at this point, so loadFeatureList and
        // loadArguments run above.
        adapter = new SlideBarAdapter(actionItems, getActivity(),selectedPosition,featuresTextProperties);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long index) {
                //To hide Keyboard
                hideKeyboard();
                // Blanks the bank IFSC code on the current transaction, if there is one, before
                // moving to another feature.
                if (ObayPayApplication.instance.getCurrentTransaction() != null) {
                    ObayPayApplication.instance.getCurrentTransaction().setBankIFSCCode("");
                }

                Bundle itemBundle = new Bundle();

                //ListView Dynamic
                if (AppConfig.getFeatureListView().equalsIgnoreCase("1")) {
                    featureList = arguments.getStringArray("featureListArray");
                    imageArray = arguments.getStringArray("imageArray");
                    nextTemplates = arguments.getStringArray("nextTemplate");
                    nextTemplatePropertyFiles = arguments.getStringArray("nextTemplatePropertyFiles");

                    itemBundle.putStringArray("featureListArray", featureList);
                    itemBundle.putStringArray("imageArray", imageArray);
                    itemBundle.putStringArray("nextTemplate", nextTemplates);
                    itemBundle.putStringArray("nextTemplatePropertyFiles", nextTemplatePropertyFiles);
                }

                // Stored as a string, which a ParentTemplate2Fragment parses back in
                // loadArguments; for example, clicking row 2 stores "2", and that row is then
                // selected there.
                itemBundle.putString("selectedPosition", position + "");
                // The position indexes both propertyFileNames and actionItems, which
                // loadFeatureList keeps at the same length.
                itemBundle.putString("PROPERTIES_FILE_NAME", propertyFileNames.get(position));

                AppLogger.debug(TAG, "Fragment name is" + actionItems.get(position).getActionEvent());

                Fragment nextFragment = FragmentTemplates
                        .createParentTemplate(actionItems.get(position)
                                .getActionEvent());
                if (nextFragment != null) {
                    nextFragment.setArguments(itemBundle);
                }

                // IS_REPLACE "true" is added before the bundle goes to navigateToTemplate together
                // with the row's property file and action event.
                itemBundle.putString("IS_REPLACE", "true");
                ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(), R.id.navigation_template_content_framelayout, propertyFileNames.get(position), actionItems.get(position).getActionEvent(), itemBundle, null);

            }
        });

        //Sets the current framgment in Framelayout
        this.contentFragment = FragmentTemplates.createParentTemplate(selectedFragmentName);

        // The child gets a copy of this fragment's arguments with PROPERTIES_FILE_NAME set to the
        // child's property file. If the child already has arguments, putAll merges into them and
        // overwrites any keys with the same name.
        if(this.contentFragment != null) {
            Bundle childArguments = arguments != null ? new Bundle(arguments) : new Bundle();
            if (this.contentFragment.getArguments() != null) {
                childArguments.putString("PROPERTIES_FILE_NAME", this.propertiesFileName);
                this.contentFragment.getArguments().putAll(childArguments);
            } else {
                childArguments.putString("PROPERTIES_FILE_NAME", this.propertiesFileName);
                this.contentFragment.setArguments(childArguments);
            }

            // The child is added through getChildFragmentManager, so it lives inside this
            // fragment's template_seven_content_framelayout rather than in the activity's
            // navigation frame.
            this.fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.template_seven_content_framelayout, this.contentFragment);
            fragmentTransaction.commit();
        }

        // Consume all touches on the root view so they do not reach views below it
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        return rootView;
    }

    /**
     * Does nothing without arguments, which leaves both property sets null. The features file is
     * always loaded by the fixed name in featuresListFileName, whatever the arguments contain.
     */
    public void loadArguments() {

        arguments = getArguments();

        if (arguments != null) {
            this.fragmentName = arguments.getString("fragment_name");
            AppLogger.debug(TAG, "Fragment name is " + fragmentName);
            this.templateProperties = application.loadProperties(arguments.getString("PROPERTIES_FILE_NAME"));
            this.featuresProperties = application.loadProperties(this.featuresListFileName);
            try {
                // A value such as "3" gives 3. A non-numeric value such as "x" is logged, and
                // selectedPosition keeps its earlier value, which starts at 0.
                if (this.arguments.getString("selectedPosition") != null) {
                    this.selectedPosition = Integer.parseInt(getArguments().getString("selectedPosition"));
                }
            } catch (NumberFormatException nfe) {
                AppLogger.error(TAG, "Error",nfe);
            }
        }
    }

    /**
     * The label text is always set. Colour, style and size are applied only when the override key
     * is "true" in any letter case; otherwise they are left unset on the properties passed to
     * configureActionBar.
     */
    public void setupTitleBar() {

        String titlebarImageVisibility, titlebarLabelVisibility, titlebarLabelText, titlebarTextFontOverride, titlebarTextColor, titlebarTextSize, titlebarTextStyle;
        titlebarImageVisibility = application.getPropertyValue(this.templateProperties, "parent_template_two_titlebar_image_visibility");
        titlebarLabelVisibility = application.getPropertyValue(this.templateProperties, "parent_template_two_titlebar_label_visibility");
        titlebarLabelText = application.getPropertyValue(this.templateProperties, "parent_template_two_titlebar_label_text");
        titlebarTextFontOverride = application.getPropertyValue(this.templateProperties, "parent_template_two_titlebar_label_font_attributes_override");
        titlebarTextColor = application.getPropertyValue(this.templateProperties, "parent_template_two_titlebar_label_text_color");
        titlebarTextSize = application.getPropertyValue(this.templateProperties, "parent_template_two_titlebar_label_text_size");
        titlebarTextStyle = application.getPropertyValue(this.templateProperties, "parent_template_two_titlebar_label_text_style");

        TextViewProperties properties = new TextViewProperties();
        properties.setmText(titlebarLabelText);

        if ("true".equalsIgnoreCase(titlebarTextFontOverride)) {
            application.setTextViewProperties(properties, titlebarTextColor, titlebarTextStyle, titlebarTextSize);
        }

        // When hosted by LoginAndSignupActivity, that activity's static action bar flag is turned
        // off before configureActionBar applies these settings.
        if (getActivity() instanceof LoginAndSignupActivity) {
            LoginAndSignupActivity.setActionBarShowing(false);
        }

        configureActionBar(titlebarLabelVisibility,titlebarLabelText,  "true", titlebarImageVisibility, properties);
    }

    /**
     * Starts from a new actionItems list and a cleared propertyFileNames, so calling it again
     * rebuilds the lists rather than appending to them. With an empty route model, both lists stay
     * empty.
     */
    public void loadFeatureList() {
        actionItems = new ArrayList<ListWithTextImageActionClickPojo>();
        propertyFileNames.clear();

        String routeModel = ObayPayApplication.getRouteModel();
        HashMap<String, String> profilesMap = ObayPayApplication.instance.getProfiles();

        if (!TextUtils.isEmpty(routeModel)) {

            // Mode "0" reads four comma lists from the feature properties under the profile mapped
            // to the route model; for a profile p the keys are p, p_template_images, p_template
            // and p_template_properties. If the map has no entry for the route model, the arrays
            // keep whatever they held before.
            if (AppConfig.getFeatureListView().equalsIgnoreCase("0")) {
                if (profilesMap.containsKey(routeModel)) {
                    String profileName = profilesMap.get(routeModel);
                    this.featureList = ObayPayApplication.instance.getPropertyValue(appProperties, profileName).split(",");
                    imageArray = ObayPayApplication.instance.getPropertyValue(appProperties, profileName + "_template_images").split(",");
                    nextTemplates = ObayPayApplication.instance.getPropertyValue(appProperties, profileName + "_template").split(",");
                    nextTemplatePropertyFiles = ObayPayApplication.instance.getPropertyValue(appProperties, profileName + "_template_properties").split(",");
                }
            } else if (AppConfig.getFeatureListView().equalsIgnoreCase("1")) {
                //List View Dynamic
                featureList = arguments.getStringArray("featureListArray");
                imageArray = arguments.getStringArray("imageArray");
                nextTemplates = arguments.getStringArray("nextTemplate");
                nextTemplatePropertyFiles = arguments.getStringArray("nextTemplatePropertyFiles");
            }

            if (featureList != null) {


                // The number of features sets the loop count, and if another array is shorter the
                // exception ends the loop. A row and its file name are added only after all four
                // reads succeed, so with 4 features and 3 images there are 3 rows and 3 file
                // names, and the lists stay aligned.
                try {
                    for (int i = 0, count = featureList.length; i < count; i++) {
                        String propertyFileName = nextTemplatePropertyFiles[i];
                        // Feature and template names are trimmed, but image names and property
                        // file names are used exactly as split, so any spaces after commas stay in
                        // them.
                        actionItems.add(new ListWithTextImageActionClickPojo(imageArray[i], featureList[i].trim(), nextTemplates[i].trim()));
                        propertyFileNames.add(propertyFileName);

                    }
                } catch (ArrayIndexOutOfBoundsException ae) {
                    AppLogger.error(TAG, "Error", ae);
                    AppLogger.debug(TAG, "ArrayIndexOutOfBoundException aiobe");
                }
            }
        }
    }

}
