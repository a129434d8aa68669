/*
 * Server response extending BaseRes whose payload is a nullable list of ExchangeSubscribeListBean,
 * fixed at construction; getData may return null, so callers check it before iterating.
 */
package com.velrono.data.server.integration.response;

import androidx.annotation.Keep;

import com.velrono.data.server.integration.entity.ExchangeSubscribeListBean;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

import androidx.annotation.Nullable;

@Keep
public final class ExchangeSubscribeListRes extends BaseRes {
    @Nullable
    private final List<ExchangeSubscribeListBean> data;

    public ExchangeSubscribeListRes(@Nullable List<ExchangeSubscribeListBean> list) {
        data = list;
    }

    @Nullable
    public final List<ExchangeSubscribeListBean> getData() {
        return data;
    }
}
