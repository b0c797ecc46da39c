/*
 * Holds one entity's collection details: its id, name, mobile number, two address lines, total
 * outstanding amount and purchase orders. Gson maps them from JSON keys that start with a capital
 * letter. The constructor instead rebuilds the same values from an Android Parcel.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;

import com.drabera.mobilemoney.payment.ResponseCallback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionDetail implements ResponseCallback {

    /**
     * Gson matches these key names with case sensitivity, so "EntityId" in the annotation must
     * match the JSON exactly. Renaming a field does not change its key; changing the annotation
     * does.
     */
    @SerializedName("EntityId")
    private String entityId;
    @SerializedName("EntityName")
    private String entityName;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("RegisteredAddress1")
    private String address1;
    @SerializedName("RegisteredAddress2")
    private String address2;
    /**
     * The total outstanding amount stays text as received, so any arithmetic on it needs the
     * caller to parse it first.
     */
    @SerializedName("TotalOutStandingAmount")
    private String totalOutStandings;
    @SerializedName("PurchaseOrderList")
    private List<PurchaseOrder> purchaseOrderList;

    /**
     * Reads six strings in field order, from entityId through totalOutStandings, and then the
     * purchase orders using PurchaseOrder.CREATOR. Whatever writes the Parcel must use the same
     * order and types. Otherwise every later field receives a shifted value, for example address1
     * would end up holding the mobile number.
     */
    protected CollectionDetail(Parcel in) {
        entityId = in.readString();
        entityName = in.readString();
        mobileNumber = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        totalOutStandings = in.readString();
        // createTypedArrayList returns null when the Parcel holds a null list marker, so
        // purchaseOrderList can be null here.
        purchaseOrderList = in.createTypedArrayList(PurchaseOrder.CREATOR);
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public List<PurchaseOrder> getPurchaseOrderList() {
        return purchaseOrderList;
    }

    public String getTotalOutStandings() {
        return totalOutStandings;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPurchaseOrderList(List<PurchaseOrder> purchaseOrderList) {
        this.purchaseOrderList = purchaseOrderList;
    }

    public void setTotalOutStandings(String totalOutStandings) {
        this.totalOutStandings = totalOutStandings;
    }
}
