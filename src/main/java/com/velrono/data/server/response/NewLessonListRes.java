/*
 * Holds a course of lessons under data: a title and a list of NewLessonBean. Each lesson has its
 * ids, time fields, three URL fields and a nested VideoInfo, which carries a duration and a
 * TeacherInfo. getData returns the field as it is, so it is null when nothing was set.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class NewLessonListRes extends BaseRes {

    public CourseListBean data;

    public CourseListBean getData() {
        return data;
    }

    /** A course of a goods with its lessons. */
    public static class CourseListBean {
        public String title;
        public java.util.List<NewLessonBean> lessonList;

        /** A lesson; is_prelisten 1 when it may be watched before buying. */
        public static class NewLessonBean {
            public long lesson_id;
            public int goodsId;
            public int productId;
            public int scheduleld;
            public String title;
            public int is_prelisten;
            public int duration;
            public int oriDuration;
            public int startPos;
            public int endPos;
            public long teacherId;
            public String hd_url;
            public String md_url;
            public String sd_url;
            public VideoInfo videoInfo;
        }

        public static class VideoInfo {
            public int oriDuration;
            /**
             * Boxed Double, so it can stay null, unlike the int oriDuration beside it.
             */
            public Double duration;
            public TeacherInfo teacherInfo;
        }

        public static class TeacherInfo {
            public String name;
        }
    }
}
