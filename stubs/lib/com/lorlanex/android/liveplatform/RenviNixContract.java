/*
 * Stand-in for the maker's live platform module (not served): its rule of when a live is on.
 */
package com.lorlanex.android.liveplatform;

public final class RenviNixContract {

    private RenviNixContract() {
    }

    /** A live is on from its start to its end time (ms). */
    public static boolean isLiving(long startTime, long endTime) {
        long now = System.currentTimeMillis();
        return now >= startTime && now < endTime;
    }
}
