/*
 * Stores a button's appearance and behaviour settings as plain strings, each with a getter and
 * setter and no parsing or checks. The fields are package-private, so other classes in this
 * package can also read and write them directly, without the accessors.
 */
package com.drabera.mobilemoney.model;

public class ButtonProperties {

    /**
     * No value here is converted. Colours, sizes, fonts and visibility stay as raw strings, so any
     * turning of them into Android colours, pixel sizes or visibility constants must happen in the
     * code that reads them.
     */
    String mBtnText;
    String mBtnTextColor;
    String mBtnBackGroundColor;
    /**
     * mBTnVisibility and mBtnTextVisibility are two separate fields with their own accessors, so
     * setting one leaves the other unchanged.
     */
    String mBTnVisibility;
    String mBtnActionType;
    /**
     * The web-service value is only stored as text. Nothing in this class calls it or checks its
     * form.
     */
    String mBTnWebServiceAPI;
    String mBtnNextTemplate;
    String mBtnNextTemplatePropertFileName;
    String mBtnTextSize;
    String mBtnTextFont;
    String mBtnAttributesOverride;
    String mBtnTextVisibility;
    /**
     * Accessor names keep the field prefix and its mixed casing, as in getmBTnVisibility and
     * getmBtnTextVisibility. Any code that finds these methods by exact name must use that
     * spelling.
     */
    public String getmBTnVisibility() {
        return mBTnVisibility;
    }

    public String getmBTnWebServiceAPI() {
        return mBTnWebServiceAPI;
    }

    public String getmBtnActionType() {
        return mBtnActionType;
    }

    public String getmBtnAttributesOverride() {
        return mBtnAttributesOverride;
    }

    public String getmBtnBackGroundColor() {
        return mBtnBackGroundColor;
    }

    public String getmBtnNextTemplate() {
        return mBtnNextTemplate;
    }

    public String getmBtnNextTemplatePropertFileName() {
        return mBtnNextTemplatePropertFileName;
    }

    public String getmBtnText() {
        return mBtnText;
    }

    public String getmBtnTextColor() {
        return mBtnTextColor;
    }

    public String getmBtnTextFont() {
        return mBtnTextFont;
    }

    public String getmBtnTextSize() {
        return mBtnTextSize;
    }
    public String getmBtnTextVisibility() {
        return mBtnTextVisibility;
    }

    public void setmBTnVisibility(String mBTnVisibility) {
        this.mBTnVisibility = mBTnVisibility;
    }
    public void setmBTnWebServiceAPI(String mBTnWebServiceAPI) {
        this.mBTnWebServiceAPI = mBTnWebServiceAPI;
    }
    public void setmBtnActionType(String mBtnActionType) {
        this.mBtnActionType = mBtnActionType;
    }
    public void setmBtnAttributesOverride(String mBtnAttributesOverride) {
        this.mBtnAttributesOverride = mBtnAttributesOverride;
    }
    public void setmBtnBackGroundColor(String mBtnBackGroundColor) {
        this.mBtnBackGroundColor = mBtnBackGroundColor;
    }
    public void setmBtnNextTemplate(String mBtnNextTemplate) {
        this.mBtnNextTemplate = mBtnNextTemplate;
    }

    public void setmBtnNextTemplatePropertFileName(String mBtnNextTemplatePropertFileName) {
        this.mBtnNextTemplatePropertFileName = mBtnNextTemplatePropertFileName;
    }

    public void setmBtnText(String mBtnText) {
        this.mBtnText = mBtnText;
    }

    public void setmBtnTextColor(String mBtnTextColor) {
        this.mBtnTextColor = mBtnTextColor;
    }

    public void setmBtnTextFont(String mBtnTextFont) {
        this.mBtnTextFont = mBtnTextFont;
    }

    public void setmBtnTextSize(String mBtnTextSize) {
        this.mBtnTextSize = mBtnTextSize;
    }

    public void setmBtnTextVisibility(String mBtnTextVisibility) {
        this.mBtnTextVisibility = mBtnTextVisibility;
    }
}
