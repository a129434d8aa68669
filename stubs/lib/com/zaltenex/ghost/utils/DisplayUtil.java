/*
 * Stand-in for the maker's private utility library (not served): DisplayUtil.encode, which turns a
 * user id into the form given to the crash reporter (here Base64 of its UTF-8 bytes).
 */
package com.zaltenex.ghost.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
