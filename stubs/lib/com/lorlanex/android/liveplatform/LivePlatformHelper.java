/*
 * Stand-in for the maker's live platform module (not served; its live room is a whole player and
 * streaming client): entering a live room only tells the user that live classes can't be joined
 * here.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.widget.Toast;

public final class LivePlatformHelper {

    private LivePlatformHelper() {
    }

    public static void enterLive(Activity activity, long topId, long sid, long lessonId, String cname,
                                 int classId, long liveLessonId) {
        Toast.makeText(activity, "直播间暂不可用：" + cname, Toast.LENGTH_SHORT).show();
    }
}
