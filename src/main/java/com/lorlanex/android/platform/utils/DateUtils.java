package com.lorlanex.android.platform.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date forms the logs use.
 */
public final class DateUtils {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA);
    /** A day, as keys that change daily use it. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private DateUtils() {
    }
}
