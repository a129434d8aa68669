/*
 * Response wrapper extending BaseRes exposing a nullable WakeupVirtualTeacherData payload through
 * a read-only getter.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.WakeupVirtualTeacherData;

import org.jetbrains.annotations.Nullable;

/**
 * 唤起虚拟答疑老师
 */
public final class WakeupVirtualTeacherRes extends BaseRes {
    @Nullable
    public final WakeupVirtualTeacherData getData() {
        return data;
    }

    /**
     * Null when the response carries no payload.
     */
    @Nullable
    private WakeupVirtualTeacherData data;
}
