/*
 * Draws a centred row of dots for the pager given to setViewPager and redraws on each page
 * selection. For a BannerPagerAdapter, the dot count and the current dot come from the real
 * banners, so a padding page shares its banner's dot. Any other adapter counts raw pages.
 */
package com.lorlanex.android.platform.widgets.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.platform.widgets.viewpager.BannerPagerAdapter;

/** One dot a banner under a LoopViewPager; the current banner's dot is filled white. */
public class CirclePageIndicatorV2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicatorV2(Context context) {
        this(context, null);
    }

    public CirclePageIndicatorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    private int count() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter instanceof BannerPagerAdapter) {
            return ((BannerPagerAdapter<?>) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * This is reached only from onDraw after count() exceeds 1, which requires viewPager to be
     * set. With three banners, page 0 maps to dot 2 and page 4 maps to dot 0.
     */
    private int current() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof BannerPagerAdapter) {
            return ((BannerPagerAdapter<?>) adapter).toRealPosition(viewPager.getCurrentItem());
        }
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        // Zero or one page draws nothing.
        if (count <= 1) {
            return;
        }
        float radius = getHeight() / 2f;
        // Dot centres sit three radii apart, leaving one radius of space between dots. A width of
        // 200 and a height of 10 with three dots give radius 5, gap 15, start 85 and centres at
        // 85, 100 and 115.
        float gap = radius * 3;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        int current = current();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(start + gap * i, radius, radius, paint);
        }
    }
}
