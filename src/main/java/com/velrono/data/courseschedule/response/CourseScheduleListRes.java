/*
 * Adds to BaseRes a public data list of CourseScheduleInfo, which stays null until set, with a
 * plain getter.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CourseScheduleListRes extends BaseRes {

    public java.util.List<com.velrono.data.courseschedule.entity.CourseScheduleInfo> data;

    public java.util.List<com.velrono.data.courseschedule.entity.CourseScheduleInfo> getData() {
        return data;
    }
}
