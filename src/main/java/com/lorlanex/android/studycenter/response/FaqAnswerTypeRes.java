/*
 * Response wrapper extending BaseRes with a nullable list of FaqAnswerTypeBean entries, read
 * through its getter only.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.FaqAnswerTypeBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 我的答疑 获取搜索答疑的答疑类型的刷选
 */
public final class FaqAnswerTypeRes extends BaseRes {
    @Nullable
    public final List<FaqAnswerTypeBean> getData() {
        return data;
    }

    /**
     * Null when absent; callers must guard before iterating.
     */
    @Nullable
    private List<FaqAnswerTypeBean> data;
}
