package com.lorlanex.android.tiku.model;

/** The ids of the questions asked for (e.g. the mastered wrong questions of a chapter). */
public class TotalQuestionIds {
    public long[] question_ids;
}
