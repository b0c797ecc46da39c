/*
 * Lets the user pick one entry from the application's pending TransactionData list and hands the
 * choice back to the caller. onCreate reads the intent extras first, which supply the list, the
 * action-bar title and text styling loaded from a named properties file. Only then does it build
 * the views that depend on these. A search box filters the adapter as the user types. A tap
 * returns the picked item's description and name as an activity result and also through setters on
 * the shared ObayPayApplication instance.
 */
package com.drabera.mobilemoney;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.drabera.mobilemoney.adapter.DropDownAdapter2;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.lorratro.wc.salesman.R;

import java.util.ArrayList;
import java.util.Properties;

public class ListViewActivity extends AppCompatActivity {

	private ListView listView;
	private ObayPayApplication app;
	private TextView headerText, notAvailableText;
	private EditText searchEdit;
	RelativeLayout searchLayout;
	private ImageView clearImage;
	public static final String CLASS_NAME = ListViewActivity.class.getName();
	/**
	 * Stays null when the list is empty or missing, which the search watcher checks before
	 * filtering.
	 */
	DropDownAdapter2 adapter;

	/**
	 * Styling for the list rows (value) and the header text (title), built by applyProperties;
	 * either stays null if applyProperties throws before creating it.
	 */
	private TextViewProperties valueProperties, titleProperties;

	/** The transaction data. */
	private ArrayList<TransactionData> transactions;

	/** To hold the request code */
	private int requestCode;

	protected static final String LOG_TAG = ListViewActivity.class.getName();
	/**
	 * Holds the dropDownType extra, which readIntentExtras replaces with a display title and
	 * setupActionBar shows.
	 */
	String dropDownType = "";

	/**
	 * Builds titleProperties and valueProperties from the child_template3 keys. For each one, when
	 * its font-attributes-override flag is set, its own color, font and size keys are used;
	 * otherwise the shared label color, style and size apply. Any exception is logged and
	 * swallowed, so a field not yet assigned keeps its earlier value, null on first use.
	 */
	private void applyProperties(Properties properties) {

		try {
			String labelTextColor = app.getPropertyValue(properties, "child_template3_label_text_color");
			String labelTextSize = app.getPropertyValue(properties, "child_template3_label_text_size");
			String labelTextStyle = app.getPropertyValue(properties, "child_template3_label_text_style");

			boolean titleVisibityValue = AppUtils.isFlagSet(app.getPropertyValue(properties,
					"child_template3_list_item_title_visibility"));
			boolean titleFontAttrOverride = AppUtils
					.isFlagSet(app
							.getPropertyValue(
									properties,
									"child_template3_list_item_title_text_font_attributes_override"));
			String titleText = app.getPropertyValue(properties, "child_template3_list_item_title_text");
			String titleTextColor = app.getPropertyValue(properties, "child_template3_list_item_title_text_color");
			String titleTextStyle = app.getPropertyValue(properties, "child_template3_list_item_title_text_font");
			String titleTextSize = app.getPropertyValue(properties, "child_template3_list_item_title_text_size");

			titleProperties = new TextViewProperties();
			titleProperties.setmIsTextViewVisibile(titleVisibityValue);
			titleProperties.setmIsFontAttrOverride(titleFontAttrOverride);
			// The title property holds a key, and getProperty resolves it to the text actually
			// displayed.
			titleProperties.setmText(app.getProperty(titleText));

			if (titleFontAttrOverride) {
				titleProperties.setmTextColor(titleTextColor);
				titleProperties.setmTextFont(titleTextStyle);
				titleProperties.setmTextSize(titleTextSize);
			} else {
				titleProperties.setmTextColor(labelTextColor);
				titleProperties.setmTextFont(labelTextStyle);
				titleProperties.setmTextSize(labelTextSize);
			}

			boolean valueVisibityValue = AppUtils.isFlagSet(app.getPropertyValue(properties,
					"child_template3_list_item_value_visibility"));
			boolean valueFontAttrOverride = AppUtils
					.isFlagSet(app
							.getPropertyValue(
									properties,
									"child_template3_list_item_value_text_font_attributes_override"));
			String valueTextColor = app.getPropertyValue(properties, "child_template3_list_item_value_text_color");
			String valueTextStyle = app.getPropertyValue(properties, "child_template3_list_item_value_text_font");
			String valueTextSize = app.getPropertyValue(properties, "child_template3_list_item_value_text_size");

			AppLogger.info("",
					"The text visibilty value is: "
							+ valueVisibityValue);
			valueProperties = new TextViewProperties();
			valueProperties.setmIsTextViewVisibile(valueVisibityValue);
			valueProperties.setmIsFontAttrOverride(valueFontAttrOverride);
			if (valueFontAttrOverride) {
				valueProperties.setmTextColor(valueTextColor);
				valueProperties.setmTextFont(valueTextStyle);
				valueProperties.setmTextSize(valueTextSize);
			} else {
				valueProperties.setmTextColor(labelTextColor);
				valueProperties.setmTextFont(labelTextStyle);
				valueProperties.setmTextSize(labelTextSize);
			}

		} catch (NullPointerException nPEx) {
			AppLogger.error(LOG_TAG, "Error", nPEx);
		} catch (Exception e) {
			AppLogger.error(LOG_TAG, "Error", e);
		}

	}

	/**
	 * Does nothing when the intent has no extras, which leaves transactions null so initViews
	 * shows the not-available message.
	 */
	private void readIntentExtras() {

		Bundle extras = getIntent().getExtras();
		String propertyName = "";

		if (extras != null) {
			transactions = ObayPayApplication.instance.getPendingList();
			// Defaults to 0 when absent; the item click later passes it back as the result code.
			requestCode = getIntent().getIntExtra("RequestCode", 0);

			dropDownType = getIntent().getStringExtra("dropDownType");
			// Maps known dropdown codes to display titles; for example, ROUTE_DROP_DOWN becomes
			// "All Routes". Any other value is shown unchanged as the title.
			if (dropDownType.equalsIgnoreCase("ROUTE_DROP_DOWN")) {
				dropDownType = "All Routes";
			} else if (dropDownType.equalsIgnoreCase("RETAILER_DROP_DOWN")) {
				dropDownType = "All Retailers";
			}else if("ENTITY_TYPE_CATEGORY".equalsIgnoreCase(dropDownType)){
				dropDownType = "Category Types";
			}
			// Overrides every mapping above whenever AppConfig.isSdsPackage() is true.
			if (AppConfig.isSdsPackage()) {
				dropDownType = "All SWDs";
			}
			propertyName = extras.getString("PROPERTIES_FILE_NAME");

			AppLogger.debug(CLASS_NAME, "PROPERTY NAME IS" + propertyName);

			// The properties come from the file named by the PROPERTIES_FILE_NAME extra, and
			// applyProperties turns them into text styling.
			Properties properties = app.loadProperties(propertyName);

			/* applying properties */

			applyProperties(properties);
		}

	}

	/** Initialize views. */
	@SuppressLint("NewApi")
	private void initViews() {
		listView = (ListView) findViewById(R.id.listview_with_header_listview);
		headerText = (TextView) findViewById(R.id.listview_with_header_textview);
		searchEdit = (EditText) findViewById(R.id.editText1_listview_with_header);
		notAvailableText = (TextView) findViewById(R.id.textView_notavailable);
		clearImage = (ImageView) findViewById(R.id.imageView_crossmark);
		searchLayout = (RelativeLayout) findViewById(R.id.searchRelativeLayout);

		searchLayout.setVisibility(View.VISIBLE);

		clearImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				searchEdit.setText("");
			}
		});

		// When no title styling was built, the header keeps whatever visibility the layout gives
		// it.
		if (titleProperties != null) {
			if (titleProperties.ismIsTextViewVisibile()) {
				headerText.setVisibility(View.VISIBLE);
				AppUtils.applyTextViewProperties(headerText, titleProperties);
			} else {
				headerText.setVisibility(View.GONE);
			}
		}
		// Must run after readIntentExtras, because it reads dropDownType for the title.
		setupActionBar();

		// An empty or missing list hides the ListView and shows the not-available text instead.
		// The wording uses the SWD key when AppConfig.isSwdPackage() is true and the retailer key
		// otherwise.
		if (transactions != null && transactions.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			notAvailableText.setVisibility(View.GONE);

			adapter = new DropDownAdapter2(getApplicationContext(),
					transactions, valueProperties, "");
			listView.setAdapter(adapter);

		} else {
			listView.setVisibility(View.GONE);
			notAvailableText.setVisibility(View.VISIBLE);
			if (AppConfig.isSwdPackage()) {
				notAvailableText.setText(app.getProperty("label_id_swds_list_not_available"));
			} else {
				notAvailableText.setText(app.getProperty("label_id_Retailers_list_not_available_Found"));
			}

		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The label returned is the description, falling back to the name when the
				// description is empty; the name is always returned as the ID.
				String selectedText = "";
				selectedText = transactions.get(position).getDropDownDesc();
				if (TextUtils.isEmpty(selectedText)) {
					selectedText = transactions.get(position).getDropDownName();
				}
				String referencID = transactions.get(position).getDropDownName();
				String gstin=transactions.get(position).getRetailerHasGSTN();
				AppLogger.debug("", "The selected position is: "
						+ position);

				// Return the selected values
				Intent returnIntent = new Intent();
				returnIntent.putExtra("SelectedItem", selectedText);
				returnIntent.putExtra("SelectedItemID", referencID);
				// The RequestCode extra is used as the result code. finish only schedules the
				// close, so the setters below still run and publish the same selection on the
				// shared application object.
				setResult(requestCode, returnIntent);
				finish();
				ObayPayApplication.instance.setSpinnerSelected(true);
				ObayPayApplication.instance.setEntityCode(selectedText);
				ObayPayApplication.instance.setReferenceNumber(referencID);
				ObayPayApplication.instance.setConfirmFlag(gstin);
				ObayPayApplication.instance.setPosition(requestCode);
				AppLogger.debug(CLASS_NAME, "SELECTED TEXT IS list activity" + selectedText);

			}
		});

		TextWatcher filterTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// The whole current text is passed to the adapter's filter. Tapping the clear
					// icon also lands here, with an empty string.
					String searchString = searchEdit.getText().toString();

					if (adapter != null)
						adapter.filter(searchString);

				} catch (NullPointerException nPEx) {
					AppLogger.error(LOG_TAG, "Error", nPEx);
				}
			}
		};
		searchEdit.addTextChangedListener(filterTextWatcher);		

	}

	/*
	 * Configures the background, display options and text of the action bar
	 * */
	private void setupActionBar() {
		actionBar = getSupportActionBar();
		// With home-as-up enabled, onOptionsItemSelected finishes the activity when the up arrow
		// is tapped.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ECECEC")));
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setTitle(dropDownType);
	}

	private ActionBar actionBar;

	/**
	 * Logs the requested title wrapped in a font tag with the given color, then sets the
	 * action-bar title to an empty string. The t and color values are used only in the log.
	 */
	public void updateTitle(String t,String color) {

		AppLogger.info(CLASS_NAME, "mTitle is<font color='" + color + "'>" + t + "</font>");
		actionBar.setTitle("");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_with_header_textview);

		// app must be set before readIntentExtras, which uses it to load the properties file.
		app = ObayPayApplication.instance;
		readIntentExtras();
		initViews();
		
		// Also registered again in onResume, so the static reference points back to this screen
		// whenever it returns to the front.
		ObayPayApplication.currentActivity = this;
	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		if (itemId == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ObayPayApplication.currentActivity = this;
	}

	/**
	 * Every setTitle call is routed to updateTitle with an empty color, which dereferences
	 * actionBar, so it depends on setupActionBar having run.
	 */
	@Override
	public void setTitle(CharSequence title) {
		updateTitle(title + "","");
	}

}
