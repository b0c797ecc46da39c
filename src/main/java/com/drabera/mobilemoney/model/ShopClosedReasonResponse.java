/*
 * Wraps the list of shop-closed reasons, read by Gson from the "shopClosedReasons" key or passed
 * in directly, and usable as a ResponseCallback.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopClosedReasonResponse implements ResponseCallback {
    @SerializedName("shopClosedReasons")
    public List<String> reasonList;

    public ShopClosedReasonResponse(List<String> reasonList) {
        this.reasonList = reasonList;
    }
}
