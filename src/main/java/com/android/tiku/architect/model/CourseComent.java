package com.android.tiku.architect.model;

/** The evaluations of a course (its goods group), as the course detail's comment page shows them. */
public class CourseComent {

    public static class GoodsEvalsBean {
        public String uName;
        public String evaluation;
        public int star;
    }
}
