package com.lorlanex.android.tiku.model;

/** The site's figures of a question (how many answered it and how many got it right). */
public class QuestionStatistic {
    public long question_id;
    public int answer_num;
    public int right_num;
}
