/*
 * Static helpers that the app's screens call for transaction data, drop-downs, view styling,
 * dates, amounts, device keys and image files. Transaction records are copied into Bundles by
 * fixed keys (putTransactionData) or read back one field at a time by key (getTransactionField),
 * with blank values shown as "NA". Drop-down data comes either from lists held by
 * ObayPayApplication or from DatabaseManager. It is then handed to a popup template or to
 * ListViewActivity, and when a list is empty a service request is built and sent instead. Shared
 * static state links some calls: loadProperties fills the properties field that getTrimmedProperty
 * reads, and showToast stores the Ticker toast that cancelToast cancels. Many methods read
 * ObayPayApplication.instance, so they assume it is already set, and most catch and log
 * exceptions, returning a default instead of throwing.
 */
package com.drabera.mobilemoney.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import codec.ByteEncoder;

import com.drabera.mobilemoney.ListViewActivity;
import com.drabera.mobilemoney.application.ObayPayApplication;
import com.drabera.mobilemoney.constants.TemplateKeys;
import com.drabera.mobilemoney.database.DatabaseManager;
import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.navigation.ActionHandler;
import com.drabera.mobilemoney.payment.RequestBundleBuilder;
import com.drabera.mobilemoney.payment.SoapRequestBuilder;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.template.ChildTemplate1Fragment;
import com.drabera.mobilemoney.template.PopupTemplateFragment;
import com.drabera.mobilemoney.model.ButtonProperties;
import com.drabera.mobilemoney.model.DropDownOption;
import com.drabera.mobilemoney.model.EditTextProperties;
import com.drabera.mobilemoney.model.ListWithTextImageActionClickPojo;
import com.drabera.mobilemoney.model.SpinnerEditTextProperties;
import com.drabera.mobilemoney.model.TextViewProperties;
import com.drabera.mobilemoney.model.TransactionData;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.wc.salesman.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import android.database.SQLException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("DefaultLocale")
public class AppUtils {

	private static final String logTag = AppUtils.class.getSimpleName();
	/**
	 * Written by loadProperties and read by getTrimmedProperty, so getTrimmedProperty sees
	 * whatever file was loaded last; before the first load it is null and getTrimmedProperty
	 * returns "".
	 */
	static Properties properties;
	/**
	 * Set to true by showToast whenever a message is routed to the popup toast template; nothing
	 * in this class resets it.
	 */
	public static boolean popUpShown = false;
	/**
	 * Holds the last Ticker toast built by showToast so that cancelToast can dismiss it; it is
	 * replaced on every Ticker message.
	 */
	static Toast toast;
	/**
	 * Appended by formatDateForServer to a converted date, giving a value such as "yyyy-MM-dd
	 * 23:23:23.000" for the server.
	 */
	public  static  String timeSuffix = " 23:23:23.000";
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyymmddhhmmss", Locale.getDefault());
    /**
     * Values for the type argument of showDatePickerFor: 1 writes the date as dd/MM/yyyy, and any
     * other value writes the 12-hour date and time.
     */
    public static int dateOnlyType=1,
    dateTimeType=2;


	/**
	 * Converts a size in dp to pixels using fixed multipliers for the common density buckets, for
	 * example 48 dp at DENSITY_HIGH gives 72 px. Any other density uses the display's own density
	 * factor, and the float result is truncated toward zero by the int cast.
	 */
	public static int scaleForDensity(int home_screen_dp) {
		Context contextAppl=ObayPayApplication.instance;
		float dpi=0.0f;
		switch (contextAppl.getResources()
				.getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				dpi = home_screen_dp * 0.75f;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				dpi = home_screen_dp * 1;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				dpi = home_screen_dp * 1.5f;
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				dpi = home_screen_dp * 2f;
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				dpi = home_screen_dp * 3f;
				break;
			default:
				// Densities without a fixed case, such as xxxhigh or tv, fall back to the system
				// density factor, so 48 dp at a factor of 4.0 gives 192 px.
				dpi = home_screen_dp * contextAppl.getResources().getDisplayMetrics().density;
				break;

		}
		return (int) dpi;
	}

	/**
	 * Sorts the caller's list in place, so its order is changed as a side effect, then returns the
	 * first element. An empty list makes get(0) throw IndexOutOfBoundsException.
	 */
	public static int minValue(ArrayList<Integer> methodNames) {
		Collections.sort(methodNames);
		return methodNames.get(0);
	}

	/**
	 * Copies the fields of one TransactionData into the given Bundle under fixed string keys and
	 * returns the same Bundle. Most values pass through orNA, so a null or whitespace-only field
	 * is stored as "NA". Keys written later replace earlier ones with the same name. The key
	 * spellings must match what the receiving templates read, including "transactionAmuount" and
	 * "benficiaryBusinessName".
	 */
	public static Bundle putTransactionData(
			TransactionData indexTransactionData, Bundle mBundleData) {

		mBundleData.putString("benificaryNickName",
				orNA(indexTransactionData.getBenificaryNickName()));
		mBundleData.putString("transactionType",
				orNA(indexTransactionData.getTransactionType()));

		mBundleData.putString("benificaryFirstName",
				orNA(indexTransactionData.getBenificaryFirstName()));
		mBundleData.putString("benificaryLastName",
				orNA(indexTransactionData.getBenificaryLastName()));
		mBundleData.putString("benificaryFullName",
				orNA(indexTransactionData.getBenificaryFullName()));
		mBundleData.putString("benificaryPhoneNumber",
				orNA(indexTransactionData.getBenificaryPhoneNumber()));
		mBundleData.putString("senderNickName",
				orNA(indexTransactionData.getSenderNickName()));
		mBundleData.putString("senderFirstName",
				orNA(indexTransactionData.getSenderFirstName()));
		mBundleData.putString("senderLastName",
				orNA(indexTransactionData.getSenderLastName()));
		mBundleData.putString("senderFullName",
				orNA(indexTransactionData.getSenderFullName()));
		mBundleData.putString("senderPhoneNumber",
				orNA(indexTransactionData.getSenderPhoneNumber()));
		// Unlike most keys, message is stored as is, so a missing message stays null in the Bundle
		// rather than "NA".
		mBundleData.putString("message",
				indexTransactionData.getMessage());
		mBundleData.putString("transactionAmuount",
				orNA(indexTransactionData.getTransactionAmount()));
		mBundleData.putString("fee",
				orNA(indexTransactionData.getFee()));

		// The fee is stored under both "fee" and "FeeAmount", and the amount under both
		// "transactionAmuount" and "TxnAmount", so templates reading either name get the same
		// value.
		mBundleData.putString("FeeAmount",
				orNA(indexTransactionData.getFee()));
		mBundleData.putString("transactionId",
				orNA(indexTransactionData.getTransactionId()));
		mBundleData.putString("transactionDate",
				orNA(indexTransactionData.getTransactionDate()));
		mBundleData.putString("transactionTime",
				orNA(indexTransactionData.getTransactionTime()));
		mBundleData.putString("transactionStatus",
				orNA(indexTransactionData.getTransactionStatus()));

		mBundleData.putString("dropDownType",
				orNA(indexTransactionData.getDropDownType()));
		mBundleData.putString("dropDownName",
				orNA(indexTransactionData.getDropDownName()));

		mBundleData.putString("dropDownDesc",
				orNA(indexTransactionData.getDropDownDesc()));

		mBundleData.putString("senderBusinessName",
				orNA(indexTransactionData.getSenderBusinessName()));
		mBundleData.putString("agentBusinessName",
				orNA(indexTransactionData.getAgentBusinessName()));

		mBundleData.putString("benficiaryBusinessName",
				orNA(indexTransactionData.getBenficiaryBusinessName()));

		mBundleData.putString("address1",
				orNA(indexTransactionData.getAddress1()));
		mBundleData.putString("address2",
				orNA(indexTransactionData.getAddress2()));
		mBundleData.putString("address3",
				orNA(indexTransactionData.getAddress3()));
		mBundleData.putString("city",
				orNA(indexTransactionData.getCity()));
		mBundleData.putString("pinCode",
				orNA(indexTransactionData.getPinCode()));
		mBundleData.putString("country",
				orNA(indexTransactionData.getCountry()));

		mBundleData.putString("billerDueDate",
				orNA(indexTransactionData.getBillerDueDate()));
		mBundleData.putString("billerNickName",
				orNA(indexTransactionData.getBillerNickName()));
		mBundleData.putString("billerName",
				orNA(indexTransactionData.getBillerName()));
		mBundleData.putString("TxnAmount",
				orNA(indexTransactionData.getTransactionAmount()));
		mBundleData.putString("billerType",
				orNA(indexTransactionData.getBillerType()));

		mBundleData.putString("billerCategory",
				orNA(indexTransactionData.getBillerCategory()));

		// These two keys were already written above with the same getters, so this second write
		// stores the same value again.
		mBundleData.putString("billerNickName",
				orNA(indexTransactionData.getBillerNickName()));

		mBundleData.putString("billerName",
				orNA(indexTransactionData.getBillerName()));

		mBundleData.putString("billerReference1",
				orNA(indexTransactionData.getBillerReference1()));
		mBundleData.putString("billerReference2",
				orNA(indexTransactionData.getBillerReference2()));

		mBundleData.putString("billerReference3",
				orNA(indexTransactionData.getBillerReference3()));

		mBundleData.putString("billerReference4",
				orNA(indexTransactionData.getBillerReference4()));

		mBundleData.putString("billerReference5",
				orNA(indexTransactionData.getBillerReference5()));

		mBundleData.putString("billerA1",
				orNA(indexTransactionData.getBillerA1()));

		mBundleData.putString("billerA2",
				orNA(indexTransactionData.getBillerA2()));

		mBundleData.putString("billerA3",
				orNA(indexTransactionData.getBillerA3()));

		mBundleData.putString("billerA4",
				orNA(indexTransactionData.getBillerA4()));

		mBundleData.putString("billerA5",
				orNA(indexTransactionData.getBillerA5()));

		mBundleData.putString("billerLocation",
				orNA(indexTransactionData.getBillerLocation()));

		mBundleData.putString("billPayCode",
				orNA(indexTransactionData.getBillPayCode()));

		mBundleData.putString("billerMasterId",
				orNA(indexTransactionData.getBillerMasterId()));

		mBundleData.putString("dynamicLabel1",
				orNA(indexTransactionData.getDynamicLabel1()));

		mBundleData.putString("dynamicLabel2",
				orNA(indexTransactionData.getDynamicLabel2()));

		mBundleData.putString("dynamicLabel3",
				orNA(indexTransactionData.getDynamicLabel3()));

		mBundleData.putString("dynamicLabel4",
				orNA(indexTransactionData.getDynamicLabel4()));

		mBundleData.putString("dynamicValue1",
				orNA(indexTransactionData.getDynamicValue1()));

		mBundleData.putString("dynamicValue2",
				orNA(indexTransactionData.getDynamicValue2()));

		mBundleData.putString("dynamicValue3",
				orNA(indexTransactionData.getDynamicValue3()));

		mBundleData.putString("dynamicValue4",
				orNA(indexTransactionData.getDynamicValue4()));

		mBundleData.putString("billerId",
				orNA(indexTransactionData.getBillerId()));

		mBundleData.putString("TopUpType",
				orNA(indexTransactionData.getTransactionTypeName()));

		mBundleData.putString("DTH_TYPE_VALUE_PARAMTYPE",
				orNA(indexTransactionData.getDthTypeName()));

		// This value does not last: DTH_TYPE_DESC is written again further down from
		// getDthTypeDesc, and that later write is what the Bundle keeps.
		mBundleData.putString("DTH_TYPE_DESC",
				orNA(indexTransactionData.getDthTypeName()));

		mBundleData.putString("DTH_TOPUP_ID",
				orNA(indexTransactionData.getDthTypeDesc()));

		mBundleData.putString("Operator",
				orNA(indexTransactionData.getOperatorName()));

		mBundleData.putString("TOPUP_OPERATOR_NAME",
				orNA(indexTransactionData.getOperatorId()));

		// staticListValue and staticListType are only added when the source field is non-empty, so
		// a Bundle reused across calls keeps any older value for these keys.
		if (!TextUtils
				.isEmpty(indexTransactionData.getTransactionTypeId())) {
			mBundleData.putString("staticListValue",
					orNA(indexTransactionData.getTransactionTypeId()));
		}

		if (!TextUtils.isEmpty(indexTransactionData
				.getTransactionTypeName())) {
			mBundleData.putString("staticListType",
					orNA(indexTransactionData.getTransactionTypeName()));
		}

		mBundleData.putString("account_number",
				orNA(indexTransactionData.getAccountNumber()));

		mBundleData.putString("bankIFSCCode",
				orNA(indexTransactionData.getBankIFSCCode()));

		mBundleData.putString("payeeNickName",
				orNA(indexTransactionData.getPayeeNickName()));

		mBundleData.putString("payeeFirstName",
				orNA(indexTransactionData.getPayeeFirstName()));

		mBundleData.putString("payeeLastName",
				orNA(indexTransactionData.getPayeeLastName()));

		mBundleData.putString("cashOutBankName",
				orNA(indexTransactionData.getCashOutBankName()));

		mBundleData.putString("cashOutBankDesc",
				orNA(indexTransactionData.getCashOutBankDesc()));

		mBundleData.putString("merchantId",
				orNA(indexTransactionData.getMerchantId()));

		mBundleData.putString("merchantName",
				orNA(indexTransactionData.getMerchantName()));

		mBundleData.putString("productInfo",
				orNA(indexTransactionData.getProductInfo()));

		// PaymentDetails4 is only written when the transaction type id equals "3"
		// (case-insensitive compare), and it is stored without the "NA" substitution.
		if ("3".equalsIgnoreCase(indexTransactionData
				.getTransactionTypeId())) {
			mBundleData.putString("PaymentDetails4",
					indexTransactionData.getDthTypeDesc());
		}

		// Adds keys derived from the drop-down type itself, for example a type of "BANK" writes
		// BANK_NAME, BANK_DESC and TYPE=BANK, so screens can look the values up by type name.
		String type = indexTransactionData.getDropDownType();
		if (!TextUtils.isEmpty(type)) {
			mBundleData.putString(type + "_NAME",
					indexTransactionData.getDropDownName());
			mBundleData.putString("TYPE", type);
			mBundleData.putString(type + "_DESC",
					indexTransactionData.getDropDownDesc());
		}

		mBundleData.putString("DTH_TYPE_NAME",
				orNA(indexTransactionData.getDthTypeName()));

		mBundleData.putString("DTH_TYPE_DESC",
				orNA(indexTransactionData.getDthTypeDesc()));

		// The OTP key takes the route code held by the application object, not a field of the
		// transaction.
		mBundleData.putString("OTP", ObayPayApplication.instance.getRouteCode());

		// The payee phone number and MMID are stored without orNA, so they may be null in the
		// Bundle.
		mBundleData.putString("payeePhoneNumber",
				indexTransactionData.getPayeeDeviceNumber());

		mBundleData.putString("payeeMMIDNumber",
				indexTransactionData.getBankMMIDNumber());

		mBundleData.putString("bundle_name",
				orNA(indexTransactionData.getBundleName()));
		mBundleData.putString("bundle_amount",
				orNA(indexTransactionData.getBundleAmount()));

		mBundleData.putString("bundle_validity",
				orNA(indexTransactionData.getBundleValidity()));
		mBundleData.putString("bundle_exp_date",
				orNA(indexTransactionData.getBundleExpDate()));
		mBundleData.putString("bundle_subs_date",
				orNA(indexTransactionData.getBundleSubsDate()));
		mBundleData.putString("bundle_usage",
				orNA(indexTransactionData.getBundleUsage()));

		return mBundleData;
	}

	/**
	 * Builds the feature, image, template and property-file arrays for the i-th profile id and
	 * stores them in the Bundle. Each passed-in array is replaced only when the feature properties
	 * contain the matching "<featureId>_..." key, so the arguments act as defaults. All four
	 * outputs are cut to the shortest array's length so that index n refers to the same feature in
	 * each.
	 */
	public static Bundle buildTemplateBundle(String[] featureArray,
											 String[] imageArray, String[] templateArray,
											 String[] templatePropertyFiles, int i, Bundle mBDBundle) {

		String featureId = (String) ObayPayApplication.getProfileIds().get(i);
		Properties properties = ObayPayApplication.getFeatureProperties();

		Log.e(logTag, "FEATURE NAMES KEY " + (featureId + "_features"));

		// trim() binds to the string literal only, so the key checked is simply featureId followed
		// by "_features", the same key read on the next line.
		if (properties.containsKey(featureId + "_features".trim())) {
			featureArray = properties.getProperty((featureId + "_features"))
					.split(",");
		}

		if (properties.containsKey(featureId + "_template_images".trim())) {
			imageArray = properties.getProperty(
					(featureId + "_template_images")).split(",");
		}

		if (properties.containsKey(featureId + "_templates".trim())) {
			templateArray = properties.getProperty((featureId + "_templates"))
					.split(",");
		}
		if (properties.containsKey(featureId + "_templates_property_file_name"
				.trim())) {
			templatePropertyFiles = properties.getProperty(
					(featureId + "_templates_property_file_name")).split(",");
		}

		// The four lengths are collected so minValue can pick the shortest; with 5 features, 4
		// images and 5 templates, only the first 4 of each are kept.
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(featureArray.length);
		list.add(imageArray.length);
		list.add(templateArray.length);
		list.add(templatePropertyFiles.length);

		String featureName = null;
		String imageName = null;
		String templateName = null;
		String propertyFile = null;

		ArrayList<String> mFeatureList = new ArrayList<String>();
		ArrayList<String> mImageList = new ArrayList<String>();
		ArrayList<String> mTemplateList = new ArrayList<String>();
		ArrayList<String> mPropertyFileList = new ArrayList<String>();

		int minValue = AppUtils.minValue(list);

		for (int tempCount = 0; tempCount < minValue; tempCount++) {

			featureName = featureArray[tempCount];
			imageName = imageArray[tempCount];
			templateName = templateArray[tempCount];
			propertyFile = templatePropertyFiles[tempCount];

			// An entry is only kept when its feature name is non-null, and its image, template and
			// property file are then added only if each is non-null.
			if (featureName != null) {
				mFeatureList.add(featureName);
				if (imageName != null) {
					mImageList.add(imageName);
				}
				if (templateName != null) {
					mTemplateList.add(templateName);
				}
				if (propertyFile != null) {
					mPropertyFileList.add(propertyFile);
				}
			}

		}

		String[] mFeatureArranged = mFeatureList.toArray(new String[mFeatureList
				.size()]);
		String[] mImageArranged = mImageList.toArray(new String[mImageList
				.size()]);
		String[] mTemplateArranged = mTemplateList.toArray(new String[mTemplateList
				.size()]);
		String[] mPropertyArranged = mPropertyFileList
				.toArray(new String[mPropertyFileList.size()]);


		// These four Bundle keys are the names the next template reads its feature list, icons,
		// target templates and property files from.
		mBDBundle.putStringArray("featureListArray",mFeatureArranged);
		mBDBundle.putStringArray("imageArray",mImageArranged);
		mBDBundle.putStringArray("nextTemplate", mTemplateArranged);
		mBDBundle.putStringArray("nextTemplatePropertyFiles",mPropertyArranged);

		return mBDBundle;
	}

	/**
	 * Creates an empty, uniquely named JPEG file in the app's external Pictures folder, for
	 * example IMG_<yyyyMMdd_HHmmss>_<random digits>.jpg.
	 */
	public static File createImageFile(Context context) throws IOException {

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
				.format(new Date());
		String imageFileName = "IMG_" + timeStamp + "_";
		File storageDir = context
				.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

		// File.createTempFile inserts random characters between prefix and suffix so repeated
		// calls in the same second do not clash; with a null directory it uses the system temp
		// directory.
		File image = File.createTempFile(imageFileName, /* prefix */
				".jpg", /* suffix */
				storageDir /* directory */
		);
		return image;
	}

	/**
	 * Always formats with two decimals and a "." separator because of Locale.US, so 1234.5 becomes
	 * "1234.50" and 2.005 is rounded by Formatter to two places.
	 */
	public static String formatAmount(double amount) {
		StringBuilder mAmountBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(mAmountBuilder, Locale.US);
		mFormatter.format("%.2f", amount);
		return mAmountBuilder.toString();
	}

	/**
	 * Turns a timestamp in milliseconds into a relative phrase using localized labels from
	 * translateLabel. Zero means no time and gives the "not yet" label. Only past times produce a
	 * phrase; a time equal to or after now falls through to return null.
	 */
	public static String timeAgo(long paramTime) {
		Long now = System.currentTimeMillis();
		Long paramDateTime = paramTime;
		Long timeMilli2 = 0L;
		Long timeDiff = 0L;
		Long seconds = 0L;
		Long minutes = 0L;
		Long hours = 0L;
		Long days = 0L;
		Long months = 0L;
		Long years = 0L;

		// timeMilli2 retrieved from the Parameter paramDateTime
		if (0 != paramDateTime) {
			timeMilli2 = paramDateTime;
		} else {
			String notyet = translateLabel("label_id_not_yet");
			return notyet;
		}

		// The difference of two timemillis in milliseconds.
		timeDiff = now - timeMilli2;

		// If the time is in the past
		if (now > timeMilli2) {
			// Each unit is derived from the previous by integer division, and months use 31-day
			// blocks while years use 365 days, so a 45-day gap gives months = 1 and years = 0.
			seconds = timeDiff / 1000;
			minutes = seconds / 60;
			hours = minutes / 60;
			days = hours / 24;
			months = days / 31;
			years = days / 365;

			// error in given time.
			if (seconds < 0) {
				String notyet = translateLabel("label_id_not_yet");
				return notyet;

			}
			// If the time difference is less than 1 minute (60 seconds) ago.
			else if (seconds < 60) {
				String sec_ago = seconds == 1 ? translateLabel("label_id_one_second_ago") :
                        (seconds + " " + translateLabel("label_id_seconds_ago"));
				return sec_ago;

			}
			// If the time difference is greater than 1 minute (60 seconds) and
			// less than 2 minutes ago.
			else if (seconds < 120) {
				String minute_ago = translateLabel("label_id_a_minute_ago");
				return minute_ago;
			}
			// If the time difference is greater than 2 minutes (120 seconds)
			// and less than 45 minutes ago.
			else if (seconds < 2700) {
				String minutes_ago = minutes + " " + translateLabel("label_id_minutes_ago");
				return minutes_ago;
			}
			// If the time difference is greater than 45 minutes and less than
			// 1.30 hour (90 minutes) ago.
			else if (seconds < 5400) {

				String hour_ago = translateLabel("label_id_an_hour_ago");

				return hour_ago;
			}
			// If the time difference is greater than 1.30 hour (90 minutes) and
			// less than 24 hours ago.
			else if (seconds < 86400) {
				String hours_ago = hours + " " + translateLabel("label_id_hours_ago");
				return hours_ago;
			}
			// If the time difference is greater than 24 hours and less than 48
			// hours ago.
			else if (seconds < 172800) {
				String day_ago = translateLabel("label_id_yesterday");
				return day_ago;
			}
			// If the time difference is greater than 48 hours and less than 30
			// days ago.
			else if (seconds < 2592000) {
				String days_ago = days + " " + translateLabel("label_id_days_ago");
				return days_ago;
			}
			// If the time difference is greater than 30 days and less than 360
			// days ago.
			else if (seconds < 31104000) {
				// Gaps of 30 to 359 days report months; a 45-day gap has months = 1 and so uses
				// the one-month label, while 100 days gives "3 " plus the months-ago label.
				String months_ago = months <= 1 ? translateLabel("label_id_one_month_ago") : months + " " + translateLabel("label_id_months_ago");
				return months_ago;
			}
			// If the time difference is greater than 360 days ago.
			else {
				// Max with 1 keeps the count at least one, since days from 360 to 364 have years =
				// 0 by integer division.
				String notyet = Math.max(years, 1L) + " " + translateLabel("label_id_years_ago");
				return notyet;
			}
		}

		// Reached only when now is not after the given time, so a future timestamp yields null and
		// callers must handle that.
		return null;
	}

	/**
	 * Loads the label file for the current language on every call, for example language "en" reads
	 * LabelsAndInformationMessages_EN.properties, and returns the value for labelId or null when
	 * the key is absent.
	 */
	public static String getLabel(Context context, String labelId) {
		String language = ObayPayApplication.instance.getLanguage();
		String userLangName = "LabelsAndInformationMessages_"
				+ language.toUpperCase() + ".properties";
		Properties mLabelProperties = loadPropertiesFile(context, userLangName);
		return getPropertyValue(mLabelProperties, labelId);
	}

	/**
	 * Converts a dd/MM/yyyy date to yyyy-MM-dd and appends timeSuffix. An empty input returns ""
	 * with no suffix, and an input that fails to parse comes back unchanged with the suffix
	 * appended.
	 */
	public static String formatDateForServer(String dateValue) {
		String toReformat = convertDateFormat(dateValue, "dd/MM/yyyy",
                "yyyy-MM-dd");
		if (!TextUtils.isEmpty(toReformat)){
			toReformat = toReformat +timeSuffix;
		}
		return toReformat;
	}

	/**
	 * Builds the user-facing error text for an error code. It looks up the code in the
	 * language-specific ExternalErrorMessages file, then key "999", then a fixed English sentence,
	 * filling {0}, {1}... placeholders from the response's detail code. The detail code must be
	 * non-null because it is split before the try block.
	 */
	public static String getErrorMessage(String errorCode,
			TransactionResponse response) {

		String description = "Request couldn't be processed, please try after sometimes else contact customer support.";
		String detailCode = response.getDetailCode();
		// The detail code is split on "|" into MessageFormat arguments, so "100|ABC" fills {0}
		// with 100 and {1} with ABC.
		String[] messageParems = detailCode.split("\\|");
		String language = ObayPayApplication.instance.getLanguage();
		String userErrorLangName = "ExternalErrorMessages_"
				+ language.toUpperCase() + ".properties";
		Properties mtempErrorProperties = ObayPayApplication.instance
				.loadProperties(userErrorLangName);

		try {
			if (!TextUtils.isEmpty(errorCode)) {
				Log.d(logTag, "Selected lang value is  == "
						+ language.toUpperCase());
				// Lookup order is the exact error code first, then the "999" entry, then the
				// built-in default; each chosen text is formatted with the detail-code arguments.
				if (null != mtempErrorProperties) {
					if (mtempErrorProperties.containsKey(errorCode)) {

						String temp = mtempErrorProperties
								.getProperty(errorCode);
						description = formatMessage(temp, messageParems);
					} else if (mtempErrorProperties.containsKey("999")) {

						String temp = mtempErrorProperties.getProperty("999");
						description = formatMessage(temp, messageParems);
					}

					else {
						description = formatMessage(description, messageParems);
					}
					if (AppConfig.isErrorCodeRequiredForMessage()) {
						return description;
					} else
						return description;
				} else {
					// When the language-specific file could not be loaded, the same lookup runs
					// against the language-neutral ExternalErrorMessages.properties.
					mtempErrorProperties = ObayPayApplication.instance
							.loadProperties("ExternalErrorMessages.properties");
					if (mtempErrorProperties.containsKey(errorCode)) {

						String temp = mtempErrorProperties
								.getProperty(errorCode);
						description = formatMessage(temp, messageParems);
					} else if (mtempErrorProperties.containsKey("999")) {

						String temp = mtempErrorProperties.getProperty("999");
						description = formatMessage(temp, messageParems);
					}

					else {
						description = formatMessage(description, messageParems);
					}
					AppConfig.isErrorCodeRequiredForMessage();

				}
			} else {
				Log.d(logTag, "Error code is coming empty or null");
				// With no error code, the "999" text is returned as stored, without placeholder
				// substitution, or the default English sentence when that key is missing.
				if (mtempErrorProperties.containsKey("999")) {
					description = mtempErrorProperties.getProperty("999");
				}
			}
		} catch (NullPointerException e) {
			// On any failure the "999" text is used unformatted when available; otherwise the
			// description keeps whatever value it had reached.
			if (mtempErrorProperties != null && mtempErrorProperties.containsKey("999")) {
				description = mtempErrorProperties.getProperty("999");
			}
			Log.e(logTag, "Error", e);
		} catch (Exception e) {
			if (mtempErrorProperties != null && mtempErrorProperties.containsKey("999")) {
				description = mtempErrorProperties.getProperty("999");
			}
			Log.e(logTag, "Error", e);
		}
		return description;
	}

	/**
	 * Parses date with the given pattern and rewrites it as "dd MMM, yyyy", with the month name in
	 * the device's default locale. A date that fails to parse is returned unchanged.
	 */
	public static String reformatDate(String format, String date) {
		// Input
		SimpleDateFormat input = new SimpleDateFormat(format);

		try {
			Date parsedDate = input.parse(date);

			// Desired Output
			SimpleDateFormat output = new SimpleDateFormat("dd MMM, yyyy");

			// Parsing the date
			return output.format(parsedDate);

		} catch (ParseException e) {
			return date;
		}

	}

	/**
	 * Converts indate from targetDTFormat to requiredFormat. An empty or null input gives "", and
	 * a value that fails to parse is returned unchanged after the stack trace is printed.
	 */
	public static final String convertDateFormat(String indate,
			String targetDTFormat, String requiredFormat) {

		String requiredDate = "";
		if (!TextUtils.isEmpty(indate)) {
			requiredDate = indate;
			DateFormat df = new SimpleDateFormat(targetDTFormat);
			try {
				// Formatting the given String to date
				Date date = df.parse(indate);
				// The parse, format and parse again cycle normalizes the value first; since
				// SimpleDateFormat is lenient by default, a day of 32 in January rolls over to 01
				// of February before conversion.
				requiredDate = df.format(date);
				date = df.parse(requiredDate);
				requiredDate = new SimpleDateFormat(requiredFormat)
						.format(date);
			} catch (ParseException e) {

				e.printStackTrace();
			}
		}
		return requiredDate;
	}

	/**
	 * Derives a numeric token of tokenLength digits from four device identifiers and a time value.
	 * When a last server time is stored, the time value is replaced by the server-adjusted current
	 * time in minutes, so the token follows server time rather than device time. Each input is
	 * encoded with ByteEncoder, hashed with String.hashCode and made non-negative, and the
	 * concatenated hashes are hashed once more. The identifiers must be non-null because getBytes
	 * is called on them outside the try block.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String generateKey(String imei, String sim, String mac,
			String iccid, long longValue, int tokenLength) {

		String key = null;
		String iniKey = null;
		Date currentTimestamp ;
		long serverNewTime = 0;
		long minutes = 0 ;
		String isdCode = AppConfig.getIsdCodeFormat();
		Log.d(logTag, "From GetKey isdCode is :"
				+ isdCode);
		Log.d(logTag, "Start Common GetKey for: " + imei + ";" + sim + ";"
				+ mac + ";" + iccid + ";" + longValue + ";" + tokenLength + ";");

		try {
			String lastServerTime = ObayPayApplication.instance.getSessionToken();
			Log.d(logTag, "The Time : lastServerTime is: " + lastServerTime);
			currentTimestamp = new Date();
			currentTimestamp.setTime(Calendar.getInstance()
					.getTimeInMillis());

			// Server time is estimated as the last server time plus the time elapsed on the device
			// since the last sync.
			if (!AppUtils.isBlank(lastServerTime)) {

				long serverFormatTime = AppConfig
						.parseTimestamp(lastServerTime);
				Log.d(logTag,
						"The Time : lastServerTime in milli is: "
								+ serverFormatTime);
				long lastAppTime = ObayPayApplication.instance.getLastSyncTime();
				Log.d(logTag, "The Time : lastAppTime in milli is: "
						+ lastAppTime);
				long currentTime = currentTimestamp.getTime();
				Log.d(logTag,
						"The Time : currentTime in milli is: " + currentTime);
				long differenceTime = currentTime - lastAppTime;
				Log.d(logTag, "The Time : differenceTime in milli is: "
						+ differenceTime);
				// For example, a server time of 1,000,000 ms with 60,000 ms elapsed on the device
				// gives 1,060,000 ms, which TimeUnit truncates to 17 minutes.
				serverNewTime = serverFormatTime + differenceTime;
				minutes = TimeUnit.MILLISECONDS.toMinutes(serverNewTime);
				Date date = new Date(serverNewTime);
				Log.e(logTag,"DATE TIME"+date);
				Log.d(logTag, "The Time : minutes in milli is: " + minutes);

				Log.d(logTag, "The Time : serverNewTime in milli is: "
						+ serverNewTime);
				Log.d(logTag, "The Time : ServerTime in milli is: " + minutes);
				Log.d(logTag, "The Time : currentTimestamp in milli is: "
						+ currentTimestamp.getTime());

				// the server-adjusted time in minutes replaces the passed-in value
				longValue = minutes;
			}

		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);
		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}

		// Each component hash is the absolute String.hashCode of the encoded bytes, so the
		// concatenated iniKey is a string of decimal digits whose length depends on the hash
		// values.
		int imeiHash = Math.abs(new String(new ByteEncoder().encode(imei.getBytes())).hashCode());
		int simHash = Math.abs(new String(new ByteEncoder().encode(sim.getBytes())).hashCode());
		int macHash = Math.abs(new String(new ByteEncoder().encode(mac.getBytes())).hashCode());
		int iccidHash = Math.abs(new String(new ByteEncoder().encode(iccid.getBytes())).hashCode());
		int timeHash = Math.abs(new String(new ByteEncoder().encode(String.valueOf(longValue).getBytes())).hashCode());
		iniKey = String.valueOf(imeiHash) + String.valueOf(simHash) + String.valueOf(macHash)
				+ String.valueOf(iccidHash) + String.valueOf(timeHash);

		key = String.valueOf(Math.abs(new String(new ByteEncoder().encode(iniKey.getBytes())).hashCode()));
		// left-pad with zeros up to the token length
		if (key.length() < tokenLength) {
			int padding = tokenLength - key.length();
			String zeros = "";
			for (int count = 0; count < padding; count++) {
				zeros = zeros + "0";
			}
			key = zeros + key;
		}
		// Keeps only the last tokenLength digits, so key "1234567890" with tokenLength 6 becomes
		// "567890"; a tokenLength larger than the padded key length is not possible after the
		// padding above.
		key = key.substring(key.length() - tokenLength);

		System.out.println("End Common GetKey for: " + imei);
		return key;

	}



	/**
	 * Formats with the given pattern in the default locale; a null date returns null instead of
	 * throwing.
	 */
	public static String formatDate(String format, Date date) {
		if (date == null)
			return null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(date);
	}

	/**
	 * Uses MessageFormat, so {0}, {1}... are replaced by args in order and single quotes in the
	 * message act as escape characters rather than printing.
	 */
	public static String formatMessage(String message, String... args) {
		return MessageFormat.format(message, args);
	}

	/**
	 * Returns one field of the transaction at listPosition, chosen by the same kind of key names
	 * that putTransactionData writes, plus order keys such as "ordId" and "qty". An unknown key or
	 * a blank value gives "NA". The index must be within the list, or get throws.
	 */
	public static String getTransactionField(
			ArrayList<TransactionData> mTransactionData, String fieldName,
			int listPosition) {

		String value = null;
		// A switch on a String calls hashCode on it, so a null fieldName throws
		// NullPointerException rather than reaching the "NA" fallback.
		switch (fieldName) {

		case "transactionType":
			value = mTransactionData.get(listPosition).getTransactionType();
			break;

		case "benificaryNickName":
			value = mTransactionData.get(listPosition)
					.getBenificaryNickName();
			break;

		case "benificaryPhoneNumber":
			value = mTransactionData.get(listPosition)
					.getBenificaryPhoneNumber();
			break;

		case "benificaryFirstName":
			value = mTransactionData.get(listPosition)
					.getBenificaryFirstName();
			break;

		case "benificaryLastName":
			value = mTransactionData.get(listPosition)
					.getBenificaryLastName();
			break;

		// This key combines two fields, for example full name "A B" and biller id "42" give "A B -
		// 42"; a missing part appears as the text "null", which isBlank does not treat as blank.
		case "benificaryFullName":
			value = mTransactionData.get(listPosition)
					.getBenificaryFullName() +" - "+ mTransactionData.get(listPosition)
					.getBillerId();
			break;

		case "senderFirstName":
			value = mTransactionData.get(listPosition).getSenderFirstName();
			break;

		case "senderLastName":
			value = mTransactionData.get(listPosition).getSenderLastName();
			break;

		case "senderFullName":
			value = mTransactionData.get(listPosition).getSenderFullName();
			break;

		case "senderPhoneNumber":
			value = mTransactionData.get(listPosition).getSenderPhoneNumber();
			break;

		case "senderNickName":
			value = mTransactionData.get(listPosition).getSenderNickName();
			break;

		case "message":
			value = mTransactionData.get(listPosition).getMessage();
			break;

		// Both amount spellings map to the same getter, matching the two keys putTransactionData
		// writes for the amount.
		case "transactionAmuount":
		case "TxnAmount":
			value = mTransactionData.get(listPosition).getTransactionAmount();
			break;

		case "fee":
			value = mTransactionData.get(listPosition).getFee();
			break;

		case "transactionId":
			value = mTransactionData.get(listPosition).getTransactionId();
			break;

		case "transactionDate":
			value = mTransactionData.get(listPosition).getTransactionDate();
			break;

		case "transactionTime":
			value = mTransactionData.get(listPosition).getTransactionTime();
			break;

		case "transactionStatus":
			value = mTransactionData.get(listPosition).getTransactionStatus();
			break;

		case "dropDownType":
			value = mTransactionData.get(listPosition).getDropDownType();
			break;

		case "dropDownName":
			value = mTransactionData.get(listPosition).getDropDownName();
			break;

		case "dropDownDesc":
			value = mTransactionData.get(listPosition).getDropDownDesc();
			break;

		case "senderBusinessName":
			value = mTransactionData.get(listPosition).getSenderBusinessName();
			break;

		case "agentBusinessName":
			value = mTransactionData.get(listPosition).getAgentBusinessName();
			break;

		case "benficiaryBusinessName":
			value = mTransactionData.get(listPosition)
					.getBenficiaryBusinessName();
			break;

		case "address1":
			value = mTransactionData.get(listPosition).getAddress1();
			break;

		case "address2":
			value = mTransactionData.get(listPosition).getAddress2();
			break;

		case "address3":
			value = mTransactionData.get(listPosition).getAddress3();
			break;

		case "city":
			value = mTransactionData.get(listPosition).getCity();
			break;

		case "pinCode":
			value = mTransactionData.get(listPosition).getPinCode();
			break;

		case "country":
			value = mTransactionData.get(listPosition).getCountry();
			break;

		case "billerDueDate":
			value = mTransactionData.get(listPosition).getBillerDueDate();
			break;

		case "billerNickName":
			value = mTransactionData.get(listPosition).getBillerNickName();
			break;

		case "billerName":
			value = mTransactionData.get(listPosition).getBillerName();
			break;

		case "billerType":
			value = mTransactionData.get(listPosition).getBillerType();
			break;

		case "billerCategory":
			value = mTransactionData.get(listPosition).getBillerCategory();
			break;

		case "billerReference1":
			value = mTransactionData.get(listPosition).getBillerReference1();
			break;
		case "billerReference2":
			value = mTransactionData.get(listPosition).getBillerReference2();
			break;
		case "billerReference3":
			value = mTransactionData.get(listPosition).getBillerReference3();
			break;
		case "billerReference4":
			value = mTransactionData.get(listPosition).getBillerReference4();
			break;
		case "billerReference5":
			value = mTransactionData.get(listPosition).getBillerReference5();
			break;
		case "billerA1":
			value = mTransactionData.get(listPosition).getBillerA1();
			break;
		case "billerA2":
			value = mTransactionData.get(listPosition).getBillerA2();
			break;
		case "billerA3":
			value = mTransactionData.get(listPosition).getBillerA3();
			break;
		case "billerA4":
			value = mTransactionData.get(listPosition).getBillerA4();
			break;
		case "billerA5":
			value = mTransactionData.get(listPosition).getBillerA5();
			break;
		case "billerLocation":
			value = mTransactionData.get(listPosition).getBillerLocation();
			break;
		case "billPayCode":
			value = mTransactionData.get(listPosition).getBillPayCode();
			break;
		case "dynamicLabel1":
			value = mTransactionData.get(listPosition).getDynamicLabel1();
			break;

		case "dynamicLabel2":
			value = mTransactionData.get(listPosition).getDynamicLabel2();
			break;

		case "dynamicLabel3":
			value = mTransactionData.get(listPosition).getDynamicLabel3();
			break;

		case "dynamicLabel4":
			value = mTransactionData.get(listPosition).getDynamicLabel4();
			break;

		case "dynamicValue1":
			value = mTransactionData.get(listPosition).getDynamicValue1();
			break;

		case "dynamicValue2":
			value = mTransactionData.get(listPosition).getDynamicValue2();
			break;

		case "dynamicValue3":
			value = mTransactionData.get(listPosition).getDynamicValue3();
			break;

		case "dynamicValue4":
			value = mTransactionData.get(listPosition).getDynamicValue4();
			break;

		case "account_number":
			value = mTransactionData.get(listPosition).getAccountNumber();
			break;

		// Here the IFSC code is read with "ifsc_code", while putTransactionData stores it under
		// "bankIFSCCode".
		case "ifsc_code":
			value = mTransactionData.get(listPosition).getBankIFSCCode();
			break;

		case "payeeNickName":
			value = mTransactionData.get(listPosition).getPayeeNickName();
			break;

		case "cashOutBankName":
			value = mTransactionData.get(listPosition).getCashOutBankName();
			break;

		case "cashOutBankDesc":
			value = mTransactionData.get(listPosition).getCashOutBankDesc();
			break;

		case "merchantId":
			value = mTransactionData.get(listPosition).getMerchantId();
			break;

		case "merchantName":
			value = mTransactionData.get(listPosition).getMerchantName();
			break;

		case "productInfo":
			value = mTransactionData.get(listPosition).getProductInfo();
			break;

		case "bundleName":
			value = mTransactionData.get(listPosition).getBundleName();
			break;

		case "billerId":
			value = mTransactionData.get(listPosition).getBillerId();
			break;

		case "ordId":
			value = mTransactionData.get(listPosition).getOrderRefNo();
			break;

		case "status":
			value = mTransactionData.get(listPosition).getOrderStatus();
			break;

		case "date":
			value = mTransactionData.get(listPosition).getOrderDate();
			break;

		case "totalAmt":
			value = mTransactionData.get(listPosition).getOrderTotalAmount();
			break;

		case "amtPaid":
			value = mTransactionData.get(listPosition).getOrderPaidAmount();
			break;

		case "remAmt":
			value = mTransactionData.get(listPosition).getOrderPendingAmount();
			break;

		case "pNm":
			value = mTransactionData.get(listPosition).getProduct();
			break;

		case "price":
			value = mTransactionData.get(listPosition).getPrice();
			break;

		case "qty":
			value = mTransactionData.get(listPosition).getQuantity();
			break;

		case "subTotalAmt":
			value = mTransactionData.get(listPosition).getSubTotal();
			break;

		case "Availability":
			value = mTransactionData.get(listPosition).getAvailability();
			break;

		// The name falls back to the L3 name when the RT name is null or empty.
		case "nm":
			value = mTransactionData.get(listPosition).getRtName();
			if (value == null || value.length() == 0) {
				value = mTransactionData.get(listPosition).getL3Name();
			}
			break;
		case "discount":
			value = mTransactionData.get(listPosition).getDiscount();
			break;
		case "totalLineItemDiscount":
			value = mTransactionData.get(listPosition).getTotalLineItemDiscount();
			break;
		}
		// Blank values, including whitespace-only ones, are replaced by "NA" so list rows never
		// show an empty field.
		if (isBlank(value)) {
			value = "NA";
		}
		return value;
	}

	public static String formatDateTime(Date date) {
		if (date == null)
			return null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date);
	}

	/**
	 * A null Properties object makes this throw; callers get null when the key is absent.
	 */
	public static String getPropertyValue(Properties prop, String key) {
		return prop.getProperty(key);
	}

	/**
	 * Reads the stock-on-hand rows from the database and returns them, or an empty list when the
	 * query returns null, an empty list or fails; the database is released in every case.
	 */
	public static ArrayList<TransactionData> loadTransactions() {

		DatabaseManager db = new DatabaseManager();
		ArrayList<TransactionData> mPendingArray = new ArrayList<TransactionData>();

		try {
			db.openWritableDatabase();
			ArrayList<TransactionData> mBalenceDetails = db.getStockOnHand();
			if (mBalenceDetails != null && mBalenceDetails.size() > 0) {
				mPendingArray = mBalenceDetails;
			}

		} catch (SQLException e) {
			Log.e(logTag, "Error", e);

		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);

		} finally {
			db.release();
		}
		return mPendingArray;
	}

	/**
	 * Fetches drop-down entries for a type and shows them. CITY, BRANCH, RETAILER_DROP_DOWN and
	 * ROUTE_DROP_DOWN come from lists held by the application, and every other type is read from
	 * the database. A non-empty list is shown in PopUpTemplate8 or ListViewActivity depending on
	 * flow. An empty list starts a server request, except for retailers, and null shows "No data
	 * found". The list is also returned to the caller.
	 */
	public static ArrayList<TransactionData> loadDropDown(
			final Context context, final String type,
			HeartbeatListener heartbeatListener, final int reqCode,
			final String propFileName, String flow,
			FragmentManager navHost) {

		DatabaseManager db = new DatabaseManager();
		ArrayList<TransactionData> mTransDataArray = null;
		try {
			// The database is opened even for the types served from memory, and the finally block
			// releases it whichever branch ran.
			db.openWritableDatabase();

			// A null type throws here, is caught below, and leaves the array null, so the caller
			// sees the "No data found" toast.
			if (type.equalsIgnoreCase("CITY")) {
				mTransDataArray = ObayPayApplication.instance.getReportList();
			} else if (type.equalsIgnoreCase("BRANCH")) {
				mTransDataArray = ObayPayApplication.instance.getSummaryList();
			} else if (type.equalsIgnoreCase("RETAILER_DROP_DOWN")) {
				mTransDataArray = ObayPayApplication.instance
						.getPrimaryTransactions();
			}
			// Drop down list for routes
			else if (type.equalsIgnoreCase("ROUTE_DROP_DOWN")) {
				mTransDataArray = ObayPayApplication.instance
						.getSecondaryTransactions();
			}

			else {
				mTransDataArray = db.getDropDownsByType(type);
			}

		} catch (SQLException e) {
			Log.e(logTag, "Error", e);
		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);
		} finally {
			db.release();
		}

		if (mTransDataArray != null) {
			if (mTransDataArray.size() > 0) {
				// Flow "2" opens ListViewActivity; flow "1" and any other value take the same path
				// and open PopUpTemplate8 with the request code passed as text.
				if (flow.equalsIgnoreCase("1")) {

					Bundle mBundle = new Bundle();
					mBundle.putString("PROPERTIES_FILE_NAME", propFileName);
					mBundle.putString("drop_down_request_code", reqCode + "");
					// The list is saved in the application before navigating, because the popup
					// template receives only the properties file and request code through the
					// Bundle.
					ObayPayApplication.saveReport(mTransDataArray);
					ObayPayApplication.instance.setPendingList(mTransDataArray);

					ActionHandler.navigateToTemplate(navHost,
                            1, propFileName,
							"PopUpTemplate8", mBundle,null);
				} else if (flow.equalsIgnoreCase("2")) {
					openListViewActivity(mTransDataArray, type, reqCode,
							propFileName, context);
				} else {
					Bundle mBundle = new Bundle();
					mBundle.putString("PROPERTIES_FILE_NAME", propFileName);
					mBundle.putString("drop_down_request_code", reqCode + "");
					ObayPayApplication.saveReport(mTransDataArray);
					ObayPayApplication.instance.setPendingList(mTransDataArray);

					ActionHandler.navigateToTemplate(navHost,
                            1, propFileName,
							"PopUpTemplate8", mBundle,null);
				}

			} else if (mTransDataArray.size() == 0
					&& !type.equalsIgnoreCase("RETAILER_DROP_DOWN")) {
				launchServiceRequest(context, type, heartbeatListener);
			} else {
				showToast(context, "No data found");
			}
		} else {
			showToast(context, "No data found");
			Log.d(logTag, "Drop down data array list is empty");
		}
		return mTransDataArray;
	}

	/**
	 * Rebuilds the product list for productId from the application's extras, resets each item's
	 * entered quantity and subtotal, and recalculates availability for items already present in
	 * the "ListData" list in args. The setters act on the element objects taken from the extras
	 * list. When productId is null or has no entry, an empty list is returned.
	 */
	public static ArrayList<TransactionData> restoreQuantities(Context context,
			String productId, String title, String message,
			HeartbeatListener heartbeatListener, Bundle args) {

		ArrayList<TransactionData> mCurrentList = (ArrayList<TransactionData>) args
				.getSerializable("ListData");
		ArrayList<TransactionData> mTempArrayList = new ArrayList<TransactionData>();
		ArrayList<TransactionData> mProdTransaction = null;
		try {
			if (productId != null) {
				mProdTransaction = (ArrayList<TransactionData>) ObayPayApplication.instance
						.getExtras().get(productId);
			}

			if (mProdTransaction != null) {
				if (mProdTransaction.size() > 0) {

					for (TransactionData mProductTransData : mProdTransaction) {

						// The non-GST price replaces the price only while the confirm flag is "N"
						// and a sync is running.
						if (ObayPayApplication.instance.getConfirmFlag().equalsIgnoreCase(
								"N")) {
							if (ObayPayApplication.isSyncRunning) {
								mProductTransData.setPrice(mProductTransData
										.getNonGstPrice());

							}

						}
						// temp_quantity takes the current availability so the screen can reset to
						// it, and quantity and subtotal are cleared so the item starts unselected.
						mProductTransData.setTemp_quantity(mProductTransData
								.getAvailability());
						mProductTransData.setQuantity("");
						mProductTransData.setSubTotal("");

						mTempArrayList.add(mProductTransData);
					}

					// Items are matched with TransactionData.equals, and each match combines the
					// stored availability with the quantity already ordered in the current list.
					if (mCurrentList != null && mCurrentList.size() > 0) {
						for (TransactionData indexTransactionData : mTempArrayList) {

							for (TransactionData currentTransactionData : mCurrentList) {

								if (indexTransactionData
										.equals(currentTransactionData)) {
									double mDegradeQty = Double.parseDouble(currentTransactionData
											.getQuantity());
									double mOldQty = Double.parseDouble(indexTransactionData
											.getAvailability());

									// In online mode the actual stock is dynamicLabel4 (0 when
									// empty) plus the old availability, and the new availability
									// is that sum minus the ordered quantity.
									if (ObayPayApplication.isOnlineMode) {
										String mActualStock = "0";
										if (currentTransactionData
												.getDynamicLabel4() != null
												&& currentTransactionData
														.getDynamicLabel4().length() > 0) {
											mActualStock = currentTransactionData
													.getDynamicLabel4();
										}

										double mActualQty = Double
												.parseDouble(mActualStock);
										double mOldServer = Double
												.parseDouble(indexTransactionData
														.getAvailability());

										// For example, dynamicLabel4 "10", availability "5" and
										// ordered quantity "3" give actual 15.0, availability
										// "12.0" and dynamicLabel4 "15.0".
										mActualQty = mActualQty + mOldQty;
										double mNewQty = mActualQty
												- mDegradeQty;
										indexTransactionData
												.setAvailability(mNewQty + "");

										indexTransactionData
												.setTemp_quantity(indexTransactionData
														.getAvailability());

										indexTransactionData
												.setDynamicLabel4(mActualQty
														+ "");

									} else {
										// Offline, the ordered quantity is subtracted from the old
										// availability, so availability 5 with quantity 3 gives
										// "2.0", and dynamicLabel4 keeps the old value "5.0".
										if (mOldQty > mDegradeQty) {
											indexTransactionData
													.setDynamicLabel4(mOldQty
															+ "");
											indexTransactionData
													.setAvailability((mOldQty - mDegradeQty)
															+ "");
											indexTransactionData
													.setTemp_quantity(indexTransactionData
															.getAvailability());
										}
										// When the ordered quantity is equal to or greater than
										// the availability, availability is set to "0" rather than
										// going negative.
										if (mOldQty <= mDegradeQty) {
											indexTransactionData
													.setDynamicLabel4(mOldQty
															+ "");
											indexTransactionData
													.setAvailability("0");
											indexTransactionData
													.setTemp_quantity(indexTransactionData
															.getAvailability());
										}
									}

								}
							}

						}
					}

				}

			} else {
				Log.d(logTag,
						"No Product Drop down data in the database");
			}
		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);
		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}

		return mTempArrayList;
	}

	/**
	 * Returns a new list of the first take items when the list is longer; otherwise the caller's
	 * own list instance comes back, so changes to it affect the original.
	 */
	public static ArrayList<TransactionData> takeFirst(ArrayList<TransactionData> parentList, int take) {

		if(parentList.size() > take){
			return new ArrayList<>(parentList.subList(0, take));
		}else{
			return parentList;
		}
	}

	/**
	 * Collects each option's value in order; an empty input gives an empty list, and a null input
	 * throws.
	 */
	public static List<String> getDropDownValues(List<DropDownOption> options) {
		List<String> dropDowns = new ArrayList<>();
		if(options.isEmpty()) return dropDowns;
		for (DropDownOption option : options) {
			dropDowns.add(option.getValue());
		}
		return dropDowns;
	}

	/**
	 * Like loadDropDown but without a server fallback. Only CITY and BRANCH come from memory, and
	 * AppConfig.getFixedOne decides between the popup template (1) and ListViewActivity (2). Any
	 * other value does nothing, and an empty list shows the "_1004" error message as a toast.
	 */
	public static void openDropDown(final Context context, final String type,
			final int reqCode, final String propFileName) {

		ArrayList<TransactionData> mTransDataArray = new ArrayList<TransactionData>();
		DatabaseManager db = new DatabaseManager();

		try {
			db.openWritableDatabase();
			if (type.equalsIgnoreCase("CITY")) {
				mTransDataArray = ObayPayApplication.instance.getReportList();
			} else if (type.equalsIgnoreCase("BRANCH")) {
				mTransDataArray = ObayPayApplication.instance.getSummaryList();
			} else
				mTransDataArray = db.getDropDownsByType(type);
		} catch (SQLException e) {
			Log.e(logTag, "Error", e);
		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);
		} finally {
			db.release();
		}

		if (mTransDataArray != null) {
			if (mTransDataArray.size() > 0) {
				// The popup path navigates through ChildTemplate1Fragment's static fragment
				// manager, so that field must be set before this runs.
				if (AppConfig.getFixedOne() == 1) {
					Bundle mBundle = new Bundle();
					mBundle.putString("PROPERTIES_FILE_NAME", propFileName);
					ObayPayApplication.saveReport(mTransDataArray);
					ObayPayApplication.instance.setPendingList(mTransDataArray);
					mBundle.putString("drop_down_request_code", reqCode + "");

					ActionHandler.navigateToTemplate(
                            ChildTemplate1Fragment.fragmentManager,
							1, propFileName,
							"PopUpTemplate8", mBundle,null);
				} else if (AppConfig.getFixedOne() == 2) {
					openListViewActivity(mTransDataArray, type, reqCode,
							propFileName, context);
				}

			} else {
				Log.d(logTag,
						"Drop down data array list is empty");
				// The message is resolved through getErrorMessage with a new empty
				// TransactionResponse, so no placeholders are filled from a detail code.
				String errorMessage = getErrorMessage("_1004",
						new TransactionResponse());
				AppUtils.showToast(ObayPayApplication.instance, errorMessage);
			}
		} else {
			Log.d(logTag, "Drop down data array list is null");
		}

	}

	/**
	 * Builds and sends the request that fetches drop-down data for a type. Only NOI_BILLER_LIST
	 * and ROUTE_DROP_DOWN set a processor code and a specific transaction type; any other type is
	 * sent with transaction type "000" and no processor code.
	 */
	public static void launchServiceRequest(Context context, String mType,
			HeartbeatListener heartbeatListener) {

		Bundle aBundle = new Bundle();
		String mTransactionType = "000";

		if (mType.equalsIgnoreCase("NOI_BILLER_LIST")) {
			aBundle.putString("ProcessorCode", "0124");

			mTransactionType = "102";
		} else if (mType.equalsIgnoreCase("ROUTE_DROP_DOWN")) {
			aBundle.putString("ProcessorCode", "0313");
			mTransactionType = "318";
		}

		aBundle.putString("transactionType", mTransactionType);
		// RequestBundleBuilder completes the Bundle for request "0125"; a null result means the
		// request is not sent.
		aBundle = RequestBundleBuilder.buildRequest(
				"0125", aBundle);
		if (aBundle != null) {

			// The Bundle is turned into a SOAP envelope and sent with the listener, which receives
			// the server response.
			String mRequestString = new String(
					SoapRequestBuilder.buildEnvelope(aBundle));
			NetworkRequestHelper
					.sendRequest(mRequestString, context, aBundle,
							heartbeatListener);
		}

	}


	/**
	 * Shows a date and time picker starting at now with now as the earliest choice, so past dates
	 * cannot be picked; the result goes to the callback. A null context shows nothing.
	 */
	public static void showDatePicker(Context context,String title,SingleDateAndTimePickerDialog.Listener callback){

		if(context== null)
			return;
		SingleDateAndTimePickerDialog.Builder singleBuilder = new SingleDateAndTimePickerDialog.Builder(context);
		singleBuilder.defaultDate(new Date());
		singleBuilder.title(title);
		singleBuilder.mainColor(ContextCompat.getColor(context, R.color.primary_color));
		singleBuilder.minDateRange(new Date());
		singleBuilder.listener(callback);
		singleBuilder.display();

	}

	/**
	 * Shows the same picker as showDatePicker but writes the chosen date into editText instead of
	 * calling back to the caller.
	 */
	public static void showDatePickerFor(Context context, String title, final TextInputEditText editText, final int type) {
		if(context== null)
			return;

		SingleDateAndTimePickerDialog.Builder singleBuilder = new SingleDateAndTimePickerDialog.Builder(context);
		singleBuilder.defaultDate(new Date());
		singleBuilder.title(title);
		singleBuilder.mainColor(ContextCompat.getColor(context, R.color.primary_color));
		singleBuilder.minDateRange(new Date());
		singleBuilder.listener(new SingleDateAndTimePickerDialog.Listener() {
			@Override
			public void onDateSelected(Date date) {
				// The Date object is kept as the view's tag so callers can read the exact value
				// instead of parsing the displayed text, and any earlier validation error is
				// cleared.
				editText.setTag(date);
				editText.setText(type == dateOnlyType? AppUtils.formatDateOnly(date) : AppUtils.formatDateTime12h(date));
				editText.setError(null);
			}
		});
		singleBuilder.display();

	}

	/**
	 * Shows a non-cancelable dialog whose Update button opens the store listing for the app and
	 * then closes the dialog. The intent is limited to one store package, so startActivity throws
	 * when that app is not installed.
	 */
	public static void showUpdateDialog(final Context context, String title, String message, boolean isForceUpdate) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
		builder1.setTitle(title);
		builder1.setCancelable(false);
		builder1.setMessage(message);
		builder1.setPositiveButton(context.getString(R.string.update), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.fieldsales"));
				intent.setPackage("com.android.vending");
				context.startActivity(intent);
				dialog.dismiss();
			}
		});
		// When the update is forced, no Cancel button is added and the dialog cannot be dismissed
		// by back or outside touch, so the only way out is the Update button.
		if (!isForceUpdate) {
			builder1.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

					dialog.dismiss();
				}
			});
		}
		builder1.show();
	}

	/**
	 * Hides the soft keyboard using the view's window token; a null view is ignored.
	 */
	public static void hideKeyboard(final View view) {
		if(view == null)
			return;
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Styles a button from ButtonProperties. The text is looked up as a label key first, the raw
	 * text is used when no label exists, and size, text colour, font and background are then
	 * applied each in its own try. A bad colour or font is logged without stopping the other
	 * attributes.
	 */
	public static void applyButtonProperties(Button button,
			ButtonProperties buttonProperties) {

		if (button == null || buttonProperties == null) {
			return;
		}

		String text = buttonProperties.getmBtnText();
		String textSize = buttonProperties.getmBtnTextSize();
		String textcolor = buttonProperties.getmBtnTextColor();
		String textFont = buttonProperties.getmBtnTextFont();
		String bgColor = buttonProperties.getmBtnBackGroundColor();
		// The configured text is used as a label key; getProperty returning empty falls back to
		// the raw text, and a blank raw text leaves the button's text unchanged.
		String label= ObayPayApplication.instance.getProperty(text);
		if (!TextUtils.isEmpty(label)){
			button.setText(label);
		}else if (!isBlank(text)) {
			button.setText(text);

		}

		// Only digit strings pass isNumeric, so "16" sets 16 sp while "16.5" or "-2" are ignored
		// and the current size stays.
		try {
			if (isNumeric(textSize)) {
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						Integer.parseInt(textSize));

			}
		} catch (NumberFormatException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}
		// Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and some colour names;
		// other strings throw IllegalArgumentException, which is logged here.
		try {
			if (!isBlank(textcolor)) {
				button.setTextColor(Color.parseColor(textcolor));
			}
		} catch (IllegalArgumentException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}
		try {
			if (!isBlank(textFont)) {

				applyButtonFont(textFont, button);
			}
		} catch (IllegalArgumentException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}
		try {
			if (!isBlank(bgColor)) {
				button.setBackgroundColor(Color.parseColor(bgColor));
			}
		} catch (IllegalArgumentException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}

	}

	/**
	 * Same as the View overload, for an EditText; a null field is ignored.
	 */
	public static void hideKeyboard(final EditText editText) {
		if(editText == null)
			return;
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Styles an EditText from EditTextProperties: keyboard type, text, hint, size, colours, font
	 * and preset value. The properties object must be non-null because its getters run before the
	 * null check on the field.
	 */
	public static void applyEditTextProperties(EditText mEditText,
			EditTextProperties mEditTextProperties) {
		String text = mEditTextProperties.getmText();
		String hintText = mEditTextProperties.getmEdtHintText();
		String textSize = mEditTextProperties.getmEdtTextSize();
		String textColor = mEditTextProperties.getmEdtTextColor();
		String textFont = mEditTextProperties.getmEdtTextFont();
		String keyBoardType = mEditTextProperties.getmKeyBoardType();
		String hintTextColor = mEditTextProperties.getmEdtHintTextColor();
		String mEdtInputType = mEditTextProperties.getmEdtInputType();
		String mEdtValue = mEditTextProperties.getmEdtValue();

		if (mEditText != null) {
			// Keyboard type "4" gives TYPE_NULL so no soft keyboard appears; other codes go
			// through applyInputType, and a null code leaves the field's input type as it was.
			if (null !=keyBoardType){
				if (keyBoardType.equalsIgnoreCase("4")){
					mEditText.setInputType(InputType.TYPE_NULL);
				}else {
					applyInputType(keyBoardType ,mEditText);
				}
			}
			if (!isBlank(text)) {
				mEditText.setText(text);
			}
			if (!isBlank(hintText)) {
				mEditText.setHint(hintText);
			}
			try {
				if (isNumeric(textSize)) {
					mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							Integer.parseInt(textSize));
				}

			} catch (NumberFormatException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}
			try {
				if (!isBlank(textColor)) {
					mEditText.setTextColor(Color.parseColor(textColor));
				}
			} catch (IllegalArgumentException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}

			try {
				if (!isBlank(hintTextColor)) {
					mEditText.setHintTextColor(Color.parseColor(hintTextColor));
				}
			} catch (IllegalArgumentException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}

			try {
				if (!isBlank(textFont)) {
					applyEditTextFont(textFont, mEditText);
				}
			} catch (IllegalArgumentException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}

			// A preset value replaces the text set above. Unless the keyboard type is "0", every
			// character other than digits and "." is removed, so "1,234.50 USD" is shown as
			// "1234.50".
			if (!isBlank(mEdtValue)) {
				if(keyBoardType != null && keyBoardType.equalsIgnoreCase("0")){
					// Text Input Type do not modify the characters
				}else{
					mEdtValue = mEdtValue.replaceAll("[^0-9.]", "");
				}
				mEditText.setText(mEdtValue);

			}

			// Fields filled from a popup list selection are disabled so the value can only change
			// by picking again.
			if ("PopUpListSelectedItem".equalsIgnoreCase(mEdtInputType)) {
				mEditText.setEnabled(false);
			}
		}

	}

	/**
	 * Styles an EditText that acts as a drop-down trigger: it takes no typed input, shows the
	 * preset value or hint, and applies size, colours and font each in its own try.
	 */
	public static void applySpinnerEditTextProperties(
			EditText mSpinnerEditText,
			SpinnerEditTextProperties mSpinnerEditTextProperties) {

		String hintText = mSpinnerEditTextProperties.getmEdtHintText();
		String textSize = mSpinnerEditTextProperties.getmEdtTextSize();
		String textColor = mSpinnerEditTextProperties.getmEdtTextColor();
		String textFont = mSpinnerEditTextProperties.getmEdtTextFont();
		String hintTextColor = mSpinnerEditTextProperties.getmEdtHintTextColor();
		String value = mSpinnerEditTextProperties.getmSpinerEdtValue();

		if (mSpinnerEditText != null) {
			// TYPE_NULL keeps the soft keyboard from opening, so the field only changes through
			// the drop-down.
			mSpinnerEditText.setInputType(InputType.TYPE_NULL);


			if (!isBlank(value)) {
				mSpinnerEditText.setText(value);
			}
			if (!isBlank(hintText)) {
				mSpinnerEditText.setHint(hintText);
			}

			try {

				// setTextSize without a unit uses sp, so "14" gives 14 sp; a null or non-numeric
				// size throws NumberFormatException, which is logged and leaves the size
				// unchanged.
				int iSize = Integer.parseInt(textSize);
				mSpinnerEditText.setTextSize(iSize);

			} catch (NumberFormatException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}
			try {
				if (!isBlank(textColor)) {
					mSpinnerEditText.setTextColor(Color.parseColor(textColor));
				}
			} catch (IllegalArgumentException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}

			try {
				if (!isBlank(hintTextColor)) {
					mSpinnerEditText.setHintTextColor(Color
							.parseColor(hintTextColor));
				}
			} catch (IllegalArgumentException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}

			try {
				if (!isBlank(textFont)) {
					applyEditTextFont(textFont, mSpinnerEditText);
				}
			} catch (IllegalArgumentException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}
		}

	}

	/**
	 * Sets a TextView's text, visibility, size, colour and font from TextViewProperties. The text
	 * is treated as a label key first, then the raw text, then the HTML text when the raw text is
	 * blank. Size, colour and font are applied in separate tries after the text block.
	 */
	public static void applyTextViewProperties(TextView mTextView,
			TextViewProperties mTextViewProperty) {

		if (mTextView == null || mTextViewProperty == null) {
			return;
		}
		String rawText = mTextViewProperty.getmText();
		CharSequence text = rawText;
		String textSize = mTextViewProperty.getmTextSize();
		String textColor = mTextViewProperty.getmTextColor();
		String textFont = mTextViewProperty.getmTextFont();

		try {
			// A label found for the raw text wins over the raw text itself, so the same properties
			// can hold either a key or a literal string.
			String label = ObayPayApplication.instance.getProperty(rawText);
			if (!TextUtils.isEmpty(label)){
				mTextView.setText(label);
			}else if (isBlank(mTextViewProperty.getmText())) {
				if (mTextViewProperty.getHtmlText().equals(null)) {

					mTextView.setText("");
				} else {
					text = mTextViewProperty.getHtmlText();
					mTextView.setText(text);
				}
			} else {
				mTextView.setText(text);
			}

			// Text whose label resolves to "NA" or "null" is hidden, so fields filled with the
			// "NA" placeholder from orNA do not appear.
			if (label.trim().equalsIgnoreCase("NA") || label.trim() == "" || label.trim().equalsIgnoreCase("null")){
					mTextView.setVisibility(View.GONE);
			}
			// An explicit visibility value of "false", in any case, hides the view; any other
			// value leaves the visibility as set above.
			if (mTextViewProperty != null) {
				if (mTextViewProperty.getmIsTextViewVisibile() != null) {
					if ("false".equalsIgnoreCase(mTextViewProperty
							.getmIsTextViewVisibile())) {
						mTextView.setVisibility(View.GONE);
					}

				}
			}
		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);
		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}
		try {
			if (isNumeric(textSize)) {
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						Integer.parseInt(textSize));
			}
		} catch (NumberFormatException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}
		try {
			if (!isBlank(textColor)) {
				mTextView.setTextColor(Color.parseColor(textColor));
			}
		} catch (IllegalArgumentException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}

		try {
			if (!isBlank(textFont)) {
				applyTextViewFont(textFont, mTextView);
			}
		} catch (IllegalArgumentException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}

	}

	/**
	 * Asks the user to enable GPS and, on Settings, opens the system location settings screen;
	 * Cancel only closes the dialog.
	 */
	public static void showGpsDialog(final AppCompatActivity context) {
		if (context == null)
			return;
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle("GPS Settings");
		builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
		builder.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						// FLAG_ACTIVITY_NEW_TASK lets the settings screen open as its own task on
						// top of the app.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						context.startActivity(intent);
					}
				});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.show();

	}

	/**
	 * Maps a font code to a Roboto asset: "0" regular, "1" bold, "2" italic, and any other number
	 * regular. A non-numeric code throws NumberFormatException, which is logged and leaves the
	 * typeface unchanged.
	 */
	public static void applyButtonFont(String textFont, Button button) {

		try {
			Typeface typeSans;
			if (!isBlank(textFont)) {
				if ((Integer.parseInt(textFont)) == 0) {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Regular.ttf");

				} else if (Integer.parseInt(textFont) == 1) {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Bold.ttf");
				} else if (Integer.parseInt(textFont) == 2) {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Italic.ttf");
				} else {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Regular.ttf");
				}
			} else {
				if (Integer.parseInt(textFont) == 0) {
					typeSans = Typeface.create(button.getTypeface(),
							Typeface.NORMAL);

				} else if (Integer.parseInt(textFont) == 1) {
					typeSans = Typeface.create(button.getTypeface(),
							Typeface.BOLD);
				} else if (Integer.parseInt(textFont) == 2) {
					typeSans = Typeface.create(button.getTypeface(),
							Typeface.ITALIC);
				} else {
					typeSans = Typeface.create(button.getTypeface(),
							Typeface.NORMAL);
				}
			}

			button.setTypeface(typeSans);

		} catch (IllegalArgumentException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}

	}

	/**
	 * Same font-code mapping as applyButtonFont, applied to an EditText; a null code returns
	 * without changing the typeface.
	 */
	public static void applyEditTextFont(String textFont, EditText editText) {
		try {
			Typeface typeSans;
			if (!isBlank(textFont)) {
				if ((Integer.parseInt(textFont)) == 0) {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Regular.ttf");

				} else if (Integer.parseInt(textFont) == 1) {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Bold.ttf");
				} else if (Integer.parseInt(textFont) == 2) {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Italic.ttf");
				} else {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Regular.ttf");
				}
			} else {
				if (textFont == null) {
					return;
				} else if (Integer.parseInt(textFont) == 0) {
					typeSans = Typeface.create(editText.getTypeface(),
							Typeface.NORMAL);

				} else if (Integer.parseInt(textFont) == 1) {
					typeSans = Typeface.create(editText.getTypeface(),
							Typeface.BOLD);
				} else if (Integer.parseInt(textFont) == 2) {
					typeSans = Typeface.create(editText.getTypeface(),
							Typeface.ITALIC);
				} else {
					typeSans = Typeface.create(editText.getTypeface(),
							Typeface.NORMAL);
				}
			}

			editText.setTypeface(typeSans);

		} catch (IllegalArgumentException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}
	}

	/**
	 * Same font-code mapping as applyButtonFont, applied to a TextView.
	 */
	public static void applyTextViewFont(String textFont, TextView textView) {
		try {
			Typeface typeSans;
			if (!isBlank(textFont)) {
				if ((Integer.parseInt(textFont)) == 0) {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Regular.ttf");

				} else if (Integer.parseInt(textFont) == 1) {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Bold.ttf");
				} else if (Integer.parseInt(textFont) == 2) {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Italic.ttf");
				} else {
					typeSans = Typeface.createFromAsset(ObayPayApplication.instance
							.getAssets(), "fonts/Roboto-Regular.ttf");
				}
			} else {
				if (Integer.parseInt(textFont) == 0) {
					typeSans = Typeface.create(textView.getTypeface(),
							Typeface.NORMAL);

				} else if (Integer.parseInt(textFont) == 1) {
					typeSans = Typeface.create(textView.getTypeface(),
							Typeface.BOLD);
				} else if (Integer.parseInt(textFont) == 2) {
					typeSans = Typeface.create(textView.getTypeface(),
							Typeface.ITALIC);
				} else {
					typeSans = Typeface.create(textView.getTypeface(),
							Typeface.NORMAL);
				}
			}
			textView.setTypeface(typeSans);

		} catch (IllegalArgumentException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}

	}

	/**
	 * Opens ListViewActivity for a drop-down and expects a result with request code 143. The
	 * context must be an Activity because of the cast.
	 */
	public static void openListViewActivity(
			ArrayList<TransactionData> mTransDataArray, final String type,
			final int reqCode, String propFileName, Context contex) {

		Intent mDropDownListIntent = new Intent(contex, ListViewActivity.class);
		// The list is passed through the application object rather than the Intent, so the
		// activity reads it from the pending list.
		ObayPayApplication.instance.setPendingList(mTransDataArray);
		mDropDownListIntent.putExtra("dropDownType", type);
		mDropDownListIntent.putExtra("RequestCode", reqCode);
		mDropDownListIntent.putExtra("PROPERTIES_FILE_NAME", propFileName);
		((Activity) contex).startActivityForResult(mDropDownListIntent, 143);

	}

	/**
	 * Fills mFeatureList and mFeaturePropertyNames with the home features of the current route
	 * model, clearing both lists first. Feature names, images, templates and property files come
	 * from four comma-separated properties keyed by the route model. Each feature name is resolved
	 * to its display label before the list item is built.
	 */
	public static void fillTemplateList(String[] featureArray,
			String[] imageArray, String[] templateArray,
			String[] templatePropertyFileNames, ObayPayApplication mApplication,
			ArrayList<ListWithTextImageActionClickPojo> mFeatureList,
			ArrayList<String> mFeaturePropertyNames) {
		if(mFeatureList != null){
			mFeatureList.clear();
		}
		if(mFeaturePropertyNames != null){
			mFeaturePropertyNames.clear();
		}
		Properties properties = ObayPayApplication.getFeatureProperties();
		String routeModel = ObayPayApplication.getRouteModel();

		// The properties read are <routeModel>, <routeModel>_template_images,
		// <routeModel>_template and <routeModel>_template_properties; a missing key makes split
		// throw on null.
		featureArray = mApplication.getPropertyValue(properties, routeModel)
				.split(",");
		// Each array drops its own placeholder entries independently, so entries stay paired by
		// position only when the placeholders sit at the same index in all four lists.
		featureArray = removeDummyLabels(featureArray);

		imageArray = mApplication.getPropertyValue(properties,
				routeModel + "_template_images").split(",");
		imageArray = removeCashInOption(imageArray);

		templateArray = mApplication.getPropertyValue(properties,
				routeModel + "_template").split(",");
		templateArray = removeDummyFragment(templateArray);

		templatePropertyFileNames = mApplication.getPropertyValue(properties,
				routeModel + "_template_properties").split(",");
		templatePropertyFileNames = removeDummyParent(templatePropertyFileNames);

		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(featureArray.length);
		list.add(imageArray.length);
		list.add(templateArray.length);
		list.add(templatePropertyFileNames.length);

		// Entries beyond the shortest of the four arrays are dropped, so 6 features with 5
		// templates give 5 items.
		int minValue = AppUtils.minValue(list);

		for (int tempCount = 0; tempCount < minValue; tempCount++) {

			String featureName = featureArray[tempCount];
			String imageName = imageArray[tempCount];
			String templateName = templateArray[tempCount];
			String propertyfileName = templatePropertyFileNames[tempCount];

			// The feature name is looked up as a label key for display, while the image and
			// template names are used exactly as written in the properties.
			ListWithTextImageActionClickPojo pojo = new ListWithTextImageActionClickPojo(
					imageName, ObayPayApplication.instance.getProperty(featureName), templateName);
			mFeatureList.add(pojo);
			mFeaturePropertyNames.add(propertyfileName);
		}

	}

	/**
	 * Asks the system for the given permissions on behalf of the Activity; the result arrives in
	 * the Activity's onRequestPermissionsResult with reqCode. It always returns true, which does
	 * not mean the permissions were granted.
	 */
	@SuppressLint("InlinedApi")
	public static boolean requestPermissions(Context context,
			String[] permissionIds, int reqCode) {

			ActivityCompat.requestPermissions(
					(Activity) context, permissionIds, reqCode);

		return true;
	}

	/**
	 * Removes entries that exactly equal "label_id_dummy" (case-sensitive) and keeps the order of
	 * the rest.
	 */
	private static String[] removeDummyLabels(String[] labelArray) {

		List<String> mLabelList = new ArrayList<>();
		for (int i = 0; i < labelArray.length; i++) {
			if (!labelArray[i].equals("label_id_dummy")) {
				mLabelList.add(labelArray[i]);
			}
		}
		return mLabelList.toArray(new String[0]);

	}

	/**
	 * Builds a path for a new file in folderName under external storage, named fileNameStart plus
	 * the current time in milliseconds plus the configured image extension. The folder is created
	 * when missing, but the file itself is not created.
	 */
	public static File createExternalFile(String folderName,
			String fileNameStart) {

		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), folderName);
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// When the folder cannot be created, the error is logged and the file goes in the root
			// of external storage instead.
			if (!mediaStorageDir.mkdirs()) {
				AppLogger.logError(folderName, "Oops! Failed create "
						+ folderName + " directory");
				mediaStorageDir = new File(Environment
						.getExternalStorageDirectory().toString());
			}
		}

		// Create a media file name
		String timeStamp = "" + System.currentTimeMillis();
		File mediaFile;

		File Root = new File(Environment.getExternalStorageDirectory()
				.toString());

		String mImagePath = mediaStorageDir.getPath() + File.separator
				+ fileNameStart + timeStamp + AppConfig.getUploadImageType();
		mediaFile = new File(mImagePath);

		return mediaFile;
	}

	/**
	 * Formats as day/month/year with a 12-hour clock and AM/PM marker, with the marker text from
	 * the default locale; null gives null.
	 */
	public static String formatDateTime12h(Date date) {
		if (date == null)
			return null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
		return dateFormat.format(date);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" text into a Date, returning null when it does not match.
	 */
	public static Date parseDateTime(String dateStr) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			return dateFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Loads an assets properties file and also stores it in the static properties field, which
	 * getTrimmedProperty reads later.
	 */
	public static Properties loadProperties(Context mContext, String fileName) {
		properties = AssetsPropertyReader.getInstance()
				.loadProperties(fileName, mContext);
		return properties;
	}

    /**
     * Cancels the Ticker toast last shown by showToast, if there is one; popup-style messages are
     * not affected.
     */
    public static void cancelToast(){
        if(toast != null){
            toast.cancel();
        }
    }

	/**
	 * Styles a read-only EditText: typing is turned off with TYPE_NULL, and hint, text size (in
	 * sp), colours and font are applied from the properties, each failure logged without stopping
	 * the rest.
	 */
	public static void applyEditTextStyle(EditText mEditText,
                                          EditTextProperties mEditTextProperties) {
        String hintText = mEditTextProperties.getmEdtHintText();
        String textSize = mEditTextProperties.getmEdtTextSize();
        String textColor = mEditTextProperties.getmEdtTextColor();
        String textFont = mEditTextProperties.getmEdtTextFont();
        String hintText1 = mEditTextProperties.getmEdtHintText();
        String hintTextColor = mEditTextProperties.getmEdtHintTextColor();
		if (mEditText != null) {
			mEditText.setInputType(InputType.TYPE_NULL);
			if (!isBlank(hintText1)) {
				mEditText.setHint(hintText1);
			}
			if (!isBlank(hintText)) {
				mEditText.setHint(hintText);
			}
			try {
				if (!TextUtils.isEmpty(textSize)) {
					mEditText.setTextSize(Integer.parseInt(textSize));
				}
			} catch (NumberFormatException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}
			try {
				if (!isBlank(textColor)) {
					mEditText.setTextColor(Color.parseColor(textColor));
				}
			} catch (IllegalArgumentException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}

			try {
				if (!isBlank(hintTextColor)) {
					mEditText.setHintTextColor(Color.parseColor(hintTextColor));
				}
			} catch (IllegalArgumentException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}

			try {
				if (!isBlank(textFont)) {
					applyEditTextFont(textFont, mEditText);
				}
			} catch (IllegalArgumentException e) {
				Log.e(logTag, "Error", e);

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}
		}

	}

    /**
     * Sets the input type from a numeric keyboard code by way of getInputType. A null or non-digit
     * code gives a plain text field.
     */
    public static void applyInputType(String keyboardType ,EditText editText){

        if(keyboardType != null && isNumeric(keyboardType)){
            int inputType =  getInputType(keyboardType);
            Log.d("", "The input type is from getEditTextInputType: " + inputType);
            editText.setInputType(inputType);
            // The password code is turned into a number keypad with password masking, so PIN
            // fields show dots over digits.
            if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)==inputType){
                editText.setInputType(InputType.TYPE_CLASS_NUMBER );
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The numeric code maps to the decimal flag alone, so it is combined with
            // TYPE_CLASS_NUMBER here to get a decimal number keypad.
            if(InputType.TYPE_NUMBER_FLAG_DECIMAL==inputType){
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }else{
            editText.setInputType(InputType.TYPE_CLASS_TEXT );
        }

    }

	/**
	 * Updates each item's availability in place from the database's stock-on-hand rows, matching
	 * items with equals; items without a match keep their value, and the database is released in
	 * every case.
	 */
	public static void refreshAvailability(ArrayList<TransactionData> mTransDataArray) {
		ArrayList<TransactionData> mPendingArray = new ArrayList<TransactionData>();
		DatabaseManager db = new DatabaseManager();

		try {
			db.openWritableDatabase();
			ArrayList<TransactionData> mBalenceDetails = db.getStockOnHand();
			if (mBalenceDetails != null && mBalenceDetails.size() > 0) {
				mPendingArray = mBalenceDetails;
			}
			if (mTransDataArray != null && mTransDataArray.size() > 0) {
				for (TransactionData rfreshData : mTransDataArray) {
					for (TransactionData balenceData : mPendingArray) {
						// Every stock row is compared with every item, so with duplicate matches
						// the last matching row's availability wins.
						if (rfreshData.equals(balenceData)) {
							rfreshData
									.setAvailability(balenceData
											.getAvailability());
						}
					}
				}
			}


		} catch (SQLException e) {
			Log.e(logTag, "Error", e);

		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);

		} catch (Exception e) {
			Log.e(logTag, "Error", e);

		} finally {
			db.release();
		}
	}

	/**
	 * Removes entries that exactly equal "cashin" from the image list, keeping the order of the
	 * rest.
	 */
	private static String[] removeCashInOption(String[] imageArray) {

		List<String> mImageList = new ArrayList<>();
		for (int i = 0; i < imageArray.length; i++) {
			if (!imageArray[i].equals("cashin")) {
				mImageList.add(imageArray[i]);
			}
		}
		return mImageList.toArray(new String[0]);

	}

	/**
	 * Chooses the properties file for the login screen and records it as the home page file. Only
	 * user support mode "0" with a stored phone number gives "SingleUserPrelogin.properties";
	 * every other case gives "Login.properties". On an exception the result is "".
	 */
	public static String getLoginPropertiesName() {
		String propName = "";
		try {
			String phoneNumber = ObayPayApplication.instance.fetchPhoneNumber();

			if (AppConfig.getUserSupportMode().equalsIgnoreCase("0")) {

				if (!TextUtils.isEmpty(phoneNumber)) {
					propName = "SingleUserPrelogin.properties";
					ObayPayApplication.instance
							.setHomePagePropertyFile(propName);
				} else {
					propName = "Login.properties";
					ObayPayApplication.instance
							.setHomePagePropertyFile(propName);
				}
			} else if (AppConfig.getUserSupportMode().equalsIgnoreCase("1")) {
				ObayPayApplication.instance
						.setHomePagePropertyFile("Login.properties");
				propName = "Login.properties";
			} else {
				ObayPayApplication.instance
						.setHomePagePropertyFile("Login.properties");
				propName = "Login.properties";
			}
		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);
		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}
		return propName;
	}

	/**
	 * Amounts with two decimals and a "." decimal point whatever the device's language, since
	 * TransactionListAdapter2 parses the rows it shows back with BigDecimal.
	 */
	public static DecimalFormat amountFormat() {
		// The "#0" part keeps at least one integer digit, so 0.5 is shown as "0.50".
		return new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
	}

	/**
	 * Uses the default locale, so on a device whose locale uses a decimal comma "3.14159" becomes
	 * "3,14"; a value that isn't a number throws NumberFormatException to the caller.
	 */
	public static String formatTwoDecimals(String val) {
		return String.format("%.2f", Double.parseDouble(val));
	}

	/**
	 * Returns the string form of one top-level key of a JSON object. When json or key is empty the
	 * json argument itself comes back; a missing key, or text that isn't a JSON object, gives
	 * null.
	 */
	public static String getJsonValue(String json, String key) {
		if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key))
			return json;
		JsonParser parser = new JsonParser();
		String value = null;

		try {
			JsonObject el = (JsonObject) parser.parse(json);
			if (el.has(key)) {
				value = el.get(key).getAsString();
			}
		} catch (JsonParseException | ClassCastException e) {
			// not a JSON object: the value stays null
		}

		return value;
	}

	/**
	 * Formats as dd/MM/yyyy; null gives null.
	 */
	public static String formatDateOnly(Date date) {
		if (date == null)
			return null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		return dateFormat.format(date);
	}

	/**
	 * Same as loadProperties but does not touch the static properties field, so getTrimmedProperty
	 * is unaffected.
	 */
	public static Properties loadPropertiesFile(Context mContext,
			String fileName) {
		Properties properties = AssetsPropertyReader.getInstance()
				.loadProperties(fileName, mContext);
		return properties;
	}

	/**
	 * Removes entries that exactly equal "DummyFragment" from the template list, keeping the order
	 * of the rest.
	 */
	private static String[] removeDummyFragment(String[] templateArray) {
		List<String> mTemplateList = new ArrayList<>();
		for (int i = 0; i < templateArray.length; i++) {
			if (!templateArray[i].equals("DummyFragment")) {
				mTemplateList.add(templateArray[i]);
			}
		}
		return mTemplateList.toArray(new String[0]);
	}

	/**
	 * Maps a status to a colour: ACCEPTED and INITIATED are green, PAID uses the primary colour,
	 * PARTIALLY PAID the button left colour, and any other status, including null, is red. The
	 * compare ignores case.
	 */
	public static int getStatusColor(Context context, String status) {
		if("ACCEPTED".equalsIgnoreCase(status)) {
			return ContextCompat.getColor(context, R.color.button_green);
		} else if("INITIATED".equalsIgnoreCase(status)) {
			return ContextCompat.getColor(context, R.color.button_green);
		} else if("PAID".equalsIgnoreCase(status)) {
			return ContextCompat.getColor(context, R.color.primary_color);
		} else if ("PARTIALLY PAID".equalsIgnoreCase(status)){
			return ContextCompat.getColor(context, R.color.button_left_color);
		} else {
			"REJECTED".equalsIgnoreCase(status);
			return ContextCompat.getColor(context, R.color.red_clr);
		}
	}

	/**
	 * Converts "yyyy-MM-dd HH:mm:SS" text to the 12-hour display form; empty input is returned as
	 * is and unparsable input gives null.
	 */
	public static String formatDisplayDateTime(String dateStr) {
		if(TextUtils.isEmpty(dateStr))
			return dateStr;
		SimpleDateFormat parsedFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");
		Date date;
		try {
			date = parsedFormatter.parse(dateStr);
		} catch (ParseException e) {
			return null;
		}
		return formatDateTime12h(date);
	}

	/**
	 * Builds a masked string from data. Each "#" copies the next data character, each "x" is
	 * written literally and skips one data character, and any other mask character is written
	 * without using data. For example data "9876543210" with mask "xxxxxx####" gives "xxxxxx3210".
	 * data must have at least as many characters as the mask's "#" and "x" marks, or charAt
	 * throws.
	 */
	public static String applyMask(String data, String mask) {
		int maskLength = mask.length();
		StringBuilder sb = new StringBuilder();
		for (int i = 0, j = 0; i < maskLength; ++i) {
			char m = mask.charAt(i);
			if (m == '#') {
				sb.append(data.charAt(j++));
			} else {
				sb.append(m);
				if (m == 'x') {
					j++;
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Removes entries that exactly equal "Dummy_Parent.properties", keeping the order of the rest.
	 */
	private static String[] removeDummyParent(String[] parentArray) {
		List<String> mParentList = new ArrayList<>();
		for (int i = 0; i < parentArray.length; i++) {
			if (!parentArray[i].equals("Dummy_Parent.properties")) {
				mParentList.add(parentArray[i]);
			}
		}
		return mParentList.toArray(new String[0]);

	}
    /**
     * Rewrites "yyyy-MM-dd HH:mm:SS" text as "dd-MM-yyyy HH:mm:SS"; text that does not parse is
     * returned unchanged.
     */
    public static final String reformatDateTime(String indate) {

        String requiredDate = indate;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");
        try {
            // Formatting the given String to date
            Date date = df.parse(indate);
            requiredDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:SS").format(date);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return requiredDate;
    }

    /**
     * Drops the fraction from mBalance unless decimalStrip is null, empty or "Y". For example
     * "150.75" with "N" gives "150", and with "Y" stays "150.75". A value without a dot is
     * returned as is, and one ending in a dot such as "150." splits into one part and gives "".
     */
    public static String stripDecimals(String mBalance,String  decimalStrip) {
        String requiredBalance = "";
        if(decimalStrip != null && !decimalStrip.isEmpty() && decimalStrip.length() > 0 && !decimalStrip.equalsIgnoreCase("Y")) {
            if(mBalance != null && mBalance.length() > 0 && mBalance.contains(".")) {
                String[] splitArray = mBalance.split("\\.");
                if(splitArray != null && splitArray.length > 1) {
                    requiredBalance = splitArray[0];
                }
            } else {
                requiredBalance = mBalance;
            }
        } else {
            requiredBalance = mBalance;
        }
        return requiredBalance;
    }

	/**
	 * Shows a message in the style chosen by the current page name. "PopUp" opens the custom toast
	 * popup template, "Ticker" shows a custom toast layout, and any other name shows nothing. A
	 * null context, empty page name or empty message also shows nothing.
	 */
	@SuppressLint("InflateParams")
	public static void showToast(Context context, String mToastMessage) {

		if(context == null)
			return;
		String pageName = ObayPayApplication.instance.getPageName();
		if(TextUtils.isEmpty(pageName) || TextUtils.isEmpty(mToastMessage))
			return;
		// The popup path uses the application's current activity, which must be a FragmentActivity
		// for the cast, and marks popUpShown.
		if ("PopUp".equalsIgnoreCase(pageName)) {
			popUpShown = true;
			Bundle mBundle = new Bundle();
			mBundle.putString("toast_message", mToastMessage);
			mBundle.putString("PROPERTIES_FILE_NAME", "CustomToastPopUpTemplate2.properties");
			ActionHandler.navigateToTemplate(((FragmentActivity)ObayPayApplication.currentActivity).getSupportFragmentManager(),
                    0,
					"CustomToastPopUpTemplate2.properties", "PopUpTemplate2", mBundle,PopupTemplateFragment.listener);
		} else if("Ticker".equalsIgnoreCase(pageName)){
			try {

				Context mContext = context.getApplicationContext();
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View toastView = inflater.inflate(R.layout.custom_toast, null);
				TextView mTextView = (TextView) toastView
						.findViewById(R.id.textView1);

				mTextView.setText(mToastMessage);
				mTextView.setTypeface(Typeface.createFromAsset(ObayPayApplication.instance
						.getAssets(), "fonts/Roboto-Bold.ttf"));

				// The toast is built on the application context and kept in the static field so
				// cancelToast can dismiss it; its duration comes from AppConfig.
				toast = new Toast(mContext);
				toast.setView(toastView);

				// Set toast duration here
				int duration = AppConfig.getTickerDisplayTime();
				toast.setDuration(duration);

				if (!TextUtils.isEmpty(mToastMessage)) {
					toast.show();
				}

			} catch (Exception e) {
				Log.e(logTag, "Error", e);
			}
		}

	}

	/**
	 * Returns the application's primary transaction list after copying each item's drop-down name
	 * into its L3 entity id and its description into its L3 name. The items are changed in place,
	 * and when the application holds no list the method returns null after logging.
	 */
	public static ArrayList<TransactionData> loadLevel3Items(String sbuId) {

		ArrayList<TransactionData> mDropDownArray = new ArrayList<TransactionData>();

		try {
			mDropDownArray = ObayPayApplication.instance.getPrimaryTransactions();
			if (mDropDownArray.size() > 0) {
				for (TransactionData transactionData : mDropDownArray) {
					transactionData.setL3EntId(transactionData
							.getDropDownName());
					transactionData.setL3Name(transactionData
							.getDropDownDesc());
				}
			}

		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);
		}

		return mDropDownArray;

	}
	/**
	 * Shows a plain system toast with Toast.LENGTH_LONG; a null parent is ignored.
	 */
	public static void showShortToast(Context parent, String message) {
		if (parent != null) {
			Toast.makeText(parent, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shrinks the image at filePath by a power-of-two sample factor and overwrites the same file
	 * as JPEG at quality 100. It returns that file, or null when any step fails.
	 */
	public static File compressImage(final String filePath) {

		File mImageFile = new File(filePath);

		try {

			int REQUIRED_SIZE = 25;
			int factor = 1;
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds only the image size is read, not its pixels, and outWidth
			// and outHeight report the full size of the stored image.
			o.inJustDecodeBounds = true;
			o.inSampleSize = 6;
			FileInputStream stream1 = new FileInputStream(mImageFile);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// The new size we want to scale to

			while (true) {
				// The factor doubles while both halved sides stay at least 25 pixels; for a 4000
				// by 3000 image this stops at 64, decoding to about 62 by 46 pixels.
				if ((o.outWidth / factor / 2) >= REQUIRED_SIZE
						&& (o.outHeight / factor / 2) >= REQUIRED_SIZE) {
					factor *= 2;
				} else {
					break;
				}
			}


			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = factor;

			FileInputStream stream2 = new FileInputStream(mImageFile);
			Bitmap bitMap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();

			// Save to the destination file
			mImageFile.createNewFile();
			// The original file is overwritten with the smaller image, so the full-size version is
			// lost.
			FileOutputStream out = new FileOutputStream(mImageFile);

			bitMap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();

			return mImageFile;

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps keyboard codes to Android input types: "1" decimal flag, "0" text, "3" text password,
	 * "2" phone, and anything else text. Surrounding spaces are ignored, and null throws.
	 */
	public static int getInputType(String keyboardType) {
		int iInputType;
		if (keyboardType.trim().equalsIgnoreCase("1")) {// Numeric
			Log.e(logTag, "from numeric");
			iInputType = InputType.TYPE_NUMBER_FLAG_DECIMAL;

		} else if (keyboardType.trim().equalsIgnoreCase("0")) {
			Log.e(logTag, "from text");
			iInputType = InputType.TYPE_CLASS_TEXT;

		} else if (keyboardType.trim().equalsIgnoreCase("3")) {
			iInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			Log.e(logTag, "from password");

		} else if (keyboardType.trim().equalsIgnoreCase("2")) {
			iInputType = InputType.TYPE_CLASS_PHONE;
			Log.e(logTag, "from phone");

		}else {
			iInputType = InputType.TYPE_CLASS_TEXT;
			Log.e(logTag, "from else");
		}
		Log.e(logTag, "input type is" + iInputType);
		return iInputType;
	}

	/**
	 * Splits a comma-separated string and removes spaces around each comma. Only the edges of the
	 * whole string keep their spaces, so " a , b,c " gives " a", "b" and "c ". Empty, blank or
	 * null input gives an empty list.
	 */
	public static ArrayList<String> splitCommaList(String requiredList) {
		ArrayList<String> mStringList = new ArrayList<String>();
		try {
			Log.e("", "The key is: " + requiredList);
			if (requiredList.trim().length() > 0) {
				mStringList = new ArrayList<String>(Arrays.asList(requiredList
						.split("\\s*,\\s*")));
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e(logTag, "Error", e);
		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);
		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}

		return mStringList;
	}

	/**
	 * Replaces null, empty or whitespace-only text with "NA" and returns any other value
	 * unchanged.
	 */
	public static String orNA(String value) {
		return isBlank(value) ? "NA" : value;
	}


	/**
	 * Returns the trimmed value for a key from the last file loaded by loadProperties, or "" when
	 * the key is missing or nothing has been loaded.
	 */
	public static String getTrimmedProperty(String paramString) {
		String str = "";
		try {
			if (properties.containsKey(paramString))
				str = properties.getProperty(paramString).trim();
		} catch (NullPointerException localNullPointerException) {
            Log.e(logTag, "Error", localNullPointerException);
		}
		return str;
	}

	/**
	 * Returns the application's secondary transaction list after copying each item's drop-down
	 * name and description into its L3 id and name; the items are changed in place, and a missing
	 * list leads to null after logging.
	 */
	public static ArrayList<TransactionData> loadRouteItems(String routeType) {
		ArrayList<TransactionData> mRouteArray = new ArrayList<TransactionData>();
		try {
			mRouteArray = ObayPayApplication.instance
					.getSecondaryTransactions();
			if (mRouteArray.size() > 0) {
				for (TransactionData transactionData : mRouteArray) {
					transactionData.setL3EntId(transactionData
							.getDropDownName());
					transactionData.setL3Name(transactionData
							.getDropDownDesc());
				}
			}
		} catch (NullPointerException e) {
			Log.e(logTag, "Error", e);
		}
		return mRouteArray;
	}

	/**
	 * Reads the whole file and returns its Base64 text with Base64.DEFAULT, which inserts line
	 * breaks in long output. A missing or unreadable file is logged and gives null, and an empty
	 * file also gives null because the loop never runs.
	 */
	public static String encodeFileBase64(String tempUrl) {

		InputStream inputStream = null;
		String encodedString = null;

		try {
			File file = new File(tempUrl);
			inputStream = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int bytesRead;
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				output.write(buffer, 0, bytesRead);
				// The whole buffer read so far is encoded again after every chunk, so the value
				// left after the loop covers the complete file.
				encodedString = Base64.encodeToString(
						output.toByteArray(), Base64.DEFAULT);
			}

			output.flush();
			output.close();
			inputStream.close();

			return encodedString;

		} catch (FileNotFoundException e) {

			Log.e(logTag, "Error", e);
		} catch (IOException e) {
			Log.e(logTag, "Error", e);
		} catch (Exception e) {
			Log.e(logTag, "Error", e);
		}

		return encodedString;
	}

	/**
	 * True for null, empty or whitespace-only text, so "  " counts as blank.
	 */
	public static boolean isBlank(String s) {
		return (s == null || s.trim().length() <= 0 || s == "");
	}

	/**
	 * True only for one or more ASCII digits, so "", "-1" and "1.5" are all false.
	 */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("[0-9]+");
	}
	/**
	 * Checks the length only, so any ten characters pass; null throws.
	 */
	public static boolean isTenDigits(String mobileNumber) {
		return (mobileNumber.length() == 10);
	}

	/**
	 * Requires exactly 15 uppercase characters: 2 digits, 5 letters, 4 digits, a letter, a letter
	 * or digit, the letter Z, and a final letter or digit. Lowercase input fails and null throws.
	 */
	public static boolean isValidGstin(String gstnNumber) {
		String regx="\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}[Z]{1}[A-Z\\d]{1}";
		Pattern pattern = Pattern.compile(regx);
		Matcher matcher = pattern.matcher(gstnNumber);
		return matcher.matches();
	}

	/**
	 * Requires exactly 10 characters: 5 uppercase letters, 4 digits and 1 uppercase letter; null
	 * throws.
	 */
	public static boolean isValidPan(String panNumber) {
		String regx="[A-Z]{5}[0-9]{4}[A-Z]{1}";
		Pattern pattern = Pattern.compile(regx);
		Matcher matcher = pattern.matcher(panNumber);
		return matcher.matches();
	}

	/**
	 * True only when the value equals TemplateKeys.true_value, ignoring case; blank values are
	 * false.
	 */
	public static boolean isFlagSet(String value){
	    return !isBlank(value) && TemplateKeys.true_value.equalsIgnoreCase(value);
    }

	/**
	 * Same test as isFlagSet, with the value written to the log first.
	 */
	public static boolean isTextViewVisible(String value){
		Log.e("", "The text visibilty value in side utils is: " + value);
		return !isBlank(value) && TemplateKeys.true_value.equalsIgnoreCase(value);
	}

	/**
	 * Strips the fraction from mBalance unless the application is refreshing, so "150.75" becomes
	 * "150" when not refreshing and stays "150.75" while refreshing.
	 */
	public static String stripDecimalsIfNeeded(String mBalance) {
		String requiredBalance = "";
		if(!ObayPayApplication.instance.isRefreshing) {
			if (mBalance != null && mBalance.length() > 0 && mBalance.contains(".")) {
				String[] splitArray = mBalance.split("\\.");
				if (splitArray != null && splitArray.length > 1) {
					requiredBalance = splitArray[0];
				}
			} else {
				requiredBalance = mBalance;
			}
		} else {
			requiredBalance = mBalance;
		}
		return requiredBalance;
	}

    /**
     * Returns the label for key from the application's properties, or the key itself when no label
     * exists, so missing translations show the raw key instead of an empty string.
     */
    public static String translateLabel(String key) {
        String value = ObayPayApplication.instance.getProperty(key);
        return TextUtils.isEmpty(value) ? key : value;
    }
}
