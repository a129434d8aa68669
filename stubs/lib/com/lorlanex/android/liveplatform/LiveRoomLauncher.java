/*
 * Stand-in for the maker's live platform module (not served): enters the live room of a live class
 * with the class's channel, lesson and room, which here opens the plain live room screen.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;

public final class LiveRoomLauncher {

    private LiveRoomLauncher() {
    }

    public static void enterLiveRoom(Activity activity, long sid, long ssid, long lessonId, String liveTheme,
                                     long roomId, long liveLessonId, int secondCategoryId,
                                     String secondCategoryName, String liveLessonName, int goodsId,
                                     long liveProductId, int sourceType, int liveId) {
        activity.startActivity(LiveActivityProxy.createIntent(activity,
                new LiveParams(sid, ssid, lessonId, liveTheme, roomId)));
    }
}
