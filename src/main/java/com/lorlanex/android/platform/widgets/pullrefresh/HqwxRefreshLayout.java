package com.lorlanex.android.platform.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import refresh.HqwxRefreshListener;

/**
 * A list with pull to refresh and load more (a SwipeRefreshLayout around a RecyclerView; more is
 * loaded when the list is scrolled to its end), and a status view over it for the empty and error
 * states.
 */
public class HqwxRefreshLayout extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final LoadingDataStatusView statusView;
    private HqwxRefreshListener listener;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;
    private boolean noMoreData;

    public HqwxRefreshLayout(Context context) {
        this(context, null);
    }

    public HqwxRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HqwxRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(com.lorlanex.android.platform.R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView = new LoadingDataStatusView(context);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            } else if (refreshListener != null) {
                refreshListener.onRefresh(this);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Asks the listener for the next page, once at a time, unless load more is off or the last
     * page was reached.
     */
    public void loadMore() {
        if ((listener == null && loadMoreListener == null) || !enableLoadMore || noMoreData || loadingMore || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        loadingMore = true;
        if (listener != null) {
            listener.onLoadMore(this);
        } else {
            loadMoreListener.onLoadMore(this);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshLoadMoreListener(HqwxRefreshListener listener) {
        this.listener = listener;
    }

    /** Pull to refresh alone (a listener of both, if set, goes first). */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Load more alone (a listener of both, if set, goes first). */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh(HqwxRefreshLayout refreshLayout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(HqwxRefreshLayout refreshLayout);
    }

    public void setEnableRefresh(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Refreshing, Loading (more), or None while neither runs. */
    public RefreshState getState() {
        return swipeRefreshLayout.isRefreshing() ? RefreshState.Refreshing : loadingMore ? RefreshState.Loading : RefreshState.None;
    }

    public void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void finishRefreshWithNoMoreData() {
        finishRefresh();
        noMoreData = true;
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    /**
     * A first page arrived: the list shows, and more is loaded unless it was the last page.
     */
    public void handleFinishRefreshData(boolean isLastPage) {
        statusView.hide();
        noMoreData = isLastPage;
        finishRefresh();
    }

    /**
     * A further page arrived; after the last page no more is loaded.
     */
    public void handleFinishLoadMoreData(boolean isLastPage) {
        finishLoadMore();
        noMoreData = isLastPage;
    }

    public void handleNoMoreData() {
        finishRefresh();
        finishLoadMoreWithNoMoreData();
    }

    /**
     * The first page was empty: there is nothing more to load.
     */
    public void handleNoData() {
        finishRefresh();
        finishLoadMoreWithNoMoreData();
    }

    /**
     * A failed page: the refresh or load more stops, and the same page can be asked for again.
     */
    public void handleErrorData(boolean isRefresh) {
        if (isRefresh) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
    }
    public void showLoadingProgressBarView() {
        statusView.showLoadingProgressBarView();
    }

    public void showEmptyView(String text) {
        statusView.showEmptyView(text);
    }

    public void showEmptyView(int imageRes, String text) {
        statusView.showEmptyView(imageRes, text);
    }

    public void showErrorView() {
        statusView.showErrorView();
    }

    public void showNetErrorView() {
        statusView.showNetErrorView();
    }

    public void showErrorViewByThrowable(Throwable throwable) {
        statusView.showErrorViewByThrowable(throwable);
    }

    public void showNoMoreView() {
        finishLoadMoreWithNoMoreData();
    }

    /** The layout draws no "no more" footer (showNoMoreView only marks the end), so there is none to hide. */
    public void hideNoMoreView() {
    }

    public void hide() {
        statusView.hide();
    }

    public void setLoadingBackgroundColor(int color) {
        statusView.setLoadingBackgroundColor(color);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        statusView.setOnClickListener(listener);
    }
}
