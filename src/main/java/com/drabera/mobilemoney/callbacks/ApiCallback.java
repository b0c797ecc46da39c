/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.drabera.mobilemoney.callbacks;

public interface ApiCallback {
}
