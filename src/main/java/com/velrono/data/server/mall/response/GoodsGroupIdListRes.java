package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The ids of the goods groups the user chose (their intention goods). */
public class GoodsGroupIdListRes extends BaseRes {

    public List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
