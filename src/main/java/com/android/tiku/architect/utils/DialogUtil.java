package com.android.tiku.architect.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Confirmation dialogs of the older screens (settings, about), on the current appcompat dialog.
 */
public class DialogUtil {

    /** Shows a two-button dialog; each listener, when not null, is told after its button closes it. */
    public static AlertDialog showDialog(Context context, String title, String message, String ok, String cancel,
            final View.OnClickListener onOk, final View.OnClickListener onCancel) {
        return showAlertDialog(context, title, message, ok, cancel,
                onOk == null ? null : () -> onOk.onClick(null), onCancel == null ? null : () -> onCancel.onClick(null));
    }

    /** Shows a two-button dialog; each runnable, when not null, runs after its button closes it. */
    public static AlertDialog showAlertDialog(Context context, String title, String message, String ok,
            String cancel, final Runnable onOk, final Runnable onCancel) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> {
                    if (onOk != null) onOk.run();
                })
                .setNegativeButton(cancel, (dialog, which) -> {
                    if (onCancel != null) onCancel.run();
                })
                .show();
    }
}
