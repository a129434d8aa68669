/*
 * Response envelope that adds an EquityCardInfoModel payload to the shared BaseRes fields. Gson
 * fills the private data field by reflection, and getData returns null when the key is absent.
 */
package com.lorlanex.android.tiku.data.equitycard;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.server.BaseRes;

import org.jetbrains.annotations.Nullable;

@Keep
@StabilityInferred(parameters = 0)
public final class EquitycardInfoRes extends BaseRes {
    public static final int $stable = 8;
    @Nullable
    private EquityCardInfoModel data;

    @Nullable
    public final EquityCardInfoModel getData() {
        return this.data;
    }
}
