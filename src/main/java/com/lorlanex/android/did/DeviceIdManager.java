/*
 * Gives one id per installation: the first call makes a random UUID and stores it in private
 * preferences, and later calls read it back.
 */
package com.lorlanex.android.did;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This installation's device id: made once at random, then kept in the app's preferences.
 */
public final class DeviceIdManager {

    private static final DeviceIdManager INSTANCE = new DeviceIdManager();
    private static final String PREFS = "device_id";
    private static final String KEY = "did";

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first calls cannot each make and store a different id.
     */
    public synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String did = prefs.getString(KEY, null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, did).apply();
        }
        return did;
    }
}
