package com.lorlanex.android.examchannel.model;

import com.velrono.data.server.mall.bean.StrategyBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The recommendation strategies of each exam (category), by strategy type, as last loaded. */
public class StrategyManager {

    private static final StrategyManager INSTANCE = new StrategyManager();

    private final Map<Integer, Map<Integer, StrategyBean>> strategies = new ConcurrentHashMap<>();

    public static StrategyManager getInstance() {
        return INSTANCE;
    }

    public void putStrategies(int categoryId, Map<Integer, StrategyBean> byType) {
        strategies.put(categoryId, byType);
    }

    public void putStrategyMap(int categoryId, Map<Integer, StrategyBean> byType) {
        putStrategies(categoryId, byType);
    }

    /** The loaded strategies by exam (category). */
    public Map<Integer, Map<Integer, StrategyBean>> getStrategyCache() {
        return strategies;
    }

    /** The strategy of the type for the exam, or null when none was loaded. */
    public StrategyBean getStrategy(int categoryId, int type) {
        Map<Integer, StrategyBean> byType = strategies.get(categoryId);
        return byType == null ? null : byType.get(type);
    }
}
