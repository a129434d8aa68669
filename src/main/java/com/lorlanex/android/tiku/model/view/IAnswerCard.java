package com.lorlanex.android.tiku.model.view;

import com.lorlanex.android.platform.model.CouponModel;

/** One question on an answer card: its number and how it was answered. */
public interface IAnswerCard extends CouponModel {
    int getQuestionPosition();

    String getAnswerCardItemText();

    boolean isAnswerFinish();

    boolean isAnswerUnFinish();

    boolean isAnswerRight();

    boolean isAnswerWrong();

    boolean isAnswerHalfRight();

    /** A cell of the answer card among the typed rows of BaseAnswerCardAdapter. */
    @Override
    default int type() {
        return 0;
    }
}
