package com.zaltenex.newclass.order.delivery.presenter;

import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.entity.BuyOrderDeliveryNo100;

import java.util.List;

/** The delivery detail: the track of its number, or none. */
public interface DeliveryDetailView extends MvpView {
    void showDeliveryList(List<BuyOrderDeliveryNo100> deliveryList);

    void showEmptyDeliveryList();

    void onError(Throwable throwable);
}
