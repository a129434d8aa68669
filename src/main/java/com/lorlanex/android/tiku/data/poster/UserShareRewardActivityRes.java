package com.lorlanex.android.tiku.data.poster;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.server.BaseRes;

import qh.m_2;

/**
 * Holds the share-reward activity. The public setter lets callers replace data or clear it to
 * null.
 */
@StabilityInferred(parameters = 0)
public final class UserShareRewardActivityRes extends BaseRes {
    public static final int $stable = 8;
    @m_2
    private UserShareRewardActivityData data;

    @m_2
    public final UserShareRewardActivityData getData() {
        return this.data;
    }

    public final void setData(@m_2 UserShareRewardActivityData userShareRewardActivityData) {
        this.data = userShareRewardActivityData;
    }
}
