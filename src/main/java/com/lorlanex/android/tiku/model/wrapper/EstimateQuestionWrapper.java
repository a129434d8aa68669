package com.lorlanex.android.tiku.model.wrapper;

import com.lorlanex.android.tiku.estimatescore.data.entity.EstimateSubmitInfo;

/**
 * A question page of an estimate paper, with the estimate the user gives it.
 */
public class EstimateQuestionWrapper extends QuestionWrapper {

    public final EstimateSubmitInfo estimateSubmitInfo;

    public EstimateQuestionWrapper(EstimateSubmitInfo estimateSubmitInfo) {
        this.estimateSubmitInfo = estimateSubmitInfo;
    }
}
