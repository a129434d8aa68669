package com.velrono.data.server.sc.entity;

/** A category (subject) of an exam, a tab of the question sets page. */
public class QuestionSetCategory {

    public int categoryId;
    public String categoryAlias;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryAlias() {
        return categoryAlias;
    }
}
