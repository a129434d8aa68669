/*
 * Response wrapper extending BaseRes that exposes a nullable CustomHomeworkDetailsData payload
 * through a read-only getter.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.CustomHomeworkDetailsData;

import org.jetbrains.annotations.Nullable;

/**
 * 获取自组题信息接口
 */
public final class CustomHomeworkDetailsRes extends BaseRes {

    @Nullable
    public final CustomHomeworkDetailsData getData() {
        return data;
    }

    /**
     * Stays null when the response carries no details.
     */
    private @Nullable CustomHomeworkDetailsData data;
}
