package com.zaltenex.edu.component.comment;

/**
 * A user's evaluation of a teacher.
 */
public class EvaluateBean {
    public String faceUrl;
    public String userName;
    public float star;
    public String content;
    public long createDate;
}
