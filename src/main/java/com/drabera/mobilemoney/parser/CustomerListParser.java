/*
 * Deserializes a customer list from the currency-code field with Gson when product info is exactly
 * "0", and reports any other status as a failure.
 */
package com.drabera.mobilemoney.parser;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ASMCustomerListResponse;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;

public class CustomerListParser extends ResponseParser {

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        // The null-safe equals means a null product info fails rather than throwing.
        if (response == null || !"0".equals(response.getProductInfo())) {
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
            return;
        }

        String customerListString = response.getCurrencyCode();

        Gson gson = new Gson();
        ASMCustomerListResponse customerListResponse = gson.fromJson(customerListString, ASMCustomerListResponse.class);
        listener.onSuccess(customerListResponse);
    }
}
