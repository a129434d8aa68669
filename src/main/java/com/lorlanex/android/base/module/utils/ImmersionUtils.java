package com.lorlanex.android.base.module.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.lorlanex.android.base.module.ModuleBaseActivity;

/**
 * Draws the screen under the status bar as its immersion config says; a null or disabled config
 * leaves the window as it is.
 */
public final class ImmersionUtils {

    private ImmersionUtils() {
    }

    public static void applyImmersion(Activity activity, ModuleBaseActivity.ImmersionConfig config) {
        if (config == null || !config.isImmersionEnabled()) {
            return;
        }
        ImmersionBar bar = config.getImmersionBar();
        bar.statusBarDarkFont(config.isStatusBarDarkFont());
        if (config.getTitleBarView() != null) {
            bar.titleBar(config.getTitleBarView());
        }
        bar.keyboardEnable(config.isKeyboardAdjustEnabled());
        bar.init();
    }
}
