/*
 * Stand-in for Vitamio's string helper (the customised Vitamio build is not served): a play time
 * as the players show it.
 */
package io.vov.vitamio.utils;

import java.util.Locale;

public class StringUtils {

    /** mm:ss, or hh:mm:ss from an hour on. */
    public static String generateTime(long millis) {
        long total = millis / 1000;
        long seconds = total % 60;
        long minutes = (total / 60) % 60;
        long hours = total / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
