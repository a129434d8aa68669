package com.lorlanex.android.tiku.utils;

import com.yy.android.educommon.log.Logger;

/** Log lines tagged with the caller. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void i(Object tag, String message) {
        Logger.info(tag, message);
    }
}
