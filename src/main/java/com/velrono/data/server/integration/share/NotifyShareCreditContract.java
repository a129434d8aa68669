package com.velrono.data.server.integration.share;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/** Telling the server that the user shared something, for the credit points it gives. */
public interface NotifyShareCreditContract {

    interface INotifyShareCreditMvpView extends MvpView {
        void onNotifyShareCreditSuccess(int credit, long contentId);

        void onNotifyShareCreditFailed(Throwable throwable, long contentId);
    }

    interface INotifyShareCreditMvpPresenter extends MvpPresenter2<INotifyShareCreditMvpView> {
        void notifyShareCredit(String token, int pkgId, int type, int from, long contentId);
    }
}
