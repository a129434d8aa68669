/*
 * Response wrapper extending BaseRes with a nullable ReportGoodsStudySumData payload behind a
 * getter.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.ReportGoodsStudySumData;

import org.jetbrains.annotations.Nullable;

/**
 * 报告页-学习时长
 */
public final class ReportGoodsStudySumRes extends BaseRes {
    @Nullable
    public final ReportGoodsStudySumData getData() {
        return data;
    }

    /**
     * Null whenever the payload is missing.
     */
    @Nullable
    private ReportGoodsStudySumData data;
}
