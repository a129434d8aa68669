package com.zaltenex.edu;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the course SDK's logger (its log writer is not served here): it writes to the
 * system log only and no log files, so it names none.
 */
public final class EduLogger {

    private EduLogger() {
    }

    public static List<String> getLogFilePaths(String appId) {
        return new ArrayList<>();
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
