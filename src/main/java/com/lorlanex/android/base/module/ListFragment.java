/*
 * Base fragment for a pull-to-refresh, load-more list driven by an MVP presenter. onCreateView
 * inflates PageBinding and runs the init hooks in a fixed order: recycler and presenter first,
 * then listeners, then subclass views. The presenter answers through the MvpListView callbacks,
 * which fill the adapter via the abstract add/replace hooks and update the refresh layout and
 * loading status view. needsRefresh decides whether onResume triggers the first or a repeated
 * load.
 */
package com.lorlanex.android.base.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.mvp.MvpListView;
import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import databinding.PageBinding;
import refresh.HqwxRefreshListener;

/**
 * Subclasses provide the presenter, adapter, empty-state content and the two data hooks.
 */
public abstract class ListFragment<T> extends TrackedFragment implements MvpListView<T> {

    // 刷新, 加载更多
    protected HqwxRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected MvpPresenter<? super MvpListView<T>> presenter;
    protected RecyclerView.Adapter adapter;
    /**
     * True means the next onResume must reload. It starts true, is cleared after any load from
     * onCreateView or onResume, and is set again when the view is destroyed.
     */
    protected boolean needsRefresh = true;
    protected PageBinding binding;

    protected View getRootView() {
        return binding.getRoot();
    }

    protected void initIntentParams() {

    }

    /**
     * initEvent uses refreshLayout and mLoadingStatusView, which initRecyclerView assigns, so
     * these calls must stay in this order.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PageBinding.inflate(inflater);
        initIntentParams();
        initRecyclerView();
        initEvent();
        initViews();

        // Non-lazy fragments load immediately and clear needsRefresh, so the following onResume
        // does not load a second time. Lazy fragments leave it true and load in onResume.
        if (!isLazyLoad()) {
            needsRefresh = false;
            refreshData();
        }
        return getRootView();
    }

    protected boolean isLazyLoad() {
        return false;
    }

    protected void initViews() {
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected void loadNextPage() {
        presenter.getNextPageDataList();
    }

    /**
     * The presenter is attached before any load can start, so its callbacks always have a view to
     * reach. mLoadingStatusView is a field inherited from the base fragment.
     */
    protected void initRecyclerView() {
        refreshLayout = binding.refreshLayout;
        recyclerView = refreshLayout.getRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        mLoadingStatusView = binding.loadingStatusView;
        presenter = getPresenter();
        presenter.onAttach(this);
        adapter = createAdapter();

        recyclerView.setLayoutManager(createLayoutManager());

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the fragment returns from the back stack, a new view is created. This flag makes
        // onResume (or a non-lazy onCreateView) load data into it again.
        needsRefresh = true;
    }

    protected void initEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(new HqwxRefreshListener() {

            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
        // Tapping the empty or error view retries with a full refresh.
        mLoadingStatusView.setOnClickListener(v -> onEmptyViewClick(v));
    }

    protected abstract MvpPresenter<? super MvpListView<T>> getPresenter();

    protected abstract void addDataToAdapter(List<T> data);

    protected abstract void replaceAdapterData(List<T> data);

    protected abstract int getEmptyResourceId();

    protected abstract String getEmptyDataTips();


    /**
     * The presenter passes only the newly fetched page, so the subclass must append it. isLastPage
     * tells the refresh layout to stop offering load-more.
     */
    @Override
    public void onGetMoreListData(List<T> list, boolean isLastPage) {
        addDataToAdapter(list);
        adapter.notifyDataSetChanged();
        refreshLayout.handleFinishLoadMoreData(isLastPage);
    }

    @Override
    public void onRefreshListData(List<T> list, boolean isLastPage) {
        replaceAdapterData(list);
        adapter.notifyDataSetChanged();
        refreshLayout.handleFinishRefreshData(isLastPage);
    }

    @Override
    public void showLoadingView() {
        // The full-page loading view appears only while the list is empty; a non-empty list keeps
        // its rows visible.
        if (adapter == null || adapter.getItemCount() <= 0) {
            super.showLoadingView();
        }
    }

    @Override
    public void onError(boolean noNetwork, Throwable t) {
        refreshLayout.handleErrorData(noNetwork);
        mLoadingStatusView.showErrorView();
    }

    @Override
    public void onNoData() {
        refreshLayout.handleNoData();
        mLoadingStatusView.showEmptyView(getEmptyResourceId(), getEmptyDataTips());
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.handleNoMoreData();
    }

    /**
     * needsRefresh is cleared whether or not a load ran, so later resumes do not reload until the
     * view is rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            showLoadingView();
            refreshData();
        }
        needsRefresh = false;
    }

    protected void refreshData() {
        presenter.getRefreshDataList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is null if the view was never created, because only initRecyclerView
        // assigns it.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * Retry path from the status view: shows loading, refreshes, then reports the click.
     */
    @SensorsDataInstrumented
    private void onEmptyViewClick(View view) {
        showLoadingView();
        refreshData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
