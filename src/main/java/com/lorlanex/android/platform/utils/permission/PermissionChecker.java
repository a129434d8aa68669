/*
 * Reports true only when calendar read and write are both granted. One without the other counts as
 * not held, because the calendar writer both queries calendars and inserts events.
 */
package com.lorlanex.android.platform.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app holds a runtime permission already. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasCalendarPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}
