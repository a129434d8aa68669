package com.zaltenex.newclass.address;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

import refresh.HqwxRefreshListener;

/** Listeners of a pull-to-refresh list. */
public final class RefreshEvents {

    private RefreshEvents() {
    }

    /** Pull to refresh only: the list has no next page. */
    public interface OnRefreshListener extends HqwxRefreshListener {
        @Override
        default void onLoadMore(HqwxRefreshLayout refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }
}
