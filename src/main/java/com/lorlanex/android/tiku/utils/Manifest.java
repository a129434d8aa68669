package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads the app's manifest. */
public final class Manifest {

    private Manifest() {
    }

    /** The app id that the log and feedback services know this app by: the package name. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /** The installed version code, or 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The web id query pair (meta-data WEB_ID) that mini program links carry, or null when absent. */
    public static String getWebId(Context context) {
        return MetaData.getString(context, "WEB_ID");
    }

    /** The chat app's app id, as the sign-in delegate reads it. */
    public static String getWxAppId(Context context) {
        return service.ServiceFactory.getAppDelegate().getWxAppId(context);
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
