/*
 * Holds app-level settings that Gson maps from JSON. This includes a nested Config, whose values
 * come from the "appConfig" key.
 */
package com.drabera.mobilemoney.model;

import com.google.gson.annotations.SerializedName;

public class AppData {

    @SerializedName("nameSpaceId")
    public long nameSpaceId;
    @SerializedName("routeModel")
    public String routeModel;
    @SerializedName("entityType")
    public String entityType;
    @SerializedName("appConfig")
    public Config config;
    @SerializedName("profile")
    public String profile;
}
