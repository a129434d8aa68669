/*
 * Response wrapper extending BaseRes with a nullable list of CustomHomeworkData entries; @Keep
 * preserves its names under code shrinking.
 */
package com.lorlanex.android.studycenter.response;

import androidx.annotation.Keep;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.CustomHomeworkData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 获取已提交的历史自组卷
 */
@Keep
public final class CustomHomeworkRes extends BaseRes {

    @Nullable
    public final List<CustomHomeworkData> getData() {
        return data;
    }

    /**
     * Null and empty are distinct: null means no payload came back.
     */
    private @Nullable List<CustomHomeworkData> data;
}
