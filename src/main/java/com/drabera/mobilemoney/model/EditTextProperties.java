/*
 * Carries the settings for one text-entry field as unparsed strings set and read through paired
 * accessors: hint, input and keyboard type, value, text style, web-service and local data sources,
 * next property file and template, validation, and action. Visibility is held twice, as the raw
 * string and as a boolean flag. setmEdtVisibility derives the flag from the string, while
 * setVisibility changes only the flag. The two therefore agree only when the last change went
 * through setmEdtVisibility.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.utils.AppConfig;

public class EditTextProperties {
	/**
	 * The fields are package-private, so any class in the same package can read or assign them
	 * directly and skip the setters, including the flag derivation in setmEdtVisibility.
	 */
	String mEdtHintText;
	String mEdtInputType;
	String mEdtHintTextColor;
	String mEdtValue;
	String mEdtVisibility;
	String mEdtTextSize;
	String mEdtTextFont;
	String mEdtTextColor;
	String mEdtWebServiceName;
	String mEdtWebServiceData;
	String mEdtLocalData;
	String mEdtNextPropertyFile;
	String mEdtNextTemplate;
	String mEdtValidationType;
	String mEdtActionType;
	String mEdtValidationMessage;
	String mKeyBoardType;
	String  mEdtAtrOverrides;
	String mText;
	/**
	 * Derived visibility flag; it reads false until one of the two visibility setters runs,
	 * because a boolean field starts as false.
	 */
	private boolean hasVisibility;

	public String getmEdtActionType() {
		return mEdtActionType;
	}

	public String getmEdtAtrOverrides() {
		return mEdtAtrOverrides;
	}

	public String getmEdtHintText() {
		return mEdtHintText;
	}

	/**
	 * Returns what AppConfig supplied at the last setmEdtHintTextColor call, or null if that
	 * setter was never called.
	 */
	public String getmEdtHintTextColor() {
		return mEdtHintTextColor;
	}

	public String getmEdtInputType() {
		return mEdtInputType;
	}

	public String getmEdtLocalData() {
		return mEdtLocalData;
	}

	public String getmEdtNextPropertyFile() {
		return mEdtNextPropertyFile;
	}

	public String getmEdtNextTemplate() {
		return mEdtNextTemplate;
	}

	public String getmEdtTextColor() {
		return mEdtTextColor;
	}

	public String getmEdtTextFont() {
		return mEdtTextFont;
	}

	public String getmEdtTextSize() {
		return mEdtTextSize;
	}

	public String getmEdtValidationMessage() {
		return mEdtValidationMessage;
	}

	public String getmEdtValidationType() {
		return mEdtValidationType;
	}

	public String getmEdtValue() {
		return mEdtValue;
	}

	public String getmEdtVisibility() {
		return mEdtVisibility;
	}

	public String getmEdtWebServiceData() {
		return mEdtWebServiceData;
	}

	public String getmEdtWebServiceName() {
		return mEdtWebServiceName;
	}

	public String getmKeyBoardType() {
		return mKeyBoardType;
	}

	public String getmText() {
		return mText;
	}

	/**
	 * Reads the flag, not mEdtVisibility; the two can differ after setVisibility.
	 */
	public boolean hasVisibility() {
		return hasVisibility;
	}

	/**
	 * Leaves mEdtVisibility untouched, so getmEdtVisibility can still return the old text, for
	 * example "true" after setVisibility(false).
	 */
	public void setVisibility(boolean hasVisibility) {
		this.hasVisibility = hasVisibility;
	}

	public void setmEdtActionType(String mEdtActionType) {
		this.mEdtActionType = mEdtActionType;
	}

	public void setmEdtAtrOverrides(String mEdtAtrOverrides) {
		this.mEdtAtrOverrides = mEdtAtrOverrides;
	}

	public void setmEdtHintText(String mEdtHintText) {
		this.mEdtHintText = mEdtHintText;
	}

	// The hint colour always comes from the app configuration; the argument is ignored.
	public void setmEdtHintTextColor(String mEdtHintTextColor) {
		this.mEdtHintTextColor = AppConfig.getHintTextColor();
	}

	public void setmEdtInputType(String mEdtInputType) {
		this.mEdtInputType = mEdtInputType;
	}

	public void setmEdtLocalData(String mEdtLocalData) {
		this.mEdtLocalData = mEdtLocalData;
	}

	public void setmEdtNextPropertyFile(String mEdtNextPropertyFile) {
		this.mEdtNextPropertyFile = mEdtNextPropertyFile;
	}

	public void setmEdtNextTemplate(String mEdtNextTemplate) {
		this.mEdtNextTemplate = mEdtNextTemplate;
	}

	public void setmEdtTextColor(String mEdtTextColor) {
		this.mEdtTextColor = mEdtTextColor;
	}

	public void setmEdtTextFont(String mEdtTextFont) {
		this.mEdtTextFont = mEdtTextFont;
	}

	public void setmEdtTextSize(String mEdtTextSize) {
		this.mEdtTextSize = mEdtTextSize;
	}

	public void setmEdtValidationMessage(String mEdtValidationMessage) {
		this.mEdtValidationMessage = mEdtValidationMessage;
	}

	public void setmEdtValidationType(String mEdtValidationType) {
		this.mEdtValidationType = mEdtValidationType;
	}

	public void setmEdtValue(String mEdtValue) {
		this.mEdtValue = mEdtValue;
	}

	public void setmEdtVisibility(String mEdtVisibility) {
		// Boolean.parseBoolean returns true only for "true" in any letter case, so null, "1",
		// "yes" or "visible" all set the flag to false while the raw string is kept as given.
		hasVisibility = Boolean.parseBoolean(mEdtVisibility);
		this.mEdtVisibility = mEdtVisibility;
	}

	public void setmEdtWebServiceData(String mEdtWebServiceData) {
		this.mEdtWebServiceData = mEdtWebServiceData;
	}

	public void setmEdtWebServiceName(String mEdtWebServiceName) {
		this.mEdtWebServiceName = mEdtWebServiceName;
	}

	public void setmKeyBoardType(String mKeyBoardType) {
		this.mKeyBoardType = mKeyBoardType;
	}

	public void setmText(String mText) {
		this.mText = mText;
	}

}
