package com.lorlanex.android.tiku.data.response;

import java.util.List;

/**
 * The free live classes of an exam. status 0 is success. Times are in seconds.
 */
public class FreeOnLiveCourseResponse {
    public int status;
    public List<CourseBean> data;

    public static class CourseBean {
        public long sectionId;
        public long startTime;
        public long endTime;
        /** "1" when the user booked the class. */
        public String isBook;
        public String image;
        public String teacherName;
        public String overview;
    }
}
