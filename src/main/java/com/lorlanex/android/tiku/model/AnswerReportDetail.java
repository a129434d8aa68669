package com.lorlanex.android.tiku.model;

/**
 * The user's answers of the last week in a question box: accuracy, how many answered (against the
 * most anyone answered), the place among the box's users by answers, and the share of them passed.
 */
public class AnswerReportDetail {
    public double accuracy;
    public int ranking;
    public int total_head_count;
    public Double defeat;
    public int answer_num;
    public int max_answer_num;
}
