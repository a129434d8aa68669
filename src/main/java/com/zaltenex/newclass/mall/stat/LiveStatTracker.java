package com.zaltenex.newclass.mall.stat;

import android.content.Context;

/** The live detail's analytics: the live shown, its tab and when the page was last resumed (recorded nowhere, see StatTracker). */
public class LiveStatTracker extends StatTracker {

    public int liveId;
    public String lessonName;
    public int tabPosition;
    public long resumeTime;

    public LiveStatTracker(long liveId, String lessonName) {
        this.liveId = (int) liveId;
        this.lessonName = lessonName;
    }

    public void release(Context context) {
    }
}
