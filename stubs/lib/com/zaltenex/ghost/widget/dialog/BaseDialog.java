/*
 * Stand-in for the maker's dialog library (not served): a dialog whose window takes the size,
 * gravity, offsets and dimming set on it when shown; back closes it unless that is turned off.
 */
package com.zaltenex.ghost.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
    private int width = WindowManager.LayoutParams.MATCH_PARENT;
    private int height = WindowManager.LayoutParams.MATCH_PARENT;
    private int gravity = Gravity.CENTER;
    private int offsetX;
    private int offsetY;
    private boolean dim = true;
    private boolean backCancelable = true;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setDimEnabled(boolean dim) {
        this.dim = dim;
    }

    public void setFullScreenMode(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
    }

    public void wrapContentWidth() {
        width = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void wrapContentHeight() {
        height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public void show() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        params.x = offsetX;
        params.y = offsetY;
        params.dimAmount = dim ? 0.5f : 0f;
        getWindow().setAttributes(params);
        super.show();
    }

    @Override
    public void onBackPressed() {
        if (backCancelable) {
            super.onBackPressed();
        }
    }
}
