package com.zaltenex.newclass.mall.stat;

import android.app.Activity;

/** Analytics of the live pages: which live lesson was acted on; the analytics SDK is a stand-in here, so reports record nothing. */
public class StatTracker {

    protected int liveLessonId;
    protected String liveLessonName;

    public void setLiveLessonId(int liveLessonId) {
        this.liveLessonId = liveLessonId;
    }

    public void setLiveLessonName(String liveLessonName) {
        this.liveLessonName = liveLessonName;
    }

    public void report(Activity activity) {
    }
}
