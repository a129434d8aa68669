package com.lorlanex.android.platform.utils;

import android.net.Uri;

/** Reads query parameters of app urls. */
public final class UrlParamUtils {

    private UrlParamUtils() {
    }

    /** The parameter as a number; 0 when it is missing or not a number. */
    public static int getParam(Uri uri, String name) {
        try {
            return Integer.parseInt(uri.getQueryParameter(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
