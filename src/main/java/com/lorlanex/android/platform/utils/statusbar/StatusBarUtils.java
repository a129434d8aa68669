/*
 * Sets the status bar's icon shade by toggling one system UI flag on the window's decor view, and
 * sets its background colour on the window. Each other public method forwards to one of these two.
 */
package com.lorlanex.android.platform.utils.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * The status bar's colour and whether its icons are dark (light mode, for light backgrounds).
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * dark = true gives dark icons and text on the status bar.
     */
    public static void setLightMode(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so only the light-status-bar bit changes; any other
        // visibility flags already set stay as they were.
        int flags = decorView.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    public static void setLightStatusBar(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    public static void applyStatusBarStyle(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The colour is an ARGB int, not a resource id.
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }
}
