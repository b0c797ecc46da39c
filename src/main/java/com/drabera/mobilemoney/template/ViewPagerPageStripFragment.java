/*
 * Shows a ViewPager of child templates under a PagerTabStrip, configured from the property file
 * named by the PROPERTIES_FILE_NAME argument. onCreateView binds the views, loads the properties
 * through loadArguments, and styles the strip from AppConfig colours and the title keys. It then
 * builds three index-aligned comma lists of titles, child templates and their property files for
 * PropertyPagerAdapter. Any exception during setup is logged, and the view is returned with
 * whatever had been configured up to that point.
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

import com.drabera.mobilemoney.adapter.PropertyPagerAdapter;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import androidx.fragment.app.Fragment;

import java.util.Properties;

public class ViewPagerPageStripFragment extends Fragment {
	
	private static final String TAG = ViewPagerPageStripFragment.class.getName();

	View rootView;
	ObayPayApplication application;
	ViewPager viewPager;
	Bundle arguments;
	private Properties properties;
	PagerTabStrip pagerTabStrip;
	TextViewProperties titleTextProperties;
	
	String fragmentName = "";
	String[] titles;
	String[] childTemplates;
	String[] childTemplatePropertyFiles;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		try {
			
			rootView = inflater.inflate(R.layout.view_pager, container, false);
			application = (ObayPayApplication) getActivity().getApplication();
			viewPager = (ViewPager) rootView.findViewById(R.id.pager);
			pagerTabStrip = (PagerTabStrip) rootView.findViewById(R.id.pager_tab_strip);
			
			loadArguments();
			
			// A bad tab colour is logged; it skips the remaining colour calls in this block but
			// does not stop the rest of the setup.
			try {
				String tabIndicatorColor = AppConfig.getTabIndicatorColor();
				String tabBackgroundColor = AppConfig.getTabBackgroundColor();

				pagerTabStrip.setTabIndicatorColor(Color.parseColor(tabIndicatorColor));
				pagerTabStrip.setDrawFullUnderline(true);
				pagerTabStrip.setBackgroundColor(Color.parseColor(tabBackgroundColor));
				pagerTabStrip.setDrawingCacheBackgroundColor(Color.parseColor(tabBackgroundColor));
			} catch(IllegalArgumentException ie) {
				AppLogger.error(TAG,"Error",ie);
			}

			titleTextProperties = new TextViewProperties();
			
			String titleTextSize = application.getPropertyValue(properties, "parent_template6_titlebar_label_text_size");
			String titleTextColor = application.getPropertyValue(properties, "parent_template6_titlebar_label_text_color");
			String titleTextStyle = application.getPropertyValue(properties, "parent_template6_titlebar_label_text_style");
			
			// The size must be a whole number of sp, such as "14". A non-numeric value throws
			// here, and the outer catch then skips the lists and the adapter.
			pagerTabStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(titleTextSize));
			pagerTabStrip.setTextColor(Color.parseColor(titleTextColor));

			titleTextProperties.setmTextColor(titleTextColor);
			titleTextProperties.setmTextFont(titleTextStyle);
			titleTextProperties.setmTextSize(titleTextSize);
			
			// Each entry is passed through AppUtils.translateLabel before use. The three lists are
			// matched by index, so their entries must line up.
			titles = application.getPropertyValue(properties, "parent_template6_title_list").split(",");
			for(int i = 0; i < titles.length; i++) {
				titles[i] = AppUtils.translateLabel(titles[i]);
			}
			
			childTemplates = application.getPropertyValue(properties, "parent_template6_child_template_list").split(",");
			for(int i = 0; i < childTemplates.length; i++) {
				childTemplates[i] = AppUtils.translateLabel(childTemplates[i]);
			}
			
			childTemplatePropertyFiles = application.getPropertyValue(properties, "parent_template6_child_template_property_file_list").split(",");
			for(int i = 0; i < childTemplatePropertyFiles.length; i++) {
				childTemplatePropertyFiles[i] = AppUtils.translateLabel(childTemplatePropertyFiles[i]);
			}
			
			viewPager.setAdapter(new PropertyPagerAdapter(getChildFragmentManager(), application, titles, childTemplates, childTemplatePropertyFiles, "", "", ""));
			// The limit equals the page count, so with 3 titles no page is destroyed when swiping
			// between them.
			viewPager.setOffscreenPageLimit(titles.length);
			
			//Setting the initial item of pager to first tab
			viewPager.setCurrentItem(0);
		}
		catch(NullPointerException npe) {
			AppLogger.error(TAG, "Error",npe);
		}
		catch(Exception e) {
			AppLogger.error(TAG, "Error",e);
		}

		return rootView;
	}
	
	/**
	 * Without arguments, properties stays null. The application reference must already be set, as
	 * onCreateView does before calling this.
	 */
	public void loadArguments() {

		this.arguments = getArguments();

		if (arguments != null) {
			AppLogger.debug(TAG, " FROM ViewPagerPageStripTemplate SELECTED STATIC LIST ID IS FROM BUNDLE HANDLED FRAGMENT: " + arguments.getString("staticListType"));
			this.fragmentName = arguments.getString("fragment_name");
			AppLogger.debug(TAG, "Fragment name is " + fragmentName);
			this.properties = application.loadProperties(arguments.getString("PROPERTIES_FILE_NAME"));
		}
	}
}
