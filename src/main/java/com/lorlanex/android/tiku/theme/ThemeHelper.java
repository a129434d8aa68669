package com.lorlanex.android.tiku.theme;

import android.content.Context;

/**
 * Tells whether a screen takes part in theming. Theming is off when the app's theme mode setting
 * is unset; every screen with a theme mode follows it.
 */
public final class ThemeHelper {

    private static final ThemeHelper INSTANCE = new ThemeHelper();

    public static ThemeHelper getInstance() {
        return INSTANCE;
    }

    public boolean isThemeDisabled(Context context) {
        return ThemePlugin.getInstance().getThemeMode() == null;
    }
}
