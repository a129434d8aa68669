package com.zaltenex.newclass.pay.data.entity;

/** One instalment plan of a pay-later channel: the number of monthly stages. */
public class HBFQPayUnitInfo {
    private int stageCount;

    public int getStageCount() {
        return stageCount;
    }
}
