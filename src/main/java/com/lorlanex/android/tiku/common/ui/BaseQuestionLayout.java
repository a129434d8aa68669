package com.lorlanex.android.tiku.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.tiku.R;
import com.lorlanex.android.tiku.theme.ThemePlugin;
import com.lorlanex.android.tiku.theme.Themeable;

import databinding.BaseQuestionLayoutBinding;

/**
 * A question page: the question at the top (scrolling) and, for multi and case questions, the
 * answer panel over its lower part. The keyboard moves both up by adjustTopAndBottom.
 */
public class BaseQuestionLayout extends FrameLayout implements Themeable {

    protected BaseQuestionLayoutBinding mBinding;
    protected ViewPager mBottomPager;

    public BaseQuestionLayout(Context context) {
        this(context, null);
    }

    public BaseQuestionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseQuestionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBinding = BaseQuestionLayoutBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setTopLayout(View view) {
        mBinding.topContainer.removeAllViews();
        mBinding.topContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The pager is the answer panel's own, whose pages are the sub-questions. */
    public void setBottomLayout(View view, ViewPager pager) {
        mBottomPager = pager;
        mBinding.bottomContainer.removeAllViews();
        mBinding.bottomContainer.addView(view);
        mBinding.bottomContainer.setVisibility(VISIBLE);
    }

    public void hiddenBottom() {
        mBinding.bottomContainer.setVisibility(GONE);
    }

    public int getBottomTop() {
        return mBinding.bottomContainer.getTop();
    }

    public int getBottomContentViewHeight() {
        return mBinding.bottomContainer.getHeight();
    }

    /** Moves the question and the answer panel by offset pixels (negative: up). */
    public void adjustTopAndBottom(int offset) {
        mBinding.topContainer.offsetTopAndBottom(offset);
        mBinding.bottomContainer.offsetTopAndBottom(offset);
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyBackgroundColor(this, R.color.bgColor);
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
