/*
 * A player overlay that shows one tip panel at a time: seek progress, brightness or volume,
 * loading, or network loss. setMode shows the panel for a mode and records that mode; the update
 * methods act only while their own mode is current; hide clears the current mode's panel and
 * returns to MODE_INIT. The download icon works apart from the modes: setDownloadTips shows it and
 * a handler message hides it 1500 ms later. Views are bound in onFinishInflate, so the update
 * methods need the view to have been inflated from XML.
 */
package com.android.tiku.architect.common.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.utils.DateUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;

public class ControllerTipsView extends RelativeLayout implements View.OnClickListener {
    /**
     * setMode has no case for MODE_INIT or MODE_DOWNLOAD, so passing either only records the mode
     * and shows nothing.
     */
    public static final int MODE_INIT = 0;
    public static final int MODE_ADJUST_PROGRESS = 1;
    public static final int MODE_ADJUST_BRIGHTNESS = 2;
    public static final int MODE_ADJUST_VOLUME = 3;
    public static final int MODE_DOWNLOAD = 4;
    public static final int MODE_LOADING = 5;
    public static final int MODE_PAUSE = 6;
    public static final int MODE_NET_DISCONNECT = 7;

    private LinearLayout mLlytLoading;
    private ProgressBar mPbarLoading;
    private TextView mTvLoading;
    private ImageView mIvDownload;

    private RelativeLayout mRlytAdjust;
    private ImageView mIvAdjust;
    private TextView mTvAdjust;

    private RelativeLayout mRlytNoNet;
    private ImageView mIvBack;

    /**
     * Set true by setMode for every mode that has a case and set false only by hide; the download
     * icon never changes it.
     */
    private boolean showing;
    private int mMode;

    private OnNoNetClickListener mOnNoNetClickListener;

    private final int MSG_DISMISS = 0;
    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that built the view.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The delayed dismiss only hides the download icon; it leaves the mode and the other
            // panels alone.
            if (msg.what == MSG_DISMISS){
                resetDownload();
            }
        }
    };

    public ControllerTipsView(Context context) {
        super(context);
        initContentView(context);
    }

    public ControllerTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    public ControllerTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView(context);
    }

    private void initContentView(Context context) {
        // Only inflates here; the children are looked up in onFinishInflate, after inflation has
        // finished.
        LayoutInflater.from(context).inflate(R.layout.layout_controller_header_tips_view, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mLlytLoading = (LinearLayout) findViewById(R.id.llyt_loading);
        mPbarLoading = (ProgressBar) findViewById(R.id.pbar_loading);
        mTvLoading = (TextView) findViewById(R.id.tv_loading);
        mIvDownload = (ImageView) findViewById(R.id.iv_download);

        mRlytAdjust = (RelativeLayout) findViewById(R.id.rlyt_adjust);
        mIvAdjust = (ImageView) findViewById(R.id.iv_adjust);
        mTvAdjust = (TextView) findViewById(R.id.tv_adjust);

        mRlytNoNet = (RelativeLayout) findViewById(R.id.rlyt_no_net);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        // The whole no-network panel and its back icon both route to onClick, which tells them
        // apart by id.
        mRlytNoNet.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    public void hide() {
        // reset reads mMode to choose the panel to hide, so it has to run while the mode is still
        // set.
        reset();
        showing = false;
    }

    public void setOnNetDisconnectListener(OnNoNetClickListener listener){
        mOnNoNetClickListener = listener;
    }

    public void adjustProgress(long now, long total) {
        // Updates for a mode that is not current are dropped, so a late progress value cannot
        // overwrite the volume or brightness text sharing the same panel.
        if (mMode != MODE_ADJUST_PROGRESS) return;

        // Resource 0 clears the image.
        mIvAdjust.setImageResource(0);
        // Joins the two formatted times with File.separator, which is "/" on Android.
        String time = DateUtils.generateTime(now) + File.separator + DateUtils.generateTime(total);
        mTvAdjust.setText(time);
    }

    public void adjustBrightness(int percentage) {
        if (mMode != MODE_ADJUST_BRIGHTNESS) return;

        mIvAdjust.setImageResource(0);
        // The value is not clamped: 45 gives "45%", and 120 would show "120%".
        mTvAdjust.setText(String.valueOf(percentage) + "%");
    }

    public void adjustVolume(int percentage) {
        if (mMode != MODE_ADJUST_VOLUME) return;

        mIvAdjust.setImageResource(0);
        mTvAdjust.setText(String.valueOf(percentage) + "%");
    }

    public void setDownloadTips(int drawable) {
        mIvDownload.setVisibility(VISIBLE);
        mIvDownload.setImageResource(drawable);
        // Removing the pending message first restarts the 1500 ms timer, so calls at 0 ms and 1000
        // ms hide the icon at 2500 ms rather than 1500 ms.
        mHandler.removeMessages(MSG_DISMISS);
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 1500);
    }

    public void setLoading(int percentage) {
        if (mMode != MODE_LOADING) return;

        mTvLoading.setText(String.valueOf(percentage) + "%");
    }

    public void setInitializing() {
        // Like setLoading, this only writes to the loading panel while MODE_LOADING is current.
        if (mMode != MODE_LOADING) return;

        mTvLoading.setText("初始化播放器");
    }

    public void setMode(int mode) {
        // Asking for the current mode again does nothing. Once an unknown value above
        // MODE_NET_DISCONNECT has been recorded, every later call is ignored until hide resets to
        // MODE_INIT.
        if (mode == mMode || mMode > MODE_NET_DISCONNECT) return;

        // The panel of the previous mode is not hidden here, and reset clears only the latest
        // mode's panel, so changing panels cleanly takes hide() first.
        switch (mode) {
            case MODE_ADJUST_PROGRESS:
                mRlytAdjust.setVisibility(VISIBLE);
                showing = true;
                break;

            case MODE_ADJUST_BRIGHTNESS:
                mRlytAdjust.setVisibility(VISIBLE);
                showing = true;
                break;

            case MODE_ADJUST_VOLUME:
                mRlytAdjust.setVisibility(VISIBLE);
                showing = true;
                break;

            case MODE_LOADING:
                mLlytLoading.setVisibility(VISIBLE);
                showing = true;
                break;

            case MODE_NET_DISCONNECT:
                showTipsNetDisconnect();
                showing = true;
                break;

            // Pause has no panel of its own; it only marks the view as showing.
            case MODE_PAUSE:
                showing = true;
                break;

        }
        // Recorded even for modes without a case, so the update guards compare against it.
        mMode = mode;
    }

    private void showTipsNetDisconnect(){
        mRlytNoNet.setVisibility(VISIBLE);
    }

    private void reset() {
        // The three adjust modes share one panel. MODE_PAUSE and MODE_INIT have nothing to clear,
        // and the download icon is left to the handler.
        switch (mMode){
            case MODE_ADJUST_PROGRESS:
            case MODE_ADJUST_BRIGHTNESS:
            case MODE_ADJUST_VOLUME:
                resetAdjust();
                break;
            case MODE_LOADING:
                resetLoading();
                break;
            case MODE_NET_DISCONNECT:
                resetNetDisconnect();
                break;
        }
        mMode = MODE_INIT;
    }

    private void resetNetDisconnect(){
        mRlytNoNet.setVisibility(GONE);
    }

    private void resetAdjust() {
        mRlytAdjust.setVisibility(GONE);
        // Clearing the image and text stops the next adjust mode from briefly showing the old
        // values.
        mIvAdjust.setImageDrawable(null);
        mTvAdjust.setText("");
    }

    private void resetDownload() {
        mIvDownload.setVisibility(GONE);
        mIvDownload.setImageDrawable(null);
    }

    private void resetLoading() {
        mLlytLoading.setVisibility(GONE);
        mTvLoading.setText("");
    }


    public boolean isShowing() {
        return showing;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        switch (id){
            case R.id.rlyt_no_net:
                // Clicks made before a listener is set are ignored.
                if (mOnNoNetClickListener != null){
                    mOnNoNetClickListener.onRetryClick(v);
                }
                break;
            case R.id.iv_back:
                if (mOnNoNetClickListener != null){
                    mOnNoNetClickListener.onBackClick(v);
                }
                break;
        }
    }

    /**
     * Receives the no-network panel's two actions: a tap on the panel is a retry, and the back
     * icon is a back request.
     */
    public interface OnNoNetClickListener{
        void onRetryClick(View v);

        void onBackClick(View v);
    }
}
