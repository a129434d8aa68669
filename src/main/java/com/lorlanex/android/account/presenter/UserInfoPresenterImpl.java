/*
 * Loads user-info dictionary data through the account repository and feeds it to the view, raising
 * and lowering a loading indicator only when the caller asks for one; it also serves as the base
 * class of the edit-screen presenter.
 */
package com.lorlanex.android.account.presenter;

import android.util.Log;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.lorlanex.android.account.response.UserInfoDicListRes;
import com.lorlanex.android.platform.mvp.BasePresenter;

import errors.ServerException;
import app.rx.functions.ThrowingConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenterImpl<V extends UserInfoContract.UserInfoView> extends
    BasePresenter<V> implements UserInfoContract.UserInfoPresenter<V> {
    @Override
    public void loadDicList(int[] typeIds, boolean showProgress) {
        AccountApi accountRepository = AccountRepositoryProvider.getInstance().getAccountApi();

        // The request runs on the io scheduler, while the later subscribeOn to the main thread
        // makes the doOnSubscribe callback, and so showLoading, run on the main thread; results
        // are observed on the main thread as well.
        getCompositeSubscription().add(
            accountRepository.getUserInfoDicList(typeIds)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (showProgress && isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserInfoDicListRes>() {
                    @Override
                    public void onNext(UserInfoDicListRes rsp) {
                        // Callbacks are dropped once the view is no longer active, and hideLoading
                        // is called only when showProgress is true, matching the showLoading in
                        // doOnSubscribe.
                        if (isActive()) {
                            if (showProgress) {
                                getMvpView().hideLoading();
                            }
                            // A reply that reports failure or carries no data is turned into a
                            // ServerException with the server message, so the view sees it the
                            // same way as a transport error from onError.
                            if (!rsp.isSuccessful() || rsp.getData() == null) {
                                Log.e("TAG", "UserInfoPresenter onNext:" + rsp.getMessage());
                                getMvpView().showLoadError(new ServerException(rsp.getMessage()),
                                    showProgress);
                            } else {
                                getMvpView().showDicList(rsp.getData(), showProgress);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            if (showProgress) {
                                getMvpView().hideLoading();
                            }
                            getMvpView().showLoadError(e, showProgress);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
