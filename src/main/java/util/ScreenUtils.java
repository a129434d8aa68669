package util;

import android.content.Context;
import android.graphics.Point;

import com.lorlanex.android.platform.utils.DensityUtils;

/**
 * Another name of DensityUtils' screen sizes, used by the study center's dialogs and share views.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    /** Puts the screen's width and height, in pixels, into size. */
    public static void getScreenSize(Context context, Point size) {
        size.set(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
    }
}
