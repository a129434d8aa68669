package com.lorlanex.android.platform.utils;

import android.os.SystemClock;

/** Tells a real click from a repeat of it: a click within MIN_INTERVAL_MS of the last valid one is not valid. */
public final class FastClickChecker {

    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private FastClickChecker() {
    }

    public static synchronized boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
