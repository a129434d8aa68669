package com.lorlanex.android.tiku.storage.bean;

/**
 * A second-level course, with the id of the course it belongs to.
 */
public class CourseSecond {

    private Integer id;
    private String name;
    private Integer courseId;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }
}
