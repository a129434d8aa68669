package com.lorlanex.android.platform.mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions made for it. Detaching drops the view and disposes
 * the subscriptions, so no result reaches a view that is gone.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter2<V> {

    private V mvpView;

    private CompositeDisposable compositeSubscription;

    @Override
    public void onAttach(V mvpView) {
        this.mvpView = mvpView;
        if (compositeSubscription == null || compositeSubscription.isDisposed()) {
            compositeSubscription = new CompositeDisposable();
        }
    }

    @Override
    public void onDetach() {
        mvpView = null;
        if (compositeSubscription != null) {
            compositeSubscription.dispose();
        }
    }

    public V getMvpView() {
        return mvpView;
    }

    public CompositeDisposable getCompositeSubscription() {
        return compositeSubscription;
    }

    /**
     * True while a view is attached and that view is active.
     */
    public boolean isActive() {
        return mvpView != null && mvpView.isActive();
    }
}
