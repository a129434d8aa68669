package com.lorlanex.android.tiku.model;

import java.util.List;

/** The user's answers to a paper, question by question, as the answer-detail request hands them out. */
public class PaperUserAnswer {
    public long id;
    public long paper_id;
    public float score;
    public List<HomeworkAnswerDetail> answer_detail;

    /** The detail of the question, or null when the user left it. */
    public HomeworkAnswerDetail getDetail(long questionId) {
        if (answer_detail != null) {
            for (HomeworkAnswerDetail detail : answer_detail) {
                if (detail.question_id == questionId) {
                    return detail;
                }
            }
        }
        return null;
    }
}
