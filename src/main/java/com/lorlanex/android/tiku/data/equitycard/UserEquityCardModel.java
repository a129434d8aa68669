package com.lorlanex.android.tiku.data.equitycard;

/**
 * The user's question card of a subject: whether it is opened, and the questions left to ask.
 */
public class UserEquityCardModel {

    private int secondCategoryId;
    private boolean openedEquityCard;
    private Integer answerNum;

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public boolean isOpenedEquityCard() {
        return openedEquityCard;
    }

    /** The card's benefits need it opened first. */
    public boolean isNeedOpenEquityCard() {
        return !openedEquityCard;
    }

    public Integer getAnswerNum() {
        return answerNum;
    }
}
