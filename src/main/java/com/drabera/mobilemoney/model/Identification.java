/*
 * Holds an identification type and value, mapped by Gson from the JSON keys "type" and "value",
 * and passed between Android components as a Parcelable. writeToParcel writes typeId and then
 * value. CREATOR rebuilds the object through the Parcel constructor, which reads them back in the
 * same order.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Identification implements Parcelable {

    @SerializedName("type")
    String typeId;

    @SerializedName("value")
    String value;

    public Identification(String typeId, String value) {
        this.typeId = typeId;
        this.value = value;
    }

    /**
     * Parcel fields are read by position, so a new field must be written and read at the same
     * position on both sides, or every later value lands in the wrong field.
     */
    protected Identification(Parcel in) {
        typeId = in.readString();
        value = in.readString();
    }

    public static final Creator<Identification> CREATOR = new Creator<Identification>() {
        @Override
        public Identification createFromParcel(Parcel in) {
            return new Identification(in);
        }

        @Override
        public Identification[] newArray(int size) {
            return new Identification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(typeId);
        parcel.writeString(value);
    }
}
