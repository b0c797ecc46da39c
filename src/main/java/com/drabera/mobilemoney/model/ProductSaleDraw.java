/*
 * Holds the same four values as ProductSale for drawing in a list that mixes headers and rows, and
 * always reports itself as a row.
 */
package com.drabera.mobilemoney.model;

public class ProductSaleDraw implements StickyHeaderData {

    private String productName;
    private String day;
    private String month;
    private String batchNumber;

    /**
     * Takes its arguments in the order name, batch number, day, month, the same order as
     * ProductSale's constructor.
     */
    public ProductSaleDraw(String productName, String batchNo, String day, String month) {
        this.productName = productName;
        this.batchNumber = batchNo;
        this.day = day;
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getProductName() {
        return productName;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    @Override
    public boolean isHeaderView() {
        return false;
    }
}
