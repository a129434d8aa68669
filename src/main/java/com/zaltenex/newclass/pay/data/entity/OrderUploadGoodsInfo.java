package com.zaltenex.newclass.pay.data.entity;

/** A goods sent with a new order beside the cart: a gift (relaType 0) and the goods it comes with. */
public class OrderUploadGoodsInfo {
    private int goodsId;
    private int relaType;
    private int parentGoodsId;
    private long couponGoodsSettingId;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setRelaType(int relaType) {
        this.relaType = relaType;
    }

    public void setParentGoodsId(int parentGoodsId) {
        this.parentGoodsId = parentGoodsId;
    }

    public void setCouponGoodsSettingId(long couponGoodsSettingId) {
        this.couponGoodsSettingId = couponGoodsSettingId;
    }
}
