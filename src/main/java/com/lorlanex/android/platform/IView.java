package com.lorlanex.android.platform;

/** A view that is handed its presenter. */
public interface IView {
    void setPresenter(Object presenter);
}
