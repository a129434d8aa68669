package com.lorlanex.android.tiku.data.equitycard;

/**
 * The question card (加题卡) offered for a subject: whether it gives the assistant's answers.
 */
public class EquityCardInfoModel {

    private int secondCategoryId;
    private boolean assistantBenefits;

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public boolean hasAssistantBenefits() {
        return assistantBenefits;
    }
}
