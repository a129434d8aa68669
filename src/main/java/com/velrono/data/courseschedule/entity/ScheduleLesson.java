/*
 * A plain bean for one lesson. Every field starts as 0 or null until a setter or deserialization
 * fills it. isSupportPreListen is the only derived value.
 */
package com.velrono.data.courseschedule.entity;

/** A lesson of a course schedule or product, with its videos. */
public class ScheduleLesson {
    /**
     * id and hqLessonId are long, while hqGoodsId, hqProductId and scheduleId are int.
     */
    private long id;
    private long hqLessonId;
    private int hqGoodsId;
    private int hqProductId;
    private int scheduleId;
    private String name;
    /**
     * duration and oriDuration are separate ints, and nothing here keeps them in step.
     */
    private int duration;
    private int oriDuration;
    private long teacherId;
    private String teacherInfo;
    private int freeStudyFlag;
    private int limitNum;
    private int startPos;
    private int endPos;
    /**
     * hdUrl, mdUrl and sdUrl are three independent URL strings. Any of them may be null, and the
     * getters return them unchanged.
     */
    private String hdUrl;
    private String mdUrl;
    private String sdUrl;
    private int studyProgress;

    /** Whether the lesson can be watched before buying. */
    public boolean isSupportPreListen() { return freeStudyFlag == 1; }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getHqLessonId() { return hqLessonId; }
    public void setHqLessonId(long hqLessonId) { this.hqLessonId = hqLessonId; }
    public int getHqGoodsId() { return hqGoodsId; }
    public void setHqGoodsId(int hqGoodsId) { this.hqGoodsId = hqGoodsId; }
    public int getHqProductId() { return hqProductId; }
    public void setHqProductId(int hqProductId) { this.hqProductId = hqProductId; }
    public int getScheduleId() { return scheduleId; }
    public void setScheduleId(int scheduleId) { this.scheduleId = scheduleId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getOriDuration() { return oriDuration; }
    public void setOriDuration(int oriDuration) { this.oriDuration = oriDuration; }
    public long getTeacherId() { return teacherId; }
    public void setTeacherId(long teacherId) { this.teacherId = teacherId; }
    public String getTeacherInfo() { return teacherInfo; }
    public void setTeacherInfo(String teacherInfo) { this.teacherInfo = teacherInfo; }
    public int getFreeStudyFlag() { return freeStudyFlag; }
    public void setFreeStudyFlag(int freeStudyFlag) { this.freeStudyFlag = freeStudyFlag; }
    public int getLimitNum() { return limitNum; }
    public void setLimitNum(int limitNum) { this.limitNum = limitNum; }
    public int getStartPos() { return startPos; }
    public void setStartPos(int startPos) { this.startPos = startPos; }
    public int getEndPos() { return endPos; }
    public void setEndPos(int endPos) { this.endPos = endPos; }
    public String getHdUrl() { return hdUrl; }
    public void setHdUrl(String hdUrl) { this.hdUrl = hdUrl; }
    public String getMdUrl() { return mdUrl; }
    public void setMdUrl(String mdUrl) { this.mdUrl = mdUrl; }
    public String getSdUrl() { return sdUrl; }
    public int getStudyProgress() { return studyProgress; }
    public void setSdUrl(String sdUrl) { this.sdUrl = sdUrl; }
}
