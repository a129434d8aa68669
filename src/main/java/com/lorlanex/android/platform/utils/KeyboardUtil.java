package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells a screen when the soft keyboard opens and closes: the keyboard is taken as open while it
 * covers more than a quarter of the window.
 */
public final class KeyboardUtil {

    public interface KeyboardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private KeyboardUtil() {
    }

    public static void registerKeyboardListener(Activity activity, KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        final boolean[] shown = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getHeight() - visible.bottom;
            boolean open = height > root.getHeight() / 4;
            if (open != shown[0]) {
                shown[0] = open;
                if (open) {
                    listener.keyBoardShow(height);
                } else {
                    listener.keyBoardHide(height);
                }
            }
        });
    }

    public static void addKeyboardListener(Activity activity, KeyboardListener listener) {
        registerKeyboardListener(activity, listener);
    }
}
