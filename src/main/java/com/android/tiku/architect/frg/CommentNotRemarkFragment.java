/*
 * Shows a pull-to-refresh, page-by-page list of goods comments that still await a review, and
 * opens the review screen for a tapped row. The fragment builds its view and then asks its
 * CommentPresenter for pages. The presenter calls CommonDataLoader, keeps every loaded item in its
 * own list, and reports back through OnRefreshViewEvent. The fragment's refreshEvent turns those
 * reports into adapter updates and spinner or empty-view changes. The first load and scroll-up go
 * through loadNextPage, whose offset is the presenter's held item count, while pull-down goes
 * through refresh.
 */
package com.android.tiku.architect.frg;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.activity.CommentCommitActivity;
import com.android.tiku.architect.adapter.CommentAdapter;
import com.android.tiku.architect.common.base.ViewPagerBaseFragment;
import com.android.tiku.architect.common.message.CommonMessage;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.GoodsComment;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.ui.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.utils.connetion.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评-待点评的课表界面
 *
 */
public class CommentNotRemarkFragment extends ViewPagerBaseFragment {

    /**
     * These four fields are filled by the matching _ViewBinding class when ButterKnife.bind runs
     * in onCreateView, so they are null before that call and after unbinding.
     */
    @BindView(R.id.fragment_pull_recycler_list_view)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.page_error_layout)
    CryErrorPage mErrorPage;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.text_empty_tips)
    TextView text_empty_tips;

    /**
     * A new adapter is built on every initRecyclerView call, but the presenter is created only
     * once per fragment instance.
     */
    CommentAdapter adapter;
    CommentPresenter presenter;

    /**
     * Holds the row whose review screen was opened last; onEventMainThread removes exactly this
     * item when a commit message arrives.
     */
    private GoodsComment selectedComment;

    public static CommentNotRemarkFragment newInstance() {
        return new CommentNotRemarkFragment();
    }

    /**
     * The order of steps matters: views must be bound before initRecyclerView touches them, and
     * the presenter must exist before the adapter is seeded from its list and before loadData asks
     * it for a page.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pull_recycler_list, container, false);
        ButterKnife.bind(this, rootView);
        initPresenter();
        initRecyclerView();
        showLoading(true);
        loadData();
        return rootView;
    }

    /**
     * 初始化列表样式
     */
    private void initRecyclerView() {
        // Tapping the error page hides it and retries the same next-page load used on first open.
        mErrorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorPage.show(false);
                loadData();
            }
        });

        // Seeds the adapter with a copy of what the presenter already holds. This is empty on
        // first creation, but a view rebuilt for the same fragment instance shows the earlier
        // pages at once, without a request.
        adapter = new CommentAdapter(getContext());
        adapter.addData(new ArrayList<GoodsComment>(presenter.comments));
        adapter.setOnCommentClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnPullLoadMoreListener(pullLoadMoreListener);
        mRecyclerView.setRefreshing(true);
        mRecyclerView.initLayout();
    }

    /**
     * 初始化业务规则处理器，及回调事件
     */
    private void initPresenter() {
        // The null check keeps one presenter per fragment instance, so its loaded list and offset
        // outlive a recreated view.
        if (presenter == null) {
            presenter = new CommentPresenter(getActivity());
            presenter.setOnRefreshViewEvent(refreshEvent);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Without a network the presenter is not called, so no callback will arrive; the loading
        // state and refresh spinner are switched off here instead.
        if (NetUtils.isNetConnected(getActivity())) {
            presenter.loadNextPage(this);
        } else {
            ToastUtils.showLong(getActivity(), getString(R.string.network_not_connected));
            showLoading(false);
            mRecyclerView.setRefreshing(false);
        }
    }

    /**
     * 下拉刷新和上滑加载更多监听器
     */
    private PullLoadMoreRecyclerView.PullLoadMoreListener pullLoadMoreListener = new PullLoadMoreRecyclerView.PullLoadMoreListener() {

        @Override
        public void onRefresh() {
            // Offline, the pull gesture's spinner is stopped here, since no reply will end it.
            if (NetUtils.isNetConnected(getActivity())) {
                presenter.refresh(CommentNotRemarkFragment.this);
            } else {
                ToastUtils.showLong(getActivity(), getString(R.string.network_not_connected));
                mRecyclerView.setRefreshing(false);
            }
        }

        @Override
        public void onLoadMore() {
            // Offline, the load-more footer is closed here for the same reason.
            if (NetUtils.isNetConnected(getActivity())) {
                presenter.loadNextPage(CommentNotRemarkFragment.this);
            } else {
                ToastUtils.showLong(getActivity(), getString(R.string.network_not_connected));
                mRecyclerView.finishLoadMore();
            }
        }
    };

    /**
     * item 中的 【点评】 点击事件
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Relies on the adapter having stored the row position as an Integer tag on the
            // clicked view; any other tag type makes this cast throw.
            int position = (int) view.getTag();
            selectedComment = adapter.getItem(position);

            /**
             * 打开点评页面
             */
            CommentCommitActivity.start(getActivity(), selectedComment);
        }
    };

    /**
     * 加载数据回调，
     * 回调方法在业务规则处理器 {@Link CommentPresenter}中执行
     */
    private OnRefreshViewEvent refreshEvent = new OnRefreshViewEvent() {
        /**
         * 下拉刷新，
         * @param data
         */
        @Override
        public void onRefresh(List<GoodsComment> data) {
            // The presenter passes only the fresh page here. For example, a refresh reply of 20
            // items ends up as the only 20 rows shown, and push-to-load is switched back on,
            // undoing an earlier onNoMore.
            dismissProgress();
            showLoading(false);
            if (mRecyclerView != null) {
                // Clearing first leaves only the refreshed page, which matches the presenter,
                // since it replaced its own copy when the reply arrived.
                adapter.clear();
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                mRecyclerView.setRefreshing(false);
                mRecyclerView.setPushRefreshEnable(true);
            }
        }

        /**
         * 请求更多，当份数据加载完成时调用
         * @param data
         */
        @Override
        public void onLoadMore(List<GoodsComment> data) {
            // Appends the page after the rows already shown; when the page has fewer than 20
            // items, the presenter follows this call with onNoMore.
            dismissProgress();
            showLoading(false);
            if (mRecyclerView != null) {
                mRecyclerView.setRefreshing(false);
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                mRecyclerView.finishLoadMore();
            }
        }

        /**
         * 刷新完成，但数据为空
         */
        @Override
        public void onEmpty() {
            // Reached when no items came back and the presenter holds fewer than 20, for example
            // on a first load or a refresh with nothing pending. The empty view is shown and both
            // spinners are stopped.
            dismissProgress();
            showLoading(false);
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setRefreshing(false);
            mRecyclerView.finishLoadMore();
        }

        /**
         * 刷新或请求更多失败时调用
         */
        @Override
        public void onFail() {
            // Covers every load failure except DATA_EMPTY. The adapter's rows are left as they
            // were, the spinners stop, and the empty view is made visible.
            dismissProgress();
            showLoading(false);
            if (mRecyclerView != null) {
                mRecyclerView.setRefreshing(false);
                mRecyclerView.finishLoadMore();
            }
            empty_view.setVisibility(View.VISIBLE);
        }

        /**
         * 请求更多时，当所有数据加载完时调用，此时屏蔽分页加载
         */
        @Override
        public void onNoMore() {
            // Stops both spinners and turns off push-to-load, so no further page is requested
            // until a successful refresh switches it back on in onRefresh.
            dismissProgress();
            showLoading(false);
            if (mRecyclerView != null) {
                mRecyclerView.setRefreshing(false);
                mRecyclerView.finishLoadMore();
                mRecyclerView.setPushRefreshEnable(false);
            }
        }
    };


    /**
     * Only ON_COMMIT_GOODS_COMMENT is acted on; every other message type falls through to the
     * default and is ignored.
     */
    public void onEventMainThread(CommonMessage msg) {
        switch (msg.type) {
            /**
             * 提交点评完成，此时删除列表数据
             */
            case ON_COMMIT_GOODS_COMMENT:
                // The item is removed only from the adapter. The presenter's list still holds it,
                // so the offset of the next page still counts it.
                adapter.remove(selectedComment);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 业务规则处理，封装好了加载数据的逻辑
     */
    public static class CommentPresenter {

        /**
         * Holds every item loaded so far, in order. Its size is the offset for the next page, and
         * a refresh reply replaces its contents.
         */
        private List<GoodsComment> comments = new ArrayList<GoodsComment>();
        private int offset = 0;
        /**
         * Sets the rows asked for per request; loadNextPage resets it to 20 each time, which
         * matches the fixed 20 used in request's checks.
         */
        private int pageSize = 20;
        private Context context;
        private OnRefreshViewEvent refreshListener;

        public CommentPresenter(Context context) {
            this.context = context;
        }

        public void setOnRefreshViewEvent(OnRefreshViewEvent listener) {
            this.refreshListener = listener;
        }

        /**
         * 从当前已加载的条数之后加载下一页
         *
         * @param env
         */
        public void loadNextPage(IEnvironment env) {
            // For example, with 40 items held this asks for rows 40 to 59.
            offset = comments.size();
            pageSize = 20;
            // The second argument tells whether nothing is held yet, and the third marks this as a
            // load-more rather than a refresh.
            request(env, comments.size() == 0, false);
        }

        /**
         * 下拉刷新，清空后重新加载
         *
         * @param env
         */
        public void refresh(IEnvironment env) {
            // The held list is replaced when the reply arrives, rebuilt from offset 0. pageSize
            // keeps its last value of 20.
            offset = 0;
            request(env, false, true);
        }

        /**
         * 加载数据
         *
         * @param env
         * @param isEmpty  当前列表是否为空
         * @param isRefresh 是否为下拉刷新，否则为上滑加载更多
         */
        private void request(IEnvironment env, final boolean isEmpty, final boolean isRefresh) {
            // The reply is routed by isRefresh: a refresh clears the held list and reports
            // onRefresh, while a load-more appends and reports onLoadMore. The call passes 0, the
            // user's passport, the current offset and pageSize.
            CommonDataLoader.getInstance().loadGoodsComments(context, env, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object o) {
                    List data = (List) o;
                    // The list is cleared only when a refresh reply arrives, not when the request
                    // is sent, so the old list stays in place if the refresh fails with anything
                    // but DATA_EMPTY.
                    if (isRefresh) comments.clear();
                    if (data != null && data.size() > 0) {
                        comments.addAll(data);
                        if (refreshListener != null) {
                            if (isRefresh) {
                                refreshListener.onRefresh(data);
                            } else {
                                refreshListener.onLoadMore(data);
                                // A page shorter than 20 means no rows are left. For example,
                                // offset 40 with 7 rows back gives onLoadMore with those 7, then
                                // onNoMore. Refresh replies never reach this check.
                                if (data.size() < 20)
                                    refreshListener.onNoMore();
                            }
                        }
                    } else if (refreshListener != null) {
                        // When no rows come back, holding 20 or more means the list is simply
                        // complete: 40 held and an empty page gives onNoMore. With fewer held,
                        // including zero after a refresh cleared the list, the result is reported
                        // as empty.
                        if (comments.size() >= 20)
                            refreshListener.onNoMore();
                        else
                            refreshListener.onEmpty();

                    }
                }

                @Override
                public void onDataFail(DataFailType type) {
                    // A DATA_EMPTY failure follows the same held-count rule as an empty reply,
                    // clearing the list first on a refresh. Every other failure type reports
                    // onFail and leaves the held list untouched.
                    if (type == DataFailType.DATA_EMPTY) {
                        if (isRefresh) comments.clear();
                        /**
                         * 数据一项都没加载到啊
                         */
                        if (comments.size() >= 20)
                            refreshListener.onNoMore();
                        else
                            refreshListener.onEmpty();
                    } else {
                        refreshListener.onFail();
                    }
                }
            }, 0, UserHelper.getUserPassport(context), offset, pageSize);
        }
    }

    /**
     * 加载数据的回调接口
     */
    public interface OnRefreshViewEvent {
        /**
         * 下拉刷新
         *
         * @param data
         */
        void onRefresh(List<GoodsComment> data);

        /**
         * 请求更多
         *
         * @param data
         */
        void onLoadMore(List<GoodsComment> data);

        /**
         * 刷新完成，但数据为空
         */
        void onEmpty();

        /**
         * 刷新或请求更多失败时调用
         */
        void onFail();

        /**
         * 当所有数据加载完时调用，此时屏蔽上滑加载更多
         */
        void onNoMore();
    }
}
