/*
 * Hosts a child template inside a parent frame and styles the action bar from a properties file.
 * onCreateView loads the properties named by PROPERTIES_FILE_NAME, applies the title bar and the
 * background colors, then builds the child named in the properties. The child gets a copy of this
 * fragment's arguments, redirected to its own properties file, and is placed through the child
 * fragment manager. onResume reapplies the title bar. Touches on the root view are reported to
 * BaseActionBarActivity.instance as user interaction and then consumed.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.BaseActionBarActivity;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.wc.salesman.R;

import java.util.Properties;

@SuppressLint("ClickableViewAccessibility")
public class ParentTemplate7Fragment extends ActionBarConfigurer implements View.OnTouchListener {

    private static final String LOG_TAG = ParentTemplate7Fragment.class.getName();
    /**
     * Taken from the hosting activity in onCreateView. Every property lookup and the properties
     * load go through it.
     */
    ObayPayApplication application;
    View rootView;
    /**
     * A copy of this fragment's arguments made by loadTemplateProperties, or null when there are
     * none.
     */
    Bundle arguments;
    String childTemplateName = "", childPropertiesFileName = "";
    androidx.fragment.app.Fragment childFragment;
    androidx.fragment.app.FragmentTransaction fragmentTransaction;
    LinearLayout mainLayout, contentLayout;
    private Properties properties;

    /**
     * The title bar is reapplied here as well as at view creation, so it is set again each time onResume
     * runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.updateTitleBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.parent_template7, container, false);
        this.application = (ObayPayApplication) getActivity().getApplication();
        this.mainLayout = (LinearLayout) rootView.findViewById(R.id.template_seven_main_layout);
        this.contentLayout = (LinearLayout) rootView.findViewById(R.id.template_seven_content_linearlayout);
        // This must run before updateTitleBar and the color steps, because they all read
        // properties.
        this.loadTemplateProperties();
        this.updateTitleBar();
        try {
            // Color.parseColor accepts values such as "#FF0000". A missing or unparsable value
            // throws, and the default background color is used instead. Only a failure of the
            // child color below is logged.
            this.mainLayout.setBackgroundColor(Color.parseColor(this.application.getPropertyValue(properties, "parent_template7_back_ground_color")));
        } catch (Exception exception) {
            this.mainLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
        }
        try {
            this.contentLayout.setBackgroundColor(Color.parseColor(this.application.getPropertyValue(properties, "parent_template7_child_back_ground_color")));
        } catch (Exception exception) {
            this.contentLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
            AppLogger.error(LOG_TAG, "Error", exception);
        }
        childTemplateName = this.application.getPropertyValue(properties, "parent_template7_child_template");
        childPropertiesFileName = this.application.getPropertyValue(properties, "parent_template7_child_template_property_file");
        // When the name matches no template, the result is null, no child is added and the content
        // frame stays empty.
        childFragment = FragmentTemplates.createParentTemplate(childTemplateName);
        if (childFragment != null) {
            // The child gets a copy of this fragment's own bundle with PROPERTIES_FILE_NAME replaced by the
            // child's file name. If the child already has a bundle from getArguments(), the entries are
            // merged into it. Otherwise the bundle is passed to m.
            if (childFragment.getArguments() != null) {
                // This requires this fragment to have arguments, because arguments is null
                // otherwise. Only the copy is changed, so this fragment's own PROPERTIES_FILE_NAME
                // still names the parent file.
                arguments.putString("PROPERTIES_FILE_NAME",
                                    childPropertiesFileName);
                childFragment.getArguments().putAll(arguments);
            } else {
                arguments.putString("PROPERTIES_FILE_NAME",
                                    childPropertiesFileName);
                childFragment.setArguments(arguments);
            }
            // add child template to parent template
            fragmentTransaction = this.getChildFragmentManager().beginTransaction();
            // replace removes any child already in the frame. The transaction is recorded on the
            // child manager's back stack.
            fragmentTransaction.replace(R.id.template_seven_content_framelayout, childFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the root view is reported as user interaction. Returning true
                // then consumes it.
                BaseActionBarActivity.instance.onUserInteraction();
                return true;
            }
        });

        return rootView;
    }

    // load parent template properties
    public void loadTemplateProperties() {
        // The copy lets onCreateView change PROPERTIES_FILE_NAME for the child without altering
        // the bundle this fragment was created with.
        arguments = getArguments() != null ? new Bundle(getArguments()) : null;
        if (getArguments() != null) {
            AppLogger.debug(LOG_TAG, "Fragment name is " + childTemplateName);
            properties = this.application.loadProperties(getArguments().getString("PROPERTIES_FILE_NAME"));
            try {
                // A non-numeric selectedPosition is only logged and does not stop the properties
                // load.
                if (getArguments().getString("selectedPosition") != null) {
                    Integer.parseInt(getArguments().getString("selectedPosition"));
                }
            } catch (NumberFormatException exception) {
                AppLogger.error(LOG_TAG, "Error", exception);
            }

        }
    }

    // update titebar properties
    public void updateTitleBar() {
        String image_visibility = this.application.getPropertyValue(properties, "parent_template7_titlebar_image_visibility");

        String label_visibility = this.application.getPropertyValue(properties, "parent_template7_titlebar_label_visibility");
        String label_text = this.application.getPropertyValue(properties, "parent_template7_titlebar_label_text");
        String label_text_color = this.application.getPropertyValue(properties, "parent_template7_titlebar_label_text_color");
        String label_text_size = this.application.getPropertyValue(properties, "parent_template7_titlebar_label_text_size");
        String label_text_font = this.application.getPropertyValue(properties, "parent_template7_titlebar_label_text_style");

        TextViewProperties titleProperties = new TextViewProperties();
        titleProperties.setmText(label_text);
        // The argument order is color, font, size, matching applyTextStyle in the status screen.
        this.application.setTextViewProperties(titleProperties, label_text_color, label_text_font, label_text_size);

        try {
            // When the host is LoginAndSignupActivity, the drawer indicator is turned off. Any
            // exception here is logged and does not stop the action bar from being configured.
            if (getActivity() instanceof LoginAndSignupActivity) {
                LoginAndSignupActivity.setDrawerIndicatorEnabled(false);
            }
        } catch (Exception exception) {
            AppLogger.error(LOG_TAG, "Error", exception);
        }

        // The label visibility, text and title styling are passed together with the image
        // visibility read above.
        this.configureActionBar(label_visibility, label_text, "true", image_visibility, titleProperties);
    }

}
