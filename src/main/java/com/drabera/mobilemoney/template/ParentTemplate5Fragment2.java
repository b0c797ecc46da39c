/*
 * Drives a home screen fragment whose layout, labels and styles come from a template properties
 * file loaded through the application object. onCreateView finds the views, styles them and sets
 * the title bar. Depending on the "home_screen" preference, it then fills either a grid of
 * features that open other templates or a list of recent transactions from the local database, and
 * onResume repeats that loading each time the fragment returns. A refresh icon either submits a
 * recent-order request with this fragment as listener or opens a pop-up template, and results come
 * back through onSuccess, onFailure and handleDialogs. The profile picture is read, captured or
 * picked, turned by its EXIF orientation and saved as a database path, with the slow steps on
 * AsyncTask background threads.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.adapter.SlideMenuAdapter;
import com.drabera.mobilemoney.adapter.TransactionListAdapter5;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.ApiResultListener;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.customwidgets.CommonTextView;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.model.ListWithTextImageActionClickPojo;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.drabera.mobilemoney.utils.ImagePathUtils;
import com.drabera.mobilemoney.utils.PreferencesHelper;
import com.lorratro.wc.salesman.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Implements the listener interfaces so this one instance can be passed to request submission,
 * pop-up templates and dialog handling. The View.OnClickListener onClick has no body; the profile
 * image and refresh icon get their own anonymous listeners in initViews.
 */
@SuppressLint("ClickableViewAccessibility")
public class ParentTemplate5Fragment2 extends ActionBarConfigurer implements View.OnClickListener,
        DialogListener, ApiResultListener, HeartbeatListener, common.template.api.Template {

    private static final String TAG = ParentTemplate5Fragment2.class.getName();

    // Request codes used for the profile picture chooser
    private static final int REQUEST_CAMERA = 11;
    private static final int SELECT_FILE = 10;

    /**
     * Static, so the Uri made when the camera is launched is still held when onActivityResult
     * handles the REQUEST_CAMERA result; only its path is read there. It is null until the camera
     * option of showPhotoChooser has run, and onActivityResult reads it without a null check, so
     * that option must come first.
     */
    private static Uri cameraImageUri;

    androidx.fragment.app.Fragment currentTemplate;

    /**
     * These view fields are looked up from rootView in initViews, except gridView, which
     * onCreateView and onResume look up. They must be set before applyStyles, the loaders or the
     * click listeners use them.
     */
    LinearLayout balanceLayout;
    LinearLayout recentLayout;
    RelativeLayout uniqueBalanceLayout;
    RelativeLayout recentLastUpdateLayout;
    CommonTextView userNameView;
    CommonTextView lastUpdatedView;
    CommonTextView balanceView;
    CommonTextView currencyView;
    CommonTextView recentHeaderView;
    CommonTextView recentLastUpdatedView;
    ImageView refreshImageView;
    View balanceEndView;
    View recentDividerView;
    View recentEndView;
    TextView notAvailableView;
    /**
     * Looked up in onCreateView after the try block, then shown or hidden by the grid and list
     * paths.
     */
    ListView transactionListView;
    GridView gridView;
    ImageView profileImageView;
    /**
     * Styles for the four text rows of each recent transaction item. They are built once in
     * onCreateView from the template file and handed to every TransactionListAdapter5 that
     * loadRecentTransactions creates, so they must exist before the first list load.
     */
    private TextViewProperties valueProperties;
    private TextViewProperties label2Properties;
    private TextViewProperties label3Properties;
    private TextViewProperties label4Properties;
    /**
     * Replaced by a new adapter on every load that returns a non-empty list; an empty or null
     * result keeps the old one.
     */
    private TransactionListAdapter5 transactionAdapter;
    ProgressBar profileProgressBar;

    View rootView;
    ObayPayApplication app;
    /**
     * Reloaded from ParentTemplate5.properties in both onCreateView and onResume. Every
     * parent_template5_ key in this fragment is read from it.
     */
    Properties templateProperties;
    /**
     * Loaded from FeaturesList.properties only on the grid path, right before loadFeatures, which
     * builds the grid text style from it.
     */
    Properties featuresProperties;
    String parentTemplateFileName = "ParentTemplate5.properties";
    String nextTemplate = "";
    String nextTemplatePropertiesFile = "";
    /**
     * Holds a label key, not display text. formatWithDate and formatWithTime look it up with
     * getProperty and fall back to the key itself.
     */
    String lastUpdatedText = "";
    /**
     * Display text for the empty-list message, set in applyStyles from a label key found in the
     * template file.
     */
    String notAvailableText = "";
    /**
     * Path of the image to decode after a camera or gallery result. A gallery result with no data
     * leaves the earlier value in place, "" the first time, and the decode task still runs on it.
     */
    String realPath = "";
    String[] featureNames = null;
    String[] featureActions = null;
    String[] featureTemplates = null;
    String[] featurePropertiesFiles = null;
    /**
     * Grid items, replaced by a new list on every loadFeatures call. The grid click listener reads
     * this field at tap time, so it uses the list held by the most recently attached adapter.
     */
    ArrayList<ListWithTextImageActionClickPojo> listItems;
    TextViewProperties gridTextProperties;
    String featuresListFileName = "FeaturesList.properties";
    String listImageVisibility = "";
    /**
     * Properties file name per grid position, read by index in the click listener and in
     * openNextTemplate. It is created once with the fragment, is not cleared in this class, and is
     * passed to AppUtils.fillTemplateList together with listItems.
     */
    ArrayList<String> propertiesFileNames = new ArrayList<>();

    /**
     * Fallback styles for the value row, used by buildLabelProperties when its override flag is
     * off; set by loadLabelStyles.
     */
    private String defaultLabelTextColor = "";
    private String defaultLabelTextSize = "";
    private String defaultLabelTextStyle = "";

    /**
     * Fallback styles for rows two to four. loadLabelStyles reads the same three keys for this set
     * and the set above, so the two sets always hold equal values.
     */
    private String defaultTextColor = "";
    private String defaultTextSize = "";
    private String defaultTextStyle = "";

    /**
     * Comma-split api setting. Index 0 is sent as the request name and ProcessorCode, index 1 as
     * transactionType. Both entries must exist, so a value without a comma gives one entry and no
     * request is sent.
     */
    String[] recentOrderParams;
    /**
     * Comma-split data-to-load setting. Only entry 0 is checked: the value view_recent_order, in
     * any case, selects the recent-order request over the pop-up path.
     */
    String[] dataToLoadApis;

    /**
     * Static, so the latest recent-transaction list can be reached without this instance. Each
     * successful loadRecentTransactions call replaces it, and it keeps the last list after the
     * fragment is gone.
     */
    public static ArrayList<TransactionData> transactionList;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application and the template file are fetched again so the values are current
        // whenever the fragment comes back.
        app = (ObayPayApplication) getActivity().getApplication();
        templateProperties = app.loadProperties(parentTemplateFileName);
        // Recomputes the relative time since the recent list was last stamped. lastUpdatedText was
        // set by applyStyles during onCreateView, which runs before the first onResume.
        recentLastUpdatedView.setText(formatWithDate(lastUpdatedText));
        androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
        AppLogger.debug(TAG, "Count is " + fm.getBackStackEntryCount());
        androidx.fragment.app.Fragment currentFragment = fm.findFragmentById(
                R.id.navigation_template_content_framelayout);
        AppLogger.debug(TAG, "currentFragment is " + currentFragment.getClass().getName());
        androidx.fragment.app.Fragment homeTemplate = null;
        // A new instance of the configured home template is built only to compare class names.
        // When the fragment in the content frame is of that class,
        // FragmentTemplates.clearBackStackExceptFirst is called and the drawer indicator is turned
        // on.
        homeTemplate = FragmentTemplates.createParentTemplate(
                ObayPayApplication.instance.getHomePageName());
        if (currentFragment.getClass().getName().equals(homeTemplate.getClass().getName())) {
            FragmentTemplates.clearBackStackExceptFirst();
            LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
        }
        // The preference holds "label_id_gridview" or "label_id_listview", as the view-creation path reads it.
        if (app.getPreference("home_screen").equalsIgnoreCase("label_id_gridview")) {
            // Grid path: the feature list is rebuilt and a new adapter is attached on each resume.
            // The item click listener set in onCreateView stays on this same GridView, so it is
            // not set again here.
            gridView = (GridView) rootView.findViewById(R.id.gridViewCustom);
            gridView.setVisibility(View.VISIBLE);
            transactionListView.setVisibility(View.GONE);
            featuresProperties = app.loadProperties(featuresListFileName);
            loadFeatures();
            SlideMenuAdapter adapter = new SlideMenuAdapter(
                    listItems, getActivity(),
                    app, gridTextProperties, "Top", listImageVisibility);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (app.getPreference("home_screen").equalsIgnoreCase("label_id_listview")) {
            // List path: the not-available text is hidden first, and loadRecentTransactions shows
            // it again only if the database returns an empty list.
            notAvailableView.setVisibility(View.GONE);
            loadRecentTransactions();
        }
        // Refreshes the shared static label table from the application instance on each resume.
        ObayPayApplication.labelProperties = ObayPayApplication.instance.getLabelProperties();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first steps share one try block. If one of them throws, the rest of the block is
        // skipped and the error is only logged, and the code after the block still runs.
        try {
            rootView = inflater.inflate(R.layout.parent_template5_1, container, false);
            app = (ObayPayApplication) getActivity().getApplication();
            templateProperties = app.loadProperties(parentTemplateFileName);
            // initViews must run before applyStyles and loadTitleBar, since those write into the
            // views it looks up. It also starts the profile picture download.
            initViews();
            applyStyles();
            loadTitleBar();
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
        transactionListView = (ListView) rootView.findViewById(R.id.listview_with_header_listview);
        // Order matters here. loadLabelStyles fills the default styles that the four label
        // builders fall back to. loadDataSources fills recentOrderParams and dataToLoadApis, which
        // openRecentOrder below and the refresh icon read.
        loadLabelStyles();
        loadDataSources(templateProperties);
        valueProperties = buildLabelProperties(templateProperties);
        label2Properties = buildLabel2Properties(templateProperties);
        label3Properties = buildLabel3Properties(templateProperties);
        label4Properties = buildLabel4Properties(templateProperties);
        // Grid path hides every part of the recent-transactions section, including both end views
        // and the refresh icon, and shows the feature grid instead.
        if (app.getPreference("home_screen").equalsIgnoreCase("label_id_gridview")) {
            gridView = (GridView) rootView.findViewById(R.id.gridViewCustom);
            gridView.setVisibility(View.VISIBLE);
            transactionListView.setVisibility(View.GONE);
            recentLastUpdatedView.setVisibility(View.GONE);
            recentHeaderView.setVisibility(View.GONE);
            refreshImageView.setVisibility(View.GONE);
            recentLastUpdateLayout.setVisibility(View.GONE);
            recentEndView.setVisibility(View.GONE);
            balanceEndView.setVisibility(View.GONE);
            featuresProperties = app.loadProperties(featuresListFileName);
            loadFeatures();
            SlideMenuAdapter adapter = new SlideMenuAdapter(
                    listItems, getActivity(),
                    app, gridTextProperties, "Top", listImageVisibility);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                        long arg3) {
                    // Any bank IFSC code left on the current transaction by an earlier flow is
                    // blanked before a new feature opens.
                    if (ObayPayApplication.instance.getCurrentTransaction() != null) {
                        ObayPayApplication.instance.getCurrentTransaction().setBankIFSCCode("");
                    }
                    Bundle bundle = new Bundle();
                    // When the feature list view setting is "1", AppUtils.buildTemplateBundle
                    // fills the bundle for this position from the feature arrays.
                    if (AppConfig.getFeatureListView().equalsIgnoreCase("1")) {
                        AppUtils.buildTemplateBundle(
                                featureNames, featureActions,
                                featureTemplates, featurePropertiesFiles, position, bundle);
                    }
                    // Example: tapping the third cell gives position 2, stored as the string "2".
                    // The same index picks the properties file name and the item's action event.
                    bundle.putString("selectedPosition", "" + position);
                    bundle.putString("PROPERTIES_FILE_NAME",
                            propertiesFileNames.get(position));
                    bundle.putString("nextTemplate", listItems.get(position).getActionEvent());
                    AppLogger.debug(TAG, "Fragment name is" +
                            listItems.get(position).getActionEvent());
                    // The fragment built here is only stored in currentTemplate. Navigation goes
                    // through openNextTemplate, which passes the action event name to
                    // ActionHandler.
                    currentTemplate =
                            FragmentTemplates.createParentTemplate(
                                    listItems.get(position).getActionEvent());
                    // Navigation happens when the setting is "0", or when it is "1" and
                    // buildTemplateBundle put a featureListArray into the bundle. With "1" and no
                    // array, or with any other setting, the tap does nothing more.
                    if ((AppConfig.getFeatureListView().equalsIgnoreCase("1") &&
                            bundle.getStringArray("featureListArray") != null) ||
                            AppConfig.getFeatureListView().equalsIgnoreCase("0")) {
                        openNextTemplate(bundle, position);
                    }
                }
            });
        } else if (app.getPreference("home_screen").equalsIgnoreCase("label_id_listview")) {
            loadRecentTransactions();
        }
        // Runs on every view creation, whichever path was taken. It sends the recent-order request
        // only when dataToLoadApis and recentOrderParams allow it.
        openRecentOrder();
        // Returning true consumes each touch that reaches the root view, so it is not passed on to
        // views lying beneath this fragment's layout.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onSuccess(ResponseCallback callback) {
        // Only a TransactionResponse triggers a reload of the recent list; other callback types
        // are ignored.
        if (callback instanceof TransactionResponse) {
            onEventReload((TransactionResponse) callback);
        }
    }

    /**
     * Has no body, so an error response changes nothing on this screen.
     */
    @Override
    public void onError(TransactionResponse trnsResponse) {
    }

    @Override
    public void onFailure(String callerId, String transactionId, String reason) {
        // The reason text is shown as given, in a toast on the host activity.
        AppUtils.showToast(getActivity(), reason);
    }

    @Override
    public void handleDialogs(ArrayList<Dialog> dialogs, boolean isBackPressRequired,
                              String errorCode, TransactionResponse response) {
        // Every dialog passed in is dismissed, and the application-wide dialog list is cleared,
        // before the error code is checked.
        AppLogger.debug(TAG, "FROM ParentTemplate5 onDialogFinished");
        for (int i = 0; i < dialogs.size(); i++) {
            dialogs.get(i).dismiss();
        }
        try {
            ObayPayApplication.instance.dialogs.clear();
            // Only code 0040 changes the screen: it reloads the list, stamps the
            // recent-transactions update time and rebuilds the last-updated text. Code 0038 has an
            // empty branch, and any other code or a blank one does nothing.
            if (!AppUtils.isBlank(errorCode)) {
                if ("0040".equalsIgnoreCase(errorCode)) {
                    loadRecentTransactions();
                    long timeInMilliseconds = System.currentTimeMillis();
                    PreferencesHelper.initPreferences(getActivity());
                    // The stamp must be stored before formatWithDate runs, because that method
                    // reads it back. The text then measures from this moment.
                    PreferencesHelper.setRecentTransactionsLastUpdate(timeInMilliseconds);
                    recentLastUpdatedView.setText(formatWithDate(lastUpdatedText));
                } else if ("0038".equalsIgnoreCase(errorCode)) {
                }
            }
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * Puts the nextTemplate and properties-file entries for the given position again, so callers
     * need not have set them, then asks ActionHandler to navigate inside the content frame with
     * the bundle. position must be a valid index into both listItems and propertiesFileNames, or
     * get throws IndexOutOfBoundsException.
     */
    public void openNextTemplate(Bundle bundle, int position) {
        bundle.putString("nextTemplate", listItems.get(position).getActionEvent());
        bundle.putString("PROPERTIES_FILE_NAME", propertiesFileNames.get(position));
        ActionHandler.navigateToTemplate(getActivity().getSupportFragmentManager(),
                R.id.navigation_template_content_framelayout,
                propertiesFileNames.get(position), listItems.get(position).getActionEvent(), bundle,
                null);
    }

    /**
     * Reads the stored profile picture off the main thread, then shows it, or the default
     * add-picture drawable when nothing could be loaded. Started once from initViews.
     */
    public class DownloadProfilePicTask extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;

        @Override
        protected Void doInBackground(Void... params) {
            // loadProfileBitmap opens the database and decodes a file, which is why it runs here
            // and not on the UI thread.
            bitmap = loadProfileBitmap();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // A null bitmap covers both cases: no application logo, and no readable profile
                // file.
                if (bitmap != null) {
                    AppLogger.debug(TAG, "FROM DownloadProfilePic Bitmap !=null");
                    profileImageView.setImageBitmap(bitmap);
                } else {
                    AppLogger.debug(TAG, "FROM DownloadProfilePic Bitmap ==null");
                    // If the fragment is detached by now, getActivity returns null, and the
                    // resulting exception is only logged.
                    profileImageView.setImageDrawable(getActivity().getResources()
                            .getDrawable(R.drawable.userpic_add));
                }
            } catch (NullPointerException e) {
                AppLogger.error(TAG, "Error", e);
            } catch (Exception e) {
                AppLogger.error(TAG, "Error", e);
            }
        }
    }

    /**
     * This is not an override, and the intents are started on getActivity(). showPhotoChooser stores this
     * fragment in LoginAndSignupActivity.templateFragment so that the result can be routed back
     * here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out of the camera or gallery,
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            AppLogger.debug(TAG, "From data is not ============ null");
            if (requestCode == REQUEST_CAMERA) {
                AppLogger.debug(TAG, "From camera");
                AppLogger.debug(TAG, "From after  camera");
                // For the camera, the photo was written to the file behind cameraImageUri, so its
                // path is read from there and not from data.
                realPath = cameraImageUri.getPath();
            } else if (requestCode == SELECT_FILE) {
                if (data == null) {
                    AppLogger.debug(TAG, "From data is=========== null");
                } else {
                    // A gallery pick returns a content Uri, which ImagePathUtils turns into a file
                    // path that BitmapFactory can decode.
                    Uri imageUri = data.getData();
                    realPath = ImagePathUtils.getImagePath(getActivity(), imageUri);
                }
            }
            AppLogger.debug(TAG, "realPath is " + realPath);
            // The task starts for every RESULT_OK result. For request codes other than the two
            // known ones, it only shows and hides the progress bar, since doInBackground skips
            // them.
            CapturedImageTask task = new CapturedImageTask(realPath, requestCode);
            task.execute();
            AppLogger.debug(TAG, "Real path is =======" + realPath);
        }
    }

    /**
     * Decodes the chosen image at reduced size, applies its EXIF rotation, makes it the
     * application logo, stores its path as the login profile path and then shows it. The progress
     * bar stays visible for the whole run.
     */
    public class CapturedImageTask extends AsyncTask<String, Void, String> {
        int requestCode;
        Bitmap bitmap;
        String imagePath;

        public CapturedImageTask(String imagePath, int requestCode) {
            this.imagePath = imagePath;
            this.requestCode = requestCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the bar appears before decoding
            // starts.
            profileProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            AppLogger.debug(TAG, "Result code is " + requestCode);
            if (requestCode == REQUEST_CAMERA || requestCode == SELECT_FILE) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The decoder uses a power of two, so 6 acts as 4. Example: a 4000x3000 photo
                    // decodes to 1000x750, which keeps memory use low.
                    options.inSampleSize = 6;
                    Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
                    AppLogger.debug(TAG, " from previewCapturedImage IMAGE PATH IS " +
                            imagePath);
                    // If decoding failed, rotateBitmap returns null. Nothing is then stored, and
                    // onPostExecute leaves the image view as it was.
                    Bitmap rotated = rotateBitmap(decoded, imagePath);
                    if (rotated == null) {
                        return null;
                    }
                    // The rotated bitmap becomes the application-wide logo, which
                    // loadProfileBitmap starts from the next time the fragment is created.
                    ObayPayApplication.instance.setLogo(rotated);
                    DatabaseManager userManager = new DatabaseManager();
                    try {
                        userManager.openWritableDatabase();
                        // The path is written to the database only when the bitmap above was
                        // decoded.
                        userManager.updateLoginProfilePath(imagePath);
                        AppLogger.debug("path  after saving db", imagePath);
                    } catch (SQLException e) {
                        AppLogger.error(TAG, "Error", e);
                    } catch (Exception e) {
                        AppLogger.error(TAG, "Error", e);
                    } finally {
                        // release runs in finally, so the database is released even when the
                        // update throws.
                        userManager.release();
                    }
                    // Set after the database step, which catches its own errors, so a failed write
                    // still shows the new picture.
                    bitmap = rotated;
                } catch (NullPointerException e) {
                    AppLogger.error(TAG, "Error", e);
                } catch (Exception e) {
                    AppLogger.error(TAG, "Error", e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // bitmap is null when decoding or rotation failed, and the view keeps its old image
            // then. The progress bar is hidden in every case where it exists.
            if (bitmap != null && profileImageView != null) {
                profileImageView.setImageBitmap(bitmap);
            }
            if (profileProgressBar != null) {
                profileProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a file Uri for a new timestamped JPEG path. The directory may be created, but the
     * image file itself is left for the camera to write.
     */
    public Uri createImageUri() {
        Uri imageUri = Uri.fromFile(createImageFile());
        return imageUri;
    }

    /**
     * The title text is the user's first name, not the configured label text. The configured
     * color, font and size apply only when the override value is "true" in any case. labelText and
     * both visibility values go to configureActionBar unchanged.
     */
    public void loadTitleBar() {
        String imageVisibility = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_titlebar_image_visibility");
        String labelVisibility = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_titlebar_label_visibility");
        String labelText = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_titlebar_label_text");
        String isCustomStyleRequired = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_titlebar_label_font_attributes_override");
        String titleBarLabelColor = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_titlebar_label_text_color");
        String titleBarLabelSize = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_titlebar_label_text_size");
        String titleBarLabelFont = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_titlebar_label_text_style");
        TextViewProperties properties = new TextViewProperties();
        String titleName = ObayPayApplication.instance.getFirstName();
        properties.setmText(titleName);
        if ("true".equalsIgnoreCase(isCustomStyleRequired)) {
            ObayPayApplication.instance.setTextViewProperties(properties,
                    titleBarLabelColor, titleBarLabelFont, titleBarLabelSize);
        }
        // The drawer and action bar switches are static calls on LoginAndSignupActivity, made only
        // when that activity hosts this fragment.
        if (getActivity() instanceof LoginAndSignupActivity) {
            LoginAndSignupActivity.setDrawerIndicatorEnabled(true);
            LoginAndSignupActivity.setActionBarShowing(true);
            LoginAndSignupActivity.setActionBarHomeVisible(true);
        }
        configureActionBar(labelVisibility, labelText, "false", imageVisibility, properties);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * featuresProperties must already be loaded, because the grid text style is built from it
     * first. listItems is replaced by a new list and filled only when the route model is
     * non-empty; with an empty route model the grid gets no items.
     */
    public void loadFeatures() {
        gridTextProperties = buildFeatureProperties(featuresProperties);
        listItems = new ArrayList<ListWithTextImageActionClickPojo>();
        listItems.clear();
        if (!TextUtils.isEmpty(ObayPayApplication.getRouteModel())) {
            AppUtils.fillTemplateList(featureNames, featureActions,
                    featureTemplates, featurePropertiesFiles, app, listItems,
                    propertiesFileNames);
        }
    }

    /**
     * Each background color has its own try block, so a color string that makes Color.parseColor
     * throw IllegalArgumentException skips only that one layout. A null value skips the call.
     */
    public void applyStyles() {
        String balanceLinearLayoutBackGroudColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_layout_back_ground_color");
        String recentLinearLayoutBackGroudColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_recent_layout_back_ground_color");
        String uniqueLastupdateBackGroudColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_unique_last_updated_layout_back_ground_color");
        try {
            if (balanceLayout != null && balanceLinearLayoutBackGroudColor != null) {
                balanceLayout.setBackgroundColor(Color.parseColor(balanceLinearLayoutBackGroudColor));
            }
        } catch (IllegalArgumentException e) {
            AppLogger.error(TAG, "Error", e);
        }
        try {
            if (recentLayout != null && recentLinearLayoutBackGroudColor != null) {
                recentLayout.setBackgroundColor(Color.parseColor(recentLinearLayoutBackGroudColor));
            }
        } catch (IllegalArgumentException e) {
            AppLogger.error(TAG, "Error", e);
        }
        try {
            if (uniqueBalanceLayout != null && uniqueLastupdateBackGroudColor != null) {
                uniqueBalanceLayout.setBackgroundColor(Color.parseColor(uniqueLastupdateBackGroudColor));
            }
        } catch (IllegalArgumentException e) {
            AppLogger.error(TAG, "Error", e);
        }
        String uniqueLastUpdatedText = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_unique_last_updated_text");
        String uniqueLastUpdatedTextColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_unique_last_updated_text_color");
        String uniqueLastUpdatedTextSize = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_unique_last_updated_text_size");
        String uniqueLastUpdatedTextFont = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_unique_last_updated_text_font");
        String balanceHeaderText = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_header_text");
        String balanceHeaderlColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_header_text_color");
        String balanceHeaderSize = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_header_text_size");
        String balanceHeaderFont = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_header_text_font");
        String userNameTextColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_login_user_name_text_color");
        String userNameTextSize = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_login_user_name_text_size");
        String userNameTextFont = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_login_user_name_text_font");
        String serverCurrencyColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_currency_symbol_text_color");
        String serverCurrencySize = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_currency_symbol_text_size");
        String serverCurrencyFont = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_currency_symbol_text_font");
        String balanceTextColor = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_balance_value_text_color");
        String balanceTextSize = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_balance_value_text_size");
        String balanceTextFont = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_balance_value_text_font");
        ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_balance_last_updated_text");
        String lastUpdatedTextColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_last_updated_text_color");
        String lastUpdatedTextSize = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_last_updated_text_size");
        String lastUpdatedTextFont = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_balance_last_updated_text_font");

        String recentHeaderText = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_recent_header_text");
        String recentHeaderlColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_recent_header_text_color");
        String recentHeaderSize = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_recent_header_text_size");
        String recentHeaderFont = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_recent_header_text_font");

        // This is kept in a field because onResume() and handleDialogs rebuild the recent "last updated"
        // text from it later.
        lastUpdatedText = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_recent_last_updated_text");
        String recentlastUpdatedTextColor = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_recent_last_updated_text_color");
        String recentlastUpdatedTextSize = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_recent_last_updated_text_size");
        String recentlastUpdatedTextFont = ObayPayApplication.instance.getPropertyValue(
                templateProperties,
                "parent_template5_recent_last_updated_text_font");

        // The unique last-updated line shows its configured text directly, with no relative time
        // appended.
        TextViewProperties properties = new TextViewProperties();
        properties.setmText(uniqueLastUpdatedText);
        properties.setmTextSize(uniqueLastUpdatedTextSize);
        properties.setmTextColor(uniqueLastUpdatedTextColor);
        properties.setmTextFont(uniqueLastUpdatedTextFont);
        AppUtils.applyTextViewProperties(lastUpdatedView, properties);

        TextViewProperties properties1 = new TextViewProperties();
        properties1.setmText(balanceHeaderText);
        properties1.setmTextSize(balanceHeaderSize);
        properties1.setmTextColor(balanceHeaderlColor);
        properties1.setmTextFont(balanceHeaderFont);

        // The balance header text read above is replaced by the translated welcome label before it
        // is applied, so only the header's styles come from the template.
        String name = AppUtils.translateLabel("label_id_prefix_welcome");
        properties1.setmText(name);
        AppUtils.applyTextViewProperties(balanceView, properties1);

        TextViewProperties properties2 = new TextViewProperties();
        // The currency view shows the dealer name, styled with the currency-symbol keys.
        properties2.setmText(ObayPayApplication.instance.getDealerNameValue());
        properties2.setmTextSize(serverCurrencySize);
        properties2.setmTextColor(serverCurrencyColor);
        properties2.setmTextFont(serverCurrencyFont);
        AppUtils.applyTextViewProperties(currencyView, properties2);

        TextViewProperties properties3 = new TextViewProperties();
        properties3.setmText(AppConfig.formatAmountWithoutSymbol(ObayPayApplication.instance.getBalance()));
        properties3.setmTextSize(balanceTextSize);
        properties3.setmTextColor(balanceTextColor);
        properties3.setmTextFont(balanceTextFont);

        TextViewProperties properties4 = new TextViewProperties();
        properties4.setmText(formatWithTime(this.lastUpdatedText));
        properties4.setmTextSize(lastUpdatedTextSize);
        properties4.setmTextColor(lastUpdatedTextColor);
        properties4.setmTextFont(lastUpdatedTextFont);

        TextViewProperties properties5 = new TextViewProperties();
        properties5.setmText(recentHeaderText);
        properties5.setmTextSize(recentHeaderSize);
        properties5.setmTextColor(recentHeaderlColor);
        properties5.setmTextFont(recentHeaderFont);
        AppUtils.applyTextViewProperties(recentHeaderView, properties5);

        TextViewProperties properties6 = new TextViewProperties();
        // Relative time since the recent list was last stamped, prefixed by the looked-up
        // lastUpdatedText label.
        properties6.setmText(formatWithDate(this.lastUpdatedText));
        properties6.setmTextSize(recentlastUpdatedTextSize);
        properties6.setmTextColor(recentlastUpdatedTextColor);
        properties6.setmTextFont(recentlastUpdatedTextFont);
        AppUtils.applyTextViewProperties(recentLastUpdatedView, properties6);

        TextViewProperties properties7 = new TextViewProperties();
        properties7.setmText(ObayPayApplication.instance.getFirstName());
        properties7.setmTextSize(userNameTextSize);
        properties7.setmTextColor(userNameTextColor);
        properties7.setmTextFont(userNameTextFont);
        AppUtils.applyTextViewProperties(userNameView, properties7);

        // The refresh icon's pop-up path uses these two values: nextTemplate names the pop-up to
        // create, and the properties file name goes into its arguments.
        nextTemplate = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_recent_transaction_refresh_image_next_template");
        nextTemplatePropertiesFile = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_recent_transaction_refresh_image_next_template_properties_file");
        String nextTemplateForBalance = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_balance_refresh_image_next_template");
        String nextTemplatePropertiesFileForBalance = ObayPayApplication.instance.getPropertyValue(templateProperties,
                "parent_template5_balance_refresh_image_next_template_properties_file");
        // The template value is a label key, which getProperty resolves into the display text.
        notAvailableText = ObayPayApplication.instance.getProperty(
                ObayPayApplication.instance.getPropertyValue(templateProperties,
                        "parent_template5_recent_transactions_not_available"));
        // The not-available message takes the recent last-updated styles, and its text is then
        // replaced with notAvailableText.
        AppUtils.applyTextViewProperties(notAvailableView, properties6);
        notAvailableView.setText(notAvailableText);
    }

    /**
     * method for build list item value
     */
    private TextViewProperties buildLabelProperties(Properties properties) {
        // Builds the style for the value row. Unlike rows two to four, its text is the raw
        // template value and is not looked up through getProperty. The row's own color, font and
        // size are used only when the font-attributes override passes AppUtils.isTextViewVisible;
        // otherwise the defaultLabel fields apply, so loadLabelStyles must have run first.
        TextViewProperties labelProperties = null;
        String mListItemValueText = "", mListItemValueVisiblity = "",
                mListItemValueTextColor = "", mListItemValueTextFont = "",
                mListItemValueTextSize = "", mListItemValueType = "", mListItemValueTextStyleOverride = "";
        labelProperties = new TextViewProperties();
        mListItemValueText = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_item_label_text");
        mListItemValueTextColor = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_item_label_text_color");
        mListItemValueTextFont = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_item_label_text_style");
        mListItemValueTextSize = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_item_label_text_size");
        mListItemValueVisiblity = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_item_label_visibility");
        mListItemValueTextStyleOverride = app
                .getPropertyValue(
                        properties,
                        "parent_template5_recent_transaction_list_item_label_text_font_attributes_override");
        boolean isListItemValueVisiblity = AppUtils
                .isTextViewVisible(mListItemValueVisiblity);
        AppLogger.debug(TAG, "isListItemValueVisiblity is"
                + isListItemValueVisiblity);
        mListItemValueType = app
                .getPropertyValue(
                        properties,
                        "parent_template5_recent_transaction_list_item_label_param_type");
        labelProperties.setmTextParamType(mListItemValueType);
        boolean mIsTextExitAsColumnInDB = AppUtils
                .isTextViewVisible(mListItemValueTextStyleOverride);

        labelProperties.setmText(mListItemValueText);
        labelProperties.setmTextParamType(mListItemValueType);
        labelProperties.setmIsTextViewVisibile(isListItemValueVisiblity);
        if (mIsTextExitAsColumnInDB) {
            labelProperties.setmTextColor(mListItemValueTextColor);
            labelProperties.setmTextFont(mListItemValueTextFont);
            labelProperties.setmTextSize(mListItemValueTextSize);
        } else {
            labelProperties.setmTextColor(defaultLabelTextColor);
            labelProperties.setmTextFont(defaultLabelTextStyle);
            labelProperties.setmTextSize(defaultLabelTextSize);
        }
        return labelProperties;
    }

    private void onEventReload(TransactionResponse trnsaxResponse) {
        // The response content is not used; the list is simply reloaded from the database.
        loadRecentTransactions();
    }

    /**
     * method for build features properties
     */
    private TextViewProperties buildFeatureProperties(Properties properties) {
        // Chooses between two key sets for the grid item text. When the font override equals
        // "false" in any case, the featureslist_template_item_text keys are used; for any other
        // value, such as "true", the featureslist_template_list_item_text keys are used. It also
        // stores the image visibility value in listImageVisibility for the grid adapter.
        TextViewProperties labelProperties = null;
        String labelVisibility = "", labelTextStyle = "", labelTextColor = "", labelTextSize = "";
        String mFeatureLabelvisibility = "", mFeatureLabelTextStyle = "", mFeatureLabelTextSize = "";
        String mFeatureLabelTextColor = "", mFeatureLabelTextStyleOverride = "";
        labelProperties = new TextViewProperties();
        // labelVisibility actually holds the item text size. It is passed in the size position of
        // setTextViewProperties.
        labelVisibility = app.getPropertyValue(properties,
                "featureslist_template_item_text_size");
        labelTextColor = app.getPropertyValue(properties, "featureslist_template_item_text_color");
        labelTextStyle = app.getPropertyValue(properties, "featureslist_template_item_text_fontStyle");
        mFeatureLabelTextColor = app
                .getPropertyValue(properties,
                        "featureslist_template_list_item_text_color");
        listImageVisibility = app
                .getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_IMAGE_VISIBILITY");
        mFeatureLabelTextSize = app.getPropertyValue(properties,
                "featureslist_template_list_item_text_size");
        mFeatureLabelTextStyle = app.getPropertyValue(properties,
                "featureslist_template_list_item_text_fontStyle");
        mFeatureLabelTextStyleOverride = app
                .getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_FONT_OVERRIDE");

        // The visibility value is passed as the raw string from the features file.
        labelProperties
                .setmIsTextViewVisibile(app
                        .getPropertyValue(properties, "FEATURESLIST_TEMPLATE_LIST_ITEM_TEXT_VISIBILITY"));
        if (mFeatureLabelTextStyleOverride.equalsIgnoreCase("false")) {
            ObayPayApplication.instance.setTextViewProperties(labelProperties,
                    labelTextColor, labelTextStyle,
                    labelVisibility);
        } else {
            ObayPayApplication.instance.setTextViewProperties(labelProperties,
                    mFeatureLabelTextColor, mFeatureLabelTextStyle,
                    mFeatureLabelTextSize);
        }
        return labelProperties;
    }

    private void loadDataSources(Properties properties) {
        // Of the values read here, only the api name and the data-to-load settings are kept, each
        // split on commas. Example: "A,B" gives recentOrderParams {"A","B"}; an empty value gives
        // one empty entry, so the check for more than one entry fails and no request is sent.
        String type = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_data_source_type");

        String siblingValue = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_data_web_service_api_name");
        recentOrderParams = siblingValue.split(",");

        String fieldOptionValue = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_has_action");
        String actionType = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_action_type");
        String newTemplate = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_next_template");
        String propertyFileName = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_next_template_properties_file");

        String longPressdata_web_service_api_name = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_longpress_data_web_service_api_name");
        String longPressaction_type = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_longpress_action_type");
        String longPressnext_template = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_longpress_next_template");
        String longPressnext_template_properties_file = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_longpress_next_template_properties_file");

        String data_to_load_webservice_api = app.getPropertyValue(properties,
                "parent_template5_recent_transaction_list_data_to_load_webservice_api");
        dataToLoadApis = data_to_load_webservice_api.split(",");

    }

    private void loadLabelStyles() {
        // Must run before the four label builders, which copy these fields into their styles.
        defaultLabelTextColor = app.getPropertyValue(templateProperties,
                "parent_template5_label_text_color");
        defaultLabelTextSize = app.getPropertyValue(templateProperties,
                "parent_template5_label_text_size");
        defaultLabelTextStyle = app.getPropertyValue(templateProperties,
                "parent_template5_label_text_style");
        defaultTextColor = app.getPropertyValue(templateProperties,
                "parent_template5_label_text_color");
        defaultTextSize = app.getPropertyValue(templateProperties,
                "parent_template5_label_text_size");
        defaultTextStyle = app.getPropertyValue(templateProperties,
                "parent_template5_label_text_style");
    }

    public void loadRecentTransactions() {
        // Replaces the static transactionList with the database's recent orders, passed through
        // AppUtils.takeFirst with the configured maximum parsed as an int. A non-numeric maximum
        // throws, and the error is only logged, leaving the list and views as they were.
        DatabaseManager manager = new DatabaseManager();
        try {
            manager.openWritableDatabase();
            transactionList = AppUtils.takeFirst(manager.getRecentOrders(),
                    Integer.parseInt(AppConfig.getMaxRecentRecords()));
            manager.release();
            // A null result changes nothing on screen. An empty one shows the not-available text.
            // Otherwise a new adapter is attached with the four row styles and a tab string.
            if (transactionList != null) {
                if (transactionList.size() > 0) {
                    transactionAdapter = new TransactionListAdapter5(getActivity(),
                            transactionList, valueProperties, label2Properties, label3Properties,
                            label4Properties, "\t", null);
                    transactionListView.setAdapter(transactionAdapter);
                    notAvailableView.setVisibility(View.GONE);
                } else {
                    notAvailableView.setVisibility(View.VISIBLE);
                }
            }
        } catch (SQLException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
    }

    /**
     * method for build list item two
     */
    private TextViewProperties buildLabel2Properties(Properties properties) {
        // Same scheme as the value row, with two differences: the text is resolved through
        // getProperty, and the fallback styles are defaultTextColor, defaultTextStyle and
        // defaultTextSize.
        TextViewProperties labelProperties = null;
        String mListItem2Text = "", mListItem2Status = "", mListItem2TextColor = "", mListItem2TextFont = "", mListItem2TextSize = "", mListItem2Type = "",
                mListItem2TextStyleOverride = "";
        labelProperties = new TextViewProperties();
        mListItem2Text = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label2_text");
        mListItem2TextColor = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label2_text_color");
        mListItem2TextFont = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label2_text_style");
        mListItem2TextSize = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label2_text_size");
        mListItem2Status = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label2_visibility");
        mListItem2TextStyleOverride = app
                .getPropertyValue(
                        properties,
                        "parent_template5_recent_transaction_list_item_label2_text_font_attributes_override");
        boolean isListItem2Visiblity = AppUtils
                .isTextViewVisible(mListItem2Status);
        AppLogger.debug(TAG, "isListItemValueVisiblity is"
                + isListItem2Visiblity);
        mListItem2Type = app
                .getPropertyValue(
                        properties,
                        "parent_template5_recent_transaction_list_item_label2_param_type");
        labelProperties.setmTextParamType(mListItem2Type);
        boolean mIsTextExitAsColumnInDB = AppUtils
                .isTextViewVisible(mListItem2TextStyleOverride);

        labelProperties.setmText(app.getProperty(mListItem2Text));
        labelProperties.setmIsTextViewVisibile(isListItem2Visiblity);
        if (mIsTextExitAsColumnInDB) {
            labelProperties.setmTextColor(mListItem2TextColor);
            labelProperties.setmTextFont(mListItem2TextFont);
            labelProperties.setmTextSize(mListItem2TextSize);
        } else {
            labelProperties.setmTextColor(defaultTextColor);
            labelProperties.setmTextFont(defaultTextStyle);
            labelProperties.setmTextSize(defaultTextSize);
        }
        return labelProperties;
    }

    /**
     * method for build list item three
     */
    private TextViewProperties buildLabel3Properties(Properties properties) {
        // Same as buildLabel2Properties, using the label3 keys for the third row.
        TextViewProperties labelProperties = null;
        String mListItem3Text = "", mListItem3Status = "", mListItem3TextColor = "", mListItem3TextFont = "", mListItem3TextSize = "", mListItem3Type = "",
                mListItem3TextStyleOverride = "";
        labelProperties = new TextViewProperties();
        mListItem3Text = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label3_text");
        mListItem3TextColor = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label3_text_color");
        mListItem3TextFont = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label3_text_style");
        mListItem3TextSize = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label3_text_size");
        mListItem3Status = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label3_visibility");
        mListItem3TextStyleOverride = app
                .getPropertyValue(
                        properties,
                        "parent_template5_recent_transaction_list_item_label3_text_font_attributes_override");
        boolean isListItem3Visiblity = AppUtils
                .isTextViewVisible(mListItem3Status);
        AppLogger.debug(TAG, "isListItem three Visiblity is"
                + isListItem3Visiblity);
        mListItem3Type = app
                .getPropertyValue(
                        properties,
                        "parent_template5_recent_transaction_list_item_label3_param_type");
        labelProperties.setmTextParamType(mListItem3Type);
        boolean mIsTextExitAsColumnInDB = AppUtils
                .isTextViewVisible(mListItem3TextStyleOverride);
        labelProperties.setmText(app.getProperty(mListItem3Text));
        labelProperties.setmIsTextViewVisibile(isListItem3Visiblity);
        if (mIsTextExitAsColumnInDB) {
            labelProperties.setmTextColor(mListItem3TextColor);
            labelProperties.setmTextFont(mListItem3TextFont);
            labelProperties.setmTextSize(mListItem3TextSize);
        } else {
            labelProperties.setmTextColor(defaultTextColor);
            labelProperties.setmTextFont(defaultTextStyle);
            labelProperties.setmTextSize(defaultTextSize);
        }
        return labelProperties;
    }

    /**
     * method for build list item four
     */
    private TextViewProperties buildLabel4Properties(Properties properties) {
        // Same as buildLabel2Properties, using the label4 keys for the fourth row.
        TextViewProperties labelProperties = null;
        String mListItem4Text = "", mListItem4Status = "", mListItem4TextColor = "", mListItem4TextFont = "", mListItem4TextSize = "", mListItem4Type = "",
                mListItem4TextStyleOverride = "";
        labelProperties = new TextViewProperties();
        mListItem4Text = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label4_text");
        mListItem4TextColor = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label4_text_color");
        mListItem4TextFont = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label4_text_style");
        mListItem4TextSize = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label4_text_size");
        mListItem4Status = app
                .getPropertyValue(properties,
                        "parent_template5_recent_transaction_list_item_label4_visibility");
        mListItem4TextStyleOverride = app
                .getPropertyValue(
                        properties,
                        "parent_template5_recent_transaction_list_item_label4_text_font_attributes_override");
        boolean isListItem4Visiblity = AppUtils
                .isTextViewVisible(mListItem4Status);
        AppLogger.debug(TAG, "isListItem four visibility is"
                + isListItem4Visiblity);
        mListItem4Type = app
                .getPropertyValue(
                        properties,
                        "parent_template5_recent_transaction_list_item_label4_param_type");
        labelProperties.setmTextParamType(mListItem4Type);
        boolean mIsTextExitAsColumnInDB = AppUtils
                .isTextViewVisible(mListItem4TextStyleOverride);
        labelProperties.setmText(app.getProperty(mListItem4Text));
        labelProperties.setmIsTextViewVisibile(isListItem4Visiblity);
        if (mIsTextExitAsColumnInDB) {
            labelProperties.setmTextColor(mListItem4TextColor);
            labelProperties.setmTextFont(mListItem4TextFont);
            labelProperties.setmTextSize(mListItem4TextSize);
        } else {
            labelProperties.setmTextColor(defaultTextColor);
            labelProperties.setmTextFont(defaultTextStyle);
            labelProperties.setmTextSize(defaultTextSize);
        }
        return labelProperties;
    }

    private String formatWithTime(String string) {
        // Builds the label, a space, then the time since the balance update time kept in
        // preferences. string is looked up through getProperty, and string itself is used if that
        // gives null or empty text. Example: an unresolved key k gives k, a space and the timeAgo
        // text. Any exception returns "0".
        String message = "0";
        try {
            PreferencesHelper.initPreferences(getActivity());
            message = AppUtils.timeAgo(PreferencesHelper.getBalanceLastUpdate());
            String text = ObayPayApplication.instance.getProperty(string);
            if (TextUtils.isEmpty(text)) {
                text = string;
            }
            message = text + " " + message;
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
            message = "0";
        }
        return message;
    }

    private String formatWithDate(String string) {
        // Same as formatWithTime, but measured from the recent-transactions update time, which
        // handleDialogs stamps.
        String message = "0";
        try {
            PreferencesHelper.initPreferences(getActivity());
            message = AppUtils.timeAgo(PreferencesHelper.getRecentTransactionsLastUpdate());
            String text = ObayPayApplication.instance.getProperty(string);
            if (TextUtils.isEmpty(text)) {
                text = string;
            }
            message = text + " " + message;
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
            message = "0";
        }
        return message;
    }

    private void initViews() {
        // Looks up every view, gives the profile image the default picture and hides it, then
        // starts DownloadProfilePicTask. The task's result arrives later on the UI thread, after
        // this method has finished.
        profileImageView = (ImageView) rootView.findViewById(R.id.imageView1);
        profileImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.userpic_add));
        profileImageView.setVisibility(View.GONE);
        new DownloadProfilePicTask().execute();
        profileProgressBar = (ProgressBar) rootView.findViewById(R.id.profile_pic_progressBar1);
        LinearLayout parentLinearLayout = (LinearLayout) rootView.findViewById(R.id.balance_tempalte_parent_linear_layout);
        balanceLayout = (LinearLayout) rootView.findViewById(R.id.balance_template_linear_layout);
        balanceLayout.setVisibility(View.GONE);
        recentLayout = (LinearLayout) rootView.findViewById(R.id.balance_template_recent_linear_layout);
        uniqueBalanceLayout = (RelativeLayout) rootView.findViewById(R.id.balance_template_unique_balnce_update_relative_layout);
        recentLastUpdateLayout = (RelativeLayout) rootView.findViewById(R.id.blance_template_recent_last_update_relative_layout);
        lastUpdatedView = (CommonTextView) rootView.findViewById(R.id.balance_template_unique_balnce_lastUpdated_textview);
        userNameView = (CommonTextView) rootView.findViewById(R.id.balance_template_login_user_name_textview);
        balanceView = (CommonTextView) rootView.findViewById(R.id.balance_template_blance_textview);
        currencyView = (CommonTextView) rootView.findViewById(R.id.balance_template_balnce_currency_textview);
        CommonTextView balanceValue = (CommonTextView) rootView.findViewById(R.id.balance_template_balnce_value);
        recentHeaderView = (CommonTextView) rootView.findViewById(R.id.balance_template_recent_text_view);
        recentLastUpdatedView = (CommonTextView) rootView.findViewById(R.id.balance_template_recent_last_updated_textview);
        ImageView uniqueRefreshImageView = (ImageView) rootView.findViewById(R.id.balance_template_unique_balance_refresh_imageview);
        refreshImageView = (ImageView) rootView.findViewById(R.id.balance_template_recent_last_updated_refresh_image_view);
        balanceEndView = rootView.findViewById(R.id.balance_template_balance_end_view);
        recentDividerView = rootView.findViewById(R.id.balance_template_recent_divider_view);
        recentEndView = rootView.findViewById(R.id.balance_template_recent_end_view);
        notAvailableView = (TextView) rootView.findViewById(R.id.textView_notavailable);

        // Approach type 2 shows the unique balance-update layout and hides the recent update row
        // and divider; 1 does the reverse. A blank value or another number leaves the layout
        // defaults. A non-numeric value makes parseInt throw; onCreateView's catch logs it, and
        // applyStyles, loadTitleBar and the listeners below are skipped.
        String approachType = app.getPropertyValue(templateProperties,
                "parent_template5_approach_type");
        if (!AppUtils.isBlank(approachType)) {
            int approach = Integer.parseInt(approachType);
            if (approach == 2) {
                uniqueBalanceLayout.setVisibility(View.VISIBLE);
                recentLastUpdateLayout.setVisibility(View.GONE);
                recentDividerView.setVisibility(View.GONE);
            }
            if (approach == 1) {
                uniqueBalanceLayout.setVisibility(View.GONE);
                recentLastUpdateLayout.setVisibility(View.VISIBLE);
                recentDividerView.setVisibility(View.VISIBLE);
            }
        }
        refreshImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same condition and request as openRecentOrder, so a tap repeats the request made
                // at view creation, with this fragment as the listener.
                if (dataToLoadApis != null && dataToLoadApis.length > 0 &&
                        dataToLoadApis[0].equalsIgnoreCase("view_recent_order")) {
                    if (recentOrderParams != null && recentOrderParams.length > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ProcessorCode", recentOrderParams[0]);
                        bundle.putString("transactionType", recentOrderParams[1]);
                        ActionHandler.submitRequest(recentOrderParams[0],
                                bundle, getActivity(),
                                ParentTemplate5Fragment2.this);
                    }
                } else {
                    // Otherwise nextTemplate names a pop-up dialog template. It is registered
                    // under the fixed key PopUpTemplate1 before the null check, and this fragment
                    // becomes the shared dataHelper.
                    androidx.fragment.app.DialogFragment newFragment = FragmentTemplates
                            .createPopUpDialog(nextTemplate);
                    ObayPayApplication.popUpTemplates.put("PopUpTemplate1", (common.template.api.PopUpTemplate) newFragment);

                    if (newFragment != null) {
                        ObayPayApplication.dataHelper = ParentTemplate5Fragment2.this;
                        Bundle bundle = new Bundle();
                        bundle.putString("PROPERTIES_FILE_NAME", nextTemplatePropertiesFile);
                        // The properties file name is merged into any existing arguments instead
                        // of replacing them.
                        if (newFragment.getArguments() != null) {
                            newFragment.getArguments().putAll(bundle);
                        } else {
                            newFragment.setArguments(bundle);
                        }
                        // isVisible keeps the same dialog fragment from being shown again while it
                        // is already on screen.
                        if (!newFragment.isVisible()) {
                            newFragment.show(getActivity().getSupportFragmentManager(), "");
                        }
                    }
                }
            }
        });

        profileImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Any exception from building or showing the chooser is swallowed without being
                // logged.
                try {
                    showPhotoChooser();
                } catch (Exception e) {
                }
            }
        });
    }

    private Bitmap loadProfileBitmap() {
        // Starts from the application logo. When the stored profile path is non-empty and the file
        // exists, it replaces the logo with a 96x96 thumbnail turned by the file's EXIF
        // orientation; if rotation fails, the result is null and the default drawable is shown.
        // The database is opened around the lookup and released in finally.
        Bitmap bitmap = ObayPayApplication.instance.getLogo();
        DatabaseManager manager = new DatabaseManager();
        try {
            manager.openWritableDatabase();
            String imagePath = ObayPayApplication.getUserDetail("profile_path");
            if (!TextUtils.isEmpty(imagePath)) {
                File imgFile = new File(imagePath);
                if (imgFile.exists()) {
                    bitmap = createThumbnail(imgFile.getAbsolutePath());
                    bitmap = rotateBitmap(bitmap, imagePath);
                    AppLogger.debug("URI from setImageDB", imagePath);
                }
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        } finally {
            manager.release();
        }
        return bitmap;
    }

    /**
     * Returns a new bitmap turned clockwise by the angle getImageRotation reads from the given
     * path. A null bitmap makes getWidth throw; the exception is caught and null is returned.
     * Example: a 1000x750 bitmap with a 90 degree tag comes back 750x1000.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, String imageUri) {
        Bitmap rotated = null;
        try {
            int orientation = getImageRotation(imageUri);
            AppLogger.debug(TAG, "Orientation is ====" + orientation);
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (NullPointerException e) {
            AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
            AppLogger.error(TAG, "Error", e);
        }
        return rotated;
    }

    /**
     * Decodes the whole file at full size, then ThumbnailUtils scales and center-crops it to 96 by
     * 96 pixels.
     */
    public static Bitmap createThumbnail(final String path) {
        return ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeFile(path),
                96,
                96);
    }

    /**
     * Maps the EXIF orientation tag to degrees: 90, 180 or 270 for the three rotation tags. It
     * returns 0 for a missing tag, for any other tag value, and for a file that cannot be read,
     * since the IOException is caught.
     */
    public static int getImageRotation(String imgPath) {
        int rotation = 0;
        try {
            File imgFile = new File(imgPath);
            ExifInterface exif = new ExifInterface(imgFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            AppLogger.error(TAG, "Error", e);
        }
        return rotation;
    }

    /**
     * Returns a path for a new JPEG named IMG_ plus the current millisecond count, for example
     * IMG_123.jpg at 123 ms, in a subfolder of the shared Pictures directory. The folder is
     * created if missing; if that fails, the external storage root is used instead.
     */
    private static File createImageFile() {
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Acme ProfilePic");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                AppLogger.debug("Acme ProfilePic", "Oops! Failed create "
                        + "Acme ProfilePic" + " directory");
                mediaStorageDir = new File(Environment
                        .getExternalStorageDirectory().toString());
            }
        }
        String timeStamp = "" + System.currentTimeMillis();
        File outputMediaFile = new File(mediaStorageDir.getPath()
                + File.separator + "IMG_"
                + timeStamp + ".jpg");
        return outputMediaFile;
    }

    /**
     * Submits the request only when entry 0 of dataToLoadApis is view_recent_order and
     * recentOrderParams has at least two entries. The first entry is both the request name and
     * ProcessorCode, the second is the transactionType.
     */
    private void openRecentOrder() {
        if (dataToLoadApis != null && dataToLoadApis.length > 0 &&
                dataToLoadApis[0].equalsIgnoreCase("view_recent_order")) {
            if (recentOrderParams != null && recentOrderParams.length > 1) {
                Bundle bundle = new Bundle();
                bundle.putString("ProcessorCode", recentOrderParams[0]);
                bundle.putString("transactionType", recentOrderParams[1]);
                System.out.println("rececnt orderrrrr --------- -- - -- - - - ");
                ActionHandler.submitRequest(recentOrderParams[0],
                        bundle, getActivity(),
                        ParentTemplate5Fragment2.this);
            }
        }
    }

    private void showPhotoChooser() {
        // Shows a three-item dialog with labels from getProperty. The fragment is stored in the
        // static templateFragment both when the dialog is built and again on each click.
        final CharSequence takePhoto = ObayPayApplication.instance.getProperty("label_id_take_Photo");
        final CharSequence chooseFromGallery = ObayPayApplication.instance.getProperty("label_id_choose_from_gallery");
        final CharSequence cancel = ObayPayApplication.instance.getProperty("label_id_cancel");
        CharSequence title = ObayPayApplication.instance.getProperty("label_id_add_photo");
        LoginAndSignupActivity.templateFragment = ParentTemplate5Fragment2.this;
        final CharSequence[] items = {
                takePhoto, chooseFromGallery, cancel};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                LoginAndSignupActivity.templateFragment = ParentTemplate5Fragment2.this;
                // Items are matched by comparing label text, so if two labels resolve to the same
                // text, the earlier branch is taken.
                if (items[item].equals(takePhoto)) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // A new timestamped path is made for every camera launch and kept in the
                    // static cameraImageUri.
                    cameraImageUri = createImageUri();
                    // The camera gets the file through the app's provider; cameraImageUri keeps
                    // its path for the result.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                            "com.lorratro.wc.salesman", new File(cameraImageUri.getPath())));
                    // Grants the camera app write access to the content Uri so it can save the
                    // photo there.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getActivity().startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals(chooseFromGallery)) {
                    // The gallery returns the picked image's content Uri in the result Intent,
                    // which onActivityResult turns into a path.
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    getActivity().startActivityForResult(
                            intent, SELECT_FILE);
                } else if (items[item]
                        .equals(cancel)) {
                    // Cancel only closes the dialog; no activity is started and no result follows.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
}
