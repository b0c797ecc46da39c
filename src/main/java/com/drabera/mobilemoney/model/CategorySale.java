/*
 * Groups the products sold under one category name. Gson fills it from the "category" and
 * "productList" keys, and it is Parcelable so a whole group can be passed between Android
 * components. ProductSale.CREATOR rebuilds each product in the list when the group is read back.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategorySale implements Parcelable {

    @SerializedName("category")
    private String categoryName;
    @SerializedName("productList")
    private ArrayList<ProductSale> productSaleArrayList;

    /**
     * Reads the name, then the products, in the order writeToParcel writes them.
     */
    protected CategorySale(Parcel in) {
        categoryName = in.readString();
        productSaleArrayList = in.createTypedArrayList(ProductSale.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild CategorySale objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<CategorySale> CREATOR = new Creator<CategorySale>() {
        @Override
        public CategorySale createFromParcel(Parcel in) {
            return new CategorySale(in);
        }

        @Override
        public CategorySale[] newArray(int size) {
            return new CategorySale[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because neither the name nor the product list holds a file descriptor.
        return 0;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<ProductSale> getProductSaleArrayList() {
        return productSaleArrayList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setProductSaleArrayList(ArrayList<ProductSale> productSaleArrayList) {
        this.productSaleArrayList = productSaleArrayList;
    }

    /**
     * This must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        // writeTypedList records a null list as null, and createTypedArrayList then reads it back
        // as null, not as an empty list. Each product is written through its own writeToParcel.
        dest.writeTypedList(productSaleArrayList);
    }
}
