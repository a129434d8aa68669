/*
 * Carries one live's GoodsLiveDetailBean in data, the same bean that
 * SubscribeBean.getSubscribeBean copies from for the subscribe dialog.
 */
package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

/** The detail of one live class (/live/getLiveDetail). */
public class GoodsLiveDetailRes extends BaseRes {

    public GoodsLiveDetailBean data;

    public GoodsLiveDetailBean getData() {
        return data;
    }
}
