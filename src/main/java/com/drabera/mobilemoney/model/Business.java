/*
 * Holds a customer's business terms and makes them Parcelable, so they can travel inside an
 * Android Parcel, for example nested in Customer. The Parcel constructor reads creditPeriod,
 * lineOfBusiness and priceLevel in the same order writeToParcel writes them. A new field must be
 * added at the same position in both methods.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Business implements Parcelable {

    @SerializedName("creditPeriod")
    private int creditPeriod;
    @SerializedName("lineOfBusiness")
    private String lineOfBusiness;
    @SerializedName("priceLevel")
    private String priceLevel;

    /**
     * Lets Gson or other code create an empty instance and fill it through the setters.
     * creditPeriod stays 0 until it is set.
     */
    public Business() {
    }

    protected Business(Parcel in) {
        creditPeriod = in.readInt();
        lineOfBusiness = in.readString();
        priceLevel = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Business objects, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<Business> CREATOR = new Creator<Business>() {
        @Override
        public Business createFromParcel(Parcel in) {
            return new Business(in);
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public int getCreditPeriod() {
        return creditPeriod;
    }

    public String getLineOfBusiness() {
        return lineOfBusiness;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    public void setCreditPeriod(int creditPeriod) {
        this.creditPeriod = creditPeriod;
    }

    public void setLineOfBusiness(String lineOfBusiness) {
        this.lineOfBusiness = lineOfBusiness;
    }

    public void setPriceLevel(String priceLevel) {
        this.priceLevel = priceLevel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(creditPeriod);
        dest.writeString(lineOfBusiness);
        dest.writeString(priceLevel);
    }
}
