package com.zaltenex.newclass.pay.data.entity;

import java.util.List;

/** One order of the user's order list. */
public class UserOrderBean {
    public long id;
    public String name;
    public String buyOrderCode;
    public double money;
    public double payed;
    public double studyCardPayed;
    public int state;
    public long createDate;
    public List<OrderDetail.BuyOrderDetailListBean> buyOrderDetailList;
    public OrderInvoiceInfo invoiceInfo;
    public OrderDetail.AddressBean address;

    /** The order's invoice. */
    public static class OrderInvoiceInfo {
        public int invoiceState;
    }
}
