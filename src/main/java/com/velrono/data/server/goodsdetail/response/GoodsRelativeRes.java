package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsRelativeRes extends BaseRes {

    public GoodsRelativeInfo data;

    public GoodsRelativeInfo getData() {
        return data;
    }

    /** What the goods detail shows beside the goods: coupons to claim and goods to recommend. */
    public static class GoodsRelativeInfo {
        public java.util.List<com.velrono.data.server.entity.UserCouponBean> couponList;
        public java.util.List<com.velrono.data.server.entity.GoodsGroupListBean> recommendList;
        public java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo> serviceList;
        public java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo> giftList;
        /** The gifts that come with a member's purchase. */
        public java.util.List<com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo> memberGiftGoodsList;
    }
}
