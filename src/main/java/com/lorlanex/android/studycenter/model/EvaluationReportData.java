package com.lorlanex.android.studycenter.model;

import java.util.List;

/**
 * The admission assessment's report: the answer it is made from, its right rate (percent) out of
 * its number of questions, and the questions answered wrong.
 */
public class EvaluationReportData {

    public String answerIdStr;
    public int rightRate;
    public int questionTotal;
    public List<Long> errorQuestionIds;

    public String getAnswerIdStr() {
        return answerIdStr;
    }

    public boolean hasErrorQuestion() {
        return errorQuestionIds != null && !errorQuestionIds.isEmpty();
    }
}
