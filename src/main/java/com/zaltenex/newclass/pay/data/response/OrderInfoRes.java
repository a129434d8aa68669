package com.zaltenex.newclass.pay.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.response.CheckPayRes;
import com.zaltenex.newclass.pay.data.entity.GoodsDetailBean;
import com.zaltenex.newclass.pay.data.entity.OrderInfo;

/** An order's info; after payment, the goods that the success page shows. */
public class OrderInfoRes extends BaseRes {
    public OrderInfoData data;

    /** The order is paid. */
    public boolean isPaySuccessful() {
        return data != null && data.orderInfo != null && data.orderInfo.state == CheckPayRes.CheckPayBean.STATE_PAID;
    }

    public static class OrderInfoData {
        public OrderInfo orderInfo;
        public GoodsDetailBean circleOrAgentGoodsDetail;
    }
}
