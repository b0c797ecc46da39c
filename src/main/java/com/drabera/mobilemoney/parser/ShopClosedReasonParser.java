/*
 * Reads the shop-closed reasons from the shopClosedReasons array of the JSON object in the
 * reference-number field and delivers them as a ShopClosedReasonResponse.
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.ShopClosedReasonResponse;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ShopClosedReasonParser extends ResponseParser {

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        final String reasonDataJson = response.getReferenceNumber();
        if (TextUtils.isEmpty(reasonDataJson)) {
            // An empty field is reported with a fixed prompt as the third argument instead of the
            // transaction type.
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(),
                    "Please enter shop close reason.");
        } else {
            Gson gson = new Gson();
            JsonObject json = gson.fromJson(reasonDataJson, JsonObject.class);
            // A missing shopClosedReasons key gives a null list rather than a failure.
            List<String> reason = gson.fromJson(json.getAsJsonArray("shopClosedReasons"), new TypeToken<List<String>>() {
            }.getType());

            ShopClosedReasonResponse shopClosedReasonResponse = new ShopClosedReasonResponse(reason);

            listener.onSuccess(shopClosedReasonResponse);
        }
    }
}
