package com.velrono.data.server.integration.share;

public interface NotifyShareCreditContract {

    public static class INotifyShareCreditMvpPresenter {
    }

    public static class INotifyShareCreditMvpView {
    }
}
