/*
 * Models a lead as a Gson-mapped object that also serves as a ResponseCallback result. It holds
 * contact details, lead, opportunity and customer types, a postal address with coordinates, a
 * service provider and entity, plan, status, comments, and billing and schedule dates. Most fields
 * take JSON keys identical to their names, but a few are renamed. Hashing depends on the numeric
 * id alone, which starts at -1 until a value arrives from JSON or setId.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class LeadUser implements ResponseCallback {

    @SerializedName("id")
    private int id = -1;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("leadType")
    private String leadType;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("opportunityType")
    private String opportunityType;

    @SerializedName("customerType")
    private String customerType;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The JSON key "emailId" fills email.
     */
    @SerializedName("emailId")
    private String email;

    @SerializedName("addressType")
    private String addressType = "";

    @SerializedName("addressLine1")
    private String addressLine1;

    @SerializedName("addressLine2")
    private String addressLine2;

    @SerializedName("buildingType")
    private String buildingType;

    /**
     * The JSON key "landmark" in lower case fills landMark.
     */
    @SerializedName("landmark")
    private String landMark;

    @SerializedName("country")
    private String country;

    @SerializedName("area")
    private String area;

    @SerializedName("state")
    private String state;

    @SerializedName("district")
    private String district;

    @SerializedName("city")
    private String city;

    @SerializedName("postalCode")
    private String postalCode;

    /**
     * Primitive doubles, so a missing "latitude" or "longitude" key leaves 0.0 rather than null,
     * and 0.0 cannot be told apart from a real zero coordinate.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("serviceProviderType")
    private String serviceProviderType;

    @SerializedName("entityId")
    private String entityId;

    @SerializedName("planName")
    private String planName;

    @SerializedName("planTerm")
    private String planTerm;

    @SerializedName("status")
    private String status;

    @SerializedName("comments")
    private String comments;

    @SerializedName("billingCycleDate")
    private String billingCycleDate;

    /**
     * The JSON key "scheduleDate" fills scheduledDate.
     */
    @SerializedName("scheduleDate")
    private String scheduledDate;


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

    public String getCustomerType() {
        return customerType;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLandMark() {
        return landMark;
    }

    public String getLastName() {
        return lastName;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLeadType() {
        return leadType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobileNumber() {
        return mobileNumber;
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

    public String getPostalCode() {
        return postalCode;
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

    @Override
    public int hashCode() {
        return id;
    }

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

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Changing the id also changes hashCode, so a lead already stored in a hash-based set or map
     * should be removed before the change and re-added after it, or later lookups will miss it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLandMark(String landMark) {
        this.landMark = landMark;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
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

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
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
