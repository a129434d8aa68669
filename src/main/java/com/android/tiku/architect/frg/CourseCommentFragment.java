/*
 * Shows a goods group's evaluations in a plain ListView, loaded in pages of 20 through the nested
 * presenter. The fragment hands the presenter a view-event callback, starts it with attach, and
 * asks for the next page whenever the last row scrolls into view. The presenter keeps the offset
 * and the server's total, refuses a load while one is pending or all are loaded, and answers on
 * the main thread, where the fragment appends rows and passes the server's count on. onDestroyView
 * detaches the presenter so a pending answer is dropped.
 */
package com.android.tiku.architect.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tiku.architect.common.base.ScrollLayoutViewPagerFragment;
import com.android.tiku.architect.model.CourseComent;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.response.GoodsEvaluateListRes;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The comment page of a course detail: the evaluations of the course's goods group, a page at a
 * time (the next page when the list is scrolled to its end); the count goes to the listener.
 */
public class CourseCommentFragment extends ScrollLayoutViewPagerFragment {

    /**
     * Told the server's total count of evaluations after each page that loads.
     */
    public interface OnCommentCountChangeListener {
        void onCommentCountChanged(int count);
    }

    /**
     * Start, success and failure callbacks for the first page and for each further page; success
     * and failure come on the main thread.
     */
    public interface OnRefreshViewEvent {
        void onRefreshStart();

        void onRefreshSuccess(List<CourseComent.GoodsEvalsBean> data, int count);

        void onRefreshFail();

        void onLoadMoreStart();

        void onLoadMoreSuccess(List<CourseComent.GoodsEvalsBean> data, int count);

        void onLoadMoreFail();
    }

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private CommentPresenter presenter;
    private OnCommentCountChangeListener countListener;

    /**
     * The group id travels in the arguments, which onCreateView reads without a null check, so the
     * fragment must be built here.
     */
    public static CourseCommentFragment newInstance(int groupId) {
        CourseCommentFragment fragment = new CourseCommentFragment();
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCommentCountChangeListener(OnCommentCountChangeListener listener) {
        countListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        presenter = new CommentPresenter(inflater.getContext(), getArguments().getInt("groupId"));
        presenter.setOnRefreshViewEvent(new OnRefreshViewEvent() {
            @Override
            public void onRefreshStart() {
            }

            @Override
            public void onRefreshSuccess(List<CourseComent.GoodsEvalsBean> data, int count) {
                // A refresh replaces the rows; a further page is only appended.
                adapter.clear();
                show(data, count);
            }

            @Override
            public void onRefreshFail() {
            }

            @Override
            public void onLoadMoreStart() {
            }

            @Override
            public void onLoadMoreSuccess(List<CourseComent.GoodsEvalsBean> data, int count) {
                show(data, count);
            }

            @Override
            public void onLoadMoreFail() {
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total here is the adapter's row count; the callback fires often while scrolling,
                // and the presenter's guards turn repeat calls into no-ops.
                if (total > 0 && first + visible >= total) {
                    presenter.loadMore();
                }
            }
        });
        // Runs after the view event is set, since attach calls it at once.
        presenter.attach(inflater.getContext());
        return listView;
    }

    /**
     * Adds one "name：evaluation" row per bean and passes count, the server's total rather than the
     * rows shown, to the listener if one is set.
     */
    private void show(List<CourseComent.GoodsEvalsBean> data, int count) {
        for (CourseComent.GoodsEvalsBean bean : data) {
            adapter.add(bean.uName + "：" + bean.evaluation);
        }
        if (countListener != null) {
            countListener.onCommentCountChanged(count);
        }
    }

    /**
     * Lets the enclosing scroll layout ask whether the list can still scroll; false before the
     * view exists.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return listView != null && listView.canScrollVertically(direction);
    }

    /**
     * Passes the fling left over from the enclosing layout to the list, with velocityY as the
     * distance in pixels and duration as its time in milliseconds.
     */
    @Override
    public void onFlingOver(int velocityY, long duration) {
        if (listView != null) {
            listView.smoothScrollBy(velocityY, (int) duration);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes a pending request so its answer never reaches the discarded adapter.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroyView();
    }

    /** Loads a goods group's evaluations: the first page on attach, the next on loadMore. */
    public static class CommentPresenter {

        private static final int ROWS = 20;

        private final Context context;
        private final int groupId;
        private OnRefreshViewEvent viewEvent;
        /**
         * Evaluations received so far, which is also the offset of the next request.
         */
        private int loaded;
        /**
         * The server's total; -1 until the first page succeeds, so loadMore does nothing before
         * then.
         */
        private int total = -1;
        private boolean loading;
        private Disposable disposable;

        public CommentPresenter(Context context, int groupId) {
            // Keeps only the application context, so the presenter does not hold the activity.
            this.context = context.getApplicationContext();
            this.groupId = groupId;
        }

        public void setOnRefreshViewEvent(OnRefreshViewEvent viewEvent) {
            this.viewEvent = viewEvent;
        }

        public void attach(Context context) {
            loaded = 0;
            viewEvent.onRefreshStart();
            load(true);
        }

        public void loadMore() {
            // Skips while a request is pending or once loaded reaches total; a failed load leaves
            // both counters unchanged, so the next scroll to the end retries the same offset.
            if (loading || loaded >= total) {
                return;
            }
            viewEvent.onLoadMoreStart();
            load(false);
        }

        private void load(final boolean refresh) {
            loading = true;
            disposable = DataApiFactory.getInstance().getCourseInfoApi()
                    .getGoodsGroupComments(UserHelper.getUserPassport(context), groupId, loaded, ROWS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        loading = false;
                        GoodsEvaluateListRes.EvaluateList page = res.getData();
                        if (!res.isSuccessful() || page == null) {
                            failed(refresh);
                            return;
                        }
                        List<CourseComent.GoodsEvalsBean> data = new ArrayList<>();
                        if (page.commentList != null) {
                            for (EvaluateBean e : page.commentList) {
                                CourseComent.GoodsEvalsBean bean = new CourseComent.GoodsEvalsBean();
                                bean.uName = e.nickName;
                                bean.evaluation = e.content;
                                bean.star = e.score;
                                data.add(bean);
                            }
                        }
                        loaded += data.size();
                        // An empty page ends paging by making total equal loaded even if the
                        // server's total is higher. Example with ROWS 20 and a server total of 45:
                        // loaded goes 20, 40, 45, and at 45 loadMore stops.
                        total = data.isEmpty() ? loaded : page.total;
                        if (refresh) {
                            viewEvent.onRefreshSuccess(data, page.total);
                        } else {
                            viewEvent.onLoadMoreSuccess(data, page.total);
                        }
                    }, e -> {
                        loading = false;
                        failed(refresh);
                    });
        }

        private void failed(boolean refresh) {
            if (refresh) {
                viewEvent.onRefreshFail();
            } else {
                viewEvent.onLoadMoreFail();
            }
        }

        private void detach() {
            if (disposable != null) {
                disposable.dispose();
            }
            // Clears loading so loadMore is not blocked by the disposed request that will never
            // answer.
            loading = false;
        }
    }
}
