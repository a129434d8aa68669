/*
 * Stand-in for the maker's live platform module (not served; its live room is a whole player and
 * streaming client): entering a live class opens the plain live room (LiveActivityProxy) for its
 * channel, lesson and class.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;

public final class LivePlatformHelper {

    private LivePlatformHelper() {
    }

    public static void enterLive(Activity activity, long topId, long sid, long lessonId, String cname,
                                 int classId, long liveLessonId) {
        LiveActivityProxy.start(activity, new LiveParams(topId, sid, lessonId, cname, classId));
    }
}
