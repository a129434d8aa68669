/*
 * Lets a presenter take hold of its view and release it.
 */
package com.lorlanex.android.platform.mvp;

public interface MvpPresenter2<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
