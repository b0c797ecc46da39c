/*
 * Keeps app settings in two private SharedPreferences files, reading or writing one key per call
 * and saving each write with commit, which writes to disk before returning. Methods for the first
 * file go through the static sharedPreferences field, which initPreferences reopens on most calls,
 * while the second group opens its file by name each time. Missing keys give fixed defaults: an
 * empty string, -1 for getLongValue, 0 for the two timestamps, false for booleans and template2
 * for the onboarding template.
 */
package com.drabera.mobilemoney.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabera.mobilemoney.application.ObayPayApplication;

/**
 * Methods down to getRecentTransactionsLastUpdate use the static field loaded from the "LorraTro"
 * file. The rest open "Lorratro_preference", so keys never cross between the two groups.
 */
public class PreferencesHelper {

	/**
	 * Shared by every method of the first group. It stays null until initPreferences runs with a
	 * non-null context, and is reassigned each time it does.
	 */
	public static SharedPreferences sharedPreferences;

	/**
	 * A null context returns null and leaves the field as it was, so the put and get methods that
	 * follow then work on whatever file the field already held.
	 */
	public static SharedPreferences initPreferences(Context context) {
		if (context == null) {
			return null;
		} else {
			sharedPreferences = context.getSharedPreferences(
					"LorraTro", Context.MODE_PRIVATE);
			return sharedPreferences;
		}
	}


	/**
	 * commit's boolean result is ignored, so a failed write is not reported to the caller.
	 */
	public static void putStringValue(Context context, String key,
			String value) {
		initPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void putLongValue(Context context, String key,
			long value) {
		initPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void putBooleanValue(Context context, String key,
			boolean value) {
		initPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBooleanValue(Context context, String key) {
		initPreferences(context);
		boolean value = sharedPreferences.getBoolean(key, false);
		return value;
	}

	/**
	 * Needs no context because it opens the file through the application instance; an absent key
	 * reads as an empty string.
	 */
	public static String getStringValue(String key) {
		initPreferences(ObayPayApplication.getInstance());
		String value = sharedPreferences.getString(key, "");
		return value;
	}
	public static long getLongValue(String key) {
		initPreferences(ObayPayApplication.getInstance());
		// -1 marks an absent key, so a stored -1 cannot be told apart from no value.
		long value = sharedPreferences.getLong(key, -1);
		return value;
	}


	/**
	 * Removes every key but the base URL in the "LorraTro" file, including both last-update timestamps. The
	 * "Lorratro_preference" file is untouched.
	 */
	public static void clearPreferences() {
		initPreferences(ObayPayApplication.instance);
		// The base URL is the device's setting, not the user's: once set, it stays (BaseUrlConfig).
		String baseUrl = sharedPreferences.getString("_base_url", null);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		if (baseUrl != null) editor.putString("_base_url", baseUrl);
		editor.commit();
	}

	public static void setBalanceLastUpdate(long timestamp) {
		// Opens the file only when the field is still null; otherwise it writes through whatever
		// instance the field already holds.
		if (sharedPreferences == null) {
			initPreferences(ObayPayApplication.instance);
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong("BalanceLastUpdate", timestamp);
		editor.commit();
	}

	public static long getBalanceLastUpdate() {
		initPreferences(ObayPayApplication.instance);
		// 0 is returned until setBalanceLastUpdate has stored a value, and again after
		// clearPreferences.
		long timestamp = sharedPreferences.getLong(
				"BalanceLastUpdate", 0);
		return timestamp;
	}

	// Recent Transactions Last Update
	public static void setRecentTransactionsLastUpdate(long timestamp) {

		// Does not open the file itself, so it relies on an earlier call having already set
		// sharedPreferences.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong("RecentTransactionsLastUpdate", timestamp);
		editor.commit();
	}

	public static long getRecentTransactionsLastUpdate() {
		initPreferences(ObayPayApplication.instance);
		long timestamp = sharedPreferences.getLong(
				"RecentTransactionsLastUpdate", 0);
		return timestamp;
	}


	// Boolean Preferences Value
	public static void putBooleanPreference(Context context, String key,
			boolean value) {

		// Needs a non-null context, since the file is opened from it directly rather than through
		// initPreferences.
		SharedPreferences myPreferences = context.getSharedPreferences(
				"Lorratro_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor myEditor = myPreferences.edit();
		myEditor.putBoolean(key, value);
		myEditor.commit();
	}

	public static boolean getBooleanPreference(Context context, String key) {

		SharedPreferences myPreferences = context.getSharedPreferences(
				"Lorratro_preference", Context.MODE_PRIVATE);
		return myPreferences.getBoolean(key, false);
	}

	// Get State list save in preferences
	public static void setStateList(Context context, String data) {
		SharedPreferences myPreferences = context.getSharedPreferences(
				"Lorratro_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor myEditor = myPreferences.edit();
		myEditor.putString("_state_list", data);
		myEditor.commit();
	}

	public static String getStateList(Context context) {
		SharedPreferences myPreferences = context.getSharedPreferences(
				"Lorratro_preference", Context.MODE_PRIVATE);
		// An empty string means no state list has been saved yet.
		return myPreferences.getString("_state_list", "");
	}

	// Get State and city list save in preferences
	public static void setStateCityList(Context context, String data) {
		SharedPreferences myPreferences = context.getSharedPreferences(
				"Lorratro_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor myEditor = myPreferences.edit();
		myEditor.putString("_state_city_list", data);
		myEditor.commit();
	}

	public static String getStateCityList(Context context) {
		SharedPreferences myPreferences = context.getSharedPreferences(
				"Lorratro_preference", Context.MODE_PRIVATE);
		return myPreferences.getString("_state_city_list", "");
	}

	public static void setOnboardTemplate(Context context, String value) {
		SharedPreferences myPreferences = context.getSharedPreferences(
				"Lorratro_preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor myEditor = myPreferences.edit();
		myEditor.putString("onboard_template", value);
		myEditor.commit();
	}

	public static String getOnboardTemplate(Context context) {
		SharedPreferences myPreferences = context.getSharedPreferences(
				"Lorratro_preference", Context.MODE_PRIVATE);
		// template2 is returned until setOnboardTemplate stores another name.
		return myPreferences.getString("onboard_template", "template2");
	}




}
