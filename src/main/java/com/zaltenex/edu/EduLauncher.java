package com.zaltenex.edu;

import java.util.HashMap;
import java.util.Map;

/**
 * Who enters which live room: the app and its user, and the room, as the live room is launched
 * with them; extendData holds what the app adds (e.g. the goodsId the live belongs to).
 */
public class EduLauncher {
    private final String appId;
    private final String appName;
    private final String appVersionName;
    private final long appUid;
    private final String appToken;
    private final String appUsername;
    private final String faceUrl;
    private final long roomid;
    private final long lessonId;
    private final Map<String, String> extendData = new HashMap<>();
    private String lessonName;

    public EduLauncher(String appId, String appName, String appVersionName, long appUid, String appToken,
                       String appUsername, String faceUrl, long roomid, long lessonId) {
        this.appId = appId;
        this.appName = appName;
        this.appVersionName = appVersionName;
        this.appUid = appUid;
        this.appToken = appToken;
        this.appUsername = appUsername;
        this.faceUrl = faceUrl;
        this.roomid = roomid;
        this.lessonId = lessonId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    /** The school and exam of the app's organisation; this app has one, 0. */
    public int getOrgId() {
        return 0;
    }

    public long getPschId() {
        return 0;
    }

    public long getExamId() {
        return 0;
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

    /** The course the room belongs to; the room is entered by its lesson alone here, so none. */
    public String getCourseName() {
        return null;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    /** The chat app's id the room shares with; none here, as the chat app's SDK refuses. */
    public String getWechatAppId() {
        return null;
    }

    public Map<String, String> getExtendData() {
        return extendData;
    }
}
