package com.lorlanex.android.tiku.data.home.reponse;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.platform.server.BaseRes;

/** The live practice class of an exam; data is null when it has none. */
public class LiveQuestionRes extends BaseRes {
    public GoodsLiveDetailBean data;
}
