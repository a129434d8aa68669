package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorlanex.android.account.entity.User;

import app.context.AppContextHolder;

/**
 * Keeps the logged-in user in SharedPreferences (as JSON) and reads it back. The forms without a
 * context use the application context that the app set up at start.
 */
public final class UserHelper {

    private static final String PREFS_NAME = "user";
    private static final String KEY_USER = "user";

    private UserHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUser(Context context, User user) {
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /**
     * The saved user, or null when nobody is logged in.
     */
    public static User getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
    }

    public static User getUser() {
        return getUser(AppContextHolder.getAppContext());
    }

    public static void logout(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    /**
     * Logged in means a saved user with a passport.
     */
    public static boolean isLogined(Context context) {
        User user = getUser(context);
        return user != null && !TextUtils.isEmpty(user.getPassport());
    }

    public static boolean isLogined() {
        return isLogined(AppContextHolder.getAppContext());
    }

    /**
     * 0 when nobody is logged in.
     */
    public static Integer getUserId(Context context) {
        User user = getUser(context);
        return user != null ? (int) user.getId() : 0;
    }

    public static Integer getUserId() {
        return getUserId(AppContextHolder.getAppContext());
    }

    /**
     * The passport the server takes as the user's authorization; "" when nobody is logged in.
     */
    public static String getUserPassport(Context context) {
        User user = getUser(context);
        return user != null && user.getPassport() != null ? user.getPassport() : "";
    }

    public static String getAuthorization() {
        return getUserPassport(AppContextHolder.getAppContext());
    }

    public static String getNickname() {
        User user = getUser();
        return user != null ? user.getNickName() : null;
    }

    public static String getUserSecToken() {
        User user = getUser();
        return user != null ? user.getSecToken() : null;
    }

    public static String getUserSecInfo() {
        User user = getUser();
        return user != null ? user.getSec() : null;
    }
}
