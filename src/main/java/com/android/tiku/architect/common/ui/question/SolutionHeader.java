/*
 * Builds a solution-page header bar from a layout and routes clicks to one OnViewClickListener.
 * The header has three image buttons (left, right, middle-left), a clickable middle-right group,
 * and a checkable collect indicator. All three constructors call inflaterView. It inflates the
 * layout into this view, looks up the children, registers this object as their click listener and
 * applies the theme. onClick picks the callback from the clicked view's id and does nothing while
 * no listener is set. Theme resources come from the shared ThemePlugin instance.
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

/**
 * 描述：解析页头部
 */
public class SolutionHeader extends RelativeLayout implements View.OnClickListener, Themeable {

    private Context mContext;
    private ImageView mIvLeft;

    private ImageView mIvRight;

    private RelativeLayout mRlytMiddleRight;
    private ImageView mIvMiddleLeft;

    //收藏
    private CheckedTextView ctv_collect;

    /**
     * Null until setOnViewClickListener is called. Every branch in onClick checks it, so clicks
     * made before registration are dropped.
     */
    private OnViewClickListener mOnViewClickListener;

    public boolean available = true;

    public SolutionHeader(Context context) {
        super(context);
        inflaterView(context);
    }

    public SolutionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflaterView(context);
    }

    public SolutionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflaterView(context);
    }

    private void inflaterView(Context context) {
        mContext = context;
        // Attaching to root makes the inflated views children of this header, so the findViewById
        // calls below search this header's own tree.
        LayoutInflater.from(mContext).inflate(2131493035, this, true);

        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mRlytMiddleRight = (RelativeLayout) findViewById(R.id.rlyt_middle_right);

        // The collect view gets no click listener here; its checked state changes only through
        // setCollect.
        ctv_collect = (CheckedTextView) findViewById(R.id.ctv_collect);
        mIvMiddleLeft = (ImageView) findViewById(R.id.iv_middle_left);

        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvMiddleLeft.setOnClickListener(this);
        mRlytMiddleRight.setOnClickListener(this);

        // The theme is applied last because it styles the image views and collect view looked up
        // above.
        applyTheme();
    }

    /**
     * Only changes the checked state; no listener callback is fired.
     */
    public void setCollect(boolean isCollect){
        ctv_collect.setChecked(isCollect);
    }

    /**
     * Has one callback per clickable child, and each receives the view that was clicked.
     */
    public interface OnViewClickListener {

        void onLeftClick(View view);

        void onRightClick(View view);

        void onMiddleLeftClick(View view);

        void onMiddleRightClick(View view);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Ids not listed below fall through the switch, so their clicks are ignored.
        switch (v.getId()) {
            case R.id.iv_left:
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
            case R.id.iv_middle_left:
                if(mOnViewClickListener != null){
                    mOnViewClickListener.onMiddleLeftClick(v);
                }
        }
    }

    @Override
    public void applyTheme() {
        // The first call themes the header itself; the rest theme the three image views and the
        // collect view's background. It runs once during construction and can be called again
        // after a theme switch.
        getThemePlugin().applyResource(this, 2131099888);
        getThemePlugin().applyDrawable(mIvLeft, 2131231423);
        getThemePlugin().applyDrawable(mIvMiddleLeft, 2131558596);
        getThemePlugin().applyDrawable(mIvRight, 2131231402);
        getThemePlugin().applyBackground(ctv_collect, 2131231400);
    }

    @Override
    public boolean isThemeEnable() {
        // Always true, so the theme plugin treats this header as themeable.
        return true;
    }

    public ThemePlugin getThemePlugin() {
        // Looked up on every call rather than held in a field.
        return ThemePlugin.getInstance();
    }
}
