package com.velrono.data.server.goodsdetail.entity;

import java.util.List;

/** The user's group buy of a goods group (id 0: none yet) and the goods it can be started with. */
public class GoodsPinTuanInfo {
    public int id;
    public List<GoodsPinTuanChildGoods> goods;

    public int getId() {
        return id;
    }

    public List<GoodsPinTuanChildGoods> getGoods() {
        return goods;
    }
}
