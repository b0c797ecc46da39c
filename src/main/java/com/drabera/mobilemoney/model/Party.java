package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A billing or shipping party of the checked-in retailer, read by Gson from the "billingParty" and
 * "shippingParty" arrays of the check-in reply. Like CheckInResponse, readers use the fields
 * directly. Parcelable so the lists can travel in a Bundle to the order screen.
 */
public class Party implements Parcelable {

    @SerializedName("entityID")
    public String entityID;

    @SerializedName("name")
    public String name;

    public Party() {
    }

    /**
     * Reads entityID, then name, the order writeToParcel writes them.
     */
    protected Party(Parcel in) {
        entityID = in.readString();
        name = in.readString();
    }

    public static final Creator<Party> CREATOR = new Creator<Party>() {
        @Override
        public Party createFromParcel(Parcel in) {
            return new Party(in);
        }

        @Override
        public Party[] newArray(int size) {
            return new Party[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityID);
        dest.writeString(name);
    }
}
