package com.zaltenex.edu.module.brushquestion.entity;

/** The user's own place in the ranking: the rank, the name, the avatar and the right answers. */
public class BrushQuestionUserAnswerInfo {
    public int rank;
    public String uname;
    public String faceUrl;
    public int rightCount;
}
