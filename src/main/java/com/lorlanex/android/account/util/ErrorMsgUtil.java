package com.lorlanex.android.account.util;

/** The text for an account service code that came without a message. */
public final class ErrorMsgUtil {

    private ErrorMsgUtil() {
    }

    public static String getMessage(int code) {
        return "操作失败(" + code + ")";
    }
}
