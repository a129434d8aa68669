package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class NewLessonListRes extends BaseRes {

    public java.util.List<CourseListBean> data;

    public java.util.List<CourseListBean> getData() {
        return data;
    }

    /** A course of a goods with its lessons. */
    public static class CourseListBean {
        public String title;
        public java.util.List<NewLessonBean> lessons;

        /** A lesson; is_prelisten 1 when it may be watched before buying. */
        public static class NewLessonBean {
            public long id;
            public String title;
            public int is_prelisten;
            public int duration;
        }
    }
}
