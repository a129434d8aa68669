/*
 * Adds to BaseRes a public data list of ScheduleLesson items, which stays null until set, with a
 * plain getter.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CourseScheduleLessonListRes extends BaseRes {

    public java.util.List<com.velrono.data.courseschedule.entity.ScheduleLesson> data;

    public java.util.List<com.velrono.data.courseschedule.entity.ScheduleLesson> getData() {
        return data;
    }
}
