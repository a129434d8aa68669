package com.lorlanex.android.tiku.utils.local_log;

import android.content.Context;

import com.yy.android.educommon.log.Logger;

/** The app's own error log lines. */
public final class LocalLog {

    private LocalLog() {
    }

    /** The folder of the app's own log files. */
    public static String getLogDir(Context context) {
        java.io.File dir = new java.io.File(context.getFilesDir(), "log");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void e(Object tag, String message) {
        Logger.e(tag, message);
    }

    /** An error line under its owner (a screen or a dialog). */
    public static void e(Object owner, String message, Throwable error) {
        Logger.error(owner, message, error);
    }
}
