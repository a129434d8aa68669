/*
 * Draws a bar under the current page's tab and slides it as the pager scrolls. setViewPager
 * registers the indicator as the pager's page listener and starts the bar at the current item.
 * onPageScrolled moves the bar, and all three callbacks are passed on to the listener set by
 * setOnPageChangeListener.
 */
package com.android.tiku.architect.common.ui.PagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A line under the tab of the pager's current page, following the pager as it scrolls. The
 * pager's page changes reach the listener set here.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * The page index plus the scroll offset, e.g. 1.5 halfway between pages 1 and 2.
     */
    private float position;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2E9E5B"));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        // Places the bar before any scroll event arrives.
        position = pager.getCurrentItem();
        invalidate();
    }

    /** Whether the line fades when the pager rests; this line always shows. */
    public void setFades(boolean fades) {
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing without a pager, without an adapter, or with no pages.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Each page gets an equal slice of the width: 300 px over 3 pages gives 100 px, and
        // position 1.5 draws from 150 to 250.
        float width = (float) getWidth() / count;
        canvas.drawRect(position * width, 0, (position + 1) * width, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only scrolling moves the bar; onPageSelected just passes the event on.
        this.position = position + positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
