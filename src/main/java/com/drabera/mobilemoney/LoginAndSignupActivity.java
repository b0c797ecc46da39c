/*
 * Hosts the navigation-drawer screen: it builds the drawer's header and item list from the
 * option-menu properties, shows a home fragment in the content frame layout, and routes drawer
 * taps to template fragments through ActionHandler. onCreate reads properties in a set order:
 * initTextProperties fills the string fields that buildOptionMenuItems and setupMenuTextProperties
 * later read, and onResume calls refreshNavigationMenu to rebuild the list for the current login
 * state. Back presses walk the fragment back stack and use the static backPressCount to require
 * two presses on the home template before logging out and finishing. Static fragment fields and
 * the static drawer toggle and action bar are shared with other classes, and onActivityResult
 * forwards results to each fragment field that is non-null. A download-complete receiver,
 * registered in onCreate and unregistered in onDestroy, starts installing a downloaded package.
 */
package com.drabera.mobilemoney;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabera.mobilemoney.adapter.TextArrayAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.customwidgets.CommonTextView;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.template.ChildTemplate1Fragment;
import com.drabera.mobilemoney.template.ChildTemplate11Fragment;
import com.drabera.mobilemoney.template.ChildTemplate12Fragment;
import com.drabera.mobilemoney.template.ChildTemplate19Fragment;
import com.drabera.mobilemoney.template.ChildTemplate21Fragment;
import com.drabera.mobilemoney.template.CartFragment;
import com.drabera.mobilemoney.template.ConfirmResultListener;
import com.drabera.mobilemoney.template.FeaturesListFragment;
import com.drabera.mobilemoney.template.FeaturesListFragment2;
import com.drabera.mobilemoney.template.OrderEntryActivity;
import com.drabera.mobilemoney.template.ParentTemplate2Fragment;
import com.drabera.mobilemoney.template.ParentTemplate5Fragment;
import com.drabera.mobilemoney.template.ParentTemplate5Fragment2;
import com.drabera.mobilemoney.template.PopUpTemplate1Fragment;
import com.drabera.mobilemoney.template.PopupTemplateFragment;
import com.drabera.mobilemoney.template.TemplateFragment;
import com.drabera.mobilemoney.callbacks.ApiRequestCallback;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.BaseUrlConfig;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.endpointcreator.EndPointCreatorActivity;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

/**
 * The activity receives API responses as ApiRequestCallback, receives dialog results as
 * DialogListener, and implements HeartbeatListener.
 */
public class LoginAndSignupActivity extends BaseActionBarActivity implements ApiRequestCallback, DialogListener, HeartbeatListener{


	/**
	 * Global variables
	 */
	public static ParentTemplate5Fragment2 templateFragment;
	/**
	 * Static fragment references. onActivityResult forwards results to each one that is non-null,
	 * and onRequestPermissionsResult forwards to formFragment, so results reach them even when
	 * they did not start the request.
	 */
	public static ChildTemplate1Fragment formFragment;
	public static ChildTemplate11Fragment fragmentCallback;
	public static OrderEntryActivity dialogCallback;
	public static ChildTemplate19Fragment listCallback;
	public static ChildTemplate12Fragment pickerCallback;
	public static CartFragment sessionFragment;
	public static ChildTemplate21Fragment settingsFragment;
	public static TemplateFragment homeFragment;
	public static TemplateFragment profileFragment;
	public static ConfirmResultListener paymentFragment;
	public static PopUpTemplate1Fragment transferFragment;
	public static PopupTemplateFragment billFragment;

	private final static String TAG = LoginAndSignupActivity.class.getSimpleName();
	private DrawerLayout drawerLayout;
	private ListView listView;
	String[] menuItems;
	String[] homeScreenItems;
	int selectedPosition;
	/**
	 * Counts consecutive back presses while the home template is showing. It is static, so the
	 * count is shared by all instances; every non-home back press resets it to 0.
	 */
	public static int backPressCount = 0;
	TextArrayAdapter menuAdapter;
	public static DownloadManager downloadManager;
	public static long downloadId;
	/**
	 * Set in onCreate so static callers can reach the running instance.
	 */
	public static LoginAndSignupActivity currentActivity;
	Bundle fragmentArguments;
	String[] templateList;
	String[] templatePropertyFiles;
	/**
	 * Raw property strings read in initTextProperties. Several hold comma-separated lists that
	 * buildOptionMenuItems splits index by index, so the item, template and property-file lists
	 * for one mode must have matching lengths.
	 */
	String loginText, loginTextVisibility, loginTextAttributes, menuTextAttributes, menuTextVisibility,
			menuNextTemplate, headerTimeTextColor, headerTimeTextFont,timeText,
			headerTimeTextSize, headerLoginTextColor, headerLoginTextFont, headerLoginText,
			headerLoginTextSize, menuNextPropertyFile, loginTextSize, 
			loginTextColor, loginTextFont, timeTextVisibility, timeTextAttributes,
			templateListProperty, optionMenuItemsProperty,
			templatePropertyFileProperty, menuItemsProperty, guestMenuItems,
			guestTemplateList, textColor, textSize, textFont, guestTemplatePropertyFiles,
					timeTextColor, timeTextFont, timeTextSize,
					menuTextColorAlt,menuTextSizeAlt,menuTextFontAlt;
	/**
	 * Text style shared by every drawer row; it is built in setupMenuTextProperties and passed to
	 * each TextArrayAdapter.
	 */
	public TextViewProperties menuTextProperties;
	
	ObayPayApplication app;
	View headerView;
	
	/**
	 * Loaded once in onCreate before any getPropertyValue lookup that reads it.
	 */
	Properties optionMenuProperties;

	{
		// The database helper is created along with the activity.
		new DatabaseManager();
	}

	private IntentFilter downloadFilter;
	/**
	 * Static, so setActionBarHomeVisible and setActionBarShowing can reach it from outside. Both
	 * check for null first, because it is only set partway through onCreate.
	 */
	static androidx.appcompat.app.ActionBar actionBar2;
	CommonTextView loginTextView,headerLoginTextView;
	CommonTextView timeTextView,headerTimeTextView;
    /**
     * Written by onWebServiceSuccess only when it is non-null; the shown code never assigns it.
     */
    static TextView notificationCountView;
    public static ActionBarDrawerToggle drawerToggle;

    private TextViewProperties loginTextProperties, timeTextProperties;
    
	/**
	 * OnCreate Method
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.debug(TAG, "From onCreate");
		setContentView(R.layout.options_menu_layout);
		// Must be loaded before initTextProperties, which reads every header and menu value from
		// these properties.
		optionMenuProperties=ObayPayApplication.instance.loadProperties(TemplateKeys.optionMenuProperties);
		app = ObayPayApplication.instance;
		
		// Add this Menu Activity to the ActivityStack.
		ObayPayApplication.activityStack.add(this);

		// Views are looked up here and the header is inflated before initTextProperties runs,
		// because that method sets the visibility of loginTextView and timeTextView.
		drawerLayout = (DrawerLayout) findViewById(R.id.navigation_template_drawer_layout);
		listView = (ListView) findViewById(R.id.navigation_template_left_listView);

		ImageView header_Image = (ImageView) findViewById(R.id.application_header_image);
		TextView headerText = (TextView) findViewById(R.id.application_header_headerText);
		
		headerView = getLayoutInflater().inflate(
				R.layout.options_menu_header, null);
		loginTextView = (CommonTextView) headerView
				.findViewById(R.id.options_menu_header_last_login_textView);
		timeTextView = (CommonTextView) headerView.findViewById(R.id.options_menu_header_last_login_time_textView);
		// Uses the same id as loginTextView, so both fields point to one view inside headerView;
		// the same holds for the two time fields below.
		headerLoginTextView = (CommonTextView) headerView
				.findViewById(R.id.options_menu_header_last_login_textView);
		headerTimeTextView = (CommonTextView) headerView.findViewById(R.id.options_menu_header_last_login_time_textView);

		TextView versionNumberTv = (TextView) findViewById(R.id.version_info_tv);
		versionNumberTv.setText("V1.6.1");
		
		currentActivity = LoginAndSignupActivity.this;
		// Order matters: initTextProperties fills the list properties and text styles,
		// buildOptionMenuItems splits them into menuItems, templateList and templatePropertyFiles,
		// and setupMenuTextProperties builds the row style the adapter needs.
		initTextProperties();
		buildOptionMenuItems();
		setupMenuTextProperties();

		menuAdapter = new TextArrayAdapter(this, menuTextProperties, menuItems,
				templateList, templatePropertyFiles);
		// The header is added before the adapter is set, so it takes list position 0 and the first
		// menu item sits at position 1.
		listView.addHeaderView(headerView);
		listView.setAdapter(menuAdapter);

		// Enable ActionBar app icon to behave as action to toggle nav drawer
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open,
				R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View drawerView) {


				hideKeyboard();
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()

			}

			@Override
			public void onDrawerClosed(View view) {
				
				hideKeyboard();
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
			}
		};
		actionBar2=getSupportActionBar();
		showDefaultTitle();
		String appName = ObayPayApplication.instance.getProperty("label_id_app_name");
		app.setVersionName(appName);
		// This listener is replaced at the later setOnItemClickListener call, so drawer taps go
		// through DelayedDrawerItemClickListener.
		listView.setOnItemClickListener(new DrawerItemClickListener());


		// On recreation the fragment manager restores the fragments it already had, so the first
		// fragment is only added on a fresh start. A launch intent carrying "home_page_name" shows
		// that template; otherwise the default TemplateFragment is shown.
		if (savedInstanceState == null) {
			if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("home_page_name")) {

				displayHomePage(0);
			} else {
				displayView(0);
			}
		}

		drawerLayout.setDrawerListener(drawerToggle);
		// Locked closed, the drawer cannot be swiped open; onOptionsItemSelected opens and closes
		// it from code.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		listView.setOnItemClickListener(new DelayedDrawerItemClickListener());

		downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Paired with unregisterReceiver in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(downloadReceiver, downloadFilter);

	}

	@Override
	protected void onResume() {
		AppLogger.debug(TAG, "From onResume");
		super.onResume();
		ObayPayApplication.currentActivity = this;
		// Refreshes the last-update time each time the screen returns.
		headerTimeTextView.setText(ObayPayApplication.instance.getLastUpdateTime());
		ParentTemplate5Fragment.updateNotificationCounter();
		// Rebuilds the drawer, because the login state may have changed while another screen was
		// showing; this decides whether the header row is present.
		refreshNavigationMenu();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	/**
	 * Slide menu item click listener
	 */
	private class DelayedDrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			hideKeyboard();
			drawerLayout.closeDrawers();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					processOptionMenuClick(position);
				}
			}, 250);
		}
	}


	/**
	 * Slide menu item click listener
	 */
	public class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			hideKeyboard();
			// display view for selected navigation drawer item
			AppLogger.debug(TAG, "onItemClick from DrawerItemClickListener");
			displayView(position);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The settings item only exists when BaseUrlConfig is enabled, so the later lookups for
		// R.id.settings may find nothing.
		if (BaseUrlConfig.isEnabled()) {
			getMenuInflater().inflate(R.menu.settings, menu);
		}
		return true;
	}

	/**
	 * Called when invalidateOptionsMenu() is triggered
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Once a base URL has been saved, the settings icon is tinted with the primary colour. The
		// null check on the item covers menus that were built without the settings item.
		if (BaseUrlConfig.hasBaseUrl() && menu != null) {
			MenuItem menuSettings = menu.findItem(R.id.settings);
			if (menuSettings != null) {
				Drawable settingsIcon = DrawableCompat.wrap(menuSettings.getIcon());
				DrawableCompat.setTint(settingsIcon, ContextCompat.getColor(
						LoginAndSignupActivity.this, R.color.primary_color));
				menu.findItem(R.id.settings).setIcon(settingsIcon);
			}


		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator after the activity state has been restored.
		drawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// toggle nav drawer on selecting action bar app icon/title
		if (item.getItemId() == R.id.settings) {
			// Request code 2001 is matched in onActivityResult, which saves the URL the endpoint
			// screen returns.
			startActivityForResult(EndPointCreatorActivity.Companion.createIntent(this, BaseUrlConfig.getBaseUrl()),
					2001);
			return true;
		}

		// Any other item toggles the drawer from code, since the drawer is locked closed to
		// swipes. The menu is rebuilt before the toggle and home handling below.
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			drawerLayout.openDrawer(Gravity.START);

		}

		refreshNavigationMenu();

		// ActionBarDrawerToggle action bar icon (to open the drawer).
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		// Handle action bar actions click
		switch (item.getItemId()) {
		case android.R.id.home:
			hideKeyboard();
			onBackPressed();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	private void displayView(int position) {

		// Only position 0 creates a fragment; any other value leaves it null and falls through to
		// the log line.
		Fragment fragment = null;
		AppLogger.debug(TAG, "displayView Method");
		hideKeyboard();
		switch (position) {

		case 0:

			fragment = new TemplateFragment();
			break;

		default:
			break;
		}

		if (fragment != null) {

			String propertiesFileName =ObayPayApplication.instance.getHomePagePropertyFile();
			Bundle bundle = new Bundle();
			// The home properties file name is merged into any arguments the fragment already has,
			// or set as new arguments, so earlier keys are kept.
			Bundle argBundle=fragment.getArguments();

			bundle.putString("PROPERTIES_FILE_NAME", propertiesFileName);
			if(argBundle!=null){
				fragment.getArguments().putAll(bundle);

			}else{
				fragment.setArguments(bundle);

			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

			// add rather than replace keeps earlier fragments in the container. The back-stack
			// entry is named after the properties file, and onBackPressed compares that name with
			// the home properties file.
			fragmentTransaction.add(R.id.navigation_template_content_framelayout, fragment);

			fragmentTransaction.addToBackStack(propertiesFileName);
			fragmentTransaction.commit();

			// close the drawer
			drawerLayout.closeDrawers();
		} else {
			// error in creating fragment
			AppLogger.debug("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * Works like displayView, but the template comes from the launch intent's "home_page_name"
	 * extra and the properties file from its "home_page_property_file" extra, which also names the
	 * back-stack entry.
	 */
	private void displayHomePage(int position) {


		hideKeyboard();

		Fragment fragment = null;

		switch (position) {

		case 0:

			fragment = FragmentTemplates.createParentTemplate(getIntent().getStringExtra("home_page_name"));
			break;

		default:

			break;
		}

		if (fragment != null) {

			Bundle bundle = new Bundle();

			if (fragment.getArguments() != null) {

				bundle.putString("PROPERTIES_FILE_NAME", getIntent().getStringExtra("home_page_property_file"));

				fragment.getArguments().putAll(bundle);
			} else {
				bundle.putString("PROPERTIES_FILE_NAME", getIntent().getStringExtra("home_page_property_file"));

				fragment.setArguments(bundle);
			}

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

			fragmentTransaction.add(R.id.navigation_template_content_framelayout, fragment);
			fragmentTransaction.addToBackStack(getIntent().getStringExtra("home_page_property_file"));
			fragmentTransaction.commit();

			// close the drawer
			drawerLayout.closeDrawers();
		} else {
			// error in creating fragment
			AppLogger.debug("MainActivity", "Error in creating fragment");
		}
	}


	/**
	 * Back press handling
	 */
	@Override
	public void onBackPressed() {
		try {
			// A fresh home template is created only to compare its class with the fragment now in
			// the container; it is shown only in the branch for FeaturesListFragment,
			// ParentTemplate2Fragment and FeaturesListFragment2.
			LoginAndSignupActivity.setDrawerIndicatorEnabled(true);

			FragmentManager mFragmentManager = getSupportFragmentManager();
			Fragment current = mFragmentManager
					.findFragmentById(R.id.navigation_template_content_framelayout);
			Fragment fragment = FragmentTemplates
					.createParentTemplate(ObayPayApplication.instance
							.getHomePageName());

			// The home template is showing, so this is a possible exit press. Example for a
			// logged-in user: the first press raises backPressCount from 0 to 1 and shows a toast;
			// the next press raises it to 2, logs the user out and finishes.
			if (current.getClass().getName()
					.equals(fragment.getClass().getName())) {
				AppLogger.debug(TAG, "From onBackPressed IF " + backPressCount);
				backPressCount++;
				AppLogger.debug(TAG, "From onBackPressed IF COUNT++ " + backPressCount);

				int count = getSupportFragmentManager().getBackStackEntryCount();
				// The top back-stack entry name is the properties file passed to addToBackStack.
				// It tells the home properties file apart from another page that uses the same
				// template class.
				String TagName = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
				Bundle bundle = new Bundle();


				// A guest on a page with the home template class but a different properties file
				// is sent to the real home page, and the exit count starts again.
				if (!app.isUserLoggedIn() && !TagName.equalsIgnoreCase(app.getHomePagePropertyFile())) {
					backPressCount = 0;
					Fragment temp = FragmentTemplates.createParentTemplate(app.getHomePageName());
					FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
					bundle.putString("PROPERTIES_FILE_NAME", app.getHomePagePropertyFile());
					temp.setArguments(bundle);
					fragmentTransaction.replace(R.id.navigation_template_content_framelayout,
							temp);
					fragmentTransaction.addToBackStack(app.getHomePagePropertyFile());
					fragmentTransaction.commit();

				}else {
					if (backPressCount == 1) {
						AppUtils.showToast(this,
								AppUtils.getErrorMessage(
										 "_1009", new TransactionResponse()));
					} else {
						app.setUserLoggedIn(false);
						// The result is discarded; only the call is made here.
						AppUtils.getLoginPropertiesName();
						finish();
					}
				}
			} else {
				AppLogger.debug(TAG, "From onBackPressed ELSE" + backPressCount);
				backPressCount = 0;
				AppLogger.debug(TAG, "From onBackPressed ELSE (count = 0)"
						+ backPressCount);

				// From these listing templates, back goes straight to home: the fragment is
				// replaced, and the back stack is cleared except for its first entry.
				if (current instanceof FeaturesListFragment
						|| current instanceof ParentTemplate2Fragment
						|| current instanceof FeaturesListFragment2) {
					String propertiesFileName = ObayPayApplication.instance
							.getHomePagePropertyFile();

					Bundle bundle = new Bundle();

					if (fragment.getArguments() != null) {
						AppLogger.debug(TAG, "from fragment.getArguments() != null");
						bundle.putString("PROPERTIES_FILE_NAME",
								propertiesFileName);

						fragment.getArguments().putAll(bundle);
					} else {
						AppLogger.debug(TAG,
								"from else fragment.getArguments() != null");
						bundle.putString("PROPERTIES_FILE_NAME",
								propertiesFileName);

						fragment.setArguments(bundle);
					}
					FragmentTransaction fragmentTransaction = mFragmentManager
							.beginTransaction();

					fragmentTransaction
							.replace(R.id.navigation_template_content_framelayout,
									fragment);
					fragmentTransaction.commit();
					
					LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
					setUpActionBar();

					FragmentTemplates.clearBackStackExceptFirst();
				} else {

					AppLogger.debug(TAG, "From onBackPressed ELSE" + backPressCount);
					backPressCount = 0;
					AppLogger.debug(TAG, "From onBackPressed ELSE (count = 0)"
							+ backPressCount);
					LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
					
					// Other fragments use the normal back-stack pop, and the action bar is set up
					// again for whatever is showing next.
					super.onBackPressed();
					setUpActionBar();

				}
			}
		} catch (NullPointerException e) {
			AppLogger.error(TAG, "Error", e);
		} catch (Exception e) {
			AppLogger.error(TAG, "Error", e);
		}

	}

	public static void setDrawerIndicatorEnabled(boolean enabled) {

		if (drawerToggle != null) {
			drawerToggle.setDrawerIndicatorEnabled(enabled);
		}

	}

	public static void setActionBarHomeVisible(boolean visible) {

		if (actionBar2 != null) {
			actionBar2.setDisplayShowHomeEnabled(visible);
		}

	}

	/**
	 * Only the logo flag is changed, set to false; the argument is not read.
	 */
	public static void setActionBarShowing(boolean show) {

		if (actionBar2 != null) {
			actionBar2.setDisplayUseLogoEnabled(false);
		}

	}

	/**
	 * Fills menuItems with display labels, and templateList and templatePropertyFiles with each
	 * row's target. Logged-in users get the after-login lists, guests in support mode "0" get the
	 * single-user lists, and other guests get the general option-menu lists.
	 */
	public void buildOptionMenuItems() {
		int count = 0;
		if (app.isUserLoggedIn()) {

			// The grid view entry is shown as the list view entry in the drawer.
			if (app.getPreference("home_screen").equalsIgnoreCase("label_id_gridview")) {
				// homeScreenItems is set by processOptionMenuClick; on the first build it is null
				// and the keys come straight from the property.
				if (homeScreenItems!=null) {
					if(Arrays.asList(homeScreenItems).indexOf("label_id_gridview")!=-1){
						selectedPosition=Arrays.asList(homeScreenItems).indexOf("label_id_gridview");
					}
					homeScreenItems[selectedPosition]=homeScreenItems[selectedPosition].replace("label_id_gridview", "label_id_listview");
					menuItems = Arrays.copyOf(homeScreenItems, homeScreenItems.length);
				} else {
					menuItems = menuItemsProperty.split(",");	
					selectedPosition=Arrays.asList(menuItems).indexOf("label_id_gridview");		
					menuItems[selectedPosition]=menuItems[selectedPosition].replace("label_id_gridview", "label_id_listview"); 
				}
			}else{
				menuItems = menuItemsProperty.split(",");	
			}

			// Each key is swapped for its text through app.getProperty, index by index, so
			// menuItems ends up holding labels and not keys.
			String[] t = new String[menuItems.length];

			while (count < menuItems.length) {
				t[count] = app.getProperty(menuItems[count]);
				count++;
			}

			menuItems = t;
			templateList = templateListProperty.split(",");
			AppLogger.debug(TAG, "templateList TEXT IS" + templateList);
			templatePropertyFiles = templatePropertyFileProperty.split(",");
			AppLogger.debug(TAG, "templatePropertyFileList TEXT IS" + templatePropertyFiles);
			AppLogger.debug(TAG, "OPTION MENU ITEM LIST SIZE IS" + menuItems.length);

		} else {

			// Support mode is compared as a string, ignoring case.
			if (AppConfig.getUserSupportMode().equalsIgnoreCase("0")) {

				menuItems = guestMenuItems.split(",");

				String[] t = new String[menuItems.length];

				while (count < menuItems.length) {
					t[count] = app.getProperty(menuItems[count]);
					count++;
				}

				menuItems = t;
				templateList = guestTemplateList.split(",");
				AppLogger.debug(TAG, "templateList TEXT IS" + templateList);
				templatePropertyFiles = guestTemplatePropertyFiles.split(",");
				AppLogger.debug(TAG, "templatePropertyFileList TEXT IS" + templatePropertyFiles);
				AppLogger.debug(TAG, "OPTION MENU ITEM LIST SIZE IS" + menuItems.length);

			} else {

				menuItems = optionMenuItemsProperty.split(",");


				String[] t = new String[menuItems.length];

				while (count < menuItems.length) {
					t[count] = app.getProperty(menuItems[count]);
					count++;
				}

				menuItems = t;
				templateList = menuNextTemplate.split(",");
				AppLogger.debug(TAG, "templateList TEXT IS" + templateList);
				templatePropertyFiles = menuNextPropertyFile.split(",");
				AppLogger.debug(TAG, "templatePropertyFileList TEXT IS" + templatePropertyFiles);
				AppLogger.debug(TAG, "OPTION MENU ITEM LIST SIZE IS" + menuItems.length);

			}
		}

	}

	/**
	 * Reads header styles and all list properties into fields. The header label values are used
	 * as-is when the attributes-override flag equals TemplateKeys.false_value only in the sense
	 * that the shared header colour, font and size are applied instead; otherwise each label's own
	 * colour, font and size are read.
	 */
	public void initTextProperties() {

		loginTextProperties = new TextViewProperties();
		timeTextProperties = new TextViewProperties();
		
		loginTextVisibility = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel1Visibility);
		loginTextProperties.setmIsTextViewVisibile(loginTextVisibility);
		
		headerLoginText = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel1Text);
		loginTextProperties.setmText(headerLoginText);
		
		loginTextAttributes = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel1FontAttributesOverride);
		loginTextProperties.setmTextAttributesOverride(loginTextAttributes);
				
		// Must run before the override checks below, because the false_value branches pass
		// textColor, textFont and textSize, which this call sets.
		loadTextProperties();
		
		// Any value other than TemplateKeys.true_value, compared ignoring case, hides the view.
		if (loginTextVisibility.equalsIgnoreCase(TemplateKeys.true_value)) {
			loginTextView.setVisibility(View.VISIBLE);
		} else {
			loginTextView.setVisibility(View.GONE);

		}

		if (loginTextAttributes.equalsIgnoreCase(TemplateKeys.false_value)) {
			
			ObayPayApplication.instance.setTextViewProperties(loginTextProperties, textColor, textFont, textSize);
		} else {
			
			headerLoginTextColor = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel1TextColor);
			loginTextProperties.setmTextColor(headerLoginTextColor);
			
			headerLoginTextFont = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel1TextFontStyle);
			loginTextProperties.setmTextFont(headerLoginTextFont);
			
			headerLoginTextSize = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel1TextSize);
			loginTextProperties.setmTextSize(headerLoginTextSize);
		}

		timeTextVisibility = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel2Visibility);
		timeTextProperties.setmIsTextViewVisibile(timeTextVisibility);
		
		timeTextAttributes = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel2FontAttributesOverride);
		timeTextProperties.setmTextAttributesOverride(timeTextAttributes);
		
		timeText = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel2Text);
		timeTextProperties.setmText(timeText);
		
		if (timeTextVisibility.equalsIgnoreCase(TemplateKeys.true_value)) {
			timeTextView.setVisibility(View.VISIBLE);
		} else {
			timeTextView.setVisibility(View.GONE);

		}

		if (timeTextAttributes.equalsIgnoreCase(TemplateKeys.false_value)) {
			
			ObayPayApplication.instance.setTextViewProperties(timeTextProperties, textColor, textFont, textSize);
		} else {
			
			timeTextColor = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel2TextColor);
			timeTextProperties.setmTextColor(timeTextColor);
			
			timeTextFont = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel2TextFontStyle);
			timeTextProperties.setmTextFont(timeTextFont);
			
			timeTextSize = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabel2TextSize);
			timeTextProperties.setmTextSize(timeTextSize);
		}

		
		// These list values are only split later, in buildOptionMenuItems, so this method must run
		// before it.
		menuNextTemplate = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListNextTemplate);

		templateListProperty = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListAfterLoginNextTemplate);
		menuNextPropertyFile = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListNextTemplatePropertiesFile);

		templatePropertyFileProperty = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, 
				TemplateKeys.optionmenuTemplateListAfterLoginNextTemplatePropertiesFile);

		menuTextVisibility = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListItemTextVisibility);
				

		menuTextAttributes = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListItemFontAttributesOverride);
		optionMenuItemsProperty = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListItemText);
		guestMenuItems = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListSingleUserItemText);
		guestTemplateList = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListSingleUserNextTemplate);
		guestTemplatePropertyFiles = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListSingleUserNextTemplatePropertiesFile);
		menuItemsProperty = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListAfterLoginItemText);

		menuTextColorAlt = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListItemTextColor);
		menuTextFontAlt = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListItemTextFontStyle);
		menuTextSizeAlt = ObayPayApplication.instance.
				getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateListItemTextSize);

		
		// Load Values on to the page
		TextViewProperties mLoginTextProperties = new TextViewProperties();

		mLoginTextProperties.setmText(loginText);
		mLoginTextProperties.setmTextSize(loginTextSize);
		mLoginTextProperties.setmTextColor(loginTextColor);
		mLoginTextProperties.setmTextFont(loginTextFont);

		AppUtils.applyTextViewProperties(headerLoginTextView, mLoginTextProperties);
		
		TextViewProperties mTimeTextProperties = new TextViewProperties();

		// The time header shows the application's last update time instead of a property text.
		mTimeTextProperties.setmText(ObayPayApplication.instance.getLastUpdateTime());
		mTimeTextProperties.setmTextSize(headerTimeTextSize);
		mTimeTextProperties.setmTextColor(headerTimeTextColor);
		mTimeTextProperties.setmTextFont(headerTimeTextFont);

		AppUtils.applyTextViewProperties(headerTimeTextView, mTimeTextProperties);


	}
	
	/**
	 * Applies the header label styles prepared in initTextProperties, then builds one style for
	 * every drawer row. It uses the shared header colour, font and size when the menu override
	 * flag equals false_value, and the list-specific values otherwise.
	 */
	public void setupMenuTextProperties() {
		
		AppLogger.debug(TAG, "MENU LIST TEXT IS" + menuItems);
		
		menuTextProperties = new TextViewProperties();
		
		AppUtils.applyTextViewProperties(headerLoginTextView, loginTextProperties);
		
		AppUtils.applyTextViewProperties(headerTimeTextView, timeTextProperties);

		
		menuTextProperties.setmText("");
		
		
		if (menuTextAttributes.equalsIgnoreCase(TemplateKeys.false_value)) {
			menuTextProperties.setmTextAttributesOverride(menuTextAttributes);
			menuTextProperties.setmTextNextTemplate(menuNextTemplate);
			menuTextProperties.setmTextNextTemplatePropertFileName(menuNextPropertyFile);
			menuTextProperties.setmIsTextViewVisibile(menuTextVisibility);
			menuTextProperties.setmTextColor(textColor);
			menuTextProperties.setmTextFont(textFont);
			menuTextProperties.setmTextSize(textSize);
		} else {
			menuTextProperties.setmTextAttributesOverride(menuTextAttributes);
			menuTextProperties.setmTextNextTemplate(menuNextTemplate);
			menuTextProperties.setmTextNextTemplatePropertFileName(menuNextPropertyFile);
			menuTextProperties.setmIsTextViewVisibile(menuTextVisibility);
			menuTextProperties.setmTextColor(menuTextColorAlt);
			menuTextProperties.setmTextFont(menuTextFontAlt);
			menuTextProperties.setmTextSize(menuTextSizeAlt);
		}
		
	}

	/**
	 * Called from onResume and each time the action-bar item toggles the drawer. It rebuilds the
	 * item arrays and a new adapter, and adds the header row only when the user is logged in.
	 */
	public void refreshNavigationMenu() {
		
		boolean isLoggedIn =app.isUserLoggedIn();
		
		buildOptionMenuItems();
		if (isLoggedIn) {

			listView.removeHeaderView(headerView);
			menuAdapter = new TextArrayAdapter(this, menuTextProperties, menuItems,
					templateList, templatePropertyFiles);
			// The adapter is detached before the header is added again, so the header ends up at
			// position 0 once the new adapter is set below.
			listView.setAdapter(null);
			listView.removeHeaderView(headerView);
			listView.addHeaderView(headerView);
			
			AppUtils.applyTextViewProperties(headerLoginTextView, loginTextProperties);
			
			AppUtils.applyTextViewProperties(headerTimeTextView, timeTextProperties);
			
			headerTimeTextView.setText(ObayPayApplication.instance.getLastUpdateTime());

		} else {
			
			AppUtils.applyTextViewProperties(headerLoginTextView, loginTextProperties);
			
			AppUtils.applyTextViewProperties(headerTimeTextView, timeTextProperties);
																
			// Guests get no header, so list positions map straight onto the array indexes;
			// processOptionMenuClick relies on this.
			listView.removeHeaderView(headerView);
			menuAdapter = new TextArrayAdapter(this, menuTextProperties, menuItems,
					templateList, templatePropertyFiles);
		}

		listView.setAdapter(menuAdapter);
		menuAdapter.notifyDataSetChanged();
	}


	/**
	 * Runs 250 ms after a drawer tap. It turns the list position into an array index, shifting by
	 * one for the logged-in header, and navigates to that row's template with its properties file.
	 */
	public void processOptionMenuClick(final int position) {
		try {
			if (app.isUserLoggedIn()) {
				// The list header takes the first position.
				int index = position - 1;
				Fragment fragment = FragmentTemplates.createParentTemplate(templateList[index]);
				selectedPosition = index;

				// homeScreenItems is rebuilt from the after-login keys. For the grid preference,
				// the tapped key is switched to the list key, matching the label shown in the
				// drawer.
				if (app.getPreference("home_screen").equalsIgnoreCase("label_id_listview")) {
					homeScreenItems = menuItemsProperty.split(",");
				} else if (app.getPreference("home_screen").equalsIgnoreCase("label_id_gridview")) {
					homeScreenItems = menuItemsProperty.split(",");
					homeScreenItems[index] = homeScreenItems[index].replace("label_id_gridview", "label_id_listview");
				}

				// Tapping a layout entry saves it as the new home-screen preference; any other key
				// leaves the preference unchanged.
				if (homeScreenItems[index].equalsIgnoreCase("label_id_gridview")) {
					app.putPreference("home_screen", homeScreenItems[index]);
				}
				if (homeScreenItems[index].equalsIgnoreCase("label_id_listview")) {
					app.putPreference("home_screen", homeScreenItems[index]);
				}

				AppLogger.debug(TAG, "From processOptionMenuOnClickEvent");
				AppLogger.debug(TAG, "position is" + index);
				FragmentManager fragmentManager = getSupportFragmentManager();
				fragmentArguments = new Bundle();
				try {
					// ParentTemplate5Fragment targets are placed into the content frame with
					// IS_REPLACE set. Other targets get their properties file and pass -1 as the
					// container id to ActionHandler.
					if (fragment instanceof ParentTemplate5Fragment) {
						fragmentArguments.putString("IS_REPLACE", "true");
						ActionHandler.navigateToTemplate(fragmentManager, R.id.navigation_template_content_framelayout,
								templatePropertyFiles[index], templateList[index], fragmentArguments, this);
					} else {
						fragmentArguments.putString("PROPERTIES_FILE_NAME", templatePropertyFiles[index]);
						ActionHandler.navigateToTemplate(fragmentManager, -1,
								templatePropertyFiles[index], templateList[index], fragmentArguments, this);
					}
				} catch (Exception e) {
					AppLogger.error(TAG, "Error", e);
				}

			} else {
				AppLogger.debug(TAG, "From processOptionMenuOnClickEvent");
				AppLogger.debug(TAG, "position is" + position);
				FragmentManager fragmentManager = getSupportFragmentManager();
				try {
					fragmentArguments = new Bundle();
					// The guest list has no header row, so the raw position is the index.
					fragmentArguments.putString("PROPERTIES_FILE_NAME", templatePropertyFiles[position]);
					ActionHandler.navigateToTemplate(fragmentManager, -1,
							templatePropertyFiles[position], templateList[position], fragmentArguments, this);
				} catch (Exception e) {
					AppLogger.error(TAG, "Error", e);
				}
			}
		} catch (Exception e) {
			AppLogger.error(TAG, "Error", e);
		}
	}
	
	// Catch download complete broadcast receiver
	private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
	 @Override
	 public void onReceive(Context context, Intent intent) {
	 // A broadcast without an id yields -1, which only matches if the stored downloadId is also
	 // -1.
	 long referenceId = intent.getLongExtra(
	 DownloadManager.EXTRA_DOWNLOAD_ID, -1);
	 // Check whether its intended for this app or not
	 if (ObayPayApplication.downloadId == referenceId) {
	 AppLogger.info(TAG, "Downloading of the new app version complete");
	 // start the installation of the latest version
	 Intent installIntent = new Intent(Intent.ACTION_VIEW);
	 installIntent.setDataAndType(ObayPayApplication.downloadManager.getUriForDownloadedFile(ObayPayApplication.downloadId),
	 "application/vnd.android.package-archive");
	 installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
	 startActivity(installIntent);
	 // The app's activities are closed once the installer has been started.
	 finish();
	 ObayPayApplication.instance.finishAllActivities();
	 }
	 }
	 };


	private void hideKeyboard() {
		try {

			// Only a focused view has a window token to hide the keyboard from; with nothing
			// focused the call is skipped.
			View view = this.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}

		} catch (NullPointerException npe) {

			AppLogger.error(TAG, "Error", npe);

		} catch (Exception e) {


			AppLogger.error(TAG, "Error", e);

		}


	}

	@Override
	public void onSuccess(ResponseCallback callBack) {

		// Only TransactionResponse callbacks are handled; other ResponseCallback types are
		// ignored.
		if (callBack instanceof TransactionResponse) {
			onWebServiceSuccess((TransactionResponse) callBack);
		}

	}

	@Override
	public void onError(TransactionResponse responseVo) {

	}

	@Override
	public void onFailure(String errorCode, String errorDetail, String errorMessage) {
		// Only errorMessage is shown; the code and detail are not used.
		AppUtils.showToast(this, errorMessage);

	}

	private void onWebServiceSuccess(TransactionResponse callBack) {


		AppLogger.debug(TAG, "FROM onWebServiceSucess Method");
		if (callBack != null) {
			// A response whose request reference matches this code carries the notification count
			// in its reference number, which is written to the badge view when that view exists.
			if (callBack.getRequestReference().equalsIgnoreCase("0199")) {


				String notificationCount = callBack.getReferenceNumber();
				AppLogger.debug(TAG, "FROM onWebServiceSucess Method - notificationCount is : " + notificationCount);

				if (notificationCountView != null) {
					notificationCountView.setText(notificationCount);
				}
			}

		}
	}

	/**
	 * Shared header label colour, size and font. They are applied to a label or to the menu rows
	 * when its attributes-override flag equals false_value.
	 */
	private void loadTextProperties() {

		 textColor = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabelTextColor);
		 textSize = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabelTextSize);
		 textFont = ObayPayApplication.instance.getPropertyValue(optionMenuProperties, TemplateKeys.optionmenuTemplateHeaderLabelTextFontStyle);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Permission results are passed on only to formFragment.
		if(formFragment!=null){
			formFragment.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}

	}

	@Override
	public void handleDialogs(ArrayList<Dialog> dialogList, boolean cancelable, String status, TransactionResponse callback) {
		AppLogger.debug(TAG, "From LoginAndSignupActivity onDialogFinished Method");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each registered fragment gets every result, whatever the request code, so each one must
		// check for its own codes.
		if(templateFragment!=null)
			templateFragment.onActivityResult(requestCode, resultCode, data);

		if(formFragment!=null)
			formFragment.onActivityResult(requestCode, resultCode, data);

		if(homeFragment!=null)
			homeFragment.onActivityResult(requestCode, resultCode, data);

		if(profileFragment!=null)
			profileFragment.onActivityResult(requestCode, resultCode, data);
		if(fragmentCallback!=null)
			fragmentCallback.onActivityResult(requestCode, resultCode,
					data);

		if(transferFragment!=null)
			transferFragment.onActivityResult(requestCode, resultCode, data);

		if(billFragment!=null)
			billFragment.onActivityResult(requestCode, resultCode, data);

		if(paymentFragment!=null)
			paymentFragment.onActivityResult(requestCode, resultCode, data);


		// If base url is modified then update the current base url
		if (requestCode == 2001 && resultCode == RESULT_OK) {
			BaseUrlConfig.setBaseUrl(LoginAndSignupActivity.this, data.getStringExtra("_created_url"));
			Toast.makeText(this, "New URL configured successfully", Toast.LENGTH_LONG).show();
			invalidateOptionsMenu();
		}
	}

	@Override
	public void finish() {
		// Any toast still showing, such as the exit prompt from onBackPressed, is cancelled before
		// the activity closes.
		AppUtils.cancelToast();
		super.finish();
	}
}
