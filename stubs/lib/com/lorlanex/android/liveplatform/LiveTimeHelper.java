/*
 * Stand-in for the maker's live platform module (not served): reading a live's start and end times,
 * which the servers give in seconds or in milliseconds, as milliseconds.
 */
package com.lorlanex.android.liveplatform;

public final class LiveTimeHelper {

    /** Times below this are seconds (it is 1973 in milliseconds, 5138 in seconds). */
    private static final long SECONDS_LIMIT = 100_000_000_000L;

    private LiveTimeHelper() {
    }

    public static long parseStartTime(long time) {
        return time < SECONDS_LIMIT ? time * 1000 : time;
    }

    public static long parseEndTime(long time) {
        return parseStartTime(time);
    }
}
