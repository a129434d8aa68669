/*
 * Stand-in for the maker's private utility library (not served): a view's measured size, and
 * placing a view in a FrameLayout by size, margins and gravity.
 */
package com.zaltenex.ghost.utils;

import android.view.View;
import android.widget.FrameLayout;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static int[] getMeasuredSize(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** The horizontal margin goes on the side the gravity names, the vertical one likewise. */
    public static void setLayoutParams(View view, int width, int height, int marginX, int marginY, int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        params.setMargins(marginX, marginY, marginX, marginY);
        view.setLayoutParams(params);
    }
}
