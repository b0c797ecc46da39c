/*
 * Represents a state entry with an id, a name and a stateID, filled by Gson and carried between
 * Android components as a Parcelable. Every field is marked @Expose, which matters only for a Gson
 * instance built to skip unexposed fields. The parcel order is name, id, stateID, which differs
 * from the declaration order, and both the parcel constructor and writeToParcel must keep it.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateItem implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("stateID")
    private String stateID;

    /**
     * Gives Gson and callers a way to create an empty instance whose fields stay null until they
     * are set.
     */
    public StateItem() {
    }

    /**
     * readValue returns null where writeValue wrote a null, so fields that were unset survive the
     * round trip as null.
     */
    protected StateItem(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        id = (String) in.readValue(String.class.getClassLoader());
        stateID=(String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<StateItem> CREATOR = new Creator<StateItem>() {
        @Override
        public StateItem createFromParcel(Parcel in) {
            return new StateItem(in);
        }

        @Override
        public StateItem[] newArray(int size) {
            return new StateItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStateID() {
        return stateID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStateID(String stateID) {
        this.stateID = stateID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(name);
        dest.writeValue(id);
        dest.writeValue(stateID);
    }
}
