/*
 * Result of a retailer check-in: a check-in flag, schemes, shipping and billing parties, available
 * credit, outstanding amount and transaction time. Fields are public and have setters but no
 * getters, so readers use the fields directly.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class CheckInResponse implements ResponseCallback {
    public String retailerID;
    public boolean checkedIn;
    public List<Scheme> schemeList;
    public ArrayList<Party> shippingParties;
    public ArrayList<Party> billingParties;
    /**
     * availableCredit and outStandings are doubles that start at 0.0, so a 0 can mean either a
     * real zero or a value that was never set.
     */
    public double availableCredit;
    public double outStandings;
    /**
     * transactionTime is kept as a string; no parsing into a date happens here.
     */
    public String transactionTime;

    public void setAvailableCredit(double availableCredit) {
        this.availableCredit = availableCredit;
    }

    public void setBillingParties(ArrayList<Party> billingParties) {
        this.billingParties = billingParties;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public void setOutStandings(double outStandings) {
        this.outStandings = outStandings;
    }

    public void setRetailerID(String retailerID) {
        this.retailerID = retailerID;
    }

    public void setSchemeList(List<Scheme> schemeList) {
        this.schemeList = schemeList;
    }

    public void setShippingParties(ArrayList<Party> shippingParties) {
        this.shippingParties = shippingParties;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }
}
