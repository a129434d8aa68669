/*
 * Holds one home-block strategy as a serializable bean whose private fields sit behind plain
 * getters and setters; StrategyRes carries a list of them for a channel.
 */
package com.velrono.data.server.mall.bean;

/** An operating strategy of a home block (banners, recommended goods, lives, ...): which content it shows and how many on top. */
public class StrategyBean implements java.io.Serializable {
    /**
     * id starts at 0L rather than null, so getId gives 0 until set, but setId(null) can still make
     * it null and unboxing that would throw.
     */
    private Long id = 0L;
    private String name;
    private int strategyType;
    private int strategyTop;
    private String strategyBelongExam;
    private int strategySortNum;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public int getStrategyTop() {
        return strategyTop;
    }

    public void setStrategyTop(int strategyTop) {
        this.strategyTop = strategyTop;
    }

    public String getStrategyBelongExam() {
        return strategyBelongExam;
    }

    public void setStrategyBelongExam(String strategyBelongExam) {
        this.strategyBelongExam = strategyBelongExam;
    }

    public int getStrategySortNum() {
        return strategySortNum;
    }

    public void setStrategySortNum(int strategySortNum) {
        this.strategySortNum = strategySortNum;
    }

}
