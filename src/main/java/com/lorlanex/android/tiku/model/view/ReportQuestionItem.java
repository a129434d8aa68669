package com.lorlanex.android.tiku.model.view;

/**
 * One question of a report: how it was answered (isCorrect -1 not answered, 0 wrong, 1 half right,
 * 2 right), its type and its place on the report's answer card.
 */
public class ReportQuestionItem implements IAnswerCard {
    public int isCorrect = -1;
    public int qType;
    public String qTypeDesc;
    public int groupIndex;
    public int childIndex;
    public String answerCardItemText = "";
    private long questionId;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQTypeDesc(String qTypeDesc) {
        this.qTypeDesc = qTypeDesc;
    }

    @Override
    public int getQuestionPosition() {
        return childIndex;
    }

    @Override
    public String getAnswerCardItemText() {
        return answerCardItemText;
    }

    @Override
    public boolean isAnswerFinish() {
        return isCorrect != -1;
    }

    @Override
    public boolean isAnswerUnFinish() {
        return !isAnswerFinish();
    }

    @Override
    public boolean isAnswerRight() {
        return isCorrect == 2;
    }

    @Override
    public boolean isAnswerWrong() {
        return isCorrect == 0;
    }

    @Override
    public boolean isAnswerHalfRight() {
        return isCorrect == 1;
    }
}
