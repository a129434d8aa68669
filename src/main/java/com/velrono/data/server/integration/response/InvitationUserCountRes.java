/*
 * Server response extending BaseRes that wraps one nullable InvitationUserCount, fixed at
 * construction; getData returns it as stored, so callers must handle null.
 */
package com.velrono.data.server.integration.response;

import androidx.annotation.Keep;

import com.velrono.data.server.integration.entity.InvitationUserCount;
import com.lorlanex.android.platform.server.BaseRes;

import androidx.annotation.Nullable;

@Keep
public final class InvitationUserCountRes extends BaseRes {
    @Nullable
    private final InvitationUserCount data;

    public InvitationUserCountRes(@Nullable InvitationUserCount invitationUserCount) {
        data = invitationUserCount;
    }

    @Nullable
    public final InvitationUserCount getData() {
        return data;
    }
}
