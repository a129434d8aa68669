/*
 * Wraps a RecyclerView and asks the listener for the next page when a downward scroll reaches the
 * end of the list. loading keeps this to one request at a time until completeLoading, and hasMore,
 * true at first, stops requests once it is set false. initLayoutManager has to be called before
 * the list can lay out its items, since the RecyclerView is created without a layout manager.
 */
package com.lorlanex.android.platform.widgets.pullrefreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks for the next page when it is scrolled to its end, while it has more. Pulling
 * down to refresh asks its listener to refresh, where that is enabled.
 */
public class PullLoadMoreRecyclerView extends FrameLayout {

    public interface OnPullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private OnPullLoadMoreListener listener;
    private boolean hasMore = true;
    private boolean loading;
    private boolean refreshing;
    private boolean pullRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, so the onScrolled call that RecyclerView
                // sends after a layout, with dy 0, does not load. A list shorter than its view
                // cannot scroll down, so it never triggers this.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void initLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setRefreshing(boolean refreshing) {
        // With pull refresh disabled, setRefreshing(true) stores false and does not call
        // onRefresh.
        this.refreshing = refreshing && pullRefreshEnable;
        if (this.refreshing && listener != null) {
            listener.onRefresh();
        }
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Asks for the next page, unless one is on its way or there is none. */
    public void loadMore() {
        if (hasMore && !loading && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void completeLoading() {
        // Clears both flags, so it ends a refresh as well as a page load.
        loading = false;
        refreshing = false;
    }
}
