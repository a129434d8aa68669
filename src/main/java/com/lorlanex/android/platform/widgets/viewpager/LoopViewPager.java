/*
 * Advances a looping banner on a timer. setAdapter starts on page 1, the turn runnable moves one
 * page ahead and reposts itself, and an idle-state listener swaps a padding page for its real twin
 * without animation. schedule is the one place that posts the runnable, so turns run only while
 * the view is attached and changeDelay is positive.
 */
package com.lorlanex.android.platform.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager over a padded banner list (see BannerPagerAdapter): it starts on the first real page,
 * jumps from a padding page to the real page it repeats, and turns to the next page every
 * change delay while it is attached.
 */
public class LoopViewPager extends ViewPager {

    private long changeDelay;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // The runnable reschedules even when there is nothing to turn, so an adapter set later
            // is picked up on the next tick.
            schedule();
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                PagerAdapter adapter = getAdapter();
                if (state != SCROLL_STATE_IDLE || adapter == null || adapter.getCount() <= 1) {
                    return;
                }
                int count = adapter.getCount();
                // This runs only after the scroll settles. With the five pages [C, A, B, C, A],
                // resting on page 0 jumps to page 3 and resting on page 4 jumps to page 1; each
                // jump lands on the same banner.
                if (getCurrentItem() == 0) {
                    setCurrentItem(count - 2, false);
                } else if (getCurrentItem() == count - 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    public void setChangeDelay(long changeDelay) {
        this.changeDelay = changeDelay;
        schedule();
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 1) {
            setCurrentItem(1, false);
        }
    }

    private void schedule() {
        // Clearing first keeps at most one turn pending, and a delay of zero or less stops
        // turning.
        removeCallbacks(turn);
        if (changeDelay > 0 && isAttachedToWindow()) {
            postDelayed(turn, changeDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
