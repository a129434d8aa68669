package com.lorlanex.android.tiku.utils;

import android.content.Context;

/** Usage events for the statistics SDK, which is a stand-in here: events are not recorded. */
public final class HiidoUtil {

    private HiidoUtil() {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
