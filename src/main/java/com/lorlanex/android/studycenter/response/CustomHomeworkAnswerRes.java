/*
 * Holds a nullable CustomHomeworkAnswerData payload; it does not extend BaseRes, so this one field
 * is all it carries.
 */
package com.lorlanex.android.studycenter.response;

import androidx.annotation.Keep;

import com.lorlanex.android.studycenter.model.CustomHomeworkAnswerData;

import org.jetbrains.annotations.Nullable;

/**
 * 获取自组卷答案接口
 */
@Keep
public final class CustomHomeworkAnswerRes {
    @Nullable
    public final CustomHomeworkAnswerData getData() {
        return data;
    }

    private @Nullable CustomHomeworkAnswerData data;
}
