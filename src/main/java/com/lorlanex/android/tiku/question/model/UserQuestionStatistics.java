package com.lorlanex.android.tiku.question.model;

/** The user's figures on a question, as the case answer page's adapter reports them. */
public class UserQuestionStatistics {
}
