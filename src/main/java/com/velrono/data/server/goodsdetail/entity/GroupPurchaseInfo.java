package com.velrono.data.server.goodsdetail.entity;

import java.util.List;

/** An open group buy that others may join. */
public class GroupPurchaseInfo {
    public long id;
    public String nickName;
    public int leftNum;
    public long endTime;
    public List<GoodsPinTuanChildGoods> goods;

    public long getId() {
        return id;
    }

    public List<GoodsPinTuanChildGoods> getGoods() {
        return goods;
    }
}
