package com.velrono.data.server.entity;

/** A paragraph of a lesson; point is its position in the video, in seconds. */
public class Paragraph {
    public long id;
    public String name;
    public int point;
}
