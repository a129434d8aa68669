/*
 * Turns millisecond times into Calendars in the default time zone and calls two of them the same
 * day when year and day of year match. The tomorrow checks shift today by one day, and format
 * builds a new formatter on each call.
 */
package com.lorlanex.android.platform.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day comparisons on millisecond times, in the device's time zone.
 */
public final class DateUtils2 {

    /** "yyyy-MM-dd", a day as the lists show it. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private DateUtils2() {
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Times two minutes apart can fall on different days: 23:59 and 00:01 the next day give false.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(long first, long second) {
        return sameDay(calendar(first), calendar(second));
    }

    public static boolean isToday(long millis) {
        // Calendar.getInstance() is the current moment, so the answer depends on when this runs.
        return sameDay(calendar(millis), Calendar.getInstance());
    }

    public static boolean isTomorrow(Calendar calendar) {
        Calendar tomorrow = Calendar.getInstance();
        // add() carries into the year, so on 31 December tomorrow is 1 January of the next year.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return sameDay(calendar, tomorrow);
    }

    public static boolean isTomorrow(long millis) {
        return isTomorrow(calendar(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", the form the server takes times in.
     */
    public static String format(Date date) {
        // Makes a new formatter on every call and does not use the shared DATE_FORMAT field.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
