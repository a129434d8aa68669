/*
 * Passes each call on to the educommon Logger at the matching level. The forms without a tag send
 * an empty tag, and the others pass the caller's object as the tag.
 */
package com.lorlanex.android.tiku.utils;

import com.yy.android.educommon.log.Logger;

/** The app log, tagged with the caller. */
public class LogUtils {
    /**
     * Goes to Logger.d, so verbose messages come out at debug level.
     */
    public static void v(Object tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void d(Object tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void i(Object tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void w(Object tag, String msg) {
        Logger.w(tag, msg);
    }

    public static void d(String msg) {
        Logger.d("", msg);
    }

    public static void i(String msg) {
        Logger.i("", msg);
    }

    public static void e(String msg) {
        Logger.e("", msg);
    }

    public static void w(String msg) {
        Logger.w("", msg);
    }

    public static void e(Object tag, String msg) {
        Logger.e(tag, msg);
    }

    /**
     * Hands the throwable to Logger together with the message and tag.
     */
    public static void e(Object tag, String msg, Throwable t) {
        Logger.e(tag, msg, t);
    }
}
