/*
 * Stand-in for the maker's common log SDK (com.yy.android.educommon.log.EduLog): writes to
 * android.util.Log through the Logger stand-in. Only the members the app calls are here.
 */
package com.yy.android.educommon.log;

public final class EduLog {

    private EduLog() {
    }

    public static void d(Object tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void info(Object tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void e(Object tag, String msg, Throwable t) {
        Logger.e(tag, msg, t);
    }

    public static void error(Object tag, String msg, Throwable t) {
        Logger.error(tag, msg, t);
    }
}
