package com.lorlanex.android.account.ui.widget;

import android.content.Context;

import com.lorlanex.android.platform.widgets.CommonDialog;

/**
 * Asks the user leaving an unfinished profile to complete it for the credit the message names:
 * "继续完善" stays (onClose), "离开" leaves (onConfirm).
 */
public class CompleteInfoDialog {

    public interface OnActionListener {
        void onConfirm();

        void onClose();
    }

    private final Context context;
    private final CharSequence message;
    private final OnActionListener listener;

    public CompleteInfoDialog(Context context, CharSequence message, OnActionListener listener) {
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    public void show() {
        new CommonDialog.AlertDialogBuilder(context)
                .setMessage(message)
                .setLeftButton("离开", (dialog, which) -> listener.onConfirm())
                .setRightButton("继续完善", (dialog, which) -> listener.onClose())
                .setCancelable(false)
                .show();
    }
}
