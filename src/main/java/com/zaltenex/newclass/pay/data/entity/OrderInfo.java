package com.zaltenex.newclass.pay.data.entity;

import java.util.List;

/** An order to pay: its amount, state (see CheckPayRes.CheckPayBean) and goods. */
public class OrderInfo {
    public long id;
    public String orderCode;
    public double money;
    public int state;
    /** The goods ids, comma separated. */
    public String goodsIds;
    public int secondCategoryId;
    public List<OrderDetail.BuyOrderDetailListBean> buyOrderDetailList;
}
