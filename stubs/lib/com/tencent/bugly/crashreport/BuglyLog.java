/*
 * Stand-in for the Bugly crash report SDK: its log goes to android.util.Log, as no crash report
 * carries it here.
 */
package com.tencent.bugly.crashreport;

import android.util.Log;

public final class BuglyLog {

    private BuglyLog() {
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
