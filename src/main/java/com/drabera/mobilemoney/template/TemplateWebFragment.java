/*
 * Shows a screen with a title label, a web view and two buttons, all set up from a properties file
 * named in the fragment arguments. onCreateView inflates the layout and calls bindViews, which
 * loads the properties and runs setupComponents. That sets visibilities, then calls
 * setupTextViews, setupButtons and setupWebView in that order, because the web view step applies
 * the holders the earlier steps filled and builds its page path from htmlText. A button click
 * copies that button's settings into the pending fields and calls runAction, which writes them
 * into the arguments bundle and hands off to ActionHandler. A successful TransactionResponse then
 * reaches navigateToPage, which reuses the action type from the last click.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/**
 * Child Template 9: a title text, a web view with HTML content and two action buttons.
 */
public class TemplateWebFragment extends ActionBarConfigurer
    implements DialogListener, HeartbeatListener, common.template.api.Template {

  /**
   * fragment tag
   */
  private static final String TAG = TemplateWebFragment.class.getSimpleName();
  /**
   * Static, so every instance of this fragment shares the flag and it outlives any one of them.
   * The web view client sets it when a finished page URL contains exit=y and clears it before each
   * in-view navigation.
   */
  public static boolean exitReached = false;
  WebView webView;
  ObayPayApplication app;
  /**
   * The pending fields hold what the last clicked button chose. runAction copies them into
   * arguments and navigateToPage reads pendingActionType, so a click has to come before either one
   * uses them.
   */
  String pendingProcessorCode;
  String pendingTransactionType;
  // to hold properties file name
  private String propertiesFileName;
  /**
   * Loaded in bindViews from the file named by PROPERTIES_FILE_NAME; each getPropertyValue lookup
   * in this class reads from it.
   */
  private Properties templateProperties;
  /**
   * The same Bundle object that getArguments returns, so the puts in runAction change the
   * fragment's own arguments.
   */
  Bundle arguments;
  private TextView titleView;
  private Button confirmButton;
  private Button backButton;
  View rootView;
  private TextViewProperties titleProperties;
  private TextViewProperties htmlProperties;
  private ButtonProperties confirmButtonProperties;
  private ButtonProperties backButtonProperties;
  String pendingActionType;
  String pendingNextTemplate;
  String pendingPropertiesFileName;
  String htmlVisibility;
  String htmlTextKey;
  String htmlText;
  String htmlTextColor;
  String htmlTextFont;
  String htmlTextSize;
  String htmlTextParamType;
  String titleStyleKey1, titleStyleKey2, titleStyleKey3;
  String titleLabelText;
  String titleVisibility;
  String titleText;
  String titleTextColor;
  String titleTextSize;
  String titleTextFont;
  String titleTextParamType;
  String authorizeAmountUrl;
  String backButtonTextVisibility;
  String confirmButtonActionType;
  String confirmButtonText;
  String confirmButtonTextVisibility;
  String backButtonText;
  String backButtonActionType;
  String backButtonAttributesOverride;
  String backButtonTextColor;
  String backButtonTextSize;
  String backButtonTextFont;
  String confirmButtonAttributesOverride;
  String confirmButtonTextColor;
  String confirmButtonTextSize;
  String confirmButtonTextFont;
  String backButtonArg1, backButtonArg2, backButtonArg3;
  String backButtonTextValue, confirmButtonTextValue;
  String backButtonBackgroundColor, confirmButtonBackgroundColor;
  String backButtonNextTemplate, confirmButtonNextTemplate;
  String backButtonNextPropertiesFileName, confirmButtonNextPropertiesFileName;
  /**
   * Each holds a button's web service setting split on commas. The first entry becomes the
   * processor code and the second, if present, becomes the transaction type.
   */
  String[] backButtonWebServiceApis, confirmButtonWebServiceApis;

  /**
   * navigate to next page
   */
  private void navigateToPage(TransactionResponse mo2ApiresposneMessage) {

    // A null response does nothing. Otherwise ActionHandler gets the current arguments and the
    // action type saved by the last click, along with the fragment manager of the attached
    // activity, which must be present.
    if (mo2ApiresposneMessage != null) {
      ActionHandler.processSuccessResponse(arguments,
          R.id.navigation_template_content_framelayout, getActivity(), pendingActionType, null,
          null, mo2ApiresposneMessage, this, null, getActivity().getSupportFragmentManager());
    }
  }

  /**
   * bind the views
   */
  private void bindViews() {
    // getting the properties file name
    app = ObayPayApplication.instance;
    arguments = getArguments();
    // The arguments must exist and carry PROPERTIES_FILE_NAME. The name is trimmed before loading,
    // so spaces around it do not matter.
    propertiesFileName = getArguments().getString("PROPERTIES_FILE_NAME");
    templateProperties = app.loadProperties(propertiesFileName.trim());
    AppLogger.debug("", "The peroperty file name is: " + propertiesFileName);
    AppLogger.debug("", "The peroperty fileis: " + templateProperties);
    // binding the views
    titleView = (TextView) rootView.findViewById(R.id.activationTextView1);
    webView = (WebView) rootView.findViewById(R.id.activationTextView2);
    // Cache and history are cleared each time the view is created, so the page is fetched afresh
    // and back history starts empty.
    webView.clearCache(true);
    webView.clearHistory();
    // LinkMovementMethod makes links in the title text respond to taps.
    titleView.setMovementMethod(LinkMovementMethod.getInstance());
    backButton = (Button) rootView.findViewById(R.id.activation_back_button);
    confirmButton = (Button) rootView.findViewById(R.id.activation_confirm_button);
    // code for setting the visibility for views
    setupComponents();
  }

  /**
   * This method is used for configure views and set visibility
   */
  private void setupComponents() {
    // initializing text views and buttons
    titleProperties = new TextViewProperties();
    // The four holders are created new here. setupTextViews and setupButtons fill them before
    // setupWebView applies them to the views.
    htmlProperties = new TextViewProperties();
    backButtonProperties = new ButtonProperties();
    confirmButtonProperties = new ButtonProperties();
    // getting the text view visibility
    titleLabelText = app.getPropertyValue(templateProperties,
        TemplateKeys.CHILD_TEMPLATE9_LABEL1_VISIBILITY);
    app.getPropertyValue(templateProperties,
        TemplateKeys.CHILD_TEMPLATE9_LABEL2_VISIBILITY);
    // getting the button visibility
    backButtonText = app.getPropertyValue(templateProperties,
        TemplateKeys.CHILD_TEMPLATE9_BUTTON1_VISIBILITY);
    confirmButtonText = app.getPropertyValue(templateProperties,
        TemplateKeys.CHILD_TEMPLATE9_BUTTON2_VISIBILITY);
    // setting the visibility
    app.setTextViewVisibility(titleLabelText, titleView);
    app.setButtonVisibility(backButtonText, backButton);
    app.setButtonVisibility(confirmButtonText, confirmButton);
    // setup the text views
    setupTextViews();
    // setup the buttons
    setupButtons();
    // setting styles for web view
    setupWebView();
  }

  /**
   * This method is used for setup buttons, apply button styles based on the template properties
   */
  private void setupButtons() {
    // getting the style format for buttons
    backButtonArg1 =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9ButtonTextColor);
    backButtonArg2 =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9ButtonTextSize);
    backButtonArg3 =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9ButtonTextStyle);
    // back button text
    backButtonTextValue = app.getProperty(TemplateKeys.labelIdBackbutton);
    // The button label comes from app.getProperty with a fixed key, not from templateProperties.
    backButtonProperties.setmBtnText(backButtonTextValue);
    // getting the style overridden or not
    backButtonAttributesOverride = app.getPropertyValue(templateProperties,
        TemplateKeys.CHILD_TEMPLATE9_BUTTON1_FONT_ATTRIBUTES_OVERRIDE);
    backButtonProperties.setmBtnAttributesOverride(backButtonAttributesOverride);
    // getting the button text-size
    backButtonTextSize =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button1TextSize);
    backButtonProperties.setmBtnTextSize(backButtonTextSize);
    // getting the button font-style
    backButtonTextFont =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button1TextStyle);
    backButtonProperties.setmBtnTextFont(backButtonTextFont);
    // getting the button text-color
    backButtonTextColor =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button1TextColor);
    backButtonProperties.setmBtnTextColor(backButtonTextColor);
    // getting the button background-color
    backButtonBackgroundColor = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Button1BackgroundColor);
    backButtonProperties.setmBtnBackGroundColor(backButtonBackgroundColor);
    // getting the button visibility
    backButtonTextVisibility =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button1TextVisibility);
    backButtonProperties.setmBtnTextVisibility(backButtonTextVisibility);
    // getting the button action type
    backButtonActionType =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button1ActionType);
    backButtonProperties.setmBtnActionType(backButtonActionType);
    // getting the button next Template key
    backButtonNextTemplate =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button1NextTemplate);
    backButtonProperties.setmBtnNextTemplate(backButtonNextTemplate);
    // getting the button next Template Properties file name
    backButtonNextPropertiesFileName = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Button1NextTemplatePropertiesFile);
    backButtonProperties.setmBtnNextTemplatePropertFileName(backButtonNextPropertiesFileName);
    // getting the button webservice api
    backButtonWebServiceApis = app
        .getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button1WebServiceApiName)
        .split(",");

    // split never returns null, but a value made only of commas, such as ",", splits to an empty
    // array, so this guard keeps index 0 from throwing. An empty string splits to one empty entry
    // instead.
    if (backButtonWebServiceApis.length > 0) {
      backButtonProperties.setmBTnWebServiceAPI(backButtonWebServiceApis[0]);
    }

    // confirm button
    confirmButtonTextValue = app.getProperty(TemplateKeys.labelIdConfirmbutton);
    confirmButtonProperties.setmBtnText(confirmButtonTextValue);
    // getting the style overridden or not
    confirmButtonAttributesOverride = app.getPropertyValue(templateProperties,
        TemplateKeys.CHILD_TEMPLATE9_BUTTON2_FONT_ATTRIBUTES_OVERRIDE);
    confirmButtonProperties.setmBtnAttributesOverride(confirmButtonAttributesOverride);
    // getting the button text-size
    confirmButtonTextSize =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button2TextSize);
    confirmButtonProperties.setmBtnTextSize(confirmButtonTextSize);
    // getting the button text-color
    confirmButtonTextColor =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button2TextColor);
    confirmButtonProperties.setmBtnTextColor(confirmButtonTextColor);
    // getting the button background-color
    confirmButtonBackgroundColor = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Button2BackgroundColor);
    confirmButtonProperties.setmBtnBackGroundColor(confirmButtonBackgroundColor);
    // getting the button font-style
    confirmButtonTextFont =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button2TextStyle);
    confirmButtonProperties.setmBtnTextFont(confirmButtonTextFont);
    // getting the button visibility
    confirmButtonTextVisibility =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button2TextVisibility);
    confirmButtonProperties.setmBtnTextVisibility(confirmButtonTextVisibility);
    // getting the button action type
    confirmButtonActionType =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button2ActionType);
    confirmButtonProperties.setmBtnActionType(confirmButtonActionType);
    // getting the button next Template key
    confirmButtonNextTemplate =
        app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button2NextTemplate);
    confirmButtonProperties.setmBtnNextTemplate(confirmButtonNextTemplate);
    // getting the button next Template Properties file name
    confirmButtonNextPropertiesFileName = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Button2NextTemplatePropertiesFile);
    confirmButtonProperties.setmBtnNextTemplatePropertFileName(confirmButtonNextPropertiesFileName);
    // getting the button webservice api
    confirmButtonWebServiceApis = app
        .getPropertyValue(templateProperties, TemplateKeys.childTemplate9Button2WebServiceApiName)
        .split(",");

    if (confirmButtonWebServiceApis.length > 0) {
      confirmButtonProperties.setmBTnWebServiceAPI(confirmButtonWebServiceApis[0]);
    }
    // styling buttons
    if (backButtonAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
      // When the override value matches TemplateKeys.false_value, the holder is passed to
      // setButtonProperties with the shared template size, color and style (backButtonArg2,
      // backButtonArg1, backButtonArg3). Any other value leaves only the per-button settings read
      // above.
      app.setButtonProperties(backButtonProperties, backButtonArg2, backButtonArg1, backButtonArg3);
    }

    if (confirmButtonAttributesOverride.equalsIgnoreCase(TemplateKeys.false_value)) {
      // The confirm holder gets the same three shared values as the back button.
      app.setButtonProperties(confirmButtonProperties, backButtonArg2, backButtonArg1, backButtonArg3);
    }
    // seting the onclick listener for buttons
    confirmButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        AppLogger.debug(TAG,
            "btn_horizental1 ON CLICK mBtn1Action is" + confirmButtonActionType);
        // Any exception from copying the settings or from runAction is caught and logged, so a
        // failed click leaves the screen as it is.
        try {
          // With a one-entry list there is no transaction type, so pendingTransactionType is
          // set to null.
          if (confirmButtonWebServiceApis.length > 0) {
            // The processor code changes only when an entry exists, so with an empty array the
            // value left by an earlier click stays.
            pendingProcessorCode = confirmButtonWebServiceApis[0];
          }

          if (confirmButtonWebServiceApis.length > 1) {
            pendingTransactionType = confirmButtonWebServiceApis[1];
          } else {
            pendingTransactionType = null;
          }

          pendingActionType = confirmButtonActionType;
          pendingNextTemplate = confirmButtonNextTemplate;
          pendingPropertiesFileName = confirmButtonNextPropertiesFileName;
          AppLogger.debug(TAG,
              "btn_horizental1 ON CLICK mBtn1Action is" + pendingActionType);
          // runAction reads the pending fields just assigned, so they must be set before this
          // call.
          TemplateWebFragment.this.runAction();
        } catch (NullPointerException e) {
          AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
          AppLogger.error(TAG, "Error", e);
        }
      }
    });
    // setting the onclick listener for buttons
    backButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        AppLogger.debug(TAG,
            "btn_horizental1 ON CLICK mBtn1Action is" + backButtonActionType);
        // Same steps as the confirm handler, using the back button's settings.
        try {
          if (backButtonWebServiceApis.length > 0) {
            pendingProcessorCode = backButtonWebServiceApis[0];
          }

          if (backButtonWebServiceApis.length > 1) {
            // For a setting of "A,B", the processor code is A and the transaction type is B.
            pendingTransactionType = backButtonWebServiceApis[1];
          } else {
            pendingTransactionType = null;
          }

          pendingActionType = backButtonActionType;
          pendingNextTemplate = backButtonNextTemplate;
          pendingPropertiesFileName = backButtonNextPropertiesFileName;
          AppLogger.debug(TAG,
              "btn_horizental1 ON CLICK mBtn1Action is" + pendingActionType);
          TemplateWebFragment.this.runAction();
        } catch (NullPointerException e) {
          AppLogger.error(TAG, "Error", e);
        } catch (Exception e) {
          AppLogger.error(TAG, "Error", e);
        }
      }
    });
  }

  /**
   * This method is used for setup text views, apply text styles based on the template properties
   */
  private void setupTextViews() {
    // getting the styles for text views
    titleStyleKey1 = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9LabelTextColor);
    titleStyleKey2 = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9LabelTextSize);
    titleStyleKey3 = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9LabelTextStyle);
    // getting the text view content values
    String titleLabelTextKey = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Label1);
    // The label-1 property holds a key, and the displayed text is looked up with it through
    // app.getProperty. htmlText below is found the same way.
    titleText = app.getProperty(titleLabelTextKey);
    titleProperties.setmText(titleText);
    // getting the text view style is overridden or not
    titleVisibility = app.getPropertyValue(templateProperties,
        TemplateKeys.CHILD_TEMPLATE9_LABEL1_FONT_ATTRIBUTES_OVERRIDE);
    // setmIsTextViewVisibile receives the label-1 font attributes override value, which also
    // decides the styling at the end of this method.
    titleProperties.setmIsTextViewVisibile(titleVisibility);
    // getting the text view color
    titleTextColor = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Label1Color);
    titleProperties.setmTextColor(titleTextColor);
    // getting the text view text-size
    titleTextSize = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Label1Size);
    titleProperties.setmTextSize(titleTextSize);
    // getting the text view font-style
    titleTextFont = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Label1Style);
    titleProperties.setmTextFont(titleTextFont);
    // getting the text view content param type
    titleTextParamType = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Label1ParamType);
    titleProperties.setmTextParamType(titleTextParamType);
    // getting the html text key
    htmlTextKey = app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Label2);
    // html text
    htmlText = app.getProperty(htmlTextKey);
    // Html.fromHtml parses htmlText for htmlProperties, while setupWebView uses the same raw
    // htmlText as part of an asset file name.
    htmlProperties.setHtmlText(Html.fromHtml(htmlText));
    // getting the style is overridden or not
    htmlVisibility = app.getPropertyValue(templateProperties,
        TemplateKeys.CHILD_TEMPLATE9_LABEL2_FONT_ATTRIBUTES_OVERRIDE);
    htmlProperties.setmIsTextViewVisibile(htmlVisibility);
    // getting the text view color
    htmlTextColor = app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Label2Color);
    htmlProperties.setmTextColor(htmlTextColor);
    // getting the text view size
    htmlTextSize = app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Label2Size);
    htmlProperties.setmTextSize(htmlTextSize);
    // getting the text view font-style
    htmlTextFont = app.getPropertyValue(templateProperties, TemplateKeys.childTemplate9Label2Style);
    htmlProperties.setmTextFont(htmlTextFont);
    // getting the text view param type
    htmlTextParamType = app.getPropertyValue(templateProperties,
        TemplateKeys.childTemplate9Label2ParamType);
    htmlProperties.setmTextParamType(htmlTextParamType);
    // styling text views
    if (titleVisibility.equalsIgnoreCase(TemplateKeys.false_value)) {
      // setTextViewProperties takes color, style, size. That order differs from
      // setButtonProperties, which takes size, color, style.
      app.setTextViewProperties(titleProperties, titleStyleKey1, titleStyleKey3, titleStyleKey2);
    }

    if (htmlVisibility.equalsIgnoreCase(TemplateKeys.false_value)) {
      // Both labels get the same shared title color, style and size when their override value
      // matches TemplateKeys.false_value.
      app.setTextViewProperties(htmlProperties, titleStyleKey1, titleStyleKey3, titleStyleKey2);
    }
  }

  /**
   * This method is used for setting web view settings
   */
  @SuppressLint({
      "NewApi", "SetJavaScriptEnabled", "DefaultLocale"
  })
  private void setupWebView() {
    // applying the properties to the title text view
    AppUtils.applyTextViewProperties(titleView, titleProperties);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // Getting the text zoom and setting
    webSettings.setTextZoom((int) (webSettings.getTextZoom() * 1.2));
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

    // These two settings exist from API 16 on, so on older devices the block is skipped.
    if (Build.VERSION.SDK_INT >= 16) {
      webSettings.setAllowFileAccessFromFileURLs(false);
      webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    String webData =
        "file:///android_asset/" + htmlText + "_"
            + ObayPayApplication.instance.getLanguage().toUpperCase(Locale.ROOT) + ".htm";

    if (AppConfig.isSdsPackage()) {
      webData =
          "file:///android_asset/" + htmlText + "_"
              + ObayPayApplication.instance.getLanguage().toUpperCase(Locale.ROOT) + ".htm";
    }

    AppLogger.debug(TAG, "WEB DATA IS " + webData);
    AppLogger.debug(TAG,
        "WEB DATA IS STATIC " + "file:///android_asset/HepAndFAQ_ENGLISH.htm");
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageFinished(WebView view, String url) {
        // The URL is lower-cased with Locale.ROOT before the check, so EXIT=Y also sets the flag.
        if (url.toLowerCase(Locale.ROOT).contains("exit=y")) {
          exitReached = true;
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each navigation clears the flag and loads inside this web view. Returning true tells the
        // WebView the app handled the URL, so no outside browser opens.
        exitReached = false;
        view.loadUrl(url);
        return true;
      }

    });

    // A non-empty authorize_amt_url argument is loaded instead of the asset page. If the argument
    // is absent, authorizeAmountUrl keeps any value it already had.
    if (arguments.containsKey("authorize_amt_url")) {
      authorizeAmountUrl = arguments.getString("authorize_amt_url");
    }

    if (authorizeAmountUrl != null && authorizeAmountUrl.length() > 0) {
      webView.loadUrl(authorizeAmountUrl);
    } else {
      webView.loadUrl(webData);
    }

    // applying button properties to the buttons
    AppUtils.applyButtonProperties(backButton, backButtonProperties);
    // Button styling comes last, after setupButtons has filled both holders.
    AppUtils.applyButtonProperties(confirmButton, confirmButtonProperties);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The title bar is set up again on each resume, not only in onCreateView, so its settings are
    // reapplied when the fragment returns to the foreground.
    setupTitleBar();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.child_template9, container, false);
    // binding the views
    bindViews();
    setupTitleBar();
    // consume touches so they do not reach views underneath
    rootView.setOnTouchListener(new View.OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    return rootView;
  }

  @Override
  public void onSuccess(ResponseCallback response) {
    // Only TransactionResponse results lead on to navigation; other response types are ignored.
    if (response instanceof TransactionResponse) {
      TransactionResponse mTresponse = (TransactionResponse) response;
      // navigate to next page
      navigateToPage(mTresponse);
    }
  }

  /**
   * Error responses are ignored on this screen.
   */
  @Override
  public void onError(TransactionResponse response) {
  }

  @Override
  public void onFailure(String errorCode, String errorType, String errrorMsg) {
    // A failure shows its message as a toast on the activity.
    AppUtils.showToast(getActivity(), errrorMsg);
  }

  @Override
  public void handleDialogs(ArrayList<Dialog> dialogs, boolean isDismisable, String dialogTag,
      TransactionResponse transactionResponse) {
    AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 9 onDialogFinished");
    // Passes the application's shared dialog list rather than the dialogs argument. It also passes
    // the error message of transactionResponse, which therefore must not be null.
    ActionHandler.onDialogFinished(ObayPayApplication.instance.dialogs, true, null,
        null, dialogTag, transactionResponse.getErrorMessage());
  }

  public void runAction() {
    // The pending values overwrite these keys in the shared arguments bundle, so a later click's
    // values replace an earlier one's, and a null pendingTransactionType is stored as null. The
    // bundle then goes to handleNextAction along with this fragment and the attached activity's
    // fragment manager.
    arguments.putString("PROPERTIES_FILE_NAME", pendingPropertiesFileName);
    arguments.putString("nextTempalteName", pendingNextTemplate);
    arguments.putString("ProcessorCode", pendingProcessorCode);
    arguments.putString("ProcessorCode", pendingProcessorCode);
    arguments.putString("transactionType", pendingTransactionType);
    ActionHandler.handleNextAction(pendingActionType, arguments, this,
        R.id.navigation_template_content_framelayout, getActivity(), TemplateWebFragment.this,
        getActivity().getSupportFragmentManager(), this, null);
  }
  public void setupTitleBar() {
    // Every title bar setting comes from templateProperties under fixed child_template9_titlebar
    // keys.
    String imageView = app.getPropertyValue(templateProperties, "child_template9_titlebar_image_visibility");
    String labelVisibility = app.getPropertyValue(templateProperties, "child_template9_titlebar_label_visibility");
    String labelText = app.getPropertyValue(templateProperties, "child_template9_titlebar_label_text");

    String fontAttributeOverRide = app.getPropertyValue(templateProperties, "child_template9_titlebar_label_font_attributes_override");
    String textColor = app.getPropertyValue(templateProperties, "child_template9_titlebar_label_text_color");
    String textStyle = app.getPropertyValue(templateProperties, "child_template9_titlebar_label_text_style");
    String textSize = app.getPropertyValue(templateProperties, "child_template9_titlebar_label_text_size");


    TextViewProperties headingLabelProperties = new TextViewProperties();
    headingLabelProperties.setmText(labelText);

    // Unlike setupTextViews and setupButtons, styling here runs when the override value is "true",
    // ignoring case.
    if("true".equalsIgnoreCase(fontAttributeOverRide)){
      app.setTextViewProperties(headingLabelProperties, textColor, textStyle, textSize);
    }
    
    try {
		// When the host is LoginAndSignupActivity, the drawer indicator is turned off. Any
		// exception is only logged, so configureActionBar still runs.
		if(getActivity() instanceof LoginAndSignupActivity){
			LoginAndSignupActivity.setDrawerIndicatorEnabled(false);
		}
	} catch (Exception e) {
		AppLogger.error(TAG, "Error", e);
	}

    configureActionBar(labelVisibility, labelText, "true", imageView, headingLabelProperties);
  }

}
