package com.lorlanex.android.platform.utils;

import android.content.Context;

import session.UserSession;

/** The device as the servers know it. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        return UserSession.getInstance().getDeviceId(context);
    }
}
