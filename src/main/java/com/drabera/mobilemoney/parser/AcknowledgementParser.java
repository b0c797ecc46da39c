/*
 * Reports a transaction response to the listener by its product-info status: "0" counts as
 * success, any other value as failure with the request reference, error message and transaction
 * type.
 */
package com.drabera.mobilemoney.parser;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;

public class AcknowledgementParser extends ResponseParser {

	@Override
	public void parse(final TransactionResponse response, HeartbeatListener listener) {

        if (!response.getProductInfo().equals("0")) {
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(),
					response.getTransactionType());
			return;
		}
        // Success hands over the response object itself, cast to ResponseCallback, with nothing
        // extracted from it.
        listener.onSuccess((ResponseCallback) response);
    }
}
