package com.lorlanex.android.platform.mvp;

import annotations.NeverNull;

public interface ErrorHandlerView extends MvpView {

    /**
     * e is marked NeverNull, so implementers need no null check.
     */
    void onError(@NeverNull Throwable e);

}
