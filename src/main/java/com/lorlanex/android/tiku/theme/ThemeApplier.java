/*
 * Recursively visits a view and all its descendants, parent before children, calling applyTheme on
 * each Themeable whose isThemeEnable is true.
 */
package com.lorlanex.android.tiku.theme;

import android.view.View;
import android.view.ViewGroup;

/**
 * Walks a view tree and lets each themed view apply the current theme.
 */
public final class ThemeApplier {

    private ThemeApplier() {
    }

    public static void apply(Themeable owner, View root) {
        if (root == null) {
            return;
        }
        // The owner is skipped, so an owner that calls apply from its own applyTheme does not
        // re-enter itself.
        if (root instanceof Themeable && root != owner && ((Themeable) root).isThemeEnable()) {
            ((Themeable) root).applyTheme();
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(owner, group.getChildAt(i));
            }
        }
    }
}
