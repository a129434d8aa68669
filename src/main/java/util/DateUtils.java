/*
 * Formats epoch milliseconds as "yyyy-MM-dd" under Chinese locale rules, in the device's time
 * zone, with a new formatter on each call.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as lists show them.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
