/*
 * Response wrapper extending BaseRes that exposes a nullable EvaluationReportData payload without
 * a setter.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.EvaluationReportData;

import org.jetbrains.annotations.Nullable;

/**
 * CSPro 测评报告相关信息
 */
public final class EvaluationReportRes extends BaseRes {

    @Nullable
    public final EvaluationReportData getData() {
        return data;
    }

    /**
     * Null when the report payload is absent.
     */
    @Nullable
    private EvaluationReportData data;
}
