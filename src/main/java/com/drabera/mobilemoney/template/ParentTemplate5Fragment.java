/*
 * Hosts a home screen made of an optional side list of features, a content area, and a
 * notification bell with a count badge. onCreateView inflates the layout and calls setBackButton,
 * which loads the properties named in the arguments, builds the feature list when the home_screen
 * preference is label_id_listview, and colours the layouts with a default fallback. Unless
 * ObayPayApplication.isHathwayRoute() is true, ParentTemplate5Fragment2 is then added as child
 * content. The badge views sit in static fields shared by all instances. The options menu fills
 * them, a receiver registered with the view refreshes the count, and tapping the bell resets the
 * count and opens the stored notifications.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.PushNotificationListActivity;
import com.drabera.mobilemoney.adapter.SlideMenuAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.fcm.AppFirebaseMessagingService;
import com.drabera.mobilemoney.model.ListWithTextImageActionClickPojo;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Properties;

@SuppressLint("ClickableViewAccessibility")
public class ParentTemplate5Fragment extends androidx.fragment.app.Fragment implements common.template.api.Template {
    private static final String logTag4 = ParentTemplate5Fragment.class.getName();
    ObayPayApplication app;
    androidx.fragment.app.Fragment contentFragment;
    androidx.fragment.app.FragmentTransaction fragmentTransaction;
    LinearLayout slideBar;
    LinearLayout parentLayout;
    ArrayList<ListWithTextImageActionClickPojo> listItems;
    ArrayList<String> propertyFileNames = new ArrayList<String>();
    ListView listView;
    View rootView;
    Properties listProperties;
    Properties parentProperties;
    TextViewProperties textProperties;
    /**
     * Default name. It is replaced by PROPERTIES_FILE_NAME whenever arguments exist, and
     * Bundle.getString gives null there if that key is missing.
     */
    String propertyFileName = "ParentTemplate5.properties";
    String featuresListFileName = "FeaturesList.properties";
    /**
     * Set as a side effect of createTextViewProperties and passed to SlideMenuAdapter, so
     * loadItems must run before the adapter is built.
     */
    String listImageVisibility = "";

    String[] featureNames = null;
    String[] featureSubtitles = null;
    String[] featureIcons = null;
    String[] featureTargets = null;

    /**
     * Opened, read and released within each tap on the bell.
     */
    DatabaseManager transactionStore = new DatabaseManager();
    private LinearLayout contentLayout;
    private Bundle intentArguments;

    /**
     * Static so the static updateNotificationCounter can reach the badge. All instances share
     * these fields, and they hold the views of the most recently inflated menu until the fragment
     * that inflated it is destroyed.
     */
    static RelativeLayout badgeLayout;
    static TextView notificationCounterView;
    private IntentFilter notificationFilter;
    ImageView bellIcon;

    /**
     * Needs app to be assigned first, which setBackButton does before loadItems calls here. Two
     * styling sets are read: featureslist_template_item_* and featureslist_template_list_item_*.
     */
    private TextViewProperties createTextViewProperties(Properties properties) {
        TextViewProperties textProperties = new TextViewProperties();

        // Text styling for the features list items
        String textSizeValueNormal = app.getPropertyValue(properties, "featureslist_template_item_text_size");
        String textColorValueNormal = app.getPropertyValue(properties, "featureslist_template_item_text_color");
        String textFontStyleValueNormal = app.getPropertyValue(properties, "featureslist_template_item_text_fontStyle");

        String textColorValueOverride = app.getPropertyValue(properties, "featureslist_template_list_item_text_color");
        listImageVisibility = app.getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_IMAGE_VISIBILITY");
        String textSizeValueOverride = app.getPropertyValue(properties, "featureslist_template_list_item_text_size");
        String textFontStyleValueOverride = app.getPropertyValue(properties, "featureslist_template_list_item_text_fontStyle");

        String textFontOverrideStatus = app.getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_FONT_OVERRIDE");

        // Visibility of the list item text
        textProperties.setmIsTextViewVisibile(app.getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_VISIBILITY"));

        // Only the value "false", in any letter case, picks the item_* set, so "False" picks it as
        // well. "true" or any other text picks the list_item_* set. If the lookup returned null,
        // equalsIgnoreCase would throw NullPointerException.
        if (textFontOverrideStatus.equalsIgnoreCase("false")) {
            ObayPayApplication.instance.setTextViewProperties(textProperties, textColorValueNormal, textFontStyleValueNormal, textSizeValueNormal);
        } else {
            ObayPayApplication.instance.setTextViewProperties(textProperties, textColorValueOverride, textFontStyleValueOverride, textSizeValueOverride);
        }

        return textProperties;
    }

    /**
     * A new ParentTemplate5Fragment2 is created on every call. The bundle from getArguments() is merged into
     * the fragment's existing bundle with putAll, or handed to m when the fragment has none.
     */
    private void showContentFragment(){
        contentFragment =  new ParentTemplate5Fragment2();
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (contentFragment.getArguments() != null) {
            contentFragment.getArguments().putAll(getArguments());
        } else {
            contentFragment.setArguments(getArguments());
        }
        // The fragment is added, not replaced, under tag "PT5" and recorded on the child back
        // stack, so popping that stack removes it again. Each call stacks one more instance.
        fragmentTransaction.add(R.id.template_eight_content_framelayout, contentFragment, "PT5");
        fragmentTransaction.addToBackStack("PT5");
        fragmentTransaction.commit();

    }
    private void extractIntentData()
    {
        AppLogger.debug(logTag4, "From on extractIntentData");
        // With no arguments, propertyFileName keeps its default and parentProperties stays null.
        intentArguments = getArguments();
        if(intentArguments != null)
        {
            propertyFileName = intentArguments.getString("PROPERTIES_FILE_NAME");

            AppLogger.debug(logTag4, "propertyName is " + propertyFileName);
            parentProperties = ObayPayApplication.instance.loadProperties(propertyFileName);
        }
    }
    @Override
    public void onDestroyView() {
        // The receiver is registered in onCreateView(...), which inflates the view. Removing it here keeps
        // registrations balanced, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        getActivity().unregisterReceiver(notificationReceiver);
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        // Several instances share the static badge fields, which hold whichever menu was inflated
        // last. They are cleared only if this instance's bell is still inside the stored badge
        // layout, so destroying an older instance does not blank a newer one's badge.
        if (badgeLayout != null && bellIcon != null && badgeLayout.findViewById(R.id.ic_bell) == bellIcon) {
            badgeLayout = null;
            notificationCounterView = null;
        }
        super.onDestroy();
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // Resets the shared back-press count each time this screen leaves the foreground.
        LoginAndSignupActivity.backPressCount = 0;
    }
    @Override
    public void onResume()
    {
        super.onResume();

        // Label properties are re-read on every resume, and the feature flag is turned off.
        ObayPayApplication.labelProperties = ObayPayApplication.instance.getLabelProperties();
        ObayPayApplication.instance.setFeatureEnabled(false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.parent_template5, container, false);
        // Must follow the inflate: setBackButton looks up its views in rootView and assigns app,
        // which the route branch below also uses.
        setBackButton();
        notificationFilter = new IntentFilter("com.android.transaction.notification");
        // Paired with the unregister in onDestroyView. Each broadcast with this action refreshes
        // the badge through updateCounterOnUiThread.
        getActivity().registerReceiver(notificationReceiver, notificationFilter);

        AppLogger.debug(logTag4, "FROM RightSideMenuLeftListMainFragment");
        if(!ObayPayApplication.isHathwayRoute())
        {
            showContentFragment();
        }
        else{
            ((BaseActionBarActivity) getActivity()).showTitle(app.getFirstName());
            // On this route no content fragment is added. The content area is hidden and the
            // activity title shows the first name.
            contentLayout.setVisibility(View.GONE);
            parentLayout.setBackgroundColor(Color.WHITE);
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch that reaches the root, so touches on empty
                // space do not fall through to views behind this fragment.
                return true;
            }
        });

        return rootView;
    }

    /**
     * position indexes both listItems and propertyFileNames, so the two lists must line up entry
     * for entry. The target template and its properties file are written into itemArguments, and
     * the screen opens in the activity's navigation frame, not inside this fragment.
     */
    public void openItem(Bundle itemArguments, int position)
    {
        itemArguments.putString("nextTemplate", listItems.get(position).getActionEvent());
        itemArguments.putString("PROPERTIES_FILE_NAME", propertyFileNames.get(position));
        ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(), R.id.navigation_template_content_framelayout, propertyFileNames.get(position), listItems.get(position).getActionEvent(), itemArguments, null);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        AppLogger.debug(logTag4, "FROM onCreateOptionsMenu Method");
        // Clearing first keeps items from an earlier inflation out of the menu.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.badge);
        // Overwrites the shared static badge fields with this menu's views.
        // updateNotificationCounter then shows the stored count at once.
        badgeLayout = (RelativeLayout) item.getActionView();
        notificationCounterView = (TextView) badgeLayout.findViewById(R.id.counter);
        bellIcon = (ImageView)badgeLayout.findViewById(R.id.ic_bell);
        updateNotificationCounter();
        bellIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    // The count is reset both in memory and in the stored preference before the
                    // badge is redrawn, so it reads 0 even if opening the list fails.
                    AppFirebaseMessagingService.notificationCount = 0;
                    ObayPayApplication.instance.putPreference("notificationCounter", "0");
                    updateNotificationCounter();

                    transactionStore.openWritableDatabase();
                    ArrayList<TransactionData> twipTrxList = transactionStore.getAllTranxNotifications();
                    transactionStore.release();


                    // The list screen opens only when the read returns a list, and that list is
                    // placed on the application object first. FLAG_ACTIVITY_NEW_TASK is added to
                    // the intent.
                    if (twipTrxList != null) {
                        ObayPayApplication.instance.setTodayTransactions(twipTrxList);
                        Intent intent = new Intent(getActivity(), PushNotificationListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                    }
                } catch (Exception e) {
                    AppLogger.error(logTag4, "Error", e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static so it can run without an instance. It does nothing while notificationCounterView is
     * null, that is, before a menu is inflated or after the owning fragment's onDestroy cleared
     * it. Worked cases for the stored count: null or empty shows "0", "7" shows "7", and "15"
     * shows "10". A non-numeric value such as "x" throws NumberFormatException, which the catch
     * swallows, so the badge keeps its old text.
     */
    public static void updateNotificationCounter() {
        try{
            if(notificationCounterView != null) {
                String cCount = ObayPayApplication.instance.getPreference("notificationCounter");
                if (cCount == null || cCount == "" || cCount.isEmpty()){
                    cCount = "0";
                } else {
                    int counter = Integer.parseInt(cCount);
                    int maxCounter = Integer.parseInt("10");

                    // The badge shows at most 10
                    if(counter >= maxCounter){
                        cCount = String.valueOf(maxCounter);
                    }
                }
                notificationCounterView.setText(cCount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options menu, and so the badge, would not be created.
        setHasOptionsMenu(true);
        BaseActionBarActivity.instance.onUserInteraction();
        ObayPayApplication.getFeatureProperties();
    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // Refreshes the badge whenever the fragment becomes visible to the user.
        if (visible == true)
        {
            updateNotificationCounter();
        }
    }
    public void setBackButton()
    {
        // app is assigned here, before any property lookup. extractIntentData must run before
        // parentProperties is read below.
        app = (ObayPayApplication) getActivity().getApplication();
        extractIntentData();
        // Only the label_id_listview home screen builds the side list; any other value hides it.
        if(ObayPayApplication.instance.getPreference("home_screen").equalsIgnoreCase("label_id_listview")) {

            slideBar = (LinearLayout) rootView.findViewById(R.id.template_eight_slidebar_linearlayout);

            try {
                // Color.parseColor throws IllegalArgumentException for text it cannot read, so an
                // unreadable colour falls back to the app default.
                slideBar.setBackgroundColor(Color.parseColor(app
                        .getPropertyValue(parentProperties,
                                "parent_template5_list_back_ground_color")));
            } catch (Exception e) {
                slideBar.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
            }


            listView = (ListView) rootView.findViewById(R.id.listview_with_header_listview);

            // Must be loaded before loadItems, which reads the text styling from these properties.
            listProperties = app.loadProperties(featuresListFileName);

            loadItems();

            BaseAdapter adapter = new SlideMenuAdapter(listItems, getActivity(), app,
                    textProperties, "Top", listImageVisibility);

            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    Bundle itemArguments = new Bundle();
                    // Any current transaction has its bank IFSC code blanked before a feature
                    // opens.
                    if(ObayPayApplication.instance.getCurrentTransaction() !=  null){
                        ObayPayApplication.instance.getCurrentTransaction()
                                .setBankIFSCCode("");
                    }
                    if(AppConfig.getFeatureListView().equalsIgnoreCase("1")) {
                        AppUtils.buildTemplateBundle(featureNames,featureSubtitles,featureIcons,featureTargets,position,itemArguments);
                    }
                    itemArguments.putString("selectedPosition", String.valueOf(position));
                    itemArguments.putString("PROPERTIES_FILE_NAME",
                            propertyFileNames.get(position));
                    itemArguments.putString("nextTemplate",listItems.get(position).getActionEvent());
                    contentFragment = FragmentTemplates.createParentTemplate(listItems.get(position).getActionEvent());

                    // Whether the item opens depends on the feature-list setting. With "1", it
                    // opens only if buildTemplateBundle put a "featureListArray" into the bundle.
                    // With "0", it always opens. With any other value, nothing opens.
                    if((AppConfig.getFeatureListView().equalsIgnoreCase("1") && itemArguments.getStringArray("featureListArray") != null) || (AppConfig.getFeatureListView().equalsIgnoreCase("0"))){
                        openItem(itemArguments, position);
                    }
                }
            });
        }
        else
        {
            // On this branch listView, listItems and listProperties stay unset, and no item click
            // listener is installed.
            LinearLayout slideBarLayout = (LinearLayout) rootView.findViewById(R.id.template_eight_slidebar_linearlayout);
            slideBarLayout.setVisibility(View.GONE);
        }


        // Assigned regardless of the branch above, so onCreateView(...) can use them afterwards.
        parentLayout = (LinearLayout) rootView.findViewById(R.id.template_eight_parent_linear_layout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.template_eight_content_linearlayout);
        // Each layout gets its own try, so an unreadable parent colour does not stop the content
        // colour from being applied.
        try {
            parentLayout.setBackgroundColor(Color.parseColor(app
                    .getPropertyValue(parentProperties,
                            "parent_template5_back_ground_color")));
        } catch (Exception e) {
            parentLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
        }
        try{
            contentLayout.setBackgroundColor(Color.parseColor(app
                    .getPropertyValue(parentProperties,
                            "parent_template5_content_back_ground_color")));
        } catch (Exception e) {
            contentLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
        }


    }

    /**
     * Text styling is recomputed and a new list is built on each call. The list is filled only
     * when ObayPayApplication.getRouteModel() is non-empty. Otherwise the adapter gets an empty
     * list, and the side bar shows no items.
     */
    public void loadItems() {
        textProperties = createTextViewProperties(listProperties);
        listItems = new ArrayList<ListWithTextImageActionClickPojo>();
        listItems.clear();
        if(!TextUtils.isEmpty(ObayPayApplication.getRouteModel())){
            AppUtils.fillTemplateList(featureNames,featureSubtitles,featureIcons,featureTargets,app,listItems,propertyFileNames);
        }
    }
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            AppLogger.debug(logTag4, "From  notificationReceiver - onReceive Method...");
            updateCounterOnUiThread();
        }
    };
    /**
     * Uses the same formatting as updateNotificationCounter, posted to the activity's UI thread.
     * It has no try/catch, so a non-numeric stored count throws NumberFormatException inside the
     * Runnable.
     */
    public void updateCounterOnUiThread() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(notificationCounterView != null) {
                    String cCount = ObayPayApplication.instance.getPreference("notificationCounter");
                    if (cCount == null || cCount == "" || cCount.isEmpty()){
                        cCount = "0";
                    } else {
                        int counter = Integer.parseInt(cCount);
                        int maxCounter = Integer.parseInt("10");

                        if(counter >= maxCounter){
                            cCount = String.valueOf(maxCounter);
                        }
                    }
                    notificationCounterView.setText(cCount);
                }
            }
        });
    }
}
