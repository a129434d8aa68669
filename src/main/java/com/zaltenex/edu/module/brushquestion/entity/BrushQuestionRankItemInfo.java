package com.zaltenex.edu.module.brushquestion.entity;

/** An answerer of the ranking: the name, the avatar and how many questions were answered right. */
public class BrushQuestionRankItemInfo {
    public String uname;
    public String faceUrl;
    public int rightCount;
}
