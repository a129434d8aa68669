/*
 * Shows text as a short toast by handing it to the other ToastUtils' showShort.
 */
package widget;

import android.content.Context;

/** A short toast. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        com.lorlanex.android.tiku.utils.ToastUtils.showShort(context, text);
    }
}
