/*
 * Gives a progress bar one colour for all its states, tinting both the indeterminate animation and
 * the determinate progress fill from a single packed colour int.
 */
package com.lorlanex.android.platform.widgets;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/** Colours a progress bar. */
public final class ProgressTintHelper {
    private ProgressTintHelper() {
    }

    public static void setTint(ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        progressBar.setProgressTintList(ColorStateList.valueOf(color));
    }
}
