/*
 * Response wrapper extending BaseRes with a nullable list of CSProCustomHomeworkData, kept through
 * code shrinking by @Keep.
 */
package com.lorlanex.android.studycenter.response;

import androidx.annotation.Keep;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.CSProCustomHomeworkData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * CS PRO自组卷 列表返回
 */
@Keep
public final class CSProCustomHomeworkRes extends BaseRes {

    @Nullable
    public final List<CSProCustomHomeworkData> getData() {
        return data;
    }

    /**
     * Null when the response has no payload, so check before iterating.
     */
    private @Nullable List<CSProCustomHomeworkData> data;
}
