package com.lorlanex.android.tiku.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Query parameters of the app's links. */
public class URLUtils {

    /** The parameter as an int; 0 when it is missing or no number. */
    public static int getIntQueryParameter(Uri uri, String name) {
        return (int) getLongQueryParameter(uri, name);
    }

    /** The parameter as a long; 0 when it is missing or no number. */
    public static long getLongQueryParameter(Uri uri, String name) {
        String value = uri.getQueryParameter(name);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The new-gift page url marked with its source: 1 when opened from the home dialog, else 2. */
    public static String addNewGiftSourceTypeParameter(String url, boolean fromDialog) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("sourceType", fromDialog ? "1" : "2").build().toString();
    }
}
