/*
 * Pairs a view contract and a presenter contract for credit exchange. Both extend the invitation
 * contract's types, so one screen and one presenter handle the invitation callbacks and the
 * exchange callbacks together.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.server.integration.entity.CreditExchangeBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CreditExchangeContract {
    interface ExchangeView extends InvitationContract.InvitationView {
        void showLoadError(@NonNull Throwable e);

        void hideExchangeLoading();

        void showExchangeSuccess(@NonNull CreditExchangeBean exchangeBean);

        void showExchangeError(@NonNull Throwable e);

        void showCredit(int cartType);

        void showInfoError(@NonNull Throwable throwable);
    }

    /**
     * V is bounded by ExchangeView, so a presenter of this type can call the exchange callbacks on
     * its view. Each token argument may be null.
     */
    interface ExchangePresenter<V extends ExchangeView> extends InvitationContract.InvitationPresenter<V> {
        void showExchangeResult(@Nullable String token, long goodsId, long creditId, int integrationNum);

        void showExchangeCode(long exchangeId, @Nullable String token, int creditIntegration);

        void showExchangeStatus(long id, int status, @Nullable String token);
    }
}
