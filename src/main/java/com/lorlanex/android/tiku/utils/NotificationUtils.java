/*
 * Checks whether the user lets the app post notifications, through NotificationManagerCompat, and
 * opens the system screen for this app's notification settings. get returns the raw
 * NotificationManager system service.
 */
package com.lorlanex.android.tiku.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** Whether the app may post notifications, and the system screen that changes it. */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static NotificationManager get(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static boolean isNotificationPermissionEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Gives the same answer as isNotificationPermissionEnabled, because both names run the same
     * check.
     */
    public static boolean isNotificationEnabledV2(Context context) {
        return isNotificationPermissionEnabled(context);
    }

    public static void goToNotificationSettings(Context context) {
        // NEW_TASK lets a context that is not an activity start the settings screen, and
        // EXTRA_APP_PACKAGE selects this app's page.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
