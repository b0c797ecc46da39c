/*
 * Shows an order-detail screen whose labels, value rows, inputs and buttons are styled and shown
 * by properties from the file named in the PROPERTIES_FILE_NAME argument. onCreateView runs
 * loadArguments, then initViews, which rebuilds the parallel per-item lists from the loaders and
 * binds them to views by index, then may submit a detail request answered through onSuccess. The
 * response fills the arguments, the views are rebuilt, permitted bottom actions appear and the
 * list shows products or invoices. Button taps set the pending fields and call
 * proceedToNextTemplate, which passes the collected arguments to ActionHandler; e-bill writes and
 * opens a PDF instead.
 */
package com.drabera.mobilemoney.template;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.drabera.mobilemoney.ActionBarConfigurer;
import com.drabera.mobilemoney.LoginAndSignupActivity;
import com.drabera.mobilemoney.ParentTemplate7Activity;
import com.drabera.mobilemoney.adapter.FourColumnListAdapter;
import com.drabera.mobilemoney.adapter.TransactionListAdapter3;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.callbacks.DialogListener;
import com.drabera.mobilemoney.callbacks.FailureCallback;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.AppConfig;
import com.drabera.mobilemoney.utils.AppLogger;
import com.drabera.mobilemoney.utils.AppUtils;
import com.drabera.mobilemoney.utils.PermissionHelper;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.draw.LineSeparator;
import com.lorratro.wc.salesman.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that implements three callback interfaces. The overridden onSuccess, onError,
 * onFailure, handleDialogs and reportError are how results come back, because this instance is
 * handed as the listener to ActionHandler.submitRequest, AppUtils.loadDropDown and
 * ActionHandler.handleButtonAction. The lint annotation covers the root view's touch listener,
 * which returns true for every event without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChildTemplate19Fragment extends ActionBarConfigurer implements
		HeartbeatListener, DialogListener, FailureCallback {

	/**
	 * Log tag for the AppLogger calls in this class; the PDF code in createInvoicePdf logs under
	 * its own literal tag instead.
	 */
	private static final String TAG = ChildTemplate19Fragment.class.getName();

	/**
	 * Name of the properties file that initViews loads through AppUtils.loadProperties before
	 * reading any setting. It is set by loadArguments from the PROPERTIES_FILE_NAME argument, so
	 * loadArguments has to run before the first initViews.
	 */
	public String propertiesFileName;
	/**
	 * Validation types of the five text inputs, appended by buildEditTextInputs in input order.
	 * Empty ones are skipped, so an index here need not match an input index. The list is passed
	 * to ActionHandler.handleButtonAction.
	 */
	private ArrayList<String> cachedValues;
	/**
	 * Texts of the five input titles, appended by loadInputLabels in order 1 to 5, one entry per
	 * label whatever its text. The list goes to handleButtonAction next to editTexts.
	 */
	private ArrayList<String> cachedKeys;
	/**
	 * Comma-split API names for top button 1. Its click handler copies entry 0 into pendingParam1,
	 * sent as ProcessorCode, and entry 1 into pendingParam2, sent as transactionType.
	 * proceedToNextTemplate also reads entry 0 directly. The other arrays below feed their own
	 * buttons the same way.
	 */
	private String[] button1ApiNames;
	private String[] bottomButton1ApiNames;
	private String[] button2ApiNames;
	private String[] bottomButton2ApiNames;
	private String[] bottomButton3ApiNames;
	private String[] bottomButton4ApiNames;
	private String[] bottomButton6ApiNames;
	/**
	 * Template-wide styles read at the start of initViews. Every per-item builder falls back to
	 * one of these when its own font override is not "true", so they must be loaded before the
	 * loaders run.
	 */
	String defaultColor,defaultLabelColor,defaultHintColor,defaultTextColor,buttonTextColor,dropDownTextColor;
	String defaultLabelStyle,defaultTextStyle,buttonTextStyle,dropDownTextStyle;
	String defaultLabelSize,defaultLabelFont,defaultTextSize,buttonTextSize,dropDownTextSize;
	/**
	 * Raw visibility properties of the two top buttons. initViews shows a button only when its
	 * value equals "true" in any case; any other value, including a missing one, hides it.
	 */
	String button1Visibility,button2Visibility;
	private ListView itemListView;
	/**
	 * Column styles built in initViews by the five buildListItemLabel methods and given to the
	 * list adapters. The product adapter takes all five; the invoice adapter takes only the first
	 * three.
	 */
	private TextViewProperties headerProperties;
	private TextViewProperties headerProps2;
	private TextViewProperties headerProps4;
	private TextViewProperties footerProperties;
	private TextViewProperties bottomProperties;
	/**
	 * Copy of the is_primary_order argument, false when absent. When true, showOrderDetails leaves
	 * the bottom action container hidden, and onCreateView adds Reference1 "P" to the detail
	 * request.
	 */
	private boolean flag;
	String defaultItemFont,defaultItemSize;
	/**
	 * Adapters for the list view. hController shows the product table built by
	 * populateProductTable, and iController the invoice table built by populateInvoiceTable. Each
	 * build replaces the adapter on itemListView.
	 */
	FourColumnListAdapter hController;
	TransactionListAdapter3 iController;
	/**
	 * The five drop-down fields, in positions 1 to 5. A tap calls configureData with that
	 * position. onResume and setInputValue write a chosen value back into the field whose position
	 * matches.
	 */
	EditText inputField1,inputField2,inputField3,inputField4,inputField5;
	LinearLayout containerLayout;
	View rootView;
	TextView titleTextView;
	/**
	 * Value-row styles, index 0 to 9, built by loadValueProperties. initViews sets each text from
	 * the argument named by its param type, and collectInputValues reads the matching textViews
	 * entry back under the same key.
	 */
	ArrayList<TextViewProperties> textViewProperties;
	/**
	 * Label styles for the ten rows, index 0 to 9, matching the title text views. initViews
	 * replaces a label's text with the argument named by its param type when that key exists.
	 */
	ArrayList<TextViewProperties> labelProperties;
	/**
	 * Title styles of the five inputs, index 0 to 4. A title's param type names the argument that
	 * can replace the title text, supply the text input's hint, or hide the whole input when it
	 * holds the text "null".
	 */
	ArrayList<TextViewProperties> inputTitleProperties;
	/**
	 * Text-input settings, index 0 to 4. The input type is the key collectInputValues uses to
	 * store the typed text in the arguments bundle.
	 */
	ArrayList<EditTextProperties> editTextProperties;
	/**
	 * Drop-down settings, index 0 to 4. The input type is both the key for the collected value and
	 * the key initViews uses to prefill the field from app.getCachedString.
	 */
	ArrayList<SpinnerEditTextProperties> spinnerProperties;
	ArrayList<TextView> textViews;
	ArrayList<EditText> editTexts;
	ArrayList<EditText> spinnerEditTexts;
	/**
	 * Raw visibility strings of the five inputs from loadFieldVisibility, compared with "true".
	 * initViews may overwrite an entry with "false" when the input's title argument is the text
	 * "null", and collectInputValues then skips that input.
	 */
	ArrayList<String> dropdownItems;
	/**
	 * Border flags of the ten value rows from loadBorderVisibility. initViews shows row i's
	 * divider view only when entry i is true.
	 */
	ArrayList<Boolean> booleanList;
	RelativeLayout paymentImageLayout;
	RelativeLayout headerLayout;
	ObayPayApplication app;
	Context context;
	/**
	 * currentValue holds the drop-down hint colour used as the fallback in buildSpinnerInputs.
	 * invoiceId and selectedItemId hold the extras from the last onActivityResult with request 143
	 * and keep earlier values when an extra is absent.
	 */
	String currentValue,invoiceId,selectedItemId;
	/**
	 * nextTemplateName comes from loadListConfig and is sent with every action and response.
	 * feeParamType is set by each button handler just before proceedToNextTemplate sends it as
	 * FeeParamType.
	 */
	String nextTemplateName,feeParamType;
	/**
	 * The next 25 strings are per-drop-down settings, filled by buildSpinnerInputs and passed by
	 * the drop-down click handlers to configureData. The Key picks the load mode, LabelKey becomes
	 * localDataKey, HintKey becomes dataFileName, ValueKey becomes remoteDataKey, and FormatKey is
	 * the last loadDropDown argument.
	 */
	String inputOneKey="";
	String inputOneLabelKey="";
	String inputOneHintKey="";
	String inputOneValueKey="";
	String inputOneFormatKey="";
	String inputTwoKey="";
	String inputTwoLabelKey="";
	String inputTwoHintKey="";
	String inputTwoValueKey="";
	String inputTwoFormatKey="";
	String inputThreeKey="";
	String inputThreeLabelKey="";
	String inputThreeHintKey="";
	String inputThreeValueKey="";
	String inputThreeFormatKey="";
	String inputFourKey="";
	String inputFourLabelKey="";
	String inputFourHintKey="";
	String inputFourValueKey="";
	String inputFourFormatKey="";
	String inputFiveKey="";
	String inputFiveLabelKey="";
	String inputFiveHintKey="";
	String inputFiveValueKey="";
	String inputFiveFormatKey="";
	ImageView bottomOptionImage1,bottomOptionImage2,bottomOptionImage3,bottomOptionImage4,bottomOptionImage5,bottomOptionImage6;
	/**
	 * Layouts that hold the bottom actions. initViews hides them and showOrderDetails reveals the
	 * ones the order allows. headerLayout, not shown here, is the second action and runs bottom
	 * button 2's settings.
	 */
	RelativeLayout optionLayout4;
	RelativeLayout optionLayout6;
	RelativeLayout actionLayout;
	ImageView approveActionLayoutIcon;
	RelativeLayout modifyButtonLayout;
	RelativeLayout ebillButtonLayout;
	RelativeLayout approveButtonLayout;
	RelativeLayout actionButtonsContainer;
	/**
	 * Visibility flags of the ten value rows from loadLabelVisibility. Its size sets how many rows
	 * initViews and collectInputValues process, so the other per-row lists must hold at least that
	 * many entries.
	 */
	ArrayList<Boolean> blockVisibilityFlags;
	/**
	 * Border flags of the five inputs from loadBorderVisibility2. initViews shows input i's
	 * divider view only when entry i is true.
	 */
	ArrayList<Boolean> borderVisibilities;
	/**
	 * Receives one flag, the sixth value row's visibility, from loadInputValues.
	 */
	ArrayList<Boolean> fieldVisibilityFlags;
	/**
	 * Holds the top buttons in display order, button 1 at index 0 and button 2 at index 1. It must
	 * be non-null before loadTemplateSettings runs.
	 */
	ArrayList<ButtonProperties> buttonProperties;
	/**
	 * Raw "editable" strings for the five inputs. "true" in any case shows a text input at that
	 * position; the same list is handed to handleButtonAction.
	 */
	ArrayList<String> editTextFlags;
	/**
	 * Raw drop-down visibility strings for the five inputs. "true" shows the drop-down field; when
	 * both this and editTextFlags are "true", the drop-down is what ends up visible.
	 */
	ArrayList<String> checkItems;
	TextViewProperties titleProperties;
	/**
	 * Comma-split list of the detail request. onCreateView needs at least two entries, sending
	 * entry 0 as ProcessorCode and entry 1 as transactionType. onWebServiceResponse treats a
	 * response whose reference matches entry 0 as the detail load.
	 */
	String[] dataToLoadWebServiceApi;
	/**
	 * The fragment's argument bundle. It is changed in place by the response handlers and
	 * initViews' readers, and re-assigned from collectInputValues, which returns this same bundle.
	 */
	Bundle arguments;
	/**
	 * The source mode is stored as given and passed unchanged to loadDropDown. It is not
	 * checked here.
	 */
	int sourceMode;
	/**
	 * Action settings of bottom buttons 1 to 4 and 6 and top buttons 1 and 2, read by
	 * loadTemplateSettings. Each click handler copies its button's group into the pending fields
	 * before proceedToNextTemplate.
	 */
	String bottomButton1NextTemplate,bottomButton1NextTemplateProperties,bottomButton1ActionType,bottomButton1FeeParameterName;
	String bottomButton2NextTemplate,bottomButton2NextTemplateProperties,bottomButton2ActionType,bottomButton2FeeParameterName;
	String bottomButton3NextTemplate,bottomButton3NextTemplateProperties,bottomButton3ActionType,bottomButton3FeeParameterName;
	String bottomButton4NextTemplate,bottomButton4NextTemplateProperties,bottomButton4ActionType,bottomButton4FeeParameterName;
	String bottomButton6NextTemplate,bottomButton6NextTemplateProperties,bottomButton6ActionType,bottomButton6FeeParameterName;
	String button1NextTemplate,button1NextTemplateProperties,button1ActionType,button1FeeParameterName;
	String button2NextTemplate,button2NextTemplateProperties,button2ActionType,button2FeeParameterName;
	/**
	 * Keys stored by configureData on each drop-down tap and used by setInputValue when the
	 * selection comes back. A result that arrives after a different drop-down was tapped is stored
	 * under that later tap's keys.
	 */
	String localDataKey="";
	String remoteDataKey="";
	String dataFileName="";
	String localDataFileName="";
	String remoteDataFileName="";
	/**
	 * Request parameters built by onCreateView for the detail call.
	 */
	Bundle bundle2;
	/**
	 * Created anew by every initViews; the e-bill handler uses it to check and request
	 * read-storage permission.
	 */
	PermissionHelper permissionHelper=null;
	/**
	 * Order last shown by showOrderDetails. The e-bill handler writes it to a PDF, and a
	 * "modify_order" action sends it as selectedOrder. It stays null until a detail response with
	 * order data arrives.
	 */
	private TransactionData transactionData=null;
    ImageView statusImage;
    TextView statusText;

    LinearLayout buttonLayout;
    /**
     * Action picked by the last button tap. pendingCode is the ActionHandler action, pendingValue
     * the next properties file, pendingParam1 the ProcessorCode and pendingParam2 the
     * transactionType. onWebServiceResponse reuses pendingValue and pendingCode when a button's
     * request returns.
     */
    String pendingValue, pendingCode,pendingParam1, pendingParam2,pendingTemplateProperties;
    /**
     * Read only by loadTemplateSettings, which looks for a PAYMENT_STATUS entry. Any exception
     * raised there is caught and logged, and the status views keep their state.
     */
    Bundle mParametersListBundle;

    String dropDownHintColor;
    ArrayList<Boolean> inputStates;
	ArrayList<Boolean> inputFieldFlags;
	ArrayList<EditText> inputFields;

	String defaultFieldColor;
	String defaultFieldSize;
	String defaultFieldStyle;
	String screenTitle;

    String statusLabel;

	/**
	 * Builds the first list column's style, used as headerProperties. Unlike columns 2 to 5, its
	 * text is the raw property value rather than a lookup through app.getProperty. Without an
	 * override it falls back to the label defaults, not the value defaults. Override and
	 * visibility come from AppUtils.isTextViewVisible.
	 */
	private TextViewProperties buildListItemLabel() {
		TextViewProperties item = new TextViewProperties();

		String itemLabelText = AppUtils.getTrimmedProperty("child_template19_list_item_label_text");
		String itemColor = AppUtils.getTrimmedProperty("child_template19_list_item_label_text_color");
		String itemStyle = AppUtils.getTrimmedProperty("child_template19_list_item_label_text_style");
		String itemSize = AppUtils.getTrimmedProperty("child_template19_list_item_label_text_size");
		boolean isListItemValueVisiblity = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label_visibility"));
		boolean isOverride = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label_text_font_attributes_override"));
		String itemParamType = AppUtils.getTrimmedProperty("child_template19_list_item_label_param_type");

		item.setmTextParamType(itemParamType);

		AppLogger.debug(TAG,"isListItemValueVisiblity is"+ isListItemValueVisiblity);

		item.setmText(itemLabelText);
		item.setmTextParamType(itemParamType);
		item.setmIsTextViewVisibile(isListItemValueVisiblity);

		if (isOverride) {
			item.setmTextColor(itemColor);
			item.setmTextFont(itemStyle);
			item.setmTextSize(itemSize);
		} else {
			item.setmTextColor(defaultLabelColor);
			item.setmTextFont(defaultLabelStyle);
			item.setmTextSize(defaultLabelSize);
		}

		return item;
	}

	/**
	 * Builds the third list column's style, used as footerProperties. The text is looked up
	 * through app.getProperty. Without an override it takes the value-row defaults defaultColor,
	 * defaultItemFont and defaultItemSize, so initViews must have read them first.
	 */
	private TextViewProperties buildListItemLabel3() {
		TextViewProperties item = new TextViewProperties();

		String itemColor = AppUtils.getTrimmedProperty("child_template19_list_item_label3_text_color");
		String itemStyle = AppUtils.getTrimmedProperty("child_template19_list_item_label3_text_style");
		String itemSize  = AppUtils.getTrimmedProperty("child_template19_list_item_label3_text_size");
		boolean isListItemValueVisiblity = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label3_visibility"));
		boolean isOverride = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label3_text_font_attributes_override"));
		AppLogger.debug(TAG,"isListItem three Visiblity is"+ isListItemValueVisiblity);
		item.setmTextParamType(AppUtils.getTrimmedProperty("child_template19_list_item_label3_param_type"));
		item.setmText(app.getProperty(AppUtils.getTrimmedProperty("child_template19_list_item_label3_text")));
		item.setmIsTextViewVisibile(isListItemValueVisiblity);

		if (isOverride) {
			item.setmTextColor(itemColor);
			item.setmTextFont(itemStyle);
			item.setmTextSize(itemSize);
		} else {
			item.setmTextColor(defaultColor);
			item.setmTextFont(defaultItemFont);
			item.setmTextSize(defaultItemSize);
		}

		return item;
	}
	
	/**
	 * Builds the second list column's style, used as headerProps2. Override, visibility and
	 * fallback work as in buildListItemLabel3, using the label2 keys.
	 */
	private TextViewProperties buildListItemLabel2() {
		TextViewProperties item =  new TextViewProperties();

		String itemColor = AppUtils.getTrimmedProperty("child_template19_list_item_label2_text_color");
		String itemStyle = AppUtils.getTrimmedProperty("child_template19_list_item_label2_text_style");
		String itemSize  = AppUtils.getTrimmedProperty("child_template19_list_item_label2_text_size");
		boolean isListItemValueVisiblity = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label2_visibility"));
		boolean isOverride = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label2_text_font_attributes_override"));
		AppLogger.debug(TAG,"isListItemValueVisiblity is"+ isListItemValueVisiblity);
		item.setmTextParamType(AppUtils.getTrimmedProperty("child_template19_list_item_label2_param_type"));
		item.setmText(app.getProperty(AppUtils.getTrimmedProperty("child_template19_list_item_label2_text")));
		item.setmIsTextViewVisibile(isListItemValueVisiblity);
		if (isOverride) {
			item.setmTextColor(itemColor);
			item.setmTextFont(itemStyle);
			item.setmTextSize(itemSize);
		} else {
			item.setmTextColor(defaultColor);
			item.setmTextFont(defaultItemFont);
			item.setmTextSize(defaultItemSize);
		}

		return item;
	}
	
	/**
	 * Keeps two settings from the list configuration: the next template name sent with every
	 * action and the API list for the detail request. The other properties are read without being
	 * stored.
	 */
	private void loadListConfig() {
		AppUtils.getTrimmedProperty("child_template19_list_data_source_type");
		AppUtils.getTrimmedProperty("child_template19_list_data_web_service_api_name");
		AppUtils.getTrimmedProperty("child_template19_list_has_action");
		AppUtils.getTrimmedProperty("child_template19_list_action_type");
		nextTemplateName = AppUtils.getTrimmedProperty("child_template19_list_next_template");
		AppUtils.getTrimmedProperty("child_template19_list_next_template_properties_file");
		AppUtils.getTrimmedProperty("child_template19_list_longpress_data_web_service_api_name");
		AppUtils.getTrimmedProperty("child_template19_list_longpress_action_type");
		AppUtils.getTrimmedProperty("child_template19_list_longpress_next_template");
		AppUtils.getTrimmedProperty("child_template19_list_longpress_next_template_properties_file");
		String configuredDataToLoadWebServiceApi = AppUtils.getTrimmedProperty("child_template19_list_data_to_load_webservice_api");

		// Only a non-null, non-empty value replaces the array, so an empty setting keeps the
		// previous one. For example "A,B" gives {"A","B"}, and onCreateView sends A as
		// ProcessorCode and B as transactionType.
		if (configuredDataToLoadWebServiceApi != null && configuredDataToLoadWebServiceApi.length() > 0) {
			dataToLoadWebServiceApi = configuredDataToLoadWebServiceApi.split(",");
		}
	}

	/**
	 * Builds the ten row label styles. Each text is looked up through app.getProperty, and the
	 * param type later names the argument that can replace it. A label uses its own colour, size
	 * and style only when its font_attributes_override equals "true" in any case; otherwise it
	 * takes the label defaults.
	 */
	private void buildLabelProperties() {

		String label1Text = AppUtils.getTrimmedProperty("child_template19_label1");
		String label1Param = AppUtils.getTrimmedProperty("child_template19_label1_param_type");
		String label1Color = AppUtils.getTrimmedProperty("child_template19_label1_color");
		String label1Size = AppUtils.getTrimmedProperty("child_template19_label1_size");
		String label1Style = AppUtils.getTrimmedProperty("child_template19_label1_style");
		String label1Font = AppUtils.getTrimmedProperty("child_template19_label1_font_attributes_override");

		TextViewProperties label1 = new TextViewProperties();
		label1.setmText(app.getProperty(label1Text));
		label1.setmTextParamType(label1Param);

		// The constant is on the left, so a missing override value gives false and the defaults
		// are used instead of throwing.
		if ("true".equalsIgnoreCase(label1Font) ) {
			setTextViewStyle(label1,label1Color,label1Size,label1Style);
		} else {
			setTextViewStyle(label1,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label2Text = AppUtils.getTrimmedProperty("child_template19_label2");
		String label2Param = AppUtils.getTrimmedProperty("child_template19_label2_param_type");
		String label2Color = AppUtils.getTrimmedProperty("child_template19_label2_color");
		String label2Size = AppUtils.getTrimmedProperty("child_template19_label2_size");
		String label2Style = AppUtils.getTrimmedProperty("child_template19_label2_style");
		String label2Font = AppUtils.getTrimmedProperty("child_template19_label2_font_attributes_override");

		TextViewProperties label2 = new TextViewProperties();
		label2.setmText(app.getProperty(label2Text));
		label2.setmTextParamType(label2Param);

		if ("true".equalsIgnoreCase(label2Font) ) {
			setTextViewStyle(label2,label2Color,label2Size,label2Style);
		} else {
			setTextViewStyle(label2,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label3Text = AppUtils.getTrimmedProperty("child_template19_label3");
		String label3Param = AppUtils.getTrimmedProperty("child_template19_label3_param_type");
		String label3Color = AppUtils.getTrimmedProperty("child_template19_label3_color");
		String label3Size = AppUtils.getTrimmedProperty("child_template19_label3_size");
		String label3Style = AppUtils.getTrimmedProperty("child_template19_label3_style");
		String label3Font = AppUtils.getTrimmedProperty("child_template19_label3_font_attributes_override");

		TextViewProperties label3 = new TextViewProperties();
		label3.setmText(app.getProperty(label3Text));
		label3.setmTextParamType(label3Param);

		if ("true".equalsIgnoreCase(label3Font) ) {
			setTextViewStyle(label3,label3Color,label3Size,label3Style);
		} else {
			setTextViewStyle(label3,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label4Text = AppUtils.getTrimmedProperty("child_template19_label4");
		String label4Param = AppUtils.getTrimmedProperty("child_template19_label4_param_type");
		String label4Color = AppUtils.getTrimmedProperty("child_template19_label4_color");
		String label4Size = AppUtils.getTrimmedProperty("child_template19_label4_size");
		String label4Style = AppUtils.getTrimmedProperty("child_template19_label4_style");
		String label4Font = AppUtils.getTrimmedProperty("child_template19_label4_font_attributes_override");

		TextViewProperties label4 = new TextViewProperties();
		label4.setmText(app.getProperty(label4Text));
		label4.setmTextParamType(label4Param);

		if ("true".equalsIgnoreCase(label4Font) ) {
			setTextViewStyle(label4,label4Color,label4Size,label4Style);
		} else {
			setTextViewStyle(label4,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label5Text = AppUtils.getTrimmedProperty("child_template19_label5");
		String label5Param = AppUtils.getTrimmedProperty("child_template19_label5_param_type");
		String label5Color = AppUtils.getTrimmedProperty("child_template19_label5_color");
		String label5Size = AppUtils.getTrimmedProperty("child_template19_label5_size");
		String label5Style = AppUtils.getTrimmedProperty("child_template19_label5_style");
		String label5Font = AppUtils.getTrimmedProperty("child_template19_label5_font_attributes_override");

		TextViewProperties label5 = new TextViewProperties();
		label5.setmText(app.getProperty(label5Text));
		label5.setmTextParamType(label5Param);

		if ("true".equalsIgnoreCase(label5Font)) {
			setTextViewStyle(label5,label5Color,label5Size,label5Style);
		} else {
			setTextViewStyle(label5,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label6Text = AppUtils.getTrimmedProperty("child_template19_label6");
		String label6Param = AppUtils.getTrimmedProperty("child_template19_label6_param_type");
		String label6Color = AppUtils.getTrimmedProperty("child_template19_label6_color");
		String label6Size = AppUtils.getTrimmedProperty("child_template19_label6_size");
		String label6Style = AppUtils.getTrimmedProperty("child_template19_label6_style");
		String label6Font = AppUtils.getTrimmedProperty("child_template19_label6_font_attributes_override");

		TextViewProperties label6 = new TextViewProperties();
		label6.setmText(app.getProperty(label6Text));
		label6.setmTextParamType(label6Param);

		if ("true".equalsIgnoreCase(label6Font)) {
			setTextViewStyle(label6,label6Color,label6Size,label6Style);
		} else {
			setTextViewStyle(label6,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label7Text = AppUtils.getTrimmedProperty("child_template19_label7");
		String label7Param = AppUtils.getTrimmedProperty("child_template19_label7_param_type");
		String label7Color = AppUtils.getTrimmedProperty("child_template19_label7_color");
		String label7Size = AppUtils.getTrimmedProperty("child_template19_label7_size");
		String label7Style = AppUtils.getTrimmedProperty("child_template19_label7_style");
		String label7Font = AppUtils.getTrimmedProperty("child_template19_label7_font_attributes_override");

		TextViewProperties label7 = new TextViewProperties();
		label7.setmText(app.getProperty(label7Text));
		label7.setmTextParamType(label7Param);

		if ("true".equalsIgnoreCase(label7Font) ) {
			setTextViewStyle(label7,label7Color,label7Size,label7Style);
		} else {
			setTextViewStyle(label7,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label8Text = AppUtils.getTrimmedProperty("child_template19_label8");
		String label8Param = AppUtils.getTrimmedProperty("child_template19_label8_param_type");
		String label8Color = AppUtils.getTrimmedProperty("child_template19_label8_color");
		String label8Size = AppUtils.getTrimmedProperty("child_template19_label8_size");
		String label8Style = AppUtils.getTrimmedProperty("child_template19_label8_style");
		String label8Font = AppUtils.getTrimmedProperty("child_template19_label8_font_attributes_override");

		TextViewProperties label8 = new TextViewProperties();
		label8.setmText(app.getProperty(label8Text));
		label8.setmTextParamType(label8Param);

		if ("true".equalsIgnoreCase(label8Font)) {
			setTextViewStyle(label8,label8Color,label8Size,label8Style);
		} else {
			setTextViewStyle(label8,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label9Text = AppUtils.getTrimmedProperty("child_template19_label9");
		String label9Param = AppUtils.getTrimmedProperty("child_template19_label9_param_type");
		String label9Color = AppUtils.getTrimmedProperty("child_template19_label9_color");
		String label9Size = AppUtils.getTrimmedProperty("child_template19_label9_size");
		String label9Style = AppUtils.getTrimmedProperty("child_template19_label9_style");
		String label9Font = AppUtils.getTrimmedProperty("child_template19_label9_font_attributes_override");

		TextViewProperties label9 = new TextViewProperties();
		label9.setmText(app.getProperty(label9Text));
		label9.setmTextParamType(label9Param);

		if ("true".equalsIgnoreCase(label9Font)) {
			setTextViewStyle(label9,label9Color,label9Size,label9Style);
		} else {
			setTextViewStyle(label9,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}


		String label10Text = AppUtils.getTrimmedProperty("child_template19_label10");
		String label10Param = AppUtils.getTrimmedProperty("child_template19_label10_param_type");
		String label10Color = AppUtils.getTrimmedProperty("child_template19_label10_color");
		String label10Size = AppUtils.getTrimmedProperty("child_template19_label10_size");
		String label10Style = AppUtils.getTrimmedProperty("child_template19_label10_style");
		String label10Font = AppUtils.getTrimmedProperty("child_template19_label10_font_attributes_override");

		TextViewProperties label10 = new TextViewProperties();
		label10.setmText(app.getProperty(label10Text));
		label10.setmTextParamType(label10Param);

		if ("true".equalsIgnoreCase(label10Font)) {
			setTextViewStyle(label10,label10Color,label10Size,label10Style);
		} else {
			setTextViewStyle(label10,defaultLabelColor,defaultLabelSize,defaultLabelStyle);
		}

		// Appended in label order, so entry i is styled onto title text view i by initViews. A
		// second call without clearing would leave twenty entries; initViews recreates the list
		// first.
		labelProperties.add(label1);
		labelProperties.add(label2);
		labelProperties.add(label3);
		labelProperties.add(label4);
		labelProperties.add(label5);
		labelProperties.add(label6);
		labelProperties.add(label7);
		labelProperties.add(label8);
		labelProperties.add(label9);
		labelProperties.add(label10);
	}

	/**
	 * Reads the ten value-row visibility settings through AppUtils.isFlagSet and appends them in
	 * row order. Row i is shown only when entry i is true, and only shown rows have their text
	 * collected by collectInputValues.
	 */
	private void loadLabelVisibility() {
		String isiP17VField1V = "child_template19_labels_field1_visibilty", nonInputView1Visibilty = AppUtils
				.getTrimmedProperty(isiP17VField1V);
		boolean section1Visibilty = AppUtils.isFlagSet(nonInputView1Visibilty
				);
		String isiP17VField2V = "child_template19_labels_field2_visibilty", nonInputView2Visibilty = AppUtils
				.getTrimmedProperty(isiP17VField2V);
		boolean section2Visibilty = AppUtils.isFlagSet(nonInputView2Visibilty
				);
		String isiP17VField3V = "child_template19_labels_field3_visibilty", nonInputView3Visibilty = AppUtils
				.getTrimmedProperty(isiP17VField3V);
		boolean section3Visibilty = AppUtils.isFlagSet(nonInputView3Visibilty
				);
		String isiP17VField4V = "child_template19_labels_field4_visibilty", nonInputView4Visibilty = AppUtils
				.getTrimmedProperty(isiP17VField4V);
		boolean section4Visibilty = AppUtils.isFlagSet(nonInputView4Visibilty
				);
		String isiP17VField5V = "child_template19_labels_field5_visibilty", nonInputView5Visibilty = AppUtils
				.getTrimmedProperty(isiP17VField5V);
		boolean section5Visibilty = AppUtils.isFlagSet(nonInputView5Visibilty
				);
		String isiP17VField6V = "child_template19_labels_field6_visibilty", nonInputView6Visibilty = AppUtils
				.getTrimmedProperty(isiP17VField6V);
		boolean section6Visibilty = AppUtils.isFlagSet(nonInputView6Visibilty
				);
		String isiP17VField7V = "child_template19_labels_field7_visibilty", nonInputView7Visibilty = AppUtils
				.getTrimmedProperty(isiP17VField7V);
		boolean section7Visibilty = AppUtils.isFlagSet(nonInputView7Visibilty
				);
		String isiP17VField8V = "child_template19_labels_field8_visibilty", nonInputView8Visibilty = AppUtils
				.getTrimmedProperty(isiP17VField8V);
		boolean section8Visibilty = AppUtils.isFlagSet(nonInputView8Visibilty
				);
		String isiP17VField9V = "child_template19_labels_field9_visibilty", nonInputView9Visibilty = AppUtils
				.getTrimmedProperty(isiP17VField9V);
		boolean section9Visibilty = AppUtils.isFlagSet(nonInputView9Visibilty
				);
		String isVP19VField10V = "child_template19_labels_field10_visibilty", nonInputView10Visibilty = AppUtils
				.getTrimmedProperty(isVP19VField10V);
		boolean section10Visibilty = AppUtils.isFlagSet(nonInputView10Visibilty
				);

		// Order sets the row index: entry 0 drives layout 1, label 1 and value 1, and so on up to
		// entry 9.
		blockVisibilityFlags.add(section1Visibilty);
		blockVisibilityFlags.add(section2Visibilty);
		blockVisibilityFlags.add(section3Visibilty);
		blockVisibilityFlags.add(section4Visibilty);
		blockVisibilityFlags.add(section5Visibilty);
		blockVisibilityFlags.add(section6Visibilty);
		blockVisibilityFlags.add(section7Visibilty);
		blockVisibilityFlags.add(section8Visibilty);
		blockVisibilityFlags.add(section9Visibilty);
		blockVisibilityFlags.add(section10Visibilty);
	}
	
	/**
	 * Builds the ten value-row styles. Only the param type and the style are set here; the text is
	 * filled by initViews from the argument named by that param type. Without an override a row
	 * takes defaultColor, defaultItemSize and defaultItemFont, in setTextViewStyle's colour, size,
	 * font order.
	 */
	private void loadValueProperties() {
		
		String cvPIP17TCF1 = "child_template19_value1_color", nonInputView1Color = AppUtils.getTrimmedProperty(cvPIP17TCF1),
		cvPP17TSF1 = "child_template19_value1_size", nonInputView1Size = AppUtils
				.getTrimmedProperty(cvPP17TSF1),
		cvPIVIP17TSF1 = "child_template19_value1_style", nonInputView1Style = AppUtils
				.getTrimmedProperty(cvPIVIP17TSF1),
		cvPIP17TCF1PT = "child_template19_value1_param_type",
		nonInputView1PT = AppUtils.getTrimmedProperty(cvPIP17TCF1PT),
		cvPIP17TSCO = "child_template19_value1_font_attributes_override",
		nonInputView1FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP17TSCO);
		
		String cvPIP17TCF2 = "child_template19_value2_color", nonInputView2Color = AppUtils.getTrimmedProperty(cvPIP17TCF2),
				cvPP17TSF2 = "child_template19_value2_size", nonInputView2Size = AppUtils
						.getTrimmedProperty(cvPP17TSF2),
				cvPIVIP17TSF2 = "child_template19_value2_style", nonInputView2Style = AppUtils
						.getTrimmedProperty(cvPIVIP17TSF2),
				cvPIP17TCF2PT = "child_template19_value2_param_type",
		nonInputView2PT = AppUtils.getTrimmedProperty(cvPIP17TCF2PT),
				cvPIP17TSCT = "child_template19_value2_font_attributes_override",
		nonInputView2FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP17TSCT);
		
		String cvPIP17TCF3 = "child_template19_value3_color", nonInputView3Color = AppUtils.getTrimmedProperty(cvPIP17TCF3),
				cvPP17TSF3 = "child_template19_value3_size", nonInputView3Size = AppUtils
						.getTrimmedProperty(cvPP17TSF3),
				cvPIVIP17TSF3 = "child_template19_value3_style", nonInputView3Style = AppUtils
						.getTrimmedProperty(cvPIVIP17TSF3),
				cvPIP17TCF3PT = "child_template19_value3_param_type", nonInputView3PT = AppUtils.getTrimmedProperty(cvPIP17TCF3PT),
				cvPIP17TSCTH = "child_template19_value3_font_attributes_override",
		nonInputView3FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP17TSCTH);
		
		String cvPIP17TCF4 = "child_template19_value4_color", nonInputView4Color = AppUtils.getTrimmedProperty(cvPIP17TCF4),
				cvPP17TSF4 = "child_template19_value4_size", nonInputView4Size = AppUtils
						.getTrimmedProperty(cvPP17TSF4),
				cvPIVIP17TSF4 = "child_template19_value4_style", nonInputView4Style = AppUtils
						.getTrimmedProperty(cvPIVIP17TSF4),
				cvPIP17TCF4PT = "child_template19_value4_param_type",
				nonInputView4PT = AppUtils.getTrimmedProperty(cvPIP17TCF4PT),
				cvPIP17TSCF = "child_template19_value4_font_attributes_override",
		nonInputView4FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP17TSCF);
		
		String cvPIP17TCF5 = "child_template19_value5_color", nonInputView5Color = AppUtils.getTrimmedProperty(cvPIP17TCF5),
				cvPP17TSF5 = "child_template19_value5_size", nonInputView5Size = AppUtils
						.getTrimmedProperty(cvPP17TSF5),
				cvPIVIP17TSF5 = "child_template19_value5_style", nonInputView5Style = AppUtils
						.getTrimmedProperty(cvPIVIP17TSF5),
				cvPIP19TCF5PT = "child_template19_value5_param_type",
				nonInputView5PT = AppUtils.getTrimmedProperty(cvPIP19TCF5PT),
				cvPIP19TSCF = "child_template19_value5_font_attributes_override",
		nonInputView5FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP19TSCF);
		
		String cvPIP17TCF6 = "child_template19_value6_color", nonInputView6Color = AppUtils.getTrimmedProperty(cvPIP17TCF6),
				cvPP17TSF6 = "child_template19_value6_size", nonInputView6Size = AppUtils
						.getTrimmedProperty(cvPP17TSF6),
				cvPIVIP17TSF6 = "child_template19_value6_style", nonInputView6Style = AppUtils
						.getTrimmedProperty(cvPIVIP17TSF6),
				cvPIP19TCF6PT = "child_template19_value6_param_type",
				nonInputView6PT = AppUtils.getTrimmedProperty(cvPIP19TCF6PT),
				cvPIP19TSCSA = "child_template19_value6_font_attributes_override",
		nonInputView6FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP19TSCSA);
		
		String cvPIP17TCF7 = "child_template19_value7_color", nonInputView7Color = AppUtils.getTrimmedProperty(cvPIP17TCF7),
				cvPP17TSF7 = "child_template19_value7_size", nonInputView7Size = AppUtils
						.getTrimmedProperty(cvPP17TSF7),
				cvPIVIP17TSF7 = "child_template19_value7_style", nonInputView7Style = AppUtils
						.getTrimmedProperty(cvPIVIP17TSF7),
				cvPIP19TCF7PT = "child_template19_value7_param_type",
				nonInputView7PT = AppUtils.getTrimmedProperty(cvPIP19TCF7PT),
				cvPIP19TSCIF = "child_template19_value7_font_attributes_override",
		nonInputView7FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP19TSCIF);
		
		String cvPIP17TCF8 = "child_template19_value8_color", nonInputView8Color = AppUtils.getTrimmedProperty(cvPIP17TCF8),
				cvPP17TSF8 = "child_template19_value8_size", nonInputView8Size = AppUtils
						.getTrimmedProperty(cvPP17TSF8),
				cvPIVIP17TSF8 = "child_template19_value8_style", nonInputView8Style = AppUtils
						.getTrimmedProperty(cvPIVIP17TSF8),
				cvPIP19TCF8PT = "child_template19_value8_param_type",
				nonInputView8PT = AppUtils.getTrimmedProperty(cvPIP19TCF8PT),
				cvPIP19TSCIFA = "child_template19_value8_font_attributes_override",
		nonInputView8FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP19TSCIFA);
		
		String cvPIP17TCF9 = "child_template19_value9_color", nonInputView9Color = AppUtils.getTrimmedProperty(cvPIP17TCF9),
				cvPP17TSF9 = "child_template19_value9_size", nonInputView9Size = AppUtils
						.getTrimmedProperty(cvPP17TSF9),
				cvPIVIP17TSF9 = "child_template19_value9_style", nonInputView9Style = AppUtils
						.getTrimmedProperty(cvPIVIP17TSF9),
				cvPIP19TCF9PT = "child_template19_value9_param_type",
				nonInputView9PT = AppUtils.getTrimmedProperty(cvPIP19TCF9PT),
				cvPIP19TSCEC = "child_template19_value9_font_attributes_override",
		nonInputView9FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP19TSCEC);
		
		String cvPIP17TCF10 = "child_template19_value10_color",
				nonInputView10Color = AppUtils.getTrimmedProperty(cvPIP17TCF10),
				cvPP17TSF10 = "child_template19_value10_size",
				nonInputView10Size = AppUtils.getTrimmedProperty(cvPP17TSF10),
				cvPIVIP17TSF10 = "child_template19_value10_style",
				nonInputView10Style = AppUtils.getTrimmedProperty(cvPIVIP17TSF10),
				cvPIP19TCF10PT = "child_template19_value10_param_type",
				nonInputView10PT = AppUtils.getTrimmedProperty(cvPIP19TCF10PT),
				cvPIP19TSCCC = "child_template19_value10_font_attributes_override",
				nonInputView10FontAttributesOverrideP = AppUtils.getTrimmedProperty(cvPIP19TSCCC);
		
		
		// Each block below repeats one pattern: set the param type, then choose the style with the
		// case-insensitive "true" test, which is null-safe because the constant is on the left.
		TextViewProperties value1 = new TextViewProperties();
		value1.setmTextParamType(nonInputView1PT);
		if ("true".equalsIgnoreCase(nonInputView1FontAttributesOverrideP)) {
			setTextViewStyle(value1, nonInputView1Color, nonInputView1Size,
					nonInputView1Style);
		} else {
			setTextViewStyle(value1, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value2 = new TextViewProperties();
		value2.setmTextParamType(nonInputView2PT);
		if ("true".equalsIgnoreCase(nonInputView2FontAttributesOverrideP)) {
			setTextViewStyle(value2, nonInputView2Color, nonInputView2Size,
					nonInputView2Style);
		} else {
			setTextViewStyle(value2, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value3 = new TextViewProperties();
		value3.setmTextParamType(nonInputView3PT);
		if ("true".equalsIgnoreCase(nonInputView3FontAttributesOverrideP)) {
			setTextViewStyle(value3, nonInputView3Color, nonInputView3Size,
					nonInputView3Style);
		} else {
			setTextViewStyle(value3, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value4 = new TextViewProperties();
		value4.setmTextParamType(nonInputView4PT);
		if ("true".equalsIgnoreCase(nonInputView4FontAttributesOverrideP)) {
			setTextViewStyle(value4, nonInputView4Color, nonInputView4Size,
					nonInputView4Style);
		} else {
			setTextViewStyle(value4, defaultColor, defaultItemSize,
					defaultItemFont);
		}
		
		TextViewProperties value5 = new TextViewProperties();
		value5.setmTextParamType(nonInputView5PT);
		if ("true".equalsIgnoreCase(nonInputView5FontAttributesOverrideP)) {
			setTextViewStyle(value5, nonInputView5Color, nonInputView5Size,
					nonInputView5Style);
		} else {
			setTextViewStyle(value5, defaultColor, defaultItemSize,
					defaultItemFont);
		}
				
		TextViewProperties value6 = new TextViewProperties();
		value6.setmTextParamType(nonInputView6PT);
		if ("true".equalsIgnoreCase(nonInputView6FontAttributesOverrideP)) {
			setTextViewStyle(value6, nonInputView6Color, nonInputView6Size,
					nonInputView6Style);
		} else {
			setTextViewStyle(value6, defaultColor, defaultItemSize,
					defaultItemFont);
		}
		
		TextViewProperties value7 = new TextViewProperties();
		value7.setmTextParamType(nonInputView7PT);
		if ("true".equalsIgnoreCase(nonInputView7FontAttributesOverrideP)) {
			setTextViewStyle(value7, nonInputView7Color, nonInputView7Size,
					nonInputView7Style);
		} else {
			setTextViewStyle(value7, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value8 = new TextViewProperties();
		value8.setmTextParamType(nonInputView8PT);
		if ("true".equalsIgnoreCase(nonInputView8FontAttributesOverrideP)) {
			setTextViewStyle(value8, nonInputView8Color, nonInputView8Size,
					nonInputView8Style);
		} else {
			setTextViewStyle(value8, defaultColor, defaultItemSize,
					defaultItemFont);
		}
		
		TextViewProperties value9 = new TextViewProperties();
		value9.setmTextParamType(nonInputView9PT);
		if ("true".equalsIgnoreCase(nonInputView9FontAttributesOverrideP)) {
			setTextViewStyle(value9, nonInputView9Color, nonInputView9Size,
					nonInputView9Style);
		} else {
			setTextViewStyle(value9, defaultColor, defaultItemSize,
					defaultItemFont);
		}

		TextViewProperties value10 = new TextViewProperties();
		value10.setmTextParamType(nonInputView10PT);
		if ("true".equalsIgnoreCase(nonInputView10FontAttributesOverrideP)) {
			setTextViewStyle(value10, nonInputView10Color, nonInputView10Size,
					nonInputView10Style);
		} else {
			setTextViewStyle(value10, defaultColor, defaultItemSize,
					defaultItemFont);
		}
		
		// Appended in row order so index i matches textViews i and blockVisibilityFlags i in
		// initViews and collectInputValues.
		textViewProperties.add(value1);
		textViewProperties.add(value2);
		textViewProperties.add(value3);
		textViewProperties.add(value4);
		textViewProperties.add(value5);
		textViewProperties.add(value6);
		textViewProperties.add(value7);
		textViewProperties.add(value8);
		textViewProperties.add(value9);
		textViewProperties.add(value10);
	}
	
	/**
	 * Reads the ten value-row border settings, logs each result, and appends them in row order to
	 * booleanList. initViews uses the list to show or hide each visible row's divider.
	 */
	private void loadBorderVisibility() {
		// Unlike the other loaders, this one trims the property value before calling isFlagSet, so
		// surrounding whitespace in the property file does not change the flag.
		String vILP2VIP17TBVf1 = "child_template19_labels_field1_border_visibilty", isiP17NonInputView1Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf1).trim();
		boolean isiP17NonInputView1BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView1Visibilty);
		AppLogger.logDebug(TAG, "nonInputView1Visibilty IS"
				+ isiP17NonInputView1BorderVisibltyFlag);

		String vILP2VIP17TBVf2 = "child_template19_labels_field2_border_visibilty", isiP17NonInputView2Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf2).trim();
		boolean isiP17NonInputView2BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView2Visibilty
						);
		AppLogger.logDebug(TAG, "nonInputView2Visibilty IS"
				+ isiP17NonInputView2BorderVisibltyFlag);

		String vILP2VIP17TBVf3 = "child_template19_labels_field3_border_visibilty", isiP17NonInputView3Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf3).trim();
		boolean isiP17NonInputView3BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView3Visibilty
						);
		AppLogger.logDebug(TAG, "nonInputView3Visibilty IS"
				+ isiP17NonInputView3BorderVisibltyFlag);

		String vILP2VIP17TBVf4 = "child_template19_labels_field4_border_visibilty", isiP17NonInputView4Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf4).trim();
		boolean isiP17NonInputView4BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView4Visibilty
						);
		AppLogger.logDebug(TAG, "nonInputView4Visibilty IS"
				+ isiP17NonInputView4BorderVisibltyFlag);

		String vILP2VIP17TBVf5 = "child_template19_labels_field5_border_visibilty", isiP17NonInputView5Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf5).trim();
		boolean isiP17NonInputView5BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView5Visibilty
						);
		AppLogger.logDebug(TAG, "nonInputView5Visibilty IS"
				+ isiP17NonInputView5BorderVisibltyFlag);
		
		String vILP2VIP17TBVf6 = "child_template19_labels_field6_border_visibilty", isiP17NonInputView6Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf6).trim();
		boolean isiP17NonInputView6BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView6Visibilty
						);
		AppLogger.logDebug(TAG, "nonInputView6Visibilty IS"
				+ isiP17NonInputView6BorderVisibltyFlag);

		String vILP2VIP17TBVf7 = "child_template19_labels_field7_border_visibilty", isiP17NonInputView7Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf7).trim();
		boolean isiP17NonInputView7BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView7Visibilty
						);
		AppLogger.logDebug(TAG, "nonInputView7Visibilty IS"
				+ isiP17NonInputView7BorderVisibltyFlag);

		String vILP2VIP17TBVf8 = "child_template19_labels_field8_border_visibilty", isiP17NonInputView8Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf8).trim();
		boolean isiP17NonInputView8BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView8Visibilty
						);
		AppLogger.logDebug(TAG, "nonInputView8Visibilty IS"
				+ isiP17NonInputView8BorderVisibltyFlag);

		String vILP2VIP17TBVf9 = "child_template19_labels_field9_border_visibilty", isiP17NonInputView9Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf9).trim();
		boolean isiP17NonInputView9BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView9Visibilty
						);
		AppLogger.logDebug(TAG, "nonInputView9Visibilty IS"
				+ isiP17NonInputView9BorderVisibltyFlag);

		String vILP2VIP17TBVf10 = "child_template19_labels_field10_border_visibilty", isiP17NonInputView10Visibilty = AppUtils
				.getTrimmedProperty(vILP2VIP17TBVf10).trim();
		boolean isiP17NonInputView10BorderVisibltyFlag = AppUtils
				.isFlagSet(isiP17NonInputView10Visibilty
						);
		AppLogger.logDebug(TAG, "nonInputView10Visibilty IS"
				+ isiP17NonInputView10BorderVisibltyFlag);
		
		// Entry i controls divider view i, but only for rows whose blockVisibilityFlags entry is
		// true; hidden rows never read it.
		booleanList.add(isiP17NonInputView1BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView2BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView3BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView4BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView5BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView6BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView7BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView8BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView9BorderVisibltyFlag);
		booleanList.add(isiP17NonInputView10BorderVisibltyFlag);
	}
	
	/**
	 * Builds titleProperties for the screen title. The text is looked up through app.getProperty,
	 * and the title's own colour, size and style apply only when its override equals "true" in any
	 * case; otherwise the label defaults apply.
	 */
	private void loadTitleLabel() {
		String vILP17TL = "child_template19_title_label", ts = AppUtils
				.getTrimmedProperty(vILP17TL),
		ptc = "child_template19_title_label_color", pCol = AppUtils
				.getTrimmedProperty(ptc),
		pst = "child_template19_title_label_size", pSize = AppUtils.getTrimmedProperty(pst),
		psf = "child_template19_title_label_style", pStyle = AppUtils.getTrimmedProperty(psf),
		psca = "child_template19_title_label_font_attributes_override",
				pScalling = AppUtils.getTrimmedProperty(psca);
		titleProperties = new TextViewProperties();
		titleProperties.setmText(app.getProperty(ts));
		if ("true".equalsIgnoreCase(pScalling)) {
			setTextViewStyle(titleProperties, pCol, pSize, pStyle);
		} else {
			setTextViewStyle(titleProperties, defaultLabelColor,
					defaultLabelSize, defaultLabelStyle);
		}
	}

	/**
	 * Stores the raw editable and drop-down visibility strings of the five inputs, in input order,
	 * in editTextFlags and checkItems. They are compared with "true" later, so index i of both
	 * lists must describe input i. It also appends the sixth value row's visibility to
	 * fieldVisibilityFlags.
	 */
	private void loadInputValues() {
		String isiP17IV1V = "child_template19_input_value1_visibility",
				isiP17IV2V = "child_template19_input_value2_visibility",
				isiP17IV3V = "child_template19_input_value3_visibility",
				isiP17IV4V = "child_template19_input_value4_visibility",
				isiP17IV5V = "child_template19_input_value5_visibility";

		String iv1V = AppUtils.getTrimmedProperty(isiP17IV1V),
				iv2V = AppUtils.getTrimmedProperty(isiP17IV2V),
				iv3V = AppUtils.getTrimmedProperty(isiP17IV3V),
				iv4V = AppUtils.getTrimmedProperty(isiP17IV4V),
				iv5V = AppUtils.getTrimmedProperty(isiP17IV5V);
		
		// The raw strings are kept, not parsed, because initViews, collectInputValues and
		// handleButtonAction all test them with "true".equalsIgnoreCase.
		editTextFlags.add(iv1V);
		editTextFlags.add(iv2V);
		editTextFlags.add(iv3V);
		editTextFlags.add(iv4V);
		editTextFlags.add(iv5V);
		
		String id1V = "child_template19_input_dropdown_value1_visibility",
				id2V = "child_template19_input_dropdown_value2_visibility",
				id3V = "child_template19_input_dropdown_value3_visibility",
				id4V = "child_template19_input_dropdown_value4_visibility",
				id5V = "child_template19_input_dropdown_value5_visibility";
		
		String dv1V = AppUtils.getTrimmedProperty(id1V),
				dv2V = AppUtils.getTrimmedProperty(id2V),
				dv3V = AppUtils.getTrimmedProperty(id3V),
				dv4V = AppUtils.getTrimmedProperty(id4V),
				dv5V = AppUtils.getTrimmedProperty(id5V);
		
		// Same order as editTextFlags, so entry i of both lists describes input i.
		checkItems.add(dv1V);
		checkItems.add(dv2V);
		checkItems.add(dv3V);
		checkItems.add(dv4V);
		checkItems.add(dv5V);
		
		String ishF6V = "child_template19_labels_field6_visibilty";
		String hF6V = AppUtils.getTrimmedProperty(ishF6V);
		boolean showBlockFour = AppUtils.isFlagSet(hF6V);
		fieldVisibilityFlags.add(showBlockFour);
	}
	
	/**
	 * Shows one top button and applies its properties; the third argument is the button's action
	 * type. For action type "9", the billerType argument decides: VARIABLE or HYBRID shows, FIXED
	 * hides, anything else, including a missing value, logs and shows. For example action "9" with
	 * billerType "fixed" hides the button. Other action types always show it.
	 */
	private void applyBillButton(Button billerCode, ButtonProperties bBP , String billerId) {
		if ("9".equalsIgnoreCase(billerId)) {
			String billerType = arguments.getString("billerType");
			AppLogger.logInfo(TAG, "The bill type is: " +billerType);
			if ("VARIABLE".equalsIgnoreCase(billerType) || 
					"HYBRID".equalsIgnoreCase(billerType)) {
				billerCode.setVisibility(View.VISIBLE);
			} else if ("FIXED".equalsIgnoreCase(billerType)) {
				billerCode.setVisibility(View.GONE);
			} else {
				AppLogger.logInfo(TAG, "The bill type is getting null or empty string");
				billerCode.setVisibility(View.VISIBLE);
			}
		} else {
			billerCode.setVisibility(View.VISIBLE);
		}
		// Applied after the visibility choice, in every branch.
		AppUtils.applyButtonProperties(billerCode, bBP);
	}

	/**
	 * Copies text colour, size and font into the button properties; the callers in
	 * loadTemplateSettings pass them in that order.
	 */
	private void setButtonStyle(ButtonProperties bP, String btnCol, String btnSize,
			String btnStyle){
		bP.setmBtnTextColor(btnCol);
		bP.setmBtnTextSize(btnSize);
		bP.setmBtnTextFont(btnStyle);
	}
	
	/**
	 * Argument order is hint colour, text colour, size, font; each value is stored unchanged.
	 */
	private void setEditTextStyle(EditTextProperties eP, String hintCol,
			String edtCol, String edtSize, String edStyle) {
		eP.setmEdtHintTextColor(hintCol);
		eP.setmEdtTextColor(edtCol);
		eP.setmEdtTextSize(edtSize);
		eP.setmEdtTextFont(edStyle);
	}
	
	/**
	 * Same order and behaviour as setEditTextStyle, for a drop-down's properties.
	 */
	private void setSpinnerEditTextStyle(SpinnerEditTextProperties eP, String hintCol,
			String edtCol, String edtSize, String edStyle) {
		eP.setmEdtHintTextColor(hintCol);
		eP.setmEdtTextColor(edtCol);
		eP.setmEdtTextSize(edtSize);
		eP.setmEdtTextFont(edStyle);
	}
	
	/**
	 * Argument order is colour, size, font. Every label, value and title builder passes its values
	 * in this order.
	 */
	private void setTextViewStyle(TextViewProperties tP, String col,
			String size, String fonType) {
		tP.setmTextColor(col);
		tP.setmTextSize(size);
		tP.setmTextFont(fonType);
	}
	
	/**
	 * Runs when drop-down field php, 1 to 5, is tapped. Whatever the mode, it first points the
	 * application's serviceHelper at this fragment and stores the keys and position that
	 * setInputValue later uses when the choice returns. The first argument picks the mode, matched
	 * in any case: "0" loads the list, "1" stops after storing, and anything else logs.
	 */
	private void configureData(String isProRVfroFD, int php,
			String frLfD, String sDF, String frRfD, String sLP) {
		ObayPayApplication.serviceHelper = this;

		this.localDataKey = frLfD;
		this.remoteDataKey = frRfD;
		this.sourceMode = php;
		this.dataFileName = sDF;

		if ("1".equalsIgnoreCase(isProRVfroFD)) {
			// nothing to load in this mode
		} else if ("0".equalsIgnoreCase(isProRVfroFD)) {
			// These static references are set before loadDropDown is called, so both activities
			// point at this fragment before the load starts. Modes "1" and other values leave them
			// unchanged.
			LoginAndSignupActivity.listCallback = this;
			ParentTemplate7Activity.loginResultListener = this;
			AppUtils.loadDropDown(getActivity(), this.localDataKey,
					this, this.sourceMode, this.dataFileName, sLP, getActivity().getSupportFragmentManager());
		} else {
			AppLogger.logInfo(TAG, "The property value for is spinner data"
					+ " taking from local or remote value in "
					+ "property file is wrong.");
		}
	}

    /**
     * Routes a successful response. When its request reference matches entry 0 of
     * dataToLoadWebServiceApi in any case, it is the detail load from onCreateView. Any other
     * reference is treated as the result of a button action.
     */
    private void onWebServiceResponse(TransactionResponse response) {

        if (response != null) {
            String reqRef = response.getRequestReference();
            response.getStatus();
            // The list must have been configured for this branch; with no list, every response
            // takes the button-action branch below.
            if (dataToLoadWebServiceApi != null
                    && reqRef.equalsIgnoreCase(dataToLoadWebServiceApi[0])) {
                if (response.getTransactionDataList() != null && response.getTransactionDataList().size() > 0) {
                    // Uses the first entry of the data list only. An empty or null list shows
                    // nothing, and the screen keeps what initViews drew from the arguments.
                    boolean purchaseorder = "0221".equals(response.getRequestReference());
                    TransactionData responsePojo = response.getTransactionDataList().get(0);
                    if (purchaseorder)
                        showPurchaseOrderDetails(responsePojo);
                    else
                        showOrderDetails(responsePojo);
                }
            } else {
                // Sends the pending next properties file, the next template name and the
                // response's own reference as ProcessorCode. ActionHandler.processSuccessResponse
                // then acts on pendingCode with the current inputs.
                arguments.putString("PROPERTIES_FILE_NAME", pendingValue);
                arguments.putString("nextTempalteName", nextTemplateName);
                arguments.putString("ProcessorCode", reqRef);
                ActionHandler.processSuccessResponse(arguments, R.id.navigation_template_content_framelayout, getActivity(),
                        pendingCode, editTexts, spinnerEditTexts, response, this, null, getActivity().getSupportFragmentManager());
            }
        } else {
            AppLogger.error(TAG, "The WebServiceRequestPojo is getting null");
        }
    }

    /**
     * Returns true when at least one activity answers ACTION_VIEW for the application/pdf type,
     * queried with MATCH_DEFAULT_ONLY. createInvoicePdf uses it to choose between opening the file
     * and showing a toast.
     */
    public static boolean isPdfViewerAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Shows one order. It records the order for the PDF and modify actions, copies its fields into
     * the arguments, saves billDate in the SHARED preferences, then calls initViews so value rows
     * whose param types name these keys show the new data. Because initViews hides every bottom
     * action, the allowed ones are revealed only after it returns.
     */
    private void showOrderDetails(TransactionData responsePojo) {
        if (responsePojo != null) {
            transactionData = responsePojo;
            String buygroupExtRef = "";
            if (!TextUtils.isEmpty(responsePojo.getExtRefNumber())) {
                buygroupExtRef = " | " + responsePojo.getExtRefNumber();
            }

            // These puts have to come before initViews below, because initViews reads each row's
            // value from the arguments.
            arguments.putString("ordId", responsePojo.getOrderRefNo());
            arguments.putString("invoiceNumber", responsePojo.getInvoiceNumber());
            arguments.putString("billDate", responsePojo.getBillDate());
            arguments.putString("status", responsePojo.getOrderStatus());
            arguments.putString("totalAmt", responsePojo.getOrderTotalAmount());
            arguments.putString("remAmt", responsePojo.getOrderPendingAmount());
            arguments.putString("amtPaid", responsePojo.getOrderPaidAmount());
            arguments.putString("vno", responsePojo.getvNo());
            arguments.putString("nm", responsePojo.getRtName());
            // context was set by the first initViews or by onResume. commit writes the preference
            // synchronously before continuing.
            SharedPreferences preferences = context.getSharedPreferences("SHARED", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("billDate", responsePojo.getBillDate());
            editor.commit();
            System.out.println("date is " + responsePojo.getBillDate());
            // initViews recreates every per-item list and re-reads the properties, so calling it
            // again does not pile up entries. It also resets all bottom actions to hidden.
            initViews();
            // The container appears only for non-primary orders that allow at least one of
            // approve, reject, modify or print. E-bill and pay alone do not open it, and neither
            // does a primary order.
            if (!flag && (responsePojo.isApprove() || responsePojo.isReject() || responsePojo.isModify() || responsePojo.isPrint())) {
                actionButtonsContainer.setVisibility(View.VISIBLE);

            }
            // Each allowed action shows both its icon and its clickable layout. The layouts' click
            // listeners were set by the initViews call just above.
            if (responsePojo.isApprove()) {
                approveActionLayoutIcon.setVisibility(View.VISIBLE);
                approveButtonLayout.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isReject()) {
                bottomOptionImage2.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isModify()) {
                bottomOptionImage3.setVisibility(View.VISIBLE);
                modifyButtonLayout.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isPrint()) {
                bottomOptionImage4.setVisibility(View.VISIBLE);
                optionLayout4.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isEbill()) {
                bottomOptionImage5.setVisibility(View.VISIBLE);
                ebillButtonLayout.setVisibility(View.VISIBLE);
            }
            if (responsePojo.isPay()) {
                bottomOptionImage6.setVisibility(View.VISIBLE);
                optionLayout6.setVisibility(View.VISIBLE);
            }
            ArrayList<TransactionData> products;

                // Only a non-empty product list fills the table; routeTransaction then picks the
                // table from the order's own processor code.
                if (responsePojo.getOrderProductList() != null && responsePojo.getOrderProductList().size() > 0) {
                        routeTransaction(responsePojo);

                } else {
                    products = new ArrayList<>();
                }

        }
    }

    /**
     * Rebuilds the views and, when the response carries a non-empty purchase order list, fills the
     * list through routeTransaction. Unlike showOrderDetails it does not record the order, copy
     * fields into the arguments or reveal bottom actions.
     */
    private void showPurchaseOrderDetails(TransactionData responsePojo) {
        if (responsePojo != null) {
            initViews();
            ArrayList<TransactionData> invoices;
                // routeTransaction checks the order's processor code, not the response reference,
                // so only an order whose code is "0221" builds the invoice table here.
                if (responsePojo.getPurchaseOrderList() != null && responsePojo.getPurchaseOrderList().size() > 0) {
                        routeTransaction(responsePojo);
                } else {
                    invoices = new ArrayList<>();
                }
        }
    }

    /**
     * Fills the list with a product table: a header row of column titles, the order's products,
     * optional summary rows, a blank row and a Total row. With a null order or product list the
     * table holds only the header, blank and Total rows. The finished list goes to a new
     * FourColumnListAdapter.
     */
    private void populateProductTable(TransactionData invoice) {
        ArrayList<TransactionData> productList = new ArrayList<TransactionData>();
        // The header is a TransactionData whose fields hold the column titles, so the adapter
        // draws it like any other row.
        TransactionData header = new TransactionData();
        header.setProduct("Product");
        header.setPrice("Price");
        header.setQuantity("Qty");
        header.setDiscountPercentage("Disc");
        header.setSubTotal("SubTotal");
        header.setBillerReference1(null);

        // Only this blank row carries "Add" in BillerReference1; the header, summary and Total
        // rows set it to null.
        TransactionData empty = new TransactionData();
        empty.setProduct("");
        empty.setPrice("");
        empty.setQuantity("");
        empty.setDiscountPercentage("");
        empty.setSubTotal("");
        empty.setBillerReference1("Add");

        TransactionData rowTotal = new TransactionData();
        rowTotal.setProduct("Total");
        rowTotal.setPrice("");
        rowTotal.setQuantity("");
        rowTotal.setDiscountPercentage("");
        rowTotal.setSubTotal("");
        rowTotal.setBillerReference1(null);

        productList.add(header);
        if (invoice != null && invoice.getOrderProductList() != null) {
            if (invoice.getOrderProductList().size() > 0) {
                double rowTotalAmt = 0.00d;
                double rowAmount = 0.0d;
                // Products are added before the sums are computed, so a parse failure below still
                // leaves them in the table.
                productList.addAll(invoice.getOrderProductList());
                try {

                    // Sums quantity times price over all products. A null value or one that cannot
                    // be parsed jumps to the catch, which also skips the summary rows, and the sum
                    // keeps only the earlier products. For example quantities 2 and 1 with prices
                    // 10.5 and 4 give 21 + 4 = 25.
                    for (TransactionData item : invoice.getOrderProductList()) {
                        double qty = Double.parseDouble(item.getQuantity().trim());
                        double amt = Double.parseDouble(item.getPrice().trim());
                        double discPercentage = Double.parseDouble(item.getDiscount().trim());
                        rowAmount = qty * amt;
                        rowTotalAmt += rowAmount;
                    }
                    // The Total Disc, Total Net and Total Tax rows are added only when all three
                    // order totals are non-empty; each shows the order's string unchanged.
                    if (invoice.getTaxableAmt() != null && invoice.getTaxableAmt().length() > 0
                            && invoice.getTotalTax() != null && invoice.getTotalTax().length() > 0
                            && invoice.getTotalLineItemDiscount() != null && invoice.getTotalLineItemDiscount().length() > 0) {

                        productList.add(empty);
                        TransactionData totaldisc = new TransactionData();
                        totaldisc.setProduct("Total Disc");
                        totaldisc.setPrice("");
                        totaldisc.setQuantity("");
                        totaldisc.setDiscountPercentage("");
                        totaldisc.setSubTotal(invoice.getTotalLineItemDiscount());
                        totaldisc.setBillerReference1(null);
                        productList.add(totaldisc);

                        TransactionData totalnet = new TransactionData();
                        totalnet.setProduct("Total Net");
                        totalnet.setPrice("");
                        totalnet.setQuantity("");
                        totalnet.setDiscountPercentage("");
                        totalnet.setSubTotal(invoice.getTaxableAmt());
                        totalnet.setBillerReference1(null);
                        productList.add(totalnet);

                        TransactionData totaltax = new TransactionData();
                        totaltax.setProduct("Total Tax");
                        totaltax.setPrice("");
                        totaltax.setQuantity("");
                        totaltax.setDiscountPercentage("");
                        totaltax.setSubTotal(invoice.getTotalTax());
                        totaltax.setBillerReference1(null);
                        productList.add(totaltax);
                    }
                } catch (Exception e) {
                    AppLogger.debug(TAG, "Numberformat Exception");
                }
                // The same blank row object is added a second time here when the summary rows were
                // added.
                productList.add(empty);
                double totalAmt = rowTotalAmt;
                try {
                    // The Total comes from the totalAmt argument set by showOrderDetails. The
                    // computed sum is used only when the key is absent or null, or when the
                    // argument cannot be parsed. For example "123.4" shows "123.40", and an absent
                    // key with a sum of 25 shows "25.00".
                    totalAmt = Double.parseDouble(arguments.getString("totalAmt", rowTotalAmt + ""));
                } catch (NumberFormatException e) {
                    AppLogger.debug(TAG, "Numberformat Exception");
                }
                // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5
                // becomes "0.50".
                rowTotal.setSubTotal(new DecimalFormat("#0.00").format(totalAmt) + "");
                productList.add(rowTotal);
                // loginResultListener is set to this fragment before each adapter is built, in every
                // branch.
                ParentTemplate7Activity.loginResultListener = this;
                hController =
                        new FourColumnListAdapter(getActivity(), productList, headerProperties, headerProps2,
                                footerProperties, headerProps4, bottomProperties);

            } else {
                // Non-empty list missing: only the header, the blank row and a Total row with an
                // empty amount.
                productList.add(empty);
                productList.add(rowTotal);
                ParentTemplate7Activity.loginResultListener = this;
                hController =
                        new FourColumnListAdapter(getActivity(), productList, headerProperties, headerProps2,
                                footerProperties, headerProps4, bottomProperties);
            }
        } else {
            productList.add(empty);
            productList.add(rowTotal);
            ParentTemplate7Activity.loginResultListener = this;
            hController =
                    new FourColumnListAdapter(getActivity(), productList, headerProperties, headerProps2,
                            footerProperties, headerProps4, bottomProperties);
        }
        // Replacing the adapter redraws the list; any previous table is discarded.
        itemListView.setAdapter(hController);
        hController.notifyDataSetChanged();
    }

    /**
     * Fills the list with an invoice table: a header row of column titles followed by the order's
     * purchase orders. A null order or list gives a table holding only the header row.
     */
    private void populateInvoiceTable(TransactionData invoice) {
        ArrayList<TransactionData> invoiceList = new ArrayList<TransactionData>();
        TransactionData invoiceHeader = new TransactionData();
        invoiceHeader.setInvoiceNo("Invoice no.");
        invoiceHeader.setDate("Date");
        invoiceHeader.setTotalOutstanding("Outstanding");
        // Like the product header, this row carries the column titles in its own fields.
        invoiceList.add(invoiceHeader);
        if (invoice != null && invoice.getPurchaseOrderList() != null) {
            if (invoice.getPurchaseOrderList().size() > 0) {
                invoiceList.addAll(invoice.getPurchaseOrderList());
                ParentTemplate7Activity.loginResultListener = this;
                iController =
                        new TransactionListAdapter3(getActivity(), invoiceList, headerProperties, headerProps2, footerProperties);

            } else {
                ParentTemplate7Activity.loginResultListener = this;
                iController =
                        new TransactionListAdapter3(getActivity(), invoiceList, headerProperties, headerProps2, footerProperties);
            }
            itemListView.setAdapter(iController);
        } else {
            ParentTemplate7Activity.loginResultListener = this;
            iController =
                    new TransactionListAdapter3(getActivity(), invoiceList, headerProperties, headerProps2, footerProperties);
            itemListView.setAdapter(iController);
            iController.notifyDataSetChanged();
        }
    }

    /**
     * Copies the current inputs into the arguments and returns that same bundle. For each input
     * whose visibility is "true", an editable input writes its trimmed text under its input type;
     * otherwise a shown drop-down writes its trimmed text under its own input type. For example
     * editable input 2 with type "Amount" and text " 50 " stores "Amount" = "50".
     */
    private Bundle collectInputValues() {

        int dropDownCount = dropdownItems.size();
        String type, value;
        for (int i = 0; i < dropDownCount; i++) {
            // Inputs that initViews switched to "false" because their title argument was "null"
            // are skipped here.
            if ("true".equalsIgnoreCase(dropdownItems.get(i))) {
                // EditText
                if ("true".equalsIgnoreCase(editTextFlags.get(i))) {
                    // The editable branch takes precedence, so an input with both flags "true"
                    // stores its text-input value even though initViews showed the drop-down.
                    type = editTextProperties.get(i).getmEdtInputType();
                    value = editTexts.get(i).getText().toString().trim();
                    AppLogger.debug(TAG, "INPUT TYPE IS " + type + "value is " + value);
                    if (arguments != null) {
                        arguments.putString(type, value);
                    } else continue;
                } else if ("true".equalsIgnoreCase(checkItems.get(i))) {
                    // Spinner
                    type = spinnerProperties.get(i).getmEdtInputType();
                    value = spinnerEditTexts.get(i).getText().toString().trim();
                    arguments.putString(type, value);
                }
            }
        }

        // Then each visible value row stores its displayed text, untrimmed, under its param type.
        // A row and an input sharing a key overwrite each other, with the row written last.
        int count = blockVisibilityFlags.size();
        for (int j = 0; j < count; j++) {
            if (blockVisibilityFlags.get(j)) {
                type = textViewProperties.get(j).getmTextParamType();
                value = textViews.get(j).getText().toString();
                arguments.putString(type, value);
            }
        }

        // Returns the bundle it changed, so callers that re-assign arguments still hold the same
        // object.
        return arguments;
    }

    // Binds the template's views, fills labels, inputs and buttons from the arguments
    // and sets up their listeners.
    private void initViews() {
        // context is refreshed on every call. The per-item lists below are recreated, so each call
        // starts empty and re-reads every setting.
        context = getActivity();
        cachedValues = new ArrayList<String>();
        cachedKeys = new ArrayList<String>();
        // The file is loaded before the settings reads below.
        AppUtils.loadProperties(getActivity(), propertiesFileName);

        // A new helper per call, bound to the current activity.
        permissionHelper = new PermissionHelper(getActivity());

        blockVisibilityFlags = new ArrayList<Boolean>();
        booleanList = new ArrayList<Boolean>();
        labelProperties = new ArrayList<TextViewProperties>();
        textViewProperties = new ArrayList<TextViewProperties>();
        dropdownItems = new ArrayList<String>();
        borderVisibilities = new ArrayList<Boolean>();
        editTextFlags = new ArrayList<>();
        checkItems = new ArrayList<>();
        fieldVisibilityFlags = new ArrayList<Boolean>();
        inputTitleProperties = new ArrayList<TextViewProperties>();
        editTextProperties = new ArrayList<EditTextProperties>();
        spinnerProperties = new ArrayList<SpinnerEditTextProperties>();
        buttonProperties = new ArrayList<ButtonProperties>();

        // These view lists are local and rebuilt on each call; only textViews, editTexts and
        // spinnerEditTexts outlive the method, for collectInputValues and ActionHandler.
        ArrayList<LinearLayout> textLayouts = new ArrayList<>();
        ArrayList<TextView> titleTexts = new ArrayList<TextView>();
        textViews = new ArrayList<TextView>();
        ArrayList<TextView> inputTitleTextViews = new ArrayList<>();
        editTexts = new ArrayList<EditText>();
        spinnerEditTexts = new ArrayList<EditText>();
        ArrayList<View> viewList = new ArrayList<View>();
        ArrayList<LinearLayout> inputLayouts = new ArrayList<>();
        ArrayList<View> inputViewList = new ArrayList<View>();

        // Defaults are read before the loaders because every loader falls back to them when its
        // own override is not "true".
        defaultLabelColor = AppUtils.getTrimmedProperty("child_template19_label_text_color");
        defaultLabelSize = AppUtils.getTrimmedProperty("child_template19_label_text_size");
        defaultLabelStyle = AppUtils.getTrimmedProperty("child_template19_label_text_style");
        defaultColor = AppUtils.getTrimmedProperty("child_template19_value_text_color");
        defaultItemSize = AppUtils.getTrimmedProperty("child_template19_value_text_size");
        defaultItemFont = AppUtils.getTrimmedProperty("child_template19_value_text_style");
        defaultHintColor = AppUtils.getTrimmedProperty("child_template19_input_value_hint_color");
        defaultTextColor = AppUtils.getTrimmedProperty("child_template19_input_value_text_color");
        defaultTextSize = AppUtils.getTrimmedProperty("child_template19_input_value_text_size");
        defaultTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value_text_style");
        // currentValue holds the drop-down hint colour; buildSpinnerInputs passes it as the
        // fallback hint colour.
        currentValue = AppUtils.getTrimmedProperty("child_template19_drop_down_value_hint_color");
        dropDownTextColor = AppUtils.getTrimmedProperty("child_template19_drop_down_value_text_color");
        dropDownTextSize = AppUtils.getTrimmedProperty("child_template19_drop_down_value_text_size");
        dropDownTextStyle = AppUtils.getTrimmedProperty("child_template19_drop_down_value_text_style");
        buttonTextColor = AppUtils.getTrimmedProperty("child_template19_button_text_color");
        buttonTextSize = AppUtils.getTrimmedProperty("child_template19_button_text_size");
        buttonTextStyle = AppUtils.getTrimmedProperty("child_template19_button_text_style");


        // These four views must be found before loadTemplateSettings runs, because it sets the
        // payment status image and text on them.
        paymentImageLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_image);
        actionLayout = (RelativeLayout) rootView.findViewById(R.id.payment_successful_text);
        statusImage = (ImageView) rootView.findViewById(R.id.transx_image);
        statusText = (TextView) rootView.findViewById(R.id.textView_Message);
        itemListView = (ListView) rootView.findViewById(R.id.dialog_template_listview);

        // Fills the parallel lists. Each loader appends in item order, so index i of every list
        // describes the same row or input, and the binding loops below depend on that order.
        // loadTemplateSettings has to finish before the buttons below read buttonProperties and
        // the visibility strings.
        loadListConfig();
        loadInputValues();
        loadBorderVisibility2();
        loadFieldVisibility();
        loadBorderVisibility();
        loadLabelVisibility();
        loadTitleLabel();
        buildLabelProperties();
        loadValueProperties();
        loadInputLabels();
        buildEditTextInputs();
        buildSpinnerInputs();
        // Besides the two top buttons, this also sets the settings that the bottom action
        // listeners below read.
        loadTemplateSettings();

        // Built after the defaults are read, since each column falls back to them. The names map
        // to list item labels 1 to 5 in this order.
        headerProperties = buildListItemLabel();
        headerProps2 = buildListItemLabel2();
        footerProperties = buildListItemLabel3();
        headerProps4 = buildListItemLabel4();
        bottomProperties = buildListItemLabel5();

        // Ten row layouts; entry i pairs with blockVisibilityFlags i, labelProperties i and
        // textViewProperties i.
        LinearLayout l1 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout1);
        LinearLayout l2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout2);
        LinearLayout l3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout3);
        LinearLayout l4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout4);
        LinearLayout l5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout5);
        LinearLayout l6 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout6);
        LinearLayout l7 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout7);
        LinearLayout l8 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout8);
        LinearLayout l9 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout9);
        LinearLayout l10 = (LinearLayout) rootView.findViewById(R.id.dialog_template_textviews_linearLayout10);

        textLayouts.add(l1);
        textLayouts.add(l2);
        textLayouts.add(l3);
        textLayouts.add(l4);
        textLayouts.add(l5);
        textLayouts.add(l6);
        textLayouts.add(l7);
        textLayouts.add(l8);
        textLayouts.add(l9);
        textLayouts.add(l10);

        // Ten divider views, one per value row, toggled by booleanList.
        View v1 = rootView.findViewById(R.id.dialog_template_view1);
        View v2 = rootView.findViewById(R.id.dialog_template_view2);
        View v3 = rootView.findViewById(R.id.dialog_template_view3);
        View v4 = rootView.findViewById(R.id.dialog_template_view4);
        View v5 = rootView.findViewById(R.id.dialog_template_view5);
        View v6 = rootView.findViewById(R.id.dialog_template_view6);
        View v7 = rootView.findViewById(R.id.dialog_template_view7);
        View v8 = rootView.findViewById(R.id.dialog_template_view8);
        View v9 = rootView.findViewById(R.id.dialog_template_view9);
        View v10 = rootView.findViewById(R.id.dialog_template_view10);

        viewList.add(v1);
        viewList.add(v2);
        viewList.add(v3);
        viewList.add(v4);
        viewList.add(v5);
        viewList.add(v6);
        viewList.add(v7);
        viewList.add(v8);
        viewList.add(v9);
        viewList.add(v10);

        // Five input containers, one per input position.
        LinearLayout il1 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout1);
        LinearLayout il2 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout2);
        LinearLayout il3 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout3);
        LinearLayout il4 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout4);
        LinearLayout il5 = (LinearLayout) rootView.findViewById(R.id.dialog_template_input_linearLayout5);

        inputLayouts.add(il1);
        inputLayouts.add(il2);
        inputLayouts.add(il3);
        inputLayouts.add(il4);
        inputLayouts.add(il5);

        // Five input divider views, toggled by borderVisibilities.
        View iv1 = rootView.findViewById(R.id.dialog_template_input_view1);
        View iv2 = rootView.findViewById(R.id.dialog_template_input_view2);
        View iv3 = rootView.findViewById(R.id.dialog_template_input_view3);
        View iv4 = rootView.findViewById(R.id.dialog_template_input_view4);
        View iv5 = rootView.findViewById(R.id.dialog_template_input_view5);

        inputViewList.add(iv1);
        inputViewList.add(iv2);
        inputViewList.add(iv3);
        inputViewList.add(iv4);
        inputViewList.add(iv5);

        buttonLayout = (LinearLayout) rootView.findViewById(R.id.dialog_template_button_linearLayout1);

        // Ten label views, one per row, styled from labelProperties.
        TextView tt1 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView1);
        TextView tt2 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView2);
        TextView tt3 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView3);
        TextView tt4 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView4);
        TextView tt5 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView5);
        TextView tt6 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView6);
        TextView tt7 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView7);
        TextView tt8 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView8);
        TextView tt9 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView9);
        TextView tt10 = (TextView) rootView.findViewById(R.id.dialog_template_title_textView10);

        titleTexts.add(tt1);
        titleTexts.add(tt2);
        titleTexts.add(tt3);
        titleTexts.add(tt4);
        titleTexts.add(tt5);
        titleTexts.add(tt6);
        titleTexts.add(tt7);
        titleTexts.add(tt8);
        titleTexts.add(tt9);
        titleTexts.add(tt10);

        // Ten value views; textViews is kept in a field so collectInputValues can read their text
        // later.
        TextView dt1 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView1);
        TextView dt2 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView2);
        TextView dt3 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView3);
        TextView dt4 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView4);
        TextView dt5 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView5);
        TextView dt6 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView6);
        TextView dt7 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView7);
        TextView dt8 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView8);
        TextView dt9 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView9);
        TextView dt10 = (TextView) rootView.findViewById(R.id.dialog_template_message_textView10);

        textViews.add(dt1);
        textViews.add(dt2);
        textViews.add(dt3);
        textViews.add(dt4);
        textViews.add(dt5);
        textViews.add(dt6);
        textViews.add(dt7);
        textViews.add(dt8);
        textViews.add(dt9);
        textViews.add(dt10);

        // Five input title views, styled from inputTitleProperties.
        TextView it1 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView1);
        TextView it2 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView2);
        TextView it3 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView3);
        TextView it4 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView4);
        TextView it5 = (TextView) rootView.findViewById(R.id.dialog_template_input_titile_textView5);

        inputTitleTextViews.add(it1);
        inputTitleTextViews.add(it2);
        inputTitleTextViews.add(it3);
        inputTitleTextViews.add(it4);
        inputTitleTextViews.add(it5);

        // Five text inputs, collected into editTexts for collectInputValues and
        // handleButtonAction.
        EditText e1 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText1);
        EditText e2 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText2);
        EditText e3 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText3);
        EditText e4 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText4);
        EditText e5 = (EditText) rootView.findViewById(R.id.dialog_template_input_editText5);

        // Five drop-down fields; they are also kept in fields so onResume and setInputValue can
        // write into them by position.
        inputField1 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText1);
        inputField2 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText2);
        inputField3 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText3);
        inputField4 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText4);
        inputField5 = (EditText) rootView.findViewById(R.id.dialog_template_input_spinner_editText5);

        editTexts.add(e1);
        editTexts.add(e2);
        editTexts.add(e3);
        editTexts.add(e4);
        editTexts.add(e5);

        spinnerEditTexts.add(inputField1);
        spinnerEditTexts.add(inputField2);
        spinnerEditTexts.add(inputField3);
        spinnerEditTexts.add(inputField4);
        spinnerEditTexts.add(inputField5);

        // Top buttons 1 and 2, paired with buttonProperties entries 0 and 1.
        Button b1 = (Button) rootView.findViewById(R.id.button1);
        Button b2 = (Button) rootView.findViewById(R.id.button2);

        // The bottom action container and its icon/layout pairs. The pairs correspond in order to
        // approve, reject, modify, print, e-bill and pay in showOrderDetails.
        actionButtonsContainer = (RelativeLayout) rootView.findViewById(R.id.bottom_options);
        approveActionLayoutIcon = (ImageView) rootView.findViewById(R.id.bottom_options_1);

        approveButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative1);

        bottomOptionImage2 = (ImageView) rootView.findViewById(R.id.bottom_options_2);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.relative2);

        bottomOptionImage3 = (ImageView) rootView.findViewById(R.id.bottom_options_3);
        modifyButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative3);

        bottomOptionImage4 = (ImageView) rootView.findViewById(R.id.bottom_options_4);
        optionLayout4 = (RelativeLayout) rootView.findViewById(R.id.relative4);

        bottomOptionImage5 = (ImageView) rootView.findViewById(R.id.bottom_options_5);
        ebillButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative5);

        bottomOptionImage6 = (ImageView) rootView.findViewById(R.id.bottom_options_6);
        optionLayout6 = (RelativeLayout) rootView.findViewById(R.id.relative6);

        // Everything starts hidden on each call, so showOrderDetails can reveal only the actions
        // the current order allows.
        actionButtonsContainer.setVisibility(View.GONE);

        approveActionLayoutIcon.setVisibility(View.GONE);
        approveButtonLayout.setVisibility(View.GONE);

        bottomOptionImage2.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);

        bottomOptionImage3.setVisibility(View.GONE);
        modifyButtonLayout.setVisibility(View.GONE);

        bottomOptionImage4.setVisibility(View.GONE);
        optionLayout4.setVisibility(View.GONE);

        bottomOptionImage5.setVisibility(View.GONE);
        ebillButtonLayout.setVisibility(View.GONE);

        bottomOptionImage6.setVisibility(View.GONE);
        optionLayout6.setVisibility(View.GONE);

        // For each of the ten rows: a visible row shows its layout, label and value, and a hidden
        // row hides its layout and value.
        int labelSize1 = blockVisibilityFlags.size();
        for (int i = 0; i <labelSize1 ; i++) {
            if (blockVisibilityFlags.get(i)){
                textLayouts.get(i).setVisibility(View.VISIBLE);
                titleTexts.get(i).setVisibility(View.VISIBLE);
                textViews.get(i).setVisibility(View.VISIBLE);
                AppLogger.debug(TAG,"VALUE IS FROM UTIL"+textViewProperties.get(i).getmText());
                // The two param types name the arguments that give this row's value and, when
                // present, its label.
                String valueParamName = textViewProperties.get(i).getmTextParamType();
                String valueParamLabel = labelProperties.get(i).getmTextParamType();
                // The label keeps its property text unless this exact key exists in the arguments.
                if (arguments.containsKey(valueParamLabel)){
                    labelProperties.get(i).setmText(arguments.getString(valueParamLabel));
                }
                AppUtils.applyTextViewProperties(titleTexts.get(i),labelProperties.get(i));

                // The value always comes from the arguments; a missing key yields null, and the
                // text view receives that.
                textViewProperties.get(i).setmText((arguments.getString(valueParamName)));
                // The whole row is hidden only when both arguments hold the text "null" in any
                // case. A missing key yields Java null, which this test does not match. For
                // example value "NULL" with label "null" hides the row, but a missing value key
                // does not.
                if ("null".equalsIgnoreCase( arguments.getString(valueParamName))&&"null".equalsIgnoreCase( arguments.getString(valueParamLabel)))   {
                    textLayouts.get(i).setVisibility(View.GONE);
                }
                AppLogger.info(TAG,"The param: "+ valueParamName +" value: "+arguments.getString(valueParamName));
                AppLogger.info(TAG,"The param: "+ valueParamName +" value: "+arguments.getString(valueParamName));
                AppUtils.applyTextViewProperties(textViews.get(i),textViewProperties.get(i));
                // The divider follows the row's border flag only for visible rows; hidden rows
                // leave their divider as it was.
                if (booleanList.get(i)){
                    AppLogger.debug(TAG,"From non visibility if method");
                    viewList.get(i).setVisibility(View.VISIBLE);
                }else {
                    AppLogger.debug(TAG,"From non visibility else method");
                    viewList.get(i).setVisibility(View.GONE);
                }
            }else {
                // The title view is left alone here; it is hidden with its layout.
                textLayouts.get(i).setVisibility(View.GONE);
                textViews.get(i).setVisibility(View.GONE);
            }
        }

        // Binds the five inputs by index.
        int inputSize = dropdownItems.size();
        // Ends as the index of the last input shown as editable, or 0 when none was; the Done IME
        // action is set on that input after the loop.
        int  enableEdittext=0;
        for (int i = 0; i < inputSize; i++) {
            // Inputs whose visibility is not "true" are hidden in the final else branch.
            if ("true".equalsIgnoreCase(dropdownItems.get(i))) {
                String inputParamName = inputTitleProperties.get(i).getmTextParamType();
                // The title argument, when present, changes the input in one of two ways, handled
                // by the branches below.
                if (arguments.containsKey(inputParamName)) {
                    String dropdownItem = arguments.getString(inputParamName);
                    // A title argument holding the text "null" hides the input entirely and marks
                    // its visibility "false", so collectInputValues skips it as well.
                    if ("null".equalsIgnoreCase(dropdownItem)) {
                        inputLayouts.get(i).setVisibility(View.GONE);
                        editTexts.get(i).setVisibility(View.GONE);
                        spinnerEditTexts.get(i).setVisibility(View.GONE);
                        dropdownItems.set(i, "false");
                    } else {
                        // Otherwise the argument replaces the title text and, for an editable
                        // input, its hint.
                        inputLayouts.get(i).setVisibility(View.VISIBLE);
                        inputTitleTextViews.get(i).setVisibility(View.VISIBLE);
                        if (arguments.containsKey(inputParamName)) {
                            inputTitleProperties.get(i).setmText(dropdownItem);
                        }
                        AppUtils.applyTextViewProperties(inputTitleTextViews.get(i), inputTitleProperties.get(i));

                        //Make Input Editable
                        if ("true".equalsIgnoreCase(editTextFlags.get(i))) {
                            // The text input is shown and the drop-down is hidden and made
                            // non-focusable.
                            editTexts.get(i).setVisibility(View.VISIBLE);
                            spinnerEditTexts.get(i).setVisibility(View.GONE);
                            spinnerEditTexts.get(i).setFocusable(false);
                            // amountInput is the same object stored in editTextProperties, so the
                            // value set below stays in the list.
                            EditTextProperties amountInput = editTextProperties.get(i);
                            // On a fixed-amount biller the amount field is disabled and prefilled
                            // from the argument named by the input type, e.g. the key "TxnAmount".
                            // A missing input type or "billerType" leaves the field enabled.
                            if ("TxnAmount".equalsIgnoreCase(editTextProperties.get(i).getmEdtInputType())&&"FIXED".equalsIgnoreCase(arguments.getString("billerType"))) {
                                editTexts.get(i).setEnabled(false);
                                amountInput.setmEdtValue(arguments.getString(editTextProperties.get(i).getmEdtInputType()));
                            }
                            // The hint is the same argument text that replaced the title.
                            if (arguments.containsKey(inputParamName)) {
                                editTextProperties.get(i).setmEdtHintText(dropdownItem);
                            }
                            AppUtils.applyEditTextProperties(editTexts.get(i), amountInput);
                            // Recorded even when a drop-down replaces this input below.
                            enableEdittext=i;

                        } else { //Make Input Readonly Here
                            editTexts.get(i).setVisibility(View.GONE);
                            editTexts.get(i).setFocusable(false);
                        }
                        //Make Input Checkable
                        if ("true".equalsIgnoreCase(checkItems.get(i))) {
                            // This runs after the editable block, so when both flags are "true" it
                            // hides the text input again and the drop-down is what shows.
                            spinnerEditTexts.get(i).setVisibility(View.VISIBLE);
                            editTexts.get(i).setVisibility(View.GONE);
                            editTexts.get(i).setFocusable(false);
                            SpinnerEditTextProperties spinnerProperties2 = spinnerProperties.get(i);
                            // The field is prefilled with app.getCachedString for the drop-down's
                            // input type before its properties are applied.
                            spinnerProperties2.setmSpinerEdtValue(app.getCachedString(spinnerProperties.get(i).getmEdtInputType()));
                            AppUtils.applySpinnerEditTextProperties(spinnerEditTexts.get(i), spinnerProperties2);
                        } else{
                            spinnerEditTexts.get(i).setVisibility(View.GONE);
                            spinnerEditTexts.get(i).setFocusable(false);
                        }
                        // Input divider follows borderVisibilities for this position.
                        if (borderVisibilities.get(i)) {
                            inputViewList.get(i).setVisibility(View.VISIBLE);
                        } else inputViewList.get(i).setVisibility(View.GONE);
                    }

                } else {
                    // No title argument: the title keeps its property text and the text input
                    // keeps its property hint. Otherwise the input is handled as in the branch
                    // above.
                    inputLayouts.get(i).setVisibility(View.VISIBLE);
                    inputTitleTextViews.get(i).setVisibility(View.VISIBLE);
                    if (arguments.containsKey(inputParamName)) {
                        String dropdownItem = arguments.getString(inputParamName);
                        inputTitleProperties.get(i).setmText(dropdownItem);
                    }
                    AppUtils.applyTextViewProperties(inputTitleTextViews.get(i), inputTitleProperties.get(i));

                    //Make Input Editable
                    if ("true".equalsIgnoreCase(editTextFlags.get(i))) {
                        // Same fixed-amount rule as above: for input type "TxnAmount" and
                        // billerType FIXED, the field is disabled and prefilled.
                        editTexts.get(i).setVisibility(View.VISIBLE);
                        spinnerEditTexts.get(i).setVisibility(View.GONE);
                        spinnerEditTexts.get(i).setFocusable(false);
                        EditTextProperties amountInput = editTextProperties.get(i);
                        if ("TxnAmount".equalsIgnoreCase(editTextProperties.get(i).getmEdtInputType())&&"FIXED".equalsIgnoreCase(arguments.getString("billerType"))) {
                            editTexts.get(i).setEnabled(false);
                            amountInput.setmEdtValue(arguments.getString(editTextProperties.get(i).getmEdtInputType()));
                        }
                        AppUtils.applyEditTextProperties(editTexts.get(i), amountInput);
                        enableEdittext=i;

                    } else {//Make Input Readonly Here
                        editTexts.get(i).setVisibility(View.GONE);
                    }
                    //Make Input Checkable
                    if ("true".equalsIgnoreCase(checkItems.get(i))) {
                        // As above, a drop-down flagged "true" hides the text input shown just
                        // before.
                        spinnerEditTexts.get(i).setVisibility(View.VISIBLE);
                        editTexts.get(i).setVisibility(View.GONE);
                        editTexts.get(i).setFocusable(false);
                        SpinnerEditTextProperties spinnerProperties2 = spinnerProperties.get(i);
                        spinnerProperties2.setmSpinerEdtValue(app.getCachedString(spinnerProperties.get(i).getmEdtInputType()));
                        AppUtils.applySpinnerEditTextProperties(spinnerEditTexts.get(i), spinnerProperties2);
                    } else {
                        spinnerEditTexts.get(i).setVisibility(View.GONE);
                        spinnerEditTexts.get(i).setFocusable(false);
                    }
                    // Same divider rule as in the branch above, with the test inverted.
                    if (!borderVisibilities.get(i)) {
                        inputViewList.get(i).setVisibility(View.GONE);
                    } else inputViewList.get(i).setVisibility(View.VISIBLE);
                }

            } else {
                // Input not visible: every part is hidden and both fields made non-focusable.
                inputLayouts.get(i).setVisibility(View.GONE);
                editTexts.get(i).setVisibility(View.GONE);
                editTexts.get(i).setFocusable(false);
                spinnerEditTexts.get(i).setVisibility(View.GONE);
                spinnerEditTexts.get(i).setFocusable(false);
            }
        }
//Show the Done action on the last editable input
        editTexts.get(enableEdittext).setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The button row is shown in every case; each button's own visibility is decided next.
        buttonLayout.setVisibility(View.VISIBLE);

        // Only "true" in any case shows button 1 through applyBillButton, which may still hide it
        // for action type "9".
        if ("true".equalsIgnoreCase(button1Visibility)) {
            applyBillButton(b1, buttonProperties.get(0), button1ActionType);
        } else {
            b1.setVisibility(View.GONE);
        }
        // Button 2 follows the same rule, using buttonProperties entry 1.
        if ("true".equalsIgnoreCase(button2Visibility)) {
            applyBillButton(b2, buttonProperties.get(1), button2ActionType);
        } else {
            b2.setVisibility(View.GONE);
        }
        // Every action listener below follows this pattern: copy the button's settings into the
        // pending fields, take API names 0 and 1 when present, set feeParamType, then call
        // proceedToNextTemplate. Any exception is caught and logged.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode =button1ActionType;
                    pendingValue = button1NextTemplate;
                    pendingTemplateProperties = button1NextTemplateProperties;
                    // String.split drops trailing empty strings, so a setting of only commas gives
                    // an empty array; the length checks avoid indexing it.
                    if (button1ApiNames.length > 0) {
                        pendingParam1 = button1ApiNames[0];
                    }
                    // With a single API name, pendingParam2 keeps the value from an earlier tap,
                    // and that value is sent as transactionType.
                    if (button1ApiNames.length > 1) {
                        pendingParam2 = button1ApiNames[1];
                    }
                    feeParamType = button1FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        // As in the other handlers, this catch logs the exception.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = button2ActionType;
                    pendingValue = button2NextTemplate;
                    pendingTemplateProperties = button2NextTemplateProperties;
                    if (button2ApiNames.length > 0) {
                        pendingParam1 = button2ApiNames[0];
                    }
                    if (button2ApiNames.length > 1) {
                        pendingParam2 = button2ApiNames[1];
                    }
                    feeParamType = button2FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        // Approve action: runs bottom button 1's settings.
        approveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton1ActionType;
                    pendingValue = bottomButton1NextTemplate;
                    pendingTemplateProperties = bottomButton1NextTemplateProperties;
                    if (bottomButton1ApiNames.length > 0) {
                        pendingParam1 = bottomButton1ApiNames[0];
                    }
                    if (bottomButton1ApiNames.length > 1) {
                        pendingParam2 = bottomButton1ApiNames[1];
                    }
                    feeParamType = bottomButton1FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });

        // headerLayout is the reject action shown by showOrderDetails and runs bottom button 2's
        // settings.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton2ActionType;
                    pendingValue = bottomButton2NextTemplate;
                    pendingTemplateProperties = bottomButton2NextTemplateProperties;
                    if (bottomButton2ApiNames.length > 0) {
                        pendingParam1 = bottomButton2ApiNames[0];
                    }
                    if (bottomButton2ApiNames.length > 1) {
                        pendingParam2 = bottomButton2ApiNames[1];
                    }
                    feeParamType = bottomButton2FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        // Modify action: bottom button 3's settings.
        modifyButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton3ActionType;
                    pendingValue = bottomButton3NextTemplate;
                    pendingTemplateProperties = bottomButton3NextTemplateProperties;
                    if (bottomButton3ApiNames.length > 0) {
                        pendingParam1 = bottomButton3ApiNames[0];
                    }
                    if (bottomButton3ApiNames.length > 1) {
                        pendingParam2 = bottomButton3ApiNames[1];
                    }
                    feeParamType = bottomButton3FeeParameterName;
                    // When AppConfig.isSdsPackage() is true, the application's entity code is set
                    // to "Modify_Order" before the action is sent.
                    if (AppConfig.isSdsPackage()){
                        ObayPayApplication.instance.setEntityCode("Modify_Order");
                    }

                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });

        // Print action: bottom button 4's settings.
        optionLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton4ActionType;
                    pendingValue = bottomButton4NextTemplate;
                    pendingTemplateProperties = bottomButton4NextTemplateProperties;
                    if (bottomButton4ApiNames.length > 0) {
                        pendingParam1 = bottomButton4ApiNames[0];
                    }
                    if (bottomButton4ApiNames.length > 1) {
                        pendingParam2 = bottomButton4ApiNames[1];
                    }
                    feeParamType = bottomButton4FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        // E-bill action. It does not use the pending fields; it writes transactionData to a PDF.
        ebillButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // From Android 6 on, read-storage permission must be granted first. When it is
                    // missing, this tap only requests it and creates nothing, so the user has to
                    // tap again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!permissionHelper.hasReadStoragePermission()) {
                            permissionHelper.requestReadStoragePermission();
                        } else {
                            createInvoicePdf(transactionData);
                        }
                    } else {
                        createInvoicePdf(transactionData);
                    }
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        // Pay action: bottom button 6's settings.
        optionLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    pendingCode = bottomButton6ActionType;
                    pendingValue = bottomButton6NextTemplate;
                    pendingTemplateProperties = bottomButton6NextTemplateProperties;
                    if (bottomButton6ApiNames.length > 0) {
                        pendingParam1 = bottomButton6ApiNames[0];
                    }
                    if (bottomButton6ApiNames.length > 1) {
                        pendingParam2 = bottomButton6ApiNames[1];
                    }
                    feeParamType = bottomButton6FeeParameterName;
                    proceedToNextTemplate();
                } catch (Exception e) {
                    AppLogger.debug(TAG,e.toString());
                }
            }
        });
        // Each drop-down tap passes its own settings and its position 1 to 5 to configureData. The
        // position comes back through onResume or setInputValue to say which field receives the
        // choice.
        inputField1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputOneKey, 1, inputOneLabelKey, inputOneHintKey, inputOneValueKey, inputOneFormatKey);
            }
        });
        inputField2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputTwoKey, 2, inputTwoLabelKey, inputTwoHintKey, inputTwoValueKey, inputTwoFormatKey);
            }
        });
        inputField3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputThreeKey, 3, inputThreeLabelKey, inputThreeHintKey, inputThreeValueKey, inputThreeFormatKey);
            }
        });
        inputField4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputFourKey, 4, inputFourLabelKey, inputFourHintKey, inputFourValueKey, inputFourFormatKey);
            }
        });
        inputField5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configureData(inputFiveKey, 5, inputFiveLabelKey, inputFiveHintKey, inputFiveValueKey, inputFiveFormatKey);
            }
        });
        // Row taps do nothing.
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        // Returning true consumes long presses, so no further long-click handling happens.
        itemListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return true;
            }
        });

    }

    /**
     * Reads the settings of both top buttons and all bottom buttons into fields. It builds
     * ButtonProperties for the top buttons and appends them to buttonProperties. When
     * mParametersListBundle holds PAYMENT_STATUS, it shows the success or failure banner.
     */
    private void loadTemplateSettings() {
        String button1Text;
        String button2Text;
        String button1TextColor;
        String button2TextColor;
        String button1TextSize;
        String button2TextSize;
        String button1TextStyle;
        String button2TextStyle;
        String button1ColorCode;
        String button2ColorCode;

        String bottomButton1Text;
        String bottomButton1TextColor;
        String bottomButton1TextSize;
        String bottomButton1TextStyle;
        String bottomButton1ColorCode;
        String bottomButton2Text;
        String bottomButton2TextColor;
        String bottomButton2TextSize;
        String bottomButton2TextStyle;
        String bottomButton2ColorCode;
        String bottomButton3Text;
        String bottomButton3TextColor;
        String bottomButton3TextSize;
        String bottomButton3TextStyle;
        String bottomButton3ColorCode;
        String bottomButton4Text;
        String bottomButton4TextColor;
        String bottomButton4TextSize;
        String bottomButton4TextStyle;
        String bottomButton4ColorCode;
        String bottomButton5Text;
        String bottomButton5TextColor;
        String bottomButton5TextSize;
        String bottomButton5TextStyle;
        String bottomButton5ColorCode;
        String bottomButton6Text;
        String bottomButton6TextColor;
        String bottomButton6TextSize;
        String bottomButton6TextStyle;
        String bottomButton6ColorCode;
        // Text, colour, size and style of button 1 are locals used only to build its
        // ButtonProperties below.
        button1Text = AppUtils.getTrimmedProperty("child_template19_button1_text");
        button1TextColor = AppUtils.getTrimmedProperty("child_template19_button1_text_color");
        button1TextSize = AppUtils.getTrimmedProperty("child_template19_button1_text_size");
        button1TextStyle = AppUtils.getTrimmedProperty("child_template19_button1_text_style");
        button1ColorCode = AppUtils.getTrimmedProperty("child_template19_button1_color");
        button1ActionType = AppUtils.getTrimmedProperty("child_template19_button1_action_type");
        button1NextTemplate = AppUtils.getTrimmedProperty("child_template19_button1_next_template");
        button1NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_button1_next_template_properties_file");
        button1FeeParameterName = AppUtils.getTrimmedProperty("child_template19_button1_web_service_fee_parameter_name");
        button1Visibility = AppUtils.getTrimmedProperty("child_template19_button1_visibility");
        // For example "A,B" gives {"A","B"}; the click handler sends A as ProcessorCode and B as
        // transactionType.
        button1ApiNames = AppUtils.getTrimmedProperty("child_template19_button1_web_service_api_name").split(",");
        try {

            /*
             * Show the payment result image and message
             */
            if (mParametersListBundle.containsKey("PAYMENT_STATUS")) {
                // Only SUCCESS or FAILED, in any case, changes the views; any other status leaves
                // the banner as it was.
                if (mParametersListBundle
                        .getString("PAYMENT_STATUS")
                        .equalsIgnoreCase("SUCCESS")) {
                    paymentImageLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                    statusImage.setBackgroundResource(R.drawable.payment_success);
                    statusText.setText("Payment Successful.");

                } else if (mParametersListBundle
                        .getString("PAYMENT_STATUS")
                        .equalsIgnoreCase("FAILED")) {
                    paymentImageLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                    statusImage
                            .setBackgroundResource(R.drawable.payment_un_success);
                    statusText.setText("Payment Failed.");
                }
            }
        } catch (Exception e) {
            AppLogger.error(
                    TAG,
                    "Exception in mParametersListBundle.containsKey(WebServiceConstants.NOI_NAVAL_PAYMENT_STATUS) is :"
                            + e);
        }

        /*
         * Load the button 1 settings
         */
        String button1FontOverrideString = AppUtils.getTrimmedProperty("child_template19_button1_font_attributes_override");
        // Built fresh on every call; initViews applies it to button 1 through applyBillButton as
        // entry 0.
        ButtonProperties button1Properties = new ButtonProperties();
        // The button text is the lookup result of the configured key through app.getProperty.
        button1Properties.setmBtnText(app.getProperty(button1Text));
        button1Properties.setmBtnBackGroundColor(button1ColorCode);

        /*
         * Set visibility for button1.
         */
        button1Properties.setmBtnTextVisibility(button1Visibility);

        // The per-button font settings apply only when the override flag is "true", in any case.
        // Any other value, including empty, falls back to the template-wide buttonTextColor,
        // buttonTextSize and buttonTextStyle fields, so those must be set before this method
        // runs.
        if ("true".equalsIgnoreCase(button1FontOverrideString))
            setButtonStyle(button1Properties, button1TextColor, button1TextSize, button1TextStyle);
        else
            setButtonStyle(button1Properties, buttonTextColor, buttonTextSize, buttonTextStyle);

        /*
         * Load the button 2 settings
         */
        button2Text = AppUtils.getTrimmedProperty("child_template19_button2_text");
        // Button 2 uses the same keys with "button2" and ends up as entry 1 of buttonProperties.
        button2TextColor = AppUtils.getTrimmedProperty("child_template19_button2_text_color");
        button2TextSize = AppUtils.getTrimmedProperty("child_template19_button2_text_size");
        button2TextStyle = AppUtils.getTrimmedProperty("child_template19_button2_text_style");
        button2ColorCode = AppUtils.getTrimmedProperty("child_template19_button2_color");
        button2ActionType = AppUtils.getTrimmedProperty("child_template19_button2_action_type");
        button2NextTemplate = AppUtils.getTrimmedProperty("child_template19_button2_next_template");
        button2NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_button2_next_template_properties_file");
        button2FeeParameterName = AppUtils.getTrimmedProperty("child_template19_button2_web_service_fee_parameter_name");
        button2Visibility = AppUtils.getTrimmedProperty("child_template19_button2_visibility");
        button2ApiNames = AppUtils.getTrimmedProperty("child_template19_button2_web_service_api_name").split(",");
        String button2FontOverrideString = AppUtils.getTrimmedProperty("child_template19_button2_font_attributes_override");
        ButtonProperties button2Properties = new ButtonProperties();
        button2Properties.setmBtnText(app.getProperty(button2Text));
        button2Properties.setmBtnBackGroundColor(button2ColorCode);

        /*
         * Set visibility for button2.
         */
        button2Properties.setmBtnTextVisibility(button2Visibility);

        if ("true".equalsIgnoreCase(button2FontOverrideString))
            setButtonStyle(button2Properties, button2TextColor, button2TextSize, button2TextStyle);
        else
            setButtonStyle(button2Properties, buttonTextColor, buttonTextSize, buttonTextStyle);


        // Button 1 goes in before button 2, so the list order decides which entry is which. The
        // entries are appended rather than replacing what is already there. Running loadTemplateSettings
        // twice leaves four entries.
        buttonProperties.add(button1Properties);
        buttonProperties.add(button2Properties);


        // For each bottom button only the action type, next template, next properties file, fee
        // parameter name and API names are kept in fields; the matching listener in initViews
        // reads them on tap.
        bottomButton1Text = AppUtils.getTrimmedProperty("child_template19_bottom_button1_text");
        bottomButton1TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button1_text_color");
        bottomButton1TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button1_text_size");
        bottomButton1TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button1_text_style");
        bottomButton1ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button1_color");
        bottomButton1ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button1_action_type");
        bottomButton1NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button1_next_template");
        bottomButton1NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button1_next_template_properties_file");
        bottomButton1FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button1_web_service_fee_parameter_name");
        String bottomButton1Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button1_visibility");
        // Split like the top buttons; the approve listener takes entries 0 and 1 when present.
        bottomButton1ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button1_web_service_api_name").split(",");

        bottomButton2Text = AppUtils.getTrimmedProperty("child_template19_bottom_button2_text");
        bottomButton2TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button2_text_color");
        bottomButton2TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button2_text_size");
        bottomButton2TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button2_text_style");
        bottomButton2ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button2_color");
        bottomButton2ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button2_action_type");
        bottomButton2NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button2_next_template");
        bottomButton2NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button2_next_template_properties_file");
        bottomButton2FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button2_web_service_fee_parameter_name");
        String bottomButton2Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button2_visibility");
        bottomButton2ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button2_web_service_api_name").split(",");

        bottomButton3Text = AppUtils.getTrimmedProperty("child_template19_bottom_button3_text");
        bottomButton3TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button3_text_color");
        bottomButton3TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button3_text_size");
        bottomButton3TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button3_text_style");
        bottomButton3ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button3_color");
        bottomButton3ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button3_action_type");
        bottomButton3NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button3_next_template");
        bottomButton3NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button3_next_template_properties_file");
        bottomButton3FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button3_web_service_fee_parameter_name");
        String bottomButton3Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button3_visibility");
        bottomButton3ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button3_web_service_api_name").split(",");

        bottomButton4Text = AppUtils.getTrimmedProperty("child_template19_bottom_button4_text");
        bottomButton4TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button4_text_color");
        bottomButton4TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button4_text_size");
        bottomButton4TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button4_text_style");
        bottomButton4ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button4_color");
        bottomButton4ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button4_action_type");
        bottomButton4NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button4_next_template");
        bottomButton4NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button4_next_template_properties_file");
        bottomButton4FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button4_web_service_fee_parameter_name");
        String bottomButton4Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button4_visibility");
        bottomButton4ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button4_web_service_api_name").split(",");

        bottomButton5Text = AppUtils.getTrimmedProperty("child_template19_bottom_button5_text");
        bottomButton5TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button5_text_color");
        bottomButton5TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button5_text_size");
        bottomButton5TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button5_text_style");
        bottomButton5ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button5_color");
        // Bottom button 5 has no fields. Its settings exist only as locals inside loadTemplateSettings.
        String bottomButton5ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button5_action_type");
        String bottomButton5NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button5_next_template");
        String bottomButton5NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button5_next_template_properties_file");
        String bottomButton5FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button5_web_service_fee_parameter_name");
        String bottomButton5Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button5_visibility");
        String[] bottomButton5ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button5_web_service_api_name").split(",");


        // Bottom button 6's fields feed the pay action's listener.
        bottomButton6Text = AppUtils.getTrimmedProperty("child_template19_bottom_button6_text");
        bottomButton6TextColor = AppUtils.getTrimmedProperty("child_template19_bottom_button6_text_color");
        bottomButton6TextSize = AppUtils.getTrimmedProperty("child_template19_bottom_button6_text_size");
        bottomButton6TextStyle = AppUtils.getTrimmedProperty("child_template19_bottom_button6_text_style");
        bottomButton6ColorCode = AppUtils.getTrimmedProperty("child_template19_bottom_button6_color");
        bottomButton6ActionType = AppUtils.getTrimmedProperty("child_template19_bottom_button6_action_type");
        bottomButton6NextTemplate = AppUtils.getTrimmedProperty("child_template19_bottom_button6_next_template");
        bottomButton6NextTemplateProperties = AppUtils.getTrimmedProperty("child_template19_bottom_button6_next_template_properties_file");
        bottomButton6FeeParameterName = AppUtils.getTrimmedProperty("child_template19_bottom_button6_web_service_fee_parameter_name");
        String bottomButton6Visibility = AppUtils.getTrimmedProperty("child_template19_bottom_button6_visibility");
        bottomButton6ApiNames = AppUtils.getTrimmedProperty("child_template19_bottom_button6_web_service_api_name").split(",");

    }

    /**
     * Reads the five drop-down inputs from the template properties. Unless a drop-down's
     * font attributes are overridden, the shared drop-down style is applied to it.
     */
    private void buildSpinnerInputs() {

        String firstSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_hint");
        String firstSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_hint_color");
        String firstSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_text_color");
        String firstSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_text_style");
        String firstSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_text_size");
        String firstSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_validation_type");
        // Fields rather than locals, because the drop-down click handler passes them to
        // configureData on tap. The data_from_webservice value is the mode there: "0" loads and
        // "1" does not.
        inputOneKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_data_from_webservice");
        inputOneLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_data_webservice_name");
        String firstSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_data");
        inputOneValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value1_param_type");
        // These two keys end up as dataFileName and as loadDropDown's last argument in
        // configureData.
        inputOneHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value1_next_template_properties_file");
        inputOneFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value1_next_template");
        String fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value1_font_attributes_override");
        SpinnerEditTextProperties firstSpinner = new SpinnerEditTextProperties();
        firstSpinner.setmEdtHintText(app.getProperty(firstSpinnerOneHint));
        firstSpinner.setmEdtHintTextColor(firstSpinnerOneHintColor);
        firstSpinner.setmEdtTextColor(firstSpinnerOneTextColor);
        firstSpinner.setmEdtTextFont(firstSpinnerOneFont);
        firstSpinner.setmEdtTextSize(firstSpinnerOneSize);
        firstSpinner.setmEdtValidationType(firstSpinnerOneValidation);
        firstSpinner.setmDataFromWebService(inputOneKey);
        firstSpinner.setmDataWebServiceName(inputOneLabelKey);
        firstSpinner.setmDataFormPropery(firstSpinnerOneValue);
        // The param type becomes the input type: the key under which collectInputValues stores the
        // chosen text and initViews looks up the cached value.
        firstSpinner.setmEdtInputType(inputOneValueKey);
        // The test is null-safe, and matches "true" in any letter case. A missing, empty or other
        // value selects the shared drop-down style. Argument order here is hint colour, text
        // colour, size, font, as in setEditTextStyle.
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(firstSpinner, firstSpinnerOneHintColor, firstSpinnerOneTextColor, firstSpinnerOneSize, firstSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(firstSpinner, currentValue, dropDownTextColor, dropDownTextSize, dropDownTextStyle);


        // Drop-downs 2 to 5 repeat the first one's steps with their own keys.
        String secondSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_hint");
        String secondSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_hint_color");
        String secondSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_text_color");
        String secondSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_text_style");
        String secondSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_text_size");
        String secondSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_validation_type");
        inputTwoKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_data_from_webservice");
        inputTwoLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_data_webservice_name");
        String secondSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_data");
        inputTwoValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value2_param_type");
        inputTwoHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value2_next_template_properties_file");
        inputTwoFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value2_next_template");
        fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value2_font_attributes_override");

        SpinnerEditTextProperties secondSpinner = new SpinnerEditTextProperties();
        secondSpinner.setmEdtHintText(app.getProperty(secondSpinnerOneHint));
        secondSpinner.setmEdtHintTextColor(secondSpinnerOneHintColor);
        secondSpinner.setmEdtTextColor(secondSpinnerOneTextColor);
        secondSpinner.setmEdtTextFont(secondSpinnerOneFont);
        secondSpinner.setmEdtTextSize(secondSpinnerOneSize);
        secondSpinner.setmEdtValidationType(secondSpinnerOneValidation);
        secondSpinner.setmDataFromWebService(inputTwoKey);
        secondSpinner.setmDataWebServiceName(inputTwoLabelKey);
        secondSpinner.setmDataFormPropery(secondSpinnerOneValue);
        secondSpinner.setmEdtInputType(inputTwoValueKey);
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(secondSpinner, secondSpinnerOneHintColor, secondSpinnerOneTextColor, secondSpinnerOneSize, secondSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(secondSpinner, currentValue, dropDownTextColor, dropDownTextSize, dropDownTextStyle);

        String thirdSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_hint");
        String thirdSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_hint_color");
        String thirdSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_text_color");
        String thirdSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_text_style");
        String thirdSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_text_size");
        String thirdSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_validation_type");
        inputThreeKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_data_from_webservice");
        inputThreeLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_data_webservice_name");
        String thirdSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_data");
        inputThreeValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value3_param_type");
        inputThreeHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value3_next_template_properties_file");
        inputThreeFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value3_next_template");
        fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value3_font_attributes_override");

        SpinnerEditTextProperties thirdSpinner = new SpinnerEditTextProperties();
        thirdSpinner.setmEdtHintText(app.getProperty(thirdSpinnerOneHint));
        thirdSpinner.setmEdtHintTextColor(thirdSpinnerOneHintColor);
        thirdSpinner.setmEdtTextColor(thirdSpinnerOneTextColor);
        thirdSpinner.setmEdtTextFont(thirdSpinnerOneFont);
        thirdSpinner.setmEdtTextSize(thirdSpinnerOneSize);
        thirdSpinner.setmEdtValidationType(thirdSpinnerOneValidation);
        thirdSpinner.setmDataFromWebService(inputThreeKey);
        thirdSpinner.setmDataWebServiceName(inputThreeLabelKey);
        thirdSpinner.setmDataFormPropery(thirdSpinnerOneValue);
        thirdSpinner.setmEdtInputType(inputThreeValueKey);
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(thirdSpinner, thirdSpinnerOneHintColor, thirdSpinnerOneTextColor, thirdSpinnerOneSize, thirdSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(thirdSpinner, currentValue, dropDownTextColor, dropDownTextSize, dropDownTextStyle);


        String fourthSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_hint");
        String fourthSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_hint_color");
        String fourthSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_text_color");
        String fourthSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_text_style");
        String fourthSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_text_size");
        String fourthSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_validation_type");
        inputFourKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_data_from_webservice");
        inputFourLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_data_webservice_name");
        String fourthSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_data");
        inputFourValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value4_param_type");
        inputFourHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value4_next_template_properties_file");
        inputFourFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value4_next_template");
        fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value4_font_attributes_override");

        // The individual style setters used for drop-downs 1 to 3 are not called here, but
        // setSpinnerEditTextStyle sets all four style values in both branches, so the result is
        // the same.
        SpinnerEditTextProperties fourthSpinner = new SpinnerEditTextProperties();
        fourthSpinner.setmEdtHintText(app.getProperty(fourthSpinnerOneHint));
        fourthSpinner.setmEdtValidationType(fourthSpinnerOneValidation);
        fourthSpinner.setmDataFromWebService(inputFourKey);
        fourthSpinner.setmDataWebServiceName(inputFourLabelKey);
        fourthSpinner.setmDataFormPropery(fourthSpinnerOneValue);
        fourthSpinner.setmEdtInputType(inputFourValueKey);
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(fourthSpinner, fourthSpinnerOneHintColor, fourthSpinnerOneTextColor, fourthSpinnerOneSize, fourthSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(fourthSpinner, currentValue, dropDownTextColor, dropDownTextSize, dropDownTextStyle);

        String fifthSpinnerOneHint = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_hint");
        String fifthSpinnerOneHintColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_hint_color");
        String fifthSpinnerOneTextColor = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_text_color");
        String fifthSpinnerOneFont = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_text_style");
        String fifthSpinnerOneSize = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_text_size");
        String fifthSpinnerOneValidation = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_validation_type");
        inputFiveKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_data_from_webservice");
        inputFiveLabelKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_data_webservice_name");
        String fifthSpinnerOneValue = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_data");
        inputFiveValueKey = AppUtils.getTrimmedProperty("child_template19_input_dropdown_value5_param_type");
        inputFiveHintKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value5_next_template_properties_file");
        inputFiveFormatKey = AppUtils.getTrimmedProperty("child_template19_input_drop_down_value5_next_template");
        fontOverRide = AppUtils.getTrimmedProperty("child_template19_input_value5_font_attributes_override");

        // Same as drop-down 4: the style comes only from the override test below.
        SpinnerEditTextProperties fifthSpinner = new SpinnerEditTextProperties();
        fifthSpinner.setmEdtHintText(app.getProperty(fifthSpinnerOneHint));
        fifthSpinner.setmEdtValidationType(fifthSpinnerOneValidation);
        fifthSpinner.setmDataFromWebService(inputFiveKey);
        fifthSpinner.setmDataWebServiceName(inputFiveLabelKey);
        fifthSpinner.setmDataFormPropery(fifthSpinnerOneValue);
        fifthSpinner.setmEdtInputType(inputFiveValueKey);
        if ("true".equalsIgnoreCase(fontOverRide)) {
            setSpinnerEditTextStyle(fifthSpinner, fifthSpinnerOneHintColor, fifthSpinnerOneTextColor, fifthSpinnerOneSize, fifthSpinnerOneFont);
        } else
            setSpinnerEditTextStyle(fifthSpinner, currentValue, dropDownTextColor, dropDownTextSize, dropDownTextStyle);

        // Appended in position order, so entry i matches spinnerEditTexts i and checkItems i.
        spinnerProperties.add(firstSpinner);
        spinnerProperties.add(secondSpinner);
        spinnerProperties.add(thirdSpinner);
        spinnerProperties.add(fourthSpinner);
        spinnerProperties.add(fifthSpinner);

    }

    /**
     * Reads the five text inputs from the template properties and collects their validation
     * types. Unless an input's font attributes are overridden, the default style is applied.
     */
    private void buildEditTextInputs() {
        // Values for text input 1; inputs 2 to 5 repeat these steps with their own keys.
        String first = AppUtils.getTrimmedProperty("child_template19_input_value1_hint");
        String firstHintColor = AppUtils.getTrimmedProperty("child_template19_input_value1_hint_color");
        String firstEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value1_param_type");
        String firstEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value1_text_color");
        String firstEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value1_text_style");
        String firstEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value1_text_size");
        String firstEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value1_validation_type");
        // Only non-empty validation types go into cachedValues. For example the types "",
        // "mobile", "" , "", "" leave one entry, "mobile", at index 0.
        if(!TextUtils.isEmpty(firstEditTextValidation))
            cachedValues.add(firstEditTextValidation);
        String firstKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value1_keyboard_type");

        String fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value1_font_attributes_override");
        EditTextProperties firstEditTextProperties = new EditTextProperties();
        firstEditTextProperties.setmEdtHintText(app.getProperty(first));
        // The param type becomes the input type, the key under which collectInputValues stores the
        // typed text.
        firstEditTextProperties.setmEdtInputType(firstEditTextValue);
        firstEditTextProperties.setmEdtValidationType(firstEditTextValidation);
        // The keyboard type is stored unchanged; applyEditTextProperties in initViews receives it
        // with the rest.
        firstEditTextProperties.setmKeyBoardType(firstKeyBoardType);

        // The condition is negated compared with the drop-downs, so the default style is in the
        // first branch. Argument order is hint colour, text colour, size, style, with hint before
        // text, as in setSpinnerEditTextStyle.
        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(firstEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(firstEditTextProperties, firstHintColor, firstEditTextColor, firstEditTextSize, firstEditTextStyle);

        String second = AppUtils.getTrimmedProperty("child_template19_input_value2_hint");
        String secondHintColor = AppUtils.getTrimmedProperty("child_template19_input_value2_hint_color");
        String secondEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value2_param_type");
        String secondEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value2_text_color");
        String secondEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value2_text_style");
        String secondEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value2_text_size");
        String secondEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value2_validation_type");
        if(!TextUtils.isEmpty(secondEditTextValidation))
            cachedValues.add(secondEditTextValidation);
        String secondKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value2_keyboard_type");

        fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value2_font_attributes_override");
        EditTextProperties secondEditTextProperties = new EditTextProperties();
        secondEditTextProperties.setmEdtHintText(app.getProperty(second));
        secondEditTextProperties.setmEdtInputType(secondEditTextValue);
        secondEditTextProperties.setmEdtValidationType(secondEditTextValidation);
        secondEditTextProperties.setmKeyBoardType(secondKeyBoardType);

        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(secondEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(secondEditTextProperties, secondHintColor, secondEditTextColor, secondEditTextSize, secondEditTextStyle);

        String third = AppUtils.getTrimmedProperty("child_template19_input_value3_hint");
        String thirdHintColor = AppUtils.getTrimmedProperty("child_template19_input_value3_hint_color");
        String thirdEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value3_param_type");
        String thirdEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value3_text_color");
        String thirdEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value3_text_style");
        String thirdEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value3_text_size");
        String thirdEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value3_validation_type");
        if(!TextUtils.isEmpty(thirdEditTextValidation))
            cachedValues.add(thirdEditTextValidation);
        String thirdKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value3_keyboard_type");

        fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value3_font_attributes_override");
        EditTextProperties thirdEditTextProperties = new EditTextProperties();
        thirdEditTextProperties.setmEdtHintText(app.getProperty(third));
        thirdEditTextProperties.setmEdtInputType(thirdEditTextValue);
        thirdEditTextProperties.setmEdtValidationType(thirdEditTextValidation);
        thirdEditTextProperties.setmKeyBoardType(thirdKeyBoardType);

        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(thirdEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(thirdEditTextProperties, thirdHintColor, thirdEditTextColor, thirdEditTextSize, thirdEditTextStyle);

        String fourth = AppUtils.getTrimmedProperty("child_template19_input_value4_hint");
        String fourthHintColor = AppUtils.getTrimmedProperty("child_template19_input_value4_hint_color");
        String fourthEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value4_param_type");
        String fourthEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value4_text_color");
        String fourthEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value4_text_style");
        String fourthEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value4_text_size");
        String fourthEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value4_validation_type");
        if(!TextUtils.isEmpty(fourthEditTextValidation))
            cachedValues.add(fourthEditTextValidation);
        String fourthKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value4_keyboard_type");

        fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value4_font_attributes_override");
        EditTextProperties fourthEditTextProperties = new EditTextProperties();
        fourthEditTextProperties.setmEdtHintText(app.getProperty(fourth));
        fourthEditTextProperties.setmEdtInputType(fourthEditTextValue);
        fourthEditTextProperties.setmEdtValidationType(fourthEditTextValidation);
        fourthEditTextProperties.setmKeyBoardType(fourthKeyBoardType);

        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(fourthEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(fourthEditTextProperties, fourthHintColor, fourthEditTextColor, fourthEditTextSize, fourthEditTextStyle);

        String fifth = AppUtils.getTrimmedProperty("child_template19_input_value5_hint");
        String fifthHintColor = AppUtils.getTrimmedProperty("child_template19_input_value5_hint_color");
        String fifthEditTextValue = AppUtils.getTrimmedProperty("child_template19_input_value5_param_type");
        String fifthEditTextColor = AppUtils.getTrimmedProperty("child_template19_input_value5_text_color");
        String fifthEditTextStyle = AppUtils.getTrimmedProperty("child_template19_input_value5_text_style");
        String fifthEditTextSize = AppUtils.getTrimmedProperty("child_template19_input_value5_text_size");
        String fifthEditTextValidation = AppUtils.getTrimmedProperty("child_template19_input_value5_validation_type");
        if(!TextUtils.isEmpty(fifthEditTextValidation))
            cachedValues.add(fifthEditTextValidation);
        String fifthKeyBoardType = AppUtils.getTrimmedProperty("child_template19_input_value5_keyboard_type");

        fontOverRode = AppUtils.getTrimmedProperty("child_template19_input_value5_font_attributes_override");
        EditTextProperties fifthEditTextProperties = new EditTextProperties();
        fifthEditTextProperties.setmEdtHintText(app.getProperty(fifth));
        fifthEditTextProperties.setmEdtInputType(fifthEditTextValue);
        fifthEditTextProperties.setmEdtValidationType(fifthEditTextValidation);
        fifthEditTextProperties.setmKeyBoardType(fifthKeyBoardType);

        if (!"true".equalsIgnoreCase(fontOverRode))
            setEditTextStyle(fifthEditTextProperties, defaultHintColor, defaultTextColor, defaultTextSize, defaultTextStyle);
        else
            setEditTextStyle(fifthEditTextProperties, fifthHintColor, fifthEditTextColor, fifthEditTextSize, fifthEditTextStyle);

        // Appended in input order, so entry i matches editTexts i and editTextFlags i.
        editTextProperties.add(firstEditTextProperties);
        editTextProperties.add(secondEditTextProperties);
        editTextProperties.add(thirdEditTextProperties);
        editTextProperties.add(fourthEditTextProperties);
        editTextProperties.add(fifthEditTextProperties);

    }

	/**
	 * Builds the five input title styles. Text is looked up through app.getProperty and also
	 * appended to cachedKeys. Style falls back to the label defaults unless the override is
	 * "true".
	 */
	private void loadInputLabels() {
		// Load Input Labels

		// Label 1
		String label1 = AppUtils.getTrimmedProperty("child_template19_input_label1_text");
		String label1Color = AppUtils.getTrimmedProperty("child_template19_input_label1_text_color");
		String label1Size = AppUtils.getTrimmedProperty("child_template19_input_label1_text_size");
		String label1Style = AppUtils.getTrimmedProperty("child_template19_input_label1_text_style");
		String label1Override = AppUtils.getTrimmedProperty("child_template19_input_label1_font_attributes_override");
		String label1ParamType = AppUtils.getTrimmedProperty("child_template19_input_label1_param_type");

		TextViewProperties inputLabel1 = new TextViewProperties();
		// The param type names the argument that initViews checks to replace this title, set the
		// hint, or hide the input.
		inputLabel1.setmText(app.getProperty(label1));
		inputLabel1.setmTextParamType(label1ParamType);
		// The title text is added whatever it is, so cachedKeys always gets five entries in input
		// order.
		cachedKeys.add(inputLabel1.getmText());

		if ("true".equalsIgnoreCase(label1Override)) {
			setTextViewStyle(inputLabel1, label1Color, label1Size, label1Style);
		} else {
			setTextViewStyle(inputLabel1, defaultLabelColor, defaultLabelSize, defaultLabelStyle);
		}

		// Label 2
		String label2 = AppUtils.getTrimmedProperty("child_template19_input_label2_text");
		String label2Color = AppUtils.getTrimmedProperty("child_template19_input_label2_text_color");
		String label2Size = AppUtils.getTrimmedProperty("child_template19_input_label2_text_size");
		String label2Style = AppUtils.getTrimmedProperty("child_template19_input_label2_text_style");
		String label2Override = AppUtils.getTrimmedProperty("child_template19_input_label2_font_attributes_override");
		String label2ParamType = AppUtils.getTrimmedProperty("child_template19_input_label2_param_type");

		TextViewProperties inputLabel2 = new TextViewProperties();
		inputLabel2.setmTextParamType(label2ParamType);
		inputLabel2.setmText(app.getProperty(label2));
		cachedKeys.add(inputLabel2.getmText());

		if ("true".equalsIgnoreCase(label2Override))
			setTextViewStyle(inputLabel2, label2Color, label2Size, label2Style);
		else
			setTextViewStyle(inputLabel2, defaultLabelColor, defaultLabelSize, defaultLabelStyle);

		// Label 3
		String label3 = AppUtils.getTrimmedProperty("child_template19_input_label3_text");
		String label3Color = AppUtils.getTrimmedProperty("child_template19_input_label3_text_color");
		String label3Size = AppUtils.getTrimmedProperty("child_template19_input_label3_text_size");
		String label3Style = AppUtils.getTrimmedProperty("child_template19_input_label3_text_style");
		String label3Override = AppUtils.getTrimmedProperty("child_template19_input_label3_font_attributes_override");
		String label3ParamType = AppUtils.getTrimmedProperty("child_template19_input_label3_param_type");

		TextViewProperties inputLabel3 = new TextViewProperties();
		inputLabel3.setmTextParamType(label3ParamType);
		inputLabel3.setmText(app.getProperty(label3));
		cachedKeys.add(inputLabel3.getmText());

		if ("true".equalsIgnoreCase(label3Override))
			setTextViewStyle(inputLabel3, label3Color, label3Size, label3Style);
		else
			setTextViewStyle(inputLabel3, defaultLabelColor, defaultLabelSize, defaultLabelStyle);

		// Label 4
		String label4 = AppUtils.getTrimmedProperty("child_template19_input_label4_text");
		String label4Color = AppUtils.getTrimmedProperty("child_template19_input_label4_text_color");
		String label4Size = AppUtils.getTrimmedProperty("child_template19_input_label4_text_size");
		String label4Style = AppUtils.getTrimmedProperty("child_template19_input_label4_text_style");
		String label4Override = AppUtils.getTrimmedProperty("child_template19_input_label4_font_attributes_override");
		String label4ParamType = AppUtils.getTrimmedProperty("child_template19_input_label4_param_type");

		TextViewProperties inputLabel4 = new TextViewProperties();
		inputLabel4.setmTextParamType(label4ParamType);
		inputLabel4.setmText(app.getProperty(label4));
		cachedKeys.add(inputLabel4.getmText());

		if ("true".equalsIgnoreCase(label4Override))
			setTextViewStyle(inputLabel4, label4Color, label4Size, label4Style);
		else
			setTextViewStyle(inputLabel4, defaultLabelColor, defaultLabelSize, defaultLabelStyle);

		// Label 5
		String label5 = AppUtils.getTrimmedProperty("child_template19_input_label5_text");
		String label5Color = AppUtils.getTrimmedProperty("child_template19_input_label5_text_color");
		String label5Size = AppUtils.getTrimmedProperty("child_template19_input_label5_text_size");
		String label5Style = AppUtils.getTrimmedProperty("child_template19_input_label5_text_style");
		String label5Override = AppUtils.getTrimmedProperty("child_template19_input_label5_font_attributes_override");
		String label5ParamType = AppUtils.getTrimmedProperty("child_template19_input_label5_param_type");

		TextViewProperties inputLabel5 = new TextViewProperties();
		inputLabel5.setmText(app.getProperty(label5));
		inputLabel5.setmTextParamType(label5ParamType);
		cachedKeys.add(inputLabel5.getmText());

		if ("true".equalsIgnoreCase(label5Override))
			setTextViewStyle(inputLabel5, label5Color, label5Size, label5Style);
		else
			setTextViewStyle(inputLabel5, defaultLabelColor, defaultLabelSize, defaultLabelStyle);

		// Entry i styles input title view i.
		inputTitleProperties.add(inputLabel1);
		inputTitleProperties.add(inputLabel2);
		inputTitleProperties.add(inputLabel3);
		inputTitleProperties.add(inputLabel4);
		inputTitleProperties.add(inputLabel5);
	}

	/**
	 * Stores the five raw input visibility strings in input order; initViews and
	 * collectInputValues compare them with "true".
	 */
	private void loadFieldVisibility() {
		// Load Field Visibility
		String field1Visibility = AppUtils.getTrimmedProperty("child_template19_input_field1_visibilty");
		String field2Visibility = AppUtils.getTrimmedProperty("child_template19_input_field2_visibilty");
		String field3Visibility = AppUtils.getTrimmedProperty("child_template19_input_field3_visibilty");
		String field4Visibility = AppUtils.getTrimmedProperty("child_template19_input_field4_visibilty");
		String field5Visibility = AppUtils.getTrimmedProperty("child_template19_input_field5_visibilty");

		// initViews may later overwrite an entry with "false", so this list is a working copy
		// rather than the original settings.
		dropdownItems.add(field1Visibility);
		dropdownItems.add(field2Visibility);
		dropdownItems.add(field3Visibility);
		dropdownItems.add(field4Visibility);
		dropdownItems.add(field5Visibility);
	}

	/**
	 * Reads the five input border settings through AppUtils.isTextViewVisible and appends them in
	 * input order.
	 */
	private void loadBorderVisibility2() {
		// Load Border Visibility

		boolean field1Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field1_border_visibilty"));
		boolean field2Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field2_border_visibilty"));
		boolean field3Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field3_border_visibilty"));
		boolean field4Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field4_border_visibilty"));
		boolean field5Border = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_input_field5_border_visibilty"));
		// Entry i decides whether input i's divider view shows.
		borderVisibilities.add(field1Border);
		borderVisibilities.add(field2Border);
		borderVisibilities.add(field3Border);
		borderVisibilities.add(field4Border);
		borderVisibilities.add(field5Border);
	}

	/**
	 * Builds the fifth list column's style, used as bottomProperties and given only to the product
	 * adapter. Text goes through app.getProperty, and the fallback is the value-row defaults.
	 */
	private TextViewProperties buildListItemLabel5() {
		TextViewProperties listItemLabel5 = new TextViewProperties();

		String label5Color = AppUtils.getTrimmedProperty("child_template19_list_item_label5_text_color");
		String label5Font = AppUtils.getTrimmedProperty("child_template19_list_item_label5_text_style");
		String label5Size = AppUtils.getTrimmedProperty("child_template19_list_item_label5_text_size");
		String label5VisibiltyValue = AppUtils.getTrimmedProperty("child_template19_list_item_label5_visibility");
		boolean isLabel5ResourceModified = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label5_text_font_attributes_override"));
		boolean isLabel5Visible = AppUtils.isTextViewVisible(label5VisibiltyValue);
		AppLogger.debug(TAG, "isListItem four visibility is" + isLabel5Visible);
		String paramType = AppUtils.getTrimmedProperty("child_template19_list_item_label5_param_type");
		listItemLabel5.setmTextParamType(paramType);
		listItemLabel5.setmText(app.getProperty(AppUtils.getTrimmedProperty("child_template19_list_item_label5_text")));
		listItemLabel5.setmIsTextViewVisibile(isLabel5Visible);

		if (isLabel5ResourceModified) {
			listItemLabel5.setmTextColor(label5Color);
			listItemLabel5.setmTextFont(label5Font);
			listItemLabel5.setmTextSize(label5Size);
		} else {
			listItemLabel5.setmTextColor(defaultColor);
			listItemLabel5.setmTextFont(defaultItemFont);
			listItemLabel5.setmTextSize(defaultItemSize);
		}

		return listItemLabel5;
	}

	/**
	 * Builds the fourth list column's style, used as headerProps4. It works like
	 * buildListItemLabel5, with the label4 keys.
	 */
	private TextViewProperties buildListItemLabel4() {
		TextViewProperties listItemLabel4 = new TextViewProperties();

		String label4Color = AppUtils.getTrimmedProperty("child_template19_list_item_label4_text_color");
		String label4Font = AppUtils.getTrimmedProperty("child_template19_list_item_label4_text_style");
		String label4Size = AppUtils.getTrimmedProperty("child_template19_list_item_label4_text_size");
		String label4VisibiltyValue = AppUtils.getTrimmedProperty("child_template19_list_item_label4_visibility");
		boolean isLabel4ResourceModified = AppUtils.isTextViewVisible(AppUtils.getTrimmedProperty("child_template19_list_item_label4_text_font_attributes_override"));
		boolean isLabel4Visible = AppUtils.isTextViewVisible(label4VisibiltyValue);
		AppLogger.debug(TAG, "isListItem four visibility is" + isLabel4Visible);
		String paramType = AppUtils.getTrimmedProperty("child_template19_list_item_label4_param_type");
		listItemLabel4.setmTextParamType(paramType);
		listItemLabel4.setmText(app.getProperty(AppUtils.getTrimmedProperty("child_template19_list_item_label4_text")));
		listItemLabel4.setmIsTextViewVisibile(isLabel4Visible);

		if (isLabel4ResourceModified) {
			listItemLabel4.setmTextColor(label4Color);
			listItemLabel4.setmTextFont(label4Font);
			listItemLabel4.setmTextSize(label4Size);
		} else {
			listItemLabel4.setmTextColor(defaultColor);
			listItemLabel4.setmTextFont(defaultItemFont);
			listItemLabel4.setmTextSize(defaultItemSize);
		}

		return listItemLabel4;
	}

	/**
	 * Runs on every return to the fragment: first a finished transaction, then a pending drop-down
	 * choice.
	 */
	@Override
	public void onResume() {
		super.onResume();
		context = getActivity();
		// Read before showOrderDetails below, which rebuilds the views.
		boolean selectedItem = ObayPayApplication.instance.isSpinnerSelected();
		// The flag is cleared before the order is shown, so the same transaction is not shown
		// again on the next resume. The completed list must hold at least one entry whenever the
		// flag is set.
		if (ObayPayApplication.isTransactionInProgress) {
			ObayPayApplication.isTransactionInProgress = false;
			showOrderDetails(ObayPayApplication.completedTransactions.get(0));
		}
		// A pending choice is written into a field after any rebuild above.
		if (selectedItem) {
			AppLogger.debug(TAG, "The list selection is : " + selectedItem);
			String seletedValue = ObayPayApplication.instance.getEntityCode();
			AppLogger.debug(TAG, "seletedValue is : " + seletedValue);
			int resultCode = ObayPayApplication.instance.getPosition();
			AppLogger.debug(TAG, "resultCode is : " + resultCode);
			// A blank value writes nothing, but the pending flag is still cleared below.
			if (!AppUtils.isBlank(seletedValue)) {
				AppLogger.debug(TAG, "from if  is : " + resultCode);
				// The stored position picks the field; for example position 3 writes into
				// inputField3. Positions outside 1 to 5 are ignored.
				if (1 == resultCode) {

					AppLogger.debug(TAG, "from result code one");
					inputField1.setText(seletedValue);
				} else if (2 == resultCode) {
					inputField2.setText(seletedValue);
				} else if (3 == resultCode) {
					inputField3.setText(seletedValue);
				} else if (4 == resultCode) {
					inputField4.setText(seletedValue);
				} else if (5 == resultCode) {
					inputField5.setText(seletedValue);
				}
			}
			// Cleared whether or not a field was written, so a choice is applied at most once.
			ObayPayApplication.instance.setSpinnerSelected(false);
		}
	}

	/**
	 * Inflates the layout and builds the screen from the arguments. When a detail API is
	 * configured, it then requests the order; the response arrives through onSuccess and redraws
	 * the screen.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.child_template19, container, false);
		// app must be set before initViews, because the builders look up texts through
		// app.getProperty.
		app = ObayPayApplication.instance;
		new ActionHandler();
		bundle2 = new Bundle();

		// Must come first: it sets propertiesFileName, which initViews loads, and the arguments
		// that initViews reads.
		loadArguments();
		// The screen is drawn from the arguments alone first; showOrderDetails or
		// showPurchaseOrderDetails redraw it when the response comes back.
		initViews();

		// data for web service api
		if (dataToLoadWebServiceApi != null && dataToLoadWebServiceApi.length > 1) {
			// Both branches need at least two API names, sent as ProcessorCode and
			// transactionType. Reference "0221" requests by the rtId argument and the user's phone
			// number, with a progress dialog.
			if (dataToLoadWebServiceApi[0].equals("0221")) {
				bundle2.putString("ProcessorCode", dataToLoadWebServiceApi[0]);
				bundle2.putString("transactionType", dataToLoadWebServiceApi[1]);
				// A missing rtId argument is sent as null.
				bundle2.putString("Reference2", arguments.getString("rtId"));
				bundle2.putString("Tier3AgentId", ObayPayApplication.instance.getPhoneNumber());

				bundle2.putString("is_it_required_progress_dialog", "true");
				ActionHandler.submitRequest(dataToLoadWebServiceApi[0], bundle2, getActivity(), this);
			} else {
				// Any other reference requires a selectedOrder argument and sends its order
				// reference. Without that argument no request is made.
				TransactionData selectedOrder = (TransactionData) (arguments.getSerializable("selectedOrder"));
				if (selectedOrder != null) {
					bundle2.putString("ProcessorCode", dataToLoadWebServiceApi[0]);
					bundle2.putString("transactionType", dataToLoadWebServiceApi[1]);
					bundle2.putString("PaymentDetails1", selectedOrder.getOrderRefNo());
                    // Primary orders add Reference1 "P" to the request.
                    if(flag == true){
                        bundle2.putString("Reference1","P");
                    }
					ActionHandler.submitRequest(dataToLoadWebServiceApi[0], bundle2, getActivity(), this);
				}
			}
		}

		// Touches not taken by a child stop at the root view instead of passing to views
		// underneath it in the parent layout.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		return rootView;
	}

	/**
	 * Handles request code 143. The SelectedItem extra becomes invoiceId and SelectedItemID
	 * becomes selectedItemId; each keeps its earlier value when its extra is absent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 143:
			if (data != null) {
				if (data.hasExtra("SelectedItem")) {
					invoiceId = data.getStringExtra("SelectedItem");
				}
				if (data.hasExtra("SelectedItemID")) {
					selectedItemId = data.getStringExtra("SelectedItemID");
				}
			}
			// The result code is used as the drop-down position. For example result 3 writes
			// invoiceId into inputField3. Other codes, such as RESULT_OK (-1), store the selection
			// through putSelection but write no field.
			setInputValue(selectedItemId, invoiceId, "" + resultCode);
			break;

		}
	}

	/**
	 * Only TransactionResponse results are handled; other response types are ignored.
	 */
	@Override
	public void onSuccess(ResponseCallback response) {
		if (response instanceof TransactionResponse) {
			onWebServiceResponse((TransactionResponse) response);
		}
	}

	@Override
	public void onError(TransactionResponse errorResponse) {

	}

	/**
	 * Only the message is shown as a toast; the code and title are not used.
	 */
	@Override
	public void onFailure(String code, String title, String message) {
		AppUtils.showToast(getActivity(), message);
	}

	/**
	 * Logs and takes no other action.
	 */
	@Override
	public void handleDialogs(ArrayList<Dialog> dialogs, boolean isSuccess, String processorCode,
			TransactionResponse response) {
		AppLogger.debug(TAG, "FROM CHILD  TEMPLATE 16 onDialogFinished");
	}

	/**
	 * Forwards to setInputValue, using the message as the field id, the processor code as the
	 * value and the status code as the position. For example status "2" writes the processor code
	 * into inputField2. The status must parse as an integer.
	 */
	@Override
	public void reportError(String message, String processorCode, String statusCode) {
		setInputValue(message, processorCode, statusCode);
	}

    /**
     * Writes the order to Invoice.pdf in a droidText folder under the external storage root, then
     * opens it with a PDF viewer or shows a toast when none exists. With null data nothing is
     * written. Errors are logged, and any other exception is also shown as a toast. The document
     * is closed in finally.
     */
    public void createInvoicePdf(TransactionData data) {
        Document doc = new Document();
        try {
            // Every section below reads the order's fields directly.
            if(data!=null) {

                // The folder is created when missing, including parent folders.
                String path = Environment.getExternalStorageDirectory() + "/droidText";
                File dir = new File(path);
                if (!dir.exists())
                    dir.mkdirs();

                // Only the file name is fixed, so each export replaces the previous invoice.
                File file = new File(dir, "Invoice.pdf");
                if (!file.exists())
                    file.createNewFile();

                // FileOutputStream truncates an existing file, so any earlier invoice is
                // overwritten.
                FileOutputStream fOut = new FileOutputStream(file);
                PdfWriter.getInstance(doc, fOut);
                //open the document
                doc.open();

                // Courier 10 in bold for names, titles and the grand total label, and normal
                // weight for the other text.
                Font font = new Font(Font.COURIER, 10, Font.BOLD);
                Font font1 = new Font(Font.COURIER, 10, Font.NORMAL);

                // dayOfWeek holds Calendar.DATE, which is the day of the month.
                Calendar cal = Calendar.getInstance();
                int dayOfWeek = cal.get(Calendar.DATE);
                cal.get(Calendar.MONTH);

                int month_name = cal.get(Calendar.DAY_OF_MONTH);
                int year = cal.get(Calendar.YEAR);

                String invoice_str = "Invoice No : " + data.getInvoiceNumber();
                String org_name = data.getWdName();
                String org_address = data.getWdAddr();
                String org_gstin = "GSTIN : " + data.getWdGstin();
                String org_phone = "Phone : " + data.getWdPhone();

                // The heading is the weekday name in US English, a comma, the day of the month,
                // the short month name in the default locale and the year.
                String date = new SimpleDateFormat("EEEE", Locale.US).format(cal.getTime()) + " , " + dayOfWeek + " " + new SimpleDateFormat("MMM").format(cal.getTime()) + " " + year;

                // The date and invoice number lines, centred.
                Paragraph p2 = new Paragraph(date + "\n" + invoice_str + "\n", font1);
                Font paraFont2 = new Font(Font.COURIER);
                p2.setAlignment(Paragraph.ALIGN_CENTER);
                p2.setFont(paraFont2);
                doc.add(p2);


                // Two-column header table. Cells fill row by row: the seller's name and address
                // across both columns, then the GSTIN label and value, then the phone label and
                // value, then a separator across both columns, then the customer's name, phone and
                // address rows.
                PdfPTable godown_top = new PdfPTable(2);

                // Spans both columns; the name and address are upper-cased and centred.
                PdfPCell c1 = new PdfPCell();

                Paragraph org_name1 = new Paragraph(org_name.toUpperCase() + "\n" + org_address.toUpperCase(), font);
                org_name1.setAlignment(Element.ALIGN_CENTER);
                c1.addElement(org_name1);
                c1.setPadding(2);
                c1.setColspan(2);
                c1.setBorder(PdfPCell.NO_BORDER);

                PdfPCell c2 = new PdfPCell();

                Paragraph gst_tag = new Paragraph("GSTIN : ", font1);
                gst_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                c2.addElement(gst_tag);
                c2.setPadding(2);
                c2.setBorder(PdfPCell.NO_BORDER);

                PdfPCell c3 = new PdfPCell();

                Paragraph gst_address = new Paragraph(data.getWdGstin(), font1);
                gst_address.setAlignment(Paragraph.ALIGN_LEFT);
                c3.addElement(gst_address);
                c3.setPadding(2);
                c3.setBorder(PdfPCell.NO_BORDER);

                PdfPCell c4 = new PdfPCell();

                Paragraph phone_tag = new Paragraph("Phone : " + "\n\n ", font1);
                phone_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                c4.addElement(phone_tag);
                c4.setPadding(2);
                c4.setBorder(PdfPCell.NO_BORDER);

                PdfPCell c5 = new PdfPCell();

                Paragraph phone_address = new Paragraph(data.getWdPhone() + "\n\n ", font1);
                phone_address.setAlignment(Paragraph.ALIGN_LEFT);
                c5.addElement(phone_address);
                c5.setPadding(2);
                c5.setBorder(PdfPCell.NO_BORDER);

                // A line separator spanning both columns, splitting the seller from the customer
                // block.
                PdfPCell underLinecell = new PdfPCell();

                underLinecell.addElement(new LineSeparator());
                underLinecell.setPaddingTop(5);
                underLinecell.setPaddingBottom(5);
                underLinecell.setColspan(2);
                underLinecell.setBorder(PdfPCell.NO_BORDER);


                // Customer rows: right-aligned label on the left, left-aligned value on the right.
                PdfPCell customer = new PdfPCell();

                Paragraph customer_tag = new Paragraph("Customer :  ", font1);
                customer_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                customer.addElement(customer_tag);
                customer.setPadding(2);
                customer.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_name = new PdfPCell();

                Paragraph name_tag = new Paragraph(data.getRtName(), font);
                name_tag.setAlignment(Paragraph.ALIGN_LEFT);
                customer_name.addElement(name_tag);
                customer_name.setPadding(2);
                customer_name.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_phone = new PdfPCell();

                Paragraph phone_no_tag = new Paragraph("Phone    :  ", font1);
                phone_no_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                customer_phone.addElement(phone_no_tag);
                customer_phone.setPadding(2);
                customer_phone.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_phone1 = new PdfPCell();

                Paragraph phone_no = new Paragraph(data.getRtPhone(), font1);
                phone_no.setAlignment(Paragraph.ALIGN_LEFT);
                customer_phone1.addElement(phone_no);
                customer_phone1.setPadding(2);
                customer_phone1.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_address = new PdfPCell();

                Paragraph address_tag = new Paragraph("Address  :  ", font1);
                address_tag.setAlignment(Paragraph.ALIGN_RIGHT);
                customer_address.addElement(address_tag);
                customer_address.setPadding(2);
                customer_address.setBorder(PdfPCell.NO_BORDER);

                PdfPCell customer_address1 = new PdfPCell();

                Paragraph customer_txt_address = new Paragraph(data.getRtAddr(), font1);
                customer_txt_address.setAlignment(Paragraph.ALIGN_LEFT);
                customer_address1.addElement(customer_txt_address);
                customer_address1.setPadding(2);
                customer_address1.setBorder(PdfPCell.NO_BORDER);

                // Add order decides placement; c1 and underLinecell each use a whole row, the
                // others pair up.
                godown_top.addCell(c1);
                godown_top.addCell(c2);
                godown_top.addCell(c3);
                godown_top.addCell(c4);
                godown_top.addCell(c5);
                godown_top.addCell(underLinecell);
                godown_top.addCell(customer);
                godown_top.addCell(customer_name);
                godown_top.addCell(customer_phone);
                godown_top.addCell(customer_phone1);
                godown_top.addCell(customer_address);
                godown_top.addCell(customer_address1);
                doc.add(godown_top);


                // Five-column item table whose first row holds the column titles.
                PdfPTable panel_header = new PdfPTable(5);

                PdfPCell itemTitle = new PdfPCell();

                Paragraph itemTitleTxt = new Paragraph("Item/HSN", font);
                itemTitleTxt.setAlignment(Paragraph.ALIGN_CENTER);
                itemTitle.addElement(itemTitleTxt);
                itemTitle.setPadding(1);
                itemTitle.setColspan(1);
                itemTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell quantity = new PdfPCell();

                Paragraph quantity_title = new Paragraph("Pcs.", font);
                quantity_title.setAlignment(Paragraph.ALIGN_CENTER);
                quantity.addElement(quantity_title);
                quantity.setPadding(1);
                quantity.setBorder(PdfPCell.NO_BORDER);

                PdfPCell rate = new PdfPCell();

                Paragraph rate_title = new Paragraph("Rate", font);
                rate_title.setAlignment(Paragraph.ALIGN_CENTER);
                rate.addElement(rate_title);
                rate.setPadding(1);
                rate.setBorder(PdfPCell.NO_BORDER);

                PdfPCell amount = new PdfPCell();

                Paragraph amount_title = new Paragraph("Amount", font);
                amount_title.setAlignment(Paragraph.ALIGN_CENTER);
                amount.addElement(amount_title);
                amount.setPadding(1);
                amount.setBorder(PdfPCell.NO_BORDER);

                PdfPCell discount = new PdfPCell();

                Paragraph disc_title = new Paragraph("Disc", font);
                disc_title.setAlignment(Paragraph.ALIGN_CENTER);
                discount.addElement(disc_title);
                discount.setPadding(1);
                discount.setBorder(PdfPCell.NO_BORDER);

                // The Disc title is added before Amount, so the column order is item, pieces,
                // rate, discount, amount; each item row below uses the same order.
                panel_header.addCell(itemTitle);
                panel_header.addCell(quantity);
                panel_header.addCell(rate);
                panel_header.addCell(discount);
                panel_header.addCell(amount);

                // Without products the table holds only the title row.
                if(data.getOrderProductList()!=null && data.getOrderProductList().size()>0)
                {
                    for (TransactionData items : data.getOrderProductList()) {

                        PdfPCell itemNameVal = new PdfPCell();

                        Paragraph itemNameTxt = new Paragraph(items.getProduct(), font1);
                        itemNameTxt.setAlignment(Paragraph.ALIGN_LEFT);
                        itemNameVal.addElement(itemNameTxt);
                        itemNameVal.setPadding(1);
                        itemNameVal.setColspan(1);
                        itemNameVal.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell quantityValue = new PdfPCell();

                        Paragraph quantity_val = new Paragraph(items.getQuantity(), font1);
                        quantity_val.setAlignment(Paragraph.ALIGN_RIGHT);
                        quantityValue.addElement(quantity_val);
                        quantityValue.setPadding(1);
                        quantityValue.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell priceValue = new PdfPCell();

                        // Price, discount percentage and subtotal are formatted with
                        // AppUtils.formatTwoDecimals; quantity is printed as it is.
                        Paragraph price_val = new Paragraph(AppUtils.formatTwoDecimals(items.getPrice()), font1);
                        price_val.setAlignment(Paragraph.ALIGN_RIGHT);
                        priceValue.addElement(price_val);
                        priceValue.setPadding(1);
                        priceValue.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell discValue = new PdfPCell();

                        Paragraph disc_val = new Paragraph(AppUtils.formatTwoDecimals(items.getDiscountPercentage()), font1);
                        disc_val.setAlignment(Paragraph.ALIGN_RIGHT);
                        discValue.addElement(disc_val);
                        discValue.setPadding(1);
                        discValue.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell amtValue = new PdfPCell();

                        Paragraph amt_val = new Paragraph(AppUtils.formatTwoDecimals(items.getSubTotal()), font1);
                        amt_val.setAlignment(Paragraph.ALIGN_RIGHT);
                        amtValue.addElement(amt_val);
                        amtValue.setPadding(1);
                        amtValue.setBorder(PdfPCell.NO_BORDER);

                        panel_header.addCell(itemNameVal);
                        panel_header.addCell(quantityValue);
                        panel_header.addCell(priceValue);
                        panel_header.addCell(discValue);
                        panel_header.addCell(amtValue);
                    }
                }

                // Each block is followed by a blank paragraph and a line separator.
                doc.add(panel_header);
                doc.add(new Paragraph("\n"));
                doc.add(new LineSeparator());

                // Two-column tax table with one description/amount row per tax entry of the order.
                PdfPTable tax = new PdfPTable(2);

                // Without tax entries no cells are added.
                if(data.getOrderItemsTaxList()!=null && data.getOrderItemsTaxList().size()>0) {
                    for (TransactionData tax_join : data.getOrderItemsTaxList()) {

                        PdfPCell taxTitle = new PdfPCell();

                        Paragraph taxTitleTxt = new Paragraph(tax_join.getTaxDesc(), font1);
                        taxTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                        taxTitle.addElement(taxTitleTxt);
                        taxTitle.setPadding(2);
                        taxTitle.setBorder(PdfPCell.NO_BORDER);

                        PdfPCell taxValue = new PdfPCell();

                        Paragraph taxValueTxt = new Paragraph(AppUtils.formatTwoDecimals(tax_join.getTaxAmount()), font1);
                        taxValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                        taxValue.addElement(taxValueTxt);
                        taxValue.setPadding(2);
                        taxValue.setBorder(PdfPCell.NO_BORDER);

                        tax.addCell(taxTitle);
                        tax.addCell(taxValue);

                    }
                }

                doc.add(tax);
                doc.add(new Paragraph("\n"));
                doc.add(new LineSeparator());


                // Totals table: discount, net and tax, each a label/value row.
                PdfPTable net_total = new PdfPTable(2);

                PdfPCell totalnetTitle = new PdfPCell();

                Paragraph totalnetTitleTxt = new Paragraph(" Total Net ", font1);
                totalnetTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalnetTitle.addElement(totalnetTitleTxt);
                totalnetTitle.setPadding(2);
                totalnetTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalnetvalue = new PdfPCell();

                Paragraph totalnetvalueTxt = new Paragraph(AppUtils.formatTwoDecimals(data.getTaxableAmt()), font1);
                totalnetvalueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalnetvalue.addElement(totalnetvalueTxt);
                totalnetvalue.setPadding(2);
                totalnetvalue.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalDiscountTitle = new PdfPCell();

                Paragraph totalDiscountTitleTxt = new Paragraph(" Total Disc ", font1);
                totalDiscountTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalDiscountTitle.addElement(totalDiscountTitleTxt);
                totalDiscountTitle.setPadding(2);
                totalDiscountTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalDiscountValue = new PdfPCell();

                // An empty total discount is shown as "0.00"; any other value, including null, is
                // passed to formatTwoDecimals unchanged.
                Paragraph totalDiscountValueTxt = new Paragraph(AppUtils.formatTwoDecimals("".equals(data.getTotalLineItemDiscount())?"0.00":data.getTotalLineItemDiscount()), font1);
                totalDiscountValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalDiscountValue.addElement(totalDiscountValueTxt);
                totalDiscountValue.setPadding(2);
                totalDiscountValue.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalTaxTitle = new PdfPCell();

                Paragraph totalTaxTxt = new Paragraph(" Total Tax ", font1);
                totalTaxTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalTaxTitle.addElement(totalTaxTxt);
                totalTaxTitle.setPadding(2);
                totalTaxTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalTax = new PdfPCell();

                Paragraph totalTaxTxtValue = new Paragraph(AppUtils.formatTwoDecimals(data.getTotalTax()), font1);
                totalTaxTxtValue.setAlignment(Paragraph.ALIGN_RIGHT);
                totalTax.addElement(totalTaxTxtValue);
                totalTax.setPadding(2);
                totalTax.setBorder(PdfPCell.NO_BORDER);

                // Cells are added in discount, net, tax order, which differs from the order they
                // were built in.
                net_total.addCell(totalDiscountTitle);
                net_total.addCell(totalDiscountValue);
                net_total.addCell(totalnetTitle);
                net_total.addCell(totalnetvalue);
                net_total.addCell(totalTaxTitle);
                net_total.addCell(totalTax);
                doc.add(net_total);
                doc.add(new Paragraph("\n"));
                doc.add(new LineSeparator());

                // Grand total row with a bold label and the order total amount.
                PdfPTable grandTotal = new PdfPTable(2);

                PdfPCell grandTotalTitle = new PdfPCell();

                Paragraph grandTotalTitleTxt = new Paragraph(" Grand Total ", font);
                grandTotalTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                grandTotalTitle.addElement(grandTotalTitleTxt);
                grandTotalTitle.setPadding(2);
                grandTotalTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell grandTotalValue = new PdfPCell();

                Paragraph grandTotalTitleValueTxt = new Paragraph(AppUtils.formatTwoDecimals(data.getOrderTotalAmount()), font1);
                grandTotalTitleValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                grandTotalValue.addElement(grandTotalTitleValueTxt);
                grandTotalValue.setPadding(2);
                grandTotalValue.setBorder(PdfPCell.NO_BORDER);

                grandTotal.addCell(grandTotalTitle);
                grandTotal.addCell(grandTotalValue);
                doc.add(grandTotal);
                doc.add(new Paragraph("\n"));
                doc.add(new LineSeparator());

                // Closing table with the total packs, total items and total MRP.
                PdfPTable endOfReceipt = new PdfPTable(2);

                PdfPCell totalpackagesTitle = new PdfPCell();

                Paragraph totalpackagesTxt = new Paragraph("Total Packs ", font1);
                totalpackagesTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalpackagesTitle.addElement(totalpackagesTxt);
                totalpackagesTitle.setPadding(2);
                totalpackagesTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalpackagesValue = new PdfPCell();

                Paragraph totalpackagesValueTxt = new Paragraph(data.getTotalPacks(), font1);
                totalpackagesValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalpackagesValue.addElement(totalpackagesValueTxt);
                totalpackagesValue.setPadding(2);
                totalpackagesValue.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalItemTitle = new PdfPCell();

                Paragraph totalItemTitleTxt = new Paragraph("Total Items ", font1);
                totalItemTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalItemTitle.addElement(totalItemTitleTxt);
                totalItemTitle.setPadding(2);
                totalItemTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalItemValue = new PdfPCell();

                Paragraph totalItemValueTxt = new Paragraph(data.getTotalItems(), font1);
                totalItemValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalItemValue.addElement(totalItemValueTxt);
                totalItemValue.setPadding(2);
                totalItemValue.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalMrpPriceTxtTitle = new PdfPCell();

                Paragraph totalMrpPriceTxtTitleTxt = new Paragraph("Total MRP ", font1);
                totalMrpPriceTxtTitleTxt.setAlignment(Paragraph.ALIGN_LEFT);
                totalMrpPriceTxtTitle.addElement(totalMrpPriceTxtTitleTxt);
                totalMrpPriceTxtTitle.setPadding(2);
                totalMrpPriceTxtTitle.setBorder(PdfPCell.NO_BORDER);

                PdfPCell totalMrpPriceTxtValue = new PdfPCell();

                Paragraph totalMrpPriceTxtValueTxt = new Paragraph(AppUtils.formatTwoDecimals(data.getOrderTotalMRP()), font1);
                totalMrpPriceTxtValueTxt.setAlignment(Paragraph.ALIGN_RIGHT);
                totalMrpPriceTxtValue.addElement(totalMrpPriceTxtValueTxt);
                totalMrpPriceTxtValue.setPadding(2);
                totalMrpPriceTxtValue.setBorder(PdfPCell.NO_BORDER);


                // Pairs of label and value, one row each.
                endOfReceipt.addCell(totalpackagesTitle);
                endOfReceipt.addCell(totalpackagesValue);
                endOfReceipt.addCell(totalItemTitle);
                endOfReceipt.addCell(totalItemValue);
                endOfReceipt.addCell(totalMrpPriceTxtTitle);
                endOfReceipt.addCell(totalMrpPriceTxtValue);


                doc.add(endOfReceipt);

                // Opens the file only when a PDF viewer exists; otherwise a toast asks the user to
                // install one.
                if (isPdfViewerAvailable(getContext())) {

                    Intent target = new Intent(Intent.ACTION_VIEW);
                    Uri apkURI;
                    // FLAG_ACTIVITY_CLEAR_TOP is set on the view intent; the read grant is added
                    // below only for the content URI.
                    target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // From Android 6 on, the file is shared through FileProvider with the package
                    // name as authority. getUriForFile throws IllegalArgumentException when no
                    // provider with that authority covers the droidText folder, and that exception
                    // lands in the general catch below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // grant the viewer read access to a content URI for the file
                        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // context was set by initViews or onResume.
                        apkURI = FileProvider.getUriForFile(
                                context,
                                context.getApplicationContext()
                                        .getPackageName() , file);
                    } else {
                        apkURI = Uri.fromFile(file);
                    }

                    target.setDataAndType(apkURI, "application/pdf");

                    // An ActivityNotFoundException from here is logged by its own catch below.
                    startActivity(target);

                } else {

                    // The file is still written when no viewer exists.
                    AppUtils.showToast(getActivity(), "Please install any supporting PDF application and try again.");
                }



            }

        } catch (DocumentException de) {
            // Document and IO errors are logged only; no toast is shown.
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);

        }
        catch (ActivityNotFoundException e) {

            Log.e("PDFCreator", "ActivityNotFoundException:" + e);
        } catch (Exception e) {
            // Any other exception shows its message as a toast and is also logged.
            Toast.makeText(getContext(), e.getMessage(),
                    Toast.LENGTH_SHORT).show();

            Log.e("PDFCreator", "Exception:" + e);

        } finally {
            // Runs on every path, including when data is null.
            doc.close();
        }


    }

    /**
     * Stores the selection and shows the value in the input field at the given position (1 to 5).
     */
    public void setInputValue(String fieldId, String value, String position) {
        // The selection is stored under the keys set by the last configureData call before the
        // position is checked, so an unknown position still stores it.
        ActionHandler.putSelection(localDataKey, remoteDataKey, fieldId, arguments, value);
        // A non-numeric position throws NumberFormatException here, after putSelection but before
        // any field is written.
        int resId = Integer.parseInt(position);
        EditText editText;
        // Positions 1 to 5 map to the drop-down fields in order.
        switch (resId) {
            case 1:
                editText = inputField1;
                break;
            case 2:
                editText = inputField2;
                break;
            case 3:
                editText = inputField3;
                break;
            case 4:
                editText = inputField4;
                break;
            case 5:
                editText = inputField5;
                break;
            // Any other position, for example 0 or -1, returns without writing a field.
            default:
                return;
        }
        editText.setText(value);
    }

    /**
     * Picks the table from the transaction's own processor code. Exactly "0221" builds the invoice
     * table from the purchase orders; any other code, including null, builds the product table.
     */
    public void routeTransaction(TransactionData selectedData) {
        String procCode = selectedData.getProcessorCode();
        // The constant is on the left, so a null code gives false and the product table.
        if ("0221".equals(procCode)) {
            populateInvoiceTable(selectedData);
        } else {
            populateProductTable(selectedData);
        }
    }

    /**
     * Reads the fragment arguments that every later step uses. The fragment must be created with
     * arguments, since getBoolean is called on them directly.
     */
    public void loadArguments() {
        // The bundle is kept, not copied, so later puts change the fragment's own arguments.
        arguments = getArguments();
        // is_primary_order defaults to false when absent.
        this.flag = arguments.getBoolean("is_primary_order", false);
        if (arguments != null) {
            this.propertiesFileName = arguments.getString("PROPERTIES_FILE_NAME");
        }
    }

    /**
     * Sends the action chosen by the last button tap. It collects the inputs, adds the pending
     * next properties file, next template name, ProcessorCode, FeeParamType and transactionType,
     * defaults CashInAmount, applies the cases below, and passes everything to
     * ActionHandler.handleButtonAction with pendingCode.
     */
    public void proceedToNextTemplate() {
        // collectInputValues returns the same bundle, so this keeps the fragment's arguments.
        arguments = collectInputValues();
        arguments.putString("PROPERTIES_FILE_NAME", pendingValue);
        arguments.putString("nextTempalteName", nextTemplateName);
        arguments.putString("ProcessorCode", pendingParam1);
        arguments.putString("FeeParamType", feeParamType);
        arguments.putString("transactionType", pendingParam2);

        // CashInAmount is set to "0" only when the key is absent; a key mapped to null stays as it
        // is.
        if (!arguments.containsKey("CashInAmount")) {
            arguments.putString("CashInAmount", "0");
        }

        // This test reads top button 1's settings whichever button was tapped. When its first API
        // name is "success" and its action type is "17", PAYMENT_STATUS is cleared and the status
        // views are hidden.
        if (button1ApiNames[0].equalsIgnoreCase("success")
                && button1ActionType.equalsIgnoreCase("17")) {
            arguments.putString("PAYMENT_STATUS", "");
            statusImage.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }

        // For ProcessorCode "0303" or transactionType "306", both in any case, the order id is
        // copied into PaymentDetails2. The null checks let a missing value skip the test.
        if (pendingParam1 != null && pendingParam1.equalsIgnoreCase("0303")) {
            arguments.putString("PaymentDetails2", arguments.getString("ordId"));
        } else if (pendingParam2 != null && pendingParam2.equalsIgnoreCase("306")) {
            arguments.putString("PaymentDetails2", arguments.getString("ordId"));
        }

        // This comparison is case-sensitive, unlike the checks above. It sets the application's
        // debug flag, sends the recorded order as selectedOrder, and points
        // PopupTemplateFragment.bundleSink at this fragment.
        if (pendingParam1.equals("modify_order")) {
            ObayPayApplication.isDebugMode = true;
            arguments.putSerializable("selectedOrder", transactionData);
            PopupTemplateFragment.bundleSink = this;
        }

        // The fragment is passed in three listener positions. The parallel input lists built by
        // initViews go along in input order 1 to 5, so ActionHandler can read, check and validate
        // the inputs with their visibility flags.
        ActionHandler.handleButtonAction(
                pendingCode,
                arguments,
                editTexts,
                cachedValues,
                dropdownItems,
                cachedKeys,
                this,
                R.id.navigation_template_content_framelayout,
                getActivity(),
                this,
                this,
                spinnerEditTexts,
                editTextFlags,
                checkItems,
                null,
                getActivity().getSupportFragmentManager()
        );
    }

}
