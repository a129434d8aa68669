/*
 * A dialog announcing a live session. It shows a round avatar loaded from logoUrl, a title, a
 * content text and a decorative ring image, along with watch and close buttons. The watch button
 * dismisses the dialog and then calls the caller's listener; the close button only dismisses.
 * showDialog configures the window 100 px above centre, shows the dialog and reports the show to
 * the GrowingIO agent.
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
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.client.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 文件名：OnLiveTipsDialog
 * 描述：提示直播即将开始的对话框
 */

public class OnLiveTipsDialog extends Dialog {

    /**
     * These design dimensions are not read anywhere in this class's methods.
     */
    private final int designWidth = 480;
    private final int designHeight = 580;
    CircleImageView avatarView;

    /**
     * The listener is invoked without a null check on every watch click, so it must be non-null.
     */
    public OnLiveTipsDialog(@NonNull Context context, String logoUrl, String title, String content, final View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_living_remind);

        avatarView = (CircleImageView) findViewById(R.id.civ_avatar);
        // The launcher icon shows while the avatar loads.
        Glide.with(getContext()).load(logoUrl).placeholder(R.mipmap.ic_launcher).into(avatarView);

        ((TextView)findViewById(R.id.tv_title)).setText(title);
        ((TextView)findViewById(R.id.tv_content)).setText(content);

        ImageView wrapView = (ImageView) findViewById(R.id.iv_wrap);
        // The ring is a local resource, loaded through Glide with DiskCacheStrategy.DATA, which
        // caches the source data on disk.
        Glide.with(getContext()).load(Integer.valueOf(R.mipmap.live_circle_bg)).diskCacheStrategy(DiskCacheStrategy.DATA).into(wrapView);

        findViewById(R.id.btn_watch_live).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Dismissing first means the dialog is already closing when the listener runs.
                OnLiveTipsDialog.this.dismiss();

                listener.onClick(view);
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                OnLiveTipsDialog.this.dismiss();
            }
        });
    }


    /**
     * The show report tries Dialog, then Toast, then TimePickerDialog, then PopupMenu. The first
     * class that matches stops the later checks.
     */
    public void showDialog() {
        configureWindow();
        int handled = 1;
        setCanceledOnTouchOutside(true);
        show();
        // 通知 GrowingIO 统计显示事件
        int dispatched;
        if (VdsAgent.isRightClass("com/android/tiku/architect/ui/OnLiveTipsDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) this);
            dispatched = 1;
        } else {
            dispatched = 0;
        }
        if (dispatched == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/OnLiveTipsDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            dispatched = 1;
        }
        // Reached only when the first two checks did not match. Otherwise handled becomes
        // dispatched.
        if (dispatched == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/OnLiveTipsDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
        } else {
            handled = dispatched;
        }
        // Checked only when no earlier check reported the show.
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/OnLiveTipsDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
    }

    /**
     * Unlike the other dialogs, this one sets a vertical offset as well as gravity.
     */
    public void configureWindow() {
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.send_light_anim);
            window.setBackgroundDrawableResource(R.color.zxing_transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // With centre gravity, y offsets from the centre, so -100 places the dialog 100 px
            // above the middle of the screen.
            lp.y = -100;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }
}
