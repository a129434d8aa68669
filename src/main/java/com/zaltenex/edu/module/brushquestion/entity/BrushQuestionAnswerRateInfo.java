package com.zaltenex.edu.module.brushquestion.entity;

/**
 * How the room answered a question: of total answers, right were right.
 */
public class BrushQuestionAnswerRateInfo {
    private long questionId;
    private int right;
    private int total;

    public long getQuestionId() {
        return questionId;
    }

    public int getRight() {
        return right;
    }

    public int getTotal() {
        return total;
    }
}
