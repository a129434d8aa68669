/*
 * Keeps the last Toast in a static field. Every text variant ends in show(Context, CharSequence),
 * which cancels the previous toast and shows a new short one. The resource variants first resolve
 * the string, and the credit variants append the amount before showing.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. Empty texts and a null context show nothing; each call replaces the toast still on
 * screen.
 */
public final class ToastUtils2 {

    /**
     * The last toast made, kept only so that the next call can cancel it.
     */
    private static Toast sToast;

    private ToastUtils2() {
    }

    public static void show(Context context, CharSequence text) {
        // The checks run before the cancel, so an empty or null call leaves the current toast on
        // screen.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // Uses the application context, so the stored toast does not refer to the caller's
        // Activity.
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            // The resolved string then passes the same empty check, so an empty resource shows
            // nothing.
            show(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    /**
     * The success, failure, error, icon and duration variants all produce the same plain short
     * toast through show.
     */
    public static void showSuccess(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccessToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWithIcon(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastWithDuration(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastDuration(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showFail(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showFailure(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showFailToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showFailureToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showErrorToast(Context context, CharSequence text) {
        show(context, text);
    }

    /**
     * The message with the credits gained, e.g. "分享成功 +5"; without credits only the message.
     */
    public static void showCreditToast(Context context, CharSequence text, int credit) {
        // A credit of 0 or less shows the text alone. Concatenation turns the CharSequence into a
        // plain String, so styled text loses its spans when a credit is added.
        show(context, credit > 0 ? text + " +" + credit : text);
    }

    public static void showCredit(Context context, CharSequence text, int credit) {
        showCreditToast(context, text, credit);
    }

    public static void showWithCredit(Context context, CharSequence text, int credit) {
        showCreditToast(context, text, credit);
    }

    /**
     * The score is treated exactly as a credit.
     */
    public static void showToastWithScore(Context context, CharSequence text, int score) {
        showCreditToast(context, text, score);
    }
}
