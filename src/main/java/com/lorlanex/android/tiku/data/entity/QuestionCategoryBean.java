package com.lorlanex.android.tiku.data.entity;

/**
 * An exam and subject whose questions the assistant answers.
 */
public class QuestionCategoryBean {

    private int category;
    private int secondCategory;

    public int getCategory() {
        return category;
    }

    public int getSecondCategory() {
        return secondCategory;
    }
}
