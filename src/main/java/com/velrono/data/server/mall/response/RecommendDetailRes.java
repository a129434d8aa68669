package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The reply of a recommend card's detail. */
public class RecommendDetailRes extends BaseRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** A recommend card's detail. */
    public static class DataBean {
    }
}
