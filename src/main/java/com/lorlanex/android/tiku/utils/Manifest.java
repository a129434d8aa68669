package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads the app's manifest. */
public final class Manifest {

    private Manifest() {
    }

    public static final class MetaData {

        private MetaData() {
        }

        /** A meta-data value of the application element, or null when absent. */
        public static String getString(Context context, String key) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                return info.metaData == null ? null : info.metaData.getString(key);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
