/*
 * Response wrapper extending BaseRes holding a nullable UserReportRedData payload, read-only.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.UserReportRedData;

import org.jetbrains.annotations.Nullable;

/**
 * getData() 判断 判题模块 和 综合测试模块 是否有红点
 */
public final class UserReportRedRes extends BaseRes {
    @Nullable
    public final UserReportRedData getData() {
        return data;
    }

    /**
     * Null when the payload is absent, so guard before reading.
     */
    @Nullable
    private UserReportRedData data;
}
