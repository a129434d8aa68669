package com.lorlanex.android.tiku.model.view;

/** The counts of a report: questions, right, wrong, not answered, and the score. */
public class ReportArc {
    public int total;
    public int correct;
    public int wrong;
    public int unFinish;
    public float score;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public void setUnFinish(int unFinish) {
        this.unFinish = unFinish;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /** The answered questions, right or wrong. */
    public int getDoneCount() {
        return correct + wrong;
    }
}
