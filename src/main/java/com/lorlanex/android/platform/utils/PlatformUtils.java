package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's own package facts. */
public final class PlatformUtils {

    private PlatformUtils() {
    }

    /** The app's version name, "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
