/*
 * Response wrapper extending BaseRes that exposes a nullable ReportCategoryStudySumData payload
 * read-only.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.ReportCategoryStudySumData;

import org.jetbrains.annotations.Nullable;

/**
 * 报告页-课程学习时长 接口
 */
public final class ReportCategoryStudySumRes extends BaseRes {
    @Nullable
    public final ReportCategoryStudySumData getData() {
        return data;
    }
    /**
     * Null when the category study-time payload is absent.
     */
    @Nullable
    private ReportCategoryStudySumData data;
}
