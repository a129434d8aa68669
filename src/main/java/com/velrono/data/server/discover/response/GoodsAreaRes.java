/*
 * Extends BaseRes with a data list of GoodsArea entries; getData returns that same list, or null
 * if unset.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsAreaRes extends BaseRes {

    public java.util.List<com.velrono.data.server.discover.entity.GoodsArea> data;

    public java.util.List<com.velrono.data.server.discover.entity.GoodsArea> getData() {
        return data;
    }
}
