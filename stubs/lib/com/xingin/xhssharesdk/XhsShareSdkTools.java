/*
 * Stand-in for the Xiaohongshu share SDK (not served). The Xiaohongshu app is not installed here:
 * the checks say so, and no note is ever shared.
 */
package com.xingin.xhssharesdk;

import android.content.Context;

public final class XhsShareSdkTools {

    private XhsShareSdkTools() {
    }

    public static String getXhsPackageName() {
        return "com.xingin.xhs";
    }

    public static boolean isXhsInstalled(Context context) {
        return false;
    }

    /** Code -1: the app is not installed. */
    public static CheckResult isSupportShareNote(Context context) {
        return new CheckResult(-1, "not installed");
    }

    public static final class CheckResult {
        public final int checkResultCode;
        public final String errorMessage;

        CheckResult(int code, String message) {
            checkResultCode = code;
            errorMessage = message;
        }

        public int getCheckResultCode() {
            return checkResultCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
