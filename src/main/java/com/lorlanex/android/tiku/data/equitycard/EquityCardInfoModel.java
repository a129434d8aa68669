package com.lorlanex.android.tiku.data.equitycard;

import java.util.List;

/** The equity card offered for an exam: its rule text and the benefits it gives. */
public class EquityCardInfoModel {
    public int secondCategoryId;
    public String rule;
    public List<PlusBenefits> plusBenefitsList;
    public List<PlusBenefits> plusBenefitsConfigList;
    public boolean assistantBenefits;
    /** Whether the card gives the follow-up exercise (举一反三) of a case question. */
    public boolean fromOneCaseToAnotherBenefits;

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getRule() {
        return rule;
    }

    public List<PlusBenefits> getPlusBenefitsList() {
        return plusBenefitsList;
    }

    public List<PlusBenefits> getPlusBenefitsConfigList() {
        return plusBenefitsConfigList;
    }

    public boolean hasFromOneCaseToAnotherBenefits() {
        return fromOneCaseToAnotherBenefits;
    }

    public boolean hasAssistantBenefits() {
        return assistantBenefits;
    }
}
