package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import java.util.List;

/** One page of the lives of an exam category (/live/getLive). */
public class CategoryLiveListItemRes extends BaseRes {
    public Data data;

    public static class Data {
        public List<GoodsLiveDetailBean> list;
    }
}
