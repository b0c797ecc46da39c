/*
 * Supplies a fragment pager with one page for each aligned entry of three parallel arrays: titles,
 * template names and properties file names. The constructor stores the arrays and calls
 * checkLengths, which sets the page count to the length of the shortest array, so getPageTitle and
 * getItem are only asked for positions every array has. getItem builds a fragment from the
 * template named at the position. It then merges a Bundle into that fragment's arguments, carrying
 * the properties file and the static list type, value and drop-down parameter.
 */
package com.drabera.mobilemoney.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.FragmentTemplates;

public class PropertyPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

	private static final String TAG = "com.drabera.mobilemoney.c.h0";
	private Bundle fragmentArgs;
	String[] titles;
	String[] propertiesFiles;
	String[] templates;
	private int pageCount;
	
	String staticListType = "";
	String staticListValue = "";
	String staticDropDownParameter;

	public PropertyPagerAdapter(androidx.fragment.app.FragmentManager supFm, ObayPayApplication application, String[] titles, String[] templates,
			String[] propertiesFiles, String listType, String listValue, final String staticDropDownParameter) {
		super(supFm);
		this.titles = titles;
		this.templates = templates;
		this.propertiesFiles = propertiesFiles;
		// Must run after the three arrays are assigned, because it reads their lengths to fix
		// pageCount.
		this.checkLengths();
		// TextUtils.isEmpty is true for null or "", so the list fields keep their "" defaults
		// unless real text is given.
		if(!TextUtils.isEmpty(listType)) {
			staticListType = listType;
		}
		if(!TextUtils.isEmpty(listValue)) {
			staticListValue = listValue;
		}
		
		// Left null when empty; getItem then stores a null string and skips the extra key.
		if (!TextUtils.isEmpty(staticDropDownParameter)) {
			this.staticDropDownParameter = staticDropDownParameter;
		}
	}

	// Number of pages
	@Override
	public int getCount() {
		return this.pageCount;
	}

	// Title of the page at the given position
	@Override
	public CharSequence getPageTitle(int pos) {
		return titles[pos];
	}

	public void checkLengths() {
		int templateCount = templates.length;
		int fileCount = propertiesFiles.length;
		int titleCount = titles.length;
		// Example: 3 templates, 3 files and 2 titles give 2 pages, and the mismatch is logged, so
		// the third template and file are never shown.
		pageCount = Math.min(templateCount, Math.min(fileCount, titleCount));
		if (templateCount != fileCount || fileCount != titleCount) {
			AppLogger.log(TAG, "Internal mapping error, " + "Property file given is " + fileCount);
			AppLogger.log(TAG, "Internal mapping error," + "Template given is " + templateCount);
			AppLogger.log(TAG, "Internal mapping error," + "Titles given is " + titleCount);
		}
	}

	// Creates the fragment for the page at the given position
	@Override
	public androidx.fragment.app.Fragment getItem(int pos) {

		androidx.fragment.app.Fragment tab = null;

		// Any exception is logged and swallowed. If the template cannot be created, an empty
		// fragment is returned.
		try {

			tab = FragmentTemplates.createParentTemplate(templates[pos]);
			// A fresh Bundle is made on each call, so pages never share one argument object; the
			// field only holds the most recent one.
			fragmentArgs = new Bundle();

			fragmentArgs.putString("PROPERTIES_FILE_NAME", propertiesFiles[pos]);

			fragmentArgs.putString("staticListType", staticListType);

			fragmentArgs.putString("staticListValue", staticListValue);
						
			fragmentArgs.putString("static_drop_down_parameter", staticDropDownParameter);
			
			if (!TextUtils.isEmpty(staticDropDownParameter)) {
				// The parameter's value is itself used as a key, mapped to the list value; e.g.
				// parameter "region" with list value "North" adds region → "North".
				fragmentArgs.putString(staticDropDownParameter, staticListValue);
			}

			AppLogger.log(TAG, " from  getItem POSITION IS " + pos);

			// Merging keeps any arguments the template factory already set, and keys with the same
			// name are overwritten by these values.
			if (null != tab.getArguments()) {
				tab.getArguments().putAll(fragmentArgs);
			} else {
				tab.setArguments(fragmentArgs);
			}

		} catch (Exception e) {
			AppLogger.logException(TAG, "Error", e);
			AppLogger.log(TAG, "Exception in " + e.getLocalizedMessage());
		}
		// Reached when template creation or argument setup threw, so the pager always gets a
		// non-null fragment.
		if (tab == null) {
			tab = new androidx.fragment.app.Fragment();
		}
		return tab;
	}

}
