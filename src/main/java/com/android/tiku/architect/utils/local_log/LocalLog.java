package com.android.tiku.architect.utils.local_log;

import android.util.Log;

/** The older screens' error log, written to the system log under the caller's class name. */
public final class LocalLog {

    private LocalLog() {
    }

    public static void i(Object tag, String message) {
        Log.i(tag.getClass().getSimpleName(), message);
    }

    public static void e(Object tag, String message) {
        Log.e(tag.getClass().getSimpleName(), message);
    }
}
