/*
 * Response envelope for the user share-reward activity, wrapping a UserShareRewardActivityData
 * payload. Unlike the other responses here, data also has a public setter, so code can replace or
 * clear the payload after parsing.
 */
package com.lorlanex.android.tiku.data.poster;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.server.BaseRes;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class UserShareRewardActivityRes extends BaseRes {
    public static final int $stable = 8;
    @Nullable
    private UserShareRewardActivityData data;

    @Nullable
    public final UserShareRewardActivityData getData() {
        return this.data;
    }

    public final void setData(@Nullable UserShareRewardActivityData userShareRewardActivityData) {
        this.data = userShareRewardActivityData;
    }
}
