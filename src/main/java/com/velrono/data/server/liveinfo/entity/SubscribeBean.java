/*
 * Builds the flat set of values the subscribe dialog needs from one live's GoodsLiveDetailBean,
 * through the static getSubscribeBean copy. Most fields are public and copied straight across,
 * while the picture URL is private behind a getter and setter. The copy does not set belongPage or
 * seatNum, so they stay null and 0 until a caller fills them in.
 */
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

    /** The subscribe data of a live as a list shows it. */
    public static SubscribeBean getSubscribeBean(GoodsLiveDetailBean detail) {
        SubscribeBean bean = new SubscribeBean();
        bean.liveId = detail.id;
        bean.startTime = detail.startTime;
        bean.endTime = detail.endTime;
        // The detail keeps these three as ints and its helpers turn only exactly 1 into true, so
        // 0, 2 or any other value becomes false.
        bean.isSubscribe = detail.isSubscribe();
        bean.isFree = detail.isFree();
        bean.isSummit = detail.isSummit();
        // The lesson name comes from the detail's liveTheme; liveLessonName is copied on its own
        // below.
        bean.lessonName = detail.liveTheme;
        bean.topId = detail.topId;
        bean.sid = detail.sid;
        bean.teacherId = detail.teacherId;
        bean.teacherName = detail.teacherName;
        bean.cname = detail.cname;
        // lastLessonId takes the detail's lessonId.
        bean.lastLessonId = detail.lessonId;
        bean.secondCategoryId = detail.secondCategoryId;
        bean.secondCategoryName = detail.secondCategoryName;
        bean.categoryId = detail.categoryId;
        bean.categoryName = detail.categoryName;
        bean.liveLessonId = detail.liveLessonId;
        bean.liveLessonName = detail.liveLessonName;
        // roomId takes the detail's classId, not the detail's own roomId field.
        bean.roomId = detail.classId;
        bean.liveProductId = detail.liveProductId;
        bean.liveDetailPictureUrl = detail.getShowHeaderDetailPic();
        return bean;
    }

    public String getLiveDetailPictureUrl() {
        return liveDetailPictureUrl;
    }

    public void setLiveDetailPictureUrl(String liveDetailPictureUrl) {
        this.liveDetailPictureUrl = liveDetailPictureUrl;
    }
}
