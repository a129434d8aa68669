package com.lorlanex.android.platform.mvp;

import androidx.annotation.NonNull;

public interface ErrorHandlerView extends MvpView {

    /**
     * e is marked NonNull, so implementers need no null check.
     */
    void onError(@NonNull Throwable e);

}
