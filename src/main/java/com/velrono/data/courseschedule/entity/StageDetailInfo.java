/*
 * A plain bean for a stage. freeStudyFlag stays a raw int here, with no boolean helper like the
 * one on ScheduleLesson.
 */
package com.velrono.data.courseschedule.entity;

/** A stage of a course schedule. */
public class StageDetailInfo {
    private int stageId;
    private String name;
    private String alias;
    private int freeStudyFlag;

    public int getStageId() { return stageId; }
    public void setStageId(int stageId) { this.stageId = stageId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public int getFreeStudyFlag() { return freeStudyFlag; }
    public void setFreeStudyFlag(int freeStudyFlag) { this.freeStudyFlag = freeStudyFlag; }
}
