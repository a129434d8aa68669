/*
 * Server response that extends BaseRes with one nullable CreditExchangeBean payload; unlike the
 * other response types here, the payload can be replaced after construction through setData, so
 * callers must null-check getData.
 */
package com.velrono.data.server.integration.response;

import androidx.annotation.Keep;

import com.velrono.data.server.integration.entity.CreditExchangeBean;
import com.lorlanex.android.platform.server.BaseRes;

import androidx.annotation.Nullable;

@Keep
public final class CreditExchangeRes extends BaseRes {
    @Nullable
    private CreditExchangeBean data;

    public CreditExchangeRes(@Nullable CreditExchangeBean creditExchangeBean) {
        data = creditExchangeBean;
    }

    public final void setData(@Nullable CreditExchangeBean creditExchangeBean) {
        data = creditExchangeBean;
    }

    @Nullable
    public final CreditExchangeBean getData() {
        return data;
    }
}
