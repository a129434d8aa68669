package com.velrono.data.server.integration.entity;

/** One exchange of credits for goods or a coupon: its name, the credits paid and when. */
public class IntegrationExchangeDetailInfo {
    public long id;
    public String goodsName;
    public int credit;
    public long createDate;
}
