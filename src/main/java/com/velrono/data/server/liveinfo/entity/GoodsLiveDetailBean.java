package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;

/**
 * A live class: its channel (topId, sid), lesson and class, as the live room is entered with them.
 */
public class GoodsLiveDetailBean implements Serializable {
    public long topId;
    public long sid;
    public long lessonId;
    public String cname;
    public int classId;
    public long liveLessonId;
}
