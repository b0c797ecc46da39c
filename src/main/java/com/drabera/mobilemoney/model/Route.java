/*
 * Pairs a route's id and name, both public and both set by the constructor.
 */
package com.drabera.mobilemoney.model;

public class Route {

    public String routeID;
    public String routeName;

    public Route(String id, String name) {
        this.routeID = id;
        this.routeName = name;
    }
}
