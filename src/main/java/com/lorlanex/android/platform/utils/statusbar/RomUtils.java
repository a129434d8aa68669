package com.lorlanex.android.platform.utils.statusbar;

import android.os.Build;

/** Tells the device makers whose system screens need special handling. */
public final class RomUtils {

    private RomUtils() {
    }

    /** Huawei's system crop screen crops a square only when asked for the aspect 9998:9999. */
    public static boolean isSpecialRom() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
