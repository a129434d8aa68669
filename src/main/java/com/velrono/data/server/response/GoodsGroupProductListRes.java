/*
 * Holds a list of GoodsGroupProductList entries in data; getData hands back the same list, or
 * null.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsGroupProductListRes extends BaseRes {

    public java.util.List<com.velrono.data.server.entity.GoodsGroupProductList> data;

    public java.util.List<com.velrono.data.server.entity.GoodsGroupProductList> getData() {
        return data;
    }
}
