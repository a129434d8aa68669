/*
 * Server response extending BaseRes whose payload nests one level: data holds an
 * IntegrationExchangeDetail, which in turn holds the list of IntegrationExchangeDetailInfo. Both
 * levels are final and nullable, so reading the entries takes getData() then getList(), with a
 * null check at each step. The nested class carries @Keep as well as the outer one.
 */
package com.velrono.data.server.integration.response;

import androidx.annotation.Keep;

import com.velrono.data.server.integration.entity.IntegrationExchangeDetailInfo;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

import androidx.annotation.Nullable;

@Keep
public final class IntegrationExchangeDetailListRes extends BaseRes {
    @Nullable
    private final IntegrationExchangeDetail data;

    @Keep
    public static final class IntegrationExchangeDetail {
        @Nullable
        private final List<IntegrationExchangeDetailInfo> list;

        public IntegrationExchangeDetail(@Nullable List<IntegrationExchangeDetailInfo> list2) {
            list = list2;
        }

        @Nullable
        public final List<IntegrationExchangeDetailInfo> getList() {
            return list;
        }
    }

    public IntegrationExchangeDetailListRes(@Nullable IntegrationExchangeDetail integrationExchangeDetail) {
        data = integrationExchangeDetail;
    }

    @Nullable
    public final IntegrationExchangeDetail getData() {
        return data;
    }
}
