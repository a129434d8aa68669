package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the evaluations show them. */
public final class DateUtil {

    private DateUtil() {
    }

    /** "yyyy-MM-dd" of a time in milliseconds. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
