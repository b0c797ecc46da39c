/*
 * Frames a ViewPagerPageStripFragment inside a two-layer layout whose colours come from a
 * properties file. onCreateView binds the layouts, then loadArguments reads the fragment's
 * arguments and loads the properties file they name. The two background colours are applied from
 * those properties with a default fallback, and the same arguments are forwarded to the child
 * fragment. The root view consumes all touches.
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
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.lorratro.wc.salesman.R;

import java.util.Properties;

@SuppressLint("ClickableViewAccessibility")
public class ParentTemplate6Fragment extends ActionBarConfigurer {
    private static final String logTag5 = ParentTemplate6Fragment.class.getName();
    ObayPayApplication app;
    androidx.fragment.app.FragmentTransaction fragmentTransaction;
    androidx.fragment.app.Fragment contentFragment;
    LinearLayout contentLayout;
    LinearLayout mainLayout;
    View rootView;
    String fragmentName = "";
    /**
     * Loaded in loadArguments, and stays null when the fragment has no arguments.
     */
    private Properties properties;

    /**
     * loadArguments always replaces this empty Bundle with the result of getArguments(), which the null check
     * there shows may be null.
     */
    Bundle arguments = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.parent_template6, container, false);
        // app must be set before loadArguments, which uses it to load the properties.
        app = (ObayPayApplication) getActivity().getApplication();
        mainLayout = (LinearLayout) rootView.findViewById(R.id.template_seven_main_layout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.template_seven_content_linearlayout);
        // Must run before the colour lookups below, which read properties.
        loadArguments();
        // Color.parseColor throws IllegalArgumentException on unreadable text, and the catch then
        // applies the app default. Each layout has its own try, so one bad colour does not block
        // the other.
        try {
            mainLayout.setBackgroundColor(Color.parseColor(app
                    .getPropertyValue(properties,
                            "parent_template6_back_ground_color")));
        } catch (Exception e) {
            mainLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
        }
        try {
            contentLayout.setBackgroundColor(Color.parseColor(app
                    .getPropertyValue(properties,
                            "parent_template6_child_back_ground_color")));
        } catch (Exception e) {
            contentLayout.setBackgroundColor(Color.parseColor(AppConfig.getDefaultBackgroundColor()));
        }
        contentFragment = new ViewPagerPageStripFragment();
        // The arguments read in loadArguments, possibly null, are merged into any bundle the child
        // already has, or set as its bundle.
        if (contentFragment.getArguments() != null) {
            contentFragment.getArguments().putAll(arguments);
        } else {
            contentFragment.setArguments(arguments);
        }
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace drops whatever fragment already sits in the frame, and no back-stack entry is
        // added, so recreating the view does not stack pagers.
        fragmentTransaction.replace(R.id.template_seven_content_framelayout, contentFragment);
        fragmentTransaction.commit();

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps touches on empty space from reaching views behind
                // this fragment.
                return true;
            }
        });
        return rootView;
    }

    public void loadArguments()
    {
        arguments = getArguments();
        if(arguments != null)
        {
            fragmentName = arguments.getString("fragment_name");
            AppLogger.debug(logTag5, "Fragment name is " + fragmentName);

            properties = app.loadProperties(arguments.getString("PROPERTIES_FILE_NAME"));

            try {
                if (arguments.getString("selectedPosition") != null)
                    Integer.parseInt(getArguments().getString("selectedPosition"));

            }catch (NumberFormatException e)
            {
                AppLogger.error(logTag5, "Error", e);

            }

        }
    }
}
