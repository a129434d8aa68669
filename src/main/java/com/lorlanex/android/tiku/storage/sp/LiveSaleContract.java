/*
 * Static helpers over SharedPreferences. Every put and get goes to the "QuestionBank" file opened
 * from the given context, while getDefaultPreferences reads the app's default file through the
 * application instance. Writes use apply, which updates the in-memory values at once and saves to
 * disk in the background, so a get right after a put sees the new value.
 */
package com.lorlanex.android.tiku.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorlanex.android.tiku.TikuApp;

/**
 * Reads and writes the question bank's settings in SharedPreferences: the "QuestionBank" file
 * (shared between the app's processes) and the app's default preferences.
 */
public final class LiveSaleContract {
    public static final String PREF_NAME = "QuestionBank";

    private LiveSaleContract() {
    }

    @SuppressWarnings("deprecation")
    public static SharedPreferences getPreferences(Context context) {
        // MODE_MULTI_PROCESS asks Android to check the file on disk for changes made by other
        // processes when the preferences are fetched.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
    }

    @SuppressWarnings("deprecation")
    public static SharedPreferences getDefaultPreferences() {
        // Takes no caller context: always the application's default preferences file.
        return PreferenceManager.getDefaultSharedPreferences(TikuApp.getInstance());
    }

    public static void put(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, float value) {
        getPreferences(context).edit().putFloat(key, value).apply();
    }

    /**
     * Each getter returns defValue when the key is absent; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String get(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static int get(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static long get(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static float get(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    /**
     * Reads the same long as get(context, key, long).
     */
    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
