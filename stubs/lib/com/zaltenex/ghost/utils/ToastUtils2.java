/*
 * Stand-in for the maker's private utility library (not served): shows a toast.
 */
package com.zaltenex.ghost.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
