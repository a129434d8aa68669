/*
 * Stand-in for the push service's delivery reports (the push SDK is not served and no push server
 * is reached here): arrivals and clicks are only logged.
 */
package com.lorlanex.android.tiku.push;

import android.content.Context;

import com.yy.android.educommon.log.Logger;

public final class PushTracker {

    private PushTracker() {
    }

    public static void reportArrived(Context context, String msgId, String pushId) {
        Logger.i("PushTracker", "arrived " + msgId + "/" + pushId);
    }

    public static void reportClicked(Context context, String msgId, String pushId) {
        Logger.i("PushTracker", "clicked " + msgId + "/" + pushId);
    }
}
