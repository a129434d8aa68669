package com.android.tiku.architect.model;

/** A lesson of the older hot video list. */
public class TempLesson {
    public String title;
}
