/*
 * The view and presenter contract for confirming a delivery's address. The presenter's
 * confirmDelivery sends the address, receiver, region and order, and the view is told of success
 * or given the error.
 */
package com.zaltenex.newclass.order.delivery.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** Confirming a delivery's address on the server. */
public interface DeliveryContract {

    interface DeliveryView extends MvpView {
        void onConfirmSuccess();

        void onError(Throwable error);
    }

    interface DeliveryPresenter<V extends DeliveryView> extends MvpPresenter2<V> {
        void confirmDelivery(String address, String addressDetail, long regionId, String mobile, String name, long orderId);
    }
}
