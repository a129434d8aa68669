package com.lorlanex.android.tiku.utils;

import android.content.Context;

/**
 * The distribution channel the app was built for: the manifest's CHANNEL meta-data.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        return Manifest.MetaData.getString(context, "CHANNEL");
    }
}
