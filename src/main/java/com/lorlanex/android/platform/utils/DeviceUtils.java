package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.content.res.Configuration;

import session.UserSession;

/** The device as the servers know it. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        return UserSession.getInstance().getDeviceId(context);
    }

    /** A tablet: a screen of the large size class or bigger. */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
