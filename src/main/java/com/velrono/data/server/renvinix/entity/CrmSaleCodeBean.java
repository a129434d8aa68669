package com.velrono.data.server.renvinix.entity;

/**
 * A subject's sales contact for the user: its WeChat QR code, and whether the user added it
 * (addFlag 1).
 */
public class CrmSaleCodeBean {

    public int addFlag;
    public String wechatQr;
}
