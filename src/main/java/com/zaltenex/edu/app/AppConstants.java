package com.zaltenex.edu.app;

import android.content.res.Resources;

/**
 * The live room's screen and panel sizes, in pixels of this device.
 */
public final class AppConstants {
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    /** A landscape panel takes the screen's full height, its shorter side. */
    public static final int landscapeHeight = Math.min(screenWidth, screenHeight);

    private AppConstants() {
    }

    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final class PortraitSizes {
        /** A bottom panel takes the lower two thirds of the screen. */
        public static final int panelHeight = screenHeight * 2 / 3;
    }

    public static final class LayoutSizes {
        public static final int landscapePanelWidth = dp(375);
        public static final int dialogWidth = dp(375);
    }
}
