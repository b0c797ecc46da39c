/*
 * Wraps a list of orders as a ResponseCallback result; the list reference is stored and returned
 * as given, so the caller and holder share one list.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import java.util.List;

public class FetchOrderResponse implements ResponseCallback {

    List<Order> orders;

    public FetchOrderResponse(List<Order> orders) {
        this.orders = orders;
    }

    public List<Order> getOrders() {
        return orders;
    }

}
