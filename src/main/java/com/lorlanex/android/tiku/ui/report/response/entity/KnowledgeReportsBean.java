/*
 * Holds one knowledge point. The name and question ids have only getters, so they come from the
 * server reply. The right rate, the question items and the two totals also have setters, so they
 * can be filled in later.
 */
package com.lorlanex.android.tiku.ui.report.response.entity;

import com.lorlanex.android.tiku.model.view.ReportQuestionItem;

import java.util.List;

/**
 * A knowledge point of a report: its questions (by id from the server), and, once the report page
 * matched them with the answers, how many were right.
 */
public class KnowledgeReportsBean {

    private String knowledgeName;
    private List<Long> questionIds;
    private int knowledgeRightRate;
    /**
     * Filled in later through setQuestionItems. It stays null until then.
     */
    private List<ReportQuestionItem> questionItems;
    /**
     * Nothing here works these totals out from questionItems. Whoever fills the list sets them
     * too.
     */
    private int questionTotal;
    private int rightQuestionTotal;

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public List<Long> getQuestionIds() {
        return questionIds;
    }

    public int getKnowledgeRightRate() {
        return knowledgeRightRate;
    }

    public void setKnowledgeRightRate(int knowledgeRightRate) {
        this.knowledgeRightRate = knowledgeRightRate;
    }

    public List<ReportQuestionItem> getQuestionItems() {
        return questionItems;
    }

    public void setQuestionItems(List<ReportQuestionItem> questionItems) {
        this.questionItems = questionItems;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public void setQuestionTotal(int questionTotal) {
        this.questionTotal = questionTotal;
    }

    public int getRightQuestionTotal() {
        return rightQuestionTotal;
    }

    public void setRightQuestionTotal(int rightQuestionTotal) {
        this.rightQuestionTotal = rightQuestionTotal;
    }
}
