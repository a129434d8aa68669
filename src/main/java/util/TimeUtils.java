package util;

import android.content.Context;

/** Times as the screens show them. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** A time spent in seconds, e.g. 95 gives "1分35秒" and 40 gives "40秒". */
    public static String formatUseTime(Context context, long seconds) {
        long minutes = seconds / 60;
        long rest = seconds % 60;
        return minutes > 0 ? minutes + "分" + rest + "秒" : rest + "秒";
    }
}
