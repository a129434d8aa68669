package com.velrono.data.server.entity;

import com.velrono.data.courseschedule.entity.ScheduleLesson;

import java.util.List;

/** The products (stages) of one goods of a group, by exam category, with their lessons once known. */
public class GoodsGroupProductList {
    public int goodsId;
    public int scheduleId;
    public int categoryId;
    public String categoryName;
    public List<GoodsGroupProductBean> goodsProductBean;

    public static class GoodsGroupProductBean {
        public int objId;
        public int goodsId;
        public int groupId;
        public int categoryId;
        /** 0 lessons, 13 lives, 30 a combined product; -1 the free trial lessons. */
        public int type;
        public boolean isSchedule;
        public int isPrelisten;
        public String productName;
        public List<ScheduleLesson> lessons;
    }
}
