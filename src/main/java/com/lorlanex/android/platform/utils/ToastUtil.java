/*
 * Forwards each call unchanged to ToastUtils2, so the empty-text, null-context and replacement
 * rules all live there.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;

/** Short toasts (the same as ToastUtils2). */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(Context context, String text) {
        ToastUtils2.showToast(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        ToastUtils2.showMessage(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        ToastUtils2.showToastRes(context, resId);
    }
}
