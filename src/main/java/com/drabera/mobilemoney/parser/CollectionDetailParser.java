/*
 * Maps the collection-detail JSON in the reference-number field to a CollectionDetail with Gson,
 * without checking product info, and logs the text it used.
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.CollectionDetail;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.drabera.mobilemoney.utils.DebugLog;
import com.google.gson.Gson;

/**
 * @description Fetch Collection Detail API's Response parser class
 */
public class CollectionDetailParser extends ResponseParser {

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        String collectionResponseJson = response.getReferenceNumber();
        // CDATA markers are removed wherever they occur, so a value holding only the wrapper
        // becomes empty and takes the failure path.
        collectionResponseJson = collectionResponseJson.replace("<![CDATA[", "").replace("]]>", "");
        if (TextUtils.isEmpty(collectionResponseJson)) {
            // The third argument is a fixed message here, not the transaction type.
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(), "No collection data found.");
        } else {
            Gson gson = new Gson();
            CollectionDetail collectionDetailResponse = gson.fromJson(collectionResponseJson, CollectionDetail.class);
            listener.onSuccess(collectionDetailResponse);
        }
        // Logging runs after either callback and shows the stripped text.
        DebugLog.logDebug("FetchCollectionDetailParser", "FetchCollectionDetailParser: " + collectionResponseJson);
    }
}
