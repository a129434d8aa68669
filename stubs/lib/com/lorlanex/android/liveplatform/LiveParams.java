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

    public LiveParams(long sid, long ssid, long lessonId, String name, long roomId) {
        this.sid = sid;
        this.ssid = ssid;
        this.lessonId = lessonId;
        this.name = name;
        this.roomId = roomId;
    }
}
