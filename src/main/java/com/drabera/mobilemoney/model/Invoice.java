/*
 * Describes one invoice with an id, total amount, date, status and external reference number, all
 * kept as strings. Gson fills it from JSON, and it crosses Android component boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same five-field order, and
 * CREATOR connects the constructor to the Parcelable machinery.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Invoice implements Parcelable {

    /**
     * Reads id, totalAmount, date, status and extRefNum in exactly the order writeToParcel writes
     * them; reordering either side would silently shift values into the wrong fields.
     */
    protected Invoice(Parcel in) {
        id = in.readString();
        totalAmount = in.readString();
        date = in.readString();
        status = in.readString();
        extRefNum = in.readString();
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("id")
    private String id;

    /**
     * The JSON key is "totalAmt" rather than the field name, so a response that uses "totalAmount"
     * would leave this field null.
     */
    @SerializedName("totalAmt")
    private String totalAmount;

    @SerializedName("date")
    private String date;

    @SerializedName("status")
    private String status;

    @SerializedName("extRefNum")
    private String extRefNum;

    public String getDate() {
        return date;
    }

    public String getExtRefNum() {
        return extRefNum;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExtRefNum(String extRefNum) {
        this.extRefNum = extRefNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(totalAmount);
        parcel.writeString(date);
        parcel.writeString(status);
        parcel.writeString(extRefNum);
    }
}
