package com.velrono.data.server.goodsdetail.entity;

public class GoodsGroupRank {
}
