/*
 * Serves as the process-wide hub of the app: onCreate loads the asset property files, builds the
 * currency format, registers the template fragments by type name, opens the shared preferences and
 * starts fetching the push token, after which screens read settings, labels, preferences and user
 * details through this instance or its static fields. Static state holds the app data model,
 * shared transaction and product lists, the current activity and listeners, and the Bluetooth
 * printer connection, whose flags printerHandler updates as the printer reports state changes.
 * Location comes from LocationManager once initLocation has read the provider flags. The
 * preference, label and template helpers depend on onCreate having run, because prefs,
 * labelProperties and templates are set there.
 */
package com.drabera.mobilemoney.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import common.template.api.PopUpTemplate;
import common.template.api.Template;

import com.drabera.mobilemoney.DeviceListActivity;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.connection.ConnectionHandler;
import com.drabera.mobilemoney.connection.ConnectionManager;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.ASMCustomerListResponse;
import com.drabera.mobilemoney.model.AppData;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.Entity;
import com.drabera.mobilemoney.model.LoginUserInformation;
import com.drabera.mobilemoney.model.Product;
import com.drabera.mobilemoney.model.Scheme;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.template.ChildTemplate1Fragment;
import com.drabera.mobilemoney.template.ChildTemplate2Fragment;
import com.drabera.mobilemoney.template.ChildTemplate4Fragment;
import com.drabera.mobilemoney.template.FeaturesListFragment;
import com.drabera.mobilemoney.template.ParentTemplate2Fragment;
import com.drabera.mobilemoney.template.ParentTemplate3Fragment;
import com.drabera.mobilemoney.template.TemplateFragment;
import com.drabera.mobilemoney.template.ParentTemplate5Fragment;
import com.drabera.mobilemoney.template.ParentTemplate5Fragment2;
import com.drabera.mobilemoney.template.PopUpTemplate1Fragment;
import com.drabera.mobilemoney.template.TemplateWebFragment;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.AssetsPropertyReader;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import device.printer.bluetooth.BluetoothPrinter;

import android.database.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class ObayPayApplication extends Application implements
		LocationListener {
	static final String TAG = ObayPayApplication.class.getName();

	/**
	 * Creates the pending, report and summary lists and the amounts list up front, so their
	 * getters return empty lists rather than null until a setter replaces them.
	 */
	public ObayPayApplication() {
		pendingList = new ArrayList<TransactionData>();
		reportList = new ArrayList<TransactionData>();
		summaryList = new ArrayList<TransactionData>();
		amounts = new ArrayList<Double>();
	}

	/**
	 * Scans the static entities list for the first entity whose type equals entityType and returns
	 * its name. When no entity matches or the list is empty, the result is an empty string.
	 * Because equals is called on the argument, entityType must not be null while the list has
	 * entries.
	 */
	public static String getEntityName(String entityType) {
		String entityName = "";
		for (Entity entity : entities) {
			if (entityType.equals(entity.type)) {
				entityName = entity.name;
				break;
			}
		}
		return entityName;
	}

	/**
	 * Builds a currency NumberFormat whose locale comes from the configured amount language and
	 * country codes, so grouping and symbol follow that locale; with language en and country US,
	 * 1234.5 formats as $1,234.50.
	 */
	private static NumberFormat createCurrencyFormat(String currencyCode) {
		String ammountLanguageCode = AppConfig.getAmountLanguageCode();
		String amountCountryCode = AppConfig.getAmountCountryCode();
		Locale amountFormatLocale = new Locale(ammountLanguageCode,
				amountCountryCode);
		return NumberFormat.getCurrencyInstance(amountFormatLocale);
	}

	/**
	 * Reads one field of the stored login user by key: the database is opened, the user row
	 * fetched and the tag matched against the known keys. An unknown tag leaves the result empty.
	 * A null tag, a null user or a database error also gives an empty result, because the switch
	 * sits inside the try and every exception is caught and logged. The database is released in
	 * finally on every path, so each call opens and closes its own DatabaseManager.
	 */
	public static String getUserDetail(String tag) {
		AppLogger.log(TAG, "getUserDetails cursor entered");
		DatabaseManager dbHelper = new DatabaseManager();
		String value = "";
		try {
			dbHelper.ensureWritableDatabase();
			LoginUserInformation userInfo = dbHelper.getLoginUserInformation();
			AppLogger.log(TAG, "getUserDetails key is: " + tag);
			switch (tag) {
			case "profile_path":
				value = userInfo.getProfilePath();
				AppLogger.log(TAG, "getUserDetails AppData path: " + value);
				break;
			case "first_name":
				value = userInfo.getFirstName();
				AppLogger.log(TAG, "getUserDetails first name: ");
				break;
			case "last_name":
				value = userInfo.getLastName();
				AppLogger.log(TAG, "getUserDetails last name: ");
				break;
			case "phone_number":
				AppLogger.log(TAG, "getUserDetails phone number is: ");
				value = userInfo.getPhoneNumber();
				break;
			case "updated_time":
				value = userInfo.getUpdatedTime();
				AppLogger.log(TAG, "getUserDetails update time: ");
				break;
			case "is_activated":
				value = userInfo.getIsActivated();
				AppLogger.log(TAG, "getUserDetails activted : ");
				break;
			case "profile_id":
				AppLogger.log(TAG, "getUserDetails profile id : ");
				value = userInfo.getProfileId();
				break;
			case "language":
				AppLogger.log(TAG, "getUserDetails profile id : ");
				value = userInfo.getLanguage();
				break;
			}

		} catch (SQLException e) {
			AppLogger.log(TAG, "Error", e.fillInStackTrace());
		} catch (Exception e) {
			AppLogger.log(TAG, "Error", e.fillInStackTrace());
		} finally {
			dbHelper.release();
		}
		return value;
	}

	/**
	 * True only when app data is present and its route model equals the literal tested here
	 * exactly, case included; missing app data or an empty route model gives false.
	 */
	public static boolean isHathwayRoute() {

		String routeModel = null;

		if (appData != null) {
			routeModel = appData.routeModel;
		}

		return !TextUtils.isEmpty(routeModel)
				&& "HATHWAY".equals(routeModel);
	}

	public ArrayList<String> profileList = new ArrayList<String>();

	/**
	 * Stores the count from the database in activeProfile as a string; a count of 3 becomes "3".
	 * On an SQLException the previous activeProfile is kept and returned, while other exceptions
	 * propagate after the database is released.
	 */
	public String fetchActiveProfile() {
		DatabaseManager db = new DatabaseManager();

		try {
			db.ensureWritableDatabase();
			activeProfile = "" + db.getDkycDocTypeCount();
		} catch (SQLException exception) {
			AppLogger.log(TAG, "Error", exception.fillInStackTrace());
		} finally {
			db.release();
		}
		return activeProfile;
	}

	public boolean isRefreshing;

	/** Set when a date picker is opened from a form. */
	public boolean isSearching;

	/**
	 * Static, so one value of each flag is shared by every caller in the process.
	 */
	public static boolean isSyncRunning;
	public static boolean isSyncEnabled;

	/**
	 * Both of these flags fall back to false before app data has been set through setAppData;
	 * otherwise the answer comes from the app data config.
	 */
	public static boolean isShowSchemeList() {
		if (appData != null)
			return appData.config.showSchemeList();

		return false;
	}

	public static boolean isHideBatchNumber() {
		if (appData != null)
			return appData.config.isHideBatchNumber();
		return false;
	}

	public ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

	public String pageName = "";

	public String registrationId = "";

	public String firstName = "";

	public String lastName = "";

	public String dealerName = "";

	public String sessionId = "";

	public String phoneNumber = "";

	public String lastUpdateTime = "";

	public String balanceValue = "";

	public boolean isAutoLogin = false;

	private ASMCustomerListResponse customerList;

	/**
	 * Holds the string form of the count from fetchActiveProfile, or whatever setActiveProfile
	 * last stored; empty until either runs.
	 */
	public String activeProfile = "";

	/**
	 * Kept static, so these helpers can be reached without the application instance.
	 */
	public static ConnectionManager connectionManager;

	public static ConnectionHandler connectionHandler;

	public static DownloadManager downloadManager;

	public static long downloadId;

	public final int getDrawableId(String imageNameWithoutExtension) {
		String uri = "@drawable/" + imageNameWithoutExtension;
		int imageResource = getResources().getIdentifier(uri, null,
				getPackageName());

		return imageResource;
	}

	public void setVersionName(String version) {
	}

	public String getVersionName() {
		return "1.6.1";
	}

	public static boolean isDeviceConnected = false;

	/**
	 * Stores the caller's list object itself, so later changes the caller makes to it are seen
	 * here.
	 */
	public void setAmounts(List<Double> amounts) {
		this.amounts = amounts;
	}

	public List<Double> getAmounts() {
		return this.amounts;
	}

	public boolean loadingTransactions;

	public void setLoadingTransactions(boolean value) {
		loadingTransactions = value;
	}

	public boolean isLoadingTransactions() {
		return loadingTransactions;
	}

	/**
	 * Static lists shared across the whole process; every holder sees the same list object until a
	 * setter such as setTodayTransactions swaps it.
	 */
	public static ArrayList<String> profileIds = new ArrayList<String>();

	public static ArrayList<TransactionData> pendingTransactions = new ArrayList<TransactionData>();
	public static ArrayList<TransactionData> completedTransactions = new ArrayList<TransactionData>();
	public static ArrayList<TransactionData> todayTransactions = new ArrayList<TransactionData>();

	public static List<Product> products = new ArrayList<Product>();

	public static boolean isOnlineMode = false;
	public static boolean isTransactionInProgress = false;
	public static boolean isPrintEnabled = false;
	public static boolean isHomeLoaded = false;
	public static boolean isAutoPrint = false;
	public static boolean isReportPending = false;
	/**
	 * Set when an order is opened for modification; the next order summary then shows that
	 * order's stored totals instead of the computed ones, and clears the flag.
	 */
	public static boolean isDebugMode = false;
	/**
	 * Read and written through the logging accessors below, so each read and change of the
	 * selection shows in the log.
	 */
	private boolean spinnerSelected = false;

	/**
	 * Set through setAppData. Until then it is null and the static helpers that read it use
	 * fallbacks: false for the scheme, batch and single-route checks, true for isDayRoute, "DAY"
	 * for getRouteModel, null for the entity type and disabled features, and an empty string for
	 * the namespace id.
	 */
	private static AppData appData;

	/**
	 * Defaults to "Y" until setConfirmFlag replaces it.
	 */
	private String confirmFlag = "Y";

	private String dealerCode = "";

	private String entityCode = "";

	private String customerId;

	private String accountType;

	private String bankCode;

	private String fcmToken;

	private String referenceNumber = "";

	private String language;

	private Bitmap logo = null;

	/**
	 * Zero until setLastSyncTime stores a value; the unit is whatever the caller passes.
	 */
	private long lastSyncTime = 0;

	private Bundle savedState = null;

	private String lastPage;

	private String teamId;

	private String userRole;

	private String userName;

	private String sessionToken;

	private String homePageName;

	private String homePagePropertyFile;

	/**
	 * The agent id accessors read and write the teamId field; there is no separate agent id field.
	 */
	public String getAgentId() {
		return teamId;
	}

	public void setAgentId(String agentIdC) {
		teamId = agentIdC;
	}

	public String getEntityCode() {
		return entityCode;
	}

	public void setEntityCode(String code) {
		entityCode = code;
	}

	/**
	 * transactionList and historyList start empty, and their setters clear the current list in
	 * place before switching to the new one; primaryTransactions and secondaryTransactions start
	 * null.
	 */
	public ArrayList<TransactionData> transactionList = new ArrayList<TransactionData>();
	public ArrayList<TransactionData> historyList = new ArrayList<TransactionData>();
	public ArrayList<TransactionData> primaryTransactions;
	public ArrayList<TransactionData> secondaryTransactions;
	ArrayList<TransactionData> pendingList;
	ArrayList<TransactionData> reportList;
	ArrayList<TransactionData> summaryList;

	List<Double> amounts;

	public String getConfirmFlag() {
		return confirmFlag;
	}

	public void setConfirmFlag(String value) {
		confirmFlag = value;
	}

	private boolean isFeatureEnabled = false;

	public void setFeatureEnabled(boolean isFeaturesEnabled) {
		isFeatureEnabled = isFeaturesEnabled;
	}

	public boolean isFeatureEnabledValue() {
		return isFeatureEnabled;
	}

	public static ArrayList<TransactionData> recentTransactions = new ArrayList<TransactionData>();

	public static boolean isOfflineMode = false;

	public static boolean isDataLoaded = false;

	private Bundle pendingBundle = null;

	public long getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(long time) {
		lastSyncTime = time;
	}

	public void setPendingBundle(Bundle bundle) {
		pendingBundle = bundle;
	}

	public Bundle getPendingBundle() {
		return pendingBundle;
	}

	/**
	 * entities is the list that getEntityName scans; both lists start empty.
	 */
	public static List<Scheme> schemes = new ArrayList<Scheme>();
	public static List<Entity> entities = new ArrayList<Entity>();

	private Bundle extras;

	private String routeCode;

	public String getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

	/** Templates registered by type name. */
	HashMap<String, Template> templates;

	/**
	 * Plain string cache read by getCachedString, which turns an absent key into an empty string.
	 */
	public static HashMap<String, String> stringCache = new HashMap<String, String>();

	/** Used to store childtemplate classes. */
	public static HashMap<String, Class<?>> childTemplateClasses = new HashMap<String, Class<?>>();

	public Bundle getExtras() {
		return extras;
	}

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	public void setCurrentTransaction(TransactionData data) {
		currentTransaction = data;
	}

	public TransactionData getCurrentTransaction() {
		return currentTransaction;
	}

	public void setSelectedTransaction(TransactionData data) {
		selectedTransaction = data;
	}

	public TransactionData getSelectedTransaction() {
		return selectedTransaction;
	}

	public void setPrimaryTransactions(ArrayList<TransactionData> transactions) {
		primaryTransactions = transactions;
	}

	public ArrayList<TransactionData> getPrimaryTransactions() {
		return primaryTransactions;
	}

	public void setSecondaryTransactions(ArrayList<TransactionData> transactions) {
		secondaryTransactions = transactions;
	}

	public ArrayList<TransactionData> getSecondaryTransactions() {
		return secondaryTransactions;
	}

	public void setPosition(int pos) {
		position = pos;
	}

	public int getPosition() {
		return position;
	}

	public boolean isSpinnerSelected() {
		AppLogger.log(TAG, "The spinner selection is get: " + spinnerSelected);
		return spinnerSelected;
	}

	public void setSpinnerSelected(boolean spinnerSelected) {
		AppLogger.log(TAG, "The spinner selection is: " + spinnerSelected);
		this.spinnerSelected = spinnerSelected;
	}

	public static Activity currentActivity;

	/**
	 * The listener handed on to the popup or template opened last; the popup reads it when it is
	 * built.
	 */
	public static DialogListener dataHelper;

	/** The screen that opened a selection list last; the list popup reports its failures to it. */
	public static FailureCallback serviceHelper;

	public void setLastPage(String pName) {
		lastPage = pName;
	}

	public String getLastPage() {
		return lastPage;
	}

	private int position;

	/**
	 * Fills the templates map with one fragment instance per template type name. The map is
	 * created in onCreate just before this call, so calling this earlier fails with a
	 * NullPointerException. Registering a name again replaces the earlier fragment. Names do not
	 * match class names one to one: ParentTemplate1 maps to the features list fragment and
	 * ChildTemplate9 to the web fragment.
	 */
	public void registerTemplates() {
		templates.put("ParentTemplate1", new FeaturesListFragment());
		templates.put("ParentTemplate5", new ParentTemplate5Fragment());
		templates.put("ParentTemplate5_1", new ParentTemplate5Fragment2());

		templates.put("ParentTemplate2", new ParentTemplate2Fragment());
		templates.put("ChildTemplate2", new ChildTemplate2Fragment());
		templates.put("ChildTemplate1", new ChildTemplate1Fragment());
		templates.put("ChildTemplate4", new ChildTemplate4Fragment());
		templates.put("ParentTemplate4", new TemplateFragment());
		templates.put("ParentTemplate3", new ParentTemplate3Fragment());
		templates.put("ChildTemplate9", new TemplateWebFragment());
	}

	private Properties customProperties;

	/** Used to store popup template classes. */
	public static HashMap<String, PopUpTemplate> popUpTemplates = new HashMap<String, PopUpTemplate>();

	/**
	 * The map is static, so the popup fragment registered here is the one every lookup in the
	 * process gets; a second call replaces it with a new instance.
	 */
	public void registerPopUpTemplates() {
		popUpTemplates.put("PopUpTemplate1", new PopUpTemplate1Fragment());

	}

	/**
	 * Stores classes rather than instances, unlike registerTemplates, so lookups get a type and
	 * not a ready fragment.
	 */
	public void registerChildTemplateClasses() {
		childTemplateClasses.put("ChildTemplate2", ChildTemplate2Fragment.class);
		childTemplateClasses.put("ChildTemplate1", ChildTemplate1Fragment.class);
		childTemplateClasses.put("ChildTemplate4", ChildTemplate4Fragment.class);
	}

	/**
	 * Loads the named asset file through the shared reader and keeps the result in
	 * customProperties, replacing what an earlier call stored.
	 */
	public Properties loadProperties(String propertyFileName) {
		customProperties = AssetsPropertyReader.getInstance().loadProperties(
				propertyFileName, this);
		return customProperties;
	}

	public void setActiveProfile(String profile) {
		activeProfile = profile;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String token) {
		sessionToken = token;
	}

	/**
	 * Refreshes dealerName from the stored preference on every call, so the preference, not the
	 * field, supplies the value.
	 */
	public String getDealerNameValue() {
		dealerName = getPreference("dealername");
		return dealerName;
	}

	public static BluetoothPrinter getBluetoothPrinter() {
		return bluetoothPrinter;
	}

	/**
	 * Falls back to "DAY" when app data is missing or its route model is empty, matching
	 * isDayRoute, which treats the same cases as a day route.
	 */
	public static String getRouteModel() {
		String routeModel = "";
		if (appData != null && !TextUtils.isEmpty(appData.routeModel)) {
			routeModel = appData.routeModel;
		} else {
			routeModel = "DAY";
		}
		return routeModel;
	}

	public static boolean isDayRoute() {
		String routeModel = null;

		if (appData != null) {
			routeModel = appData.routeModel;
		}
		return TextUtils.isEmpty(routeModel) || "DAY".equals(routeModel);
	}

	public static NumberFormat currencyFormat;

	public static Properties labelProperties;

	public static Properties featureProperties;

	public static Properties generalSettings;

	/**
	 * Set at the start of onCreate and again by setInstance; null before the application object
	 * has been created.
	 */
	public static ObayPayApplication instance;

	/**
	 * Printer state is static and shared. The context and activity remember the last caller, and
	 * printerHandler later uses them for toasts and the connected broadcast. printerAddress
	 * remembers the chosen device, so connectPrinter can reconnect without the device list.
	 * printerHandler updates the two flags, and disconnectPrinter also clears the connected one.
	 */
	static Activity printerActivity = null;
	static Context printerContext = null;
	static String printerAddress = null;
	static boolean isPrinterConnected = false;
	static boolean isPrinterConnecting = false;
	static BluetoothPrinter bluetoothPrinter = null;
	static BluetoothDevice bluetoothDevice = null;

	public static NumberFormat getCurrencyFormat() {
		return currencyFormat;
	}

	public static Properties getFeatureProperties() {
		return featureProperties;
	}

	public static Properties getGeneralSettings() {
		return generalSettings;
	}

	/**
	 * Returns null rather than an empty list when app data is not yet set, so callers must check
	 * for null.
	 */
	public static List<String> getDisabledFeatures() {
		if (appData == null)
			return null;
		return appData.config.getDisabledFeatures();
	}

	/**
	 * Besides reporting the connected flag, records the context and activity, so a later toast or
	 * connected broadcast from printerHandler goes to this caller.
	 */
	public static boolean isPrinterConnected(final Context context,
			final Activity activity) {

		printerContext = context;
		printerActivity = activity;

		if (isPrinterConnected) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * While a connection is already in progress, this only shows a toast. Otherwise it creates a
	 * fresh BluetoothPrinter and then does one of three things: asks the user to turn Bluetooth
	 * on, opens the device picker when no address is remembered, or reconnects straight to the
	 * remembered address. The outcome arrives later as handler messages, not as a return value.
	 */
	public static void connectPrinter(final Context context,
			final Activity activity) {
		AppLogger.debug("HyperMan", "connect printer");
		printerContext = context;
		printerActivity = activity;
		if (isPrinterConnecting) {
			Toast.makeText(printerContext, "Trying to connect printer!!",
					Toast.LENGTH_LONG).show();
		} else {

			// Bound to the static printerHandler, so every connection state change from this
			// printer updates the shared flags.
			bluetoothPrinter = new BluetoothPrinter(printerContext,
					printerHandler);

			if (bluetoothPrinter.isAvailable()) {
				if (bluetoothPrinter.isBluetoothEnabled()) {
					// A null address means no device has been chosen since the last
					// disconnectPrinter, so the user has to pick one from the device list.
					if (printerAddress == null) {
						showDeviceList(context, activity);
					} else {
						bluetoothDevice = bluetoothPrinter
								.getDevice(printerAddress);
						bluetoothPrinter
								.connect(bluetoothDevice);
					}
				} else {
					if (!bluetoothPrinter.isBluetoothEnabled()) {
						// The activity receives request code 4 in its result callback once the
						// user answers the enable prompt.
						Intent enableIntent = new Intent(
								BluetoothAdapter.ACTION_REQUEST_ENABLE);
						// request code 4: enable bluetooth
						printerActivity.startActivityForResult(enableIntent, 4);
					}
				}
			} else {
				Toast.makeText(printerContext, "Bluetooth not available",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Connects to a chosen device and remembers its address for later reconnects. It uses the
	 * printer object that connectPrinter created, so it needs a prior connectPrinter call with no
	 * disconnectPrinter in between, because disconnectPrinter sets bluetoothPrinter to null.
	 */
	public static void connectPrinterAddress(final Context context,
			final Activity activity, String address) {

		printerContext = context;
		printerActivity = activity;
		printerAddress = address;
		bluetoothDevice = bluetoothPrinter.getDevice(address);
		bluetoothPrinter.connect(bluetoothDevice);
	}

	/**
	 * Stops the printer only if one exists and reports itself available. It then forgets the
	 * printer, device and address, so the next connectPrinter starts over with the device list.
	 * printerHandler calls this when a connection is lost or fails.
	 */
	public static void disconnectPrinter() {
		if (bluetoothPrinter != null && bluetoothPrinter.isAvailable()) {
			bluetoothPrinter.stop();
		}
		bluetoothPrinter = null;
		printerAddress = null;
		bluetoothDevice = null;
		isPrinterConnected = false;
	}

	/**
	 * Stores the context and activity before opening the device list, so later printer callbacks
	 * use this caller.
	 */
	public static void showDeviceList(final Context context,
			final Activity activity) {
		printerContext = context;
		printerActivity = activity;
		Intent serverIntent = new Intent(printerContext, DeviceListActivity.class);
		// request code 6: pick a printer device
		printerActivity.startActivityForResult(serverIntent, 6);
	}

	public static ObayPayApplication getInstance() {
		return instance;
	}

	/**
	 * Null when app data is missing or its entity type is empty; never an empty string.
	 */
	public static String getEntityType() {
		String entityType = null;
		if (appData != null && !TextUtils.isEmpty(appData.entityType)) {
			entityType = appData.entityType;
		}
		return entityType;
	}

	/**
	 * An empty string without app data; otherwise the namespace id in string form.
	 */
	public static String getNameSpaceId() {
		if (appData == null)
			return "";

		return String.valueOf(appData.nameSpaceId);
	}

	public static ArrayList<String> getProfileIds() {
		return profileIds;
	}

	/**
	 * Asks the user to open the location settings, and shows nothing for a null activity. On
	 * Settings, the screen is started with FLAG_ACTIVITY_NEW_TASK, which is needed because
	 * startActivity runs on the application context here. Both provider flags are re-read at once,
	 * so they reflect the state at the moment of the tap rather than after the user returns.
	 */
	public void showGpsDialog(final Activity activity) {

		if (activity == null)
			return;

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
		alertBuilder.setTitle("GPS Settings");
		alertBuilder
				.setMessage("GPS is not enabled. Do you want to go to settings menu?");

		alertBuilder.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
						isGpsEnabled = locationManager
								.isProviderEnabled(LocationManager.GPS_PROVIDER);
						isNetworkEnabled = locationManager
								.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
					}
				});

		alertBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertBuilder.show();
	}

	/**
	 * Gets the location service and records whether the GPS and network providers are enabled.
	 * getLocation depends on these flags, so this must run before it, and the flags do not refresh
	 * by themselves when the user changes providers.
	 */
	public void initLocation() {
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		// getting GPS status
		isGpsEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isNetworkEnabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * Returns a last known position, trying the network provider first and using GPS only while no
	 * location has been found. Each provider it uses is also registered for updates, but
	 * onLocationChanged is empty, so lastLocation changes only through the last-known reads here.
	 * When neither provider is enabled, it shows a toast and returns whatever an earlier call
	 * stored, possibly null. Any exception, such as a SecurityException without location
	 * permission, is printed, and the current lastLocation is returned.
	 */
	public Location getLocation() {
		AppLogger.debug(TAG, "getLocation Method");
		try {
			// initLocation sets both provider flags. They are also refreshed in the Settings
			// button handler of showGpsDialog.
			if (!isGpsEnabled && !isNetworkEnabled) {
				// no network provider is enabled
				AppUtils.showToast(instance,
						"Ohhhh!! No Network Provider is Enabled");
			} else {

				// First get location from Network Provider
				if (isNetworkEnabled) {
					// Updates are requested at most every 60000 milliseconds or 10 metres of
					// movement, with this application as the listener.
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 60000, 10, this);
					AppLogger.log("Network", "Network");
					if (locationManager != null) {
						lastLocation = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if (lastLocation != null) {
							latitude = lastLocation.getLatitude();
							longitude = lastLocation.getLongitude();
							AppLogger.info("latitude", "" + latitude);
							AppLogger.info("longitude", "" + longitude);
						}
					}
				}
				// if GPS Enabled get lat/long using GPS Services
				if (isGpsEnabled) {
					// lastLocation is a field that survives between calls, so once an earlier call
					// has found a location, the GPS branch is skipped on later calls too.
					if (lastLocation == null) {
						locationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER, 60000, 10, this);
						AppLogger.log("GPS Enabled", "GPS Enabled");
						if (locationManager != null) {
							lastLocation = locationManager
									.getLastKnownLocation(LocationManager.GPS_PROVIDER);
							if (lastLocation != null) {
								latitude = lastLocation.getLatitude();
								longitude = lastLocation.getLongitude();
								AppLogger.info("latitude", "" + latitude);
								AppLogger.info("longitude", "" + longitude);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastLocation;
	}

	@Override
	public void onLocationChanged(Location lastLocation) {

	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	// Flag for GPS status
	public boolean isGpsEnabled = false;

	/**
	 * Last position read by getLocation; latitude and longitude copy its coordinates whenever a
	 * read returns a location.
	 */
	Location lastLocation;

	// Flag for network status
	public boolean isNetworkEnabled = false;

	public LocationManager locationManager;

	// Latitude
	double latitude;

	// Longitude
	double longitude;

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPageName() {
		return pageName;
	}

	public void setSavedState(Bundle savedState) {
		this.savedState = savedState;
	}

	public Bundle getSavedState() {
		return savedState;
	}

	// Use this method to get GeneralSettings Values
	public String getSettingValue(String propName) {
		// Returns the trimmed setting, never null. The result is empty when the name is empty,
		// when the key is absent, or when generalSettings is not loaded yet; the last case
		// surfaces as a NullPointerException that is caught. A stored value with trailing spaces
		// comes back without them.
		String value = "";
		try {
			AppLogger.info(TAG, "propertyName IS " + propName);
			if (!TextUtils.isEmpty(propName)
					&& generalSettings.containsKey(propName))

				value = generalSettings.getProperty(propName).trim();
		} catch (NullPointerException exception) {
			AppLogger.log(TAG, "Error", exception.fillInStackTrace());
		}
		return value;
	}

	/**
	 * Builds the profile map from two parallel comma-separated feature properties, pairing entries
	 * by position: profiles_list "a,b" with profiles_keys "k1,k2" maps a to k1 and b to k2.
	 * featureProperties must be loaded first, since it is read without a null check. The map is
	 * created in onCreate and is not cleared here, so repeated calls overwrite equal names and
	 * keep the rest. Without a profiles_list entry, the map is returned as it stands.
	 */
	public HashMap<String, String> getProfiles() {
		if (featureProperties.containsKey("profiles_list")) {
			String profilesList = getPropertyValue(featureProperties,
					"profiles_list");
			String profilesKeys = getPropertyValue(featureProperties,
					"profiles_keys");

			String[] profiles = profilesList.split(",");
			String[] keys = profilesKeys.split(",");

			AppLogger.log(TAG, "profilesList: " + profiles);
			AppLogger.log(TAG, "profilesKeys: " + keys);

			for (int index = 0; index < profiles.length; index++) {
				profileMap.put(profiles[index], keys[index]);
			}
		}
		return profileMap;
	}

	private HashMap<String, String> profileMap;

	TransactionData currentTransaction;

	TransactionData selectedTransaction;

	/**
	 * Returns the label for the key, the key itself if there is none, or an
	 * empty string on a null value.
	 */
	public String getProperty(String key) {
		// Keys are trimmed before lookup, but a key with no label comes back untrimmed: with a
		// label line ok=Okay, " ok " gives "Okay" while " zz " gives " zz ".
		try {
			if (labelProperties != null
					&& labelProperties.containsKey(key.trim()))
				return labelProperties.getProperty(key.trim()).trim();
		} catch (NullPointerException nullException) {
			return "";
		}
		return key;
	}

	/**
	 * Gives an empty string when properties is null, the key is null or the key is absent, because
	 * each of these ends in a NullPointerException that the empty catch swallows; a found value is
	 * trimmed.
	 */
	public String getPropertyValue(Properties properties, String key) {
		String value = "";
		try {
			value = properties.getProperty(key.trim()).trim();
		} catch (NullPointerException exception) {
		}

		return value;
	}

	/**
	 * An absent key gives an empty string, but a key mapped to null still returns null.
	 */
	public String getCachedString(String key) {
		return stringCache.containsKey(key) ? stringCache.get(key) : "";
	}

	/**
	 * Tries three sources in turn. First it uses the cached field, then registerDevice, which only
	 * starts a background fetch and usually returns the field unchanged. Last comes a direct
	 * FirebaseInstanceId token read on the calling thread. The result can still be null or empty
	 * when no token is available yet, and the background task may overwrite registrationId later.
	 */
	public String getRegistrationId() {
		AppLogger.verbose(TAG, "getRegistrationId Method");
		if (registrationId == null || registrationId.equals("")) {
			AppLogger.verbose(TAG, "getRegistrationId Method - if");
			registrationId = registerDevice();
			AppLogger.verbose(TAG, "mRegid is : " + registrationId);
		}

		if (registrationId == null || registrationId.equals("")) {
			registrationId = FirebaseInstanceId.getInstance().getToken();
		}

		return registrationId;
	}

	/**
	 * Calls finish on each tracked activity without removing it from activityStack, so the list
	 * keeps its entries. An exception from one finish is logged and ends the loop, leaving the
	 * later activities unfinished.
	 */
	public void finishAllActivities() {
		try {
			for (int index = 0; index < activityStack.size(); index++) {
				activityStack.get(index).finish();
			}
		} catch (NullPointerException e) {
			AppLogger.log(TAG, "Error", e.fillInStackTrace());

		} catch (Exception e) {
			AppLogger.log(TAG, "Error", e.fillInStackTrace());

		}
	}

	public void setCustomerList(ASMCustomerListResponse customerList) {
		this.customerList = customerList;
	}

	public ASMCustomerListResponse getCustomerList() {
		return customerList;
	}

	/**
	 * Loads the label file for the current language, upper-casing the code with Locale.ROOT so the
	 * file name does not depend on the device locale; language "en" loads
	 * LabelsAndInformationMessages_EN.properties. It reads preferences through getLanguage, so
	 * prefs must already be open, which is why onCreate opens them before calling this.
	 */
	@SuppressLint("DefaultLocale")
	public Properties getLabelProperties() {
		Properties value = new Properties();
		value = AssetsPropertyReader.getInstance().loadProperties(
				"LabelsAndInformationMessages_"
						+ getLanguage().toUpperCase(Locale.ROOT) + ".properties", this);
		return value;
	}

	/**
	 * Writes a string preference and commits it synchronously. A value stored under any casing of
	 * the LANGUAGE key is upper-cased with the default locale, so "en" is stored as "EN".
	 * getLanguage reads only the exact key LANGUAGE, so other casings of the key are stored but
	 * not read back there.
	 */
	@SuppressLint("DefaultLocale")
	public void putPreference(String key, String value) {
		if (key.equalsIgnoreCase(("LANGUAGE"))) {
			value = value.toUpperCase();
		}
		prefsEditor.putString(key, value);
		prefsEditor.commit();
	}

	/**
	 * Same write as putPreference, without upper-casing language values.
	 */
	public void savePreference(String key, String value) {
		prefsEditor.putString(key, value);
		prefsEditor.commit();
	}

	/**
	 * Missing keys give an empty string; prefs is set in onCreate, so a call before that throws a
	 * NullPointerException.
	 */
	public String getPreference(String key) {
		return prefs.getString(key, "");
	}

	/**
	 * Writes the number to the phonenumber preference and to the field. getPhoneNumber returns
	 * only the field, and fetchPhoneNumber replaces the field with the database value.
	 */
	public void setPhoneNumber(String num) {
		putPreference("phonenumber", num);
		this.phoneNumber = num;
	}

	/**
	 * Refreshes the field from the stored login user; a database failure or a missing user sets it
	 * to an empty string.
	 */
	public String fetchPhoneNumber() {
		this.phoneNumber = getUserDetail("phone_number");
		return phoneNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	SharedPreferences prefs;

	SharedPreferences.Editor prefsEditor;

	/**
	 * Missing keys give 0.
	 */
	public int getIntPreference(String key) {
		return prefs.getInt(key, 0);
	}

	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAutoLogin(boolean value) {
		this.isAutoLogin = value;
	}

	/**
	 * Login state is stored through PreferencesHelper under its own key rather than in a field,
	 * unlike isAutoLogin.
	 */
	public void setUserLoggedIn(boolean loggedIn) {
		PreferencesHelper.putBooleanPreference(this, "_is_user_logged_in", loggedIn);
	}

	public boolean isUserLoggedIn() {
		return PreferencesHelper.getBooleanPreference(this, "_is_user_logged_in");
	}

	public void setReportList(ArrayList<TransactionData> list) {
		reportList = list;
	}

	public ArrayList<TransactionData> getReportList() {
		return reportList;
	}

	public void setSummaryList(ArrayList<TransactionData> slist) {
		summaryList = slist;
	}

	public ArrayList<TransactionData> getSummaryList() {
		return summaryList;
	}

	/**
	 * Clears the current list in place before switching to the given one, so anyone still holding
	 * the old list sees it emptied. Passing the list that is already set leaves it empty.
	 */
	public void setTransactionList(ArrayList<TransactionData> list) {
		transactionList.clear();
		transactionList = list;
	}

	public ArrayList<TransactionData> getTransactionList() {
		return transactionList;
	}

	/**
	 * Same clear-then-replace rule as setTransactionList.
	 */
	public void setHistoryList(ArrayList<TransactionData> list) {
		historyList.clear();
		historyList = list;
	}

	public ArrayList<TransactionData> getHistoryList() {
		return historyList;
	}

	/**
	 * Only sets the field, and getLanguage overwrites it from the LANGUAGE preference on every
	 * call, so the value set here is not what getLanguage returns. putPreference with that key
	 * changes the language getLanguage reports.
	 */
	public void setLanguage(String languageC) {
		this.language = languageC;
	}

	/**
	 * Falls back to the configured default language when no LANGUAGE preference is stored.
	 */
	public String getLanguage() {
		language = getPreference("LANGUAGE");
		if (TextUtils.isEmpty(language))
			language = AppConfig.getDefaultLanguage();
		return language;
	}

	/**
	 * The list must not be null, since its size is logged.
	 */
	public void setPendingList(ArrayList<TransactionData> list) {
		pendingList = list;
		AppLogger.verbose(TAG, String.valueOf(list.size()));
	}

	public ArrayList<TransactionData> getPendingList() {
		return pendingList;
	}

	public void setTodayTransactions(ArrayList<TransactionData> list) {
		todayTransactions = list;
	}

	public ArrayList<TransactionData> getTodayTransactions() {
		return todayTransactions;
	}

	public void setCurrency(String currency) {

	}

	/**
	 * Static list walked by finishAllActivities, which does not remove entries from it.
	 */
	public static ArrayList<Activity> activityStack = new ArrayList<Activity>();

	/**
	 * The name setters write through to their preference, and the getters re-read it on each call,
	 * so the stored preference is the value callers see.
	 */
	public void setFirstName(String firstanme) {
		putPreference("firstname", firstanme);
		firstName = firstanme;
	}

	public String getFirstName() {
		firstName = getPreference("firstname");
		return firstName;
	}

	public String getLastName() {
		lastName = getPreference("lastname");
		return lastName;
	}

	public void setLastName(String lastname) {
		putPreference("lastname", lastname);
		lastName = lastname;
	}

	public void setDealerName(String dealername) {
		putPreference("dealername", dealername);
		dealerName = dealername;
	}

	public void setActivatedUser(String activeuser) {
		putPreference("activateduser", activeuser);
	}

	/**
	 * Backed by the lastLogin preference, not a key named after the method.
	 */
	public String getLastUpdateTime() {
		lastUpdateTime = getPreference("lastLogin");
		AppLogger.info(TAG, "mLastUpdateTime is " + lastUpdateTime);
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String timestamp) {
		putPreference("lastLogin", timestamp);
		lastUpdateTime = timestamp;
	}

	/**
	 * Ignores empty or null balances and keeps the last stored one; a non-empty balance is written
	 * under the same key by both putPreference and savePreference.
	 */
	public void setBalance(String balance) {
		if (!TextUtils.isEmpty(balance)) {
			putPreference("balance", balance);
			savePreference("balance", balance);
		}
	}

	/**
	 * Returns the stored balance preference, not balanceValue, which is a separate field set by
	 * setBalanceValue.
	 */
	public String getBalance() {
		return getPreference("balance");
	}

	public void setBalanceValue(String value) {
		balanceValue = value;
	}

	public String getBalanceValue() {
		return balanceValue;
	}

	public void setDealerCode(String code) {
		dealerCode = code;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	/**
	 * The home page name and property file are written to preferences, and their getters read them
	 * back from there each time.
	 */
	public void setHomePageName(String homePageNamep) {
		AppLogger.info(TAG, "alex HOME PAGE IS from set " + homePageNamep);
		putPreference("home_page_name", homePageNamep);
		homePageName = homePageNamep;
	}

	public String getHomePageName() {
		homePageName = getPreference("home_page_name");
		AppLogger.info(TAG, "alex HOME PAGE IS from get " + homePageName);
		return homePageName;
	}

	public void setHomePagePropertyFile(String value) {
		AppLogger.info(TAG, "alex homePagePropertyFile drom set  IS " + value);
		putPreference("home_page_property_file", value);
		homePagePropertyFile = value;
	}

	public String getHomePagePropertyFile() {
		homePagePropertyFile = getPreference("home_page_property_file");
		AppLogger.info(TAG, "alex homePagePropertyFile from get  IS " + homePagePropertyFile);
		return homePagePropertyFile;
	}

	public String getUserName() {
		return userName;
	}

	public void setReferenceNumber(String refer) {
		referenceNumber = refer;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setLogo(Bitmap bitmap) {
		logo = bitmap;
	}

	public Bitmap getLogo() {
		return logo;
	}

	public void setAccountType(String value) {
		accountType = value;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setCustomerId(String value) {
		customerId = value;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setBankCode(String value) {
		bankCode = value;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setFcmToken(String value) {
		fcmToken = value;
	}

	public String getFcmToken() {
		return fcmToken;
	}

	/**
	 * These three helpers only copy the given strings into the property holder; they apply nothing
	 * to a view.
	 */
	public void setButtonProperties(ButtonProperties properties, String size,
			String color, String font) {
		properties.setmBtnTextSize(size);
		properties.setmBtnTextColor(color);
		properties.setmBtnTextFont(font);
	}

	public void setEditTextProperties(EditTextProperties properties,
			String hintColor, String color, String font, String size) {
		properties.setmEdtHintTextColor(hintColor);
		properties.setmEdtTextFont(font);
		properties.setmEdtTextSize(size);
		properties.setmEdtTextColor(color);
	}

	public void setTextViewProperties(TextViewProperties properties,
			String color, String font, String size) {
		properties.setmTextColor(color);
		properties.setmTextFont(font);
		properties.setmTextSize(size);
	}

	/**
	 * A null or empty value leaves visibility unchanged. Otherwise, a case-insensitive match with
	 * TemplateKeys.true_value shows the button and anything else hides it with GONE.
	 */
	public void setButtonVisibility(String value, Button button) {
		if (!AppUtils.isBlank(value)) {
			button.setVisibility(TemplateKeys.true_value.equalsIgnoreCase(value)
					? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Applies the same rule as setButtonVisibility to a TextView.
	 */
	public void setTextViewVisibility(String value, TextView textView) {
		if (!AppUtils.isBlank(value)) {
			textView.setVisibility(TemplateKeys.true_value.equalsIgnoreCase(value)
					? View.VISIBLE : View.GONE);
		}
	}

	public static void saveReport(ArrayList<TransactionData> pendingList) {

	}

	public void onDeviceReady(String registrationId) {

	}

	/**
	 * Starts fetching the FCM token in the background and returns the
	 * registration id known so far.
	 */
	private String registerDevice() {

		// doInBackground runs on a worker thread and writes registrationId there, so the value
		// returned below is read before the fetch finishes and is usually the old one.
		// onDeviceReady is called from that worker thread when a token arrives. If getToken
		// throws, the field keeps its previous value.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					String token = FirebaseInstanceId.getInstance().getToken();
					AppLogger.log(TAG, "Refreshed token: " + token);
					registrationId = token;
					String message = "Device registered, registration ID="
							+ registrationId;
					AppLogger.verbose(TAG, "FCM Token is:" + message);

					if (null != registrationId) {
						onDeviceReady(registrationId);
					}
				} catch (Exception e) {
					// token could not be fetched, keep the current id
				}
				return registrationId;
			}

			@Override
			protected void onPostExecute(String msg) {
				AppLogger.info(TAG, "" + msg);
			}
		}.execute(null, null, null);
		return registrationId;
	}

	public String getOsVersion() {
		String osVersion = android.os.Build.VERSION.RELEASE;
		AppLogger.verbose(TAG, "OS version is " + osVersion);
		return osVersion;
	}

	/**
	 * Walks every installed package that declares activities and logs one verbose line per
	 * activity. It runs from onCreate on the main thread, so its cost grows with the number of
	 * installed packages.
	 */
	public void logInstalledActivities() {
		for (PackageInfo packInfo : getPackageManager()
				.getInstalledPackages(PackageManager.GET_ACTIVITIES)) {
			ActivityInfo[] activities = packInfo.activities;
			if (activities != null) {
				int actLegth = activities.length;
				for (int ai = 0; ai < actLegth; ai++) {

					AppLogger.verbose("ACT", ""
							+ String.valueOf(activities[ai].name.getClass()));

				}
			}
		}
	}

	/**
	 * Order matters here. instance is set before anything else, and GeneralSettings is loaded
	 * before AppLogger.enabled reads it. AppConfig is initialized before its amount codes build
	 * the currency format. The templates and profile maps exist before the register calls fill
	 * them. prefs is opened before getLabelProperties and putPreference read or write it.
	 */
	@Override
	public void onCreate() {

		super.onCreate();

		instance = this;

		new StaticDropDownLoader().execute();

		AssetsPropertyReader propertyReader = AssetsPropertyReader.getInstance();

		generalSettings = propertyReader.loadProperties(
				"GeneralSettings.properties", this);

		setInstance(this);

		AppConfig.initialize();

		String amountValue = AppConfig.getAmountFormat();

		NumberFormat numberFormatter = createCurrencyFormat(amountValue);

		setCurrencyFormat(numberFormatter);

		// parseBoolean is true only for "true" in any case, so a missing or different value turns
		// logging off.
		AppLogger.enabled = Boolean.parseBoolean(generalSettings
				.getProperty(TemplateKeys.application_debug_mode));

		templates = new HashMap<String, Template>();
		profileMap = new HashMap<String, String>();

		// register the template types, they are loaded at runtime
		registerChildTemplateClasses();
		registerTemplates();
		registerPopUpTemplates();
		logInstalledActivities();
		// Runs before prefs is opened, which is fine because getRegistrationId does not touch
		// preferences.
		getRegistrationId();

		prefs = getSharedPreferences("Obaypay", 0);
		prefsEditor = prefs.edit();

		propertyReader.loadProperties(
				"LorraTroMobileMoneyApplication.properties", this);

		labelProperties = getLabelProperties();

		propertyReader.loadProperties("InternalValidations.properties", this);

		featureProperties = propertyReader.loadProperties(
				"FeaturesList.properties", this);

		propertyReader.loadProperties("dropdown_values.properties", this);

		setGeneralSettings(generalSettings);
		setFeatureProperties(featureProperties);

		String settingValue = getSettingValue(TemplateKeys.application_display_type);
		if (settingValue != null) {
			setPageName(settingValue);
		}

		String displayType = AppConfig.getHomePageDisplayType();

		// A case-insensitive match on "List View" picks the list label id; any other display type
		// picks the grid one.
		putPreference("home_screen",
				displayType.equalsIgnoreCase("List View") ? "label_id_listview"
						: "label_id_gridview");

		// Retries only on null; an empty id from the first attempt is left as it is.
		if (registrationId == null) {
			registrationId = getRegistrationId();
		}

	}

	/**
	 * Static handler that turns printer messages into the shared flags. A state change to
	 * connected sets isPrinterConnected, clears isPrinterConnecting and sends the connected
	 * broadcast. Connecting sets only isPrinterConnecting, and the other listed states clear both.
	 * A lost connection, or a failed one after a toast, resets everything through
	 * disconnectPrinter. Unlisted message or state values leave the flags unchanged.
	 */
	private static final Handler printerHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // printer state changed
				switch (msg.arg1) {
				case 3: // connected
					isPrinterConnected = true;
					isPrinterConnecting = false;
					sendPrinterConnectedBroadcast();
					break;
				case 2: // connecting
					isPrinterConnected = false;
					isPrinterConnecting = true;
					break;
				case 1:
				case 0:
					isPrinterConnected = false;
					isPrinterConnecting = false;
					break;
				}
				break;
			case 5: // connection lost
				isPrinterConnected = false;
				disconnectPrinter();
				break;
			case 6: // unable to connect
				isPrinterConnected = false;
				Toast.makeText(printerContext, "Cannot connect printer",
						Toast.LENGTH_SHORT).show();
				disconnectPrinter();
				break;
			}
		}
	};

	/**
	 * Uses printerContext from the last printer call, so one of the printer methods must have
	 * stored a context first.
	 */
	public static void sendPrinterConnectedBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.android.printerconnected.notification");
		printerContext.sendBroadcast(intent);
	}

	public static void setInstance(ObayPayApplication appInstance) {
		instance = appInstance;
	}

	/**
	 * Every static helper that reads app data sees the new object at once.
	 */
	public static void setAppData(AppData data) {
		appData = data;
	}

	public static void setCurrencyFormat(NumberFormat numberFormat) {
		currencyFormat = numberFormat;
	}

	public static void setGeneralSettings(Properties generalSet) {
		generalSettings = generalSet;
	}

	public static void setFeatureProperties(Properties featureProperty) {
		featureProperties = featureProperty;
	}

}
