package com.android.tiku.architect.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Confirmation dialogs of the older screens (settings, about), on the current appcompat dialog.
 */
public class DialogUtil {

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
