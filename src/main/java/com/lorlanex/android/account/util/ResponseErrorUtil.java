package com.lorlanex.android.account.util;

/** The text shown for an account service reply that came without a message. */
public final class ResponseErrorUtil {

    private ResponseErrorUtil() {
    }

    public static String getMessage(int rCode) {
        return "操作失败(" + rCode + ")";
    }
}
