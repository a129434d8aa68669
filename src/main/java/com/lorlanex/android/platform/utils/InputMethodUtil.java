package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard; lays views of full-screen pages below the status bar; widens touch areas. */
public final class InputMethodUtil {

    private InputMethodUtil() {
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /** Pads the view's top by the status bar's height, for a page drawn under the status bar. */
    public static void fitStatusBar(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }

    /** A full-screen page's root: laid out below the status bar. */
    public static void attach(Activity activity, View root) {
        fitStatusBar(activity, root);
    }

    /** Lets taps this far around the view reach it. */
    public static void expandTouchArea(View view, int left, int top, int right, int bottom) {
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect r = new Rect();
            view.getHitRect(r);
            r.left -= left;
            r.top -= top;
            r.right += right;
            r.bottom += bottom;
            parent.setTouchDelegate(new TouchDelegate(r, view));
        });
    }

    /** A video turned to landscape: the page fills the screen and the keyboard goes. */
    public static void enterFullScreen(Activity activity, View root) {
        hideKeyboard(activity, root);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(Activity activity, View root) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
