/*
 * Static logging facade that tags every message "HttpDns" and forwards it to a pluggable Logger;
 * until setLogger receives a non-null Logger, every call is silently dropped.
 */
package com.zaltenex.android.hqdns;

public class HttpDnsLog {
    private static final String TAG = "HttpDns";
    /**
     * One Logger for the whole process; the last setLogger call wins.
     */
    private static Logger logger;

    public static void setLogger(Logger logger) {
        HttpDnsLog.logger = logger;
    }

    public static void logError(String msg, Throwable tr) {
        if (logger != null) {
            logger.logError(TAG, msg, tr);
        }
    }

    public static void logThrowable(Throwable tr) {
        if (logger != null) {
            logger.logThrowable(TAG, tr);
        }
    }

    public static void logInfo(String msg) {
        if (logger != null) {
            logger.logInfo(TAG, msg);
        }
    }

    public interface Logger {
        void logError(String tag, String msg, Throwable tr);
        void logThrowable(String tag, Throwable tr);
        void logInfo(String tag, String msg);
    }
}
