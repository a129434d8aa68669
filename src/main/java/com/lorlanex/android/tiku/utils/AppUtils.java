package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.content.Intent;

/** Other apps on the device: whether one is installed, and starting it. */
public final class AppUtils {

    private AppUtils() {
    }

    /** The user agent the app's web pages send: the system web view's, with the app's name and version when withApp. */
    public static String getUserAgent(Context context, boolean withApp) {
        String agent = android.webkit.WebSettings.getDefaultUserAgent(context);
        if (!withApp) {
            return agent;
        }
        try {
            return agent + " tiku/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return agent + " tiku";
        }
    }

    /** The intent that starts the app, or null when it is not installed. */
    public static Intent getLaunchAppIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** The app's launch intent when it is installed, else null. */
    public static Intent isAppInstalled(Context context, String packageName) {
        return getLaunchAppIntent(context, packageName);
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = getLaunchAppIntent(context, packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
