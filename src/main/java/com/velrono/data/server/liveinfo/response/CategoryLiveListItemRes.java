/*
 * Carries one page of a category's lives under data: the page's lives in list, with a total count
 * beside them.
 */
package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import java.util.List;

/** A page of the lives of a category. */
public class CategoryLiveListItemRes extends BaseRes {

    public LivePage data;

    public LivePage getData() {
        return data;
    }

    public static class LivePage {
        public List<GoodsLiveDetailBean> list;
        public int total;
    }
}
