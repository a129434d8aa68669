package com.zaltenex.edu.base.model;

/**
 * The room's parameters (user, lesson, room) that the goods panel's pages are opened with.
 */
public class UrlParamsModel {
    public String appId;
    public String appVer;
    public String appToken;
    public int orgId;
    public long lesson_id;
    public String lesson_name;
    public long room_id;
    public String room_name;
    public long teacher_id;
    public int full_screen;
    public String wechat_appid;
    public long hq_uid;
}
