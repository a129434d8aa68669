package com.lorlanex.android.tiku.utils.local_log;

import android.content.Context;

import com.yy.android.educommon.log.Logger;

/** The app's own error log lines. */
public final class LocalLog {

    private LocalLog() {
    }

    public static void e(Context context, String message, Throwable error) {
        Logger.error(context, message, error);
    }
}
