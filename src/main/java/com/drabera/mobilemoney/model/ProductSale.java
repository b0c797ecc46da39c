/*
 * Carries one product sale entry (product name, batch number, day and month), both from JSON
 * through Gson and between Android components as a Parcelable. The parcel is written and read in
 * one fixed order: name, batch number, day, month. A field added to one side must be added at the
 * same place on the other, or later strings shift into the wrong fields.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductSale implements Parcelable {

    @SerializedName("productName")
    private String productName;
    @SerializedName("day")
    private String day;
    @SerializedName("month")
    private String month;
    @SerializedName("bno")
    private String batchNumber;

    // The batch number is stored here; it can also be set through setBatchNumber.
    public ProductSale(String productName, String batchNumber, String day, String month) {
        this.productName = productName;
        this.batchNumber = batchNumber;
        this.day = day;
        this.month = month;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either method
     * alone breaks every restored object.
     */
    protected ProductSale(Parcel in) {
        this.productName = in.readString();
        this.batchNumber=in.readString();
        this.day = in.readString();
        this.month = in.readString();
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Lets Android rebuild instances from a parcel through the protected constructor.
     */
    public static final Creator<ProductSale> CREATOR = new Creator<ProductSale>() {
        @Override
        public ProductSale createFromParcel(Parcel in) {
            return new ProductSale(in);
        }

        @Override
        public ProductSale[] newArray(int size) {
            return new ProductSale[size];
        }
    };

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(productName);
        parcel.writeString(batchNumber);
        parcel.writeString(day);
        parcel.writeString(month);
    }
}
