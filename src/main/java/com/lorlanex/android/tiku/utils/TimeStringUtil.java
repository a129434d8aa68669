package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/** Texts of the time left until an end time. */
public class TimeStringUtil {

    /**
     * The prefix, then the time from now to endTime (milliseconds) as "hh:mm:ss" in the given
     * colour; a past end gives "00:00:00".
     */
    public static CharSequence getMaterialGroupLessTimeSpannableStringBuilder(Context context, String prefix, int color, long endTime) {
        long seconds = Math.max(0, (endTime - System.currentTimeMillis()) / 1000);
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        int start = builder.length();
        builder.append(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** "剩余 " and the time left (milliseconds) as "d天hh:mm:ss" in the given colour. */
    public static CharSequence getLessTimeSpannableStringBuilderByWeeklyTest(long lessTime, int color) {
        long seconds = Math.max(0, lessTime / 1000);
        SpannableStringBuilder builder = new SpannableStringBuilder("剩余 ");
        int start = builder.length();
        builder.append(String.format(Locale.CHINA, "%d天%02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
