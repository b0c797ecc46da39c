package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's tagged position, sent and read under the JSON keys "lat" and "lng", and carried in a
 * Parcel inside Customer.
 */
public class GeoLocation implements Parcelable {

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    public GeoLocation() {
    }

    /**
     * Reads lat, then lng, the order writeToParcel writes them.
     */
    protected GeoLocation(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public static final Creator<GeoLocation> CREATOR = new Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel in) {
            return new GeoLocation(in);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}
