package com.lorlanex.android.platform.utils;

import android.os.SystemClock;

/** Tells a click from a repeat that comes within half a second of the last one. */
public class FastClickChecker {

    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;

    /** True, and the click counted, when half a second has passed since the last counted click. */
    public static synchronized boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isNotFastClick() {
        return isValidClick();
    }
}
