package com.lorlanex.android.order.data.delivery;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The user's deliveries. */
public class UserBuyDeliveryListRes extends BaseRes {
    public List<DataBean> data;

    /**
     * One delivery of an order: the goods sent, where to, and whether the buyer has confirmed the
     * address (addressConfirmStatus 2).
     */
    public static class DataBean {
        private long orderId;
        private long mOrderId;
        private String goodsName;
        private String deliveryNo;
        private String name;
        private String mobile;
        private String address;
        private String addressDetail;
        private int addressConfirmStatus;

        public long getOrderId() {
            return orderId;
        }

        public long getMOrderId() {
            return mOrderId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public boolean isAddressConfirmed() {
            return addressConfirmStatus == 2;
        }
    }
}
