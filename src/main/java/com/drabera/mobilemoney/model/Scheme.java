/*
 * Pairs a scheme id with its description, built directly or by Gson from the keys "schemeId" and
 * "schemeDescription".
 */
package com.drabera.mobilemoney.model;

import com.google.gson.annotations.SerializedName;

public class Scheme {

    @SerializedName("schemeId")
    public String id;

    @SerializedName("schemeDescription")
    public String description;

    public Scheme(String id, String description) {
        this.id = id;
        this.description = description;
    }
}
