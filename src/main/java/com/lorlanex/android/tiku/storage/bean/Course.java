package com.lorlanex.android.tiku.storage.bean;

import java.util.List;

/**
 * A course (an exam) with its second-level courses.
 */
public class Course {

    private Integer id;
    private String name;
    private List<CourseSecond> children;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CourseSecond> getChildren() {
        return children;
    }
}
