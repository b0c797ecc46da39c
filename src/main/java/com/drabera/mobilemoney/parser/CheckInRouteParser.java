/*
 * Parses a route list from the reference-number field when product info is "0", pairing each
 * element's rtId and rtNm into a Route, and sends the list in a CheckInRouteResponse. A non-"0"
 * status or any JSONException goes to onFailure.
 */
package com.drabera.mobilemoney.parser;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.CheckInRouteResponse;
import com.drabera.mobilemoney.model.Route;
import com.drabera.mobilemoney.payment.TransactionResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInRouteParser extends ResponseParser {

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        String requestStatus = response.getProductInfo();

        if (requestStatus.equals("0")) {
            // The field must hold a top-level JSON array; an object or malformed text throws
            // JSONException.
            String checkInRouteApiDataString = response.getReferenceNumber(); // Use as Check-In Route Api data
            try {
                List<Route> routeList = new ArrayList<Route>();
                JSONArray routeDataArray = new JSONArray(checkInRouteApiDataString);
                // An empty array is not a failure: it yields success with an empty route list.
                for (int index = 0; index < routeDataArray.length(); index++) {
                    JSONObject jsonObject = routeDataArray.getJSONObject(index);
                    // Both "rtId" and "rtNm" are required. A single element lacking either throws,
                    // and the failure callback is made instead of one for the list.
                    String routeId = jsonObject.getString("rtId");
                    String routeTitle = jsonObject.getString("rtNm");
                    // Routes keep the array's order.
                    routeList.add(new Route(routeId, routeTitle));
                }
                CheckInRouteResponse checkInRouteResponse = new CheckInRouteResponse(routeList);
                listener.onSuccess(checkInRouteResponse);
            } catch (JSONException e) {
                e.printStackTrace();
                // The failure carries the response's own error message, not the exception text.
                listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
            }

        } else { // failed
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(), response.getTransactionType());
        }
    }
}
