/*
 * Sends the phone, the SMS code and cids to the SMS login endpoint with the protocol accepted,
 * shows loading while the request runs, and reports success only when the reply is successful and
 * carries user data.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.response.UserResponseRes;

import errors.ServerException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs in with the phone number and the SMS code, and hands the outcome to the view while it is
 * active.
 */
public class DisplayUtil {
    private final AccountApi repository;
    private final RenviNixContract.View2 view;

    public DisplayUtil(AccountApi repository, RenviNixContract.View2 view) {
        this.repository = repository;
        this.view = view;
    }

    public void loginBySms(String phone, String code, String cids) {
        // The outer subscribeOn(mainThread) makes the subscription, and so showLoading, happen on
        // the main thread, while the inner subscribeOn(io) still moves the request itself to an IO
        // thread.
        repository.loginByMobileCode(phone, code, cids, true)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (view.isActive()) {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserResponseRes>() {
                    @Override
                    public void onNext(UserResponseRes res) {
                        if (view.isActive()) {
                            view.hideLoading();
                            // A reply with rCode 0 but null data is still a failure, reported with
                            // the server's message.
                            if (res.isSuccessful() && res.data != null) {
                                view.onLoginSuccess(res);
                            } else {
                                view.onLoginFailure(new ServerException(res.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors end here; as in onNext, loading is hidden and
                        // nothing reaches an inactive view.
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onLoginFailure(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
