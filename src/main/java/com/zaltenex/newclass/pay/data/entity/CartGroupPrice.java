package com.zaltenex.newclass.pay.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The cart's prices for an address and coupon: what is paid, the coupon's part, the freight. */
public class CartGroupPrice {
    @SerializedName("prices")
    public CartGroupInfo.CartInfoBean.PricesBean mPricesBean;
    public CartGroupInfo.FreightInfoBean freightInfo;
    public Double userMemberPrice;
    /** What the coupon takes off. */
    public double useBalance;
    public int realNun;
    public List<CartGroupInfo.BookInfoBean> bookInfo;
    /** The gifts and pairs the order's activities give, each marked by its source. */
    public List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsGiftPairsList;

    /** The gifts among goodsGiftPairsList: those an activity adds (source 1). */
    public List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> getActivityGiftGoodsList() {
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> list = new ArrayList<>();
        if (goodsGiftPairsList != null) {
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goods : goodsGiftPairsList) {
                if (goods.source == 1) {
                    list.add(goods);
                }
            }
        }
        return list;
    }

    /** Each book's shipping tip, one a line. */
    public String getBooksDeliverTips() {
        List<String> tips = new ArrayList<>();
        if (bookInfo != null) {
            for (CartGroupInfo.BookInfoBean book : bookInfo) {
                if (!TextUtils.isEmpty(book.deliverTips)) {
                    tips.add(book.deliverTips);
                }
            }
        }
        return TextUtils.join("\n", tips);
    }
}
