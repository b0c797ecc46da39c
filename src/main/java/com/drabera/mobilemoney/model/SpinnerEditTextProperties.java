/*
 * Holds display and behaviour settings for a spinner-backed edit field, such as value, hint, font,
 * size, colors, validation, input type, action, next template and data source. All values are
 * package-private Strings with no defaults, so any setting never assigned reads as null. Several
 * settings have two accessor pairs that share one field, so whichever setter is called last wins.
 * Hint text color is the one setting not stored as given: setmEdtHintTextColor replaces its
 * argument with the value from AppConfig.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.utils.AppConfig;

public class SpinnerEditTextProperties {

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without going through the setters.
     */
    String mSpinerEdtValue;
    String mSpinnerEdtHintText;
    String mSpinnerEdtHintTextColor;
    String mSpinnerEdtTextFont;
    String mSpinnerEdtTextSize;
    String mSpinnerEdtTextColor;
    String mSpinnerEdtValidationMessage;
    String mSpinnerEdtValidationType;
    String mSpinnerEdtInputType;
    String mSpinnerActionType;
    String mSipnnerNextTemplate;
    String mDataFromWebService;
    String mDataWebServiceName;

    /**
     * Returns mDataFormPropery, a field declared further down; it is separate from
     * mDataFromWebService, and each has its own setter.
     */
    public String getmDataFormPropery() {
        return mDataFormPropery;
    }

    public String getmDataFromWebService() {
        return mDataFromWebService;
    }

    public String getmDataWebServiceName() {
        return mDataWebServiceName;
    }

    /**
     * Reads the same field as getmSpinnerEdtHintText; every getmEdt* getter returns the same field
     * as its getmSpinnerEdt* counterpart.
     */
    public String getmEdtHintText() {
        return mSpinnerEdtHintText;
    }

    public String getmEdtHintTextColor() {
        return mSpinnerEdtHintTextColor;
    }

    public String getmEdtInputType() {
        return mSpinnerEdtInputType;
    }

    public String getmEdtTextColor() {
        return mSpinnerEdtTextColor;
    }

    public String getmEdtTextFont() {
        return mSpinnerEdtTextFont;
    }

    public String getmEdtTextSize() {
        return mSpinnerEdtTextSize;
    }

    public String getmEdtValidationMessage() {
        return mSpinnerEdtValidationMessage;
    }

    public String getmEdtValidationType() {
        return mSpinnerEdtValidationType;
    }

    /**
     * Kept apart from mSpinnerNextTemplatePropertyFile, which has its own accessors at the end of
     * the class; setting one does not change the other.
     */
    public String getmSipnnerNextTemplate() {
        return mSipnnerNextTemplate;
    }

    public void setmSipnnerNextTemplate(String mSipnnerNextTemplate) {
        this.mSipnnerNextTemplate = mSipnnerNextTemplate;
    }

    public String getmSpinerEdtValue() {
        return mSpinerEdtValue;
    }

    public void setmSpinerEdtValue(String mSpinerEdtValue) {
        this.mSpinerEdtValue = mSpinerEdtValue;
    }

    public String getmSpinnerActionType() {
        return mSpinnerActionType;
    }

    public void setmSpinnerActionType(String mSpinnerActionType) {
        this.mSpinnerActionType = mSpinnerActionType;
    }

    public String getmSpinnerEdtHintText() {
        return mSpinnerEdtHintText;
    }

    public void setmSpinnerEdtHintText(String mSpinnerEdtHintText) {
        this.mSpinnerEdtHintText = mSpinnerEdtHintText;
    }

    public String getmSpinnerEdtHintTextColor() {
        return mSpinnerEdtHintTextColor;
    }

    /**
     * Stores the color as given, but a later call to setmEdtHintTextColor overwrites it with the
     * AppConfig value; calling them in the reverse order keeps this one.
     */
    public void setmSpinnerEdtHintTextColor(String mSpinnerEdtHintTextColor) {
        this.mSpinnerEdtHintTextColor = mSpinnerEdtHintTextColor;
    }

    public String getmSpinnerEdtInputType() {
        return mSpinnerEdtInputType;
    }

    public void setmSpinnerEdtInputType(String mSpinnerEdtInputType) {
        this.mSpinnerEdtInputType = mSpinnerEdtInputType;
    }

    public String getmSpinnerEdtTextColor() {
        return mSpinnerEdtTextColor;
    }

    public void setmSpinnerEdtTextColor(String mSpinnerEdtTextColor) {
        this.mSpinnerEdtTextColor = mSpinnerEdtTextColor;
    }

    public String getmSpinnerEdtTextFont() {
        return mSpinnerEdtTextFont;
    }

    public void setmSpinnerEdtTextFont(String mSpinnerEdtTextFont) {
        this.mSpinnerEdtTextFont = mSpinnerEdtTextFont;
    }

    public String getmSpinnerEdtTextSize() {
        return mSpinnerEdtTextSize;
    }

    public void setmSpinnerEdtTextSize(String mSpinnerEdtTextSize) {
        this.mSpinnerEdtTextSize = mSpinnerEdtTextSize;
    }

    public String getmSpinnerEdtValidationMessage() {
        return mSpinnerEdtValidationMessage;
    }

    public void setmSpinnerEdtValidationMessage(String mSpinnerEdtValidationMessage) {
        this.mSpinnerEdtValidationMessage = mSpinnerEdtValidationMessage;
    }

    public String getmSpinnerEdtValidationType() {
        return mSpinnerEdtValidationType;
    }

    public void setmSpinnerEdtValidationType(String mSpinnerEdtValidationType) {
        this.mSpinnerEdtValidationType = mSpinnerEdtValidationType;
    }

    /**
     * Declared among the methods rather than with the other fields; its position has no effect in
     * Java, and it starts null like the rest.
     */
    String mDataFormPropery;

    public void setmDataFormPropery(String mDataFormPropery) {

        this.mDataFormPropery = mDataFormPropery;
    }
    public void setmDataWebServiceName(String mDataWebServiceName) {

        this.mDataWebServiceName = mDataWebServiceName;
    }
    public void setmDataFromWebService(String mDataFromWebService) {
        this.mDataFromWebService=mDataFromWebService;
    }
    /**
     * The setmEdt* setters write the same fields as the setmSpinnerEdt* ones, so mixing the two
     * families for one setting keeps only the last value written.
     */
    public void setmEdtHintText(String hintText) {
        this.mSpinnerEdtHintText = hintText;
    }

    // The given color is ignored; the configured hint text color is used instead.
    public void setmEdtHintTextColor(String hintTextColor) {
        this.mSpinnerEdtHintTextColor = AppConfig.getHintTextColor();
    }
    public void setmEdtInputType(String mInputType) {
        this.mSpinnerEdtInputType = mInputType;

    }
    public void setmEdtTextColor(String textColor) {
        this.mSpinnerEdtTextColor=textColor;
    }

    public void setmEdtTextFont(String textFont) {
        this.mSpinnerEdtTextFont= textFont;
    }

    public void setmEdtTextSize(String textSize) {
        this.mSpinnerEdtTextSize= textSize;
    }

    public void setmEdtValidationMessage(String mValidationMessage) {
        this.mSpinnerEdtValidationMessage = mValidationMessage;
    }

    public void setmEdtValidationType(String mValidationType) {
        this.mSpinnerEdtValidationType = mValidationType;
    }
    public String getmSpinnerNextTemplatePropertyFile() {
        return mSpinnerNextTemplatePropertyFile;
    }

    public void setmSpinnerNextTemplatePropertyFile(String mSpinnerNextTemplatePropertyFile) {
        this.mSpinnerNextTemplatePropertyFile = mSpinnerNextTemplatePropertyFile;
    }

    String mSpinnerNextTemplatePropertyFile;
}
