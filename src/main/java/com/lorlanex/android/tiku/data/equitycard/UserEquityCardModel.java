package com.lorlanex.android.tiku.data.equitycard;

/** The user's equity card of an exam: whether it is opened. */
public class UserEquityCardModel {
    public int secondCategoryId;
    public boolean openedEquityCard;

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public boolean isOpenedEquityCard() {
        return openedEquityCard;
    }
}
