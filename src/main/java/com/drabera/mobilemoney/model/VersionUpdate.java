/*
 * Holds the title, message and update flag of a version update notice, each mapped by Gson under a
 * key of the same name.
 */
package com.drabera.mobilemoney.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class represents getting of version update.
 *
 */
public class VersionUpdate  {

    /**
     * Expose only matters when the Gson instance is built to exclude fields without it. Otherwise
     * all three fields are mapped anyway.
     */
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("updateFlag")
    private String updateFlag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }
}
