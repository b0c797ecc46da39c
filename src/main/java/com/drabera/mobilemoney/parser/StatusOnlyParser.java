/*
 * Reports success with the response itself, cast to ResponseCallback, only when product info is
 * "0"; the null-safe check sends a null status to onFailure like any other value.
 */
package com.drabera.mobilemoney.parser;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.payment.ResponseCallback;
import com.drabera.mobilemoney.payment.TransactionResponse;

public class StatusOnlyParser extends ResponseParser {

	@Override
	public void parse(TransactionResponse response, HeartbeatListener listener) {
		if (!"0".equals(response.getProductInfo())) {
			listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
			return;
		}

		listener.onSuccess((ResponseCallback) response);
	}
}
