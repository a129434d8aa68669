/*
 * Stand-in for the maker's common log SDK (com.yy.android.educommon.log.Logger), which no
 * registry serves. It writes to android.util.Log; the tag is the given string, or the simple class
 * name of the given object. Only the members the app calls are here.
 */
package com.yy.android.educommon.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    /** The stand-in keeps no xlog files. */
    public static boolean isXlogEnabled() {
        return false;
    }

    static String tag(Object tag) {
        if (tag == null) {
            return "Logger";
        }
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    /** A message with arguments is formatted printf-style; one that is no format gets them appended. */
    static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (java.util.IllegalFormatException e) {
            return msg + " " + java.util.Arrays.toString(args);
        }
    }

    public static void d(Object tag, String msg, Object... args) {
        Log.d(tag(tag), format(msg, args));
    }

    public static void debug(Object tag, String msg, Object... args) {
        Log.d(tag(tag), format(msg, args));
    }

    public static void log(Object tag, String msg, Object... args) {
        Log.d(tag(tag), format(msg, args));
    }

    public static void print(Object tag, String msg, Object... args) {
        Log.d(tag(tag), format(msg, args));
    }

    public static void i(Object tag, String msg, Object... args) {
        Log.i(tag(tag), format(msg, args));
    }

    public static void info(Object tag, String msg, Object... args) {
        Log.i(tag(tag), format(msg, args));
    }

    public static void logInfo(Object tag, String msg, Object... args) {
        Log.i(tag(tag), format(msg, args));
    }

    public static void w(Object tag, String msg, Object... args) {
        Log.w(tag(tag), format(msg, args));
    }

    public static void w(Object tag, String msg, Throwable t) {
        Log.w(tag(tag), msg, t);
    }

    public static void warn(Object tag, String msg, Object... args) {
        Log.w(tag(tag), format(msg, args));
    }

    public static void warn(Object tag, String msg, Throwable t) {
        Log.w(tag(tag), msg, t);
    }

    public static void e(Object tag, String msg, Object... args) {
        Log.e(tag(tag), format(msg, args));
    }

    public static void e(Object tag, String msg, Throwable t) {
        Log.e(tag(tag), msg, t);
    }

    public static void e(Object tag, Throwable t) {
        Log.e(tag(tag), "", t);
    }

    public static void error(Object tag, String msg, Object... args) {
        Log.e(tag(tag), format(msg, args));
    }

    public static void error(Object tag, String msg, Throwable t) {
        Log.e(tag(tag), msg, t);
    }

    public static void error(Object tag, Throwable t) {
        Log.e(tag(tag), "", t);
    }

    public static void errorMessage(Object tag, String msg, String message) {
        Log.e(tag(tag), msg + message);
    }

    public static void logError(Object tag, String msg, Throwable t) {
        Log.e(tag(tag), msg, t);
    }

    public static void logError(Object tag, Throwable t) {
        Log.e(tag(tag), "", t);
    }

    public static void exception(Object tag, Throwable t) {
        Log.e(tag(tag), "", t);
    }

    public static void printError(Object tag, Throwable t) {
        Log.e(tag(tag), "", t);
    }

    public static void logThrowable(Object tag, Throwable t) {
        Log.e(tag(tag), "", t);
    }

    public static void logException(Object tag, Throwable t) {
        Log.e(tag(tag), "", t);
    }
}
