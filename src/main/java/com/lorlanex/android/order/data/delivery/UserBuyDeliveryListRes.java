package com.lorlanex.android.order.data.delivery;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.UserBuyDelivery;

import java.util.List;

/** The user's deliveries. */
public class UserBuyDeliveryListRes extends BaseRes {
    public List<DataBean> data;

    /**
     * One delivery of an order: the goods sent, where to, and whether the buyer has confirmed the
     * address (addressConfirmStatus 2).
     */
    public static class DataBean extends UserBuyDelivery {
        private long orderId;
        private long mOrderId;
        private int addressConfirmStatus;

        public long getOrderId() {
            return orderId;
        }

        public long getMOrderId() {
            return mOrderId;
        }

        public boolean isAddressConfirmed() {
            return addressConfirmStatus == 2;
        }
    }
}
