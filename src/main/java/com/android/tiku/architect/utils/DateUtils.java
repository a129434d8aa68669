package com.android.tiku.architect.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.vov.vitamio.utils.StringUtils;

/** The older version's date and time texts. */
public final class DateUtils {

    private DateUtils() {
    }

    /** A play position as mm:ss, or hh:mm:ss from an hour on. */
    public static String generateTime(long millis) {
        return StringUtils.generateTime(millis);
    }

    /** A day as yyyy-MM-dd; none for no time. */
    public static String getYYYYMMDDStingDate(Long millis) {
        return millis == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** A class's time span from its start to its end (milliseconds), as "yyyy.MM.dd-yyyy.MM.dd". */
    public static String getClassDurationNew(long start, long end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return format.format(new Date(start)) + "-" + format.format(new Date(end));
    }
}
