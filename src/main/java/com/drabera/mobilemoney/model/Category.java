package com.drabera.mobilemoney.model;

import com.google.gson.annotations.SerializedName;

/**
 * A product sub category, read by Gson from the "subCategoriesList" array of the catalog reply and
 * stored in table_sub_category.
 */
public class Category {

    @SerializedName("name")
    private String name;

    @SerializedName("desc")
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
