/*
 * Converts dp lengths to pixels, from either a Resources or a Context.
 */
package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.content.res.Resources;

import com.lorlanex.android.platform.utils.DensityUtils;

/**
 * The question bank's name for DensityUtils' dp conversion.
 */
public final class DpUtils {
    private DpUtils() {
    }

    /**
     * The result is not rounded: 16 dp at density 2.5 gives 40.0, and 1.5 dp gives 3.75.
     */
    public static float dp2px(Resources resources, float dp) {
        return dp * resources.getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
