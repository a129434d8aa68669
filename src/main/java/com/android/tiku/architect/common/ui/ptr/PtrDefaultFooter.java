/*
 * Shows the load-more footer of a pull-to-refresh layout in one of two looks: a spinner with
 * loading text, or a failure icon with a message. The PtrFrameLayout given through
 * setPtrFrameLayout drives it through the PtuUIHandler callbacks. After a failed load the whole
 * footer becomes clickable, and a tap asks that frame to load again and switches back to the
 * spinner look. The frame must be set before the first tap, because onClick calls it without a
 * null check.
 */
package com.android.tiku.architect.common.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.utils.LogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PtrDefaultFooter extends RelativeLayout implements View.OnClickListener, PtuUIHandler {

    private PtrFrameLayout mPtrFrameLayout;
    private ImageView mIvLoadFailure;   //load failure icon
    private ProgressBar mPbarLoading;   //loading progressbar
    private TextView mTvText;           //info text


    public PtrDefaultFooter(Context context) {
        super(context);
        initView();
    }

    public PtrDefaultFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtrDefaultFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Every constructor calls this, so the three child views exist before any callback can touch
     * them. The footer starts transparent and GONE, and nothing in this class makes it visible
     * again.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_pull_up_wrapper_lite, this);
        mIvLoadFailure = findViewById(R.id.iv_load_failure);
        mPbarLoading = findViewById(R.id.progressbar);
        mTvText = findViewById(R.id.tv_text);

        setBackgroundColor(0x00000000);

        //default state is hide
        setVisibility(View.GONE);

    }

    public void setPtrFrameLayout(PtrFrameLayout frame) {
        this.mPtrFrameLayout = frame;
    }


    /**
     * Uses the failure icon with the "没有啦！" text but adds no click listener, so any listener left
     * by an earlier failure stays in place.
     */
    @Override
    public void onNoMoreData() {
        LogUtils.d(this,"PTU_ NO MORE DATA");
        /* show noMoreData style */
        mIvLoadFailure.setVisibility(VISIBLE);
        mPbarLoading.setVisibility(GONE);
        mTvText.setText("没有啦！");
    }

    /**
     * Registers the footer as its own click listener, which turns the failure state into a retry
     * button; onUploading removes the listener again.
     */
    @Override
    public void onUploadFailured() {
        LogUtils.d(this,"PTU_ UPLOAD FAILED");
        System.out.println("i'm in onUploadFailured");
        /* show uploading failed layout */
        mIvLoadFailure.setVisibility(VISIBLE);
        mPbarLoading.setVisibility(GONE);
        mTvText.setText("加载失败！");

        //add listener, etc.
        setOnClickListener(this);
    }


    @Override
    public void onUploading() {
        LogUtils.d(this,"PTU_ UPLOADING");
        /* show uploading progress */

        //remove click listener while uploading
        setOnClickListener(null);
        resetUI();
    }

    @Override
    public void onUploadFinish() {
        LogUtils.d(this,"PTU_ UPLOADFINISH");
        /* return to uploading progress style */

        resetUI();
    }

    /**
     * show loading status manually;
     */
    private void resetUI(){
        // Shared by onUploading, onUploadFinish and onClick, so finishing a load brings back the
        // spinner look rather than hiding the footer.
        mIvLoadFailure.setVisibility(GONE);
        mPbarLoading.setVisibility(VISIBLE);
        mTvText.setText("加载中...");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        System.out.println("i'm in onClick method of PtrDefaultFooter");
        // The next load is started before the look is reset; a null mPtrFrameLayout throws
        // NullPointerException here.
        mPtrFrameLayout.performUpLoading();
        resetUI();
    }
}
