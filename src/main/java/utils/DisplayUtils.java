package utils;

import android.content.Context;

import com.lorlanex.android.platform.utils.DensityUtils;

/**
 * Another name of DensityUtils' dp conversions, used by the tab and discover screens.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }
}
