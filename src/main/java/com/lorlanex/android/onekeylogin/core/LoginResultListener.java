/*
 * Callbacks through which a one-key login client reports its progress (start, page loaded,
 * verification) and its outcome: a result of type R, a cancel, a failure text or an error.
 */
package com.lorlanex.android.onekeylogin.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LoginResultListener<R> {
    void onStart();


    void onPageLoaded();

    void onVerifyStart();

    void onVerifyEnd();

    void onResult(@Nullable R result);

    void onCancel();

    void onFailure(@Nullable String result);

    void onError(@NonNull Throwable throwable);
}
