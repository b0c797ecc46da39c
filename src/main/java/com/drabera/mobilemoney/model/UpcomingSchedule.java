/*
 * Models one upcoming schedule entry as Gson maps it from JSON. It holds a customer's first name,
 * contact numbers and email, a postal address, plan and lead details, account and audit fields,
 * the scheduled date, comments and status. Every value is a String with no parsing or checking,
 * and each getter or setter touches exactly one field. Keys missing from the JSON leave their
 * fields null, so callers must allow null for any of them.
 */
package com.drabera.mobilemoney.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance go through Java serialization as a whole, and every field is a
 * String.
 */
public class UpcomingSchedule implements Serializable {
    /**
     * Each SerializedName fixes the JSON key, so a field can be renamed without changing the wire
     * format. Editing an annotation's text changes which key is read or written.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("area")
    private String area;
    @SerializedName("landmark")
    private String landmark;
    /**
     * The JSON key emailId fills the field email. JSON built or read by hand must use emailId,
     * while the accessors are getEmail and setEmail.
     */
    @SerializedName("emailId")
    private String email;
    /**
     * phoneNumber and mobileNumber are separate keys and fields, and one is never copied into the
     * other.
     */
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    /**
     * Address parts are separate strings, and nothing here joins them. A caller that shows an
     * address must combine them and skip nulls itself.
     */
    @SerializedName("addressLine1")
    private String addressLine1;
    @SerializedName("addressLine2")
    private String addressLine2;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    /**
     * The key postalCode has a capital C, but the field and its accessors use postalcode.
     */
    @SerializedName("postalCode")
    private String postalcode;
    @SerializedName("opportunityType")
    private String opportunityType;
    @SerializedName("customerType")
    private String customerType;
    @SerializedName("planName")
    private String planName;
    @SerializedName("planTerm")
    private String planTerm;
    @SerializedName("leadType")
    private String leadType;
    /**
     * billingCycleDate stays whatever text the server sends, and nothing here parses it.
     */
    @SerializedName("billingCycleDate")
    private String billingCycleDate;
    @SerializedName("addressType")
    private String addressType;
    @SerializedName("buildingType")
    private String buildingType;
    @SerializedName("serviceProviderType")
    private String serviceProviderType;
    @SerializedName("extAccountId")
    private String extAccountId;
    /**
     * createdBy and modifiedBy map to the underscore fields created_by and modified_by, hence
     * getCreated_by and getModified_by.
     */
    @SerializedName("createdBy")
    private String created_by;
    @SerializedName("modifiedBy")
    private String modified_by;
    /**
     * The key scheduleDate maps to the field scheduledDate, which stays an unparsed string like
     * the other dates.
     */
    @SerializedName("scheduleDate")
    private String scheduledDate;
    @SerializedName("comments")
    private String comments;
    /**
     * status is free text, and no set of allowed values is enforced here.
     */
    @SerializedName("status")
    private String status;

    /**
     * Getters return the stored reference unchanged, including null for any key the JSON lacked.
     */
    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getArea() {
        return area;
    }

    public String getBillingCycleDate() {
        return billingCycleDate;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public String getCity() {
        return city;
    }

    public String getComments() {
        return comments;
    }

    public String getCountry() {
        return country;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getExtAccountId() {
        return extAccountId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLeadType() {
        return leadType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getModified_by() {
        return modified_by;
    }

    public String getOpportunityType() {
        return opportunityType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanTerm() {
        return planTerm;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public String getServiceProviderType() {
        return serviceProviderType;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters accept any value, null included, and overwrite the field without checks.
     */
    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBillingCycleDate(String billingCycleDate) {
        this.billingCycleDate = billingCycleDate;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtAccountId(String extAccountId) {
        this.extAccountId = extAccountId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }

    public void setOpportunityType(String opportunityType) {
        this.opportunityType = opportunityType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanTerm(String planTerm) {
        this.planTerm = planTerm;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setServiceProviderType(String serviceProviderType) {
        this.serviceProviderType = serviceProviderType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
