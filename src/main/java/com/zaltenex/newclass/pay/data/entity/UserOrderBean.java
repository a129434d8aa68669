package com.zaltenex.newclass.pay.data.entity;

import java.util.List;

/** One order of the user's order list. */
public class UserOrderBean {
    public long id;
    public String name;
    public String buyOrderCode;
    public int secondCategory;
    public double money;
    public double payed;
    public double studyCardPayed;
    /** The credits the order is priced in (a credits exchange); 0 for an order paid in money. */
    public double credit;
    public int state;
    public long createDate;
    /** The bought courses can still be studied. */
    public boolean valid = true;
    public boolean hasGift;
    public boolean memberGift;
    public List<OrderDetail.BuyOrderDetailListBean> buyOrderDetailList;
    public OrderInvoiceInfo invoiceInfo;
    public OrderDetail.AddressBean address;
    public OrderPintuanInfo orderPintuanInfo;

    public double getCredit() {
        return credit;
    }

    public boolean isCreditTpeOrder() {
        return credit > 0;
    }

    /** What an invoice can be made out for: what was paid less the study card's part. */
    public double getInvoiceMoney() {
        return payed - studyCardPayed;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean hasMemberGift() {
        return memberGift;
    }

    public OrderPintuanInfo getOrderPintuanInfo() {
        return orderPintuanInfo;
    }

    /** Some of the goods are courses, not shipped goods. */
    public boolean containsCourseGoods() {
        if (buyOrderDetailList != null) {
            for (OrderDetail.BuyOrderDetailListBean detail : buyOrderDetailList) {
                if (!detail.isNeedExpress()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Goods are to be shipped and the order has no address yet. */
    public boolean isShowAddAddress() {
        if (address == null && buyOrderDetailList != null) {
            for (OrderDetail.BuyOrderDetailListBean detail : buyOrderDetailList) {
                if (detail.isNeedExpress()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The order's invoice. */
    public static class OrderInvoiceInfo {
        public int invoiceState;
        public String stateMsg;

        public String getStateMsg() {
            return stateMsg;
        }
    }
}
