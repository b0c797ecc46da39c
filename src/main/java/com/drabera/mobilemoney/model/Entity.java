/*
 * Gson-mapped record of an entity's short name, type and name; the constructor fills only type and
 * name, leaving shortName null until it is assigned or deserialised.
 */
package com.drabera.mobilemoney.model;

import com.google.gson.annotations.SerializedName;

public class Entity {

    @SerializedName("entityShortName")
    public String shortName;

    @SerializedName("entityType")
    public String type;

    @SerializedName("entityName")
    public String name;

    public Entity(String type, String name) {
        this.type = type;
        this.name = name;
    }

}
