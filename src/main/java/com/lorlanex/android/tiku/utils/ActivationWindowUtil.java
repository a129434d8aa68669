/*
 * Shows the question bank activation tip as a text popup centered in the window of the anchor
 * view. Tapping the tip closes it, and the window is returned so that the caller can also dismiss
 * it.
 */
package com.lorlanex.android.tiku.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

/**
 * The tip shown over a question screen when a solution asks to activate the question bank.
 */
public class ActivationWindowUtil {

    public static PopupWindow showBackTipPopupWindow(Activity activity, View anchor) {
        TextView tip = new TextView(activity);
        tip.setText(R.string.question_activation_tip);
        // The padding of 24 is in pixels, not dp.
        tip.setPadding(24, 24, 24, 24);
        PopupWindow window = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tip.setOnClickListener(v -> window.dismiss());
        // The anchor only gives the window to show in, and CENTER with offsets of zero centers the
        // tip there.
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return window;
    }
}
