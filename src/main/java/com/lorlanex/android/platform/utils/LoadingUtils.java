/*
 * Keeps one ProgressDialog in a static field, together with a weak reference to the Activity it
 * was built for. Every show variant ends in showLoadingWithMessage, and every hide alias ends in
 * hide(). A second show from the same Activity reuses the dialog. A show from another Activity
 * replaces it. hide() nulls the field, so the next show builds a fresh dialog.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * One loading dialog for the whole app: showing it again on another screen replaces the one shown
 * before. It is shown only over a running activity.
 */
public final class LoadingUtils {

    private static ProgressDialog sDialog;

    /**
     * Weak, so this field alone does not keep the owning Activity reachable. hide() reads it to
     * decide whether a dismiss is still possible.
     */
    private static WeakReference<Activity> sActivity;

    private LoadingUtils() {
    }

    public static void show(Context context) {
        showLoadingWithMessage(context, null);
    }

    public static void showLoading(Context context) {
        show(context);
    }

    /** cancelable: whether back closes it. */
    public static void showLoading(Context context, boolean cancelable) {
        // Applied after show. If show returned early but an older dialog is still held, that older
        // dialog gets the flag.
        show(context);
        if (sDialog != null) {
            sDialog.setCancelable(cancelable);
        }
    }

    public static void showMessage(Context context, CharSequence message) {
        showLoadingWithMessage(context, message);
    }

    public static void showLoadingWithMessage(Context context, CharSequence message) {
        // Only a live Activity can host the dialog. An application context or a finishing Activity
        // shows nothing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // For a different Activity, the old dialog is dropped first so that a new one is built on
        // this Activity's window.
        if (sDialog != null && sActivity.get() != context) {
            hide();
        }
        if (sDialog == null) {
            sActivity = new WeakReference<>((Activity) context);
            sDialog = new ProgressDialog(context);
            // Taps outside never close it, while back does unless setCancelable(false) is applied.
            sDialog.setCanceledOnTouchOutside(false);
        }
        sDialog.setMessage(message);
        if (!sDialog.isShowing()) {
            sDialog.show();
        }
    }

    public static void hide() {
        if (sDialog != null) {
            Activity activity = sActivity.get();
            // Dismisses only while the owning Activity exists and is not destroyed. The field is
            // cleared either way.
            if (sDialog.isShowing() && activity != null && !activity.isDestroyed()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }

    public static void hideLoading() {
        hide();
    }

    public static void dismiss() {
        hide();
    }

    public static void dismissLoading() {
        hide();
    }
}
