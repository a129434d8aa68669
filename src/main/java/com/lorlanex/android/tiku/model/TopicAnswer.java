package com.lorlanex.android.tiku.model;

import java.util.List;

/** The user's graded answer to one topic: is_right -1 none, 0 wrong, 1 half right, 2 right. */
public class TopicAnswer {
    public long id;
    public long question_id;
    public List<String> answer;
    public int is_right;
}
