/*
 * Shows goods in a pull-to-refresh list fetched through GoodsListPresenter. Every fetch passes the
 * session token and the fixed argument 2. Fetches run on view creation, on pull-to-refresh when a
 * network is connected, on a tap of the status view and on an ON_REFRESH_INTEGRATION_GOODS event.
 * The presenter's GoodsListView2 callbacks end the refresh and switch between the list, the
 * loading view, the empty state and the error view.
 */
package com.zaltenex.newclass.integration.fragment;

import session.UserSession;

import events.EventMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.integration.R;
import com.zaltenex.newclass.integration.adapter.IntegrationGoodsAdapter;
import com.zaltenex.newclass.integration.presenter.GoodsListPresenter;
import com.lorlanex.android.base.module.TrackedFragment;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;
import com.lorlanex.android.platform.utils.NetworkUtils;
import refresh.HqwxRefreshListener;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Description: 优惠券
 */
public class IntegrationGoodsFragment extends TrackedFragment {
    private RecyclerView recyclerView;
    private IntegrationGoodsAdapter adapter;
    private GoodsListPresenter goodsListPresenter;
    private HqwxRefreshLayout refreshLayout;

    public static IntegrationGoodsFragment newInstance() {
        return new IntegrationGoodsFragment();
    }

    /**
     * Creates the adapter and presenter that the other methods rely on; onCreateView calls it
     * before the first load.
     */
    private void initView(View rootView){
        refreshLayout = (HqwxRefreshLayout) rootView.findViewById(R.id.integration_refresh_layout);
        recyclerView = refreshLayout.getRecyclerView();
        mLoadingStatusView = (LoadingDataStatusView) rootView.findViewById(R.id.ldsv_status_view);
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on the status view repeats the same load.
                goodsListPresenter.loadGoods(UserSession.getInstance().getToken(), 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        adapter = new IntegrationGoodsAdapter(getActivity());
        // Load more is turned off, which is why onLoadMore does nothing.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);

        // The presenter shares the fragment's mCompositeSubscription and reports to goodsView.
        goodsListPresenter = new GoodsListPresenter(mCompositeSubscription);
        goodsListPresenter.setView(goodsView);
    }

    private HqwxRefreshListener refreshListener = new HqwxRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            // Without a network the refresh is ended at once, since no load is started that would
            // end it.
            if (NetworkUtils.isNetworkConnected(getActivity())){
                goodsListPresenter.loadGoods(UserSession.getInstance().getToken(), 2);
            } else {
                ToastUtils2.show(getActivity(), getString(R.string.network_error_text));
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {

        }
    };

    @Override
    protected String getPageTitle() {
        return "积分兑换优惠券";
    }

    private GoodsListPresenter.GoodsListView2 goodsView = new GoodsListPresenter.GoodsListView2() {
        @Override
        public void onGoodsLoadStart() {
            // The loading view shows only while the list has no data, so refreshing a filled list
            // leaves it visible.
            if (adapter == null || adapter.isEmpty()) {
                showLoadingView();
            }
        }

        @Override
        public void onGoodsLoadFinished() {
            hideLoadingView();
        }

        @Override
        public void onError(Throwable e) {
            // Each failure path ends the refresh before showing its state.
            refreshLayout.finishRefresh();
            handleError(e);
        }

        @Override
        public void onGoodsLoaded(List<IntegrationGoods> list) {
            // A non-empty result replaces the list and ends the refresh. An empty result clears the
            // list, ends the refresh and shows the empty state.
            if(list.size() > 0) {
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                showEmptyState();
            }
        }

        @Override
        public void onGoodsLoadFailed(String message) {
            refreshLayout.finishRefresh();
            mLoadingStatusView.showErrorView();
        }
    };

    protected void handleError(Throwable throwable) {
        // A NoSuchElementException counts as no coupons and shows the empty state; other errors
        // show the error view.
        if (throwable instanceof NoSuchElementException) {
            showEmptyState();
        } else {
            mLoadingStatusView.showErrorView();
        }
    }

    protected void showEmptyState() {
        mLoadingStatusView.showEmptyView(R.mipmap.ic_empty_data,"暂无相关优惠券~");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_integration_goods, null);
        initView(rootView);
        // The first load runs right after initView, which created the presenter.
        goodsListPresenter.loadGoods(UserSession.getInstance().getToken(), 2);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only ON_REFRESH_INTEGRATION_GOODS triggers a reload; other event types fall through the
     * switch.
     */
    public void onEventMainThread(EventMessage event) {
        switch (event.type) {
            case ON_REFRESH_INTEGRATION_GOODS:
                goodsListPresenter.loadGoods(UserSession.getInstance().getToken(), 2);
                break;
        }
    }
}
