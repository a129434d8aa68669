package com.android.tiku.architect.utils;

import android.content.Context;

import com.yy.android.educommon.log.Logger;

/**
 * Stand-in for the push SDK's registration (the push servers can't be had here): the settings
 * switch calls it; it only logs.
 */
public class PushUtils {

    public static void register(Context context) {
        Logger.info("PushUtils", "register push");
    }

    public static void unregister(Context context) {
        Logger.info("PushUtils", "unregister push");
    }
}
