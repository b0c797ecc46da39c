/*
 * Reads a JSON object from the reference-number field and turns each element of its result array
 * into a LeadSummary, delivering the list in a LeadSummaryResponse. An empty field or an empty
 * array is reported as a failure with "No Records found.", and a JSONException is reported with
 * its own message.
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.LeadSummary;
import com.drabera.mobilemoney.model.LeadSummaryResponse;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadSummaryParser  extends ResponseParser {
    private String resultKey = "result";

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        final String  leadSummaryJsonString =  response.getReferenceNumber();

        if (TextUtils.isEmpty(leadSummaryJsonString)) {
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(), "No Records found.");
        } else {
            try {
                JSONObject rootObj = new JSONObject(leadSummaryJsonString);
                // A missing result key or a non-array value throws JSONException, which is caught
                // below.
                JSONArray leadDataArray = rootObj.getJSONArray(resultKey);
                // An empty array counts as no records, not as an empty success.
                if (leadDataArray.length() == 0) {
                    listener.onFailure(response.getRequestReference(), response.getErrorMessage(), "No Records found.");
                    return;
                }
                List<LeadSummary> leadList = new ArrayList<>();
                LeadSummary lead;
                String leadJsonObjectString;
                JSONObject jsonObj;
                // Each element is re-serialized to text and mapped by Gson, so unknown keys are
                // ignored and missing ones leave LeadSummary fields at their defaults.
                for (int index = 0; index < leadDataArray.length(); index++) {
                    jsonObj = leadDataArray.getJSONObject(index);
                    leadJsonObjectString = jsonObj.toString();
                    Gson gson = new Gson();
                   lead = gson.fromJson(leadJsonObjectString, LeadSummary.class);
                    leadList.add(lead);
                }

                final LeadSummaryResponse leadSummaryResponse = new LeadSummaryResponse();
               leadSummaryResponse.setLeadSummarry(leadList);

                listener.onSuccess(leadSummaryResponse);

            } catch (JSONException e) {
                e.printStackTrace();
                // The third argument is the exception message here, unlike the fixed text used for
                // empty results.
                listener.onFailure(response.getRequestReference(), response.getErrorMessage(), e.getMessage());
            }

        }
    }
}
