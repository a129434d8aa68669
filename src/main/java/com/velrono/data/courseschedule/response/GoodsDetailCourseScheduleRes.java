/*
 * Wraps a ScheduleData that holds one CourseSchedule (id and name) and a separate
 * courseScheduleNum count.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsDetailCourseScheduleRes extends BaseRes {

    public ScheduleData data;

    public ScheduleData getData() {
        return data;
    }

    /**
     * courseScheduleNum is its own field; nothing here derives it from courseSchedule.
     */
    public static class ScheduleData {
        public CourseSchedule courseSchedule;
        public int courseScheduleNum;

        public CourseSchedule getCourseSchedule() {
            return courseSchedule;
        }

        public int getCourseScheduleNum() {
            return courseScheduleNum;
        }
    }

    /** A course schedule of a goods. */
    public static class CourseSchedule {
        public int id;
        public String name;
    }
}
