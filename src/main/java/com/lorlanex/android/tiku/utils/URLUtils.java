package com.lorlanex.android.tiku.utils;

import android.net.Uri;

/** Links the question bank opens. */
public final class URLUtils {

    private URLUtils() {
    }

    /** The gift page's link, telling it whether the home pop-up (true) or another entry opened it. */
    public static String addNewGiftSourceTypeParameter(String url, boolean fromHomeDialog) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("sourceType", fromHomeDialog ? "1" : "2")
                .build().toString();
    }
}
