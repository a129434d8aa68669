/*
 * Receives the schedule list of a goods item and its title for display, on top of BaseMallView.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.server.goodsdetail.entity.GoodsSchedules;
import com.zaltenex.newclass.mall.base.BaseMallView;

import java.util.List;

public interface ScheduleView extends BaseMallView {

    void showSchedules(List<GoodsSchedules> schedules);

    void showScheduleTitle(String title);
}
