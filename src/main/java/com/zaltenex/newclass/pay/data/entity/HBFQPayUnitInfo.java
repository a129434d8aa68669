package com.zaltenex.newclass.pay.data.entity;

/**
 * One instalment plan of a pay-later channel: the number of monthly stages, each stage's money
 * with its service fee, and whether the fee is waived.
 */
public class HBFQPayUnitInfo {
    private int stageCount;
    private float eachMoney;
    private float monthFee;
    private boolean freeInterest;

    public int getStageCount() {
        return stageCount;
    }

    public float getEachMoney() {
        return eachMoney;
    }

    public float getMonthFee() {
        return monthFee;
    }

    public boolean isFreeInterest() {
        return freeInterest;
    }

    public void setFreeInterest(boolean freeInterest) {
        this.freeInterest = freeInterest;
    }
}
