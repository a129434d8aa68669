package com.lorlanex.android.tiku.model.view;

/** An item of an answer card: one question, its number, and how it was answered. */
public interface IAnswerCard {
    int getQuestionPosition();

    boolean isAnswerFinish();

    boolean isAnswerUnFinish();

    boolean isAnswerRight();

    boolean isAnswerWrong();
}
