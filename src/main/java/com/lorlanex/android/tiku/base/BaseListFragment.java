/*
 * Lists what a subclass's presenter loads, page by page. onCreateView builds the list from the
 * subclass's adapter and presenter and attaches the presenter. Unless isLazyLoad returns true, it
 * loads the first page at once; a lazy page loads in onResume instead. Pull to refresh and the
 * retry click call getRefreshDataList, and pulling up calls getNextPageDataList. The MvpListView
 * callbacks below fill mAdapter through addDataToAdapter and tell the refresh layout how each load
 * ended. needsRefresh links view creation, onResume and onDestroyView so that each view loads its
 * first page once.
 */
package com.lorlanex.android.tiku.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.tiku.common.base.BaseFragment;
import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import databinding.PageBinding;
import refresh.HqwxRefreshListener;

import java.util.List;

/**
 * A page of the question bank that lists what its presenter loads, page by page, with pull to
 * refresh and load more; the list is mRecyclerView, its adapter mAdapter.
 */
public abstract class BaseListFragment<T, M> extends BaseFragment implements MvpListView<T> {

    /**
     * True while the current view has not loaded yet. It starts true, is set again when the view
     * is destroyed, and is cleared once a first load starts.
     */
    private boolean needsRefresh = true;
    protected PageBinding binding;
    protected HqwxRefreshLayout refreshLayout;
    protected RecyclerView mRecyclerView;
    protected AbstractBaseRecycleViewAdapter<M> mAdapter;
    protected MvpPresenter<?> mPresenter;

    protected void initIntentParams() {

    }

    /**
     * 默认不触发懒加载
     *
     * @return false: 正常加载; true: 懒加载
     */
    protected boolean isLazyLoad() {
        return false;
    }

    protected void initEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(new HqwxRefreshListener() {

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                // Pulling up asks the presenter for the next page; its reply comes back through
                // the list callbacks below.
                mPresenter.getNextPageDataList();
            }

            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mLoadingStatusView.setOnClickListener(this::onRetryClick);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        refreshData();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected abstract AbstractBaseRecycleViewAdapter<M> getListAdapter();

    protected abstract MvpPresenter<?> getPresenter();

    protected void initViews() {

    }

    protected abstract int getEmptyResourceId();

    protected abstract String getEmptyDataTips();

    protected abstract void addDataToAdapter(List<T> o);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PageBinding.inflate(inflater);
        initIntentParams();
        refreshLayout = binding.refreshLayout;
        mRecyclerView = refreshLayout.getRecyclerView();
        mRecyclerView.setNestedScrollingEnabled(false);
        mLoadingStatusView = binding.loadingStatusView;

        mPresenter = getPresenter();
        ((MvpPresenter) mPresenter).onAttach(this);
        mAdapter = getListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        initEvent();
        initViews();

        // Clearing the flag before loading keeps the following onResume from loading the same
        // first page again.
        if (!isLazyLoad()) {
            needsRefresh = false;
            refreshData();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a lazy page gets here with the flag still set, so it loads on its first resume and
        // later resumes leave it alone.
        if (needsRefresh) {
            refreshData();
        }
        needsRefresh = false;
    }

    @Override
    public void showLoadingView() {
        // The full-page loading view appears only over an empty list, so refreshing a filled list
        // keeps its rows on screen.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            super.showLoadingView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the next view as unloaded, so a recreated lazy page loads again when it resumes.
        needsRefresh = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mPresenter is set only in onCreateView, so a fragment detached before its view was made
        // has none.
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
    }

    protected void refreshData() {
        mPresenter.getRefreshDataList();
    }

    @Override
    public void onRefreshListData(List<T> data, boolean isLastPage) {
        // A refresh replaces the rows by clearing them and then adding the new page. A next page,
        // in onGetMoreListData, only appends.
        mAdapter.clearData();
        addDataToAdapter(data);
        mAdapter.notifyDataSetChanged();
        refreshLayout.handleFinishRefreshData(isLastPage);
    }

    @Override
    public void onGetMoreListData(List<T> data, boolean isLastPage) {
        addDataToAdapter(data);
        mAdapter.notifyDataSetChanged();
        refreshLayout.handleFinishLoadMoreData(isLastPage);
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.handleNoMoreData();
    }

    @Override
    public void onError(boolean isRefresh, Throwable e) {
        refreshLayout.handleErrorData(isRefresh);
        // A failed next page, or a failed refresh over rows still shown, leaves the list as it
        // was. Only an empty list turns into the error view, and clicking it retries the refresh.
        if (isRefresh) {
            if (mAdapter == null || mAdapter.getItemCount() == 0) {
                mLoadingStatusView.showErrorView();
            }
        }
    }

    @Override
    public void onNoData() {
        refreshLayout.handleNoData();
        // The empty view shows the subclass's image and tip.
        mLoadingStatusView.showEmptyView(getEmptyResourceId(), getEmptyDataTips());
    }
}
