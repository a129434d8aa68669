package com.lorlanex.android.tiku.theme;

/**
 * A screen or view that restyles itself when the day/night theme changes.
 */
public interface Themeable {

    ThemePlugin getThemePlugin();

    void applyTheme();

    boolean isThemeEnable();
}
