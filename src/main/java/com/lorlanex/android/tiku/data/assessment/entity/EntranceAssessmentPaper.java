package com.lorlanex.android.tiku.data.assessment.entity;

import com.lorlanex.android.tiku.model.Question;

import java.util.List;

/** The entrance assessment paper assembled for a subject: its id and questions. */
public class EntranceAssessmentPaper {
    private long paperId;
    private List<Question> questionList;

    public long getPaperId() {
        return paperId;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }
}
