/*
 * Stand-in for the Bugly crash report SDK: crash reporting is not rebuilt, so calls do nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    private CrashReport() {
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void postCatchedException(Throwable throwable) {
    }
}
