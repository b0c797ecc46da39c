/*
 * Empty marker interface with no methods; TransactionResponse implements it.
 */
package com.drabera.mobilemoney.payment;

public interface ResponseCallback {

}
