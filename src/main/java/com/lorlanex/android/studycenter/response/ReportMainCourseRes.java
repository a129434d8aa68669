/*
 * Response wrapper extending BaseRes holding a nullable list of ReportMainCourseData that callers
 * can read or replace.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.ReportMainCourseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 主干课列表
 */
public final class ReportMainCourseRes extends BaseRes {
    @Nullable
    public final List<ReportMainCourseData> getData() {
        return data;
    }

    /**
     * Stores the reference as given, with no copy, so later changes to the caller's list show
     * through getData.
     */
    public final void setData(@Nullable List<ReportMainCourseData> data) {
        this.data = data;
    }

    @Nullable
    private List<ReportMainCourseData> data;
}
