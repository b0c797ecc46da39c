/*
 * Customer record that Gson fills from JSON. It is also Parcelable, so a customer can be passed
 * between Android components and rebuilt on the other side. Besides its own text and number
 * fields, it nests Business, GeoLocation and Identification, and each of these is parceled in
 * turn. The Parcel constructor and writeToParcel must handle the fields in exactly the same order
 * and with the same types.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabera.mobilemoney.payment.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class Customer implements Parcelable, ResponseCallback {

    /**
     * Lists the four status values as string constants. The status field itself is a free string,
     * and setStatus accepts any value, not only these four.
     */
    public interface STATUS {
        String INITIATED = "INITIATED";
        String APPROVED = "APPROVED";
        String REJECTED = "REJECTED";
        String ACTIVE = "ACTIVE";
    }

    /**
     * customerId is an int that stays 0 until it is set, including when Gson finds no "customerId"
     * key.
     */
    @SerializedName("customerId")
    private int customerId;
    @SerializedName("businessName")
    private String businessName;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("email")
    private String email;
    /**
     * PANNumber and GSTIN keep upper-case names, and their annotations give the JSON keys
     * "PANNumber" and "GSTIN" exactly.
     */
    @SerializedName("PANNumber")
    private String PANNumber;
    @SerializedName("GSTIN")
    private String GSTIN;
    @SerializedName("address")
    private String address;
    @SerializedName("addressLine2")
    private String addressLine2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    /**
     * zipCode is stored as a number. It reads 0 when the key is missing or the value was never
     * set.
     */
    @SerializedName("zipCode")
    private long zipCode;
    @SerializedName("photo")
    private String photo;
    @SerializedName("createdOn")
    private String createdOn;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("creatorId")
    private String creatorId;
    /**
     * The JSON key "creatorMob" maps to creatorMobile. The annotation, not the field name, decides
     * the key Gson reads and writes.
     */
    @SerializedName("creatorMob")
    private String creatorMobile;
    @SerializedName("category")
    private String category;
    @SerializedName("status")
    private String status;
    /**
     * The three nested objects are written and read as Parcelables. Each stays null if its key is
     * absent from the JSON.
     */
    @SerializedName("business")
    private Business business;
    @SerializedName("geoLocation")
    private GeoLocation geoLocation;
    @SerializedName("identification")
    private Identification identification;

    /**
     * No-arg constructor for Gson, or for code that builds a customer through the setters.
     */
    public Customer() {
    }

    /**
     * Reads, in order, customerId as an int, nine strings, zipCode as a long, seven more strings,
     * and then the three nested objects. If writeToParcel gained a string after state and this
     * constructor did not, zipCode would take that string's bytes as a long and every later field
     * would shift.
     */
    protected Customer(Parcel in) {
        customerId = in.readInt();
        businessName = in.readString();
        mobileNumber = in.readString();
        email = in.readString();
        PANNumber = in.readString();
        GSTIN = in.readString();
        address = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        // Must stay readLong to match writeLong. A readInt here would consume only half of the
        // value and misalign every field after it.
        zipCode = in.readLong();
        photo = in.readString();
        createdOn = in.readString();
        createdBy = in.readString();
        creatorId = in.readString();
        creatorMobile = in.readString();
        category = in.readString();
        status = in.readString();
        // Each nested object is rebuilt with its own class's loader. readParcelable returns null
        // when null was written, so these three can come back null.
        business = in.readParcelable(Business.class.getClassLoader());
        geoLocation = in.readParcelable(GeoLocation.class.getClassLoader());
        identification = in.readParcelable(Identification.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild customers, and arrays of customers, from a
     * Parcel.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field, nested ones included, holds a file descriptor.
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public Business getBusiness() {
        return business;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorMobile() {
        return creatorMobile;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getGSTIN() {
        return GSTIN;
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public Identification getIdentification() {
        return identification;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPANNumber() {
        return PANNumber;
    }

    public String getPhoto() {
        return photo;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public long getZipCode() {
        return zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorMobile(String creatorMobile) {
        this.creatorMobile = creatorMobile;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGSTIN(String GSTIN) {
        this.GSTIN = GSTIN;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPANNumber(String PANNumber) {
        this.PANNumber = PANNumber;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setZipCode(long zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them, so any change here
     * needs the same change there. writeParcelable records a null marker for a missing nested
     * object and passes flags on to each nested writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(customerId);
        dest.writeString(businessName);
        dest.writeString(mobileNumber);
        dest.writeString(email);
        dest.writeString(PANNumber);
        dest.writeString(GSTIN);
        dest.writeString(address);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeLong(zipCode);
        dest.writeString(photo);
        dest.writeString(createdOn);
        dest.writeString(createdBy);
        dest.writeString(creatorId);
        dest.writeString(creatorMobile);
        dest.writeString(category);
        dest.writeString(status);
        dest.writeParcelable(business, flags);
        dest.writeParcelable(geoLocation, flags);
        dest.writeParcelable(identification, flags);
    }
}
