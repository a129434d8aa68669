/*
 * Exposes a List of GoodsUserBuyerItemBean only through the public data field, with no getter.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsUserBuyerItemBean;

import java.util.List;

public class GoodsUserBuyListRes extends BaseRes {
    public List<GoodsUserBuyerItemBean> data;
}
