/*
 * Shows a pull-to-refresh, paged list of comments tied to questions, marks a tapped comment as
 * read, and opens its first linked question. A CommentPresenter asks QuestionDataLoader for pages,
 * keeps all loaded items, and reports through OnRefreshViewEvent. The fragment's refreshEvent
 * turns those reports into adapter and list-state updates. The first load and scroll-up use
 * loadNextPage at an offset equal to the held count. Pull-down uses refresh, which reloads from
 * the top enough rows to cover what was already paged in, and a read tap is announced through an
 * EventBus message.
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
import com.android.tiku.architect.activity.MyCommentActivity;
import com.android.tiku.architect.activity.QuestionReadingActivity;
import com.android.tiku.architect.adapter.CommentOfQuestionAdapter;
import com.android.tiku.architect.common.base.ViewPagerBaseFragment;
import com.android.tiku.architect.common.message.CommonMessage;
import com.lorlanex.android.tiku.common.ui.CryErrorPage;
import com.android.tiku.architect.dataloader.QuestionDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.lorlanex.android.tiku.model.QuestionComment;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.ui.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.tiku.utils.ToastUtils;
import com.lorlanex.android.tiku.utils.connetion.NetUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe :题答点评列表Fragment
 */

public class CommentOfQuestionFragment extends ViewPagerBaseFragment {

    @BindView(R.id.fragment_pull_recycler_list_view)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.page_error_layout)
    CryErrorPage mErrorPage;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.text_empty_tips)
    TextView text_empty_tips;

    CommentOfQuestionAdapter adapter;
    CommentPresenter presenter;
    /**
     * Set by the hosting screen through setCommentCountChangeListener.
     */
    private MyCommentActivity.OnCommentCountChangeListener commentCountChangeListener;


    public static CommentOfQuestionFragment newInstance() {
        return new CommentOfQuestionFragment();
    }

    /**
     * Views must be bound before initRecyclerView uses them, and the presenter must exist before
     * the adapter copies its list and before loadData requests a page.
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
        mErrorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorPage.show(false);
                loadData();
            }
        });

        // Copies the presenter's held items, so a view rebuilt for the same fragment instance
        // shows already loaded rows without a new request.
        adapter = new CommentOfQuestionAdapter(getContext());
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setData(new ArrayList<QuestionComment>(presenter.comments));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnPullLoadMoreListener(pullLoadMoreListener);
        mRecyclerView.setRefreshing(true);
        mRecyclerView.initLayout();
    }

    /**
     * 初始化业务规则处理器，及回调事件
     */
    private void initPresenter() {
        // Keeps one presenter per fragment instance, so the held list and offset outlive the view.
        if (presenter == null) {
            presenter = new CommentPresenter(getActivity());
            presenter.setOnRefreshViewEvent(refreshEvent);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Offline, no request is made and no callback will come, so the loading state and spinner
        // are ended here.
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
            // On an offline pull, the spinner is stopped here, since no reply will stop it.
            if (NetUtils.isNetConnected(getActivity())) {
                presenter.refresh(CommentOfQuestionFragment.this);
            } else {
                ToastUtils.showLong(getActivity(), getString(R.string.network_not_connected));
                mRecyclerView.setRefreshing(false);
            }
        }

        @Override
        public void onLoadMore() {
            // On an offline scroll-up, the load-more footer is closed here.
            if (NetUtils.isNetConnected(getActivity())) {
                presenter.loadNextPage(CommentOfQuestionFragment.this);
            } else {
                ToastUtils.showLong(getActivity(), getString(R.string.network_not_connected));
                mRecyclerView.finishLoadMore();
            }
        }
    };

    /**
     * item 点击事件
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Depends on the adapter having put the row position as an Integer tag on the clicked
            // view.
            int position = (int) view.getTag();
            QuestionComment comment = adapter.getItem(position);
            // The read flag is changed in place on the adapter's own item and the list is then
            // redrawn. The ON_READ_QUESTION_COMMENT message lets other EventBus subscribers react.
            comment.is_read = 1;
            //更新点评条目为已读
            EventBus.getDefault().post(new CommonMessage(CommonMessage.Type.ON_READ_QUESTION_COMMENT));
            adapter.notifyDataSetChanged();

            // Only the first topic's q_id is opened. A comment with no obj_info or an empty topic
            // list is still marked read but opens nothing.
            if (null != comment.obj_info
                    && null != comment.obj_info.topic_list
                    && comment.obj_info.topic_list.size() > 0) {
                //打开点评关联题目
                QuestionReadingActivity.start(getActivity(), new long[]{comment.obj_info.topic_list.get(0).q_id});
            }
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
        public void onRefresh(List<QuestionComment> data) {
            // A refresh reply replaces all rows with the fresh list and switches push-to-load back
            // on after any earlier onNoMore.
            showLoading(false);
            if (mRecyclerView != null) {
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
        public void onLoadMore(List<QuestionComment> data) {
            // Appends a page after the shown rows; if the page is short, the presenter follows
            // this call with onNoMore.
            showLoading(false);
            if (mRecyclerView != null) {
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                mRecyclerView.setRefreshing(false);
                mRecyclerView.finishLoadMore();
            }
        }

        /**
         * 刷新完成，但数据为空
         */
        @Override
        public void onEmpty() {
            // Reached when no rows came back and fewer than 20 are held. It shows the empty view
            // and stops both spinners.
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
            // Handles failures other than DATA_EMPTY: the spinners stop, existing rows stay in the
            // adapter, and the empty view is made visible.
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
            // Turns off push-to-load until the next successful refresh switches it back on.
            showLoading(false);
            if (mRecyclerView != null) {
                mRecyclerView.setRefreshing(false);
                mRecyclerView.finishLoadMore();
                mRecyclerView.setPushRefreshEnable(false);
            }
        }
    };

    public void setCommentCountChangeListener(MyCommentActivity.OnCommentCountChangeListener listener) {
        this.commentCountChangeListener = listener;
    }

    /**
     * 业务规则处理
     *         ---- 加载数据方法，逻辑
     */
    public static class CommentPresenter {

        /**
         * Holds all items loaded so far. Its size gives the next offset, and a refresh reply
         * replaces it.
         */
        private List<QuestionComment> comments = new ArrayList<QuestionComment>();
        /**
         * Start row of the next request. loadNextPage sets it to the held count, and refresh reads
         * it before resetting it to 0.
         */
        private int offset = 0;
        /**
         * Rows per request: 20 for a load-more, widened by refresh so the reload reaches rows that
         * were already paged in.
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
            // For example, with 40 items held, offset is 40 and rows 40 to 59 are requested.
            offset = comments.size();
            pageSize = 20;
            request(env, comments.size() == 0, false);
        }

        /**
         * 下拉刷新，从头重新加载到当前页为止
         *
         * @param env
         */
        public void refresh(IEnvironment env) {
            // Reloads from the top through one page past the last load-more offset. After
            // loadNextPage at offset 40, this asks for 60 rows from 0, covering the 40 earlier
            // rows plus that last page. Right after a refresh, offset is 0, so a second refresh
            // asks for 20.
            pageSize = offset + 20;
            // The held list is replaced when the reply arrives, and the refresh starts from the top.
            offset = 0;
            request(env, false, true);
        }

        /**
         * 加载数据
         *
         * @param env
         * @param isEmpty   当前列表是否为空
         * @param isRefresh 是否为下拉刷新，否则为上滑加载更多
         */
        private void request(IEnvironment env, final boolean isEmpty, final boolean isRefresh) {

            QuestionDataLoader.getInstance().loadQuestionComments(context, env, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object o) {
                    // A null reply produces no callback and leaves the held list unchanged;
                    // otherwise a refresh reply clears the list before the new rows are added.
                    if (o != null) {
                        if (isRefresh)
                            comments.clear();
                        List data = (List) o;
                        if (data != null && data.size() > 0) {
                            comments.addAll(data);
                            if (refreshListener != null) {
                                if (isRefresh) {
                                    refreshListener.onRefresh(data);
                                } else {
                                    refreshListener.onLoadMore(data);
                                    // Only load-more replies are checked for shortness: offset 40
                                    // with 12 rows back gives onLoadMore, then onNoMore. A refresh
                                    // that asks for 60 rows and gets 45 reports only onRefresh.
                                    if (data.size() < 20)
                                        refreshListener.onNoMore();
                                }
                            }
                        } else if (refreshListener != null) {
                            // For an empty page, holding 20 or more means the list is complete and
                            // gives onNoMore. Fewer, including zero after a refresh clear, gives
                            // onEmpty.
                            if (comments.size() >= 20)
                                refreshListener.onNoMore();
                            else
                                refreshListener.onEmpty();
                        }
                    }
                }

                @Override
                public void onDataFail(DataFailType type) {
                    // DATA_EMPTY follows the same rule as an empty reply, clearing the list first
                    // on a refresh. Any other failure reports onFail and keeps the held list.
                    if (type == DataFailType.DATA_EMPTY) {
                        /**
                         * 数据一项都没加载到啊
                         */
                        if (isRefresh)
                            comments.clear();
                        if (comments.size() >= 20)
                            refreshListener.onNoMore();
                        else
                            refreshListener.onEmpty();
                    } else {
                        refreshListener.onFail();
                    }
                }
            }, -1L, 2, offset, pageSize, 1);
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
        void onRefresh(List<QuestionComment> data);

        /**
         * 请求更多
         *
         * @param data
         */
        void onLoadMore(List<QuestionComment> data);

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
