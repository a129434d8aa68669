package com.lorlanex.android.base.module;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The immersion a screen gets unless it sets its own: a transparent status bar with dark text,
 * for the app's light page backgrounds.
 */
final class ImmersionConfigs {

    private ImmersionConfigs() {
    }

    static boolean isStatusBarDarkFont(Activity activity) {
        return true;
    }

    static ImmersionBar getImmersionBar(Activity activity) {
        return ImmersionBar.with(activity).transparentStatusBar();
    }
}
