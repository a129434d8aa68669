/*
 * Dialog base with a fixed style whose subclasses can toggle background dimming and whether
 * outside touches pass to windows behind. It can show itself pinned to the bottom or top of the
 * screen by setting window gravity just before show(). The stored context is dropped once the
 * dialog leaves its window.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import res.R;

public class ContextDialog extends Dialog {

    protected Context context;

    public ContextDialog(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }

    /**
     * True adds FLAG_DIM_BEHIND so the content behind is darkened; false clears it.
     */
    protected void setDimBehind(boolean delDimBehind) {
        if (delDimBehind) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Focusable clears FLAG_NOT_TOUCH_MODAL so the dialog takes every touch; otherwise touches
     * outside its bounds go to the windows behind it.
     */
    protected void setFocusable(boolean focusable) {
        if (focusable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    public void showAtBottom() {
        Window w = getWindow();
        // Gravity must be in the window attributes before show() so the first layout already uses
        // it.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);
        show();
    }

    public void showAtTop() {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.TOP;
        w.setAttributes(lp);
        show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (context != null) {
            context = null;
        }
    }
}
