/*
 * Hosts one child fragment chosen by a template properties file. onCreate loads the file named by
 * the PROPERTIES_FILE_NAME extra and sets the subtitle from its titlebar label. On first creation
 * only, it then builds the fragment named by parent_template10_child_template. The fragment gets
 * the activity's extras as arguments, with PROPERTIES_FILE_NAME replaced by the child's own
 * property file, so each level reads its own configuration.
 */
package com.drabera.mobilemoney;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.FragmentTemplates;
import com.lorratro.wc.salesman.R;

import java.util.Properties;

/**
 * This activity class holds a child fragment  .
 *
 */
public class ParentTemplate10Activity extends BaseActionBarActivity {

	/** The template property file */
	private Properties templateProperties;

	/**
	 * Apply template arguments.
	 *
	 * @param savedInstanceState the saved instance state
	 * @param extras             the extras
	 */
	private void applyTemplateArguments(Bundle savedInstanceState, Bundle extras) {		
		// With no extras, no properties are loaded, no subtitle is set and no fragment is added.
		if (extras != null) {
			templateProperties = AppUtils.loadPropertiesFile(this, extras
					.getString("PROPERTIES_FILE_NAME"));
			String parentTitle = AppUtils.getLabel(this, AppUtils.getPropertyValue(templateProperties, "parent_template10_titlebar_label_text"));
			showSubtitle(parentTitle);
			String strChildTemplate = AppUtils.getPropertyValue(templateProperties, "parent_template10_child_template");
			// After recreation, the fragment manager restores the child itself, so the child is
			// added only when there is no saved state.
			if (savedInstanceState == null) {
				showChildTemplate(strChildTemplate);
			}
		}
	}

	/**
	 * Show child template.
	 *
	 * @param childTemplate the child template
	 */
	private void showChildTemplate(String childTemplate) {
		Bundle extras = getIntent().getExtras();

		Fragment fragment = FragmentTemplates.createParentTemplate(
				childTemplate);
		// When createParentTemplate returns null for the template name, the holder stays empty.
		if (fragment != null) {

			if (extras == null) {
				extras = new Bundle();
			}

			// The current_fragment extra becomes the fragment tag, defaulting to an empty string.
			String currentFragId = extras.getString("current_fragment",
					"");
			extras.putString("PROPERTIES_FILE_NAME",AppUtils.getPropertyValue(templateProperties, "parent_template10_child_template_property_file"));
			fragment.setArguments(extras);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.holder, fragment, currentFragId);
			transaction.commitAllowingStateLoss();
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see com.drabera.mobilemoney.BaseActionBarActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);setContentView(R.layout.activity_parent_template10);

		Bundle extras = getIntent().getExtras();
		applyTemplateArguments(savedInstanceState, extras);
	}

	/* 
	 * (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		AppLogger.debug(logTag, "Activity");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}



}
