package com.android.tiku.architect.activity.brushquestion;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.tiku.architect.R;

/**
 * The share menu at the bottom of a screen: WeChat chat (llWX, share_friend), moments (llPYQ,
 * share_moments) or more (share_more, the system's share); each screen's listener answers the ids it
 * knows. A choice is told to the listener by its view id, and the menu closes.
 */
public class ShareMenuWindow extends PopupWindow {

    public interface OnShareMenuSelectListener {
        void onShareMenuSelect(int viewId);
    }

    public ShareMenuWindow(Context context, final OnShareMenuSelectListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_share_menu_architect, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        View.OnClickListener click = v -> {
            dismiss();
            if (listener != null) {
                listener.onShareMenuSelect(v.getId());
            }
        };
        getContentView().findViewById(R.id.llWX).setOnClickListener(click);
        getContentView().findViewById(R.id.llPYQ).setOnClickListener(click);
        getContentView().findViewById(R.id.share_friend).setOnClickListener(click);
        getContentView().findViewById(R.id.share_moments).setOnClickListener(click);
        getContentView().findViewById(R.id.share_more).setOnClickListener(click);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
