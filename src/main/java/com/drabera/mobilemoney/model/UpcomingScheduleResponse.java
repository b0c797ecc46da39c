/*
 * Implements ResponseCallback to carry a list of UpcomingSchedule records. The list is null until
 * setUpcomingSchedules runs, so check it before iterating.
 */
package com.drabera.mobilemoney.model;

import com.drabera.mobilemoney.payment.ResponseCallback;

import java.util.List;

public class UpcomingScheduleResponse implements ResponseCallback {

    private List<UpcomingSchedule> upcomingSchedules = null;

    public List<UpcomingSchedule> getUpcomingSchedules() {
        return upcomingSchedules;
    }

    public void setUpcomingSchedules(List<UpcomingSchedule> upcomingSchedules) {
        this.upcomingSchedules = upcomingSchedules;
    }

}
