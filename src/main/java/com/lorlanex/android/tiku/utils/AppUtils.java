package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.content.Intent;

/** Other apps on the device: whether one is installed, and starting it. */
public final class AppUtils {

    private AppUtils() {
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
