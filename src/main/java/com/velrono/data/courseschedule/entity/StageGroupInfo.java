package com.velrono.data.courseschedule.entity;

import java.util.List;

/** A group of stages of a course schedule (or, with isGroup 1, a category of the schedule list). */
public class StageGroupInfo {
    private int id;
    private String name;
    private int isGroup;
    private List<StageDetailInfo> stages;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getIsGroup() { return isGroup; }
    public void setIsGroup(int isGroup) { this.isGroup = isGroup; }
    public List<StageDetailInfo> getStages() { return stages; }
}
