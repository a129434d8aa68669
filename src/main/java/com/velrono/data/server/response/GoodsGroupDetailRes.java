/*
 * Holds one GoodsGroupDetailBean in data; getData returns the same reference, or null when none is
 * set.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsGroupDetailBean;

public class GoodsGroupDetailRes extends BaseRes {

    public GoodsGroupDetailBean data;

    public GoodsGroupDetailBean getData() {
        return data;
    }
}
