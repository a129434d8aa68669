/*
 * Sends the update request of AccountApi.updateMobile and reports loading, success or failure to
 * the view. The constructor registers itself with the view, and submitUserUpdate remembers its
 * three arguments so that, after stop has cancelled a running request, the next start resends the
 * same request. updateDisposable holds the running request and is cleared when it ends or is
 * cancelled, which tells stop whether there is anything to cancel.
 */
package com.lorlanex.android.account.presenter;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.response.UserResponseRes;

import errors.ServerException;
import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UserUpdatePresenterImpl implements UserUpdateContract.UserUpdatePresenter {
    private final AccountApi repository;
    private final UserUpdateContract.UserUpdateView view;
    private Disposable updateDisposable;
    /**
     * Set only by stop when it cancels a live request, and cleared by start before resubmitting,
     * so each interruption leads to at most one resend.
     */
    private boolean updateInterrupted;
    private String pendingSurToken;
    private long pendingSurUserId;
    private String pendingEdToken;

    public UserUpdatePresenterImpl(AccountApi repository, UserUpdateContract.UserUpdateView view) {
        this.repository = repository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // With no interrupted request, start does nothing, so the first submission always comes
        // from submitUserUpdate itself.
        if (updateInterrupted) {
            updateInterrupted = false;
            submitUserUpdate(pendingSurToken, pendingSurUserId, pendingEdToken);
        }
    }

    /**
     * stop cancels a request started by submitUserUpdate that is still running; start submits it
     * again. The isActive checks also keep a late result away from the view.
     */
    @Override
    public void stop() {
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
            updateDisposable = null;
            updateInterrupted = true;
        }
    }

    @Override
    public void submitUserUpdate(String strSurToken, long lSurUserId, String strEdToken) {
        // The arguments are stored before subscribing, so that start can replay them if stop
        // cancels this request.
        pendingSurToken = strSurToken;
        pendingSurUserId = lSurUserId;
        pendingEdToken = strEdToken;
        // The request runs on the io scheduler; the second subscribeOn puts the doOnSubscribe
        // callback, and so showLoading, on the main thread, and results are delivered there too.
        updateDisposable = repository.updateMobile(strSurToken, lSurUserId, strEdToken)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (view.isActive())
                            view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserResponseRes>() {
                    @Override
                    public void onNext(UserResponseRes o) {
                        if (view.isActive()) {
                            view.hideLoading();
                            if (o.isSuccessful())
                                view.showUpdateSuccess();
                            else
                                view.showError(new ServerException(o.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the handle on error and on completion keeps stop from marking a
                        // finished request as interrupted.
                        updateDisposable = null;
                        if (view.isActive()) {
                            view.hideLoading();
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        updateDisposable = null;
                    }
                });
    }
}
