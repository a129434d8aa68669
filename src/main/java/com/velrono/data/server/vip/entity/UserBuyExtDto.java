package com.velrono.data.server.vip.entity;

/** A product the user bought. */
public class UserBuyExtDto {
    public int objId;
    public int objType;

    public int getObjId() {
        return objId;
    }
}
