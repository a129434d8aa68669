package com.lorlanex.android.platform;

/** A screen that its presenter hands itself to, and that says whether it can still be updated. */
public interface PresenterView<T> {

    void setPresenter(T presenter);

    boolean isActive();
}
