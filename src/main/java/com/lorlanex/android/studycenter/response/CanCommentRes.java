package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.CanCommentData;

import org.jetbrains.annotations.Nullable;

/**
 * Response wrapper extending BaseRes with one nullable CanCommentData payload, returned as stored.
 */
public final class CanCommentRes extends BaseRes {
    @Nullable
    public final CanCommentData getData() {
        return data;
    }

    /**
     * No setter, so only this class or reflection can assign it.
     */
    private @Nullable CanCommentData data;
}
