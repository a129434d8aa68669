package com.lorlanex.android.tiku.utils;

import android.app.Activity;

/**
 * The fallback live command: when the live service is down, a live room's command comes through
 * the clipboard. There is no live service here, so there is never such a command.
 */
public class LiveCommandDisasterHelper {
    public LiveCommandDisasterHelper(Activity activity) {
    }

    /** True when it found a live command and opened its live room. */
    public boolean getLiveInfo() {
        return false;
    }
}
