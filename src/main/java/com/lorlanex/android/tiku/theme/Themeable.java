package com.lorlanex.android.tiku.theme;

/**
 * A screen or view that follows the day/night theme. ThemeApplier calls applyTheme on each one it
 * finds in a view tree.
 */
public interface Themeable {

    void applyTheme();

    boolean isThemeEnable();

    ThemePlugin getThemePlugin();
}
