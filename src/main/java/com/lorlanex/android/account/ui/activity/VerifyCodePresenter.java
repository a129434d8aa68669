/*
 * Verifies a phone and code by calling loginByAccount and reports the outcome to a VerifyCodeView.
 * The request runs on the io scheduler. Loading is shown at subscription and hidden when a result
 * arrives on the main thread. Nothing reaches a view that reports itself inactive.
 */
package com.lorlanex.android.account.ui.activity;

import io.reactivex.functions.Consumer;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.response.UserResponseRes;
import errors.ServerException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**<br/>
 * 验证码Presenter<br>
*/
public class VerifyCodePresenter implements VerifyCodeContract.VerifyCodePresenterContract {
    private final AccountApi repository;
    private final VerifyCodeContract.VerifyCodeView view;

    /**
     * Stores the repository and view, then registers itself with the view.
     */
    public VerifyCodePresenter(AccountApi remoteDataRepository, VerifyCodeContract.VerifyCodeView cancelable) {
        this.repository = remoteDataRepository;
        this.view = cancelable;
        view.setPresenter(this);
    }

    /**
     * start and stop are empty; this presenter keeps no subscription to dispose.
     */
    @Override
    public void start() {

    }

    @Override
    public void verifyCode(String phone, String verifyCode) {
        // The outer subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the
        // main thread, while the inner subscribeOn(io) runs the request.
        repository.loginByAccount(phone, verifyCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<UserResponseRes>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(UserResponseRes userResponseRes) {
                        if (view.isActive()) {
                            view.hideLoading();
                            // Success needs both isSuccessful and non-null data; otherwise the
                            // response is passed on together with a ServerException built from its
                            // message.
                            if (userResponseRes.isSuccessful() && userResponseRes.data != null) {
                                view.onVerifySuccess(userResponseRes);
                            } else {
                                view.onVerifyFailure(userResponseRes,
                                        new ServerException(userResponseRes.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            // No response exists on a transport error, so the view receives null
                            // as the first argument.
                            view.onVerifyFailure(null, e);
                        }
                    }
                });
    }

    @Override
    public void stop() {

    }
}
