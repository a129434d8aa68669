/*
 * Holds a list of GoodsGroupMultiSpecificationBean in data; getData returns that list itself, so
 * changes to it show in this object.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsGroupMultiSpecificationBeanRes extends BaseRes {

    public java.util.List<com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean> data;

    public java.util.List<com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean> getData() {
        return data;
    }
}
