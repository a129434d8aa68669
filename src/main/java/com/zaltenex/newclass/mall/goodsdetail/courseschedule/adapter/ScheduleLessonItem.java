package com.zaltenex.newclass.mall.goodsdetail.courseschedule.adapter;

import com.velrono.data.courseschedule.entity.ScheduleLesson;

import expandable.ListItem;

/** A lesson of a stage, numbered within it. */
public class ScheduleLessonItem extends ListItem {
    private final ScheduleLesson lesson;
    private int categoryId;
    private int index;
    public boolean isLast;
    /** The first lesson of a list that others may watch only in part. */
    public boolean limited;
    public int stageId;
    public String stageName;
    private OnPreListenClickListener listener;

    public ScheduleLessonItem(ScheduleLesson lesson) {
        super(null);
        this.lesson = lesson;
    }

    public ScheduleLesson getLesson() {
        return lesson;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** How far below its stage's row the lesson's row lies. */
    public int getOffset() {
        return index;
    }

    public OnPreListenClickListener getListener() {
        return listener;
    }

    public void setListener(OnPreListenClickListener listener) {
        this.listener = listener;
    }
}
