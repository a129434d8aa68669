package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.StudyBeforePayTips;

import org.jetbrains.annotations.Nullable;

/**
 * Response wrapper extending BaseRes with a settable, nullable StudyBeforePayTips payload.
 */
public final class StudyBeforePayTipsRes extends BaseRes {
    public final @Nullable StudyBeforePayTips getData() {
        return this.data;
    }

    public final void setData(@Nullable StudyBeforePayTips data) {
        this.data = data;
    }

    /**
     * Null until set or filled; the getter returns it unchanged.
     */
    @Nullable
    private StudyBeforePayTips data;

}
