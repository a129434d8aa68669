package com.lorlanex.android.tiku.data.assessment.entity;

import com.lorlanex.android.tiku.ui.report.response.entity.KnowledgeReportsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The report of a handed-in entrance assessment: the right rate and counts, the time taken, the
 * questions by result, and the knowledge points the questions cover.
 */
public class EntranceAssessmentPaperReport {
    public long paperId;
    public long userAnswerId;
    public int categoryId;
    /** Right answers of all the questions, in percent. */
    public int rightRate;
    public int right_question_total;
    public int questionTotal;
    /** Seconds from the start to the hand-in. */
    public long totalTimes;
    public ArrayList<Long> allQuestionIdList;
    public ArrayList<Long> rightQuestionIdList;
    public ArrayList<Long> wrongQuestionIdList;
    public List<KnowledgeReportsBean> knowledgeRoports;
}
