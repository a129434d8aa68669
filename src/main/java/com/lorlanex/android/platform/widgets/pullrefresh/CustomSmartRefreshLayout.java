/*
 * Watches scrolling anywhere in its window and, when its own bottom edge is on screen, calls the
 * load-more listener. loadingMore blocks further calls until a finish method clears it, and
 * noMoreData blocks them until setNoMoreData(false). The scroll listener is registered only while
 * the view is attached.
 */
package com.lorlanex.android.platform.widgets.pullrefresh;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The app's refresh layout around a list: asks for the next page when its end is scrolled into
 * view, once at a time, until the last page (no more data) was reached.
 */
public class CustomSmartRefreshLayout extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore(CustomSmartRefreshLayout refreshLayout);
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean noMoreData;
    private boolean loadingMore;
    private final Rect visible = new Rect();
    private final ViewTreeObserver.OnScrollChangedListener scrollListener;

    public CustomSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollListener = () -> {
            // getLocalVisibleRect is false when no part of the view is on screen. visible.bottom
            // reaching getHeight means the bottom edge itself is shown, as with height 800 and a
            // visible bottom of 800.
            if (getLocalVisibleRect(visible) && visible.bottom >= getHeight()) {
                loadMore();
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public void loadMore() {
        // A call made while a page is on its way, after the last page, or with no listener does
        // nothing, so repeated scroll events ask only once.
        if (loadMoreListener != null && !noMoreData && !loadingMore) {
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void finishRefresh() {
        loadingMore = false;
    }

    /**
     * finishRefresh and finishLoadMore both clear the same flag; the WithNoMoreData forms also
     * stop any further loads.
     */
    public void finishRefreshWithNoMoreData() {
        finishRefresh();
        noMoreData = true;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }
}
