/*
 * Hosts a list of feature entries beside a nested child template, styling both from the properties
 * file named by its arguments and from FeaturesList.properties. onCreateView drives setup in a
 * fixed order: loadArguments loads the property sets that setupTitleBar, the background colours
 * and buildTextProperties read, then loadItems fills the items and itemFileNames lists. The
 * SlideBarAdapter and the click listener both index those two lists by the same position. A row
 * click hands that row's action event and property file to ActionHandler, through the activity's
 * fragment manager, while the ChildTemplate13 fragment goes into this fragment's own frame through
 * the child fragment manager.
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
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Touches on the root view are consumed in onCreateView(...), so no click handling on the root view is
 * expected.
 */
@SuppressLint("ClickableViewAccessibility")
public class FeaturesListFragment2 extends ActionBarConfigurer {

	private static final String TAG = FeaturesListFragment2.class.getName();

	View rootView;
	ListView listView;
	androidx.fragment.app.Fragment contentFragment;
	/**
	 * Row models shown by the adapter; entry i pairs with itemFileNames entry i, because the click
	 * listener reads both lists with the same position.
	 */
	ArrayList<ListWithTextImageActionClickPojo> items;
	LinearLayout contentLayout;
	Bundle arguments;
	String fragmentName = "";
	/**
	 * Row index read from the selectedPosition argument and handed to the adapter; stays 0 when
	 * the argument is absent or not a number.
	 */
	int selectedPosition = 0;
	androidx.fragment.app.FragmentTransaction fragmentTransaction;
	/**
	 * Loaded from the file named by the PROPERTIES_FILE_NAME argument; the title bar and
	 * background colours come from here. Stays null when the fragment has no arguments.
	 */
	private Properties mProperties;
	/**
	 * Loaded from propertiesFileName in loadArguments and read only to build the list item text
	 * style.
	 */
	private Properties mFeatureProperties;

	ObayPayApplication app;
	SlideBarAdapter adapter;
    String[] titles = null;
    String[] subtitles = null;
    String[] iconNames = null;
    String[] actionEvents = null;
    /**
     * Property file name for each row, filled by loadItems alongside items and passed on when that
     * row is clicked.
     */
    ArrayList<String> itemFileNames = new ArrayList<String>();

    private String propertiesFileName = "FeaturesList.properties";

	private TextViewProperties mTextViewProperties;


	/**
	 * Builds the list-item text style from FeaturesList.properties. When the font-override key
	 * equals TemplateKeys.false_value (any case), the title_* keys are used. Any other value,
	 * including empty, selects the list_item_* keys.
	 */
	private TextViewProperties buildTextProperties(Properties properties) {
		String title_text_size = "";
		String title_text_color = "";
		String title_text_font_style = "";
		String list_item_text_color = "";
		String list_item_text_size = "";
		String list_item_text_fontStyle = "";
		String isFont_override = "";
		String listItemTextVisibility = "";
		TextViewProperties textViewProperties = new TextViewProperties();

		title_text_size = app.getPropertyValue(properties, "featureslist_template_item_text_size");
		title_text_color = app.getPropertyValue(properties, "featureslist_template_item_text_color");
		title_text_font_style = app.getPropertyValue(properties, "featureslist_template_item_text_fontStyle");
		list_item_text_color = app.getPropertyValue(properties, "featureslist_template_list_item_text_color");
		list_item_text_size = app.getPropertyValue(properties, "featureslist_template_list_item_text_size");
		list_item_text_fontStyle = app.getPropertyValue(properties, "featureslist_template_list_item_text_fontStyle");
		isFont_override = app.getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_FONT_OVERRIDE");
		listItemTextVisibility = app.getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_VISIBILITY");

		// Visibility comes from the same key whichever text style branch is chosen below.
		textViewProperties.setmIsTextViewVisibile(listItemTextVisibility);

		// Example: an override value of "FALSE" matches, so the featureslist_template_item_*
		// colour, style and size are applied instead of the list_item ones.
		if (isFont_override.equalsIgnoreCase(TemplateKeys.false_value)){
			ObayPayApplication.instance.setTextViewProperties(textViewProperties, title_text_color, title_text_font_style, title_text_size);
		} else {
			ObayPayApplication.instance.setTextViewProperties(textViewProperties, list_item_text_color, list_item_text_fontStyle, list_item_text_size);
		}
		return textViewProperties;
	}

	private void hideKeyboard() {
		try {
            // The keyboard is hidden through the focused view's window token; with no focused view
            // nothing happens.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
		} catch (NullPointerException e) {
			// Reached when getActivity() returns null because the fragment is detached; the error
			// is only logged, so the row click still goes on to navigate.
			AppLogger.error(TAG, "Error", e);
		} catch (Exception e) {
			AppLogger.error(TAG, "Error", e);
		}
	}

	/**
	 * Re-applies the title bar each time onResume runs, not only when the view is first built.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setupTitleBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Not attached here because the fragment manager adds the returned view to the container
		// itself.
		rootView = inflater.inflate(R.layout.parent_template9, container, false);
		app = (ObayPayApplication) getActivity().getApplication();
		// Get the main linear layout
		LinearLayout mainLayout = (LinearLayout) rootView
				.findViewById(R.id.template_seven_main_layout);
		// Get the content linear layout
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.template_seven_content_linearlayout);

		listView = (ListView) rootView
				.findViewById(R.id.listview_with_header_listview);
		ObayPayApplication.getFeatureProperties();
		// Must run before setupTitleBar and the colour lookups below, since it loads mProperties
		// and mFeatureProperties, which they read.
		loadArguments();

		setupTitleBar();
		// Fills items and itemFileNames, which the adapter and the click listener below depend on.
		loadItems();
		
		// Each colour falls back to the app default when parsing throws, for example when the key
		// is missing or holds a string Color.parseColor does not accept.
		try {
			rootView.setBackgroundColor(Color.parseColor(app.getPropertyValue(mProperties, TemplateKeys2.parentTemplateNineBackgroundColor)));
		} catch(Exception e) {
	        rootView.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
		}
	        
		try {
			listView.setBackgroundColor(Color.parseColor(app.getPropertyValue(mProperties, TemplateKeys2.parentTemplateNineListviewBackgroundColor)));
		} catch(Exception e) {
	        listView.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
		}
	        
		try {
			contentLayout.setBackgroundColor(Color.parseColor(app.getPropertyValue(mProperties, TemplateKeys2.parentTemplateNineChildBackgroundColor)));
		} catch(Exception e) {
	        contentLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
		}

		// Replaces the fragment_name value read in loadArguments with the ChildTemplate13 key from
		// mProperties.
		fragmentName = app.getPropertyValue(mProperties, "ChildTemplate13");
		app.getPropertyValue(mProperties, "CategoryListViewChildTemplate13.properties");

		// The list text style comes from FeaturesList.properties, not from the file named by the
		// arguments.
		mTextViewProperties = buildTextProperties(mFeatureProperties);

		adapter = new SlideBarAdapter(items, getActivity(), selectedPosition, mTextViewProperties);
		
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
					Bundle templateBundle = new Bundle();
					AppUtils.buildTemplateBundle(titles, subtitles, iconNames, actionEvents, position, templateBundle);
					hideKeyboard();
					// Stored as a string because loadArguments reads selectedPosition with
					// getString and parses it with Integer.parseInt.
					templateBundle.putString("selectedPosition", "" + position);
					templateBundle.putString("PROPERTIES_FILE_NAME", itemFileNames.get(position));
					AppLogger.debug(TAG, "Fragment name is" + items.get(position).getActionEvent());
					// Example: clicking position 2 takes the action event and property file at
					// index 2 of items and itemFileNames.
					androidx.fragment.app.Fragment childFragment = FragmentTemplates.createParentTemplate(items.get(position).getActionEvent());

					if (childFragment != null) {
						childFragment.setArguments(templateBundle);
					}

					// Load the content fragment
					ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
							R.id.navigation_template_content_framelayout,
							itemFileNames.get(position),
							items.get(position).getActionEvent(), templateBundle,
							null);
				}
			});

		// Now create a child fragment
		contentFragment = FragmentTemplates.createParentTemplate("ChildTemplate13");
		// Both branches force PROPERTIES_FILE_NAME to the child template's file. An existing
		// bundle is merged into, and otherwise a copy of arguments becomes the bundle.
		if (contentFragment != null) {
			// Copying keeps the puts below from changing this fragment's own arguments bundle.
			Bundle childArguments = arguments != null ? new Bundle(arguments) : new Bundle();
			if (contentFragment.getArguments() != null) {
				childArguments.putString("PROPERTIES_FILE_NAME", "CategoryListViewChildTemplate13.properties");
				contentFragment.getArguments().putAll(childArguments);
			} else {
                childArguments.putString("PROPERTIES_FILE_NAME", "CategoryListViewChildTemplate13.properties");
				contentFragment.setArguments(childArguments);
			}

			// The child fragment manager ties the content fragment to this fragment's lifecycle
			// and places it in a frame inside rootView.
			fragmentTransaction = getChildFragmentManager().beginTransaction();
			// parentId, contentFragment
			fragmentTransaction.replace(R.id.template_seven_content_framelayout, contentFragment);
			// Commit the transactions
			fragmentTransaction.commit();
		}

        // Consuming every touch keeps taps on empty areas of this screen from reaching views
        // behind it in the same container.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

		return rootView;
	}

	public void loadArguments(){
		// When there are no arguments, fragmentName, both property sets and selectedPosition keep
		// their defaults.
		arguments = getArguments();
		if(arguments != null){
			fragmentName = arguments.getString("fragment_name");
			AppLogger.debug(TAG, "Fragment name is " + fragmentName);
            mProperties = app.loadProperties(arguments.getString("PROPERTIES_FILE_NAME"));
            mFeatureProperties = app.loadProperties(propertiesFileName);
			try {
				if (arguments.getString("selectedPosition") != null) {
					// Example: "3" gives 3; "x" throws NumberFormatException, which is logged and
					// leaves selectedPosition at 0.
					selectedPosition = Integer.parseInt(getArguments().getString("selectedPosition"));
					// tBundle is the same object as arguments, so buildTemplateBundle writes
					// straight into the fragment's own arguments.
					Bundle tBundle = arguments;
					AppUtils.buildTemplateBundle(titles, subtitles, iconNames, actionEvents, selectedPosition, tBundle);
					arguments = tBundle;
				}
			} catch (NumberFormatException nfe) {
				AppLogger.error(TAG, "Error", nfe);
			}
		}
	}

	/**
	 * Reads six title-bar keys from mProperties, so app and loadArguments must have run first;
	 * onResume relies on onCreateView having done both.
	 */
	public void setupTitleBar(){
		String entireTitileImageVisible = app.getPropertyValue(mProperties, "parent_template_nine_titlebar_image_visibility");
		String entireTitileBarTextVisible = app.getPropertyValue(mProperties, "parent_template_nine_titlebar_label_visibility");
		String entireTitileBarText = app.getPropertyValue(mProperties, "parent_template_nine_titlebar_label_text");
		String titleBarTextColor = app.getPropertyValue(mProperties, "parent_template_nine_titlebar_label_text_color");
		String titleBarTextSize = app.getPropertyValue(mProperties, "parent_template_nine_titlebar_label_text_size");
		String titleBarTextStyle = app.getPropertyValue(mProperties, "parent_template_nine_titlebar_label_text_style");
		final TextViewProperties textViewProperties = new TextViewProperties();
		textViewProperties.setmText(entireTitileBarText);
		app.setTextViewProperties(textViewProperties ,titleBarTextColor ,titleBarTextStyle , titleBarTextSize);

		// Only a LoginAndSignupActivity host has its drawer indicator turned off.
		if(getActivity() instanceof LoginAndSignupActivity){
			LoginAndSignupActivity.setDrawerIndicatorEnabled(false);
		}
		configureActionBar(entireTitileBarTextVisible, entireTitileBarText, "true",
				entireTitileImageVisible, textViewProperties);
	}

	public void loadItems(){
		items = new ArrayList<ListWithTextImageActionClickPojo>();
		// Rows are filled only when a route model name is set; otherwise items and itemFileNames
		// stay empty.
		String routeFileName = ObayPayApplication.getRouteModel();
        if (!TextUtils.isEmpty(routeFileName)) {
			AppUtils.fillTemplateList(this.titles,
					this.subtitles,
					this.iconNames,
					this.actionEvents,
					ObayPayApplication.instance,
					items, itemFileNames);
        }
	}
}
