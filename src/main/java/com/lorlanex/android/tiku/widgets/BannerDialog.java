/*
 * A dialog that shows a caller-supplied bitmap as an image with a close icon. The image is sized
 * to two thirds of the screen width at a 480:580 aspect ratio. Callers may attach a click listener
 * to the image. showDialog styles the window, shows the dialog with outside-touch cancel enabled,
 * then reports the show to the GrowingIO agent.
 */
package com.lorlanex.android.tiku.widgets;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.google.zxing.client.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * banner对话框
 */

public class BannerDialog extends Dialog {

    /**
     * Holds the bitmap and receives the optional banner click listener.
     */
    private ImageView imageView;
    /**
     * Design size of the banner; only their ratio is used, to derive the height from the width.
     */
    private final int designWidth = 480;
    private final int designHeight = 580;
    private int dialogWidth;
    private int dialogHeight;

    public BannerDialog(@NonNull Context context, Bitmap bitmap) {
        super(context);
        setContentView(R.layout.dialog_pop_ad);
        imageView = (ImageView) findViewById(R.id.iv_image);
        imageView.setImageBitmap(bitmap);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                BannerDialog.this.dismiss();
            }
        });


        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 2 * 1080 / 3
        // = 720.
        dialogWidth = 2 * DensityUtils.getScreenWidth(context) / 3;

        // Keeps the 480:580 ratio: 720 * 580 / 480 = 870 px tall.
        dialogHeight = dialogWidth * designHeight / designWidth;
        // The cast relies on the image's parent in dialog_pop_ad being a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Clicks on the image go to the caller. The close icon keeps its own dismiss handler.
     */
    public void setOnBannerClickListener(View.OnClickListener clickListener) {
        if (imageView != null) {
            imageView.setOnClickListener(clickListener);
        }
    }


    /**
     * The show report follows the same order as the other dialogs: Dialog, then Toast, then
     * TimePickerDialog, then PopupMenu. The first class that matches stops the later checks.
     */
    public void showDialog() {
        configureWindow();
        int handled = 1;
        setCanceledOnTouchOutside(true);
        show();
        // 通知 GrowingIO 统计显示事件
        int dispatched;
        if (VdsAgent.isRightClass("com/android/tiku/architect/ui/BannerDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) this);
            dispatched = 1;
        } else {
            dispatched = 0;
        }
        if (dispatched == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/BannerDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            dispatched = 1;
        }
        // Reached only when neither the Dialog nor the Toast check matched. Otherwise handled
        // becomes dispatched, i.e. 1.
        if (dispatched == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/BannerDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
        } else {
            handled = dispatched;
        }
        // Checked only when dispatched and handled are both still 0.
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/BannerDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
    }

    /**
     * Sets the enter/exit animation style, a transparent background and centred gravity. Nothing
     * is changed when getWindow() returns null.
     */
    public void configureWindow() {
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.send_light_anim);
            window.setBackgroundDrawableResource(R.color.zxing_transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }
}
