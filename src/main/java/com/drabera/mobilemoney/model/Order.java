/*
 * Describes one order, filled by Gson from JSON and passed between Android components as a
 * Parcelable. It holds an order id, invoice number, customer name, status, amount, date, order
 * type, external reference and a list of Invoice objects. writeToParcel and the Parcel constructor
 * move the eight string fields in one fixed order. The invoice list is not part of the parcel.
 * Status gathers the known status strings for comparison with getStatus.
 */
package com.drabera.mobilemoney.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Order implements Parcelable {

    /**
     * Constants in an interface are implicitly public static final, so Order.Status.PAID and the
     * others can be used directly in string comparisons.
     */
    public interface Status {
        String ACCEPTED = "ACCEPTED";
        String REJECTED = "REJECTED";
        String INITIATED = "INITIATED";
        String CREDIT_BLOCKED = "CREDIT_BLOCKED";
        String PAID = "PAID";
        /**
         * The constant name uses an underscore, but its value has a space, "PARTIALLY PAID", so it
         * must be compared by value and not built from the name.
         */
        String PARTIALLY_PAID = "PARTIALLY PAID";
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the eight strings in the same order writeToParcel writes them. invoiceList is not
     * read, so an Order rebuilt from a Parcel has a null invoice list.
     */
    protected Order(Parcel in) {
        id = in.readString();
        invoiceNumber = in.readString();
        customerName = in.readString();
        status = in.readString();
        amount = in.readString();
        date = in.readString();
        orderType = in.readString();
        extTxnNo = in.readString();
    }

    /**
     * Several JSON keys differ from field names: "ordId" fills id, "nm" fills customerName,
     * "totalAmt" fills amount, and "extRefNum" fills extTxnNo.
     */
    @SerializedName("ordId")
    private String id;

    @SerializedName("invoiceNumber")
    private String invoiceNumber;

    @SerializedName("nm")
    private String customerName;

    @SerializedName("status")
    private String status;

    @SerializedName("totalAmt")
    private String amount;

    @SerializedName("date")
    private String date;

    @SerializedName("orderType")
    private String orderType;

    @SerializedName("extRefNum")
    private String extTxnNo;

    /**
     * Only Gson deserialisation or setInvoiceList fills this list; it stays null when the
     * "invoices" key is absent.
     */
    @SerializedName("invoices")
    private ArrayList<Invoice> invoiceList;

    public String getAmount() {
        return amount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDate() {
        return date;
    }

    public String getExtTxnNo() {
        return extTxnNo;
    }

    public String getId() {
        return id;
    }

    public ArrayList<Invoice> getInvoiceList() {
        return invoiceList;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExtTxnNo(String extTxnNo) {
        this.extTxnNo = extTxnNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceList(ArrayList<Invoice> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(invoiceNumber);
        parcel.writeString(customerName);
        parcel.writeString(status);
        parcel.writeString(amount);
        parcel.writeString(date);
        parcel.writeString(orderType);
        parcel.writeString(extTxnNo);
    }
}
