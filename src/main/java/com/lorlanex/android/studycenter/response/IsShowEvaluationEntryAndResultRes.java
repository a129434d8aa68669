/*
 * Response wrapper extending BaseRes carrying a nullable IsShowEvaluationEntryAndResultData
 * payload, exposed read-only.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.IsShowEvaluationEntryAndResultData;

import org.jetbrains.annotations.Nullable;

/**
 * 判断是否显示测评入口和结果的接口
 */
public final class IsShowEvaluationEntryAndResultRes extends BaseRes {
    @Nullable
    public final IsShowEvaluationEntryAndResultData getData() {
        return data;
    }

    /**
     * No setter, so this class never changes the value after it is filled.
     */
    @Nullable
    private IsShowEvaluationEntryAndResultData data;
}
