package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;

/**
 * A live class: its channel (topId, sid), lesson and class, as the live room is entered with them,
 * its theme, exam category, goods and times.
 */
public class GoodsLiveDetailBean implements Serializable {
    public long topId;
    public long sid;
    public long lessonId;
    public String cname;
    public int classId;
    public long liveLessonId;
    public int id;
    public String liveTheme;
    public long roomId;
    public String liveLessonName;
    public int secondCategoryId;
    public String secondCategoryName;
    public int goodsId;
    public long liveProductId;
    public long startTime;
    public long endTime;
}
