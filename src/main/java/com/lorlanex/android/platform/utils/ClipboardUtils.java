/*
 * Copies text to the system clipboard through the clipboard service, in one static call that takes
 * a context.
 */
package com.lorlanex.android.platform.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts text on the system clipboard. */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label, and it replaces whatever the clipboard held before.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
