/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by the registries
 * reached here): the members the app calls, written from its callers.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnTwoLevelListener;

/**
 * Its children one under another (the header, then the content), with no dragging: a refresh is
 * started by {@link #autoRefresh} and ended by {@link #finishRefresh}; each state change is told to
 * the listener and to the header and footer children.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private boolean enableRefresh = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.listener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** The stand-in has no dragging, so there is nothing to drag past the content. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        enableLoadMore = !noMoreData;
        return this;
    }

    /** Starts a refresh at once (the delay, duration and drag rate only shape the animation). */
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        moveTo(RefreshState.Refreshing);
        if (!animationOnly && listener != null) {
            listener.onRefresh(this);
        }
        if (!animationOnly && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoRefresh() {
        return autoRefresh(0, 300, 1f, false);
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        if (state == RefreshState.Refreshing) {
            moveTo(RefreshState.RefreshFinish);
            moveTo(RefreshState.None);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return this;
    }

    /** Asks for more items, when load-more is enabled. */
    public void loadMore() {
        if (enableLoadMore && listener != null) {
            listener.onLoadMore(this);
        }
    }

    public boolean openTwoLevel(OnTwoLevelListener twoLevelListener) {
        if (twoLevelListener != null && !twoLevelListener.onTwoLevel(this)) {
            return false;
        }
        moveTo(RefreshState.TwoLevel);
        return true;
    }

    public void finishTwoLevel() {
        if (state == RefreshState.TwoLevel) {
            moveTo(RefreshState.None);
        }
    }

    private void moveTo(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshInternal) {
                ((RefreshInternal) getChildAt(i)).onStateChanged(this, oldState, newState);
            }
        }
        if (listener instanceof OnMultiPurposeListener) {
            ((OnMultiPurposeListener) listener).onStateChanged(this, oldState, newState);
        }
    }
}
