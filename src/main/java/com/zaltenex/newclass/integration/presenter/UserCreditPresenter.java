/*
 * Loads the credit balance for a given uid and reports it to an optional UserCreditView. The
 * caller supplies the CompositeDisposable that holds the subscription, and isLoading decides
 * whether a loading view is shown. Every view call is skipped while no view is set. A successful
 * response with no data becomes a zero-credit record for the session user, so a successful
 * response always reaches showCredit with a value.
 */
package com.zaltenex.newclass.integration.presenter;

import app.rx.functions.ThrowingConsumer;

import session.UserSession;

import com.velrono.data.server.integration.IntegrationServiceFactory;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.yy.android.educommon.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UserCreditPresenter {
    public interface UserCreditView {

        void showCredit(UserIntegration balance);

        void showError(String message);

        void hideLoadingView();

        void onError(Throwable e);

        void showLoadingView();
    }

    /**
     * Callbacks read the field when they fire, so a view set after loadUserCredit starts still
     * receives the result, and passing null detaches the view.
     */
    public void setView(UserCreditView view) {
        this.view = view;
    }

    private UserCreditView view;

    public void loadUserCredit(CompositeDisposable disposables, String uid, final boolean isLoading) {
        // isLoading is sent as 1 or 0 and also decides whether showLoadingView runs.
        disposables.add(IntegrationServiceFactory.getInstance()
                .getIntegrationApi()
                .getUserCredit(uid, isLoading ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    // This hook sits between the two subscribeOn calls. The outer mainThread call
                    // makes this hook run on the main thread, while the io call moves the request
                    // itself off the main thread.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isLoading && view != null) {
                            view.showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<IntegrationUserCreditRes>() {
                    @Override
                    public void onNext(IntegrationUserCreditRes integrationUserCreditRes) {
                        if (view != null) {

                            // Runs on every response, even when isLoading was false and no loading
                            // view was shown.
                            view.hideLoadingView();
                        }

                        if (integrationUserCreditRes != null && integrationUserCreditRes.isSuccessful()) {
                            // Example: a successful response with null data becomes credit 0,
                            // status 0 and the session's user id, and is shown the same way as
                            // server data.
                            if (integrationUserCreditRes.data == null) {
                                // 网络数据为空
                                UserIntegration credit = new UserIntegration();
                                credit.credit = 0;
                                credit.uid = UserSession.getAccount().getUserId();
                                credit.status = 0;
                                integrationUserCreditRes.data = credit;
                            }
                            if (view != null) {
                                view.showCredit(integrationUserCreditRes.data);
                            }
                        }else {
                            if (view != null) {
                                // A null response maps to an empty message; otherwise the server
                                // text without its code is shown.
                                view.showError(integrationUserCreditRes != null
                                        ? integrationUserCreditRes.getMessageWithoutCode() : "");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors hide loading and are passed to the view as the raw Throwable,
                        // unlike the message path above.
                        Logger.error("", e);
                        if (view != null) {
                            view.hideLoadingView();
                            view.onError(e);
                        }
                    }



                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
