/*
 * Shows a status screen styled from a properties file, then leaves it automatically after a
 * configured delay. onCreateView runs loadProperties, findViews and populateViews in that order.
 * populateViews also stores the delay, the next template name and its properties file, which the
 * background thread from scheduleNextTemplate reads later. After the delay, that thread restarts
 * LoginAndSignupActivity, finishes the current activity, records the next template and file as the
 * application's home page, and finishes all activities. While waiting, the back key and all
 * touches on the root view are consumed.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.customwidgets.CommonTextView;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Properties;

@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate8Fragment extends androidx.fragment.app.Fragment implements DialogListener {

    /**
     * Static and overwritten by every onCreateView. The background thread uses it both as the
     * context for the new activity and as the activity to finish.
     */
    public static Activity currentActivity;
    private static final String LOG_TAG = ChildTemplate8Fragment.class.getName();
    private ObayPayApplication app;
    private Properties properties;
    /**
     * All five are set by populateViews. The last three are read by the scheduled thread after its
     * delay, so populateViews must have run before that thread starts.
     */
    private String loadingStatusText, loadingMessageText, durationAfterSuccess, nextTemplate, nextPropertiesFile;
    /**
     * The same bundle that getArguments returns, not a copy. The scheduled thread writes
     * PROPERTIES_FILE_NAME into it before handing it to the next fragment.
     */
    private Bundle arguments;
    private String imageName = "";
    String propertiesFileName;
    boolean imageVisible, statusVisible, messageVisible;
    View rootView;
    CommonTextView statusTextView, messageTextView;
    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.child_template8, container, false);
        currentActivity = getActivity();
        this.app = ObayPayApplication.instance;

        // Order matters here. populateViews needs the loaded properties and the views found by
        // findViews, and it sets the values that scheduleNextTemplate's thread reads.
        this.loadProperties();
        this.findViews();
        this.populateViews();

        // The switch is scheduled only when isAdded() holds and an activity was captured.
        if (this.isAdded() && currentActivity != null) {
            this.scheduleNextTemplate();
        }
        // The root view must hold focus for its key listener to receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed and only logged, so the user cannot leave this screen during
                // the delay. Other keys are passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AppLogger.debug(LOG_TAG, "KeyEvent.KEYCODE_BACK Pressed");
                    return true;
                } else {
                    return false;
                }
            }
        });

        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the root view, so nothing behind it
                // reacts while the screen is shown.
                return true;
            }
        });
        return rootView;
    }

    /**
     * The parameter order is color, font, size. Callers pass the template label style as the font.
     */
    private void applyTextStyle(TextViewProperties properties, String textColor, String textFont, String textSize) {
        properties.setmTextColor(textColor);
        properties.setmTextFont(textFont);
        properties.setmTextSize(textSize);
    }

    private void scheduleNextTemplate() {
        Thread showNextTemplate = new Thread() {

            public void run() {
                try {
                    // durationAfterSuccess is a delay in milliseconds, for example "3000" for
                    // three seconds. A null or non-numeric value raises NumberFormatException, and
                    // a negative one makes sleep throw IllegalArgumentException. Either way the
                    // error is logged, there is no wait, and the finally block still runs.
                    sleep(Long.parseLong(durationAfterSuccess));
                } catch (NumberFormatException nfe) {
                    AppLogger.error(LOG_TAG, "Error", nfe.fillInStackTrace());
                } catch (InterruptedException ie) {
                    AppLogger.error(LOG_TAG, "Error", ie.fillInStackTrace());
                } catch (Exception ex) {
                    AppLogger.error(LOG_TAG, "Error", ex.fillInStackTrace());
                } finally {
                    // The finally block runs whether the sleep finished or failed, so leaving the
                    // screen never depends on a valid delay.
                    try {
                        androidx.fragment.app.Fragment nextFragmentTemplate;

                        // When no template matches nextTemplate, the result is null and nothing
                        // further happens: no activity is started and no home page is recorded.
                        nextFragmentTemplate = FragmentTemplates.createParentTemplate(nextTemplate);

                        if (nextFragmentTemplate != null) {

                            // If this fragment had no arguments, this field is null here. The
                            // resulting NullPointerException is caught and logged below.
                            arguments.putString("PROPERTIES_FILE_NAME",
                                                nextPropertiesFile);

                            // Merges into an existing bundle on the new fragment, or attaches this
                            // one when it has none.
                            if (nextFragmentTemplate.getArguments() != null) {
                                nextFragmentTemplate.getArguments().putAll(arguments);
                            } else {
                                nextFragmentTemplate.setArguments(arguments);
                            }
                            AppLogger.debug(LOG_TAG, "Before starting Activity");

                            // The check runs after the delay, when the fragment may no longer be
                            // attached. The activity is started through this fragment, and the
                            // statically captured activity is then finished.
                            if (getActivity() != null) {
                                ChildTemplate8Fragment.this.startActivity(new Intent(currentActivity, LoginAndSignupActivity.class));
                                AppLogger.debug(LOG_TAG, "After starting Activity");
                                currentActivity.finish();
                            }
                            // The home page name and file are recorded even when no activity was
                            // started because the fragment was detached.
                            ObayPayApplication.instance.setHomePageName(nextTemplate);
                            ObayPayApplication.instance.setHomePagePropertyFile(nextPropertiesFile);
                            AppLogger.debug(LOG_TAG, "Property file is " + nextPropertiesFile);

                            ObayPayApplication.instance.finishAllActivities();

                        }
                    } catch (NullPointerException nullPointerException) {
                        AppLogger.error(LOG_TAG, "Error", nullPointerException.fillInStackTrace());
                    } catch (IllegalStateException ex) {
                        AppLogger.debug(LOG_TAG, "IllegalStateException Called");
                        AppLogger.error(LOG_TAG, "Error", ex.fillInStackTrace());
                    }
                }

            }
        };

        // The delay runs on this separate thread, so the main thread is not blocked while it
        // waits.
        showNextTemplate.start();
    }

    @Override
    public void handleDialogs(ArrayList<Dialog> dialogList, boolean isShowingDialog, String msg, TransactionResponse transactionResponse) {
        // Dialog callbacks are only logged on this screen.
        AppLogger.debug(LOG_TAG, "FROM ParentTemplate8 onDialogFinished");

    }

    private void loadProperties() {
        // With no arguments, neither propertiesFileName nor properties is set, and both stay null.
        arguments = getArguments();
        if (arguments != null) {
            propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
            AppLogger.debug(LOG_TAG, "PROPERTY NAME IS" + propertiesFileName);
            properties = this.app.loadProperties(propertiesFileName);
        }

    }

    public void findViews() {
        statusTextView = (CommonTextView) rootView.findViewById(R.id.child_template8_status_textView);
        messageTextView = (CommonTextView) rootView.findViewById(R.id.child_template8_message_textView);
        imageView = (ImageView) rootView.findViewById(R.id.child_template8_imageView);
    }

    private void populateViews() {

        //Getting common properties for the template
        String template_label_color = this.app.getPropertyValue(this.properties, "parent_template8_label_text_color");
        String template_label_size = this.app.getPropertyValue(this.properties, "parent_template8_label_text_size");
        String template_label_style = this.app.getPropertyValue(this.properties, "parent_template8_label_text_style");

        // Status and message follow the same rule. When the override flag is set, they use their
        // own color, size and style; otherwise they use the shared template label style.
        String status_color, status_size, status_style;
        status_color = this.app.getPropertyValue(this.properties, "parent_template8_status_text_color");
        status_size = this.app.getPropertyValue(this.properties, "parent_template8_status_text_size");
        status_style = this.app.getPropertyValue(this.properties, "parent_template8_status_text_style");
        loadingStatusText = this.app.getPropertyValue(this.properties, "parent_template8_loading_status_text");
        // isTextViewVisible turns the property text into a boolean. Here it reads the override
        // flag, not a visibility.
        boolean status_override = AppUtils.isTextViewVisible(this.app.getPropertyValue(this.properties, "parent_template8_status_font_attributes_override"));
        statusVisible = AppUtils.isTextViewVisible(this.app.getPropertyValue(this.properties, "parent_template8_status_visibility"));

        TextViewProperties statusLableProperties = new TextViewProperties();
        // loadingStatusText holds a key. getProperty resolves it a second time to get the text
        // actually shown.
        statusLableProperties.setmText(this.app.getProperty(loadingStatusText));
        if (status_override) {
            statusLableProperties.setmTextColor(status_color);
            statusLableProperties.setmTextSize(status_size);
            statusLableProperties.setmTextFont(status_style);
        } else {
            applyTextStyle(statusLableProperties, template_label_color, template_label_style, template_label_size);
        }
        if (statusVisible) {
            // Styling is applied only when the view is shown. A hidden view is just set to GONE
            // and keeps its layout defaults.
            AppUtils.applyTextViewProperties(statusTextView, statusLableProperties);
            statusTextView.setVisibility(View.VISIBLE);
        } else {
            statusTextView.setVisibility(View.GONE);
        }

        String message_color, message_size, message_style;
        loadingMessageText = this.app.getPropertyValue(this.properties, "parent_template8_loading_message_text");
        message_color = this.app.getPropertyValue(this.properties, "parent_template8_message_text_color");
        message_size = this.app.getPropertyValue(this.properties, "parent_template8_message_text_size");
        message_style = this.app.getPropertyValue(this.properties, "parent_template8_message_text_style");
        boolean message_override = AppUtils.isTextViewVisible(this.app.getPropertyValue(this.properties, "parent_template8_message_font_attributes_override"));
        messageVisible = AppUtils.isTextViewVisible(this.app.getPropertyValue(this.properties, "parent_template8_message_visibility"));

        TextViewProperties messageLableProperties = new TextViewProperties();
        // The same two-step lookup as for the status: the property gives a key, and getProperty
        // gives the displayed text.
        messageLableProperties.setmText(this.app.getProperty(loadingMessageText));
        if (message_override) {
            messageLableProperties.setmTextColor(message_color);
            messageLableProperties.setmTextSize(message_size);
            messageLableProperties.setmTextFont(message_style);
        } else {
            applyTextStyle(messageLableProperties, template_label_color, template_label_style, template_label_size);
        }
        if (messageVisible) {
            AppUtils.applyTextViewProperties(messageTextView, messageLableProperties);
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        imageName = this.app.getPropertyValue(this.properties, "parent_template8_image_name");
        imageVisible = AppUtils.isTextViewVisible(this.app.getPropertyValue(this.properties, "parent_template8_image_visibility"));
        if (imageVisible) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The drawable is set whatever the visibility, using the id that getDrawableId returns for
        // imageName.
        imageView.setImageResource(ObayPayApplication.instance.getDrawableId(imageName));

        // These three values drive the scheduled thread. The delay is parsed there, not here.
        durationAfterSuccess = this.app.getPropertyValue(this.properties, "parent_template8_duration_after_success");
        nextTemplate = this.app.getPropertyValue(this.properties, "parent_template8_next_template");
        nextPropertiesFile = this.app.getPropertyValue(this.properties, "parent_template8_next_template_properties_file");
    }
}
