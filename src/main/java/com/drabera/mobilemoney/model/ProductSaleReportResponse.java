/*
 * Models a sales report reply: the date, beats, outlets visited, productive calls, total sale
 * value and a list of per-category sales, filled by Gson from the JSON keys on each field. It
 * implements ResponseCallback so it can be passed where that type is expected. It is Parcelable so
 * it can move between Android components. The parcel carries the five scalar fields in the order
 * date, beats, outlets visited, productive calls, sale value.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabera.mobilemoney.payment.ResponseCallback;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductSaleReportResponse implements ResponseCallback, Parcelable {

    @SerializedName("date")
    private String date;
    @SerializedName("beats")
    private String beats;
    /**
     * The counts are held as long and the sale value as a double, so Gson fails to parse
     * non-numeric text under these keys instead of storing it.
     */
    @SerializedName("totalOutletVisited")
    private long totalOutletVisited;
    @SerializedName("productiveCall")
    private long productiveCall;
    @SerializedName("saleValue")
    private double saleValue;
    /**
     * The per-category breakdown is a list of CategorySale that Gson builds from the
     * "categoryWiseSaleSummary" array.
     */
    @SerializedName("categoryWiseSaleSummary")
    private ArrayList<CategorySale> categorySaleArrayList;

    /**
     * Each read must match the type and position of the matching write: two readString calls, then
     * readLong twice for the counts, then readDouble for the sale value.
     */
    protected ProductSaleReportResponse(Parcel in) {
        date = in.readString();
        beats = in.readString();
        totalOutletVisited = in.readLong();
        productiveCall = in.readLong();
        saleValue = in.readDouble();
    }

    public static final Creator<ProductSaleReportResponse> CREATOR = new Creator<ProductSaleReportResponse>() {
        @Override
        public ProductSaleReportResponse createFromParcel(Parcel in) {
            return new ProductSaleReportResponse(in);
        }

        @Override
        public ProductSaleReportResponse[] newArray(int size) {
            return new ProductSaleReportResponse[size];
        }
    };

    public String getBeats() {
        return beats;
    }

    public ArrayList<CategorySale> getCategorySaleArrayList() {
        return categorySaleArrayList;
    }

    public String getDate() {
        return date;
    }

    public long getProductiveCall() {
        return productiveCall;
    }

    public double getSaleValue() {
        return saleValue;
    }

    public long getTotalOutletVisited() {
        return totalOutletVisited;
    }

    public void setBeats(String beats) {
        this.beats = beats;
    }

    public void setCategorySaleArrayList(ArrayList<CategorySale> categorySaleArrayList) {
        this.categorySaleArrayList = categorySaleArrayList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setProductiveCall(long productiveCall) {
        this.productiveCall = productiveCall;
    }

    public void setSaleValue(double saleValue) {
        this.saleValue = saleValue;
    }

    public void setTotalOutletVisited(long totalOutletVisited) {
        this.totalOutletVisited = totalOutletVisited;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(date);
        parcel.writeString(beats);
        parcel.writeLong(totalOutletVisited);
        parcel.writeLong(productiveCall);
        parcel.writeDouble(saleValue);
    }
}
