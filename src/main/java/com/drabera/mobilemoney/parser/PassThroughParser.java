/*
 * Passes the response itself, cast to ResponseCallback, to onSuccess when product info is "0", and
 * otherwise reports failure with the request reference, error message and transaction type.
 */
package com.drabera.mobilemoney.parser;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;

public class PassThroughParser extends ResponseParser {

	@Override
	public void parse(TransactionResponse response, HeartbeatListener listener) {
		if (response == null || !response.getProductInfo().equals("0")) {
			listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
			return;
		}

		listener.onSuccess((ResponseCallback) response);
	}
}
