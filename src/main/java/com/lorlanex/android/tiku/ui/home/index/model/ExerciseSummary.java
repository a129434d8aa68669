/*
 * Plain holder for an exercise title and four counts (total, done, correct, wrong), each int
 * starting at 0 and the title at null.
 */
package com.lorlanex.android.tiku.ui.home.index.model;

public class ExerciseSummary {
    private String title;
    /**
     * The setters check nothing, so relations such as done not exceeding total, or correct plus
     * wrong matching done, hold only if the caller keeps them.
     */
    private int totalCount;
    private int doneCount;
    private int correctCount;
    private int wrongCount;

    public int getTotalCount() {
        return totalCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
