/*
 * Single-method callback through which an implementer receives a non-null test prediction result.
 */
package com.lorlanex.android.tiku.ui.home.index;

import com.lorlanex.android.tiku.ui.testprediction.response.TestPredictionInfo;

import androidx.annotation.NonNull;

public interface TestPredictionCallback {
    void onTestPrediction(@NonNull TestPredictionInfo info);
}
