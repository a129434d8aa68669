/*
 * Stand-in for the maker's live platform module (not served; its live room is a whole player and
 * streaming client): the live class a live room is entered for.
 */
package com.lorlanex.android.liveplatform;

import java.io.Serializable;

public class LiveParams implements Serializable {
    public final long sid;
    public final long ssid;
    public final long lessonId;
    public final String name;
    public final long roomId;
    /** The live lesson, product, goods and live of a class entered from a live card (else 0). */
    public long liveLessonId;
    public long liveProductId;
    public int goodsId;
    public int liveId;
    public String headPic;
    public String liveLessonName;

    public LiveParams(long sid, long ssid, long lessonId, String name, long roomId) {
        this.sid = sid;
        this.ssid = ssid;
        this.lessonId = lessonId;
        this.name = name;
        this.roomId = roomId;
    }

    /** A live class as a list shows it: channel (topId, sid), lesson, class, live lesson, product and goods. */
    public LiveParams(long topId, long sid, long lessonId, String name, int classId, long liveLessonId,
                      long liveProductId, int goodsId) {
        this(topId, sid, lessonId, name, classId, liveLessonId, liveProductId, goodsId, 0, null, null);
    }

    /** A live card's class: its channel (topId, sid), lesson, class and the live it belongs to. */
    public LiveParams(long topId, long sid, long lessonId, String name, int classId, long liveLessonId,
                      long liveProductId, int goodsId, int liveId, String headPic, String liveLessonName) {
        this(topId, sid, lessonId, name, classId);
        this.liveLessonId = liveLessonId;
        this.liveProductId = liveProductId;
        this.goodsId = goodsId;
        this.liveId = liveId;
        this.headPic = headPic;
        this.liveLessonName = liveLessonName;
    }
}
