package com.zaltenex.edu;

/**
 * Who enters which live room: the app's user and the room, as the live room is launched with them.
 */
public class EduLauncher {
    private final long appUid;
    private final String appToken;
    private final String appUsername;
    private final String faceUrl;
    private final long roomid;
    private final long lessonId;

    public EduLauncher(long appUid, String appToken, String appUsername, String faceUrl, long roomid, long lessonId) {
        this.appUid = appUid;
        this.appToken = appToken;
        this.appUsername = appUsername;
        this.faceUrl = faceUrl;
        this.roomid = roomid;
        this.lessonId = lessonId;
    }

    public long getAppUid() {
        return appUid;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getAppUsername() {
        return appUsername;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getRoomid() {
        return roomid;
    }

    public long getLessonId() {
        return lessonId;
    }
}
