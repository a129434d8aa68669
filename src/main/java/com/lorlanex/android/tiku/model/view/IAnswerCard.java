package com.lorlanex.android.tiku.model.view;

/** One question on an answer card: its number and how it was answered. */
public interface IAnswerCard {
    int getQuestionPosition();

    String getAnswerCardItemText();

    boolean isAnswerFinish();

    boolean isAnswerUnFinish();

    boolean isAnswerRight();

    boolean isAnswerWrong();

    boolean isAnswerHalfRight();
}
