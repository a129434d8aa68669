package com.lorlanex.android.tiku.model;

import java.util.List;

/** The server's result for one topic: the user's answer and whether it was right (1) or wrong (0). */
public class TopicAnswer {
    public long question_id;
    public long topic_id;
    public List<String> answer;
    public int is_right = -1;
    public double score;
}
