package com.velrono.data.server.goodsdetail.entity;

import com.velrono.data.server.entity.GoodsGroupProductList;

import java.util.List;

/** The schedules of one goods of a goods group. */
public class GoodsSchedules {
    public int goodsId;
    public String name;
    public String alias;
    public int scheduleType;
    public List<GoodsGroupProductList> scheduleInfo;

    public int getGoodsId() {
        return goodsId;
    }

    public List<GoodsGroupProductList> getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(List<GoodsGroupProductList> scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    /** The name the schedule's tab shows: the goods' alias, else its name. */
    public String getShowAlias() {
        return alias != null && !alias.isEmpty() ? alias : name;
    }
}
