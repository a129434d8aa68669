package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsGroupListBean;

import java.util.List;

/** A list of goods groups (courses for sale). */
public class GoodsGroupRes extends BaseRes {
    public List<GoodsGroupListBean> data;

    public List<GoodsGroupListBean> getData() {
        return data;
    }
}
