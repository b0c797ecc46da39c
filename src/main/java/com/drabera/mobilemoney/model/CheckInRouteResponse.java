/*
 * Wraps a list of routes as a ResponseCallback. The list reference is stored as given and exposed
 * as a public field.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import java.util.List;

public class CheckInRouteResponse implements ResponseCallback {

    public List<Route> routes;

    public CheckInRouteResponse(List<Route> routes) {
        this.routes = routes;
    }
}
