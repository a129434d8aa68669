/*
 * Builds a title bar from the title_member layout with five tappable regions (left, right,
 * middle-left, middle-middle and middle-right) and a checked collect indicator. Each constructor
 * inflates the layout and makes this view the click listener of every region. onClick then maps
 * the clicked view's id to one method of the OnViewClickListener that the host sets. Theming runs
 * right after inflation, and applyTheme can be called again to repaint the background and icons
 * through the shared ThemePlugin singleton. ctv_collect gets no click listener here, so its
 * checked state changes only through setCollect.
 */
package com.android.tiku.architect.common.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.theme.Themeable;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CollectionHeader extends RelativeLayout implements View.OnClickListener, Themeable {
    /**
     * Kept from the constructor and used only to get the LayoutInflater.
     */
    private Context mContext;

    /**
     * Stays null until setOnViewClickListener is called; taps before that reach onClick but are
     * dropped.
     */
    private OnViewClickListener mOnViewClickListener;

    private CheckedTextView ctv_collect;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private ImageView mIvMiddleRight;
    private ImageView mIvMiddleMiddle;
    private RelativeLayout mRlytMiddleLeft;

    public CollectionHeader(Context context) {
        super(context);
        inflaterView(context);
    }

    public CollectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflaterView(context);

    }

    public CollectionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflaterView(context);

    }


    /**
     * Shared by all three constructors. Inflating with attachToRoot true makes the layout's views
     * children of this RelativeLayout, so findViewById on this view can find them. The lookups
     * must come after the inflate, or they return null and the setOnClickListener calls fail.
     */
    private void inflaterView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.title_member, this, true);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvMiddleRight = (ImageView) findViewById(R.id.iv_middle_right);
        mIvMiddleMiddle = (ImageView) findViewById(R.id.iv_middle_middle);
        mRlytMiddleLeft = (RelativeLayout) findViewById(R.id.rlyt_middle_left);
        ctv_collect = (CheckedTextView) findViewById(R.id.ctv_collect);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvMiddleRight.setOnClickListener(this);
        mIvMiddleMiddle.setOnClickListener(this);
        mRlytMiddleLeft.setOnClickListener(this);
        // Theming runs last, after every view field is assigned, because applyTheme reads those
        // fields.
        applyTheme();

    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    /**
     * Only changes the displayed checked state; no listener is notified.
     */
    public void setCollect(boolean isCollect) {
        ctv_collect.setChecked(isCollect);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The GrowingIO agent is told about every click before it is dispatched, including clicks
        // on ids not handled below.
        VdsAgent.onClick(this, v);
        // An id not listed here is ignored. Each case checks the listener for null, so a header
        // without a listener still accepts taps safely.
        switch (v.getId()) {
            case R.id.iv_left:
                if (mOnViewClickListener != null)
                    mOnViewClickListener.onLeftClick(v);
                break;
            case R.id.iv_right:
                if (mOnViewClickListener != null)
                    mOnViewClickListener.onRightClick(v);
                break;
            case R.id.iv_middle_right:
                if (mOnViewClickListener != null)
                    mOnViewClickListener.onMiddleRightClick(v);
                break;
            case R.id.iv_middle_middle:
                if (mOnViewClickListener != null)
                    mOnViewClickListener.onMiddleMiddleClick(v);
                break;
            case R.id.rlyt_middle_left:
                if (mOnViewClickListener != null)
                    mOnViewClickListener.onMiddleLeftClick(v);
                break;
        }

    }

    /**
     * Returns the live ImageView, so callers can change it directly. A later applyTheme call
     * replaces its drawable with the themed one.
     */
    public View getMiddleRightView() {
        return mIvMiddleRight;
    }


    @Override
    public boolean isThemeEnable() {
        return true;
    }

    /**
     * The root gets a themed color, and each icon gets a themed drawable. ctv_collect is themed
     * through its background instead.
     */
    @Override
    public void applyTheme() {
        getThemePlugin().applyResource(this, R.color.quw_bg_0);
        getThemePlugin().applyDrawable(mIvLeft, R.drawable.quw_icon_closed);
        getThemePlugin().applyDrawable(mIvRight, R.drawable.quw_icon_bad_comment);
        getThemePlugin().applyBackground(ctv_collect, R.drawable.ipg_user_collect);
        getThemePlugin().applyDrawable(mIvMiddleMiddle, R.drawable.quw_icon_setting_nightmode);
        getThemePlugin().applyDrawable(mIvMiddleRight, R.drawable.quw_bg_tag);
    }

    /**
     * Looked up on every call rather than cached in a field.
     */
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }


    /**
     * Has one callback per tappable region, and each callback receives the view that was clicked.
     */
    public interface OnViewClickListener {
        void onLeftClick(View v);

        void onRightClick(View v);

        void onMiddleRightClick(View v);

        void onMiddleLeftClick(View v);

        void onMiddleMiddleClick(View v);
    }

}
