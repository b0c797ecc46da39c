/*
 * Maps the retailer JSON in the reference-number field to a Retailer with Gson, after stripping
 * CDATA markers, and reports failure when the field is empty or parses to null.
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.Retailer;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;

public class RetailerParser extends ResponseParser {

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        String referenceNumber = response.getReferenceNumber();
        if (!TextUtils.isEmpty(referenceNumber)) {
            // Markers are removed anywhere in the text, and the emptiness check above runs before
            // stripping.
            String customerDataJson = referenceNumber.replace("<![CDATA[","").replace("]]>","");

            Gson gson = new Gson();

            Retailer data = gson.fromJson(customerDataJson, Retailer.class);
            // For example, "<![CDATA[]]>" strips to an empty string, Gson returns null for it, and
            // the failure branch runs.
            if (data != null) {
                listener.onSuccess(data);
            } else {
                listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
            }
        } else {
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
        }
    }

}
