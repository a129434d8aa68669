package com.lorlanex.android.platform.utils;

/** The rules a new password must meet. */
public final class PasswordRuleUtil {

    private PasswordRuleUtil() {
    }

    public static boolean containsSpace(String password) {
        return password.matches(".*\\s.*");
    }

    /** Chinese characters and full-width (Chinese) punctuation. */
    public static boolean containsChineseOrPunctuation(String password) {
        return password.matches(".*[\\u4e00-\\u9fa5\\u3000-\\u303f\\uff00-\\uffef].*");
    }

    public static boolean hasLetterAndDigit(String password) {
        return password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }
}
