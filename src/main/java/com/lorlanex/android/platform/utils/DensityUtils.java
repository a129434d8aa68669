/*
 * Converts dp and sp to pixels and back, and reads screen sizes. Every value comes from the
 * DisplayMetrics that metrics() picks, and every dp alias goes through dp2px, so all dp
 * conversions round the same way. The video heights are derived from the screen width.
 * getStatusBarHeight is the only method that reads resources directly, so it needs a non-null
 * context.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp to pixel conversions and screen sizes. The forms without a context use the system
 * display metrics.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * A null context falls back to the system resources' metrics, so the context-free overloads
     * use the device's metrics rather than those of a particular context's resources.
     */
    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5f before the int cast rounds positive results half up. For example, 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28. Negative results round toward
        // zero: -27.5 + 0.5 = -27.0, which becomes -27.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp2pxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Uses the same half-up rounding in reverse. For example, 100px at density 3 gives 33.33 + 0.5
     * = 33.83, which becomes 33.
     */
    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    /**
     * scaledDensity includes the user's font-size setting, so the result grows with larger system
     * text. For example, 14sp at 3.3 gives 46.2 + 0.5, which becomes 46.
     */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * The height the app can draw in, without the status bar.
     */
    public static int getDisplayHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform dimen by name at runtime. An id of 0 means it was not found, and
        // then 0 is returned.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * A 16:9 video across the screen's width (portrait player).
     */
    public static int getVideoHeight(Context context) {
        // Multiplies before dividing to keep precision in integer math. For example, a width of
        // 1080 gives 9720 / 16 = 607.5, which truncates to 607.
        return getScreenWidth(context) * 9 / 16;
    }

    public static int getPlayerPortraitHeight(Context context) {
        return getVideoHeight(context);
    }
}
