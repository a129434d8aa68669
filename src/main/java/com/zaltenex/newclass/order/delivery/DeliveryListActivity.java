/*
 * Lists the user's shipments, optionally narrowed to one order, and lets the user confirm a
 * shipping address. Two presenters share this view. The list presenter loads rows and is given
 * confirmAddress as a callback that takes a row. The confirm presenter, reached through
 * AddressConfirmClickListener, reports back through onConfirmSuccess or onError. A confirmation, a
 * pull, or a result with request code 4 reloads through refreshDeliveryList, while the first load
 * and taps on the status view go through loadDeliveryList.
 */
package com.zaltenex.newclass.order.delivery;

import session.UserSession;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.delivery.presenter.DeliveryContract;
import com.zaltenex.newclass.order.delivery.presenter.DeliveryConfirmPresenter;
import com.lorlanex.android.order.data.OrderRepository;
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.DeliveryListAdapter;
import app.mvp.view.DeliveryListPresenterImpl;
import app.mvp.view.ListContract;

import kotlin.Unit;

import refresh.HqwxRefreshListener;

import res.R;

import router.RouteBuilder;
import router.Router2;

/**
 * 发货列表
 *
 */
@Router(path = "/deliveryList", interceptor = LoginInterceptor.class)
public class DeliveryListActivity extends OrderBaseActivity implements ListContract.ListViewContract,
        DeliveryContract.DeliveryView {

    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ListContract.PresenterContract<ListContract.ListViewContract> listPresenter;
    /**
     * Package-private so AddressConfirmClickListener in the same package can call confirmDelivery
     * on it.
     */
    DeliveryContract.DeliveryPresenter<DeliveryContract.DeliveryView> presenter;
    private DeliveryListAdapter adapter;

    // 订单 id
    private long orderId = -1L;

    /**
     * -1 fails the orderId > 0 check, so no order id is passed to the list presenter.
     */
    public static void start(Context context) {
        startWithOrderId(context, -1);
    }

    public static void startWithOrderId(Context context, long orderId) {
        RouteBuilder routeBuilder = Router2
                .build("/deliveryList")
                .withLong("extra_order_id", orderId);
        // A non-Activity context has no task to join, so the new-task flag is added before
        // navigating.
        if (!(context instanceof Activity)) {
            routeBuilder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        routeBuilder.navigate(context);
    }

    /**
     * 确认收货地址
     */
    private Unit confirmAddress(UserBuyDeliveryListRes.DataBean beanData) {
        // Checks run in order and stop at the first failure with a toast, so an empty mobile never
        // reaches the length check. Every path returns null as the Unit result.
        if (TextUtils.isEmpty(beanData.getMobile())) {
            ToastUtils2.show(getApplicationContext(), "联系电话不能为空");
            return null;
        }
        // The phone check is by length only: exactly 11 characters passes.
        if (beanData.getMobile().length() != 11) {
            ToastUtils2.show(getApplicationContext(), "联系电话格式不正确");
            return null;
        }
        if (TextUtils.isEmpty(beanData.getName())) {
            ToastUtils2.show(getApplicationContext(), "收货人姓名不能为空");
            return null;
        }
        if (TextUtils.isEmpty(beanData.getAddress())) {
            ToastUtils2.show(getApplicationContext(), "收货地址不能为空");
            return null;
        }
        if (TextUtils.isEmpty(beanData.getAddressDetail())) {
            ToastUtils2.show(getApplicationContext(), "所在地区不能为空");
            return null;
        }

        // 显示确认 Dialog
        new CommonDialog.AlertDialogBuilder(this)
                .setMessage("是否确认地址？")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new AddressConfirmClickListener(this, beanData))
                .show();
        // Returns once the dialog is shown. Confirmation happens later in
        // AddressConfirmClickListener when "是" is pressed, and "否" has no listener.
        return null;
    }

    @Override
    public void showContent() {
        // Ends the pull and marks no more data, since load-more is disabled on this layout.
        refreshLayout.finishRefreshWithNoMoreData();
    }

    @Override
    public void onConfirmSuccess() {
        ToastUtils2.show(this, "发货单已确认");
        // 刷新发货列表
        refreshDeliveryList();
    }

    @Override
    public void onError(@NonNull Throwable tr) {
        ToastUtils2.show(this, tr.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with RESULT_OK triggers a reload, and every other result is ignored.
        if (requestCode == 4
                && resultCode == RESULT_OK) {
            refreshDeliveryList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_list);
        refreshLayout = findViewById(R.id.pull_refresh_layout);
        // Load-more stays off, so onLoadMore below only reports a missing network.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = refreshLayout.getRecyclerView();
        // The field is declared in the base activity and is also what getStatusView returns.
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.loading_view);
        // -1 when the extra is absent, which the two loaders turn into a null order id.
        orderId = getIntent().getLongExtra("extra_order_id", -1);
        listPresenter = new DeliveryListPresenterImpl<>(
                OrderRepository.getInstance().getOrderApi(),
                beanData -> confirmAddress(beanData));
        listPresenter.onAttach(this);

        presenter = new DeliveryConfirmPresenter<>(
                OrderRepository.getInstance().getOrderApi());
        presenter.onAttach(this);

        refreshLayout.setOnRefreshLoadMoreListener(new HqwxRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                // Without network the pull is ended at once with a toast, and no request is sent.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils2.show(getApplicationContext(), "当前网络不可用");
                    refreshLayout.finishRefresh();
                    return;
                }
                refreshDeliveryList();
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils2.show(getApplicationContext(), "当前网络不可用");
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // A tap on the status view retries through loadDeliveryList, not the pull path.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                loadDeliveryList();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        adapter = new DeliveryListAdapter(this);
        adapter.setOnPhoneClickListener(this::callPhoneByCheckPermission);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row gets 12dp at the top and 16dp on both sides. The last row copies top into
        // bottom, so top must be assigned first.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtils.dp2px(parent.getContext(), 12.0F);
                outRect.right = outRect.left = DensityUtils.dp2px(parent.getContext(), 16.0F);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = outRect.top;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        //刷新调用
        loadDeliveryList();

    }

    private void loadDeliveryList() {
        // Passes the user id and the order id only when it is positive, so 0 or -1 becomes null.
        // refreshDeliveryList builds the same arguments but calls onDataLoaded.
        listPresenter.onDataRefreshed(UserSession.getInstance().getUserId(), orderId > 0 ? orderId : null);
    }

    @Override
    public void showLoadingView() {
        // The full loading view is shown only before the adapter exists or while it has no rows,
        // so reloads do not cover rows already on screen.
        if (adapter == null || adapter.isEmpty()) {
            super.showLoadingView();
        }
    }

    private void refreshDeliveryList() {
        listPresenter.onDataLoaded(UserSession.getInstance().getUserId(), orderId > 0 ? orderId : null);
    }

    @Nullable
    @Override
    public LoadingDataStatusView getStatusView() {
        return mLoadingDataStatusView;
    }

    @NonNull
    @Override
    public RecyclerView getRecyclerView() {
        // Reads through the refresh layout on each call, which is the same source the recyclerView
        // field was taken from in onCreate.
        return refreshLayout.getRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks let onDestroy run even if onCreate stopped before a presenter was built.
        if (listPresenter != null) {
            listPresenter.onDetach();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
    }
}
