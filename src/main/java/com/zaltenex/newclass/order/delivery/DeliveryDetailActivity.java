/*
 * Shows tracking detail for one shipment passed in through the launch intent. A pull to refresh
 * asks the presenter for the tracking events of the shipment's delivery number, and the results
 * come back through the DeliveryDetailView methods here. showDeliveryList rebuilds the rows in a
 * fixed order: info rows first, then one summary row, then one express row per event. The item
 * decoration relies on that order for its padding. The deliveryInfo read in onCreate is shared by
 * the refresh listener, the row builder and the decoration, and the presenter is attached in
 * onCreate and detached in onDestroy.
 */
package com.zaltenex.newclass.order.delivery;

import adapter.DeliveryDetailAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.BaseUserBuyDelivery;
import com.velrono.data.server.entity.BuyOrderDeliveryNo100;
import com.velrono.data.server.entity.UserBuyDelivery;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.zaltenex.newclass.order.delivery.presenter.DeliveryDetailView;
import com.zaltenex.newclass.order.delivery.presenter.DeliveryPresenterImpl;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import model.BaseDetailItem;
import model.DeliveryInfoItem;
import model.ExpressItem;
import model.SummaryItem;

import res.R;

/**
 * 物流详情
 */

public class DeliveryDetailActivity extends OrderBaseActivity implements DeliveryDetailView,
        View.OnClickListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadingDataStatusView loadingView;

    private DeliveryPresenterImpl presenter;
    private DeliveryDetailAdapter adapter;
    private UserBuyDelivery deliveryInfo;

    /**
     * Packs the shipment as a parcelable extra under the key "deliveryInfo", which onCreate reads
     * back.
     */
    public static void launch(Context context, UserBuyDelivery deliveryInfo) {
        Intent intent = new Intent(context, DeliveryDetailActivity.class);
        intent.putExtra("deliveryInfo", deliveryInfo);
        context.startActivity(intent);
    }

    /**
     * Each call rebuilds every row, so clearing first keeps rows from piling up over repeated
     * pulls.
     */
    @Override
    public void showDeliveryList(List<BuyOrderDeliveryNo100> deliveryList) {
        // 清空数据
        adapter.clearData();
        // 如果存在多条单号，先显示多条单号
        if (deliveryInfo.getSameDeliveryNoList() != null) {
            // A list with one entry still takes this branch and is flagged single, the same as the
            // else branch below.
            boolean isSingleDelivery = deliveryInfo.getSameDeliveryNoList().size() == 1;
            for (int index = 0; index < deliveryInfo.getSameDeliveryNoList().size(); index++) {
                BaseUserBuyDelivery deliveryItem = deliveryInfo.getSameDeliveryNoList().get(index);
                DeliveryInfoItem deliveryInfoItem = new DeliveryInfoItem();
                deliveryInfoItem.setBaseDelivery(deliveryItem);
                // Each info row carries both its own entry and the parent shipment.
                deliveryInfoItem.setDelivery(deliveryInfo);
                deliveryInfoItem.setSingleDelivery(isSingleDelivery);
                if (index == 0) {
                    deliveryInfoItem.setFirst(true);
                }
                adapter.addData(deliveryInfoItem);
            }
        } else {
            // 只有一条数据，单独添加
            DeliveryInfoItem deliveryInfoItem = new DeliveryInfoItem();
            deliveryInfoItem.setDelivery(deliveryInfo);
            deliveryInfoItem.setSingleDelivery(true);
            deliveryInfoItem.setFirst(true);
            adapter.addData(deliveryInfoItem);
        }

        // Exactly one summary row follows the info rows, and the decoration's infoCount + 1
        // position depends on that.
        BaseDetailItem summaryItem = new SummaryItem();
        summaryItem.setDelivery(deliveryInfo);
        adapter.addData(summaryItem);

        // 添加物流
        for (int index = 0, size = deliveryList.size(); index < size; index++) {
            BuyOrderDeliveryNo100 item = deliveryList.get(index);
            ExpressItem expressItem = new ExpressItem();
            expressItem.setExpress(item);
            expressItem.setFirst(index == 0);
            expressItem.setLast(index == size - 1);
            int preIndex = index - 1;
            // 判断上一条和这条的状态是否一样
            if (preIndex >= 0 && deliveryList.get(preIndex).getState() == item.getState()) {
                expressItem.setSameState(true);
            }
            adapter.addData(expressItem);
        }
        // One full notify after every row is added redraws the rebuilt list.
        adapter.notifyDataSetChanged();
        // Stops the pull animation started by autoRefresh or by the user, clears the no-more-data
        // flag and keeps over-scroll on.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    /**
     * On failure only the animation is stopped and the error view shown, and rows already in the
     * adapter are left in place.
     */
    @Override
    public void onError(Throwable throwable) {
        refreshLayout.finishRefresh();
        loadingView.showErrorView();
    }

    /**
     * Applies the same refresh-layout tidy-up as the success path before showing the empty view.
     */
    @Override
    public void showEmptyDeliveryList() {
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableOverScrollDrag(true);
        loadingView.showEmptyView("暂无物流信息~");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        view.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_detail);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        loadingView = findViewById(R.id.loading_view);
        // Must be set before autoRefresh below, because its refresh callback reads the delivery
        // number.
        deliveryInfo = getIntent().getParcelableExtra("deliveryInfo");

        presenter = new DeliveryPresenterImpl();
        // Attached before autoRefresh so the first request's callbacks can reach this view.
        presenter.onAttach(this);

        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used, which is why onLoadMore is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // 下拉刷新
                presenter.requestDeliveryList(deliveryInfo.getDeliveryNo());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {

            }
        });

        // Created before autoRefresh, since showDeliveryList dereferences the adapter.
        adapter = new DeliveryDetailAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Starts the first load through the same onRefresh path that a user pull takes.
        refreshLayout.autoRefresh();

        adapter.setOnPhoneClickListener(phoneNumber -> callPhoneByCheckPermission(phoneNumber));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The last adapter position gets 15dp of bottom padding.
                int bottomPosition = adapter.getItemCount() - 1;
                int position = parent.getChildAdapterPosition(view);
                if (position == bottomPosition) {
                    outRect.bottom = DensityUtils.dp2px(getApplicationContext(), 15.0F);
                }
                // 第一条、物流详情都顶部有padding
                int infoCount = deliveryInfo.getSameDeliveryNoList() != null
                        ? deliveryInfo.getSameDeliveryNoList().size() : 1;
                // Example: with two info rows, positions 0 and 1 are info rows, 2 is the summary
                // and 3 is the first express row, so positions 0 and 3 get 15dp of top padding.
                // Without a list, infoCount is 1 and position 2 is padded.
                if (position == 0 || position == infoCount + 1) {
                    // The first express row follows all info rows and the single summary row.
                    outRect.top = DensityUtils.dp2px(getApplicationContext(), 15.0F);
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }
}
