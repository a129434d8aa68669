package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

public class GoodsLiveDetailRes extends BaseRes {

    public GoodsLiveDetailBean data;

    public GoodsLiveDetailBean getData() {
        return data;
    }
}
