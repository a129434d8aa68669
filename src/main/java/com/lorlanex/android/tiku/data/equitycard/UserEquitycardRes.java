package com.lorlanex.android.tiku.data.equitycard;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.server.BaseRes;

import qh.m_2;

/**
 * The wrapper for the user's equity card. data stays null when the response has no data field.
 */
@Keep
@StabilityInferred(parameters = 1)
public final class UserEquitycardRes extends BaseRes {
    public static final int $stable = 0;
    @m_2
    private UserEquityCardModel data;

    @m_2
    public final UserEquityCardModel getData() {
        return this.data;
    }
}
