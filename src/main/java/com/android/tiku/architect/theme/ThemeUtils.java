package com.android.tiku.architect.theme;

import android.content.Context;

import com.lorlanex.android.tiku.theme.ThemeHelper;

/**
 * The older version's theme helpers, on the current theme: whether a view follows the theme, and
 * the resource a view shows in the current theme (the app ships one set, so the given one).
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static boolean isThemeEnable(Context context) {
        return !ThemeHelper.getInstance().isThemeDisabled(context);
    }

    public static int getThemeResource(Context context, int resId) {
        return resId;
    }
}
