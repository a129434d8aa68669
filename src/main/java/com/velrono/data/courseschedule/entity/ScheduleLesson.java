package com.velrono.data.courseschedule.entity;

/** A lesson of a course schedule. */
public class ScheduleLesson {
    private long id;
    private String name;
    private int duration;
    private int oriDuration;
    private long teacherId;
    private int freeStudyFlag;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getOriDuration() { return oriDuration; }
    public void setOriDuration(int oriDuration) { this.oriDuration = oriDuration; }
    public long getTeacherId() { return teacherId; }
    public void setTeacherId(long teacherId) { this.teacherId = teacherId; }
    public int getFreeStudyFlag() { return freeStudyFlag; }
    public void setFreeStudyFlag(int freeStudyFlag) { this.freeStudyFlag = freeStudyFlag; }
}
