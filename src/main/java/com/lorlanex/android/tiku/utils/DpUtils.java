package com.lorlanex.android.tiku.utils;

import android.content.Context;

import com.lorlanex.android.platform.utils.DensityUtils;

/**
 * The question bank's name for DensityUtils' dp conversion.
 */
public final class DpUtils {
    private DpUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
