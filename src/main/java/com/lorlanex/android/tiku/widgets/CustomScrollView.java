/*
 * Extends the platform scroll view to forward each change of scroll offset to one listener set
 * from outside.
 */
package com.lorlanex.android.tiku.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells a listener where it scrolled (the report pages colour their top bar by
 * it).
 */
public class CustomScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener scrollViewListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    /**
     * The platform calls this on every offset change; super runs first, then the listener gets the
     * new and old offsets in pixels. With no listener nothing is forwarded, and a later
     * setScrollViewListener replaces the earlier one.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
