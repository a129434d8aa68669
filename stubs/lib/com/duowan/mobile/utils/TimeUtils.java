/*
 * Stand-in for the maker's mobile utils SDK (com.duowan.mobile.utils.TimeUtils). Only the members
 * the app calls are here.
 */
package com.duowan.mobile.utils;

import java.util.Calendar;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** Whether two epoch-millisecond times fall on the same calendar day in the local time zone. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
