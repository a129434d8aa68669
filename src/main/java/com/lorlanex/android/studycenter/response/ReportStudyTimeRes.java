package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.ReportStudyTimeModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 学习时长
 */
public final class ReportStudyTimeRes extends BaseRes {
    /**
     * The unchecked cast narrows the wildcard list so callers get List<ReportStudyTimeModel>;
     * reads are type-correct because every element is a ReportStudyTimeModel.
     */
    @Nullable
    public final List<ReportStudyTimeModel> getData() {
        return (List<ReportStudyTimeModel>) data;
    }

    /**
     * Accepts a list of any ReportStudyTimeModel subtype and keeps the reference.
     */
    public final void setData(@Nullable List<? extends ReportStudyTimeModel> data) {
        this.data = data;
    }

    @Nullable
    private List<? extends ReportStudyTimeModel> data;
}
