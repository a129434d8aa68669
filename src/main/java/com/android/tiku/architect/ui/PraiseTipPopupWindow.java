/*
 * A popup with yes, no and close controls that forwards each click to an optional PraiseListener.
 * The caller builds the content with inflateContent and passes it to the constructor. The
 * constructor binds the three views through ButterKnife and registers this window as their click
 * handler.
 */
package com.android.tiku.architect.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.client.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PraiseTipPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Taken from the content view in bindViews.
     */
    private Context context;


    /**
     * Package-private so the generated PraiseTipPopupWindow_ViewBinding can assign them during
     * ButterKnife.bind.
     */
    @BindView(R.id.btn_praise_yes)
    View mBtnYes;
    @BindView(R.id.btn_praise_no)
    View mBtnNo;
    @BindView(R.id.iv_close)
    View mIvClose;
    
    private PraiseListener listener;

    public PraiseTipPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        bindViews(contentView);
    }

    private void bindViews(View contentView) {
        this.context = contentView.getContext();
        // Binding must come before the setOnClickListener calls, because the three fields are null
        // until it runs.
        ButterKnife.bind(this, contentView);

        // 设置点击事件
        mBtnYes.setOnClickListener(this);
        mBtnNo.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    /**
     * Inflated with no parent, so the root's layout_ attributes are not applied; the popup's width
     * and height come from the constructor arguments instead.
     */
    public static View inflateContent(Context context, int resource) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(resource, null);
    }


    public void setPraiseListener(PraiseListener listener) {
        this.listener = listener;
    }

    /**
     * Routes by view id to the matching listener method. With no listener set, a click is only
     * reported to VdsAgent.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_praise_yes:
                if (listener != null) {
                    listener.onYesClick(view);
                }
                break;
            case R.id.btn_praise_no:
                if (listener != null) {
                    listener.onNoClick(view);
                }
                break;
            case R.id.iv_close:
                if (listener != null) {
                    listener.onCloseClick(view);
                }
                break;
        }
    }


    /**
     * 点赞回调接口
     */
    public interface PraiseListener {
        void onYesClick(View view);

        void onNoClick(View view);

        void onCloseClick(View view);
    }
}
