/*
 * Extracts a lead as a LeadUser from a response, taking the JSON from the customer-name field when
 * the error-message field is "105" and from the reference-number field when it is "106".
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.LeadUser;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LeadUserParser extends ResponseParser {


    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {

        final String responseCode = response.getProductInfo();
        // Only a "1" or an empty status fails here; any other code, not just "0", continues.
        if ("1".equals(responseCode) || TextUtils.isEmpty(responseCode)) {
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
            return;
        }

        String leadDataJson = null;

        // A null error message is mapped to "" because switching on a null String throws.
        // Unmatched codes leave the JSON null and lead to the "Lead not exist." failure.
        switch (response.getErrorMessage() == null ? "" : response.getErrorMessage()) {
            case "105":
                leadDataJson = response.getCustomerName();
                break;

            case "106":
                leadDataJson = response.getReferenceNumber();
                break;
        }
        if (TextUtils.isEmpty(leadDataJson)) {
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(), "Lead not exist.");

        } else {
            final GsonBuilder gSonBuilder = new GsonBuilder();

            final Gson gson = gSonBuilder.create();

            final LeadUser leadUserResponse = gson.fromJson(leadDataJson, LeadUser.class);

            listener.onSuccess(leadUserResponse);
        }
    }
}
