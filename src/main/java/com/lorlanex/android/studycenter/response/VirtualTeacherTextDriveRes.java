/*
 * Response wrapper extending BaseRes with a nullable VirtualTeacherTextDriveData payload and a
 * getter only.
 */
package com.lorlanex.android.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.studycenter.model.VirtualTeacherTextDriveData;

import org.jetbrains.annotations.Nullable;

public final class VirtualTeacherTextDriveRes extends BaseRes {
    @Nullable
    public final VirtualTeacherTextDriveData getData() {
        return data;
    }

    /**
     * Null whenever the response omits this payload.
     */
    @Nullable
    private VirtualTeacherTextDriveData data;
}
