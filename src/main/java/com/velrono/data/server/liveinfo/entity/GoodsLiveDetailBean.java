package com.velrono.data.server.liveinfo.entity;

import com.velrono.data.server.discover.entity.ArticleAuthor;

import java.io.Serializable;

/**
 * A live class: its channel (topId, sid), lesson and class, as the live room is entered with them,
 * and what its detail page and cards show (theme, time, teacher, category, counts).
 */
public class GoodsLiveDetailBean implements Serializable {
    public long topId;
    public long sid;
    public long lessonId;
    public String cname;
    public int classId;
    public long liveLessonId;

    public int id;
    public int goodsId;
    public int roomId;
    public long liveProductId;
    public String title;
    public String liveTheme;
    public String liveLessonName;
    public String introduce;
    public int hasDetail;
    public long startTime;
    public long endTime;
    public int categoryId;
    public String categoryName;
    public String categoryAliasName;
    public int secondCategoryId;
    public String secondCategoryName;
    public long teacherId;
    public String teacherName;
    public String teacherLivePic;
    /** The teacher as an author, loaded after the detail. */
    public ArticleAuthor articleAuthor;
    public String showHeaderDetailPic;
    public int liveOnlineNum;
    /** The number of users who booked it. */
    public int total;
    public int belongSeatNum;
    /** 1 when the user booked it. */
    public int isSubscribe;
    public int free;
    public int summit;

    public boolean isSubscribe() {
        return isSubscribe == 1;
    }

    public boolean isFree() {
        return free == 1;
    }

    public boolean isSummit() {
        return summit == 1;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherLivePic() {
        return teacherLivePic;
    }

    public String getCategoryAliasName() {
        return categoryAliasName;
    }

    public String getShowHeaderDetailPic() {
        return showHeaderDetailPic;
    }

    public int getBelongSeatNum() {
        return belongSeatNum;
    }
}
