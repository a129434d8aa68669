/*
 * Holds one shared formatter for a full date and time, in the device's default locale.
 */
package com.lorlanex.android.platform.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtils {

    /** e.g. "2024-05-01 08:30:00". */
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
}
