package com.velrono.data.server.entity;

/** The order made when a free goods is claimed. */
public class FreeGoodsOrderBean {
    public long id;
    public long buyOrderId;
    public String buyOrderCode;
    public String name;
    public String alias;
}
