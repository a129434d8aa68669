package com.android.tiku.architect.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** The one waiting dialog of the older screens, shown while a request runs. */
public final class ProgressDialogUtil {

    private static ProgressDialog dialog;

    private ProgressDialogUtil() {
    }

    public static void show(Context context) {
        dismiss();
        dialog = ProgressDialog.show(context, null, null, true, false);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
