/*
 * Maps the reference-number JSON to a Customer with Gson once product info is exactly "0".
 */
package com.drabera.mobilemoney.parser;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.Customer;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;

public class CustomerParser extends ResponseParser {

	@Override
	public void parse (TransactionResponse response, HeartbeatListener listener){
		if (!"0".equals(response.getProductInfo())) {
			// Unlike most parsers here, the third argument is the product-info status itself
			// rather than the transaction type.
			listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getProductInfo());
			return;
		}
		final String  customerDataJson =  response.getReferenceNumber();

		final Gson gson = new Gson();

		Customer customer = gson.fromJson(customerDataJson, Customer.class);
		listener.onSuccess(customer);
    }

}
