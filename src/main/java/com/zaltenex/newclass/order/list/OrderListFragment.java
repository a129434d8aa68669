/*
 * Shows one category of the user's orders in a pull-to-refresh list and sends taps on each order
 * to the detail, payment, invoice or group-buy pages. The fragment is the view side of
 * OrderListPresenter: it asks the presenter for pages, and the presenter calls back showOrders,
 * appendOrders, showError and the other view methods on the main thread. A reload resets the
 * presenter's offset and replaces the list, while load-more adds the next page. Orders still
 * counting down are tracked by id, and a one-second handler message redraws their rows until none
 * remain. EventBus events can patch an order's address or trigger a reload.
 */
package com.zaltenex.newclass.order.list;

import errors.ServerException;

import events.EventType;

import events.EventMessage;

import AppResources.AppResourceIds;

import databinding.OrderListBinding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zaltenex.newclass.order.activity.OrderDetailActivity;
import com.zaltenex.newclass.order.base.OrderBasePage;
import com.zaltenex.newclass.order.makereceipt.MakeReceiptActivity;
import com.zaltenex.newclass.order.receiptdetail.ReceiptDetailActivity;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.zaltenex.newclass.pay.data.entity.OrderDetail;
import com.zaltenex.newclass.pay.data.entity.UserOrderBean;
import com.lorlanex.android.platform.utils.ToastUtils2;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import refresh.HqwxRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import services.LoginNavigator;

import de.greenrobot.event.EventBus;

/**
 * 订单列表页Fragment
 */

public class OrderListFragment extends OrderBasePage implements OrderListPresenter.OrderListView {

    /**
     * The only message value this fragment posts; OrderListHandler does not check the message
     * value, so any message it receives redraws the countdown rows.
     */
    private static final int MSG_REFRESH_COUNTDOWN = 1;
    /**
     * Type value that getPageTitle maps to the unpaid title; 0 gives the all-orders title and any
     * other value gives the paid title.
     */
    public static final int TYPE_UNPAID = 1;

    private OrderListPresenter presenter;

    private HqwxRefreshLayout refreshLayout;
    private OrderListAdapter adapter;

    /**
     * Sent as the type of every reload request and, through changeTab, of load-more requests; the
     * EventBus handler treats the value 2 specially.
     */
    private int orderType;//列表类型

    /**
     * Created together with the fragment, so it is bound to the looper of the thread that
     * constructs the fragment; it reaches the fragment only through a weak reference.
     */
    private OrderListHandler handler = new OrderListHandler(this);
    /**
     * Ids of orders whose rows show a running countdown, held in a synchronized list; each id is
     * added at most once, and onOrderTimeout stops the ticking once the list is empty.
     */
    private List<Long> countdownOrderIds = Collections.synchronizedList(new ArrayList<Long>());

    private OrderListBinding binding;
    /**
     * Callbacks the adapter fires for single rows; they keep the countdown bookkeeping and open
     * other screens.
     */
    private OrderListAdapter.OnOrderActionListener itemListener =
            new OrderListAdapter.OnOrderActionListener() {
                @Override
                public void onOrderTimeout(long orderId) {
                    // Only ids that were counting down are handled, so a repeated timeout for the
                    // same id is ignored after the first removal. The order is removed from a copy
                    // of the adapter data, and the copy is installed on a later pass of the main
                    // loop, so the adapter's own list is not modified during this call.
                    if (countdownOrderIds != null && countdownOrderIds.contains(orderId)) {
                        // orderId is boxed here, so this removes the id by value, not by index.
                        countdownOrderIds.remove(orderId);
                        List<UserOrderBean> beans = adapter.getDatas();
                        final List<UserOrderBean> copy = new ArrayList<UserOrderBean>();
                        copy.addAll(beans);
                        if (copy.size() > 0) {
                            Iterator<UserOrderBean> it = copy.iterator();
                            String orderName = "";
                            while (it.hasNext()) {
                                UserOrderBean tmp = it.next();
                                if (tmp.id == orderId) {
                                    orderName = tmp.name;
                                    it.remove();
                                    break;
                                }
                            }
                            // The toast and the list update happen only when a row matched and its
                            // name is non-empty; otherwise the adapter keeps its current data.
                            if (!TextUtils.isEmpty(orderName)) {
                                ToastUtils2.show(getContext(), "订单" + orderName + "已取消");
                                binding.getRoot().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setData(copy);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                    // Stops the one-second tick once no countdown is left; without this,
                    // refreshCountdown reposts itself on every run.
                    if (countdownOrderIds != null && countdownOrderIds.size() <= 0) {
                        handler.removeMessages(MSG_REFRESH_COUNTDOWN);
                    }
                }

                @Override
                public void onOrderCountingDown(long orderId) {
                    // A new id starts the tick only when no tick is pending, so several rows
                    // counting down share one message per second.
                    if (countdownOrderIds != null && !countdownOrderIds.contains(orderId)) {
                        countdownOrderIds.add(orderId);
                        if (!handler.hasMessages(MSG_REFRESH_COUNTDOWN)) {
                            handler.sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000);
                        }
                    }
                }

                @Override
                public void onAddAddressClick(UserOrderBean bean) {
                    OrderDetailActivity.start(getActivity(), bean.id);
                }

                @Override
                public void onInvoiceClick(UserOrderBean bean) {
                    UserOrderBean.OrderInvoiceInfo invoiceInfo = bean.invoiceInfo;
                    // Amount paid less the study-card part, e.g. payed 100.0 and studyCardPayed
                    // 30.0 give 70.0. It is passed twice, in two argument positions.
                    double payment = bean.getInvoiceMoney();
                    // With no invoice info the make-receipt screen opens; the final argument is
                    // always 1 in both calls.
                    if (invoiceInfo == null) {
                        // 发票未开
                        MakeReceiptActivity.start(getActivity(),
                                bean.id, bean.money, payment, bean.studyCardPayed, payment, 1);
                    } else {
                        int invoiceState = invoiceInfo.invoiceState;
                        // States 100 and 50 open the receipt detail with false, and 200 opens it
                        // with true; 500, 400, 300, 150 and 0 open the make-receipt screen again;
                        // any other state does nothing.
                        if (invoiceState == 100 || invoiceState == 50) {
                            ReceiptDetailActivity.start(getActivity(), bean.id, false);
                        } else if (invoiceState == 200) {
                            ReceiptDetailActivity.start(getActivity(), bean.id, true);
                        } else if (invoiceState == 500 ||
                                invoiceState == 400 ||
                                invoiceState == 300 ||
                                invoiceState == 150 ||
                                invoiceState == 0) {
                            MakeReceiptActivity.start(
                                    getActivity(), bean.id, bean.money, payment, bean.studyCardPayed, payment, 1);
                        }
                    }
                }

                @Override
                public void onActionClick(UserOrderBean bean) {
                    // States 0 and 150 lead to payment of money - payed, e.g. money 199.0 and
                    // payed 50.0 pass 149.0; 180, 185, 190 and 200 open a page through
                    // LoginNavigator; other states do nothing.
                    switch (bean.state) {
                        case 0:
                        case 150:
                            //如果有拼团详情, 要根据拼团状态做限制
                            if (bean.getOrderPintuanInfo() != null) {
                                // With group-buy info present, payment is allowed only while the
                                // activity info exists and is valid; otherwise a toast is shown
                                // and the switch exits without paying.
                                if (bean.getOrderPintuanInfo().getActivityInfo() != null
                                        && bean.getOrderPintuanInfo().getActivityInfo().isValid()) {
                                    // 活动正在进行
                                    PayActivity.start(getActivity(),
                                            bean.id, bean.buyOrderCode, bean.money - bean.payed);
                                } else {
                                    ToastUtils2.show(getActivity(), "活动已结束");
                                }
                                break;
                            }
                            PayActivity.start(getActivity(), bean.id, bean.buyOrderCode, bean.money - bean.payed);
                            break;
                        case 180:
                        case 185:
                        case 190:
                        case 200:
                            if (bean.getOrderPintuanInfo() != null) {
                                // The tip string comes from a string resource formatted with the
                                // group-buy id.
                                String tip = getString(AppResourceIds.StringRes1.PINTUAN_ORDER_TIP, bean.getOrderPintuanInfo().getId());
                                LoginNavigator.openPage(getActivity(), tip);

                            } else {
                                LoginNavigator.openDefaultPage(getActivity(), true);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onItemClick(UserOrderBean bean) {
                    OrderDetailActivity.start(getActivity(), bean.id);
                }
            };

    /**
     * isAppend true is used for reloads (first page, list replaced) and false for load-more (page
     * added); the presenter sends each result to a different view callback.
     */
    private void requestOrders(boolean isAppend) {
        presenter.loadPage(orderType, isAppend);
    }

    private void onRefresh(HqwxRefreshLayout refreshLayout) {
        reloadOrders();
    }

    /**
     * Load-more goes through loadOrders, which moves the presenter's offset forward one page and
     * uses the type given to changeTab, not orderType directly.
     */
    private void onLoadMore(HqwxRefreshLayout refreshLayout) {
        presenter.loadOrders();
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        reloadOrders();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs on each handler tick. Every row whose id is counting down is redrawn with the partial
     * payload "refresh", and then the next tick is posted 1000 ms later. The scan checks ids ×
     * rows, e.g. 3 ids over 20 rows check 60 pairs.
     */
    private void refreshCountdown() {
        if (countdownOrderIds.size() > 0) {
            for (int i = 0; i < countdownOrderIds.size(); i++) {
                long orderId = countdownOrderIds.get(i);
                List<UserOrderBean> beans = adapter.getDatas();
                for (int j = 0; j < beans.size(); j++) {
                    if (orderId == beans.get(j).id) {
                        adapter.notifyItemChanged(j, "refresh");
                    }
                }
            }
        }
        // Reposted on every run; pending ticks are removed only in onOrderTimeout and
        // onDestroyView.
        handler.sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN, 1000);
    }

    @Override
    public void showOrders(List<UserOrderBean> list) {
        mLoadingStatusView.setVisibility(View.INVISIBLE);
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(true);
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendOrders(List<UserOrderBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(true);
        if (list != null && list.size() > 0) {
            mLoadingStatusView.setVisibility(View.INVISIBLE);
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        } else {
            mLoadingStatusView.showEmptyView(AppResourceIds.ImageRes.ORDER_EMPTY_IMAGE, "您还没有订单");
        }
    }

    @Override
    public void showError(Throwable throwable) {
        refreshLayout.finishRefresh();
        mLoadingStatusView.showErrorViewByThrowable(throwable);
        if (throwable instanceof ServerException) {
            ToastUtils2.show(getContext(), ((ServerException) throwable).getMessage());
        } else {
            ToastUtils2.show(getContext(), "网络加载异常");
        }
    }

    @Override
    public void showEmpty() {
        mLoadingStatusView.showEmptyView(AppResourceIds.ImageRes.ORDER_EMPTY_IMAGE, "您还没有订单");
    }

    @Override
    protected String getPageTitle() {
        switch (orderType) {
            case 0:
                return "我的全部订单";
            case TYPE_UNPAID:
                return "我的待付款订单";
            default:
                break;
        }
        return "我的已付款订单";
    }

    @Override
    public void showProgress() {
        refreshLayout.finishLoadMore();
        ToastUtils2.show(getContext(), "更多数据加载异常！");
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onLoadFinished() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
        ToastUtils2.show(getContext(), "没有更多订单信息！");
    }

    @Override
    public CompositeDisposable getRequestDisposable() {
        return mCompositeSubscription;
    }

    public void reload() {
        reloadOrders();
    }

    /**
     * The order of these calls matters: reset sets the offset to zero before the request, so a
     * reload always fetches the first page.
     */
    private void reloadOrders() {
        presenter.reset();
        requestOrders(true);
    }

    /**
     * Must be called before onCreateView, because that is where the type is passed to the
     * presenter's changeTab.
     */
    public void setOrderType(int type) {
        this.orderType = type;
    }

    @Override
    public void hideLoading() {
        if (adapter == null || adapter.isEmpty()) {
            showLoadingView();
        }
    }

    @Override
    public void setRefreshing(boolean hasMore) {
        if (hasMore) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (!hasMore) {
            ToastUtils2.show(getContext(), "没有更多订单信息！");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OrderListBinding.inflate(inflater);
        mLoadingStatusView = binding.loadingStatusView;
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        adapter = new OrderListAdapter(getActivity());
        adapter.setListener(itemListener);

        refreshLayout = binding.refreshLayout;
        refreshLayout.getRecyclerView();

        binding.refreshLayout.getRecyclerView().setAdapter(adapter);

        // The presenter must exist and know the type before reloadOrders below sends the first
        // request.
        presenter = new OrderListPresenter2(this);
        presenter.changeTab(orderType);

        refreshLayout.setOnRefreshLoadMoreListener(new HqwxRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                OrderListFragment.this.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                OrderListFragment.this.onLoadMore(refreshLayout);
            }
        });

        mLoadingStatusView.setOnClickListener(view -> {
            this.onRetryClick(view);
        });

        // Initial load, taking the same path as pull-to-refresh.
        reloadOrders();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops pending ticks and tracked ids, so a recreated view starts with no countdowns; the
        // handler belongs to the fragment instance and outlives the view.
        handler.removeMessages(MSG_REFRESH_COUNTDOWN);
        countdownOrderIds.clear();
    }

    /**
     * EventBus 消息获取接口
     */
    public void onEventMainThread(EventMessage msg) {
        if (msg == null) return;
        try {
            // For type 2 lists, an address-change event sets the matching order's address name in
            // place and redraws that row; the method returns here even when no row matched.
            if (msg.type == EventType.ON_CHANGE_ORDER_DEATIL_ADDRESS_SUCCESS) {
                if (orderType == 2) {
                    // A missing or non-Long orderId throws on this cast, and the catch below
                    // swallows the exception.
                    long orderId = (long) msg.get("orderId");
                    String name = (String) msg.get("address_name");
                    if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                        int index = -1;
                        for (int i = 0; i < adapter.getDatas().size(); i++) {
                            UserOrderBean bean = adapter.getDatas().get(i);
                            if (bean != null) {
                                if (bean.id == orderId) {
                                    if (bean.address == null) {
                                        bean.address = new OrderDetail.AddressBean();
                                    }
                                    bean.address.name = name;
                                    index = i;
                                    break;
                                }
                            }
                        }
                        if (index != -1) {
                            adapter.notifyItemChanged(index);
                        }
                    }
                    return;
                }
            }

            // Any list type other than 2 reloads from the first page.
            if (msg.type == EventType.ON_REFRESH_UNPAY_ORDER_COUNT) {
                if (orderType != 2) {
                    reloadOrders();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delivers countdown ticks to the fragment. The weak reference lets the fragment be collected
     * while a delayed message is still queued; in that case the tick is dropped and not posted
     * again.
     */
    protected static class OrderListHandler extends Handler {

        private WeakReference<OrderListFragment> activityRef;

        public OrderListHandler(OrderListFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderListFragment fragment = activityRef.get();
            if (fragment != null) {
                fragment.refreshCountdown();
            }
        }
    }

}
