/*
 * Holds one catalog product as read from JSON through Gson, whose short keys such as "pn", "pcd"
 * and "pid" are bound to readable field names by the annotations. Every value, including prices,
 * tax rates, quantities and stock, is kept as a String, so any arithmetic needs the caller to
 * parse it and to handle null when a key is absent from the JSON. No constructor is declared, so
 * the implicit no-argument one is used and each field stays null until Gson or a setter fills it.
 * The getters and setters only read and write the fields, with no checks or conversion.
 */
package com.drabera.mobilemoney.model;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("pn")
    private String name;

    @SerializedName("cat")
    private String category;

    @SerializedName("scat")
    private String subCategory;

    /**
     * Both mrp and price are strings straight from the payload; nothing in this class compares
     * them or checks that they are numeric.
     */
    @SerializedName("mrp")
    private String mrp;

    @SerializedName("price")
    private String price;

    @SerializedName("nonGSTNPrice")
    private String nonGstPrice;

    /**
     * Bound to the key "decimal" and stored as received, so any meaning the string carries is
     * decided by whoever reads it.
     */
    @SerializedName("decimal")
    private String decimalSupport;

    @SerializedName("pcd")
    private String description;

    /**
     * The four tax fields are independent strings taken from the keys "tx1" through "tx4"; none of
     * them is combined or totalled in this class.
     */
    @SerializedName("tx1")
    private String tax1;

    @SerializedName("tx2")
    private String tax2;

    @SerializedName("tx3")
    private String tax3;

    @SerializedName("tx4")
    private String tax4;

    @SerializedName("minQty")
    private String minQty;

    @SerializedName("stockOnHand")
    private String stockOnHand;

    @SerializedName("pid")
    private String id;

    @SerializedName("hsn")
    private String hsn;

    @SerializedName("qty")
    private String qty;


    public String getCategory() {
        return category;
    }

    public String getDecimalSupport() {
        return decimalSupport;
    }

    public String getDescription() {
        return description;
    }

    public String getHsn() {
        return hsn;
    }

    public String getId() {
        return id;
    }

    public String getMinQty() {
        return minQty;
    }

    public String getMrp() {
        return mrp;
    }

    public String getName() {
        return name;
    }

    public String getNonGstPrice() {
        return nonGstPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }

    public String getStockOnHand() {
        return stockOnHand;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getTax1() {
        return tax1;
    }

    public String getTax2() {
        return tax2;
    }

    public String getTax3() {
        return tax3;
    }

    public String getTax4() {
        return tax4;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDecimalSupport(String decimalSupport) {
        this.decimalSupport = decimalSupport;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinQty(String minQty) {
        this.minQty = minQty;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonGstPrice(String nonGstPrice) {
        this.nonGstPrice = nonGstPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setStockOnHand(String stockOnHand) {
        this.stockOnHand = stockOnHand;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setTax1(String tax1) {
        this.tax1 = tax1;
    }

    public void setTax2(String tax2) {
        this.tax2 = tax2;
    }

    public void setTax3(String tax3) {
        this.tax3 = tax3;
    }

    public void setTax4(String tax4) {
        this.tax4 = tax4;
    }
}
