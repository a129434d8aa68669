/*
 * Header bar for practice screens. Each constructor inflates a fixed layout, binds its views,
 * registers this as the click handler for the left text, right image, middle-right group and the
 * more, share and delete icons, and then applies the theme through the ThemePlugin singleton.
 * Clicks go to OnPracticeHeaderItemClickListener when one is set; otherwise OnViewClickListener
 * receives only the left, right and middle-right clicks. The toggle methods show or hide the
 * optional icons.
 */
package com.lorlanex.android.tiku.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 公共练习页header
 */

public class BasePracticesHeader extends RelativeLayout
        implements View.OnClickListener, Themeable {

    /**
     * Protected, so subclasses can reach the bound views.
     */
    protected TextView mTvLeft;
    protected ImageView mIvRight;
    protected TextView mTvMiddle;
    protected ImageView mIvMiddleRight;
    protected TextView mTvMiddleRight;
    protected RelativeLayout mRlytMiddleRight;

    protected ImageView mIvShare;
    protected ImageView mIvMore;
    protected ImageView mIvDelete;
    /** The settings button (font size, themes), and a text on the right that headers without it show. */
    protected ImageView mIvSetting;
    protected TextView mTvRight;

    protected OnViewClickListener mOnViewClickListener;
    protected OnPracticeHeaderItemClickListener mOnPracticeHeaderItemClickListener;
    protected OnTimeCountListener mOnTimeCountListener;
    private Context mContext;

    public BasePracticesHeader(Context context) {
        super(context);
        inflaterView(context);
        // applyTheme styles views bound by inflaterView, so it has to run second.
        applyTheme();
    }

    public BasePracticesHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflaterView(context);
        applyTheme();
    }

    public BasePracticesHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflaterView(context);
        applyTheme();
    }

    /**
     * Overridable, but an override must still bind mTvLeft, mIvRight and mTvMiddle, because
     * applyTheme runs right after it in every constructor.
     */
    protected void inflaterView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_base_practices_header,
                this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvMiddleRight = (ImageView) findViewById(R.id.iv_middle_right);
        mTvMiddleRight = (TextView) findViewById(R.id.tv_middle_right);
        mRlytMiddleRight = (RelativeLayout) findViewById(R.id.rlyt_middle_right);
        mTvMiddle = (TextView) findViewById(R.id.tv_middle_left);

        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mIvSetting = (ImageView) findViewById(R.id.iv_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvDelete.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        // The middle-right icon and text are not registered themselves; taps on them reach this
        // through their container, rlyt_middle_right.
        mRlytMiddleRight.setOnClickListener(this);
    }


    /**
     * The visibility argument is applied to the middle-right text, not to the image.
     */
    public void setMiddleRightImg(int resourceId, int visibility) {
        mIvMiddleRight.setImageResource(resourceId);
        mTvMiddleRight.setVisibility(visibility);
    }

    /** The title in the middle of the header. */
    public void setTitle(String title) {
        mTvMiddle.setText(title);
    }

    public void setMiddleRightTxt(String txt) {
        mTvMiddleRight.setText(txt);
    }

    public void setOnPracticeHeaderItemClickListener(OnPracticeHeaderItemClickListener listener) {
        mOnPracticeHeaderItemClickListener = listener;
    }

    /**
     * Shows or hides the more button (calculator and doodle).
     */
    public void toggleMoreView(boolean show) {
        mIvMore.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the delete button (removing a wrong question).
     */
    public void toggleDeleteView(boolean show) {
        mIvDelete.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the share button, shown once a question's answer is shown.
     */
    public void toggleShareView(boolean show) {
        mIvShare.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }


    public void setOnTimeCountListener(OnTimeCountListener listener) {
        this.mOnTimeCountListener = listener;
    }

    @Override
    public void applyTheme() {
        // The root is themed first, then the left text (resource plus arrow drawable), the right
        // image and the middle title. Each call gets the singleton afresh.
        getThemePlugin().applyResource(this, 2131099888);
        getThemePlugin().applyResource(mTvLeft, 2131099890);
        getThemePlugin().applyDrawable(mTvLeft, R.drawable.icon_title_arrow_left);
        getThemePlugin().applyResource(mIvRight, 2131231402);
        getThemePlugin().applyResource(mTvMiddle, 2131099932);

    }

    @Override
    public boolean isThemeEnable() {
        // Always true for this header.
        return true;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }


    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When set, the item listener takes every click and the view listener is never called. For
        // example, with both set, a tap on tv_left reaches only onPracticeHeaderLeftClick.
        if (mOnPracticeHeaderItemClickListener != null) {
            dispatchPracticeHeaderClick(v);
            return;
        }
        // Without an item listener, taps on more, share and delete reach the default branch and do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_left:
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onLeftClick(v);
                }
                break;
            case R.id.iv_right:
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onRightClick(v);
                }
                break;
            case R.id.rlyt_middle_right:
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onMiddleRightClick(v);
                }
                break;
            default:
                break;
        }
    }


    private void dispatchPracticeHeaderClick(View v) {
        OnPracticeHeaderItemClickListener l = mOnPracticeHeaderItemClickListener;
        int id = v.getId();
        if (id == R.id.tv_left) {
            l.onPracticeHeaderLeftClick(v);
        } else if (id == R.id.iv_right) {
            // The right image is the settings button, so its click goes to the settings callback.
            l.onPracticeHeaderSettingClick(v);
        } else if (id == R.id.rlyt_middle_right) {
            l.onPracticeHeaderMiddleRightClick(v);
        } else if (id == R.id.iv_more) {
            l.onPracticeHeaderMoreClick(v);
        } else if (id == R.id.iv_share) {
            l.onPracticeHeaderShareClick(v);
        } else if (id == R.id.iv_delete) {
            l.onPracticeHeaderDeleteClick(v);
        }
    }

    /**
     * The question screens' header callbacks: back, the timer (pause), more, settings, share.
     */
    public interface OnPracticeHeaderItemClickListener {
        void onPracticeHeaderLeftClick(View view);

        void onPracticeHeaderDeleteClick(View view);

        void onPracticeHeaderMiddleRightClick(View view);

        void onPracticeHeaderMoreClick(View view);

        void onPracticeHeaderSettingClick(View view);

        void onPracticeHeaderShareClick(View view);

        void onPracticeHeaderXHSShareClick(View view);
    }

    /**
     * The fallback listener, used only while no OnPracticeHeaderItemClickListener is set.
     */
    public interface OnViewClickListener {
        void onLeftClick(View v);

        void onMiddleLeftClick(View v);

        void onMiddleRightClick(View v);

        void onRightClick(View v);
    }


    public interface OnTimeCountListener {
        void onTimeChange(long sec);
    }
}
