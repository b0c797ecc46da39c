/*
 * Plain holder for one agent's details and three flags. Text fields are stored exactly as given.
 * The collection and sale flags arrive as strings and are turned into booleans by their setters,
 * while checkedIn is set directly as a boolean.
 */
package com.drabera.mobilemoney.model;

import android.text.TextUtils;

public class Agent {

    private String name;
    private String id;
    private String address;
    private String type;
    private String hasGSTN;
    private String externalCustomerId;
    private String entityShortName;
    /**
     * collection, sale and checkedIn start as false and stay false until a setter changes them.
     */
    private boolean collection;
    private boolean sale;
    private boolean checkedIn;

    public String getAddress() {
        return address;
    }

    public String getEntityShortName() {
        return entityShortName;
    }

    public String getExternalCustomerId() {
        return externalCustomerId;
    }

    /**
     * hasGSTN is returned as the raw string, not turned into a boolean the way collection and sale
     * are.
     */
    public String getHasGSTN() {
        return hasGSTN;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean hasCollection() {
        return collection;
    }

    public boolean hasSale() {
        return sale;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    /**
     * The flag becomes true only for the text "true" in any letter case, such as "TRUE" or "True".
     * Null, "", "yes" and "1" all give false. The isEmpty check deals with null and empty input
     * before the comparison runs.
     */
    public void setCollection(String isCollection) {
        this.collection = !TextUtils.isEmpty(isCollection) && "true".equalsIgnoreCase(isCollection);
    }

    public void setEntityShortName(String entityShortName) {
        this.entityShortName = entityShortName;
    }

    public void setExternalCustomerId(String externalCustomerId) {
        this.externalCustomerId = externalCustomerId;
    }

    public void setHasGSTN(String hasGSTN) {
        this.hasGSTN = hasGSTN;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses the same rule as setCollection: only "true", in any case, sets the flag.
     */
    public void setSale(String isSale) {
        this.sale = !TextUtils.isEmpty(isSale) && "true".equalsIgnoreCase(isSale);
    }

    public void setType(String type) {
        this.type = type;
    }
}
