/*
 * Declares three outcome callbacks for a request: success with a response callback, error with a
 * transaction response, or failure with type, code and error text.
 */
package com.drabera.mobilemoney.callbacks;

import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;

public interface HeartbeatListener {
    void onSuccess(ResponseCallback callback);

    void onError(TransactionResponse response);

    void onFailure(String transactionType, String transactionCode, String error);
}
