/*
 * Full-screen share sheet inflated from share_popup_window, with a content container and primary,
 * secondary and cancel buttons, shown at the bottom of the anchor's window. Each click on a button
 * or on the container background dismisses the pop-up, then calls the matching ShareListener
 * method, then reports the click to analytics. Callers fill the container with their own views or
 * a bitmap preview and can hide either action button. The sharing methods hand their work straight
 * to MiniProgramUtils.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorlanex.android.platform.share.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MiniProgramUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class SharePopupWindow extends BasePopupWindow implements View.OnClickListener {

    private View primaryButton;
    private View secondaryButton;
    private Context context;
    private ShareListener listener;
    private ViewGroup shareContainer;

    /**
     * Each callback runs after the pop-up has been dismissed.
     */
    public interface ShareListener {
        void onPrimaryClick();

        void onBackgroundClick();

        void onSecondaryClick();

        void onCancelClick();

    }

    /**
     * No-op implementation so callers override only the callbacks they need.
     */
    public static class ShareListenerAdapter implements ShareListener {
        @Override
        public void onPrimaryClick() {
        }

        @Override
        public void onBackgroundClick() {
        }

        @Override
        public void onSecondaryClick() {
        }

        @Override
        public void onCancelClick() {
        }
    }

    public SharePopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private static final int ANIMATION_DURATION = 150;

    private String appendTimestamp(String url) {
        // A null url yields only the current milliseconds; otherwise they are appended directly
        // with no separator.
        if (url == null) {
            return String.valueOf(System.currentTimeMillis());
        }

        return url + System.currentTimeMillis();
    }

    public void addShareContentView(View contentView) {
        // Adds to what the container already holds, whereas setShareBitmap clears it first.
        shareContainer.addView(contentView);
    }

    /** Shows the pop-up over the window of the anchor view. */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void hidePrimaryButton() {
        if (primaryButton != null) {
            primaryButton.setVisibility(View.GONE);
        }
    }

    public void hideSecondaryButton() {
        if (secondaryButton != null) {
            secondaryButton.setVisibility(View.GONE);
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void shareImage(Activity act, Bitmap bmp, int platform) {
        MiniProgramUtils.shareBitmap(act, bmp, platform);
    }

    public void shareToWeChat(Activity act, int platform, String title, String desc) {
        MiniProgramUtils.shareContent(act, platform, title, desc);
    }

    /**
     * 初始化
     */
    protected void initView() {

        // Inflated without a parent, so the root's layout attributes are ignored and the pop-up's
        // MATCH_PARENT size governs.
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_popup_window, null);
        shareContainer = (ViewGroup) contentView.findViewById(R.id.share_content_container);
        primaryButton = contentView.findViewById(R.id.share_primary_button);
        secondaryButton = contentView.findViewById(R.id.share_secondary_button);
        View cancel = contentView.findViewById(R.id.share_cancel_button);

        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The container listens too, so a tap on it or on a child that takes no clicks counts as a
        // background tap.
        shareContainer.setOnClickListener(this);

        // 设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Also kept in this field because getContentView is overridden to return only the inner
        // container.
        this.contentView = contentView;
        setContentView(contentView);

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the pop-up and consumes the event; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    SharePopupWindow.this.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    protected View contentView;

    public void setFullScreen() {
        try {
            // Sets PopupWindow's private mLayoutInScreen through reflection so layout uses the
            // whole screen; if that fails the error is printed and the pop-up keeps its default.
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch dismisses before notifying; ids outside these four are only tracked.
        if (v.getId() == R.id.share_primary_button) {
            dismiss();
            if (listener != null) {
                listener.onPrimaryClick();
            }
        } else if (v.getId() == R.id.share_secondary_button) {
            dismiss();
            if (listener != null) {
                listener.onSecondaryClick();
            }
        } else if (v.getId() == R.id.share_cancel_button) {
            dismiss();
            if (listener != null) {
                listener.onCancelClick();
            }
        } else if (v.getId() == R.id.share_content_container) {
            dismiss();
            if (listener != null) {
                listener.onBackgroundClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setShareBitmap(Bitmap bitmap) {
        // Returns without change if the context, bitmap or container is missing.
        if (context == null || bitmap == null || shareContainer == null) return;
        // Replaces any earlier content with one preview image.
        shareContainer.removeAllViews();
        ImageView imageView = new ImageView(context);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        // Margins are dp converted to px, and the right margin is half the left, so the preview
        // sits off centre.
        layoutParams.topMargin = DensityUtils.dp(50.0F);
        layoutParams.bottomMargin = DensityUtils.dp(30.0F);
        layoutParams.leftMargin = DensityUtils.dp(30.0F);
        layoutParams.rightMargin = DensityUtils.dp(15.0F);
        imageView.setImageBitmap(bitmap);
        shareContainer.addView(imageView, layoutParams);
    }

    public void shareWeChatMiniProgramType(Activity act, String pagePath, String userName, String title, String desc, Bitmap bmp) {
        // Shorthand for the seven-argument overload with isWeChatFriend set to true.
        MiniProgramUtils.shareMiniProgram(act, pagePath, userName, title, desc, bmp, true);
    }

    @Override
    public ViewGroup getContentView() {
        // Returns the inner container, not the root given to setContentView; the root stays in the
        // contentView field.
        return shareContainer;
    }

    public void shareWeChatMiniProgramType(Activity act, String pagePath, String userName, String title, String desc, Bitmap bmp, boolean isWeChatFriend) {
        MiniProgramUtils.shareMiniProgram(act, pagePath, userName, title, desc, bmp, isWeChatFriend);
    }
}
