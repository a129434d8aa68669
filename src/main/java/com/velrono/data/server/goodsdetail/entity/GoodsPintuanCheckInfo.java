package com.velrono.data.server.goodsdetail.entity;

/** Why a group buy can't be joined: the server's message, and whether it is only to be shown. */
public class GoodsPintuanCheckInfo {
    private String message;
    /** 1 when the message is an error to show, and no new group is offered. */
    private int showErrorTips;
    /** 1 for a group that opens a new group by itself when full. */
    private int kaiXinTuan;

    public String getMessage() {
        return message;
    }

    public boolean isSholdShowErrorTips() {
        return showErrorTips == 1;
    }

    public boolean isKaiXinTuan() {
        return kaiXinTuan == 1;
    }
}
