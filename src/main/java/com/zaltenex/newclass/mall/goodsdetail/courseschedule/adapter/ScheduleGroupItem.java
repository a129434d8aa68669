/*
 * Holds one schedule group as a list row: its stage rows go to the ListItem base as children, and
 * its group info is fixed at construction and only read afterwards.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter;

import com.velrono.data.courseschedule.entity.StageGroupInfo;

import java.util.List;

import expandable.ListItem;

/** A category of the schedule holding its stages. */
public class ScheduleGroupItem extends ListItem {
    private final StageGroupInfo groupInfo;

    public ScheduleGroupItem(List<ListItem> stages, StageGroupInfo groupInfo) {
        super(stages);
        this.groupInfo = groupInfo;
    }

    public StageGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
