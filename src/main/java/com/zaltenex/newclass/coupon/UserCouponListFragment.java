/*
 * Shows one category of the user's coupons (unused, used or expired, chosen by setCouponType) as a
 * pull-to-refresh, load-more list hosted by CouponTypeListActivity. Loading is delegated to
 * CouponListPresenter, which calls back through the CouponListView methods. showCoupons replaces
 * the list on a clean load and appendCoupons adds a page. The no-more-data, empty and error calls
 * drive the refresh layout, toasts and the inherited loading status view. For the unused category
 * the total count is reported to the host activity, and setCouponType must run before onCreateView
 * because the adapter and presenter copy the type there.
 */
package com.zaltenex.newclass.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.TypeUserCouponBeanList;
import com.velrono.data.server.entity.UserCouponBean;
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity;
import com.zaltenex.newclass.coupon.presenter.CouponListContract;
import com.zaltenex.newclass.coupon.presenter.CouponListPresenter;
import com.zaltenex.newclass.order.base.OrderBasePage;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.SpaceItemDecoration;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import AppResources.AppResourceIds;
import errors.ServerException;
import refresh.HqwxRefreshListener;

public class UserCouponListFragment extends OrderBasePage implements
        CouponListContract.CouponListView {

    /**
     * Type codes passed to the server request, the adapter and the title; getPageTitle treats any
     * value other than TYPE_USED or TYPE_UNUSED as expired.
     */
    public static final int TYPE_UNUSED = 1;
    public static final int TYPE_USED = 2;
    public static final int TYPE_EXPIRED = 3;

    private CouponTypeListActivity activity;

    private RecyclerView recyclerView;
    private UserCouponAdapter adapter;
    private HqwxRefreshLayout refreshLayout;
    private CouponListContract presenter;
    private int couponType;

    private void loadData(boolean clean) {
        presenter.loadCoupons(couponType, clean);
    }

    /**
     * Offset and page index go back to zero before the clean load, so a pull-to-refresh refetches
     * the first page.
     */
    private void refreshData() {
        presenter.reset();
        loadData(true);
    }

    public void setCouponType(int type){
        this.couponType = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the fragment manager restores after the activity is recreated is made without
        // setCouponType, so its type comes back from the saved state.
        if (savedInstanceState != null) {
            couponType = savedInstanceState.getInt("couponType", couponType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("couponType", couponType);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be CouponTypeListActivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity = (CouponTypeListActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mLoadingStatusView and mCompositeSubscription used below are inherited from
        // OrderBasePage; the presenter adds its requests to that subscription.
        View root = inflater.inflate(AppResourceIds.LayoutRes.fragment_user_coupon_list, null);
        refreshLayout = (HqwxRefreshLayout) root.findViewById(AppResourceIds.IdRes.refresh_layout);
        mLoadingStatusView = (LoadingDataStatusView) root.findViewById(AppResourceIds.IdRes.loading_status_view);
        recyclerView = refreshLayout.getRecyclerView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);

        adapter = new UserCouponAdapter(getActivity(), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Relies on each clicked item view carrying its UserCouponBean as tag. Third-party
                // coupons open by the bean's id, others by its couponId.
                UserCouponBean couponBean = (UserCouponBean) v.getTag();
                //优惠券详情
                if (couponBean.isThirdCoupon()) {
                    ThirdCouponDetailActivity.start(getActivity(), couponBean.id);
                } else {
                    CouponDetailActivity.startByCouponId(getActivity(), couponBean.couponId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, null);
        // couponType is copied into the adapter and presenter here, so later setCouponType calls
        // on the fragment don't reach them.
        adapter.setCouponType(couponType);
        adapter.setLayoutStatus(0);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setAdapter(adapter);
        presenter = new CouponListPresenter(mCompositeSubscription, this);
        presenter.setCouponType(couponType);
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        // The first load runs as soon as the view is built and starts at offset zero, because a
        // new presenter begins there.
        loadData(true);
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the status view, e.g. in its error state, repeats a clean load.
                loadData(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return root;
    }

    private HqwxRefreshListener refreshListener = new HqwxRefreshListener() {
        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {
            // Without network no request is made, and the footer or header is finished right away
            // so its spinner doesn't stay visible.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                presenter.loadNextPage();
            } else {
                ToastUtils2.show(getActivity(), getString(AppResourceIds.StringRes.network_not_available));
                refreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                refreshData();
            } else {
                ToastUtils2.show(getActivity(), getString(AppResourceIds.StringRes.network_not_available));
                refreshLayout.finishRefresh();
            }
        }
    };

    @Override
    public void showCoupons(TypeUserCouponBeanList page) {
        refreshLayout.finishRefresh();
        // A null page, a null list or zero items counts as empty: the list is cleared, the unused
        // count is set to 0 and the empty view is shown.
        if (page != null && page.couponInsts != null && page.couponInsts.size() > 0) {
            adapter.setData(page.couponInsts);
            adapter.notifyDataSetChanged();
            if (activity != null) {
                if (couponType == TYPE_UNUSED) {
                    // The host shows page.total, not the size of this page; e.g. 20 items loaded
                    // out of a total of 45 reports 45.
                    activity.setUnusedCouponCount(page.total);
                }
            }
        } else {
            adapter.setData(new ArrayList<>());
            adapter.notifyDataSetChanged();
            if (activity != null && couponType == TYPE_UNUSED) {
                activity.setUnusedCouponCount(0);
            }
            mLoadingStatusView.showEmptyView(AppResourceIds.DrawableRes.empty_coupon, "您还没有优惠券");
            mLoadingStatusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendCoupons(TypeUserCouponBeanList page) {
        refreshLayout.finishLoadMore();
        // The presenter calls this only with non-null data, and the new items go after the
        // existing ones.
        adapter.addData(page.couponInsts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreError() {
        refreshLayout.finishLoadMore();
        ToastUtils2.show(getContext(), "更多优惠券信息加载异常！");
    }

    @Override
    public void showNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ToastUtils2.show(getContext(), "没有更多优惠券");
    }

    @Override
    public void showError(Throwable e) {
        if (e instanceof ServerException) {
            ToastUtils2.show(getContext(), ((ServerException) e).getMessage());
        } else {
            ToastUtils2.show(getContext(), "网络加载异常");
        }
        // When coupons are already listed, only the toast appears and the list stays in place of
        // the error view.
        if (adapter != null && !adapter.isEmpty()){
            return;
        }
        mLoadingStatusView.showErrorViewByThrowable(e);
    }

    @Override
    protected String getPageTitle() {
        String title;
        if (couponType == TYPE_USED) {
            title = "已使用优惠券";
        } else if (couponType == TYPE_UNUSED) {
            title = "未使用优惠券";
        } else {
            title = "已过期优惠券";
        }
        return title;
    }

    @Override
    public void showLoadingView() {
        // The full-page loading view is shown only while the list is empty, so refreshing over
        // existing coupons keeps them visible.
        if (adapter == null || adapter.isEmpty()){
            super.showLoadingView();
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showEmpty() {
        mLoadingStatusView.showEmptyView(AppResourceIds.DrawableRes.empty_coupon, "您还没有优惠券");
    }

    @Override
    public void finishWithNoMoreData(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }
}
