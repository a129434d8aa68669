package com.velrono.data.server.liveinfo.entity;

/** What the subscribe dialog shows and sends for one live: its lesson, time, teacher and category, and where it was subscribed from. */
public class SubscribeBean {

    public int liveId;
    public long startTime;
    public long endTime;
    public boolean isSubscribe;
    public boolean isFree;
    public boolean isSummit;
    public String lessonName;
    public long topId;
    public long sid;
    public long teacherId;
    public String teacherName;
    public String cname;
    public long lastLessonId;
    public int secondCategoryId;
    public String secondCategoryName;
    public int categoryId;
    public String categoryName;
    public long liveLessonId;
    public String liveLessonName;
    public int roomId;
    public long liveProductId;
    public String belongPage;
    public int seatNum;
    private String liveDetailPictureUrl;

    public String getLiveDetailPictureUrl() {
        return liveDetailPictureUrl;
    }

    public void setLiveDetailPictureUrl(String liveDetailPictureUrl) {
        this.liveDetailPictureUrl = liveDetailPictureUrl;
    }
}
