/*
 * Holds month-to-date and daily lead counts for one lead type, kept as strings; it is filled by
 * Gson and is usable as a ResponseCallback result.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class LeadSummary implements ResponseCallback {

    /**
     * The JSON keys differ from the field names: "mtdCount" fills month and "dailyCount" fills
     * today.
     */
    @SerializedName("mtdCount")
    private String month;
    @SerializedName("dailyCount")
    private String today;
    @SerializedName("type")
    private String leadType;

    public String getLeadType() {
        return leadType;
    }

    public String getMonth() {
        return month;
    }

    public String getToday() {
        return today;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setToday(String today) {
        this.today = today;
    }
}
