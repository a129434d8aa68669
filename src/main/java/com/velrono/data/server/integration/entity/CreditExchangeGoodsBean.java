package com.velrono.data.server.integration.entity;

/** One line of a credit exchange: a goods and how many of it. */
public class CreditExchangeGoodsBean {
    public long goodsId;
    public int num;

    public CreditExchangeGoodsBean(long goodsId, int num) {
        this.goodsId = goodsId;
        this.num = num;
    }
}
