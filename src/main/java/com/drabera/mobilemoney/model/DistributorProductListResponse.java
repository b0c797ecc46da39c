package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import java.util.List;

/**
 * The distributor catalog: its products and their sub categories.
 */
public class DistributorProductListResponse implements ResponseCallback {

    private List<Product> productList;
    private List<Category> categoryList;

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }
}
