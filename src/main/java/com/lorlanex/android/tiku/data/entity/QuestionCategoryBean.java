package com.lorlanex.android.tiku.data.entity;

/** An exam (category and second category) that has intelligent question answering. */
public class QuestionCategoryBean {
    public int category;
    public int secondCategory;

    public int getCategory() {
        return category;
    }

    public int getSecondCategory() {
        return secondCategory;
    }
}
