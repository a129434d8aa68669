package com.android.tiku.architect.model;

/** The older related-course list. */
public class CourseList {

    public static class Course {
        public String class_name;
    }
}
