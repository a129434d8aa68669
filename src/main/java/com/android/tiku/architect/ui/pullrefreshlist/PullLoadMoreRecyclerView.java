package com.android.tiku.architect.ui.pullrefreshlist;

import android.content.Context;
import android.util.AttributeSet;

/** The older pull-to-refresh list under its older names, on the platform's list. */
public class PullLoadMoreRecyclerView extends com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView {

    public interface PullLoadMoreListener extends OnPullLoadMoreListener {
    }

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The older list only showed its refreshing state here; it asks for data when pulled. */
    @Override
    public void setRefreshing(boolean refreshing) {
    }

    public void initLayout() {
        initLayoutManager();
    }

    public void finishLoadMore() {
        completeLoading();
    }

    /** Whether scrolling to the end loads more (off once the last page came). */
    public void setPushRefreshEnable(boolean enable) {
        setHasMore(enable);
    }
}
