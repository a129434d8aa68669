package com.lorlanex.android.platform.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Text fields that the server sends Base64-encoded (UTF-8). */
public class TextCodec {
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
