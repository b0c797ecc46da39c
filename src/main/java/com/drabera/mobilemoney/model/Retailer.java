/*
 * Maps one retailer record from JSON through Gson into public fields, and implements
 * ResponseCallback so it fits where that type is expected. Some keys land in fields with different
 * names: categoryName reads "AssociateFirstName1" and gstNumber reads "RegisteredAddress3".
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class Retailer implements ResponseCallback {

    @SerializedName("EntityId")
    public String id;
    @SerializedName("AssociateFirstName1")
    public String categoryName;
    @SerializedName("BusinessName")
    public String name;
    @SerializedName("MobileNumber")
    public String mobileNumber;
    @SerializedName("RegisteredAddress1")
    public String address1;
    @SerializedName("RegisteredAddress2")
    public String address2;
    @SerializedName("RegisteredAddress3")
    public String gstNumber;
    @SerializedName("GeoCoordinate")
    public String geoCoordinates;
    @SerializedName("RouteName")
    public String routeName;
    @SerializedName("IdType")
    public String idType;
    @SerializedName("IdValue")
    public String idValue;
}
