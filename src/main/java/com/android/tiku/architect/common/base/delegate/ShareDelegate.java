/*
 * Turns a given view into a share button that opens a popup share menu anchored at another view.
 * bindShareButton shows the button, sets its background and click handler, and stores the anchor
 * and menu listener, so it must run before the first click.
 */
package com.android.tiku.architect.common.base.delegate;

import android.content.Context;
import android.view.View;

import com.android.tiku.architect.activity.brushquestion.ShareMenuWindow;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 分享功能代理
 */

public class ShareDelegate {

    private Context context;
    private ShareMenuWindow shareMenuWindow;
    private ShareMenuWindow.OnShareMenuSelectListener listener;
    private View anchorView;

    public ShareDelegate(Context context) {
        this.context = context;
    }

    /**
     * Each click first reports to VdsAgent, then opens the menu.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Instrumented
        @Override
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            showShareMenu();
        }
    };

    public void bindShareButton(View what, View anchor, ShareMenuWindow.OnShareMenuSelectListener listener) {
        what.setVisibility(View.VISIBLE);
        what.setBackgroundResource(2131558690);
        what.setOnClickListener(clickListener);
        this.anchorView = anchor;
        this.listener = listener;
    }

    private void showShareMenu() {
        // The window is built on the first click and then reused, so it keeps the listener stored
        // at that moment; a later bindShareButton with another listener does not reach it.
        if (shareMenuWindow == null) {
            shareMenuWindow = new ShareMenuWindow(context, listener);
        }
        shareMenuWindow.show(anchorView);
    }

}
