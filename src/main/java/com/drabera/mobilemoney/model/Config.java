/*
 * Read-only app settings filled by Gson: the names of menu features to hide, and two display
 * flags. The hidden-menu list comes from the "hideMenu" key, and both flags default to false when
 * their keys are absent.
 */
package com.drabera.mobilemoney.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {

    @SerializedName("hideMenu")
    private List<String> disabledFeatures;

    @SerializedName("hideBatchNumber")
    private boolean hideBatchNumber;

    @SerializedName("showSchemeList")
    private boolean showSchemeList;

    public List<String> getDisabledFeatures() {
        return disabledFeatures;
    }

    public boolean isHideBatchNumber() {
        return hideBatchNumber;
    }

    public boolean showSchemeList() {
        return showSchemeList;
    }
}
