/*
 * Declares the view and presenter contract for an invitation screen. The presenter loads by
 * product id, goods id and an optional channel.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.server.integration.entity.IntegrationGoodsDetailBean;
import com.velrono.data.server.integration.entity.InvitationUserCount;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface InvitationContract {

    interface InvitationView extends MvpView {
        /**
         * Only the goods detail is declared non-null; the user's integration and the invited-user
         * count may be null.
         */
        void showInvitation(@NonNull IntegrationGoodsDetailBean goodsDetailBean,
                            @Nullable UserIntegration integration,
                            @Nullable InvitationUserCount userCount);

        void showInvitationError(@NonNull Throwable throwable);
    }

    interface InvitationPresenter<V extends InvitationView> extends MvpPresenter2<V> {

        /**
         * channel is nullable, so callers may omit it.
         */
        void loadInvitation(long productId, long goodsId, @Nullable String channel);
    }
}
