/*
 * Holds one stage of the schedule as a list row. Its detail info is fixed at construction, and the
 * lesson rows given there become the ListItem base's children. Callers may set the public product
 * bean and attach a schedule adapter listener after construction.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter;

import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.server.entity.GoodsGroupProductList;

import java.util.List;

import expandable.ListItem;

/** A stage (product) of the schedule; expanding it shows its lessons, loaded on first expansion. */
public class ScheduleStageItem extends ListItem {
    private final StageDetailInfo stageInfo;
    public GoodsGroupProductList.GoodsGroupProductBean productBean;
    private ScheduleAdapter.Listener listener;

    public ScheduleStageItem(List<ListItem> lessons, StageDetailInfo stageInfo) {
        super(lessons);
        this.stageInfo = stageInfo;
    }

    public StageDetailInfo getStageInfo() {
        return stageInfo;
    }

    public ScheduleAdapter.Listener getListener() {
        return listener;
    }

    public void setListener(ScheduleAdapter.Listener listener) {
        this.listener = listener;
    }
}
