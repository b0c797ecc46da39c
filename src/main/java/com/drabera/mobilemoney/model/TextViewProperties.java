/*
 * Holds the display settings for one text view as plain values. These are the raw text and a
 * separate styled Spanned form, visibility, colour, font and size kept as strings, and strings for
 * an action type, a web service API and a next template. Each accessor reads or writes one field
 * with no parsing or checking, so callers decide the formats. Visibility is stored twice, once as
 * a String and once as a boolean, and the boolean is reached through two pairs of accessors.
 */
package com.drabera.mobilemoney.model;

import android.text.Spanned;

public class TextViewProperties {


    /**
     * Fields have package access, so other classes in this package can bypass the accessors. mText
     * and htmlText are independent, and setting one leaves the other as it was.
     */
    String mText;
    Spanned htmlText;
    String mTextParamType;
    /**
     * String form of visibility. Only getmIsTextViewVisibile and the String overload of
     * setmIsTextViewVisibile use it, and it is never linked to the boolean field below.
     */
    String mIsTextViewVisibile;
    String mTextActionType;
    String mTextWebServiceAPI;
    String mTextNextTemplatePropertFileName;
    String mTextNextTemplate;
    /**
     * mTextAttributesOverride and mIsFontAttrOverride are separate values, and neither is set from
     * the other here.
     */
    String mTextAttributesOverride;
    boolean mIsFontAttrOverride;
    /**
     * Boolean visibility, false until set. ismIsTextViewVisibile1 and ismIsTextViewVisibile both
     * return it, and setmIsTextViewVisibile1 and the boolean setmIsTextViewVisibile both write it.
     */
    boolean mIsTextViewVisibile1;
    /**
     * Colour, font and size stay as unparsed strings, and nothing here validates them.
     */
    String mTextColor;
    String mTextFont;
    String mTextSize;

    public Spanned getHtmlText() {
        return htmlText;
    }

    public void setHtmlText(Spanned htmlText) {
        this.htmlText = htmlText;
    }

    public boolean ismIsTextViewVisibile1() {
        return mIsTextViewVisibile1;
    }

    public void setmIsTextViewVisibile1(boolean mIsTextViewVisibile1) {
        this.mIsTextViewVisibile1 = mIsTextViewVisibile1;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public String getmIsTextViewVisibile() {
        return mIsTextViewVisibile;
    }

    public void setmIsTextViewVisibile(String mIsTextViewVisibile) {
        this.mIsTextViewVisibile = mIsTextViewVisibile;
    }
    public String getmTextWebServiceAPI() {
        return mTextWebServiceAPI;
    }

    public void setmTextWebServiceAPI(String mTextWebServiceAPI) {
        this.mTextWebServiceAPI = mTextWebServiceAPI;
    }

    public String getmTextActionType() {
        return mTextActionType;
    }

    public void setmTextActionType(String mTextActionType) {
        this.mTextActionType = mTextActionType;
    }

    public String getmTextNextTemplatePropertFileName() {
        return mTextNextTemplatePropertFileName;
    }

    public void setmTextNextTemplatePropertFileName(String mTextNextTemplatePropertFileName) {
        this.mTextNextTemplatePropertFileName = mTextNextTemplatePropertFileName;
    }

    public String getmTextNextTemplate() {
        return mTextNextTemplate;
    }

    public void setmTextNextTemplate(String mTextNextTemplate) {
        this.mTextNextTemplate = mTextNextTemplate;
    }

    public String getmTextParamType() {
        return mTextParamType;
    }

    public void setmTextParamType(String mTextParamType) {
        this.mTextParamType = mTextParamType;
    }

    public String getmTextAttributesOverride() {
        return mTextAttributesOverride;
    }

    public void setmTextAttributesOverride(String mTextAttributesOverride) {
        this.mTextAttributesOverride = mTextAttributesOverride;
    }

    public boolean ismIsFontAttrOverride() {
        return mIsFontAttrOverride;
    }

    public void setmIsFontAttrOverride(boolean mIsFontAttrOverride) {
        this.mIsFontAttrOverride = mIsFontAttrOverride;
    }

    /**
     * Reads the boolean field, not the String that getmIsTextViewVisibile returns.
     */
    public boolean ismIsTextViewVisibile() {
        return mIsTextViewVisibile1;
    }

    /**
     * Java picks this overload for a boolean argument and the String overload for a String
     * argument, so the two calls change different fields.
     */
    public void setmIsTextViewVisibile(boolean mIsTextViewVisibile) {
        this.mIsTextViewVisibile1 = mIsTextViewVisibile;
    }

    public String getmTextColor() {
        return mTextColor;
    }

    public void setmTextColor(String mTextColor) {
        this.mTextColor = mTextColor;
    }

    public String getmTextFont() {
        return mTextFont;
    }

    public void setmTextFont(String mTextFont) {
        this.mTextFont = mTextFont;
    }

    public String getmTextSize() {
        return mTextSize;
    }

    public void setmTextSize(String mTextSize) {
        this.mTextSize = mTextSize;
    }
}
