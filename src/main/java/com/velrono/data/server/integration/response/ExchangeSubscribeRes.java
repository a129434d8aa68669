/*
 * Server response extending BaseRes that carries one nullable ExchangeSubscribeBean, set only in
 * the constructor and read back through getData, which callers must null-check.
 */
package com.velrono.data.server.integration.response;

import androidx.annotation.Keep;

import com.velrono.data.server.integration.entity.ExchangeSubscribeBean;
import com.lorlanex.android.platform.server.BaseRes;

import androidx.annotation.Nullable;

@Keep
public final class ExchangeSubscribeRes extends BaseRes {
    @Nullable
    private final ExchangeSubscribeBean data;

    public ExchangeSubscribeRes(@Nullable ExchangeSubscribeBean exchangeSubscribeBean) {
        data = exchangeSubscribeBean;
    }

    @Nullable
    public final ExchangeSubscribeBean getData() {
        return data;
    }
}
