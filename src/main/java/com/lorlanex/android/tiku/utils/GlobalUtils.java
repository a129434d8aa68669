package com.lorlanex.android.tiku.utils;

import android.content.Context;

/** Usage events for the analytics SDKs, which are stand-ins here: events are not recorded. */
public final class GlobalUtils {

    private GlobalUtils() {
    }

    public static void onEventProxy(Context context, String eventId) {
    }
}
