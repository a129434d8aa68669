/*
 * Stand-in for the maker's common log SDK (com.yy.android.educommon.log.YLog): writes to
 * android.util.Log through the Logger stand-in. Only the members the app calls are here.
 */
package com.yy.android.educommon.log;

public final class YLog {

    private YLog() {
    }

    public static void d(Object tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void error(Object tag, String msg, Throwable t) {
        Logger.error(tag, msg, t);
    }

    public static void error(Object tag, Throwable t) {
        Logger.error(tag, t);
    }
}
