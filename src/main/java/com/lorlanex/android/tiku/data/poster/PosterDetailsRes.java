/*
 * Response envelope for poster details, adding a PosterDetailsData payload to BaseRes. The data
 * field is read-only here and is null when the JSON lacks it.
 */
package com.lorlanex.android.tiku.data.poster;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.server.BaseRes;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PosterDetailsRes extends BaseRes {
    public static final int $stable = 8;
    @Nullable
    private PosterDetailsData data;

    @Nullable
    public final PosterDetailsData getData() {
        return this.data;
    }
}
