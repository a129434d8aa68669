package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.mall.bean.StrategyBean;

import java.util.List;

/** The strategies of a channel's home blocks, one per strategy type. */
public class StrategyRes extends BaseRes {
    public List<StrategyBean> data;

    public List<StrategyBean> getData() {
        return data;
    }
}
