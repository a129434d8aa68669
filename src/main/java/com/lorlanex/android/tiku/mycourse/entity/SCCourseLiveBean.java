package com.lorlanex.android.tiku.mycourse.entity;

/** One live lesson of a course, as the study center lists it. */
public class SCCourseLiveBean {
    public long id;
    public String name;
    public long startTime;
    public long endTime;
}
