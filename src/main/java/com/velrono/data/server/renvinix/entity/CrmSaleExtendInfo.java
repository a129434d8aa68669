package com.velrono.data.server.renvinix.entity;

/** Extra texts of a CRM WeChat code. */
public class CrmSaleExtendInfo {

    public String tips;
}
