/*
 * A ViewPager whose swiping can be switched off with one flag. While it is off, both touch hooks
 * return false, so the pager neither takes gestures from its children nor handles them itself.
 */
package com.lorlanex.android.tiku.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's page holder. With scrolling off, pages change only through setCurrentItem,
 * never by swiping.
 */
public class IndexViewPager extends ViewPager {

    private boolean scrollable = true;

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: with scrolling off, super is not called at all, so the pager's
        // own drag tracking never sees the gesture.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
