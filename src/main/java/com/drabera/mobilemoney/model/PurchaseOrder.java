/*
 * Represents one purchase order row (invoice number, order number, outstanding amount and date),
 * bound by Gson to capitalised JSON keys and passed between Android components as a Parcelable.
 * Every value, the outstanding amount included, is a String kept as received. Its only declared
 * constructor reads a parcel, so instances come from Gson or from CREATOR.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchaseOrder implements Parcelable {

    @SerializedName("InvoiceNo")
    private String invoiceNumber;
    @SerializedName("OrderNo")
    private String orderNumber;
    @SerializedName("TotalOutStanding")
    private String outstandingAmount;
    @SerializedName("Date")
    private String date;

    /**
     * Reads the four strings in the order writeToParcel writes them, so both methods must change
     * together.
     */
    protected PurchaseOrder(Parcel in) {
        invoiceNumber = in.readString();
        orderNumber = in.readString();
        outstandingAmount = in.readString();
        date = in.readString();
    }

    public static final Creator<PurchaseOrder> CREATOR = new Creator<PurchaseOrder>() {
        @Override
        public PurchaseOrder createFromParcel(Parcel in) {
            return new PurchaseOrder(in);
        }

        @Override
        public PurchaseOrder[] newArray(int size) {
            return new PurchaseOrder[size];
        }
    };

    public String getDate() {
        return date;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOutstandingAmount() {
        return outstandingAmount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOutstandingAmount(String outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores the flags argument; each field is written as a plain string, and a null field is
     * written as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(invoiceNumber);
        parcel.writeString(orderNumber);
        parcel.writeString(outstandingAmount);
        parcel.writeString(date);
    }
}
