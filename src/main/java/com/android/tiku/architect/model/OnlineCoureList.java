package com.android.tiku.architect.model;

/** The older online (live) course list: categories, each with its classes. */
public class OnlineCoureList {

    public static class CategoryBean {
        public String name;

        /** A class, held from start_time to end_time (milliseconds). */
        public static class OnlineCourseBean {
            public String cls_name;
            public long start_time;
            public long end_time;
        }
    }
}
