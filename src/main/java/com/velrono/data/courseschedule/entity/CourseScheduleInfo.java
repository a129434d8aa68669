package com.velrono.data.courseschedule.entity;

import java.util.List;

/** A course schedule of a goods with its stage groups. */
public class CourseScheduleInfo {
    private int scheduleId;
    private String alias;
    private int categoryId;
    private List<StageGroupInfo> stageGroups;

    public int getScheduleId() { return scheduleId; }
    public String getAlias() { return alias; }
    public int getCategoryId() { return categoryId; }
    public List<StageGroupInfo> getStageGroups() { return stageGroups; }
}
