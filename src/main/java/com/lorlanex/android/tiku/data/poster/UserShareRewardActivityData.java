/*
 * Mutable, non-final payload carrying only a nullable Long id. It can be set through setId as well
 * as by JSON mapping.
 */
package com.lorlanex.android.tiku.data.poster;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class UserShareRewardActivityData {
    public static final int $stable = 8;
    @Nullable
    private Long id;

    @Nullable
    public final Long getId() {
        return this.id;
    }

    public final void setId(@Nullable Long id) {
        this.id = id;
    }
}
