/*
 * Parses the reference-number field as a JSON object, turns each element of its UpcomingSchedules
 * array into an UpcomingSchedule with Gson, and delivers the list in an UpcomingScheduleResponse.
 * Product info is not checked. An empty field, an empty array and a JSONException all end in
 * onFailure with the same "No schedules found." text.
 */
package com.drabera.mobilemoney.parser;

import android.text.TextUtils;

import com.drabera.mobilemoney.callbacks.HeartbeatListener;
import com.drabera.mobilemoney.model.UpcomingSchedule;
import com.drabera.mobilemoney.model.UpcomingScheduleResponse;
import com.drabera.mobilemoney.payment.TransactionResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description Upcoming Schedules API's Response parser class
 */
public class UpcomingScheduleParser extends ResponseParser {

    @Override
    public void parse(TransactionResponse response, HeartbeatListener listener) {
        String scheduleListString = response.getReferenceNumber();
        if (TextUtils.isEmpty(scheduleListString)) {
            listener.onFailure(response.getRequestReference(), response.getErrorMessage(), "No schedules found.");
        } else {
            try {
                JSONObject rootObj = new JSONObject(scheduleListString);
                // The key is case-sensitive. A missing key throws JSONException, which is caught
                // and printed, and the listener is told of the failure.
                JSONArray scheduleArray = rootObj.getJSONArray("UpcomingSchedules");
                // An empty array is treated as no schedules rather than an empty success.
                if (scheduleArray.length() == 0) {
                    listener.onFailure(response.getRequestReference(), response.getErrorMessage(), "No schedules found.");
                    return;
                }
                List<UpcomingSchedule> schedules = new ArrayList<>();
                UpcomingSchedule schedule;
                String scheduleJsonObjectString;
                JSONObject jsonObject;
                // Each element is turned back into text and mapped separately by Gson; keys
                // without a matching field are ignored, and elements keep the array's order.
                for (int index = 0; index < scheduleArray.length(); index++) {
                    // A non-object element throws JSONException and discards the schedules read so
                    // far.
                    jsonObject = scheduleArray.getJSONObject(index);
                    scheduleJsonObjectString = jsonObject.toString();
                    Gson gson = new Gson();
                    schedule = gson.fromJson(scheduleJsonObjectString, UpcomingSchedule.class);
                    schedules.add(schedule);
                }
                final UpcomingScheduleResponse upcomingScheduleResponse = new UpcomingScheduleResponse();
                upcomingScheduleResponse.setUpcomingSchedules(schedules);
                listener.onSuccess(upcomingScheduleResponse);
            } catch (JSONException e) {
                e.printStackTrace();
                // Because the message matches the empty cases, this text alone cannot tell a
                // malformed payload from an empty one.
                listener.onFailure(response.getRequestReference(), response.getErrorMessage(), "No schedules found.");
            }

        }
    }
}
