package com.android.tiku.architect.model;

/** A recorded course of the older course list, valid from start_time to end_time (milliseconds). */
public class HQCourse {
    public String name;
    public long start_time;
    public long end_time;
}
