package com.velrono.data.server.liveinfo.entity;

/** What the live detail screen shows: the live, with its teacher and category filled in. */
public class GoodsLiveDetailModel {

    public GoodsLiveDetailBean mGoodsLiveDetailBean;
}
