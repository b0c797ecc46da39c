/*
 * Declares one callback that reports an error by transaction code, title and message.
 */
package com.drabera.mobilemoney.callbacks;

public interface FailureCallback {

    void reportError(String transactionCode, String title, String message);

}
