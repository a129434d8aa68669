package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.server.integration.entity.IntegrationGoodsDetailBean;
import com.velrono.data.server.integration.entity.InvitationUserCount;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import annotations.NotNullParam;
import annotations.NullableParam;

/**
 * Contract for the invitation screen.
 */
public interface InvitationContract {

    interface InvitationView extends MvpView {
        /**
         * The goods detail is always present. The user's points and the invited user count may be
         * null, as the annotations state.
         */
        void showInvitation(@NotNullParam IntegrationGoodsDetailBean goodsDetailBean,
                            @NullableParam UserIntegration integration,
                            @NullableParam InvitationUserCount userCount);

        void showInvitationError(@NotNullParam Throwable throwable);
    }

    interface InvitationPresenter<V extends InvitationView> extends MvpPresenter2<V> {

        /**
         * channel may be null.
         */
        void loadInvitation(long productId, long goodsId, @NullableParam String channel);
    }
}
