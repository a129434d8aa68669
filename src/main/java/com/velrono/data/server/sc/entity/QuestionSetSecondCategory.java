package com.velrono.data.server.sc.entity;

/** An exam (second category) whose subjects the question sets page lists. */
public class QuestionSetSecondCategory {

    public int secondCategoryId;
    public String secondCategoryName;

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }
}
