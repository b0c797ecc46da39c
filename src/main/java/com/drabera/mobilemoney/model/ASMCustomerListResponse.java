/*
 * Holds two customer lists, one pending and one approved, which Gson fills from the
 * "pendingCustomers" and "approvedCustomers" keys. Because it implements ResponseCallback, it can
 * be passed wherever that type is expected.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ASMCustomerListResponse implements ResponseCallback {

    @SerializedName("pendingCustomers")
    private ArrayList<Customer> pendingCustomers;
    @SerializedName("approvedCustomers")
    private ArrayList<Customer> approvedCustomers;

    /**
     * Stores both list references as given, without copying. A caller that changes a list it
     * passed in, or one returned by a getter, changes what this object holds. A null list stays
     * null.
     */
    public ASMCustomerListResponse(ArrayList<Customer> pendingCustomers, ArrayList<Customer> approvedCustomers) {
        this.pendingCustomers = pendingCustomers;
        this.approvedCustomers = approvedCustomers;
    }

    public ArrayList<Customer> getApprovedCustomers() {
        return approvedCustomers;
    }

    public ArrayList<Customer> getPendingCustomers() {
        return pendingCustomers;
    }

    public void setApprovedCustomers(ArrayList<Customer> approvedCustomers) {
        this.approvedCustomers = approvedCustomers;
    }

    public void setPendingCustomers(ArrayList<Customer> pendingCustomers) {
        this.pendingCustomers = pendingCustomers;
    }
}
