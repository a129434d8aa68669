/*
 * Stand-in for the maker's utility library (not served): the string checks the live room calls.
 */
package com.zaltenex.ghost.utils;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
