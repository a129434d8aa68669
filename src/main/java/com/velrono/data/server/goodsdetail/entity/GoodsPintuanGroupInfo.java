package com.velrono.data.server.goodsdetail.entity;

import java.util.List;

/** The open group buys of a goods group; limitCount above 0 means the user may join no more. */
public class GoodsPintuanGroupInfo {
    public int limitCount;
    public int total;
    public List<GroupPurchaseInfo> list;

    public int getLimitCount() {
        return limitCount;
    }
}
