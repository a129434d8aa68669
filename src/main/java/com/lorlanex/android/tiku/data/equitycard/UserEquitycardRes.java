/*
 * Response envelope carrying a UserEquityCardModel on top of the BaseRes fields. The data field is
 * only ever set by Gson through reflection, and getData returns null when absent.
 */
package com.lorlanex.android.tiku.data.equitycard;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.server.BaseRes;

import org.jetbrains.annotations.Nullable;

@Keep
@StabilityInferred(parameters = 1)
public final class UserEquitycardRes extends BaseRes {
    public static final int $stable = 0;
    @Nullable
    private UserEquityCardModel data;

    @Nullable
    public final UserEquityCardModel getData() {
        return this.data;
    }
}
