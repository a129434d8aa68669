package com.velrono.data.server.renvinix.entity;

/** The sale entrance of a page: whether one is served, and its marketing WeChat code. */
public class RenviNixEntranceBean {

    public boolean successful;
    public CrmSaleCodeBean microMarketingWechat;
    public Integer showFlag;

    public boolean isSuccessful() {
        return successful;
    }

    public CrmSaleCodeBean getMicroMarketingWechat() {
        return microMarketingWechat;
    }
}
