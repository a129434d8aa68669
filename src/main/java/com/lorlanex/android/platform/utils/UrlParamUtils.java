package com.lorlanex.android.platform.utils;

import android.net.Uri;

/**
 * Numeric query parameters of the app's urls; a missing or non-numeric one reads as 0.
 */
public final class UrlParamUtils {

    private UrlParamUtils() {
    }

    public static long getLongParam(Uri uri, String key) {
        try {
            String value = uri != null ? uri.getQueryParameter(key) : null;
            return value != null ? Long.parseLong(value.trim()) : 0;
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return 0;
        }
    }

    public static int getIntParam(Uri uri, String key) {
        return (int) getLongParam(uri, key);
    }

    public static int getIntParameter(Uri uri, String key) {
        return getIntParam(uri, key);
    }

    public static int getParam(Uri uri, String key) {
        return getIntParam(uri, key);
    }

    /** The url with the app's own parameter, so the page it opens knows it came from the app. */
    public static String addAppParam(String url) {
        return url == null ? null : Uri.parse(url).buildUpon().appendQueryParameter("fromApp", "1").build().toString();
    }
}
