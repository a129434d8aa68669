package com.lorlanex.android.tiku.activity.solution;

/**
 * A view or screen that says whether the question shown belongs to an estimate-score paper, where
 * the options show no right or wrong.
 */
public interface EstimateScoreHost {

    boolean isEstimateScoreType();
}
