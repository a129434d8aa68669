package com.lorlanex.android.tiku.utils;

import android.text.TextUtils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The key a user's permission on a question box is stored under, e.g. "12_345".
     */
    public static String intToString(int userId, long boxId) {
        return userId + "_" + boxId;
    }

    /**
     * A name shown to others: its first and last character with the rest masked, e.g. "张*三";
     * a two-character name keeps its first character.
     */
    public static String getSecretString(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        StringBuilder sb = new StringBuilder().append(name.charAt(0));
        for (int i = 1; i < name.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /**
     * An option's content to run on after its letter in an answer: without its paragraph tags.
     */
    public static String getBlankAnswer(String content) {
        return content == null ? "" : content.replaceAll("(?i)</?p[^>]*>", "").trim();
    }
}
