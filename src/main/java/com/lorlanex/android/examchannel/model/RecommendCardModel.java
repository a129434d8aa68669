package com.lorlanex.android.examchannel.model;

import com.velrono.data.server.mall.response.RecommendListRes;

/** A card of the channel's recommend list (its id, type and name), with the data loaded for it. */
public class RecommendCardModel extends RecommendListRes.DataBean {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
