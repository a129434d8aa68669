package com.velrono.data.server.entity;

/** A live lesson of a goods' live product. */
public class TabScheduleLiveDetailBean {
    public long id;
    public String title;
    public int isPrelisten;
    public int oriDuration;
    public int duration;
    public long teacherId;
    public int startPos;
    public int endPos;
}
