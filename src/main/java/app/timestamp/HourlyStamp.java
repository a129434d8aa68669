/*
 * Builds a string for the current hour as year-month-day, an underscore, then the 24-hour hour, in
 * the default locale.
 */
package app.timestamp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HourlyStamp {
    //格式化小时
    private static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH", Locale.getDefault());

    public static String formatHour() {
        // SimpleDateFormat is not thread-safe, so the single shared instance is locked around each
        // format call.
        synchronized (HOUR_FORMAT) {
            return HOUR_FORMAT.format(new Date());
        }
    }
}
