package com.velrono.data.server.vip;

import com.lorlanex.android.platform.server.BaseRes;

/** The order made when a VIP opens goods for free (0: none). */
public class VipGoodsOpenRes extends BaseRes {
    public Integer data;

    public Integer getData() {
        return data;
    }
}
