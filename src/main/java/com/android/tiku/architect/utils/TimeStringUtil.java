package com.android.tiku.architect.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/** The time left until a sale ends, as the course rows show it. */
public class TimeStringUtil {

    /** "1天02:03:04" for the time from now to endTime (milliseconds); an ended sale gives "0天00:00:00". */
    public static String getLessTime(long endTime) {
        long seconds = Math.max(0, (endTime - System.currentTimeMillis()) / 1000);
        return String.format(Locale.CHINA, "%d天%02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24,
                seconds / 60 % 60, seconds % 60);
    }

    /** "距结束还剩" and the time left, the time in the sale colour. */
    public static CharSequence getLessTimeSpannableStringBuilder(Context context, long endTime) {
        SpannableStringBuilder builder = new SpannableStringBuilder("距结束还剩");
        int start = builder.length();
        builder.append(getLessTime(endTime));
        builder.setSpan(new ForegroundColorSpan(0xFFFF6C4A), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
