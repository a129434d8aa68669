package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts with a text or a string resource. */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showMessageRes(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showSuccessToast(Context context, String text) {
        showToast(context, text);
    }
}
