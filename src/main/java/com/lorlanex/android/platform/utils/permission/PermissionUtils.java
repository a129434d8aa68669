package com.lorlanex.android.platform.utils.permission;

import android.content.Context;
import android.provider.CalendarContract;

/** Permission-guarded actions that the pages call once the permission is granted. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Adds a calendar reminder; see {@link CalendarUtils#addCalendarEvent}. */
    public static long addEvent(Context context, String title, String description, long startMillis,
                                long endMillis, boolean remind, int previousMinutes) {
        return CalendarUtils.addCalendarEvent(context, title, description, startMillis, endMillis, remind, previousMinutes);
    }

    /** Deletes the calendar events of this title; throws IllegalArgumentException without a context. */
    public static int deleteCalendarEvent(Context context, String title) {
        if (context == null) {
            throw new IllegalArgumentException("no context");
        }
        return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
    }
}
