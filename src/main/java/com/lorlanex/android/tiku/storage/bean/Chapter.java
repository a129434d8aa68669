package com.lorlanex.android.tiku.storage.bean;

/** A chapter (or section, with a parent) of a question box, with the user's progress in it. */
public class Chapter {
    public int id;
    public String name;
    public long parentId;
    public int sort;
    public int questionTotal;
    /** The user's wrong questions in it (the wrong-question book's chapter tree). */
    public int errTotal;
    /** Questions of the chapter the user has answered. */
    public int doneTotal;
    /** Percent of the answered questions answered right. */
    public double rightPercent;

    public long getSafeParent_id() {
        return parentId;
    }

    public Integer getQuestionTotal() {
        return questionTotal;
    }
}
