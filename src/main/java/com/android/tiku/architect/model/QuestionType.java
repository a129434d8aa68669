package com.android.tiku.architect.model;

/** A question type offered as a filter: its name, code and whether it is the chosen one. */
public class QuestionType {
    public String name;
    public boolean isSelected;
    public int type;

    public QuestionType(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public QuestionType(String name, boolean isSelected, int type) {
        this(name, isSelected);
        this.type = type;
    }
}
