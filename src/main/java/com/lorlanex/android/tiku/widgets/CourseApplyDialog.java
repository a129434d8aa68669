/*
 * A dialog that shows a fixed course-apply image from resources, plus a close icon. The image is
 * sized to two thirds of the screen width at a 480:580 aspect ratio. Callers can attach a click
 * listener to the image. showDialog styles the window, shows the dialog with outside-touch cancel
 * enabled, then reports the show to the GrowingIO agent.
 */
package com.lorlanex.android.tiku.widgets;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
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

public class CourseApplyDialog extends Dialog {

    /**
     * Shows the fixed resource image and receives the optional click listener.
     */
    private ImageView imageView;
    /**
     * Only the ratio of these design dimensions is used, to derive the height.
     */
    private final int designWidth = 480;
    private final int designHeight = 580;
    private int dialogWidth;
    private int dialogHeight;

    public CourseApplyDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_pop_ad);
        imageView = (ImageView) findViewById(R.id.iv_image);
        // The image is fixed, unlike the bitmap passed into BannerDialog; the shared dialog_pop_ad
        // layout supplies the views.
        imageView.setImageResource(R.mipmap.course_apply_tips_bitmap_480);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                CourseApplyDialog.this.dismiss();
            }
        });


        // Integer arithmetic: a 720 px screen gives 2 * 720 / 3 = 480.
        dialogWidth = 2 * DensityUtils.getScreenWidth(context) / 3;

        // 480 * 580 / 480 = 580 px, so the image keeps the design ratio.
        dialogHeight = dialogWidth * designHeight / designWidth;
        // The cast relies on the image's parent in dialog_pop_ad being a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * The close icon keeps its own dismiss handler; this listener only covers taps on the image.
     */
    public void setOnViewClickListener(View.OnClickListener clickListener) {
        if (imageView != null) {
            imageView.setOnClickListener(clickListener);
        }
    }


    /**
     * The show report is checked in a fixed order: Dialog, then Toast, then TimePickerDialog, then
     * PopupMenu. The first class that matches sets dispatched to 1 and skips the later checks.
     */
    public void showDialog() {
        configureWindow();
        int handled = 1;
        setCanceledOnTouchOutside(true);
        show();
        // 通知 GrowingIO 统计显示事件
        int dispatched;
        if (VdsAgent.isRightClass("com/android/tiku/architect/ui/CourseApplyDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) this);
            dispatched = 1;
        } else {
            dispatched = 0;
        }
        if (dispatched == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/CourseApplyDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            dispatched = 1;
        }
        // Runs only when nothing has matched yet. If this branch is not taken, handled becomes
        // dispatched.
        if (dispatched == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/CourseApplyDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
        } else {
            handled = dispatched;
        }
        // Checked only when no earlier check reported the show.
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/CourseApplyDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
    }

    /**
     * Animation style, transparent background and centred gravity. Skipped when the dialog has no
     * window.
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
