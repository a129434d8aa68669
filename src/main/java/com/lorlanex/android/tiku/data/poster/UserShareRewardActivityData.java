package com.lorlanex.android.tiku.data.poster;

import androidx.compose.runtime.internal.StabilityInferred;

import qh.m_2;

/**
 * This class is not final, so it can be subclassed. The boxed id stays null until it is set.
 */
@StabilityInferred(parameters = 0)
public class UserShareRewardActivityData {
    public static final int $stable = 8;
    @m_2
    private Long id;

    @m_2
    public final Long getId() {
        return this.id;
    }

    public final void setId(@m_2 Long id) {
        this.id = id;
    }
}
