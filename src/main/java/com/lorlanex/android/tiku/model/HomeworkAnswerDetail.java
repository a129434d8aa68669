package com.lorlanex.android.tiku.model;

import java.util.List;

/** The user's answer to one question of an exercise, checked: is_right -1 none, 0 wrong, 2 right. */
public class HomeworkAnswerDetail {
    public long question_id;
    public int is_right;
    public List<AnswerDetail> answer_detail;

    public static class AnswerDetail {
        public long topic_id;
        public List<String> answer;
        public int is_right;
    }
}
