package com.lorlanex.android.tiku.model;

import java.util.List;

/** The user's scored answer record of a paper. */
public class PaperUserAnswerBrief {
    public long id;
    public long paper_id;
    public float score;
    public double total_score;
    public int question_num;
    public int answer_num;
    public int right_num;
    public int wrong_num;
    public List<Long> wrong_ids;
    /** When it was handed in (ms) and the seconds it took. */
    public long end_time;
    public long usetime;
}
