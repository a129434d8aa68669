package com.lorlanex.android.platform.utils.permission;

import android.content.Context;

/** Permission-guarded actions that the pages call once the permission is granted. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Adds a calendar reminder; see {@link CalendarUtils#addCalendarEvent}. */
    public static long addEvent(Context context, String title, String description, long startMillis,
                                long endMillis, boolean remind, int previousMinutes) {
        return CalendarUtils.addCalendarEvent(context, title, description, startMillis, endMillis, remind, previousMinutes);
    }
}
