package com.drabera.mobilemoney.model;

/**
 * The signed-in user's row of the login_user_information table. Every value is kept as text, as
 * the table stores it.
 */
public class LoginUserInformation {

    private String firstName = "";
    private String lastName = "";
    private String phoneNumber = "";
    private String isActivated = "";
    private String updatedTime = "";
    private String profileId = "";
    private String profilePath = "";
    private String language = "";

    public String getFirstName() {
        return firstName;
    }

    public String getIsActivated() {
        return isActivated;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsActivated(String isActivated) {
        this.isActivated = isActivated;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
