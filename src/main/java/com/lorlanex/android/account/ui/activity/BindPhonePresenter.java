/*
 * Binds a phone number to an account and refreshes the bind status over AccountApi, then reports
 * back to a BindPhoneView. Both requests share one pipeline. The network work runs on the io
 * scheduler, a loading indicator is shown at subscription and hidden when the result arrives, and
 * the response's isSuccessful flag picks the success or failure callback. Every callback is
 * skipped while the view reports itself inactive.
 */
package com.lorlanex.android.account.ui.activity;

import io.reactivex.functions.Consumer;
import com.lorlanex.android.account.presenter.UserUpdatePresenterImpl;
import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.response.UserResponseRes;
import errors.ServerException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**<br/>
 * 绑定手机号P<br>
*/
public class BindPhonePresenter extends UserUpdatePresenterImpl implements BindPhoneContract.BindPhonePresenterContract {
    private final AccountApi repository;
    private final BindPhoneContract.BindPhoneView view;

    /**
     * Passes both collaborators to UserUpdatePresenterImpl, keeps its own typed references, then
     * registers itself with the view so the view can call back into it.
     */
    public BindPhonePresenter(AccountApi repository, BindPhoneContract.BindPhoneView view) {
        super(repository, view);
        this.repository = repository;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void bindPhone(long tpId, String phoneNum, String verifyCode) {
        // Sends tpId, phoneNum and verifyCode to updateUserName. The outer subscribeOn(mainThread)
        // decides where subscription starts, so doOnSubscribe and showLoading run on the main
        // thread. The inner subscribeOn(io) moves the request itself to the io scheduler, and
        // observeOn brings results back to the main thread.
        repository.updateUserName(tpId, phoneNum, verifyCode)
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
                            // A response that arrives but is not successful becomes a
                            // ServerException carrying the server message, so server rejections
                            // and transport errors reach the view through the same failure
                            // callback.
                            if (userResponseRes.isSuccessful()) {
                                view.onBindSuccess(userResponseRes);
                            } else {
                                view.onBindFailure(new ServerException(userResponseRes.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError also hides the loading indicator, so a failed request does not
                        // leave it on screen while the view is still active.
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onBindFailure(e);
                        }
                    }
                });
    }

    @Override
    public void fetchBindStatus(String signature) {
        // Uses the same pipeline as bindPhone, with refreshUserToken(signature) as the request and
        // the fetch callbacks as its results.
        repository.refreshUserToken(signature)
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
                            if (userResponseRes.isSuccessful()) {
                                view.onFetchSuccess(userResponseRes);
                            } else {
                                view.onFetchFailure(new ServerException(userResponseRes.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.onFetchFailure(e);
                        }
                    }
                });
    }

}
