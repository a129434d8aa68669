/*
 * Inserts one event into the first calendar the calendar provider lists, then, when asked, an
 * alert reminder tied to the new event, and returns the event id. The calendar lookup must come
 * first because the event row needs its calendar id. The reminder must come after the insert
 * because it needs the event id parsed from the returned uri.
 */
package com.lorlanex.android.platform.utils.permission;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes a reminder into the device calendar (the caller holds the calendar permission). Throws
 * IllegalArgumentException when there is no context or no calendar to write into.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    public static long addCalendarEvent(Context context, String title, String description, long startMillis,
                                        long endMillis, boolean remind, int previousMinutes) {
        if (context == null) {
            throw new IllegalArgumentException("no context");
        }
        ContentResolver resolver = context.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        if (calendarId < 0) {
            throw new IllegalArgumentException("no calendar account");
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The end is never before the start: an end of 0 with a start of 1000 stores 1000.
        event.put(CalendarContract.Events.DTEND, Math.max(endMillis, startMillis));
        event.put(CalendarContract.Events.HAS_ALARM, remind ? 1 : 0);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (uri == null) {
            throw new IllegalArgumentException("event not added");
        }
        // The provider's returned uri ends in the new row's id, and the reminder row references
        // that number.
        long eventId = Long.parseLong(uri.getLastPathSegment());
        if (remind) {
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // Minutes before the event's start at which the alert fires; 15 alerts a quarter hour
            // early.
            reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
        return eventId;
    }

    private static long firstCalendarId(ContentResolver resolver) {
        Cursor c = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (c == null) {
            return -1;
        }
        try {
            // Any calendar will do: the first row returned, in the provider's order. -1 for no row
            // is what the caller turns into its exception.
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }
}
