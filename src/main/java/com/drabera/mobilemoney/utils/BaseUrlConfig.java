/*
 * Reads and stores the web service base URL under one preference key, using a fixed default when
 * nothing is stored. hasBaseUrl reports whether a stored value exists, and isEnabled returns a
 * constant false.
 */
package com.drabera.mobilemoney.utils;

import android.content.Context;
import android.text.TextUtils;

public class BaseUrlConfig {
    private static final String BASE_URL = "_base_url";

    private static final boolean ENABLE_FOR_DEBUGGING = false;

    public static String getBaseUrl(){
        String url = PreferencesHelper.getStringValue(BASE_URL);
        return TextUtils.isEmpty(url) ? "https://api.example/ExternalWS/ExternalWebServiceV1" : url;
    }

    public static void setBaseUrl(Context context, String baseUrl){
        // Empty or null input is ignored, so this method cannot clear a stored URL.
        if(!TextUtils.isEmpty(baseUrl)) PreferencesHelper.putStringValue(context, BASE_URL, baseUrl);
    }

    public static boolean isEnabled(){
        return ENABLE_FOR_DEBUGGING;
    }

    public static boolean hasBaseUrl(){
        return !TextUtils.isEmpty(PreferencesHelper.getStringValue(BASE_URL));
    }
}
