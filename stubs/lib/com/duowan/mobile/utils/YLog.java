/*
 * Stand-in for the maker's mobile utils SDK (com.duowan.mobile.utils.YLog): writes to
 * android.util.Log. Only the members the app calls are here.
 */
package com.duowan.mobile.utils;

import com.yy.android.educommon.log.Logger;

public final class YLog {

    private YLog() {
    }

    public static void info(Object tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void error(Object tag, Throwable t) {
        Logger.error(tag, t);
    }
}
