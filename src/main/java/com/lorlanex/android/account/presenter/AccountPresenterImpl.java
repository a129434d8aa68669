/*
 * Asks the server for page 1 of the account's related apps, 20 per page, on an IO thread, and
 * hands the list or an error to the view on the main thread, only while the presenter is still
 * active.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.repository.AppRepository;
import com.velrono.data.ApiConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import errors.ServerException;

/** Loads the first page of the apps that the account also logs in to. */
public class AccountPresenterImpl extends BasePresenter<RelationAppContract.RelationAppView>
        implements RelationAppContract.RelationAppPresenter<RelationAppContract.RelationAppView> {

    @Override
    public void loadRelationApps(String token) {
        RelationAppApi api = AppRepository.getInstance().create(ApiConfig.getServer() + "/", RelationAppApi.class);
        getCompositeSubscription().add(api.getRelationAppList(token, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A reply that arrives after the view went inactive is dropped rather than
                    // shown.
                    if (!isActive()) {
                        return;
                    }
                    // A successful code with no data counts as an error, wrapped with the server's
                    // message.
                    if (res.isSuccessful() && res.data != null) {
                        getMvpView().showRelationApps(res.data);
                    } else {
                        getMvpView().showError(new ServerException(res.getMessageWithoutCode()));
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().showError(e);
                    }
                }));
    }
}
