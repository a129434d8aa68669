package com.lorlanex.android.examchannel.model;

import com.velrono.data.server.mall.bean.StrategyBean;

import java.util.HashMap;
import java.util.Map;

/** The last recommendation strategies loaded per channel, by strategy type. */
public class StrategyCache {
    private static final StrategyCache INSTANCE = new StrategyCache();
    private final Map<Integer, Map<Integer, StrategyBean>> strategies = new HashMap<>();

    public static StrategyCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putStrategyMap(int channelId, Map<Integer, StrategyBean> strategyMap) {
        strategies.put(channelId, strategyMap);
    }

    /** Null when the channel has no strategy of that type. */
    public synchronized StrategyBean getStrategy(int channelId, int strategyType) {
        Map<Integer, StrategyBean> map = strategies.get(channelId);
        return map == null ? null : map.get(strategyType);
    }
}
