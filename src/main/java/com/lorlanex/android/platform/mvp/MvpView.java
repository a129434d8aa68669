package com.lorlanex.android.platform.mvp;

/**
 * A view a presenter talks to. Presenters call the view only while isActive() is true.
 */
public interface MvpView {

    boolean isActive();

    /**
     * A wait indicator over the screen (e.g. a loading dialog).
     */
    void showLoading();

    void hideLoading();

    /**
     * The page's own loading state (e.g. a loading status view in place of the content).
     */
    void showLoadingView();

    void hideLoadingView();
}
