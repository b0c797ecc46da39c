/*
 * Builds a tabbed ViewPager whose tabs come from a properties file named in the fragment
 * arguments. onCreateView inflates the layout and takes the application object, then readArguments
 * copies the static list settings and loads the properties. The tab strip is coloured from
 * AppConfig and its text is sized and coloured from the title bar properties. Three
 * comma-separated property lists give the tab titles, child template names and child properties
 * files, which PropertyPagerAdapter receives together with the static list values. Any exception
 * during setup is logged, and the root view is returned even if setup stopped partway.
 */
package com.drabera.mobilemoney.template;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import com.drabera.mobilemoney.adapter.PropertyPagerAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys2;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.Properties;

public class ViewPagerStripFragment extends Fragment {

    private static final String TAG = ViewPagerStripFragment.class.getName();

    ObayPayApplication app;

    Bundle arguments;

    ViewPager pager;

    PagerTabStrip tabStrip;

    String[] tabTitles;

    String[] tabNames;

    String[] tabValues;
    TextViewProperties titleProperties;

    private Properties properties;
    View rootView;

    /**
     * Copied from the arguments and passed unchanged to the pager adapter.
     */
    String staticListType;
    String staticListValue;
    String staticListKey;
    String fragmentName = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.view_pager_page_strip_template, container, false);
            // Must be set before readArguments, which loads the properties through it.
            app = (ObayPayApplication) getActivity().getApplication();
            pager = (ViewPager) rootView.findViewById(R.id.pager);
            tabStrip = (PagerTabStrip) rootView.findViewById(R.id.pager_tab_strip);
            readArguments();


            // Colour errors are caught here, so an invalid colour string skips only the strip
            // colouring and the pager is still built.
            try {
                String indicatorColor = AppConfig.getTabIndicatorColor();
                String backgroundColor = AppConfig.getTabBackgroundColor();
                tabStrip.setTabIndicatorColor(Color.parseColor(indicatorColor));

                tabStrip.setDrawFullUnderline(true);
                tabStrip.setBackgroundColor(Color.parseColor(backgroundColor));
                tabStrip.setDrawingCacheBackgroundColor(Color.parseColor(backgroundColor));
            } catch (IllegalArgumentException e) {
                AppLogger.logError(TAG, "Error", e);
            }
            titleProperties = new TextViewProperties();
            String font = app.getPropertyValue(properties,
                    "parent_template_one_titlebar_label_text_size");
            String textColor = app.getPropertyValue(properties,
                    "parent_template_one_titlebar_label_text_color");
            String style = app.getPropertyValue(properties,
                    "parent_template_one_titlebar_label_text_style");
            // The size property is read as whole scaled pixels, so "16" gives 16sp; a non-integer
            // value throws, and the outer catch then skips the rest of the pager setup.
            tabStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(font));
            tabStrip.setTextColor(Color.parseColor(textColor));
            titleProperties.setmTextColor(textColor);
            titleProperties.setmTextFont(style);
            titleProperties.setmTextSize(font);

            // Each of the three lists is split on commas and every entry goes through
            // translateLabel, including the template and file names; their lengths are not
            // compared here.
            tabTitles = app.getPropertyValue(properties,
                    TemplateKeys2.parentTemplateOneTitleList).split(",");
            for (int i = 0; i < tabTitles.length; i++) {
                tabTitles[i] = AppUtils.translateLabel(tabTitles[i]);
            }

            tabNames = app.getPropertyValue(properties,
                    TemplateKeys2.parentTemplateOneChildTemplateList).split(",");
            for (int i = 0; i < tabNames.length; i++) {
                tabNames[i] = AppUtils.translateLabel(tabNames[i]);
            }

            tabValues = app.getPropertyValue(properties,
                    TemplateKeys2.parentTemplateOneChildTemplatePropertyFileList).split(",");
            for (int i = 0; i < tabValues.length; i++) {
                tabValues[i] = AppUtils.translateLabel(tabValues[i]);
            }
            pager.setAdapter(new PropertyPagerAdapter(getChildFragmentManager(), app, tabTitles, tabNames, tabValues, staticListType, staticListValue, staticListKey));
            // An offscreen limit equal to the number of titles keeps every tab's page alive once
            // it is created, instead of rebuilding it on swipe.
            pager.setOffscreenPageLimit(tabTitles.length);
            pager.setCurrentItem(0);

        } catch (NullPointerException ep) {
            AppLogger.logError(TAG, "Error", ep);
        } catch (Exception e) {
            AppLogger.logError(TAG, "Error", e);
        }
        return rootView;
    }


    public void readArguments() {
        // With no arguments every static list field stays null, fragmentName stays empty and no
        // properties are loaded.
        arguments = getArguments();
        if (arguments != null) {
            AppLogger.logDebug(TAG, " FROM ViewPagerPageStripTemplate SELECTED STATIC LIST ID IS FROM BUNDLE HANDLED FRAGMENT: "
                    + arguments.getString("staticListType"));
            staticListType = arguments.getString("staticListType");
            staticListValue = arguments.getString("staticListValue");
            // The key comes from the "static_drop_down_parameter" entry.
            staticListKey = arguments.getString("static_drop_down_parameter");
            fragmentName = arguments.getString("fragment_name");
            AppLogger.logDebug(TAG, "Fragment name is " + fragmentName);
            properties = app.loadProperties(arguments.getString("PROPERTIES_FILE_NAME"));
        }
    }
}
