package com.lorlanex.android.tiku.utils;

import java.util.Calendar;

/** Date comparisons of the question bank. */
public final class DateUtils {

    private DateUtils() {
    }

    /** Whether both times fall on the same calendar day. */
    public static boolean sameDate(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
