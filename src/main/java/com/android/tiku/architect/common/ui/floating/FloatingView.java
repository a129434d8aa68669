/*
 * An abstract overlay that inflates a backdrop layout into itself, has a subclass build the
 * content view and attaches it inside that backdrop, and hides itself on any touch it receives.
 * setContent must run before appear, because appear shows nothing while no content exists. appear
 * and dismiss both report the new state to an optional listener, with true for shown and false for
 * hidden.
 */
package com.android.tiku.architect.common.ui.floating;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.tiku.architect.R;
import com.lorlanex.android.tiku.utils.LogUtils;

/**
 * 浮层：内容由子类构建，加入到背景布局中，点击任意处关闭
 */

public abstract class FloatingView<T extends View> extends RelativeLayout implements IFloating{


    /**
     * Backdrop container from the inflated layout; setContent adds the subclass's view into it.
     */
    protected RelativeLayout mBlackBg;
    /**
     * Null until setContent runs; while null, appear neither shows the view nor calls the
     * listener.
     */
    protected View mContent;

    private LayoutInflater mInflater;
    protected OnFloatingChangedLister mOnFloatingChangedLister;

    public FloatingView(Context context) {
        super(context);
        init();
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init() {
        mInflater = LayoutInflater.from(getContext());
        // Attaching to this view makes the floater layout a child, so the lookup on the next line
        // can find the bg container.
        mInflater.inflate(R.layout.library_layout_floater, this, true);
        mBlackBg = (RelativeLayout) this.findViewById(R.id.bg);
    }

    @Override
    public void appear() {
        if (mContent != null) {
            setVisibility(VISIBLE);
            if (mOnFloatingChangedLister != null) {
                mOnFloatingChangedLister.onChange(true);
            }
        }
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
        if (mOnFloatingChangedLister != null) {
            mOnFloatingChangedLister.onChange(false);
        }
    }

    @Override
    public boolean isShown() {
        // Only this view's own visibility counts here; ancestors are not consulted.
        return getVisibility() == VISIBLE;
    }

    public IFloating setContent() {
        // The content is built only once, so repeated calls reuse the first view and never add it
        // to the backdrop twice.
        if (mContent == null) {
            mContent = buildView();
            mBlackBg.addView(mContent);
        }
        return this;
    }

    /**
     * 需要子类实现
     */
    protected abstract T buildView();

    /**
     * The unchecked cast holds because mContent is only assigned from buildView, which returns T;
     * the result is null before setContent.
     */
    protected T getUniView() {
        return (T) mContent;
    }

    public void setOnFloatingChangedLister(OnFloatingChangedLister mOnFloatingChangedLister) {
        this.mOnFloatingChangedLister = mOnFloatingChangedLister;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d(this, "onTouch");
        dismiss();
        return true;
    }



    public interface OnFloatingChangedLister{
        void onChange(boolean isShow);
    }
}
