/*
 * Stand-in for the maker's private utility library (not served): ScreenTool.dp2px, density
 * independent pixels to pixels of the device's screen.
 */
package com.zaltenex.ghost.utils;

import android.content.Context;

public final class ScreenTool {

    private ScreenTool() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
