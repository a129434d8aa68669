package com.lorlanex.android.tiku.utils;

import android.content.Context;

/** The distribution channel the app was built for, from the manifest's meta-data. */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        String channel = Manifest.MetaData.getString(context, "CHANNEL");
        return channel == null ? "" : channel;
    }
}
