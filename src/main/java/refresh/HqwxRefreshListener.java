package refresh;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/**
 * Pull to refresh and load more on a HqwxRefreshLayout.
 */
public interface HqwxRefreshListener {

    void onRefresh(HqwxRefreshLayout refreshLayout);

    void onLoadMore(HqwxRefreshLayout refreshLayout);
}
