/*
 * Stand-in for Tencent mars xlog (not served). The stand-in log (Logger) writes to android.util.Log
 * and keeps no xlog buffer, so there is nothing to flush.
 */
package com.tencent.mars.xlog;

public final class Log {

    private Log() {
    }

    public static void appenderFlush(boolean isSync) {
    }
}
