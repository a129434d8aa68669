/*
 * Loads the recommended article list for the user's intended exams one page at a time and shows it
 * in a pull-to-refresh list with skeleton, empty and error states. The exam ids are read in
 * onCreate, then onCreateView wires up the list and requests page 1. Pull to refresh and a change
 * of exam ids both request page 1 again, while load more asks for the page after the last one that
 * arrived. Each answer either replaces the list (page 1) or is appended to it, and decides whether
 * another page may be loaded.
 */
package com.zaltenex.newclass.discover.home.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.discover.DiscoverApiFactory;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.zaltenex.newclass.discover.base.BaseDiscoverArticleList;

import java.util.List;

import app.R;
import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * 发现 - 推荐：the recommended articles of the exams the user intends to take, page by page, with
 * the footer row of the recommend list.
 */
public class RecommendArticleListFragment extends BaseDiscoverArticleList<RecommendFooterAdapter> {

    /**
     * A page shorter than this marks the end of the list, and load more stays off after it.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The last page that came back successfully; it changes only in onNext, so after a failed
     * request the next load more asks for the same page again.
     */
    private int pageNo = 1;

    public static RecommendArticleListFragment newInstance() {
        return new RecommendArticleListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onCreateView runs, so the first request already uses the intended exams.
        examIds = UserSession.settings().getIntentExamIds(getContext());
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discover_fragment_recommend_list, container, false);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mLoadingStatusView = view.findViewById(R.id.status_view);
        mTipView = view.findViewById(R.id.tip_view);
        mRecyclerView = mRefreshLayout.getRecyclerView();
        initRecyclerView();
        initScrollListener();
        addLoadMoreListener();
        mRefreshLayout.setOnRefreshListener(layout -> loadPage(1));
        showSkeleton();
        loadPage(1);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onExamIdsChanged() {
        loadPage(1);
    }

    @Override
    protected void onLoadMore() {
        loadPage(pageNo + 1);
    }

    private void loadPage(int page) {
        // Cleared while each request runs; only a successful answer sets it again.
        mLoadMoreEnabled = false;
        mCompositeSubscription.add(DiscoverApiFactory.getInstance().getDiscoverApi()
                .getRecommendList(examIds, null, null, null, page, PAGE_SIZE, UserSession.account().getToken(), getListType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HomeDiscoverArticleResponse>() {
                    @Override
                    public void onNext(HomeDiscoverArticleResponse res) {
                        // A response that arrives but reports failure takes the same path as a
                        // network error.
                        if (!res.isSuccessful()) {
                            onError(res.getHqException());
                            return;
                        }
                        List<HomeDiscoverArticleItemBean> articles = res.data;
                        pageNo = page;
                        // On page 1, a null or empty list shows the empty view and returns early,
                        // which leaves load more off. With PAGE_SIZE 20, a first page of 20 items
                        // turns load more on; a second page of 7 items is appended, making 27
                        // rows, and turns it off.
                        if (page == 1) {
                            refreshFinished();
                            if (articles == null || articles.isEmpty()) {
                                showEmpty();
                                return;
                            }
                            showContent();
                            mAdapter.setData(articles);
                        } else if (articles != null) {
                            mAdapter.getDatas().addAll(articles);
                        }
                        mAdapter.notifyDataSetChanged();
                        mLoadMoreEnabled = articles != null && articles.size() >= PAGE_SIZE;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page replaces the list with the error view; a failed
                        // later page keeps the rows already shown.
                        if (page == 1) {
                            showError(e);
                        } else {
                            mRefreshLayout.handleErrorData(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    protected RecommendFooterAdapter createAdapter() {
        return new RecommendFooterAdapter(getActivity());
    }

    @Override
    public String getPageName() {
        return "发现推荐";
    }

    @Override
    public int getListType() {
        return TYPE_ONE;
    }
}
