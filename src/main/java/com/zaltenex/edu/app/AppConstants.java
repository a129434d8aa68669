package com.zaltenex.edu.app;

import android.content.res.Resources;

/**
 * The live room's screen and panel sizes, in pixels of this device.
 */
public final class AppConstants {
    public static final int screenWidth = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
    public static final int screenHeight = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
    /** A landscape panel takes the screen's full height, its shorter side. */
    public static final int landscapeHeight = Math.min(screenWidth, screenHeight);

    /** Whether the explained-goods card is showing over the room. */
    public static boolean isExplainCardShowing;

    private AppConstants() {
    }

    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A size of the room's 375dp-wide design, in pixels of this screen's width. */
    public static int scaleSize(int size) {
        return size * Math.min(screenWidth, screenHeight) / 375;
    }

    public static final class PortraitSizes {
        /** A bottom panel takes the lower two thirds of the screen. */
        public static final int panelHeight = screenHeight * 2 / 3;
        /** The explained-goods card's place: right of the screen, above the bottom bar; it flies in from cardOffset. */
        public static final int cardMarginRight = dp(12);
        public static final int cardMarginBottom = dp(60);
        public static final int cardOffset = dp(4);
    }

    public static final class LayoutSizes {
        public static final int landscapePanelWidth = dp(375);
        public static final int dialogWidth = dp(375);
        public static final int cardMarginRight = dp(60);
        public static final int cardMarginBottom = dp(24);
        public static final int cardOffset = dp(4);
    }
}
